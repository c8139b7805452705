/*
 * Shows and edits each account's opening balance for a chosen fiscal period, on a scrolling grid
 * of 17 rows backed by a CKamokuzandakaArray. After show, the period combo is filled and the grid
 * is read-only. Entering the display button reads that period's records into the array and
 * switches the grid into input or reference mode. Each confirmed balance is written back into its
 * record with the sign flipped for credit-side accounts. Registration totals the debit and credit
 * sides, asks for confirmation and calls the array's update. Changing period, cancelling or
 * closing first passes through assureModify, and disposing stops the array's receiving before
 * ending it.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import static AlnoVel.CAcConstantMst.*;

import AcData.CKamokuzandakaArray;
import AcData.CKamokuzandakaArray.CKamokuZanRec;
import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CComboModel;
import CmData.CKingaku;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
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
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * 科目期首残高変更フレームクラスです。
 *
 */

public class CMstKamokuZandakaFrm
  extends CJaldeLorZandakaFrm
{
    //＜＜＜ メンバフィールド変数＞＞＞

    /** 科目残高配列 */
    private CKamokuzandakaArray MyArray;

    /** 画面上への 1 画面に表示する明細数 */
    private int MaxMeisai = 17;

    //＜＜＜ コントロール変数＞＞＞

    Border border1;
    /**
     * contentPane uses a null layout, so every panel and field below is placed only by the
     * absolute bounds set in jbInit.
     */
    JPanel contentPane;
    /**
     * pnlFG receives this class's mode, colour and focus calls for the grid; setup() is called on
     * it in the constructor only after jbInit has added every part.
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    /**
     * jScrollBar1 tracks TopIndex[Bodysu]; set() resets its value, extent and range from the
     * array's index bounds whenever rows are redrawn or a read step is reported.
     */
    JScrollBar jScrollBar1 = new JScrollBar();
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu MenFile = new JMenu();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiPrint = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    JLabel lblDate = new JLabel();

    JLabel lblKamoku = new JLabel();
    JLabel lblKashi = new JLabel();
    JLabel lblKari = new JLabel();
    CAcButton btnHyoji = new CAcButton();
    CAcCombo cmbNendo = new CAcCombo();
    JLabel txtDate = new JLabel();

    CAcText txtKamoku = new CAcText();
    CAcKingakuText txtZandaka = new CAcKingakuText(15);
    CAcKingakuText txtHKZandaka = new CAcKingakuText(15);
    /**
     * These arrays are sized from MaxMeisai, which works only because field initializers run in
     * textual order and MaxMeisai is declared above them; if MaxMeisai were declared below, it
     * would still be 0 here and the arrays would have length 0.
     */
    CAcText[] txtkamoku = new CAcText[MaxMeisai];
    CAcKingakuText[] txtzandaka = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txthkzandaka = new CAcKingakuText[MaxMeisai];

    /**
     * Reset to 0 before each read and set from MyArray.read inside the wait block; a value of 0 or
     * less after the read is treated as no data to show.
     */
    int cntRead;

    /**借方合計チェック用フィールド*/
    private long Check_Karisum = 0;
    /** 貸方合計チェック用フィールド */
    private long Check_Kashisum = 0;

    /**
     *
     *  CMstKamokuZandakaFrm 親コンポーネントなしで起動するコンストラクタです。<br>
     */
    public CMstKamokuZandakaFrm() throws CAcInstanceException {

        // Window events are enabled so that processWindowEvent receives WINDOW_CLOSING and can
        // route it through btnF12_actionPerformed.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        // The array is created and initialized before jbInit builds the components, and
        // pnlFG.setup runs last, after every component has been added.
        try {
            //------------------------------------------------------------
            //　マイアレイの生成　
            //------------------------------------------------------------
            MyArray = new CKamokuzandakaArray(COperationInfo.getPgID(this));

            // The listener is attached before the array is initialized or read, so it is in place
            // for the first read step.
            myArrayListenerShori();

            //------------------------------------------------------------
            //　マイアレイの初期化
            //------------------------------------------------------------
            MyArray.initializeMst();
            MyArray.init(17417);

            // コンポーネントの初期化
            jbInit();

            // フィールドグループの設定
            pnlFG.setup();

        }
        catch(CAcException E) {
            // A CAcException during setup is rethrown as CAcInstanceException so the caller learns
            // that the frame could not be built; any other exception is only printed, and
            // construction continues.
            throw new CAcInstanceException(E);
        }
        catch(Exception E) {
            E.printStackTrace();
        }

    }
    /**
     *  コンポーネントの初期化を行います。<br>
     */
    protected void jbInit() throws Exception {

      //---------------------------------------------------------------
      //　初期値
      //---------------------------------------------------------------

        this.setTitle("科目期首残高");
        this.setSize(new Dimension(800,600));

        //コンテントパネルの設定
        contentPane = (JPanel) getContentPane();
        contentPane.setLayout(null);
        contentPane.setBackground(COLOR_PNL1);

        // 各種枠
        border1 = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, new Color(176, 164, 146), new Color(123, 114, 102)),BorderFactory.createEmptyBorder(0, 2, 0, 0));

        // ＭｅｎｕＢａｒの色
        jMenuBar1.setBackground(COLOR_PNL1);

        //---------------------------------------------------------------
        //　メニューバーの設定
        //---------------------------------------------------------------
        //　「ファイル」メニュー
        MenFile.setText("ファイル（F）");
        MenFile.setMnemonic('F');
        MenFile.setBackground(COLOR_PNL1);
        //　「ファイル」メニューの項目１「登録｛ＣＴＲＬ＋Ｓ）」
        meiToroku.setText("登録（S）");
        meiToroku.setMnemonic('S');
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,InputEvent.CTRL_MASK, false));
        meiToroku.setBackground(COLOR_PNL1);
        meiToroku.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {meiToroku_actionPerformed(e);}
        });
        //　「ファイル」メニューの項目２「印刷｛ＣＴＲＬ＋Ｐ）」
        meiPrint.setText("印刷（P）");
        meiPrint.setMnemonic('P');
        meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_MASK, false));
        meiPrint.setBackground(COLOR_PNL1);
        meiPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {meiPrint_actionPerformed(e);}
        });
        //　「ファイル」メニューの項目３「終了（Ｘ）」
        meiClose.setText("終了（X）");
        meiClose.setMnemonic('X');
        meiClose.setBackground(COLOR_PNL1);
        meiClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        // 「編集（E）」メニュー
        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(COLOR_PNL1);
        // 「編集（E）」メニューの項目１「コピー（C） CTRL+C」
        meiCopy.setText("コピー（C）");
        meiCopy.setMnemonic('C');
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,InputEvent.CTRL_MASK, false));
        meiCopy.setBackground(COLOR_PNL1);
        meiCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        // 「編集（E）」メニューの項目２「切り取り｛ＣＴＲＬ＋Ｘ）」
        meiTrim.setText("切り取り（T）");
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,InputEvent.CTRL_MASK, false));
        meiTrim.setMnemonic('T');
        meiTrim.setBackground(COLOR_PNL1);
        meiTrim.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        // 「編集（E）」メニューの項目３「貼り付け｛ＣＴＲＬ＋Ｖ）」
        meiPaste.setText("貼り付け（P）");
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,InputEvent.CTRL_MASK, false));
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(COLOR_PNL1);
        meiPaste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });
        // 「編集（E）」メニューの項目４「取消（Ｋ）」
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setText("取消（K）");
        meiTorikeshi.setBackground(COLOR_PNL1);
        meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTorikeshi_actionPerformed(e);
            }
        });
        // 「ヘルプ（H）」メニュー
        menHelp.setText("ヘルプ（H）");
        menHelp.setMnemonic('H');
        menHelp.setBackground(COLOR_PNL1);
        // 「ヘルプ（H）」メニューの項目１「ヘルプ（H）」
        meiHelp.setText("ヘルプ（H）");
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(COLOR_PNL1);
        meiHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });
        // 「ヘルプ（H）」メニューの項目２「バージョン情報（A）」
        meiVersion.setText("バージョン情報（A）");
        meiVersion.setMnemonic('A');
        meiVersion.setBackground(COLOR_PNL1);
        meiVersion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
            }
        });
        pnlFG.setBounds(new Rectangle( -4, 0, 796, 588));
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);
        pnlFG.setBackground(COLOR_PNL1);
        pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHdFGSub.setOpaque(true);
        pnlHdFGSub.setBounds(new Rectangle(27, 44, 755, 34));
        pnlHdFGSub.setLayout(null);
        pnlHdFGSub.setBackground(COLOR_PNL1);

        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(COLOR_PNL1);
        pnlFGSub.setBounds(new Rectangle(0, 80, 800, 407));
        pnlFGSub.setLayout(null);
        pnlBdFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBdFGSub.setOpaque(true);
        pnlBdFGSub.setBackground(COLOR_PNL1);
        pnlBdFGSub.setBounds(new Rectangle(27, 7, 756, 398));
        pnlBdFGSub.setLayout(null);
        jScrollBar1.setFont(new java.awt.Font("Monospaced", 0, 12));
        jScrollBar1.setBorder(BorderFactory.createLoweredBevelBorder());
        jScrollBar1.setBounds(new Rectangle(585, 29, 23, 343));
        // The visible amount and the block increment both equal one screen of 17 rows; set() later
        // replaces the value and range with the array's bounds.
        jScrollBar1.setVisibleAmount(17);

        jScrollBar1.setMinimum(0);
        jScrollBar1.setMaximum(MaxMeisai - 1);
        jScrollBar1.setBlockIncrement(MaxMeisai);

        // スクロールバー
        jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
            // Each value change of the scrollbar is forwarded to onScrollBarChanged.
            public void adjustmentValueChanged(AdjustmentEvent evt) {
                onScrollBarChanged(evt);
            }
        });

        // 会計年度コンボボックス
        cmbNendo.setBounds(new Rectangle(129, 7, 143, 20));

        // 期の表示パネル
        lblDate.setText("期日");
        lblDate.setBounds(new Rectangle(293, 7, 36, 18));
        lblDate.setFont(FONT_BODYLITERAL);
        lblDate.setForeground(COLOR_FOREG_BLUE);

        // 表示ボタンの設定
        btnHyoji.setText("表示");
        btnHyoji.setOpaque(true);
        btnHyoji.setBounds(new Rectangle(451, 7, 80, 21));
        btnHyoji.setBackground(COLOR_BLUEBTN);
        btnHyoji.setForeground(COLOR_ENABLE_T);
        txtDate.setBounds(new Rectangle(322, 7, 109, 21));
        txtDate.setBackground(COLOR_BODY1);
        txtDate.setFont(FONT_CHAR);
        txtDate.setBorder(border1);
        txtDate.setOpaque(true);
        // 科目見出し
        lblKamoku.setText("科目");
        lblKamoku.setBounds(new Rectangle(128, 6, 224, 21));

        lblKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKamoku.setOpaque(true);
        lblKamoku.setBackground(COLOR_LITERAL);
        lblKamoku.setFont(FONT_BODYLITERAL);
        lblKamoku.setForeground(Color.white);

        txtKamoku.setFont(FONT_CHAR);
        txtKamoku.setMargin(MARGIN_CHAR);
        txtKamoku.setBounds(new Rectangle(128, 30, 224, 20));

        lblKari.setText("残高");
        lblKari.setBounds(new Rectangle(354, 6, 114, 21));
        lblKari.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKari.setHorizontalAlignment(SwingConstants.CENTER);
        lblKari.setOpaque(true);
        lblKari.setFont(FONT_BODYLITERAL);
        lblKari.setForeground(Color.white);
        lblKari.setBackground(COLOR_LITERAL);
        // 科目期首残高
        txtZandaka.setHorizontalAlignment(SwingConstants.RIGHT);
        txtZandaka.setBounds(new Rectangle(354, 30, 114, 20));
        txtZandaka.setFont(FONT_NUM);
        txtZandaka.setMargin(MARGIN_NUM);

        lblKashi.setText("補助科目残高計");

        lblKashi.setBounds(new Rectangle(470, 6, 114, 21));
        lblKashi.setBorder(BorderFactory.createLineBorder(Color.black));
        lblKashi.setHorizontalAlignment(SwingConstants.CENTER);
        lblKashi.setOpaque(true);
        lblKashi.setBackground(COLOR_LITERAL);
        lblKashi.setFont(FONT_BODYLITERAL);
        lblKashi.setForeground(Color.white);
        // 補助科目残高計

        txtHKZandaka.setHorizontalAlignment(SwingConstants.RIGHT);
        txtHKZandaka.setBounds(new Rectangle(470, 30, 114, 20));
        txtHKZandaka.setMargin(MARGIN_NUM);
        txtHKZandaka.setFont(FONT_NUM);

        // 明細行の間隔の設定
        pnlFG.setBodyInterval(20);

        // 科目は更新不可にする
        txtKamoku.setAcEditable(false);
        // 補助残高計は更新不可にする
        txtHKZandaka.setAcEditable(false);

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlHdFGSub, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlBdFGSub, null);
        pnlBdFGSub.add(jScrollBar1, null);

        // メニューバーの作成
        this.setJMenuBar(jMenuBar1);

        // Ｍｅｎｕアイテムの設定
        jMenuBar1.add(MenFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menHelp);
        MenFile.add(meiToroku);
        MenFile.add(meiPrint);
        MenFile.add(meiClose);

        // 「編集（E）」メニュー
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.add(meiTorikeshi);

        // 「ヘルプ（H）」メニュー
        menHelp.add(meiHelp);

        // 期日パネルに組み込む
        pnlHdFGSub.add(lblDate, null);

        pnlBdFGSub.add(lblKamoku, null);
        pnlBdFGSub.add(lblKashi, null);
        pnlBdFGSub.add(lblKari, null);
        // The header-row fields are placed as element 0 of the per-row arrays, and those arrays
        // are then handed to the body panel as whole arrays.
        txtkamoku[0]=txtKamoku;
        txtzandaka[0]=txtZandaka;
        txthkzandaka[0]=txtHKZandaka;

        // 期日パネルに部品を組み込む
        pnlHdFGSub.add(cmbNendo, null);
        pnlHdFGSub.add(btnHyoji, null);
        pnlHdFGSub.add(txtDate, null);
        pnlBdFGSub.add(txtkamoku, null);
        pnlBdFGSub.add(txtzandaka, null);
        pnlBdFGSub.add(txthkzandaka, null);

     //------------------------------------------------------------------
     // 　一覧型画面設定　必須
     //------------------------------------------------------------------
        pnlFG.setBackColor( null, COLOR_BODY1, 2, 0);
        pnlFG.setModeSensitive(true);

        // The account name and sub-account total columns are left out of mode switching, matching
        // their setAcEditable(false) above, so changeMode does not turn them into input fields.
        pnlFG.setModeSensitive(txtkamoku, false);
        pnlFG.setModeSensitive(txthkzandaka, false);

        // Registers the group panel, the 17-row screen size, txtDate and the balance column with
        // the base frame; this has to happen before super.jbInit runs.
        setEntryFrmItems(pnlFG, MaxMeisai, 1, txtDate, txtzandaka);
        super.jbInit();

    }


    /**
     *   マイアレイのイベントリスナーを登録します。
     */
    private void myArrayListenerShori()
    {
        // Both callbacks refresh the scrollbar from the array's current bounds; onClosed also
        // passes its exception argument to setEndThread, closing the thread state opened by
        // setStartThread.
        MyArray.addEventListener(new IThreadListener() {
            /**読み込み時のスクロールバー更新処理*/
            public void onRead(int idx) { set(); }
            /**読み込みが最後まで行ったときの処理*/
            public void onClosed(CAcException E) {
                set();
                setEndThread(E);
            }
        });

    }

    /**
     *  科目期首残高フレームを表示するメソッドです。<br>
     */
    public void show() {

        // super.show comes first, so the frame is shown before setfirststate fills the combo and
        // draws the first, read-only screen.
        super.show();
        setfirststate();
    }

    /**
     *   再描画するコンポーネント郡の設定をします。
     */
    protected void setFieldToPaint()
    {
        super.setFieldToPaint();

        // Repainting covers the balance column, starting from row index 0.
        pnlFG.SttCompo = txtzandaka;
        pnlFG.EndCompo = txtzandaka;
        pnlFG.MinIndex = 0;
    }

    /**
     *   フレームタイトルを設定します。
     */
    protected void setTitleLabels()
    {
        // タイトルバーの表示
        lblTitle.setText("科目期首残高");
        super.setTitleLabels();
        setMstFrame();
    }

    /**
     *  ボタンの設定を行います。<br>
     */
    protected void setFunctionButton() {

        // These buttons are passed to setEnabledFunctionButton before the base class does its own
        // button setup.
        setEnabledFunctionButton(btnF10);
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF11);

        super.setFunctionButton();

    }
    /**
     * 画面を破棄します。<br>
     */
    public void dispose() {
        // 配列のロックの解除
        MyArray.stopReceiving();
        // Receiving is stopped first, as in releaseLock, and the array is ended before the base
        // frame is disposed.
        MyArray.terminateMst();
        super.dispose();
    }
    /**
     *  ウインドウ処理を行います。<br>
     */
    protected void processWindowEvent(WindowEvent e) {
        // Closing the window goes to the F12 handler, which disposes only when assureModify
        // agrees; because WINDOW_CLOSING is not passed to super, Swing's default close operation
        // never runs.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            btnF12_actionPerformed(null);
        }
        else {
            super.processWindowEvent(e);
        }
    }
  /**
   *  画面内容の表示設定をします。<br>
   *
   *
   * @param aNdxPos [int]画面に表示する先頭インデックス
   */
  protected void dispContents(int aNdxPos) {
        //------------------------------------------------------------
        // フォーカスを一時的に外す
        //------------------------------------------------------------
      int i;
      int j;
      int maxIndex;
      JComponent sv;
      // The component that had focus is saved here and handed back to fakeFocusGain after every
      // row has been rewritten.
      sv = pnlFG.fakeFocusLost();

      //------------------------------------------------------------
      // スクロール可能な一画面の先頭インデックス
      //------------------------------------------------------------
      TopIndex[Bodysu] = aNdxPos;
      //------------------------------------------------------------
      // 配列内容の一画面分のテキストへのセット
      //------------------------------------------------------------
      maxIndex = MyArray.getMaxIndex();
      // Screen row j shows array index TopIndex + j; for example, with top 10 and maxIndex 20,
      // rows 0 to 9 show indexes 10 to 19 and rows 10 to 16 are blanked.
      for(j = 0; j < MaxMeisai; j++) {
        i = j + TopIndex[Bodysu];
        if (i < maxIndex) {
             // データ有り
            dispLine(i, j);
        }
        else {
            // 空き行
            dispBlankLine(j);
        }
      }
      //------------------------------------------------------------
      // スクロールバー、明細回り枠線
      //------------------------------------------------------------
      set();
      //------------------------------------------------------------
      // フォーカス再表示
      //------------------------------------------------------------
      pnlFG.fakeFocusGain(sv);

    }

    /**
     *  1行の表示設定をします。<br>
     *
     *
     *
     * @param i_Index [int] 要素Indexカウンター
     * @param j [int] 表示行のカウンター
     */
    private void dispLine(int i_Index, int j) {
      // The sub-account total is drawn in the read-only text colour on every draw, because that
      // column is not editable.
      CKamokuZanRec r;

        // 補助残高計の表示色を設定する
        txthkzandaka[j].setForeground(CAcConstantMst.COLOR_RMODECHAR);
        r = (CKamokuZanRec)MyArray.get(i_Index);
        // A null record, or one with a null or empty KamokuID, is drawn with an empty name and
        // zero amounts instead of the empty text that dispBlankLine uses.
        if ((r != null) && (r.KamokuID != null && !r.KamokuID.equals(""))) {
            // 科目文字
            txtkamoku[j].setText(r.Kamoku.HyojiMeisho);
            // 科目残高
            txtzandaka[j].setLong(getKashiZandaka(r.getKmZandaka(),r.Kamoku.isKarikata()));
            // The stored balance is passed through getKashiZandaka, so a credit-side account
            // stored as -5000 shows 5000. setZeroHyoji gets whether the account has sub-accounts,
            // and only such accounts show the signed sub-account sum; all others show 0.
            txthkzandaka[j].setZeroHyoji(r.Kamoku.hasHojokamoku());
            if( r.Kamoku.hasHojokamoku()==true )
            {
                txthkzandaka[j].setLong(getKashiZandaka(r.getSumHjZandaka(),r.Kamoku.isKarikata()));

            }
            else
            {
                txthkzandaka[j].setLong(0);
            }
        }
        else {
            // 科目文字
            txtkamoku[j].setText("");
                // 科目残高
            txtzandaka[j].setLong(0);
            // 補助残高計
            txthkzandaka[j].setLong(0);
        }

    }
    /**
     *  1行のブランク表示設定をします。<br>
     *
     *
     *
     * @param j [int] 表示行のカウンター
     */
    private void dispBlankLine(int j) {

        // 科目文字
        txtkamoku[j].setText("");
        // 科目残高
        txtzandaka[j].setText("");
        // 補助残高計
        txthkzandaka[j].setText("");
    }
  /**
   *  スクロールバーの設定をします。<br>
   *
   *
   */
  private void set() {
      //---------------------------------------
      // スクロールバーの設定
      //---------------------------------------
      jScrollBar1.setValues(TopIndex[Bodysu],
              MaxMeisai,
              MyArray.getMinIndex(),
              MyArray.getMaxIndex() );
    }
  /**
   *  サーバより配列を読み込みします。<br>
   */
  private void readMyArrayfromSvr() {
        // CatchEx and cntRead are cleared first because the wait block only assigns them, and the
        // checks after go() read both.
        CatchEx = null;
        cntRead = 0;

        // setStartThread is paired with setEndThread, which is called below on an error or when
        // the array is no longer receiving, or later by the listener's onClosed.
        setStartThread();

        new CAcWait(this, CMessages.getMessage(57), null) {
            public void execute()
            {
                // releaseLock runs inside the wait block, so any earlier receiving stops and the
                // previous contents are cleared before the new read starts.
                releaseLock();
                try
                {
                    MyArray.setCurrentNendo((CAcNendo) HeaderNendo);
                    // The period number of HeaderNendo, as a string, selects the data, and
                    // MaxMeisai is passed along with it; the count returned decides whether there
                    // is anything to show.
                    cntRead = MyArray.read(String.valueOf(((CAcNendo)HeaderNendo).getKiNo()), MaxMeisai);
                }
                catch (CAcException E) { CatchEx = E; }
            }
        }.go();

        // On a read error, as on an empty result below, the grid goes back to read-only, focus is
        // aimed at the display button and the first screen is redrawn.
        if (CatchEx != null) {
            setEndThread();
            CMsgBox.show(this, CatchEx);
            NextCompo = (JComponent) btnHyoji;
            pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
            dispContents(0);
            return;
        }

        // setEndThread is called here only when the array has already stopped receiving; otherwise
        // the listener's onClosed calls it once reading reaches the end.
        setEndReading();
        if(!MyArray.isReceiving()) setEndThread();

        // 表示データ無し
        if (cntRead <= 0) {

            CMsgBox.show(this, 4194339, "", "CMstKamokuZandakaFrm");
            NextCompo = (JComponent) btnHyoji;
            pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
            dispContents(0);
            return;
        }

        // 配列をテキストフィールドにセット
        IsHyoji = true;
        // setInputMode runs after changeModeofAllCompos(true), so its own changeMode call, which
        // picks modify or reference mode from canInput, is the one that takes effect; the display
        // button stays disabled in both cases.
        setModified(false);
        changeModeofAllCompos(true);
        setInputMode();
        int maxIndex;
        int minIndex;
        int maxLine = 0;
        int i;
        int j;
        maxIndex = MyArray.getMaxIndex();
        minIndex = MyArray.getMinIndex();

        // maxLine caps the drawn rows at one screen: with minIndex 0, a maxIndex of 5 draws rows 0
        // to 4 and blanks rows 5 to 16, while a maxIndex of 40 draws rows 0 to 16.
        if (maxIndex >= MaxMeisai) {
            maxLine = MaxMeisai;
        }
        else {
            maxLine = maxIndex;
        }

        // スクロール可能な一画面の先頭インデックス
        TopIndex[Bodysu] = minIndex;
        // 配列内容の一画面分のテキストへのセット
        i = minIndex;
        j = 0;
        while(i < maxLine) {
            dispLine(i, j); i++; j++;
        }
        while(j < MaxMeisai) {
            dispBlankLine(j); j++;
        }
        // スクロールバー、明細回り枠線
        set();

    }
    /*-----------------------------------------------------------------
    //      表示入力のモードを設定します。
    //----------------------------------------------------------------*/
    private void setInputMode() {
        // The result of canInput fixes both the field colour and ExecMode.
        if(canInput()) {
            // 入力
            pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
            ExecMode = MODE_MODIFY;
        }
        else {
            // 照会
            pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
            ExecMode = MODE_REFERENCE;
        }
    }
  /**
   *  科目期首残高借方資金を返します。<br>
   *
   *
   * @param zandaka [long] 科目期首残高
   * @param isKari [boolean] 科目期首残高が借方か貸方か判断するフラグ
   *
   * @return 科目期首残高
   */
  private long getKashiZandaka(long zandaka, boolean isKari)
  {
      // The conversion is its own inverse. dispLine uses it to turn a stored balance into the
      // displayed one, and checktxtzandaka uses the same call to turn a typed amount back into the
      // stored one, so a credit-side 3000 is stored as -3000 and shown again as 3000.
      if (isKari)
          return zandaka;
      else
          return -zandaka;
  }
  /**
   *  初期設定をします。<br>
   *
   */
  private void setfirststate() {

        //------------------------------------------------------
        //  会計年度コンボボックスに値を代入
        //------------------------------------------------------
        setcmbNendo() ;

        // 期日
        txtDate.setText(getDspHeaderNendo());
        // The grid starts read-only and unmodified; the scrollbar is reset to one screen starting
        // at 0 before the first screen is drawn and the buttons are refreshed.
        pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
        // 未変更の状態にする
        setModified(false);
        // フレームのスクロールバー
        jScrollBar1.setValues(0, MaxMeisai, 0, MaxMeisai);
        dispContents(0);
        btnControl();
    }
  /**
   *  会計年度コンボボックスに値を代入します。<br>
   *
   */
  private void setcmbNendo()
  {
        boolean b_AcbtnEnabled = true;

        CComboModel nendocmbModel;

        nendocmbModel = getNendocmbModel() ;

        // With no model, or an empty one, the combo keeps its previous model and gets false for
        // its enabled state; HeaderNendo is still read from it below, and jokenCheck later rejects
        // a null HeaderNendo.
        if ( nendocmbModel == null || nendocmbModel.getSize() <= 0 )
        {
            b_AcbtnEnabled = false;
        }
        else
        {
            cmbNendo.setModel(nendocmbModel) ;
            cmbNendo.acSetSelectedIndex(getcmbNendoDefIndex());
        }
        setAcbtnEnabled(cmbNendo, b_AcbtnEnabled);

        // HeaderNendo and the array's current period are set together here, as in onChangedShori,
        // so both refer to the same period before any read.
        HeaderNendo = cmbNendo.getSelectedItem();
        //--------------------------------------------------------------------
        // 配列にカレント年度を設定する
        //--------------------------------------------------------------------
        MyArray.setCurrentNendo((CAcNendo) HeaderNendo);
    }
    /**
     *　受信を停止し、配列をクリアしてロックを解除します。<br>
     *
     * @return クリアできたか否か
     */
    private boolean releaseLock()
    {
        // Receiving stops before clear is tried; a failed clear is reported in a message box and
        // false is returned.
        MyArray.stopReceiving();    // 書込みロック解除
        try
        {
            MyArray.clear();
            return true;
        }
        catch ( CAcException E )
        {
            CMsgBox.show(this, E);
            return false;
        }

    }
    /**
     *  ボタンやボタンメニューの表示設定をします。<br>
     *
     */
    protected void btnControl() {

        // Order matters here: the F buttons and the copy, cut and paste items are set before the
        // later lines that copy their states. The shifted F2 to F4 and the print, close, register
        // and cancel menu items read those states.
        btnF1.setEnabled(isF1enabled());
        btnF8.setEnabled(isF8enabled());
        btnF10.setEnabled(isF10enabled());
        btnF12.setEnabled(isF12enabled());

        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());

        // While Shift is held, F2 to F4 take the enabled state of copy, cut and paste, and the
        // back-side function set is shown; otherwise only F4 is set here, from isF4enabled.
        if (IsShiftPressed) {
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            setBackSideFunctionVisible();
        } else {
            btnF4.setEnabled(isF4enabled());

        }
        btnF7.setEnabled(isF7enabled());
        meiPrint.setEnabled(btnF10.isEnabled());

        meiClose.setEnabled(btnF12.isEnabled());
        meiToroku.setEnabled(btnF8.isEnabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
    }
    /**
     *  明細の端まで移動したときの次の移動先の設定をします。<br>
     *
     * @param direction [int] キーコード
     * @param modify [int] 修飾キーの状態
     *
     * @return 移動先の設定結果
     */
    protected boolean onBodyEndShori( int direction, int modify ) {
        // The array's current minimum and maximum index are passed, so the base frame's edge
        // handling works against the loaded records.
        return onBodyEndShori(direction, modify, MyArray.getMinIndex(), MyArray.getMaxIndex());
    }
  /**
   *  フォーカス取得を行ったときの処理をします。<br>
   *
   *
   * @param e [SyreLiaEvent] 受け取ったイベント
   */
  protected void onFocusGetShori(SyreLiaEvent e) {
        super.onFocusGetShori(e);
        // Buttons and menu items are refreshed after the base class has handled the focus change.
        btnControl();
    }
  /**
   *  入力が確定したときの処理をします。<br>
   *
   *
   * @param e [SyreLiaEvent] 受け取ったイベント
   */
  protected void onConfirmShori(SyreLiaEvent e)
  {
      //------------------------------------------------------------------
      // チェック処理を行う前に行う処理
      //------------------------------------------------------------------
        super.onConfirmShori(e);

        MyArray.hello();

        // NextCompo is cleared first; only the Enter-on-last-row case below sets it again.
        NextCompo = null;

        // e.Index is the screen row, so adding TopIndex gives the array index; header components
        // such as cmbNendo arrive with a negative Index and are skipped by the check below.
        int tmp_index = TopIndex[Bodysu] + e.Index;
        int minIndex = MyArray.getMinIndex();

        if (e.Index >= 0 && tmp_index >=minIndex)
        {
            CKamokuZanRec r = (CKamokuZanRec)MyArray.get(tmp_index);

            if (e.Source == txtzandaka)       // 科目期首残高
                checktxtzandaka(e,r);

            // 終了処理
            if (e.Index >= 0 && e.Command.equals("ENTER"))
            {
                // 科目期首残高で＜ＥＮＴＥＲ＞
                if (e.Source == txtzandaka) {
                        // Enter on the last screen row (index 16) scrolls one row when more
                        // records follow: with top 0 and maxIndex 20, 0 + 16 < 19, so the screen
                        // then starts at 1. At the end of the data nothing scrolls, and in both
                        // cases focus stays on the last row's balance.
                        if(e.Index == MaxMeisai -1) {
                            // 明細先頭・末尾の場合
                            // スクロールさせるか否かのチェック
                            if(e.Index + TopIndex[Bodysu] < MyArray.getMaxIndex() - 1) {
                                dispContents(TopIndex[Bodysu] + 1);
                            }
                            NextCompo = txtzandaka[MaxMeisai - 1];
                        }
                }
            }
        }
    }
  /**
   *  コンポーネントに入ってきたときの処理をします。<br>
   *
   *
   * @param e [SyreLiaEvent] 受け取ったイベント
   *
   * @return 入ってきたコンポーネント
   */
  protected JComponent onEnteredShori(SyreLiaEvent e)
  {
      // Entering the display button starts the read through btnHyoji_entered before the base
      // handling runs and its result is returned.
      if (e.Source == btnHyoji)       // 表示ボタン
        btnHyoji_entered();
      return super.onEnteredShori(e);
    }
  /**
   *  値が変更されたときの処理をします。<br>
   *
   *
   * @param e [SyreLiaEvent] 受け取ったイベント
   */
  protected void onChangedShori(SyreLiaEvent e)
  {
      //---------------------------------------------
      // dataに変更があったことを教える
      //------------------------------------------------
      if (!isModified() & e.Index >= 0)
          setModified(true);

    // Only the period combo, a header component with a negative Index, starts a period change; if
    // assureModify refuses, the combo is set back to HeaderNendo and the method returns before
    // btnControl.
    if ((e.Index < 0) && (e.Source == cmbNendo))
    {
        //-----------------------------------------------------
        //    変更未確定データあり？
        //-----------------------------------------------------
        if (!assureModify())
        {
            cmbNendo.acSetSelectedItem(HeaderNendo);
            return;
        }


        //-----------------------------------------------------
        //    表示中なら画面をクリアする
        //-----------------------------------------------------
        if( IsHyoji )
        {
            // While records are shown, the array is released and the grid blanked before the new
            // period is taken, so the old period's rows do not stay on screen.
            releaseLock();
            clearScreen();
        }
        //-----------------------------------------------------
        //    コンボから採ってくる
        //-----------------------------------------------------
        HeaderNendo = (CAcNendo) cmbNendo.getSelectedItem();
        //-----------------------------------------------------
        //    マイアレイに予め保管しておく為
        //-----------------------------------------------------
        MyArray.setCurrentNendo((CAcNendo) HeaderNendo);

        //-----------------------------------------------------
        //    採ってきた事をテキストに反映させる
        //-----------------------------------------------------
        txtDate.setText(getDspHeaderNendo());
    }
    // Buttons are refreshed after every change, whether or not the combo caused it.
    btnControl();
  }
  /**
   *   表示されている画面内容をクリアにします。
   */
  private void clearScreen() {
          // Redraws from index 0, clears the modified flag and ExecMode, and re-enables the
          // display button through changeModeofAllCompos(false); both callers run releaseLock
          // first.
          dispContents(0);
          setModified(false);
          IsHyoji = false;
          ExecMode = 0;
          changeModeofAllCompos(false);
  }
  /**
   *   入力できるかできないかのモード変更をします。<br>
   *
   *
   * @param mode [boolean] モードを示す。<br>
   *                   true...入力許可<br>
   *                   false...入力拒否<br>
   */
  private void changeModeofAllCompos(boolean mode)
  {
        // Input and the display button are exclusive: when input is allowed the display button is
        // disabled, and the reverse. The colour passed is always the read-only one.
        pnlFG.changeMode(mode, CAcConstant.COLOR_RMODECHAR);
        btnHyoji.setEnabled(!mode);
  }
  /**
   *  画面のキーイベントを検知したときの処理をします。<br>
   *
   *
   * @param e [KeyEvent] 受け取ったキーイベント
   */
  protected void this_keyPressed(KeyEvent e) {
        // The base frame's key handling gets the array's bounds, and any line selection is cleared
        // after each key.
        super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
        clearSelectedLine();
    }
  /**
   *   表示ボタンにエンターしたときの処理です。<br>
   */
  private void btnHyoji_entered() {
        //------------------------------------------------------------------
        //     前提条件の整合性チェック
        //------------------------------------------------------------------
        if( !jokenCheck() ) return;

        //-----------------------------------------------------
        //   まだ内容が変わっているようなら問い合わせ
        //-----------------------------------------------------
        if( IsHyoji && !assureModify() ) return;
        //-----------------------------------------------------
        //   配列から読み込む
        //-----------------------------------------------------
        readMyArrayfromSvr();
  }
  /**
   *   会計年度が選択されているかどうかをチェックする
   *
   *
   * @return 会計年度が選択されているか否か<br>
   */
  private boolean jokenCheck() {

    // Message 88 is shown and false returned when no period is held, which stops btnHyoji_entered
    // before any read.
    if (HeaderNendo == null) {
      // 会計年度に値がありません。
      CMsgBox.show(this, 88, "", "CMstKamokuZandakaFrm");
      return false;
    }
    return true;
  }
  /**
   *   科目期首残高フィールドの内容チェックをします。<br>
   *
   *
   *
   * @param e [SyreLiaEvent] 受け取ったイベント
   * @param r [CKamokuZanRec] 出力項目
   */
  private void checktxtzandaka(SyreLiaEvent e, CKamokuZanRec r) {
        // A changed value on a row without an account is refused: an error label is shown and the
        // field is reset to 0. Otherwise the field is re-set from its own parsed value, and the
        // record stores the amount after getKashiZandaka.
        if (e.ChangeFlg && (r.KamokuID == null || r.KamokuID.equals(""))){
            setErrMsgLabel(txtzandaka[e.Index], "入力対象ﾃﾞｰﾀがありません。");
            txtzandaka[e.Index].setLong(0);
        }
        else {
            txtzandaka[e.Index].setLong(txtzandaka[e.Index].getLong());
            r.setKmZandaka(getKashiZandaka(txtzandaka[e.Index].getLong(),
                    r.Kamoku.isKarikata()));
        }
    }
  /**
   *  ボタンF7（取消）を押したときの処理をします。<br>
   *
   */
  public void btnF7_actionPerformed(ActionEvent e) {
      // If assureModify refuses, focus returns to the current component; otherwise the array is
      // released, the grid cleared and focus moved to the period combo.
      clearSelectedLine();
    if (!assureModify()) {
        getCurrentCompo().requestFocus();
        return;
    }
    releaseLock();
    clearScreen();
    cmbNendo.requestFocus();
  }
  /**
   *  ボタンF8（登録）を押したときの処理をします。<br>
   *
   */
    protected void btnF8_actionPerformed(ActionEvent e) {

        // isSameTaishaku also fills Check_Karisum and Check_Kashisum, so it must run before the
        // message below formats them. An unbalanced total shows message 49 with both sums, a
        // balanced one shows message 51, and Cancel on either returns without saving.
        if ( !isSameTaishaku() )
        {
        	if(CMsgBox.show(this, 49,
        		    new StringBuffer().append("（借方合計：").append(CKingaku.format(Check_Karisum, true)).append(" 貸方合計：").append(CKingaku.format(Check_Kashisum, true)).append("）").toString(), CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL)
        	{
        	   getCurrentCompo().requestFocus();
               return;
        	}
        }
        else
        {
            if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL)
            {
                getCurrentCompo().requestFocus();
                return;
            }
        }
        CatchEx = null;
        setWaitCursor();
        getCurrentCompo().requestFocus();
        // When update returns true the block returns without redrawing; otherwise the current
        // screen is redrawn from TopIndex. An exception is kept in CatchEx and reported after
        // go().
        new CAcWait(this, CMessages.getMessage(58), null) {
            public void execute()
            {
                try
                {
                    if (MyArray.update()) return;
                    dispContents(TopIndex[Bodysu]);
                }
                catch (CAcException E) { CatchEx = E; }
            }
        }.go();
        if (CatchEx != null) {
            setNormalCursor();
            CMsgBox.show(this, CatchEx);
            getCurrentCompo().requestFocus();
            return;
        }
        // After a save with no exception, the modified flag is cleared and the buttons refreshed,
        // whatever update returned.
        setNormalCursor();
        setModified(false);
        btnControl();
        getCurrentCompo().requestFocus();
    }
    /*-----------------------------------------------------------------
    //      借方合計金額と貸方合計金額が同じ場合、TRUEを返す
    //----------------------------------------------------------------*/
    private boolean isSameTaishaku()
    {
        // Sums every record's stored balance. Debit-side balances add to Check_Karisum and
        // credit-side ones, negated, to Check_Kashisum, so sokei equals their difference; for
        // example, debit 1000 with a credit stored as -1000 gives sokei 0 and both totals 1000, so
        // the check passes.
        long sokei = 0;
        int cnt = MyArray.size();
        /** 借方合計フィールド */
        Check_Karisum = 0;
        /** 貸方合計フィールド */
        Check_Kashisum = 0;

        for(int i=0; i<cnt; i++)
        {
            CKamokuZanRec r = (CKamokuZanRec)MyArray.get(i);
            long zandaka = r.getKmZandaka();
            sokei += zandaka;
            if( r.Kamoku.isKarikata() )
                Check_Karisum += zandaka;            // 借方
            else
                Check_Kashisum += -zandaka;          // 貸方
        }
        if( sokei == 0 )
            return true;
        else
            return false;
    }

    /*-----------------------------------------------------------------
    //     印刷ボタンを押したときの処理をします。<br>
    //----------------------------------------------------------------*/
    protected void btnF10_actionPerformed(ActionEvent e) {
        // The whole frame and its children are painted into the AWT PrintJob; a null job means the
        // print dialog was cancelled. The graphics is disposed before the job ends.
        clearSelectedLine();

        PrintJob pj =
                this.getToolkit().getPrintJob(this, "マスタ", null);
        // 印刷ダイアログで取消された場合
        if (pj == null) {
            return;
        }
        Graphics pg = pj.getGraphics();
        printAll(pg);
        pg.dispose();
        pj.end();
    }
    /**
     *  ボタンF12（終了）を押したときの処理をします。<br>
     *
     */
    protected void btnF12_actionPerformed(ActionEvent e) {
        // Closing is refused when assureModify returns false; otherwise dispose stops and ends the
        // array before the frame goes away.
        if (!assureModify()) {
            return;
        }
        dispose();
    }


    /*-----------------------------------------------------------------
    //      取消（Ｋ）を押したときの処理をします。<br>
    //----------------------------------------------------------------*/
    void meiTorikeshi_actionPerformed(ActionEvent e) {
        // This menu item, like the register, print and close items, reuses a function-button
        // handler with a null event, which those handlers do not read.
        btnF7_actionPerformed(null);
    }
    /*-----------------------------------------------------------------
    //      登録（Ｓ）を押したときの処理をします。<br>
    //----------------------------------------------------------------*/
    private void meiToroku_actionPerformed(ActionEvent e) {
        btnF8_actionPerformed(null);
    }
    /*-----------------------------------------------------------------
    //      印刷（Ｐ）を押したときの処理をします。<br>
    //----------------------------------------------------------------*/
    private void meiPrint_actionPerformed(ActionEvent e) {
        btnF10_actionPerformed(null);
    }
    /*-----------------------------------------------------------------
    //      閉じる（Ｘ）を押したときの処理をします。<br>
    //----------------------------------------------------------------*/
    private void meiClose_actionPerformed(ActionEvent e) {
        btnF12_actionPerformed(null);
    }
    /*-----------------------------------------------------------------
    //      コピー（Ｃ）を押したときの処理をします。<br>
    //----------------------------------------------------------------*/
    private void meiCopy_actionPerformed(ActionEvent e) {
        lineCopy(true);
    }
    /*-----------------------------------------------------------------
    //      切り取り（Ｘ）を押したときの処理をします。<br>
    //----------------------------------------------------------------*/
    private void meiTrim_actionPerformed(ActionEvent e) {
        lineCut(true);
    }
    /*-----------------------------------------------------------------
    //      貼り付け（Ｐ）を押したときの処理をします。<br>
    //----------------------------------------------------------------*/
    private void meiPaste_actionPerformed(ActionEvent e) {
        linePaste(true);
    }
    /**
     *  ヘルプを選択したときの処理を行います。<br>
     *
     */
    protected void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }
    /*-----------------------------------------------------------------
    //      バージョン情報（Ａ）を押したときの処理をします。<br>
    //----------------------------------------------------------------*/
    private void meiVersion_actionPerformed(ActionEvent e) {
    }
    /**
     *  ヘルプインデックスを返します。<br>
     *
     * @return ヘルプID
     */
    protected long getMyHelpTopic() {
        return 10010311L;
    }

}
