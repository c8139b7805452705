/*
 * Opens a frame with one button and attaches a two-item CAcPopupMenu to it. The first test checks
 * that the list a click opens is later closed on the event dispatch thread. The second checks that
 * making the menu starts exactly one new Timer- thread, and that this thread is a daemon.
 */
package AlnoVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * ポップアップメニューのタイマー：放置で閉じるときの処理の場所と、タイマースレッドの種類を確かめる。
 */
public class CAcPopupMenuTest {
	JFrame frm;
	JButton btn;
	CAcPopupMenu menu;

	@Before
	public void setUp() throws Exception {
		// Built through invokeAndWait so the frame is created on the event thread and is showing
		// before each test starts.
		SwingUtilities.invokeAndWait(() -> {
			frm = new JFrame();
			frm.getContentPane().setLayout(null);
			btn = new JButton("x");
			btn.setBounds(10, 10, 100, 20);
			frm.getContentPane().add(btn);
			frm.setSize(300, 300);
			frm.setVisible(true);
		});
	}

	@After
	public void tearDown() throws Exception {
		SwingUtilities.invokeAndWait(() -> frm.dispose());
	}

	private void newMenu() throws Exception {
		// The selection callback does nothing; only opening the list and its idle closing matter
		// here.
		SwingUtilities.invokeAndWait(() -> menu = new CAcPopupMenu(btn, frm, new String[] { "A", "B" }, idx -> {}));
	}

	@Test
	public void idleListIsClosedOnTheEventThread() throws Exception {
		newMenu();
		final Boolean[] onEdt = new Boolean[1];
		// Records whether a child was removed from the content pane on the event thread; the test
		// then waits for that flag.
		frm.getContentPane().addContainerListener(new ContainerAdapter() {
			public void componentRemoved(ContainerEvent e) {
				onEdt[0] = SwingUtilities.isEventDispatchThread();
			}
		});
		// クリックで一覧を開き、何もせずに待つ
		SwingUtilities.invokeAndWait(() -> btn.dispatchEvent(
				new MouseEvent(btn, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
		// The button plus the opened list make two children of the content pane.
		assertEquals(2, frm.getContentPane().getComponentCount());
		// Waits up to 100 × 100 ms = 10 seconds for the idle timer to close the list.
		for (int i = 0; i < 100 && onEdt[0] == null; i++) Thread.sleep(100);
		assertEquals(Boolean.TRUE, onEdt[0]);
	}

	@Test
	public void timerThreadDoesNotKeepTheProgramAlive() throws Exception {
		// Threads that existed before the menu are skipped; java.util.Timer names its thread
		// Timer-n by default, so only the menu's new timer is counted.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		newMenu();
		int timers = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (before.contains(t) || !t.getName().startsWith("Timer-")) continue;
			timers++;
			assertTrue(t.isDaemon());
		}
		assertEquals(1, timers);
	}
}
