/*
 * Modal dialog that collects the client's environment and local data files into a
 * CActClientInfoUploadCom and sends it to the server through an IEjbAction. A send press arrives
 * through the CFieldGroup listener in onEnteredShori, which calls btnSend_entered. That method
 * checks the attachment size, builds the command inside a CAcWait task, then creates, connects,
 * opens and executes the EJB action, keeping any CAcException in CatchEx for the result message
 * shown afterwards. The attach and unattach buttons replace or clear AttachedFiles, and
 * dispMessage then refreshes the label and the unattach button from that array.
 */
package PrineMex;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMenu;
import AlnoVel.CAcWait;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CMsgBox;

import AcData.CActClientInfoUploadCom;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CFileFinder;
import CmData.CLoginInfo;
import CmData.CMyInfo;
import CmData.COperationInfo;
import CmData.IEjbAction;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CClientInfoUploadDlg extends JDialog {
	/**
	 * Last component that gained focus in the field group; it is null until the first focus event,
	 * and in that case getCurrentCompo falls back to the cancel button.
	 */
	private Object CurrentField;

	private JFrame parentFrm;

	private JPanel contentPane;

	private CFieldGroup pnlFG = new CFieldGroup();

	private CAcButton btnSend = new CAcButton();

	private JButton btnAttach = new JButton();

	private JButton btnUnAttach = new JButton();

	private CAcButton btnCancel = new CAcButton();

	private JLabel lblMessage = new JLabel();

	/**
	 * Files picked through the attach button, or null when nothing is attached; read by the size
	 * check, the label text and the send task, which uploads them under the folder name
	 * AttachedFiles.
	 */
	private File[] AttachedFiles = null;

	/**
	 * Warning shown whenever checkAttachedFileSize finds the attachment total over its limit, both
	 * on attaching and on sending.
	 */
	private static String addmessage = "添付ファイルの合計サイズが１０Ｍを超える場合は送信できません。";

	/** クライアントのＥＪＢ */
	private IEjbAction EjbAction = null;

	/** 送信監査情報Command */
	private CActClientInfoUploadCom Command;

	/** 例外保持用 */
	private CAcException CatchEx;

	/**
	 * Small bordered panel at the top right that groups the attach and unattach buttons.
	 */
	JPanel jPanel1 = new JPanel();

	/**
	 * Window events are enabled so that processWindowEvent sees the close request; pnlFG.setup
	 * runs only after jbInit has added every component to the field group. Any setup exception is
	 * printed and the dialog is still constructed.
	 */
	public CClientInfoUploadDlg(JFrame parentFrm, boolean modal) {
		super(parentFrm, modal);
		this.parentFrm = parentFrm;
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
			pnlFG.setup();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Null layouts are used throughout, so every component needs explicit bounds. The attach
	 * buttons get plain ActionListeners, while send and cancel have none of their own and are
	 * handled through the field group's onEntered callback.
	 */
	private void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		this.setSize(new Dimension(488, 215));
		this.setTitle("ユーザ環境レポート");
		this.setLocationRelativeTo(parentFrm);
		this.setResizable(false);

		pnlFG.setBounds(new Rectangle(0, 1, 487, 215));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setBorder(BorderFactory.createEtchedBorder());

		btnCancel.setText("ｷｬﾝｾﾙ");
		btnCancel.setBounds(new Rectangle(297, 123, 93, 33));
		btnCancel.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstantMenu.COLOR_ENABLE_T);

		btnSend.setText("送信");
		btnSend.setBounds(new Rectangle(95, 123, 93, 33));
		btnSend.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
		btnSend.setForeground(CAcConstantMenu.COLOR_ENABLE_T);

		lblMessage.setBounds(new Rectangle(23, 72, 442, 26));
		lblMessage.setHorizontalAlignment(SwingConstants.CENTER);
		lblMessage.setText("レポートを送信します。");

		btnAttach.setText("添付");
		btnAttach.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAttach_actionPerformed(e);
			}
		});
		btnAttach.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
		btnAttach.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
		btnAttach.setBounds(new Rectangle(5, 5, 86, 22));
		btnUnAttach.setBounds(new Rectangle(5, 28, 86, 22));
		btnUnAttach.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
		btnUnAttach.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
		btnUnAttach.setText("添付解除");
		btnUnAttach.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnUnAttach_actionPerformed(e);
			}
		});
		jPanel1.setBorder(BorderFactory.createEtchedBorder());
		jPanel1.setOpaque(false);
		jPanel1.setBounds(new Rectangle(384, 5, 96, 54));
		jPanel1.setLayout(null);

		contentPane.add(pnlFG, null);
		jPanel1.add(btnAttach, null);
		jPanel1.add(btnUnAttach, null);
		pnlFG.add(btnSend, null);
		pnlFG.add(btnCancel, null);
		pnlFG.add(lblMessage, null);
		pnlFG.add(jPanel1, null);

		// Copy, paste and cut are refused by returning false; the focus-lost, change and confirm
		// callbacks do nothing.
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
			public JComponent onEntered(SyreLiaEvent ev) {
				return onEnteredShori(ev);
			}

			public void onFocusGet(SyreLiaEvent ev) {
				onFocusGetShori(ev);
			}

			public void onFocusLost(SyreLiaEvent ev) {
				onFocusLostshori(ev);
			}

			public void onChanged(SyreLiaEvent ev) {
				onChangedShori(ev);
			}

			public boolean onBodyEnd(int keyCode, int modifiers) {
				return onBodyEndShori(keyCode, modifiers);
			}

			public void onConfirm(SyreLiaEvent ev) {
				onConfirmShori(ev);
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
		// Sets the initial label text and disables unattach, since AttachedFiles starts as null.
		dispMessage();
	}

	/**
	 * Closing the window takes the same path as cancel, which disposes the dialog.
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			btnCancel_entered();
		}
	}

	/**
	 * Refuses to send while the attachments are over the limit, leaving the dialog open so the
	 * user can remove them. Otherwise all the work runs in the wait task, and the outcome message
	 * is chosen from CatchEx afterwards; the dialog is disposed after both success and failure.
	 */
	private void btnSend_entered() {
		// 添付ファイルチェック
		if (!checkAttachedFileSize()) {
			CMsgBox
					.show(this, 251,
							addmessage, null);
			return;
		}

		// Cleared first so that an error from an earlier attempt is not reported again.
		CatchEx = null;
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		new CAcWait(null, "送信中", null) {
			public void execute() {
				CLoginInfo loginInfo = CLoginInfo.getLoginInfo();

				Command = new CActClientInfoUploadCom();
				Command.m_usertype = loginInfo.UserType;
				Command.m_hostid = loginInfo.HostID;
				Command.m_customid = loginInfo.CorporateID;
				Command.m_userid = loginInfo.OperatorID;
				Command.m_connectKigyoid = loginInfo.ConnCorpID;
				// Environment summary: OS name, architecture and version separated by tabs, then
				// the working directory, the Java home and the Java version, each on a new line
				// that starts with a tab.
				Command.m_otherinfo = new StringBuffer()
						.append(System.getProperty("os.name"))
						.append("\t").append(System.getProperty("os.arch"))
						.append(
								"\t").append(System.getProperty("os.version"))
						.append("\r\n\t")
						.append(System.getProperty("user.dir"))
						.append(
								"\r\n\t").append(System.getProperty("java.home"))
						.append("\r\n\t").append(
								System.getProperty("java.version"))
						.toString();
				// Files are gathered in a fixed order: everything under Common, the own info file,
				// the corporate local folder for user type 2, the connected company's local folder
				// and info file, then the attachments. A read failure stops the task before the
				// server is contacted.
				try {
					// Common配下ファイル
					CClientInfoUploadDlg.this.addFilestoCommand(
							CFileFinder.getMatchPathes("Common", true));
					// 自分大手情報ファイル
					CClientInfoUploadDlg.this.addFilestoCommand(
							CFileFinder.getMatchPathes(CMyInfo
									.getCommonMyInfoFilePath(false), false));

					// Local配下ファイル 大手
					if (loginInfo.UserType == 2) {
						// Only user type 2 uploads the local folder keyed by CorporateID and the
						// service type.
						CClientInfoUploadDlg.this
								.addFilestoCommand(CFileFinder
										.getMatchPathes(CCmConstant
												.getLocalFolder(
														loginInfo.CorporateID,
														loginInfo
																.getServiceType()),
												true));
					}

					// Local配下ファイル 企業
					if (loginInfo.isKigyoConnected()) {
						// When a company is connected, its local folder and info file are keyed by
						// ConnCorpID instead.
						CClientInfoUploadDlg.this
								.addFilestoCommand(CFileFinder
										.getMatchPathes(CCmConstant
												.getLocalFolder(
														loginInfo.ConnCorpID,
														loginInfo
																.getServiceType()),
												true));

						// 企業情報ファイル
						CClientInfoUploadDlg.this.addFilestoCommand(
								CFileFinder.getMatchPathes(CMyInfo
										.getKigyoMyInfoFilePath(
												loginInfo.ConnCorpID, false),
										false));
					}
					// 添付ファイル
					if (AttachedFiles != null) {
						CClientInfoUploadDlg.this.addFilestoCommand(
								AttachedFiles, "AttachedFiles");
					}
					// Command.end is called after the last file is added and before the command is
					// executed.
					Command.end();
				} catch (CAcException e) {
					CatchEx = e;
					return;
				}
				// The action is created for the login's DBNo; connect comes before open and
				// execute, and a failure in any of these steps is kept in CatchEx.
				try {
					// アクション実行
					EjbAction = (IEjbAction) CEjbAcCreater.create(
							51,
							CLoginInfo.getLoginInfo().DBNo,
							COperationInfo.PGID_UploadClientInfo);
					// 接続
					EjbAction.connect(CLoginInfo.getLoginInfo());
					// 送信監査
					EjbAction.open(Command.ActionType);

					EjbAction.execute(Command.ActionType, Command);
				} catch (CAcException e) {
					CatchEx = e;
				}
			}
		}.go();

		Object obj = null;

		// The error branch shows message 249 with this class name, and the success branch shows
		// message 250.
		if (CatchEx != null) {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			CMsgBox.show(this, 249, "CClientInfoUploadDlg");
		} else {
			CMsgBox.show(this, 250, "");
		}

		// ダイアログを閉じる
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		dispose();
	}

	/**
	 * files をローカルからコマンドに追加する。
	 * 
	 * @param files
	 *            ファイル一覧
	 * @throws CAcException
	 *             処理エラー
	 */
	private void addFilestoCommand(String[] files) throws CAcException {
		// A null list adds nothing. Each path is read whole as characters and added under its own
		// parent directory; any exception becomes a CAcException tagged addFiles, which skips the
		// remaining files.
		if (files == null) {
			return;
		}
		try {
			// ファイル内容読み込み
			for (int cnt = 0; cnt < files.length; cnt++) {
				File readFile = new File(files[cnt]);
				BufferedReader in = new BufferedReader(new InputStreamReader(
						new FileInputStream(files[cnt])));
				// The buffer is sized from the file length in bytes, so any slots the decoded text
				// leaves unused stay as null chars, and the trim below removes them from the end.
				char[] buffer = new char[(int) readFile.length()];
				try {
					// The reader is closed in finally so that a read failure does not leave the
					// file open.
					in.read(buffer);
				} finally {
					in.close();
				}
				// 形式を文字列に整える
				StringBuffer buf = new StringBuffer();
				for (int i = 0; i < buffer.length; i++) {
					buf.append(buffer[i]);
				}

				// Stored with the file's parent directory, its name, the trimmed text and its
				// last-modified time.
				Command.addFile(readFile.getParent(), readFile.getName(), buf
						.toString().trim(), readFile.lastModified());
			}
		} catch (Exception ex) {
			throw CAcException.translateException(ex, "addFiles", "", null);
		}
	}

	/**
	 * files をローカルからコマンドに追加する。
	 * 
	 * @param files
	 *            ファイル一覧
	 * @param folder
	 *            コマンド側フォルダ名称(null：存在パス)
	 * @throws CAcException
	 *             処理エラー
	 */
	private void addFilestoCommand(File[] files, String folder)
			throws CAcException {
		// Reads each file the same way as the String[] overload, but stores it under the given
		// folder name when that is not null and otherwise under the file's own parent directory.
		if (files == null) {
			return;
		}
		try {
			// ファイル内容読み込み
			for (int cnt = 0; cnt < files.length; cnt++) {
				File readFile = files[cnt];
				BufferedReader in = new BufferedReader(new InputStreamReader(
						new FileInputStream(files[cnt])));
				char[] buffer = new char[(int) readFile.length()];
				try {
					in.read(buffer);
				} finally {
					in.close();
				}
				// 形式を文字列に整える
				StringBuffer buf = new StringBuffer();
				for (int i = 0; i < buffer.length; i++) {
					buf.append(buffer[i]);
				}
				if (folder != null) {
					Command.addFile(folder, readFile.getName(), buf.toString()
							.trim(), readFile.lastModified());
				} else {
					Command.addFile(readFile.getParent(), readFile.getName(),
							buf.toString().trim(), readFile.lastModified());
				}
			}
		} catch (Exception ex) {
			throw CAcException.translateException(ex, "addFiles", "", null);
		}
	}

	private void btnCancel_entered() {
		dispose();
	}

	/**
	 * The label appends the attachment count in parentheses, so three files give （添付ファイル：3）, and
	 * unattach is enabled only while at least one file is attached.
	 */
	private void dispMessage() {
		if (AttachedFiles != null && AttachedFiles.length > 0) {
			lblMessage.setText(new StringBuffer()
					.append("レポートを送信します。（添付ファイル：").append(
							AttachedFiles.length).append("）").toString());
		} else {
			lblMessage.setText("レポートを送信します。");
		}
		btnUnAttach.setEnabled(AttachedFiles != null
				&& AttachedFiles.length > 0);
	}

	/**
	 * Centres the dialog on the screen just before showing it, replacing the position relative to
	 * the parent that jbInit set.
	 */
	public void showDlg() {
		setMyLocation();
		super.show();
	}

	/**
	 * 画面位置制御処理 自画面を画面の中央に表示する
	 */
	private void setMyLocation() {
		// Sizes larger than the screen are clamped so the origin never goes negative; a 1920x1080
		// screen and the 488x215 dialog give location (716, 432).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();

		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
	}

	/**
	 * Only the send and cancel components trigger actions; the label is refreshed for any entered
	 * component, and the source component is returned to the field group.
	 */
	private JComponent onEnteredShori(SyreLiaEvent ev) {
		JComponent field = (JComponent) ev.Source;
		if (ev.Source == btnSend) {
			// 送信
			btnSend_entered();
		} else if (ev.Source == btnCancel) {
			// キャンセル
			btnCancel_entered();
		}

		dispMessage();
		return field;
	}

	/**
	 * Repaints so that paint moves the highlight to the newly focused component.
	 */
	private void onFocusGetShori(SyreLiaEvent ev) {
		CurrentField = ev.Source;
		repaint();
	}

	private void onFocusLostshori(SyreLiaEvent ev) {

	}

	private void onChangedShori(SyreLiaEvent ev) {

	}

	/**
	 * Returns true for any key and modifier combination.
	 */
	private boolean onBodyEndShori(int direction, int modify) {
		return true;
	}

	private void onConfirmShori(SyreLiaEvent ev) {

	}

	/**
	 * Draws the focus highlight over the normal painting, using the component from
	 * getCurrentCompo.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		CCommon.paintCurCompo(this, g, getCurrentCompo());
	}

	private JComponent getCurrentCompo() {
		if (CurrentField != null) {
			return (JComponent) CurrentField;
		}
		return btnCancel;
	}

	/**
	 * 添付解除
	 * 
	 * @param e
	 *            イベント
	 */
	void btnUnAttach_actionPerformed(ActionEvent e) {
		// Focus moves to send before the attachments are cleared, and the label and unattach
		// button then show the empty state.
		btnSend.requestFocus();
		AttachedFiles = null;
		dispMessage();
	}

	/**
	 * 添付
	 * 
	 * @param e
	 *            イベント
	 */
	void btnAttach_actionPerformed(ActionEvent e) {
		// The chooser opens with the current attachments selected. Cancelling it keeps the
		// previous selection. An oversized selection is also kept, with only a warning here, and
		// the send button then refuses it.
		btnSend.requestFocus();
		JFileChooser fileChooser = new JFileChooser();

		if (AttachedFiles != null && AttachedFiles.length > 0) {
			fileChooser.setSelectedFiles(AttachedFiles);
		}

		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setMultiSelectionEnabled(true);
		fileChooser.setApproveButtonText("選択");
		fileChooser.setDialogTitle("添付ファイル選択");

		int status = fileChooser.showDialog(this, null); // ファイルダイアログを表示させる
		if (status == JFileChooser.APPROVE_OPTION) {
			// 「選択」ボタンが押されたら
			AttachedFiles = fileChooser.getSelectedFiles();
		}

		if (!checkAttachedFileSize()) {
			CMsgBox
					.show(this, 251,
							addmessage, null);
		}
		dispMessage();
	}

	/**
	 * Sums the byte lengths of all attachments and fails when the total exceeds 10,000,000; having
	 * no attachments always passes. For example, 6,000,000 plus 5,000,000 bytes gives 11,000,000,
	 * which fails.
	 */
	private boolean checkAttachedFileSize() {
		if (AttachedFiles != null && AttachedFiles.length > 0) {
			// 添付ファイルのサイズチェック
			long filesize = 0;
			for (int cnt = 0; cnt < AttachedFiles.length; cnt++) {
				filesize += AttachedFiles[cnt].length();
			}

			if (filesize > 10000000) {
				return false;
			}
		}
		return true;
	}
}
