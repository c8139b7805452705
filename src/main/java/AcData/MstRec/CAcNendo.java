/*
 * Holds the settings of one fiscal period (期) and converts between dates, 0-based month numbers
 * within the period, and calendar months. Period runs from the first day to the day after the last
 * day. getMonthSeq finds a date's month by scanning one-month windows from the start date. The
 * month-start, month-end and year-month string helpers all build on that index, and most fall back
 * to the last day when a month is outside the period. getKakoNendo and getMiraiNendo copy the
 * settings into a past or future period with its own number and range. writeXmlContents and
 * onReadXmlContents map the fields to named XML elements.
 */
package AcData.MstRec;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 会計年度設定。
 * 会計年度の情報を管理するクラスです。
 */
public class CAcNendo extends CMstRec {
	
	private static final long serialVersionUID = 1L;

	/**
	 * 期No。
	 */
	public short KiNo;
	
	/**
	 * 期首月。(1～12)
	 */
	public short BeginMonth;
	
	/**
	 * 含まれる月の数。
	 */
	private short m_monthCount = 0;
	
	/**
	 * 期首日(CDateRec)～期末日の次の日 を範囲とする範囲型
	 */
	public CDateRange Period;
	
	/**
	 * 通常表示される期名称。
	 */	
	public String HyojiNendo;
	
	/**
	 * 消費税端数処理方針。
	 */
	public short ZeiMarume=1;
	
	/**
	 * 税込経理かどうか。
	 */
	public boolean AcZeikomi=false;
	
	/**
	 * 伝票番号を月ごとに振るかどうか。
	 */
	public boolean DenNoByMonth=true;
	
	/**
	 * 部門管理をするかどうか。
	 */
	public boolean BumonKanri;

	/**
	 * 製造原価科目システムを使うかどうか。
	 */	
	public boolean SeizoGKanri;
	
	/**
	 * 課税区分。
	 */
	public short KazeiKbn;		// 課税区分

	/**
	 * 控除区分。
	 */
	public short KojoKeisanKbn;	// 控除区分

	/**
	 * 調整率を使用するかどうか。
	 */
	public boolean UseKUriRate;			// 調整率を使用するかどうか。
	
	/**
	 * 調整率。
	 */
	public double KUriRate;				// 調整率
	
/**
 * 期ステータス
 */	
	private int NendoStatus = NENDOSTATUS_PRE;

/**
 * 期ステータス：通常の期を示す
 */	
	public final static int NENDOSTATUS_PRE = 0;

/**
 * 期ステータス：過去の期を示す
 */	
	public final static int NENDOSTATUS_KAKO = 1;

/**
 * 期ステータス：未来の期を示す
 */	
	public final static int NENDOSTATUS_MIRAI = 2;

/**
 * 作成した決算バージョン
 */	
	public int KessanVersion;

/**
 * 法人概況書のバージョン
 */	
	public int HoujinGaikyoVersion = 2;

/**
 * 法人電子申告の区分
 */	
	public int HoujinDenshiShinkoku;



/**
 * 期に含まれる月数を返します。
 * @return	期に含まれる月数を返します。
 */
	public short getMonthCount() {
		// 未計算なら期間から算出してキャッシュする
		if( m_monthCount == 0 ) {
			// The count is Period's month span rounded up, so a span of 11.5 gives 12. Because 0
			// means "not yet computed", the value is cached on first use and later changes to
			// Period are not reflected; a result of 0 is recomputed on every call.
			m_monthCount = (short)Math.ceil( Period.getMonthSpan() );
		}
		return m_monthCount;
	}

/**
 * KiNo フィールドを返します。
 * @return	KiNo フィールド
 */
	public int getKiNo() {
		return KiNo;
	}
	
/**
 * 表示年名称フィールドを返します。(HyojiNendo フィールドを返します)
 * @return	表示年名称フィールド
 */
	public String getHyojiNendo() {
		return HyojiNendo;
	}
	
/**
 * 日付データを渡すことで期内かどうか（期間に含まれるかどうか）を判断します。
 * 日付データが null の場合は false を返します。
 * 判断は Period.inRange() で行っています。
 * @param date 日付データ
 * @return 期内か否か
 */
	public boolean inNendo(CDateRec date) {
		if (date == null)
			return false;
		return Period.inRange(date);
	}

