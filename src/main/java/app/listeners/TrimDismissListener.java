/*
 * Dialog button handler that only dismisses its dialog; the activity given to it is never stored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioPreviewActivity;

public class TrimDismissListener implements DialogInterface.OnClickListener {
    public TrimDismissListener(TrimAudioPreviewActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
