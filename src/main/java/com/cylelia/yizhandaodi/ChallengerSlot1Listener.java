/*
 * Holds its ChallengerActivity reference only. The click handler body is empty, so taps are
 * ignored.
 */
package com.cylelia.yizhandaodi;

import android.view.View;

class ChallengerSlot1Listener implements View.OnClickListener {
	final ChallengerActivity activity;

	
	ChallengerSlot1Listener(ChallengerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
    }	
}
