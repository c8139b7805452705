/*
 * Combo-box model whose items are the stored periods of the shared CAcNendoInfo with numbers
 * inside an offset window around the current period, collected once at construction. The
 * one-argument form uses the given offset as the lower bound when it is negative, otherwise -999,
 * and always uses 999 as the upper bound.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CComboModel;

import java.util.Vector;

/**
 * <p>コンボボックスの項目を期のリストとするモデル</p>
 */
public class CAcNendoComboModel extends CComboModel
{
	//= private data
	//====================================================
	/** ラインリスト */
	private Vector Lines = new Vector();
	/** 選択項目 */
	Object selectedItem;

	/**
	 *  コンストラクタ（引数による項目の設定）
	 *  以前の期数（負数以外が指定された場合は以前９９９期）から以降９９９期までを項目とする
	 */
	public CAcNendoComboModel(int dec)
	{
		// 以前／以降固定
		this(dec < 0 ? dec : -999, 999);
	}
	/**
	 *  コンストラクタ（引数による項目の設定）
	 *  以前／以降
	 */
	public CAcNendoComboModel(int dec, int inc)
	{
		// Reads the instance last installed through CAcNendoInfo.setAcNendoInfo.
		CAcNendoInfo nendoInfo = CAcNendoInfo.getAcNendoInfo();

		//*********
		/// 現行年度
		short curKiNo = nendoInfo.getCurrentNendo().KiNo;
		/// 下限年度
		int minKiNo = curKiNo + dec;
		/// 上限年度
		int maxKiNo = curKiNo + inc;
		//*********

		// 選択可能期（以前／以降）がリスト作成
		int len = nendoInfo.NendoArray.size();
		for (int i = 0;i < len;i++) {
			CAcNendo nendo = (CAcNendo)nendoInfo.NendoArray.get(i);
			if (nendo == null) {
				continue;
			}
			// Both bounds are inclusive: current number 10 with dec -2 and inc 1 keeps periods 8
			// through 11. Only stored entries are listed, never generated ones.
			if (minKiNo <= nendo.KiNo && nendo.KiNo <= maxKiNo) {
				Lines.add(nendo);
			}
		}
	}

	/**
	 * 選択可能項目数（指定期の以前／以降）参照
	 */
	public int getSize() { return Lines.size(); }

	/**
	 * 項目設定
	 */
	public void setSelectedItem(Object item) {
		selectedItem = item;
		fireContentsChanged(this, -1, -1);
	}

	/**
	 * 指定項目取得
	 */
	public Object getSelectedItem() { return selectedItem; }

	/**
	 * （指定）位置の項目取得
	 */
	public Object getElementAt(int i) { return Lines.get(i); }

	//=****************end of file **********************************************************
}
