package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.mp3.cutter.ringtone.maker.trimmer.R;

import java.util.Objects;

public class SnackbarFactory {
	public static Snackbar makeSnackbar(Activity activity, int textRes) {
		// A null activity fails here with NullPointerException.
		Objects.requireNonNull(activity);
		View view = activity.findViewById(android.R.id.content);
		int[] styleAttrs = Snackbar.s;

		// The activity must already have a content view, because the text is read through the
		// found view's resources.
		CharSequence text = view.getResources().getText(textRes);
		// Walk up from the content view to a CoordinatorLayout or the window's content frame.
		ViewGroup parentGroup = null;
		// A CoordinatorLayout or the android.R.id.content frame ends the walk. Any other
		// FrameLayout is only remembered as a fallback, and the walk goes on to its parent.
		while (true) {
			if (view instanceof CoordinatorLayout) {
				parentGroup = (ViewGroup) view;
				break;
			}

			if (view instanceof FrameLayout) {
				if (view.getId() == android.R.id.content) {
					parentGroup = (ViewGroup) view;
					break;
				}

				parentGroup = (ViewGroup) view;
			}
			ViewParent parent = view.getParent();
			if (parent instanceof View) {
				view = (View) parent;
			} else {
				view = null;
			}
			// The walk stops at the root, when the parent is not a View.
			if (view == null) {
				break;
			}
		}

		if (parentGroup == null) {
			// Reached only when the path holds no CoordinatorLayout and no FrameLayout.
			throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
		}

		Context context = parentGroup.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		TypedArray styledAttributes = context.obtainStyledAttributes(Snackbar.s);
		// -1 is the default for an attribute that does not resolve to a resource.
		int firstStyleRes = styledAttributes.getResourceId(0, -1);
		int secondStyleRes = styledAttributes.getResourceId(1, -1);
		styledAttributes.recycle();
		// The mtrl layout is used only when both attributes resolve; otherwise the design layout
		// is used.
		SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(firstStyleRes != -1 && secondStyleRes != -1 ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, parentGroup, false);
		Snackbar snackbar = new Snackbar(context, parentGroup, contentLayout, contentLayout);
		((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(text);
		snackbar.e_4 = 0;
		snackbar.e_4 = 10000;
		return snackbar;
	}
}
