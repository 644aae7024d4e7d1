/*
 * Recolors PrivacyActivity's privacyStart text as a checkbox changes: white when checked,
 * colorStartDisable when unchecked.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.PrivacyActivity;

public class PrivacyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacyActivity activity;

    public PrivacyCheckedChangeListener(PrivacyActivity activty) {
        this.activity = activty;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        if (flag) {
            // The colors are resolved from activity.context, so that context must be set before
            // the first change event.
            this.activity.privacyStart.setTextColor(this.activity.context.getResources().getColor(R.color.white));
        } else {
            // Only the color changes; whether privacyStart accepts clicks is not altered here.
            this.activity.privacyStart.setTextColor(this.activity.context.getResources().getColor(R.color.colorStartDisable));
        }
    }
}
