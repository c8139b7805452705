/*
 * Collects the errors and warnings found while converting journal entry data for import and writes
 * them through the inherited CUserLogHandler message calls. Each add method logs one message
 * tagged with its source line. Master-lookup failures also record the offending code in a
 * per-category map. The usual order is start, the add methods, setKekka, then end for the server
 * log or getDispMessage for the displayed text. Those last two turn each map into one sorted block
 * that lists every distinct code once, and the result line reads the totals and counts gathered
 * earlier.
 */
package WelneVio;

import AcData.CUserLogHandler;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

public class CHenkanErrorHolder extends CUserLogHandler {
	/**
	 * All seven maps stay null until their first add call, and getMappedMessage takes that null to
	 * mean the category is skipped. Key and value hold the same text, so a code reported on many
	 * lines appears only once in the summary while every occurrence still gets its own per-line
	 * message.
	 */
	private HashMap KamokuErrorMap1;	/* 科目マスタ存在エラー */
	private HashMap BumonErrorMap1;		/* 部門マスタ存在エラー*/
	private HashMap HojoErrorMap1;		/* 補助科目マスタ存在エラー (キー:科目コード/補助科目コード)*/
	private HashMap TorihikiErrorMap1;	/* 取引先マスタ存在エラー */

	private HashMap KamokuErrorMap2;	/* 科目マスタ重複エラー*/
	private HashMap BumonErrorMap2;		/* 部門マスタ重複エラー*/
	private HashMap HojoErrorMap2;		/* 補助科目マスタ重複エラー (キー:科目コード/補助科目コード)*/

	/**
	 * Set only by setKekka and printed only when no error has been counted.
	 */
	private int TotalShiwake = 0;
	private int ConvertedShiwake = 0;
	/**
	 * Set by end; when null or empty, the import time is left off the result line in both end and
	 * addHeaderMessages.
	 */
	private String RenkeiTime = "";

	private int mSysType = 0;
	/**
	 * Fixed at construction from the system type; when true, getErrorMessage uses name-based
	 * wording instead of code-based wording.
	 */
	private boolean mConverByMeisho = false;

    /**
     * getErrorMessage keeps only the low 8 bits as the message number, e.g.
     * MST_WARNING_NOTEXIST_HOJO 0x00010044 & 0xff gives 0x44.
     */
    public static final int ERR_MASK  = 0xff;
    private int getErrMsgNo(int err) {
        return (err & ERR_MASK);
    }
	/**
	 * Only the low byte of these codes picks the text in getErrorMessage, so each code given a
	 * case there needs a distinct low byte; a repeat would be a duplicate case label and would not
	 * compile.
	 */
	public static final int MST_ERROR_NOTEXIST_KAMOKU	= 0x00020001;
	public static final int MST_WARNING_NOTEXIST_HOJO	= 0x00010044;
	public static final int MST_WARNING_NOTEXIST_BUMON = 0x00010045;
	public static final int MST_WARNING_NOTEXIST_TORIHIKISAKI = 0x00010046;

	public static final int MST_ERROR_DUPLICATE_KAMOKU		= 0x00020005;
	public static final int MST_ERROR_DUPLICATE_HOJO		= 0x00020006;
	public static final int MST_ERROR_DUPLICATE_BUMON		= 0x00020007;

	public static final int F_ERROR_TAISHAKU		= 0x0002000C;
	public static final int F_ERROR_INVALIDVAL		= 0x00020010;
	public static final int F_ERROR_INVALIDDATE		= 0x00020011;
	public static final int F_ERROR_OUTOF_KIKAN		= 0x00020012;
	public static final int F_ERROR_INVALIDDENPYO	= 0x00020013;
	public static final int F_ERROR_CODE_BLANK		= 0x00020014;
	public static final int F_ERROR_NOTEXIST_MST	= 0x00020015;

	// 警告
	public static final int WARNING_ZEIKBN_FUMEI	= 0x00010033;
	public static final int WARNING_NO_DATA			= 0x00010034;
	public static final int WARNING_KAMOKU_BLANK	= 0x00010035;
	public static final int WARNING_BZTORIHIKICODE_BLANK	= 0x00010036;
	/**
	 * These codes have no upper bits, so masking leaves them unchanged and their case labels use
	 * them directly.
	 */
	public static final int USED_DELETED_KAMOKU		= 0x00000037;
	public static final int USED_DELETED_HOJO		= 0x00000038;
	public static final int USED_DELETED_BUMON		= 0x00000039;
	public static final int USED_DELETED_TORIHIKISAKI = 0x0000003A;
	public static final int USED_MUKO_KAMOKU		= 0x0000003B;
	public static final int USED_MUKO_HOJO			= 0x0000003C;
	public static final int USED_MUKO_BUMON			= 0x0000003D;
	public static final int USED_MUKO_TORIHIKISAKI	= 0x0000003E;

