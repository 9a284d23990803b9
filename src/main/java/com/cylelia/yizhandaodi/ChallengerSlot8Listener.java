/*
 * Stores its ChallengerActivity, and its onClick has no body, so nothing happens on tap.
 */
package com.cylelia.yizhandaodi;

import android.view.View;

class ChallengerSlot8Listener implements View.OnClickListener {
	final ChallengerActivity activity;
	ChallengerSlot8Listener(ChallengerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
    }	
}
