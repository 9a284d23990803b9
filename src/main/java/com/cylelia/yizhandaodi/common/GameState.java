package com.cylelia.yizhandaodi.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class GameState {

	public static int score = 0;
	public static int questionCount = 0;
	/**
	 * Shared static state read by every activity. It lives until the process ends.
	 */
	public static List answerCounts = new ArrayList();
	public static Vector<Integer> challengers;
	public static String[] questionIds = new String[86];
	public static void shuffleAnswerCounts() {
		// Every call leaves exactly the ten designed answer counts, in random order.
		answerCounts.clear();
		String[] values = { "2", "4", "6", "6", "8", "8", "10", "12", "14", "16" };  // 创建数组对象
		for(int i = 0;i < values.length; i ++)
		{
			answerCounts.add(values[i]);
		}
		Collections.shuffle(answerCounts);
	}
	public static void shuffleQuestionIds() {
		Vector list = new Vector();  //创建集合对象
		for(int i=0;i < 86;i++)
		{
			list.add(i + 1);// 给集合添加元素
		}
		int size = list.size(); 
		// Draws without replacement, so questionIds ends up holding "1".."86" once each in
		// random order.
		for(int i = 0; i < 86; i++)
		{ 
			int j = (int)(Math.random() * size); // 产生随机下标
			questionIds[i] = list.get(j).toString();// 根据随机下标获取集合中的的对象
			list.remove(j);// 删除此处对象
			size--;
		}               
	}
	public static void initChallengers() {
		// This replaces the Vector instead of refilling it.
		challengers = new Vector();
		for(int i=0;i < 10;i++)
		{
			challengers.add(i + 1);// 给集合添加元素
		}
	}
}
