/*
 * Modal dialog that collects the display conditions for a consumption-tax summary: a period,
 * chosen with a period-specification control, and three tax amounts (provisional paid, provisional
 * received and import provisional paid). The constructor keeps the incoming search and print
 * conditions, and the first window activation copies them into the controls. Field-group events go
 * to the period control first, and the dialog acts only when that control reports it did not
 * handle the event. OK validates the period, builds FinalSelInfo and FinalPrintJoken, sets Result
 * and disposes, so a caller that gets true from showDlg reads those two public fields.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;

import AcData.CAppInfo;
import AcData.CInputRestrict;
import AcData.CPrintJokenZeigaku;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelZeikomi;

import JaldeLor.CKikanShiteiControl;

import CmData.CDateRange;
import CmData.CHelpTopics;
import CmData.CSelDate;
import CmData.CSelElement;

import SelviTor.CSelviTorFrm;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CShohizeiShukeiHyoDlg extends JDialog {

	//表示条件に引き継ぐ指定してある検索条件
	private CSelInfo mySelInfo = null;
	//表示条件に引き継ぐ指定してある表示条件
	public CPrintJokenZeigaku myPrintJoken = null;
	/**
	 * Value returned by showDlg. It is set true only on the OK path after kensakuShori succeeds;
	 * cancel, Esc and the window close box all leave it false.
	 */
	private boolean Result = false;
	/**
	 * Next focus target handed back to the field group from onEnteredShori. For OK and Cancel it
	 * keeps whatever the period control returned.
	 */
	private JComponent NextCompo;
	/**
	 * Source of the last focus-get event, read by getCurrentCompo when painting the current-field
	 * highlight.
	 */
	private Object CurrentField;
	
	/**
	 * Replaced with a new empty CSelInfo on every OK attempt before the period check, so after a
	 * failed check it holds no elements.
	 */
	public CSelInfo FinalSelInfo = null;
	/**
	 * Assigned only when the period check passes, so it stays null until the first successful OK.
	 */
	public CPrintJokenZeigaku FinalPrintJoken = null;
	public CDateRange DateRange;

	private CAcNendo svNendo;	//選択中の年度を保持

	/**
	 * Windows get an activated event each time they regain focus, for example after the help
	 * window closes, so this flag limits filling the controls from the constructor arguments to
	 * the first activation and keeps later edits.
	 */
	private boolean FirstFlg = true;		//初回表示フラグ
    //入力規制情報
    CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;

	JPanel contentPane;
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGSubKikanShitei = new CFieldGroupSub();
	CAcButton btnKensaku = new CAcButton();
	CAcButton btnReset = new CAcButton();
	CAcButton btnHelp = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	JLabel lblBarImg = new JLabel();
	JLabel lblWwwImg = new JLabel();
	JLabel lblAspImg = new JLabel();
	JLabel lblTitleImg = new JLabel();
	JLabel lblTitle = new JLabel();

	CAcText txtTekiyo = new CAcText(2, 70);

	//期間指定Control
	CKikanShiteiControl m_kikanShitei;
	
	//消費税額指定Panel
	CFieldGroupSub pnlFGSubZeigaku = new CFieldGroupSub();

	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	CAcKingakuText txtKariukeKn = new CAcKingakuText();
	CAcKingakuText txtKaribaraiKn = new CAcKingakuText();
	CAcKingakuText txtYunyuKaribaraiKn = new CAcKingakuText();

	//=================================================================
	//  コンストラクタ
	//=================================================================
	public CShohizeiShukeiHyoDlg(Frame frame, CSelInfo SelInfo, CPrintJokenZeigaku PrintJoken )
	{
		// The dialog is modal, so show() in showDlg blocks until dispose() runs and only then
		// returns Result.
		super(frame, true);
		
		// Enables window events so the processWindowEvent override receives WINDOW_CLOSING.
		enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);

		mySelInfo = SelInfo;
		myPrintJoken = PrintJoken;

		FirstFlg = true;

		// A failure in either step is only printed, and the dialog is still constructed.
		try {
			jbInit();
			// Called once jbInit has built and added every component.
			pnlFG.setup();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}




	//------------------------------
	//  コンポーネントの初期化
	//------------------------------
	private void jbInit() throws Exception{
	    contentPane = (JPanel)getContentPane();
		// Goes through the setSize override below, so any adjust size from CAcConstant is added to
		// the height of 442.
		this.setSize(new Dimension(684, 442));
	    pnlFG.addFgKeyListener(new KeyAdapter() {
	        public void keyPressed(KeyEvent e) {
	            this_keyPressed(e);
	        }
	    });
		this.setTitle("表示条件");
		contentPane.setBounds(new Rectangle(10, 10, 970, 480));
		contentPane.setLayout(null);
	    pnlFG.setLayout(null);
	    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
	    pnlFG.setBounds(new Rectangle(1, 0, 970, 423));
	    pnlFG.setOpaque(true);
	    pnlFGSub.setLayout(null);
	    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
	    pnlFGSub.setBounds(new Rectangle(0, 43, 970, 326));
		pnlFGSub.setOpaque(true);
		jLabel5.setText("期間");
		jLabel5.setBounds(new Rectangle(21, 0, 187, 26));
	    pnlFGSubKikanShitei.setLayout(null);
	    pnlFGSubKikanShitei.setBounds(new Rectangle(21, 22, 383, 265));
	    pnlFGSubKikanShitei.setBorder(BorderFactory.createEtchedBorder());
	    pnlFGSubKikanShitei.setOpaque(false);
		btnKensaku.setText("OK(F5)");
		btnKensaku.setForeground(Color.white);
		btnKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
		btnKensaku.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnKensaku.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnKensaku.setMargin(new Insets(1, 1, 1, 1));
		btnKensaku.setBounds(new Rectangle(83, 381, 110, 27));
		btnReset.setText("条件リセット(F7)");
		btnReset.setForeground(Color.white);
		btnReset.setMargin(new Insets(1, 1, 1, 1));
		btnReset.setBounds(new Rectangle(203, 381, 110, 27));
		btnReset.setFont(CAcConstant.FONT_BODYLITERAL);
		btnReset.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnReset.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setText("ヘルプ(F1)");
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHelp.setFont(CAcConstant.FONT_BODYLITERAL);
		btnHelp.setBounds(new Rectangle(324, 381, 111, 27));
		btnHelp.setMargin(new Insets(1, 1, 1, 1));
		btnCancel.setText("キャンセル(F12)");
		btnCancel.setForeground(Color.white);
		btnCancel.setMargin(new Insets(1, 1, 1, 1));
		btnCancel.setBounds(new Rectangle(445, 381, 110, 27));
		btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
		lblAspImg.setBounds(new Rectangle(370, 0, 168, 23));
		lblBarImg.setBounds(new Rectangle(-1, 0, 970, 42));
		// The x position is taken from the width set above, so with a width of 684 the logo label
		// starts at 484.
		lblWwwImg.setBounds(new Rectangle(this.getWidth() - 200, 1, 200, 39));
		lblTitleImg.setHorizontalAlignment(JLabel.CENTER);
		lblTitleImg.setBounds(new Rectangle(6, 0, 261, 32));
		lblTitle.setBounds(new Rectangle(0, 0, 253, 27));
		lblTitle.setHorizontalAlignment(JLabel.CENTER);
		lblTitle.setForeground(Color.white);
		lblTitle.setFont(CAcConstant.FONT_HTITLE);
		pnlFGSubZeigaku.setOpaque(false);
		pnlFGSubZeigaku.setBorder(BorderFactory.createEtchedBorder());
	    pnlFGSubZeigaku.setBounds(new Rectangle(417, 22, 251, 164));
		pnlFGSubZeigaku.setLayout(null);
		jLabel2.setBounds(new Rectangle(417, 0, 187, 26));
		jLabel2.setText("決算時の未払消費税振替え金額");
		jLabel3.setText("仮受消費税額");
		jLabel3.setBounds(new Rectangle(134, 18, 94, 26));
		txtKariukeKn.setBounds(new Rectangle(134, 45, 107, 21));
		txtKariukeKn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKariukeKn.setFont(CAcConstant.FONT_NUM);
		txtKariukeKn.setMargin(CAcConstant.MARGIN_NUM);
		txtKariukeKn.setMaxLen(15);
		jLabel1.setText("仮払消費税額");
		jLabel1.setBounds(new Rectangle(14, 18, 137, 26));
		txtKaribaraiKn.setBounds(new Rectangle(14, 45, 107, 21));
		txtKaribaraiKn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtKaribaraiKn.setFont(CAcConstant.FONT_NUM);
		txtKaribaraiKn.setMargin(CAcConstant.MARGIN_NUM);
		txtKaribaraiKn.setMaxLen(15);
		jLabel4.setText("輸入仮払消費税額");
		jLabel4.setBounds(new Rectangle(14, 82, 132, 26));
		txtYunyuKaribaraiKn.setBounds(new Rectangle(14, 108, 107, 21));
		txtYunyuKaribaraiKn.setHorizontalAlignment(SwingConstants.RIGHT);
		txtYunyuKaribaraiKn.setFont(CAcConstant.FONT_NUM);
		txtYunyuKaribaraiKn.setMargin(CAcConstant.MARGIN_NUM);
		txtYunyuKaribaraiKn.setMaxLen(15);
		//ラベルの設定
		//ヘッダー情報をセット
		setTitleLabels();
		//  貼り付け
		pnlFG.add(lblBarImg, null);
		lblBarImg.add(lblTitleImg, null);
		lblTitleImg.add(lblTitle, null);
		lblBarImg.add(lblAspImg, null);
		lblBarImg.add(lblWwwImg, null);
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(jLabel5, null);
		pnlFGSub.add(pnlFGSubKikanShitei, null);
		//期間指定
		m_kikanShitei = new CKikanShiteiControl(pnlFGSubKikanShitei,true, false, true) {
			public void changeNendo() {}
			public void changeCycle() {}
			public void changeGatsudo() {}
		};
		pnlFGSub.add(pnlFGSubZeigaku,null);
		pnlFGSub.add(jLabel2, null);
		pnlFGSubZeigaku.add(jLabel1, null);
		pnlFGSubZeigaku.add(jLabel3, null);
		pnlFGSubZeigaku.add(jLabel4, null);
		pnlFGSubZeigaku.add(txtKaribaraiKn, null);
		pnlFGSubZeigaku.add(txtKariukeKn, null);
		pnlFGSubZeigaku.add(txtYunyuKaribaraiKn, null);
		pnlFG.add(btnKensaku, null);
		pnlFG.add(btnReset, null);
		pnlFG.add(btnHelp, null);
		pnlFG.add(btnCancel, null);
	    // The first activation fills the controls; see this_windowActivated.
	    this.addWindowListener(new WindowAdapter() {
	        public void windowActivated(WindowEvent e) {
	            this_windowActivated(e);
	        }
	    });
		// Every field-group event is forwarded to the matching handler below. The dialog does
		// nothing of its own for copy, paste or cut, and each returns false.
		pnlFG.addEventListener(new CFieldGroup.IEventListener(){
			public JComponent onEntered(SyreLiaEvent e) {
				return onEnteredShori(e);
			} 
			public void	onFocusGet(SyreLiaEvent e) {
				onFocusGetShori(e);
			} 
			public void	onFocusLost(SyreLiaEvent e) {
				onFocusLostshori(e);
			} 
			public void	onChanged(SyreLiaEvent e) {
				onChangedShori(e);
			}
			public boolean	onBodyEnd(int keyCode, int modifiers) {
				return onBodyEndShori(keyCode, modifiers);
			}
			public void	onConfirm(SyreLiaEvent e) {
				onConfirmShori(e);
			} 
			public boolean onCopy(){return false;}
			public boolean onPaste(){return false;}
			public boolean onCut(){return false;}
		}); 
		setResizable(false);
		// Runs after the size is set so that centering uses the final dialog size.
		setMyLocation();
	
	}


	//------------------------------
	//  閉じる前にMenuExitプロシジャをコール
	//------------------------------
	public void jMenuFileExit_actionPerformed(ActionEvent e) {
		// Closing this way counts as a cancel.
		Result = false;
		dispose();
	}

	//------------------------------
	//  このウィンドウを閉じることができるようにWindowEventをオーバライド
	//------------------------------
	protected void processWindowEvent(WindowEvent e) {
		// The base handling runs first, and a close request then takes the cancel path so that
		// Result is false.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			jMenuFileExit_actionPerformed(null);
		}
	}

	//------------------------------
	//  ダイアログを開く(Modal)
	//  Return : 実行結果Boolean
	//------------------------------
	public boolean showDlg() {
        // Blocks here until the dialog is disposed.
        super.show();
        return Result;
	}


	//=================================================================
	//  ボタンのEnteredイベント実処理
	//=================================================================
	//------------------------------
	//  btnKensaku
	//------------------------------
	private void btnKensaku_entered() {
		// When the check fails the dialog stays open so the user can correct the period.
		if( kensakuShori() ) {
			Result = true;
			dispose();
		}
	}

	//------------------------------
	//  btnReset
	//------------------------------
	private void btnReset_entered() {
	    //詳細情報をセットする
	    reset();
	}

	//------------------------------
	//  btnCancel
	//------------------------------
	private void btnCancel_entered() {
		Result = false;
		dispose();
	}

	//------------------------------
	//  btnHelp
	//------------------------------
	private void btnHelp_entered() {
		// Focus is moved to the help button before the help window opens, and onEnteredShori also
		// returns it as the next component.
		btnHelp.requestFocus();
		CHelpTopics.showHelp(10010250);
	}

	//=================================================================
	//  各コンポーネントのEnteredイベント実処理
	//    On(Component Name)ShoriのようにComponent名を入れ、分かりやすくする
	//=================================================================
	private JComponent onEnteredShori(SyreLiaEvent e) {
		// The period control gets the first chance at every Enter. When it handled the event, the
		// component it chose is returned at once and no button logic runs.
		NextCompo = m_kikanShitei.onEnteredShori(e);
		if (m_kikanShitei.m_eventShori) {
			return NextCompo;
		}	

		if (e.Source == btnKensaku) {
			btnKensaku_entered();
		}

		//条件リセットボタン処理
		else if (e.Source == btnReset) {
			btnReset_entered();
			// After a reset, focus goes back to the first field of the period control.
			NextCompo = m_kikanShitei.getFirstCompo();
		}

		//ヘルプボタン処理
		else if (e.Source == btnHelp) {
			btnHelp_entered();
			NextCompo = btnHelp;
		}

		//キャンセルボタン処理
                else if (e.Source == btnCancel) {
			btnCancel_entered();
		}

		return NextCompo;
	}


	//=================================================================
	//  各コンポーネントのFocusGetイベント実処理
	//=================================================================
	private void onFocusGetShori( SyreLiaEvent e )
	{
		//フォーカスのあるコンポーネントを保存
		CurrentField = e.Source;
		//paintComponentsによる背景の描画
		repaint();
	}

	//=================================================================
	//  各コンポーネントのFocusLostイベント実処理
	//=================================================================
	private void onFocusLostshori(SyreLiaEvent e)
	{
	}

	//=================================================================
	//  各コンポーネントのChangedイベント実処理
	//=================================================================
	private void onChangedShori(SyreLiaEvent e) {
		// Only period-control changes are acted on; the amount fields need nothing on change.
		m_kikanShitei.onChangedShori(e);
		if (m_kikanShitei.m_eventShori) {
			if (m_kikanShitei.m_nendo != svNendo) {
				// Keeps a copy of the fiscal year the period control last reported.
				svNendo = m_kikanShitei.m_nendo;
			}			
			return;	
		}	
	}

	//=================================================================
	//  選択中の年度を返す
	//=================================================================
	public CAcNendo getSelectedNendo() {
		// Reads the period control directly, so the value is always current even if svNendo lags.
		return m_kikanShitei.m_nendo;
	}

	//=================================================================
	//  各コンポーネントのBodyEndイベント実処理
	//=================================================================
	private boolean onBodyEndShori( int direction, int modify )
	{
		// Always returns true whatever key or modifiers reach the end of the body.
		boolean ret = true;

		return ret;
	}


	//=================================================================
	//  各コンポーネントのConfirmイベント実処理
	//=================================================================
	private void onConfirmShori( SyreLiaEvent e )
	{
		// The period control handles confirmation of its own fields first.
		m_kikanShitei.onConfirmShori(e);
		if (m_kikanShitei.m_eventShori) {
			return;	
		}

		if (e.Source == txtKariukeKn){
			// Passes the text through getLong and back through setLong, so the field shows the
			// parsed amount in its numeric format; the same holds for the two branches below.
			txtKariukeKn.setLong(txtKariukeKn.getLong());
		}
		else if (e.Source == txtKaribaraiKn){
			txtKaribaraiKn.setLong(txtKaribaraiKn.getLong());
		}
		else if (e.Source == txtYunyuKaribaraiKn){
			txtYunyuKaribaraiKn.setLong(txtYunyuKaribaraiKn.getLong());
		}
	
	}

	//=================================================================
	//  フォーム全体に関わる処理
	//=================================================================
	//------------------------------
	//  リセット処理
	//------------------------------
	private void reset()
	{
	    // 画面を強制的に初期化
	    dispContents(null, null);
	}

	//-----------------------------------------
	//  コントロールを全てを活性化(Enable)する
	//-----------------------------------------
	private void setAllEnabled(){
  	}

	//-----------------------------------------
	//  コントロールに情報を入れる
	//-----------------------------------------
	private void dispContents(CSelInfo SelInfo, CPrintJokenZeigaku printJoken){
		int cnt;

		// A null SelInfo or one with no elements resets the period. A non-empty SelInfo that holds
		// no date element leaves the period control as it was.
		if (SelInfo != null && SelInfo.SelElements.size() > 0) {
			cnt = SelInfo.SelElements.size();

			//-----------------------------------------
			//	取得済み期間指定
			//-----------------------------------------
			for ( int i = 0 ; i < cnt ; i ++ ) {
				CSelElement SelElementTemp = (CSelElement)SelInfo.SelElements.get(i);

				// Only the first date element is used, because the loop breaks once it is found.
				if ( SelElementTemp.SelType == CSelElement.SEL_DATE ) {
					// The element is converted to the control's month-period form before it is
					// set.
					m_kikanShitei.setSelTsukiKikan(m_kikanShitei.changeToSelTsukiKikan((CSelDate)(Object)SelElementTemp));
					break;
				}
			}

			//-----------------------------------------
			//	取得済み消費税
			//-----------------------------------------
			for ( int i = 0 ; i < cnt ; i ++ ) {
				if (((CSelElement)SelInfo.SelElements.get(i)).SelType == CSelElement.SEL_ZEIKOMI) {
				}
			}
		}

		else {
			// 期間指定
			m_kikanShitei.setSelTsukiKikan(null);
		}

		//-----------------------------------------
		//	取得済み消費税
		//-----------------------------------------
		if (printJoken != null) {
			txtKaribaraiKn.setLong(printJoken.KaribaraiKn); //仮払消費税額
			txtKariukeKn.setLong(printJoken.KariukeKn); //仮受消費税額
			txtYunyuKaribaraiKn.setLong(printJoken.YunyuKaribaraiKn); //輸入仮払消費税額
		}
		else {
			txtKaribaraiKn.setText("");
			txtKariukeKn.setText("");
			txtYunyuKaribaraiKn.setText("");
		}

		//-----------------------------------------
		//  ボタンの活性化、非活性化
		//-----------------------------------------
		setAllEnabled();
	}

	//-----------------------------------------
	//  検索ボタン処理
	//-----------------------------------------
	private boolean kensakuShori(){
		// Created before validation, which is why a failed check still leaves an empty object in
		// FinalSelInfo.
		FinalSelInfo = new CSelInfo();

		if (m_kikanShitei.finalCheck() == false) {
			return false;
		}

		//期間指定
		CSelDate SelDate = m_kikanShitei.getSelDate();
		// Elements are added in a fixed order: the date element first, then the tax-inclusion
		// element.
		FinalSelInfo.SelElements.add(SelDate);

		// 税込区分（年度の税込設定から "1" / "0"）
		CSelZeikomi SelZeikomi = new CSelZeikomi();
		// Reads the year selected in the period control, which must be non-null here. A year with
		// AcZeikomi true gives "1" and any other year gives "0".
		SelZeikomi.add(m_kikanShitei.m_nendo.AcZeikomi ? "1" : "0");
		FinalSelInfo.SelElements.add(SelZeikomi);

		//消費税情報
		FinalPrintJoken = new CPrintJokenZeigaku();
		// Each amount is read from its field's parsed long value at the moment OK is pressed.
		FinalPrintJoken.KaribaraiKn = txtKaribaraiKn.getLong();
		FinalPrintJoken.KariukeKn = txtKariukeKn.getLong();
		FinalPrintJoken.YunyuKaribaraiKn = txtYunyuKaribaraiKn.getLong();

		return true;
	}





	void setMyLocation() {
		// Centers the dialog on the screen.
		Dimension scrnSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dlgSize = this.getSize();
		//画面サイズを超える場合は画面サイズに合わせる
		if (dlgSize.height > scrnSize.height) {
			dlgSize.height = scrnSize.height;
		}
		if (dlgSize.width > scrnSize.width) {
			dlgSize.width = scrnSize.width;
		}
		// With a 1366x768 screen and a 684x442 dialog, the location is ((1366-684)/2, (768-442)/2)
		// = (341, 163).
		this.setLocation((scrnSize.width - dlgSize.width) / 2,
				(scrnSize.height - dlgSize.height) / 2);
	}

	//ヘッダー情報をセット
	public void setTitleLabels() {
		lblBarImg.setIcon(CAcConstant.IMAGE_BAR);
		lblWwwImg.setBackground(Color.white);
		lblWwwImg.setForeground(Color.white);
		lblWwwImg.setIcon(CSelviTorFrm.getPrineMex().getAcLogoImage());
		lblTitleImg.setBackground(Color.lightGray);
		lblTitleImg.setIcon(CAcConstant.IMAGE_TITLE_KENSAKU);
		// Called from jbInit after setTitle, so the header label shows the dialog title; calling
		// it earlier would leave the label with the old title.
		lblTitle.setText(getTitle());
	}

	/**
	 * Function keys mirror the buttons: F5 is OK, F7 is reset, F1 is help, and F12 or Esc is
	 * cancel.
	 */
	void this_keyPressed(KeyEvent e) {
		//F5
            if(e.getKeyCode() == KeyEvent.VK_F5) {
                btnKensaku_entered();
            }
            //F7
            else if (e.getKeyCode() == KeyEvent.VK_F7) {
                btnReset_entered();
                // Same focus rule as the reset button in onEnteredShori.
                m_kikanShitei.getFirstCompo().requestFocus();
            }
            //F1
            else if (e.getKeyCode() == KeyEvent.VK_F1) {
                btnHelp_entered();
            }
            //F12 or Esc
            else if (e.getKeyCode() == KeyEvent.VK_F12|
                     e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                btnCancel_entered();
            }
	}
	//------------------------------
	//  フォーカスを持っているコンポーネントを返す
	//------------------------------
	private JComponent getCurrentCompo()
	{
		// Until a focus event has arrived, the first period field is treated as current.
		if (CurrentField != null) {
			return (JComponent)CurrentField;
		}
		else {
			return m_kikanShitei.getFirstCompo();
		}
	}

	public void paint( Graphics g )
	{
		super.paint(g);
		// Draws the current-field highlight over the normal painting; onFocusGetShori repaints so
		// the highlight follows focus.
		CCommon.paintCurCompo( this, g, getCurrentCompo() );
	}

	void this_windowActivated(WindowEvent e) {
		//初回のみ表示内容をセット
		if( FirstFlg ) {
			// Uses the conditions passed to the constructor.
			dispContents(mySelInfo, myPrintJoken);
			FirstFlg = false;
		}
	}
	
	//調整サイズがある場合は高さに加算する
    public void setSize(Dimension dim) {
    	// Adds any adjust size to the height only; for example, an adjust of 20 turns 684x442 into
    	// 684x462.
    	int h = CAcConstant.getAdjustSize(this);
    	if (h > 0) {
        	super.setSize(new Dimension(dim.width,dim.height + h));
    	}
    	else {
        	super.setSize(dim);
    	}
    }


}
