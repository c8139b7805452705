package AcNS;

import AcData.CAcDataConstant;
import AcData.CCnvRirekiRec;
import AcData.CChoboInfo;
import AcData.CChoboLine;
import AcData.CDenpyoKey;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CFusenRec;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CTargetRec;
import AcData.CTbHandle;
import AcData.CZandakaRec;
import AcData.IEjbTrgTable;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.COrgDenMst;
import AcData.MstRec.CTekiyoMst;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CSelElement;
import CmData.CSelRange;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in for the server class AcNS.CEjbTrgTable (journal entries, ledgers and other transaction
 * records), reached by QualeRo/CEjbTrgTableClient and extended by AcData/CEjbTrgTableDirect.
 * Records are held in memory by their DenpyoCD; writeRec stores the CTargetRec and returns its key.
 * A request answers the stored records that match the CSelInfo: its date and number ranges, and
 * every selection element through its own isMatch. A ledger request (one carrying the ledger's
 * account, CSelInfo.getChoboKamokuID) answers the carried-over balance, then one CChoboLine per
 * journal side of that account.
 */
public class CEjbTrgTable implements IEjbTrgTable
{
	/** 伝票（DenpyoCD → レコード） */
	static final LinkedHashMap Denpyos = new LinkedHashMap();
	private static long LastDenpyoCD = 0;
	private static long LastDenNo = 0;
	/** 付箋 */
	private static final LinkedHashMap Fusens = new LinkedHashMap();
	private static long LastFusenID = 0;
	/** ロック（DenpyoCD → 所有インスタンス） */
	private static final Map Locks = new HashMap();
	/** 変換履歴 */
	private static final Vector CnvRireki = new Vector();

	/** 要求中の結果（ハンドル → 残りのバッチ） */
	private final Map Requests = new HashMap();
	private int LastHandle = 0;
	private CLoginInfo LoginInfo = null;

	public void ejbInit()
	{
	}

