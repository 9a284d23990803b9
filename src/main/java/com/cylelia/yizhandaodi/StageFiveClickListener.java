/*
 * Attaches a new StageFiveAnimationEndListener to the game_button animation and plays it on the
 * stage 5 button. The stage 4 unlock test and any navigation therefore happen only after the press
 * effect completes.
 */
package com.cylelia.yizhandaodi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class StageFiveClickListener implements View.OnClickListener
{
    final SatgeActivity activity;
    
    StageFiveClickListener(SatgeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Animation mAnimation = AnimationUtils.loadAnimation(activity, R.anim.game_button);
        
        // Reverse repeat mode changes nothing unless the loaded animation repeats.
        mAnimation.setRepeatMode(Animation.REVERSE);// 设置反方向执行
        mAnimation.setAnimationListener(new StageFiveAnimationEndListener(this));
        activity.stage5Button.startAnimation(mAnimation);
        mAnimation.start();
    }
}
