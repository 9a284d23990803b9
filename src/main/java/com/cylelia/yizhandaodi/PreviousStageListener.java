/*
 * On click, moves the stage_main page back by one after an optional sound and redraws it through
 * showStage.
 */
package com.cylelia.yizhandaodi;

import android.view.View;

class PreviousStageListener implements View.OnClickListener {
   
	//持有一个外部对象的引用
	final SatgeActivity activity;

	PreviousStageListener(SatgeActivity activity){
	   this.activity = activity;
	}

	public void onClick(View v) {
		
   		if (activity.settings.getInt("sound_isopen", 1) == 1){
   		   YizhandaodiActivity.soundPlayer.play(5, 0);
   		}
   		
   		int currentStage = activity.settings.getInt("stage_main",0);
		
		activity.settings
		.edit()
		.putInt("stage_main",currentStage - 1)
		.commit();
		
		activity.showStage();
		
		activity.previousButton.setVisibility(View.VISIBLE);
		activity.nextButton.setVisibility(View.VISIBLE);
		
		// Both arrows are made visible first, so leaving page 2 restores next; reaching page 0
		// then hides previous.
		if(activity.settings.getInt("stage_main",0) == 0)
		    activity.previousButton.setVisibility(View.INVISIBLE);
	}
}
