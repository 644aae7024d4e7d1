/*
 * Polling loop for the second player: each run stores its position in currentPosition2, shows it
 * formatted in currentPosLabel2 and schedules itself again.
 */
package app.listeners;

import android.util.Log;

import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;

public class MixAudioPositionRunnable implements Runnable {
    public final MixAudioActivity activity;

    public MixAudioPositionRunnable(MixAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.currentPosition2 = activity.player2.getCurrentPosition();
            activity.currentPosLabel2.setText(activity.formatMillis(activity.player2.getCurrentPosition()));
            Log.e("mediaPlayer", "runnable current_pos: " + activity.currentPosition2 / 2000);
            // Re-posting itself every 50 ms keeps the loop running; it ends only when
            // playbackHandler2's callbacks are removed or an IllegalStateException above skips
            // this line.
            activity.playbackHandler2.postDelayed(this, 50);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
