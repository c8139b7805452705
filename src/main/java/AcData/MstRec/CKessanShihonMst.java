/*
 * Holds one row of the list that CKessanChukiMst keeps in KessanShihonVec: item id, row number,
 * reason text, amount and e-tax id. The owner clones these rows in its setAll, writes them as
 * KessanShihonN elements and checks their KessanItemID, Kingaku and EtaxID in its static validity
 * checks.
 */
package AcData.MstRec;

import AcData.CEtaxItems;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CKessanShihonMst extends CMstRec {

	private static final long serialVersionUID = 1L;
	public int KessanItemID;
	public int JiyuGyoNo; // 事由の行番号
	public String JiyuName; // 事由内容
	public long Kingaku; // 金額
	public int EtaxID;
	/**
	 * Transient, so it is not written to XML. setAll copies the reference, so a clone shares the
	 * same object.
	 */
	public transient CEtaxItems.CEtaxItemRec EtaxRec;

	public CKessanShihonMst() {
		;
	}

	/**
	 * EtaxID stays 0 here, which haveAllEtaxID and checkValidEtaxIsSet treat as unset when
	 * KessanItemID is nonzero.
	 */
	public CKessanShihonMst(int kessanItemID, int jiyuGyoNo, String jiyuName,
			long kingaku) {
		this.KessanItemID = kessanItemID;
		this.JiyuGyoNo = jiyuGyoNo;
		this.JiyuName = jiyuName;
		this.Kingaku = kingaku;
	}

	/**
	 * Blank only when Kingaku is 0 and JiyuName is null or empty. The ids are ignored, a
	 * whitespace-only name counts as not blank, and the parent check is not called.
	 */
	public boolean isBlank() {
		if (Kingaku != 0 || !(JiyuName == null || JiyuName.equals(""))) {
			return false;
		} else {
			return true;
		}
	}

	public Object clone() {
		CKessanShihonMst thisClone = new CKessanShihonMst();
		thisClone.setAll(this);
		return thisClone;
	}

	public void setAll(CKessanShihonMst setrec) {
		// Overrides.
		super.setAll(setrec);

		this.KessanItemID = setrec.KessanItemID;
		this.JiyuGyoNo = setrec.JiyuGyoNo;
		this.JiyuName = setrec.JiyuName;
		this.Kingaku = setrec.Kingaku;
		this.EtaxID = setrec.EtaxID;
		this.EtaxRec = setrec.EtaxRec;
	}

	public CRefRec createRefRec() {
		return null;
	}

	public boolean writeXmlContents(Writer xout) throws CAcException {
		// Overrides.
		if (!super.writeXmlContents(xout)) {
			return false;
		}
		writeXml(xout, "KessanItemID", KessanItemID);
		writeXml(xout, "JiyuGyoNo", JiyuGyoNo);
		writeXml(xout, "JiyuName", JiyuName);
		writeXml(xout, "Kingaku", Kingaku);
		writeXml(xout, "EtaxID", EtaxID);
		return true;
	}

	/**
	 * The numeric fields are parsed from holder.obj.toString(), so non-numeric text throws
	 * NumberFormatException. A false return means the name matched nothing here.
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// Overrides.
		if (super.onReadXmlContents(holder)) {
			return true;
		}

		if (holder.name.equals("KessanItemID")) {
			KessanItemID = Integer.parseInt(holder.obj.toString());
		} else if (holder.name.equals("JiyuGyoNo")) {
			JiyuGyoNo = Integer.parseInt(holder.obj.toString());
		} else if (holder.name.equals("JiyuName")) {
			JiyuName = (String) holder.obj;
		} else if (holder.name.equals("Kingaku")) {
			Kingaku = Long.parseLong(holder.obj.toString());
		} else if (holder.name.equals("EtaxID")) {
			EtaxID = Integer.parseInt(holder.obj.toString());
		} else {
			return false;
		}
		return true;
	}
}
