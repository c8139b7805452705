/*
 * Modal dialog for viewing and editing one office's settings: a home-page URL, three mail
 * addresses and two images (a menu title banner and a screen logo). showDlg opens it with every
 * field disabled and empty; btnHyoji fetches the settings through an EJB action into the m*
 * fields, and btnToroku sends those same fields back. Field edits reach the m* fields only through
 * onConfirmShori, and image choices only through checkImage1/checkImage2, which read the chosen
 * file into bytes. All events arrive through pnlFG's listener, which returns NextCompo as the next
 * focus target. The flags IsHyoji and IsModified decide, via setAllEnabled, dispContents and
 * btnControl, what is enabled, shown and saveable.
 */
package SelviTor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMenu;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CImageIcon;
import AlnoVel.CMsgBox;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CActJimushoSetteiCom;
import CmData.CActJimushoSetteiInfo;
import CmData.CHelpTopics;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.IEjbAction;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * 事務所設定
 */
public class CJimushoSetteiDlg extends JDialog {

	JPanel contentPane;

	/**
	 * Root field group: its event listener and key listener, attached in jbInit, are the only way
	 * button presses, focus changes, edits and function keys reach this dialog.
	 */
	CFieldGroup		pnlFG					= new CFieldGroup();
	CFieldGroupSub	pnlFGSub				= new CFieldGroupSub();
	CFieldGroupSub	pnlFGSubH				= new CFieldGroupSub();
	CButtonGroup	JiZeiGroup = new CButtonGroup();

	CFieldGroupSub	pnlFGSubB				= new CFieldGroupSub();
	CAcButton		btnHyoji				= new CAcButton();
	JLabel 			lblJimushoName			= new JLabel();
	JLabel 			lblMenuTitleImage			= new JLabel();
	JLabel 			lblLogoImage			= new JLabel();
	CAcText			txtAcURL				= new CAcText(1);
	CAcButton		btnSansho1				= new CAcButton();
	CAcButton		btnSansho2				= new CAcButton();
	JLabel 			lblMailCaption			= new JLabel();
	JLabel 			lblMail1				= new JLabel();
	JLabel 			lblMail2				= new JLabel();
	JLabel 			lblMail3				= new JLabel();
	CAcText			txtMail1				= new CAcText(1);
	CAcText			txtMail2				= new CAcText(1);
	CAcText			txtMail3				= new CAcText(1);
	JLabel 			jLabel1					= new JLabel();
	JLabel 			jLabel2					= new JLabel();
	JLabel 			jLabel3					= new JLabel();

	CAcButton		btnToroku				= new CAcButton();
	CAcButton		btnHelp					= new CAcButton();
	CAcButton		btnCancel				= new CAcButton();

	JLabel 			lblBarImg				= new JLabel();
	JLabel 			lblAspImg				= new JLabel();
  	JLabel 			lblTitleImg				= new JLabel();
  	JLabel 			lblTitle				= new JLabel();
   	JLabel 			lblTantosha				= new JLabel();

	JLabel 			jLabel4					= new JLabel();

	CAcButton		btnKobetunashi1				= new CAcButton();
	CAcButton		btnKobetunashi2				= new CAcButton();

	private JComponent			NextCompo;				// フォーカスを移動させたいコンポーネント
	private Object				CurrentField;			// フォーカスが当っているフィールド

	private boolean IsHyoji = false;					// 表示ボタンが押下されたか
	private boolean IsModified = false;					// 変更があったか

	/**
	 * Replaced by a freshly created action on every load and every save; nothing else reads it
	 * between calls.
	 */
	private IEjbAction	EjbAction		= null;
	private String JimushoCD = null;
	private String JimushoName = null;
	private String Title = null;

	/**
	 * Working copy of the settings: filled by a load, changed by field confirmation and image
	 * selection, and sent as-is by a save.
	 */
	private String mAcURL = null;
	private byte[] mImage1 = null;
	private byte[] mImage2 = null;
	/**
	 * Only used to preselect a file in the next chooser; a load or save never resets them.
	 */
	private String mImage1FilePath = null;
	private String mImage2FilePath = null;
	private String mMail1 = null;
	private String mMail2 = null;
	private String mMail3 = null;

	/**
	 * Carries a CAcException out of the anonymous CAcWait body to the code after go(), since
	 * execute() cannot throw it.
	 */
	private CAcException CatchEx = null;


	/**
	 * Construct the dialog
	 */
	public CJimushoSetteiDlg(JFrame frame, String jimushoCD, String jimushoName, String title) {
		// The dialog is modal, so show() in showDlg blocks until dispose() runs.
		super(frame, true);
		JimushoCD = jimushoCD;
		JimushoName = jimushoName;
		Title = title;

		// Without this mask processWindowEvent would not receive the closing event.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		try
		{
			// Any failure during building is only printed; the dialog is still constructed,
			// possibly half built.
			jbInit();
			pnlFG.setup();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Component initialization
	 *
	 * @throws java.lang.Exception
	 */
	private void jbInit() throws Exception{
 		contentPane = (JPanel) this.getContentPane();

 		// Windows Title
		this.setTitle(Title);

		// This calls the overridden setSize below, so the height grows by
		// CAcConstant.getAdjustSize when that is positive.
		this.setSize(new Dimension(1024, 560));
		// Function keys pressed anywhere in the field group are routed to this_keyPressed.
		pnlFG.addFgKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e){
				this_keyPressed(e);
			}
		});
		contentPane.setBounds(new Rectangle(10, 10, 1024, 560));
		// Every container here uses a null layout, so each child's setBounds alone fixes its place
		// and size.
		contentPane.setLayout(null);

		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setBounds(new Rectangle(1, 0, 1024, 560));
		pnlFG.setOpaque(true);

		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setBounds(new Rectangle(0, 43, 1024, 410));
		pnlFGSub.setOpaque(true);


