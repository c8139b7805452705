/*
 * Holds the print conditions for the office management indicators: a profitable-companies-only
 * flag and a corporation/individual category. Both are added to the base conditions and written
 * and read as named XML elements after the base class's own.
 */
package AcData;

import CmData.CAcException;
import CmData.CPrintJoken;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 事務所の経営指標（業種別・企業別）の印刷条件
 */
public class CPrintJokenKeieiShihyo extends CPrintJoken
{
	public boolean IsKurojiKigyoOnly = false;	// 黒字企業のみ
	public int HoujinKbn = -1;					// 法人区分 1:法人 2:個人 -1:すべて

	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "IsKurojiKigyoOnly", IsKurojiKigyoOnly);
		writeXml(writer, "HoujinKbn", HoujinKbn);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder ch)
	{
		// The base class gets each element first. Returning false tells the caller that neither
		// class knows the element name, and a name claimed here returns true.
		if (super.onReadXmlContents(ch)) return true;
		if (ch.name.equals("IsKurojiKigyoOnly")) IsKurojiKigyoOnly = ((Boolean)ch.obj).booleanValue();
		else if (ch.name.equals("HoujinKbn")) HoujinKbn = ((Integer)ch.obj).intValue();
		else return false;
		return true;
	}
}
