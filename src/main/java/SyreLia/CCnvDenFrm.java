/*
 * Builds the journal-import screen: the user picks a data format, an optional voucher date range,
 * an input file and some flags. Running the import (F8 or the menu's run item) first checks these
 * fields with finalCheck, which fills CnvJoken. It then saves the settings per connected company
 * through CMyInfo, converts the file with CConvertDenpyo inside a CAcWait, and writes the records
 * with CCnvDenpyoArray. The worker body and the event thread share state through fields: CnvJoken,
 * denpyoRecs, ConvertDenpyo, CatchEx, RenkeiTime, update_finished and ResultMessages. Each time
 * the frame is shown, the saved settings are read back, so the last used values reappear.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CActRefRec2Com;
import AcData.CActRefRec2Info;
import AcData.CAppInfo;
import AcData.CCnvDenpyoArray;
import AcData.CCnvDenpyoRec;
import AcData.CRefTables;

import WelneVio.CCnvDenConst;
import WelneVio.CConvertDenpyo;
import WelneVio.CConvertJoken;

import CalsaNix.CEjbAcCreater;

import JaldeLor.CJaldeLorFrm;
import JaldeLor.CUnCompleteDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec2Array;
import CmData.CSjis;
import CmData.IEjbAction;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.filechooser.FileFilter;

//**********************************************************************************
//* 処理名          仕訳データ取込処理
//**********************************************************************************

public class CCnvDenFrm extends CJaldeLorFrm {

    // Frameコンポネント
    JPanel          contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub  pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub  pnlFGSubJoken = new CFieldGroupSub();
    CFieldGroupSub  pnlFGSubSystem = new CFieldGroupSub();
    JLabel          lblSystemType = new JLabel();
    /**
     * The format list is built when the field is initialised, from the login's KigyoZaimuType, so
     * CLoginInfo must already be set up before this frame is constructed.
     */
    CAcCombo        cmbSystemType = new CAcCombo(CCnvDenConst.getSystemList(CLoginInfo.getLoginInfo().KigyoZaimuType));
    CFieldGroupSub  pnlFGSubDate = new CFieldGroupSub();
    /**
     * When ticked, the date fields and chkDelData become usable and chkKikangaiTaisho is cleared
     * and disabled; chkKikanSetteiChanged keeps the two options mutually exclusive.
     */
    CAcCheckBox     chkKikanSettei = new CAcCheckBox();
    JLabel          lblDenpyoDate = new JLabel();
    JLabel          lblKara = new JLabel();
    CAcText         txtSttDendt = new CAcText();
    CAcText         txtEndDendt = new CAcText();
    CAcCheckBox     chkDelData = new CAcCheckBox();
    CAcCheckBox     chkKikangaiTaisho = new CAcCheckBox();
    CFieldGroupSub  pnlFGSubFile = new CFieldGroupSub();
    JLabel          lblFile = new JLabel();
    CAcButton       btnChooseFile = new CAcButton();
    CAcText         txtFileName = new CAcText(1);
    CAcCheckBox     chkIgnoreFirstLine = new CAcCheckBox();
    CAcCheckBox     chkDeleteFile = new CAcCheckBox();

    // メニューバー
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenuItem meiKaishi = new JMenuItem();
    JMenuItem meiRefresh = new JMenuItem();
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
     * Rebuilt from scratch by every finalCheck call. The save* methods, the worker body and
     * updateDenpyo all read it, so they must only run after a finalCheck that returned true.
     */
    CConvertJoken   CnvJoken;
    /**
     * Holds three entries (dialog title, headline, detail text), or is null before the first run;
     * btnF6_actionPerformed reads all three and islocalF6enabled reports whether it is set.
     */
    String[] ResultMessages = null;

    /**
     * Created inside the import worker, only for formats where useNameForConvert is true, to fetch
     * the name tables kept in RtnActInfo.
     */
    private IEjbAction EjbAction = null;
    /**
     * Source of the name arrays handed to the converter through getConvertEnvInfo; while it is
     * null those getters return null.
     */
    private CActRefRec2Info RtnActInfo;
    int    Rtn = -1;
    /**
     * Written by the CAcWait worker bodies and read on the calling thread right after go(), so a
     * failure inside the worker is reported by this field instead of being thrown.
     */
    CAcException     CatchEx;
    /**
     * Output of ConvertDenpyo.execute; updateDenpyo writes these records and sets the delete range
     * on element 0, so it needs at least one record.
     */
    CCnvDenpyoRec[] denpyoRecs;
    CConvertDenpyo ConvertDenpyo;
    /**
     * Value returned by updateDenpyos and passed to ConvertDenpyo.end; it stays null when nothing
     * was written.
     */
    String RenkeiTime;
    /**
     * Set only after updateDenpyo completes in the first worker pass; btnF8_actionPerformed uses
     * it to pick the success branch.
     */
    boolean         update_finished = false;

