/*
 * Opens ShopActivity from the main screen with a zoom transition. Sound 5 plays first when
 * sound_isopen is 1, and an absent preference counts as 1, so a fresh install plays it.
 */
package com.cylelia.yizhandaodi;

import android.content.Intent;
import android.view.View;

class MainShopClickListener implements View.OnClickListener 
{	
	    final YizhandaodiActivity activity;
	    
	    MainShopClickListener(YizhandaodiActivity activity)
	    {
	        this.activity = activity;
	    }

		@Override
		public void onClick(View v)
		{	
		    	// Reads the current flag each time rather than caching it, so the setting screen's
		    	// toggle takes effect here at once.
		    	if(activity.prefs.getInt("sound_isopen",1) == 1)
	            	YizhandaodiActivity.soundPlayer.play(5, 0);
		        Intent intent = new Intent(activity,ShopActivity.class);
		        activity.startActivity(intent);
		        // Placed directly after startActivity so the platform uses these enter and exit
		        // animations for the shop.
		        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		}
}
