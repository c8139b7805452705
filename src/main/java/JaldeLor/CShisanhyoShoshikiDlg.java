/*
 * Runs a modal dialog that lets the user edit a list of format records, each with a name, a
 * bracket style and an indent level, and pick which record is the one used for account items. The
 * constructor clones the caller's list, and every edit goes to that copy. showDlg centres the
 * window, fills eight screen rows starting at TopIndex and blocks until OK or cancel disposes it;
 * getShoshiki then returns the copy, or null after cancel or window close. A field group routes
 * focus, Enter, change and confirm events to private handlers, which add TopIndex to the screen
 * row to find the record they update. Arrow keys past the body edge, Enter on the last row and the
 * final name check all scroll by calling dispContents, which redraws every row from the list.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CShisanShoshikis;
import AcData.MstRec.COrgDenMst;

import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

public class CShisanhyoShoshikiDlg extends JDialog {

    JPanel contentPane;

    CFieldGroupEntry pnlFG = new CFieldGroupEntry();         //全体コンテナ
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();        //明細用ｺﾝﾃﾅ

    /**
     * Number of rows shown at once; it sizes all four column arrays, so the arrays and the row
     * arithmetic in the scroll and Enter logic all depend on it.
     */
    private int MaxMeisai = 8;              //最大明細行数
    /**
     * Row of the focused cell within its column array, used with CurrentField to find the focused
     * component; -1 means CurrentField is a single component, not an array.
     */
    private int CurrentIndex = -1;          //カレント項目の行座標(-1なら単独)
    private Object CurrentField; //カレント項目

    /**
     * Data index of the record shown in screen row 0; screen row r shows record TopIndex + r.
     */
    private int TopIndex = 0;

    /**
     * Component returned from entered as the next focus target; focusGet clears it and confirm
     * sets it only when Enter scrolls the body.
     */
    protected JComponent NextCompo;     //ENTERによる次Compo

    /**
     * Working copy of the caller's records; btnCancelShori sets it to null so getShoshiki reports
     * a cancel.
     */
    CShisanShoshikis.CShoshikiRefArray   m_shoshikiArray; // 書式マスタレコードリスト
    /**
     * Both lookup lists are built by field initializers, which run before the constructor body, so
     * they exist before jbInit and before the first dispContents.
     */
    CRefArray shoshikiTypeRefArray = getShoshikiRefArray();
    CRefArray indentRefArray = getIndentRefArray();
// Component初期化
    CAcText txtMeisho = new CAcText(2);
    CAcRefText txtShoshikiType = new CAcRefText();
    CAcRefText txtIndent = new CAcRefText();
    CAcRadioButton radKamoku = new CAcRadioButton();
    CButtonGroup radKamokuGrp = new CButtonGroup();

    JScrollBar bodyScrollBar = new JScrollBar();
    JLabel lblMeisho = new JLabel();
    JLabel lblShoshikiType = new JLabel();
    JLabel lblIndent = new JLabel();
    JLabel lblKamoku = new JLabel();

    CAcText[] txtmeisho = new CAcText[MaxMeisai];
    CAcRefText[] txtshoshikitype = new CAcRefText[MaxMeisai];
    CAcRefText[] txtindent = new CAcRefText[MaxMeisai];
    CAcRadioButton[] radkamoku = new CAcRadioButton[MaxMeisai];
    JLabel lblHeadDefault = new JLabel();
    JLabel lblGokeiDefault = new JLabel();
    JLabel lblSanshoDefault = new JLabel();

    CAcButton         btnOK = new CAcButton();
    CAcButton         btnCancel = new CAcButton();

    COrgDenMst        sv_Mst = null;
    int               sv_Index = 0;

/**
 * Construct the dialog
 */

