package LandeTro;

import static org.junit.Assert.assertFalse;

import ValmeTor.ScreenSession;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 内訳設定：キャンセルボタンに示すキー（F12）で、変更がなければそのまま閉じる。
 */
public class CPUchiwakeGaikyoshoTatujinSetteiDlgTest {

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
	}

	@Test(timeout = 60000)
	public void f12ShownOnTheCancelButtonClosesTheDialog() throws Exception {
		final CPUchiwakeGaikyoshoTatujinSetteiDlg dlg = new CPUchiwakeGaikyoshoTatujinSetteiDlg(new JFrame());
		ScreenSession.onScreen(() -> {
			dlg.pack();
			dlg.pnlFG.fakeFocusGain(dlg.radhojo[0]);
			KeyEvent e = new KeyEvent(dlg.radhojo[0], KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F12, KeyEvent.CHAR_UNDEFINED);
			for (KeyListener l : dlg.radhojo[0].getKeyListeners()) l.keyPressed(e);
		});
		assertFalse("F12 で閉じる", dlg.isDisplayable());
	}
}
