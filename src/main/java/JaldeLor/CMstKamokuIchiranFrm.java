/*
 * Runs an editable list screen for CKamokuMst records, showing eight of them at a time in a
 * fixed-layout grid built from per-row field arrays. The records live in a CSubMstArray whose
 * selector keeps only those under the group chosen in cmbKamokuGrp. show() loads the reference
 * tables and the group tree, btnHyoji reads records into MyArray and switches the panel into edit
 * mode, and dispContents paints the visible window from TopIndex[Bodysu]. Edits reach the records
 * through onChangedShori and onConfirmShori, which point the shared Mst field at the row's record
 * and copy field values into it. F8 validates every non-blank record and sends MyArray.update()
 * inside a wait dialog, and header buttons sort MyArray by column, toggling direction on each
 * press.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcTreeCombo;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CKamokuGrpRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelInfo;
import AcData.CSubMstArray;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKamokuMst;

import SyreLia.CEntryCommonSetting;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CJalneNexRec;
import CmData.CCmSelInfo;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.ISelector;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Inherits from CJaldeLorFrm the state this class reads but does not declare. That includes
 * TopIndex[Bodysu], the record index of the top visible row, and CurrentIndex, the current screen
 * row, which code here treats as no row when negative. It also includes NextCompo, IsHyoji,
 * ExecMode, CatchEx and the btnF* function buttons.
 */
public class CMstKamokuIchiranFrm extends CJaldeLorFrm {

  JPanel contentPane;

  /**
   * Field group that owns the whole entry area. The constructor calls pnlFG.setup() only after
   * jbInit has added every component. changeMode switches it between the idle state and the loaded
   * state.
   */
  CFieldGroupEntry pnlFG      = new CFieldGroupEntry();
  CFieldGroupSub   pnlFGHdSub = new CFieldGroupSub();
  CFieldGroupSub   pnlFGBdSub = new CFieldGroupSub();
  CFieldGroupSub   pnlFGSub   = new CFieldGroupSub();

  /**
   * Holds the records behind the grid, created as a CSubMstArray whose selector filters through
   * isMyKamoku. Record indexes run from getMinIndex() up to, but not including, getMaxIndex().
   */
  private CMstArray    MyArray        ;
  /**
   * Shared current record. dispLine, the disp* helpers, setenabledEachLine and the check* methods
   * read or write this field instead of taking a parameter, so each caller assigns it from
   * MyArray.get(index) first. finalCheck and onConfirmShori leave it pointing at the last record
   * they touched.
   */
  CKamokuMst      	   Mst            ;
  /**
   * Number of visible grid rows. It is declared before the per-row arrays because instance
   * initializers run in textual order, so the arrays below get 8 slots. dispContents, the scroll
   * bar and the last-row Enter handling all use it.
   */
  private int          MaxMeisai      = 8;

  /**
   * Column code of the active sort, -1 when none; sortDisp maps codes 0 to 9 to the sortable
   * headers. svSortType remembers the code that setClearSortFlg last handled, so it can clear that
   * header when the active code changes.
   */
  private int     sortType 		   = -1;
  private int     svSortType	   = -1;

  /**
   * Direction flag per sortable column. Each header press toggles its flag and passes it as asc to
   * MyArray.sort, so the first press on a column sorts with asc true and the next with false.
   * sortDisp resets every other column's flag to false.
   */
  private boolean sortSeimeisho    = false;
  private boolean sortHyojimeisho  = false;
  private boolean sortNumberKey    = false;
  private boolean sortKanaKey      = false;
  private boolean sortRomanKey     = false;
  private boolean sortKikan        = false;
  private boolean sortCFKari       = false;
  private boolean sortCFKashi      = false;
  private boolean sortSnekZoku     = false;
  private boolean sortSkinZoku     = false;

  /**
   * Reference tables and their popup lists. The arrays are reloaded in show(), and the popup lists
   * are rebuilt in onFocusGetShori each time a matching field gains focus. btnF4_actionPerformed
   * only reopens a popup whose list is non-null.
   */
  CRefArray                  ZeikbnArray               ;
  CPopupRefSortList          ZeikbnPopupList           ;
  CRefArray                  CashFlowArray             ;
  CPopupRefSortList          CashFlowPopupList         ;
  CRefArray                  SonekiZokuseiArray        ;
  CPopupRefSortList          SonekiZokuseiPopupList    ;
  CRefArray                  ShikinZokuseiArray        ;
  CPopupRefSortList          ShikinZokuseiPopupList    ;
  /**
   * Group table and the tree built from it, both assigned in show(). isMyKamoku looks the chosen
   * group up in KamokuGrpArray and walks RefKamokuTree for descendants, but only touches them once
   * HeaderKamokuGrp is non-null.
   */
  CRefArray                  KamokuGrpArray            ;
  CRefTree                   RefKamokuTree             ;
  /**
   * Group chosen in cmbKamokuGrp, which filters the records MyArray keeps; null means no filter.
   * It is set in onChangedShori, put back into the combo when a change is refused, and reset to
   * null by clearScreen.
   */
  Object                     HeaderKamokuGrp           ;

    CAcTreeCombo                           cmbKamokuGrp    = new CAcTreeCombo();
    CAcNendo                               currentnendo    = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
    CAcButton                              btnHyoji        = new CAcButton();
    CAcButton                              btnSeimeisho       = new CAcButton();
    CAcButton                              btnSonekiZokusei   = new CAcButton();
    CAcButton                              btnShikinZokusei   = new CAcButton();
    CAcButton                              btnHyojimeisho     = new CAcButton();
    CAcButton                              btnNumberKey    = new CAcButton();
    CAcButton                              btnKanaKey    = new CAcButton();
    CAcButton                              btnRomanKey    = new CAcButton();
    CAcButton                              btnYukoKikan    = new CAcButton();
    CAcButton                              btnCFKashi    = new CAcButton();
    CAcButton                              btnCFKari    = new CAcButton();
    JLabel                                 lblHasHojo      = new JLabel();
    JLabel                                 lblHasBumon     = new JLabel();
    JLabel                                 lblHasTorihiki  = new JLabel();
    JLabel                                 lblInpChobo     = new JLabel();
    JLabel                                 lblTax          = new JLabel();
    JLabel                                 jLabel1         = new JLabel();
    /**
     * Vertical scroll bar over the grid. setbodyScrollBar and the MyArray listener replace the
     * placeholder range set in jbInit with the real record range.
     */
    JScrollBar                             bodyScrollBar   = new JScrollBar();
    CAcText                                txtHyojiMeisho     = new CAcText(2);
    CAcText                                txtSeishikiMeisho     = new CAcText(2);
    CAcRefText                                txtSonekiZokusei     = new CAcRefText();
    CAcRefText                                txtShikinZokusei     = new CAcRefText();
    CAcFilteringText                        txtNumberKey    = new CAcFilteringText(1);
    CAcFilteringText                        txtKanaKey    = new CAcFilteringText(5);
    CAcFilteringText                        txtRomanKey    = new CAcFilteringText(2);
    CAcRefText                         	 	txtZeikbn       	= new CAcRefText();
    CAcRefText                         	 	txtCFKari       	= new CAcRefText();
    CAcRefText                         	 	txtCFKashi       	= new CAcRefText();
    CAcCheckBox                            chkHasHojo      = new CAcCheckBox();
    CAcCheckBox                            chkHasBumon     = new CAcCheckBox();
    CAcCheckBox                            chkHasTorihiki  = new CAcCheckBox();
    CAcCombo                               cmbInpChobo     = new CAcCombo();
    CAcCombo                               cmbYukoKikan    = new CAcCombo();
    /**
     * Per-row field arrays indexed by screen row 0 to 7, with slot 0 of each receiving the field
     * laid out in jbInit. Event handlers compare event.Source against these array objects
     * themselves and use event.Index as the row, as in txtzeikbn[event.Index].
     */
    CAcText                                txthyojimeisho[]    = new CAcText[MaxMeisai];
    CAcText                                txtseishikimeisho[]    = new CAcText[MaxMeisai];
    CAcRefText                        txtsonekizokusei[]    = new CAcRefText[MaxMeisai];
    CAcRefText                        txtshikinzokusei[]    = new CAcRefText[MaxMeisai];
    CAcFilteringText                              	txtnumberkey[]    = new CAcFilteringText[MaxMeisai];
    CAcFilteringText                        txtkanakey[]    = new CAcFilteringText[MaxMeisai];
    CAcFilteringText                        txtromankey[]    = new CAcFilteringText[MaxMeisai];
    CAcRefText                         	 	txtcfkari[]       	= new CAcRefText[MaxMeisai];
    CAcRefText                         	 	txtcfkashi[]       	= new CAcRefText[MaxMeisai];


    CAcCombo                 				cmbyukokikan[]    = new CAcCombo[MaxMeisai];
    CAcCheckBox           				chkhashojo[]    = new CAcCheckBox[MaxMeisai];
    CAcCheckBox           				chkhasbumon[]    = new CAcCheckBox[MaxMeisai];
    CAcCheckBox           				chkhastorihiki[]    = new CAcCheckBox[MaxMeisai];
    CAcRefText                  	      	txtzeikbn[]    = new CAcRefText[MaxMeisai];
    CAcCombo               				cmbinpchobo[] = new CAcCombo[MaxMeisai];

    JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenu menEdit = new JMenu();
  JMenu menHelp = new JMenu();
  JMenuItem meiClose = new JMenuItem();
  JMenuItem meiToroku = new JMenuItem();
  JMenuItem meiPrint = new JMenuItem();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenuItem meiTorikeshi = new JMenuItem();
  JMenuItem meiVersion = new JMenuItem();
  JMenuItem meiHelp = new JMenuItem();

  CRefArray KamokuArray;
  CPopupRefSortList KamokuPopupList;
  Border border3;
  /**
   * Record count returned by MyArray.read(0) in readMyArrayfromSvr; zero or less triggers the
   * no-data message.
   */
  int cntRead = 0;

  //Construct the frame
  public CMstKamokuIchiranFrm()  throws CAcInstanceException {
    // The array gets its selector and event listener before initializeMst and init are called, and
    // all of this happens before jbInit, whose setup and display code read MyArray's index range.
    // A CAcException is rethrown wrapped in CAcInstanceException. Any other exception is only
    // printed, and the constructor then returns normally.
    try{

	    // The selector decides for each record whether MyArray keeps it, delegating to isMyKamoku
	    // so that the currently chosen group governs the contents.
	    MyArray = new CSubMstArray();
	    ((CSubMstArray)MyArray).setSelector(new ISelector() {
	    	public boolean isSelected(Object obj) {
			    CJalneNexRec rec = (CJalneNexRec)obj;
			    return isMyKamoku((CKamokuMst)obj);
	    	}
	    });
	    myArrayListenerShori();

	    // Enabling window events lets processWindowEvent see WINDOW_CLOSING and run the
	    // unsaved-change prompt.
	    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	    MyArray.initializeMst();

	    MyArray.init(82982, COperationInfo.getPgID(this));

      jbInit();
      // setup runs after jbInit because it must see every component that jbInit added to pnlFG.
      pnlFG.setup();
    }catch(CAcException ex){
       throw new CAcInstanceException(ex);
    }catch(Exception  ex){
      ex.printStackTrace();
    }
  }
  //Component initialization
  public void jbInit() throws Exception  {
    contentPane = (JPanel) this.getContentPane();
    border3 = BorderFactory.createCompoundBorder(
			      BorderFactory.createBevelBorder(
			                           BevelBorder.LOWERED,Color.white,Color.white,
						   new Color(178, 161, 151),new Color(124, 112, 105))
			      ,BorderFactory.createEmptyBorder(0,2,0,0));

	// With a null layout every component is placed by the absolute setBounds calls below. The
	// frame is fixed at 800 by 600 and not resizable, so those coordinates stay valid.
	contentPane.setLayout(null);
	contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
    this.setSize(new Dimension(800, 600));
    this.setResizable(false);
    this.setTitle("科目マスタ一覧登録");

    // The first data row's fields span y = 50 to 90 in pnlFGBdSub, a 40-pixel band, which is the
    // same figure given here.
    pnlFG.setBodyInterval(40);
    pnlFG.setLayout(null);
    pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFG.setOpaque(true);

	// Containment is built at the end of jbInit. contentPane holds pnlFG, which holds the header
	// strip pnlFGHdSub and pnlFGSub. pnlFGSub in turn holds the grid panel pnlFGBdSub with its
	// headers, row fields and scroll bar.
	pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
	pnlFGHdSub.setBounds(new Rectangle(17, 50, 770, 40));
	pnlFGHdSub.setLayout(null);
	pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
	pnlFGHdSub.setOpaque(true);

	pnlFGSub.setBounds(new Rectangle(0, 90, 800, 390));
	pnlFGSub.setLayout(null);
	pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
	pnlFGSub.setOpaque(true);

	pnlFGBdSub.setBounds(new Rectangle(17, 5, 770, 377));
	pnlFGBdSub.setLayout(null);
	pnlFGBdSub.setOpaque(true);
	pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
	pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);

