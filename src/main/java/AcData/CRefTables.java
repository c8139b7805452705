/*
 * Caches the reference master tables read from the server in two static maps, keyed by "master
 * type:base ID". One map holds the raw tables including deleted records; the other holds filtered
 * copies without them. getTable builds a filtered copy from getRawTable, which loads from a lazily
 * connected server object. Refresh, mstUpdated and clearAllArray drop entries so the next get
 * reads again. The public getters wrap these per master type and often narrow the result by date
 * or attribute into a new array.
 */
package AcData;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.IRefTables;

import java.io.File;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * 参照マスタの常駐クラス
 * <pre>
 * サーバ(IEjbRefTable)から読んだ参照マスタを種別・基本IDごとに保持する。
 * 一度読んだ表は Refresh() でサーバの更新時刻が新しくなるか、
 * clearAllArray() されるまで再利用する。
 * </pre>
 */
public class CRefTables implements IRefTables
{
	// サーバ接続
	private static IEjbRefTable EjbRefTable = null;

	// 読み込み済みの表（削除レコードを含む）  キー：種別 + 基本ID
	private static HashMap RawTables = new HashMap();
	// 削除レコードを除いた表
	private static HashMap Tables = new HashMap();

	// 伝票テンプレート分類（画面から差し替えられる）
	private static CRefArray DenpyoTemplateBunrui = null;

	/**
	 * All state is static, so an instance only serves as the IRefTables view that delegates to the
	 * static getters.
	 */
	public CRefTables() {
	}

	//==================================================================
	// IRefTables
	//==================================================================
	public int getRefType() {
		return CAcDataConstant.IREFTABLES_CLIENT;
	}
	public CRefArray getISumBumonArray(String patternID) {
		return getBumon(patternID);
	}
	public CRefArray getIKamoku() {
		return getKamoku();
	}
	public CRefArray getIKamokuGrp() {
		return getKamokuGrp();
	}
	public CRefArray getIZeiKbn() {
		return getZeiKbn();
	}

	//==================================================================
	// 表の管理
	//==================================================================
	private static String key(int mstType, String id) {
		// A null ID and an empty ID give the same key, for example "type:". The "type:" prefix is
		// what removeTables and isOlder match on.
		return mstType + ":" + (id == null ? "" : id);
	}

	private static IEjbRefTable getEjb() throws CAcException {
		if (EjbRefTable == null) {
			// The field is set only after connect succeeds, so a failed create or connect leaves
			// it null and the next call tries again.
			IEjbRefTable ejb = (IEjbRefTable)CEjbAcCreater.create(55,
					CLoginInfo.getLoginInfo().DBNo, COperationInfo.PGID_RefTables);
			ejb.connect(CLoginInfo.getLoginInfo());
			EjbRefTable = ejb;
		}
		return EjbRefTable;
	}

	/**
	 * サーバから表を読む。読んだ時刻を LastSyncronizedTime に残す。
	 */
	private static CRefArray readTable(int mstType, String id, CRefArray array) throws CAcException {
		// The time is taken before the request, so a server update made during the read counts as
		// newer at the next Refresh and the table is dropped.
		Timestamp now = new Timestamp(System.currentTimeMillis());
		IEjbRefTable ejb = getEjb();
		CTbHandle handle = ejb.requestRec(mstType, id, null);
		try {
			CRefRec[] recs = ejb.readRecs(handle);
			// A null result counts as empty, and null records are skipped.
			int sz = (recs == null) ? 0 : recs.length;
			for (int i = 0; i < sz; i++) {
				if (recs[i] != null)
					array.add(recs[i]);
			}
		} finally {
			// The handle is closed even when readRecs throws.
			ejb.closeRec(handle);
		}
		array.LastSyncronizedTime = now;
		return array;
	}

	private static CRefArray newArray(int mstType) {
		// The tax-category and sum-department masters need their own array subclasses, which
		// getTable relies on (CZeiKbnArray). Every other type uses a plain CRefArray.
		if (mstType == CAcDataConstant.ZEIKBN)
			return new CZeiKbnArray();
		if (mstType == CAcDataConstant.BUMONGRP)
			return new CRefSumbumonArray();
		return new CRefArray();
	}

