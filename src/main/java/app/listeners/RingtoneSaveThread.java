/*
 * Background thread that writes the selected frame range of the activity's soundFile to a new
 * file, checks it, and then finishes on the activity's handler. The handler step registers the
 * file with MediaStore, moves it into a TempMp3 folder under an .mp3 name and opens it in
 * MusicPlayerActivity. A WAV write is tried first; if it throws, a new unique path is requested
 * and an MP3 write is tried. Each failure posts showResultDialog to the handler and returns, so
 * dialogs are shown from the handler's thread, never from this one. The progress dialog from
 * SaveNameClickListener is dismissed after a failed MP3 write, a failed check, or success.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import app.atom.CheapSoundFile;
import app.util.PathHelper;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MusicPlayerActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioActivity;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class RingtoneSaveThread extends Thread {
    public final TrimAudioActivity activity;
    /**
     * Length in whole seconds, rounded by SaveNameClickListener, and stored unchanged as the
     * MediaStore duration.
     */
    public final int durationSec;
    /**
     * The writers get startFrame and a count of endFrame - startFrame, so 1200 and 1800 write 600
     * frames.
     */
    public final int endFrame;
    public final int startFrame;
    /**
     * Used to build the unique output path and stored as the MediaStore title.
     */
    public final CharSequence title;

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        // A null path is reported with the no_unique_filename text, posted to the handler because
        // this thread must not show dialogs.
        String outPath = TrimAudioActivity.createUniqueOutputPath(this.activity, this.title, ".wav");
        if (outPath == null) {
            Runnable showNameError = new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    RingtoneSaveThread.this.activity.showResultDialog(new Exception(), RingtoneSaveThread.this.activity.getResources().getText(R.string.no_unique_filename));
                }
            };
            this.activity.handler.post(showNameError);
            return;
        }
        File wavFile = new File(outPath);
        // When wavFailed is set, the code switches to the MP3 retry; the WAV exception is only
        // logged, never shown.
        boolean wavFailed = false;
        try {
            this.activity.soundFile.writeWav(wavFile, this.startFrame, this.endFrame - this.startFrame);
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            Log.e("Mp3Cutter", "Error: Failed to create " + outPath);
            Log.e("Mp3Cutter", sw.toString());
            wavFailed = true;
        }
        if (wavFailed) {
            // The retry asks for a path with the same ".wav" extension. The later rename to .mp3
            // is what gives the file its final extension.
            outPath = TrimAudioActivity.createUniqueOutputPath(this.activity, this.title, ".wav");
            if (outPath == null) {
                Runnable showNameError2 = new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        RingtoneSaveThread.this.activity.showResultDialog(new Exception(), RingtoneSaveThread.this.activity.getResources().getText(R.string.no_unique_filename));
                    }
                };
                this.activity.handler.post(showNameError2);
                return;
            }
            File file = new File(outPath);
            try {
                this.activity.soundFile.writeMp3(file, this.startFrame, this.endFrame - this.startFrame);
            } catch (Exception e2) {
                this.activity.progressDialog.dismiss();
                // The partly written file is removed, so no half-written audio is left at that
                // path.
                if (file.exists()) {
                    file.delete();
                }
                final Exception exception;
                final CharSequence charSequence;
                // Only the exact message "No space left on device" gets the no_space_error text,
                // and showResultDialog then receives a null exception. Any other error is passed
                // along with the write_error text.
                if (e2.getMessage() != null && e2.getMessage().equals("No space left on device")) {
                    exception = null;
                    charSequence = this.activity.getResources().getText(R.string.no_space_error);
                } else {
                    exception = e2;
                    charSequence = this.activity.getResources().getText(R.string.write_error);
                }
                this.activity.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                    }
                });
                Runnable writeError = new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        RingtoneSaveThread.this.activity.showResultDialog(exception, charSequence);
                    }
                };
                this.activity.handler.post(writeError);
                return;
            }
        }
        // This listener returns true on every call.
        CheapSoundFile.CutProgressListener listener = new CheapSoundFile.CutProgressListener() {
            @Override
            public boolean onProgress(double fraction) {
                return true;
            }
        };
        try {
            // The written file is opened again only to see whether that throws; the object it
            // returns is not kept.
            CheapSoundFile.create(outPath, listener);
        } catch (Exception e3) {
            this.activity.progressDialog.dismiss();
            e3.printStackTrace();
            this.activity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                }
            });
            Runnable writeError2 = new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    RingtoneSaveThread.this.activity.showResultDialog(e3, RingtoneSaveThread.this.activity.getResources().getText(R.string.write_error));
                }
            };
            this.activity.handler.post(writeError2);
            return;
        }
        // Reached only once a file has been written and reopened. The dialog is dismissed here,
        // before the handler work runs.
        this.activity.progressDialog.dismiss();
        // This copy can be captured by the inner class; outPath itself is reassigned by the retry
        // and so cannot be.
        final String finalOutPath = outPath;
        Runnable afterSavingRingtone = new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                TrimAudioActivity activity = RingtoneSaveThread.this.activity;
                CharSequence title = RingtoneSaveThread.this.title;
                String savedPath = finalOutPath;
                int durationSec = RingtoneSaveThread.this.durationSec;
                File savedFile = new File(savedPath);
                long length = savedFile.length();
                Boolean flagOff = false;
                // A file of 512 bytes or less is deleted and reported with too_small_error, and
                // nothing is registered or opened.
                if (length <= 512L) {
                    savedFile.delete();
                    new AlertDialog.Builder(activity).setTitle(R.string.alert_title_failure)
                            .setMessage(R.string.too_small_error).setPositiveButton(R.string.alert_ok_button, null)
                            .setCancelable(false).show();
                    return;
                }
                String mimeType = savedPath.endsWith(".wav") || savedPath.endsWith(".wav") ? "audio/x-wav" : "audio/mpeg";
                // The artist is the artist_name resource text appended to an empty builder.
                String artist = PathHelper.newBuilder("")
                        .append(activity.getResources().getText(R.string.artist_name)).toString();
                ContentValues values = new ContentValues();
                values.put("_data", savedPath);
                values.put("title", title.toString());
                values.put("_size", length);
                values.put("mime_type", mimeType);
                values.put("artist", artist);
                values.put("duration", durationSec);
                // The file is registered as music only; the ringtone, notification and alarm flags
                // are all false.
                values.put("is_ringtone", flagOff);
                values.put("is_notification", flagOff);
                values.put("is_alarm", flagOff);
                values.put("is_music", Boolean.TRUE);
                // getContentUriForPath picks the internal or external audio table from the path.
                Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(savedPath);
                Uri uri = activity.getContentResolver().insert(contentUri, values);
                // The caller receives the new MediaStore URI.
                activity.setResult(Activity.RESULT_OK, new Intent().setData(uri));
                Toast.makeText(activity, R.string.save_success_message, Toast.LENGTH_SHORT).show();
                String name = savedPath.substring(savedPath.lastIndexOf("/") + 1);
                // Every ".wav" in the name is removed, so "song.wav" gives "song", which becomes
                // "song.mp3" in TempMp3.
                String baseName = name.replace(".wav", "");
                // Move the saved file into the TempMp3 folder under an .mp3 name
                File movedFile = new File(savedPath);
                boolean moved;
                // On API 30 (R) and above, the target is <first external media dir>/Audio
                // Cutter/TempMp3. Below API 30, it is <external storage>/TempMp3.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    File[] externalMediaDirs = activity.getExternalMediaDirs();
                    String separator = File.separator;
                    moved = movedFile.renameTo(new File(PathHelper.joinFour(new StringBuilder().append(externalMediaDirs[0]), separator,
                            "Audio Cutter", separator, "TempMp3"), PathHelper.concat(baseName, ".mp3")));
                } else {
                    moved = movedFile.renameTo(new File(PathHelper.joinTwo(new StringBuilder().append(Environment.getExternalStorageDirectory()),
                            File.separator, "TempMp3"), PathHelper.concat(baseName, ".mp3")));
                }
                // renameTo does not change movedFile, so path is still the saved path and newName
                // equals name. mp3Path therefore points at the old folder: "/d/song.wav" gives
                // "/d/song.mp3".
                String path = movedFile.getPath();
                String newName = path.substring(path.lastIndexOf("/") + 1);
                Log.e("afterSavingRingtone", "outPath: " + savedPath);
                Log.e("afterSavingRingtone", "newPath: " + path);
                Log.e("afterSavingRingtone", "name: " + name);
                Log.e("afterSavingRingtone", "newName: " + newName);
                String mp3Name = newName.replace(".wav", ".mp3");
                String mp3Path = path.replace(".wav", ".mp3");
                Log.e("afterSavingRingtone", "scanMediaNewPath: " + mp3Path);
                Uri mp3Uri = Uri.fromFile(new File(mp3Path));
                // A media scan of the .mp3 path is requested before the player is started with
                // that same path and name.
                activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", mp3Uri));
                Intent intent = new Intent(activity, MusicPlayerActivity.class);
                intent.putExtra("name", mp3Name);
                intent.putExtra("path", mp3Path);
                activity.startActivityForResult(intent, 100);
                File oldFile = new File(path);
                Uri oldUri = Uri.fromFile(oldFile);
                // A failed move leaves the saved audio under its old name, so it is kept.
                if (moved) {
                    oldFile.delete();
                }
                // This scan of the old path is sent whether or not the move happened.
                activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", oldUri));
            }
        };
        this.activity.handler.post(afterSavingRingtone);
    }

    public RingtoneSaveThread(TrimAudioActivity activity, CharSequence title, int startFrame, int endFrame, int durationSec) {
        this.activity = activity;
        this.title = title;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.durationSec = durationSec;
    }
}