    // Column headers sit in two 21-pixel rows at y = 5 and y = 27, matching the two 20-pixel lines
    // of each data row at y = 50 and y = 70. Each header shares the x position of the field under
    // it. For example, btnSeimeisho at x 111, width 192, sits above txtSeishikiMeisho at x 111,
    // width 191.
    btnSeimeisho.setText("正式名称");
    btnSeimeisho.setBounds(new Rectangle(111, 5, 192, 21));
    btnSeimeisho.setFont(CAcConstant.FONT_BODYLITERAL);
    btnSeimeisho.setHorizontalAlignment(SwingConstants.CENTER);
    btnSeimeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnSeimeisho.setForeground(Color.white);
    btnSeimeisho.setOpaque(true);

    btnSonekiZokusei.setText("損益属性");
    btnSonekiZokusei.setBounds(new Rectangle(303, 27, 115, 21));
    btnSonekiZokusei.setFont(CAcConstant.FONT_BODYLITERAL);
    btnSonekiZokusei.setHorizontalAlignment(SwingConstants.CENTER);
    btnSonekiZokusei.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnSonekiZokusei.setForeground(Color.white);
    btnSonekiZokusei.setOpaque(true);

    btnShikinZokusei.setText("資金繰り属性");
    btnShikinZokusei.setBounds(new Rectangle(418, 27, 115, 21));
    btnShikinZokusei.setFont(CAcConstant.FONT_BODYLITERAL);
    btnShikinZokusei.setHorizontalAlignment(SwingConstants.CENTER);
    btnShikinZokusei.setMargin(new Insets(2, 7, 2, 7));
    btnShikinZokusei.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnShikinZokusei.setForeground(Color.white);
    btnShikinZokusei.setOpaque(true);

    // This header is 43 pixels tall so it spans both header lines, just as txtHyojiMeisho below is
    // 40 pixels tall and spans both field lines.
    btnHyojimeisho.setText("略称");
    btnHyojimeisho.setFont(CAcConstant.FONT_BODYLITERAL);
    btnHyojimeisho.setHorizontalAlignment(SwingConstants.CENTER);
    btnHyojimeisho.setBounds(new Rectangle(5, 5, 105, 43));
    btnHyojimeisho.setOpaque(true);
    btnHyojimeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnHyojimeisho.setForeground(Color.white);

    btnNumberKey.setText("検索ｺｰﾄﾞ");
    btnNumberKey.setFont(CAcConstant.FONT_BODYLITERAL);
    btnNumberKey.setHorizontalAlignment(SwingConstants.CENTER);
    btnNumberKey.setMargin(new Insets(2, 8, 2, 1));
    btnNumberKey.setBounds(new Rectangle(111, 27, 64, 21));
    btnNumberKey.setOpaque(true);
    btnNumberKey.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnNumberKey.setForeground(Color.white);


    btnKanaKey.setText("ｶﾅ検索");
    btnKanaKey.setFont(CAcConstant.FONT_BODYLITERAL);
    btnKanaKey.setHorizontalAlignment(SwingConstants.CENTER);
    btnKanaKey.setMargin(new Insets(2, 7, 2, 1));
    btnKanaKey.setBounds(new Rectangle(175, 27, 63, 21));
    btnKanaKey.setOpaque(true);
    btnKanaKey.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnKanaKey.setForeground(Color.white);

    btnRomanKey.setText("ﾛｰﾏ字");
    btnRomanKey.setFont(CAcConstant.FONT_BODYLITERAL);
    btnRomanKey.setHorizontalAlignment(SwingConstants.CENTER);
    btnRomanKey.setMargin(new Insets(2, 7, 2, 1));
    btnRomanKey.setBounds(new Rectangle(240, 27, 62, 21));
    btnRomanKey.setOpaque(true);
    btnRomanKey.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnRomanKey.setForeground(Color.white);

    btnYukoKikan.setText("使用期間");
    btnYukoKikan.setFont(CAcConstant.FONT_BODYLITERAL);
    btnYukoKikan.setHorizontalAlignment(SwingConstants.CENTER);
    btnYukoKikan.setBounds(new Rectangle(612, 5, 130, 21));
    btnYukoKikan.setOpaque(true);
    btnYukoKikan.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnYukoKikan.setForeground(Color.white);

    // Columns headed by JLabels (the three check boxes, the tax code and the entry-book combo) are
    // not sortable. Only the CAcButton headers are routed to sortDisp by onEnteredShori.
    lblHasHojo.setText("補");
    lblHasHojo.setToolTipText("補助科目有り");
    lblHasHojo.setBounds(new Rectangle(534, 27, 25, 21));
    lblHasHojo.setFont(CAcConstant.FONT_BODYLITERAL);
    lblHasHojo.setHorizontalAlignment(SwingConstants.CENTER);
    lblHasHojo.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblHasHojo.setForeground(Color.white);
    lblHasHojo.setBorder(BorderFactory.createLineBorder(Color.black));
    lblHasHojo.setOpaque(true);

    lblHasBumon.setText("部");
    lblHasBumon.setToolTipText("部門管理する");
    lblHasBumon.setBounds(new Rectangle(560, 27, 25, 21));
    lblHasBumon.setFont(CAcConstant.FONT_BODYLITERAL);
    lblHasBumon.setHorizontalAlignment(SwingConstants.CENTER);
    lblHasBumon.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblHasBumon.setForeground(Color.white);
    lblHasBumon.setBorder(BorderFactory.createLineBorder(Color.black));
    lblHasBumon.setOpaque(true);

    lblHasTorihiki.setText("取");
    lblHasTorihiki.setToolTipText("取引先管理する");
    lblHasTorihiki.setBounds(new Rectangle(586, 27, 25, 21));
    lblHasTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
    lblHasTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
    lblHasTorihiki.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblHasTorihiki.setForeground(Color.white);
    lblHasTorihiki.setBorder(BorderFactory.createLineBorder(Color.black));
    lblHasTorihiki.setOpaque(true);

    btnCFKashi.setText("ｷｬｼｭﾌﾛｰ貸方");
    btnCFKashi.setBounds(new Rectangle(418, 5, 115, 21));
    btnCFKashi.setFont(CAcConstant.FONT_BODYLITERAL);
    btnCFKashi.setHorizontalAlignment(SwingConstants.CENTER);
    btnCFKashi.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnCFKashi.setForeground(Color.white);
    btnCFKashi.setOpaque(true);

    btnCFKari.setText("ｷｬｯｼｭﾌﾛｰ借方");
    btnCFKari.setBounds(new Rectangle(303, 5, 115, 21));
    btnCFKari.setFont(CAcConstant.FONT_BODYLITERAL);
    btnCFKari.setHorizontalAlignment(SwingConstants.CENTER);
    btnCFKari.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnCFKari.setForeground(Color.white);
    btnCFKari.setOpaque(true);

    lblTax.setText("消費税");
    lblTax.setBounds(new Rectangle(534, 5, 77, 21));
    lblTax.setFont(CAcConstant.FONT_BODYLITERAL);
    lblTax.setHorizontalAlignment(SwingConstants.CENTER);
    lblTax.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblTax.setForeground(Color.white);
    lblTax.setBorder(BorderFactory.createLineBorder(Color.black));
    lblTax.setOpaque(true);

    lblInpChobo.setText("入力帳簿");
    lblInpChobo.setBounds(new Rectangle(612, 27, 130, 21));
    lblInpChobo.setFont(CAcConstant.FONT_BODYLITERAL);
    lblInpChobo.setHorizontalAlignment(SwingConstants.CENTER);
    lblInpChobo.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblInpChobo.setForeground(Color.white);
    lblInpChobo.setBorder(BorderFactory.createLineBorder(Color.black));
    lblInpChobo.setOpaque(true);

    // btnHyoji sits in the header strip and starts the load. Once records are displayed,
    // setEnabledHeaderBtn disables it and enables the group combo instead.
    btnHyoji.setText("表示");
	btnHyoji.setBounds(new Rectangle(8, 9, 80, 21));
    btnHyoji.setFont(CAcConstant.FONT_CHAR);
    btnHyoji.setOpaque(true);
    btnHyoji.setMargin(new Insets(2, 0, 2, 0));
    btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

