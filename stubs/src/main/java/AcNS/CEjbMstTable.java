/*
 * Keeps every master table in static maps shared by all instances, guarded by locking on the
 * class. Each record goes through a serialization round trip both when it is stored and when it is
 * read, so callers never hold the stored objects. Each instance has its own open-handle map, and
 * its connection info is used only to give new branch-keyed records their branch ID. Account
 * balance reads and statement-note reads rebuild the period list through CEjbLogin.makeNendoInfo
 * on every call.
 */
package AcNS;

import AcData.CAcDataConstant;
import AcData.CKessanItem;
import AcData.CKessanItemArray;
import AcData.CKessanItemMstRec;
import AcData.CKamokuzandakaArray.CKamokuzandakaRec;
import AcData.CTorihikisakizandakaArray.CTorihikizandakaRec;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBumonGrpMst;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.CKamokuMst;
import AcData.MstRec.CKessanChukiMst;
import AcData.MstRec.CKgVarMst;
import AcData.MstRec.CMstRec;
import AcData.MstRec.CMstTreeRec;
import AcData.MstRec.CPatternMst;
import AcData.MstRec.CYosanMst;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CCmSelInfo;
import CmData.CJalneNexRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelElement;
import CmData.IEjbMstTable;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in for the server class AcNS.CEjbMstTable (master tables), reached by
 * QualeRo/CEjbJaldeLorTableClient (through its *Svl methods, which carry the table id and basic ID)
 * and extended by AcData/CEjbMstTableDirect (through IEjbMstTable and its handles). The tables are
 * held in memory by table id and basic ID, each a list of records by their ID; the reference
 * tables (AcNS.CEjbRefTable) and the transaction side (AcNS.CEjbTrgTable) read and add to them.
 * A batch written at once may point at its own new rows by their temporary IDs ("N…", in ParentID
 * and PatternID): these are rewritten to the rows' real IDs. Department pattern rows (BUMONGRP)
 * are kept under their PatternID, and the patterns (PATTERN) are their root rows. One pattern is
 * the default, the one set last: a root row written as the default (部門構成マスタ登録) or the
 * company settings' (KGVAR, 会計マスタ登録) DefaultPatternID makes it the only default root and the
 * settings' pattern. The four
 * account balance tables are one balance table per fiscal period (KiNo), read whole by the key
 * "KiNo" or for one account by "account ID + KiNo"; a partner balance read for one account
 * (TORIHIKIZANDAKA) also answers the account's actual opening balance (the row without partner).
 * Read conditions given as strings filter
 * voucher templates ("1" single-line only / "0", then the category ID) and partners
 * ("from|to" code range); statement items (KESSAN2) read with a number are those of that period.
 * Accounts keep their order (each after its MaeKamokuID) and are kept with "" for the keys, tax
 * class and cash-flow items they were sent without (null), as the account screen stores a blank; accounts,
 * sub-accounts, departments and descriptions used by journal entries are read as used this
 * period (CMstRec.setUsedKonki). The masters kept once per branch and read by the connection's
 * branch ID (KGVAR, KOTEISHISANKANRI) are stored, when new, under that branch ID. A key with no
 * saved record is answered as its client expects: the statement notes (CHUKI) by a new record of
 * that key, the fixed-asset settings (KOTEISHISANKANRI), the sales conversion definition
 * (HANBAICONV) and a fixed asset (KOTEISHISAN) by NO_DATA, the others by null. The statement
 * notes are read with the statement items (KESSAN2) of the period their key names
 * (AcData/CKessanItemArray, as the statement screen reads them), each item with its opening balance and
 * the period's change (kessanKingaku), which the capital statement settings use. The cash-flow adjustments (CFADJUST)
 * read for a period are one row per cash-flow item (AcNS.CShinkiKigyo.cfAdjust). A budget (YOSAN)
 * read for a period and department is one row per profit-and-loss account, its saved row or a new
 * one of that period, department and account, with the registered months (Getsudo) of the saved rows.
 */
public class CEjbMstTable implements IEjbMstTable
{
	/** マスタ表（"種別:基本ID" → ID → レコード） */
	static final Map Tables = new HashMap();
	/** 表ごとの最終更新時刻（"種別:基本ID" → Timestamp） */
	static final Map UpdateTimes = new LinkedHashMap();
	/** 採番 */
	private static long LastID = 0;

	/** オープン中の表（ハンドル → {種別, 基本ID}） */
	private final Map Handles = new HashMap();
	private int LastHandle = 0;
	private CLoginInfo LoginInfo = null;

	public void ejbInit()
	{
	}

	public void ejbTerm(Object ctx)
	{
	}

	public void connect(CLoginInfo info) throws CAcException
	{
		LoginInfo = info;
	}

	public void disconnect() throws CAcException
	{
	}

	public void hello() throws CAcException
	{
	}

