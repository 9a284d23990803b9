/*
 * Handles a tap on answer B. It counts the question and stops the countdown sound, then checks "B"
 * against correctAnswer. When right, it either ends the PK through showResult or raises
 * createCount and, after 800 ms, sends message 2 for the next round. When wrong, it sends message
 * 3 after the same delay so the stage dialog opens.
 */
package com.cylelia.yizhandaodi;

import android.view.View;
import com.cylelia.yizhandaodi.common.GameState;

class PkAnswerBListener implements View.OnClickListener {
	final PkActivity activity;
	
	PkAnswerBListener(PkActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		GameState.questionCount++;
		PkActivity.leftTimeSound.stop();
		if (activity.correctAnswer.equals("B")) {
			
			// 播放声音
			if(activity.settings.getInt("sound_isopen",1)==1){
				YizhandaodiActivity.soundPlayer.play(1, 0);
			}
			activity.answerBButton.setBackgroundResource(R.drawable.pk_button_right);
			// With answerCount 3, createCount 3 ends the PK here, while createCount 2 is raised to
			// 3 and the next round is queued.
			if (activity.createCount >= activity.answerCount) {
				activity.showResult();
			}else{
				activity.createCount++;
				new Thread(new PkDelayNextRunnable(activity)).start();
			}
		} else {
			// 播放声音
			if(activity.settings.getInt("sound_isopen",1)==1){
				YizhandaodiActivity.soundPlayer.play(2, 0);
			}
			activity.answerBButton.setBackgroundResource(R.drawable.pk_button_wrong);
			new Thread(new PkDelayWrongRunnable(activity)).start();
		}
		// All four buttons and the hint button are disabled so a second tap cannot answer the
		// same question again.
		activity.answerAButton.setClickable(false);
		activity.answerBButton.setClickable(false);
		activity.answerCButton.setClickable(false);
		activity.answerDButton.setClickable(false);
		activity.expertButton.setClickable(false);
    }
}
