package AcNS;

import AcData.CAcDataConstant;
import AcData.CAcDataVersionInfo;
import AcData.CAppInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CKamokuGrpRec;
import AcData.CKessanItemMstRec;
import AcData.CKihonZokuseiItem;
import AcData.CKihonZokuseiItems;
import AcData.CShisanShoshikis;
import AcData.CShisanhyoItem;
import AcData.CShiwake;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBumonGrpMst;
import AcData.MstRec.CBumonMst;
import AcData.MstRec.CCfAdjustMst;
import AcData.MstRec.CKamokuGrpMst;
import AcData.MstRec.CKamokuMst;
import AcData.MstRec.CShisanhyoItemMstRec;

import CmData.CAcRec;
import CmData.CRefRec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Part of the server stand-in (stubs/): the starting data the accounting server hands over with a
 * new company, built once, in memory, into the master tables of AcNS.CEjbMstTable when the
 * company is first connected (AcNS.CEjbLogin.connectKg).
 * <ul>
 * <li>The account groups (KAMOKUGRP): a root group, under it the basic account attributes of
 * AcData.CKihonZokuseiItems (資産 › 流動資産 …, 負債 …, 純資産 …, 当期純利益 › … 売上高 …), the
 * corporate list, which is the one of the settings' company type. Each group's ID is its
 * attribute code (the root's is "000000", the parent the slip screens climb to), each nested in
 * the innermost attribute whose code range holds it, but for 製造原価, the top of its own report
 * (製造原価報告書), which sits under the root so that 売上原価 holds accounts; groups with no group
 * under them hold the accounts (HasKamoku). Their reference records carry the attribute code and the summing kind (SumType: 1 assets, 2 liabilities, 3 net assets,
 * 4 ordinary profit and loss, 5 extraordinary, 6 taxes, 7 manufacturing cost; 4 and above are
 * profit and loss), see setZokusei.</li>
 * <li>A department 全社 (BUMON) and a department pattern (BUMONGRP) whose root, 全社 as the
 * department structure screen names a pattern's root, holds it: the default pattern (the company
 * settings made at the first connection name it, AcNS.CEjbLogin) until another is made the
 * default, see bumon.</li>
 * <li>The system accounts, with the IDs AcData.CAcDataVersionInfo gives for a new company
 * (get*CDForIns): 仮払金 and 諸口 under 流動資産, 仮受金 under 流動負債, 繰越利益 under
 * 繰越利益剰余金; setSystemKamoku puts their IDs into the connection's answer (CAppInfo).</li>
 * <li>The trial balance layout (SHISANHYOITEM), from the settings' heads (ShisanMidashi): under
 * each head the groups as heads and totals (集計項目出力 on the outer four levels, as many as
 * 試算表マスタ登録 accepts), the balance sheet's parts by system code (11 資産, and 12 負債・純資産
 * holding 13 負債 and 14 純資産), the accounts in the heads of their groups, the ratio
 * base of the balance sheet its assets total and of the profit and loss its sales total; with a
 * 製造原価報告書 table, a reference row in 売上原価 that adds that table's total (当期製品製造原価),
 * and a reference row in 繰越利益剰余金 that adds the profit and loss's total (当期純損益, the
 * period's profit), see shisanhyoSansho.</li>
 * <li>The statement items of each fiscal period (KESSAN2), from the settings' heads
 * (KessanMidashi) in the same way, the accounts as account rows after the items of their
 * groups; the balance sheet's parts are tables of their own by system code (3 資産の部,
 * 4 負債及び純資産の部 holding 5 負債の部 and 6 純資産の部), and 売上高 is the profit and loss's
 * item for ratios to sales; with a 製造原価報告書 table, a reference item after 売上原価 that adds
 * that table's total (see kessanSansho); 繰越利益剰余金 a head and total holding the item of its
 * accounts (繰越利益) and a reference item that adds the profit and loss's total (当期純損益, see
 * kessanRieki).</li>
 * <li>The cash-flow items (CFGRP), from the data file CmSvr/CashFlow.txt beside the settings
 * (code and name; no first-commit table holds them), see cashFlowItems; and the cash-flow
 * adjustment (CFADJUST) of a period, one row per item with its amount from the slips, see
 * cfAdjust (the answer to a CFADJUST read, once AcNS.CEjbMstTable.readRecsSvl hands it over).</li>
 * </ul>
 * Accounts are placed in the layout and the statements once, when first seen (at the connection,
 * whenever the account reference table is built or the update times are read, AcNS.CEjbRefTable,
 * and before the trial balance is summed, AcNS.CEjbAcAction): an account the user has taken out of
 * a layout stays out. Groups the user may not change, so no others exist.
 */
class CShinkiKigyo
{
	/** ルートの科目グループのID */
	static final String ROOT_ID = "000000";

	/** 試算表・決算書に配置済みの科目ID */
	private static final Set Haichizumi = new HashSet();
	/** 決算書の科目を持つ項目（"期No:科目グループID" → 項目のID） */
	private static final Map KessanKomoku = new HashMap();

	/** 新規企業の初期データを作る（最初の接続時に一度だけ）。その後の科目を配置する。 */
	static synchronized void setup()
	{
		if (CEjbMstTable.records(CAcDataConstant.KAMOKUGRP, null, null).length == 0) {
			kamokuGrp();
			systemKamoku();
			bumon();
			shisanhyo();
			CAcNendo[] nendos = nendos();
			for (int i = 0; i < nendos.length; i++) {
				kessan(nendos[i]);
			}
			CZeiKbnShoki.setup();
		}
		haichi();
	}

	private static CAcNendo[] nendos()
	{
		Vector v = CEjbLogin.makeNendoInfo().NendoArray;
		return (CAcNendo[]) v.toArray(new CAcNendo[v.size()]);
	}

