/*
 * Checkbox handler that adds or removes the row's file in the adapter's selectedInputs and reports
 * the whole list to the adapter's callback after each change. The row's AudioFile.selected flag
 * records the state, so a rebind restores the checkbox.
 */
package app.ui.adapters;

import android.util.Log;
import android.view.View;

import com.mp3.cutter.ringtone.maker.trimmer.model.Input;

import app.model.AudioFile;
import app.util.PathHelper;

public class SelectClickListener implements View.OnClickListener{
	    public final AudioFile audioItem;
	    public final int position;
		public final AudioAdapter adapter;
	    public SelectClickListener(AudioAdapter adapter,AudioFile audioItem,int position) {
		this.adapter=adapter;
            this.audioItem=audioItem;
            this.position=position;
	}

	@Override
	    public void onClick(View view) {
	        // The branch is chosen from the AudioFile captured at bind time, while the writes
	        // below go through items at the bound position.
	        if (!audioItem.selected){
	            Log.d("Position", PathHelper.newBuilder("set Checkerd position=").append(position).toString());
	            Input sample=new Input();
	            sample.uri= adapter.items.get(position).uri;
	            // The item's duration is scaled by 1000, so 3000 becomes 3000000.
	            sample.duration= adapter.items.get(position).duration*1000L;
	            // A new input starts with offset and start time 0 and its end time at its whole duration.
	            sample.startOffsetUs=sample.startTimeUs=0;
	            sample.endTimeUs=sample.duration;
	            adapter.items.get(position).selected=true;
	            adapter.selectedInputs.add(sample);
	            adapter.callback.onInputsChanged(adapter.selectedInputs);

                Log.d("audioFiles", "Files : " + adapter.selectedInputs.size());
                Log.d("audioURI", "Files : " + adapter.items.get(position).uri);

	        }else {
                Log.d("Position", PathHelper.newBuilder("set UnCheckerd position=").append(position).toString());
                // Unchecking matches inputs by URI equality, so the order in which rows were
                // checked does not matter.
                for (int i = 0; i < adapter.selectedInputs.size(); i++) {
	                if (adapter.selectedInputs.get(i).uri.equals(adapter.items.get(position).uri)){
	                    adapter.selectedInputs.remove(i);
	                }
	            }

	            adapter.items.get(position).selected=false;
	            adapter.callback.onInputsChanged(adapter.selectedInputs);
                Log.d("audioFiles", "Files : " + adapter.selectedInputs.size());
	        }
	    }
	}
