/*
 * Keeps a ChallengerActivity reference. Its onClick is empty, so tapping does nothing.
 */
package com.cylelia.yizhandaodi;

import android.view.View;

class ChallengerSlot9Listener implements View.OnClickListener {
	final ChallengerActivity activity;
	ChallengerSlot9Listener(ChallengerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
    }	
}
