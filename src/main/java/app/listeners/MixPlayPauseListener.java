/*
 * Toggles the first track on the mix screen. A missing or stopped player1 is started, its two
 * runnables are scheduled and the button shows a pause icon. A playing player1 is paused, the
 * button shows a play icon and both handlers' pending work is cleared.
 */
package app.listeners;

import android.view.View;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;

public final class MixPlayPauseListener implements View.OnClickListener {
    public final MixAudioActivity mixAudioActivity;

    public MixPlayPauseListener(MixAudioActivity mixAudioActivity) {
        this.mixAudioActivity = mixAudioActivity;
    }

    @Override
    public final void onClick(View v) {
        if (this.mixAudioActivity.player1 == null || !this.mixAudioActivity.player1.isPlaying()) {
            if (this.mixAudioActivity.player1 != null) {
                this.mixAudioActivity.player1.start();
            }
            if (!(this.mixAudioActivity.playbackHandler1 == null || this.mixAudioActivity.playbackRunnable1 == null)) {
                // The playback runnable first runs 50 ms after starting.
                this.mixAudioActivity.playbackHandler1.postDelayed(this.mixAudioActivity.playbackRunnable1, 50);
            }
            this.mixAudioActivity.playPauseButton1.setImageResource(R.drawable.ic_pause);
            if (!(this.mixAudioActivity.seekHandler1 == null || this.mixAudioActivity.seekRunnable1 == null)) {
                // The seek runnable is timed to fire when playback reaches endPosition1; for
                // example, endPosition1 15000 with the player at 12000 posts it 3000 ms ahead.
                this.mixAudioActivity.seekHandler1.postDelayed(this.mixAudioActivity.seekRunnable1, this.mixAudioActivity.endPosition1 - this.mixAudioActivity.player1.getCurrentPosition());
            }
            return;
        }
        this.mixAudioActivity.player1.pause();
        this.mixAudioActivity.playPauseButton1.setImageResource(R.drawable.ic_play);
        if (this.mixAudioActivity.playbackHandler1 != null) {
            // A null token removes every pending callback and message on the handler, not only the
            // ones this listener posted.
            this.mixAudioActivity.playbackHandler1.removeCallbacksAndMessages(null);
        }
        if (this.mixAudioActivity.seekHandler1 != null) {
            this.mixAudioActivity.seekHandler1.removeCallbacksAndMessages(null);
        }
    }
}
