package SyreLia;

import AcData.CSelInfo;

import java.awt.Frame;

/**
 * <p>タイトル: 月次残高推移表 表示条件ダイアログ</p>
 * <p>説　明: 年度・月の範囲、税込/税抜、集計部門、取引先を指定する。
 * 条件の入力と検証は試算表の表示条件ダイアログと同じ。</p>
 */
public class CGetujiZanSuiiHyoDlg extends CGokeiZanShisanHyo2Dlg {

	/** 検索ボタンで確定した条件。キャンセル時は渡された条件のまま */
	public CSelInfo mySelInfo;

	/** 円単位の０表示。呼出し元が設定し、確定後に読み出す */
	public boolean IsYenTani0 = false;

	public CGetujiZanSuiiHyoDlg(Frame frm, CSelInfo selInfo) {
		super(frm, selInfo);
		mySelInfo = selInfo;
	}

	/**
	 * 表示条件を入力させる。検索で閉じたら true を返し mySelInfo に条件をセットする。
	 */
	public boolean showDlg() {
		boolean ret = super.showDlg();
		if (ret) {
			mySelInfo = selInfo;
		}
		return ret;
	}
}
