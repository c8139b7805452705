/*
 * Extends the fixed-asset master record with fourteen yearly ledger totals, journal account and
 * sub-account names, and the date ranges in which those accounts are valid. Totals from several
 * records are summed with addValue or copied with replaceValue, and shouldShow drops rows whose
 * totals are all zero. Several checks compare the acquisition date, the decrease date and
 * fiscal-year bounds against a range. goNextPeriod turns the inherited closing balances into
 * opening balances for the next period and recomputes that period's depreciation and subsidy
 * reversal.
 */
package AcData.MstRec;

import CmData.CDateRec;
import CmData.CSelDate;

public class  CKoteishisanMstRec extends  CKoteishisanMst  
{
	private static final long serialVersionUID = 1L;
	/** 仕訳用科目開始日と終了日 */ 
	public  CDateRec		kamokuDateFrom;
	public  CDateRec		kamokuDateTo;
	/** 仕訳用補助開始日と終了日 */ 
	public  CDateRec		hojoDateFrom;
	public  CDateRec		hojoDateTo;
	/** 仕訳用科目と補助科目 */
	public  String			kamokumei;
	public  String			hojomei;
	public  String			bumonmei;
	/** 台帳表示（本体取得金額、期首帳簿価額-特別配賦の「取得した固定資産額」の代わりの特殊フラッグ） */
	public boolean			isDaichohyoji;
	/** 取引コード */
	public int				itemType;

	/**
	 * The ledger totals come in pairs, and the _Kokko member of each pair holds the subsidy
	 * portion. The stored closing book value and closing acquisition cost exist alongside getters
	 * that recompute those values from the other fields.
	 */
	public long		Daicho_KishuChobo;
	public long		Daicho_KishuChobo_Kokko;
	public long		Daicho_TokiZouka;
	public long		Daicho_TokiZouka_Kokko;
	public long		Daicho_TokiGenkashokyaku;
	public long		Daicho_TokiGenkashokyaku_Kokko;
	public long		Daicho_TokiGensho;
	public long		Daicho_TokiGensho_Kokko;
	public long		Daicho_KimatsuChobo;
	public long		Daicho_KimatsuChobo_Kokko;
	public long		Daicho_GenkashokyakuRuikei;
	public long		Daicho_GenkashokyakuRuikei_Kokko;
	public long		Daicho_KimatsuShutokuGenka;
	public long		Daicho_KimatsuShutokuGenka_Kokko;

	// 台帳表示の対象（期首から期中に増加・減少・変動するもの）か判定
	/**
	 * 台帳表示の対象（期首から期中に増加・減少・変動するもの）か判定する
	 * <br>引数無し
	 * @return				true..表示対象（表示する）<br>false..表示対象外（表示しない）
	 */
	public boolean shouldShow() {
		// All fourteen ledger totals must be zero for the row to be hidden; a single non-zero
		// total, negative ones included, makes it shown.
		if (Daicho_KishuChobo == 0 && Daicho_KishuChobo_Kokko == 0
				&& Daicho_TokiZouka == 0 && Daicho_TokiZouka_Kokko == 0
				&& Daicho_TokiGenkashokyaku == 0 && Daicho_TokiGenkashokyaku_Kokko == 0
				&& Daicho_TokiGensho == 0 && Daicho_TokiGensho_Kokko == 0
				&& Daicho_KimatsuChobo == 0 && Daicho_KimatsuChobo_Kokko == 0
				&& this.Daicho_GenkashokyakuRuikei == 0 && this.Daicho_GenkashokyakuRuikei_Kokko == 0
				&& Daicho_KimatsuShutokuGenka == 0 && Daicho_KimatsuShutokuGenka_Kokko == 0 ) {
			return false;	// 表示対象外
		} else {
			// 0以外→表示対象
			return true;	// 表示対象
		}
	}
	
