/*
 * Static text helpers: time-stamped codes, clock-style durations and a null-or-empty test.
 */
package com.melbelor.airdetetor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringHandler {

	/**
	 * 获取当前系统时间和随机生成的num位数
	 * @return String
	 */
	public static  String getcode(int num){  
	    String S = new String();
	    Date   dt=new Date(); 
	    SimpleDateFormat  matter3=new  SimpleDateFormat("yyyyMMddHHmmssSSS" ); 
	    S = matter3.format( dt);     
	    // The result is 17 timestamp digits followed by num random digits from 0 to 9, so num 3
	    // gives 20 characters; num 0 or less adds none.
	    for(int i=0;i<num;i++) S+=(int)(Math.random()*10);
	    return S;
	}  

	/**
	 * Takes milliseconds: 3725000 gives sec 3725, ":05", then ":02:05" and hour 1, so "01:02:05";
	 * hours are not capped at 99.
	 */
	public static String getTime(long time) {
		long sec = time / 1000;
		long s = sec % 60;
		String ss;
		if (s > 9)
			ss = ":" + s;
		else
			ss = ":0" + s;
		long min = sec / 60;
		long m = min % 60;
		String mm;
		if (m > 9)
			mm = ":" + m + ss;
		else
			mm = ":0" + m + ss;
		sec = sec / 60;
		long h = sec / 60;
		return h > 9 ? h + mm : "0" + h + mm;
	}
	public static boolean isEmpty(String str) {
		// Whitespace-only strings count as not empty.
		return (null == str || str.equals(""));
	}

}
