package app.ui.adapters;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.mp3.cutter.ringtone.maker.trimmer.R;

import java.io.File;

import app.util.SnackbarFactory;

/**
 * Positive button of the delete dialog. It deletes the file at the row Uri's path.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener{


	   public final AudioAdapter adapter;
	   public final int position;
		public DeleteConfirmListener(AudioAdapter adapter, int position) {
			this.adapter=adapter;
            this.position=position;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Any exception is only logged, including one from a position that no longer exists in
			// items.
			try {
			    File mediaFile = new File(adapter.items.get(position).uri.getPath());
			    boolean deleted = mediaFile.delete();
			    Log.d("deleteSuc",deleted ? "deleted" : "not deleted");
			    Log.d("deleteSuc","not deleted: "+adapter.items.get(position).uri.getPath());
			    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			         // Android 11 and up: the list is left unchanged
			         Activity activity = adapter.activity;
			         ActivityResultLauncher<IntentSenderRequest> launcher = adapter.intentSenderLauncher;

			     }else{

			         // The path is read before items.remove, because removal drops the item that
			         // holds it. The rescan lets the media store forget the file.
			         adapter.notifyMediaScanner(adapter,adapter.items.get(position).uri.getPath());
			         adapter.items.remove(position);
			         adapter.notifyDataSetChanged();
			        SnackbarFactory.makeSnackbar(adapter.activity, R.string.snackbar_files_deleted).show();

			     }
			 }
			 catch (Exception e){
			     Log.d("deleteSuc", "Exp "+ e.toString());
			     e.printStackTrace();
			 }
		}
	}