	//----------------------------------------------------------------
	// 科目グループ
	//----------------------------------------------------------------
	/**
	 * 基本属性の親（コードの範囲がそれを含む、いちばん内側の属性）。なければ null。製造原価は製造原価報告書の
	 * 最上位の属性で（CKihonZokuseiItems.isSeizoGenka、見出しの IsSeizoGenka）、売上原価の中に置かず親を持たない：
	 * 売上原価が科目を持つ（科目を持つグループは子のグループを持たない、AcData/CRefKamokuTree）。
	 */
	private static CKihonZokuseiItem parent(CKihonZokuseiItem[] items, int index)
	{
		if (CKihonZokuseiItems.isSeizoGenka(items[index].m_cd)) return null;
		CKihonZokuseiItem ret = null;
		for (int i = 0; i < index; i++) {
			if (items[i].includes(items[index]) && (ret == null || ret.includes(items[i]))) ret = items[i];
		}
		return ret;
	}

	/** 基本属性の子（属性はコードで比べる。items と parent は別の一覧のこともある） */
	private static ArrayList children(CKihonZokuseiItem[] items, CKihonZokuseiItem parent)
	{
		ArrayList list = new ArrayList();
		for (int i = 0; i < items.length; i++) {
			CKihonZokuseiItem p = parent(items, i);
			if (items[i].m_cd != parent.m_cd && p != null && p.m_cd == parent.m_cd) list.add(items[i]);
		}
		return list;
	}

	private static void kamokuGrp()
	{
		CKihonZokuseiItem[] items = new CKihonZokuseiItems().m_items;
		ArrayList recs = new ArrayList();
		recs.add(grp(ROOT_ID, null, "勘定科目", false));
		for (int i = 0; i < items.length; i++) {
			CKihonZokuseiItem p = parent(items, i);
			recs.add(grp(String.valueOf(items[i].m_cd), (p == null) ? ROOT_ID : String.valueOf(p.m_cd),
				items[i].m_name, children(items, items[i]).isEmpty()));
		}
		CEjbMstTable.storeAll(CAcDataConstant.KAMOKUGRP, null, (CAcRec[]) recs.toArray(new CAcRec[recs.size()]), false);
	}

	private static CKamokuGrpMst grp(String id, String parentID, String name, boolean hasKamoku)
	{
		CKamokuGrpMst g = new CKamokuGrpMst();
		g.ID = id;
		g.NumberKey = id;
		g.ParentID = parentID;
		g.HyojiMeisho = name;
		g.SeishikiMeisho = name;
		g.HasKamoku = hasKamoku;
		g.Status = CAcRec.NEW;
		return g;
	}

	//----------------------------------------------------------------
	// システム科目
	//----------------------------------------------------------------
	/**
	 * システム科目（ID は CAcDataVersionInfo の新規企業用の科目CD）：仮払金（流動資産）、諸口（流動資産）、
	 * 仮受金（流動負債）、繰越利益（繰越利益剰余金）。事業主貸・事業主借は個人の属性（2, 12）のみで、法人にはない。
	 */
	private static final Object[][] SYSTEM_KAMOKU = {
		{CAcDataVersionInfo.getKaribaraiKamokuCDForIns(), "仮払金", new Integer(CKihonZokuseiItems.CD_SHISAN_RYUDO)},
		{CAcDataVersionInfo.getShokuchiCDForIns(), "諸口", new Integer(CKihonZokuseiItems.CD_SHISAN_RYUDO)},
		{CAcDataVersionInfo.getKariukeKamokuCDForIns(), "仮受金", new Integer(CKihonZokuseiItems.CD_FUSAI_RYUDO)},
		{CAcDataVersionInfo.getKurikoshiRiekiKamokuCDForIns(), "繰越利益", new Integer(CKihonZokuseiItems.CD_JUNSHISAN_KURIKOSHIRIEKIJOYOKN)},
	};

	private static void systemKamoku()
	{
		CAcRec[] recs = new CAcRec[SYSTEM_KAMOKU.length];
		for (int i = 0; i < recs.length; i++) {
			int cd = ((Integer) SYSTEM_KAMOKU[i][2]).intValue();
			CKamokuMst m = new CKamokuMst();
			m.ID = (String) SYSTEM_KAMOKU[i][0];
			m.NumberKey = m.ID;
			m.HyojiMeisho = (String) SYSTEM_KAMOKU[i][1];
			m.SeishikiMeisho = m.HyojiMeisho;
			m.KamokuGrpID = String.valueOf(cd);
			m.KamokuType = String.valueOf(sumType(cd));
			m.Taishaku = isKarikata(cd) ? "0" : "1";
			if (i > 0 && SYSTEM_KAMOKU[i - 1][2].equals(SYSTEM_KAMOKU[i][2])) m.MaeKamokuID = (String) SYSTEM_KAMOKU[i - 1][0];
			m.Status = CAcRec.NEW;
			recs[i] = m;
		}
		CEjbMstTable.storeAll(CAcDataConstant.KAMOKU, null, recs, false);
	}

	//----------------------------------------------------------------
	// 部門
	//----------------------------------------------------------------
	/** 会社全体の部門・パターンの名称（部門構成登録のパターンのルート、JaldeLor/CMstBumonKouseiFrm.createRoot） */
	private static final String ZENSHA = "全社";

