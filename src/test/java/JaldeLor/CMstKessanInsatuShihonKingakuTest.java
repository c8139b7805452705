/*
 * Posts a sale of 24714 and a purchase of 1572, so the period profit is 24714 - 1572 = 23142. Each
 * test opens M020, answers its period dialog from a daemon thread and opens the 株主資本等変動計算書設定
 * window, where rows are found by their trimmed item names. The first test checks the 繰越利益剰余金合計
 * and 当期純損益 figures and expects a 23142 変動事由 to close the window with no message. The second
 * inserts a 変動事由 row with F2, saves 500 in it and reopens the window to read it back.
 */
package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
// the account and slip helpers of the R010 tests
import static SyreLia.CGokeiZanShisanHyo2FrmShinkiKigyoTest.kamoku;
import static SyreLia.CGokeiZanShisanHyo2FrmShinkiKigyoTest.slip;

import AcData.CRefTables;

import ValmeTor.ScreenSession;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * 決算書印刷マスタ (M020) as the menu opens it, on a new company of the server stand-in with a sale
 * and a purchase, and its 株主資本等変動計算書設定: the items of 純資産の部 carry their opening
 * balance and change, 繰越利益剰余金's change is the period's profit (the starting statements'
 * reference item), and F8 takes a 変動事由 that matches it without the mismatch warning.
 */
public class CMstKessanInsatuShihonKingakuTest {

