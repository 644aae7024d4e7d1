/*
 * Checks the audio list selection on a click and opens the mix or merge screen with it. Exactly
 * two selected inputs are required; fewer or more only show a toast. With two, their URI paths are
 * appended to audioNames and the list is sent under "audioIds" with request code 100. It goes to
 * MixAudioActivity when flag contains "mix" and to MergeAudioActivity otherwise.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioListActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MergeAudioActivity;
import com.mp3.cutter.ringtone.maker.trimmer.activity.MixAudioActivity;

public final class MixMergeClickListener implements View.OnClickListener {
    public final AudioListActivity audioListActivity;

    public MixMergeClickListener(AudioListActivity audioListActivity) {
        this.audioListActivity = audioListActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.audioListActivity.selectedInputs.size() < 2) {
            Toast.makeText(this.audioListActivity, "Please select two files", Toast.LENGTH_SHORT).show();
        } else if (this.audioListActivity.selectedInputs.size() > 2) {
            Toast.makeText(this.audioListActivity, "Maximum of two files are allowed", Toast.LENGTH_SHORT).show();
        } else {
            String path1 = this.audioListActivity.selectedInputs.get(0).uri.getPath();
            String path2 = this.audioListActivity.selectedInputs.get(1).uri.getPath();
            // Paths are appended, not replaced, so each accepted click adds two more entries, even
            // repeated ones.
            this.audioListActivity.audioNames.add(path1);
            this.audioListActivity.audioNames.add(path2);
            if (this.audioListActivity.flag.contains("mix")) {
                Log.d("checkbox", "Mix = " + this.audioListActivity.selectedInputs.size());
                Intent mixIntent = new Intent(this.audioListActivity.activity, MixAudioActivity.class);
                // selectedInputs is passed as a parcelable list extra, so it must be an ArrayList
                // of Parcelable items.
                mixIntent.putParcelableArrayListExtra("audioIds", this.audioListActivity.selectedInputs);
                this.audioListActivity.startActivityForResult(mixIntent, 100);
                // The return keeps a mix request from also launching the merge screen.
                return;
            }
            Intent mergeIntent = new Intent(this.audioListActivity.activity, MergeAudioActivity.class);
            mergeIntent.putParcelableArrayListExtra("audioIds", this.audioListActivity.selectedInputs);
            this.audioListActivity.startActivityForResult(mergeIntent, 100);
            Log.d("checkbox", "Merge = " + this.audioListActivity.selectedInputs.size());
        }
    }
}
