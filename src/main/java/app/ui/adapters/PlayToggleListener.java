/*
 * Play button handler that drives the adapter's single MediaPlayer. Pressing the row already
 * loaded toggles it, either pausing with a rewind or resuming; pressing another row resets the
 * previous row's icon, stops and resets the player, loads the new URI and starts it once prepared.
 * selectedPosition and playingPosition on the adapter carry this state between clicks and rebinds.
 */
package app.ui.adapters;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.mp3.cutter.ringtone.maker.trimmer.R;

public class PlayToggleListener implements View.OnClickListener{
	    public final int position;
		public final AudioAdapter.RowHolder holder;
		public final AudioAdapter adapter;


	    public PlayToggleListener(AudioAdapter adapter, int position, AudioAdapter.RowHolder holder) {
		this.adapter=adapter;
		this.position=position;
		this.holder=holder;
	}

	@Override
	    public void onClick(View view) {

	        adapter.selectedPosition = position;
	        if (adapter.playingPosition == adapter.selectedPosition) {
	            if (adapter.mediaPlayer.isPlaying()) {
	            	adapter.mediaPlayer.pause();
	                // Pausing also rewinds to 0, so the next press on this row plays from the
	                // beginning.
	                adapter.mediaPlayer.seekTo(0);
	            	holder.playButton.setImageResource(R.drawable.ic_play_new);
	            	Log.d("stoptrack","stop previous1");
				} else {
	            	adapter.mediaPlayer.start();
	            	holder.playButton.setImageResource(R.drawable.ic_pause_new);
	            	Log.d("stoptrack","stop previous2");
				}

	        } else {
		Log.d("stoptrack","stop previous3");
		try {
                            if (adapter.playingPosition != -1) {
                                // findViewHolderForAdapterPosition returns null when the old row
                                // is not laid out; the resulting NullPointerException is caught,
                                // and a later bind sets that row's icon from selectedPosition.
                                AudioAdapter.RowHolder row = (AudioAdapter.RowHolder)adapter.recyclerView.findViewHolderForAdapterPosition(adapter.playingPosition);
                                row.playButton.setImageResource(R.drawable.ic_play_new);
                            }
	                        } catch (Exception e) {
	                            e.printStackTrace();
                                Log.d("Excepp",e.toString());
	                        }

	            adapter.mediaPlayer.stop();
	            adapter.mediaPlayer.reset();

	            // Listeners are set before loading, so start and the pause icon wait for
	            // preparation.
	            adapter.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
	                @Override
	                public void onPrepared(MediaPlayer mediaPlayer) {
	                	adapter.mediaPlayer.start();
						 holder.playButton.setImageResource(R.drawable.ic_pause_new);
	                }
	            });

	            adapter.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
	                @Override
	                public void onCompletion(MediaPlayer mediaPlayer) {
	                	// playingPosition is kept on completion, so the next press on this row
	                	// takes the toggle branch and starts again from 0.
	                	holder.playButton.setImageResource(R.drawable.ic_play_new);
	            		adapter.mediaPlayer.seekTo(0);
	                }
	            });

	            try {
	            	adapter.mediaPlayer.setDataSource(adapter.activity, adapter.items.get(position).uri);
	            	adapter.mediaPlayer.prepare();
	            } catch (Exception e) {
	                e.printStackTrace();
	            }

	            // playingPosition is set even when loading threw, since the catch above only
	            // prints the error.
	            adapter.playingPosition = adapter.selectedPosition;

	        }


	    }
	}
