/*
 * On playback completion, rewinds MixAudioActivity's first player to the track start, widens its
 * range to the full duration and shows the play icon, leaving the player paused.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;

public final class MixAudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MixAudioActivity activity;

    public MixAudioCompletionListener(MixAudioActivity mixAudioActivity) {
        this.activity = mixAudioActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MixAudioActivity mixActivity = this.activity;
        if (mixActivity.player1 != null) {
            mixActivity.startPosition1 = 0;
            mixActivity.currentPosition1 = 0;
            // With start 0 and end equal to getDuration(), for example 0 and 45000 ms for a
            // 45-second track, the next play covers the whole file.
            mixActivity.endPosition1 = mixActivity.player1.getDuration();
            mixActivity.player1.seekTo((int) mixActivity.startPosition1);
            mixActivity.playPauseButton1.setImageResource(R.drawable.ic_play);
            if (mixActivity.player1.isPlaying()) {
                mixActivity.player1.pause();
            }
        }
    }
}
