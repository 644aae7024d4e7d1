/*
 * When the dialog is cancelled, clears isLoading and sets isAudioReady. TrimProgressListener
 * returns isLoading from each progress callback, so after a cancel its next callback returns
 * false.
 */
package app.listeners;

import android.content.DialogInterface;

import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioActivity;

public class TrimCancelListener implements DialogInterface.OnCancelListener {
    public final TrimAudioActivity activity;

    public TrimCancelListener(TrimAudioActivity tAudioActivity) {
        this.activity = tAudioActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        this.activity.isLoading = false;
        this.activity.isAudioReady = true;
    }
}