	/**
	 * 部門とパターン：入力部門「全社」一つと、それを配下に持つパターン（ルート「全社」）。ほかのパターンが
	 * デフォルトとされるまでは、最初の接続で作る会計管理マスタ（AcNS.CEjbLogin）の初期パターンとしてデフォルト。
	 * 固定資産登録は部門管理にかかわらず使用部門を求め（部門管理のない会社のメニューに部門マスタ登録はない）、
	 * 部門管理のある会社の補助科目マスタ登録などはパターン・デフォルトパターン・入力部門を求める
	 * （ValmeTor/ValmeTorFrm.isBumonSettei）。
	 */
	private static void bumon()
	{
		CBumonMst b = new CBumonMst();
		b.NumberKey = "001";
		b.HyojiMeisho = b.SeishikiMeisho = ZENSHA;
		b.Status = CAcRec.NEW;
		String bumonID = CEjbMstTable.store(CAcDataConstant.BUMON, null, b);
		// パターンのルート（自分が親）と、入力部門を指す葉。仮IDはバッチ内で採番したIDに付け替わる。
		CBumonGrpMst root = new CBumonGrpMst();
		root.ID = root.PatternID = root.ParentID = "N1";
		root.HyojiMeisho = root.SeishikiMeisho = ZENSHA;
		root.NodeType = 0;
		root.Status = CAcRec.NEW;
		CBumonGrpMst leaf = new CBumonGrpMst();
		leaf.ID = "N2";
		leaf.PatternID = leaf.ParentID = "N1";
		leaf.NodeType = 2;
		leaf.BumonID = bumonID;
		leaf.HyojiMeisho = leaf.SeishikiMeisho = ZENSHA;
		leaf.Status = CAcRec.NEW;
		CEjbMstTable.storeAll(CAcDataConstant.BUMONGRP, null, new CAcRec[]{root, leaf}, false);
	}

	/** 接続の応答にシステム科目のIDを入れる（AcNS.CEjbLogin.connectKg） */
	static void setSystemKamoku(CAppInfo app)
	{
		app.KaribaraiKamokuID = CAcDataVersionInfo.getKaribaraiKamokuCDForIns();
		app.KariukeKamokuID = CAcDataVersionInfo.getKariukeKamokuCDForIns();
		app.ShokuchiKamokuID = CAcDataVersionInfo.getShokuchiCDForIns();
		app.KurikoshiRiekiKamokuID = CAcDataVersionInfo.getKurikoshiRiekiKamokuCDForIns();
	}

	/** 科目グループの参照レコードに基本属性CDと集計の種類を入れる（ID が基本属性CD） */
	static void setZokusei(CKamokuGrpRec rec)
	{
		int cd = code(rec.ID);
		rec.KihonZokuseicd = cd;
		rec.SumType = String.valueOf(sumType(cd));
	}

