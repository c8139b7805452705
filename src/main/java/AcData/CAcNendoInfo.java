/*
 * Holds the accounting periods in NendoArray, oldest at index 0 and newest last, together with the
 * input-allowed range, the detail and summary start dates, the current period and a display-style
 * flag. One instance is shared through the static Info holder, which setAcNendoInfo fills. Date
 * and period-number lookups return a stored period, or outside the stored span build one-year
 * periods backwards or forwards. The month helpers, month arithmetic, display strings and month
 * list all rest on those lookups, and the fields go to and come back from XML by tag name.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CComboModel;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;
import java.util.Vector;

import javax.swing.ComboBoxModel;

/**
 * <p>現行年度情報</p>
 */
public class CAcNendoInfo extends CXmlIO implements Serializable
{
	/**
	 * Lookups that read index 0 or the last index need at least one entry; an empty list makes
	 * Vector.get throw.
	 */
	public Vector NendoArray;
	public CDateRange NyuryokuKano;
	public CDateRec MeisaiKaishi;
	public CDateRec ShukeiKaishi;
	public CAcNendo CurrentNendo;
	/**
	 * Display-style flag passed to every getNenGetsuString call; when false, getGatsudoArray also
	 * drops the first character of the short name.
	 */
	public boolean Calendar;
	public short UnyoKaisiKiNo;
	
	/** 現行年度情報 */
	private static CAcNendoInfo Info = null;

	///////////////////////////////////////////////////////////////
	/**
	 *  初期状態
	 */
	public CAcNendoInfo()
	{
		NendoArray = new Vector();
	}
	///////////////////////////////////////////////////////////////
	/** 現行年度情報取得 */
	public static CAcNendoInfo getAcNendoInfo()
	{
		// Returns what setAcNendoInfo last stored, or null before its first call.
		return Info;
	}
	/** 現行年度情報設定 */
	public static void setAcNendoInfo(CAcNendoInfo nendoInfo)
	{
		Info = nendoInfo;
	}

