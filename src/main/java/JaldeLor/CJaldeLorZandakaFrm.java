/*
 * Shared logic for opening-balance screens, driven by the year selected in the header. Input is
 * allowed only for the current term. The master reference date and the year combo's default
 * position are derived from that selection.
 */
package JaldeLor;

import AcData.CAcNendoComboModel;
import AcData.CAcNendoInfo;
import AcData.MstRec.CAcNendo;

import CmData.CComboModel;
import CmData.CDateRec;

/**
 *<p>タイトル: 財務会計マスタ部品</p>
 *<p>説　明: 期首残高登録画面の共通部分です</p>
 */
public class CJaldeLorZandakaFrm extends CJaldeLorFrm
{
	/** ヘッダー部で選択されている年度(CAcNendo) */
	protected Object HeaderNendo;

	/**
	 * 入力可能か判定する
	 * 現在の期のみ期首残高を入力できる
	 * @return true 入力可能 false 入力可能でない
	 */
	protected boolean canInput() {
		if (HeaderNendo == null) {
			return false;
		}
		CAcNendo CurrentNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		// Compares term numbers, so a selected year matches the current one only when getKiNo is
		// equal.
		return ((CAcNendo) HeaderNendo).getKiNo() == CurrentNendo.getKiNo();
	}

	/**
	 * ヘッダー部の期首の値を整形して返す
	 * @return String
	 */
	protected String getDspHeaderNendo() {
		if (HeaderNendo == null)
			return "";
		return ((CAcNendo) HeaderNendo).getKishu().format();
	}

	/**
	 * マスタの基準日を返す
	 * 過去の期の場合は最初の期の期首、それ以外は選択された期の期首
	 * @return CDateRec
	 */
	protected CDateRec getMastKijyunbi() {
		if (HeaderNendo == null) {
			return null;
		} else if (((CAcNendo) HeaderNendo).isKakoNendo()) {
			// A past year uses the kishu of the first entry in NendoArray instead of its own.
			return ((CAcNendo) CAcNendoInfo.getAcNendoInfo().NendoArray.get(0)).getKishu();
		}
		return ((CAcNendo) HeaderNendo).getKishu();
	}

	/**
	 * 年度コンボボックスのモデルを返す
	 * 以前の期から現在の期までを項目とする
	 * @return CComboModel
	 */
	protected CComboModel getNendocmbModel() {
		return new CAcNendoComboModel(-999, 0);
	}

	/**
	 * 年度コンボボックスの初期選択位置(現在の期)を返す
	 * @return int
	 */
	protected int getcmbNendoDefIndex() {
		// A new model is built on each call, so the index refers to that model's order, not to the
		// combo's own model.
		CComboModel model = getNendocmbModel();
		int curKiNo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getKiNo();
		for (int i = 0; i < model.getSize(); i++) {
			// Terms 3, 4, 5 with current term 5 give index 2.
			if (((CAcNendo) model.getElementAt(i)).getKiNo() == curKiNo) {
				return i;
			}
		}
		// If the current term is missing, the last entry is chosen. An empty model gives -1.
		return model.getSize() - 1;
	}
}
