/*
 * Reference record for a supplier that adds an account ID and a sub-account flag to CRefRec, and
 * copies, writes and reads those two fields alongside the base fields.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 取引先マスタ（簡単入力の取引先）の参照レコード
 */
public class CTorihikisakiRec extends CRefRec {
	public String	KamokuID;		// 科目ID
	public boolean	HojokamokuKb;	// 補助科目区分（科目の補助科目として登録されているか）

	public Object clone() {
		CTorihikisakiRec rec = new CTorihikisakiRec();
		rec.setAll(this);
		return rec;
	}

	public void setAll(CTorihikisakiRec src) {
		super.setAll(src);
		KamokuID = src.KamokuID;
		HojokamokuKb = src.HojokamokuKb;
	}

	/**
	 * Base fields are written first; if the base write fails, none of this class's fields is
	 * written.
	 */
	public boolean writeXmlContents(Writer w) throws CAcException {
		if (!super.writeXmlContents(w)) return false;
		writeXml(w, "KamokuID", KamokuID);
		writeXml(w, "HojokamokuKb", HojokamokuKb);
		return true;
	}

	/**
	 * Tags the base class handles are consumed first. False is returned only for a tag that
	 * neither level knows.
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("KamokuID")) KamokuID = (String)holder.obj;
		else if (holder.name.equals("HojokamokuKb")) HojokamokuKb = ((Boolean)holder.obj).booleanValue();
		else return false;
		return true;
	}
}
