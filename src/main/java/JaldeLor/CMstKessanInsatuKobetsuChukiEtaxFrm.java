/*
 * Presents an editing window for the notes attached to individual e-Tax items. Each item from the
 * supplied item data becomes a CKessanEtaxChukiMst row in DspArray, holding an indented name, a
 * data type and any note text already stored in the given CKessanChukiMst under the same EtaxID.
 * The constructor builds DspArray before jbInit lays out a 25-row grid, and show() paints the
 * first page through dispContents. Confirmed note edits go straight back into the matching
 * DspArray row, so DspArray is the one working copy that display, scrolling, line copy and
 * registration all share. F8 passes every row through a CLevelFilter, stores the result on the
 * caller's CKessanChukiMst and reports to the parent frame; F7 and F12 close only after
 * assureModify allows it.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;

import AcData.CEtaxItemData;
import AcData.CEtaxItems;
import AcData.CMstArray;
import AcData.MstRec.CKessanChukiMst;
import AcData.MstRec.CKessanEtaxChukiMst;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CLevelFilter;
import CmData.CRefArray;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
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
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Extends CJaldeLorFrm, from which this class inherits TopIndex, Bodysu, NextCompo and the focus,
 * confirm and key hooks it uses for paging and navigation.
 */
public class CMstKessanInsatuKobetsuChukiEtaxFrm extends CJaldeLorFrm {
    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();

    CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();

    private CMstArray MyArray;
    /**
     * Number of visible grid rows. It sizes the three field arrays, the scroll bar's page extent
     * and the last-row check in onConfirmShori.
     */
    private int MaxMeisai = 25;

    JLabel lblNendoCycleMeisho = new JLabel();
    CAcText txtETax = new CAcText();
    CAcText txtType = new CAcText();
    CAcText txtNote = new CAcText(2);
    JScrollBar bodyScrollBar = new JScrollBar();

    JLabel lblEtax = new JLabel();
    JLabel lblType = new JLabel();
    JLabel lblNote = new JLabel();

    /**
     * Parallel per-row columns: slot 0 of each is the hand-built field from jbInit, and visible
     * row r of all three shows the DspArray entry at TopIndex[Bodysu] + r.
     */
    CAcText[] txtetax = new CAcText[MaxMeisai];
    CAcText[] txttype = new CAcText[MaxMeisai];
    CAcText[] txtnote = new CAcText[MaxMeisai];


    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenu menEdit = new JMenu();
    JMenu menHelp = new JMenu();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiPrint = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    /**
     * Parent frame, told through setModifiedatSub whether this window changed its data: true on
     * F8, false on F7.
     */
    private CMstKessanInsatuFrm OyaFrame;

    /**
     * The caller's own object, not a copy: F8 replaces its KessanEtaxChukis array in place, so the
     * parent sees the result without any return value.
     */
    private CKessanChukiMst KessanChukiMst;
    private CEtaxItems EtaxItems;
    private String HeaderKikanTitle = "";

    /**
     * Working rows in e-Tax item order, one CKessanEtaxChukiMst per item; built once by
     * setupDspArray and then edited in place by checktxtnote.
     */
    Vector DspArray = new Vector();

