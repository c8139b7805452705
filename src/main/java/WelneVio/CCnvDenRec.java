/*
 * Groups imported journal lines that share a voucher date and number into one voucher and converts
 * it into a CCnvDenpyoRec checked against the master data. A caller builds the record from a first
 * line and adds more lines while isSameDenpyo holds. It must call setConvertEnvInfo before henkan,
 * because every master lookup and period check goes through that object. henkan converts the date
 * and checks the period, then runs toShiwake on each side of every line to resolve account,
 * sub-account, department, partner and tax class, reporting problems to the error holder. It
 * returns null for a bad or out-of-range date or a failed account or balance check; otherwise it
 * returns the record.
 */
package WelneVio;

import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CCnvDenpyoRec;
import AcData.CDenpyoLine;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefRec;
import CmData.CRefRec2Array;
import CmData.CSjis;

import java.util.ArrayList;

/**
 *
 * 一時データレコード情報
 *
 */
public class CCnvDenRec {

	/** 伝票日付 */
	public String m_denDate;

	/** 伝票番号 */
	public String m_denNo;

	/** 決算伝票種別（1:月別決算、2:期末決算） */
	public int		m_KessanType;


	/** 仕訳情報 */
	public ArrayList m_lines;
	
	/** 各種変換情報の取得 */
	private CConvertDenpyo.IConvertEnvInfo	m_convertEnvInfo;
	

	/**
	 * Set at the start of each henkan call from the condition's system type. When true, master
	 * lookups match the input text against name arrays instead of codes, and blank-code warnings
	 * use the name wording.
	 */
	private boolean m_UseNameForConvert;

	/**
	 * System type given to the constructor; only used to choose severity: for
	 * SYSTEM_TYPE_MITSUOKA, uses of deleted or invalid master records are reported as warnings,
	 * otherwise as errors.
	 */
	private int m_Systype;

	/**
	 * コンストラクタ
	 */
	public CCnvDenRec(int Systemtype, String date, String no, int KessanType) {
		m_denDate = date;
		// An empty number is stored as null, so isSameDenpyo returns false for every line; e.g.
		// no="" gives m_denNo null and no later line can join this voucher.
		m_denNo = ((no != null) && (no.length() != 0)) ? no : null;
		m_KessanType = KessanType;
		m_lines = new ArrayList();

		m_Systype = Systemtype;
		
		return;
	}

	/**
	 * コンストラクタ
	 */
	public CCnvDenRec(int Systemtype, CCnvDenLine line) {
		// Date, number and settlement type come from the first line; addLine then clears that
		// line's date and number.
		this(Systemtype, line.m_denDate, line.m_denNo, line.m_KessanType);
		addLine(line);
		return;
	}

	/**
	 * 各種変換情報の設定
	 * @param conv
	 */
	public void setConvertEnvInfo(CConvertDenpyo.IConvertEnvInfo conv) {
		m_convertEnvInfo = conv;
	}

	/**
	 * 仕訳情報追加
	 */
	public void addLine(CCnvDenLine l) {
		// Call isSameDenpyo on a line before adding it: once added, the line's date and number are
		// null and it no longer matches anything.
		m_lines.add(l);
		//日付/番号は伝票側で保持するため、行側の値はクリアする
		l.m_denDate = null;
		l.m_denNo = null;
		return;
	}

	/**
	 * 同一伝票と見なせるかチェック
	 */
	public boolean isSameDenpyo(CCnvDenLine line) {
		//日付が異なる場合
		if (!m_denDate.equals(line.m_denDate))
			return false;
		//番号の入ったデータがある場合、番号が同一かをチェックする
		if ((m_denNo == null) || (!m_denNo.equals(line.m_denNo)))
			return false;

		// Reached only when the dates are equal and the voucher has a number equal to the line's;
		// e.g. "0401"/"5" matches "0401"/"5" but not "0401"/null.
		return true;
	}

	/**
	 * 決算伝票かどうか
	 */
	private boolean IsKessanDenpyo() {
		// Type 1 is monthly and 2 is period-end settlement; any other value, such as the line
		// default 0, makes an ordinary voucher.
		return (IsTsukiKessanDenpyo() || IsKimatsuKessanDenpyo());
	}

	/**
	 * 月別決算伝票かどうか
	 */
	private boolean IsTsukiKessanDenpyo() {
		return (m_KessanType == 1);
	}

	/**
	 * 期末決算伝票かどうか
	 */
	private boolean IsKimatsuKessanDenpyo() {
		return (m_KessanType == 2);
	}

