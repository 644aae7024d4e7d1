/*
 * Negative-button handler for the delete dialog that only dismisses it; the adapter argument is
 * not kept.
 */
package app.ui.adapters;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnClickListener{

		public DismissListener(AudioAdapter adapter) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
