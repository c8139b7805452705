/*
 * Drives two report screens through their preview path against an in-process HTTP server. A
 * class-level setup signs in, publishes the login and app info as process-wide state, registers a
 * menu frame, and writes an account group holding two accounts. Each test then opens a screen by
 * class name with a recording print control put in its place and fills in its conditions. It
 * presses preview while a helper thread collects and closes every dialog raised. Assertions read
 * what the recorder captured and the dialog texts, so the tests depend on the setup having run
 * first.
 */
package LandeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CInputRestrict;
import AcData.CKamokuGrpRec;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.MstRec.CKamokuGrpMst;
import AcData.MstRec.CKamokuMst;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelKamoku;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CPrintJoken;
import CmData.CRefArray;
import CmData.CSelDate;
import CmData.IEjbLogin;
import CmData.IEjbMstTable;
import CmData.IPrintControl;

import CmSvr.CHttpServlet;

import EldaZo.EldaZoFrm;

import SelviTor.CUrlInfo;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.PropertyResourceBundle;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Report screens built by class name as the menu builds them, on the server stand-in: the print
 * conditions entered (date range, accounts, code range) reach the print request intact, and an
 * empty or reversed range is refused with the screen's own message and nothing is requested.
 */
public class CPrintBasicFrmTest {

	/**
	 * Started on port 0, so the operating system picks a free port; the port is read back for the
	 * client URL, and the server is stopped after all tests.
	 */
	private static HttpServer Server;
	/**
	 * Start date of the current fiscal year, read after sign-in; the ledger test builds its date
	 * range from it.
	 */
	private static CDateRec Kishu;
	/**
	 * Master ID that the server assigned to the 現金 account; the ledger test selects this account
	 * and expects the same ID in the request.
	 */
	private static String GenkinID;

	/** 印刷要求を記録する */
	static class CRecordingPrintControl implements IPrintControl {
		/**
		 * Selection info from the most recent preview call; it stays null until preview runs.
		 */
		CCmSelInfo SelInfo;
		CPrintJoken Joken;
		/**
		 * Number of preview calls; the tests use it to prove that refused ranges add no request,
		 * because it must stay 1 after the refused presses.
		 */
		int Count = 0;

		public boolean initializePrint() { return true; }
		/**
		 * Only preview records anything, and print and the other members do nothing, so the tests
		 * must go through the PDF (preview) button.
		 */
		public boolean preview(int[] id, CCmSelInfo si, CPrintJoken pj) throws CAcException {
			Count++;
			SelInfo = si;
			Joken = pj;
			return true;
		}
		public boolean print(int[] id, CCmSelInfo si, CPrintJoken pj) { return true; }
		public void terminatePrint() { }
		public void setCSVFileName(String f) { }
		public void setPreviewFrame(JFrame f) { }
	}

	@BeforeClass
	public static void connect() throws Exception {
		Server = CHttpServlet.start(0);
		// The client reads its server URL from the static Info bundle of CUrlInfo; replacing that
		// bundle by reflection points every client call at this server, with empty help and
		// print-holder settings.
		Field info = CUrlInfo.class.getDeclaredField("Info");
		info.setAccessible(true);
		info.set(null, new PropertyResourceBundle(new StringReader(
				"ServerUrl=http://localhost:" + Server.getAddress().getPort() + "\nHelpUrl=\nsvfClientHolder=\n")));

		// The order matters here: login returns the operator info, connectKg needs ConnCorpID set,
		// and the DBNo from the app info is needed before the master table client is created.
		IEjbLogin login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
		CLoginInfo li = new CLoginInfo();
		li.CorporateID = "0001";
		li.OperatorID = "0001";
		li.Password = "pass";
		li = login.login(li);
		li.ConnCorpID = li.CorporateID;
		CAppInfo app = (CAppInfo) login.connectKg(li);
		li.DBNo = app.DBNo;
		// Screens may read input restrictions from the app info, so an empty set is supplied when
		// the server returns none.
		if (app.InputRestrict == null) {
			app.InputRestrict = new CInputRestrict();
		}
		CLoginInfo.setLoginInfo(li);
		CAppInfo.setAppInfo(app);
		// Dates use Western years, so the MM/DD text typed later matches what Kishu.format
		// produces.
		CDateRec.setWarekiMode(false);
		// 帳票画面はメニューから開かれる
		PrineMex.CPrineMexFrm.setPrineMex(new PrineMex.CPrineMexFrm());
		// Read only after the login and app info are published above.
		Kishu = CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getKishu();

		// Master writes go through a separate table client created for the company's DBNo.
		IEjbMstTable mst = (IEjbMstTable) CEjbAcCreater.create(52, li.DBNo, 0);
		mst.connect(li);
		int h = mst.openMst(CAcDataConstant.KAMOKUGRP);
		CKamokuGrpMst grp = new CKamokuGrpMst();
		grp.ID = "NG";
		grp.HyojiMeisho = "資産";
		grp.HasKamoku = true;
		// 企業の科目グループのルートの下に置く
		CRefArray grps = CRefTables.getKamokuGrp();
		// The loop keeps the last group whose ParentID is null; if there is none, grp.ParentID
		// stays unset.
		for (int i = 0; i < grps.size(); i++) {
			if (((CKamokuGrpRec) grps.get(i)).ParentID == null) grp.ParentID = ((CKamokuGrpRec) grps.get(i)).ID;
		}
		// writeRec returns the ID that the server assigns, and the account records use that ID as
		// their group.
		String grpID = mst.writeRec(h, grp);
		h = mst.openMst(CAcDataConstant.KAMOKU);
		GenkinID = mst.writeRec(h, kamoku("現金", grpID));
		mst.writeRec(h, kamoku("預金", grpID));
		// Clears the cached reference tables, so screens reload them and see the new group and
		// accounts.
		CRefTables.clearAllArray();
	}

