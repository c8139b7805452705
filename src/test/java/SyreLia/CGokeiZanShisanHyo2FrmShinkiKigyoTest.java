/*
 * Shared helpers and two tests for R010 and R030 on a new company. kamoku and bumon write master
 * records and refresh the reference tables. slip posts a one-line slip dated at the year start,
 * and joken builds the condition the display dialog would make for the current year. r010 and the
 * R030 test put that condition into private fields of the opened screen and call its private
 * dispData by reflection inside ScreenSession.onScreen. They then collect rows by account name;
 * field, set and call wrap that reflection. Other test classes import these helpers statically.
 */
package SyreLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CActShisanHyoCom;
import AcData.CActShohizeiShukeiHyoCom;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CKMShohizeiShukeiMgr;
import AcData.CKamokuGrpRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CZeiKbnRec;
import AcData.IEjbTrgTable;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBumonGrpMst;
import AcData.MstRec.CBumonMst;
import AcData.MstRec.CKamokuMst;
import AcData.SelElement.CSelShisanhyo;
import AcData.SelElement.CSelZeikomi;

import CalsaNix.CEjbAcCreater;

import CmData.CAcRec;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;

import ValmeTor.ScreenSession;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTree;

import org.junit.Test;

/**
 * 合計残高試算表 (R010) and 消費税集計表 (R030) as the menu opens them, on a new company of the server
 * stand-in, with the condition their dialogs make for the current year: an account under 売上原価
 * shows in the profit and loss; net amounts take a taxed line's tax off the side that carries it
 * into 仮受/仮払, and the tax summary counts that side only.
 */
public class CGokeiZanShisanHyo2FrmShinkiKigyoTest {

	/** 税区分の ID：type が負なら対象外、ほかは税タイプ type（10 課税売上、50 課税仕入）の税のかかる内税 */
	static String zeiKbn(int type) {
		// Every class is checked and a later match overwrites an earlier one, so the last match
		// wins and null is returned when none matches.
		String id = null;
		CRefArray zeiKbns = CRefTables.getZeiKbn();
		for (int i = 0; i < zeiKbns.size(); i++) {
			CZeiKbnRec z = (CZeiKbnRec) zeiKbns.get(i);
			if (type < 0 ? CZeiKbnRec.isTaishogai(z.ZeiType) : z.ZeiType == type && z.needTax() && z.getInoutKbn() == CZeiKbnRec.UCHIZEI) id = z.ID;
		}
		return id;
	}

	public static String kamoku(String name, String taishaku, String grpID, String zeiKbnID) throws Exception {
		return kamoku(name, taishaku, grpID, zeiKbnID, false);
	}

	/** 科目（hasBumon なら部門管理する科目）。科目の ID を返す */
	static String kamoku(String name, String taishaku, String grpID, String zeiKbnID, boolean hasBumon) throws Exception {
		CKamokuMst m = new CKamokuMst();
		// The requested ID is "N" plus the name; callers use the ID that write returns.
		m.ID = "N" + name;
		m.HyojiMeisho = m.SeishikiMeisho = name;
		m.Taishaku = taishaku;
		m.KamokuGrpID = grpID;
		// The account type is copied from the group's SumType, so grpID has to name a group in the
		// reference table.
		m.KamokuType = ((CKamokuGrpRec) CRefTables.getKamokuGrp().get(grpID)).SumType;
		m.ZeiKbnID = zeiKbnID;
		m.HasBumon = hasBumon;
		String id = ScreenSession.write(CAcDataConstant.KAMOKU, null, m);
		// Refreshing lets later lookups such as getKamoku and screens opened afterwards see the
		// new account.
		CRefTables.Refresh();
		return id;
	}

	private static CShiwake shiwake(String kamokuID, long kingaku, String zeiKbnID, long zei) {
		CShiwake s = new CShiwake();
		s.KamokuID = kamokuID;
		s.ZeiKbnID = zeiKbnID;
		s.Kingaku = kingaku;
		// Net amount is gross less tax: 11000 with tax 524 gives 10476.
		s.ZeinukiKingaku = kingaku - zei;
		s.Shohizei = zei;
		return s;
	}

