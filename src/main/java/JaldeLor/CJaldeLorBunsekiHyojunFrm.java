/*
 * Provides a fixed-size Swing entry screen that edits one master record of standard values for a
 * chosen industry reference entry. The user picks the entry in txtGyoshu and moves onto btnHyoji,
 * which loads that record through MyArray inside a CAcWait, or creates a fresh one when none comes
 * back. The record is then shown as a scrolling grid of 17 name/value rows, one for each indicator
 * flagged IsHyojunchi. Edits in a value row are written straight into BHyojunMst.HyojunValue at
 * the indicator's ShihyoId. F8 adds or updates the record depending on ExecMode; F7, F12 and
 * window closing ask assureModify first. BHyojunMst, DspArray, TopIndex[Bodysu], IsHyoji and
 * ExecMode are the state shared by the display, input and save paths.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcNumberText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CBunsekiShihyoSRec;
import AcData.CMstArray;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CAcRec;
import CmData.CBunsekiHyojunMst;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.IThreadListener;

import ValmeTor.ValmeTorFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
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
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

/**
 * Most behaviour comes from ValmeTorFrm hooks that are overridden below; this class supplies the
 * row data, the row range and the save logic.
 */
public class CJaldeLorBunsekiHyojunFrm extends ValmeTorFrm {
    //ContentPane
    JPanel contentPane;

    //CompoType
    protected CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    /**
     * Header sub-panel holding the industry field, its label and btnHyoji.
     */
    CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
    /**
     * Bordered body panel holding the grid columns, their captions and the scroll bar; it sits
     * inside pnlFGSub.
     */
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();

    CFieldGroupSub pnlFGSub = new CFieldGroupSub();

    /**
     * Created and initialised in the constructor. It does the master read in readMyArrayfromSvr
     * and the add or update in btnF8_actionPerformed.
     */
    protected CMstArray MyArray; //自分のDB処理を行う

    /**
     * Rows per page. It sizes txtname/txtvalue and bounds the loops in dispContents and
     * readMyArrayfromSvr. It must be declared above the array fields, because field initialisers
     * run in source order.
     */
    private int MaxMeisai = 17; //１画面の最大明細数
    /**
     * Loaded at the end of jbInit. A popup is built from it only when it is non-empty (see
     * onFocusGetShori).
     */
    private CRefArray GyoshuArray;//業種リストを表示するための配列
    /**
     * Stays null until txtGyoshu gains focus with a non-empty GyoshuArray; btnF4_actionPerformed
     * checks for null before popping up.
     */
    private CPopupRefSortList GyoshuPopupList;  //業種参照ポップアップ画面

    /**
     * Null until a read finishes, and null again after clearScreen. dispLine and checktxtvalue
     * index its HyojunValue by ShihyoId, so they must only run while data is shown.
     */
    CBunsekiHyojunMst BHyojunMst = null; //自分のデータ
    /**
     * Built once during field initialisation, before the constructor body runs. It is not
     * reassigned in this class, so row count and order stay fixed for the frame's life.
     */
    Vector DspArray = getDspArray(); //表示する指標データ

    JLabel lblGyoshu = new JLabel();
    CAcRefText txtGyoshu = new CAcRefText();
    CAcButton btnHyoji = new CAcButton();

    JLabel lblName = new JLabel();
    JLabel lblValue = new JLabel();
    CAcText txtName = new CAcText();
    CAcNumberText txtValue = new CAcNumberText();
    JScrollBar bodyScrollBar = new JScrollBar();

    /**
     * Element 0 is set to the template fields txtName/txtValue in jbInit. The whole arrays are
     * then handed to the body panel and to setEntryFrmItems.
     */
    CAcText[] txtname = new CAcText[MaxMeisai];
    CAcNumberText[] txtvalue = new CAcNumberText[MaxMeisai];

    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenu menEdit = new JMenu();
    JMenu menHelp = new JMenu();

    //***********************************メニュー関係***********************************
    JMenuItem meiClose = new JMenuItem();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiPrint = new JMenuItem();

    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiLineIns = new JMenuItem();//未使用
    JMenuItem meiLineDel = new JMenuItem();//未使用
    JMenuItem meiTorikeshi = new JMenuItem();

