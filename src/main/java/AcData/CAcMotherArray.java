package AcData;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CXmlIO;

/** 処理ﾃﾞｰﾀ書込','有消費税処理','年度ﾃﾞｰﾀ編集の抽象処理定義 */
public abstract class CAcMotherArray extends CXmlIO
{
	/** 年度ﾃﾞｰﾀ編集---年度ﾃﾞｰﾀの設定処理 */
	public abstract boolean setNendo(CDateRec today);
	/** 年度ﾃﾞｰﾀ編集---年度ﾃﾞｰﾀの存在判定処理 */
	public abstract boolean checkNendo(CDateRec today);
	/** 有消費税処理---丸め処理単位 */
	public abstract int getZeiMarume();
	/** 有消費税処理---有消費税判定 */
	public abstract boolean isZeikomi();
	/** 処理メッセージ書込 */
	public abstract void writeFusen(CFusenRec fusen, int type) throws CAcException;
	/** 年度ﾃﾞｰﾀ編集---処理状態取得 */
	public abstract boolean hello();
}