	/**
	 * 日付データを渡すことでその月の年月文字列を返します。
	 * @param date
	 * @param isZenkaku	true なら YYYY年MM月、false なら ＨＨYY年MM月 の書式
	 * @return
	 */
	public String getNenGetsuString(CDateRec date, boolean isZenkaku) {
		// Uses the default long and short year-month patterns.
		return getNenGetsuString(date, isZenkaku, "YYYY年MM月", "ＨＨYY年MM月");
	}

	/**
	 * 日付データを渡すことでその月の年月文字列を返します。
	 * @param date
	 * @param isZenkaku	true なら longFormat、false なら shortFormat を使う
	 * @param longFormat	isZenkaku が true の場合のフォーマット
	 * @param shortFormat	isZenkaku が false の場合のフォーマット
	 * @return
	 */
	public String getNenGetsuString(CDateRec date, boolean isZenkaku, String longFormat, String shortFormat) {
		// A date outside the period (seq -1) gives an empty string, not an error.
		int seq = this.getMonthSeq(date);
		if (seq < 0)
			return "";
		// Works on a clone of StartDate. When the start date's month differs from BeginMonth, one
		// extra month is added, so seq 0 is shown as the month after the start date.
		CDateRec bgn = (CDateRec)Period.StartDate.clone();
		CDateRec yymm;
		if(bgn.getMonth() != BeginMonth) {
			yymm = bgn.add(0, seq+1, 0);
		} else {
			yymm = bgn.add(0, seq, 0);
		}
		return yymm.format(isZenkaku ? longFormat : shortFormat);
	}

	/**
	 * 期間データを渡すことで年月文字列を返します。
	 * @param dateRange
	 * @param isZenkaku	true なら YYYY年MM月、false なら ＨＨYY年MM月 の書式
	 * @return
	 */
	public String getNenGetsuString(CDateRange dateRange, boolean isZenkaku) {
		// Both ends must fall inside the period; if either does not, the result is empty.
		int begin = getMonthSeq(dateRange.getStart());
		if (begin < 0) {
			return "";
		}

		int end = getMonthSeq(dateRange.getEnd());
		if (end < 0) {
			return "";
		}

		CDateRec bgn = (CDateRec)Period.StartDate.clone();
		// Uses the same extra-month offset as the single-date version when the start date's month
		// is not BeginMonth.
		int offset = bgn.getMonth() == BeginMonth ? 0 : 1;
		StringBuffer buf = new StringBuffer();
		buf.append(bgn.add(0, begin + offset, 0).format(isZenkaku ? "YYYY年MM月" : "ＨＨYY年MM月"));

		// A range within one month prints a single month; otherwise the two months are joined with
		// " ～ ".
		if (begin != end) {
			buf.append(" ～ ");
			buf.append(bgn.add(0, end + offset, 0).format(isZenkaku ? "YYYY年MM月" : "ＨＨYY年MM月"));
		}

		return buf.toString();
	}

/**
 * 期中日付に対する暦月を返します。
 * @param date 期中の年月日
 * @return	暦月、期外または null なら -1
 */
	public int getGatsudo(CDateRec date) {
		if (date == null)
			return -1;
		// getMonthSeq is 0-based, so one is added. An out-of-period date gives -1 + 1 = 0, which
		// the int overload rejects, returning -1.
		return getGatsudo(getMonthSeq(date)+1);
	}

/**
 * 期中月No(1始まり)に対する暦月を返します。
 * 例えば、期首月=4の場合に monthSeq=4 に対して返される値は7です。
 * @param monthSeq 期中月No(1始まり)
 * @return	期中月Noに対する月、範囲外なら -1
 */
	public int getGatsudo(int monthSeq) {
		if( monthSeq-1 < 0 || monthSeq-1 >= getMonthCount() ) {
			return -1;
		}

		// Example: BeginMonth 4 and monthSeq 4 give (4+4-2)%12+1 = 7. BeginMonth 4 and monthSeq 10
		// give 12%12+1 = 1, which is January.
		return (BeginMonth + monthSeq - 1 - 1) % 12 + 1;
	}

/**
 * 期中日付に対する月Noを返します。ただし、返される値は 0 インデックスです。
 * @param date	期中の年月日
 * @return	日付が期中なら期中0インデックスの月Noを、でなければ-1を返します。
 */	
	public int getMonthSeq(CDateRec date) {
		if( date == null ) {
			return -1;
		} else {
			CDateRec start = Period.getStart();
			CDateRec end = Period.getEnd();
			// Tries the windows [start+m months, start+m+1 months) while a window's start is still
			// before the period end, and returns the first m whose window inRange accepts. Cost
			// grows with the number of months.
			for( int monthSeq = 0 ; start.add(0, monthSeq, 0).compareTo(end) < 0 ; monthSeq++ ) {
				CDateRange dr = new CDateRange(
						start.add(0, monthSeq, 0), start.add(0, monthSeq+1, 0) );
				if( dr.inRange(date) ) {
					return monthSeq;
				}
			}
		}
		return -1;
	}
	
	
	/**
	 * 月を指定すればそれに対応する期中月No(0インデックス)を返します。
	 * 期首月=4の場合、２月→10が、４月→0が返ります。
	 * @param gatsu 月(歴月)
	 * @return 0インデックスの期中月No、範囲外なら -1
	 */
	public int getMonthSeq(int gatsu) {
		if (gatsu < 1 || gatsu > 12)
			return -1;
		// Example: gatsu 2 with BeginMonth 4 gives -2, wrapped to 10. That is valid for a 12-month
		// period, but a 6-month period returns -1 because 10 ≥ 6.
		int gatsuNo = gatsu-BeginMonth;
		if (gatsuNo < 0)
			gatsuNo += 12;
		return gatsuNo < getMonthCount() ? gatsuNo : -1;
	}
	
