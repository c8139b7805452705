/*
 * Shows one step of a tax-estimate wizard, in which the user reviews and edits the tax calculation
 * rows held in a CZeiYosokuInfo and then saves them. The constructor builds the screen through
 * jbInit. show() then calls setFirstState, which takes the block and record from the info object,
 * paints the first page of rows and enables the buttons. When an amount or rate note is confirmed,
 * onConfirmShori copies the field into its item, marks the data modified, puts the record back
 * into the block, takes it out again and redraws the page. Register (button, F8 or menu) sends the
 * archived strings through an EJB action. Back and End hand the end codes 4 and 0 to the wizard
 * link.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMenu;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CActZeiYosokuCom;
import AcData.CSelInfo;
import AcData.CZeiYosokuInfo;
import AcData.SelElement.CSelGatudo;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CWizardFrameLink;
import CmData.IEjbAction;

import ValmeTor.ValmeTorFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

/**
 * Wizard page frame. Its progress panel highlights step index 4 of CZeiYosokuFrm.ProgressTitles,
 * and visible rows are mapped to item indexes through the inherited TopIndex[Bodysu].
 */
public class CZeiYosokuZeigakuKeisanFrm extends ValmeTorFrm {
    //メインレイアウト
    JPanel contentPane;

    /**
     * Top field group that holds every other panel; the constructor calls setup() on it only after
     * jbInit has added all the children.
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();

    //パネル：コンポーネント群
    CZeiYosokuFrm.CProgressPanel pnlProgress = new CZeiYosokuFrm.CProgressPanel(CZeiYosokuFrm.ProgressTitles);
    /**
     * Body area that holds the detail grid panel pnlFGMeisai.
     */
    CFieldGroupSub pnlFGItems = new CFieldGroupSub();
    /**
     * Button strip holding Register, Back and End.
     */
    CFieldGroupSub pnlFGBtn = new CFieldGroupSub();
    /**
     * Detail grid holding the column headers, the row fields and the scroll bar.
     */
    CFieldGroupSub pnlFGMeisai = new CFieldGroupSub();

    //パネルコンポーネント
    JLabel lblYosokuNengetsu = new JLabel();
    JLabel lblTani = new JLabel();
    JLabel lblItemName = new JLabel();
    JLabel lblItemName1 = new JLabel();
    JLabel lblToukiGokei = new JLabel();

    /**
     * Name, rate-note and amount fields of the first visible row; jbInit stores them at index 0 of
     * the row arrays.
     */
    CAcText txtItemName = new CAcText();
    CAcText txtZeirtBiko = new CAcText();
    CAcKingakuText txtKingaku = new CAcKingakuText(15);

    //最大明細表示行数
    private int MaxMeisai = 11;

