package app.listeners;

import android.util.Log;

import com.mp3.cutter.ringtone.maker.trimmer.activity.DemoActivity;

public final class DemoInterstitialListener extends f.c.b.a.a.a0.b {
    public final DemoActivity activity;

    @Override
    public void b(Object loadedAd) {
        f.c.b.a.a.a0.a interstitialAd = (f.c.b.a.a.a0.a) loadedAd;
        this.activity.interstitialAd = interstitialAd;
        Log.i("TAG", "onAdLoaded");
        // Attaching the callback right after storing the ad lets dismissal trigger the activity's
        // reload logic.
        f.c.b.a.a.a0.a current = this.activity.interstitialAd;
        current.b(new DemoFullScreenCallback(this.activity));
    }

    @Override
    public void a(f.c.b.a.a.m loadAdError) {
        Log.i("TAG", loadAdError.b);
        // A failed load clears the field, so no earlier ad stays in use.
        this.activity.interstitialAd = null;
    }

    public DemoInterstitialListener(DemoActivity demoActivity) {
        this.activity = demoActivity;
    }
}
