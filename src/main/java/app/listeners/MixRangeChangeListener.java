/*
 * Applies the second track's range seek bar to the mix screen's state. During user drags, the left
 * and right values are multiplied by 1000 into the start and end fields, secondInput is updated
 * and the duration label is refreshed. Releasing the thumb pauses a playing player2 and moves it
 * back to the new start.
 */
package app.listeners;

import android.util.Log;

import app.rangeseekbar.OnRangeChangedListener;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;
import com.mp3.cutter.ringtone.maker.trimmer.rangeseekbar.RangeSeekBarCustom;

public class MixRangeChangeListener implements OnRangeChangedListener {
    public final MixAudioActivity activity;

    @Override
    public void onRangeTouchStart(RangeSeekBarCustom rangeSeekBarCustom, boolean fromUser) {
    }

    @Override
    public void onRangeChanged(RangeSeekBarCustom rangeSeekBarCustom, float leftValue, float rightValue, boolean fromUser) {
        // Changes not made by the user are ignored, so setting the range from code leaves every
        // field as it was.
        if (fromUser) {
            StringBuilder append = new StringBuilder().append("leftValue: ");
            float leftMs = leftValue * 1000.0f;
            Log.e("mediaPlayer", append.append(leftMs).toString());
            Log.e("mediaPlayer", "rightValue: " + rightValue);
            // Casting to long truncates; leftValue 2.5 gives startPosition2 2500, and with
            // rightValue 10.0 endPosition2 is 10000 and spanMs2 is 7500.
            this.activity.startPosition2 = (long) leftMs;
            this.activity.endPosition2 = (long) (1000.0f * rightValue);
            this.activity.startOffset2 = this.activity.startPosition2;
            long endMs = this.activity.endPosition2;
            this.activity.durationMs2 = endMs;
            this.activity.spanMs2 = endMs - this.activity.startOffset2;
            // The secondInput times are the same fields multiplied by 1000 again, so 2500 becomes
            // 2500000, and duration comes from fileDurationMs2 rather than from the range.
            this.activity.secondInput.startOffsetUs = 0;
            this.activity.secondInput.duration = this.activity.fileDurationMs2 * 1000L;
            this.activity.secondInput.startTimeUs = this.activity.startPosition2 * 1000;
            this.activity.secondInput.endTimeUs = this.activity.endPosition2 * 1000;
            // Show the longer of the two durations
            if (this.activity.spanMs1 > this.activity.spanMs2) {
                this.activity.durationLabel.setText("Duration: " + this.activity.formatTimestamp(this.activity.spanMs1));
            } else {
                this.activity.durationLabel.setText("Duration: " + this.activity.formatTimestamp(this.activity.spanMs2));
            }
        }
    }

    @Override
    public void onRangeTouchEnd(RangeSeekBarCustom rangeSeekBarCustom, boolean fromUser) {
        Log.e("onPlayPauseClick", "startFrom: " + this.activity.startPosition2);
        Log.e("onPlayPauseClick", "endAt: " + this.activity.endPosition2);
        // Any IllegalStateException from these player calls is printed and swallowed, so the touch
        // end still completes.
        try {
            // A paused or null player2 is left untouched and keeps its position.
            if (this.activity.player2 != null && this.activity.player2.isPlaying()) {
                this.activity.playPauseButton2.setImageResource(R.drawable.ic_play);
                this.activity.player2.pause();
                this.activity.player2.seekTo((int) this.activity.startPosition2);
                if (this.activity.playbackHandler2 != null) {
                    this.activity.playbackHandler2.removeCallbacksAndMessages(null);
                }
                if (this.activity.seekHandler2 != null) {
                    this.activity.seekHandler2.removeCallbacksAndMessages(null);
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public MixRangeChangeListener(MixAudioActivity activity) {
        this.activity = activity;
    }
}
