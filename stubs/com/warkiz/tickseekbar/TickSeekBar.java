// Stand-in for the TickSeekBar library's com.warkiz.tickseekbar.TickSeekBar (com.github.warkiz:tickseekbar),
// which is not served. Only what the app calls: a display-only horizontal bar, max 100 as the
// library's default, that draws its progress.
package com.warkiz.tickseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library's TickSeekBar, which the user can drag and whose range can be set, this stub
 * ignores touch and keeps max at 100, so progress only changes from code.
 */
public class TickSeekBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float max = 100;
    private float progress;

    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(0xFFD6D6D6);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setColor(0xFFFF4081);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (16 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = progressPaint.getStrokeWidth() * 2;
        float start = getPaddingLeft() + r;
        float end = getWidth() - getPaddingRight() - r;
        float x = start + (end - start) * progress / max;
        float y = getHeight() / 2f;
        canvas.drawLine(start, y, end, y, trackPaint);
        canvas.drawLine(start, y, x, y, progressPaint);
        canvas.drawCircle(x, y, r, progressPaint);
    }
}