	// 台帳用　期末帳簿価額を返す
	public long getDaicho_KimatsuChobo(){
		// Computed from the opening, increase, depreciation and decrease totals, not read from the
		// stored Daicho_KimatsuChobo field. For example, 1000 + 200 - 150 - 50 gives 1000.
		return this.Daicho_KishuChobo + this.Daicho_TokiZouka - this.Daicho_TokiGenkashokyaku - this.Daicho_TokiGensho;
	}
	// 台帳用　期末帳簿価額(国庫補助金分)を返す
	public long getDaicho_KimatsuChobo_Kokko(){
		return this.Daicho_KishuChobo_Kokko + this.Daicho_TokiZouka_Kokko - this.Daicho_TokiGenkashokyaku_Kokko - this.Daicho_TokiGensho_Kokko;
	}
	// 台帳用　期末取得価額を返す
	public long getDaicho_KimatsuShutokuGenka(){
		// Adds accumulated depreciation to the recomputed closing book value. For example, 1000 +
		// 400 gives 1400.
		return this.getDaicho_KimatsuChobo() + this.Daicho_GenkashokyakuRuikei;
	}
	// 台帳用　期末取得価額(国庫補助金分)を返す
	public long getDaicho_KimatsuShutokuGenka_Kokko(){
		return this.getDaicho_KimatsuChobo_Kokko() + this.Daicho_GenkashokyakuRuikei_Kokko;
	}
	/**
	 * 償却額計算対象外か判定する
	 * <br>[説明]<br>
	 *		償却額計算対象外か判定する
	 * <br>
	 * @param 	sel			CSelDate		判定する期間範囲
	 * @return 		boolean		true：対象<br>false：対象外
	 */
	public boolean isServiceStarted(CSelDate sel) {
		// 取得日が空白の時は、取得が無いので対象外
		if (ShutokuDate == null) return false;
		// 取得日が期中開始よりも前か同じ場合は、対象外
		if (sel.getStart().compareTo(ShutokuDate) <= 0) return false;
		// Reached only when the acquisition date is set and strictly before the range start.
		// Acquiring on the start day returns false here and true in isServiceStarting.
		return true;
	}
	/**
	 * 取得時の期中判定
	 * <br>[説明]<br>
	 *		償却額計算対象外か判定する
	 * <br>
	 * @param 	sel			CSelDate		判定する期間範囲
	 * @return 		boolean		true：対象<br>false：対象外
	 */
	public boolean isServiceStarting(CSelDate sel) {
		// 取得日が空白の時は、取得が無いので対象外
		if (ShutokuDate == null) return false;
		// 開始日が取得日以降
		if (sel.getStart().compareTo(ShutokuDate) > 0)   return false;
		// 終了日が取得日以前
		if (sel.getEnd().compareTo(ShutokuDate) < 0)     return false;
		// Both range ends are inclusive, so an acquisition date on the start or end day returns
		// true.
		return true;
	}

	/**
	 * True only for a non-null decrease date that lies within the range, with both ends inclusive.
	 */
	public boolean isInRangeGenshoDate(CSelDate sel)
	{
		if ( GenshoDate == null )		return false;
		if ( sel.getStart().compareTo( GenshoDate ) > 0 )		return false;
		if ( sel.getEnd().compareTo( GenshoDate ) < 0 )		return false;
		return true;
	}
		
	/**
	 * Adds only the fourteen ledger totals into this record and leaves names, dates and inherited
	 * fields untouched. The long sums wrap silently if they overflow.
	 */
	public void addValue(CKoteishisanMstRec Param)
	{

		Daicho_KishuChobo			+= Param.Daicho_KishuChobo;			// 期首帳簿価額合計
		Daicho_KishuChobo_Kokko		+= Param.Daicho_KishuChobo_Kokko;	// 期首帳簿価額合計(国庫補助金分)
		Daicho_TokiZouka			+= Param.Daicho_TokiZouka;			// 期中増加合計
		Daicho_TokiZouka_Kokko		+= Param.Daicho_TokiZouka_Kokko;	// 期中増加合計(国庫補助金分)
		Daicho_TokiGenkashokyaku	+= Param.Daicho_TokiGenkashokyaku;	// 期中減価償却合計
		Daicho_TokiGenkashokyaku_Kokko	+= Param.Daicho_TokiGenkashokyaku_Kokko;	// 期中減価償却合計(国庫補助金分)
		Daicho_TokiGensho			+= Param.Daicho_TokiGensho;			// 期中減少合計
		Daicho_TokiGensho_Kokko		+= Param.Daicho_TokiGensho_Kokko;	// 期中減少合計(国庫補助金分)
		Daicho_KimatsuChobo			+= Param.Daicho_KimatsuChobo;		// 期末帳簿価額合計
		Daicho_KimatsuChobo_Kokko	+= Param.Daicho_KimatsuChobo_Kokko;	// 期末帳簿価額合計(国庫補助金分)
		Daicho_GenkashokyakuRuikei	+= Param.Daicho_GenkashokyakuRuikei;	// 減価償却累計合計
		Daicho_GenkashokyakuRuikei_Kokko	+= Param.Daicho_GenkashokyakuRuikei_Kokko;	// 減価償却累計合計(国庫補助金分)
		Daicho_KimatsuShutokuGenka	+= Param.Daicho_KimatsuShutokuGenka;	// 期末取得価額合計
		Daicho_KimatsuShutokuGenka_Kokko	+= Param.Daicho_KimatsuShutokuGenka_Kokko;	// 期末取得価額合計(国庫補助金分)
	}
	
