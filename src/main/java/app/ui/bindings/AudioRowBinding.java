/*
 * Holds the views of one audio list row, built by AudioListAdapter only after it has found every
 * required view. The adapter passes the row's root layout as both root and audioLayout, and fills
 * the date, duration and file name text views on each bind.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class AudioRowBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout audioLayout;

    public final TextView dateText;

    public final TextView durationText;

    public final TextView fileNameText;

    public AudioRowBinding(
            ConstraintLayout rootView,
            ConstraintLayout clAudio,
            ConstraintLayout audioLayout,
            ImageView playImage,
            TextView dateText,
            TextView durationText,
            TextView fileNameText) {
        this.root = rootView;
        this.audioLayout = audioLayout;
        this.dateText = dateText;
        this.durationText = durationText;
        this.fileNameText = fileNameText;
    }
}
