/*
 * Turns one voucher into ledger rows. Each row has its own entry (Ji), the opposite entry on the
 * same voucher line (Aite), and a reversal flag. setDenpyo must be called first, through the
 * constructor or directly, because both getChoboLines overloads read Denpyo. setSokanjo and
 * setDenpyoCDtoFusen change how makeLine sets the reversal flag and the sticky note. The first
 * overload makes a row for each debit and credit entry that has an account. The second makes
 * consumption-tax rows.
 */
package AcData;

import CmData.CDateRec;
import CmData.CRefArray;

import java.util.Vector;

/**
 * 伝票変換クラス。<br>
 * 伝票を借方・貸方の明細に分け、帳簿行（自側の仕訳と相手側の仕訳）に変換する。
 */
public class CDenpyoHenkan {
	/** 変換元の伝票 */
	protected CDenpyoRec Denpyo = null;
	/** 伝票日付 */
	protected CDateRec DenpyoDate = null;
	/** 借方明細(CMeisaiRec) */
	protected Vector KariRecs = new Vector();
	/** 貸方明細(CMeisaiRec) */
	protected Vector KashiRecs = new Vector();
	/** 総勘定元帳への変換か */
	private boolean IsSokanjo = false;
	/** 付箋に設定する伝票CD（負の値は設定しない） */
	private long FusenDenpyoCD = -1;

	public CDenpyoHenkan() {
	}

	/**
	 * Calls setDenpyo, so the rec passed here must not be null.
	 */
	public CDenpyoHenkan(CDenpyoRec rec) {
		setDenpyo(rec);
	}

	/**
	 * 変換元の伝票をセットし、借方・貸方の明細に分ける。空の側は明細にしない。
	 */
	public void setDenpyo(CDenpyoRec rec) {
		// Keeps each entry's position i in Meisai, so the split entries still point to their
		// voucher line.
		Denpyo = rec;
		DenpyoDate = rec.DenDate;
		// Clears both lists so that calling this again replaces the previous voucher instead of
		// adding to it.
		KariRecs.clear();
		KashiRecs.clear();
		for (int i = 0, n = rec.Meisai.size(); i < n; i++) {
			CDenpyoLine line = (CDenpyoLine)rec.Meisai.get(i);
			if (line == null) continue;
			if (line.Karikata != null) KariRecs.add(new CMeisaiRec(i, line.Karikata));
			if (line.Kashikata != null) KashiRecs.add(new CMeisaiRec(i, line.Kashikata));
		}
	}

	/**
	 * 総勘定元帳への変換かどうかをセットする。<br>
	 * 総勘定元帳では反転フラグは自側が貸方かどうか、それ以外の帳簿では自側が科目の貸借と逆かどうかになる。
	 */
	public void setSokanjo(boolean b) {
		IsSokanjo = b;
	}

	/**
	 * 帳簿行の付箋に設定する伝票CDをセットする
	 */
	public void setDenpyoCDtoFusen(long denpyoCD) {
		FusenDenpyoCD = denpyoCD;
	}

	/**
	 * 伝票の全ての仕訳を、それぞれ自側とする帳簿行に変換する。
	 * @param selInfo 帳簿の選択条件（帳簿科目が指定されていればその科目の行だけにする）
	 * @param isKarikata 帳簿科目の貸借（true:借方科目）
	 * @param bumonID 部門ID（nullは全部門）
	 */
	public CChoboLineEx[] getChoboLines(CSelInfo selInfo, boolean isKarikata, String bumonID) {
		// With no account in the selection, every account is kept.
		String kamokuID = null;
		if (selInfo != null) {
			CSelHojokamokuRec chobo = selInfo.getKamokuID();
			if (chobo != null) kamokuID = chobo.KamokuID;
		}
		Vector ret = new Vector();
		for (int i = 0, n = Denpyo.Meisai.size(); i < n; i++) {
			CDenpyoLine line = (CDenpyoLine)Denpyo.Meisai.get(i);
			if (line == null) continue;
			// Side 0 takes the debit entry as its own and the credit as the opposite, and side 1
			// does the reverse. So a line with both sides can give two rows.
			for (int side = 0; side < 2; side++) {
				CShiwake ji = (side == 0) ? line.Karikata : line.Kashikata;
				CShiwake aite = (side == 0) ? line.Kashikata : line.Karikata;
				// Entries without an account ID are never turned into rows.
				if (ji == null || ji.KamokuID == null || ji.KamokuID.length() == 0) continue;
				if (kamokuID != null && !kamokuID.equals(ji.KamokuID)) continue;
				// The department check uses equals, so when bumonID is given an entry with a null
				// BumonID is dropped.
				if (bumonID != null && !bumonID.equals(ji.BumonID)) continue;
				ret.add(makeLine(line, i, ji, aite, side == 0, isKarikata));
			}
		}
		return (CChoboLineEx[])ret.toArray(new CChoboLineEx[ret.size()]);
	}

