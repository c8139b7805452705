/*
 * Balance record with record type 2, holding an amount plus department, account, sub-account and
 * business partner references; only the amount takes part in XML, written after the superclass's
 * own elements and read alongside them.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Writer;

public class CZandakaRec extends CTargetRec implements IZandakaRec
{
	private long Zandakakn;
	public CBumonRec Bumon;
	public CKamokuRec Kamoku;
	public CHojokamokuRec Hojokamoku;
	public CBzTorihikisakiRec Torihiki;

	public CZandakaRec()
	{
		Type = 2;
		Zandakakn = (long)0;;
	}
	public long getZandaka() { return Zandakakn; }
	public void setZandaka(long Rhs) { Zandakakn = Rhs; }
	public void addZandaka(long Rhs) { Zandakakn += Rhs; }
	public void subZandaka(long Rhs) { Zandakakn -= Rhs; }
	public boolean writeXmlContents(Writer writer)
		throws CAcException {
		if (super.writeXmlContents(writer) == false) return false;
		writeXml(writer, "Zandakakn", Zandakakn);
		return true;
	}
	public boolean onReadXmlContents(CXmlIO.CXmlHolder xmlHolder)
	{
		// Tags the superclass accepts are consumed first; an unknown name returns false, and
		// Zandakakn must arrive as a Long.
		if (super.onReadXmlContents(xmlHolder)) return true;
		if (xmlHolder.name.equals("Zandakakn")){
			Zandakakn = ((Long)xmlHolder.obj).longValue();
		}
		else
		{	return false;
		}
		return true;
	}
}
