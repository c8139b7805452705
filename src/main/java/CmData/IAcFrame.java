/*
 * Callbacks for a frame that is told when a base journal entry opens or closes and that holds a
 * flag for repeated entry, plus window-event forwarding, disposal and an end code.
 */
package CmData;

import java.awt.event.WindowEvent;

public interface IAcFrame {

	// 基準仕訳用インターフェース（仕訳入力／仕訳事例）
	// *************************************************************************

	// 基準仕訳のオープン通知
	public void motoDenpyoOpened();

	// 基準仕訳のクローズ通知
	public void motoDenpyoClosed();

	// 多重仕訳実行の許可状態の照会
	public boolean getMotoFlg();

	// 多重仕訳実行の許可
	public void setMotoFlg( boolean flg);

	// ***************************************************
	// WindowAdapterより
	// ***************************************************
	public void addWindowEvent( WindowEvent e);
	public void dispose();
	public int getEndCode();
}
