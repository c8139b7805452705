/*
 * Lets the user import budget data from a file: they pick a source format, a fiscal period with a
 * start and end month, either all departments or one department, and the input file. The choices
 * from the last run are kept per company in CMyInfo and are restored by setFirststate each time
 * show() is called. Each month field is checked as it is confirmed (checkDendt), and the whole
 * form is checked again by finalCheck when F8 runs the import. The run saves the settings, reads
 * the master data through CMstArray inside a CAcWait, converts the file with CConvertYosan, and
 * writes the master back only when the conversion returns 0. The outcome is shown in a dialog and
 * kept in ResultMessages so that F6 can show it again.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcNendoComboModel;
import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;

import WelneVio.AcYosanConv.CCnvYosanErrorHolder;
import WelneVio.AcYosanConv.CConvertYosan;
import WelneVio.CCnvDenConst;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmConstant;
import CmData.CComboModel;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * 予算データ取り込み
 */
public class CCnvYosanFrm extends CJaldeLorFrm {
    JPanel contentPane;

    Border border1;

    /* グループ */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();

    /**
     * The panels nest as pnlFG, then pnlFGSub, then pnlFGSubJoken, which holds the four bordered
     * boxes (system, period, department, file) that jbInit builds and positions absolutely.
     */
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGSubJoken = new CFieldGroupSub();
    CFieldGroupSub pnlFGSubSystem = new CFieldGroupSub();
    CFieldGroupSub pnlFGSubBumon = new CFieldGroupSub();
    CFieldGroupSub pnlFGSubDate = new CFieldGroupSub();
    CFieldGroupSub pnlFGSubFile = new CFieldGroupSub();
    JLabel lbl1 = new JLabel();
    /**
     * The items come from CConvertYosan.SystemList_yosan; finalCheck and getSelectedSystemType
     * cast the selected item to CCnvDenConst.CSystemRec.
     */
    CAcCombo cmbSystemType = new CAcCombo(CConvertYosan.SystemList_yosan);
    JLabel lbl2 = new JLabel();
    JLabel lblBumon = new JLabel();
    CAcCombo cmbBumon = new CAcCombo();
    CAcRadioButton radAll = new CAcRadioButton();
    CAcRadioButton radBumon = new CAcRadioButton();
    CButtonGroup bumonradGroup = new CButtonGroup();
    JLabel lbl3 = new JLabel();
    JLabel lblData = new JLabel();

    JLabel lblSttGatsudo = new JLabel();
    JLabel lblKara = new JLabel();
    JLabel lblEndGatsudo = new JLabel();
    CAcCombo cmbNendo = new CAcCombo();
    /**
     * The start and end month inputs; their values are read with getLong and must fall in 1 to 12
     * and belong to the selected period to pass checkDendt and finalCheck.
     */
    CAcKingakuText txtSttGatsudo = new CAcKingakuText(2);
    CAcKingakuText txtEndGatsudo = new CAcKingakuText(2);
    JLabel lbl4 = new JLabel();
    CAcButton btnChooseFile = new CAcButton();
    /**
     * Holds the import path; every reader trims it with CSjis.AcTrim before using or saving it.
     */
    CAcText txtFileName = new CAcText(1);

    /**
     * The department list for the selected period, or null when that period has no department
     * management; the CAcInpBumonComboModel constructor reads it, so it must be assigned before
     * setcmbBumon builds a new model.
     */
    CRefArray BumonArray;

    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenuItem meiKaishi = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenu menEdit = new JMenu();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiShowlog = new JMenuItem();
    JMenu menHelp = new JMenu();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();

    /**
     * Null until a run passes confirmation and the conversion finishes without an exception, then
     * holds title, summary and detail text; islocalF6enabled and btnF6_actionPerformed depend on
     * it, and a run that throws leaves it null.
     */
    String[] ResultMessages = null;

    /* 会社情報 */
    CLoginInfo LoginInfo = CLoginInfo.getLoginInfo();

    int Rtn = -1;

    /* Master Control */
    CMstArray MstArray;

    /**
     * Exceptions caught inside the CAcWait body are stored here and inspected after go() returns;
     * btnF8_actionPerformed clears it before each run so an earlier failure is not reported again.
     */
    CAcException CatchEx;

    /* Conversion Module */
    CConvertYosan ConvertYosan;