	public static final int WARNING_EXTRA_HOJOCD	= 0x0001003F;
	public static final int WARNING_EXTRA_BUMONCD	= 0x00010040;
	public static final int WARNING_EXTRA_TORIHIKICD = 0x00010041;
	public static final int WARNING_CODE_BLANK_SONOTA		= 0x00010043;
	public static final int WARNING_ZEIKBN_HENKAN			= 0x00010047;

	public CHenkanErrorHolder(int sysType) {
		// No log name is passed to the parent.
		super(null);
		mSysType = sysType;
		mConverByMeisho = CCnvDenConst.useNameForConvert(mSysType);
	}
	public CHenkanErrorHolder(int sysType, String errprefix, String code) {
		// The prefix is joined to the code only when code is non-null, e.g. errprefix "X" and code
		// "12" give "X12"; a null code passes null.
		super(code == null ? null : errprefix + code);
		mSysType = sysType;
		mConverByMeisho = CCnvDenConst.useNameForConvert(mSysType);
	}
	/**
	 * Pattern letter kk counts hours 1 to 24, so midnight prints as 24.
	 */
	private static final SimpleDateFormat DATE_FORMAT1 = new SimpleDateFormat("yyyy/MM/dd kk:mm:ss");
	public void start(String strItafrom, String holderid) {
		// Nothing is logged without a source name; otherwise one start line is written and flush
		// follows it at once.
		if (strItafrom != null && strItafrom.length() > 0) {
			Date nowdate = new Date();
			super.addMessage(SVR_ONLY, DATE_FORMAT1.format(nowdate)
					+ " 仕訳データ連携(" + strItafrom + " : " + holderid + ") - 開始");
			super.flush();
		}

	}

	public void end(String renkeiTime) {
		RenkeiTime = renkeiTime;

		// The per-category blocks are written only if something was counted. A trading-partner
		// code recorded with isWarning false adds no count, so on its own it never reaches the
		// summary.
		if (getErrorCount() > 0 || getWarningCount() > 0) {

			String header1 = "以下の";
			String msg = getMappedMessage( KamokuErrorMap1, header1 +
							getErrorMessage(MST_ERROR_NOTEXIST_KAMOKU));
			if (msg != null)
				super.addMessage(SVR_ONLY, msg);

			msg = getMappedMessage( KamokuErrorMap2, header1 +
							getErrorMessage(MST_ERROR_DUPLICATE_KAMOKU));
			if (msg != null)
				super.addMessage(SVR_ONLY, msg);

			msg = getMappedMessage( HojoErrorMap1, header1 +
							getErrorMessage(MST_WARNING_NOTEXIST_HOJO));
			if (msg != null)
				super.addMessage(SVR_ONLY, msg);

			msg = getMappedMessage( HojoErrorMap2, header1 +
							getErrorMessage(MST_ERROR_DUPLICATE_HOJO));
			if (msg != null)
				super.addMessage(SVR_ONLY, msg);

			msg = getMappedMessage( BumonErrorMap1, header1 +
							getErrorMessage(MST_WARNING_NOTEXIST_BUMON));
			if (msg != null)
				super.addMessage(SVR_ONLY, msg);

			msg = getMappedMessage( BumonErrorMap2, header1 +
							getErrorMessage(MST_ERROR_DUPLICATE_BUMON));
			if (msg != null)
				super.addMessage(SVR_ONLY, msg);

			msg = getMappedMessage( TorihikiErrorMap1, header1 +
							getErrorMessage(MST_WARNING_NOTEXIST_TORIHIKISAKI));
			if (msg != null)
				super.addMessage(SVR_ONLY, msg);

		}
		// The result line always comes after the blocks, and endMessage is the last call.
		if (renkeiTime != null && renkeiTime.length() > 0)
			super.addMessage(SVR_ONLY, getKekkaMessage() + "   " +
				getRenkeitimeMessage() + "\r\n");
		else
			super.addMessage(SVR_ONLY, getKekkaMessage() + "\r\n");

		super.endMessage();
	}
	public void setKekka(int total, int count) {
		this.TotalShiwake = total;
		this.ConvertedShiwake = count;
	}
	private String getRenkeitimeMessage() {
		return "取込時刻: " + RenkeiTime;
	}
	/**
	 * Errors take priority: with 2 errors and 1 warning this gives "変換エラー件数: 2 警告件数: 1" and hides
	 * the totals; with no errors it shows the setKekka values, e.g. 10 and 9.
	 */
	private String getKekkaMessage() {
		int errorCount = getErrorCount();
		if (errorCount > 0)
			return "変換エラー件数: " + errorCount + " 警告件数: " + getWarningCount();
		else
			return "総仕訳数: " + TotalShiwake + " 取込仕訳数: " + ConvertedShiwake + " 警告件数: " + getWarningCount();
	}
	public void addFormatError(int line, int code, String name) {
		String hoseimsg = "";
		if (name != null && name.length() > 0) {
			hoseimsg = "(" + name + ")";
		}
		// isError, not this class, decides the severity of the logged message.
		if (isError(code))
			super.addMessage(ERROR, "[" + line + "]E " + getErrorMessage(code) + hoseimsg);
		else
			super.addMessage(WARNING, "[" + line + "]  " + getErrorMessage(code) + hoseimsg);
	}