//-----------------
// コンストラクタ
//-----------------
    public CShisanhyoShoshikiDlg(Frame parent, CShisanShoshikis.CShoshikiRefArray shoshikiArray) {
        // The second argument makes the dialog modal, so show() in showDlg does not return until
        // the dialog is disposed.
        super(parent, true);
        // Editing happens on a copy so that cancel leaves the caller's list as it was.
        m_shoshikiArray = cloneShoshikiArray(shoshikiArray);
        try {

            // Any exception from building the UI is only printed; the dialog object is still
            // created.
            jbInit();
            pnlFG.setup();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void jbInit() throws Exception {

        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);

        // Goes through the overridden setSize below, so the height may grow by the adjust size.
        this.setSize(new Dimension(512, 297));
        this.setResizable(false);
        this.setTitle("書式設定");

        pnlFG.setBodyInterval(21);              //ﾌｨｰﾙﾄﾞ横間隔
        pnlFG.setOpaque(true);
        pnlFG.setBounds(new Rectangle( -4, 0, 512, 310));
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setLayout(null);

        pnlFGBdSub.setBounds(new Rectangle(10, 8, 496, 218));
        pnlFGBdSub.setLayout(null);
        pnlFGBdSub.setOpaque(true);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setBackground(CAcConstant.COLOR_PNL_MID);

        lblMeisho.setText("書式名");
        lblMeisho.setBounds(new Rectangle(25, 14, 103, 21));
        lblMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
        lblMeisho.setHorizontalAlignment(SwingConstants.CENTER);
        lblMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblMeisho.setForeground(Color.white);
        lblMeisho.setBorder(BorderFactory.createEtchedBorder());
        lblMeisho.setOpaque(true);
        txtMeisho.setMargin(CAcConstant.MARGIN_CHAR);
        txtMeisho.setFont(CAcConstant.FONT_CHAR);
        txtMeisho.setHorizontalAlignment(SwingConstants.LEFT);
        txtMeisho.setBounds(new Rectangle(25, 37, 103, 20));
        txtMeisho.setMaxLen(8);

        lblShoshikiType.setText("かっこ");
        lblShoshikiType.setBounds(new Rectangle(129, 14, 60, 21));
        lblShoshikiType.setFont(CAcConstant.FONT_BODYLITERAL);
        lblShoshikiType.setHorizontalAlignment(SwingConstants.CENTER);
        lblShoshikiType.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblShoshikiType.setForeground(Color.white);
        lblShoshikiType.setBorder(BorderFactory.createEtchedBorder());
        lblShoshikiType.setOpaque(true);
        txtShoshikiType.setMargin(CAcConstant.MARGIN_CHAR);
        txtShoshikiType.setFont(CAcConstant.FONT_CHAR);
        txtShoshikiType.setHorizontalAlignment(SwingConstants.LEFT);
        txtShoshikiType.setBounds(new Rectangle(129, 37, 60, 20));

        lblIndent.setText("字下げ");
        lblIndent.setBounds(new Rectangle(190, 14, 60, 21));
        lblIndent.setFont(CAcConstant.FONT_BODYLITERAL);
        lblIndent.setHorizontalAlignment(SwingConstants.CENTER);
        lblIndent.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblIndent.setForeground(Color.white);
        lblIndent.setBorder(BorderFactory.createEtchedBorder());
        lblIndent.setOpaque(true);
        txtIndent.setMargin(CAcConstant.MARGIN_CHAR);
        txtIndent.setFont(CAcConstant.FONT_CHAR);
        txtIndent.setHorizontalAlignment(SwingConstants.LEFT);
        txtIndent.setBounds(new Rectangle(190, 37, 60, 20));

        lblKamoku.setText("科目用書式");
        lblKamoku.setBounds(new Rectangle(251, 14, 64, 21));
        lblKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
        lblKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        lblKamoku.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblKamoku.setForeground(Color.white);
        lblKamoku.setBorder(BorderFactory.createEtchedBorder());
        lblKamoku.setOpaque(true);
        radKamoku.setMargin(CAcConstant.MARGIN_CHAR);
        radKamoku.setHorizontalAlignment(SwingConstants.CENTER);
        radKamoku.setBackground(Color.WHITE);
        radKamoku.setBorder(BorderFactory.createEtchedBorder());
        radKamoku.setBorderPainted(true);
        radKamoku.setBounds(new Rectangle(251, 37, 64, 20));
        // The stored account-format number counts from 1 while the button group index counts from
        // 0; for example, number 2 selects button index 1. dispContents sets this again on every
        // redraw.
        radKamokuGrp.setSelected(m_shoshikiArray.m_kamokuShoshikiNo - 1);

        lblHeadDefault.setText("←見出項目追加時の初期書式");
        lblHeadDefault.setBounds(new Rectangle(317, 58, 156, 21));
        lblHeadDefault.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHeadDefault.setOpaque(false);
        lblHeadDefault.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblGokeiDefault.setText("←合計項目追加時の初期書式");
        lblGokeiDefault.setBounds(new Rectangle(317, 163, 156, 21));
        lblGokeiDefault.setFont(CAcConstant.FONT_BODYLITERAL);
        lblGokeiDefault.setOpaque(false);
        lblGokeiDefault.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        lblSanshoDefault.setText("←参照項目追加時の初期書式");
        lblSanshoDefault.setBounds(new Rectangle(317, 121, 156, 21));
        lblSanshoDefault.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSanshoDefault.setOpaque(false);
        lblSanshoDefault.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);


        // The scroll bar is never made visible; setbodyScrollBar still keeps its values in step
        // with TopIndex on every redraw.
        bodyScrollBar.setVisibleAmount(5);
        bodyScrollBar.setMaximum(MaxMeisai - 1);
        bodyScrollBar.setMinimum(1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
        bodyScrollBar.setBounds(new Rectangle(308, 37, 22, 162));
        bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });
        bodyScrollBar.setVisible(false);

        btnOK.setText("OK (F8)");
        btnOK.setBounds(new Rectangle(140, 236, 92, 26));
        btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnOK.setMargin(CAcConstant.MARGIN_CHAR);

        btnCancel.setBounds(new Rectangle(284, 236, 92, 26));
        btnCancel.setText("ｷｬﾝｾﾙ (F7)");
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnCancel.setMargin(CAcConstant.MARGIN_CHAR);

    //各ｺﾝﾎﾟを表示

        txtmeisho[0] = txtMeisho;
        // The single fields built above become row 0 of each column array, and the field group
        // works on the arrays, so events for these columns report the array as Source and the row
        // as Index.
        txtshoshikitype[0] = txtShoshikiType;
        txtindent[0] = txtIndent;
        radkamoku[0] = radKamoku;

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGBdSub, null);
        pnlFGBdSub.add(lblMeisho, null);
        pnlFGBdSub.add(lblShoshikiType, null);
        pnlFGBdSub.add(lblIndent, null);
        pnlFGBdSub.add(lblKamoku, null);

        pnlFGBdSub.add(txtmeisho, null);
        pnlFGBdSub.add(txtshoshikitype, null);
        pnlFGBdSub.add(txtindent, null);
        pnlFGBdSub.add(radkamoku, null);
        pnlFGBdSub.add(bodyScrollBar, null);
        pnlFGBdSub.add(lblHeadDefault, null);
        pnlFGBdSub.add(lblGokeiDefault, null);
        pnlFGBdSub.add(lblSanshoDefault, null);
        pnlFG.add(btnOK, null);
        pnlFG.add(btnCancel, null);

    //各ｺﾝﾎﾟにｲﾍﾞﾝﾄ登録

        pnlFG.addEventListener(new CFieldGroup.IEventListener()
            {
            // Enter on a field or button; the component returned becomes the next focus target.
            public JComponent onEntered(SyreLiaEvent ev)
            {
                return entered(ev);
            }

            public void onFocusGet(SyreLiaEvent ev)
            {
                focusGet(ev);
            }

            public void onFocusLost(SyreLiaEvent ev)
            {
                focusLost(ev);
            }

            public void onChanged(SyreLiaEvent ev) {changed(ev);}
            // Called when the cursor tries to leave the body rows; the list size is passed as the
            // limit for scrolling down.
            public boolean onBodyEnd(int key,int shift){return bodyEnd(key,shift);}
            public void onConfirm(SyreLiaEvent ev){confirm(ev);}

            public boolean onCopy() {return false;}
            public boolean onPaste() {return false;}
            public boolean onCut() {return false;}
            });
        pnlFG.addFgKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    this_keyPressed(e);
                }
            });

        // Switches the field group into its editable mode with no initial component.
        pnlFG.setModeSensitive(true);
        pnlFG.changeMode(true, null);
    }
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // Closing the window by its frame counts as cancel, so getShoshiki returns null.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            btnCancelShori();
        }
    }

