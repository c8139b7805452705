package LandeTro.Kessansho;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import LandeTro.CPCompoYoshikiShitei;
import LandeTro.CPKessanshoBase2Frm;

import CmData.CAcInstanceException;
import CmData.CPrintJoken;

/**
 * Two-period comparison form. It differs from CP2KiHikakuKessanshoShafukuFrm only in print type,
 * help topic and leaving out the attached schedules.
 */
public class CP2KiHikakuKessanshoFrm extends CPKessanshoBase2Frm {

	private static final long serialVersionUID = 1L;

	protected void setPrintInfo(CPrintInfo printInfo) {
		// This print type code selects the report, and each form class here sets a distinct value.
		printInfo.setType(391);
	}
	/**
	 * コンストラクタ
	 *
	 */
	public CP2KiHikakuKessanshoFrm() throws CAcInstanceException {
	}

	/**
	 * コンストラクタ
	 * @param selInfoIn CSelInfo
	 * @param joken CPrintJoken
	 */
	public CP2KiHikakuKessanshoFrm(CSelInfo selInfoIn, CPrintJoken joken) throws CAcInstanceException {
		super(selInfoIn, joken);
	}

	/**
	 * 自分自身のヘルプ用トピック値
	 * @return my HelpTopic
	 */
	protected long getMyHelpTopic() {
		return 10010249L;
	}

	/**
	 * 部門別の指定が必須かどうかを返します。
	 * @return true=必須、false=必須でない
	 */
	public boolean getBumonBetsuHissu() {
		return false;
	}
	
	/**
	 * 部門別勘定において内部取引部門の出力も行うかどうかを返します。<br>
	 * 決算書以外の表では本メソッドを適宜変更します。
	 * @return true=内部取引部門出力する、false=内部取引部門出力しない
	 */
	public boolean getUseNaibuTorihikiBumon() {
		return false;
	}
	
    /**
     * CFD計算書の追加を行うかどうかを取得します。
     * true の場合はCFD計算書情報が取得されます。
     * @return boolean 
     */
    protected boolean getUseCashFlow() {
    	return true;
    }
	
    /**
     * 附属明細書の追加を行うかどうかを取得します。
     * true の場合は附属明細書情報が取得されます。
     * @return boolean 
     */
    protected boolean getUseYoshiki() {
    	// Attached schedules are not fetched for this form, unlike the multi-company variant.
    	return false;
    }
    
    /**
     * 附属明細書作成時のシートの列情報コードを取得します。
     * @return 明細書の列情報コード
     */
    protected int getYoshikiViewType() {
    	return CPCompoYoshikiShitei.TYPE_YOSHIKI_VIEW_14;
    }
    
}
