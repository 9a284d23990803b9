/*
 * Holds a ChallengerActivity reference. An empty onClick means every click is ignored.
 */
package com.cylelia.yizhandaodi;

import android.view.View;

class ChallengerSlot7Listener implements View.OnClickListener {
	final ChallengerActivity activity;
	ChallengerSlot7Listener(ChallengerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
    }	
}