	/// 期、２番目の検索方法
	///////////////////////////////////////////////////////////////
	/**
	 *    対象日が該当する期情報の取得
	 */
	public CAcNendo getRealAcNendo(CDateRec date)
	{
		// Linear scan that returns the first stored period containing date, never a generated one;
		// null when none does.
		int len = NendoArray.size();
		for (int i = 0;i < len;i++) {
			CAcNendo nendo = (CAcNendo)NendoArray.get(i);
			if (nendo.inNendo(date)) {
				return nendo;
			}
		}
		return null;
	}
	///////////////////////////////////////////////////////////////
	/**
	 *    対象日に該当する期情報の取得
	 * <dl>
	 * <dt><b>対象日に該当する期に該当</b>
	 * <dd>（1）一番古い期より前の場合は過去の期を生成
	 * <dd>（2）一番新しい期の期末日より後の場合は未来の期を生成
	 * <dd>（3）上記以外は対象日を含む期（無い場合はnull）
	 */
	public CAcNendo getAcNendo(CDateRec date)
	{
		// A null date yields null before NendoArray is touched.
		if (date == null) {
			return null;
		}

		/// 一番古い期　-> nendo
		CAcNendo f = (CAcNendo)NendoArray.get(0);
		/// 対象日と一番古い期起日とを比較で古い
		if (date.compareTo(f.getKishu()) < 0) {
			/// 初期条件の設定処理
			f = (CAcNendo)NendoArray.get(0); // 年度ﾃﾞｰﾀ
			// Walks back one year at a time from the oldest start, with pst..pre as the candidate
			// year and s as its distance in periods. For a date two years before the oldest start,
			// the first check fails (date < pst), the window shifts once and s becomes 2, giving
			// period KiNo - 2 over that year.
			int s = 1; // 遡る期数
			boolean b = false;
			CDateRec pre = f.Period.getStart(); // 期間の終了側
			CDateRec pst = pre.add(-1, 0, 0); // 期間の開始側
			/// 過去方向の処理
			/// （対象日以前／対象日以降）
			while (!b &&
				   (date.compareTo(pst) < 0 ||
				   date.compareTo(pre) >= 0)) {
				// 再設定
				pre = pst;
				// Both ends move one year earlier, so the window stays one year long and ends at
				// the following period's start.
				pst = pst.add(-1, 0, 0);
				// カウンタ
				s++;
			}
			// 過去方向の期を、pst pre から生成する
			// （対象日以前／対象日以降）
			return f.getKakoNendo(f.KiNo - s, new CDateRange(pst, pre));
		}

		/// 一番新しい期　-> nendo
		f = (CAcNendo)NendoArray.get(NendoArray.size() - 1);
		/// 対象日と一番新しい期末日とを比較で新しい
		if (date.compareTo(f.getKimatsu()) > 0) {
			/// 初期条件の設定処理（期末日の翌日から開始）
			int s = 1; // 進む期数
			boolean b = false;
			// The first future window starts the day after the newest period ends and runs one
			// year. A date eighteen months after that end fails once (date >= pst), giving s = 2
			// and period KiNo + 2.
			CDateRec pre = f.getKimatsu().add(0, 0, 1); // 期間の開始側
			CDateRec pst = pre.add(1, 0, 0); // 期間の終了側
			/// 未来方向の処理
			/// （対象日以前／対象日以降）
			while (!b &&
				(date.compareTo(pre) < 0 ||
				date.compareTo(pst) >= 0)) {
				// 再設定
				pre = pst.add(0, 0, 0);
				pst = pre.add(1, 0, 0);
				// カウンタ
				s++;
			}
			// 未来方向の期を、pre pst から生成する
			// （対象日以前／対象日以降）
			return f.getMiraiNendo(f.KiNo + s, new CDateRange(pre, pst));
		}

		// 一番古いより新しく、一番新しいより古い場合の、対象日を含む期
		int len = NendoArray.size();
		// Between the oldest start and the newest end, a date must lie inside a stored period; a
		// date in a gap between stored periods returns null.
		for (int i = 0;i < len;i++) {
			CAcNendo nendo = (CAcNendo)NendoArray.get(i);
			if (nendo.inNendo(date)) {
				return nendo;
			}
		}
		return null;
	}
	///////////////////////////////////////////////////////////////
	/**
	 *    対象日が該当する期情報の取得（無期間に該当時の処理の設定あり）
	 */
	public CAcNendo getAcNendoEx(CDateRec date)
	{
		/// 対象日から期の検索
		CAcNendo nendo = getRealAcNendo(date);
		/// 該当
		if (nendo != null) {
			// A stored period holding date wins. Otherwise a date before the oldest start gets the
			// oldest period, and any other date, including one in a gap, gets the newest.
			return nendo;
		}

		/// 一番古い期の期起日＞対象日
		if (((CAcNendo)NendoArray.get(0)).getKishu().compareTo(date) > 0) {
			/// 一番古い期
			return (CAcNendo)NendoArray.get(0);
		}
		/// 一番新しい期
		return (CAcNendo)NendoArray.get(NendoArray.size() - 1);
	}
	///////////////////////////////////////////////////////////////
	/**
	 *    期による期情報の取得
	 * <dl>
	 * <dt><b>期番号に該当する期</b>
	 * <dd>（1）一番古い期より前の場合は過去の期を生成
	 * <dd>（2）一番新しい期より後の場合は未来の期を生成
	 * <dd>（3）上記以外は該当する期（無い場合はnull）
	 */
	public CAcNendo getAcNendo(int kiNo)
	{
		/// 最低位の期の設定　-> nendo
		CAcNendo nendo = (CAcNendo)NendoArray.get(0);
		// Numbers below the oldest period produce a generated past period. s counts up to the gap
		// while the window moves back a year each time, so kiNo = oldest - 3 stops at s = 3 with
		// the window three years before the oldest start.
		if (kiNo < nendo.KiNo) {
			CAcNendo f = nendo;
			/// 初期条件の設定処理
			int s = 1; // 遡る期数
			boolean b = false;
			CDateRec pre = f.Period.getStart(); // 期間の終了側
			CDateRec pst = pre.add(-1, 0, 0); // 期間の開始側
			/// 上から処理
			/// （前期／現期の差）
			while (!b) {
				if (kiNo == nendo.KiNo - s) {
					break;
				}
				// 再設定
				pre = pst;
				pst = pre.add(-1, 0, 0);
				// カウンタ
				s++;
			}
			// 処理期間の設定
			// （下位期／現期で新期が生成される）
			return nendo.getKakoNendo(nendo.KiNo - s, new CDateRange(pst, pre));
		}

		/// 最上位の期の設定　-> nendo
		nendo = (CAcNendo)NendoArray.get(NendoArray.size() - 1);
		// Numbers above the newest period are built forwards from the day after its end: kiNo =
		// newest + 2 stops at s = 2 with a window running one to two years after that day.
		if (kiNo > nendo.KiNo) {
			/// 初期条件の設定処理（期末日の翌日から開始）
			int s = 1; // 進む期数
			boolean b = false;
			CDateRec pre = nendo.getKimatsu().add(0, 0, 1); // 期間の開始側
			CDateRec pst = pre.add(1, 0, 0); // 期間の終了側
			/// 未来方向の処理
			while (!b) {
				if (kiNo == nendo.KiNo + s) {
					break;
				}
				// 再設定
				pre = pst.add(0, 0, 0);
				pst = pre.add(1, 0, 0);
				// カウンタ
				s++;
			}
			// 未来方向の期を生成する
			// （未来上位／現期で未来期が生成される）
			return nendo.getMiraiNendo(nendo.KiNo + s, new CDateRange(pre, pst));
		}

		/// 一番古いより新しく、一番新しいより古い場合の、該当する期
		int len = NendoArray.size();
		// Inside the stored range a match is decided by CAcNendo.equals given the number; null
		// when no entry accepts it.
		for (int i = 0;i < len;i++) {
			CAcNendo nendo2 = (CAcNendo)NendoArray.get(i);
			if (nendo2.equals(kiNo)) {
				return nendo2;
			}
		}
    	return null;
    }
	/**
	 * 現行年度情報---現行期の取得
	 */
    public CAcNendo getCurrentNendo()
    {
    	return CurrentNendo;
    }
	//////////////////////////////////////////////////////////////
	/** 現行年度情報---計算処理群の呼び出し---期首日の取得 */
    public CDateRec getKishu(CDateRec rec)
    {
    	// The date-based helpers return null, or -1 for numbers, when getAcNendo finds no period,
    	// for example for a null date.
    	CAcNendo nendo = getAcNendo(rec);
    	return nendo == null ? null : nendo.getKishu();
    }
	/** 現行年度情報---計算処理群の呼び出し---期末日の取得 */
    public CDateRec getKimatsu(CDateRec rec)
    {
    	CAcNendo nendo = getAcNendo(rec);
    	return nendo == null ? null : nendo.getKimatsu();
    }
	/** 現行年度情報---計算処理群の呼び出し---月初日の取得 */
    public CDateRec getGesho(CDateRec rec)
    {
    	return getAcNendo(rec).getGesho(rec);
    }
	/** 現行年度情報---計算処理群の呼び出し---月初日の取得(期、月度指定) */
	public CDateRec getGesho(int kiNo, int gatsudo)
	{
		CAcNendo nendo = getAcNendo(kiNo);
		return nendo == null ? null : nendo.getGesho(gatsudo);
	}
	
