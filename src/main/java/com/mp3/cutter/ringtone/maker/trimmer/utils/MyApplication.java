/*
 * At process start, before any activity, initializes g_2 and the Mobile Ads SDK, then creates the
 * shared AppOpenManager.
 */
package com.mp3.cutter.ringtone.maker.trimmer.utils;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import app.util.AdapterStatusLogger;
import f.c.d.g_2;

/**
 * Starts the ads SDK and the app-open ad manager when the process starts.
 */
public class MyApplication extends Application {
    /**
     * Null until onCreate runs, which is why the ad listeners check it before use.
     */
    public static AppOpenManager appOpenManager;
    // Set by AdapterStatusLogger once the ads SDK has answered its init.
    public static boolean adsInitialized = false;

    @Override
    public void onCreate() {
        super.onCreate();
        g_2.initialize(this);
        MobileAds.initialize(this, AdapterStatusLogger.instance);
        // The manager registers itself for activity and process lifecycle events.
        appOpenManager = new AppOpenManager(this);
    }
}
