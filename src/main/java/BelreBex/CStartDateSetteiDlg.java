/*
 * Runs a modal dialog that lets the user switch on and date the link start for each conversion
 * target system in a scale conversion definition. showDlg builds DispArray with one CStartDateDef
 * per fixed system code that the definition covers, then shows up to MaxMeisai rows of it from
 * TopIndex. Scrolling, arrow keys at the body edge and Enter on the last row all shift TopIndex
 * through dispContents. Checkbox and date edits are written back into those records as they
 * happen. OK re-validates every date before it hands back the array, while Cancel, Esc or closing
 * the window hands back null.
 */
package BelreBex;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import GalbeVex.CConvConst;
import GalbeVex.CConvDef;
import GalbeVex.CStartDateDef;

import AcData.CAcNendoInfo;
import AcData.MstRec.CAcNendo;

import CmData.CDateRec;
import CmData.CHelpTopics;
import CmData.CMessages;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

/**
 * スケール変換マスタ 他システム開始日付登録ダイアログ
 */
public class CStartDateSetteiDlg extends JDialog{
	/**
	 * Number of detail rows shown at once; the scroll range and every row loop are sized by it.
	 */
	int MaxMeisai = 6;
	/**
	 * Row within the visible window that holds focus, or negative when the focused field is not a
	 * row field; it is kept in range while scrolling.
	 */
	int CurrentIndex;
	//現在フォーカスのあるコンポーネント
	private Object CurrentField;
	/**
	 * Index in DispArray of the record shown on the top visible row, so visible row i shows record
	 * i + TopIndex.
	 */
	int TopIndex;
	/**
	 * Component that onEntered returns to the field group as the next focus target; an error keeps
	 * it on the field that failed.
	 */
	JComponent NextCompo;
	CConvDef ConvDefMst;
	/**
	 * Result read by showDlg: the edited records after OK, null after cancel.
	 */
	CStartDateDef[] StartDateDefs;
	/**
	 * Backing list of CStartDateDef records in getSysTypes order, edited in place by the row
	 * handlers.
	 */
	Vector DispArray = new Vector();
	int kino = CAcNendoInfo.getAcNendoInfo().getFirstKino();
	/**
	 * Fiscal year of the first period; its getKishu date is the earliest start date that
	 * validation accepts.
	 */
	CAcNendo UnyoStartNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(kino);
	
	JPanel contentPane;
	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	
	CAcCheckBox		chkYuko = new CAcCheckBox();
	CAcText			txtSystemMei = new CAcText();
	CAcText			txtDate = new CAcText();
	
	CAcCheckBox[]	chkyuko 	= new CAcCheckBox[MaxMeisai];
	CAcText[]		txtsystemmei	= new CAcText[MaxMeisai];
	CAcText[]		txtdate			= new CAcText[MaxMeisai];

	JScrollBar	jScrollBar1 = new JScrollBar();
	
	CAcButton btnOK = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	CAcButton btnHelp = new CAcButton();
	JLabel	  lblDate = new JLabel();
	JLabel	  lblYuko = new JLabel();
	JLabel	  lblSystemMei = new JLabel();
	JLabel	  lblErrMsg = new JLabel();