    //Construct the frame
    public CMstKessanInsatuKobetsuChukiEtaxFrm(CMstKessanInsatuFrm oyaFrame, CMstArray mstarr, CKessanChukiMst chukiMst, String sCaption, CEtaxItemData etaxItemData) throws CAcInstanceException {
        try {

            OyaFrame = oyaFrame;
            MyArray = mstarr;
            KessanChukiMst = chukiMst;
            // HeaderKikanTitle must be set before jbInit runs, because jbInit copies it into the
            // header label.
            HeaderKikanTitle = sCaption;
            EtaxItems = new CEtaxItems();
            EtaxItems.setData(etaxItemData);
            // DspArray is filled here, before any UI exists, so show() can page through it
            // straight away.
            setupDspArray(KessanChukiMst, EtaxItems);


            // Without this mask processWindowEvent would not receive the close event that is
            // routed through assureModify.
            enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            jbInit();
            pnlFG.setup();
        } catch (CAcException ex) {
            // Data-layer failures are rethrown to the caller as CAcInstanceException; any other
            // exception is only printed, which leaves a partly built frame.
            throw new CAcInstanceException(ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Component initialization
    public void jbInit() throws Exception {
//Mainpanel
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        this.setSize(new Dimension(1024, 742));
        this.setResizable(false);
        this.setTitle("個別注記設定");

//pnlFG
        pnlFG.setBodyInterval(20);
        pnlFG.setBounds(new Rectangle(0, 1, 1020, 758));
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);
//pnlFGHdSub
        pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGHdSub.setOpaque(true);
        pnlFGHdSub.setBounds(new Rectangle(10, 42, 1001, 37));
        pnlFGHdSub.setLayout(null);
//pnlFGSub

        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGSub.setBounds(new Rectangle(0, 83, 1018, 548));
        pnlFGSub.setLayout(null);

//pnlFGBdSub
        pnlFGBdSub.setBounds(new Rectangle(10, 0, 1000, 543));
        pnlFGBdSub.setLayout(null);
        pnlFGBdSub.setOpaque(true);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);

//lblNendoCycleMeisho
        lblNendoCycleMeisho.setText(HeaderKikanTitle);
        lblNendoCycleMeisho.setBounds(new Rectangle(35, 9, 404, 20));
        lblNendoCycleMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
        lblNendoCycleMeisho.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        txtETax.setMargin(CAcConstant.MARGIN_CHAR);
        txtETax.setFont(CAcConstant.FONT_CHAR);
        txtETax.setHorizontalAlignment(SwingConstants.LEFT);
        txtETax.setBounds(new Rectangle(7, 29, 366, 20));
        txtType.setMargin(CAcConstant.MARGIN_CHAR);
        txtType.setFont(CAcConstant.FONT_CHAR);
        txtType.setHorizontalAlignment(SwingConstants.CENTER);
        txtType.setBounds(new Rectangle(374, 29, 40, 20));
        txtNote.setMargin(CAcConstant.MARGIN_CHAR);
        txtNote.setFont(CAcConstant.FONT_CHAR);
        txtNote.setHorizontalAlignment(SwingConstants.LEFT);
        txtNote.setBounds(new Rectangle(415, 29, 560, 20));

        // These starting values are replaced on every dispContents call: setbodyScrollBar sets the
        // value to TopIndex, the extent to 25 and the range to 0 through DspArray.size().
        bodyScrollBar.setVisibleAmount(5);
        bodyScrollBar.setMaximum(MaxMeisai - 1);
        bodyScrollBar.setMinimum(1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
        bodyScrollBar.setBounds(new Rectangle(976, 29, 21, 499));
        // Scrolling itself is handled by the inherited onScrollBarChanged.
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });

        lblEtax.setText("e - T a x 項 目");
        lblEtax.setBounds(new Rectangle(7, 5, 366, 21));
        lblEtax.setForeground(Color.white);
        lblEtax.setBackground(CAcConstantDenpyo.COLOR_LBLB);
        lblEtax.setBorder(BorderFactory.createLoweredBevelBorder());
        lblEtax.setOpaque(true);
        lblEtax.setHorizontalAlignment(SwingConstants.CENTER);
        lblEtax.setFont(CAcConstant.FONT_BODYLITERAL);
        lblType.setText("型");
        lblType.setBounds(new Rectangle(375, 5, 40, 21));
        lblType.setForeground(Color.white);
        lblType.setBackground(CAcConstantDenpyo.COLOR_LBLB);
        lblType.setBorder(BorderFactory.createLoweredBevelBorder());
        lblType.setOpaque(true);
        lblType.setHorizontalAlignment(SwingConstants.CENTER);
        lblType.setFont(CAcConstant.FONT_BODYLITERAL);
        lblNote.setText("内    容");
        lblNote.setBounds(new Rectangle(415, 5, 560, 21));
        lblNote.setForeground(Color.white);
        lblNote.setBackground(CAcConstantDenpyo.COLOR_LBLB);
        lblNote.setBorder(BorderFactory.createLoweredBevelBorder());
        lblNote.setOpaque(true);
        lblNote.setHorizontalAlignment(SwingConstants.CENTER);
        lblNote.setFont(CAcConstant.FONT_BODYLITERAL);
        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.setText("閉じる（X）");
        meiClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        meiToroku.setMnemonic('S');
        meiToroku.setText("確定（S）");
        meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
        meiToroku.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiToroku_actionPerformed(e);
            }
        });
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setMnemonic('C');
        meiCopy.setText("コピー（C）");
        meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
        meiCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setMnemonic('T');
        meiTrim.setText("切り取り（T）");
        meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
        meiTrim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPaste.setText("貼り付け（P）");
        meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
        meiPaste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });
        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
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


        // Caps the note field at 80 before row 0's fields are placed into the arrays.
        setMaxKetasu();
        // The item name and type columns are display-only; only the note column accepts input.
        txtETax.setAcEditable(false);
        txtType.setAcEditable(false);
        // Only slot 0 is assigned here. The loop after setEntryFrmItems dereferences all 25 slots,
        // so every slot must hold a field by then, or that loop throws a NullPointerException.
        txtetax[0] = txtETax;
        txttype[0] = txtType;
        txtnote[0] = txtNote;

