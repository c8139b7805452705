/*
 * Presents a modal dialog that shows the current electronic tax filing form version and lets the
 * user pick a neighbouring version, one below or one above, within the range 1 to 2. The
 * constructor builds the layout and combo list from the current version, and showDlg centres and
 * shows the dialog. OK, F8, Cancel, F7, Escape and closing the window each end in dispose. Only
 * the OK path writes the chosen version and a direction code into fields, which the caller reads
 * through the two getters after the modal show returns; otherwise both stay -1.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;

import AcData.CAcDataConstant;

import CmData.CComboModel;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>Title: ChangeEtaxver</p>
 * <p>Description: 決算の電子税務申告様式変更ダイアログ</p>
 *
 */
public class CMstKessanChangeEtaxverDlg extends JDialog {

    JPanel contentPane;

    // パネル
    CFieldGroup pnlFG = new CFieldGroup();

    // データ
    int m_CurEtaxver = -1;
    /**
     * Stay -1 unless OK runs with a non-null selection, so -1 from the getters means the dialog
     * was cancelled or nothing was chosen.
     */
    int m_SelEtaxver = -1;
    int m_SelAction = -1;

    // コンポーネントの定義
    JLabel lblCurEtaxverName = new JLabel();
    JLabel lblArrow = new JLabel();
    CAcCombo cmbEtaxver = new CAcCombo(); // コンボ

    // ボタンの定義
    CAcButton btnOK = new CAcButton();        // OKボタン
    CAcButton btnCancel = new CAcButton(); // キャンセルボタン

    /**
     * Holds the source of the last focus-gained event; paint passes it to CCommon.paintCurCompo to
     * mark the focused field.
     */
    private Object CurrentField;
    /**
     * Returned from onEntered as the component to move to after the entered event.
     */
    public JComponent NextCompo;

    /** デフォルト */
    public CMstKessanChangeEtaxverDlg(JFrame parent, int etaxver) {
        // Modal, so show blocks the caller until dispose, and the getters can be read as soon as
        // showDlg returns.
        super(parent, true);
        // Must be set before jbInit, which reads it to build the label text and the combo entries.
        m_CurEtaxver = etaxver;
        // Needed so processWindowEvent receives window events and can route closing to the Cancel
        // path.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
            // Runs after jbInit has added every field to the group.
            pnlFG.setup();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    /** コンポーネントの初期化 */
    private void jbInit() throws Exception  {
        // 親
        contentPane = (JPanel)this.getContentPane();
        contentPane.setLayout(null);
        // Goes through the overridden setSize below, which may add extra height.
        this.setSize(new Dimension(250, 150));
        this.setTitle("バージョン変更");
        this.setResizable(false);

        // パネル
        pnlFG.setBounds(new Rectangle(0, 0, 250, 150));
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setLayout(null);
        pnlFG.addFgKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });

        // 現バージョン名称
        lblCurEtaxverName.setText(CAcDataConstant.getEtaxName(1, m_CurEtaxver));
        lblCurEtaxverName.setBounds(new Rectangle(20, 5, 205, 20));

        // 矢印
        lblArrow.setText("↓");
        lblArrow.setBounds(new Rectangle(100, 25, 205, 20));

        // 電子申告情報バージョン
        int prev = m_CurEtaxver - 1;
        int next = m_CurEtaxver + 1;
        Vector etaxvector = new Vector();
        if ( prev >= 1 )
            etaxvector.add(new EtaxverItem(prev, CAcDataConstant.getEtaxName(1, prev)));
        if ( next <= 2 )
            etaxvector.add(new EtaxverItem(next, CAcDataConstant.getEtaxName(1, next)));

        cmbEtaxver.setBounds(20, 50, 200, 20);
        cmbEtaxver.setModel(new CAcEtaxverComboModel(etaxvector));
        cmbEtaxver.setSelectedIndex(0);