	//----------------------------------------------------------------
	// 表の管理（サーバ内）
	//----------------------------------------------------------------
	static String key(int mstType, String basicID)
	{
		return mstType + ":" + (basicID == null ? "" : basicID);
	}

	/** 表を返す（なければ作る） */
	static synchronized LinkedHashMap table(int mstType, String basicID)
	{
		String k = key(mstType, basicID);
		LinkedHashMap t = (LinkedHashMap) Tables.get(k);
		if (t == null) {
			t = new LinkedHashMap();
			Tables.put(k, t);
		}
		return t;
	}

	/** 採番（同じ種別のどの表にもないID） */
	private static String newID(int mstType)
	{
		String head = mstType + ":";
		String id;
		boolean used;
		do {
			id = String.valueOf(++LastID);
			used = false;
			for (Iterator it = Tables.entrySet().iterator(); it.hasNext() && !used;) {
				Map.Entry e = (Map.Entry) it.next();
				used = ((String) e.getKey()).startsWith(head) && ((Map) e.getValue()).containsKey(id);
			}
		} while (used);
		return id;
	}

	/** 仮ID（"N…"）または未設定 */
	private static boolean isNewID(String id)
	{
		return id == null || id.trim().length() == 0 || id.startsWith("N");
	}

	private static boolean isWritten(CAcRec r)
	{
		return r.Status != CAcRec.DELETE && r.Status != CAcRec.READ_ONLY && r.Status != CAcRec.OLD;
	}

	/**
	 * レコードをまとめて反映し、各IDを返す。新規行に採番し、同じバッチ内の行を指す仮IDの
	 * 親ID・パターンIDを採番したIDに付け替える。置換（replace）なら書き込む先の表を空にしてから、
	 * 削除以外のすべての行を書く。
	 */
	static synchronized String[] storeAll(int mstType, String basicID, CAcRec[] sent, boolean replace)
	{
		int n = (sent == null) ? 0 : sent.length;
		CAcRec[] recs = new CAcRec[n];
		for (int i = 0; i < n; i++) {
			recs[i] = (CAcRec) copy(sent[i]);
		}
		HashMap newIDs = new HashMap();
		for (int i = 0; i < n; i++) {
			CJalneNexRec r = (CJalneNexRec) recs[i];
			if (isWritten(r) && isNewID(r.ID)) {
				String id = newID(mstType);
				if (r.ID != null) newIDs.put(r.ID, id);
				r.ID = id;
			}
		}
		String[] keys = new String[n];
		for (int i = 0; i < n; i++) {
			if (recs[i] instanceof CMstTreeRec && newIDs.containsKey(((CMstTreeRec) recs[i]).ParentID)) {
				((CMstTreeRec) recs[i]).ParentID = (String) newIDs.get(((CMstTreeRec) recs[i]).ParentID);
			}
			if (recs[i] instanceof CBumonGrpMst && newIDs.containsKey(((CBumonGrpMst) recs[i]).PatternID)) {
				((CBumonGrpMst) recs[i]).PatternID = (String) newIDs.get(((CBumonGrpMst) recs[i]).PatternID);
			}
			keys[i] = tableBasicID(mstType, basicID, recs[i]);
		}
		if (replace) {
			LinkedHashSet cleared = new LinkedHashSet();
			for (int i = 0; i < n; i++) {
				if (cleared.add(keys[i])) table(tableType(mstType), keys[i]).clear();
			}
		}
		String[] ids = new String[n];
		for (int i = 0; i < n; i++) {
			ids[i] = put(tableType(mstType), keys[i], (CJalneNexRec) recs[i], replace);
		}
		return ids;
	}

	/**
	 * レコードを１件反映し、そのIDを返す。
	 * 新規（仮ID "N…" または未設定）は採番、削除は取り除く。
	 */
	static synchronized String store(int mstType, String basicID, CAcRec rec)
	{
		return storeAll(mstType, basicID, new CAcRec[]{rec}, false)[0];
	}

	/** 表に１件反映する。all なら変更のない行も書く。 */
	private static String put(int mstType, String basicID, CJalneNexRec r, boolean all)
	{
		LinkedHashMap t = table(mstType, basicID);
		if (r.Status == CAcRec.DELETE) {
			t.remove(r.ID);
		} else if (all || isWritten(r)) {
			CJalneNexRec copy = (CJalneNexRec) copy(r);
			copy.Status = CAcRec.OLD;
			if (copy instanceof CKamokuMst) {
				kuhaku((CKamokuMst) copy);
				putAfter(t, (CKamokuMst) copy);
			} else {
				t.put(copy.ID, copy);
			}
			defaultPattern(basicID, copy);
		}
		Timestamp now = new Timestamp(System.currentTimeMillis());
		UpdateTimes.put(key(mstType, basicID), now);
		if (mstType == CAcDataConstant.BUMONGRP) {
			// パターンは部門構成のルート行
			UpdateTimes.put(key(CAcDataConstant.PATTERN, null), now);
		}
		return r.ID;
	}

