package PrineMex;

import static org.junit.Assert.*;

import AlnoVel.CPrineMexButton;

import CmSvr.CHttpServlet;

import SelviTor.CSelviTorFrm;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.swing.JDialog;

import org.junit.Test;

/**
 * The program as the README starts it: the server stand-in on the port of its settings, then the
 * menu's main in the repository's root (version.dat, veraddr.dat); a user logs in with the
 * stand-in's company, user and password, opens 仕訳入力 from the menu and closes it with F12.
 */
public class CPrineMexFrmTest
{
	@Test(timeout = 120000)
	public void loginOpensAScreenFromTheMenuAndClosesIt() throws Exception
	{
		HttpServer server = CHttpServlet.start(8080);
		try {
			Thread main = new Thread(() -> CPrineMexFrm.main(new String[0]));
			main.setDaemon(true);
			main.start();
			Robot robot = new Robot();
			robot.setAutoDelay(20);
			waitFor(() -> findDialog("ログイン") != null);
			robot.waitForIdle();
			// 企業ID, Enter (ユーザIDは企業IDから入る), Enter, パスワード, Enter, OK
			type(robot, "0001\n\npass\n ");
			waitFor(() -> CSelviTorFrm.getPrineMex() != null && CSelviTorFrm.getPrineMex().getTitle().contains("(0001)"));
			CSelviTorFrm menu = CSelviTorFrm.getPrineMex();

			Component button = menuButton(menu, "仕訳入力");
			Point p = button.getLocationOnScreen();
			robot.mouseMove(p.x + button.getWidth() / 2, p.y + button.getHeight() / 2);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			waitFor(() -> findFrame("SyreLia.CDenpyoTanshikiFrm") != null);
			assertTrue(menu.isPGActive());
			Frame screen = findFrame("SyreLia.CDenpyoTanshikiFrm");
			robot.waitForIdle();
			type(robot, "\u00ff");	// F12: 終了
			waitFor(() -> !screen.isShowing());
			waitFor(() -> !menu.isPGActive());
		} finally {
			server.stop(0);
		}
	}

	private static void type(Robot r, String keys)
	{
		for (char c : keys.toCharArray()) {
			int k = c == '\n' ? KeyEvent.VK_ENTER : c == '\u00ff' ? KeyEvent.VK_F12 : KeyEvent.getExtendedKeyCodeForChar(c);
			r.keyPress(k);
			r.keyRelease(k);
			r.waitForIdle();
		}
	}

	private static void waitFor(Callable<Boolean> cond) throws Exception
	{
		while (!cond.call()) Thread.sleep(100);
	}

	private static JDialog findDialog(String title)
	{
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) return (JDialog) w;
		return null;
	}

	private static Frame findFrame(String className)
	{
		for (Window w : Window.getWindows())
			if (w.isShowing() && w.getClass().getName().equals(className)) return (Frame) w;
		return null;
	}

	/** the menu button (CPrineMexButton) that shows title */
	private static Component menuButton(CSelviTorFrm menu, String title) throws Exception
	{
		Field items = CSelviTorFrm.class.getDeclaredField("menuitems");
		items.setAccessible(true);
		Field menuTitle = CPrineMexButton.class.getDeclaredField("MenuTitle");
		menuTitle.setAccessible(true);
		for (Object b : (Object[]) items.get(menu))
			if (b != null && title.equals(String.valueOf(menuTitle.get(b)).trim())) return (Component) b;
		return null;
	}
}
