/*
 * Runs once the stage 9 press animation stops. When sound_isopen is 1 it plays sound 5. It then
 * opens ChallengerActivity with stagekey 9 and finishes the stage screen if stage8_open is 1;
 * otherwise it shows the spend dialog for 8.
 */
package com.cylelia.yizhandaodi;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;

class StageNineAnimationEndListener implements Animation.AnimationListener
{
	final StageNineClickListener clickListener;
	
	StageNineAnimationEndListener(StageNineClickListener listener)
	{
		clickListener = listener;
	}
	
	public void onAnimationStart(Animation animation)
	{
		
    }

	public void onAnimationEnd(Animation animation)
	{
		if(clickListener.activity.settings.getInt("sound_isopen", 1) == 1)
            YizhandaodiActivity.soundPlayer.play(5, 0);
		// Default 0 means stage 9 is locked on a fresh install; the unlock-all purchase is one
		// path that stores 1.
		if(clickListener.activity.settings.getInt("stage8_open", 0) == 1)
		{
            Intent intent = new Intent(clickListener.activity,ChallengerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("stagekey", 9);
                intent.putExtras(bundle);
	        // 跳转界面
            clickListener.activity.startActivity(intent);
            clickListener.activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	        clickListener.activity.finish();
		}
		else
		    clickListener.activity.showSpendDialog(clickListener.activity, 8);
	}

	public void onAnimationRepeat(Animation animation)
	{
	}

}
