/*
 * Registers a template access right whose first 200 flags are all '1', then opens the registration
 * screen by class name and starts a new entry. The template is chosen in its dialog with Enter, a
 * display name is typed, and the record is saved. The test then checks that the first 200 flags of
 * the saved record match the template's. ScreenSession supplies the connection, runs each step on
 * the event thread, finds the dialog and closes the screen.
 */
package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import AcData.CAcDataConstant;
import AcData.CRefTables;
import AcData.MstRec.CAccessKenMst;

import JalneNex.CAccessKenHinagataDlg;

import ValmeTor.ScreenSession;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * アクセス権登録 opened from the menu on the server stand-in: a new access right built from a
 * template (F6) is saved with the template's rights.
 */
public class CWWWMstAccessKenFrmTest {

	@Test(timeout = 60000)
	public void aTemplatesRightsAreSaved() throws Exception {
		ScreenSession.connect();
		CAccessKenMst tmpl = new CAccessKenMst();
		tmpl.ID = "T1";
		tmpl.HyojiMeisho = "雛形";
		StringBuilder kenris = new StringBuilder();
		// The length matches the 200-character prefix compared at the end, since the saved string
		// may be longer.
		for (int i = 0; i < 200; i++) kenris.append('1');
		tmpl.Kenris = kenris.toString();
		ScreenSession.write(CAcDataConstant.ACCESSKEN, null, tmpl);
		// The template was written straight to the server, so the cached tables are reloaded
		// before the screen opens.
		CRefTables.Refresh();

		final CWWWMstAccessKenFrm frm = ScreenSession.open("JaldeLor.CWWWMstAccessKenFrm");
		ScreenSession.onScreen(() -> frm.btnNew.doClick());
		final CAccessKenHinagataDlg dlg = ScreenSession.dialog(frm.meiHinagata, CAccessKenHinagataDlg.class);
		assertNotNull(dlg);
		ScreenSession.onScreen(() -> {
			// The first showing text component in the dialog stands for the list row, and Enter
			// goes straight to its key listeners rather than through the event queue.
			JTextComponent row = find(dlg, JTextComponent.class);
			KeyEvent e = new KeyEvent(row, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
			for (KeyListener l : row.getKeyListeners()) l.keyPressed(e);
		});
		// Waits up to about 5 s (100 × 50 ms) for the dialog to close after the choice.
		for (int i = 0; i < 100 && dlg.isShowing(); i++) Thread.sleep(50);
		ScreenSession.onScreen(() -> {
			ScreenSession.type(frm.pnlFG, frm.txtHyojiMeisho, "営業");
			ScreenSession.enter(frm.txtHyojiMeisho);
			frm.meiToroku.doClick();	// F8、確認は OK
		});
		assertEquals(tmpl.Kenris, frm.AccessKenMst.Kenris.substring(0, 200));
		ScreenSession.close(frm);
	}

	/**
	 * Depth-first search that returns the first showing component of the given type, or null.
	 */
	private static <T> T find(Container c, Class<T> cls) {
		for (Component x : c.getComponents()) {
			if (cls.isInstance(x) && x.isShowing()) return cls.cast(x);
			if (x instanceof Container) {
				T t = find((Container) x, cls);
				if (t != null) return t;
			}
		}
		return null;
	}
}