	public void ejbTerm(Object ctx)
	{
		clearLocks0();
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

	public CChoboInfo readChoboInfo(int appNo) throws CAcException
	{
		return new CChoboInfo();
	}

	//----------------------------------------------------------------
	// 読込み
	//----------------------------------------------------------------
	public CTbHandle requestRec(int kind, CSelInfo selInfo, boolean forEdit) throws CAcException
	{
		int h = ++LastHandle;
		Requests.put(new Integer(h), requestAllRec(kind, selInfo, forEdit));
		return new CTbHandle(h);
	}

	/**
	 * 条件に合うレコードをバッチ（型付き配列）の並びで返す。
	 */
	public Vector requestAllRec(int kind, CSelInfo selInfo, boolean forEdit) throws CAcException
	{
		Vector batches = new Vector();
		CSelHojokamokuRec chobo = (selInfo == null) ? null : getChoboKamoku(selInfo);
		synchronized (CEjbTrgTable.class) {
			if (chobo != null) {
				requestChobo(batches, chobo, selInfo);
				return batches;
			}
			Class type = (kind == 10) ? CDenpyoRec.class : CTargetRec.class;
			Object[] recs = select(type, selInfo);
			for (int i = 0; forEdit && i < recs.length; i++) {
				lock(((CTargetRec) recs[i]).DenpyoCD);
			}
			batches.add(recs);
		}
		return batches;
	}

	/** 指定の型で条件に合うレコード（写し）を、その型の配列で返す */
	static synchronized Object[] select(Class type, CSelInfo selInfo)
	{
		ArrayList list = new ArrayList();
		for (Iterator it = Denpyos.values().iterator(); it.hasNext();) {
			CTargetRec rec = (CTargetRec) it.next();
			if (type.isInstance(rec) && isMatch(rec, selInfo, null)) {
				list.add(CEjbMstTable.copy(rec));
			}
		}
		// 伝票日付・伝票番号順
		list.sort((a, b) -> {
			CTargetRec x = (CTargetRec) a;
			CTargetRec y = (CTargetRec) b;
			int c = (x.DenDate == null || y.DenDate == null) ? 0 : x.DenDate.compareTo(y.DenDate);
			return (c != 0) ? c : Long.compare(x.DenNo, y.DenNo);
		});
		return list.toArray((Object[]) java.lang.reflect.Array.newInstance(type, list.size()));
	}

	private static CSelHojokamokuRec getChoboKamoku(CSelInfo selInfo)
	{
		try {
			return selInfo.getChoboKamokuID();
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** 帳簿：前月残高と、その科目の各仕訳側を帳簿行にしたもの */
	private void requestChobo(Vector batches, CSelHojokamokuRec chobo, CSelInfo selInfo)
	{
		CDateRange range = selInfo.getSelDateRange();
		String bumonID = null;
		try {
			bumonID = selInfo.getChoboBumonID();
		} catch (RuntimeException e) {
		}
		CZandakaRec zan = new CZandakaRec();
		ArrayList lines = new ArrayList();
		for (Iterator it = Denpyos.values().iterator(); it.hasNext();) {
			Object o = it.next();
			if (!(o instanceof CDenpyoRec) || ((CDenpyoRec) o).Meisai == null) continue;
			CDenpyoRec den = (CDenpyoRec) o;
			for (int i = 0; i < den.Meisai.size(); i++) {
				CDenpyoLine line = (CDenpyoLine) den.Meisai.get(i);
				for (int side = 0; side < 2; side++) {
					CShiwake ji = (side == 0) ? line.Karikata : line.Kashikata;
					CShiwake aite = (side == 0) ? line.Kashikata : line.Karikata;
					if (ji == null || !isKamoku(ji, chobo, bumonID)) continue;
					long kingaku = (side == 0) ? ji.Kingaku : -ji.Kingaku;
					if (range != null && range.getStart() != null && den.DenDate.compareTo(range.getStart()) < 0) {
						zan.addZandaka(kingaku);
						continue;
					}
					CChoboLine cl = new CChoboLine();
					cl.DenpyoCD = den.DenpyoCD;
					cl.DenDate = den.DenDate;
					cl.DenNo = den.DenNo;
					cl.RirekiNo = den.RirekiNo;
					cl.InpUserID = den.InpUserID;
					cl.GyoNo = line.GyoNo;
					cl.isKessan = den.isKessan;
					cl.isReversed = (side == 1);
					cl.Ji = ji;
					cl.Aite = (aite == null) ? new CShiwake() : aite;
					cl.Fusen = line.Fusen;
					if (isMatch(cl, selInfo, chobo)) {
						lines.add(CEjbMstTable.copy(cl));
					}
				}
			}
		}
		lines.sort((a, b) -> {
			CChoboLine x = (CChoboLine) a;
			CChoboLine y = (CChoboLine) b;
			int c = x.DenDate.compareTo(y.DenDate);
			return (c != 0) ? c : Long.compare(x.DenNo, y.DenNo);
		});
		batches.add(new CZandakaRec[]{zan});
		batches.add(lines.toArray(new CChoboLine[lines.size()]));
	}

	private static boolean isKamoku(CShiwake ji, CSelHojokamokuRec chobo, String bumonID)
	{
		if (chobo.KamokuID == null || !chobo.KamokuID.equals(ji.KamokuID)) return false;
		if (chobo.HojokamokuID != null && chobo.HojokamokuID.trim().length() > 0
			&& !chobo.HojokamokuID.equals(ji.HojokamokuID)) return false;
		if (bumonID != null && !bumonID.equals(ji.BumonID)) return false;
		return true;
	}

	/**
	 * 条件に合うか：日付（1,15）・伝票番号（2）の範囲は開始以上・終了未満、
	 * その他の要素は自身の isMatch で判定（そのレコードを扱わない要素は加えない）。
	 * 帳簿の科目・部門そのものを表す要素（chobo指定時）は除く。
	 */
	static boolean isMatch(CTargetRec rec, CSelInfo selInfo, CSelHojokamokuRec chobo)
	{
		if (selInfo == null) return true;
		Vector elems = selInfo.SelElements;
		for (int i = 0; i < elems.size(); i++) {
			CSelElement elem = (CSelElement) elems.get(i);
			if (chobo != null && (elem.SelType == (CSelElement.SEL_CHOBO | CSelElement.SEL_KAMOKU)
				|| elem.SelType == (CSelElement.SEL_CHOBO | CSelElement.SEL_BUMON))) {
				continue;
			}
			if (elem instanceof CSelRange && (elem.SelType == CSelElement.SEL_DATE
				|| elem.SelType == CSelElement.SEL_NORMALDATE || elem.SelType == CSelElement.SEL_DENNO)) {
				Comparable v = (elem.SelType == CSelElement.SEL_DENNO) ? (Comparable) new Long(rec.DenNo) : rec.DenDate;
				CSelRange r = (CSelRange) elem;
				if (r.StObj != null && v.compareTo(r.StObj) < 0) return false;
				if (r.EnObj != null && v.compareTo(r.EnObj) >= 0) return false;
				continue;
			}
			if (!CEjbMstTable.isMatch(rec, elem)) return false;
		}
		return true;
	}

	public int requestCount(CTbHandle handle) throws CAcException
	{
		Vector batches = (Vector) Requests.get(new Integer((int) handle.dbTblIdx));
		int cnt = 0;
		for (int i = 0; batches != null && i < batches.size(); i++) {
			Object[] b = (Object[]) batches.get(i);
			if (b instanceof CZandakaRec[]) continue;
			cnt += b.length;
		}
		return cnt;
	}

	public CTargetRec[] readRecs(CTbHandle handle) throws CAcException
	{
		Vector batches = (Vector) Requests.get(new Integer((int) handle.dbTblIdx));
		if (batches == null || batches.isEmpty()) return null;
		return (CTargetRec[]) batches.remove(0);
	}

	public void closeRec(CTbHandle handle) throws CAcException
	{
		Requests.remove(new Integer((int) handle.dbTblIdx));
	}

	public CTargetRec readRec(int kind, CDenpyoKey key, boolean forEdit) throws CAcException
	{
		synchronized (CEjbTrgTable.class) {
			CTargetRec rec = (CTargetRec) Denpyos.get(new Long(key.DenpyoCD));
			if (rec == null) return null;
			if (forEdit) lock(rec.DenpyoCD);
			return (CTargetRec) CEjbMstTable.copy(rec);
		}
	}

	//----------------------------------------------------------------
	// ロック
	//----------------------------------------------------------------
	private void lock(long denpyoCD) throws CAcException
	{
		Object owner = Locks.get(new Long(denpyoCD));
		if (owner != null && owner != this) {
			throw new CAcException(CMessages.ERR_ANTHERUSED, String.valueOf(denpyoCD), "AcNS.CEjbTrgTable");
		}
		Locks.put(new Long(denpyoCD), this);
	}

	public void clearLock(CDenpyoKey key) throws CAcException
	{
		synchronized (CEjbTrgTable.class) {
			if (Locks.get(new Long(key.DenpyoCD)) == this) Locks.remove(new Long(key.DenpyoCD));
		}
	}

	public void clearLocks() throws CAcException
	{
		clearLocks0();
	}

	private void clearLocks0()
	{
		synchronized (CEjbTrgTable.class) {
			Locks.values().removeIf(o -> o == this);
		}
	}

	//----------------------------------------------------------------
	// 書込み
	//----------------------------------------------------------------
	/**
	 * 伝票を１件反映する。新規（DenpyoCD未設定）は伝票コード・伝票番号を採番、
	 * 更新は履歴番号を進め、削除（DELETE／DelFlg=1）は取り除く。
	 */
	public CDenpyoKey writeRec(CTargetRec rec) throws CAcException
	{
		synchronized (CEjbTrgTable.class) {
			CTargetRec r = (CTargetRec) CEjbMstTable.copy(rec);
			if (r.DenpyoCD >= 0 && Locks.get(new Long(r.DenpyoCD)) != null && Locks.get(new Long(r.DenpyoCD)) != this) {
				throw new CAcException(CMessages.ERR_ANTHERUSED, String.valueOf(r.DenpyoCD), "AcNS.CEjbTrgTable");
			}
			if (r.Status == CAcRec.DELETE || r.DelFlg == 1) {
				Denpyos.remove(new Long(r.DenpyoCD));
				Locks.remove(new Long(r.DenpyoCD));
				return new CDenpyoKey(r.DenDate, r.DenNo, r.DenpyoCD, r.RirekiNo);
			}
			if (r.DenpyoCD < 0) {
				r.DenpyoCD = ++LastDenpyoCD;
				r.RirekiNo = 1;
			} else {
				CTargetRec old = (CTargetRec) Denpyos.get(new Long(r.DenpyoCD));
				r.RirekiNo = (old == null ? 0 : old.RirekiNo) + 1;
			}
			if (r.DenNo <= 0) {
				r.DenNo = ++LastDenNo;
			} else if (r.DenNo > LastDenNo) {
				LastDenNo = r.DenNo;
			}
			Date now = new Date();
			r.InpUserID = (LoginInfo == null) ? r.InpUserID : LoginInfo.OperatorID;
			r.InpDate = new SimpleDateFormat("yyyyMMdd").format(now);
			r.InpTime = new SimpleDateFormat("HHmmss").format(now);
			r.Status = CAcRec.OLD;
			r.DelFlg = 0;
			Denpyos.put(new Long(r.DenpyoCD), r);
			Locks.remove(new Long(r.DenpyoCD));
			return new CDenpyoKey(r.DenDate, r.DenNo, r.DenpyoCD, r.RirekiNo);
		}
	}

	public CDenpyoKey writeRec(CTargetRec rec, COrgDenMst origin) throws CAcException
	{
		CDenpyoKey key = writeRec(rec);
		if (origin != null) {
			origin.DenpyoCD = key.DenpyoCD;
			origin.DenDate = key.DenDate;
			origin.DenNo = key.DenNo;
			addOrigin(origin);
		}
		return key;
	}

	public CDenpyoKey[] writeRecs(int kind, CTargetRec[] recs, boolean doVisitFlag) throws CAcException
	{
		return writeDenpyoRecs(recs);
	}

	public CDenpyoKey[] writeDenpyoRecs(CTargetRec[] recs) throws CAcException
	{
		CDenpyoKey[] keys = new CDenpyoKey[recs == null ? 0 : recs.length];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = writeRec(recs[i]);
		}
		return keys;
	}

	public CDenpyoKey[] writeGetujiRecs(CTargetRec[] recs, int kbn) throws CAcException
	{
		return writeDenpyoRecs(recs);
	}

	/** 変換伝票の書込み。変換履歴を残し、書き込んだ件数を返す。 */
	public String writeCnvDenpyoRecs(CTargetRec[] recs, int choboSub) throws CAcException
	{
		CDenpyoKey[] keys = writeDenpyoRecs(recs);
		Date now = new Date();
		CCnvRirekiRec rireki = new CCnvRirekiRec();
		rireki.CnvDate = new SimpleDateFormat("yyyyMMdd").format(now);
		rireki.CnvTime = new SimpleDateFormat("HHmmss").format(now);
		rireki.ShiwakeSu = keys.length;
		rireki.TantoID = (LoginInfo == null) ? null : LoginInfo.OperatorID;
		CnvRireki.add(new Object[]{new Integer(choboSub), rireki});
		return String.valueOf(keys.length);
	}

	public Vector readCnvRireki(CDateRange range, int choboSub) throws CAcException
	{
		Vector v = new Vector();
		for (int i = 0; i < CnvRireki.size(); i++) {
			Object[] r = (Object[]) CnvRireki.get(i);
			if (((Integer) r[0]).intValue() == choboSub) v.add(r[1]);
		}
		return v;
	}

	//----------------------------------------------------------------
	// マスタへの追加
	//----------------------------------------------------------------
	public String addTekiyo(CTekiyoMst rec) throws CAcException
	{
		return CEjbMstTable.store(CAcDataConstant.TEKIYO, null, rec);
	}

	public String addHojokamoku(String kamokuID, CHojokamokuMst rec) throws CAcException
	{
		return CEjbMstTable.store(CAcDataConstant.HOJOKAMOKU, kamokuID, rec);
	}

	public String addBzTorihikisaki(CBzTorihikisakiMst rec) throws CAcException
	{
		return CEjbMstTable.store(CAcDataConstant.BZTORIHIKISAKI, null, rec);
	}

	public String addOrigin(COrgDenMst rec) throws CAcException
	{
		return CEjbMstTable.store(CAcDataConstant.ORGDEN, null, rec);
	}

	public COrgDenMst[] getOrigins(CDateRec bookDate) throws CAcException
	{
		CAcRec[] recs = CEjbMstTable.records(CAcDataConstant.ORGDEN, null, null);
		ArrayList list = new ArrayList();
		for (int i = 0; i < recs.length; i++) {
			COrgDenMst o = (COrgDenMst) recs[i];
			if (bookDate == null || o.DenDate == null || o.DenDate.equals(bookDate)) list.add(o);
		}
		return (COrgDenMst[]) list.toArray(new COrgDenMst[list.size()]);
	}

	//----------------------------------------------------------------
	// 付箋
	//----------------------------------------------------------------
	public long writeFusen(CFusenRec rec) throws CAcException
	{
		synchronized (CEjbTrgTable.class) {
			if (rec.FusenID < 0) rec.FusenID = ++LastFusenID;
			Fusens.put(new Long(rec.FusenID), CEjbMstTable.copy(rec));
			return rec.FusenID;
		}
	}

	public void deleteFusen(CFusenRec rec) throws CAcException
	{
		synchronized (CEjbTrgTable.class) {
			Fusens.remove(new Long(rec.FusenID));
		}
	}
}
