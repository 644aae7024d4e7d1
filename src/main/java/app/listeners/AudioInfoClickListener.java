/*
 * Opens the audio details screen for the track loaded in TrimAudioActivity, unless an interstitial
 * ad is waiting to be shown. It first records "info" as the activity's backReason. If the activity
 * holds an interstitial, it shows the ad instead and returns; TrimAdCallback.a() opens the same
 * details screen when it finds backReason equal to "info". With no ad held, the intent is built
 * directly from the activity's track fields.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioInfoActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioActivity;
import com.mp3.cutter.ringtone.maker.trimmer.utils.AppOpenManager;
import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

public final class AudioInfoClickListener implements View.OnClickListener {
    public final TrimAudioActivity activity;

    public AudioInfoClickListener(TrimAudioActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View sender) {
        // This is set before either branch so that a later ad-dismiss handler can tell which
        // action the ad interrupted.
        this.activity.backReason = "info";
        if (this.activity.interstitialAd != null) {
            Log.d("Ads", "Ad is Loaded");
            AppOpenManager appOpenManager = MyApplication.appOpenManager;
            if (appOpenManager != null) {
                appOpenManager.showAdOnStart = true;
            }
            this.activity.interstitialAd.show(this.activity.hostActivity);
            return;
        }
        Intent intent = new Intent(this.activity, AudioInfoActivity.class);
        intent.putExtra("uri", this.activity.audioPath);
        intent.putExtra("artist", this.activity.artist);
        intent.putExtra("duration", this.activity.duration);
        intent.putExtra("size", this.activity.size);
        intent.putExtra("title", this.activity.songTitle);
        intent.putExtra("album", this.activity.album);
        intent.putExtra("thumb", this.activity.thumb);
        // The request code is 100, the same code TrimAdCallback and RingtoneSaveThread use when
        // they start activities from this screen.
        this.activity.startActivityForResult(intent, 100);
    }
}
