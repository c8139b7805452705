package ValmeTor;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.MstRec.CKamokuMst;

import AlnoVel.CFieldGroup;

import CalsaNix.CEjbAcCreater;

import CmData.CAcRec;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.IEjbLogin;
import CmData.IEjbMstTable;

import CmSvr.CHttpServlet;

import PrineMex.CPrineMexFrm;

import SelviTor.CSelviTorFrm;
import SelviTor.CUrlInfo;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.PropertyResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Screens as the menu opens them, on the server stand-in at a free localhost port: a signed-in,
 * connected company, the menu (runPgWithParameters, as its buttons do), message boxes answered
 * with OK, and the user's keys given to the fields through the field group's own listeners.
 */
public class ScreenSession {

	public static CDateRec Kishu;
	private static HttpServer Server;
	private static Menu TheMenu;
	private static IEjbMstTable Mst;

	static class Menu extends CPrineMexFrm {
		Menu(CLoginInfo li) {
			LoginInfo = li;
			preparePgInfo();
		}
	}

	public static synchronized void connect() throws Exception {
		if (Server != null) return;
		Server = CHttpServlet.start(0);
		Field info = CUrlInfo.class.getDeclaredField("Info");
		info.setAccessible(true);
		info.set(null, new PropertyResourceBundle(new StringReader(
				"ServerUrl=http://localhost:" + Server.getAddress().getPort() + "\nHelpUrl=\nsvfClientHolder=\n")));
		IEjbLogin login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
		CLoginInfo li = new CLoginInfo();
		li.CorporateID = "0001";
		li.OperatorID = "0001";
		li.Password = "pass";
		li = login.login(li);
		li.ConnCorpID = li.CorporateID;
		CAppInfo app = (CAppInfo) login.connectKg(li);
		li.DBNo = app.DBNo;
		if (app.InputRestrict == null) app.InputRestrict = new CInputRestrict();
		CLoginInfo.setLoginInfo(li);
		CAppInfo.setAppInfo(app);
		CAcNendoInfo.setAcNendoInfo(app.AcNendoInfo);
		CDateRec.setWarekiMode(false);
		Kishu = CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getKishu();
		CSelviTorFrm.setEjbLogin(login);
		TheMenu = new Menu(li);
		CPrineMexFrm.setPrineMex(TheMenu);
		Mst = (IEjbMstTable) CEjbAcCreater.create(52, li.DBNo, 0);
		Mst.connect(li);
	}

	/** Writes a master record through the client's master table call; returns its ID. */
	public static String write(int mstType, String basicID, CAcRec rec) throws Exception {
		int h = Mst.openMst(mstType);
		Mst.setBasicID(h, basicID); // the client keeps the last basic ID for every table opened after it
		return Mst.writeRec(h, rec);
	}

	/** A new account of the given type (1 assets … 7), debit side "0" or credit "1". */
	public static CKamokuRec kamoku(String name, String taishaku, String type) throws Exception {
		CKamokuMst m = new CKamokuMst();
		m.ID = "N" + name;
		m.HyojiMeisho = name;
		m.SeishikiMeisho = name;
		m.Taishaku = taishaku;
		m.KamokuType = type;
		String id = write(CAcDataConstant.KAMOKU, null, m);
		CRefTables.Refresh();
		return (CKamokuRec) CRefTables.getKamoku().get(id);
	}

	/** Opens a screen from the menu by its class name and returns it. */
	@SuppressWarnings("unchecked")
	public static <T extends JFrame> T open(final String className) throws Exception {
		onScreen(() -> TheMenu.runPgWithParameters(className, null, null, TheMenu));
		for (Window w : Window.getWindows()) {
			if (w.getClass().getName().equals(className) && w.isShowing()) return (T) w;
		}
		throw new AssertionError(className + " did not open");
	}

	/** Closes a screen and waits for the menu to take its close. */
	public static void close(final JFrame frm) throws Exception {
		SwingUtilities.invokeAndWait(() -> frm.dispose());
		for (int i = 0; i < 100 && TheMenu.isPGActive(); i++) Thread.sleep(50);
	}

	/** Presses a button that opens a modal dialog; returns the dialog once it is active (null if none comes). */
	public static <T extends Window> T dialog(final AbstractButton btn, Class<T> type) throws Exception {
		SwingUtilities.invokeLater(() -> btn.doClick());
		for (int i = 0; i < 100; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isActive()) return type.cast(w);
			}
		}
		return null;
	}

	/** Runs a user's action on the event thread, answering every message box with OK; returns their texts. */
	public static List<String> onScreen(final Runnable command) throws Exception {
		final List<String> shown = new ArrayList<String>();
		final boolean[] done = {false};
		Thread closer = new Thread() {
			public void run() {
				List<Window> seen = new ArrayList<Window>();
				while (!done[0]) {
					for (Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing() && !seen.contains(w)) {
							JOptionPane p = find(w, JOptionPane.class);
							final AbstractButton ok = find(w, AbstractButton.class);
							if (p == null || ok == null) continue;
							seen.add(w);
							synchronized (shown) {
								shown.add(String.valueOf(p.getMessage()));
							}
							SwingUtilities.invokeLater(() -> ok.doClick());
						}
					}
					try {
						sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		closer.start();
		final Throwable[] ex = new Throwable[1];
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					command.run();
				} catch (Throwable t) {
					ex[0] = t;
				}
			});
		} finally {
			done[0] = true;
			closer.join();
		}
		if (ex[0] instanceof Error) throw (Error) ex[0];
		if (ex[0] != null) throw new RuntimeException(ex[0]);
		return shown;
	}

	/** The button with this text in the window (or container), or null. */
	public static AbstractButton button(Container c, String text) {
		for (Component x : c.getComponents()) {
			if (x instanceof AbstractButton && text.equals(((AbstractButton) x).getText())) return (AbstractButton) x;
			if (x instanceof Container) {
				AbstractButton b = button((Container) x, text);
				if (b != null) return b;
			}
		}
		return null;
	}

	private static <T> T find(Container c, Class<T> cls) {
		for (Component x : c.getComponents()) {
			if (cls.isInstance(x)) return cls.cast(x);
			if (x instanceof Container) {
				T t = find((Container) x, cls);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** The user enters the field, types the text (as far as the field takes it) and leaves it. */
	public static void type(CFieldGroup fg, JTextComponent field, String text) {
		fg.fakeFocusGain((JComponent) field);
		try {
			field.getDocument().remove(0, field.getDocument().getLength());
			field.getDocument().insertString(0, text, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The user presses Enter in the field the cursor is in (after type or fakeFocusGain). */
	public static void enter(JComponent field) {
		KeyEvent e = new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
		for (KeyListener l : field.getKeyListeners()) l.keyPressed(e);
	}

	/** The screen's field error label. */
	public static JLabel errMsg(ValmeTorFrm frm) {
		return frm.lblErrMsg;
	}
}