	/**
	 * 変換
	 * @param errHolder 変換エラー情報（エラーが発生したらこれに追加する）
	 */
	public CCnvDenpyoRec henkan(IConvertCode convCode, CConvertJoken joken, CHenkanErrorHolder errHolder)
		throws CAcException
	{
		CCnvDenLine line;
		CCnvDenpyoRec rec;
		CDenpyoLine denLine;
		// Baseline error count: the account and balance checks below run only if this call added
		// no errors.
		int nErrCount = 0;
		int nLineNo = 0;

		boolean bKikangai = false;

		// Taken from joken.SystemType of this call, not from the system type given to the
		// constructor.
		m_UseNameForConvert = CCnvDenConst.useNameForConvert(joken.SystemType);
		
		// 処理開始前のエラー数を保持する。
		nErrCount = errHolder.getErrorCount();
		// エラー情報表示用の行番号
		nLineNo = ((CCnvDenLine)m_lines.get(0)).m_lineNo;

		rec		= new CCnvDenpyoRec(CCnvDenConst.getChoboSubCode(joken.SystemType));

		//日付変換
		rec.DenDate = toDateRec(m_denDate, errHolder);
		// toDateRec has already reported the error against the first line's number.
		if (rec.DenDate == null)
			return null;
		rec.isKessan = (IsKessanDenpyo()); //決算伝票区分

		//期間入力チェック
		if ((joken.DateRange != null) && (!joken.DateRange.inRange(rec.DenDate)))
			return null;

		//期間外（今期開始前）のデータはエラーとする
		if (!m_convertEnvInfo.isNyuryokuKano(rec.DenDate)) {

			// With KikangaiTaisho a date before the start date is accepted and flagged; a date
			// that is not inputtable but not before the start date is still rejected with
			// F_ERROR_OUTOF_KIKAN.
			if (joken.KikangaiTaisho) {
				if (rec.DenDate.compareTo(m_convertEnvInfo.getNyuryokuKanoSttDate()) < 0)
					bKikangai = true;
					// 入力可能開始日以前の伝票はエラーとせずに、
					// 入力可能開始日の日付を持つデータとして取込む。
					// ただし、期間外の伝票を特定できるようにするために明細に付箋を付加する。

	
				else {
					errHolder.addFormatError(nLineNo, CHenkanErrorHolder.F_ERROR_OUTOF_KIKAN, rec.DenDate.format());
					return null;
				}
			} else {
				errHolder.addFormatError(nLineNo, CHenkanErrorHolder.F_ERROR_OUTOF_KIKAN, rec.DenDate.format());
				return null;
			}
		}

		//期間外データとして取込む場合は、
		//　明細の変換に入力可能開始日を使う。
		CDateRec dateRec = rec.DenDate; // ※明細行の日付設定のための日付インスタンス
		// Lines are converted at the start date so master validity is judged at the date the
		// voucher will finally carry, while rec.DenDate keeps the original date until the end.
		if(bKikangai == true){
			dateRec = m_convertEnvInfo.getNyuryokuKanoSttDate();
		}


		//明細変換
		for (int i = 0; i < m_lines.size(); i++) {
			line = (CCnvDenLine)m_lines.get(i);
			// Each line is converted independently; errors in one line are recorded and conversion
			// continues with the next.
			denLine = toDenpyoLine(i, line, dateRec, convCode, errHolder);
			if (denLine != null)
				rec.Meisai.add(denLine);
		}
       
		// エラーなしかつ科目ID未設定の場合エラー
		if(nErrCount == errHolder.getErrorCount()){
			// Runs only when no line produced an error; a voucher whose lines already reported
			// errors is returned without this check or the balance check.
			if (!rec.checkKariKashiKamoku()){
				nLineNo = ((CCnvDenLine)m_lines.get(0)).m_lineNo;
				errHolder.addFormatError(nLineNo, CHenkanErrorHolder.F_ERROR_INVALIDDENPYO, null);
				return null;
			}
		}

		// エラーなしかつ貸借合計チェック
		if ((nErrCount == errHolder.getErrorCount()) && !rec.checkTaishaku()) {
			errHolder.addFormatError(nLineNo, CHenkanErrorHolder.F_ERROR_TAISHAKU, null);
			return null;
		}

		//-----------------------------------
		//期間外データ処理
		//    明細に期間外マークの付箋を付加する
		//    伝票日付を入力可能開始日に訂正する
		//---------------------------------------
		if(bKikangai){
			// Must run last: it reads the original date for the note and then overwrites it, after
			// all checks have used the original date.
			changeKikangaitoValidDenpyo(rec);
		}
		return rec;
	}