//------------
// DLG表示
//------------
    public void showDlg() {

        // Buttons are added to the radio group here rather than in jbInit, and the rows are drawn
        // only just before the blocking show().
        setMyLocation();
        //RadBtnGrp初期化
        for (int ii = 0; ii < MaxMeisai; ii++) {
            radKamokuGrp.add(radkamoku[ii], false);
        }

        dispContents(TopIndex);
        this.show();
    }
//---------------------
//  データ返却
//---------------------
    public CRefArray getShoshiki()
    {
        // Returns the edited copy after OK, or null after cancel, Esc, F7 or window close.
        return m_shoshikiArray;
    }
    /**
     * Builds a new list holding clone() of each record, plus the account-format number, so edits
     * act on the clones and not on the records in the passed list.
     */
    private CShisanShoshikis.CShoshikiRefArray cloneShoshikiArray(CShisanShoshikis.CShoshikiRefArray shoshikis)
    {
        CShisanShoshikis.CShoshikiRefArray newShoshikis = new CShisanShoshikis.CShoshikiRefArray();
        int size = shoshikis.size();
        for (int ii = 0; ii < size; ii++) {
            newShoshikis.add((CShisanShoshikis.CShoshikiRefRec) ((CShisanShoshikis.CShoshikiRefRec) shoshikis.get(ii)).clone());
        }
        newShoshikis.m_kamokuShoshikiNo = shoshikis.m_kamokuShoshikiNo;
        return newShoshikis;
    }
