/*
 * Holds a statement heading master entry whose four-digit ID is built from level, type and
 * supplementary-schedule index, and adds those fields to the XML written and read by the parent
 * record.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

// 決算書見出マスタ
public class CKessanMidashiRec extends CRefRec {
	public int      Type;
	public int      IndexOfFukuhyo;
	public boolean  IsSeizoGenka;

	public 	CKessanMidashiRec() {
	}
	public 	CKessanMidashiRec(int level, int type, int IndexOfFukuhyo, String hyojiMeisho, boolean isSeizoGenka) {
		Type = type;
		// Adding 10000 and dropping the first digit gives a zero-padded four-digit ID; level 2,
		// type 1, index 3 gives 10204, so "0204".
		ID = String.valueOf(10000+level*100+type+IndexOfFukuhyo).substring(1);
		this.IndexOfFukuhyo = IndexOfFukuhyo;
		HyojiMeisho = hyojiMeisho;
		IsSeizoGenka = isSeizoGenka;
	}
	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "Type", Type);
		writeXml(writer, "IndexOfFukuhyo", IndexOfFukuhyo);
		writeXml(writer, "IsSeizoGenka", IsSeizoGenka);
		return true;
	}
	public boolean onReadXmlContents(CXmlIO.CXmlHolder xml){
		// The parent's own tags are tried first; this class's tags are read only when the parent
		// does not handle them.
		if (super.onReadXmlContents(xml)) return true;
		if (xml.name.equals("Type"))
			Type = ((Integer)xml.obj).intValue();
		else if (xml.name.equals("IndexOfFukuhyo"))
			IndexOfFukuhyo = ((Integer)xml.obj).intValue();
		else if (xml.name.equals("IsSeizoGenka"))
			IsSeizoGenka = ((Boolean)xml.obj).booleanValue();
		else
			return false;
		return true;
	}
}
