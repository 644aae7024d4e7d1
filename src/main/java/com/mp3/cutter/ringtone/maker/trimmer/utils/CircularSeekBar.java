/*
 * A ring-shaped seek bar. setProgress keeps progress in [0, max], and onDraw turns it into an arc
 * starting at 12 o'clock. onTouchEvent turns a touch angle back into progress and reports it to
 * the listener with fromUser true.
 */
package com.mp3.cutter.ringtone.maker.trimmer.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round progress control: the progress is drawn as an arc of a ring, clockwise from the top.
 */
public class CircularSeekBar extends View {

    public interface OnSeekBarChangeListener {
        public void onProgressChanged(CircularSeekBar seekBar, int progress, boolean fromUser);
    }

    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();
    public int max = 100;
    public int progress;
    public OnSeekBarChangeListener listener;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0xFFD6D6D6);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFF4081);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    private void setProgress(int progress, boolean fromUser) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, this.progress, fromUser);
        }
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The radius leaves half the stroke inside each side: a 200 px view with a 16 px stroke (8
        // dp at density 2) gives 92.
        float radius = (Math.min(getWidth(), getHeight()) - ringPaint.getStrokeWidth()) / 2;
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        canvas.drawOval(oval, ringPaint);
        if (max > 0) {
            // The sweep is a share of a full turn: progress 25 of 100 gives 90°, a quarter of the
            // ring.
            canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
        }
    }

    /**
     * A touch must start on the ring; it and the drag that follows set the progress from the
     * angle, e.g. the 3 o'clock point gives a quarter of max.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float stroke = ringPaint.getStrokeWidth();
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && Math.abs(Math.hypot(dx, dy) - (Math.min(getWidth(), getHeight()) - stroke) / 2) > 2 * stroke) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
            // atan2(dx, -dy) is 0 at the top and grows clockwise because screen y points down;
            // adding 360 and taking the remainder maps it to [0, 360).
            double angle = (Math.toDegrees(Math.atan2(dx, -dy)) + 360) % 360;
            // Rounding lets a touch just left of the top reach max: 359.9° on max 100 gives 100.
            setProgress((int) Math.round(max * angle / 360), true);
        }
        return true;
    }
}
