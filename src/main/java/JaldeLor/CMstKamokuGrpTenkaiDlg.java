/*
 * Modal dialog for editing a list of CKamokuGrpTenkaiMst records, each with a code, a name and a
 * set of account IDs. The IDs appear as a count in the table and as a pair of lists on the right:
 * accounts in the current row's set go on the left, all others on the right. showDlg puts clone()
 * results into DispVector (the working list) and into DefaultArray (the rollback), and the table
 * shows a 20-row window of DispVector starting at TopIndex. Focusing a table row (CurrentIndex,
 * CurrentField) triggers setKamokuList to fill both lists, and moving entries writes the left list
 * back into that row's KamokuIDs. OK validates and fills ResultArray, while Esc, Cancel or closing
 * the window hands back DefaultArray; the caller reads showDlg's return value and getResultArray.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.C2ListManager;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcList;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.MstRec.CKamokuGrpTenkaiMst;

import CmData.CAcRec;
import CmData.CHelpTopics;
import CmData.CRefArray;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.ScrollPaneConstants;

public class CMstKamokuGrpTenkaiDlg extends JDialog {

  /**
   * Must stay declared above txtcode, txtname and txtkamokusu: instance initializers run in
   * textual order, so the arrays would get length 0 if this were still unset.
   */
  int MaxMeisai = 20;    //明細表示数
  /**
   * Set from event.Index in onFocusGet. A negative value makes getCurrentCompo return CurrentField
   * itself, and the row-based button handlers return at once.
   */
  int CurrentIndex; //明細の範囲内でのインデックス
  /**
   * Absolute position in DispVector of visible row 0, so row r shows element TopIndex + r.
   */
  int TopIndex;     //明細の現在の表示範囲の先頭のインデックス
  Object CurrentField; //現在のフィールドが格納される
  public JComponent NextCompo;
  /**
   * Working list of records in display order; it may grow past the input through
   * addElementOfVector padding and btnAdd inserts.
   */
  Vector DispVector;
  /**
   * Kept so onFocusGet can skip rebuilding the account lists when focus moves within the same row.
   */
  int PreIndex ;
  Object PreField;
  private CKamokuGrpTenkaiMst[] DefaultArray; //Escape時の戻り値をこの配列に復元する
  /**
   * Stays null until escaped or decided assigns it.
   */
  private CKamokuGrpTenkaiMst[] ResultArray; //戻り値
  private boolean MyResult; //カスタムメソッドの戻り値
  /**
   * Set by onChanged, by deletes and by every list move; escaped asks for confirmation only when
   * it is true.
   */
  private boolean EditFlg;  //編集されたか否か

  JPanel contentPane;
  CFieldGroup pnlFG = new CFieldGroup();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlOptionFGsub = new CFieldGroupSub();
  JScrollBar jScrollBar1 = new JScrollBar();
  CAcButton btnOK = new CAcButton();
  CAcButton btnCancel = new CAcButton();
  CAcButton btnHelp = new CAcButton();
  CAcButton btnAdd = new CAcButton();
  CAcButton btnDel = new CAcButton();

  CAcScrollPane scpKamokuLeft = new CAcScrollPane();
  CAcList lstKamokuLeft = new CAcList();
  CAcScrollPane scpKamokuRight = new CAcScrollPane();
  CAcList lstKamokuRight = new CAcList();
  CAcButton btnToRight = new CAcButton();
  CAcButton btnToLeft = new CAcButton();
  CAcButton btnToRightAll = new CAcButton();
  CAcButton btnToLeftAll = new CAcButton();
  JLabel lblTaishoKamoku = new JLabel();
  JLabel lblMitaishoKamoku = new JLabel();

  /**
   * Row-0 template fields; jbInit puts them in slot 0 of the per-row arrays handed to pnlFG.
   */
  CAcFilteringText txtCode = new CAcFilteringText(1) ;
  CAcText txtName = new CAcText(2) ;
  CAcFilteringText txtKamokusu = new CAcFilteringText(1) ;

  CAcFilteringText[] txtcode = new CAcFilteringText[MaxMeisai];
  CAcText[] txtname = new CAcText[MaxMeisai];
  CAcFilteringText[] txtkamokusu = new CAcFilteringText[MaxMeisai];

  JLabel lblCaptionName = new JLabel();
  JLabel lblCaptionCode = new JLabel();
  JLabel lblCaptionKamokusu = new JLabel();

  /**
   * Declared after lstKamokuLeft and lstKamokuRight so both are already created when this
   * initializer runs.
   */
  C2ListManager m2ListManager = new C2ListManager(lstKamokuLeft, lstKamokuRight);

  //補助科目を持つ科目の集合
  CRefArray KamokuArray = getHojokamokuArray();

  /**
   * Modal (super(frame, true)). Construction errors are only printed, so a failed jbInit still
   * leaves a usable object.
   */
  public CMstKamokuGrpTenkaiDlg(JFrame frame) {
    super(frame, true);
    MyResult = false;
    EditFlg  = false;
    // Lets processWindowEvent receive WINDOW_CLOSING, which it routes to escaped.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK) ;
    try {
      jbInit();
      // Runs after jbInit, once every field, button and listener has been added to pnlFG.
      pnlFG.setup() ;
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception  {
    contentPane = (JPanel)this.getContentPane();
    // Null layout: every component is placed by the absolute Rectangle bounds below.
    contentPane.setLayout(null);
    contentPane.setBackground(CAcConstantMst.COLOR_PNL_USU);
    // Goes through the setSize override, which may add CAcConstant.getAdjustSize to the height.
    this.setSize(new Dimension(830, 514));
    this.setResizable(false);
    this.setTitle("科目グループ編集");
    // Intentionally empty; closing is handled in processWindowEvent.
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(WindowEvent e) {
      }
    });
    //テーブル関連
    pnlFG.addFgKeyListener(new KeyAdapter(){
      public void keyPressed(KeyEvent e){
        this_keyPressed(e) ;
      }
    });
    pnlFG.setOpaque(true) ;
    pnlFG.setBounds(new Rectangle(7, 15, 830, 514));
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSub.setBounds(new Rectangle(1, 24, 331, 400));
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
    txtKamokusu.setFont(CAcConstant.FONT_CHAR);
    txtKamokusu.setHorizontalAlignment(JLabel.CENTER);
    txtKamokusu.setBounds(new Rectangle(263, 24, 50, 20));
    txtKamokusu.setMargin(CAcConstant.MARGIN_CHAR);
    txtKamokusu.setAcEditable(false);
    lblCaptionCode.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblCaptionCode.setForeground(Color.white);
    lblCaptionCode.setOpaque(true);
    lblCaptionCode.setHorizontalAlignment(JLabel.CENTER);
    lblCaptionCode.setText("コード");
    lblCaptionCode.setBounds(new Rectangle(1, 1, 60, 20));
    lblCaptionCode.setBorder(BorderFactory.createEtchedBorder());
    lblCaptionName.setBounds(new Rectangle(62, 1, 200, 20));
    lblCaptionName.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblCaptionName.setForeground(Color.white);
    lblCaptionName.setBorder(BorderFactory.createEtchedBorder());
    lblCaptionName.setOpaque(true);
    lblCaptionName.setHorizontalAlignment(JLabel.CENTER);
    lblCaptionName.setText("名称");
    lblCaptionKamokusu.setBounds(new Rectangle(263, 1, 50, 21));
    lblCaptionKamokusu.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblCaptionKamokusu.setForeground(Color.white);
    lblCaptionKamokusu.setBorder(BorderFactory.createEtchedBorder());
    lblCaptionKamokusu.setOpaque(true);
    lblCaptionKamokusu.setHorizontalAlignment(JLabel.CENTER);
    lblCaptionKamokusu.setText("科目数");
    //OKボタン
    btnOK.setText("OK (F8)");
    btnOK.setBounds(new Rectangle(260, 434, 100, 26));
    btnOK.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnOK.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    //キャンセルボタン
    btnCancel.setText("ｷｬﾝｾﾙ (F7)");
    btnCancel.setBounds(new Rectangle(375, 434, 100, 26));
    btnCancel.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnCancel.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    //ヘルプボタン
    btnHelp.setText("ヘルプ (F1)");
    btnHelp.setBounds(new Rectangle(490, 434, 100, 26));
    btnHelp.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnHelp.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    //追加ボタン
    btnAdd.setText("追加");
    btnAdd.setBounds(new Rectangle(340, 367, 77, 27));
    btnAdd.setBackground(CAcConstantMst.COLOR_IDO_1);
    btnAdd.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    //削除ボタン
    btnDel.setText("削除");
    btnDel.setBounds(new Rectangle(340, 394, 77, 27));
    btnDel.setBackground(CAcConstantMst.COLOR_IDO_1);
    btnDel.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    //スクロールバー
    jScrollBar1.setVisibleAmount(10);
    jScrollBar1.setBounds(new Rectangle(312, 0, 19, 400));
    jScrollBar1.setMinimum(0);
    // Placeholder range only; dispContents calls setValues so the bar covers 0 to
    // DispVector.size() with an extent of MaxMeisai.
    jScrollBar1.setMaximum(MaxMeisai - 1);
    jScrollBar1.setBlockIncrement(MaxMeisai);
    jScrollBar1.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
      }
    });
    //補助科目群
    pnlOptionFGsub.setBorder( null );
    pnlOptionFGsub.setOpaque( false );
    pnlOptionFGsub.setBounds(new Rectangle(440, 0, 373, 427));
    pnlOptionFGsub.setLayout( null );
    //対象科目
    lblTaishoKamoku.setText("対象科目");
    lblTaishoKamoku.setBounds(new Rectangle(30, 2, 78, 17));
    lblTaishoKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    //対象科目スクロールのバー
    scpKamokuLeft.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scpKamokuLeft.setBounds(new Rectangle(9, 23, 151, 396));
    //対象科目リスト
    lstKamokuLeft.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        lstKamokuLeft_mouseClicked(e);
      }
    });
    //非対象科目
    lblMitaishoKamoku.setText("非対象科目");
    lblMitaishoKamoku.setBounds(new Rectangle(226, 2, 75, 17));
    lblMitaishoKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    //非対象科目用スクロールバ
    scpKamokuRight.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scpKamokuRight.setBounds(new Rectangle(211, 23, 151, 396));
    //非対象科目リスト
    lstKamokuRight.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        lstKamokuRight_mouseClicked(e);
      }
    });
    //全て左へボタン
    btnToLeftAll.setText("<=");
    btnToLeftAll.setBounds(165, 140, 41, 27);
    btnToLeftAll.setMargin(new Insets(2,2,2,2));
    btnToLeftAll.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnToLeftAll.setBackground(CAcConstantMst.COLOR_IDO_1);
    //左へボタン
    btnToLeft.setText("←");
    btnToLeft.setBounds(165, 178, 41, 27);
    btnToLeft.setMargin(new Insets(2,2,2,2));
    btnToLeft.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnToLeft.setBackground(CAcConstantMst.COLOR_IDO_1);
    //右へボタン
    btnToRight.setText("→");
    btnToRight.setBounds(165, 216, 41, 27);
    btnToRight.setMargin(new Insets(2,2,2,2));
    btnToRight.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnToRight.setBackground(CAcConstantMst.COLOR_IDO_1);
    //全て右へボタン
    btnToRightAll.setText("=>");
    btnToRightAll.setBounds(165, 254, 41, 27);
    btnToRightAll.setMargin(new Insets(2,2,2,2));
    btnToRightAll.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnToRightAll.setBackground(CAcConstantMst.COLOR_IDO_1);

    // Row spacing of 20 pixels matches the 20-pixel field height, so the rows stack with no gaps.
    pnlFG.setBodyInterval(20);
    txtcode[0] =txtCode;
    txtname[0] = txtName;
    txtkamokusu[0] = txtKamokusu;
    contentPane.add(pnlFG, null);
    pnlFG.add(txtcode,null);
    pnlFG.add(txtname,null);
    pnlFG.add(txtkamokusu,null);
    pnlFG.add(lblCaptionCode, null);
    pnlFG.add(lblCaptionName, null);
    pnlFG.add(lblCaptionKamokusu, null);
    pnlFG.add(pnlFGSub, null);
    pnlFG.add(btnOK, null);
    pnlFG.add(btnCancel, null);
    pnlFG.add(btnHelp, null);
    pnlFG.add(btnAdd, null);
    pnlFG.add(btnDel, null);
    pnlFG.setBackColor(null,Color.WHITE,1, 0) ;
    //補助科目群追加
    pnlFG.add(pnlOptionFGsub, null);
    //対象科目スクロールにリスト追加
    scpKamokuLeft.getViewport().add(lstKamokuLeft, null);
    //非対象科目スクロールにリスト追加
    scpKamokuRight.getViewport().add(lstKamokuRight, null);
    //対象科目スクロールバーを追加
    pnlOptionFGsub.add(scpKamokuLeft, null);
    //非対象科目スクロールバーを追加
    pnlOptionFGsub.add(scpKamokuRight, null);
    //左へボタンを追加
    pnlOptionFGsub.add(btnToLeft, null);
    //右へボタンを追加
    pnlOptionFGsub.add(btnToRight, null);
    //全て左へボタン追加
    pnlOptionFGsub.add(btnToLeftAll, null);
    //全て右へボタン追加
    pnlOptionFGsub.add(btnToRightAll, null);
    //対象科目ラベル
    pnlOptionFGsub.add(  lblTaishoKamoku, null  );
    //非対象科目ラベル
    pnlOptionFGsub.add(  lblMitaishoKamoku, null  );
    // エンターキーを押した時に帰るコントロールを定義
    pnlFG.addEventListener(new CFieldGroup.IEventListener(){
      // Returns NextCompo as the focus target. For the four move buttons it is reset to the
      // current row's field, so Enter on them returns focus to the table.
      public JComponent onEntered(SyreLiaEvent event) {

        if (event.Source == btnOK){
          btnOK_entered() ;
        }
        else if (event.Source == btnCancel){
          btnCancel_entered() ;
        }
       else if (event.Source == btnHelp){
          btnHelp_entered() ;
        }
        else if (event.Source == btnAdd){
          btnAdd_entered() ;
        }
        else if (event.Source == btnDel){
          btnDel_entered() ;
        }
        else if(event.Source == btnToLeft ){
          btnToLeft_entered() ;
          NextCompo=getCurrentCompo();
        }
        else if(event.Source == btnToRight ){
          btnToRight_entered() ;
          NextCompo=getCurrentCompo();
        }
        else if(event.Source == btnToLeftAll ){
          btnToLeftAll_entered() ;
          NextCompo=getCurrentCompo();
        }
        else if(event.Source == btnToRightAll ){
          btnToRightAll_entered() ;
          NextCompo=getCurrentCompo();
        }
        // Buttons other than the move buttons return whatever NextCompo their handler or an
        // earlier event left in it.
        return NextCompo;
      }
      // The buttons and lists of the right pane are excluded, so clicking them keeps CurrentIndex
      // on the row being edited. Focus on OK, Cancel or Help does update it.
      public void onFocusGet(SyreLiaEvent event) {
        if(
             event.Source != btnAdd
          && event.Source != btnDel
          && event.Source != scpKamokuLeft
          && event.Source != scpKamokuRight
          && event.Source != btnToLeft
          && event.Source != btnToRight
          && event.Source != btnToLeftAll
          && event.Source != btnToRightAll
          && event.Source != lstKamokuLeft
          && event.Source != lstKamokuRight
        ){
          PreIndex = CurrentIndex;
          PreField = CurrentField;
          CurrentIndex = event.Index;
          CurrentField = event.Source;

          // Rebuilds the two lists only when focus lands on a different row, not on every field
          // change within one row.
          if (CurrentIndex >= 0 && CurrentIndex != PreIndex ){
            //リスト再設定
            setKamokuList() ;
          }
        }
        // The move buttons are enabled from C2ListManager's state after each focus change, whether
        // or not the lists were rebuilt.
        btnToLeft.setEnabled(m2ListManager.canMoveRightToLeft());
        btnToRight.setEnabled(m2ListManager.canMoveLeftToRight());
        btnToLeftAll.setEnabled(m2ListManager.canMoveRightToLeft());
        btnToRightAll.setEnabled(m2ListManager.canMoveLeftToRight());
        repaint() ;
      }
      public void onFocusLost(SyreLiaEvent event) {
      }
      public void onChanged(SyreLiaEvent event) {
        // Any edit reported by pnlFG marks the dialog dirty for escaped's confirmation.
        EditFlg = true;
      }
      public boolean onBodyEnd( int vkOperation , int modifiers ){
        return onBodyEndShori(vkOperation,modifiers);
      }
      public void onConfirm(SyreLiaEvent event) {
          // Negative indexes come from components outside the table rows, and those have nothing
          // to store.
          if(event.Index < 0) return;

          repaint();

          if(event.Source == txtcode){
            // Writes the trimmed code into the record at the absolute position, creating padding
            // records if the row lies past the end of DispVector.
            addElementOfVector(TopIndex + event.Index,
                               1,
                               txtcode[event.Index].getText());
            NextCompo = txtname[event.Index];
          }
          else if(event.Source == txtname){
            addElementOfVector(TopIndex + event.Index,
                               2,
                               txtname[event.Index].getText());
            int NextRow = 0;
            // On the last visible row the table scrolls down one record and focus stays on row 19.
            // Example: TopIndex 0, row 19 → dispContents(1), and txtcode[19] now shows record 20.
            if(event.Index >= MaxMeisai - 1){
              CurrentIndex = MaxMeisai - 1;
              NextRow = MaxMeisai - 1;
              dispContents(TopIndex + 1);
            }
            else{
              NextRow = event.Index + 1;
            }
            NextCompo = txtcode[NextRow];
          }
          else if(event.Source == txtkamokusu){
            int NextRow = 0;
            // The count field is read-only, so Enter on it only advances, using the same last-row
            // scrolling as the name field.
            if(event.Index >= MaxMeisai - 1){
              CurrentIndex = MaxMeisai - 1;
              NextRow = MaxMeisai - 1;
              dispContents(TopIndex + 1);
            }
            else{
              NextRow = event.Index + 1;
            }

            NextCompo = txtcode[NextRow];
          }
      }
      // Returning false for copy, cut and paste; what pnlFG does with that result is handled
      // inside CFieldGroup.
      public boolean onCopy(){
        return false;
      }
      public boolean onPaste(){
        return false;
      }
      public boolean onCut(){
        return false;
      }
    }) ;

  }

  /**
   * フィールドの初期化
   */
  private void setFirstState(){
    // DispVector is normally already filled by showDlg; this guards a direct call to show().
    if( DispVector == null){
      DispVector = new Vector();
    }

    // Always starts from the top of the list, then loads the account lists for the current row.
    dispContents(0) ;
    //リスト設定
  	setKamokuList() ;
  }
  /**
   * 画面表示
   */
  public void show(){
    //フィールドの初期化
    setFirstState();
  	// Blocks until decided or escaped calls dispose, because the dialog is modal.
  	super.show(); //モーダル表示
  	repaint() ;
  }
  /**
   * ダイアログを表示し、OKで閉じられたかを返す
   */
  public boolean showDlg(CKamokuGrpTenkaiMst[] kgArray ){

    // A null input gives an empty rollback array and an empty working list, not null.
    DefaultArray = new CKamokuGrpTenkaiMst[0];
    DispVector = new Vector();

    if(kgArray != null){
      DefaultArray = new CKamokuGrpTenkaiMst[kgArray.length];

      for(int i = 0;i < kgArray.length;i++){
        // DefaultArray and DispVector each get their own clone() of the input, so edits act on
        // DispVector's objects and escaped can return DefaultArray's.
        DefaultArray[i] = (CKamokuGrpTenkaiMst)kgArray[i].clone() ;
      }
      for(int i = 0;i < kgArray.length;i++){
        DispVector.addElement(kgArray[i].clone() );
      }
    }
    setMyLocation() ;

    show();
    // Read only after the modal show returns: true only when decided ran to completion.
    return MyResult;
  }

  /**
   * 画面の再描画。
   */
  public void paint( Graphics g ){
    super.paint(g) ;
    // Draws the current-field marker after normal painting; onFocusGet calls repaint so the marker
    // follows focus.
    CCommon.paintCurCompo(this,g,getCurrentCompo()) ;
  }
  /**
   * 現在のフィールドを取得
   */
  private JComponent getCurrentCompo(){
    // Maps the field group recorded in CurrentField plus the visible row to the concrete text
    // field. A negative index means CurrentField is a single component and is returned as is.
    if( CurrentField!=null ){
      if( CurrentIndex<0 ){
        return (JComponent)CurrentField ;
      }

      if(CurrentField == txtcode){
        return txtcode[CurrentIndex];
      }
      else if(CurrentField == txtname){
        return txtname[CurrentIndex];
      }
      else if(CurrentField == txtkamokusu){
        return txtkamokusu[CurrentIndex];
      }
    }

    // Fallback when nothing has had focus yet.
    return txtcode[0];
  }
  /**
   * 明細にフォーカスがあるときに実行する処理
   */
  private boolean onBodyEndShori( int direction , int modify ){
    // Scrolls one record at a time when the cursor goes past the top or bottom visible row. It
    // returns false after scrolling, and true when the window is already at that end. Example: 25
    // records, TopIndex 5 → 5 + 20 = 25 is not below 25, so VK_DOWN returns true.
    int TopIDX = 0;
    int VectorSize = DispVector.size();

    if(direction == KeyEvent.VK_UP){
      if(TopIndex > TopIDX){
        dispContents(TopIndex - 1) ;
        return false;
      }
    }
    else if(direction == KeyEvent.VK_DOWN){
      if(TopIndex + MaxMeisai < VectorSize){
        dispContents(TopIndex + 1) ;
        return false;
      }
    }

    return true;
  }
  /**
   * スクロールバーの値が変化した際に実行される処理
   */
  private void onScrollBarChanged(AdjustmentEvent e) {
    // dispContents sets TopIndex before it calls setValues, so the adjustment event that call may
    // fire sees no change and does not recurse.
    if(e.getValue() != TopIndex){

      if(CurrentIndex >= 0){
        // Shifts the focused row opposite to the scroll so it follows the same record, clamped to
        // 0–19. Example: TopIndex 3 → 5 with CurrentIndex 10 gives 8.
        CurrentIndex -= (e.getValue() - TopIndex);
        if(CurrentIndex < 0) {CurrentIndex = 0; }
        if(CurrentIndex >= MaxMeisai - 1){ CurrentIndex = MaxMeisai -1;}
      }
      if(CurrentField == txtcode){
        txtcode[CurrentIndex].requestFocus();
      }
      else if(CurrentField == txtname){
        txtname[CurrentIndex].requestFocus();
      }
      else if(CurrentField == txtkamokusu){
        txtkamokusu[CurrentIndex].requestFocus();
      }

      dispContents(e.getValue()) ;
    }
  }
  /**
   * 明細のキーイベントを取得
   */
  private void this_keyPressed(KeyEvent e) {
    // Esc is checked separately from the function keys; F1, F8 and F7 mirror the Help, OK and
    // Cancel buttons.
    if( e.getKeyCode() == KeyEvent.VK_ESCAPE ){
      escaped();
    }
    if( e.getKeyCode() == KeyEvent.VK_F1 ){
      btnHelp_entered() ;
    }
    else if( e.getKeyCode() == KeyEvent.VK_F8 ){
      btnOK_entered();
    }
    else if( e.getKeyCode() == KeyEvent.VK_F7 ){
      btnCancel_entered();
    }
  }


  private void dispContents(int TopIdx){
    // Wraps the refill in pnlFG's fakeFocusLost and fakeFocusGain, giving back the component that
    // the first call returned.
    JComponent preCompo = pnlFG.fakeFocusLost() ;
    // TopIndex must be updated before setValues below; see onScrollBarChanged.
    TopIndex = TopIdx;
    int VectorSize = DispVector.size();
    int i = 0;

    for(int j = 0 ;j < MaxMeisai;j++){

      i = j + TopIndex;

      // Rows past the end of DispVector, or holding null, are shown blank and editable.
      if(i < VectorSize && DispVector.get(i) != null){
        dispLine(j) ;
      }
      else{
        dispBlankLine(j) ;
      }
    }

    // Value TopIndex, extent MaxMeisai, range 0 to DispVector.size().
    jScrollBar1.setValues(TopIndex,MaxMeisai , 0 ,DispVector.size() );
    pnlFG.fakeFocusGain(preCompo) ;
  }

  private void dispLine(int i){
    int Index = 0;
    CKamokuGrpTenkaiMst CurrentMst = null;
    Index = i + TopIndex;
    // Row i shows DispVector element TopIndex + i; callers only use rows whose element exists and
    // is non-null.
    CurrentMst = (CKamokuGrpTenkaiMst)DispVector.get(Index) ;
    txtcode[i].setText(CurrentMst.ID);
    txtname[i].setText(CurrentMst.HyojiMeisho);
    // A null or empty ID set shows an empty count, not 0.
    if(
         CurrentMst.KamokuIDs != null
      && CurrentMst.KamokuIDs.size() > 0
    )
    {
      txtkamokusu[i].setText(String.valueOf(CurrentMst.KamokuIDs.size()) );
    }
    else{
      txtkamokusu[i].setText("");
    }
    txtkamokusu[i].setForeground( CAcConstant.COLOR_RMODECHAR);

    // Records flagged isUsed show their code read-only; btnDel also refuses to remove them.
    if(CurrentMst.isUsed){
      //使用中のコードは編集不可
      txtcode[i].setAcEditable(false) ;
      txtcode[i].setForeground(CAcConstantMst.COLOR_RMODECHAR) ;
    }
    else{
      //コード編集可
      txtcode[i].setAcEditable(true) ;
      txtcode[i].setForeground(CAcConstantMst.COLOR_MMODECHAR) ;
    }
  }
  /**
   * 明細１行に配列の要素がない時の表示
   */
  private void dispBlankLine( int i ){
    // A blank row stays editable so typing into it creates a record through addElementOfVector.
    txtcode[i].setText("");
    txtname[i].setText("");
    txtkamokusu[i].setText("");

    //コード編集可
    txtcode[i].setAcEditable(true);
    txtcode[i].setForeground(CAcConstantMst.COLOR_MMODECHAR) ;
  }
  /**
   * 対象科目リストのマウスイベント
   */
  private void lstKamokuLeft_mouseClicked(MouseEvent e) {
    // A double-click acts like the matching arrow button: the left list moves to the right and the
    // right list to the left. Focus then returns to the table field.
    if(e.getClickCount() > 1){
      btnToRight_entered();
      getCurrentCompo().requestFocus();
    }
  }
  /**
   * 非対象科目リストのマウスイベント
   */
  private void lstKamokuRight_mouseClicked(MouseEvent e) {
    if(e.getClickCount() > 1){
      btnToLeft_entered();
      getCurrentCompo().requestFocus();
    }
  }
