/*
 * Adds one integer attribute type to CRefRec and carries it through the parent's XML write and
 * read.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 補助科目属性　補助科目の属性
 */

public class CZokuseiRec extends CRefRec
{
	public int ZokuseiType;

	//  ****************************************************************

	public boolean writeXmlContents(Writer ps) throws CAcException
	{
		if (!super.writeXmlContents(ps))
			return false;
		// Written after the parent's fields, and only when the parent's write succeeded.
		writeXml(ps, "ZokuseiType", ZokuseiType);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder temp)
	{
		// The parent gets the first chance to consume each tag; only tags it declines are checked
		// here.
		if (super.onReadXmlContents(temp))
			return true;
		if (temp.name.equals("ZokuseiType")) {
			// The parsed value must be an Integer; any other type throws ClassCastException.
			ZokuseiType = ((Integer) temp.obj).intValue();
			return true;
		}
		return false;
	}
}