    jLabel1.setText("集計項目");
    jLabel1.setBounds(new Rectangle(108, 9, 54, 21));
    jLabel1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);


    // Its model, a CRefTree over the group table, is assigned in show(); a change in it reaches
    // onChangedShori.
    cmbKamokuGrp.setBounds(new Rectangle(162, 9, 215, 21));

    txtSeishikiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
    txtSeishikiMeisho.setFont(CAcConstant.FONT_CHAR);
    txtSeishikiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
    txtSeishikiMeisho.setBounds(new Rectangle(111, 50, 191, 20));

    txtSonekiZokusei.setMargin(CAcConstant.MARGIN_CHAR);
    txtSonekiZokusei.setFont(CAcConstant.FONT_CHAR);
    txtSonekiZokusei.setBounds(new Rectangle(303, 70, 115, 20));
    txtSonekiZokusei.setHorizontalAlignment(SwingConstants.LEFT);


    txtShikinZokusei.setBounds(new Rectangle(418, 70, 115, 20));
    txtShikinZokusei.setFont(CAcConstant.FONT_CHAR);
    txtShikinZokusei.setMargin(CAcConstant.MARGIN_CHAR);
    txtShikinZokusei.setHorizontalAlignment(SwingConstants.LEFT);

    txtHyojiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
    txtHyojiMeisho.setFont(CAcConstant.FONT_CHAR);
    txtHyojiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
    txtHyojiMeisho.setBounds(new Rectangle(5, 50, 105, 40));

    txtNumberKey.setMargin(CAcConstant.MARGIN_CHAR);
    txtNumberKey.setHorizontalAlignment(SwingConstants.LEFT);
    txtNumberKey.setFont(CAcConstant.FONT_CHAR);
    txtNumberKey.setBounds(new Rectangle(111, 70, 64, 20));

    txtKanaKey.setMargin(CAcConstant.MARGIN_CHAR);
    txtKanaKey.setHorizontalAlignment(SwingConstants.LEFT);
    txtKanaKey.setFont(CAcConstant.FONT_CHAR);
    txtKanaKey.setBounds(new Rectangle(175, 70, 64, 20));

    txtRomanKey.setMargin(CAcConstant.MARGIN_CHAR);
    txtRomanKey.setFont(new Font("Monospaced", 0, 12));
    txtRomanKey.setHorizontalAlignment(SwingConstants.LEFT);
    txtRomanKey.setBounds(new Rectangle(240, 70, 62, 20));

    cmbYukoKikan.setBounds(new Rectangle(612, 50, 130, 20));


    chkHasHojo.setBounds(new Rectangle(534, 70, 25, 20));
    chkHasHojo.setOpaque(true);
    chkHasHojo.setBorder(BorderFactory.createEtchedBorder());
    chkHasHojo.setBackground(Color.white);
    chkHasHojo.setHorizontalAlignment(SwingConstants.CENTER);
    chkHasHojo.setBorderPaintedFlat(true);
    chkHasHojo.setBorderPainted(true);
    chkHasHojo.setMargin(new Insets(2, 14, 2, 14));

    chkHasBumon.setBounds(new Rectangle(560, 70, 25, 20));
    chkHasBumon.setBorder(BorderFactory.createEtchedBorder());
    chkHasBumon.setBackground(Color.white);
    chkHasBumon.setHorizontalAlignment(SwingConstants.CENTER);
    chkHasBumon.setBorderPaintedFlat(true);
    chkHasBumon.setBorderPainted(true);
    chkHasBumon.setMargin(CAcConstant.MARGIN_CHAR);

    chkHasTorihiki.setBounds(new Rectangle(586, 70, 25, 20));
    chkHasTorihiki.setBorder(BorderFactory.createEtchedBorder());
    chkHasTorihiki.setBackground(Color.white);
    chkHasTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
    chkHasTorihiki.setBorderPaintedFlat(true);
    chkHasTorihiki.setBorderPainted(true);
    chkHasTorihiki.setMargin(CAcConstant.MARGIN_CHAR);

    txtCFKari.setBounds(new Rectangle(303, 50, 115, 20));
    txtCFKari.setHorizontalAlignment(SwingConstants.LEFT);
    txtCFKari.setFont(CAcConstant.FONT_CHAR);
    txtCFKari.setMargin(CAcConstant.MARGIN_CHAR);

    txtCFKashi.setBounds(new Rectangle(418, 50, 115, 20));
    txtCFKashi.setHorizontalAlignment(SwingConstants.LEFT);
    txtCFKashi.setFont(CAcConstant.FONT_CHAR);
    txtCFKashi.setMargin(CAcConstant.MARGIN_CHAR);

    txtZeikbn.setBounds(new Rectangle(534, 50, 77, 20));
    txtZeikbn.setFont(CAcConstant.FONT_CHAR);
    txtZeikbn.setMargin(CAcConstant.MARGIN_CHAR);

    cmbInpChobo.setBounds(new Rectangle(612, 70, 130, 20));

    // These range values only apply until the first display. After that, setbodyScrollBar and the
    // MyArray listener reset value, extent, minimum and maximum from the record range.
    bodyScrollBar.setVisibleAmount(5);
    bodyScrollBar.setMinimum(1);
    bodyScrollBar.setMaximum(MaxMeisai - 1);
    bodyScrollBar.setBlockIncrement(MaxMeisai);
    bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
    bodyScrollBar.setBounds(new Rectangle(742, 51, 22, 319));

    // Scrolling is handed to the inherited onScrollBarChanged.
    bodyScrollBar.addAdjustmentListener(new AdjustmentListener()
      {
        public void adjustmentValueChanged(AdjustmentEvent e)
        {
          bodyScrollBar_adjustmentValueChanged(e);
        }
    });

    // Menu items do no work of their own. meiToroku forwards to F8, meiPrint to F11, meiClose to
    // F12, meiTorikeshi to F7 and meiHelp to F1, while copy, cut and paste call lineCopy, lineCut
    // and linePaste with true. btnControl keeps their enabled state in line with the function
    // keys.
    menFile.setMnemonic('F');
    menFile.setText("ファイル（F）");
	menFile.setBackground(CAcConstantMst.COLOR_PNL1);

    meiClose.setMnemonic('X');
    meiClose.setText("終了（X）");
	meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          meiClose_actionPerformed(e);
        }
      });

    meiToroku.setMnemonic('S');
    meiToroku.setText("登録（S）");
	meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
    // Ctrl+S runs the same save as F8.
    meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
    meiToroku.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          meiToroku_actionPerformed(e);
        }
      });

    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);

    meiPrint.setMnemonic('P');
    meiPrint.setText("印刷（P）");
	meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, false));
    meiPrint.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          meiPrint_actionPerformed(e);
        }
      });

    meiCopy.setMnemonic('C');
    meiCopy.setText("コピー（C）");
	meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
    meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
    meiCopy.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          meiCopy_actionPerformed(e);
        }
      });

    meiTrim.setMnemonic('T');
    meiTrim.setText("切り取り（T）");
	meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
    meiTrim.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          meiTrim_actionPerformed(e);
        }
      });

    meiPaste.setMnemonic('P');
    meiPaste.setText("貼り付け（P）");
	meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
    meiPaste.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          meiPaste_actionPerformed(e);
        }
      });

    meiTorikeshi.setMnemonic('K');
    meiTorikeshi.setText("取消（K）");
	meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTorikeshi.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          meiTorikeshi_actionPerformed(e);
        }
      });

    menEdit.setMnemonic('E');
    menEdit.setText("編集（E）");
	menEdit.setBackground(CAcConstantMst.COLOR_PNL1);

    meiVersion.setText("バージョン情報");
	meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
    meiVersion.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          meiVersion_actionPerformed(e);
        }
      });

    meiHelp.setMnemonic('H');
    meiHelp.setText("ヘルプ（H）");
	meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          meiHelp_actionPerformed(e);
        }
      });

    menHelp.setMnemonic('H');
    menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    menHelp.setText("ヘルプ（H）");

    // Length limits are set on the row-0 fields before those fields are stored in the per-row
    // arrays.
    setMaxKetasu();// 各項目の行桁数設定

    txthyojimeisho[0] = txtHyojiMeisho;
    txtseishikimeisho[0] = txtSeishikiMeisho;
    txtsonekizokusei[0] = txtSonekiZokusei;
    txtshikinzokusei[0] = txtShikinZokusei;
    txtnumberkey[0] = txtNumberKey;
    txtkanakey[0] = txtKanaKey;
    txtromankey[0] = txtRomanKey;
    txtcfkari[0] = txtCFKari;
    txtcfkashi[0] = txtCFKashi;
    cmbyukokikan[0] = cmbYukoKikan;
    chkhashojo[0] = chkHasHojo;
    chkhasbumon[0] = chkHasBumon;
    chkhastorihiki[0] = chkHasTorihiki;
    txtzeikbn[0] = txtZeikbn;
    cmbinpchobo[0] = cmbInpChobo;

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGHdSub, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(pnlFGBdSub,null);


    pnlFGHdSub.add(btnHyoji,null);
	pnlFGHdSub.add(cmbKamokuGrp, null);
    pnlFGHdSub.add(jLabel1,null);

    pnlFGBdSub.add(btnSeimeisho,null);
    pnlFGBdSub.add(btnSonekiZokusei,null);
    pnlFGBdSub.add(btnShikinZokusei,null);
    pnlFGBdSub.add(btnHyojimeisho,null);
    pnlFGBdSub.add(btnNumberKey,null);
    pnlFGBdSub.add(lblHasHojo,null);
    pnlFGBdSub.add(btnRomanKey,null);
    pnlFGBdSub.add(btnKanaKey,null);
    pnlFGBdSub.add(lblHasBumon,null);
    pnlFGBdSub.add(lblHasTorihiki,null);
    pnlFGBdSub.add(btnCFKari,null);
    pnlFGBdSub.add(btnCFKashi,null);
    pnlFGBdSub.add(lblInpChobo,null);
    pnlFGBdSub.add(lblTax,null);
    pnlFGBdSub.add(btnYukoKikan,null);
	pnlFGBdSub.add(bodyScrollBar,null);

    pnlFGBdSub.add(txthyojimeisho,null);
    pnlFGBdSub.add(txtseishikimeisho,null);
    pnlFGBdSub.add(txtnumberkey,null);
    pnlFGBdSub.add(txtkanakey,null);
    pnlFGBdSub.add(txtromankey,null);
    pnlFGBdSub.add(txtcfkari,null);
    pnlFGBdSub.add(txtcfkashi,null);
    pnlFGBdSub.add(txtzeikbn,null);
    pnlFGBdSub.add(cmbyukokikan,null);
    pnlFGBdSub.add(txtsonekizokusei,null);
    pnlFGBdSub.add(txtshikinzokusei,null);
    pnlFGBdSub.add(chkhashojo,null);
    pnlFGBdSub.add(chkhasbumon,null);
    pnlFGBdSub.add(chkhastorihiki,null);
    pnlFGBdSub.add(cmbinpchobo,null);
	pnlFGBdSub.add(bodyScrollBar, null);

    menFile.add(meiToroku);
    menFile.add(meiPrint);
    menFile.add(meiClose);
    jMenuBar1.add(menFile);
    jMenuBar1.add(menEdit);
    jMenuBar1.add(menHelp);
    this.setJMenuBar(jMenuBar1);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);
    menEdit.addSeparator();
    menEdit.add(meiTorikeshi);
    menHelp.add(meiHelp);


    // Registration with the base frame comes after all components are added. It receives pnlFG,
    // the row count, btnHyoji and the first-field array txthyojimeisho.
    setEntryFrmItems( pnlFG, MaxMeisai, 2, btnHyoji, txthyojimeisho);

    addListeners();
    HasPrintLink = true;

    // The frame starts idle: pnlFG is in non-display mode and nothing is marked modified. Sort
    // indicators are configured, but none is shown.
    pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2,0);
    pnlFG.setModeSensitive(true);
    pnlFG.changeMode(false, null);
    setModified(false);
    setSortButton();
  }


  /**
   * Copies the frame title into lblTitle before the base class lays out its title labels, then
   * applies the master-frame settings.
   */
  public void setTitleLabels(){
    lblTitle.setText(getTitle());
    super.setTitleLabels();
    setMstFrame();
  }

  /**
   * 指定科目が自分の子かどうか
   */
  private boolean isMyKamoku(CKamokuMst mst){
  	// Selector test that MyArray applies to each record. With no group chosen, every record
  	// passes, and a group whose ID equals its ParentID also passes every record. A group with
  	// HasKamoku passes only records whose KamokuGrpID equals its ID. Any other group passes
  	// records whose group is one of its descendants, found by isOneofMyChildren.
  	if(HeaderKamokuGrp == null){ return true; }
    String grpId = ((CRefRec)HeaderKamokuGrp).ID;
	CKamokuGrpRec rec = (CKamokuGrpRec)KamokuGrpArray.get(grpId);
	if(rec==null) System.out.println("**");
  	if(rec.ID.equals(rec.ParentID)){
  		return true;
  	}
  	if(rec.HasKamoku){
  		return rec.ID.equals(mst.KamokuGrpID);
  	} else {
		return isOneofMyChildren(rec,mst.KamokuGrpID);
  	}
  }

  /**
   * 科目レコードが指定グループの子かどうか再帰的にサーチ
   */
  private boolean isOneofMyChildren(CKamokuGrpRec rec,String kamokuGrpId){
  	// Depth-first search of RefKamokuTree below rec, returning true on the first child whose ID
  	// equals kamokuGrpId. Only children with HasKamoku false are searched further, so a group with
  	// HasKamoku is matched by ID but never descended. Example: A has child B, and B has child C
  	// with HasKamoku. For kamokuGrpId C, A's child B does not match, and the recursion into B
  	// finds C and returns true.
  	int cnt = RefKamokuTree.getChildCount(rec);
  	for(int i = 0; i < cnt; i++){
  		CKamokuGrpRec child = (CKamokuGrpRec)RefKamokuTree.getChild(rec,i);
  		if(child.ID.equals(kamokuGrpId)){
  			return true;
  		}
  		if(child.HasKamoku == false){
  			if(isOneofMyChildren(child,kamokuGrpId)) return true;
  		}
  	}
  	return false;
  }



  /**
   * 各ボタンのセット
   */
  protected void setFunctionButton()  {

	// Registers F2, F3, F5, F6, F9 and F11 through setEnabledFunctionButton before the base class
	// sets up its buttons.
	setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF3);
    setEnabledFunctionButton(btnF5);
    setEnabledFunctionButton(btnF6);
    setEnabledFunctionButton(btnF9);
    setEnabledFunctionButton(btnF11);
    super.setFunctionButton();
  }

  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
    // Closing is intercepted: after dropping any paste selection, the window is disposed only when
    // assureModify returns true. The method returns in both cases, so the base class never handles
    // WINDOW_CLOSING and a declined prompt leaves the window open.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
        clearSelectedLine();// 貼付けライン解除
        if(assureModify()){
	        dispose();
        }
				return;
    }
    super.processWindowEvent(e);
  }

  void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
    onScrollBarChanged(e);
  }


  void meiToroku_actionPerformed(ActionEvent e) {
    btnF8_actionPerformed(null);
  }

  void meiPrint_actionPerformed(ActionEvent e) {
    btnF11_actionPerformed();
  }

  void meiClose_actionPerformed(ActionEvent e) {
    btnF12_actionPerformed(null);
  }

  void meiCopy_actionPerformed(ActionEvent e) {
    lineCopy(true);
  }

  void meiTrim_actionPerformed(ActionEvent e) {
    lineCut(true);
  }

  void meiPaste_actionPerformed(ActionEvent e) {
    linePaste(true);
  }

  void meiTorikeshi_actionPerformed(ActionEvent e) {
    btnF7_actionPerformed(null);
  }

  void meiHelp_actionPerformed(ActionEvent e) {
    btnF1_actionPerformed(null);
  }

  void meiVersion_actionPerformed(ActionEvent e) {
  }

  /**
   * Reloads every reference table each time the frame is shown, before super.show(), because the
   * disp* helpers and the popups read them. The attribute kind loaded into ShikinZokuseiArray
   * depends on isKeiyakuTripleZaimu.
   */
  public void show()  {
	ZeikbnArray       	= CRefTables.getZeiKbn();
    CashFlowArray       = CRefTables.getCashFlow();
    SonekiZokuseiArray 	= CRefTables.getZokuseiMeisho(1);
    if(CLoginInfo.getLoginInfo().isKeiyakuTripleZaimu()) {
    	ShikinZokuseiArray 	= CRefTables.getZokuseiMeisho(12);
    } else {
    	ShikinZokuseiArray 	= CRefTables.getZokuseiMeisho(2);
    }

	// The group tree is rebuilt from the freshly loaded table and becomes the combo's model;
	// isMyKamoku uses the same table and tree.
	KamokuGrpArray		= CRefTables.getKamokuGrp();
	RefKamokuTree = new CRefTree(KamokuGrpArray);
    cmbKamokuGrp.setModel(RefKamokuTree);

    // Paints the grid from index 0 and leaves btnHyoji enabled and the group combo disabled until
    // data has been read.
    dispContents(0);
	setEnabledHeaderBtn(true);
    super.show();

  }

  /**
   * セルごとの最大桁数をセットアップする
   */
  public void setMaxKetasu(){
		// Maximum lengths for the row-0 name and key fields.
		txtSeishikiMeisho.setMaxLen(24);
		txtHyojiMeisho.setMaxLen(16);
		txtNumberKey.setMaxLen(8);
		txtKanaKey.setMaxLen(8);
		txtRomanKey.setMaxLen(8);
  }

  /**
   * Sets TopIndex[Bodysu] to intpostscr and repaints all eight rows. Row r shows record intpostscr
   * + r when that index is below getMaxIndex() and the record is not blank; otherwise it gets a
   * blank, disabled row. Example: intpostscr 5 with getMaxIndex() 9 shows records 5 to 8 in rows 0
   * to 3 and blanks rows 4 to 7. The repaint is bracketed by fakeFocusLost and fakeFocusGain, with
   * the component returned by the first passed to the second.
   */
  public void dispContents( int intpostscr ) {
    JComponent avoidFocusRef = pnlFG.fakeFocusLost();
    TopIndex[Bodysu] = intpostscr;
    int whole = this.MyArray.getMaxIndex();
    for(int scrIdx = 0; scrIdx < MaxMeisai; scrIdx++){
        int mstIdx = scrIdx + TopIndex[Bodysu];
        if(mstIdx < whole) {
            // dispLine reads the shared Mst, so Mst is set before the call.
            Mst = (CKamokuMst) this.MyArray.get(mstIdx);
			if(!Mst.isBlank()){
	            dispLine(scrIdx);
    		} else {
	            dispBlankLine(scrIdx);
    		}
		} else {
    		dispBlankLine(scrIdx);
    	}
    }
    // The scroll bar follows the new top index.
    setbodyScrollBar();
    pnlFG.fakeFocusGain(avoidFocusRef);
  }

  public boolean onBodyEndShori(int direction, int modify){
      // Passes the record range along with the arguments to the base handling.
      return super.onBodyEndShori(direction, modify,
            this.MyArray.getMinIndex(), this.MyArray.getMaxIndex());
  }



  /**
   * Handles Enter or a press on header controls. mstIndex is the record under the current row, or
   * the top record when no row is current. btnHyoji reloads, and Enter on the group combo sends
   * focus to the first row's HyojiMeisho field. The ten sort headers act only once data is
   * displayed (IsHyoji).
   */
  public JComponent onEnteredShori(SyreLiaEvent event) {
     boolean isEnd = false;
     CKamokuMst mst = null;
    int mstIndex = (CurrentIndex >= 0)? TopIndex[Bodysu] + CurrentIndex: TopIndex[Bodysu];
    if(event.Source == btnHyoji){
        btnHyoji_entered(event);
    }
	if(event.Source == cmbKamokuGrp){
	    NextCompo = txthyojimeisho[0];
	} else if(IsHyoji & (event.Source == btnSeimeisho| event.Source == btnHyojimeisho
		| event.Source == btnNumberKey | event.Source == btnKanaKey | event.Source == btnRomanKey
		| event.Source == btnYukoKikan | event.Source == btnCFKari | event.Source == btnCFKashi
		| event.Source == btnSonekiZokusei | event.Source == btnShikinZokusei)){
        this.isException = false;
        try{
          // The current record position is stored in MyArray before sorting. After a successful
          // sort, MyArray.getCurrentIndex() is read back to decide where focus goes.
          this.MyArray.setCurrentIndex(mstIndex);
          if(event.Source == btnSeimeisho){
           	btnSeimeisho_entered();
          }else if(event.Source == btnHyojimeisho){
           	btnHyojimeisho_entered();
          }else if(event.Source == btnNumberKey){
           	btnNumberKey_entered();
          }else if(event.Source == btnKanaKey){
           	btnKanaKey_entered();
          }else if(event.Source == btnRomanKey){
           	btnRomanKey_entered();
          }else if(event.Source == btnYukoKikan){
           	btnYukoKikan_entered();
          }else if(event.Source == btnCFKari){
           	btnCFKari_entered();
          }else if(event.Source == btnCFKashi){
           	btnCFKashi_entered();
          }else if(event.Source == btnSonekiZokusei){
           	btnSonekiZokusei_entered();
          }else if(event.Source == btnShikinZokusei){
           	btnShikinZokusei_entered();
          }
        }catch(CAcException ex){
        	 // A failed sort shows the error and keeps focus on the current component. Indicators
        	 // are left untouched because isEnd stays false.
        	 CMsgBox.show(this, ex);
           	 isEnd = false;
          	 isException = true;
          	 NextCompo = getCurrentCompo();
        }
        // After a successful sort, the pressed header shows indicator 1 when its flag is now true
        // and 2 when false. The flag was toggled by the _entered method just called.
        if(!isException){
			if(event.Source == btnSeimeisho){
				btnSeimeisho.setSortFlg(sortSeimeisho?1:2);
			}else if(event.Source == btnHyojimeisho){
				btnHyojimeisho.setSortFlg(sortHyojimeisho?1:2);
			}else if(event.Source == btnNumberKey){
				btnNumberKey.setSortFlg(sortNumberKey?1:2);
			}else if(event.Source == btnKanaKey){
				btnKanaKey.setSortFlg(sortKanaKey?1:2);
			}else if(event.Source == btnRomanKey){
				btnRomanKey.setSortFlg(sortRomanKey?1:2);
			}else if(event.Source == btnYukoKikan){
				btnYukoKikan.setSortFlg(sortKikan?1:2);
			}else if(event.Source == btnCFKari){
				btnCFKari.setSortFlg(sortCFKari?1:2);
			}else if(event.Source == btnCFKashi){
				btnCFKashi.setSortFlg(sortCFKashi?1:2);
			}else if(event.Source == btnSonekiZokusei){
				btnSonekiZokusei.setSortFlg(sortSnekZoku?1:2);
			}else if(event.Source == btnShikinZokusei){
				btnShikinZokusei.setSortFlg(sortSkinZoku?1:2);
			}
			isEnd = true;
            // mst is the record under the current row, used below to decide where focus lands.
            if(this.CurrentIndex >= 0 && IsHyoji ){
	        	mst = (CKamokuMst) this.MyArray.get(this.CurrentIndex + this.TopIndex[Bodysu]);
            }
        }
    }
   	// setClearSortFlg clears the indicator of the previously sorted column if it differs. If the
   	// current row holds a non-blank record, focus goes to the screen row that getScrIndexReDisp
   	// computes from MyArray's current index; otherwise it goes to the current component.
   	if(isEnd){
   		setClearSortFlg();
   		if(mst != null && !mst.isBlank()) {
			NextCompo = getCurrentCompo(getScrIndexReDisp(this.MyArray.getCurrentIndex()));
		} else {
		    NextCompo = getCurrentCompo();
		}
	}
    // The base class still processes every event, after NextCompo has been chosen above.
    return super.onEnteredShori(event);
  }


  protected void onFocusGetShori(SyreLiaEvent event) {
    super.onFocusGetShori(event);

    //コードの表示対処 税区分
    if(event.Source == txtzeikbn){
        // A new popup list is built from ZeikbnArray each time a row's tax field gains focus. If
        // the table is null or empty, no popup is attached and an error is shown in the message
        // label instead.
        boolean isenablepopup = true;
        if(ZeikbnArray != null && ZeikbnArray.getSize()>0){
            ZeikbnPopupList = new CPopupRefSortList(this, ZeikbnArray,null);
            txtzeikbn[event.Index].setPopupList(ZeikbnPopupList);
        }else{
            isenablepopup = false;
        }
        if(!isenablepopup){
            this.setErrMsgLabel(getCurrentCompo(),
            CMessages.getMessage( 9 ), CMessages.getMessage( 13 ));
        }
    }
    //コードの表示対処 キャッシュフロー借方/貸方
    if(event.Source == txtcfkari || event.Source == txtcfkashi){
        boolean isenablepopup = true;
        // The Kari and Kashi fields share CashFlowArray and one CashFlowPopupList. The list is
        // attached to whichever field, txtcfkari or txtcfkashi, raised the event, at row
        // event.Index.
        if(CashFlowArray != null && CashFlowArray.getSize()>0){
            CashFlowPopupList = new CPopupRefSortList(this, CashFlowArray, null);
            CAcRefText text = (event.Source == txtcfkari) ? 
            		          txtcfkari[event.Index] : txtcfkashi[event.Index];
            text.setPopupList(CashFlowPopupList);
        }else{
            isenablepopup = false;
        }
        if(!isenablepopup){
            this.setErrMsgLabel(getCurrentCompo(),
            CMessages.getMessage( 9 ), "キャッシュフロー");
        }
    }
    //コードの表示対処 損益属性
    if(event.Source == txtsonekizokusei){
        // Same pattern for SonekiZokuseiArray: no popup and an error message when the table is
        // null or empty.
        boolean isenablepopup = true;
        if(SonekiZokuseiArray != null && SonekiZokuseiArray.getSize()>0){
            SonekiZokuseiPopupList = new CPopupRefSortList(this, SonekiZokuseiArray,null);
            txtsonekizokusei[event.Index].setPopupList(SonekiZokuseiPopupList);
        }else{
            isenablepopup = false;
        }
        if(!isenablepopup){
            this.setErrMsgLabel(getCurrentCompo(),
            CMessages.getMessage( 9 ), "損益属性");
        }
    }
    //コードの表示対処 資金繰り属性
    if(event.Source == txtshikinzokusei){
        // Same pattern for ShikinZokuseiArray, whose content depends on the choice made in show().
        boolean isenablepopup = true;
        if(ShikinZokuseiArray != null && ShikinZokuseiArray.getSize()>0){
            ShikinZokuseiPopupList = new CPopupRefSortList(this, ShikinZokuseiArray,null);
            txtshikinzokusei[event.Index].setPopupList(ShikinZokuseiPopupList);
        }else{
            isenablepopup = false;
        }
        if(!isenablepopup){
            this.setErrMsgLabel(getCurrentCompo(),
            CMessages.getMessage( 9 ), "資金繰り属性");
        }
    }

    // After any focus change, the menu items and function keys are refreshed and a pending paste
    // selection is dropped.
    btnControl();

    clearSelectedLine();// 貼付けライン解除
  }

  public void onConfirmShori(SyreLiaEvent event) {
    // Confirm handler for a row field. mstIndex is the record under event.Index. When the event
    // reports a change and a row is current, MyArray.update(mstIndex) is called.
    super.onConfirmShori(event);
    MyArray.hello();
    int mstIndex = event.Index + this.TopIndex[Bodysu];

    if( event.ChangeFlg & this.CurrentIndex >= 0){
        this.MyArray.update(mstIndex);
    }

    // Mst points at the record for the check methods below; outside the record range it becomes
    // null.
    if(this.MyArray.getMinIndex() <= mstIndex & mstIndex < this.MyArray.getMaxIndex()){
		this.Mst = (CKamokuMst)this.MyArray.get(mstIndex);
    }else{
    	this.Mst = null;
    }

    // Each field has its own check method, which copies the field's value into Mst.
    if(event.Source == txtseishikimeisho){
        checkSeimeisho(event);
    }else if(event.Source == txthyojimeisho){
        checkHyojimeisho(event);
    }else if(event.Source == txtnumberkey){
        checkCodeky(event);
    }else if(event.Source == txtkanakey){
        checkKanaky(event);
    }else if(event.Source == txtromankey){
        checkRomanky(event);
    }else if(event.Source == txtzeikbn){
        checktxtzeikbn(event);
    }else if(event.Source == txtcfkari || event.Source == txtcfkashi){
        checktxtcf(event);
    }else if(event.Source == txtsonekizokusei){
        checktxtsonekizokusei(event);
    }else if(event.Source == txtshikinzokusei){
        checktxtshikinzokusei(event);
    }else if(event.Source == cmbinpchobo && event.Command.equals("ENTER")){
        if(event.Source == cmbinpchobo && event.Index == MaxMeisai - 1 && mstIndex < this.MyArray.getMaxIndex() - 1){
        	dispContents(TopIndex[Bodysu] + 1);
            NextCompo = txthyojimeisho[MaxMeisai - 1];
        }
    }
  }

  public void onChangedShori(SyreLiaEvent event) {
    // Changes are handled only once data is displayed.
    if (IsHyoji) {
	    if(event.Source == cmbKamokuGrp){
	    	// Switching groups first validates the records in MyArray. If any non-blank record
	    	// fails, the combo is set back to HeaderKamokuGrp, its popup is closed and the change
	    	// is dropped. Otherwise the new group is stored and tellSelectorChanged makes MyArray
	    	// reapply isMyKamoku. The grid then repaints from the lowest index and sorting is
	    	// reset.
	    	if(!finalCheck()){
		  	    cmbKamokuGrp.setSelectedItem(HeaderKamokuGrp);
		        cmbKamokuGrp.setPopupVisible(false);
		        return;
	    	}
	    	HeaderKamokuGrp = cmbKamokuGrp.getAcSelectedItem();
	    	((CSubMstArray)MyArray).tellSelectorChanged();// 集計項目の変更を表示対象に反映する
            dispContents(((CSubMstArray)MyArray).getMinIndex());
            clearSort();
	    }

      // For a row event, the first change marks the frame modified. The record is passed to
      // MyArray.update, and Mst is pointed at it so the check-box handlers can copy the new state.
      int mstIndex = event.Index + this.TopIndex[Bodysu];
        // 画面項目変化 修正済
      if(!this.isModified() & event.Index >= 0){
        this.setModified(true);
      }

      if(event.Index >= 0){
        this.MyArray.update(mstIndex);
        this.Mst = (CKamokuMst)this.MyArray.get(mstIndex);

        if(event.Source == chkhashojo){
            checkchkhashojo(event);
        }else if(event.Source == chkhasbumon){
            checkchkhasbumon(event);
        }else if(event.Source == chkhastorihiki){
            checkchkhastorihiki(event);
        }

      }
      btnControl();
    }
  }

  /**
   * After the base class has set its own values, tells pnlFG the first and last per-row arrays of
   * its painting range and the lowest record index.
   */
  public void setFieldToPaint(){
    super.setFieldToPaint();
    pnlFG.SttCompo = txthyojimeisho;
    pnlFG.EndCompo = cmbyukokikan;
    pnlFG.MinIndex   = this.MyArray.getMinIndex();
  }

  /**
   * Expects an index inside the record range; finalCheck uses it to skip blank records.
   */
  public boolean lineIsBlank(int mstIndex){
    return (((CKamokuMst) this.MyArray.get(mstIndex)).isBlank());
  }

  public Object getLineObject(int mstIndex){
    return this.MyArray.get(mstIndex);
  }

  /**
   * The base class handles the key within the record range, and the buttons are refreshed
   * afterwards because btnControl reads IsShiftPressed.
   */
  public void this_keyPressed(KeyEvent e){
    super.this_keyPressed(e, this.MyArray.getMinIndex(), this.MyArray.getMaxIndex());
    btnControl();
  }

	/**
	 * Returns false for exactly the ten sort headers that onEnteredShori routes to sorting, and
	 * true for every other source; the two lists must name the same buttons.
	 */
	public boolean isCurrentSet(SyreLiaEvent event) {
	  return !(event.Source == btnSeimeisho | event.Source == btnHyojimeisho
		| event.Source == btnNumberKey | event.Source == btnKanaKey | event.Source == btnRomanKey
		| event.Source == btnYukoKikan | event.Source == btnCFKari | event.Source == btnCFKashi
		| event.Source == btnSonekiZokusei | event.Source == btnShikinZokusei);
	}

  /**
   * Stops MyArray receiving and terminates it before the window itself is disposed.
   */
  public void dispose(){this.MyArray.stopReceiving();
    this.MyArray.terminateMst();
    super.dispose();
  }

  public boolean isCopyEnabled(){
    return super.isCopyEnabled();
  }
 //ライン操作制御 --- 貼付けのみ
  protected void btnF4_actionPerformed(ActionEvent e) {
    // With Shift held and a real event, only the base F4 handling runs. Otherwise the base paste
    // runs. If the current field is a reference field, its row field then regains focus and its
    // popup opens, provided the popup list was built and the field is editable. Focus finally
    // returns to the current component.
    if(e != null && IsShiftPressed) {
    	super.btnF4_actionPerformed(e);
		return;
    }

    super.btnF4_actionPerformed(e);
    CAcRefText text;
    if(this.CurrentField == this.txtcfkari || this.CurrentField == this.txtcfkashi){
        text = (this.CurrentField == this.txtcfkari) ? 
        		this.txtcfkari[CurrentIndex] : this.txtcfkashi[CurrentIndex];
        text.requestFocus();
        if(this.CashFlowPopupList != null & text.getAcEditable()){
            text.popup();
        }
    }
    if(this.CurrentField == this.txtsonekizokusei){
        this.txtsonekizokusei[CurrentIndex].requestFocus();
        if(this.SonekiZokuseiPopupList != null & this.txtsonekizokusei[CurrentIndex].getAcEditable()){
            txtsonekizokusei[CurrentIndex].popup();
        }
    }
    if(this.CurrentField == this.txtshikinzokusei){
        this.txtshikinzokusei[CurrentIndex].requestFocus();
        if(this.ShikinZokuseiPopupList != null & this.txtshikinzokusei[CurrentIndex].getAcEditable()){
            txtshikinzokusei[CurrentIndex].popup();
        }
    }
    if(this.CurrentField == this.txtzeikbn){
        this.txtzeikbn[CurrentIndex].requestFocus();
        if(this.ZeikbnPopupList != null & this.txtzeikbn[CurrentIndex].getAcEditable()){
            txtzeikbn[CurrentIndex].popup();
        }
    }
    this.getCurrentCompo().requestFocus();
  }

 //条件クリア
  public void btnF7_actionPerformed(ActionEvent e) {
    // Clear: if the user keeps unsaved changes, focus returns and nothing happens. Otherwise
    // MyArray is stopped and emptied and the screen returns to the idle state with the header
    // enabled. Focus then moves to btnHyoji.
    clearSelectedLine();// 貼付けライン解除
    if(assureModify() == false){
        getCurrentCompo().requestFocus();
        return;
    }
    releaseLock();// ロック解除
    clearScreen();//画面クリア
    clearSort();
    btnHyoji.requestFocus();
  }

   //登録処理
  public void btnF8_actionPerformed(ActionEvent e) {
    // Save: drops any paste selection and refocuses the current component. It stops there if
    // finalCheck finds an invalid record or the user cancels the confirmation.
    clearSelectedLine();// 貼付けライン解除
    getCurrentCompo().requestFocus();

    if(!finalCheck()) {
        return;
    }

    int ret = CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL);
    if(ret != CMsgBox.RTN_OK ){
      getCurrentCompo().requestFocus();
      return;
    }

    // CatchEx is reset so that only a failure from this update is reported.
    this.CatchEx = null;

    // The update runs inside CAcWait. Because execute cannot throw a checked exception, a
    // CAcException is stored in CatchEx and examined after go() returns. The frame is marked
    // unmodified only when none was stored.
    setWaitCursor();
    (new CAcWait(this, CMessages.getMessage(58), null){
      public void execute(){
        try{
          MyArray.update();
        }catch(CAcException ex){
          CatchEx = ex;
        }
      }
    }).go();

    CAcException ex = null;
    setNormalCursor();
    if(CatchEx != null){
        CMsgBox.show(getFrame(), CatchEx);
        return;
    }

    this.setModified(false);
    return;
  }

   //印刷
  public void btnF11_actionPerformed() {
    // Opens the print frame named by this class-name string through the base runner.
    super.runPrintFrm("LandeTro.CPIchiranHyoKamokuMstFrm");
  }

  //前画面へ --- セーブせずに終了
  public void btnF12_actionPerformed(ActionEvent e) {
    // Closes without saving: the frame is disposed only after assureModify agrees; otherwise focus
    // stays put.
    clearSelectedLine();// 貼付けライン解除
    if(assureModify() == true){
        this.dispose();
    }else{
        this.getCurrentCompo().requestFocus();
    }
  }


  private void createNewMst(){
    this.Mst = new CKamokuMst();
    this.Mst.SeishikiMeisho = "";
    this.Mst.HyojiMeisho = "";
    this.Mst.NumberKey = "";
    this.Mst.KanaKey = "";
    this.Mst.RomanKey = "";
  }

  /**
   * Paints screen row scrIndex from the shared Mst, which the caller must have set. Reference
   * fields go through the disp* helpers, and the two combos receive fresh models from Mst.
   * setenabledEachLine with true then applies Mst's restrictions on the check boxes.
   */
  private void dispLine(int scrIndex){
    this.txtseishikimeisho[scrIndex].setText(Mst.SeishikiMeisho);
    this.txthyojimeisho[scrIndex].setText(Mst.HyojiMeisho);
    this.txtnumberkey[scrIndex].setText(Mst.NumberKey);
    this.txtkanakey[scrIndex].setText(Mst.KanaKey);
    this.txtromankey[scrIndex].setText(Mst.RomanKey);
    this.disptxtzeikbn(scrIndex);
    this.disptxtcf(scrIndex, true);
    this.disptxtcf(scrIndex, false);
    this.chkhashojo[scrIndex].setSelected(Mst.HasHojo);
    this.chkhasbumon[scrIndex].setSelected(Mst.HasBumon);
    this.chkhastorihiki[scrIndex].setSelected(Mst.HasTorihiki);
    this.cmbyukokikan[scrIndex].setModel(Mst.getYukokikanCM());
    this.cmbinpchobo[scrIndex].setModel(Mst.getInpChoboCM(CLoginInfo.getLoginInfo().isKeiyakuTripleZaimu()));
    this.disptxtsonekizokusei(scrIndex);
    this.disptxtshikinzokusei(scrIndex);
    setenabledEachLine(scrIndex, true);
  }




  //税区分
  private void disptxtzeikbn( int scrIndex){
    // A non-blank ZeiKbnID is looked up in ZeikbnArray. A hit sets the reference record and shows
    // its HyojiMeisho; a miss clears both. A null or all-space ID clears the field without a
    // lookup: for example, "  " trims to length 0.
    if(this.Mst.ZeiKbnID != null && this.Mst.ZeiKbnID.trim().length() > 0){
        // IDがセットされている場合は名称検索する
         CRefRec rec = ZeikbnArray.get(this.Mst.ZeiKbnID);
         if(rec != null){
            this.txtzeikbn[scrIndex].setRefRec(rec);
            txtzeikbn[scrIndex].setText(rec.HyojiMeisho);
         }else{
            this.txtzeikbn[scrIndex].setRefRec(null);
            txtzeikbn[scrIndex].setText("");
         }
    }else{
        // IDがセットされていない場合はクリアだけ
        this.txtzeikbn[scrIndex].setRefRec(null);
        txtzeikbn[scrIndex].setText("");
    }
  }

  //キャッシュフロー
  private void disptxtcf( int scrIndex, boolean islKI){
    // islKI true paints txtcfkari from CashFlowKariID, and false paints txtcfkashi from
    // CashFlowKashiID. Both look up CashFlowArray and follow the same found, not-found and blank
    // rules as disptxtzeikbn.
    if(islKI) {
        if(this.Mst.CashFlowKariID != null && this.Mst.CashFlowKariID.trim().length() > 0){
            // IDがセットされている場合は名称検索する
             CRefRec rec = CashFlowArray.get(this.Mst.CashFlowKariID);
             if(rec != null){
                this.txtcfkari[scrIndex].setRefRec(rec);
                txtcfkari[scrIndex].setText(rec.HyojiMeisho);
             }else{
                this.txtcfkari[scrIndex].setRefRec(null);
                txtcfkari[scrIndex].setText("");
             }
        }else{
            // IDがセットされていない場合はクリアだけ
            this.txtcfkari[scrIndex].setRefRec(null);
            txtcfkari[scrIndex].setText("");
        }
    } else {
        if(this.Mst.CashFlowKashiID != null && this.Mst.CashFlowKashiID.trim().length() > 0){
            // IDがセットされている場合は名称検索する
             CRefRec rec = CashFlowArray.get(this.Mst.CashFlowKashiID);
             if(rec != null){
                this.txtcfkashi[scrIndex].setRefRec(rec);
                txtcfkashi[scrIndex].setText(rec.HyojiMeisho);
             }else{
                this.txtcfkashi[scrIndex].setRefRec(null);
                txtcfkashi[scrIndex].setText("");
             }
        }else{
            // IDがセットされていない場合はクリアだけ
            this.txtcfkashi[scrIndex].setRefRec(null);
            txtcfkashi[scrIndex].setText("");
        }
    }
  }
  //損益属性
  private void disptxtsonekizokusei( int scrIndex){
    // Same rules against SonekiZokuseiArray, keyed by SonekiZokuseiCD.
    if(this.Mst.SonekiZokuseiCD != null && this.Mst.SonekiZokuseiCD.trim().length() > 0){
        // IDがセットされている場合は名称検索する
         CRefRec rec = SonekiZokuseiArray.get(this.Mst.SonekiZokuseiCD);
         if(rec != null){
            this.txtsonekizokusei[scrIndex].setRefRec(rec);
            txtsonekizokusei[scrIndex].setText(rec.HyojiMeisho);
         }else{
            this.txtsonekizokusei[scrIndex].setRefRec(null);
            txtsonekizokusei[scrIndex].setText("");
         }
    }else{
        // IDがセットされていない場合はクリアだけ
        this.txtsonekizokusei[scrIndex].setRefRec(null);
        txtsonekizokusei[scrIndex].setText("");
    }
  }
  //資金繰り属性
  private void disptxtshikinzokusei( int scrIndex){
    // Same rules against ShikinZokuseiArray, keyed by ShikinZokuseiCD.
    if(this.Mst.ShikinZokuseiCD != null && this.Mst.ShikinZokuseiCD.trim().length() > 0){
        // IDがセットされている場合は名称検索する
         CRefRec rec = ShikinZokuseiArray.get(this.Mst.ShikinZokuseiCD);
         if(rec != null){
            this.txtshikinzokusei[scrIndex].setRefRec(rec);
            txtshikinzokusei[scrIndex].setText(rec.HyojiMeisho);
         }else{
            this.txtshikinzokusei[scrIndex].setRefRec(null);
            txtshikinzokusei[scrIndex].setText("");
         }
    }else{
        // IDがセットされていない場合はクリアだけ
        this.txtshikinzokusei[scrIndex].setRefRec(null);
        txtshikinzokusei[scrIndex].setText("");
    }
  }


  /**
   * Clears every text field, reference field and check box of the row. setenabledEachLine with
   * false then disables the row and deselects both combos when they have a model.
   */
  private void dispBlankLine(int scrIndex){
    this.txtseishikimeisho[scrIndex].setText("");
    this.txthyojimeisho[scrIndex].setText("");
    this.txtnumberkey[scrIndex].setText("");
    this.txtkanakey[scrIndex].setText("");
    this.txtromankey[scrIndex].setText("");
    this.txtzeikbn[scrIndex].setText("");
    this.txtzeikbn[scrIndex].setRefRec(null);
    this.txtcfkari[scrIndex].setText("");
    this.txtcfkari[scrIndex].setRefRec(null);
    this.txtcfkashi[scrIndex].setText("");
    this.txtcfkashi[scrIndex].setRefRec(null);
    this.chkhashojo[scrIndex].setSelected(false);
    this.chkhasbumon[scrIndex].setSelected(false);
    this.chkhastorihiki[scrIndex].setSelected(false);
    this.txtsonekizokusei[scrIndex].setText("");
    this.txtsonekizokusei[scrIndex].setRefRec(null);
    this.txtshikinzokusei[scrIndex].setText("");
    this.txtshikinzokusei[scrIndex].setRefRec(null);
    setenabledEachLine(scrIndex, false);
  }




  /**
   * Sets the editability of row scrIndex. Disabling also unchecks the boxes and deselects the
   * combos. Enabling then reads the shared Mst, so Mst must be the row's record, and it narrows
   * three of the check boxes.
   */
  private void setenabledEachLine(int scrIndex, boolean b){
	this.txtseishikimeisho[scrIndex].setAcEditable(	b );
	this.txthyojimeisho[scrIndex].setAcEditable( b );
	this.txtnumberkey[scrIndex].setAcEditable( b );
	this.txtkanakey[scrIndex].setAcEditable(b);
	this.txtromankey[scrIndex].setAcEditable(b);
	this.txtzeikbn[scrIndex].setAcEditable(b);
	this.txtcfkari[scrIndex].setAcEditable(b);
	this.txtcfkashi[scrIndex].setAcEditable(b);
	this.txtsonekizokusei[scrIndex].setAcEditable(b);
	this.txtshikinzokusei[scrIndex].setAcEditable(b);
    this.setAcbtnEnabled(this.chkhashojo[scrIndex], b);
    this.setAcbtnEnabled(this.chkhasbumon[scrIndex], b);
    this.setAcbtnEnabled(this.chkhastorihiki[scrIndex], b);
    this.setAcbtnEnabled(this.cmbinpchobo[scrIndex], b );
    this.setAcbtnEnabled(this.cmbyukokikan[scrIndex], b );

    if(!b){
      this.chkhashojo[scrIndex].setSelected(false);
      this.chkhasbumon[scrIndex].setSelected(false);
      this.chkhastorihiki[scrIndex].setSelected(false);
      if(this.cmbinpchobo[scrIndex].getModel()!=null){
        this.cmbinpchobo[scrIndex].acSetSelectedIndex(-1);
      }
      if(this.cmbyukokikan[scrIndex].getModel()!=null){
        this.cmbyukokikan[scrIndex].acSetSelectedIndex(-1);
      }
    }
    if(b){
      boolean isenable = true;
      // 補助科目ありの場合、補助科目が使用されている場合はラベルを無効にする
        if(this.Mst.HasHojo && this.Mst.UsedHojo != 0){
          // The HasHojo box is locked once it is checked and in use. HasHojo true with UsedHojo 3
          // disables it, while HasHojo false with UsedHojo 3 leaves it enabled.
          isenable = false;
        }
     this.setAcbtnEnabled(chkhashojo[scrIndex], isenable);

		isenable = true;
      // 部門管理しない場合、または部門が使用されている場合は無効にする
	  if(! CAppInfo.getAppInfo().isBumonKanri()){
	      // When CAppInfo reports isBumonKanri false, the box is disabled and unchecked on screen
	      // only, and Mst.HasBumon is left as it is. Otherwise a checked box whose UsedBumon is
	      // non-zero is locked, as for HasHojo.
	      isenable = false;
		  this.chkhasbumon[scrIndex].setSelected(false);
	  } else if(this.Mst.HasBumon && this.Mst.UsedBumon != 0){
          isenable = false;
        }
      this.setAcbtnEnabled(chkhasbumon[scrIndex], isenable);

      // 仮払・仮受科目の場合は取引先管理を無効にする
	  isenable = true;
	  // HasTorihiki is locked for records whose ID CAppInfo recognises through isKaribaraiKamokuID
	  // or isKariukeKamokuID.
	  if( CAppInfo.getAppInfo().isKaribaraiKamokuID(Mst.ID)){
		isenable = false;
	  } else if(CAppInfo.getAppInfo().isKariukeKamokuID(Mst.ID)){
		isenable = false;
	  }
      this.setAcbtnEnabled(chkhastorihiki[scrIndex], isenable);
    }
  }






    /**
     * Calls JScrollBar.setValues(value, extent, min, max) with extent 8. With records 0 to 19, the
     * value, which is TopIndex, can range from 0 to 20 - 8 = 12.
     */
    private void setbodyScrollBar(){
        bodyScrollBar.setValues( TopIndex[Bodysu],
                     MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
    }

  /**
   * A blank SeishikiMeisho shows an error and stores ""; otherwise the right-trimmed text is
   * stored. If HyojiMeisho is blank, it is filled from SeishikiMeisho on screen and in Mst. For
   * example, "ABC  " is stored as "ABC" and also gives HyojiMeisho "ABC".
   */
  private void checkSeimeisho(SyreLiaEvent event){
    if(CSjis.AcTrim(txtseishikimeisho[event.Index].getText()).equals("")){
        setErrMsgLabel(txtseishikimeisho[event.Index] ,
            CMessages.getMessage(7));
        this.Mst.SeishikiMeisho = "";
    }else{
        this.Mst.SeishikiMeisho = CSjis.AcRightTrim(txtseishikimeisho[event.Index].getText());
    }

    if(CSjis.AcTrim(txthyojimeisho[event.Index].getText()).equals("")){
		txthyojimeisho[event.Index].setText(this.Mst.SeishikiMeisho);
		this.Mst.HyojiMeisho = txthyojimeisho[event.Index].getText();
	}
  }

  /**
   * A blank HyojiMeisho shows the same error and stores ""; otherwise the right-trimmed text is
   * stored.
   */
  private void checkHyojimeisho(SyreLiaEvent event){
    if(CSjis.AcTrim(txthyojimeisho[event.Index].getText()).equals("")){
        setErrMsgLabel(txthyojimeisho[event.Index] ,
            CMessages.getMessage(7));
        this.Mst.HyojiMeisho = "";
    }else{
        this.Mst.HyojiMeisho = CSjis.AcRightTrim(txthyojimeisho[event.Index].getText());
    }

  }


  /**
   * Search keys are optional: a blank key stores "" without an error, otherwise the right-trimmed
   * text is stored. checkKanaky and checkRomanky follow the same rule.
   */
  private void checkCodeky(SyreLiaEvent event){
    if(CSjis.AcTrim(txtnumberkey[event.Index].getText()).equals("")){
        this.Mst.NumberKey = "";
    }else{
        this.Mst.NumberKey = CSjis.AcRightTrim(txtnumberkey[event.Index].getText());
    }
  }

  private void checkKanaky(SyreLiaEvent event){
    if(CSjis.AcTrim(txtkanakey[event.Index].getText()).equals("")){
        this.Mst.KanaKey = "";
    }else{
        this.Mst.KanaKey = CSjis.AcRightTrim(txtkanakey[event.Index].getText());
    }
  }

  private void checkRomanky(SyreLiaEvent event){
    if(CSjis.AcTrim(txtromankey[event.Index].getText()).equals("")){
        this.Mst.RomanKey = "";
    }else{
        this.Mst.RomanKey = CSjis.AcRightTrim(txtromankey[event.Index].getText());
    }
  }


  /**
   * Only the selected reference record counts: its ID is stored, or null when none is selected.
   */
  private void checktxtzeikbn(SyreLiaEvent event){
    CRefRec rec = txtzeikbn[event.Index].getRefRec();
    if(rec == null){
        this.Mst.ZeiKbnID = null;
    }else{
        this.Mst.ZeiKbnID = rec.ID;
    }
  }

  private void checktxtcf(SyreLiaEvent event){

    // The event source picks the side: txtcfkari writes CashFlowKariID and txtcfkashi writes
    // CashFlowKashiID.
    boolean islKI = (event.Source == txtcfkari);
    CRefRec rec = 
    	(islKI)? txtcfkari[event.Index].getRefRec() : txtcfkashi[event.Index].getRefRec();
    if(islKI) {
        if(rec == null){
            this.Mst.CashFlowKariID = null;
        }else{
            this.Mst.CashFlowKariID = rec.ID;
        }
    } else {
        if(rec == null){
            this.Mst.CashFlowKashiID = null;
        }else{
            this.Mst.CashFlowKashiID = rec.ID;
        }
    }
  }

  private void checktxtsonekizokusei(SyreLiaEvent event){
    CRefRec rec = txtsonekizokusei[event.Index].getRefRec();
    if(rec == null){
        this.Mst.SonekiZokuseiCD = null;
    }else{
        this.Mst.SonekiZokuseiCD = rec.ID;
    }
  }

  private void checktxtshikinzokusei(SyreLiaEvent event){
    CRefRec rec = txtshikinzokusei[event.Index].getRefRec();
    if(rec == null){
        this.Mst.ShikinZokuseiCD = null;
    }else{
        this.Mst.ShikinZokuseiCD = rec.ID;
    }
  }



  /**
   * Check-box handlers copy the box's state into Mst, which onChangedShori has just pointed at the
   * row's record.
   */
  private void checkchkhashojo(SyreLiaEvent event){
    this.Mst.HasHojo = this.chkhashojo[event.Index].isSelected();
  }

  private void checkchkhasbumon(SyreLiaEvent event){
    this.Mst.HasBumon = this.chkhasbumon[event.Index].isSelected();
  }

  private void checkchkhastorihiki(SyreLiaEvent event){
    this.Mst.HasTorihiki = this.chkhastorihiki[event.Index].isSelected();
  }

  /**
   * 表示ボタン押下時の処理
   */
  private void btnHyoji_entered(SyreLiaEvent event){
    // If the user keeps unsaved changes, focus stays on btnHyoji and nothing is reloaded.
    if(this.assureModify() == false){//情報が修正されていたら聞いてくる
        this.NextCompo = btnHyoji;
        return;
    }
    readMyArrayfromSvr();// Svrから取得
  }


  private void myArrayListenerShori(){
    MyArray.addEventListener(new IThreadListener(){
      // Each read event resets the scroll bar to MyArray's current range. onClosed does the same
      // and then ends the reading state with the reason passed in.
      public void onRead(int mstIndex){
          bodyScrollBar.setValues( TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
      }
      public void onClosed(CAcException reason){
          bodyScrollBar.setValues( TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
        setEndThread(reason);
      }
    });

  }

  private void readMyArrayfromSvr(){
        txthyojimeisho[TopIndex[Bodysu]].requestFocus();
        NextCompo = txthyojimeisho[TopIndex[Bodysu]];
        // Previous contents are dropped, and CatchEx and cntRead are reset, before the reading
        // state starts.
        this.releaseLock();
        this.CatchEx = null;
        this.cntRead = 0;
        setStartThread();

        (new CAcWait(this, CMessages.getMessage(57), null) {
		  // read(0) runs inside CAcWait. Its count goes to cntRead and any CAcException to
		  // CatchEx, and both are examined after go() returns.
		  public void execute(){
		    try{
		      cntRead = MyArray.read(0);
		    }catch(CAcException ex){
		      CatchEx = ex;
		    }
		  }
        }).go();

        CAcException ex = null;
        // On failure, the error is shown, the reading state ends and the frame stays idle.
        if(this.CatchEx != null){
            CMsgBox.show(getFrame(), CatchEx);
            setEndThread();
            return;
        }
	    // If MyArray is still receiving records, only the initial read is marked done and the
	    // listener keeps the scroll bar current; otherwise reading ends here.
	    if(!this.MyArray.isReceiving()){
	    	setEndThread();
	    }else{
            setEndReading();
        }

        // The frame enters modify mode even when no record was read; a cntRead of zero or less
        // only adds the no-data message.
        this.IsHyoji = true;
        this.ExecMode = MODE_MODIFY;
        if(this.cntRead <= 0) { // 該当データなし
            CMsgBox.show(this, 4194339, "" , "CMstKamokuIchiranFrm");
        }
        pnlFG.changeMode(true, null);

        // First page: records from minIndex up to the smaller of getMaxIndex() and 8 fill rows
        // from 0, and the remaining rows are blanked. Example: with minIndex 0, 20 records fill
        // rows 0 to 7, while 5 records fill rows 0 to 4 and blank rows 5 to 7. Unlike
        // dispContents, this loop paints blank records with dispLine.
        int whole = this.MyArray.getMaxIndex();
        int minIndex = this.MyArray.getMinIndex();
        int last = (whole < this.MaxMeisai)? whole: this.MaxMeisai;
		this.TopIndex[Bodysu] = minIndex;
		int scrIndex = 0;
        for(int mstIdx = minIndex; mstIdx < last; mstIdx++){
            Mst = (CKamokuMst) this.MyArray.get(mstIdx);
            dispLine(scrIndex++);
        }
        while(scrIndex < MaxMeisai){
            dispBlankLine(scrIndex++);
		}
        // Then the scroll bar is set, sorting reset and the frame marked unmodified. btnHyoji is
        // disabled, the group combo enabled and the buttons refreshed.
        setbodyScrollBar();
        clearSort();
        setModified(false);

		//ヘッダーフィールドを使用不可にする
		setEnabledHeaderBtn(false);
	    btnControl();

  }



  // 行の入力チェック（正式名称・略称）
  private boolean lineIsErr(int mstIndex){

    // Validates the record at mstIndex, checking a missing SeishikiMeisho first and then a missing
    // HyojiMeisho. At most one error is reported: focus moves to that field on the row
    // getScrIndexReDisp gives for the record, and a message box shows the matching text. Returns
    // true when either name is missing.
    boolean bln = false;
    boolean blnErr = false;
    boolean blnErr2 = false;
    String strShow = "";
    int scrIndex;
    int kindOfMsgBox = 0;
    int msgNo = 0;
    CKamokuMst mst = (CKamokuMst) this.MyArray.get(mstIndex);

    // 正式名称
    if(mst.SeishikiMeisho == null || CSjis.AcTrim(mst.SeishikiMeisho).equals("")){
        blnErr = true;
        scrIndex = getScrIndexReDisp(mstIndex);
        this.txtseishikimeisho[scrIndex].requestFocus();
        kindOfMsgBox = 7;
        msgNo = 16;
    }else if(mst.HyojiMeisho == null || CSjis.AcTrim(mst.HyojiMeisho).equals("")){
        blnErr2 = true;
        scrIndex = getScrIndexReDisp(mstIndex);
        this.txthyojimeisho[scrIndex].requestFocus();
        kindOfMsgBox = 7;
        msgNo = 17;
    }

    // Message text is fetched only when a message number was chosen.
    strShow = (msgNo > 0) ? CMessages.getMessage(msgNo) : "";
    if(kindOfMsgBox != 0){
        CMsgBox.show(this, kindOfMsgBox, strShow, "CMstKamokuIchiranFrm");
    }

    return(blnErr | blnErr2 | bln);

  }



    /**
     * Keeps menu items and function keys in step. The copy, paste and cut items follow the base
     * checks. With Shift held, F2, F3 and F4 follow those items and the back-side functions are
     * shown; otherwise they follow isF2enabled to isF4enabled. meiTorikeshi mirrors F7 and
     * meiToroku mirrors F8.
     */
    protected void btnControl() {

        meiCopy.setEnabled(this.isCopyEnabled());
        meiPaste.setEnabled(this.isPasteEnabled());
        meiTrim.setEnabled(this.isCutEnabled());
        if(this.IsShiftPressed) {
            this.btnF2.setEnabled(meiCopy.isEnabled());
            this.btnF3.setEnabled(meiTrim.isEnabled());
            this.btnF4.setEnabled(meiPaste.isEnabled());
	    	setBackSideFunctionVisible();
        } else {
       	    btnF2.setEnabled(isF2enabled());
       	    btnF3.setEnabled(isF3enabled());
            btnF4.setEnabled(isF4enabled());
        }
        btnF7.setEnabled(isF7enabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        btnF8.setEnabled(isF8enabled());
        meiToroku.setEnabled(btnF8.isEnabled());
    }

  /**
   * マスター情報をリリース
   */
  private boolean releaseLock(){
    // Receiving is stopped before clearAll so that no records arrive while MyArray is emptied.
    // Returns true on success; otherwise it shows the error and returns false.
    this.MyArray.stopReceiving();
    try{
      this.MyArray.clearAll();
      return true;
    }catch(CAcException ex){
      CMsgBox.show(this, ex);
      return false;
    }
  }

  /**
   * 画面クリア
   */
  private void clearScreen(){
    // Repaints from index 0, then resets to the idle state.
    this.dispContents(0);

    this.setModified(false);//データ変化フラグ
    // IsHyoji is cleared before the combo is reset below, so any change event that reset raises
    // finds onChangedShori inactive.
    this.IsHyoji = false;
    this.ExecMode = 0;
    this.clearSort();
    pnlFG.changeMode(false, null);
	this.setEnabledHeaderBtn(true);
	// Returns to the first combo entry with no filter: HeaderKamokuGrp null makes isMyKamoku
	// accept every record.
	this.cmbKamokuGrp.acSetSelectedIndex(0);
	HeaderKamokuGrp = null;
  }




  // 最終チェック
  private boolean finalCheck(){
	    // Checks every record in the range, skipping blank ones, and stops at the first invalid
	    // record, which lineIsErr has already reported. Leaves Mst pointing at the last record
	    // visited.
	    int minIndex = this.MyArray.getMinIndex();
	    int maxIndex = this.MyArray.getMaxIndex();
	    for(int mstIndex = minIndex; mstIndex < maxIndex; mstIndex++){
	        this.Mst = (CKamokuMst)this.MyArray.get(mstIndex);
	        if(this.lineIsBlank(mstIndex)) continue;
	        if(this.lineIsErr(mstIndex)){
	          return false;
	        }
	    }
  	return true;
  }
  /**
   * btnHyoji and cmbKamokuGrp are kept in opposite states: true enables the button and disables
   * the combo, and false does the reverse.
   */
  private void setEnabledHeaderBtn(boolean b){
  	this.setAcbtnEnabled(btnHyoji, b);
  	this.setAcbtnEnabled(cmbKamokuGrp, !b);
  }

  /**
   * Forgets the active sort and every direction flag, so the next press on any header sorts with
   * asc true. It then clears the previous column's indicator.
   */
  private void clearSort(){
		sortType 		= -1;
	    sortSeimeisho    = false;
	    sortHyojimeisho  = false;
	    sortNumberKey    = false;
	    sortKanaKey      = false;
	    sortRomanKey     = false;
	    sortKikan        = false;
	    sortCFKari       = false;
	    sortCFKashi      = false;
	    sortSnekZoku     = false;
	    sortSkinZoku     = false;
        setClearSortFlg();
  }
  /**
   * Each header press toggles its column's flag and sorts by that column's code: 5 btnSeimeisho, 3
   * btnHyojimeisho, 0 btnNumberKey, 2 btnKanaKey, 1 btnRomanKey, 4 btnYukoKikan, 6 btnCFKari, 7
   * btnCFKashi, 8 btnSonekiZokusei and 9 btnShikinZokusei. Exceptions pass straight back to
   * onEnteredShori.
   */
  private void btnSeimeisho_entered() throws CAcException{
      	sortSeimeisho = !sortSeimeisho;
        try{
			sortDisp( 5, sortSeimeisho);
		}catch(CAcException ex){
        	throw ex;
		}
  }
  private void btnHyojimeisho_entered() throws CAcException{
       	sortHyojimeisho = !sortHyojimeisho;
        try{
			sortDisp( 3, sortHyojimeisho);
		}catch(CAcException ex){
        	throw ex;
		}
  }
  private void btnNumberKey_entered() throws CAcException{
       	sortNumberKey = !sortNumberKey;
        try{
			sortDisp( 0, sortNumberKey);
		}catch(CAcException ex){
        	throw ex;
		}
  }
  private void btnKanaKey_entered() throws CAcException{
       	sortKanaKey = !sortKanaKey;
        try{
			sortDisp( 2, sortKanaKey);
		}catch(CAcException ex){
        	throw ex;
		}
  }
  private void btnRomanKey_entered() throws CAcException{
       	sortRomanKey = !sortRomanKey;
        try{
			sortDisp( 1, sortRomanKey);
		}catch(CAcException ex){
        	throw ex;
		}
  }

  private void btnYukoKikan_entered() throws CAcException{
       	sortKikan = !sortKikan;
        try{
			sortDisp( 4, sortKikan);
		}catch(CAcException ex){
        	throw ex;
		}

  }
  private void btnCFKari_entered() throws CAcException{
       	sortCFKari = !sortCFKari;
        try{
			sortDisp( 6, sortCFKari);
		}catch(CAcException ex){
        	throw ex;
		}
  }
  private void btnCFKashi_entered() throws CAcException{
       	sortCFKashi = !sortCFKashi;
        try{
			sortDisp( 7, sortCFKashi);
		}catch(CAcException ex){
        	throw ex;
		}
  }
  private void btnSonekiZokusei_entered() throws CAcException{
       	sortSnekZoku = !sortSnekZoku;
        try{
			sortDisp(8, sortSnekZoku);
		}catch(CAcException ex){
        	throw ex;
		}
  }
  private void btnShikinZokusei_entered() throws CAcException{
       	sortSkinZoku = !sortSkinZoku;
        try{
			sortDisp(9, sortSkinZoku);
		}catch(CAcException ex){
        	throw ex;
		}
  }





  // ソート処理
  private void sortDisp(int sortType, boolean asc) throws CAcException{
    // Records the column code and resets every other column's flag, keeping only the chosen one.
    // Example: after sorting by KanaKey (flag true), sorting by SeishikiMeisho resets sortKanaKey,
    // so the next KanaKey press sorts with asc true again.
    this.sortType = sortType;
    sortSeimeisho = (this.sortType == 5) ? sortSeimeisho : false;
    sortHyojimeisho = (this.sortType == 3) ? sortHyojimeisho : false;
    sortNumberKey = (this.sortType == 0) ? sortNumberKey : false;
    sortKanaKey = (this.sortType == 2) ? sortKanaKey : false;
    sortRomanKey = (this.sortType == 1) ? sortRomanKey : false;
    sortKikan = (this.sortType == 4) ? sortKikan : false;
    sortCFKari = (this.sortType == 6) ? sortCFKari : false;
    sortCFKashi = (this.sortType == 7) ? sortCFKashi : false;
    sortSnekZoku = (this.sortType == 8) ? sortSnekZoku : false;
    sortSkinZoku = (this.sortType == 9) ? sortSkinZoku : false;

    try{
    	MyArray.sort(sortType, asc);
    }catch(CAcException ex){
    	// A failed sort clears all sort state and rethrows without repainting; on success the grid
    	// repaints from the lowest index.
    	clearSort();
    	throw ex;
    }

    this.dispContents(MyArray.getMinIndex());
  }

  private void setClearSortFlg(){
	// When the code has changed, clears the indicator of the previously sorted column and
	// remembers the new code. Example: svSortType 5 and sortType 3 clear btnSeimeisho and set
	// svSortType to 3. svSortType -1 matches no case, so nothing is cleared.
	if(svSortType != sortType) {
		switch(svSortType) {
			case 5:
		    	btnSeimeisho.setSortFlg(0);
			break;
			case 3:
		    	btnHyojimeisho.setSortFlg(0);
			break;
			case 0:
		    	btnNumberKey.setSortFlg(0);
			break;
			case 2:
		    	btnKanaKey.setSortFlg(0);
			break;
			case 1:
		    	btnRomanKey.setSortFlg(0);
			break;
			case 4:
		    	btnYukoKikan.setSortFlg(0);
			break;
			case 6:
				btnCFKari.setSortFlg(0);
			break;
			case 7:
				btnCFKashi.setSortFlg(0);
			break;
			case 8:
				btnSonekiZokusei.setSortFlg(0);
			break;
			case 9:
				btnShikinZokusei.setSortFlg(0);
			break;
		}
		svSortType = sortType;
	}
  }
  /**
   * Gives the ten sortable headers their indicator colours and settings; setSortFlg then switches
   * each indicator between 0, 1 and 2.
   */
  private void setSortButton(){
    btnSeimeisho.setSort(CAcConstantMst.COLOR_SORTEDGE1,CAcConstantMst.COLOR_SORTEDGE2,
    	CAcConstantMst.COLOR_PNL1, 9, 7, 7);
    btnHyojimeisho.setSort(CAcConstantMst.COLOR_SORTEDGE1,CAcConstantMst.COLOR_SORTEDGE2,
    	CAcConstantMst.COLOR_PNL1, 9, 7, 17);
    btnNumberKey.setSort(CAcConstantMst.COLOR_SORTEDGE1,CAcConstantMst.COLOR_SORTEDGE2,
      	CAcConstantMst.COLOR_PNL1, 9, 4, 7);
    btnKanaKey.setSort(CAcConstantMst.COLOR_SORTEDGE1,CAcConstantMst.COLOR_SORTEDGE2,
    	CAcConstantMst.COLOR_PNL1, 9, 7, 7);
    btnRomanKey.setSort(CAcConstantMst.COLOR_SORTEDGE1,CAcConstantMst.COLOR_SORTEDGE2,
    	CAcConstantMst.COLOR_PNL1, 9, 7, 7);
    btnYukoKikan.setSort(CAcConstantMst.COLOR_SORTEDGE1,CAcConstantMst.COLOR_SORTEDGE2,
    	CAcConstantMst.COLOR_PNL1, 9, 7, 7);
    btnCFKari.setSort(CAcConstantMst.COLOR_SORTEDGE1,CAcConstantMst.COLOR_SORTEDGE2,
    	CAcConstantMst.COLOR_PNL1, 9, 7, 7);
    btnCFKashi.setSort(CAcConstantMst.COLOR_SORTEDGE1,CAcConstantMst.COLOR_SORTEDGE2,
    	CAcConstantMst.COLOR_PNL1, 9, 7, 7);
    btnSonekiZokusei.setSort(CAcConstantMst.COLOR_SORTEDGE1,CAcConstantMst.COLOR_SORTEDGE2,
    	CAcConstantMst.COLOR_PNL1, 9, 7, 7);
    btnShikinZokusei.setSort(CAcConstantMst.COLOR_SORTEDGE1,CAcConstantMst.COLOR_SORTEDGE2,
    	CAcConstantMst.COLOR_PNL1, 9, 7, 7);
  }


  /**
   * getSelInfo installs a new CSelInfo in MySelInfo on every call, before returning the base
   * result.
   */
  private void setSelInfo(){
	  MySelInfo = new CSelInfo();
  }

  protected CCmSelInfo getSelInfo(){
	  setSelInfo();
	  return super.getSelInfo();
  }

  /**
   * Only the tax-code fields get a specific IME mode.
   */
  public void setImeModeOfFields(CEntryCommonSetting ceis){
  	  ceis.setImeMode(6, txtzeikbn);
  }

  /**
   * Fixed help topic number for this screen.
   */
  protected long getMyHelpTopic() {
    return 10010306;
  }

}
