/*
 * Holds the views of one list row in final fields set once by the constructor: the root
 * ConstraintLayout, the date, duration and title text views, a FrameLayout, the left and play
 * image views and a LinearLayout. Nothing here reads or changes the views, so callers use the
 * fields directly.
 */
package app.ui.bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowBinding {
    public final ConstraintLayout root;
    public final TextView dateText;

    public final TextView durationText;

    public final FrameLayout frameLayout;

    public final ImageView leftImage;

    public final ImageView playImage;

    public final TextView titleText;

    public final LinearLayout infoLayout;

    public RowBinding(
            ConstraintLayout rootView,
            ConstraintLayout clAudio,
            ImageView imgNativeBG,
            FrameLayout frameLayout,
            ImageView leftImage,
            ImageView playImage,
            TextView dateText,
            TextView durationText,
            TextView titleText,
            LinearLayout infoLayout,
            TextView tvAd) {
        this.root = rootView;
        this.dateText = dateText;
        this.durationText = durationText;
        this.frameLayout = frameLayout;
        this.leftImage = leftImage;
        this.playImage = playImage;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
    }
}