    JMenuItem meiVersion = new JMenuItem();
    JMenuItem meiHelp = new JMenuItem();

    /**
     * Last industry entry the user accepted. It is written back into txtGyoshu when they cancel a
     * switch away from unsaved data.
     */
    private CRefRec svrec = null; //初期値保持したい時に

    /** Construct the frame @throws CAcInstanceException */
    public CJaldeLorBunsekiHyojunFrm() throws CAcInstanceException {

        // The listener is registered before init so that read events from the start reach the
        // scroll bar. WINDOW_EVENT_MASK is enabled so processWindowEvent receives the closing
        // event.
        try {
            MyArray = new CMstArray();

            myArrayListenerShori();
            this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            MyArray.initializeMst();
            MyArray.init(8489, COperationInfo.getPgID(this)); //テーブル指定

            jbInit();
            pnlFG.setup();

        } catch (CAcException cae) {
            // Library failures during setup become a CAcInstanceException, so the caller gets no
            // frame.
            throw new CAcInstanceException(cae);
        } catch (Exception exception) {
            // Any other exception is only printed. The constructor then returns normally, possibly
            // with jbInit or pnlFG.setup not completed.
            exception.printStackTrace();
        }
    }
    //Component initialization @throws Exception
    public void jbInit() throws Exception {

        contentPane = (JPanel) this.getContentPane();
        // Null layout: every component is placed only by its setBounds rectangle, and the frame is
        // fixed at 800x600 with resizing off.
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        this.setSize(new Dimension(800, 600));
        this.setResizable(false);
        this.setTitle("経営分析標準値ﾏｽﾀ登録");



        pnlFG.setBodyInterval(20);
        pnlFG.setBounds(new Rectangle( -4, 0, 796, 588));
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);

        //ヘッド部関係

        pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGHdSub.setOpaque(true);

        pnlFGHdSub.setBounds(new Rectangle(10, 42, 781, 44));
        pnlFGHdSub.setLayout(null);

        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);

        pnlFGSub.setBounds(new Rectangle(0, 90, 800, 390));
        pnlFGSub.setLayout(null);

//bodypanel
        pnlFGBdSub.setBounds(new Rectangle(10, 5, 781, 377));
        pnlFGBdSub.setLayout(null);
        pnlFGBdSub.setOpaque(true);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);

        //btnHyoji
        btnHyoji.setFont(CAcConstant.FONT_CHAR);
        btnHyoji.setOpaque(true);
        btnHyoji.setMargin(new Insets(2, 0, 2, 0));
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(483, 12, 87, 21));
        btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);


        txtName.setMargin(CAcConstant.MARGIN_CHAR);
        txtName.setFont(CAcConstant.FONT_CHAR);
        txtName.setHorizontalAlignment(CAcText.LEFT);
        txtName.setBounds(new Rectangle(187, 30, 237, 20));
        txtName.setAcEditable(false);

        txtValue.setMargin(CAcConstant.MARGIN_CHAR);
        txtValue.setFont(CAcConstant.FONT_NUM);
        txtValue.setHorizontalAlignment(CAcNumberText.RIGHT);
        txtValue.setBounds(new Rectangle(425, 30, 145, 20));

        // Placeholder settings. setbodyScrollBar later replaces value, extent and range with the
        // real row figures.
        bodyScrollBar.setVisibleAmount(5);
        bodyScrollBar.setMaximum(MaxMeisai - 1);
        bodyScrollBar.setMinimum(1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);

        bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
        bodyScrollBar.setBounds(new Rectangle(571, 30, 21, 340));
        // Scroll changes go to the inherited onScrollBarChanged, which drives paging of the rows.
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });

