/*
 * Collects the print conditions for a log-history report and turns them into selection and
 * print-condition objects for the base print frame. jbInit builds a tree of null-layout panels: a
 * date range, a user-type group, an office list with 全て/選択 radios, output-method radios,
 * service-type radios and a checkbox. dispContents resets every control to its defaults.
 * onConfirmShori and onChangedShori react to input by reformatting dates and enabling or disabling
 * dependent controls. When printing, finalCheck validates the dates, reads the groups by index and
 * fills a new SelInfo and CPrintJokenConRep, using the shared fields KigyoArray, SelectionType and
 * the inherited NextCompo.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcList;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CPrintInfo;
import AcData.CRefTables;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CPrintJoken;
import CmData.CPrintJokenConRep;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelCustom;
import CmData.CSelDate;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * WEBアクセスログ
 */
public class CPJimushoLogHistoryFrm extends CLandeTroFrm {
  
	/**
	 * Set to the frame's content pane in jbInit and given a null layout, so every child is placed
	 * only by its explicit bounds.
	 */
	JPanel contentPane;
	
  /**
   * Root field group for the screen. It is handed to setPrintFrmItems, and its setup() runs in the
   * constructors only after jbInit has added every child.
   */
  CFieldGroup pnlFG = new CFieldGroup();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  /**
   * Etched frame at (45,25) inside pnlFGSub that holds the date fields and all condition
   * sub-panels.
   */
  CFieldGroupSub pnlMainFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlShubetuFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlSelectionFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlTypeFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlServiceFGSub = new CFieldGroupSub();
  
  /**
   * These three radios make up grpUserType. finalCheck reads its group index, so index 0 (企業) and
   * index 1 (自会計) are the values that produce a user type.
   */
  CAcRadioButton radShoriType1 = new CAcRadioButton();
  CAcRadioButton radShoriType2 = new CAcRadioButton();
  CAcRadioButton radShoriType3 = new CAcRadioButton();
  
  /**
   * These radios make up grpPrintType. finalCheck turns the group index, not the on-screen
   * position, into the print-out code.
   */
  CAcRadioButton radType1 = new CAcRadioButton();
  CAcRadioButton radType2 = new CAcRadioButton();
  CAcRadioButton radType3 = new CAcRadioButton();

  CButtonGroup grpUserType = new CButtonGroup();
  CButtonGroup grpPrintType = new CButtonGroup();
  
  /**
   * Choose between sending every office in KigyoArray (全て) and only the offices picked in
   * lstSelection (選択).
   */
  CAcRadioButton radSelectionType1 = new CAcRadioButton();
  CAcRadioButton radSelectionType2 = new CAcRadioButton();
  
  CButtonGroup grpSelectionType = new CButtonGroup();
  
  CAcList lstSelection = new CAcList();			// 事業所を選択

  CAcScrollPane scpSelection = new CAcScrollPane();
  
  CAcText txtSttdendt = new CAcText();		// 開始日付（送信日）
  CAcText txtEnddendt = new CAcText();		// 終了日付（送信日）

  /**
   * finalCheck passes true to setIsAllData only when this box is both enabled and checked, so a
   * stale tick while 明細 is chosen still sends false.
   */
  CAcCheckBox chkAll = new CAcCheckBox();
  
  /**
   * finalCheck maps 財務 to 1, 給与 to 2 and anything else to -1.
   */
  CAcRadioButton radServiceType1 = new CAcRadioButton();
  CAcRadioButton radServiceType2 = new CAcRadioButton();
  CAcRadioButton radServiceType3 = new CAcRadioButton();
  
  CButtonGroup grpServiceType = new CButtonGroup();

  JLabel lblDate     = new JLabel("日付範囲");
  JLabel lblShubetu     = new JLabel("種別");
  JLabel lblSelection   = new JLabel("内容");
  JLabel lblType     = new JLabel("出力方法");
  JLabel lblServiceType = new JLabel("ｻｰﾋﾞｽﾀｲﾌﾟ");
  JLabel lblKara = new JLabel("～");

