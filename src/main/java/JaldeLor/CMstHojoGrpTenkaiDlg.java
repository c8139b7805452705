/*
 * Runs a modal dialog that edits a list of CHojoGrpTenkaiMst records, each with a code, a name and
 * a reference picked from lstKamoku, in a grid of ten visible rows over a scrollable working list.
 * showDlg clones the caller's records into DispVector, shows the dialog and, once it is disposed,
 * returns whether OK succeeded. getResultArray then gives the accepted records, or the caller's
 * own array after a cancel. Each confirmed field is written into DispVector by addElementOfVector,
 * and dispContents redraws the ten rows starting at TopIndex. CurrentIndex, CurrentField and
 * TopIndex are shared by the focus, scroll, add and delete handlers to map the focused visible row
 * onto a list index.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.MstRec.CHojoGrpTenkaiMst;

import CmData.CAcRec;
import CmData.CHelpTopics;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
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

public class CMstHojoGrpTenkaiDlg extends JDialog {

	/**
	 * Number of visible rows; it sizes the row arrays, the scroll step and every row-to-index
	 * conversion.
	 */
	int MaxMeisai = 10 ;
	/**
	 * Visible row (0 to MaxMeisai-1) of the last focused grid field; the add, delete and scroll
	 * handlers use it, and a negative value means the focused field is not a grid row.
	 */
	int CurrentIndex ;
	/**
	 * Index in DispVector of the record shown on visible row 0.
	 */
	int TopIndex ;
	/**
	 * The field or field array that last took focus; it is compared by identity against txtcode,
	 * txtname and txtkamoku.
	 */
	Object CurrentField ;
	/**
	 * Component handed back to the field group from onEntered; the handlers set it to choose where
	 * focus goes next.
	 */
	public JComponent NextCompo ;

	/**
	 * Working list of record copies that the grid edits; rows past its end show blank.
	 */
	Vector DispVector ;
	
	private CRefArray lstKamoku ;

	private CHojoGrpTenkaiMst[] DefaultArray;
	private CHojoGrpTenkaiMst[] ResultArray;
	private boolean MyResult = false;
	private boolean EditFlg = false;
	
	JPanel contentPane;
	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	JScrollBar jScrollBar1 = new JScrollBar();
	CAcButton btnOK = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	CAcButton btnHelp = new CAcButton();
	CAcButton btnAdd = new CAcButton();
	CAcButton btnDel = new CAcButton();
	JLabel lblCaptionName = new JLabel();
	JLabel lblCaptionCode = new JLabel();
	JLabel lblCaptionKamoku = new JLabel();
	CAcFilteringText txtCode = new CAcFilteringText(1);
	CAcText txtName = new CAcText(2);
	CAcRefText txtKamoku = new CAcRefText();
	CAcFilteringText txtcode[]=new CAcFilteringText[MaxMeisai];
	CAcText txtname[]=new CAcText[MaxMeisai];
	CAcRefText txtkamoku[]=new CAcRefText[MaxMeisai];
	
	CPopupRefSortList PopupListKamoku ;
	
	/**
	 * F1, F8 and F7 mirror the help, OK and cancel buttons; Escape runs the same path as cancel.
	 */
	private void this_keyPressed(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_ESCAPE) escaped() ;
		if(e.getKeyCode() == KeyEvent.VK_F1) btnHelp_entered() ;
		else if(e.getKeyCode() == KeyEvent.VK_F8) btnOK_entered() ;
		else if(e.getKeyCode() == KeyEvent.VK_F7) btnCancel_entered() ;
	}
	
	public CMstHojoGrpTenkaiDlg(JFrame frame) {
		super(frame, true) ;
		// Needed so that processWindowEvent below receives the window-closing event.
		this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
		jbInit();
		pnlFG.setup() ;
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	//Component initialization
	private void jbInit() throws Exception  {
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantMst.COLOR_PNL_USU);
		this.setSize(new Dimension(605, 313));
		this.setResizable(false);
		this.setTitle("補助グループ編集");
		this.addWindowListener(new WindowAdapter() {
		});
		pnlFG.addFgKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});

		pnlFG.setOpaque(true);
		pnlFG.setBounds(new Rectangle(7, 12, 605, 313));
		pnlFG.setLayout(null);
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGSub.setBounds(new Rectangle(1, 24, 496, 200));
		pnlFGSub.setLayout(null);
		pnlFGSub.add(jScrollBar1, null);
		
		txtCode.setFont(CAcConstant.FONT_CHAR);
		txtCode.setMaxLen(8);
		txtCode.setBounds(new Rectangle(1, 24, 60, 20));
		txtCode.setMargin(CAcConstant.MARGIN_CHAR);
		txtCode.setAcEditable(true);
		
		txtName.setFont(CAcConstant.FONT_CHAR);
		txtName.setMaxLen(30);
		txtName.setBounds(new Rectangle(62, 24, 200, 20));
		txtName.setMargin(CAcConstant.MARGIN_CHAR);
		txtName.setAcEditable(true);
		
		txtKamoku.setBounds(new Rectangle(263, 24, 215, 20));
		txtKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		txtKamoku.setFont(CAcConstant.FONT_CHAR);
		txtKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		
		lblCaptionCode.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblCaptionCode.setForeground(Color.white);
		lblCaptionCode.setOpaque(true);
		lblCaptionCode.setHorizontalAlignment(SwingConstants.CENTER);
		lblCaptionCode.setText("コード");
		lblCaptionCode.setBounds(new Rectangle(1, 1, 60, 20));
		lblCaptionCode.setBorder(BorderFactory.createEtchedBorder());
		
		lblCaptionName.setBounds(new Rectangle(62, 1, 200, 20));
		lblCaptionName.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblCaptionName.setForeground(Color.white);
		lblCaptionName.setBorder(BorderFactory.createEtchedBorder());
		lblCaptionName.setOpaque(true);
		lblCaptionName.setHorizontalAlignment(SwingConstants.CENTER);
		lblCaptionName.setText("名称");
		
		lblCaptionKamoku.setBounds(new Rectangle(263, 1, 215, 20));
		lblCaptionKamoku.setBackground(CAcConstantMst.COLOR_LITERAL);
		lblCaptionKamoku.setForeground(Color.white);
		lblCaptionKamoku.setBorder(BorderFactory.createEtchedBorder());
		lblCaptionKamoku.setOpaque(true);
		lblCaptionKamoku.setHorizontalAlignment(SwingConstants.CENTER);
		lblCaptionKamoku.setText("科目ｸﾞﾙｰﾌﾟ");
		btnOK.setText("OK (F8)");
		btnOK.setBounds(new Rectangle(110, 233, 100, 26));
		btnOK.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnCancel.setText("ｷｬﾝｾﾙ (F7)");
		btnCancel.setBounds(new Rectangle(225, 233, 100, 26));
		btnCancel.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		btnHelp.setText("ヘルプ (F1)");
		btnHelp.setBounds(new Rectangle(340, 233, 100, 26));
		btnHelp.setBackground(CAcConstantMst.COLOR_BLUEBTN);
		btnHelp.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		
		btnAdd.setText("追加");
		btnAdd.setBounds(new Rectangle(505, 168, 77, 27));
		btnAdd.setBackground(CAcConstantMst.COLOR_IDO_1);
		btnAdd.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		
		btnDel.setText("削除");
		btnDel.setBounds(new Rectangle(505, 195, 77, 27));
		btnDel.setBackground(CAcConstantMst.COLOR_IDO_1);
		btnDel.setForeground(CAcConstantMst.COLOR_ENABLE_T);
		
		jScrollBar1.setVisibleAmount(10);
		jScrollBar1.setBounds(new Rectangle(477, 0, 19, 200));
		jScrollBar1.setMinimum(0);
		// Only a starting range; dispContents resets value, extent and maximum from the list size
		// on every redraw.
		jScrollBar1.setMaximum(MaxMeisai -1);
		jScrollBar1.setBlockIncrement(MaxMeisai);
		jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				onScrollBarChanged(e);
			}
		});

		pnlFG.setBodyInterval(20);

		txtcode[0]=txtCode;
		txtname[0]=txtName;
		txtkamoku[0]=txtKamoku;
		
		this.contentPane.add(pnlFG, null);
		// Only element 0 of each row array is assigned here; the arrays themselves are passed to
		// pnlFG.add.
		pnlFG.add(txtcode, null);
		pnlFG.add(txtname, null);
		pnlFG.add(txtkamoku, null);
		
		pnlFG.add(lblCaptionCode, null);
		pnlFG.add(lblCaptionName, null);
		pnlFG.add(lblCaptionKamoku, null);
		pnlFG.add(pnlFGSub, null);
		pnlFG.add(btnOK, null);
		pnlFG.add(btnCancel, null);
		pnlFG.add(btnHelp, null);
		pnlFG.add(btnAdd, null);
		pnlFG.add(btnDel, null);

		pnlFG.setBackColor(null, Color.WHITE, 1, 0);

		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
			public JComponent onEntered(SyreLiaEvent evt) {
				if(evt.Source == btnOK) btnOK_entered() ;
				else if(evt.Source == btnCancel) btnCancel_entered() ; 
				else if(evt.Source == btnHelp) btnHelp_entered() ;
				else if(evt.Source == btnAdd) btnAdd_entered() ;
				else if(evt.Source == btnDel) btnDel_entered() ;
				
				// NextCompo keeps whatever the last handler set, so a button that does not change
				// it leaves the previous target in place.
				return NextCompo ;
			}
			public void onFocusGet(SyreLiaEvent evt) {
				onFocusGetShori(evt) ;
			}
			public void onFocusLost(SyreLiaEvent evt) {
				// The reference field is either the single txtKamoku or an element of txtkamoku
				// picked by evt.Index; its popup list, attached on focus gain, is detached here.
				if(evt.Source instanceof CAcRefText || evt.Source instanceof CAcRefText[]) {
					CAcRefText RefTxt = (evt.Source instanceof CAcRefText) ? (CAcRefText)evt.Source : ((CAcRefText[])evt.Source)[evt.Index] ;
					RefTxt.setPopupList(null) ;
				}
				
			}
			public void onChanged(SyreLiaEvent evt) {
				// Any change marks the dialog as edited, so cancel will ask for confirmation.
				EditFlg = true ;
			}

			public boolean onBodyEnd(int nextDirection, int modifiers) {
				return onBodyEndShori(nextDirection, modifiers) ;
			}
			
			public boolean onCopy() {
				return false;
			}
			public boolean onCut() {
				return false;
			}
			public boolean onPaste() {
				return false;
			}
			public void onConfirm(SyreLiaEvent evt) {
				// A negative index means the event did not come from a grid row, so there is
				// nothing to store.
				if(evt.Index<0) return;
				
					CMstHojoGrpTenkaiDlg.this.repaint() ;
					if(evt.Source==txtcode) {
						// TopIndex plus the visible row gives the list index, e.g. row 3 with
						// TopIndex 5 writes record 8.
						addElementOfVector( TopIndex+ evt.Index, 1, txtcode[evt.Index].getText(),null );
						NextCompo=txtname[evt.Index] ;
					}
					else if(evt.Source==txtname) {
						addElementOfVector( TopIndex+ evt.Index, 2, txtname[evt.Index].getText(),null );
						NextCompo=txtkamoku[evt.Index] ;
					}
					else if(evt.Source==txtkamoku) {
						CRefRec RefRec = txtkamoku[evt.Index].getRefRec() ;
						String ID = RefRec == null ? null : RefRec.ID ;
						addElementOfVector( TopIndex+ evt.Index, 3, ID ,RefRec);
						int nextRow ;
						// Confirming the last visible row scrolls down by one, so txtcode[9] then
						// shows the next record, e.g. TopIndex 5 becomes 6 and row 9 shows record
						// 15.
						if(evt.Index >= MaxMeisai-1) {
							CurrentIndex = MaxMeisai-1 ;
							nextRow = MaxMeisai-1 ;
							dispContents(TopIndex+1) ;
						}
						else nextRow = evt.Index+1 ;
						NextCompo=txtcode[nextRow] ;
					}
			}
			
		});


	}

	private void setFirstState() {
		// Creates the list only when show is called without showDlg having filled it.
		if(DispVector == null) DispVector = new Vector() ;
		dispContents(0) ;
	}
	
	public void show() {
		setFirstState() ;
		// The dialog is modal, so this call returns only after dispose.
		super.show();
		repaint() ;
	}

	/**
	 * Each input record is cloned, so edits touch only the copies until OK; DefaultArray keeps the
	 * caller's array for the cancel path.
	 */
	public boolean showDlg(CHojoGrpTenkaiMst[] defArray, CRefArray lstKamoku) {
		DefaultArray = defArray ;
		DispVector = new Vector();
		if(defArray != null) {
			for(int i=0 ; i < defArray.length ; i++) {
				CHojoGrpTenkaiMst clone = (CHojoGrpTenkaiMst)defArray[i].clone() ;
				clone.setup(null,lstKamoku,false) ;
				DispVector.addElement(clone) ;
			}
		}
		
		this.lstKamoku=lstKamoku;

		setMyLocation() ;
		this.show();
		// MyResult is true only after decided accepted every row.
		return MyResult;
	}
	
	public void paint(Graphics g) {
		super.paint(g) ;
		CCommon.paintCurCompo(this, g, getCurrentCompo()) ;
	}
	
	private JComponent getCurrentCompo() {
		if(CurrentField != null) {
			// A negative index means CurrentField is a single component, not a row array.
			if(CurrentIndex < 0) return (JComponent)CurrentField ;
			if(CurrentField == txtcode) return txtcode[CurrentIndex] ;
			else if(CurrentField == txtname) return txtname[CurrentIndex] ;
			else if(CurrentField == txtkamoku) return txtkamoku[CurrentIndex] ;
		}
		return txtcode[0] ;
	}

	private void onFocusGetShori(SyreLiaEvent evt) {
		// Add and delete leave CurrentIndex and CurrentField unchanged, so those buttons act on
		// the row that had focus before them.
		if(!(evt.Source == btnAdd || evt.Source == btnDel)) {
			CurrentIndex = evt.Index ;
			CurrentField = evt.Source ;
		}
		if(evt.Source == txtkamoku) {
			// A fresh popup list is attached on each focus gain and removed again in onFocusLost.
			if (lstKamoku!=null && lstKamoku.size()>0) {
				// 科目のポップアップリストを表示する
				PopupListKamoku=new CPopupRefSortList(this,lstKamoku,null);
				txtkamoku[evt.Index].setPopupList(PopupListKamoku);
			}
		}
		repaint();
	}

	/**
	 * Scrolls by one row when the cursor leaves the top or bottom of the grid and more records lie
	 * that way, returning false only when it scrolled; e.g. 15 records with TopIndex 5 cannot
	 * scroll down since 5+10 is not below 15.
	 */
	private boolean onBodyEndShori(int direction, int modify) {
		final int MIN = 0 ;
		int size = DispVector.size() ;
		if(direction == KeyEvent.VK_UP) {
			if(TopIndex > MIN) {
				dispContents(TopIndex-1);
				return false ;
			}
		}
		else if(direction == KeyEvent.VK_DOWN) {
			if(TopIndex + MaxMeisai < size) {
				dispContents(TopIndex+1);
				return false ;
			}
		}
		return true ;
	}

	private void onScrollBarChanged(AdjustmentEvent e) {

		if(e.getValue() != TopIndex) {//TopIndexは先の表示の値 e.getValue()は新しい値
			if(CurrentIndex >= 0) {
				// Shifts the focused row against the scroll so it stays on the same record, e.g.
				// TopIndex 3 to 5 moves row 4 to row 2, both record 7, then clamps it into the
				// visible rows.
				CurrentIndex -= e.getValue() - TopIndex ;
				if(CurrentIndex < 0) CurrentIndex = 0 ;
				if(CurrentIndex >= MaxMeisai-1) CurrentIndex = MaxMeisai-1 ;
			}
			if(CurrentField == txtcode) txtcode[CurrentIndex].requestFocus();
			else if(CurrentField == txtname) txtname[CurrentIndex].requestFocus();
			else if(CurrentField == txtkamoku) txtkamoku[CurrentIndex].requestFocus();
			dispContents(e.getValue()) ;
		}
	}
	
	private void dispContents(int topIndex) {
		// The field returned here is handed back to fakeFocusGain after all rows are redrawn.
		JComponent field = pnlFG.fakeFocusLost() ;
		TopIndex = topIndex ;
		int size = DispVector.size() ;
		int row = 0 ;
		int i ;
		while(true) {
			if(row >= MaxMeisai) break ;
			i = row + TopIndex ;
			// Null entries and indexes past the list end both draw as blank rows.
			if( i < size && DispVector.get(i) != null) {
				dispLine(row) ;
			}
			else dispBlankLine(row) ;
			row++ ;
		}
		// Scroll value is TopIndex, extent the ten visible rows, range 0 to the list size.
		jScrollBar1.setValues(TopIndex, MaxMeisai,0,DispVector.size()) ;
		pnlFG.fakeFocusGain(field) ;
	}

	private void dispLine(int row) {
		int i = row + TopIndex ;
		CHojoGrpTenkaiMst mst = (CHojoGrpTenkaiMst)DispVector.get(i) ;
		txtcode[row].setText(mst.ID) ;
		txtname[row].setText(mst.HyojiMeisho) ;
		
		if(mst.KamokuGrpTenkaiMstRefRec!=null){
			txtkamoku[row].setText(mst.KamokuGrpTenkaiMstRefRec.HyojiMeisho);
			txtkamoku[row].setRefRec(mst.KamokuGrpTenkaiMstRefRec);
		}
		else {
			txtkamoku[row].setText("");
			txtkamoku[row].setRefRec(null);
		}

		// A record with isUsed set gets a read-only code in the read-mode colour; the others stay
		// editable.
		if(mst.isUsed) {
			txtcode[row].setAcEditable(false);txtcode[row].setForeground(CAcConstantMst.COLOR_RMODECHAR) ;
		}
		else {
			txtcode[row].setAcEditable(true);txtcode[row].setForeground(CAcConstantMst.COLOR_MMODECHAR) ;
		}
	}

	private void dispBlankLine(int row) {
		txtcode[row].setText("") ;
		txtname[row].setText("") ;
		txtkamoku[row].setText("") ;
		txtkamoku[row].setRefRec(null) ;
		// Resets a row that an earlier used record may have left read-only.
		txtcode[row].setAcEditable(true);txtcode[row].setForeground(CAcConstantMst.COLOR_MMODECHAR) ;
	}
	
	private void escaped() {
		if(EditFlg) {
			// A reply of 2 keeps the dialog open. The prompt appears only after some field has
			// changed or a row has been deleted.
			int ret = CMsgBox.show(this,50,"",CMsgBox.OKCANCEL) ;
			if(ret==CMsgBox.RTN_CANCEL) return ;
		}
		// Cancel hands back the caller's original array and reports false.
		ResultArray = DefaultArray;
		MyResult = false;
		this.dispose();
	}

	private void decided() {
			//値をチェック＆取得
			Vector VectResult = new Vector() ;//ここに足せるのだけ入れる
			// Blank records are skipped, and the rest are checked in order for a code, a code not
			// already taken by an earlier accepted record, and a name; the first failure shows a
			// message and stops without closing.
			for(int row = 0 ; row < DispVector.size() ; row++) {
				CHojoGrpTenkaiMst mst = (CHojoGrpTenkaiMst)DispVector.get(row) ;
				if(mst.isBlank()) continue ;

				String ID = mst.ID ;
				String Name = mst.HyojiMeisho ;
				if(ID == null || CSjis.AcTrim(ID).equals("")) {
					CMsgBox.show(this, 7, "コード", "") ;
					int indexTop = 0 ;
					// Scrolls so the bad row is visible, as low as possible: row 12 gives TopIndex
					// 3 and visible row 9, while row 5 keeps TopIndex 0.
					if(row > MaxMeisai-1) {
						indexTop = row - (MaxMeisai-1) ;
					}
					
					dispContents(indexTop) ;
					NextCompo = txtcode[row - indexTop];
					return ;
				}

				// 同一コード存在チェック
				for(int i = 0 ; i < VectResult.size() ; i++) {
					// Compared only with records already accepted, so the second of two equal
					// codes is the one reported.
					if(ID.equals(((CHojoGrpTenkaiMst)VectResult.get(i)).ID)) {
						CMsgBox.show(this, 20971544, "コード:"+ ID, "") ;
						int indexTop = 0 ;
						if(row > MaxMeisai-1) {
							indexTop = row - (MaxMeisai-1) ;
						}
						dispContents(indexTop) ;
						NextCompo = txtcode[row - indexTop];
						return ;
					}
				}

				if(Name == null || CSjis.AcTrim(Name).equals("")) {
					CMsgBox.show(this, 7, "名称", "") ;
					int indexTop = 0 ;
					if(row > MaxMeisai-1) {
						indexTop = row - (MaxMeisai-1) ;
					}
					dispContents(indexTop) ;
					NextCompo = txtname[row - indexTop];
					return ;
				}
				VectResult.addElement((CHojoGrpTenkaiMst)DispVector.get(row)) ;
			}

			// The result holds the edited clones, in list order, without the blank records.
			ResultArray = new CHojoGrpTenkaiMst[VectResult.size()] ;
			for(int i=0 ; i < VectResult.size() ; i++) {
				ResultArray[i] = (CHojoGrpTenkaiMst)VectResult.get(i) ;
			}
			MyResult = true ;
			this.dispose();
	}

	private void btnHelp_entered() {
		CHelpTopics.showHelp(20060103);
	}
	
	private void btnOK_entered() {
		decided() ;

	}
	
	private void btnCancel_entered() {
		escaped() ;
	}

	/**
	 * The new default record goes in before the focused record; when the focused row is at or past
	 * the list end nothing is inserted and the rows are only redrawn.
	 */
	private void btnAdd_entered() {
		if(CurrentIndex < 0) return ;
		
		CHojoGrpTenkaiMst mst = new CHojoGrpTenkaiMst() ;
		setDefaultValue(mst);
		if(DispVector.size() > CurrentIndex+TopIndex) {
			DispVector.add(CurrentIndex+TopIndex,mst) ;
		}
		
		dispContents(TopIndex) ;
		NextCompo = txtcode[CurrentIndex] ;
	}
	
	private void btnDel_entered() {
		if(CurrentIndex < 0) return ;
		if(DispVector.size() > CurrentIndex+TopIndex) {
			// A record with isUsed set cannot be deleted; a message is shown and the list is
			// unchanged.
			if(((CHojoGrpTenkaiMst)DispVector.get(CurrentIndex+TopIndex)).isUsed) {
				CMsgBox.show(this,273,"");
				return ;
			}
			DispVector.removeElementAt(CurrentIndex+TopIndex) ;
			EditFlg = true ;
		
			dispContents(TopIndex) ;
			// Focus stays on the same visible row only when the list still has at least that many
			// records.
			if(DispVector.size() > CurrentIndex) {
				NextCompo = txtcode[CurrentIndex] ;
			}
		}
	}
	
	// ダイアログを画面中央に配置
	private void setMyLocation() {
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = this.getSize();
		// Clamping keeps the computed position from going negative; e.g. a 1024x768 screen and a
		// 605x313 dialog give (209, 227).
		if (size.height > dim.height) size.height = dim.height;
		if (size.width > dim.width) size.width = dim.width;
		this.setLocation((dim.width - size.width) / 2, (dim.height - size.height) / 2);
	}
	/**
	 * オーバーライド プロセスウィンドウイベント
	 * @param e
	 */
	protected void processWindowEvent(WindowEvent e) {
		// Closing the window goes through escaped instead of the default handling, so a cancelled
		// prompt keeps the dialog open.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			//ウィンドウクローズとして処理
			escaped();
		}
		else {
			super.processWindowEvent(e);
		}
	}
	
	public void setSize(Dimension d) {
		// Adds CAcConstant.getAdjustSize to the height when it is positive; jbInit's size call
		// also passes through here.
		int add = CAcConstant.getAdjustSize(this);
		if( add > 0 )  super.setSize(new Dimension(d.width,d.height + add));
		else super.setSize(d);
	}
	
	/*
	 * 構成員リストに要素を加える
	 * @param index	一覧表示時のインデックス
	 * @param FLD		フィールド識別用
	 * @param key		キーワード（コード等）
	 * @return			なし
	 */
	private void addElementOfVector(int index, int FLD, String key, CRefRec kamokuRefRec) {

		// True when the index already holds a record, which is then edited in place and stored
		// back.
		boolean previousDataFlg = false ;
		CHojoGrpTenkaiMst mst ;
		if(DispVector != null && DispVector.size() > index) {
			mst = (CHojoGrpTenkaiMst)DispVector.get(index) ;
			previousDataFlg = true ;
		}
		else {
			mst = new CHojoGrpTenkaiMst() ;
			setDefaultValue(mst);
		}
		switch(FLD) {
			case 1:
				// A code fills both ID and NumberKey, trimmed with CSjis.AcTrim.
				mst.ID = CSjis.AcTrim(key) ;
				mst.NumberKey = CSjis.AcTrim(key) ;
				break ;
			case 2:
				mst.HyojiMeisho = CSjis.AcTrim(key) ;
				mst.SeishikiMeisho = CSjis.AcTrim(key) ;
				break ;
			case 3:
				// A null key, from a row with no reference chosen, is stored as an empty ID.
				mst.KamokuGrpTenkaiID = (key == null) ? "" : CSjis.AcTrim(key) ;
				mst.KamokuGrpTenkaiMstRefRec = kamokuRefRec ;
				break ;
			default:
				break ;
		}

		if(!previousDataFlg) {
			// Pads any gap with default records before adding, e.g. size 2 and index 5 adds blanks
			// at 2, 3 and 4, then the record at 5.
			for(int i = DispVector.size() ; i < index ; i++) {
				CHojoGrpTenkaiMst blankMst = new CHojoGrpTenkaiMst() ;
				setDefaultValue(blankMst);
				DispVector.add(i,blankMst) ;
			}
			DispVector.add(index,mst);
		}
		else if(previousDataFlg) {
			DispVector.setElementAt(mst,index) ;
		}
	}

	public CHojoGrpTenkaiMst[] getResultArray() {
		return ResultArray ;
	}

	/**
	 * Sets every text key to empty and the status to CAcRec.NEW, for inserted, padded and new
	 * records.
	 */
	private void setDefaultValue(CHojoGrpTenkaiMst mst) {
		mst.ID = "";
		mst.HyojiMeisho  = "";
		mst.SeishikiMeisho  = "";
		mst.NumberKey = "";
		mst.KanaKey  = "";
		mst.RomanKey  = "";
		mst.KamokuGrpTenkaiID="";
		mst.Status  = CAcRec.NEW;
	}


}