	/**
	 * 既存の管理期間内の有効な伝票に変更する。
	 */
	private void changeKikangaitoValidDenpyo(CCnvDenpyoRec rec) throws CAcException{

		//------------------------------------------------------
		//　□処理
		//    1.期間外マーク用の付箋生成
		//      付箋 TYPE[1] MESSAGE[期間外日付訂正:元の日付 ] STYLE[0]
		//    2. 期間外マーク用の付箋を各明細にセット
		//-------------------------------------------------------
		CFusenRec fusenRec = new CFusenRec();
		// A single note instance is shared by all lines of the voucher.
		fusenRec.Type    = 1;
		// Uses the original date, so this must be built before rec.DenDate is replaced below.
		fusenRec.Message = "期間外日付訂正:" + rec.DenDate.format();
		fusenRec.Style   = 0;
		for(int i=0; i < rec.Meisai.size(); i++ ){
			CDenpyoLine line = (CDenpyoLine)rec.Meisai.get(i);
			if(line != null){
				line.Fusen  = fusenRec;
			}
		}

		//------------------------------------------
		//　入力可能開始日(期間外日付を訂正)に置き換える。
		//------------------------------------------
		rec.DenDate = m_convertEnvInfo.getNyuryokuKanoSttDate();
	}

	/**
	 * 日付変換
	 */
	private CDateRec toDateRec(String date, CHenkanErrorHolder errHolder)
		throws CAcException
	{
		CDateRec dateRec;
		// Date errors are always reported against the first line's number, since the date belongs
		// to the voucher.
		int lineNo = ((CCnvDenLine)m_lines.get(0)).m_lineNo;

		if ((date == null) || (date.length() <= 0)) {
			errHolder.addFormatError(lineNo, CHenkanErrorHolder.F_ERROR_INVALIDDATE, null);
			return null;
		}
		dateRec = new CDateRec(date);
		// A nonzero checkDate result rejects the date; a valid date is then mapped by toGetsumatsu
		// for type 1 or toKimatsu for type 2 and returned unchanged for other types.
		if (dateRec.checkDate() != 0) {
			errHolder.addFormatError(lineNo, CHenkanErrorHolder.F_ERROR_INVALIDDATE, null);
			return null;
		}
		//月別決算、期末決算伝票の場合には決算を含めた年月日を設定する。
		if (IsTsukiKessanDenpyo())
			dateRec = m_convertEnvInfo.toGetsumatsu(dateRec);
		else if (IsKimatsuKessanDenpyo())
			dateRec = m_convertEnvInfo.toKimatsu(dateRec);

		return dateRec;
	}

	/**
	 * 仕訳情報変換
	 */
	private CDenpyoLine toDenpyoLine(int i, CCnvDenLine l, CDateRec denDate, IConvertCode convCode, CHenkanErrorHolder errHolder)
		throws CAcException
	{
		CDenpyoLine line;

		line = new CDenpyoLine();

		//１行目の借方科目と貸方科目とが入力されているかチェック
		if (i == 0) {
			// Only the first line is checked for blank debit or credit account codes, and only as
			// a warning; later lines may leave a side blank.
			String s1 = l.m_kari.m_kamokuCD;
			String s2 = l.m_kashi.m_kamokuCD;
			if ((s1 == null) || (s1.length() <= 0) || (s2 == null) || (s2.length() <= 0))
				errHolder.addFormatError(l.m_lineNo, CHenkanErrorHolder.WARNING_KAMOKU_BLANK, null);
		}

		// A null side leaves Karikata or Kashikata unset; toShiwake also returns null when the
		// account code is blank or cannot be resolved.
		if (l.m_kari != null)
			line.Karikata = toShiwake(l.m_lineNo, l.m_kari, denDate, convCode, errHolder);
		if (l.m_kashi != null)
			line.Kashikata = toShiwake(l.m_lineNo, l.m_kashi, denDate, convCode, errHolder);

		return line;
	}