//**********************************JMenuBar******************************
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
        // Ctrl+S saves through the same path as F8.
        meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false));
        meiToroku.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiToroku_actionPerformed(e);
            }
        });
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPrint.setMnemonic('P');
        meiPrint.setText("印刷（P）");
        meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK, false));
        meiPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPrint_actionPerformed(e);
            }
        });

        meiCopy.setMnemonic('C');
        meiCopy.setText("コピー（C）");
        meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
        meiCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setMnemonic('T');
        meiTrim.setText("切り取り（T）");
        meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
        // The cut item uses Ctrl+X as its accelerator, while its mnemonic is 'T'.
        meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
        meiTrim.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPaste.setText("貼り付け（P）");
        meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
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

        //数値テキストの設定
        setMaxKetasu();
        //テキスト配列の設定
        txtname[0] = txtName;
        txtvalue[0] = txtValue;

        //txtGyoshu
        txtGyoshu.setBounds(new Rectangle(221, 12, 248, 21));

        lblName.setFont(CAcConstant.FONT_BODYLITERAL);
        lblName.setHorizontalAlignment(SwingConstants.CENTER);
        lblName.setText("経営指標");
        lblName.setBounds(new Rectangle(187, 8, 237, 21));
        lblName.setOpaque(true);
        lblName.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblName.setForeground(Color.white);
        lblName.setBorder(BorderFactory.createLineBorder(Color.black));

        lblValue.setBorder(BorderFactory.createLineBorder(Color.black));
        lblValue.setForeground(Color.white);
        lblValue.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblValue.setOpaque(true);
        lblValue.setBounds(new Rectangle(425, 8, 145, 21));
        lblValue.setText("標準値");
        lblValue.setHorizontalAlignment(SwingConstants.CENTER);
        lblValue.setFont(CAcConstant.FONT_BODYLITERAL);

        lblGyoshu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblGyoshu.setFont(CAcConstant.FONT_BODYLITERAL);
        lblGyoshu.setBounds(new Rectangle(400, 110, 90, 20));
        lblGyoshu.setText("業種");

        // These calls overwrite the settings just above, so the label ends at (188, 11, 40, 20)
        // inside the header panel.
        lblGyoshu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblGyoshu.setFont(CAcConstant.FONT_BODYLITERAL);
        lblGyoshu.setBounds(new Rectangle(188, 11, 40, 20));
        lblGyoshu.setText("業種");

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGHdSub, null);
        pnlFGHdSub.add(txtGyoshu, null);
        pnlFGHdSub.add(btnHyoji, null);
        pnlFGHdSub.add(lblGyoshu, null);

        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGBdSub, null);
        // The whole row arrays are added at once via the panel's array-taking add.
        pnlFGBdSub.add(txtname, null);
        pnlFGBdSub.add(txtvalue, null);
        pnlFGBdSub.add(lblName, null);
        pnlFGBdSub.add(lblValue, null);
        pnlFGBdSub.add(bodyScrollBar, null);
        menFile.add(meiToroku);
        menFile.add(meiClose);

        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menHelp);
        this.setJMenuBar(jMenuBar1);

        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.add(meiTorikeshi);

        menHelp.add(meiHelp);

        // Registers the entry panel, page size, header field and body column with the base frame;
        // the next call depends on this.
        setEntryFrmItems(pnlFG, MaxMeisai, 1, txtGyoshu, txtname);
        //CkeckCompoをセットしたので必ずこの処理を呼んでください。
        addListeners();

        pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
        pnlFG.setModeSensitive(true);
        // The industry field and the name column are excluded from mode-sensitive behaviour; the
        // value column follows pnlFG's mode.
        pnlFG.setModeSensitive(txtGyoshu, false);
        pnlFG.setModeSensitive(txtname, false);

        //通常表示
        pnlFG.changeMode(false, null);
        setModified(false);
        //PopupList
        GyoshuArray = getGyoshuArray();
    }

    //********************************オーバーライドメソッドの数々**************************
//画面タイトルの挿入

    protected void setTitleLabels() {
        // Copies the window title into the title label before the base class lays out its labels.
        lblTitle.setText(getTitle());
        super.setTitleLabels();
        this.setMstFrame();
    }
    //ファンクションキーの設定（全てのファンクションキー）
    protected void setFunctionButton() {
//使用しないボタンを指定してからsuperを呼ぶ

        this.setEnabledFunctionButton(btnF2);
        this.setEnabledFunctionButton(btnF3);
        this.setEnabledFunctionButton(btnF5);
        this.setEnabledFunctionButton(btnF6);
        this.setEnabledFunctionButton(btnF9);
        this.setEnabledFunctionButton(btnF11);

        super.setFunctionButton();
    }