	private static int code(String id)
	{
		try {
			int cd = Integer.parseInt(id.trim());
			return (new CKihonZokuseiItems().find(cd) == null) ? 0 : cd;
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** 集計の種類：1 資産、2 負債、3 純資産、4 経常損益、5 特別損益、6 税金等、7 製造原価（ルートは 0） */
	static int sumType(int cd)
	{
		if (cd <= 0) return 0;
		if (cd < CKihonZokuseiItems.CD_FUSAI) return 1;
		if (cd < CKihonZokuseiItems.CD_JUNSHISAN) return 2;
		if (cd < CKihonZokuseiItems.CD_TOKIJUNRIEKI) return 3;
		if (CKihonZokuseiItems.isSeizoGenka(cd)) return 7;
		if (cd >= CKihonZokuseiItems.CD_ZEIKIN) return 6;
		if (cd >= CKihonZokuseiItems.CD_TOKUBETUSONEKI) return 5;
		return 4;
	}

	/** 借方の属性か（資産と費用） */
	private static boolean isKarikata(int cd)
	{
		if (cd < CKihonZokuseiItems.CD_FUSAI) return true;
		if (cd < CKihonZokuseiItems.CD_ZEIBIKIMAETOKIJUNRIEKI) return false;
		return (cd >= CKihonZokuseiItems.CD_URIAGEGENKA && cd < CKihonZokuseiItems.CD_EIGYOGAISONEKI)
			|| (cd >= CKihonZokuseiItems.CD_EIGYOGAIHIYO && cd < CKihonZokuseiItems.CD_TOKUBETUSONEKI)
			|| cd >= CKihonZokuseiItems.CD_TOKUBETUSONSHITU;
	}

	/**
	 * 見出しの下に置く基本属性（最上位）：貸借対照表は資産・負債・純資産、損益計算書は当期純利益
	 * （製造原価報告書の見出しがなければ製造原価も）、製造原価報告書は製造原価、その他の附票はなし。
	 */
	private static CKihonZokuseiItem[] tops(int type, boolean seizo, boolean hasSeizo)
	{
		CKihonZokuseiItems z = new CKihonZokuseiItems();
		if (type == 1 || type == CShisanhyoItem.SYSTEMCD_BS) {
			return new CKihonZokuseiItem[]{z.find(CKihonZokuseiItems.CD_SHISAN), z.find(CKihonZokuseiItems.CD_FUSAI),
				z.find(CKihonZokuseiItems.CD_JUNSHISAN)};
		}
		if (type == 2 || type == CShisanhyoItem.SYSTEMCD_PL) {
			return hasSeizo ? new CKihonZokuseiItem[]{z.find(CKihonZokuseiItems.CD_TOKIJUNRIEKI)}
				: new CKihonZokuseiItem[]{z.find(CKihonZokuseiItems.CD_TOKIJUNRIEKI), z.find(CKihonZokuseiItems.CD_SEIZOGENKA)};
		}
		return seizo ? new CKihonZokuseiItem[]{z.find(CKihonZokuseiItems.CD_SEIZOGENKA)} : new CKihonZokuseiItem[0];
	}

	private static boolean hasSeizo(String[][] defs)
	{
		for (int i = 0; i < defs.length; i++) {
			if ("1".equals(defs[i][2])) return true;
		}
		return false;
	}

	//----------------------------------------------------------------
	// 試算表項目
	//----------------------------------------------------------------
	/** 集計項目出力を付ける入れ子の数（試算表マスタ登録は４階層まで、JaldeLor/CMstShisanhyoFrm.grpShukeiChk） */
	private static final int SHUKEI_KAISO = 4;

	private static void shisanhyo()
	{
		String[][] defs = CEjbRefTable.midashiSetting("ShisanMidashi");
		boolean hasSeizo = hasSeizo(defs);
		CKihonZokuseiItem[] all = new CKihonZokuseiItems().m_items;
		ArrayList list = new ArrayList();
		for (int d = 0; d < defs.length; d++) {
			int type = Integer.parseInt(defs[d][0]);
			int systemCD = type + Integer.parseInt(defs[d][1]);
			boolean seizo = "1".equals(defs[d][2]);
			char sei = seizo ? '製' : ' ';
			CKihonZokuseiItem[] tops = tops(type, seizo, hasSeizo);
			boolean kari = tops.length == 0 || isKarikata(tops[0].m_cd);
			CShisanhyoItem head = new CShisanhyoItem(0, defs[d][3], null, systemCD, '見', 1, '【', 1, '常', ' ', ' ', kari ? '借' : '貸', sei, 0, 0, null);
			CShisanhyoItem gokei = new CShisanhyoItem(0, defs[d][3] + "合計", null, 0, '合', 1, '【', 3, '常', '金', ' ', kari ? '借' : '貸', sei, 0, 0, null);
			ArrayList table = new ArrayList();
			table.add(head);
			for (int t = 0; t < tops.length; t++) {
				// 貸借対照表：資産、負債・純資産（その中に負債と純資産。表を包む見出しで、貸借対照表の見出しと同じく集計項目でない）
				boolean bs = type == CShisanhyoItem.SYSTEMCD_BS;
				int sub = !bs ? 0
					: new int[]{CShisanhyoItem.SYSTEMCD_BSSHISAN, CShisanhyoItem.SYSTEMCD_BSFUSAI, CShisanhyoItem.SYSTEMCD_BSSHIHON}[t];
				if (bs && t == 1) {
					table.add(new CShisanhyoItem(0, "負債・純資産", null, CShisanhyoItem.SYSTEMCD_BSFUSAISHIHON, '見', 2, '[', 1, '表', ' ', ' ', '貸', sei, 0, 0, null));
				}
				shisanhyoGrp(table, all, tops[t], (bs && t > 0) ? 3 : 2, SHUKEI_KAISO, sub, sei, hasSeizo && !seizo);
				if (bs && t == 2) table.add(new CShisanhyoItem(0, "負債・純資産合計", null, 0, '合', 2, '[', 3, '表', '金', ' ', '貸', sei, 0, 0, null));
			}
			table.add(gokei);
			// 構成比の基準：貸借対照表は資産合計、損益計算書は売上高合計、その他は表の合計
			CShisanhyoItem base = gokeiOf(table, (type == CShisanhyoItem.SYSTEMCD_BS) ? CKihonZokuseiItems.CD_SHISAN
				: (type == CShisanhyoItem.SYSTEMCD_PL) ? CKihonZokuseiItems.CD_URIAGEDAKA : -1);
			for (int i = 0; i < table.size(); i++) {
				((CShisanhyoItem) table.get(i)).m_ritsuBase = (base != null) ? base : gokei;
			}
			list.addAll(table);
		}
		shisanhyoSansho(list);
		CShisanhyoItemMstRec rec = new CShisanhyoItemMstRec((CShisanhyoItem[]) list.toArray(new CShisanhyoItem[list.size()]),
			CShisanShoshikis.unpack(null));
		rec.setSumCDAndIndex();
		rec.Status = CAcRec.NEW;
		CEjbMstTable.store(CAcDataConstant.SHISANHYOITEM, null, rec);
	}

	/** 基本属性の見出しと合計（科目を持つ属性は見出しに科目を持つ）。shukei はここから集計項目にする階層の数 */
	private static void shisanhyoGrp(ArrayList table, CKihonZokuseiItem[] all, CKihonZokuseiItem z, int level, int shukei, int systemCD,
		char sei, boolean noSeizo)
	{
		if (noSeizo && CKihonZokuseiItems.isSeizoGenka(z.m_cd)) return;
		char kari = isKarikata(z.m_cd) ? '借' : '貸';
		ArrayList children = children(all, z);
		// 表の見出し（レベル1）の下、基本属性の外側の４階層までが集計項目
		CShisanhyoItem head = new CShisanhyoItem(0, z.m_name, null, systemCD, '見', level, children.isEmpty() ? ' ' : '[', 1,
			'表', ' ', (shukei > 0) ? 'グ' : ' ', kari, sei, 0, 0, null, z.m_cd);
		table.add(head);
		for (int i = 0; i < children.size(); i++) {
			shisanhyoGrp(table, all, (CKihonZokuseiItem) children.get(i), level + 1, shukei - 1, 0, sei, noSeizo);
		}
		table.add(new CShisanhyoItem(0, z.m_name + "合計", null, 0, '合', level, '[', 3, '表', '金', ' ', kari, sei, 0, 0, null, z.m_cd));
	}

	/** 損益計算書の売上原価が製造原価を受ける行の名称 */
	private static final String SEIZO_SANSHO = "当期製品製造原価";
	/** 貸借対照表の繰越利益剰余金が期間の損益を受ける行の名称 */
	private static final String RIEKI_SANSHO = "当期純損益";

	/**
	 * 製造原価報告書の表（製、製造原価管理のある年度だけ出る表）があれば、損益計算書の売上原価の中、その合計の前に
	 * 製造原価報告書の合計を参照して合計に加算する行（ITEMTYPE_SANSHO、試算表マスタ登録の参照と同じく参照先は表の
	 * 合計行）を置く。製造原価管理のない年度は製造原価の科目を使えず（CKamokuRec.canUseThroughRange の 76）金額が
	 * ないので、行は出ない（表示は金額のある時）。製造原価報告書の表がなければ製造原価は損益計算書の中（tops）。
	 * 同じく貸借対照表の繰越利益剰余金の中、その合計の前に、損益計算書の表の合計（損益の科目すべての和）を参照して
	 * 合計に加算する行を置く：期間の損益（年次繰越で繰越利益剰余金の科目に入る）が純資産に入り、資産合計と
	 * 負債・純資産合計が合う。
	 */
	private static void shisanhyoSansho(ArrayList list)
	{
		CShisanhyoItem seizo = null;
		CShisanhyoItem pl = null;
		CShisanhyoItem genka = null;
		CShisanhyoItem kurikoshi = null;
		int systemCD = 0;
		for (int i = 0; i < list.size(); i++) {
			CShisanhyoItem item = (CShisanhyoItem) list.get(i);
			if (item.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD && item.m_level == 1) systemCD = item.m_systemCD;
			if (item.m_itemType != CShisanhyoItem.ITEMTYPE_GOKEI) continue;
			if (seizo == null && item.m_isSeizougenka == 1 && item.m_level == 1) seizo = item;
			if (pl == null && systemCD == CShisanhyoItem.SYSTEMCD_PL && item.m_level == 1) pl = item;
			if (item.m_isSeizougenka != 0) continue;
			if (genka == null && item.m_kihonZokusei == CKihonZokuseiItems.CD_URIAGEGENKA) genka = item;
			if (kurikoshi == null && item.m_kihonZokusei == CKihonZokuseiItems.CD_JUNSHISAN_KURIKOSHIRIEKIJOYOKN) kurikoshi = item;
		}
		sansho(list, genka, seizo, SEIZO_SANSHO);
		sansho(list, kurikoshi, pl, RIEKI_SANSHO);
	}

	/** 合計 gokei の前に、refTo を参照して合計に加算する行を置く（どちらかがなければ置かない） */
	private static void sansho(ArrayList list, CShisanhyoItem gokei, CShisanhyoItem refTo, String name)
	{
		if (gokei == null || refTo == null) return;
		CShisanhyoItem sansho = new CShisanhyoItem(0, name, null, 0, '参', gokei.m_level + 1, ' ', CShisanhyoItem.INDENT_2,
			'表', '金', ' ', refTo.m_isKarikata ? '借' : '貸', ' ', 0, 0, null);
		sansho.m_refTo = refTo;
		sansho.m_ritsuBase = gokei.m_ritsuBase;
		list.add(list.indexOf(gokei), sansho);
	}

	private static CShisanhyoItem gokeiOf(ArrayList table, int cd)
	{
		for (int i = 0; i < table.size(); i++) {
			CShisanhyoItem item = (CShisanhyoItem) table.get(i);
			if (item.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI && item.m_kihonZokusei == cd) return item;
		}
		return null;
	}

	//----------------------------------------------------------------
	// 決算書項目
	//----------------------------------------------------------------
	/**
	 * 決算書の表のシステムCD：1 貸借対照表、2 損益計算書、3 資産の部、4 負債及び純資産の部、5 負債の部、
	 * 6 純資産の部（株主資本等変動計算書が読む、JaldeLor/CMstKessanInsatuShihonFrm）、50〜 附票。
	 * 決算書マスタ登録（JaldeLor/CMstKessanFrm）の表の一覧は 1 と 4 を除く（試算表の 10・12 と同じく、表を包む表）。
	 */
	private static final int[] KESSAN_BS = {3, 5, 6};
	private static final int KESSAN_FUSAIJUNSHISAN = 4;

	private static void kessan(CAcNendo nendo)
	{
		if (CEjbMstTable.records(CAcDataConstant.KESSAN2, null, new Integer(nendo.getKiNo())).length > 0) return;
		String[][] defs = CEjbRefTable.midashiSetting("KessanMidashi");
		boolean hasSeizo = hasSeizo(defs);
		CKihonZokuseiItem[] all = new CKihonZokuseiItems().m_items;
		ArrayList rows = new ArrayList();
		ArrayList grps = new ArrayList();
		for (int d = 0; d < defs.length; d++) {
			int type = Integer.parseInt(defs[d][0]);
			int systemCD = (type >= 50) ? 50 + Integer.parseInt(defs[d][1]) : type;
			boolean seizo = "1".equals(defs[d][2]);
			CKihonZokuseiItem[] tops = tops(type, seizo, hasSeizo);
			int taishaku = (tops.length == 0 || isKarikata(tops[0].m_cd)) ? 0 : 1;
			rows.add(kessanRow(nendo, CKessanItemMstRec.TYPE_HEAD, 1, 1, defs[d][3], taishaku, systemCD, seizo));
			grps.add(null);
			for (int t = 0; t < tops.length; t++) {
				// 貸借対照表：資産の部、負債及び純資産の部（その中に負債の部・純資産の部）
				boolean bs = type == 1;
				if (bs && t == 1) {
					rows.add(kessanRow(nendo, CKessanItemMstRec.TYPE_HEAD, 2, 2, "負債及び純資産の部", 1, KESSAN_FUSAIJUNSHISAN, seizo));
					grps.add(null);
				}
				kessanGrp(nendo, rows, grps, all, tops[t], (bs && t > 0) ? 3 : 2, bs ? KESSAN_BS[t] : 0, seizo, hasSeizo && !seizo);
				if (bs && t == 2) {
					rows.add(kessanRow(nendo, CKessanItemMstRec.TYPE_GOKEI, 2, 7, "負債及び純資産合計", 1, 0, seizo));
					grps.add(null);
				}
			}
			rows.add(kessanRow(nendo, CKessanItemMstRec.TYPE_GOKEI, 1, 6, defs[d][3] + "合計", taishaku, 0, seizo));
			grps.add(null);
		}
		kessanSansho(nendo, rows, grps);
		kessanRieki(nendo, rows, grps);
		for (int i = 0; i < rows.size(); i++) {
			((CKessanItemMstRec) rows.get(i)).Hyojijun = i + 1;
		}
		String[] ids = CEjbMstTable.storeAll(CAcDataConstant.KESSAN2, null, (CAcRec[]) rows.toArray(new CAcRec[rows.size()]), false);
		for (int i = 0; i < ids.length; i++) {
			if (grps.get(i) != null) KessanKomoku.put(nendo.getKiNo() + ":" + grps.get(i), ids[i]);
		}
	}

	/** 基本属性の見出し・中身・合計。科目を持つ属性は項目一つ。システムCDがあれば見出しは表の大見出し（「…の部」）。 */
	private static void kessanGrp(CAcNendo nendo, ArrayList rows, ArrayList grps, CKihonZokuseiItem[] all,
		CKihonZokuseiItem z, int level, int systemCD, boolean seizo, boolean noSeizo)
	{
		if (noSeizo && CKihonZokuseiItems.isSeizoGenka(z.m_cd)) return;
		int taishaku = isKarikata(z.m_cd) ? 0 : 1;
		ArrayList children = children(all, z);
		if (children.isEmpty()) {
			CKessanItemMstRec item = kessanRow(nendo, CKessanItemMstRec.TYPE_KEKAMOKU, level, 5, z.m_name, taishaku, 0, seizo);
			// 損益計算書の対売上項目は売上高
			item.IsTaiUriageItem = (z.m_cd == CKihonZokuseiItems.CD_URIAGEDAKA) ? 1 : 0;
			rows.add(item);
			grps.add(String.valueOf(z.m_cd));
			return;
		}
		rows.add(kessanRow(nendo, CKessanItemMstRec.TYPE_HEAD, level, 2, (systemCD > 0) ? z.m_name + "の部" : z.m_name, taishaku, systemCD, seizo));
		grps.add(null);
		for (int i = 0; i < children.size(); i++) {
			kessanGrp(nendo, rows, grps, all, (CKihonZokuseiItem) children.get(i), level + 1, 0, seizo, noSeizo);
		}
		rows.add(kessanRow(nendo, CKessanItemMstRec.TYPE_GOKEI, level, 7, z.m_name + "合計", taishaku, 0, seizo));
		grps.add(null);
	}

	/**
	 * 試算表と同じく（shisanhyoSansho）、製造原価報告書の表があれば、損益計算書の売上原価の項目（とその科目）の後に、
	 * 製造原価報告書の合計を参照して合計に加算する項目（決算書マスタ登録の参照：参照先は表の合計、被参照コード）を置く。
	 * 決算書の売上原価は科目を持つ項目で、項目の中には置けない。
	 */
	private static void kessanSansho(CAcNendo nendo, ArrayList rows, ArrayList grps)
	{
		CKessanItemMstRec seizo = null;
		int at = -1;
		for (int i = 0; i < rows.size(); i++) {
			CKessanItemMstRec r = (CKessanItemMstRec) rows.get(i);
			if (seizo == null && r.isSeizougenka == 1 && r.HyojiType == CKessanItemMstRec.TYPE_GOKEI && r.SumLevel == 1) seizo = r;
			if (at < 0 && r.isSeizougenka == 0 && String.valueOf(CKihonZokuseiItems.CD_URIAGEGENKA).equals(grps.get(i))) at = i + 1;
		}
		if (seizo == null || at < 0) return;
		CKessanItemMstRec genka = (CKessanItemMstRec) rows.get(at - 1);
		CKessanItemMstRec sansho = kessanRow(nendo, CKessanItemMstRec.TYPE_KEKAMOKU, genka.SumLevel, 5, SEIZO_SANSHO, genka.TaishakuKbn, 0, false);
		sansho.SanshoType = CKessanItemMstRec.SANSHOTYPE_ARI;
		sansho.SanshoCD = seizo.HiSanshoCD = 1;
		rows.add(at, sansho);
		grps.add(at, null);
	}

	/**
	 * 試算表と同じく（shisanhyoSansho）、貸借対照表の繰越利益剰余金に期間の損益を入れる：繰越利益剰余金を見出しと
	 * 合計にして、その中に科目の項目（繰越利益）と、損益計算書の表の合計を参照して合計に加算する項目（参照先は表の
	 * 合計、被参照コード）を置く。繰越利益剰余金合計の当期の変動が期間の損益になる（株主資本等変動計算書設定）。
	 */
	private static void kessanRieki(CAcNendo nendo, ArrayList rows, ArrayList grps)
	{
		CKessanItemMstRec pl = null;
		int at = -1;
		int systemCD = 0;
		for (int i = 0; i < rows.size(); i++) {
			CKessanItemMstRec r = (CKessanItemMstRec) rows.get(i);
			if (r.HyojiType == CKessanItemMstRec.TYPE_HEAD && r.SumLevel == 1) systemCD = r.SystemCD;
			if (pl == null && systemCD == 2 && r.HyojiType == CKessanItemMstRec.TYPE_GOKEI && r.SumLevel == 1) pl = r;
			if (at < 0 && String.valueOf(CKihonZokuseiItems.CD_JUNSHISAN_KURIKOSHIRIEKIJOYOKN).equals(grps.get(i))) at = i;
		}
		if (pl == null || at < 0) return;
		CKessanItemMstRec item = (CKessanItemMstRec) rows.get(at);
		CKessanItemMstRec head = kessanRow(nendo, CKessanItemMstRec.TYPE_HEAD, item.SumLevel, 2, item.HyojiMeisho, item.TaishakuKbn, 0, false);
		CKessanItemMstRec gokei = kessanRow(nendo, CKessanItemMstRec.TYPE_GOKEI, item.SumLevel, 7, item.HyojiMeisho + "合計", item.TaishakuKbn, 0, false);
		item.SumLevel++;
		item.HyojiMeisho = item.SeishikiMeisho = "繰越利益";
		CKessanItemMstRec sansho = kessanRow(nendo, CKessanItemMstRec.TYPE_KEKAMOKU, item.SumLevel, 5, RIEKI_SANSHO, item.TaishakuKbn, 0, false);
		sansho.SanshoType = CKessanItemMstRec.SANSHOTYPE_ARI;
		sansho.SanshoCD = pl.HiSanshoCD = 2;
		rows.addAll(at + 1, Arrays.asList(new Object[]{sansho, gokei}));
		grps.addAll(at + 1, Arrays.asList(new Object[]{null, null}));
		rows.add(at, head);
		grps.add(at, null);
	}

	private static CKessanItemMstRec kessanRow(CAcNendo nendo, int type, int level, int shoshiki, String name, int taishaku,
		int systemCD, boolean seizo)
	{
		CKessanItemMstRec r = new CKessanItemMstRec();
		r.Period = nendo.getKiNo();
		r.KessanVer = nendo.KessanVersion;
		r.HyojiType = type;
		r.SumLevel = level;
		r.ShoshikiCD = shoshiki;
		r.HyojiMeisho = name;
		r.SeishikiMeisho = name;
		r.TaishakuKbn = taishaku;
		r.SystemCD = systemCD;
		r.isSeizougenka = seizo ? 1 : 0;
		r.Hyoji = "1";
		r.SumHyoji = (type == CKessanItemMstRec.TYPE_HEAD) ? 0 : 1;
		r.Status = CAcRec.NEW;
		return r;
	}

	//----------------------------------------------------------------
	// 科目の配置
	//----------------------------------------------------------------
	/**
	 * まだ配置していない科目を、試算表ではその科目グループの見出しに、各期の決算書ではその科目グループの
	 * 項目の科目の後に置く。
	 */
	static synchronized void haichi()
	{
		CAcRec[] kamokus = CEjbMstTable.records(CAcDataConstant.KAMOKU, null, null);
		ArrayList news = new ArrayList();
		for (int i = 0; i < kamokus.length; i++) {
			if (Haichizumi.add(((CKamokuMst) kamokus[i]).ID)) news.add(kamokus[i]);
		}
		if (news.isEmpty()) return;
		CAcRec[] layouts = CEjbMstTable.records(CAcDataConstant.SHISANHYOITEM, null, null);
		if (layouts.length > 0 && ((CShisanhyoItemMstRec) layouts[0]).getItems() != null) {
			CShisanhyoItem[] items = ((CShisanhyoItemMstRec) layouts[0]).getItems();
			boolean changed = false;
			for (int k = 0; k < news.size(); k++) {
				CKamokuMst kamoku = (CKamokuMst) news.get(k);
				int cd = code(kamoku.KamokuGrpID);
				for (int i = 0; cd > 0 && i < items.length; i++) {
					if (items[i].m_itemType == CShisanhyoItem.ITEMTYPE_HEAD && items[i].m_kihonZokusei == cd) {
						items[i].m_kamokuVec.add(kamoku.ID);
						changed = true;
						break;
					}
				}
			}
			if (changed) {
				layouts[0].Status = CAcRec.UPDATE;
				CEjbMstTable.store(CAcDataConstant.SHISANHYOITEM, null, layouts[0]);
			}
		}
		CAcNendo[] nendos = nendos();
		for (int n = 0; n < nendos.length; n++) {
			kessanHaichi(nendos[n].getKiNo(), news);
		}
	}

	private static void kessanHaichi(int kiNo, ArrayList news)
	{
		CAcRec[] recs = CEjbMstTable.records(CAcDataConstant.KESSAN2, null, new Integer(kiNo));
		ArrayList rows = new ArrayList(Arrays.asList(recs));
		java.util.Collections.sort(rows, new Comparator() {
			public int compare(Object a, Object b)
			{
				return ((CKessanItemMstRec) a).Hyojijun - ((CKessanItemMstRec) b).Hyojijun;
			}
		});
		boolean changed = false;
		for (int k = 0; k < news.size(); k++) {
			CKamokuMst kamoku = (CKamokuMst) news.get(k);
			String itemID = (String) KessanKomoku.get(kiNo + ":" + kamoku.KamokuGrpID);
			for (int i = 0; itemID != null && i < rows.size(); i++) {
				CKessanItemMstRec item = (CKessanItemMstRec) rows.get(i);
				if (!itemID.equals(item.ID)) continue;
				int at = i + 1;
				while (at < rows.size() && ((CKessanItemMstRec) rows.get(at)).HyojiType == CKessanItemMstRec.TYPE_KAMOKU) at++;
				CKessanItemMstRec row = new CKessanItemMstRec();
				row.Period = kiNo;
				row.KessanVer = item.KessanVer;
				row.HyojiType = CKessanItemMstRec.TYPE_KAMOKU;
				row.SumLevel = item.SumLevel + 1;
				row.KamokuCD = kamoku.ID;
				row.HyojiMeisho = kamoku.HyojiMeisho;
				row.SeishikiMeisho = kamoku.SeishikiMeisho;
				row.TaishakuKbn = item.TaishakuKbn;
				row.isSeizougenka = item.isSeizougenka;
				row.Status = CAcRec.NEW;
				rows.add(at, row);
				changed = true;
				break;
			}
		}
		if (!changed) return;
		int jun = 1;
		for (int i = 0; i < rows.size(); i++) {
			CKessanItemMstRec r = (CKessanItemMstRec) rows.get(i);
			if (r.Hyojijun == 0 && r.Status != CAcRec.NEW) continue;	// 書式の行
			r.Hyojijun = jun++;
			if (r.Status != CAcRec.NEW) r.Status = CAcRec.UPDATE;
		}
		CEjbMstTable.storeAll(CAcDataConstant.KESSAN2, null, (CAcRec[]) rows.toArray(new CAcRec[rows.size()]), false);
	}

	//----------------------------------------------------------------
	// キャッシュフロー
	//----------------------------------------------------------------
	/** キャッシュフロー項目（CFGRP）：データファイル CmSvr/CashFlow.txt の「コード<TAB>名称」の行（# は注釈）。ID はコード。 */
	static CRefRec[] cashFlowItems()
	{
		ArrayList list = new ArrayList();
		InputStream in = CShinkiKigyo.class.getResourceAsStream("/CmSvr/CashFlow.txt");
		if (in == null) return new CRefRec[0];
		try {
			BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			for (String line; (line = r.readLine()) != null;) {
				String[] f = line.split("\t", 2);
				if (line.startsWith("#") || f.length < 2) continue;
				CRefRec rec = new CRefRec();
				rec.ID = rec.NumberKey = f[0].trim();
				rec.HyojiMeisho = rec.SeishikiMeisho = f[1].trim();
				list.add(rec);
			}
			r.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return (CRefRec[]) list.toArray(new CRefRec[list.size()]);
	}

	/**
	 * キャッシュフロー計算書調整（CFADJUST）の読込み：キー（期4桁・開始月2桁・終了月2桁、CCfAdjustMst.getKiNo
	 * ほか。月はその期の何か月目か、なければ期の全体）の期間について、キャッシュフロー項目ごとの一行（ID は
	 * キーと項目のID、番号KEYはキー）。計算額は期間の仕訳のうち、科目のキャッシュフロー項目（借方の側は
	 * CashFlowKariID、貸方の側は CashFlowKashiID）がその項目である側の金額の計で、貸方はプラス、借方は
	 * マイナス（資金の増減）。調整額は保存された同じIDの行のもの。
	 */
	static CAcRec[] cfAdjust(String key)
	{
		int kiNo = CCfAdjustMst.getKiNo(key);
		int stt = CCfAdjustMst.getSttTsukisu(key);
		int end = CCfAdjustMst.getEndTsukisu(key);
		CAcNendo nendo = null;
		CAcNendo[] nendos = nendos();
		for (int i = 0; i < nendos.length; i++) {
			if (nendos[i].getKiNo() == kiNo) nendo = nendos[i];
		}
		CRefRec[] items = cashFlowItems();
		HashMap sums = new HashMap();
		HashMap kamokus = new HashMap();
		CAcRec[] recs = CEjbMstTable.records(CAcDataConstant.KAMOKU, null, null);
		for (int i = 0; i < recs.length; i++) kamokus.put(((CKamokuMst) recs[i]).ID, recs[i]);
		synchronized (CEjbTrgTable.class) {
			for (Iterator it = CEjbTrgTable.Denpyos.values().iterator(); nendo != null && it.hasNext();) {
				Object o = it.next();
				if (!(o instanceof CDenpyoRec) || ((CDenpyoRec) o).Meisai == null) continue;
				CDenpyoRec den = (CDenpyoRec) o;
				int seq = nendo.getMonthSeq(den.DenDate) + 1;
				if (seq < 1 || (stt > 0 && seq < stt) || (end > 0 && seq > end)) continue;
				for (int i = 0; i < den.Meisai.size(); i++) {
					CDenpyoLine line = (CDenpyoLine) den.Meisai.get(i);
					addCashFlow(sums, kamokus, line.Karikata, true);
					addCashFlow(sums, kamokus, line.Kashikata, false);
				}
			}
		}
		HashMap saved = new HashMap();
		CAcRec[] olds = CEjbMstTable.records(CAcDataConstant.CFADJUST, null, null);
		for (int i = 0; i < olds.length; i++) saved.put(((CCfAdjustMst) olds[i]).ID, olds[i]);
		CAcRec[] rows = new CAcRec[items.length];
		for (int i = 0; i < items.length; i++) {
			CCfAdjustMst row = new CCfAdjustMst();
			row.ID = key + ":" + items[i].ID;
			row.NumberKey = key;
			row.HyojiMeisho = items[i].HyojiMeisho;
			row.SeishikiMeisho = items[i].SeishikiMeisho;
			Long sum = (Long) sums.get(items[i].ID);
			row.CalcKingaku = (sum == null) ? 0 : sum.longValue();
			CCfAdjustMst old = (CCfAdjustMst) saved.get(row.ID);
			row.AdjustKingaku = (old == null) ? 0 : old.AdjustKingaku;
			row.Status = CAcRec.OLD;
			rows[i] = row;
		}
		return rows;
	}

	private static void addCashFlow(HashMap sums, HashMap kamokus, CShiwake s, boolean kari)
	{
		CKamokuMst kamoku = (s == null || s.KamokuID == null) ? null : (CKamokuMst) kamokus.get(s.KamokuID);
		String item = (kamoku == null) ? null : kari ? kamoku.CashFlowKariID : kamoku.CashFlowKashiID;
		if (item == null || item.trim().length() == 0) return;
		Long sum = (Long) sums.get(item);
		sums.put(item, new Long(((sum == null) ? 0 : sum.longValue()) + (kari ? -s.Kingaku : s.Kingaku)));
	}
}
