/*
 * Click handler that opens AudioConverterActivity for one row of an AudioListAdapter, passing that
 * row's title, URI and duration as extras.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioConverterActivity;

public class ConverterClickListener implements View.OnClickListener{
	    public final int position;
		public final AudioListAdapter adapter;
	    public ConverterClickListener(AudioListAdapter adapter, int position) {
		this.adapter=adapter;
            this.position=position;
	}

	@Override
	    public void onClick(View view) {
	        Intent intent = new Intent(adapter.activity, AudioConverterActivity.class);
	        intent.putExtra("displayName", adapter.items.get(position).title);
	        intent.putExtra("URI", adapter.items.get(position).uri);
	        intent.putExtra("Time", adapter.items.get(position).duration);
	        adapter.activity.startActivityForResult(intent, 100);
	        // The current activity is finished immediately after the converter is started.
	        adapter.activity.finish();
	    }
	}