	/** 現行年度情報---計算処理群の呼び出し---月末日の取得 */
    public CDateRec getGetsumatsu(CDateRec rec)
    {
    	CAcNendo nendo = getAcNendo(rec);
    	return nendo == null ? null : nendo.getGetsumatsu(rec);
    }
	/** 現行年度情報---計算処理群の呼び出し---月末日の取得(期、月度指定) */
    public CDateRec getGetsumatsu(int kiNo, int gatsudo)
    {
    	CAcNendo nendo = getAcNendo(kiNo);
    	return nendo == null ? null : nendo.getGetsumatsu(gatsudo);
    }
	/** 現行年度情報---計算処理群の呼び出し---期番号の取得 */
    public int getKiNo(CDateRec rec)
    {
    	CAcNendo nendo = getAcNendo(rec);
    	return nendo == null ? -1 : nendo.getKiNo();
    }
	/**
	 * 現行年度情報---月順位の取得
	 * @param	rec		取得対象のﾚｺｰﾄﾞ
	 */
	public int getGatsudo(CDateRec rec)
	{
		CAcNendo nendo = getAcNendo(rec);
	    return nendo == null ? -1 : nendo.getGatsudo(rec);
	}
	/** 現行年度情報---計算処理群の呼び出し---期と月日文字列による日付の取得 */
    public CDateRec getDate(int kiNo, String dateStr)
    {
    	CAcNendo nendo = getAcNendo(kiNo);
    	if (nendo == null) {
    		return null;
    	}

		//　日付の生成
    	CDateRec date = new CDateRec(dateStr);

		//　期首の月日と比較して年を決定
    	int m = date.getMonth();
    	int d = date.getDay();
    	CDateRec kishu = nendo.getKishu();
    	int km = kishu.getMonth();
    	int kd = kishu.getDay();

    	// The month-day string has no year. A value on or after the period's first month-day takes
    	// the start year, and an earlier one takes the following year: with a start of 4/1, 4/1
    	// gets the start year and 3/15 the start year plus one. A result outside the period gives
    	// null.
    	if (m > km || (m == km && d >= kd)) {
			date.setYear(kishu.getYear());
    	} else {
			date.setYear(kishu.getYear() + 1);
    	}
		
    	//　年度範囲判定後返還
    	return nendo.inNendo(date) ? date : null;
    }   
	/** 現行年度情報---計算処理群の呼び出し---処理日（当日が期外の場合は期首日） */
    public CDateRec getShoribi()
    {
    	// When today lies outside every stored period, getAcNendoEx decides whether the oldest or
    	// the newest period's first day is returned.
    	CDateRec today = new CDateRec();

		//　当日に該当する期の取得
    	CAcNendo nendo = getAcNendoEx(today);
    	if (nendo.inNendo(today)) {
			return today;
    	} else {
			return nendo.getKishu();
    	}
    }
	/** 現行年度情報---計算処理群の呼び出し---入力可能期間 */
    public CDateRange getNyuryokuKano() { return NyuryokuKano; }
	/** 現行年度情報---計算処理群の呼び出し---明細開始日取得 */
    public CDateRec getMeisaiKaishi() { return MeisaiKaishi; }
	/** 現行年度情報---計算処理群の呼び出し---集計開始日取得 */
    public CDateRec getShukeiKaishi() { return ShukeiKaishi; }
	/** 現行年度情報---計算処理群の呼び出し---入力可能期間判定 */
    public int checkDenDate(CDateRec date)
    {
    	// Returns 0 when date lies in the input-allowed range, otherwise 62; NyuryokuKano must be
    	// set.
    	return NyuryokuKano.inRange(date) ? 0 : 62;
    }

