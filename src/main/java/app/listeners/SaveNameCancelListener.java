/*
 * Cancel handler for the trim screen's save-name dialog; nothing is read from the dialog, so
 * whatever name was typed is dropped when it closes.
 */
package app.listeners;

import android.content.DialogInterface;

import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioActivity;

/**
 * Closes the dialog for any button. The activity argument is not stored.
 */
public class SaveNameCancelListener implements DialogInterface.OnClickListener {
    public SaveNameCancelListener(TrimAudioActivity activity) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
