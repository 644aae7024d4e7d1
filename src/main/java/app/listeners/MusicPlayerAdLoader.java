package app.listeners;

import android.util.Log;

import com.mp3.cutter.ringtone.maker.trimmer.activity.MusicPlayerActivity;

/**
 * Interstitial load callback for the music player screen.
 */
public class MusicPlayerAdLoader extends f.c.b.a.a.a0.b {
    public final MusicPlayerActivity activity;

    @Override
    public void b(Object object) {
        this.activity.interstitialAd = (f.c.b.a.a.a0.a) object;
        Log.i("TAG", "onAdLoaded");
        // PlayerAdCallback is attached, so dismissing this ad also closes the player.
        this.activity.interstitialAd.b(new PlayerAdCallback(this));
    }

    @Override
    public void a(f.c.b.a.a.m adError) {
        Log.i("TAG", adError.b);
        // A failed load clears the stored ad, so the activity sees null.
        this.activity.interstitialAd = null;
    }

    public MusicPlayerAdLoader(MusicPlayerActivity activity) {
        super();
        this.activity = activity;
    }
}