		pnlFGSubH.setBounds(new Rectangle(1, 1, 1022, 39));
		pnlFGSubH.setLayout(null);
		pnlFGSubH.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSubH.setOpaque(false);


		pnlFGSubB.setBounds(new Rectangle(1, 40, 1022, 370));
		pnlFGSubB.setLayout(null);
		pnlFGSubB.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSubB.setOpaque(false);

		// 表示
		btnHyoji.setText("表示");
		btnHyoji.setBounds(new Rectangle(176, 7, 86, 26));
		btnHyoji.setFont(CAcConstant.FONT_CHAR);
		btnHyoji.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHyoji.setForeground(CAcConstant.COLOR_ENABLE_T);

		// 事務所名
		lblJimushoName.setText("12345678 12345678901234567890");
		// setFirstState overwrites this text with the office code and name before the dialog is
		// shown.
		lblJimushoName.setBounds(new Rectangle(10, 10, 160, 21));

		// ホームページアドレス
		jLabel1.setText("ホームページアドレス");
		jLabel1.setBounds(new Rectangle(10, 10, 127, 21));

		jLabel1.setFont(CAcConstant.FONT_CHAR);

		txtAcURL.setMargin(CAcConstant.MARGIN_CHAR);
		txtAcURL.setFont(CAcConstant.FONT_CHAR);
		txtAcURL.setBounds(new Rectangle(175, 10, 507, 21));

		// メールアドレス
		lblMailCaption.setText("社長の経営参謀 メールアドレス");
		lblMailCaption.setBounds(new Rectangle(10, 37, 230, 21));
		lblMailCaption.setFont(CAcConstant.FONT_CHAR);

		// 税理士
		lblMail1.setText("税理士");
		lblMail1.setBounds(new Rectangle(20, 60, 150, 21));
		lblMail1.setFont(CAcConstant.FONT_CHAR);
		txtMail1.setMargin(CAcConstant.MARGIN_CHAR);
		txtMail1.setFont(CAcConstant.FONT_CHAR);
		txtMail1.setBounds(new Rectangle(175, 60, 300, 21));

		// 社会保険労務士
		lblMail2.setText("社会保険労務士");
		lblMail2.setBounds(new Rectangle(20, 83, 150, 21));
		lblMail2.setFont(CAcConstant.FONT_CHAR);
		txtMail2.setMargin(CAcConstant.MARGIN_CHAR);
		txtMail2.setFont(CAcConstant.FONT_CHAR);
		txtMail2.setBounds(new Rectangle(175, 83, 300, 21));

		// 経営コンサルタント
		lblMail3.setText("経営コンサルタント");
		lblMail3.setBounds(new Rectangle(20, 106, 150, 21));
		lblMail3.setFont(CAcConstant.FONT_CHAR);
		txtMail3.setMargin(CAcConstant.MARGIN_CHAR);
		txtMail3.setFont(CAcConstant.FONT_CHAR);
		txtMail3.setBounds(new Rectangle(175, 106, 300, 21));

		// 画像設定
		jLabel4.setFont(CAcConstant.FONT_CHAR);
		jLabel4.setBounds(new Rectangle(10, 132, 130, 32));
		jLabel4.setText("画像設定");

		// メニュータイトル
		jLabel2.setText("メニュータイトル");
		jLabel2.setBounds(new Rectangle(10, 159, 130, 21));
		jLabel2.setFont(CAcConstant.FONT_CHAR);
		// メニュータイトル
		lblMenuTitleImage.setLayout(null);
		lblMenuTitleImage.setBounds(new Rectangle(1, 185, 1024, 94));
		lblMenuTitleImage.setBackground(java.awt.Color.white);
		lblMenuTitleImage.setBorder(BorderFactory.createEtchedBorder());
		lblMenuTitleImage.setOpaque(true);
		lblMenuTitleImage.setHorizontalAlignment(SwingConstants.CENTER);
		lblTantosha.setText("XXXXXXXXXX担当者名XXXXXXXXXXX");
		lblTantosha.setForeground(CAcConstantMenu.COLOR_BTNCHARMENU);
		lblTantosha.setBounds(new Rectangle(820, 66, 250, 24));

		// 画面ロゴ
		jLabel3.setText("画面ロゴ");
		jLabel3.setBounds(new Rectangle(10, 287, 119, 21));
		jLabel3.setFont(CAcConstant.FONT_CHAR);