    /**
     * Row arrays sized by MaxMeisai: element i is visible line i, which shows item i +
     * TopIndex[Bodysu].
     */
    CAcText[] txtitemname = new CAcText[MaxMeisai];
    CAcText[] txtzeirtbiko = new CAcText[MaxMeisai];
    CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];

    /**
     * Its value is kept equal to TopIndex[Bodysu] by setbodyScrollBar, and moving it is passed to
     * the inherited onScrollBarChanged.
     */
    JScrollBar bodyScrollBar = new JScrollBar();

    CAcButton btnNext = new CAcButton();
    CAcButton btnBack = new CAcButton();
    CAcButton btnEnd = new CAcButton();

    //メニュー
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenuItem meiModoru = new JMenuItem();
    JMenuItem meiKaishi = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();

    /**
     * Caption used for both the window title and the title label.
     */
    private String TITLE;

    //フォント
    private static Font GOKEI_FONT = new Font("SansSerif", Font.BOLD, 12);
    private static Font NORMAL_FONT = CAcConstant.FONT_NUM;

    //******************************************************************************
    //  メンバ変数
    //******************************************************************************

    private IEjbAction EjbAction = null;
    /**
     * The block and record are fetched in setFirstState; ZeiShisanRec is replaced after every
     * confirmed edit by a putRec and getRec round trip.
     */
    CZeiYosokuInfo ZeiYosokuInfo;
    CZeiYosokuInfo.CZeiShisanBlock ZeiShisanBlock;
    CZeiYosokuInfo.CZeiShisanBlock.CZeiShisanRec ZeiShisanRec;

    /**
     * Receives the end code when the user leaves this page.
     */
    CWizardFrameLink WizardFrameLink;

    /**
     * 4 after Back, 0 after End; returned by getEndCode and 0 until either runs.
     */
    int m_endCode;
    //******************************************************************************
    //  コンストラクタ、初期化処理
    //******************************************************************************
    /**
     * フレームコンストラクタ（入力専用）
     * @param dtInfo 税予測データ情報
     * @param title  メニューに表示するタイトル
     * @param wizardlink ウィザード画面リンク
     */
    public CZeiYosokuZeigakuKeisanFrm(CZeiYosokuInfo dtInfo,
                                      String title,
                                      CWizardFrameLink wizardlink) throws CAcInstanceException {
        // Needed so that processWindowEvent receives the window-closing event.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        this.ZeiYosokuInfo = dtInfo;
        TITLE = title;
        this.WizardFrameLink = wizardlink;
        // A CAcException from building or setup is wrapped so construction fails; any other
        // exception is only printed and the frame is still returned.
        try {
            jbInit();
            pnlFG.setup();
        } catch (CAcException ex) {
            throw new CAcInstanceException(ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * コンポーネントの初期化
     * @throws Exception
     */
    public void jbInit() throws Exception {
        //全体
        contentPane = (JPanel)this.getContentPane();
        // Null layout: every component is placed by the absolute rectangles below.
        contentPane.setLayout(null);

        // Fixed 1024x742 window; pnlFG fills 1024x730 of it.
        this.setSize(new Dimension(1024, 742));
        this.setResizable(false);
        this.setTitle(TITLE);

        pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFG.setBodyInterval(20);
        pnlProgress.setBounds(new Rectangle(36, 44, 723, 34));
        pnlProgress.setBorder(null);
        pnlProgress.setOpaque(false);
        pnlProgress.setLayout(null);
        pnlProgress.setSelectedIndex(4);
        pnlFGItems.setBounds(new Rectangle(36, 80, 944, 492));
        pnlFGItems.setBorder(BorderFactory.createEtchedBorder());
        pnlFGItems.setLayout(null);
        pnlFGItems.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGItems.setOpaque(true);
        lblTani.setBounds(new Rectangle(890, 57, 90, 25));
        lblTani.setFont(CAcConstant.FONT_CHAR);
        lblTani.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblYosokuNengetsu.setBounds(new Rectangle(573, 57, 273, 25));
        lblYosokuNengetsu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblYosokuNengetsu.setFont(CAcConstant.FONT_CHAR);
        pnlFGMeisai.setBorder(BorderFactory.createEtchedBorder());
        pnlFGMeisai.setLayout(null);
        pnlFGMeisai.setBounds(new Rectangle(90, 104, 765, 263));
        pnlFGMeisai.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGMeisai.setOpaque(true);

        lblItemName.setText("項    目");
        lblItemName.setBounds(new Rectangle(8, 7, 405, 21));
        lblItemName.setFont(CAcConstant.FONT_BODYLITERAL);
        lblItemName.setHorizontalAlignment(SwingConstants.CENTER);
        lblItemName.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblItemName.setForeground(Color.white);
        lblItemName.setBorder(BorderFactory.createLineBorder(Color.black));
        lblItemName.setOpaque(true);
        txtItemName.setMargin(CAcConstant.MARGIN_NUM);
        txtItemName.setFont(CAcConstant.FONT_NUM);
        txtItemName.setHorizontalAlignment(SwingConstants.LEFT);
        txtItemName.setBounds(new Rectangle(8, 29, 405, 20));
        txtItemName.setMargin(CAcConstant.MARGIN_CHAR);
        // Item names are display only in every row.
        txtItemName.setAcEditable(false);

        lblItemName1.setText("税    率");
        lblItemName1.setOpaque(true);
        lblItemName1.setBorder(BorderFactory.createLineBorder(Color.black));
        lblItemName1.setForeground(Color.white);
        lblItemName1.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblItemName1.setHorizontalAlignment(SwingConstants.CENTER);
        lblItemName1.setFont(CAcConstant.FONT_BODYLITERAL);
        lblItemName1.setBounds(new Rectangle(414, 7, 161, 21));

        txtZeirtBiko.setMargin(CAcConstant.MARGIN_CHAR);
        txtZeirtBiko.setBounds(new Rectangle(414, 29, 161, 20));
        txtZeirtBiko.setHorizontalAlignment(SwingConstants.RIGHT);
        txtZeirtBiko.setFont(CAcConstant.FONT_NUM);
        txtZeirtBiko.setMargin(CAcConstant.MARGIN_NUM);
        lblToukiGokei.setText("金    額");
        lblToukiGokei.setBounds(new Rectangle(576, 7, 161, 21));
        lblToukiGokei.setFont(CAcConstant.FONT_BODYLITERAL);
        lblToukiGokei.setHorizontalAlignment(SwingConstants.CENTER);
        lblToukiGokei.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblToukiGokei.setForeground(Color.white);
        lblToukiGokei.setBorder(BorderFactory.createLineBorder(Color.black));
        lblToukiGokei.setOpaque(true);
        txtKingaku.setMargin(CAcConstant.MARGIN_NUM);
        txtKingaku.setFont(CAcConstant.FONT_NUM);
        txtKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
        txtKingaku.setBounds(new Rectangle(576, 29, 161, 20));
        // These range settings are only initial; dispContents replaces them with
        // setValues(TopIndex, 11, 0, item count).
        bodyScrollBar.setBounds(new Rectangle(739, 29, 22, 224));
        bodyScrollBar.setVisibleAmount(5);
        bodyScrollBar.setMaximum(MaxMeisai - 1);
        bodyScrollBar.setMinimum(1);
        // A block step of MaxMeisai scrolls one full page of 11 rows.
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });
        pnlFGBtn.setBounds(new Rectangle(36, 574, 944, 53));
        pnlFGBtn.setOpaque(true);
        pnlFGBtn.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGBtn.setLayout(null);
        pnlFGBtn.setBorder(BorderFactory.createEtchedBorder());
        btnBack.setText("戻る（F7）");
        btnBack.setBounds(new Rectangle(598, 12, 85, 30));
        btnBack.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnBack.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnBack.setMargin(new Insets(2, 0, 2, 0));
        btnBack.setOpaque(true);
        btnBack.setFont(CAcConstant.FONT_CHAR);
        btnNext.setText("登録（F8）");
        btnNext.setBounds(new Rectangle(726, 12, 85, 30));
        btnNext.setFont(CAcConstant.FONT_CHAR);
        btnNext.setOpaque(true);
        btnNext.setMargin(new Insets(2, 0, 2, 0));
        btnNext.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnNext.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnEnd.setText("終了（F12）");
        btnEnd.setBounds(new Rectangle(854, 12, 85, 30));
        btnEnd.setFont(CAcConstant.FONT_CHAR);
        btnEnd.setOpaque(true);
        btnEnd.setMargin(new Insets(2, 0, 2, 0));
        btnEnd.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnEnd.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);

        meiModoru.setMnemonic('M');
        meiModoru.setText("戻る（M）");
        meiModoru.setBackground(CAcConstantMst.COLOR_PNL1);
        meiModoru.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiModoru_actionPerformed(e);
            }
        });
        meiKaishi.setMnemonic('S');
        meiKaishi.setText("登録（S）");
        meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiKaishi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiKaishi_actionPerformed(e);
            }
        });
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setMnemonic('C');
        meiClose.setText("終了（X）");
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setText("コピー(C)");
        meiCopy.setMnemonic('C');
        // Ctrl+C, Ctrl+X and Ctrl+V call the inherited line copy, cut and paste with true.
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
                KeyEvent.CTRL_MASK,
                false));
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
                KeyEvent.CTRL_MASK,
                false));
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
                KeyEvent.CTRL_MASK,
                false));
        meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPaste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        meiHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });

        menHelp.setMnemonic('H');
        menHelp.setText("ヘルプ（H）");
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        // Limits the rate note to 20 characters before the fields are placed.
        setMaxKetasu();

        //コンテントペーン
        contentPane.add(pnlFG, null);

        //パネルグループ
        pnlFG.add(pnlProgress, null);
        pnlFG.add(pnlFGBtn, null);
        pnlFG.add(pnlFGItems, null);

        //ボディ部
        pnlFGItems.add(pnlFGMeisai, null);
        pnlFGMeisai.add(lblToukiGokei, null);
        pnlFGMeisai.add(lblItemName, null);

        //明細を配列に登録する
        txtitemname[0] = txtItemName;
        txtzeirtbiko[0] = txtZeirtBiko;
        txtkingaku[0] = txtKingaku;

        // The whole arrays are added, and the confirm events for them carry the array as Source
        // and the visible line as Index.
        pnlFGMeisai.add(txtitemname, null);
        pnlFGMeisai.add(txtzeirtbiko, null);
        pnlFGMeisai.add(txtkingaku, null);

        pnlFGMeisai.add(bodyScrollBar, null);
        pnlFGMeisai.add(lblItemName1, null);
        pnlFG.add(lblTani, null);
        pnlFG.add(lblYosokuNengetsu, null);
        pnlFGBtn.add(btnNext, null);
        pnlFGBtn.add(btnEnd, null);
        pnlFGBtn.add(btnBack, null);
        this.setJMenuBar(jMenuBar1);
        jMenuBar1.add(menFile);
        menFile.add(meiModoru);
        menFile.add(meiKaishi);
        menFile.add(meiClose);
        jMenuBar1.add(menEdit);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        jMenuBar1.add(menHelp);
        menHelp.add(meiHelp);

        //パネルグループの指定
        setEntryFrmItems(pnlFG, 0, 0, null, null);
        //イベントリスナの設定
        addListeners();

        // Marks the frame as having a print link; F11 opens the print frame in
        // btnF11_actionPerformed.
        HasPrintLink = true;

        // Switched on again and adjusted per column in setFirstState.
        pnlFG.setModeSensitive(true);

    }
    //******************************************************************************
    //  PUBLIC REGION
    //******************************************************************************
    /**
     *  ウィンドウイベントの振り分けを行う
     */
    protected void processWindowEvent(WindowEvent e) {
        // Closing goes through the End logic, so unsaved changes get the assureModify check; the
        // event is not passed to super, so the window leaves only through the wizard link.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            btnEnd_entered();
        } else {
            super.processWindowEvent(e);
        }
    }

    /**
     * 画面を表示
     */
    public void show() {
        // Data is loaded after the base show, so each showing repaints from the current
        // ZeiYosokuInfo.
        super.show();

        setFirstState();
    }

    /**
     * 共通イベントリスナのセットアップ<br>
     * 各エンタキーに対する移動順を設定
     * (各画面の仕様に合わせてオーバーライドする)
     */
    protected void setFieldToPaint() {
        //GROUP内での移動指定
        super.setFieldToPaint();

        //GROUP内での移動指定
        pnlFG.SttCompo = null; //グループ先頭
        // No fixed first or last component for Enter movement within the group.
        pnlFG.EndCompo = null; //グループ末尾
        pnlFG.MinIndex = 0;

    }

    /**
     * タイトルバーの設定
     * (各画面の仕様に合わせてオーバーライドする)
     */
    protected void setTitleLabels() {
        // Set before the base call so the base sees this title.
        lblTitle.setText(TITLE);
        super.setTitleLabels();

        setMstFrame();
    }

    /**
     * ファンクションボタンの使用状態を設定
     * 初期化時に設定
     */
    protected void setFunctionButton() {
        // Every function key F1 to F12 is handed to setEnabledFunctionButton before the base setup
        // runs.
        setEnabledFunctionButton(this.btnF1);
        setEnabledFunctionButton(this.btnF2);
        setEnabledFunctionButton(this.btnF3);
        setEnabledFunctionButton(this.btnF4);
        setEnabledFunctionButton(this.btnF5);
        setEnabledFunctionButton(this.btnF6);
        setEnabledFunctionButton(this.btnF7);
        setEnabledFunctionButton(this.btnF8);
        setEnabledFunctionButton(this.btnF9);
        setEnabledFunctionButton(this.btnF10);
        setEnabledFunctionButton(this.btnF11);
        setEnabledFunctionButton(this.btnF12);
        super.setFunctionButton();
    }

    /**
     * 最大桁数設定<br>
     * 各画面の仕様に合わせてオーバーライドする
     */
    protected void setMaxKetasu() {
        // Rate notes are free text of up to 20 characters.
        txtZeirtBiko.setMaxLen(20);
    }

    /**
     * 初期化時に設定を行う（格納データ）
     */
    private void setFirstState() {
        //予測年月
        lblYosokuNengetsu.setText(ZeiYosokuInfo.getDspYosokuNengetsu(
                CAcNendoInfo.getAcNendoInfo()));

        //単位：千円
        lblTani.setText("（単位：千円）");

        // From here on, edits change ZeiShisanRec, which is written back with putRec after each
        // confirm.
        ZeiShisanBlock = ZeiYosokuInfo.getZeiShisanBlock();
        ZeiShisanRec = ZeiShisanBlock.getRec();

        pnlFG.setModeSensitive(true);

        //背景色は明細部以外を設定する
        pnlFG.setModeSensitive(txtzeirtbiko, false);
        pnlFG.setModeSensitive(txtkingaku, false);

        // Puts the group into its non-edit mode colour scheme using COLOR_RMODECHAR.
        pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);

        // Copies the data's modified flag into the frame so the base can warn about unsaved
        // changes.
        setModified(ZeiYosokuInfo.isModified());

        // Always starts at the first item.
        dispContents(0);

        btnControl();
        // Builds the print selection after the rows are shown.
        prepareSelInfo();
    }
    //******************************************************************************
    //  画面制御プロセス
    //******************************************************************************
    /**
     * 指定された位置から明細行への
     * 税試算データの表示
     */
    protected void dispContents(int pageTopIndex) {
        // Paints MaxMeisai visible lines starting at item pageTopIndex and syncs the scroll bar.
        CZeiYosokuInfo.CZeiShisanBlock.CZeiShisanItem[] items =
                ZeiShisanRec.getZeiShisanItems();

        // With no items nothing is repainted, and TopIndex and the scroll bar keep their old
        // values.
        if (items == null) {
            return;
        }

        // Focus is lifted before the fields are rewritten and restored afterwards, so rewriting
        // them does not fire focus-driven confirms.
        JComponent nowCompo = pnlFG.fakeFocusLost();

        TopIndex[Bodysu] = pageTopIndex;

        int len = items.length;

        for (int i = 0; i < MaxMeisai; i++) {
            int ridx = i + TopIndex[Bodysu];
            if (ridx < len) {
                if (items[ridx] != null) {
                    // Null entries inside the array are shown as blank lines rather than skipped.
                    dispLine(i, items[ridx]);
                } else {
                    dispBlankLine(i);
                }
            } else {
                dispBlankLine(i);
            }
        }

        //明細配列分をスクロールバーに反映
        setbodyScrollBar(0, items.length);

        pnlFG.fakeFocusGain(nowCompo);
    }
    //******************************************************************************
    //   UTILS REGION
    //******************************************************************************
    /**
     * 明細行表示
     * @param lineNo
     * @param item
     */
    private void dispLine(int lineNo, CZeiYosokuInfo.CZeiShisanBlock.CZeiShisanItem item) {

        //項目名称設定
        txtitemname[lineNo].setText(item.Name1);

        //税率（備考）
        txtzeirtbiko[lineNo].setText(item.ZeirtBiko);

        //金額
        txtkingaku[lineNo].setLong(item.Kingaku);

        // Calculated rows are fully read-only and show the amount in bold.
        if (item.isKeisanItem()) {
            //(イ) 計算項目
            //税率
            txtzeirtbiko[lineNo].setAcEditable(false);
            // 金額
            txtkingaku[lineNo].setFont(GOKEI_FONT);
            txtkingaku[lineNo].setAcEditable(false);
            txtkingaku[lineNo].setForeground(CAcConstant.COLOR_RMODECHAR);
        } else {
            //(ロ)入力項目
            //税率
            txtzeirtbiko[lineNo].setAcEditable(!item.isYoteiNouzeigaku());
            // 金額
            txtkingaku[lineNo].setFont(NORMAL_FONT);
            txtkingaku[lineNo].setAcEditable(true);
            txtkingaku[lineNo].setForeground(Color.black);
        }

        // Background by kind: taxable income and net tax are white, the planned payment uses
        // MENU6, and all others use MENU3, whether input or calculated.
        if (item.isKazeiShotoku() || item.isSashihikiZeigaku()) {
            //課税所得金額／差引税額
            txtitemname[lineNo].setBackground(Color.white);
            txtzeirtbiko[lineNo].setBackground(Color.white);
            txtkingaku[lineNo].setBackground(Color.white);

        } else if (item.isYoteiNouzeigaku()) {
            //予定（見込み）納税額
            txtitemname[lineNo].setBackground(CAcConstantMenu.COLOR_MENU6);
            txtzeirtbiko[lineNo].setBackground(CAcConstantMenu.COLOR_MENU6);
            txtkingaku[lineNo].setBackground(CAcConstantMenu.COLOR_MENU6);
        } else {
            //上記以外
            txtitemname[lineNo].setBackground(CAcConstantMenu.COLOR_MENU3);
            txtzeirtbiko[lineNo].setBackground(CAcConstantMenu.COLOR_MENU3);
            txtkingaku[lineNo].setBackground(CAcConstantMenu.COLOR_MENU3);
        }
    }

    /**
     * 空白行表示
     * @param lineNo
     */
    private void dispBlankLine(int lineNo) {
        //項目名称設定
        txtitemname[lineNo].setText("");

        //税率（備考）
        txtzeirtbiko[lineNo].setText("");

        //金額
        txtkingaku[lineNo].setLong(0);

        //入力不可設定
        txtkingaku[lineNo].setAcEditable(false);
        txtzeirtbiko[lineNo].setAcEditable(false);
    }

    /**
     *  ボタン設定<BR>
     *  移動ボタン使用設定
     */
    protected void btnControl() {
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());

        //登録
        btnNext.setEnabled(ZeiYosokuInfo.isModified());
        meiKaishi.setEnabled(btnNext.isEnabled());
    }

    /**
     * 変更が確定された時の処理<br>
     * 画面の指定に合わせてオーバーライドする（イベントリスナも別途呼ばれる）
     *
     * @param e SyreLiaEvent
     */
    protected void onChangedShori(SyreLiaEvent e) {
        super.onChangedShori(e);
    }

    /**
     * フォーカス遷移が確定されたときの処理
     *
     * @param e
     */
    protected void onConfirmShori(SyreLiaEvent e) {
        super.onConfirmShori(e);

        //明細部の変更確定イベントは各項目形式に合わせ値のチェック処理を行う
        //ChangeFlgがtrueの時は編集されたもの（編集されたもののみ処理を行う）
        if (e.Source == txtkingaku || e.Source == txtzeirtbiko) {
            // Unchanged confirms are ignored, so moving focus alone neither marks data modified
            // nor redraws.
            if (e.ChangeFlg) {
                CZeiYosokuInfo.CZeiShisanBlock.CZeiShisanItem[] items = ZeiShisanRec.getZeiShisanItems();

                //明細行番号
                int lineNo = e.Index + TopIndex[Bodysu];

                if (e.Source == txtkingaku) {
                    // The visible line e.Index is passed, since it picks the field; the item
                    // chosen by lineNo receives the value.
                    checktxtkingaku(e.Index, items[lineNo]);
                } else if (e.Source == txtzeirtbiko) {
                    checktxtzeirtbiko(e.Index, items[lineNo]);
                }

                //＜＜ここまで確定イベントの処理＞＞
                ZeiYosokuInfo.setModified(true);
                setModified(ZeiYosokuInfo.isModified());

                //配列結果を再格納
                ZeiShisanBlock.putRec(ZeiShisanRec);
                //再取得
                ZeiShisanRec = ZeiShisanBlock.getRec();
                //再表示
                dispContents(TopIndex[Bodysu]);
            }
        }
    }

    /**
     * 金額の変更チェック
     * @param lineNo
     * @param item
     */
    private void checktxtkingaku(int lineNo, CZeiYosokuInfo.CZeiShisanBlock.CZeiShisanItem item) {
        long kingaku = txtkingaku[lineNo].getLong();
        txtkingaku[lineNo].setLong(kingaku);
        item.Kingaku = kingaku;
    }

    /**
     * 税率（備考）の変更チェック
     * @param lineNo
     * @param item
     */
    private void checktxtzeirtbiko(int lineNo, CZeiYosokuInfo.CZeiShisanBlock.CZeiShisanItem item) {
        item.ZeirtBiko = txtzeirtbiko[lineNo].getText();
    }

    /**
     * 移動入力時の処理<br>
     * 各コンポーネント共通の入力を行うことができる<br>
     * 画面の指定に合わせてオーバーライドする（イベントリスナも別途呼ばれる）
     *
     * @param e SyreLiaEvent
     */
    protected JComponent onEnteredShori(SyreLiaEvent e) {
        //特別な関数が必要な場合このメソッドから呼ぶのでここに記述してください
        if (e.Source == btnNext) {
            NextCompo = btnNext_entered();
        } else if (e.Source == btnBack) {
            NextCompo = btnBack_entered();
        } else if (e.Source == btnEnd) {
            NextCompo = btnEnd_entered();
        }

        //標準処理
        return super.onEnteredShori(e);
    }

    /**
     * 登録ボタンを押したとき用の確認処理
     * @return
     */
    private boolean finalCheck() {

        return true;
    }

    /**
     * 登録ボタンを押したときの処理
     * @return
     */
    private JComponent btnNext_entered() {
        // Keeps F8, the menu and button entry from saving while Register is disabled, meaning no
        // changes.
        if (!btnNext.isEnabled()) {
            return null;
        }
        // A false check leaves focus where it is and sends nothing.
        if (!finalCheck()) {
            return getCurrentCompo();
        }

        // Cleared so only an exception from this run is reported.
        CatchEx = null;
        setWaitCursor();
        getCurrentCompo().requestFocus();
        // The task serializes the data, builds a "SET" command for the term and month, creates the
        // EJB action for this login's database and program ID, then connects, opens and executes
        // it; CAcException is stored in CatchEx.
        new CAcWait(this, CMessages.getMessage(58), null) {

            public void execute() {
                try {
                    String[] strs = ZeiYosokuInfo.getArichiveStrings();
                    CActZeiYosokuCom actZeiYosokuCom = new CActZeiYosokuCom("SET",
                            ZeiYosokuInfo.m_kino,
                            ZeiYosokuInfo.m_tsukino,
                            strs);
                    EjbAction = (IEjbAction)CEjbAcCreater.create(51,
                            CLoginInfo.getLoginInfo().DBNo,
                            COperationInfo.getPgID(CZeiYosokuZeigakuKeisanFrm.this.getFrame()));
                    EjbAction.connect(CLoginInfo.getLoginInfo());
                    EjbAction.open(actZeiYosokuCom.ActionType);
                    EjbAction.execute(actZeiYosokuCom.ActionType, actZeiYosokuCom);

                } catch (CAcException ex) {
                    CatchEx = ex;
                }
            }
        } .go();

        setNormalCursor();

        // Checked after go() returns; on failure the modified flag stays true, so Register remains
        // enabled for a retry.
        if (CatchEx != null) {
            CMsgBox.show(this, CatchEx);
            return btnNext;
        }

        //今回の編集の終了を設定
        ZeiYosokuInfo.setModified(false);

        setModified(ZeiYosokuInfo.isModified());
        btnControl();

        //終了ボタンにフォーカスを戻す。
        return btnEnd;
    }

    /**
     * 戻るボタンを押した時の処理
     */
    private JComponent btnBack_entered() {
        m_endCode = 4;
        WizardFrameLink.showNextFrame(m_endCode);
        return null;
    }

    /**
     *   終了ボタンを押したときの処理
     */
    private JComponent btnEnd_entered() {
        // If the user cancels the unsaved-changes confirmation, focus stays and the frame remains.
        if (!assureModify()) {
            return getCurrentCompo();
        }

        m_endCode = 0;
        WizardFrameLink.showNextFrame(m_endCode);
        return null;
    }

    /**
     *   ScrollBar変更時に発生
     * @param e
     */
    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
    }

    /**
     *   明細行のスクロール位置制御
     * @param value1 スクロールバーの最小値
     * @param value2 スクロールバーの最大値
     */
    private void setbodyScrollBar(int value1, int value2) {
        //スクロールバーの設定
        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, value1, value2);
    }

    /**
     *   表示破棄時に発生
     */
    public void dispose() {
        super.dispose();
    }
    //******************************************************************************
    //  イベントリスナ
    //******************************************************************************
    /**
     * キー押下時の処理
     * @param e
     */
    protected void this_keyPressed(KeyEvent e) {
        // The base key handling runs first, then F5 moves between blocks (backward with Shift), F7
        // goes back, F8 registers and F12 ends.
        super.this_keyPressed(e, 0, 0);
        if (e.getKeyCode() == KeyEvent.VK_F5) {
            //F5ブロック移動キー
            moveBlock((e.getModifiers() & InputEvent.SHIFT_MASK) == 0);
        } else if (e.getKeyCode() == KeyEvent.VK_F7) {
            btnBack_entered();
        } else if (e.getKeyCode() == KeyEvent.VK_F8) {
            btnNext_entered();
        } else if (e.getKeyCode() == KeyEvent.VK_F12) {
            //終了ボタン
            btnEnd_entered();
        }
    }

    /**
     *   F7
     * @param e
     */
    protected void btnF7_actionPerformed(ActionEvent e) {
        btnBack_entered();
    }

    /**
     *   F8
     * @param e
     */
    protected void btnF8_actionPerformed(ActionEvent e) {
        btnNext_entered();
    }

    /**
     * 集計条件を設定
     */
    private void prepareSelInfo() {
        // A new selection each time, so it always reflects the current term and month.
        MySelInfo = new CSelInfo();
        CSelGatudo gatudo = new CSelGatudo();
        // Start and end are the same term and month, giving a single-month range for printing.
        gatudo.set(ZeiYosokuInfo.m_kino,
                ZeiYosokuInfo.m_tsukino,
                ZeiYosokuInfo.m_kino,
                ZeiYosokuInfo.m_tsukino);
        MySelInfo.SelElements.add(gatudo);
    }

    /**
     *   ファンクションF11 イベントメソッド
     */
    public void btnF11_actionPerformed() {
        // With unsaved changes, message 192 asks OK or Cancel, and Cancel stops the print;
        // otherwise the print frame is opened by class name.
        if (ZeiYosokuInfo.isModified()) {
            if (CMsgBox.show(this,
                    192,
                    "",
                    CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL) {
                return;
            }
        }
        super.runPrintFrm("LandeTro.CPZeiYosokuFrm");
    }

    /**
     *   ファンクションF12 イベントメソッド
     */
    protected void btnF12_actionPerformed(ActionEvent e) {
        btnEnd_entered();
    }

    /**
     *   戻る_actionPerformed
     */
    private void meiModoru_actionPerformed(ActionEvent e) {
        // Menu items reuse the function-key handlers with a null event.
        btnF7_actionPerformed(null);
    }

    /**
     *   登録_actionPerformed
     */
    private void meiKaishi_actionPerformed(ActionEvent e) {
        btnF8_actionPerformed(null);
    }

    /**
     *   閉じる_actionPerformed
     */
    private void meiClose_actionPerformed(ActionEvent e) {
        btnF12_actionPerformed(null);
    }

    /**
     *   ヘルプ_actionPerformed
     */
    private void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }

    /**
     *   明細コピー
     */
    private void meiCopy_actionPerformed(ActionEvent e) {
        lineCopy(true);
    }

    /**
     *   明細貼付
     */
    private void meiPaste_actionPerformed(ActionEvent e) {
        linePaste(true);
    }

    /**
     *   明細切り取り
     */
    private void meiTrim_actionPerformed(ActionEvent e) {
        lineCut(true);
    }

    /**
     * ワイドサイズのフレームの場合trueを返す。各画面の仕様に合わせてオーバーライドする
     * @return boolean
     */
    protected boolean isWidesize() {
        // Reports this frame as wide size to the base frame.
        return true;
    }

    /** 終了コードを返す
     * @return 終了コード
     */
    public int getEndCode() {
        return m_endCode;
    }

    /**
     * オープン時
     * @param e
     */
    protected void this_windowOpened(WindowEvent e) {
        super.this_windowOpened(e);
        // Opens with focus on the rate note of the second visible line.
        txtzeirtbiko[1].requestFocus();
    }

    /**
     * F5キーによるブロック間のフォーカス移動
     * @param forward trueなら次のブロック、falseなら前のブロック
     */
    private void moveBlock(boolean forward) {
        Component[][] blocks = new Component[][] {
                {pnlFGMeisai,txtzeirtbiko[1],txtkingaku[MaxMeisai-2]},//明細部
                {pnlFGBtn, btnNext,btnNext}};
        JComponent com = getNextBlockComponent(blocks, forward, getCurrentCompo());
        // When no block is found, focus stays where it is.
        if (com == null) {
            return;
        }
        com.requestFocus();
    }

}
