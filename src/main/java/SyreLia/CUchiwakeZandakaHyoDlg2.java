/*
 * Condition dialog for the breakdown balance table; after a confirmed search it appends the
 * account condition from the conditions it was opened with.
 */
package SyreLia;

import AcData.CSelInfo;

import CmData.CSelElement;

import java.awt.Frame;

/**
 * <p>タイトル: 内訳残高表 表示条件ダイアログ</p>
 * <p>説　明: 年度・月の範囲、税込/税抜、集計部門、取引先を指定し直す。
 * 対象の科目は開いたときの条件のものを引き継ぐ。</p>
 */
public class CUchiwakeZandakaHyoDlg2 extends CGokeiZanShisanHyo2Dlg {

	/** 開いたときの条件（科目の引継ぎ元） */
	private CSelInfo OrgSelInfo;

	public CUchiwakeZandakaHyoDlg2(Frame frm, CSelInfo selInfo) {
		super(frm, selInfo);
		OrgSelInfo = selInfo;
	}

	/**
	 * 表示条件を入力させる。検索で閉じたら true を返し selInfo に条件をセットする。
	 */
	public boolean showDlg() {
		boolean ret = super.showDlg();
		// On cancel, or when the original has no account condition, selInfo stays as the parent
		// set it.
		if (ret && OrgSelInfo != null) {
			CSelElement kamoku = OrgSelInfo.getSelKamoku();
			if (kamoku != null) {
				selInfo.SelElements.add(kamoku);
			}
		}
		return ret;
	}
}
