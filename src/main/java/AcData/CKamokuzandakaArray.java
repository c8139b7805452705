/*
 * Edits opening balances for one fiscal year as a map of server records keyed by account,
 * sub-account and department. Screen lines do not hold amounts; they read and write those records.
 * read loads the records through readRecs and builds lines for the current master type. update
 * first lets each line implementing IItchi recompute totals from its parts, then writeRecs sends
 * the changed records. The batch methods reuse the same map without building lines.
 * setCurrentNendo has to come before read: without it the sub-account types get no line and the
 * department columns come from a null date.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CDateRec;
import CmData.CJalneNexRec;
import CmData.CRefArray;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
*	期首残高マスタArrayクラス
*	<pre>
*	▼サーバの残高レコード（CKamokuzandakaRec）は 科目・補助・部門 の組で一件。
*	　補助・部門が null のレコードはそれぞれの集計（科目残高、補助残高、部門残高）。
*	▼読み込んだレコードから、マスタ種別ごとの画面の行を作る。
*	　科目残高(KAMOKUZANDAKA)        ：貸借対照表科目ごとの CKamokuZanRec
*	　補助科目残高(HOJOKAMOKUZANDAKA)：一行の CHojoZanArray（指定科目の補助）
*	　部門科目残高(BUMONKAMOKUZANDAKA)：部門を持つ科目ごとの CKamokuBmZanRec
*	　部門補助残高(BUMONHJKAMOKUZANDAKA)：一行の CHojoBmZanArray（指定科目の補助×部門）
*	▼残高は借方をプラスで持つ。
*	▼batchRead / batchAdd / batchUpdate は移行用（画面の行を作らない）。
*	</pre>
*/
public class CKamokuzandakaArray extends CMstArray
{
	private int PgID;
	private CAcNendo CurrentNendo = null;
	/** 読み込んだ残高レコード  キー：科目ID/補助ID/部門ID */
	private HashMap Recs = new HashMap();
	/** 部門（部門科目残高・部門補助残高の列） */
	private CRefArray BmArray = new CRefArray();

	public CKamokuzandakaArray(int pgID) {
		PgID = pgID;
	}

	/**
	*	マスタ種別のテーブルをオープンする
	*/
	public void init(int mstType) throws CAcException {
		init(mstType, PgID);
	}

	/**
	*	対象年度（科目・補助・部門の有効判定と読込みキーに使う）
	*/
	public void setCurrentNendo(CAcNendo nendo) {
		CurrentNendo = nendo;
	}

	/**
	 * Null when no year is set; the reference lookups then receive null.
	 */
	private CDateRec getKishu() {
		return (CurrentNendo == null) ? null : CurrentNendo.getKishu();
	}

	/**
	 * Null parts become the text "null" through string concatenation, so the account total of
	 * "100" is keyed "100/null/null".
	 */
	private static String key(String kamokuID, String hojoID, String bumonID) {
		return kamokuID + "/" + hojoID + "/" + bumonID;
	}

	// 残高レコード（なければ作る）
	private CKamokuzandakaRec getRec(String kamokuID, String hojoID, String bumonID, boolean karikata) {
		// A missing record is created with balance 0 and kept in the map, so merely reading a cell
		// adds a record. writeRecs then sends it only if it is NEW and has a non-zero balance or
		// the Itchi flag.
		String k = key(kamokuID, hojoID, bumonID);
		CKamokuzandakaRec rec = (CKamokuzandakaRec)Recs.get(k);
		if (rec == null) {
			rec = new CKamokuzandakaRec(kamokuID, hojoID, bumonID, 0, karikata);
			Recs.put(k, rec);
		}
		return rec;
	}