	/**
	 * Builds an account master with the provisional ID "N" plus the name, for example "N現金"; later
	 * code uses the ID that writeRec returns.
	 */
	private static CKamokuMst kamoku(String name, String grpID) {
		CKamokuMst m = new CKamokuMst();
		m.ID = "N" + name;
		m.HyojiMeisho = name;
		m.Taishaku = "0";
		m.KamokuType = "1";
		m.KamokuGrpID = grpID;
		return m;
	}

	@AfterClass
	public static void stop() {
		Server.stop(0);
		// Clears the tables cached by this class, so later test classes do not see them.
		CRefTables.clearAllArray();
	}

	/**
	 * Creates the screen by reflection, as the menu does, and swaps its private printcontrol for
	 * the recorder before show, so the recorder receives the request.
	 */
	private static EldaZoFrm open(String cls, CRecordingPrintControl pc) throws Exception {
		EldaZoFrm frm = (EldaZoFrm) Class.forName(cls).newInstance();
		Field f = EldaZoFrm.class.getDeclaredField("printcontrol");
		f.setAccessible(true);
		f.set(frm, pc);
		frm.show();
		// 利用者が打つのは画面が入力できるようになってから（アクティブ化で条件の初期値を入れる）
		for (int i = 0; i < 100 && !frm.isActive(); i++) Thread.sleep(50);
		// An empty task on the event thread returns only after the events queued before it, such
		// as activation handling, have run.
		javax.swing.SwingUtilities.invokeAndWait(() -> { });
		return frm;
	}

