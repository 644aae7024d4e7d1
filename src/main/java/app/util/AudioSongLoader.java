/*
 * Queries the device's external audio MediaStore and turns each row into an AudioFile. Rows come
 * back ordered by modification date. A missing cursor or an empty result gives an empty list.
 */
package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import app.model.AudioFile;

import java.util.ArrayList;

public class AudioSongLoader {

    public final Activity activity;
    public Uri uri;

    public AudioSongLoader(Activity activity) {
        this.activity = activity;
        uri = null;
    }

    // Reads all audio files from external storage, newest first.
    public ArrayList<AudioFile> loadSongs() {
        ArrayList<AudioFile> audioArrayList = new ArrayList<>();
        Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Kept in the field for later use; it stays null until loadSongs runs.
        this.uri = contentUri;
        ContentResolver cr = activity.getContentResolver();
        String sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " DESC";
        // A null projection returns every column, and the DESC sort puts the most recently
        // modified files first.
        Cursor cursor = cr.query(uri, null, null, null, sortOrder);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // getColumnIndex returns -1 for a column that is not present, and reading index -1
                // throws.
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME));
                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST));
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION));
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
                // title and displayName both take DISPLAY_NAME, not the TITLE column.
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME));

                AudioFile audioFile = new AudioFile();
                Log.d("uriPath123", "thumb11 = " + "album_art");
                Log.d("checkCursor", "displayName = " + name);
                audioFile.title = title;
                audioFile.artist = artist;
                // The uri is parsed from the file path in DATA rather than built from the row id.
                audioFile.uri = Uri.parse(path);
                audioFile.id = id;
                audioFile.duration = duration;
                audioFile.displayName = name;
                // albumArt receives the fixed string "album_art", not an image location.
                audioFile.albumArt = "album_art";
                // The size is kept as the column's string form.
                audioFile.size = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                audioFile.album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                audioArrayList.add(audioFile);
            } while (cursor.moveToNext());
        } else {
            Log.d("checkCursor", "cursor is null = ");
        }
        // The cursor is closed on both paths once reading is finished.
        if (cursor != null) {
            cursor.close();
        }
        Log.d("size", "files = " + audioArrayList.size());
        return audioArrayList;
    }

}
