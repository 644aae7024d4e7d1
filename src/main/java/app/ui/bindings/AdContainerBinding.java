/*
 * Holds the two frames of an ad container layout: the root, and the inner frame a native ad goes
 * into.
 */
package app.ui.bindings;

import android.widget.FrameLayout;

public final class AdContainerBinding {
    public final FrameLayout root;

    /**
     * The frame a loaded native ad is put into, inside root.
     */
    public final FrameLayout container;

    public AdContainerBinding(FrameLayout rootView, FrameLayout container) {
        this.root = rootView;
        this.container = container;
    }
}