	/**
	 * デフォルトのパターンは一つ、最後に設定した画面のもの：パターンのルート行がデフォルトとして書かれる
	 * （部門構成マスタ登録）か、会計管理マスタ（KGVAR、会計マスタ登録）の初期パターンが書かれると、
	 * そのパターンのルート行だけをデフォルトとし、会計管理マスタの初期パターンをそれにする。
	 */
	private static void defaultPattern(String basicID, CJalneNexRec rec)
	{
		String id = null;
		if (rec instanceof CBumonGrpMst && ((CBumonGrpMst) rec).getParentID() == null && ((CBumonGrpMst) rec).IsDefaultPattern) id = basicID;
		if (rec instanceof CKgVarMst) id = ((CKgVarMst) rec).DefaultPatternID;
		String head = CAcDataConstant.BUMONGRP + ":";
		if (id == null || !Tables.containsKey(head + id)) return;
		for (Iterator it = Tables.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (!((String) e.getKey()).startsWith(head)) continue;
			for (Iterator r = ((Map) e.getValue()).values().iterator(); r.hasNext();) {
				CBumonGrpMst root = (CBumonGrpMst) r.next();
				if (root.getParentID() == null) root.IsDefaultPattern = e.getKey().equals(head + id);
			}
		}
		LinkedHashMap kgVar = (LinkedHashMap) Tables.get(key(CAcDataConstant.KGVAR, null));
		for (Iterator it = (kgVar == null) ? null : kgVar.values().iterator(); it != null && it.hasNext();) {
			((CKgVarMst) it.next()).DefaultPatternID = id;
		}
	}

	/**
	 * 科目のコード・カナ・ローマ字の各キー、消費税区分、キャッシュフロー項目は、送られなかった（null）ものを空で
	 * 持つ：科目マスタ登録は触れた欄の空を ""、科目一覧は税区分なしを null で送り（新しい科目は触れない欄を送らない）、
	 * 読む側は文字列として読む（参照の一覧の並べ替え CmData/CRefRec.compareTo、GalbeVex/CItemConvDef ほか）。
	 */
	private static void kuhaku(CKamokuMst k)
	{
		if (k.NumberKey == null) k.NumberKey = "";
		if (k.KanaKey == null) k.KanaKey = "";
		if (k.RomanKey == null) k.RomanKey = "";
		if (k.ZeiKbnID == null) k.ZeiKbnID = "";
		if (k.CashFlowKariID == null) k.CashFlowKariID = "";
		if (k.CashFlowKashiID == null) k.CashFlowKashiID = "";
	}

	/**
	 * 科目は並び順を持つ：前の科目（MaeKamokuID）の直後、なければ同じ科目グループの先頭に置く。
	 * 置いた後、各科目の MaeKamokuID はその並びでの前の科目になる。
	 */
	private static void putAfter(LinkedHashMap t, CKamokuMst rec)
	{
		t.remove(rec.ID);
		ArrayList recs = new ArrayList(t.values());
		int at = recs.size();
		for (int i = recs.size() - 1; i >= 0; i--) {
			CKamokuMst k = (CKamokuMst) recs.get(i);
			if (rec.MaeKamokuID != null ? rec.MaeKamokuID.equals(k.ID) : sameGroup(rec, k)) at = (rec.MaeKamokuID != null) ? i + 1 : i;
		}
		recs.add(at, rec);
		t.clear();
		HashMap last = new HashMap();
		for (int i = 0; i < recs.size(); i++) {
			// 各科目の前の科目を並びに合わせる
			CKamokuMst k = (CKamokuMst) recs.get(i);
			k.MaeKamokuID = (String) last.put(k.KamokuGrpID, k.ID);
			t.put(k.ID, k);
		}
	}

	private static boolean sameGroup(CKamokuMst a, CKamokuMst b)
	{
		return a.KamokuGrpID == null ? b.KamokuGrpID == null : a.KamokuGrpID.equals(b.KamokuGrpID);
	}

	/**
	 * 科目・補助科目・部門・摘要：仕訳で使われていれば今期使用中（削除できず、有効期間も限られる）。
	 * 年度別会計マスタ（KGCONFIG）：期に伝票があれば使用中（伝票番号形式は変えられない）。
	 */
	static CAcRec[] markUsed(int mstType, String basicID, CAcRec[] recs)
	{
		for (int i = 0; mstType == CAcDataConstant.KGCONFIG && i < recs.length; i++) {
			if (recs[i] instanceof CAcNendo) ((CAcNendo) recs[i]).setUsedKonki(CEjbTrgTable.hasDenpyo((CAcNendo) recs[i]));
		}
		java.util.Set used = CEjbTrgTable.usedIDs(mstType, basicID);
		for (int i = 0; used != null && i < recs.length; i++) {
			if (recs[i] instanceof CMstRec) ((CMstRec) recs[i]).setUsedKonki(used.contains(((CMstRec) recs[i]).ID));
		}
		return recs;
	}

