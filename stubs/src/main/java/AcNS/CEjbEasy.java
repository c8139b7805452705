package AcNS;

import AcData.CDenpyoKey;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CEasyRec;
import AcData.CEasyTrgArray;
import AcData.CFusenRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CTargetRec;
import AcData.IEjbEasy;
import AcData.MstRec.CTekiyoMst;
import AcData.MstRec.CTorihikiBunruiMst;
import AcData.MstRec.CTorihikisakiMst;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CLoginInfo;

import AcData.CAcDataConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in for the server class AcNS.CEjbEasy (simple in/out entries), reached by
 * QualeRo/CEjbEasyClient and extended by AcData/CEjbEasyDirect. An entry (CEasyRec) is kept in
 * memory by its DenpyoCD and stands as the journal entry it makes, written through
 * AcNS.CEjbTrgTable (so that slip entry, ledgers and the trial balance see it): the 品目 lines
 * (and the fee) on the debit side and the 金種 lines on the credit side for a 取引分類 of
 * 購入/支払 (ShoriType 0), the 金種 lines and the fee on the debit side and the 品目 lines on the
 * credit side for 売上/入金 (the 取引分類 looked up in its master tables, which the master screen
 * keeps one per ShoriType as basic ID), the two sides paired line by line. An entry whose journal entry is
 * gone is gone too. A read answers the entries that AcData/CEasyTrgArray matches and orders.
 */
public class CEjbEasy implements IEjbEasy
{
	private final CEjbTrgTable TrgTable = new CEjbTrgTable();
	/** 簡易入力の取引（DenpyoCD → レコード） */
	private static final LinkedHashMap Easys = new LinkedHashMap();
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

	/** 簡易入力の取引の条件（CEasyTrgArray の isMatch・sortVect）で選ぶ */
	private static class CEasySelector extends CEasyTrgArray
	{
		Vector select(Object[] recs, CSelInfo selInfo)
		{
			Vector vec = new Vector();
			for (int i = 0; i < recs.length; i++) {
				if (selInfo == null || isMatch(recs[i], selInfo)) vec.add(recs[i]);
			}
			return (selInfo == null) ? vec : sortVect(vec, selInfo);
		}
	}

	/** 条件に合う簡易入力レコード（写し）を、CEasyRec の配列１つのバッチで返す */
	public Vector requestAllRec(int kind, CSelInfo selInfo, boolean forEdit) throws CAcException
	{
		ArrayList all = new ArrayList();
		synchronized (CEjbTrgTable.class) {
			for (Iterator it = Easys.values().iterator(); it.hasNext();) {
				CEasyRec rec = (CEasyRec) it.next();
				if (!CEjbTrgTable.Denpyos.containsKey(new Long(rec.DenpyoCD))) {
					it.remove();
					continue;
				}
				all.add(CEjbMstTable.copy(rec));
			}
		}
		Vector list = new CEasySelector().select(all.toArray(), selInfo);
		Vector batches = new Vector();
		batches.add(list.toArray(new CEasyRec[list.size()]));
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
		CDenpyoKey[] keys = new CDenpyoKey[recs == null ? 0 : recs.length];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = writeRec(recs[i]);
		}
		return keys;
	}

	/**
	 * 取引を１件反映する：その仕訳の伝票を書き（新規・変更・削除）、取引を伝票コードで保持する
	 */
	public CDenpyoKey writeRec(CTargetRec rec) throws CAcException
	{
		if (!(rec instanceof CEasyRec)) return TrgTable.writeRec(rec);
		synchronized (CEjbTrgTable.class) {
			CEasyRec easy = (CEasyRec) CEjbMstTable.copy(rec);
			CDenpyoKey key = TrgTable.writeRec(toDenpyo(easy));
			if (easy.Status == CAcRec.DELETE || easy.DelFlg == 1) {
				Easys.remove(new Long(easy.DenpyoCD));
				return key;
			}
			easy.DenpyoCD = key.DenpyoCD;
			easy.DenNo = key.DenNo;
			easy.RirekiNo = key.RirekiNo;
			easy.Status = CAcRec.OLD;
			Easys.put(new Long(easy.DenpyoCD), easy);
			return key;
		}
	}

	/**
	 * 取引の仕訳の伝票：借方と貸方の並びを行ごとに組にする
	 */
	private static CDenpyoRec toDenpyo(CEasyRec easy)
	{
		Object bunrui = torihikiBunrui(easy.TorihikiBunruiID);
		boolean kounyu = !(bunrui instanceof CTorihikiBunruiMst) || ((CTorihikiBunruiMst) bunrui).ShoriType == 0;
		Vector kari = new Vector(kounyu ? easy.Hinmoku : easy.Kinshu);
		Vector kashi = new Vector(kounyu ? easy.Kinshu : easy.Hinmoku);
		if (easy.Tesuryo != null && easy.Tesuryo.KamokuID != null && easy.Tesuryo.Kingaku != 0) kari.add(easy.Tesuryo);
		CDenpyoRec den = new CDenpyoRec(easy.DenDate);
		den.DenpyoCD = easy.DenpyoCD;
		den.DenDate = easy.DenDate;
		den.DenNo = easy.DenNo;
		den.Status = (easy.Status == CAcRec.DELETE) ? CAcRec.DELETE : (easy.DenpyoCD < 0 ? CAcRec.NEW : CAcRec.UPDATE);
		den.DelFlg = easy.DelFlg;
		den.Meisai.clear();
		for (int i = 0; i < Math.max(kari.size(), kashi.size()); i++) {
			CDenpyoLine line = new CDenpyoLine();
			line.Karikata = (i < kari.size()) ? (CShiwake) kari.get(i) : new CShiwake();
			line.Kashikata = (i < kashi.size()) ? (CShiwake) kashi.get(i) : new CShiwake();
			den.Meisai.add(line);
		}
		return den;
	}

	/**
	 * 取引分類マスタの行：取引分類マスタ登録は処理種別を基本IDにして書く（表は処理種別ごと）
	 */
	private static Object torihikiBunrui(String id)
	{
		if (id == null) return null;
		synchronized (CEjbMstTable.class) {
			String head = CAcDataConstant.TORIHIKIBUNRUI + ":";
			for (Iterator it = CEjbMstTable.Tables.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				if (((String) e.getKey()).startsWith(head) && ((Map) e.getValue()).containsKey(id)) {
					return ((Map) e.getValue()).get(id);
				}
			}
		}
		return null;
	}

	public CTargetRec readRec(int kind, CDenpyoKey key, boolean forEdit) throws CAcException
	{
		synchronized (CEjbTrgTable.class) {
			CEasyRec rec = (CEasyRec) Easys.get(new Long(key.DenpyoCD));
			if (rec == null) return TrgTable.readRec(kind, key, forEdit);
			return (CTargetRec) CEjbMstTable.copy(rec);
		}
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
