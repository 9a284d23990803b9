/*
 * Keeps a ChallengerActivity reference. The empty onClick means clicks on this listener do
 * nothing.
 */
package com.cylelia.yizhandaodi;

import android.view.View;

class ChallengerSlot3Listener implements View.OnClickListener {
	final ChallengerActivity activity;
	
	ChallengerSlot3Listener(ChallengerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
    }	
}
