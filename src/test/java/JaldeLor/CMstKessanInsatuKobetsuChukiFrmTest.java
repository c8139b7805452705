/*
 * Two tests on M020's 個別注記 screen share openM020, openChuki, key and find. openM020 starts a
 * thread that waits for the period dialog and clicks its search button, so the dialog that
 * btnHyoji opens is answered while onScreen runs. openChuki clicks 注記設定 and polls until the note
 * window shows. One test saves a note containing a backslash from both screens and reopens to
 * compare. The other feeds Shift press, Shift release and F7 to the note area's key listeners and
 * expects the window gone.
 */
package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ValmeTor.ScreenSession;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 決算書印刷マスタ（M020）の 個別注記：注記欄（スクロール枠の文字域）に打った文が変更となり、
 * 確定（F8）と M020 の登録で保存され、開き直すと打ったとおり（\ を含めて）表示される。
 * 注記欄で Shift を押して離すとファンクションキーが戻って効く（F7 で変更のない注記が閉じる）。
 */
public class CMstKessanInsatuKobetsuChukiFrmTest {

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
	}

	@Test(timeout = 60000)
	public void aTypedNoteIsSavedAndShownOnReopening() throws Exception {
		CMstKessanInsatuFrm frm = openM020();
		final CMstKessanInsatuKobetsuChukiFrm chuki = openChuki(frm);
		ScreenSession.onScreen(() -> {
			chuki.pnlFG.fakeFocusGain(chuki.scpNote);
			chuki.areNote.requestFocus();
			// The Java literal holds a single backslash, which the reopened screen must show
			// unchanged.
			chuki.areNote.replaceSelection("重要な会計方針の注記（C:\\temp 参照）");
		});
		// The typed text counts as a change, which enables 確定.
		assertTrue(chuki.meiToroku.isEnabled());
		ScreenSession.onScreen(() -> chuki.meiToroku.doClick(0));
		ScreenSession.onScreen(() -> frm.meiToroku.doClick(0));
		ScreenSession.close(frm);

		CMstKessanInsatuKobetsuChukiFrm again = openChuki(openM020());
		assertEquals("重要な会計方針の注記（C:\\temp 参照）", again.areNote.getText());
	}

	@Test(timeout = 60000)
	public void fKeysWorkAfterShift() throws Exception {
		CMstKessanInsatuFrm m020 = openM020();
		final CMstKessanInsatuKobetsuChukiFrm frm = openChuki(m020);
		ScreenSession.onScreen(() -> {
			key(frm, KeyEvent.KEY_PRESSED, KeyEvent.VK_SHIFT, KeyEvent.SHIFT_MASK);
			key(frm, KeyEvent.KEY_RELEASED, KeyEvent.VK_SHIFT, 0);
			key(frm, KeyEvent.KEY_PRESSED, KeyEvent.VK_F7, 0);
		});
		// With no change made, F7 disposes the note window, so it is no longer displayable.
		assertFalse(frm.isDisplayable());
		ScreenSession.close(m020);
	}

	/** 注記欄に打たれたキー */
	private static void key(CMstKessanInsatuKobetsuChukiFrm frm, int id, int code, int mod) {
		// The event goes straight to the area's listeners, not through the event queue, so it acts
		// at once and needs no window focus.
		KeyEvent e = new KeyEvent(frm.areNote, id, System.currentTimeMillis(), mod, code, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener l : frm.areNote.getKeyListeners()) {
			if (id == KeyEvent.KEY_PRESSED) l.keyPressed(e);
			else l.keyReleased(e);
		}
	}

	/** M020 を開き、期間指定（今期の通期）で表示する */
	static CMstKessanInsatuFrm openM020() throws Exception {
		final CMstKessanInsatuFrm frm = ScreenSession.open("JaldeLor.CMstKessanInsatuFrm");
		Thread ok = new Thread(() -> {
			try {
				CTsukiKikanShiteiDlg d;
				while ((d = find(CTsukiKikanShiteiDlg.class)) == null) Thread.sleep(50);
				final CTsukiKikanShiteiDlg dlg = d;
				// The click is queued on the event thread, where Swing components are used.
				SwingUtilities.invokeLater(() -> dlg.btnKensaku.doClick(0));
			} catch (InterruptedException e) {
			}
		});
		// A daemon thread, so a dialog that never appears cannot keep the JVM running.
		ok.setDaemon(true);
		ok.start();
		ScreenSession.onScreen(() -> frm.btnHyoji.doClick(0));
		return frm;
	}

	private static CMstKessanInsatuKobetsuChukiFrm openChuki(final CMstKessanInsatuFrm frm) throws Exception {
		ScreenSession.onScreen(() -> frm.btnChukiSettei.doClick(0));
		CMstKessanInsatuKobetsuChukiFrm c = null;
		// Polls every 50 ms for up to 100 tries, about five seconds.
		for (int i = 0; i < 100 && (c = find(CMstKessanInsatuKobetsuChukiFrm.class)) == null; i++) Thread.sleep(50);
		assertTrue(c != null);
		return c;
	}

	static <T extends Window> T find(Class<T> cls) {
		for (Window w : Window.getWindows()) {
			// Returns the first showing window of the class and skips hidden or disposed ones;
			// null if none shows.
			if (cls.isInstance(w) && w.isShowing()) return cls.cast(w);
		}
		return null;
	}
}
