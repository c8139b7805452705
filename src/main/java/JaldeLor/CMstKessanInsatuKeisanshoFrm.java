/*
 * Edits the profit or loss disposal entries and the free report note of one closing-note record,
 * in a window of its own, and on commit writes them back into the record the parent window passed
 * in. The constructor keeps the caller's record and edits a clone of it. jbInit builds the fields
 * at fixed positions, and show() takes the undisposed amount from the clone and fills the fields
 * from it. Confirm events store each field's value into the clone by index, and each amount change
 * recomputes the carry-over total. F8 checks the report note, copies the clone's values into the
 * original record, flags the parent as modified and closes; F7 and F12 close without copying.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcTextArea;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CMstArray;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKessanChukiMst;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class CMstKessanInsatuKeisanshoFrm extends CJaldeLorFrm{
  //Member Variables
  JPanel contentPane;
  /**
   * Root field group for the window; the constructor calls setup and setUseCtrlEnter on it once
   * jbInit has added every field, and dispContents wraps its refill in this group's fakeFocusLost
   * and fakeFocusGain.
   */
  CFieldGroupEntry pnlFG=new CFieldGroupEntry();
  CFieldGroupSub pnlHdFGSub=new CFieldGroupSub();
  CFieldGroupSub pnlBdFGSub=new CFieldGroupSub();

  CAcNendoInfo NendoInfo=CAcNendoInfo.getAcNendoInfo();

  private CMstArray MyArray;
  private CAcNendo Nendo=null;
  /**
   * The record the caller passed in. This class assigns its fields only in btnF8, after finalCheck
   * has passed.
   */
  private CKessanChukiMst OldKessanChukiMst;
  /**
   * Clone of the caller's record that the confirm handlers write into. It is what the fields are
   * filled from and what btnF8 copies from.
   */
  private CKessanChukiMst KessanChukiMst;
  /**
   * Parent window, told through setModifiedatSub whether this window committed (btnF8) or was
   * cancelled (btnF7).
   */
  private CMstKessanInsatuFrm OyaFrame;
  /**
   * Period text from the caller, shown as it is in the header label.
   */
  private String HeaderKikanTitle="";

  JLabel lblShobunKingakusettei=new JLabel();
  JLabel lblShime=new JLabel();
  CAcScrollPane scpShimekukuri=new CAcScrollPane();
  CAcTextArea   areShimekukuri=new CAcTextArea();

  JLabel lblNendoCycleMeisho=new JLabel();
  JLabel lblKingaku=new JLabel();
  JLabel lblItem = new JLabel();

  CFieldGroupSub PnlFGSubShobunKingakusettei=new CFieldGroupSub();
  CAcText txtMishobunRiekiItem=new CAcText(2);
  CAcKingakuText txtMishobunRiekiKingaku=new CAcKingakuText();
  CAcText txtShobunItem0=new CAcText(2);
  CAcText txtShobunItem1=new CAcText(2);
  CAcText txtShobunItem2=new CAcText(2);
  CAcText txtShobunItem3=new CAcText(2);
  CAcText txtShobunItem4=new CAcText(2);
  CAcText txtShobunItem5=new CAcText(2);
  CAcText txtShobunItem6=new CAcText(2);
  CAcText txtShobunItem7=new CAcText(2);
  CAcText txtShobunItem8=new CAcText(2);
  CAcText txtShobunItem9=new CAcText(2);
  CAcKingakuText txtShobunKingaku0=new CAcKingakuText();
  CAcKingakuText txtShobunKingaku1=new CAcKingakuText();
  CAcKingakuText txtShobunKingaku2=new CAcKingakuText();
  CAcKingakuText txtShobunKingaku3=new CAcKingakuText();
  CAcKingakuText txtShobunKingaku4=new CAcKingakuText();
  CAcKingakuText txtShobunKingaku5=new CAcKingakuText();
  CAcKingakuText txtShobunKingaku6=new CAcKingakuText();
  CAcKingakuText txtShobunKingaku7=new CAcKingakuText();
  CAcKingakuText txtShobunKingaku8=new CAcKingakuText();
  CAcKingakuText txtShobunKingaku9=new CAcKingakuText();
  CAcText txtKurikoshiItem=new CAcText(2);
  CAcKingakuText txtKurikoshiKingaku=new CAcKingakuText();
  /////メニュー関連
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenu menEdit = new JMenu();
  JMenu menIdo = new JMenu();

  JMenu menHelp = new JMenu();
  JMenuItem meiToroku = new JMenuItem();
  JMenuItem meiPrint = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenuItem meiTorikeshi = new JMenuItem();
  JMenuItem meiMidasi = new JMenuItem();
  JMenuItem meiHelp = new JMenuItem();
  JMenuItem meiVersion = new JMenuItem();

  /**
   * Ten disposal item fields in display order, so index i stands for ShobunItems[i] of the record;
   * onConfirmShori and the display loops rely on this order.
   */
  Vector txtitemvec=new Vector();
  /**
   * Ten disposal amount fields in display order, so index i stands for ShobunKins[i] of the
   * record.
   */
  Vector txtkinvec=new Vector();
  /**
   * Undisposed amount copied from the record in show(). It is the base of the carry-over sum and
   * the value shown in the read-only undisposed amount field.
   */
  private long Mishobunkingaku=0;

  /**
   * コンストラクタ
   * @param oya CMstKessanInsatuFrm
   * @param mstRecArray CMstArray
   * @param kessanchukimst CKessanChukiMst
   * @param kikantitle String
   * @param nendo CAcNendo
   * @throws CAcInstanceException
   */
  public CMstKessanInsatuKeisanshoFrm(CMstKessanInsatuFrm oya,CMstArray mstRecArray,CKessanChukiMst kessanchukimst,String kikantitle,CAcNendo nendo) throws CAcInstanceException {
    super();
    // Only the clone is edited by the handlers, and the original's fields are assigned only in
    // btnF8. The clone must exist before jbInit runs, because jbInit reads it for the window title
    // and the panel label. A CAcException is wrapped in CAcInstanceException; any other exception
    // is printed and not rethrown, so construction then returns normally.
    try {
      OyaFrame=oya;
      MyArray = mstRecArray;
      Nendo=nendo;

      OldKessanChukiMst=kessanchukimst;
      KessanChukiMst=(CKessanChukiMst)kessanchukimst.clone();
      HeaderKikanTitle=kikantitle;

      // Window events are enabled so that processWindowEvent receives the closing event.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      jbInit();

      // The group is set up only after jbInit has built and added all of its fields.
      pnlFG.setup();
      pnlFG.setUseCtrlEnter();

    }catch (CAcException ex) {
      throw new CAcInstanceException(ex);
    }
    catch (Exception ex){
        ex.printStackTrace();
    }
  }
  /**
   * コンポーネントの初期化
   * @throws Exception
   */
  public void jbInit() throws Exception {
    // Every panel uses a null layout, so each component's place comes only from its setBounds
    // rectangle. Moving a field means changing its rectangle and those of any neighbours it would
    // overlap.
    contentPane=(JPanel) this.getContentPane();
    this.getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);
    contentPane.setLayout(null);
    this.setSize(new Dimension(800, 600));
    // The title is built by the parent class from the clone and the fiscal year, so the clone must
    // already be set.
    this.setTitle(CMstKessanInsatuFrm.getKeisanshoTitle(KessanChukiMst, Nendo));
    this.setJMenuBar(jMenuBar1);
    jMenuBar1.setBackground(CAcConstantDenpyo.COLOR_PNL1);

    pnlFG.setBounds(new Rectangle(0, 1, 796, 558));
    pnlFG.setLayout(null);
    pnlFG.setBodyInterval(40);
    pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);

    pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlHdFGSub.setBounds(new Rectangle(2, 37, 792, 34));
    pnlHdFGSub.setLayout(null);
    pnlHdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL1);

    pnlBdFGSub.setBounds(new Rectangle(2, 70, 792, 410));
    pnlBdFGSub.setLayout(null);
    pnlBdFGSub.setBackground(CAcConstantDenpyo.COLOR_PNL1);

    lblShobunKingakusettei.setForeground(Color.white);
    lblShobunKingakusettei.setBackground(CAcConstantDenpyo.COLOR_LBLA);
    lblShobunKingakusettei.setFont(CAcConstant.FONT_BODYLITERAL);
    lblShobunKingakusettei.setHorizontalAlignment(SwingConstants.CENTER);
    lblShobunKingakusettei.setOpaque(true);
    lblShobunKingakusettei.setBorder(BorderFactory.createLoweredBevelBorder());
    lblShobunKingakusettei.setBounds(new Rectangle(14, 9, 201, 21));

    lblShime.setText("報告");
    lblShime.setForeground(Color.white);
    lblShime.setBackground(CAcConstantDenpyo.COLOR_LBLA);
    lblShime.setFont(CAcConstant.FONT_BODYLITERAL);
    lblShime.setHorizontalAlignment(SwingConstants.CENTER);
    lblShime.setOpaque(true);
    lblShime.setBorder(BorderFactory.createLoweredBevelBorder());
    lblShime.setBounds(new Rectangle(331, 9, 90, 21));

    scpShimekukuri.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    scpShimekukuri.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    // Report note area on the right side of the body panel. Its text is checked and stored only by
    // finalCheck.
    scpShimekukuri.setBounds(new Rectangle(331, 31, 443, 369));

    areShimekukuri.setBorder(null);
    areShimekukuri.setTabSize(8);

    menFile.setMnemonic('F');
    menFile.setText("ファイル（F）");
    menFile.setBackground(CAcConstantDenpyo.COLOR_PNL1);
    menEdit.setText("編集（E）");
    menEdit.setMnemonic('E');
    menEdit.setBackground(CAcConstantDenpyo.COLOR_PNL1);

    menHelp.setText("ヘルプ（H）");
    menHelp.setMnemonic('H');
    menHelp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
    menIdo.setMnemonic('I');
    menIdo.setText("移動（I）");
    menIdo.setBackground(CAcConstantMst.COLOR_PNL1);

    meiToroku.setText("確定（S）");
    meiToroku.setMnemonic('S');
    meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
                              Event.CTRL_MASK,false));
    meiToroku.setBackground(CAcConstantDenpyo.COLOR_PNL1);
    meiToroku.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiToroku_actionPerformed(e);
      }
    });
    meiPrint.setMnemonic('P');
    meiPrint.setText("印刷（P）");
    meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,
        Event.CTRL_MASK, false));
    meiPrint.setBackground(CAcConstantDenpyo.COLOR_PNL1);
    meiClose.setMnemonic('X');
    meiClose.setText("閉じる（X）");
    meiClose.setBackground(CAcConstantDenpyo.COLOR_PNL1);
    meiClose.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    meiCopy.setMnemonic('C');
    meiCopy.setText("コピー（C）");
    meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
        Event.CTRL_MASK, false));
    meiCopy.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    meiTrim.setMnemonic('T');
    meiTrim.setText("切り取り（T）");
    meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
        Event.CTRL_MASK, false));
    meiTrim.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });
    meiPaste.setMnemonic('P');
    meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPaste.setText("貼り付け（P）");
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
        Event.CTRL_MASK, false));
    meiPaste.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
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
    meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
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

    // The header label shows the period text passed to the constructor.
    lblNendoCycleMeisho.setText(HeaderKikanTitle);
    lblNendoCycleMeisho.setBounds(new Rectangle(28, 8, 404, 20));
    lblNendoCycleMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
    lblNendoCycleMeisho.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    lblItem.setText("項   目");
    lblItem.setBounds(new Rectangle(4, 25, 195, 22));
    lblItem.setBorder(BorderFactory.createLineBorder(Color.black));
    lblItem.setHorizontalAlignment(SwingConstants.CENTER);
    lblItem.setFont(CAcConstant.FONT_BODYLITERAL);
    lblItem.setOpaque(true);
    lblItem.setBorder(BorderFactory.createLoweredBevelBorder());
    lblItem.setBackground(CAcConstantDenpyo.COLOR_LBLB);
    lblItem.setForeground(Color.white);


    lblKingaku.setText("金  額");
    lblKingaku.setBounds(new Rectangle(200, 25, 105, 22));
    lblKingaku.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKingaku.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKingaku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKingaku.setOpaque(true);
    lblKingaku.setBorder(BorderFactory.createLoweredBevelBorder());
    lblKingaku.setBackground(CAcConstantDenpyo.COLOR_LBLB);
    lblKingaku.setForeground(Color.white);

    PnlFGSubShobunKingakusettei.setBorder(BorderFactory.createEtchedBorder());
    PnlFGSubShobunKingakusettei.setOpaque(false);
    PnlFGSubShobunKingakusettei.setBounds(new Rectangle(14, 31, 310, 369));
    PnlFGSubShobunKingakusettei.setLayout(null);

    // Rows are stacked at fixed y positions: undisposed line at 48, disposal rows from 78 to 283
    // about 23 pixels apart, and carry-over line at 312, all inside PnlFGSubShobunKingakusettei.
    txtMishobunRiekiItem.setBounds(new Rectangle(4, 48, 195, 21));
    txtMishobunRiekiItem.setFont(CAcConstant.FONT_CHAR);
    txtMishobunRiekiItem.setMargin(CAcConstant.MARGIN_CHAR);
    txtMishobunRiekiKingaku.setBounds(new Rectangle(200, 48, 105, 21));
    txtMishobunRiekiKingaku.setFont(CAcConstant.FONT_NUM);
    txtMishobunRiekiKingaku.setMargin(CAcConstant.MARGIN_NUM);
    txtMishobunRiekiKingaku.setSelectionStart(0);
    txtMishobunRiekiKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
    // The undisposed amount comes from the record, not from the user. It is set read-only and
    // drawn in the read-only colour; txtKurikoshiKingaku gets the same treatment because it is
    // computed.
    txtMishobunRiekiKingaku.setAcEditable(false);
    txtMishobunRiekiKingaku.setForeground(CAcConstant.COLOR_RMODECHAR);


    txtShobunItem0.setBounds(new Rectangle(4, 78, 195, 21));
    txtShobunItem0.setFont(CAcConstant.FONT_CHAR);
    txtShobunItem0.setMargin(CAcConstant.MARGIN_CHAR);
    txtShobunItem1.setBounds(new Rectangle(4, 101, 195, 21));
    txtShobunItem1.setFont(CAcConstant.FONT_CHAR);
    txtShobunItem1.setMargin(CAcConstant.MARGIN_CHAR);
    txtShobunItem2.setBounds(new Rectangle(4, 123, 195, 21));
    txtShobunItem2.setFont(CAcConstant.FONT_CHAR);
    txtShobunItem2.setMargin(CAcConstant.MARGIN_CHAR);
    txtShobunItem3.setBounds(new Rectangle(4, 146, 195, 21));
    txtShobunItem3.setFont(CAcConstant.FONT_CHAR);
    txtShobunItem3.setMargin(CAcConstant.MARGIN_CHAR);
    txtShobunItem4.setBounds(new Rectangle(4, 169, 195, 21));
    txtShobunItem4.setFont(CAcConstant.FONT_CHAR);
    txtShobunItem4.setMargin(CAcConstant.MARGIN_CHAR);
    txtShobunItem5.setBounds(new Rectangle(4, 192, 195, 21));
    txtShobunItem5.setFont(CAcConstant.FONT_CHAR);
    txtShobunItem5.setMargin(CAcConstant.MARGIN_CHAR);
    txtShobunItem6.setBounds(new Rectangle(4, 215, 195, 21));
    txtShobunItem6.setFont(CAcConstant.FONT_CHAR);
    txtShobunItem6.setMargin(CAcConstant.MARGIN_CHAR);
    txtShobunItem7.setBounds(new Rectangle(4, 237, 195, 21));
    txtShobunItem7.setFont(CAcConstant.FONT_CHAR);
    txtShobunItem7.setMargin(CAcConstant.MARGIN_CHAR);
    txtShobunItem8.setBounds(new Rectangle(4, 260, 195, 21));
    txtShobunItem8.setFont(CAcConstant.FONT_CHAR);
    txtShobunItem8.setMargin(CAcConstant.MARGIN_CHAR);
    txtShobunItem9.setBounds(new Rectangle(4, 283, 195, 21));
    txtShobunItem9.setFont(CAcConstant.FONT_CHAR);
    txtShobunItem9.setMargin(CAcConstant.MARGIN_CHAR);

    txtShobunKingaku0.setBounds(new Rectangle(200, 78, 105, 21));
    txtShobunKingaku0.setFont(CAcConstant.FONT_NUM);
    txtShobunKingaku0.setMargin(CAcConstant.MARGIN_NUM);
    txtShobunKingaku0.setHorizontalAlignment(SwingConstants.RIGHT);
    txtShobunKingaku1.setBounds(new Rectangle(200, 101, 105, 21));
    txtShobunKingaku1.setFont(CAcConstant.FONT_NUM);
    txtShobunKingaku1.setMargin(CAcConstant.MARGIN_NUM);
    txtShobunKingaku1.setHorizontalAlignment(SwingConstants.RIGHT);
    txtShobunKingaku2.setBounds(new Rectangle(200, 123, 105, 21));
    txtShobunKingaku2.setFont(CAcConstant.FONT_NUM);
    txtShobunKingaku2.setMargin(CAcConstant.MARGIN_NUM);
    txtShobunKingaku2.setHorizontalAlignment(SwingConstants.RIGHT);
    txtShobunKingaku3.setBounds(new Rectangle(200, 146, 105, 21));
    txtShobunKingaku3.setFont(CAcConstant.FONT_NUM);
    txtShobunKingaku3.setMargin(CAcConstant.MARGIN_NUM);
    txtShobunKingaku3.setHorizontalAlignment(SwingConstants.RIGHT);
    txtShobunKingaku4.setBounds(new Rectangle(200, 169, 105, 21));
    txtShobunKingaku4.setFont(CAcConstant.FONT_NUM);
    txtShobunKingaku4.setMargin(CAcConstant.MARGIN_NUM);
    txtShobunKingaku4.setHorizontalAlignment(SwingConstants.RIGHT);
    txtShobunKingaku5.setBounds(new Rectangle(200, 192, 105, 21));
    txtShobunKingaku5.setFont(CAcConstant.FONT_NUM);
    txtShobunKingaku5.setMargin(CAcConstant.MARGIN_NUM);
    txtShobunKingaku5.setHorizontalAlignment(SwingConstants.RIGHT);
    txtShobunKingaku6.setBounds(new Rectangle(200, 215, 105, 21));
    txtShobunKingaku6.setFont(CAcConstant.FONT_NUM);
    txtShobunKingaku6.setMargin(CAcConstant.MARGIN_NUM);
    txtShobunKingaku6.setHorizontalAlignment(SwingConstants.RIGHT);
    txtShobunKingaku7.setBounds(new Rectangle(200, 237, 105, 21));
    txtShobunKingaku7.setFont(CAcConstant.FONT_NUM);
    txtShobunKingaku7.setMargin(CAcConstant.MARGIN_NUM);
    txtShobunKingaku7.setHorizontalAlignment(SwingConstants.RIGHT);
    txtShobunKingaku8.setBounds(new Rectangle(200, 260, 105, 21));
    txtShobunKingaku8.setFont(CAcConstant.FONT_NUM);
    txtShobunKingaku8.setMargin(CAcConstant.MARGIN_NUM);
    txtShobunKingaku8.setHorizontalAlignment(SwingConstants.RIGHT);
    txtShobunKingaku9.setBounds(new Rectangle(200, 283, 105, 21));
    txtShobunKingaku9.setFont(CAcConstant.FONT_NUM);
    txtShobunKingaku9.setMargin(CAcConstant.MARGIN_NUM);
    txtShobunKingaku9.setHorizontalAlignment(SwingConstants.RIGHT);

    txtKurikoshiItem.setBounds(new Rectangle(4, 312, 195, 21));
    txtKurikoshiItem.setFont(CAcConstant.FONT_CHAR);
    txtKurikoshiItem.setMargin(CAcConstant.MARGIN_CHAR);
    txtKurikoshiKingaku.setBounds(new Rectangle(200, 312, 105, 21));
    txtKurikoshiKingaku.setFont(CAcConstant.FONT_NUM);
    txtKurikoshiKingaku.setMargin(CAcConstant.MARGIN_NUM);
    txtKurikoshiKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
    // The carry-over amount is only ever written by calcKurikoshikingaku.
    txtKurikoshiKingaku.setAcEditable(false);
    txtKurikoshiKingaku.setForeground(CAcConstant.COLOR_RMODECHAR);

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlHdFGSub, null);
    pnlFG.add(pnlBdFGSub, null);
    pnlHdFGSub.add(lblNendoCycleMeisho, null);
    pnlBdFGSub.add(lblShobunKingakusettei, null);
    pnlBdFGSub.add(PnlFGSubShobunKingakusettei, null);
    pnlBdFGSub.add(lblShime, null);

    // Only the File, Edit and Help menus are put on the menu bar, and only the items added below
    // appear in them.
    jMenuBar1.add(menFile);
    jMenuBar1.add(menEdit);
    jMenuBar1.add(menHelp);
    menFile.add(meiToroku);
    menFile.add(meiClose);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);

    menHelp.add(meiHelp);

    PnlFGSubShobunKingakusettei.add(txtMishobunRiekiItem, null);
    PnlFGSubShobunKingakusettei.add(txtMishobunRiekiKingaku, null);
    PnlFGSubShobunKingakusettei.add(txtShobunItem0, null);
    PnlFGSubShobunKingakusettei.add(txtShobunKingaku0, null);
    PnlFGSubShobunKingakusettei.add(txtShobunItem1, null);
    PnlFGSubShobunKingakusettei.add(txtShobunKingaku1, null);
    PnlFGSubShobunKingakusettei.add(txtShobunItem2, null);
    PnlFGSubShobunKingakusettei.add(txtShobunKingaku2, null);
    PnlFGSubShobunKingakusettei.add(txtShobunItem3, null);
    PnlFGSubShobunKingakusettei.add(txtShobunKingaku3, null);
    PnlFGSubShobunKingakusettei.add(txtShobunItem4, null);
    PnlFGSubShobunKingakusettei.add(txtShobunKingaku4, null);
    PnlFGSubShobunKingakusettei.add(txtShobunItem5, null);
    PnlFGSubShobunKingakusettei.add(txtShobunKingaku5, null);
    PnlFGSubShobunKingakusettei.add(txtShobunItem6, null);
    PnlFGSubShobunKingakusettei.add(txtShobunKingaku6, null);
    PnlFGSubShobunKingakusettei.add(txtShobunItem7, null);
    PnlFGSubShobunKingakusettei.add(txtShobunKingaku7, null);
    PnlFGSubShobunKingakusettei.add(txtShobunItem8, null);
    PnlFGSubShobunKingakusettei.add(txtShobunKingaku8, null);
    PnlFGSubShobunKingakusettei.add(txtShobunItem9, null);
    PnlFGSubShobunKingakusettei.add(txtShobunKingaku9, null);
    PnlFGSubShobunKingakusettei.add(txtKurikoshiItem, null);
    PnlFGSubShobunKingakusettei.add(txtKurikoshiKingaku, null);
    PnlFGSubShobunKingakusettei.add(lblItem, null);
    PnlFGSubShobunKingakusettei.add(lblKingaku, null);

    scpShimekukuri.getViewport().add(areShimekukuri, null);
    pnlBdFGSub.add(scpShimekukuri, null);

    // The order in which fields are added here sets the index that links each field to its slot in
    // ShobunItems and ShobunKins. Reordering these lines would store values into the wrong slots.
    txtitemvec.add(txtShobunItem0);
    txtitemvec.add(txtShobunItem1);
    txtitemvec.add(txtShobunItem2);
    txtitemvec.add(txtShobunItem3);
    txtitemvec.add(txtShobunItem4);
    txtitemvec.add(txtShobunItem5);
    txtitemvec.add(txtShobunItem6);
    txtitemvec.add(txtShobunItem7);
    txtitemvec.add(txtShobunItem8);
    txtitemvec.add(txtShobunItem9);
    txtkinvec.add(txtShobunKingaku0);
    txtkinvec.add(txtShobunKingaku1);
    txtkinvec.add(txtShobunKingaku2);
    txtkinvec.add(txtShobunKingaku3);
    txtkinvec.add(txtShobunKingaku4);
    txtkinvec.add(txtShobunKingaku5);
    txtkinvec.add(txtShobunKingaku6);
    txtkinvec.add(txtShobunKingaku7);
    txtkinvec.add(txtShobunKingaku8);
    txtkinvec.add(txtShobunKingaku9);
    setEntryFrmItems(pnlFG, 0, 0, txtMishobunRiekiItem,txtMishobunRiekiItem);

    // Listeners are attached and input lengths set only after every field exists.
    addListeners();
    setMaxKetasu();

    // The panel heading depends on whether the record holds a profit: hasRieki true picks the
    // profit disposal heading, otherwise the loss handling heading.
    if(KessanChukiMst!=null){
     lblShobunKingakusettei.setText(KessanChukiMst.hasRieki()?"利益金処分項目、金額設定":"損失金処理項目、金額設定");

    }
  }
  /**
   * 入力可能桁数を設定します。
   */
  protected void setMaxKetasu(){
    // Item fields take at most 30 and disposal amount fields at most 15. The undisposed and
    // carry-over amount fields get no limit here because they are read-only.
    txtMishobunRiekiItem.setMaxLen(30);
    txtKurikoshiItem.setMaxLen(30);
    txtShobunItem0.setMaxLen(30);
    txtShobunItem1.setMaxLen(30);
    txtShobunItem2.setMaxLen(30);
    txtShobunItem3.setMaxLen(30);
    txtShobunItem4.setMaxLen(30);
    txtShobunItem5.setMaxLen(30);
    txtShobunItem6.setMaxLen(30);
    txtShobunItem7.setMaxLen(30);
    txtShobunItem8.setMaxLen(30);
    txtShobunItem9.setMaxLen(30);

    txtShobunKingaku3.setMaxLen(15);
    txtShobunKingaku4.setMaxLen(15);
    txtShobunKingaku5.setMaxLen(15);
    txtShobunKingaku6.setMaxLen(15);
    txtShobunKingaku7.setMaxLen(15);
    txtShobunKingaku8.setMaxLen(15);
    txtShobunKingaku9.setMaxLen(15);
    txtShobunKingaku0.setMaxLen(15);
    txtShobunKingaku1.setMaxLen(15);
    txtShobunKingaku2.setMaxLen(15);
  }
  //Pop処理
  /**
   * ウィンドウイベントの処理
   * @param e WindowEvent
   */
  protected void processWindowEvent(WindowEvent e) {
    // Closing the window disposes it at once. It skips the assureModify check used by F7 and F12
    // and does not call setModifiedatSub on the parent.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }else {
      super.processWindowEvent(e);
    }
  }

  /**
   * ファンクションボタンの使用可否を設定
   */
  protected void setFunctionButton() {
    // The listed function keys are passed to setEnabledFunctionButton, and F7 and F8 get their
    // icons, before the base class setup runs.
    setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF3);
    setEnabledFunctionButton(btnF4);
    setEnabledFunctionButton(btnF5);
    setEnabledFunctionButton(btnF6);
    setEnabledFunctionButton(btnF9);
    setEnabledFunctionButton(btnF11);
    setEnabledFunctionButton(btnF12);

    btnF7.setIcon(CAcConstant.IMAGE_REJ2);
    btnF8.setIcon(CAcConstant.IMAGE_REG2);

    super.setFunctionButton();
  }


  //*******************各フィールド毎のイベント処理の定義********************