/**
 * フレームコンストラクタ
 */
    public CCnvDenFrm() throws CAcInstanceException {
        super();
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        // A CAcException from layout or field-group setup is rethrown as CAcInstanceException so
        // the caller sees the frame failed to build; any other exception is only printed and
        // construction goes on.
        try {
            jbInit();
            pnlFG.setup();

        } catch(CAcException ex) {
            throw new CAcInstanceException(ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

/**
 * コンポーネント初期化
 */
    public void jbInit() throws Exception {
        // Every container here uses a null layout, so each component is placed by its own
        // setBounds rectangle; moving one control means editing its rectangle by hand.
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        this.setSize(new Dimension(800, 600));
        this.setResizable(false);
        this.setTitle("仕訳データ取込");

/**
 *  Field Group Entry
 */
        pnlFG.setOpaque(true);
        pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);

/**
 *  Sub Field Group for Main Entry
 */
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGSub.setBounds(new Rectangle(4, 45, 826, 438));
        pnlFGSub.setLayout(null);

        pnlFGSubJoken.setOpaque(false);
        pnlFGSubJoken.setBounds(new Rectangle(81, 25, 627, 393));
        pnlFGSubJoken.setLayout(null);

        pnlFGSubSystem.setBounds(new Rectangle(89, 20, 349, 43));
        pnlFGSubSystem.setOpaque(false);
        pnlFGSubSystem.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubSystem.setLayout(null);

        lblSystemType.setText("データ形式");
        lblSystemType.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblSystemType.setBounds(new Rectangle(89, -1, 94, 21));
        lblSystemType.setFont(CAcConstant.FONT_BODYLITERAL);

        cmbSystemType.setBounds(new Rectangle(32, 11, 177, 20));
        cmbSystemType.setFont(CAcConstant.FONT_CHAR);

        chkKikanSettei.setText("期間指定");
        chkKikanSettei.setOpaque(false);
        chkKikanSettei.setBounds(new Rectangle(88, 82, 90, 21));
        chkKikanSettei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        chkKikanSettei.setFont(CAcConstant.FONT_BODYLITERAL);

        pnlFGSubDate.setBounds(new Rectangle(87, 105, 505, 79));
        pnlFGSubDate.setOpaque(false);
        pnlFGSubDate.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubDate.setLayout(null);

        lblDenpyoDate.setText("伝票日付範囲");
        lblDenpyoDate.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblDenpyoDate.setFont(CAcConstant.FONT_BODYLITERAL);
        lblDenpyoDate.setBounds(new Rectangle(36, 13, 86, 20));

        txtSttDendt.setBounds(new Rectangle(121, 13, 98, 20));
        txtSttDendt.setFont(CAcConstantMst.FONT_CHAR);
        txtSttDendt.setHorizontalAlignment(SwingConstants.LEFT);

        lblKara.setText("～");
        lblKara.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKara.setBounds(new Rectangle(230, 13, 39, 18));
        lblKara.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        txtEndDendt.setBounds(new Rectangle(263, 13, 98, 20));
        txtEndDendt.setFont(CAcConstantMst.FONT_CHAR);
        txtEndDendt.setHorizontalAlignment(SwingConstants.LEFT);

        chkDelData.setText("以前取込んだ期間内のデータを全て削除する");
        chkDelData.setFont(CAcConstant.FONT_BODYLITERAL);
        chkDelData.setOpaque(false);
        chkDelData.setBounds(new Rectangle(34, 48, 280, 21));
        chkDelData.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        chkKikangaiTaisho.setText("入力可能期間外の伝票も日付を訂正して取込む");
        chkKikangaiTaisho.setFont(CAcConstant.FONT_BODYLITERAL);
        chkKikangaiTaisho.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        chkKikangaiTaisho.setBounds(new Rectangle(88, 203, 281, 21));
        chkKikangaiTaisho.setOpaque(false);

        pnlFGSubFile.setLayout(null);
        pnlFGSubFile.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubFile.setOpaque(false);
        pnlFGSubFile.setBounds(new Rectangle(88, 267, 505, 111));

        lblFile.setText("取込ファイル指定");
        lblFile.setBounds(new Rectangle(89, 243, 130, 24));
        lblFile.setFont(CAcConstant.FONT_BODYLITERAL);
        lblFile.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        btnChooseFile.setText("参照");
        btnChooseFile.setBounds(new Rectangle(437, 18, 50, 20));
        btnChooseFile.setMargin(CAcConstant.MARGIN_CHAR);
        btnChooseFile.setFont(CAcConstant.FONT_CHAR);
        btnChooseFile.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnChooseFile.setForeground(CAcConstant.COLOR_ENABLE_T);

        txtFileName.setBounds(new Rectangle(34, 18, 402, 20));
        txtFileName.setFont(CAcConstant.FONT_CHAR);
        chkIgnoreFirstLine.setText("取込ファイルの先頭行を無視する");
        chkIgnoreFirstLine.setFont(CAcConstant.FONT_BODYLITERAL);
        chkIgnoreFirstLine.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        chkIgnoreFirstLine.setBounds(new Rectangle(34, 51, 243, 21));
        chkIgnoreFirstLine.setOpaque(false);

        chkDeleteFile.setText("取込後、取込ファイルを削除する");
        chkDeleteFile.setFont(CAcConstant.FONT_BODYLITERAL);
        chkDeleteFile.setOpaque(false);
        chkDeleteFile.setBounds(new Rectangle(34, 85, 243, 21));
        chkDeleteFile.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        meiKaishi.setMnemonic('S');
        meiKaishi.setText("実行（S）");
        meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
        // Each menu item forwards to a named handler below; most of them in turn call the matching
        // function-key handler, so menu and key share one code path.
        meiKaishi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiKaishi_actionPerformed(e);
            }
        });
        meiRefresh.setText("最新のﾏｽﾀに更新(R)");
        // Ctrl+R, Ctrl+C, Ctrl+X and Ctrl+V are bound as accelerators to refresh, copy, cut and
        // paste.
        meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK, false));
        meiRefresh.setMnemonic('R');
        meiRefresh.setBackground(CAcConstantDenpyo.COLOR_PNL1);
        meiRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiRefresh_actionPerformed(e);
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
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
        meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setText("切り取り(T)");
        meiTrim.setMnemonic('T');
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
        meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
        meiTrim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け(P)");
        meiPaste.setMnemonic('P');
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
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

/**
 * 階層構成
 */
        contentPane.add(pnlFG, null);
        // Builds the component tree: the format combo sits inside its own bordered sub-panel, the
        // date fields and chkDelData inside pnlFGSubDate, and the file controls inside
        // pnlFGSubFile, all under pnlFGSubJoken.
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGSubJoken, null);
        pnlFGSubJoken.add(pnlFGSubFile, null);
        pnlFGSubJoken.add(pnlFGSubSystem, null);
        pnlFGSubJoken.add(lblSystemType, null);
        pnlFGSubSystem.add(cmbSystemType, null);
        pnlFGSubJoken.add(chkKikanSettei, null);
        pnlFGSubJoken.add(pnlFGSubDate, null);
        pnlFGSubDate.add(lblDenpyoDate, null);
        pnlFGSubDate.add(txtSttDendt, null);
        pnlFGSubDate.add(lblKara, null);
        pnlFGSubDate.add(txtEndDendt, null);
        pnlFGSubDate.add(chkDelData, null);
        pnlFGSubJoken.add(chkKikangaiTaisho, null);
        pnlFGSubJoken.add(lblFile, null);
        pnlFGSubFile.add(txtFileName, null);
        pnlFGSubFile.add(btnChooseFile, null);
        pnlFGSubFile.add(chkIgnoreFirstLine, null);
        pnlFGSubFile.add(chkDeleteFile, null);
        this.setJMenuBar(jMenuBar1);
        jMenuBar1.add(menFile);
        menFile.add(meiKaishi);
        menFile.add(meiRefresh);
        menFile.add(meiClose);
        jMenuBar1.add(menEdit);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiShowlog);
        jMenuBar1.add(menHelp);
        menHelp.add(meiHelp);

