/*
 * Positive-button handler for the converter's rename dialog. A non-empty entry is shown in
 * fileNameInput, copied to outputName and the keyboard is hidden. An empty entry only shows a
 * toast. In both cases fileNameInput is marked selected and the dialog is dismissed.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioConverterActivity;

public class RenameConverterDialogListener implements DialogInterface.OnClickListener {
    public final AudioConverterActivity activity;
    public final EditText text;

    public RenameConverterDialogListener(AudioConverterActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String nameFile=text.getText().toString();
        // TextUtils.isEmpty is true for null or zero length, so text made only of spaces is
        // accepted as a name.
        if (TextUtils.isEmpty(nameFile)) {
            Toast.makeText(activity, "Name Cannot be blank", Toast.LENGTH_SHORT).show();
        } else {
            activity.fileNameInput.setText(nameFile);
            // outputName is read back from the field, so it matches exactly what fileNameInput now
            // shows.
            activity.outputName=activity.fileNameInput.getText().toString();
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden using the edit field's window token, since that field owns
            // the input.
            inputMethodManager.hideSoftInputFromWindow(text.getWindowToken(), 0);
            dialog.dismiss();

        }
        // This runs for blank input too, so the dialog closes even after the "Name Cannot be
        // blank" toast.
        activity.fileNameInput.setSelected(true);
        dialog.dismiss();

    }
}
