/*
 * Plays the phone's part for the tests. prepare mounts a folder under the cache dir and grants
 * storage permissions. It then registers this provider under the media store authority and clears
 * FileProvider's cached folders. It must run before add, because add inserts through the content
 * resolver into this provider's single in-memory "audio" table. Every provider method works on
 * that table, and an item uri (last segment all digits) swaps the selection for an _id condition.
 * until polls the main looper, and wav writes the PCM tones the tests load.
 */
package com.mp3.cutter.ringtone.maker.trimmer;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The phone's part for the tests: mounted storage, granted permissions, and a media store (one
 * SQLite table of audio rows, on a phone that lets the app write _data). Also writes WAV tones.
 */
public class Device extends ContentProvider {
    private SQLiteDatabase db;

    /** Mounts storage, grants the storage permissions and installs the media store. */
    public static File prepare() {
        // The "sdcard" folder lives under the app's cache dir and is returned so callers can write
        // files there.
        File storage = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sdcard");
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir(storage.getAbsolutePath());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // From here on, resolver calls on MediaStore uris reach this class, whose onCreate builds
        // a fresh table.
        Robolectric.setupContentProvider(Device.class, MediaStore.AUTHORITY);
        // Each test has new folders, so FileProvider must forget those it cached for an earlier one.
        try {
            // sCache is a private static field, so it is reached by reflection; if it cannot be
            // found, the test fails with an AssertionError.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return storage;
    }

    /** Adds a row for file to the media store and gives its uri. */
    public static Uri add(File file, String artist, long durationMs) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.DURATION, durationMs);
        // nanoTime grows from call to call, so a row added later always carries a larger
        // date_modified.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.nanoTime());
        // The insert gives back EXTERNAL_CONTENT_URI with the new row id appended, which the
        // item-uri paths below parse again.
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Runs the main looper until done holds, waiting up to 20 s for work on other threads. */
    public static boolean until(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 50 ms, about 20 s, stopping early once done holds.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The final check is returned rather than asserted, so callers choose to assertTrue on it.
        return done.getAsBoolean();
    }

    /** Writes a mono 16-bit WAV of a 440 Hz tone with the given peak amplitude. */
    public static File wav(File file, double seconds, int rate, int amplitude) throws IOException {
        // Sample count is seconds times rate; for example, 1.5 s at 44100 Hz gives 66150 samples,
        // and 0 s gives none.
        int n = (int) (seconds * rate);
        // A 44-byte header is followed by 2 bytes per mono 16-bit sample.
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 + data bytes. The fmt chunk is 16 bytes: PCM (1), one channel, the
        // rate, a byte rate of 2*rate, block align 2 and 16 bits. The data chunk holds 2n bytes.
        b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(2 * n);
        for (int i = 0; i < n; i++) {
            // Sample i is amplitude * sin(2π·440·i/rate). The amplitude must stay within the short
            // range or the cast wraps.
            b.putShort((short) (amplitude * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        // Parent folders are created so tones can go into subfolders that do not exist yet.
        file.getParentFile().mkdirs();
        return Files.write(file.toPath(), b.array()).toFile();
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each registered provider starts with an
        // empty table.
        db = SQLiteDatabase.create(null);
        // Column names match the media store columns that add and the app's queries use.
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " title TEXT, artist TEXT, album TEXT, duration INTEGER, _size INTEGER, mime_type TEXT,"
                + " date_modified INTEGER, is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER, is_music INTEGER)");
        return true;
    }

    private static String where(Uri uri, String selection) {
        // For example, a uri ending in /7 becomes "_id = 7" and the caller's selection is dropped.
        // Other uris keep the selection as given.
        return isItem(uri) ? "_id = " + ContentUris.parseId(uri) : selection;
    }

    private static boolean isItem(Uri uri) {
        return uri.getLastPathSegment().matches("\\d+");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query("audio", projection, where(uri, selection), args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("audio", where(uri, selection), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("audio", values, where(uri, selection), args);
    }

    /** A delete request is answered with the phone's confirm dialog, which the test answers. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        // Other methods get an empty bundle back.
        if (method.equals("create_delete_request")) {
            // Only the first clip item's uri is used.
            Uri item = ((ClipData) extras.getParcelable("clip_data")).getItemAt(0).getUri();
            // The PendingIntent wraps an intent whose action is the method name and whose data is
            // the item. AudioListTest reads both back from the started intent.
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method, item), PendingIntent.FLAG_IMMUTABLE));
        }
        return result;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri reports the same type.
        return "audio/*";
    }
}
