package AcNS;

import AcData.CRefInfo;
import AcData.CTbHandle;
import AcData.IEjbRefTable;
import AcData.MstRec.CMstRec;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CLoginInfo;
import CmData.CRefRec;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the server class AcNS.CEjbRefTable (reference tables), reached by
 * QualeRo/CEjbRefTableClient and extended by AcData/CEjbRefTableDirect. A reference table is the
 * master table of the same table id and basic ID (AcNS.CEjbMstTable), each master record turned
 * into its reference record by its own createRefRec.
 */
public class CEjbRefTable implements IEjbRefTable
{
	/** 要求中の結果（ハンドル → レコード） */
	private final Map Requests = new HashMap();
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

	/** 各表の最終更新時刻 */
	public CRefInfo[] readRefInfos() throws CAcException
	{
		synchronized (CEjbMstTable.class) {
			ArrayList list = new ArrayList();
			for (Iterator it = CEjbMstTable.UpdateTimes.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				String k = (String) e.getKey();
				CRefInfo info = new CRefInfo();
				info.MstType = Integer.parseInt(k.substring(0, k.indexOf(':')));
				String id = k.substring(k.indexOf(':') + 1);
				info.BasicID = (id.length() == 0) ? null : id;
				info.NowTime = (Timestamp) e.getValue();
				list.add(info);
			}
			return (CRefInfo[]) list.toArray(new CRefInfo[list.size()]);
		}
	}

	public CTbHandle requestRec(int mstType, Object id, Timestamp timestamp) throws CAcException
	{
		int h = ++LastHandle;
		Requests.put(new Integer(h), requestAllRec(mstType, id, timestamp));
		return new CTbHandle(h);
	}

	/** 参照表の全レコード */
	public CRefRec[] requestAllRec(int mstType, Object id, Timestamp timestamp) throws CAcException
	{
		CAcRec[] recs = CEjbMstTable.records(mstType, (id == null) ? null : id.toString(), null);
		ArrayList list = new ArrayList();
		for (int i = 0; i < recs.length; i++) {
			if (recs[i] instanceof CMstRec) {
				CRefRec ref = ((CMstRec) recs[i]).createRefRec();
				if (ref != null) list.add(ref);
			}
		}
		return (CRefRec[]) list.toArray(new CRefRec[list.size()]);
	}

	public CRefRec[] readRecs(CTbHandle handle) throws CAcException
	{
		return (CRefRec[]) Requests.get(new Integer((int) handle.dbTblIdx));
	}

	public void closeRec(CTbHandle handle) throws CAcException
	{
		Requests.remove(new Integer((int) handle.dbTblIdx));
	}
}
