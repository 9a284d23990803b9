/*
 * Spends one coin to raise the zhuanjia_isopen counter by one. If pointCount is below 1 it shows a
 * not-enough-coins toast instead. In both cases the counter view is then redrawn from the saved
 * preference.
 */
package com.cylelia.yizhandaodi;

import android.view.View;
import android.widget.Toast;

class ShopExpertClickListener implements View.OnClickListener
{
    final ShopActivity activity;
    
    ShopExpertClickListener(ShopActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
		if(activity.prefs.getInt("sound_isopen", 1) == 1)
        	YizhandaodiActivity.soundPlayer.play(5, 0); 
    	if(activity.pointCount >= 1)
    	{
    		// An absent counter starts at 5, so the first purchase on a fresh install stores 6.
    		int zhuanjiaNum = activity.prefs.getInt("zhuanjia_isopen", 5);
    		zhuanjiaNum ++;
    		activity.prefs.edit().putInt("zhuanjia_isopen", zhuanjiaNum).commit();
    		activity.redeemPoints(1);
    	}
    	else
    		Toast.makeText(activity, "金币不足请先获取金币", Toast.LENGTH_SHORT).show();
    	// Runs in both branches and reads the stored value rather than the local variable, so a
    	// failed purchase still shows the current count.
    	activity.zhuanjiaCountView.setText(String.valueOf(activity.prefs.getInt("zhuanjia_isopen", 5)));
    }
}
