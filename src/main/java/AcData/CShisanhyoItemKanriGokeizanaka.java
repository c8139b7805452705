/*
 * Turns trial balance rows into four amount columns and a ratio column, and supplies the matching
 * column titles. Amounts are signed by each row's normal side, so a balance on that side shows
 * positive. For rows outside the balance sheet, the display type chooses between a
 * carry-forward/debit/credit/balance layout and a debit/credit/change/balance layout. The
 * profit-and-loss sum type makes total rows show only their net, on the normal side.
 */
package AcData;

import CmData.CCmConstant;

/**
 * 試算表の表示データ管理(合計残高)。
 */
public class CShisanhyoItemKanriGokeizanaka {
	private int m_hyojiType;
	private int m_shisanHyoPLSumtype;

	public CShisanhyoItemKanriGokeizanaka(int hyojiType, int shisanHyoPLSumtype) {
		m_hyojiType = hyojiType;
		m_shisanHyoPLSumtype = shisanHyoPLSumtype;
	}

	public String[] getItemTitle(int systemCD) {
		String[] title = new String[5];
    	int category = CShisanhyoItem.getCategory(systemCD);
		switch (category) {
		// Category 20 uses a ratio-to-sales heading and category 10 always uses the carry-forward
		// layout; display type 1 switches other categories to the change layout.
		case 20:
			title[4] = "対売上";
			break;
		default:
			title[4] = "構成比";
			break;
		}
		switch (category) {
		case 10:
			title[0] = "繰　越";
			title[1] = "借方金額";
			title[2] = "貸方金額";
			title[3] = "残　高";
			break;
		default:
	        switch (m_hyojiType) {
			default:
				title[0] = "繰　越";
				title[1] = "借方金額";
				title[2] = "貸方金額";
				title[3] = "残　高";
				break;
			case 1:
				title[0] = "借方金額";
				title[1] = "貸方金額";
				title[2] = "増　減";
				title[3] = "残　高";
				title[4] += "(増減)";
				break;
	        }
			break;
		}
		return title;
	}

	/**
	 * 金額は [期間][借方・貸方] で、期間 0 は前期繰越、1 は当期。
	 */
	public long[] getKingaku(CShisanhyoItem item) {
		if (item.m_sumHyoji == 0 || item.m_kingaku == null)
			return null;
		// Example for a debit-side row with {{100,30},{50,20}}: dg = 70 and dk = 100, giving [70,
		// 50, 20, 100] in the carry-forward layout or [50, 20, 30, 100] for display type 1; a
		// credit-side row shows -70 and -100 instead.
		long dg = item.m_kingaku[0][0] - item.m_kingaku[0][1];
		long dk = dg + item.m_kingaku[1][0] - item.m_kingaku[1][1];
		long[] ret = new long[4];
		if (item.m_isBS) {
			ret[0] = getTaishakuKn(item.m_isKarikata, dg);
			ret[1] = getKarikatakn(item);
			ret[2] = getKashikatakn(item);
			ret[3] = getTaishakuKn(item.m_isKarikata, dk);
		} else {
			switch (m_hyojiType) {
			case 2:
				ret[0] = getTaishakuKn(item.m_isKarikata, dg);
				ret[1] = getKarikatakn(item);
				ret[2] = getKashikatakn(item);
				ret[3] = getTaishakuKn(item.m_isKarikata, dk);
				break;
			case 1:
				ret[0] = getKarikatakn(item);
				ret[1] = getKashikatakn(item);
				ret[2] = getTaishakuKn(item.m_isKarikata, item.m_kingaku[1][0] - item.m_kingaku[1][1]);
				ret[3] = getTaishakuKn(item.m_isKarikata, dk);
				break;
			// Any other display type leaves all four columns at zero.
			default:
				break;
			}
		}
		return ret;
	}

	public String getHiritsu(CShisanhyoItem item) {
		if (item.m_sumHyoji == 0 || item.m_kingaku == null)
			return "";
		// Each amount is signed by its own row's normal side before dividing.
		return getRitsuFormat(item.m_isKarikata, getHiritukn(item), item.m_ritsuBase.m_isKarikata, getHiritukn(item.m_ritsuBase));
	}

	private long getKarikatakn(CShisanhyoItem item) {
		if (item.m_isBS)
			return item.m_kingaku[1][0];
		if (item.isGokei() == false)
			return item.m_kingaku[1][0];
		// For profit-and-loss total rows under sum type 1, the current net goes into the debit
		// column only for debit-side rows; otherwise this column is 0.
		switch (m_shisanHyoPLSumtype) {
		default:
			return item.m_kingaku[1][0];
		case 1:
			if (item.m_isKarikata)
				return getTaishakuKn(item.m_isKarikata, item.m_kingaku[1][0] - item.m_kingaku[1][1]);
			return 0;
		}
	}

	private long getKashikatakn(CShisanhyoItem item) {
		if (item.m_isBS)
			return item.m_kingaku[1][1];
		if (item.isGokei() == false)
			return item.m_kingaku[1][1];
		// Mirror of getKarikatakn for the credit column: under sum type 1 only credit-side totals
		// get the net.
		switch (m_shisanHyoPLSumtype) {
		default:
			return item.m_kingaku[1][1];
		case 1:
			if (item.m_isKarikata == false)
				return getTaishakuKn(item.m_isKarikata, item.m_kingaku[1][0] - item.m_kingaku[1][1]);
			return 0;
		}
	}

	private long getHiritukn(CShisanhyoItem item) {
		long v = 0;
		if (item.m_kingaku == null)
			return v;
		if (item.m_isBS)
			v = item.m_kingaku[0][0] - item.m_kingaku[0][1]
			 + item.m_kingaku[1][0] - item.m_kingaku[1][1];
		else {
	        // Display type 1 measures only the current-period change; other types, and
	        // balance-sheet rows, use the cumulative balance.
	        switch (m_hyojiType) {
			default:
				v = item.m_kingaku[0][0] - item.m_kingaku[0][1]
				 + item.m_kingaku[1][0] - item.m_kingaku[1][1];
				break;
			case 1:
				v = item.m_kingaku[1][0] - item.m_kingaku[1][1];
				break;
			}
		}
		return v;
	}

	private static String getRitsuFormat(boolean isKarikata, long amount, boolean baseIsKarikata, long baseAmount) {
		// A zero amount or base gives 0.0 and avoids dividing by zero; for example, 250 against a
		// base of 1000, both debit-side, gives 25.0.
		if ((amount == 0) | (baseAmount == 0))
			return getFormatRt(0.0);
		long dn  = getTaishakuKn(isKarikata,       amount);
		long dib = getTaishakuKn(baseIsKarikata, baseAmount);
		return getFormatRt((double) dn / dib * 100.0);
	}

	private static long getTaishakuKn(boolean isKarikata, long amount) {
		// Credit-side rows are negated so a normal credit balance reads positive.
		return isKarikata ? amount : -amount;
	}

	private static String getFormatRt(double v) {
		return CCmConstant.formatDoubleToString2(v, "###0.0", "-");
	}
}
