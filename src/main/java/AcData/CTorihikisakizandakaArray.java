/*
 * Holds opening balances per supplier for one term and one account, sub-account and department.
 * Every balance record read or created is kept in Recs under a key joined from the four IDs. The
 * screen lines in Lines are the same objects, so edits made through get(index) are seen by update.
 * read loads the server records and then builds one line for each supplier whose code is within
 * the set range. The batch methods fill and change Recs directly without building lines, and
 * update sends every changed record in Recs, not only the records shown.
 */
package AcData;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CJalneNexRec;
import CmData.CRefArray;
import CmData.CRefRec;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
*	取引先別期首残高マスタArrayクラス
*	<pre>
*	▼サーバの残高レコード（CTorihikizandakaRec）は 期・科目・補助・部門・取引先 の組で一件。
*	　取引先IDが null のレコードはその科目（補助・部門）の実残高。
*	▼read() は指定した科目・補助・部門の、取引先コード範囲内の取引先を行にする。
*	▼batchRead / batchGet / batchClearAllZandka / batchUpdate は移行用。
*	</pre>
*/
public class CTorihikisakizandakaArray extends CMstArray
{
	private int PgID;
	private short KiNo;
	private CKamokuRec Kamoku;
	private CHojokamokuRec Hojo;
	private CBumonRec Bumon;
	/**
	 * Empty means no lower bound; setTorihikiRange never stores null here.
	 */
	private String SttTorihiki = "";
	private String EndTorihiki = "";
	/** 読み込んだ残高レコード  キー：科目ID/補助ID/部門ID/取引先ID */
	private HashMap Recs = new HashMap();

	public CTorihikisakizandakaArray(int pgID) {
		PgID = pgID;
	}

	public void init(int mstType) throws CAcException {
		init(mstType, PgID);
	}

	public void setKiNo(short kiNo) {
		KiNo = kiNo;
	}
	public void setKamoku(CKamokuRec kamoku) {
		Kamoku = kamoku;
	}
	public void setHojo(CHojokamokuRec hojo) {
		Hojo = hojo;
	}
	public void setBumon(CBumonRec bumon) {
		Bumon = bumon;
	}
	/**
	*	取引先コードの範囲（空ならその側は制限なし）
	*/
	public void setTorihikiRange(String stt, String end) {
		SttTorihiki = (stt == null) ? "" : stt;
		EndTorihiki = (end == null) ? "" : end;
	}

	private static String id(CRefRec rec) {
		return (rec == null) ? null : rec.ID;
	}
	/**
	 * String concatenation turns a null ID into the text null, e.g. (K1, null, null, null) gives
	 * K1/null/null/null, which is how the record with no supplier is found.
	 */
	private static String key(String kamokuID, String hojoID, String bumonID, String torihikiID) {
		return kamokuID + "/" + hojoID + "/" + bumonID + "/" + torihikiID;
	}

	/**
	 * Returns the loaded record for the key, or creates one with the key as its ID and registers
	 * it in Recs so that update finds it. In both cases the supplier reference is replaced.
	 */
	private CTorihikizandakaRec getRec(String kamokuID, String hojoID, String bumonID, CRefRec torihiki, String torihikiID) {
		String k = key(kamokuID, hojoID, bumonID, torihikiID);
		CTorihikizandakaRec rec = (CTorihikizandakaRec)Recs.get(k);
		if (rec == null) {
			rec = new CTorihikizandakaRec();
			rec.ID = k;
			rec.KiNo = KiNo;
			rec.KamokuID = kamokuID;
			rec.HojoID = hojoID;
			rec.BumonID = bumonID;
			rec.TorihikiID = torihikiID;
			Recs.put(k, rec);
		}
		rec.TorihikiRec = torihiki;
		return rec;
	}

	// 取引先コードが範囲内か（数字なら数値で比べる）
	private boolean inRange(String code) {
		if (code == null)
			return false;
		// Both bounds are inclusive and an empty bound is skipped; a null code is always out of
		// range.
		if (!SttTorihiki.equals("") && compareCode(code, SttTorihiki) < 0)
			return false;
		if (!EndTorihiki.equals("") && compareCode(code, EndTorihiki) > 0)
			return false;
		return true;
	}
	private static int compareCode(String a, String b) {
		// When both codes parse as whole numbers they are compared as numbers, so 9 comes before
		// 10. Otherwise the untrimmed strings are compared with String.compareTo, where 10 comes
		// before 9.
		try {
			long la = Long.parseLong(a.trim());
			long lb = Long.parseLong(b.trim());
			return (la < lb) ? -1 : (la == lb ? 0 : 1);
		} catch (NumberFormatException ex) {
			return a.compareTo(b);
		}
	}

	//==================================================================
	// 読込み
	//==================================================================
	/**
	*	指定した科目・補助・部門の取引先別残高を読み込む
	*	@return 行数
	*/
	public int read(int meisaiSu) throws CAcException {
		CTorihikizandakaRec cond = new CTorihikizandakaRec();
		cond.KiNo = KiNo;
		cond.KamokuID = id(Kamoku);
		cond.HojoID = id(Hojo);
		cond.BumonID = id(Bumon);
		// The condition carries a null ID for each of account, sub-account or department that was
		// not set.
		readRecs(cond);
		Lines.clear();
		CRefArray torihikis = CRefTables.getBZTorihikisaki();
		int sz = torihikis.size();
		// Lines follow the order of the shared supplier table, and a supplier with no stored
		// balance gets a newly created record.
		for (int i = 0; i < sz; i++) {
			CRefRec torihiki = torihikis.get(i);
			if (inRange(torihiki.NumberKey))
				Lines.add(getRec(cond.KamokuID, cond.HojoID, cond.BumonID, torihiki, torihiki.ID));
		}
		startHelloTimer();
		return Lines.size();
	}

