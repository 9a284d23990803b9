/*
 * After the stage 15 press animation ends, plays sound 5 when sound_isopen is 1 and then tests
 * stage14_open. A value of 1 starts ChallengerActivity with stagekey 15 and finishes the stage
 * screen. Any other value, including the default 0, calls showSpendDialog with 14.
 */
package com.cylelia.yizhandaodi;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;

/**
 * Navigation for the stage 15 button, run only once its press animation has ended.
 */
class StageFifteenAnimationEndListener implements Animation.AnimationListener
{
	final StageFifteenClickListener clickListener;
	
	StageFifteenAnimationEndListener(StageFifteenClickListener listener)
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
		// Example: stage14_open is still absent and reads 0, so the spend dialog appears with 14.
		// After the shop's unlock-all purchase writes 1, the challenge opens.
		if(clickListener.activity.settings.getInt("stage14_open", 0) == 1)
		{
            Intent intent = new Intent(clickListener.activity,ChallengerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("stagekey", 15);
                intent.putExtras(bundle);
	        // 跳转界面
            clickListener.activity.startActivity(intent);
            clickListener.activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	        // Removes the stage selection screen so it does not sit under the challenge.
	        clickListener.activity.finish();
		}
		else
		    clickListener.activity.showSpendDialog(clickListener.activity, 14);
    }

	public void onAnimationRepeat(Animation animation)
	{
	}

}
