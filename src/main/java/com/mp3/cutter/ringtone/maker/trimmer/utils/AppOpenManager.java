/*
 * Keeps one app-open ad loaded and shows it whenever the app process returns to the foreground.
 * The constructor registers for activity callbacks, which track the activity to show over, and for
 * process lifecycle events, which bring ON_START into onStart. On start, if no ad is showing and
 * the loaded ad is under four hours old, it attaches a dismiss listener and shows the ad;
 * otherwise it starts a new load. The load callback stores the ad and its load time.
 */
package com.mp3.cutter.ringtone.maker.trimmer.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import app.ui.callbacks.Marker;
import app.util.AdDismissListener;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Static and reset by each constructor, so the last instance built decides the id for all of
     * them.
     */
    public static String adUnitId;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Static, so it is shared by all instances, and it is read here but never written in this
     * class.
     */
    public static boolean isShowingAd = false;
    /**
     * Zero until the first load, and always read together with appOpenAd being non-null.
     */
    public long loadTime = 0;

    public Marker adConfig;

    /**
     * Setting this to false stops both the showing and the reloading on start.
     */
    public boolean showAdOnStart = true;

    public final Application application;
    public Activity currentActivity;


    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        adUnitId = this.application.getResources().getString(R.string.App_Resume_Id);
    }

    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }
        // A new callback is made for each load, and it stores the ad and the time.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                AppOpenManager.this.appOpenAd = appOpenAd;
                loadTime = (new Date()).getTime();
            }

                    // Failure leaves the old ad and time as they were, and the next start tries
                    // again through loadAd.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest build = new AdRequest.Builder().build();
        AppOpenAd.load(
                this.application, adUnitId, build, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // An expired ad stays in appOpenAd but counts as unavailable, which lets loadAd replace
        // it.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // For example, if the ad loaded at time T, then at T plus 14,399,999 ms the difference is
        // below 4 × 3,600,000 and the method returns true, while at T plus 14,400,000 it returns
        // false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (showAdOnStart) {
            if (!isShowingAd && isAdAvailable()) {
                Log.d(LOG_TAG, "Will show ad.");
                AdDismissListener callback =
                        new AdDismissListener(this);
                appOpenAd.setFullScreenContentCallback(callback);
                // The ad is shown over the activity most recently started or resumed.
                appOpenAd.show(currentActivity);

            } else {
                Log.d(LOG_TAG, "Can not show ad.");
                loadAd();
            }
        }
        Log.d(LOG_TAG, "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the tracked activity whenever any activity is destroyed, even one that is not the
        // tracked one.
        currentActivity = null;
    }
}
