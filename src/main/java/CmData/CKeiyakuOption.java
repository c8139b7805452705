/*
 * Holds the contract's option flags and reads and writes them through the XML hooks of CXmlIO.
 */
package CmData;

import java.io.Serializable;
import java.io.Writer;

// 契約オプションクラス
// 会社の契約で使用できるオプション機能のフラグ
public class CKeiyakuOption extends CXmlIO implements Serializable
{
	// 販売連携オプション
	public boolean	HanbaiRenkei;

	public CKeiyakuOption()
	{
	}

	// 販売連携オプションを契約しているか
	public boolean hasHanbaiRenkei()
	{
		return HanbaiRenkei;
	}

	//ＸＭＬにデータを書き込む
	public boolean writeXmlContents(Writer aOut) throws CAcException
	{
		if (super.writeXmlContents(aOut) == false) {
			return false;
		}
		writeXml(aOut,"HanbaiRenkei",HanbaiRenkei);
		return true;
	}

	//ＸＭＬからデータを読み込む
	public boolean onReadXmlContents(CXmlIO.CXmlHolder h)
	{
		// The superclass gets each element first, and only elements it does not take are checked
		// here. An unknown name returns false.
		if (super.onReadXmlContents(h) == true) {
			return true;
		}
		if (h.name.equals("HanbaiRenkei")) HanbaiRenkei = ((Boolean)h.obj).booleanValue();
		else {
			return false;
		}
		return true;
	}
}