	/**
	 * 削除レコードも含む表。読めなければ空の表を返す。
	 */
	private static synchronized CRefArray getRawTable(int mstType, String id) {
		String k = key(mstType, id);
		CRefArray array = (CRefArray)RawTables.get(k);
		if (array == null) {
			array = newArray(mstType);
			try {
				readTable(mstType, id, array);
			} catch (CAcException ex) {
				ex.printStackTrace();
				return array;
			}
			// Each sum department's own and subordinate codes are computed once, at load time,
			// over the raw table including deleted records.
			if (mstType == CAcDataConstant.BUMONGRP)
				setSumBumonCds(array, id);
			RawTables.put(k, array);
		}
		return array;
	}

	/**
	 * 削除レコードを除いた表。
	 */
	private static synchronized CRefArray getTable(int mstType, String id) {
		String k = key(mstType, id);
		CRefArray array = (CRefArray)Tables.get(k);
		if (array == null) {
			CRefArray raw = getRawTable(mstType, id);
			// A raw table with no sync time means the load failed. It is returned as is and
			// nothing is cached, so both tables are retried on the next call.
			if (raw.LastSyncronizedTime == null)
				return raw;
			array = newArray(mstType);
			// 税区分は表示しないレコードも別に持つ
			boolean all = raw instanceof CZeiKbnArray;
			// For tax categories, the loop walks getAllSize/getFromAll, so records kept only in
			// the full list also pass into the filtered copy.
			int sz = all ? ((CZeiKbnArray)raw).getAllSize() : raw.size();
			for (int i = 0; i < sz; i++) {
				CRefRec rec = all ? ((CZeiKbnArray)raw).getFromAll(i) : raw.get(i);
				if (!rec.isDeleted())
					array.add(rec);
			}
			// The filtered table carries the raw table's sync time, so the two stay tied to the
			// same read.
			array.LastSyncronizedTime = raw.LastSyncronizedTime;
			Tables.put(k, array);
		}
		return array;
	}

	// 集計部門ごとに、自分と配下の部門CDを持たせる
	private static void setSumBumonCds(CRefArray bumons, String patternID) {
		int sz = bumons.size();
		for (int i = 0; i < sz; i++) {
			CBumonRec rec = (CBumonRec)bumons.get(i);
			rec.SumBumonCds = CRefArray.getSumBumonCDs(null, bumons, rec.ID);
		}
	}

	private static synchronized void removeTables(int mstType) {
		// Drops every base ID of one master type, for example all auxiliary-account tables of
		// every account.
		String head = mstType + ":";
		removeKeys(RawTables, head);
		removeKeys(Tables, head);
	}
	private static void removeKeys(HashMap map, String head) {
		// Entries are removed through the iterator so that iterating and removing do not conflict.
		Iterator it = map.keySet().iterator();
		while (it.hasNext()) {
			if (((String)it.next()).startsWith(head))
				it.remove();
		}
	}

	/**
	 * 常駐している表をすべて破棄する。
	 */
	public static synchronized void clearAllArray() {
		// Unlike Refresh, this also drops the server connection. Disconnect errors are ignored,
		// and the field is nulled so the next getEjb connects again.
		RawTables.clear();
		Tables.clear();
		DenpyoTemplateBunrui = null;
		if (EjbRefTable != null) {
			try {
				EjbRefTable.disconnect();
			} catch (Exception ex) {
			}
			EjbRefTable = null;
		}
	}

