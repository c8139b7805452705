/*
 * Collects the problems found while importing balance rows and builds them into one display
 * message. Format problems are kept in arrival order as "[line] message(detail)" strings.
 * Master-lookup failures go into maps for each kind, keyed by the code text, so a code repeated on
 * many lines is listed once. Each add method also bumps the error or warning counter, but a line
 * counts once only while calls for that line come one after another. getDispMessage writes a
 * summary header, then the sorted map lists (only when errors exist), then the format list.
 */
package WelneVio.AcToriZanConv;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

public class CCnvToriZanErrorHolder {

	/**
	 * Created on the first addFormatError and left null if none occurs; getDispMessage checks for
	 * null before using it.
	 */
	private Vector FormatErrorVec;

	/**
	 * The Map1 fields hold codes missing from the master and the Map2 fields hold codes outside
	 * their usage period; key and value are the same string, so each map acts as a set of distinct
	 * codes.
	 */
	private HashMap KamokuErrorMap1;
	private HashMap KamokuErrorMap2;
	private HashMap BumonErrorMap1;
	private HashMap BumonErrorMap2;
	private HashMap HojoErrorMap1;
	private HashMap HojoErrorMap2;
	private HashMap TorihikiErrorMap1;
	private HashMap TorihikiErrorMap2;

	private int errcount = 0;
	private int warningcount = 0;
	private int TotalCount = 0;

	/**
	 * isError treats kinds of 50 or below as errors and higher kinds as warnings, so the format
	 * kinds 0x0B to 0x15 (11 to 21) are errors and WARNING_NO_DATA (0x33, which is 51) is the only
	 * warning.
	 */
	public static final int MST_ERROR_NOT_EXIST = 0x01;
	public static final int MST_ERROR_NOT_YUKO  = 0x02;

	public static final int F_ERROR_CODE_BLANK  = 0x0B;
	public static final int F_ERROR_HOJO_SETTEI = 0x0D;
	public static final int F_ERROR_BUMON_SETTEI= 0x0E;
	public static final int F_ERROR_TORIHIKI_SETTEI = 0x0F;
	public static final int F_ERROR_DUPLICATE   = 0x14;
	public static final int F_ERROR_PLKAMOKU    = 0x15;

	// 以下よりワーニング
	public static final int WARNING_NO_DATA     = 0x33;

	private int prelinno_e = 0;
	private int prelinno_w = 0;

	private void countupError(int linno) {
		if( prelinno_e != linno ) {
			errcount++;
		}
		prelinno_e = linno;
	}

	private void countupWarning(int linno) {
		if( prelinno_w != linno ) {
			warningcount++;
		}
		prelinno_w = linno;
	}

	private boolean isError(int kind) {
		if( kind <= 50 ) return true;
		return false;
	}

	public CCnvToriZanErrorHolder() {
	}

	/**
	 * Stores the total row count that getDispMessage shows in its header line.
	 */
	public void setKekka(int TotalCount) {
		this.TotalCount = TotalCount;
	}

	/**
	 * Builds entries such as "[7] コードが設定されていません(部門ｺｰﾄﾞ)"; a null or empty text drops the bracketed
	 * part, and an unknown kind gives an empty message.
	 */
	public void addFormatError(int lineNo, int kind, String text) {
		if( FormatErrorVec == null ) FormatErrorVec = new Vector();
		String s1 = "";
		if( text != null ) {
			if( text.length() > 0 ) {
				s1 = "(" + text + ")";
			}
		}
		FormatErrorVec.add("[" + lineNo + "] " + getMessage(kind) + s1);

		if( isError(kind) ) countupError(lineNo);
		else countupWarning(lineNo);
	}

	/**
	 * Map entries keep no line number; lineNo is used only for counting.
	 */
	public void addKamokuError_NoMst(int lineNo, String kamokuCD) {
		if( KamokuErrorMap1 == null ) KamokuErrorMap1 = new HashMap();
		KamokuErrorMap1.put(kamokuCD, kamokuCD);
		countupError(lineNo);
	}

	/**
	 * The key joins the account display text and the sub-account code with "/", so the same
	 * sub-account code under two accounts gives two entries.
	 */
	public void addHojoError_NoMst( int lineNo, String kamokuText, String hojoCD) {
		if( HojoErrorMap1 == null ) HojoErrorMap1 = new HashMap();
		HojoErrorMap1.put(kamokuText + "/" + hojoCD, kamokuText + "/" + hojoCD);
		countupError(lineNo);
	}

	public void addBumonError_NoMst( int lineNo, String bumonCD ) {
		if( BumonErrorMap1 == null) BumonErrorMap1 = new HashMap();
		BumonErrorMap1.put(bumonCD, bumonCD);
		countupError(lineNo);
	}

	public void addTorihikiError_NoMst( int lineNo, String torihikiCD ) {
		if( TorihikiErrorMap1 == null) TorihikiErrorMap1 = new HashMap();
		TorihikiErrorMap1.put(torihikiCD, torihikiCD);
		countupError(lineNo);
	}

	public void addKamokuError_OutKikan(int lineNo, String kamokuCD) {
		if( KamokuErrorMap2 == null ) KamokuErrorMap2 = new HashMap();
		KamokuErrorMap2.put(kamokuCD, kamokuCD);
		countupError(lineNo);
	}

