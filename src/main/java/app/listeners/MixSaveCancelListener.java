/*
 * Click listener for the mix screen's save dialog that closes the dialog whatever button is
 * pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;

/**
 * Cancel button of the mix save dialog; it only dismisses, so no name is applied.
 */
public class MixSaveCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The activity argument is ignored; no field is set.
     */
    public MixSaveCancelListener(MixAudioActivity mixAudioActivity) {}
}