	/**
	 * 期の期首日（期の開始日）を返します。
	 * @return	この期の期首日
	 */
	public CDateRec getKishu() {
			return Period.getStart();
	}
	
	/**
	 * 期の期末日を返します。
	 * @return この期の期末日
	 */
	public CDateRec getKimatsu() {
		// The day before the exclusive period end is the last day of the period.
		return Period.getEnd().add(0, 0, -1); // Period の終端は期末日の翌日
	}
	
	/**
	 * 渡された年月日に対応した月の月初日を返します。
	 * @param date 期中の年月日
	 * @return	年月日に対応した月の月初日
	 */
	public CDateRec getGesho(CDateRec date) {
		if (date == null)
			return null;
		return getGeshoByNo(getMonthSeq(date));
	}

/**
 * 月(歴月)を指定すれば、それに対応する月の月初日付を返します。
 * 期外の月であれば期末日を返します。
 * @param gatsu 月(歴月)
 * @return 歴月に対応した月の月初日
 */
	public CDateRec getGesho(int gatsu) {
		// Converts the calendar month to a 0-based offset from BeginMonth. An offset outside the
		// period makes getGeshoByNo return the last day of the period.
		int gatsuNo = gatsu-BeginMonth;
		if (gatsuNo < 0)
			gatsuNo += 12;
		return getGeshoByNo(gatsuNo);
	}

/**
 * 0インデックスの期中月Noを渡すことでその月の月初日付を返します。
 * 期中月Noが範囲外の場合は期末日が返されます。
 * @param monthNo 0インデックス期中月No
 * @return 0インデックス期中月Noの月初日
 */
	public CDateRec getGeshoByNo(int monthNo) {
		if( monthNo < 0 || monthNo >= getMonthCount() ) {
			return getKimatsu();
		}
		// The month start is the period start advanced by monthNo months.
		return getKishu().add(0, monthNo, 0);
	}
	
	/**
	 * 日付を渡すことでその月の月末日を返します。
	 * @param date 期中の年月日
	 * @return 月末日
	 */
	public CDateRec getGetsumatsu(CDateRec date) {
		if (date == null)
			return null;
		return getGetsumatsuByNo(getMonthSeq(date));
	}

	public CDateRec getGetsumatsu(int gatsu) {
		// An invalid or out-of-period month makes getMonthSeq return -1, so the result is the last
		// day of the period.
		return getGetsumatsuByNo(getMonthSeq(gatsu));
	}
	
	/**
	 * 0インデックスの期中月Noを渡すことで、その月の月末日を返します。
	 * 範囲外の場合や月末日が期外となる場合は期末日を返します。
	 * @param monthNo 0インデックス期中月No
	 * @return 期中月末日
	 */
	public CDateRec getGetsumatsuByNo(int monthNo) {
		if( monthNo < 0 || monthNo >= getMonthCount() ) {
			return getKimatsu();
		} else {
			// Advances monthNo+1 months and steps back one day. For monthNo 0 with a period
			// starting on the 1st of April, this is May 1st minus one day, or April 30th. A short
			// final month whose end lies past the period gives the last day instead.
			CDateRec gestm = getKishu().add(0, monthNo+1, -1);
			if( ! Period.inRange( gestm ) ) {
				return getKimatsu();
			} else {
				return gestm;
			}
		}
	}
	
