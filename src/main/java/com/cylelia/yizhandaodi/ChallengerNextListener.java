/*
 * Handles the tap that moves from the challenger screen into a PK round. It reads the slot number
 * stored at the shown position of the shared GameState.challengers list, hides that slot's image,
 * resets its background and removes the entry. It then opens PkActivity with the stage key, the
 * selected challenger and the answer count for the current score. Finally it raises
 * GameState.score and finishes the activity. Each list entry holds a slot number from 1 to 10, and
 * each number maps to one image and layout pair on ChallengerActivity.
 */
package com.cylelia.yizhandaodi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.cylelia.yizhandaodi.common.GameState;

class ChallengerNextListener implements View.OnClickListener {
	final ChallengerActivity activity;
	
	ChallengerNextListener(ChallengerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
    	// The position read from GameState.challengers is lastIndex-1, the entry shown last. After a
    	// full pass and the idle step lastIndex is 0 while the last entry is still shown, so 0
    	// counts as the list size. For example, 3 reads position 2, and 0 with ten entries reads
    	// position 9.
    	if(activity.lastIndex==0){
    		activity.lastIndex = GameState.challengers.size();
    	}
    	// After the block above, lastIndex is 0 here only if GameState.challengers was empty,
    	// because size() then gave 0. Any other value takes this branch.
    	if(activity.lastIndex!=0){
        	// Pending handler messages with code 0 are dropped before the slot is cleared, so none
        	// of them runs after this tap.
        	activity.handler.removeMessages(0);
        	//移除正在显示的挑战者
    		if(GameState.challengers.get(activity.lastIndex-1)==1){
    			activity.challengerImage1.setVisibility(View.GONE);
    			activity.challengerLayout1.setBackgroundResource(R.drawable.challengerbg);
    			// The entry is taken out of GameState.challengers only after its slot view is reset.
    			GameState.challengers.remove(activity.lastIndex-1);
    		}else if(GameState.challengers.get(activity.lastIndex-1)==2){
    			activity.challengerImage2.setVisibility(View.GONE);
    			activity.challengerLayout2.setBackgroundResource(R.drawable.challengerbg);
    			GameState.challengers.remove(activity.lastIndex-1);
    		}else if(GameState.challengers.get(activity.lastIndex-1)==3){
    			activity.challengerImage3.setVisibility(View.GONE);
    			activity.challengerLayout3.setBackgroundResource(R.drawable.challengerbg);
    			GameState.challengers.remove(activity.lastIndex-1);
    		}else if(GameState.challengers.get(activity.lastIndex-1)==4){
    			activity.challengerImage4.setVisibility(View.GONE);
    			activity.challengerLayout4.setBackgroundResource(R.drawable.challengerbg);
    			GameState.challengers.remove(activity.lastIndex-1);
    		}else if(GameState.challengers.get(activity.lastIndex-1)==5){
    			activity.challengerImage5.setVisibility(View.GONE);
    			activity.challengerLayout5.setBackgroundResource(R.drawable.challengerbg);
    			GameState.challengers.remove(activity.lastIndex-1);
    		}else if(GameState.challengers.get(activity.lastIndex-1)==6){
    			activity.challengerImage6.setVisibility(View.GONE);
    			activity.challengerLayout6.setBackgroundResource(R.drawable.challengerbg);
    			GameState.challengers.remove(activity.lastIndex-1);
    		}else if(GameState.challengers.get(activity.lastIndex-1)==7){
    			activity.challengerImage7.setVisibility(View.GONE);
    			activity.challengerLayout7.setBackgroundResource(R.drawable.challengerbg);
    			GameState.challengers.remove(activity.lastIndex-1);
    		}else if(GameState.challengers.get(activity.lastIndex-1)==8){
    			activity.challengerImage8.setVisibility(View.GONE);
    			activity.challengerLayout8.setBackgroundResource(R.drawable.challengerbg);
    			GameState.challengers.remove(activity.lastIndex-1);
    		}else if(GameState.challengers.get(activity.lastIndex-1)==9){
    			activity.challengerImage9.setVisibility(View.GONE);
    			activity.challengerLayout9.setBackgroundResource(R.drawable.challengerbg);
    			GameState.challengers.remove(activity.lastIndex-1);
    		}else if(GameState.challengers.get(activity.lastIndex-1)==10){
    			activity.challengerImage10.setVisibility(View.GONE);
    			activity.challengerLayout10.setBackgroundResource(R.drawable.challengerbg);
    			GameState.challengers.remove(activity.lastIndex-1);
    		}
    		// 播放声音
    		if(activity.prefs.getInt("sound_isopen", 1)==1){
    			YizhandaodiActivity.soundPlayer.play(5, 0);
    		}
    		Intent homeIntent =new Intent(activity,PkActivity.class);
    		Bundle bundle = new Bundle();
    		// The stage key is passed on from the extras this activity was started with.
    		// Bundle.getInt gives 0 if the key is absent, but extras itself must not be null.
    		bundle.putInt("stagekey", activity.extras.getInt("stagekey"));
    		// selectedIndex is passed on under "challenger" exactly as stored on the activity.
    		bundle.putInt("challenger", activity.selectedIndex);
    		// answerCounts is read at the current score before the increment below. With score 0,
    		// the answer count comes from answerCounts.get(0) and score then becomes 1.
    		bundle.putString("answercount", GameState.answerCounts.get(GameState.score).toString());
    		homeIntent.putExtras(bundle);
            activity.startActivity(homeIntent);
            activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            // The score rises only after the answer count for the old score has been put in the
            // bundle. Moving this line above it would shift the lookup by one, for example to
            // answerCounts.get(1) when the score is 0.
            GameState.score++;
    		// Finishing removes the challenger screen from the back stack, so back navigation from
    		// PkActivity does not return to it.
    		activity.finish();
    	}else{
    		// This branch mirrors the one above but reads position lastIndex, which is 0 here,
    		// instead of lastIndex-1. It then opens PkActivity the same way.
    		activity.handler.removeMessages(0);
        	//移除正在显示的挑战者
    		if(GameState.challengers.get(activity.lastIndex)==1){
    			activity.challengerImage1.setVisibility(View.GONE);
    			activity.challengerLayout1.setBackgroundResource(R.drawable.challengerbg);
    			GameState.challengers.remove(activity.lastIndex);
    		}else if(GameState.challengers.get(activity.lastIndex)==2){
    			activity.challengerImage2.setVisibility(View.GONE);
    			activity.challengerLayout2.setBackgroundResource(R.drawable.challengerbg);
    			GameState.challengers.remove(activity.lastIndex);
    		}else if(GameState.challengers.get(activity.lastIndex)==3){
    			activity.challengerImage3.setVisibility(View.GONE);
    			activity.challengerLayout3.setBackgroundResource(R.drawable.challengerbg);
    			GameState.challengers.remove(activity.lastIndex);
    		}else if(GameState.challengers.get(activity.lastIndex)==4){
    			activity.challengerImage4.setVisibility(View.GONE);
    			activity.challengerLayout4.setBackgroundResource(R.drawable.challengerbg);
    			GameState.challengers.remove(activity.lastIndex);
    		}else if(GameState.challengers.get(activity.lastIndex)==5){
    			activity.challengerImage5.setVisibility(View.GONE);
    			activity.challengerLayout5.setBackgroundResource(R.drawable.challengerbg);
    			GameState.challengers.remove(activity.lastIndex);
    		}else if(GameState.challengers.get(activity.lastIndex)==6){
    			activity.challengerImage6.setVisibility(View.GONE);
    			activity.challengerLayout6.setBackgroundResource(R.drawable.challengerbg);
    			GameState.challengers.remove(activity.lastIndex);
    		}else if(GameState.challengers.get(activity.lastIndex)==7){
    			activity.challengerImage7.setVisibility(View.GONE);
    			activity.challengerLayout7.setBackgroundResource(R.drawable.challengerbg);
    			GameState.challengers.remove(activity.lastIndex);
    		}else if(GameState.challengers.get(activity.lastIndex)==8){
    			activity.challengerImage8.setVisibility(View.GONE);
    			activity.challengerLayout8.setBackgroundResource(R.drawable.challengerbg);
    			GameState.challengers.remove(activity.lastIndex);
    		}else if(GameState.challengers.get(activity.lastIndex)==9){
    			activity.challengerImage9.setVisibility(View.GONE);
    			activity.challengerLayout9.setBackgroundResource(R.drawable.challengerbg);
    			GameState.challengers.remove(activity.lastIndex);
    		}else if(GameState.challengers.get(activity.lastIndex)==10){
    			activity.challengerImage10.setVisibility(View.GONE);
    			activity.challengerLayout10.setBackgroundResource(R.drawable.challengerbg);
    			GameState.challengers.remove(activity.lastIndex);
    		}
    		// 播放声音
    		if(activity.prefs.getInt("sound_isopen", 1)==1){
    			YizhandaodiActivity.soundPlayer.play(5, 0);
    		}
    		Intent homeIntent =new Intent(activity,PkActivity.class);
    		Bundle bundle = new Bundle();
    		bundle.putInt("stagekey", activity.extras.getInt("stagekey"));
    		bundle.putInt("challenger", activity.selectedIndex);
    		bundle.putString("answercount", GameState.answerCounts.get(GameState.score).toString());
    		homeIntent.putExtras(bundle);
            activity.startActivity(homeIntent);
            activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            GameState.score++;
    		activity.finish();
    	}
	}
}