	@Test(timeout = 60000)
	public void kurikoshiRiekiChangesByTheProfit() throws Exception {
		ScreenSession.connect();
		// Trace: 24714 of sales less 1572 of purchases on the next slip gives the 23142 checked
		// below.
		slip(kamoku("現金", "0", "1200", null), kamoku("売上高", "1", "6625", null), 24714L, null, 0L);
		slip(kamoku("仕入高", "0", "6630", null), kamoku("買掛金", "1", "2200", null), 1572L, null, 0L);
		CRefTables.Refresh();

		// 表示（期間指定の今期の通期を OK）、株主資本等変動計算書設定
		final CMstKessanInsatuFrm frm = ScreenSession.open("JaldeLor.CMstKessanInsatuFrm");
		// Waits for the period dialog that the btnHyoji click opens and clicks its search button
		// on the event thread; started first so it is already waiting.
		Thread ok = new Thread(() -> {
			CTsukiKikanShiteiDlg dlg;
			try {
				while ((dlg = find(CTsukiKikanShiteiDlg.class)) == null) Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
			final CTsukiKikanShiteiDlg d = dlg;
			SwingUtilities.invokeLater(() -> d.btnKensaku.doClick(0));
		});
		ok.setDaemon(true);
		ok.start();
		ScreenSession.onScreen(() -> frm.btnHyoji.doClick(0));
		ScreenSession.onScreen(() -> frm.btnShobunKeisanSettei.doClick(0));
		// Looked up right after the click with no polling, so the window must already show when
		// onScreen returns.
		final CMstKessanInsatuShihonFrm shihon = find(CMstKessanInsatuShihonFrm.class);

		// 画面の行：繰越利益剰余金合計は期首 0、当期変動額は利益、当期純損益の項目も同じ
		List<String> names = new ArrayList<String>();
		// Names are trimmed because cells may carry padding; indexOf gives -1 for a missing name,
		// which the assert reports with the full list.
		for (int i = 0; i < shihon.txtkname.length; i++) names.add(shihon.txtkname[i].getText().trim());
		int gokei = names.indexOf("繰越利益剰余金合計");
		int row = names.indexOf("当期純損益");
		assertTrue(names.toString(), gokei >= 0 && row >= 0);
		// A new company has no opening balance, so the closing balance is 0 + 23142 = 23142, the
		// same as the change.
		assertEquals(0, shihon.txtzenzandaka[gokei].getLong());
		assertEquals(23142, shihon.txttouhendokingaku[gokei].getLong());
		assertEquals(23142, shihon.txttouzandaka[gokei].getLong());
		assertEquals(23142, shihon.txttouhendokingaku[row].getLong());

		// その行の変動事由「当期純利益」23,142 を入れて F8：不一致の確認なく閉じる
		final int r = row;
		List<String> shown = ScreenSession.onScreen(() -> {
			shihon.pnlFG.fakeFocusGain(shihon.txtkname[r]);
			ScreenSession.type(shihon.pnlFG, shihon.txtHendoJiyus[0], "当期純利益");
			ScreenSession.enter(shihon.txtHendoJiyus[0]);	// 事由の候補の一覧を閉じる
			// The second Enter confirms the reason once the candidate list is closed.
			ScreenSession.enter(shihon.txtHendoJiyus[0]);
			ScreenSession.type(shihon.pnlFG, shihon.txtHendoKingakus[0], "23142");
			ScreenSession.enter(shihon.txtHendoKingakus[0]);
			shihon.btnF8_actionPerformed(null);
		});
		// No message at all means no mismatch confirmation was asked.
		assertEquals(shown.toString(), 0, shown.size());
		// F8 closed the settings window.
		assertFalse(shihon.isShowing());
		ScreenSession.close(frm);
	}

	/** 行挿入 (F2) on the first 変動事由 row, an amount in it, F8: opened again, the row shows the amount */
	@Test(timeout = 60000)
	public void anAmountInAnInsertedRowIsTheItems() throws Exception {
		ScreenSession.connect();
		final CMstKessanInsatuFrm frm = ScreenSession.open("JaldeLor.CMstKessanInsatuFrm");
		Thread ok = new Thread(() -> {
			CTsukiKikanShiteiDlg dlg;
			try {
				while ((dlg = find(CTsukiKikanShiteiDlg.class)) == null) Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
			final CTsukiKikanShiteiDlg d = dlg;
			SwingUtilities.invokeLater(() -> d.btnKensaku.doClick(0));
		});
		ok.setDaemon(true);
		ok.start();
		ScreenSession.onScreen(() -> frm.btnHyoji.doClick(0));
		ScreenSession.onScreen(() -> frm.btnShobunKeisanSettei.doClick(0));
		final CMstKessanInsatuShihonFrm shihon = find(CMstKessanInsatuShihonFrm.class);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < shihon.txtkname.length; i++) names.add(shihon.txtkname[i].getText().trim());
		final int r = names.indexOf("当期純損益");
		assertTrue(names.toString(), r >= 0);
		ScreenSession.onScreen(() -> {
			shihon.pnlFG.fakeFocusGain(shihon.txtkname[r]);
			// The reason field is focused and F2 sent to its own key listeners, inserting a row at
			// the first reason position before it is filled.
			shihon.pnlFG.fakeFocusGain(shihon.txtHendoJiyus[0]);
			KeyEvent f2 = new KeyEvent(shihon.txtHendoJiyus[0], KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F2, KeyEvent.CHAR_UNDEFINED);
			for (KeyListener l : shihon.txtHendoJiyus[0].getKeyListeners()) l.keyPressed(f2);
			ScreenSession.type(shihon.pnlFG, shihon.txtHendoJiyus[0], "当期純利益");
			ScreenSession.enter(shihon.txtHendoJiyus[0]);	// 事由の候補の一覧を閉じる
			ScreenSession.enter(shihon.txtHendoJiyus[0]);
			ScreenSession.type(shihon.pnlFG, shihon.txtHendoKingakus[0], "500");
			ScreenSession.enter(shihon.txtHendoKingakus[0]);
			shihon.btnF8_actionPerformed(null);
		});
		assertFalse(shihon.isShowing());

		// Reopened from M020, which is still open, so the amount read back comes from what F8
		// kept, not from typed text.
		ScreenSession.onScreen(() -> frm.btnShobunKeisanSettei.doClick(0));
		final CMstKessanInsatuShihonFrm again = find(CMstKessanInsatuShihonFrm.class);
		final long[] kingaku = new long[1];
		ScreenSession.onScreen(() -> {
			// The item row is focused first because the reason fields show the reasons of the
			// focused row.
			again.pnlFG.fakeFocusGain(again.txtkname[r]);
			kingaku[0] = again.txtHendoKingakus[0].getLong();
		});
		assertEquals(500, kingaku[0]);
		ScreenSession.close(again);
		ScreenSession.close(frm);
	}

	/**
	 * Returns the first showing window of the class, or null.
	 */
	private static <T extends Window> T find(Class<T> cls) {
		for (Window w : Window.getWindows()) {
			if (cls.isInstance(w) && w.isShowing()) return cls.cast(w);
		}
		return null;
	}
}
