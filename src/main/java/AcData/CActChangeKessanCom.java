/*
 * Command for changing a period-end date; KonKimatsuDate must be set before toString, which
 * appends it to the base text.
 */
package AcData;

import CmData.CActionCommand;
import CmData.CDateRec;

/**
 * <p>[期中途中／決算処理]の「 決算書作成済の期末日」変更時のコマンドクラス。</p>
 */
public class CActChangeKessanCom extends CActionCommand
{
	/// 変更期末日
	public CDateRec KonKimatsuDate;
	
	///　コンストラクタ
	public CActChangeKessanCom()
	{
		super(2097152);
	}
	///　文字列に変換
	public String toString()
	{
		return
			super.toString() +
			"\t" +
			"新今期期末日付" +
			" = " +
			KonKimatsuDate.toString();
	}
}
