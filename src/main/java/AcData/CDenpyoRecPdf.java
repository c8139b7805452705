/*
 * Adds an input date-time and an operator ID to a slip record, writing them as two XML elements
 * after all inherited content and reading them back by the same tag names.
 */
package AcData;

import CmData.CAcException;
import CmData.CDateTime;
import CmData.CXmlIO;

import java.io.Writer;

public class CDenpyoRecPdf extends CDenpyoRec
{
	public CDateTime InpDataTime;
	public String    OperatorID;

	public boolean writeXmlContents( Writer writer )throws CAcException
	{
		// If the inherited write fails, the two extra fields are not written.
		if(!super.writeXmlContents(writer)) return false;

		writeXml( writer, "InpDataTime",InpDataTime		);
		writeXml( writer, "OperatorID" ,OperatorID		);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if(super.onReadXmlContents( holder )) 			return true;

		if(holder.name.equals("InpDataTime"))
		{	InpDataTime =(CDateTime)holder.obj;	return true;	}

		if(holder.name.equals("OperatorID")	)
		{	OperatorID  =(String) 	holder.obj;	return true;}

		return false;
	}
}
