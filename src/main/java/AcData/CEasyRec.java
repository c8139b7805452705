/*
 * Voucher record for simple entry. It holds the counterparty, item entries (Hinmoku, the
 * transaction-account side), money-type entries (Kinshu, the cash or bank side) and one fee entry.
 * The constructor always creates both vectors and the fee entry, because onReadXmlContents appends
 * to the vectors. The display helpers read only the first item entry, while getKingaku adds up all
 * of them. setAll deep-copies the entries but shares the counterparty record.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

/**
 * 簡単入力（購入支払・売上入金）の伝票レコード。<br>
 * 品目（取引の科目側）と金種（入出金の科目側）の仕訳と、手数料の仕訳を持つ。
 */
public class CEasyRec extends CTargetRec {
	public String TorihikisakiID;					// 取引先ID
	public transient CTorihikisakiRec Torihikisaki;	// 取引先
	public String TorihikiBunruiID;					// 取引分類ID
	public String KanriNo;							// 管理番号
	public String TekiyoText;						// 伝票摘要
	public Vector<CShiwake> Hinmoku;				// 品目の仕訳
	public Vector<CShiwake> Kinshu;					// 金種の仕訳
	public CShiwake Tesuryo;						// 手数料の仕訳

	public CEasyRec() {
		// Sets the record type so the server and readers treat this as a simple-entry record.
		Type = EASY;
		Hinmoku = new Vector<CShiwake>();
		Kinshu = new Vector<CShiwake>();
		Tesuryo = new CShiwake();
	}

	/**
	 * Returns null when there are no items, and each helper below then returns null.
	 */
	private CShiwake getFirstHinmoku() {
		if (Hinmoku == null || Hinmoku.size() == 0) return null;
		return Hinmoku.get(0);
	}

	/**
	 * 先頭の品目の科目・補助科目に当たる簡単入力科目を返す。
	 * @param easyKamokuArray 簡単入力科目のテーブル。nullまたは該当なしの場合は品目の科目から作る
	 */
	public CEasyKamoku getHinmokuKamoku(CRefArray easyKamokuArray) {
		// An item without an account gives null.
		CShiwake sw = getFirstHinmoku();
		if (sw == null || sw.KamokuID == null) return null;
		if (easyKamokuArray != null) {
			for (int i = 0, n = easyKamokuArray.size(); i < n; i++) {
				CEasyKamoku ek = (CEasyKamoku)easyKamokuArray.get(i);
				// A table entry without a sub-account matches only an item whose sub-account ID is
				// null or empty. Otherwise both sub-account IDs must be equal.
				if (sw.KamokuID.equals(ek.KamokuID)
					&& (ek.HojokamokuID == null ? sw.HojokamokuID == null || sw.HojokamokuID.length() == 0
												: ek.HojokamokuID.equals(sw.HojokamokuID)))
					return ek;
			}
		}
		// With no matching table entry, builds one from the item. Its display name is the
		// sub-account's name if present, otherwise the account's name, otherwise unset.
		CEasyKamoku ek = new CEasyKamoku();
		ek.KamokuID = sw.KamokuID;
		ek.Kamoku = sw.Kamoku;
		ek.HojokamokuID = sw.HojokamokuID;
		ek.Hojokamoku = sw.Hojokamoku;
		if (sw.Hojokamoku != null) ek.HyojiMeisho = sw.Hojokamoku.HyojiMeisho;
		else if (sw.Kamoku != null) ek.HyojiMeisho = sw.Kamoku.HyojiMeisho;
		return ek;
	}

	/**
	 * 品目の税込金額の合計
	 */
	public long getKingaku() {
		// Adds up getZandaka(true) over every item and skips null entries. With no items, the
		// total is 0.
		long ret = 0;
		if (Hinmoku == null) return ret;
		for (int i = 0, n = Hinmoku.size(); i < n; i++) {
			CShiwake sw = Hinmoku.get(i);
			if (sw != null) ret += sw.getZandaka(true);
		}
		return ret;
	}

	/**
	 * 先頭の品目の税区分の表示名
	 */
	public String getZeikbnHyojiMeisho() {
		CShiwake sw = getFirstHinmoku();
		if (sw == null || sw.ZeiKbn == null) return null;
		return sw.ZeiKbn.HyojiMeisho;
	}

	/**
	 * 先頭の品目の部門の表示名
	 */
	public String getBumonHyojiMeisho() {
		CShiwake sw = getFirstHinmoku();
		if (sw == null || sw.Bumon == null) return null;
		return sw.Bumon.HyojiMeisho;
	}

	public Object clone() {
		CEasyRec rec = new CEasyRec();
		rec.setAll(this);
		return rec;
	}

	/**
	 * Each entry is cloned, but Torihikisaki is copied by reference.
	 */
	public void setAll(CEasyRec src) {
		super.setAll(src);
		TorihikisakiID = src.TorihikisakiID;
		Torihikisaki = src.Torihikisaki;
		TorihikiBunruiID = src.TorihikiBunruiID;
		KanriNo = src.KanriNo;
		TekiyoText = src.TekiyoText;
		Hinmoku = cloneShiwakes(src.Hinmoku);
		Kinshu = cloneShiwakes(src.Kinshu);
		Tesuryo = (src.Tesuryo == null) ? null : (CShiwake)src.Tesuryo.clone();
	}

	/**
	 * Null entries stay null in the copy, and a null vector gives null.
	 */
	private static Vector<CShiwake> cloneShiwakes(Vector<CShiwake> src) {
		if (src == null) return null;
		Vector<CShiwake> ret = new Vector<CShiwake>();
		for (int i = 0, n = src.size(); i < n; i++) {
			CShiwake sw = src.get(i);
			ret.add(sw == null ? null : (CShiwake)sw.clone());
		}
		return ret;
	}

	public boolean writeXmlContents(Writer w) throws CAcException {
		if (!super.writeXmlContents(w)) return false;
		writeXml(w, "TorihikisakiID", TorihikisakiID);
		writeXml(w, "TorihikiBunruiID", TorihikiBunruiID);
		writeXml(w, "KanriNo", KanriNo);
		writeXml(w, "TekiyoText", TekiyoText);
		// Each entry is written as its own repeated element, in vector order, so reading adds them
		// back in the same order.
		for (int i = 0; Hinmoku != null && i < Hinmoku.size(); i++) writeXml(w, "Hinmoku", Hinmoku.get(i));
		for (int i = 0; Kinshu != null && i < Kinshu.size(); i++) writeXml(w, "Kinshu", Kinshu.get(i));
		writeXml(w, "Tesuryo", Tesuryo);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("TorihikisakiID")) TorihikisakiID = (String)holder.obj;
		else if (holder.name.equals("TorihikiBunruiID")) TorihikiBunruiID = (String)holder.obj;
		else if (holder.name.equals("KanriNo")) KanriNo = (String)holder.obj;
		else if (holder.name.equals("TekiyoText")) TekiyoText = (String)holder.obj;
		else if (holder.name.equals("Hinmoku")) Hinmoku.add((CShiwake)holder.obj);
		else if (holder.name.equals("Kinshu")) Kinshu.add((CShiwake)holder.obj);
		else if (holder.name.equals("Tesuryo")) Tesuryo = (CShiwake)holder.obj;
		else return false;
		return true;
	}
}
