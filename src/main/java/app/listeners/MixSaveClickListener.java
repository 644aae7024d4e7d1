/*
 * Opens the mix screen's "File Name" dialog on a click. It stamps timeStamp with the current local
 * time, focuses the etSave field of dialog_save_trim_file and keeps the keyboard visible. Save is
 * wired to SaveNameDialogListener, which checks and applies the name, and Cancel to
 * MixSaveCancelListener.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MixSaveClickListener implements View.OnClickListener {
    public final MixAudioActivity mixAudioActivity;

    public MixSaveClickListener(MixAudioActivity mixAudioActivity) {
        this.mixAudioActivity = mixAudioActivity;
    }

    @Override
    public final void onClick(View v) {
        // The builder takes hostActivity as its context, while the layout is inflated from the
        // activity itself.
        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(this.mixAudioActivity.hostActivity);
        View inflate = LayoutInflater.from(this.mixAudioActivity).inflate(R.layout.dialog_save_trim_file, null, false);
        alertDialog.setTitle("File Name");
        alertDialog.setView(inflate);
        // timeStamp keeps its colons here, so a time part of 14:05:09 stays as written, and it is
        // reset on every click.
        this.mixAudioActivity.timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        EditText nameInput = (EditText) inflate.findViewById(R.id.etSave);
        nameInput.requestFocus();
        nameInput.bringToFront();
        this.mixAudioActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        SaveNameDialogListener saveListener = new SaveNameDialogListener(this.mixAudioActivity, nameInput);
        alertDialog.setPositiveButton("Save", saveListener);
        alertDialog.setNegativeButton(android.R.string.cancel, new MixSaveCancelListener(this.mixAudioActivity));
        alertDialog.show();
    }
}