/**
 * 最大桁数設定
 */
        setMaxKetasu();

/**
 * 入力制御情報設定
 */
        setEntryFrmItems(pnlFG,       // 下の画面に渡される、フィールドグループコンポネント
                           0,         // 初期表示指定
                           0,         // 画面表示時初期フォーカスを受け持つコンポネント
                           null,         // AcCheckItem配列
                           null);        // AcItemCtrl配列
/**
 * フォーカスリスナー関連情報設定
 */
        addListeners();
    }

/**
 * ラベル指定
 */
    protected void setTitleLabels() {
        // Sets the frame's title label before the superclass applies its own title handling, then
        // applies the master-style end button through setMstFrame.
        lblTitle.setText("仕訳データ取込");
        super.setTitleLabels();

        setMstFrame();      // マスター系の終了ボタン

    }

/**
 * ファンクションボタン設定
 */
    protected void setFunctionButton() {
        // Passes each function key this screen does not use to setEnabledFunctionButton, then
        // gives icons to F8 (run import), F12 (close) and F6 (show last result), whose handlers
        // are defined further down.
        setEnabledFunctionButton(btnF10);
        setEnabledFunctionButton(btnF2);
        setEnabledFunctionButton(btnF3);
        setEnabledFunctionButton(btnF4);
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF7);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF10);
        setEnabledFunctionButton(btnF11);

        btnF8.setIcon(CAcConstant.IMAGE_REG3);
        btnF12.setIcon(CAcConstant.IMAGE_END);
        btnF6.setIcon(CAcConstant.IMAGE_RES);

        super.setFunctionButton();
    }

/**
 *  Change WindowEvents
 */
    protected void processWindowEvent(WindowEvent e) {
/**
 *  Windowをクローズする
 */
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // A close request disposes the frame directly and is not passed on to the superclass.
            this.dispose();
        } else {
            super.processWindowEvent(e);
        }
    }

/**
 * フィールド設定
 */
    protected void setFieldToPaint() {
        super.setFieldToPaint();

        // Runs after super.setFieldToPaint and overwrites whatever it put into pnlFG's SttCompo,
        // EndCompo and MinIndex.
        pnlFG.SttCompo = null;
        pnlFG.EndCompo = null;
        pnlFG.MinIndex = 0;
    }

/**
 * 画面のVisible設定
 */
    public void show() {
        // The saved settings are applied after the superclass has shown the frame, so every show
        // restores the last run's values.
        super.show();
        setFirststate();
    }

/**
 * 初期状態のコントロール
 */
    private void setFirststate() {
        // With no saved format the first list entry is selected; otherwise the saved CSystemRec is
        // selected.
        CCnvDenConst.CSystemRec savedSys = getSavedSystem();
        if (savedSys == null) {
            cmbSystemType.setSelectedIndex(0);
        } else {
            cmbSystemType.setSelectedItem(savedSys);
        }

        // No saved range leaves the date option off with empty fields. A saved range turns it on
        // and fills both fields from the range that getSavedDateRange has already moved back one
        // day.
        CDateRange savedRange = getSavedDateRange();
        if (savedRange == null) {
            chkKikanSettei.setSelected(false);
            txtSttDendt.setText("");
            txtEndDendt.setText("");
        } else {
            chkKikanSettei.setSelected(true);
            txtSttDendt.setText(savedRange.getStart().format());
            txtEndDendt.setText(savedRange.getEnd().format());
        }

        // getSavedPath returns an empty string rather than null when nothing is stored, so the
        // field is set to "" in that case.
        String savedPath = getSavedPath();
        if (savedPath != null) {
            txtFileName.setText(savedPath);
        }

        // These flags are restored before chkKikanSetteiChanged runs, so a restored date range
        // then clears chkKikangaiTaisho again.
        boolean savedKaigaiTaisho = getSavedKikangaiTaisho();
        chkKikangaiTaisho.setSelected(savedKaigaiTaisho);

        boolean savedDeleteFile = getSavedDeleteFile();
        chkDeleteFile.setSelected(savedDeleteFile);

        boolean savedIgnoreFirstLine = getSavedIgnoreFirstLine();
        chkIgnoreFirstLine.setSelected(savedIgnoreFirstLine);

        // Brings enabled states in line with the restored check box; it also clears the date
        // fields when no range is set.
        chkKikanSetteiChanged();

        btnControl();
    }

    /**
     * Checks run in a fixed order, and the first failure moves focus to the offending control,
     * shows a message and returns false. The order is: format selected; then, only with a date
     * range, start and end non-blank, both valid dates, both inside the input-allowed period, and
     * start not after end; then the file name non-blank. Only a true result leaves CnvJoken fully
     * filled.
     */
    private boolean finalCheck() {
        // A fresh object each call, so values from an earlier run or an earlier failed check never
        // carry over.
        CnvJoken = new CConvertJoken();
        CCnvDenConst.CSystemRec sysRec = (CCnvDenConst.CSystemRec)cmbSystemType.getSelectedItem();
        if (sysRec == null) {
            cmbSystemType.requestFocus();
            CMsgBox.show(this, 8, "データ形式", "");
            return false;
        }
        // The record's SystemType is mapped through CCnvDenConst.getSystemType before being stored
        // in the conditions.
        CnvJoken.SystemType = CCnvDenConst.getSystemType(sysRec.SystemType);

        // All date checks apply only when the range check box is ticked; otherwise the range is
        // null and deletion of earlier data is forced off.
        if (chkKikanSettei.isSelected()) {
            String strSttDendt = txtSttDendt.getText();
            if((strSttDendt == null) || (CSjis.AcTrim(strSttDendt).length() <= 0)) {
                txtSttDendt.requestFocus();
                CMsgBox.show(this, 7, "開始日付", "");
                return false;
            }

            String strEndDendt = txtEndDendt.getText();
            if((strEndDendt == null) || (CSjis.AcTrim(strEndDendt).length() <= 0)) {
                txtEndDendt.requestFocus();
                CMsgBox.show(this, 7, "終了日付", "");
                return false;
            }

            CDateRec StartDate = new CDateRec(strSttDendt);
            if (StartDate.checkDate() != 0) {
                txtSttDendt.requestFocus();
                CMsgBox.show(this, 3, "開始日付", "");
                return false;
            }

            CDateRec EndDate = new CDateRec(strEndDendt);
            if (EndDate.checkDate() != 0) {
                txtEndDendt.requestFocus();
                CMsgBox.show(this, 3, "終了日付", "");
                return false;
            }

            // Both ends must fall inside the accounting year's input-allowed period; the same
            // message number is also reused below for a reversed range.
            if(!CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().inRange(StartDate)) {
                txtSttDendt.requestFocus();
                CMsgBox.show(this, 176, "開始日付", "");
                return false;
            }

            if(!CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().inRange(EndDate)) {
                txtEndDendt.requestFocus();
                CMsgBox.show(this, 176, "終了日付", "");
                return false;
            }

            // Equal dates pass, so a one-day range is allowed.
            if (StartDate.compareTo(EndDate) > 0) {
                txtEndDendt.requestFocus();
                CMsgBox.show(this, 176, "伝票日付範囲", "");
                return false;
            }

            // The stored end is one day after the entered end date; for example, an entered range
            // of day 1 to day 30 is held as day 1 to day 31. saveDateRange writes this shifted
            // end, and getSavedDateRange subtracts the day again when reading it back.
            CnvJoken.DateRange = new CDateRange(StartDate, EndDate.add(0,0,1));
            CnvJoken.DeleteDenpyo = chkDelData.isSelected();
        } else {
            CnvJoken.DateRange = null;
            CnvJoken.DeleteDenpyo = false;
        }

        // Saved as entered even when the date range is on, although chkKikanSetteiChanged keeps
        // this box cleared in that case.
        CnvJoken.KikangaiTaisho = chkKikangaiTaisho.isSelected();

        // Only emptiness is checked here; a file that does not exist passes and is left for the
        // converter to report.
        String strTxtFileName = txtFileName.getText();
        if(strTxtFileName == null || CSjis.AcTrim(strTxtFileName).length() <= 0) {
            txtFileName.requestFocus();
            CMsgBox.show(this, 7, "取込みファイル", "");
            return false;
        }
        CnvJoken.Path = strTxtFileName;
        CnvJoken.IgnoreFirstLine = chkIgnoreFirstLine.isSelected();
        CnvJoken.DeleteFile = chkDeleteFile.isSelected();

        return true;
    }

