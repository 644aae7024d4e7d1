/*
 * On click, restores the activity's default selection with setDefaultRange, zeroes targetOffset
 * and calls updateLayout. Unlike SelectAllListener, this zeroes targetOffset before the layout
 * pass, not after it.
 */
package app.listeners;

import android.view.View;

import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioActivity;

public final class ResetPlaybackListener implements View.OnClickListener {
    public final TrimAudioActivity activity;

    public ResetPlaybackListener(TrimAudioActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View sender) {
        this.activity.setDefaultRange();
        this.activity.targetOffset = 0;
        this.activity.updateLayout();
    }
}
