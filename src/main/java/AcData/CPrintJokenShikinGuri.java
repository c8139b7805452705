/*
 * Holds the print conditions for the cash-flow table, which add one display level to the base
 * conditions. The level is written as a HyojiLevel element after the base contents and read back
 * when the parser meets that element name.
 */
package AcData;

import CmData.CAcException;
import CmData.CPrintJoken;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 資金繰表の印刷条件
 */
public class CPrintJokenShikinGuri extends CPrintJoken
{
	private int HyojiLevel = 1;		// 表示レベル(CShikinguriDef9.HLEVEL_*)

	public void setHyojiLevel(int v) { HyojiLevel = v; }
	public int getHyojiLevel() { return HyojiLevel; }

	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "HyojiLevel", HyojiLevel);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder ch)
	{
		if (super.onReadXmlContents(ch)) return true;
		// The element value is cast to Integer, so the stored XML must carry an integer for this
		// name.
		if (ch.name.equals("HyojiLevel")) HyojiLevel = ((Integer)ch.obj).intValue();
		else return false;
		return true;
	}
}
