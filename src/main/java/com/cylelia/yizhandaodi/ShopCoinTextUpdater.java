/*
 * When run, sets jingbiView's text to the shop's pointCount followed by a fixed suffix, reading
 * pointCount at that moment.
 */
package com.cylelia.yizhandaodi;

class ShopCoinTextUpdater implements Runnable
{
	final ShopActivity activity;
	
	ShopCoinTextUpdater(ShopActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.jingbiView.setText(activity.pointCount + "\u91D1\u5E01");
	}
}
