/*
 * Listener for RangeSeekBarCustom. It receives a touch start, each change of the left and right
 * values, and a touch end. Each callback is flagged with whether the user caused it.
 */
package app.rangeseekbar;

import com.mp3.cutter.ringtone.maker.trimmer.rangeseekbar.RangeSeekBarCustom;

public interface OnRangeChangedListener {

    public void onRangeTouchStart(RangeSeekBarCustom rangeSeekBar, boolean fromUser);

    /**
     * Values are in the bar's range units; fromUser is false for setProgress calls.
     */
    public void onRangeChanged(RangeSeekBarCustom rangeSeekBar, float leftValue, float rightValue, boolean fromUser);

    public void onRangeTouchEnd(RangeSeekBarCustom rangeSeekBar, boolean fromUser);

}
