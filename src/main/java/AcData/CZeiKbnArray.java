/*
 * Keeps tax category records in two lists by their Hyoji flag: displayed ones in the inherited
 * Vect, with change notification, and the rest in AdditionalVect. size and index access cover only
 * displayed records, while getAllSize, getFromAll, ID lookup and type matching span both lists,
 * displayed first.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CRefRec;

import java.io.Writer;
import java.util.Vector;

public class CZeiKbnArray extends CRefArray
{
	private Vector	AdditionalVect;

	public CZeiKbnArray()
	{	AdditionalVect = new Vector();
	}
	public int getAllSize() { return size() + AdditionalVect.size(); }
	/**
	 * Indexes run through displayed records and then the others: with 5 displayed, index 6 maps to
	 * AdditionalVect element 1.
	 */
	public CRefRec getFromAll(int Rhs) {
		if (Rhs < size())
		{	return super.get(Rhs);
		}else{
			return (CRefRec)AdditionalVect.get(Rhs - size());
		}
	}
	/**
	 * The first match wins, searching displayed records before hidden ones.
	 */
	public CZeiKbnRec getSameTypeRec(CZeiKbnRec Rhs, int inoutKbn)
	{
		for (int i=0, nSize = size(); i < nSize; i++){
			CZeiKbnRec v = (CZeiKbnRec)get(i);
			if (v.isSameType(Rhs) && v.getInoutKbn() == inoutKbn) return v;
		}
		for (int i=0, nSize = AdditionalVect.size();i < nSize;i++){
			CZeiKbnRec v = (CZeiKbnRec)AdditionalVect.get(i);
			if (v.isSameType(Rhs) && v.getInoutKbn() == inoutKbn) return v;
		}
		return null;
	}
	public CZeiKbnRec getSameTypeRec(String ID, int inoutKbn)
	{	return getSameTypeRec((CZeiKbnRec)get(ID), inoutKbn);
	}
	/**
	 * Searches displayed records only.
	 */
	public CZeiKbnRec getHikazeiRec() {
		for (int i=0; i < size(); i++){
			CZeiKbnRec rec = (CZeiKbnRec)get(i);
			if (rec.getKazeiKbn() == CZeiKbnRec.HIKAZEI) return rec;
		}
		return null;
	}
	public boolean writeXmlContents(Writer writer)
		throws CAcException {
		if (super.writeXmlContents(writer) == false) return false;
		// Hidden records follow the superclass output as further Element entries, stopping at the
		// first failed write.
		int nSize = AdditionalVect.size();
		for (int i = 0; i < nSize; i++) {
			if (writeXml(writer, "Element", (CZeiKbnRec)AdditionalVect.get(i)) == false) return false;
		}
		writeXml(writer, "LastSyncronizedTime", LastSyncronizedTime);
		return true;
	}
	/**
	 * Counts stored records whose Hyoji flag is set rather than returning the raw stored count.
	 */
	public int size() {
		int size = super.size();
		int count = 0;
		for (int i=0; i<size; i++) {
			if (((CZeiKbnRec)get(i)).Hyoji) {
				count++;
			}
		}
		return count;
	}
	public void add(CRefRec rec) {
		if (((CZeiKbnRec)rec).Hyoji) {
			Vect.add(rec);
			int top = Vect.size() - 1;
			tellAdded(top, top);
		}
		else {
			AdditionalVect.add(rec);
		}
		return;
	}
	/**
	 * Falls back to a linear scan of hidden records, matching each through its equals(ID).
	 */
	public CRefRec get(String ID) {
		CRefRec rec = super.get(ID);
		if (rec != null) {
			return rec;
		}
		for (int i = 0, nSize = AdditionalVect.size(); i < nSize; i++) {
			rec = (CRefRec)AdditionalVect.get(i);
			if (rec.equals(ID)) {
				return rec;
			}
		}
		return null;
	}
}
