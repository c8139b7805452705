/*
 * Checks that 合計残高試算表 names the sum department of a pattern made in 部門構成マスタ登録. Department
 * management is switched on in every year object, and department 製造部 is written. The M190 screen
 * then starts a new pattern, puts the last listed department under its root and saves through its
 * F8 handler. R010 then picks that pattern's root in the condition dialog, and the header's last
 * segment is compared with the pattern's display name. The finally block switches the flag off
 * whatever fails.
 */
package SyreLia;

import static org.junit.Assert.assertEquals;
import static SyreLia.CGokeiZanShisanHyo2FrmShinkiKigyoTest.field;
import static SyreLia.CGokeiZanShisanHyo2FrmShinkiKigyoTest.jokenDlg;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBumonMst;

import CmData.CRefRec;

import JaldeLor.CMstBumonKouseiFrm;

import ValmeTor.ScreenSession;

import java.awt.event.ActionEvent;
import java.lang.reflect.Method;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTree;


import org.junit.Test;

/**
 * 合計残高試算表 (R010) as the menu opens it, on a company that manages departments, with a pattern
 * the user made in 部門構成マスタ登録 (M190): its display dialog shows the sum department chosen in
 * that pattern, and the condition line names it.
 */
public class CGokeiZanShisanHyo2FrmBumonPatternTest {

	@Test(timeout = 60000)
	public void sumDepartmentOfAUserMadePatternIsNamed() throws Exception {
		ScreenSession.connect();
		for (Object nendo : CAcNendoInfo.getAcNendoInfo().NendoArray) ((CAcNendo) nendo).BumonKanri = true;
		try {
			CBumonMst bumon = new CBumonMst();
			bumon.NumberKey = "20";
			bumon.HyojiMeisho = bumon.SeishikiMeisho = "製造部";
			ScreenSession.write(CAcDataConstant.BUMON, null, bumon);
			CRefTables.Refresh();
			// The saved pattern is expected at index before, so this relies on getPattern listing
			// new patterns after existing ones; the size check after saving guards it.
			final int before = CRefTables.getPattern().size();

			// M190：新しいパターンの全社の下に部門を置いて登録
			final CMstBumonKouseiFrm m190 = ScreenSession.open("JaldeLor.CMstBumonKouseiFrm");
			final JList<?> lst = (JList<?>) field(m190, "lstBumon");
			ScreenSession.onScreen(() -> {
				try {
					((AbstractButton) field(m190, "btnNewPattern")).doClick();
					((JTree) field(m190, "treBumon")).setSelectionRow(0);
					// With tree row 0 (the new pattern's root) selected, btnAddtotree places the
					// last list entry under that root.
					lst.setSelectedIndex(lst.getModel().getSize() - 1);
					((AbstractButton) field(m190, "btnAddtotree")).doClick();
					// The handler is found with getDeclaredMethod and made accessible, then called
					// with a null event, so it must not read its event argument.
					Method f8 = CMstBumonKouseiFrm.class.getDeclaredMethod("btnF8_actionPerformed", ActionEvent.class);
					f8.setAccessible(true);
					f8.invoke(m190, (Object) null);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			ScreenSession.close(m190);
			CRefTables.Refresh();
			assertEquals(before + 1, CRefTables.getPattern().size());
			final CRefRec newPattern = CRefTables.getPattern().get(before);

			// R010：表示の条件で、そのパターンの集計部門（ルート）を選ぶ
			final CGokeiZanShisanHyo2Frm frm = ScreenSession.open("SyreLia.CGokeiZanShisanHyo2Frm");
			final CGokeiZanShisanHyo2Dlg joken = jokenDlg(frm);
			ScreenSession.onScreen(() -> {
				joken.chkBumonTre.doClick();
				joken.cmbPatternBumon.setSelectedItem(newPattern);
				joken.treBumon.setSelectionRow(0);
				joken.btnKensaku.doClick();
			});
			// 表示の読込みが終わるまで
			for (int i = 0; i < 100 && frm.lblHead2.getText().length() == 0; i++) Thread.sleep(50);
			// The greedy pattern drops everything up to the last double space, so a header such as
			// "条件  製造部" leaves "製造部"; trim first removes trailing spaces.
			assertEquals(newPattern.HyojiMeisho, frm.lblHead2.getText().trim().replaceAll(".*  ", ""));
			ScreenSession.close(frm);
		} finally {
			for (Object nendo : CAcNendoInfo.getAcNendoInfo().NendoArray) ((CAcNendo) nendo).BumonKanri = false;
		}
	}
}
