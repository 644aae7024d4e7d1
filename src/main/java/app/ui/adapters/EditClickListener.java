/*
 * Row tap handler that opens an editing screen chosen by the adapter's mode: trim opens
 * TrimAudioActivity, convert opens AudioConverterActivity, and any other mode does nothing. Both
 * screens start for a result with request code 100.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioConverterActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.TrimAudioActivity;

public class EditClickListener implements View.OnClickListener{

	    public final int position;
		public final int duration;
		public final AudioAdapter adapter;

	    public EditClickListener(AudioAdapter adapter, int position, int duration) {
		this.adapter=adapter;
            this.position=position;
            this.duration=duration;
	}

	@Override
	    public void onClick(View view) {
	        // Trim is tested first, so a mode containing both words opens the trimmer.
	        if (adapter.mode.contains("trim")) {
	            Intent intent = new Intent(adapter.activity, TrimAudioActivity.class);
	            intent.putExtra("FileName", adapter.items.get(position).title);
	            intent.putExtra("URI", adapter.items.get(position).uri);
	            // Duration is sent as text formatted from the bind-time metadata value, for
	            // example 125000 ms as minutes and seconds, while the convert branch sends the
	            // item's own duration field as Time.
	            intent.putExtra("Duration", adapter.formatDuration(duration));
	            intent.putExtra("Artist", adapter.items.get(position).artist);
	            intent.putExtra("Size", adapter.items.get(position).size);
	            intent.putExtra("Album", adapter.items.get(position).album);
	            adapter.activity.startActivityForResult(intent, 100);
	        } else if (adapter.mode.contains("convert")) {
	            Intent intent = new Intent(adapter.activity, AudioConverterActivity.class);
	            intent.putExtra("displayName", adapter.items.get(position).title);
	            intent.putExtra("URI", adapter.items.get(position).uri);
	            intent.putExtra("Time", adapter.items.get(position).duration);
	            intent.putExtra("Thumb", adapter.items.get(position).thumb);
	            adapter.activity.startActivityForResult(intent, 100);
	        }


	    }
	}
