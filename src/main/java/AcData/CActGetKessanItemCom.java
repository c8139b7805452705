/*
 * Command to fetch closing items for one period and closing version, both fixed by the constructor
 * and appended by toString as tab-separated pairs.
 */
package AcData;

import CmData.CActionCommand;

import java.io.Serializable;

/**
 * CActGetKessanItemCom :  ActionCommand担当可能ActionTypeコマンド 決算項目取得
 */
public class CActGetKessanItemCom extends CActionCommand implements Serializable {

	/** 期  */
	public int Period;
    /** 決算バージョン  */
	public int KessanVersion;


    /**
     * コンストラクタ
     */
    public CActGetKessanItemCom(int period, int kessanVersion ) {
        super(851968);
        this.Period=period;
        this.KessanVersion=kessanVersion;
    }

	@Override
	public String toString() {

		// For period 3 and version 1 this adds Period = 3 and KessanVersion = 1.
		return super.toString() +
				"\t" + "Period = " + this.Period +
				"\t" + "KessanVersion = " + this.KessanVersion;
	}
}
