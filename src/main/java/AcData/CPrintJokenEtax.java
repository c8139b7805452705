/*
 * Holds the conditions for electronic filing output: one integer for the kind of output and an
 * optional integer array for its sub-kinds. Both are written as XML elements after the base
 * class's own contents. On reading, the parser hands over one element at a time. The base class
 * sees each element first, and this class then claims XbrlType or appends XbrlSubType.
 */
package AcData;

import CmData.CAcException;
import CmData.CPrintJoken;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 電子申告データ（XBRL等）出力の条件
 */
public class CPrintJokenEtax extends CPrintJoken
{
	private int XbrlType = 0;			// 出力データの種類
	private int[] XbrlSubType = null;	// 出力データの副種類

	public void setXbrlType(int v) { XbrlType = v; }
	public int getXbrlType() { return XbrlType; }
	public void setXbrlSubType(int[] v) { XbrlSubType = v; }
	public int[] getXbrlSubType() { return XbrlSubType; }

	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "XbrlType", XbrlType);
		// Each sub-kind is written as its own repeated XbrlSubType element, and a null array
		// writes none.
		for (int i = 0; XbrlSubType != null && i < XbrlSubType.length; i++)
			writeXml(writer, "XbrlSubType", XbrlSubType[i]);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder ch)
	{
		if (super.onReadXmlContents(ch)) return true;
		if (ch.name.equals("XbrlType")) XbrlType = ((Integer)ch.obj).intValue();
		else if (ch.name.equals("XbrlSubType")) {
			// The array grows by one for each XbrlSubType element read, so repeated elements
			// rebuild it in file order. For example, three elements give an array of length 3.
			int n = (XbrlSubType == null) ? 0 : XbrlSubType.length;
			int[] v = new int[n + 1];
			for (int i = 0; i < n; i++) v[i] = XbrlSubType[i];
			v[n] = ((Integer)ch.obj).intValue();
			XbrlSubType = v;
		}
		else return false;
		return true;
	}
}
