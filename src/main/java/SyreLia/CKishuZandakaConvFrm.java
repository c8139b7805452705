/*
 * Imports opening balances for the current fiscal year from a CSV or text file, using a fixed-size
 * window where the user picks a data format and the file. On each show, setFirststate restores the
 * last format, path and both checkbox settings from per-company CMyInfo storage and shows the
 * year's opening date. The run handler btnF8_actionPerformed calls finalCheck, saves the settings
 * and runs doHenkan on a CAcWait worker to load balances and convert the file.
 * setMessageofHenkanKekka then turns the return code into dialog text, and if the user agrees,
 * doUpdate writes the balances on a second worker. The fields Rtn, CatchEx, GetsujiConv,
 * ZandakaArray and ResultStr carry state between these steps and the F6 result view.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CGetsujiConvertConst;
import AcData.CGetsujiDenpyoRec;
import AcData.CGetsujiconv;
import AcData.CKamokuzandakaArray;
import AcData.MstRec.CAcNendo;

import JaldeLor.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRange;
import CmData.CDateRec;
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.filechooser.FileFilter;

/**
 * 期首残高取込フォーム
 */
public class CKishuZandakaConvFrm extends CSyreLiaFrm {

	// 初期化
	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGSubJoken = new CFieldGroupSub();
	CFieldGroupSub pnlFGSubFile = new CFieldGroupSub();
	JLabel lblDspDate = new JLabel();
	JLabel lblDate1 = new JLabel();
	JLabel lblFile = new JLabel();
	JLabel lblSystemType = new JLabel();
	CFieldGroupSub pnlFGSubSystem = new CFieldGroupSub();
	/**
	 * Each combo item maps to an integer system type through CGetsujiConvertConst.getSystemType;
	 * that integer is what gets cached, saved and compared, never the displayed item.
	 */
	CAcCombo cmbSystemType = new CAcCombo(CGetsujiConvertConst.SystemTypeNames_ZANDAKA);
	CAcCheckBox chkDeleteZandaka = new CAcCheckBox();
	CAcText txtFileName = new CAcText(1);
	CAcButton btnChooseFile = new CAcButton();
	CAcCheckBox chkDeleteFile = new CAcCheckBox();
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

	Border border1;

	int defkino = CAcNendoInfo.getAcNendoInfo().getCurrentNendo().KiNo;
	int defSttMonth = 1;
	int defEndMonth = 1;
	/**
	 * Fallback system type for setcmbSystemType; setFirststate replaces it with the stored type
	 * whenever one was saved.
	 */
	int defSystemType = 2;
	/**
	 * Fiscal year being processed, read from CAcNendoInfo each time the window is shown;
	 * checkjoken refuses to run while it is null.
	 */
	CAcNendo ShoriNendo = null;
	/**
	 * Integer form of the combo selection, refreshed in setFirststate and onChangedShori; it
	 * decides the chooser's starting filter and the converter built in doHenkan.
	 */
	int SelectedSystemType = 0;
	/**
	 * FinalDtRange and FinalFile are written only by a passing checkjoken; doHenkan reads both,
	 * and the post-update delete uses FinalFile.
	 */
	CDateRange FinalDtRange = null;
	File FinalFile = null;
	/**
	 * Three dialog strings: title, message and detail text. It stays null until the first
	 * conversion returns, which keeps F6 and the result menu item disabled.
	 */
	String[] ResultStr = null;
	String ResultMessage = "";
	CLoginInfo LoginInfo = CLoginInfo.getLoginInfo();
	/**
	 * Rtn and CatchEx are fields rather than locals because the anonymous CAcWait workers assign
	 * them and the handler reads them after go() returns.
	 */
	int Rtn = -1;
	CAcException CatchEx;	
  	CGetsujiconv GetsujiConv;
  	CGetsujiDenpyoRec[] denpyoRecs;
  	/**
  	 * Opened by doHenkan; it is closed with terminateMst and nulled either by doUpdate or by the
  	 * next doHenkan.
  	 */
  	CKamokuzandakaArray ZandakaArray;

