/*
 * Reacts to the end of the stage 7 press animation. It plays sound 5 if sound_isopen is 1, then
 * tests stage6_open. A value of 1 starts ChallengerActivity with stagekey 7 and finishes the stage
 * screen; any other value calls showSpendDialog with 6.
 */
package com.cylelia.yizhandaodi;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;

class StageSevenAnimationEndListener implements Animation.AnimationListener
{
	final StageSevenClickListener clickListener;
	
	StageSevenAnimationEndListener(StageSevenClickListener listener)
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
		// stage6_open is absent on a fresh install and reads as 0, so stage 7 starts locked until
		// the flag is set to 1, for example by the unlock-all purchase.
		if(clickListener.activity.settings.getInt("stage6_open", 0) == 1)
		{
            Intent intent = new Intent(clickListener.activity,ChallengerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("stagekey", 7);
                intent.putExtras(bundle);
	        // 跳转界面
            clickListener.activity.startActivity(intent);
            clickListener.activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	        clickListener.activity.finish();
		}
		else
		    clickListener.activity.showSpendDialog(clickListener.activity, 6);
	}

	public void onAnimationRepeat(Animation animation)
	{
	}
}
