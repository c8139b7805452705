/*
 * Holds one e-tax tag entry: id, name, level, text, sort order and data type. It is copied through
 * clone and setAll, and written and read as XML elements whose names match between
 * writeXmlContents and onReadXmlContents.
 */
package AcData.MstRec;

import AcData.CEtaxItems;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CKessanEtaxChukiMst extends CMstRec {

	private static final long serialVersionUID = 1L;

	public int EtaxID;
	public String EtaxName;
	public int EtaxLevel;
	public String Text;
	public int Hyojijun; // ソート用パラメータ
	public int DataType;
	/**
	 * Transient, and neither copied by setAll nor written to XML, so clones and records read back
	 * from XML have it null.
	 */
	public transient CEtaxItems.CEtaxItemRec EtaxRec;

	public CKessanEtaxChukiMst() {
		;
	}

	/**
	 * Returns false regardless of field values, so this record is never treated as blank.
	 */
	public boolean isBlank() {
		// Overrides.
		return false;
	}

	public Object clone() {
		CKessanEtaxChukiMst thisClone = new CKessanEtaxChukiMst();
		thisClone.setAll(this);
		return thisClone;
	}

	public void setAll(CKessanEtaxChukiMst setrec) {
		// Overrides.
		super.setAll(setrec);
		this.EtaxID = setrec.EtaxID;
		this.EtaxName = setrec.EtaxName;
		this.EtaxLevel = setrec.EtaxLevel;
		this.Text = setrec.Text;
		this.Hyojijun = setrec.Hyojijun;
		this.DataType = setrec.DataType;
	}

	public CRefRec createRefRec() {
		return null;
	}

	/**
	 * The parent's elements come first. The names written here are the ones onReadXmlContents
	 * tests for.
	 */
	public boolean writeXmlContents(Writer xout) throws CAcException {
		// Overrides.
		if (!super.writeXmlContents(xout)) {
			return false;
		}

		writeXml(xout, "EtaxID", EtaxID);
		writeXml(xout, "EtaxName", EtaxName);
		writeXml(xout, "EtaxLevel", EtaxLevel);
		writeXml(xout, "Text", Text);
		writeXml(xout, "Hyojijun", Hyojijun);
		writeXml(xout, "DataType", DataType);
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

		if (holder.name.equals("EtaxID")) {
			EtaxID = Integer.parseInt(holder.obj.toString());
		} else if (holder.name.equals("EtaxName")) {
			EtaxName = (String) holder.obj;
		} else if (holder.name.equals("EtaxLevel")) {
			EtaxLevel = Integer.parseInt(holder.obj.toString());
		} else if (holder.name.equals("Text")) {
			Text = (String) holder.obj;
		} else if (holder.name.equals("Hyojijun")) {
			Hyojijun = Integer.parseInt(holder.obj.toString());
		} else if (holder.name.equals("DataType")) {
			DataType = Integer.parseInt(holder.obj.toString());
		} else {
			return false;
		}
		return true;
	}
}
