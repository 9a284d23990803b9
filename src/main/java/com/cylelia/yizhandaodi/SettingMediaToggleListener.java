/*
 * Flips the media_isopen preference between 1 and 0 on each click and swaps the media button image
 * to set_off or set_on to match. Sound 5 plays first when sound_isopen is 1.
 */
package com.cylelia.yizhandaodi;

import android.view.View;

class SettingMediaToggleListener implements View.OnClickListener
{
    final SettingActivity activity;
    
    SettingMediaToggleListener(SettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if(activity.prefs.getInt("sound_isopen", 1) == 1)
            YizhandaodiActivity.soundPlayer.play(5, 0);
		// A missing key reads as 1. On first run the first click therefore shows set_off and
		// stores 0, and the next click restores set_on and 1.
		if (activity.prefs.getInt("media_isopen", 1) == 1) 
		{
			activity.mediaButton.setBackgroundResource(R.drawable.set_off);
			activity.prefs.edit().putInt("media_isopen", 0).commit();
		} 
		else 
		{
			activity.mediaButton.setBackgroundResource(R.drawable.set_on);
			activity.prefs.edit().putInt("media_isopen", 1).commit();
		}
    }
}