	/**
	 * サーバのマスタ更新時刻を読み、読み込み後に更新された表を破棄する。
	 */
	public static synchronized void Refresh() throws CAcException {
		CRefInfo[] infos = getEjb().readRefInfos();
		int sz = (infos == null) ? 0 : infos.length;
		for (int i = 0; i < sz; i++) {
			CRefInfo info = infos[i];
			if (info == null)
				continue;
			// An ALLREFRESH record clears every table and ends processing at once, so later
			// records in the same reply are not examined. The connection is kept.
			if (info.MstType == CAcDataConstant.ALLREFRESH) {
				RawTables.clear();
				Tables.clear();
				DenpyoTemplateBunrui = null;
				return;
			}
			// Only types with a loaded raw table can be older. Types never loaded are left alone.
			if (isOlder(info)) {
				removeTables(info.MstType);
				if (info.MstType == CAcDataConstant.DENPYOTEMPLATEBUNRUI)
					DenpyoTemplateBunrui = null;
			}
		}
	}
	/**
	 * マスタを保存した後、その種別の常駐表を破棄する（次に使う時にサーバから読み直す）。
	 */
	public static synchronized void mstUpdated(int mstType) {
		removeTables(mstType);
		if (mstType == CAcDataConstant.DENPYOTEMPLATEBUNRUI)
			DenpyoTemplateBunrui = null;
	}
	/**
	 * Returns true when any loaded table of the type has no sync time, or was read before the
	 * server's NowTime; a missing NowTime also counts as older. For example, a table read at 10:00
	 * with NowTime 10:05 is older, and a type with no loaded table gives false.
	 */
	private static boolean isOlder(CRefInfo info) {
		String head = info.MstType + ":";
		Iterator it = RawTables.keySet().iterator();
		while (it.hasNext()) {
			String k = (String)it.next();
			if (!k.startsWith(head))
				continue;
			Timestamp t = ((CRefArray)RawTables.get(k)).LastSyncronizedTime;
			if (t == null || info.NowTime == null || t.before(info.NowTime))
				return true;
		}
		return false;
	}

	/**
	 * 日付で有効なレコードに絞る。該当がなければ空の表を返す。
	 */
	public static CRefArray getValidArray(CRefArray array, CDateRec date) {
		// A null array gives null, but a non-null array with no valid records gives an empty array
		// rather than null.
		if (array == null)
			return null;
		CRefArray ret = array.validArray(date);
		return (ret == null) ? new CRefArray() : ret;
	}
	public static CRefArray getValidArray(CRefArray array, CDateRange range) {
		if (array == null)
			return null;
		CRefArray ret = array.validArray(range);
		return (ret == null) ? new CRefArray() : ret;
	}

	//==================================================================
	// 勘定科目
	//==================================================================
	public static CRefArray getKamoku() {
		return getTable(CAcDataConstant.KAMOKU, null);
	}
	public static CRefArray getKamoku(CDateRec date) {
		return getValidArray(getKamoku(), date);
	}
	public static CRefArray getRawKamoku() {
		return getRawTable(CAcDataConstant.KAMOKU, null);
	}
	public static CRefArray getKamokuGrp() {
		return getTable(CAcDataConstant.KAMOKUGRP, null);
	}
	public static CRefArray getKamokuGrp(CDateRec date) {
		return getValidArray(getKamokuGrp(), date);
	}

	// 補助科目を持つ勘定科目
	public static CRefArray getHashojoKamoku() {
		return getHashojoKamoku(null);
	}
	public static CRefArray getHashojoKamoku(CDateRec date) {
		CRefArray kamoku = getKamoku(date);
		CRefArray ret = new CRefArray();
		int sz = kamoku.size();
		for (int i = 0; i < sz; i++) {
			CKamokuRec rec = (CKamokuRec)kamoku.get(i);
			if (rec.hasHojokamoku())
				ret.add(rec);
		}
		return ret;
	}

	/**
	 * 帳簿で使う勘定科目。choboType 100 は部門を持つ科目、110（現金預金出納帳）は現金（30）と預金（40）の科目、それ以外は帳簿区分の一致する科目。
	 */
	public static CRefArray getChoboKamoku(CDateRec date, int choboType) {
		CRefArray kamoku = getKamoku(date);
		CRefArray ret = new CRefArray();
		int sz = kamoku.size();
		for (int i = 0; i < sz; i++) {
			CKamokuRec rec = (CKamokuRec)kamoku.get(i);
			// Picks the filter by choboType. 100 keeps accounts with a department on that date,
			// 110 keeps ChoboType 30 or 40, and any other value keeps an exact ChoboType match.
			// For example, choboType 20 keeps only records whose ChoboType is 20.
			if (choboType == 100 ? rec.hasBumon(date)
					: choboType == 110 ? (rec.ChoboType == 30 || rec.ChoboType == 40) : rec.ChoboType == choboType)
				ret.add(rec);
		}
		return ret;
	}

