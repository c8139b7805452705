/*
 * Provides a Swing frame for editing an ordered list of CDenpyoTemplateBMst records held in a
 * CMstArray, shown through a scrolling window of MaxMeisai name rows. Pressing the display button
 * reads records from the server in a background wait dialog and switches the frame into modify
 * mode. Edits, row inserts and deletes, and up/down moves then change the array in place, and menu
 * items simply forward to the function-key handlers. F8 validates every non-blank row, saves the
 * array, publishes a reference table to CRefTables and re-reads. The Mst field is the shared
 * current record, and TopIndex[Bodysu] is the array index shown in screen row 0, so screen row li
 * maps to array index li + TopIndex[Bodysu].
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CDenpyoTemplateBRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.MstRec.CDenpyoTemplateBMst;
import AcData.MstRec.COrgDenMst;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSjis;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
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

public class CMstDenpyoTemplateBunruiFrm extends CJaldeLorFrm {
    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    /**
     * Holds every record, including the blank padding records appended whenever the visible rows
     * reach past the last stored record.
     */
    private CMstArray MyArray;
    /**
     * Scratch current record shared by createNewMst, dispLine, checkMeisho and the display loops;
     * each caller assigns it before calling the helper that reads it.
     */
    CDenpyoTemplateBMst Mst;
    /**
     * Number of visible rows; it is also the batch size passed to MyArray.read and the extent
     * given to the scroll bar.
     */
    private int MaxMeisai = 16;
    Object svOrgDenRec;

    //*** ヘッダ
    CAcButton btnHyoji = new CAcButton();

    //*** 明細
    JLabel lblMeisho = new JLabel();
    CAcText txtMeisho = new CAcText(2);
    JScrollBar bodyScrollBar = new JScrollBar();
    /**
     * One text field per visible row; jbInit stores txtMeisho as element 0.
     */
    CAcText[] txtmeisho = new CAcText[MaxMeisai];
    /**
     * Set to true once F8 has published the saved records to CRefTables.
     */
    public boolean Refreshed = false;

    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenu menEdit = new JMenu();
    JMenu menHelp = new JMenu();
    JMenuItem meiClose = new JMenuItem();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiLineIns = new JMenuItem();
    JMenuItem meiLineDel = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    JMenuItem meiHelp = new JMenuItem();

    /**
     * Count returned by the last MyArray.read; reset to 0 before each read.
     */
    int cntRead = 0;
    CAcButton btnUp = new CAcButton();
    CAcButton btnDown = new CAcButton();

    /**
     * The listener is attached before the array is initialised, so read progress reaches the
     * scroll bar. A CAcException is rethrown as CAcInstanceException; any other exception is only
     * printed, and construction still completes.
     */
    public CMstDenpyoTemplateBunruiFrm() throws CAcInstanceException {
        try {
            MyArray = new CMstArray();
            myArrayListenerShori();
            enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            MyArray.initializeMst();
            // The program ID passed here comes from COperationInfo for this frame.
            MyArray.init(197684, COperationInfo.getPgID(this));

            jbInit();
            pnlFG.setup();
        }
        catch (CAcException e) {
            throw new CAcInstanceException(e);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fixed 800x600 layout with null layouts and absolute bounds, and wires every menu
     * item to a handler. It ends by registering the rows with the base class and leaving the frame
     * in non-display, unmodified mode.
     */
    public void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        this.setSize(new Dimension(800, 600));
        this.setResizable(false);

        this.setTitle("仕訳マスタ分類登録");

        //*** 全FGF
        pnlFG.setBodyInterval(20);
        pnlFG.setOpaque(true);
        pnlFG.setBounds(new Rectangle( -4, 0, 1029, 748));
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);

        //*** ヘッダFGL
        pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGHdSub.setOpaque(true);
        pnlFGHdSub.setBounds(new Rectangle(30, 50, 751, 39));
        pnlFGHdSub.setLayout(null);
        pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);

        //*** ボディFGF
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGSub.setBounds(new Rectangle(0, 90, 794, 391));
        pnlFGSub.setLayout(null);

        pnlFGBdSub.setBounds(new Rectangle(30, 5, 751, 382));
        pnlFGBdSub.setLayout(null);
        pnlFGBdSub.setOpaque(true);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);

        btnHyoji.setText("表示");
        btnHyoji.setFont(CAcConstant.FONT_CHAR);
        btnHyoji.setOpaque(true);
        btnHyoji.setMargin(new Insets(2, 0, 2, 0));
        btnHyoji.setBounds(new Rectangle(258, 10, 88, 21));
        btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

        //*** 明細
        lblMeisho.setText("名称");
        lblMeisho.setBounds(new Rectangle(260, 14, 173, 21));
        lblMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
        lblMeisho.setHorizontalAlignment(JLabel.CENTER);
        lblMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblMeisho.setForeground(Color.white);
        lblMeisho.setBorder(BorderFactory.createLineBorder(Color.black));
        lblMeisho.setOpaque(true);

        txtMeisho.setBounds(new Rectangle(260, 37, 173, 20));
        txtMeisho.setMargin(CAcConstant.MARGIN_CHAR);
        txtMeisho.setFont(CAcConstant.FONT_CHAR);
        txtMeisho.setHorizontalAlignment(SwingConstants.LEFT);

        // These initial scroll settings are placeholders; setbodyScrollBar replaces them with real
        // bounds once rows are displayed.
        bodyScrollBar.setVisibleAmount(5);
        bodyScrollBar.setMinimum(1);
        bodyScrollBar.setMaximum(MaxMeisai - 1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
        bodyScrollBar.setBounds(new Rectangle(433, 37, 21, 320));
        // Scrolling is delegated to the base class's onScrollBarChanged, which redraws the visible
        // window.
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });

        //*** メニュー
        menFile.setText("ファイル（F）");
        menFile.setMnemonic('F');
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setText("終了（X）");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        meiToroku.setText("登録（S）");
        meiToroku.setMnemonic('S');
        meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(
        KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
        meiToroku.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiToroku_actionPerformed(e);
            }
        });
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setText("コピー（C）");
        meiCopy.setMnemonic('C');
        meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(
        KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
        meiCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setText("切り取り（T）");
        meiTrim.setMnemonic('T');
        meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(
        KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
        meiTrim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setText("貼り付け（P）");
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(
        KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
        meiPaste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });
        meiLineIns.setMnemonic('I');
        meiLineIns.setText("行挿入（I）");
        meiLineIns.setBackground(CAcConstantMst.COLOR_PNL1);
        meiLineIns.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiLineIns_actionPerformed(e);
            }
        });
        meiLineDel.setText("行削除（D）");
        meiLineDel.setMnemonic('D');
        meiLineDel.setBackground(CAcConstantMst.COLOR_PNL1);
        meiLineDel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiLineDel_actionPerformed(e);
            }
        });
        meiTorikeshi.setText("取消（K）");
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTorikeshi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTorikeshi_actionPerformed(e);
            }
        });
        menEdit.setText("編集（E）");
        menEdit.setMnemonic('E');
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
        meiVersion.setText("バージョン情報");
        meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
        meiVersion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
            }
        });
        meiHelp.setText("ヘルプ（H）");
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });
        menHelp.setText("ヘルプ（H）");
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

        setMaxKetasu();
        // Row 0 of the row array is the text field configured above.
        txtmeisho[0] = txtMeisho;

        btnUp.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnUp.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnUp.setBounds(new Rectangle(459, 287, 80, 26));
        btnUp.setMargin(new Insets(2, 0, 2, 0));
        btnUp.setOpaque(true);
        btnUp.setFont(CAcConstant.FONT_CHAR);
        btnUp.setText("↑");
        btnDown.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnDown.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnDown.setBounds(new Rectangle(459, 317, 80, 26));
        btnDown.setMargin(new Insets(2, 0, 2, 0));
        btnDown.setOpaque(true);
        btnDown.setFont(CAcConstant.FONT_CHAR);
        btnDown.setText("↓");

        //*** 部品連結
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGHdSub, null);
        pnlFGHdSub.add(btnHyoji, null);

        pnlFG.add(pnlFGSub, null);

        pnlFGSub.add(pnlFGBdSub, null);
        pnlFGBdSub.add(txtmeisho, null);
        pnlFGBdSub.add(lblMeisho, null);
        pnlFGBdSub.add(bodyScrollBar, null);
        pnlFGBdSub.add(btnDown, null);
        pnlFGBdSub.add(btnUp, null);

        menFile.add(meiToroku);
        menFile.add(meiClose);
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menHelp);
        this.setJMenuBar(jMenuBar1);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiLineIns);
        menEdit.add(meiLineDel);
        menEdit.add(meiTorikeshi);
        menHelp.add(meiHelp);

        //*** パネルセットアップ
        setEntryFrmItems(pnlFG, MaxMeisai, 1, btnHyoji, txtmeisho);
        addListeners();
        pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
        pnlFG.setModeSensitive(true);
        // Starts outside display mode, so only the header button is usable until records are read.
        pnlFG.changeMode(false, null);

        // Clears the modified flag so building the screen does not count as an edit.
        setModified(false);
    }

    //***************
    //*** イベント制御
    //***************
    public void setTitleLabels() {
        lblTitle.setText(getTitle());
        super.setTitleLabels();
        setMstFrame();
    }

    /**
     * Enables F4, F5, F6, F9, F10 and F11 here; F2, F3, F7 and F8 are switched on and off by
     * btnControl as focus and content change.
     */
    protected void setFunctionButton() {
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF4);
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF10);
        setEnabledFunctionButton(btnF11);
        super.setFunctionButton();
    }

    //***********************
    //*** ウィンドウイベント
    //***********************
    protected void processWindowEvent(WindowEvent event) {
        //*** クローズボタン時
        if (event.getID() == WindowEvent.WINDOW_CLOSING) {
            clearSelectedLine();
            if (assureModify()) {
                dispose();
            }
        }
        //*** クローズ以外
        else {
            super.processWindowEvent(event);
        }
    }

    //***********************
    //*** アクションイベント
    //***********************
    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
    }

    /**
     * Menu handlers pass a null event, and F2/F3 treat null as "shift not pressed", so the menu
     * always performs plain insert or delete.
     */
    void meiToroku_actionPerformed(ActionEvent e) {
        btnF8_actionPerformed(null);
    }

    void meiClose_actionPerformed(ActionEvent e) {
        btnF12_actionPerformed(null);
    }

    void meiCopy_actionPerformed(ActionEvent e) {
        lineCopy(true);
    }

    void meiTrim_actionPerformed(ActionEvent e) {
        lineCut(true);
    }

    void meiPaste_actionPerformed(ActionEvent e) {
        linePaste(true);
    }

    void meiLineIns_actionPerformed(ActionEvent e) {
        btnF2_actionPerformed(null);
    }

    void meiLineDel_actionPerformed(ActionEvent e) {
        btnF3_actionPerformed(null);
    }

    void meiTorikeshi_actionPerformed(ActionEvent e) {
        btnF7_actionPerformed(null);
    }

    void meiHelp_actionPerformed(ActionEvent e) {
        btnF1_actionPerformed(null);
    }

    /**
     * The version item currently has no action.
     */
    void meiVersion_actionPerformed(ActionEvent e) {}

    /**
     * Loads getBunruiCM and fills the rows with dispContents(0) before the window becomes visible.
     */
    public void show() {
        new COrgDenMst().getBunruiCM();
        dispContents(0);
        super.show();
    }

    //**********************
    //*** ひな型処理(エントリ)
    //**********************
    public void setMaxKetasu() {
        txtMeisho.setMaxLen(20);
    }

    /**
     * Redraws all visible rows starting at array index topIndex. maxIndex is read once before the
     * loop, so each row at or past it appends a fresh blank record. For example, with topIndex 3
     * and maxIndex 10, rows 0–6 show records 3–9 and rows 7–15 each append a blank record.
     */
    public void dispContents(int topIndex) {
        // Focus is parked before the texts change and restored afterwards, so the refresh does not
        // fire focus events for the edited row.
        JComponent savedCompo = pnlFG.fakeFocusLost();

        TopIndex[Bodysu] = topIndex;
        int maxIndex = MyArray.getMaxIndex();
        for (int li = 0; li < MaxMeisai; li++) {
            int index = li + TopIndex[Bodysu];

            if (index < maxIndex) {
                //*** データレコードあり：既存領域
                Mst = (CDenpyoTemplateBMst) MyArray.get(index);
                if (!Mst.isBlank()) {
                    dispLine(li);
                }
                else {
                    dispBlankLine(li);
                }
            }
            else {
                //*** データレコードなし：新規領域
                createNewMst();
                MyArray.add(Mst);
                dispBlankLine(li);
            }

        }
        setbodyScrollBar();

        pnlFG.fakeFocusGain(savedCompo);
    }

    /**
     * Passes the array bounds so the base class can decide whether moving past the last visible
     * row may scroll further.
     */
    public boolean onBodyEndShori(int direction, int modify) {
        return super.onBodyEndShori(direction, modify, MyArray.getMinIndex(), MyArray.getMaxIndex());
    }

    /**
     * Dispatches the header, up and down buttons to their own handlers, then lets the base class
     * pick the next component.
     */
    public JComponent onEnteredShori(SyreLiaEvent event) {

        if (event.Source == btnHyoji) {
            btnHyoji_entered(event);
        }
        else if (event.Source == btnUp) {
            btnUp_entered(event);
        }
        else if (event.Source == btnDown) {
            btnDown_entered(event);
        }

        return super.onEnteredShori(event);
    }

    public void onFocusGetShori(SyreLiaEvent event) {
        super.onFocusGetShori(event);
        // Buttons are refreshed after the base class has updated the current row, so their state
        // matches the new position.
        btnControl();
    }

    /**
     * Converts the screen row to an array index and writes the confirmed edit back when the row
     * changed and a current row exists. Mst is set to the record at that index, or null when the
     * index lies outside the array.
     */
    public void onConfirmShori(SyreLiaEvent event) {

        super.onConfirmShori(event);
        MyArray.hello();

        int index = event.Index + TopIndex[Bodysu];
        if (event.ChangeFlg & CurrentIndex >= 0) {
            MyArray.update(index);
        }

        boolean inRange = MyArray.getMinIndex() <= index & index
        < MyArray.getMaxIndex();
        if (inRange) {
            Mst = (CDenpyoTemplateBMst) MyArray.get(index);
        }
        else {
            Mst = null;
        }

        //*** 共通エントリ(明細)
        if (event.Source == txtmeisho) {
            checkMeisho(event);

            //*** スクロール隠蔽(Enter)
            if (event.Command.equals("ENTER")) {
                // Pressing Enter on the last visible row scrolls down by one and keeps focus on
                // that row. For example, with 16 rows and top 0, Enter on row 15 redraws from
                // index 1, so row 15 now shows record 16.
                if (event.Index == MaxMeisai - 1) {
                    dispContents(TopIndex[Bodysu] + 1);
                    NextCompo = txtmeisho[MaxMeisai - 1];
                }
            }

        }

    }

    public void onChangedShori(SyreLiaEvent event) {
        // Only the first change raises the flag; events with a negative Index leave it unchanged.
        if (!isModified() & event.Index >= 0) {
            setModified(true);
        }
        btnControl();
    }

    /**
     * The single row array is both the first and last component, and painting starts from the
     * array's minimum index.
     */
    public void setFieldToPaint() {
        super.setFieldToPaint();
        pnlFG.SttCompo = txtmeisho;
        pnlFG.EndCompo = txtmeisho;
        pnlFG.MinIndex = MyArray.getMinIndex();
    }

    /**
     * Takes an array index, not a screen row.
     */
    public boolean lineIsBlank(int index) {
        return ((CDenpyoTemplateBMst) MyArray.get(index)).isBlank();
    }

    public Object getLineObject(int index) {
        return MyArray.get(index);
    }

    public void deleteLine(int from, int to) {
        MyArray.remove(to - from);
    }

    /**
     * Passes the array bounds to the base key handling, then refreshes the buttons and clears any
     * line selection.
     */
    public void this_keyPressed(KeyEvent e) {
        super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
        btnControl();
        clearSelectedLine();
    }

    /**
     * Stops any background read and terminates the array before the base class releases the
     * window.
     */
    public void dispose() {
        MyArray.stopReceiving();
        MyArray.terminateMst();
        super.dispose();
    }

    //**********************
    //*** F関数イベント
    //**********************
    protected void btnF2_actionPerformed(ActionEvent e) {
        if (e == null || !IsShiftPressed) {
            //*** 行挿入
            clearSelectedLine();

            if (CurrentIndex >= 0) {
                createNewMst();

                //*** データ挿入
                MyArray.add(TopIndex[Bodysu] + CurrentIndex, Mst);
                dispContents(TopIndex[Bodysu]);
                setModified(true);

                getCurrentCompo().requestFocus();
            }
        }
        else {
            super.btnF2_actionPerformed(e);
        }
    }

    /**
     * Removes the current row's record only when F3 is enabled and the record's canDelete allows
     * it; shift with a real event defers to the base class.
     */
    public void btnF3_actionPerformed(ActionEvent e) {
        if (e == null || !IsShiftPressed) {
            //***行削除
            clearSelectedLine();

            if (btnF3.isEnabled()
            && ((CDenpyoTemplateBMst) MyArray.get(TopIndex[Bodysu]
            + CurrentIndex)).canDelete()) {

                //*** データ削除
                MyArray.remove(TopIndex[Bodysu] + CurrentIndex);
                dispContents(TopIndex[Bodysu]);
                setModified(true);

                getCurrentCompo().requestFocus();
            }
        }
        else {
            super.btnF3_actionPerformed(e);
        }
    }

    /**
     * If the user declines to discard changes, focus simply returns. Otherwise releaseLock stops
     * reading and empties the array, and clearScreen redraws blank rows and returns to header
     * mode.
     */
    public void btnF7_actionPerformed(ActionEvent e) {
        //*** 取消
        clearSelectedLine();

        if (!assureModify()) {
            getCurrentCompo().requestFocus();
            return ;
        }

        releaseLock();

        clearScreen();

        btnHyoji.requestFocus();
    }

    /**
     * The save runs in this order: focus returns to the current field, finalCheck validates, the
     * user confirms, and the update runs inside a wait dialog. Only after a successful save is the
     * modified flag cleared, the reference table published and the data re-read.
     */
    public void btnF8_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        getCurrentCompo().requestFocus();

        //*** 最終チェック
        if (!finalCheck()) {
            return ;
        }

        if (CMsgBox.show(this, 51, "",
        CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
            getCurrentCompo().requestFocus();
            return ;
        }

        //*** 登録
        CatchEx = null;
        setWaitCursor();

        ((CAcWait) new CAcWait(this, CMessages.getMessage(58), null) {
            // Exceptions thrown inside execute cannot propagate to this method, so they are stored
            // in CatchEx and checked after go returns.
            public void execute() {
                try {
                    MyArray.update();
                }
                catch (CAcException ex) {
                    CatchEx = ex;
                }
            }
        }).go();

        setNormalCursor();

        // On failure the message is shown and the frame stays modified, so the user can retry or
        // cancel.
        if (CatchEx != null) {
            CMsgBox.show(this.getFrame(), CatchEx);
            return ;
        }

        setModified(false);
        // The reference table is published from the saved data before the reload replaces it.
        updateToRefArray();
        readMyArrayfromSvr();
    }

    /**
     * Builds a new CRefArray from the non-blank records in array order. Hyojijun is the 1-based
     * array position, so blank records leave gaps: records at indices 0 and 2 with a blank record
     * at 1 get 1 and 3.
     */
    private void updateToRefArray() {
        int size = this.MyArray.size();
        CRefArray refArray = new CRefArray();

        for (int i = 0; i < size; i++) {
            CDenpyoTemplateBMst mst = (CDenpyoTemplateBMst) this.MyArray.get(i);
            if (!mst.isBlank()) {
                CDenpyoTemplateBRec rec = (CDenpyoTemplateBRec) mst.createRefRec();
                rec.Hyojijun = i + 1;
                refArray.add(rec);
            }
        }
        CRefTables.setDenpyoTemplateBunrui(refArray);
        this.Refreshed = true;
    }

    /**
     * Closes only when assureModify returns true; otherwise focus goes back to the current field.
     */
    public void btnF12_actionPerformed(ActionEvent e) {
        //***終了
        clearSelectedLine();

        if (assureModify()) {
            this.dispose();
        }
        else {
            getCurrentCompo().requestFocus();
        }
    }

    //***********
    //*** 個別制御
    //***********
    private void createNewMst() {
        Mst = new CDenpyoTemplateBMst();
        Mst.SeishikiMeisho = "";
        Mst.HyojiMeisho = "";
        Mst.NumberKey = "";
        Mst.KanaKey = "";
        Mst.RomanKey = "";
    }

    /**
     * Shows the name of whatever Mst currently holds, so the caller must assign Mst first.
     */
    private void dispLine(int j) {
        txtmeisho[j].setText(Mst.SeishikiMeisho);
    }

    private void dispBlankLine(int j) {
        txtmeisho[j].setText("");
    }

    /**
     * Sets the scroll bar value to the top index and its extent to the row count, bounded by the
     * array's minimum and maximum indices.
     */
    private void setbodyScrollBar() {
        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai,
        MyArray.getMinIndex(), MyArray.getMaxIndex());
    }

    /**
     * A name that is empty after AcTrim raises the required-field message and stores an empty
     * name. Otherwise only trailing spaces are removed, so "  A  " is stored as "  A".
     */
    private void checkMeisho(SyreLiaEvent e) {
        if ((CSjis.AcTrim(txtmeisho[e.Index].getText()).equals(""))) {
            //*** 必須
            setErrMsgLabel(txtmeisho[e.Index], CMessages.getMessage(7));
            Mst.SeishikiMeisho = "";
        }
        else {
            Mst.SeishikiMeisho = CSjis.AcRightTrim(txtmeisho[e.Index].getText());
        }
    }

    /**
     * Moves the current record one place earlier and sends focus to the screen row where it now
     * appears, marking the frame modified; outside the range focus stays put.
     */
    private void btnUp_entered(SyreLiaEvent event) {
        int index = CurrentIndex + TopIndex[Bodysu];
        boolean inRange = MyArray.getMinIndex() < index & index
        <= MyArray.getMaxIndex();
        if (inRange) {
            MyArray.move(index, index - 1);
            NextCompo = getCurrentCompo(getScrIndexReDisp(index - 1));
            setModified(true);
        }
        else {
            NextCompo = getCurrentCompo();
        }
    }

    /**
     * Moves the current record one place later. The upper bound is maxIndex - 1, so with maxIndex
     * 20, index 18 moves to 19 but index 19 does not move.
     */
    private void btnDown_entered(SyreLiaEvent event) {
        int index = CurrentIndex + TopIndex[Bodysu];
        boolean inRange = MyArray.getMinIndex() <= index & index
        < MyArray.getMaxIndex() - 1;
        if (inRange) {
            MyArray.move(index, index + 1);
            NextCompo = getCurrentCompo(getScrIndexReDisp(index + 1));
            setModified(true);
        }
        else {
            NextCompo = getCurrentCompo();
        }
    }

    //*********
    //*** 個別処理
    //*********
    private void btnHyoji_entered(SyreLiaEvent event) {
        if (!assureModify()) {
            NextCompo = btnHyoji;
            return ;
        }
        readMyArrayfromSvr();
    }

    /**
     * Keeps the scroll bar bounds in step with the array each time a batch arrives and when
     * reading ends, then hands the closing status to setEndThread.
     */
    private void myArrayListenerShori() {
        MyArray.addEventListener(new IThreadListener() {
            public void onRead(int cnt) {
                bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai,
                MyArray.getMinIndex(), MyArray.getMaxIndex());
            }

            public void onClosed(CAcException e) {
                bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai,
                MyArray.getMinIndex(), MyArray.getMaxIndex());
                setEndThread(e);
            }
        });
    }

    /**
     * Empties the array through releaseLock, then reads the first batch of MaxMeisai records
     * inside a wait dialog. A read that is still receiving ends with setEndReading, and a finished
     * one with setEndThread.
     */
    private void readMyArrayfromSvr() {
        //*** 表示
        txtmeisho[0].requestFocus();
        NextCompo = txtmeisho[0];

        releaseLock();
        CatchEx = null;
        cntRead = 0;
        setStartThread();

        ((CAcWait) new CAcWait(this, CMessages.getMessage(57), null) {
            public void execute() {
                try {
                    cntRead = MyArray.read("", MaxMeisai);
                }
                catch (CAcException ex) {
                    CatchEx = ex;
                }
            }
        }).go();

        // A failed read shows the error, ends the thread, empties the array again and returns
        // without entering modify mode.
        if (CatchEx != null) {
            //*** 読み込み失敗
            CMsgBox.show(this.getFrame(), CatchEx);
            setEndThread();
            releaseLock();
            return ;
        }
        else
        //*** 読み込み成功
        if (!MyArray.isReceiving()) {
            setEndThread();
        }
        else {
            setEndReading();
        }

        //*** 画面渡し記憶
        IsHyoji = true;
        ExecMode = MODE_MODIFY;
        pnlFG.changeMode(IsHyoji, null);

        int maxIndex = MyArray.getMaxIndex();
        int minIndex = MyArray.getMinIndex();

        // Caps the filled rows at the visible row count. For example, with minIndex 0 and maxIndex
        // 5, rows 0–4 show records and rows 5–15 get appended blank records.
        int endIndex = maxIndex;
        if (maxIndex >= MaxMeisai) {
            endIndex = MaxMeisai;
        }

        TopIndex[Bodysu] = minIndex;
        int li = 0;
        for (int j = minIndex; j < endIndex; j++) {
            Mst = (CDenpyoTemplateBMst) MyArray.get(j);
            dispLine(li++);
        }
        while (li < MaxMeisai) {
            //*** 新規ブランク
            createNewMst();
            MyArray.add(Mst);
            dispBlankLine(li++);
        }
        setbodyScrollBar();

        // The padding added above is not an edit, so the flag is cleared. The header button is
        // disabled while up and down become active.
        setModified(false);
        setEnabledHeaderBtn(false);

        btnControl();
    }

    /**
     * Checks only that the name is present. On failure it moves focus to the screen row showing
     * the record before displaying the message.
     */
    private boolean lineIsErr(int index) {
        boolean isErrF = false;
        boolean suppF = false;
        int erMsgFlg = 0;
        int msgid = 0;
        CDenpyoTemplateBMst mst = (CDenpyoTemplateBMst) MyArray.get(index);

        //*** １．必須項目
        if (mst.SeishikiMeisho == null
        || CSjis.AcTrim(mst.SeishikiMeisho).equals("")) {
            isErrF = true;

            int compoIndex = getScrIndexReDisp(index);
            txtmeisho[compoIndex].requestFocus();

            erMsgFlg = 7;
            msgid = 16;
        }

        //*** エラーメッセージ表示
        String msg = "";
        if (msgid > 0) {
            msg = CMessages.getMessage(msgid);
        }

        if (erMsgFlg != 0) {
            CMsgBox.show(this, erMsgFlg, msg, "CMstOrgDenFrm");
        }

        return isErrF | suppF;
    }

    /**
     * The bounds test also guards a null array, so the answer is false until records exist at the
     * selected index.
     */
    protected boolean islocalF3enabled() {
        int selectedIndex = TopIndex[Bodysu] + CurrentIndex;
        if (MyArray != null && MyArray.getMinIndex() <= selectedIndex
        && selectedIndex < MyArray.getMaxIndex()) {
            return ((CDenpyoTemplateBMst) MyArray.get(selectedIndex)).canDelete();
        }

        return false;
    }

    /**
     * A line may be cut exactly when its record may be deleted.
     */
    protected boolean canTrimLine(int index) {
        CDenpyoTemplateBMst mst = (CDenpyoTemplateBMst) MyArray.get(index);
        if (mst.canDelete()) {
            return true;
        }
        else {
            return false;
        }
    }

    //*********
    //*** 共通処理
    //*********
    protected void btnControl() {
        //*** RML F
        meiCopy.setEnabled(isCopyEnabled());
        meiPaste.setEnabled(isPasteEnabled());
        meiTrim.setEnabled(isCutEnabled());
        if (IsShiftPressed) {
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());
            setBackSideFunctionVisible();
        }
        else {
            btnF2.setEnabled(isF2enabled());
            btnF3.setEnabled(isF3enabled());
            btnF4.setEnabled(isF4enabled());
        }

        btnF7.setEnabled(isF7enabled());
        btnF8.setEnabled(isF8enabled());

        //*** RML M
        meiLineIns.setEnabled(btnF2.isEnabled());
        meiLineDel.setEnabled(btnF3.isEnabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        meiToroku.setEnabled(btnF8.isEnabled());
    }

    /**
     * Stops receiving before clearing so a background read cannot refill the array. Returns false
     * after showing the message if clearAll fails.
     */
    private boolean releaseLock() {
        MyArray.stopReceiving();
        try {
            MyArray.clearAll();
        }
        catch (CAcException e) {
            CMsgBox.show(this, e);
            return false;
        }

        return true;
    }

    /**
     * Redraws blank rows from index 0, clears the modified flag and switches back to header mode.
     */
    private void clearScreen() {
        //* 表示領域をクリア
        dispContents(0);
        setModified(false);

        //* 動作モード変更
        IsHyoji = false;
        ExecMode = 0;
        pnlFG.changeMode(IsHyoji, null);

        setEnabledHeaderBtn(true);
    }

    /**
     * Blank records are skipped, and the check stops at the first record with an error.
     */
    private boolean finalCheck() {
        int minIndex = MyArray.getMinIndex();
        int maxIndex = MyArray.getMaxIndex();
        for (int i = minIndex; i < maxIndex; i++) {
            Mst = (CDenpyoTemplateBMst) MyArray.get(i);
            if (lineIsBlank(i)) {
            }
            else
            if (lineIsErr(i)) {
                return false;
            }
        }

        return true;
    }

    /**
     * The display button and the up/down buttons are never enabled together.
     */
    private void setEnabledHeaderBtn(boolean on) {
        btnHyoji.setEnabled(on);
        btnUp.setEnabled(!on);
        btnDown.setEnabled(!on);
    }

    /**
     * Returns false for the up and down buttons, so the base class does not treat them as items
     * that set the current row.
     */
    protected boolean isCurrentSet(SyreLiaEvent e) {
        return (e.Source != btnUp & e.Source != btnDown);
    }

    /**
     * Fixed help topic ID handed to the base class's help handling.
     */
    protected long getMyHelpTopic() {
        return 10010331L;
    }
}
