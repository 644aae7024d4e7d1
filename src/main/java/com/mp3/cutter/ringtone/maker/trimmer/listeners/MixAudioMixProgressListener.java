/*
 * Passes the mixer's progress to a percent progress dialog on the mix screen, and when mixing ends
 * shows the loaded interstitial or opens the output in the music player. Both callbacks only queue
 * work with runOnUiThread, so the dialog is touched on the UI thread whatever thread calls them.
 * b() clears the activity's finishAfterAd before showing the ad, and
 * MixInterstitialContentCallback reads that flag when the ad closes; both read outputPath.
 */
package com.mp3.cutter.ringtone.maker.trimmer.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;
import com.mp3.cutter.ringtone.maker.trimmer.utils.AppOpenManager;
import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

/**
 * The mixer's progress listener for the mix screen. Both callbacks post to the UI thread before
 * touching the progress dialog.
 */
public class MixAudioMixProgressListener implements j.a.a.b.c {
    public final MixAudioActivity activity;
    public final ProgressDialog progressDialog;

    public MixAudioMixProgressListener(MixAudioActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override // j.a.a.b.c
    public void a(final double progress) {
        this.activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // Progress is a fraction scaled to percent: 0.42 shows 42.
                progressDialog.setProgress((int) (100.0d * progress));
            }
        });
    }

    @Override // j.a.a.b.c
    public void b() {
        this.activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                progressDialog.setProgress(100);
                // The dialog is dismissed before either branch, so it never stays over the ad or
                // the player.
                progressDialog.dismiss();
                // With an ad, finishAfterAd is cleared so MixInterstitialContentCallback opens the
                // player once the ad closes.
                if (activity.interstitialAd != null) {
                    Log.d("Ads", "Ad is Loaded");
                    activity.finishAfterAd = false;
                    AppOpenManager appOpenManager = MyApplication.appOpenManager;
                    if (appOpenManager != null) {
                        appOpenManager.showAdOnStart = true;
                    }
                    activity.interstitialAd.show(activity.hostActivity);
                    return;
                }
                // The title is the text after the last '/', e.g. /sdcard/Mix/out.mp3 gives
                // out.mp3; a path without '/' is used whole, since lastIndexOf gives -1.
                MixAudioActivity.launchMusicPlayer(activity, activity.outputPath, activity.outputPath.substring(activity.outputPath.lastIndexOf("/") + 1));
            }
        });
    }
}
