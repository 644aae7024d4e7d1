/*
 * Makes the fourth of the converter screen's four format views the current choice. Its text is
 * stored in the activity's selectedFormat, only it keeps the yellow-stroke border, and
 * selectedFormatLabel is updated; the first-view handler writes the same fields.
 */
package app.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.AudioConverterActivity;

public final class ConverterFormatClickListener implements View.OnClickListener {
    public ConverterFormatClickListener(AudioConverterActivity activity) {
        this.activity = activity;
    }

    public final AudioConverterActivity activity;

    @Override
    public final void onClick(View it) {
        activity.selectedFormat = activity.formatFourView.getText().toString();
        // Views one to three are reset to the plain border so the highlight moves to the fourth
        // view rather than being added to it.
        activity.formatOneView.setBackground(ContextCompat.getDrawable(activity, R.drawable.border_transparent));
        activity.formatTwoView.setBackground(ContextCompat.getDrawable(activity, R.drawable.border_transparent));
        activity.formatThreeView.setBackground(ContextCompat.getDrawable(activity, R.drawable.border_transparent));
        activity.formatFourView.setBackground(ContextCompat.getDrawable(activity, R.drawable.border_transparent_yellow_stroke));
        activity.selectedFormatLabel.setText(activity.selectedFormat);
    }
}
