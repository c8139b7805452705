package ValmeTor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMail;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcTable;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CAcMail;
import CmData.CAcMailHeader;
import CmData.CLoginInfo;
import CmData.CMailArray;
import CmData.CMessages;
import CmData.CSjis;
import CmData.IInformation;

import SelviTor.CSelviTorFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.sql.Timestamp;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.JTextComponent;

/** <ja>
 * メールダイアログ。
 * メールの表示、作成、修正、削除、返信、状態変更を行う。
 * </ja>
 */
public class CMailFrm extends ValmeTorFrm {

	/**
	 * No initializer, so this stays null until something assigns it; any reader must allow for
	 * null.
	 */
	JTextComponent CurrentCompo;
	/**
	 * Input mode codes; keep the two values distinct. Being static final ints, they are copied
	 * into any class that uses them at compile time, so changing a value needs those classes
	 * recompiled too.
	 */
	static final int IN_ASCII = 1;// 英字モード
	static final int IN_JAPANESE = 2;// 日本語モード
	
	// ログイン情報
	CLoginInfo LoginInfo;
}