	/** 一行の伝票（行の税区分と税は両側に） */
	public static void slip(String kari, String kashi, long kingaku, String zeiKbnID, long zei) throws Exception {
		CAcNendo kon = konki();
		CDenpyoRec den = new CDenpyoRec(kon.getKishu());
		den.DenDate = kon.getKishu();
		CDenpyoLine line = new CDenpyoLine();
		// Both sides get the same amount, tax class and tax; the tests then check on which side
		// the tax is finally counted.
		line.Karikata = shiwake(kari, kingaku, zeiKbnID, zei);
		line.Kashikata = shiwake(kashi, kingaku, zeiKbnID, zei);
		den.Meisai.add(line);
		den.Status = CAcRec.NEW;
		IEjbTrgTable trg = (IEjbTrgTable) CEjbAcCreater.create(54, CLoginInfo.getLoginInfo().DBNo, 0);
		trg.connect(CLoginInfo.getLoginInfo());
		trg.writeRec(den);
	}

	private static CAcNendo konki() {
		return AcData.CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
	}

	/** 表示条件ダイアログが作る条件：今期の全月、各見出し、税込／税抜 */
	static CSelInfo joken(boolean zeikomi) {
		CAcNendo kon = konki();
		CSelDate date = new CSelDate(50);
		date.setStart(kon.getKishu());
		// The range ends at the month end of month 12 of the same period, so it spans the whole
		// year.
		date.setEnd(AcData.CAcNendoInfo.getAcNendoInfo().getGetsumatsu(kon.getKiNo(), 12));
		date.setTujoShiwake(true);
		CSelShisanhyo shisan = new CSelShisanhyo();
		shisan.setHyojiType(2);
		CRefArray midashi = CRefTables.getShisanMidashi();
		for (int i = 0; i < midashi.size(); i++) {
			AcData.CShisanMidashiRec m = (AcData.CShisanMidashiRec) midashi.get(i);
			// Headings flagged IsSeizoGenka are left out; every other heading is asked for.
			if (!m.IsSeizoGenka) shisan.add(m.Type + m.IndexOfFukuhyo);
		}
		CSelZeikomi zei = new CSelZeikomi();
		zei.add(zeikomi ? CSelZeikomi.ZEIKOMI : CSelZeikomi.ZEINUKI);
		CSelInfo sel = new CSelInfo();
		sel.SelElements.add(date);
		sel.SelElements.add(shisan);
		sel.SelElements.add(zei);
		return sel;
	}