	/** 現行年度情報---計算処理群の呼び出し---明細開始日判定 */
	public int checkMeisaiKaishi(CDateRec date)
	{
		// A null date passes with 0. Otherwise the result is 0 when the detail start date is on or
		// before date, else 171.
		if (date == null) {
			return 0;
		}
		return MeisaiKaishi.compareTo(date) <= 0 ? 0 : 171;
	}
	/** 現行年度情報---計算処理群の呼び出し---引数の日付の期と月順位の同一有無判定 */
	public boolean sameGatsudo(CDateRec rec1, CDateRec rec2)
	{
		// Both dates must resolve to equal periods before their month positions are compared.
		if (!getAcNendo(rec1).equals(getAcNendo(rec2))) {
			return false;
		}
		return getGatsudo(rec1) == getGatsudo(rec2);
	}
	///////////////////////////////////////////////////////////////
	/** 現行年度情報---計算処理群の呼び出し---引数より期番号の同一有無判定 */
	public boolean sameNendo(CDateRec rec1, CDateRec rec2)
    {
    	return getKiNo(rec1) == getKiNo(rec2);
    }
	///////////////////////////////////////////////////////////////
	/** 現行年度情報---計算処理群の呼び出し---指定月数前後の期・月度の取得（期×100＋月度） */
    public int calcGatsudo(int org, int k_gatsudo, int orgsa)
    {
    	// Steps one month at a time, |orgsa| times, backwards when orgsa is negative, turning each
    	// neighbouring month's first day back into a period and month. A null date makes getKiNo
    	// and getGatsudo return -1, which stops the loop and gives -1. Otherwise the result is
    	// kiNo * 100 + gatsudo: period 5 month 3 gives 503, and orgsa 0 returns the input packed
    	// unchanged.
    	int kiNo = org;
    	int gatsudo = k_gatsudo;

    	if (orgsa < 0) {
			int c = 0;
			while (c > orgsa && kiNo >= 0 && gatsudo >= 0) {
				CDateRec lastMonth = calcBefore(kiNo, gatsudo);
				kiNo = getKiNo(lastMonth);
				gatsudo = getGatsudo(lastMonth);
				c--;
			}
    	} else {
			int c = 0;
			while (c < orgsa && kiNo >= 0 && gatsudo >= 0) {
				CDateRec nextMonth = calcAfter(kiNo, gatsudo);
				kiNo = getKiNo(nextMonth);
				gatsudo = getGatsudo(nextMonth);
				c++;
			}
		}
		return kiNo < 0 || gatsudo < 0 ? -1 : kiNo * 100 + gatsudo;
	}
	///////////////////////////////////////////////////////////////
	/**
	 * 現行年度情報---前月情報の取得
	 */
	private CDateRec calcBefore(int kiNo, int gatsudo)
	{
		// Null when the given period and month have no first day, which ends calcGatsudo's
		// stepping.
		CDateRec date = getGesho(kiNo, gatsudo);
		if (date == null) {
			return null;
		}
		
		int nextKi = kiNo;
		// The month number wraps from 1 to 12. If that month's first day is later than the current
		// one, the step crossed into the previous period, so that period's last month is used.
		CDateRec nextMonth = getGesho(kiNo, (--gatsudo <= 0 ? 12 : gatsudo));
		if (date.compareTo(nextMonth) < 0) {
			//　前の期
			nextKi--;
			CAcNendo nendo = getAcNendo(nextKi);
			if (nendo == null) {
				return null;
			}
			nextMonth = getGesho(nendo.getKimatsu());
		}
		return nextMonth;
	}
	///////////////////////////////////////////////////////////////
	/**
	 * 現行年度情報---翌月情報の取得
	 */
    private CDateRec calcAfter(int kiNo, int gatsudo)
    {
		CDateRec date = getGesho(kiNo, gatsudo);
		if (date == null) {
			return null;
		}
		
		int nextKi = kiNo;
		// The month number wraps from 12 to 1. A first day earlier than the current one means the
		// period ended, so the next period's first month is used.
		CDateRec nextMonth = getGesho(kiNo, (++gatsudo > 12 ? 1 : gatsudo));
		if (date.compareTo(nextMonth) > 0) {
			//　次の期
			nextKi++;
			CAcNendo nendo = getAcNendo(nextKi);
			if (nendo == null) {
				return null;
			}
			nextMonth = getGesho(nendo.getKishu());
		}
		return nextMonth;
    }
	///////////////////////////////////////////////////////////////
	/**
	 * 現行年度情報---期間表示方法の取得
	 */
	public boolean getCalendar() {return Calendar; }
	///////////////////////////////////////////////////////////////
	/**
	 * 現行年度情報---期間(日付レコードによる)を、期間表示方法で取得
	 */
    public String getNenGetsuString(CDateRec rec)
    {
		// A null input and an unresolved period both give an empty string.
		if (rec == null) {
			return "";
		}
    	CAcNendo nendo = getAcNendo(rec);
    	if (nendo == null) {
    		return "";
    	}
		return nendo.getNenGetsuString(rec, Calendar);
    }
	///////////////////////////////////////////////////////////////
	/**
	 * 現行年度情報---期間(日付範囲による)を、期間表示方法で取得
	 */
    public String getNenGetsuString(CDateRange drg)
    {
		if (drg == null) {
			return "";
		}
    	// The range's period is taken from its start date alone.
    	CAcNendo nendo = getAcNendo(drg.getStart());
    	if (nendo == null) {
    		return "";
    	}
		return nendo.getNenGetsuString(drg, Calendar);
    }
	///////////////////////////////////////////////////////////////
	/**
	 * 現行年度情報---期間を、期間表示方法で取得、年度、月に分離
	 */
    public String[] getNenGatsuMeisho(CDateRec rec)
    {
		if (rec == null) {
			return null;
		}
		String[] ra = new String[2];
    	CAcNendo nendo = getAcNendo(rec);
		ra[0] = nendo.getHyojiNendo();
		int moNum = nendo.getGatsudo(rec);
		ra[1] = String.valueOf(moNum) + "月";
		// Months below 10 get a leading zero, so 3 becomes 03月.
		if (moNum < 10) {
			ra[1] = "0" + String.valueOf(moNum) + "月";
		}
        return ra;
    }
	///////////////////////////////////////////////////////////////
	/**
	 * 現行年度情報---期間を、期間表示方法で取得、年度、月に分離
	 */
    public String[] getNenGatsuMeisho(int kiNo, int gatsudo)
    {
		String[] ra = new String[2];
    	CAcNendo nendo = getAcNendo(kiNo);
		ra[0] = nendo.getHyojiNendo();
		int moNum = nendo.getGatsudo(gatsudo);
		ra[1] = String.valueOf(moNum) + "月";
		if (moNum < 10) {
			ra[1] = "0" + String.valueOf(moNum) + "月";
		}
        return ra;
    }
	///////////////////////////////////////////////////////////////
	/**
	 * 現行年度情報---期番の最小値
	 */
    public int getFirstKino()
    {
    	CAcNendo nendo = (CAcNendo)NendoArray.get(0);
    	return nendo.KiNo;
	}
	//////////////////////////////////////////////////////////////
	/**
	 * 現行年度情報---コンボボックス用モデルの設定
	 */
	public ComboBoxModel getComboModel()
	{
		return new CComboModel() {
			// Reads NendoArray directly, so entries added later appear in the model; the initial
			// selection is the current period when the model is created.
			private CAcNendo SelectedNendo = CAcNendoInfo.this.getCurrentNendo();
			
			public void setSelectedItem(Object item) {
				SelectedNendo = (CAcNendo)item;
				fireContentsChanged(this, -1, -1);
			}

			public Object getSelectedItem() { return SelectedNendo; }

			public int getSize() { return NendoArray.size(); }
			
			public Object getElementAt(int index)
			{ return (CAcNendo)NendoArray.get(index); }
		};
	}
	//////////////////////////////////////////////////////////////
	/**
	 * 現行年度情報---期間内の月度リストの取得
	 */
	public CRefArray getGatsudoArray(CDateRange drg, boolean order)
	{
		Vector rv = new Vector();
		CRefArray ra = new CRefArray();
		// Starts at the month of the range start within its period. It then continues into
		// following periods from their first month until a month's first day reaches EndDate or no
		// next period is found.
		CAcNendo nendo = getAcNendo(drg.StartDate);
		if (nendo == null) {
			return ra;
		}
		int kino = nendo.getKiNo();
		int strGati = nendo.getMonthSeq(drg.StartDate);
		boolean flag = true;
		while (flag) {
			int count = nendo.getMonthCount();
			// 月順位
			for (int i = strGati; i < count; i++) {
				// 範囲外で抜ける
				if (nendo.getGeshoByNo(i).compareTo(drg.EndDate) >= 0) {
					flag = false;
					break;
				}
				// 月末
				CDateRec rec = nendo.getGetsumatsuByNo(i);
				// 表示形式
				String key = nendo.getNenGetsuString(rec, Calendar, "YYYY年MM月", "ＨYY年MM月");
				String mei = nendo.getNenGetsuString(rec, Calendar, "YYMM", "HYYMM");
				if (!Calendar) {
					mei = mei.substring(1);
				}
				// 配列へ
				rv.add(new
					 CGatudoRec(rec, kino, i+1, key, mei));
			}
			if (!flag) {
				break;
			}
			++kino;
			nendo = getAcNendo(kino);
			strGati = 0; 
			if (nendo == null) {
				break;
			}
		}
		int len = rv.size();
		// true keeps chronological order; false reverses it.
		if (order) {
			// 正順
			for (int i = 0; i < len; i++) {
				ra.add((CRefRec)rv.get(i));
			}
		} else {
			// 逆順序
			for (int i = len - 1; i >= 0; i--) {
				ra.add((CRefRec)rv.get(i));
			}
		}
		
		return ra; 
	}	
	//////////////////////////////////////////////////////////////
	/// 仕訳入力可能期間設定処理

