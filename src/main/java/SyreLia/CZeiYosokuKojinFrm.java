/*
 * Variant of CZeiYosokuFrm with its own title, isKojin returning true for createZeiYosokuInfo, its
 * own frames for steps 3 to 5 and its own help topic; the inherited flow is otherwise unchanged.
 */
package SyreLia;

import CmData.CAcInstanceException;
import CmData.CWizardFrameLink;
import CmData.IAcFrame;

import ValmeTor.ValmeTorFrm;

/****************************************
*
* 【処理名：　納税予測入力：個人版】
*
**********************************/
public class CZeiYosokuKojinFrm extends CZeiYosokuFrm{


	/**
	 * The inherited constructor calls the overridden getMyTitle, so this frame's title is used.
	 */
	public CZeiYosokuKojinFrm() throws CAcInstanceException {
	}
	protected String getMyTitle() {
		return "納税予測入力(個人)";
	}

	protected boolean isKojin() {
		return true;
	}

	protected IAcFrame getNextFrame(int pos,CWizardFrameLink link) {
		ValmeTorFrm Frm = null;
		try {
			switch (pos) {
				case 1:
					{
						Frm =null;
						break;

					}
				case 2:
					{
						// Step 2 uses the same condition frame as the base class, and only steps 3
						// to 5 differ.
						Frm = new CZeiYosokuJokenFrm(this.ZeiYosokuInfo,TITLE,link);
						break;
					}
				case 3:
					{
						Frm = new CZeiYosokuChoseiKojinFrm(this.ZeiYosokuInfo,TITLE,link);
						break;
					}
				case 4:
					{
						Frm = new CZeiYosokuShotokuKeisanKojinFrm(this.ZeiYosokuInfo,TITLE,link);
						break;
					}
				case 5:
					{
						Frm = new CZeiYosokuZeigakuKeisanKojinFrm(this.ZeiYosokuInfo,TITLE,link);
						break;
					}
			}
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
		return Frm;
	}

	/***********************
	 * 機　能：
	 * 備　考：この画面のヘルプトピックID。
	 * @return long
	 *         long
	 ************************/
	protected long getMyHelpTopic() {
		return 10010238L;
	}
}