	//==================================================================
	// 補助科目
	//==================================================================
	public static CRefArray getRawHojokamoku(String kamokuID) {
		return getRawTable(CAcDataConstant.HOJOKAMOKU, kamokuID);
	}
	public static CRefArray getRawHojokamoku(String kamokuID, boolean needSonota) {
		return withSonotaHojo(getRawHojokamoku(kamokuID), kamokuID, needSonota);
	}
	public static CRefArray getHojokamoku(String kamokuID) {
		return getTable(CAcDataConstant.HOJOKAMOKU, kamokuID);
	}
	public static CRefArray getHojokamoku(String kamokuID, boolean needSonota) {
		return withSonotaHojo(getHojokamoku(kamokuID), kamokuID, needSonota);
	}
	public static CRefArray getHojokamoku(String kamokuID, CDateRec date) {
		return getValidArray(getHojokamoku(kamokuID), date);
	}
	public static CRefArray getHojokamoku(String kamokuID, CDateRec date, boolean needSonota) {
		return withSonotaHojo(getHojokamoku(kamokuID, date), kamokuID, needSonota);
	}
	public static CRefArray getHojokamoku(String kamokuID, CDateRange range, boolean needSonota) {
		return withSonotaHojo(getValidArray(getHojokamoku(kamokuID), range), kamokuID, needSonota);
	}
	private static CRefArray withSonotaHojo(CRefArray array, String kamokuID, boolean needSonota) {
		// Without needSonota the cached or date-filtered array is returned unwrapped. With it, the
		// array is wrapped in a CHojokamokuArray for the account.
		if (!needSonota)
			return array;
		return new CHojokamokuArray(array, kamokuID);
	}
	// 「その他」補助科目
	public static CHojokamokuRec getSonotaHojo(String kamokuID) {
		return CHojokamokuRec.getSonota(kamokuID);
	}

	/**
	 * 画面で追加・変更された補助科目を常駐表に反映する。
	 */
	public static synchronized void updateHojokamoku(String kamokuID, CRefArray hojokamokus) {
		mergeRecs(CAcDataConstant.HOJOKAMOKU, kamokuID, hojokamokus);
	}

	// 同じIDのレコードは置き換え、なければ追加する
	private static void mergeRecs(int mstType, String id, CRefArray recs) {
		// Only a raw table already loaded is changed. If it is not loaded, the next read from the
		// server brings the new records anyway.
		if (recs == null)
			return;
		String k = key(mstType, id);
		CRefArray raw = (CRefArray)RawTables.get(k);
		if (raw == null)
			return;
		int sz = recs.size();
		for (int i = 0; i < sz; i++) {
			CRefRec rec = recs.get(i);
			if (rec == null)
				continue;
			// A record with the same ID replaces the old one at its position, so the order is
			// kept. A new ID is appended at the end.
			int index = raw.indexOf(rec.ID);
			if (index >= 0)
				raw.set(index, rec);
			else
				raw.add(rec);
		}
		// The filtered copy is dropped so the next getTable rebuilds it from the merged raw table,
		// including changes to deleted flags.
		Tables.remove(k);
	}

	//==================================================================
	// 部門
	//==================================================================
	public static CRefArray getPattern() {
		return getTable(CAcDataConstant.PATTERN, null);
	}
	public static CRefArray getPattern(CDateRec date) {
		return getValidArray(getPattern(), date);
	}
	/**
	 * 集計部門を含むパターン。
	 */
	public static CPatternRec getPatternRec(String bumonID) {
		CRefArray patterns = getPattern();
		int sz = patterns.size();
		// Patterns are scanned in table order and the first whose raw department table holds the
		// ID wins. Each pattern's table may be loaded from the server on the way.
		for (int i = 0; i < sz; i++) {
			CPatternRec pattern = (CPatternRec)patterns.get(i);
			if (getRawBumon(pattern.ID).get(bumonID) != null)
				return pattern;
		}
		return null;
	}
	/**
	 * パターンの部門構成（集計部門と、RomanKey に入力部門IDを持つ入力部門の葉）。
	 */
	public static CRefArray getRawBumon(String patternID) {
		return getRawTable(CAcDataConstant.BUMONGRP, patternID);
	}
	public static CRefArray getBumon(String patternID) {
		// A null pattern gives null, and getValidArray passes null through, so the date variants
		// also return null.
		return (patternID == null) ? null : getTable(CAcDataConstant.BUMONGRP, patternID);
	}
	public static CRefArray getBumon(String patternID, CDateRec date) {
		return getValidArray(getBumon(patternID), date);
	}
	/**
	 * 期間（CDateRange）で有効な集計部門。null を渡すと CDateRec 版が選ばれる。
	 */
	public static CRefArray getBumon(String patternID, Object range) {
		// The choice is made at run time. A CDateRec goes to the date version; anything else,
		// including null, is cast to CDateRange, so another type throws ClassCastException.
		if (range instanceof CDateRec)
			return getBumon(patternID, (CDateRec)range);
		return getValidArray(getBumon(patternID), (CDateRange)range);
	}
	/**
	 * 全パターンの集計部門。
	 */
	public static CRefArray getBumon() {
		// Results are concatenated in pattern order, each pattern's departments in their own table
		// order.
		CRefArray patterns = getPattern();
		CRefArray ret = new CRefArray();
		int sz = patterns.size();
		for (int i = 0; i < sz; i++) {
			CRefArray bumons = getBumon(patterns.get(i).ID);
			int n = bumons.size();
			for (int j = 0; j < n; j++)
				ret.add(bumons.get(j));
		}
		return ret;
	}
	public static CRefTree getBumonTree(String patternID, CDateRec date) {
		return new CRefTree(getBumon(patternID), date);
	}
	public static CRefTree getBumonTree(String patternID, CDateRange range) {
		return new CRefTree(getBumon(patternID), range);
	}