	//Construct the dialog
	/**
	 * コンストラクタ 
	 * @param parent 親フレーム
	 * @param convDef スケール変換定義マスタ
	 */
	public CStartDateSetteiDlg(JFrame parent, CConvDef convDef) {
		// The dialog is modal, so show() in showDlg blocks until one of the button handlers calls
		// dispose.
		super(parent, true);
		ConvDefMst = convDef;
		// Without this mask, processWindowEvent would not receive the close event that maps window
		// closing to cancel.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try{
			jbInit();
			// Runs after jbInit, once every component and listener is registered with the field
			// group.
			pnlFG.setup();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	//Component initialization
	private void jbInit() throws Exception  {
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		// Goes through the setSize override below, so the platform height adjustment is added to
		// 277.
		this.setSize(new Dimension(548, 277));
		
		// Function keys are caught at field-group level, so F1, F7, F8 and Esc work whichever
		// field has focus.
		pnlFG.addFgKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					this_keyPressed(e);
				}
		});

		this.setTitle("連携開始日付設定");
		this.setResizable(false);
		
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		
		pnlFG.setBounds(new Rectangle(2, 0, 544, 264));
		pnlFG.setLayout(null);
		pnlFG.setOpaque(false);
		pnlFGSub.setBounds(new Rectangle(-1, 2, 544, 203));
		pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSub.setLayout(null);
		pnlFGSub.setOpaque(false);
		
		lblYuko.setText("有効");
		lblYuko.setBounds(new Rectangle(72, 37, 70, 20));
		lblYuko.setHorizontalAlignment(SwingConstants.CENTER);
		lblYuko.setBorder(BorderFactory.createLineBorder(Color.black));
		lblYuko.setOpaque(true);
		lblYuko.setForeground(Color.white);
		lblYuko.setBackground(CAcConstantMst.COLOR_LITERAL);
		chkYuko.setBounds(new Rectangle(72, 57, 70, 19));
		chkYuko.setHorizontalAlignment(SwingConstants.CENTER);
		chkYuko.setOpaque(true);
		chkYuko.setBorder(BorderFactory.createEtchedBorder());
		chkYuko.setBackground(Color.white);
		chkYuko.setBorderPaintedFlat(true);
		chkYuko.setBorderPainted(true);
		lblSystemMei.setText("システム");
		lblSystemMei.setHorizontalAlignment(SwingConstants.CENTER);
		lblSystemMei.setBorder(BorderFactory.createLineBorder(Color.black));
		lblSystemMei.setOpaque(true);
		lblSystemMei.setBounds(new Rectangle(143, 37, 168, 20));
		lblSystemMei.setForeground(Color.white);
		lblSystemMei.setBackground(CAcConstantMst.COLOR_LITERAL);
		txtSystemMei.setBounds(new Rectangle(143, 57, 168, 20));
		txtSystemMei.setFont(CAcConstant.FONT_CHAR);
		txtSystemMei.setMargin(CAcConstant.MARGIN_CHAR);
		lblDate.setText("連携開始日付");
		lblDate.setBounds(new Rectangle(312, 37, 137, 20));
		lblDate.setHorizontalAlignment(SwingConstants.CENTER);
		lblDate.setBorder(BorderFactory.createLineBorder(Color.black));
		lblDate.setOpaque(true);
		lblDate.setForeground(Color.white);
		lblDate.setBackground(CAcConstantMst.COLOR_LITERAL);
		txtDate.setBounds(new Rectangle(312, 57, 137, 20));
		txtDate.setFont(CAcConstant.FONT_CHAR);
		txtDate.setMargin(CAcConstant.MARGIN_CHAR);
		
		lblErrMsg.setBounds(new Rectangle(134, 8, 311, 23));
		lblErrMsg.setFont(CAcConstant.FONT_CHAR);
		lblErrMsg.setBorder(BorderFactory.createLoweredBevelBorder());
		lblErrMsg.setHorizontalAlignment(SwingConstants.CENTER);
		lblErrMsg.setBackground(CAcConstant.COLOR_ERRMSGLBL);
		lblErrMsg.setOpaque(true);
		lblErrMsg.setVisible(false);
		
		// Spans the visible rows; its value is kept equal to TopIndex by dispContents.
		jScrollBar1.setBounds(new Rectangle(449, 57, 20, 120));
		
		btnOK.setText("OK（F8）");
		btnOK.setMargin(new Insets(2, 2, 2, 2));
		btnOK.setBounds(new Rectangle(161, 215, 79, 27));
		btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnCancel.setText("ｷｬﾝｾﾙ（F7）");
		btnCancel.setBounds(new Rectangle(263, 215, 79, 27));
		btnCancel.setMargin(new Insets(2, 2, 2, 2));
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

		btnHelp.setText("ﾍﾙﾌﾟ（F1）");
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHelp.setMargin(new Insets(2, 2, 2, 2));
		btnHelp.setBounds(new Rectangle(314, 215, 79, 27));
		
		jScrollBar1.addAdjustmentListener(
		//スクロールバー
			new AdjustmentListener() {
				public void adjustmentValueChanged(AdjustmentEvent e) {
					onScrollBarChanged(e);
				}
			}
		);
		
		// The system name column is display only, and it is also excluded from mode switching
		// further down.
		txtSystemMei.setAcEditable(false);

		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		pnlFG.setBodyInterval(20);
		
		//部品の登録
		chkyuko[0]= chkYuko;
		// Row 0 of each column array is the template component placed in the layout; the field
		// group reports these arrays as event sources together with a row index.
		txtsystemmei[0]= txtSystemMei;
		txtdate[0]= txtDate;
		
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFG.setErrMsg(lblErrMsg);
		pnlFGSub.add(chkyuko, null);
		pnlFGSub.add(txtsystemmei, null);
		pnlFGSub.add(txtdate, null);
		pnlFG.add(btnOK, null);
		pnlFG.add(btnCancel, null);
		pnlFGSub.add(lblYuko, null);
		pnlFGSub.add(lblSystemMei, null);
		pnlFGSub.add(lblDate, null);
		pnlFGSub.add(jScrollBar1, null);
		pnlFGSub.add(lblErrMsg, null);
		
		// Set after every component is added, so colours and mode apply to the full set.
		pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2 , 0);
		pnlFG.setModeSensitive(true);
		pnlFG.setModeSensitive(txtsystemmei,false);
		
		pnlFG.changeMode(true, null);
		
		pnlFG.addEventListener(new CFieldGroup.IEventListener(){
			//OKClick
			public JComponent onEntered(SyreLiaEvent ev){
				// Only the help branch sets NextCompo here; for OK and Cancel the value left by
				// the last confirm or error is returned.
				if(ev.Source==btnOK)
					btnOK_entered(ev);
				else
				if(ev.Source==btnCancel)
					btnCancel_entered(ev);
				else
				if(ev.Source==btnHelp)
				{
					btnHelp_entered(ev);
					//F1・ﾍﾙﾌﾟの場合は、ﾌｫｰｶｽはﾍﾙﾌﾟに
					NextCompo=btnHelp;
				}
				
				return(NextCompo);
			}
			
			//FOCUS GET
			public void onFocusGet(SyreLiaEvent ev){
				
			 	// Stored for getCurrentCompo, and repaint lets paint move the current-field
			 	// marker.
			 	CurrentIndex = ev.Index;
				CurrentField = ev.Source; 				
				repaint();
			}
			//FOCUS LOST
			public void onFocusLost(SyreLiaEvent ev){
				//ｴﾗｰﾒｯｾｰｼﾞを消す場合
				pnlFG.eraseErrMsg();
			}
			//CHANGE
			public void onChanged(SyreLiaEvent ev){
				onChangedShori(ev);
			}
			//BODY フィールド以外で発生した動作の通知
			public boolean onBodyEnd(int keyCode,int modifiers){
				return(onBodyEndShori(keyCode,modifiers));
			}
			//入力が確定された場合
			public void onConfirm(SyreLiaEvent ev){
				onConfirmShori(ev);
			}
			//コピーされる場合
			public boolean onCopy(){
				return(false);
			}
			//貼り付けされる場合
			public boolean onPaste(){
				return(false);
			}
			//切り取りされる場合
			public boolean onCut(){
				return false;
			}
		});
	}

	/**
	 * スケール連携開始日定義の定義をもとにダイアログを表示
	 * @return スケール連携開始日定義、キャンセルの場合はnull
	 */
	public CStartDateDef[] showDlg(){
		// Centring uses the final size, so setSize must already have run in jbInit.
		setMyLocation();
		setFirstState();
		show();
		// Reached only after dispose ends the modal show; the value is whatever OK or Cancel last
		// stored.
		return StartDateDefs;
	}
	
	//BODYの端でカーソルキーが押された場合
	private boolean onBodyEndShori(int direction, int modify) {

		//フィールドの個数を取得
		int min = 0;
		// The number of records, not the number of rows, is the scroll limit.
		int max = DispArray.size();
		//シフト処理
		int shift 	= modify & KeyEvent.SHIFT_MASK;		
		
		// Returning false means the key only scrolled the rows; returning true lets the field
		// group move the cursor itself.
		switch (direction) {
		//上カーソル
		case KeyEvent.VK_UP:
			if (TopIndex > min) {
				this.dispContents(TopIndex - 1);
				//表示のみ登録しない
				return false;
			}
			break;

		//下カーソル
		case KeyEvent.VK_DOWN:
			// Scrolls down only while records remain below the window; with 8 records and TopIndex
			// 2, 2 + 6 is not below 8, so the key is left to the field group.
			if ((TopIndex + MaxMeisai) < max) {
				this.dispContents(TopIndex + 1);
				//表示のみ登録しない
				return false;
			}
			break;
		default:
			break;
		}
		//カーソル移動後のフォーカスセット処理(カーソル位置の統制とか)
		return true;
	}
	/**
	 * Comparing the source to the array means the event came from one of the row checkboxes, and
	 * ev.Index is the visible row.
	 */
	protected void onChangedShori(SyreLiaEvent ev) {
		if (ev.Source == chkyuko) {
			boolean enable = chkyuko[ev.Index].isSelected();
			txtdate[ev.Index].setAcEditable(enable);
			// The record for the row is found by offsetting the visible row with TopIndex.
			CStartDateDef csdd = (CStartDateDef)DispArray.get(ev.Index + TopIndex);
			if(csdd == null){
				return;
			}
			//編集内容をDefに反映
			csdd.isYuko = enable;
			//日付もリセット
			if(!enable){
				// Only the text is cleared; StartDate stays in the record, so checking the box
				// again restores the earlier date.
				txtdate[ev.Index].setText("");
			}else if(csdd.StartDate != null){
				txtdate[ev.Index].setText(csdd.StartDate.format());
			}

		}
	}
	//確定の場合
	protected void onConfirmShori(SyreLiaEvent ev) {
		// Cleared first so that, without an error or a last-row move, onEntered returns null and
		// the field group picks the next focus.
		NextCompo = null;
		// Fields that are not rows report a negative index and blank rows lie past the record
		// count; neither has a record to update.
		if (ev.Index < 0 ) {
			return;
		}
		int index = TopIndex + ev.Index;
		if (DispArray.size() <= index) {
			return;
		}
		Object array = DispArray.get(index);
		
		//日付の場合
		if(ev.Source == txtdate){
			checktxtDate(ev,index);
		}
		
		//最後の行の場合
		if (ev.Index >= 0&& ev.Source == txtdate && ev.Command.equals("ENTER") && ev.Index == MaxMeisai - 1) {
			//最後の行の場合
			if(CurrentIndex + TopIndex == DispArray.size() -1){
				//そのまま
				NextCompo = txtdate[MaxMeisai -1];
				
			}
			else{
				dispContents(TopIndex+1);
				NextCompo = txtdate[MaxMeisai -1];
			}
		}
	}
	
	/**
	 * 連携開始日付のチェックと、定義への保持。
	 * @param ev
	 * @param index
	 */
	private void checktxtDate(SyreLiaEvent ev, int index){
		//定義を取得
		CStartDateDef csd = (CStartDateDef)DispArray.get(index);
		
		// An empty or blank entry unsets the date rather than failing validation.
		if (txtdate[ev.Index] == null || CSjis.AcTrim(txtdate[ev.Index].getText()).equals("")){
			csd.StartDate = null;
			txtdate[ev.Index].setText("");
		}
		else{
			// The parsed date is stored and shown reformatted even when it then fails a check, so
			// finalcheck must check it again at OK.
			csd.StartDate = new CDateRec(txtdate[ev.Index].getText());
			
			txtdate[ev.Index].setText(csd.StartDate.format());
			 //日付存在NGチェック
			 if(csd.StartDate.checkDate()!=0){
				 // A date that checkDate rejects is reported first; only a valid date is compared
				 // with the first period's opening date.
				 setErrMsgLabel(txtdate[ev.Index],CMessages.getMessage(3));
			 }else if(csd.StartDate.compareTo(UnyoStartNendo.getKishu())<0){
				//運用開始年度の期首日より前の日付の場合はエラー
				 setErrMsgLabel(txtdate[ev.Index],CMessages.getMessage(214));
			 }
		}
	}

	/**
	 * エラーメッセージフィールドにメッセージを設定する
	 * 
	 * @param comp エラー時次ﾌｫｰｶｽを保持するコンポーネント
	 * @param msg エラーメッセージ
	 */
	protected void setErrMsgLabel(JComponent comp, String msg) {
		// Keeping focus on comp makes the user correct the field before moving on.
		NextCompo = comp;
		pnlFG.showErrMsg(msg);
	}	
	
	//Finalチェック
	private boolean finalcheck() {

		//日付
		int max = DispArray.size();
		// Checks every record, including those not currently shown, and stops at the first bad
		// one.
		for (int i = 0; i < max; i++) {
			CStartDateDef csd = (CStartDateDef) DispArray.get(i);
			//未設定の場合はチェックしない
			if (csd.StartDate == null) {
				continue;
			}
			 //日付存在NGチェック
			 if(csd.StartDate.checkDate()!=0){
				 CMsgBox.show(this, 3, "", "");
				//再描画
				dispContents(0);
				
				//フォーカスセット
				this.txtdate[TopIndex + i].requestFocus();
				// A false result keeps btnOK_entered from storing results or closing, so the
				// dialog stays open on the bad field.
				return false;
			 }else if(csd.StartDate.compareTo(UnyoStartNendo.getKishu())<0){
				//運用開始年度の期首日より前の日付の場合はエラー
				CMsgBox.show(this, 214, "", "");
				//再描画
				dispContents(0);
				
				//フォーカスセット
				this.txtdate[TopIndex + i].requestFocus();
				return false;
			 }
		}
		return true;
	}

	//ＳｃｒｏｌｌＢａｒ変更の場合
	private void onScrollBarChanged(AdjustmentEvent e) {
		// dispContents sets TopIndex before it updates the scroll bar, so the event that update
		// fires matches TopIndex and is ignored here.
		if (e.getValue() != TopIndex) {
			//かつ、もし、入力項目にフォーカスがある場合は、
			//カーソル位置もスライドさせる
			if (CurrentIndex >= 0) {
				// Keeps focus on the same record where possible: scrolling from TopIndex 0 to 1
				// moves CurrentIndex 3 to 2, clamped to 0 through MaxMeisai - 1.
				CurrentIndex -= e.getValue() - TopIndex;
				if (CurrentIndex < 0) {
					CurrentIndex = 0;
				}
				if (CurrentIndex >= (MaxMeisai -1)){
					CurrentIndex = MaxMeisai-1;
				}
			}
			this.getCurrentCompo().requestFocus();
			this.dispContents(e.getValue());
		}
	}
	//初期状態の設定
	private void setFirstState() {
		//表示用配列を作成
		this.createDispArray();
		// Records must exist before the first draw, which starts at the top.
		this.dispContents(0);
	}

	/**
	 * 配列を作成する
	 */
	private void createDispArray() {
		//システム種別の退避用
		int[]	intSystem;
		//システムエレメントを取得
		intSystem = getSysTypes();
		
		//対象システムのみ追加する
		for(int i=0;i<intSystem.length;i++){
			// Only systems the definition marks as targets get a row, so DispArray may hold fewer
			// than three records.
			if (ConvDefMst.isSystemInTaisho(intSystem[i])) {
				DispArray.add(createRec(intSystem[i]));
			}
		}
	}
	/**
	 * スケール連携開始日定義を作成する。
	 * @param intSystem　ｼｽﾃﾑ種別
	 * @return　スケール連携開始日定義
	 */
	private CStartDateDef createRec(int intSystem){
		CStartDateDef csdd = new CStartDateDef(intSystem);
		
		//定義マスタから開始日付を取得する
		csdd.StartDate = ConvDefMst.getStartDate(intSystem);
		//設定されている場合は、有効とする
		csdd.isYuko = csdd.StartDate != null;
		return csdd;

	}
	/**
	 * システム種別を取得する。
	 * @return システム種別配列
	 */
	private int[] getSysTypes(){
		//システムエレメントを取得
		int[] intSystem = new int[3];
		//戻り値格納
		intSystem[0]= 3072;
		intSystem[1]= 512;
		intSystem[2]= 256;
		
		// The order of these codes is the order of the rows on screen.
		return intSystem;
	}
	//内容の表示
	private void dispContents(int index) {
				
		//一回、フォーカスをなくす（表示を抹殺しないように）
		JComponent compo = pnlFG.fakeFocusLost();
		// Focus is withdrawn before the rows change and given back afterwards, so the field group
		// does not confirm or overwrite a field while its content is replaced.
		TopIndex = index;
		int arraySize = DispArray.size();
		int dispKind = 0;
		//明細行を表示する
		for(int i = 0;i < MaxMeisai; i++){
			//ＤＳＰ用のインデックスを最小値からカウントアップしてセット
			int dispIndex = i + TopIndex;
			//配列サイズを超えない
			if(dispIndex < arraySize){
				// Rows past the record count, or rows whose record is null, are drawn blank and
				// disabled.
				Object obj = DispArray.get(dispIndex);
				//要素がある場合のみ表示
				if(obj != null){
					dispLine(i);
					continue;
				}
			}
			//ブランク表示(上記以外)
			dispBlankLine(i);
		}
		//スクロールバーの設定
		jScrollBar1.setValues(TopIndex, MaxMeisai, 0, DispArray.size());

		//フォーカスをまた付与する
		pnlFG.fakeFocusGain(compo);
	}
	/**
	 * Fills a visible row from record line + TopIndex; the date field is editable only while the
	 * record is enabled.
	 */
	private void dispLine(int line) {
				chkyuko[line].setAcEditable(true);
				chkyuko[line].setEnabled(true);
				int index = line + TopIndex;
				//明細行を取得
				CStartDateDef csdd = (CStartDateDef)DispArray.get(index);
				//有効
				chkyuko[line].setSelected(csdd.isYuko);
				//システム名称
				txtsystemmei[line].setText(CConvConst.getSysTypeName(csdd.SysType));
				//日付
				if(csdd.isYuko && csdd.StartDate != null){
					// The date field is editable only when the record is checked as valid.
					txtdate[line].setText(csdd.StartDate.format());
					txtdate[line].setAcEditable(true);
				}
				else{
					txtdate[line].setText("");
					// An enabled record with no date still gets an editable, empty date field.
					txtdate[line].setAcEditable(csdd.isYuko);
				}
	}
	/**
	 * Disables both editable fields so blank rows below the last record take no input.
	 */
	private void dispBlankLine(int line) {
		chkyuko[line].setAcEditable(false);
		txtdate[line].setAcEditable(false);
		chkyuko[line].setSelected(false);
		chkyuko[line].setEnabled(false);
		txtsystemmei[line].setText("");
		txtdate[line].setText("");
	}
	private CStartDateDef[] getStartDateDefs(){
		int size = DispArray.size();
		CStartDateDef[] csdd = new CStartDateDef[DispArray.size()];
		// Array order follows DispArray, that is, the getSysTypes order among target systems.
		return (CStartDateDef[])DispArray.toArray(csdd);
	}
	//ＴＮＡリスナークラス(OK)
	private void btnOK_entered(SyreLiaEvent event) {
		// Handles both the button and F8; stays open if any date fails.
		if(!finalcheck()){
			return;
		}
		
		StartDateDefs = getStartDateDefs();
		//これでDispose
		dispose();
	}
	//ＴＮＡリスナークラス(ｷｬﾝｾﾙ)
	private void btnCancel_entered(SyreLiaEvent event) {
		// A null result tells the caller of showDlg that nothing was changed.
		StartDateDefs = null;
		//終了する
		dispose();
	}
	//ＴＮＡリスナークラス(ﾍﾙﾌﾟ)
	/**
	 * @param event
	 */
	private void btnHelp_entered(SyreLiaEvent event) {
		//フォーカスを付与
		btnHelp.requestFocus();
		//ヘルプ起動
		CHelpTopics.showHelp(10070203);
	}	
	//現在フォーカスのあるコンポーネントを取得する。
	protected JComponent getCurrentCompo(){
		//使用可能項目が選択されている場合は、指定のものを渡す
		if (CurrentField != null) {
			// A negative index means CurrentField is a single component; otherwise it is a row
			// array and CurrentIndex picks the row.
			if (CurrentIndex < 0) {
				return (JComponent) CurrentField;
			}
			else {
				return ((JComponent[]) CurrentField)[CurrentIndex];
			}
		}
		//Blankの場合は、コード。
		return txtdate[0];
	}


	/**
	 * @see java.awt.Component.paint(Graphics)
	 */
	public void paint(Graphics g)  {
		// The marker is drawn after normal painting so it lies on top of the current field.
		super.paint(g);
		//カレントコンポーネントにマーキング
		CCommon.paintCurCompo(this, g, this.getCurrentCompo());
		
	}


	/**
	 * Centres the dialog on screen; a 548x277 dialog on a 1920x1080 screen lands at (686, 401).
	 */
	private void setMyLocation(){
		//スクリーンの表示場所を取得し、中央にフレームを移動する
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		//フレームの大きさを取得する
		Dimension frameSize = this.getSize();
		//フレームの大きさが画面より大きい場合は出来る限りあわせる。
		if(frameSize.height > screenSize.height){
			// Clamping to the screen keeps both origin coordinates at zero or above.
			frameSize.height = screenSize.height;
		}
		if(frameSize.width > screenSize.width){
			frameSize.width = screenSize.width;
		}
		//画面の場所をセット
		this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);	
	}
	//Overridden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e); 
		// Closing the window is treated as Cancel, so showDlg returns null.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			btnCancel_entered(null);
		}
	}


	private void this_keyPressed(KeyEvent e)
	{
		// Passing null is enough because none of the three handlers reads its event.
		if(e.getKeyCode()==KeyEvent.VK_F7 || e.getKeyCode()==KeyEvent.VK_ESCAPE)
			btnCancel_entered(null);
		else
		if(e.getKeyCode()==KeyEvent.VK_F8)
			btnOK_entered(null);
		else
		if(e.getKeyCode()==KeyEvent.VK_F1)
			btnHelp_entered(null);
	}
	
	public void setSize(Dimension d)
	{
		// A positive adjustment is added only to the height; the width always stays as requested.
		int h = CAcConstant.getAdjustSize(this);
		if(h > 0)
		{
			super.setSize(new Dimension(d.width,d.height+h));
		}
		else
		{
			super.setSize(d);
		}
		
	}

}