	public void addKamokuError_NoMst(int line, String kamoku_code) {
		if (KamokuErrorMap1 == null)
			KamokuErrorMap1 = new HashMap();
		KamokuErrorMap1.put(kamoku_code, kamoku_code);
		// Every occurrence is logged at ERROR level even when the code is already in the map.
		super.addMessage(ERROR, "[" + line + "]E " + getErrorMessage(MST_ERROR_NOTEXIST_KAMOKU, kamoku_code));
	}
	public void addHojoError_NoMst(int line, String hojo_code, String kamoku_code) {
		if (HojoErrorMap1 == null)
			HojoErrorMap1 = new HashMap();
		// The key joins the two codes with a full-width slash, e.g. kamoku "100" and hojo "01"
		// give "100／01", so the same sub-code under different accounts is kept apart.
		HojoErrorMap1.put(kamoku_code + "／" + hojo_code, kamoku_code + "／" + hojo_code);
		super.addMessage(WARNING, "[" + line + "]  " + getErrorMessage(MST_WARNING_NOTEXIST_HOJO, kamoku_code + "／" + hojo_code));
	}
	public void addBumonError_NoMst(int line, String bumon_code) {
		if (BumonErrorMap1 == null)
			BumonErrorMap1 = new HashMap();
		BumonErrorMap1.put(bumon_code, bumon_code);
		super.addMessage(WARNING, "[" + line + "]  " + getErrorMessage(MST_WARNING_NOTEXIST_BUMON, bumon_code));
	}
	public void addTorihikiError_NoMst(int line, String torihiki_code, boolean isWarning) {
		if (TorihikiErrorMap1 == null)
			TorihikiErrorMap1 = new HashMap();
		TorihikiErrorMap1.put(torihiki_code, torihiki_code);
		// The code is recorded for the summary either way; only the per-line warning depends on
		// isWarning.
		if (isWarning)
			super.addMessage(WARNING, "[" + line + "]  " + getErrorMessage(MST_WARNING_NOTEXIST_TORIHIKISAKI, torihiki_code));
	}

	public void addKamokuError_Duplicate(int lineno, String kamoku_code) {
		if (KamokuErrorMap2 == null)
			KamokuErrorMap2 = new HashMap();
		KamokuErrorMap2.put(kamoku_code, kamoku_code);
		super.addMessage(ERROR, "[" + lineno + "]E " + getErrorMessage(MST_ERROR_DUPLICATE_KAMOKU, kamoku_code));
	}
	public void addHojoError_Duplicate(int lineno, String hojo_code, String kamoku_code) {
		if (HojoErrorMap2 == null)
			HojoErrorMap2 = new HashMap();
		// Same key format as the missing-hojo map, used both as the map entry and as the detail
		// shown in the message.
		String key = kamoku_code + "／" + hojo_code;
		HojoErrorMap2.put(kamoku_code + "／" + hojo_code, key);
		super.addMessage(ERROR, "[" + lineno + "]E " + getErrorMessage(MST_ERROR_DUPLICATE_HOJO, key));
	}
	public void addBumonError_Duplicate(int lineno, String bumon_code) {
		if (BumonErrorMap2 == null)
			BumonErrorMap2 = new HashMap();
		BumonErrorMap2.put(bumon_code, bumon_code);
		super.addMessage(ERROR, "[" + lineno + "]E " + getErrorMessage(MST_ERROR_DUPLICATE_BUMON, bumon_code));
	}


