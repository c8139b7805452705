/*
 * A modal dialog that lists the records of a CRefArray in a single-selection list, opens just
 * under a given component, and returns the record the user picks. The constructor stores the
 * array, the anchor component and an optional default record, then builds the layout. showDlg
 * positions the window, loads the list and preselects a row, then waits in show() until the dialog
 * is disposed. The OK paths (button, F8, Enter in the list, double click) store the selected value
 * in m_SelectedRec; the cancel paths (button, F7, Esc, window close) clear it, so null means
 * cancelled. Focus changes update CurrentField, which paint uses to mark the current component.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcList;
import AlnoVel.CAcScrollPane;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import CmData.CRefArray;
import CmData.CRefRec;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
* 参照リストの選択ダイアログ
*/

public class CRefListDlg extends JDialog
{
    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
    CAcScrollPane scpEtaxList = new CAcScrollPane();
    CAcList lstEtaxList = new CAcList();
    CAcButton btnOK = new CAcButton();
    CAcButton btnCancel = new CAcButton();

    /*カレントフィールド*/
    Object CurrentField;
    /*表示位置の基準コンポーネント*/
    JComponent Compo;
    /*参照のarray*/
    CRefArray m_RefArray;
    /*初期選択する参照レコード*/
    CRefRec m_DefRec;
    /*選択した参照レコード*/
    CRefRec m_SelectedRec;

