/*
 * Passes merge progress on to a ProgressDialog, posting each update with runOnUiThread so the
 * dialog and activity fields change on the UI thread. On completion, b() fills and dismisses the
 * dialog and sets isMerging. It then either shows the held interstitial, leaving
 * MergeAdCallback.a() to open the player, or opens the result in the music player at once.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import com.mp3.cutter.ringtone.maker.trimmer.activity.MergeAudioActivity;
import com.mp3.cutter.ringtone.maker.trimmer.utils.AppOpenManager;
import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

public class MergeProgressListener implements j.a.a.b.c {
    public final MergeAudioActivity activity;
    public final ProgressDialog progressDialog;

    public MergeProgressListener(MergeAudioActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override // j.a.a.b.c
    public void a(final double progress) {
        this.activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                MergeProgressListener.this.progressDialog.setProgress((int) (100.0d * progress));
            }
        });
    }

    @Override // j.a.a.b.c
    public void b() {
        this.activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                MergeProgressListener.this.progressDialog.setProgress(100);
                MergeProgressListener.this.progressDialog.dismiss();
                MergeAudioActivity mergeAudioActivity = MergeProgressListener.this.activity;
                // isMerging is set before the ad check so that MergeAdCallback.a() can open the
                // player once the ad is dismissed.
                mergeAudioActivity.isMerging = true;
                if (MergeProgressListener.this.activity.interstitialAd != null) {
                    Log.d("Ads", "Ad is Loaded");
                    // With adLoaded false, MergeAdCallback.a() takes its isMerging branch instead
                    // of finishing the activity.
                    MergeProgressListener.this.activity.adLoaded = false;
                    AppOpenManager appOpenManager = MyApplication.appOpenManager;
                    if (appOpenManager != null) {
                        appOpenManager.showAdOnStart = true;
                    }
                    MergeProgressListener.this.activity.interstitialAd.show(MergeProgressListener.this.activity.currentActivity);
                    return;
                }
                mergeAudioActivity.isMerging = false;
                // The name is the text after the last slash, so "/x/Music/mix.mp3" gives
                // "mix.mp3". A path with no slash gives the whole string, because lastIndexOf
                // returns -1.
                String nameWithExtension = MergeProgressListener.this.activity.outputPath.substring(MergeProgressListener.this.activity.outputPath.lastIndexOf("/") + 1);
                MergeAudioActivity.openMusicPlayer(MergeProgressListener.this.activity, MergeProgressListener.this.activity.outputPath, nameWithExtension);
            }
        });
    }
}
