package app.listeners;

import android.util.Log;

import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioListActivity;

public class AudioListInterstitialListener extends f.c.b.a.a.a0.b {
    public final AudioListActivity activity;

    public AudioListInterstitialListener(AudioListActivity audioListActivity) {
        this.activity = audioListActivity;
    }

    @Override
    public void b(Object loadedAd) {
        // Keeps the loaded ad on the activity and attaches its callback at once, so it fires even
        // if the ad is shown right away.
        f.c.b.a.a.a0.a interstitialAd = (f.c.b.a.a.a0.a) loadedAd;
        this.activity.interstitialAd = interstitialAd;
        Log.i("TAG", "onAdLoaded");
        this.activity.interstitialAd.b(new ConverterFinishAdCallback(this));
    }

    @Override
    public void a(f.c.b.a.a.m loadAdError) {
        Log.i("TAG", loadAdError.b);
        // A failed load clears the field, so an earlier ad is not reused.
        this.activity.interstitialAd = null;
    }
}
