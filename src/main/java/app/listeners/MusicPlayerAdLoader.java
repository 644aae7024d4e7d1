/*
 * Receives the interstitial load result for the music player screen. A loaded ad is stored on the
 * activity and given a PlayerAdCallback, whose a() and b() stop mediaPlayer and finish the
 * activity with RESULT_OK and back=player. A failed load logs the message and clears the field to
 * null.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MusicPlayerActivity;

public class MusicPlayerAdLoader extends InterstitialAdLoadCallback {
    public final MusicPlayerActivity activity;

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        this.activity.interstitialAd = interstitialAd;
        Log.i("TAG", "onAdLoaded");
        this.activity.interstitialAd.setFullScreenContentCallback(new PlayerAdCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i("TAG", adError.getMessage());
        this.activity.interstitialAd = null;
    }

    public MusicPlayerAdLoader(MusicPlayerActivity activity) {
        super();
        this.activity = activity;
    }
}
