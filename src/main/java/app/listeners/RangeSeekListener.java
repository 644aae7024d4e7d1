/*
 * Ties the first track's range bar to the mix screen's state. While the user drags, the bar's
 * values are taken as seconds and stored as millisecond positions on the activity and as
 * microsecond times on firstInput; the duration label is refreshed. When a drag ends, a playing
 * first player is paused, rewound to the new start and its handlers cleared, so playback restarts
 * from the chosen range.
 */
package app.listeners;

import android.util.Log;

import app.rangeseekbar.OnRangeChangedListener;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;
import com.mp3.cutter.ringtone.maker.trimmer.rangeseekbar.RangeSeekBarCustom;

public class RangeSeekListener implements OnRangeChangedListener {
    public final MixAudioActivity activity;

    public RangeSeekListener(MixAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeTouchStart(RangeSeekBarCustom rangeSeekBar, boolean fromUser) {
    }

    @Override
    public void onRangeChanged(RangeSeekBarCustom rangeSeekBar, float leftValue, float rightValue, boolean fromUser) {
        // Only user drags change state; updates set from code are ignored.
        if (fromUser) {
            Log.e("mediaPlayer", "leftValue: " + leftValue * 1000f);
            Log.e("mediaPlayer", "rightValue: " + rightValue);
            // Seconds become milliseconds and the cast drops any fraction. Example: left 2.5 and
            // right 10.0 give startPosition1 2500, endPosition1 10000 and spanMs1 7500.
            activity.startPosition1 = (long) (leftValue * 1000f);
            activity.endPosition1 = (long) (rightValue * 1000f);
            activity.startOffset1 = activity.startPosition1;
            // durationMs1 receives the end position, not the span; the span goes into spanMs1.
            activity.durationMs1 = activity.endPosition1;
            activity.spanMs1 = activity.endPosition1 - activity.startPosition1;
            // firstInput's times are in microseconds: the example above gives startTimeUs 2500000
            // and endTimeUs 10000000, and duration is fileDurationMs1 times 1000.
            activity.firstInput.startOffsetUs = 0;
            activity.firstInput.duration = activity.fileDurationMs1*1000L;
            activity.firstInput.startTimeUs = activity.startPosition1*1000;
            activity.firstInput.endTimeUs = activity.endPosition1*1000;
            // The label shows the larger of this span and spanMs2.
            if (activity.spanMs1 > activity.spanMs2) {
                activity.durationLabel.setText("Duration: " + activity.formatTimestamp(activity.spanMs1));
            } else {
                activity.durationLabel.setText("Duration: " + activity.formatTimestamp(activity.spanMs2));


            }
        }
    }

    @Override
    public void onRangeTouchEnd(RangeSeekBarCustom rangeSeekBar, boolean fromUser) {
        Log.e("onPlayPauseClick","startFrom: "+activity.startPosition1);
        Log.e("onPlayPauseClick","endAt: "+activity.endPosition1);
        try {
            // Only a playing player is touched; a paused one keeps its position until played
            // again.
            if (activity.player1 != null && activity.player1.isPlaying()) {
                activity.playPauseButton1.setImageResource(R.drawable.ic_play);
                activity.player1.pause();
                activity.player1.seekTo((int) activity.startPosition1);
                // Both handlers are null-checked and cleared so no queued position update or stop
                // runs against the old range.
                if (activity.playbackHandler1 != null) {
                    activity.playbackHandler1.removeCallbacksAndMessages(null);
                }

                if (activity.seekHandler1 != null) {
                    activity.seekHandler1.removeCallbacksAndMessages(null);
                }
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }
}
