/*
 * Runs a fixed-layout Swing window that imports a business-partner master from a file chosen by
 * the user. The user picks a data format and a file, and can choose to skip the file's first line.
 * These three choices are saved per connected company and restored whenever the window is shown.
 * On execute, the input is checked and confirmed, and the values are saved. CConvertMst then
 * converts the file into the shared CMstArray inside a CAcWait, and the master is updated only if
 * that conversion returns 0. The resulting summary is stored in ResultMessages so the F6 key or
 * the "show result" menu item can display it again.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CMstArray;

import WelneVio.JaldeLorConv.CCnvMstErrorHolder;
import WelneVio.JaldeLorConv.CConvertMst;
import WelneVio.CCnvDenConst;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.COperationInfo;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class CCnvMstBzTorihikisakiFrm extends CJaldeLorFrm {

	JPanel contentPane;
	Border border1;

	CFieldGroupEntry pnlFG = new CFieldGroupEntry();

	CFieldGroupSub pnlFGSub = new CFieldGroupSub();

	CFieldGroupSub pnlFGSubJoken = new CFieldGroupSub();

	CFieldGroupSub pnlFGSubSystem = new CFieldGroupSub();

	CFieldGroupSub pnlFGSubFile = new CFieldGroupSub();

	JLabel lbl1 = new JLabel();

	CAcCombo cmbSystemType = new CAcCombo(CConvertMst.SystemList_Mst);

	JLabel lblBumon = new JLabel();

	CButtonGroup bumonradGroup = new CButtonGroup();

	JLabel lblData = new JLabel();

	JLabel lbl4 = new JLabel();

	CAcButton btnChooseFile = new CAcButton();

	CAcText txtFileName = new CAcText(1);

	CAcCheckBox chkIgnoreFirstLine = new CAcCheckBox();

	JMenuBar jMenuBar1 = new JMenuBar();

	JMenu menFile = new JMenu();

	JMenuItem meiKaishi = new JMenuItem();

	JMenuItem meiClose = new JMenuItem();

	JMenu menEdit = new JMenu();

	JMenuItem meiCopy = new JMenuItem();

	JMenuItem meiTrim = new JMenuItem();

	JMenuItem meiPaste = new JMenuItem();

	JMenuItem meiShowlog = new JMenuItem();

	JMenu menHelp = new JMenu();

	JMenuItem meiHelp = new JMenuItem();

	JMenuItem meiVersion = new JMenuItem();

	/**
	 * Holds three strings: dialog heading, summary sentence and error or warning detail. It stays
	 * null until an import finishes without an exception, and islocalF6enabled uses that null
	 * test.
	 */
	String[] ResultMessages = null;

	CLoginInfo LoginInfo = CLoginInfo.getLoginInfo();

	int Rtn = -1;

	/**
	 * Master data buffer built in the constructor; the converter fills it and
	 * btnF8_actionPerformed commits it with update().
	 */
	CMstArray MstArray;

	/**
	 * Written inside the CAcWait task and read back on this thread after go(), so it must be reset
	 * to null before each run.
	 */
	CAcException CatchEx;

	CConvertMst ConvertMst;

	// Construct the frame
	public CCnvMstBzTorihikisakiFrm() throws CAcInstanceException {
		// Window events are enabled so processWindowEvent sees WINDOW_CLOSING and can dispose the
		// frame.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			// The master buffer is prepared before jbInit builds the UI, and it is flagged for
			// conversion use.
			MstArray = new CMstArray();
			MstArray.initializeMst();
			MstArray.init(82988, COperationInfo
					.getPgID(getFrame()));
			MstArray.IsMstConvert = true;
			jbInit();
			pnlFG.setup();
		} catch (CAcException ex) {
			throw new CAcInstanceException(ex);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Component initialization
	public void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		border1 = BorderFactory.createCompoundBorder(BorderFactory
				.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white,
						new Color(123, 114, 102), new Color(176, 164, 146)),
				BorderFactory.createEmptyBorder(0, 2, 0, 0));
		// Every panel uses a null layout, so each child is placed by the absolute Rectangle bounds
		// set below.
		contentPane.setLayout(null);
		this.setSize(new Dimension(800, 600));
		this.setResizable(false);
		this.setTitle("取引先マスタ取込");
		pnlFG.setOpaque(true);
		pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setBounds(new Rectangle(4, 45, 826, 438));
		pnlFGSub.setLayout(null);
		pnlFGSubJoken.setOpaque(false);
		pnlFGSubJoken.setBounds(new Rectangle(81, 25, 627, 393));
		pnlFGSubJoken.setLayout(null);
		pnlFGSubSystem.setBounds(new Rectangle(87, 71, 370, 65));
		pnlFGSubSystem.setOpaque(false);
		pnlFGSubSystem.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSubSystem.setLayout(null);
		lbl1.setText("データ形式");
		lbl1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lbl1.setBounds(new Rectangle(87, 47, 94, 20));
		lbl1.setFont(CAcConstant.FONT_BODYLITERAL);
		cmbSystemType.setBounds(new Rectangle(32, 20, 177, 20));
		cmbSystemType.setFont(CAcConstant.FONT_CHAR);
		pnlFGSubFile.setLayout(null);
		pnlFGSubFile.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSubFile.setOpaque(false);
		pnlFGSubFile.setBounds(new Rectangle(87, 218, 513, 111));

		lbl4.setText("取込ファイル指定");
		lbl4.setBounds(new Rectangle(87, 190, 130, 26));
		lbl4.setFont(CAcConstant.FONT_BODYLITERAL);
		lbl4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		btnChooseFile.setText("参照");
		btnChooseFile.setBounds(new Rectangle(437, 28, 50, 20));
		btnChooseFile.setMargin(CAcConstant.MARGIN_CHAR);
		btnChooseFile.setFont(CAcConstant.FONT_CHAR);
		btnChooseFile.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnChooseFile.setForeground(CAcConstant.COLOR_ENABLE_T);
		txtFileName.setBounds(new Rectangle(34, 28, 402, 20));
		txtFileName.setFont(CAcConstant.FONT_CHAR);
		chkIgnoreFirstLine.setText("取込ファイルの先頭行を無視する");
		chkIgnoreFirstLine.setFont(CAcConstant.FONT_BODYLITERAL);
		chkIgnoreFirstLine.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkIgnoreFirstLine.setBounds(new Rectangle(34, 67, 243, 21));
		chkIgnoreFirstLine.setOpaque(false);

		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi.setMnemonic('S');
		meiKaishi.setText("実行（S）");
		meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiKaishi_actionPerformed(e);
			}
		});
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.setMnemonic('C');
		meiClose.setText("閉じる（Ｘ）");
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
		});
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiCopy_actionPerformed(e);
			}
		});
		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiTrim_actionPerformed(e);
			}
		});
		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(
				KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiPaste_actionPerformed(e);
			}
		});
		meiShowlog.setMnemonic('S');
		meiShowlog.setText("結果表示（S）");
		meiShowlog.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiShowlog.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiShowlog_actionPerformed(e);
			}
		});
		meiVersion.setText("バージョン情報");
		meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
		meiVersion.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiVersion_actionPerformed(e);
			}
		});
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

		// Builds the component tree after all properties are set: the format combo sits in its own
		// etched panel, and the file field, browse button and checkbox share the file panel.
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlFGSubJoken, null);
		pnlFGSubJoken.add(pnlFGSubSystem, null);
		pnlFGSubSystem.add(cmbSystemType, null);
		pnlFGSubJoken.add(pnlFGSubFile, null);
		pnlFGSubJoken.add(lblData, null);

		pnlFGSubJoken.add(lbl4, null);
		pnlFGSubJoken.add(lbl1, null);
		pnlFGSubFile.add(txtFileName, null);
		pnlFGSubFile.add(btnChooseFile, null);
		pnlFGSubFile.add(chkIgnoreFirstLine, null);

		this.setJMenuBar(jMenuBar1);
		jMenuBar1.add(menFile);
		menFile.add(meiKaishi);
		menFile.add(meiClose);
		jMenuBar1.add(menEdit);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiShowlog);
		jMenuBar1.add(menHelp);
		menHelp.add(meiHelp);

		// 画面初期設定
		setMaxKetasu();
		// Runs only after every component has been added to pnlFG, so the entry-frame setup and
		// the listeners cover the complete tree.
		setEntryFrmItems(pnlFG, 0, 0, null, null);
		addListeners();
	}

	protected void setTitleLabels() {
		this.lblTitle.setText("取引先マスタ取込");
		super.setTitleLabels();
		// The title text is set before the superclass draws the title area.
		setMstFrame();
	}

	/**
	 * ファンクションボタン条件設定
	 * 
	 */
	protected void setFunctionButton() {

		// Only F8 (execute), F12 (end) and F6 (result) get icons; the other function keys are
		// passed to setEnabledFunctionButton before the superclass applies its own setup.
		setEnabledFunctionButton(btnF10);
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF7);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF10);
		setEnabledFunctionButton(btnF11);
		btnF8.setIcon(CAcConstant.IMAGE_REG3);
		btnF12.setIcon(CAcConstant.IMAGE_END);
		btnF6.setIcon(CAcConstant.IMAGE_RES);

		super.setFunctionButton();

	}

	protected void processWindowEvent(WindowEvent e) {
		// Closing the window disposes it directly instead of handing the event to the superclass.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			this.dispose();
		} else {
			super.processWindowEvent(e);
		}
	}

	protected void setFieldToPaint() {
		super.setFieldToPaint();
		pnlFG.SttCompo = null; // first field to paint
		pnlFG.EndCompo = null; // last field to paint
		pnlFG.MinIndex = 0;
	}

	public void show() {
		// Saved preferences are applied after the superclass has shown the window, so the restored
		// values are what the user first sees.
		super.show();
		setFirststate();
	}

	protected void btnControl() {

		// The "show result" menu item copies F6's state, and Copy, Cut and Paste follow the
		// focused field's clipboard state.
		btnF6.setEnabled(isF6enabled());
		meiShowlog.setEnabled(btnF6.isEnabled());
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());
		// While Shift shows the back side of the function keys, F2 to F4 take over the Copy, Cut
		// and Paste menu states.
		if (IsShiftPressed) {
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			this.setBackSideFunctionVisible();
		}
	}

	private void setFirststate() {

		CCnvDenConst.CSystemRec recSelectedSystem = getSavedSystemType();
		// With no saved format the first combo entry is selected; otherwise the stored CSystemRec
		// is selected by equality.
		if (recSelectedSystem == null) {
			this.cmbSystemType.setSelectedIndex(0);
		} else {
			this.cmbSystemType.setSelectedItem(recSelectedSystem);
		}
		String path = this.getSavedPath();
		// getSavedPath returns an empty string instead of null, so the file field is always
		// overwritten, possibly with blank text.
		if (path != null) {
			txtFileName.setText(path);
		}
		this.chkIgnoreFirstLine
				.setSelected(this.getIgnoreFirstLine());

		btnControl();
	}

	protected JComponent onEnteredShori(SyreLiaEvent event) {
		// Entering the browse button opens the file chooser at once, and NextCompo then sends
		// focus to the file-name field.
		if (event.Source == btnChooseFile) {
			btnChooseFile_entered();
			NextCompo = txtFileName;
		}
		btnControl();
		return super.onEnteredShori(event);
	}

	protected void onChangedShori(SyreLiaEvent event) {
	}

	protected void onConfirmShori(SyreLiaEvent event) {

		super.onConfirmShori(event);
	}

	private boolean finalCheck() {
		// check SystemType
		CCnvDenConst.CSystemRec recSystem = (CCnvDenConst.CSystemRec) cmbSystemType
				.getSelectedItem();
		// Each failed check focuses the offending field and shows a numbered message that names
		// the item; only the first failure is reported.
		if (recSystem == null) {
			this.cmbSystemType.requestFocus();
			CMsgBox.show(this, 8, "システム種", "");
			return false;
		}

		// Check File Path
		String strPath = txtFileName.getText();
		// A path holding only characters that CSjis.AcTrim removes counts as empty.
		if (strPath == null || CSjis.AcTrim(strPath).length() <= 0) {
			this.txtFileName.requestFocus();
			CMsgBox.show(this, 7, "取込みファイル", "");
			return false;
		}

		return true;
	}

	/**
	 * Casts the selected combo item without a null check; btnF8_actionPerformed calls it only
	 * after finalCheck has confirmed a selection.
	 */
	private int getSelectedSystemType() {
		return CCnvDenConst
				.getSystemType(((CCnvDenConst.CSystemRec) cmbSystemType
						.getSelectedItem()).SystemType);
	}

	public void dispose() {
		super.dispose();
	}

	protected void this_keyPressed(KeyEvent e) {
		super.this_keyPressed(e, 0, 0);
	}

	protected void btnF8_actionPerformed(ActionEvent e) {

		if (!finalCheck())
			return;

		// Nothing is saved or imported unless the user answers OK in the confirmation box.
		int Response = CMsgBox.show(this, 183, "",
				CMsgBox.OKCANCEL);
		if (Response != CMsgBox.RTN_OK)
			return;

		// Clearing the old result first means a run that fails with an exception leaves no stale
		// result for F6 to show.
		ResultMessages = null;
		// The format, path and checkbox are saved before the import runs, so they are kept even if
		// the import fails.
		saveSystemType();
		savePath();
		saveIgnoreFirstLine();

		// 取込み処理
		CatchEx = null;
		this.setWaitCursor();
		this.getCurrentCompo().requestFocus();
		// The code after go() reads CatchEx and ConvertMst, so it relies on execute() having
		// finished by the time go() returns.
		new CAcWait(this, CMessages.getMessage(58), null) {
			public void execute() {
				int resultConversion = -1;
				try {
					ConvertMst = new CConvertMst(
							getSelectedSystemType());
					String prefCsvFullPath = CSjis
							.AcTrim(txtFileName.getText());
					resultConversion = ConvertMst.execute(prefCsvFullPath,
							MstArray, chkIgnoreFirstLine.isSelected());
				} catch (CAcException ex) {
					CatchEx = ex;
				}
				// 変換が正常に終了したらマスタを更新する
				if (CatchEx == null && resultConversion == 0) {
					try {
						MstArray.update();
					} catch (CAcException ex) {
						CatchEx = ex;
					}
				}
			}
		}.go();
		Object obj = null;
		this.setNormalCursor();

		// On an exception the message box is shown and the method returns, leaving ResultMessages
		// null and skipping btnControl.
		if (CatchEx != null) {
			CMsgBox.show(this, CatchEx);
			return;
		}

		CCnvMstErrorHolder errHolder = ConvertMst.getErrorHolder();
		ResultMessages = new String[3];
		ResultMessages[0] = (errHolder.getErrorCount() > 0) ? "エラー内容" : "取込み内容";

		// When errors exist, StoppedOver100Errors decides the summary: aborted after more than 100
		// errors, or cancelled. With zero errors the import is reported as successful, and
		// warnings may still appear in the detail text.
		if (errHolder.getErrorCount() > 0) {
			if (errHolder.StoppedOver100Errors) {
				ResultMessages[1] = "エラー件数が100件を超えたため取込み処理を中断しました。"
						+ "エラー内容を確認してください。";
			} else {
				ResultMessages[1] = "取込み処理は取消されました。" + "エラー内容を確認してください。";
			}
		} else {
			ResultMessages[1] = "取込み処理は正常に終了しました。"
					+ "警告がある場合は内容を確認してください。";
		}
		ResultMessages[2] = errHolder.getMessage();

		new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1],
				ResultMessages[2], false).showDlg();
		this.getCurrentCompo().requestFocus();
		// Refreshes the buttons so F6 and its menu item become enabled now that ResultMessages is
		// set.
		btnControl();
	}

	// Load saved "Data Format"
	// Saves User's preference
	private void saveSystemType() {
		String[] key = getMyInfoKey_System();
		// Preferences are stored per ConnCorpID, so users of different connected companies keep
		// separate settings.
		CMyInfo myInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
		try {
			// The value written is the selected system type passed through
			// CCnvDenConst.getSystemType; getSavedSystemType later reads it back with
			// Integer.parseInt.
			myInfo.write(key[0], key[1],
					String.valueOf(CCnvDenConst
							.getSystemType(getSelectedSystemType())));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private CCnvDenConst.CSystemRec getSavedSystemType() {
		CMyInfo myInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
		String[] key = getMyInfoKey_System();
		String st = myInfo.read(key[0], key[1]);
		if (st != null && st.trim().length() > 0) {
			// A stored value that is not an integer makes Integer.parseInt throw
			// NumberFormatException, and nothing here catches it.
			return CCnvDenConst.getSystemRec(Integer.parseInt(st));
		}
		return null;
	}

	// Load saved "Path of file to import"
	// Saves User's last preference
	private void savePath() {
		String[] key = getMyInfoKey_Path();
		CMyInfo myInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
		// 未入力時は空文字を保存する
		String currentPath = this.txtFileName.getText();
		// A null field is saved as an empty string, so the next restore shows a blank path rather
		// than nothing.
		String val = "";
		if (currentPath != null) {
			val = CSjis.AcTrim(currentPath);
		}
		try {
			myInfo.write(key[0], key[1], val);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String getSavedPath() {
		CMyInfo myInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
		String[] key = getMyInfoKey_Path();
		String st = myInfo.read(key[0], key[1]);
		if (st != null) {
			return st;
		}
		return "";
	}

	private void saveIgnoreFirstLine() {
		String[] key = getMyInfoKey_IgnoreFirstLine();
		CMyInfo myInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);

		try {
			// The checkbox is stored as "1" or "0"; getIgnoreFirstLine treats only "1" as checked.
			myInfo.write(key[0], key[1],
					this.chkIgnoreFirstLine.isSelected() ? "1" : "0");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean getIgnoreFirstLine() {

		// Looks up the login info again here instead of using the LoginInfo field; both are used
		// to get the ConnCorpID.
		CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo()
				.ConnCorpID);
		String[] key = getMyInfoKey_IgnoreFirstLine();
		String st = myInfo.read(key[0], key[1]);
		if (st != null) {
			return st.equals("1");
		}
		return false;

	}

	private void btnChooseFile_entered() {

		// Current path
		String currentPath = getCurrentPath();
		// The trimmed text in the field becomes the chooser's preselected file; a blank field
		// gives File("").
		File currentDir = new File(currentPath);

		// File Dialog
		JFileChooser chooser = new JFileChooser();
		chooser.setFont(CAcConstant.FONT_CHAR);

		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setApproveButtonText("選択");
		chooser.setDialogTitle("取り込みファイル選択");
		chooser.setSelectedFile(currentDir);

		int option = chooser.showOpenDialog(this);
		// The field is changed and the frame marked modified only when the user approves a file;
		// Cancel leaves both alone.
		if (option == JFileChooser.APPROVE_OPTION) {
			txtFileName.setText(chooser.getSelectedFile().getAbsolutePath());
			setModified(true);
		}

	}

	private String getCurrentPath() {
		String currentPath = this.txtFileName.getText();
		if (currentPath != null) {
			return CSjis.AcTrim(currentPath);
		} else {
			return "";
		}
	}

	protected void btnF6_actionPerformed(ActionEvent e) {
		// Reads ResultMessages without a null check; F6 is expected to be enabled only when
		// islocalF6enabled returns true.
		new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1],
				ResultMessages[2], false).showDlg();
		this.getCurrentCompo().requestFocus();
	}

	protected boolean islocalF6enabled() {
		return (ResultMessages != null);
	}

	protected void btnF12_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	private void meiKaishi_actionPerformed(ActionEvent e) {
		// The menu items pass a null event to the function-key handlers, which do not read it.
		btnF8_actionPerformed(null);
	}

	private void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}

	private void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}

	private void meiVersion_actionPerformed(ActionEvent e) {

	}

	/**
	 * ラインコピー
	 * 
	 */
	private void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}

	/**
	 * ペースト
	 * 
	 */
	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}

	/**
	 * カット
	 * 
	 */
	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}

	private void meiShowlog_actionPerformed(ActionEvent e) {
		// This item is enabled only when btnF6 is, as btnControl keeps the two in step.
		btnF6_actionPerformed(null);
	}

	/**
	 * ユーザ入力情報キー 「システム種」
	 */
	private static String[] getMyInfoKey_System() {
		// Each preference key pairs this class name plus a suffix with a null second part, and
		// that pair is passed straight to CMyInfo.read and write.
		return new String[] {
		"CCnvMstBzTorihikisakiFrm_" + "System", null };
	}

	/**
	 * ユーザ入力情報キー 「ファイルパス」
	 */
	private static String[] getMyInfoKey_Path() {
		return new String[] {
		"CCnvMstBzTorihikisakiFrm_" + "Path", null };
	}

	/**
	 * ユーザ入力情報キー 「チェックボックス」
	 */
	private static String[] getMyInfoKey_IgnoreFirstLine() {
		return new String[] {
		"CCnvMstBzTorihikisakiFrm_" + "IgnoreFirstLine", null };
	}

	// ヘルプトピック
	protected long getMyHelpTopic() {
		return 10050028;
	}

}
