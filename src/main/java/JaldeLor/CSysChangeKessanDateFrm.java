/*
 * Shows a fixed-layout screen for changing the closing date of the current accounting period and
 * applies the change through a server action. When shown, the form displays the current closing
 * date as a label and prefills an editable date field with the same value. On execute, finalCheck
 * validates the entered date, then builds the command object that carries it. A confirmation
 * dialog shows the resulting current and next period ranges. After that, the action runs inside a
 * wait dialog, any CAcException is kept in CatchEx, and on success the screen asks for logoff and
 * closes itself.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CImageIcon;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CActChangeKessanCom;
import AcData.MstRec.CAcNendo;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.IEjbAction;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/*==========================================================================

	システムメンテナンス
	決算日変更処理

===========================================================================*/

/**
 * システムメンテナンス：決算日変更処理画面
 */
public class CSysChangeKessanDateFrm extends CJaldeLorFrm {

	/**
	 * Server session for the change; stays null until the first execute, is replaced on every run,
	 * and is disconnected in dispose and before each new connection.
	 */
	private IEjbAction		EjbAction		= null;
	/**
	 * Built only by finalCheck after the input passes, so getAdditonalText and the server execute
	 * both depend on finalCheck having returned true first.
	 */
	private CActChangeKessanCom	ChangeKessanCom;

	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlFGSubNendo = new CFieldGroupSub();
	CFieldGroupSub pnlFGSubDate = new CFieldGroupSub();
	JLabel lbl5 = new JLabel();
	JLabel lbl10 = new JLabel();
	JLabel lbl11 = new JLabel();
	JLabel lbl9 = new JLabel();
	/**
	 * Editable new closing date; setFirststate prefills it and checktxtKonKimatsuDate rewrites it
	 * in CDateRec's format when input is confirmed.
	 */
	CAcText txtKonKimatsuDate = new CAcText(1);
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenu menHelp = new JMenu();
	JMenuItem meiKaishi = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();
	Border border1;
	JLabel lbl12 = new JLabel();
	//
	//非フィールド変数
	//
	CAcNendo CurrentNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();

	
	/**
	 * 
	 * コンストラクタ
	 * 
	 */
	public CSysChangeKessanDateFrm() throws CAcInstanceException {
		
		//リスナイベント可能
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);   
		// jbInit must run before pnlFG.setup, because setup works on the components and field list
		// that jbInit builds.
		try {

			jbInit();
			//ﾌｨｰﾙﾄﾞｸﾞﾙｰﾌﾟ初期設定
			pnlFG.setup();

		}catch(CAcException e){
			// A CAcException is rethrown as a CAcInstanceException, so the caller gets no frame
			// when setup fails this way.
			throw new CAcInstanceException(e);
		}
		catch(Exception e) {
			// Any other exception is only printed, and the constructor still returns, possibly
			// with a partly built frame.
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * 画面初期化
	 * 
	 */
	public void jbInit() throws Exception  {

		//各ﾌﾟﾛﾊﾟﾃｨｰ設定注意****************************************************************************

		//画面基本
		contentPane = (JPanel) this.getContentPane();
		border1 = BorderFactory.createCompoundBorder(new EtchedBorder(EtchedBorder.RAISED,Color.black,Color.white), BorderFactory.createEmptyBorder(0,2,0,0)); //ボーダー変更
		//
		contentPane.setLayout(null);
		// The content pane uses a null layout, so every setBounds below is an absolute pixel
		// position inside this fixed, non-resizable window.
		this.setSize(new Dimension(800, 600));
		this.setResizable(false);	//ｻｲｽﾞ変更不可
		this.setTitle("決算日変更処理");

		//画面固有****************************************************************************
		//
		//ﾌｨｰﾙﾄﾞｸﾞﾙｰﾌﾟ
		//
		pnlFG.setOpaque(true);
		pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);	

		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSub.setBounds(new Rectangle(4, 45, 826, 430));
		pnlFGSub.setLayout(null);
		
		pnlFGSubNendo.setOpaque(false);
		pnlFGSubNendo.setBounds(new Rectangle(81, 58, 627, 352));
		pnlFGSubNendo.setLayout(null);

		//
		//その他
		//
		//確認メッセージ
		lbl5.setForeground(Color.blue);
		lbl5.setHorizontalAlignment(SwingConstants.CENTER);
		lbl5.setHorizontalTextPosition(SwingConstants.TRAILING);
		lbl5.setText("設定した今期末日付より後に伝票が発生していないことを確認してください");
		lbl5.setBounds(new Rectangle(100, 196, 408, 26));

		//ファイル選択
		menFile.setMnemonic('F');
		menFile.setText("ファイル（F）");
		menFile.setBackground(CAcConstantMst.COLOR_PNL1);
		//実行
		meiKaishi.setMnemonic('S');
		meiKaishi.setText("実行（S）");
		meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
		meiKaishi.addActionListener(new java.awt.event.ActionListener() { 
			public void actionPerformed(ActionEvent e) {
				meiKaishi_actionPerformed(e);
			}
		});
		//メニューBAR
		jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
		//閉じる
		meiClose.setMnemonic('C');
		meiClose.setText("閉じる（Ｘ）");
		meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
		meiClose.addActionListener(new java.awt.event.ActionListener() { 
			public void actionPerformed(ActionEvent e) {
				meiClose_actionPerformed(e);
			}
		});
		//version
		meiVersion.setText("バージョン情報");
		meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
		meiVersion.addActionListener(new java.awt.event.ActionListener() { 
			public void actionPerformed(ActionEvent e) {
				meiVersion_actionPerformed(e);
			}
		});
		//help
		meiHelp.setMnemonic('H');
		meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		meiHelp.setText("ヘルプ（H）");
		meiHelp.addActionListener(new java.awt.event.ActionListener() { 
			public void actionPerformed(ActionEvent e) {
				meiHelp_actionPerformed(e);
			}
		});
		menHelp.setMnemonic('H');
		menHelp.setText("ヘルプ（H）");
		menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFGSubDate.setBounds(new Rectangle(105, 72, 440, 57));
		pnlFGSubDate.setOpaque(false);
		pnlFGSubDate.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSubDate.setLayout(null);
		lbl10.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lbl10.setBounds(new Rectangle(196, 18, 35, 22));
		lbl10.setFont(CAcConstant.FONT_BODYLITERAL);
		lbl10.setText("から");
		lbl11.setText("今期末日付を");
		lbl11.setFont(CAcConstant.FONT_CHAR);
		lbl11.setBounds(new Rectangle(33, 18, 81, 22));
		lbl11.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lbl9.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lbl9.setBounds(new Rectangle(115, 18, 85, 22));
		lbl9.setFont(CAcConstant.FONT_CHAR);
		txtKonKimatsuDate.setBounds(new Rectangle(230, 20, 84, 20));
		txtKonKimatsuDate.setMaxLen(16);
		txtKonKimatsuDate.setFont(CAcConstant.FONT_CHAR);
		txtKonKimatsuDate.setMargin(CAcConstant.MARGIN_CHAR);
		lbl12.setText("へ変更します");
		lbl12.setFont(CAcConstant.FONT_CHAR);
		lbl12.setBounds(new Rectangle(319, 18, 82, 22));
		lbl12.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		//その他************************************************************************************
		//コンポを貼る
		contentPane.add(pnlFG, null);
		
		// Nesting is pnlFG > pnlFGSub > pnlFGSubNendo > pnlFGSubDate; each panel has a null
		// layout, so child bounds are relative to their parent panel.
		pnlFG.add(pnlFGSub, null);
		
		pnlFGSub.add(pnlFGSubNendo, null);
		
		pnlFGSubNendo.add(pnlFGSubDate, null);
		pnlFGSubDate.add(txtKonKimatsuDate, null);
		pnlFGSubDate.add(lbl11, null);
		
		pnlFGSubDate.add(lbl9, null);
		pnlFGSubDate.add(lbl10, null);
		pnlFGSubDate.add(lbl12, null);
		
		pnlFGSubNendo.add(lbl5, null);

		//メニュー
		menFile.add(meiKaishi);
		menFile.add(meiClose);
		jMenuBar1.add(menFile);
		jMenuBar1.add(menHelp);
		this.setJMenuBar(jMenuBar1);
		menHelp.add(meiHelp);

		//最大桁数セット
		setMaxKetasu();

		//フィールド配列のセット、イベント発時処理メソッドの設定、ソート
		setEntryFrmItems(pnlFG, 0,
								0, null, null);

		//****************************************************************************
		
		//リスナ登録
		this.addListeners();
	}


