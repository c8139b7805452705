package WelneVio.JaldeLorConv;

import AcData.MstRec.CMstRec;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CSjis;
import CmData.CYukoKikanKanri;

/**
 * Common fields and checks for one CSV master row. Problems go to the error holder instead of
 * being thrown.
 */
public abstract class CCnvMstRec {
	
	
	/** CSV読み込み時の原文行番号 */
	public int m_lineNo;

	
	/** データ区分 */
	public String m_DataKbn;
	/** コード */
	public String m_CD;
	/** 正式名称 */
	public String m_SeishikiMeisho;	
	/** 表示名称 */
	public String m_HyojiMeisho;
	/** 検索カナ */
	public String m_KanaKey;
	/** 有効期間開始日 */
	public String m_YukoKikanStart;
	/** 有効期間終了日 */
	public String m_YukoKikanEnd;
	
	/**
	 * コードの最大長。
	 * 継承クラスは、最大長を返すように実装。
	 */
	protected abstract int getMaxKetaForCode();
	
	/**
	 * 正式名称の最大長。
	 * 継承クラスは、最大長を返すように実装。
	 */
	protected abstract int getMaxKetaForSeishikiMeisho();
	
	/**
	 * 表示名称の最大長。
	 * 継承クラスは、最大長を返すように実装。
	 */
	protected abstract int getMaxKetaForHyojiMeisho();
	
	/**
	 * カナキーの最大長。
	 * 継承クラスは、最大長を返すように実装。
	 */
	protected abstract int getMaxKetaForKanaKey();
	
	/**
	 * CCnvMstRecに対応するCMstRecを作成して返す。
	 */
	protected abstract CMstRec createMstRec();
	

	/**
	 * 各項目に対して変換処理を行う。
	 * エラー処理を行うが、どんなエラーが発生したかについては、処理を安易に
	 * 中断しないためにエラーホルダーに登録される。
	 * 呼び出し元で、エラーの有無を判断する。
	 * @param holder エラーホルダー
	 * @throws CAcException
	 */
	public void henkan(CCnvMstErrorHolder holder) throws CAcException{
		// Each field is replaced with its checked value. getMstRec depends on this running first,
		// because a blank data kbn becomes "0" here and line 477 would fail on null.
		m_DataKbn = toDataKbn(holder);
		m_CD = toCode(holder);
		m_SeishikiMeisho = toSeishikiMeisho(holder);
		m_HyojiMeisho= toHyojiMeisho(holder);
		m_KanaKey = toKanaKey(holder);
		m_YukoKikanStart = toYukoKikanStart(holder);
		m_YukoKikanEnd = toYukoKikanEnd(holder);
	}

	/**
	 * マスタレコードの取得。
	 * 継承クラス固有の項目はsetMyItemsOnMstRecで設定する。
	 * @return マスタレコード
	 */
	public CMstRec getMstRec() throws CAcException {
		CMstRec mr = createMstRec();
		// "9" gives status 5; any other value gives 4.
		mr.Status = (m_DataKbn.equals("9")) ? CMstRec.DELETE : CMstRec.UPDATE;
		mr.ID = m_CD;
		mr.SeishikiMeisho = m_SeishikiMeisho;
		mr.HyojiMeisho = m_HyojiMeisho;
		mr.KanaKey = m_KanaKey;
		// The code doubles as the number key.
		mr.NumberKey = m_CD;
		mr.YukoKikan = new CDateRange(
				CYukoKikanKanri.getStartDate(m_YukoKikanStart, false), 
				CYukoKikanKanri.getEndDate(m_YukoKikanEnd, false));
		setMyItemsOnMstRec(mr);
		return mr;
	}
	
	// overrideして使う
	protected void setMyItemsOnMstRec(CMstRec mr){
	}
	
	/**
	 * データ区分が適正かどうかの判断をする。
	 * 未設定なら、"0" を返す。
	 * 0 or 9以外ならError
	 * @param holder エラーホルダ
	 * @return データ区分の文字列
	 */
	private String toDataKbn(CCnvMstErrorHolder holder) {
		if (m_DataKbn == null || m_DataKbn.length() == 0){
			// 0 を返す
			return "0";
		}
		// An invalid value is logged but still returned, and the error makes the converter drop
		// the record.
		if (!m_DataKbn.equals("0") && !m_DataKbn.equals("9")) {
			// エラー
			holder.addErrorINVALID_DATAKBN(m_lineNo, "データ区分：" + m_DataKbn);
		}
		return m_DataKbn;
	}

	
	/**
	 * コードのエラーチェックを行う。
	 * コードの仕様はマスタごとに決まっているので、それに対し
	 * チェックを行う。
	 * @param holder エラーホルダ
	 * @return コードの文字列
	 */
	private String toCode(CCnvMstErrorHolder holder) {
		// The three checks run independently, so one code can log several errors. A 13-digit code
		// with a limit of 12 logs an over-length error.
		if (isBlank(m_CD)) {
			// 必須
			holder.addErrorITEM_BLANK(m_lineNo, "コード：");
		} else {
			if (isKetaOver(m_CD, getMaxKetaForCode())) {
				holder.addErrorKETA_OVER_ERROR(m_lineNo, "コード：" + m_CD);
			}
			if (!isOnlyNumber(m_CD)) {
				holder.addErrorNOT_ONLYNUMBER(m_lineNo, "コード：" + m_CD);
			}
			// With the default null from getSonotaID, equals is always false and this check never
			// fires.
			if(m_CD.equals(getSonotaID())){
				holder.addErrorISSONOTA(m_lineNo, "コード：" + m_CD);
			}
		}
		return m_CD;
	}
	