//ウィンドウを閉じる時の処理
    protected void processWindowEvent(WindowEvent e) {
        // The closing event is handled here and not passed to super. If assureModify returns false
        // the window simply stays open.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            clearSelectedLine(); //コピーペーストの解除です。
            if (assureModify()) {
                this.dispose();
            }
        } else {
            super.processWindowEvent(e);
        }
    }
//***********************************************各ボタンの処理****************************************
//ScrollBarの処理
    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
    }

    //*****************************メニューの処理****************************************
    void meiToroku_actionPerformed(ActionEvent e) {
        // Menu items reuse the function-key handlers, passing a null event so they behave as plain
        // key presses.
        btnF8_actionPerformed(null);
    }
    void meiPrint_actionPerformed(ActionEvent e) {
        btnF11_actionPerformed();
    }
    void meiClose_actionPerformed(ActionEvent e) {
        btnF12_actionPerformed(null);
    }
    //************************************編集*************************************
    void meiCopy_actionPerformed(ActionEvent e) {
        // Copy, cut and paste act on whole lines through the base class helpers.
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
//**************************************ヘルプ************************************
    void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }
    void meiVersion_actionPerformed(ActionEvent e) {
    }
//ShowをオーバーライドしてdispContentsをする

    public void show() {
        // Fills all rows before the window appears. Until a record is read IsHyoji is false, so
        // every row is blank.
        this.dispContents(0);
        super.show();
    }

    //************************************各種設定*************************************
    //******************************dispContents*******************************
    protected void dispContents(int topindex) {
        // The focused component is parked while rows are rewritten and restored by fakeFocusGain
        // at the end.
        JComponent foc = pnlFG.fakeFocusLost();
        TopIndex[Bodysu] = topindex;
        int PkeyarrayRows = DspArray.size();
        int i = 0;
        for (i = 0; i < MaxMeisai; i++) {
            // Data index of screen row i. Example: topindex 3 with 25 data rows maps rows 0..16 to
            // data 3..19. With 10 data rows and topindex 0, rows 10..16 are blank.
            int j = i + TopIndex[Bodysu];
            if (IsHyoji && j < PkeyarrayRows) { //普通の表示
                dispLine(i, (CBunsekiShihyoSRec) DspArray.get(j));
            } else { //空白行の表示
                dispBlankLine(i);
            }
        }
        setbodyScrollBar();
        pnlFG.fakeFocusGain(foc);
    }
    //**************************オーバーライドメソッド*************************
    //オーバーライド
    /** 個々のフィールドのチェックをここで行ないます。 @return 正常終了ではtrueを返します。 */
    protected boolean onBodyEndShori(int direction, int modify) {
//基本的なチェックはsuper側に任せてください。
        return super.onBodyEndShori(direction, modify, 0, DspArray.size());
    }
    //オーバーライド
    //Gotfucusの時のイベント処理（移動後)
    protected JComponent onEnteredShori(SyreLiaEvent evt) {
        // Moving onto btnHyoji, not clicking it, is what triggers the read.
        if (evt.Source == btnHyoji) {
            btnHyoji_entered(evt);
        }
        return super.onEnteredShori(evt);
    }
    protected void onFocusGetShori(SyreLiaEvent evt) {
        super.onFocusGetShori(evt);

        // The popup is rebuilt on each focus gain of txtGyoshu, and only when there are entries to
        // show.
        if (evt.Source == txtGyoshu && GyoshuArray != null && GyoshuArray.getSize() != 0) {
//参照しかないコンポーネントの場合事前にpopupListが設定されてないのでここで
            GyoshuPopupList = new CPopupRefSortList(this, GyoshuArray, null);
            txtGyoshu.setPopupList(GyoshuPopupList);
        }
        btnControl();
    }

    //オーバーライド
    protected void onConfirmShori(SyreLiaEvent evt) {
        super.onConfirmShori(evt);
        MyArray.hello();
        // Converts the screen row to a data row. Example: evt.Index 4 with TopIndex 10 gives data
        // row 14.
        int i = evt.Index + TopIndex[Bodysu];  //データ上の行番号
        if (evt.Source == txtGyoshu && evt.ChangeFlg == true) {
            changedtxtGyoshu();
        }
        CBunsekiShihyoSRec line = null;
        // Events outside the data rows leave line null, so value handling and Enter paging apply
        // only to real rows.
        if (0 <=i & i<DspArray.size()) {
            line = (CBunsekiShihyoSRec) DspArray.get(i); //現在行に対応したデータ行オブジェクトを得る
        }
        if (line != null) {
            if (evt.Source == txtvalue) {
                checktxtvalue(line,evt.Index);
            }

            //以下ENTERキー制御
            if (evt.Command.equals("ENTER") & evt.Source == txtvalue) {
                // Enter on the last visible row scrolls by one when more data follows. Example: 20
                // rows, TopIndex 0, Index 16 gives i = 16 < 19. dispContents(1) then runs, and
                // focus stays on row 16, which now shows data row 17.
                if (evt.Index == MaxMeisai-1 && i < DspArray.size()-1) {
                    //ページの最終行、データが続くなら次頁へ
                    dispContents(TopIndex[Bodysu] + 1);
                    NextCompo = txtvalue[MaxMeisai-1];
                }
            }
        }
    }
    /**
     * When data is shown, a cancelled confirmation restores the previous entry and returns without
     * updating svrec. Otherwise the lock is released and the screen cleared before the new entry
     * is remembered.
     */
    private void changedtxtGyoshu() {
       //業種を変更しそれが書き換えになるときの動作
       if(IsHyoji){
           clearSelectedLine();
           if(!assureModify())   {
               txtGyoshu.requestFocus();
                 if(svrec!=null){
                      txtGyoshu.setText(svrec.HyojiMeisho);
                      txtGyoshu.setRefRec(svrec);
                  }
               return;
           }
           releaseLock();
           clearScreen();
       }
       svrec = txtGyoshu.getRefRec();
     }
    //BunsekiHyojunMstオブジェクトに対するtxtvalue入力
    private void checktxtvalue(CBunsekiShihyoSRec line, int i) {
        // The value is written back with setDouble before it is read again, so the stored number
        // is whatever the field holds after setDouble.
        double buf = txtvalue[i].getDouble();
        txtvalue[i].setDouble(buf);
        // ShihyoId must be below the HyojunValue length; a record from createNewMst has 50 slots.
        BHyojunMst.HyojunValue[line.ShihyoId] = txtvalue[i].getDouble();

    }

    protected void onChangedShori(SyreLiaEvent evt) { //内容が変更されたら変更状態にする
        // Only events with a non-negative Index count. Once the screen is modified, later edits
        // skip this, so btnControl runs only on the first change.
        if (!isModified() & 0 <= evt.Index) {
            this.setModified(true);
            btnControl();
        }
    }