	// 内容の置き換え
	public void replaceValue(CKoteishisanMstRec Param)
	{
		// Copies the same fourteen totals that addValue sums, and nothing else.
		Daicho_KishuChobo			=	Param.Daicho_KishuChobo;			// 期首帳簿価額合計
		Daicho_KishuChobo_Kokko		=	Param.Daicho_KishuChobo_Kokko;		// 期首帳簿価額合計(国庫補助金分)	
		Daicho_TokiZouka			=	Param.Daicho_TokiZouka;				// 期中増加合計
		Daicho_TokiZouka_Kokko		=	Param.Daicho_TokiZouka_Kokko;		// 期中増加合計(国庫補助金分)
		Daicho_TokiGenkashokyaku	=	Param.Daicho_TokiGenkashokyaku;		// 期中減価償却合計
		Daicho_TokiGenkashokyaku_Kokko=	Param.Daicho_TokiGenkashokyaku_Kokko;	// 期中減価償却合計(国庫補助金分)
		Daicho_TokiGensho			=	Param.Daicho_TokiGensho;
		Daicho_TokiGensho_Kokko		=	Param.Daicho_TokiGensho_Kokko;
		Daicho_KimatsuChobo			=	Param.Daicho_KimatsuChobo;			// 期末帳簿価額合計
		Daicho_KimatsuChobo_Kokko	=	Param.Daicho_KimatsuChobo_Kokko;	// 期末帳簿価額合計(国庫補助金分)
		Daicho_GenkashokyakuRuikei	=	Param.Daicho_GenkashokyakuRuikei;
		Daicho_GenkashokyakuRuikei_Kokko	=	Param.Daicho_GenkashokyakuRuikei_Kokko;
		Daicho_KimatsuShutokuGenka	=	Param.Daicho_KimatsuShutokuGenka;
		Daicho_KimatsuShutokuGenka_Kokko	=	Param.Daicho_KimatsuShutokuGenka_Kokko;
	}