/**
 * 項目入室時の処理を行います
 * @param event SyreLiaEvent
 * @return JComponent
 */
  protected JComponent onEnteredShori(SyreLiaEvent event) {
    return super.onEnteredShori(event);
  }
  /**
   * フィールド取得時の処理を行います
   * @param event SyreLiaEvent
   */
  protected void onFocusGetShori(SyreLiaEvent event) {
    // After the base handling, each focus change refreshes the button and menu states through
    // btnControl.
    super.onFocusGetShori(event);
    btnControl();
  }

  /**
   * 明細行の入力終了時の処理を行います
   * @param direction 終了した行番号
   * @param modify 明細の行数
   * @return boolean
   */
  protected boolean onBodyEndShori(int direction, int modify) {
    // Returns true unconditionally, so the end of body input adds no check of its own in this
    // window.
    return true;
   }

  /**
   * フィールドの内容が変化した時の処理を行います。
   * @param event SyreLiaEvent
   */
  protected void onChangedShori(SyreLiaEvent event) {
    // Any change in a field refreshes the button and menu states, in the same way as a focus
    // change.
    super.onChangedShori(event);
    btnControl();
  }
  /**
   * フィールドの内容が確定した時の処理を行います
   * @param event SyreLiaEvent
   */
  protected void onConfirmShori(SyreLiaEvent event) {
    super.onConfirmShori(event);
    MyArray.hello();
    // Dispatch is by identity of the event source. The undisposed and carry-over item fields have
    // their own handlers. For the ten disposal rows, the condition only tests membership, and the
    // loop finds the index i to pass on. A source that matches none of the branches stores
    // nothing.
    if(event.Source==txtMishobunRiekiItem){
        checktxtMishobunRiekiItem(event);
    }
    else if(event.Source==txtKurikoshiItem) {
        checktxtKurikoshiItem(event);
    }
    else if(event.Source==txtShobunItem0
         || event.Source==txtShobunItem1
         || event.Source==txtShobunItem2
         || event.Source==txtShobunItem3
         || event.Source==txtShobunItem4
         || event.Source==txtShobunItem5
         || event.Source==txtShobunItem6
         || event.Source==txtShobunItem7
         || event.Source==txtShobunItem8
         || event.Source==txtShobunItem9){
        for(int i=0;i<txtitemvec.size();i++){
            if(event.Source==(CAcText)txtitemvec.get(i)){
                checktxtShobunItem(event,i);
            }
        }
    }
    else if(event.Source==txtShobunKingaku0
            || event.Source==txtShobunKingaku1
            || event.Source==txtShobunKingaku2
            || event.Source==txtShobunKingaku3
            || event.Source==txtShobunKingaku4
            || event.Source==txtShobunKingaku5
            || event.Source==txtShobunKingaku6
            || event.Source==txtShobunKingaku7
            || event.Source==txtShobunKingaku8
            || event.Source==txtShobunKingaku9){
            // The index found here is the same index used in ShobunKins, so the stored amount
            // lands in the matching slot.
            for(int i=0;i<txtkinvec.size();i++){
               if(event.Source==(CAcText)txtkinvec.get(i)){
                   checktxtShobunKingaku(event,i);
               }
            }

    }
  return;

  }
  /**
   * 未処分項目の入力内容を反映します
   * @param event SyreLiaEvent
   */
  private void checktxtMishobunRiekiItem(SyreLiaEvent event){
    // A null text stores an empty string; otherwise the text is stored after CSjis.AcTrim. The
    // same rule is used for the carry-over item and each disposal item.
    String teststr=txtMishobunRiekiItem.getText();
    if(teststr==null)
      KessanChukiMst.MishobunItem="";
    else
      KessanChukiMst.MishobunItem=CSjis.AcTrim(teststr);

  }

  /**
   * Stores the carry-over item text into the clone, with a null text turned into an empty string.
   */
  private void checktxtKurikoshiItem(SyreLiaEvent event){
    String teststr=txtKurikoshiItem.getText();
    if(teststr==null)
      KessanChukiMst.KurikoshiItem="";
    else
      KessanChukiMst.KurikoshiItem=CSjis.AcTrim(teststr);



  }
  /**
   * idx is the position of the field in txtitemvec, so the text goes to ShobunItems[idx]; the
   * record's array must have at least idx+1 slots.
   */
  private void checktxtShobunItem(SyreLiaEvent event,int idx){
    String teststr=((CAcText)txtitemvec.get(idx)).getText();
    if(teststr==null)
      KessanChukiMst.ShobunItems[idx]="";
    else
      KessanChukiMst.ShobunItems[idx]=CSjis.AcTrim(teststr);
  }
  /**
   * The amount is read as a long, stored into ShobunKins[idx], and written back with setLong so
   * the field shows exactly the stored value. The carry-over total is then recomputed from the
   * record.
   */
  private void checktxtShobunKingaku(SyreLiaEvent event,int idx){
    CAcKingakuText kin=(CAcKingakuText)txtkinvec.get(idx);
    long value=kin.getLong();
    KessanChukiMst.ShobunKins[idx]=value;
    kin.setLong(value);


    calcKurikoshikingaku();
  }
  /**
   * The sum is taken from the record's ShobunKins, not from the fields, so an amount counts only
   * once its confirm handler has stored it. For example, an undisposed amount of 1000 and stored
   * amounts 200 and 300 with the rest 0 show 1500 as the carry-over. The values are added as they
   * are, with no sign change.
   */
  private void calcKurikoshikingaku(){
    long total=Mishobunkingaku;
    for(int i=0;i<KessanChukiMst.ShobunKins.length;i++){
      total+=KessanChukiMst.ShobunKins[i];
    }
    txtKurikoshiKingaku.setLong(total);

  }
  //******************************************************************************************

  /**
   * this_keyPressed
   * @param event KeyEvent
   */
  protected void this_keyPressed(KeyEvent event){
    // Key presses are forwarded to the base handler with both extra arguments set to 0.
    super.this_keyPressed(event, 0, 0);
  }

  //*****************************************Disp/Get Method*************************************************

  /**
   * 画面の内容を表示します
   * @param row 明細表示する行
   */
  protected void dispContents(int row){
    // The component returned by fakeFocusLost is handed back to fakeFocusGain once all fields are
    // rewritten, so the same component is restored after the refill.
    JComponent tfocus =  pnlFG.fakeFocusLost();

    // A missing record clears every field. Otherwise every field is filled from the clone.
    if (KessanChukiMst==null){
        dispBlankLine();
    }
    else{
        dispLine();
    }

    pnlFG.fakeFocusGain(tfocus);

  }

  /**
   * Clears all item and amount fields and the report note. The undisposed and carry-over amount
   * fields are left as they are.
   */
  private void dispBlankLine(){
    txtMishobunRiekiItem.setText("");

    int len=txtitemvec.size();
    for (int i = 0; i < len; i++) {
      ((CAcText)txtitemvec.get(i)).setText("");
    }
    len=txtkinvec.size();
    for (int i = 0; i < len; i++) {
      ((CAcKingakuText)txtkinvec.get(i)).setText("");
    }
    txtKurikoshiItem.setText("");
    areShimekukuri.setText("");

  }
  /**
   * Null strings in the record are shown as empty fields. When ShobunItems or ShobunKins is
   * present, it must have at least ten entries, because the loops index it by field position.
   */
  private void dispLine(){
    if (KessanChukiMst.MishobunItem == null)
      txtMishobunRiekiItem.setText("");
    else
      txtMishobunRiekiItem.setText(KessanChukiMst.MishobunItem);

    if (KessanChukiMst.ShobunItems != null) {
      int len=txtitemvec.size();
      for (int i = 0; i < len; i++) {
        if(KessanChukiMst.ShobunItems[i]==null)
          ((CAcText)txtitemvec.get(i)).setText("");
        else
          ((CAcText)txtitemvec.get(i)).setText(KessanChukiMst.ShobunItems[i]);
      }
    }else{
      int len=txtitemvec.size();
      for (int i = 0; i < len; i++) {
        ((CAcText)txtitemvec.get(i)).setText("");
      }

    }
    if (KessanChukiMst.ShobunKins != null) {
      int len=txtkinvec.size();
      for (int i = 0; i < len; i++) {
        ((CAcKingakuText)txtkinvec.get(i)).setLong(KessanChukiMst.ShobunKins[i]);
      }
    }else{
      int len=txtkinvec.size();
      for (int i = 0; i < len; i++) {
        ((CAcKingakuText)txtkinvec.get(i)).setText("");
      }

    }
    if (KessanChukiMst.KurikoshiItem == null)
      txtKurikoshiItem.setText("");
    else
     txtKurikoshiItem.setText(KessanChukiMst.KurikoshiItem);

    // The stored note is escape-encoded by finalCheck, so it is decoded here before display. A
    // null or blank note gives an empty area.
    if(KessanChukiMst.HokokuNote!=null && KessanChukiMst.HokokuNote.trim().length()>0 )
      areShimekukuri.setText(CSjis.decodeEscape(KessanChukiMst.HokokuNote));
    else
      areShimekukuri.setText("");

    // The undisposed amount is shown and the carry-over recomputed last, after the amounts have
    // been loaded.
    txtMishobunRiekiKingaku.setLong(Mishobunkingaku);
    calcKurikoshikingaku();

  }


