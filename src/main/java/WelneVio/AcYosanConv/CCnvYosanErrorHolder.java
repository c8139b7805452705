/*
 * Collects per-line conversion problems for a budget import and turns them into log text through
 * the inherited CUserLogHandler methods. Each add method builds "[line] text(detail)" from its
 * code via getErrorMessage, asks the inherited isError for the level, and passes the result to
 * addMessage with an "E " or two-space prefix. The master-lookup adders also record the offending
 * code in one of six maps. getDispMessage is meant to run after all rows are processed: it appends
 * one sorted summary block per non-empty map and returns the accumulated message. setKekka feeds
 * TotalCount into the header that addHeaderMessages builds.
 */
package WelneVio.AcYosanConv;

import AcData.CBumonRec;
import AcData.CKamokuRec;
import AcData.CUserLogHandler;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

/**
 * The six maps are created on first use and hold each code as both key and value, so a code
 * reported on several lines appears only once in the summary. A map that stays null produces no
 * summary block.
 */
public class CCnvYosanErrorHolder extends CUserLogHandler {
	
	//変換エラー情報(その１) マスタにない科目
	private HashMap KamokuErrorMap1;
	//変換エラー情報(その２) 期間外マスタ
	private HashMap KamokuErrorMap2;
	//変換エラー情報(その３) 重複コード
	private HashMap KamokuErrorMap3;
	//変換エラー情報(その１) マスタにない部門
	private HashMap BumonErrorMap1;
	//変換エラー情報(その２) 期間外マスタ
	private HashMap BumonErrorMap2;
	//変換エラー情報(その３) 重複コード
	private HashMap BumonErrorMap3;
	//フォーマットエラー情報
	private Vector FormatErrorVec;
	//総件数
	private int TotalCount;
	
	/*取込エラーコード*/
	//コード
	public final static int MST_NOT_EXIST_KAMOKU = 0x00020001;
	public final static int MST_NOT_EXIST_BUMON = 0x00020002;
	public final static int MST_NOT_YUKO_KAMOKU = 0x00020003;
	public final static int MST_NOT_YUKO_BUMON = 0x00020004;
	public final static int MST_IS_DELETED_KAMOKU = 0x00020005;
	public final static int MST_IS_DELETED_BUMON = 0x00020006;
	public final static int MST_DUPLICATE_KAMOKU = 0x0002000c;
	public final static int MST_DUPLICATE_BUMON = 0x0002000d;
	public final static int F_LESS_ITEMS = 0x0002000a;
	public final static int F_CODE_BLANK = 0x0002000b;
	public final static int F_ERROR_BSKAMOKU = 0x0002000e;
	public final static int F_KAMOKU_NOBUMONKANRI = 0x0002000f;
	public final static int F_KAMOKU_BUMONKANRI = 0x00020010;
	
	/**
	 * Its own comment marks it as a warning, not an error. It and F_NO_DATA use the 0x0001 prefix,
	 * while the other codes use 0x0002.
	 */
	public final static int F_BUMON_SETTEI = 0x00010011;  //これはエラーではなく警告
	/**
	 * getErrorMessage has no case for this code, so its text would be empty.
	 */
	public final static int F_NO_DATA = 0x00010012;

	//コンストラクタ
	public CCnvYosanErrorHolder(){
		// Passes null to the base class as its target string.
		super(null);
		TotalCount = 0;
	}
	
	//コンストラクタ
	public CCnvYosanErrorHolder(String serverDir, String cCharactorCode){
		// The target string is serverDir and cCharactorCode joined with no separator. A null
		// cCharactorCode passes null, as the no-argument constructor does.
		super(cCharactorCode == null ? null : serverDir + cCharactorCode);
		TotalCount = 0;
	}
	
	//総取込件数のセット
	public void setKekka(int total) {
		// addHeaderMessages reads only this value for the record count; nothing derives it from
		// the added messages.
		TotalCount = total;
	}
	
	//フォーマットエラーの追加
	public void addFormatError(int lno, int errorCode, String Msg) {
		if (FormatErrorVec == null) FormatErrorVec = new Vector();
		if (Msg == null || Msg.length() <= 0) {
			Msg = "";
		}
		else {
			Msg = '(' + Msg + ')';
		}
		String message = '[' + String.valueOf(lno) + "] " + getErrorMessage(errorCode) + Msg;
		// The inherited isError picks the level. Both prefixes, "E " and two spaces, are two
		// characters wide.
		boolean isError = isError(errorCode);
		if (isError) {
			//エラー
			super.addMessage(ERROR, "E " + message);
		}
		else {
			//警告
			super.addMessage(WARNING, "  " + message);
		}
	}
	