	// overrideして使う。
	protected String getSonotaID(){
		return null;
	}
	

	/**
	 * 正式名称のエラーチェックを行う。
	 * @param holder エラーホルダ
	 * @return 正式名称の文字列
	 */
	private String toSeishikiMeisho(CCnvMstErrorHolder holder) {
		String ans = m_SeishikiMeisho;
		// An over-long name is truncated and logged only as a warning, so the record is kept. The
		// message shows the truncated value.
		if (isBlank(ans)) {
			// 必須
			holder.addErrorITEM_BLANK(m_lineNo, "正式名称：");
		} else if (isKetaOver(ans, getMaxKetaForSeishikiMeisho())) {
			ans = trimKeta(ans, getMaxKetaForSeishikiMeisho());
			holder.addErrorTRIMMED_KETA(m_lineNo, "正式名称：" + ans);
		}
		return ans;
	}

	/**
	 * 略称のエラーチェックを行う。
	 * @param holder エラーホルダ
	 * @return 略称の文字列
	 */
	private String toHyojiMeisho(CCnvMstErrorHolder holder) {
		String ans = m_HyojiMeisho;		
		if (isBlank(ans)) {
			// 必須
			holder.addErrorITEM_BLANK(m_lineNo, "略称：");
		} else if (isKetaOver(ans, getMaxKetaForHyojiMeisho())) {
			ans = trimKeta(ans, getMaxKetaForHyojiMeisho());
			holder.addErrorTRIMMED_KETA(m_lineNo, "略称：" + ans);
		}
		return ans;
	}

	/**
	 * カナキーのエラーチェックを行う。
	 * カナキーは任意の項目
	 * @param holder エラーホルダ
	 * @return 検索カナの文字列
	 */
	private String toKanaKey(CCnvMstErrorHolder holder) {
		String ans = m_KanaKey;		
		// Optional field: blank passes, and only the length is enforced.
		if (!isBlank(ans) && isKetaOver(ans, getMaxKetaForKanaKey())) {
			ans = trimKeta(ans, getMaxKetaForKanaKey());
			holder.addErrorTRIMMED_KETA(m_lineNo, "検索カナ：" + ans);
		}
		return ans;
	}

	/**
	 * 有効期間開始のエラーチェックを行う。
	 * @param holder エラーホルダ
	 * @return 有効期間開始の文字列
	 */
	private String toYukoKikanStart(CCnvMstErrorHolder holder) {
		String ans = m_YukoKikanStart;
		// A blank date is valid and becomes null. An invalid date also becomes null, but logs an
		// error.
		if (isBlank(ans)) {
			// 正常。nullを返す
			return null;
		} 
		else {
			CDateRec date = new CDateRec(ans);
			if(date.checkDate() != 0){
				// 日付エラー
				holder.addErrorINVALID_DATE(m_lineNo, "使用開始日：" + ans);
				return null;
			}
		}
		return ans;
	}
	
	/**
	 * 有効期間終了のエラーチェックを行う。
	 * @param holder エラーホルダ
	 * @return 有効期間終了の文字列
	 */
	private String toYukoKikanEnd(CCnvMstErrorHolder holder) {
		String ans = m_YukoKikanEnd;
		if (isBlank(ans)) {
			// 正常。nullを返す
			return null;
		}
		else {
			CDateRec date = new CDateRec(ans);
			if(date.checkDate() != 0){
				// 日付エラー
				holder.addErrorINVALID_DATE(m_lineNo, "使用終了日：" + ans);
				return null;
			}
		}
		return ans;
	}

	/** 文字列ブランクかどうかの判断 */
	protected boolean isBlank(String str) {
		return (str == null || str.equals(""));
	}

	/**
	 * 桁数オーバーのチェック
	 */
	protected boolean isKetaOver(String str, int ketaLimit) {
		// Length is measured with CSjis.lengthSJis, not String.length. Null or whitespace-only
		// text never counts as over.
		if (str == null || str.trim().length() == 0) return false;
		if (CSjis.lengthSJis(str) > ketaLimit) return true;
		return false;
	}

	
	/**
	 * 桁数オーバーをトリムする
	 * @param str
	 * @param ketaLimit
	 * @return
	 */
	protected String trimKeta(String str, int ketaLimit) {
		if (str == null || str.trim().length() <= 0) return str;
		// Trailing padding is removed before cutting and again after, so the result can be shorter
		// than ketaLimit.
		return CSjis.AcRightTrim(CSjis.trimAsSJis(CSjis.AcRightTrim(str), ketaLimit));
	}

	/**
	 * 数字だけかどうかの判断をして、結果（true or false）返す。
	 */
	protected boolean isOnlyNumber(String str) {
		try{
			// Accepts only the digits 0 to 9, with no sign and no range limit.
			if (str.length() == 0) return false;
			for (int i = 0; i < str.length(); i++) {
				char c = str.charAt(i);
				if (c < '0' || c > '9') return false;
			}
		}catch(Exception e){
			return false;
		}
		return true;
	}	
	
}
