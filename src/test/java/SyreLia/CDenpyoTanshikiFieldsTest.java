package SyreLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import AcData.CAcNendoInfo;
import AcData.CKamokuRec;

import AlnoVel.CAcRefText;
import AlnoVel.IAcComponent;
import AlnoVel.SyreLiaEvent;

import CmData.CMessages;

import ValmeTor.ScreenSession;

import java.awt.Component;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 仕訳入力（単一）as the menu opens it: Enter on an empty debit account shows the field's error
 * text, and Enter on an account without sub-accounts passes over the sub-account it locked (also
 * when the sub-account is reached by a click); a row's 付箋 button pressed from the header opens.
 */
public class CDenpyoTanshikiFieldsTest {

	private static CKamokuRec Genkin;

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
		Genkin = ScreenSession.kamoku("現金", "0", "1");
	}

	/** Opens the screen, shows the first month and adds a slip; returns the entry row. */
	private static int openWithEntryRow(final CDenpyoTanshikiFrm[] frm) throws Exception {
		frm[0] = ScreenSession.open("SyreLia.CDenpyoTanshikiFrm");
		final CDenpyoTanshikiFrm f = frm[0];
		final Object[] next = new Object[1];
		ScreenSession.onScreen(() -> {
			f.txtSttdendt.setText(ScreenSession.Kishu.format());
			f.onConfirmShori(new SyreLiaEvent(f.txtSttdendt, -1, "ENTER", true, 6, null));
			f.txtEnddendt.setText(CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getGetsumatsu(ScreenSession.Kishu).format());
			f.onConfirmShori(new SyreLiaEvent(f.txtEnddendt, -1, "ENTER", true, 6, null));
			f.onEnteredShori(new SyreLiaEvent(f.btnHyoji, -1, "ENTER", false, 1, null));
			next[0] = f.onEnteredShori(new SyreLiaEvent(f.btnTsuika, -1, "ENTER", false, 1, null));
		});
		return Arrays.asList(f.txtdendt).indexOf(next[0]);
	}

	@Test(timeout = 60000)
	public void enterOnAnEmptyRequiredFieldShowsTheErrorText() throws Exception {
		final CDenpyoTanshikiFrm[] frm = new CDenpyoTanshikiFrm[1];
		final int row = openWithEntryRow(frm);
		final JLabel err = ScreenSession.errMsg(frm[0]);
		ScreenSession.onScreen(() -> {
			frm[0].pnlFG.fakeFocusGain(frm[0].txtkarikamoku[row]);
			ScreenSession.enter(frm[0].txtkarikamoku[row]);
		});
		assertTrue("error label showing", err.isVisible());
		assertEquals(CMessages.getMessage(7), err.getText());
		ScreenSession.close(frm[0]);
	}

	@Test(timeout = 60000)
	public void enterPassesOverTheLockedSubAccount() throws Exception {
		final CDenpyoTanshikiFrm[] frm = new CDenpyoTanshikiFrm[1];
		final int row = openWithEntryRow(frm);
		final CAcRefText kamoku = frm[0].txtkarikamoku[row];
		ScreenSession.onScreen(() -> {
			kamoku.requestFocus();
			frm[0].pnlFG.fakeFocusGain(kamoku);
			kamoku.setText(Genkin.HyojiMeisho);
			kamoku.setRefRec(Genkin);
			ScreenSession.enter(kamoku);
		});
		// the account has no sub-accounts: the screen locks the sub-account, and Enter goes on
		assertTrue(!frm[0].txtkarihkamoku[row].getAcEditable());
		// where Enter sent the cursor (the window's focus request, also without a window manager)
		Component owner = null;
		for (int i = 0; i < 100 && (owner = frm[0].getMostRecentFocusOwner()) == null; i++) Thread.sleep(50);
		assertNotSame(frm[0].txtkarihkamoku[row], owner);
		assertTrue(String.valueOf(owner), owner instanceof IAcComponent && ((IAcComponent) owner).getAcEditable());
		ScreenSession.onScreen(() -> {});
		assertEquals("", ScreenSession.errMsg(frm[0]).getText());
		ScreenSession.close(frm[0]);
	}
	@Test(timeout = 60000)
	public void aLockedSubAccountReachedByClickPassesOnEnter() throws Exception {
		final CDenpyoTanshikiFrm[] frm = new CDenpyoTanshikiFrm[1];
		final int row = openWithEntryRow(frm);
		final CAcRefText kamoku = frm[0].txtkashikamoku[row];
		final CAcRefText hojo = frm[0].txtkashihkamoku[row];
		ScreenSession.onScreen(() -> {
			frm[0].pnlFG.fakeFocusGain(kamoku);
			kamoku.setText(Genkin.HyojiMeisho);
			kamoku.setRefRec(Genkin);
			ScreenSession.enter(kamoku);
			// a click into the empty sub-account the screen locked, then Enter
			hojo.requestFocus();
			frm[0].pnlFG.fakeFocusGain(hojo);
			ScreenSession.enter(hojo);
		});
		assertTrue(!hojo.getAcEditable());
		assertEquals("", ScreenSession.errMsg(frm[0]).getText());
		assertNotSame(hojo, frm[0].getMostRecentFocusOwner());

		// a row's 付箋 button pressed while the header is current opens the note of that row
		final CFusenDlg[] fusen = new CFusenDlg[1];
		Thread cancel = new Thread(() -> {
			while (fusen[0] == null) {
				for (Window w : Window.getWindows()) if (w instanceof CFusenDlg && w.isShowing()) fusen[0] = (CFusenDlg) w;
				Thread.yield();
			}
			SwingUtilities.invokeLater(() -> fusen[0].dispose());
		});
		cancel.setDaemon(true);
		cancel.start();
		ScreenSession.onScreen(() -> {
			frm[0].pnlFG.fakeFocusGain(frm[0].txtSttdendt);
			frm[0].btnfusen[row].doClick(0);
		});
		assertTrue(fusen[0] != null);
		ScreenSession.close(frm[0]);
	}
}
