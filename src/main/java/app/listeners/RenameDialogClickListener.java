/*
 * Handles a click in a rename dialog for MergeAudioActivity. A non-empty entry from the EditText
 * becomes both the tvSoundInfo text and fileName, then the keyboard is hidden and the dialog
 * dismissed. An empty entry only shows a toast.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.mp3.cutter.ringtone.maker.trimmer.activity.MergeAudioActivity;

public class RenameDialogClickListener implements DialogInterface.OnClickListener {
    public final MergeAudioActivity activity;
    public final EditText text;

    public RenameDialogClickListener(MergeAudioActivity mergeActivity, EditText editText) {
        this.activity = mergeActivity;
        this.text = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String newName = this.text.getText().toString();
        // Only the empty string is rejected; a name made of spaces passes and is stored as typed.
        if (newName.isEmpty()) {
            Toast.makeText(this.activity, "Name Cannot be blank", Toast.LENGTH_SHORT).show();
        } else {
            this.activity.tvSoundInfo.setText(newName);
            this.activity.fileName = this.activity.tvSoundInfo.getText().toString();
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.text.getWindowToken(), 0);
            dialogInterface.dismiss();
        }
        // This runs on both paths, after the text may have changed.
        this.activity.tvSoundInfo.setSelected(true);
    }
}