//setFieldToPaint処理
    protected void setFieldToPaint() {
        super.setFieldToPaint();
        // Painting runs from the name column to the value column, starting at row 0.
        pnlFG.SttCompo = txtname;
        pnlFG.EndCompo = txtvalue;
        pnlFG.MinIndex = 0;
    }
//LineIsBlank処理
    protected boolean lineIsBlank(int index){
        return index < DspArray.size();
    }

    //keyPressedの処理
    protected void this_keyPressed(KeyEvent e) {
        // Key handling gets the same row range as onBodyEndShori; the button states are then
        // refreshed, since keys such as Shift change them.
        super.this_keyPressed(e,0,DspArray.size());
        btnControl();
    }

//***********************************各アクションの処理*********************
    protected boolean isCurrentSet(SyreLiaEvent e) {
        return true; //常に有効とする
    }

    /**
     * Stops any background read and ends MyArray's master session before the window is released.
     */
    public void dispose() { //アクセスを絶ったら必ず読み込まなくなるようにする
        MyArray.stopReceiving();
        MyArray.terminateMst();
        super.dispose();
    }

    protected void btnF4_actionPerformed(ActionEvent e) {
        // With Shift held and a real event, only the base handler runs, with no popup and no
        // refocus.
        if (null != e && IsShiftPressed) {
            super.btnF4_actionPerformed(e);
            return;
        }
        super.btnF4_actionPerformed(e);
        if (CurrentField == txtGyoshu) { //キー処理がフレーム側になっているのでここで
            txtGyoshu.requestFocus();
            // Opens the list only if it exists and the field is editable;
            // setEnabledHeaderItems(false) makes it read-only while data is shown.
            if (GyoshuPopupList != null & txtGyoshu.getAcEditable() ) {
                txtGyoshu.popup();
            }
        }
        getCurrentCompo().requestFocus();
    }
    protected void btnF7_actionPerformed(ActionEvent e) {
        //全てクリア
        clearSelectedLine();
        if (!assureModify()) { //キャンセル押したとき
            getCurrentCompo().requestFocus();
            return;
        }
        releaseLock();
        clearScreen();
    }
    protected void btnF8_actionPerformed(ActionEvent e) {
        //登録
        clearSelectedLine();
        getCurrentCompo().requestFocus();
        // Any cancel or check failure returns before CatchEx is touched, so no save is attempted.
        if (!finalCheck()) {
            return;
        }
        if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
            return;
        }
        // Cleared so an error left over from an earlier run is not reported.
        CatchEx = null;
        setWaitCursor();
        (new CAcWait(this, CMessages.getMessage(58), null) { //第二引数はMSG表示 第三は未使用
            public void execute() {
                // MODE_NEW is set only when readMyArrayfromSvr found no record, so the first save
                // adds it. On success ExecMode becomes MODE_MODIFY, so later saves update it.
                if (ExecMode == MODE_NEW) {
                    try {
                        MyArray.addMst(BHyojunMst);
                    } catch (CAcException acex) {
                        // Exceptions inside execute are only stored here, then shown after go()
                        // returns.
                        CatchEx = acex;
                    }
                } else {
                    try {
                        MyArray.updateMst(BHyojunMst);
                    } catch (CAcException acex) {
                        CatchEx = acex;
                    }
                }
            }
        }).go();
        setNormalCursor();
        if (CatchEx != null) {
            CMsgBox.show(this.getFrame(), CatchEx);
        } else {
            setModified(false);
            ExecMode = MODE_MODIFY;
        }
    }
    /**
     * Same close path as the window's close box, but a cancel puts focus back into the form.
     */
    protected void btnF12_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        //終了
        if (this.assureModify()) {
            this.dispose();
        } else {
            getCurrentCompo().requestFocus();
        }
    }

