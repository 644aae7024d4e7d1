/*
 * Toggles the trim preview between playing and paused, deciding from the media player's own
 * playing state rather than a stored flag, and swaps the play and pause icons to match.
 */
package com.mp3.cutter.ringtone.maker.trimmer.listeners;

import android.view.View;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioPreviewActivity;

/**
 * Plays or pauses the preview. While it plays, progressRunnable moves the seek bar and time label.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final TrimAudioPreviewActivity activity;

    public PlayClickListener(TrimAudioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
            activity.playImage.setImageResource(R.drawable.ic_play_arrow_24);
            // Removing the posted progressRunnable stops seek bar updates while paused.
            activity.handler.removeCallbacks(activity.progressRunnable);
        } else {
            activity.mediaPlayer.start();
            activity.playImage.setImageResource(R.drawable.ic_pause);
            // Posting starts the updates at once on the activity's handler.
            activity.handler.post(activity.progressRunnable);
        }
    }
}
