/*
 * Closes the dialog it was built with when its view is clicked; the exit dialog uses it for
 * cancel.
 */
package com.cylelia.yizhandaodi.common.dialog;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {

	private final Dialog dialog;

	DismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
