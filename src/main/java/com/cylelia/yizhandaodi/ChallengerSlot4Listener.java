/*
 * Holds a ChallengerActivity reference, and its empty onClick ignores every tap it receives.
 */
package com.cylelia.yizhandaodi;

import android.view.View;

class ChallengerSlot4Listener implements View.OnClickListener {
	final ChallengerActivity activity;
	ChallengerSlot4Listener(ChallengerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
    }	
}
