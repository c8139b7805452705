package LandeTro.Kessansho;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import LandeTro.CPCompoYoshikiShitei;
import LandeTro.CPKessanshoBase2Frm;

import CmData.CAcInstanceException;
import CmData.CPrintJoken;

/**
 * Breakdown form. It is the only form here that requires a department selection and includes
 * internal-transaction departments.
 */
public class CPKessanshoUchiwakeHyoFrm extends CPKessanshoBase2Frm {

	private static final long serialVersionUID = 1L;

	protected void setPrintInfo(CPrintInfo printInfo) {
		printInfo.setType(394);//決算書内訳表
	}
	/**
	 * コンストラクタ
	 *
	 */
	public CPKessanshoUchiwakeHyoFrm() throws CAcInstanceException {
	}

	/**
	 * コンストラクタ
	 * @param selInfoIn CSelInfo
	 * @param joken CPrintJoken
	 */
	public CPKessanshoUchiwakeHyoFrm(CSelInfo selInfoIn, CPrintJoken joken)
			throws CAcInstanceException {
		super(selInfoIn, joken);
	}

	/**
	 * 自分自身のヘルプ用トピック値
	 * @return my HelpTopic
	 */
	protected long getMyHelpTopic() {
		return 10010262L;
	}
	
	/**
	 * 部門別の指定が必須かどうかを返します。
	 * @return true=必須、false=必須でない
	 */
	public boolean getBumonBetsuHissu() {
		// A department selection is required here, whereas both two-period forms leave it
		// optional.
		return true;
	}
	
	
	/**
	 * 部門別勘定において内部取引部門の出力も行うかどうかを返します。<br>
	 * 決算書以外の表では本メソッドを適宜変更します。
	 * @return true=内部取引部門出力する、false=内部取引部門出力しない
	 */
	public boolean getUseNaibuTorihikiBumon() {
		return true;
	}
	
	
	
    /**
     * CFD計算書の追加を行うかどうかを取得します。
     * true の場合はCFD計算書情報が取得されます。
     * @return boolean 
     */
    protected boolean getUseCashFlow() {
    	// Cash flow data is not fetched for the breakdown table.
    	return false;
    }
	
    /**
     * 附属明細書の追加を行うかどうかを取得します。
     * true の場合は附属明細書情報が取得されます。
     * @return boolean 
     */
    protected boolean getUseYoshiki() {
    	return true;
    }
    
    /**
     * 附属明細書作成時のシートの列情報コードを取得します。
     * @return 明細書の列情報コード
     */
    protected int getYoshikiViewType() {
    	// The schedule sheet shows forms 2 and 3, unlike forms 1 and 4 shown by both two-period forms.
    	return CPCompoYoshikiShitei.TYPE_YOSHIKI_VIEW_23;
    }

}
