/*
 * Handles the confirm button of the save-name dialog. It trims the typed name and rejects an empty
 * one with a toast, then stops playback if it is running and converts the selection to frames. It
 * stores a new indeterminate, non-cancelable progress dialog on the activity. Finally it starts a
 * RingtoneSaveThread as the activity's workerThread and dismisses the dialog.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioActivity;

public class SaveNameClickListener implements DialogInterface.OnClickListener {
    public final TrimAudioActivity activity;
    public final EditText nameInput;

    public SaveNameClickListener(TrimAudioActivity activity, EditText input) {
        this.activity = activity;
        this.nameInput = input;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        String title = this.nameInput.getText().toString().trim();
        if (title.isEmpty()) {
            Toast.makeText(this.activity.hostActivity, "Name cannot be blank", Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.activity.isPlaying) {
            this.activity.stopPlayback();
        }
        // Frames are converted to seconds and back through the waveform view, so the thread
        // receives what toFrames gives for those times rather than the raw fields.
        double startTime = this.activity.waveformView.toSeconds(this.activity.startFrame);
        double endTime = this.activity.waveformView.toSeconds(this.activity.endFrame);
        int startFrame = this.activity.waveformView.toFrames(startTime);
        int endFrame = this.activity.waveformView.toFrames(endTime);
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.activity.progressDialog.setTitle(R.string.progress_dialog_saving);
        this.activity.progressDialog.setIndeterminate(true);
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.show();
        // Adding 0.5 before truncating rounds the duration to the nearest second: 12.4 s gives 12,
        // and 12.6 s gives 13.
        this.activity.workerThread = new RingtoneSaveThread(this.activity, title, startFrame, endFrame, (int) (0.5d + (endTime - startTime)));
        // The thread starts before the dialog is dismissed; the progress dialog stays up until the
        // thread dismisses it.
        this.activity.workerThread.start();
        dialog.dismiss();
    }
}