// メンバー関数＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊

  /**
   * 画面のＥｓｃ時が呼ばれる
   */
  private void escaped(){

    // Closes with no prompt when nothing was edited. With edits, choosing Cancel in the message
    // box keeps the dialog open.
    if( EditFlg ){
      if (CMsgBox.show(this,50,"", CMsgBox.OKCANCEL )==CMsgBox.RTN_CANCEL ) {
        return;
      }
    }

    // The rollback array becomes the result, so getResultArray after Esc returns the clones made
    // in showDlg.
    ResultArray = DefaultArray;
    MyResult = false;
    this.dispose();
  }

  /**
   * OKボタン押下時が呼ばれる
   */
  private void decided(){

    // Collects the records that pass validation, in order. The first failure shows a message,
    // moves the table to the bad row and returns with the dialog still open.
    Vector VecResult = new Vector();
    for(int i = 0;i < DispVector.size();i++){
      CKamokuGrpTenkaiMst Mst = (CKamokuGrpTenkaiMst)DispVector.get(i) ;
      // Records reporting isBlank are dropped from the result rather than rejected.
      if(Mst.isBlank()) continue;

      String CurrentID = Mst.ID;
      String CurrentMeisho = Mst.HyojiMeisho;

      //コードが未入力ならエラー
      if(
        CurrentID == null
        || CSjis.AcTrim(CurrentID).equals("")
      ){
        CMsgBox.show(this,7,"コード","") ;
        int TopIDX = 0;
        // Scrolls only when the bad record lies beyond the first page, and then puts it on the
        // last row. Example: i = 25 → TopIDX 6, so it appears on row 19.
        if(i > MaxMeisai - 1) TopIDX = i - (MaxMeisai - 1);

        dispContents(TopIDX) ;
        NextCompo = txtcode[i - TopIDX];
        return;
      }
      //重複があったら
      for(int j = 0; j < VecResult.size();j++){
        // Checks only against records already accepted, so the later of two equal codes is the one
        // reported.
        if(CurrentID.equals(((CKamokuGrpTenkaiMst)VecResult.get(j)).ID)){
          CMsgBox.show(this,20971544,"コード:" + CurrentID,"") ;
          int TopIDX = 0;
          if(i > MaxMeisai - 1) TopIDX = i - (MaxMeisai - 1);

          dispContents(TopIDX) ;
          NextCompo = txtcode[i - TopIDX];
          return;
        }
      }

      //名称が未入力ならエラー
      if(
        CurrentMeisho == null
        || CSjis.AcTrim(CurrentMeisho).equals("")
      ){
        CMsgBox.show(this,7,"名称","") ;
        int TopIDX = 0;
        if(i > MaxMeisai - 1) TopIDX = i - (MaxMeisai - 1);

        dispContents(TopIDX) ;
        NextCompo = txtname[i - TopIDX];
        return;
      }
      // The accepted objects are DispVector's own elements, not new copies.
      VecResult.addElement((CKamokuGrpTenkaiMst)DispVector.get(i));
    }

    //戻り値を設定する
    ResultArray = new CKamokuGrpTenkaiMst[VecResult.size()];
    // Copies the accepted records into ResultArray in their table order.
    for(int i = 0;i < VecResult.size();i++){
    ResultArray[i] = (CKamokuGrpTenkaiMst)VecResult.get(i);

    }

    //チェックOKならＯＫを返して終了
    MyResult = true;
    // MyResult becomes true only here, after every non-blank record has passed all three checks.
    this.dispose();
  }

  /**
   * ヘルプボタン押下時
   */
  private void btnHelp_entered() {
    CHelpTopics.showHelp(20060103);
  }
  /**
   * OKボタン押下時
   */
  private void btnOK_entered() {
    decided();
  }
  /**
   * キャンセルボタン押下時
   */
  private void btnCancel_entered() {
    escaped();
  }
  /**
   * 追加ボタン押下時
   */
  private void btnAdd_entered() {
    // Needs a table row to have been focused; the new record goes at that absolute position.
    if(CurrentIndex < 0){return;}

    CKamokuGrpTenkaiMst NewMst = new CKamokuGrpTenkaiMst();
    setDefaultValue(NewMst);

    // Inserts only when the position already holds a record, pushing it and everything after it
    // down one. On a blank row past the end nothing is inserted.
    if (DispVector.size() > CurrentIndex + TopIndex){
      DispVector.add(CurrentIndex + TopIndex,NewMst)  ;
    }

    dispContents(TopIndex) ;
    NextCompo = txtcode[CurrentIndex];
    // Reloads the lists for whatever record now sits on the current row.
    setKamokuList();
  }
  /**
   * 削除ボタン押下時
   */
  private void btnDel_entered() {
    if(CurrentIndex < 0){return;}

    if (DispVector.size() > CurrentIndex + TopIndex){
      // Records flagged isUsed are kept, and a message is shown instead.
      if(((CKamokuGrpTenkaiMst)DispVector.get(CurrentIndex + TopIndex)).isUsed){
        CMsgBox.show(this,273,"") ;
        return;
      }

      DispVector.removeElementAt(CurrentIndex + TopIndex) ;
      EditFlg = true;
      dispContents(TopIndex) ;
      // NextCompo is moved only while the current row still maps to a record index inside the
      // shortened list.
      if (DispVector.size() > CurrentIndex ){
        NextCompo = getCurrentCompo();
      }
    }
    setKamokuList();
  }

  private void btnToRight_entered(){
    if(CurrentIndex < 0){return;}
    // Moves the selected entries between the lists first; setupVector then reads the left list's
    // new contents.
    m2ListManager.onMoveLeftToRight();
    // Field 3 writes nothing. It only ensures a record exists at this position, padding DispVector
    // if needed, so setupVector's get succeeds.
    addElementOfVector(TopIndex + CurrentIndex,
                       3,
                       null);
    // Saves the target set, then redraws so the count column shows the new size.
    setupVector();
    dispContents(TopIndex);
    EditFlg = true;
  }

  private void btnToRightAll_entered(){
    if(CurrentIndex < 0){return;}
    // Unlike the other move handlers, this one goes straight to setupVector without first ensuring
    // the record exists.
    m2ListManager.onMoveAllLeftToRight();
    setupVector();
    dispContents(TopIndex);
    EditFlg = true;
  }

  private void btnToLeft_entered(){
    if(CurrentIndex < 0){return;}
    m2ListManager.onMoveRightToLeft();
    addElementOfVector(TopIndex + CurrentIndex,
                       3,
                       null);
    setupVector();
    dispContents(TopIndex);
    EditFlg = true;
  }

  private void btnToLeftAll_entered(){
    if(CurrentIndex < 0){return;}
    m2ListManager.onMoveAllRightToLeft();
    addElementOfVector(TopIndex + CurrentIndex,
                       3,
                       null);

    setupVector();
    dispContents(TopIndex);
    EditFlg = true;
  }

  private void setupVector(){
  	// Rebuilds the current record's KamokuIDs from the IDs of the left list's entries, replacing
  	// the previous set completely.
  	Vector VecList = m2ListManager.getLeftListData() ;
  	Vector VecIds = new Vector();
  	for(int i = 0; i < VecList.size();i++){
  	  VecIds.addElement(((CKmkListRec)VecList.get(i)).Kamoku.ID);
  	}
    ((CKamokuGrpTenkaiMst)DispVector.get(CurrentIndex + TopIndex)).KamokuIDs = VecIds;
  }

  /**
   * ダイアログ位置設定
   */
  private void setMyLocation(){
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    // Clamps the size to the screen so the centered position is never negative.
    if (frameSize.height > screenSize.height) { frameSize.height = screenSize.height; }
    if (frameSize.width  > screenSize.width)  { frameSize.width  = screenSize.width;  }
    this.setLocation( (screenSize.width-frameSize.width)/2, (screenSize.height-frameSize.height)/2 );
  }
  /**
   * ウィンドウを閉じる時はEsc時と同じ処理を行います。
   */
  protected void processWindowEvent(WindowEvent e) {
    // Closing is not passed to super, so the dialog closes only through escaped's dispose and
    // stays open if the confirmation is cancelled.
    if (e.getID() == WindowEvent.WINDOW_CLOSING ) {
      escaped();
    } else {
      super.processWindowEvent(e);
    }
  }
  //サイズ設定
  public void setSize(Dimension dimension){
  	// Adds the platform height adjustment from CAcConstant only when it is positive.
  	int i = CAcConstant.getAdjustSize(this);
  	if (i>0){
  	  super.setSize(new Dimension(dimension.width,dimension.height + i));
  	}
  	else{
  	  super.setSize(dimension);
  	}
  }

  /**
   * ベクターにデータを入れる
   * 一行分の値を受け取って、ベクタ中の対応する要素にセットする
   * 対応する要素がなければ追加する
   * @param Index ベクタのインデックス
   * @param Field 書き込むフィールドを数字で指定(1:コード 2:名称)
   * @param Value 置きたい値
   */
  private void addElementOfVector(int Index,int Field,String Value){
    // Writes one field into DispVector[Index], creating the record when Index is at or past the
    // end. Field 1 sets the code into ID and NumberKey, field 2 sets the name into HyojiMeisho and
    // SeishikiMeisho, and any other value writes nothing.
    int VectorSize = 0;
    CKamokuGrpTenkaiMst CurrentMst = null;
    int NewFlg = 0;//0: not exist 1: exist

    //既存レコードかどうか
    if( DispVector != null && DispVector.size() > Index ){
      CurrentMst = (CKamokuGrpTenkaiMst)DispVector.get(Index);
      NewFlg = 1;//exist
    }
    else{
      CurrentMst= new CKamokuGrpTenkaiMst();
      setDefaultValue(CurrentMst);
      NewFlg = 0;//not exist
    }
    //引数のインデックスのレコードを編集
    switch(Field){
      case 1://コード
        // Values are stored after CSjis.AcTrim.
        CurrentMst.ID = CSjis.AcTrim(Value);
        CurrentMst.NumberKey = CSjis.AcTrim(Value);
        break;
      case 2://名称
        CurrentMst.HyojiMeisho = CSjis.AcTrim(Value);
        CurrentMst.SeishikiMeisho = CSjis.AcTrim(Value);
        break;
      default:
        break;
    }

    //ベクタ拡張処理、既存レコードを書き込む
    if(NewFlg == 0){
      VectorSize = DispVector.size();
      // Fills the gap with default records. Example: size 3 and Index 6 → defaults at 3, 4 and 5,
      // then the record at 6, giving size 7.
      for(int i = VectorSize;i < Index;i++){
        CKamokuGrpTenkaiMst TMpMst = new CKamokuGrpTenkaiMst();
        setDefaultValue(TMpMst);
        DispVector.add(i,TMpMst);
      }
      DispVector.add(Index,CurrentMst);
    }
    else if(NewFlg == 1){
      // An existing record was edited in place; this stores the same object back at its slot.
      DispVector.setElementAt(CurrentMst,Index);
    }

  }

  /**
   * Null if the dialog was never closed through decided or escaped.
   */
  public CKamokuGrpTenkaiMst[] getResultArray(){
  	return this.ResultArray;
  }
  /**
   * 科目マスタから補助科目を持つ科目を読み込む
   */
  private CRefArray getHojokamokuArray() {
    // 科目マスタを取得する
    CRefArray VecHoKamoku = CRefTables.getKamoku();
    // Keeps only accounts whose hasHojokamoku() is true, in master order. A null master gives an
    // empty array. This runs once, as a field initializer during construction.
    if (VecHoKamoku != null) {
      CRefArray VecOut = new CRefArray();
      int ArraySize = VecHoKamoku.size();
      for (int i = 0; i < ArraySize ; i++) {

          CKamokuRec Mst = (CKamokuRec)VecHoKamoku.get(i); 
         // The accounts kept here are the only ones that can appear in either list.
         if(Mst.hasHojokamoku()) {	
          VecOut.add(Mst);       	
         }
          
      }
      return (VecOut);
    }
    return new CRefArray();
  }
  /**
   * リスト再設定
   * カレント行の対象科目を左リスト、それ以外を右リストに設定する
   */
  private void setKamokuList(){
  	// Left gets the accounts whose ID is in the current record's KamokuIDs, right gets all others.
  	// With no record on the current row, everything goes to the right.
  	Vector VecA = new Vector();//左リスト
  	Vector VecB = new Vector();//右リスト
  	int flg = 0;
  	Vector VecKmkIds = new Vector();

  	// Stays the empty vector when the current row has no record.
  	if(DispVector.size() > TopIndex + CurrentIndex ){
  		VecKmkIds = ((CKamokuGrpTenkaiMst)DispVector.get(TopIndex + CurrentIndex)).KamokuIDs;
  	}

    for(int i = 0;i < KamokuArray.size(); i++){
      flg = 0;

      // A null KamokuIDs is treated as empty. IDs that match no account in KamokuArray show in
      // neither list, and setupVector's rebuild keeps only the left list's IDs.
      if(VecKmkIds != null){
      	String CurrentID = ((CKamokuRec)KamokuArray.get(i)).ID;

        for(int j = 0; j < VecKmkIds.size(); j++){
        	if(CurrentID.equals((String)VecKmkIds.get(j) ) ){
            flg = 1;//見つかった
            // Each entry carries its position in KamokuArray so compareTo keeps master order.
            VecA.add(new CKmkListRec((CKamokuRec)KamokuArray.get(i),i));
            break;
          }
        }
      }
      //対象科目に設定されていなければ
      if(flg == 0){
        VecB.add(new CKmkListRec((CKamokuRec)KamokuArray.get(i),i));
      }

    }
    m2ListManager.setLeftListData(VecA);
    m2ListManager.setRightListData(VecB);
  }
  /**
   * 既定値の設定をする
   */
  private void setDefaultValue(CKamokuGrpTenkaiMst mst){
    // Values for a new or padding record: empty strings, an empty ID set and status NEW.
    mst.ID = "";
    mst.HyojiMeisho = "";
    mst.SeishikiMeisho = "";
    mst.KamokuIDs = new Vector();
    mst.NumberKey = "";
    mst.KanaKey = "";
    mst.RomanKey = "";
    mst.Status = CAcRec.NEW;
  }
  /**
   * C2ListManagerに個別に設定する値のクラス
   */
  private class CKmkListRec implements Comparable{
    /**
     * List entry wrapping an account together with its index in KamokuArray.
     */
    public CKamokuRec Kamoku; 			//表示用科目
    public int KamokuHyojijun;			//科目集合のインデックス
    public CKmkListRec(CKamokuRec ka,int i){
      Kamoku = ka;
      KamokuHyojijun = i;
    }

    /**
     * The lists display the account's HyojiMeisho.
     */
    public String toString(){
      return Kamoku.HyojiMeisho;
    }

    public int compareTo(Object obj){
      CKmkListRec krec = (CKmkListRec)obj;
      // Orders by position in KamokuArray; both indexes are non-negative list positions, so the
      // subtraction cannot overflow.
      return KamokuHyojijun - krec.KamokuHyojijun;
    }
  }
}
