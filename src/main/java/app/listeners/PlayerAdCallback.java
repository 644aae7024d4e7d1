package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.mp3.cutter.ringtone.maker.trimmer.utils.MyApplication;

/**
 * When the ad is dismissed or fails to show, the player screen stops playback and closes with
 * RESULT_OK (-1) and the extra back=player.
 */
public class PlayerAdCallback extends f.c.b.a.a.l {
    public final MusicPlayerAdLoader owner;

    @Override
    public void a() {
        Log.d("TAG", "The ad was dismissed.");
        if (MyApplication.appOpenManager != null) {
            MyApplication.appOpenManager.showAdOnStart = true;
        }
        // Playback stops before finish so audio does not continue after the screen closes.
        owner.activity.mediaPlayer.stop();
        Intent intent = new Intent();
        intent.putExtra("back", "player");
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
    }

    @Override
    public void b(f.c.b.a.a.a adError) {
        // An ad that fails to show closes the player as a dismissed one does.
        a();
    }

    @Override
    public void c() {
        Log.d("TAG", "The ad was shown.");
    }

    public PlayerAdCallback(MusicPlayerAdLoader owner) {
        super();
        this.owner = owner;
    }
}
