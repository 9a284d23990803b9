/*
 * On tap, plays sound 5 if "sound_isopen" is 1, which is the default. It then opens SatgeActivity
 * with the zoom transition. This activity is not finished here, so it stays in the back stack.
 */
package com.cylelia.yizhandaodi;

import android.content.Intent;
import android.view.View;

class StageStartListener implements View.OnClickListener{
	final YizhandaodiActivity activity;
	
	StageStartListener(YizhandaodiActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
    	if (activity.prefs.getInt("sound_isopen",1)==1){
			YizhandaodiActivity.soundPlayer.play(5, 0);
		}
    	Intent homeIntent =new Intent(activity,SatgeActivity.class);
        activity.startActivity(homeIntent);
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }	
}
