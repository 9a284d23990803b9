/*
 * Runs when the stage-eleven button's click animation ends and plays a sound if enabled. If
 * stage10_open is 1, it starts ChallengerActivity with stagekey 11 under the zoom transition and
 * finishes the stage screen. Otherwise it calls showSpendDialog with 10.
 */
package com.cylelia.yizhandaodi;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;

class StageElevenAnimationEndListener implements Animation.AnimationListener{
	
	//持有一个外部对象的引用
	final StageElevenClickListener listener;

	StageElevenAnimationEndListener(StageElevenClickListener listener){
	   this.listener = listener;
	}
	
	public void onAnimationEnd(Animation animation) {
		
		Intent intent;
		Bundle bundle;
		
		//如果开启了音乐，则播放音效
   		if (listener.activity.settings.getInt("sound_isopen", 1) == 1){
   		   // sound_isopen defaults to 1, so the sound plays until some other value is stored.
   		   YizhandaodiActivity.soundPlayer.play(5, 0);			
   		}
		
   		// stage10_open defaults to 0, so stage 11 stays locked until UnlockStageListener stores 1
   		// for stage 10.
   		if(listener.activity.settings.getInt("stage10_open", 0) == 1){
  	      intent = new Intent(listener.activity, ChallengerActivity.class);
  		  bundle = new Bundle();
  		  bundle.putInt("stagekey", 11);
  		  intent.putExtras(bundle);
  		  listener.activity.startActivity(intent);
   		  
  		  //橡皮效果
  		  listener.activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
  		
  		  //结束关卡选择页面
  		  listener.activity.finish();
  		}
  		else{
  			listener.activity.showSpendDialog(listener.activity, 10);
  		}
 	}

	public void onAnimationRepeat(Animation animation) {}

	public void onAnimationStart(Animation animation) {}
}
