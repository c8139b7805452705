/*
 * Frame link that also registers each shown frame with the main CPrineMexFrm and, on termination,
 * unregisters the target frame before delegating to the base class.
 */
package PrineMex;

import CmData.CAcException;
import CmData.IAcFrame;

import SelviTor.CFrameLinkBase;

public class CFrameLink extends CFrameLinkBase {

	/**
	 * コンストラクタ
	 */
	public CFrameLink(IAcFrame saki) {
		super(saki);
	}

	/**
	 * フレーム表示。
	 */
	public void show(IAcFrame saki) {
		((CPrineMexFrm) CPrineMexFrm.getPrineMex()).addLinkedFrame(saki);
		super.show(saki);
	}

	/**
	 * 終了処理。
	 * 
	 * @throws CAcException
	 */
	public void terminate() throws CAcException {
		((CPrineMexFrm) CPrineMexFrm.getPrineMex()).removeLinkedFrame(SakiFrame);
		super.terminate();
	}
}
