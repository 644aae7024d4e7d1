/*
 * Selects the whole waveform, then copies the view's start, end, max offset and current offset
 * into TrimAudioActivity and redraws through updateLayout. The steps follow the same order as
 * ClearSelectionListener.
 */
package app.listeners;

import android.view.View;

import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioActivity;

public final class SelectAllListener implements View.OnClickListener {
    public final TrimAudioActivity activity;

    public SelectAllListener(TrimAudioActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View sender) {
        this.activity.waveformView.selectAll();
        this.activity.startFrame = this.activity.waveformView.get_Start();
        this.activity.endFrame = this.activity.waveformView.get_End();
        this.activity.maxOffset = this.activity.waveformView.maxOffset();
        TrimAudioActivity trimAudioActivity = this.activity;
        int offsetGoal = trimAudioActivity.waveformView.get_Offset();
        trimAudioActivity.viewOffset = offsetGoal;
        // Both offsets equal the view's current offset while updateLayout runs, and targetOffset
        // is zeroed only after it returns.
        trimAudioActivity.targetOffset = offsetGoal;
        this.activity.updateLayout();
        this.activity.targetOffset = 0;
    }
}
