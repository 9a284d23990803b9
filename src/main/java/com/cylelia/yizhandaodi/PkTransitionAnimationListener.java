/*
 * Decides what follows once the transition animation ends, based on the shared GameState.score. At
 * 10 or more it plays sound 1 if enabled and shows the stage dialog. Otherwise it dismisses the
 * given dialog and reopens ChallengerActivity with the stored stage key, finishing this PK screen.
 */
package com.cylelia.yizhandaodi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import com.cylelia.yizhandaodi.common.GameState;

class PkTransitionAnimationListener implements Animation.AnimationListener {

	final PkActivity activity;
	
	private final Dialog dialog;
	private final int stageKey;
	
	PkTransitionAnimationListener(PkActivity activity, Dialog dialog, int stageKey){
		this.activity = activity;
		this.dialog = dialog;
		this.stageKey = stageKey;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
		// A score of 9 returns to the challenger screen, while 10 shows the stage dialog and
		// leaves the given dialog undismissed.
		if(GameState.score>=10){
			// 播放声音
			if(activity.settings.getInt("sound_isopen",1)==1){
				YizhandaodiActivity.soundPlayer.play(1, 0);
			}
			activity.showStageDialog();
		}else{
			dialog.dismiss();
			Intent nextIntent = new Intent(activity,
					ChallengerActivity.class);
			Bundle nextBundle = new Bundle();
			nextBundle.putInt("stagekey",
					this.stageKey);
			nextIntent.putExtras(nextBundle);
			activity.startActivity(nextIntent);
			activity.overridePendingTransition(
					R.anim.zoomin,
					R.anim.zoomout);
			activity.finish();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
