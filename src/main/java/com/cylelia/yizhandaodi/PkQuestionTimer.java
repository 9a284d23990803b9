/*
 * Shows the seconds left on secondTimerText and acts when 15 seconds remain. At that point, once
 * createCount has reached answerCount, it counts a wrong question, highlights it, stops rightTimer
 * and queues the result dialog. Otherwise it highlights the correct answer and queues message 0
 * for the next left round.
 */
package com.cylelia.yizhandaodi;

import com.cylelia.yizhandaodi.common.CountdownTimer;
import com.cylelia.yizhandaodi.common.GameState;

class PkQuestionTimer extends CountdownTimer {
	final PkActivity activity;
	
	PkQuestionTimer(PkActivity activity,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
			if (activity.createCount >= activity.answerCount) {
				activity.rightTimer.stop();
			} else {
				activity.createCount++;
			}
	}

	@Override
	public void onTick(long millisUntilFinished,int percent) {
		// Integer division truncates: 15999 ms becomes 15. So every tick that falls within that
		// second takes the branch below.
		millisUntilFinished = millisUntilFinished / 1000;
		
		activity.secondTimerText.setText(String.valueOf(millisUntilFinished));
		
		if (millisUntilFinished == 15) {

			PkActivity.rightTimeSound.stop();
			if (activity.createCount >= activity.answerCount) {
				//回答错误
				GameState.questionCount++;
				activity.highlightWrong();
				new Thread(new PkDelayShowRunnable(activity)).start();
				activity.rightTimer.stop();
			} else {
				activity.highlightCorrect();
				new Thread(new PkDelayRoundRunnable(activity)).start();
			}
		}
	}
}