	// 入力部門
	public static CRefArray getRawInpBumon() {
		return getRawTable(CAcDataConstant.BUMON, null);
	}
	public static CRefArray getInpBumon() {
		return getTable(CAcDataConstant.BUMON, null);
	}
	public static CRefArray getInpBumon(CDateRec date) {
		return getValidArray(getInpBumon(), date);
	}
	/**
	 * 集計部門配下の入力部門。
	 */
	public static CRefArray getInpBumon(String patternID, String sumBumonCD) {
		if (sumBumonCD == null)
			return getInpBumon();
		CRefArray ret = new CRefArray();
		// A null date leaves the tree on the whole filtered table, so the leaves ignore validity
		// dates. Each leaf's RomanKey is looked up as an input department ID, unknown keys are
		// skipped and duplicates are added once.
		Vector leaves = getBumonTree(patternID, (CDateRec)null).getChildLeaves(sumBumonCD);
		CRefArray inp = getInpBumon();
		int sz = leaves.size();
		for (int i = 0; i < sz; i++) {
			CRefRec rec = inp.get(((CBumonRec)leaves.get(i)).RomanKey);
			if (rec != null && ret.indexOf(rec.ID) < 0)
				ret.add(rec);
		}
		return ret;
	}
	/**
	 * 集計部門CDと、その配下の入力部門CD（先頭が集計部門、AcData.SelElement.CSelSumBumon の一件）。
	 */
	public static String[] getSumInpBumonCDs(String sumBumonID) {
		// Returns null when no pattern contains the ID. Otherwise the array holds the sum
		// department first and then each leaf's RomanKey; for example, two leaves give an array of
		// length 3.
		CPatternRec pattern = getPatternRec(sumBumonID);
		if (pattern == null)
			return null;
		Vector leaves = getBumonTree(pattern.ID, (CDateRec)null).getChildLeaves(sumBumonID);
		String[] ids = new String[leaves.size() + 1];
		ids[0] = sumBumonID;
		for (int i = 1; i < ids.length; i++)
			ids[i] = ((CBumonRec)leaves.get(i - 1)).RomanKey;
		return ids;
	}
	/**
	 * 入力部門を配下に持つ集計部門（入力部門の行とその上位）。
	 */
	public static CRefArray getBumonByInpBumon(String patternID, String inpBumonCD) {
		CRefArray bumons = getBumon(patternID);
		CRefTree tree = new CRefTree(bumons, (CDateRec)null);
		CRefArray ret = new CRefArray();
		int sz = bumons.size();
		for (int i = 0; i < sz; i++) {
			CBumonRec rec = (CBumonRec)bumons.get(i);
			// Only leaf rows whose RomanKey equals the input department code are used, so a null
			// code gives an empty result. From each such leaf the loop climbs through its parents
			// and adds each ancestor once.
			if (!rec.isLeaf() || inpBumonCD == null || !inpBumonCD.equals(rec.RomanKey))
				continue;
			Object node = rec;
			while (node != null) {
				if (ret.indexOf(((CRefRec)node).ID) < 0)
					ret.add((CRefRec)node);
				node = tree.getParent(node);
			}
		}
		return ret;
	}

