/*
 * On click, moves the stage page stored under stage_main forward by one after an optional sound,
 * then redraws through showStage and updates the arrow buttons.
 */
package com.cylelia.yizhandaodi;

import android.view.View;

class NextStageListener implements View.OnClickListener {
	
	//持有一个外部对象的引用
	final SatgeActivity activity;

	NextStageListener(SatgeActivity activity){
	   this.activity = activity;
	}

	public void onClick(View v) {
		//如果开启了音乐，则播放音效
   		if (activity.settings.getInt("sound_isopen", 1) == 1){
   		   YizhandaodiActivity.soundPlayer.play(5, 0);
   		}
   		
   		int currentStage = activity.settings.getInt("stage_main",0);
		
		activity.settings
		.edit()
		.putInt("stage_main",currentStage + 1)
		.commit();
		
		//刷新界面显示当前这一页
		activity.showStage();
		
		activity.previousButton.setVisibility(View.VISIBLE);
		
		// Page 2 is treated as the last, so a step from 1 to 2 hides next.
		if(activity.settings.getInt("stage_main",0) == 2)
			activity.nextButton.setVisibility(View.INVISIBLE);
		
	}
}
