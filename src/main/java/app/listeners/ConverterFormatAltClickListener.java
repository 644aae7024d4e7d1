/*
 * Makes the first of the converter screen's four format views the current choice. Its text becomes
 * selectedFormat on the activity, it alone gets the yellow-stroke border, and selectedFormatLabel
 * shows the choice. The other format handler writes the same shared fields, so the last click
 * wins.
 */
package app.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioConverterActivity;

public final class ConverterFormatAltClickListener implements View.OnClickListener {
    public ConverterFormatAltClickListener(AudioConverterActivity activity) {
        this.activity = activity;
    }

    public final AudioConverterActivity activity;

    @Override
    public final void onClick(View it) {
        AudioConverterActivity act = this.activity;
        // The view's visible text is itself the format value, so whatever the first view shows is
        // what later code reads from selectedFormat.
        act.selectedFormat = act.formatOneView.getText().toString();
        act.formatOneView.setBackground(ContextCompat.getDrawable(act, R.drawable.border_transparent_yellow_stroke));
        // The other three borders are reset so that after this click only the first view looks
        // selected.
        act.formatTwoView.setBackground(ContextCompat.getDrawable(act, R.drawable.border_transparent));
        act.formatThreeView.setBackground(ContextCompat.getDrawable(act, R.drawable.border_transparent));
        act.formatFourView.setBackground(ContextCompat.getDrawable(act, R.drawable.border_transparent));
        act.selectedFormatLabel.setText(act.selectedFormat);
    }
}