	//==================================================================
	// 摘要・税区分・取引先
	//==================================================================
	public static CRefArray getTekiyo() {
		return getTable(CAcDataConstant.TEKIYO, null);
	}
	/**
	 * 対応画面で使える摘要。
	 */
	public static CRefArray getTekiyo(int tekiyoType) {
		CRefArray tekiyo = getTekiyo();
		CRefArray ret = new CRefArray();
		int sz = tekiyo.size();
		for (int i = 0; i < sz; i++) {
			CTekiyoRec rec = (CTekiyoRec)tekiyo.get(i);
			if (rec.isTaioGamen(tekiyoType))
				ret.add(rec);
		}
		return ret;
	}
	public static synchronized void updateTekiyo(CRefArray tekiyos) {
		mergeRecs(CAcDataConstant.TEKIYO, null, tekiyos);
	}

	public static CRefArray getZeiKbn() {
		return getTable(CAcDataConstant.ZEIKBN, null);
	}
	public static CRefArray getZeiKbn(CDateRec date) {
		return getValidArray(getZeiKbn(), date);
	}

	public static CRefArray getBZTorihikisaki() {
		return getTable(CAcDataConstant.BZTORIHIKISAKI, null);
	}
	public static CRefArray getBZTorihikisakiWithSonota() {
		return withSonotaTorihikisaki(getBZTorihikisaki());
	}
	public static CRefArray getRawBZTorihikisakiWithSonota() {
		return withSonotaTorihikisaki(getRawTable(CAcDataConstant.BZTORIHIKISAKI, null));
	}
	private static CRefArray withSonotaTorihikisaki(CRefArray array) {
		// Copies into a new array so that adding the sonota record never changes the cached table.
		// The record is added only when its ID is absent.
		CRefArray ret = new CRefArray();
		int sz = array.size();
		for (int i = 0; i < sz; i++)
			ret.add(array.get(i));
		if (ret.get(CBzTorihikisakiRec.getSonotaID()) == null)
			ret.add(CBzTorihikisakiRec.getSonota(array));
		return ret;
	}
	public static synchronized void updateBzTorihikisaki(CRefArray bzTorihikisakis) {
		mergeRecs(CAcDataConstant.BZTORIHIKISAKI, null, bzTorihikisakis);
	}

	// 簡易入力の取引先（種別：0 得意先 1 購入先 2 共通）
	public static CRefArray getTorihikisaki(int type) {
		// The type number becomes the base ID, so each kind of trading partner is cached and
		// refreshed as a separate table.
		return getTable(CAcDataConstant.TORIHIKISAKI, String.valueOf(type));
	}
	public static CRefArray getTorihikisaki(int type, CDateRec date) {
		return getValidArray(getTorihikisaki(type), date);
	}
	// 取引分類（処理種別ごと）
	public static CRefArray getTorihikiBunrui(int shoriType) {
		CRefArray bunrui = getTable(CAcDataConstant.TORIHIKIBUNRUI, null);
		CRefArray ret = new CRefArray();
		int sz = bunrui.size();
		for (int i = 0; i < sz; i++) {
			CTorihikiBunruiRec rec = (CTorihikiBunruiRec)bunrui.get(i);
			if (rec.ShoriType == shoriType)
				ret.add(rec);
		}
		return ret;
	}
	public static CRefArray getTorihikiBunrui(int shoriType, CDateRec date) {
		return getValidArray(getTorihikiBunrui(shoriType), date);
	}

