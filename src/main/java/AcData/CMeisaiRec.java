/*
 * One side of a voucher line for conversion: the constructor copies the account ID, net amount and
 * tax from a journal entry and keeps that entry as well.
 */
package AcData;

/**
 * 伝票変換用の明細（伝票行の借方または貸方の片側）
 */
public class CMeisaiRec {
	/** 伝票内の行番号 */
	public int LineNo;
	/** 科目CD（科目ID） */
	public String KamokuCD;
	/** 税抜金額 */
	public long Zeinuki;
	/** 消費税額 */
	public long Zeigaku;
	/** 元の仕訳 */
	public CShiwake Shiwake;

	public CMeisaiRec(int lineNo, CShiwake shiwake) {
		LineNo = lineNo;
		Shiwake = shiwake;
		KamokuCD = shiwake.KamokuID;
		Zeinuki = shiwake.ZeinukiKingaku;
		Zeigaku = shiwake.Shohizei;
	}
}