        // OKボタン
        btnOK.setText("OK (F8)");
        btnOK.setBounds(new Rectangle(20, 90, 100, 25));
        btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);

        // キャンセルボタン
        btnCancel.setText("ｷｬﾝｾﾙ (F7)");
        btnCancel.setBounds(new Rectangle(125, 90, 100, 25));
        btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

        // 貼付け
        contentPane.add(pnlFG, null);
        pnlFG.add(lblCurEtaxverName, null);
        pnlFG.add(lblArrow, null);
        pnlFG.add(cmbEtaxver, null);
        pnlFG.add(btnOK, null);
        pnlFG.add(btnCancel, null);

        // イベントリスナ追加
        pnlFG.addEventListener( new CFieldGroup.IEventListener() {
            public JComponent onEntered(SyreLiaEvent event) {
                CMstKessanChangeEtaxverDlg.this.btnEntered(event);
                return NextCompo;
            }
            public void onFocusGet(SyreLiaEvent event) {
                CurrentField = event.Source;
                repaint();
            }
            public void onFocusLost(SyreLiaEvent event) {}
            public void onChanged(SyreLiaEvent event) {}
            public boolean onBodyEnd(int keyCode, int modifiers) { return true; }
            public void onConfirm(SyreLiaEvent event) {}
            public boolean onCopy() { return true; }
            public boolean onPaste() { return true; }
            public boolean onCut() { return true; }
        });
    }
    public void show() {
        super.show();
        repaint();
    }
    /** 表示 */
    public void showDlg() {
        setMyLocation();
        this.show();
    }
    /** ＯＫ・キャンセル押下 */
    private void btnEntered(SyreLiaEvent event) {
        // Compares by identity against the two buttons; entered events from any other field are
        // ignored.
        if ( event.Source == btnOK ) {
            btnOKShori();
            return;
        }
        if ( event.Source == btnCancel ) {
            btnCancelShori();
            return;
        }
    }
    /** ＯＫ押下 */
    private void btnOKShori() {
        EtaxverItem item = (EtaxverItem)cmbEtaxver.getSelectedItem();
        if ( item != null ) {
            m_SelEtaxver = item.m_Value;
            // Derives the direction code from the selection. For example, current 1 with chosen 2
            // gives 2 (move up), and current 2 with chosen 1 gives 1 (move down).
            if ( m_SelEtaxver > m_CurEtaxver ) {
                m_SelAction = 2;
            } else {
                m_SelAction = 1;
            }
        }
        // Disposes even when no item is selected, leaving both results at -1.
        dispose();
    }
    /** キャンセル押下 */
    private void btnCancelShori() {
        dispose();
    }
    /** 画面の表示位置をセットする（画面中央） */
    private void setMyLocation() {
        Dimension paneSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension windowSize = this.getSize();

        // Clamps the size to the screen so the computed origin is never negative. For example, a
        // 1920x1080 screen and a 250x150 dialog give location (835, 465).
        if ( windowSize.height > paneSize.height ) windowSize.height = paneSize.height;
        if ( windowSize.width > paneSize.width ) windowSize.width = paneSize.width;
        this.setLocation((paneSize.width - windowSize.width) / 2 ,(paneSize.height - windowSize.height) / 2);
    }
    /** ウィンドウ イベント処理（WINDOW_CLOSINGのみ） */
    protected void processWindowEvent(WindowEvent event) {
        // Lets the default handling run first, then treats closing the window as Cancel.
        super.processWindowEvent(event);
        if (event.getID() == WindowEvent.WINDOW_CLOSING) {
            btnCancelShori();
        }
    }
    /** 画面キー押下 */
    private void this_keyPressed(KeyEvent e) {
        // F8 acts as OK, while Escape and F7 both cancel, matching the button labels.
        switch(e.getKeyCode()) {
        case KeyEvent.VK_ESCAPE:
            btnCancelShori();
            break;
        case KeyEvent.VK_F7:
            btnCancelShori();
            break;
        case KeyEvent.VK_F8:
            btnOKShori();
            break;
        }
    }
    /** フォーカスコンポーネント */
    private JComponent getCurrentCompo() {
        // Returns null until some field has gained focus.
        return (JComponent)CurrentField;
    }
    /** 再描画 */
    public void paint(Graphics g) {
        super.paint(g);
        // Draws the focus marker over the current field after the normal paint.
        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }
    /** サイズセット */
    public void setSize(Dimension dim) {
        // Adds the adjustment from CAcConstant.getAdjustSize to the height only when it is
        // positive. For example, an adjustment of 20 turns 250x150 into 250x170.
        int adj = CAcConstant.getAdjustSize(this);
        if ( adj > 0 ) {
            super.setSize(new Dimension(dim.width, dim.height+adj));
        } else {
            super.setSize(dim);
        }
    }
    /** 変更後の電子申告様式バージョン */
    public int getChangeEtaxver() {
        return m_SelEtaxver;
    }
    /** アクション（1:下位バージョンへ、2:上位バージョンへ） */
    public int getChangeAction() {
        return m_SelAction;
    }
    //---==== サブクラス ====---
    private class CAcEtaxverComboModel extends CComboModel {
        /**
         * Stores the selection as an object rather than an index, so getSelectedItem returns
         * whatever setSelectedItem last stored.
         */
        private EtaxverItem m_selectedItem = null;
        private ArrayList m_itemList = new ArrayList();
        /** コンストラクタ */
        public CAcEtaxverComboModel(Vector vec) {
            super();
            int size = vec.size();
            // Copies the entries in their given order, so the lower version is listed first when
            // both are present.
            for ( int  i=0 ; i<size ; i++ ) {
                EtaxverItem item = (EtaxverItem)vec.get(i);
                m_itemList.add(item);
            }
        }
        public int getSize() {
            return m_itemList.size();
        }
        public void setSelectedItem(Object sel) {
            m_selectedItem = (EtaxverItem)sel;
        }
        public Object getSelectedItem() {
            return m_selectedItem;
        }
        public Object getElementAt(int index) {
            return m_itemList.get(index);
        }
    }
    /**
     * Pairs a version number with its display name; toString returns the name.
     */
    private class EtaxverItem {
        int m_Value;    // 電子申告情報バージョン
        String m_Text;  // 名称
        /** コンストラクタ */
        public EtaxverItem(int value, String text) {
            super();
            m_Value = value;
            m_Text  = text;
        }
        /** トゥストリング */
        public String toString() {
            return m_Text;
        }
        /** イコールズ */
        public boolean equals(int Value) {
            // Compares the stored version with a plain int. For example, an item for version 2
            // returns true for 2.
            return new Integer(m_Value).equals(new Integer(Value));
        }
    }
}