//add Components
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGHdSub, null);
        pnlFGHdSub.add(lblNendoCycleMeisho, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGBdSub.add(lblEtax, null);
        pnlFGBdSub.add(lblType, null);
        pnlFGBdSub.add(lblNote, null);

        pnlFGSub.add(pnlFGBdSub, null);
        pnlFGBdSub.add(txtetax, null);
        pnlFGBdSub.add(txttype, null);
        pnlFGBdSub.add(txtnote, null);
        pnlFGBdSub.add(bodyScrollBar, null);

//menufile
        menFile.add(meiToroku);
        menFile.add(meiClose);

        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menHelp);

        setJMenuBar(jMenuBar1);


//menuedit
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menHelp.add(meiHelp);


        setEntryFrmItems(pnlFG, MaxMeisai, 1, txtnote[0], txtnote[0]);
        addListeners();

        // Paints the two read-only columns in the read-mode colour on every row.
        for (int i = 0; i < MaxMeisai; i++) {
            txtetax[i].setForeground(CAcConstant.COLOR_RMODECHAR);
            txttype[i].setForeground(CAcConstant.COLOR_RMODECHAR);
        }

        pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
        HasPrintLink = false;
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(txtetax, false);
        pnlFG.setModeSensitive(txttype, false);
        pnlFG.setModeSensitive(txtnote, false);
        pnlFG.changeMode(true, CAcConstant.COLOR_RMODECHAR);
        setModified(false);
        IsHyoji = true;
        // Initial focus goes to the first note field.
        txtnote[0].requestFocus();
    }

    protected void setTitleLabels() {
        lblTitle.setText(this.getTitle());
        super.setTitleLabels();

        //タイトルを大きくする
        lblTitleImg.setBounds(new Rectangle(6, 0, 361, 32));
        lblTitle.setBounds(new Rectangle(0, 0, 359, 27));

        lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
    }

    /**
     * Enables the F2 to F6, F9, F11 and F12 keys through the inherited helper, and gives F7 and F8
     * their cancel and register icons before the superclass finishes the setup.
     */
    protected void setFunctionButton() {
        setEnabledFunctionButton(btnF2); //行挿入
        setEnabledFunctionButton(btnF3); //行削除
        setEnabledFunctionButton(btnF4);
        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF11);
        setEnabledFunctionButton(btnF12); //閉じる

        btnF7.setIcon(CAcConstant.IMAGE_REJ2);
        btnF8.setIcon(CAcConstant.IMAGE_REG2);

        super.setFunctionButton();
    }

    protected void processWindowEvent(WindowEvent e) {
        // The window's close box follows the same path as F12: clear the line selection, then
        // close only if assureModify allows it. All other window events pass to the superclass.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) { //☓
            clearSelectedLine();
            if (assureModify()) {
                this.dispose();
            }
        } else {
            super.processWindowEvent(e);
        }
    }

    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
    }


    /**
     * Menu items reuse the function-key handlers with a null event, so a menu choice and its key
     * share one code path.
     */
    void meiToroku_actionPerformed(ActionEvent e) {
        btnF8_actionPerformed(null);
    }

    void meiClose_actionPerformed(ActionEvent e) {
        btnF12_actionPerformed(null);
    }

    /**
     * Copy, cut and paste use the inherited line clipboard, each called with true.
     */
    void meiCopy_actionPerformed(ActionEvent e) {
        this.lineCopy(true);
    }

    void meiTrim_actionPerformed(ActionEvent e) {
        this.lineCut(true);
    }

    void meiPaste_actionPerformed(ActionEvent e) {
        this.linePaste(true);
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

    void meiVersion_actionPerformed(ActionEvent e) {
    }

    /**
     * Paints the rows starting from index 0 before the frame becomes visible.
     */
    public void show() {
        dispContents(0);

        super.show();
    }


    /**
     * Builds indent prefixes by level: ret[i] holds i - 1 pairs of spaces when i is 2 or more,
     * while ret[0] and ret[1] are both empty; for example, ret[3] is four spaces. Callers may only
     * use indexes 0 to 19.
     */
    public static String[] getBlankStrings() {
        String[] ret = new String[20];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = "";
            for (int j = 1; j < i; j++) {
                ret[i] = ret[i] + "  ";
            }
        }
        return ret;
    }

    /**
     * Turns each e-Tax item into a display row, in the order of the item list. A level outside 0
     * to 19 would overflow the blanks array.
     */
    private void setupDspArray(CKessanChukiMst kesmst, CEtaxItems etaxitems) {
        String[] blanks = getBlankStrings();
        CRefArray etaxItemRecs = etaxitems.getChukiArray();
        int nRow = etaxItemRecs.getSize();

        for (int row = 0; row < nRow; row++) {
            CKessanEtaxChukiMst mst = new CKessanEtaxChukiMst();
            CEtaxItems.CEtaxItemRec rec = (CEtaxItems.CEtaxItemRec) etaxItemRecs.get(row);
            mst.EtaxID = rec.getEtaxID();
            mst.EtaxLevel = rec.getEtaxDspLevel();
            // Example: level 2 adds a prefix of two spaces, so the item's name appears indented by
            // that much.
            mst.EtaxName = blanks[mst.EtaxLevel] + rec.getEtaxName();
            mst.DataType = rec.getEtaxDataType();
            // Text stays null when no note was stored for this item.
            mst.Text = getMyText(mst.EtaxID, kesmst);
            DspArray.add(mst);
        }
    }

    /**
     * Searches the stored notes by EtaxID, one by one. It returns the first match right-trimmed,
     * or null when the stored array is null, when no entry matches, or when the match has null
     * text.
     */
    private String getMyText(int etaxid, CKessanChukiMst kmst) {
        if (kmst.KessanEtaxChukis == null) return null;
        int row, nRow = kmst.KessanEtaxChukis.length;
        for (row = 0; row < nRow; row++) {
            CKessanEtaxChukiMst mst = kmst.KessanEtaxChukis[row];
            if (mst.EtaxID == etaxid) {
                if (mst.Text == null) return null;
                return CSjis.AcRightTrim(mst.Text);
            }
        }
        return null;
    }

    protected void setMaxKetasu() {
        txtNote.setMaxLen(80);
    }

    /**
     * Repaints all 25 rows from the given top index. The focused component is saved by
     * fakeFocusLost and handed back to fakeFocusGain once the repaint is done.
     */
    protected void dispContents(int topIndex) {
        JComponent comp = pnlFG.fakeFocusLost();
        TopIndex[Bodysu] = topIndex;
        int nRow = DspArray.size();
        for (int row = 0; row < MaxMeisai; row++) {
            // Example: with 30 rows and topIndex 10, visible rows 0 to 19 show entries 10 to 29,
            // and rows 20 to 24 are blanked and locked.
            if (row + TopIndex[Bodysu] < nRow) {
                int idx = row + TopIndex[Bodysu];
                CKessanEtaxChukiMst mst = (CKessanEtaxChukiMst) DspArray.get(idx);
                dispLine(mst, row);
                // type 5 rows are headings without content
                txtnote[row].setAcEditable(mst.DataType != 5);
            } else {
                dispBlankLine(row);
                // A blank row locks its note field, so no text can be typed past the end of the
                // data.
                txtnote[row].setAcEditable(false);
            }
        }
        setbodyScrollBar();
        pnlFG.fakeFocusGain(comp);


    }


    /**
     * Limits end-of-body navigation to the range 0 through DspArray.size().
     */
    protected boolean onBodyEndShori(int direction, int modify) {
        return super.onBodyEndShori(direction, modify, 0, DspArray.size());
    }

    protected JComponent onEnteredShori(SyreLiaEvent e) {
        return super.onEnteredShori(e);
    }

    /**
     * Button states are refreshed on every focus gain.
     */
    protected void onFocusGetShori(SyreLiaEvent e) {

        super.onFocusGetShori(e);
        btnControl();
    }

    protected void onFocusLostShori(SyreLiaEvent e) {
        super.onFocusLostShori(e);
        // Leaving a field clears the line-selection flag.
        LineIsSelected = false;
    }

    /**
     * After the superclass processing, a confirmed note is stored in its DspArray row, found by
     * adding the scroll offset to the visible row index.
     */
    protected void onConfirmShori(SyreLiaEvent syreLiaEvent) {
        super.onConfirmShori(syreLiaEvent);

        if (syreLiaEvent.Source == txtnote) {
            int idx = syreLiaEvent.Index + TopIndex[Bodysu];
            CKessanEtaxChukiMst mst = (CKessanEtaxChukiMst) DspArray.get(idx);
            checktxtnote(mst, syreLiaEvent);
            // Enter on the last visible row scrolls down by one when more rows follow and keeps
            // focus on that row, which now shows the next entry; at the last entry it repaints in
            // place. Example: with 40 rows and top 0, Enter on row 24 (entry 24, which is below
            // 39) sets top to 1.
            if (syreLiaEvent.Command.equals("ENTER")) {
                if (syreLiaEvent.Index == MaxMeisai - 1) {
                    if (syreLiaEvent.Index + TopIndex[Bodysu] < DspArray.size() - 1) {
                        dispContents(TopIndex[Bodysu] + 1);
                        NextCompo = txtnote[MaxMeisai - 1];
                    } else {
                        dispContents(TopIndex[Bodysu]);
                        NextCompo = txtnote[MaxMeisai - 1];
                    }
                }
            }
        }
    }

    protected void onChangedShori(SyreLiaEvent syreLiaEvent) {
        // Only the first change with a valid row index sets the modified flag and refreshes the
        // buttons; later changes skip both steps. The single & evaluates both operands.
        if (!isModified() & syreLiaEvent.Index >= 0) {
            setModified(true);
            btnControl();
        }
    }


    /**
     * Sets the paint range to run from the e-Tax column to the note column, starting at row index
     * 0.
     */
    protected void setFieldToPaint() {
        super.setFieldToPaint();
        pnlFG.SttCompo = txtetax;
        pnlFG.EndCompo = txtnote;
        pnlFG.MinIndex = 0;
    }

    /**
     * The inherited line logic never treats any row as blank.
     */
    protected boolean lineIsBlank(int idx) {
        return false;
    }

    /**
     * Takes an absolute DspArray index, not a visible row number.
     */
    protected Object getLineObject(int idx) {
        return DspArray.get(idx);
    }

    /**
     * Key handling is limited to DspArray's range. Buttons are refreshed afterwards because
     * btnControl reads the Shift state.
     */
    protected void this_keyPressed(KeyEvent e) {
        super.this_keyPressed(e, 0, DspArray.size());
        btnControl();
    }


    //F7:取消
    public void btnF7_actionPerformed(ActionEvent e) {
        // If the user declines to discard changes, focus returns to the current field and the
        // window stays open.
        if (!assureModify()) {
            getCurrentCompo().requestFocus();
            return;
        }
        // The parent is told that nothing changed; the DspArray edits are dropped along with the
        // window.
        OyaFrame.setModifiedatSub(false);
        dispose();
    }


    //F8:登録
    protected void btnF8_actionPerformed(ActionEvent e) {
        getCurrentCompo().requestFocus();
        if (!finalCheck()) {
            return;
        }
        // Overwrites the caller's notes array with the filtered rows; this sets it to null when
        // the filter returns nothing.
        KessanChukiMst.KessanEtaxChukis = toKessanEtaxChukis();
        OyaFrame.setModifiedatSub(true);
        dispose();
    }

    /**
     * Passes every row to CLevelFilter along with its level and a flag that is true when the row
     * has non-empty text; the filter decides which rows are kept and in what order. Returns null
     * rather than an empty array when the result is null or empty.
     */
    private CKessanEtaxChukiMst[] toKessanEtaxChukis() {
        CLevelFilter f = new CLevelFilter();
        int nRow = DspArray.size();
        for (int row = 0; row < nRow; row++) {
            CKessanEtaxChukiMst m = (CKessanEtaxChukiMst) DspArray.get(row);
            boolean flg = m.Text != null && !m.Text.equals("");
            f.put(flg, m.EtaxLevel, m);
        }
        Vector v = f.getResult();
        if (v != null && v.size() > 0) {
            return (CKessanEtaxChukiMst[]) v.toArray(new CKessanEtaxChukiMst[v.size()]);
        }
        return null;
    }


    /**
     * Closes without notifying the parent, unlike F7 and F8.
     */
    protected void btnF12_actionPerformed(ActionEvent e) {
        if (assureModify()) {
            this.dispose();
        } else {
            getCurrentCompo().requestFocus();
        }
    }


    /**
     * Writes one DspArray entry into visible row idx.
     */
    private void dispLine(CKessanEtaxChukiMst mst, int idx) {
        txtetax[idx].setText(mst.EtaxName);
        txttype[idx].setText(getTypeString(mst.DataType));
        txtnote[idx].setText(mst.Text);
    }


    /**
     * Maps a data type code to its column label: 0 amount, 2 date, 6 share count, 7 ratio, 5 a
     * dash for heading rows, and any other code a blank.
     */
    private String getTypeString(int dt) {
        switch (dt) {
            case 2:
                return "日付";
            case 0:
                return "金額";
            case 6:
                return "株数";
            case 7:
                return "割合";
            case 5:
                return "―";
            default:
                return "";
        }
    }

    private void dispBlankLine(int idx) {
        txtetax[idx].setText("");
        txtnote[idx].setText("");
    }

    /**
     * The value is the top index and the extent is one page of 25, so the thumb covers the visible
     * share of the rows; for example, 50 rows give a thumb half the length of the track.
     */
    private void setbodyScrollBar() {
        bodyScrollBar.setValues(TopIndex[Bodysu],
                MaxMeisai,
                0,
                DspArray.size());
    }


    /**
     * Input that AcTrim reduces to empty is stored as an empty string, which toKessanEtaxChukis
     * flags as having no text; any other input is right-trimmed, so leading spaces are kept.
     */
    private void checktxtnote(CKessanEtaxChukiMst mst, SyreLiaEvent e) {
        if (CSjis.AcTrim(txtnote[e.Index].getText()).equals("")) {
            mst.Text = "";
        } else {
            mst.Text = CSjis.AcRightTrim(txtnote[e.Index].getText());
        }
    }


    /**
     * Recomputes which buttons and menu items are enabled; the register menu item follows btnF8.
     * While Shift is held, F2 to F4 take the copy, cut and paste states, overriding the F4 value
     * set above.
     */
    protected void btnControl() {
        btnF4.setEnabled(isF4enabled());
        btnF8.setEnabled(isF8enabled());
        meiToroku.setEnabled(btnF8.isEnabled());
        btnF7.setEnabled(isF7enabled());

        meiCopy.setEnabled(isCopyEnabled());
        meiPaste.setEnabled(isPasteEnabled());
        meiTrim.setEnabled(isCutEnabled());
        if (IsShiftPressed) {
            btnF2.setEnabled(meiCopy.isEnabled());
            btnF3.setEnabled(meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());

            setBackSideFunctionVisible();
        }
    }

    private boolean finalCheck() {
        return true;
    }

    protected boolean isWidesize() {
        return true;
    }

    protected long getMyHelpTopic() {
        return 10010239L;
    }

}
