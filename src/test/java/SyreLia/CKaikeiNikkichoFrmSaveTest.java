/*
 * Checks that closing 会計日記帳 with 保存して終了 keeps the screen and its amount when the save fails. After
 * writing a cash account and entering a day and 1000, the test blocks the save by creating a
 * folder at the save file's path. closeWithSave presses F12 on the Swing thread while a second
 * thread answers each dialog. The folder is removed afterwards only if the test made it.
 */
package SyreLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CRefTables;
import AcData.MstRec.CKamokuMst;

import CmData.CCmConstant;
import CmData.CLoginInfo;

import ValmeTor.ScreenSession;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * 会計日記帳 as the menu opens it: when the user closes with 保存して終了 and the save file cannot be
 * written, the screen stays open with the entered line.
 */
public class CKaikeiNikkichoFrmSaveTest {

	@Test(timeout = 60000)
	public void aFailedSaveOnCloseKeepsTheScreenAndItsLines() throws Exception {
		ScreenSession.connect();
		CKamokuMst genkin = new CKamokuMst();
		genkin.ID = "N現金";
		genkin.HyojiMeisho = genkin.SeishikiMeisho = "現金";
		genkin.Taishaku = "0";
		genkin.KamokuType = "1";
		genkin.InpChobo = "A020";
		ScreenSession.write(CAcDataConstant.KAMOKU, null, genkin);
		CRefTables.Refresh();

		final CKaikeiNikkichoFrm frm = ScreenSession.open("SyreLia.CKaikeiNikkichoFrm");
		final String day = ScreenSession.Kishu.add(0, 0, 1).format();
		ScreenSession.onScreen(() -> {
			ScreenSession.type(frm.pnlFG, frm.txtDendt, day);
			ScreenSession.enter(frm.txtDendt);
			frm.btnHyoji.doClick();
			ScreenSession.type(frm.pnlFG, frm.txtkingaku[0], "1000");
			ScreenSession.enter(frm.txtkingaku[0]);
		});

		// 保存ファイルの場所にフォルダがあり、書き込めない
		CLoginInfo li = CLoginInfo.getLoginInfo();
		File save = new File(CCmConstant.getLocalFolder(li.ConnCorpID, li.getServiceType())
				+ File.separator + "save" + li.OperatorID + "chobo110.xml");
		// hadFolder is taken first so cleanup removes the parent only when mkdirs created it; made
		// is false when the path already existed, and then nothing is deleted.
		boolean hadFolder = save.getParentFile().exists();
		boolean made = save.mkdirs();
		List<String> msgs;
		try {
			msgs = closeWithSave(frm);
		} finally {
			if (made) {
				save.delete();
				if (!hadFolder) save.getParentFile().delete();
			}
		}
		assertTrue(msgs.toString(), frm.isDisplayable());
		assertEquals(1000, frm.txtkingaku[0].getLong());
		ScreenSession.close(frm);
	}

	/** F12、終了の確認で「保存して終了」、保存の確認と以後のメッセージは OK。出たメッセージを返す */
	private static List<String> closeWithSave(final CKaikeiNikkichoFrm frm) throws Exception {
		final List<String> shown = new ArrayList<String>();
		final boolean[] done = {false};
		// Every 50 ms the presser looks for showing dialogs holding a JOptionPane, answers each
		// window once, and presses 保存して終了 if present, otherwise the first button found.
		Thread presser = new Thread(() -> {
			List<Window> seen = new ArrayList<Window>();
			while (!done[0]) {
				for (Window w : Window.getWindows()) {
					if (!(w instanceof JDialog) || !w.isShowing() || seen.contains(w)) continue;
					JOptionPane p = find(w, JOptionPane.class, null);
					AbstractButton b = find(w, AbstractButton.class, "保存して終了");
					if (b == null) b = find(w, AbstractButton.class, null);
					if (p == null || b == null) continue;
					seen.add(w);
					synchronized (shown) {
						// The list is filled on the presser thread and read after join, hence the
						// lock.
						shown.add(String.valueOf(p.getMessage()));
					}
					final AbstractButton press = b;
					// The click is posted with invokeLater; F12 runs under invokeAndWait, and a
					// modal dialog keeps the Swing event queue running, so the posted click
					// reaches it.
					SwingUtilities.invokeLater(() -> press.doClick());
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		presser.start();
		try {
			SwingUtilities.invokeAndWait(() -> frm.btnF12_actionPerformed(null));
		} finally {
			done[0] = true;
			presser.join();
		}
		return shown;
	}

	private static <T> T find(Container c, Class<T> cls, String text) {
		for (Component x : c.getComponents()) {
			// A match is compared through AbstractButton.getText, so text may only be given with a
			// button class; the search is depth-first and returns the first match.
			if (cls.isInstance(x) && (text == null || text.equals(((AbstractButton) x).getText()))) return cls.cast(x);
			if (x instanceof Container) {
				T t = find((Container) x, cls, text);
				if (t != null) return t;
			}
		}
		return null;
	}
}
