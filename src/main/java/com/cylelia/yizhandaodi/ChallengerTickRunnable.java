/*
 * Drives a repeating tick: each run sends an empty message (what 0) to the activity's handler,
 * then posts itself again 800 ms later.
 */
package com.cylelia.yizhandaodi;

class ChallengerTickRunnable implements Runnable
{
	final ChallengerActivity activity;
	
	ChallengerTickRunnable(ChallengerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.handler.sendEmptyMessage(0);
		activity.handler.postDelayed(this, 800L);
	}
}
