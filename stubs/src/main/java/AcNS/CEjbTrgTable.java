/*
 * Keeps journal entries in memory and serves them through handles: requestRec builds every result
 * batch at once and files it under a new per-instance handle, each readRecs call then removes and
 * returns the next batch (for a ledger, the balance batch first, then the lines) until it returns
 * null, and closeRec drops whatever remains. The slips, last slip and sticky-note numbers, slip
 * numbers per series, locks and conversion history are static, so every instance shares them, and
 * they are guarded by the CEjbTrgTable.class monitor, which the static synchronized methods also
 * take. A read for editing locks each slip to the caller's login. A write by another owner then
 * throws ERR_ANTHERUSED, and a successful write or delete drops the lock. ejbTerm and clearLocks
 * drop only the caller's own locks. Tekiyo, sub-account, partner and origin records go to
 * CEjbMstTable.store.
 */
package AcNS;

import AcData.CAcDataConstant;
import AcData.CBzTorihikisakiRec;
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
import AcData.CKamokuzandakaArray.CKamokuzandakaRec;
import AcData.CTorihikisakizandakaArray.CTorihikizandakaRec;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CKamokuMst;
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
 * A new slip is numbered (DenNo) as its date's period says (年度別会計マスタ登録 伝票番号形式,
 * CAcNendo.DenNoByMonth): on one running number (年度単位), or from 1 in each month of the period
 * (月単位), where a slip moved to another month takes that month's next number.
 * A request answers the stored records that match the CSelInfo, newest first (the client stacks
 * them on top): its date and number ranges, and every selection element through its own isMatch
 * (an element without one, such as the partner CSelBzTorihikisaki, lets every record through);
 * a slip matches when also one of its lines, taken as a ledger line (CChoboLine, each journal side
 * once), matches (the CSelChobo* elements of slip search judge ledger lines).
 * A ledger request (any kind but 10, slips; the ledger's account is CSelInfo.getChoboKamokuID, or
 * the plain account element where there is none) answers the
 * carried-over balance (the account's opening balance of the period, AcNS.CEjbMstTable
 * KAMOKUZANDAKA, and the entries before the range), then one CChoboLine per journal side of that
 * account with the balance before it (Zenzan), kept (OLD) when read for editing, else read-only;
 * with a partner chosen (CSelBzTorihikisaki other than the "all" ID) only the journal sides that
 * carry that partner (CShiwake.BzTorihikiID), and that partner's opening balances (TORIHIKIZANDAKA)
 * in place of the account's;
 * a line of a multi-line entry whose counter is the rest of the entry is read-only with the 諸口
 * system account as counter; slips read for display are answered read-only too.
 * Ledger lines written back (writeRecs) become lines
 * of journal entries.
 */
public class CEjbTrgTable implements IEjbTrgTable
{
	/** 伝票（DenpyoCD → レコード） */
	static final LinkedHashMap Denpyos = new LinkedHashMap();
	private static long LastDenpyoCD = 0;
	/** 最後の伝票番号（年度単位の期は一つの通し番号 ""、月単位の期は "期No/期中の月" ごと） */
	private static final Map LastDenNos = new HashMap();
	/** 付箋ID（付箋は伝票の行に置く） */
	private static long LastFusenID = 0;
	/** ロック（DenpyoCD → 所有するログイン（owner）。ログインの終わりに解く、AcNS.CEjbLogin） */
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

