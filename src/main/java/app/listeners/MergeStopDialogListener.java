/*
 * Dialog button handler that calls the activity's merger object, f() twice and then g(), in that
 * order; it does not dismiss the dialog itself.
 */
package app.listeners;

import android.content.DialogInterface;

import com.mp3.cutter.ringtone.maker.trimmer.activity.MergeAudioActivity;

public class MergeStopDialogListener implements DialogInterface.OnClickListener {
    public final MergeAudioActivity activity;

    public MergeStopDialogListener(MergeAudioActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        this.activity.merger.f();
        this.activity.merger.f();
        this.activity.merger.g();
    }
}