	public void addHojoError_OutKikan( int lineNo, String kamokuText, String hojoCD) {
		if( HojoErrorMap2 == null ) HojoErrorMap2 = new HashMap();
		HojoErrorMap2.put(kamokuText + "/" + hojoCD, kamokuText + "/" + hojoCD);
		countupError(lineNo);
	}

	public void addBumonError_OutKikan( int lineNo, String bumonCD ) {
		if( BumonErrorMap2 == null) BumonErrorMap2 = new HashMap();
		BumonErrorMap2.put(bumonCD, bumonCD);
		countupError(lineNo);
	}

	public void addTorihikiError_OutKikan( int lineNo, String torihikiCD ) {
		if( TorihikiErrorMap2 == null) TorihikiErrorMap2 = new HashMap();
		TorihikiErrorMap2.put(torihikiCD, torihikiCD);
		countupError(lineNo);
	}

	private String getMessage(int kind) {
		switch(kind) {
		case MST_ERROR_NOT_EXIST:
			return "マスタに存在しません";
		case MST_ERROR_NOT_YUKO:
			return "使用期間外です";
		case F_ERROR_CODE_BLANK:
			return "コードが設定されていません";
		case F_ERROR_HOJO_SETTEI:
			return "科目の補助ありの設定が不一致です";
		case F_ERROR_BUMON_SETTEI:
			return "部門管理有無の設定が不一致です";
		case F_ERROR_TORIHIKI_SETTEI:
			return "取引先管理有無の設定が不一致です";
		case F_ERROR_DUPLICATE:
			return "同じ残高が設定されています";
		case F_ERROR_PLKAMOKU:
			return "PL科目のため残高設定できません";
		case WARNING_NO_DATA:
			return "取込データが0件です";
		default:
			return "";
		}
	}

	public int getErrorCount() {
		return errcount;
	}

	public int getWarningCount() {
		return warningcount;
	}

	/**
	 * With errors, the header shows records, errors and warnings, then each non-null map under its
	 * heading; with no errors, only records and warnings are shown and the maps are skipped. The
	 * format list follows in both cases, titled エラー if any error was counted and 警告 otherwise.
	 * Every line ends with CR LF.
	 */
	public String getDispMessage() {
		StringBuffer buf = new StringBuffer();
		if( errcount > 0 ) {
			buf.append("ﾚｺｰﾄﾞ数:" + TotalCount + " 変換エラー件数:" + errcount + " 警告件数:" + warningcount );
			buf.append('\r');
			buf.append('\n');
			buf.append('\r');
			buf.append('\n');
			appendMappedMessage(buf, KamokuErrorMap1, "以下の科目はマスタにありません" );
			appendMappedMessage(buf, KamokuErrorMap2, "以下の科目は使用期間外のため使用できません" );
			appendMappedMessage(buf, HojoErrorMap1, "以下の補助科目はマスタにありません" );
			appendMappedMessage(buf, HojoErrorMap2, "以下の補助科目は使用期間外のため使用できません" );
			appendMappedMessage(buf, BumonErrorMap1, "以下の部門はマスタにありません" );
			appendMappedMessage(buf, BumonErrorMap2, "以下の部門は使用期間外のため使用できません" );
			appendMappedMessage(buf, TorihikiErrorMap1, "以下の取引先はマスタにありません" );
			appendMappedMessage(buf, TorihikiErrorMap2, "以下の取引先は使用期間外のため使用できません" );
		}
		else {
			buf.append("取込件数:" + TotalCount + " 警告件数:" + warningcount );
			buf.append('\r');
			buf.append('\n');
			buf.append('\r');
			buf.append('\n');
		}

		if( FormatErrorVec != null ) {
			int sz = FormatErrorVec.size();
			if( sz > 0 ) {
				String title = "警告";
				if( errcount > 0 ) title = "エラー";
				for(int i = 0; i < sz; i++) {
					if( i == 0 ) {
						buf.append(title);
						buf.append('\r');
						buf.append('\n');
					}
					buf.append("  " + FormatErrorVec.elementAt(i));
					buf.append('\r');
					buf.append('\n');
				}
			}
		}
		return buf.toString();
	}

	/**
	 * Values are printed in String order; the title is written together with the first entry, so
	 * an empty map prints nothing at all.
	 */
	private void appendMappedMessage(StringBuffer buf, HashMap map, String title) {
		if( map == null ) return;
		Object[] a = map.values().toArray();
		a = sortkeys(a);
		for(int i = 0; i < a.length; i++) {
			if( i == 0 ) {
				buf.append(title);
				buf.append('\r');
				buf.append('\n');
			}
			buf.append("  " + a[i]);
			buf.append('\r');
			buf.append('\n');
		}
	}

	/**
	 * Sorts the given array in place and returns the same array; every element must be a String,
	 * or the cast throws ClassCastException.
	 */
	protected Object[] sortkeys(Object[] b) {
		Object[] a = b;
		Arrays.sort( a, new Comparator() {
			public int compare(Object o1, Object o2) {
				return( ((String)o1).compareTo((String)o2));
			}
		});
		return a;
	}
}
