/*
 * Reference record for a journal template. It carries the debit and credit entries of the first
 * line, so lists can show and filter templates without loading every line. whichShiwakeMatched
 * checks both entries against a ledger's account, sub-account, departments and customer. clone,
 * setAll and the XML methods follow the CRefRec pattern of superclass first, then own fields.
 * BunruiRec and SumBumonRec are transient and are not written to XML.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 仕訳マスタ（伝票テンプレート）の参照レコード
 */
public class CDenpyoTemplateRec extends CRefRec {
	public int		BunruiCd;				// 分類CD
	public String	SumBumonCD = null;		// 集計部門CD
	public String	PatternCD = null;		// パターンCD
	public int		MeisaiGyosu = 0;		// 明細行数
	/**
	 * Only the first line's entries are held here, so matching uses the first line alone.
	 */
	public CShiwake	wkKariShiwake;			// 先頭行の借方仕訳
	public CShiwake	wkKashiShiwake;			// 先頭行の貸方仕訳
	public transient CRefRec	BunruiRec;		// 分類レコード
	public transient CBumonRec	SumBumonRec;	// 集計部門レコード

	public String getSumBumonCD() {
		return SumBumonCD;
	}

	public String getPatternCD() {
		return PatternCD;
	}

	/**
	 * 単一仕訳（明細が1行以下）のテンプレートかどうか
	 */
	public boolean IsTanitsuShiwake() {
		// Zero detail lines also counts as a single entry.
		return MeisaiGyosu <= 1;
	}

	/**
	 * 先頭行の仕訳のどちら側が帳簿の科目・補助科目・部門・取引先に当たるかを返す。
	 * @param kamokuID 帳簿の科目ID
	 * @param hojoID 帳簿の補助科目ID（空は全補助科目）
	 * @param bumonIDs 帳簿の部門ID（nullまたは空は全部門）
	 * @param torihikisakiID 帳簿の取引先ID（空は全取引先）
	 * @return 0:一致なし、1:借方が一致、2:貸方が一致、3:両方が一致
	 */
	public int whichShiwakeMatched(String kamokuID, String hojoID, String[] bumonIDs, String torihikisakiID) {
		// Bit 1 is set for a debit match and bit 2 for a credit match. For example, a template
		// whose two sides post to the same account gives 3.
		int ret = 0;
		if (isMatched(wkKariShiwake, kamokuID, hojoID, bumonIDs, torihikisakiID)) ret |= 1;
		if (isMatched(wkKashiShiwake, kamokuID, hojoID, bumonIDs, torihikisakiID)) ret |= 2;
		return ret;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	private static boolean isMatched(CShiwake sw, String kamokuID, String hojoID, String[] bumonIDs, String torihikisakiID) {
		// The account must match exactly. A null kamokuID or entry never matches.
		if (sw == null || kamokuID == null || !kamokuID.equals(sw.KamokuID)) return false;
		// An empty sub-account ID in the ledger accepts any sub-account.
		if (!isEmpty(hojoID) && !hojoID.equals(sw.HojokamokuID)) return false;
		// An entry with no department matches any department list. One with a department must
		// appear in the list when the list is not empty.
		if (!isEmpty(sw.BumonID) && bumonIDs != null && bumonIDs.length > 0) {
			boolean found = false;
			for (int i = 0; i < bumonIDs.length && !found; i++) found = sw.BumonID.equals(bumonIDs[i]);
			if (!found) return false;
		}
		// The customer rejects a match only when both the entry and the ledger name a customer and
		// the two differ.
		if (!isEmpty(sw.BzTorihikiID) && !isEmpty(torihikisakiID) && !torihikisakiID.equals(sw.BzTorihikiID)) return false;
		return true;
	}

	public Object clone() {
		CDenpyoTemplateRec rec = new CDenpyoTemplateRec();
		rec.setAll(this);
		return rec;
	}

	public void setAll(CDenpyoTemplateRec src) {
		super.setAll(src);
		BunruiCd = src.BunruiCd;
		SumBumonCD = src.SumBumonCD;
		PatternCD = src.PatternCD;
		MeisaiGyosu = src.MeisaiGyosu;
		// The entries and transient records are copied by reference, so the clone shares them with
		// the source.
		wkKariShiwake = src.wkKariShiwake;
		wkKashiShiwake = src.wkKashiShiwake;
		BunruiRec = src.BunruiRec;
		SumBumonRec = src.SumBumonRec;
	}

	public boolean writeXmlContents(Writer w) throws CAcException {
		if (!super.writeXmlContents(w)) return false;
		// The transient BunruiRec and SumBumonRec are not written. They must be set again after
		// reading.
		writeXml(w, "BunruiCd", BunruiCd);
		writeXml(w, "SumBumonCD", SumBumonCD);
		writeXml(w, "PatternCD", PatternCD);
		writeXml(w, "MeisaiGyosu", MeisaiGyosu);
		writeXml(w, "wkKariShiwake", wkKariShiwake);
		writeXml(w, "wkKashiShiwake", wkKashiShiwake);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		// The integer fields arrive as Integer objects, which are unboxed here.
		if (holder.name.equals("BunruiCd")) BunruiCd = ((Integer)holder.obj).intValue();
		else if (holder.name.equals("SumBumonCD")) SumBumonCD = (String)holder.obj;
		else if (holder.name.equals("PatternCD")) PatternCD = (String)holder.obj;
		else if (holder.name.equals("MeisaiGyosu")) MeisaiGyosu = ((Integer)holder.obj).intValue();
		else if (holder.name.equals("wkKariShiwake")) wkKariShiwake = (CShiwake)holder.obj;
		else if (holder.name.equals("wkKashiShiwake")) wkKashiShiwake = (CShiwake)holder.obj;
		else return false;
		return true;
	}
}