	//タイトルラベル設定
	protected void setTitleLabels() {

		lblTitle.setText("決算日変更処理");
		super.setTitleLabels();
		lblTitleImg.setIcon(new CImageIcon("images/pnblkm.png"));
	}
	

	//処理番号セット****************************************************************************************
	
	//機能ボタン使用可／不可の決定
	protected void setFunctionButton() {  
		
		// F8 and F12 are left out of this list and get their own icons; they lead to
		// btnF8_actionPerformed (execute) and btnF12_actionPerformed (close) below.
		setEnabledFunctionButton(btnF10);
		
		setEnabledFunctionButton(btnF2);
		setEnabledFunctionButton(btnF3);
		setEnabledFunctionButton(btnF4);
		setEnabledFunctionButton(btnF5);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF7);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF10);
		setEnabledFunctionButton(btnF11);
		
		btnF8.setIcon(CAcConstant.IMAGE_REG3);
		btnF12.setIcon(CAcConstant.IMAGE_END2);
		super.setFunctionButton();
	}

	
	//画面クローズ処理
	protected void processWindowEvent(WindowEvent e) {
		// Closing the window goes through dispose so the server session is disconnected; all other
		// window events go to the base handling.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			
			dispose();
		
		} else
			super.processWindowEvent(e);
	}
	
	
	//焦点を設定するコンポーネントをコンポーネントグループに登録する。******************************************************
	
	protected void setFieldToPaint() {

		super.setFieldToPaint();

		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;			
	}

	
	//画面表示 **************************************************
	public void show() {
		// setFirststate runs after super.show, so the label and field are reset from CurrentNendo
		// each time the frame is shown.
		super.show();
		setFirststate();
	}
	
	//初期値設定
	private void setFirststate() {

		//現在決算期
		lbl9.setText(CurrentNendo.getKimatsu().format());
		// The field starts equal to the current closing date, so executing without editing it
		// fails finalCheck with message 230.
		txtKonKimatsuDate.setText(CurrentNendo.getKimatsu().format());
	}


	//変更処理******************************************************************************************
	
	public void onChangedShori(SyreLiaEvent e) {

		// Changes count only while IsHyoji is true and the event carries a non-negative index;
		// only then is the screen marked modified and the buttons refreshed.
		if ((IsHyoji == true) && (e.Index >= 0) ) {	
			setModified(true);   //Modify=trueは画面表示時、処理の途中のみ有効
			btnControl();
		}
	}	


	//確定入力処理********************************************
	public void onConfirmShori(SyreLiaEvent e) {
		
		super.onConfirmShori(e);

		// The base confirm handling runs first; only confirmation of the date field triggers
		// reformatting.
		if (e.Source == txtKonKimatsuDate) {
			checktxtKonKimatsuDate();
		}
	}
	
	//	今期末日付FOCUS OUT
	private void checktxtKonKimatsuDate() {

		String str = txtKonKimatsuDate.getText();
		// Round-tripping the text through CDateRec normalizes how it is displayed; the value is
		// not validated here, only in checkKonKimatsuDate.
		CDateRec cdro = new CDateRec(str);
		txtKonKimatsuDate.setText(cdro.format());	
	}
	

	//チェック処理****************************************************************************************
 	
	//今期末日付
	private int checkKonKimatsuDate()  {
		
		int ret;
		
		String str = txtKonKimatsuDate.getText();
		// Return codes double as CMsgBox message numbers: 7 for blank or whitespace-only text, 3
		// when CDateRec.checkDate reports non-zero, 42 when the date falls outside isYukoDate's
		// range, and 0 when it is accepted.
		if (str == null || str.trim().length() <= 0)		ret = 7;
		else {
			
			CDateRec cdro = new CDateRec(str);
		
			ret = cdro.checkDate();//日付チェック
			if (ret != 0) 										ret = 3;
			else if (isYukoDate(cdro) == false) 				ret = 42;
			else 												ret = 0;
		}

		return ret;
	}

	//会計期間中のチェック
	private boolean isYukoDate(CDateRec checkYMD) {
		
		// The allowed window runs from the period start to the same day one year later, for
		// example from day 1 of a month through day 1 of that month next year; whether either end
		// is included depends on CDateRange.inRange.
		CDateRec frmDate = CurrentNendo.getKishu();//期首
		CDateRec toDate  = CurrentNendo.getKishu().add(1, 0, 0);
	
		CDateRange dateRange = new CDateRange(frmDate, toDate);
		return dateRange.inRange(checkYMD);
	}


	//最終チェック ***********************************************************************************
	private boolean finalCheck() {
		
		int		ret;
		
		//今期末日付
		ret = checkKonKimatsuDate();
		// On the first failure, focus returns to the field and the code from checkKonKimatsuDate
		// is shown as the message number, labelled with the field name.
		if(ret != 0)		{
			txtKonKimatsuDate.requestFocus();
			CMsgBox.show(this, ret, "今期末日付", "");
			return false;
		}
		
		// The date is parsed again from the current text, then compared with the stored closing
		// date; an unchanged date is rejected, and only otherwise is ChangeKessanCom created to
		// hold it.
		String str = txtKonKimatsuDate.getText();
		CDateRec cdro = new CDateRec(str);
		//現在期末日付=上記入力日付のチェック
		if (cdro.equals(CurrentNendo.getKimatsu()) == true) {
			
			txtKonKimatsuDate.requestFocus();
			CMsgBox.show(this, 230, "今期末日付", "");
			return false;
		}

		//オブジェクトをここで作る
		ChangeKessanCom = new CActChangeKessanCom();
		//
		ChangeKessanCom.KonKimatsuDate	= cdro;		//今期末日付	
		return true;
	}


	//最大桁数セット***********************************************************************
	protected void setMaxKetasu() {
	}


	//破棄処理 **********************************************************************************

	public void dispose() {
		
		//セッションを切る
		try{
			// Errors while disconnecting are ignored so that super.dispose always runs.
			if (EjbAction != null) EjbAction.disconnect();
		} catch(CAcException e) {}
		
		//破棄
		super.dispose();
	}


	//ファンクションキー処理**************************************************************************
	
	protected void this_keyPressed(KeyEvent e) {
		super.this_keyPressed(e, 0, 0);
	}


	//最終処理（確定ボタン）**************************************************************************

	private String getAdditonalText() {

		// The period start is read again from CAcNendoInfo rather than from CurrentNendo; the next
		// period starts one day after the new closing date and ends one year after that minus one
		// day, so a closing on a month's last day gives a next period from the following day to
		// that month's last day a year later.
		CDateRec toki_kishu		= CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getKishu();	//今期期首
		CDateRec toki_kimatsu	= ChangeKessanCom.KonKimatsuDate;								//今期期末
		CDateRec rai_kishu		= toki_kimatsu.add(0, 0, 1);									//来期期首
		CDateRec rai_kimatsu	= rai_kishu.add(1, 0, -1);										//来期期末

		StringBuffer sb  = new StringBuffer();
		sb.append("今期：").append(toki_kishu.format()).append(" ～ ").append(toki_kimatsu.format());
		sb.append(" 来期：").append(rai_kishu.format()).append(" ～ ").append(rai_kimatsu.format());

        return sb.toString();
	}
	

	/**
	 * The order is validate, confirm, run, report; cancelling the confirmation returns focus to
	 * the current component and sends nothing to the server.
	 */
	protected void btnF8_actionPerformed(ActionEvent e) {	//実行ボタン

		//ﾁｪｯｸ処理***************************************
	 	if (finalCheck() == false) return;
	 
		//確認メッセージ
		if (CMsgBox.show(this, 183, getAdditonalText(), CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
			
			getCurrentCompo().requestFocus();	
			return;
		}

		// CatchEx is cleared before each run so that an error from an earlier attempt is not
		// reported again.
		CatchEx = null;
		
		//マウスカーソル操作	
		setWaitCursor();
		getCurrentCompo().requestFocus();
		//処理中表示
		new CAcWait(this,CMessages.getMessage(58),null) {
			
			public void execute() {
				
				try {
					//前回のセッションを切る
					try {
						// A session left over from an earlier run is closed before a new one is
						// created, and disconnect errors are ignored here too.
						if (EjbAction != null) EjbAction.disconnect();
					} catch(CAcException ex) {}
					//オブジェクトを作る（DB番号とPGIDからアクセスメソッド決定）		
					EjbAction = (IEjbAction) CEjbAcCreater.create(51, CLoginInfo.getLoginInfo().DBNo, COperationInfo.getPgID(CSysChangeKessanDateFrm.this.getFrame())) ;

					//セッション開始
					EjbAction.connect(CLoginInfo.getLoginInfo());		
					//オープン
					EjbAction.open(ChangeKessanCom.ActionType);
					//最終処理
					EjbAction.execute(ChangeKessanCom.ActionType, ChangeKessanCom);

				} catch(CAcException e) {
					// Only CAcException is captured; it is stored on the outer frame for the check
					// after go(), and any other exception is not caught in this block.
					CSysChangeKessanDateFrm.this.CatchEx = e;//例外をキャッチ					
				}
			}
		}.go();// END new CAcWait(this,CMessages.getMessage(58),null){
		
		
		// CatchEx is read right after go(), so the result shown depends on execute having finished
		// by then; on success the frame requests logoff and disposes itself.
		if (CatchEx != null) {
			
			//戻りエラー表示
			setNormalCursor();
			CMsgBox.show(this, CatchEx);
			return;	
	 	} 
	 	else {
			//正常カーソル
			setNormalCursor();
			//完了メッセージ
			CMsgBox.show(this, 302, this.getTitle());
			
			//ログオフ要求
			needLogOff();
			//画面破棄
			dispose();
		}
	}
	

	/**
	 * Closing does not check for unsaved modification; it goes straight to dispose, which also
	 * disconnects the session.
	 */
	protected void btnF12_actionPerformed(ActionEvent e) {	//閉じるボタン（終了）

			dispose();		
	}


	//メニュー・ボタン共用
	private void meiKaishi_actionPerformed(ActionEvent e) {		//実行
		// Menu items reuse the function-key handlers and pass a null event, so those handlers must
		// not read their ActionEvent.
		btnF8_actionPerformed(null);
	}

	private void meiClose_actionPerformed(ActionEvent e) {		//閉じる
		btnF12_actionPerformed(null);
	}

	private void meiHelp_actionPerformed(ActionEvent e) {		//ヘルプ
		// Help from the menu is routed through the F1 button handler of the base frame.
		btnF1_actionPerformed(null);
    }

	private void meiVersion_actionPerformed(ActionEvent e) {	//バージョン
	}


	//ヘルプ対応
	protected long getMyHelpTopic(){
		return 10010404L;
	}

}
