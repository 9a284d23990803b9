/*
 * Keeps the ChallengerActivity passed in. Its onClick is empty, so taps change nothing.
 */
package com.cylelia.yizhandaodi;

import android.view.View;

class ChallengerSlot6Listener implements View.OnClickListener {
	final ChallengerActivity activity;
	ChallengerSlot6Listener(ChallengerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
    }	
}
