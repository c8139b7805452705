/*
 * Specializes the CChoboFrm book frame through three overrides: a fixed book type code, the print
 * frame class name handed to runPrintFrm on F11, and a fixed help topic number.
 */
package SyreLia;

import CmData.CAcInstanceException;

/**
 * <p>説　明: 預金出納帳の帳簿フレーム</p>
 */

public class CChoboYokinSuitochoFrm extends CChoboFrm
{

    /**
     *  デフォルトコンストラクタ
     */
    public CChoboYokinSuitochoFrm() throws CAcInstanceException {}

	protected int getChoboType() {
		return 40;
	}
    /**
	 * 帳簿→印刷処理
     *　プリントフレーム指定用
     */
    protected void btnF11_actionPerformed(){
        super.runPrintFrm( "LandeTro.CPChoboHyoYokinFrm" );
    }
	
	protected long getMyHelpTopic() {
		return 10010120L;
	}

}
