/*
 * Edits one transaction-classification master record (CTorihikiBunruiMst) on a frame with a header
 * block and two scrolled detail tables of 11 visible rows each: Torihiki in panel C and Shushi in
 * panel D. The user picks a processing type and a combo entry, then either loads that record with
 * 表示 (MyArray.getMst) or starts a new one with 追加 (MyArray.newMst). Each confirmed field is
 * written into TBunruiMst through onConfirmShori and the check* methods. F8 runs finalCheck and
 * then addMst or updateMst inside a CAcWait. Which table an operation hits depends on shared
 * state: doShoriOnTorihiki, and the base-class Bodysu, TopIndex and CurrentIndex, which setBodysu
 * must align before TopIndex[Bodysu] is read.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CEasyKamoku;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CTorihikiBunruiRec;
import AcData.MstRec.CTorihikiBunruiMst;
import AcData.SelElement.CSelTorihikiBunrui;

import SyreLia.CEntryCommonSetting;
import SyreLia.CHKamokuTreeDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CAcRec;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSjis;
import CmData.CXmlIO;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * <p>Title: CMstTorihikiBunruiFrm</p>
 * <p>Description:取引分類マスタ入力画面</p>
 */

public class CMstTorihikiBunruiFrm extends CJaldeLorFrm {

	/**
	 * Visible row counts per detail table; index 0 is the Torihiki table and index 1 the Shushi
	 * table. They size the row-component arrays, the scrollbars and every screen-row loop.
	 */
	private int []MaxMeisai = {11, 11};

	/**
	 * Server-side master access for this screen. It loads (getMst), starts (newMst), saves
	 * (addMst/updateMst) and deletes (deleteMst) the record, and clearAll through releaseLock
	 * drops the current hold before another record is touched.
	 */
	private CMstArray MyArray;
	/**
	 * The record being edited. It is replaced by a fresh instance on every reset and by the server
	 * copy on 表示, and every check method writes straight into it.
	 */
	CTorihikiBunruiMst TBunruiMst;
	/**
	 * Selects the table that line-level operations and the one-argument dispContents act on (true
	 * means Torihiki). Focus handlers, scrollbars, F2/F3 and the paste/delete hooks set it before
	 * use.
	 */
	private boolean doShoriOnTorihiki = true;
	/**
	 * Last accepted combo selection. It is used as the getMst key (cast to CTorihikiBunruiRec) and
	 * to put the combo back when the user declines to discard edits; it is null in new mode or
	 * when the list is empty.
	 */
	private Object HeaderToriBunrui;
	/**
	 * True while a save or delete refreshes the combo, so that the change events this raises
	 * return early in onChangedShori instead of clearing the screen.
	 */
	private boolean updatefl = false;
	private CRefArray ToriBunruiArray = new CRefArray();
	/**
	 * Account list fetched once when the frame is built; every account popup is built from it.
	 */
	private CRefArray KamokuArray = CRefTables.getKamoku();
	/**
	 * Sub-account list, fetched again for the chosen account each time a sub-account field gains
	 * focus.
	 */
	private CRefArray HKamokuArray = new CRefArray();
	/**
	 * Popups are rebuilt on every focus gain; F4 closes the account popup before opening the tree
	 * dialog, so it must already exist when the account field has focus.
	 */
	private CPopupRefSortList PopupListKamoku;
	private CPopupRefSortList PopupListHKamoku;

	/**
	 * Scratch pointers that getKyotuItems aims at one table's column arrays, with easykamoku aimed
	 * at the matching row record; they are only meaningful right after that call.
	 */
	CAcRefText [] txtkamoku;
	CAcRefText [] txthkamoku;
	CAcText [] txtmeisho;
	CEasyKamoku easykamoku;
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenu menEdit = new JMenu();
  JMenu menIdo = new JMenu();
  JMenu menHelp = new JMenu();
  JMenuItem meiToroku = new JMenuItem();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiDelete = new JMenuItem();
  JMenuItem meiPrint = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenuItem meiLineIns = new JMenuItem();
  JMenuItem meiLineDel = new JMenuItem();
  JMenuItem meiTorikeshi = new JMenuItem();
  JMenuItem meiMidasi = new JMenuItem();
  JMenuItem meiHelp = new JMenuItem();
  JMenuItem meiVersion = new JMenuItem();
  JPanel contentPane;
  /**
   * Panel tree: pnlFG holds pnlFGSubA (type radios, combo, 表示/追加) and pnlFGSub. pnlFGSub holds B
   * (header fields), C (Torihiki rows) and D (Shushi rows). btnControl, F5 and getParentpnl branch
   * on these four sub-panels.
   */
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubA = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubB = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubC = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubD = new CFieldGroupSub();
  CFieldGroupSub pnlShoriFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlTitleFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlTaishoFGSub = new CFieldGroupSub();
  JScrollBar bodyScrollBar1 = new JScrollBar();
  JScrollBar bodyScrollBar2 = new JScrollBar();
  JLabel lblA1 = new JLabel();
  JLabel lblB1 = new JLabel();
  JLabel lblB2 = new JLabel();
  JLabel lblB3 = new JLabel();
  JLabel lblB4 = new JLabel();
  JLabel lblB5 = new JLabel();
  JLabel lblB6 = new JLabel();
  JLabel lblB7 = new JLabel();
  JLabel lblB8 = new JLabel();
  JLabel lblB9 = new JLabel();
  JLabel lblB10 = new JLabel();
  JLabel lblB11 = new JLabel();
  JLabel lblB12 = new JLabel();
  JLabel lblC1 = new JLabel();
  JLabel lblC2 = new JLabel();
  JLabel lblC3 = new JLabel();
  JLabel lblC4 = new JLabel();
  JLabel lblD1 = new JLabel();
  JLabel lblD2 = new JLabel();
  JLabel lblD3 = new JLabel();
  JLabel lblD4 = new JLabel();
  JLabel lblD5 = new JLabel();
  CAcRadioButton radShoriType1 = new CAcRadioButton();
  CAcRadioButton radShoriType2 = new CAcRadioButton();
  CButtonGroup grpShoriType = new CButtonGroup();
  CAcCombo cmbTorihikiBunrui = new CAcCombo();
  CAcButton btnHyoji = new CAcButton();
  CAcButton btnNew = new CAcButton();
  CAcRadioButton radTaishoTok = new CAcRadioButton();
  CAcRadioButton radTaishoKny = new CAcRadioButton();
  CAcRadioButton radTaishoKyt = new CAcRadioButton();
  CButtonGroup grpTaisho = new CButtonGroup();
  CAcText txtHyojiMeisho = new CAcText(2);
  CAcFilteringText txtNumberKey = new CAcFilteringText(1);
  CAcFilteringText txtKanaKey = new CAcFilteringText(5);
  CAcFilteringText txtRomanKey = new CAcFilteringText(2);
  CAcCombo cmbYukoKikan = new CAcCombo();
  CAcRefText txtTesuKamoku = new CAcRefText(true);
  CAcRefText txtTesuHkamoku = new CAcRefText();
  CAcCheckBox chkNoDispComboFlg = new CAcCheckBox();
  CAcText txtKamokuTitle = new CAcText(2);
  CAcText txtShushiTitle = new CAcText(2);
  CAcText txtTorihikiTitle = new CAcText(2);
  CAcRefText txtToriKamoku = new CAcRefText(true);
  CAcRefText txtToriHojokamoku = new CAcRefText();
  CAcText txtToriHyojiMeisho = new CAcText(2);
  CAcRefText txtShuKamoku = new CAcRefText(true);
  CAcRefText txtShuHojokamoku = new CAcRefText();
  CAcText txtShuHyojiMeisho = new CAcText(2);
  CAcCheckBox chkNoDispInComboFlg = new CAcCheckBox();
  /**
   * Per-row column arrays sized by MaxMeisai. jbInit fills only slot 0 with the laid-out template
   * field before the arrays are handed to the panels and setEntryFrmItems.
   */
  CAcRefText[] txttorikamoku = new CAcRefText[MaxMeisai[0]];
  CAcRefText[] txttorihojokamoku = new CAcRefText[MaxMeisai[0]];
  CAcText[] txttorihyojimeisho = new CAcText[MaxMeisai[0]];
  CAcRefText[] txtshukamoku = new CAcRefText[MaxMeisai[1]];
  CAcRefText[] txtshuhojokamoku = new CAcRefText[MaxMeisai[1]];
  CAcText[] txtshuhyojimeisho = new CAcText[MaxMeisai[1]];
  CAcCheckBox[] chknodispincomboflg = new CAcCheckBox[MaxMeisai[1]];

