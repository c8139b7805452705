/*
 * Exercises the login dialog without a server. A subclass counts attempts to create the login
 * client, and private fields are filled in by reflection. OK is pressed on the event thread while
 * a helper thread records and closes every other dialog. A second test writes lines to the local
 * log client while no login client is attached. It then attaches a recording client and checks
 * that the whole backlog is sent and the log file removed.
 */
package SelviTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import CmData.CLogCtlClient;
import CmData.CLogMessage;
import CmData.CMessages;
import CmData.IEjbLogging;
import CmData.IEjbLogin;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * The login dialog's own checks: an empty user ID or password is refused with its message before
 * the login EJB is created or any server is called.
 */
public class CLoginDlgTest {

	/**
	 * Overrides createEjbLogin to count calls and return null; a count of 0 proves that validation
	 * stopped before the client was created.
	 */
	private static class CCountingLoginDlg extends CLoginDlg {
		int created = 0;

		CCountingLoginDlg() {
			// No owner and modal, titled as the real dialog is.
			super(null, "ログイン", true);
		}

		protected IEjbLogin createEjbLogin() {
			created++;
			return null;
		}
	}

	/**
	 * The field names are the dialog's private field names, and the text is set directly, without
	 * typing.
	 */
	private static void setText(CLoginDlg dlg, String field, String text) throws Exception {
		Field f = CLoginDlg.class.getDeclaredField(field);
		f.setAccessible(true);
		((JTextComponent) f.get(dlg)).setText(text);
	}

	private static void collectText(Component c, StringBuilder sb) {
		if (c instanceof JLabel) {
			sb.append(((JLabel) c).getText());
		} else if (c instanceof JTextComponent && !(c instanceof JPasswordField)) {
			sb.append(((JTextComponent) c).getText());
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				collectText(child, sb);
			}
		}
	}

	/** Presses OK and closes every message box it raises; returns the texts of those boxes. */
	private static List<String> pressOK(final CLoginDlg dlg) throws Exception {
		final List<String> shown = new ArrayList<String>();
		Thread closer = new Thread() {
			public void run() {
				while (!isInterrupted()) {
					for (Window w : Window.getWindows()) {
						// Skips the login dialog itself, so only message boxes it raises are
						// collected.
						if (w instanceof JDialog && w != dlg && w.isShowing()) {
							StringBuilder sb = new StringBuilder();
							collectText(w, sb);
							synchronized (shown) {
								shown.add(sb.toString());
							}
							w.dispose();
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
		// btnOK_entered runs on the event thread and blocks while a modal message is shown, until
		// the closer disposes of it.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dlg.btnOK_entered();
			}
		});
		// Interrupt and then join, so no dialog is collected after the list is returned.
		closer.interrupt();
		closer.join();
		return shown;
	}

	@Test(timeout = 30000)
	public void emptyUserIdOrPasswordIsRefusedBeforeAnyServerCall() throws Exception {
		CCountingLoginDlg dlg = new CCountingLoginDlg();
		setText(dlg, "txtCorpID", "0001");
		setText(dlg, "txtUserID", "");
		setText(dlg, "txtPassword", "pass");
		List<String> shown = pressOK(dlg);
		assertEquals(1, shown.size());
		assertTrue(shown.get(0), shown.get(0).contains(CMessages.getMessage(CMessages.LOGIN_OPERATORID)));
		assertEquals(0, dlg.created);

		setText(dlg, "txtUserID", "0001");
		setText(dlg, "txtPassword", "");
		shown = pressOK(dlg);
		assertEquals(1, shown.size());
		assertTrue(shown.get(0), shown.get(0).contains(CMessages.getMessage(CMessages.LOGIN_PASSWORD)));
		assertEquals(0, dlg.created);
		dlg.dispose();
	}

	/** At login the log kept locally while offline goes to the server whole, tabs in its text kept, and the file is removed. */
	@Test
	public void localLogIsSentWholeAtLogin() throws Exception {
		// Starts without a local log file.
		new File("LocalLog.log").delete();
		CLogCtlClient c = CLogCtlClient.getLogCtlClient();
		// With no login client attached, entries are kept in the local log.
		c.clearEjbLogin();
		// 150 entries, each with tabs inside its text.
		for (int i = 0; i < 150; i++) c.writeLog("CLoginDlgTest", 1, "line " + i + "\tmemo\tend");
		final List<CLogMessage> sent = new ArrayList<CLogMessage>();
		// Attaching a login client delivers the backlog through writeLogs; the recorder keeps
		// every entry in order.
		c.setEjbLogin(new IEjbLogging() {
			public void writeLog(String appID, int mode, String msg) {}
			public void writeLogs(CLogMessage[] logs) {
				for (CLogMessage m : logs) sent.add(m);
			}
		});
		// Detached again, so later writes do not go to the recorder.
		c.clearEjbLogin();
		assertEquals(150, sent.size());
		// The last entry, at index 149, still has its tabs in Additional.
		assertEquals("line 149\tmemo\tend", sent.get(149).Additional);
		assertTrue(!new File("LocalLog.log").exists());
	}
}
