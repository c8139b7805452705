package AcNS;

import AcData.CAcDataConstant;
import AcData.CActChangeKessanCom;
import AcData.CActGenkashokyakuCom;
import AcData.CActHojoTenkaiCom;
import AcData.CActNenjiCom;
import AcData.CActReturnCom;
import AcData.CActStartCom;
import AcData.CActZeiYosokuActionInfo;
import AcData.CActZeiYosokuCom;
import AcData.CKamokuGrpRec;
import AcData.CKihonZokuseiItems;
import AcData.CTsukibetsuJissekiRec;
import AcData.CZeiKbnRec;
import AcData.CZeiYosokuObject;
import AcData.CActGetKessanItemCom;
import AcData.CActGetKessanItemInfo;
import AcData.CActGetujiZanSuiiHyoCom;
import AcData.CActGetujiZanSuiiHyoInfo;
import AcData.CActKaikeiNikkiMstCom;
import AcData.CActKaikeiNikkiMstInfo;
import AcData.CActRefRec2Com;
import AcData.CActRefRec2Info;
import AcData.CActShisanHyoCom;
import AcData.CActShisanHyoInfo;
import AcData.CActShohizeiShukeiHyoCom;
import AcData.CActShohizeiShukeiHyoInfo;
import AcData.CActUchiwakeZandakaCom;
import AcData.CActUchiwakeZandakaInfo;
import AcData.CDenpyoLine;
import AcData.CKamokuzandakaArray.CKamokuzandakaRec;
import AcData.CKamokuBetsuZandakaRec;
import AcData.CKessanItemMstRec;
import AcData.CDenpyoRec;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CShisanhyoItem;
import AcData.CShisanhyoItemArray;
import AcData.CShiwake;
import AcData.CShohizeiShukeiRec;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKamokuMst;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelZeikomi;
import AcData.MstRec.CKaikeiNikkiMst;
import AcData.MstRec.CShisanhyoItemMstRec;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CActionCommand;
import CmData.CActionInfo;
import CmData.CDateRange;
import CmData.CJalneNexRec;
import CmData.CLoginInfo;
import CmData.CRefRec;
import CmData.CRefRec2;
import CmData.CRefRec2Array;
import CmData.IEjbAction;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Stand-in for the server class AcNS.CEjbAcAction (server-side actions), reached by
 * QualeRo/CEjbAcActionClient and extended by AcData/CEjbAcActionDirect. Each CAct*Com is answered
 * with its CAct*Info. The sub-account balances (CActUchiwakeZandakaCom), the trial balance
 * (CActShisanHyoCom) and the monthly balance trend (CActGetujiZanSuiiHyoCom) are summed from the
 * journal entries in AcNS.CEjbTrgTable and the opening balances (KAMOKUZANDAKA in
 * AcNS.CEjbMstTable) of the period the selected range starts in (else the current one); entries
 * before that period's start are left out, being in its opening balances already. The trial
 * balance is laid out by its item master
 * (SHISANHYOITEM in AcNS.CEjbMstTable); amounts are tax-inclusive or net as the selection's
 * CSelZeikomi asks, else as the fiscal year keeps its books (AcZeikomi); a line's tax is carried by
 * the side with a tax class other than 対象外 (tax type 98 in ZEIKBN), or, where both sides have one
 * (the single-line slip gives the line's class to both sides when both accounts have a class), by
 * the side whose account has a class other than 対象外 (the debit side when both accounts have one),
 * so net amounts take the tax off that side only and put it, on the same side,
 * into the 仮受 account for a sales tax class or the 仮払 account for a purchase one (the system
 * accounts of the connection). With a department chosen (the selection's CSelSumBumon: the sum
 * department followed by its input departments, the restricted user's own one included) only the
 * slip lines of its input departments and their department opening balances are summed, else the
 * whole company's lines and its opening balances. With a partner chosen (the selection's
 * CSelBzTorihikisaki, other than the "all" ID) the trial balance and the trend sum only the journal
 * sides carrying that partner, and its opening balances (TORIHIKIZANDAKA) in place of the accounts'.
 * For the consumption-tax summary
 * (CActShohizeiShukeiHyoCom) the account balances are summed, and the journal lines of the range by
 * account and tax class on the side that carries the tax (net amount and tax, debit plus, as the summary screen shows
 * credit amounts negated), the class's tax
 * type, rate, business class and in/out kind read from its reference record (ZEIKBN). The tax
 * forecast (CActZeiYosokuCom) answers the saved forecast strings (kept as the last "SET" sent) and
 * each account's monthly debit-minus-credit sums of the period up to the forecast's month and of
 * the period before, with the accounts of the personnel-cost account groups.
 * The statement items of a period with none saved (CActGetKessanItemCom) are those of the
 * nearest period saved with the same statement version. The journal-book masters
 * (CActKaikeiNikkiMstCom) and the
 * name tables of accounts, sub-accounts and departments (CActRefRec2Com) are read from the master
 * tables. The system jobs (start, closing-date change, year-end, return, depreciation) are done by
 * AcNS.CEjbNenjiAction, the sub-account expansion masters (CActHojoTenkaiCom) by
 * AcNS.CEjbHojoTenkai. The other actions hand work to programs and data the
 * stand-in does not have (tax returns and e-Tax, blue-return and
 * corporate-outline forms, the reporting layouts, uploads): they are answered with their empty
 * info.
 */
public class CEjbAcAction implements IEjbAction
{
	/** コマンド → 返信情報のクラス名 */
	private static final String[][] INFOS = {
		{"CActBlueInfoCom", "AcData.CActBlueActionInfo"},
		{"CActConnectableCorpsCom", "AcData.CActConnectableCorpsActionInfo"},
		{"CActEtaxCom", "AcData.CActEtaxActionInfo"},
		{"CActGenkashokyakuCom", "AcData.CActGenkashokyakuInfo"},
		{"CActGetKessanItemCom", "AcData.CActGetKessanItemInfo"},
		{"CActGetujiZanSuiiHyoCom", "AcData.CActGetujiZanSuiiHyoInfo"},
		{"CActHojoTenkaiCom", "AcData.CActHojoTenkaiActionInfo"},
		{"CActHoujinGaikyoInfoCom", "AcData.CActHoujinGaikyoActionInfo"},
		{"CActKaikeiNikkiMstCom", "AcData.CActKaikeiNikkiMstInfo"},
		{"CActMitNippouCom", "AcData.CActMitNippouInfo"},
		{"CActMitShisanHyoDataCom", "AcData.CActMitShisanHyoDataInfo"},
		{"CActNenjiCom", "AcData.CActNenjiKurikoshiInfo"},
		{"CActRefRec2Com", "AcData.CActRefRec2Info"},
		{"CActShisanHyoCom", "AcData.CActShisanHyoInfo"},
		{"CActShohizeiShukeiHyoCom", "AcData.CActShohizeiShukeiHyoInfo"},
		{"CActSonekiCom", "AcData.CActSonekiInfo"},
		{"CActTatujinUchiwake1Com", "AcData.CActTatujinUchiwake1Info"},
		{"CActUchiwakeZandakaCom", "AcData.CActUchiwakeZandakaInfo"},
		{"CActZeiYosokuCom", "AcData.CActZeiYosokuActionInfo"},
		{"CActJimushoSetteiCom", "CmData.CActJimushoSetteiInfo"},
	};

	public void ejbInit()
	{
	}

	public void ejbTerm(Object ctx)
	{
	}

	/** 接続中のログイン情報 */
	private CLoginInfo LoginInfo = null;

	public void connect(CLoginInfo info) throws CAcException
	{
		LoginInfo = info;
	}

	public void disconnect() throws CAcException
	{
	}

	public int open(int flag) throws CAcException
	{
		return 1;
	}

	public void close(int flag) throws CAcException
	{
	}

	public CActionInfo execute(int flag, CActionCommand cmd) throws CAcException
	{
		if (cmd instanceof CActUchiwakeZandakaCom) {
			return uchiwakeZandaka((CActUchiwakeZandakaCom) cmd);
		}
		if (cmd instanceof CActShisanHyoCom) {
			CActShisanHyoInfo info = new CActShisanHyoInfo();
			info.ShisanhyoItemArray = shisanhyo(((CActShisanHyoCom) cmd).SelInfo, false);
			return info;
		}
		if (cmd instanceof CActGetujiZanSuiiHyoCom) {
			CActGetujiZanSuiiHyoInfo info = new CActGetujiZanSuiiHyoInfo();
			info.ShisanhyoItemArray = shisanhyo(((CActGetujiZanSuiiHyoCom) cmd).SelInfo, true);
			info.minusMoji = "-";
			return info;
		}
		if (cmd instanceof CActShohizeiShukeiHyoCom) {
			CActShohizeiShukeiHyoInfo info = new CActShohizeiShukeiHyoInfo();
			CSelInfo sel = ((CActShohizeiShukeiHyoCom) cmd).SelInfo;
			HashMap sums = kamokuSums((sel == null) ? null : sel.getSelDateRange(), null, isZeikomi(sel), bumons(sel), null);
			info.mKamokuZanRecs = new CKamokuBetsuZandakaRec[sums.size()];
			int n = 0;
			for (Iterator it = new TreeMap(sums).entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				long[][] k = (long[][]) e.getValue();
				CKamokuBetsuZandakaRec rec = new CKamokuBetsuZandakaRec((String) e.getKey());
				rec.ZanKari = k[0][0];
				rec.ZanKashi = k[0][1];
				rec.Kari = k[1][0];
				rec.Kashi = k[1][1];
				info.mKamokuZanRecs[n++] = rec;
			}
			info.mShohizeiShukeiRecs = shohizeiShukei(sel);
			return info;
		}
		if (cmd instanceof CActZeiYosokuCom) {
			return zeiYosoku((CActZeiYosokuCom) cmd);
		}
		if (cmd instanceof CActHojoTenkaiCom) {
			return CEjbHojoTenkai.execute((CActHojoTenkaiCom) cmd);
		}
		if (cmd instanceof CActStartCom || cmd instanceof CActChangeKessanCom || cmd instanceof CActNenjiCom
			|| cmd instanceof CActReturnCom || cmd instanceof CActGenkashokyakuCom) {
			return CEjbNenjiAction.execute(newInfo(cmd), cmd, LoginInfo);
		}
		if (cmd instanceof CActGetKessanItemCom) {
			return kessanItem((CActGetKessanItemCom) cmd);
		}
		if (cmd instanceof CActKaikeiNikkiMstCom) {
			CActKaikeiNikkiMstInfo info = new CActKaikeiNikkiMstInfo();
			CAcRec[] recs = CEjbMstTable.records(CAcDataConstant.KAIKEINIKKIMST, null, null);
			info.KaikeiNikkiMsts = new CKaikeiNikkiMst[recs.length];
			System.arraycopy(recs, 0, info.KaikeiNikkiMsts, 0, recs.length);
			return info;
		}
		if (cmd instanceof CActRefRec2Com) {
			CActRefRec2Info info = new CActRefRec2Info();
			info.KamokuArray = meisho(CAcDataConstant.KAMOKU, false);
			info.HojoArray = meisho(CAcDataConstant.HOJOKAMOKU, true);
			info.BumonArray = meisho(CAcDataConstant.BUMON, false);
			return info;
		}
		return newInfo(cmd);
	}

	/**
	 * 名称表：マスタ（全基本ID）のIDと正式名称。groupなら基本ID（補助科目なら科目ID）をグループに持つ。
	 */
	private static CRefRec2Array meisho(int mstType, boolean group)
	{
		CRefRec2Array array = new CRefRec2Array();
		String head = mstType + ":";
		synchronized (CEjbMstTable.class) {
			for (Iterator it = CEjbMstTable.Tables.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				String k = (String) e.getKey();
				if (!k.startsWith(head)) continue;
				for (Iterator r = ((Map) e.getValue()).values().iterator(); r.hasNext();) {
					CJalneNexRec rec = (CJalneNexRec) r.next();
					CRefRec2 rec2 = new CRefRec2();
					rec2.ID = rec.ID;
					rec2.SeishikiMeisho = (rec.SeishikiMeisho != null) ? rec.SeishikiMeisho : rec.HyojiMeisho;
					rec2.Group = group ? k.substring(head.length()) : null;
					array.add(rec2);
				}
			}
		}
		return array;
	}

	/**
	 * 決算書項目：同じ決算書バージョンで保存された期のうち、指定の期の前で最も近い期（なければ後で
	 * 最も近い期）の項目を、指定の期の新規の行として返す。保存された期がなければ行なし。
	 */
	private static CActionInfo kessanItem(CActGetKessanItemCom cmd)
	{
		CActGetKessanItemInfo info = new CActGetKessanItemInfo();
		CAcRec[] recs = CEjbMstTable.records(CAcDataConstant.KESSAN2, null, null);
		int from = Integer.MIN_VALUE;
		long best = Long.MAX_VALUE;
		for (int i = 0; i < recs.length; i++) {
			CKessanItemMstRec r = (CKessanItemMstRec) recs[i];
			if (r.KessanVer != cmd.KessanVersion || r.Period == cmd.Period) continue;
			// 前の期を優先し、近い期ほど小さい
			long d = (r.Period < cmd.Period) ? cmd.Period - r.Period : (long) r.Period - cmd.Period + Integer.MAX_VALUE;
			if (d < best) {
				best = d;
				from = r.Period;
			}
		}
		info.m_vec = new Vector();
		for (int i = 0; i < recs.length; i++) {
			CKessanItemMstRec r = (CKessanItemMstRec) recs[i];
			if (r.KessanVer != cmd.KessanVersion || r.Period != from) continue;
			r.ID = null;
			r.Period = cmd.Period;
			r.Status = CAcRec.NEW;
			info.m_vec.add(r);
		}
		info.m_result = 0;
		return info;
	}

	/**
	 * 消費税集計：期間の仕訳の、行の税を持つ側（isZeiGawa）を科目・税区分ごとに、税抜金額と消費税額で集計する。
	 * 金額は借方をプラスとする（消費税集計表は貸方の金額を符号を変えて出す、SyreLia/CShohizeiShukeiHyoFrm.toKingaku）。
	 */
	private static CShohizeiShukeiRec[] shohizeiShukei(CSelInfo sel)
	{
		CDateRange range = (sel == null) ? null : sel.getSelDateRange();
		List bumons = bumons(sel);
		HashMap zeiKbns = new HashMap();
		try {
			CRefRec[] refs = new CEjbRefTable().requestAllRec(CAcDataConstant.ZEIKBN, null, null);
			for (int i = 0; i < refs.length; i++) {
				if (refs[i] instanceof CZeiKbnRec) zeiKbns.put(refs[i].ID, new Object[]{refs[i], new Integer(i)});
			}
		} catch (CAcException e) {
			return new CShohizeiShukeiRec[0];
		}
		HashMap kamokus = new HashMap();
		CAcRec[] recs = CEjbMstTable.records(CAcDataConstant.KAMOKU, null, null);
		for (int i = 0; i < recs.length; i++) kamokus.put(((CKamokuMst) recs[i]).ID, new Object[]{recs[i], new Integer(i)});
		TreeMap sums = new TreeMap();
		synchronized (CEjbTrgTable.class) {
			for (Iterator it = CEjbTrgTable.Denpyos.values().iterator(); it.hasNext();) {
				Object o = it.next();
				if (!(o instanceof CDenpyoRec) || ((CDenpyoRec) o).Meisai == null) continue;
				CDenpyoRec den = (CDenpyoRec) o;
				if (range != null && !range.inRange(den.DenDate)) continue;
				for (int i = 0; i < den.Meisai.size(); i++) {
					CDenpyoLine line = (CDenpyoLine) den.Meisai.get(i);
					addShukei(sums, kamokus, zeiKbns, isZeiGawa(line, true) ? bumonShiwake(bumons, line.Karikata) : null, true);
					addShukei(sums, kamokus, zeiKbns, isZeiGawa(line, false) ? bumonShiwake(bumons, line.Kashikata) : null, false);
				}
			}
		}
		return (CShohizeiShukeiRec[]) sums.values().toArray(new CShohizeiShukeiRec[sums.size()]);
	}

	private static void addShukei(TreeMap sums, HashMap kamokus, HashMap zeiKbns, CShiwake s, boolean kari)
	{
		if (s == null || s.KamokuID == null || s.ZeiKbnID == null) return;
		Object[] z = (Object[]) zeiKbns.get(s.ZeiKbnID);
		Object[] k = (Object[]) kamokus.get(s.KamokuID);
		if (z == null || k == null) return;
		CZeiKbnRec zei = (CZeiKbnRec) z[0];
		int hyojijun = ((Integer) k[1]).intValue();
		int zHyojijun = ((Integer) z[1]).intValue();
		// 科目の表示順、税区分の順に並べる
		String key = (100000 + hyojijun) + "/" + (100000 + zHyojijun);
		CShohizeiShukeiRec rec = (CShohizeiShukeiRec) sums.get(key);
		if (rec == null) {
			rec = new CShohizeiShukeiRec();
			rec.KamokuID = s.KamokuID;
			rec.Hyojijun = hyojijun;
			rec.Taishaku = "0".equals(((CKamokuMst) k[0]).Taishaku) ? 0 : 1;
			rec.ZeiKbnID = s.ZeiKbnID;
			rec.Z_Hyojijun = zHyojijun;
			rec.ZeiType = zei.ZeiType;
			rec.JigyoKbn = (char) ('0' + zei.getJigyoKbn());
			rec.Zeiritsu = (zei.Zeiritsu == null) ? 0
				: java.math.BigDecimal.valueOf(zei.Zeiritsu.doubleValue()).movePointRight(2).stripTrailingZeros().doubleValue();
			rec.InoutKbn = zei.getInoutKbn();
			rec.YunyuKbn = (zei.ZeiType == CZeiKbnRec.convertToYunyuZeitype(zei.ZeiType - 2)) ? 1 : 0;	// 輸入の税タイプ
			sums.put(key, rec);
		}
		int fugo = kari ? 1 : -1;
		rec.SumZeinuki += fugo * s.ZeinukiKingaku;
		rec.SumZeigaku += fugo * s.Shohizei;
	}

	/** 税予測で保存された文字列（最後に登録されたもの） */
	private static String[] ZeiYosokuText = null;

	/**
	 * 税予測："SET" は文字列を保存する。"GET" は保存された文字列と、科目ごとの月別実績
	 * （[0:今期, 1:前期][0:期首, 1〜:各月の借方−貸方]、今期は予測月まで）、人件費の科目を返す。
	 */
	private static CActionInfo zeiYosoku(CActZeiYosokuCom cmd)
	{
		CActZeiYosokuActionInfo info = new CActZeiYosokuActionInfo();
		if ("SET".equals(cmd.getCommand())) {
			synchronized (CEjbAcAction.class) {
				ZeiYosokuText = (cmd.getArchiveStrings() == null) ? null : cmd.getArchiveStrings().clone();
			}
			return info;
		}
		AcData.CAcNendoInfo nendoInfo = CEjbLogin.makeNendoInfo();
		CAcNendo kon = nendoInfo.getAcNendo(cmd.getKino());
		CAcNendo zen = nendoInfo.getAcNendo(cmd.getKino() - 1);
		HashMap konSums = kamokuSums(null, kon, kon.AcZeikomi, null, null);
		HashMap zenSums = kamokuSums(null, zen, kon.AcZeikomi, null, null);
		TreeMap ids = new TreeMap();
		ids.putAll(konSums);
		ids.putAll(zenSums);
		Vector recs = new Vector();
		for (Iterator it = ids.keySet().iterator(); it.hasNext();) {
			String id = (String) it.next();
			CTsukibetsuJissekiRec rec = new CTsukibetsuJissekiRec();
			rec.m_kamokuID = id;
			rec.m_val = new long[2][13];
			long[][] k = (long[][]) konSums.get(id);
			long[][] z = (long[][]) zenSums.get(id);
			for (int m = 1; m < 13; m++) {
				if (k != null && m <= cmd.getTsukiNo()) rec.m_val[0][m] = k[m][1];
				if (z != null) rec.m_val[1][m] = z[m][1];
			}
			recs.add(rec);
		}
		info.m_zeiYosokuObject = new CZeiYosokuObject();
		synchronized (CEjbAcAction.class) {
			info.m_zeiYosokuObject.m_text = ZeiYosokuText;
		}
		info.m_zeiYosokuObject.m_yosokuJissekiRecs = recs;
		info.m_zeiYosokuObject.m_jinkenhiKamokuIDs = jinkenhiKamoku();
		return info;
	}

	/** 人件費（販売管理費）の科目グループに属する科目 */
	private static String[] jinkenhiKamoku()
	{
		HashMap grps = new HashMap();
		try {
			CRefRec[] refs = new CEjbRefTable().requestAllRec(CAcDataConstant.KAMOKUGRP, null, null);
			for (int i = 0; i < refs.length; i++) {
				if (refs[i] instanceof CKamokuGrpRec) grps.put(refs[i].ID, refs[i]);
			}
		} catch (CAcException e) {
			return new String[0];
		}
		Vector ids = new Vector();
		CAcRec[] recs = CEjbMstTable.records(CAcDataConstant.KAMOKU, null, null);
		for (int i = 0; i < recs.length; i++) {
			CKamokuMst k = (CKamokuMst) recs[i];
			if (CEjbNenjiAction.kihonZokusei(grps, k.KamokuGrpID) == CKihonZokuseiItems.CD_HANBAIKANRI_JINKENHI) ids.add(k.ID);
		}
		return (String[]) ids.toArray(new String[ids.size()]);
	}

	/** コマンドに対応する返信情報（空）を作る */
	private static CActionInfo newInfo(CActionCommand cmd) throws CAcException
	{
		String name = cmd.getClass().getSimpleName();
		try {
			for (int i = 0; i < INFOS.length; i++) {
				if (INFOS[i][0].equals(name)) {
					return (CActionInfo) Class.forName(INFOS[i][1]).getConstructor(new Class[0]).newInstance(new Object[0]);
				}
			}
		} catch (Exception e) {
			throw CAcException.translateException(e, "execute", "AcNS.CEjbAcAction", name);
		}
		return new CActionInfo();
	}

	/**
	 * 内訳残高：選択科目の補助科目ごとに、期間前の残高（借方−貸方）と期間内の借方・貸方金額を集計する。
	 */
	private static CActionInfo uchiwakeZandaka(CActUchiwakeZandakaCom cmd)
	{
		CActUchiwakeZandakaInfo info = new CActUchiwakeZandakaInfo();
		CSelHojokamokuRec kamoku = cmd.m_selInfo.getKamokuID();
		CDateRange range = cmd.m_selInfo.getSelDateRange();
		boolean zeikomi = isZeikomi(cmd.m_selInfo);
		List bumons = bumons(cmd.m_selInfo);
		TreeMap sums = new TreeMap();
		CAcNendo ki = nendoOf(range);
		CAcRec[] kishu = kishuZandaka(ki);
		for (int i = 0; i < kishu.length; i++) {
			// 補助科目の期首残高
			CKamokuzandakaRec z = (CKamokuzandakaRec) kishu[i];
			if (z.HojoID == null || !isKishuBumon(bumons, z.BumonID)) continue;
			CShiwake s = new CShiwake();
			s.KamokuID = z.KamokuID;
			s.HojokamokuID = z.HojoID;
			s.Kingaku = s.ZeinukiKingaku = z.Zandaka;
			add(sums, kamoku.KamokuID, s, true, true, zeikomi);
		}
		synchronized (CEjbTrgTable.class) {
			for (Iterator it = CEjbTrgTable.Denpyos.values().iterator(); it.hasNext();) {
				Object o = it.next();
				if (!(o instanceof CDenpyoRec) || ((CDenpyoRec) o).Meisai == null) continue;
				CDenpyoRec den = (CDenpyoRec) o;
				if (range != null && range.getEnd() != null && den.DenDate.compareTo(range.getEnd()) >= 0) continue;
				if (den.DenDate.compareTo(ki.Period.getStart()) < 0) continue;	// 前の期は期首残高に入っている
				boolean zen = range != null && range.getStart() != null && den.DenDate.compareTo(range.getStart()) < 0;
				for (int i = 0; i < den.Meisai.size(); i++) {
					CDenpyoLine line = (CDenpyoLine) den.Meisai.get(i);
					add(sums, kamoku.KamokuID, bumonShiwake(bumons, line.Karikata), zen, true, zeikomi || !isZeiGawa(line, true));
					add(sums, kamoku.KamokuID, bumonShiwake(bumons, line.Kashikata), zen, false, zeikomi || !isZeiGawa(line, false));
				}
			}
		}
		info.m_hojoList = new Vector(sums.values());
		return info;
	}

	/**
	 * 試算表：試算表項目マスタ（SHISANHYOITEM）の並びに、科目ごとの金額を仕訳から集計して入れる。
	 * 見出しに設定された科目（m_kamokuVec、科目ID）は、その見出しの後に科目の行（CShisanhyoItem の
	 * 科目と見出しからの行）として並べる。
	 * 通常は [0:期間前, 1:期間内][0:借方, 1:貸方]、推移表は [0:期首残高, 1〜:各月][1:借方−貸方]。
	 * 合計行は見出しからの科目の和、参照行は参照先の金額（合計に加算する参照は見出しの和にも入る）。
	 */
	private static CShisanhyoItemArray shisanhyo(CSelInfo selInfo, boolean suii)
	{
		CShinkiKigyo.haichi();	// 新しい科目を置いてから
		CAcRec[] layouts = CEjbMstTable.records(CAcDataConstant.SHISANHYOITEM, null, null);
		if (layouts.length == 0 || !(layouts[0] instanceof CShisanhyoItemMstRec)) {
			return new CShisanhyoItemArray(new CShisanhyoItem[0]);
		}
		CAcRec[] kamokus = CEjbMstTable.records(CAcDataConstant.KAMOKU, null, null);
		HashMap kamokuRecs = new HashMap();
		for (int i = 0; i < kamokus.length; i++) {
			AcData.MstRec.CKamokuMst mst = (AcData.MstRec.CKamokuMst) kamokus[i];
			CmData.CRefRec ref = mst.createRefRec();
			ref.SeishikiMeisho = mst.SeishikiMeisho;	// 行の名称
			kamokuRecs.put(mst.ID, ref);
		}
		CShisanhyoItem[] layout = ((CShisanhyoItemMstRec) layouts[0]).getItems();
		Vector rows = new Vector();
		for (int i = 0; i < layout.length; i++) {
			rows.add(layout[i]);
			for (int k = 0; layout[i].m_itemType == CShisanhyoItem.ITEMTYPE_HEAD && k < layout[i].m_kamokuVec.size(); k++) {
				AcData.CKamokuRec kamoku = (AcData.CKamokuRec) kamokuRecs.get(String.valueOf(layout[i].m_kamokuVec.get(k)));
				if (kamoku == null) continue;
				CShisanhyoItem row = new CShisanhyoItem(kamoku, layout[i]);
				row.m_ritsuBase = layout[i].m_ritsuBase;
				rows.add(row);
			}
		}
		CShisanhyoItem[] items = (CShisanhyoItem[]) rows.toArray(new CShisanhyoItem[rows.size()]);
		CDateRange range = (selInfo == null) ? null : selInfo.getSelDateRange();
		HashMap sums = kamokuSums(range, suii ? nendoOf(range) : null, isZeikomi(selInfo), bumons(selInfo), CEjbTrgTable.torihiki(selInfo));
		int cols = suii ? 13 : 2;
		// 参照行は参照先の金額、合計に加算する参照（ITEMTYPE_SANSHO）は科目と同じく見出しにも足す。参照先が後ろの
		// 行のときは、参照行が参照先の金額になるまで繰り返す（参照の循環は試算表マスタ登録が許さない、sanshoLoopChk）。
		boolean again = true;
		for (int pass = 0; again && pass <= items.length; pass++) {
			long[][][] refs = new long[items.length][][];
			for (int i = 0; i < items.length; i++) refs[i] = (items[i].m_refTo == null) ? null : items[i].m_refTo.m_kingaku;
			Vector heads = new Vector();
			for (int i = 0; i < items.length; i++) {
				CShisanhyoItem item = items[i];
				item.m_kingaku = new long[cols][2];
				switch (item.m_itemType) {
				case CShisanhyoItem.ITEMTYPE_SANSHO:
				case CShisanhyoItem.ITEMTYPE_SANSHOKEINASHI:
					add(item.m_kingaku, refs[i]);
					for (int h = 0; item.m_itemType == CShisanhyoItem.ITEMTYPE_SANSHO && h < heads.size(); h++) {
						add(((CShisanhyoItem) heads.get(h)).m_kingaku, item.m_kingaku);
					}
					break;
				case CShisanhyoItem.ITEMTYPE_KAMOKU:
					if (item.m_kamokuID != null) add(item.m_kingaku, (long[][]) sums.get(item.m_kamokuID));
					for (int k = 0; k < item.m_kamokuVec.size(); k++) {
						add(item.m_kingaku, (long[][]) sums.get(String.valueOf(item.m_kamokuVec.get(k))));
					}
					for (int h = 0; h < heads.size(); h++) add(((CShisanhyoItem) heads.get(h)).m_kingaku, item.m_kingaku);
					break;
				case CShisanhyoItem.ITEMTYPE_HEAD:
					heads.add(item);
					break;
				case CShisanhyoItem.ITEMTYPE_GOKEI:
				case CShisanhyoItem.ITEMTYPE_HEADGOKEI:
					if (!heads.isEmpty()) {
						add(item.m_kingaku, ((CShisanhyoItem) heads.lastElement()).m_kingaku);
						if (item.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI) heads.remove(heads.size() - 1);
					}
					break;
				}
			}
			again = false;
			for (int i = 0; i < items.length; i++) {
				if ((items[i].m_itemType == CShisanhyoItem.ITEMTYPE_SANSHO || items[i].m_itemType == CShisanhyoItem.ITEMTYPE_SANSHOKEINASHI)
					&& items[i].m_refTo != null && !Arrays.deepEquals(items[i].m_kingaku, items[i].m_refTo.m_kingaku)) {
					again = true;
				}
			}
		}
		return new CShisanhyoItemArray(items);
	}

	/**
	 * 科目ごとの金額（科目ID → long[列][借方・貸方]）。
	 * nendo なし：列0は期間前、列1は期間内（期間後は除く）。nendo あり（推移）：列0は期首残高、列1〜は各月の借方−貸方。
	 * 期首残高は期間の始まる期（推移は nendo）のもので、それより前の期の仕訳はそこに含まれているので数えない。
	 * bumons（入力部門）があればその部門の仕訳と部門の期首残高だけ、なければ全社。
	 * tori（取引先の選択、AcNS.CEjbTrgTable.torihiki）があればその取引先を持つ仕訳側と、その取引先の期首残高
	 * （取引先期首残高）を科目の期首残高の代わりに。
	 */
	static HashMap kamokuSums(CDateRange range, CAcNendo nendo, boolean zeikomi, List bumons, String[] tori)
	{
		boolean suii = (nendo != null);
		int cols = suii ? 13 : 2;
		HashMap sums = new HashMap();
		CAcNendo ki = suii ? nendo : nendoOf(range);
		CAcRec[] kishu = (tori == null) ? kishuZandaka(ki)
			: (CAcRec[]) CEjbTrgTable.torihikiZandaka(ki.getKiNo(), null, bumons, tori).values().toArray(new CAcRec[0]);
		for (int i = 0; i < kishu.length; i++) {
			// 科目の期首残高（借方プラス）は期間前・期首の列に
			CKamokuzandakaRec z = (CKamokuzandakaRec) kishu[i];
			if (tori == null && (z.HojoID != null || !isKishuBumon(bumons, z.BumonID))) continue;
			CShiwake s = new CShiwake();
			s.KamokuID = z.KamokuID;
			s.Kingaku = s.ZeinukiKingaku = Math.abs(z.Zandaka);
			addKingaku(sums, s, cols, 0, suii, z.Zandaka >= 0, zeikomi);
		}
		synchronized (CEjbTrgTable.class) {
			for (Iterator it = CEjbTrgTable.Denpyos.values().iterator(); it.hasNext();) {
				Object o = it.next();
				if (!(o instanceof CDenpyoRec) || ((CDenpyoRec) o).Meisai == null) continue;
				CDenpyoRec den = (CDenpyoRec) o;
				if (den.DenDate.compareTo(ki.Period.getStart()) < 0) continue;
				int col;
				if (suii) {
					int seq = nendo.getMonthSeq(den.DenDate);
					col = (seq < 0) ? -1 : seq + 1;
					if (col < 0 || col >= cols) continue;
				} else {
					if (range != null && range.getEnd() != null && den.DenDate.compareTo(range.getEnd()) >= 0) continue;
					col = (range != null && range.getStart() != null && den.DenDate.compareTo(range.getStart()) < 0) ? 0 : 1;
				}
				for (int i = 0; i < den.Meisai.size(); i++) {
					CDenpyoLine line = (CDenpyoLine) den.Meisai.get(i);
					for (int side = 0; side < 2; side++) {
						CShiwake s = bumonShiwake(bumons, (side == 0) ? line.Karikata : line.Kashikata);
						if (s != null && !CEjbTrgTable.isTorihiki(tori, s.BzTorihikiID)) s = null;
						boolean zeiGawa = isZeiGawa(line, side == 0);
						addKingaku(sums, s, cols, col, suii, side == 0, zeikomi || !zeiGawa);
						if (!zeikomi && zeiGawa) addKingaku(sums, zeiShiwake(s), cols, col, suii, side == 0, false);
					}
				}
			}
		}
		return sums;
	}

	/**
	 * 行の消費税を持つ側か：対象外でない税区分のある側。両側にあれば（一行の伝票は両側の科目に消費税区分があると
	 * 行の税区分を両側に持つ、AcData/CDenpyoArray.CDenpyoRecTanshiki.setupShiwake）、科目に対象外でない
	 * 消費税区分のある側、どちらの科目にもあれば借方。もう一方の側は税込の金額で数える。
	 */
	static boolean isZeiGawa(CDenpyoLine line, boolean kari)
	{
		boolean kariZei = hasZeiKbnID(line.Karikata);
		boolean kashiZei = hasZeiKbnID(line.Kashikata);
		if (kariZei && kashiZei) return kari == (!hasZeiKbn(line.Kashikata) || hasZeiKbn(line.Karikata));
		return kari ? kariZei : kashiZei;
	}

	private static boolean hasZeiKbnID(CShiwake s)
	{
		return s != null && isZeiKbn(s.ZeiKbnID);
	}

	/** 科目に対象外でない消費税区分があるか */
	private static boolean hasZeiKbn(CShiwake s)
	{
		Object k = (s == null || s.KamokuID == null) ? null : CEjbMstTable.table(CAcDataConstant.KAMOKU, null).get(s.KamokuID);
		return k instanceof CKamokuMst && isZeiKbn(((CKamokuMst) k).ZeiKbnID);
	}

	/** 税区分があり、対象外（税区分マスタの税タイプ 98、CZeiKbnRec.isTaishogai）でないか */
	private static boolean isZeiKbn(String zeiKbnID)
	{
		if (zeiKbnID == null || zeiKbnID.trim().length() == 0) return false;
		Object z = CEjbMstTable.table(CAcDataConstant.ZEIKBN, null).get(zeiKbnID);
		return !(z instanceof AcData.MstRec.CZeiKbnMst) || !CZeiKbnRec.isTaishogai(((AcData.MstRec.CZeiKbnMst) z).ZeiType);
	}

	/** 選択の集計部門の入力部門（CSelSumBumon：集計部門、続いてその入力部門）。部門の選択がなければ null（全社） */
	private static List bumons(CSelInfo sel)
	{
		Object e = (sel == null) ? null : sel.getSelSumBumon();
		if (!(e instanceof CSelSumBumon)) return null;
		String[] ids = ((CSelSumBumon) e).getInpBumonIDs();
		return Arrays.asList((ids == null) ? new String[0] : ids);
	}

	/** 集計する仕訳か：部門の選択がなければどれも、あればその入力部門の仕訳。集計しなければ null */
	private static CShiwake bumonShiwake(List bumons, CShiwake s)
	{
		return (bumons == null || (s != null && bumons.contains(s.BumonID))) ? s : null;
	}

	/** 集計する期首残高の行か：部門の選択がなければ全社（部門なし）の行、あればその入力部門の行 */
	private static boolean isKishuBumon(List bumons, String bumonID)
	{
		return (bumons == null) ? bumonID == null : bumons.contains(bumonID);
	}

	/**
	 * 税抜の集計で、税を持つ側の消費税の行：売上系の税区分は仮受、仕入系は仮払の科目（接続で渡すシステム科目）に、
	 * 同じ側で。どちらでもない税区分の税はその科目に。税がなければ null。
	 */
	static CShiwake zeiShiwake(CShiwake s)
	{
		if (s == null || s.Shohizei == 0) return null;
		CShiwake zei = new CShiwake();
		zei.KamokuID = s.KamokuID;
		zei.Kingaku = zei.ZeinukiKingaku = s.Shohizei;
		Object z = (s.ZeiKbnID == null) ? null : CEjbMstTable.table(CAcDataConstant.ZEIKBN, null).get(s.ZeiKbnID);
		int type = (z instanceof AcData.MstRec.CZeiKbnMst) ? ((AcData.MstRec.CZeiKbnMst) z).ZeiType : -1;
		if (CZeiKbnRec.isUriagetaisho(type)) zei.KamokuID = AcData.CAcDataVersionInfo.getKariukeKamokuCDForIns();
		else if (CZeiKbnRec.isShiiretaisho(type)) zei.KamokuID = AcData.CAcDataVersionInfo.getKaribaraiKamokuCDForIns();
		return zei;
	}

	/** 税込で集計するか：選択情報の税込・税抜（CSelZeikomi）、なければ会計年度の経理方式 */
	private static boolean isZeikomi(CSelInfo selInfo)
	{
		CSelZeikomi zei = (selInfo == null) ? null : selInfo.getSelZeikomi();
		if (zei == null || zei.IDs.isEmpty()) return CEjbLogin.makeNendoInfo().CurrentNendo.AcZeikomi;
		return CSelZeikomi.ZEIKOMI.equals(zei.IDs.get(0));
	}

	/** 期の期首残高（AcNS.CEjbMstTable の科目残高表） */
	private static CAcRec[] kishuZandaka(CAcNendo ki)
	{
		return CEjbMstTable.records(CAcDataConstant.KAMOKUZANDAKA, String.valueOf(ki.getKiNo()), null);
	}

	/** 期間の始まる日を含む期（期間の始まりがないか、どの期にもなければ今期） */
	private static CAcNendo nendoOf(CDateRange range)
	{
		AcData.CAcNendoInfo info = CEjbLogin.makeNendoInfo();
		for (int i = 0; range != null && range.getStart() != null && i < info.NendoArray.size(); i++) {
			CAcNendo n = (CAcNendo) info.NendoArray.get(i);
			if (n.Period.inRange(range.getStart())) return n;
		}
		return info.CurrentNendo;
	}

	private static void addKingaku(HashMap sums, CShiwake s, int cols, int col, boolean suii, boolean kari, boolean zeikomi)
	{
		if (s == null || s.KamokuID == null) return;
		long[][] k = (long[][]) sums.get(s.KamokuID);
		if (k == null) {
			k = new long[cols][2];
			sums.put(s.KamokuID, k);
		}
		if (suii) {
			k[col][1] += kari ? s.getZandaka(zeikomi) : -s.getZandaka(zeikomi);
		} else {
			k[col][kari ? 0 : 1] += s.getZandaka(zeikomi);
		}
	}

	private static void add(long[][] to, long[][] from)
	{
		for (int i = 0; from != null && i < to.length && i < from.length; i++) {
			to[i][0] += from[i][0];
			to[i][1] += from[i][1];
		}
	}

	private static void add(TreeMap sums, String kamokuID, CShiwake s, boolean zen, boolean kari, boolean zeikomi)
	{
		if (s == null || kamokuID == null || !kamokuID.equals(s.KamokuID)) return;
		String hojo = (s.HojokamokuID == null) ? "" : s.HojokamokuID;
		CActUchiwakeZandakaInfo.CHojoShukeiRec rec = (CActUchiwakeZandakaInfo.CHojoShukeiRec) sums.get(hojo);
		if (rec == null) {
			rec = new CActUchiwakeZandakaInfo.CHojoShukeiRec();
			rec.m_hojoID = s.HojokamokuID;
			sums.put(hojo, rec);
		}
		if (zen) {
			rec.m_Zenzan += kari ? s.getZandaka(zeikomi) : -s.getZandaka(zeikomi);
		} else if (kari) {
			rec.m_kariKin += s.getZandaka(zeikomi);
		} else {
			rec.m_kashiKin += s.getZandaka(zeikomi);
		}
	}
}
