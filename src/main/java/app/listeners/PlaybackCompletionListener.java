/*
 * Resets the trim preview when playback ends: the button shows the play icon again, the seek bar
 * goes back to 0 and the start-time text reads "00:00".
 */
package app.listeners;

import android.media.MediaPlayer;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioPreviewActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public PlaybackCompletionListener(TrimAudioPreviewActivity activity) {
        this.activity = activity;
    }

    public final TrimAudioPreviewActivity activity;

    @Override
    public final void onCompletion(MediaPlayer mp) {
        activity.playImage.setImageResource(R.drawable.ic_play_arrow_24);
        // setProgress takes a float here, so 0f puts the seek bar back at its start.
        activity.seekBar.setProgress(0f);
        activity.startTimeText.setText("00:00");
    }
}
