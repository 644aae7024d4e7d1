/*
 * The owner calls setSoundFile, then setParameters, and after each waveformChanged reads the edges
 * back with get_Start, get_End and get_Offset. It converts them with toSeconds and toFrames, which
 * need soundFile set. Frame indices double as pixel offsets, since column x shows frame offset +
 * x. Until a sound file is set, gains is empty and only the edge lines are drawn. The listener
 * must be set before the first drag, as moves call it without a check.
 */
package com.mp3.cutter.ringtone.maker.trimmer.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mp3.cutter.ringtone.maker.trimmer.R;

import app.atom.CheapSoundFile;

/**
 * Draws the frame gains of a CheapSoundFile, one frame per pixel column, and holds the selection
 * [start, end) in frames. offset is the first frame drawn. A touch near an edge drags that edge;
 * anywhere else it scrolls. Each change is reported to the listener.
 */
public class WaveformView extends View {
    public interface WaveformListener {
        void waveformChanged();
    }

    public static final int DRAG_SCROLL = 0;
    public static final int DRAG_START = 1;
    public static final int DRAG_END = 2;
    public CheapSoundFile soundFile;
    public int[] gains = new int[0];
    /**
     * Starting at 1 keeps the height division defined even for a silent file.
     */
    public int maxGain = 1;
    public int start, end, offset;
    public int dragMode;
    public float lastX;
    public float edgeTouchSize;
    public WaveformListener listener;
    public final Paint selectedPaint = new Paint();
    public final Paint unselectedPaint = new Paint();
    public final Paint edgePaint = new Paint();

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // An edge can be grabbed from up to 24 dp away on either side.
        edgeTouchSize = 24 * density;
        selectedPaint.setColor(getResources().getColor(R.color.waveformSelected));
        unselectedPaint.setColor(getResources().getColor(R.color.waveformUnselected));
        edgePaint.setColor(getResources().getColor(R.color.waveformEdge));
        edgePaint.setStrokeWidth(2 * density);
    }

    public void setSoundFile(CheapSoundFile soundFile) {
        this.soundFile = soundFile;
        gains = soundFile.getFrameGains();
        // Heights are scaled to the loudest frame, so it fills the view.
        for (int gain : gains) {
            maxGain = Math.max(maxGain, gain);
        }
    }

    public void setParameters(int start, int end, int offset) {
        this.start = start;
        this.end = end;
        this.offset = offset;
        invalidate();
    }

    public int get_Start() {
        return start;
    }

    public int get_End() {
        return end;
    }

    public int get_Offset() {
        return offset;
    }

    // The largest offset that still fills the view, e.g. 5000 frames in a 1080 px view give 3920.
    public int maxOffset() {
        return Math.max(0, gains.length - getWidth());
    }

    public void selectAll() {
        start = 0;
        // end is exclusive, so the full frame count selects the last frame too.
        end = gains.length;
        offset = 0;
    }

    // Empties the selection where it starts.
    public void clearSelection() {
        end = start;
    }

    public double toSeconds(int frame) {
        // E.g. at 1152 samples per frame and 44100 Hz, frame 100 is 115200 / 44100 ≈ 2.612 s.
        // toFrames(2.612) gives 99.99 + 0.5, truncated to 100.
        return frame * (double) soundFile.getSamplesPerFrame() / soundFile.getSampleRate();
    }

    // Rounds to the nearest frame, so toFrames(toSeconds(f)) gives f back.
    public int toFrames(double seconds) {
        return (int) (seconds * soundFile.getSampleRate() / soundFile.getSamplesPerFrame() + 0.5);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getHeight() / 2f;
        for (int x = 0; x < getWidth() && offset + x < gains.length; x++) {
            int frame = offset + x;
            // Half-heights run from 1 px for silence to center for the loudest frame, so quiet
            // frames stay visible: at 201 px high, maxGain gives 100.5.
            float half = gains[frame] * (center - 1) / maxGain + 1;
            canvas.drawLine(x, center - half, x, center + half, frame >= start && frame < end ? selectedPaint : unselectedPaint);
        }
        // Edges are drawn at their pixel column even when scrolled out of view.
        canvas.drawLine(start - offset, 0, start - offset, getHeight(), edgePaint);
        canvas.drawLine(end - offset, 0, end - offset, getHeight(), edgePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Distances are in pixels, as one frame is one column.
                float toStart = Math.abs(x - (start - offset));
                float toEnd = Math.abs(x - (end - offset));
                // The nearer edge is dragged; when both edges are at one place, the side of the
                // touch decides.
                if (Math.min(toStart, toEnd) > edgeTouchSize) {
                    dragMode = DRAG_SCROLL;
                } else if (toStart < toEnd || (toStart == toEnd && x < start - offset)) {
                    dragMode = DRAG_START;
                } else {
                    dragMode = DRAG_END;
                }
                lastX = x;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Edges stay in order and inside the sound: 0 <= start <= end <= frame count.
                if (dragMode == DRAG_START) {
                    // offset + x turns the finger position into a frame.
                    start = Math.max(0, Math.min(offset + (int) x, end));
                } else if (dragMode == DRAG_END) {
                    end = Math.max(start, Math.min(offset + (int) x, gains.length));
                } else {
                    // Moving the finger left scrolls toward later frames. Only the whole pixels
                    // used are taken off lastX, so fractions carry over: lastX 100 and x 97.5 give
                    // scroll 2 and lastX 98.
                    int scroll = (int) (lastX - x);
                    offset = Math.max(0, Math.min(offset + scroll, maxOffset()));
                    lastX -= scroll;
                }
                listener.waveformChanged();
                return true;
            default:
                // Up, cancel and other actions go to View's default handling.
                return super.onTouchEvent(event);
        }
    }
}