//------------------
// ボタン押下処理
//------------------
  //登録ボタン, F8------------
    private JComponent entered(SyreLiaEvent e)
    {
        // Enter on OK or cancel runs the same handlers as F8 and F7. The return value is
        // NextCompo, which is non-null only when confirm scrolled the body on Enter.
        if (e.Source == btnOK)
            btnOKShori();
        else if (e.Source == btnCancel)
            btnCancelShori();
        return NextCompo;
    }

    private void btnOKShori()
    {
        // The dialog closes only when every record has a name; otherwise finalCheck has already
        // moved focus to the first unnamed one.
        if (finalCheck() == null)
            dispose();
    }

    /**
     * Scans records in order and stops at the first one with a null or empty name. It shows
     * message 7 for the name column, scrolls so that record is on screen, and focuses its name
     * field. For example, with TopIndex 0 and record 10 unnamed, the view moves to TopIndex 3 and
     * row 7 gets focus. Returns that field, or null when all records pass.
     */
    private JComponent finalCheck()
    {
        int size = m_shoshikiArray.size();
        for (int ii = 0; ii < size; ii++) {
            CRefRec testRec = m_shoshikiArray.get(ii);
            if (testRec.HyojiMeisho == null || testRec.HyojiMeisho.equals("")) {
                CMsgBox.show(this, 7, "書式名", "CShisanhyoShoshikiDlg");
                int scrIndex = getScrIndexReDisp(ii);
                txtmeisho[scrIndex].requestFocus();
                return txtmeisho[scrIndex];
            }
        }
        return null;
    }

  //キャンセルボタン, F7-----------------
    private void btnCancelShori()
    {
        // A null list is how the caller tells cancel apart from OK.
        m_shoshikiArray = null; // 戻り値nullに設定
        dispose();
    }