  JLabel lblJoken                = new JLabel("条件");
  
  /**
   * Loaded once when the frame is constructed and may be null. changeSelection then shows an empty
   * list, and finalCheck refuses to print for 企業.
   */
  CRefArray KigyoArray        = CRefTables.getMyCustom();		// 事業所マスタ

  /**
   * Set by changeShoriType to the user-type radio that raised the last change event.
   */
  private Object ShoriType = null;
  /**
   * Null after dispContents. finalCheck treats every value except radSelectionType2 as 全て, so if
   * the user never touches the radios, every office ID in the master is sent.
   */
  private Object SelectionType  = null;
  
  /**
   * 用紙種別等の設定
   * 
   * @param PrintInfo 出力情報オブジェクト
   */
  protected void setPrintInfo(CPrintInfo PrintInfo) {
    // Called from both constructors before jbInit, so the print type is fixed on the inherited
    // PrintInfo before any controls exist.
    PrintInfo.setType(1390);
  }

  /**
   * コンストラクタ
   */
  public CPJimushoLogHistoryFrm() throws CAcInstanceException {
		super();
		// Enables delivery of window events to this frame's processWindowEvent.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setPrintInfo(PrintInfo);
		
	  // A CAcException from building or setting up the screen is rethrown as CAcInstanceException.
	  // Any other exception is only printed, and construction continues.
	  try {
		jbInit();
	    pnlFG.setup();
	  } catch (CAcException ace) {
	    throw new CAcInstanceException(ace);
	  } catch(Exception e) {
	    e.printStackTrace();
	  }
  }

