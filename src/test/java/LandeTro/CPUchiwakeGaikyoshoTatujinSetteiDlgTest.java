/*
 * The first test packs the dialog, fakes focus on its first radio button and sends F12 straight to
 * that button's key listeners. It expects the dialog to be disposed. The second registers an
 * account with HasHojo, shows the dialog and changes a setting, then raises WINDOW_CLOSING. A
 * daemon thread clicks ｷｬﾝｾﾙ on the confirmation, and the dialog must still be showing afterwards.
 */
package LandeTro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CRefTables;
import AcData.MstRec.CKamokuMst;

import ValmeTor.ScreenSession;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 内訳設定：キャンセルボタンに示すキー（F12）で、変更がなければそのまま閉じる。変更してからウィンドウを
 * 閉じ、確認にキャンセルと答えると、開いたまま残る。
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
			// pack makes the dialog displayable without showing it, so isDisplayable turning false
			// afterwards means the dialog was disposed.
			dlg.pack();
			dlg.pnlFG.fakeFocusGain(dlg.radhojo[0]);
			KeyEvent e = new KeyEvent(dlg.radhojo[0], KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F12, KeyEvent.CHAR_UNDEFINED);
			for (KeyListener l : dlg.radhojo[0].getKeyListeners()) l.keyPressed(e);
		});
		assertFalse("F12 で閉じる", dlg.isDisplayable());
	}

	@Test(timeout = 60000)
	public void closingTheWindowAfterAnEditAndAnsweringCancelKeepsTheDialogShowing() throws Exception {
		CKamokuMst m = new CKamokuMst();
		m.ID = "N売掛金";
		m.HyojiMeisho = m.SeishikiMeisho = "売掛金";
		m.Taishaku = "0";
		m.KamokuType = "1";
		m.HasHojo = true;
		ScreenSession.write(CAcDataConstant.KAMOKU, null, m);
		CRefTables.Refresh();
		final CPUchiwakeGaikyoshoTatujinSetteiDlg dlg = new CPUchiwakeGaikyoshoTatujinSetteiDlg(new JFrame());
		// showDlg is queued rather than awaited; the test polls until the dialog is showing and
		// DispArray has rows.
		SwingUtilities.invokeLater(() -> dlg.showDlg());
		while (!dlg.isShowing() || dlg.DispArray.isEmpty()) Thread.sleep(50);
		SwingUtilities.invokeAndWait(() -> dlg.raduchiwakeNashi[0].doClick());
		// 確認（変更内容が失われますが、いいですか？）にキャンセルと答える
		Thread answer = new Thread(() -> {
			try {
				while (true) {
					for (Window w : Window.getWindows()) {
						// Every showing window is searched for ｷｬﾝｾﾙ; the thread clicks the first
						// one it finds and stops.
						final AbstractButton cancel = w.isShowing() ? ScreenSession.button(w, "ｷｬﾝｾﾙ") : null;
						if (cancel != null) {
							SwingUtilities.invokeLater(() -> cancel.doClick());
							return;
						}
					}
					Thread.sleep(50);
				}
			} catch (InterruptedException e) {
			}
		});
		// As a daemon, a thread that never finds the button cannot keep the JVM alive.
		answer.setDaemon(true);
		answer.start();
		// The confirmation's modal loop runs inside this invokeAndWait, and the queued click
		// answers it before invokeAndWait returns.
		SwingUtilities.invokeAndWait(() -> dlg.dispatchEvent(new WindowEvent(dlg, WindowEvent.WINDOW_CLOSING)));
		assertTrue("開いたまま", dlg.isShowing());
		SwingUtilities.invokeAndWait(() -> dlg.dispose());
	}
}
