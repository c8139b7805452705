package SyreLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import AlnoVel.SyreLiaEvent;

import AcData.CAcDataConstant;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CEasyKamoku;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CTargetRec;
import AcData.CTbHandle;
import AcData.CTorihikiBunruiRec;
import AcData.CTorihikisakiRec;
import AcData.IEjbTrgTable;
import AcData.MstRec.CKamokuMst;
import AcData.MstRec.CTorihikiBunruiMst;
import AcData.MstRec.CTorihikisakiMst;

import CalsaNix.CEjbAcCreater;

import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CSelDate;
import CmData.IEjbMstTable;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 購入と支払 (B010, built by class name as the menu builds it) on the server stand-in, with a
 * 取引分類 of 購入/支払 (仕入高 bought, paid from 現金) and a 購入先 set up through the master calls:
 * two rows registered come back on reopening and stand as journal entries (仕入高 / 現金), a row
 * without an amount is refused with the screen's own message before anything is written, and the
 * keys F8 and Shift+F8 register and delete rows; the breakdown (F5) closed by its window with a
 * change asks [50] as F12 does and is disposed, not hidden.
 */
public class CEasyInOutFrmTest {

	/**
	 * The partner written in the class setup, as held in the reference tables; each entered row is
	 * given it.
	 */
	private static CTorihikisakiRec Kounyusaki;
	/**
	 * The ID the server returned when 仕入高 was written; journal lines are matched against it.
	 */
	private static String ShiireID;

	@BeforeClass
	public static void connect() throws Exception {
		StandIn.connect();
		IEjbMstTable mst = (IEjbMstTable) CEjbAcCreater.create(52, CLoginInfo.getLoginInfo().DBNo, 0);
		mst.connect(CLoginInfo.getLoginInfo());
		CKamokuMst shiire = new CKamokuMst();
		shiire.ID = "N仕入高";
		shiire.HyojiMeisho = "仕入高";
		shiire.Taishaku = "0";
		shiire.KamokuType = "1";
		// writeRec returns the ID the record was stored under, which is kept rather than the ID
		// set on the record.
		ShiireID = mst.writeRec(mst.openMst(CAcDataConstant.KAMOKU), shiire);

		CTorihikisakiMst tori = new CTorihikisakiMst();
		tori.ID = "N購入先";
		tori.HyojiMeisho = "山田商店";
		int h = mst.openMst(CAcDataConstant.TORIHIKISAKI);
		mst.setBasicID(h, "1"); // 購入先
		String toriID = mst.writeRec(h, tori);
		// Cleared after the partner is written, so handle h carries no basic ID any further.
		mst.setBasicID(h, (String) null);

		CTorihikiBunruiMst bunrui = new CTorihikiBunruiMst();
		bunrui.ID = "N仕入";
		bunrui.HyojiMeisho = "仕入";
		bunrui.ShoriType = 0;
		bunrui.Torihiki.add(easyKamoku(ShiireID, "仕入"));
		bunrui.Shushi.add(easyKamoku(StandIn.Genkin.ID, "現金"));
		mst.writeRec(mst.openMst(CAcDataConstant.TORIHIKIBUNRUI), bunrui);
		CRefTables.Refresh(); // as the master screens do after registering
		// Looked up in the kind-1 list, the same basic ID the partner was written under.
		Kounyusaki = (CTorihikisakiRec) CRefTables.getTorihikisaki(1).get(toriID);
	}

	private static CEasyKamoku easyKamoku(String kamokuID, String name) {
		CEasyKamoku ek = new CEasyKamoku();
		ek.KamokuID = kamokuID;
		ek.HyojiMeisho = name;
		return ek;
	}

	private static CEasyInOutFrm openB010() throws Exception {
		CEasyInOutFrm frm = (CEasyInOutFrm) Class.forName("SyreLia.CEasyKounyuShiharaiFrm").newInstance();
		CTorihikiBunruiRec bunrui = (CTorihikiBunruiRec) CRefTables.getTorihikiBunrui(0).get(0);
		frm.txtHeaderKamoku.setRefRec(frm.getHeaderKamoku(bunrui.ID, StandIn.Genkin.ID, null));
		confirm(frm, frm.txtHeaderKamoku, -1);
		assertTrue(frm.HeaderKamoku != null); // read, with an empty entry row
		return frm;
	}

	private static void confirm(CEasyInOutFrm frm, Object field, int row) {
		frm.onConfirmShori(new SyreLiaEvent(field, row, "ENTER", true, 6, null));
	}

