/*
 * Search-condition dialog for single-entry slip input that reuses the detailed search dialog but
 * keeps the input screen's display period. The parent gets the fiscal year holding that period's
 * start, or null when there is no period.
 */
package SyreLia;

import AcData.CAcNendoInfo;
import AcData.CSelInfo;

import CmData.CSelDate;

import java.awt.Frame;

/**
 * <p>タイトル: 伝票入力（単式）の検索条件ダイアログ</p>
 * <p>説　明: 詳細検索条件を指定させる。日付の条件は入力画面の表示期間を引き継ぎ、
 * 確定した条件に含めて返す。</p>
 */
public class CKensakuTanshikiDlg extends CDetailsKensakuDlg {

	/** 確定した検索条件（日付条件を含む） */
	public CSelInfo selInfo;

	/** 入力画面の表示期間 */
	private CSelDate SelDate;

	public CKensakuTanshikiDlg(Frame frame, CSelInfo sel) {
		super(frame, sel, sel.getSelDate() == null ? null
			: CAcNendoInfo.getAcNendoInfo().getAcNendo(sel.getSelDate().getStart()));
		SelDate = sel.getSelDate();
		selInfo = sel;
	}

	/**
	 * 検索条件を入力させる。OK なら true を返し selInfo に条件をセットする。
	 */
	public boolean showDlg() {
		boolean ret = super.showDlg();
		if (ret) {
			selInfo = FinalSelInfo;
			// If the confirmed conditions have no date condition, the original period is added
			// back, so a period the screen had is never lost.
			if (selInfo.getSelDate() == null && SelDate != null) {
				selInfo.SelElements.add(SelDate);
			}
		}
		return ret;
	}
}
