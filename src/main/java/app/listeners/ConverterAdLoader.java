package app.listeners;

import android.util.Log;

import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioConverterListActivity;

/**
 * Interstitial load callback for the converter list screen.
 */
public class ConverterAdLoader extends f.c.b.a.a.a0.b {
    public final AudioConverterListActivity activity;

    @Override
    public void b(Object object) {
        // The loaded ad is stored on the activity and gets its full-screen callback right away.
        this.activity.interstitialAd = (f.c.b.a.a.a0.a) object;
        Log.i("TAG", "onAdLoaded");
        this.activity.interstitialAd.b(new ConverterListAdCallback(this));
    }

    @Override
    public void a(f.c.b.a.a.m adError) {
        Log.i("TAG", adError.b);
        // A failed load clears the stored ad, so the activity sees null.
        this.activity.interstitialAd = null;
    }

    public ConverterAdLoader(AudioConverterListActivity activity) {
        this.activity = activity;
    }
}
