/*
 * Moves the trimmed file at the given path to its final name and hands it to the activity's save
 * action. The target folder depends on the Android version, the name comes from fileNameText or
 * falls back to a timestamped default, and audioType picks whether the file is saved as music,
 * alarm, notification or ringtone.
 */
package app.listeners;

import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioPreviewActivity;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SaveFileClickListener implements View.OnClickListener {
    public SaveFileClickListener(TrimAudioPreviewActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public final TrimAudioPreviewActivity activity;
    public final String path;

    @Override
    public final void onClick(View it) {
        TrimAudioPreviewActivity act = this.activity;
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Colons become dashes, so a time part 09:05:30 becomes 09-05-30 in the default file name;
        // no locale is given, so the default locale formats it.
        String dateAndTime = formatter.format(new Date()).replace(":", "-");
        String fileName = act.fileNameText.getText().toString();
        File file = new File(this.path);
        String path;
        String pathNew;
        // From Android R on, the first external media directory is used, under "Audio
        // Cutter/TempMp3"; older versions use the external storage root plus "/TempMp3".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File[] mediaDirs = act.getExternalMediaDirs();
            // path is the default name "Audio Cutter <time>.mp3", pathNew uses the typed name;
            // with "intro" typed on Android R or later, pathNew ends in "Audio
            // Cutter/TempMp3/intro.mp3".
            path = mediaDirs[0].getAbsolutePath()
                    + File.separator + "Audio Cutter/TempMp3" + "/" + "Audio Cutter " + dateAndTime + ".mp3";
            pathNew = mediaDirs[0].getAbsolutePath()
                    + File.separator + "Audio Cutter/TempMp3" + "/" + fileName + ".mp3";
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TempMp3" + "/" + "Audio Cutter " + dateAndTime + ".mp3";
            pathNew = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TempMp3" + "/" + fileName + ".mp3";
        }
        // audioType is matched with contains, in the order Music, Alarm, Notification; anything
        // that matches none of them is saved as a ringtone.
        if (act.audioType.contains("Music")) {
            if (fileName.isEmpty()) {
                // An empty name field picks the timestamped path; the name passed to the save
                // action is the same text without ".mp3".
                file.renameTo(new File(path));
                act.saveAsMusic("Audio Cutter " + dateAndTime, path);
            } else {
                file.renameTo(new File(pathNew));
                act.saveAsMusic(fileName, pathNew);
            }
        } else if (act.audioType.contains("Alarm")) {
            if (fileName.isEmpty()) {
                file.renameTo(new File(path));
                act.setAsAlarm("Audio Cutter " + dateAndTime, path);
            } else {
                file.renameTo(new File(pathNew));
                act.setAsAlarm(fileName, pathNew);
            }
        } else if (act.audioType.contains("Notification")) {
            if (fileName.isEmpty()) {
                file.renameTo(new File(path));
                act.saveAsNotification("Audio Cutter " + dateAndTime, path);
            } else {
                file.renameTo(new File(pathNew));
                act.saveAsNotification(fileName, pathNew);
            }
        } else if (fileName.isEmpty()) {
            file.renameTo(new File(path));
            act.saveAsRingtone("Audio Cutter " + dateAndTime, path);
        } else {
            file.renameTo(new File(pathNew));
            act.saveAsRingtone(fileName, pathNew);
        }
    }
}
