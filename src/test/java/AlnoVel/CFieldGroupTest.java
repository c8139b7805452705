/*
 * Builds the same tree a screen uses: a CFieldGroupEntry holding a header sub-group with one text,
 * a body sub-group with two text arrays, and a footer button, plus a listener that records each
 * event in log. Tests call the key and focus listeners directly, so no window or real focus is
 * needed. They check which component comes next, the order of events, the body row indexes, edit
 * mode and colors.
 */
package AlnoVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import org.junit.Before;
import org.junit.Test;

/**
 * 画面と同じ組み方（CFieldGroupEntry に CFieldGroupSub、見出し・明細配列・フッタ）で、
 * 入力項目グループの移動・通知の規則を確かめる。
 */
public class CFieldGroupTest {
	CFieldGroupEntry pnlFG;
	CAcText txtHead = new CAcText();
	/**
	 * Only element 0 is created here. Adding the array with a body interval of 20 fills elements 1
	 * and 2, each one row lower, so txtA[1] sits at y 10 + 20 = 30.
	 */
	CAcText[] txtA = new CAcText[3];
	CAcText[] txtB = new CAcText[3];
	CAcButton btnFoot = new CAcButton();
	List<String> log = new ArrayList<String>();
	/**
	 * What the listener answers to onBodyEnd and onEntered; each test sets these to steer where
	 * focus moves.
	 */
	boolean bodyEndResult;
	JComponent enteredResult;
	/**
	 * The event sources last passed to onChanged and onConfirm.
	 */
	Object changedSource, confirmSource;