	//無いKamokuエラーの追加
	public void addKamokuError_NoMst(int lno, String kamokuCD) {
		// The map only feeds the summary in getDispMessage; the per-line message is logged right
		// away below.
		if (KamokuErrorMap1 == null) KamokuErrorMap1 = new HashMap();
		//無いエラーの登録
		KamokuErrorMap1.put(kamokuCD, kamokuCD);
		String message = '[' + String.valueOf(lno) + "] " + getErrorMessage(MST_NOT_EXIST_KAMOKU, kamokuCD);
		boolean isError = isError(MST_NOT_EXIST_KAMOKU);
		if (isError) {
			//エラー
			super.addMessage(ERROR, "E " + message);
		}
		else {
			//警告
			super.addMessage(WARNING, "  " + message);
		}
	}
	

	//無いBumonエラーの追加
	public void addBumonError_NoMst(int lno, String bumonCD) {
		if (BumonErrorMap1 == null) BumonErrorMap1 = new HashMap();
		//無いエラーの登録
		BumonErrorMap1.put(bumonCD, bumonCD);
		String message = '[' + String.valueOf(lno) + "] " + getErrorMessage(MST_NOT_EXIST_BUMON, bumonCD);
		boolean isError = isError(MST_NOT_EXIST_BUMON);
		if (isError) {
			//エラー
			super.addMessage(ERROR, "E " + message);
		}
		else {
			//警告
			super.addMessage(WARNING, "  " + message);
		}
	}
	
	
	//期間中以外の科目エラーの追加
	public void addKamokuError_OutKikan(int lno, CKamokuRec kamokuRec) {
		// The map stores the record's ID, but the line message shows its NumberKey, so the summary
		// and the line log can show different codes.
		if (KamokuErrorMap2 == null) KamokuErrorMap2 = new HashMap();
		//期間外エラーの登録
		KamokuErrorMap2.put(kamokuRec.ID, kamokuRec.ID);
		int errorCode;
		// A deleted record gets the deleted code; any other out-of-period record gets the
		// not-valid code.
		if (kamokuRec.isDeleted()) {
			errorCode = MST_IS_DELETED_KAMOKU;
		}
		else {
			errorCode = MST_NOT_YUKO_KAMOKU;
		}
		String message = '[' + String.valueOf(lno) + "] " + getErrorMessage(errorCode, kamokuRec.NumberKey);
		boolean isError = isError(errorCode);
		if (isError) {
			//エラー
			super.addMessage(ERROR, "E " + message);
		}
		else {
			//警告
			super.addMessage(WARNING, "  " + message);
		}
	}
	
	
	//期間中以外の部門エラーの追加
	public void addBumonError_OutKikan(int lno, CBumonRec bumonRec) {
		// As for kamoku: the map stores the ID, and the line message shows NumberKey.
		if (BumonErrorMap2 == null) BumonErrorMap2 = new HashMap();
		//期間外エラーの登録
		BumonErrorMap2.put(bumonRec.ID, bumonRec.ID);
		int errorCode;
		if (bumonRec.isDeleted()) {
			errorCode = MST_IS_DELETED_BUMON;
		}
		else {
			errorCode = MST_NOT_YUKO_BUMON;
		}
		String message = '[' + String.valueOf(lno) + "] " + getErrorMessage(errorCode, bumonRec.NumberKey );
		boolean isError = isError(errorCode);
		if (isError) {
			//エラー
			super.addMessage(ERROR, "E " + message);
		}
		else {
			//警告
			super.addMessage(WARNING, "  " + message);
		}
	}
	
	
	//重複Kamokuエラーの追加
	public void addKamokuError_Duplicate(int lno, String kamokuCD){
		// Rows that repeat the same ambiguous code add to the line log each time but collapse to
		// one map entry.
		if (KamokuErrorMap3 == null) KamokuErrorMap3 = new HashMap();
		//重複エラーの登録
		KamokuErrorMap3.put(kamokuCD, kamokuCD);
		String message = '[' + String.valueOf(lno) + "] " + getErrorMessage(MST_DUPLICATE_KAMOKU, kamokuCD);
		boolean isError = isError(MST_DUPLICATE_KAMOKU);
		if (isError) {
			//エラー
			super.addMessage(ERROR, "E " + message);
		}
		else {
			//警告
			super.addMessage(WARNING, "  " + message);
		}
	}
	
	
	//重複Bumonエラーの追加
	public void addBumonError_Duplicate(int lno, String bumonCD) {
		if (BumonErrorMap3 == null) BumonErrorMap3 = new HashMap();
		//重複エラーの登録
		BumonErrorMap3.put(bumonCD, bumonCD);
		String message= '[' + String.valueOf(lno) + "] " + getErrorMessage(MST_DUPLICATE_BUMON, bumonCD);
		boolean isError = isError(MST_DUPLICATE_BUMON);
		if (isError) {
			//エラー
			super.addMessage(ERROR, "E " + message);
		}
		else {
			//警告
			super.addMessage(WARNING, "  " + message);
		}
	}

	
	//エラーコードからメッセージ変換のヘルパー
	private String getErrorMessage(int errorCode, String s) {
		// Appends the detail in parentheses. For example, code "101" gives the base text followed
		// by "(101)".
		return getErrorMessage(errorCode) + '(' + s + ')';
	}
	
