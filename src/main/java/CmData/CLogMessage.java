/*
 * Holds one log record (server time, class and method text, message number, free text) and turns
 * it into one line and back. logString joins the fields with tabs, prints null text as empty and
 * ends with CRLF; parse splits with splitTab and maps a missing time or number to 0.
 */
package CmData;

import java.io.Serializable;

public class CLogMessage implements Serializable {
	/**
	 * Class objects for this type and its array type, each taken once from a throwaway instance.
	 */
	public static final Class MYCLASS = (new CLogMessage()).getClass();
	public static final Class MYARRAYCLASS = (new CLogMessage[0]).getClass();
	
	public long ServerTime;	//ログサーバにより設定される
	public String ClassMethod;	//クラス名とメソッド名
	public int MsgNo;
	public String Additional;

	public CLogMessage() {
	}
	
	public CLogMessage(long serverTime, String classMethod, int msgNo, String additional) {
		ServerTime = serverTime;
		ClassMethod = classMethod;
		MsgNo = msgNo;
		Additional = additional;
	}
	
	public String logString() {
		StringBuffer sb = new StringBuffer();
		sb.append(ServerTime).append('\t');
		if (ClassMethod != null) sb.append(ClassMethod);
		sb.append('\t');
		sb.append(MsgNo).append('\t');
		if (Additional != null) sb.append(Additional);
		sb.append("\r\n");
		return sb.toString();
	}
	
	public static CLogMessage parse(String msg){
		CLogMessage ret = new CLogMessage();
		String [] values = splitTab(msg);
		// Non-numeric time or number text makes parse throw NumberFormatException.
		ret.ServerTime = (values[0] != null) ? Long.parseLong(values[0].trim()) : 0;
		ret.ClassMethod = values[1];
		ret.MsgNo = (values[2] != null) ? Integer.parseInt(values[2].trim()) : 0;
		ret.Additional = values[3];
		return ret;
	}
	
	// タブ（見つからなければ改行）で区切る。空の項目はnullとなる
	private static String [] splitTab(String msg){
		// A newline counts as a separator only once no tab remains after cur.
		// After the third separator only a newline separates, so tabs stay in the free text.
		String [] ret = new String[5];
		int start;
		int cur = 0;
		int tabidx = 0;
		while(((tabidx < 3) && ((start = msg.indexOf(0x09,cur)) >= 0)) ||
				(((start = msg.indexOf(0x0a,cur)) >= 0))){
			// Adjacent separators give null: in 5, tab, tab, 9 the ClassMethod slot is null.
			ret[tabidx++] = (cur < start) ? msg.substring(cur, start) : null;
			cur = start + 1;
		}
		if (cur < msg.length()){
			ret[tabidx] = msg.substring(cur);
		}
		return ret;
	}
	
}
