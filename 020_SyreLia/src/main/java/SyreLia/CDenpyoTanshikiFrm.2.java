package SyreLia;

import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AcData.CBzTorihikisakiRec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Single-layout journal entry frame with three parts. The header holds the date range, the month
 * buttons and the action buttons. The heading band holds the debit and credit column labels. The
 * body area shows MaxMeisai rows, each two fields high.
 */
public class CDenpyoTanshikiFrm extends CSyreLiaFrm {

  /**
   * Rows per page. jbInit copies this value into the scroll bar's visible amount, maximum and
   * block increment, and passes it to setEntryFrmItems. Changing it after jbInit has run resizes
   * none of them.
   */
  protected int MaxMeisai = 10;
  private boolean IsSonotaManualTaio = true;


  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenuItem meiToroku = new JMenuItem();
  JMenuItem meiDelete = new JMenuItem();
  JMenuItem meiPrint = new JMenuItem();
  JMenuItem meiRefresh = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenu menEdit = new JMenu();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenuItem meiLineIns = new JMenuItem();
  JMenuItem meiLineDel = new JMenuItem();
  JMenuItem meiTorikeshi = new JMenuItem();
  JMenuItem meiFusen = new JMenuItem();

  JMenuItem meiTeikei = new JMenuItem();
  JMenuItem meiTorokuDentemp = new JMenuItem();

  JMenuItem meiHyoji = new JMenuItem();
  JMenuItem meiKensaku = new JMenuItem();
  JMenuItem meiKoushin = new JMenuItem();
  JMenuItem meiTsuika = new JMenuItem();
  JMenu menIdo = new JMenu();
  JMenuItem meiMidasi = new JMenuItem();
  JMenuItem meiFusenUp = new JMenuItem();
  JMenuItem meiFusenDown = new JMenuItem();
  JMenu menSettei = new JMenu();
  JMenuItem meiDefBumon = new JMenuItem();
  JMenu menHelp = new JMenu();
  JMenuItem meiHelp = new JMenuItem();
  JMenuItem meiVersion = new JMenuItem();

  JLabel lblKari = new JLabel();
  JLabel lblKashi = new JLabel();
  JLabel lblDendt = new JLabel();
  JLabel lblDenno = new JLabel();
  JLabel lblKariKamoku = new JLabel();
  JLabel lblKariHojoKamoku = new JLabel();
  JLabel lblKariBumon = new JLabel();
  JLabel lblKashiKamoku = new JLabel();
  JLabel lblKashiHojoKamoku = new JLabel();
  JLabel lblKashiBumon = new JLabel();
  JLabel lblZeikbn = new JLabel();
  JLabel lblKingaku = new JLabel();
  JLabel lblZeigaku = new JLabel();
  JLabel lblTekiyo = new JLabel();
  JLabel lblState = new JLabel();
  JLabel lblKariTorihiki = new JLabel();
  JLabel lblKashiTorihiki = new JLabel();
  JLabel lblDendtHani = new JLabel();
  JLabel lblKara = new JLabel();
  Border border1;
  JPanel contentPane;

  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlHdFusenFGSub = new CFieldGroupSub() ;

  JPanel pnlBdMeisho = new JPanel() ;
  CFieldGroupSub pnlBdFGSub = new CFieldGroupSub() ;

  CAcText txtSttdendt = new CAcText() ;
  CAcText txtEnddendt = new CAcText() ;

  CAcButton btnGetsu1 = new CAcButton() ;
  CAcButton btnGetsu2 = new CAcButton() ;
  CAcButton btnGetsu3 = new CAcButton() ;
  CAcButton btnGetsu4 = new CAcButton() ;
  CAcButton btnGetsu5 = new CAcButton() ;
  CAcButton btnGetsu6 = new CAcButton() ;
  CAcButton btnGetsu7 = new CAcButton() ;
  CAcButton btnGetsu8 = new CAcButton() ;
  CAcButton btnGetsu9 = new CAcButton() ;
  CAcButton btnGetsu10 = new CAcButton() ;
  CAcButton btnGetsu11 = new CAcButton() ;
  CAcButton btnGetsu12 = new CAcButton() ;
  CAcButton btnGetsu21 = new CAcButton() ;
  CAcButton btnGetsu22 = new CAcButton() ;
  CAcButton btnGetsu23 = new CAcButton() ;
  CAcButton btnGetsu24 = new CAcButton() ;
  JButton  btnFusenup = new CIMEButton();
  JButton  btnFusendown = new CIMEButton();
  CAcToggleButton tgbKensaku = new CAcToggleButton();
  CAcButton btnHyoji = new CAcButton();
  CAcButton btnKoushin = new CAcButton();
  CAcButton btnTsuika = new CAcButton();

