/*
 * Calls a saved one-line journal template into a new slip row of the single-layout slip screen
 * through the template dialog opened by F6. Two templates are written to the template master
 * first, then the screen is shown with a date range and 追加 pressed so a new row is open. F6 is
 * queued on the event thread while the test thread polls the open windows for the dialog, types a
 * code into it and confirms. The slips held by the screen are then searched for the picked
 * template's accounts and amount.
 */
package SyreLia;

import static org.junit.Assert.assertTrue;

import AlnoVel.SyreLiaEvent;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CMstArray;
import AcData.MstRec.CDenpyoTemplateMst;

import ValmeTor.ScreenSession;

import java.awt.Window;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 仕訳入力(単一) (built by class name as the menu builds it) calls a one-line 仕訳マスタ template
 * with F6 after 追加: the template dialog lists the templates, the code typed into its search key
 * picks one, and Enter there and on the list puts its accounts and amount on a new slip row.
 */
public class CDenpyoTemplateDlgTest {

	@BeforeClass
	public static void connect() throws Exception {
		StandIn.connect();
	}

	@Test(timeout = 60000)
	public void aTemplateIsCalledIntoASlip() throws Exception {
		// Two templates with different codes and amounts are written, so finding 3,400 on a slip
		// afterwards shows that code 82 picked the second one, not the first.
		CMstArray templates = new CMstArray();
		templates.init(CAcDataConstant.DENPYOTEMPLATE, 0);
		templates.add(template("81", "現金売上", 1200));
		templates.add(template("82", "現金売上２", 3400));
		templates.update();
		templates.terminateMst();

		final CDenpyoTanshikiFrm frm = (CDenpyoTanshikiFrm) Class.forName("SyreLia.CDenpyoTanshikiFrm").newInstance();
		frm.txtSttdendt.setText(StandIn.Kishu.format());
		frm.onConfirmShori(new SyreLiaEvent(frm.txtSttdendt, -1, "ENTER", true, 6, null));
		frm.txtEnddendt.setText(CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getGetsumatsu(StandIn.Kishu).format());
		frm.onConfirmShori(new SyreLiaEvent(frm.txtEnddendt, -1, "ENTER", true, 6, null));
		StandIn.answerOK(new Runnable() {
			public void run() {
				frm.onEnteredShori(new SyreLiaEvent(frm.btnHyoji, -1, "ENTER", false, 1, null));
				frm.onEnteredShori(new SyreLiaEvent(frm.btnTsuika, -1, "ENTER", false, 1, null));
			}
		});

		// Queued with invokeLater rather than run and awaited, so the test thread goes straight on
		// to poll for the dialog while the event thread handles F6.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				frm.btnF6_actionPerformed(null);
			}
		});
		CDenpyoTemplateDlg dlg = null;
		// Polls every 50 ms with no limit of its own; if the dialog never shows, only the test's
		// 60-second timeout ends the loop.
		while (dlg == null) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof CDenpyoTemplateDlg && w.isShowing()) dlg = (CDenpyoTemplateDlg) w;
			}
		}
		final CDenpyoTemplateDlg shown = dlg;
		final Object[] picked = new Object[1];
		try {
			ScreenSession.onScreen(() -> {
				// the user types the code into the search key, and Enter goes on to the list
				ScreenSession.type(shown.pnlFG, shown.txtDenpyoTemplate, "82");
				// Read after typing and before any Enter, so it records the entry the search key
				// selected in the list.
				picked[0] = shown.lstDenpyoTemplate.getSelectedValue();
				ScreenSession.enter(shown.txtDenpyoTemplate);
				ScreenSession.enter(shown.lstDenpyoTemplate);
			});
			assertTrue(String.valueOf(picked[0]), String.valueOf(picked[0]).contains("現金売上２"));
		} finally {
			// Disposed in finally, so a failed assertion does not leave the dialog open for later
			// tests.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					shown.dispose();
				}
			});
		}
		// An empty task run and awaited: the event queue is first-in first-out, so events already
		// posted by the dialog and by F6 have run before the slips are read.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});

		boolean called = false;
		CDenpyoArray slips = frm.MyArray;
		// The upper bound is exclusive; any row matching the accounts and amount 3,400 sets the
		// flag, and once it is set it stays set.
		for (int i = slips.getMinIndex(); i < slips.getMaxIndex(); i++) {
			CDenpyoArray.CDenpyoRecTanshiki rec = (CDenpyoArray.CDenpyoRecTanshiki) slips.getDenpyoRec(i);
			called |= StandIn.Genkin.ID.equals(rec.DenLine.Karikata.KamokuID)
					&& StandIn.Uriage.ID.equals(rec.DenLine.Kashikata.KamokuID)
					&& rec.DenLine.Karikata.Kingaku == 3400;
		}
		assertTrue(called);
		frm.dispose();
	}

	/**
	 * Builds a template whose single line debits 現金 and credits 売上高 by the same amount, so the
	 * line balances.
	 */
	private static CDenpyoTemplateMst template(String code, String name, long kingaku) {
		CDenpyoTemplateMst t = new CDenpyoTemplateMst();
		t.NumberKey = code;
		t.HyojiMeisho = t.SeishikiMeisho = name;
		t.BunruiCd = 1;
		CDenpyoLine line = new CDenpyoLine();
		line.afterReceive();
		line.Karikata.KamokuID = StandIn.Genkin.ID;
		line.Karikata.setKingaku(kingaku, 0);
		line.Kashikata.KamokuID = StandIn.Uriage.ID;
		line.Kashikata.setKingaku(kingaku, 0);
		t.Meisai = new Vector();
		t.Meisai.add(line);
		return t;
	}
}
