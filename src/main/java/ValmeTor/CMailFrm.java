/*
 * Shows the user's mail in a window: a table lists the mail headers from a shared mail array, and
 * the fields below show the selected mail's title, sender, date, state and body. The constructor
 * gets the login info and the array, builds the screen in jbInit, then calls dispMail. From then
 * on, each change of table selection calls dispMail, which fills the fields and calls btnControl
 * to enable or disable the actions that need a selection. Writing, deleting, refreshing and state
 * changes all end in dispList, which reloads the table and selects a mail again by its ID. dispose
 * releases the array and sets it to null, and the table model and getSelectedIndex both check for
 * that.
 */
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
import CmData.CHelpTopics;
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

	// メールの一覧
	CMailArray MyArray;

	/**
	 * Set in jbInit with a null layout, so every child is placed only by its setBounds rectangle.
	 */
	JPanel contentPane;
	/**
	 * The constructor calls pnlFG.setup() only after jbInit has added both subpanels to it.
	 */
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();	// 一覧部
	CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();	// 本文部

	// 一覧
	CAcScrollPane scpMail = new CAcScrollPane();
	/**
	 * Single selection. Its selection listener is what calls dispMail, so a change of selection
	 * always redraws the lower fields.
	 */
	CAcTable tblMail = new CAcTable();
	/**
	 * Its row count is read live from MyArray, so after any change to the array
	 * fireTableDataChanged must be called, or the table keeps stale rows.
	 */
	CMailTableModel MailModel = new CMailTableModel();

	// 選択されたメール
	JLabel lblKenmei = new JLabel("件名");
	/**
	 * Read-only but still focusable, so the copy menu can target it through CurrentCompo.
	 */
	CAcText txtTitle = new CAcText(IN_JAPANESE);
	JLabel lblSender = new JLabel("差出人");
	JTextField txtSender = new JTextField();
	JLabel lblDate = new JLabel("日時");
	JTextField txtDate = new JTextField();
	JLabel lblState = new JLabel("状態");
	/**
	 * onChangedShori maps each of these buttons to a mail state and calls changeState.
	 */
	CAcRadioButton rdoInitial = new CAcRadioButton();
	CAcRadioButton rdoRead = new CAcRadioButton();
	CAcRadioButton rdoReplied = new CAcRadioButton();
	/**
	 * dispMail passes the header's state value straight to setSelected, and -1 when no mail is
	 * shown.
	 */
	CButtonGroup grpState = new CButtonGroup();
	JScrollPane scpMessage = new JScrollPane();
	JTextArea txtMessage = new JTextArea();

	// メニュー
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenu menEdit = new JMenu();
	JMenu menHelp = new JMenu();
	/**
	 * setMenuItem wires each item to the handler of the function key it matches.
	 */
	JMenuItem meiShinki = new JMenuItem();
	JMenuItem meiHenshin = new JMenuItem();
	JMenuItem meiShusei = new JMenuItem();
	JMenuItem meiDelete = new JMenuItem();
	JMenuItem meiRefresh = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();

	/**
	 * メールの一覧をサーバから読み、画面を作る。
	 */
	public CMailFrm() throws CAcInstanceException {
		// A CAcException becomes a CAcInstanceException so the caller learns the window was not
		// built. Any other exception is only printed, and the constructor returns normally.
		try {
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			LoginInfo = CLoginInfo.getLoginInfo();
			// 接続監視はメニュー、確認間隔はログイン情報
			MyArray = CMailArray.getArray(LoginInfo, CSelviTorFrm.getPrineMex(), LoginInfo);
			// dispMail runs last, with no row selected yet, so it clears the fields and disables
			// the selection-only actions.
			jbInit();
			pnlFG.setup();
			dispMail();
		} catch (CAcException e) {
			throw new CAcInstanceException(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantMail.COLOR_PNL1);
		this.setSize(new Dimension(800, 600));
		this.setTitle("メール");

		pnlFG.setBounds(new Rectangle(0, 0, 800, 560));
		pnlFG.setLayout(null);
		pnlFG.setOpaque(true);
		pnlFG.setBackground(CAcConstantMail.COLOR_PNL1);
		contentPane.add(pnlFG, null);
		// 項目はフィールドグループに載ったパネルに追加する
		pnlFG.add(pnlFGHdSub, null);
		pnlFG.add(pnlFGBdSub, null);

		// 一覧部
		pnlFGHdSub.setBounds(new Rectangle(6, 44, 782, 196));
		pnlFGHdSub.setLayout(null);
		pnlFGHdSub.setBackground(CAcConstantMail.COLOR_PNL1);
		pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
		tblMail.setModel(MailModel);
		tblMail.setRowHeight(20);
		tblMail.setBackground(CAcConstantMail.COLOR_TABLEROW);
		tblMail.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tblMail.setDefaultRenderer(Object.class, new CMailCellRenderer());
		tblMail.getTableHeader().setBackground(CAcConstantMail.COLOR_TABLEHEADER);
		tblMail.getTableHeader().setReorderingAllowed(false);
		// These sum to 760, which fits the 766-wide scroll pane. There is one width per column in
		// the model's four Names, and getColumn(i) would throw if this array were longer.
		int[] widths = {90, 390, 150, 130};
		for (int i = 0; i < widths.length; i++) {
			tblMail.getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
		}
		tblMail.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Skipping adjusting events means dispMail runs once per settled selection, not on
				// every step of a drag.
				if (!e.getValueIsAdjusting()) {
					dispMail();
				}
			}
		});
		scpMail.setBounds(new Rectangle(8, 8, 766, 180));
		scpMail.getViewport().setBackground(CAcConstantMail.COLOR_TABLEROW);
		scpMail.getViewport().add(tblMail, null);
		pnlFGHdSub.add(scpMail, null);

		// 本文部
		pnlFGBdSub.setBounds(new Rectangle(6, 244, 782, 238));
		pnlFGBdSub.setLayout(null);
		pnlFGBdSub.setBackground(CAcConstantMail.COLOR_PNL1);
		pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
		setLabel(lblKenmei, 10, 8, 50);
		txtTitle.setBounds(new Rectangle(64, 8, 440, 24));
		txtTitle.setEditable(false);
		setLabel(lblSender, 514, 8, 50);
		txtSender.setBounds(new Rectangle(566, 8, 204, 24));
		setLabel(lblDate, 10, 36, 50);
		txtDate.setBounds(new Rectangle(64, 36, 160, 24));
		setLabel(lblState, 240, 36, 40);
		setRadio(rdoInitial, "未読", 284);
		setRadio(rdoRead, "既読", 364);
		setRadio(rdoReplied, "返信済", 444);
		grpState.add(rdoInitial, true);
		grpState.add(rdoRead, false);
		grpState.add(rdoReplied, false);
		// Sender and date can be neither edited nor focused, so they never become CurrentCompo.
		txtSender.setEditable(false);
		txtSender.setFocusable(false);
		txtDate.setEditable(false);
		txtDate.setFocusable(false);
		txtMessage.setEditable(false);
		txtMessage.setLineWrap(true);
		txtMessage.setBackground(CAcConstantMail.COLOR_MESSAGE);
		txtMessage.setMargin(CAcConstant.MARGIN_CHAR);
		scpMessage.setBounds(new Rectangle(10, 66, 760, 164));
		scpMessage.getViewport().add(txtMessage, null);
		pnlFGBdSub.add(lblKenmei, null);
		pnlFGBdSub.add(txtTitle, null);
		pnlFGBdSub.add(lblSender, null);
		pnlFGBdSub.add(txtSender, null);
		pnlFGBdSub.add(lblDate, null);
		pnlFGBdSub.add(txtDate, null);
		pnlFGBdSub.add(lblState, null);
		pnlFGBdSub.add(rdoInitial, null);
		pnlFGBdSub.add(rdoRead, null);
		pnlFGBdSub.add(rdoReplied, null);
		pnlFGBdSub.add(scpMessage, null);

		// 本文ではファンクションキーを画面に渡し、コピーの対象にする
		txtMessage.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		// CurrentCompo keeps the last of txtMessage or txtTitle to gain focus. Focus moving
		// elsewhere does not clear it, so copy still acts on that component.
		txtMessage.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent e) {
				CurrentCompo = txtMessage;
			}
		});
		// txtTitle is a CAcText, so its focus listener is added through addAcFocusListener, not
		// addFocusListener.
		txtTitle.addAcFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent e) {
				CurrentCompo = txtTitle;
			}
		});

		// メニュー
		setMenu(menFile, "ファイル（F）", 'F');
		setMenu(menEdit, "編集（E）", 'E');
		setMenu(menHelp, "ヘルプ（H）", 'H');
		// The last argument must match a case in setMenuItem's switch: 0 is copy, and the rest are
		// function key numbers.
		setMenuItem(meiShinki, "新規（N）", 'N', 2);
		setMenuItem(meiHenshin, "返信（R）", 'R', 5);
		setMenuItem(meiShusei, "修正（M）", 'M', 6);
		setMenuItem(meiDelete, "削除（D）", 'D', 3);
		setMenuItem(meiRefresh, "最新の情報に更新（U）", 'U', 9);
		setMenuItem(meiClose, "終了（X）", 'X', 12);
		setMenuItem(meiCopy, "コピー（C）", 'C', 0);
		setMenuItem(meiHelp, "ヘルプ（H）", 'H', 1);
		menFile.add(meiShinki);
		menFile.add(meiHenshin);
		menFile.add(meiShusei);
		menFile.add(meiDelete);
		menFile.addSeparator();
		menFile.add(meiRefresh);
		menFile.addSeparator();
		menFile.add(meiClose);
		menEdit.add(meiCopy);
		menHelp.add(meiHelp);
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menHelp);
		jMenuBar1.setBackground(CAcConstantMail.COLOR_PNL1);
		this.setJMenuBar(jMenuBar1);

		// ファンクションキー
		btnF2.setIcon(CAcConstant.IMAGE_NEW);
		btnF2.setText("新規");
		btnF3.setText("削除");
		btnF5.setIcon(CAcConstantMail.IMAGE_REPLIEDMAIL);
		btnF5.setText("返信");
		btnF6.setIcon(CAcConstantMail.IMAGE_MYINITIAL);
		btnF6.setText("修正");
		btnF9.setIcon(CAcConstant.IMAGE_REF);
		btnF9.setText("更新");
		btnF12.setText("終了");

		setEntryFrmItems(pnlFG, 0, 0, scpMail, null);
		addListeners();
	}

	/**
	 * The height is fixed at 24 to match the text fields on the same row.
	 */
	private void setLabel(JLabel lbl, int x, int y, int w) {
		lbl.setFont(CAcConstant.FONT_CHAR);
		lbl.setForeground(CAcConstantMail.COLOR_LITERAL);
		lbl.setBounds(new Rectangle(x, y, w, 24));
	}

	/**
	 * All three state buttons sit on the y=36 row. The x values 284, 364 and 444 are 80 apart,
	 * which leaves a 4-pixel gap after each 76-wide button.
	 */
	private void setRadio(CAcRadioButton rdo, String text, int x) {
		rdo.setText(text);
		rdo.setOpaque(false);
		rdo.setFont(CAcConstant.FONT_CHAR);
		rdo.setBounds(new Rectangle(x, 36, 76, 24));
	}

	private void setMenu(JMenu men, String text, char mnemonic) {
		men.setText(text);
		men.setMnemonic(mnemonic);
		men.setBackground(CAcConstantMail.COLOR_PNL1);
	}

	/** メニュー項目を作り、同じ働きのファンクションキーに繋ぐ（0はコピー） */
	private void setMenuItem(JMenuItem mei, String text, char mnemonic, final int fkey) {
		mei.setText(text);
		mei.setMnemonic(mnemonic);
		mei.setBackground(CAcConstantMail.COLOR_PNL1);
		mei.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				switch (fkey) {
					case 0: meiCopy_actionPerformed(e); break;
					case 1: btnF1_actionPerformed(e); break;
					case 2: btnF2_actionPerformed(e); break;
					case 3: btnF3_actionPerformed(e); break;
					case 5: btnF5_actionPerformed(e); break;
					case 6: btnF6_actionPerformed(e); break;
					case 9: btnF9_actionPerformed(e); break;
					case 12: btnF12_actionPerformed(e); break;
				}
			}
		});
	}

	protected void setTitleLabels() {
		lblTitle.setText(getTitle());
		super.setTitleLabels();
	}

	protected void setFunctionButton() {
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF7);
		setEnabledFunctionButton(btnF8);
		setEnabledFunctionButton(btnF10);
		setEnabledFunctionButton(btnF11);
		super.setFunctionButton();
	}

	// Shift による裏機能（行のコピー等）は使わない
	protected boolean needUraFunction() {
		return false;
	}

	/**
	 * Putting focus on the table after opening lets arrow keys move through the list at once.
	 */
	protected void this_windowOpened(WindowEvent e) {
		super.this_windowOpened(e);
		tblMail.requestFocus();
	}

	protected long getMyHelpTopic() {
		return CHelpTopics.HT_CMailFrm;
	}

	//==================================================================
	// 表示
	//==================================================================

	/** 一覧で選択されている行（なければ-1） */
	int getSelectedIndex() {
		// 閉じた後（一覧を手放した後）は選択なし
		int row = tblMail.getSelectedRow();
		return (MyArray != null && row >= 0 && row < MyArray.size()) ? row : -1;
	}

	/** 選択されたメールを表示する */
	private void dispMail() {
		// A bad row and a null mail both take the clearing branch.
		int row = getSelectedIndex();
		CAcMail mail = (row < 0) ? null : MyArray.getMail(row);
		if (mail == null) {
			txtTitle.setText("");
			txtSender.setText("");
			txtDate.setText("");
			txtMessage.setText("");
			grpState.setSelected(-1);
		} else {
			txtTitle.setText(mail.Title);
			txtSender.setText(mail.SendPersonName);
			txtDate.setText(getDateText(mail.WriteDate));
			// A null body shows as empty. Otherwise the stored body goes through
			// CSjis.decodeEscape before it is shown.
			txtMessage.setText(mail.Message == null ? "" : CSjis.decodeEscape(mail.Message));
			// Moving the caret to 0 makes the scroll pane show the start of a long body, not where
			// the caret was left.
			txtMessage.setCaretPosition(0);
			grpState.setSelected(MyArray.getMailHeader(row).getState());
		}
		// The state buttons can only be clicked when a mail is shown, so changeState is not
		// reached from an empty form through them.
		rdoInitial.setEnabled(mail != null);
		rdoRead.setEnabled(mail != null);
		rdoReplied.setEnabled(mail != null);
		btnControl();
	}

	private static String getDateText(Timestamp date) {
		if (date == null) {
			return "";
		}
		// Timestamp.toString gives yyyy-mm-dd hh:mm:ss.f… Keeping 16 characters cuts it to
		// yyyy-mm-dd hh:mm, and a shorter string is returned whole.
		String s = date.toString();
		return s.length() > 16 ? s.substring(0, 16) : s;
	}

	/** 一覧を読み直し、指定したメールを選択する（なければ選択なし） */
	private void dispList(long mailID) {
		// With a standard JTable, a data-changed event clears the selection. Selecting the found
		// row then fires the listener, which calls dispMail. If no header has the ID (delete
		// passes -1), dispMail is called directly so the form clears.
		MailModel.fireTableDataChanged();
		for (int i = 0; i < MyArray.size(); i++) {
			if (MyArray.getMailHeader(i).MailID == mailID) {
				tblMail.setRowSelectionInterval(i, i);
				tblMail.scrollRectToVisible(tblMail.getCellRect(i, 0, true));
				return;
			}
		}
		dispMail();
	}

	private long getSelectedID() {
		int row = getSelectedIndex();
		// Returns -1 when nothing is selected, which callers use as the "no mail" value.
		return (row < 0) ? -1 : MyArray.getMailHeader(row).MailID;
	}

	//==================================================================
	// 操作
	//==================================================================

	/**
	 * 書込ダイアログを開き、送信されたメールを選択する
	 * @param mode 1:新規 2:返信 3:修正
	 */
	private void writeMail(CAcMail mail, int mode) {
		// dlg.Mail is read right after Show returns. A non-null value is the mail that was sent,
		// and the list is reloaded with it selected.
		CMailWriteDlg dlg = new CMailWriteDlg(MyArray, mail, this, mode);
		dlg.Show();
		if (dlg.Mail != null) {
			dispList(dlg.Mail.MailID);
		} else {
			// 返信の送信に失敗して返信先の状態を戻せなかったときは状態が変わっている
			MailModel.fireTableDataChanged();
		}
		tblMail.requestFocus();
	}

	/** 状態のラジオボタンで選ばれた状態にする */
	private void changeState(int state) {
		// The state is set on the in-memory mail first, then sent with updateState. If that fails,
		// the old state is put back, so the screen never shows an unsaved state. Example: READ to
		// REPLIED fails, the mail goes back to READ, and dispList redraws the READ button.
		int row = getSelectedIndex();
		if (row < 0) {
			return;
		}
		CAcMail mail = MyArray.getMail(row);
		int oldState = mail.getState();
		// Choosing the state the mail already has makes no update call.
		if (oldState == state) {
			return;
		}
		mail.setState(state);
		try {
			MyArray.updateState(mail);
		} catch (CAcException ex) {
			mail.setState(oldState);
			CMsgBox.show(this, ex);
		}
		long id = mail.MailID;
		dispList(id);
	}

	protected void onChangedShori(SyreLiaEvent src) {
		if (src.Source == rdoInitial) {
			changeState(CAcMailHeader.INITIAL);
		} else if (src.Source == rdoRead) {
			changeState(CAcMailHeader.READ);
		} else if (src.Source == rdoReplied) {
			changeState(CAcMailHeader.REPLIED);
		}
	}

	protected void onConfirmShori(SyreLiaEvent src) {
		super.onConfirmShori(src);
		MyArray.hello();
	}

	protected void this_keyPressed(KeyEvent e) {
		// Passes 0, 0 to the superclass handler, then recomputes which actions are enabled.
		super.this_keyPressed(e, 0, 0);
		btnControl();
	}

	/** 新規 */
	protected void btnF2_actionPerformed(ActionEvent e) {
		// An empty mail with mode 1 opens the dialog for a new message.
		writeMail(new CAcMail(), 1);
	}

	/** 削除 */
	protected void btnF3_actionPerformed(ActionEvent e) {
		// Nothing happens when no mail is selected. The ID is final so the anonymous CAcWait below
		// can read it.
		final long id = getSelectedID();
		if (id < 0) {
			return;
		}
		// 削除しますか？
		if (CMsgBox.show(this, CMessages.ASR_DELETE, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
			tblMail.requestFocus();
			return;
		}
		// CatchEx is cleared first so an error from an earlier action is not shown again. The work
		// inside execute can report a failure only through this field.
		CatchEx = null;
		CAcWait wait = new CAcWait(this, CMessages.getMessage(CMessages.DATA_DELETING), null) {
			public void execute() {
				try {
					MyArray.delete(id);
				} catch (CAcException ex) {
					CatchEx = ex;
				}
			}
		};
		wait.go();
		wait = null;
		if (CatchEx != null) {
			CMsgBox.show(this, CatchEx);
		}
		// Passing -1 selects nothing after the delete, so the form clears and the delete, reply
		// and modify actions turn off.
		dispList(-1);
		tblMail.requestFocus();
	}

	/** 返信 */
	protected void btnF5_actionPerformed(ActionEvent e) {
		int row = getSelectedIndex();
		if (row >= 0) {
			// getReplyMail builds the reply from the selected mail, and mode 2 tells the dialog it
			// is a reply.
			writeMail(MyArray.getMail(row).getReplyMail(), 2);
		}
	}

	/** 修正 */
	protected void btnF6_actionPerformed(ActionEvent e) {
		int row = getSelectedIndex();
		if (row >= 0) {
			// Mode 3 passes the array's own mail object, not a reply built from it.
			writeMail(MyArray.getMail(row), 3);
		}
	}

	/** 最新の情報に更新 */
	protected void btnF9_actionPerformed(ActionEvent e) {
		// The selected ID is taken before the refresh so the same mail can be selected again after
		// reload, if it still exists.
		final long id = getSelectedID();
		CatchEx = null;
		// setStartThread and setEndThread wrap the wait, and setEndThread gets any error that was
		// caught.
		setStartThread();
		CAcWait wait = new CAcWait(this, CMessages.getMessage(CMessages.DATA_READING), null) {
			public void execute() {
				try {
					MyArray.refresh();
				} catch (CAcException ex) {
					CatchEx = ex;
				}
			}
		};
		wait.go();
		wait = null;
		setEndThread(CatchEx);
		if (CatchEx != null) {
			CMsgBox.show(this, CatchEx);
		}
		dispList(id);
		tblMail.requestFocus();
	}

	/** 終了 */
	protected void btnF12_actionPerformed(ActionEvent e) {
		dispose();
	}

	private void meiCopy_actionPerformed(ActionEvent e) {
		if (CurrentCompo != null) {
			CurrentCompo.copy();
		}
	}

	/**
	 * Delete, reply and modify need a selected mail. New, refresh and close are never disabled
	 * here.
	 */
	protected void btnControl() {
		boolean selected = getSelectedIndex() >= 0;
		btnF3.setEnabled(selected);
		btnF5.setEnabled(selected);
		btnF6.setEnabled(selected);
		meiDelete.setEnabled(selected);
		meiHenshin.setEnabled(selected);
		meiShusei.setEnabled(selected);
	}

	protected void processWindowEvent(WindowEvent e) {
		// Closing the window goes through the same path as F12, and the close event is not passed
		// to the superclass.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			btnF12_actionPerformed(null);
		} else {
			super.processWindowEvent(e);
		}
	}

	public void dispose() {
		// The null check lets dispose run more than once and call release only once. After that
		// the model reports 0 rows.
		if (MyArray != null) {
			MyArray.release();
			MyArray = null;
		}
		super.dispose();
	}

	//==================================================================
	// 一覧の表示内容
	//==================================================================

	/** メールのヘッダを一行ずつ表示する */
	class CMailTableModel extends AbstractTableModel {
		private final String[] Names = {"状態", "件名", "差出人", "日時"};

		public int getRowCount() {
			return (MyArray == null) ? 0 : MyArray.size();
		}

		public int getColumnCount() {
			return Names.length;
		}

		public String getColumnName(int col) {
			return Names[col];
		}

		public Object getValueAt(int row, int col) {
			return MyArray.getMailHeader(row);
		}
	}

	/** ヘッダの状態（アイコンと文字）、件名、差出人、日時を描く */
	class CMailCellRenderer extends JLabel implements TableCellRenderer {
		CMailCellRenderer() {
			setOpaque(true);
			setFont(CAcConstant.FONT_CHAR);
		}

		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int col) {
			CAcMailHeader header = (CAcMailHeader) value;
			setIcon(null);
			setText("");
			setHorizontalAlignment(SwingConstants.LEFT);
			setBackground(CAcConstantMail.COLOR_TABLEROW);
			setForeground(isSelected ? Color.white : CAcConstantMail.COLOR_ROW);
			if (isSelected) {
				setBackground(CAcConstantMail.COLOR_SELECTEDROW);
			}
			// Columns 0 to 3 match Names. Any column past 2 takes the last branch and shows the
			// centred date.
			if (col == 0) {
				setIcon(getStateIcon(header));
				setText(getStateText(header.getState()));
			} else if (col == 1) {
				// 返信のメールには返信の印を付ける
				setIcon(header.isReplyMail() ? CAcConstantMail.IMAGE_REPLIEDMAIL : CAcConstantMail.IMAGE_BLANK);
				setText(header.Title);
			} else if (col == 2) {
				setText(header.SendPersonName);
			} else {
				setHorizontalAlignment(SwingConstants.CENTER);
				setText(getDateText(header.WriteDate));
			}
			return this;
		}
	}

	/** 自分のメールと相手のメールで別の状態アイコン */
	static ImageIcon getStateIcon(CAcMailHeader header) {
		switch (header.getState()) {
			case CAcMailHeader.INITIAL:
				return header.isMyMail() ? CAcConstantMail.IMAGE_MYINITIAL : CAcConstantMail.IMAGE_OTHINITIAL;
			case CAcMailHeader.READ:
				return header.isMyMail() ? CAcConstantMail.IMAGE_MYREAD : CAcConstantMail.IMAGE_OTHREAD;
			case CAcMailHeader.REPLIED:
				return header.isMyMail() ? CAcConstantMail.IMAGE_MYREPLIED : CAcConstantMail.IMAGE_OTHREPLIED;
		}
		return CAcConstantMail.IMAGE_BLANK;
	}

	/**
	 * These labels match the state radio buttons, and an unknown state gives an empty string.
	 */
	static String getStateText(int state) {
		switch (state) {
			case CAcMailHeader.INITIAL: return "未読";
			case CAcMailHeader.READ: return "既読";
			case CAcMailHeader.REPLIED: return "返信済";
		}
		return "";
	}
}