	//==================================================================
	// その他のマスタ
	//==================================================================
	// 科目属性（属性種別ごと）
	public static CRefArray getZokuseiMeisho(int zokuseiType) {
		CRefArray zokusei = getTable(CAcDataConstant.ZOKUSEI, null);
		CRefArray ret = new CRefArray();
		int sz = zokusei.size();
		for (int i = 0; i < sz; i++) {
			CZokuseiRec rec = (CZokuseiRec)zokusei.get(i);
			if (rec.ZokuseiType == zokuseiType)
				ret.add(rec);
		}
		return ret;
	}
	public static CRefArray getCashFlow() {
		return getTable(CAcDataConstant.CFGRP, null);
	}
	// 収支項目（科目情報をまとめ、ルートの下に木にしたもの）。項目が無ければ null
	public static CRefArray getShushiItem() {
		CShushiItemArray array = CShushiItemArray.createArrayKamokuInfo(
				getTable(CAcDataConstant.SHUSHIMST, null));
		if (array != null)
			array.setup();
		return array;
	}
	public static CRefArray getShisanMidashi() {
		return getTable(CAcDataConstant.SHISANHYOITEM, null);
	}
	public static CRefArray getKessanMidashi() {
		return getTable(CAcDataConstant.KESSAN2, null);
	}
	// 株主資本等変動計算書の変動事由
	public static CRefArray getKessanShihonJiyuArray(int etaxVersion) {
		return getTable(CAcDataConstant.KESSAN, String.valueOf(etaxVersion));
	}
	// 業種（「対象外」を除く）
	public static CRefArray getGyoshu() {
		CRefArray all = getGyoshuAll();
		CRefArray ret = new CRefArray();
		int sz = all.size();
		for (int i = 0; i < sz; i++) {
			// Keeps every record except the one whose ID matches the "out of scope" record.
			if (!CGyoshuRec.getTaishogaiRec().ID.equals(all.get(i).ID))
				ret.add(all.get(i));
		}
		return ret;
	}
	public static CRefArray getGyoshuAll() {
		return getTable(CAcDataConstant.GYOSHU, null);
	}
	public static CRefArray getDenpyoTemplate() {
		return getTable(CAcDataConstant.DENPYOTEMPLATE, null);
	}
	public static synchronized CRefArray getDenpyoTemplateBunrui() {
		// Held in its own field, which setDenpyoTemplateBunrui may replace. Refresh, mstUpdated
		// and clearAllArray null it so the next call reads the cached table again.
		if (DenpyoTemplateBunrui == null)
			DenpyoTemplateBunrui = getTable(CAcDataConstant.DENPYOTEMPLATEBUNRUI, null);
		return DenpyoTemplateBunrui;
	}
	public static synchronized void setDenpyoTemplateBunrui(CRefArray bunrui) {
		DenpyoTemplateBunrui = bunrui;
	}
	public static CRefArray getTorihikiHanyoChohyoArray() {
		return getTable(CAcDataConstant.TORIHIKIHANYOCHOHYO, null);
	}
	// 汎用帳票を表示名称順に並べ替える
	public static synchronized void sortTorihikiHanyoChohyoArray() {
		CRefArray array = getTorihikiHanyoChohyoArray();
		int sz = array.size();
		// An insertion sort done in place on the cached filtered table, so every later caller sees
		// the new order while the raw table is untouched. Neighbours are swapped only while the
		// earlier one compares greater, so equal names keep their order.
		for (int i = 1; i < sz; i++) {
			for (int j = i; j > 0
					&& array.get(j - 1).compareTo(array.get(j), CRefRec.BYDISP) > 0; j--) {
				CRefRec rec = array.get(j);
				array.set(j, array.get(j - 1));
				array.set(j - 1, rec);
			}
		}
	}

	// 顧問先・ユーザ・アクセス権
	public static CRefArray getKgCustom() {
		return getTable(CAcDataConstant.KIGYO, null);
	}
	public static CRefArray getAcCustom() {
		return getTable(CAcDataConstant.ACOFFICE, null);
	}
	public static CRefArray getMyCustom() {
		return getTable(CAcDataConstant.MYKIGYO, null);
	}
	public static CRefArray getUser() {
		return getTable(CAcDataConstant.KGUSER, null);
	}
	public static CRefArray getMyUser() {
		return getTable(CAcDataConstant.ACUSER, null);
	}
	public static CRefArray getAccessKen() {
		return getTable(CAcDataConstant.ACCESSKEN, null);
	}
	/**
	 * 共通の表を保存するファイル名。
	 */
	public static String getComFileName(String name) {
		// For example, the name "x" gives the home directory, the file separator and "x.xml".
		return System.getProperty("user.home") + File.separator + name + ".xml";
	}

	/**
	 * 空のコンボボックスモデル。
	 */
	public static ComboBoxModel getDefaultComboBoxModel() {
		return new DefaultComboBoxModel();
	}
}
