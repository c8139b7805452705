package AcNS;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CCmSelInfo;
import CmData.CJalneNexRec;
import CmData.CLoginInfo;
import CmData.CSelElement;
import CmData.IEjbMstTable;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in for the server class AcNS.CEjbMstTable (master tables), reached by
 * QualeRo/CEjbJaldeLorTableClient (through its *Svl methods, which carry the table id and basic ID)
 * and extended by AcData/CEjbMstTableDirect (through IEjbMstTable and its handles). The tables are
 * held in memory by table id and basic ID, each a list of records by their ID; the reference
 * tables (AcNS.CEjbRefTable) and the transaction side (AcNS.CEjbTrgTable) read and add to them.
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

	public void ejbInit()
	{
	}

	public void ejbTerm(Object ctx)
	{
	}

	public void connect(CLoginInfo info) throws CAcException
	{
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

	private static String newID(LinkedHashMap t)
	{
		String id;
		do {
			id = String.valueOf(++LastID);
		} while (t.containsKey(id));
		return id;
	}

	/**
	 * レコードを１件反映し、そのIDを返す。
	 * 新規（仮ID "N…" または未設定）は採番、削除は取り除く。
	 */
	static synchronized String store(int mstType, String basicID, CAcRec rec)
	{
		LinkedHashMap t = table(mstType, basicID);
		CJalneNexRec r = (CJalneNexRec) rec;
		if (r.Status == CAcRec.DELETE) {
			t.remove(r.ID);
		} else if (r.Status != CAcRec.READ_ONLY && r.Status != CAcRec.OLD) {
			if (r.ID == null || r.ID.trim().length() == 0 || r.ID.startsWith("N")) {
				r.ID = newID(t);
			}
			CJalneNexRec copy = (CJalneNexRec) copy(r);
			copy.ID = r.ID;
			copy.Status = CAcRec.OLD;
			t.put(copy.ID, copy);
		}
		UpdateTimes.put(key(mstType, basicID), new Timestamp(System.currentTimeMillis()));
		return r.ID;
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
		LinkedHashMap t = (LinkedHashMap) Tables.get(key(mstType, basicID));
		ArrayList list = new ArrayList();
		if (t != null) {
			for (Iterator it = t.values().iterator(); it.hasNext();) {
				CAcRec rec = (CAcRec) it.next();
				if (isMatch(rec, clause)) {
					list.add(copy(rec));
				}
			}
		}
		return (CAcRec[]) list.toArray(new CAcRec[list.size()]);
	}

	/**
	 * 条件に合うか。条件が選択情報のときは各選択要素の isMatch で判定する。
	 */
	static boolean isMatch(Object rec, Object clause)
	{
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
		return records(((Integer) h[0]).intValue(), (String) h[1], clause);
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
		synchronized (CEjbMstTable.class) {
			CAcRec rec = (CAcRec) table(mstType, basicID).get(id);
			return rec == null ? null : (CAcRec) copy(rec);
		}
	}

	public String writeRecSvl(int handle, CAcRec rec, int mstType, String basicID) throws CAcException
	{
		return store(mstType, basicID, rec);
	}

	public CAcRec[] readRecsSvl(int readStyle, Object clause, int mstType, String basicID) throws CAcException
	{
		return records(mstType, basicID, clause);
	}

	public void readCancelSvl(int handle, int mstType, String basicID) throws CAcException
	{
	}

	public String[] writeRecsSvl(int handle, CAcRec[] recs, int mstType, String basicID) throws CAcException
	{
		String[] ids = new String[recs == null ? 0 : recs.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = store(mstType, basicID, recs[i]);
		}
		return ids;
	}

	/** 表を渡されたレコードで置き換える */
	public String[] replaceRecsSvl(int handle, CAcRec[] recs, int mstType, String basicID) throws CAcException
	{
		synchronized (CEjbMstTable.class) {
			table(mstType, basicID).clear();
			return writeRecsSvl(handle, recs, mstType, basicID);
		}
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
