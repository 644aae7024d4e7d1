/*
 * Callback for MediaScannerConnection scans that only writes each scanned path and its resulting
 * uri to the log under the ExternalStorage tag.
 */
package app.ui.adapters;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs each file the media scanner has finished; the adapter is not kept.
 */
public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanCompletedListener(AudioAdapter adapter) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // A failed scan gives a null uri, which is logged as is.
        Log.i("ExternalStorage", "Scanned " + path + " -> uri=" + uri);
    }
}
