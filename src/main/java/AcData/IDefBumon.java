package AcData;

import CmData.CDateRec;

/** 部門共通インターフェイス */
public interface IDefBumon {
    /**
	 * 科目に設定されたデフォルト部門を返す
	 * @param tRec CKamokuRec
	 * @param bookDate CDateRec
	 * @return CBumonRec デフォルト部門のCBumonRec
	 */
	public CBumonRec getDefBumon(CKamokuRec tRec, CDateRec bookDate);

}
