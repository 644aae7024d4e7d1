/*
 * Writes the result of an interstitial ad load into AudioListActivity.interstitialAd, the only
 * state it touches: a loaded ad is stored and given an AudioListAdCallback built from this
 * listener, and a failure logs the error and clears the field.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioListActivity;

public class AudioListInterstitialListener extends InterstitialAdLoadCallback {
    public final AudioListActivity activity;

    public AudioListInterstitialListener(AudioListActivity audioListActivity) {
        this.activity = audioListActivity;
    }

    @Override
    public void onAdLoaded(InterstitialAd loadedAd) {
        this.activity.interstitialAd = loadedAd;
        Log.i("TAG", "onAdLoaded");
        this.activity.interstitialAd.setFullScreenContentCallback(new AudioListAdCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("TAG", loadAdError.getMessage());
        // Clearing drops any ad kept from an earlier load.
        this.activity.interstitialAd = null;
    }
}
