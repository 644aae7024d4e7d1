/*
 * Positive-button handler for the trim screen's rename dialog. A non-empty entry becomes the text
 * of fileNameText, the keyboard is hidden and the dialog dismissed; an empty entry only shows a
 * toast and fileNameText keeps its old value. Either way fileNameText is marked selected
 * afterwards.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioPreviewActivity;

public class RenameDialogListener implements DialogInterface.OnClickListener {
    public final TrimAudioPreviewActivity activity;
    public final EditText text;

    public RenameDialogListener(TrimAudioPreviewActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String nameFile=text.getText().toString();
        // Only a zero-length string is refused; a name of spaces passes.
        if (nameFile.isEmpty()) {
            Toast.makeText(activity, "Name Cannot be blank", Toast.LENGTH_SHORT).show();
        } else {
            activity.fileNameText.setText(nameFile);
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(text.getWindowToken(), 0);
            dialog.dismiss();
        }
        // Runs on both branches, so fileNameText is marked selected even when the name was
        // refused.
        activity.fileNameText.setSelected(true);
    }
}
