/*
 * Holds a ledger's title and the names of its two amount columns, and writes them to XML and reads
 * them back. getChoboName maps ledger type codes in steps of 10, from 30 to 120, to these three
 * names. Any other code gets generic names.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

/**
 * 帳簿情報（帳簿の名称と、借方・貸方の列の名称）
 */
public class CChoboInfo extends CXmlIO implements Serializable
{
	public String Title;	// 帳簿名
	public String InName;	// 借方側の列名
	public String OutName;	// 貸方側の列名

	/**
	 * 帳簿種別から帳簿名と借方・貸方の列名を返す
	 * @param choboID 帳簿種別
	 * @return {帳簿名, 借方側の列名, 貸方側の列名}
	 */
	public static String[] getChoboName(int choboID)
	{
		// For example, type 50 (sales ledger) shows returns and discounts in the first column and
		// sales in the second, which is the reverse order of the purchases ledger (60).
		switch (choboID) {
		case 30:	return new String[]{"現金出納帳", "入金", "出金"};
		case 40:	return new String[]{"預金出納帳", "預入", "引出"};
		case 50:	return new String[]{"売上帳", "値引・返品", "売上"};
		case 60:	return new String[]{"仕入帳", "仕入", "値引・返品"};
		case 70:	return new String[]{"売掛帳", "売上", "回収"};
		case 80:	return new String[]{"買掛帳", "支払", "仕入"};
		case 90:	return new String[]{"経費帳", "支払", "戻入"};
		case 100:	return new String[]{"総勘定元帳", "借方", "貸方"};
		case 110:	return new String[]{"現金預金出納帳", "入金", "出金"};
		case 120:	return new String[]{"収支元帳", "収入", "支出"};
		// Unknown codes fall back to a generic ledger with plain debit and credit headings.
		default:	return new String[]{"帳簿", "借方", "貸方"};
		}
	}

	/**
	 * Writes null fields too, in the same order that onReadXmlContents accepts them.
	 */
	public boolean writeXmlContents(Writer w) throws CAcException
	{
		writeXml(w, "Title", Title);
		writeXml(w, "InName", InName);
		writeXml(w, "OutName", OutName);
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder)
	{
		// Returns false for any other element name, so the caller can treat it as not handled.
		if (holder.name.equals("Title")) Title = (String)holder.obj;
		else if (holder.name.equals("InName")) InName = (String)holder.obj;
		else if (holder.name.equals("OutName")) OutName = (String)holder.obj;
		else return false;
		return true;
	}
}
