/*
 * Shows a modal dialog for editing a list of report formats (CKessanItem.CShoshiki), each with a
 * name, an indent level and a bold flag. The constructor clones the caller's list, and all edits
 * go to those clones. showDlg centres the window, fills the rows from TopIndex and blocks until
 * the dialog is disposed. The pnlFG field group routes focus, change, confirm and Enter events to
 * the private handlers, which write each field back into the matching clone at TopIndex plus the
 * row index. OK keeps the edited list for getShoshiki, while Cancel, F7, Escape or closing the
 * window sets it to null so the caller can tell the edit was abandoned.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CKessanItem;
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
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

public class CKessanShoshikiDlg extends JDialog {
    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
    /**
     * Number of visible rows. The row arrays below are sized from it, so it must stay declared
     * above them for its value to be set when they are created.
     */
    private int MaxMeisai = 8;
    /**
     * Row of the focused field within the visible rows, or -1 while the focused component is not a
     * row array. It is paired with CurrentField in getCurrentCompo.
     */
    private int CurrentIndex = -1;
    /**
     * Either a single component or one of the row arrays (txtmeisho, txtindent, chkbold), as
     * reported by the field group's event source.
     */
    private Object CurrentField;
    /**
     * Index in ShoshikiArray of the item shown in row 0. Every row-to-item mapping adds it to the
     * row index.
     */
    private int TopIndex = 0;
    /**
     * Component that entered hands back to the field group as the next focus target. focusGet
     * clears it, and confirm sets it only when Enter scrolls past the last row.
     */
    protected JComponent NextCompo;

    ArrayList ShoshikiArray; // 書式リスト
    /**
     * Fixed choices for the indent field, built while the instance is initialised. checktxtindent
     * and dispLine look entries up by the indent number's string form.
     */
    CRefArray indentRefArray = getIndentRefArray(); // 字下げ参照リスト

    // コンポーネント
    CAcText txtMeisho = new CAcText(2); // 書式名
    CAcRefText txtIndent = new CAcRefText(); // 字下げ
    CAcCheckBox chkBold = new CAcCheckBox(); // 太字
    JScrollBar bodyScrollBar = new JScrollBar(); // スクロールバー
    JLabel lblMeisho = new JLabel(); // 書式名
    JLabel lblIndent = new JLabel(); // 字下げ
    JLabel lblBold = new JLabel(); // 太字
    CAcText[] txtmeisho = new CAcText[MaxMeisai];
    CAcRefText[] txtindent = new CAcRefText[MaxMeisai];
    CAcCheckBox[] chkbold = new CAcCheckBox[MaxMeisai];
    CAcButton btnOK = new CAcButton();
    CAcButton btnCancel = new CAcButton();

    JLabel lblHeadDefault = new JLabel();
    JLabel lblGokeiDefault = new JLabel();
    JLabel lblSanshoDefault = new JLabel();

    COrgDenMst sv_Mst = null;
    int sv_Index = 0;

    public CKessanShoshikiDlg(Frame frame, ArrayList ShoshikiArray) {
        super(frame, true);
        // The caller's list is copied item by item, so cancelling leaves the caller's formats
        // untouched.
        this.ShoshikiArray = cloneShoshikiArray(ShoshikiArray);

        try  {
            jbInit();
            pnlFG.setup();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out the header labels, the first-row input fields, the scroll bar and the buttons with
     * absolute bounds. It then wires the field-group callbacks and the F7/F8 key handling and
     * switches the group into edit mode.
     */
    public void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        // Goes through the overridden setSize, which may add the platform's height adjustment.
        this.setSize(new Dimension(503, 297));
        this.setResizable(false);
        this.setTitle("書式設定");
        pnlFG.setBodyInterval(21);
        pnlFG.setOpaque(true);
        pnlFG.setBounds(new Rectangle(-4, 0, 503, 310));
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setLayout(null);
        pnlFGBdSub.setBounds(new Rectangle(10, 8, 483, 218));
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
        lblIndent.setText("字下げ");
        lblIndent.setBounds(new Rectangle(130, 14, 60, 21));
        lblIndent.setFont(CAcConstant.FONT_BODYLITERAL);
        lblIndent.setHorizontalAlignment(SwingConstants.CENTER);
        lblIndent.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblIndent.setForeground(Color.white);
        lblIndent.setBorder(BorderFactory.createEtchedBorder());
        lblIndent.setOpaque(true);
        txtIndent.setMargin(CAcConstant.MARGIN_CHAR);
        txtIndent.setFont(CAcConstant.FONT_CHAR);
        txtIndent.setHorizontalAlignment(SwingConstants.LEFT);
        txtIndent.setBounds(new Rectangle(130, 37, 60, 20));
        lblBold.setText("太字");
        lblBold.setBounds(new Rectangle(192, 14, 60, 21));
        lblBold.setFont(CAcConstant.FONT_BODYLITERAL);
        lblBold.setHorizontalAlignment(SwingConstants.CENTER);
        lblBold.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblBold.setForeground(Color.white);
        lblBold.setBorder(BorderFactory.createEtchedBorder());
        lblBold.setOpaque(true);
        chkBold.setBounds(new Rectangle(192, 37, 60, 20));
        chkBold.setBackground(Color.white);
        chkBold.setOpaque(true);
        chkBold.setHorizontalAlignment(SwingConstants.CENTER);
        chkBold.setBorder(BorderFactory.createEtchedBorder());
        chkBold.setBorderPaintedFlat(true);
        chkBold.setBorderPainted(true);
        lblHeadDefault.setText("←見出項目、ラベル追加時の初期書式");
        lblHeadDefault.setBounds(new Rectangle(254, 79, 204, 21));
        lblHeadDefault.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHeadDefault.setOpaque(false);
        lblHeadDefault.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblGokeiDefault.setText("←合計項目追加時の初期書式");
        lblGokeiDefault.setBounds(new Rectangle(254, 184, 204, 21));
        lblGokeiDefault.setFont(CAcConstant.FONT_BODYLITERAL);
        lblGokeiDefault.setOpaque(false);
        lblGokeiDefault.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        lblSanshoDefault.setText("←集計、参照項目追加時の初期書式");
        lblSanshoDefault.setBounds(new Rectangle(254, 121, 204, 21));
        lblSanshoDefault.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSanshoDefault.setOpaque(false);
        lblSanshoDefault.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        // These range values are replaced by setValues in setbodyScrollBar whenever dispContents
        // runs.
        bodyScrollBar.setVisibleAmount(5);
        bodyScrollBar.setMaximum(MaxMeisai-1);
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
        btnOK.setBounds(new Rectangle(135, 236, 92, 26));
        btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnOK.setMargin(CAcConstant.MARGIN_CHAR);
        btnCancel.setBounds(new Rectangle(275, 236, 92, 26));
        btnCancel.setText("ｷｬﾝｾﾙ (F7)");
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnCancel.setMargin(CAcConstant.MARGIN_CHAR);
        // The single set of top-row fields becomes row 0 of each row array, so events from them
        // carry the arrays as their source.
        txtmeisho[0] = txtMeisho;
        txtindent[0] = txtIndent;
        chkbold[0] = chkBold;

        // 部品登録
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGBdSub, null);
        pnlFGBdSub.add(lblMeisho, null); // 書式名
        pnlFGBdSub.add(lblIndent, null); // 字下げ
        pnlFGBdSub.add(lblBold, null); // 太字
        pnlFGBdSub.add(txtmeisho, null); // 書式名
        pnlFGBdSub.add(txtindent, null); // 字下げ
        pnlFGBdSub.add(chkbold, null); // 太字
        pnlFGBdSub.add(lblHeadDefault, null);
        pnlFGBdSub.add(lblGokeiDefault, null);
        pnlFGBdSub.add(lblSanshoDefault, null);
        pnlFGBdSub.add(bodyScrollBar, null); // スクロールバー
        pnlFG.add(btnOK, null);
        pnlFG.add(btnCancel, null);
        // Cut, copy and paste are declined. Every other callback is forwarded to the dialog's own
        // handler of the same purpose.
        pnlFG.addEventListener(new CFieldGroup.IEventListener() {
            public boolean onCut() {
                return false;
            }

            public boolean onCopy() {
                return false;
            }

            public boolean onPaste() {
                return false;
            }

            public boolean onBodyEnd(int KeyCode, int modify) {
                return CKessanShoshikiDlg.this.bodyEnd(KeyCode, modify);
            }

            public javax.swing.JComponent onEntered(AlnoVel.SyreLiaEvent event) {
                return CKessanShoshikiDlg.this.entered(event);
            }

            public void onFocusGet(AlnoVel.SyreLiaEvent event) {
                CKessanShoshikiDlg.this.focusGet(event);
            }

            public void onChanged(AlnoVel.SyreLiaEvent event) {
                CKessanShoshikiDlg.this.changed(event);
            }

            public void onConfirm(AlnoVel.SyreLiaEvent event) {
                CKessanShoshikiDlg.this.confirm(event);
            }

            public void onFocusLost(AlnoVel.SyreLiaEvent event) {
                CKessanShoshikiDlg.this.focusLost(event);
            }
        });
        pnlFG.addFgKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        pnlFG.setModeSensitive(true);
        pnlFG.changeMode(true, null);
    }

    // ダイアログが閉じられるときの処理
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            btnCancelShori();
        }
    }

    /**
     * Fills the rows before the modal show() call, because show() blocks until the dialog is
     * disposed.
     */
    public void showDlg() {
        setMyLocation();
        dispContents(TopIndex);
        show();
    }

    /**
     * Returns the edited clones after OK, or null after any kind of cancel.
     */
    public ArrayList getShoshiki() {
        return ShoshikiArray;
    }

    private ArrayList cloneShoshikiArray(ArrayList Cl) {
        ArrayList ret = new ArrayList();
        int max = Cl.size();
        for (int pnt = 0; pnt < max; pnt++) {
            ret.add(((CKessanItem.CShoshiki)Cl.get(pnt)).clone());
        }
        return ret;
    }

    /**
     * Runs the OK or Cancel action when Enter is pressed on those buttons. For any other source it
     * only returns the pending NextCompo, which may be null.
     */
    private JComponent entered(SyreLiaEvent event) {
        if (event.Source == btnOK) {
            btnOKShori();
        } else if (event.Source == btnCancel) {
            btnCancelShori();
        }
        return NextCompo;
    }

    /**
     * Closes the dialog only when every format has a name. Otherwise the dialog stays open with
     * focus on the first unnamed row.
     */
    private void btnOKShori() {
        if (finalCheck() == null) {
            this.dispose();
        }
    }

    /**
     * Scans the list in order and stops at the first item whose name is null or empty. It shows a
     * message, scrolls that item into view, focuses its name field and returns that field. A null
     * return means every name is filled.
     */
    private JComponent finalCheck() {
        JComponent ret = null;
        CKessanItem.CShoshiki shoshiki;
        int i, len;
        len = ShoshikiArray.size();
        for (i = 0; i < len; i++) {
            shoshiki = (CKessanItem.CShoshiki) ShoshikiArray.get(i);
            if (shoshiki.Name == null || shoshiki.Name.equals("")) {
                CMsgBox.show(this, 7, "書式名", "CKessanShoshikiDlg");
                int row = getScrIndexReDisp(i);
                txtmeisho[row].requestFocus();
                return txtmeisho[row];
            }
        }
        return ret;
    }
    
    private void btnCancelShori() {
        // A null list is how callers of getShoshiki detect cancellation.
        ShoshikiArray = null;
        this.dispose();
    }

    /**
     * Records which field now has focus and repaints so paint can mark it. Focus on a header label
     * is ignored and leaves the previous current field in place.
     */
    private void focusGet(SyreLiaEvent event) {
        NextCompo = null;
        if (isCurrentSet(event)) {
            CurrentField = event.Source;
            CurrentIndex = event.Index;
            repaint();
        }
        else {
            return;
        }

        // 字下げ欄に参照リストを設定する
        if (event.Source == txtindent && txtindent[event.Index].getAcEditable()) {
            if (indentRefArray != null && indentRefArray.size() > 0) {
                CPopupRefSortList pRefSList = new CPopupRefSortList(this, indentRefArray, null);
                txtindent[event.Index].setPopupList(pRefSList);
            } else {
                txtindent[event.Index].setText("");
            }
        }
            
    }

    private void focusLost(SyreLiaEvent event) {
    }
    
    /**
     * Lets the up and down keys scroll across the whole list, from index 0 to its size.
     */
    private boolean bodyEnd(int KeyCode, int modify) {
        return onBodyEndShori(KeyCode, modify, 0, ShoshikiArray.size());
    }

    /**
     * Writes a confirmed name or indent back to its item, but only when the field was changed and
     * the row maps to an existing item. Rows below the end of the list are ignored.
     */
    private void confirm(SyreLiaEvent event) {
        if (event.Index >= 0) {
            if (event.ChangeFlg && TopIndex + event.Index < ShoshikiArray.size()) {
                int shoshikiIndex = TopIndex + event.Index;
                CKessanItem.CShoshiki shoshiki = (CKessanItem.CShoshiki) ShoshikiArray.get(shoshikiIndex);
                if (event.Source == txtmeisho) {
                    checktxtmeisho(event.Index, shoshiki);
                } else if (event.Source == txtindent) {
                    checktxtindent(event.Index, shoshiki);
                }
            }

            // 次項に移る処理
            if (event.Command.equals("ENTER")) {
                if (event.Source == chkbold && event.Index == MaxMeisai-1) {
                    if (event.Index + TopIndex < ShoshikiArray.size() - 1) {
                        dispContents(TopIndex + 1);
                        NextCompo = txtmeisho[MaxMeisai-1];
                    }
                }
            }
        }
    }

    /**
     * The bold checkbox is applied on every change rather than on confirm, again only for rows
     * that map to an item.
     */
    private void changed(SyreLiaEvent event) {
        if (event.Index >= 0 && TopIndex + event.Index < ShoshikiArray.size()) {
            int shoshikiIndex = TopIndex + event.Index;
            CKessanItem.CShoshiki shoshiki = (CKessanItem.CShoshiki) ShoshikiArray.get(shoshikiIndex);
            if (event.Source == chkbold) {
                checkchkbold(event.Index, shoshiki);
            }
        }
    }

    // 正当性チェック
    private void checktxtmeisho(int indexMeisai, CKessanItem.CShoshiki shoshiki) {
        String wkstr = txtmeisho[indexMeisai].getText();
        if (wkstr != null) {
            shoshiki.Name = CSjis.AcRightTrim(wkstr);
        } else {
            shoshiki.Name = "";
        }
    }

    // 正当性チェック
    private void checktxtindent(int indexMeisai, CKessanItem.CShoshiki shoshiki) {
        boolean updateFlg = true;
        String wkstr = txtindent[indexMeisai].getText();
        if (wkstr != null && !CSjis.AcRightTrim(wkstr).equals("")) {
            try {
                int indent = Integer.parseInt(CSjis.AcRightTrim(wkstr));
                CMyRefRec wkRef = (CMyRefRec)indentRefArray.get(String.valueOf(indent));
                if (wkRef != null) {
                    shoshiki.Indent = indent;
                } else {
                    updateFlg = false;
                }
            } catch (NumberFormatException e) {
                updateFlg = false;
            }
        } else {
            updateFlg = false;
        }
        if (!updateFlg) {
            shoshiki.Indent = 0;
            CMyRefRec wkRef = (CMyRefRec)indentRefArray.get("0");
            txtindent[indexMeisai].setRefRec(wkRef);
            txtindent[indexMeisai].setText(wkRef.getDispString());
        }
    }

    // 太字の反映
    private void checkchkbold(int indexMeisai, CKessanItem.CShoshiki shoshiki) {
        shoshiki.isBold = chkbold[indexMeisai].isSelected();
    }

    /*********************** ボディ側のデータ表示関連 *********************************/
    // 上下カーソル押下時の処理
    protected boolean onBodyEndShori(int KeyCode, int modify, int topidx, int endidx) {
        int shiftKey = (modify & InputEvent.SHIFT_MASK);
        if (KeyCode == KeyEvent.VK_UP) {
            if (TopIndex > topidx) {
                dispContents(TopIndex - 1);
                return false;
            }
            if (shiftKey != 0) {
                return false;
            }
        } else if (KeyCode == KeyEvent.VK_DOWN) {
            if (TopIndex + MaxMeisai < endidx) {
                dispContents(TopIndex + 1);
                return false;
            }
            if (shiftKey != 0) {
                return false;
            }
        }
        return true;
    }

    // スクロールバーの値の変化
    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
    }

    // スクロールバーのプロパティ操作
    // (データの読み込みが終わってから 操作するようにすること)
    private void setbodyScrollBar() {
        // The thumb position is TopIndex, the visible amount is the row count, and the range runs
        // from 0 to the list size. It must run after the list is loaded, as the comment above
        // notes.
        bodyScrollBar.setValues(TopIndex, MaxMeisai, 0, ShoshikiArray.size());
    }

    // スクロールバーの値の変化
    protected void onScrollBarChanged(AdjustmentEvent e) {
        if (e.getValue() != TopIndex) {
            if (CurrentIndex >= 0) {
                CurrentIndex = CurrentIndex - (e.getValue() - TopIndex);
                if (CurrentIndex < 0) {
                    CurrentIndex = 0;
                }
                if (CurrentIndex >= MaxMeisai-1) {
                    CurrentIndex = MaxMeisai-1;
                }
            }
            if (getCurrentCompo() != null) {
                getCurrentCompo().requestFocus();
            }
            dispContents(e.getValue());
        }
    }

    
    // 画面の表示を更新する
    // インデックス先頭エントリに先頭行を移動し全体を更新する
    protected void dispContents(int idx) {
        int shoshikiIdx, len;
        javax.swing.JComponent curCompo = pnlFG.fakeFocusLost();
        TopIndex = idx;
        len = ShoshikiArray.size();
        for (int pnt = 0; pnt < MaxMeisai; pnt++) {
            shoshikiIdx = pnt + TopIndex;
            if (shoshikiIdx < len) {
                dispLine((CKessanItem.CShoshiki) ShoshikiArray.get(shoshikiIdx), pnt);
            } else {
                dispBlankLine(pnt);
            }
        }
        setbodyScrollBar();
        pnlFG.fakeFocusGain(curCompo);
    }

    // 一行表示
    private void dispLine(CKessanItem.CShoshiki shoshiki, int indexMeisai) {
        txtmeisho[indexMeisai].setText(shoshiki.Name);
        txtindent[indexMeisai].setText(String.valueOf(shoshiki.Indent));
        txtindent[indexMeisai].setRefRec(indentRefArray.get(String.valueOf(shoshiki.Indent)));
        chkbold[indexMeisai].setSelected(shoshiki.isBold);
    }

    // 空き行表示
    private void dispBlankLine(int indexMeisai) {
        txtmeisho[indexMeisai].setText("");
        txtindent[indexMeisai].setText("");
        chkbold[indexMeisai].setSelected(false);
    }

    /**
     * Centres the dialog on the screen after clamping its size to the screen. Example: a 503x297
     * dialog on a 1920x1080 screen is placed at (708, 391) by integer division.
     */
    private void setMyLocation() {
        Dimension paneSize, mySize;
        paneSize = Toolkit.getDefaultToolkit().getScreenSize();
        mySize = this.getSize();
        if (mySize.height > paneSize.height)
            mySize.height = paneSize.height;
        if (mySize.width > paneSize.width)
            mySize.width = paneSize.width;
        this.setLocation((paneSize.width - mySize.width) / 2,
                                       (paneSize.height - mySize.height) / 2);
    }

    /**
     * F8 acts as OK, and F7 or Escape act as Cancel. Before acting, focus is faked away from and
     * back onto the current component.
     */
    private void this_keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F8) {
            pnlFG.fakeFocusLost();
            pnlFG.fakeFocusGain(getCurrentCompo());
            btnOKShori();
        } else if (e.getKeyCode() == KeyEvent.VK_F7 || e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            pnlFG.fakeFocusLost();
            pnlFG.fakeFocusGain(getCurrentCompo());
            btnCancelShori();
        }
    }

    /**
     * After normal painting, the current component is handed to CCommon.paintCurCompo. focusGet
     * triggers this by calling repaint.
     */
    public void paint(Graphics g) {
        super.paint(g);
        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }

    /**
     * Only the three header labels are excluded from becoming the current field.
     */
    protected boolean isCurrentSet(SyreLiaEvent event) {
        if (   event.Source != lblMeisho
            && event.Source != lblIndent
            && event.Source != lblBold) {
            return true;
        }
        return false;
    }

    // スクロール上のIndex
    protected int getScrIndexReDisp(int idx) {
        int topidx = TopIndex;
        int endidx = TopIndex + MaxMeisai-1;
        if ((idx >= topidx) & (idx <= endidx)) {
            dispContents(topidx);
            return idx - TopIndex;
        } else if (idx < topidx) {
            dispContents(idx);
            return 0;
        } else if (idx > endidx) {
            dispContents(idx - (MaxMeisai-1));
            return MaxMeisai-1;
        }
        return idx;
    }

    // 最後にフォーカスを持っていた部品を返す．
    // (無ければnullを返す）
    protected javax.swing.JComponent getCurrentCompo() {
        if (CurrentField != null) {
            if (CurrentIndex < 0) {
                return (JComponent)CurrentField;
            }
            return ((JComponent[])CurrentField)[CurrentIndex];
        }
        return null;
    }

    // 指定したIndexのフォーカスを持った部品を返す．
    protected javax.swing.JComponent getCurrentCompo(int Index) {
        if (CurrentField != null) {
            if (Index < 0) {
                return (JComponent)CurrentField;
            }
            return ((JComponent[])CurrentField)[Index];
        }
        return null;
    }

    // 調整値があればその分を加味して大きさを設定する
    public void setSize(Dimension size){
        int SpSize = CAcConstant.getAdjustSize(this);
        if (SpSize > 0) {
            super.setSize(new Dimension(size.width, size.height + SpSize));
        }
        else {
            super.setSize(size);
        }
    }

    /**
     * Builds the four indent choices 0 to 3. Each record's ID and number key are the indent number
     * as a string, which lets checktxtindent and dispLine find a choice from its number.
     */
    private CRefArray getIndentRefArray() {
        CRefArray ret = new CRefArray();
        ret.add(new CMyRefRec("0", "0", "インデント０", "")); // インデックスにIDを設定しているので，インデックス＝IDとすること．
        ret.add(new CMyRefRec("1", "1", "インデント１", ""));
        ret.add(new CMyRefRec("2", "2", "インデント２", ""));
        ret.add(new CMyRefRec("3", "3", "インデント３", ""));
        return ret;
    }

    // 参照用コードマスタクラス
    private class CMyRefRec extends CRefRec {
        private String m_dispString = "";
        CMyRefRec(String ID, String NumberKey, String HyojiMeisho, String dispString) {
            super.ID = ID;        // ID
            super.NumberKey = NumberKey;    // 数字キー
            super.HyojiMeisho = HyojiMeisho;  // 表示名称
            super.KanaKey = "";        // かなキー
            m_dispString = dispString;
        }
        /**
         * Text written back into an indent field when invalid input is reset: the number key, a
         * space, and the record's own display string.
         */
        public String getDispString() {
            return NumberKey + " " + m_dispString;
        }
    } 
}
