/*
 * Drives the 販売管理連携マスタ screen through ScreenSession. Each test connects, opens the frame by class
 * name and runs its clicks on the screen thread with onScreen. It then finds the 仕訳設定 child window
 * among the showing windows and works on it there. Private state of both windows, such as
 * ConvDefMst, IsModified and DispKinArray, is read through the reflective field helper. The first
 * test fills the rows, confirms, saves and reads the definition back. The second types an option
 * and leaves both windows with F7.
 */
package BelreBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AcData.CKamokuRec;

import AlnoVel.CAcRefText;

import GalbeVex.CConvDef;
import GalbeVex.CItemConvDef;

import ValmeTor.ScreenSession;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * 販売管理連携マスタ登録 (M300) as the menu opens it on a new company of the server stand-in: 表示, a
 * 連携対象データ ticked and its 仕訳設定 given an account saved without a 消費税区分 (as
 * 科目マスタ登録 sends one whose field was not visited): the screen takes the 仕訳設定 back and F8
 * saves the definition, which 表示 reads back.
 */
public class CMstHanbaiRenkeiFrmShinkiKigyoTest {

	/**
	 * Starts at the object's own class and walks up the superclasses, returning the first declared
	 * field of that name after making it accessible; when even the topmost class lacks it, that
	 * class's NoSuchFieldException is rethrown.
	 */
	private static Object field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass();; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null) throw e;
			}
		}
	}

	@Test(timeout = 60000)
	public void definitionWithAnAccountWithoutTaxClassIsSaved() throws Exception {
		ScreenSession.connect();
		final CKamokuRec kamoku = ScreenSession.kamoku("車両売上", "1", "4");

		final CMstHanbaiRenkeiFrm frm = ScreenSession.open("BelreBex.CMstHanbaiRenkeiFrm");
		ScreenSession.onScreen(() -> {
			frm.btnHyoji.doClick();
			frm.chkTaishoData[0].doClick();
			frm.btnNewUriage.doClick();
		});
		CMstShiwakeSetteiFrm shiwake = null;
		// The search runs after onScreen returns, so the window opened by btnNewUriage is already
		// showing; if several are showing, the last one in Window.getWindows order is kept.
		for (Window w : Window.getWindows()) {
			if (w instanceof CMstShiwakeSetteiFrm && w.isShowing()) shiwake = (CMstShiwakeSetteiFrm) w;
		}
		// Copied to a final local so the lambdas below can capture it.
		final CMstShiwakeSetteiFrm settei = shiwake;
		ScreenSession.onScreen(() -> {
			// 各行の科目を一覧から選ぶ
			for (CAcRefText t : settei.txthinkamoku) {
				// Rows whose account field is not editable are left alone, so only rows a user
				// could fill get the account.
				if (!t.getAcEditable()) continue;
				ScreenSession.type(settei.pnlFG, t, kamoku.HyojiMeisho);
				// The record is set directly after typing its display name, and fakeFocusLost then
				// commits the row as leaving the field would.
				t.setRefRec(kamoku);
				settei.pnlFG.fakeFocusLost();
			}
			settei.btnF8_actionPerformed(null);
		});
		// 仕訳設定が閉じて結果を受けた画面（新車売上の行はすべて科目あり、売掛金科目はまだ）
		for (int i = 0; i < 100 && settei.isDisplayable(); i++) Thread.sleep(50);
		// An empty task queued behind pending screen-thread work, so the parent has handled the
		// child's result before ConvDefMst is read.
		ScreenSession.onScreen(() -> { });
		assertTrue(((CConvDef) field(frm, "ConvDefMst")).isItemCompleted(66576));
		// The list returned by onScreen is printed as the assertion message, so a failure shows
		// what was collected during the save.
		List<String> shown = ScreenSession.onScreen(() -> frm.btnF8_actionPerformed(null));
		assertTrue(shown.toString(), shown.toString().contains("[56]"));
		assertEquals(shown.toString(), Boolean.FALSE, field(frm, "IsModified"));

		ScreenSession.onScreen(() -> {
			// F7 and then 表示 make the screen read the definition again, so the checks that follow
			// see what F8 stored and not the copy kept in memory.
			frm.btnF7_actionPerformed(null);
			frm.btnHyoji.doClick();
		});
		assertTrue(frm.chkTaishoData[0].isSelected());
		assertTrue(((CConvDef) field(frm, "ConvDefMst")).isItemCompleted(66576));
		ScreenSession.close(frm);
	}

	@Test(timeout = 60000)
	public void optionConfirmedInTheSecondBodyIsStored() throws Exception {
		ScreenSession.connect();
		final CMstHanbaiRenkeiFrm frm = ScreenSession.open("BelreBex.CMstHanbaiRenkeiFrm");
		ScreenSession.onScreen(() -> {
			frm.btnHyoji.doClick();
			// doClick toggles the box, so it is clicked only when not already ticked; an earlier
			// save may have left it ticked.
			if (!frm.chkTaishoData[0].isSelected()) frm.chkTaishoData[0].doClick();
			frm.btnNewUriage.doClick();
		});
		CMstShiwakeSetteiFrm shiwake = null;
		for (Window w : Window.getWindows()) {
			if (w instanceof CMstShiwakeSetteiFrm && w.isShowing()) shiwake = (CMstShiwakeSetteiFrm) w;
		}
		final CMstShiwakeSetteiFrm settei = shiwake;
		ScreenSession.onScreen(() -> {
			// 金額の行のオプションに 1 を入れて確定する
			ScreenSession.type(settei.pnlFG, settei.txtkinoption[0], "1");
			settei.pnlFG.fakeFocusLost();
		});
		// The focus-lost commit must already have parsed the typed "1" into the Option of the
		// first amount entry held by the child window.
		assertEquals(1, ((CItemConvDef) ((Vector) field(settei, "DispKinArray")).get(0)).Option);
		ScreenSession.onScreen(() -> {
			settei.btnF7_actionPerformed(null);
			frm.btnF7_actionPerformed(null);
		});
		ScreenSession.close(frm);
	}
}
