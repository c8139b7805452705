/*
 * Drives the 青色申告決算書入力 screen through ScreenSession. Each test opens the screen by class name and
 * presses its display button first. It then either saves with F8, or opens a child calculation
 * frame with one of the screen's buttons and finds that frame among the showing windows. Button
 * presses reach the screen through onEnteredShori, with a SyreLiaEvent built the way an Enter on a
 * button is reported. They run on the screen inside ScreenSession.onScreen, which returns the
 * messages shown meanwhile. Each test disposes any child frame it opened before closing the main
 * frame.
 */
package SyreLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AlnoVel.SyreLiaEvent;

import CmData.CMessages;

import ValmeTor.ScreenSession;

import java.awt.Window;
import java.util.List;

import javax.swing.JComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 青色申告決算書入力（メニューから開く）を、決算書のまだない会社で表示する：
 * 日付のないまま登録すると日付の誤りを示し、控除額の計算と減価償却費の計算の画面はこの画面のボタンから開く。
 */
public class CBlueKessanMainFrmTest {

	/**
	 * Runs once before every test of the class, since all of them open screens through the same
	 * connected session.
	 */
	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
	}

	/**
	 * Every test starts from this state: the screen opened and 表示 already pressed.
	 */
	private static CBlueKessanMainFrm openAndShow() throws Exception {
		final CBlueKessanMainFrm frm = ScreenSession.open("SyreLia.CBlueKessanMainFrm");
		press(frm, frm.btnHyoji);
		return frm;
	}

	/**
	 * The event carries row -1 and the command ENTER. The returned list holds every message the
	 * screen showed while the press ran.
	 */
	private static List<String> press(final CBlueKessanMainFrm frm, final JComponent btn) throws Exception {
		return ScreenSession.onScreen(() -> frm.onEnteredShori(new SyreLiaEvent(btn, -1, "ENTER", false, 1, null)));
	}

	/** A frame this screen opened with one of its buttons. */
	private static <T extends Window> T child(Class<T> type) {
		// Returns the first window that is of the asked type and is showing. A frame disposed by
		// an earlier test is passed over because of the isShowing check.
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) return type.cast(w);
		}
		throw new AssertionError(type.getName() + " did not open");
	}

	/** A user with no entry in the date field presses F8: the date is refused, nothing fails. */
	@Test(timeout = 60000)
	public void saveWithoutDateShowsTheDateMessage() throws Exception {
		final CBlueKessanMainFrm frm = openAndShow();
		// F8 is called directly with a null event. Exactly one message must come back, and it must
		// contain message 3.
		List<String> msgs = ScreenSession.onScreen(() -> frm.btnF8_actionPerformed(null));
		assertEquals(msgs.toString(), 1, msgs.size());
		assertTrue(msgs.get(0), msgs.get(0).contains(CMessages.getMessage(3)));
		ScreenSession.close(frm);
	}

	/** 不動産所得が赤字（-200,000）でも、控除額は65万円・10万円を超えない。 */
	@Test(timeout = 60000)
	public void deductionStaysWithinTheLimitOnARealEstateLoss() throws Exception {
		final CBlueKessanMainFrm frm = openAndShow();
		press(frm, frm.btnKoujo);
		final CBlueKessanCalcKoujoFrm calc = child(CBlueKessanCalcKoujoFrm.class);
		// Each amount is confirmed with Enter before the next is typed, so the deduction fields
		// are computed with both values in place.
		ScreenSession.onScreen(() -> {
			ScreenSession.type(calc.pnlFG, calc.txtFudosan, "-200000");
			ScreenSession.enter(calc.txtFudosan);
			ScreenSession.type(calc.pnlFG, calc.txtShotoku, "3000000");
			ScreenSession.enter(calc.txtShotoku);
		});
		// Both deductions stay at 650,000 and 100,000 even though the first amount is negative.
		assertEquals(650000L, calc.txt65Koujo.getLong());
		assertEquals(100000L, calc.txt10Koujo.getLong());
		ScreenSession.onScreen(() -> calc.dispose());
		ScreenSession.close(frm);
	}

	/** 追加して取消したあと、ある明細を直して OK：明細は増えずにその明細が直る。 */
	@Test(timeout = 60000)
	public void editAfterCancelledAddUpdatesTheRecord() throws Exception {
		final CBlueKessanMainFrm frm = openAndShow();
		press(frm, frm.btnShokyaku);
		final CBlueKessanGenkaShokyakuFrm gs = child(CBlueKessanGenkaShokyakuFrm.class);
		// The first line is named 車両 and registered, then a second append is started; that append
		// is cancelled in the next onScreen call.
		ScreenSession.onScreen(() -> {
			enter(gs, gs.btnAppend);
			ScreenSession.type(gs.pnlFG, gs.txtName, "車両");
			ScreenSession.enter(gs.txtName);
			enter(gs, gs.btnTouroku);
			enter(gs, gs.btnAppend);
		});
		ScreenSession.onScreen(() -> enter(gs, gs.btnTorikeshi)); // 取消の確認に OK
		ScreenSession.onScreen(() -> {
			ScreenSession.type(gs.pnlFG, gs.txtName, "備品");
			ScreenSession.enter(gs.txtName);
			enter(gs, gs.btnTouroku);
		});
		// A single line after the sequence shows that the cancelled append left no record, and
		// that the 備品 edit replaced 車両 at index 0 instead of adding a line.
		assertEquals(1, gs.Block.meisaiSize());
		assertEquals("備品", gs.Block.getRec(0).m_name);
		ScreenSession.onScreen(() -> gs.dispose());
		ScreenSession.close(frm);
	}

	/**
	 * Sends the same Enter event as press, but to the 減価償却費 frame and without collecting messages,
	 * so it can run inside a larger onScreen block.
	 */
	private static void enter(CBlueKessanGenkaShokyakuFrm gs, JComponent btn) {
		gs.onEnteredShori(new SyreLiaEvent(btn, -1, "ENTER", false, 1, null));
	}
}
