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
	public static List choices = new ArrayList();
	public static Vector<Integer> numbers;
	public static String[] shuffledNumbers = new String[86];
	public static void shuffleChoices() {
		// Every call leaves exactly the ten designed answer counts, in random order.
		choices.clear();
		String[] values = { "2", "4", "6", "6", "8", "8", "10", "12", "14", "16" };  // 创建数组对象
		for(int i = 0;i < values.length; i ++)
		{
			choices.add(values[i]);
		}
		Collections.shuffle(choices);
	}
	public static void shuffleNumbers() {
		Vector list = new Vector();  //创建集合对象
		for(int i=0;i < 86;i++)
		{
			list.add(i + 1);// 给集合添加元素
		}
		int size = list.size(); 
		// Draws without replacement, so shuffledNumbers ends up holding "1".."86" once each in
		// random order.
		for(int i = 0; i < 86; i++)
		{ 
			int j = (int)(Math.random() * size); // 产生随机下标
			shuffledNumbers[i] = list.get(j).toString();// 根据随机下标获取集合中的的对象
			list.remove(j);// 删除此处对象
			size--;
		}               
	}
	public static void initNumbers() {
		// This replaces the Vector instead of refilling it.
		numbers = new Vector();
		for(int i=0;i < 10;i++)
		{
			numbers.add(i + 1);// 给集合添加元素
		}
	}
}
