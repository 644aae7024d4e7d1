/*
 * Handles ad lifecycle callbacks for the trim screen and reaches TrimAudioActivity through the
 * AdLoadCallback it is built with. c() only logs, and b() ignores its error argument. a() logs the
 * dismissal, sets showAdOnStart and requests a new interstitial, then resumes the action recorded
 * in backReason. "info" opens AudioInfoActivity with the track fields, and "back" returns
 * RESULT_OK with back="no" and finishes. Any other value leaves the screen as it is.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioInfoActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioActivity.AdLoadCallback;
import com.mp3.cutter.ringtone.maker.trimmer.utils.AppOpenManager;
import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

public class TrimAdCallback extends f.c.b.a.a.l {
    public final AdLoadCallback adContext;

    public TrimAdCallback(AdLoadCallback adContext) {
        this.adContext = adContext;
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
        this.adContext.activity.loadInterstitialAd();
        Log.d("adclose", "lose = " + this.adContext.activity.backReason);
        // backReason must be non-null here, since equals is called on it. AudioInfoClickListener
        // sets it to "info".
        if (this.adContext.activity.backReason.equals("info")) {
            Intent intent = new Intent(this.adContext.activity, AudioInfoActivity.class);
            intent.putExtra("uri", this.adContext.activity.audioPath);
            intent.putExtra("artist", this.adContext.activity.artist);
            intent.putExtra("duration", this.adContext.activity.duration);
            intent.putExtra("size", this.adContext.activity.size);
            intent.putExtra("title", this.adContext.activity.songTitle);
            intent.putExtra("album", this.adContext.activity.album);
            this.adContext.activity.startActivityForResult(intent, 100);
        } else if (this.adContext.activity.backReason.equals("back")) {
            // This intent has no target; it only carries the "back"="no" extra back to the caller.
            Intent intent2 = new Intent();
            intent2.putExtra("back", "no");
            this.adContext.activity.setResult(Activity.RESULT_OK, intent2);
            this.adContext.activity.finish();
        }
    }

    @Override // f.c.b.a.a.l
    public void b(f.c.b.a.a.a adError) {
    }
}
