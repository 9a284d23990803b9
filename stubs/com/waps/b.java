/*
 * Stand-in, not the real SDK: the offer-wall/points service that the app links (com.waps) is an
 * outside ad service and is not rebuilt here. This keeps the player's points in memory and answers
 * the app's calls from them. The balance starts at 0 (unpaid); nothing in the app sets it, only a
 * test's own call to setPoints. There is no offer wall to show. See the README.
 */
package com.waps;

import android.content.Context;

public class b {

	private static final String CURRENCY = "金币";

	private static b instance;

	private static int points = 0;

	// 取得实例
	public static b c(Context context) {
		if (instance == null) {
			instance = new b();
		}
		return instance;
	}

	// 只供测试设置积分
	public static void setPoints(int total) {
		points = total;
	}

	// 查询积分
	public void a(d listener) {
		listener.a(CURRENCY, points);
	}

	// 消费积分：不足时只回报错误
	public void a(int spend, d listener) {
		if (spend > points) {
			listener.a("积分不足");
			return;
		}
		points -= spend;
		listener.a(CURRENCY, points);
	}

	// 显示积分墙：这里没有积分墙可打开
	public void f(Context context) {
	}

	// 释放实例
	@Override
	public void finalize() {
		if (instance == this) {
			instance = null;
		}
	}
}
