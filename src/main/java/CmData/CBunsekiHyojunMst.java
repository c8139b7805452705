/*
 * Holds a double array HyojunValue together with AcoId and Gyoshu; clone copies the fields through
 * setAll, so the array is shared rather than duplicated.
 */
package CmData;

import java.io.Writer;

public class CBunsekiHyojunMst extends CJalneNexRec{
	
	public double HyojunValue[];	// 業種別分析評価基準値
	public String AcoId;
	public String  Gyoshu;

	 /**
     * クローンメソッド
     * このクラスの基本型変数、参照変数をクローンし、インスタンスを返す。
     * 注意)参照型変数に複数の変数から参照されている場合、参照が一つのものとしてコピーされる。
     */
	public Object clone() {
		CBunsekiHyojunMst p = new CBunsekiHyojunMst();
		p.setAll(this);
		return p;
	}

	public void setAll(CBunsekiHyojunMst mst) {
		super.setAll(mst);
		HyojunValue = mst.HyojunValue;
		AcoId = mst.AcoId;
		Gyoshu = mst.Gyoshu;
	}

	public boolean writeXmlContents(Writer r) throws CAcException{
		if(!super.writeXmlContents(r)){
			return false;
		}
		// Each value is written under an indexed name, HyojunValue0, HyojunValue1 and so on; a
		// null array writes none, and AcoId and Gyoshu are not written.
		if(HyojunValue != null){
			for(int i=0; i<HyojunValue.length; i++){
				writeXml(r, "HyojunValue"+i, HyojunValue[i]);
			}
		}
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder){
		if(super.onReadXmlContents(holder)){
			return true;
		}
		return true;
	}

}
