/*
 * Sleeps 800 ms on its own thread, then sends message 1 so the handler opens the result dialog for
 * activity.stageKey. An interrupted sleep still sends the message.
 */
package com.cylelia.yizhandaodi;

class PkDelayShowRunnable implements Runnable{

	final PkActivity activity;

	PkDelayShowRunnable(PkActivity activity) {
		this.activity =activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(800);
	    } catch (InterruptedException e) {
	        e.printStackTrace();
	    }
		activity.handler.sendEmptyMessage(1);
	}
}
