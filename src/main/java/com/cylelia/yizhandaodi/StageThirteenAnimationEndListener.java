/*
 * When the stage-thirteen button's animation ends, plays a sound if enabled. If stage12_open is 1,
 * it launches ChallengerActivity with stagekey 13, applies the zoom transition and finishes the
 * stage screen. If not, it calls showSpendDialog with 12.
 */
package com.cylelia.yizhandaodi;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;

class StageThirteenAnimationEndListener implements Animation.AnimationListener{
	
	//持有一个外部对象的引用
	final StageThirteenClickListener listener;

	StageThirteenAnimationEndListener(StageThirteenClickListener listener){
	   this.listener = listener;
	}
	
	public void onAnimationEnd(Animation animation) {
		
		Intent intent;
		Bundle bundle;
		
		//如果开启了音乐，则播放音效
   		if (listener.activity.settings.getInt("sound_isopen", 1) == 1){
   		   // sound_isopen falls back to 1, so the sound is on unless a different value was saved.
   		   YizhandaodiActivity.soundPlayer.play(5, 0);			
   		}
		
   		// stage12_open falls back to 0, and UnlockStageListener writes 1 for it when stage 12 is
   		// unlocked; until then this branch shows the spend dialog.
   		if(listener.activity.settings.getInt("stage12_open", 0) == 1){
  	      intent = new Intent(listener.activity, ChallengerActivity.class);
  		  bundle = new Bundle();
  		  bundle.putInt("stagekey", 13);
  		  intent.putExtras(bundle);
  		  listener.activity.startActivity(intent);
   		  
  		  //橡皮效果
  		  listener.activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
  		
  		  //结束关卡选择页面
  		  listener.activity.finish();
  		}
  		else{
  			listener.activity.showSpendDialog(listener.activity, 12);
  		}
 	}

	public void onAnimationRepeat(Animation animation) {}

	public void onAnimationStart(Animation animation) {}
}