    /**
    * コンストラクタ
    * @param frame Frame
    * @param compo JComponent
    * @param refArray CRefArray
    * @param defRec CRefRec
    */
    public CRefListDlg(Frame frame, JComponent compo, CRefArray refArray,
                       CRefRec defRec)
    {
        // Passing true makes the dialog modal, which is why showDlg can read m_SelectedRec
        // straight after show() returns.
        super(frame, true);
        this.Compo = compo;
        this.m_RefArray = refArray;
        this.m_DefRec = defRec;
        try
        {
            // Any exception from jbInit or setup is only printed, so the constructor still returns
            // a dialog, possibly only partly built.
            jbInit();
            pnlFG.setup();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
    * コンポーネント初期化
    * @throws java.lang.Exception
    */
    public void jbInit() throws Exception
    {
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        // setSize is overridden below, so this 535 height can grow by the high-resolution
        // adjustment.
        this.setSize(new Dimension(520, 535));
        this.setResizable(false);
        this.setTitle("選択リスト");
        pnlFG.setBodyInterval(21);
        pnlFG.setOpaque(true);
        pnlFG.setBounds(new Rectangle( -4, 0, 516, 526));
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setLayout(null);
        pnlFGBdSub.setBounds(new Rectangle(10, 8, 500, 455));
        pnlFGBdSub.setLayout(null);
        pnlFGBdSub.setOpaque(true);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setBackground(CAcConstant.COLOR_PNL_MID);
        btnOK.setText("OK(F8)");
        btnOK.setBounds(new Rectangle(150, 478, 92, 26));
        btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnOK.setMargin(CAcConstant.MARGIN_CHAR);
        btnCancel.setBounds(new Rectangle(279, 478, 92, 26));
        btnCancel.setText("ｷｬﾝｾﾙ(F7)");
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnCancel.setMargin(CAcConstant.MARGIN_CHAR);
        // Single selection keeps getSelectedValue to at most one value, which btnOKShori casts to
        // CRefRec.
        lstEtaxList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Pressing Enter inside the list confirms the choice through lstEtaxList_keyPressed.
        lstEtaxList.addAcKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                lstEtaxList_keyPressed(e);
            }
        });
        // Clicks are passed on so that a double click can confirm the choice.
        lstEtaxList.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                lstEtaxList_mouseClicked(e);
            }
        });
        scpEtaxList.setBounds(new Rectangle(6, 5, 487, 445));
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGBdSub, null);
        scpEtaxList.getViewport().add(lstEtaxList, null);
        pnlFGBdSub.add(scpEtaxList, null);
        pnlFG.add(btnOK, null);
        pnlFG.add(btnCancel, null);
        //フォーカス
        pnlFG.addEventListener(new CFieldGroup.IEventListener()
        {
            // Returning null reports no error; an entered event from either button runs that
            // button's action through btnEntered.
            public JComponent onEntered(SyreLiaEvent ev)
            {
                btnEntered(ev);
                return null;//エラーなし
            }

            public void onFocusLost(SyreLiaEvent ev)
            {
            }

            public void onFocusGet(SyreLiaEvent ev)
            {
                // The focused source is kept and a repaint is requested so that paint can draw the
                // marker on it.
                CurrentField = ev.Source;
                repaint();
            }

            public void onChanged(SyreLiaEvent ev)
            {}

            public boolean onBodyEnd(int keyCode, int modifiers)
            {
                return true;
            }

            public void onConfirm(SyreLiaEvent ev)
            {
            }

            public boolean onCopy()
            {
                return true;
            }

            public boolean onPaste()
            {
                return true;
            }

            public boolean onCut()
            {
                return true;
            }
        });
        // Dialog-level keys go to this_keyPressed: Esc, F7 and F8.
        pnlFG.addFgKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                this_keyPressed(e);
            }
        });
        pnlFG.setModeSensitive(true);
        pnlFG.changeMode(true, null);
    }

    /**
     * processWindowEvent
     *
     * @param e WindowEvent
     */
    protected void processWindowEvent(WindowEvent e)
    {
        // The superclass runs first so that normal window handling happens; closing from the title
        // bar is then treated like cancel, so the result is null.
        super.processWindowEvent(e);
        //画面の閉じるアイコンを選択の処理
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            btnCancelShori();
        }
    }

    /**
     * ダイアログ表示
     * @return 選択した参照レコード
     */
    public CRefRec showDlg()
    {
        // Location and list contents must be set before show(), because show() blocks until the
        // dialog is disposed.
        setMyLocation();
        setInit();
        show();
        // This is read only after an OK or cancel path has disposed the dialog; a null result
        // means the user cancelled.
        return m_SelectedRec;
    }

    /**
     * 画面初期
     */
    private void setInit()
    {
        // The CRefArray itself serves as the list model, so rows appear in array order.
        lstEtaxList.setModel(m_RefArray);
        if (m_DefRec == null)
        {
            // With no default record, the first row is preselected and scrolled into view.
            lstEtaxList.setSelectedIndex(0);
            lstEtaxList.ensureIndexIsVisible(0);
        }
        else
        {
            // The default record's position in the array decides which row starts selected.
            int index = m_RefArray.indexOf(m_DefRec);
            lstEtaxList.setSelectedIndex(index);
            lstEtaxList.ensureIndexIsVisible(index);

        }
    }

    /**
     * 選択した参照リスト項目取得
     * @return Object
     */
    private Object getSelectedItem()
    {
        // Either branch returns obj, so the result is the selected value or null when no row is
        // selected.
        Object obj = lstEtaxList.getSelectedValue();
        if (obj == null)
        {
            return null;
        }
        else
        {
            return obj;
        }
    }

    /**
     * btnEntered
     * @param ev SyreLiaEvent
     */
    private void btnEntered(SyreLiaEvent ev)
    {
        // The buttons are matched by identity with the event source; other sources do nothing.
        if (ev.Source == btnOK)
        {
            btnOKShori();
            return;
        }
        if (ev.Source == btnCancel)
        {
            btnCancelShori();
            return;
        }
    }

    /**
     * 参照リストマウス選択
     * @param e MouseEvent
     */
    void lstEtaxList_mouseClicked(MouseEvent e)
    {
        /// ダブルクリック
        if (e.getClickCount() >= 2)
        {
            // The test is for two or more clicks, so a triple click also confirms.
            btnOKShori();
        }
    }

    /**
     * Okボタン処理
     */
    private void btnOKShori()
    {
        m_SelectedRec = (CRefRec) getSelectedItem();
        // With nothing selected, message 8 is shown and the dialog stays open, with m_SelectedRec
        // left null.
        if(m_SelectedRec == null)
        {
            CMsgBox.show(this,8,"","");
            return;
        }
        dispose();
    }

    /**
     * Cancelボタン処理
     */
    private void btnCancelShori()
    {
        // Clearing the field makes showDlg return null, whichever cancel path was used.
        m_SelectedRec = null;
        dispose();
    }

    /**
     * setMyLocation
     */
    private void setMyLocation()
    {
        // The dialog starts just below the anchor component, since pos.y is moved down by the
        // anchor's height.
        Point pos = CCommon.getContainerPos(Compo);
        pos.y += Compo.getHeight();

        Dimension mySize = getSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        if (pos.x + (int) mySize.getWidth() > screenSize.getWidth())
        {
            // The dialog shifts left so the right edges line up, e.g. anchor x=900, width 100 on a
            // 1280 screen: 900+520=1420>1280, so x=900-520+100=480.
            pos.x = pos.x - (int) mySize.getWidth() + Compo.getWidth();
        }
        if (pos.y + (int) mySize.getHeight() > screenSize.getHeight())
        {
            // The dialog flips above the anchor: the anchor height added earlier is removed, along
            // with the dialog's own height.
            pos.y = pos.y - (int) mySize.getHeight() - Compo.getHeight();
        }

        // If a flip pushed a coordinate below zero or still past the screen edge, the dialog is
        // centred instead.
        if (pos.x < 0 || pos.x + mySize.width > screenSize.width ||
            pos.y < 0 || pos.y + mySize.height > screenSize.height)
        {
            //画面範囲から外れるのでセンタリング
            setCenterLocation();
        }
        else
        {
            setLocation(pos.x, pos.y);
        }
    }

    /**
     * センター座標の設定
     */
    private void setCenterLocation()
    {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();
        // Clamping the size to the screen keeps the centred coordinates from going negative.
        if (frameSize.height > screenSize.height)
        {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width)
        {
            frameSize.width = screenSize.width;
        }
        // e.g. with a 1280x1024 screen and a 520x535 dialog the result is ((1280-520)/2,
        // (1024-535)/2) = (380, 244).
        setLocation( (screenSize.width - frameSize.width) / 2,
                    (screenSize.height - frameSize.height) / 2);
    }

    /**
     * 画面のキーイベント
     * @param e KeyEvent
     */
    private void this_keyPressed(KeyEvent e)
    {
        // Esc and F7 both cancel, and F8 confirms; any other key is ignored.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
        { //ESC
            btnCancelShori();
        }
        else if (e.getKeyCode() == KeyEvent.VK_F7)
        { //F7
            btnCancelShori();
        }
        else if (e.getKeyCode() == KeyEvent.VK_F8)
        { //F8
            btnOKShori();
        }
    }

    /**
     * get Current Component
     * @return JComponent
     */
    private JComponent getCurrentCompo()
    {
        // Before any focus event arrives, the scroll pane is treated as the current component.
        if (CurrentField != null)
        {
            return (JComponent) CurrentField;
        }
        return scpEtaxList;
    }

    /**
     * paint
     *
     * @param g Graphics
     */
    public void paint(Graphics g)
    {
        // The normal painting runs first, so the current-component marker is drawn on top of it.
        super.paint(g);
        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }

    /**
     * setSize
     *
     * @param dimension Dimension
     */
    public void setSize(Dimension dimension)
    {
        //高解像度対応処理
        int heightAdjust = CAcConstant.getAdjustSize(this);
        // Only a positive adjustment is added, and only to the height; e.g. an adjustment of 20
        // turns 520x535 into 520x555.
        if (heightAdjust > 0)
        {
            super.setSize(new Dimension(dimension.width,
                                        dimension.height + heightAdjust));
        }
        else
        {
            super.setSize(dimension);
        }
    }

    /**
     * lstEtaxList_keyPressed
     *
     * @param e KeyEvent
     */
    void lstEtaxList_keyPressed(KeyEvent e)
    {
        // Enter in the list confirms exactly like the OK button, including the message when
        // nothing is selected.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) //ENTER
        {
            btnOKShori();
        }
    }
}