		// 画面ロゴ
		lblLogoImage.setOpaque(true);
		lblLogoImage.setBackground(java.awt.Color.white);
		lblLogoImage.setBorder(BorderFactory.createEtchedBorder());
		lblLogoImage.setBounds(new Rectangle(6, 313, 168, 39));
		lblLogoImage.setLayout(null);

		// 参照ボタン１
		btnSansho1.setText("参照");
		btnSansho1.setBounds(new Rectangle(128, 157, 46, 23));
		btnSansho1.setMargin(new Insets(1, 1, 1, 1));
		btnSansho1.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnSansho1.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		// 個別設定なしボタン１
		btnKobetunashi1.setText("個別設定なし");
		btnKobetunashi1.setMargin(new Insets(1, 1, 1, 1));
		btnKobetunashi1.setBounds(new Rectangle(175, 157, 82, 23));
		btnKobetunashi1.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnKobetunashi1.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		// 参照ボタン２
		btnSansho2.setText("参照");
		btnSansho2.setBounds(new Rectangle(128, 287, 46, 23));
		btnSansho2.setMargin(new Insets(2, 1, 2, 1));
		btnSansho2.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnSansho2.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		// 個別設定なしボタン２
		btnKobetunashi2.setText("個別設定なし");
		btnKobetunashi2.setBounds(new Rectangle(175, 287, 82, 23));
		btnKobetunashi2.setMargin(new Insets(1, 1, 1, 1));
		btnKobetunashi2.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnKobetunashi2.setForeground(CAcConstantMst.COLOR_ENABLE_T);

		// 登録ボタン
		btnToroku.setText("登録");

		btnToroku.setForeground(java.awt.Color.white);
		btnToroku.setFont(CAcConstant.FONT_BODYLITERAL);
		btnToroku.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnToroku.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnToroku.setMargin(new Insets(1, 1, 1, 1));
		btnToroku.setBounds(new Rectangle(301, 475, 110, 27));
		// ヘルプボタン
		btnHelp.setText("ヘルプ(F1)");
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
		btnHelp.setBounds(new Rectangle(573, 475, 111, 27));
		btnHelp.setMargin(new Insets(1, 1, 1, 1));
		// 閉じるボタン
		btnCancel.setText("閉じる");