	static Object field(Object o, String name) throws Exception {
		// getDeclaredField and getDeclaredMethod look only at the object's own class, so these
		// helpers cannot reach members inherited from a superclass.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static void set(Object o, String name, Object value) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}

	static void call(Object o, String name, Class<?> type, Object arg) throws Exception {
		// A null type means a method without parameters, and arg is then ignored.
		Method m = (type == null) ? o.getClass().getDeclaredMethod(name) : o.getClass().getDeclaredMethod(name, type);
		m.setAccessible(true);
		if (type == null) m.invoke(o);
		else m.invoke(o, arg);
	}

	/** 表示中のページの行：科目名 → 期末残高（画面のスレッドで） */
	static Map<String, Long> rows(CGokeiZanShisanHyo2Frm frm) throws Exception {
		Map<String, Long> rows = new HashMap<String, Long>();
		int n = ((Vector<?>) field(frm, "DispArray")).size();
		// Rows are read page by page: dispContents(top) fills the MaxMeisai row buttons and
		// fields, and the inner bound stops on the partial last page; with 25 rows and 10 per page
		// the tops are 0, 10 and 20, and the last page gives 5 rows. A name shown on two pages
		// keeps the later amount.
		for (int top = 0; top < n; top += frm.MaxMeisai) {
			frm.dispContents(top);
			for (int i = 0; i < frm.MaxMeisai && top + i < n; i++) {
				rows.put(frm.btnkamoku[i].getText().trim(), frm.txtkingaku4[i].getLong());
			}
		}
		return rows;
	}

	/** R010 の表示ボタンを押し、開いた表示の条件ダイアログを返す */
	static CGokeiZanShisanHyo2Dlg jokenDlg(final CGokeiZanShisanHyo2Frm frm) throws Exception {
		return ScreenSession.dialog(frm.btnHyoji, CGokeiZanShisanHyo2Dlg.class);
	}

	/** 入力部門（部門構成：最初のパターンのルートの下）。部門の ID を返す */
	static String bumon(String name, String numberKey) throws Exception {
		CBumonMst b = new CBumonMst();
		b.NumberKey = numberKey;
		b.HyojiMeisho = b.SeishikiMeisho = name;
		String id = ScreenSession.write(CAcDataConstant.BUMON, null, b);
		CBumonGrpMst leaf = new CBumonGrpMst();
		leaf.ID = "N" + name;
		// Pattern and parent are both the first pattern's ID, so the leaf hangs directly under
		// that pattern's root.
		leaf.PatternID = leaf.ParentID = CRefTables.getPattern().get(0).ID;
		leaf.NodeType = 2;
		leaf.BumonID = id;
		leaf.HyojiMeisho = leaf.SeishikiMeisho = name;
		leaf.Status = CAcRec.NEW;
		ScreenSession.write(CAcDataConstant.BUMONGRP, null, leaf);
		return id;
	}

	/** R010 の表示の条件で部門 name を選んで表示し、見出しが出るまで待つ */
	static void hyojiBumon(final CGokeiZanShisanHyo2Frm frm, final CGokeiZanShisanHyo2Dlg joken, final String name) throws Exception {
		ScreenSession.onScreen(() -> {
			joken.chkBumonTre.doClick();
			JTree tree = joken.treBumon;
			// Only row 0 is expanded, so only the root's direct children can match; with several
			// matching rows the last stays selected, and with none the selection is left as it
			// was.
			tree.expandRow(0);
			for (int r = 0; r < tree.getRowCount(); r++) {
				Object node = tree.getPathForRow(r).getLastPathComponent();
				if (node instanceof CRefRec && name.equals(((CRefRec) node).HyojiMeisho)) tree.setSelectionRow(r);
			}
			joken.btnKensaku.doClick();
		});
		for (int i = 0; i < 100 && frm.lblHead2.getText().length() == 0; i++) Thread.sleep(50);
	}

	/** R010 を表示し、見出しのページ（0 から）の行：科目名 → 期末残高 */
	static Map<String, Long> r010(int page, boolean zeikomi) throws Exception {
		final CGokeiZanShisanHyo2Frm frm = ScreenSession.open("SyreLia.CGokeiZanShisanHyo2Frm");
		final Map<String, Long> rows = new HashMap<String, Long>();
		ScreenSession.onScreen(() -> {
			try {
				CActShisanHyoCom com = new CActShisanHyoCom();
				// The dialog is bypassed: the condition goes into ShisanCom and KensakuSelInfo
				// before dispData(true) reads them.
				com.SelInfo = joken(zeikomi);
				set(frm, "ShisanCom", com);
				set(frm, "KensakuSelInfo", com.SelInfo);
				call(frm, "dispData", boolean.class, Boolean.TRUE);
				// Page 0 selects the first heading toggle (the balance sheet in these tests), any
				// other value the second (profit and loss); tgbPageTitle_entered then switches the
				// rows shown.
				frm.GroupPageTitle.setSelected(page == 0 ? frm.tgbPageTitle1 : frm.tgbPageTitle2);
				call(frm, "tgbPageTitle_entered", null, null);
				rows.putAll(rows(frm));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		ScreenSession.close(frm);
		return rows;
	}

	@Test(timeout = 60000)
	public void shiireUnderUriageGenkaShowsInProfitAndLoss() throws Exception {
		ScreenSession.connect();
		// 科目マスタ登録の F2（新規）は科目を持つグループだけ
		assertTrue(((CKamokuGrpRec) CRefTables.getKamokuGrp().get("6630")).HasKamoku);
		String shiire = kamoku("仕入高", "0", "6630", null);
		String genkin = kamoku("現金", "0", "1200", null);
		// The new account must give 0 from canUseThroughRange for the current period before the
		// slip is posted.
		assertEquals(0, ((AcData.CKamokuRec) CRefTables.getKamoku().get(shiire)).canUseThroughRange(konki().Period));
		slip(shiire, genkin, 5000, null, 0);

		Map<String, Long> pl = r010(1, true);
		assertEquals(pl.toString(), Long.valueOf(5000), pl.get("仕入高"));
	}

	@Test(timeout = 60000)
	public void netAmountsAndTaxSummaryCountTheTaxedSide() throws Exception {
		ScreenSession.connect();
		String uriageZei = null;
		String shiireZei = null;
		CRefArray zeiKbns = CRefTables.getZeiKbn();
		for (int i = 0; i < zeiKbns.size(); i++) {
			CZeiKbnRec z = (CZeiKbnRec) zeiKbns.get(i);
			// Classes without tax or without a rate are skipped, and the null checks keep the
			// first sales class and the first purchase class found.
			if (!z.needTax() || z.Zeiritsu == null) continue;
			if (uriageZei == null && CZeiKbnRec.isUriagetaisho(z.ZeiType)) uriageZei = z.ID;
			if (shiireZei == null && CZeiKbnRec.isShiiretaisho(z.ZeiType)) shiireZei = z.ID;
		}
		String yokin = kamoku("普通預金", "0", "1200", null);
		String uriage = kamoku("商品売上", "1", "6625", uriageZei);
		String shiire = kamoku("商品仕入", "0", "6630", shiireZei);
		slip(yokin, uriage, 11000, uriageZei, 524);
		slip(shiire, yokin, 5250, shiireZei, 250);

		Map<String, Long> bs = r010(0, false);
		Map<String, Long> pl = r010(1, false);
		// 5750 is 11000 received less 5250 paid; 仮受金 524 and 仮払金 250 are the taxes, net sales are
		// 11000 − 524 = 10476 and net purchases 5250 − 250 = 5000.
		assertEquals(bs.toString(), Long.valueOf(5750), bs.get("普通預金"));
		assertEquals(bs.toString(), Long.valueOf(524), bs.get("仮受金"));
		assertEquals(bs.toString(), Long.valueOf(250), bs.get("仮払金"));
		assertEquals(pl.toString(), Long.valueOf(10476), pl.get("商品売上"));
		assertEquals(pl.toString(), Long.valueOf(5000), pl.get("商品仕入"));

		// R030：売上は売上の側、仕入は仕入の側の科目だけ
		final CShohizeiShukeiHyoFrm r030 = ScreenSession.open("SyreLia.CShohizeiShukeiHyoFrm");
		final List<String> uriageRows = new ArrayList<String>();
		final List<String> shiireRows = new ArrayList<String>();
		ScreenSession.onScreen(() -> {
			try {
				CActShohizeiShukeiHyoCom com = new CActShohizeiShukeiHyoCom();
				com.SelInfo = joken(false);
				set(r030, "ActionCom", com);
				set(r030, "mTaishoNendo", konki());
				call(r030, "dispData", boolean.class, Boolean.TRUE);
				// 売上の表の行：税込金額は売上の側の金額
				uriageRows.add(r030.btnkamoku[0].getText() + " " + r030.btnkingaku[1][0].getText());
				CKMShohizeiShukeiMgr mgr = (CKMShohizeiShukeiMgr) field(r030, "KMShohizeiShukeiMgr");
				for (int type = 0; type < 2; type++) {
					// Data type 0 holds the sales table and 1 the purchase table; each must list
					// only the account on its own side.
					mgr.setCurrentDataType(type);
					for (CKMShohizeiShukeiMgr.COutRec r : mgr.getOutData()) {
						(type == 0 ? uriageRows : shiireRows).add(r.KamokuID);
					}
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		ScreenSession.close(r030);
		assertEquals(java.util.Arrays.asList("商品売上 11,000", uriage), uriageRows);
		assertEquals(java.util.Arrays.asList(shiire), shiireRows);
	}
}
