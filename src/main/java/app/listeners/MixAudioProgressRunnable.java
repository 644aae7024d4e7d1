/*
 * Polling loop for the first player: each run stores its position in currentPosition1, updates
 * currentPosLabel1 and re-posts itself on playbackHandler1 every 50 ms.
 */
package app.listeners;

import android.util.Log;

import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;

public class MixAudioProgressRunnable implements Runnable {
    public final MixAudioActivity activity;

    public MixAudioProgressRunnable(MixAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // With no first player, the update is skipped but the loop still re-posts below, so it
            // keeps polling until a player exists.
            if (activity.player1 != null) {
                activity.currentPosition1 = activity.player1.getCurrentPosition();
                activity.currentPosLabel1.setText(activity.formatMillis(activity.player1.getCurrentPosition()));
                Log.e("mediaPlayer", "runnable current_pos: " + activity.currentPosition1 / 1000);
            }
            // The loop stops only when playbackHandler1's callbacks are removed or an
            // IllegalStateException skips this line.
            activity.playbackHandler1.postDelayed(this, 50);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
