/*
 * A two-thumb range selector. valueToX maps values in [minValue, maxValue] to pixels, and
 * onTouchEvent maps the finger back over the same inset track. Every change goes through the
 * private setProgress, which clamps, redraws and tells the listener whether a drag caused it.
 * setRange should come before setProgress, since setProgress clamps against the current range.
 */
package com.mp3.cutter.ringtone.maker.trimmer.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.rangeseekbar.OnRangeChangedListener;

import java.text.DecimalFormat;

/**
 * Two-thumb range bar. Thumb values are in the range's own units (seconds on the mix screen),
 * and each thumb shows its value above it.
 */
public class RangeSeekBarCustom extends View {
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;
    public float minValue = 0;
    public float maxValue = 100;
    public float minInterval = 0;
    public float leftValue = 0;
    public float rightValue = 100;
    // -1 while no thumb is dragged, 0 for the left thumb, 1 for the right one.
    public int activeThumb = -1;
    public DecimalFormat indicatorFormat = new DecimalFormat("0");
    public OnRangeChangedListener listener;

    public RangeSeekBarCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(0xFFD6D6D6);
        rangePaint.setStrokeWidth(4 * density);
        rangePaint.setColor(0xFFFF4081);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF303F9F);
    }

    /**
     * Throws IllegalArgumentException when the range is shorter than minInterval, e.g. 0 to 0
     * with an interval of 1 for a track with no length.
     */
    public void setRange(float min, float max, float minInterval) {
        if (max - min < minInterval) {
            throw new IllegalArgumentException("max - min must not be less than minInterval: " + min + ", " + max + ", " + minInterval);
        }
        this.minValue = min;
        this.maxValue = max;
        this.minInterval = minInterval;
        // Re-clamps the current thumbs into the new range and notifies the listener; minInterval
        // is not applied to them here.
        setProgress(leftValue, rightValue);
    }

    public void setProgress(float left, float right) {
        setProgress(left, right, false);
    }

    private void setProgress(float left, float right, boolean fromUser) {
        // Right is clamped first and left is kept at or below it, so crossed input collapses: on
        // 0..100, setProgress(80, 30) gives 30 and 30.
        rightValue = Math.max(minValue, Math.min(right, maxValue));
        leftValue = Math.max(minValue, Math.min(left, rightValue));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, fromUser);
        }
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        indicatorFormat = new DecimalFormat(pattern);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public float thumbRadius() {
        return 10 * density;
    }

    /**
     * The track is inset by one thumb radius at each end so a thumb at either limit is drawn
     * whole, e.g. 300 px wide at density 2 with no padding gives trackStart 20 and trackWidth 260.
     */
    public float trackStart() {
        return getPaddingLeft() + thumbRadius();
    }

    public float trackWidth() {
        return getWidth() - getPaddingRight() - thumbRadius() - trackStart();
    }

    public float valueToX(float value) {
        // Linear map: with the sizes above, 50 on 0..100 lands at 20 + 130 = 150. An empty range
        // puts every value at trackStart instead of dividing by zero.
        return maxValue == minValue ? trackStart() : trackStart() + trackWidth() * (value - minValue) / (maxValue - minValue);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one label line above the thumbs: 12 dp text plus three 10 dp radii, e.g.
        // 24 + 60 = 84 px at density 2, plus padding.
        int height = (int) (textPaint.getTextSize() + 3 * thumbRadius()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - thumbRadius();
        float leftX = valueToX(leftValue);
        float rightX = valueToX(rightValue);
        canvas.drawLine(trackStart(), y, trackStart() + trackWidth(), y, trackPaint);
        canvas.drawLine(leftX, y, rightX, y, rangePaint);
        canvas.drawCircle(leftX, y, thumbRadius(), rangePaint);
        canvas.drawCircle(rightX, y, thumbRadius(), rangePaint);
        float textY = y - 1.5f * thumbRadius();
        canvas.drawText(indicatorFormat.format(leftValue), leftX, textY, textPaint);
        canvas.drawText(indicatorFormat.format(rightValue), rightX, textY, textPaint);
    }

    /**
     * A touch takes the nearer thumb and moves it to the finger, keeping the thumbs minInterval
     * apart. Nothing is taken while the bar is disabled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The thumb is picked by the midpoint between the thumbs. A touch exactly on it
                // takes the left thumb, and so does any touch not to the right when both thumbs
                // share one place.
                activeThumb = x > (valueToX(leftValue) + valueToX(rightValue)) / 2 ? 1 : 0;
                if (listener != null) {
                    listener.onRangeTouchStart(this, true);
                }
                // Falls through: the touch itself moves the thumb too.
            case MotionEvent.ACTION_MOVE:
                // Inverse of valueToX: with the sizes above, x = 150 gives 50. When the track has
                // no width, as before layout, it gives minValue.
                float value = trackWidth() <= 0 ? minValue : minValue + (x - trackStart()) / trackWidth() * (maxValue - minValue);
                if (activeThumb == 0) {
                    // The left thumb stays at least minInterval below the right: right 60,
                    // interval 10 and a finger on 70 give 50.
                    setProgress(Math.max(minValue, Math.min(value, rightValue - minInterval)), rightValue, true);
                } else if (activeThumb == 1) {
                    // Mirror rule: right stays at least minInterval above left and at most
                    // maxValue.
                    setProgress(leftValue, Math.min(maxValue, Math.max(value, leftValue + minInterval)), true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onRangeTouchEnd(this, true);
                }
                activeThumb = -1;
                break;
        }
        return true;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        RangeSeekBarSavedState state = new RangeSeekBarSavedState(super.onSaveInstanceState());
        // The saved state's minValue and maxValue fields hold the thumb values, not the range.
        // Restoring clamps them into whatever range is set by then and reports with fromUser
        // false.
        state.minValue = leftValue;
        state.maxValue = rightValue;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        RangeSeekBarSavedState savedState = (RangeSeekBarSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setProgress(savedState.minValue, savedState.maxValue);
    }
}
