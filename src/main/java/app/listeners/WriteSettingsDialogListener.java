/*
 * Dialog button handler that sends the user to the system screen for granting write-settings
 * access when the app lacks it, then closes the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioPreviewActivity;

public class WriteSettingsDialogListener implements DialogInterface.OnClickListener {
    public final TrimAudioPreviewActivity activity;

    public WriteSettingsDialogListener(TrimAudioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int PERMISSION_CODE_FOR_WRITE_SETTINGS = 200;
        // The check only runs on Android M and later; on older versions the dialog just closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(activity)) {
                // The request code 200 lets the activity recognise the result in onActivityResult;
                // the package URI opens the settings page for this app only.
                activity.startActivityForResult(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + activity.getPackageName())), PERMISSION_CODE_FOR_WRITE_SETTINGS);
            }
        }
        // Runs on every path, so the dialog closes whether or not the settings screen was opened.
        dialog.dismiss();
    }
}
