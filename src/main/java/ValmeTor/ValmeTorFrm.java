/*
 * Base Swing frame for entry screens. It wires a CFieldGroupEntry (pnlFG) to overridable hook
 * methods, lays out a twelve-button function bar and a title bar, and manages a scrollable body of
 * detail rows. Focus, scroll and key events from pnlFG update CurrentIndex, CurrentField, TopIndex
 * and the line-selection fields, and setFieldToPaint copies that state back into pnlFG before each
 * repaint. Rows are copied, cut and pasted through the system clipboard as CXmlIO XML text, while
 * subclass hooks such as getLineObject, insertLine and deleteLine supply the row data. Holding
 * Shift switches the function bar to alternate functions, and releasing it restores the icons
 * saved by setFuncProperties. A subclass must call setEntryFrmItems before jbInit, because the
 * wiring uses pnlFG at once.
 */
package ValmeTor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CIMEButton;
import AlnoVel.CMsgBox;
import AlnoVel.IAcComponent;

import AcData.CAppInfo;
import AcData.CPrintInfo;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.IEjbPdfOut;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CHelpTopics;
import CmData.CLoginInfo;
import CmData.CPrintJoken;
import CmData.CRefArray;
import CmData.CXmlIO;
import CmData.IAcFrame;

import SelviTor.CSelviTorFrm;

import SelleDex.CPreviewFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

/**
 * The public methods below (fireFrmEvent, print, motoDenpyoOpened and motoDenpyoClosed, the Moto
 * flag accessors, addWindowEvent) are the entry points other code can call. The protected methods
 * are hooks with default behaviour that subclasses override.
 */
public class ValmeTorFrm extends JFrame implements IAcFrame {

  //* 明細処理制御関係 *//*------------------------------
  //明細表示の先頭行番号（明細面ごと）
  protected int[] TopIndex = {0, 0};
  /**
   * Only 0 or 1, set through setBodysu. It selects which entry of TopIndex and MaxMeisai is used
   * by scrolling, redisplay and painting.
   */
  protected int Bodysu = 0; //Bodyの表示面の管理
  //現在選択されている明細の番号
  protected int CurrentIndex = 0;
  //現在選択されている明細に所属するコンポーネント
  //基本的にはgetCurrentCompoで取得し、必要な場合のみこの値を使う
  protected Object CurrentField;
  //onEnteredShoriでコンポーネントの移動を指示するために使用する
  protected JComponent NextCompo = null;

  //選択された開始行
  protected int SelLineStart = 0;
  //選択された終了行
  protected int SelLineEnd = 0;

  //行選択中かどうか
  protected boolean LineIsSelected = false;

  //登録/変更の判定フラグ
  protected int ExecMode = 0;
  /**
   * ExecMode values. 0 means no mode has been set yet, and isF2enabled, isF3enabled and
   * isPasteEnabled refuse row edits for 0 just as they do for MODE_REFERENCE.
   */
  protected static final int MODE_NEW = 1;
  protected static final int MODE_MODIFY = 2;
  protected static final int MODE_REFERENCE = 3;
  //参照、エラーチェック時のグローバルフラグ
  protected boolean IsHyoji = false;
  protected boolean IsMyArray;
  //変更有無フラグ
  protected boolean IsModified = false;

  /**
   * The error label starts hidden and is handed to pnlFG through setErrMsg. setErrMsgLabel then
   * writes messages through pnlFG.showErrMsg, and onFocusLostShori clears them with eraseErrMsg.
   */
  protected JLabel lblErrMsg = new JLabel();
  protected JLabel lblCurrentNendo = new JLabel();
  
  protected boolean IsLocked = false;
  
  protected boolean isException = false;
  /**
   * Holds the exception from the last requestPrint call in print. It is reset to null before each
   * request and checked right after it.
   */
  protected CAcException CatchEx = null;
  protected boolean MotoFlg = false;
  /**
   * Snapshot of each function button's icon, and of whether it had one, indexed 0 for F1 through
   * 11 for F12. setFuncProperties fills these arrays, and changeFuncState restores the buttons
   * from them when Shift is released.
   */
  private Icon FuncIcon[];
  private boolean FuncVisible[];
  
  //Shiftの押下状態
  protected boolean IsShiftPressed = false;
  //Shift+F8の明細削除を使う場合はtrue
  protected boolean IsMeiDeleteEnabled = false;
  //印刷画面への連携を使うかどうか
  protected boolean HasPrintLink = false;
  //プレビュー画面
  private JFrame PrintFrm = null;
  
  //ワイドサイズ画面時の幅・高さの拡張分
  protected int extendstoW1024 = isWidesize() ? 224 : 0;
  /**
   * Both extensions are computed by field initializers, which run before any subclass constructor
   * body, so an isWidesize override must not rely on subclass fields. In wide mode the layout
   * gains 224 pixels of width and 142 pixels of height.
   */
  protected int extendstoH768 = isWidesize() ? 142 : 0;

  //***** サブクラス共用のフィールド ******//
  protected CCmSelInfo MySelInfo = null;
  /**
   * Returned by getSelInfo and getPrintJoken. runPrintFrm passes them to the linked print program
   * and substitutes an empty CCmSelInfo when MySelInfo is null.
   */
  protected CPrintJoken MyPrintJoken = null;

  //受け取ったフレームイベントを保持するフィールド
  protected Vector FrmEvents = null;

  //*****
  protected CFieldGroupSub pnlFunctionBtn = new CFieldGroupSub();

  /**
   * Function buttons F1 to F12. Each click goes to the matching btnFn_actionPerformed hook, and
   * this_keyPressed reaches the same hooks from the keyboard.
   */
  protected JButton btnF1 = new CIMEButton(CAcConstant.IMAGE_HLP);
  protected JButton btnF2 = new CIMEButton(CAcConstant.IMAGE_INS);
  protected JButton btnF3 = new CIMEButton(CAcConstant.IMAGE_DEL);
  protected JButton btnF4 = new CIMEButton(CAcConstant.IMAGE_REF);
  protected JButton btnF5 = new CIMEButton(CAcConstant.IMAGE_MOV);
  protected JButton btnF6 = new CIMEButton(CAcConstant.IMAGE_PAT);
  protected JButton btnF7 = new CIMEButton(CAcConstant.IMAGE_REJ);
  protected JButton btnF8 = new CIMEButton(CAcConstant.IMAGE_REG);
  protected JButton btnF9 = new CIMEButton(CAcConstant.IMAGE_MOT);
  protected JButton btnF10 = new CIMEButton(CAcConstant.IMAGE_PRT);
  protected JButton btnF11 = new CIMEButton(CAcConstant.IMAGE_FUS);
  protected JButton btnF12 = new CIMEButton(CAcConstant.IMAGE_END);
  /**
   * Key captions drawn above each button. setEnabledFunctionButton, setBackSideFunctionVisible and
   * changeFuncState hide or show them together with their buttons.
   */
  protected JLabel lblF1 = new JLabel("F1");
  protected JLabel lblF2 = new JLabel("F2");
  protected JLabel lblF3 = new JLabel("F3");
  protected JLabel lblF4 = new JLabel("F4");
  protected JLabel lblF5 = new JLabel("F5");
  protected JLabel lblF6 = new JLabel("F6");
  protected JLabel lblF7 = new JLabel("F7");
  protected JLabel lblF8 = new JLabel("F8");
  protected JLabel lblF9 = new JLabel("F9");
  protected JLabel lblF10 = new JLabel("F10");
  protected JLabel lblF11 = new JLabel("F11");
  protected JLabel lblF12 = new JLabel("F12");
  protected JLabel lblBarImg = new JLabel();
  protected JLabel lblWwwImg = new JLabel();
  protected JLabel lblAspImg = new JLabel();
  protected JLabel lblTitleImg = new JLabel();
  protected JLabel lblTitle = new JLabel();
  /**
   * This single empty border is later set on every function button, replacing the bevel borders
   * assigned first.
   */
  Border Emptyborder = BorderFactory.createEmptyBorder();
  protected JLabel lblShori = new JLabel();

  //明細の表示行数を定義
  protected int[] MaxMeisai = {0, 0};

  //現在の画面の行数を定義
  protected int LineSu;

  //一つ前のCurrentIndexを保持
  protected int PreCurrentIndex = 0;

  //見出し部の最初のコンポーネントとBODYの最初のコンポーネント
  //Object型なのは配列が入る場合もあるため
  protected Object HeaderFirstCompo;
  /**
   * When BodyFirstCompo holds a component array, lineCut indexes it by screen row to put focus
   * back on the first cut row.
   */
  protected Object BodyFirstCompo;

  //親画面のフィールドグループ
  protected CFieldGroupEntry pnlFG;

  //メニューのフレームリスナーを保持する
  private Vector veclistener = new Vector();

  /**
   * The constructor does no wiring. A subclass sets pnlFG through setEntryFrmItems and then calls
   * jbInit, because addListeners dereferences pnlFG immediately.
   */
  public ValmeTorFrm() {
  }

  //Init処理
  protected void jbInit() throws Exception {
    addListeners();
  }
  
  /**
   * Registers the window, field-group and key listeners, positions and styles the function bar and
   * title bar, and ends by taking the function-button icon snapshot. Every callback from pnlFG is
   * forwarded to an overridable ...Shori hook or to the row clipboard methods, so subclasses
   * change behaviour by overriding those rather than by adding listeners.
   */
  protected void addListeners(){
    //Initializeで呼び出される関数
    addWindowListener(new WindowAdapter() {
      public void windowActivated(WindowEvent e) {
	this_windowActivated(e);
	}
      public void windowOpened(WindowEvent e) {
	this_windowOpened(e);
      }
    });
    // The frame has a fixed size. Every bound below is an absolute position for an 800-wide layout
    // plus the wide-screen extension.
    this.setResizable(false);

    pnlFG.addEventListener(new CFieldGroup.IEventListener() {

      public JComponent onEntered(SyreLiaEvent src) {
        return onEnteredShori(src);
      }

      public boolean onBodyEnd(int direction, int modify) {
        return onBodyEndShori(direction, modify);
      }

      public void onFocusGet(SyreLiaEvent src) {
        onFocusGetShori(src);
      }

      public void onFocusLost(SyreLiaEvent src) {
        onFocusLostShori(src);
      }

      public void onChanged(SyreLiaEvent aee) {
        onChangedShori(aee);
      }
      
      public void onConfirm(SyreLiaEvent src){onConfirmShori(src);}

      // Clipboard shortcuts from the field group pass false. They therefore act only on selected
      // rows and never fall back to the text component's own copy, paste or cut.
      public boolean onCopy() {
        return lineCopy(false);
      }

      public boolean onPaste() {
        return linePaste(false);
      }

      public boolean onCut() {
        return lineCut(false);
      }

    });

    // The bar sits below the body: at y 487 and 800 wide normally, and at y 629 and 1024 wide when
    // isWidesize is true.
    pnlFunctionBtn.setBounds(new Rectangle( -2, 487 + extendstoH768, 800 + extendstoW1024, 69));
    pnlFunctionBtn.setLayout(null);
    pnlFunctionBtn.setOpaque(true);
    pnlFunctionBtn.setBorder(BorderFactory.createEtchedBorder());
    pnlFunctionBtn.setBackground(CAcConstantDenpyo.COLOR_PNL1);
    pnlFG.addFgKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }

      public void keyReleased(KeyEvent e) {
        this_keyReleased(e);
      }

    });
    // Extra gap per slot in wide mode: 224 / 13 truncates to 17. F2 then moves from x 71 to x 88,
    // and F12 from x 728 to x 949, ending at 1004 inside the 1024 width. Without the extension
    // jWidth is 0.
    int jWidth = extendstoW1024 / 13;

    btnF1.setBorder(BorderFactory.createRaisedBevelBorder());
    btnF1.setBounds(new Rectangle(11, 13, 55, 49));
    btnF1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(e);
      }
    });

    btnF2.setBorder(BorderFactory.createRaisedBevelBorder());
    btnF2.setBounds(new Rectangle(11 + 60 + jWidth * 1, 13, 55, 49));
    btnF2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnF2_actionPerformed(e);
      }
    });

    btnF3.setBorder(BorderFactory.createRaisedBevelBorder());
    btnF3.setBounds(new Rectangle(11 + jWidth * 2 + 120, 13, 55, 49));
    btnF3.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnF3_actionPerformed(e);
      }
    });

    btnF4.setBorder(BorderFactory.createRaisedBevelBorder());
    btnF4.setBounds(new Rectangle(11 + jWidth * 3 + 181, 13, 55, 49));
    btnF4.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnF4_actionPerformed(e);
      }
    });

    btnF5.setBorder(BorderFactory.createRaisedBevelBorder());
    // F5 and F9 use slot multipliers 5 and 10, skipping 4 and 9. Together with the larger base
    // offsets, this leaves wider gaps that split the bar into the groups F1-F4, F5-F8 and F9-F12.
    btnF5.setBounds(new Rectangle(11 + jWidth * 5 + 261, 13, 55, 49));
    btnF5.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnF5_actionPerformed(e);
      }
    });

    btnF6.setBounds(new Rectangle(11 + jWidth * 6 + 321, 13, 55, 49));
    btnF6.setBorder(BorderFactory.createRaisedBevelBorder());
    btnF6.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnF6_actionPerformed(e);
      }
    });

    btnF7.setBorder(BorderFactory.createRaisedBevelBorder());
    btnF7.setBounds(new Rectangle(11 + jWidth * 7 + 383, 13, 55, 49));
    btnF7.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnF7_actionPerformed(e);
      }
    });

    btnF8.setBounds(new Rectangle(11 + jWidth * 8 + 445, 13, 55, 49));
    btnF8.setBorder(BorderFactory.createRaisedBevelBorder());
    btnF8.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnF8_actionPerformed(e);
      }
    });

    btnF9.setBounds(new Rectangle(11 + jWidth * 10 + 533, 13, 55, 49));
    btnF9.setBorder(BorderFactory.createRaisedBevelBorder());
    btnF9.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnF9_actionPerformed(e);
      }
    });

    btnF10.setBounds(new Rectangle(11 + jWidth * 11 + 595, 13, 55, 49));
    btnF10.setBorder(BorderFactory.createRaisedBevelBorder());
    btnF10.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnF10_actionPerformed(e);
      }
    });

    btnF11.setBorder(BorderFactory.createRaisedBevelBorder());
    btnF11.setBounds(new Rectangle(11 + jWidth * 12 + 657, 13, 55, 49));
    btnF11.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnF11_actionPerformed(e);
      }
    });

    btnF12.setBorder(BorderFactory.createRaisedBevelBorder());
    btnF12.setBounds(new Rectangle(11 + jWidth * 13 + 717, 13, 55, 49));
    btnF12.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnF12_actionPerformed(e);
      }
    });

    // Each caption uses its button's slot multiplier and sits about 8 to 11 pixels right of the
    // button's x. This centres the 37-pixel label roughly over the 55-pixel button.
    lblF1.setBounds(new Rectangle(21, 0, 37, 14));
    lblF1.setFont(CAcConstant.FONT_BODYLITERAL);
    lblF1.setHorizontalAlignment(JLabel.CENTER);
    lblF2.setBounds(new Rectangle(21 + 58 + jWidth * 1, 0, 37, 14));
    lblF2.setFont(CAcConstant.FONT_BODYLITERAL);
    lblF2.setHorizontalAlignment(JLabel.CENTER);
    lblF3.setBounds(new Rectangle(11 + 8 + jWidth * 2 + 120, 0, 37, 14));
    lblF3.setFont(CAcConstant.FONT_BODYLITERAL);
    lblF3.setHorizontalAlignment(JLabel.CENTER);
    lblF4.setBounds(new Rectangle(11 + 10 + jWidth * 3 + 181, 0, 37, 14));
    lblF4.setFont(CAcConstant.FONT_BODYLITERAL);
    lblF4.setHorizontalAlignment(JLabel.CENTER);
    lblF5.setBounds(new Rectangle(11 + 8 + jWidth * 5 + 261, 0, 37, 14));
    lblF5.setFont(CAcConstant.FONT_BODYLITERAL);
    lblF5.setHorizontalAlignment(JLabel.CENTER);
    lblF6.setBounds(new Rectangle(11 + 9 + jWidth * 6 + 321, 0, 37, 14));
    lblF6.setFont(CAcConstant.FONT_BODYLITERAL);
    lblF6.setHorizontalAlignment(JLabel.CENTER);
    lblF7.setBounds(new Rectangle(11 + 9 + jWidth * 7 + 383, 0, 37, 14));
    lblF7.setFont(CAcConstant.FONT_BODYLITERAL);
    lblF7.setHorizontalAlignment(JLabel.CENTER);
    lblF8.setBounds(new Rectangle(11 + 8 + jWidth * 8 + 445, 0, 37, 14));
    lblF8.setFont(CAcConstant.FONT_BODYLITERAL);
    lblF8.setHorizontalAlignment(JLabel.CENTER);
    lblF9.setBounds(new Rectangle(11 + 8 + jWidth * 10 + 533, 0, 37, 14));
    lblF9.setFont(CAcConstant.FONT_BODYLITERAL);
    lblF9.setHorizontalAlignment(JLabel.CENTER);
    lblF10.setBounds(new Rectangle(11 + 9 + jWidth * 11 + 595, 0, 37, 14));
    lblF10.setFont(CAcConstant.FONT_BODYLITERAL);
    lblF10.setHorizontalAlignment(JLabel.CENTER);
    lblF11.setBounds(new Rectangle(11 + 11 + jWidth * 12 + 657, 0, 37, 14));
    lblF11.setFont(CAcConstant.FONT_BODYLITERAL);
    lblF11.setHorizontalAlignment(JLabel.CENTER);
    lblF12.setBounds(new Rectangle(11 + 8 + jWidth * 13 + 717, 0, 37, 14));
    lblF12.setFont(CAcConstant.FONT_BODYLITERAL);
    lblF12.setHorizontalAlignment(JLabel.CENTER);

    btnF1.setFont(CAcConstant.FONT_FBUTTON);
    btnF2.setFont(CAcConstant.FONT_FBUTTON);
    btnF3.setFont(CAcConstant.FONT_FBUTTON);
    btnF4.setFont(CAcConstant.FONT_FBUTTON);
    btnF5.setFont(CAcConstant.FONT_FBUTTON);
    btnF6.setFont(CAcConstant.FONT_FBUTTON);
    btnF7.setFont(CAcConstant.FONT_FBUTTON);
    btnF8.setFont(CAcConstant.FONT_FBUTTON);
    btnF9.setFont(CAcConstant.FONT_FBUTTON);
    btnF10.setFont(CAcConstant.FONT_FBUTTON);
    btnF11.setFont(CAcConstant.FONT_FBUTTON);
    btnF12.setFont(CAcConstant.FONT_FBUTTON);

    btnF1.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnF2.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnF3.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnF4.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnF5.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnF6.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnF7.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnF8.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnF9.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnF10.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnF11.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnF12.setVerticalTextPosition(SwingConstants.BOTTOM);

    btnF1.setHorizontalTextPosition(SwingConstants.CENTER);
    btnF2.setHorizontalTextPosition(SwingConstants.CENTER);
    btnF3.setHorizontalTextPosition(SwingConstants.CENTER);
    btnF4.setHorizontalTextPosition(SwingConstants.CENTER);
    btnF5.setHorizontalTextPosition(SwingConstants.CENTER);
    btnF6.setHorizontalTextPosition(SwingConstants.CENTER);
    btnF7.setHorizontalTextPosition(SwingConstants.CENTER);
    btnF8.setHorizontalTextPosition(SwingConstants.CENTER);
    btnF9.setHorizontalTextPosition(SwingConstants.CENTER);
    btnF10.setHorizontalTextPosition(SwingConstants.CENTER);
    btnF11.setHorizontalTextPosition(SwingConstants.CENTER);
    btnF12.setHorizontalTextPosition(SwingConstants.CENTER);

    // This empty border replaces the raised bevel set on each button above, so the later call
    // decides what is drawn.
    btnF1.setBorder(Emptyborder);
    btnF2.setBorder(Emptyborder);
    btnF3.setBorder(Emptyborder);
    btnF4.setBorder(Emptyborder);
    btnF5.setBorder(Emptyborder);
    btnF6.setBorder(Emptyborder);
    btnF7.setBorder(Emptyborder);
    btnF8.setBorder(Emptyborder);
    btnF9.setBorder(Emptyborder);
    btnF10.setBorder(Emptyborder);
    btnF11.setBorder(Emptyborder);
    btnF12.setBorder(Emptyborder);

    // Non-opaque buttons let the panel's COLOR_PNL1 background show behind the icons.
    btnF1.setOpaque(false);
    btnF2.setOpaque(false);
    btnF3.setOpaque(false);
    btnF4.setOpaque(false);
    btnF5.setOpaque(false);
    btnF6.setOpaque(false);
    btnF7.setOpaque(false);
    btnF8.setOpaque(false);
    btnF9.setOpaque(false);
    btnF10.setOpaque(false);
    btnF11.setOpaque(false);
    btnF12.setOpaque(false);

    //右寄せで表示
    lblCurrentNendo.setFont(CAcConstant.FONT_BODYLITERAL);
    // Right alignment keeps the text flush with x 603 (483 + 120) in the normal layout, and this
    // edge moves right by the wide extension.
    lblCurrentNendo.setHorizontalAlignment(SwingConstants.RIGHT);
    lblCurrentNendo.setBounds(new Rectangle(483 + extendstoW1024, 22, 120, 20));

    lblErrMsg.setFont(CAcConstant.FONT_CHAR);
    lblErrMsg.setBorder(BorderFactory.createLoweredBevelBorder());
    lblErrMsg.setHorizontalAlignment(SwingConstants.CENTER);
    lblErrMsg.setBounds(new Rectangle(250, 4, 350, 24));
    lblErrMsg.setBackground(CAcConstant.COLOR_ERRMSGLBL);
    lblErrMsg.setOpaque(true);
    lblErrMsg.setVisible(false);

    //処理中などの処理状態表示用のラベル
    lblShori.setFont(CAcConstant.FONT_CHAR);
    lblShori.setHorizontalAlignment(SwingConstants.LEFT);
    // lblShori lies over the right end of lblErrMsg (x 530 to 600 against 250 to 600). It shows
    // the status texts set by setStartThread, setEndReading and setEndThread.
    lblShori.setBounds(new Rectangle(530, 3, 70, 24));

    pnlFG.add(pnlFunctionBtn, null);

    pnlFunctionBtn.add(btnF1, null);
    pnlFunctionBtn.add(btnF2, null);
    pnlFunctionBtn.add(btnF3, null);
    pnlFunctionBtn.add(btnF4, null);
    pnlFunctionBtn.add(btnF5, null);
    pnlFunctionBtn.add(btnF6, null);
    pnlFunctionBtn.add(btnF7, null);
    pnlFunctionBtn.add(btnF8, null);
    pnlFunctionBtn.add(btnF9, null);
    pnlFunctionBtn.add(btnF11, null);
    pnlFunctionBtn.add(btnF12, null);
    pnlFunctionBtn.add(lblF1, null);
    pnlFunctionBtn.add(lblF2, null);
    pnlFunctionBtn.add(lblF3, null);
    pnlFunctionBtn.add(lblF4, null);
    pnlFunctionBtn.add(lblF5, null);
    pnlFunctionBtn.add(lblF6, null);
    pnlFunctionBtn.add(lblF7, null);
    pnlFunctionBtn.add(lblF8, null);
    pnlFunctionBtn.add(lblF9, null);
    pnlFunctionBtn.add(lblF12, null);
    pnlFunctionBtn.add(lblF11, null);

    pnlFG.setErrMsg(lblErrMsg);

    lblAspImg.setBounds(new Rectangle(623, 0, 168, 23));
    lblBarImg.setBounds(new Rectangle(0, 0, 803 + extendstoW1024, 42));
    lblWwwImg.setBounds(new Rectangle(606 + extendstoW1024, 0, 200, 39));
    lblTitleImg.setHorizontalAlignment(SwingConstants.CENTER);
    lblTitleImg.setBounds(new Rectangle(6, 0, 261, 32));
    lblTitle.setBounds(new Rectangle(0, 0, 253, 27));
    lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
    lblTitle.setForeground(Color.white);
    lblTitle.setFont(CAcConstant.FONT_HTITLE);
    // Runs after the title labels have bounds. It appends the connected company name to the
    // current window title, so each extra call appends the name again.
    setTitleLabels();

    // lblBarImg also serves as a container: the title, lblCurrentNendo, error, logo and status
    // labels are its children, so their bounds are relative to it.
    pnlFG.add(lblBarImg, null);
    lblBarImg.add(lblTitleImg, null);
    lblBarImg.add(lblCurrentNendo, null);
    lblBarImg.add(lblErrMsg, null);
    lblTitleImg.add(lblTitle, null);
    lblBarImg.add(lblAspImg, null);
    lblBarImg.add(lblWwwImg, null);
    lblBarImg.add(lblShori, null);
    
    // Runs last so that the snapshot in setFuncProperties records the icons the buttons were built
    // with, plus any changes made before this point.
    setFunctionButton();
  }

  /**
   * A subclass can override this to adjust buttons first, for example with
   * setEnabledFunctionButton, and then call super so the snapshot records the adjusted state.
   */
  protected void setFunctionButton() {
    setFuncProperties();
  }

  /**
   * 最大桁数を設定するメソッド（サブクラスで実装）
   */
  protected void setMaxKetasu() {
  }

  /**
   * Enter確定時に次に移動するコンポーネントを返す
   * NextCompoが設定されていればそれを返し、設定を解除する
   * @return JComponent
   */
  protected JComponent onEnteredShori(SyreLiaEvent src) {
    // One-shot. The component queued by setErrMsgLabel is returned for the next Enter and then
    // cleared, so any later Enter gets null.
    JComponent ret = NextCompo;
    NextCompo = null;
    return ret;
  }

  /**
   * 明細の端でのKeyイベントに関する処理
   * 基本的にはoverride
   */
  protected boolean onBodyEndShori(int direction, int modify) {
    // The default returns true without scrolling. The four-argument overload below implements
    // scrolling for subclasses that delegate to it.
    return true;
  }

  /**
   * 明細の端でのKeyイベントに関する処理
   * 表示範囲外に明細がある場合はスクロールする
   * @param direction int キーコード
   * @param modify int 修飾キーの状態
   * @param minIndex int 先頭行番号の下限
   * @param maxLine int 全明細数
   */
  protected boolean onBodyEndShori(int direction, int modify, int minIndex, int maxLine) {

    //Shiftの押下状態を取得
    int sh = modify & KeyEvent.SHIFT_MASK;
    //上下の判定
    if (direction == KeyEvent.VK_UP) {
      //上にまだ明細がある場合はスクロール処理
      if (TopIndex[Bodysu] > minIndex) {
        // Example: with TopIndex 3 and minIndex 0, the body is redisplayed from row 2 and the
        // method returns false.
        dispContents(TopIndex[Bodysu] - 1);
        return false;
      } else {
        // At the first allowed row, Shift+Up returns false, while plain Up falls through to the
        // final return true.
        if (sh != 0) {
          return false;
        }
      }
    } else if (direction == KeyEvent.VK_DOWN) {
      //下にまだ明細がある場合はスクロール処理
      if (TopIndex[Bodysu] + MaxMeisai[Bodysu] < maxLine) {
        // Example: TopIndex 5 with 15 visible rows shows rows 5 to 19. With maxLine 30, the view
        // scrolls to start at row 6.
        dispContents(TopIndex[Bodysu] + 1);
        return false;
      } else {
        if (sh != 0) {
          return false;
        }
      }
    }

    return true;
  }

  /**
   * FieldGroupの明細部分のコンポーネントがフォーカスを得た時の処理
   * フォーカス移動とスクロールの管理
   */
  protected void onFocusGetShori(SyreLiaEvent src) {
    // Subclasses can veto making a focused component current. A CAcButton is checked with the
    // one-argument isCurrentSet, an IAcComponent with the two-argument one, and a source that is
    // both must pass both checks.
    if(src.Source instanceof CAcButton){
      if(!isCurrentSet(src)) return;
    }
    if(src.Source instanceof IAcComponent){
      if(!isCurrentSet(src,(IAcComponent)src.Source)) return;
    }

    // getCurrentCompo expects CurrentField to be a component array when CurrentIndex is 0 or more,
    // and a single component when it is negative.
    this.CurrentIndex = src.Index;
    this.CurrentField = src.Source;

    //現在選択されている行を設定
    setFieldToPaint();

    repaint();
  }

  /**
   * 現在操作しているポインタの設定を整理
   * @param cmp FieldGroupEntry
   * @param lineSize int
   * @param curmei int
   * @param headFirst Object
   * @param first Object
   */
  protected void setEntryFrmItems(CFieldGroupEntry cmp, int lineSize,
      int curmei, Object headFirst, Object first) {
    // The int overload changes only MaxMeisai[0]. The row count of face 1 stays 0 unless
    // setCurrentItems sets it.
    pnlFG = cmp;
    MaxMeisai[0] = lineSize;
    LineSu = curmei;
    HeaderFirstCompo = headFirst;

    BodyFirstCompo = first;
  }
  
  //明細行数をint配列で指定する場合
  protected void setEntryFrmItems(CFieldGroupEntry cmp, int[] lineSize,
      int curmei, Object headFirst, Object first) {
    pnlFG = cmp;
    // Stores the caller's array itself, not a copy, so later changes through either reference are
    // seen by both. Bodysu can be 1, so the array needs at least two entries.
    MaxMeisai = lineSize;
    LineSu = curmei;
    HeaderFirstCompo = headFirst;
    BodyFirstCompo = first;
  }
  
  //現在の明細面の行数と最初のコンポーネントを設定
  protected void setCurrentItems(int lineSize,Object first){
    // Writes the slot for the current Bodysu, so setBodysu must be called first when switching
    // faces.
    MaxMeisai[Bodysu] = lineSize;
    BodyFirstCompo = first;
  }

  /**
   * FieldGroupの明細部分のコンポーネントがフォーカスロストした時の
   * 動作を指定する処理
   * ただし、ポップアップを閉じるなどのオーソドックスな処理以外は
   * AddEventListenerで指定
   */
  protected void onFocusLostShori(SyreLiaEvent src) {
    //一つ前のCurrentIndexを保持
    PreCurrentIndex = src.Index;
    // The error message is cleared on every focus loss, before the reference-text check, so the
    // clear happens for any component type.
    pnlFG.eraseErrMsg();
    // Only reference texts, single or in an array, get their popup list dropped. For an array, the
    // row used is src.Index.
    if (!(src.Source instanceof CAcRefText) & !(src.Source instanceof CAcRefText[])) {
      return;
    }
    CAcRefText rt = (src.Source instanceof CAcRefText) ? (CAcRefText) src.Source : ((CAcRefText[]) src.Source)[src.
        Index];
    rt.setPopupList(null);
  }

  protected void onChangedShori(SyreLiaEvent src) {
    // setModified is called only on the change from unmodified to modified, not on every later
    // change.
    if (!isModified())
      setModified(true);
  }
  
  protected void onConfirmShori(SyreLiaEvent src){
    // Confirming a field drops any component queued by setErrMsgLabel, so that queued target no
    // longer redirects the next Enter.
    NextCompo = null;
  }

  /**
   * 引数として与えた明細番号を先頭にして明細を表示する
   * 表示する明細の数は{@link #MaxMeisai}
   */
  protected void dispContents(int n) {
  }

  //表示前に画面位置を設定する
  public void show() {
    // setVisible(true) on an AWT window goes through show(), so the frame is positioned by
    // setMyLocation however it is shown.
    setMyLocation();
    super.show();
  }

  /**
   * 指定した明細番号が画面に表示されるように再表示を行い、
   * その明細が画面上の何行目に来るかを返す
   * 表示する明細の数は{@link #MaxMeisai}
   * 再表示を行ったときはトップが変化するため{@link #TopIndex}も変更される
   * @param scrIndex int 再表示後に表示させたい明細番号
   * @return int 画面上の行位置
   *   ex1) 引数5が与えられ、表示される明細番号範囲が2から16の場合は
   * スクロールせず3を返す
   *   ex2) 同じく20が与えられた場合は明細番号範囲を6-20とし、14を返す
   *   ex3) 同じく1が与えられた場合は明細番号範囲を1-15とし、0を返す
   */
  protected int getScrIndexReDisp(int scrIndex) {
    int scrLine;
    int onScreen;
    onScreen =
        (((scrIndex >= TopIndex[Bodysu]) & (scrIndex <= TopIndex[Bodysu] +
        (MaxMeisai[Bodysu] - 1))) ? 1 : 0);
    // When the row is already on screen, the body is still redrawn from the unchanged TopIndex
    // before the screen line is computed.
    if (onScreen != 0) { //ex1)のとき
      dispContents(TopIndex[Bodysu]);
      scrLine = scrIndex - TopIndex[Bodysu];
    } else {
      if (scrIndex < TopIndex[Bodysu]) { //ex3)のとき
        dispContents(scrIndex);
        scrLine = 0;
      } else if (scrIndex > TopIndex[Bodysu] + (MaxMeisai[Bodysu] - 1)) { //ex2)のとき
        // Example: with MaxMeisai 15 and TopIndex 2, scrIndex 17 redisplays from row 3 and returns
        // 14, the last screen line.
        dispContents(scrIndex - (MaxMeisai[Bodysu] - 1));
        scrLine = MaxMeisai[Bodysu] - 1;
      } else {
        scrLine = scrIndex;
      }
    }
    return scrLine;
  }

  public void dispose() {
    // pnlFG is null until setEntryFrmItems runs, so disposing a frame that was never wired still
    // works.
    if (pnlFG != null)
      pnlFG.dispose();
    super.dispose();
  }

  //明細部のスクロールバーの値が変化した時の処理
  protected void onScrollBarChanged(AdjustmentEvent aev) {
    // Example: with TopIndex 10, scroll value 13 and CurrentIndex 5, CurrentIndex becomes 2, so
    // data row 15 stays current. The result is clamped to 0 through MaxMeisai - 1, and a negative
    // CurrentIndex (header focus) is left as it is.
    if (aev.getValue() != TopIndex[Bodysu]) {
      if (CurrentIndex >= 0) {
        //いままで操作していたcompoまでの距離を維持する
        CurrentIndex -= (aev.getValue() - TopIndex[Bodysu]);
        if (CurrentIndex < 0) {
          CurrentIndex = 0;
        }
        if (CurrentIndex >= MaxMeisai[Bodysu] - 1) {
          CurrentIndex = MaxMeisai[Bodysu] - 1;
        }
      }
      // Focus is requested on the recalculated screen row before dispContents refills the rows
      // from the new top.
      if (getCurrentCompo() != null) {
        getCurrentCompo().requestFocus();
      }
      dispContents(aev.getValue());
    }
  }

  protected void clearSelectedLine() {
    // Arrow keys, Enter, Escape and the F1 click all call this, so it repaints only when a
    // selection actually existed.
    if (LineIsSelected) {
      LineIsSelected = false;
      setFieldToPaint();
      repaint();
    }
  }

  /**
   * FieldGroupEntryに対してフォーカスロストとフォーカス取得をかけ直す
   */
  protected void putBackfocus() {
    // Replays a focus loss on the field group and a focus gain on the current component, so
    // pnlFG's focus handling runs again without a real focus change.
    pnlFG.fakeFocusLost();
    pnlFG.fakeFocusGain(getCurrentCompo());
  }

  /**
   * 現在選択されている明細行をクリップボードにコピーする処理
   * 行選択中でなくisLongMojiがtrueの場合はテキストコンポーネントのコピーを行う
   */
  protected boolean lineCopy(boolean isLongMoji) {
    // With rows selected, a disabled copy still returns true. Otherwise the selected non-blank
    // rows are written to the clipboard as one CXmlIO XML string, and a failed write returns
    // false.
    if (LineIsSelected) {
      if (!isCopyEnabled()) {
        return true;
      }
      if (CurrentIndex >= 0) {
        Clipboard cb = this.getToolkit().getSystemClipboard();
        //選択された行を取得
        int sr = SelLineStart;
        int er = SelLineEnd;
        // The selection can run upward. SelLineStart 7 and SelLineEnd 4 are swapped, so rows 4 to
        // 7 are copied.
        if (SelLineEnd < SelLineStart) {
          sr = SelLineEnd;
          er = SelLineStart;
        }
        //Vectorにデータを格納
        int i;
        Vector tmp = new Vector();
        for (i = 0; i < er - sr + 1; i++) {
          // Blank rows are skipped, so selecting rows 4 to 7 with row 5 empty puts three entries
          // on the clipboard.
          if (!lineIsBlank(sr + i)) {
            tmp.add(getLineObject(sr + i));
          }
        }
        CXmlIO data[] = new CXmlIO[tmp.size()];
        for (int k = 0; k < tmp.size(); k++) {
          data[k] = (CXmlIO) tmp.get(k);
        }
        try {
          // The string is placed as plain text through StringSelection, and linePaste and
          // haslinesOnCB parse it back with readXmlString.
          String str = CXmlIO.writeXmlString("cxmlio", data);
          cb.setContents(new StringSelection(str), null);
          return true;
        } catch (Exception ignore) {
          return false;
        }

      }
    } else if (isLongMoji) {
      //一行選択状態ではない場合、テキストコンポーネントに対してJTextComponent独自のコピーを実行
      JComponent jc = getCurrentCompo();
      if (jc instanceof JTextComponent) {
        ( (JTextComponent) jc).copy();
      }
      return true;
    }
    // Reached when rows are selected but CurrentIndex is negative, or when nothing is selected and
    // isLongMoji is false.
    return false;
  }

  /**
   * Pastes rows when the clipboard text parses as CXmlIO data. Otherwise, if isLongMoji is true,
   * it falls back to the text component's own paste. Returns true when rows were found (even if
   * pasting them is disabled) or when the text fallback ran.
   */
  protected boolean linePaste(boolean isLongMoji) {
    int i;
    boolean hasLine = false;
    CXmlIO data[] = null;
    Clipboard cb = this.getToolkit().getSystemClipboard();
    Transferable t = null;
    try{
      t = cb.getContents(this);
    }catch(IllegalStateException ise){
      // getContents throws IllegalStateException while the system clipboard is unavailable, and
      // the paste is then refused.
      return false;//クリップボードが使用できない場合
    }

    if (t != null && t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
      try {
        //クリップボードの文字列を明細データとして読み込む
        String txt = (String) t.getTransferData(DataFlavor.stringFlavor);
        if (txt != null && txt.trim().length() > 0) {
          // Any parse error, or text that is not a CXmlIO array, lands in the catch and leaves
          // hasLine false, so ordinary copied text goes to the text fallback.
          data = (CXmlIO[]) CXmlIO.readXmlString(txt, null);
          if (data != null) {
            hasLine = true;
          }
        }
      } catch (Exception ignore) {
        System.out.println("Exception");
      }
    }
    if (hasLine) {
      if (!isPasteEnabled()) {
        return true;
      }
      if (CurrentIndex >= 0) {
        int delstartflg = 0;
        // insertLine receives the loop index and the whole array, and the subclass decides where
        // each row goes. Every insertion marks the frame modified.
        for (i = 0; i < data.length; i++) {
          insertLine(i, data);
          setModified(true);
          delstartflg ++;
        }
        // After all insertions, the body is redrawn from the unchanged top and focus returns to
        // the current component.
        dispContents(TopIndex[Bodysu]);
        getCurrentCompo().requestFocus();

        clearSelectedLine(); //連続貼りつけを防ぐため一度クリア
      }
    }
    if (!hasLine && isLongMoji) {
      //明細データがない場合、テキストコンポーネントに対してJTextComponent独自の貼り付けを実行
      JComponent jc = getCurrentCompo();
      if (jc instanceof JTextComponent) {
        ( (JTextComponent) jc).paste();
      }
      return true;
    }
    return hasLine;
  }

  //クリップボードに明細データが存在するかどうかをみる
  protected boolean haslinesOnCB() {
    // Reads and parses the whole clipboard text on each call. isPasteEnabled calls this, so every
    // paste enable check does a full read.
    CXmlIO data[] = null;
    Clipboard cb = this.getToolkit().getSystemClipboard();
    Transferable t = null;
    try{
      t = cb.getContents(this);
    }catch(IllegalStateException ise){
      return false;//クリップボードが使用できない場合
    }
    
    if (t != null && t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
      try {
        String txt = (String) t.getTransferData(DataFlavor.stringFlavor);
        if (txt != null && txt.trim().length() > 0) {
          data = (CXmlIO[]) CXmlIO.readXmlString(txt, null);
          if (data != null) {
            return true;
          }
        }
      } catch (Exception ignore) {
        System.out.println("Exception");
      }
    }
    return false;
  }

  /**
   * Copies the selection through lineCopy before deleting, so the cut rows end up on the
   * clipboard. Rows are removed only when rows are selected, CurrentIndex is not negative, and
   * isCutEnabled allows it.
   */
  protected boolean lineCut(boolean isLongMoji) {
    if (LineIsSelected) {
      if (!isCutEnabled()) {
        return true;
      }
      if (CurrentIndex >= 0) {
        //クリップボードへのコピーはlineCopyで行う
        lineCopy(isLongMoji);
        //選択された行を取得
        int sr = SelLineStart;
        int er = SelLineEnd;
        if (SelLineEnd < SelLineStart) {
          sr = SelLineEnd;
          er = SelLineStart;
        }
        int i;
        int delstartflg = 0;
        // deleteLine is called once per selected row, with a counter starting at 0 and the larger
        // selection bound er. The subclass maps these arguments to the rows it removes.
        for (i = 0; i < er - sr + 1; i++) {
          deleteLine(delstartflg, er);
          setModified(true);
          delstartflg ++;
        }
        ( (JComponent[]) BodyFirstCompo)[getScrIndexReDisp(sr)].requestFocus();
        // Focus has already moved to the screen line of the first cut row, scrolling through
        // getScrIndexReDisp if needed, which requires BodyFirstCompo to be an array. The body is
        // then redrawn and the selection cleared.
        dispContents(TopIndex[Bodysu]);
        clearSelectedLine();
      }
      return true;
    } else if (isLongMoji) {
      JComponent jc = getCurrentCompo();
      if (jc instanceof JTextComponent) {
        ( (JTextComponent) jc).cut();
      }
      return true;
    }
    return false;
  }

  //指定行の明細データを返す（サブクラスで実装）
  protected Object getLineObject(int index) {
    // The default returns null. lineCopy casts each result to CXmlIO, so a subclass that copies
    // rows must return CXmlIO objects. With the default lineIsBlank, this method is never reached.
    return null;
  }

  protected void insertLine(int index, CXmlIO[] data) {
  }

  protected void deleteLine(int index, int end) {
  }

  //金額入力用のキーパッドを表示し、入力値を設定する
  protected void showKeyPad(CAcKingakuText kt) {
    // Amount fields that are not editable are ignored. The dialog starts from the field's current
    // value. Its result is written back with setAtSetTextByPopup set to true around setLong, and
    // the write is bracketed by a fake focus gain and loss so pnlFG's focus handling runs around
    // it.
    if (!kt.getAcEditable()) {
      return;
    }
    long val = new CKeyPadDlg(this, kt.getLong(), kt).ShowDlg();
    pnlFG.fakeFocusGain(kt);
    kt.setAtSetTextByPopup(true);
    kt.setLong(val);
    kt.setAtSetTextByPopup(false);
    pnlFG.fakeFocusLost();
    kt.requestFocus();
  }

  /**
   * A negative CurrentIndex means the current field is a single header component. Otherwise
   * CurrentField is an array and its entry at CurrentIndex is returned. Before any focus event,
   * HeaderFirstCompo is returned. The casts are unchecked, so the stored objects must match these
   * shapes.
   */
  protected JComponent getCurrentCompo() {
    if (CurrentField != null) {
      if (CurrentIndex < 0) {
        return (JComponent) CurrentField;
      }
      return ((JComponent[]) CurrentField)[CurrentIndex];
    }
    return (JComponent) HeaderFirstCompo;
  }

  /**
   * Same rule applied to a given row index instead of CurrentIndex; a negative index returns
   * CurrentField itself.
   */
  protected JComponent getCurrentCompo(int index) {
    if (CurrentField != null) {
      if (index < 0) {
        return (JComponent) CurrentField;
      }
      return ((JComponent[]) CurrentField)[index];
    }
    return (JComponent) HeaderFirstCompo;
  }

  //呼び出し元の伝票が表示された時
  public void motoDenpyoOpened() {}

  protected void setModified(boolean modified) {
    IsModified = modified;
  }

  protected boolean isModified() {
    return IsModified;
  }

  /**
   * 指定した行がブランク(実データが入っていないか)どうかを返す処理
   * @param index int
   * @return boolean
   */
  protected boolean lineIsBlank(int index) {
    // The default treats every row as blank, so lineCopy copies nothing until a subclass overrides
    // this.
    return true;
  }

  protected boolean isCurrentSet(SyreLiaEvent aev){
    // The defaults accept every focus change. An override that returns false leaves CurrentIndex
    // and CurrentField unchanged.
    return true;
  }

  protected boolean isCurrentSet(SyreLiaEvent aev, IAcComponent iacc){
    return true;
  }

  /**
   * Unmodified frames pass straight through. Otherwise message 50 is shown with OK and Cancel. OK
   * clears the flag and returns true. Cancel keeps the flag set, refocuses the current component
   * and returns false.
   */
  protected boolean assureModify() {
    if (this.IsModified) {

      if (CMsgBox.show(this, 50, "",
          CMsgBox.OKCANCEL) == CMsgBox.RTN_OK) {
        setModified(false);
        return true;
      }
      setModified(true);
      getCurrentCompo().requestFocus();
      return false;
    }
    return true;
  }

  /**
   * Joins the message number and key with two spaces, so "E01" and "X" give "E01  X".
   */
  protected void setErrMsgLabel(JComponent compo, String msgNo, String key) {
    setErrMsgLabel(compo, msgNo + "  " + key);
  }

  protected void setErrMsgLabel(JComponent compo, String msg) {
    // Queues compo as the target of the next Enter (see onEnteredShori) before showing the
    // message.
    NextCompo = compo;
    
    pnlFG.showErrMsg(msg);
  }

  /**
   * 処理中のカーソル表示をする処理
   */
  protected void setWaitCursor() {
    setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
  }

  /**
   * 標準カーソルに変える処理
   */
  protected void setNormalCursor() {
    setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
  }

  /**
   * サーバ処理開始処理
   */
  protected void setStartThread() {
    setWaitCursor();
    // Status text shown while a server call runs. setEndReading or setEndThread replaces it.
    lblShori.setText("処理中");
  }

  /**
   * サーバ読み込み終了処理
   */
  protected void setEndReading(){
    setNormalCursor();
    // When reading ends, the cursor returns to normal but the status text changes instead of
    // clearing. It is cleared only by setEndThread.
    lblShori.setText("通信中");
  }

  /**
   * サーバ処理完了処理
   */
  protected void setEndThread() {
    setNormalCursor();
    lblShori.setText("");
  }

  protected void setEndThread(CAcException cae) {
    setNormalCursor();
    // A null exception clears the status. Any exception leaves an error text visible until the
    // next status change.
    if (cae == null)
      lblShori.setText("");
    else
      lblShori.setText("通信エラー");
  }

  protected void setTitleLabels() {
    setIconImage(CAcConstant.IMAGE_WWW);

    lblBarImg.setIcon(CAcConstant.IMAGE_BAR);

    //ロゴ
    lblWwwImg.setBackground(Color.white);
    lblWwwImg.setForeground(Color.white);

    //タイトル
    lblTitleImg.setBackground(Color.lightGray);
    lblTitleImg.setIcon(CAcConstantChobo.IMAGE_TITLE);

    // The company name is appended only when ConnCorpID is non-null and non-empty. In the else
    // branch the existing title is set again unchanged.
    String dName = CLoginInfo.getLoginInfo().ConnCorpID;

    if (dName != null && !dName.equals("")) {
      setTitle(getTitle() + " " + CLoginInfo.getLoginInfo().ConnCorpName);
    } else {
      setTitle(getTitle());
    }

    setLogImage();

  }

  private void setLogImage() {
    // The logo depends on checkServiceType(1): the menu program's logo image when it holds, and
    // the fixed constant image otherwise.
    if (CLoginInfo.getLoginInfo().checkServiceType(1)) {
      lblWwwImg.setIcon(CSelviTorFrm.getPrineMex().getAcLogoImage());
    } else {
      lblWwwImg.setIcon(CAcConstant.IMAGE_KY_ASP);
    }
  }

  /**
   * 機能ボタンを押すことができないようにし、対応するラベルを非表示にする
   * @param funcs JButton
   */
  protected void setEnabledFunctionButton(JButton funcs) {
    // Clears the text and icon and disables the button, but leaves the button visible; only the
    // caption is hidden. setFuncProperties records a null icon as not visible, so calling this
    // before the snapshot keeps the button hidden every time Shift is released.
    funcs.setText("");
    funcs.setIcon(null);
    funcs.setEnabled(false);
    if (funcs == btnF1) {
      lblF1.setVisible(false);
    } else if (funcs == btnF2) {
      lblF2.setVisible(false);
    } else if (funcs == btnF3) {
      lblF3.setVisible(false);
    } else if (funcs == btnF4) {
      lblF4.setVisible(false);
    } else if (funcs == btnF5) {
      lblF5.setVisible(false);
    } else if (funcs == btnF6) {
      lblF6.setVisible(false);
    } else if (funcs == btnF7) {
      lblF7.setVisible(false);
    } else if (funcs == btnF8) {
      lblF8.setVisible(false);
    } else if (funcs == btnF9) {
      lblF9.setVisible(false);
    } else if (funcs == btnF10) {
      lblF10.setVisible(false);
    } else if (funcs == btnF11) {
      lblF11.setVisible(false);
    } else if (funcs == btnF12) {
      lblF12.setVisible(false);
    }
  }

  ////ファンクションボタンのアクションイベント////

  protected void btnF1_actionPerformed(ActionEvent e) {
    //ヘルプ表示前に行選択状態を解除する
    clearSelectedLine();
    // Any line selection is dropped before help opens. The help topic is narrowed from long to
    // int, and getMyHelpTopic returns 0 unless overridden.
    CHelpTopics.showHelp( (int) getMyHelpTopic());
    getCurrentCompo().requestFocus();
  }

  protected long getMyHelpTopic() {
    return 0;
  }

  protected void btnF2_actionPerformed(ActionEvent e) {
    // A plain click does nothing. With Shift held and the button usable, the current component
    // gets focus back first, and then rows or text are copied.
    if (IsShiftPressed && canUseFunction(btnF2)) {
      getCurrentCompo().requestFocus();
      lineCopy(true);
    }
  }

  protected void btnF3_actionPerformed(ActionEvent e) {
    if (IsShiftPressed && canUseFunction(btnF3)) {
      getCurrentCompo().requestFocus();
      lineCut(true);
    }
  }

  protected void btnF4_actionPerformed(ActionEvent e) {
    // A null event marks a call from the F4 key handler, which never pastes here. Only a real
    // click with Shift held pastes. Otherwise F4 opens the combo popup or the amount keypad for
    // the current component.
    boolean isBtnF4Click = (e != null && IsShiftPressed);
    if (isBtnF4Click) {
      if (canUseFunction(btnF4)) {
        getCurrentCompo().requestFocus();
        linePaste(true);
      }
    } else if (getCurrentCompo() instanceof CAcCombo) {
      CAcCombo acc = (CAcCombo) getCurrentCompo();
      acc.showPopup();
      getCurrentCompo().requestFocus();
    } else if (getCurrentCompo() instanceof CAcKingakuText) {
      showKeyPad( (CAcKingakuText) getCurrentCompo());
    }
  }

  protected void btnF5_actionPerformed(ActionEvent e) {
  }

  protected void btnF6_actionPerformed(ActionEvent e) {
  }

  protected void btnF6_actionPerformed() {
  }

  protected void btnF7_actionPerformed(ActionEvent e) {
  }

  protected void btnF8_actionPerformed(ActionEvent e) {
    // A Shift+F8 click runs the no-argument hook, which subclasses override. A plain click does
    // nothing.
    if (IsShiftPressed && canUseFunction(btnF8)) {
      btnF8_actionPerformed();
    }
  }

  protected void btnF8_actionPerformed() {
  }

  protected void btnF9_actionPerformed(ActionEvent e) {
  }

  protected void btnF10_actionPerformed(ActionEvent e) {
  }

  protected void btnF11_actionPerformed(ActionEvent e) {
    // An F11 click acts only with Shift held. Unlike F8, it does not check canUseFunction here.
    if (IsShiftPressed) {
      btnF11_actionPerformed();
    }
  }

  protected void btnF11_actionPerformed() {
  }

  protected void btnF12_actionPerformed(ActionEvent e) {
  }

  //画面サイズに合わせて中央に配置する
  private void setMyLocation() {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension localSize = this.getSize();

    // The size is clamped to the screen first, so the position offsets computed below are never
    // negative.
    if (localSize.height > screenSize.height) {
      localSize.height = screenSize.height;
    }
    if (localSize.width > screenSize.width) {
      localSize.width = screenSize.width;
    }
    //縦長の画面の場合は上端に配置する
    if (screenSize.height <= 768 && localSize.height > 700) {
      // Example: on a 1366x768 screen, a 1024x710 frame is placed at (171, 0), while a 1024x600
      // frame is centred at (171, 84).
      setLocation( (screenSize.width - localSize.width) / 2, 0);
    } else {
      setLocation( (screenSize.width - localSize.width) / 2,
                  (screenSize.height - localSize.height) / 2);
    }

  }

  ////ファンクションキーのキーイベント////

  /**
   * キー押下時の処理（サブクラスで実装）
   */
  protected void this_keyPressed(KeyEvent e) {

  }

  /**
   * 上下keyによる複数行選択処理と、ファンクションキーのイベントを処理
   * @param e KeyEvent
   * @param pre int 選択終了行の下限
   * @param ins int
   */
  protected void this_keyPressed(KeyEvent e, int pre, int ins) {
    // Any function key first makes pnlFG replay a focus loss and a focus gain on the current
    // component, before the selection and function handling below.
    if ( (e.getKeyCode() == KeyEvent.VK_F1) ||
        (e.getKeyCode() == KeyEvent.VK_F2) ||
        (e.getKeyCode() == KeyEvent.VK_F3) ||
        (e.getKeyCode() == KeyEvent.VK_F4) ||
        (e.getKeyCode() == KeyEvent.VK_F5) ||
        (e.getKeyCode() == KeyEvent.VK_F6) ||
        (e.getKeyCode() == KeyEvent.VK_F7) ||
        (e.getKeyCode() == KeyEvent.VK_F8) ||
        (e.getKeyCode() == KeyEvent.VK_F9) ||
        (e.getKeyCode() == KeyEvent.VK_F10) ||
        (e.getKeyCode() == KeyEvent.VK_F11) ||
        (e.getKeyCode() == KeyEvent.VK_F12)) {
      //ファンクションキー押下時はフォーカスロストとゲインをかけ直す
      pnlFG.fakeFocusLost();
      pnlFG.fakeFocusGain(getCurrentCompo());
    }

    // Escape only clears the row selection and refreshes the button states.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      clearSelectedLine();
      btnControl();
      return;
    }

    int sh = e.getModifiers() & KeyEvent.SHIFT_MASK;
    int ctrl = e.getModifiers() & KeyEvent.CTRL_MASK;
    if ( (sh != 0 & e.getKeyCode() == KeyEvent.VK_DOWN)
        || (sh != 0 & e.getKeyCode() == KeyEvent.VK_UP)
        ) {
      //Shift+上下による行選択
      PreCurrentIndex = pnlFG.oldBodyIndex;
      int now = pnlFG.newBodyIndex; //今ターゲットにしているLine
      // Selection bounds are data rows, meaning screen rows plus TopIndex. Example: with TopIndex
      // 10, moving from screen row 2 to 3 starts a selection from 12 to 13. Further Shift moves
      // change only the end, which is kept no lower than pre.
      if (now >= 0 && PreCurrentIndex >= 0) {
        if (!LineIsSelected) {
          //スタートがないのでPreCurrentIndexからStart決定
          SelLineEnd = now + TopIndex[Bodysu];
          SelLineStart = PreCurrentIndex + TopIndex[Bodysu];
          LineIsSelected = true;
        } else {
          SelLineEnd = now + TopIndex[Bodysu];
          if (SelLineEnd < pre) {
            SelLineEnd = pre;
          }
        }
        setFieldToPaint();
        repaint();
        btnControl();
        return;
      }
    }

    // Plain arrows and Enter end any selection. Ctrl+Enter also passes this test, because only
    // Shift is excluded, and it then copies the previous line.
    if ( (sh == 0 && e.getKeyCode() == KeyEvent.VK_DOWN) ||
         (sh == 0 && e.getKeyCode() == KeyEvent.VK_UP) ||
         (sh == 0 && e.getKeyCode() == KeyEvent.VK_LEFT) ||
         (sh == 0 && e.getKeyCode() == KeyEvent.VK_RIGHT) ||
         (sh == 0 && e.getKeyCode() == KeyEvent.VK_ENTER)
         ) {
      clearSelectedLine();
      btnControl();
      if (ctrl != 0 && e.getKeyCode() == KeyEvent.VK_ENTER) {
        //明細部分の一つ前の行と同じ内容をコピーする
        CopyPreLine();
      }
      return;

    } else if (sh != 0 && e.getKeyCode() == KeyEvent.VK_F2) {
      // Shift combinations are tested before the plain function keys. Shift+F2, F3, F4, F8 and F11
      // therefore run their alternate actions directly and never reach the plain-key branches
      // below.
      if (!canUseFunction(btnF2)) {
        return;
      }
      lineCopy(true);
    } else if (sh != 0 && e.getKeyCode() == KeyEvent.VK_F3) {
      if (!canUseFunction(btnF3)) {
        return;
      }
      lineCut(true);
      btnControl();
    } else if (sh != 0 && e.getKeyCode() == KeyEvent.VK_F4) {
      if (!canUseFunction(btnF4)) {
        return;
      }
      linePaste(true);
      btnControl();
    } else if (sh != 0 && e.getKeyCode() == KeyEvent.VK_F8) {
      if (!canUseFunction(btnF8)) {
        return;
      }
      btnF8_actionPerformed();
      btnControl();
    } else if (sh != 0 && e.getKeyCode() == KeyEvent.VK_F11) {
      if (!canUseFunction(btnF11)) {
        return;
      }
      btnF11_actionPerformed();
      btnControl();
    } else if (e.getKeyCode() == KeyEvent.VK_F1) {
      if (!canUseFunction(btnF1)) {
        return;
      }
      btnF1.requestFocus();
      btnF1_actionPerformed(null);
      return;
    } else if (e.getKeyCode() == KeyEvent.VK_F2) {
      if (!canUseFunction(btnF2)) {
        return;
      }
      btnF2.requestFocus();
      // The key press becomes an ActionEvent, so btnF2_actionPerformed runs as for a click. The
      // default hook still acts only when IsShiftPressed is set.
      btnF2_actionPerformed(createActionEvent(btnF2, e));
      return;
    } else if (e.getKeyCode() == KeyEvent.VK_F3) {
      if (!canUseFunction(btnF3)) {
        return;
      }
      btnF3.requestFocus();
      btnF3_actionPerformed(createActionEvent(btnF3, e));
      return;
    } else if (e.getKeyCode() == KeyEvent.VK_F4) {
      if (!canUseFunction(btnF4)) {
        return;
      }
      // A combo box handles F4 itself, so the key is left to it. Other components go through
      // btnF4_actionPerformed with a null event, which picks the popup or keypad rather than
      // paste.
      if (getCurrentCompo() instanceof JComboBox) { //ComboはJComboBox側の処理にまかせる
        return;
      }
      btnF4_actionPerformed(null); //btnF4クリックからでないため
      return;
    } else if (e.getKeyCode() == KeyEvent.VK_F5) {
      if (!canUseFunction(btnF5)) {
        return;
      }
      btnF5.requestFocus();
      btnF5_actionPerformed(null);
      return;
    } else if (e.getKeyCode() == KeyEvent.VK_F6) {
      if (!canUseFunction(btnF6)) {
        return;
      }
      btnF6.requestFocus();
      btnF6_actionPerformed(null);
      return;
    } else if (e.getKeyCode() == KeyEvent.VK_F7) {
      if (!canUseFunction(btnF7)) {
        return;
      }
      btnF7.requestFocus();
      btnF7_actionPerformed(null);
      return;
    } else if (e.getKeyCode() == KeyEvent.VK_F8) {
      if (!canUseFunction(btnF8)) {
        return;
      }
      btnF8.requestFocus();
      btnF8_actionPerformed(null);
      return;
    } else if (e.getKeyCode() == KeyEvent.VK_F9) {
      if (!canUseFunction(btnF9)) {
        return;
      }
      btnF9.requestFocus();
      btnF9_actionPerformed(null);
      return;
    } else if (e.getKeyCode() == KeyEvent.VK_F10) {
      if (!canUseFunction(btnF10)) {
        return;
      }
      btnF10.requestFocus();
      btnF10_actionPerformed(null);
      return;
    } else if (e.getKeyCode() == KeyEvent.VK_F11) {
      if (!canUseFunction(btnF11)) {
        return;
      }
      btnF11.requestFocus();
      btnF11_actionPerformed(null);
      return;
    } else if (e.getKeyCode() == KeyEvent.VK_F12) {
      if (!canUseFunction(btnF12)) {
        return;
      }
      btnF12.requestFocus();
      btnF12_actionPerformed(null);
      return;
    } else if (ctrl != 0 && e.getKeyCode() == KeyEvent.VK_Q) {
      // Ctrl+Q runs OutputMyArray, which is empty by default.
      OutputMyArray();
    } else if (needUraFunction() && e.getKeyCode() == KeyEvent.VK_SHIFT) {
      // A bare Shift press switches the bar to the alternate functions when needUraFunction allows
      // it. changeFuncState ignores repeated presses.
      setShiftIsPressed();
    } else {
      return;
    }

  }

  private static ActionEvent createActionEvent(Object obj, KeyEvent ke) {
    // The event uses id -1 and command "keypressed", and it carries over the key's modifiers.
    return new ActionEvent(obj, -1, "keypressed",
                           ke.getModifiers());
  }

  protected void btnControl() {
  }

  /**
   * Shiftが押下されたときにファンクションボタンを裏機能に切り替える処理
   */
  protected void setShiftIsPressed() {
    changeFuncState(true);
  }

  /**
   * ファンクションボタンのアイコンと表示状態を、Shift押下時は裏機能用に、
   * 解除時は保存しておいた状態に切り替える
   */
  private void changeFuncState(boolean state) {
    // Repeated Shift presses return early, so the bar is not rebuilt on every key repeat. A
    // release (false) always runs.
    if (state && IsShiftPressed) {
      return;
    }
    IsShiftPressed = state;
    int i = 0;
    JLabel lbl;
    JButton btn;
    for (i = 0; i < 12; i++) {
      btn = getbtnF(i);
      lbl = getlblF(i);
      // While Shift is held, only F2, F3, F4, F6, F8 and F11 can appear. Each is shown, enabled
      // and given its alternate icon only when its is...enabled check passes. Every other button
      // and caption is hidden, disabled and loses its icon.
      if (state) {
        lbl.setVisible(true);
        btn.setVisible(true);
        btn.setEnabled(true);
        if (btn == btnF2) {
          btn.setIcon(CAcConstant.IMAGE_SCPY); //copy
          btn.setVisible(isF2Copyenabled());
          lbl.setVisible(isF2Copyenabled());
          btn.setEnabled(isF2Copyenabled());
        } else if (btn == btnF3) {
          btn.setIcon(CAcConstant.IMAGE_SCUT); //cut
          btn.setVisible(isF3Cutenabled());
          lbl.setVisible(isF3Cutenabled());
          btn.setEnabled(isF3Cutenabled());
        } else if (btn == btnF4) {
          btn.setIcon(CAcConstant.IMAGE_SPST); //paste
          btn.setVisible(isF4Pasteenabled());
          lbl.setVisible(isF4Pasteenabled());
          btn.setEnabled(isF4Pasteenabled());
        } else if (btn == btnF6) {
          btn.setIcon(getF6ShiftIcon());
          btn.setVisible(isF6Shiftenabled());
          lbl.setVisible(isF6Shiftenabled());
          btn.setEnabled(isF6Shiftenabled());
        } else if (btn == btnF8) {
          btn.setIcon(CAcConstant.IMAGE_SDEL); //delete
          btn.setVisible(isF8Deleteenabled());
          lbl.setVisible(isF8Deleteenabled());
          btn.setEnabled(isF8Deleteenabled());
        } else if (btn == btnF11) {
          btn.setIcon(CAcConstant.IMAGE_PRT); //print
          btn.setVisible(isF11Printenabled());
          lbl.setVisible(isF11Printenabled());
          btn.setEnabled(isF11Printenabled());
        } else {
          lbl.setVisible(false);
          btn.setVisible(false);
          btn.setEnabled(false);
          btn.setIcon(null);
        }
      } else {
        // When Shift is released, visibility, enabled state and icon come back from the snapshot,
        // so any changes made after setFuncProperties are replaced by the snapshot state.
        lbl.setVisible(FuncVisible[i]);
        btn.setVisible(FuncVisible[i]);
        btn.setEnabled(FuncVisible[i]);
        btn.setIcon(FuncIcon[i]);
      }
    }
    // btnControl runs after either switch, so subclasses can reapply their own enable rules.
    btnControl();
  }

  /**
   * Maps 0 to the F1 caption through 11 to the F12 caption; any other index gives null. getbtnF
   * below follows the same mapping for buttons.
   */
  private JLabel getlblF(int i) {
    if (i == 0) {
      return lblF1;
    } else if (i == 1) {
      return lblF2;
    } else if (i == 2) {
      return lblF3;
    } else if (i == 3) {
      return lblF4;
    } else if (i == 4) {
      return lblF5;
    } else if (i == 5) {
      return lblF6;
    } else if (i == 6) {
      return lblF7;
    } else if (i == 7) {
      return lblF8;
    } else if (i == 8) {
      return lblF9;
    } else if (i == 9) {
      return lblF10;
    } else if (i == 10) {
      return lblF11;
    } else if (i == 11) {
      return lblF12;
    }
    return null;
  }

  private JButton getbtnF(int i) {
    if (i == 0) {
      return btnF1;
    } else if (i == 1) {
      return btnF2;
    } else if (i == 2) {
      return btnF3;
    } else if (i == 3) {
      return btnF4;
    } else if (i == 4) {
      return btnF5;
    } else if (i == 5) {
      return btnF6;
    } else if (i == 6) {
      return btnF7;
    } else if (i == 7) {
      return btnF8;
    } else if (i == 8) {
      return btnF9;
    } else if (i == 9) {
      return btnF10;
    } else if (i == 10) {
      return btnF11;
    } else if (i == 11) {
      return btnF12;
    }
    return null;
  }

  /**
   * ファンクションボタンのアイコンと表示状態を保存し、
   * Shift解除時に元に戻せるようにする処理
   */
  protected void setFuncProperties() {
    // The recorded visibility is just whether a button has an icon, so a button without one counts
    // as hidden and disabled when Shift is released.
    FuncIcon = new Icon[12];
    FuncVisible = new boolean[12];
    JButton btn;
    for (int i = 0; i < 12; i++) {
      btn = getbtnF(i);
      FuncIcon[i] = btn.getIcon();
      FuncVisible[i] = (btn.getIcon() != null);
    }

  }

  //裏機能のファンクションボタンを有効状態に合わせて表示する
  protected void setBackSideFunctionVisible() {
    // Ties each alternate button's visibility, and its caption's, to the button's enabled state.
    // F8 also requires IsMeiDeleteEnabled.
    btnF2.setVisible(btnF2.isEnabled());
    btnF3.setVisible(btnF3.isEnabled());
    btnF4.setVisible(btnF4.isEnabled());
    btnF8.setVisible(IsMeiDeleteEnabled && btnF8.isEnabled());
    btnF11.setVisible(btnF11.isEnabled());
    lblF2.setVisible(btnF2.isEnabled());
    lblF3.setVisible(btnF3.isEnabled());
    lblF4.setVisible(btnF4.isEnabled());
    lblF8.setVisible(IsMeiDeleteEnabled && btnF8.isEnabled());
    lblF11.setVisible(btnF11.isEnabled());
  }

  /**
   * キーリリース時の処理
   * Shiftが離されたらファンクションボタンを表の状態に戻す
   */
  public void this_keyReleased(KeyEvent e) {
    // Releasing Shift always restores the normal bar, even when needUraFunction returns false.
    if (e.getKeyCode() == KeyEvent.VK_SHIFT) {
      changeFuncState(false);
    }
    // F10 and Alt releases are marked consumed here, so later handlers of the same event see them
    // as consumed.
    if ( (e.getKeyCode() == KeyEvent.VK_F10)
        || (e.getKeyCode() == KeyEvent.VK_ALT)
        ) {
      //F10とALTのリリースイベントはここで消費する
      e.consume();
    }
  }

  protected void this_windowActivated(WindowEvent e) {
    //溜まっているフレームイベントを処理する
    if (FrmEvents != null) {
      // Events queued by fireFrmEvent while the frame was inactive are delivered in one call, and
      // the queue is then dropped.
      onFrmEvent(FrmEvents);
    }
    FrmEvents = null;
    // A Shift release that happened while another window had focus never reaches this frame's key
    // listener, so activation always resets the bar to its normal state.
    changeFuncState(false);
  }

  //明細の一つ前の行の内容をコピーする（サブクラスで実装）
  protected void CopyPreLine() {
  }

  protected void OutputMyArray() {
  }
  
  //ファンクションキーの選択可能フラグの設定

  protected boolean isF1enabled() {
    return true;
  }
  
  protected boolean isF2enabled(){
    // Row copy needs a mode that is set and is not reference, plus a body row (CurrentIndex 0 or
    // more). The subclass hook decides the rest, and isF3enabled applies the same rule for cut.
    if (ExecMode == 0 || ExecMode == MODE_REFERENCE || CurrentIndex < 0){
      return false;
    }
    if (islocalF2enabled()){
      return true;
    }
    return false;
  }
  
  protected boolean islocalF2enabled(){
    return true;
  }
  
  protected boolean isF3enabled(){
    if (ExecMode == 0 || ExecMode == MODE_REFERENCE || CurrentIndex < 0){
      return false;
    }
    if (islocalF3enabled()){
      return true;
    }
    return false;
  }
  
  protected boolean islocalF3enabled(){
    return true;
  }
  
  protected boolean isF4enabled() {
    JComponent jcompo = getCurrentCompo();
    // Enabled for an editable reference text with a popup, an editable amount text, or an editable
    // combo. As a side effect the F4 icon switches to the keypad image for amount texts and to the
    // reference image otherwise, so each call can change the button.
    if (((jcompo instanceof CAcRefText) && ((CAcRefText) jcompo).getAcEditable() &&
         ((CAcRefText) jcompo).hasPopup())
         || jcompo instanceof CAcKingakuText && ((CAcKingakuText) jcompo).getAcEditable()
         || (jcompo instanceof CAcCombo && ((CAcCombo) jcompo).getAcEditable())) {

      if (jcompo instanceof CAcKingakuText) {
        btnF4.setIcon(CAcConstant.IMAGE_KEYPAD);
      } else {
        btnF4.setIcon(CAcConstant.IMAGE_REF);
      }

      return true;
    }
    return false;
  }

  protected boolean isF5enabled() {
    // F5 is allowed in display state or in new mode. For example, ExecMode MODE_MODIFY with
    // IsHyoji false disables it, and isF7enabled uses the same rule.
    if (!IsHyoji && ExecMode != MODE_NEW) {
      return false;
    }
    return true;
  }

  protected boolean isF6enabled() {
    return islocalF6enabled();
  }
  
  protected boolean islocalF6enabled(){
    return true;
  }

  protected boolean isF7enabled() {
    if (!IsHyoji && ExecMode != MODE_NEW) {
      return false;
    }
    return true;
  }

  protected boolean isF8enabled() {
    // F8 follows the modified flag, so it becomes usable after the first onChangedShori.
    return IsModified;
  }

  protected boolean isF9enabled() {
    return islocalF9enabled();
  }
  
  protected boolean islocalF9enabled(){
    return true;
  }

  protected boolean isF10enabled() {
    return true;
  }

  protected boolean isF11enabled() {
    return islocalF11enabled();
  }
  
  protected boolean islocalF11enabled(){
    return true;
  }

  protected boolean isF12enabled() {
    return true;
  }

  protected boolean isF2Copyenabled(){
    return isCopyEnabled();
  }
  
  protected boolean isF3Cutenabled(){
    return isCutEnabled();
  }
  
  protected boolean isF4Pasteenabled(){
    return isPasteEnabled();
  }

  protected boolean isF8Deleteenabled(){
    return IsMeiDeleteEnabled;
  }

  protected boolean isF11Printenabled(){
    return HasPrintLink;
  }

  /**
   * The alternate F6 is off by default and has no icon. A subclass overrides both methods to use
   * it.
   */
  protected boolean isF6Shiftenabled(){
    return false;
  }

  protected ImageIcon getF6ShiftIcon(){
    return null;
  }

  //現在のコンポーネントが編集可能な摘要テキストかどうか
  protected boolean isTekiyoTorokuenabled() {
    // Only an editable CAcTekiyoText qualifies.
    JComponent jcompo = getCurrentCompo();
    if ((jcompo instanceof CAcTekiyoText) && ( (CAcTekiyoText) jcompo).getAcEditable()) {
      return true;
    }
    return false;
  }

  protected boolean isCopyEnabled(){
    // With rows selected, copy is refused only for header focus, or for reference mode outside
    // display state. Without a selection it needs a CAcText or JTextArea with non-blank text, so a
    // field holding only spaces cannot be copied.
    if(LineIsSelected){
      if( CurrentIndex < 0 || (!IsHyoji && ExecMode == MODE_REFERENCE)){
        return false;
      }
    } else{
      JComponent jcompo = getCurrentCompo();
      if ((jcompo instanceof CAcText && ((CAcText) jcompo).getText().trim().length() > 0)
          ||
          (jcompo instanceof JTextArea && ((JTextArea) jcompo).getText().trim().length() > 0)) {
        return true;
      }
      return false;
    }
    return true;
  }

  protected boolean isCutEnabled(){
    // Cutting rows also requires canTrimLine to accept every row from the lower to the upper
    // selection bound. The check stops at the first refusal.
    if(LineIsSelected){
      if( CurrentIndex < 0 || (!IsHyoji && ExecMode == MODE_REFERENCE)){
        return false;
      }
      int sr = SelLineStart;
      int er = SelLineEnd;
      if (SelLineEnd < SelLineStart) {
        sr = SelLineEnd;
        er = SelLineStart;
      }
      int i;
      boolean isOK = true;
      for (i = sr; i < er + 1; i++) {
        if(!canTrimLine(i)){
          isOK = false;
          break;
        }
      }
      if(!isOK){
        return false;
      }
    } else{
      // Without a selection, the text component must be editable and hold non-blank text.
      JComponent jcompo = getCurrentCompo();
      if (!
          ( (jcompo instanceof CAcText && ((CAcText) jcompo).getText().trim().length() > 0 &&
            ((CAcText) jcompo).getAcEditable()) ||
           (jcompo instanceof JTextArea && ((JTextArea) jcompo).getText().trim().length() > 0 &&
            ((JTextArea) jcompo).isEditable())
           )) {
        return false;
      }
    }
    return true;
  }

  protected boolean canTrimLine(int index){
    return true;
  }

  protected boolean isPasteEnabled(){
    // When the clipboard holds row data, paste needs a body row and a mode that is neither unset
    // nor reference. Otherwise any editable CAcText or JTextArea accepts a paste, even when the
    // clipboard is empty.
    if(haslinesOnCB()){
      if(CurrentIndex < 0 || ExecMode == MODE_REFERENCE || ExecMode == 0){
        return false;
      }
    } else {
      JComponent jcompo = getCurrentCompo();
      if (!
          ( (jcompo instanceof CAcText && ((CAcText)jcompo).getAcEditable()) ||
           (jcompo instanceof JTextArea && ((JTextArea) jcompo).isEditable())
           )) {
        return false;
      }
    }
    return true;
  }

  /**
   * 明細行の色変化のために現在の画面状態をpnlFGのフィールドに通知する
   * 処理
   */
  protected void setFieldToPaint() {
    // pnlFG keeps its own copies of these values for painting rows. This must therefore run after
    // any change to the selection, current row, top row or face, and before repaint.
    pnlFG.LineIsSelected = LineIsSelected;
    pnlFG.CurrentCompo = getCurrentCompo();
    pnlFG.SelLineStart = SelLineStart;
    pnlFG.SelLineEnd = SelLineEnd;
    pnlFG.TopIndex = TopIndex[Bodysu];
    pnlFG.MaxMeisai = MaxMeisai[Bodysu];
    pnlFG.LineSu = LineSu;
    pnlFG.CurrentIndex = CurrentIndex;
  }

  /**
   * コンポーネントの編集可否と有効状態を設定する
   */
  protected void setAcbtnEnabled(JComponent tmpobj, boolean st) {
    // Only the five listed component types are affected, and each gets both its editable flag and
    // its Swing enabled state set. Any other component is left unchanged.
    if (tmpobj instanceof CAcCombo) {
      ( (CAcCombo) tmpobj).setAcEditable(st);
      ( (CAcCombo) tmpobj).setEnabled(st);
    } else if (tmpobj instanceof CAcRadioButton) {
      ( (CAcRadioButton) tmpobj).setAcEditable(st);
      ( (CAcRadioButton) tmpobj).setEnabled(st);
    } else if (tmpobj instanceof CAcCheckBox) {
      ( (CAcCheckBox) tmpobj).setAcEditable(st);
      ( (CAcCheckBox) tmpobj).setEnabled(st);
    } else if (tmpobj instanceof CAcButton) {
      ( (CAcButton) tmpobj).setAcEditable(st);
      ( (CAcButton) tmpobj).setEnabled(st);
    } else if (tmpobj instanceof CAcToggleButton){
      ( (CAcToggleButton)tmpobj).setAcEditable(st);
      ( (CAcToggleButton)tmpobj).setEnabled(st);
    }
  }


  /**
   * このフレームを返す
   * @return JFrame
   */
  protected JFrame getFrame() {
    return this;
  }

  /** マスタ画面用のタイトル配置に変更する */
  protected void setMstFrame() {
    // Switches the title and error labels to the master-screen layout constants. Call this after
    // addListeners, because addListeners sets the default bounds on the same labels.
    lblTitleImg.setIcon(CAcConstantMst.IMAGE_TITLE_LONG);
    lblTitleImg.setBounds(CAcConstantMst.REC_TITLEIMG);
    lblTitle.setBounds(CAcConstantMst.REC_TITLELBL);
    lblErrMsg.setBounds(CAcConstantMst.REC_ERRMSGLBL);
  }

  /** メニューのフレームリスナーは別途保持しておく */
  public synchronized void addWindowListener(WindowListener wl) {
    // Every listener is registered normally. Menu-frame listeners are also remembered so that
    // needLogOff can reach them.
    super.addWindowListener(wl);
    if (wl instanceof CSelviTorFrm.CMenuFrameListener) {
      veclistener.add(wl);
    }
  }

  /**
   * 保持しているメニューのフレームリスナーのNeedLogOffをonにする
   */
  protected void needLogOff() {
    int i;
    // Sets NeedLogOff on each remembered menu listener; other listeners are not affected.
    for (i = 0; i < veclistener.size(); i++) {
      ( (CSelviTorFrm.CMenuFrameListener) veclistener.get(i)).NeedLogOff = true;
    }
  }

  /** 呼び出し元の伝票が閉じられた時 */
  public void motoDenpyoClosed() {}

  public boolean getMotoFlg(){
    return MotoFlg;
  }

  public void setMotoFlg(boolean set){
    MotoFlg = set;
  }


  /** 外部からウィンドウイベントを送るためのメソッド */
  public void addWindowEvent(WindowEvent wev) {
    // Hands the event straight to processWindowEvent, which dispatches it to this frame's window
    // listeners without going through the event queue.
    processWindowEvent(wev);
  }

  protected void setBodysu(boolean bool){
    // true selects face 0, false selects face 1.
    if(bool){
      Bodysu = 0;
    } else {
      Bodysu = 1;
    }
  }
  
  protected CCmSelInfo getSelInfo(){
    return MySelInfo;
  }
  
  protected CPrintJoken getPrintJoken(){
    return MyPrintJoken;
  }
  
  protected void runPrintFrm(String othersc) {
    // Does nothing unless HasPrintLink is set.
    if (!HasPrintLink) {
      return;
    }

    CCmSelInfo joken = getSelInfo();
    // A missing CCmSelInfo is replaced by an empty one, but the print conditions can still be
    // null.
    if(joken == null) joken = new CCmSelInfo();
    CPrintJoken pjoken = getPrintJoken();
    // The first parameter type is the runtime class of joken, so a subclass of CCmSelInfo is
    // passed as that subclass.
    Class[] argsclass = {
      joken.getClass(), CPrintJoken.MYCLASS};
    Object[] args = {
      joken, pjoken};

    CSelviTorFrm.getPrineMex().runPgWithParameters(othersc, argsclass, args, this);
  }

  //enabledとvisible両方であれば使用できるとする
  protected boolean canUseFunction(JButton btn) {
    // A button counts as usable only when it is both enabled and visible. Buttons disabled by
    // setEnabledFunctionButton, or hidden by the Shift bar, fail this check.
    if (btn.isEnabled() && btn.isVisible()) {
      return true;
    } else {
      return false;
    }
  }

  protected void this_windowOpened(WindowEvent we) {
    // Brings a newly opened frame in front of other windows.
    toFront();
  }

  //Shift押下時の裏ファンクションを使うかどうか
  protected boolean needUraFunction(){
    // Alternate functions are on by default.
    return true;
  }

  //高さの調整分を加えてサイズを設定する
  public void setSize(Dimension dim) {
    // Example: a requested 800x600 with an adjustment of 20 becomes 800x620. A zero or negative
    // adjustment keeps the requested size.
    int adjust = CAcConstant.getAdjustSize(this);
    if (adjust > 0) {
      super.setSize(new Dimension(dim.width, dim.height + adjust));
    } else {
      super.setSize(dim);
    }
  }

  protected void onFrmEvent(Vector frmevents) {
  }
	
	/** ワイドサイズ画面かどうか */
	protected boolean isWidesize(){
		return false;
	}

  /**
   * 部門管理時に、パターン、デフォルトパターンID、入力部門が
   * 設定済みかどうかを確認する
   * @return boolean
   */
  protected boolean isBumonSettei(){
    // When isBumonKanri is false the check passes at once. Otherwise the pattern table,
    // DefaultPatternID and the getInpBumon table are checked in that order. The check stops at the
    // first one that is missing or empty, and message 193 is shown once before returning false.
    if(!CAppInfo.getAppInfo().isBumonKanri()){
      return true;
    } else{
      boolean bool = true;
      //パターン
      CRefArray rary = CRefTables.getPattern();
      if(rary == null || rary.size() <= 0){
        bool = false;
      }
      //デフォルトパターンID
      if(bool){
        if(CAppInfo.getAppInfo().DefaultPatternID == null || CAppInfo.getAppInfo().DefaultPatternID.length() <= 0){
          bool = false;
        }
      }
      if(bool){
        //入力部門
        rary = CRefTables.getInpBumon();
        if(rary == null || rary.size() <= 0){
          bool = false;
        }
      }
      if(!bool){
        //Showing Message
        CMsgBox.show(this, 193, "");
      }

      return bool;
    }
  }

  /**
   * 指定コンポーネントから親をたどり、ブロック配列の中で次（または前）のブロックの
   * コンポーネントを返す
   * [i][0]:ブロック、[i][1]:ブロックの最初のコンポーネント、[i][2]:後方移動時のコンポーネント(省略可)
   * @param obs Object[][]
   * @param dir boolean trueで次、falseで前
   * @param lookAt Component
   * @return JComponent
   */
  public static JComponent getNextBlockComponent(Object[][] obs, boolean dir,Component lookAt){
    // The first pass tests lookAt itself, and later passes climb one parent at a time, so the
    // nearest ancestor that is a listed block decides the result. Example with three blocks and
    // lookAt inside block 2: forward wraps to obs[0][1], and backward returns obs[1][2] when that
    // row has a non-null third entry, else obs[1][1]. If the top of the hierarchy is reached
    // without a match, the result is null.
    boolean isStarter = true;
    Component cpnt = lookAt;
    while(true){
      cpnt = (isStarter)?cpnt:cpnt.getParent();
      isStarter = false;
      if(cpnt != null){
        for(int i = 0; i < obs.length; i++){
          if(cpnt == obs[i][0]){
            if(dir){ //forward
              return (JComponent)obs[(i + 1 >= obs.length)?0:i + 1][1];
            } else {
              int index = (i - 1 < 0)?obs.length - 1:i - 1;
              if(obs[index].length == 3 && obs[index][2] != null)
              return (JComponent)obs[index][2];
              else
              return (JComponent)obs[index][1];
            }
          }
        }
      } else {
        return null;
      }
    }

  }

	public int getEndCode(){
		// The default end code is 0.
		return 0;
	}


  /**
   * プレビュー付きで印刷を要求するメソッド
   * @param mode int
   * @param pgID String
   * @param joken CSelInfo
   * @param pjoken CPrintJoken
   * @param dbno int
   */
  public void print(int mode, String pgID, CSelInfo joken,CPrintJoken pjoken, int dbno){
    // The mode is combined with the 0x20000 bit before the print type is read from the CPrintInfo.
    CPrintInfo inf = new CPrintInfo(mode | 0x20000);
    IEjbPdfOut conn = null;
    // The preview frame is created before connecting and is handed to the connection. The
    // connection is created for the login's database number and for dbno.
    JFrame frame = new CPreviewFrame(pgID);
    try{
      conn = (IEjbPdfOut)CEjbAcCreater.create(53,CLoginInfo.getLoginInfo().DBNo,dbno);
      conn.setPreviewFrame(frame);
      conn.connect(CLoginInfo.getLoginInfo());
      // CatchEx is cleared and focus restored before the request, so only an exception from this
      // request is reported.
      this.CatchEx = null;
      getCurrentCompo().requestFocus();
      try {
        conn.requestPrint(inf.PrintType,joken,pjoken);
      } catch(CAcException cae) {
        this.CatchEx = cae;
      }
      if(this.CatchEx != null) {
        // A request error is shown and focus returns to the current component. On success, the
        // preview frame is brought to the front instead.
        CMsgBox.show(this, this.CatchEx);
        getCurrentCompo().requestFocus();
        return;
      } else {
        if(frame != null) {
          frame.toFront();
          frame.requestFocus();
        }
      }
    } catch(CAcException exp){
      // Errors thrown while creating or connecting the service are shown here.
      CMsgBox.show(this, exp);
    } finally{
      try{
        // A connection that was created is always disconnected, and disconnect failures are
        // ignored so they do not replace the earlier result.
        if(conn != null){
          conn.disconnect();
        }
      } catch(Exception e){

      }
    }
  }
  
  /**
   * フレームイベントを受け取る。アクティブでない場合はアクティブになるまで保持する
   * @param event CFrmEvent
   */
  public void fireFrmEvent(CFrmEvent event){
    // Events accumulate in FrmEvents. An active frame receives the whole queue at once, including
    // older undelivered events, and an inactive frame receives it later in this_windowActivated.
    if(FrmEvents == null){
      FrmEvents = new Vector();
    }
    FrmEvents.add(event);
    if(isActive()){
      onFrmEvent(FrmEvents);
      FrmEvents = null;
    }
  }
  
}