		btnCancel.setForeground(java.awt.Color.white);
		btnCancel.setMargin(new Insets(1, 1, 1, 1));
		btnCancel.setBounds(new Rectangle(437, 475, 110, 27));
		btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);


		// タイトル
		lblAspImg.setBounds(new Rectangle(370, 0, 168, 23));

		lblBarImg.setBounds(new Rectangle(-1, 0, 1025, 42));


		// タイトルイメージ
		lblTitleImg.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitleImg.setBounds(new Rectangle(6, 0, 330, 32));
		// タイトルラベル
		lblTitle.setBounds(new Rectangle(0, 0, 330, 27));
		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitle.setForeground(Color.white);
		lblTitle.setFont(CAcConstant.FONT_HTITLE);

		// Must run after setTitle above, because setTitleLabels copies getTitle() into lblTitle.
		setTitleLabels();

		pnlFG.add(lblBarImg, null);

		// Labels are used as containers here, nesting title image and title text inside the bar
		// image.
		lblBarImg.add(lblTitleImg, null);
		lblTitleImg.add(lblTitle, null);
		lblBarImg.add(lblAspImg, null);

		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlFGSubH, null);
		pnlFGSubH.add(btnHyoji, null);
		pnlFGSubH.add(lblJimushoName, null);
		pnlFGSub.add(pnlFGSubB, null);
		pnlFGSubB.add(lblMenuTitleImage, null);
		pnlFGSubB.add(lblLogoImage, null);
		pnlFGSubB.add(txtAcURL, null);
		pnlFGSubB.add(lblMailCaption, null);
		pnlFGSubB.add(lblMail1, null);
		pnlFGSubB.add(txtMail1, null);
		pnlFGSubB.add(lblMail2, null);
		pnlFGSubB.add(txtMail2, null);
		pnlFGSubB.add(lblMail3, null);
		pnlFGSubB.add(txtMail3, null);
		pnlFGSubB.add(jLabel1, null);
		pnlFGSubB.add(jLabel2, null);
		pnlFGSubB.add(jLabel3, null);
		lblMenuTitleImage.add(lblTantosha, null);
		pnlFGSubB.add(btnSansho1, null);
		pnlFGSubB.add(btnKobetunashi1, null);
		pnlFGSubB.add(btnSansho2, null);
		pnlFGSubB.add(btnKobetunashi2, null);
		pnlFGSubB.add(jLabel4, null);
		pnlFG.add(btnToroku, null);
		pnlFG.add(btnCancel, null);
		pnlFG.add(btnHelp, null);

		// Bridges the field group's callbacks to the *Shori handlers; copy, paste and cut all
		// answer false.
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
			public boolean onCopy() {return false;}
			public boolean onPaste() {return false;}
			public boolean onCut() {return false;}
		});

		this.setResizable(false);

		// 自画面を表示する位置を指定する
		setMyLocation();
	}

	/**
	 * 画面起動時の初期表示
	 */
	private void setFirstState() {

		// Replaces the text set in jbInit with the code and name passed to the constructor.
		lblJimushoName.setText(JimushoCD + " " + JimushoName);

		// 初期表示は明細を使用不可にする
		IsHyoji = false;
		IsModified = false;
		// With IsHyoji false these three calls disable the detail fields, blank them, disable
		// btnToroku and hide both btnKobetunashi buttons.
		setAllEnabled();
		dispContents();
		btnControl();
	}

	/**
	 * File | Exit action performed
	 *
	 */
	public void jMenuFileExit_actionPerformed(ActionEvent e) {

		// Closes the dialog without any unsaved-change check.
		dispose();
	}

	/**
	 * Overridden so we can exit when window is closed
	 */
	protected void processWindowEvent(WindowEvent e) {
		// Closing the window disposes directly, without the assureModify prompt that
		// btnCancel_entered and F12/ESC go through.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			jMenuFileExit_actionPerformed(null);
		}
	}

	/**
	 * 画面表示
	 */
	public void showDlg() {

		// 表示状態のセットアップ
		setFirstState();

		// Blocks here until the dialog is disposed, because the dialog is modal.
		super.show();
	}

	//---------------------------------------------------------------------------
	// | 閉じる ボタン                                                         |
	//---------------------------------------------------------------------------
	private void btnCancel_entered() {

		// If the user cancels the discard prompt the dialog stays open and focus returns to the
		// current field.
		if (!assureModify()) {
			return;
		}

		dispose();
	}

	/*--------------------------------------------------------------------------*/
	/**
	 * ヘルプ
	 */
	/*--------------------------------------------------------------------------*/
	private void btnHelp_entered() {
		btnHelp.requestFocus();
		// Shows the help topic with this fixed id; focus is first pulled onto btnHelp.
		CHelpTopics.showHelp(10050023);
	}

	/**
	 * onEnteredShori:
	 *
	 * @param ae SyreLiaEvent
	 * @return JComponent
	 */
	private JComponent onEnteredShori(SyreLiaEvent ae) {

		// Dispatches on the pressed component; the handlers set NextCompo, and for btnCancel or an
		// aborted btnHyoji the previous NextCompo is returned unchanged.
		if (ae.Source == btnHyoji) {			//表示
			btnHyoji_entered();
		}
		else if (ae.Source == btnToroku) {		//登録
			btnToroku_entered();
		}
		else if (ae.Source == btnCancel) {		//閉じる
			btnCancel_entered();
		}
		else if (ae.Source == btnSansho1) {		//参照１
			btnSansho1_entered();
			// After the file chooser closes, focus goes back to the button that opened it.
			NextCompo = btnSansho1;
		}
		else if (ae.Source == btnSansho2) {		//参照２
			btnSansho2_entered();
			NextCompo = btnSansho2;
		}
		else if (ae.Source == btnKobetunashi1) {		//個別設定無し１
			btnKobetunashi1_entered();
			// Focus goes to btnSansho1 because clearing the image makes btnControl hide
			// btnKobetunashi1 itself.
			NextCompo = btnSansho1;
		}
		else if (ae.Source == btnKobetunashi2) {		//個別設定無し２
			btnKobetunashi2_entered();
			NextCompo = btnSansho2;
		}

		// 表示制御
		btnControl();
		return NextCompo;
	}

	/**
	 * 項目のフォーカス獲得時に入ってくる
	 *
	 * @param ae SyreLiaEvent
	 */
	private void onFocusGetShori(SyreLiaEvent ae) {

		// Current Field
		CurrentField = ae.Source;
		// Repainting lets paint draw the current-field marker on the newly focused component.
		repaint();
	}

	/**
	 * 項目のフォーカス喪失時に入ってくる
	 *
	 * @param ae SyreLiaEvent
	 */
	private void onFocusLostshori(SyreLiaEvent ae) {

	}

	/**
	 * 項目の内容が変更された場合に入ってくる
	 *
	 * @param ae SyreLiaEvent
	 */
	private void onChangedShori(SyreLiaEvent ae) {

		// 変更有り
		IsModified = true;

		// Setting IsModified enables btnToroku, but only once data has been loaded (IsHyoji true).
		btnControl();
	}

	/**
	 * フィールドグループ全体が必須入力でないかチェックする
	 *
	 * @Param direction int
	 * @Param modify int
	 * @return boolean true:問題なし / false:入力禁止
	 */
	private boolean onBodyEndShori(int direction, int modify) {

		// Always true, so leaving the end of the field group is never blocked.
		return true;
	}

	/**
	 * onConfirmShori:
	 *
	 * @param ae SyreLiaEvent
	 */
	private void onConfirmShori(SyreLiaEvent ae) {

		// Cleared so the field group gets no forced focus target after a confirmation.
		NextCompo = null;

		// Each check copies its box's trimmed text into the matching m* field; a save sends only
		// what has passed through here.
		if (ae.Source == txtAcURL) {
			checkURL();
		}
		else if (ae.Source == txtMail1) {
			checkMail1();
		}
		else if (ae.Source == txtMail2) {
			checkMail2();
		}
		else if (ae.Source == txtMail3) {
			checkMail3();
		}
	}

	/**
	 * 表示ボタン押下時のイベント
	 */
	private void btnHyoji_entered() {

		// 変更があるか
		if (!assureModify()) {
			return;
		}

		// Cleared first so an exception from an earlier load or save is not reported again.
		CatchEx = null;

		setWaitCursor();
		// The code after go() reads CatchEx and the m* fields, so it relies on go() returning only
		// after execute() has finished.
		new CAcWait(this, CMessages.getMessage(57), null, true) {

			public void execute() {

				try {

					// EJB生成
					CActJimushoSetteiCom com = new CActJimushoSetteiCom();
					com.AcoID = JimushoCD;
					// A load sends command code 2 and only the office code; a save sends command
					// code 1 with all values.
					com.CommandCode = 2;

					EjbAction = (IEjbAction)CEjbAcCreater.create(
							51, 0,
							COperationInfo.PGID_JimushoSettei);

					EjbAction.connect(CLoginInfo.getLoginInfo());
					EjbAction.open(com.ActionType);

					// The reply overwrites all six working values; the stored file paths keep
					// whatever they held before.
					CActJimushoSetteiInfo info =  (CActJimushoSetteiInfo)EjbAction.execute(com.ActionType, com);

					mImage1 = info.Image1;
					mImage2 = info.Image2;
					mAcURL = info.URL;
					mMail1 = info.Mail1;
					mMail2 = info.Mail2;
					mMail3 = info.Mail3;

				}
				catch (CAcException ce) {
					CatchEx = ce;
				}
			}
		}
		.go();
		setNormalCursor();

		// On failure IsHyoji and the fields keep their previous state, and focus returns to
		// btnHyoji for a retry.
		if (CatchEx != null) {
			CMsgBox.show(this, CatchEx);
			setNormalCursor();

			NextCompo = this.btnHyoji;
			return;
		}

		// 表示状態
		IsHyoji = true;

		// 変更フラグをクリア
		IsModified = false;
		setAllEnabled();
		dispContents();

		// 最初のフィールドにフォーカスを取得させる
		NextCompo = this.txtAcURL;

	}

	/**
	 * 登録ボタン押下時のイベント
	 */
	private void btnToroku_entered() {

		// No discard prompt here: saving is what keeps the changes.
		CatchEx = null;
		setWaitCursor();
		new CAcWait(this, CMessages.getMessage(57), null, true) {
			public void execute() {
				try {

					// EJB生成
					CActJimushoSetteiCom com = new CActJimushoSetteiCom();
					com.AcoID = JimushoCD;
					// Sent exactly as held; a field whose box was edited but never confirmed still
					// sends its old value.
					com.URL = mAcURL;
					com.Mail1 = mMail1;
					com.Mail2 = mMail2;
					com.Mail3 = mMail3;
					com.Image1 = mImage1;
					com.Image2 = mImage2;
					com.CommandCode = 1;

					EjbAction = (IEjbAction)CEjbAcCreater.create(
							51, 0,
							COperationInfo.PGID_JimushoSettei);
					EjbAction.connect(CLoginInfo.getLoginInfo());
					EjbAction.open(com.ActionType);

					EjbAction.execute(com.ActionType, com);

				}
				catch (CAcException ce) {
					CatchEx = ce;
				}
			}
		}
		.go();
		setNormalCursor();

		if (CatchEx != null) {
			CMsgBox.show(this, CatchEx);
			setNormalCursor();

			NextCompo = this.btnHyoji;
			return;
		}

		// 表示状態
		IsHyoji = true;

		// 変更フラグをクリア
		IsModified = false;
		setAllEnabled();
		dispContents();

		// 最初のフィールドにフォーカスを取得させる
		NextCompo = this.txtAcURL;
	}

	/**
	 * 参照１ボタン押下時のイベント
	 */
	private void btnSansho1_entered() {

		try {

		JFileChooser fc = new JFileChooser();
		fc.setFont(CAcConstant.FONT_CHAR);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setApproveButtonText("選択");
		fc.setDialogTitle("ファイル選択");
		// Preselects the last menu-title file, else the last logo file, so the chooser opens in a
		// folder used before.
		if (mImage1FilePath != null) {
			fc.setSelectedFile(new File(mImage1FilePath));
		} else if (mImage2FilePath != null) {
			fc.setSelectedFile(new File(mImage2FilePath));
		}
		int retValue = fc.showOpenDialog(this);

		if (retValue == JFileChooser.APPROVE_OPTION) {

			// checkImage1 returns 0 when accepted or cleared, 1 when the bytes are not an image, 2
			// when the file is over the size limit.
			int result = checkImage1(fc.getSelectedFile().getAbsolutePath());

			// 変更あり
			IsModified = true;

			if (result == 1) {

				CMsgBox.show(this, 175, "このファイルは画像表示できません");
			}
			else if (result == 2) {
				CMsgBox.show(this, 251, "画像ファイルのサイズを30KB以内にしてください");
			}

		}

		}
		catch (CAcException ce) {
			CMsgBox.show(this, ce);
		}
	}

	/**
	 * 個別設定なし１ボタン押下時のイベント
	 */
	private void btnKobetunashi1_entered() {

		try {

			// A null path clears the menu-title image; see checkImage1.
			checkImage1(null);

			// 変更あり
			IsModified = true;
		}
		catch (CAcException ce) {
			CMsgBox.show(this, ce);
		}
	}

	/**
	 * 参照２ボタン押下時のイベント
	 */
	private void btnSansho2_entered() {

		try {

			JFileChooser fc = new JFileChooser();
			fc.setFont(CAcConstant.FONT_CHAR);
			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			fc.setApproveButtonText("選択");
			fc.setDialogTitle("ファイル選択");
			// Mirror of btnSansho1_entered: prefers the last logo path, then the last menu-title
			// path.
			if (mImage2FilePath != null) {
				fc.setSelectedFile(new File(mImage2FilePath));
			} else if (mImage1FilePath != null) {
				fc.setSelectedFile(new File(mImage1FilePath));
			}

			int retValue = fc.showOpenDialog(this);

			if (retValue == JFileChooser.APPROVE_OPTION) {
				int result = checkImage2(fc.getSelectedFile().getAbsolutePath());

				// 変更あり
				IsModified = true;

				if (result == 1) {
					CMsgBox.show(this, 175, "このファイルは画像表示できません");
				}
				else if (result == 2) {
					CMsgBox.show(this, 251, "画像ファイルのサイズを30KB以内にしてください");
				}
			}
		}
		catch (CAcException ce) {
			CMsgBox.show(this, ce);
		}
	}

	/**
	 * 個別設定なし２ボタン押下時のイベント
	 */
	private void btnKobetunashi2_entered() {

		try {

			// A null path clears the logo image; see checkImage2.
			checkImage2(null);

			// 変更あり
			IsModified = true;
		}
		catch (CAcException ce) {
			CMsgBox.show(this, ce);
		}
	}


	/**
	 * URLチェック
	 *
	 */
	private void checkURL() {

		String urlStr = txtAcURL.getText();
		// A null text is stored as an empty string; otherwise surrounding spaces are removed, so "
		// a.jp " is stored as "a.jp".
		if (urlStr != null) {
			urlStr = urlStr.trim();
			mAcURL = urlStr;
		} else {
			mAcURL = "";
		}
	}

	/**
	 * メールアドレス１チェック
	 *
	 */
	private void checkMail1() {

		// メール１
		String mailStr = txtMail1.getText();

		// Same rule as checkURL, applied to the first mail box.
		if (mailStr != null) {
			mailStr = mailStr.trim();
			mMail1 = mailStr;
		} else {
			mMail1 = "";
		}
	}

	/**
	 * メールアドレス２チェック
	 *
	 */
	private void checkMail2() {

		// メール２
		String mailStr = txtMail2.getText();

		// Same rule as checkURL, applied to the second mail box.
		if (mailStr != null) {
			mailStr = mailStr.trim();
			mMail2 = mailStr;
		} else {
			mMail2 = "";
		}
	}

	/**
	 * メールアドレス３チェック
	 *
	 */
	private void checkMail3() {

		// メール３
		String mailStr = txtMail3.getText();

		// Same rule as checkURL, applied to the third mail box.
		if (mailStr != null) {
			mailStr = mailStr.trim();
			mMail3 = mailStr;
		} else {
			mMail3 = "";
		}
	}

	/**
	 * Image1チェック
	 *
	 */
	private int checkImage1(String path) throws CAcException {

		// Kept so a rejected file can leave the previous image in place.
		byte[] prevImage = mImage1;

		if (path == null) {
			mImage1 = null;
		}

		// For a null path toData returns null, because new File(null) throws NullPointerException,
		// which it catches.
		mImage1 = toData(path);

		// Stored before validation, so even a rejected file becomes the chooser's next starting
		// point.
		mImage1FilePath = path;

		// A null here means clearing or an unreadable file; both remove the image and return 0, so
		// an unreadable file gives no message.
		if (mImage1 == null) {

			lblMenuTitleImage.setIcon(null);
			lblMenuTitleImage.setBackground(java.awt.Color.white);
			return 0;
		}

		CImageIcon icon = new CImageIcon(mImage1, "メニュータイトル");
		// When CImageIcon reports no image in the bytes, the old bytes and their icon are restored
		// and 1 is returned.
		if (icon.isEmpty()) {
			mImage1 = prevImage;

			lblMenuTitleImage.setIcon(prevImage == null ? null : new CImageIcon(prevImage, "メニュータイトル"));
			// A white background marks no image; COLOR_PNL1 is used behind a shown image, matching
			// dispContents.
			lblMenuTitleImage.setBackground(prevImage == null ? java.awt.Color.white : CAcConstantMenu.COLOR_PNL1);
			return 1;
		}

		// The limit is on raw bytes. A 32,000-byte file is accepted and a 32,001-byte file returns
		// 2. In both reject cases the new data is dropped and the previous image is kept, but
		// mImage1FilePath keeps the path, so the chooser starts from it next time.
		if (mImage1.length > 32000) {
			mImage1 = prevImage;

			lblMenuTitleImage.setIcon(prevImage == null ? null : new CImageIcon(prevImage, "メニュータイトル"));
			lblMenuTitleImage.setBackground(prevImage == null ? java.awt.Color.white : CAcConstantMenu.COLOR_PNL1);
			return 2;
		}

		lblMenuTitleImage.setIcon(icon);
		lblMenuTitleImage.setBackground(CAcConstantMenu.COLOR_PNL1);

		return 0;
	}

	/**
	 * Image2チェック
	 *
	 */
	private int checkImage2(String path) throws CAcException {

		// Same flow as checkImage1 for the logo label, which keeps its background whether or not
		// an image is shown.
		byte[] prevImage = mImage2;

		if (path == null) {
			mImage2 = null;
		}

		mImage2 = toData(path);

		mImage2FilePath = path;

		if (mImage2 == null) {

			lblLogoImage.setIcon(null);
			return 0;
		}

		CImageIcon icon = new CImageIcon(mImage2, "画面ロゴ");
		if (icon.isEmpty()) {
			mImage2 = prevImage;

			lblLogoImage.setIcon(prevImage == null ? null : new CImageIcon(prevImage, "画面ロゴ"));
			return 1;
		}

		// Same 32,000-byte raw limit as the menu-title image: larger data is dropped and 2
		// returned.
		if (mImage2.length > 32000) {
			mImage2 = prevImage;

			lblLogoImage.setIcon(prevImage == null ? null : new CImageIcon(prevImage, "画面ロゴ"));
			return 2;
		}

		lblLogoImage.setIcon(icon);
		return 0;
	}

	/**
	 * ファイルの内容を読み込む (読めない場合はnull)
	 */
	private byte[] toData(String path) throws CAcException {

		try {
			// Reads the whole file in 256-byte chunks; a 600-byte file is read as 256, 256 and 88
			// bytes before read returns -1.
			File file = new File(path);
			FileInputStream fis = new FileInputStream(file);
			ByteArrayOutputStream bs = new ByteArrayOutputStream();

			// Byte配列に読み込む
			byte bbuf[] = new byte[256];
			int len;
			while ((len = fis.read(bbuf)) != -1) {
				bs.write(bbuf, 0, len);
			}
			bs.flush();
			bs.close();
			fis.close();

			return bs.toByteArray();
		}
		catch (Exception e) {

			// Any failure, including a null path or a missing file, yields null, which callers
			// treat as no image.
			return null;
		}
	}

	/**
	 * assureModify:変更されていたら破棄してよいか確認する
	 *
	 * @return true = 変更されていない or 変更されており,なおかつ,変更を無視
	 */
	protected boolean assureModify(){

		if (IsModified) {
			// OK discards the edits by clearing IsModified; Cancel keeps them and refocuses the
			// field that had focus.
			if (CMsgBox.show(this, 50, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK) {
				IsModified = false;
				return true;
			} else {
				IsModified = true;
				getCurrentCompo().requestFocus();
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * setAllEnabled:フィールドCompoのEnabledを操作
	 *
	 */
	private void setAllEnabled() {

		// btnHyoji, btnToroku, btnCancel, btnHelp, lblMailCaption and jLabel4 are not touched
		// here; btnToroku is handled in btnControl.
		if (IsHyoji) {

			jLabel1.setEnabled(true);
			jLabel2.setEnabled(true);
			jLabel3.setEnabled(true);
			txtAcURL.setEnabled(true);
			lblMail1.setEnabled(true);
			txtMail1.setEnabled(true);
			lblMail2.setEnabled(true);
			txtMail2.setEnabled(true);
			lblMail3.setEnabled(true);
			txtMail3.setEnabled(true);
			lblMenuTitleImage.setEnabled(true);
			lblLogoImage.setEnabled(true);
			btnSansho1.setEnabled(true);
			btnSansho2.setEnabled(true);
			btnKobetunashi1.setEnabled(true);
			btnKobetunashi2.setEnabled(true);

		}
		else {

			jLabel1.setEnabled(false);
			jLabel2.setEnabled(false);
			jLabel3.setEnabled(false);
			txtAcURL.setEnabled(false);
			lblMail1.setEnabled(false);
			txtMail1.setEnabled(false);
			lblMail2.setEnabled(false);
			txtMail2.setEnabled(false);
			lblMail3.setEnabled(false);
			txtMail3.setEnabled(false);
			lblMenuTitleImage.setEnabled(false);
			lblLogoImage.setEnabled(false);
			btnSansho1.setEnabled(false);
			btnSansho2.setEnabled(false);
			btnKobetunashi1.setEnabled(false);
			btnKobetunashi2.setEnabled(false);
		}
	}

	/**
	 * dispContents:フィールドCompoへデータ表示
	 *
	 */
	private void dispContents() {

		// Null working values are shown as empty text or no icon; before a load everything is
		// blanked whatever the fields hold.
		if (IsHyoji) {

			if (mAcURL == null) {
				txtAcURL.setText("");
			}
			else {
				txtAcURL.setText(mAcURL);
			}

			if (mMail1 == null) {
				txtMail1.setText("");
			}
			else {
				txtMail1.setText(mMail1);
			}

			if (mMail2 == null) {
				txtMail2.setText("");
			}
			else {
				txtMail2.setText(mMail2);
			}

			if (mMail3 == null) {
				txtMail3.setText("");
			}
			else {
				txtMail3.setText(mMail3);
			}

			if (mImage1 == null) {
				lblMenuTitleImage.setIcon(null);
				lblMenuTitleImage.setBackground(java.awt.Color.white);
			}
			else {
				lblMenuTitleImage.setIcon(new CImageIcon(mImage1, "メニュータイトル"));
				lblMenuTitleImage.setBackground(CAcConstantMenu.COLOR_PNL1);
			}

			if (mImage2 == null) {
				lblLogoImage.setIcon(null);
			}
			else {
				lblLogoImage.setIcon(new CImageIcon(mImage2, "ロゴ"));
			}
		}
		else {

			txtAcURL.setText("");
			txtMail1.setText("");
			txtMail2.setText("");
			txtMail3.setText("");
			lblMenuTitleImage.setIcon(null);
			lblMenuTitleImage.setBackground(java.awt.Color.white);
			lblLogoImage.setIcon(null);
		}
	}

	/**
	 * btnControl:ボタンの使用可否・表示を制御
	 *
	 */
	private void btnControl() {

		if (IsHyoji) {
			// Save is possible only after a load and at least one change.
			btnToroku.setEnabled(IsModified);

			// Each clear button shows only while its image is set, so pressing it hides it.
			btnKobetunashi1.setVisible((mImage1 != null));
			btnKobetunashi2.setVisible((mImage2 != null));
		}
		else {
			btnToroku.setEnabled(false);

			btnKobetunashi1.setVisible(false);
			btnKobetunashi2.setVisible(false);
		}
	}

	/**
	 * 砂時計カーソルをセットする
	 *
	 */
	protected void setWaitCursor(){
		// Wraps each load and save; the normal cursor is restored right after go().
		setCursor( new Cursor(Cursor.WAIT_CURSOR) );
	}

	/**
	 * 通常カーソルをセットする
	 *
	 */
	protected void setNormalCursor(){
		setCursor( new Cursor(Cursor.DEFAULT_CURSOR) );
	}

	/**
	 * 自画面の位置を指定する
	 */
	void setMyLocation() {

		// *****************************************
		// 自画面の表示位置を決定
		// *****************************************

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The size is clamped to the screen before centring: on a 1280x800 screen a 1024x560
		// dialog is placed at (128, 120), and one taller than the screen gets y = 0.
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}

		// スクリーンの中央に表示する
		this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
   	}

	/**
	 * setTitleLabels:画面上部(ヘッダ部)のタイトルを設定
	 *
	 */
	public void setTitleLabels() {

		// タイトル関係
		lblBarImg.setIcon(CAcConstant.IMAGE_BAR);
		lblTitleImg.setBackground(Color.lightGray);
		lblTitleImg.setIcon(CAcConstantMst.IMAGE_TITLE_LONG);
		// Reads the title set in jbInit, so calling this before setTitle would show no title.
		lblTitle.setText(getTitle());
	}

	/**
	 * KeyPressed:ファンクションキーへの対応
	 *
	 * @param e KeyEvent
	 */
	void this_keyPressed(KeyEvent e) {

		// F5(登録)
		if (e.getKeyCode() == KeyEvent.VK_F5) {

			// F5 runs registration only while btnToroku is enabled.
			if (btnToroku.isEnabled()) {
				// Unlike a button press, F5 does not go through onEnteredShori, so btnControl is
				// called here explicitly.
				btnToroku_entered();
				btnControl();
			}
		}
		// F1(ヘルプ)
		else if (e.getKeyCode() == KeyEvent.VK_F1) {

			btnHelp_entered();
		}
		// F12 or ESC
		else if (e.getKeyCode() == KeyEvent.VK_F12 | e.getKeyCode() == KeyEvent.VK_ESCAPE) {

			// Same path as the 閉じる button, including the unsaved-change prompt.
			btnCancel_entered();
		}
	}

	/**
	 * getCurrentCompo:現在フォーカスを持っているフィールドCompoを戻す
	 *
	 * @return 何もない場合はnull
	 */
	private JComponent getCurrentCompo() {

	  	if (CurrentField != null) {
	   		// CurrentField is whatever source the last focus event carried, cast here to
	   		// JComponent.
	   		return (JComponent)CurrentField;
		} else {
	   		return null;
		}
	}

	/**
	 * paint:
	 *
	 * @param g Graphics
	 */
	public void paint(Graphics g) {

		super.paint(g);

		// Drawn after super.paint so the current-field marker sits above the components.
		CCommon.paintCurCompo(this, g, getCurrentCompo());
	}


	/**
	 * setSize:
	 *
	 * @param d Dimension
	 */
	public void setSize(Dimension d) {

		// If getAdjustSize returned 20, the 1024x560 request from jbInit would become 1024x580; a
		// zero or negative value leaves the size unchanged.
		int aAdjust = CAcConstant.getAdjustSize(this);

		if (aAdjust > 0) {
			super.setSize(new Dimension(d.width, d.height + aAdjust));
		}
		else {
			super.setSize(d);
		}
	}
}
