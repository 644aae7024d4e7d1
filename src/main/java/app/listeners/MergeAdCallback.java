/*
 * Handles an ad's lifecycle callbacks on the merge screen and reaches MergeAudioActivity through
 * the MergeAdLoadCallback it is built with. c() only logs, and b() ignores its error argument. a()
 * logs the dismissal, sets showAdOnStart, asks the activity to load a fresh interstitial and then
 * chooses where to go next. If adLoaded is true, the activity returns RESULT_OK with back="no" and
 * finishes. Otherwise, when isMerging is true, the flag is cleared and the merged file opens in
 * the music player.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioListActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MergeAudioActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MergeAudioActivity.MergeAdLoadCallback;
import com.mp3.cutter.ringtone.maker.trimmer.utils.AppOpenManager;
import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

public class MergeAdCallback extends f.c.b.a.a.l {
    public final MergeAdLoadCallback adContext;

    public MergeAdCallback(MergeAdLoadCallback adContext) {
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
        // The reload is requested before the branch, so a new interstitial is asked for whichever
        // way the screen continues.
        this.adContext.activity.loadInterstitialAd();
        if (this.adContext.activity.adLoaded) {
            Intent intent = new Intent(this.adContext.activity, AudioListActivity.class);
            intent.putExtra("back", "no");
            this.adContext.activity.setResult(Activity.RESULT_OK, intent);
            this.adContext.activity.finish();
        } else if (this.adContext.activity.isMerging) {
            this.adContext.activity.isMerging = false;
            // The name comes from the activity's fileName field, whereas the no-ad path in
            // MergeProgressListener derives it from outputPath.
            MergeAudioActivity.openMusicPlayer(this.adContext.activity, this.adContext.activity.outputPath, this.adContext.activity.fileName);
        }
    }

    @Override // f.c.b.a.a.l
    public void b(f.c.b.a.a.a adError) {
    }
}