/**
 * 入力後の処理
 */
    protected JComponent onEnteredShori(SyreLiaEvent e) {
        // After the browse button is handled, focus moves to the file-name field, which now holds
        // any chosen path.
        if (e.Source == btnChooseFile) {
            btnChooseFile_entered();
            NextCompo = txtFileName;                           /* 次のコンポーネントを決める */
        }
        // Runs on every entered event, so copy, cut, paste and the result-view controls track the
        // current focus and state.
        btnControl();

        return super.onEnteredShori(e);
    }

/*********************************************************************/
/*      btnControl メソッド                                          */
/*********************************************************************/

    protected void btnControl(){     /* 再表示 */

        // The log menu item copies F6's enabled state, so the two always agree. The clipboard menu
        // items follow the is*Enabled checks.
        btnF6.setEnabled(isF6enabled());
        meiShowlog.setEnabled(btnF6.isEnabled());
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());
        // While Shift is held, the F2 to F4 keys act as copy, cut and paste and take on the menu
        // items' enabled states.
        if (IsShiftPressed) {
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            setBackSideFunctionVisible();
        }
    }

/**
 * 入力状態変更後処理
 */
    protected void onChangedShori(SyreLiaEvent e) {
        // Only the format combo and the date-range box react to changes here; other controls are
        // handled by the superclass.
        if (e.Source == cmbSystemType) {
            cmbSystemTypeChanged();
        } else if (e.Source == chkKikanSettei) {
            chkKikanSetteiChanged();
        }
    }

    private void cmbSystemTypeChanged() {
        // Assumes an item is selected; a null selection would fail on sysRec.SystemType.
        CCnvDenConst.CSystemRec sysRec = (CCnvDenConst.CSystemRec)cmbSystemType.getSelectedItem();

        // Every format change resets the skip-first-line box to that format's default, overwriting
        // any manual choice.
        chkIgnoreFirstLine.setSelected(CCnvDenConst.ignoreFirstLine(sysRec.SystemType));

        // Reapplies the date-range dependent states after the format changes.
        chkKikanSetteiChanged();
    }

    private void chkKikanSetteiChanged() {
        // Date fields use setAcEditable, while the labels and chkDelData use setEnabled; both
        // follow the same flag.
        boolean selected = chkKikanSettei.isSelected();

        txtSttDendt.setAcEditable(selected);
        txtEndDendt.setAcEditable(selected);
        lblDenpyoDate.setEnabled(selected);
        lblKara.setEnabled(selected);
        chkDelData.setEnabled(selected);

        // The out-of-period option is available only when no explicit range is set, and each side
        // clears the values that belong to the other.
        chkKikangaiTaisho.setEnabled(!selected);
        // Turning the range off clears the dates and the delete flag, so a later finalCheck never
        // sees stale dates.
        if (!selected) {
            chkDelData.setSelected(false);
            txtSttDendt.setText("");
            txtEndDendt.setText("");
        } else {
            chkKikangaiTaisho.setSelected(false);
        }
    }