	/**
	 * Appends the detail in ASCII parentheses, e.g. code "100" gives "科目コードはマスタにありません(100)".
	 */
	private String getErrorMessage(int code, String hosei) {
		return getErrorMessage(code) + "(" + hosei + ")";
	}

	private String getErrorMessage(int code) {

		// Only the blank-code case uses this prefix; the other name-dependent cases choose their
		// whole text.
		String nameStr = (mConverByMeisho) ? "名称" : "コード";
		// 下位8ビットのメッセージ番号で判定する
		switch (getErrMsgNo(code)) {
		case F_ERROR_NOTEXIST_MST & ERR_MASK:
			return "マスタに存在しません";
		case F_ERROR_CODE_BLANK & ERR_MASK:
			return nameStr + "が設定されていません";
		case F_ERROR_INVALIDDENPYO & ERR_MASK:
			 return "伝票が正しくありません（片側仕訳の情報がない）";
		case F_ERROR_OUTOF_KIKAN & ERR_MASK:
			return "期間外の伝票です";
		case F_ERROR_INVALIDDATE & ERR_MASK:
			return "正しい日付ではありません";
		case MST_WARNING_NOTEXIST_TORIHIKISAKI & ERR_MASK:
			if (mConverByMeisho)
				return "取引先はマスタにありません（その他とみなす）";
			else
				return "取引先コードはマスタにありません（その他とみなす）";

		case WARNING_KAMOKU_BLANK & ERR_MASK:
			return "仕訳伝票の１行目の科目は省略できません";
		case WARNING_BZTORIHIKICODE_BLANK & ERR_MASK:
			return "取引先のコードが設定されていません";
		case USED_DELETED_KAMOKU:
			return "削除された科目マスタが使用されています";
		case USED_DELETED_HOJO:
			return "削除された補助科目マスタが使用されています";
		case USED_DELETED_BUMON:
			return "削除された部門マスタが使用されています";
		case USED_DELETED_TORIHIKISAKI:
			return "削除された取引先マスタが使用されています";
		case USED_MUKO_KAMOKU:
			return "使用期間外のマスタが使用されています";
		case USED_MUKO_BUMON:
			return "使用期間外のマスタが使用されています";
		case USED_MUKO_HOJO:
			return "使用期間外のマスタが使用されています";
		case USED_MUKO_TORIHIKISAKI:
			return "使用期間外のマスタが使用されています";
		case WARNING_ZEIKBN_FUMEI & ERR_MASK:
			 return "税区分が不明です(警告)";
		case WARNING_NO_DATA & ERR_MASK:
			return "取込データが0件です";
		case F_ERROR_INVALIDVAL & ERR_MASK:
			return "正しい値ではありません";
		case F_ERROR_TAISHAKU & ERR_MASK:
			return "貸借不一致エラーです";
		case WARNING_EXTRA_HOJOCD & ERR_MASK : {
			if (mConverByMeisho)
				return "補助科目管理しない科目に補助科目が設定されています";
			else
				return "補助科目管理しない科目に補助科目コードが設定されています";
		}
		case WARNING_EXTRA_BUMONCD & ERR_MASK : {
			if (mConverByMeisho)
				return "部門管理しない科目に部門が設定されています";
			else
				return "部門管理しない科目に部門コードが設定されています";
		}
		case WARNING_EXTRA_TORIHIKICD & ERR_MASK:
			return "取引先管理しない科目に取引先コードが設定されています";
		case WARNING_ZEIKBN_HENKAN & ERR_MASK:
			return "税区分";
		case WARNING_CODE_BLANK_SONOTA & ERR_MASK:
			if (mConverByMeisho)
				return "名称が設定されていません（その他とみなす）";
			else
				return "コードが設定されていません（その他とみなす）";
		case MST_ERROR_DUPLICATE_KAMOKU & ERR_MASK:
			if (mConverByMeisho)
				return "科目は重複しています";
			else
				return "科目コードは重複しています";
		case MST_ERROR_DUPLICATE_HOJO & ERR_MASK:
			if (mConverByMeisho)
				return "補助科目は重複しています";
			else
				return "補助科目コードは重複しています";
		case MST_ERROR_DUPLICATE_BUMON & ERR_MASK:
			if (mConverByMeisho)
				return "部門は重複しています";
			else
				return "部門コードは重複しています";
		case MST_ERROR_NOTEXIST_KAMOKU & ERR_MASK:
			if (mConverByMeisho)
				return "科目はマスタにありません";
			else
				return "科目コードはマスタにありません";
		case MST_WARNING_NOTEXIST_BUMON & ERR_MASK:
			if (mConverByMeisho)
				return "部門はマスタにありません（その他とみなす）";
			else
				return "部門コードはマスタにありません（その他とみなす）";
		case MST_WARNING_NOTEXIST_HOJO & ERR_MASK:
			if (mConverByMeisho)
				return "補助科目はマスタにありません（その他とみなす）";
			else
				return "補助科目コードはマスタにありません（その他とみなす）";
		}
		// An unknown low byte gives an empty text, so the caller's line ends up with only its line
		// prefix and detail.
		return "";
	}