	/**
	 * 仕訳変換
	 */
	private CShiwake toShiwake(
		int lineNo,
		CCnvDenLine.CCnvShiwake shiwake,
		CDateRec shiwakeDenDate,
		IConvertCode convCode,
		CHenkanErrorHolder errHolder)
		throws CAcException
	{
		CShiwake rec = new CShiwake();


		//科目変換
		rec.Kamoku = toKamokuRec(lineNo, shiwake.m_kamokuCD, shiwakeDenDate, errHolder);
		// A blank or unresolved account ends the side here, so no sub-account, department,
		// partner, tax or amount is set.
		if (rec.Kamoku == null)
			return null;
		rec.KamokuID = rec.Kamoku.ID;

		//補助科目変換
		if (rec.Kamoku.hasHojokamoku()) {
			// Sub-accounts are resolved only for accounts that have them; otherwise a supplied sub
			// code gives WARNING_EXTRA_HOJOCD with text like "100 現金/5" (code, trimmed display
			// name, sub code).
			rec.Hojokamoku = toHojoRec(lineNo, rec.Kamoku, shiwake.m_kamokuCD, shiwake.m_hojoCD, shiwakeDenDate, errHolder);
			if (rec.Hojokamoku != null)
				rec.HojokamokuID = rec.Hojokamoku.ID;
		} else if (shiwake.m_hojoCD.length() > 0){
			String kamoku = shiwake.m_kamokuCD + " " + rec.Kamoku.HyojiMeisho.trim();
			errHolder.addFormatError(lineNo, CHenkanErrorHolder.WARNING_EXTRA_HOJOCD,
			kamoku + "/" + shiwake.m_hojoCD);
		}

		//部門変換
		if (rec.Kamoku.hasBumon(shiwakeDenDate)) {
			// hasBumon depends on the date, so the same account may need a department on one date
			// and not on another.
			rec.Bumon = toBumonRec(lineNo, shiwake.m_bumonCD, shiwakeDenDate, errHolder);
			if (rec.Bumon != null)
				rec.BumonID = rec.Bumon.ID;
		} else if (shiwake.m_bumonCD.length() > 0){
			String kamoku = shiwake.m_kamokuCD + " " + rec.Kamoku.HyojiMeisho.trim();
			errHolder.addFormatError(lineNo, CHenkanErrorHolder.WARNING_EXTRA_BUMONCD,
			kamoku + "/" + shiwake.m_bumonCD);
		}

		//取引先変換
		if (hasTorihiki(rec.Kamoku, rec.Hojokamoku)) {

			// 取引先が残高管理の場合
			if (m_convertEnvInfo.isTorihikiZanKanri()) {

				// Balance-managed partners are looked up in the master; the else branch instead
				// keeps the raw text and clears record and ID.
				rec.BzTorihiki = toTorihikisakiRec(lineNo, shiwake.m_torihikiCD, shiwakeDenDate, errHolder);
				if (rec.BzTorihiki != null) {
					// The display name is used as text unless the partner is the "other" entry and
					// non-empty text was supplied.
					rec.BzTorihikiID = rec.BzTorihiki.ID;
					// 「その他」の場合のみ入力された取引内容を設定する。
					if (rec.BzTorihikiID.equals(CBzTorihikisakiRec.getSonotaID())) {
						if (shiwake.m_torihikiText!=null && shiwake.m_torihikiText.length()>0) {
							rec.BzTorihikiText = shiwake.m_torihikiText;
						}
						else {
							rec.BzTorihikiText = rec.BzTorihiki.HyojiMeisho;
						}
					} else {
						rec.BzTorihikiText = rec.BzTorihiki.HyojiMeisho;
					}
				}

			// 取引先が取引内容管理の場合
			} else {
				rec.BzTorihikiText = shiwake.m_torihikiText;
				rec.BzTorihiki = null;
				rec.BzTorihikiID = null;
			}
		} else if (
			m_convertEnvInfo.isTorihikiZanKanri()
			&& shiwake.m_torihikiCD != null
			&& shiwake.m_torihikiCD.length() > 0
		) {
			String kamoku = shiwake.m_kamokuCD + " " + rec.Kamoku.HyojiMeisho.trim();
			errHolder.addFormatError(lineNo, CHenkanErrorHolder.WARNING_EXTRA_TORIHIKICD,
			kamoku + "/" + shiwake.m_torihikiCD);
		}

		//税区分区分変換
		boolean hasZei = rec.Kamoku.hasZeikbn(shiwakeDenDate);
		// The account's own tax class record is set on the input side before calcKingaku is given
		// it, and cleared when the account has no tax at this date.
		shiwake.m_KamokuZeikbnRec = (hasZei)? getZeikbn(rec.Kamoku.ZeiKbnID) : null;
		
		//税抜、税込金額等を計算
		convCode.calcKingaku(hasZei, m_convertEnvInfo.getZeiMarume(shiwakeDenDate), shiwake, errHolder, lineNo);

		//税区分区分変換
		if (hasZei) {
			//税区分が入力されている場合のみ、税区分をレコード化

			if (shiwake.m_zeikbn != null && shiwake.m_zeikbn.length() > 0) {

				// Converted only when the account has tax at this date and a code was given;
				// otherwise ZeiKbn and ZeiKbnID stay unset.
				rec.ZeiKbn = toZeikbnRec(lineNo, shiwake.m_zeikbn, shiwakeDenDate, errHolder);
				if (rec.ZeiKbn != null)
					rec.ZeiKbnID = rec.ZeiKbn.ID;
			}

		}
		
		//摘要は70バイト（全角35文字）にカット
		rec.TekiyoText = cutketa(shiwake.m_tekiyoText, 70);

		//金額、等
		rec.Kingaku = shiwake.Kingaku;
		// Amounts are copied from the input after calcKingaku has been called with it.
		rec.ZeinukiKingaku = shiwake.ZeinukiKingaku;
		rec.Shohizei = shiwake.Shohizei;

		return rec;
	}