	//==================================================================
	// 読込み
	//==================================================================
	/**
	*	残高を読み込み、画面の行を作る
	*	@param key 年度の期No（補助・部門補助残高は 科目ID＋期No）
	*	@return 行数
	*/
	public int read(Object key, int meisaiSu) throws CAcException {
		readRecs(key);
		// The lines are rebuilt from scratch on every read.
		Lines.clear();
		CDateRec kishu = getKishu();
		String kamokuID = null;
		// For the sub-account types the key is the account ID followed by the period number. With
		// period 5, key "1015" gives account "101". A key that does not end with the period number
		// leaves the account null, and no line is added.
		if (key != null && CurrentNendo != null) {
			String s = key.toString();
			String kiNo = String.valueOf(CurrentNendo.getKiNo());
			if (s.endsWith(kiNo))
				kamokuID = s.substring(0, s.length() - kiNo.length());
		}
		// The department columns are refreshed on every read, so line objects index departments by
		// the current BmArray.
		BmArray = CRefTables.getInpBumon(kishu);
		if (MstType == CAcDataConstant.HOJOKAMOKUZANDAKA) {
			CKamokuRec kamoku = (CKamokuRec)CRefTables.getKamoku().get(kamokuID);
			if (kamoku != null)
				Lines.add(new CHojoZanArray(kamoku, kishu));
		} else if (MstType == CAcDataConstant.BUMONHJKAMOKUZANDAKA) {
			CKamokuRec kamoku = (CKamokuRec)CRefTables.getKamoku().get(kamokuID);
			if (kamoku != null)
				Lines.add(new CHojoBmZanArray(kamoku, kishu));
		} else {
			CRefArray kamokus = CRefTables.getKamoku(kishu);
			int sz = kamokus.size();
			for (int i = 0; i < sz; i++) {
				CKamokuRec kamoku = (CKamokuRec)kamokus.get(i);
				// Profit-and-loss accounts are skipped, so only balance-sheet accounts get opening
				// balances.
				if (kamoku.isPLKamokuType())
					continue;
				if (MstType == CAcDataConstant.BUMONKAMOKUZANDAKA) {
					if (kamoku.hasBumon(kishu))
						Lines.add(new CKamokuBmZanRec(kamoku));
				} else {
					Lines.add(new CKamokuZanRec(kamoku));
				}
			}
		}
		startHelloTimer();
		return Lines.size();
	}

	private void readRecs(Object key) throws CAcException {
		stopReceiving();
		Recs.clear();
		try {
			setBasicID(key == null ? null : key.toString());
			CAcRec[] recs = EjbMstTable.readRecsSvl(handle, key, MstType, BasicIDstr);
			// Reading stops at the first null entry in the returned array.
			for (int i = 0; recs != null && i < recs.length && recs[i] != null; i++) {
				CKamokuzandakaRec rec = (CKamokuzandakaRec)recs[i];
				// Loaded records are marked OLD so that any later change through setZandaka turns
				// them into UPDATE.
				rec.Status = CAcRec.OLD;
				Recs.put(key(rec.KamokuID, rec.HojoID, rec.BumonID), rec);
			}
		} catch (Exception ex) {
			throw catchException(ex, "read");
		}
	}

	/**
	*	部門（列）
	*/
	public CRefArray getBmArray() {
		return BmArray;
	}

	/**
	*	サーバ側の読込みを解除し、行を消す
	*/
	public void clear() throws CAcException {
		clearAll();
		Recs.clear();
	}

	//==================================================================
	// 更新
	//==================================================================
	/**
	*	変更のあった残高をＤＢに登録する
	*	@return すべて登録できたら true
	*/
	public boolean update() throws CAcException {
		int sz = Lines.size();
		for (int i = 0; i < sz; i++) {
			Object line = Lines.get(Lines.getMinIndex() + i);
			// Only lines implementing IItchi have totals to recompute; these are the department
			// and sub-account lines.
			if (line instanceof IItchi)
				((IItchi)line).applyItchi();
		}
		return writeRecs();
	}

