/*
 * Opens the trim screen's "File Name" dialog. It inflates the dialog layout, stores a colon-free
 * timestamp in the activity, focuses the name field with the keyboard forced visible, and wires
 * Save to the rename handler and Cancel to the dismiss handler. The file itself is written by a
 * separate save handler, which reads the name from fileNameText.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioPreviewActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SaveDialogClickListener implements View.OnClickListener {
    public SaveDialogClickListener(TrimAudioPreviewActivity activity) {
        this.activity = activity;
    }

    public final TrimAudioPreviewActivity activity;

    @Override
    public final void onClick(View it) {
        MaterialAlertDialogBuilder alerter = new MaterialAlertDialogBuilder(activity.context);
        // The view is inflated with no parent and not attached, because the dialog takes ownership
        // of it through setView.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_save_trim_file, null, false);
        // dialog title
        alerter.setTitle("File Name");
        alerter.setView(view);

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        // The timestamp uses the device's default locale; removing colons turns a time part like
        // 09:05:30 into 090530.
        activity.timestamp = dateFormat.format(date);
        activity.timestamp = activity.timestamp.replace(":", "");

        EditText editName = view.findViewById(R.id.etSave);
        editName.requestFocus();
        editName.bringToFront();
        // Forcing the soft input visible makes the keyboard open with the focused name field when
        // the dialog appears.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // positive button text and listener
        // RenameDialogListener changes fileNameText only when the entered text is non-empty.
        alerter.setPositiveButton("Save", new RenameDialogListener(activity, editName));
        // Cancel only closes the dialog, leaving fileNameText unchanged.
        alerter.setNegativeButton(android.R.string.cancel, new DismissDialogListener(activity));
        alerter.show();
    }
}