//-----------------
// その他処理
//-----------------
  //フォーカス取得(共通処理)-----------------
    private void focusGet(SyreLiaEvent e)
    {
        // Cleared on each focus change so a stale next-component from an earlier Enter is not
        // reused.
        NextCompo = null; //次項目ｸﾘｱ
        // Focus on the three header labels leaves the current cell unchanged.
        if (!isCurrentSet(e)) return;
        CurrentField = e.Source;
        CurrentIndex = e.Index; //現行参照項目設定
        // Repaint so paint draws the current-cell marker at its new place.
        repaint();
        // Source is the whole column array here, so the comparison is by array and e.Index picks
        // the row.
        if (e.Source == txtshoshikitype) {
            // Read-only cells get no popup. With an empty or missing lookup list, the cell is
            // blanked instead.
            if (txtshoshikitype[e.Index].getAcEditable()) {
                if (shoshikiTypeRefArray != null && shoshikiTypeRefArray.size() > 0) {
                    CPopupRefSortList popup = new CPopupRefSortList(this, shoshikiTypeRefArray, null);
                    txtshoshikitype[e.Index].setPopupList(popup);
                }
                else
                    txtshoshikitype[e.Index].setText("");
            }
        }
        if (e.Source == txtindent) {
            if (txtindent[e.Index].getAcEditable()) {
                if (indentRefArray != null && indentRefArray.size() > 0) {
                    CPopupRefSortList popup = new CPopupRefSortList(this, indentRefArray, null);
                    txtindent[e.Index].setPopupList(popup);
                }
                else
                    txtindent[e.Index].setText("");
            }
        }
    }
  //フォーカス抜け処理-----------------
    private void focusLost(SyreLiaEvent e)
    {
    }
    /**
     * Scrolling up stops at data index 0 and scrolling down at the list size.
     */
    private boolean bodyEnd(int key,int shift)
    {
        return this.onBodyEndShori(key, shift, 0, m_shoshikiArray.size());
    }
  //確定時処理------------------------
    private void confirm(SyreLiaEvent e)
    {
        // Row fields report Index >= 0; the buttons and other single fields are skipped.
        if (e.Index >= 0) {
            if (e.ChangeFlg) {
                // Maps the screen row to the record; for example, row 3 with TopIndex 2 edits
                // record 5.
                int index = this.TopIndex + e.Index;
                CShisanShoshikis.CShoshikiRefRec dataBk = (CShisanShoshikis.CShoshikiRefRec) m_shoshikiArray.get(index);
    //名称
                if (e.Source == txtmeisho) {
                    checktxtmeisho(e.Index, dataBk);
                }
      //or 書式
                else if (e.Source == txtshoshikitype) {
                    checktxtshoshikitype(e.Index, dataBk);
                }
      //or 字下げ
                else if (e.Source == txtindent) {
                    checktxtindent(e.Index, dataBk);
                }
            }
            // Enter on the indent field is the last column of a row. On the bottom screen row with
            // more records below, the body scrolls one row and focus goes to the name field of
            // that same bottom row, which now holds the next record. For example, with 10 records
            // and TopIndex 0, Enter at row 7 (record 7 < 9) moves to TopIndex 1.
            if (e.Command.equals("ENTER") && e.Source == txtindent) {
                if (e.Index == MaxMeisai - 1 && (e.Index + TopIndex) < m_shoshikiArray.size() - 1) {
                    dispContents(TopIndex + 1);
                    NextCompo = txtmeisho[MaxMeisai - 1];
                }
            }
        }
    }
    private void changed(SyreLiaEvent e)
    {
        if (e.Index >= 0) {
            int index = this.TopIndex + e.Index;
            CShisanShoshikis.CShoshikiRefRec dataBk = (CShisanShoshikis.CShoshikiRefRec) m_shoshikiArray.get(index);
            // Changing the radio selection stores the chosen button index plus one as the
            // account-format number; for example, button 4 becomes number 5.
            if (e.Source == radkamoku) {
                m_shoshikiArray.m_kamokuShoshikiNo = radKamokuGrp.getIndex() + 1;
            }
        }
    }
    private void checktxtmeisho(int index, CShisanShoshikis.CShoshikiRefRec data)
    {
        // Trailing blanks are cut before storing. A null text is stored as an empty name, which
        // finalCheck later rejects.
        String buf = txtmeisho[index].getText();
        if (buf != null) {
            data.HyojiMeisho = CSjis.AcRightTrim(buf);
        }
        else
            data.HyojiMeisho = "";
    }

    private void checktxtshoshikitype(int index, CShisanShoshikis.CShoshikiRefRec data)
    {
        // The style is taken from the lookup record the cell holds, not from its text; the record
        // ID ("0" to "2") is parsed to the byte value.
        CRefRec ref = txtshoshikitype[index].getRefRec();
        if (ref != null) {
            data.m_shoshiki = Byte.parseByte(ref.ID);
        }
        else {
            // With no record chosen, the style falls back to 0 and the cell shows that entry, "0
            // なし".
            data.m_shoshiki = 0;
            CMyRefRec newref = (CMyRefRec) this.shoshikiTypeRefArray.get("0");
            txtshoshikitype[index].setRefRec(newref);
            txtshoshikitype[index].setText(newref.getDispString());
        }
    }

    private void checktxtindent(int index, CShisanShoshikis.CShoshikiRefRec data)
    {
        // Starts as an error so that any path that fails to set a valid value ends in the reset
        // below.
        boolean error = true;
        String buf = txtindent[index].getText();
        if (buf == null && CSjis.AcRightTrim(buf).equals("")) {
            error = true;
        }
        else {
            try {
                // The trimmed text must parse as a byte and also be a key in the indent list (1 to
                // 3). For example, "2 " is stored as 2, while "4" parses but has no entry and "a"
                // throws, and both fall to the reset.
                byte k = Byte.parseByte(CSjis.AcRightTrim(buf));
                CMyRefRec ref = (CMyRefRec) this.indentRefArray.get(String.valueOf(k));
                if (ref != null) {
                    data.m_indent = k;
                    error = false;
                }
            }
            catch (NumberFormatException e) {}
        }

        if (error) {
            //ref初期化
            data.m_indent = 1;
            CMyRefRec newref = (CMyRefRec) this.indentRefArray.get("1");
            txtindent[index].setRefRec(newref);
            txtindent[index].setText(newref.getDispString());
        }
    }

    //明細項目移動時---------------------
    protected boolean onBodyEndShori(int key, int shift, int startInd, int size)
    {
        // Returning true lets the field group move focus out of the body; false keeps focus where
        // it is because the rows were scrolled instead, or because Shift is held at the edge.
        boolean FocusMove = true;
        int shiftOn = shift & KeyEvent.SHIFT_MASK;
        if (key==KeyEvent.VK_UP)
        {
            // Up at the top row scrolls back one record while earlier records exist.
            if (TopIndex > startInd) {
                dispContents(TopIndex - 1);
                FocusMove = false;
            }
            else if (shiftOn != 0)
                FocusMove = false;
        }
    //下移動
        else if (key==KeyEvent.VK_DOWN)
        {
            // Down scrolls only while records remain below the last screen row. For example, with
            // 10 records and TopIndex 2, 2 + 8 = 10 is not below 10, so focus leaves the body.
            if (TopIndex + MaxMeisai < size) {
                dispContents(TopIndex + 1);
                FocusMove = false;
            }
            else if (shiftOn != 0)
                FocusMove = false;
        }
        return FocusMove;
    }

