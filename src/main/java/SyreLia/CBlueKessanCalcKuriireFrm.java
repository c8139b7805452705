/*
 * Shows and edits a single bad-debt allowance record taken from a CBlueInfo, in a fixed 800 by 600
 * frame built on ValmeTorFrm. The constructor only builds widgets and menus. The record is fetched
 * later, when show() calls setFirststate(), which takes the block and its record and fills the
 * fields through dispContents and displine. Each confirmed edit in onConfirmShori writes that
 * field into the record and redraws every field from it, while onChangedShori marks the frame
 * modified so OK becomes enabled. OK (button, F8 or menu) passes the record to putRec and closes;
 * Close (button, F12, menu or window frame) asks through assureModify and closes without putRec.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcNumberText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;

import AcData.CBlueInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CKingaku;

import ValmeTor.ValmeTorFrm;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class CBlueKessanCalcKuriireFrm extends ValmeTorFrm
{
  /**
   * Digit count given to the three editable amount fields; txtIkkatsuGendo and txtKuri use the
   * no-argument constructor instead.
   */
  private static int    KETA_KINGAKU    = 14;
  
  JPanel                contentPane;
  /**
   * Outer field group filling the content area; the constructor calls its setup() after jbInit,
   * and setFieldToPaint resets its start, end and minimum index.
   */
  CFieldGroupEntry      pnlFG           = new CFieldGroupEntry();
  CFieldGroupSub        pnlFGMain       = new CFieldGroupSub();
  CFieldGroupSub        pnlFGIkkatsu    = new CFieldGroupSub();

  private static final String TITLE     = "貸倒引当金繰入額の計算";

  //フレームに組み込み
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenuItem meiKaishi = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenu menEdit = new JMenu();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenu menHelp = new JMenu();
  JMenuItem meiHelp = new JMenuItem();
  
  //画面をこのフレームで管理
  JLabel lblKobetsu1 = new JLabel();
  JLabel lblKobetsu2 = new JLabel();
  JLabel lblIkkatsu = new JLabel();
  JLabel lblIkkatsuKashi1 = new JLabel();
  JLabel lblIkkatsuKashi2 = new JLabel();
  JLabel lblIkkatsuGendo = new JLabel();
  JLabel lblIkkatsuKuri = new JLabel();
  JLabel lblKuri = new JLabel();
  JLabel lblNo1 = new JLabel();
  JLabel lblNo2 = new JLabel();
  JLabel lblNo3 = new JLabel();
  JLabel lblNo4 = new JLabel();
  JLabel lblNo5 = new JLabel();
  JLabel lblNo6 = new JLabel();
  JLabel lblZaimuKingaku = new JLabel();

  CAcKingakuText  txtKobetsu = new CAcKingakuText(KETA_KINGAKU);
  CAcKingakuText  txtIkkatsuKashi = new CAcKingakuText(KETA_KINGAKU);
  CAcNumberText   txtIkkatsuGendoritsu = new CAcNumberText(3, 2);    //小数点以下2までを表示
  /**
   * Rows ③ and ⑤ are made read-only in setFirststate, and their branches in onConfirmShori write
   * nothing, so they only show the record's m_ikkatsuGendo and m_kuriiregaku.
   */
  CAcKingakuText  txtIkkatsuGendo = new CAcKingakuText();
  CAcKingakuText  txtIkkatsuKuri = new CAcKingakuText(KETA_KINGAKU);

  CAcKingakuText  txtKuri = new CAcKingakuText();

  CAcButton btnOK = new CAcButton();
  CAcButton btnCancel = new CAcButton();

  //====================================================//
  //メンバ変数宣言                                      //
  //====================================================//
  CBlueInfo BlueInfo = null;
  /**
   * Null until show() runs setFirststate; displine and onConfirmShori dereference Block and
   * KashidaoreRec, so neither may run before the frame is shown.
   */
  CBlueInfo.CKashidaoreBlock Block = null;
  CBlueInfo.CKashidaoreBlock.CKashidaoreRec KashidaoreRec = null;

  /** 構築 */
  public CBlueKessanCalcKuriireFrm(CBlueInfo info) throws CAcInstanceException
  {
    // Window events must be enabled for the processWindowEvent override below to receive
    // WINDOW_CLOSING.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    BlueInfo = info;
    try
    {
      jbInit();
      pnlFG.setup();
    }
    catch(CAcException e)
    {
      // Framework failures from jbInit or setup are rethrown wrapped; any other exception is only
      // printed, so the caller still gets a frame that may be only partly built.
      throw new CAcInstanceException(e);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /** 各パネル、フィールドの初期化 */
  public void jbInit() throws Exception
  {
    contentPane = (JPanel) this.getContentPane();
    // A null layout means every component is placed by the absolute setBounds rectangles below,
    // which is why the frame is also made non-resizable.
    contentPane.setLayout(null);
    this.setSize(new Dimension(800, 600));
    this.setResizable(false);
    this.setTitle(TITLE);
   
    pnlFG.setBounds(new Rectangle(0, 0, 800, 588));
    pnlFG.setOpaque(true);
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    
    pnlFGMain.setOpaque(true);
    pnlFGMain.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGMain.setBounds(new Rectangle(4, 40, 785, 446));
    pnlFGMain.setLayout(null);
    pnlFGMain.setBorder(BorderFactory.createEtchedBorder());

    pnlFGIkkatsu.setOpaque(true);
    pnlFGIkkatsu.setBackground(CAcConstantMst.COLOR_PNL1);
    // Child coordinates are relative to this panel's origin at (10, 100) inside pnlFGMain, so the
    // x values 440 and 460 used for its number labels and fields land at 450 and 470, in line with
    // ① and txtKobetsu.
    pnlFGIkkatsu.setBounds(new Rectangle(10, 100, 571, 172));
    pnlFGIkkatsu.setLayout(null);
    pnlFGIkkatsu.setBorder(BorderFactory.createEtchedBorder());

    // Starts as (0) and is overwritten by displine with Block.getZaimuKingaku() formatted by
    // CKingaku.format and wrapped in parentheses; it sits on row ⑤, just right of txtKuri, which
    // ends at x 561.
    lblZaimuKingaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lblZaimuKingaku.setHorizontalAlignment(SwingConstants.LEFT);
    lblZaimuKingaku.setText("(0)");
    lblZaimuKingaku.setBounds(new Rectangle(583, 300, 167, 20));
    lblZaimuKingaku.setFont(CAcConstant.FONT_NUM);
    lblZaimuKingaku.setOpaque(false);

    // The F8 and F12 in these captions match the keys that this_keyPressed routes to btnOK_entered
    // and btnCancel_entered.
    btnOK.setText("OK (F8)");
    btnOK.setBounds(new Rectangle(534, 405, 102, 26));
    btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnOK.setFont(CAcConstant.FONT_BODYLITERAL);
    
    btnCancel.setText("閉じる (F12)");
    btnCancel.setBounds(new Rectangle(658, 405, 102, 26));
    btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnCancel.setFont(CAcConstant.FONT_BODYLITERAL);
    btnCancel.setMargin(new Insets(2, 4, 2, 4));

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGMain, null);
    pnlFGMain.add(pnlFGIkkatsu, null);

    pnlFGMain.setLayout(null);
    
    pnlFG.setBodyInterval(20);

    menFile.setMnemonic('F');
    menFile.setText("ファイル（F）");
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);

    meiKaishi.setMnemonic('S');
    meiKaishi.setText("OK（S）");
    meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
    // Menu OK goes through btnOK_entered, so it obeys the same enabled check as the button, and
    // btnControl keeps this item's enabled state equal to btnOK's.
    meiKaishi.addActionListener(new ActionListener()
                          {
                            public void actionPerformed(ActionEvent e)
                            {
                              meiKaishi_actionPerformed(e);
                            }
                          });

    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);

    meiClose.setMnemonic('C');
    meiClose.setText("閉じる（Ｘ）");
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    // Routes to btnCancel_entered, so closing from the menu also asks through assureModify.
    meiClose.addActionListener(new ActionListener()
                          {
                            public void actionPerformed(ActionEvent e)
                            {
                              meiClose_actionPerformed(e);
                            }
                          });

    menEdit.setMnemonic('E');
    menEdit.setText("編集（E）");
    menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
    
    meiCopy.setText("コピー(C)");
    meiCopy.setMnemonic('C');
    // Ctrl+C, Ctrl+X and Ctrl+V are bound to the three edit items, which pass through to the base
    // class's line copy, cut and paste.
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
    meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiCopy.addActionListener(new java.awt.event.ActionListener()
                           {
                             public void actionPerformed(ActionEvent e)
                             {
                               meiCopy_actionPerformed(e);
                             }
                           });
    
    meiTrim.setText("切り取り(T)");
    meiTrim.setMnemonic('T');
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
    meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiTrim.addActionListener(new java.awt.event.ActionListener()
                           {
                             public void actionPerformed(ActionEvent e)
                             {
                               meiTrim_actionPerformed(e);
                             }
                           });
    
    meiPaste.setText("貼り付け(P)");
    meiPaste.setMnemonic('P');
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
    meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiPaste.addActionListener(new java.awt.event.ActionListener()
                            {
                              public void actionPerformed(ActionEvent e)
                              {
                                meiPaste_actionPerformed(e);
                              }
                            });
    
    meiHelp.setMnemonic('H');
    meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.setText("ヘルプ（H）");
    meiHelp.addActionListener(new ActionListener()
                          {
                            public void actionPerformed(ActionEvent e)
                            {
                              meiHelp_actionPerformed(e);
                            }
                          });
    menHelp.setMnemonic('H');
    menHelp.setText("ヘルプ（H）");
    menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

    lblKobetsu1.setText("個別評価による本年分繰入額");
    lblKobetsu1.setOpaque(false);
    lblKobetsu1.setFont(CAcConstant.FONT_CHAR);
    lblKobetsu1.setBounds(new Rectangle(20, 15, 387, 20));
    lblKobetsu1.setHorizontalAlignment(SwingConstants.LEFT);
    lblKobetsu1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    lblKobetsu2.setText("(「個別評価による貸倒引当金に関する明細書」の⑮欄の金額を書いてください。)");
    lblKobetsu2.setOpaque(false);
    lblKobetsu2.setFont(new Font("Monospaced", 0, 11));
    lblKobetsu2.setBounds(new Rectangle(20, 33, 536, 20));
    lblKobetsu2.setHorizontalAlignment(SwingConstants.LEFT);
    lblKobetsu2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    lblIkkatsu.setText("一括評価による本年分繰入額");
    lblIkkatsu.setOpaque(false);
    lblIkkatsu.setFont(CAcConstant.FONT_CHAR);
    lblIkkatsu.setBounds(new Rectangle(10, 80, 163, 20));
    lblIkkatsu.setHorizontalAlignment(SwingConstants.LEFT);
    lblIkkatsu.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    lblIkkatsuKashi1.setText("年末における一括評価による貸倒引当");
    lblIkkatsuKashi1.setOpaque(false);
    lblIkkatsuKashi1.setFont(CAcConstant.FONT_CHAR);
    lblIkkatsuKashi1.setBounds(10, 10, 412, 20);
    lblIkkatsuKashi1.setHorizontalAlignment(SwingConstants.LEFT);
    lblIkkatsuKashi1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    lblIkkatsuKashi2.setText("金の繰入れの対象となる貸金の合計額");
    lblIkkatsuKashi2.setOpaque(false);
    lblIkkatsuKashi2.setFont(CAcConstant.FONT_CHAR);
    lblIkkatsuKashi2.setBounds(10, 25, 412, 20);
    lblIkkatsuKashi2.setHorizontalAlignment(SwingConstants.LEFT);
    lblIkkatsuKashi2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    // The caption gives the limit as ② times the rate (by that formula, ② of 10,000,000 at 5.5
    // gives 550,000), but this frame does no arithmetic; txtIkkatsuGendo only shows the record's
    // m_ikkatsuGendo.
    lblIkkatsuGendo.setText("本年分繰入限度額(②×5.5% (金融業は3.3%))");
    lblIkkatsuGendo.setOpaque(false);
    lblIkkatsuGendo.setFont(CAcConstant.FONT_CHAR);
    lblIkkatsuGendo.setBounds(new Rectangle(10, 72, 412, 20));
    lblIkkatsuGendo.setHorizontalAlignment(SwingConstants.LEFT);
    lblIkkatsuGendo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    lblIkkatsuKuri.setText("本年分繰入額");
    lblIkkatsuKuri.setOpaque(false);
    lblIkkatsuKuri.setFont(CAcConstant.FONT_CHAR);
    lblIkkatsuKuri.setBounds(new Rectangle(10, 130, 412, 20));
    lblIkkatsuKuri.setHorizontalAlignment(SwingConstants.LEFT);
    lblIkkatsuKuri.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    // The caption calls ⑤ the sum ①＋④; as with ③, the shown total is read from the record's
    // m_kuriiregaku and not added up here.
    lblKuri.setText("本年分の貸倒引当金繰入額(①＋④)");
    lblKuri.setOpaque(false);
    lblKuri.setFont(CAcConstant.FONT_CHAR);
    lblKuri.setBounds(new Rectangle(20, 300, 368, 20));
    lblKuri.setHorizontalAlignment(SwingConstants.LEFT);
    lblKuri.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    lblNo1.setText("①");
    lblNo1.setOpaque(false);
    lblNo1.setFont(CAcConstant.FONT_CHAR);
    lblNo1.setBounds(new Rectangle(450, 23, 19, 20));
    lblNo1.setHorizontalAlignment(SwingConstants.LEFT);
    lblNo1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    lblNo2.setText("②");
    lblNo2.setOpaque(false);
    lblNo2.setFont(CAcConstant.FONT_CHAR);
    lblNo2.setBounds(new Rectangle(440, 18, 19, 20));
    lblNo2.setHorizontalAlignment(SwingConstants.LEFT);
    lblNo2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    lblNo3.setText("③");
    lblNo3.setOpaque(false);
    lblNo3.setFont(CAcConstant.FONT_CHAR);
    lblNo3.setBounds(new Rectangle(440, 88, 19, 20));
    lblNo3.setHorizontalAlignment(SwingConstants.LEFT);
    lblNo3.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    lblNo4.setText("④");
    lblNo4.setOpaque(false);
    lblNo4.setFont(CAcConstant.FONT_CHAR);
    lblNo4.setBounds(new Rectangle(440, 130, 19, 20));
    lblNo4.setHorizontalAlignment(SwingConstants.LEFT);
    lblNo4.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    lblNo5.setText("⑤");
    lblNo5.setOpaque(false);
    lblNo5.setFont(CAcConstant.FONT_CHAR);
    lblNo5.setBounds(new Rectangle(450, 300, 19, 20));
    lblNo5.setHorizontalAlignment(SwingConstants.LEFT);
    lblNo5.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    
    lblNo6.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lblNo6.setHorizontalAlignment(SwingConstants.LEFT);
    // Placed just right of txtIkkatsuGendoritsu, which spans x 460 to 528, so it reads as the
    // rate's unit.
    lblNo6.setBounds(new Rectangle(530, 61, 19, 20));
    lblNo6.setFont(CAcConstant.FONT_CHAR);
    lblNo6.setOpaque(false);
    lblNo6.setText("％");

    txtKobetsu.setBounds(new Rectangle(470, 23, 91, 20));
    txtKobetsu.setHorizontalAlignment(SwingConstants.RIGHT);
    txtKobetsu.setFont(CAcConstant.FONT_NUM);

    txtIkkatsuKashi.setBounds(new Rectangle(460, 18, 91, 20));
    txtIkkatsuKashi.setHorizontalAlignment(SwingConstants.RIGHT);
    txtIkkatsuKashi.setFont(CAcConstant.FONT_NUM);

    // The rate field has no circled number; it sits between rows ② and ③ at y 61.
    txtIkkatsuGendoritsu.setBounds(new Rectangle(460, 61, 68, 20));
    txtIkkatsuGendoritsu.setFont(CAcConstant.FONT_NUM);
    txtIkkatsuGendoritsu.setHorizontalAlignment(SwingConstants.RIGHT);

    txtIkkatsuGendo.setBounds(new Rectangle(460, 88, 91, 20));
    txtIkkatsuGendo.setHorizontalAlignment(SwingConstants.RIGHT);
    txtIkkatsuGendo.setFont(CAcConstant.FONT_NUM);
    txtIkkatsuGendo.setForeground(CAcConstant.COLOR_RMODECHAR);
    
    txtIkkatsuKuri.setHorizontalAlignment(SwingConstants.RIGHT);
    txtIkkatsuKuri.setFont(CAcConstant.FONT_NUM);
    txtIkkatsuKuri.setBounds(new Rectangle(460, 130, 91, 20));
    
    txtKuri.setHorizontalAlignment(SwingConstants.RIGHT);
    txtKuri.setFont(CAcConstant.FONT_NUM);
    txtKuri.setBounds(new Rectangle(470, 300, 91, 20));
    txtKuri.setForeground(CAcConstant.COLOR_RMODECHAR);
    
    pnlFGMain.add(lblKobetsu1, null);
    pnlFGMain.add(lblKobetsu2, null);
    pnlFGMain.add(lblIkkatsu, null);

    pnlFGIkkatsu.add(lblIkkatsuKashi1, null);
    pnlFGIkkatsu.add(lblIkkatsuKashi2, null);
    pnlFGIkkatsu.add(lblIkkatsuGendo, null);
    pnlFGIkkatsu.add(lblIkkatsuKuri, null);

    pnlFGMain.add(lblKuri, null);
    pnlFGMain.add(lblNo1, null);

    pnlFGIkkatsu.add(lblNo2, null);
    pnlFGIkkatsu.add(lblNo3, null);
    pnlFGIkkatsu.add(lblNo4, null);

    pnlFGMain.add(lblNo5, null);
    pnlFGIkkatsu.add(lblNo6, null);

    pnlFGMain.add(lblZaimuKingaku, null);

    pnlFGMain.add(txtKobetsu, null);

    pnlFGIkkatsu.add(txtIkkatsuKashi, null);
    pnlFGIkkatsu.add(txtIkkatsuGendoritsu, null);
    pnlFGIkkatsu.add(txtIkkatsuGendo, null);
    pnlFGIkkatsu.add(txtIkkatsuKuri, null);

    pnlFGMain.add(txtKuri, null);

    pnlFGMain.add(btnOK, null);
    pnlFGMain.add(btnCancel, null);

    this.setJMenuBar(jMenuBar1);

    jMenuBar1.add(menFile);
    
    menFile.add(meiKaishi);
    menFile.add(meiClose);

    jMenuBar1.add(menEdit);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);

    // フォーカス順番設定
    this.setEntryFrmItems(pnlFG, 0, 0, null, null);

    //各コンポーネントにイベントを定義します
    addListeners();
  }
  
  /** タイトルのテキストを編集します */
  protected void setTitleLabels()
  {
    // lblTitle is inherited; it is set before the base call, and setMstFrame runs after the base
    // has done its part.
    lblTitle.setText(TITLE);
    super.setTitleLabels();

    setMstFrame();
  }

  // 【初期処理】
  private void setFirststate()
  {
    // Only these two amount fields are locked; the other four accept input and reach the record
    // through onConfirmShori.
    txtIkkatsuGendo.setAcEditable(false);
    txtKuri.setAcEditable(false);

    // Cleared before the first display, so btnControl at the end of this method leaves OK disabled
    // until an edit arrives through onChangedShori.
    this.setModified(false);
    this.IsHyoji = true;
    
    // The block must be taken before its record, and both before dispContents, since displine
    // reads from each.
    Block = BlueInfo.getKashidaore();
    KashidaoreRec = Block.getRec();

    // The row argument is ignored; the frame always shows its one record.
    dispContents(0);
    
    this.btnControl();
  }

  /** ファンクションキーのイベントを割り当てます */
  protected void setFunctionButton()
  {
    // Eleven keys are enabled here, F1 to F9 plus F11 and F12; F10 is not passed, and the base
    // method runs only after this list.
    setEnabledFunctionButton(btnF1);
    setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF3);
    setEnabledFunctionButton(btnF4);
    setEnabledFunctionButton(btnF5);
    setEnabledFunctionButton(btnF6);
    setEnabledFunctionButton(btnF7);
    setEnabledFunctionButton(btnF8);
    setEnabledFunctionButton(btnF9);
    setEnabledFunctionButton(btnF11);
    setEnabledFunctionButton(btnF12);

    super.setFunctionButton();
  }

  /** ウインドウイベント割り込み処理 */
  protected void processWindowEvent(WindowEvent e)
  {
    // Closing from the window frame asks through assureModify() like F12 or the Close button, and
    // does not call putRec().
    if(e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      if(assureModify()) dispose();
    }
    else
    {
      super.processWindowEvent(e);
    }
  }

  /**         ******描画*****          **/

  protected void setFieldToPaint()
  {
    // The base class sets up painting first; the field group's start, end and minimum index are
    // reset only afterwards.
    super.setFieldToPaint();
    
    pnlFG.SttCompo = null;
    pnlFG.EndCompo = null;
    pnlFG.MinIndex = 0;
  }

  /** 画面を出力します */
  public void show()
  {
    // The frame is shown first and the record is loaded afterwards; each call to show() runs
    // setFirststate again and reloads the record from BlueInfo.
    super.show();
    setFirststate();
  }

  /** 最終チェック */
  private boolean finalCheck()
  {
    // Returns true unconditionally, so btnOK_entered is held back only by btnOK's enabled state.
    return true;
  }

  /** ボタンコントロール */
  protected void btnControl()
  {
    // OK is enabled only while the frame is marked modified; the File menu's OK mirrors it on the
    // next line.
    btnOK.setEnabled(isModified());
    
    meiKaishi.setEnabled(btnOK.isEnabled());
    meiCopy.setEnabled(this.isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());

    // While Shift is held, F2 to F4 take the enabled states of copy, cut and paste, and the
    // back-side function labels are shown.
    if(IsShiftPressed)
    {
      btnF2.setEnabled(meiCopy.isEnabled());
      btnF3.setEnabled(meiTrim.isEnabled());
      btnF4.setEnabled(meiPaste.isEnabled());
      setBackSideFunctionVisible();
    }
  }

  protected void dispContents(int row)
  {
    // Whatever row is passed, the whole single record is redrawn.
    displine();
  }

  /** 繰入額の内容を画面にセットします */
  private void displine()
  {
    // Every field is reloaded from the record, including the one just edited, so the screen shows
    // the record's values rather than the typed text; the rate is set as a double, the rest as
    // longs.
    txtKobetsu.setLong(KashidaoreRec.m_kobetsuKuriire);
    txtIkkatsuKashi.setLong(KashidaoreRec.m_ikkatsuKashi);
    txtIkkatsuGendo.setLong(KashidaoreRec.m_ikkatsuGendo);
    txtIkkatsuGendoritsu.setDouble(KashidaoreRec.m_ikkatsuGendoRitsu);
    txtIkkatsuKuri.setLong(KashidaoreRec.m_ikkatsuKuriire);
    txtKuri.setLong(KashidaoreRec.m_kuriiregaku);

    // This value comes from the block, not from the record, and it is shown only as a label, so it
    // cannot be edited here.
    long zaimuKingaku = Block.getZaimuKingaku();
    lblZaimuKingaku.setText("(" + CKingaku.format(zaimuKingaku, true) + ")");
  }

  /** 【処理変更】 */
  protected void onChangedShori(SyreLiaEvent e)
  {
    // Any change to any field marks the frame modified, which lets btnControl enable OK and its
    // menu item.
    setModified(true);
    this.btnControl();
  }

  /** 【確定】 */
  protected void onConfirmShori(SyreLiaEvent e)
  {
    // The base class handles the confirm first; the record is updated afterwards, chosen by which
    // component fired the event.
    super.onConfirmShori(e);
    
    if(e.Source == txtKobetsu)
    {
      KashidaoreRec.setKobetsuKuriire(txtKobetsu.getLong());
    }
    else if(e.Source == txtIkkatsuKashi)
    {
      KashidaoreRec.setIkkatsuKashi(txtIkkatsuKashi.getLong());
    }
    else if(e.Source == txtIkkatsuGendoritsu)
    {
      // The rate is stored as a double; the four other editable fields go through long setters.
      KashidaoreRec.setIkkatsuGendoRitsu(txtIkkatsuGendoritsu.getDouble());
    }
    else if(e.Source == txtIkkatsuGendo)
    {
    }
    else if(e.Source == txtIkkatsuKuri)
    {
      KashidaoreRec.setIkkatsuKuriire(txtIkkatsuKuri.getLong());
    }
    else if(e.Source == txtKuri)
    {
    }
    
    // The full redraw runs after every confirm, even for the two read-only fields whose branches
    // store nothing.
    dispContents(0);
  }

  /***********************************************/
  /*   ファンクションボタンエントリー時の処理   */
  /*********************************************/
  /** 【入室】 */
  protected JComponent onEnteredShori(SyreLiaEvent e)
  {
    // At most one handler runs, chosen by source identity, and the base class's result is always
    // returned.
    if (e.Source == btnOK) btnOK_entered();
    else if (e.Source == btnCancel) btnCancel_entered();
    return super.onEnteredShori(e);
  }

  /** 【確定】 */
  private void btnOK_entered()
  {
    // F8 and the menu reach this method too, so this check keeps them from saving while nothing
    // has been modified.
    if(!btnOK.isEnabled()) return;

    // 最終チェック
    if(!finalCheck()) return;

    // The record is handed to the block before dispose(), so the frame is closed only after putRec
    // has returned.
    Block.putRec(KashidaoreRec);
    dispose();
  }

  /** 【閉じる】 */
  private void btnCancel_entered()
  {
    if(!btnCancel.isEnabled()) return;
    // If assureModify returns false the frame stays open and nothing is written to the block.
    if(!assureModify()) return;
    dispose();
  }

  /** ウインドウを閉じます */
  public void dispose()
  {
    super.dispose();
  }

  /** this.keypressされたときに呼び出されます */
  protected void this_keyPressed(KeyEvent e)
  {
    // The base key handling runs first for every key; F12 and F8 are then checked in that order
    // and each returns after its action.
    super.this_keyPressed(e,0,0);

    //【閉じる】
    if(e.getKeyCode() == KeyEvent.VK_F12)
    {
      btnCancel_entered();
      return;
    }

    //【OK】
    if(e.getKeyCode() == KeyEvent.VK_F8)
    {
      btnOK_entered();
      return;
    }
  }

  /***********************************************/
  /*              メニュー時の処理              */
  /*********************************************/
  /** OK */
  private void meiKaishi_actionPerformed(ActionEvent e)
  {
    // Shares the button's path, including the enabled guard and putRec.
    btnOK_entered();
  }

  /** 閉じる */
  private void meiClose_actionPerformed(ActionEvent e)
  {
    btnCancel_entered();
  }

  /** ヘルプ */
  private void meiHelp_actionPerformed(ActionEvent e)
  {
    // Reuses the F1 button handler with a null event, so that handler must not read its event
    // argument.
    btnF1_actionPerformed(null);
  }

  /** バージョン情報 */
  private void meiVersion_actionPerformed(ActionEvent e)
  {
  }

  /** コピー */
  private void meiCopy_actionPerformed(ActionEvent e)
  {
    // The true argument is passed unchanged to the base class's lineCopy, as it is to linePaste
    // and lineCut below.
    lineCopy(true);
  }

  /** 貼り付け */
  private void meiPaste_actionPerformed(ActionEvent e)
  {
    linePaste(true);
  }

  /** 切り取り */
  private void meiTrim_actionPerformed(ActionEvent e)
  {
    lineCut(true);
  }

  protected long getMyHelpTopic()
  {
    // Returns a fixed -1 to the base class; no help topic value is computed in this frame.
    return -1;
  }

  protected boolean isWidesize()
  {
    // Returns a fixed false to the base class for this frame.
    return false;
  }
}
