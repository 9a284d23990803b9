/*
 * Stores the ChallengerActivity it is given. Its onClick is empty, so a tap has no effect.
 */
package com.cylelia.yizhandaodi;

import android.view.View;

class ChallengerSlot2Listener implements View.OnClickListener {
	final ChallengerActivity activity;
	ChallengerSlot2Listener(ChallengerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
    }
}