	/**
	 * Recursively concatenates the contents of labels and text components, so message text can be
	 * searched.
	 */
	private static void collectText(Component c, StringBuilder sb) {
		if (c instanceof JLabel) {
			sb.append(((JLabel) c).getText());
		} else if (c instanceof JTextComponent) {
			sb.append(((JTextComponent) c).getText());
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				collectText(child, sb);
			}
		}
	}

	/** Presses PDF (preview) and closes every message box it raises; returns their texts. */
	private static List<String> pressPreview(final EldaZoFrm frm) throws Exception {
		// Shared with the closer thread: adds are synchronized, and the caller reads the list only
		// after join.
		final List<String> shown = new ArrayList<String>();
		Thread closer = new Thread() {
			public void run() {
				// Polls every 50 ms; disposing each showing dialog releases the modal message that
				// the screen raised inside btnPDFShori.
				while (!isInterrupted()) {
					for (Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing()) {
							StringBuilder sb = new StringBuilder();
							collectText(w, sb);
							synchronized (shown) {
								shown.add(sb.toString());
							}
							w.dispose();
						}
					}
					try {
						sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		closer.start();
		// btnPDFShori is private and runs on the test thread; it blocks while a modal message is
		// shown, until the closer disposes of it.
		Method m = EldaZoFrm.class.getDeclaredMethod("btnPDFShori");
		m.setAccessible(true);
		m.invoke(frm);
		// Interrupt and then join, so no dialog is collected after the list is returned.
		closer.interrupt();
		closer.join();
		return shown;
	}

	@Test(timeout = 60000)
	public void ledgerDateRangeReachesRequestAndBadRangeIsRefused() throws Exception {
		CRecordingPrintControl pc = new CRecordingPrintControl();
		CPSiteiFrm frm = (CPSiteiFrm) open("LandeTro.CPSokanjoMotochoFrm", pc);
		// A date after Kishu, so the first range is valid; swapping the two later makes it
		// reversed.
		CDateRec end = Kishu.add(0, 1, -1);
		// Selects the date-range option, so the typed start and end texts are used.
		frm.radDendt.setSelected(true);
		frm.txtSttdendt.setText(Kishu.format("MM/DD"));
		frm.txtEnddendt.setText(end.format("MM/DD"));
		// Selects the 現金 account in the tree; the request must then carry exactly that one
		// account.
		frm.treKamoku.setMySelectionPath(CRefTables.getKamoku().get(GenkinID));
		List<String> shown = pressPreview(frm);
		// Using the message list as the assertion text shows any unexpected dialog.
		assertEquals(shown.toString(), 0, shown.size());
		assertEquals(1, pc.Count);
		// Element index 1 is taken to be the date selection; the cast fails if it is not.
		CSelDate date = (CSelDate) pc.SelInfo.getSelElement(1);
		assertEquals(Kishu, date.getStart());
		assertEquals(end, date.getEnd());
		CSelKamoku kamoku = null;
		// Keeps the last CSelKamoku among the elements; if there is none, it stays null and the
		// size check throws.
		for (int i = 0; i < pc.SelInfo.SelElements.size(); i++) {
			if (pc.SelInfo.SelElements.get(i) instanceof CSelKamoku)
				kamoku = (CSelKamoku) pc.SelInfo.SelElements.get(i);
		}
		assertEquals(1, kamoku.size());
		assertEquals(GenkinID, ((CSelHojokamokuRec) kamoku.IDs.get(0)).KamokuID);

		// 終了日が開始日より前
		frm.txtSttdendt.setText(end.format("MM/DD"));
		frm.txtEnddendt.setText(Kishu.format("MM/DD"));
		shown = pressPreview(frm);
		assertEquals(1, shown.size());
		assertTrue(shown.get(0), shown.get(0).contains(CMessages.getMessage(61)));
		// 開始日が空
		frm.txtSttdendt.setText("");
		shown = pressPreview(frm);
		assertEquals(1, shown.size());
		assertTrue(shown.get(0), shown.get(0).contains(CMessages.getMessage(7)));
		// Still 1, since neither refused press reached the print control.
		assertEquals(1, pc.Count);
		frm.dispose();
	}

	@Test(timeout = 60000)
	public void masterListCodeRangeReachesRequestAndReversedRangeIsRefused() throws Exception {
		CRecordingPrintControl pc = new CRecordingPrintControl();
		CPIchiranHyoBzTorihikisakiMstFrm frm =
				(CPIchiranHyoBzTorihikisakiMstFrm) open("LandeTro.CPIchiranHyoBzTorihikisakiMstFrm", pc);
		// Turns on the customer-code range, so both code fields are read.
		frm.chkTorihikiCode.setSelected(true);
		frm.refSttTorihiki.setText("0100");
		frm.refEndTorihiki.setText("0200");
		List<String> shown = pressPreview(frm);
		assertEquals(shown.toString(), 0, shown.size());
		assertEquals(1, pc.Count);
		CSelBzTorihikisaki tori = null;
		// Keeps the last customer selection element; null makes the next assertion throw.
		for (int i = 0; i < pc.SelInfo.SelElements.size(); i++) {
			if (pc.SelInfo.SelElements.get(i) instanceof CSelBzTorihikisaki)
				tori = (CSelBzTorihikisaki) pc.SelInfo.SelElements.get(i);
		}
		// StObj and EnObj must carry the typed codes unchanged, with their leading zeros.
		assertEquals("0100", tori.StObj);
		assertEquals("0200", tori.EnObj);

		// 終了コードが開始コードより前
		frm.refSttTorihiki.setText("0300");
		shown = pressPreview(frm);
		assertEquals(1, shown.size());
		assertTrue(shown.get(0), shown.get(0).contains(CMessages.getMessage(61)));
		// The refusal text must also name the screen class.
		assertTrue(shown.get(0), shown.get(0).contains("CPIchiranHyoBzTorihikisakiMstFrm"));
		// The count is unchanged from the first accepted press.
		assertEquals(1, pc.Count);
		frm.dispose();
	}
}
