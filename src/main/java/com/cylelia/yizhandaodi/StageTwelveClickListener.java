/*
 * On click, runs the game_button animation on stage12Button with reverse repeat. It registers
 * StageTwelveAnimationEndListener, which reads stage11_open when the animation ends and either
 * starts stage 12 or shows the spend dialog.
 */
package com.cylelia.yizhandaodi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class StageTwelveClickListener implements View.OnClickListener {
	
	//持有一个外部对象的引用
	final SatgeActivity activity;

	StageTwelveClickListener(SatgeActivity activity){
	   this.activity = activity;
	}

	public void onClick(View v) {

		//动画对象
		Animation animation;
		
		// 按钮点击动画
		animation = AnimationUtils.loadAnimation(activity, R.anim.game_button);
		animation.setRepeatMode(Animation.REVERSE);
		
		animation.setAnimationListener(new StageTwelveAnimationEndListener(this));
		
		activity.stage12Button.startAnimation(animation);
		
		animation.start();
	}
}
