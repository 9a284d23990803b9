/*
 * Holds a reference to the stage activity; running it does nothing.
 */
package com.cylelia.yizhandaodi;

class SatgeActivityRunnable implements Runnable{

    //持有一个外部引用
	final SatgeActivity activity;
	
	SatgeActivityRunnable(SatgeActivity activity){
		this.activity = activity;
	}
	
	public void run() {
	} 
}