	/**
	 * この期の表示名（HyojiNendo）を返します。
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return HyojiNendo; 
	}

	/**
	 * 期情報として期Noのみを比較しています。
	 */
	public boolean equals(Object obj) {
		if( obj == null || !(obj instanceof CAcNendo) )
			return false;
		// Two periods are equal when their KiNo matches; all other settings are ignored.
		return equals(((CAcNendo)obj).KiNo);
	}

	/**
	 * 渡された期Noと比較します。
	 */
	public boolean equals(int kinoBymm) {
		return KiNo == kinoBymm;
	}
	
	/**
	 * Period settings have no reference record.
	 */
	public CRefRec createRefRec() { return null; } // refrec is null.
	
	/**
	 * この期の部門管理をするかどうか。
	 * @return true:部門管理をする fale:部門管理をしない
	 */
	public boolean isBumonKanri() { return BumonKanri;}

	/**
	 * この期が製造原価科目システムを使うかどうか。
	 * @return true:製造原価科目システムを使う fale:製造原価科目システムを使わない
	 */
	public boolean isSeizoGKanri() { return SeizoGKanri;}

	/**
	 * この期の課税区分を返します。
	 * @return 課税区分
	 */
	public int getKazeiKbn(){ return KazeiKbn; }

	/**
	 * この期が免税（課税区分=0）かどうかを返します。
	 * @return true:免税
	 */
	public boolean isMenzei(){ return KazeiKbn == 0; }

	/**
	 * この期の控除区分を返します。
	 * @return 控除区分
	 */
	public int getKojoKeisanKbn(){ return KojoKeisanKbn; }

	/**
	 * この期の調整率を採用するかどうかを返します。
	 * @return true:採用する/false:採用しない。
	 */
	public boolean useKUriRate() { return UseKUriRate; }

	/**
	 * この期の調整率を返します。
	 * @return 調整率
	 */
	public double getKUriRate() { return KUriRate; }

/**
 * 指定された期Noと期間で、この期の設定を引き継いだ仮の期を作成します。
 */
	private CAcNendo getVirtualNendo(int kiNo, CDateRange period) {
		// The new object starts with m_monthCount 0, so its month count is computed from the new
		// period. NendoStatus stays NENDOSTATUS_PRE until the public callers set it.
		CAcNendo virtualNendo = new CAcNendo();
		virtualNendo.KiNo = (short)kiNo;
		virtualNendo.Period = period;
		virtualNendo.HyojiNendo = "";
		virtualNendo.BeginMonth = BeginMonth;
		virtualNendo.ZeiMarume = ZeiMarume;
		virtualNendo.AcZeikomi = AcZeikomi;
		virtualNendo.DenNoByMonth = DenNoByMonth;
		virtualNendo.BumonKanri = BumonKanri;
		virtualNendo.SeizoGKanri = SeizoGKanri;
		virtualNendo.KazeiKbn = KazeiKbn;
		virtualNendo.KojoKeisanKbn = KojoKeisanKbn;
		virtualNendo.UseKUriRate = UseKUriRate;
		virtualNendo.KUriRate = KUriRate;
		virtualNendo.KessanVersion = KessanVersion;
		virtualNendo.HoujinGaikyoVersion = HoujinGaikyoVersion;
		virtualNendo.HoujinDenshiShinkoku = HoujinDenshiShinkoku;

		return virtualNendo;
	}

	public CAcNendo getKakoNendo(int kiNo, CDateRange period) {
		CAcNendo virtualNendo = getVirtualNendo(kiNo, period);
		// Marks the copy as a past period, which isKakoNendo then reports.
		virtualNendo.NendoStatus = NENDOSTATUS_KAKO;

		return virtualNendo;
	}

	public boolean isKakoNendo() {
		return NendoStatus == NENDOSTATUS_KAKO;
	}

