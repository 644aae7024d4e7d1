/*
 * Positive-button handler of the delete dialog that removes the audio file at one row. It first
 * tries File.delete on the URI's path on every Android version; from Android 11 it then launches a
 * media store delete request through the adapter's launcher, and on older versions it rescans the
 * path and removes the row only if that delete returned true. Any exception along the way is
 * logged, not thrown.
 */
package app.ui.adapters;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.mp3.cutter.ringtone.maker.trimmer.R;

import java.io.File;
import java.util.Collections;

import app.util.SnackbarFactory;

public class DeleteConfirmListener implements DialogInterface.OnClickListener{


	   public final AudioAdapter adapter;
	   public final int position;
		public DeleteConfirmListener(AudioAdapter adapter, int position) {
			this.adapter=adapter;
            this.position=position;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			try {
			    File mediaFile = new File(adapter.items.get(position).uri.getPath());
			    boolean deleted = mediaFile.delete();
			    Log.d("deleteSuc",deleted ? "deleted" : "not deleted");
			    Log.d("deleteSuc","not deleted: "+adapter.items.get(position).uri.getPath());
			    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			         // Android 11 and up: the media store asks the user to confirm, and
			         // DeleteResultCallback removes the row once the answer is OK.
			         Activity activity = adapter.activity;
			         ActivityResultLauncher<IntentSenderRequest> launcher = adapter.intentSenderLauncher;
			         // The request names the file by its media store id appended to the external
			         // audio content URI, not by the path used for File.delete above.
			         Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, adapter.items.get(position).id);
			         PendingIntent request = MediaStore.createDeleteRequest(activity.getContentResolver(), Collections.singletonList(uri));
			         launcher.launch(new IntentSenderRequest.Builder(request.getIntentSender()).build());

			     }else{

			         // The path is rescanned whether or not the delete succeeded.
			         adapter.notifyMediaScanner(adapter,adapter.items.get(position).uri.getPath());
			         // A file that could not be deleted keeps its row, and no success is shown.
			         if (deleted) {
			             adapter.items.remove(position);
			             adapter.notifyDataSetChanged();
			             SnackbarFactory.makeSnackbar(adapter.activity, R.string.snackbar_files_deleted).show();
			         }

			     }
			 }
			 catch (Exception e){
			     Log.d("deleteSuc", "Exp "+ e.toString());
			     e.printStackTrace();
			 }
		}
	}
