/*
 * Menu button handler that shows a popup from R.menu.audio_popup, with icons forced on and
 * anchored to the tapped view, and runs one of three actions for its row. Open starts
 * TrimAudioActivity with the name and URI and finishes the current activity; share sends the file
 * through a FileProvider URI; delete asks for confirmation with DismissListener and
 * DeleteConfirmListener as the buttons. Share and delete also pause the shared player and reset
 * this row's icon if it is playing.
 */
package app.ui.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.core.content.FileProvider;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioActivity;

import java.io.File;
import java.util.ArrayList;

import app.util.AudioSongLoader;

public class MoreMenuClickListener implements View.OnClickListener{
	   public final AudioAdapter adapter;
	   public final int position;
	   public final AudioAdapter.RowHolder holder;
		public MoreMenuClickListener(AudioAdapter adapter, int position, AudioAdapter.RowHolder holder) {
			this.adapter=adapter;
            this.position=position;
            this.holder=holder;
		}


		@Override
	    public void onClick(View view) {
	        MenuBuilder menuBuilder = new MenuBuilder(adapter.activity);
	        MenuInflater menuInflater = new MenuInflater(adapter.activity);
	        menuInflater.inflate(R.menu.audio_popup, menuBuilder);

	        MenuPopupHelper popupHelper = new MenuPopupHelper(adapter.activity, menuBuilder, view);
	        popupHelper.setForceShowIcon(true);
	        // The callback is attached before tryShow so that a selection made in the shown popup
	        // reaches it.
	        menuBuilder.setCallback(new MenuBuilder.Callback() {
	            @Override
	            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
	                switch (item.getItemId()) {

	                    case R.id.action_open:
	                        Intent intent = new Intent(adapter.activity, TrimAudioActivity.class);
	                        intent.putExtra("FileName",adapter.items.get(position).title);
	                        intent.putExtra("URI",adapter.items.get(position).uri);
	                        adapter.activity.startActivity(intent);
	                        // Playback is only paused here, and the row icon is left as it is
	                        // because the activity finishes right after.
	                        if (adapter.mediaPlayer.isPlaying()) {
	                            	adapter.mediaPlayer.pause();
	                         }
	                         adapter.activity.finish();
	                        break;

	                    case R.id.action_share:
	                    AudioSongLoader shareHelper = adapter.shareHelper;
	                    // The file comes from the URI's path and is exposed through the app's
	                    // FileProvider with authority package name plus ".provider"; getUriForFile
	                    // throws IllegalArgumentException for a path outside the provider's
	                    // configured roots.
	                    File audioFile= new File(adapter.items.get(position).uri.getPath());
		             Uri fileUri = FileProvider.getUriForFile(adapter.activity,
		                     adapter.activity.getPackageName() + ".provider", audioFile);
		             ArrayList<Uri> uris = new ArrayList<>();
		             uris.add(fileUri);
		             Intent shareIntent = new Intent();
		             // SEND_MULTIPLE is used with a list of one URI, and
		             // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read it.
		             shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
		             shareIntent.putExtra("android.intent.extra.TEXT",
		                     shareHelper.activity.getString(R.string.i_have_attached_pdfs_to_this_message));
		             shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
		             shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		             shareIntent.setType("audio/*");
		             shareHelper.activity.startActivity(Intent.createChooser(shareIntent,
		                     shareHelper.activity.getResources().getString(R.string.share_chooser)));
		             if (adapter.mediaPlayer.isPlaying()) {
	            		adapter.mediaPlayer.pause();
	            		holder.playButton.setImageResource(R.drawable.ic_play_new);
	                }
	                        break;

	                    case R.id.action_delete:
	                    	// deletePosition is recorded as soon as delete is chosen, even if the
	                    	// dialog is then cancelled.
	                    	adapter.deletePosition=position;
						AlertDialog.Builder deleteDialog = new AlertDialog.Builder(adapter.activity);
	                    deleteDialog.setCancelable(true)
						.setNegativeButton(R.string.cancel, new DismissListener(adapter))
						.setTitle(R.string.delete_alert_singular)
						.setPositiveButton(R.string.yes, new DeleteConfirmListener(adapter, position));
				AlertDialog alertDialog = deleteDialog.create();
				alertDialog.show();
	                      // Playback pauses as the dialog opens, before the user answers.
	                      if (adapter.mediaPlayer.isPlaying()) {
	                        adapter.mediaPlayer.pause();
	                        holder.playButton.setImageResource(R.drawable.ic_play_new);
	                       }

	                        break;

	                    // Unknown items return false without dismissing; handled ones break out to
	                    // dismiss the popup and return true.
	                    default:
	                        return false;
	                }
	                popupHelper.dismiss();
	                return true;
	            }

	            @Override
	            public void onMenuModeChange(MenuBuilder menu) {

	            }
	        });

	        // tryShow returns false when the popup cannot be shown, and that case is turned into
	        // an exception instead of a silent no-op.
	        if (!popupHelper.tryShow()) {
	            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
	        }
	    }


	}