//------------------------
// ScrollBar関連
//------------------------
    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
    }

    private void setbodyScrollBar() {
        // Value TopIndex, extent MaxMeisai, range 0 to the record count.
        bodyScrollBar.setValues(TopIndex, MaxMeisai, 0, m_shoshikiArray.size());
    }

    protected void onScrollBarChanged(AdjustmentEvent e) {
        // Only a real change of top row redraws.
        if (e.getValue() != TopIndex) {

            if (CurrentIndex >= 0) {
                // Shifts the current row against the scroll so the cursor stays on the same record
                // where possible, clamped to rows 0 to 7; for example, row 5 with TopIndex 0
                // scrolled to 2 becomes row 3.
                CurrentIndex -= (e.getValue() - TopIndex);
                if (CurrentIndex < 0)
                    CurrentIndex = 0;
                if (CurrentIndex >= MaxMeisai - 1)
                    CurrentIndex = MaxMeisai - 1;
            }
            if (this.getCurrentCompo() != null)
                getCurrentCompo().requestFocus();

            dispContents(e.getValue());
        }
    }

//-------------
// 画面展開
//-------------
    //dispStartIndex:表示ﾃﾞｰﾀの参照開始ｲﾝﾃﾞｸｽ
    protected void dispContents(int dispStartIndex)
    { //フォーカス抜け処理
        // Focus is taken off the current field before the rows are refilled and handed back to the
        // same component at the end.
        JComponent FocStart = this.pnlFG.fakeFocusLost();

        TopIndex = dispStartIndex;

        // The radio selection is restored from the stored number on each redraw.
        radKamokuGrp.setSelected(m_shoshikiArray.m_kamokuShoshikiNo - 1);
        int sum = m_shoshikiArray.size(); //明細ﾚｺｰﾄﾞ件数
        for (int ii=0 ; ii<MaxMeisai ; ii++)
        {
            int index = ii + TopIndex; //明細配列内のｲﾝﾃﾞｸｽ
            // Rows past the end of the list are blanked, so a short list leaves empty rows at the
            // bottom.
            if (index < sum) //この明細行に該当するﾃﾞｰﾀがあれば
                dispLine((CShisanShoshikis.CShoshikiRefRec) m_shoshikiArray.get(index), ii);
            else //ﾌﾞﾗﾝｸ表示
                dispBlankLine(ii);
        }

    // スクロールバー位置設定
        setbodyScrollBar();
    //フォーカス抜け元へ
        this.pnlFG.fakeFocusGain(FocStart);
    }

    //１行表示
    private void dispLine(CShisanShoshikis.CShoshikiRefRec data, int row)
    {
        //Meisho
        txtmeisho[row].setText(data.HyojiMeisho);
        //Shoshiki
        CRefRec ref = shoshikiTypeRefArray.get(String.valueOf(data.m_shoshiki));
        // Each cell shows the lookup entry's display string, the key plus a space plus the text,
        // for example "2 【" for style 2. The record's style (0 to 2) and indent (1 to 3) must be
        // keys in the two lists, since the lookup result is used without a null check.
        txtshoshikitype[row].setText(ref.getDispString());
        txtshoshikitype[row].setRefRec(ref);
        //Indent
        ref = indentRefArray.get(String.valueOf(data.m_indent));
        txtindent[row].setText(ref.getDispString());
        txtindent[row].setRefRec(ref);
    }

    private void dispBlankLine(int row)
    {
        // Only the texts are cleared; the lookup records and radio buttons of blank rows are not
        // touched.
        txtmeisho[row].setText("");
        txtshoshikitype[row].setText("");
        txtindent[row].setText("");
    }

    private void setMyLocation()
    {
        // Centres the dialog on the screen, using a size clamped to the screen so the position is
        // never negative; for example, 512x297 on a 1920x1080 screen lands at (704, 391).
        Dimension dsize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();
        if (size.height > dsize.height)
            size.height = dsize.height;
        if (size.width > dsize.width)
            size.width = dsize.width;

        setLocation((dsize.width - size.width) / 2, (dsize.height - size.height) / 2);
    }
    private void this_keyPressed(KeyEvent e)
    { //登録ボタン, F8------------
        // F8 and F7/Esc first cycle focus off and back onto the current cell, then run OK or
        // cancel.
        if (e.getKeyCode() == KeyEvent.VK_F8)
        {
            this.pnlFG.fakeFocusLost();
            this.pnlFG.fakeFocusGain(getCurrentCompo());
            btnOKShori();
        }
        else if (e.getKeyCode() == KeyEvent.VK_F7 || e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            this.pnlFG.fakeFocusLost();
            this.pnlFG.fakeFocusGain(getCurrentCompo());
            btnCancelShori();
        }
    }

