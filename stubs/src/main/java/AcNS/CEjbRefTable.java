package AcNS;

import AcData.CAcDataConstant;
import AcData.CKamokuGrpRec;
import AcData.CKamokuRec;
import AcData.CKessanItemMstRec;
import AcData.CKessanMidashiRec;
import AcData.CRefInfo;
import AcData.CShisanMidashiRec;
import AcData.CShisanhyoItem;
import AcData.CTbHandle;
import AcData.IEjbRefTable;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKamokuMst;
import AcData.MstRec.CMstRec;
import AcData.MstRec.CShisanhyoItemMstRec;
import AcData.MstRec.CTorihikisakiMst;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CDateRange;
import CmData.CLoginInfo;
import CmData.CRefRec;

import CmSvr.CBaseHttpServlet;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in for the server class AcNS.CEjbRefTable (reference tables), reached by
 * QualeRo/CEjbRefTableClient and extended by AcData/CEjbRefTableDirect. A reference table is the
 * master table of the same table id and basic ID (AcNS.CEjbMstTable), each master record turned
 * into its reference record by its own createRefRec (a sub-account's with its account, the basic
 * ID of its table). Account group references carry their basic attribute code and summing kind
 * (AcNS.CShinkiKigyo.setZokusei); account references their ledger type (ChoboType), the
 * getChoboType of the ledger screen of the program their InpChobo names. Building the account
 * references, and reading the update times (as the menu does before it opens a screen), first
 * places new accounts in the trial balance layout and the statements (AcNS.CShinkiKigyo.haichi). The statements' heading table (KESSAN2) is
 * made of the head rows of each period's statement items (CKessanItemMstRec), or of the heads
 * given in the settings (KessanMidashi) for a period with no saved statement items; the trial
 * balance's heading table (SHISANHYOITEM) likewise of the heads of the saved trial balance layout
 * or of the settings (ShisanMidashi). The partners (TORIHIKISAKI), kept per 貸借区分|連携区分, are
 * asked for by 取引先区分 (0 得意先, 1 購入先, 2 共通): the tables of that 貸借区分, 共通 ones in the
 * 得意先 and 購入先 lists too; the transaction kinds (TORIHIKIBUNRUI), kept per ShoriType, are asked
 * for with no basic ID: all tables. The cash-flow items (CFGRP) are those of the new company's data
 * file (AcNS.CShinkiKigyo.cashFlowItems). The companies
 * (KIGYO), where none are stored, are the one company of the settings, and the company's users
 * (ACUSER, which 担当者部門権限登録 lists) its one user.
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
		// 新しい科目を試算表・決算書に置く（メニューは画面を開く前に更新時刻を読む）
		CShinkiKigyo.haichi();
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
		if (mstType == CAcDataConstant.KESSAN2) {
			return kessanMidashi();
		}
		if (mstType == CAcDataConstant.SHISANHYOITEM) {
			return shisanMidashi();
		}
		if (mstType == CAcDataConstant.CFGRP) {
			// キャッシュフロー項目：新規企業のデータファイルの項目
			return CShinkiKigyo.cashFlowItems();
		}
		if (mstType == CAcDataConstant.KAMOKU) {
			// 新しい科目を試算表・決算書に置く
			CShinkiKigyo.haichi();
		}
		CAcRec[] recs = (mstType == CAcDataConstant.TORIHIKISAKI || mstType == CAcDataConstant.TORIHIKIBUNRUI)
			? torihikiRecords(mstType, (id == null) ? null : id.toString())
			: CEjbMstTable.records(mstType, (id == null) ? null : id.toString(), null);
		ArrayList list = new ArrayList();
		for (int i = 0; i < recs.length; i++) {
			if (recs[i] instanceof CMstRec) {
				// 補助科目は基本ID（科目ID）を持つ
				CRefRec ref = ((CMstRec) recs[i]).createRefRec((id == null) ? null : id.toString());
				if (ref instanceof CKamokuGrpRec) {
					CShinkiKigyo.setZokusei((CKamokuGrpRec) ref);
				}
				if (ref instanceof CKamokuRec) {
					((CKamokuRec) ref).ChoboType = choboType(((CKamokuMst) recs[i]).InpChobo);
				}
				if (ref != null) list.add(ref);
			}
		}
		if (mstType == CAcDataConstant.ACUSER && list.isEmpty()) {
			// 会社の担当者：設定の担当者
			CRefRec user = new CRefRec();
			user.ID = user.NumberKey = CBaseHttpServlet.getSettings().getProperty("OperatorID", "").trim();
			user.HyojiMeisho = user.SeishikiMeisho = CBaseHttpServlet.getSettings().getProperty("OperatorName", user.ID).trim();
			list.add(user);
		}
		if (mstType == CAcDataConstant.KIGYO && list.isEmpty()) {
			// 企業：設定の企業
			CRefRec kigyo = new CRefRec();
			kigyo.ID = CBaseHttpServlet.getSettings().getProperty("CorporateID", "").trim();
			kigyo.HyojiMeisho = CBaseHttpServlet.getSettings().getProperty("CorporateName", kigyo.ID).trim();
			list.add(kigyo);
		}
		return (CRefRec[]) list.toArray(new CRefRec[list.size()]);
	}

	/**
	 * 取引先・取引分類の参照表の元のマスタ行。取引先マスタは貸借区分と連携区分の基本ID
	 * （CTorihikisakiMst.getBasicID）ごとに書かれ、参照表は取引先区分（0 得意先・1 購入先・2 共通）
	 * で求められる：その貸借区分の表すべて、得意先・購入先には共通の表も加える。取引分類マスタは
	 * 処理種別の基本IDごとに書かれ、参照表は基本IDなしで求められる：すべての表（処理種別で絞るのは
	 * クライアント）。
	 */
	private static CAcRec[] torihikiRecords(int mstType, String id)
	{
		boolean kubun = "0".equals(id) || "1".equals(id) || "2".equals(id);
		if (mstType == CAcDataConstant.TORIHIKISAKI && !kubun) {
			return CEjbMstTable.records(mstType, id, null);
		}
		ArrayList list = new ArrayList();
		synchronized (CEjbMstTable.class) {
			String head = mstType + ":";
			for (Iterator it = CEjbMstTable.Tables.keySet().iterator(); it.hasNext();) {
				String k = (String) it.next();
				if (!k.startsWith(head)) continue;
				String basic = k.substring(head.length());
				if (mstType == CAcDataConstant.TORIHIKISAKI) {
					int taisho = (basic.length() == 0) ? -1 : CTorihikisakiMst.getTaisho(Integer.parseInt(basic));
					if (taisho != Integer.parseInt(id) && !(taisho == CAcDataConstant.KYOTU && !"2".equals(id))) continue;
				}
				list.addAll(Arrays.asList(CEjbMstTable.records(mstType, (basic.length() == 0) ? null : basic, null)));
			}
		}
		return (CAcRec[]) list.toArray(new CAcRec[list.size()]);
	}

	/**
	 * 入力帳簿（科目マスタの InpChobo、CAcProgramInfo.getChoboPrgs のプログラムID）の帳簿区分：
	 * 各帳簿入力画面（SyreLia/CChobo*Frm）と帳簿の印刷画面（LandeTro/CPChoboHyo*Frm）の
	 * getChoboType。入力帳簿なしは 0。
	 */
	private static final String[][] CHOBO_TYPES = {
		{"A020", "30"},	// 現金出納帳（CChoboGenkinSuitochoFrm）
		{"A030", "40"},	// 預金出納帳（CChoboYokinSuitochoFrm）
		{"A040", "50"},	// 売上帳（CChoboUriagechoFrm）
		{"A050", "60"},	// 仕入帳（CChoboShiirechoFrm）
		{"A060", "70"},	// 売掛帳（CChoboUrikakechoFrm）
		{"A070", "80"},	// 買掛帳（CChoboKaikakechoFrm）
		{"A080", "90"},	// 経費帳（CChoboKeihichoFrm）
	};

	static int choboType(String inpChobo)
	{
		for (int i = 0; inpChobo != null && i < CHOBO_TYPES.length; i++) {
			if (CHOBO_TYPES[i][0].equals(inpChobo.trim())) return Integer.parseInt(CHOBO_TYPES[i][1]);
		}
		return 0;
	}

	/**
	 * 決算書見出し：各期の決算書項目（KESSAN2）の見出し行のうち、貸借対照表（システムCD 1）、
	 * 損益計算書（2）、附票（50〜、附票の番号はシステムCD−50）。その期に保存された決算書がなければ
	 * 設定（KessanMidashi）の見出し。有効期間はその期。
	 */
	private static CRefRec[] kessanMidashi()
	{
		CAcRec[] recs = CEjbMstTable.records(CAcDataConstant.KESSAN2, null, null);
		Vector nendos = CEjbLogin.makeNendoInfo().NendoArray;
		ArrayList list = new ArrayList();
		for (int n = 0; n < nendos.size(); n++) {
			CAcNendo nendo = (CAcNendo) nendos.get(n);
			ArrayList heads = new ArrayList();
			boolean saved = false;
			for (int i = 0; i < recs.length; i++) {
				CKessanItemMstRec r = (CKessanItemMstRec) recs[i];
				if (r.Period != nendo.getKiNo()) continue;
				saved = true;
				if (r.HyojiType != CKessanItemMstRec.TYPE_HEAD || r.Hyojijun <= 0
					|| (r.SystemCD != 1 && r.SystemCD != 2 && r.SystemCD < 50)) continue;
				int type = (r.SystemCD >= 50) ? 50 : r.SystemCD;
				heads.add(new CKessanMidashiRec(1, type, (type == 50) ? r.SystemCD - 50 : 0, r.HyojiMeisho, r.isSeizougenka != 0));
			}
			String[][] defs = saved ? new String[0][] : midashiSetting("KessanMidashi");
			for (int i = 0; i < defs.length; i++) {
				heads.add(new CKessanMidashiRec(1, Integer.parseInt(defs[i][0]), Integer.parseInt(defs[i][1]), defs[i][3], "1".equals(defs[i][2])));
			}
			for (int i = 0; i < heads.size(); i++) {
				((CRefRec) heads.get(i)).YukoKikan = (CDateRange) nendo.Period.clone();
			}
			list.addAll(heads);
		}
		return (CRefRec[]) list.toArray(new CRefRec[list.size()]);
	}

	/**
	 * 試算表見出し：試算表項目（SHISANHYOITEM）の見出しのうち、貸借対照表（システムCD 10）、
	 * 損益計算書（20）、附票（50〜、附票の番号はシステムCD−50）。試算表項目が保存されていなければ
	 * 設定（ShisanMidashi）の見出し。どの期にも有効。
	 */
	private static CRefRec[] shisanMidashi()
	{
		CAcRec[] layouts = CEjbMstTable.records(CAcDataConstant.SHISANHYOITEM, null, null);
		ArrayList list = new ArrayList();
		if (layouts.length > 0 && ((CShisanhyoItemMstRec) layouts[0]).getItems() != null) {
			CShisanhyoItem[] items = ((CShisanhyoItemMstRec) layouts[0]).getItems();
			for (int i = 0; i < items.length; i++) {
				int cd = items[i].m_systemCD;
				if (!items[i].isMidashi() || (cd != CShisanhyoItem.SYSTEMCD_BS && cd != CShisanhyoItem.SYSTEMCD_PL
					&& cd < CShisanhyoItem.SYSTEMCD_FUKUHYO)) continue;
				int type = Math.min(cd, CShisanhyoItem.SYSTEMCD_FUKUHYO);
				list.add(new CShisanMidashiRec(type, cd - type, items[i].m_name, items[i].m_isSeizougenka != 0));
			}
			return (CRefRec[]) list.toArray(new CRefRec[list.size()]);
		}
		String[][] defs = midashiSetting("ShisanMidashi");
		for (int i = 0; i < defs.length; i++) {
			list.add(new CShisanMidashiRec(Integer.parseInt(defs[i][0]), Integer.parseInt(defs[i][1]), defs[i][3], "1".equals(defs[i][2])));
		}
		return (CRefRec[]) list.toArray(new CRefRec[list.size()]);
	}

	/** 見出しの設定：「種別/附票の番号/製造原価なら1/名称」を ; で区切ったもの */
	static String[][] midashiSetting(String key)
	{
		String[] defs = CBaseHttpServlet.getSettings().getProperty(key, "").split(";");
		ArrayList list = new ArrayList();
		for (int i = 0; i < defs.length; i++) {
			String[] f = defs[i].trim().split("/", 4);
			if (f.length < 4) continue;
			for (int j = 0; j < f.length; j++) f[j] = f[j].trim();
			list.add(f);
		}
		return (String[][]) list.toArray(new String[list.size()][]);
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