	@Before
	public void setUp() {
		pnlFG = new CFieldGroupEntry();
		CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
		CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
		pnlFG.setBodyInterval(20);
		pnlFG.setLayout(null);
		pnlFG.add(pnlHdFGSub, null);
		pnlFG.add(pnlBdFGSub, null);
		pnlHdFGSub.setLayout(null);
		pnlBdFGSub.setLayout(null);
		txtHead.setBounds(10, 10, 80, 20);
		pnlHdFGSub.add(txtHead, null);
		txtA[0] = new CAcText();
		txtA[0].setBounds(10, 10, 80, 20);
		pnlBdFGSub.add(txtA, null);
		txtB[0] = new CAcText();
		txtB[0].setBounds(100, 10, 80, 20);
		pnlBdFGSub.add(txtB, null);
		btnFoot.setBounds(10, 200, 80, 20);
		pnlFG.add(btnFoot, null);
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
			public JComponent onEntered(SyreLiaEvent e) {
				log.add("entered " + e.Command + " " + e.Index);
				return enteredResult;
			}
			public boolean onBodyEnd(int keyCode, int modifiers) {
				log.add("bodyEnd " + keyCode);
				return bodyEndResult;
			}
			public void onFocusGet(SyreLiaEvent e) {
			}
			public void onFocusLost(SyreLiaEvent e) {
			}
			public void onChanged(SyreLiaEvent e) {
				log.add("changed " + e.Index);
				changedSource = e.Source;
			}
			public void onConfirm(SyreLiaEvent e) {
				log.add("confirm " + e.Command + " " + e.Index + " " + e.ChangeFlg + " " + (e.Source == txtB));
				confirmSource = e.Source;
			}
			public boolean onCopy() {
				return false;
			}
			public boolean onPaste() {
				return false;
			}
			public boolean onCut() {
				return false;
			}
		});
		// Called once all components and the listener are in place; tests that add components
		// later call it again.
		pnlFG.setup();
	}

	/**
	 * Calls the component's key listeners directly with a KEY_PRESSED event instead of posting it
	 * to the event queue.
	 */
	private void press(JComponent c, int keyCode, int modifiers) {
		KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener l : c.getKeyListeners()) l.keyPressed(e);
	}

	@Test
	public void enterOrderFollowsLinesAndAsksAtBodyEnd() {
		// 配列の追加で行がそろう
		assertEquals(30, txtA[1].getY());
		assertSame(txtA[0], pnlFG.getNextCompo(txtHead, false, 0));
		assertSame(txtB[0], pnlFG.getNextCompo(txtA[0], false, 0));
		assertSame(txtA[1], pnlFG.getNextCompo(txtB[0], false, 0));
		// With the backward flag, the component before txtA[1] is txtB[0] on the row above.
		assertSame(txtB[0], pnlFG.getNextCompo(txtA[1], true, 0));
		bodyEndResult = true;
		// Moving backward from the first body field asks onBodyEnd, and a true answer goes up to
		// the header.
		assertSame(txtHead, pnlFG.getNextCompo(txtA[0], true, 0));

		// 最終行の先: 画面がスクロールしたら同じ行の先頭列、しなければ明細の次へ
		bodyEndResult = false;
		log.clear();
		// A forward move past the last row reaches onBodyEnd as VK_DOWN.
		assertSame(txtA[2], pnlFG.getNextCompo(txtB[2], false, 0));
		assertEquals("bodyEnd " + KeyEvent.VK_DOWN, log.get(0));
		bodyEndResult = true;
		assertSame(btnFoot, pnlFG.getNextCompo(txtB[2], false, 0));

		// 使えない項目は飛ばし、行末指定の項目からは次の行へ
		txtB[1].setEnabled(false);
		// With txtB[1] disabled, the move from txtA[1] skips it and goes to the next row's first
		// field.
		assertSame(txtA[2], pnlFG.getNextCompo(txtA[1], false, 0));
		txtA[0].setEndFlg(true);
		// setEndFlg on txtA[0] ends its row, so txtB[0] is skipped.
		assertSame(txtA[1], pnlFG.getNextCompo(txtA[0], false, 0));
	}

	@Test
	public void enterConfirmsChangeThenEntersAndMovesToNextLine() throws Exception {
		// setText gives no event; only the insert that follows counts as a change.
		txtB[0].setText("1");
		assertTrue(log.isEmpty());
		txtB[0].getDocument().insertString(1, "5", null);
		press(txtB[0], KeyEvent.VK_ENTER, 0);
		// The change comes first, then the confirm with ChangeFlg true and the txtB array as
		// source, then onEntered; after that the body row index moves from 0 to 1.
		assertEquals("[changed 0, confirm ENTER 0 true true, entered ENTER 0]", log.toString());
		assertEquals(0, pnlFG.oldBodyIndex);
		assertEquals(1, pnlFG.newBodyIndex);

		// 画面が移動先を返せばそこへ
		enteredResult = txtB[2];
		// With enteredResult set to txtB[2], Enter in row 1 moves to row 2.
		press(txtA[1], KeyEvent.VK_ENTER, 0);
		assertEquals(2, pnlFG.newBodyIndex);
	}

	@Test
	public void comboReselectedInOnChangedIsNoSecondChange() {
		// 選択は変更として通知し、画面の onChanged が選択し直しても通知が繰り返さない。黙って選ぶのは acSetSelectedIndex
		final CAcCombo cmb = new CAcCombo();
		cmb.addItem("1");
		cmb.addItem("2");
		cmb.addItem("3");
		// tellAdded followed by setup registers a combo added outside the body arrays.
		pnlFG.tellAdded(cmb);
		pnlFG.setup();
		cmb.acSetSelectedIndex(2);
		assertTrue(log.isEmpty());
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
			public JComponent onEntered(SyreLiaEvent e) { return null; }
			public boolean onBodyEnd(int keyCode, int modifiers) { return false; }
			public void onFocusGet(SyreLiaEvent e) { }
			public void onFocusLost(SyreLiaEvent e) { }
			public void onChanged(SyreLiaEvent e) { cmb.setSelectedIndex(0); }
			public void onConfirm(SyreLiaEvent e) { }
			public boolean onCopy() { return false; }
			public boolean onPaste() { return false; }
			public boolean onCut() { return false; }
		});
		// Only one change is logged, even though the second listener selects index 0 inside its
		// onChanged.
		cmb.setSelectedIndex(1);
		assertEquals(1, log.size());
		assertEquals(0, cmb.getSelectedIndex());
	}

	@Test
	public void enterInScrolledTextAreaIsNewLineCtrlEnterConfirmsFromTheAreaAndMoves() {
		CAcScrollPane scr = new CAcScrollPane();
		CAcTextArea txtArea = new CAcTextArea();
		scr.setBounds(10, 240, 200, 60);
		scr.getViewport().add(txtArea, null);
		pnlFG.add(scr, null);
		pnlFG.setup();
		// Plain Enter in the text area gives no event.
		press(txtArea, KeyEvent.VK_ENTER, 0);
		assertTrue(log.isEmpty());
		// 変更は枠から、確定は文字域から（注記設定の onChangedShori・onConfirmShori の書き方）
		txtArea.replaceSelection("注記");
		assertSame(scr, changedSource);
		// Ctrl+Enter confirms with the text area as source and then moves on, as the entered log
		// shows.
		press(txtArea, KeyEvent.VK_ENTER, KeyEvent.CTRL_MASK);
		assertTrue(log.toString(), log.toString().contains("entered"));
		assertSame(txtArea, confirmSource);
	}

	@Test
	public void checkBoxClickedBeforeItsFocusArrivesKeepsItsChange() {
		CAcCheckBox chk = new CAcCheckBox();
		chk.setBounds(100, 200, 80, 20);
		pnlFG.add(chk, null);
		pnlFG.setup();
		// Marks the header text as focused without a real focus change.
		pnlFG.fakeFocusGain(txtHead);
		// 素早いクリック：押下がフォーカスの移動より先に届く
		chk.doClick();
		focus(txtHead, FocusEvent.FOCUS_LOST);
		focus(chk, FocusEvent.FOCUS_GAINED);
		// The expected entry reads as an empty Command, index -1 outside the body, ChangeFlg true,
		// and a source that is not txtB.
		assertFalse(log.toString(), log.contains("confirm  -1 true false"));
		// 変更はチェックボックスを離れる時に確定する
		focus(chk, FocusEvent.FOCUS_LOST);
		assertTrue(log.toString(), log.contains("confirm  -1 true false"));
	}

	/**
	 * Sends a focus event to the component's focus listeners, either gained or lost depending on
	 * id.
	 */
	private void focus(JComponent c, int id) {
		FocusEvent e = new FocusEvent(c, id);
		for (FocusListener l : c.getFocusListeners()) {
			if (id == FocusEvent.FOCUS_GAINED) l.focusGained(e);
			else l.focusLost(e);
		}
	}

	@Test
	public void arrowsMoveWithinColumnAndAskAtTopRow() {
		// Down from row 0 moves within the column to row 1 without asking onBodyEnd.
		press(txtA[0], KeyEvent.VK_DOWN, 0);
		assertEquals(1, pnlFG.newBodyIndex);
		assertTrue(log.isEmpty());
		bodyEndResult = false;
		// Shift+Up from row 0 asks onBodyEnd with VK_UP, and with the false answer the row index
		// reads 0.
		press(txtA[0], KeyEvent.VK_UP, KeyEvent.SHIFT_MASK);
		assertEquals("[bodyEnd " + KeyEvent.VK_UP + "]", log.toString());
		assertEquals(0, pnlFG.newBodyIndex);
	}

	@Test
	public void changeModeAndBackColorFollowLines() {
		// After changeMode(false, ...) the body fields are read-only in the given color. txtHead,
		// taken out of mode sensitivity, and btnFoot, already set editable, stay editable.
		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(txtHead, false);
		btnFoot.setAcEditable(true);
		pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
		assertFalse(txtA[1].getAcEditable());
		assertEquals(CAcConstant.COLOR_RMODECHAR, txtB[2].getForeground());
		assertTrue(txtHead.getAcEditable());
		assertTrue(btnFoot.getAcEditable());
		// changeMode with row 1 makes only that row editable again, so row 2 stays read-only.
		pnlFG.changeMode(1, true, null);
		assertTrue(txtA[1].getAcEditable());
		assertFalse(txtA[2].getAcEditable());

		Color base = txtA[1].getBackground();
		// Step 2 from row 0 colors rows 0 and 2 cyan while row 1 keeps its color. Passing txtB
		// with start 1 colors only txtB[1].
		pnlFG.setBackColor(null, Color.cyan, 2, 0);
		pnlFG.setBackColor(txtB, Color.white, 2, 1);
		assertEquals(Color.cyan, txtA[0].getBackground());
		assertEquals(base, txtA[1].getBackground());
		assertEquals(Color.cyan, txtA[2].getBackground());
		assertEquals(Color.white, txtB[1].getBackground());
	}
}
