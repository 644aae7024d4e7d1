/*
 * Opens the merge screen's "File Name" dialog on a click, stamping the activity with the current
 * time first. The dialog hosts dialog_save_trim_file. Its Save button hands the etSave field to
 * RenameDialogClickListener, and Cancel goes to MergeDismissListener.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MergeAudioActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MergeSaveClickListener implements View.OnClickListener {
    public final MergeAudioActivity mergeAudioActivity;

    public MergeSaveClickListener(MergeAudioActivity mergeAudioActivity) {
        this.mergeAudioActivity = mergeAudioActivity;
    }

    @Override
    public final void onClick(View v) {
        // The builder uses currentActivity as its context, while the layout is inflated from the
        // activity itself.
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this.mergeAudioActivity.currentActivity);
        View view = LayoutInflater.from(this.mergeAudioActivity).inflate(R.layout.dialog_save_trim_file, null, false);
        dialogBuilder.setTitle("File Name");
        dialogBuilder.setView(view);
        this.mergeAudioActivity.timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        // Colons are stripped, so a time part such as 14:05:09 becomes 140509, while the space and
        // dashes stay.
        this.mergeAudioActivity.timeStamp = this.mergeAudioActivity.timeStamp.replace(":", "");
        EditText editText = (EditText) view.findViewById(R.id.etSave);
        // The name field takes focus before the dialog is shown.
        editText.requestFocus();
        editText.bringToFront();
        // The keyboard opens for the focused name field.
        this.mergeAudioActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        RenameDialogClickListener renameListener = new RenameDialogClickListener(this.mergeAudioActivity, editText);
        dialogBuilder.setPositiveButton("Save", renameListener);
        dialogBuilder.setNegativeButton(android.R.string.cancel, new MergeDismissListener(this.mergeAudioActivity));
        dialogBuilder.show();
    }
}
