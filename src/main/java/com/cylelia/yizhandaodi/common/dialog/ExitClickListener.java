/*
 * Handles the exit dialog's confirm button by calling ActivityRegistry.finishAll and then
 * dismissing the dialog.
 */
package com.cylelia.yizhandaodi.common.dialog;

import android.app.Dialog;
import android.view.View;

import com.cylelia.yizhandaodi.common.ActivityRegistry;

class ExitClickListener implements android.view.View.OnClickListener {

	private final Dialog dialog;

	ExitClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		ActivityRegistry.finishAll();
		dialog.dismiss();
	}
}
