package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ValmeTor.ScreenSession;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 試算表マスタ登録（M030）as the menu opens it: F8 with the layout in error [216] on another page
 * jumps to the erring page and leaves the names of that page as they were; a 書式設定 (F6) change is
 * saved with F8 and read back on reopening. Its 分類編集 dialog, and
 * that of 決算書マスタ登録 (M010), show their headings one under another.
 */
public class CMstShisanhyoFrmTest {

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
	}

	@Test(timeout = 60000)
	public void theErrorJumpLeavesTheOtherPagesNames() throws Exception {
		final CMstShisanhyoFrm frm = ScreenSession.open("JaldeLor.CMstShisanhyoFrm");
		ScreenSession.onScreen(() -> frm.btnHyoji.doClick(0));
		// 集計項目出力 ticked on every group of the other pages: deeper than the four levels allowed
		Object page = frm.cmbOoMidashi.getSelectedItem();
		for (int i = 0; i < frm.Items.size(); i++) {
			AcData.CShisanhyoItem item = frm.Items.get(i);
			if (item.m_itemType == 1 && frm.Items.getMySystemHeadItem(item) != page) item.m_grpHyoji = 1;
		}
		// on the 資産 page: a name changed (so F8 saves), then row 12's name is current
		final String old = frm.txtmeisho[2].getText();
		List<String> names = names(frm);
		names.set(names.indexOf(old), old + "２");
		ScreenSession.onScreen(() -> {
			ScreenSession.type(frm.pnlFG, frm.txtmeisho[2], old + "２");
			ScreenSession.enter(frm.txtmeisho[2]);
		});
		List<String> msgs = ScreenSession.onScreen(() -> {
			frm.pnlFG.fakeFocusGain(frm.txtmeisho[11]);
			KeyEvent f8 = new KeyEvent(frm.txtmeisho[11], KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F8, KeyEvent.CHAR_UNDEFINED);
			for (KeyListener l : frm.txtmeisho[11].getKeyListeners()) l.keyPressed(f8);
		});
		assertTrue(msgs.toString(), msgs.toString().contains("[216]"));
		assertEquals(names, names(frm));
		ScreenSession.close(frm);
	}

	@Test(timeout = 60000)
	public void aShoshikiRenamedWithF6IsSavedWithF8() throws Exception {
		final CMstShisanhyoFrm frm = ScreenSession.open("JaldeLor.CMstShisanhyoFrm");
		ScreenSession.onScreen(() -> frm.btnHyoji.doClick(0));
		// 書式設定 (F6) as its OK leaves the screen's list: 見出３ renamed and indented; then F8, [51] OK
		List<String> msgs = ScreenSession.onScreen(() -> {
			AcData.CShisanShoshikis.CShoshikiRefRec rec = (AcData.CShisanShoshikis.CShoshikiRefRec) frm.shoshikiRefArray.get(2);
			rec.HyojiMeisho = "見出Ｃ";
			rec.m_indent = 2;
			frm.btnF8_actionPerformed(null);
		});
		assertTrue(msgs.toString(), msgs.toString().contains("[51]"));
		ScreenSession.close(frm);
		final CMstShisanhyoFrm again = ScreenSession.open("JaldeLor.CMstShisanhyoFrm");
		ScreenSession.onScreen(() -> again.btnHyoji.doClick(0));
		assertEquals("3 見出Ｃ/2", again.shoshikiRefArray.get(2).getDispString() + "/" + ((AcData.CShisanShoshikis.CShoshikiRefRec) again.shoshikiRefArray.get(2)).m_indent);
		ScreenSession.close(again);
	}

	/** 集計項目出力 on every table's heading and as it is on the three levels below it, none deeper (four levels): F8 saves */
	@Test(timeout = 60000)
	public void groupOutputOnEveryTableHeadingIsSaved() throws Exception {
		final CMstShisanhyoFrm frm = ScreenSession.open("JaldeLor.CMstShisanhyoFrm");
		ScreenSession.onScreen(() -> frm.btnHyoji.doClick(0));
		final List<AcData.CShisanhyoItem> changed = new ArrayList<AcData.CShisanhyoItem>();
		for (int i = 0; i < frm.Items.size(); i++) {
			AcData.CShisanhyoItem item = frm.Items.get(i);
			if (item.m_itemType != 1 || (item.m_level >= 2 && item.m_level <= 4)) continue;
			byte on = (byte) (item.m_level == 1 ? 1 : 0);	// on at the headings, off below level 4
			if (item.m_grpHyoji != on) {
				item.m_grpHyoji = on;
				changed.add(item);
			}
		}
		List<String> msgs = ScreenSession.onScreen(() -> frm.btnF8_actionPerformed(null));
		assertTrue(msgs.toString(), msgs.toString().contains("[51]"));
		// the layout as it was, for the other cases
		for (AcData.CShisanhyoItem item : changed) item.m_grpHyoji = (byte) (1 - item.m_grpHyoji);
		ScreenSession.onScreen(() -> frm.btnF8_actionPerformed(null));
		ScreenSession.close(frm);
	}

	private static List<String> names(CMstShisanhyoFrm frm) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < frm.Items.size(); i++) l.add(frm.Items.get(i).m_name);
		return l;
	}

	@Test(timeout = 60000)
	public void headingDialogsShowTheirRowsOneUnderAnother() throws Exception {
		final CMstShisanhyoFrm frm = ScreenSession.open("JaldeLor.CMstShisanhyoFrm");
		ScreenSession.onScreen(() -> frm.btnHyoji.doClick(0));
		final CMstShisanhyoFrmSub.CMidashiHenkoDlg dlg = ScreenSession.dialog(frm.btnMidashiHenko, CMstShisanhyoFrmSub.CMidashiHenkoDlg.class);
		assertRowsApart(dlg, dlg.txtmeisho);
		ScreenSession.close(frm);
		final CMstKessanFrm kessan = ScreenSession.open("JaldeLor.CMstKessanFrm");
		ScreenSession.onScreen(() -> kessan.btnHyoji.doClick(0));
		final CMstKessanFrm.CMidashiHenkoDlg kDlg = ScreenSession.dialog(kessan.btnMidashiHenko, CMstKessanFrm.CMidashiHenkoDlg.class);
		assertRowsApart(kDlg, kDlg.txtmeisho);
		ScreenSession.close(kessan);
	}

	/** Each row stands a row's height (20) below the one above; then the dialog is closed */
	private static void assertRowsApart(final JDialog dlg, final JComponent[] rows) throws Exception {
		final int[] y = new int[rows.length];
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < rows.length; i++) y[i] = rows[i].getY();
			dlg.dispose();
		});
		for (int i = 1; i < y.length; i++) assertEquals(y[0] + 20 * i, y[i]);
	}
}
