/*
 * Holds typed references to the home screen's views, so the activity and its ad listener read them
 * as fields.
 */
package app.ui.bindings;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Views of the home screen: one button per tool and the frame that holds the ad.
 */
public final class HomeBinding {
    public final LinearLayout root;

    /**
     * HomeAdListener sets this to GONE in its e() callback.
     */
    public final FrameLayout adContainer;

    public final Button cutterButton;

    public final Button mixerButton;

    public final Button mergerButton;

    public final Button converterButton;

    /**
     * Stores the views as given; none is checked for null.
     */
    public HomeBinding(
            LinearLayout rootView,
            FrameLayout adContainer,
            Button cutterButton,
            Button mixerButton,
            Button mergerButton,
            Button converterButton) {
        this.root = rootView;
        this.adContainer = adContainer;
        this.cutterButton = cutterButton;
        this.mixerButton = mixerButton;
        this.mergerButton = mergerButton;
        this.converterButton = converterButton;
    }
}
