/*
 * Reference record for one tax type, used as a choice in tax-type lists. The constructor fills the
 * ID and names from the number and name. It derives from CZeiKbnRec.getCheckFlags whether the type
 * takes a business division and a tax rate. clone, setAll and the XML methods carry all three
 * fields.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 税タイプ（税種）のレコード。IDは税タイプの数字の文字列。
 */
public class CZeiTypeRec extends CRefRec {
	public int		ZeiType;		// 税タイプ
	public boolean	JigyoKbnAri;	// 事業区分を持つか
	public boolean	ZeiritsuAri;	// 税率を持つか

	/**
	 * Used by clone; all fields keep their defaults until setAll fills them.
	 */
	public CZeiTypeRec() {
	}

	public CZeiTypeRec(int zeiType, String meisho) {
		ZeiType = zeiType;
		ID = String.valueOf(zeiType);
		NumberKey = ID;
		HyojiMeisho = meisho;
		SeishikiMeisho = meisho;
		// The flags are read once here; a copied record keeps them rather than asking CZeiKbnRec
		// again.
		byte flags = CZeiKbnRec.getCheckFlags(zeiType);
		JigyoKbnAri = (flags & CZeiKbnRec.CHK_JIGYO) != 0;
		ZeiritsuAri = (flags & CZeiKbnRec.CHK_RITSU) != 0;
	}

	/**
	 * 借方に発生する税タイプかどうか
	 */
	public boolean isKarikata() {
		return CZeiKbnRec.isKarikata(ZeiType);
	}

	/**
	 * 売上など（仕入以外）の税タイプかどうか
	 */
	public boolean isUriageNado() {
		// Types below 50 count as sales-side. With the ZEITYPES numbers that is 10 to 34, while
		// purchases from 50 up, and also 98 and 99, give false.
		return ZeiType < 50;
	}

	public Object clone() {
		CZeiTypeRec rec = new CZeiTypeRec();
		rec.setAll(this);
		return rec;
	}

	public void setAll(CZeiTypeRec src) {
		super.setAll(src);
		ZeiType = src.ZeiType;
		JigyoKbnAri = src.JigyoKbnAri;
		ZeiritsuAri = src.ZeiritsuAri;
	}

	public boolean writeXmlContents(Writer w) throws CAcException {
		if (!super.writeXmlContents(w)) return false;
		writeXml(w, "ZeiType", ZeiType);
		writeXml(w, "JigyoKbnAri", JigyoKbnAri);
		writeXml(w, "ZeiritsuAri", ZeiritsuAri);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		// Each tag maps to one field, with Integer and Boolean values expected; an unknown tag
		// returns false.
		if (holder.name.equals("ZeiType")) ZeiType = ((Integer)holder.obj).intValue();
		else if (holder.name.equals("JigyoKbnAri")) JigyoKbnAri = ((Boolean)holder.obj).booleanValue();
		else if (holder.name.equals("ZeiritsuAri")) ZeiritsuAri = ((Boolean)holder.obj).booleanValue();
		else return false;
		return true;
	}
}
