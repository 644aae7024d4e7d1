/*
 * Stops the second player if it is playing: pauses it, rewinds to startPosition2, restores the
 * play icon, cancels all work queued on seekHandler2 and shows a "Stopped" toast. A null or idle
 * player leaves everything unchanged.
 */
package app.listeners;

import android.widget.Toast;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;

public class MixAudioResetRunnable implements Runnable {
    public final MixAudioActivity activity;

    public MixAudioResetRunnable(MixAudioActivity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        try {
            // isPlaying and the player calls below can throw IllegalStateException; the catch only
            // logs it, so the remaining steps are skipped.
            if (activity.player2 != null && activity.player2.isPlaying()) {
                activity.player2.pause();
                // seekTo takes milliseconds as an int, so startPosition2 is cast down from long.
                activity.player2.seekTo((int) activity.startPosition2);
                if (activity.playPauseButton2 != null) {
                    activity.playPauseButton2.setImageResource(R.drawable.ic_play);
                }
                // Passing null clears every pending callback and message on seekHandler2, not just
                // one runnable.
                activity.seekHandler2.removeCallbacksAndMessages(null);
                Toast.makeText(activity.activityContext, "Stopped", Toast.LENGTH_SHORT).show();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
