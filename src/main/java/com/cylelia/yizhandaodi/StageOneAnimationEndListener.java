/*
 * Once the stage 1 press animation ends, plays sound 5 when sound_isopen is 1. It then opens
 * ChallengerActivity with stagekey 1 and finishes the stage screen. Unlike the other stage
 * listeners it has no stageN_open check and no spend dialog, so stage 1 can be played from a fresh
 * install.
 */
package com.cylelia.yizhandaodi;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;

class StageOneAnimationEndListener implements Animation.AnimationListener
{
	final StageOneClickListener clickListener;
	
	StageOneAnimationEndListener(StageOneClickListener listener)
	{
		clickListener = listener;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		if(clickListener.activity.settings.getInt("sound_isopen", 1) == 1)
            YizhandaodiActivity.soundPlayer.play(5, 0);
        Intent intent = new Intent(clickListener.activity,ChallengerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("stagekey", 1);
            intent.putExtras(bundle);
        // 跳转界面
        clickListener.activity.startActivity(intent);
        clickListener.activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        // Stage selection is finished after the transition is set, so backing out of the challenge
        // does not land on it.
        clickListener.activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}
}
