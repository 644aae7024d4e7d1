/*
 * Toggles playback of MixAudioActivity's second player from a button. Starting posts
 * playbackRunnable2 on playbackHandler2 and seekRunnable2 on seekHandler2, and swaps in the pause
 * icon. Pausing swaps the play icon back and drops everything queued on both handlers.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;

public final class MixAudioPlayToggleListener implements View.OnClickListener {
    public final MixAudioActivity activity;

    public MixAudioPlayToggleListener(MixAudioActivity mixAudioActivity) {
        this.activity = mixAudioActivity;
    }

    @Override
    public final void onClick(View view) {
        MixAudioActivity mixActivity = this.activity;
        MediaPlayer mediaPlayer = mixActivity.player2;
        // The start branch also runs when player2 is null. The pause icon is then shown with no
        // audio playing, and neither runnable is posted.
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            MediaPlayer mediaPlayer2 = mixActivity.player2;
            if (mediaPlayer2 != null) {
                mediaPlayer2.start();
            }
            Handler handler = mixActivity.playbackHandler2;
            if (handler != null && mediaPlayer2 != null) {
                Runnable runnable = mixActivity.playbackRunnable2;
                if (runnable != null) {
                    handler.postDelayed(runnable, 50);
                }
            }
            mixActivity.playPauseButton2.setImageResource(R.drawable.ic_pause);
            Handler handler2 = mixActivity.seekHandler2;
            if (handler2 != null && mediaPlayer2 != null) {
                Runnable runnable2 = mixActivity.seekRunnable2;
                if (runnable2 != null) {
                    // The delay is the time left until endPosition2. For example, with
                    // endPosition2 at 30000 and the player at 12000, seekRunnable2 runs after
                    // 18000 ms. A position past endPosition2 gives a negative delay, which the
                    // handler treats as already due.
                    handler2.postDelayed(runnable2, mixActivity.endPosition2 - mixActivity.player2.getCurrentPosition());
                    return;
                }
                return;
            }
            return;
        }
        // This line is reached only when player2 is non-null and playing.
        mixActivity.player2.pause();
        mixActivity.playPauseButton2.setImageResource(R.drawable.ic_play);
        Handler handler3 = mixActivity.playbackHandler2;
        if (handler3 != null) {
            // A null token removes every pending callback and message on the handler, not only
            // playbackRunnable2.
            handler3.removeCallbacksAndMessages(null);
        }
        Handler handler4 = mixActivity.seekHandler2;
        if (handler4 != null) {
            handler4.removeCallbacksAndMessages(null);
        }
    }
}
