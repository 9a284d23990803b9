/*
 * Loads the game_button animation and runs it on the stage 1 button with a
 * StageOneAnimationEndListener attached. This delays the launch of stage 1 until the press
 * animation completes.
 */
package com.cylelia.yizhandaodi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class StageOneClickListener implements View.OnClickListener
{
    final SatgeActivity activity;
    
    StageOneClickListener(SatgeActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        Animation mAnimation = AnimationUtils.loadAnimation(activity, R.anim.game_button);
        
        // The reverse setting is ignored unless the animation resource repeats.
        mAnimation.setRepeatMode(Animation.REVERSE);// 设置反方向执行
        mAnimation.setAnimationListener(new StageOneAnimationEndListener(this));
        activity.stage1Button.startAnimation(mAnimation);
        mAnimation.start();
    }
}