	//エラーコードからメッセージ変換
	private String getErrorMessage(int errorCode) {
		// Any code without a case, such as F_NO_DATA, maps to an empty string, so the line shows
		// only the line number and any detail.
		switch(errorCode) {
		case MST_NOT_EXIST_KAMOKU:
			return "科目コードはマスタにありません";
		case MST_NOT_EXIST_BUMON:
			return "部門コードはマスタにありません";
		case MST_NOT_YUKO_KAMOKU:
			return "使用期間外の科目マスタが使用されています";
		case MST_NOT_YUKO_BUMON:
			return "使用期間外の部門マスタが使用されています";
		case MST_IS_DELETED_KAMOKU:
			return "削除された科目マスタが使用されています";
		case MST_IS_DELETED_BUMON:
			return "削除された部門マスタが使用されています";
		case MST_DUPLICATE_KAMOKU:
			return "科目コードが複数あるため特定できません";
		case MST_DUPLICATE_BUMON:
			return "部門コードが複数あるため特定できません";
		case F_LESS_ITEMS:
			return "項目が足りません";
		case F_CODE_BLANK:
			return "コードが設定されていません";
		case F_ERROR_BSKAMOKU:
			return "BS科目のため予算設定できません";
		case F_KAMOKU_NOBUMONKANRI:
			return "部門管理しない科目が設定されています";
		case F_KAMOKU_BUMONKANRI:
			return "部門管理する科目が設定されています";
		case F_BUMON_SETTEI:
			return "部門管理しない科目に部門コードが設定されています";
		default:
			return "";
		}
	
	}
	
	
	//件数のヘッダメッセージをバッファーにセット
	protected void addHeaderMessages(StringBuffer stringbuffer) {
		String kekka;
		// With any error, the header reports the record count and the error count; with none, it
		// reports the imported count. For example, TotalCount 50, 2 errors and 1 warning give
		// "ﾚｺｰﾄﾞ数:50 変換エラー件数:2 警告件数:1".
		if(getErrorCount() > 0)
			kekka = "ﾚｺｰﾄﾞ数:" + TotalCount + " 変換エラー件数:"
			+ getErrorCount() + " 警告件数:" + getWarningCount();
		else
			kekka = "取込件数:" + TotalCount
			+ " 警告件数:" + getWarningCount();
		stringbuffer.append(kekka + "\r\n");
	}

	
	//表示すべきメッセージの返却
	public String getDispMessage() {
		// Blocks are appended in a fixed order: the three kamoku maps, then the three bumon maps.
		// Each call appends them again, so a second call repeats the blocks in the returned text.
		String str = getMappedMessage(KamokuErrorMap1, "以下の科目はマスタにありません");
		if (!str.equals("")) super.addMessage(MESSAGE, "\r\n" + str);
		str = getMappedMessage(KamokuErrorMap2, "以下の科目は期間外もしくは削除されているため使用できません");
		if (!str.equals("")) super.addMessage(MESSAGE, "\r\n" + str);
		str = getMappedMessage(KamokuErrorMap3, "以下の科目は複数あるため特定できません");
		if (!str.equals("")) super.addMessage(MESSAGE, "\r\n" + str);
		str = getMappedMessage(BumonErrorMap1, "以下の部門はマスタにありません");
		if (!str.equals("")) super.addMessage(MESSAGE, "\r\n" + str);
		str = getMappedMessage(BumonErrorMap2, "以下の部門は期間外もしくは削除されているため使用できません");
		if (!str.equals("")) super.addMessage(MESSAGE, "\r\n" + str);
		str = getMappedMessage(BumonErrorMap3, "以下の部門は複数あるため特定できません");
		if (!str.equals("")) super.addMessage(MESSAGE, "\r\n" + str);
		return super.getMessage();
	}
	
	private String getMappedMessage(HashMap cErrorMap, String msg) {
		// A map that was never created means that kind of error never occurred.
		if (cErrorMap == null) return "";
		StringBuffer bMessageBuffer = new StringBuffer();
		Object objects[] = sortkeys(cErrorMap.values().toArray());
		//errormapからメッセージを組み立てる
		for (int i = 0; i < objects.length; i++) {
			// The heading is written only before the first entry, so an empty map gives an empty
			// string. For example, values "200" and "100" give the heading, "  100", "  200", each
			// followed by CR LF.
			if (i == 0) {
				bMessageBuffer.append(msg);
				bMessageBuffer.append('\r');
				bMessageBuffer.append('\n');
			}
			bMessageBuffer.append("  " + objects[i]);
			bMessageBuffer.append('\r');
			bMessageBuffer.append('\n');
		}
		return bMessageBuffer.toString();
	}
	
	//エラーソート版メッセージ出力
	protected Object[] sortkeys(Object aobj[]) {
		// Sorts the array in place, casting each element to String and comparing with compareTo.
		// The order is lexicographic, so "10" sorts before "9".
		Arrays.sort(aobj, new Comparator() {
					public int compare(Object s1, Object s2) {
						return ((String) s1).compareTo((String) s2);
					}

		});
		return aobj;
	}
	

}