	/** 帳簿情報：帳簿種別の帳簿名と借方・貸方の列名 */
	public CChoboInfo readChoboInfo(int appNo) throws CAcException
	{
		String[] names = CChoboInfo.getChoboName(appNo);
		CChoboInfo info = new CChoboInfo();
		info.Title = names[0];
		info.InName = names[1];
		info.OutName = names[2];
		return info;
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
	 * 条件に合うレコードをバッチ（型付き配列）の並びで返す。伝票は日付・番号の新しいものから。
	 */
	public Vector requestAllRec(int kind, CSelInfo selInfo, boolean forEdit) throws CAcException
	{
		Vector batches = new Vector();
		CSelHojokamokuRec chobo = (selInfo == null) ? null : getChoboKamoku(selInfo);
		if (chobo == null && selInfo != null && kind != 10) {
			// 帳簿の要素のない帳簿の要求（会計日記帳など）は、科目の要素の科目を帳簿の科目とする
			try {
				chobo = selInfo.getKamokuID();
			} catch (RuntimeException e) {
			}
		}
		synchronized (CEjbTrgTable.class) {
			if (chobo != null) {
				requestChobo(batches, kind, chobo, selInfo, forEdit);
				return batches;
			}
			Class type = (kind == 10) ? CDenpyoRec.class : CTargetRec.class;
			Object[] recs = select(type, selInfo);
			// 新しいものから返す（受け取る側が先頭へ積む）
			java.util.Collections.reverse(java.util.Arrays.asList(recs));
			for (int i = 0; i < recs.length; i++) {
				if (forEdit) lock(((CTargetRec) recs[i]).DenpyoCD);
				else ((CTargetRec) recs[i]).Status = CAcRec.READ_ONLY;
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

	/**
	 * 帳簿：前月残高（期首残高と期間前の仕訳）と、その科目の各仕訳側を帳簿行にしたもの。
	 * 行は新しいものから返し（受け取る側が先頭へ積む）、各行の前残（Zenzan）を持つ。
	 * 残高・前残は科目の貸借の側をプラスとする（帳簿種別100は借方・貸方で、それ以外は科目の側で
	 * isReversed を決める）。部門は帳簿の部門（なければ部門の要素）、それもなければ集計部門
	 * （合計残高試算表の元帳へ）の入力部門で、その部門の行と期首残高だけを読む。取引先の選択（torihiki）が
	 * あれば、その取引先を持つ仕訳側の行と、その取引先の期首残高（取引先期首残高）を科目の期首残高の代わりに読む。
	 * 複数行の仕訳で相手の側が空か金額の違う行は、相手が仕訳のほかの行（諸口）：相手科目を諸口の
	 * システム科目にし、帳簿からは書き換えられない行として読むだけにする。
	 */
	private void requestChobo(Vector batches, int kind, CSelHojokamokuRec chobo, CSelInfo selInfo, boolean forEdit)
	{
		CDateRange range = selInfo.getSelDateRange();
		String bumonID = null;
		try {
			bumonID = (getChoboKamoku(selInfo) != null) ? selInfo.getChoboBumonID() : selInfo.getBumonID();
		} catch (RuntimeException e) {
		}
		java.util.List bumons = (bumonID != null) ? java.util.Collections.singletonList(bumonID) : sumBumons(selInfo);
		CAcNendo nendo = CEjbLogin.makeNendoInfo().CurrentNendo;
		CAcRec kamoku = (CAcRec) CEjbMstTable.table(CAcDataConstant.KAMOKU, null).get(chobo.KamokuID);
		boolean karikata = !(kamoku instanceof CKamokuMst) || "0".equals(((CKamokuMst) kamoku).Taishaku);
		String hojoID = (chobo.HojokamokuID == null || chobo.HojokamokuID.trim().length() == 0) ? null : chobo.HojokamokuID;
		String[] tori = torihiki(selInfo);
		CAcRec toriZan = (tori == null) ? null : (CAcRec) torihikiZandaka(nendo.getKiNo(), hojoID, bumons, tori).get(chobo.KamokuID);
		long zandaka = (toriZan == null) ? 0 : ((CKamokuzandakaRec) toriZan).Zandaka * (karikata ? 1 : -1);
		for (Iterator it = (bumons == null ? java.util.Collections.singletonList(null) : bumons).iterator(); tori == null && it.hasNext();) {
			CAcRec kishuZan = (CAcRec) CEjbMstTable.table(CAcDataConstant.KAMOKUZANDAKA, String.valueOf(nendo.getKiNo()))
				.get(chobo.KamokuID + "/" + hojoID + "/" + it.next());
			zandaka += (kishuZan == null) ? 0 : ((CKamokuzandakaRec) kishuZan).Zandaka * (karikata ? 1 : -1);
		}
		ArrayList lines = new ArrayList();
		java.util.Map zougens = new java.util.IdentityHashMap();
		for (Iterator it = Denpyos.values().iterator(); it.hasNext();) {
			Object o = it.next();
			if (!(o instanceof CDenpyoRec) || ((CDenpyoRec) o).Meisai == null) continue;
			CDenpyoRec den = (CDenpyoRec) o;
			for (int i = 0; i < den.Meisai.size(); i++) {
				CDenpyoLine line = (CDenpyoLine) den.Meisai.get(i);
				for (int side = 0; side < 2; side++) {
					CShiwake ji = (side == 0) ? line.Karikata : line.Kashikata;
					CShiwake aite = (side == 0) ? line.Kashikata : line.Karikata;
					if (ji == null || !isKamoku(ji, chobo, bumons) || !isTorihiki(tori, ji.BzTorihikiID)) continue;
					boolean reversed = (kind == 100) ? (side == 1) : ((side == 0) != karikata);
					long z = zougen(ji, kind, reversed, karikata, nendo.AcZeikomi || !CEjbAcAction.isZeiGawa(line, side == 0));
					if (range != null && range.getStart() != null && den.DenDate.compareTo(range.getStart()) < 0) {
						zandaka += z;
						continue;
					}
					boolean shokuchi = den.Meisai.size() > 1 && (aite == null || aite.KamokuID == null
						|| aite.KamokuID.trim().length() == 0 || aite.Kingaku != ji.Kingaku);
					CChoboLine cl = new CChoboLine();
					cl.Status = (forEdit && !shokuchi) ? CAcRec.OLD : CAcRec.READ_ONLY;
					cl.DenpyoCD = den.DenpyoCD;
					cl.DenDate = den.DenDate;
					cl.DenNo = den.DenNo;
					cl.RirekiNo = den.RirekiNo;
					cl.InpUserID = den.InpUserID;
					cl.GyoNo = line.GyoNo;
					cl.isKessan = den.isKessan;
					cl.isReversed = reversed;
					cl.Ji = ji;
					cl.Aite = shokuchi ? shokuchiAite(ji) : (aite == null) ? new CShiwake() : aite;
					cl.Fusen = line.Fusen;
					if (isMatch(cl, selInfo, chobo)) {
						Object copy = CEjbMstTable.copy(cl);
						zougens.put(copy, Long.valueOf(z));
						lines.add(copy);
					}
				}
			}
		}
		lines.sort((a, b) -> {
			CChoboLine x = (CChoboLine) a;
			CChoboLine y = (CChoboLine) b;
			int c = x.DenDate.compareTo(y.DenDate);
			c = (c != 0) ? c : Long.compare(x.DenNo, y.DenNo);
			return (c != 0) ? c : Integer.compare(x.GyoNo, y.GyoNo);
		});
		CZandakaRec zan = new CZandakaRec();
		zan.addZandaka(zandaka);
		for (int i = 0; i < lines.size(); i++) {
			CChoboLine cl = (CChoboLine) lines.get(i);
			cl.Zenzan = zandaka;
			zandaka += ((Long) zougens.get(cl)).longValue();
		}
		java.util.Collections.reverse(lines);
		batches.add(new CZandakaRec[]{zan});
		batches.add(lines.toArray(new CChoboLine[lines.size()]));
	}

	/** 帳簿行の残高の増減（科目の貸借の側ならプラス。帳簿種別100の isReversed は貸方。税を持たない側は税込） */
	private static long zougen(CShiwake ji, int kind, boolean reversed, boolean karikata, boolean zeikomi)
	{
		long kin = ji.getZandaka(zeikomi);
		boolean shizen = (kind == 100) ? (reversed != karikata) : !reversed;
		return shizen ? kin : -kin;
	}

	private static boolean isKamoku(CShiwake ji, CSelHojokamokuRec chobo, java.util.List bumons)
	{
		if (chobo.KamokuID == null || !chobo.KamokuID.equals(ji.KamokuID)) return false;
		if (chobo.HojokamokuID != null && chobo.HojokamokuID.trim().length() > 0
			&& !chobo.HojokamokuID.equals(ji.HojokamokuID)) return false;
		if (bumons != null && !bumons.contains(ji.BumonID)) return false;
		return true;
	}

	/**
	 * 選択の取引先（CSelBzTorihikisaki：取引先ID StObj～EnObj、EnObj なしは StObj の取引先だけ）。
	 * 取引先の要素がないか「すべて」（CBzTorihikisakiRec.getSubeteID）なら null（取引先で絞らない）
	 */
	static String[] torihiki(CSelInfo selInfo)
	{
		CSelRange r = (selInfo == null || !(selInfo.getSelBzTorihikisaki() instanceof CSelRange)) ? null : (CSelRange) selInfo.getSelBzTorihikisaki();
		if (r == null || r.StObj == null || CBzTorihikisakiRec.isSubete(r.StObj.toString())) return null;
		return new String[]{r.StObj.toString(), ((r.EnObj == null) ? r.StObj : r.EnObj).toString()};
	}

	/** 取引先の選択（torihiki）に入る取引先IDか。選択がなければどれも */
	static boolean isTorihiki(String[] tori, String id)
	{
		return tori == null || (id != null && id.compareTo(tori[0]) >= 0 && id.compareTo(tori[1]) <= 0);
	}

	/**
	 * 選択の取引先の期首残高（取引先期首残高 TORIHIKIZANDAKA、AcNS.CEjbMstTable：科目・補助・部門・取引先ごと、
	 * 科目の貸借の側がプラス）の科目ごとの和（科目ID → 科目残高、借方プラス）。補助科目（hojoID）・部門
	 * （bumons）は指定があればその行だけ。
	 */
	static java.util.HashMap torihikiZandaka(int kiNo, String hojoID, java.util.List bumons, String[] tori)
	{
		java.util.HashMap zan = new java.util.HashMap();
		CAcRec[] recs = CEjbMstTable.records(CAcDataConstant.TORIHIKIZANDAKA, String.valueOf(kiNo), null);
		for (int i = 0; i < recs.length; i++) {
			CTorihikizandakaRec r = (CTorihikizandakaRec) recs[i];
			if (!isTorihiki(tori, r.TorihikiID) || (hojoID != null && !hojoID.equals(r.HojoID)) || (bumons != null && !bumons.contains(r.BumonID))) continue;
			Object kamoku = CEjbMstTable.table(CAcDataConstant.KAMOKU, null).get(r.KamokuID);
			boolean karikata = !(kamoku instanceof CKamokuMst) || "0".equals(((CKamokuMst) kamoku).Taishaku);
			if (!zan.containsKey(r.KamokuID)) zan.put(r.KamokuID, new CKamokuzandakaRec(r.KamokuID, null, null, 0, true));
			((CKamokuzandakaRec) zan.get(r.KamokuID)).Zandaka += karikata ? r.Zandaka : -r.Zandaka;
		}
		return zan;
	}

	/** 選択の集計部門（CSelSumBumon：集計部門、続いてその入力部門）の入力部門。集計部門の選択がなければ null */
	private static java.util.List sumBumons(CSelInfo selInfo)
	{
		Object e = selInfo.getSelSumBumon();
		if (!(e instanceof AcData.SelElement.CSelSumBumon)) return null;
		String[] ids = ((AcData.SelElement.CSelSumBumon) e).getInpBumonIDs();
		return java.util.Arrays.asList((ids == null) ? new String[0] : ids);
	}

	/** 相手が仕訳の複数の行のときの相手：諸口のシステム科目（接続で渡す CAppInfo.ShokuchiKamokuID）に、その行の金額 */
	private static CShiwake shokuchiAite(CShiwake ji)
	{
		CShiwake s = new CShiwake();
		s.KamokuID = AcData.CAcDataVersionInfo.getShokuchiCDForIns();
		s.Kingaku = s.ZeinukiKingaku = ji.Kingaku;
		s.TekiyoText = ji.TekiyoText;
		return s;
	}

	/**
	 * 条件に合うか：日付（1,15）・伝票番号（2）の範囲は開始以上・終了未満、
	 * その他の要素は自身の isMatch で判定（そのレコードを扱わない要素は加えない）。
	 * 帳簿の科目・部門そのものを表す要素（chobo指定時）は除く。伝票は、その行のどれかが帳簿行として
	 * 合うときに合う。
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
		return chobo != null || !(rec instanceof CDenpyoRec) || hasMatchingLine((CDenpyoRec) rec, selInfo);
	}

	/**
	 * 伝票の行の条件（CSelChobo* の要素は帳簿行を扱う）：帳簿の要求と同じく各行の仕訳側を帳簿行にし、
	 * そのどれかが条件に合えば伝票が合う。
	 */
	private static boolean hasMatchingLine(CDenpyoRec den, CSelInfo selInfo)
	{
		for (int i = 0; den.Meisai != null && i < den.Meisai.size(); i++) {
			CDenpyoLine line = (CDenpyoLine) den.Meisai.get(i);
			for (int side = 0; line != null && side < 2; side++) {
				CShiwake ji = (side == 0) ? line.Karikata : line.Kashikata;
				CShiwake aite = (side == 0) ? line.Kashikata : line.Karikata;
				if (ji == null) continue;
				CChoboLine cl = new CChoboLine();
				cl.DenpyoCD = den.DenpyoCD;
				cl.DenDate = den.DenDate;
				cl.DenNo = den.DenNo;
				cl.InpUserID = den.InpUserID;
				cl.GyoNo = line.GyoNo;
				cl.isKessan = den.isKessan;
				cl.isReversed = (side == 1);
				cl.Ji = ji;
				cl.Aite = (aite == null) ? new CShiwake() : aite;
				cl.Fusen = line.Fusen;
				if (isMatch(cl, selInfo, null)) return true;
			}
		}
		return false;
	}

	/** 期に伝票があるか（年度別会計マスタの使用中） */
	static synchronized boolean hasDenpyo(CAcNendo nendo)
	{
		for (Iterator it = Denpyos.values().iterator(); it.hasNext();) {
			Object r = it.next();
			if (r instanceof CTargetRec && nendo.Period != null && nendo.inNendo(((CTargetRec) r).DenDate)) return true;
		}
		return false;
	}

	/**
	 * 仕訳で使われているマスタのID（科目・補助科目（kamokuIDの）・部門・摘要）。それ以外の種別は null。
	 */
	static synchronized java.util.Set usedIDs(int mstType, String kamokuID)
	{
		if (mstType != CAcDataConstant.KAMOKU && mstType != CAcDataConstant.HOJOKAMOKU
			&& mstType != CAcDataConstant.BUMON && mstType != CAcDataConstant.TEKIYO) {
			return null;
		}
		java.util.HashSet used = new java.util.HashSet();
		for (Iterator it = Denpyos.values().iterator(); it.hasNext();) {
			Object o = it.next();
			if (!(o instanceof CDenpyoRec) || ((CDenpyoRec) o).Meisai == null) continue;
			Vector meisai = ((CDenpyoRec) o).Meisai;
			for (int i = 0; i < meisai.size(); i++) {
				CDenpyoLine line = (CDenpyoLine) meisai.get(i);
				for (int side = 0; line != null && side < 2; side++) {
					CShiwake s = (side == 0) ? line.Karikata : line.Kashikata;
					if (s == null) continue;
					if (mstType == CAcDataConstant.KAMOKU) used.add(s.KamokuID);
					else if (mstType == CAcDataConstant.BUMON) used.add(s.BumonID);
					else if (mstType == CAcDataConstant.TEKIYO) used.add(s.TekiyoID);
					else if (kamokuID != null && kamokuID.equals(s.KamokuID)) used.add(s.HojokamokuID);
				}
			}
		}
		return used;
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
			CTargetRec ret = (CTargetRec) CEjbMstTable.copy(rec);
			if (!forEdit) ret.Status = CAcRec.READ_ONLY;
			return ret;
		}
	}

	//----------------------------------------------------------------
	// ロック
	//----------------------------------------------------------------
	/**
	 * ロックの所有者：接続したログイン（LoginLogSeqID。同じログインの画面・ジョブは互いに拒否しない）、
	 * 未接続ならこのインスタンス
	 */
	private Object owner()
	{
		return (LoginInfo == null) ? (Object) this : new Long(LoginInfo.LoginLogSeqID);
	}

	private void lock(long denpyoCD) throws CAcException
	{
		Object owner = Locks.get(new Long(denpyoCD));
		if (owner != null && !owner.equals(owner())) {
			throw new CAcException(CMessages.ERR_ANTHERUSED, String.valueOf(denpyoCD), "AcNS.CEjbTrgTable");
		}
		Locks.put(new Long(denpyoCD), owner());
	}

	public void clearLock(CDenpyoKey key) throws CAcException
	{
		synchronized (CEjbTrgTable.class) {
			if (owner().equals(Locks.get(new Long(key.DenpyoCD)))) Locks.remove(new Long(key.DenpyoCD));
		}
	}

	/** すべてのロックを解く（新しいログイン、AcNS.CEjbLogin） */
	static void clearAllLocks()
	{
		synchronized (CEjbTrgTable.class) {
			Locks.clear();
		}
	}

	public void clearLocks() throws CAcException
	{
		clearLocks0();
	}

	private void clearLocks0()
	{
		synchronized (CEjbTrgTable.class) {
			Locks.values().removeIf(o -> o.equals(owner()));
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
			if (r instanceof CDenpyoRec && r.getClass() != CDenpyoRec.class) {
				// 画面の伝票（単式の CDenpyoRecTanshiki など）は伝票そのものとして保存する
				CDenpyoRec den = new CDenpyoRec();
				den.setAll((CDenpyoRec) r);
				den.setChoboSubCD(((CDenpyoRec) r).getChoboSubCD());
				r = den;
			}
			if (r.DenpyoCD >= 0 && Locks.get(new Long(r.DenpyoCD)) != null && !Locks.get(new Long(r.DenpyoCD)).equals(owner())) {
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
				// 月単位：ほかの月へ移した伝票は、その月の番号を新たに受け取る
				if (old != null && !denNoKey(old.DenDate).equals(denNoKey(r.DenDate))) r.DenNo = 0;
			}
			String denNoKey = denNoKey(r.DenDate);
			long lastDenNo = LastDenNos.containsKey(denNoKey) ? ((Long) LastDenNos.get(denNoKey)).longValue() : 0;
			if (r.DenNo <= 0) {
				r.DenNo = lastDenNo + 1;
			}
			if (r.DenNo > lastDenNo) {
				LastDenNos.put(denNoKey, new Long(r.DenNo));
			}
			if (r instanceof CDenpyoRec && ((CDenpyoRec) r).Meisai != null) {
				// 行番号のない行に番号を付ける（0から、クライアントの afterReceive と同じ）
				java.util.Vector meisai = ((CDenpyoRec) r).Meisai;
				short gyoNo = -1;
				for (int i = 0; i < meisai.size(); i++) {
					if (meisai.get(i) != null) gyoNo = (short) Math.max(gyoNo, ((CDenpyoLine) meisai.get(i)).GyoNo);
				}
				for (int i = 0; i < meisai.size(); i++) {
					if (meisai.get(i) != null && ((CDenpyoLine) meisai.get(i)).GyoNo < 0) ((CDenpyoLine) meisai.get(i)).GyoNo = ++gyoNo;
				}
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

	/**
	 * 伝票番号の系列：伝票日付の期（年度別会計マスタ KGCONFIG の伝票番号形式 DenNoByMonth）が月単位なら
	 * その期No・期中の月（期首日から数えた月、CAcNendo.getMonthSeq）、年度単位（または期のない日付）なら
	 * 一つの通し番号 ""。
	 */
	private static String denNoKey(CDateRec denDate)
	{
		CAcNendo nendo = (denDate == null) ? null : CEjbLogin.makeNendoInfo().getAcNendo(denDate);
		return (nendo == null || !nendo.DenNoByMonth) ? "" : nendo.KiNo + "/" + nendo.getMonthSeq(denDate);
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

	/**
	 * 帳簿（kind：帳簿種別）からの書込み。帳簿行は、その科目の側（karikata：科目が借方科目）と
	 * isReversed から借方・貸方を決めた仕訳として伝票に反映する。
	 */
	public CDenpyoKey[] writeRecs(int kind, CTargetRec[] recs, boolean karikata) throws CAcException
	{
		CDenpyoKey[] keys = new CDenpyoKey[recs == null ? 0 : recs.length];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = (recs[i] instanceof CChoboLine) ? writeChoboLine(kind, (CChoboLine) recs[i], karikata) : writeRec(recs[i]);
		}
		return keys;
	}

	/** 帳簿行を、伝票の行（GyoNo）の新規・変更・削除として書く */
	private CDenpyoKey writeChoboLine(int kind, CChoboLine cl, boolean karikata) throws CAcException
	{
		synchronized (CEjbTrgTable.class) {
			Object old = (cl.DenpyoCD < 0) ? null : Denpyos.get(new Long(cl.DenpyoCD));
			CDenpyoRec den = (old instanceof CDenpyoRec) ? (CDenpyoRec) CEjbMstTable.copy(old) : new CDenpyoRec(cl.DenDate);
			CDenpyoLine line = null;
			for (int i = 0; i < den.Meisai.size() && cl.DenpyoCD >= 0; i++) {
				if (((CDenpyoLine) den.Meisai.get(i)).GyoNo == cl.GyoNo) line = (CDenpyoLine) den.Meisai.get(i);
			}
			if (cl.Status == CAcRec.DELETE) {
				den.Meisai.remove(line);
			} else {
				if (line == null) {
					line = new CDenpyoLine();
					den.Meisai.add(line);
				}
				boolean jiKari = (kind == 100) ? !cl.isReversed : (karikata != cl.isReversed);
				line.Karikata = jiKari ? cl.Ji : cl.Aite;
				line.Kashikata = jiKari ? cl.Aite : cl.Ji;
				line.Fusen = cl.Fusen;
			}
			den.DenDate = cl.DenDate;
			den.DenNo = cl.DenNo;
			den.isKessan = cl.isKessan;
			den.Status = den.Meisai.isEmpty() ? CAcRec.DELETE : (old instanceof CDenpyoRec ? CAcRec.UPDATE : CAcRec.NEW);
			return writeRec(den);
		}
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

	/** 変換伝票の書込み。変換履歴を残し、その取込時刻（履歴の日時の表示形）を返す。 */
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
		return rireki.getStrDateTime();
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
	// 付箋（保存された伝票の行（DenpyoCD・DenpyoGyoNo）に置く。クライアントは行から読む）
	//----------------------------------------------------------------
	public long writeFusen(CFusenRec rec) throws CAcException
	{
		synchronized (CEjbTrgTable.class) {
			if (rec.FusenID < 0) rec.FusenID = ++LastFusenID;
			CDenpyoLine line = fusenLine(rec);
			if (line != null) line.Fusen = (CFusenRec) CEjbMstTable.copy(rec);
			return rec.FusenID;
		}
	}

	public void deleteFusen(CFusenRec rec) throws CAcException
	{
		synchronized (CEjbTrgTable.class) {
			CDenpyoLine line = fusenLine(rec);
			if (line != null) line.Fusen = null;
		}
	}

	/** 付箋の伝票の行 */
	private static CDenpyoLine fusenLine(CFusenRec rec)
	{
		Object den = Denpyos.get(new Long(rec.DenpyoCD));
		for (int i = 0; den instanceof CDenpyoRec && i < ((CDenpyoRec) den).Meisai.size(); i++) {
			CDenpyoLine line = (CDenpyoLine) ((CDenpyoRec) den).Meisai.get(i);
			if (line != null && line.GyoNo == rec.DenpyoGyoNo) return line;
		}
		return null;
	}
}
