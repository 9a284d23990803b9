/*
 * Unlocks everything for 20 coins. It sets duizhang_isopen to 1, shows the shop_open image on that
 * button, redeems 20 points, and writes stage1_open through stage14_open as 1. Below 20 coins it
 * only shows a toast saying coins are short, and nothing is written. Sound 5 plays first when
 * sound_isopen is 1.
 */
package com.cylelia.yizhandaodi;

import android.view.View;
import android.widget.Toast;

class ShopUnlockAllClickListener implements View.OnClickListener
{
    final ShopActivity activity;
    
    ShopUnlockAllClickListener(ShopActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if(activity.prefs.getInt("sound_isopen", 1) == 1)
            YizhandaodiActivity.soundPlayer.play(5, 0);
        // The test is inclusive: with pointCount exactly 20 the purchase goes through, while 19 is
        // refused.
        if(activity.pointCount >= 20)
        {
            activity.prefs.edit().putInt("duizhang_isopen", 1).commit();
            activity.duizhangButton.setBackgroundResource(R.drawable.shop_open);
            activity.redeemPoints(20);
            Toast.makeText(activity, "开启成功", Toast.LENGTH_SHORT).show();
            // Each stage's end-of-animation listener for stage N+1 tests stageN_open. These
            // fourteen flags therefore open the gates for stages 2 to 15, and stage 1 has no gate.
            activity.prefs.edit().putInt("stage1_open", 1).commit();
            activity.prefs.edit().putInt("stage2_open", 1).commit();
            activity.prefs.edit().putInt("stage3_open", 1).commit();
            activity.prefs.edit().putInt("stage4_open", 1).commit();
            activity.prefs.edit().putInt("stage5_open", 1).commit();
            activity.prefs.edit().putInt("stage6_open", 1).commit();
            activity.prefs.edit().putInt("stage7_open", 1).commit();
            activity.prefs.edit().putInt("stage8_open", 1).commit();
            activity.prefs.edit().putInt("stage9_open", 1).commit();
            activity.prefs.edit().putInt("stage10_open", 1).commit();
            activity.prefs.edit().putInt("stage11_open", 1).commit();
            activity.prefs.edit().putInt("stage12_open", 1).commit();
            activity.prefs.edit().putInt("stage13_open", 1).commit();
            activity.prefs.edit().putInt("stage14_open", 1).commit();
        }
        else
        	Toast.makeText(activity, "金币不足请先获取金币", Toast.LENGTH_SHORT).show();
    }
}
