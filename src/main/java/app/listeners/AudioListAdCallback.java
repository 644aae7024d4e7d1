/*
 * Full-screen callback for the audio list screen's interstitial, reaching that screen through
 * owner: dismissal closes the screen, a shown ad is only logged, and a failure to show does
 * nothing.
 */
package app.listeners;

import android.app.Activity;
import android.util.Log;

import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

/**
 * When the ad is dismissed, the list screen returns RESULT_OK and closes.
 */
public class AudioListAdCallback extends f.c.b.a.a.l {
    public final AudioListInterstitialListener owner;

    @Override
    public void a() {
        Log.d("TAG", "The ad was dismissed.");
        // appOpenManager is a static field that may be null, so it is checked before the flag is
        // set.
        if (MyApplication.appOpenManager != null) {
            MyApplication.appOpenManager.showAdOnStart = true;
        }
        // The result is set before finish so the caller receives it.
        this.owner.activity.setResult(Activity.RESULT_OK);
        // Adapter playback is stopped only when an adapter exists.
        if (this.owner.activity.adapter != null) {
            this.owner.activity.adapter.mediaPlayer.stop();
        }
        this.owner.activity.finish();
    }

    @Override
    public void b(f.c.b.a.a.a adError) {
    }

    @Override
    public void c() {
        Log.d("TAG", "The ad was shown.");
    }

    public AudioListAdCallback(AudioListInterstitialListener owner) {
        super();
        this.owner = owner;
    }
}
