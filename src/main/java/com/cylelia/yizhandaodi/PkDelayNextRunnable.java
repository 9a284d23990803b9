/*
 * Sleeps 800 ms on a new thread, then sends message 2 to PkActivity's handler, which shows the
 * right-side round. If interrupted, it prints the trace and still sends.
 */
package com.cylelia.yizhandaodi;

class PkDelayNextRunnable implements Runnable {

	final PkActivity activity;

	PkDelayNextRunnable(PkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(800);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(2);
	}
}
