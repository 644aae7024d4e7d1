/*
 * Builds a Snackbar showing a string resource for 10000 ms. It picks a parent by walking up from
 * the activity's content view, preferring a CoordinatorLayout and otherwise using the window's
 * content FrameLayout.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

public class SnackbarFactory {
	public static Snackbar makeSnackbar(Activity activity, int textRes) {
		// A null activity fails here with NullPointerException.
		Objects.requireNonNull(activity);
		View view = activity.findViewById(android.R.id.content);

		CharSequence text = view.getResources().getText(textRes);
		// Walk up from the content view to a CoordinatorLayout or the window's content frame.
		ViewGroup parentGroup = null;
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

				// Another FrameLayout is kept as a fallback while the walk goes on, so a
				// CoordinatorLayout higher up can still replace it.
				parentGroup = (ViewGroup) view;
			}
			ViewParent parent = view.getParent();
			if (parent instanceof View) {
				view = (View) parent;
			} else {
				view = null;
			}
			if (view == null) {
				break;
			}
		}

		if (parentGroup == null) {
			// Thrown only when no CoordinatorLayout or FrameLayout lies on the path to the root.
			throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
		}

		// 10000 is passed as a duration in milliseconds instead of a LENGTH_ constant.
		return Snackbar.make(parentGroup, text, 10000);
	}
}