	public int getErrorCount() {
		return super.getErrorCount();
	}
	public int getWarningCount() {
		return super.getWarningCount();
	}

	/**
	 * Builds the same result line that end writes, from the same RenkeiTime and counts.
	 */
	protected void addHeaderMessages(StringBuffer header) {
		if (RenkeiTime != null && RenkeiTime.length() > 0)
			header.append(getKekkaMessage() + "   " + getRenkeitimeMessage());
		else
			header.append(getKekkaMessage());
		header.append("\r\n");
	}

	public String getDispMessage() {
		// Each call appends the category blocks again at MESSAGE level before returning the
		// parent's accumulated text, so a second call repeats them.
		if (getErrorCount() > 0 || getWarningCount() > 0) {

			String header1 = "以下の";
			String msg = getMappedMessage( KamokuErrorMap1,  header1 +
							getErrorMessage(MST_ERROR_NOTEXIST_KAMOKU));
			if (msg != null)
				super.addMessage(MESSAGE, msg);

			msg = getMappedMessage( KamokuErrorMap2, header1 +
							getErrorMessage(MST_ERROR_DUPLICATE_KAMOKU));
			if (msg != null)
				super.addMessage(MESSAGE, msg);


			msg = getMappedMessage( HojoErrorMap1, header1 +
							getErrorMessage(MST_WARNING_NOTEXIST_HOJO));
			if (msg != null)
				super.addMessage(MESSAGE, msg);

			msg = getMappedMessage( HojoErrorMap2, header1 +
							getErrorMessage(MST_ERROR_DUPLICATE_HOJO));
			if (msg != null)
				super.addMessage(MESSAGE, msg);


			msg = getMappedMessage( BumonErrorMap1, header1 +
							getErrorMessage(MST_WARNING_NOTEXIST_BUMON));
			if (msg != null)
				super.addMessage(MESSAGE, msg);

			msg = getMappedMessage( BumonErrorMap2, header1 +
							getErrorMessage(MST_ERROR_DUPLICATE_BUMON));
			if (msg != null)
				super.addMessage(MESSAGE, msg);

			msg = getMappedMessage( TorihikiErrorMap1, header1 +
							getErrorMessage(MST_WARNING_NOTEXIST_TORIHIKISAKI));
			if (msg != null)
				super.addMessage(MESSAGE, msg);

		}
		return super.getMessage();
	}
		/**
		 * With values "200" and "100" and header "以下の科目コードはマスタにありません", the result is the header,
		 * CRLF, "  100", CRLF, "  200", with no CRLF after the last entry.
		 */
		private String getMappedMessage(HashMap map, String msg) {
			if (map == null)
				return null;

			StringBuffer mappedmsg = new StringBuffer();
			// The values are sorted rather than taken in HashMap order, which would vary.
			Object[] array = sortkeys( map.values().toArray());
			for (int j = 0; j < array.length; j++ ) {
				if (j == 0) {
					mappedmsg.append(msg);
					mappedmsg.append("\r\n");
				}
				mappedmsg.append("  " + array[j]);
				if (j < array.length - 1) {
					mappedmsg.append("\r\n");
				}
			}
			return mappedmsg.toString();
		}
	    /**
	     * Sorts the array in place and returns the same array. The order is by String character
	     * order, not numeric order, so "100" sorts before "20", and every element must be a String
	     * for the casts to succeed.
	     */
	    protected Object[] sortkeys(Object[] array) {
        Arrays.sort(array, new Comparator() {
            public int compare(Object obj1, Object obj2) {
                return ( ( String ) obj1 ).compareTo( ( String ) obj2);
            }
        });
        return array;
	    }
}
