/*
 * Reads the hint count from the "zhuanjia_isopen" preference and stores the lowered count back. It
 * marks the button for correctAnswer, then ends or advances the PK exactly as a right answer does.
 * When no hints remain, it plays sound 6 and shows a short toast instead.
 */
package com.cylelia.yizhandaodi;

import android.view.View;
import android.widget.Toast;
import com.cylelia.yizhandaodi.common.GameState;

/**
 * Spends one stored hint to mark the correct answer and then goes on as if it had been chosen.
 * Like the answer listeners, it counts the question.
 */
class PkExpertHintListener implements View.OnClickListener {
	
	final PkActivity activity;
	
	PkExpertHintListener(PkActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
			// A missing preference counts as 5 hints, so a first use stores 4, and a stored count
			// of 0 takes the else branch.
			int expertCount = activity.settings.getInt("zhuanjia_isopen", 5);
			if(expertCount>=1){
	    		// 播放声音
    			if(activity.settings.getInt("sound_isopen",1)==1){
    				YizhandaodiActivity.soundPlayer.play(1, 0);
    			}
    			expertCount = expertCount-1;
    			activity.settings.edit().putInt("zhuanjia_isopen", expertCount).commit();
    			// The label reads the preference again after commit, so it shows the lowered
    			// count. For example, after a first use from the default it shows 4.
    			activity.expertButton.setText(String.valueOf(activity.settings.getInt("zhuanjia_isopen", 5)));
	    		GameState.questionCount++;
	    		PkActivity.leftTimeSound.stop();
	    		// If correctAnswer is none of "A" to "D", no button is marked, but the round still
	    		// advances below.
	    		if (activity.correctAnswer.equals("A")) {
	    			
	    			activity.answerAButton.setBackgroundResource(R.drawable.pk_button_right);	
	    		} else if(activity.correctAnswer.equals("B")){
	    			activity.answerBButton.setBackgroundResource(R.drawable.pk_button_right);	
				} else if(activity.correctAnswer.equals("C")){
	    			activity.answerCButton.setBackgroundResource(R.drawable.pk_button_right);	
				} else if(activity.correctAnswer.equals("D")){
	    			activity.answerDButton.setBackgroundResource(R.drawable.pk_button_right);	
				}
	    		if (activity.createCount >= activity.answerCount) {
	    			activity.showResult();
	    		}else{
	    			activity.createCount++;
	    			new Thread(new PkDelayNextRunnable(activity)).start();
	    		}
	    		activity.answerAButton.setClickable(false);
	    		activity.answerBButton.setClickable(false);
	    		activity.answerCButton.setClickable(false);
	    		activity.answerDButton.setClickable(false);
	    		activity.expertButton.setClickable(false);
	    	}else{
	    		// 播放声音
    			if(activity.settings.getInt("sound_isopen",1)==1){
    				YizhandaodiActivity.soundPlayer.play(6, 0);
    			}
    			// With no hints left, the buttons stay clickable and questionCount is unchanged,
    			// so the question can still be answered.
    			Toast.makeText(activity, "免答道具不足，请到商店补充", Toast.LENGTH_SHORT).show();
	    	}
    }	 
}
