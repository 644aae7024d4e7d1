/*
 * Receives the interstitial load result for the converter list screen and keeps the activity's
 * interstitialAd field matched to it. A loaded ad is stored and given a ConverterListAdCallback,
 * while a failed load logs the message and resets the field to null.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioConverterListActivity;

public class ConverterAdLoader extends InterstitialAdLoadCallback {
    public final AudioConverterListActivity activity;

    @Override
    public void onAdLoaded(InterstitialAd loadedAd) {
        this.activity.interstitialAd = loadedAd;
        Log.i("TAG", "onAdLoaded");
        this.activity.interstitialAd.setFullScreenContentCallback(new ConverterListAdCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i("TAG", adError.getMessage());
        // A failed load leaves no earlier ad in the field.
        this.activity.interstitialAd = null;
    }

    public ConverterAdLoader(AudioConverterListActivity activity) {
        this.activity = activity;
    }
}
