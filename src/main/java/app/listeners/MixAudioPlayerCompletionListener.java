/*
 * On playback completion, rewinds MixAudioActivity's second player to position zero, sets
 * endPosition2 to the full duration and shows the play icon, pausing the player if it still
 * reports playing. Nothing happens while player2 is null.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;

public final class MixAudioPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MixAudioActivity activity;

    public MixAudioPlayerCompletionListener(MixAudioActivity mixAudioActivity) {
        this.activity = mixAudioActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MixAudioActivity mixActivity = this.activity;
        MediaPlayer mediaPlayer2 = mixActivity.player2;
        if (mediaPlayer2 != null) {
            mixActivity.startPosition2 = 0;
            mixActivity.currentPosition2 = 0;
            mixActivity.endPosition2 = mediaPlayer2.getDuration();
            // startPosition2 was just set to 0, so this seeks to the start; the cast fits seekTo's
            // int parameter.
            mixActivity.player2.seekTo((int) mixActivity.startPosition2);
            mixActivity.playPauseButton2.setImageResource(R.drawable.ic_play);
            if (mixActivity.player2.isPlaying()) {
                mixActivity.player2.pause();
            }
        }
    }
}
