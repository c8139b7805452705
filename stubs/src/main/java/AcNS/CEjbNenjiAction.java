package AcNS;

import AcData.CAcDataConstant;
import AcData.CActChangeKessanCom;
import AcData.CActGenkashokyakuCom;
import AcData.CActGenkashokyakuInfo;
import AcData.CActNenjiCom;
import AcData.CActNenjiKurikoshiInfo;
import AcData.CActStartCom;
import AcData.CDenpyoLine;
import AcData.CDenpyoLink;
import AcData.CDenpyoRec;
import AcData.CKamokuGrpRec;
import AcData.CKihonZokuseiItems;
import AcData.CShiwake;
import AcData.CKamokuzandakaArray.CKamokuzandakaRec;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKamokuMst;
import AcData.MstRec.CKgConfigMst;
import AcData.MstRec.CKoteishisanKanriMst;
import AcData.MstRec.CKoteishisanMst;
import AcData.MstRec.CKoteishisanShiwakeMst;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CActionInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefRec;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the server stand-in (stubs/): the system jobs of AcNS.CEjbAcAction, done on the data the
 * stand-in holds. The periods are the period records (KGCONFIG, CKgConfigMst by KiNo) of
 * AcNS.CEjbMstTable, from which AcNS.CEjbLogin builds the period information; a period's end is
 * the day after its last day, as the client reads it. The jobs: test-slip deletion
 * (CActStartCom: the current period's slips go, and either the current period is dropped for a new
 * one after the next, or it stays as the first live period; the opening balances are cleared when
 * asked), the closing-date change (CActChangeKessanCom: the current period ends on the given day
 * and the stored periods after it follow it a year each; with none stored, the next period the
 * screen confirms is stored, so that its months begin where the current period ends), the year-end run (CActNenjiCom: the next
 * period and the one after it are stored, a period made without a name named by its first year as
 * the first period is, and the next period's opening balances are the current
 * period's closing balances of the balance-sheet accounts, the year's profit added to the retained
 * earnings account; opening balances already entered for the next period are replaced, which
 * command 2 asks to confirm), the return (CActReturnCom: the newest period is dropped, refused
 * while it holds slips, and the partner balances (TORIHIKIZANDAKA) of the period it makes the next
 * one are cleared, as its screen warns) and the depreciation run (CActGenkashokyakuCom: command 1 writes a slip of
 * the period's depreciation and subsidy drawdowns of the branch's fixed assets (KOTEISHISAN) on the
 * period's last day, debit and credit from the fixed-asset journal settings (KOTEISHISANSHIWAKE) of
 * the asset's account and of the subsidy account (KOTEISHISANKANRI); command 2 removes it).
 */
class CEjbNenjiAction
{
	private static final String CLASSNAME = "AcNS.CEjbNenjiAction";

	static CActionInfo execute(CActionInfo info, Object cmd, CLoginInfo login) throws CAcException
	{
		if (cmd instanceof CActStartCom) {
			start((CActStartCom) cmd, login);
		} else if (cmd instanceof CActChangeKessanCom) {
			changeKessan((CActChangeKessanCom) cmd);
		} else if (cmd instanceof CActNenjiCom) {
			nenji((CActNenjiCom) cmd, (CActNenjiKurikoshiInfo) info);
		} else if (cmd instanceof AcData.CActReturnCom) {
			modoshi();
		} else if (cmd instanceof CActGenkashokyakuCom) {
			genkashokyaku((CActGenkashokyakuCom) cmd, (CActGenkashokyakuInfo) info, login);
		}
		// 警告の情報は警告があるときだけ返す（画面は返った情報を警告一覧に出す）
		if (info instanceof CActGenkashokyakuInfo && ((CActGenkashokyakuInfo) info).getWarningMemo().length() == 0) return null;
		if (info instanceof CActNenjiKurikoshiInfo && ((CActNenjiKurikoshiInfo) info).getWarningMemo().length() == 0) return null;
		return info;
	}

	//----------------------------------------------------------------
	// 期（年度別会計マスタ）
	//----------------------------------------------------------------
	/** 今期の期No（ログインが渡す年度情報の現在の期） */
	private static int konkiNo()
	{
		return CEjbLogin.makeNendoInfo().CurrentNendo.getKiNo();
	}

	/** 期Noの期のレコード。保存されていなければ年度情報の期（今期など）から作る。なければ null。 */
	private static CKgConfigMst kikan(int kiNo)
	{
		CAcRec[] recs = CEjbMstTable.records(CAcDataConstant.KGCONFIG, null, null);
		for (int i = 0; i < recs.length; i++) {
			if (recs[i] instanceof CKgConfigMst && ((CKgConfigMst) recs[i]).KiNo == kiNo) return (CKgConfigMst) recs[i];
		}
		java.util.Vector nendos = CEjbLogin.makeNendoInfo().NendoArray;
		for (int i = 0; i < nendos.size(); i++) {
			CAcNendo n = (CAcNendo) nendos.get(i);
			if (n.KiNo != kiNo) continue;
			CKgConfigMst rec = new CKgConfigMst();
			copyNendo(n, rec);
			rec.HyojiNendo = n.HyojiNendo;
			rec.Period = (CDateRange) n.Period.clone();
			rec.Status = CAcRec.NEW;
			return rec;
		}
		return null;
	}

	/** 前の期に続く１年の期（期No＋１）を作る。年度名称がなければ、最初の期と同じく期首日の年。 */
	private static CKgConfigMst nextKikan(CKgConfigMst prev, String hyojiNendo)
	{
		CKgConfigMst rec = (CKgConfigMst) CEjbMstTable.copy(prev);
		rec.KiNo = (short) (prev.KiNo + 1);
		rec.ID = String.valueOf(rec.KiNo);
		setPeriod(rec, prev.Period.getEnd());
		rec.HyojiNendo = empty(hyojiNendo) ? String.valueOf(rec.Period.getStart().getYear()) : hyojiNendo;
		rec.KessanVersion = CAcDataConstant.getValidKessanVerion(rec.Period.getStart());
		rec.Status = CAcRec.NEW;
		return rec;
	}

	/** 期首日から１年の期間にする（終端は期末日の翌日）。月数は期間から数え直す。 */
	private static void setPeriod(CKgConfigMst rec, CDateRec kishu)
	{
		setPeriod(rec, new CDateRange(kishu, kishu.add(1, 0, 0)));
	}

	private static void setPeriod(CKgConfigMst rec, CDateRange period)
	{
		rec.Period = period;
		rec.BeginMonth = (short) period.getStart().getMonth();
		try {
			java.lang.reflect.Field f = CAcNendo.class.getDeclaredField("m_monthCount");
			f.setAccessible(true);
			f.setShort(rec, (short) 0);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void copyNendo(CAcNendo from, CAcNendo to)
	{
		to.ID = String.valueOf(from.KiNo);
		to.KiNo = from.KiNo;
		to.BeginMonth = from.BeginMonth;
		to.ZeiMarume = from.ZeiMarume;
		to.AcZeikomi = from.AcZeikomi;
		to.DenNoByMonth = from.DenNoByMonth;
		to.BumonKanri = from.BumonKanri;
		to.SeizoGKanri = from.SeizoGKanri;
		to.KazeiKbn = from.KazeiKbn;
		to.KojoKeisanKbn = from.KojoKeisanKbn;
		to.UseKUriRate = from.UseKUriRate;
		to.KUriRate = from.KUriRate;
		to.KessanVersion = from.KessanVersion;
		to.HoujinGaikyoVersion = from.HoujinGaikyoVersion;
		to.HoujinDenshiShinkoku = from.HoujinDenshiShinkoku;
	}

	/** 期のレコードを保存する（新規・変更） */
	private static void storeKikan(CKgConfigMst rec)
	{
		if (rec.Status != CAcRec.NEW) rec.Status = CAcRec.UPDATE;
		rec.ID = String.valueOf(rec.KiNo);
		CEjbMstTable.store(CAcDataConstant.KGCONFIG, null, rec);
	}

	/** 期のレコードと、その期の残高を削除する */
	private static void deleteKikan(CKgConfigMst rec)
	{
		if (rec.Status != CAcRec.NEW) {
			rec.Status = CAcRec.DELETE;
			CEjbMstTable.store(CAcDataConstant.KGCONFIG, null, rec);
		}
		clearZandaka(rec.KiNo);
	}

	/** 期の期首残高（科目・補助・部門の残高表）を空にする */
	private static void clearZandaka(int kiNo)
	{
		clearTable(CAcDataConstant.KAMOKUZANDAKA, kiNo);
	}

	/** 期の残高表（科目残高・取引先残高）を空にする */
	private static void clearTable(int mstType, int kiNo)
	{
		synchronized (CEjbMstTable.class) {
			CEjbMstTable.table(mstType, String.valueOf(kiNo)).clear();
			CEjbMstTable.UpdateTimes.put(CEjbMstTable.key(mstType, String.valueOf(kiNo)),
				new Timestamp(System.currentTimeMillis()));
		}
	}

	//----------------------------------------------------------------
	// 伝票
	//----------------------------------------------------------------
	/** 期間の伝票（choboSubCD が 0 以上ならその帳簿サブCDの伝票だけ）の写し */
	private static ArrayList denpyos(CDateRange period, int choboSubCD)
	{
		ArrayList list = new ArrayList();
		synchronized (CEjbTrgTable.class) {
			for (Iterator it = CEjbTrgTable.Denpyos.values().iterator(); it.hasNext();) {
				Object o = it.next();
				if (!(o instanceof CDenpyoRec) || !period.inRange(((CDenpyoRec) o).DenDate)) continue;
				if (choboSubCD >= 0 && ((CDenpyoRec) o).getChoboSubCD() != choboSubCD) continue;
				list.add(CEjbMstTable.copy(o));
			}
		}
		return list;
	}

	/** ジョブのログインでつないだ伝票のテーブル（そのログインが修正のために読んだ伝票も書ける） */
	private static CEjbTrgTable trgTable(CLoginInfo login) throws CAcException
	{
		CEjbTrgTable trg = new CEjbTrgTable();
		trg.connect(login);
		return trg;
	}

	/** 伝票を削除する（ほかのログインが修正のために読んでいれば拒否される） */
	private static void deleteDenpyos(ArrayList dens, CLoginInfo login) throws CAcException
	{
		CEjbTrgTable trg = trgTable(login);
		for (int i = 0; i < dens.size(); i++) {
			CDenpyoRec den = (CDenpyoRec) dens.get(i);
			den.Status = CAcRec.DELETE;
			trg.writeRec(den);
		}
	}

	//----------------------------------------------------------------
	// ﾃｽﾄ伝票削除処理
	//----------------------------------------------------------------
	/**
	 * 今期の伝票を削除する。来期から本運用なら今期を削除し、来期のあとに新しい期（年度名称）を作る。
	 * 期首残をゼロにするなら本運用を始める期の期首残高を消す。
	 */
	private static void start(CActStartCom cmd, CLoginInfo login) throws CAcException
	{
		CKgConfigMst kon = kikan(konkiNo());
		deleteDenpyos(denpyos(kon.Period, -1), login);
		CKgConfigMst honUnyo = kon;
		if (cmd.IsRaikiHonUnyo) {
			CKgConfigMst rai = kikan(kon.KiNo + 1);
			if (rai == null) {
				rai = nextKikan(kon, "");
				storeKikan(rai);
			}
			if (kikan(rai.KiNo + 1) == null) storeKikan(nextKikan(rai, cmd.HyojiNendo));
			deleteKikan(kon);
			honUnyo = rai;
		}
		if (cmd.IsZeroClear) clearZandaka(honUnyo.KiNo);
	}

	//----------------------------------------------------------------
	// 決算日変更処理
	//----------------------------------------------------------------
	/**
	 * 今期の期末日を変更し、保存されている後の期をそれに続く１年ずつにする。来期が保存されて
	 * いなければ、画面の確認どおり今期の翌日からの１年を来期として保存する（期首月が来期に続く）。
	 */
	private static void changeKessan(CActChangeKessanCom cmd)
	{
		CKgConfigMst kon = kikan(konkiNo());
		setPeriod(kon, new CDateRange(kon.Period.getStart(), cmd.KonKimatsuDate.add(0, 0, 1)));
		storeKikan(kon);
		CKgConfigMst prev = kon;
		CKgConfigMst next;
		while ((next = kikan(prev.KiNo + 1)) != null && next.Status != CAcRec.NEW) {
			setPeriod(next, prev.Period.getEnd());
			storeKikan(next);
			prev = next;
		}
		if (prev == kon) storeKikan(nextKikan(kon, ""));
	}

	//----------------------------------------------------------------
	// 年次繰越処理
	//----------------------------------------------------------------
	/**
	 * 来期を今期に、来々期（年度名称）を来期にする。来期の期首残高は今期の期末残高（貸借対照表科目、
	 * 損益は繰越利益剰余金へ）。来期に期首残高が入力されていれば、コマンド2では消去の確認を返す。
	 */
	private static void nenji(CActNenjiCom cmd, CActNenjiKurikoshiInfo info) throws CAcException
	{
		CKgConfigMst kon = kikan(konkiNo());
		CKgConfigMst rai = kikan(kon.KiNo + 1);
		if (rai == null) rai = nextKikan(kon, "");
		String raiKey = String.valueOf(rai.KiNo);
		if (cmd.CommandCode == CActNenjiCom.COM_EXECUTE_DELETECHECK
			&& CEjbMstTable.records(CAcDataConstant.KAMOKUZANDAKA, raiKey, null).length > 0) {
			throw new CAcException(CMessages.ASR_NENJIKURIKOSHI, rai.HyojiNendo + " の期首残高", CLASSNAME);
		}
		HashMap kimatsu = kimatsuZandaka(kon, info);
		if (kon.Status == CAcRec.NEW) storeKikan(kon);
		if (rai.Status == CAcRec.NEW) storeKikan(rai);
		if (kikan(rai.KiNo + 1) == null) storeKikan(nextKikan(rai, cmd.HyojiNendo3));
		clearZandaka(rai.KiNo);
		CEjbMstTable.storeAll(CAcDataConstant.KAMOKUZANDAKA, raiKey,
			(CAcRec[]) kimatsu.values().toArray(new CAcRec[kimatsu.size()]), false);
	}

	/**
	 * 期の期末残高（借方プラス）：期首残高に期間の仕訳を加えたもの。科目・補助・部門の各段の行を持つ。
	 * 損益計算書の科目は除き、その差額（利益）を繰越利益剰余金の科目の行に加える。
	 */
	private static HashMap kimatsuZandaka(CKgConfigMst kon, CActNenjiKurikoshiInfo info)
	{
		LinkedHashMap kamokus = new LinkedHashMap();
		CAcRec[] recs = CEjbMstTable.records(CAcDataConstant.KAMOKU, null, null);
		for (int i = 0; i < recs.length; i++) kamokus.put(((CKamokuMst) recs[i]).ID, recs[i]);
		HashMap zan = new HashMap();
		CAcRec[] kishu = CEjbMstTable.records(CAcDataConstant.KAMOKUZANDAKA, String.valueOf(kon.KiNo), null);
		for (int i = 0; i < kishu.length; i++) {
			CKamokuzandakaRec z = (CKamokuzandakaRec) kishu[i];
			addZan(zan, kamokus, z.KamokuID, z.HojoID, z.BumonID, z.Zandaka);
		}
		ArrayList dens = denpyos(kon.Period, -1);
		for (int d = 0; d < dens.size(); d++) {
			CDenpyoRec den = (CDenpyoRec) dens.get(d);
			for (int i = 0; den.Meisai != null && i < den.Meisai.size(); i++) {
				CDenpyoLine line = (CDenpyoLine) den.Meisai.get(i);
				for (int side = 0; side < 2; side++) {
					CShiwake s = (side == 0) ? line.Karikata : line.Kashikata;
					if (s == null || s.KamokuID == null) continue;
					// 税抜の期は行の税を持つ側だけ税抜で、税は仮受・仮払に（合計残高試算表と同じ、AcNS.CEjbAcAction）
					boolean zeiGawa = !kon.AcZeikomi && CEjbAcAction.isZeiGawa(line, side == 0);
					CShiwake zei = zeiGawa ? CEjbAcAction.zeiShiwake(s) : null;
					if (zei != null) addZan(zan, kamokus, zei.KamokuID, null, null, zei.Kingaku * ((side == 0) ? 1 : -1));
					long kin = s.getZandaka(!zeiGawa) * ((side == 0) ? 1 : -1);
					String hojo = empty(s.HojokamokuID) ? null : s.HojokamokuID;
					String bumon = empty(s.BumonID) ? null : s.BumonID;
					// 税は部門の行にも（部門の期首残高で部門の科目の税抜と合うように）
					if (zei != null && bumon != null) addZan(zan, kamokus, zei.KamokuID, null, bumon, zei.Kingaku * ((side == 0) ? 1 : -1));
					addZan(zan, kamokus, s.KamokuID, null, null, kin);
					if (hojo != null) addZan(zan, kamokus, s.KamokuID, hojo, null, kin);
					if (bumon != null) addZan(zan, kamokus, s.KamokuID, null, bumon, kin);
					if (hojo != null && bumon != null) addZan(zan, kamokus, s.KamokuID, hojo, bumon, kin);
				}
			}
		}
		long rieki = 0;
		for (Iterator it = zan.values().iterator(); it.hasNext();) {
			CKamokuzandakaRec z = (CKamokuzandakaRec) it.next();
			if (!isPL((CKamokuMst) kamokus.get(z.KamokuID))) continue;
			if (z.HojoID == null && z.BumonID == null) rieki -= z.Zandaka;
			it.remove();
		}
		if (rieki != 0) {
			String kurikoshi = kihonZokuseiKamoku(kamokus, CKihonZokuseiItems.getKurikoshiRiekiJoyokinCDs()[0]);
			if (kurikoshi == null) {
				info.addMemo("繰越利益剰余金の科目がないため、当期の損益 " + rieki + " 円は繰り越されません。\n");
			} else {
				addZan(zan, kamokus, kurikoshi, null, null, -rieki);
			}
		}
		return zan;
	}

	private static boolean empty(String s)
	{
		return s == null || s.trim().length() == 0;
	}

	private static void addZan(HashMap zan, Map kamokus, String kamokuID, String hojoID, String bumonID, long kin)
	{
		String id = kamokuID + "/" + hojoID + "/" + bumonID;
		CKamokuzandakaRec z = (CKamokuzandakaRec) zan.get(id);
		if (z == null) {
			CKamokuMst k = (CKamokuMst) kamokus.get(kamokuID);
			z = new CKamokuzandakaRec(kamokuID, hojoID, bumonID, 0, k == null || "0".equals(k.Taishaku));
			z.Status = CAcRec.NEW;
			zan.put(id, z);
		}
		z.Zandaka += kin;
	}

	/** 損益計算書の科目か（科目の種類が4以上） */
	private static boolean isPL(CKamokuMst kamoku)
	{
		try {
			return kamoku != null && kamoku.isPLKamokuType();
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** 科目グループの基本属性をたどって、その基本属性に属する最初の科目のID */
	static String kihonZokuseiKamoku(Map kamokus, int kihonZokuseiCD)
	{
		HashMap grps = new HashMap();
		try {
			CRefRec[] refs = new CEjbRefTable().requestAllRec(CAcDataConstant.KAMOKUGRP, null, null);
			for (int i = 0; i < refs.length; i++) {
				if (refs[i] instanceof CKamokuGrpRec) grps.put(refs[i].ID, refs[i]);
			}
		} catch (CAcException e) {
			return null;
		}
		for (Iterator it = kamokus.values().iterator(); it.hasNext();) {
			CKamokuMst k = (CKamokuMst) it.next();
			if (kihonZokusei(grps, k.KamokuGrpID) == kihonZokuseiCD) return k.ID;
		}
		return null;
	}

	/** 科目グループから親へたどった最初の基本属性CD（なければ0） */
	static int kihonZokusei(Map grps, String grpID)
	{
		for (int depth = 0; grpID != null && depth < 32; depth++) {
			CKamokuGrpRec grp = (CKamokuGrpRec) grps.get(grpID);
			if (grp == null) return 0;
			if (grp.KihonZokuseicd != 0) return grp.KihonZokuseicd;
			grpID = grp.getParentID();
		}
		return 0;
	}

	//----------------------------------------------------------------
	// 年度戻し処理
	//----------------------------------------------------------------
	/**
	 * 一番新しい期（来期）を削除する。来期に伝票があれば拒否する。画面の言うとおり、今期（来期に
	 * なる期）に入力・取込した取引先残高は消える。
	 */
	private static void modoshi() throws CAcException
	{
		int konNo = konkiNo();
		CKgConfigMst rai = kikan(konNo + 1);
		if (rai == null || rai.Status == CAcRec.NEW) {
			throw new CAcException(CMessages.NOT_COMPLETE_RETURN, "戻す年度がありません。", CLASSNAME);
		}
		int n = denpyos(rai.Period, -1).size();
		if (n > 0) {
			throw new CAcException(CMessages.NOT_COMPLETE_RETURN, "来期に伝票が " + n + " 件あります。", CLASSNAME);
		}
		deleteKikan(rai);
		clearTable(CAcDataConstant.TORIHIKIZANDAKA, konNo);
	}

	//----------------------------------------------------------------
	// 減価償却処理
	//----------------------------------------------------------------
	/**
	 * コマンド1：今期の固定資産（接続拠点）の当期償却額と国庫補助金取崩額の仕訳を、期末日の伝票
	 * （帳簿サブCD 減価償却）として作り、資産を実行済みにする。作り直すときは前の伝票を消す。
	 * 仕訳設定のない資産は警告に挙げる。コマンド2：その伝票を消し、資産を未実行に戻す。
	 */
	private static void genkashokyaku(CActGenkashokyakuCom cmd, CActGenkashokyakuInfo info, CLoginInfo login) throws CAcException
	{
		CKgConfigMst kon = kikan(konkiNo());
		String shiten = (login == null) ? null : login.ConnBranchID;
		deleteDenpyos(denpyos(kon.Period, CDenpyoLink.CHOBOCD_SUB_GENKASHOKYAKU), login);
		boolean exe = (cmd.CommandCode == CActGenkashokyakuCom.COM_EXECUTE_GENKASHOKYAKU);
		CAcRec[] kanris = CEjbMstTable.records(CAcDataConstant.KOTEISHISANKANRI, null, null);
		CKoteishisanKanriMst kanri = null;
		for (int i = 0; i < kanris.length; i++) {
			// 接続拠点の設定（拠点の指定がなければ最初の設定）
			if (shiten == null ? kanri == null : shiten.equals(((CKoteishisanKanriMst) kanris[i]).ID)) kanri = (CKoteishisanKanriMst) kanris[i];
		}
		if (exe && kanri == null) {
			throw new CAcException(CMessages.NOT_COMPLETE_GENKASHOKYAKU, "固定資産管理設定が登録されていません。", CLASSNAME);
		}
		CAcRec[] settei = CEjbMstTable.records(CAcDataConstant.KOTEISHISANSHIWAKE, null, null);
		CAcRec[] shisans = CEjbMstTable.records(CAcDataConstant.KOTEISHISAN, null, null);
		CDenpyoRec den = new CDenpyoRec(kon.getKimatsu());
		den.DenDate = kon.getKimatsu();
		den.setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_GENKASHOKYAKU);
		den.Status = CAcRec.NEW;
		ArrayList done = new ArrayList();
		for (int i = 0; i < shisans.length; i++) {
			CKoteishisanMst s = (CKoteishisanMst) shisans[i];
			if (s.getPeriod() != kon.KiNo || (shiten != null && !shiten.equals(s.getShitencd()))) continue;
			if (exe) {
				String name = (s.SeishikiMeisho != null) ? s.SeishikiMeisho : s.HyojiMeisho;
				if (s.TokiGenkaSk != 0 && !addLine(den, settei, s.KamokuCd, s.HojoCd, s.BumonCd, s.TokiGenkaSk, name + " 減価償却")) {
					info.addMemo(name + "：科目の仕訳設定がないため、減価償却の仕訳を作成しませんでした。\n");
				}
				if (s.TokiHojokinTk != 0 && !addLine(den, settei, kanri.HojokinKamokuCD, kanri.HojokinHojoCD, s.BumonCd, s.TokiHojokinTk, name + " 国庫補助金取崩")) {
					info.addMemo(name + "：国庫補助金科目の仕訳設定がないため、取崩の仕訳を作成しませんでした。\n");
				}
			}
			if (s.ExeFlg != exe) {
				s.ExeFlg = exe;
				s.Status = CAcRec.UPDATE;
				done.add(s);
			}
		}
		if (!den.Meisai.isEmpty()) trgTable(login).writeRec(den);
		CEjbMstTable.storeAll(CAcDataConstant.KOTEISHISAN, null, (CAcRec[]) done.toArray(new CAcRec[done.size()]), false);
	}

	/** 科目（補助）の仕訳設定の借方・貸方で、金額の行を伝票に加える。設定がなければ false。 */
	private static boolean addLine(CDenpyoRec den, CAcRec[] settei, String kamokuCD, String hojoCD, String bumonCD, long kin, String tekiyo)
	{
		for (int i = 0; i < settei.length; i++) {
			CKoteishisanShiwakeMst m = (CKoteishisanShiwakeMst) settei[i];
			if (m.KamokuCD == null || !m.KamokuCD.equals(kamokuCD) || !nz(m.HojoCD).equals(nz(hojoCD))) continue;
			CDenpyoLine line = new CDenpyoLine();
			line.GyoNo = (short) den.Meisai.size();
			line.Karikata = shiwake(m.KamokuCDKari, m.HojoCDKari, bumonCD, kin, tekiyo);
			line.Kashikata = shiwake(m.KamokuCDKashi, m.HojoCDKashi, bumonCD, kin, tekiyo);
			den.Meisai.add(line);
			return true;
		}
		return false;
	}

	private static String nz(String s)
	{
		return (s == null) ? "" : s.trim();
	}

	private static CShiwake shiwake(String kamokuID, String hojoID, String bumonID, long kin, String tekiyo)
	{
		CShiwake s = new CShiwake();
		s.KamokuID = kamokuID;
		s.HojokamokuID = empty(hojoID) ? null : hojoID;
		s.BumonID = empty(bumonID) ? null : bumonID;
		s.Kingaku = kin;
		s.ZeinukiKingaku = kin;
		s.TekiyoText = tekiyo;
		return s;
	}
}