  CAcButton btnFusen = new CAcButton() ;

  CAcText txtDenno = new CAcText();
  CAcRefText txtDendt = new CAcRefText();
  CAcRefText txtKariKamoku = new CAcRefText(true);
  CAcRefText txtKariHkamoku = new CAcRefText();
  CAcRefText txtKariBumon = new CAcRefText();
  CAcRefText txtKashiKamoku = new CAcRefText(true);
  CAcRefText txtKashiHkamoku = new CAcRefText();

  protected void jbInit() throws Exception {
    // With both extension values at zero the frame is 800 by 600. Every width and height below
    // that includes an extension term grows with it.
    setSize(new Dimension(800 + extendstoW1024, 600+extendstoH768));

    contentPane = (JPanel) getContentPane();
    contentPane.setBackground(CAcConstantChobo.COLOR_PNL1);
    // With a null layout nothing is sized or placed automatically, so every component added here
    // needs explicit setBounds. Resizing the frame does not move them.
    contentPane.setLayout(null);
    // One line border instance is shared by many labels. Changing it changes all of them.
    border1 = BorderFactory.createLineBorder(Color.black, 1);
    this.setJMenuBar(jMenuBar1);
    jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);
    menFile.setText("ファイル(F)");
    menFile.setMnemonic('F');
    menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiToroku.setText("登録(S)");
    meiToroku.setMnemonic('S');
    meiToroku.setBackground(CAcConstantChobo.COLOR_PNL1);
    // Passing false binds the accelerator to the key press, not the key release. The same applies
    // to every getKeyStroke call below.
    meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
    meiToroku.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiToroku_actionPerformed(e);
      }
    });
    meiDelete.setText("削除(D)");
    meiDelete.setMnemonic('D');
    meiDelete.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiDelete.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiDelete_actionPerformed(e);
      }
    });
    meiPrint.setText("印刷(P)");
    meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, false));
    meiPrint.setMnemonic('P');
    meiPrint.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPrint_actionPerformed(e);
      }
    });
    meiRefresh.setText("最新のﾏｽﾀに更新(R)");
    meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK, false));
    meiRefresh.setMnemonic('R');
    meiRefresh.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiRefresh.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiRefresh_actionPerformed(e);
      }
    });
    meiClose.setText("終了(X)");
    meiClose.setMnemonic('X');
    meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    menEdit.setText("編集(E)");
    menEdit.setMnemonic('E');
    menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiCopy.setText("コピー(C)");
    meiCopy.setMnemonic('C');
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
    meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiCopy.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    meiTrim.setText("切り取り(T)");
    meiTrim.setMnemonic('T');
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
    meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiTrim.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });
    meiPaste.setText("貼り付け(P)");
    meiPaste.setMnemonic('P');
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
    meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiPaste.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
      }
    });
    meiLineIns.setMnemonic('I');
    meiLineIns.setText("行挿入（I）");
    meiLineIns.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiLineIns.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiLineIns_actionPerformed(e);
      }
    });
    meiLineDel.setMnemonic('D');
    meiLineDel.setText("行削除（D）");
    meiLineDel.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiLineDel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiLineDel_actionPerformed(e);
      }
    });
    meiTorikeshi.setMnemonic('K');
    meiTorikeshi.setText("取消（K）");
    meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTorikeshi_actionPerformed(e);
      }
    });

    meiFusen.setMnemonic('F');
    meiFusen.setText("付箋（F）");
    meiFusen.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiFusen.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiFusen_actionPerformed(e);
      }
    });

    meiTeikei.setMnemonic('S');
    meiTeikei.setText("マスタ登録（S）");
    meiTeikei.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiTeikei.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTeikei_actionPerformed(e);
      }
    });
    meiTorokuDentemp.setMnemonic('U');
    meiTorokuDentemp.setText("仕訳マスタ登録（U）");
    meiTorokuDentemp.setBackground(CAcConstantDenpyo.COLOR_PNL1);
    meiTorokuDentemp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTorokuDentemp_actionPerformed(e);
      }
    });

    meiHyoji.setMnemonic('H');
    meiHyoji.setText("表示（H）");
    meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiHyoji.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHyoji_actionPerformed(e);
      }
    });
    meiKensaku.setMnemonic('R');
    meiKensaku.setText("検索（R）");
    meiKensaku.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiKensaku.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiKensaku_actionPerformed(e);
      }
    });
    meiKoushin.setMnemonic('M');
    meiKoushin.setText("修正（M）");
    meiKoushin.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiKoushin.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiKoushin_actionPerformed(e);
      }
    });
    meiTsuika.setMnemonic('T');
    meiTsuika.setText("追加（T）");
    meiTsuika.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiTsuika.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTsuika_actionPerformed(e);
      }
    });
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

    meiFusenUp.setMnemonic('B');
    meiFusenUp.setText("付箋▲（B）");
    meiFusenUp.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiFusenUp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK, false));
    meiFusenUp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiFusenUp_actionPerformed(e);
      }
    });

    meiFusenDown.setMnemonic('F');
    meiFusenDown.setText("付箋▼（F）");
    meiFusenDown.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiFusenDown.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK, false));
    meiFusenDown.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiFusenDown_actionPerformed(e);
      }
    });

    menSettei.setText("設定（S）");
    menSettei.setMnemonic('S');
    menSettei.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiDefBumon.setText("設定画面（B）");
    meiDefBumon.setMnemonic('B');
    meiDefBumon.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiDefBumon.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiDefBumon_actionPerformed(e);
      }
    });
    menHelp.setText("ヘルプ(H)");
    menHelp.setMnemonic('H');
    menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiHelp.setText("ヘルプ(H)");
    meiHelp.setMnemonic('H');
    meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHelp_actionPerformed(e);
      }
    });
    meiVersion.setText("バージョン情報（A）");
    meiVersion.setMnemonic('A');
    meiVersion.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiVersion.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiVersion_actionPerformed(e);
      }
    });
    lblDendt.setText("日付");
    lblDendt.setBounds(new Rectangle(23, 31, 70, 20));
    lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
    lblDendt.setBorder(BorderFactory.createLineBorder(Color.black));
    lblDendt.setOpaque(true);
    lblDendt.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblDendt.setForeground(Color.white);
    lblDendt.setFont(CAcConstant.FONT_BODYLITERAL);

    lblDenno.setText("伝票番号");
    lblDenno.setHorizontalAlignment(SwingConstants.CENTER);
    lblDenno.setBounds(new Rectangle(23, 50, 70, 20));
    lblDenno.setBorder(BorderFactory.createLineBorder(Color.black));
    lblDenno.setOpaque(true);
    lblDenno.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblDenno.setForeground(Color.white);
    lblDenno.setFont(CAcConstant.FONT_BODYLITERAL);

    lblKari.setText("借方");
    // Adjacent labels overlap by one pixel so their one-pixel black borders fall on a single line.
    // Here 94 + 315 = 409 while lblKashi starts at 410, and the 103-wide column at 94 ends at 197
    // while the next starts at 196. Rows at y 31 and y 50 are 20 high, so they share y 50.
    lblKari.setBounds(new Rectangle(94, 12, 315, 20));
    lblKari.setHorizontalAlignment(SwingConstants.CENTER);
    lblKari.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKari.setOpaque(true);
    lblKari.setBackground(new Color(64, 177, 187));
    lblKari.setForeground(Color.white);
    lblKari.setFont(CAcConstant.FONT_BODYLITERAL);

    lblKariKamoku.setText("科目");
    lblKariKamoku.setBounds(new Rectangle(94, 31, 103, 20));
    lblKariKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariKamoku.setBorder(border1);
    lblKariKamoku.setOpaque(true);
    lblKariKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblKariKamoku.setForeground(Color.white);
    lblKariKamoku.setFont(CAcConstant.FONT_BODYLITERAL);


    lblKariBumon.setText("部門");
    lblKariBumon.setBounds(new Rectangle(94, 50, 103, 20));
    lblKariBumon.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariBumon.setBorder(border1);
    lblKariBumon.setOpaque(true);
    lblKariBumon.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblKariBumon.setForeground(Color.white);
    lblKariBumon.setFont(CAcConstant.FONT_BODYLITERAL);

    lblKariHojoKamoku.setText("補助科目");
    lblKariHojoKamoku.setBounds(new Rectangle(196, 31, 213, 20));
    lblKariHojoKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariHojoKamoku.setBorder(border1);
    lblKariHojoKamoku.setOpaque(true);
    lblKariHojoKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblKariHojoKamoku.setForeground(Color.white);
    lblKariHojoKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKariTorihiki.setText("取引先");
    lblKariTorihiki.setBounds(new Rectangle(196, 50, 213, 20));
    lblKariTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
    lblKariTorihiki.setBorder(border1);
    lblKariTorihiki.setOpaque(true);
    lblKariTorihiki.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblKariTorihiki.setForeground(Color.white);
    lblKariTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKashi.setText("貸方");
    lblKashi.setBounds(new Rectangle(410, 12, 315, 20));
    lblKashi.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashi.setBorder(BorderFactory.createLineBorder(Color.black));
    lblKashi.setOpaque(true);
    lblKashi.setBackground(new Color(64, 177, 187));
    lblKashi.setForeground(Color.white);
    lblKashi.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKashiKamoku.setText("科目");
    lblKashiKamoku.setBounds(new Rectangle(410, 31, 103, 20));
    lblKashiKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiKamoku.setBorder(border1);
    lblKashiKamoku.setOpaque(true);
    lblKashiKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblKashiKamoku.setForeground(Color.white);
    lblKashiKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKashiBumon.setText("部門");
    lblKashiBumon.setBounds(new Rectangle(410, 50, 103, 20));
    lblKashiBumon.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiBumon.setBorder(border1);
    lblKashiBumon.setOpaque(true);
    lblKashiBumon.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblKashiBumon.setForeground(Color.white);
    lblKashiBumon.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKashiHojoKamoku.setText("補助科目");
    lblKashiHojoKamoku.setBounds(new Rectangle(512, 31, 213, 20));
    lblKashiHojoKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiHojoKamoku.setBorder(border1);
    lblKashiHojoKamoku.setOpaque(true);
    lblKashiHojoKamoku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblKashiHojoKamoku.setForeground(Color.white);
    lblKashiHojoKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKashiTorihiki.setText("取引先");
    lblKashiTorihiki.setBounds(new Rectangle(512, 50, 213, 20));
    lblKashiTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
    lblKashiTorihiki.setBorder(border1);
    lblKashiTorihiki.setOpaque(true);
    lblKashiTorihiki.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblKashiTorihiki.setForeground(Color.white);
    lblKashiTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
    lblZeikbn.setText("税区分");
    lblZeikbn.setBounds(new Rectangle(726, 31, 74, 20));
    lblZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
    lblZeikbn.setBorder(BorderFactory.createLineBorder(Color.black));
    lblZeikbn.setOpaque(true);
    lblZeikbn.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblZeikbn.setForeground(Color.white);
    lblZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);
    lblKingaku.setText("金額");
    lblKingaku.setBounds(new Rectangle(799, 31, 100, 20));
    lblKingaku.setHorizontalAlignment(SwingConstants.CENTER);
    lblKingaku.setBorder(border1);
    lblKingaku.setOpaque(true);
    lblKingaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblKingaku.setForeground(Color.white);
    lblKingaku.setFont(CAcConstant.FONT_BODYLITERAL);
    lblZeigaku.setText("消費税");
    lblZeigaku.setHorizontalAlignment(SwingConstants.CENTER);
    lblZeigaku.setBounds(new Rectangle(898, 31, 100, 20));
    lblZeigaku.setBorder(border1);
    lblZeigaku.setOpaque(true);
    lblZeigaku.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblZeigaku.setForeground(Color.white);
    lblZeigaku.setFont(CAcConstant.FONT_BODYLITERAL);
    lblTekiyo.setText("摘要");
    // The description label spans the three columns above it: 726 + 272 = 998, which is the right
    // edge of the tax label (898 + 100).
    lblTekiyo.setBounds(new Rectangle(726, 50, 272, 20));
    lblTekiyo.setHorizontalAlignment(SwingConstants.CENTER);
    lblTekiyo.setBorder(BorderFactory.createLineBorder(Color.black));
    lblTekiyo.setOpaque(true);
    lblTekiyo.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
    lblTekiyo.setForeground(Color.white);
    lblTekiyo.setFont(CAcConstant.FONT_BODYLITERAL);

    // pnlFG is 12 pixels shorter than the frame (588 against 600), and the same extendstoH768 term
    // is added to both.
    pnlFG.setBounds(new Rectangle(0, 0, 800+extendstoW1024, 588+extendstoH768)) ;
    pnlFG.setLayout(null);
    pnlFG.setOpaque(false);

    pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlHdFGSub.setBounds(new Rectangle(0, 38, 700+extendstoW1024, 50));
    pnlHdFGSub.setLayout(null);
    pnlHdFGSub.setOpaque(false);

    pnlHdFusenFGSub.setBorder(BorderFactory.createEtchedBorder());
    // This starts at x 701, one pixel past the 700-wide header panel, so the two sit side by side.
    // It is 94 wide, enough for the two 45-wide buttons at x 1 and 46, which end at 91.
    pnlHdFusenFGSub.setBounds(new Rectangle(701+extendstoW1024, 38, 94, 48));
    pnlHdFusenFGSub.setLayout(null);
    pnlHdFusenFGSub.setOpaque(false);

    // The heading band is 72 high. It holds the label rows at y 12, 31 and 50, and the last of
    // these ends at 70.
    pnlBdMeisho.setBounds(new Rectangle(0, 91, 800+extendstoW1024, 72));
    pnlBdMeisho.setLayout(null);
    pnlBdMeisho.setBackground(CAcConstantChobo.COLOR_PNL2);

    // The body starts at y 163, which is the top of pnlBdMeisho (91) plus its height (72), so no
    // gap is left between them. The height works out to 332 + 6 + 2 - 30 + 5 = 315 plus
    // extendstoH768.
    pnlBdFGSub.setBounds(new Rectangle(0, 163, 800+extendstoW1024, 332+extendstoH768+6+2-30+5));
    pnlBdFGSub.setLayout(null);
    pnlBdFGSub.setBackground(CAcConstantChobo.COLOR_PNL2);
    lblDendtHani.setText("日付範囲");
    // The range label runs from 25 to 95. The month buttons start at 96 on a 46-pixel pitch, six
    // per row, in two rows at y 4 and y 24 (x = 96, 142, …, 326).
    lblDendtHani.setBounds(new Rectangle(25, 4, 70, 40));
    lblDendtHani.setBorder(BorderFactory.createLoweredBevelBorder());
    lblDendtHani.setHorizontalAlignment(SwingConstants.CENTER);
    lblDendtHani.setOpaque(true);
    lblDendtHani.setBackground(CAcConstantChobo.COLOR_LBLB);
    lblDendtHani.setFont(CAcConstant.FONT_BODYLITERAL);
    lblDendtHani.setForeground(Color.white);

    // The range controls chain left to right: start field 496..566, separator 566..591, end field
    // 591..661, then the state label at 664.
    txtSttdendt.setBounds(new Rectangle(496, 14, 70, 20));
    txtSttdendt.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSttdendt.setFont(CAcConstant.FONT_CHAR);

    lblKara.setText("～");
    lblKara.setBounds(new Rectangle(566, 14, 25, 22));
    lblKara.setHorizontalAlignment(SwingConstants.CENTER);

    txtEnddendt.setBounds(new Rectangle(591, 14, 70, 20));
    txtEnddendt.setHorizontalAlignment(SwingConstants.RIGHT);
    txtEnddendt.setFont(CAcConstant.FONT_CHAR);

    lblState.setBounds(new Rectangle(664, 16, 20, 15));
    lblState.setHorizontalAlignment(SwingConstants.RIGHT);
    lblState.setOpaque(false);
    lblState.setFont(CAcConstant.FONT_BODYLITERAL);
    lblState.setForeground(Color.red);

    btnGetsu1.setBounds(new Rectangle(96, 4, 46, 20));
    btnGetsu1.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu1.setFont(CAcConstant.FONT_CHAR);
    btnGetsu1.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu1.setBorder(BorderFactory.createRaisedBevelBorder());

    btnGetsu2.setBounds(new Rectangle(142, 4, 46, 20));
    btnGetsu2.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu2.setFont(CAcConstant.FONT_CHAR);
    btnGetsu2.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu2.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu3.setBounds(new Rectangle(188, 4, 46, 20));
    btnGetsu3.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu3.setFont(CAcConstant.FONT_CHAR);
    btnGetsu3.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu3.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu4.setBounds(new Rectangle(234, 4, 46, 20));
    btnGetsu4.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu4.setFont(CAcConstant.FONT_CHAR);
    btnGetsu4.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu4.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu5.setBounds(new Rectangle(280, 4, 46, 20));
    btnGetsu5.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu5.setFont(CAcConstant.FONT_CHAR);
    btnGetsu5.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu5.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu6.setBounds(new Rectangle(326, 4, 46, 20));
    btnGetsu6.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu6.setFont(CAcConstant.FONT_CHAR);
    btnGetsu6.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu6.setBorder(BorderFactory.createRaisedBevelBorder());

    btnGetsu7.setBounds(new Rectangle(96, 24, 46, 20));
    btnGetsu7.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu7.setFont(CAcConstant.FONT_CHAR);
    btnGetsu7.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu7.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu8.setBounds(new Rectangle(142, 24, 46, 20));
    btnGetsu8.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu8.setFont(CAcConstant.FONT_CHAR);
    btnGetsu8.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu8.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu9.setBounds(new Rectangle(188, 24, 46, 20));
    btnGetsu9.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu9.setFont(CAcConstant.FONT_CHAR);
    btnGetsu9.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu9.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu10.setBounds(new Rectangle(234, 24, 46, 20));
    btnGetsu10.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu10.setFont(CAcConstant.FONT_CHAR);
    btnGetsu10.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu10.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu11.setBounds(new Rectangle(280, 24, 46, 20));
    btnGetsu11.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu11.setFont(CAcConstant.FONT_CHAR);
    btnGetsu11.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu11.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu12.setBounds(new Rectangle(326, 24, 46, 20));
    btnGetsu12.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu12.setFont(CAcConstant.FONT_CHAR);
    btnGetsu12.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu12.setBorder(BorderFactory.createRaisedBevelBorder());

    // The second group is a 2 by 2 block at x 392 and 438 on the same two rows. It ends at 484,
    // before the range fields at 496.
    btnGetsu21.setBounds(new Rectangle(392, 4, 46, 20));
    btnGetsu21.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu21.setFont(CAcConstant.FONT_CHAR);
    btnGetsu21.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu21.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu22.setBounds(new Rectangle(438, 4, 46, 20));
    btnGetsu22.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu22.setFont(CAcConstant.FONT_CHAR);
    btnGetsu22.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu22.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu23.setBounds(new Rectangle(392, 24, 46, 20));
    btnGetsu23.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu23.setFont(CAcConstant.FONT_CHAR);
    btnGetsu23.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu23.setBorder(BorderFactory.createRaisedBevelBorder());
    btnGetsu24.setBounds(new Rectangle(438, 24, 46, 20));
    btnGetsu24.setHorizontalAlignment(SwingConstants.CENTER);
    btnGetsu24.setFont(CAcConstant.FONT_CHAR);
    btnGetsu24.setToolTipText("日付範囲にこの月度をセットします");
    btnGetsu24.setBorder(BorderFactory.createRaisedBevelBorder());

    btnFusenup.setText("付箋▲");
    btnFusenup.setBounds(new Rectangle(1, 5, 45, 41));
    btnFusenup.setBorder(BorderFactory.createRaisedBevelBorder());
    btnFusenup.setMargin(new Insets(2, 2, 2, 2));
    btnFusenup.setFont(CAcConstant.FONT_BODYLITERAL);
    btnFusenup.setBackground(new Color(128, 128, 255));
    btnFusenup.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnFusenup.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnFusenup_actionPerformed(e);
      }
    });

    btnFusendown.setText("付箋▼");
    btnFusendown.setBounds(new Rectangle(46, 5, 45, 41));
    btnFusendown.setBorder(BorderFactory.createRaisedBevelBorder());
    btnFusendown.setMargin(new Insets(2, 2, 2, 2));
    btnFusendown.setFont(CAcConstant.FONT_BODYLITERAL);
    btnFusendown.setBackground(new Color(128, 128, 255));
    btnFusendown.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnFusendown.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnFusendown_actionPerformed(e);
      }
    });

    btnHyoji.setText("表示");
    btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
    // These four buttons sit on a 45-pixel pitch: 693, 738, 783 and 828.
    btnHyoji.setBounds(new Rectangle(693, 5, 45, 41));
    btnHyoji.setBorder(BorderFactory.createRaisedBevelBorder());
    btnHyoji.setMargin(new Insets(2, 2, 2, 2));
    btnHyoji.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
    btnHyoji.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
    tgbKensaku.setText("検索");
    tgbKensaku.setBounds(new Rectangle(738, 5, 45, 41));
    tgbKensaku.setBackground(CAcConstantChobo.COLOR_LBLA);
    tgbKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
    tgbKensaku.setMargin(new Insets(1, 1, 1, 1));
    tgbKensaku.setForeground(Color.white);
    btnKoushin.setText("修正");
    btnKoushin.setFont(CAcConstant.FONT_BODYLITERAL);
    btnKoushin.setBounds(new Rectangle(783, 5, 45, 41));
    btnKoushin.setBorder(BorderFactory.createRaisedBevelBorder());
    btnKoushin.setMargin(new Insets(2, 2, 2, 2));
    btnKoushin.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
    btnKoushin.setForeground(CAcConstantChobo.COLOR_ENABLE_T);
    btnTsuika.setText("追加");
    btnTsuika.setFont(CAcConstant.FONT_BODYLITERAL);
    btnTsuika.setBounds(new Rectangle(828, 5, 45, 41));
    btnTsuika.setBorder(BorderFactory.createRaisedBevelBorder());
    btnTsuika.setMargin(new Insets(2, 2, 2, 2));
    btnTsuika.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
    btnTsuika.setForeground(CAcConstantChobo.COLOR_ENABLE_T);

    // The 19-wide button at x 4 ends at x 23, where the date and number fields begin.
    btnFusen.setBounds(new Rectangle(4, 0, 19, 40));
    btnFusen.setBackground(Color.white);

    txtDendt.setBounds(new Rectangle(23, 0, 70, 21));
    txtDendt.setHorizontalAlignment(SwingConstants.LEFT);
    txtDendt.setFont(CAcConstant.FONT_CHAR);
    txtDendt.setMargin(CAcConstant.MARGIN_CHAR);

    txtDenno.setBounds(new Rectangle(23, 21, 70, 21));
    txtDenno.setHorizontalAlignment(SwingConstants.RIGHT);
    txtDenno.setFont(CAcConstant.FONT_NUM);
    txtDenno.setMargin(CAcConstant.MARGIN_CHAR);

    // The body fields sit one pixel inside their label columns and abut each other. For example,
    // 95 + 102 = 197, which is where the sub-account field starts.
    txtKariKamoku.setBounds(new Rectangle(95, 0, 102, 21));
    txtKariKamoku.setHorizontalAlignment(SwingConstants.LEFT);
    txtKariKamoku.setFont(CAcConstant.FONT_CHAR);
    txtKariKamoku.setMargin(CAcConstant.MARGIN_CHAR);

    txtKariHkamoku.setBounds(new Rectangle(197, 0, 212, 21));
    txtKariHkamoku.setHorizontalAlignment(SwingConstants.LEFT);
    txtKariHkamoku.setFont(CAcConstant.FONT_CHAR);
    txtKariHkamoku.setMargin(CAcConstant.MARGIN_CHAR);

    txtKariBumon.setBounds(new Rectangle(95, 21, 102, 21));
    txtKariBumon.setHorizontalAlignment(SwingConstants.LEFT);
    txtKariBumon.setMargin(CAcConstant.MARGIN_CHAR);
    txtKariBumon.setFont(CAcConstant.FONT_CHAR);

    txtKariTorihiki.setBounds(new Rectangle(197, 21, 212, 21));
    txtKariTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
    txtKariTorihiki.setFont(CAcConstant.FONT_CHAR);
    txtKariTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
    // The manual code is set only when both this flag and isTorihikiZanKanri() are true. The value
    // comes from CBzTorihikisakiRec.getSonotaID().
    if (IsSonotaManualTaio) {
      if (isTorihikiZanKanri()) {
        txtKariTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
      }
    }

    txtKashiKamoku.setBounds(new Rectangle(411, 0, 102, 21));
    txtKashiKamoku.setHorizontalAlignment(SwingConstants.LEFT);
    txtKashiKamoku.setFont(CAcConstant.FONT_CHAR);
    txtKashiKamoku.setMargin(CAcConstant.MARGIN_CHAR);

    txtKashiHkamoku.setBounds(new Rectangle(513, 0, 212, 21));
    txtKashiHkamoku.setHorizontalAlignment(SwingConstants.LEFT);
    txtKashiHkamoku.setFont(CAcConstant.FONT_CHAR);
    txtKashiHkamoku.setMargin(CAcConstant.MARGIN_CHAR);

    txtKashiBumon.setBounds(new Rectangle(411, 21, 102, 21));
    txtKashiBumon.setHorizontalAlignment(SwingConstants.LEFT);
    txtKashiBumon.setMargin(CAcConstant.MARGIN_CHAR);
    txtKashiBumon.setFont(CAcConstant.FONT_CHAR);

    txtKashiTorihiki.setBounds(new Rectangle(513, 21, 212, 21));
    txtKashiTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
    txtKashiTorihiki.setFont(CAcConstant.FONT_CHAR);
    txtKashiTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
    // Same rule as the debit side: both conditions must hold before the manual code is set on the
    // credit field.
    if (IsSonotaManualTaio) {
      if (isTorihikiZanKanri()) {
        txtKashiTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
      }
    }
    txtZeikbn.setBounds(new Rectangle(727, 0, 73, 21));
    txtZeikbn.setHorizontalAlignment(SwingConstants.LEFT);
    txtZeikbn.setFont(CAcConstant.FONT_CHAR);
    txtZeikbn.setMargin(CAcConstant.MARGIN_CHAR);

    txtKingaku.setBounds(new Rectangle(800, 0, 99, 21));
    txtKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
    txtKingaku.setFont(CAcConstant.FONT_NUM);
    txtKingaku.setMargin(CAcConstant.MARGIN_NUM);

    txtZeigaku.setBounds(new Rectangle(899, 0, 99, 21));
    txtZeigaku.setHorizontalAlignment(SwingConstants.RIGHT);
    txtZeigaku.setFont(CAcConstant.FONT_NUM);
    txtZeigaku.setMargin(CAcConstant.MARGIN_NUM);

    txtTekiyo.setBounds(new Rectangle(727, 21, 271, 21));
    txtTekiyo.setHorizontalAlignment(SwingConstants.LEFT);
    txtTekiyo.setFont(CAcConstant.FONT_CHAR);
    txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);


    // With both extensions at zero this places the bar at x = 774 - 3 + 4 = 775, so its 16-pixel
    // width ends at 791, inside the 800-wide body panel. Its height is 322 + 20 + 1 - 40 - 5 =
    // 298, against a body panel height of 315. Both grow one for one with extendstoW1024 and
    // extendstoH768.
    jScrollBar1.setBounds(new Rectangle(774+extendstoW1024 - 3 + 4, 0, 16, 322+extendstoH768+20+1 - 40 - 5));

    // The visible amount is set before the maximum. JScrollBar's model keeps value + visible
    // amount at or below the maximum, so setMaximum(MaxMeisai-1) then trims it. With MaxMeisai =
    // 10 the bounds are 0..9 and the visible amount is cut from 10 to 9, so the thumb fills the
    // whole track until the maximum is raised.
    jScrollBar1.setVisibleAmount(MaxMeisai);
    jScrollBar1.setMinimum(0);
    jScrollBar1.setMaximum(MaxMeisai-1);
    // One block step moves by a full page of MaxMeisai rows, for example 10 rows with the default
    // value.
    jScrollBar1.setBlockIncrement(MaxMeisai);
    // The listener is registered only after the bounds are set. JScrollBar fires an adjustment
    // event on every model change, so registering it earlier would run onScrollBarChanged for each
    // setup call above.
    jScrollBar1.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
      }
    });

    lblTitle.setText("仕訳入力(単一)");
    // The title label and the window title use the same text.
    setTitle("仕訳入力(単一)");
    // Each row's fields sit at y 0 and y 21 and are 21 pixels high, so they fill 0..42. A row step
    // of 44 keeps them inside the step with 2 pixels to spare. Changing field heights or offsets
    // means revisiting this number.
    this.pnlFG.setBodyInterval(44);
    setMaxKetasu();



    // The colour, mode and reference calls below take pnlFG and its components as arguments, so
    // they come after addComponents.
    this.addComponents();
    pnlFG.setBackColor(null,CAcConstantChobo.COLOR_BODY1,2,0);
    // txtdenno and btnfusen are written in lower case and are referenced by those names as they
    // stand.
    pnlFG.setBackColor(txtdenno,Color.white,2,1);
    pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);

    this.setRefArrays();

    // The blanket setting comes first. The two per-component calls after it then override it for
    // txtdenno and btnfusen, so swapping the order would lose those exceptions.
    this.pnlFG.setModeSensitive(true);
    this.pnlFG.setModeSensitive(txtdenno,false);
    this.pnlFG.setModeSensitive(btnfusen,false);
    // This receives the same MaxMeisai used for the scroll bar, so the entry rows and the scroll
    // range stay in step.
    this.setEntryFrmItems(this.pnlFG,MaxMeisai,2,txtSttdendt,txtdendt);
    this.addListeners();
    HasPrintLink = true;
  }


}
