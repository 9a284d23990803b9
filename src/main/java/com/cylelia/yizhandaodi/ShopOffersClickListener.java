/*
 * Plays sound 5 when sound_isopen is 1. It then passes the shop activity into an external library
 * call chain.
 */
package com.cylelia.yizhandaodi;

import android.view.View;

class ShopOffersClickListener implements View.OnClickListener
{
    final ShopActivity activity;
    
    ShopOffersClickListener(ShopActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if(activity.prefs.getInt("sound_isopen", 1) == 1)
            YizhandaodiActivity.soundPlayer.play(5, 0);
        //显示免费应用
        com.waps.b.c(activity).f(activity);
    }
}
