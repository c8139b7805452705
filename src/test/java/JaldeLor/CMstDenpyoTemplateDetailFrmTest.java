/*
 * Seeds one template category, opens the template list, starts a new template and moves to its
 * detail window, then enters two templates in a row through enter and checks that each kept its
 * own name and first debit amount by paging back and forward. Each batch of screen steps is passed
 * to ScreenSession.onScreen.
 */
package JaldeLor;

import static org.junit.Assert.assertEquals;

import AcData.CAcDataConstant;
import AcData.CRefTables;
import AcData.MstRec.CDenpyoTemplateBMst;

import ValmeTor.ScreenSession;

import java.awt.Window;

import org.junit.Test;

/**
 * 仕訳マスタ登録 (M240) opened from the menu on the server stand-in: two new templates entered in a
 * row in its detail screen (確定, 次へ, 確定) each keep their own name and line.
 */
public class CMstDenpyoTemplateDetailFrmTest {

	/**
	 * Fills one template. The name is confirmed by Enter, and the category combo is focused
	 * through the panel before its first entry is selected. The first debit amount is then typed
	 * and confirmed, and 確定 ends the entry.
	 */
	private static void enter(final CMstDenpyoTemplateDetailFrm detail, String name, String amount) {
		ScreenSession.type(detail.pnlFG, detail.txtMeisho, name);
		ScreenSession.enter(detail.txtMeisho);
		detail.pnlFG.fakeFocusGain(detail.cmbBunrui);
		detail.cmbBunrui.setSelectedIndex(0);
		ScreenSession.type(detail.pnlFG, detail.txtkarikn[0], amount);
		ScreenSession.enter(detail.txtkarikn[0]);
		detail.btnF8_actionPerformed(null);	// 確定
	}

	@Test(timeout = 60000)
	public void twoTemplatesInARowKeepTheirLines() throws Exception {
		ScreenSession.connect();
		CDenpyoTemplateBMst bunrui = new CDenpyoTemplateBMst();
		bunrui.HyojiMeisho = bunrui.SeishikiMeisho = "経費";
		ScreenSession.write(CAcDataConstant.DENPYOTEMPLATEBUNRUI, null, bunrui);
		CRefTables.Refresh();

		final CMstDenpyoTemplateFrm list = ScreenSession.open("JaldeLor.CMstDenpyoTemplateFrm");
		ScreenSession.onScreen(() -> {
			list.btnShinki.doClick();
			list.pnlFG.fakeFocusGain(list.txtmeisho[0]);
			list.btnF9_actionPerformed(null);	// 移動：詳細画面へ
		});
		CMstDenpyoTemplateDetailFrm found = null;
		// Scans every window for the showing detail window that btnF9 opened; if none shows,
		// detail stays null and the later steps fail.
		for (Window w : Window.getWindows()) {
			if (w instanceof CMstDenpyoTemplateDetailFrm && w.isShowing()) found = (CMstDenpyoTemplateDetailFrm) w;
		}
		final CMstDenpyoTemplateDetailFrm detail = found;
		ScreenSession.onScreen(() -> {
			enter(detail, "交通費", "1000");
			detail.btnNext.doClick();
			enter(detail, "通信費", "2000");
			// Stepping back from the second template shows the first, so the asserts check that
			// the second 確定 did not overwrite it.
			detail.btnPrevious.doClick();
		});
		assertEquals("交通費", detail.txtMeisho.getText());
		// The typed 1000 comes back with a thousands separator, hence "1,000".
		assertEquals("1,000", detail.txtkarikn[0].getText());
		ScreenSession.onScreen(() -> detail.btnNext.doClick());
		assertEquals("通信費", detail.txtMeisho.getText());
		assertEquals("2,000", detail.txtkarikn[0].getText());
	}
}
