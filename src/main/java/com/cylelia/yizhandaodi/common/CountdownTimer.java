package com.cylelia.yizhandaodi.common;

import android.os.Handler;
import android.os.Message;

/////////////////////////////////////////
//
//          CountdownTimer
//
/////////////////////////////////////////

public abstract class CountdownTimer {

	final long interval;
	long remainingTime;
	long totalTime;
	/**
	 * The handler is created with the object, so it binds to the Looper of the thread that
	 * constructs the timer.
	 */
	private Handler handler = new TimerHandler(this);

	/** 
	 * Schedule a countdown until a time in the future, with 
	 * regular notifications on intervals along the way. 
	 * @param totalTime The TOTAL time -- The time line 
	 *                  from which we will draw down. 
	 * @param interval The interval of tick-time, at which to 
	 *                 notify the caller.  It is 
	 *                 called at a regular interval until the 
	 *                 totalTime is reached, whereupon onFinish() 
	 *                 is called and no more calls are made. 
	 */
	public CountdownTimer( long totalTime, long interval ) { 
		this.totalTime = totalTime; 
		this.interval= interval;    // milli-seconds 
		this.remainingTime = totalTime; // milli-seconds 
	} 

	/** 
	 * start schedule. 
	 */
	public final synchronized CountdownTimer start() {      
		// A timer with no time left finishes at once and schedules nothing.
		if( remainingTime <= 0 ) {
			onFinish(); 
		} else {
			// The first tick comes one interval after start, not at start.
			Message msg = handler.obtainMessage(1);
			handler.sendMessageDelayed(msg, interval);     
		}
		return this;
	}

	/**
	 * This only removes the pending message. remainingTime is kept, so calling start again
	 * resumes from where it stopped.
	 */
	public final void stop()
	{
		handler.removeMessages(1);
	}

	/** 
	 * Callback fired on regular basis as a tick along timeline 
	 * 
	 * @param remainingTime The amount of time remaining in tick-time 
	 * @param percentComplete The percentage complete of the total time-line 
	 */ 
	public abstract void onTick( long remainingTime, int percentComplete ); 

	/** 
	 * Callback fired when countdown timeline is finished.  
	 */
	public abstract void onFinish();

	/**
	 * Remove the pending handler messages.
	 */
	public final void cancel() {
		// This does the same as stop. onFinish is not called.
		handler.removeMessages(1);
	}
}