//********************************個人的メソッド*************************
 //新規Mstオブジェクトの作成
    private CBunsekiHyojunMst createNewMst() {
        // Fresh record with NEW status, empty name and key strings, and 50 values that start at
        // zero under Java array defaults.
        CBunsekiHyojunMst retmst = new CBunsekiHyojunMst();
        retmst.Status = CAcRec.NEW;
        retmst.SeishikiMeisho = "";
        retmst.HyojiMeisho = "";
        retmst.NumberKey = "";
        retmst.KanaKey = "";
        retmst.RomanKey = "";
        retmst.HyojunValue = new double[50];
        return retmst;
    }
    private void dispLine(int i, CBunsekiShihyoSRec rec) { //一行を表示に..

        txtname[i].setForeground(CAcConstantMst.COLOR_RMODECHAR);
        txtvalue[i].setAcEditable(true);
        //全体12桁のうち小数点以下の桁数を精度に合わせて設定
        if (rec.Seido > 0) {
            txtvalue[i].setSeido(12-rec.Seido, rec.Seido);
        } else {
            txtvalue[i].setSeido(12, 0);
        }

        // Shows the indicator name followed by its unit in parentheses.
        txtname[i].setText(rec.getName() + " (" + rec.Tani + ")");

        txtvalue[i].setDouble(BHyojunMst.HyojunValue[rec.ShihyoId]);

    }
    private void dispBlankLine(int i) { //一行を空白に
        // Blank rows are locked so no value can be typed where no indicator exists.
        txtvalue[i].setAcEditable(false);
        txtname[i].setText("");
        txtvalue[i].setText("");
    }
    private void setbodyScrollBar() {
        // Value is the top row, extent one page, range 0..row count. Example: 25 rows allow top
        // rows 0..8.
        bodyScrollBar.setValues(
                TopIndex[Bodysu], MaxMeisai,
                0, DspArray.size());
    }
    private void btnHyoji_entered(SyreLiaEvent e) {   //MyArrayのデータを改めて拾う。
        // Unsaved changes that the user declines to discard keep focus on the button, and nothing
        // is read.
        if (!assureModify()) {
            NextCompo = btnHyoji;
            return;
        }
        if (checkHaderItem()) {
            readMyArrayfromSvr();
        } else {
            // With no industry chosen, focus goes back to the industry field after the message.
            NextCompo = txtGyoshu;
        }
    }
    private boolean checkHaderItem() { //ヘッドアイテムのチェック
        //業種の入力チェック
        if (txtGyoshu.getRefRec() == null) {
            // Message number 7 is shown with the field caption as its argument.
            CMsgBox.show(this, 7, "業種");
            return false;
        }
        return true;
    }

    protected void myArrayListenerShori(){ //リスナークラスの追加
    (MyArray).addEventListener( (IThreadListener) new IThreadListener() {
        // Both callbacks recompute the scroll bar from DspArray. onClosed also reports the outcome
        // of the background read through setEndThread.
        public void onRead(int i) {
            //１件読み込んだときの処理
            bodyScrollBar.setValues(
                    TopIndex[Bodysu], MaxMeisai,
                    0, DspArray.size());
        }
        public void onClosed(CAcException exception) {
            //全件読み込んで終了のとき
            bodyScrollBar.setValues(
                    TopIndex[Bodysu], MaxMeisai,
                    0, DspArray.size());
            setEndThread(exception);
        }
    });
}
    private void readMyArrayfromSvr() {
        //サーバーデータを呼び出すメソッドです。
        txtvalue[TopIndex[Bodysu]].requestFocus();
        CatchEx = null;
        // Paired below with setEndThread or setEndReading on every path out of this method.
        setStartThread(); //同時アクセスのストップ
        (new CAcWait(this, CMessages.getMessage(57), null) { //第二引数はMSG表示 第三は未使用
            public void execute() {
                // Runs inside the wait task, so any earlier reading is stopped and MyArray cleared
                // before the new getMst.
                releaseLock();

                try {
                    // The selected entry's ID is passed as both key arguments.
                    String pkey = txtGyoshu.getRefRec().ID;
                    BHyojunMst = (CBunsekiHyojunMst) MyArray.getMst(pkey, pkey); //業種IDでマスタを読み込む
                } catch (CAcException acex) {
                    CatchEx = acex;
                }
            }
        }).go();
        // An exception with this one message number is not reported. Processing continues with
        // BHyojunMst holding its value from before the call, and a null value leads to a new
        // record below.
        if (CatchEx != null && CatchEx.MsgNo != 4194339 ) {
            CMsgBox.show(this.getFrame(), CatchEx);
            setEndThread();
            NextCompo = txtvalue[TopIndex[Bodysu]];
            return;
        }
      // If MyArray is still receiving, the thread is left to end through the onClosed callback;
      // otherwise it is ended now.
      if (!MyArray.isReceiving()) {
          setEndThread();
      }else{
          setEndReading();
      }
        IsHyoji = true;
        ExecMode = MODE_MODIFY;
        // No record came back, so an empty one is created and the next save adds instead of
        // updates.
        if (BHyojunMst == null) {
            BHyojunMst = createNewMst();//一件も読み込まれてないときここでMstオブジェクトを新規に生成する
            ExecMode = MODE_NEW;
        }
        pnlFG.changeMode(true, null);

        int PkeyarrayRows = DspArray.size();
        int j = 0;
        // The first page shows min(row count, MaxMeisai) rows. Example: 10 rows fill rows 0..9 and
        // blank 10..16, while 30 rows fill all 17.
        int j2 = PkeyarrayRows;//j2データ行数
        if (PkeyarrayRows >= MaxMeisai) {
            j2 = MaxMeisai; //j2表示される行数の定義
        }
        TopIndex[Bodysu] = 0; //読み込み終了時表示上端セットTopIndex
        int cl = 0;
        for (int i = j; i < j2; i++) {
            CBunsekiShihyoSRec rec =  (CBunsekiShihyoSRec) DspArray.get(i);
            dispLine(cl++, rec); //表示
        }
        for (; cl < MaxMeisai; cl++) {
            dispBlankLine(cl);
        }
        setbodyScrollBar();
        NextCompo = txtvalue[TopIndex[Bodysu]];
        // The header stays locked until clearScreen re-enables it.
        setEnabledHeaderItems(false);
        this.setModified(false);
    }

    private boolean lineIsErr(int i) { //登録前チェックメソッド
        return false;
    }
    /**
     * With Shift held, F2..F4 mirror copy, cut and paste; otherwise they use the base enable
     * checks. The menu items then follow their buttons.
     */
    protected void btnControl() {
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());

        if (IsShiftPressed) {
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            setBackSideFunctionVisible();
        } else {
            btnF2.setEnabled(isF2enabled());
            btnF3.setEnabled(isF3enabled());
            btnF4.setEnabled(isF4enabled());
        }
        meiLineIns.setEnabled(btnF2.isEnabled());
        meiLineDel.setEnabled(btnF3.isEnabled());

        btnF7.setEnabled(isF7enabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());

        btnF8.setEnabled(isF8enabled());
        meiToroku.setEnabled(btnF8.isEnabled());
    }
    /**
     * Stops reading and clears MyArray. If clearing fails, the error is shown and false is
     * returned.
     */
    private boolean releaseLock() { //lock解除
        MyArray.stopReceiving();
        try {
            MyArray.clearAll();
        } catch (CAcException ex) {
            CMsgBox.show(this, ex);
            return false;
        }
        return true;
    }

    private void clearScreen() { //画面を初期化する
        // BHyojunMst and IsHyoji are reset before dispContents, so every row is drawn blank and no
        // stale values are read.
        BHyojunMst = null;
        IsHyoji = false;
        dispContents(0);

        this.setModified(false);
        // ExecMode 0 is neither add nor update mode until the next read sets one.
        ExecMode = 0;
        pnlFG.changeMode(false, null);
        setEnabledHeaderItems(true);
        txtGyoshu.requestFocus();
    }
    private boolean finalCheck() {
        // Walks the data rows and stops at the first one that is not blank and reports an error.
        int lineCount = DspArray.size();
        for (int i = 0; i < lineCount; i++) {
            if ( !lineIsBlank(i)) {
                if (lineIsErr(i)) {
                    return false;
                }
            }
        }
        return true;
    }
    private void setEnabledHeaderItems(boolean b) {
        // The button and the industry field are always enabled or locked together.
        btnHyoji.setEnabled(b);
        txtGyoshu.setAcEditable(b);
    }
    //ヘルプトピック
    protected long getMyHelpTopic() {
        return 20060110;
    }

    protected Vector getDspArray(){  //標準値を持つ指標データを集める
        // Keeps the static indicator list order and takes only entries flagged IsHyojunchi. It
        // runs during field initialisation, before the constructor body.
        Vector DspArray = new Vector();
        int i,arraysize = CBunsekiShihyoSRec.BunsekiShihyoSRecs.length;
        for(i=0;i<arraysize;i++){
            if(CBunsekiShihyoSRec.BunsekiShihyoSRecs[i].IsHyojunchi){
                DspArray.add(CBunsekiShihyoSRec.BunsekiShihyoSRecs[i]);
            }
        }
        return DspArray;
    }
    protected CRefArray getGyoshuArray(){
        // Returns the shared industry reference table used to fill the popup list.
        return CRefTables.getGyoshu();
    }
}
