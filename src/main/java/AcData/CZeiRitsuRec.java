/*
 * Tax-rate choice record in percent, plus the すべて entry that rate lists put first, which is marked
 * by the ID ALL and a rate of -1.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 税率のレコード（選択肢用）。税率は百分率で持つ。
 */
public class CZeiRitsuRec extends CRefRec {
	/**
	 * Percent value, e.g. 8 for eight percent; -1 marks the すべて record.
	 */
	public double Zeiritsu;		// 税率（％）

	/**
	 * 「すべて」を表すID
	 */
	public static String getSubeteID() {
		return "ALL";
	}

	public static boolean isSubete(String id) {
		// Null-safe; any ID other than ALL is a real rate.
		return id != null && id.equals(getSubeteID());
	}

	/**
	 * 「すべて」のレコード
	 */
	public static CZeiRitsuRec getSubete() {
		// A new record is built on each call, so each caller gets its own instance.
		CZeiRitsuRec rec = new CZeiRitsuRec();
		rec.ID = getSubeteID();
		rec.NumberKey = "";
		rec.HyojiMeisho = "すべて";
		rec.Zeiritsu = -1;
		return rec;
	}

	public Object clone() {
		CZeiRitsuRec rec = new CZeiRitsuRec();
		rec.setAll(this);
		return rec;
	}

	public void setAll(CZeiRitsuRec src) {
		super.setAll(src);
		Zeiritsu = src.Zeiritsu;
	}

	/**
	 * Written after the base fields; nothing more is written if the base write fails.
	 */
	public boolean writeXmlContents(Writer w) throws CAcException {
		if (!super.writeXmlContents(w)) return false;
		writeXml(w, "Zeiritsu", Zeiritsu);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		// Expects the value read for Zeiritsu to be a Double. Other tags fall through to false.
		if (holder.name.equals("Zeiritsu")) Zeiritsu = ((Double)holder.obj).doubleValue();
		else return false;
		return true;
	}
}