	/** 部門構成の行はパターンIDの表、残高は期の表 */
	private static String tableBasicID(int mstType, String basicID, CAcRec rec)
	{
		if (rec instanceof CBumonGrpMst) {
			String pattern = ((CBumonGrpMst) rec).PatternID;
			return (pattern == null || pattern.trim().length() == 0) ? basicID : pattern;
		}
		if (tableType(mstType) != mstType) {
			return zandakaKey(basicID)[0];
		}
		return basicID;
	}

	/** 科目残高・補助科目残高・部門科目残高・部門補助科目残高はひとつの残高表 */
	private static int tableType(int mstType)
	{
		if (mstType == CAcDataConstant.HOJOKAMOKUZANDAKA || mstType == CAcDataConstant.BUMONKAMOKUZANDAKA
			|| mstType == CAcDataConstant.BUMONHJKAMOKUZANDAKA) {
			return CAcDataConstant.KAMOKUZANDAKA;
		}
		return mstType;
	}

	/**
	 * 残高の読込みキー（期No、または科目ID＋期No）を {期No, 科目ID} に分ける。
	 * 期Noは会計年度の期No（科目IDのないキーはそのまま期No）。
	 */
	private static String[] zandakaKey(String key)
	{
		if (key == null) return new String[]{null, null};
		String[] ret = new String[]{key, null};
		java.util.Vector nendos = CEjbLogin.makeNendoInfo().NendoArray;
		for (int i = 0; i < nendos.size(); i++) {
			String kiNo = String.valueOf(((CAcNendo) nendos.get(i)).getKiNo());
			if (key.equals(kiNo)) return new String[]{kiNo, null};
			if (key.endsWith(kiNo) && key.length() > kiNo.length()) {
				ret = new String[]{kiNo, key.substring(0, key.length() - kiNo.length())};
			}
		}
		return ret;
	}