    /**
     * コンストラクタ
     * @throws CAcInstanceException
     */
    public CCnvYosanFrm() throws CAcInstanceException {
        // Window events must be enabled for processWindowEvent to receive WINDOW_CLOSING, which
        // disposes the frame.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            // A CAcException from building or setting up the form is rethrown wrapped in
            // CAcInstanceException; any other exception is only printed, so the constructor can
            // still return a partly built frame.
            jbInit();

            /* 項目サイズ・属性調整、整合チェック */
            pnlFG.setup();
        } catch (CAcException e) {
            throw new CAcInstanceException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * コンポーネント初期設定。
     * @throws Exception
     */
    public void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
        border1 = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white,
                Color.white, new Color(123, 114, 102), new Color(176, 164, 146)), BorderFactory.createEmptyBorder(0, 2,
                0, 0));

        // With a null layout every component is placed by the setBounds calls below, relative to
        // its own parent panel.
        contentPane.setLayout(null);
        this.setSize(new Dimension(800, 600));
        this.setResizable(false);
        this.setTitle("予算データ取込");
        pnlFG.setOpaque(true);
        // pnlFG starts at x -4 and pnlFGSub at x 4 inside it, so the sub panel's content begins at
        // x 0 of the frame.
        pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGSub.setBounds(new Rectangle(4, 45, 826, 438));
        pnlFGSub.setLayout(null);
        pnlFGSubJoken.setOpaque(false);
        pnlFGSubJoken.setBounds(new Rectangle(81, 25, 627, 393));
        pnlFGSubJoken.setLayout(null);
        pnlFGSubSystem.setBounds(new Rectangle(87, 27, 370, 43));
        pnlFGSubSystem.setOpaque(false);
        pnlFGSubSystem.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubSystem.setLayout(null);
        lbl1.setText("データ形式");
        lbl1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        // Each group label sits directly in pnlFGSubJoken, 19 or 20 pixels above its bordered box:
        // lbl1 at y 8 for the box at 27, lbl3 at 84 for 104, lbl2 at 187 for 207, lbl4 at 305 for
        // 325.
        lbl1.setBounds(new Rectangle(87, 8, 94, 21));
        lbl1.setFont(CAcConstant.FONT_BODYLITERAL);

        cmbSystemType.setBounds(new Rectangle(32, 11, 177, 20));
        cmbSystemType.setFont(CAcConstant.FONT_CHAR);

        lbl2.setText("取込形式");
        lbl2.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl2.setBounds(new Rectangle(87, 187, 94, 21));
        lbl2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        pnlFGSubBumon.setBounds(new Rectangle(87, 207, 513, 88));
        pnlFGSubBumon.setOpaque(false);
        pnlFGSubBumon.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubBumon.setLayout(null);
        radAll.setText("全部門一括取込");
        radAll.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radAll.setBounds(new Rectangle(34, 12, 137, 20));
        radAll.setFont(CAcConstant.FONT_BODYLITERAL);
        radAll.setOpaque(false);
        radBumon.setText("部門指定取込");
        radBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radBumon.setBounds(new Rectangle(35, 52, 106, 20));
        radBumon.setFont(CAcConstant.FONT_BODYLITERAL);
        radBumon.setOpaque(false);
        cmbBumon.setFont(CAcConstant.FONT_CHAR);
        cmbBumon.setBounds(new Rectangle(179, 52, 145, 20));

        lbl3.setText("取込期間指定");
        lbl3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lbl3.setBounds(new Rectangle(87, 84, 164, 21));
        lbl3.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlFGSubDate.setLayout(null);
        pnlFGSubDate.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubDate.setOpaque(false);
        pnlFGSubDate.setBounds(new Rectangle(87, 104, 513, 66));

        cmbNendo.setBounds(new Rectangle(34, 24, 174, 20));
        cmbNendo.setFont(CAcConstant.FONT_CHAR);
        txtSttGatsudo.setMargin(CAcConstantMst.MARGIN_NUM);
        txtSttGatsudo.setFont(CAcConstantMst.FONT_NUM);
        txtSttGatsudo.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSttGatsudo.setBounds(new Rectangle(237, 24, 36, 20));
        // Two characters at most; the 1 to 12 range itself is enforced later by checkDendt and
        // finalCheck.
        txtSttGatsudo.setMaxLen(2);
        lblSttGatsudo.setText("月度");
        lblSttGatsudo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblSttGatsudo.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblSttGatsudo.setBounds(new Rectangle(273, 26, 36, 18));
        lblKara.setText("～");
        lblKara.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKara.setBounds(new Rectangle(311, 26, 39, 18));
        lblKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        txtEndGatsudo.setMaxLen(2);
        txtEndGatsudo.setBounds(new Rectangle(337, 24, 36, 20));
        txtEndGatsudo.setHorizontalAlignment(SwingConstants.RIGHT);
        txtEndGatsudo.setFont(CAcConstantMst.FONT_NUM);
        txtEndGatsudo.setMargin(CAcConstantMst.MARGIN_NUM);

        lblEndGatsudo.setText("月度");
        lblEndGatsudo.setBounds(new Rectangle(375, 26, 36, 18));
        lblEndGatsudo.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblEndGatsudo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        pnlFGSubFile.setLayout(null);
        pnlFGSubFile.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubFile.setOpaque(false);
        pnlFGSubFile.setBounds(new Rectangle(87, 325, 513, 63));
        lbl4.setText("取込ファイル指定");
        lbl4.setBounds(new Rectangle(87, 305, 130, 21));
        lbl4.setFont(CAcConstant.FONT_BODYLITERAL);
        lbl4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        btnChooseFile.setText("参照");
        btnChooseFile.setBounds(new Rectangle(437, 18, 50, 20));
        btnChooseFile.setMargin(CAcConstant.MARGIN_CHAR);
        btnChooseFile.setFont(CAcConstant.FONT_CHAR);
        btnChooseFile.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnChooseFile.setForeground(CAcConstant.COLOR_ENABLE_T);
        txtFileName.setBounds(new Rectangle(34, 18, 402, 20));
        txtFileName.setFont(CAcConstant.FONT_CHAR);

        /* Menu */
        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        meiKaishi.setMnemonic('S');
        meiKaishi.setText("実行（S）");
        meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
        // The menu items reuse the function-key handlers: run calls the F8 handler, close calls
        // F12, show result calls F6, and help calls F1, each with a null event.
        meiKaishi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiKaishi_actionPerformed(e);
            }
        });
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setMnemonic('C');
        meiClose.setText("閉じる（Ｘ）");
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
        // Ctrl+C, Ctrl+X and Ctrl+V accelerators route to the base frame's lineCopy, lineCut and
        // linePaste through the handlers below.
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
        meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiPaste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });
        meiShowlog.setMnemonic('S');
        meiShowlog.setText("結果表示（S）");
        meiShowlog.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiShowlog.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiShowlog_actionPerformed(e);
            }
        });
        meiVersion.setText("バージョン情報");
        meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
        meiVersion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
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
        // The component tree is assembled only after all properties are set; labels are added to
        // pnlFGSubJoken, while the inputs go into their bordered sub panels.
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGSubJoken, null);
        pnlFGSubJoken.add(pnlFGSubSystem, null);
        pnlFGSubSystem.add(cmbSystemType, null);
        pnlFGSubJoken.add(pnlFGSubDate, null);
        pnlFGSubJoken.add(pnlFGSubFile, null);
        pnlFGSubDate.add(cmbNendo, null);
        pnlFGSubDate.add(txtSttGatsudo, null);
        pnlFGSubDate.add(txtEndGatsudo, null);
        pnlFGSubJoken.add(pnlFGSubBumon, null);
        pnlFGSubBumon.add(radAll, null);
        pnlFGSubBumon.add(radBumon, null);
        pnlFGSubBumon.add(cmbBumon, null);
        pnlFGSubJoken.add(lblData, null);
        pnlFGSubDate.add(lblKara, null);
        pnlFGSubDate.add(lblSttGatsudo, null);
        pnlFGSubDate.add(lblEndGatsudo, null);
        pnlFGSubJoken.add(lbl4, null);
        pnlFGSubJoken.add(lbl3, null);
        pnlFGSubJoken.add(lbl2, null);
        pnlFGSubJoken.add(lbl1, null);
        pnlFGSubFile.add(txtFileName, null);
        pnlFGSubFile.add(btnChooseFile, null);
        // radAll starts selected, but setcmbBumon later overrides this from the saved department
        // or the period's department setting.
        bumonradGroup.add(radAll, true);
        bumonradGroup.add(radBumon, false);
        this.setJMenuBar(jMenuBar1);
        jMenuBar1.add(menFile);
        menFile.add(meiKaishi);
        menFile.add(meiClose);
        jMenuBar1.add(menEdit);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiShowlog);
        jMenuBar1.add(menHelp);
        menHelp.add(meiHelp);

        /* Setting Text Constraints */
        setMaxKetasu();

        setEntryFrmItems(pnlFG, 0, 0, null, null);

        addListeners();
    }

    /**
     * Sets this screen's title before the base class builds its title labels, then applies
     * setMstFrame.
     */
    protected void setTitleLabels() {
        lblTitle.setText("予算データ取込");
        super.setTitleLabels();
        setMstFrame();
    }

    /**
     * ファンクション設定
     */
    protected void setFunctionButton() {
        setEnabledFunctionButton(btnF10);
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF4);
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF7);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF10);
        setEnabledFunctionButton(btnF11);
        // F8 runs the import, F12 closes the frame and F6 shows the last result again; these are
        // the keys with handlers in this class.
        btnF8.setIcon(CAcConstant.IMAGE_REG3);
        btnF12.setIcon(CAcConstant.IMAGE_END);
        btnF6.setIcon(CAcConstant.IMAGE_RES);
        super.setFunctionButton();
    }

    /**
     * ウィンドゥ Close shori用 override
     */
    protected void processWindowEvent(WindowEvent e) {
        // Closing the window disposes the frame at once, with no confirmation; every other window
        // event goes to the base class.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
        } else {
            super.processWindowEvent(e);
        }
    }

    protected void setFieldToPaint() {
        super.setFieldToPaint();

        // After the base class has set up painting, pnlFG's start and end components are cleared
        // and MinIndex is reset to 0.
        pnlFG.SttCompo = null;
        pnlFG.EndCompo = null;
        pnlFG.MinIndex = 0;
    }

    public void show() {
        // Restoring the saved state after super.show() means the saved values are reapplied each
        // time the frame is shown, not just once at construction.
        super.show();
        setFirststate();
    }

    protected void btnControl() {
        // The show-result menu item follows F6, and the edit menu items follow the base class's
        // clipboard availability checks.
        btnF6.setEnabled(isF6enabled());
        meiShowlog.setEnabled(btnF6.isEnabled());
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());

        /* 裏面ファンクションボタンの一部 */
        if (IsShiftPressed) {
            // While Shift is held, F2, F3 and F4 act as copy, cut and paste and are enabled to
            // match the menu items.
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());

            setBackSideFunctionVisible();
        }
    }

    /**
     * 初期値設定
     */
    private void setFirststate() {
        /* システム形式・月分そのまま保持 */
        CCnvDenConst.CSystemRec sysRec = getSavedSystem();
        // With no saved format the first entry of the combo is selected.
        if (sysRec == null) {
            cmbSystemType.setSelectedIndex(0);
        } else {
            cmbSystemType.setSelectedItem(sysRec);
        }
        CAcNendo nd;
        // The saved value decodes to {period number, start month, end month}; when nothing is
        // saved, or the period no longer exists, the current period is used and both month fields
        // are left empty.
        int[] ym = getSavedYearMonth();
        if (ym == null) {
            nd = CAcNendoInfo.getAcNendoInfo().CurrentNendo;
            txtSttGatsudo.setText("");
            txtEndGatsudo.setText("");
        } else {
            nd = CAcNendoInfo.getAcNendoInfo().getAcNendo(ym[0]);
            if (nd == null) {
                nd = CAcNendoInfo.getAcNendoInfo().CurrentNendo;
                txtSttGatsudo.setText("");
                txtEndGatsudo.setText("");
            } else {
                // For a short period the stored months are turned back into the month numbers
                // shown on screen through getGetsumatsu and getGatsudo; otherwise they are shown
                // as stored.
                if (nd.isShortNendo()) {
                    CDateRec mt = nd.getGetsumatsu(ym[1]);
                    int gatsudo = nd.getGatsudo(mt);
                    txtSttGatsudo.setLong(gatsudo);

                    mt = nd.getGetsumatsu(ym[2]);
                    gatsudo = nd.getGatsudo(mt);
                    txtEndGatsudo.setLong(gatsudo);
                } else {
                    txtSttGatsudo.setLong(ym[1]);
                    txtEndGatsudo.setLong(ym[2]);
                }
            }
        }
        /* 年度 */
        CAcNendoComboModel cbDt = new CAcNendoComboModel(0);
        // The period model is installed, and nd selected, only when at least one period exists;
        // otherwise the combo keeps whatever model it had.
        if (cbDt != null && cbDt.getSize() > 0) {
            cmbNendo.setModel(cbDt);
            cmbNendo.setSelectedItem(nd);
        }

        // BumonArray must be loaded before setcmbBumon because the combo model built there reads
        // it.
        if (nd.isBumonKanri()) {
            BumonArray = CRefTables.getInpBumon(nd.getKishu());
        } else {
            BumonArray = null;
        }

        /* 部門指定 */
        setcmbBumon();

        /* 前回取込フォルダ・ファイル名表示 */
        String path = getSavedPath();
        // getSavedPath returns an empty string when nothing is saved, so on a first run this sets
        // the field to empty text.
        if (path != null) {
            txtFileName.setText(path);
        }

        btnControl();
    }

    /**
     * 編集終了
     */
    protected JComponent onEnteredShori(SyreLiaEvent ev) {

        // Confirming the browse button opens the file chooser, and focus then moves to the file
        // name field, whether or not a file was chosen.
        if (ev.Source == btnChooseFile) {
            btnChooseFile_entered();
            NextCompo = txtFileName;
        }

        btnControl();
        return super.onEnteredShori(ev);
    }

    /**
     * 項目変更
     */
    protected void onChangedShori(SyreLiaEvent ev) {

        // A new period can change both whether departments are managed and which departments
        // exist, so the list is reloaded for that period's getKishu and the department controls
        // are rebuilt.
        if (ev.Source == cmbNendo) {
            CAcNendo nd = (CAcNendo) cmbNendo.getSelectedItem();
            if (nd != null && nd.isBumonKanri()) {
                BumonArray = CRefTables.getInpBumon(nd.getKishu());
            } else {
                BumonArray = null;
            }
            setcmbBumon();
        } else if (ev.Source == radAll || ev.Source == radBumon) {
            bumonradGroup_selectedvalueChanged();
        }
    }

    /**
     * Entry process
     */
    protected void onConfirmShori(SyreLiaEvent ev) {

        // The base confirm handling runs first; only the two month fields get the extra period
        // check here.
        super.onConfirmShori(ev);
        /**
         * 取込期間Check
         */
        if (ev.Source == txtSttGatsudo || ev.Source == txtEndGatsudo) {
            checkDendt(ev);
        }

    }

    /**
     * 発行前最終チェック
     */
    private boolean finalCheck() {
        // Checks run in screen order (format, period, months, range, department, file). The first
        // failure moves focus to the field, shows a message box and returns false, so later fields
        // are not checked.
        CCnvDenConst.CSystemRec sysRec = (CCnvDenConst.CSystemRec) cmbSystemType.getSelectedItem();
        if (sysRec == null) {
            cmbSystemType.requestFocus();
            CMsgBox.show(this, 8, "システム種", "");
            return false;
        }
        CAcNendo nd = (CAcNendo) cmbNendo.getSelectedItem();
        if (nd == null) {
            cmbNendo.requestFocus();
            CMsgBox.show(this, 7, "年度", "");
            return false;
        }
        /* 月度チェック */
        for (int i = 0; i < 2; i++) {
            CAcKingakuText txt;
            if (i == 0) {
                txt = txtSttGatsudo;
            } else {
                txt = txtEndGatsudo;
            }
            String d = txt.getText();
            if (d == null || d.trim().length() <= 0) {
                txt.requestFocus();
                CMsgBox.show(this, 7, "月度", "");
                return false;
            }
            int mth = (int) txt.getLong();
            // Only 1 to 12 pass; for example 0 or 13 is rejected with message 3.
            if (mth <= 0 || mth >= 13) {
                txt.requestFocus();
                CMsgBox.show(this, 3, "月度", "");
                return false;
            }
            // A negative sequence from getMonthSeq rejects a month that does not fit the selected
            // period.
            if (nd != null && nd.getMonthSeq(mth) <= -1) {
                txt.requestFocus();
                CMsgBox.show(this, 232, "", "");
                return false;
            }
        }
        /* 取込期間指定チェック */
        int fromGtdt = (int) txtSttGatsudo.getLong();
        int toGtdt = (int) txtEndGatsudo.getLong();
        if (nd.getMonthSeq(fromGtdt) > nd.getMonthSeq(toGtdt)) {
            txtEndGatsudo.requestFocus();
            CMsgBox.show(this, 61, "", "");
            return false;
        }

        /* 部門指定チェック */
        if (radBumon.isSelected()) {
            CBumonRec bmn = (CBumonRec) cmbBumon.getSelectedItem();
            if (bmn == null) {
                cmbBumon.requestFocus();
                CMsgBox.show(this, 97, "部門", "");
                return false;
            }
        }
        /* 取込ファイル指定チェック */
        String inputFile = txtFileName.getText();
        // Only emptiness after AcTrim is checked here; the file's existence is not tested.
        if (inputFile == null || CSjis.AcTrim(inputFile).length() <= 0) {
            txtFileName.requestFocus();
            CMsgBox.show(this, 7, "取込みファイル", "");
            return false;
        }

        return true;
    }

    /**
     * 予算形式取得.
     * @return
     */
    private int getSelectedSystemType() {
        // Assumes a format is selected, which finalCheck has already ensured; the record's
        // SystemType is mapped through CCnvDenConst.getSystemType.
        CCnvDenConst.CSystemRec sysRec = (CCnvDenConst.CSystemRec) cmbSystemType.getSelectedItem();
        return CCnvDenConst.getSystemType(sysRec.SystemType);
    }

    /**
     * 選択されている部門レコードを返す.
     * @return
     */
    private CBumonRec getSelectedBumonRec() {
        // Null stands for all departments; CConvertYosan.execute and saveExBumoncd both receive
        // this value.
        if (radAll.isSelected()) {
            return null;
        }
        return (CBumonRec) cmbBumon.getSelectedItem();
    }

    /**
     * 取込期間Check
     */
    private void checkDendt(SyreLiaEvent ev) {
        // Confirm-time version of the month checks: problems are shown with setErrMsgLabel rather
        // than a dialog, and the method returns at the first problem found.
        CAcKingakuText txt = (CAcKingakuText) ev.Source;
        String d = txt.getText();
        if (d == null || d.trim().length() <= 0) {
            setErrMsgLabel(txt, CMessages.getMessage(7) + "月度");
            return;
        }
        int mth = (int) txt.getLong();
        if (mth <= 0 || mth >= 13) {
            setErrMsgLabel(txt, CMessages.getMessage(3) + "月度");
            return;
        }
        CAcNendo nd = (CAcNendo) cmbNendo.getSelectedItem();
        if (nd != null && nd.getMonthSeq(mth) <= -1) {
            setErrMsgLabel(txt, CMessages.getMessage(232));
            return;
        }

        // The start-before-end check runs only when the end field is confirmed; changing the start
        // month later does not recheck the end.
        if (ev.Source == txtEndGatsudo) {
            int fromGtDt = (int) txtSttGatsudo.getLong();
            int frmSeq = nd.getMonthSeq(fromGtDt);
            int toSeq = nd.getMonthSeq(mth);
            if (frmSeq > toSeq) {
                setErrMsgLabel(txt, CMessages.getMessage(61));
                return;
            }
        }
    }

    public void dispose() {
        super.dispose();
    }

    /**
     * KeyPressedイベント
     * @param e
     */
    protected void this_keyPressed(KeyEvent e) {
        // Passes 0 and 0 as the extra arguments to the base key handling.
        super.this_keyPressed(e, 0, 0);
    }

    /**
     * F8 ファンクションボタン 「実行」ボタン
     * @param e
     */
    protected void btnF8_actionPerformed(ActionEvent e) {
        /**
         * 発行前最終チェック
         */
        if (!finalCheck()) {
            return;
        }
        /**
         * 発行確認
         */
        if (CMsgBox.show(this, 183, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
            return;
        }
        // Settings are saved before the conversion, so they are kept even when the run later
        // fails.
        ResultMessages = null;
        saveSystemType();
        saveExYearMonth();
        saveExBumoncd();
        savePath();

        CatchEx = null;

        setWaitCursor();

        // Focus goes back to the current component before the wait dialog is opened.
        getCurrentCompo().requestFocus();

        // The code after go() reads CatchEx and ConvertYosan, so it depends on go() returning only
        // after execute() has finished.
        new CAcWait(this, CMessages.getMessage(58), null) {
            public void execute() {

                // Starts at -1 so that the update step is skipped unless the conversion actually
                // returns 0.
                int conv = -1;

                /* Read Header */
                try {
                    /* Master Control */
                    MstArray = new CMstArray();
                    MstArray.initializeMst();
                    // init receives a fixed number together with this frame's program id, then the
                    // master is read with the period or period-and-department key from getKey.
                    MstArray.init(17451, COperationInfo.getPgID(getFrame()));
                    MstArray.read(getKey(), 0);

                } catch (CAcException ex) {
                    CatchEx = ex;
                }

                // Each stage runs only if no earlier stage stored an exception, so a failed read
                // stops both the conversion and the update.
                if (CatchEx == null) {
                    try {
                        CAcNendo nen = (CAcNendo) cmbNendo.getSelectedItem();
                        ConvertYosan = new CConvertYosan(getSelectedSystemType());
                        int fromGtdt = (int) txtSttGatsudo.getLong();
                        int toGtdt = (int) txtEndGatsudo.getLong();
                        CBumonRec bmn = getSelectedBumonRec();
                        String inputFile = CSjis.AcTrim(txtFileName.getText());

                        // The conversion reads the trimmed file into MstArray for the selected
                        // period, month range and department, where null means all departments.
                        conv = ConvertYosan.execute(inputFile, MstArray, nen, fromGtdt, toGtdt, bmn);

                    } catch (CAcException ex) {
                        CatchEx = ex;
                    }

                }

                if (CatchEx == null) {
                    try {
                        // Only a result of 0 writes the master back; any other result leaves it
                        // unwritten, and the error holder then describes what happened.
                        if (conv == 0) {
                            MstArray.update();
                        }

                    } catch (CAcException ex) {
                        CatchEx = ex;
                    }
                }
            }

        }.go();

        setNormalCursor();

        // On an exception only the error is shown, and ResultMessages stays null, so F6 remains
        // unavailable.
        if (CatchEx != null) {
            CMsgBox.show(this, CatchEx);
            return;
        }

        /* Display Result */
        CCnvYosanErrorHolder holder = ConvertYosan.getErrorHolder();
        ResultMessages = new String[3];
        // Any error count switches the title and summary to the cancelled wording; otherwise the
        // normal wording, which mentions warnings, is used. The detail text comes from
        // getDispMessage in both cases.
        ResultMessages[0] = (holder.getErrorCount() > 0) ? "エラー内容" : "取込み内容";
        ResultMessages[1] = (holder.getErrorCount() > 0) ? "取込み処理は取消されました。エラー内容を確認してください。"
                : "取込み処理は正常に終了しました。警告がある場合は内容を確認してください。";
        ResultMessages[2] = holder.getDispMessage();
        // The same three strings are shown again later by F6.
        new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1], ResultMessages[2], false).showDlg();
        getCurrentCompo().requestFocus();

        btnControl();
    }

    /**
     * Read ＆ 更新用Key取得
     * @return
     */
    private String getKey() {
        // For all departments the key is just the period number from getKiNo. Otherwise the
        // department ID, parsed with Long.parseLong and formatted to width 4 by
        // CCmConstant.format, is appended, with "0000" used when no department is selected. A
        // non-numeric ID makes parseLong throw NumberFormatException.
        CAcNendo nendo = (CAcNendo) cmbNendo.getSelectedItem();
        String kiNo = String.valueOf((nendo.getKiNo()));
        if (radAll.isSelected()) {
            return kiNo;
        }

        CRefRec ref = (CRefRec) cmbBumon.getSelectedItem();
        String bumon = "0000";
        if (ref != null) {
            bumon = CCmConstant.format(4, Long.parseLong(ref.ID));
        }

        return kiNo + bumon;
    }

    /**
     * 部門指定処理制御
     */
    private void setcmbBumon() {
        CAcNendo ndp = (CAcNendo) cmbNendo.getSelectedItem();
        // With no periods at all the department controls are left exactly as they are.
        if (ndp == null) { /* 年度マスタが空の場合 */
            return;
        }
        // The radios and the department combo can be used only when the period manages
        // departments.
        boolean kb = ndp.isBumonKanri();
        radAll.setAcEditable(kb);
        radAll.setEnabled(kb);
        radBumon.setAcEditable(kb);
        radBumon.setEnabled(kb);
        cmbBumon.setAcEditable(kb);
        cmbBumon.setEnabled(kb);
        if (ndp.isBumonKanri()) {
            cmbBumon.setModel(new CAcInpBumonComboModel());
            String kbm = getSavedBumoncd();
            CBumonRec bmn = null;
            // The saved department is reselected only if it exists in this period's list;
            // otherwise import falls back to all departments.
            if (kbm != null && BumonArray != null && (bmn = (CBumonRec) BumonArray.get(kbm)) != null) {
                cmbBumon.setSelectedItem(bmn);
                bumonradGroup.setSelected(radBumon);
            } else {
                bumonradGroup.setSelected(radAll);
            }
            // Syncs the combo's enabled state with whichever radio was just selected.
            bumonradGroup_selectedvalueChanged();
        } else {
            // With no department management BumonArray is null, so the model holds only the
            // placeholder entry. radBumon is selected with index 0, so getSelectedBumonRec returns
            // that placeholder record rather than null.
            cmbBumon.setModel(new CAcInpBumonComboModel());
            bumonradGroup.setSelected(radBumon);
            cmbBumon.setSelectedIndex(0);
        }
    }

    /**
     * 部門指定
     */
    private void bumonradGroup_selectedvalueChanged() {
        // The combo is usable only while single-department import is selected.
        if (radAll.isSelected()) {
            cmbBumon.setAcEditable(false);
            cmbBumon.setEnabled(false);
        } else {
            cmbBumon.setAcEditable(true);
            cmbBumon.setEnabled(true);
        }
    }

    /**
     * 取込形式保持.
     */
    private void saveSystemType() {
        String[] key = CConvertYosan.getMyInfoKey_System(LoginInfo);
        CMyInfo myInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
        // Write failures are only printed, so the import still runs with settings that may not
        // have been saved.
        try {
            myInfo.write(key[0], key[1], String.valueOf(CCnvDenConst.getSystemType(getSelectedSystemType())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 期間指定保持.
     */
    private void saveExYearMonth() {
        String[] key = CConvertYosan.getMyInfoKey_YYMM(LoginInfo);
        CMyInfo myInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
        try {
            CAcNendo nendo = (CAcNendo) cmbNendo.getSelectedItem();
            // Packs period and months into one number: period 12, start 4, end 3 gives 120000 +
            // 400 + 3 = 120403. A non-numeric month field throws inside the try, is printed, and
            // nothing is written.
            int yearMonth = nendo.getKiNo() * 10000;
            yearMonth += Integer.parseInt(txtSttGatsudo.getText()) * 100;
            yearMonth += Integer.parseInt(txtEndGatsudo.getText());
            myInfo.write(key[0], key[1], String.valueOf(yearMonth));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  部門保持.
     */
    private void saveExBumoncd() {
        String[] key = CConvertYosan.getMyInfoKey_Bumon(LoginInfo);
        CMyInfo myInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
        try {
            CBumonRec bmn = getSelectedBumonRec();
            // All departments are stored as null, and a single department as its ID.
            if (bmn == null) {
                myInfo.write(key[0], key[1], null);
            } else {
                myInfo.write(key[0], key[1], bmn.ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * インポートPath保持.
     */
    private void savePath() {
        String[] key = CConvertYosan.getMyInfoKey_Path(LoginInfo);
        CMyInfo myInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
        String path = txtFileName.getText();
        // The trimmed path is saved, or an empty string when the field returns null.
        if (path != null) {
            path = CSjis.AcTrim(path);
        } else {
            path = "";
        }
        try {
            myInfo.write(key[0], key[1], path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保持されているシステムタイプ取得.
     * @return
     */
    private CCnvDenConst.CSystemRec getSavedSystem() {
        CMyInfo myInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
        String[] key = CConvertYosan.getMyInfoKey_System(LoginInfo);
        String st = myInfo.read(key[0], key[1]);
        // A missing or blank value gives null, so setFirststate selects the first format.
        if (st == null || st.trim().length() <= 0) {
            return null;
        }
        return CCnvDenConst.getSystemRec(Integer.parseInt(st));
    }

    /**
     * 保持されている取込期間（期・開始月度・終了月度）取得
     * @return
     */
    private int[] getSavedYearMonth() {
        CMyInfo myInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
        String[] key = CConvertYosan.getMyInfoKey_YYMM(LoginInfo);
        String ym = myInfo.read(key[0], key[1]);
        if (ym == null) {
            return null;
        }
        int tgtYm = Integer.parseInt(ym);
        // Reverses saveExYearMonth: 120403 gives 120403 / 10000 = 12, (120403 - 120000) / 100 = 4,
        // and 120403 - 1204 * 100 = 3, so the result is {12, 4, 3}.
        int[] yearAndMonth = {tgtYm / 10000, (tgtYm - ((tgtYm / 10000) * 10000)) / 100, tgtYm - ((tgtYm / 100) * 100)};
        return yearAndMonth;
    }

    /**
     * 保持されている部門コード取得.
     * @return
     */
    private String getSavedBumoncd() {
        CMyInfo myInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
        String[] key = CConvertYosan.getMyInfoKey_Bumon(LoginInfo);
        return myInfo.read(key[0], key[1]);
    }

    /**
     * 保持されているインポートPath取得.
     * @return
     */
    private String getSavedPath() {
        CMyInfo myInfo = CMyInfo.getInfo(LoginInfo.ConnCorpID);
        String[] key = CConvertYosan.getMyInfoKey_Path(LoginInfo);
        // Never returns null; a missing value becomes an empty string.
        String path = myInfo.read(key[0], key[1]);
        if (path != null) {
            return path;
        }
        return "";
    }

    /**
     * 参照ボタン処理
     */
    private void btnChooseFile_entered() {
        // The chooser opens with the current trimmed path as its selected file, so it starts in
        // that file's folder when the path is valid.
        String path = getCurrentPath();
        File inputFile = new File(path);
        JFileChooser chooser = new JFileChooser();
        chooser.setFont(CAcConstant.FONT_CHAR);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setApproveButtonText("選択");
        chooser.setDialogTitle("取り込みファイル選択");
        chooser.setSelectedFile(inputFile);
        int rtn = chooser.showOpenDialog(this);
        // Only an approved choice replaces the field, with the absolute path, and marks the frame
        // modified; cancelling leaves the field unchanged.
        if (rtn == JFileChooser.APPROVE_OPTION) {
            txtFileName.setText(chooser.getSelectedFile().getAbsolutePath());
            setModified(true);
        }
    }

    /**
     * 現在有効なFileName取得
     * @return
     */
    private String getCurrentPath() {
        // A null field is treated as an empty path.
        String inp = txtFileName.getText();
        String current = "";
        if (inp != null) {
            current = CSjis.AcTrim(inp);
        }
        return current;
    }

    /**
     * 裏面機能 結果参照.
     */
    protected void btnF6_actionPerformed(ActionEvent e) {
        // Shows the stored result again; ResultMessages must be non-null, which islocalF6enabled
        // makes a condition for showing the result.
        new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1], ResultMessages[2], false).showDlg();
        getCurrentCompo().requestFocus();
    }

    protected boolean islocalF6enabled() {
        // True once a run has produced a result, until the next F8 confirmation clears it.
        if (ResultMessages == null) {
            return false;
        }
        return true;
    }

    /**
     * 終了ファンクションボタン
     */
    protected void btnF12_actionPerformed(ActionEvent e) {
        dispose();
    }

    /**
     * 実行
     * @param e
     */
    private void meiKaishi_actionPerformed(ActionEvent e) {
        // Menu run behaves exactly like pressing F8.
        btnF8_actionPerformed(null);
    }

    /**
     * 閉じる
     * @param e
     */
    private void meiClose_actionPerformed(ActionEvent e) {
        btnF12_actionPerformed(null);
    }

    private void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }

    private void meiVersion_actionPerformed(ActionEvent e) {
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

    /**
     * 結果表示
     * @param e
     */
    private void meiShowlog_actionPerformed(ActionEvent e) {
        btnF6_actionPerformed(null);
    }

    /**
     * MyHelpTopic取得
     *
     */
    protected long getMyHelpTopic() {
        // Fixed topic id for this screen's help.
        return 10010505L;
    }

    /**
     * 部門選択コンボボックスのモデル（先頭は「部門なし」）
     */
    public class CAcInpBumonComboModel extends CComboModel {
        /**
         * Index 0 is the placeholder record from CBumonRec.getSonota, renamed for display; indexes
         * 1 and up follow BumonArray in order.
         */
        private Vector Lines = new Vector();

        Object selectedItem;

        public CAcInpBumonComboModel() {
            // Builds siz + 1 entries, for example four lines for three departments, or just the
            // placeholder when BumonArray is null.
            int siz = (BumonArray == null) ? 0 : BumonArray.size();
            for (int i = 0; i < siz + 1; i++) {
                if (i == 0) {
                    CBumonRec sonota = CBumonRec.getSonota();
                    sonota.HyojiMeisho = "部門なし";
                    Lines.add(sonota);
                } else {
                    Lines.add(BumonArray.get(i - 1));
                }
            }
        }

        /**
         * コンポボックスのサイズを返す. override
         */
        public int getSize() {
            return Lines.size();
        }

        /**
         * Selection is kept in the model itself; firing contentsChanged with -1 and -1 is the
         * Swing convention that tells the combo the selection changed.
         */
        public void setSelectedItem(Object anObject) {
            selectedItem = anObject;
            fireContentsChanged(this, -1, -1);
        }

        public Object getSelectedItem() {
            return selectedItem;
        }

        /**
         * コンポボックスの指定位置の要素を返す. override
         */
        public Object getElementAt(int index) {
            // An index outside 0 to getSize() - 1 throws ArrayIndexOutOfBoundsException from
            // Vector.get.
            return Lines.get(index);
        }

    }
}