	/** The entry row: the first screen row without a date. */
	private static int entryRow(CEasyInOutFrm frm) {
		int row = 0;
		while (frm.txtdendt[row].getText().length() > 0) row++;
		return row;
	}

	private static void enterRow(CEasyInOutFrm frm, int row, long kingaku, String tekiyo) {
		frm.txtdendt[row].setText(StandIn.Kishu.format());
		confirm(frm, frm.txtdendt, row);
		frm.txttorihikisaki[row].setRefRec(Kounyusaki);
		confirm(frm, frm.txttorihikisaki, row);
		// An amount of 0 leaves the amount field untouched and unconfirmed, which the refusal test
		// relies on.
		if (kingaku != 0) {
			frm.txtkingaku[row].setLong(kingaku);
			confirm(frm, frm.txtkingaku, row);
		}
		frm.txttekiyo[row].setText(tekiyo);
		confirm(frm, frm.txttekiyo, row);
	}

	private static List<String> pressF8(final CEasyInOutFrm frm) throws Exception {
		return StandIn.answerOK(new Runnable() {
			public void run() {
				frm.btnF8_actionPerformed(null);
			}
		});
	}

	/** The journal entries of the stand-in, as 仕訳入力 reads them (kind 10). */
	private static CDenpyoRec[] journal() throws Exception {
		IEjbTrgTable trg = (IEjbTrgTable) CEjbAcCreater.create(54, CLoginInfo.getLoginInfo().DBNo, 0);
		trg.connect(CLoginInfo.getLoginInfo());
		CSelInfo sel = new CSelInfo();
		sel.SelElements.add(new CSelDate(1, StandIn.Kishu, StandIn.Kishu));
		CTbHandle h = trg.requestRec(10, sel, false);
		CTargetRec[] recs = trg.readRecs(h);
		trg.closeRec(h);
		// readRecs gives a CTargetRec array; System.arraycopy checks each element at run time and
		// throws ArrayStoreException if one is not a CDenpyoRec.
		CDenpyoRec[] ret = new CDenpyoRec[recs.length];
		System.arraycopy(recs, 0, ret, 0, recs.length);
		return ret;
	}

	/**
	 * Looks only at the first line of each slip and counts it when both the debit 仕入高 and the
	 * credit 現金 carry the given amount.
	 */
	private static int countShiire(CDenpyoRec[] dens, long kingaku) {
		int n = 0;
		for (CDenpyoRec den : dens) {
			CDenpyoLine line = (CDenpyoLine) den.Meisai.get(0);
			if (ShiireID.equals(line.Karikata.KamokuID) && StandIn.Genkin.ID.equals(line.Kashikata.KamokuID)
				&& line.Karikata.Kingaku == kingaku && line.Kashikata.Kingaku == kingaku) n++;
		}
		return n;
	}

	@Test(timeout = 30000)
	public void twoRowsAreRegisteredReadBackAndStandAsJournalEntries() throws Exception {
		CEasyInOutFrm frm = openB010();
		int row = entryRow(frm);
		enterRow(frm, row, 1200, "商品A");
		enterRow(frm, row + 1, 3400, "商品B");
		List<String> msgs = pressF8(frm);
		assertEquals(msgs.toString(), 1, msgs.size()); // the registration confirmation only
		frm.dispose();

		CEasyInOutFrm back = openB010();
		// The two rows just registered are expected to sit directly above the entry row on
		// reopening, i.e. to be the last dated rows.
		row = entryRow(back) - 2;
		assertEquals(StandIn.Kishu.format(), back.txtdendt[row].getText());
		assertEquals("山田商店", back.txttorihikisaki[row].getText());
		assertEquals(1200L, back.txtkingaku[row].getLong());
		assertEquals("商品A", back.txttekiyo[row].getText());
		assertEquals(3400L, back.txtkingaku[row + 1].getLong());
		back.dispose();

		CDenpyoRec[] dens = journal();
		// Exactly one each: the amounts differ from those of the other tests, so a duplicate
		// posting or a missing one fails here.
		assertEquals(1, countShiire(dens, 1200));
		assertEquals(1, countShiire(dens, 3400));
	}

