package JaldeLor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ValmeTor.ScreenSession;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * 個別注記設定 (決算書印刷マスタ → 個別注記設定へ): after a Shift key is pressed and let go in the
 * note, the F-keys are back and work (F7 closes the unchanged note).
 */
public class CKobetsuChukiShiftKeyTest {

	@Test(timeout = 60000)
	public void fKeysWorkAfterShift() throws Exception {
		ScreenSession.connect();
		final CMstKessanInsatuFrm m020 = ScreenSession.open("JaldeLor.CMstKessanInsatuFrm");
		// 表示: the period dialog answered with OK (this year, whole year)
		new Thread(() -> {
			for (int i = 0; i < 200; i++) {
				for (Window w : Window.getWindows()) {
					if (w instanceof CTsukiKikanShiteiDlg && w.isShowing()) {
						SwingUtilities.invokeLater(() -> ((CTsukiKikanShiteiDlg) w).btnKensaku.doClick(0));
						return;
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		}).start();
		ScreenSession.onScreen(() -> m020.btnHyoji.doClick(0));
		ScreenSession.onScreen(() -> m020.btnChukiSettei.doClick(0));
		CMstKessanInsatuKobetsuChukiFrm f = null;
		for (Window w : Window.getWindows()) {
			if (w instanceof CMstKessanInsatuKobetsuChukiFrm && w.isShowing()) f = (CMstKessanInsatuKobetsuChukiFrm) w;
		}
		assertTrue(f != null);
		final CMstKessanInsatuKobetsuChukiFrm frm = f;

		// Shift pressed and let go, then F7, all typed in the note
		ScreenSession.onScreen(() -> {
			key(frm, KeyEvent.KEY_PRESSED, KeyEvent.VK_SHIFT, KeyEvent.SHIFT_MASK);
			key(frm, KeyEvent.KEY_RELEASED, KeyEvent.VK_SHIFT, 0);
			key(frm, KeyEvent.KEY_PRESSED, KeyEvent.VK_F7, 0);
		});
		assertFalse(frm.isDisplayable());
		ScreenSession.close(m020);
	}

	private static void key(CMstKessanInsatuKobetsuChukiFrm frm, int id, int code, int mod) {
		KeyEvent e = new KeyEvent(frm.areNote, id, System.currentTimeMillis(), mod, code, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener l : frm.areNote.getKeyListeners()) {
			if (id == KeyEvent.KEY_PRESSED) l.keyPressed(e);
			else l.keyReleased(e);
		}
	}
}