  /**
   * Passes the given selection info and print conditions to the base constructor. The rest matches
   * the no-argument constructor.
   */
  public CPJimushoLogHistoryFrm(CSelInfo SelInfo, CPrintJoken PrintJoken) throws CAcInstanceException {
    super(SelInfo, PrintJoken);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    setPrintInfo(PrintInfo);    
    
    try {
      jbInit();
      pnlFG.setup();
    } catch (CAcException ace) {
      throw new CAcInstanceException(ace);
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
  	// The frame size equals pnlFG's 522 by 600 bounds, and the print-button position at the end of
  	// jbInit is derived from that height.
  	this.setSize(new Dimension(522,600));

  	contentPane = (JPanel) this.getContentPane();

    contentPane.setBounds(new Rectangle(10, 10, 700, 425));
    contentPane.setLayout(null);
    contentPane.setOpaque(true);
    
    // 画面項目のＦｉｅｌｄＧｒｏｕｐ
    pnlFG.setLayout(null);
    pnlFG.setBounds(new Rectangle(-3, 0, 522, 600));
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setOpaque(true);
    
    pnlFGSub.setLayout(null);
    // Starts 40 pixels down, leaving room at the top of pnlFG.
    pnlFGSub.setBounds(new Rectangle(0, 40, 520, 485));
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);

    pnlMainFGSub.setLayout(null);
    pnlMainFGSub.setBounds(new Rectangle(45, 25, 420, 450));
    pnlMainFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlMainFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlMainFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlMainFGSub.setOpaque(false);    

    lblJoken.setFont(CAcConstant.FONT_BODYLITERAL);
    // Placed in pnlFGSub at y=5, just above pnlMainFGSub's top edge at y=25, so it reads as the
    // heading of that frame.
    lblJoken.setBounds(new Rectangle(45, 5, 70, 20));
    
/********************************
 * （上部）日付指定パネル
 ********************************/

    // 開始年月日 
    txtSttdendt.setBounds(new Rectangle(100, 10, 80, 21));
    // Right alignment with a monospaced font keeps the fixed-width YYYY/MM/DD text written by
    // checkDate and dispDate aligned.
    txtSttdendt.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSttdendt.setFont(new java.awt.Font("Monospaced", 0, 12));
    
    // 終了年月日 
    txtEnddendt.setHorizontalAlignment(SwingConstants.RIGHT);
    txtEnddendt.setFont(new java.awt.Font("Monospaced", 0, 12));
    txtEnddendt.setBounds(new Rectangle(250, 10, 80, 21));
        
    // label
    lblDate.setFont(CAcConstant.FONT_BODYLITERAL);
    // Labels share the column at x=30 and their inputs start at x=100. lblShubetu, lblSelection,
    // lblServiceType and lblType use the same column.
    lblDate.setBounds(new Rectangle(30, 10, 70, 20));
    
    lblKara.setFont(CAcConstant.FONT_BODYLITERAL);
    // Sits in the gap between the start field (ending at x=180) and the end field (starting at
    // x=250).
    lblKara.setBounds(new Rectangle(210, 10, 30, 20));
    
/********************************
 * 種別指定
 ********************************/
    pnlShubetuFGSub.setLayout(null);
    // Occupies y 40 to 75 in pnlMainFGSub, between the date row and the selection panel.
    pnlShubetuFGSub.setBounds(new Rectangle(100, 40, 305, 35));
    pnlShubetuFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlShubetuFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlShubetuFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlShubetuFGSub.setOpaque(false);    

/********************************
 * 内容指定
 ********************************/
    pnlSelectionFGSub.setLayout(null);
    // Runs from y=80 to y=390, which leaves the output-method panel room to start at y=395.
    pnlSelectionFGSub.setBounds(new Rectangle(100, 80, 305, 310));
    pnlSelectionFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlSelectionFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlSelectionFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlSelectionFGSub.setOpaque(false);    
    
    lblSelection.setFont(CAcConstant.FONT_BODYLITERAL);
    lblSelection.setBounds(new Rectangle(30, 75, 70, 20));
    lblSelection.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    
    lblShubetu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    
    // 表示項目用リスト
    scpSelection.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    // Starts at y=30, below the 全て/選択 radios at y=6 in the same panel.
    scpSelection.setBounds(new Rectangle(20, 30, 225, 273));
    
 // 全て含む
	radSelectionType1.setText("全て");
	radSelectionType1.setOpaque(false);
	radSelectionType1.setBounds(new Rectangle(12, 6, 60, 20));
	radSelectionType1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
	
	// 選択した内容のみ
	radSelectionType2.setText("選択");
	radSelectionType2.setOpaque(false);
	radSelectionType2.setBounds(new Rectangle(82, 6, 60, 20));
	radSelectionType2.setForeground(CAcConstant.COLOR_FOREG_BLUE);

// 種別
	radShoriType1.setText("企業");
	radShoriType1.setOpaque(false);
	// The user-type radios sit at x 12, 82 and 190, and 自会計事務所 is widened to 100 for its longer
	// text.
	radShoriType1.setBounds(new Rectangle(12, 6, 60, 20));

	radShoriType2.setText("自会計事務所");
	radShoriType2.setOpaque(false);
	radShoriType2.setBounds(new Rectangle(82, 6, 100, 20));
	
	radShoriType3.setText("管理者");
	radShoriType3.setOpaque(false);
	radShoriType3.setBounds(new Rectangle(190, 6, 60, 20));


	lblShubetu.setFont(CAcConstant.FONT_BODYLITERAL);
	lblShubetu.setBounds(new Rectangle(30, 35, 70, 20));

	
	/********************************
	 * 出力方法
	 ********************************/
	pnlTypeFGSub.setLayout(null);
	// Spans y 395 to 433, inside pnlMainFGSub's 450-pixel height.
	pnlTypeFGSub.setBounds(new Rectangle(100, 395, 305, 38));
	pnlTypeFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
	pnlTypeFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlTypeFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
	pnlTypeFGSub.setOpaque(false);    

	pnlServiceFGSub.setLayout(null);
	pnlServiceFGSub.setBounds(new Rectangle(100, 225, 265, 40));
	pnlServiceFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
	pnlServiceFGSub.setBorder(BorderFactory.createEtchedBorder());
	pnlServiceFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
	pnlServiceFGSub.setOpaque(false);    
	
	radType1.setText("合計(担当者別)");
	radType1.setOpaque(false);
	// The x positions put 企業別 first (x=10), 担当者別 second (x=115) and 明細 last (x=230).
	radType1.setBounds(new Rectangle(115, 8, 110, 20));

	radType2.setText("合計(企業別)");
	radType2.setOpaque(false);
	radType2.setBounds(new Rectangle(10, 8, 100, 20));
	
	radType3.setText("明細");
	radType3.setOpaque(false);
	radType3.setBounds(new Rectangle(230, 8, 50, 20));

	lblType.setFont(CAcConstant.FONT_BODYLITERAL);
	lblType.setBounds(new Rectangle(30, 390, 70, 20));
	
	lblServiceType.setFont(CAcConstant.FONT_BODYLITERAL);
	lblServiceType.setBounds(new Rectangle(30, 225, 70, 20));
	
	// All
	chkAll.setText("接続なしのﾃﾞｰﾀも出力対象とする");
	chkAll.setBounds(new Rectangle(100, 230, 280, 20));
	chkAll.setBackground(new Color(213, 205, 229));
	chkAll.setOpaque(false);
	
	// ｻｰﾋﾞｽﾀｲﾌﾟ
	radServiceType1.setText("両方");
	radServiceType1.setOpaque(false);
	radServiceType1.setBounds(new Rectangle(12, 8, 60, 20));

	radServiceType2.setText("財務");
	radServiceType2.setOpaque(false);
	radServiceType2.setBounds(new Rectangle(82, 8, 60, 20));
	
	radServiceType3.setText("給与");
	radServiceType3.setOpaque(false);
	radServiceType3.setBounds(new Rectangle(152, 8, 60, 20));


    // 色
    lblJoken.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblDate.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    
    lblServiceType.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblShubetu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblType.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    
    radServiceType1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radServiceType2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radServiceType3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    
    radShoriType1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radShoriType2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radShoriType3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    
    radType1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radType2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radType3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    
    // コントロール結合
    scpSelection.getViewport().add(lstSelection, null);

    // Builds the tree contentPane → pnlFG → pnlFGSub → pnlMainFGSub → sub-panels, so child bounds
    // are relative to each parent.
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    
    // 条件
    pnlFGSub.add(lblJoken, null);
    
    pnlFGSub.add(pnlMainFGSub, null);
    
    // 範囲指定
    pnlMainFGSub.add(txtSttdendt, null);
    pnlMainFGSub.add(txtEnddendt, null);
    pnlMainFGSub.add(lblDate, null);
    pnlMainFGSub.add(lblKara, null);
	
    // 種別指定
    pnlMainFGSub.add(pnlShubetuFGSub, null);
    pnlShubetuFGSub.add(radShoriType1, null);
    pnlShubetuFGSub.add(radShoriType2, null);
    
    pnlMainFGSub.add(lblShubetu, null);
    
    // 内容（リストボックス）
    pnlMainFGSub.add(pnlSelectionFGSub, null);
    // The radios and the scrolling list share one etched panel, and the list fills the area below
    // the radios.
    pnlSelectionFGSub.add(radSelectionType1, null);
    pnlSelectionFGSub.add(radSelectionType2, null);
    pnlSelectionFGSub.add(scpSelection, null);
    
    pnlMainFGSub.add(lblSelection);
    
    // 出力方法
    pnlMainFGSub.add(pnlTypeFGSub, null);
    pnlTypeFGSub.add(radType2, null);
    pnlTypeFGSub.add(radType1, null);
    pnlTypeFGSub.add(radType3, null);
    
    pnlMainFGSub.add(lblType, null);
    
    pnlServiceFGSub.add(radServiceType1, null);
    pnlServiceFGSub.add(radServiceType2, null);
    pnlServiceFGSub.add(radServiceType3, null);

    // GROUP
    grpUserType.add(radShoriType1, true);
    grpUserType.add(radShoriType2, false);
    grpUserType.add(radShoriType3, false);
    
    // Group index 0 is 全て and index 1 is 選択.
    grpSelectionType.add(radSelectionType1, true);
    grpSelectionType.add(radSelectionType2, false);
    
    // Group index order is radType1, radType2, radType3, which differs from the order they are
    // added to the panel; finalCheck maps printType by this group index.
    grpPrintType.add(radType1, false);
    grpPrintType.add(radType2, true);
    grpPrintType.add(radType3, false);
    
    // The field group is handed to the base class before printFrm_jbInit runs, and pnlPrintBtn is
    // positioned only after that call.
    setPrintFrmItems(pnlFG);

    printFrm_jbInit();
    
    // Places the print buttons relative to the group height: with pnlFG at 600 high, y = 600 - 95
    // + 45 - 10 = 540.
    pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 95 + 45 - 10, 522, 25));
    
  	
  }
  
  protected void onConfirmShori(SyreLiaEvent evt) {
    // The base class handles the event first, and then the date fields are checked.
    super.onConfirmShori(evt);
    // Date fields are checked on confirm after the base class has handled the event.
    if (evt.Source == txtSttdendt | evt.Source == txtEnddendt) {
      // checkDate fills an empty field with today, validates it and rewrites it in YYYY/MM/DD
      // form.
      checkDate(evt);
    }
  }
  
  /**
   * chkAll is enabled only while one of the two 合計 options is selected; choosing 明細 always
   * disables it.
   */
  protected void onChangedShori(SyreLiaEvent evt) {
    // The enabled state follows whether the radio that raised the event is now selected. For
    // example, a change event from radType2 while it is selected enables chkAll.
    if (evt.Source == radType1) {
		chkAll.setEnabled(radType1.isSelected());
	}else if(evt.Source == radType2) {
		chkAll.setEnabled(radType2.isSelected());
	}else if(evt.Source == radType3) {
		chkAll.setEnabled(false);
	}else if(evt.Source == radShoriType1 || evt.Source == radShoriType2) {
		// Only the first two user-type radios are routed here.
		changeShoriType(evt);
	}else if(evt.Source == radSelectionType1 || evt.Source == radSelectionType2) {
		changeSelection(evt);
	}
  }

  /**
   * Selecting 自会計 disables the office list and both 内容 radios, and choosing 企業 enables them again.
   * The chosen button is kept in ShoriType.
   */
  private void changeShoriType(SyreLiaEvent evt) {
	this.ShoriType = evt.Source;
	// True means 自会計 was chosen, so every control below is set to the opposite. Choosing
	// radShoriType2 makes this true and disables the list and both 内容 radios.
	boolean enabled = (evt.Source == radShoriType2);		//自会計の場合は不可

	lstSelection.setEnabled(!enabled);
	radSelectionType1.setAcEditable(!enabled);
	radSelectionType2.setAcEditable(!enabled);
	radSelectionType1.setEnabled(!enabled);
	radSelectionType2.setEnabled(!enabled);
	
	return;
  }

  /**
   * The list is cleared on every change. It is refilled only for 選択, with an empty model when the
   * office master is null. SelectionType records the last radio the user touched.
   */
  private void changeSelection(SyreLiaEvent evt) {
	
	  // 全て disables the list, because finalCheck then ignores its selection.
	  if (grpSelectionType.getButton() == radSelectionType1) {
		    lstSelection.setEnabled(false);
	  }
	  
	  // 選択リストのクリア
	  lstSelection.setModel(new CRefArray());
	  
	  // 選択 re-enables the list and shows the master. Replacing the model also drops any earlier
	  // selection.
	  if (grpSelectionType.getButton() == radSelectionType2) {
	    lstSelection.setEnabled(true);
	    
	    if (KigyoArray == null) {
	    	lstSelection.setModel(new CRefArray());
	    } else {
	    	lstSelection.setModel(KigyoArray);
	    }
	  }
	  	 
	this.SelectionType = evt.Source;
  	
	return;
  }
  
  /**
   * 現在位置返却
   *
   * @return 現在位置のコントロール
   */
  protected JComponent getCurrentCompo() {
    // Falls back to the 自会計 radio when no field has focus yet.
    if (CurrentField != null) {
      // CurrentField comes from the base class and holds the control that last had focus.
      return (JComponent) CurrentField;
    }
      return radShoriType2;
  }
        
  /**
   * 画面データを表示
   */
  protected void dispContents() {

    // 日付指定
    dispDate();
    // Defaults are 企業, 合計(企業別), 全て and 両方, matching the true flags given when the groups were
    // built.
    grpUserType.setSelected(radShoriType1);
    grpPrintType.setSelected(radType2);
    
    grpSelectionType.setSelected(radSelectionType1);
    // The list is left empty but enabled. It is filled only when 選択 raises a change.
    lstSelection.setModel(new CRefArray());
    lstSelection.setEnabled(true);

    // Cleared so that finalCheck falls back to sending the whole office master.
    this.SelectionType = null;
    
    radSelectionType1.setAcEditable(true);
    radSelectionType2.setAcEditable(true);
    radSelectionType1.setEnabled(true);
    radSelectionType2.setEnabled(true);
    
    // chkAll starts enabled because the default output method is a 合計 option.
    chkAll.setSelected(false);
    chkAll.setEnabled(true);
    
    grpServiceType.setSelected(radServiceType1);
  }
  
  /**
   * 画面データを表示
   * 
   * @param selInfo 選択情報
   * @param printObj 帳票条件オブジェクト
   */
  protected void dispContents(CSelInfo selInfo, CPrintJoken printObj) {
    // The passed selection and conditions are not used; the screen always opens with its defaults.
    dispContents();
  }

  /**
   * Reset shows exactly the same defaults as the first display.
   */
  protected void reSet() {
    dispContents();
  }
  
 /**
  * ファナルチェック（印刷実行時）
  * 
  * @return boolean true:印刷可 false:印刷不可
  */
  protected boolean finalCheck() {
     
    // Builds a fresh SelInfo and PrintJoken on every print attempt. On any false return, NextCompo
    // or a message shows what the user must correct.
    SelInfo = new CSelInfo();
    // Message number 4 is shown when either date is blank.
    int err = 0;

    // 日付が未入力の場合
    if (txtSttdendt.getText() == null || txtSttdendt.getText().trim().length() == 0) {
      NextCompo = txtSttdendt;
      err = 4;
    } else if (txtEnddendt.getText() == null || txtEnddendt.getText().trim().length() == 0) {
	      NextCompo = txtEnddendt;
	      err = 4;
    }
    
    if (err > 0) {
      CMsgBox.show(this, err, "", "CPWWWLogHistoryFrm");
      return false;
    }
    
    // Each text is parsed into a CDateRec. A nonzero checkDate result is the message number that
    // is shown.
    CDateRec sttDate = new CDateRec(txtSttdendt.getText());
    CDateRec endDate = new CDateRec(txtEnddendt.getText());

    if (sttDate != null) {
      err = sttDate.checkDate();
      if (err != 0) {
        CMsgBox.show(this, err, "", "CPWWWLogHistoryFrm");
        NextCompo = txtSttdendt;
        return false;
      }
    }

    if (endDate != null) {
      err = endDate.checkDate();
      if (err != 0) {
        CMsgBox.show(this, err, "", "CPWWWLogHistoryFrm");
        NextCompo = txtEnddendt;
        return false;
      }
    }
    
    // 伝送日付妥当性チェック
    if (sttDate.compareTo(endDate) > 0) {
      CMsgBox.show(this, 61, "", "CPWWWLogHistoryFrm");
      NextCompo = txtEnddendt;
      return false;
    }
    
    // The date range is passed on with the value 30 unchanged.
    CSelDate checkSelDate = new CSelDate(CSelDate.SEL_DAY, sttDate, endDate);
    // The date range is added before the office selection, so SelElements holds the range first.
    SelInfo.SelElements.add(checkSelDate);
  
    // Replaces the inherited PrintJoken with a CPrintJokenConRep, and the casts below depend on
    // that.
    PrintJoken = new CPrintJokenConRep();

    // 選択パターンのチェック
    // 1：各社　2：自会計
    int userType = -1;

    // Group index 0 (企業) gives 1 and index 1 (自会計) gives 2. Any other index leaves -1, and then no
    // IDs are added to selCustom.
    switch (grpUserType.getIndex()) {
      case 0:
        userType = 1;
        break;
      case 1:
        userType = 2;
        break;
      default:
        break;
    }    

    // Created even when userType is -1, so SelInfo always receives a CSelCustom, possibly with no
    // IDs.
    CSelCustom selCustom = new CSelCustom(userType);
    
    // For 企業, a missing office master stops printing with message 158.
    if (userType == 1) {
      	  // The null check runs before the 全て/選択 split, so both paths need the master to be
      	  // loaded.
      	  if (KigyoArray == null) {
      		  CMsgBox.show(this, 
      				  		 158, 
      				  		 "", 
      				  		 "CPJimushoCustomUserFrm");
      		  return false;
      	  }
      	 
            // 各社
          if(SelectionType == radSelectionType2) {
            // With 選択 chosen and nothing highlighted, message 159 is shown and printing stops.
            if (this.lstSelection.isSelectionEmpty()) {
               CMsgBox.show(this, 159, "", "CPJimushoCustomUserFrm");
               return false;
            }
            Object[] selCustomIDs = this.lstSelection.getSelectedValues();
        	// 選択された会社をセットする。
        	int count = selCustomIDs.length;
        	for(int i = 0; i < count; i++) {
        	  // Each list entry is a CRefRec, and only its ID is passed on.
        	  String id = ((CRefRec)selCustomIDs[i]).ID;
        	  selCustom.IDs.add(id);
        	}
            SelectionType  = radSelectionType2;
          }else {
        	  // Covers 全て and a null SelectionType alike. A master with three records adds exactly
        	  // three IDs.
        	  int count = KigyoArray.size();
        	  // 事業所マスタから
          	for(int i = 0; i < count; i++) {
        	  String id = KigyoArray.get(i).ID;
        	  selCustom.IDs.add(id);
        	}
          	SelectionType  = radSelectionType1;
          }
    } else if (userType == 2) {
        // 自会計
        String corporateID = CLoginInfo.getLoginInfo().CorporateID;
        // For 自会計, the only ID sent is the logged-in user's corporate ID.
        selCustom.IDs.add(corporateID);
    }

    // Added even when IDs is empty, which happens when no recognised user type is selected.
    SelInfo.SelElements.add(selCustom);
    
    ((CPrintJokenConRep)PrintJoken).setUserType(userType);

    // 出力パターンのチェック
    // 1：企業別　2：担当者別　3：明細
    int printType = -1;

    // Index 0 is radType1 (担当者別) and gives 2; index 1 is radType2 (企業別) and gives 1; index 2 (明細)
    // gives 3. This matches the 1/2/3 codes above, not the button order.
    switch (grpPrintType.getIndex()) {
      case 0:
        printType = 2;
        break;
      case 1:
        printType = 1;
        break;
      case 2:
        printType = 3;
        break;
      default:
        break;
    }

    ((CPrintJokenConRep)PrintJoken).setPrintOutType(printType);
        
    	((CPrintJokenConRep)PrintJoken).setIsAllData(this.chkAll.isEnabled() && this.chkAll.isSelected());
    
    // サービスタイプ
    int serviceType = -1;
    // Defaults to -1 (両方) unless 財務 or 給与 is selected.
    if (grpServiceType.getButton() == radServiceType2) {
        // Checked by button identity rather than group index, unlike the other groups.
        serviceType = 1;
    } else if (grpServiceType.getButton() == radServiceType3) {
        serviceType = 2;			//-1:両方　1：財務 2：給与
    }
    ((CPrintJokenConRep)PrintJoken).setServiceType(serviceType);
    
 	// 選択OK
    return true;
  }

  /**
   * 最初にフォーカスを持つコンポーネントを返す。
   * 
   * @return 最初にフォーカスを持つコンポーネント
   */
  protected JComponent getFirstCompo() {
    // The start date gets focus first, matching the order in which finalCheck reports blank
    // fields.
    return txtSttdendt;
  }
  

  /**
   * 日付チェック + 入力時の表示変更
   * 
   * @param evt 入力イベント
   */
  public void checkDate(SyreLiaEvent evt) {
    
    // The event source is assumed to be one of the two date CAcText fields.
    JComponent source = (JComponent)evt.Source;
    
    // min and max first hold today's date for a blank field. Later, for an end-date edit, they are
    // reassigned to the two parsed dates.
    int err = 0;
    CDateRec date = null;
    CDateRec min = null;
    CDateRec max = null;
    
    // 日付が未入力の場合は当日を設定
    if (((CAcText)source).getText() == null 
    	|| ((CAcText)source).getText().trim().length() == 0) {
      
      // A blank start field becomes today. Any other source is taken to be the end field and also
      // becomes today. A blank end is then compared with the start as today.
      if (source == txtSttdendt) {
        min = new CDateRec();
        txtSttdendt.setText(min.format("YYYY/MM/DD"));
      } else {
        max = new CDateRec();
        txtEnddendt.setText(max.format("YYYY/MM/DD"));
      }
    }
        
    if (source == txtSttdendt) {
      // The text is read again after the possible fill, so a blank field is parsed as today.
      date = new CDateRec(txtSttdendt.getText());
    } else {
      date = new CDateRec(txtEnddendt.getText());
    }
    
    // Whether or not checkDate reports an error, the field is then rewritten through date.format
    // in YYYY/MM/DD form.
    if (date != null) {
      err = date.checkDate();
      if (err != 0) {
        // Errors are shown only when the event command is "ENTER"; for other commands the value is
        // still validated and reformatted, but silently.
        if (evt.Command == "ENTER") {
          CMsgBox.show(this, err, "", "CPWWWLogHistoryFrm");
          NextCompo = source;
        }
      } else {
        // The range check runs only when the end date is edited, so changing the start date alone
        // never reports start after end. finalCheck repeats this check before printing.
        if (source != txtSttdendt) {
          // Both fields are parsed again from their current text, so the start date entered
          // earlier is compared with the end date just entered.
          min = new CDateRec(txtSttdendt.getText());
          max = new CDateRec(txtEnddendt.getText());
          if (min.compareTo(max) > 0) {
            if (evt.Command == "ENTER") {
              CMsgBox.show(this, 61, "", "CPWWWLogHistoryFrm");
              NextCompo = source;
            }
          }
        }
      }
      ((CAcText)source).setText(date.format("YYYY/MM/DD"));
    }
  }

  /**
   * 日付表示
   */
  protected void dispDate() {
    // 送信日付
    txtSttdendt.setText(new CDateRec().format("YYYY/MM/DD"));
    // Both fields start at today, so the default range covers a single day.
    txtEnddendt.setText(new CDateRec().format("YYYY/MM/DD"));
  }
  
  protected long getMyHelpTopic() {
	  // The help topic number returned to the base class for this screen.
	  return 20060106L;
  }
}