	private boolean writeRecs() throws CAcException {
		Vector send = new Vector();
		Iterator it = Recs.values().iterator();
		while (it.hasNext()) {
			CKamokuzandakaRec rec = (CKamokuzandakaRec)it.next();
			// 新規で残高 0 のものは送らない
			if (rec.Status == CAcRec.UPDATE
					|| (rec.Status == CAcRec.NEW && (rec.Zandaka != 0 || rec.ZandakaItchi)))
				send.add(rec);
		}
		// Nothing to send counts as success, and the hello timer is not restarted in that case.
		if (send.size() == 0)
			return true;
		try {
			CAcRec[] data = (CAcRec[])send.toArray(new CAcRec[send.size()]);
			EjbMstTable.writeRecs(handle, data);
			// Marking the sent records OLD keeps a repeated update from sending them again.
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
	*	年度の残高をすべて読み込む
	*	@param kiNo 期No
	*	@param clearZandaka true なら読み込んだ残高を 0 にする
	*/
	public void batchRead(String kiNo, boolean clearZandaka) throws CAcException {
		readRecs(kiNo);
		// Zeroing goes through setZandaka, so each loaded non-zero record becomes UPDATE. A later
		// batchUpdate then writes 0 unless batchAdd refills it.
		if (clearZandaka) {
			Iterator it = Recs.values().iterator();
			while (it.hasNext())
				((CKamokuzandakaRec)it.next()).setZandaka(0);
		}
	}

	/**
	*	残高を加える。科目・補助・部門の各集計にも加える。
	*/
	public void batchAdd(CKamokuzandakaRec add) {
		String k = add.KamokuID;
		String h = add.HojoID;
		String b = add.BumonID;
		// The amount is added at every level it belongs to. For example, (K, H, B, 500) adds 500
		// to K/null/null, K/H/null, K/null/B and K/H/B, while a record with neither part touches
		// only K/null/null. Karikata is used only when a record is first created.
		getRec(k, null, null, add.Karikata).addZandaka(add.Zandaka);
		if (h != null)
			getRec(k, h, null, add.Karikata).addZandaka(add.Zandaka);
		if (b != null)
			getRec(k, null, b, add.Karikata).addZandaka(add.Zandaka);
		if (h != null && b != null)
			getRec(k, h, b, add.Karikata).addZandaka(add.Zandaka);
	}

	/**
	*	科目残高の借方合計と貸方合計が一致するか
	*/
	public boolean checkTaishaku() {
		// Balances are signed with debit positive, so the account-level records sum to 0 when
		// debits equal credits. For example, cash 1000 and capital -1000 give 0.
		long sum = 0;
		Iterator it = Recs.values().iterator();
		while (it.hasNext()) {
			CKamokuzandakaRec rec = (CKamokuzandakaRec)it.next();
			if (rec.HojoID == null && rec.BumonID == null)
				sum += rec.Zandaka;
		}
		return sum == 0;
	}

	public void batchUpdate() throws CAcException {
		// writeRecs either returns true or throws, so nothing is lost by ignoring its result.
		writeRecs();
	}

	//==================================================================
	// 残高レコード
	//==================================================================
	/**
	*	残高レコード（サーバとの受け渡し）。ID は 科目ID/補助ID/部門ID
	*/
	public static class CKamokuzandakaRec extends CJalneNexRec
	{
		public String KamokuID;
		/** 補助科目ID（null なら科目・部門の集計） */
		public String HojoID;
		/** 部門ID（null なら科目・補助の集計） */
		public String BumonID;
		/** 残高（借方プラス） */
		public long Zandaka;
		public boolean Karikata;
		/** 科目残高を補助（部門）残高の合計に一致させる */
		public boolean ZandakaItchi;

		public CKamokuzandakaRec() {
		}
		public CKamokuzandakaRec(String kamokuID, String hojoID, String bumonID, long zandaka, boolean karikata) {
			// The ID uses the same "kamoku/hojo/bumon" format as the map key.
			ID = key(kamokuID, hojoID, bumonID);
			KamokuID = kamokuID;
			HojoID = hojoID;
			BumonID = bumonID;
			Zandaka = zandaka;
			Karikata = karikata;
		}
		void setZandaka(long zandaka) {
			// Setting the same value leaves the status unchanged, so an untouched OLD record is
			// never resent.
			if (Zandaka == zandaka)
				return;
			Zandaka = zandaka;
			// Only OLD records are promoted to UPDATE; a NEW record stays NEW and is judged by its
			// balance when sent.
			if (Status == CAcRec.OLD)
				Status = CAcRec.UPDATE;
		}
		void addZandaka(long zandaka) {
			setZandaka(Zandaka + zandaka);
		}
		void setZandakaItchi(boolean itchi) {
			if (ZandakaItchi == itchi)
				return;
			ZandakaItchi = itchi;
			if (Status == CAcRec.OLD)
				Status = CAcRec.UPDATE;
		}
	}

	// 残高一致の行
	private interface IItchi {
		void applyItchi();
	}

	/**
	*	科目残高の行
	*/
	public class CKamokuZanRec extends CJalneNexRec
	{
		public CKamokuRec Kamoku;
		public String KamokuID;

		CKamokuZanRec(CKamokuRec kamoku) {
			Kamoku = kamoku;
			KamokuID = kamoku.ID;
			Status = CAcRec.OLD;
		}
		private CKamokuzandakaRec rec() {
			// The account-level record is created on demand, with the side taken from the account.
			return getRec(KamokuID, null, null, Kamoku.isKarikata());
		}
		public long getKmZandaka() {
			return rec().Zandaka;
		}
		public void setKmZandaka(long zandaka) {
			rec().setZandaka(zandaka);
		}
		/**
		*	補助科目残高の合計
		*/
		public long getSumHjZandaka() {
			// Only records already in the map are summed, so sub-accounts that were never loaded
			// or touched add nothing.
			long sum = 0;
			Iterator it = Recs.values().iterator();
			while (it.hasNext()) {
				CKamokuzandakaRec r = (CKamokuzandakaRec)it.next();
				if (KamokuID.equals(r.KamokuID) && r.HojoID != null && r.BumonID == null)
					sum += r.Zandaka;
			}
			return sum;
		}
	}

	/**
	*	部門科目残高の行（列は getBmArray() の部門）
	*/
	public class CKamokuBmZanRec extends CJalneNexRec implements IItchi
	{
		public CKamokuRec Kamoku;
		public String KamokuID;

		CKamokuBmZanRec(CKamokuRec kamoku) {
			Kamoku = kamoku;
			KamokuID = kamoku.ID;
			Status = CAcRec.OLD;
		}
		private CKamokuzandakaRec kmRec() {
			return getRec(KamokuID, null, null, Kamoku.isKarikata());
		}
		private CKamokuzandakaRec bmRec(int bmIndex) {
			// bmIndex is a column position in the current BmArray, not a department ID.
			return getRec(KamokuID, null, BmArray.get(bmIndex).ID, Kamoku.isKarikata());
		}
		public int getBumonSize() {
			return BmArray.size();
		}
		public long getBmZandaka(int bmIndex) {
			return bmRec(bmIndex).Zandaka;
		}
		public void setBmZandaka(int bmIndex, long zandaka) {
			bmRec(bmIndex).setZandaka(zandaka);
		}
		public long getSumBmZandaka() {
			long sum = 0;
			// Summing through getBmZandaka creates a zero record for every department column it
			// visits.
			for (int i = 0; i < getBumonSize(); i++)
				sum += getBmZandaka(i);
			return sum;
		}
		public long getKmZandaka() {
			return kmRec().Zandaka;
		}
		public boolean getZandakaItchi() {
			return kmRec().ZandakaItchi;
		}
		public void setZandakaItchi(boolean itchi) {
			kmRec().setZandakaItchi(itchi);
		}
		public void applyItchi() {
			// With the flag off, the account balance typed by the user is kept as it is.
			if (getZandakaItchi())
				kmRec().setZandaka(getSumBmZandaka());
		}
	}

	/**
	*	補助科目残高（指定科目の補助の並び）
	*/
	public class CHojoZanArray extends CJalneNexRec implements IItchi
	{
		private CKamokuRec Kamoku;
		private CRefArray Hojos;

		CHojoZanArray(CKamokuRec kamoku, CDateRec kishu) {
			Kamoku = kamoku;
			Hojos = CRefTables.getHojokamoku(kamoku.ID, kishu, false);
			Status = CAcRec.OLD;
		}
		private CKamokuzandakaRec kmRec() {
			return getRec(Kamoku.ID, null, null, Kamoku.isKarikata());
		}
		public int getHojoSize() {
			return Hojos.size();
		}
		public CHojokamokuRec getHojoRec(int index) {
			return (CHojokamokuRec)Hojos.get(index);
		}
		public CHojoZanRec getAt(int index) {
			// A new wrapper is built on every call and creates the sub-account record if it is
			// absent; writes through the wrapper go straight into the shared map.
			return new CHojoZanRec(getRec(Kamoku.ID, getHojoRec(index).ID, null, Kamoku.isKarikata()));
		}
		public long getKmZandaka() {
			return kmRec().Zandaka;
		}
		public void setZandakaItchi(boolean itchi) {
			kmRec().setZandakaItchi(itchi);
		}
		public void applyItchi() {
			// The sum covers the sub-accounts listed for the year, read through getAt.
			if (!kmRec().ZandakaItchi)
				return;
			long sum = 0;
			for (int i = 0; i < getHojoSize(); i++)
				sum += getAt(i).getHjZandaka();
			kmRec().setZandaka(sum);
		}

		/**
		*	補助科目一つの残高
		*/
		public class CHojoZanRec
		{
			private CKamokuzandakaRec Rec;

			CHojoZanRec(CKamokuzandakaRec rec) {
				Rec = rec;
			}
			public long getHjZandaka() {
				return Rec.Zandaka;
			}
			public void setHjZandaka(long zandaka) {
				Rec.setZandaka(zandaka);
			}
		}
	}

	/**
	*	部門補助残高（指定科目の補助×部門）
	*/
	public class CHojoBmZanArray extends CJalneNexRec implements IItchi
	{
		private CKamokuRec Kamoku;
		private CRefArray Hojos;

		CHojoBmZanArray(CKamokuRec kamoku, CDateRec kishu) {
			Kamoku = kamoku;
			Hojos = CRefTables.getHojokamoku(kamoku.ID, kishu, false);
			Status = CAcRec.OLD;
		}
		public int getHojoSize() {
			return Hojos.size();
		}
		public int getBumonSize() {
			return BmArray.size();
		}
		public CHojokamokuRec getHojoRec(int index) {
			return (CHojokamokuRec)Hojos.get(index);
		}
		public CHojoZanRec getAt(int index) {
			// The wrapper holds only the sub-account ID and looks records up again on every
			// access.
			return new CHojoZanRec(getHojoRec(index).ID);
		}
		/**
		*	補助科目の残高
		*/
		public long getHjZandaka(int index) {
			return getRec(Kamoku.ID, getHojoRec(index).ID, null, Kamoku.isKarikata()).Zandaka;
		}
		public void applyItchi() {
			// For each sub-account with the flag set, its total becomes the sum of its department
			// cells. The account-level total is not recomputed here.
			for (int i = 0; i < getHojoSize(); i++)
				getAt(i).applyItchi();
		}

		/**
		*	補助科目一つの部門ごとの残高
		*/
		public class CHojoZanRec
		{
			private String HojoID;

			CHojoZanRec(String hojoID) {
				HojoID = hojoID;
			}
			private CKamokuzandakaRec hjRec() {
				return getRec(Kamoku.ID, HojoID, null, Kamoku.isKarikata());
			}
			private CKamokuzandakaRec bmRec(int bmIndex) {
				return getRec(Kamoku.ID, HojoID, BmArray.get(bmIndex).ID, Kamoku.isKarikata());
			}
			public long getHjBmZandaka(int bmIndex) {
				return bmRec(bmIndex).Zandaka;
			}
			public void setHjBmZandaka(int bmIndex, long zandaka) {
				bmRec(bmIndex).setZandaka(zandaka);
			}
			public long getSumBmZanndaka() {
				long sum = 0;
				for (int i = 0; i < getBumonSize(); i++)
					sum += getHjBmZandaka(i);
				return sum;
			}
			public boolean getZandakaItchi() {
				return hjRec().ZandakaItchi;
			}
			public void setZandakaItchi(boolean itchi) {
				hjRec().setZandakaItchi(itchi);
			}
			void applyItchi() {
				// The flag sits on the sub-account's total record, the same record whose balance
				// is replaced here.
				if (getZandakaItchi())
					hjRec().setZandaka(getSumBmZanndaka());
			}
		}
	}
}