  /**
   * Construction order: the master accessor is created and initialised first, then the layout is
   * built, then pnlFG.setup runs. A CAcException from any of these becomes a CAcInstanceException
   * for the caller.
   */
  public CMstTorihikiBunruiFrm() throws CAcInstanceException  {
		try
		{
			MyArray = new CMstArray();
			MyArray.initializeMst();
			MyArray.init(74759, COperationInfo.getPgID(this));
		}
		catch (CAcException e)
		{
			throw new CAcInstanceException(e);
		}
    // Window events are enabled so that processWindowEvent sees the close request and can route it
    // through F12.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try  {
      jbInit();
      pnlFG.setup();
    }
		catch (CAcException e)
		{
			throw new CAcInstanceException(e);
		}
    catch(Exception e) {
      // Any other layout failure is only printed; the constructor still returns, possibly with a
      // half-built frame.
      e.printStackTrace();
    }
  }
  //Component 初期化
  public void jbInit() throws Exception  {

    // With a null layout, every component below is placed by absolute setBounds coordinates.
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(null);
    this.setSize(new Dimension(800, 600));
    this.setTitle("取引分類マスタ登録");
    this.setJMenuBar(jMenuBar1);
    menFile.setText("ファイル（F）");
    menFile.setMnemonic('F');
    meiToroku.setText("登録（S）");
    meiToroku.setMnemonic('S');
    // Accelerators use raw key codes: 83, 80, 67, 86 and 88 are the S, P, C, V and X keys, each
    // with Ctrl.
    meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(83, java.awt.Event.CTRL_MASK, false));
    meiToroku.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        meiToroku_actionPerformed(e);
      }
    });
    meiDelete.setText("削除（D）");
    meiDelete.setMnemonic('D');
    meiDelete.setBackground(CAcConstantMst.COLOR_PNL1);
    meiDelete.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        meiDelete_actionPerformed(e);
      }
    });
    meiPrint.setText("印刷（P）");
    meiPrint.setMnemonic('P');
    meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(80, java.awt.Event.CTRL_MASK, false));
    meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPrint.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        meiPrint_actionPerformed(e);
      }
    });
    meiClose.setText("終了（X）");
    meiClose.setMnemonic('X');
    meiClose.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    menEdit.setText("編集（E）");
    menEdit.setMnemonic('E');
    meiCopy.setText("コピー（C）");
    meiCopy.setMnemonic('C');
    meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(67, java.awt.Event.CTRL_MASK, false));
    meiCopy.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    meiPaste.setText("貼り付け（P）");
    meiPaste.setMnemonic('P');
    meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(86, java.awt.Event.CTRL_MASK, false));
    meiPaste.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
      }
    });
    meiTrim.setText("切り取り（T）");
    meiTrim.setMnemonic('T');
    meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(88, java.awt.Event.CTRL_MASK, false));
    meiTrim.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });
    meiLineIns.setText("行挿入（I）");
    meiLineIns.setMnemonic('I');
    meiLineIns.setBackground(CAcConstantMst.COLOR_PNL1);
    meiLineIns.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        meiLineIns_actionPerformed(e);
      }
    });
    meiLineDel.setText("行削除（D）");
    meiLineDel.setMnemonic('D');
    meiLineDel.setBackground(CAcConstantMst.COLOR_PNL1);
    meiLineDel.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        meiLineDel_actionPerformed(e);
      }
    });
    meiTorikeshi.setText("取消（K）");
    meiTorikeshi.setMnemonic('K');
    meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        meiTorikeshi_actionPerformed(e);
      }
    });
    menIdo.setMnemonic('I');
    menIdo.setText("移動（I）");
    menIdo.setBackground(CAcConstantMst.COLOR_PNL1);
    meiMidasi.setMnemonic('M');
    meiMidasi.setText("見出しへ（M）");
    meiMidasi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiMidasi.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        meiMidasi_actionPerformed(e);
      }
    });
    meiHelp.setText("ヘルプ（H）");
    meiHelp.setMnemonic('H');
    menHelp.setText("ヘルプ（H）");
    menHelp.setMnemonic('H');
    meiHelp.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        meiHelp_actionPerformed(e);
      }
    });
    meiVersion.setText("バージョン情報（A）");
    meiVersion.setMnemonic('A');
    meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
    meiVersion.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        meiVersion_actionPerformed(e);
      }
    });
    pnlFG.setBounds(new Rectangle(2, 3, 821, 592));
    pnlFG.setOpaque(false);
    pnlFG.setLayout(null);
    pnlFGSub.setBounds(new Rectangle(0, 86, 800, 399));
    pnlFGSub.setOpaque(false);
    pnlFGSub.setLayout(null);
    pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL2);
    pnlFGSubA.setBounds(new Rectangle(18, 40, 761, 42));
    pnlFGSubA.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubA.setOpaque(false);
    pnlFGSubA.setLayout(null);
    pnlFGSubB.setBounds(new Rectangle(18, 3, 761, 121));
    pnlFGSubB.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubB.setOpaque(false);
    pnlFGSubB.setLayout(null);
    pnlFGSubC.setBounds(new Rectangle(18, 125, 367, 273));
    pnlFGSubC.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubC.setOpaque(false);
    pnlFGSubC.setLayout(null);
    pnlFGSubD.setBounds(new Rectangle(386, 125, 393, 273));
    pnlFGSubD.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubD.setLayout(null);
    pnlFGSubD.setOpaque(false);
    pnlTitleFGSub.setBounds(new Rectangle(378, 50, 378, 66));
    pnlTitleFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlTitleFGSub.setOpaque(false);
    pnlTitleFGSub.setLayout(null);
    pnlTaishoFGSub.setBounds(new Rectangle(89, 6, 253, 28));
    pnlTaishoFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlTaishoFGSub.setLayout(null);
    pnlTaishoFGSub.setOpaque(false);
    // Both scrollbars start with a maximum of MaxMeisai-1, but dispContents later resets value,
    // extent, minimum and maximum from the table size. A block step therefore moves one full page
    // of 11 rows.
    bodyScrollBar1.setBounds(new Rectangle(346, 47, 17, 220));
    bodyScrollBar1.setVisibleAmount(10);
    bodyScrollBar1.setMinimum(0);
    bodyScrollBar1.setMaximum(MaxMeisai[0]-1);
    bodyScrollBar1.setBlockIncrement(MaxMeisai[0]);
    bodyScrollBar2.setBounds(new Rectangle(373, 47, 17, 220));
    bodyScrollBar2.setVisibleAmount(10);
    bodyScrollBar2.setMinimum(0);
    bodyScrollBar2.setMaximum(MaxMeisai[1]-1);
    bodyScrollBar2.setBlockIncrement(MaxMeisai[1]);
    // Each scrollbar has its own handler so that the table flag is set before the shared scroll
    // logic runs.
    bodyScrollBar1.addAdjustmentListener(new java.awt.event.AdjustmentListener() {

    	public void adjustmentValueChanged(AdjustmentEvent e) {
    		onScrollBar1Changed(e);
    	}
    });
    bodyScrollBar2.addAdjustmentListener(new java.awt.event.AdjustmentListener() {

    	public void adjustmentValueChanged(AdjustmentEvent e) {
    		onScrollBar2Changed(e);
    	}
    });
    lblA1.setText("取引分類");
    lblA1.setBounds(new Rectangle(330, 9, 58, 22));
    lblB1.setText("画面選択");
    lblB1.setBounds(new Rectangle(25, 9, 85, 22));
    lblB2.setText("取引先種別");
    lblB2.setBounds(new Rectangle(12, 8, 72, 22));
    lblB3.setText("名称");
    lblB3.setBounds(new Rectangle(12, 8, 30, 18));
    lblB4.setText("検索ｺｰﾄﾞ");
    lblB4.setBounds(new Rectangle(136, 8, 67, 18));
    lblB5.setText("ｶﾅ検索");
    lblB5.setBounds(new Rectangle(204, 8, 67, 18));
    lblB6.setText("ﾛｰﾏ字検索");
    lblB6.setBounds(new Rectangle(276, 8, 67, 18));
    lblB7.setText("出金口座タイトル");
    lblB7.setBounds(new Rectangle(6, 4, 152, 20));
    lblB8.setText("取引先タイトル");
    lblB8.setBounds(new Rectangle(6, 24, 152, 20));
    lblB9.setText("科目/補助科目タイトル");
    lblB9.setBounds(new Rectangle(6, 44, 152, 20));
    lblB10.setText("使用期間");
    lblB10.setBounds(new Rectangle(12, 62, 62, 21));
    lblB11.setText("振込手数料  科目");
    lblB11.setBounds(new Rectangle(380, 8, 98, 20));
    lblB12.setText("補助科目");
    lblB12.setBounds(new Rectangle(589, 8, 78, 20));
    lblC1.setText("購入");
    lblC1.setBounds(new Rectangle(10, 8, 77, 19));
    lblC2.setText("科目");
    lblC2.setBounds(new Rectangle(9, 25, 100, 19));
    lblC2.setHorizontalAlignment(SwingConstants.CENTER);
    lblC2.setBorder(BorderFactory.createLineBorder(Color.black));
    lblC2.setOpaque(true);
    lblC2.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblC3.setText("補助科目");
    lblC3.setBounds(new Rectangle(110, 25, 99, 19));
    lblC3.setHorizontalAlignment(SwingConstants.CENTER);
    lblC3.setBorder(BorderFactory.createLineBorder(Color.black));
    lblC3.setOpaque(true);
    lblC3.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblC4.setText("表示名称");
    lblC4.setBounds(new Rectangle(210, 25, 136, 19));
    lblC4.setHorizontalAlignment(SwingConstants.CENTER);
    lblC4.setBorder(BorderFactory.createLineBorder(Color.black));
    lblC4.setOpaque(true);
    lblC4.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblD1.setText("支払");
    lblD1.setBounds(new Rectangle(9, 8, 77, 19));
    lblD2.setText("科目");
    lblD2.setBounds(new Rectangle(9, 25, 100, 19));
    lblD2.setBorder(BorderFactory.createLineBorder(Color.black));
    lblD2.setOpaque(true);
    lblD2.setHorizontalAlignment(SwingConstants.CENTER);
    lblD2.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblD3.setText("補助科目");
    lblD3.setBorder(BorderFactory.createLineBorder(Color.black));
    lblD3.setOpaque(true);
    lblD3.setHorizontalAlignment(SwingConstants.CENTER);
    lblD3.setBounds(new Rectangle(110, 25, 99, 19));
    lblD3.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblD4.setBounds(new Rectangle(210, 25, 136, 19));
    lblD4.setBorder(BorderFactory.createLineBorder(Color.black));
    lblD4.setOpaque(true);
    lblD4.setText("表示名称");
    lblD4.setHorizontalAlignment(SwingConstants.CENTER);
    lblD4.setBackground(CAcConstantMst.COLOR_LITERAL);
    // Narrow header over the Shushi-only checkbox column; its tooltip is rewritten with the
    // cash-side wording when the processing type changes.
    lblD5.setBounds(new Rectangle(347, 25, 26, 19));
    lblD5.setBorder(BorderFactory.createLineBorder(Color.black));
    lblD5.setOpaque(true);
    lblD5.setToolTipText("出金口座として使用しない");
    lblD5.setHorizontalAlignment(SwingConstants.CENTER);
    lblD5.setText("表");
    lblD5.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblA1.setFont(CAcConstant.FONT_BODYLITERAL);
    lblB1.setFont(CAcConstant.FONT_BODYLITERAL);
    lblB2.setFont(CAcConstant.FONT_BODYLITERAL);
    lblB3.setFont(CAcConstant.FONT_BODYLITERAL);
    lblB4.setFont(CAcConstant.FONT_BODYLITERAL);
    lblB5.setFont(CAcConstant.FONT_BODYLITERAL);
    lblB6.setFont(CAcConstant.FONT_BODYLITERAL);
    lblB7.setFont(CAcConstant.FONT_BODYLITERAL);
    lblB8.setFont(CAcConstant.FONT_BODYLITERAL);
    lblB9.setFont(CAcConstant.FONT_BODYLITERAL);
    lblB10.setFont(CAcConstant.FONT_BODYLITERAL);
    lblB11.setFont(CAcConstant.FONT_BODYLITERAL);
    lblB12.setFont(CAcConstant.FONT_BODYLITERAL);
    lblC1.setFont(CAcConstant.FONT_BODYLITERAL);
    lblC2.setFont(CAcConstant.FONT_BODYLITERAL);
    lblC2.setForeground(Color.white);
    lblC3.setFont(CAcConstant.FONT_BODYLITERAL);
    lblC3.setForeground(Color.white);
    lblC4.setFont(CAcConstant.FONT_BODYLITERAL);
    lblC4.setForeground(Color.white);
    lblD1.setFont(CAcConstant.FONT_BODYLITERAL);
    lblD2.setFont(CAcConstant.FONT_BODYLITERAL);
    lblD2.setForeground(Color.white);
    lblD3.setFont(CAcConstant.FONT_BODYLITERAL);
    lblD3.setForeground(Color.white);
    lblD4.setFont(CAcConstant.FONT_BODYLITERAL);
    lblD4.setForeground(Color.white);
    lblD5.setFont(CAcConstant.FONT_BODYLITERAL);
    lblD5.setForeground(Color.white);
    pnlShoriFGSub.setBounds(new Rectangle(89, 7, 213, 28));
    pnlShoriFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlShoriFGSub.setLayout(null);
    pnlShoriFGSub.setOpaque(false);
    radShoriType1.setText("購入／支払");
    radShoriType1.setBounds(new Rectangle(14, 4, 86, 20));
    radShoriType1.setOpaque(false);
    radShoriType1.setBorder(null);
    radShoriType2.setText("売上／入金");
    radShoriType2.setBounds(new Rectangle(112, 4, 86, 22));
    radShoriType2.setOpaque(false);
    radShoriType2.setBorder(null);
    cmbTorihikiBunrui.setBounds(new Rectangle(389, 11, 125, 21));
    btnHyoji.setText("表示");
    btnHyoji.setBounds(new Rectangle(554, 11, 67, 23));
    btnHyoji.setOpaque(true);
    btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    btnNew.setText("追加");
    btnNew.setBounds(new Rectangle(651, 11, 67, 23));
    btnNew.setOpaque(true);
    btnNew.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnNew.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    radTaishoTok.setText("得意先");
    radTaishoTok.setBounds(new Rectangle(86, 4, 61, 22));
    radTaishoTok.setOpaque(false);
    radTaishoTok.setBorder(null);
    radTaishoKny.setText("購入先");
    radTaishoKny.setBounds(new Rectangle(16, 4, 60, 22));
    radTaishoKny.setOpaque(false);
    radTaishoKyt.setText("共通");
    radTaishoKyt.setBounds(new Rectangle(157, 4, 63, 22));
    radTaishoKyt.setOpaque(false);
    txtHyojiMeisho.setBounds(new Rectangle(12, 29, 121, 21));
    txtNumberKey.setBounds(new Rectangle(135, 29, 68, 21));
    txtKanaKey.setBounds(new Rectangle(205, 29, 68, 21));
    txtRomanKey.setBounds(new Rectangle(275, 29, 68, 21));
    cmbYukoKikan.setBounds(new Rectangle(66, 62, 137, 21));
    txtTesuKamoku.setBounds(new Rectangle(480, 8, 101, 20));
    txtTesuHkamoku.setBounds(new Rectangle(639, 8, 101, 20));
    chkNoDispComboFlg.setBounds(new Rectangle(380, 30, 242, 21));
    chkNoDispComboFlg.setOpaque(false);
    chkNoDispComboFlg.setText("出金口座を指定する(現金、預金等)");
    txtTorihikiTitle.setBounds(new Rectangle(163, 24, 200, 19));
    txtShushiTitle.setBounds(new Rectangle(163, 4, 200, 20));
    txtKamokuTitle.setBounds(new Rectangle(163, 44, 200, 18));
    txtToriKamoku.setBounds(new Rectangle(9, 46, 100, 20));
    txtToriHojokamoku.setBounds(new Rectangle(109, 46, 100, 20));
    txtToriHyojiMeisho.setBounds(new Rectangle(210, 46, 136, 20));
    // The name field is flagged as the row's end field; the ENTER handling in onConfirmShori also
    // treats it as the last Torihiki column.
    txtToriHyojiMeisho.setEndFlg(true);
    txtShuKamoku.setBounds(new Rectangle(9, 46, 100, 20));
    txtShuHojokamoku.setBounds(new Rectangle(109, 46, 100, 20));
    txtShuHyojiMeisho.setBounds(new Rectangle(210, 46, 136, 20));
    chkNoDispInComboFlg.setBounds(new Rectangle(346, 46, 27, 20));
    chkNoDispInComboFlg.setHorizontalAlignment(SwingConstants.CENTER);
    chkNoDispInComboFlg.setBorderPaintedFlat(true);
    chkNoDispInComboFlg.setBorderPainted(true);
    chkNoDispInComboFlg.setBorder(BorderFactory.createEtchedBorder());
    chkNoDispInComboFlg.setBackground(Color.white);
    chkNoDispInComboFlg.setToolTipText("出金口座として使用しない");
    txtHyojiMeisho.setFont(CAcConstant.FONT_CHAR);
    txtNumberKey.setFont(CAcConstant.FONT_CHAR);
    txtKanaKey.setFont(CAcConstant.FONT_CHAR);
    txtRomanKey.setFont(CAcConstant.FONT_CHAR);
    txtTesuKamoku.setFont(CAcConstant.FONT_CHAR);
    txtTesuHkamoku.setFont(CAcConstant.FONT_CHAR);
    txtShushiTitle.setFont(CAcConstant.FONT_CHAR);
    txtTorihikiTitle.setFont(CAcConstant.FONT_CHAR);
    txtKamokuTitle.setFont(CAcConstant.FONT_CHAR);
    txtToriKamoku.setFont(CAcConstant.FONT_CHAR);
    txtToriHojokamoku.setFont(CAcConstant.FONT_CHAR);
    txtToriHyojiMeisho.setFont(CAcConstant.FONT_CHAR);
    txtShuKamoku.setFont(CAcConstant.FONT_CHAR);
    txtShuHojokamoku.setFont(CAcConstant.FONT_CHAR);
    txtShuHyojiMeisho.setFont(CAcConstant.FONT_CHAR);
    chkNoDispComboFlg.setFont(CAcConstant.FONT_CHAR);
    txtHyojiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
    txtNumberKey.setMargin(CAcConstant.MARGIN_CHAR);
    txtKanaKey.setMargin(CAcConstant.MARGIN_CHAR);
    txtRomanKey.setMargin(CAcConstant.MARGIN_CHAR);
    txtTesuKamoku.setMargin(CAcConstant.MARGIN_CHAR);
    txtTesuHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
    txtShushiTitle.setMargin(CAcConstant.MARGIN_CHAR);
    txtTorihikiTitle.setMargin(CAcConstant.MARGIN_CHAR);
    txtKamokuTitle.setMargin(CAcConstant.MARGIN_CHAR);
    txtToriKamoku.setMargin(CAcConstant.MARGIN_CHAR);
    txtToriHojokamoku.setMargin(CAcConstant.MARGIN_CHAR);
    txtToriHyojiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
    txtShuKamoku.setMargin(CAcConstant.MARGIN_CHAR);
    txtShuHojokamoku.setMargin(CAcConstant.MARGIN_CHAR);
    txtShuHyojiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
		pnlFG.setBodyInterval(20);

    // Length limits are set before the fields are added to the panels.
    setMaxKetasu();
    jMenuBar1.add(menFile);
    jMenuBar1.add(menEdit);
    jMenuBar1.add(menIdo);
    jMenuBar1.add(menHelp);
    menFile.add(meiToroku);
    menFile.add(meiDelete);
    menFile.add(meiPrint);
    menFile.add(meiClose);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);
    menEdit.addSeparator();
    menEdit.add(meiLineIns);
    menEdit.add(meiLineDel);
    menEdit.add(meiTorikeshi);
    menIdo.add(meiMidasi);
    menHelp.add(meiHelp);
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSubA, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(pnlFGSubB, null);
    pnlFGSub.add(pnlFGSubC, null);
    pnlFGSub.add(pnlFGSubD, null);
    pnlFGSubA.add(pnlShoriFGSub, null);
    pnlFGSubB.add(pnlTitleFGSub, null);
    pnlFGSubC.add(bodyScrollBar1, null);
    pnlFGSubD.add(bodyScrollBar2, null);
    pnlFGSubA.add(lblA1, null);
    pnlFGSubA.add(lblB1, null);
    pnlFGSubB.add(lblB3, null);
    pnlFGSubB.add(lblB6, null);
    pnlFGSubB.add(lblB5, null);
    pnlFGSubB.add(lblB4, null);
    pnlTitleFGSub.add(lblB7, null);
    pnlTitleFGSub.add(lblB8, null);
    pnlTitleFGSub.add(lblB9, null);
    pnlFGSubB.add(lblB10, null);
    pnlFGSubB.add(lblB11, null);
    pnlFGSubB.add(lblB12, null);
    pnlFGSubC.add(lblC1, null);
    pnlFGSubC.add(lblC2, null);
    pnlFGSubC.add(lblC3, null);
    pnlFGSubC.add(lblC4, null);
    pnlFGSubD.add(lblD1, null);
    pnlFGSubD.add(lblD2, null);
    pnlFGSubD.add(lblD3, null);
    pnlFGSubD.add(lblD4, null);
    pnlFGSubD.add(lblD5, null);
    pnlShoriFGSub.add(radShoriType1, null);
    pnlShoriFGSub.add(radShoriType2, null);
    pnlFGSubA.add(cmbTorihikiBunrui, null);
    pnlFGSubA.add(btnHyoji, null);
    pnlFGSubA.add(btnNew, null);
    pnlFGSubB.add(txtHyojiMeisho, null);
    pnlFGSubB.add(txtNumberKey, null);
    pnlFGSubB.add(txtKanaKey, null);
    pnlFGSubB.add(txtRomanKey, null);
    pnlFGSubB.add(cmbYukoKikan, null);
    pnlFGSubB.add(txtTesuKamoku, null);
    pnlFGSubB.add(txtTesuHkamoku, null);
    pnlFGSubB.add(chkNoDispComboFlg, null);
    pnlTitleFGSub.add(txtShushiTitle, null);
    pnlTitleFGSub.add(txtTorihikiTitle, null);
    pnlTitleFGSub.add(txtKamokuTitle, null);
    // Initial selections: 購入／支払 as processing type and 購入先 as counterpart type, which matches
    // checkradShoriType mapping type 0 to Taisho 1.
    grpShoriType.add(radShoriType1, true);
    grpShoriType.add(radShoriType2, false);
    grpTaisho.add(radTaishoKny, true);
    grpTaisho.add(radTaishoTok, false);
    grpTaisho.add(radTaishoKyt, false);
    // Slot 0 of each column array receives the template field laid out above.
    txttorikamoku[0] = txtToriKamoku;
    txttorihojokamoku[0] = txtToriHojokamoku;
    txttorihyojimeisho[0] = txtToriHyojiMeisho;
    txtshukamoku[0] = txtShuKamoku;
    txtshuhojokamoku[0] = txtShuHojokamoku;
    txtshuhyojimeisho[0] = txtShuHyojiMeisho;
    chknodispincomboflg[0] = chkNoDispInComboFlg;
    pnlFGSubC.add(txttorikamoku, null);
    pnlFGSubC.add(txttorihojokamoku, null);
    pnlFGSubC.add(txttorihyojimeisho, null);
    pnlFGSubD.add(txtshukamoku, null);
    pnlFGSubD.add(txtshuhojokamoku, null);
    pnlFGSubD.add(txtshuhyojimeisho, null);
    pnlFGSubD.add(chknodispincomboflg, null);
    contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);
    menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
    menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
    // Hands the panel, the row counts, the first radio and the Torihiki account column to the base
    // class before super.jbInit runs.
    setEntryFrmItems(pnlFG, MaxMeisai, 1, radShoriType1, txttorikamoku);
    super.jbInit();
    HasPrintLink = true;
  }


  /**
   * Sets this screen's title text before the base class lays out the title labels, then applies
   * the master-frame settings.
   */
  public void setTitleLabels() {
		lblTitle.setText("取引分類マスタ登録");
		super.setTitleLabels();
		setMstFrame();
  }

  /**
   * Enables the F10, F6, F9 and F11 buttons before the base class applies its own function-button
   * setup.
   */
  protected void setFunctionButton() {
		setEnabledFunctionButton(btnF10);
		setEnabledFunctionButton(btnF6);
		setEnabledFunctionButton(btnF9);
		setEnabledFunctionButton(btnF11);
		super.setFunctionButton();
  }


	/**
	 * Input limits: 16 for names and titles, 8 for the three search keys.
	 */
	public void setMaxKetasu()
	{
		txtHyojiMeisho.setMaxLen(16);
		txtNumberKey.setMaxLen(8);
		txtKanaKey.setMaxLen(8);
		txtRomanKey.setMaxLen(8);
		txtToriHyojiMeisho.setMaxLen(16);
		txtShuHyojiMeisho.setMaxLen(16);
		txtKamokuTitle.setMaxLen(16);
		txtShushiTitle.setMaxLen(16);
		txtTorihikiTitle.setMaxLen(16);
	}

  /**
   * Every show resets the screen to its first state (fresh record, view mode, first combo entry)
   * before the frame becomes visible.
   */
  public void show() {
		setFirststate();
		super.show();
  }

  /**
   * Stops the accessor's receiving and terminates the master session before the window resources
   * are released.
   */
  public void dispose() {
  	MyArray.stopReceiving();
		MyArray.terminateMst();
		super.dispose();
  }

	/**
	 * Returns the record at the given absolute index of the table that holds focus. It also
	 * records that table in doShoriOnTorihiki, so that later lineIsBlank and deleteLine calls act
	 * on the same table.
	 */
	public Object getLineObject(int index)
	{
		Vector line = getCurrentMeisai();
		doShoriOnTorihiki = isCurrentOnTorihiki();
		return line.get(index);
	}

	public void insertLine(int pasteIndex, CXmlIO line[])
	{
		// Anything that is not a CEasyKamoku is skipped silently, so a mixed clipboard only pastes
		// its account rows.
		if (!(line[pasteIndex] instanceof CEasyKamoku)) return;
		Vector current = getCurrentMeisai();
		doShoriOnTorihiki = isCurrentOnTorihiki();
		CEasyKamoku ekamoku = (CEasyKamoku)line[pasteIndex];
		ekamoku.setupMst();
		ekamoku.NoDispInComboFlg = false;
		// Pasted rows are inserted at the focused record plus pasteIndex, with the per-row option flag
		// reset.
		current.add(TopIndex[Bodysu]+CurrentIndex+pasteIndex, ekamoku);
	}

	/**
	 * Removes the record at lastRow minus deletedCount from the focused table; for example,
	 * lastRow 7 with deletedCount 2 removes index 5.
	 */
	public void deleteLine(int deletedCount, int lastRow)
	{
		Vector current = getCurrentMeisai();
		doShoriOnTorihiki = isCurrentOnTorihiki();
		current.remove(lastRow-deletedCount);
	}

	/**
	 * Tests the table chosen by the last getLineObject, insertLine or deleteLine call, not the
	 * table that holds focus, so that call must come first.
	 */
	public boolean lineIsBlank(int a)
	{
		if(doShoriOnTorihiki) {
			return ((CEasyKamoku)TBunruiMst.Torihiki.get(a)).isBlank();
		}
		else {
			return ((CEasyKamoku)TBunruiMst.Shushi.get(a)).isBlank();
		}
	}

	/**
	 * Keeps focus on the same record while the page moves. If focus sits in the scrolled table,
	 * CurrentIndex is shifted against the scroll delta and clamped to 0..10. For example, a top
	 * moving from 0 to 3 turns row 5 into row 2, and a move from 0 to 8 gives -3, clamped to 0.
	 */
	public void onScrollBarChanged(AdjustmentEvent e)
	{
		// No-op when the scrollbar value equals the current top, for example when dispContents
		// itself resets the bar.
		if (e.getValue() == TopIndex[Bodysu]) return;
		if (CurrentIndex >= 0)
		{
			if (getCurrentCompo().getParent() == pnlFGSubC && doShoriOnTorihiki ||
			getCurrentCompo().getParent() == pnlFGSubD && !doShoriOnTorihiki)
				CurrentIndex -= (e.getValue()-TopIndex[Bodysu]);
			if (CurrentIndex < 0) CurrentIndex = 0;
			if (CurrentIndex >= MaxMeisai[Bodysu]-1)
				CurrentIndex = MaxMeisai[Bodysu]-1;
		}
		if (getCurrentCompo() != null) getCurrentCompo().requestFocus();
		dispContents(e.getValue());
	}

	/**
	 * Key navigation is ignored until a record exists. Otherwise the base class gets the focused
	 * table's last record index (size-1) as its upper bound.
	 */
	public void this_keyPressed(KeyEvent e)
	{
		if (TBunruiMst == null)
			return;
		int min = 0;
		int max;
		if (isCurrentOnTorihiki())
		{
			max = TBunruiMst.Torihiki.size()-1;
		}
		else
		{
			max = TBunruiMst.Shushi.size()-1;
		}
		super.this_keyPressed(e, min, max);
	}

	/**
	 * Paint range of the focused table: the Torihiki rows span account to name, while the Shushi
	 * rows extend to the checkbox column.
	 */
	public void setFieldToPaint()
	{
		super.setFieldToPaint();
		if (isCurrentOnTorihiki())
		{
			pnlFG.SttCompo = txttorikamoku;
			pnlFG.EndCompo = txttorihyojimeisho;
			pnlFG.MinIndex = 0;
		}
		else
		{
			pnlFG.SttCompo = txtshukamoku;
			pnlFG.EndCompo = chknodispincomboflg;
			pnlFG.MinIndex = 0;
		}
	}

	/**
	 * Row-end handling passes the focused table's full size as the upper bound and records that
	 * table for the follow-up line calls.
	 */
	public boolean onBodyEndShori(int direction, int modify)
	{
		int max;
		int min = 0;
		if(isCurrentOnTorihiki()) {
			max = TBunruiMst.Torihiki.size();
			doShoriOnTorihiki = true;
		}
		else {
			max = TBunruiMst.Shushi.size();
			doShoriOnTorihiki = false;
		}
		return super.onBodyEndShori(direction, modify, min, max);
	}

  /**
   * Ordinary field changes go to the base class and refresh the buttons. The header checkbox also
   * updates the cash title and the row checkboxes. The type radios and the combo are handled
   * separately because they replace the whole record.
   */
  public void onChangedShori(SyreLiaEvent e) {
		if (e.Source != radShoriType1 && e.Source != radShoriType2 &&e.Source != cmbTorihikiBunrui)
		{
			super.onChangedShori(e);
			btnControl();
		}
		if (e.Source == chkNoDispComboFlg) {
			setShushiTitleEnabled();
			setEnabledchknodispBody();
		}
		if (e.Source == radShoriType1 || e.Source == radShoriType2 ||e.Source == cmbTorihikiBunrui)
		{
			// 押されたボタンを選択にする（グループの切り替えはこの通知の後）
			if (e.Source != cmbTorihikiBunrui) grpShoriType.setSelected((CAcRadioButton)e.Source);
			// During a save or delete refresh the combo changes programmatically; returning here
			// keeps the just-saved record on screen.
			if (updatefl)
			{
				return;
			}
			// If the user keeps unsaved edits, the combo is put back to the last accepted entry
			// and nothing reloads.
			if (assureModify() == false)
			{
				cmbTorihikiBunrui.acSetSelectedItem(HeaderToriBunrui);
				return;
			}
			// Accepting the change records the new selection, drops the server hold, blanks the
			// screen, and relabels and reloads the combo when a radio caused it.
			HeaderToriBunrui = cmbTorihikiBunrui.getSelectedItem();
			releaseLock();
			setClearScreen();
			onShoriTypeChanged(e);
		}
  }

  /**
   * Bodysu is aligned with the focused table first, because every row check below indexes records
   * as screen row plus TopIndex[Bodysu]. Row fields report the whole column array as the event
   * source, with e.Index as the screen row.
   */
  public void onConfirmShori(SyreLiaEvent e) {
		setBodysu(isCurrentOnTorihiki());
		super.onConfirmShori(e);
		MyArray.hello();
		// Cleared so the base focus movement applies unless the ENTER handling below picks a
		// target.
		NextCompo = null;
		if (e.Source == txtHyojiMeisho)
		{
			checktxtBunruiMeisho(e);
		}
		else if (e.Source == txtNumberKey || e.Source == txtKanaKey || e.Source == txtRomanKey)
		{
			checktxtKensakuKey(e);
		}
		else if (e.Source == txtTesuKamoku)
		{
			checktxtTesuKamoku(e);
		}
		else if (e.Source == txtTesuHkamoku)
		{
			checktxtTesuHkamoku(e);
		}
		else if (e.Source == txtShushiTitle || e.Source == txtTorihikiTitle || e.Source == txtKamokuTitle)
		{
			checktxtTitles(e);
		}
		else if (e.Source == radTaishoTok || e.Source == radTaishoKny || e.Source == radTaishoKyt)
		{
			checkradTaisho();
		}
		else if (e.Source == chkNoDispComboFlg)
		{
			checkchkNoDisp();
		}
		else if (e.Source == txttorikamoku || e.Source == txtshukamoku)
		{
			checktxtkamoku(e);
		}
		else if (e.Source == txttorihojokamoku || e.Source == txtshuhojokamoku)
		{
			checktxthojokamoku(e);
		}
		else if (e.Source == txttorihyojimeisho || e.Source == txtshuhyojimeisho)
		{
			checktxthyojimeisho(e);
		}
		else if (e.Source == chknodispincomboflg)
		{
			checkchknodispin(e);
		}
		// Editing any Shushi column can turn a blank row into a non-blank one, so that row's
		// checkbox enablement is recomputed.
		if (e.Source == txtshukamoku ||
			e.Source == txtshuhojokamoku ||
			e.Source == txtshuhyojimeisho)
		{
			setEnabledchknodispBody(e.Index);
		}
		// ENTER on the last column of the bottom visible row scrolls the table down by one row and
		// keeps focus on the bottom row's account field. With top 0 at row 10, records 1..11
		// appear and focus lands on record 11. dispContents appends a blank record when needed, so
		// the table grows as the user types downward.
		if (e.Index >= 0)
		{
			if (e.Command.equals("ENTER"))
			{
				if (e.Source == txttorihyojimeisho ||
					e.Source == chknodispincomboflg ||
					(chknodispincomboflg[e.Index].isEnabled() == false && e.Source == txtshuhyojimeisho))
				{
					boolean istorihiki = e.Source == txttorihyojimeisho;
					CAcRefText[] ComponentKamoku = istorihiki ? txttorikamoku : txtshukamoku;
					if (e.Index == MaxMeisai[Bodysu]-1)
					{
						dispContents(TopIndex[Bodysu]+1, istorihiki);
						NextCompo = ComponentKamoku[MaxMeisai[Bodysu]-1];
					}
				}
			}
		}
	}

  /**
   * Runs the button's own action first, then returns whatever focus target the base class picks.
   */
  public JComponent onEnteredShori(SyreLiaEvent e) {
		if (e.Source == btnHyoji)
		{
			btnHyoji_entered();
		}
		else if (e.Source == btnNew)
		{
			btnNew_entered();
		}
		return super.onEnteredShori(e);
  }

  /**
   * Aligns Bodysu with the focused table before the base class processes the focus loss.
   */
  protected void onFocusLostShori(SyreLiaEvent e)
  {
		setBodysu(isCurrentOnTorihiki());
		super.onFocusLostShori(e);
  }

  /**
   * After the base handling, the current-row bookkeeping is aimed at the focused table. Popup
   * lists are then rebuilt for reference fields. An empty source list shows an error label
   * (messages 9 and 10 or 11) instead of a popup.
   */
  public void onFocusGetShori(SyreLiaEvent e)
  {
		super.onFocusGetShori(e);
		boolean onTorihiki = isCurrentOnTorihiki();
		setBodysu(onTorihiki);
		if (onTorihiki) setCurrentItems(MaxMeisai[Bodysu], txttorikamoku);
		else setCurrentItems(MaxMeisai[Bodysu], txtshukamoku);
		CDateRec SettingDate = null;
		if (e.Source == txtTesuKamoku && txtTesuKamoku.getAcEditable())
		{
			if (KamokuArray != null && KamokuArray.size() > 0)
			{
				PopupListKamoku = new CPopupRefSortList(this, KamokuArray, SettingDate);
				txtTesuKamoku.setPopupList(PopupListKamoku);
			}
			else
			{
				setErrMsgLabel(txtTesuKamoku, CMessages.getMessage(9), CMessages.getMessage(10));
			}
		}
		else if (e.Source == txtTesuHkamoku && txtTesuKamoku.getRefRec() != null &&
			!CSjis.AcTrim(txtTesuKamoku.getText()).equals(""))
		{
			HKamokuArray = CRefTables.getHojokamoku(txtTesuKamoku.getRefRec().ID, false);
			if (txtTesuHkamoku.getAcEditable())
			{
				if (HKamokuArray != null && HKamokuArray.size() > 0)
				{
					PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, SettingDate);
					txtTesuHkamoku.setPopupList(PopupListHKamoku);
				}
				else
				{
					setErrMsgLabel(txtTesuHkamoku, CMessages.getMessage(9), CMessages.getMessage(11));
				}
			}
		}
		if (e.Source == txttorikamoku || e.Source == txtshukamoku)
		{
			CAcRefText[] ComponentKamoku = e.Source == txttorikamoku ? txttorikamoku: txtshukamoku;
			if (ComponentKamoku[e.Index].getAcEditable())
			{
				if (KamokuArray != null && KamokuArray.size() > 0)
				{
					PopupListKamoku = new CPopupRefSortList(this, KamokuArray, SettingDate);
					ComponentKamoku[e.Index].setPopupList(PopupListKamoku);
				}
				else
				{
					setErrMsgLabel(ComponentKamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(10));
				}
			}
		}
		else if (e.Source == txttorihojokamoku || e.Source == txtshuhojokamoku)
		{
			// For a row sub-account, the account in the same row and table decides which
			// sub-accounts are offered.
			CAcRefText[] ComponentKamoku = e.Source == txttorihojokamoku ? txttorikamoku: txtshukamoku;
			CAcRefText[] ComponentHKamoku = e.Source == txttorihojokamoku ? txttorihojokamoku: txtshuhojokamoku;
			CAcText[] ComponentMeisho = e.Source == txttorihojokamoku ? txttorihyojimeisho: txtshuhyojimeisho;
			if (ComponentKamoku[e.Index].getRefRec() != null &&
				!CSjis.AcTrim(ComponentKamoku[e.Index].getText()).equals(""))
			{
				HKamokuArray = CRefTables.getHojokamoku(ComponentKamoku[e.Index].getRefRec().ID, false);
				if (ComponentHKamoku[e.Index].getAcEditable())
				{
					if (HKamokuArray != null && HKamokuArray.size() > 0)
					{
						PopupListHKamoku = new CPopupRefSortList(this, HKamokuArray, SettingDate);
						ComponentHKamoku[e.Index].setPopupList(PopupListHKamoku);
					}
					else
					{
						setErrMsgLabel(ComponentHKamoku[e.Index], CMessages.getMessage(9), CMessages.getMessage(11));
					}
				}
			}
		}
		btnControl();
  }

	/**
	 * Initial state: a fresh record whose type and counterpart come from the radios, header fields
	 * set up as mode-sensitive, view mode, cash title synced with its checkbox, unmodified, not
	 * displayed, and the combo reloaded on its first entry. TBunruiMst must exist before
	 * setShushiTitleEnabled writes into it.
	 */
	private void setFirststate()
	{
		TBunruiMst = new CTorihikiBunruiMst();
		checkradShoriType();
		setModeSensitiveALL();
		setChangeModeofAllItems(false);
		setShushiTitleEnabled();
		setModified(false);
		IsHyoji = false;
		ExecMode = 0;
		setToriBunruiCombo(true);
		btnControl();
	}

	/**
	 * Loads the combo entries for the selected processing type. A reset, or no earlier choice,
	 * selects entry 0; otherwise the earlier entry is reselected. Whatever the combo then shows
	 * becomes HeaderToriBunrui. An empty list leaves nothing selected, a null header and the combo
	 * disabled.
	 */
	private void setToriBunruiCombo(boolean reset)
	{
		boolean enable = false;
		ToriBunruiArray = CRefTables.getTorihikiBunrui(getselectedShoriType());
		if (ToriBunruiArray != null && ToriBunruiArray.size() > 0)
		{
			cmbTorihikiBunrui.setModel(ToriBunruiArray.getComboModel());
			if (HeaderToriBunrui == null || reset)
			{
				cmbTorihikiBunrui.acSetSelectedIndex(0);
			}
			else
			{
				cmbTorihikiBunrui.acSetSelectedItem(HeaderToriBunrui);
			}
			HeaderToriBunrui = cmbTorihikiBunrui.getSelectedItem();
			enable = true;
		}
		else
		{
			cmbTorihikiBunrui.acSetSelectedIndex(-1);
			HeaderToriBunrui = null;
		}
		setAcbtnEnabled(cmbTorihikiBunrui, enable);
	}

	/**
	 * Registers the header inputs, then the panel itself, as mode-sensitive with pnlFG, so
	 * pnlFG.changeMode in setChangeModeofAllItems switches them.
	 */
	private void setModeSensitiveALL()
	{
		pnlFG.setModeSensitive(txtHyojiMeisho, true);
		pnlFG.setModeSensitive(txtNumberKey, true);
		pnlFG.setModeSensitive(txtKanaKey, true);
		pnlFG.setModeSensitive(txtRomanKey, true);
		pnlFG.setModeSensitive(txtShushiTitle, true);
		pnlFG.setModeSensitive(txtTorihikiTitle, true);
		pnlFG.setModeSensitive(txtKamokuTitle, true);
		pnlFG.setModeSensitive(chkNoDispComboFlg, true);
		pnlFG.setModeSensitive(cmbYukoKikan, true);
		pnlFG.setModeSensitive(txtTesuKamoku, true);
		pnlFG.setModeSensitive(txtTesuHkamoku, true);
		pnlFG.setModeSensitive(true);
	}

	//画面のモードを変更する
	private void setChangeModeofAllItems(boolean modify)
	{
		// Edit mode enables the header radios, checkbox and period combo and locks the type
		// radios, 表示 and 追加. View mode does the reverse, so the type cannot change while a record
		// is open.
		pnlFG.changeMode(modify, null);
		setAcbtnEnabled(radTaishoTok, modify);
		setAcbtnEnabled(radTaishoKny, modify);
		setAcbtnEnabled(radTaishoKyt, modify);
		setAcbtnEnabled(chkNoDispComboFlg, modify);
		setAcbtnEnabled(cmbYukoKikan, modify);
		setAcbtnEnabled(radShoriType1, !modify);
		setAcbtnEnabled(radShoriType2, !modify);
		setAcbtnEnabled(btnHyoji, !modify);
		setAcbtnEnabled(btnNew, !modify);
	}

	/**
	 * The table flag, Bodysu and current items are set first, because onScrollBarChanged reads
	 * TopIndex[Bodysu] and the one-argument dispContents follows doShoriOnTorihiki.
	 */
	private void onScrollBar1Changed(AdjustmentEvent e)
	{
		doShoriOnTorihiki = true;
		setBodysu(doShoriOnTorihiki);
		setCurrentItems(MaxMeisai[Bodysu], txttorikamoku);
		onScrollBarChanged(e);
	}

	private void onScrollBar2Changed(AdjustmentEvent e)
	{
		doShoriOnTorihiki = false;
		setBodysu(doShoriOnTorihiki);
		setCurrentItems(MaxMeisai[Bodysu], txtshukamoku);
		onScrollBarChanged(e);
	}

	// ボタン関係
	// 表示ボタンを押す。
	private void btnHyoji_entered()
	{
		// No combo entry means no record key, so message 27 is shown and nothing loads.
		if (HeaderToriBunrui == null)
		{
			CMsgBox.show(this, 27, "", "CMstTorihikiBunruiFrm");
			return;
		}
		if (assureModify() == false)
		{
			NextCompo = getCurrentCompo();
			return;
		}
		// On a successful load focus moves to the name field; on failure it stays on the button.
		if (readMyArrayfromSvr())
		{
			NextCompo = txtHyojiMeisho;
		}
		else
		{
			NextCompo = btnHyoji;
		}
	}

	//サーバーからMyArrayデータを取得
	private boolean readMyArrayfromSvr()
	{
		// CatchEx carries an exception out of the anonymous execute body. It is checked right
		// after go() returns, so the code relies on go() finishing execute first.
		CatchEx = null;
		setWaitCursor();
		(new CAcWait(this, CMessages.getMessage(57), null) {
			public void execute() {
				// The previous hold is released before the selected record is fetched by its ID
				// and processing type.
				releaseLock();
				try
				{
					TBunruiMst = (CTorihikiBunruiMst)MyArray.getMst(((CTorihikiBunruiRec)HeaderToriBunrui).ID, getselectedShoriType());
				}
				catch (CAcException ex)
				{
					CatchEx = ex;
				}
			}
		}).go();
		if (CatchEx != null)
		{
			setNormalCursor();
			CMsgBox.show(this, CatchEx);
			setClearScreen();
			return false;
		}
		else if(TBunruiMst == null)
		{
			setNormalCursor();
			CMsgBox.show(this, 33, "", "CMstTorihikiBunruiFrm");
			setClearScreen();
			return false;
		}
		setNormalCursor();
		// A loaded record switches to edit/modify mode and gets one trailing blank row per table.
		// It is displayed from the top and marked unmodified, because the blank rows are not user
		// edits.
		setChangeModeofAllItems(true);
		IsHyoji = true;
		ExecMode = MODE_MODIFY;
		addNewLine();
		dispTBunruiMst(0);
		setModified(false);
		return true;
	}

	/**
	 * Guarantees an empty row at the end of each table for new input; deleteBlankline strips such
	 * rows again before saving.
	 */
	private void addNewLine()
	{
		TBunruiMst.Torihiki.add(new CEasyKamoku());
		TBunruiMst.Shushi.add(new CEasyKamoku());
	}

	//追加ボタンを押す
	private void btnNew_entered()
	{
		// The current hold is dropped first; if that fails the screen stays as it is.
		if (releaseLock() == false)
		{
			return;
		}
		try
		{
			MyArray.newMst(getselectedShoriType());
		}
		catch (CAcException ex)
		{
			CMsgBox.show(this, ex);
			return;
		}
		// The new record gets its type and counterpart from the radios, new mode, editable fields,
		// the default counterpart choice and the default titles before it is shown with a blank
		// header.
		TBunruiMst = new CTorihikiBunruiMst();
		checkradShoriType();
		IsHyoji = true;
		ExecMode = MODE_NEW;
		setChangeModeofAllItems(true);
		setSelectableTaisho();
		setDefultTitles();
		dispTBunruiMst(0);
		// The option flag is copied from its checkbox, as the blank header shows it, into the fresh
		// record. After setSelectableTaisho has picked the default 取引先種別, that choice is copied too.
		checkchkNoDisp();
		checkradTaisho();
		setShushiTitleEnabled();
		NextCompo = txtHyojiMeisho;
		// A new record has no combo entry yet, so the selection is cleared and the combo disabled
		// until it is saved.
		HeaderToriBunrui = null;
		cmbTorihikiBunrui.acSetSelectedIndex(-1);
		setAcbtnEnabled(cmbTorihikiBunrui, false);
	}

	private void setDefultTitles()
	{
		// Defaults apply only to a record still in NEW status; for example, with type 0 the cash
		// title becomes 出金元, with 取引先 and 取引内容 for the other two.
		if (TBunruiMst.Status == CAcRec.NEW)
		{
			TBunruiMst.ShushiTitle = getDefTitleShushi();
			TBunruiMst.TorihikiTitle = getDefTitleTorihiki();
			TBunruiMst.KamokuTitle = getDefTitleKamoku();
		}
	}

	private void setSelectableTaisho()
	{
		CAcRadioButton myradTaisho;
		// In new mode the default counterpart follows the type: 購入先 for type 0 and 得意先 for type 1.
		// A loaded record maps Taisho 0 to 得意先, 1 to 購入先 and anything else to 共通.
		if (ExecMode == MODE_NEW)
		{
			myradTaisho = getselectedShoriType() == 0 ? radTaishoKny: radTaishoTok;
		}
		else
		{
			if (TBunruiMst.Taisho == 0)
			{
				myradTaisho = radTaishoTok;
			}
			else if (TBunruiMst.Taisho == 1)
			{
				myradTaisho = radTaishoKny;
			}
			else
			{
				myradTaisho = radTaishoKyt;
			}
		}
		grpTaisho.setSelected(myradTaisho);
		// Type 0 disables 得意先 and enables 購入先, and type 1 the reverse; 共通 keeps whatever
		// setChangeModeofAllItems gave it.
		boolean enabled = getselectedShoriType() == 0 ? false: true;
		setAcbtnEnabled(radTaishoTok, enabled);
		enabled = getselectedShoriType() == 0 ? true: false;
		setAcbtnEnabled(radTaishoKny, enabled);
	}

	//画面表示
	public void dispTBunruiMst(int topIndex)
	{
		// The header shows record values only for a displayed record in modify mode; new and
		// cleared screens get the blank header. Both tables are then drawn, Shushi last, so Bodysu
		// ends up pointing at the Shushi table.
		if (IsHyoji && ExecMode == MODE_MODIFY)
		{
			dispHeader();
		}
		else
		{
			dispBlankHeader();
		}
		dispContents(topIndex, true);
		dispContents(topIndex, false);
	}

	/**
	 * Fills the header from the record, showing null or empty strings as empty fields.
	 */
	private void dispHeader()
	{
		setSelectableTaisho();
		if (TBunruiMst.HyojiMeisho != null && !TBunruiMst.HyojiMeisho.equals(""))
		{
			txtHyojiMeisho.setText(TBunruiMst.HyojiMeisho);
		}
		else
		{
			txtHyojiMeisho.setText("");
		}
		if (TBunruiMst.NumberKey != null && !TBunruiMst.NumberKey.equals(""))
		{
			txtNumberKey.setText(TBunruiMst.NumberKey);
		}
		else
		{
			txtNumberKey.setText("");
		}
		if (TBunruiMst.KanaKey != null && !TBunruiMst.KanaKey.equals(""))
		{
			txtKanaKey.setText(TBunruiMst.KanaKey);
		}
		else
		{
			txtKanaKey.setText("");
		}
		if (TBunruiMst.RomanKey != null && !TBunruiMst.RomanKey.equals(""))
		{
			txtRomanKey.setText(TBunruiMst.RomanKey);
		}
		else
		{
			txtRomanKey.setText("");
		}
		// A fee account is shown only when its ID is set. The sub-account field is editable only
		// if that account has sub-accounts.
		if (TBunruiMst.TesuryoKamokuID != null && !TBunruiMst.TesuryoKamokuID.equals(""))
		{
			txtTesuKamoku.setText(TBunruiMst.Kamoku.HyojiMeisho);
			txtTesuKamoku.setRefRec(TBunruiMst.Kamoku);
			txtTesuHkamoku.setAcEditable(TBunruiMst.Kamoku.hasHojokamoku());
		}
		else
		{
			txtTesuHkamoku.setAcEditable(false);
			txtTesuKamoku.setText("");
			txtTesuKamoku.setRefRec(null);
		}
		if (TBunruiMst.Hojokamoku != null)
		{
			txtTesuHkamoku.setText(TBunruiMst.Hojokamoku.HyojiMeisho);
			txtTesuHkamoku.setRefRec(TBunruiMst.Hojokamoku);
		}
		else
		{
			txtTesuHkamoku.setText("");
			txtTesuHkamoku.setRefRec(null);
		}
		if(TBunruiMst.ShushiTitle != null && !TBunruiMst.ShushiTitle.equals(""))
		{
			txtShushiTitle.setText(TBunruiMst.ShushiTitle);
		}
		else
		{
			txtShushiTitle.setText("");
		}
		if(TBunruiMst.TorihikiTitle != null && !TBunruiMst.TorihikiTitle.equals(""))
		{
			txtTorihikiTitle.setText(TBunruiMst.TorihikiTitle);
		}
		else
		{
			txtTorihikiTitle.setText("");
		}
		if(TBunruiMst.KamokuTitle != null && !TBunruiMst.KamokuTitle.equals(""))
		{
			txtKamokuTitle.setText(TBunruiMst.KamokuTitle);
		}
		else
		{
			txtKamokuTitle.setText("");
		}
		// The checkbox is the inverse of the stored flag: checked means NoDispComboFlg is false.
		chkNoDispComboFlg.setSelected(!TBunruiMst.NoDispComboFlg);
		setShushiTitleEnabled();
		cmbYukoKikan.setModel(TBunruiMst.getYukokikanCM());
	}

	private void dispBlankHeader()
	{
		// The text updates happen between fakeFocusLost and fakeFocusGain on pnlFG, which restores
		// the previously focused component afterwards.
		JComponent FocusComponent = pnlFG.fakeFocusLost();
		txtHyojiMeisho.setText("");
		txtNumberKey.setText("");
		txtKanaKey.setText("");
		txtRomanKey.setText("");
		txtTesuKamoku.setText("");
		txtTesuKamoku.setRefRec(null);
		txtTesuHkamoku.setText("");
		txtTesuHkamoku.setRefRec(null);
		// Titles still come from the record, so a new record shows the defaults set by
		// setDefultTitles.
		if (TBunruiMst != null)
		{
			txtShushiTitle.setText(TBunruiMst.ShushiTitle);
			txtTorihikiTitle.setText(TBunruiMst.TorihikiTitle);
			txtKamokuTitle.setText(TBunruiMst.KamokuTitle);
		}
		else
		{
			txtShushiTitle.setText("");
			txtTorihikiTitle.setText("");
			txtKamokuTitle.setText("");
		}
		chkNoDispComboFlg.setSelected(true);
		// Every caller in this class assigns TBunruiMst before display, which this line depends
		// on.
		cmbYukoKikan.setModel(TBunruiMst.getYukokikanCM());
		pnlFG.fakeFocusGain(FocusComponent);
	}

	/**
	 * Scroll entry point; the target table comes from doShoriOnTorihiki.
	 */
	public void dispContents(int topIndex)
	{
		dispContents(topIndex, doShoriOnTorihiki);
	}

	/**
	 * Draws one table from record index mode (the top), reusing mode as the loop's record index. A
	 * null or empty table is replaced by a new vector. Each of the 11 rows shows record top+a,
	 * drawn as full or blank. Rows past the original size append a blank record, so size 3 at top
	 * 0 grows to 11, and a later top of 5 grows it to 16.
	 */
	private void dispContents(int mode, boolean table)
	{
		JComponent FocusComponent = pnlFG.fakeFocusLost();
		setBodysu(table);
		TopIndex[Bodysu] = mode;
		Vector Meisaitable;
		int count;
		if (table)
		{
			setCurrentItems(MaxMeisai[Bodysu], txttorikamoku);
			if (TBunruiMst.Torihiki == null || TBunruiMst.Torihiki.size() <= 0)
			{
				TBunruiMst.Torihiki = new Vector<CEasyKamoku>();
			}
			Meisaitable = TBunruiMst.Torihiki;
		}
		else
		{
			setCurrentItems(MaxMeisai[Bodysu], txtshukamoku);
			if (TBunruiMst.Shushi == null || TBunruiMst.Shushi.size() <= 0)
			{
				TBunruiMst.Shushi = new Vector<CEasyKamoku>();
			}
			Meisaitable = TBunruiMst.Shushi;
		}
		count = -1;
		if (Meisaitable != null && Meisaitable.size() > 0)
		{
			count = Meisaitable.size();
		}
		for (int a = 0; a < MaxMeisai[Bodysu]; a++)
		{
			mode = a + TopIndex[Bodysu];
			if (mode < count)
			{
				if (!((CEasyKamoku)Meisaitable.get(mode)).isBlank())
					dispLine(a, table);
				else
					dispBlankLine(a, table);
			}
			else
			{
				Meisaitable.add(new CEasyKamoku());
				dispBlankLine(a, table);
			}
		}
		JScrollBar Scrollbar = table ? bodyScrollBar1: bodyScrollBar2;
		// The scrollbar range is the full table size with an 11-row extent, so the user can always
		// scroll to the last record.
		Scrollbar.setValues(TopIndex[Bodysu], MaxMeisai[Bodysu], 0, Meisaitable.size());
		pnlFG.fakeFocusGain(FocusComponent);
	}

	private void dispLine(int index, boolean table)
	{
		// Loads the column arrays and the row record for this table's absolute record index.
		getKyotuItems(table, index + TopIndex[Bodysu]);

		if (easykamoku.Kamoku != null)
		{
			txtkamoku[index].setText(easykamoku.Kamoku.HyojiMeisho);
			txtkamoku[index].setRefRec(easykamoku.Kamoku);
		}
		else
		{
			txtkamoku[index].setText("");
			txtkamoku[index].setRefRec(null);
		}
		if (easykamoku.Hojokamoku != null)
		{
			txthkamoku[index].setText(easykamoku.Hojokamoku.HyojiMeisho);
			txthkamoku[index].setRefRec(easykamoku.Hojokamoku);
		}
		else
		{
			txthkamoku[index].setText("");
			txthkamoku[index].setRefRec(null);
		}
		// The sub-account is editable only when the row's account has sub-accounts; otherwise the
		// field is locked.
		if (easykamoku.Kamoku != null && easykamoku.Kamoku.hasHojokamoku())
		{
			txthkamoku[index].setAcEditable(true);
		}
		else
		{
			txthkamoku[index].setAcEditable(false);
		}
		if(easykamoku.HyojiMeisho != null && !easykamoku.HyojiMeisho.equals(""))
		{
			txtmeisho[index].setText(easykamoku.HyojiMeisho);
		}
		else
		{
			txtmeisho[index].setText("");
		}
		// The Shushi checkbox is enabled and shows the row flag only while the header checkbox is
		// checked; otherwise it is shown unchecked without touching the record.
		if (!table)
		{
			setEnabledchknodispBody(index);
			if (chkNoDispComboFlg.isSelected())
			{
				chknodispincomboflg[index].setSelected(easykamoku.NoDispInComboFlg);
			}
			else
			{
				chknodispincomboflg[index].setSelected(false);
			}
		}
	}

	/**
	 * Recomputes every visible Shushi checkbox and unticks the disabled ones on screen only; the
	 * records' NoDispInComboFlg values stay as they are. It indexes Shushi with TopIndex[Bodysu],
	 * so Bodysu must point at the Shushi table.
	 */
	private void setEnabledchknodispBody()
	{
		for (int a = 0; a < MaxMeisai[Bodysu]; a++)
		{
			if (setEnabledchknodispBody(a) == false)
			{
				chknodispincomboflg[a].setSelected(false);
			}
		}
	}

	private boolean setEnabledchknodispBody(int index)
	{
		int at = index + TopIndex[Bodysu];
		CEasyKamoku ekamoku = (CEasyKamoku)TBunruiMst.Shushi.get(at);
		// Enabled only when a record is displayed, the header checkbox is checked and the row is
		// not blank; for example, a blank row or an unchecked header gives false.
		boolean enableflg = IsHyoji && chkNoDispComboFlg.isSelected() && !ekamoku.isBlank();
		chknodispincomboflg[index].setEnabled(enableflg);
		return enableflg;
	}

	/**
	 * Clears one screen row; for Shushi it also recomputes and unticks that row's checkbox.
	 */
	private void dispBlankLine(int index, boolean table)
	{
		if (table)
		{
			txttorikamoku[index].setText("");
			txttorikamoku[index].setRefRec(null);
			txttorihojokamoku[index].setText("");
			txttorihojokamoku[index].setRefRec(null);
			txttorihyojimeisho[index].setText("");
		}
		else
		{
			txtshukamoku[index].setText("");
			txtshukamoku[index].setRefRec(null);
			txtshuhojokamoku[index].setText("");
			txtshuhojokamoku[index].setRefRec(null);
			txtshuhyojimeisho[index].setText("");
			setEnabledchknodispBody(index);
			chknodispincomboflg[index].setSelected(false);
		}
	}

	//テキスト分類名、キーチェック
	private void checktxtBunruiMeisho(SyreLiaEvent e)
	{
		// Stores the right-trimmed name; a blank entry is stored as an empty string and flagged
		// with message 7.
		if (txtHyojiMeisho.getText() != null && !CSjis.AcTrim(txtHyojiMeisho.getText()).equals(""))
		{
			TBunruiMst.HyojiMeisho = CSjis.AcRightTrim(txtHyojiMeisho.getText());
		}
		else
		{
			TBunruiMst.HyojiMeisho = "";
			setErrMsgLabel(txtHyojiMeisho, CMessages.getMessage(7));
		}
	}

	/**
	 * The three search keys are optional: blank input is stored as an empty string without any
	 * error label.
	 */
	private void checktxtKensakuKey(SyreLiaEvent e)
	{
		if (e.Source == txtNumberKey)
		{
			if (txtNumberKey.getText() != null && !CSjis.AcTrim(txtNumberKey.getText()).equals(""))
			{
				TBunruiMst.NumberKey = CSjis.AcRightTrim(txtNumberKey.getText());
			}
			else
			{
				TBunruiMst.NumberKey = "";
			}
		}
		else if (e.Source == txtKanaKey)
		{
			if (txtKanaKey.getText() != null && !CSjis.AcTrim(txtKanaKey.getText()).equals(""))
			{
				TBunruiMst.KanaKey = CSjis.AcRightTrim(txtKanaKey.getText());
			}
			else
			{
				TBunruiMst.KanaKey = "";
			}
		}
		else if (e.Source == txtRomanKey)
		{
			if (txtRomanKey.getText() != null && !CSjis.AcTrim(txtRomanKey.getText()).equals(""))
			{
				TBunruiMst.RomanKey = CSjis.AcRightTrim(txtRomanKey.getText());
			}
			else
			{
				TBunruiMst.RomanKey = "";
			}
		}
	}

	private void checktxtTesuKamoku(SyreLiaEvent e)
	{
		// The fee account is accepted only when the field resolved to a reference record and shows
		// non-blank text. Otherwise the ID and record are cleared, the sub-account field locked
		// and message 7 shown.
		if (txtTesuKamoku.getRefRec() != null && !CSjis.AcTrim(txtTesuKamoku.getText()).equals(""))
		{
			TBunruiMst.TesuryoKamokuID = txtTesuKamoku.getRefRec().ID;
			TBunruiMst.Kamoku = (CKamokuRec)txtTesuKamoku.getRefRec();
			txtTesuHkamoku.setAcEditable(TBunruiMst.Kamoku.hasHojokamoku());
		}
		else
		{
			txtTesuHkamoku.setAcEditable(false);
			TBunruiMst.TesuryoKamokuID = "";
			TBunruiMst.Kamoku = null;
			setErrMsgLabel(txtTesuKamoku, CMessages.getMessage(7));
		}
		// A changed account invalidates the old sub-account, so it is cleared both on screen and
		// in the record.
		if (e.ChangeFlg)
		{
			txtTesuHkamoku.setText("");
			txtTesuHkamoku.setRefRec(null);
			TBunruiMst.TesuryoHojoKamokuID = "";
			TBunruiMst.Hojokamoku = null;
		}
	}

	private void checktxtTesuHkamoku(SyreLiaEvent e)
	{
		if (txtTesuHkamoku.getRefRec() != null && !CSjis.AcTrim(txtTesuHkamoku.getText()).equals(""))
		{
			TBunruiMst.TesuryoHojoKamokuID = txtTesuHkamoku.getRefRec().ID;
			TBunruiMst.Hojokamoku = (CHojokamokuRec)txtTesuHkamoku.getRefRec();
		}
		else
		{
			TBunruiMst.TesuryoHojoKamokuID = "";
			TBunruiMst.Hojokamoku = null;
			setErrMsgLabel(txtTesuHkamoku, CMessages.getMessage(7));
		}
	}

	/**
	 * All three titles are required when confirmed: blank input stores an empty string and shows
	 * message 7.
	 */
	private void checktxtTitles(SyreLiaEvent e)
	{
		if (e.Source == txtShushiTitle)
		{
			if (txtShushiTitle.getText() != null && !CSjis.AcTrim(txtShushiTitle.getText()).equals(""))
			{
				TBunruiMst.ShushiTitle = CSjis.AcRightTrim(txtShushiTitle.getText());
			}
			else
			{
				setErrMsgLabel(txtShushiTitle, CMessages.getMessage(7));
				TBunruiMst.ShushiTitle = "";
			}
		}
		else if (e.Source == txtTorihikiTitle)
		{
			if (txtTorihikiTitle.getText() != null && !CSjis.AcTrim(txtTorihikiTitle.getText()).equals(""))
			{
				TBunruiMst.TorihikiTitle = CSjis.AcRightTrim(txtTorihikiTitle.getText());
			}
			else
			{
				setErrMsgLabel(txtTorihikiTitle, CMessages.getMessage(7));
				TBunruiMst.TorihikiTitle = "";
			}
		}
		else if (e.Source == txtKamokuTitle)
		{
			if (txtKamokuTitle.getText() != null && !CSjis.AcTrim(txtKamokuTitle.getText()).equals(""))
			{
				TBunruiMst.KamokuTitle = CSjis.AcRightTrim(txtKamokuTitle.getText());
			}
			else
			{
				setErrMsgLabel(txtKamokuTitle, CMessages.getMessage(7));
				TBunruiMst.KamokuTitle = "";
			}
		}
	}

	/**
	 * index is an absolute record index, not a screen row; callers add TopIndex[Bodysu] first.
	 */
	private void getKyotuItems(boolean table, int index)
	{
		txtkamoku = table? txttorikamoku: txtshukamoku;
		txthkamoku = table? txttorihojokamoku: txtshuhojokamoku;
		txtmeisho = table? txttorihyojimeisho: txtshuhyojimeisho;
		if (table)
		{
			easykamoku = (CEasyKamoku)TBunruiMst.Torihiki.get(index);
		}
		else
		{
			easykamoku = (CEasyKamoku)TBunruiMst.Shushi.get(index);
		}
	}

	private void checktxtkamoku(SyreLiaEvent e)
	{
		// The screen row is turned into a record index, and the source array picks the table.
		int at = e.Index + TopIndex[Bodysu];
		getKyotuItems(e.Source == txttorikamoku, at);

		if (txtkamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(txtkamoku[e.Index].getText()).equals(""))
		{
			easykamoku.Kamoku = (CKamokuRec)txtkamoku[e.Index].getRefRec();
			easykamoku.KamokuID = txtkamoku[e.Index].getRefRec().ID;
			txthkamoku[e.Index].setAcEditable(easykamoku.Kamoku.hasHojokamoku());
		}
		else
		{
			txthkamoku[e.Index].setAcEditable(false);
			easykamoku.Kamoku = null;
			easykamoku.KamokuID = "";
			setErrMsgLabel(txtkamoku[e.Index], CMessages.getMessage(7));
		}
		// An empty row name is filled from the account name only when the account has no
		// sub-accounts; otherwise the name waits for the sub-account to be chosen.
		if ((easykamoku.HyojiMeisho == null || easykamoku.HyojiMeisho.equals("")) &&
			easykamoku.Kamoku != null && !easykamoku.Kamoku.hasHojokamoku() && easykamoku.Kamoku.HyojiMeisho != null)
		{
			txtmeisho[e.Index].setText(CSjis.AcTrim(easykamoku.Kamoku.HyojiMeisho));
			easykamoku.HyojiMeisho = CSjis.AcTrim(txtmeisho[e.Index].getText());
		}
		// A changed account clears the row's sub-account on screen and in the record.
		if (e.ChangeFlg)
		{
			txthkamoku[e.Index].setText("");
			txthkamoku[e.Index].setRefRec(null);
			easykamoku.Hojokamoku = null;
			easykamoku.HojokamokuID = "";
		}
	}

	private void checktxthojokamoku(SyreLiaEvent e)
	{
		int at = e.Index + TopIndex[Bodysu];
		getKyotuItems(e.Source == txttorihojokamoku, at);

		// Sub-accounts are optional here: an unresolved field clears the link without an error
		// label, and finalCheckBody judges the combinations.
		if (txthkamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(txthkamoku[e.Index].getText()).equals(""))
		{
			easykamoku.Hojokamoku = (CHojokamokuRec)txthkamoku[e.Index].getRefRec();
			easykamoku.HojokamokuID = txthkamoku[e.Index].getRefRec().ID;
		}
		else
		{
			easykamoku.Hojokamoku = null;
			easykamoku.HojokamokuID = "";
		}
		// An empty row name defaults to the sub-account name, or to the account name when there is
		// no sub-account; a name the user already typed is kept.
		if (easykamoku.HyojiMeisho == null || easykamoku.HyojiMeisho.equals(""))
		{
			if (easykamoku.Hojokamoku != null)
			{
				if (easykamoku.Hojokamoku.HyojiMeisho != null)
				{
					txtmeisho[e.Index].setText(CSjis.AcTrim(easykamoku.Hojokamoku.HyojiMeisho));
					easykamoku.HyojiMeisho = CSjis.AcTrim(txtmeisho[e.Index].getText());
				}
			}
			else
			{
				if (easykamoku.Kamoku != null && easykamoku.Kamoku.HyojiMeisho != null)
				{
					txtmeisho[e.Index].setText(CSjis.AcTrim(easykamoku.Kamoku.HyojiMeisho));
					easykamoku.HyojiMeisho = CSjis.AcTrim(txtmeisho[e.Index].getText());
				}
			}
		}
	}

	private void checktxthyojimeisho(SyreLiaEvent e)
	{
		int at = e.Index + TopIndex[Bodysu];
		getKyotuItems(e.Source == txttorihyojimeisho, at);

		// Row names are fully trimmed, unlike header fields, which keep leading blanks; a blank
		// name stores an empty string and shows message 7.
		if (txtmeisho[e.Index].getText() == null || CSjis.AcTrim(txtmeisho[e.Index].getText()).equals(""))
		{
			easykamoku.HyojiMeisho = "";
			setErrMsgLabel(txtmeisho[e.Index], CMessages.getMessage(7));
		}
		else
		{
			easykamoku.HyojiMeisho = CSjis.AcTrim(txtmeisho[e.Index].getText());
		}
	}

	//ラジオボタンチェック
	private void checkradShoriType()
	{
		// Type 0 (購入／支払) implies Taisho 1, which is 購入先; type 1 (売上／入金) implies Taisho 0, which is
		// 得意先.
		TBunruiMst.ShoriType = getselectedShoriType();
		switch (TBunruiMst.ShoriType)
		{
			case 0:
				TBunruiMst.Taisho = 1;
				break;
			case 1:
				TBunruiMst.Taisho = 0;
				break;
		}
	}

	private short getselectedShoriType()
	{
		if (radShoriType1.isSelected())
		{
			return 0;
		}
		else
		{
			return 1;
		}
	}

	private void checkradTaisho()
	{
		TBunruiMst.Taisho = getselectedTaisho();
	}

	/**
	 * Counterpart codes: 0 得意先, 1 購入先, 2 共通 when neither of the first two is selected.
	 */
	private short getselectedTaisho()
	{
		if (radTaishoTok.isSelected())
		{
			return 0;
		}
		else if (radTaishoKny.isSelected())
		{
			return 1;
		}
		else
		{
			return 2;
		}
	}

	//チェックボックスチェック
	private void checkchkNoDisp()
	{
		// Stored inverted, so a checked box saves false; the cash title is then re-enabled or
		// cleared to match.
		TBunruiMst.NoDispComboFlg = !chkNoDispComboFlg.isSelected();
		setShushiTitleEnabled();
	}

	/**
	 * Saves the row checkbox into the Shushi record at screen row plus top.
	 */
	private void checkchknodispin(SyreLiaEvent e)
	{
		int at = e.Index + TopIndex[Bodysu];
		((CEasyKamoku)TBunruiMst.Shushi.get(at)).NoDispInComboFlg = chknodispincomboflg[e.Index].isSelected();
	}

  //ファンクションボタン制御
	protected void btnControl()
	{
		ImageIcon mimage = CAcConstant.IMAGE_MOV;
		String mybtntext = "見出しへ";

		Container myparent = getParentpnl(getCurrentCompo());
		boolean enableflg = true;
		if(myparent == pnlFGSubA) {
			enableflg = false;
		}
		btnF5.setEnabled(enableflg);

		if(myparent == pnlFGSubB) {
			mybtntext = radShoriType1.isSelected() ? "購入へ" : "売上へ";
			mimage = radShoriType1.isSelected() ? CAcConstant.IMAGE_MOV31 : CAcConstant.IMAGE_MOV41;
		}
		else if(myparent == pnlFGSubC) {
			mybtntext = radShoriType1.isSelected() ? "支払へ" : "入金へ";
			mimage = radShoriType1.isSelected() ? CAcConstant.IMAGE_MOV32 : CAcConstant.IMAGE_MOV42;
		}
		else if(myparent == pnlFGSubD) {
			mybtntext = "見出しへ";
			mimage = CAcConstant.IMAGE_MOV;
		}
		if(btnF5.getIcon() != mimage) btnF5.setIcon(mimage);
		meiMidasi.setText(mybtntext +"（M）");

		btnF5.setEnabled(isF5enabled());
		btnF7.setEnabled(isF7enabled());
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());
		// Delete is only offered for a loaded record in modify mode that the record itself allows
		// to be deleted.
		super.IsMeiDeleteEnabled = ExecMode == MODE_MODIFY && TBunruiMst.canDelete();
		meiDelete.setEnabled(IsMeiDeleteEnabled);
		// While Shift is held, F2–F4 and F8 take over the copy, cut, paste and delete states for
		// the back-side function set.
		if (super.IsShiftPressed)
		{
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			btnF8.setEnabled(meiDelete.isEnabled());
			setBackSideFunctionVisible();
		}
		else
		{
			btnF2.setEnabled(isF2enabled());
			btnF3.setEnabled(isF3enabled());
			btnF4.setEnabled(isF4enabled());
			btnF8.setEnabled(isF8enabled());
		}
		// Menu items mirror the final F-key states, so 登録 follows F8 even when Shift changes what
		// F8 does.
		meiLineIns.setEnabled(btnF2.isEnabled());
		meiLineDel.setEnabled(btnF3.isEnabled());
		meiMidasi.setEnabled(btnF5.isEnabled());
		meiTorikeshi.setEnabled(btnF7.isEnabled());
		meiToroku.setEnabled(btnF8.isEnabled());
	}

	//画面クリアー処理
	private void setClearScreen()
	{
		// Returns to view mode with a fresh record that matches the radios and is shown blank. The
		// combo selection is left for the caller to handle.
		clearSelectedLine();
		IsHyoji = false;
		ExecMode = 0;
		setModified(false);
		setChangeModeofAllItems(false);
		TBunruiMst = new CTorihikiBunruiMst();
		checkradShoriType();
		dispTBunruiMst(0);
		btnControl();
	}

	//最終チェック
	private boolean finalCheck()
	{
		// Checks run top to bottom and stop at the first failure, focusing that field and showing
		// message 7 with the field's name. The fee account is always required; the name,
		// sub-account and titles are required only while editable. Both tables are checked last.
		String errmsg = "";
		if (txtHyojiMeisho.getAcEditable() &&
			(TBunruiMst.HyojiMeisho == null || TBunruiMst.HyojiMeisho.equals("")))
		{
			txtHyojiMeisho.requestFocus();
			CMsgBox.show(this, 7, CMessages.getMessage(17), "CMstTorihikiBunruiFrm");
			return false;
		}
		if (TBunruiMst.TesuryoKamokuID == null || TBunruiMst.TesuryoKamokuID.equals(""))
		{
			txtTesuKamoku.requestFocus();
			CMsgBox.show(this, 7, CMessages.getMessage(10), "CMstTorihikiBunruiFrm");
			return false;
		}
		if (txtTesuHkamoku.getAcEditable() &&
			(TBunruiMst.TesuryoHojoKamokuID == null || TBunruiMst.TesuryoHojoKamokuID.equals("")))
		{
			txtTesuHkamoku.requestFocus();
			CMsgBox.show(this, 7, CMessages.getMessage(11), "CMstTorihikiBunruiFrm");
			return false;
		}
		if (txtShushiTitle.getAcEditable() &&
			(TBunruiMst.ShushiTitle == null || TBunruiMst.ShushiTitle.equals("")))
		{
			txtShushiTitle.requestFocus();
			CMsgBox.show(this, 7, "タイトル", "CMstTorihikiBunruiFrm");
			return false;
		}
		if (txtTorihikiTitle.getAcEditable() &&
			(TBunruiMst.TorihikiTitle == null || TBunruiMst.TorihikiTitle.equals("")))
		{
			txtTorihikiTitle.requestFocus();
			CMsgBox.show(this, 7, "タイトル", "CMstTorihikiBunruiFrm");
			return false;
		}
		if (txtKamokuTitle.getAcEditable() &&
			(TBunruiMst.KamokuTitle == null || TBunruiMst.KamokuTitle.equals("")))
		{
			txtKamokuTitle.requestFocus();
			CMsgBox.show(this, 7, "タイトル", "CMstTorihikiBunruiFrm");
			return false;
		}

		// Torihiki is validated before Shushi, so errors in the left table are reported first.
		if (finalCheckBody(true) == false)
		{
			return false;
		}

		if (finalCheckBody(false) == false)
		{
			return false;
		}

		return true;
	}

	private boolean finalCheckBody(boolean onTorihiki)
	{
		// First pass: every non-blank row needs an account and a name. getScrIndexReDisp scrolls
		// the offending record into view before focusing it.
		Vector tmeisai = onTorihiki ? TBunruiMst.Torihiki: TBunruiMst.Shushi;
		CAcRefText[] tkamoku = onTorihiki ? txttorikamoku: txtshukamoku;
		CAcRefText[] thkamoku = onTorihiki ? txttorihojokamoku: txtshuhojokamoku;
		CAcText[] tmeisho = onTorihiki ? txttorihyojimeisho: txtshuhyojimeisho;
		//行存在チェック
		String errmsg = "";
		int existcount = 0;
		for (int a = 0; a < tmeisai.size(); a++)
		{
			CEasyKamoku ekamoku = (CEasyKamoku)tmeisai.get(a);
			if (!ekamoku.isBlank())
			{
				existcount++;
				if (ekamoku.Kamoku == null)
				{
					tkamoku[getScrIndexReDisp(a, onTorihiki)].requestFocus();
					CMsgBox.show(this, 7, CMessages.getMessage(10), "CMstTorihikiBunruiFrm");
					return false;
				}
				if (ekamoku.HyojiMeisho == null || ekamoku.HyojiMeisho.equals(""))
				{
					tmeisho[getScrIndexReDisp(a, onTorihiki)].requestFocus();
					CMsgBox.show(this, 7, CMessages.getMessage(17), "CMstTorihikiBunruiFrm");
					return false;
				}
			}
		}
		// At least one non-blank row is required; the message names the table by its current label
		// (購入/支払 or 売上/入金).
		if (existcount == 0)
		{
			tkamoku[0].requestFocus();
			CMsgBox.show(this, 7, onTorihiki ? lblC1.getText(): lblD1.getText(),"CMstTorihikiBunruiFrm");
			return false;
		}

		//重複行チェック
		for (int a = 0; a < tmeisai.size(); a++)
		{
			CEasyKamoku ekamoku = (CEasyKamoku)tmeisai.get(a);
			if (!ekamoku.isBlank() && ekamoku.Kamoku != null)
			{
				CKamokuRec Kamoku = ekamoku.Kamoku;
				CHojokamokuRec HKamoku = ekamoku.Hojokamoku;
				for (int c = a + 1; c < tmeisai.size(); c++)
				{
					CEasyKamoku er = (CEasyKamoku) tmeisai.get(c);
					if (Kamoku == er.Kamoku && (HKamoku == er.Hojokamoku))
					{
						thkamoku[getScrIndexReDisp(c, onTorihiki)].requestFocus();
						CMsgBox.show(this, 20971544, "", "CMstTorihikiBunruiFrm");
						return false;
					}
					if (Kamoku.hasHojokamoku() && HKamoku == null &&
						(Kamoku == er.Kamoku) && er.Hojokamoku != null)
					{
						thkamoku[getScrIndexReDisp(a, onTorihiki)].requestFocus();
						CMsgBox.show(this, 7, "", "CMstTorihikiBunruiFrm");
						return false;
					}
					if (Kamoku.hasHojokamoku() && HKamoku != null &&
						(Kamoku == er.Kamoku) && er.Hojokamoku == null)
					{
						thkamoku[getScrIndexReDisp(c, onTorihiki)].requestFocus();
						CMsgBox.show(this, 7, "", "CMstTorihikiBunruiFrm");
						return false;
					}
				}
			}
		}
		return true;
	}

	//科目ツリー表示
	private void showTree(CAcRefText Kamoku, CAcRefText HKamoku, short shoritype)
	{
		// The tree dialog starts on the field's current account. Its chosen account and
		// sub-account are read as soon as Show returns; shoritype is 1 for the fee account and 2
		// for the table rows.
		CHKamokuTreeDlg TreeDlg = new CHKamokuTreeDlg(this, Kamoku, null, shoritype);
		TreeDlg.KamokuRec = (CKamokuRec) Kamoku.getRefRec();
		TreeDlg.Show();
		setTextHKamoku(Kamoku, HKamoku, TreeDlg.KamokuRec, TreeDlg.HojokamokuRec);
	}

	//ツリーの結果セット
	private void setTextHKamoku(CAcRefText Kamoku, CAcRefText HKamoku, CKamokuRec newKamoku, CHojokamokuRec newHKamoku) {
		// Selections are written with the popup flag raised around setText, and a null choice
		// leaves that field unchanged. Focus ends on the sub-account when one was chosen,
		// otherwise on the account field.
		if (newKamoku != null)
		{
			pnlFG.fakeFocusGain(Kamoku);
			Kamoku.setAtSetTextByPopup(true);
			Kamoku.setText(newKamoku.HyojiMeisho);
			Kamoku.setAtSetTextByPopup(false);
			Kamoku.setRefRec(newKamoku);
			pnlFG.fakeFocusLost();  // 一旦取り外して再接続
		}
		if (newHKamoku != null)
		{
			pnlFG.fakeFocusGain(HKamoku);
			HKamoku.setAtSetTextByPopup(true);
			HKamoku.setText(newHKamoku.HyojiMeisho);
			HKamoku.setRefRec(newHKamoku);
			HKamoku.setAtSetTextByPopup(false);
			pnlFG.fakeFocusLost();  // 一旦取り外して再接続
			HKamoku.requestFocus();
		}
		else
		{
			Kamoku.requestFocus();
		}
	}

	private void onShoriTypeChanged(SyreLiaEvent e)
	{
		// Only the radios relabel: type 0 gives 購入, 支払 and 出金, type 1 gives 売上, 入金 and 入金. The
		// combo is then reloaded on its first entry for the new type.
		if (e.Source == radShoriType1 ||e.Source == radShoriType2)
		{
			String mystring1 = getselectedShoriType() == 0 ? "購入" : "売上";
			String mystring2 = getselectedShoriType() == 0 ? "支払" : "入金";
			String mystring3 = getselectedShoriType() == 0 ? "出金" : "入金";
			lblC1.setText(mystring1);
			lblD1.setText(mystring2);
			lblB7.setText(mystring3 + "口座タイトル");
			chkNoDispComboFlg.setText(mystring3 + "口座を指定する(現金、預金等)");
			lblD5.setToolTipText(mystring3 + "口座として使用しない");
			chkNoDispInComboFlg.setToolTipText(mystring3 + "口座として使用しない");
			for (int a = 0; a < MaxMeisai[Bodysu]; a++)
				chknodispincomboflg[a].setToolTipText(mystring3 + "口座として使用しない");
			setToriBunruiCombo(true);
		}
	}

	/**
	 * An unchecked box clears the cash title on screen and in the record. A checked box with a
	 * blank (non-null) title gets the default from the current label. Editability always follows
	 * the checkbox.
	 */
	private void setShushiTitleEnabled()
	{
		lblB7.setEnabled(chkNoDispComboFlg.isSelected());
		if (chkNoDispComboFlg.isSelected() == false)
		{
			txtShushiTitle.setText("");
			TBunruiMst.ShushiTitle = "";
		}
		else
		{
			if (TBunruiMst.ShushiTitle != null && TBunruiMst.ShushiTitle.trim().equals(""))
			{
				String DefTitle = getDefTitleShushi();
				txtShushiTitle.setText(DefTitle);
				TBunruiMst.ShushiTitle = DefTitle;
			}
		}
		txtShushiTitle.setAcEditable(chkNoDispComboFlg.isSelected());
	}

	/**
	 * Default cash title: the first two characters of the current label plus 元, so 入金口座タイトル yields
	 * 入金元. The label must hold at least two characters.
	 */
	private String getDefTitleShushi()
	{
		return lblB7.getText().trim().substring(0, 2) + "元";
	}

	private String getDefTitleTorihiki()
	{
		return "取引先";
	}

	private String getDefTitleKamoku()
	{
		return "取引内容";
	}

	//コンポーネントが属するパネル(A～D)を取得
	private Container getParentpnl(Container Compo)
	{
		while(Compo != pnlFGSubA && Compo != pnlFGSubB && Compo != pnlFGSubC && Compo != pnlFGSubD) Compo = Compo.getParent();
		return Compo;
	}

	private Vector getCurrentMeisai()
	{
		return isCurrentOnTorihiki() ? TBunruiMst.Torihiki : TBunruiMst.Shushi;
	}

	/**
	 * Only a component directly in panel C counts as Torihiki, so header fields and Shushi rows
	 * both give false.
	 */
	private boolean isCurrentOnTorihiki()
	{
		return (getCurrentCompo().getParent() == pnlFGSubC);
	}

  //ファンクション関係(基本F1～F12はオーバーライドする)
	//F2 行追加
  public void btnF2_actionPerformed(ActionEvent e) {
		if (e == null || !IsShiftPressed)
		{
			clearSelectedLine();
			if (CurrentIndex >= 0)
			{
				Vector<CEasyKamoku> mytable;
				if (isCurrentOnTorihiki())
				{
					mytable = TBunruiMst.Torihiki;
					doShoriOnTorihiki = true;
				}
				else
				{
					mytable = TBunruiMst.Shushi;
					doShoriOnTorihiki = false;
				}
				mytable.add(TopIndex[Bodysu]+CurrentIndex, new CEasyKamoku());
				dispContents(TopIndex[Bodysu], doShoriOnTorihiki);
				getCurrentCompo().requestFocus();
			}
		}
		else
		{
			super.btnF2_actionPerformed(e);
		}
  }

	//F3 行削除
  public void btnF3_actionPerformed(ActionEvent e) {
		if (e == null || !IsShiftPressed)
		{
			clearSelectedLine();
			if (CurrentIndex >= 0)
			{
				Vector<CEasyKamoku> mytable;
				if (isCurrentOnTorihiki())
				{
					mytable = TBunruiMst.Torihiki;
					doShoriOnTorihiki = true;
				}
				else
				{
					mytable = TBunruiMst.Shushi;
					doShoriOnTorihiki = false;
				}
				mytable.remove(TopIndex[Bodysu]+CurrentIndex);
				setModified(true);
				dispContents(TopIndex[Bodysu], doShoriOnTorihiki);
				getCurrentCompo().requestFocus();
			}
		}
		else
		{
			super.btnF3_actionPerformed(e);
		}
  }
	//F4 入力支援
  public void btnF4_actionPerformed(ActionEvent e) {
		// The base F4 runs first. Then the focused account field opens the tree dialog after
		// closing its popup, and the focused sub-account field reopens its popup if a list exists
		// and the field is editable. The & evaluates both sides.
		if (e == null || !IsShiftPressed)
		{
			super.btnF4_actionPerformed(e);
			getCurrentCompo().requestFocus();
			if (CurrentField == txtTesuKamoku && txtTesuKamoku.getAcEditable())
			{
				PopupListKamoku.close();
				showTree(txtTesuKamoku, txtTesuHkamoku, (short) 1);
			}
			if (CurrentField == txtTesuHkamoku)
			{
				txtTesuHkamoku.requestFocus();
				if (PopupListHKamoku != null & txtTesuHkamoku.getAcEditable()) txtTesuHkamoku.popup();
			}
			if (CurrentField == txttorikamoku || CurrentField == txtshukamoku)
			{
				getKyotuItems(CurrentField == txttorikamoku, CurrentIndex + TopIndex[Bodysu]);
				if (txtkamoku[CurrentIndex].getAcEditable())
				{
					PopupListKamoku.close();
					showTree(txtkamoku[CurrentIndex], txthkamoku[CurrentIndex], (short) 2);
				}
			}
			if (CurrentField == txttorihojokamoku || CurrentField == txtshuhojokamoku)
			{
				CAcRefText[] ComponentHKamoku = CurrentField == txttorihojokamoku ? txttorihojokamoku: txtshuhojokamoku;
				ComponentHKamoku[CurrentIndex].requestFocus();
				if (PopupListHKamoku != null & ComponentHKamoku[CurrentIndex].getAcEditable()) ComponentHKamoku[CurrentIndex].popup();
			}
		}
		else
		{
			super.btnF4_actionPerformed(e);
		}
  }

  //F5 見出しへ
	public void btnF5_actionPerformed(ActionEvent e) {
		// Moves to the next block in the order shown by btnControl's labels: header to the first
		// Torihiki row, Torihiki to the first Shushi row, Shushi back to the name field.
		clearSelectedLine();
		Container myparent = getParentpnl(getCurrentCompo());
		if(myparent == pnlFGSubB) {
			txttorikamoku[0].requestFocus();
		}
		else if(myparent == pnlFGSubC) {
			txtshukamoku[0].requestFocus();
		}
		else if(myparent == pnlFGSubD) {
			txtHyojiMeisho.requestFocus();
		}
  }
  //F7 取消
  public void btnF7_actionPerformed(ActionEvent e) {
		clearSelectedLine();

		// Cancel first asks about unsaved edits. It then drops the hold, blanks the screen, keeps
		// the combo on the last accepted entry and focuses the selected type radio.
		if (assureModify() == false)
		{
			getCurrentCompo().requestFocus();
			return;
		}

		releaseLock();
		setClearScreen();
		setToriBunruiCombo(false);
		if(getselectedShoriType() == 0) {
			radShoriType1.requestFocus();
		} else {
			radShoriType2.requestFocus();
		}
  }
  //F8 登録
	public void btnF8_actionPerformed(ActionEvent e) {
		if (e == null || !IsShiftPressed)
		{
			// Nothing is sent unless every check passes and the user confirms with message 51.
			if (finalCheck() == false)
			{
				return;
			}
			//登録しますか
			if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK)
			{
				getCurrentCompo().requestFocus();
				return;
			}
			CatchEx = null;
			// Raised for the whole save so that the combo refresh below cannot trigger the
			// clear-and-reload path in onChangedShori.
			updatefl = true;
			setWaitCursor();
			getCurrentCompo().requestFocus();
			(new CAcWait(this, CMessages.getMessage(58), null) {
				public void execute() {
					// Blank rows are stripped just before sending; a new record is added, an
					// existing one updated.
					deleteBlankline();
					if (ExecMode == MODE_NEW)
					{
						try
						{
							MyArray.addMst(TBunruiMst);
						}
						catch (CAcException ex)
						{
							CatchEx = ex;
						}
					}
					else
					{
						try
						{
							MyArray.updateMst(TBunruiMst);
						}
						catch (CAcException ex)
						{
							CatchEx = ex;
						}
					}
				}
			}).go();
			// On failure the tables are redrawn from the top, padding them with blanks again after
			// deleteBlankline, and the record stays editable.
			if (CatchEx != null)
			{
				setNormalCursor();
				CMsgBox.show(this, CatchEx);
				dispContents(0, true);
				dispContents(0, false);
				updatefl = false;
				return;
			}
			setNormalCursor();
			setModified(false);
			// After a successful save the record stays open in modify mode, so the next save
			// updates it. It gets new trailing blank rows, and the combo is reloaded to select the
			// saved entry through createRefRec.
			ExecMode = MODE_MODIFY;
			addNewLine();
			dispTBunruiMst(0);
			getCurrentCompo().requestFocus();
			HeaderToriBunrui = TBunruiMst.createRefRec();
			setToriBunruiCombo(false);
			updatefl = false;
		}
		else
		{
			super.btnF8_actionPerformed(e);
		}
	}

	/**
	 * The argument-less F8 variant runs the record deletion behind the 削除 menu item.
	 */
	protected void btnF8_actionPerformed()
	{
		meiDelete_actionPerformed(null);
	}

	private void deleteBlankline()
	{
		// Walks each table backwards so removals never shift rows still to be visited. It stops
		// before index 0, so the first row is kept even when blank: blanks at 0, 3 and 4 in five
		// rows leave three rows with row 0 blank.
		for (int a = TBunruiMst.Torihiki.size()-1; a > 0; a--)
		{
			if (((CEasyKamoku)TBunruiMst.Torihiki.get(a)).isBlank())
			{
				TBunruiMst.Torihiki.remove(a);
			}
		}
		for (int a = TBunruiMst.Shushi.size()-1; a > 0; a--)
		{
			if (((CEasyKamoku)TBunruiMst.Shushi.get(a)).isBlank())
			{
				TBunruiMst.Shushi.remove(a);
			}
		}
	}

	/**
	 * Maps a record index to a screen row and scrolls when needed. Bodysu must already point at
	 * the given table. With top 0, index 5 stays on row 5; index 15 moves the top to 5 and returns
	 * row 10; index 2 with top 4 moves the top to 2 and returns row 0.
	 */
	protected int getScrIndexReDisp(int index, boolean table)
	{
		int at = TopIndex[Bodysu] + (MaxMeisai[Bodysu]-1);
		if (index >= TopIndex[Bodysu] & index <= at)
		{
			dispContents(TopIndex[Bodysu], table);
			return index - TopIndex[Bodysu];
		}
		else
		{
			if (index < TopIndex[Bodysu])
			{
				dispContents(index, table);
				return 0;
			}
			else
			{
				if (index > at)
				{
					dispContents(index - (MaxMeisai[Bodysu]-1), table);
					return MaxMeisai[Bodysu]-1;
				}
			}
		}
		return index;
	}

	/**
	 * Stops receiving and clears the accessor's state. A failure is shown and returns false, which
	 * only btnNew_entered acts on.
	 */
	private boolean releaseLock()
	{
		MyArray.stopReceiving();
		try
		{
			MyArray.clearAll();
		}
		catch (CAcException e)
		{
			CMsgBox.show(this,e);
			return false;
		}
		return true;
	}

	//F11 印刷
  public void btnF11_actionPerformed() {
	// Opens the list-print frame by its class name.
	super.runPrintFrm("LandeTro.CPIchiranHyoTorihikiBunruiMstFrm");
  }

  //F12 終了
  public void btnF12_actionPerformed(ActionEvent e) {
		// The frame closes only after the user has confirmed or had no unsaved edits; otherwise
		// focus returns to the current field.
		if (assureModify())
		{
			dispose();
		}
		else
		{
			getCurrentCompo().requestFocus();
		}
  }

  //メニュー関係処理
  public void meiToroku_actionPerformed(ActionEvent e) {
		// Menu handlers pass a null event, so the Shift test in the F-key handlers is bypassed and
		// the front-side action always runs.
		btnF8_actionPerformed(null);
  }
  private void meiDelete_actionPerformed(ActionEvent e) {
		// Deletion applies only to a loaded record and needs confirmation with message 52.
		// Afterwards the screen is blanked and the combo reloaded on its first entry, with
		// updatefl raised so that reload does not go through the clear path.
		if (ExecMode == MODE_MODIFY)
		{
			if (CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL)
			{
				return;
			}
			try
			{
				MyArray.deleteMst();
			}
			catch (CAcException ex)
			{
				CMsgBox.show(this, ex);
				return;
			}
			setClearScreen();
			updatefl = true;
			setToriBunruiCombo(true);
			updatefl = false;
		}
  }
  void meiPrint_actionPerformed(ActionEvent e) {
		btnF11_actionPerformed();
  }
  private void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
  }
  private void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
  }
  private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
  }
  private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
  }
  private void meiLineIns_actionPerformed(ActionEvent e) {
		btnF2_actionPerformed(null);
  }
  private void meiLineDel_actionPerformed(ActionEvent e) {
		btnF3_actionPerformed(null);
  }
  private void meiTorikeshi_actionPerformed(ActionEvent e) {
		btnF7_actionPerformed(null);
  }
  private void meiMidasi_actionPerformed(ActionEvent e) {
		btnF5_actionPerformed(null);
  }
  private void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
  }

  private void meiVersion_actionPerformed(ActionEvent e) {
  }

  //閉じる処理
  protected void processWindowEvent(WindowEvent e) {

    // A close request goes through F12 so unsaved edits are confirmed; it never reaches the
    // default handling, and dispose happens only from F12.
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      btnF12_actionPerformed(null);
    }
    else {
      super.processWindowEvent(e);
    }
  }

	//IMEmode
	public void setImeModeOfFields(CEntryCommonSetting mySet)
	{
		// Sets the input-method mode for the fee and row account fields (3) and their sub-account
		// fields (4).
		mySet.setImeMode(3, txtTesuKamoku);
		mySet.setImeMode(4, txtTesuHkamoku);
		mySet.setImeMode(3, txttorikamoku);
		mySet.setImeMode(3, txtshukamoku);
		mySet.setImeMode(4, txttorihojokamoku);
		mySet.setImeMode(4, txtshuhojokamoku);
	}

	private void setSelInfo()
	{
		// Builds the selection passed on through getSelInfo: the processing-type index as "0" or
		// "1", or an empty string for any other index.
		MySelInfo = new CSelInfo();
		CSelTorihikiBunrui myselelem = new CSelTorihikiBunrui();
		String mydata = "";
		switch (grpShoriType.getIndex())
		{
			case 0:
				mydata = String.valueOf(0);
				break;
			case 1:
				mydata = String.valueOf(1);
				break;
			default:
		}
		myselelem.add(mydata);
		MySelInfo.SelElements.add(myselelem);
	}

  protected CCmSelInfo getSelInfo()
  {
		// The selection is rebuilt from the current radio state each time before the base class
		// returns it.
		setSelInfo();
		return super.getSelInfo();
  }

	protected long getMyHelpTopic()
	{
		return 10070201L;
	}
}