	public CAcNendo getMiraiNendo(int kiNo, CDateRange period) {
		CAcNendo virtualNendo = getVirtualNendo(kiNo, period);
		// Marks the copy as a future period, which isMiraiNendo then reports.
		virtualNendo.NendoStatus = NENDOSTATUS_MIRAI;

		return virtualNendo;
	}

	public boolean isMiraiNendo() {
		return NendoStatus == NENDOSTATUS_MIRAI;
	}

/**
 * 1年に満たない短い年度の期かどうか
 * @return true：1年に満たない短い年度の期です/false：1年の期です。
 */
	public boolean isShortNendo() {
		// Because EndDate is the day after the last day, a full year ends exactly one year after
		// StartDate. Any other end date counts as a short period.
		CDateRec nextKi1d = (CDateRec)Period.StartDate.clone();
		nextKi1d = nextKi1d.add(1, 0, 0);
		return ! nextKi1d.equals(Period.EndDate);
	}

	@Override
	public boolean writeXmlContents(Writer out) throws CAcException {
		// The element names written here must match the names tested in onReadXmlContents.
		writeXml(out, "BeginMonth", BeginMonth);
		writeXml(out, "Period", Period);
		writeXml(out, "ZeiMarume", ZeiMarume);
		writeXml(out, "AcZeikomi", AcZeikomi);
		writeXml(out, "DenNoByMonth", DenNoByMonth);
		writeXml(out, "HyojiNendo", HyojiNendo);
		writeXml(out, "KiNo", KiNo);
		writeXml(out, "BumonKanri", BumonKanri);
		writeXml(out, "SeizoGKanri", SeizoGKanri);
		writeXml(out, "KazeiKbn", KazeiKbn);
		writeXml(out, "KojoKeisanKbn", KojoKeisanKbn);
		writeXml(out, "UseKUriRate", UseKUriRate);
		writeXml(out, "KUriRate", KUriRate);
		writeXml(out, "NendoStatus", NendoStatus);
		writeXml(out, "KessanVersion", KessanVersion);
		writeXml(out, "HoujinGaikyoVersion", HoujinGaikyoVersion);
		writeXml(out, "HoujinDenshiShinkoku", HoujinDenshiShinkoku);
		return true;
	}	
	
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// Boolean elements whose value equals the string "null" take a default (true for AcZeikomi
		// and DenNoByMonth, false for the others). All other values are cast directly to the
		// field's type. Unknown names return false.
		if (holder.name.equals("BeginMonth"))
			BeginMonth = (Short)holder.obj;
		else if (holder.name.equals("Period"))
			Period = (CDateRange)holder.obj;
		else if (holder.name.equals("ZeiMarume"))
			ZeiMarume = (Short)holder.obj;
		else if (holder.name.equals("AcZeikomi"))
			AcZeikomi = holder.obj.equals("null") ? true : (Boolean)holder.obj;
		else if (holder.name.equals("DenNoByMonth"))
			DenNoByMonth = holder.obj.equals("null") ? true : (Boolean)holder.obj;
		else if (holder.name.equals("HyojiNendo"))
			HyojiNendo = (String)holder.obj;
		else if (holder.name.equals("KiNo"))
			KiNo = (Short)holder.obj;
		else if (holder.name.equals("BumonKanri"))
			BumonKanri = holder.obj.equals("null") ? false : (Boolean)holder.obj;
		else if (holder.name.equals("SeizoGKanri"))
			SeizoGKanri = holder.obj.equals("null") ? false : (Boolean)holder.obj;
		else if (holder.name.equals("KazeiKbn"))
			KazeiKbn = (Short)holder.obj;
		else if (holder.name.equals("KojoKeisanKbn"))
			KojoKeisanKbn = (Short)holder.obj;
		else if (holder.name.equals("UseKUriRate"))
			UseKUriRate = holder.obj.equals("null") ? false : (Boolean)holder.obj;
		else if (holder.name.equals("KUriRate"))
			KUriRate = (Double)holder.obj;
		else if (holder.name.equals("NendoStatus"))
			NendoStatus = (Integer)holder.obj;
		else if (holder.name.equals("KessanVersion"))
			KessanVersion = (Integer)holder.obj;
		else if (holder.name.equals("HoujinGaikyoVersion"))
			HoujinGaikyoVersion = (Integer)holder.obj;
		else if (holder.name.equals("HoujinDenshiShinkoku"))
			HoujinDenshiShinkoku = (Integer)holder.obj;
		else
			return false;

		return true;
	}
}