	/**
	 * コンストラクタ
	 * @throws CAcInstanceException 
	 */
	public CKishuZandakaConvFrm() throws CAcInstanceException {
		// Window events are enabled so that processWindowEvent receives WINDOW_CLOSING.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
			pnlFG.setup();
		}
		catch (CAcException ex) {
			// A CAcException from building or setting up the panels is rethrown as
			// CAcInstanceException so the caller learns the frame could not be built; any other
			// exception is only printed.
			throw new CAcInstanceException(ex);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * jbInit
	 */
	public void jbInit() throws Exception {
		// フレームの設定
		contentPane = (JPanel)this.getContentPane();
		// A sunken bevel plus 2 pixels of left padding, used only as the border of the read-only
		// date label.
		border1 = BorderFactory.createCompoundBorder(
			BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(123, 114, 102),new Color(176, 164, 146)),
			BorderFactory.createEmptyBorder(0, 2, 0, 0));
		// Null layouts throughout: every component is placed by its setBounds rectangle, relative
		// to its own parent panel.
		contentPane.setLayout(null);
		this.setSize(new Dimension(800, 600));
		this.setResizable(false);
		this.setTitle("期首残高取込");
		// パネル
		pnlFG.setOpaque(true);
		pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setBounds(new Rectangle(4, 45, 826, 430));
		pnlFGSub.setLayout(null);
		pnlFGSubJoken.setOpaque(false);
		pnlFGSubJoken.setBounds(new Rectangle(81, 23, 627, 395));
		pnlFGSubJoken.setLayout(null);
		// 日付ラベル
		lblDate1.setText("期日");
		lblDate1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblDate1.setBounds(new Rectangle(88, 39, 50, 21));
		lblDate1.setFont(CAcConstant.FONT_BODYLITERAL);
		// 期日
		lblDspDate.setBounds(new Rectangle(130, 39, 138, 20));
		lblDspDate.setBackground(CAcConstantMst.COLOR_BODY1);
		lblDspDate.setFont(CAcConstantMst.FONT_CHAR);
		lblDspDate.setBorder(border1);
		lblDspDate.setOpaque(true);
		// システム選択
		pnlFGSubSystem.setBounds(new Rectangle(88, 135, 349, 43));
		pnlFGSubSystem.setOpaque(false);
		pnlFGSubSystem.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSubSystem.setLayout(null);
		// 明細取込システムラベル
		lblSystemType.setText("データ形式");
		lblSystemType.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblSystemType.setBounds(new Rectangle(88, 110, 94, 21));
		lblSystemType.setFont(CAcConstant.FONT_BODYLITERAL);
		// 明細取込システム
		cmbSystemType.setBounds(new Rectangle(32, 11, 177, 20));
		cmbSystemType.setFont(CAcConstant.FONT_CHAR);
		//　既に設定されている残高をクリアチェックボックス
		chkDeleteZandaka.setText("既に設定されている残高を0にする");
		chkDeleteZandaka.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		chkDeleteZandaka.setBounds(new Rectangle(89, 197, 243, 21));
		chkDeleteZandaka.setOpaque(false);
		chkDeleteZandaka.setFont(CAcConstant.FONT_BODYLITERAL);
		// 取込ファイル
		pnlFGSubFile.setLayout(null);
		pnlFGSubFile.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSubFile.setOpaque(false);
		pnlFGSubFile.setBounds(new Rectangle(88, 262, 505, 108));
		// 取込ファイル指定ラベル
		lblFile.setText("取込ファイル指定");
		lblFile.setBounds(new Rectangle(88, 240, 130, 20));
		lblFile.setFont(CAcConstant.FONT_BODYLITERAL);
		lblFile.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		// 参照ボタン
		btnChooseFile.setText("参照");
		btnChooseFile.setBounds(new Rectangle(437, 32, 50, 20));
		btnChooseFile.setMargin(CAcConstant.MARGIN_CHAR);
		btnChooseFile.setFont(CAcConstant.FONT_CHAR);
		btnChooseFile.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnChooseFile.setForeground(CAcConstant.COLOR_ENABLE_T);
		// ファイル名テキストフィールド
		txtFileName.setBounds(new Rectangle(34, 32, 402, 20));
		txtFileName.setFont(CAcConstant.FONT_CHAR);
		// 取込後ファイルを削除チェックボックス
		chkDeleteFile.setText("取込後、取込ファイルを削除する");
		chkDeleteFile.setFont(CAcConstant.FONT_BODYLITERAL);
		chkDeleteFile.setOpaque(false);
		chkDeleteFile.setBounds(new Rectangle(34, 70, 243, 20));
		chkDeleteFile.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		// ファイルメニュー
		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		// 実行メニュー
		meiKaishi.setMnemonic('S');
		meiKaishi.setText("実行（S）");
		meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
		// The run menu item goes through meiKaishi_actionPerformed to the same path as the F8
		// button.
		meiKaishi.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					meiKaishi_actionPerformed(e);
				}
			});
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		// 閉じるメニュー
		meiClose.setMnemonic('C');
		meiClose.setText("閉じる（Ｘ）");
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					meiClose_actionPerformed(e);
				}
			});
		// 編集メニュー
		menEdit.setMnemonic('E');
		menEdit.setText("編集（E）");
		menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
		// コピーメニュー
		meiCopy.setText("コピー(C)");
		meiCopy.setMnemonic('C');
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(
			KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
		meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiCopy.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					meiCopy_actionPerformed(e);
				}
			});
		// 切り取りメニュー
		meiTrim.setText("切り取り(T)");
		meiTrim.setMnemonic('T');
		meiTrim.setAccelerator(KeyStroke.getKeyStroke(
			KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
		meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiTrim.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					meiTrim_actionPerformed(e);
				}
			});
		// 貼り付けメニュー
		meiPaste.setText("貼り付け(P)");
		meiPaste.setMnemonic('P');
		meiPaste.setAccelerator(KeyStroke.getKeyStroke(
			KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
		meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiPaste.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					meiPaste_actionPerformed(e);
				}
			});
		// 処理状況表示メニュー
		meiShowlog.setMnemonic('S');
		meiShowlog.setText("結果表示（S）");
		meiShowlog.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiShowlog.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					meiShowlog_actionPerformed(e);
				}
			});
		// バージョン情報メニュー
		meiVersion.setText("バージョン情報");
		meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
		meiVersion.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					meiVersion_actionPerformed(e);
				}
			});
		// ヘルプメニュー
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					meiHelp_actionPerformed(e);
				}
			});
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

		// 親パネルの子パネルの設定
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlFGSubJoken, null);
		pnlFGSubJoken.add(pnlFGSubFile, null);
		pnlFGSubJoken.add(lblFile, null);
		pnlFGSubJoken.add(lblDspDate, null);
		pnlFGSubJoken.add(lblDate1, null);
		pnlFGSubJoken.add(lblSystemType, null);
		pnlFGSubJoken.add(pnlFGSubSystem, null);
		pnlFGSubSystem.add(cmbSystemType, null);
		pnlFGSubJoken.add(chkDeleteZandaka, null);
		pnlFGSubFile.add(txtFileName, null);
		pnlFGSubFile.add(btnChooseFile, null);
		pnlFGSubFile.add(chkDeleteFile, null);
		// メニュー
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

		// setMaxKetasu is empty here; the base-frame calls after it run only once every component
		// has been added.
		this.setMaxKetasu();
		this.setEntryFrmItems(pnlFG, 0, 0, null, null);
		this.addListeners();
	}

	////////////////////// オーバーライド ////////////////////
	/**
	 * setTitleLabels
	 */
	protected void setTitleLabels() {
		// タイトル部のラベル表示
		lblTitle.setText("期首残高取込");
		// ベースクラスの処理
		super.setTitleLabels();
		// 個別明細フレームの表示状態
		this.setMstFrame();
	}
	/**
	 * setFunctionButton
	 */
	protected void setFunctionButton() {
		this.setEnabledFunctionButton(btnF10);
		this.setEnabledFunctionButton(btnF2);
		this.setEnabledFunctionButton(btnF3);
		this.setEnabledFunctionButton(btnF4);
		this.setEnabledFunctionButton(btnF5);
		this.setEnabledFunctionButton(btnF7);
		this.setEnabledFunctionButton(btnF9);
		this.setEnabledFunctionButton(btnF10);
		this.setEnabledFunctionButton(btnF11);
		// The icons go on F8, F12 and F6, matching the handlers this class overrides for run,
		// close and result view.
		btnF8.setIcon(CAcConstant.IMAGE_REG3);
		btnF12.setIcon(CAcConstant.IMAGE_END);
		btnF6.setIcon(CAcConstant.IMAGE_RES);
		// ベースクラスの処理
		super.setFunctionButton();
	}

	/**
	 * processWindowEvent
	 */
	protected void processWindowEvent(WindowEvent e) {
		// Closing the window disposes the frame directly instead of passing the event to the base
		// handler.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			this.dispose();
		}
		else {
			super.processWindowEvent(e);
		}
	}

	/**
	 * コンポーネントの表示チェックと、フォーカス移動可否制御
	 */
	protected void setFieldToPaint() {
		super.setFieldToPaint();
		// After the base pass, pnlFG's start and end components are cleared and MinIndex is reset
		// to 0.
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
	}

  	////////////////////////　イベント　//////////////////////////////
	/**
	 * show
	 */
	public void show() {
		super.show();
		// Initial state is loaded after super.show(), so every showing re-reads the saved settings
		// and the current fiscal year.
		this.setFirststate();
	}

	/**
	* 初期状態表示メソッド
	*/
   private void setFirststate() {
	   int exSystemType = this.getExSystemType();
	   // -1 means no saved type, so the default of 2 stays.
	   if (exSystemType != -1) defSystemType = exSystemType;

		this.setcmbSystemType();
		// The combo has no selection if no item matched defSystemType; SelectedSystemType then
		// keeps its previous value, which is 0 on the first show.
		if (cmbSystemType.getSelectedItem() != null)
			SelectedSystemType = CGetsujiConvertConst.getSystemType(cmbSystemType.getSelectedItem());
		ShoriNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
	   // The same opening date is used by checkjoken to build FinalDtRange.
	   lblDspDate.setText(ShoriNendo.getKishu().format());
	   this.dispPath();
	   chkDeleteFile.setSelected(getSavedDeleteFile());
	   chkDeleteZandaka.setSelected(this.getSavedClearAllZandaka());
	   btnControl();
   }
   
	/**
	 * 最終チェックメソッド
	 * @return
	 */
	private boolean finalCheck() {
		// 条件チェック
		if (!checkjoken()){
			// For file errors checkjoken has pointed NextCompo at the file name field; for a
			// missing year it leaves NextCompo unchanged.
			this.NextCompo.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * 入力状態でのフォーカス入手時の処理
	 */
	protected JComponent onEnteredShori(SyreLiaEvent ee) {
		// When focus enters the reference button, the file chooser opens at once, and NextCompo
		// then sends focus back to the file name field.
		if(ee.Source == this.btnChooseFile) {
			this.btnChooseFile_entered();
			NextCompo = txtFileName;
		}

		this.btnControl();
		return super.onEnteredShori(ee);
	}

  /**
   * ボタン制御をここにまとめて記述する。
   */
   protected void btnControl() {
	// F6 and the result menu item are kept in step, as are the three edit menu items with their
	// copy, cut and paste checks.
	btnF6.setEnabled(isF6enabled());
	meiShowlog.setEnabled(btnF6.isEnabled());

	meiCopy.setEnabled(this.isCopyEnabled());
	meiTrim.setEnabled(this.isCutEnabled());
	meiPaste.setEnabled(isPasteEnabled());

	// While Shift is held, F2 to F4 stand in for copy, cut and paste and take their enabled state
	// from the menu items.
	if (IsShiftPressed) {
		btnF2.setEnabled(meiCopy.isEnabled());
		btnF3.setEnabled(meiTrim.isEnabled());
		btnF4.setEnabled(meiPaste.isEnabled());
		setBackSideFunctionVisible();
	}
   }

  	/**
  	 * 変更時処理
  	 */
  	protected void onChangedShori(SyreLiaEvent ae) {

  	  //システムが変更された場合のみ、選択されたシステムタイプを別変数に保持
  	  if(ae.Source == cmbSystemType) {
		  // Only combo changes update SelectedSystemType; a null selection leaves the cached type
		  // as it was.
		  if (cmbSystemType.getSelectedItem() != null)
			  SelectedSystemType = CGetsujiConvertConst.getSystemType(cmbSystemType.getSelectedItem());
  	  }
  	} 

	/**
	 * onConfirmShori
	 */
	protected void onConfirmShori(SyreLiaEvent ae) {
		super.onConfirmShori(ae);
		// Confirming the file field calls checktxtFileName, whose body is empty, so a typed path
		// is validated only by checkjoken when the run starts.
		if (ae.Source == this.txtFileName) checktxtFileName(ae);
	}

	private void checktxtFileName(SyreLiaEvent ae) {
	}
    /**
     * checkDendt
     */   
    public void checkDendt(SyreLiaEvent ae) {
        return;
    }


	/**
	 * setMaxKetasu
	 */
	protected void setMaxKetasu() {
	}

	/**
	 * 終了処理
	 */
	public void dispose() {
		super.dispose();
	}
   /////////////////////////// イベント ////////////////////////

	/**
	 * this_keyPressed
	 */
	protected void this_keyPressed(KeyEvent e) {
		super.this_keyPressed(e, 0, 0);
	}

	/**
	 * 実行ボタンイベント
	 */
	protected void btnF8_actionPerformed(ActionEvent e) {
		// 条件チェック
		if (!finalCheck()) return;
		// Settings are saved before conversion, so they persist even if the conversion fails or
		// the user declines the update.
		this.saveExPath();
		this.saveExSystemType();
		this.saveDeleteFile();
		this.saveClearAllZandaka();

		// Cleared so that an exception from an earlier run is not reported again.
		CatchEx = null;
		this.setWaitCursor();
		getCurrentCompo().requestFocus();
		(new CAcWait(this,CMessages.getMessage(58),null){
			public void execute(){
				// The worker stores the return code in Rtn and any CAcException in CatchEx; a
				// nonzero code is left for setMessageofHenkanKekka to interpret.
				try {
					Rtn = doHenkan();
					if (Rtn != 0) return;
				}
				catch (CAcException e) {
					CatchEx = e;
					return;
				}
			}}).go();
		//Catchされた例外はここで処理
		if (CatchEx != null) {
			// On an exception ResultStr is not rebuilt, so F6 still shows the previous run's
			// result.
			this.setNormalCursor();
			CMsgBox.show(this,CatchEx);
			GetsujiConv = null;
			return;
		}

		// A fresh array is built on each run that reached a return code.
		ResultStr = new String[3];

		// True means the code counts as an error: the dialog opened with showDlg(0,1) only informs
		// the user, and nothing is written.
		if (setMessageofHenkanKekka(Rtn,GetsujiConv)) {
			// エラーの場合は詳細を表示する
			(new CUnCompleteDlg(this,ResultStr[0],ResultStr[1],ResultStr[2],false)).showDlg(0,1);
		}
		else {
			//DBにデータを書き込むかどうかを選択させる
			this.setNormalCursor();
			// In the non-error case the detail text is filled here, because
			// setMessageofHenkanKekka fills ResultStr[2] only for errors.
			ResultStr[2] = GetsujiConv.getErrText();
			// showDlg(1,0) returns the user's choice. On false nothing is written, message 209 is
			// kept for F6, and ZandakaArray stays open until the next doHenkan closes it.
			boolean updateflag = (new CUnCompleteDlg(this,ResultStr[0],ResultStr[1],ResultStr[2],false)).showDlg(1,0);
			if (!updateflag) {
				ResultMessage = CMessages.getMessage(209);
				getCurrentCompo().requestFocus();
				btnControl();
				GetsujiConv = null;
				return;
			}
			this.CatchEx = null;
			this.setWaitCursor();
			getCurrentCompo().requestFocus();
			(new CAcWait(this,CMessages.getMessage(58),null){
				public void execute(){
					try {
						doUpdate();
						return;
					}
					catch (CAcException e) {
						CatchEx = e;
						return;
					}
				}
			 }).go();
			//Catchされた例外はここで処理
			if (CatchEx != null) {
				CMsgBox.show(this,CatchEx);
				this.setNormalCursor();
				GetsujiConv = null;
				return;
			}
			//正常処理の場合
			this.setNormalCursor();
			// The source file is removed only after a successful update and only when the checkbox
			// is ticked; the result of delete() is not checked.
			if (chkDeleteFile.isSelected()) this.FinalFile.delete();
			CMsgBox.show(this,302,"");
		}
		getCurrentCompo().requestFocus();
		//ボタンコントロール
		btnControl();
		// The converter is dropped at the end of every path, while ZandakaArray is released by
		// doUpdate or the next doHenkan.
		GetsujiConv = null;
	}
	
	/**
	 * 変換処理
	 * @return
	 * @throws CAcException
	 */
	private int doHenkan() throws CAcException {
  		// An array left open by a declined or failed run is closed before a new one is opened.
  		if (ZandakaArray != null) ZandakaArray.terminateMst();
  		ZandakaArray = null;

  		ZandakaArray = new CKamokuzandakaArray(COperationInfo.getPgID(this));
  		ZandakaArray.initializeMst();
  		ZandakaArray.init(17417);
		// The year is passed to batchRead as the decimal string of KiNo, together with the
		// clear-existing-balances checkbox state.
		String nendo = String.valueOf(ShoriNendo.getKiNo());
   		ZandakaArray.batchRead(nendo, this.chkDeleteZandaka.isSelected());

   		// The converter is chosen by the cached system type, not by re-reading the combo.
   		GetsujiConv = CGetsujiConvertConst.createGetsujiConv(SelectedSystemType,true);
   		// wholeRange runs from getGeshoByNo(0) to getGetsumatsuByNo(0) advanced by add(0,0,1),
   		// while FinalDtRange comes from checkjoken.
   		CDateRange wholeRange = new CDateRange(ShoriNendo.getGeshoByNo(0),ShoriNendo.getGetsumatsuByNo(0).add(0,0,1));
   		// henkan fills ZandakaArray from the file, and its int return code is interpreted by
   		// setMessageofHenkanKekka.
   		return GetsujiConv.henkan(FinalDtRange, wholeRange, FinalFile, ZandakaArray);
	}
	
	/**
	 * 残高データを更新する。
	 * @throws CAcException
	 */
	private boolean doUpdate() throws CAcException {
		try {
			// A failure is rethrown through translateException with the method name and a
			// class-name string attached.
			this.ZandakaArray.batchUpdate();
		}
		catch (CAcException e) {
			throw CAcException.translateException(e,"doUpdate","CGetsujiDenpyoConvFrm",null);
		}
		finally {
			// The finally block closes and nulls the array whether or not the update succeeded, so
			// the next run always opens a new one.
			this.ZandakaArray.terminateMst();
			this.ZandakaArray = null;
		}
		return true;
	}

	private boolean setMessageofHenkanKekka(int Rtn,CGetsujiconv GetsujiConv){
		// treatAsError decides which codes stop the run; the switch gives texts only for 1 to 5,
		// so another error code leaves ResultStr[0] and ResultStr[1] null.
		boolean iserror = GetsujiConv.treatAsError(Rtn,true);
		// エラー
		if (iserror) {
			this.setNormalCursor();
			switch(Rtn){
			case 1:
				ResultStr[0] = "エラー詳細";
				ResultStr[1] = "取込対象データ0件のため" + CMessages.getMessage(209);
				break;
			case 2:
				ResultStr[0] = "エラー詳細";
				ResultStr[1] = "マスタエラーのため" + CMessages.getMessage(209);
				break;
			
			case 3:
				ResultStr[0] = "エラー詳細";
				ResultStr[1] = "貸借金額不一致のため" + CMessages.getMessage(209);
				break;
			case 4:
				ResultStr[0] = "エラー詳細";
				ResultStr[1] = "フォーマットエラーのため" + CMessages.getMessage(209);
				break;
  			case 5:
				ResultStr[0] = "エラー詳細";
				ResultStr[1] = "期間内のデータが存在しなかったため" + CMessages.getMessage(209);
				break;
			}
			// The error message is kept in ResultMessage so that a later F6 shows the same reason.
			this.ResultMessage = this.ResultStr[1];
			ResultStr[2] = GetsujiConv.getErrText();
			return true;
		}

		ResultStr[0] = "変換結果";
		// The non-error branch is reached with code 3 only when treatAsError did not treat it as
		// an error. The same mismatch note is added to ResultMessage whether the trigger was code
		// 3 or just a warning count above zero.
		if ((Rtn == 3) || (GetsujiConv.getWar_Count() > 0)) {
			ResultStr[1] = "警告がありますが、残高データを更新しますか？";
			this.ResultMessage = CMessages.getMessage(302) + " 但し、貸借金額が一致していませんでした。";
		}
		else {
			ResultStr[1] = "残高データを更新しますか？";
			this.ResultMessage = CMessages.getMessage(302);
		}
		return false;

	}

	/**
	 * 取り込みシステムをデフォルト値にセットするメソッド
	 *
	 */
	private void setcmbSystemType() {
		// Scans the model in order and selects the first item whose system type equals
		// defSystemType; with no match the selection is left as it was.
		int imax = cmbSystemType.getModel().getSize();
		for (int i = 0; i<imax; i++ ) {
			Object selobj = cmbSystemType.getModel().getElementAt(i);
			if (selobj != null) {
				if (CGetsujiConvertConst.getSystemType(selobj) == defSystemType) {
					cmbSystemType.setSelectedIndex(i);
					break;
				}
			}
		}
	}
	

	/**
	 * 取り込みファイルのパスを表示
	 */
	private void dispPath() {
		String path = this.getExPath();
		// getExPath returns "" rather than null when nothing is saved, so the field is always set
		// to the stored path or empty.
		if (path != null) this.txtFileName.setText(path);
		else this.txtFileName.setText("");
	}

	/**
	 * 参照ボタンをクリックしたときの処理
	 */
	private void btnChooseFile_entered() {
		// The chooser opens at whatever path is currently typed in the field.
		String currentPath = this.getCurrentPath();

		//カレントパスの表示
		File currentDir = new File(currentPath);
		JFileChooser chooser = new JFileChooser();
		chooser.setFont(CAcConstant.FONT_CHAR);

		//ファイル選択
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		//フィルターの作成
		ExtensionFileFilter filter1 = new ExtensionFileFilter();
		filter1.addExtension("csv");
		filter1.setDescription("CSVﾌｧｲﾙ");
		ExtensionFileFilter filter2 = new ExtensionFileFilter();
		filter2.addExtension("txt");
		filter2.setDescription("ﾃｷｽﾄﾌｧｲﾙ");
		// The last setFileFilter call decides the active filter: CSV system types open on the csv
		// filter and all others on the txt filter.
		if (CGetsujiConvertConst.isCSV(this.SelectedSystemType)) {
	  		chooser.setFileFilter(filter2);
	  		chooser.setFileFilter(filter1);
		}
		else {
	  		chooser.setFileFilter(filter1);
	  		chooser.setFileFilter(filter2);
		}

		//選択ダイアログ
		chooser.setApproveButtonText("選択");
		chooser.setDialogTitle("取り込みファイル選択");
		chooser.setSelectedFile(currentDir);
		int returnVal = chooser.showOpenDialog(this);

		// Cancelling leaves the field unchanged and does not mark the frame modified.
		if (returnVal != JFileChooser.APPROVE_OPTION) return;

		// 選択された場合、パスをセット
		this.txtFileName.setText(chooser.getSelectedFile().getAbsolutePath());
		this.setModified(true);
	}

	/**
	 * ＣＳＶファイルのパス名を取得
	 */
	private String getCurrentPath() {
		String result = this.txtFileName.getText();
		// A null text becomes "" and other text is trimmed with CSjis.AcTrim, so checkjoken's
		// length test covers both empty cases.
		if (result == null) result = "";
		else result = CSjis.AcTrim(result);
		return result;
	}

	private void saveExPath() {
		// All settings are stored per company (ConnCorpID) under a key pair from
		// CGetsujiConvertConst; write failures are printed and ignored so that the run continues.
		String[] key = CGetsujiConvertConst.getMyInfoPathKey_kishuzan(LoginInfo);
		CMyInfo myinfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
		try {
			myinfo.write(key[0],key[1],getCurrentPath());
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 取り込みファイルパスを取得
	 * @return
	 */
	private String getExPath() {
		CMyInfo myinfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
		String[] key = CGetsujiConvertConst.getMyInfoPathKey_kishuzan(LoginInfo);
		String result = myinfo.read(key[0],key[1]);
		if (result != null) { return result; }
		return "";
	}

	/**
	 * 前回選択されたシステムを保存
	 */
	private void saveExSystemType() {
		String[] key = CGetsujiConvertConst.getMyInfoSystemKey_kishuzan(LoginInfo);
		CMyInfo myinfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
		try {
			myinfo.write(key[0],key[1],String.valueOf(CGetsujiConvertConst.getSystemType(cmbSystemType.getSelectedItem())));
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 前回選択されたシステムを取得
	 * @return
	 */
	private int getExSystemType() {
		CMyInfo myinfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
		String[] key = CGetsujiConvertConst.getMyInfoSystemKey_kishuzan(LoginInfo);
		String result = myinfo.read(key[0],key[1]);
		if (result == null) return -1;
		// The stored value is the decimal string written by saveExSystemType.
		return Integer.parseInt(result);
	}

	/**
	 * 取込後ファイルを削除を読み込む
	 * @return
	 */
	private boolean getSavedDeleteFile() {
		CMyInfo myinfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
		String[] key = CGetsujiConvertConst.getMyInfoKey_DeleteFile(LoginInfo);
		String result = myinfo.read(key[0],key[1]);
		// "1" means ticked; with no stored value the delete-file box starts unticked.
		if (result != null) { return result.equals("1"); }
		return false;
	}

	/**
	 * 取込後ファイルを削除を保存する
	 */
	private void saveDeleteFile() {
		String[] key = CGetsujiConvertConst.getMyInfoKey_DeleteFile(LoginInfo);
		CMyInfo myinfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
		try {
			myinfo.write(key[0],key[1],((this.chkDeleteFile.isSelected()) ? "1" : "0"));
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 既に設定されている残高をすべてクリアを読み込む
	 * @return
	 */
	private boolean getSavedClearAllZandaka() {
		CMyInfo myinfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
		String[] key = CGetsujiConvertConst.getMyInfoKey_ClearAllZandaka(LoginInfo);
		String result = myinfo.read(key[0],key[1]);
		// Unlike the delete-file setting, a missing value makes clearing existing balances the
		// default.
		if (result != null) return result.equals("1");
		//結果がなかったら　クリア処理
		return true;
	}

	/**
	 * 既に設定されている残高をすべてクリアを保存する
	 */
	private void saveClearAllZandaka() {
		String[] key = CGetsujiConvertConst.getMyInfoKey_ClearAllZandaka(LoginInfo);
		CMyInfo myinfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
		try {
			myinfo.write(key[0],key[1],((this.chkDeleteZandaka.isSelected()) ? "1" : "0"));
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 実行条件チェック
	 * @return
	 */
	private boolean checkjoken() {

		//年度
		if (ShoriNendo == null) {
			CMsgBox.show(this,7,"年度","");
			return false;
		}
		// stt and end are both the opening date, so FinalDtRange runs from that date to the
		// opening date advanced by add(0,0,1).
		CDateRec stt = ShoriNendo.getKishu();
		CDateRec end = ShoriNendo.getKishu();

		//取り込みファイル
		String path = this.getCurrentPath();
		if ((path == null) || (path.length() == 0)) {
			CMsgBox.show(this,7,this.lblFile.getText().trim(),"");
			this.NextCompo = this.txtFileName;
			return false;
		}
		File file = null;
		file = new File(path);
		// isFile is false both for missing paths and for directories, and both get message 206.
		if (!file.isFile()) {
			CMsgBox.show(this,206,this.lblFile.getText().trim(),"");
			this.NextCompo = this.txtFileName;
			return false;
		}
		if (!file.exists()) {
			CMsgBox.show(this,206,this.lblFile.getText().trim(),"");
			this.NextCompo = this.txtFileName;
			return false;
		}
		String result = file.getAbsolutePath().toLowerCase();
		// The suffix test is done on the lowercased path and requires no dot, so "A.CSV" passes
		// and so does a name merely ending in "csv".
		if (!(result.endsWith("csv") || result.endsWith("txt"))) {
			CMsgBox.show(this,175,this.lblFile.getText().trim(),"");
			this.NextCompo = this.txtFileName;
			return false;
		}

		this.FinalDtRange = new CDateRange(stt,end.add(0,0,1)); 
		this.FinalFile = file;
		return true;
	}

	/**
	 * 取込エラー詳細ボタンイベント
	 */
	protected void btnF6_actionPerformed(ActionEvent e) {
		// Before the first completed conversion ResultStr is null and F6 does nothing.
		if (this.ResultStr == null) return;
		(new CUnCompleteDlg(this,"取込結果",this.ResultMessage,this.ResultStr[2],false)).showDlg();
		getCurrentCompo().requestFocus();
	}

	/**
	 * 処理状況表示ボタンの状態
	 */
	protected boolean islocalF6enabled(){
		if (this.ResultStr == null) return false;
		return true;
	}

	/**
	 * 閉じるボタンイベント
	 */
	protected void btnF12_actionPerformed(ActionEvent e) {
		this.dispose();
	}	

	/**
	 * 実行メニューイベント
	 */
	private void meiKaishi_actionPerformed(ActionEvent e) {
		// Menu handlers pass a null event; the button handlers they call do not read it.
		btnF8_actionPerformed(null);
	}
 
	/**
	 * 終了メニューイベント
	 */
	private void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}

	/**
	 * ヘルプメニューイベント
	 */
	private void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}

	/**
	 * バージョン情報メニューイベント
	 */
	private void meiVersion_actionPerformed(ActionEvent e) {
	}

	/**
	 * コピーメニューイベント
	 */
	private void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}
	/**
	 * 貼り付けメニューイベント
	 */
	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}
	/**
	 * 切り取リメニューイベント
	 */
	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}

	/**
	 * 結果表示メニューイベント
	 */
	private void meiShowlog_actionPerformed(ActionEvent e) {
		btnF6_actionPerformed(null);
	}

	/**
	 * ヘルプトピック設定
	 */
	protected long getMyHelpTopic() {
		return 10010504;
	}

	/**
	 * A file filter for the chooser that keeps a list of extensions normalised to lowercase with a
	 * leading dot, so "csv" is stored as ".csv", and matches file names case-insensitively by
	 * suffix.
	 */
	public class ExtensionFileFilter extends FileFilter {
		private String description = "";
		private Vector extensions = new Vector();
		public ExtensionFileFilter() {}
		public void addExtension(String extension) {
			if(!extension.startsWith("."))
				extension = "." + extension;
			extensions.add(extension.toLowerCase());
		}
		public void setDescription(String aDescription) {
			description = aDescription;
		}
		public String getDescription() {
			return description;
		}
		public boolean accept(File f) {
			// Directories are always accepted so that the user can browse into folders.
			if(f.isDirectory()) {
				return true;
			}
			String name = f.getName().toLowerCase();
			for(int i =0;i< extensions.size();i++) {
				// The first stored extension that matches ends the search; a name matching none is
				// hidden.
				if(name.endsWith((String)extensions.get(i))) {
					return true;
				}
			}
			return false;
		}
	}        
}
