/*
 * Keeps a ChallengerActivity reference, but onClick has an empty body, so a tap does nothing.
 */
package com.cylelia.yizhandaodi;

import android.view.View;

class ChallengerSlot10Listener implements View.OnClickListener {
	final ChallengerActivity activity;
	ChallengerSlot10Listener(ChallengerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
    }	
}