	private void readRecs(Object cond) throws CAcException {
		// Recs is cleared before the server read, so records from an earlier read or batchGet are
		// dropped even if the read then fails.
		stopReceiving();
		Recs.clear();
		try {
			setBasicID(String.valueOf(KiNo));
			CAcRec[] recs = EjbMstTable.readRecsSvl(handle, cond, MstType, BasicIDstr);
			// The loop stops at the first null entry. Each record read is marked OLD, so only
			// later changes mark it for sending.
			for (int i = 0; recs != null && i < recs.length && recs[i] != null; i++) {
				CTorihikizandakaRec rec = (CTorihikizandakaRec)recs[i];
				rec.Status = CAcRec.OLD;
				Recs.put(key(rec.KamokuID, rec.HojoID, rec.BumonID, rec.TorihikiID), rec);
			}
		} catch (Exception ex) {
			throw catchException(ex, "read");
		}
	}

	public CTorihikizandakaRec get(int index) {
		return (CTorihikizandakaRec)Lines.get(index);
	}

	/**
	*	科目（補助・部門）の実残高（取引先なしの残高）
	*/
	public long getJitsuZandaka() {
		// Looks up the record whose supplier ID is null, and gives 0 when none was read.
		CTorihikizandakaRec rec = (CTorihikizandakaRec)Recs.get(key(id(Kamoku), id(Hojo), id(Bumon), null));
		return (rec == null) ? 0 : rec.getZandaka();
	}

	public void clear() throws CAcException {
		clearAll();
		Recs.clear();
	}

	//==================================================================
	// 更新
	//==================================================================
	/**
	*	変更のあった残高を登録する
	*	@return すべて登録できたら true
	*/
	public boolean update() throws CAcException {
		Vector send = new Vector();
		Iterator it = Recs.values().iterator();
		while (it.hasNext()) {
			CTorihikizandakaRec rec = (CTorihikizandakaRec)it.next();
			// NEW records are sent only with a nonzero balance, so supplier rows left at zero
			// create nothing on the server. UPDATE records are sent even when set back to zero.
			if (rec.Status == CAcRec.UPDATE || (rec.Status == CAcRec.NEW && rec.Zandaka != 0))
				send.add(rec);
		}
		if (send.size() == 0)
			return true;
		try {
			CAcRec[] data = (CAcRec[])send.toArray(new CAcRec[send.size()]);
			EjbMstTable.writeRecs(handle, data);
			// Statuses turn OLD only after writeRecs returns. On an exception they stay as they
			// were and the error is rethrown, so this method only ever returns true.
			for (int i = 0; i < data.length; i++)
				data[i].Status = CAcRec.OLD;
		} catch (Exception ex) {
			throw catchException(ex, "update");
		}
		startHelloTimer();
		return true;
	}

	//==================================================================
	// 移行
	//==================================================================
	/**
	*	期の取引先別残高をすべて読み込む
	*/
	public void batchRead(int kiNo) throws CAcException {
		KiNo = (short)kiNo;
		CTorihikizandakaRec cond = new CTorihikizandakaRec();
		// Only the term is set in the condition, so every balance of the term is loaded.
		cond.KiNo = KiNo;
		readRecs(cond);
	}
	/**
	*	科目・補助・部門・取引先コードの残高（なければ作る）
	*/
	public CTorihikizandakaRec batchGet(CKamokuRec kamoku, CHojokamokuRec hojo, CBumonRec bumon, String torihikiCD) {
		CRefRec torihiki = CRefTables.getBZTorihikisaki().getByCode(torihikiCD);
		// For an unknown code the code itself becomes the supplier ID and TorihikiRec stays null.
		String torihikiID = (torihiki == null) ? torihikiCD : torihiki.ID;
		return getRec(id(kamoku), id(hojo), id(bumon), torihiki, torihikiID);
	}
	/**
	*	この移行で設定しなかった取引先別残高を 0 にする
	*/
	public void batchClearAllZandka(CRefArray kamokus) {
		Iterator it = Recs.values().iterator();
		while (it.hasNext()) {
			CTorihikizandakaRec rec = (CTorihikizandakaRec)it.next();
			// Zeroes only supplier rows of the accounts in kamokus whose setcount is still 0.
			// setZandaka then marks changed OLD rows for update.
			if (rec.TorihikiID != null && rec.setcount == 0 && kamokus.get(rec.KamokuID) != null)
				rec.setZandaka(0);
		}
	}
	public void batchUpdate() throws CAcException {
		update();
	}

	/**
	*	取引先別残高レコード（サーバとの受け渡し、画面の行）。ID は 科目ID/補助ID/部門ID/取引先ID
	*/
	public static class CTorihikizandakaRec extends CJalneNexRec
	{
		public short KiNo;
		public String KamokuID;
		public String HojoID;
		public String BumonID;
		/** 取引先ID（null なら実残高） */
		public String TorihikiID;
		/**
		 * Kept as the stored sign and amount; getJitsuZandaka returns it unchanged.
		 */
		public long Zandaka;
		/** 取引先 */
		public transient CRefRec TorihikiRec;
		/** 移行で設定した回数 */
		public transient int setcount = 0;

		public long getZandaka() {
			return Zandaka;
		}
		public void setZandaka(long zandaka) {
			// Every call counts, even one that leaves the value the same, e.g. OLD 500 set to 500
			// gives setcount 1 with status still OLD. Only an OLD record becomes UPDATE; a NEW
			// record stays NEW and is sent by update when nonzero.
			setcount++;
			if (Zandaka == zandaka)
				return;
			Zandaka = zandaka;
			if (Status == CAcRec.OLD)
				Status = CAcRec.UPDATE;
		}
	}
}
