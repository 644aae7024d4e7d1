/*
 * Handles the mix screen's interstitial closing. It sets the app-open manager's showAdOnStart flag
 * and asks the activity to load another interstitial. It then branches on the activity's
 * finishAfterAd flag, which MixAudioMixProgressListener clears before showing the ad after a mix.
 * c() only logs, and b(adError) does nothing.
 */
package com.mp3.cutter.ringtone.maker.trimmer.listeners;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;
import com.mp3.cutter.ringtone.maker.trimmer.utils.AppOpenManager;
import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

/**
 * Interstitial callback for the mix screen. When the ad closes it finishes the screen if the ad
 * was shown on leaving, and otherwise opens the mixed file.
 */
public class MixInterstitialContentCallback extends f.c.b.a.a.l {
    public final MixAudioActivity activity;

    public MixInterstitialContentCallback(MixAudioActivity activity) {
        this.activity = activity;
    }

    @Override // f.c.b.a.a.l
    public void c() {
        Log.d("TAG", "The ad was shown.");
    }

    @Override // f.c.b.a.a.l
    public void a() {
        Log.d("TAG", "The ad was dismissed.");
        AppOpenManager appOpenManager = MyApplication.appOpenManager;
        if (appOpenManager != null) {
            appOpenManager.showAdOnStart = true;
        }
        // The reload comes before the branch, so it runs whether the screen closes or the player
        // opens.
        this.activity.loadInterstitialAd();
        // finishAfterAd is set only by showAdAndFinish, so false means the ad followed a finished mix.
        if (this.activity.finishAfterAd) {
            Intent intent = new Intent();
            // The caller gets RESULT_OK with the extra back set to "no" before this screen closes.
            intent.putExtra("back", "no");
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } else {
            // Same title rule as the progress listener: the text after the last '/' of outputPath.
            MixAudioActivity.launchMusicPlayer(this.activity, this.activity.outputPath, this.activity.outputPath.substring(this.activity.outputPath.lastIndexOf("/") + 1));
        }
    }

    @Override // f.c.b.a.a.l
    public void b(f.c.b.a.a.a adError) {
    }
}
