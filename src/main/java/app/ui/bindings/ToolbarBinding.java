/*
 * Holds the Toolbar passed as its second constructor argument in a final field.
 */
package app.ui.bindings;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarBinding {
    public final Toolbar toolbar;

    public ToolbarBinding(Toolbar rootView, Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
