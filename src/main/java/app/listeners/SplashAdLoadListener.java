/*
 * Handles the splash screen's interstitial load. When the activity has not set installVerified, a
 * loaded ad is stored, adLoaded is set, app-open ads are held off through
 * AppOpenManager.showAdOnStart, and the ad is shown at once; SplashFullScreenCallback later
 * restores the flag and moves on. A failure resets adLoaded and the stored ad.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mp3.cutter.ringtone.maker.trimmer.activity.SplashActivity;
import com.mp3.cutter.ringtone.maker.trimmer.utils.AppOpenManager;
import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

public class SplashAdLoadListener extends InterstitialAdLoadCallback {
    public final SplashActivity activity;

    public SplashAdLoadListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        SplashActivity splashActivity = this.activity;
        // With installVerified true the loaded ad is dropped: it is not stored or shown, and
        // adLoaded is unchanged.
        if (!splashActivity.installVerified) {
            splashActivity.adLoaded = true;
            splashActivity.interstitialAd = interstitialAd;
            Log.i("TAG", "onAdLoaded");
            // The static manager may be null, so the flag is set only when a manager exists.
            AppOpenManager appOpenManager = MyApplication.appOpenManager;
            if (appOpenManager != null) {
                appOpenManager.showAdOnStart = false;
            }
            this.activity.interstitialAd.show(this.activity.activity);
            // The callback is attached after show(...) has been called on the ad.
            this.activity.interstitialAd.setFullScreenContentCallback(new SplashFullScreenCallback(this));
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("TAG", loadAdError.getMessage());
        SplashActivity splashActivity = this.activity;
        splashActivity.adLoaded = false;
        splashActivity.interstitialAd = null;
    }
}