/**
 * dispose
 */
  public void dispose(){
    super.dispose();

  }
  /**
   * Mishobunkingaku must be copied from the record before dispContents, because dispLine displays
   * it and calcKurikoshikingaku starts its sum from it. The modified flag is cleared first, so
   * filling the fields starts from an unmodified state.
   */
  public void show(){
    setModified(false);

    IsHyoji=true;
    Mishobunkingaku=KessanChukiMst.MishobunKingaku;

    dispContents(0);
    super.show();
  }

    /**
     * The title label takes the window title set in jbInit. Bounds and the long title image are
     * set after the base call, so these are the values left in place.
     */
    protected void setTitleLabels() {
      lblTitle.setText(getTitle());
      super.setTitleLabels();
      lblTitleImg.setBounds(new Rectangle(6,0,361,32));
      lblTitle.setBounds(new Rectangle(0,0,359,27));
      lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
    }


  /**
   * 画面をコントロールします。
   */
  protected void setFieldToPaint(){
    super.setFieldToPaint();

  }
  /**
   * Each menu item here forwards to a function-key handler with a null event: Confirm to F8, Close
   * to F12, Cancel to F7, Heading to F5, Help to F1.
   */
  public void meiToroku_actionPerformed(ActionEvent e) {
    btnF8_actionPerformed(null);
  }

  ////////////グローバルスイッチ////////////////////////
  void meiClose_actionPerformed(ActionEvent e) {
    btnF12_actionPerformed(null);
  }

  private void meiTorikeshi_actionPerformed(ActionEvent e) {
    btnF7_actionPerformed(null);
  }

  /**
   * Copy, cut and paste act on the current line through the base class's line operations, with
   * true passed to each.
   */
  private void meiCopy_actionPerformed(ActionEvent e) {
    lineCopy(true);
  }

  private void meiTrim_actionPerformed(ActionEvent e) {
    lineCut(true);
  }

  private void meiPaste_actionPerformed(ActionEvent e) {
     linePaste(true);
  }

  protected void btnF5_actionPerformed(ActionEvent e) {
  }

  private void meiMidasi_actionPerformed(ActionEvent e) {
    btnF5_actionPerformed(null);

  }



  private void meiHelp_actionPerformed(ActionEvent e) {
    btnF1_actionPerformed(null);
  }

  private void meiVersion_actionPerformed(ActionEvent e) {
  }


  /**
   * When assureModify returns false, focus goes back to the current component and the window stays
   * open. Otherwise the parent is told that nothing was committed, and the window closes without
   * copying any values.
   */
  public void btnF7_actionPerformed(ActionEvent e) {

    if(!assureModify()){
      getCurrentCompo().requestFocus();
      return;
    }
    OyaFrame.setModifiedatSub(false);
    dispose();


  }
  /**
   * 登録処理
   * @param e ActionEvent
   */
  protected void btnF8_actionPerformed(ActionEvent e) {
    // Nothing is written unless finalCheck succeeds, and finalCheck is what stores the processed
    // report note into the clone. Each field of the original is then assigned from the clone, with
    // fresh arrays sized to the clone's arrays, so the original does not share array objects with
    // the clone afterwards. ShobunItems and ShobunKins of the clone must not be null here, because
    // their lengths are read.
    getCurrentCompo().requestFocus();

    if(!finalCheck())
     return;

    OldKessanChukiMst.MishobunItem=KessanChukiMst.MishobunItem;
    OldKessanChukiMst.KurikoshiItem=KessanChukiMst.KurikoshiItem;
    OldKessanChukiMst.ShobunItems=new String[KessanChukiMst.ShobunItems.length];
    for (int i = 0; i < KessanChukiMst.ShobunItems.length; i++) {
      OldKessanChukiMst.ShobunItems[i] = KessanChukiMst.ShobunItems[i];
    }
    OldKessanChukiMst.ShobunKins=new long[KessanChukiMst.ShobunKins.length];
    for (int i = 0; i < KessanChukiMst.ShobunKins.length; i++) {
      OldKessanChukiMst.ShobunKins[i] = KessanChukiMst.ShobunKins[i];
    }
    OldKessanChukiMst.MishobunKingaku=KessanChukiMst.MishobunKingaku;
    OldKessanChukiMst.HokokuNote=KessanChukiMst.HokokuNote;

    // The parent is flagged as modified only after every value has been copied, and the window is
    // disposed last.
    OyaFrame.setModifiedatSub(true);

    dispose();
  }
  ///////////////////////ここまでコンポーネント２/////////////////////////////
