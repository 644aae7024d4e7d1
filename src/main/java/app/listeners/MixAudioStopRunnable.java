/*
 * Stops the first player if it is playing: pauses it, rewinds to startPosition1, shows the play
 * icon, clears seekHandler1's queue and shows a "Stopped" toast. With a null or idle player it
 * does nothing.
 */
package app.listeners;

import android.widget.Toast;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;

public class MixAudioStopRunnable implements Runnable {
    public final MixAudioActivity activity;

    public MixAudioStopRunnable(MixAudioActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        try {
            // The player calls can throw IllegalStateException; the catch only logs it and skips
            // the rest.
            if (activity.player1 != null && activity.player1.isPlaying()) {
                activity.player1.pause();
                activity.player1.seekTo((int) activity.startPosition1);
                if (activity.playPauseButton1 != null) {
                    activity.playPauseButton1.setImageResource(R.drawable.ic_play);
                }
                // A null argument removes all callbacks and messages queued on seekHandler1.
                activity.seekHandler1.removeCallbacksAndMessages(null);
                Toast.makeText(activity.activityContext, "Stopped", Toast.LENGTH_SHORT).show();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
