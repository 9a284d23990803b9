/*
 * Plays the game_button press animation on the stage 6 button through a fresh
 * StageSixAnimationEndListener. Because of this, the stage 5 unlock test happens only after the
 * animation ends.
 */
package com.cylelia.yizhandaodi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class StageSixClickListener implements View.OnClickListener
{
    final SatgeActivity activity;
    
    StageSixClickListener(SatgeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Animation mAnimation = AnimationUtils.loadAnimation(activity, R.anim.game_button);
        
        // Reverse mode only applies when the animation resource repeats.
        mAnimation.setRepeatMode(Animation.REVERSE);// 设置反方向执行
        mAnimation.setAnimationListener(new StageSixAnimationEndListener(this));
        activity.stage6Button.startAnimation(mAnimation);
        mAnimation.start();
    }
}
