/*
 * Turns the what codes sent by the delay runnables into PK steps on the thread it was created on.
 * Code 0 counts a question and a round, then shows the left round with the left frame. Code 1
 * opens the result dialog, 2 shows the right round with the right frame, 3 opens the stage dialog,
 * and other codes are ignored.
 */
package com.cylelia.yizhandaodi;

import android.os.Handler;
import android.os.Message;
import com.cylelia.yizhandaodi.common.GameState;

class PkMessageHandler extends Handler {

	final PkActivity activity;

	PkMessageHandler(PkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				GameState.questionCount++;
				activity.createCount++;
	        	activity.showLeftRound();
				// Background resource 0 clears the frame, so only one side shows pkpage_frame_bg
				// at a time.
				activity.rightLayout.setBackgroundResource(0);
				activity.leftLayout.setBackgroundResource(R.drawable.pkpage_frame_bg);
	        	break;
	        case 1:
				activity.showResultDialog(activity.stageKey);
	        	break;
	        case 2:
	        	activity.showRightRound();
				activity.rightLayout.setBackgroundResource(R.drawable.pkpage_frame_bg);
				activity.leftLayout.setBackgroundResource(0);
	        	break;
	        case 3:
	        	activity.showStageDialog();
	        	break;
	        default:
	        	break;
		}
		
	}
}
