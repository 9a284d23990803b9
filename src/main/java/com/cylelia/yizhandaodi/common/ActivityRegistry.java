/*
 * Keeps one static list of activities; finishAll finishes each one not already finishing, then
 * empties the list.
 */
package com.cylelia.yizhandaodi.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开页面的注册表：退出对话框的确定键通过 finishAll 关闭全部页面。
 */
public class ActivityRegistry {

	public static List<Activity> activities = new ArrayList<Activity>();

	// 结束所有已注册的页面
	public static void finishAll() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
