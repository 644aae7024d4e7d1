/*
 * Plain data holder for one audio item; every field is public and mutable, with no checks on what
 * is stored.
 */
package app.model;

import android.net.Uri;

/**
 * One audio row, filled by AudioSongLoader from MediaStore and shown by the adapters.
 */
public class AudioFile {
    public String title;
    public String artist;
    public Uri uri;
    // The media store's _ID of the row.
    public long id;
    public long duration;
    public String displayName;
    public String albumArt;
    public String size;
    public String album;
    public String thumb;
    /**
     * Whether the item is chosen in a list; false until set.
     */
    public boolean selected;
}