/**
 * 入力チェック処理
 */
    protected void onConfirmShori(SyreLiaEvent e) {
        // The superclass's checks run first; the date checks below add field-level errors for the
        // two date fields only.
        super.onConfirmShori(e);

        // Errors here are shown with setErrMsgLabel next to the field, not in a modal box as
        // finalCheck does.
        if (e.Source == txtSttDendt || e.Source == txtEndDendt) {
            checkShiteiDate(e);
        }
    }

    private void checkShiteiDate(SyreLiaEvent e) {
        // Here true means no error found yet; each failed check sets it to false, and later checks
        // in the same call are skipped.
        boolean err = true;
        String sttDate = txtSttDendt.getText();
        // The start field must be non-blank whichever date field fired, because the end check
        // below compares against the start.
        if (err && (sttDate==null || CSjis.AcTrim(sttDate).length()<=0)) {
            txtSttDendt.requestFocus();
            setErrMsgLabel(txtSttDendt, CMessages.getMessage(7), "開始日付");
            err = false;
        }
        // Built even when the start is blank; it is used only for formatting and for the order
        // comparison with the end date.
        CDateRec sttDateRec = new CDateRec(sttDate);
        // Validity and period checks for the start run only when the start field itself fired. The
        // text is then rewritten in the record's formatted form even if one of those checks
        // failed.
        if (e.Source == txtSttDendt && err) {
            if (sttDateRec.checkDate() != 0) {
                txtSttDendt.requestFocus();
                setErrMsgLabel(txtSttDendt, CMessages.getMessage(3), "開始日付");
                err = false;
            } else if(!CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().inRange(sttDateRec)) {
                txtSttDendt.requestFocus();
                setErrMsgLabel(txtSttDendt, CMessages.getMessage(176), "開始日付");
                err = false;
            }
            txtSttDendt.setText(sttDateRec.format());
        }

        // The end field is checked only when it fired. It gets the same blank, validity and period
        // checks, and then the start-not-after-end check.
        if (e.Source == txtEndDendt) {
            String endDate = txtEndDendt.getText();
            if (err && (endDate==null || CSjis.AcTrim(endDate).length()<=0)) {
                txtEndDendt.requestFocus();
                setErrMsgLabel(txtEndDendt, CMessages.getMessage(7), "終了日付");
                err = false;
            }
            CDateRec endDateRec = new CDateRec(endDate);
            if (err) {
                if (endDateRec.checkDate() != 0) {
                    txtEndDendt.requestFocus();
                    setErrMsgLabel(txtEndDendt, CMessages.getMessage(3), "終了日付");
                    err = false;
                } else if(!CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().inRange(endDateRec)) {
                    txtEndDendt.requestFocus();
                    setErrMsgLabel(txtEndDendt, CMessages.getMessage(176), "終了日付");
                    err = false;
                }
                // Runs only when the end field was not blank; it rewrites the end text in
                // formatted form, whether or not the validity checks passed.
                txtEndDendt.setText(endDateRec.format());
            }

            // The order check runs only when no earlier check failed, so the start was non-blank
            // and the end passed its own checks.
            if (err) {
                if (sttDateRec.compareTo(endDateRec) > 0) {
                    txtEndDendt.requestFocus();
                    setErrMsgLabel(txtEndDendt, CMessages.getMessage(176), "伝票日付範囲");
                    err = false;
                }
            }
        }
    }

    private void checktxtFileName(SyreLiaEvent e) {
        
    }

/**
 * 最大桁数設定
 */
    protected void setMaxKetasu() {
    }

/**
 * 資源解放処理
 */
    public void dispose() {
/**
 *  Call Super Class dispose Method
 */
        super.dispose();
    }

/**
 * キーリスナー生成
 */
    protected void this_keyPressed(KeyEvent e) {
/**
 *  スーパークラスのメソッドを呼ぶことにより、Ｆ１〜Ｆ１２をビルドインすることが可能
 */
        super.this_keyPressed(e, 0, 0);

    }

