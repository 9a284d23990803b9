/*
 * Opens SettingActivity from the main screen with a zoom transition. Before that it plays sound 5,
 * but only when the sound_isopen preference is 1; a missing key counts as 1, so sound is on until
 * the player switches it off.
 */
package com.cylelia.yizhandaodi;

import android.content.Intent;
import android.view.View;

class MainSettingClickListener implements View.OnClickListener
{
    final YizhandaodiActivity activity;

    MainSettingClickListener(YizhandaodiActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
		    	// The flag is read on every click, so a change made in settings applies to the
		    	// next press.
		    	if(activity.prefs.getInt("sound_isopen",1) == 1)
	            	YizhandaodiActivity.soundPlayer.play(5, 0);
		        Intent intent = new Intent(activity,SettingActivity.class);
		        activity.startActivity(intent);
		        // Must come right after startActivity so the zoom animations apply to this
		        // transition.
		        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }
}