//----------------------
// カーソル描画
//----------------------
    public void paint(Graphics g)
    {
        super.paint(g);
        // Draws the current-cell marker over the normal painting for the component getCurrentCompo
        // returns.
        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }

    protected boolean isCurrentSet(SyreLiaEvent e)
    {
        // The three header labels are the only sources that do not become the current cell.
        if (e.Source != lblMeisho && e.Source != lblShoshikiType && e.Source != lblIndent)
            return true;
        return false;
    }
//---------------------
// スクリーンIndex再描画
//---------------------
    /**
     * 指定のデータIndexが画面に含まれるようなスクリーンIndexを返す。
     *
     * @param index 画面に含まれなければならないデータIndex
     * @return データindexに対するScreenIndex。
     */
    //カレントの行ｲﾝﾃﾞｸｽを再設定(その際目的の行が画面内に含まれるよう再表示をも行う)
    protected int getScrIndexReDisp(int index)
    {
        // Returns the screen row for a data index, scrolling as little as needed. Inside the
        // window it redraws in place: for TopIndex 2 and index 5 it gives row 3. Above the window
        // that record becomes the top row, giving row 0. Below it that record becomes the bottom
        // row: for TopIndex 0 and index 10 the top becomes 3 and the result is row 7.
        int lastIndex = TopIndex + (MaxMeisai - 1);
        int scrIndex = 0;
        if (index >= TopIndex & index <= lastIndex)
        {
            dispContents(TopIndex);
            scrIndex = index - TopIndex;
        }
        else if (index < TopIndex) //top以前の場合
        {
            dispContents(index);
            scrIndex = 0;
        }
        else if (index > lastIndex) { //last以降の場合
            dispContents(index - (MaxMeisai - 1));
            scrIndex = MaxMeisai - 1;
        }
        else
            scrIndex = index;
        return scrIndex;
    }

    protected JComponent getCurrentCompo()
    {
        // When CurrentIndex is -1, CurrentField is a single component; otherwise it is a column
        // array indexed by the current row.
        if (CurrentField != null) {
            if (CurrentIndex < 0)
                return (JComponent) CurrentField;
            else
                return ( (JComponent[]) CurrentField) [
                    CurrentIndex];
        }
        else
            return null;
    }
    protected JComponent getCurrentCompo(int index)
    {
        // Same lookup as above, but for a row given by the caller instead of CurrentIndex.
        if (CurrentField != null) {
            if (index < 0)
                return (JComponent) CurrentField;
            else
                return ( (JComponent[]) CurrentField) [
                    index];
        }
        else
            return null;
    }
    public void setSize(Dimension d)
    {
        // Adds the adjust size reported by CAcConstant to the height when it is positive;
        // otherwise the size is used as given.
        int adjustSize =  CAcConstant.getAdjustSize(this);
        if (adjustSize > 0) {
            super.setSize(new Dimension(d.width, d.height + adjustSize));
        }
        else {
            super.setSize(d);
        }
    }

    /**
     * Indent choices keyed "1" to "3" with empty display texts, so a cell shows just the number
     * and a space.
     */
    private CRefArray getIndentRefArray()
    {
        CRefArray refArray = new CRefArray();
        refArray.add(new CMyRefRec("1","1","字下げ１",""));
        refArray.add(new CMyRefRec("2","2","字下げ２",""));
        refArray.add(new CMyRefRec("3","3","字下げ３",""));
        return refArray;
    }

    /**
     * Bracket-style choices keyed "0" to "2"; the key is also the byte stored in a record's style.
     */
    private CRefArray getShoshikiRefArray()
    {
        CRefArray refArray = new CRefArray();
        refArray.add(new CMyRefRec("0","0"," なし","なし"));
        refArray.add(new CMyRefRec("1","1"," ["," ["));
        refArray.add(new CMyRefRec("2","2","【","【"));
        return refArray;
    }


    /**
     * Lookup record whose cell text is built from its number key and its own display text rather
     * than from the name.
     */
    private class CMyRefRec extends CRefRec {

        private String m_dispString;

        CMyRefRec(String iD, String numberKey, String hyojiMeisho, String dispString)
        {
            super();
            m_dispString = "";
            this.ID = iD;
            this.NumberKey = numberKey;
            this.HyojiMeisho = hyojiMeisho;
            this.KanaKey = "";
            this.m_dispString = dispString;
        }

        public String getDispString()
        {
            // Key and display text joined by one space; for example, key "1" with " [" gives "1
            // [".
            return NumberKey + " " + m_dispString;
        }
    }

}