/**
 * 実行ボタン押下
 */
    protected void btnF8_actionPerformed(ActionEvent e) {
        // Nothing is saved or converted unless every check passes and the user confirms with OK.
        if (!finalCheck()) return;

        // Any answer other than OK, including closing the box, cancels before any state changes.
        if (CMsgBox.show(this, 183, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK)
            return;

        // Clearing ResultMessages before the run hides the previous result until this run produces
        // a new one.
        ResultMessages = null;
        // Settings are saved as soon as the run is confirmed, before conversion, so they persist
        // even if the import later fails.
        saveSystemType();
        saveDateRange();
        saveKikangaiTaisho();
        savePath();
        saveDeleteFile();
        saveIgnoreFirstLine();

        // Resets the per-run shared fields that the worker sets and that the result handling below
        // reads.
        RenkeiTime = null;
        CatchEx = null;
        update_finished = false;
/**
 * データの取込み処理
 */
        setWaitCursor();
        // The result branches below read CatchEx and update_finished straight after go(), so they
        // rely on go() returning only once execute() has finished.
        getCurrentCompo().requestFocus();
        // Runs the work under CAcWait with the wait message from CMessages. A CAcException from
        // fetching names or converting is caught into CatchEx, so the write step is skipped.
        new CAcWait(this, CMessages.getMessage(58), null) {
            public void execute() {
                try {
                    // For formats converted by name, the name tables are fetched first through the
                    // EJB action (connect, then open, then execute) so the env adapter can serve
                    // them.
                    if(CCnvDenConst.useNameForConvert(CnvJoken.SystemType)) {
                        CActRefRec2Com  ActRefComRec = new CActRefRec2Com();
                        EjbAction = (IEjbAction)CEjbAcCreater.create(51, CLoginInfo.getLoginInfo().DBNo, COperationInfo.getPgID(CCnvDenFrm.this.getFrame()));
                        EjbAction.connect(CLoginInfo.getLoginInfo());
                        EjbAction.open(ActRefComRec.ActionType);
                        RtnActInfo = (CActRefRec2Info)EjbAction.execute(ActRefComRec.ActionType, ActRefComRec);
                    }

                    // Builds the converter with the format and the env adapter; execute reads
                    // CnvJoken and returns the voucher records.
                    ConvertDenpyo = new CConvertDenpyo(CnvJoken.SystemType, getConvertEnvInfo());
                    denpyoRecs = ConvertDenpyo.execute(CnvJoken);
                } catch(CAcException ex) {
                    CatchEx = ex;
                }
                try {
                    // Writes at once only when conversion raised nothing, produced at least one
                    // record and logged no warnings; otherwise the decision is left to the code
                    // after go().
                    if (CatchEx==null && denpyoRecs!=null && denpyoRecs.length>0 && ConvertDenpyo.getErrorHolder().getWarningCount()<=0) {
                        updateDenpyo();
                        update_finished = true;
                    }
                } catch(CAcException ex) {
                    CatchEx = ex;
                }
            }
        }.go();
        // Checked in this order: exception, completed write, errors or no records, and finally
        // warnings that need the user's consent.
        setNormalCursor();

        // An exception from either worker step is shown and the run ends; ConvertDenpyo.end is not
        // called on this path.
        if (CatchEx != null) {
            CMsgBox.show(this, CatchEx);
            btnControl();
            return;
        }
        // Completed write: end is given the RenkeiTime returned by updateDenpyos, and the success
        // dialog shows the error holder's display text.
        if (update_finished) {
            ConvertDenpyo.end(RenkeiTime);
            ResultMessages = new String[3];
            ResultMessages[0] = "取込み内容";
            ResultMessages[1] = "取込み処理は正常に終了しました。";
            ResultMessages[2] = ConvertDenpyo.getErrorHolder().getDispMessage();
            new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1], ResultMessages[2], false).showDlg();
            getCurrentCompo().requestFocus();
            btnControl();
        } else if (ConvertDenpyo.getErrorHolder().getErrorCount()>0 || denpyoRecs==null || denpyoRecs.length<=0) {
            ConvertDenpyo.end(null);
            ResultMessages = new String[3];
            ResultMessages[0] = "エラー内容";
            ResultMessages[1] = "取込み処理は取消されました。エラー内容を確認してください。";
            ResultMessages[2] = ConvertDenpyo.getErrorHolder().getDispMessage();
            new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1], ResultMessages[2], false).showDlg();
            getCurrentCompo().requestFocus();
            btnControl();
        } else if (ConvertDenpyo.getErrorHolder().getWarningCount()>=0) {
            ResultMessages = new String[3];
            ResultMessages[0] = "変換内容";
            ResultMessages[1] = "取込み処理は取消されました。";
            ResultMessages[2] = ConvertDenpyo.getErrorHolder().getDispMessage();
            // The user can continue despite the warnings; the write then runs in a second CAcWait,
            // and a failure there is shown and returns before end is called.
            if (new CUnCompleteDlg(this, "確認", "警告エラーがあります。処理を続行しますか？", ResultMessages[2]).showDlg(1, 1)) {
                CatchEx = null;
                setWaitCursor();
                getCurrentCompo().requestFocus();
                // A new worker is used because the first one has already finished; it only writes
                // the records already converted.
                new CAcWait(this, CMessages.getMessage(58), null) {
                    public void execute() {
                        try {
                            updateDenpyo();
                            ResultMessages[0] = "取込み内容";
                            ResultMessages[1] = "取込み処理は正常に終了しました。";
                        } catch(CAcException ex) {
                            CatchEx = ex;
                        }
                    }
                }.go();
                setNormalCursor();
                if (CatchEx != null) {
                    CMsgBox.show(this, CatchEx);
                    return;
                }
            }
            // Called whether the user continued or declined; after declining, RenkeiTime is still
            // null.
            ConvertDenpyo.end(RenkeiTime);
            getCurrentCompo().requestFocus();
            btnControl();
        }

    }

    private void updateDenpyo() throws CAcException {
        // The delete range goes on the first record only and only when a date range exists;
        // callers reach this method only with at least one record.
        if (CnvJoken.DeleteDenpyo && CnvJoken.DateRange!=null) {
            // Passes the stored range, whose end already lies one day past the entered end date.
            denpyoRecs[0].setDelKikan(new CDateRange(CnvJoken.DateRange.getStart(), CnvJoken.DateRange.getEnd().add(0,0,0)));
        }
        // Reads the combo again rather than CnvJoken, so the format must not change between the
        // check and the write.
        CCnvDenConst.CSystemRec sysRec = (CCnvDenConst.CSystemRec)cmbSystemType.getSelectedItem();
        // Writes all records in one call with the format's sub code and keeps the returned time
        // for ConvertDenpyo.end.
        RenkeiTime = (new CCnvDenpyoArray(COperationInfo.getPgID(this))).updateDenpyos(denpyoRecs, CCnvDenConst.getChoboSubCode(sysRec.SystemType));
        // The input file is removed only after a successful write. Failure to delete is silent,
        // because File.delete reports it only through its ignored return value.
        if (CnvJoken.DeleteFile) {
            deleteFile(CnvJoken.Path);
        }
    }

    /**
     * Created once and reused for every run; each callback reads the global singletons and
     * RtnActInfo when it is called, so it always reflects the current state.
     */
    private CConvertDenpyo.IConvertEnvInfo m_convertEnvInfo = null;
    private CConvertDenpyo.IConvertEnvInfo getConvertEnvInfo() {
        if (m_convertEnvInfo == null) {
            m_convertEnvInfo = new CConvertDenpyo.IConvertEnvInfo() {
                // Always an empty custom ID.
                public String getCustomID() throws CAcException {
                    return "";
                }

                // Both the month-end and term-end lookups find the accounting year that contains
                // the given date, then ask that year for the value.
                public CDateRec toGetsumatsu(CDateRec TargetDate) throws CAcException {
                    CAcNendoInfo acNendoInfo = CAcNendoInfo.getAcNendoInfo();
                    return acNendoInfo.getAcNendo(TargetDate).getGetsumatsu(TargetDate);
                }

                public CDateRec toKimatsu(CDateRec TargetDate) {
                    CAcNendoInfo acNendoInfo = CAcNendoInfo.getAcNendoInfo();
                    return acNendoInfo.getAcNendo(TargetDate).getKimatsu();
                }

                // Same input-allowed period that finalCheck applies to the entered dates, here
                // used by the converter for each voucher date.
                public boolean isNyuryokuKano(CDateRec TargetDate) throws CAcException {
                    CAcNendoInfo acNendoInfo = CAcNendoInfo.getAcNendoInfo();
                    return acNendoInfo.NyuryokuKano.inRange(TargetDate);
                }

                public CDateRec getNyuryokuKanoSttDate() throws CAcException {
                    CAcNendoInfo acNendoInfo = CAcNendoInfo.getAcNendoInfo();
                    return acNendoInfo.NyuryokuKano.getStart();
                }

                public boolean isTorihikiZanKanri() throws CAcException {
                    return CAppInfo.getAppInfo().isTorihikiZanKanri();
                }

                public short getZeiMarume(CDateRec denDate) throws CAcException {
                    return CAppInfo.getAppInfo().AcNendoInfo.getAcNendo(denDate).ZeiMarume;
                }

                public CRefArray getKamokuArray() throws CAcException {
                    return CRefTables.getRawKamoku();
                }

                public CRefArray getHojoArray(String kmkcd) throws CAcException {
                    return CRefTables.getRawHojokamoku(kmkcd, false);
                }


                public CRefArray getInpBumonArray() throws CAcException {
                    return CRefTables.getRawInpBumon();
                }

                public CRefArray getBzTorihikiArray() throws CAcException {
                    return CRefTables.getRawBZTorihikisakiWithSonota();
                }

                public CRefArray getZaikbnArray() throws CAcException {
                    return CRefTables.getZeiKbn();
                }

                public int getKgZaimuType() {
                    return CLoginInfo.getLoginInfo().KigyoZaimuType;
                }

                public boolean useSonotaTorihikisaki() {
                    return CAppInfo.getAppInfo().UseSonotaTorihikisaki;
                }

                // These name arrays come from the last EJB fetch and are null when none has been
                // made.
                public CRefRec2Array getBumonMeishoArray() {
                    if (RtnActInfo == null) return null;
                    return RtnActInfo.BumonArray;
                }

                public CRefRec2Array getHojoMeishoArray() {
                    if (RtnActInfo == null) return null;
                    return RtnActInfo.HojoArray;
                }

                public CRefRec2Array getKamokuMeishoArray() {
                    if (RtnActInfo == null) return null;
                    return RtnActInfo.KamokuArray;
                }

                public boolean isSeizoGenkaKanri(CDateRec targetDate) {
                    CAcNendoInfo acNendoInfo = CAcNendoInfo.getAcNendoInfo();
                    return acNendoInfo.getAcNendo(targetDate).SeizoGKanri;
                }
            };
        }
        return m_convertEnvInfo;
    }

    /**
     * Stores the format under its CMyInfo key; getSavedSystem parses it back with Integer.parseInt
     * and getSystemRec.
     */
    private void saveSystemType() {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        String[] myInfoKey = CCnvDenConst.getMyInfoKey_System();
        try {
            // Any write failure in these save methods is only printed, so a failed save never
            // stops the import.
            myInfo.write(myInfoKey[0], myInfoKey[1], String.valueOf(CCnvDenConst.getSystemType(CnvJoken.SystemType)));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void savePath() {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        String[] myInfoKey = CCnvDenConst.getMyInfoKey_Path();
        try {
            myInfo.write(myInfoKey[0], myInfoKey[1], CnvJoken.Path);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a range the value is start and end joined by '-', both in YYYYMMDD form. Without a
     * range the key is written as null, which getSavedDateRange reads back as no range.
     */
    private void saveDateRange() {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        String[] myInfoKey = CCnvDenConst.getMyInfoKey_DateRange();
        if (chkKikanSettei.isSelected()) {
            try {
                // The end written here is the shifted, one-day-later end kept in CnvJoken.
                myInfo.write(myInfoKey[0], myInfoKey[1], CnvJoken.DateRange.getStart().format("YYYYMMDD")+"-"+CnvJoken.DateRange.getEnd().format("YYYYMMDD"));
            } catch(Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                myInfo.write(myInfoKey[0], myInfoKey[1], null);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Boolean options are stored as "1" or "0"; the getSaved* readers treat only "1" as true.
     */
    private void saveDeleteFile() {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        String[] myInfoKey = CCnvDenConst.getMyInfoKey_DeleteFile();
        try {
            myInfo.write(myInfoKey[0], myInfoKey[1], CnvJoken.DeleteFile ? "1" : "0");
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void saveKikangaiTaisho() {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        String[] myInfoKey = CCnvDenConst.getMyInfoKey_KikangaiTaisho();
        try {
            myInfo.write(myInfoKey[0], myInfoKey[1], CnvJoken.KikangaiTaisho ? "1" : "0");
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void saveIgnoreFirstLine() {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        String[] myInfoKey = CCnvDenConst.getMyInfoKey_IgnoreFirstLine();
        try {
            myInfo.write(myInfoKey[0], myInfoKey[1], CnvJoken.IgnoreFirstLine ? "1" : "0");
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" rather than null when no path is stored.
     */
    private String getSavedPath() {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        String[] myInfoKey = CCnvDenConst.getMyInfoKey_Path();
        String path = myInfo.read(myInfoKey[0], myInfoKey[1]);
        if (path != null)
            return path;
        return "";
    }

    private CCnvDenConst.CSystemRec getSavedSystem() {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        String[] myInfoKey = CCnvDenConst.getMyInfoKey_System();
        String systemType = myInfo.read(myInfoKey[0], myInfoKey[1]);
        // Blank or missing values mean no saved format; a non-numeric value makes Integer.parseInt
        // throw NumberFormatException.
        if ((systemType != null) && (systemType.trim().length() > 0)) {
            return CCnvDenConst.getSystemRec(Integer.parseInt(systemType));
        }
        return null;
    }

    /**
     * Returns null when nothing is stored or the text has no '-'.
     */
    private CDateRange getSavedDateRange() {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        String[] myInfoKey = CCnvDenConst.getMyInfoKey_DateRange();
        String dateRange = myInfo.read(myInfoKey[0], myInfoKey[1]);
        if (dateRange != null) {
            // Splits at the first '-', which works because the YYYYMMDD parts contain none.
            int pos = dateRange.indexOf('-');
            if (pos >= 0) {
                CDateRec StartDate = new CDateRec(dateRange.substring(0, pos));
                // Subtracts the day that finalCheck added, so the fields show the end date the
                // user typed.
                CDateRec EndDate = new CDateRec(dateRange.substring(pos+1, dateRange.length())).add(0,0,-1);
                return new CDateRange(StartDate, EndDate);
            }
        }
        return null;
    }

    /**
     * Missing key and any value other than "1" both give false; the two readers below follow the
     * same rule.
     */
    private boolean getSavedDeleteFile() {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        String[] myInfoKey = CCnvDenConst.getMyInfoKey_DeleteFile();
        String str = myInfo.read(myInfoKey[0], myInfoKey[1]);
        if (str != null)
            return str.equals("1");
        return false;
    }

    private boolean getSavedKikangaiTaisho() {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        String[] myInfoKey = CCnvDenConst.getMyInfoKey_KikangaiTaisho();
        String str = myInfo.read(myInfoKey[0], myInfoKey[1]);
        if (str != null)
            return str.equals("1");
        return false;
    }

    private boolean getSavedIgnoreFirstLine() {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        String[] myInfoKey = CCnvDenConst.getMyInfoKey_IgnoreFirstLine();
        String str = myInfo.read(myInfoKey[0], myInfoKey[1]);
        if (str != null)
            return str.equals("1");
        return false;
    }

    /**
     * File chooser filter that matches on file-name suffix.
     */
    public class ExtensionFileFilter extends FileFilter {
        private String description = "";
        private Vector extensions = new Vector();
        public ExtensionFileFilter() {

        }
        public void addExtension(String ext) {
            // Extensions are stored with a leading dot and in lower case. For example,
            // addExtension("CSV") stores ".csv", which then matches "DATA.Csv" because accept
            // lowercases the name too.
            if (!ext.startsWith(".")) {
                ext = "." + ext;
            }
            extensions.add(ext.toLowerCase());
        }

        public void setDescription(String desc) {
            description = desc;
        }

        public String getDescription(){
            return description;
        }
        /**
         * Directories are always accepted so the user can still move through folders.
         */
        public boolean accept(File file) {
            if (file.isDirectory()) {
                return true;
            }
            // With no extensions added, every plain file is rejected.
            String filename = file.getName().toLowerCase();
            for (int i=0; i<extensions.size(); i++) {
                if (filename.endsWith((String)extensions.get(i))) {
                    return true;
                }
            }
            return false;
        }
    }
    
    /**
     * Opens the chooser for files only, preselecting whatever the field currently holds. On
     * approval the field gets the absolute path and the frame is marked modified; cancelling
     * changes nothing.
     */
    private void btnChooseFile_entered() {
        String path = getCurrentPath();
        File currentFile = new File(path);

        javax.swing.JFileChooser fc = new JFileChooser();
        fc.setFont(CAcConstant.FONT_CHAR);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setApproveButtonText("選択");
        fc.setDialogTitle("取り込みファイル選択");
        // An empty or missing path gives a File with an empty name, which the chooser simply does
        // not preselect.
        fc.setSelectedFile(currentFile);

        int returnValue = fc.showOpenDialog(this);
        if(returnValue == JFileChooser.APPROVE_OPTION) {
            txtFileName.setText(fc.getSelectedFile().getAbsolutePath());
            setModified(true);
        }
    }

    /**
     * Returns the trimmed field text, or "" when the text is null.
     */
    private String getCurrentPath() {
        String path = txtFileName.getText();
        if(path != null) {
            path = CSjis.AcTrim(path);
        }
        if(path == null)
            path = "";
        return path;
    }

    /**
     * Returns false instead of throwing when the file cannot be removed.
     */
    private boolean deleteFile(String strFilePathWithSlash) {
        File delFile = new File(strFilePathWithSlash);
        return delFile.delete();
    }








/*********************************************************************/
/*      btnF6_actionPerformed メソッド                                */
/*********************************************************************/

    protected void btnF6_actionPerformed(ActionEvent e){
        // Reopens the last result dialog from the three stored ResultMessages entries.
        new CUnCompleteDlg(this, ResultMessages[0], ResultMessages[1], ResultMessages[2], false).showDlg();
        getCurrentCompo().requestFocus();
    }

/*********************************************************************/
/*      islocalF6enabled メソッド                                    */
/*********************************************************************/

    protected boolean islocalF6enabled() {

        // True once any run has produced a result message.
        return (ResultMessages != null);
    }

/*********************************************************************/
/*      btnF12_actionPerformed メソッド                              */
/*********************************************************************/

    protected void btnF12_actionPerformed(ActionEvent e){

        dispose();
    }

/*********************************************************************/
/*      meiKaishi_actionPerformed メソッド                           */
/*********************************************************************/

    private void meiKaishi_actionPerformed(ActionEvent e){

        // The menu item runs the same path as the F8 key; the event argument is not used there.
        btnF8_actionPerformed(null);
    }

/*********************************************************************/
/*      meiRefresh_actionPerformed メソッド                          */
/*********************************************************************/

    private void meiRefresh_actionPerformed(ActionEvent e){

        Refresh();
    }

/*********************************************************************/
/*      meiClose_actionPerformed メソッド                            */
/*********************************************************************/

    private void meiClose_actionPerformed(ActionEvent e){

        // Closing from the menu goes through the F12 handler, which disposes the frame.
        btnF12_actionPerformed(null);
    }

/*********************************************************************/
/*      meiHelp_actionPerformed メソッド                             */
/*********************************************************************/

    private void meiHelp_actionPerformed(ActionEvent e){

        // Help from the menu goes through the F1 handler of the superclass.
        btnF1_actionPerformed(null);
    }

/*********************************************************************/
/*      meiVersion_actionPerformed メソッド                          */
/*********************************************************************/

    private void meiVersion_actionPerformed(ActionEvent e){
    }

/*********************************************************************/
/*      meiCopy_actionPerformed メソッド                             */
/*********************************************************************/

    private void meiCopy_actionPerformed(ActionEvent e){

        // Copy, paste and cut menu items call the line clipboard helpers with true, the same
        // operations the F2 to F4 keys map to while Shift is held.
        lineCopy(true);
    }

/*********************************************************************/
/*      meiPaste_actionPerformed メソッド                            */
/*********************************************************************/

    private void meiPaste_actionPerformed(ActionEvent e){

        linePaste(true);
    }

/*********************************************************************/
/*      meiTrim_actionPerformed メソッド                             */
/*********************************************************************/

    private void meiTrim_actionPerformed(ActionEvent e){

        lineCut(true);
    }

/*********************************************************************/
/*      meiShowlog_actionPerformed メソッド                           */
/*********************************************************************/

    private void meiShowlog_actionPerformed(ActionEvent e){

        btnF6_actionPerformed(null);
    }

/*********************************************************************/
/*      getMyHelpTopic メソッド                                      */
/*********************************************************************/

    protected long getMyHelpTopic() {

        return 10010501L;
    }


}
