/*
 * Stand-in, not the real SDK: the callback of the offer-wall/points service that the app links
 * (com.waps). See b.java and the README.
 */
package com.waps;

public interface d {

	// 消费失败（积分不足）
	void a(String error);

	// 积分总数：查询或消费之后
	void a(String currency, int total);
}
