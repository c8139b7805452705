/*
 * Edits the accounting configuration record of one fiscal year in a fixed-layout Swing frame.
 * Showing the frame fills the year combo. Pressing 表示 loads the selected year's CKgConfigMst
 * through CMstArray, keyed by the year's KiNo, and dispDetail copies its fields into the controls.
 * A confirm event from a body control writes that control's value straight back into the shared
 * ConfigMst, while change events drive dependent enabling such as the electronic filing combo. F8
 * or the 登録 menu runs finalCheck, asks for confirmation and passes ConfigMst to updateMst; year
 * changes, F7 and closing go through assureModify before edits are discarded.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcNumberText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcDataConstant;
import AcData.CAcNendoComboModel;
import AcData.CAcNendoInfo;
import AcData.CMstArray;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKgConfigMst;

import CmData.CAcException;
import CmData.CAcExceptionEX;
import CmData.CAcInstanceException;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CSjis;
import CmData.CUserCore;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * dispDetail and the check* handlers read and write ConfigMst directly, so they rely on
 * btnHyoji_entered having loaded it; IsHyoji, ExecMode and HeaderNendo record whether and which
 * year is on screen.
 */
public class CMstNendoKaikeiSetteiFrm
extends CJaldeLorFrm {

  JPanel contentPane;

  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
  CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();

  /**
   * Holds the master access used to fetch and update the configuration record; it is initialised
   * in the constructor, cleared by releaseLock and shut down in dispose.
   */
  private CMstArray MyArray;
  private CKgConfigMst ConfigMst;
  private int MaxMeisai = 0; //1画面に表示可能な最大明細数()-1=インデックス値
  /**
   * Last year selection the user accepted; onChangedShori restores it when assureModify refuses a
   * year change, and the load path casts it to CAcNendo to get KiNo.
   */
  private Object HeaderNendo;
	/// <summary>
	/// 表示名=KessanVersion
	/// </summary>
	private String[] Kessanversions = new String[] {
		"旧形式", 
		"2006年度形式"
	};

	/// <summary>
	/// 過去年度フラグ
	/// </summary>
	private boolean IsPastNendo = false;
	
	/// <summary>
	/// 法人電子申告
	/// 表示名=HoujinDenshiShinkoku
	/// </summary>
	private String[] HoujinDenshiShinkoku = new String[] {
		"使用しない", 
		"法人税の達人", 
		"e-Tax" 
	};

	JLabel lblH2 = new JLabel();
  CAcCombo cmbNendo = new CAcCombo();
  CAcButton btnHyoji = new CAcButton();
  JLabel lblKaikeiKikan = new JLabel();
  CAcText txtNendoHyoji = new CAcText(2);
  CAcRefText txtHyodai = new CAcRefText(2);
  CFieldGroupSub pnlGatuFGSub = new CFieldGroupSub();
  /**
   * Each radio group feeds one ConfigMst field; the button added with true in jbInit is the
   * initial selection, and dispBlank restores those same defaults.
   */
  CButtonGroup TukiKoshoGroup = new CButtonGroup();
  CAcRadioButton radTukiKoshoA = new CAcRadioButton();
  CAcRadioButton radTukiKoshoB = new CAcRadioButton();
  CFieldGroupSub pnlDenNoFGSub = new CFieldGroupSub();
  CButtonGroup DenNoGroup = new CButtonGroup();
  CAcRadioButton radDenNoA = new CAcRadioButton();
  CAcRadioButton radDenNoB = new CAcRadioButton();
  CAcCheckBox chkBumon = new CAcCheckBox();
  CAcCheckBox chkGenka = new CAcCheckBox();
  CFieldGroupSub pnlZeiShoriFGSub = new CFieldGroupSub();
  CButtonGroup ZeiKomiGroup = new CButtonGroup();
  CAcRadioButton radZeiKomiA = new CAcRadioButton();
  CAcRadioButton radZeiKomiB = new CAcRadioButton();
  /// <summary>
	/// 決算書バージョン
	/// </summary>
	CAcCombo cmbKessanVersion = new CAcCombo(Kessanversions);
	/// <summary>
	/// 法人電子申告
	/// </summary>
	CAcCombo cmbHoujinDenshiShinkoku = new CAcCombo(HoujinDenshiShinkoku);
  CFieldGroupSub pnlKazeikbnFGSub = new CFieldGroupSub();
  CButtonGroup KazeikbnGroup = new CButtonGroup();
  CAcRadioButton radKazeikbnA = new CAcRadioButton();
  CAcRadioButton radKazeikbnB = new CAcRadioButton();
  CAcRadioButton radKazeikbnC = new CAcRadioButton();
  CAcRadioButton radKazeikbnD = new CAcRadioButton();
  CAcButton btnJigyoSettei = new CAcButton();
  CFieldGroupSub pnlKazeiUriRate = new CFieldGroupSub();
  CAcCheckBox chkKazeiUriRate = new CAcCheckBox();
  CAcNumberText txtKazeiUriRate = new CAcNumberText(3, 2);
  JLabel lblB9 = new JLabel();
  JLabel jLabel4 = new JLabel();
  CFieldGroupSub pnlZeiMarumeFGSub = new CFieldGroupSub();
  CButtonGroup ZeiMarumeGroup = new CButtonGroup();
  CAcRadioButton radZeiMarumeA = new CAcRadioButton();
  CAcRadioButton radZeiMarumeB = new CAcRadioButton();
  CAcRadioButton radZeiMarumeC = new CAcRadioButton();
  CAcNumberText txtJyugyoin = new CAcNumberText(6, 2);
  CAcNumberText txtUribaMenseki = new CAcNumberText(9, 2);
  JLabel lblB11 = new JLabel();
  JLabel lblB18 = new JLabel();
  JLabel lblB19 = new JLabel();
  JLabel lblB110 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel lblB1 = new JLabel();
  JLabel lblB7 = new JLabel();
  JLabel lblB8 = new JLabel();
  JLabel lblB10 = new JLabel();
  JLabel lblB12 = new JLabel();
  JLabel lblB16 = new JLabel();
  JLabel lblB14 = new JLabel();
  JLabel lblB20 = new JLabel();
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenu menEdit = new JMenu();
  JMenu menIdo = new JMenu();
  JMenu menHelp = new JMenu();
  JMenuItem meiClose = new JMenuItem();
  JMenuItem meiToroku = new JMenuItem();
  JMenuItem meiPrint = new JMenuItem();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenuItem meiLineIns = new JMenuItem();
  JMenuItem meiLineDel = new JMenuItem();
  JMenuItem meiTorikeshi = new JMenuItem();
  JMenuItem meiMidasi = new JMenuItem();
  JMenuItem meiVersion = new JMenuItem();
  JMenuItem meiHelp = new JMenuItem();
  /**
   * Title of the CUnCompleteDlg that btnF8_actionPerformed shows for the one update failure it
   * handles specially.
   */
  private static String ERRTITLE = "年度別会計マスタ登録エラー内容";


  /**
   * Creates the master access object and then the UI. A CAcException from either step is rethrown
   * as CAcInstanceException, while any other exception from jbInit is only printed and
   * construction goes on.
   */
  public CMstNendoKaikeiSetteiFrm()

	  throws CAcInstanceException{
      super();
	  try {
    MyArray = new CMstArray();
    MyArray.initializeMst();
    MyArray.init( 82963, COperationInfo.getPgID(this) );
	  }
	  catch(CAcException e){
		  throw new CAcInstanceException(e);
	  }

	  // Enabling window events lets processWindowEvent below receive WINDOW_CLOSING without a
	  // registered listener.
	  enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	  try{
      jbInit();
      // Called only after jbInit has added all controls to pnlFG.
      pnlFG.setup();
	  }
	  catch(CAcException e){
		  throw new CAcInstanceException(e);
	  }
	  catch(Exception e){
		  e.printStackTrace();
	  }
	 }


  /**
   * Builds the whole screen with null layouts inside a fixed 800x600 non-resizable frame: a header
   * panel with the year combo and 表示, a body panel with the setting controls, and menus wired to
   * the same handlers as the function keys. The last calls register the field group, attach
   * listeners, and leave the body disabled and the screen unmodified until a year is displayed.
   */
  public void jbInit() throws Exception{
	  contentPane = (JPanel)this.getContentPane();
    contentPane.setLayout(null);
    contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
    this.setSize(new Dimension(800, 600));
    this.setResizable(false);
    this.setTitle("年度別会計マスタ登録");
    pnlFG.setBodyInterval(20);   //明細の表示間隔の調整用
    pnlFG.setOpaque(true);
    pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGHdSub.setOpaque(false);
    pnlFGHdSub.setBounds(new Rectangle(10, 42, 781, 44));
    pnlFGHdSub.setLayout(null);
    pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSub.setBounds(new Rectangle(0, 90, 800, 390));
    pnlFGSub.setLayout(null);
    pnlFGBdSub.setBounds(new Rectangle(10, 5, 781, 377));
    pnlFGBdSub.setLayout(null);
    pnlFGBdSub.setOpaque(true);
    pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);
    lblH2.setText("会計年度");
    lblH2.setBounds(new Rectangle(47, 12, 73, 20));
    lblH2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    cmbNendo.setBounds(new Rectangle(145, 12, 134, 21));
    btnHyoji.setText("表示");
    btnHyoji.setFont(CAcConstant.FONT_CHAR);
    btnHyoji.setMargin(new Insets(2, 0, 2, 0));
    btnHyoji.setBounds(new Rectangle(299, 12, 80, 21));
    btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    lblB12.setText("会計期間");
    lblB12.setBounds(new Rectangle(47, 13, 97, 20));
    lblB12.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblKaikeiKikan.setBorder(BorderFactory.createEtchedBorder());
    lblKaikeiKikan.setFont(CAcConstant.FONT_CHAR);
    lblKaikeiKikan.setBounds(new Rectangle(144, 13, 176, 23));
    lblKaikeiKikan.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblB18.setText("年度名称");
    lblB18.setBounds(new Rectangle(47, 56, 89, 20));
    lblB18.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    txtNendoHyoji.setBounds(new Rectangle(144, 56, 131, 20));
    txtNendoHyoji.setMargin(CAcConstant.MARGIN_CHAR);
    txtNendoHyoji.setFont(CAcConstant.FONT_CHAR);
    lblB1.setText("表題（決算書）");
    lblB1.setBounds(new Rectangle(47, 107, 92, 20));
    lblB1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    txtHyodai.setMargin(CAcConstant.MARGIN_CHAR);
    txtHyodai.setFont(CAcConstant.FONT_CHAR);
    txtHyodai.setHorizontalAlignment(2);
    txtHyodai.setBounds(new Rectangle(144, 107, 256, 20));
    txtHyodai.setFont(CAcConstant.FONT_CHAR);
    lblB14.setText("月度名");
    lblB14.setBounds(new Rectangle(47, 97, 88, 20));
    lblB14.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    pnlGatuFGSub.setLayout(null);
    pnlGatuFGSub.setBounds(new Rectangle(144, 97, 151, 44));
    pnlGatuFGSub.setOpaque(false);
    pnlGatuFGSub.setBorder(BorderFactory.createEtchedBorder());
    radTukiKoshoA.setText("開始日の月名");
    radTukiKoshoA.setBounds(new Rectangle(8, 3, 135, 16));
    radTukiKoshoA.setOpaque(false);
    radTukiKoshoA.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radTukiKoshoB.setText("終了日の月名");
    radTukiKoshoB.setBounds(new Rectangle(8, 25, 135, 16));
    radTukiKoshoB.setOpaque(false);
    radTukiKoshoB.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblB16.setText("伝票番号形式");
    lblB16.setBounds(new Rectangle(47, 161, 88, 20));
    lblB16.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    pnlDenNoFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlDenNoFGSub.setOpaque(false);
    pnlDenNoFGSub.setBounds(new Rectangle(144, 161, 151, 44));
    pnlDenNoFGSub.setLayout(null);
    radDenNoB.setText("月単位");
    radDenNoB.setBounds(new Rectangle(10, 24, 82, 18));
    radDenNoB.setOpaque(false);
    radDenNoB.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radDenNoA.setText("年度単位");
    radDenNoA.setBounds(new Rectangle(10, 1, 79, 18));
    radDenNoA.setOpaque(false);
    radDenNoA.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    chkBumon.setText("部門管理有り");
    chkBumon.setBounds(new Rectangle(144, 225, 125, 18));
    chkBumon.setOpaque(false);
    chkBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    chkGenka.setText("製造原価管理する");
    chkGenka.setOpaque(false);
    chkGenka.setBounds(new Rectangle(144, 263, 125, 18));
    chkGenka.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblB7.setText("消費税経理処理方式");
    lblB7.setBounds(new Rectangle(422, 13, 122, 20));
    lblB7.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    pnlZeiShoriFGSub.setLayout(null);
    pnlZeiShoriFGSub.setBounds(new Rectangle(548, 13, 188, 44));
    pnlZeiShoriFGSub.setOpaque(false);
    pnlZeiShoriFGSub.setBorder(BorderFactory.createEtchedBorder());
    radZeiKomiA.setText("税込");
    radZeiKomiA.setBounds(new Rectangle(8, 3, 75, 15));
    radZeiKomiA.setOpaque(false);
    radZeiKomiA.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radZeiKomiB.setText("税別");
    radZeiKomiB.setBounds(new Rectangle(8, 25, 75, 15));
    radZeiKomiB.setOpaque(false);
    radZeiKomiB.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblB8.setText("消費税課税区分");
    lblB8.setBounds(new Rectangle(422, 129, 101, 20));
    lblB8.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    pnlKazeikbnFGSub.setLayout(null);
    pnlKazeikbnFGSub.setBounds(new Rectangle(548, 129, 188, 94));
    pnlKazeikbnFGSub.setOpaque(false);
    pnlKazeikbnFGSub.setBorder(BorderFactory.createEtchedBorder());
    radKazeikbnA.setText("免税");
    radKazeikbnA.setBounds(new Rectangle(9, 5, 96, 20));
    radKazeikbnA.setOpaque(false);
    radKazeikbnA.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radKazeikbnB.setText("簡易課税");
    radKazeikbnB.setBounds(new Rectangle(9, 27, 96, 20));
    radKazeikbnB.setOpaque(false);
    radKazeikbnB.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radKazeikbnC.setText("本則課税 個別");
    radKazeikbnC.setBounds(new Rectangle(9, 48, 118, 20));
    radKazeikbnC.setOpaque(false);
    radKazeikbnC.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radKazeikbnD.setText("本則課税 比例");
    radKazeikbnD.setBounds(new Rectangle(9, 70, 118, 20));
    radKazeikbnD.setOpaque(false);
    radKazeikbnD.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    btnJigyoSettei.setText("詳細設定");
    btnJigyoSettei.setBounds(new Rectangle(110, 27, 88, 20));
    btnJigyoSettei.setOpaque(false);
    lblB9.setText("課税売上割合");
    lblB9.setBounds(new Rectangle(422, 233, 124, 20));
    lblB9.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    pnlKazeiUriRate.setBorder(BorderFactory.createEtchedBorder());
    pnlKazeiUriRate.setOpaque(false);
    pnlKazeiUriRate.setBounds(new Rectangle(548, 233, 188, 41));
    pnlKazeiUriRate.setLayout(null);
    chkKazeiUriRate.setText("事前に申請");
    chkKazeiUriRate.setBounds(new Rectangle(10, 9, 93, 19));
    chkKazeiUriRate.setOpaque(false);
    chkKazeiUriRate.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    txtKazeiUriRate.setFont(CAcConstant.FONT_NUM);
    txtKazeiUriRate.setMargin(CAcConstant.MARGIN_NUM);
    txtKazeiUriRate.setBounds(new Rectangle(99, 9, 64, 19));
    txtKazeiUriRate.setHorizontalAlignment(4);
    jLabel4.setText("％");
    jLabel4.setBounds(new Rectangle(168, 10, 18, 20));
    jLabel4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblB10.setText("消費税計算の丸め");
    lblB10.setBounds(new Rectangle(422, 285, 124, 20));
    lblB10.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    pnlZeiMarumeFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlZeiMarumeFGSub.setOpaque(false);
    pnlZeiMarumeFGSub.setBounds(new Rectangle(548, 285, 188, 77));
    pnlZeiMarumeFGSub.setLayout(null);
    radZeiMarumeA.setText("切り上げ");
    radZeiMarumeA.setBounds(new Rectangle(9, 5, 81, 19));
    radZeiMarumeA.setOpaque(false);
    radZeiMarumeA.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radZeiMarumeB.setText("切り捨て");
    radZeiMarumeB.setBounds(new Rectangle(9, 29, 81, 19));
    radZeiMarumeB.setOpaque(false);
    radZeiMarumeB.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radZeiMarumeC.setText("四捨五入");
    radZeiMarumeC.setBounds(new Rectangle(9, 52, 81, 19));
    radZeiMarumeC.setOpaque(false);
    radZeiMarumeC.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblB19.setText("平均従業員数");
    lblB19.setBounds(new Rectangle(47, 302, 89, 20));
    lblB19.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    txtJyugyoin.setHorizontalAlignment(4);
    txtJyugyoin.setBounds(new Rectangle(144, 302, 92, 20));
    txtJyugyoin.setMargin(CAcConstant.MARGIN_NUM);
    txtJyugyoin.setFont(CAcConstant.FONT_NUM);
    jLabel2.setText("人");
    jLabel2.setBounds(new Rectangle(237, 302, 27, 20));
    jLabel2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblB110.setText("平均売場面積");
    lblB110.setBounds(new Rectangle(47, 342, 89, 20));
    lblB110.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    txtUribaMenseki.setHorizontalAlignment(4);
    txtUribaMenseki.setBounds(new Rectangle(144, 342, 92, 20));
    txtUribaMenseki.setMargin(CAcConstant.MARGIN_NUM);
    txtUribaMenseki.setFont(CAcConstant.FONT_NUM);
    jLabel3.setText("㎡");
    jLabel3.setBounds(new Rectangle(238, 342, 28, 20));
    jLabel3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblB11.setText("決算書形式");
    lblB11.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblB11.setBounds(new Rectangle(422, 68, 101, 20));
    cmbKessanVersion.setBounds(new Rectangle(548, 68, 188, 20));
    lblB20.setText("法人税電子申告");
    lblB20.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblB20.setBounds(new Rectangle(422, 98, 101, 20));
    cmbHoujinDenshiShinkoku.setBounds(new Rectangle(548, 98, 188, 20));
    menFile.setMnemonic('F');
    menFile.setText("ファイル（F）");
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.setMnemonic('X');
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.setText("終了（X）");
    meiClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    meiToroku.setMnemonic('S');
    meiToroku.setText("登録（S）");
    meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
    meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
    meiToroku.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiToroku_actionPerformed(e);
      }
    });
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPrint.setMnemonic('P');
    meiPrint.setText("印刷（P）");
    meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, false));
    meiPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPrint_actionPerformed(e);
      }
    });
    meiCopy.setMnemonic('C');
    meiCopy.setText("コピー（C）");
    meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
    meiCopy.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    meiTrim.setMnemonic('T');
    meiTrim.setText("切り取り（T）");
    meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
    meiTrim.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });
    meiPaste.setMnemonic('P');
    meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPaste.setText("貼り付け（P）");
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
    meiPaste.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
      }
    });
    meiTorikeshi.setMnemonic('K');
    meiTorikeshi.setText("取消（K）");
    meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTorikeshi_actionPerformed(e);
      }
    });
    menEdit.setMnemonic('E');
    menEdit.setText("編集（E）");
    menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
    menIdo.setMnemonic('I');
    menIdo.setText("移動（I）");
    menIdo.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiMidasi.setMnemonic('M');
    meiMidasi.setText("見出しへ（M）");
    meiMidasi.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiMidasi.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiMidasi_actionPerformed(e);
      }
    });
    meiVersion.setText("バージョン情報");
    meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
    meiVersion.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiVersion_actionPerformed(e);
      }
    });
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


	 setMaxKetasu();  //ヘッダ・システム項目

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGHdSub, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(pnlFGBdSub, null);
    pnlFGHdSub.add(cmbNendo, null);
    pnlFGHdSub.add(btnHyoji, null);
    pnlFGBdSub.add(txtNendoHyoji, null);
    pnlFGBdSub.add(pnlGatuFGSub, null);
    pnlGatuFGSub.add(radTukiKoshoA, null);
    pnlGatuFGSub.add(radTukiKoshoB, null);
    pnlFGBdSub.add(pnlDenNoFGSub, null);
    pnlDenNoFGSub.add(radDenNoA, null);
    pnlDenNoFGSub.add(radDenNoB, null);
    pnlFGBdSub.add(chkBumon, null);
    pnlFGBdSub.add(chkGenka, null);
    pnlFGBdSub.add(txtJyugyoin, null);
    pnlFGBdSub.add(txtUribaMenseki, null);
    pnlFGBdSub.add(pnlZeiShoriFGSub, null);
    pnlZeiShoriFGSub.add(radZeiKomiA, null);
    pnlZeiShoriFGSub.add(radZeiKomiB, null);
    pnlFGBdSub.add(cmbKessanVersion, null);
    pnlFGBdSub.add(cmbHoujinDenshiShinkoku, null);
    pnlFGBdSub.add(pnlKazeikbnFGSub, null);
    pnlKazeikbnFGSub.add(radKazeikbnA, null);
    pnlKazeikbnFGSub.add(radKazeikbnB, null);
    pnlKazeikbnFGSub.add(radKazeikbnC, null);
    pnlKazeikbnFGSub.add(radKazeikbnD, null);
    pnlFGBdSub.add(pnlKazeiUriRate, null);
    pnlKazeiUriRate.add(chkKazeiUriRate, null);
    pnlKazeiUriRate.add(txtKazeiUriRate, null);
    pnlFGBdSub.add(pnlZeiMarumeFGSub, null);
    pnlZeiMarumeFGSub.add(radZeiMarumeA, null);
    pnlZeiMarumeFGSub.add(radZeiMarumeB, null);
    pnlZeiMarumeFGSub.add(radZeiMarumeC, null);
    // The boolean passed with each radio marks the one selected at start; dispBlank selects the
    // same buttons again when the screen is cleared.
    TukiKoshoGroup.add(radTukiKoshoA, true);
    TukiKoshoGroup.add(radTukiKoshoB, false);
    DenNoGroup.add(radDenNoA, true);
    DenNoGroup.add(radDenNoB, false);
    ZeiKomiGroup.add(radZeiKomiA, true);
    ZeiKomiGroup.add(radZeiKomiB, false);
    KazeikbnGroup.add(radKazeikbnA, true);
    KazeikbnGroup.add(radKazeikbnB, false);
    KazeikbnGroup.add(radKazeikbnC, false);
    KazeikbnGroup.add(radKazeikbnD, false);
    ZeiMarumeGroup.add(radZeiMarumeA, true);
    ZeiMarumeGroup.add(radZeiMarumeB, false);
    ZeiMarumeGroup.add(radZeiMarumeC, false);
    pnlFGBdSub.add(lblKaikeiKikan, null);
    pnlFGBdSub.add(lblB12, null);
    pnlFGBdSub.add(lblB18, null);
    pnlFGBdSub.add(lblB7, null);
    pnlFGBdSub.add(lblB10, null);
    pnlFGBdSub.add(lblB8, null);
    pnlFGBdSub.add(lblB16, null);
    pnlFGBdSub.add(lblB14, null);
    pnlFGBdSub.add(lblB19, null);
    pnlFGBdSub.add(lblB110, null);
    pnlFGHdSub.add(lblH2, null);
    pnlFGBdSub.add(jLabel2, null);
    pnlFGBdSub.add(jLabel3, null);
    pnlFGBdSub.add(lblB9, null);
    pnlFGBdSub.add(lblB11, null);
    pnlFGBdSub.add(lblB20, null);
    pnlKazeiUriRate.add(jLabel4, null);
    menFile.add(meiToroku);
    menFile.add(meiClose);
    jMenuBar1.add(menFile);
    jMenuBar1.add(menEdit);
    jMenuBar1.add(menIdo);
    jMenuBar1.add(menHelp);
    this.setJMenuBar(jMenuBar1);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);
    menEdit.addSeparator();
    menEdit.add(meiTorikeshi);
    menIdo.add(meiMidasi);
    menHelp.add(meiHelp);

    setEntryFrmItems(pnlFG, MaxMeisai, 1, cmbNendo, txtNendoHyoji);
    addListeners();
    setModeSensitiveALL();
    // Runs after listeners are attached, so the frame opens with the body disabled, 表示 enabled and
    // no pending modification.
    setChangeModeofAllItems(false);
    setModified(false);
  }


  /**
   * Shows the frame title in the base title label, then lets the base class and setMstFrame finish
   * the title area.
   */
  protected void setTitleLabels(){
      lblTitle.setText(getTitle());
    super.setTitleLabels();
    setMstFrame();
  }


  /**
   * Enables F2, F3, F4, F6, F9, F10 and F11 for this frame before the base class sets up the
   * function buttons.
   */
  protected void setFunctionButton(){
    setEnabledFunctionButton(btnF10);
    setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF3);
    setEnabledFunctionButton(btnF4);
    setEnabledFunctionButton(btnF6);
    setEnabledFunctionButton(btnF9);
    setEnabledFunctionButton(btnF11);
    super.setFunctionButton();
  }


  /**
   * Limits header input to 16 characters for the year name and 40 for the statement title.
   */
  protected void setMaxKetasu(){
    //ヘッダ・システム項目
    txtNendoHyoji.setMaxLen(16);
    txtHyodai.setMaxLen(40);
  }


  /**
   * The year combo is refilled each time the frame is shown, after the base show has run.
   */
  public void show(){
    super.show();
    setfirststate();
  }


  /**
   * Marks the field group and the four free-entry text fields as mode sensitive for pnlFG.
   */
  private void setModeSensitiveALL(){
    pnlFG.setModeSensitive(true);
    pnlFG.setModeSensitive(txtNendoHyoji, true);
    pnlFG.setModeSensitive(txtJyugyoin, true);
    pnlFG.setModeSensitive(txtUribaMenseki, true);
    pnlFG.setModeSensitive(txtKazeiUriRate, true);
  }


  /**
   * Switches the body between locked and editable: the radios, check boxes, body combos and 詳細設定
   * follow enabled, while 表示 gets the opposite, so a year can be displayed again only after the
   * screen is cleared. dispDetail calls this with true and then narrows single controls from the
   * loaded data.
   */
  private void setChangeModeofAllItems(boolean enabled){
    pnlFG.changeMode(enabled, null);
    setAcbtnEnabled(radTukiKoshoA, enabled);
    setAcbtnEnabled(radTukiKoshoB, enabled);
    setAcbtnEnabled(radDenNoA, enabled);
    setAcbtnEnabled(radDenNoB, enabled);
    setAcbtnEnabled(radZeiKomiA, enabled);
    setAcbtnEnabled(radZeiKomiB, enabled);
    setAcbtnEnabled(radKazeikbnA, enabled);
    setAcbtnEnabled(radKazeikbnB, enabled);
    setAcbtnEnabled(radKazeikbnC, enabled);
    setAcbtnEnabled(radKazeikbnD, enabled);
    setAcbtnEnabled(radZeiMarumeA, enabled);
    setAcbtnEnabled(radZeiMarumeB, enabled);
    setAcbtnEnabled(radZeiMarumeC, enabled);
    //ELM_Aログインでは部門管理は設定不可
    setAcbtnEnabled(chkBumon,
      CLoginInfo.getLoginInfo().isELM_A()? false: enabled);
    setAcbtnEnabled(chkGenka, enabled);
    setAcbtnEnabled(btnJigyoSettei, enabled);
    setAcbtnEnabled(chkKazeiUriRate, enabled);
    setAcbtnEnabled(cmbKessanVersion, enabled);
    setAcbtnEnabled(cmbHoujinDenshiShinkoku, enabled);
    setAcbtnEnabled(btnHyoji, !enabled);
  }


  // ウインドウを閉じる時は変更の確認後に破棄する
  protected void processWindowEvent(WindowEvent event){
    // Closing is intercepted: the selection is cleared and the frame is disposed only if
    // assureModify accepts losing unsaved edits, otherwise the window stays open. Every other
    // window event goes to the base handler.
    if(event.getID() == WindowEvent.WINDOW_CLOSING){
      clearSelectedLine();
      if(assureModify())
        dispose();
    }
    else{
      super.processWindowEvent(event);
    }
  }

  /**
   * MyArray is stopped and terminated before the base dispose, whether dispose comes from closing
   * the window, F12 or the 終了 menu.
   */
  public void dispose(){
    MyArray.stopReceiving();
    MyArray.terminateMst();

    super.dispose();
  }


	private void setfirststate(){
    setcmbNendo();

    // Both filing-related combos start with no selection until a record is displayed.
    cmbKessanVersion.acSetSelectedIndex(-1);
    cmbHoujinDenshiShinkoku.acSetSelectedIndex(-1);
    // For these three contract kinds the electronic filing combo and its label are hidden and
    // disabled; the value is still loaded by dispDetail and checked by finalCheck.
    if (CLoginInfo.getLoginInfo().isKeiyakuTripleZaimu() ||
      CLoginInfo.getLoginInfo().isKeiyakuMitsuokaZaimu() ||
      CLoginInfo.getLoginInfo().isKeiyakuBubuZaimu())
    {
      cmbHoujinDenshiShinkoku.setVisible(false);
      cmbHoujinDenshiShinkoku.setEnabled(false);
      lblB20.setVisible(false);
    }
	}


  /**
   * Fills cmbNendo from a CAcNendoComboModel and preselects the current fiscal year from
   * CAcNendoInfo. With an empty model the combo keeps its previous model and is disabled, and
   * HeaderNendo takes whatever is selected then, possibly null, which btnHyoji_entered rejects
   * with message 88.
   */
  private void setcmbNendo(){

    boolean bEnabled;
    CAcNendo acnd = null;

    acnd = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();

    CAcNendoComboModel cmdModel = new CAcNendoComboModel(0);

    if((cmdModel != null) && (cmdModel.getSize() > 0)){
    cmbNendo.setModel(cmdModel);
    cmbNendo.setSelectedItem(acnd);
      bEnabled = true;
    }else{
      bEnabled = false;
    }

    setAcbtnEnabled(cmbNendo, bEnabled);

    HeaderNendo = cmbNendo.getSelectedItem();

  }



  /**
   * Routes Enter on 表示 and 詳細設定 to their handlers, then returns the base class result.
   */
  protected JComponent onEnteredShori(SyreLiaEvent event){
    if(event.Source == btnHyoji){
      btnHyoji_entered(event);
    }
    else if(event.Source == btnJigyoSettei){
      btnJigyoSettei_entered(event);
    }
    return super.onEnteredShori(event);
  }


  /**
   * Button and menu states depend on the focused component, so they are recomputed after every
   * focus gain.
   */
  protected void onFocusGetShori(SyreLiaEvent event){
    super.onFocusGetShori(event);
    btnControl();
  }


  /**
   * After the base confirm handling, the matching check method copies that control's value into
   * ConfigMst. These writes are how edits reach the record F8 saves; the save itself reads nothing
   * from the controls.
   */
  protected void onConfirmShori(SyreLiaEvent event){
    super.onConfirmShori(event);

    if(event.Source == txtNendoHyoji){
      checktxtNendoHyoji(event);
    }
    else if(event.Source == txtHyodai){
      checktxtHyodai(event);
    }
    else if(event.Source == radTukiKoshoA || event.Source == radTukiKoshoB){
      checkradTukiKosho(event);
    }
    else if(event.Source == radDenNoA || event.Source == radDenNoB){
      checkradDenNo(event);
    }
    else if(event.Source == chkBumon){
      checkchkBumon(event);
    }
    else if(event.Source == chkGenka){
      checkchkGenka(event);
    }
    else if(event.Source == radZeiKomiA || event.Source == radZeiKomiB){
      checkradZeiKomi(event);
    }
    else if(event.Source == radKazeikbnA || event.Source == radKazeikbnB || event.Source == radKazeikbnC || event.Source == radKazeikbnD){
      checkradKazeikbn(event);
    }
    else if(event.Source == radZeiMarumeA || event.Source == radZeiMarumeB|| event.Source == radZeiMarumeC){
      checkradZeiMarume(event);
    }
    else if(event.Source == txtJyugyoin){
      checktxtJyugyoin(event);
    }
    else if(event.Source == txtUribaMenseki){
      checktxtUribaMenseki(event);
    }
    else if(event.Source == txtKazeiUriRate){
      checktxtKazeiUriRate(event);
    }
    else if(event.Source == cmbKessanVersion){
      checkcmbKessanversion(event);
    }
    else if (event.Source == cmbHoujinDenshiShinkoku){
      checkcmbHoujinDenshiShinkoku(event);
    }
  }


  /**
   * Changes to any control except the year combo go to the base class and refresh the buttons; the
   * year combo is kept out of the base handling and processed further down instead.
   */
  public void onChangedShori(SyreLiaEvent event){
    if(event.Source != cmbNendo){
      super.onChangedShori(event);
      btnControl();
    }
    // Keeps 詳細設定 in step with whether 簡易課税 is selected.
    if( event.Source == radKazeikbnA || event.Source == radKazeikbnB || event.Source == radKazeikbnC || event.Source == radKazeikbnD ){
      btnControl();
    }
    // The rate check box is handled on change rather than on confirm, so the rate field becomes
    // editable or is cleared as soon as the box is clicked.
    if(event.Source == chkKazeiUriRate){
      checkchkKazeiUriRate(event);
    }

    // A year change needs assureModify's approval; if refused, the combo goes back to HeaderNendo
    // and nothing else happens. If approved while a year is on screen, the record is released and
    // the body cleared, so 表示 must be pressed again for the new year.
    if(event.Source == cmbNendo){
      if(!assureModify()){
        cmbNendo.acSetSelectedItem(HeaderNendo);
        return;
      }
      HeaderNendo = cmbNendo.getSelectedItem();
      if(IsHyoji){
        releaseLock();
        setClearScreen();
      }
    }

    if( event.Source == cmbKessanVersion ){
      cmbKessanVersionChanged();
    }

    if( event.Source == cmbHoujinDenshiShinkoku ){
      cmbHoujinDenshiShinkokuChanged();
    }

  }


	/// <summary>
  /// 決算書バージョンによるコンボボックスの制御
  ///   決算書バージョン=「旧型式」の場合は、法人電子申告の処理は行わない。
  /// </summary>
	private void cmbKessanVersionChanged()
	{
		// True for any version other than the old format. Example: index 0 maps to
		// KESSANVERSION_00 and gives false, so filing is forced to 使用しない and the combo disabled;
		// index 1 leaves it enabled.
		boolean bEnabled = getSelectedKessanVersion() != CAcDataConstant.KESSANVERSION_00;

		if( bEnabled == false ){
			//旧型式の場合は、”使用しない”固定にする
			cmbHoujinDenshiShinkoku.acSetSelectedItem(HoujinDenshiShinkoku[0]);
			// Writes the forced value into ConfigMst at once, because the selection was set by
			// code and not by a user confirm.
			checkcmbHoujinDenshiShinkoku(null);
		}
		cmbHoujinDenshiShinkoku.setEnabled( bEnabled );
	}
	
	private void cmbHoujinDenshiShinkokuChanged()
	{
	}

  //表示ボタンを押した時の画面処理
  private void dispDetail(){
	 // Enables every body control, then narrows by mode and data: reference mode makes pnlFG
	 // non-editable with reference coloring, any other mode editable with modify coloring.
	 setChangeModeofAllItems(true);
	 if(ExecMode == MODE_REFERENCE){
		 pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
	 }
	 else{
		 pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
	 }
	 //過去年度は製造原価・税処理・丸めを変更不可
	 if (IsPastNendo){
		chkGenka.setAcEditable(!IsPastNendo);			// 製造原価管理する
		chkGenka.setEnabled(!IsPastNendo);			// 製造原価管理する
		radZeiKomiA.setAcEditable(!IsPastNendo);		// 税込
		radZeiKomiA.setEnabled(!IsPastNendo);		// 税込
		radZeiKomiB.setAcEditable(!IsPastNendo);	// 税別
		radZeiKomiB.setEnabled(!IsPastNendo);	// 税別
		radZeiMarumeA.setAcEditable(!IsPastNendo);	// 丸め方法・切り上げ
		radZeiMarumeA.setEnabled(!IsPastNendo);	// 丸め方法・切り上げ
		radZeiMarumeB.setAcEditable(!IsPastNendo);	// 丸め方法・切り捨て
		radZeiMarumeB.setEnabled(!IsPastNendo);	// 丸め方法・切り捨て
		radZeiMarumeC.setAcEditable(!IsPastNendo);	// 丸め方法・四捨五入
		radZeiMarumeC.setEnabled(!IsPastNendo);	// 丸め方法・四捨五入
	 }
	 // The period text is built as a leading space, getKishu, "  ～  " and getKimatsu.
	 if(HeaderNendo != null){
		 //開始－終了を表示
		lblKaikeiKikan.setText(
		 (new StringBuffer())
		   .append(" ")
		   .append(ConfigMst.getKishu())
		   .append("  ～  ")
		   .append(ConfigMst.getKimatsu())
		   .toString()
		);
	 }
	 if(HeaderNendo != null){
		txtNendoHyoji.setText(ConfigMst.HyojiNendo);
	 }
	 if(ConfigMst.Title != null){
		txtHyodai.setText(ConfigMst.Title);
	 }
	 boolean bEnabled;
	 bEnabled = true;
	 // When the period starts on the 1st, the month-name radios lock once TsukiKosho is set,
	 // because finalCheck then accepts only the start-month option; with TsukiKosho false they
	 // stay selectable so the user can switch, and any other start day leaves them enabled.
	 if(ConfigMst.Period.getStart().getDay() == 1){
		bEnabled = !ConfigMst.TsukiKosho;
	 }
	 setAcbtnEnabled(radTukiKoshoA, bEnabled);
	 setAcbtnEnabled(radTukiKoshoB, bEnabled);
	 int iKaishiM = ConfigMst.getGeshoByNo(0).getMonth();
	 int iShuryoM = ConfigMst.getGetsumatsuByNo(0).getMonth();
	 // Labels use the months of getGeshoByNo(0) and getGetsumatsuByNo(0). Example: months 4 and 5
	 // give (4月) and (5月). When both months are equal and TsukiKosho is false, the end label shows
	 // the next month: 4 gives 5, and 12 % 12 + 1 gives 1; with TsukiKosho true the plain labels
	 // are used.
	 if(iKaishiM != iShuryoM){
		radTukiKoshoA.setText("開始日の月名" + "(" + iKaishiM + "月)");
		radTukiKoshoB.setText("終了日の月名" + "(" + iShuryoM + "月)");
	 }
	 else{
	   if(ConfigMst.TsukiKosho){
		 radTukiKoshoA.setText("開始日の月名");
		 radTukiKoshoB.setText("終了日の月名");
	   }
	   else{
		 radTukiKoshoA.setText("開始日の月名" + "(" + iKaishiM + "月)");
		 radTukiKoshoB.setText("終了日の月名" + "(" + (iKaishiM % 12 + 1) + "月)");
	   }
	 }
	 if(ConfigMst.TsukiKosho){
	   TukiKoshoGroup.setSelected(radTukiKoshoA);
	 }else{
	   TukiKoshoGroup.setSelected(radTukiKoshoB);
	 }
	 if(ConfigMst.DenNoByMonth){
	   DenNoGroup.setSelected(radDenNoB);
	 }else{
	   DenNoGroup.setSelected(radDenNoA);
	 }
	 // Voucher numbering can be changed only while isUsedKonki is false.
	 setAcbtnEnabled(radDenNoA, !ConfigMst.isUsedKonki());
	 setAcbtnEnabled(radDenNoB, !ConfigMst.isUsedKonki());
	 // Beyond the ELM_A rule, the check box is selectable only while ConfigMst.UsedBumon is 0.
	 chkBumon.setSelected(ConfigMst.BumonHaifu);
	 //ELM_Aログインでは部門管理は設定不可
	 setAcbtnEnabled(chkBumon,
		CLoginInfo.getLoginInfo().isELM_A()? false: ConfigMst.UsedBumon == 0);
	 chkGenka.setSelected(ConfigMst.SeizoGenka);
	 if(ConfigMst.AcZeikomi){
	   ZeiKomiGroup.setSelected(radZeiKomiA);
	 }else{
	   ZeiKomiGroup.setSelected(radZeiKomiB);
	 }
	 // Reverse of checkradKazeikbn: KazeiKbn 0 selects 免税, 1 簡易課税, and 9 selects 個別 when
	 // KojoKeisan is 0 and 比例 otherwise. Any other value leaves the current selection as it was.
	 switch(ConfigMst.KazeiKbn){
	 case 0:
		KazeikbnGroup.setSelected(radKazeikbnA);
		break;
	 case 1:
		KazeikbnGroup.setSelected(radKazeikbnB);
		break;
	 case 9:
		if(ConfigMst.KojoKeisan == 0){
		  KazeikbnGroup.setSelected(radKazeikbnC);
		}else{
		  KazeikbnGroup.setSelected(radKazeikbnD);
		}
		break;
	 default:
		break;
	 }
	 // Reverse of checkradZeiMarume: 1 selects 四捨五入, 2 切り捨て and 3 切り上げ; any other value keeps the
	 // current selection.
	 switch(ConfigMst.ZeiMarume){
	 case 1:
		ZeiMarumeGroup.setSelected(radZeiMarumeC);
		break;
	 case 2:
		ZeiMarumeGroup.setSelected(radZeiMarumeB);
		break;
	 case 3:
		ZeiMarumeGroup.setSelected(radZeiMarumeA);
		break;
	 default:
		break;
	 }
	 txtJyugyoin.setDouble(ConfigMst.JyugyoinSu);
	 txtUribaMenseki.setDouble(ConfigMst.UribaMenseki);
	 chkKazeiUriRate.setSelected(ConfigMst.UseKazUriRate);
	 // The rate field's editability follows the check box just set.
	 setEnabletxtKazeiUriRate();
	 //未使用の場合は課税売上割合を表示しない
	 if(ConfigMst.UseKazUriRate){
	   txtKazeiUriRate.setDouble(ConfigMst.KazeiUriRate);
	 }else{
	   txtKazeiUriRate.setText("");
	 }
	 // cmbKessanVersionChanged runs before the filing index is read: for an old-format record it
	 // has already reset ConfigMst.HoujinDenshiShinkoku to HOUJINDENSHI_NO, so the combo shows
	 // 使用しない whatever value was stored.
	 cmbKessanVersion.acSetSelectedIndex(getKessanVersionIndex(ConfigMst.KessanVersion));
	 cmbKessanVersionChanged();
	 int houjinDenshiShinkokuIndex = getHoujinDenshiShinkokuIndex(ConfigMst.HoujinDenshiShinkoku);
	 cmbHoujinDenshiShinkoku.acSetSelectedIndex(houjinDenshiShinkokuIndex);

  }


  //空白時の初期設定
  private void dispBlank(){
    // Resets each control to its jbInit default without touching ConfigMst. The component returned
    // by fakeFocusLost before the reset is handed back to fakeFocusGain afterwards.
    JComponent CompoTmp = pnlFG.fakeFocusLost();
    lblKaikeiKikan.setText("");
    txtNendoHyoji.setText("");
    txtHyodai.setText("");
    TukiKoshoGroup.setSelected(radTukiKoshoA);
    DenNoGroup.setSelected(radDenNoA);
    chkBumon.setSelected(false);
    chkGenka.setSelected(false);
    ZeiKomiGroup.setSelected(radZeiKomiA);
    KazeikbnGroup.setSelected(radKazeikbnA);
    ZeiMarumeGroup.setSelected(radZeiMarumeA);
    txtJyugyoin.setText("");
    txtUribaMenseki.setText("");
    chkKazeiUriRate.setSelected(false);
    setEnabletxtKazeiUriRate();
    txtKazeiUriRate.setText("");
	cmbKessanVersion.acSetSelectedIndex(-1);
	cmbHoujinDenshiShinkoku.acSetSelectedIndex(-1);
    pnlFG.fakeFocusGain(CompoTmp);
  }


  /**
   * The rate field is editable exactly when the check box is selected, so callers set the box
   * first.
   */
  private void setEnabletxtKazeiUriRate(){
    txtKazeiUriRate.setAcEditable(chkKazeiUriRate.isSelected());
  }


  /**
   * Loads and shows the selected year. With no selection, message 88 is shown. If loading fails,
   * NextCompo keeps focus on 表示 and IsHyoji stays false, so the screen stays cleared. On success
   * the frame enters modify mode, and IsPastNendo compares KiNo: with current KiNo 10, a selected
   * KiNo 9 is past and 10 is not.
   */
  private void btnHyoji_entered(SyreLiaEvent e){
    if(cmbNendo.getSelectedItem() == null){
      CMsgBox.show(this, 88, "",
		"CMstNendoKaikeiSetteiFrm");
      return;
    }
	 if(!readMyArrayfromSvr()){
    NextCompo = btnHyoji;
      return; //do not set IsHyoji
	 }
    IsHyoji = true;
    ExecMode = MODE_MODIFY;
    CAcNendo acNd;
	acNd = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
	// IsPastNendo decides in dispDetail whether manufacturing cost, tax treatment and rounding are
	// locked.
	IsPastNendo = ((CAcNendo)HeaderNendo).KiNo < acNd.KiNo;

    dispDetail();
    // ExecMode was set to MODE_MODIFY just above, so this yields null here; cmbNendo is chosen
    // only when ExecMode is MODE_REFERENCE at this point.
    NextCompo = (ExecMode == MODE_REFERENCE) ? cmbNendo: null;
  }


  /**
   * Fetches ConfigMst inside a CAcWait that shows message 57. execute cannot throw a checked
   * exception, so a failure is parked in CatchEx, which is reset first so an old error is not
   * reported again. The cursor is restored on both paths, and on failure the error is shown before
   * false is returned.
   */
  private boolean readMyArrayfromSvr(){
    CatchEx = null;
    setWaitCursor();
    new CAcWait(this, CMessages.getMessage(57), null){
		public void execute(){
		  // Runs before the fetch, so a previously loaded record is cleared even if the fetch then
		  // fails.
		  releaseLock();
		  try{
		    // The year's KiNo becomes the string key, e.g. KiNo 12 gives "12".
		    int nNendo = ((CAcNendo) HeaderNendo).KiNo;
		    String strNendo = new String(String.valueOf(nNendo));
		    ConfigMst = (CKgConfigMst) MyArray.getMst(strNendo);
		  }catch(CAcException e){
		    CatchEx = e;
		  }
		}
    }.go();
    if(CatchEx != null){
      setNormalCursor();
      CMsgBox.show(this, CatchEx);
      return false;
    }
    setNormalCursor();
    return true;
  }


  /**
   * 詳細設定 only shows message 89 and keeps focus on the button; btnControl enables it only while
   * 簡易課税 is selected.
   */
  private void btnJigyoSettei_entered(SyreLiaEvent e){
    CMsgBox.show(this, 89, "",
	    "CMstNendoKaikeiSetteiFrm");
    NextCompo = btnJigyoSettei;
  }


  /**
   * A blank year name, where a null from AcTrim also counts as blank, shows message 7 at the field
   * and stores an empty string, which finalCheck later rejects; otherwise the trimmed text is
   * stored.
   */
  private void checktxtNendoHyoji(SyreLiaEvent e){
    if(CSjis.AcTrim(txtNendoHyoji.getText()) == null || CSjis.AcTrim(txtNendoHyoji.getText()).equals("")){
      setErrMsgLabel(txtNendoHyoji, CMessages.getMessage(7));
      ConfigMst.HyojiNendo = "";
      return;
    }
    ConfigMst.HyojiNendo = CSjis.AcTrim(txtNendoHyoji.getText());
  }


  /**
   * A blank title is stored as an empty string; any other title is stored as typed, without the
   * trimming used for the year name.
   */
  private void checktxtHyodai(SyreLiaEvent e){
    if(CSjis.AcTrim(txtHyodai.getText()) == null || CSjis.AcTrim(txtHyodai.getText()).equals("")){
      ConfigMst.Title = "";
      return;
    }
    ConfigMst.Title = txtHyodai.getText();
  }


  private void checkradTukiKosho(SyreLiaEvent e){
    // TsukiKosho is true for the start-month option; the group keeps one radio selected, so
    // reading one button is enough.
    ConfigMst.TsukiKosho = radTukiKoshoA.isSelected();
  }


  private void checkradDenNo(SyreLiaEvent e){
    // DenNoByMonth is true when 月単位 is selected and false for 年度単位.
    ConfigMst.DenNoByMonth = radDenNoB.isSelected();
  }


  private void checkchkBumon(SyreLiaEvent e){
    ConfigMst.BumonHaifu = chkBumon.isSelected();
  }


  private void checkchkGenka(SyreLiaEvent e){
    ConfigMst.SeizoGenka = chkGenka.isSelected();
  }


  private void checkradZeiKomi(SyreLiaEvent e){
    // AcZeikomi is true for 税込 and false for 税別.
    ConfigMst.AcZeikomi = radZeiKomiA.isSelected();
  }


  /**
   * Maps four radios onto two fields: 免税 gives KazeiKbn 0 and 簡易課税 gives 1, both with KojoKeisan
   * 1; the two 本則課税 options share KazeiKbn 9 and differ only by KojoKeisan, 0 for 個別 and 1 for 比例.
   */
  private void checkradKazeikbn(SyreLiaEvent e){
    if(radKazeikbnA.isSelected()){
      ConfigMst.KazeiKbn = 0;
      ConfigMst.KojoKeisan = 1;
    }else if(radKazeikbnB.isSelected()){
      ConfigMst.KazeiKbn = 1;
      ConfigMst.KojoKeisan = 1;
    }else{
      ConfigMst.KazeiKbn = 9;
      if(radKazeikbnC.isSelected()){
        ConfigMst.KojoKeisan = 0;
      }else{
        ConfigMst.KojoKeisan = 1;
      }
    }
  }


  /**
   * Stores 3 for 切り上げ, 2 for 切り捨て and 1 for 四捨五入, the last being the fallback when neither A nor B
   * is selected.
   */
  private void checkradZeiMarume(SyreLiaEvent e){
    if(radZeiMarumeA.isSelected()){
      ConfigMst.ZeiMarume = 3;
    }else if(radZeiMarumeB.isSelected()){
      ConfigMst.ZeiMarume = 2;
    }else{ //radZeiMarumeC
      ConfigMst.ZeiMarume = 1;
    }
  }


  /**
   * Blank stores 0. Otherwise the parsed value is written back to the field so the display shows
   * the normalized number, then stored.
   */
  private void checktxtJyugyoin(SyreLiaEvent e){
    if(CSjis.AcTrim(txtJyugyoin.getText()) == null || CSjis.AcTrim(txtJyugyoin.getText()).equals("")){
      ConfigMst.JyugyoinSu = (double) 0;
      return;
    }
    txtJyugyoin.setDouble(txtJyugyoin.getDouble());
    ConfigMst.JyugyoinSu = txtJyugyoin.getDouble();
  }


  /**
   * Same rule as the employee count: blank stores 0, otherwise the parsed value is redisplayed and
   * stored.
   */
  private void checktxtUribaMenseki(SyreLiaEvent e){
    if(CSjis.AcTrim(txtUribaMenseki.getText()) == null || CSjis.AcTrim(txtUribaMenseki.getText()).equals("")){
      ConfigMst.UribaMenseki = (double) 0;
      return;
    }
    txtUribaMenseki.setDouble(txtUribaMenseki.getDouble());
    ConfigMst.UribaMenseki = txtUribaMenseki.getDouble();
  }


  /**
   * Keeps UseKazUriRate, the field's editability and the rate consistent: unchecking clears the
   * text and zeroes KazeiUriRate, so no rate is saved with the flag off.
   */
  private void checkchkKazeiUriRate(SyreLiaEvent e){
    boolean bUseIt = chkKazeiUriRate.isSelected();
    ConfigMst.UseKazUriRate = bUseIt;
    setEnabletxtKazeiUriRate();
    if(!bUseIt){
      txtKazeiUriRate.setText("");
      ConfigMst.KazeiUriRate = (double) 0;
    }
  }


  /**
   * A blank rate stores 0 even while the check box is selected; otherwise the parsed value is
   * redisplayed and stored.
   */
  private void checktxtKazeiUriRate(SyreLiaEvent e){
    if(CSjis.AcTrim(txtKazeiUriRate.getText()) == null || CSjis.AcTrim(txtKazeiUriRate.getText()).equals("")){
      ConfigMst.KazeiUriRate = (double) 0;
      return;
    }
    txtKazeiUriRate.setDouble(txtKazeiUriRate.getDouble());
    ConfigMst.KazeiUriRate = txtKazeiUriRate.getDouble();
  }

	/// <summary>
	/// 決算バージョンのチェック
	/// </summary>
	private void checkcmbKessanversion(SyreLiaEvent e){
    // Stores the flag that getSelectedKessanVersion maps from the combo index.
    ConfigMst.KessanVersion = getSelectedKessanVersion();
  }
	
	/**
	 * Also called with null from cmbKessanVersionChanged; the event argument is not read.
	 */
	private void checkcmbHoujinDenshiShinkoku(SyreLiaEvent e){
    ConfigMst.HoujinDenshiShinkoku = getSelectedHoujinDenshiShinkoku();
  }


  /**
   * Returns true at the first character of the trimmed text that is neither a digit nor '.', so
   * "12.5" gives false and "1a" gives true; an empty string gives false, and several dots still
   * pass.
   */
  private boolean errcheckNumber(String strValue){
    int nLength = CSjis.AcTrim(strValue).length();
    char cValue;
    for (int index = 0; index < nLength; index++) {
      cValue = CSjis.AcTrim(strValue).charAt(index);
      if (!Character.isDigit(cValue) && (cValue != '.')) {
        return true;
      }
    }
    return false;
  }


  /**
   * Passes MyArray's index range to the base key handling, then clears any selected line.
   */
  protected void this_keyPressed(KeyEvent e){
    super.this_keyPressed( e, MyArray.getMinIndex(), MyArray.getMaxIndex() );
    clearSelectedLine();
  }


  /**
   * In reference mode the modified flag is left unchanged, so viewing a year cannot mark the
   * screen modified.
   */
  protected void setModified(boolean bValue){
    if(ExecMode == MODE_REFERENCE){
      return;
    }
    super.setModified(bValue);
  }


  /**
   * After the base reset, the field group's start and end components are cleared and its minimum
   * index set to 0.
   */
  protected void setFieldToPaint(){
    super.setFieldToPaint();
    pnlFG.SttCompo = null;
    pnlFG.EndCompo = null;
    pnlFG.MinIndex = 0;
  }


  /**
   * Stops receiving and clears every record in MyArray; a failure is shown in a message box and
   * returns false.
   */
  private boolean releaseLock(){
    MyArray.stopReceiving();
    try{
      MyArray.clearAll();
    }catch(CAcException e){
      CMsgBox.show(this, e);
      return false;
    }
        return true;
  }


  /**
   * Returns the screen to its pre-display state: blank controls, body disabled and 表示 enabled,
   * IsHyoji false, ExecMode 0, no modification, and focus on the year combo. Callers run
   * releaseLock first.
   */
  private void setClearScreen(){
    dispBlank();

    setChangeModeofAllItems(false);
    IsHyoji = false;
    ExecMode = 0;
    setModified(false);
    //Header 年度
    cmbNendo.requestFocus();
  }


  //フォーカス位置に応じてボタン・メニューの状態を更新する
  protected void btnControl(){

    //見出し・明細
    String strTmp = "";
    // On the header, F5 and the 移動 menu item read 明細へ, elsewhere 見出しへ. With Shift held, F2 to F4
    // mirror copy, cut and paste, otherwise only F4 follows its own rule. The menu items at the
    // end copy the state of the function keys they stand for, so both stay in step.
    ImageIcon imgTmp = CAcConstant.IMAGE_MOV;

    if(isOnHeader()){
      strTmp = "明細へ";
      imgTmp = CAcConstant.IMAGE_MOV2;
    }else{
      strTmp = "見出しへ";
      imgTmp = CAcConstant.IMAGE_MOV;
    }

    btnF5.setIcon(imgTmp);
    meiMidasi.setText(strTmp + "（M）");

    // 詳細設定 is usable only with 簡易課税 selected.
    setAcbtnEnabled(btnJigyoSettei, radKazeikbnB.isSelected());

    meiCopy.setEnabled(isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());

    if(IsShiftPressed){
      btnF2.setEnabled(meiCopy.isEnabled());
      btnF3.setEnabled(meiTrim.isEnabled());
      btnF4.setEnabled(meiPaste.isEnabled());
      setBackSideFunctionVisible();
    }
    else
      btnF4.setEnabled(isF4enabled());

    btnF5.setEnabled(isF5enabled());
    btnF7.setEnabled(isF7enabled());
    btnF8.setEnabled(isF8enabled());

    meiLineIns.setEnabled(btnF2.isEnabled());
    meiLineDel.setEnabled(btnF3.isEnabled());
    meiMidasi.setEnabled(btnF5.isEnabled());
    meiTorikeshi.setEnabled(btnF7.isEnabled());
    meiToroku.setEnabled(btnF8.isEnabled());
  }


  /**
   * Checks run in order and stop at the first failure, moving focus to the field concerned: a year
   * name is required while its field is editable, a period starting on the 1st requires the
   * start-month option, and canUseEtaxVersion must accept the filing method for
   * KessanMstEtaxVersion.
   */
  private boolean finalCheck(){

    if(txtNendoHyoji.getAcEditable()){
      if(ConfigMst.HyojiNendo == null || ConfigMst.HyojiNendo.equals("")){
        txtNendoHyoji.requestFocus();
        CMsgBox.show(this, 7, CMessages.getMessage(17),
						"CMstNendoKaikeiSetteifrm");
        return false;
      }
    }

    if(ConfigMst.Period.getStart().getDay() == 1){
      if(!ConfigMst.TsukiKosho){
        radTukiKoshoB.requestFocus();
        CMsgBox.show(this, 275, "月度名",
						"CMstNendoKaikeiSetteifrm");
        return false;
      }
    }

	if (!CAcDataConstant.canUseEtaxVersion(ConfigMst.HoujinDenshiShinkoku, ConfigMst.KessanMstEtaxVersion)){
		cmbHoujinDenshiShinkoku.requestFocus();
        CMsgBox.show(this, 288, "",
						"CMstNendoKaikeiSetteifrm");
        return false;
	}

    return true;
  }


  //Override
  protected void btnF5_actionPerformed(ActionEvent e){

    // Toggles focus between header and body: from the header it jumps to the year name, from the
    // body back to the year combo.
    clearSelectedLine();

    if(isOnHeader()){
      txtNendoHyoji.requestFocus();
    }else{
      cmbNendo.requestFocus();
    }
  }


  //Override
  protected void btnF7_actionPerformed(ActionEvent e){
    // Cancel: if assureModify refuses, focus goes back to the current component; otherwise the
    // record is released and the screen cleared.
    clearSelectedLine();

    if(!assureModify()){
      getCurrentCompo().requestFocus();
      return;
    }
    releaseLock();
    setClearScreen();
  }


  /**
   * Any JComboBox counts as header, as does a CAcButton whose trimmed text is 表示; any other
   * component counts as body.
   */
  private boolean isOnHeader(){

    JComponent Compo = getCurrentCompo();

    if(Compo instanceof JComboBox){
      return true;
    }else if(Compo instanceof CAcButton){
      if(((CAcButton) Compo).getText().trim().equals("表示")){
        return true;
      }
      return false;
    }

    return false;
  }


  //Override
  protected void btnF8_actionPerformed(ActionEvent e){


	// Saves ConfigMst: finalCheck first, then confirmation with message 51, where Cancel returns
	// focus and saves nothing. The update runs inside a CAcWait with message 58 and only in
	// MODE_MODIFY, so in any other mode the wait ends without writing.
	if(!finalCheck()){
	  return;
	}

    if(CMsgBox.show(
	  this, 51, "", CMsgBox.OKCANCEL
    ) != CMsgBox.RTN_OK){
      getCurrentCompo().requestFocus();
      return;
    }

    CatchEx = null;
    setWaitCursor();
    getCurrentCompo().requestFocus();
    new CAcWait(this, CMessages.getMessage(58), null){
      public void execute(){
        if(ExecMode == MODE_MODIFY){
	      try{
            MyArray.updateMst(ConfigMst);
	      }catch(CAcException ex){
            CatchEx = ex;
          }
        }
      }
    }.go();
    // A failure whose default message number is 20973220 carries a CAcExceptionEX whose Info is
    // listed as CUserCore entries in CUnCompleteDlg; other failures go to a plain message box. The
    // modified flag is not cleared, so the user can retry.
    if(CatchEx != null){
      setNormalCursor();
      if(CMessages.getDefMsgNo(CatchEx.MsgNo)
	    == 20973220){
	    CUnCompleteDlg dlg = new CUnCompleteDlg(
	      this, ERRTITLE, CMessages.getMessage(20973220),
	      (CUserCore[]) ((CAcExceptionEX) CatchEx).Info
	    );
	    dlg.showDlg();
      }else{
	    CMsgBox.show(this, CatchEx);
      }
      getCurrentCompo().requestFocus();
      return;
    }


    // On success the modified flag is cleared, the selected combo item takes the new year name so
    // the list shows it without a reload, and needLogOff is called.
    setModified(false);
    getCurrentCompo().requestFocus();
    setNormalCursor();

    ((CAcNendo)cmbNendo.getSelectedItem()).HyojiNendo = ConfigMst.HyojiNendo;
    needLogOff();

  }



  //Override
  protected void btnF12_actionPerformed(ActionEvent e){
    // Close: disposes only if assureModify allows, otherwise focus returns to the current
    // component.
    clearSelectedLine();
    if(assureModify()){
            dispose();
    }else{
      getCurrentCompo().requestFocus();
    }
  }

  /**
   * The menu items below delegate to the function-key handlers with a null event.
   */
  private void meiToroku_actionPerformed(ActionEvent e){
    btnF8_actionPerformed(null);
  }

  private void meiPrint_actionPerformed(ActionEvent e)
  {
  }
  
  private void meiClose_actionPerformed(ActionEvent e){
    btnF12_actionPerformed(null);
  }

  /**
   * Copy, cut and paste call the base line operations with true.
   */
  private void meiCopy_actionPerformed(ActionEvent e){
    lineCopy(true);
  }

  private void meiTrim_actionPerformed(ActionEvent e){
    lineCut(true);
  }

  private void meiPaste_actionPerformed(ActionEvent e){
    linePaste(true);
  }

  private void meiTorikeshi_actionPerformed(ActionEvent e){
    btnF7_actionPerformed(null);
  }

  private void meiMidasi_actionPerformed(ActionEvent e){
    btnF5_actionPerformed(null);
  }

  private void meiHelp_actionPerformed(ActionEvent e){
    btnF1_actionPerformed(null);
  }


  private void meiVersion_actionPerformed(ActionEvent e){
  }


  /// <summary>
  /// 現在のトピックを示す値を取得するメソッドを override します。
  /// </summary>
  /// <returns>取得したトピックを示す値を返します。</returns>
  protected long getMyHelpTopic()
  {
    return 10010305L;
  }
	/// <summary>
		/// 決算書バージョンによるコンボ→フラグ変換
		/// </summary>
		private int getSelectedKessanVersion()
		{
			// Maps the combo index to the stored flag: 0 gives KESSANVERSION_00, 1 gives
			// KESSANVERSION_06, and no selection (-1) or any other index returns 0. The cases
			// follow the order of the Kessanversions array.
			int returnValue = 0;
			switch(cmbKessanVersion.getSelectedIndex())
			{
				case 0:
					returnValue = CAcDataConstant.KESSANVERSION_00;
					break;
				case 1:
					returnValue = CAcDataConstant.KESSANVERSION_06;
					break;
			}
			return returnValue;
		}
		/// <summary>
		/// 決算書バージョンによるフラグ→コンボ変換
		/// </summary>
		private int getKessanVersionIndex(int kessanVersion)
		{
			// Reverse mapping; an unknown flag gives index 0, so the old format is shown.
			int returnIndex = 0;
			switch(kessanVersion)
			{
				case CAcDataConstant.KESSANVERSION_00:
					returnIndex = 0;
					break;
				case CAcDataConstant.KESSANVERSION_06: 
					returnIndex = 1;
					break;
			}
			return returnIndex;
		}
	
	/// <summary>
	/// 法人電子申告
	/// フラグ→コンボ変換
	/// </summary>
	private int getHoujinDenshiShinkokuIndex(int houjinDenshiShinkoku)
	{
		// HOUJINDENSHI_NO, HOUJINDENSHI_TATUJIN and HOUJINDENSHI_ETAX give indexes 0, 1 and 2,
		// matching the order of the HoujinDenshiShinkoku array; an unknown value gives 0, which is
		// 使用しない.
		int returnIndex = 0;
		switch(houjinDenshiShinkoku){
			case CAcDataConstant.HOUJINDENSHI_NO :
				returnIndex = 0;
				break;
			case CAcDataConstant.HOUJINDENSHI_TATUJIN :
				returnIndex = 1;
				break;
			case CAcDataConstant.HOUJINDENSHI_ETAX :
				returnIndex = 2;
				break;
		}
		return returnIndex;
	}
	
	/// <summary>
	/// 法人電子申告
	/// コンボ→フラグ変換
	/// </summary>
	private int getSelectedHoujinDenshiShinkoku()
	{
		// Indexes 0, 1 and 2 map back to HOUJINDENSHI_NO, HOUJINDENSHI_TATUJIN and
		// HOUJINDENSHI_ETAX; with no selection (-1) the result is 0.
		int houjinDenshiShinkoku = 0;
		switch(cmbHoujinDenshiShinkoku.getSelectedIndex()){
			case 0 :
				houjinDenshiShinkoku = CAcDataConstant.HOUJINDENSHI_NO;
				break;
			case 1 :
				houjinDenshiShinkoku = CAcDataConstant.HOUJINDENSHI_TATUJIN;
				break;
			case 2 :
				houjinDenshiShinkoku = CAcDataConstant.HOUJINDENSHI_ETAX;
				break;
		}
		return houjinDenshiShinkoku;
	}	
}
