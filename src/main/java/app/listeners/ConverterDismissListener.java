/*
 * Dialog button handler that only closes the dialog it was fired from; the activity given to the
 * constructor is neither stored nor used.
 */
package app.listeners;

import android.content.DialogInterface;

import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioConverterActivity;

public class ConverterDismissListener implements DialogInterface.OnClickListener {
    public ConverterDismissListener(AudioConverterActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
