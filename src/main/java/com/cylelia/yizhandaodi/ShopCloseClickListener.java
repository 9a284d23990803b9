/*
 * Closes the shop screen when the close button is pressed. If sound_isopen is 1 (the default) it
 * plays sound 5 first, then finishes the activity.
 */
package com.cylelia.yizhandaodi;

import android.view.View;

class ShopCloseClickListener implements View.OnClickListener
{
    final ShopActivity activity;
    
    ShopCloseClickListener(ShopActivity activity)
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
