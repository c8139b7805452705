/*
 * Specializes the CChoboFrm book frame through three overrides: a fixed book type code, the print
 * frame class name passed to runPrintFrm on F11, and a help topic number.
 */
package SyreLia;

import CmData.CAcInstanceException;

/**
 * <p>説　明: 売上帳の帳簿フレーム</p>
 */

public class CChoboUriagechoFrm extends CChoboFrm
{

    /**
     *  デフォルトコンストラクタ
     */
    public CChoboUriagechoFrm() throws CAcInstanceException {}

	protected int getChoboType() {
		return 50;
	}
    /**
     *　帳簿→印刷処理
     *　プリントフレーム指定用
     */
    protected void btnF11_actionPerformed(){
        super.runPrintFrm( "LandeTro.CPChoboHyoUriageFrm" );
    }
	
	protected long getMyHelpTopic() {
		return 10070003L;
	}

}
