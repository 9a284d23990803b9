/*
 * Flips sound_isopen between 1 and 0 on each click and swaps the sound button image to match. An
 * absent key is treated as 1 (on).
 */
package com.cylelia.yizhandaodi;

import android.view.View;

class SettingSoundToggleListener implements View.OnClickListener
{
    final SettingActivity activity;
    
    SettingSoundToggleListener(SettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The click sound is checked before the flag is flipped. Turning sound off therefore still
        // plays it once, while turning it back on is silent.
        if(activity.prefs.getInt("sound_isopen", 1) == 1)
            YizhandaodiActivity.soundPlayer.play(5, 0);
		if (activity.prefs.getInt("sound_isopen", 1) == 1) 
		{
			activity.soundButton.setBackgroundResource(R.drawable.set_off);
			activity.prefs.edit().putInt("sound_isopen", 0).commit();
		} 
		else 
		{
			activity.soundButton.setBackgroundResource(R.drawable.set_on);
			activity.prefs.edit().putInt("sound_isopen", 1).commit();
		}
    }
}
