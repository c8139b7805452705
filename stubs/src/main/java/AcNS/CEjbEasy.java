package AcNS;

import AcData.CDenpyoKey;
import AcData.CFusenRec;
import AcData.CSelInfo;
import AcData.CTargetRec;
import AcData.IEjbEasy;
import AcData.MstRec.CTekiyoMst;
import AcData.MstRec.CTorihikisakiMst;

import CmData.CAcException;
import CmData.CLoginInfo;

import AcData.CAcDataConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in for the server class AcNS.CEjbEasy (simple in/out entries), reached by
 * QualeRo/CEjbEasyClient and extended by AcData/CEjbEasyDirect. The entries (records of Type EASY)
 * are kept with the other transaction records of AcNS.CEjbTrgTable.
 */
public class CEjbEasy implements IEjbEasy
{
	private final CEjbTrgTable TrgTable = new CEjbTrgTable();
	/** 要求中の結果（ハンドル → 残りのバッチ） */
	private final Map Requests = new HashMap();
	private int LastHandle = 0;

	public void ejbInit()
	{
	}

	public void ejbTerm(Object ctx)
	{
		TrgTable.ejbTerm(ctx);
	}

	public void connect(CLoginInfo info) throws CAcException
	{
		TrgTable.connect(info);
	}

	public void disconnect() throws CAcException
	{
	}

	public void hello() throws CAcException
	{
	}

	public int requestRec(int kind, CSelInfo selInfo, boolean forEdit) throws CAcException
	{
		int h = ++LastHandle;
		Requests.put(new Integer(h), requestAllRec(kind, selInfo, forEdit));
		return h;
	}

	/** 条件に合う簡易入力レコードを、レコードの型の配列１つのバッチで返す */
	public Vector requestAllRec(int kind, CSelInfo selInfo, boolean forEdit) throws CAcException
	{
		Object[] all = CEjbTrgTable.select(CTargetRec.class, selInfo);
		ArrayList list = new ArrayList();
		for (int i = 0; i < all.length; i++) {
			if (((CTargetRec) all[i]).Type == CTargetRec.EASY) list.add(all[i]);
		}
		Class type = list.isEmpty() ? CTargetRec.class : list.get(0).getClass();
		Vector batches = new Vector();
		batches.add(list.toArray((Object[]) java.lang.reflect.Array.newInstance(type, list.size())));
		return batches;
	}

	public CTargetRec[] readRecs(int handle) throws CAcException
	{
		Vector batches = (Vector) Requests.get(new Integer(handle));
		if (batches == null || batches.isEmpty()) return null;
		return (CTargetRec[]) batches.remove(0);
	}

	/** 次の１件 */
	public CTargetRec readRec(int handle) throws CAcException
	{
		Vector batches = (Vector) Requests.get(new Integer(handle));
		while (batches != null && !batches.isEmpty()) {
			Object[] b = (Object[]) batches.get(0);
			if (b.length > 0) {
				batches.set(0, java.util.Arrays.copyOfRange(b, 1, b.length));
				return (CTargetRec) b[0];
			}
			batches.remove(0);
		}
		return null;
	}

	public void closeRec(int handle) throws CAcException
	{
		Requests.remove(new Integer(handle));
	}

	public CDenpyoKey[] writeRecs(int kind, CTargetRec[] recs) throws CAcException
	{
		return TrgTable.writeDenpyoRecs(recs);
	}

	public CDenpyoKey writeRec(CTargetRec rec) throws CAcException
	{
		return TrgTable.writeRec(rec);
	}

	public CTargetRec readRec(int kind, CDenpyoKey key, boolean forEdit) throws CAcException
	{
		return TrgTable.readRec(kind, key, forEdit);
	}

	public void clearLock(long denpyoCD) throws CAcException
	{
		TrgTable.clearLock(new CDenpyoKey(denpyoCD));
	}

	public void clearLocks() throws CAcException
	{
		TrgTable.clearLocks();
	}

	public String addTorihikisaki(CTorihikisakiMst rec, int tornoShurui) throws CAcException
	{
		return CEjbMstTable.store(CAcDataConstant.TORIHIKISAKI, null, rec);
	}

	public String addTekiyo(CTekiyoMst rec) throws CAcException
	{
		return TrgTable.addTekiyo(rec);
	}

	public long writeFusen(CFusenRec rec) throws CAcException
	{
		return TrgTable.writeFusen(rec);
	}

	public void deleteFusen(CFusenRec rec) throws CAcException
	{
		TrgTable.deleteFusen(rec);
	}
}
