/*
 * Counts a round down on timerText in whole seconds. When time runs out, it shows 0, stops
 * leftTimer, plays sound 2 if sound is on, disables the four answer buttons and the hint button,
 * and opens the stage dialog.
 */
package com.cylelia.yizhandaodi;

import com.cylelia.yizhandaodi.common.CountdownTimer;

class PkRoundTimer extends CountdownTimer {
	final PkActivity activity;
	
	PkRoundTimer(PkActivity activity,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.timerText.setText("0");
		activity.leftTimer.stop();
		// 播放声音
		if(activity.settings.getInt("sound_isopen",1)==1){
			YizhandaodiActivity.soundPlayer.play(2, 0);
		}
		
		activity.answerAButton.setClickable(false);
		activity.answerBButton.setClickable(false);
		activity.answerCButton.setClickable(false);
		activity.answerDButton.setClickable(false);
		activity.expertButton.setClickable(false);
        
		 activity.showStageDialog();
	}

	@Override
	public void onTick(long millisUntilFinished,int percent) {
		// Whole seconds are shown by truncation. For example, 9500 ms left displays 9, and 999 ms
		// displays 0.
		millisUntilFinished = millisUntilFinished / 1000;	
		activity.timerText.setText(String.valueOf(millisUntilFinished));
	}
}