	/** 写しを作る（直列化による） */
	static Object copy(Object o)
	{
		try {
			java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
			java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
			out.writeObject(o);
			out.close();
			return new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 表の全レコード（写し） */
	static synchronized CAcRec[] records(int mstType, String basicID, Object clause)
	{
		if (mstType == CAcDataConstant.PATTERN) {
			return patterns();
		}
		String kamokuID = null;
		if (tableType(mstType) != mstType) {
			String[] k = zandakaKey(basicID);
			basicID = k[0];
			kamokuID = k[1];
			mstType = tableType(mstType);
		}
		LinkedHashMap t = (LinkedHashMap) Tables.get(key(mstType, basicID));
		ArrayList list = new ArrayList();
		if (t != null) {
			for (Iterator it = t.values().iterator(); it.hasNext();) {
				CAcRec rec = (CAcRec) it.next();
				if (kamokuID != null && !kamokuID.equals(((CKamokuzandakaRec) rec).KamokuID)) continue;
				if (isMatch(rec, clause)) {
					list.add(copy(rec));
				}
			}
		}
		if (clause instanceof CTorihikizandakaRec && ((CTorihikizandakaRec) clause).KamokuID != null) {
			list.add(jitsuZandaka((CTorihikizandakaRec) clause, basicID));
		}
		return (CAcRec[]) list.toArray(new CAcRec[list.size()]);
	}

	/**
	 * 取引先別残高の実残高（取引先IDなしの行）：その期の科目（補助・部門）の期首残高を、
	 * 科目の貸借の側をプラスにしたもの。
	 */
	private static CTorihikizandakaRec jitsuZandaka(CTorihikizandakaRec cond, String kiNo)
	{
		String id = cond.KamokuID + "/" + cond.HojoID + "/" + cond.BumonID;
		CKamokuzandakaRec zan = (CKamokuzandakaRec) table(CAcDataConstant.KAMOKUZANDAKA, kiNo).get(id);
		CKamokuMst kamoku = (CKamokuMst) table(CAcDataConstant.KAMOKU, null).get(cond.KamokuID);
		CTorihikizandakaRec rec = new CTorihikizandakaRec();
		rec.ID = id + "/" + null;
		rec.KiNo = cond.KiNo;
		rec.KamokuID = cond.KamokuID;
		rec.HojoID = cond.HojoID;
		rec.BumonID = cond.BumonID;
		rec.Zandaka = (zan == null) ? 0 : zan.Zandaka * ((kamoku == null || "0".equals(kamoku.Taishaku)) ? 1 : -1);
		rec.Status = CAcRec.OLD;
		return rec;
	}

	/** パターン：部門構成の各表（パターンID）のルート行 */
	private static CAcRec[] patterns()
	{
		ArrayList list = new ArrayList();
		String head = CAcDataConstant.BUMONGRP + ":";
		for (Iterator it = Tables.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			String k = (String) e.getKey();
			if (!k.startsWith(head)) continue;
			for (Iterator r = ((Map) e.getValue()).values().iterator(); r.hasNext();) {
				CMstTreeRec rec = (CMstTreeRec) r.next();
				if (rec.getParentID() == null) {
					CPatternMst pattern = new CPatternMst();
					pattern.setAll((CMstRec) rec);
					pattern.ID = k.substring(head.length());
					pattern.Status = CAcRec.OLD;
					list.add(pattern);
					break;
				}
			}
		}
		return (CAcRec[]) list.toArray(new CAcRec[list.size()]);
	}

	/**
	 * 初期パターンID：会計管理マスタ（KGVAR）の初期パターンがあればそれ、なければルート行が
	 * デフォルトのパターン、それもなければ最初のパターン。パターンがなければ null。
	 */
	static synchronized String defaultPatternID()
	{
		CAcRec[] patterns = patterns();
		LinkedHashMap kgVar = (LinkedHashMap) Tables.get(key(CAcDataConstant.KGVAR, null));
		for (Iterator it = (kgVar == null) ? null : kgVar.values().iterator(); it != null && it.hasNext();) {
			String id = ((CKgVarMst) it.next()).DefaultPatternID;
			for (int i = 0; id != null && i < patterns.length; i++) {
				if (id.equals(((CPatternMst) patterns[i]).ID)) return id;
			}
		}
		String head = CAcDataConstant.BUMONGRP + ":";
		for (Iterator it = Tables.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (!((String) e.getKey()).startsWith(head)) continue;
			for (Iterator r = ((Map) e.getValue()).values().iterator(); r.hasNext();) {
				CBumonGrpMst rec = (CBumonGrpMst) r.next();
				if (rec.getParentID() == null && rec.IsDefaultPattern) return ((String) e.getKey()).substring(head.length());
			}
		}
		return (patterns.length == 0) ? null : ((CPatternMst) patterns[0]).ID;
	}

	/**
	 * 条件に合うか。条件が選択情報のときは各選択要素の isMatch で判定する。
	 */
	static boolean isMatch(Object rec, Object clause)
	{
		if (clause instanceof String) {
			return isMatch(rec, (String) clause);
		}
		if (clause instanceof Integer && rec instanceof CKessanItemMstRec) {
			// 決算書項目：期
			return ((CKessanItemMstRec) rec).Period == ((Integer) clause).intValue();
		}
		if (!(clause instanceof CCmSelInfo)) {
			return true;
		}
		Vector elems = ((CCmSelInfo) clause).SelElements;
		for (int i = 0; i < elems.size(); i++) {
			if (!isMatch(rec, (CSelElement) elems.get(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 文字列の条件：伝票テンプレートは "1"（一行仕訳のみ）／"0" に続けて分類ID、
	 * 取引先は "開始コード|終了コード"（両端を含む、空はその側の制限なし）。
	 */
	private static boolean isMatch(Object rec, String clause)
	{
		if (rec instanceof CDenpyoTemplateMst && clause.length() > 0) {
			CDenpyoTemplateMst t = (CDenpyoTemplateMst) rec;
			if (clause.charAt(0) == '1' && !t.IsTanitsuShiwake()) return false;
			String bunrui = clause.substring(1);
			return bunrui.length() == 0 || bunrui.equals(String.valueOf(t.BunruiCd));
		}
		if (rec instanceof AcData.MstRec.CBzTorihikisakiMst && clause.indexOf('|') >= 0) {
			String code = ((CJalneNexRec) rec).NumberKey;
			String st = clause.substring(0, clause.indexOf('|')).trim();
			String en = clause.substring(clause.indexOf('|') + 1).trim();
			if (st.length() > 0 && (code == null || compareCode(code, st) < 0)) return false;
			if (en.length() > 0 && (code == null || compareCode(code, en) > 0)) return false;
		}
		return true;
	}

	/** コードの比較（ともに数字なら数値で） */
	private static int compareCode(String a, String b)
	{
		try {
			return Long.compare(Long.parseLong(a.trim()), Long.parseLong(b.trim()));
		} catch (NumberFormatException e) {
			return a.trim().compareTo(b);
		}
	}

	/**
	 * 要素自身の isMatch で判定する。isMatch を持たない要素、
	 * そのレコードの種類を扱わない要素は判定に加えない（true）。
	 */
	static boolean isMatch(Object rec, CSelElement elem)
	{
		try {
			if (elem.getClass().getMethod("isMatch", new Class[]{Object.class}).getDeclaringClass() == CSelElement.class) {
				return true;
			}
			return elem.isMatch(rec);
		} catch (ClassCastException e) {
			return true;
		} catch (NoSuchMethodException e) {
			return true;
		}
	}

	//----------------------------------------------------------------
	// IEjbMstTable（ハンドル使用）
	//----------------------------------------------------------------
	public int openMst(int mstType) throws CAcException
	{
		return openMst(mstType, null);
	}

	public int openMst(int mstType, String basicID) throws CAcException
	{
		int handle = ++LastHandle;
		Handles.put(new Integer(handle), new Object[]{new Integer(mstType), basicID});
		return handle;
	}

	public void closeMst(int handle) throws CAcException
	{
		Handles.remove(new Integer(handle));
	}

	public boolean setBasicID(int handle, String basicID) throws CAcException
	{
		Object[] h = handle(handle);
		h[1] = basicID;
		return true;
	}

	public boolean setBasicID(int handle, int basicNo) throws CAcException
	{
		return setBasicID(handle, (basicNo <= 999 && basicNo >= 0) ? CmData.CCmConstant.format(4, basicNo) : String.valueOf(basicNo));
	}

	public void resetBasicID(int handle) throws CAcException
	{
		handle(handle)[1] = null;
	}

	private Object[] handle(int handle) throws CAcException
	{
		Object[] h = (Object[]) Handles.get(new Integer(handle));
		if (h == null) {
			throw new CAcException(8389608, "handle " + handle, "AcNS.CEjbMstTable");
		}
		return h;
	}

	public CAcRec readRec(int handle, String id) throws CAcException
	{
		Object[] h = handle(handle);
		return readRecSvl(handle, id, ((Integer) h[0]).intValue(), (String) h[1]);
	}

	public String writeRec(int handle, CAcRec rec) throws CAcException
	{
		Object[] h = handle(handle);
		return writeRecSvl(handle, rec, ((Integer) h[0]).intValue(), (String) h[1]);
	}

	public CAcRec[] readRecsFirst(int handle, Object clause) throws CAcException
	{
		Object[] h = handle(handle);
		return readRecsSvl(handle, clause, ((Integer) h[0]).intValue(), (String) h[1]);
	}

	/** 続きの読込み。readRecsFirstで全件を返すため、続きはない。 */
	public CAcRec[] readRecs(int handle) throws CAcException
	{
		return null;
	}

	public void readCancel(int handle) throws CAcException
	{
	}

	public String[] writeRecs(int handle, CAcRec[] recs) throws CAcException
	{
		Object[] h = handle(handle);
		return writeRecsSvl(handle, recs, ((Integer) h[0]).intValue(), (String) h[1]);
	}

	public String[] replaceRecs(int handle, CAcRec[] recs) throws CAcException
	{
		Object[] h = handle(handle);
		return replaceRecsSvl(handle, recs, ((Integer) h[0]).intValue(), (String) h[1]);
	}

	public boolean[] checkUniqueID(int handle, String[] keys) throws CAcException
	{
		Object[] h = handle(handle);
		return checkUniqueIDSvl(handle, keys, ((Integer) h[0]).intValue(), (String) h[1]);
	}

	//----------------------------------------------------------------
	// サーブレット経由（表の種別・基本IDを毎回受け取る）
	//----------------------------------------------------------------
	public CAcRec readRecSvl(int handle, String id, int mstType, String basicID) throws CAcException
	{
		CAcRec rec;
		synchronized (CEjbMstTable.class) {
			rec = (CAcRec) table(mstType, basicID).get(id);
		}
		return withKessanItems(mstType, rec == null ? missing(mstType, id) : markUsed(mstType, basicID, new CAcRec[]{(CAcRec) copy(rec)})[0]);
	}

	/**
	 * 決算注記（CHUKI）には、そのキーの期（先頭４桁の期No）の決算書項目（KESSAN2）を、
	 * その期の会計年度で読んだ決算書項目の一覧として、金額（kessanKingaku）を入れて付ける
	 * （株主資本等変動計算書設定が読む）。
	 */
	private static CAcRec withKessanItems(int mstType, CAcRec rec) throws CAcException
	{
		if (mstType != CAcDataConstant.CHUKI || rec == null) return rec;
		CKessanChukiMst chuki = (CKessanChukiMst) rec;
		int kiNo = Integer.parseInt(CKessanChukiMst.getKiNo(chuki.ID));
		CKessanItemArray items = new CKessanItemArray();
		CAcNendo nendo = null;
		Vector nendos = CEjbLogin.makeNendoInfo().NendoArray;
		for (int i = 0; i < nendos.size(); i++) {
			if (((CAcNendo) nendos.get(i)).getKiNo() == kiNo) nendo = (CAcNendo) nendos.get(i);
		}
		items.setNendo(nendo);
		CRefArray kamoku = new CRefArray();
		CRefRec[] refs = new CEjbRefTable().requestAllRec(CAcDataConstant.KAMOKU, null, null);
		for (int i = 0; i < refs.length; i++) {
			kamoku.add(refs[i]);
		}
		CAcRec[] rows = records(CAcDataConstant.KESSAN2, null, new Integer(kiNo));
		for (int i = 0; i < rows.length; i++) {
			items.setJalneNexRec((CJalneNexRec) rows[i], kamoku);
		}
		if (nendo != null) kessanKingaku(items, nendo);
		chuki.KessanItemArray = items;
		return chuki;
	}

	/**
	 * 決算書項目の金額（借方プラス、画面は符号を変えて出す）：期首残高（Zangaku）と期間の変動（Kingaku）。
	 * 項目はその科目の、期の期首残高と期間の仕訳の和（合計残高試算表と同じ集計、期の経理方式で、AcNS.CEjbAcAction）、
	 * 参照する項目は参照先（被参照コードの同じ項目）の金額。見出しの中の項目（計なしの参照は除く）はその合計に入る。
	 * 参照先が後ろにあれば、参照する項目が参照先の金額になるまで繰り返す（参照の循環は決算書マスタ登録が許さない）。
	 */
	private static void kessanKingaku(CKessanItemArray items, CAcNendo nendo)
	{
		HashMap sums = CEjbAcAction.kamokuSums(nendo.Period, null, nendo.AcZeikomi, null, null);
		int n = items.size();
		boolean again = true;
		for (int pass = 0; again && pass <= n; pass++) {
			long[][] refs = new long[n][];
			for (int i = 0; i < n; i++) {
				CKessanItem item = items.get(i);
				int to = (item.SanshoType == CKessanItem.SANSHOTYPE_NASHI || item.SanshoCD <= 0) ? -1 : items.findHisanshoIndex(item.SanshoCD);
				if (to >= 0) refs[i] = new long[]{items.get(to).Zangaku, items.get(to).Kingaku};
			}
			Vector heads = new Vector();
			for (int i = 0; i < n; i++) {
				CKessanItem item = items.get(i);
				item.Zangaku = item.Kingaku = 0;
				if (item.Type == CKessanItem.TYPE_HEAD) {
					heads.add(item);
				} else if (item.Type == CKessanItem.TYPE_GOKEI) {
					if (heads.isEmpty()) continue;
					CKessanItem head = (CKessanItem) heads.remove(heads.size() - 1);
					item.Zangaku = head.Zangaku;
					item.Kingaku = head.Kingaku;
				} else {
					if (refs[i] != null) {
						item.Zangaku = refs[i][0];
						item.Kingaku = refs[i][1];
					}
					for (int k = 0; refs[i] == null && k < item.kamokuList.size(); k++) {
						long[][] sum = (long[][]) sums.get(((CRefRec) item.kamokuList.get(k)).ID);
						if (sum == null) continue;
						item.Zangaku += sum[0][0] - sum[0][1];
						item.Kingaku += sum[1][0] - sum[1][1];
					}
					for (int h = 0; item.SanshoType != CKessanItem.SANSHOTYPE_KEINASHI && h < heads.size(); h++) {
						((CKessanItem) heads.get(h)).Zangaku += item.Zangaku;
						((CKessanItem) heads.get(h)).Kingaku += item.Kingaku;
					}
				}
			}
			again = false;
			for (int i = 0; i < n; i++) {
				int to = (refs[i] == null) ? -1 : items.findHisanshoIndex(items.get(i).SanshoCD);
				if (to >= 0 && (items.get(i).Zangaku != items.get(to).Zangaku || items.get(i).Kingaku != items.get(to).Kingaku)) again = true;
			}
		}
	}

	/**
	 * 保存されていないキーの読込み：決算注記（CHUKI、決算書印刷マスタ）はそのキーの新規レコード、
	 * 固定資産管理（KOTEISHISANKANRI）と販売変換（HANBAICONV）は該当データなし（NO_DATA、
	 * 画面が新規を作る）、固定資産（KOTEISHISAN、固定資産登録の表示）も該当データなし、ほかは null。
	 */
	private static CAcRec missing(int mstType, String id) throws CAcException
	{
		if (mstType == CAcDataConstant.CHUKI) {
			CKessanChukiMst rec = new CKessanChukiMst();
			rec.ID = id;
			rec.NumberKey = id;
			rec.Status = CAcRec.NEW;
			return rec;
		}
		if (mstType == CAcDataConstant.KOTEISHISANKANRI || mstType == CAcDataConstant.HANBAICONV || mstType == CAcDataConstant.KOTEISHISAN) {
			throw new CAcException(CMessages.NO_DATA, id, "readRec", "AcNS.CEjbMstTable");
		}
		return null;
	}

	public String writeRecSvl(int handle, CAcRec rec, int mstType, String basicID) throws CAcException
	{
		return store(mstType, basicID, branchRecs(mstType, new CAcRec[]{rec})[0]);
	}

	/**
	 * 拠点ごとに１件のマスタ（会計管理・固定資産管理：接続拠点のIDで読まれる）の新規は、
	 * 接続拠点（ConnBranchID）をIDとする。
	 */
	private CAcRec[] branchRecs(int mstType, CAcRec[] recs)
	{
		if ((mstType != CAcDataConstant.KGVAR && mstType != CAcDataConstant.KOTEISHISANKANRI)
			|| recs == null || LoginInfo == null || LoginInfo.ConnBranchID == null) {
			return recs;
		}
		CAcRec[] ret = recs.clone();
		for (int i = 0; i < ret.length; i++) {
			if (ret[i].Status == CAcRec.NEW && isNewID(((CJalneNexRec) ret[i]).ID)) {
				ret[i] = (CAcRec) copy(ret[i]);
				((CJalneNexRec) ret[i]).ID = LoginInfo.ConnBranchID;
			}
		}
		return ret;
	}

	public CAcRec[] readRecsSvl(int readStyle, Object clause, int mstType, String basicID) throws CAcException
	{
		if (mstType == CAcDataConstant.CFADJUST && clause instanceof String) {
			// キャッシュフロー計算書調整：その期間の項目ごとの行（AcNS.CShinkiKigyo.cfAdjust）
			return CShinkiKigyo.cfAdjust((String) clause);
		}
		if (mstType == CAcDataConstant.YOSAN && basicID != null && basicID.length() > 4) {
			return yosan(basicID, records(mstType, basicID, clause));
		}
		return markUsed(mstType, basicID, records(mstType, basicID, clause));
	}

	/**
	 * 予算（キーは期No＋部門４桁）：損益の科目ごとに１行、保存された行がなければその期・部門・
	 * 科目の新規行（予算登録・補正予算登録は読んだ行に金額を入れて書く）。新規行の登録月度はその期・
	 * 部門の保存行のもの（補正予算登録は先頭の行から読み、登録時に全行へ写す）。ほかの保存行は後に続ける。
	 */
	private static CAcRec[] yosan(String key, CAcRec[] saved)
	{
		LinkedHashMap byKamoku = new LinkedHashMap();
		for (int i = 0; i < saved.length; i++) {
			byKamoku.put(((CYosanMst) saved[i]).Kamokucd, saved[i]);
		}
		ArrayList list = new ArrayList();
		CAcRec[] kamokus = records(CAcDataConstant.KAMOKU, null, null);
		for (int i = 0; i < kamokus.length; i++) {
			CKamokuMst kamoku = (CKamokuMst) kamokus[i];
			if (kamoku.KamokuType == null || !kamoku.isPLKamokuType()) continue;
			CAcRec rec = (CAcRec) byKamoku.remove(kamoku.ID);
			if (rec == null) {
				CYosanMst row = new CYosanMst();
				row.ID = "N" + kamoku.ID;
				row.Period = Integer.parseInt(key.substring(0, key.length() - 4));
				row.Bumoncd = key.substring(key.length() - 4);
				row.Kamokucd = kamoku.ID;
				row.Status = CAcRec.NEW;
				if (saved.length > 0) row.Getsudo = ((CYosanMst) saved[0]).Getsudo.clone();
				rec = row;
			}
			list.add(rec);
		}
		list.addAll(byKamoku.values());
		return (CAcRec[]) list.toArray(new CAcRec[list.size()]);
	}

	public void readCancelSvl(int handle, int mstType, String basicID) throws CAcException
	{
	}

	public String[] writeRecsSvl(int handle, CAcRec[] recs, int mstType, String basicID) throws CAcException
	{
		return storeAll(mstType, basicID, branchRecs(mstType, recs), false);
	}

	/** 表を渡されたレコードで置き換える */
	public String[] replaceRecsSvl(int handle, CAcRec[] recs, int mstType, String basicID) throws CAcException
	{
		return storeAll(mstType, basicID, recs, true);
	}

	/** 一意チェック：キーがIDにも番号KEYにも使われていなければ true */
	public boolean[] checkUniqueIDSvl(int handle, String[] keys, int mstType, String basicID) throws CAcException
	{
		boolean[] unique = new boolean[keys == null ? 0 : keys.length];
		CAcRec[] recs = records(mstType, basicID, null);
		for (int i = 0; i < unique.length; i++) {
			unique[i] = true;
			for (int j = 0; j < recs.length; j++) {
				CJalneNexRec r = (CJalneNexRec) recs[j];
				if (keys[i] != null && (keys[i].equals(r.ID) || keys[i].equals(r.NumberKey))) {
					unique[i] = false;
				}
			}
		}
		return unique;
	}
}
