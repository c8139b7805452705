/*
 * Base frame for master screens. It holds the master-update helper and input restrictions, and
 * Refresh reloads the master tables behind a wait dialog.
 */
package JaldeLor;

import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;

import AcData.CAppInfo;
import AcData.CInputRestrict;
import AcData.CRefTables;

import CmData.CAcException;

import ValmeTor.ValmeTorFrm;

/**
 *<p>タイトル: 財務会計マスタ部品</p>
 *<p>説　明: マスタ登録・システム画面の共通部分です</p>
 */
public class CJaldeLorFrm extends ValmeTorFrm
{
	protected CRefTables RefTables = new CRefTables();	// マスタ更新クラス
	// 入力制限クラス
	protected CInputRestrict InputRestrict =
		CAppInfo.getAppInfo().InputRestrict;	// 部門関係の入力制限

	//マスタのリフレッシュ処理で発生した例外
	CAcException RefreshEx = null;

	/**
	 * マスタを最新の状態に更新する
	 */
	protected void Refresh() {
		// マスタを更新している間、メッセージを表示
		new CAcWait(null, "マスタ更新中", null) {
			public void execute() {
				try {
					// Cleared first so an error from an earlier refresh is not shown again.
					RefreshEx = null;
					CRefTables.Refresh();
				} catch (CAcException e) {
					// Kept in a field and shown only after go() returns, outside the wait dialog.
					RefreshEx = e;
				}
			}
		}
		.go();

		// マスタ更新中にエラーが発生した場合はメッセージを表示
		if (RefreshEx != null) {
			CMsgBox.show(this, RefreshEx);
		}
	}
}