	/** The user presses a key in the field (the field's own key listeners take it, as from the keyboard). */
	private static void key(JComponent field, int keyCode, int modifiers) {
		KeyEvent e = new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, keyCode, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener l : field.getKeyListeners()) l.keyPressed(e);
	}

	@Test(timeout = 30000)
	public void keyF8RegistersARowAndShiftF8DeletesOne() throws Exception {
		final CEasyInOutFrm frm = openB010();
		final int row = entryRow(frm);
		enterRow(frm, row, 5600, "キーで登録");
		List<String> msgs = StandIn.answerOK(() -> key(frm.txtdendt[row], KeyEvent.VK_F8, 0));
		assertEquals(msgs.toString(), 1, msgs.size()); // the registration confirmation
		assertEquals(1, countShiire(journal(), 5600));

		int at = 0;
		while (frm.txtkingaku[at].getLong() != 5600) at++;
		final int r = at;
		StandIn.answerOK(() -> {
			frm.pnlFG.fakeFocusGain(frm.txtdendt[r]);	// the cursor on the registered row
			// Shift+F8 followed by a plain F8 on the registered row; the journal check below shows
			// that the pair removes the entry.
			key(frm.txtdendt[r], KeyEvent.VK_F8, KeyEvent.SHIFT_MASK);
			key(frm.txtdendt[r], KeyEvent.VK_F8, 0);
		});
		assertEquals(0, countShiire(journal(), 5600));
		frm.dispose();
	}

	@Test(timeout = 30000)
	public void breakdownTakesThePartnerBeingTyped() throws Exception {
		final CEasyInOutFrm frm = openB010();
		final int row = entryRow(frm);
		frm.txtdendt[row].setText(StandIn.Kishu.format());
		confirm(frm, frm.txtdendt, row);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// 取引先を入力し（確定前に）F5
				frm.pnlFG.fakeFocusGain(frm.txttorihikisaki[row]);
				frm.txttorihikisaki[row].setPopupList(null);	// 画面外では一覧を出さない
				try {
					// Inserted into the document rather than confirmed, so the partner is only
					// being typed when F5 is pressed.
					frm.txttorihikisaki[row].getDocument().insertString(0, Kounyusaki.HyojiMeisho, null);
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
				frm.txttorihikisaki[row].setRefRec(Kounyusaki);
				frm.btnF5_actionPerformed(null);
			}
		});
		// Stays null if no breakdown window is showing, which the final assertion then reports.
		String partner = null;
		for (Window w : Window.getWindows()) {
			if (w instanceof CEasyInOutUchiwakeFrm && w.isShowing()) {
				partner = ((CEasyInOutUchiwakeFrm) w).EasyRec.TorihikisakiID;
				w.dispose();
			}
		}
		frm.dispose();
		assertEquals(Kounyusaki.ID, partner);
	}

	@Test(timeout = 30000)
	public void breakdownClosedByItsWindowAsksAndIsDisposed() throws Exception {
		final CEasyInOutFrm frm = openB010();
		final int row = entryRow(frm);
		enterRow(frm, row, 700, "内訳");
		SwingUtilities.invokeAndWait(() -> {
			frm.pnlFG.fakeFocusGain(frm.txtdendt[row]);
			frm.btnF5_actionPerformed(null);
		});
		CEasyInOutUchiwakeFrm found = null;
		for (Window w : Window.getWindows()) {
			if (w instanceof CEasyInOutUchiwakeFrm && w.isShowing()) found = (CEasyInOutUchiwakeFrm) w;
		}
		final CEasyInOutUchiwakeFrm uw = found;
		List<String> msgs = StandIn.answerOK(() -> {
			uw.txthinmokukn[0].setLong(900);
			uw.onConfirmShori(new SyreLiaEvent(uw.txthinmokukn, 0, "ENTER", true, 6, null));
			// A change is made in the breakdown before it is closed, so closing it by its window
			// has something to warn about.
			uw.dispatchEvent(new WindowEvent(uw, WindowEvent.WINDOW_CLOSING));
		});
		assertEquals(msgs.toString(), 1, msgs.size());
		assertTrue(msgs.get(0), msgs.get(0).contains(CMessages.getMessage(50)));
		// Not displayable means the window was disposed, not merely hidden.
		assertFalse(uw.isDisplayable());
		frm.dispose();
	}

	@Test(timeout = 30000)
	public void rowWithoutAmountIsRefusedWithTheScreensMessage() throws Exception {
		CEasyInOutFrm frm = openB010();
		int row = entryRow(frm);
		enterRow(frm, row, 0, "金額なし");
		List<String> msgs = pressF8(frm);
		assertEquals(msgs.toString(), 1, msgs.size()); // the refusal; no registration confirmation follows
		assertTrue(msgs.get(0), msgs.get(0).contains(CMessages.getMessage(7)));
		assertTrue(msgs.get(0), msgs.get(0).contains("金額"));
		frm.dispose();

		CEasyInOutFrm back = openB010();
		// Reopening gives the same entry row, so no dated row was added by the refused
		// registration.
		assertEquals(row, entryRow(back)); // nothing was written
		back.dispose();
	}
}
