/*
 * Closes the dialog it was built with when its view is clicked; the stored stage activity is kept
 * but not used by the click.
 */
package com.cylelia.yizhandaodi;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	//持有一个外部对象的引用
	final SatgeActivity activity;
	
    //关闭窗口对象
	private final Dialog dialog;
	
	DismissDialogListener(SatgeActivity activity, Dialog dialog){
	   this.activity = activity;
       this.dialog = dialog;	
	}

	public void onClick(View v) {
	   this.dialog.dismiss();
	}
}