	/**
	 * 次期のための初期化
	 */
	public void goNextPeriod( CAcNendo nendo, byte[] roundingMode)
	{
		// Keeps the branch and both number keys but moves the key to the following period.
		setID( getShitencd(), getPeriod()+1, getNo1(), getNo2() );
		
		// A count of 3 becomes 2. If a decrease date is set, or the count is already 0, the count
		// is reset to 0.
		if( MinyukinNensu >= 1 && GenshoDate == null )		MinyukinNensu--;
		else		MinyukinNensu = 0;
		if( KimatsuChobo == ZanzonGendoGaku )	BiboKakaku = 1;
		ZogenSk = 0;
		SkChokaRuikei += TokiSkChoka;
		
		KishuChobo = KimatsuChobo;
		KishuGenkaSkRuikei = KimatsuGenkaSkRuikei;
		HojokinKishu = HojokinKimatsu;
		HojokinTkKishuRuikei = HojokinTkKimatsuRuikei;
		YoteiShokanHojokinKishu = YoteiShokanHojokinKimatsu;
		
		refreshSkKiso( null );		// 1.括弧書きの基礎
		TokiSkChoka = 0;
		refreshSkTsukiBunshi( null, nendo );	// 2.償却月数（分子）
		SkTsukiBunbo = nendo.getMonthCount();	// 3.償却月数（分母）
		
		// This reads the count after the decrement at 163, so a count of 1 becomes 0 and no
		// repayment is booked this period.
		if( MinyukinNensu >= 1 )
			TokiShokanHojokin = ShokanHojokin;
		else	TokiShokanHojokin = 0;
	
		// 期末の予定償還補助金
		YoteiShokanHojokinKimatsu = YoteiShokanHojokinKishu - TokiShokanHojokin;
		refreshSanshutsuSk( null, roundingMode );
		// The computed depreciation is used both as the limit and as the actual depreciation for
		// the period.
		TokiSkGendo = SanshutsuSk;
		TokiGenkaSk = SanshutsuSk;

		KimatsuGenkaSkRuikei = KishuGenkaSkRuikei + TokiGenkaSk;
		// For example, an opening value of 500 with depreciation of 100 closes at 400.
		KimatsuChobo = KishuChobo - TokiGenkaSk;

		if( ShutokuKakaku == 0)		TokiHojokinTk = 0;
		else if( KimatsuChobo != BiboKakaku && HojokinKishu >= TokiHojokinTk )						// 帳簿価額と備忘価額が異なる場合
		{
			// Reverses the subsidy in proportion to depreciation, rounded by roundingMode[0]. For
			// example, 300 * 100 / 1000 gives 30. The test above compares against TokiHojokinTk as
			// it was left before this call.
			TokiHojokinTk = hasuShori( (double)(Hojokin * TokiGenkaSk) / ShutokuKakaku, roundingMode[0] );
		}

		else  // それ以外は期首の補助金残高を全額取崩
			TokiHojokinTk = HojokinKishu;

		HojokinTkKimatsuRuikei = HojokinTkKishuRuikei + TokiHojokinTk;
		// The closing subsidy balance is the opening balance minus this period's reversal, for
		// example 300 - 30 = 270.
		HojokinKimatsu = HojokinKishu - TokiHojokinTk;
}
	/**
	 * 科目の存続期間内かチェックする
	 * <br>[機  能] 科目の存続期間内かチェックする
	 * <br>[解  説] 引数の会計年度日付期間の開始日と終了日が、科目の存続期間内のものかチェックする
	 * <br>[備  考] 
	 * @param nendo		会計年度
	 * @return 判定結果(true:存続期間内、false:存続期間外)
	 */
	public boolean isKamokuCanUse( CAcNendo nendo )
	{
		CDateRec startDate = nendo.getKishu();					// 会計年度の開始日
		CDateRec endDate   = nendo.getKimatsu();				// 会計年度の終了日
		
		// Equal dates also pass, so a fiscal year that exactly matches the account's validity
		// range can use the account.
		int	from = startDate.compareTo( kamokuDateFrom );		// 開始日を比較
		int	to   = endDate.compareTo( kamokuDateTo );			// 終了日を比較
		// 開始日が科目開始日よりも遅く、終了日が科目終了日よりも早い場合、使用可能
		if( from >=0 && to <=0 )
			return true;
		else	return false;
	}
	/**
	 * 補助科目の存続期間内かチェックする
	 * <br>[機  能] 補助科目の存続期間内かチェックする
	 * <br>[解  説] 引数の会計年度日付期間の開始日と終了日が、補助科目の存続期間内のものかチェックする
	 * <br>[備  考] 
	 * @param nendo		会計年度
	 * @return 判定結果(true:存続期間内、false:存続期間外)
	 */
	public boolean isHojoKamokuCanUse( CAcNendo nendo )
	{
		CDateRec startDate = nendo.getKishu();					// 会計年度の開始日
		CDateRec endDate   = nendo.getKimatsu();				// 会計年度の終了日
		
		// Uses the same inclusive test as isKamokuCanUse, but against the sub-account's validity
		// dates.
		int	from = startDate.compareTo( hojoDateFrom );			// 開始日を比較
		int	to   = endDate.compareTo( hojoDateTo );				// 終了日を比較
		// 開始日が科目開始日よりも遅く、終了日が科目終了日よりも早い場合、使用可能
		if( from >=0 && to <=0 )	
			return true;
		else	return false;
	}
}
