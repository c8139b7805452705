/*
 * Measures elapsed time with static fields shared by all callers. Without a prior start(),
 * getTime() measures from zero.
 */
package CmData;

public class CStopwatch {
	private static long sttTimeStamp=0;
	private static long preTimeStamp=0;
	private static long passedTime=0;

	// 開始
	public static void start() {
		sttTimeStamp=System.currentTimeMillis();
		preTimeStamp=sttTimeStamp;
		return;
	}

	// 開始（引数あり）
	public static void start(String str) {
		start();
		System.out.println(str+" 計測開始");
		return;
	}

	// 経過時間
	public static long getTime() {
		long endTimeStamp=System.currentTimeMillis();
		// Stores the lap since the previous getTime() or start(), and returns the total since
		// start().
		passedTime=endTimeStamp-preTimeStamp;
		preTimeStamp=endTimeStamp;
		return endTimeStamp-sttTimeStamp;
	}

	// 経過時間（引数あり）
	public static long getTime(String str) {
		// This local shadows the field. The message shows the total and then the lap in
		// parentheses.
		long passedTime=getTime();
		System.out.println(str+" 経過時間:"+String.valueOf(passedTime)+" ms ("+String.valueOf(CStopwatch.passedTime)+" ms)");
		return passedTime;
	}
}
