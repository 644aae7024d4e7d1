/*
 * Applies the name typed into the mix save dialog when its button is clicked. A blank name only
 * shows a toast; otherwise the name goes into soundInfo and outputName, the keyboard is hidden and
 * the dialog is dismissed.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;

public class SaveNameDialogListener implements DialogInterface.OnClickListener {
    public final MixAudioActivity activity;
    public final EditText nameInput;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String enteredName = this.nameInput.getText().toString();
        // TextUtils.isEmpty only rejects null or zero length, so a name made of spaces is
        // accepted.
        if (TextUtils.isEmpty(enteredName)) {
            Toast.makeText(this.activity, "Name Cannot be blank", Toast.LENGTH_SHORT).show();
        } else {
            this.activity.soundInfo.setText(enteredName);
            // outputName is read back from soundInfo, so it matches what the label shows.
            this.activity.outputName = this.activity.soundInfo.getText().toString();
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.nameInput.getWindowToken(), 0);
            dialog.dismiss();
        }
        // This runs on both paths, so soundInfo is selected even after a blank name.
        this.activity.soundInfo.setSelected(true);
    }

    public SaveNameDialogListener(MixAudioActivity mixAudioActivity, EditText editText) {
        this.activity = mixAudioActivity;
        this.nameInput = editText;
    }
}