/**
 * ヘルプ表示用のパラメータを取得します
 * @return long
 */
  protected long getMyHelpTopic() {
    return 10010213L;
  }


  /**
   * ｎバイトで項目を切り捨てます
   * @param str String
   * @param Sizebt int
   * @return String
   */
  private String cutketa(String str,int Sizebt)
  {
    // A null or blank input gives an empty string. Otherwise the string is right-trimmed, cut to
    // at most Sizebt bytes as CSjis counts them, and right-trimmed again, so spaces left at the
    // end by the cut are removed too.
    if (str==null || str.trim().length()<1)
      return "";
    str=CSjis.AcRightTrim(str);

    int itemsize=CSjis.lengthSJis(str);

    str=CSjis.AcRightTrim(str);
    str=CSjis.AcRightTrim(CSjis.trimAsSJis(str,Sizebt));
    return str;
  }

  /**
   * Closes only when assureModify returns true; otherwise focus returns to the current component.
   * Unlike F7, it does not notify the parent.
   */
  protected void btnF12_actionPerformed(ActionEvent e){

    if (assureModify())
      dispose();
    else
      getCurrentCompo().requestFocus();
  }
  /**
   * A blank note skips every check and is stored as an empty string. Otherwise there are three
   * OK/Cancel prompts in order, and any answer other than OK returns false with HokokuNote left
   * unchanged: first a line longer than 70 bytes, then more lines than the record allows, then an
   * encoded length over 2100 bytes.
   */
  private boolean finalCheck(){


    String shimekukuri=CSjis.AcRightTrim(areShimekukuri.getText());
    if(shimekukuri==null || shimekukuri.trim().length()<=0){
      //チェックなし
      shimekukuri="";
    }else{
      //1行の最大バイト数
      final int LINE_LEN_MAX=70;

      // Each line is measured in Shift-JIS bytes, so a line of 40 double-byte characters counts as
      // 80 and triggers the first prompt.
      String[] s=CSjis.breakIntoLines(shimekukuri);
      boolean chk=false;
      for(int i=0;i<s.length;i++){
        if(CSjis.lengthSJis(s[i])>LINE_LEN_MAX){
          chk=true;
          break;
        }
      }
      if(chk){
          int ret=CMsgBox.show(this, 179,"",CMsgBox.OKCANCEL );
          if(ret!=CMsgBox.RTN_OK){
              return false;
          }
      }
      // The number of lines allowed depends on the record: getHokokuNoteLineSu is given the count
      // from getYukoKingakuitemCount. For example, if it returns 12, a 13-line note triggers the
      // second prompt.
      final int yukoKingakuItemCount=KessanChukiMst.getYukoKingakuitemCount();
      int hokokuNoteLineSu=CKessanChukiMst.getHokokuNoteLineSu(yukoKingakuItemCount);
      if(s.length>hokokuNoteLineSu){
          int ret=CMsgBox.show(this, 180,"",CMsgBox.OKCANCEL );
          if(ret!=CMsgBox.RTN_OK){
              return false;
          }
      }
      // The length limit is checked on the escape-encoded text, so escape sequences count toward
      // the 2100 bytes as well as the visible characters.
      shimekukuri = CSjis.encodeEscape(shimekukuri);
      if (CSjis.lengthSJis(shimekukuri) > 2100) {

          int ret = CMsgBox.show(this, 54, "", CMsgBox.OKCANCEL);
          // If the user does not accept, the range from the point computed for the 2100-byte limit
          // to the end is selected, focus moves to the note area, and the check fails. On OK the
          // encoded text is cut to 2100 bytes by cutketa and stored.
          if (ret != CMsgBox.RTN_OK) {
              int startsj=CSjis.getKeta(shimekukuri,CSjis.getMojisu(shimekukuri,2100));
              int endsj=CSjis.getKeta(shimekukuri, shimekukuri.length());
              areShimekukuri.select(startsj, endsj+1);
              areShimekukuri.requestFocus();
              return false;
          } else {
              shimekukuri = cutketa(shimekukuri, 2100);

          }

      }
    }
    // Reached only when every check has passed or been accepted. The stored note is
    // escape-encoded, which matches the decodeEscape call in dispLine.
    KessanChukiMst.HokokuNote=shimekukuri;
    return true;
  }


  /**
   * ファンクションボタン、メニューの使用可否を切り替えます
   */
  protected void btnControl(){

    // Menu items follow their function keys: Confirm follows F8, Cancel follows F7, and Heading
    // follows F5. Copy, paste and cut follow the base class's availability checks.
    btnF4.setEnabled(isF4enabled());
    btnF8.setEnabled(isF8enabled());
    meiToroku.setEnabled(btnF8.isEnabled());
    btnF7.setEnabled(isF7enabled());
    meiTorikeshi.setEnabled(btnF7.isEnabled());
    btnF5.setEnabled(isF5enabled());
    meiMidasi.setEnabled(btnF5.isEnabled());

    meiCopy.setEnabled(isCopyEnabled());
    meiPaste.setEnabled(isPasteEnabled());
    meiTrim.setEnabled(isCutEnabled());

    // While Shift is held, F2, F3 and F4 take the states of copy, cut and paste. This replaces the
    // F4 state set at the top of the method, and then the back-side function labels are shown.
    if(IsShiftPressed){
      btnF2.setEnabled(meiCopy.isEnabled());
      btnF3.setEnabled(meiTrim.isEnabled());
      btnF4.setEnabled(meiPaste.isEnabled());
      setBackSideFunctionVisible();
    }

  }

}
