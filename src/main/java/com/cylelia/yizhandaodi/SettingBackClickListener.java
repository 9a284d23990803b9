/*
 * Closes the settings screen when the back button is pressed. When sound_isopen is 1, which is
 * also its default, it plays sound 5 first, and finish() then returns to the screen below.
 */
package com.cylelia.yizhandaodi;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener
{
    final SettingActivity activity;
    
    SettingBackClickListener(SettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
    	if(activity.prefs.getInt("sound_isopen", 1) == 1)
            YizhandaodiActivity.soundPlayer.play(5, 0);
        activity.finish();
    }
}
