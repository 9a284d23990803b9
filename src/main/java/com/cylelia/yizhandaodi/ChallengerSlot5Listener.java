/*
 * Stores the given ChallengerActivity. The onClick body is empty, so a click does nothing at all.
 */
package com.cylelia.yizhandaodi;

import android.view.View;

class ChallengerSlot5Listener implements View.OnClickListener {
	final ChallengerActivity activity;
	
	ChallengerSlot5Listener(ChallengerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
    }	
}
