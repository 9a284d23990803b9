package com.cylelia.yizhandaodi;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	//持有一个外部对象的引用
	final SatgeActivity activity;
	
    //关闭窗口对象
	private final Dialog dialog;
	
	DismissDialogListener(SatgeActivity paramAcivity, Dialog paramDialog){
	   this.activity = paramAcivity;
       this.dialog = paramDialog;	
	}

	/**
	 * Only closes the dialog. Nothing is stored or spent.
	 */
	public void onClick(View v) {
	   this.dialog.dismiss();
	}
}