	/**
	 * 取引先入力チェック。具体的には、科目・補助科目に取引先が設定されているか
	 * の判定。
	 */
	private boolean hasTorihiki(CKamokuRec kamoku, CHojokamokuRec hojoKamoku) {
		// 科目のチェック
		if(kamoku == null) {
			// Without an account there can be no partner.
			return false;
		}
		if(kamoku.hasTorihiki() != true) {
			return false;
		}

		// 補助がある場合は補助科目のチェック
		if(kamoku.hasHojokamoku()) {
			// When the account has sub-accounts, the sub-account must also allow partners; a
			// missing one, e.g. from a duplicate lookup, disables partner input.
			if(hojoKamoku == null) {
				return false;
			}
			if(hojoKamoku.hasTorihiki() != true) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 摘要のカット
	 */
	private String cutketa(String str, int ketasu) {
		String zenkaku = null;

		// Null or whitespace-only text gives "". Otherwise trailing spaces are removed, the text
		// is cut to ketasu Shift_JIS bytes, and trailing spaces are removed again so a cut that
		// ends on spaces leaves none.
		if ((str == null) || (str.trim().length() <= 0))
			return "";

		//右側の空白を除去
		zenkaku = CSjis.AcRightTrim(str);
		CSjis.lengthSJis(zenkaku);

		//Sjisのバイト数で制限
		return CSjis.AcRightTrim(CSjis.trimAsSJis(zenkaku, ketasu));
	}

	/**
	 * 科目変換
	 */
	private CKamokuRec toKamokuRec(int lineNo, String code, CDateRec shiwakeDenDate, CHenkanErrorHolder errHolder) throws CAcException
	{
		CKamokuRec rec;
		CRefRec[] arr;
		int nMstErrCode = 0;

		// A blank code returns null with no error here; only the first line gets a blank-code
		// warning.
		if ((code == null) || (code.length() <= 0))
			return null;

		//科目取得（名称型の場合には制御マスタ指定期間採用の判定に科目期間を使用する）
		arr = getKamoku(code, shiwakeDenDate);

		// Results are read by count: none is a missing-master error and null; one is the match;
		// more than one is handled below.
		if (arr.length == 0) {
			//エラー（該当データなし）
			errHolder.addKamokuError_NoMst(lineNo, code);
			return null;
		}

		if (arr.length == 1)
			return (CKamokuRec)arr[0];

		if (arr.length >= 2) {
			// With a null first element, arr[1] is taken: if deleted it is reported and returned;
			// else if there are exactly two elements it is reported as invalid and returned. Any
			// other case with two or more elements is a duplicate error and null.
			if (arr[0] == null) {
				//廃止データ（の先頭）かどうかのチェック
				rec = (CKamokuRec)arr[1];
				if (rec.isDeleted()) {
					// The code ORs the kind with the severity, e.g. USED_DELETED_KAMOKU|WARNING
					// for the MITSUOKA type, USED_DELETED_KAMOKU|ERROR otherwise.
					nMstErrCode = CHenkanErrorHolder.USED_DELETED_KAMOKU | ((m_Systype == CCnvDenConst.SYSTEM_TYPE_MITSUOKA) ? CHenkanErrorHolder.WARNING : CHenkanErrorHolder.ERROR);
					
					errHolder.addFormatError(lineNo,
					nMstErrCode,
					rec.NumberKey + " " + rec.HyojiMeisho);
					return rec;
				}

				//エラー（該当データ重複）
				if (arr.length == 2) {
					nMstErrCode = CHenkanErrorHolder.USED_MUKO_KAMOKU | ((m_Systype == CCnvDenConst.SYSTEM_TYPE_MITSUOKA) ? CHenkanErrorHolder.WARNING : CHenkanErrorHolder.ERROR);
					
					errHolder.addFormatError(lineNo, 
					nMstErrCode, 
					rec.NumberKey + " " + rec.HyojiMeisho);
					return rec;
				}
			}
			//エラー（該当データ重複）
			errHolder.addKamokuError_Duplicate(lineNo, code);
			return null;
		}

		return null;
	}

	/**
	 * 補助科目変換
	 */
	private CHojokamokuRec toHojoRec(int lineNo, CKamokuRec parent, String kamokuCD, String code, CDateRec shiwakeDenDate, CHenkanErrorHolder errHolder)
		throws CAcException
	{
		CHojokamokuRec rec;
		CRefRec[] arr;
		// Label "account code + trimmed account name" used in this method's messages.
		String kamoku = kamokuCD + " " + parent.HyojiMeisho.trim();

		//(1)補助なしの場合
		if ((code == null) || (code.length() <= 0)) {
			// A blank sub code is only a warning and falls back to the parent account's "other"
			// sub-account.
			errHolder.addFormatError(lineNo, CHenkanErrorHolder.WARNING_CODE_BLANK_SONOTA, m_UseNameForConvert ? (kamoku + "/補助科目" )
																	: (kamoku + "/補助科目ｺｰﾄﾞ"));
			return CHojokamokuRec.getSonota(parent.ID);
		}

		//(2)補助「その他」の場合
		if (CHojokamokuRec.isSonotaByCode(code)) {
			return CHojokamokuRec.getSonota(parent.ID);
		}

		//補助科目取得（名称型の場合には制御マスタ指定期間採用の判定に科目期間を使用する）
		arr = getHojoKamoku(parent.ID, code, shiwakeDenDate);

		if (arr.length == 0) {
			//エラー（該当データなし）
			errHolder.addHojoError_NoMst(lineNo, kamoku, code);
			// Unlike accounts, a missing sub-account is reported but still replaced by "other", so
			// the side keeps a sub-account.
			return CHojokamokuRec.getSonota(parent.ID);
		}

		if (arr.length == 1) {
			return (CHojokamokuRec)arr[0];
		}

		if (arr.length >= 2) {
			if (arr[0] == null) {
				//廃止データ（の先頭）かどうかのチェック
				rec = (CHojokamokuRec)arr[1];
				if (rec.isDeleted()) {

					int nMstErrCode = CHenkanErrorHolder.USED_DELETED_HOJO | ((m_Systype == CCnvDenConst.SYSTEM_TYPE_MITSUOKA) ? CHenkanErrorHolder.WARNING : CHenkanErrorHolder.ERROR);
					
					errHolder.addFormatError(lineNo,
					nMstErrCode,
					rec.NumberKey + " " + rec.HyojiMeisho);
					return rec;
				}

				//エラー（該当データ重複）
				if (arr.length == 2) {
					int nMstErrCode = CHenkanErrorHolder.USED_MUKO_HOJO | ((m_Systype == CCnvDenConst.SYSTEM_TYPE_MITSUOKA) ? CHenkanErrorHolder.WARNING : CHenkanErrorHolder.ERROR);
					
					errHolder.addFormatError(lineNo, 
					nMstErrCode, 
					rec.NumberKey + " " + rec.HyojiMeisho);
					return rec;
				}
			}
			//エラー（該当データ重複）
			errHolder.addHojoError_Duplicate(lineNo, kamoku, code);
			// A duplicate match returns null, leaving HojokamokuID unset, and hasTorihiki then
			// reports no partner.
			return null;
		}

		return null;

	}

	/**
	 * 部門変換
	 */
	private CBumonRec toBumonRec(int lineNo, String code, CDateRec shiwakeDenDate, CHenkanErrorHolder errHolder)
		throws CAcException
	{
		CBumonRec rec;
		CRefRec[] arr;

		//(1)部門なしの場合
		if ((code == null) || (code.length() <= 0)) {
			// A blank department code is only a warning and falls back to the "other" department.
			errHolder.addFormatError(lineNo, CHenkanErrorHolder.WARNING_CODE_BLANK_SONOTA, m_UseNameForConvert ? "部門" : "部門ｺｰﾄﾞ");
			return CBumonRec.getSonota();
		}

		//(2)部門「その他」の場合
		if (CBumonRec.isSonotaByCode(code)) {
			return CBumonRec.getSonota();
		}

		//部門取得（名称型の場合には制御マスタ指定期間採用の判定に部門期間を使用する）
		arr = getBumon(code, shiwakeDenDate);

		if (arr.length == 0) {
			//エラー（該当データなし）
			errHolder.addBumonError_NoMst(lineNo, code);
			// A missing department is reported but still replaced by "other".
			return CBumonRec.getSonota();
		}

		if (arr.length == 1)
			return (CBumonRec)arr[0];

		if (arr.length >= 2) {
			if (arr[0] == null) {
				//廃止データ（の先頭）かどうかのチェック
				rec = (CBumonRec)arr[1];
				if (rec.isDeleted()) {
					int nMstErrCode = CHenkanErrorHolder.USED_DELETED_BUMON | ((m_Systype == CCnvDenConst.SYSTEM_TYPE_MITSUOKA) ? CHenkanErrorHolder.WARNING : CHenkanErrorHolder.ERROR);

					errHolder.addFormatError(lineNo, 
					nMstErrCode, 
					rec.NumberKey + " " + rec.HyojiMeisho);
					return rec;
				}

				//エラー（該当データ重複）
				if (arr.length == 2) {
					int nMstErrCode = CHenkanErrorHolder.USED_MUKO_BUMON | ((m_Systype == CCnvDenConst.SYSTEM_TYPE_MITSUOKA) ? CHenkanErrorHolder.WARNING : CHenkanErrorHolder.ERROR);

					errHolder.addFormatError(lineNo, 
					nMstErrCode, 
					rec.NumberKey + " " + rec.HyojiMeisho);
					return rec;
				}
			}
			//エラー（該当データ重複）
			errHolder.addBumonError_Duplicate(lineNo, code);
			// A duplicate match returns null, leaving BumonID unset.
			return null;
		}

		return null;

	}

	/**
	 * 取引先変換
	 */
	private CBzTorihikisakiRec toTorihikisakiRec(int lineNo, String code, CDateRec shiwakeDenDate, CHenkanErrorHolder errHolder)
		throws CAcException
	{
		CBzTorihikisakiRec rec;

		//取引先なし
		if ((code == null) || (code.length() <= 0)) {
			//システムの「その他」が使われる場合
			if (m_convertEnvInfo.useSonotaTorihikisaki())
				return CBzTorihikisakiRec.getSonota(0);
			//エラー
			else {
				// With no system "other" partner in use, a blank code is an error and the side
				// gets no partner.
				errHolder.addFormatError(lineNo, CHenkanErrorHolder.F_ERROR_CODE_BLANK, "取引先ｺｰﾄﾞ");
				return null;
			}
		}

		//-------------------------------------------------------------------
		//取引先が取引先マスタにあるか調べる。
		//   ・取引先マスタに該当なしの場合、「その他」を使うかどうかで判断する。
		//-------------------------------------------------------------------
		rec = getTorihikisaki(code, shiwakeDenDate);

		// The lookup is by code only; not found falls back to "other" when that is in use,
		// otherwise it is an error.
		if (rec == null) {

			//「その他」が使われる場合は、「その他」として通す。
			if (m_convertEnvInfo.useSonotaTorihikisaki()) {
				// Passes true so the missing-master entry records that "other" was used.
				errHolder.addTorihikiError_NoMst(lineNo, code, true);
				return CBzTorihikisakiRec.getSonota(0);

			// 「その他」が使われない場合は、該当データなしのエラーとする。
			} else {
				// Without "other", both a format error and a missing-master entry with false are
				// added.
				errHolder.addFormatError(
					lineNo,
					CHenkanErrorHolder.F_ERROR_NOTEXIST_MST,
					"取引先ｺｰﾄﾞ [" + code + "]");
				errHolder.addTorihikiError_NoMst(lineNo, code, false);
				return null;
			}
		}

		//取引先廃止データ
		if (rec.isDeleted()) {
			//エラー（取引先廃止データ）
			
			int nMstErrCode = CHenkanErrorHolder.USED_DELETED_TORIHIKISAKI | ((m_Systype == CCnvDenConst.SYSTEM_TYPE_MITSUOKA) ? CHenkanErrorHolder.WARNING : CHenkanErrorHolder.ERROR);

			// Deleted is checked before the validity range, so one record gets at most one of the
			// two messages; either way the record is still returned and used.
			errHolder.addFormatError(
				lineNo,
				nMstErrCode,
				rec.NumberKey + " " + rec.HyojiMeisho);

		}


		//取引先の有効期間外
		else if (!rec.inRange(shiwakeDenDate)) {
			//エラー（有効期間外）
			int nMstErrCode = CHenkanErrorHolder.USED_MUKO_TORIHIKISAKI | ((m_Systype == CCnvDenConst.SYSTEM_TYPE_MITSUOKA) ? CHenkanErrorHolder.WARNING : CHenkanErrorHolder.ERROR);
			
			errHolder.addFormatError(
				lineNo,
				nMstErrCode,
				rec.NumberKey + " " + rec.HyojiMeisho);
		}
		return rec;

	}

	/**
	 * 税区分コード変換
	 */
	private CZeiKbnRec toZeikbnRec(int lineNo, String code, CDateRec shiwakeDenDate,
	CHenkanErrorHolder errHolder) throws CAcException
	{
		//税区分レコード取得
		CZeiKbnRec rec = null;
		rec = getZeikbn(code);
	
		// An unknown tax code throws instead of adding a format error, so the whole henkan call
		// fails.
		if (rec == null) {
			//エラー（システム異常）
			throw new CAcException(8389608,
			"[" + code + "] 税区分変換定義エラー", "toZeikbnRec", "CCnvDenRec");
		}

		return rec;
	}

/*===============================================
 * (2)各制御マスタ取得
================================================*/

	// 科目取得メソッド
	private CRefRec[] getKamoku(String code, CDateRec denDate) throws CAcException
	{
		CRefRec[] arr;
		
		// In name mode the text is mapped to IDs through the name array (no array gives null IDs),
		// then records are taken by ID at the date. Only the account lookup passes the negation of
		// isSeizoGenkaKanri as the last flag; the other lookups pass false.
		if(m_UseNameForConvert) {
			String[] ids;
			CRefRec2Array	array	= m_convertEnvInfo.getKamokuMeishoArray();
			ids			= (array == null) ? null : array.getByMeishoRtnIDs(code, null);
			arr			= m_convertEnvInfo.getKamokuArray().getRefRecByIDs(ids, denDate, (!m_convertEnvInfo.isSeizoGenkaKanri(denDate)));
		}else{
			arr			= m_convertEnvInfo.getKamokuArray().getRefRecByCode(code, denDate, false);
		}

		return arr;
	}

	// 補助科目マスタ取得メソッド
	private CRefRec[] getHojoKamoku(String kamokuID, String code, CDateRec denDate) throws CAcException
	{
		CRefRec[] arr;

		if(m_UseNameForConvert) {
			String[] ids;
			CRefRec2Array	array	= m_convertEnvInfo.getHojoMeishoArray();
			ids			= (array == null) ? null : array.getByMeishoRtnIDs(code, kamokuID);
			// Name lookup is limited to the given account's sub-accounts through kamokuID.
			arr			= m_convertEnvInfo.getHojoArray(kamokuID).getRefRecByIDs(ids, denDate, false);
		}else{
			arr			= m_convertEnvInfo.getHojoArray(kamokuID).getRefRecByCode(code, denDate, false);
		}

		return arr;
	}

	// 部門取得メソッド
	private CRefRec[] getBumon(String code, CDateRec denDate) throws CAcException
	{
		CRefRec[] arr;

		if(m_UseNameForConvert) {
			String[] ids;
			CRefRec2Array	array	= m_convertEnvInfo.getBumonMeishoArray();
			ids			= (array == null) ? null : array.getByMeishoRtnIDs(code, null);
			// Departments are looked up in the input department array in both modes.
			arr			= m_convertEnvInfo.getInpBumonArray().getRefRecByIDs(ids, denDate, false);
		}else{
			arr			= m_convertEnvInfo.getInpBumonArray().getRefRecByCode(code, denDate, false);
		}
		return arr;
	}

	// 取引先マスタ取得メソッド
	private CBzTorihikisakiRec getTorihikisaki(String code, CDateRec date)
	throws CAcException
	{
		return (CBzTorihikisakiRec)m_convertEnvInfo.getBzTorihikiArray().get(code);
	}
	
	//税区分取得メソッド
	private CZeiKbnRec getZeikbn(String code) throws CAcException
	{
		// Tax classes are found by code alone, with no date.
		return (CZeiKbnRec)m_convertEnvInfo.getZaikbnArray().get(code);
	}



/*==============================================================
 * (4) 内部クラス
 * - 1行分の仕訳情報。ただし同一伝票明細かどうかはわからない
 *===============================================================*/
	public static class CCnvDenLine {

		/** 1仕訳の決算伝票種別 */
		public int		m_KessanType		= 0;

		/** 行番号 */
		public int m_lineNo;

		/** 伝票日付 */
		public String m_denDate;
		/** 伝票番号 */
		public String m_denNo;
		/** 借方情報 */
		CCnvShiwake m_kari;
		/** 貸方情報 */
		CCnvShiwake m_kashi;

		/** 仕訳情報 */
		public static class CCnvShiwake {

			/** 科目コードまたは科目名 */
			public String m_kamokuCD;
			/** 補助科目コードまたは名称 */
			public String m_hojoCD;
			/** 部門コードまたは名称 */
			public String m_bumonCD;
			/** 取引先コードまたは名称 */
			public String m_torihikiCD;
			
			/** 税区分情報 */
			public Object	m_zeiInfo;			
			
			/** 税区分コード */
			public String m_zeikbn;
			
			/** 科目に紐付く税区分レコード */
			public CZeiKbnRec m_KamokuZeikbnRec;
			
			/** 取引内容 */
			public String m_torihikiText;
			/** 税込金額 */
			public long Kingaku;
			/** 消費税額 */
			public long Shohizei;
			/** 税抜金額 */
			public long ZeinukiKingaku;
			/** 摘要 */
			public String m_tekiyoText;

		}
	}
}
