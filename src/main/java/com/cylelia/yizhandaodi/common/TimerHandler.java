/*
 * Drives a CountdownTimer from the main message queue: each message 1 subtracts one interval, then
 * reports a tick, schedules one shorter last wait, or finishes.
 */
package com.cylelia.yizhandaodi.common;

import android.os.Handler;
import android.os.Message;

class TimerHandler extends Handler 
{
	final CountdownTimer timer;

	TimerHandler(CountdownTimer theTimer)
	{
		timer = theTimer;
	}

	public void handleMessage(Message msg) 
	{
		// Locks the same monitor as start, so a restart cannot interleave with a tick.
		synchronized( timer ) {
			if( msg.what == 1 ) {
				timer.remainingTime = timer.remainingTime - timer.interval;
				if( timer.remainingTime <= 0 ) {
					timer.onFinish(); 
				} else if( timer.remainingTime < timer.interval ) {
					sendMessageDelayed(obtainMessage(1),timer.remainingTime);
				} else {        
					timer.onTick( timer.remainingTime, (int) (100*(timer.totalTime - timer.remainingTime)/timer.totalTime));
					sendMessageDelayed(obtainMessage(1),timer.interval);        
				}
			}
		}
	}
}
