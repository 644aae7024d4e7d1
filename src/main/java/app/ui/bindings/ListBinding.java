/*
 * Groups the views of a list screen in final fields set once by the constructor: a root
 * ConstraintLayout, a FrameLayout, a RecyclerView, a SwipeRefreshLayout and a nested
 * ToolbarBinding for the toolbar. It does no work on the views, so callers reach each one directly
 * through its field.
 */
package app.ui.bindings;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ListBinding {
    public final ConstraintLayout root;

    public final FrameLayout frameLayout;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final ToolbarBinding toolbarBinding;

    public ListBinding(
            ConstraintLayout rootView,
            FrameLayout frameLayout,
            RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout,
            ToolbarBinding toolbarBinding) {
        this.root = rootView;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbarBinding = toolbarBinding;
    }
}
