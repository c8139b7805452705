/*
 * Builds a combo-box list of reporting cycles counted in months from a period's start (3, 6, 9,
 * 12), taken from two parallel arrays of display names and month counts that share an index. The
 * constructor filters that list once. The selection is held as a display name, and getCycle and
 * setSelectedCycle translate between the name and its month count by array position.
 * setDefalutCycle picks a cycle from a date's month position inside a period. canSelect tells
 * whether a name is in the filtered list, since setSelectedCycle can select a name the list left
 * out.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CComboModel;
import CmData.CDateRec;

import java.util.Vector;

/**
 * コンボモデル（期サイクルコンボボックス用）
 */
public class CAcKiCycleComboModel extends CComboModel
{
	//= private static data
	//======================================================
	/** サイクル名称 */
	private static String[] Names = { "第１四半期", "半期", "第３四半期", "通期" };
	/** サイクル */
	private static int[] Cycles = {  3, 6, 9, 12 };

	//= private data
	//=====================================================
	/** 選択名称 */
	private String selectedItem;
	/** サイクル名称 */
	private Vector m_selNames;
	/** 四半期サイクルを含めるか */
	private boolean m_isShihanki;

	/**
	 *	コンストラクタ
	 * <dl>
	 * <dt><b>引数より以下条件に基づく選択コンボボックスの生成</b>
	 * <dd>上記のサイクル名称＆サイクルで条件に合致するものリストを生成
	 * <dd>四半期指定なしの場合は半期と通期のみ、通期以外は月数以下のサイクルのみ表示
	 */
	public CAcKiCycleComboModel(boolean isShihanki, int mon)
	{
		this.m_isShihanki = isShihanki;
		m_selNames = new Vector();

		int len = Names.length;
		for (int i = 0;i < len;i++) {
			// Without quarter cycles only multiples of six remain, so 3 and 9 are skipped.
			if (!isShihanki && Cycles[i] % 6 != 0) {
				continue;
			}
			// The full-year cycle is always offered, and shorter ones only if they fit within mon
			// months; for example, isShihanki true and mon 7 gives 3, 6 and 12.
			if ((Cycles[i] == 12) || (Cycles[i] <= mon)) {
				m_selNames.add(Names[i]);
			}
		}
	}

	/// コンボボックスの選択項目設定／取得
	///////////////////////////////////////////////////////////////
	/**
	 *	引数で指定されたｵﾌﾞｼﾞｪｸﾄを選択状態にします。
	 */
	public void setSelectedItem(Object anItem)
	{
		selectedItem = (String)anItem;
		fireContentsChanged(this, -1, -1);
	}

	/**	選択状態のｵﾌﾞｼﾞｪｸﾄを返します*/
	public Object getSelectedItem()
	{
		return selectedItem;
	}

	///　コンボボックスの総数／項目取得
	///////////////////////////////////////////////////////////////
	/**	生成リストの項目数を参照 */
	public int getSize()
	{
		return m_selNames.size();
	}
	/**	生成リストで指定された位置の項目を参照 */
	public Object getElementAt(int index)
	{
		return m_selNames.get(index);
	}

	///　全サイクル＆全サイクル名称に対する期サイクルの取得
	///　（サイクル名称から期サイクルは何を示すか？（期サイクル３，６，９，１２））
	///////////////////////////////////////////////////////////////
	/**
	 *	期間サイクルを参照
	 * @return	選択名称のサイクル（該当なしは-1）
	 */
	public int getCycle()
	{
		int len = Names.length; 
		for (int i = 0;i < len;i++) {
			if (Names[i].equals(selectedItem)) {
				return Cycles[i];
			}
		}
		return -1;
	}
	/**
	 *	期間サイクルを設定
	 * @param	period		サイクル期間
	 */
	public void setSelectedCycle(int period)
	{
		int len = Cycles.length;
		for (int i = 0;i < len;i++) {
			// A period with no matching cycle leaves the selection unchanged and fires no event.
			if (Cycles[i] == period) {
				int x = i;
				selectedItem = Names[x];
				fireContentsChanged(this, -1, -1);
			}
		}
	}

	///　名称より有効無効判定
	/**
	 *	引数名称より該当有無の判定
	 * @param	key		判定対象の名称
	 * @return　該当時=true／無時false
	 */
	public boolean canSelect(Object key)
	{
		int len = m_selNames.size(); 
		for (int i = 0;i < len;i++) {
			if (m_selNames.get(i).equals(key)) {
				return true;
			}
		}
		return false;
	}

	///　期サイクルのデフォルト月設定
	/**
	 *	期サイクルの初期月の設定
	 * <dl>
	 * <dt><b>引数より以下条件に基づく該当サイクルの設定</b>
	 * <dd>期間の月情報により取得
	 * <dd>四半期サイクルの場合（上記計算の期間月の状態で設定）
	 * <dd>半期サイクルの場合（上記計算の期間月の状態で設定）
	 * <dd>上記条件に合致しない場合（12ｹ月の通期サイクルを設定）
	 * @param	daterec		期間
	 * @param	nendo		期間に該当する年度ﾃﾞｰﾀ
	 */
	public void setDefalutCycle(CDateRec daterec, CAcNendo nendo)
	{
		// moGap is getMonthSeq plus one, and the ranges below count it from 1. The smallest cycle
		// reaching moGap is chosen when the period has at least that many months; for example,
		// with quarters, moGap 5 and 12 months gives 6. Anything else falls back to 12.
		int moGap = nendo.getMonthSeq(daterec) + 1;
		short total = nendo.getMonthCount();

		if (this.m_isShihanki) {
			if (moGap > 0 && moGap < 4 && total >= 3) {
				this.setSelectedCycle(3);
			}
			else if (moGap > 3 && moGap < 7 && total >= 6) {
				this.setSelectedCycle(6);
			}
			else if (moGap > 6 && moGap < 10 && total >= 9) {
				this.setSelectedCycle(9);
			}
			else {
				this.setSelectedCycle(12);
			}
		}
		else {
			if (moGap > 0 && moGap < 7 && total >= 6) {
				this.setSelectedCycle(6);
			}
			else {
				this.setSelectedCycle(12);
			}
		}
	}
}
