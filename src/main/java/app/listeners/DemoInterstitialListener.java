/*
 * Handles an interstitial load for DemoActivity: a loaded ad is stored in activity.interstitialAd
 * and given a DemoFullScreenCallback holding the same activity, while a failure logs the message
 * and sets the field to null.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mp3.cutter.ringtone.maker.trimmer.activity.DemoActivity;

public final class DemoInterstitialListener extends InterstitialAdLoadCallback {
    public final DemoActivity activity;

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        this.activity.interstitialAd = interstitialAd;
        Log.i("TAG", "onAdLoaded");
        // This reads the field assigned above, so the store must come before this call.
        this.activity.interstitialAd.setFullScreenContentCallback(new DemoFullScreenCallback(this.activity));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("TAG", loadAdError.getMessage());
        this.activity.interstitialAd = null;
    }

    public DemoInterstitialListener(DemoActivity demoActivity) {
        this.activity = demoActivity;
    }
}