	/**
	 * 伝票の消費税額を、仮受消費税または仮払消費税の帳簿行に変換する。<br>
	 * 売上系の税区分の消費税は仮受消費税、仕入系の税区分の消費税は仮払消費税とし、元の仕訳と同じ側に計上する。
	 * 仮受・仮払消費税の科目へ直接計上した仕訳もその帳簿行とする。
	 * @param kamokuArray 科目テーブル
	 * @param kariukeID 仮受消費税の科目ID（nullなら仮受消費税の行は作らない）
	 * @param karibaraiID 仮払消費税の科目ID（nullなら仮払消費税の行は作らない）
	 * @param zeiKbnArray 税区分テーブル
	 * @param bumonID 部門ID（nullは全部門）
	 */
	public CChoboLineEx[] getChoboLines(CRefArray kamokuArray, String kariukeID, String karibaraiID,
										CRefArray zeiKbnArray, String bumonID) {
		Vector ret = new Vector();
		for (int i = 0, n = Denpyo.Meisai.size(); i < n; i++) {
			CDenpyoLine line = (CDenpyoLine)Denpyo.Meisai.get(i);
			if (line == null) continue;
			for (int side = 0; side < 2; side++) {
				CShiwake src = (side == 0) ? line.Karikata : line.Kashikata;
				if (src == null) continue;
				if (bumonID != null && !bumonID.equals(src.BumonID)) continue;
				// 仮受・仮払消費税の科目へ直接計上した仕訳
				if (src.KamokuID != null && (src.KamokuID.equals(kariukeID) || src.KamokuID.equals(karibaraiID))) {
					CKamokuRec k = (kamokuArray == null) ? null : (CKamokuRec)kamokuArray.get(src.KamokuID);
					CShiwake aite = (side == 0) ? line.Kashikata : line.Karikata;
					ret.add(makeLine(line, i, src, aite, side == 0, k == null || k.isKarikata()));
					continue;
				}
				// Only entries that carry a tax amount give a derived tax row.
				if (src.Shohizei == 0) continue;
				CZeiKbnRec zei = src.ZeiKbn;
				// Uses the tax class attached to the entry, and looks it up by ID only when none
				// is attached.
				if (zei == null && zeiKbnArray != null && src.ZeiKbnID != null)
					zei = (CZeiKbnRec)zeiKbnArray.get(src.ZeiKbnID);
				if (zei == null) continue;
				String taxID = null;
				// Sales-type tax classes map to the received-tax account and purchase-type ones to
				// the paid-tax account. Other classes, or a missing account ID, give no row.
				if (CZeiKbnRec.isUriagetaisho(zei.ZeiType)) taxID = kariukeID;
				else if (CZeiKbnRec.isShiiretaisho(zei.ZeiType)) taxID = karibaraiID;
				if (taxID == null) continue;

				// A new entry for the tax account. It copies department and description from the
				// source entry, and both amounts are set to the tax amount.
				CShiwake ji = new CShiwake();
				ji.KamokuID = taxID;
				if (kamokuArray != null) ji.Kamoku = (CKamokuRec)kamokuArray.get(taxID);
				ji.BumonID = src.BumonID;
				ji.Bumon = src.Bumon;
				ji.TekiyoID = src.TekiyoID;
				ji.Tekiyo = src.Tekiyo;
				ji.TekiyoText = src.TekiyoText;
				ji.Kingaku = ji.ZeinukiKingaku = src.Shohizei;
				boolean taxKarikata = (ji.Kamoku == null) || ji.Kamoku.isKarikata();
				// The source entry becomes the opposite side, and the row keeps the source's debit
				// or credit side.
				ret.add(makeLine(line, i, ji, src, side == 0, taxKarikata));
			}
		}
		return (CChoboLineEx[])ret.toArray(new CChoboLineEx[ret.size()]);
	}

	/**
	 * 帳簿行を作る
	 * @param jiKarikata 自側が借方か
	 * @param kamokuKarikata 帳簿科目が借方科目か
	 */
	private CChoboLineEx makeLine(CDenpyoLine line, int index, CShiwake ji, CShiwake aite,
								 boolean jiKarikata, boolean kamokuKarikata) {
		CChoboLineEx cl = new CChoboLineEx();
		cl.DenpyoCD = Denpyo.DenpyoCD;
		cl.DenDate = Denpyo.DenDate;
		cl.DenNo = Denpyo.DenNo;
		cl.InpUserID = Denpyo.InpUserID;
		cl.InpDate = Denpyo.InpDate;
		cl.InpTime = Denpyo.InpTime;
		cl.RirekiNo = Denpyo.RirekiNo;
		cl.isKessan = Denpyo.isKessan;
		cl.setChoboSubCD(Denpyo.getChoboSubCD());
		// The row number is the line's position in Meisai, cut to short.
		cl.GyoNo = (short)index;
		// Both entries are cloned, so later changes to a row do not reach the voucher. A missing
		// opposite becomes an empty CShiwake, so Aite is never null.
		cl.Ji = (CShiwake)ji.clone();
		cl.Aite = (aite == null) ? new CShiwake() : (CShiwake)aite.clone();
		// For the general ledger, a row is reversed when its own entry is a credit. Otherwise it
		// is reversed when the side differs from the account's normal side. For example, a credit
		// entry on a debit-type account is reversed, but a debit entry on it is not.
		if (IsSokanjo) cl.isReversed = !jiKarikata;
		else cl.isReversed = (jiKarikata != kamokuKarikata);
		cl.Fusen = line.Fusen;
		// The note is not cloned, so setting its voucher CD also changes the note on the source
		// line.
		if (cl.Fusen != null && FusenDenpyoCD >= 0) cl.Fusen.DenpyoCD = FusenDenpyoCD;
		return cl;
	}
}