	///////////////////////////////////////////////////////////////
	/**
	 * <dl>
	 * <dt><b>締め日の翌日が入力可能期間の開始日より後の場合、開始日に設定</b>
	 * @param dt　日付レコード
	 */
	public void setShimeDate(CDateRec dt)
	{
		if (dt == null) {
			return;
		}
		
		// 締め日の翌日
		CDateRec dt1 = dt.add(0, 0, 1);
		// Only moves the start later: the day after the closing date replaces it when it falls
		// after the current start.
		if (dt1.compareTo(NyuryokuKano.getStart()) > 0) {
			NyuryokuKano.setStart(dt1);
		}
	}

	/**
	 *   期のﾚｺｰﾄﾞ/ボリュームのﾚｺｰﾄﾞの保存処理設定
	 */
    public boolean writeXmlContents(Writer wt) throws CAcException
    {
		// Every period is written under the same NendoArray tag in list order. Reading appends
		// them one by one, so order is kept, and any entries already present stay ahead.
		for (int i = 0, len = NendoArray.size();i < len;i++) {
			writeXml(wt, "NendoArray", (CAcNendo)NendoArray.get(i));
		}
		writeXml(wt, "NyuryokuKano", NyuryokuKano);
		writeXml(wt, "MeisaiKaishi", MeisaiKaishi);
		writeXml(wt, "ShukeiKaishi", ShukeiKaishi);
		writeXml(wt, "CurrentNendo", CurrentNendo);
		writeXml(wt, "Calendar", Calendar);
		writeXml(wt, "UnyoKaisiKiNo", UnyoKaisiKiNo);
		return true;
    }
	/**
	 *   期のﾚｺｰﾄﾞ/ボリュームのﾚｺｰﾄﾞの読込み処理設定
	 */
 	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		// Dispatches on the tag names written above; matched tags return true and unknown ones
		// false.
		if (holder.name.equals("NendoArray")) {
			NendoArray.add(holder.obj);
		} else if (holder.name.equals("NyuryokuKano")) {
			NyuryokuKano = (CDateRange)holder.obj;
		} else if (holder.name.equals("MeisaiKaishi")) {
			MeisaiKaishi = (CDateRec)holder.obj;
		} else if (holder.name.equals("ShukeiKaishi")) {
			ShukeiKaishi = (CDateRec)holder.obj;
		} else if (holder.name.equals("CurrentNendo")) {
			CurrentNendo = (CAcNendo)holder.obj;
		} else if (holder.name.equals("Calendar")) {
			// The holder must carry Boolean and Short objects for these two tags, since the casts
			// unbox them.
			Calendar = (Boolean)holder.obj;
		} else if (holder.name.equals("UnyoKaisiKiNo")) {
			UnyoKaisiKiNo = (Short)holder.obj;
		} else {
			return false;
		}

		return true;
	}
	//////////////////////////////////////////////////////////////
    /// 月度リスト用の内部クラス
    public static class CGatudoRec extends CRefRec
    {
    	/**
    	 * Month-end date of the listed month; equality between records rests on it alone.
    	 */
    	public CDateRec m_date;

		public
        CGatudoRec(CDateRec date, int kino, int gatsudo, String key, String mei)
        {
			m_date = date;
			// Packs the period and 1-based month, so period 12 month 4 gives "1204".
			ID = String.valueOf(kino * 100 + gatsudo);
			NumberKey = mei;
			HyojiMeisho = key;
		}
		public boolean
        equals(Object o)
        {
        	// Compares month-end dates, and a bare date object also matches through m_date.equals.
        	return (o instanceof CGatudoRec) ?
        		m_date.equals(((CGatudoRec)o).m_date) :
        		m_date.equals(o);
        }
    }
	//=****************end of file **********************************************************
}
