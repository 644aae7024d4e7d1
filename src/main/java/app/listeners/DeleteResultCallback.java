/*
 * Handles an activity result for the audio list screen. On RESULT_OK it drops the adapter's entry
 * at deletePosition from its items, redraws the list and shows a files-deleted snackbar.
 */
package app.listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ui.adapters.AudioAdapter;
import app.ui.callbacks.MarkerCallback;
import app.util.SnackbarFactory;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioListActivity;

public final class DeleteResultCallback implements ActivityResultCallback<ActivityResult> {
    public final AudioListActivity audioListActivity;

    public DeleteResultCallback(AudioListActivity audioListActivity) {
        this.audioListActivity = audioListActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        // A cancel or any other code leaves the list unchanged.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            MarkerCallback callback = this.audioListActivity.adapterListener;
            // With no adapter listener, nothing is removed and no snackbar appears.
            if (callback != null) {
                // adapterListener must be an AudioAdapter, or this cast throws ClassCastException.
                AudioAdapter adapter = (AudioAdapter) callback;
                adapter.items.remove(adapter.deletePosition);
                adapter.notifyDataSetChanged();
                SnackbarFactory.makeSnackbar(adapter.activity, R.string.snackbar_files_deleted).show();
            }
        }
    }
}
