package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcList;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AlnoVel.IAcComponent;

import AcData.CBunsekiZokuseiItem;
import AcData.CBunsekiZokuseiItems;
import AcData.CKamokuRec;
import AcData.CKihonZokuseiItem;
import AcData.CKihonZokuseiItems;
import AcData.CRefTables;
import AcData.CShisanShoshikis;
import AcData.CShisanShoshikis.CShoshikiRefArray;
import AcData.CShisanShoshikis.CShoshikiRefRec;
import AcData.CShisanhyoItem;
import AcData.CShisanhyoItemMstArray;
import AcData.CShisanhyoItemMstArray.CShisanhyoSystemCDItem;
import AcData.CShisanhyoItemMstArray.CShisanhyoSystemCDItems;

import JaldeLor.CMstShisanhyoFrm.CAcOoMidashiComboModel;
import JaldeLor.CMstShisanhyoFrm.CMyRefArray;

import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListDataListener;

/**
 *
 * <p>タイトル: CMstShisanhyoFrmSub.java</p>
 * <p>説明: CMstShisanhyoFrm内部で使用される小ウィンドウ群、合計項目設定・見出項目設定・分類編集・参照項目設定</p>
 */

public class CMstShisanhyoFrmSub
{

    /*
     * 参照項目設定ダイアログ
     */
    static class CMstShisanhyoItemSanshoDlg extends JDialog
    {
        //コントロール
        JPanel contentPane;
        /**
         * Root field group of CMstShisanhyoItemSanshoDlg: every control is added to it or to its
         * framed sub-panel, and the listener installed at the end of jbInit receives their enter,
         * focus and change events. The constructor calls pnlFG.setup() only after jbInit, once all
         * controls are in place.
         */
        CFieldGroup pnlFG = new CFieldGroup();
        CFieldGroupSub pnlFGSub = new CFieldGroupSub();

        //項目リスト
        CAcScrollPane scroll = new CAcScrollPane();
        /**
         * Lists the items returned by m_items.getGokeiVec for the head chosen in cmbOoMidashi. Its
         * model is replaced by a new CShisanhyoItemListModel each time the head changes, and
         * getSelectedItem relies on that type when it casts.
         */
        CAcList ItemList = new CAcList();

        //見出コンボ
        CAcCombo cmbOoMidashi = new CAcCombo();
        JLabel lblSanshosaki = new JLabel();
        JLabel lblOoMidashi = new JLabel();
        //Radio
        CButtonGroup grpSanshoType = new CButtonGroup();
        /**
         * The two radio buttons stand for the two reference item types: getRadButton maps
         * ITEMTYPE_SANSHO to radSanshoAri and ITEMTYPE_SANSHOKEINASHI to radSanshoKeinashi, and
         * getSelectedType maps the selected button back when OK is pressed.
         */
        CAcRadioButton radSanshoKeinashi = new CAcRadioButton();
        CAcRadioButton radSanshoAri = new CAcRadioButton();

        //Localメンバ
        CShisanhyoItemMstArray m_items;
        /**
         * The item being edited, supplied by setfirstState. finalCheck writes the chosen m_refTo
         * and m_itemType straight into this object, so the caller sees the change in its own
         * record, and only after a successful OK.
         */
        CShisanhyoItem         m_sansho;

        CAcButton btnOK = new CAcButton();
        CAcButton btnCancel = new CAcButton();

        /**
         * Source of the most recent focus event. paint marks it, and a failed OK sends focus back
         * to it; while it is still null, btnOK is treated as current.
         */
        private Object CurrentField;
        /**
         * Component given to the constructor. setSanshoDlgLocation places the dialog against its
         * right edge through getLocationOnScreen, so it must be non-null and showing on screen
         * when show is called.
         */
        private JComponent Compo;
        /**
         * Starts as ShoriType_CANCEL, so closing the dialog by any route other than a successful
         * OK reports cancel to the caller of getShoriType.
         */
        private byte ShoriType = ShoriType_CANCEL;
        public static final byte ShoriType_OK  = 0x01;
        public static final byte ShoriType_CANCEL = 0x02;
        //確定できなかった場合に次にフォーカスを当てるコンポーネント
        protected JComponent NextCompo;

        /**
         * Builds a modal dialog owned by parent. enableEvents lets processWindowEvent see
         * WINDOW_CLOSING with no window listener attached. An exception from jbInit or setup is
         * only printed, so the caller gets a partly built dialog rather than an error.
         */
        public CMstShisanhyoItemSanshoDlg(JFrame parent, JComponent coord)
        {
            super(parent, true);
            Compo = coord;
            this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            try
            {
                jbInit();
                pnlFG.setup();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Loads the dialog for one item and must be called before show. The combo gets the system
         * head items. When sansho already refers to an item, that item's head is selected, the
         * list is filled with the head's getGokeiVec rows, the referenced row is selected and
         * scrolled to, and the radio for its item type is chosen. With no reference, radSanshoAri
         * and the first head are preset and no list row is preselected.
         */
        public void setfirstState(CShisanhyoItem sansho, CShisanhyoItemMstArray items)
        {
            this.setTitle(sansho.m_name);
            m_sansho = sansho;
            m_items = items;

            // The combo model is rebuilt from getSystemItemHeads on every call, so a reopened
            // dialog reflects the current heads rather than those from an earlier call.
            CAcOoMidashiComboModel comboModel = new CAcOoMidashiComboModel(items.
                getSystemItemHeads());
            cmbOoMidashi.setModel(comboModel);

            //参照先があれば、その見出コンボ・リストアイテム・ラジオボタンを選択する
            if (m_sansho.m_refTo != null)
            {
                // Finds the head that owns the referenced item. When none is found, the combo and
                // list stay unselected, but the radio button below is still set from m_itemType.
                CShisanhyoItem kOoMidashi = items.getMySystemHeadItem(m_sansho.
                    m_refTo);
                if (kOoMidashi != null)
                {
                    comboModel.setSelectedShisanhyoItem(kOoMidashi);

                    //リストの内容を表現する
                    Vector vec = m_items.getGokeiVec(kOoMidashi.m_systemCD);

                    CShisanhyoItemListModel listModel = new
                        CShisanhyoItemListModel(vec);
                    ItemList.setModel(listModel);
                    // indexOf compares with equals and gives -1 when the reference is not among
                    // this head's rows. In that case the freshly installed model leaves the list
                    // with no row selected, and OK refuses to close until the user picks one.
                    int listIndex = listModel.indexOf(m_sansho.m_refTo);
                    ItemList.setSelectedIndex(listIndex);
                    ItemList.ensureIndexIsVisible(listIndex);
                }
                // Only the two reference types map to a radio button. For any other m_itemType,
                // getRadButton returns null and neither radio is selected here.
                CAcRadioButton radButton = getRadButton(m_sansho.m_itemType);
                if (radButton != null)
                {
                    radButton.requestFocus();
                    grpSanshoType.setSelected(radButton);
                }
            }
            else
            {
                radSanshoAri.setSelected(true);
                cmbOoMidashi.setSelectedIndex(0);
            }
            btnControl();
        }

        /**
         * Lays out every control with absolute bounds inside a null layout. The dialog size passes
         * through the overridden setSize, which adds CAcConstant.getAdjustSize to the height. The
         * two radio buttons sit directly in pnlFG above the framed sub-panel, which holds the head
         * combo and the scrolling list.
         */
        private void jbInit() throws Exception
        {
            contentPane = (JPanel) this.getContentPane();
            contentPane.setLayout(null);
            this.setSize(new Dimension(278, 474));
            this.setResizable(false);

            pnlFG.setBounds(new Rectangle(0, 0, 282, 454));
            pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
            pnlFG.setLayout(null);
            // Keys reaching the field group go to this_keyPressed, which maps Escape and F7 to
            // cancel and F8 to OK, matching the button captions.
            pnlFG.addFgKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    this_keyPressed(e);
                }
            });

            pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
            pnlFGSub.setOpaque(true);
            pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
            pnlFGSub.setBounds(new Rectangle(20, 58, 238, 320));
            pnlFGSub.setLayout(null);

            btnOK.setText("OK (F8)");
            btnOK.setBounds(new Rectangle(20, 410, 100, 25));
            btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);

            btnCancel.setText("ｷｬﾝｾﾙ (F7)");
            btnCancel.setBounds(new Rectangle(155, 410, 100, 25));
            btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

            contentPane.add(pnlFG, null);
            pnlFG.add(pnlFGSub, null);

            scroll.setBounds(new Rectangle(4, 56, 228, 249));
            scroll.getViewport().add(ItemList, null);
            lblSanshosaki.setText("参照先");
            lblSanshosaki.setBounds(new Rectangle(6, 6, 53, 20));
            lblSanshosaki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
            lblOoMidashi.setText("分類");
            lblOoMidashi.setBounds(new Rectangle(6, 32, 53, 24));
            lblOoMidashi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
            cmbOoMidashi.setBounds(new Rectangle(58, 32, 173, 22));

            radSanshoAri.setBounds(20, 10, 200, 20);
            radSanshoAri.setMargin(CAcConstant.MARGIN_CHAR);
            radSanshoAri.setOpaque(false);
            radSanshoAri.setForeground(CAcConstant.COLOR_FOREG_BLUE);
            radSanshoAri.setText("合計に加算する");
            radSanshoKeinashi.setBounds(20, 32, 200, 20);
            radSanshoKeinashi.setMargin(CAcConstant.MARGIN_CHAR);
            radSanshoKeinashi.setOpaque(false);
            radSanshoKeinashi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
            radSanshoKeinashi.setText("合計に加算しない");
            grpSanshoType.add(radSanshoAri, false);
            grpSanshoType.add(radSanshoKeinashi, false);
            pnlFG.add(radSanshoAri, null);
            pnlFG.add(radSanshoKeinashi, null);
            pnlFGSub.add(lblSanshosaki, null);
            pnlFGSub.add(cmbOoMidashi, null);
            pnlFGSub.add(lblOoMidashi, null);
            pnlFGSub.add(scroll, null);
            pnlFG.add(btnOK, null);
            pnlFG.add(btnCancel, null);

            // onEntered runs the button action and returns NextCompo as the component to focus
            // next. NextCompo is assigned only when OK fails its check, so it then points back at
            // the field that had focus.
            pnlFG.addEventListener(new CFieldGroup.IEventListener()
            {
                public JComponent onEntered(SyreLiaEvent ent)
                {
                    btnEntered(ent);
                    return NextCompo;
                }

                // Remembers the focused control and repaints, so paint can draw the
                // current-component marker on it.
                public void onFocusGet(SyreLiaEvent ent)
                {
                    CurrentField = ent.Source;
                    repaint();
                }

                public void onFocusLost(SyreLiaEvent ent)
                {
                }

                public void onChanged(SyreLiaEvent ent)
                {
                    onChangedShori(ent);
                }

                public boolean onBodyEnd(int keyCode, int modifiers)
                {
                    return true;
                }

                public void onConfirm(SyreLiaEvent ent)
                {
                }

                public boolean onCopy()
                {
                    return false;
                }

                public boolean onPaste()
                {
                    return false;
                }

                public boolean onCut()
                {
                    return false;
                }
            });
        }

        /**
         * Handles a changed value. A new head in the combo replaces the list model with that
         * head's getGokeiVec rows, which drops any list selection, so the user must pick a row
         * again before OK. A radio change is pushed into grpSanshoType so that only that button
         * stays selected.
         */
        public void onChangedShori(SyreLiaEvent ent)
        {
            if (ent.Source == cmbOoMidashi)
            { //リストを切り替える
                // The cast holds because setfirstState installs a CAcOoMidashiComboModel. m_items
                // is also set only there, so change events must not arrive before setfirstState
                // has run.
                CAcOoMidashiComboModel comboModel = (CAcOoMidashiComboModel)
                    cmbOoMidashi.getModel();
                CShisanhyoItem kOoMidashi = comboModel.getSelectedShisanhyoItem();

                Vector vec = m_items.getGokeiVec(kOoMidashi.m_systemCD);

                CShisanhyoItemListModel listModel = new
                    CShisanhyoItemListModel(vec);
                ItemList.setModel(listModel);
            }
            else if (ent.Source == radSanshoAri)
            {
                grpSanshoType.setSelected(radSanshoAri);
            }
            else if (ent.Source == radSanshoKeinashi)
            {
                grpSanshoType.setSelected(radSanshoKeinashi);
            }
            btnControl();
        }

        /**
         * The location is set before super.show because, for a modal dialog, show blocks until
         * dispose is called.
         */
        public void show()
        {
            setSanshoDlgLocation();
            super.show();
        }

        /**
         * Empty in this class. setfirstState and onChangedShori both call it after updating their
         * controls.
         */
        protected void btnControl()
        {
        }

        /**
         * Only the OK and cancel buttons are acted on; Enter on any other control does nothing
         * here.
         */
        public void btnEntered(SyreLiaEvent ent)
        {
            if (ent.Source == btnOK)
            {
                btnOKShori();
                return;
            }
            if (ent.Source == btnCancel)
            {
                btnCancelShori();
                return;
            }
        }

        /**
         * Requires a selected list row. With none, it shows message 196 and returns false, leaving
         * m_sansho unchanged. Otherwise it stores the selected row's item as m_refTo and the radio
         * choice as m_itemType; for example, selecting row 2 stores element 2 of the current
         * getGokeiVec vector.
         */
        private boolean finalCheck()
        {
            int listIndex = ItemList.getSelectedIndex();
            if (listIndex == -1)
            { //選択項目がなければ。
                CMsgBox.show(this, 196, "CSanshoItemSetteiPnl");
                return false;
            }
            m_sansho.m_refTo = getSelectedItem(listIndex);
            m_sansho.m_itemType = getSelectedType();
            return true;
        }

        private CShisanhyoItem getSelectedItem(int index)
        {
            return ((CShisanhyoItemListModel) ItemList.getModel()).getItem(index);
        }

        /**
         * Returns ITEMTYPE_SANSHO or ITEMTYPE_SANSHOKEINASHI for the selected radio, and -1 when
         * neither is selected.
         */
        private byte getSelectedType()
        {
            if (radSanshoAri.isSelected())
            {
                return CShisanhyoItem.ITEMTYPE_SANSHO;
            }
            else if (radSanshoKeinashi.isSelected())
            {
                return CShisanhyoItem.ITEMTYPE_SANSHOKEINASHI;
            }
            return -1;
        }

        public int getShoriType()
        {
            return ShoriType;
        }

        /**
         * On a passing check, the result becomes OK and the dialog is disposed, which releases the
         * caller blocked in show. On failure, the dialog stays open and NextCompo records where
         * focus should return.
         */
        private void btnOKShori()
        {
            if (finalCheck())
            {
                ShoriType = ShoriType_OK;
                this.dispose();
            }
            else
            {
                NextCompo = getCurrentCompo();
            }
        }

        /**
         * Cancel needs no rollback because m_sansho is written only by finalCheck; it just records
         * the result and disposes the dialog.
         */
        private void btnCancelShori()
        {
            ShoriType = ShoriType_CANCEL;
            this.dispose();
        }

        /**
         * Puts the dialog's left edge at Compo's right edge and centres it vertically. The height
         * used for centring is capped at the screen height, so a dialog taller than the screen
         * lands at y 0; a 474-pixel dialog on a 768-pixel screen gets y = (768 - 474) / 2 = 147.
         * getSize returns a copy, so capping dlgSize does not resize the dialog.
         */
        private void setSanshoDlgLocation()
        {
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dlgSize = this.getSize();
            if (dlgSize.height > screenSize.height)
            {
                dlgSize.height = screenSize.height;
            }
            //呼び出し元コンポーネントの右隣、画面の縦中央に表示
            this.setLocation(Compo.getLocationOnScreen().x + Compo.getWidth(),
                             (screenSize.height - dlgSize.height) / 2);
        }

        /**
         * Closing from the window frame goes through the same cancel path as the cancel button, so
         * getShoriType reports cancel.
         */
        protected void processWindowEvent(WindowEvent e)
        {
            super.processWindowEvent(e);
            if (e.getID() == WindowEvent.WINDOW_CLOSING)
            {
                btnCancelShori();
            }
        }

        /**
         * Escape and F7 both cancel, and F8 runs the OK check. Escape has no return, but the later
         * tests cannot match the same key code, so only one action runs.
         */
        void this_keyPressed(KeyEvent e)
        {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            {
                btnCancelShori();
            }
            if (e.getKeyCode() == KeyEvent.VK_F7)
            {
                btnCancelShori();
                return;
            }
            if (e.getKeyCode() == KeyEvent.VK_F8)
            {
                btnOKShori();
                return;
            }
        }

        /**
         * CurrentField holds whatever component last got focus. Until one has, btnOK is treated as
         * current.
         */
        private JComponent getCurrentCompo()
        {
            if (CurrentField != null)
            {
                return (JComponent) CurrentField;
            }
            return this.btnOK;
        }

        /**
         * After normal painting, CCommon.paintCurCompo draws the marker for the current component,
         * which is why focus changes trigger a repaint.
         */
        public void paint(Graphics g)
        {
            super.paint(g);
            CCommon.paintCurCompo(this, g, getCurrentCompo());
        }

        /**
         * Adds CAcConstant.getAdjustSize to the requested height when the adjustment is positive;
         * a request of 278 x 474 with an adjustment of 20 becomes 278 x 494. A zero or negative
         * adjustment keeps the requested size.
         */
        public void setSize(Dimension d)
        {
            int adjustSize = CAcConstant.getAdjustSize(this);
            if (adjustSize > 0)
            {
                super.setSize(new Dimension(d.width, d.height + adjustSize));
            }
            else
            {
                super.setSize(d);
            }
        }

        private CAcRadioButton getRadButton(int kind)
        {
            switch (kind)
            {
                case CShisanhyoItem.ITEMTYPE_SANSHO:
                    return radSanshoAri;
                case CShisanhyoItem.ITEMTYPE_SANSHOKEINASHI:
                    return radSanshoKeinashi;
                default:
                    return null;
            }
        }

        /**
         * Read-only list model over a vector of CShisanhyoItem. It shows each item's m_name and
         * hands back the item itself through getItem. It ignores listeners, so the list gets no
         * notice of later changes to the vector, and a new model is installed whenever the rows
         * change.
         */
        static class CShisanhyoItemListModel implements ListModel
        {
            /**
             * リストの内容
             */
            private Vector m_array = null;

            public CShisanhyoItemListModel(Vector array)
            {
                m_array = array;
            }

            /**
             * Linear search using equals that returns the first matching position, or -1 when the
             * item is absent.
             */
            public int indexOf(CShisanhyoItem item)
            {
                for (int i = 0; i < m_array.size(); i++)
                {
                    if (m_array.get(i).equals(item))
                    {
                        return i;
                    }
                }
                return -1;
            }

            public int getSize()
            {
                return m_array.size();
            }

            public Object getElementAt(int index)
            {
                return ( (CShisanhyoItem) m_array.get(index)).m_name;
            }

            public void addListDataListener(ListDataListener ldl)
            {
            }

            public void removeListDataListener(ListDataListener ldl)
            {
            }

            public CShisanhyoItem getItem(int index)
            {
                return (CShisanhyoItem) m_array.get(index);
            }
        }
    }

    /*
     * 見出項目設定・分類編集
     */
    public static class CMidashiHenkoDlg extends JDialog
    {
        //コントロール
        JPanel contentPane;
        /**
         * Root field group for CMidashiHenkoDlg. Rows are edited through parallel control arrays,
         * and row field events carry the array as Source and the row number as Index.
         */
        CFieldGroup pnlFG = new CFieldGroup();
        CFieldGroupSub  pnlFGSub = new CFieldGroupSub();
        /**
         * Number of row slots. Each row array below has this length. dispContents shows as many
         * slots as there are rows and hides the rest, and adding is refused once m_systemItmes
         * reaches this count.
         */
        final int MaxMeisai = 10;

        CAcButton btnOK = new CAcButton();
        CAcButton btnCancel = new CAcButton();
        CAcButton btnAdd = new CAcButton();
        CAcButton btnDelete = new CAcButton();
        CAcButton btnUp = new CAcButton();
        CAcButton btnDown = new CAcButton();
        JLabel lblHead = new JLabel();
        JLabel lblMeisho = new JLabel();
        /**
         * Row 0 of txtmeisho. jbInit puts each of these single controls into slot 0 of its array;
         * the array itself is what pnlFGSub receives and what events report as Source.
         */
        CAcText txtMeisho = new CAcText(2);
        CAcText txtmeisho[] = new CAcText[MaxMeisai];
        JLabel lblRyakusho = new JLabel();
        CAcText txtRyakusho = new CAcText(2);
        CAcText txtryakusho[] = new CAcText[MaxMeisai];
        JLabel lblGokeiMeisho = new JLabel();
        CAcText txtGokeiMeisho = new CAcText(2);
        CAcText txtgokeimeisho[] = new CAcText[MaxMeisai];
        JLabel lblGokeiRyakusho = new JLabel();
        CAcText txtGokeiRyakusho = new CAcText(2);
        CAcText txtgokeiryakusho[] = new CAcText[MaxMeisai];
        JLabel lblGokei = new JLabel();
        JLabel lblShoshiki = new JLabel();
        CAcRefText refshoshiki[] = new CAcRefText[MaxMeisai];
        CAcRefText refShoshiki = new CAcRefText();
        /**
         * Choices for the format column. Each time a refshoshiki field gains focus, a popup is
         * built from this array, and createNewItem receives it when a row is added.
         */
        CShoshikiRefArray m_shoshikiRefArray = null;

        JLabel lblCodekey=new JLabel();
        CAcFilteringText[] txtcodekey=new CAcFilteringText[MaxMeisai];
        CAcFilteringText txtCodekey = new CAcFilteringText(1);

        JLabel lblSeizou = new JLabel();
        CAcCheckBox chkSeizou = new CAcCheckBox();
        CAcCheckBox[] chkseizou = new CAcCheckBox[MaxMeisai];


        /**
         * CurrentField may be a single component or one of the row arrays. For an array,
         * CurrentIndex picks the row, and the move and delete actions index the array with it.
         */
        private Object CurrentField;
        private int CurrentIndex;
        /**
         * Row of the last row field that got focus. Unlike CurrentIndex, it ignores events whose
         * Index is negative, so getLastItem still gives a row after focus moves to OK or cancel.
         */
        private int lastMeisaiIndex;//最後にフォーカスを得た明細のインデックス
        private JComponent Compo;

        /**
         * The rows being edited, as handed over by setfirstState. Edits, additions, deletions and
         * swaps are all made on this object in place, and the caller reads it back through
         * getSystemItems.
         */
        private CShisanhyoSystemCDItems m_systemItmes;

        /**
         * Stays 0, matching neither constant, until btnOKShori or btnCancelShori assigns it.
         */
        private byte ShoriType;
        public static final byte ShoriType_OK  = 0x01;
        public static final byte ShoriType_CANCEL = 0x02;
        /**
         * Set by any change, confirm, add, delete or move. assureModify asks before discarding
         * when this is true.
         */
        private boolean IsModified = false;

        /**
         * Returns the same object passed to setfirstState, which now holds the user's edits.
         */
        public CShisanhyoSystemCDItems getSystemItems()
        {
            return m_systemItmes;
        }

        /**
         * coord may be null; in that case show skips positioning and the dialog keeps its default
         * location.
         */
        public CMidashiHenkoDlg(JFrame  parent,
                                JComponent coord,
                                CShoshikiRefArray shoshikiRefArray)
        {
            super(parent,true);
            Compo = coord;
            m_shoshikiRefArray = shoshikiRefArray;
            this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            try
            {
                jbInit();
                pnlFG.setup();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Builds a header row of labels and one input row of controls. The controls' x positions
         * match the labels: name 6, short name 166, total name 286, total short name 446, format
         * 566, code 633, check 693. The add, delete and move buttons sit on the right. Text
         * lengths are capped at 24 for full names, 16 for short names and 8 for the code.
         */
        private void jbInit() throws Exception
        {
            contentPane = (JPanel) this.getContentPane();
            contentPane.setLayout(null);
            this.setSize(new Dimension(911, 373));
            this.setTitle("分類編集");
            this.setResizable(false);

            pnlFG.setBounds(new Rectangle(0, 0, 911, 348));
            pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
            pnlFG.setLayout(null);
            pnlFG.addFgKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    this_keyPressed(e);
                }
            });

            pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
            pnlFGSub.setOpaque(true);
            pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
            pnlFGSub.setBounds(new Rectangle(10, 10, 885, 293));
            pnlFGSub.setLayout(null);
            lblHead.setText("見   出");
            lblHead.setBounds(6, 6, 280, 21);
            lblHead.setFont(CAcConstant.FONT_BODYLITERAL);
            lblHead.setHorizontalAlignment(SwingConstants.CENTER);
            lblHead.setBackground(new Color(255, 214, 175));
            lblHead.setForeground(new Color(0, 0, 64));
              lblHead.setBorder(BorderFactory.createEtchedBorder());
            lblHead.setOpaque(true);
            lblMeisho.setText("正式名称");
            lblMeisho.setBounds(6, 27, 160, 21);
            lblMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
            lblMeisho.setHorizontalAlignment(SwingConstants.CENTER);
            lblMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
            lblMeisho.setForeground(Color.white);
            lblMeisho.setBorder(BorderFactory.createLineBorder(Color.black));
            lblMeisho.setOpaque(true);

            txtMeisho.setBounds(6, 48, 160, 20);
            txtMeisho.setMargin(CAcConstant.MARGIN_CHAR);
            txtMeisho.setFont(CAcConstant.FONT_CHAR);
            txtMeisho.setHorizontalAlignment(SwingConstants.LEFT);
            txtMeisho.setMaxLen(24);

            lblRyakusho.setText("略称");
            lblRyakusho.setBounds(166, 27, 120, 21);
            lblRyakusho.setFont(CAcConstant.FONT_BODYLITERAL);
            lblRyakusho.setHorizontalAlignment(SwingConstants.CENTER);
            lblRyakusho.setBackground(CAcConstantMst.COLOR_LITERAL);
            lblRyakusho.setForeground(Color.white);
            lblRyakusho.setBorder(BorderFactory.createLineBorder(Color.black));
            lblRyakusho.setOpaque(true);

            txtRyakusho.setBounds(166, 48, 120, 20);
            txtRyakusho.setMargin(CAcConstant.MARGIN_CHAR);
            txtRyakusho.setFont(CAcConstant.FONT_CHAR);
            txtRyakusho.setHorizontalAlignment(SwingConstants.LEFT);
            txtRyakusho.setMaxLen(16);

            lblGokei.setText("合   計");
            lblGokei.setBounds(286, 6, 347, 21);
            lblGokei.setFont(CAcConstant.FONT_BODYLITERAL);
            lblGokei.setHorizontalAlignment(SwingConstants.CENTER);
            lblGokei.setBackground(new Color(255, 214, 175));
            lblGokei.setForeground(new Color(0, 0, 64));
            lblGokei.setBorder(BorderFactory.createEtchedBorder());
            lblGokei.setOpaque(true);

            lblGokeiMeisho.setText("正式名称");
            lblGokeiMeisho.setBounds(286, 27, 160, 21);
            lblGokeiMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
            lblGokeiMeisho.setHorizontalAlignment(SwingConstants.CENTER);
            lblGokeiMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
            lblGokeiMeisho.setForeground(Color.white);
            lblGokeiMeisho.setBorder(BorderFactory.createLineBorder(Color.black));
            lblGokeiMeisho.setOpaque(true);

            txtGokeiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
            txtGokeiMeisho.setFont(CAcConstant.FONT_CHAR);
            txtGokeiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
            txtGokeiMeisho.setBounds(286, 48, 160, 20);
            txtGokeiMeisho.setMaxLen(24);

            lblGokeiRyakusho.setText("略称");
            lblGokeiRyakusho.setBounds(446, 27, 120, 21);
            lblGokeiRyakusho.setFont(CAcConstant.FONT_BODYLITERAL);
            lblGokeiRyakusho.setHorizontalAlignment(SwingConstants.CENTER);
            lblGokeiRyakusho.setBackground(CAcConstantMst.COLOR_LITERAL);
            lblGokeiRyakusho.setForeground(Color.white);
            lblGokeiRyakusho.setBorder(BorderFactory.createLineBorder(Color.black));
            lblGokeiRyakusho.setOpaque(true);

            txtGokeiRyakusho.setMargin(CAcConstant.MARGIN_CHAR);
            txtGokeiRyakusho.setFont(CAcConstant.FONT_CHAR);
            txtGokeiRyakusho.setHorizontalAlignment(SwingConstants.LEFT);
            txtGokeiRyakusho.setBounds(446, 48, 120, 20);
            txtGokeiRyakusho.setMaxLen(16);

            lblShoshiki.setText("書式");
            lblShoshiki.setBounds(566, 27, 67, 21);
            lblShoshiki.setFont(CAcConstant.FONT_BODYLITERAL);
            lblShoshiki.setHorizontalAlignment(SwingConstants.CENTER);
            lblShoshiki.setBackground(CAcConstantMst.COLOR_LITERAL);
            lblShoshiki.setForeground(Color.white);
            lblShoshiki.setBorder(BorderFactory.createLineBorder(Color.black));
            lblShoshiki.setOpaque(true);

            refShoshiki.setBounds(566, 48, 67, 20);
            refShoshiki.setMargin(CAcConstant.MARGIN_CHAR);
            lblCodekey.setText("コード");
            lblCodekey.setBounds(633, 27, 60, 21);
            lblCodekey.setFont(CAcConstant.FONT_BODYLITERAL);
            lblCodekey.setHorizontalAlignment(SwingConstants.CENTER);
            lblCodekey.setBackground(CAcConstantMst.COLOR_LITERAL);
            lblCodekey.setForeground(Color.white);
            lblCodekey.setBorder(BorderFactory.createLineBorder(Color.black));
            lblCodekey.setOpaque(true);
            txtCodekey.setMargin(CAcConstant.MARGIN_CHAR);
            txtCodekey.setFont(CAcConstant.FONT_CHAR);
            txtCodekey.setHorizontalAlignment(SwingConstants.LEFT);
            txtCodekey.setBounds(633, 48, 60, 20);
            txtCodekey.setMaxLen(8);

            lblSeizou.setText("製造原価報告書");
            lblSeizou.setBounds(693, 27, 90, 21);
            lblSeizou.setFont(CAcConstant.FONT_BODYLITERAL);
            lblSeizou.setHorizontalAlignment(SwingConstants.CENTER);
            lblSeizou.setBackground(CAcConstantMst.COLOR_LITERAL);
            lblSeizou.setForeground(Color.white);
            lblSeizou.setBorder(BorderFactory.createLineBorder(Color.black));
            lblSeizou.setOpaque(true);

            chkSeizou.setBounds(693, 48, 90, 20);
            chkSeizou.setOpaque(true);
            chkSeizou.setBackground(Color.white);
            chkSeizou.setHorizontalAlignment(SwingConstants.CENTER);
            chkSeizou.setBorder(BorderFactory.createEtchedBorder());
            chkSeizou.setBorderPaintedFlat(true);
            chkSeizou.setBorderPainted(true);

            btnOK.setText("OK (F8)");
            btnOK.setBounds(new Rectangle(643, 313, 100, 25));
            btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);

            btnCancel.setText("ｷｬﾝｾﾙ (F7)");
            btnCancel.setBounds(new Rectangle(761, 313, 100, 25));
            btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

            btnAdd.setText("追加 (F2)");
            btnAdd.setBounds(new Rectangle(789, 168, 90, 25));
            btnAdd.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnAdd.setForeground(CAcConstant.COLOR_ENABLE_T);

            btnDelete.setText("削除 (F3)");
            btnDelete.setBounds(new Rectangle(789, 198, 90, 25));
            btnDelete.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnDelete.setForeground(CAcConstant.COLOR_ENABLE_T);

            btnUp.setText("↑上へ移動");
            btnUp.setBounds(new Rectangle(789, 228, 90, 25));
            btnUp.setMargin(new Insets(2, 0, 2, 0));
            btnUp.setForeground(CAcConstant.COLOR_ENABLE_T);
            btnUp.setBackground(CAcConstantMst.COLOR_IDO_2);

            btnDown.setText("↓下へ移動");
            btnDown.setBounds(new Rectangle(789, 258, 90, 25));
            btnDown.setMargin(new Insets(2, 0, 2, 0));
            btnDown.setForeground(CAcConstant.COLOR_ENABLE_T);
            btnDown.setBackground(CAcConstantMst.COLOR_IDO_2);
            txtmeisho[0] = txtMeisho;
            txtryakusho[0] = txtRyakusho;
            txtgokeimeisho[0] = txtGokeiMeisho;
            txtgokeiryakusho[0] = txtGokeiRyakusho;
            refshoshiki[0] = refShoshiki;
            txtcodekey[0] = txtCodekey;
            chkseizou[0] = chkSeizou;
            contentPane.add(pnlFG, null);
            pnlFG.add(pnlFGSub, null);
            pnlFGSub.add(lblHead, null);
            pnlFGSub.add(lblMeisho, null);
            pnlFGSub.add(lblRyakusho, null);
            pnlFGSub.add(txtmeisho, null);
            pnlFGSub.add(txtryakusho, null);
            pnlFGSub.add(lblGokei, null);
            pnlFGSub.add(lblGokeiMeisho, null);
            pnlFGSub.add(lblGokeiRyakusho, null);
            pnlFGSub.add(txtgokeimeisho, null);
            pnlFGSub.add(txtgokeiryakusho, null);
            pnlFGSub.add(lblShoshiki, null);
            pnlFGSub.add(refshoshiki, null);
            pnlFGSub.add(lblCodekey,null);
            pnlFGSub.add(txtcodekey,null);
            pnlFGSub.add(lblSeizou,null);
            pnlFGSub.add(chkseizou,null);
            pnlFGSub.add(btnAdd, null);
            pnlFGSub.add(btnDelete, null);
            pnlFGSub.add(btnUp, null);
            pnlFGSub.add(btnDown, null);
            pnlFG.add(btnOK, null);
            pnlFG.add(btnCancel, null);

            pnlFG.addEventListener(new CFieldGroup.IEventListener()
            {
                public JComponent onEntered(SyreLiaEvent ent)
                {
                    return onEnteredShori(ent);
                }

                // Focus on delete, up or down is not recorded, so CurrentField and CurrentIndex
                // keep pointing at the row the user was on. Those buttons act on that row and
                // would lose it if the button became current. Other components, including add, OK
                // and cancel, do become current.
                public void onFocusGet(SyreLiaEvent ent)
                {
                    //ボタン群に対しては何もしない
                    if (ent.Source == btnDelete)
                    {
                        return;
                    }
                    else if (ent.Source == btnUp)
                    {
                        return;
                    }
                    else if (ent.Source == btnDown)
                    {
                        return;
                    }

                    CurrentField = ent.Source;
                    CurrentIndex = ent.Index;
                    // Events from components outside the row arrays carry a negative Index, so
                    // lastMeisaiIndex keeps the last row while CurrentIndex follows focus.
                    if (CurrentIndex > -1)
                    {
                        lastMeisaiIndex = CurrentIndex;
                    }
                    onFocusGetShori(ent);
                    CMidashiHenkoDlg.this.repaint();
                }

                public void onFocusLost(SyreLiaEvent ent)
                {
                }

                // Marks the dialog modified before handling the change, so even a change that
                // stores nothing counts for the cancel prompt.
                public void onChanged(SyreLiaEvent ent)
                {
                    if (!isModified())
                    {
                        setModified(true);
                    }
                    onChangedShori(ent);
                }

                public boolean onBodyEnd(int keyCode, int modifiers)
                {
                    return true;
                }

                public void onConfirm(SyreLiaEvent ent)
                {
                    if (!isModified())
                    {
                        setModified(true);
                    }
                    onConfirmShori(ent);
                }

                public boolean onCopy()
                {
                    return false;
                }

                public boolean onPaste()
                {
                    return false;
                }

                public boolean onCut()
                {
                    return false;
                }
            });
            pnlFG.setModeSensitive(true);
        }

        /**
         * Rewrites every row slot from m_systemItmes. Slots below size() get the row's texts and
         * become visible and editable; the rest are hidden and locked. With 4 rows, slots 0 to 3
         * show and 4 to 9 hide. Focus is released with fakeFocusLost before the texts change and
         * given back to the same component with fakeFocusGain afterwards.
         */
        protected void dispContents()
        {
            JComponent currentField = pnlFG.fakeFocusLost();
            int size = m_systemItmes.size();

            for (int i = 0; i < MaxMeisai; i++)
            {
                if (i < size)
                {
                    CShisanhyoSystemCDItem item = m_systemItmes.get(i);
                    txtmeisho[i].setText(item.m_name);
                    txtryakusho[i].setText(item.m_sym);
                    txtgokeimeisho[i].setText(item.m_gokeiName);
                    txtgokeiryakusho[i].setText(item.m_gokeiSym);
                    refshoshiki[i].setRefRec(item.m_shoshikiRefRec);
                    // A row without a format gets an empty field, so text left in a reused slot
                    // from a previously shown row is not carried over.
                    if(item.m_shoshikiRefRec!=null){
                        refshoshiki[i].setText(item.m_shoshikiRefRec.getDispString());
                    }else{
                        refshoshiki[i].setText("");
                    }
                    txtcodekey[i].setText(item.m_code);
                    chkseizou[i].setSelected(item.m_isSeizouGenka);
                    lineControl(i, true);

                    // The manufacturing checkbox is offered only for rows whose system code is at
                    // least SYSTEMCD_FUKUHYO. For lower codes it is disabled and hidden again,
                    // which must come after lineControl because that call has just made it
                    // visible.
                    if (item.m_systemCD >= CShisanhyoItem.SYSTEMCD_FUKUHYO)
                    {
                        chkseizou[i].setEnabled(true);
                    }
                    else
                    {
                        chkseizou[i].setEnabled(false);
                        chkseizou[i].setVisible(false);
                    }
                }
                else
                {
                    lineControl(i, false);
                }
            }
            pnlFG.fakeFocusGain(currentField);
        }

        /**
         * Shows or hides all seven controls of row i together and gives them the same editability,
         * so a hidden row is also not editable.
         */
        private void lineControl(int i, boolean editable)
        {
            txtmeisho[i].setVisible(editable);
            txtgokeimeisho[i].setVisible(editable);
            txtryakusho[i].setVisible(editable);
            txtgokeiryakusho[i].setVisible(editable);
            refshoshiki[i].setVisible(editable);
            txtcodekey[i].setVisible(editable);
            chkseizou[i].setVisible(editable);

            txtmeisho[i].setAcEditable(editable);
            txtgokeimeisho[i].setAcEditable(editable);
            txtryakusho[i].setAcEditable(editable);
            txtgokeiryakusho[i].setAcEditable(editable);
            refshoshiki[i].setAcEditable(editable);
            txtcodekey[i].setAcEditable(editable);
            chkseizou[i].setAcEditable(editable);
        }

        /**
         * Runs the action for the entered button and returns the component that should receive
         * focus, or null for sources it does not handle. Up and down swap the current row with its
         * neighbour, redraw, and return the same column one row away so focus follows the moved
         * row. At CurrentIndex 3 in txtmeisho, up swaps rows 3 and 2 and returns txtmeisho[2].
         * btnControl has already disabled these buttons where the neighbour is absent or fixed.
         */
        public JComponent onEnteredShori(SyreLiaEvent ent)
        {
            if (ent.Source == btnOK)
            {
                return btnOKShori();
            }
            else if (ent.Source == btnCancel)
            {
                // If assureModify refuses, the dialog stays open and focus returns to the current
                // component.
                btnCancelShori();
                return getCurrentCompo();
            }
            else if (ent.Source == btnAdd)
            {
                return btnAddShori();
            }
            else if (ent.Source == btnDelete)
            {
                return btnDeleteShori();
            }
            else if (ent.Source == btnUp)
            {
                if (!isModified())
                {
                    setModified(true);
                }
                // CurrentIndex is not changed here; it moves to the new row when focus lands on
                // the returned field.
                replace(m_systemItmes.getVector(), CurrentIndex, CurrentIndex - 1);
                dispContents();
                btnControl();
                return ((JComponent[]) CurrentField)[CurrentIndex - 1];
            }
            else if (ent.Source == btnDown)
            {
                if (!isModified())
                {
                    setModified(true);
                }
                replace(m_systemItmes.getVector(), CurrentIndex, CurrentIndex + 1);
                dispContents();
                btnControl();
                return ((JComponent[]) CurrentField)[CurrentIndex + 1];
            }
            return null;
        }

        /**
         * Each time a row's format field gains focus, a new CPopupRefSortList over
         * m_shoshikiRefArray is attached to it. btnControl then updates the row buttons for the
         * newly focused row.
         */
        public void onFocusGetShori(SyreLiaEvent ent)
        {
            if (ent.Source == refshoshiki)
            {
                CPopupRefSortList popupList = new CPopupRefSortList(
                    this, m_shoshikiRefArray, new CDateRec());
                refshoshiki[ent.Index].setPopupList(popupList);
            }
            btnControl();
        }

        /**
         * Only the manufacturing checkbox is stored as soon as it changes; text fields are stored
         * in onConfirmShori. Events with a negative Index come from controls outside the row
         * arrays and are ignored.
         */
        public void onChangedShori(SyreLiaEvent ent)
        {
            if (ent.Index < 0)
            {
                return ;
            }
            CShisanhyoSystemCDItem item = m_systemItmes.get(ent.Index);
            if (ent.Source == chkseizou)
            {
                item.m_isSeizouGenka = chkseizou[ent.Index].isSelected();
            }
        }

        /**
         * Copies a confirmed row field into its item after trimming with CSjis.AcTrim. Confirming
         * a name also fills a blank short name and a blank total name with it, and confirming a
         * total name fills a blank total short name. Confirming the name Sales with both blank
         * sets m_sym and m_gokeiName to Sales, but m_gokeiSym stays as it was, because only a
         * total-name confirm fills that.
         */
        public void onConfirmShori(SyreLiaEvent ent)
        {
            if (ent.Index < 0)
            {
                return ;
            }
            CShisanhyoSystemCDItem item = m_systemItmes.get(ent.Index);
            if (ent.Source == txtmeisho)
            {
                item.m_name = CSjis.AcTrim(txtmeisho[ent.Index].getText());
                if (CSjis.AcTrim(txtryakusho[ent.Index].getText()).equals(""))
                {
                    txtryakusho[ent.Index].setText(item.m_name);
                    item.m_sym = txtryakusho[ent.Index].getText();
                }
                if (CSjis.AcTrim(txtgokeimeisho[ent.Index].getText()).equals(""))
                {
                    txtgokeimeisho[ent.Index].setText(item.m_name);
                    item.m_gokeiName = txtgokeimeisho[ent.Index].getText();
                }
            }
            else if (ent.Source == txtryakusho)
            {
                item.m_sym = CSjis.AcTrim(txtryakusho[ent.Index].getText());
            }
            else if (ent.Source == txtgokeimeisho)
            {
                item.m_gokeiName = CSjis.AcTrim(txtgokeimeisho[ent.Index].getText());
                if (CSjis.AcTrim(txtgokeiryakusho[ent.Index].getText()).equals(""))
                {
                    txtgokeiryakusho[ent.Index].setText(item.m_gokeiName);
                    item.m_gokeiSym = txtgokeiryakusho[ent.Index].getText();
                }
            }
            else if (ent.Source == txtgokeiryakusho)
            {
                item.m_gokeiSym = CSjis.AcTrim(txtgokeiryakusho[ent.Index].getText());
            }
            else if (ent.Source == refshoshiki)
            {
                // A format picked from the popup replaces the item's record. Typed text that
                // matched no record is undone by putting back the item's current record, along
                // with its display text when it has one.
                CRefRec refRec = refshoshiki[ent.Index].getRefRec();
                if (refRec != null)
                {
                    //正式なレコード参照があったなら
                    item.m_shoshikiRefRec = (CShoshikiRefRec) refRec;
                }
                else
                { //レコード参照がなければ文字に対するレコードのデータを復元表示させる
                    refshoshiki[ent.Index].setRefRec(item.m_shoshikiRefRec);
                    if (item.m_shoshikiRefRec != null)
                    {
                        refshoshiki[ent.Index].setText(item.m_shoshikiRefRec.getDispString());
                    }
                }
            }
            else if (ent.Source == txtcodekey)
            {
                item.m_code = CSjis.AcTrim(txtcodekey[ent.Index].getText());
            }
        }

        /**
         * Enables the row buttons for the current row. Rows with a system code of at least
         * SYSTEMCD_FUKUHYO enable add and delete, and can move up or down only when the neighbour
         * on that side exists and also has such a code. Rows below that code disable delete and
         * both moves. With rows [fixed, fixed, user, user] and CurrentIndex 2, up is off because
         * row 1 is fixed, and down is on. When CurrentIndex is in range, add is also turned off at
         * MaxMeisai rows.
         */
        protected void btnControl()
        {
            // An index outside the rows leaves every button as it was.
            if (CurrentIndex < 0)
            {
                return ;
            }
            if (CurrentIndex >= m_systemItmes.size())
            {
                return ;
            }

            CShisanhyoSystemCDItem item = null;
            CShisanhyoSystemCDItem item_2 = null;
            if (m_systemItmes.get(CurrentIndex).m_systemCD >= CShisanhyoItem.SYSTEMCD_FUKUHYO)
            { //編集可能な行のみ削除・移動できる
                btnAdd.setEnabled(true);
                btnDelete.setEnabled(true);
                if (CurrentIndex > 0)
                {
                    item = m_systemItmes.get(CurrentIndex - 1);
                }
                if (CurrentIndex < m_systemItmes.size() - 1)
                {
                    item_2 = m_systemItmes.get(CurrentIndex + 1);
                }

                if (item != null)
                {
                    if (item.m_systemCD >= CShisanhyoItem.SYSTEMCD_FUKUHYO)
                    {
                        btnUp.setEnabled(true);
                    }
                    else
                    {
                        btnUp.setEnabled(false);
                    }
                }
                else
                {
                    btnUp.setEnabled(false);
                }

                if (item_2 != null)
                {
                    if (item_2.m_systemCD >= CShisanhyoItem.SYSTEMCD_FUKUHYO)
                    {
                        btnDown.setEnabled(true);
                    }
                    else
                    {
                        btnDown.setEnabled(false);
                    }
                }
                else
                {
                    btnDown.setEnabled(false);
                }
            }
            else
            {
                btnDelete.setEnabled(false);
                btnUp.setEnabled(false);
                btnDown.setEnabled(false);
            }
            if (MaxMeisai == m_systemItmes.size())
            {
                btnAdd.setEnabled(false);
            }

        }

        /**
         * Swaps the elements at p1 and p2 in place; both must be valid indexes of v.
         */
        private static void replace(Vector v, int p1, int p2)
        {
            Object tempL = v.get(p2);
            v.set(p2, v.get(p1));
            v.set(p1, tempL);
        }

        public void show()
        {
            if (Compo != null)
            {
                setMyLocation();
            }
            super.show();
        }

        /**
         * Installs the rows to edit and draws them. initCurrent runs first so the matching row is
         * current before dispContents fills the controls.
         */
        public void setfirstState(
                         CShisanhyoSystemCDItems systemItmes,
                         CShisanhyoItem aItem)
        {
            m_systemItmes = systemItmes;
            initCurrent(aItem);
            dispContents();
        }

        /**
         * Picks the row whose system code matches aItem's; only the codes are compared, and if
         * several rows match, the last one wins. With no match, CurrentField stays null and
         * CurrentIndex keeps its previous value, which is 0 on a new dialog.
         */
        private void initCurrent(CShisanhyoItem aItem)
        {
            int size = m_systemItmes.size();
            for (int i = 0; i < size; i++)
            {
                if (m_systemItmes.get(i).m_systemCD == aItem.m_systemCD)
                {
                    //システムコードだけが合っていれば同じ項目と判断。
                    txtmeisho[i].requestFocus();
                    CurrentField = txtmeisho[i];
                    CurrentIndex = i;
                }
            }
        }

        public int getShoriType()
        {
            return ShoriType;
        }
        /**
         * Returns the row last focused, or null when later deletions left that index past the end;
         * for example, lastMeisaiIndex 5 after the list shrank to 5 rows.
         */
        public CShisanhyoSystemCDItem getLastItem()
        {
            if(lastMeisaiIndex<m_systemItmes.size()){
                return m_systemItmes.get(lastMeisaiIndex);
            }else{
                return null;
            }
        }

        /**
         * finalCheck returns null when every row passes; only then is the result OK and the dialog
         * disposed. Otherwise the failing field is returned as the focus target.
         */
        private JComponent btnOKShori()
        {
            JComponent focusAt = finalCheck();

            if (focusAt == null)
            {
                ShoriType = ShoriType_OK;
                this.dispose();
            }
            return focusAt;

        }

        /**
         * Checks rows from the top and, within each row, name, short name, total name and total
         * short name in that order. The first empty one shows message 7 with that field's caption
         * and returns that field. It reads the item fields, not the text boxes, so text not yet
         * confirmed is not seen; this is why the F8 path cycles focus first.
         */
        private JComponent finalCheck()
        {
            //Meisaiが空でないかをチェック。
            int size = m_systemItmes.size();
            for (int i = 0; i < size; i++)
            {
                CShisanhyoSystemCDItem item = m_systemItmes.
                                              get(i);
                if (item.m_name == null || item.m_name.equals(""))
                {
                    CMsgBox.show(this, 7, "名称",
                                 "CMidashiHenkoDlg");
                    return txtmeisho[i];
                }
                if (item.m_sym == null || item.m_sym.equals(""))
                {
                    CMsgBox.show(this, 7, "略称",
                                 "CMidashiHenkoDlg");
                    return txtryakusho[i];
                }
                if (item.m_gokeiName == null || item.m_gokeiName.equals(""))
                {
                    CMsgBox.show(this, 7, "合計名称",
                                 "CMidashiHenkoDlg");
                    return txtgokeimeisho[i];
                }
                if (item.m_gokeiSym == null || item.m_gokeiSym.equals(""))
                {
                    CMsgBox.show(this, 7, "合計略称",
                                 "CMidashiHenkoDlg");
                    return txtgokeiryakusho[i];
                }

            }

            return null;
        }

        /**
         * Cancel closes only after assureModify agrees. Edits already made to m_systemItmes are
         * not rolled back here.
         */
        private void btnCancelShori()
        {
            //キャンセル処理
            if (!assureModify())
            {
                return ;
            }
            ShoriType = ShoriType_CANCEL;
            this.dispose();
        }

        /**
         * With unsaved edits, it asks with message 50. OK clears the flag and allows closing;
         * cancel keeps the flag, returns focus to the current component and refuses. Without
         * edits, closing is allowed at once.
         */
        protected boolean assureModify()
        {
            if (IsModified)
            {
                if (CMsgBox.show(this, 50, "",
                                 CMsgBox.OKCANCEL) == CMsgBox.RTN_OK)
                {
                    setModified(false);
                    return true;
                }
                else
                {
                    setModified(true);
                    this.getCurrentCompo().requestFocus();
                    return false;
                }
            }
            return true;
        }

        protected void setModified(boolean flg)
        {
            IsModified = flg;
        }
        protected boolean isModified()
        {
            return IsModified;
        }

        private JComponent btnAddShori()
        {
            // Adding is refused when all 10 row slots are already in use. The new row
            // is appended at the end and focus goes to its name field.
            if (m_systemItmes.size() >= MaxMeisai)
            {
                return null;
            }
            if (!isModified())
            {
                setModified(true);
            }
            // createNewItem adds the row to m_systemItmes. dispContents must run before the focus
            // request because the new slot stays hidden and locked until then.
            m_systemItmes.createNewItem(m_shoshikiRefArray);
            dispContents();
            btnControl();
            // After the append, the new row's index is size() - 1; adding a seventh row focuses
            // txtmeisho[6].
            txtmeisho[m_systemItmes.size() - 1].requestFocus();
            return txtmeisho[m_systemItmes.size() - 1];
        }

        /**
         * Deletes the current row. A row whose m_status is 0 needs confirmation with message 52,
         * and declining returns the same field as the focus target; other rows are deleted without
         * asking. Afterwards focus goes to the same index, which now holds the next row, or to the
         * row above when the last row was deleted. With 5 rows, deleting index 4 leaves 4 rows and
         * focuses index 3.
         */
        private JComponent btnDeleteShori()
        {
            JComponent focusTo;
            if (CurrentIndex < 0)
            {
                return null;
            }
            // Because of the &&, the prompt appears only for rows with m_status 0.
            if (m_systemItmes.get(CurrentIndex).m_status == 0 &&
                CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK)
            {
                focusTo = ((JComponent[])this.CurrentField)[this.CurrentIndex];
                return focusTo;
            }
            if (!isModified())
            {
                setModified(true);
            }

            m_systemItmes.remove(this.CurrentIndex);
            dispContents();
            btnControl();
            // CurrentField is the row array last focused, so focus stays in the same column.
            if (this.CurrentIndex < m_systemItmes.size())
            {
                focusTo = ((JComponent[])this.CurrentField)[this.CurrentIndex];
            }
            else
            { //削除後にフォーカスがゲットしえない場合(１件しかなくて削除するか、残りの項目より数が小さくなる場合)
                focusTo = ((JComponent[]) CurrentField)[CurrentIndex - 1];
                focusTo.requestFocus();
            }
            return focusTo;
        }

        /**
         * Opens the dialog just below Compo, with its left edge at Compo's container position. If
         * the dialog would pass the right screen edge, it is shifted so its right edge lines up
         * with Compo's; x 800, Compo 100 wide and the 911-wide dialog on a 1280 screen gives 800 -
         * 911 + 100 = -11. If it would pass the bottom, it is moved above Compo.
         */
        private void setMyLocation()
        {
            Point containerPos = CCommon.getContainerPos(Compo);
            containerPos.y += Compo.getHeight();
            Dimension dim = this.getSize();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

            //ダイアログがデスクトップの右端に収まらない場合
            if (containerPos.x + (int) dim.getWidth() >
                screenSize.getWidth())
            {
                containerPos.x -= (int) dim.getWidth();
                containerPos.x += this.Compo.getWidth();
            }
            //ダイアログがデスクトップの下端に収まらない場合
            if (containerPos.y + (int) dim.getHeight() >
                screenSize.getHeight())
            {
                containerPos.y -= (int) dim.getHeight();
                containerPos.y -= this.Compo.getHeight();
            }
            this.setLocation(containerPos.x, containerPos.y);
        }

        protected void processWindowEvent(WindowEvent e)
        {
            super.processWindowEvent(e);
            if (e.getID() == WindowEvent.WINDOW_CLOSING)
            {
                btnCancelShori();
            }
        }

        /**
         * F2 adds and F3 deletes, without using the returned focus target. F8 first takes focus
         * off and gives it back to the current component, so a pending edit passes through the
         * confirm path into the item that finalCheck reads; it then focuses the field finalCheck
         * reports.
         */
        void this_keyPressed(KeyEvent e)
        {
            if (e.getKeyCode() == KeyEvent.VK_F2)
            {
                btnAddShori();
                return;
            }
            if (e.getKeyCode() == KeyEvent.VK_F3)
            {
                btnDeleteShori();
                return;
            }
            if (e.getKeyCode() == KeyEvent.VK_F7)
            {
                btnCancelShori();
                return;
            }
            if (e.getKeyCode() == KeyEvent.VK_F8)
            {

                pnlFG.fakeFocusLost();
                pnlFG.fakeFocusGain(getCurrentCompo());
                JComponent focusTo = btnOKShori();
                if (focusTo != null)
                {
                    focusTo.requestFocus();
                }
                return;
            }
        }

        /**
         * Resolves the current component, using CurrentIndex when CurrentField is a row array.
         * Returns null when nothing has had focus yet.
         */
        private JComponent getCurrentCompo()
        {
            if (CurrentField != null)
            {
                if (CurrentField instanceof JComponent)
                {
                    return (JComponent) CurrentField;
                }
                else if (CurrentField instanceof JComponent[])
                {
                    return ((JComponent[]) CurrentField)[CurrentIndex];
                }
            }
            return null;
        }

        public void paint(Graphics g)
        {
            super.paint(g);
            CCommon.paintCurCompo(this, g, getCurrentCompo());
        }

        public void setSize(Dimension d)
        {
            int adjustSize = CAcConstant.getAdjustSize(this);
            if (adjustSize > 0)
            {
                super.setSize(new Dimension(d.width,d.height + adjustSize));
            }
            else
            {
                super.setSize(d);
            }
        }

    }

    /**
    *
    * <p>タイトル: 参照項目設定パネル</p>
    */

    static class CSanshoItemSetteiPnl extends CFieldGroupSub
    {

        /**
         * radioPnl holds the two type radios at the top. listPnl below it holds the head combo and
         * the item list, framed like the sub-panel of CMstShisanhyoItemSanshoDlg.
         */
        CFieldGroupSub radioPnl = new CFieldGroupSub();
        CFieldGroupSub listPnl = new CFieldGroupSub();

        //項目リスト
        CAcScrollPane scroll = new CAcScrollPane();
        CAcList ItemList = new CAcList();

        //見出コンボ
        CAcCombo cmbOoMidashi = new CAcCombo();
        JLabel lblSanshosaki = new JLabel();
        JLabel lblOoMidashi = new JLabel();
        //Radio
        CButtonGroup grpSanshoType = new CButtonGroup();
        CAcRadioButton radSanshoKeinashi = new CAcRadioButton();
        CAcRadioButton radSanshoAri = new CAcRadioButton();


        ISanshoSetteiSelectionListener m_listener;
        interface ISanshoSetteiSelectionListener
        {
            void selectionChanged();
        };
        void setSelectionListener(ISanshoSetteiSelectionListener parent)
        {
            m_listener = parent;
        };


        //Localメンバ
        CShisanhyoItemMstArray m_items;
        CShisanhyoItem         m_sansho;

        //レイアウト
        private void jbInit() throws Exception
        {
            // Called by CSetteiDlg.jbInit after the panel has been added and given its bounds.
            // Positions are fixed pixels inside the panel, and the list panel starts at y 54,
            // under the radios.
            radioPnl.setOpaque(false);
            radioPnl.setBounds(new Rectangle(0, 0, 238, 54));
            radioPnl.setLayout(null);
            listPnl.setBorder(BorderFactory.createEtchedBorder());
            listPnl.setOpaque(true);
            listPnl.setBackground(CAcConstant.COLOR_PNL_MID);
            listPnl.setBounds(new Rectangle(0, 54, 238, 320));
            listPnl.setLayout(null);
            scroll.setBounds(new Rectangle(4, 64, 228, 249));
            scroll.getViewport().add(ItemList, null);
            lblSanshosaki.setText("参照先");
            lblSanshosaki.setBounds(new Rectangle(10, 8, 53, 22));
            lblSanshosaki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
            lblOoMidashi.setText("分類");
            lblOoMidashi.setBounds(new Rectangle(10, 30, 53, 24));
            lblOoMidashi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
            cmbOoMidashi.setBounds(new Rectangle(58, 30, 173, 22));

            radSanshoAri.setBounds(4, 0, 200, 20);
            radSanshoAri.setMargin(CAcConstant.MARGIN_CHAR);
            radSanshoAri.setOpaque(false);
            radSanshoAri.setForeground(CAcConstant.COLOR_FOREG_BLUE);
            radSanshoAri.setText("合計に加算する");
            radSanshoKeinashi.setBounds(4, 22, 200, 20);
            radSanshoKeinashi.setMargin(CAcConstant.MARGIN_CHAR);
            radSanshoKeinashi.setOpaque(false);
            radSanshoKeinashi.setForeground(CAcConstant.COLOR_FOREG_BLUE);
            radSanshoKeinashi.setText("合計に加算しない");
            grpSanshoType.add(radSanshoAri, false);
            grpSanshoType.add(radSanshoKeinashi, false);
            this.add(radioPnl, null);
            this.add(listPnl, null);
            radioPnl.add(radSanshoAri, null);
            radioPnl.add(radSanshoKeinashi, null);
            listPnl.add(lblSanshosaki, null);
            listPnl.add(cmbOoMidashi, null);
            listPnl.add(lblOoMidashi, null);
            listPnl.add(scroll, null);
        }

        /**
         * Hiding the panel also hides each child explicitly, so CSetteiDlg.setFiledDChildVisible
         * can show or hide the reference controls as one block.
         */
        public void setVisible(boolean vlb)
        {
            super.setVisible(vlb);
            radSanshoAri.setVisible(vlb);
            radSanshoKeinashi.setVisible(vlb);
            lblSanshosaki.setVisible(vlb);
            cmbOoMidashi.setVisible(vlb);
            lblOoMidashi.setVisible(vlb);
            scroll.setVisible(vlb);
            ItemList.setVisible(vlb);
        }

        /**
         * Loads the panel for one item. CSetteiDlg calls it from its own setfirstState each time,
         * which resets the combo, list and radios. With a reference, its head, row and type are
         * selected as in CMstShisanhyoItemSanshoDlg; without one, only radSanshoAri and the first
         * head are preset.
         */
        void setfirstState(CShisanhyoItem sansho, CShisanhyoItemMstArray items)
        {
            m_sansho = sansho;
            m_items = items;

            CAcOoMidashiComboModel comboModel = new CAcOoMidashiComboModel(items.
                getSystemItemHeads());
            cmbOoMidashi.setModel(comboModel);

            //-----------------------------------//
            //フォーカスを当てるところ
            //①参照先がある、その見出コンボ選択、リストアイテム選択、ラジオボタン
            //②参照先がなければ、リストアイテムは何も選択せず、ラジオボタンだけ加算する。
            //-----------------------------------//
            if (m_sansho.m_refTo != null)
            {
                CShisanhyoItem kOoMidashi = m_items.getMySystemHeadItem(m_sansho.
                    m_refTo);
                if (kOoMidashi != null)
                {
                    comboModel.setSelectedShisanhyoItem(kOoMidashi);

                    //リストの内容を表現する
                    Vector vec = m_items.getGokeiVec(kOoMidashi.m_systemCD);

                    CShisanhyoItemListModel listModel = new
                        CShisanhyoItemListModel(vec);
                    ItemList.setModel(listModel);
                    int listIndex = listModel.indexOf(m_sansho.m_refTo);
                    ItemList.setSelectedIndex(listIndex);
                    ItemList.ensureIndexIsVisible(
                            listIndex);

                }
                CAcRadioButton radButton = getRadButton(m_sansho.m_itemType);
                if (radButton != null)
                {
                    radButton.requestFocus();
                    grpSanshoType.setSelected(radButton);
                }
            }
            else
            {
                radSanshoAri.setSelected(true);
                cmbOoMidashi.setSelectedIndex(0);
            }
            //-----------------------------------//
            //ボタンコントロール
            //-----------------------------------//
            btnControl();

        }

        private CAcRadioButton getRadButton(int kind)
        {
            switch (kind)
            {
                case CShisanhyoItem.ITEMTYPE_SANSHO:
                    return radSanshoAri;
                case CShisanhyoItem.ITEMTYPE_SANSHOKEINASHI:
                    return radSanshoKeinashi;
                default:
                    return null;
            }
        }

        /**
         * Same check as the dialog version, but messages are shown on the given parent. On
         * success, m_sansho's m_refTo and m_itemType are overwritten. On failure, the item is
         * untouched and the caller stops its own OK.
         */
        public boolean finalCheck(JDialog parent)
        {
            //リスト選択がないと確定不可。
            //------------------------------------------------------//
            //必須入力チェック+コントロール
            //------------------------------------------------------//
            int listIndex = ItemList.getSelectedIndex();
            if (listIndex == -1)
            { //選択項目がなければ。
                CMsgBox.show(parent, 196, "CSanshoItemSetteiPnl");
                return false;
            }
            //------------------------------------------------------//
            //変更対象に対する対応
            //------------------------------------------------------//
            m_sansho.m_refTo = getSelectedItem(listIndex);
            m_sansho.m_itemType = getSelectedType();

            return true;
        }

        private CShisanhyoItem getSelectedItem(int index)
        {
            return ((CShisanhyoItemListModel) ItemList.getModel()).getItem(index);
        }

        /**
         * (byte)0xff is -1, the same no-selection value that the dialog version returns.
         */
        private byte getSelectedType()
        {
            if (radSanshoAri.isSelected())
            {
                return CShisanhyoItem.ITEMTYPE_SANSHO;
            }
            else if (radSanshoKeinashi.isSelected())
            {
                return CShisanhyoItem.ITEMTYPE_SANSHOKEINASHI;
            }
            return (byte)0xff;
        }

        /**
         * CSetteiDlg forwards every change event here, so sources other than the combo and the two
         * radios only reach btnControl. A new head rebuilds the list and clears its selection.
         */
        public void onChangedShori(SyreLiaEvent ent)
        {
            if (ent.Source == cmbOoMidashi)
            { //リストを切り替える
                //---------------------------------------------------//
                //変更コントロールは一切しない
                //---------------------------------------------------//
                //現在選択中の項目を取得
                CAcOoMidashiComboModel comboModel = (CAcOoMidashiComboModel)
                    cmbOoMidashi.getModel();
                CShisanhyoItem kOoMidashi = comboModel.getSelectedShisanhyoItem();

                //リストの内容を表現する
                Vector vec = m_items.getGokeiVec(kOoMidashi.m_systemCD);

                CShisanhyoItemListModel listModel = new
                    CShisanhyoItemListModel(vec);
                ItemList.setModel(listModel);
            }else if(ent.Source==radSanshoAri){
                grpSanshoType.setSelected(radSanshoAri);
            }
            else if (ent.Source == radSanshoKeinashi)
            {
                grpSanshoType.setSelected(radSanshoKeinashi);
            }
            btnControl();
        }

        protected void btnControl()
        {
        }

        /**
         * Same read-only model as in CMstShisanhyoItemSanshoDlg: names for display, items through
         * getItem, and listeners ignored.
         */
        static class CShisanhyoItemListModel implements ListModel
        {
            /**
             * リストの内容
             */
            private Vector m_array = null;

            public CShisanhyoItemListModel(Vector array)
            {
                m_array = array;
            }

            //---------------------------------//
            //Method
            //---------------------------------//
            public int indexOf(CShisanhyoItem item)
            {
                for (int i = 0; i < m_array.size(); i++)
                {
                    if (m_array.get(i).equals(item))
                    {
                        return i;
                    }
                }
                return -1;
            }

            //---------------------------------//
            //ListModel関連I/Fメソッド
            //---------------------------------//
            public int getSize()
            {
                return m_array.size();
            }

            public Object getElementAt(int index)
            {
                return ( (CShisanhyoItem) m_array.get(index)).m_name;

            }

            public void addListDataListener(ListDataListener ldl)
            {
            }

            public void removeListDataListener(ListDataListener ldl)
            {
            }

            public CShisanhyoItem getItem(int index)
            {
                return (CShisanhyoItem) m_array.get(index);
            }
        }
    }

    /**
     * Keeps notUsedRefKamoku, the CKamokuRec records that no item holds, in the same order as
     * originRefKamoku, the full list from CRefTables.getKamoku(). prepareNotUsedKamoku must run
     * before the other methods, since they all use one of these two arrays.
     */
    static class CKamokuArrayCtrl
    {

        CMyRecArray notUsedRefKamoku;
        CRefArray originRefKamoku;

        public CRefArray getNotUsedRefKamoku()
        {
            return notUsedRefKamoku;
        }

        /**
         * Inserts a record back into the pool at its position in master order and returns that
         * position. CKamokuSetteiPnl turns the position into a list row for selection.
         */
        public int addNotUsedRec(CRefRec aKamokuRec)
        {
            return notUsedRefKamoku.addRec(aKamokuRec);
        }

        public int notUsedSize()
        {
            return notUsedRefKamoku.size();
        }

        /**
         * Rebuilds the pool from scratch: it copies every master record, then removes each record
         * held by any item. A master of [A, B, C, D] with items holding B and D leaves [A, C]. It
         * creates a new pool object, so a right-list model built on the old pool shows the old
         * pool until dispRightList builds a new one.
         */
        void prepareNotUsedKamoku(CShisanhyoItemMstArray items)
        {
            notUsedRefKamoku = new CMyRecArray();
            originRefKamoku = CRefTables.getKamoku();

            int size = originRefKamoku.size();
            for (int i = 0; i < size; i++)
            {
                // addDirect skips the ordered insert because the master is copied in its own
                // order.
                notUsedRefKamoku.addDirect(originRefKamoku.get(i));
            }

            for (int i = 0; i < items.size(); i++)
            {
                CShisanhyoItem item = items.get(i);
                for (int j = 0; j < item.m_kamokuVec.size(); j++)
                {
                    CKamokuRec kamokuRec = (CKamokuRec) item.m_kamokuVec.get(j);
                    int kamokuIndex = notUsedRefKamoku.indexOf(kamokuRec);
                    notUsedRefKamoku.remove(kamokuIndex);
                }
            }
        }


        /**
         * Delegates to originRefKamoku.addToVector; btnLeft_entered uses the returned value as the
         * record's row in vec.
         */
        public int addToVector(Vector vec,CRefRec kamokuRec){
            return originRefKamoku.addToVector(vec,kamokuRec);
        }

        /**
         * Pool array whose addRec keeps master order. As an inner class, it reads the enclosing
         * controller's originRefKamoku.
         */
        class CMyRecArray extends CRefArray
        {

            //元の科目順を保つ位置に挿入し、その位置を返す
            public int addRec(CRefRec rec)
            {
                // Walks the pool while advancing one cursor through the master list. For each pool
                // entry, the cursor moves until it meets either rec, which is then inserted before
                // that entry, or the entry itself, which moves on to the next entry. With master
                // [A, B, C, D] and pool [A, D], adding C: entry A stops the cursor at A; entry D
                // passes B, meets C and inserts at 1, giving [A, C, D]. A record that comes after
                // every pool entry is appended.
                int originIndex;
                int count = size();
                originIndex = 0;

                int stdSize = originRefKamoku.size();
                for (int i = 0; i < count; i++)
                {
                    CRefRec current = get(i);

                    while (originIndex < stdSize)
                    {
                        CRefRec origin = originRefKamoku.get(originIndex++);
                        if (rec.equals(origin))
                        {
                            super.add(i, rec);
                            return i;
                        }
                        if (current.equals(origin))
                        {
                            break;
                        }
                    }
                }
                super.add(rec);
                return size() - 1;
            }

            void addDirect(CRefRec rec)
            {
                super.add(rec);
            }
        }
    }

    /**
     * Two-list editor. The left list shows the selected item's m_kamokuVec, and the right list
     * shows the unassigned pool from CKamokuArrayCtrl, filtered by system code. The arrow buttons,
     * double-clicks and Enter move records between the two lists, redraw both, update the
     * unassigned count and notify m_listener. The owner must give the panel its bounds before
     * calling jbInit, and call setfirstState before the lists are drawn.
     */
    public static class CKamokuSetteiPnl extends CFieldGroupSub
    {

        //Nested I/F
        interface IKamokuSetteiSelectionListener
        {
            void selectionChanged();
        };

        /**
         * The left model wraps m_kamokuVec without copying; the move methods later replace it
         * through setListData.
         */
        CKamokuListModel Leftlistmodel;
        /**
         * The right model is a filtered snapshot of the pool, rebuilt by each dispRightList call.
         */
        CMitaishoKamokuListModel Rightlistmodel;

        //項目一覧左
        CAcScrollPane scpKamokuLeft = new CAcScrollPane();
        CAcList lstKamokuLeft = new CAcList();

        //項目一覧右
        CAcScrollPane scpKamokuRight = new CAcScrollPane();
        CAcList lstKamokuRight = new CAcList();

        //科目追加・削除
        CAcButton btnRight = new CAcButton();
        CAcButton btnLeft = new CAcButton();

        //文字
        JLabel taisho = new JLabel();
        JLabel mitaisho = new JLabel();
        JLabel lblAllMitaishoKamoku = new JLabel();
        /**
         * When true, jbInit adds the label showing how many records remain unassigned; CSetteiDlg
         * passes true.
         */
        boolean m_hasAllMitaishoLbl;

        JLabel lblC = new JLabel();

        IKamokuSetteiSelectionListener m_listener;

        //Local Member
        CShisanhyoItem m_selectedItem;

        //Itemの設定前の状態を持っておくVector;
        Vector m_tempVec = new Vector();
        /**
         * Pool controller given by setfirstState. Moves made in this panel change its pool
         * directly.
         */
        CKamokuArrayCtrl m_arrayCtrl;

        /**
         * System code last passed to dispRightList. refreshRightKamokuList reuses it to redraw the
         * right list with the same filter.
         */
        int m_selectedSystemCd;

        //External Method
        public void setSelectionListener(IKamokuSetteiSelectionListener listener)
        {
            m_listener = listener;
        }

        /**
         * Stores the pool controller and draws the right list and count at once, using whatever
         * m_selectedSystemCd holds. CSetteiDlg follows this with dispRightList for the head's
         * code.
         */
        public void setfirstState(CKamokuArrayCtrl arrayCtrl)
        {
            m_arrayCtrl = arrayCtrl;
            refreshRightKamokuList();
            refreshLblAllMitaishoKamoku();
        }

        public void setHeight(int height)
        {
        }

        public CKamokuSetteiPnl(boolean hasAllMitaishoLbl)
        {
            m_hasAllMitaishoLbl = hasAllMitaishoLbl;
        }

        //コンポ配置
        public void jbInit() throws Exception
        {
            this.setOpaque(false);
            this.setLayout(null);

            // The list height is the panel's current height minus 90, so the bounds must be set
            // before this runs; CSetteiDlg sets a height of 495 first, which gives 405. The arrow
            // buttons are centred on the lists from that height: btnLeft at y 15 + (405 - 65) / 2
            // = 185, and btnRight 38 pixels lower at 223.
            int lstHeight = getHeight() - 50 - 40;
            int btnHeight = 65;

            scpKamokuLeft.setVerticalScrollBarPolicy(
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            scpKamokuLeft.setBounds(new Rectangle(20, 20, 140, lstHeight));

            scpKamokuRight.setVerticalScrollBarPolicy(
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            scpKamokuRight.setBounds(new Rectangle(227, 20, 140, lstHeight));

            btnLeft.setText("←");
            btnLeft.setBounds(new Rectangle(172, 15 + (lstHeight - btnHeight) / 2,
                                            41, 27));
            btnLeft.setMargin(new Insets(2, 2, 2, 2));
            btnLeft.setForeground(CAcConstant.COLOR_ENABLE_T);
            btnLeft.setBackground(CAcConstantMst.COLOR_IDO_1);

            btnRight.setText("→");
            btnRight.setBounds(new Rectangle(172, 53 + (lstHeight - btnHeight) / 2,
                                             41, 27));
            btnRight.setMargin(new Insets(2, 2, 2, 2));
            btnRight.setForeground(CAcConstant.COLOR_ENABLE_T);
            btnRight.setBackground(CAcConstantMst.COLOR_IDO_1);

            taisho.setText("集計対象科目");
            taisho.setBounds(new Rectangle(36, 2, 78, 17));
            taisho.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

            mitaisho.setText("未設定科目");
            mitaisho.setBounds(new Rectangle(239, 2, 75, 17));
            mitaisho.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

            lblAllMitaishoKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
            // The unassigned-count label sits just under the right list, at y 25 + 405 = 430 for
            // the height above.
            lblAllMitaishoKamoku.setBounds(new Rectangle(232, 25 + lstHeight, 160, 21));
            lblAllMitaishoKamoku.setFont(new Font("Monospaced", 0, 14));

            // A double-click moves the selected records: from the left list into the pool, or from
            // the right list into the item.
            lstKamokuLeft.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    lstKamokuLeft_mouseClicked(e);
                }
            });
            lstKamokuRight.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    lstKamokuRight_mouseClicked(e);
                }
            });
            scpKamokuRight.getViewport().add(lstKamokuRight, null);
            scpKamokuLeft.getViewport().add(lstKamokuLeft, null);

            this.add(scpKamokuLeft, null);
            this.add(btnRight, null);
            this.add(scpKamokuRight, null);
            this.add(btnLeft, null);
            if (m_hasAllMitaishoLbl)
            {
                this.add(lblAllMitaishoKamoku, null);
            }
            this.add(taisho, null);
            this.add(mitaisho, null);
        }

        /**
         * Visibility also sets the enabled state of the scroll panes and arrow buttons, so a
         * hidden panel leaves none of them enabled.
         */
        public void setVisible(boolean b)
        {
            super.setVisible(b);
            scpKamokuLeft.setVisible(b);
            btnRight.setVisible(b);
            scpKamokuRight.setVisible(b);
            btnLeft.setVisible(b);
            lblAllMitaishoKamoku.setVisible(b);
            taisho.setVisible(b);
            mitaisho.setVisible(b);

            scpKamokuLeft.setEnabled(b);
            btnRight.setEnabled(b);
            scpKamokuRight.setEnabled(b);
            btnLeft.setEnabled(b);

            lstKamokuRight.setVisible(b);
            lstKamokuLeft.setVisible(b);

        }

        //Interactive
        private void lstKamokuLeft_mouseClicked(MouseEvent e)
        {
            if (e.getClickCount() > 1)
            {
                lstKamokuLeft_entered();
            }
        }

        private void lstKamokuRight_mouseClicked(MouseEvent e)
        {
            if (e.getClickCount() > 1)
            {
                lstKamokuRight_entered();
            }
        }

        /**
         * Moves from the right list only when btnLeft is enabled and a row is selected, so a
         * double-click obeys the same lock as the button.
         */
        private void lstKamokuRight_entered()
        {
            if (!btnLeft.isEnabled())
            {
                return ;
            }
            if (lstKamokuRight.getSelectedIndex() < 0)
            {
                return ;
            }
            btnLeft_entered();
        }

        private void lstKamokuLeft_entered()
        {
            if (!btnRight.isEnabled())
            {
                return ;
            }
            if (lstKamokuLeft.getSelectedIndex() < 0)
            {
                return ;
            }
            btnRight_entered();
        }

        /**
         * Moves each selected pool record into the selected item. It removes the record from the
         * pool by ID, inserts it into m_kamokuVec through addToVector and keeps the returned row,
         * then redraws both lists and the count. The left list then selects and scrolls to those
         * rows. The listener is told when at least one record moved, which requires
         * setSelectionListener to have been called.
         */
        void btnLeft_entered()
        {
            // Nothing moves until dispLeftList has set an item.
            if (m_selectedItem == null)
            {
                return ;
            }

            // getSelectedValues gives the selected records in list order. An empty selection moves
            // nothing and skips the listener.
            Object[] values = lstKamokuRight.getSelectedValues();
            int valuesCount = values.length;
            int[] moveToIndexes = new int[valuesCount];

            for (int i = 0; i < valuesCount; i++)
            {
                CKamokuRec kamokuRec = (CKamokuRec) values[i];
                //一旦、コピーから削除
                removeByKamokuID(m_arrayCtrl.getNotUsedRefKamoku(),kamokuRec.ID);
                //正しい位置に追加し、そのIndexを取得
                moveToIndexes[i] = m_arrayCtrl.addToVector(
                                   m_selectedItem.m_kamokuVec, kamokuRec);
                //左のリストを更新
                lstKamokuLeft.setListData(
                        m_selectedItem.m_kamokuVec.toArray(new CKamokuRec[0]));

                refreshRightKamokuList();
                refreshLblAllMitaishoKamoku();
            }
            //フォーカスと選択を更新
            this.setFocusonList(moveToIndexes, true);
            if (valuesCount > 0)
            {
                m_listener.selectionChanged();
            }
        }

        /**
         * Removes the first record whose getMyID equals kamokuID; with no match, the array is
         * unchanged. kamokuID must be non-null because equals is called on it.
         */
        private static void removeByKamokuID(CRefArray kamokuRecords,String kamokuID){
            int size = kamokuRecords.size();
            for(int i=0;i<size;i++){
                if(kamokuID.equals(((CKamokuRec)kamokuRecords.get(i)).getMyID())){
                    kamokuRecords.remove(i);
                    return;
                }
            }
        }

        /**
         * Redraws the left list from the item's current vector, then the right list and the count.
         */
        public void refresh()
        {
            if (m_selectedItem != null)
            {
                lstKamokuLeft.setListData(m_selectedItem.m_kamokuVec);
            }
            refreshRightKamokuList();
            refreshLblAllMitaishoKamoku();
        }

        /**
         * Moves each selected record of the item back into the pool. Vector.remove drops it from
         * m_kamokuVec by equals, and addNotUsedRec returns its pool position. Those positions are
         * turned into right-list rows with getIndexes before selection, because the right list
         * shows only records that pass the type filter.
         */
        void btnRight_entered()
        {
            if (m_selectedItem == null)
            {
                return ;
            }

            Object[] values = lstKamokuLeft.getSelectedValues();
            int valuesCount = values.length;
            int[] moveToIndexes = new int[valuesCount];

            for (int i = 0; i < valuesCount; i++)
            {
                CKamokuRec item = (CKamokuRec) values[i];
                m_selectedItem.m_kamokuVec.remove(item);
                moveToIndexes[i] = m_arrayCtrl.addNotUsedRec(item);
            }
            lstKamokuLeft.setListData(m_selectedItem.m_kamokuVec);
            refreshRightKamokuList();
            refreshLblAllMitaishoKamoku();

            //フォーカス更新
            this.setFocusonList(
                    Rightlistmodel.getIndexes(moveToIndexes), false);
            if (valuesCount > 0)
            {
                m_listener.selectionChanged();
            }
        }

        /**
         * Shows an item's records on the left and saves a copy of its vector in m_tempVec, which
         * cancelList restores on cancel. A null item shows an empty list and leaves the copy
         * empty.
         */
        public void dispLeftList(CShisanhyoItem selectedItem)
        {
            m_selectedItem = selectedItem;
            m_tempVec.clear();

            if (selectedItem != null)
            {
                Leftlistmodel = new CKamokuListModel(selectedItem.m_kamokuVec);
                lstKamokuLeft.setModel(Leftlistmodel);
                lstKamokuLeft.setVisibleRowCount( -1);

                Vector kamokuVec = selectedItem.m_kamokuVec;
                int size = kamokuVec.size();
                for (int i = 0; i < size; i++)
                {
                    m_tempVec.add(kamokuVec.get(i));
                }

            }
            else
            {
                lstKamokuLeft.setModel(new CRefArray());
            }
        }

        /**
         * Rebuilds the right list for a system code from the current pool; before any pool exists,
         * it only records the code. m_arrayCtrl must already be set by setfirstState. Passing
         * include false means the types from getDisplayTypes are hidden.
         */
        public void dispRightList(int selectedSystemCd)
        {
            m_selectedSystemCd = selectedSystemCd;
            if (m_arrayCtrl.getNotUsedRefKamoku() == null)
            {
                return ;
            }
            Rightlistmodel = new CMitaishoKamokuListModel(m_arrayCtrl.
                    getNotUsedRefKamoku());
            Rightlistmodel.setType(getDisplayTypes(selectedSystemCd), false);
            lstKamokuRight.setModel(Rightlistmodel);
            refreshLblAllMitaishoKamoku();
        }

        /**
         * Puts each record of a deleted item back into the pool in master order and redraws the
         * right list; the item's own vector is left as it was.
         */
        public void delete(CShisanhyoItem targetItem)
        {
            if (targetItem.m_kamokuVec.size() > 0)
            {
                for (int i = 0; i < targetItem.m_kamokuVec.size(); i++)
                { //削除対象の科目レコードを１つずつ未設定科目に戻す
                    m_arrayCtrl.addNotUsedRec((CRefRec)targetItem.m_kamokuVec.get(i));
                }
            }
            refreshRightKamokuList();
        }

        /**
         * Undoes moves made since dispLeftList. The item's vector gets its saved records back,
         * then the pool is rebuilt from all items, so records moved either way return to where
         * they were. The vector must be restored first because the rebuild reads it.
         */
        public void cancelList(CShisanhyoItemMstArray items)
        {
            if (m_selectedItem == null)
            {
                return ;
            }

            //今選んでる項目の科目一覧を空にする
            Vector vec = m_selectedItem.m_kamokuVec;
            vec.clear();
            //退避科目一覧から追加
            for (int i = 0, max = m_tempVec.size(); i < max; i++)
            {
                vec.add(m_tempVec.get(i));
            }

            m_arrayCtrl.prepareNotUsedKamoku(items);
        }

        //親から転送されたエンター処理。
        public JComponent onEnteredShori(SyreLiaEvent ent)
        {
            if (ent.Source == btnLeft)
            {
                btnLeft_entered();
                return this.btnRight;
            }
            if (ent.Source == btnRight)
            {
                btnRight_entered();
                return this.btnLeft;
            }
            if (ent.Source == scpKamokuLeft)
            {
                lstKamokuLeft_entered();
                return (JComponent) ent.Source;
            }
            if (ent.Source == scpKamokuRight)
            {
                lstKamokuRight_entered();
                return (JComponent) ent.Source;
            }

            return null;
        }

        /**
         * Returns false for both lists and their scroll panes, and true for any other component.
         */
        protected boolean isCurrentSet(SyreLiaEvent ent, IAcComponent c)
        {
            if (c == scpKamokuLeft || c == lstKamokuLeft ||
                c == scpKamokuRight || c == lstKamokuRight)
            {
                return false;
            }
            return true;
        }

        //Local Method
        /**
         * 画面をクリアする
         */
        public void clearScreen()
        {
            lstKamokuLeft.setModel(new CRefArray());
            lstKamokuRight.setModel(new CRefArray());
            lblAllMitaishoKamoku.setText("");
        }

        /**
         * Enables or disables both lists, their scroll panes and both arrows together.
         */
        public void btnControl(boolean enabled)
        {
            scpKamokuLeft.setEnabled(enabled);
            lstKamokuLeft.setEnabled(enabled);
            scpKamokuRight.setEnabled(enabled);
            lstKamokuRight.setEnabled(enabled);
            btnRight.setEnabled(enabled);
            btnLeft.setEnabled(enabled);
        }

        /**
         * Changes only the two arrow buttons, both their editability and their enabled state, and
         * leaves the lists as they are.
         */
        void setEnabledInHyoji(boolean enabled){
            btnRight.setAcEditable(enabled);
            btnRight.setEnabled(enabled);
            btnLeft.setAcEditable(enabled);
            btnLeft.setEnabled(enabled);
        }

        //Local Method
        /**
         * 科目一覧を最新に更新。m_selectedSystemCdを使用
         */
        private void refreshRightKamokuList()
        {
            dispRightList(m_selectedSystemCd);

        }

        /**
         * Gives the type filter for the right list. The three BS codes get null, which with
         * include false shows every pool record. SYSTEMCD_PL and every other code get {"1", "2",
         * "3"}, which hides records whose KamokuType is one of those.
         */
        private String[] getDisplayTypes(int cd)
        {
            switch (cd)
            {
                case CShisanhyoItem.SYSTEMCD_BSSHISAN:
                    return null;
                case CShisanhyoItem.SYSTEMCD_BSFUSAI:
                    return null;
                case CShisanhyoItem.SYSTEMCD_BSSHIHON:
                    return null;
                case CShisanhyoItem.SYSTEMCD_PL:
                    return new String[]{"1", "2", "3"};

                default:
                    return new String[]{"1", "2", "3"};

            }
        }

        /**
         * Shows the size of the whole pool, not just the filtered right list. A positive count
         * appears in red, so 12 gives 未設定科目総数：12; zero appears as なし in blue. m_arrayCtrl must be
         * set before this runs.
         */
        private void refreshLblAllMitaishoKamoku()
        {
            String countStr = "";
            if (m_arrayCtrl.notUsedSize() > 0)
            {
                countStr = String.valueOf(m_arrayCtrl.notUsedSize());
                lblAllMitaishoKamoku.setForeground(Color.RED);
            }
            else
            {
                countStr = "なし";
                lblAllMitaishoKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
            }
            lblAllMitaishoKamoku.setText("未設定科目総数：" + countStr);
        }

        /**
         * Selects the given rows in one list, clears the other list's selection, focuses the list
         * and scrolls to the last given row. A null or empty array changes nothing.
         */
        private void setFocusonList(int[] focusIndeies, boolean left)
        {

            if (focusIndeies != null && focusIndeies.length > 0)
            {
                int focusOnIndex = focusIndeies.length;
                if (left)
                {
                    this.lstKamokuRight.clearSelection();

                    lstKamokuLeft.setSelectedIndices(focusIndeies);
                    lstKamokuLeft.requestFocus();
                    lstKamokuLeft.ensureIndexIsVisible(focusIndeies[focusOnIndex - 1]);
                }
                else
                {
                    this.lstKamokuLeft.clearSelection();

                    lstKamokuRight.setSelectedIndices(focusIndeies);
                    lstKamokuRight.requestFocus();
                    lstKamokuRight.ensureIndexIsVisible(focusIndeies[
                            focusOnIndex - 1]);
                }

            }
        }

        private void setFocusonList(int index, boolean left)
        {
            setFocusonList(new int[] {index}, left);
        }

        /**
         * Right-list model. allLines is the pool, and Lines holds the records that pass canDisp,
         * rebuilt only when setType runs. Later pool changes therefore appear only after
         * dispRightList builds a new model.
         */
        static class CMitaishoKamokuListModel implements ListModel
        {

            private CRefArray allLines = null;
            private CRefArray Lines = new CRefArray();
            private int[] LinesIndexes = null;
            private String[] KamokuTypes = null;
            private boolean Include = true;

            private Vector Listeners = new Vector();

            public CMitaishoKamokuListModel(CRefArray lines)
            {
                allLines = lines;
            }

            public void setType(String[] kamokuTypes, boolean include)
            {
                KamokuTypes = kamokuTypes;
                Include = include;
                remakeLines();
            }

            private void remakeLines()
            {
                Lines = new CRefArray();
                int length = allLines.size();
                for (int i = 0; i < length; i++)
                {
                    CKamokuRec kamokuRec = (CKamokuRec)allLines.get(i);
                    if (canDisp(kamokuRec))
                    {
                        Lines.add(kamokuRec);
                    }
                }
            }

            /**
             * Maps pool positions to rows of the filtered list through indexOf on Lines; a record
             * hidden by the filter maps to -1. With pool [A, X, C] and X filtered out, Lines is
             * [A, C], so pool index 2 becomes row 1.
             */
            private int[] getIndexes(int[] indexes)
            {
                int[] result = new int[indexes.length];
                for (int i = 0; i < indexes.length; i++)
                {
                    CRefRec refRec = allLines.get(indexes[i]);
                    //Record同士の比較を正しく行う
                    result[i] = this.Lines.indexOf(refRec);
                }
                return result;
            }

            public int getSize()
            {
                return Lines.size();
            }

            public Object getElementAt(int i)
            {
                return Lines.get(i);
            }

            /**
             * With no type list, every record gets !Include. Otherwise a record whose KamokuType
             * is in the list gets Include, and any other record gets !Include. dispRightList
             * passes false, so listed types are hidden and the rest are shown.
             */
            private boolean canDisp(CKamokuRec rec)
            {
                if (this.KamokuTypes == null)
                {
                    return !this.Include;
                }
                else
                {
                    int length = KamokuTypes.length;
                    for (int i = 0; i < length; i++)
                    {
                        if (KamokuTypes[i].equals(rec.KamokuType))
                        {
                            return this.Include;
                        }
                    }
                }

                return !this.Include;
            }

            public void addListDataListener(ListDataListener listener)
            {
                Listeners.add(listener);
            }

            public void removeListDataListener(ListDataListener listener)
            {
                Listeners.remove(listener);
            }
        }

        /**
         * Left-list model over the item's list, read on every call, so it shows the list's
         * contents at the moment the JList asks.
         */
        static class CKamokuListModel implements ListModel
        {

            private List Lines;
            private List Listeners = new ArrayList();

            public CKamokuListModel(List lines)
            {
                Lines = lines;
            }

            public int getSize()
            {
                return Lines.size();
            }

            public Object getElementAt(int i)
            {
                Object o = Lines.get(i);
                if (o != null)
                {
                    return o;
                }
                return null;
            }

            public void addListDataListener(ListDataListener listener)
            {
                Listeners.add(listener);
            }

            public void removeListDataListener(ListDataListener listener)
            {
                Listeners.remove(listener);
            }
        }
    }

    /**
    *
    * <p>タイトル: 合計項目追加設定ダイアログ</p>
    * <p>説明: 合計項目追加時、および合計項目設定時に使用</p>
    */

    public static class CSetteiDlg extends JDialog
    {
        //コントロール
        JPanel contentPane;
        CFieldGroup pnlFG = new CFieldGroup();
        /**
         * Field A holds the settings of m_aItem and always appears; its border is widened to
         * enclose field B when B is shown.
         */
        CFieldGroupSub  pnlFGFieldA = new CFieldGroupSub();
        /**
         * Fields B, C and D are anonymous subclasses whose setVisible also toggles their children,
         * so jbInit can show or hide each block with a single call.
         */
        CFieldGroupSub  pnlFGFieldB = new CFieldGroupSub(){
            public void setVisible(boolean vbl){
                super.setVisible(vbl);
                setFiledBChildVisible(vbl);
            }
        };

        CFieldGroupSub  pnlFGFieldC = new CFieldGroupSub(){
            public void setVisible(boolean vbl){
                super.setVisible(vbl);
                setFiledCChildVisible(vbl);
            }
        };
        CFieldGroupSub  pnlFGFieldD = new CFieldGroupSub(){
            public void setVisible(boolean vbl){
                super.setVisible(vbl);
                setFiledDChildVisible(vbl);
            }
        };

        /**
         * Account panel with the unassigned-count label; it is placed inside field C.
         */
        CKamokuSetteiPnl pnlFGKamoku = new CKamokuSetteiPnl(true);

        /**
         * Reference panel, placed inside field D; its finalCheck joins the OK check when D is on.
         */
        CSanshoItemSetteiPnl pnlFGSansho = new CSanshoItemSetteiPnl();

        CAcButton btnOK = new CAcButton();
        CAcButton btnCancel = new CAcButton();

        JLabel lblmeisho = new JLabel();
        CAcText txtmeisho1 = new CAcText(2);
        CAcText txtmeisho2 = new CAcText(2);
        JLabel lblsym = new JLabel();
        CAcText txtsym1 = new CAcText(2);
        CAcText txtsym2 = new CAcText(2);
        JLabel lblhyoji = new JLabel();
        CAcRefText refhyoji1 = new CAcRefText();
        CAcRefText refhyoji2 = new CAcRefText();
        CAcCheckBox chksumhyoji1 = new CAcCheckBox();
        CAcCheckBox chksumhyoji2 = new CAcCheckBox();
        JLabel lblshoshiki = new JLabel();
        CAcRefText refshoshiki1 = new CAcRefText();
        CAcRefText refshoshiki2 = new CAcRefText();
        JLabel lblhiritsu = new JLabel();
        JLabel lbltaishaku = new JLabel();
        CAcRadioButton radtaishakukari = new CAcRadioButton();
        CAcRadioButton radtaishakukashi = new CAcRadioButton();
        JLabel lblkihonzokusei = new JLabel();
        CAcCombo cmbkihonzokusei1 = new CAcCombo();
        CAcCombo cmbkihonzokusei2 = new CAcCombo();
        JLabel    lblbunruizokusei =new JLabel();
        CAcCombo cmbbunruizokusei = new CAcCombo();
        JLabel    lblgrphyoji =new JLabel();
        CAcCheckBox chkgrphyoji = new CAcCheckBox();
        JLabel    lblcode = new JLabel();
        CAcText txtcode = new CAcFilteringText(1);
        JLabel    lblA = new JLabel();
        JLabel    lblB = new JLabel();
        JLabel    lblC = new JLabel();
        JLabel    lblD = new JLabel();

        /**
         * Choices for the display fields of A and B. A's set depends on m_joken.m_filedBVisible,
         * and B's is always the set for false.
         */
        CMyRefArray hyojiRefArray1 = null;
        /**
         * Both format arrays are the same object given to the constructor.
         */
        CShoshikiRefArray m_shoshikiRefArray1 = null;
        CMyRefArray hyojiRefArray2 = null;
        CShoshikiRefArray m_shoshikiRefArray2 = null;
        /**
         * Flags that decide which field blocks appear, the title and which checks run. The
         * constructor stores them before calling jbInit, which reads them.
         */
        CJoken m_joken;

        private Object CurrentField;
        private byte ShoriType;
        public static final byte ShoriType_OK  = 0x01;
        public static final byte ShoriType_CANCEL = 0x02;
        private boolean IsModified = false;

        /**
         * m_aItem is edited through field A and the left account list, m_bItem through field B.
         * m_head supplies the system code for the account filter and the analysis combo. m_items
         * is used to rebuild the pool on cancel and by the reference panel.
         */
        CShisanhyoItem m_aItem;
        CShisanhyoItem m_bItem;
        CShisanhyoItem m_head;
        CShisanhyoItemMstArray m_items;

        /**
         * joken must be non-null because jbInit reads it; shoshikis backs both format popups.
         */
        public CSetteiDlg(JFrame f, CJoken joken, CShoshikiRefArray shoshikis)
        {
            super(f,true);
            m_joken = joken;
            m_shoshikiRefArray1 = shoshikis;
            m_shoshikiRefArray2 = shoshikis;

            enableEvents(AWTEvent.WINDOW_EVENT_MASK);
            try
            {
                jbInit();
                pnlFG.setup();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Builds all blocks, then sizes everything from m_joken. The buttons are positioned only
         * after the total width posiX is known.
         */
        private void jbInit() throws Exception
        {
            contentPane = (JPanel) this.getContentPane();
            contentPane.setLayout(null);
            this.setResizable(false);

            pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
            pnlFG.setLayout(null);
            pnlFG.addFgKeyListener(new KeyAdapter(){
                public void keyPressed(KeyEvent e){
                    this_keyPressed(e);
                }
            });

            pnlFGFieldA.setBorder(BorderFactory.createEtchedBorder());
            pnlFGFieldA.setOpaque(false);
            pnlFGFieldA.setLayout(null);

            pnlFGFieldB.setOpaque(false);
            pnlFGFieldB.setLayout(null);
            pnlFGFieldB.setVisible(false);
            pnlFGFieldC.setBorder(BorderFactory.createEtchedBorder());
            pnlFGFieldC.setOpaque(false);
            pnlFGFieldC.setLayout(null);
            pnlFGFieldC.setVisible(false);
            pnlFGKamoku.setOpaque(false);
            // The bounds are set here because pnlFGKamoku.jbInit, called later, sizes its lists
            // from this height.
            pnlFGKamoku.setBounds(new Rectangle(0, 40, 387, 495));
            pnlFGKamoku.setLayout(null);

            // A record move counts as a change and refreshes the buttons.
            pnlFGKamoku.setSelectionListener(new CKamokuSetteiPnl.IKamokuSetteiSelectionListener()
            {
                public void selectionChanged()
                {
                    btnControl();
                    setModified(true);
                }
            });

            pnlFGFieldD.setBorder(BorderFactory.createEtchedBorder());
            pnlFGFieldD.setOpaque(false);
            pnlFGFieldD.setLayout(null);
            pnlFGFieldD.setVisible(false);
            pnlFGSansho.setOpaque(false);
            pnlFGSansho.setBounds(new Rectangle(10, 40, 238, 495));
            pnlFGSansho.setLayout(null);

            //ボタンの位置はパネルの幅が決まってから設定する
            btnOK.setText("OK (F8)");
            btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
            btnCancel.setText("ｷｬﾝｾﾙ (F7)");
            btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

            lblA.setText("見出属性");
            lblA.setOpaque(false);
            lblA.setFont(CAcConstant.FONT_CHAR);
            lblA.setBounds(91, 15, 100, 20);
            lblA.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

            lblB.setText("合計属性");
            lblB.setOpaque(false);
            lblB.setFont(CAcConstant.FONT_CHAR);
            lblB.setBounds(0, 15, 100, 20);
            lblB.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

            lblC.setText("科目設定");
            lblC.setOpaque(false);
            lblC.setFont(CAcConstant.FONT_CHAR);
            lblC.setBounds(20, 15, 100, 20);
            lblC.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

            lblD.setText("参照設定");
            lblD.setOpaque(false);
            lblD.setFont(CAcConstant.FONT_CHAR);
            lblD.setBounds(20, 15, 100, 20);
            lblD.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

            lblmeisho.setText("正式名称");
            lblmeisho.setOpaque(false);
            lblmeisho.setFont(CAcConstant.FONT_CHAR);
            lblmeisho.setBounds(10, 40, 70, 20);
            lblmeisho.setHorizontalAlignment(SwingConstants.RIGHT);
            lblmeisho.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

            txtmeisho1.setHorizontalAlignment(SwingConstants.LEFT);
            txtmeisho1.setFont(CAcConstant.FONT_CHAR);
            txtmeisho1.setBounds(91, 40, 151, 20);
            txtmeisho1.setMaxLen(24);

            txtmeisho2.setHorizontalAlignment(SwingConstants.LEFT);
            txtmeisho2.setFont(CAcConstant.FONT_CHAR);
            txtmeisho2.setBounds(0, 40, 151, 20);
            txtmeisho2.setMaxLen(24);

            lblsym.setText("略称");
            lblsym.setOpaque(false);
            lblsym.setFont(CAcConstant.FONT_CHAR);
            lblsym.setBounds(10, 75, 70, 20);
            lblsym.setHorizontalAlignment(SwingConstants.RIGHT);
            lblsym.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

            txtsym1.setHorizontalAlignment(SwingConstants.LEFT);
            txtsym1.setFont(CAcConstant.FONT_CHAR);
            txtsym1.setBounds(91, 75, 103, 20);
            txtsym1.setMaxLen(16);

            txtsym2.setHorizontalAlignment(SwingConstants.LEFT);
            txtsym2.setFont(CAcConstant.FONT_CHAR);
            txtsym2.setBounds(0, 75, 103, 20);
            txtsym2.setMaxLen(16);

            lblhyoji.setText("表示");
            lblhyoji.setOpaque(false);
            lblhyoji.setFont(CAcConstant.FONT_CHAR);
            lblhyoji.setBounds(10, 110, 70, 20);
            lblhyoji.setHorizontalAlignment(SwingConstants.RIGHT);
            lblhyoji.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

            refhyoji1.setBounds(91, 110, 108, 20);
            refhyoji1.setMargin(CAcConstant.MARGIN_CHAR);

            refhyoji2.setBounds(0, 110, 108, 20);
            refhyoji2.setMargin(CAcConstant.MARGIN_CHAR);

            chksumhyoji1.setText("金額表示");
            chksumhyoji1.setOpaque(false);
            chksumhyoji1.setBounds(91, 145, 103, 20);
            chksumhyoji1.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

            chksumhyoji2.setText("金額表示");
            chksumhyoji2.setOpaque(false);
            chksumhyoji2.setBounds(0, 145, 103, 20);
            chksumhyoji2.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

            lblshoshiki.setText("書式");
            lblshoshiki.setOpaque(false);
            lblshoshiki.setFont(CAcConstant.FONT_CHAR);
            lblshoshiki.setBounds(10, 180, 70, 20);
            lblshoshiki.setHorizontalAlignment(SwingConstants.RIGHT);
            lblshoshiki.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

            refshoshiki1.setBounds(91, 180, 67, 20);
            refshoshiki1.setMargin(CAcConstant.MARGIN_CHAR);

            refshoshiki2.setBounds(0, 180, 67, 20);
            refshoshiki2.setMargin(CAcConstant.MARGIN_CHAR);

            lbltaishaku.setText("貸借区分");
            lbltaishaku.setOpaque(false);
            lbltaishaku.setFont(CAcConstant.FONT_CHAR);
            lbltaishaku.setBounds(10, 215, 70, 20);
            lbltaishaku.setHorizontalAlignment(SwingConstants.RIGHT);
            lbltaishaku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

            radtaishakukari.setText("借方");
            radtaishakukari.setOpaque(false);
            radtaishakukari.setFont(CAcConstant.FONT_CHAR);
            radtaishakukari.setBounds(91, 215, 50, 20);
            radtaishakukari.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

            radtaishakukashi.setText("貸方");
            radtaishakukashi.setOpaque(false);
            radtaishakukashi.setFont(CAcConstant.FONT_CHAR);
            radtaishakukashi.setBounds(147, 215, 50, 20);
            radtaishakukashi.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

            lblkihonzokusei.setText("基本属性");
            lblkihonzokusei.setOpaque(false);
            lblkihonzokusei.setFont(CAcConstant.FONT_CHAR);
            lblkihonzokusei.setBounds(10, 250, 70, 20);
            lblkihonzokusei.setHorizontalAlignment(SwingConstants.RIGHT);
            lblkihonzokusei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

            cmbkihonzokusei1.setBounds(91, 250, 132, 20);

            cmbkihonzokusei2.setBounds(0, 250, 132, 20);

            lblbunruizokusei.setText("分析属性");
            lblbunruizokusei.setOpaque(false);
            lblbunruizokusei.setFont(CAcConstant.FONT_CHAR);
            lblbunruizokusei.setBounds(10, 285, 70, 20);
            lblbunruizokusei.setHorizontalAlignment(SwingConstants.RIGHT);
            lblbunruizokusei.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

            cmbbunruizokusei.setBounds(91, 285, 132, 20);

            chkgrphyoji.setText("集計科目に出力");
            chkgrphyoji.setOpaque(false);
            chkgrphyoji.setBounds(91, 320, 200, 20);
            chkgrphyoji.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

            lblcode.setText("検索コード");
            lblcode.setOpaque(false);
            lblcode.setFont(CAcConstant.FONT_CHAR);
            lblcode.setBounds(10, 355, 70, 20);
            lblcode.setHorizontalAlignment(SwingConstants.RIGHT);
            lblcode.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

            txtcode.setHorizontalAlignment(SwingConstants.LEFT);
            txtcode.setFont(CAcConstant.FONT_CHAR);
            txtcode.setBounds(91, 355, 60, 20);
            txtcode.setMaxLen(8);

            hyojiRefArray1 = CMstShisanhyoFrm.getHyojiRefArray(m_joken.m_filedBVisible);
            hyojiRefArray2 = CMstShisanhyoFrm.getHyojiRefArray(false);

            contentPane.add(pnlFG, null);
            pnlFG.add(pnlFGFieldA, null);
            pnlFGFieldA.add(lblA, null);
            pnlFGFieldA.add(lblmeisho, null);
            pnlFGFieldA.add(txtmeisho1, null);
            pnlFGFieldA.add(lblsym, null);
            pnlFGFieldA.add(txtsym1, null);
            pnlFGFieldA.add(lblhyoji, null);
            pnlFGFieldA.add(refhyoji1, null);
            pnlFGFieldA.add(chksumhyoji1, null);
            pnlFGFieldA.add(lblshoshiki, null);
            pnlFGFieldA.add(refshoshiki1, null);
            pnlFGFieldA.add(lblhiritsu, null);
            pnlFGFieldA.add(lbltaishaku, null);
            pnlFGFieldA.add(radtaishakukari, null);
            pnlFGFieldA.add(radtaishakukashi, null);
            pnlFGFieldA.add(lblkihonzokusei, null);
            pnlFGFieldA.add(cmbkihonzokusei1,null);
            pnlFGFieldA.add(lblbunruizokusei,null);
            pnlFGFieldA.add(cmbbunruizokusei,null);
            pnlFGFieldA.add(lblgrphyoji,null);
            pnlFGFieldA.add(chkgrphyoji,null);
            pnlFGFieldA.add(lblcode,null);
            pnlFGFieldA.add(txtcode,null);

            pnlFG.add(pnlFGFieldB, null);
            pnlFGFieldB.add(lblB, null);
            pnlFGFieldB.add(txtmeisho2, null);
            pnlFGFieldB.add(txtsym2, null);
            pnlFGFieldB.add(refhyoji2, null);
            pnlFGFieldB.add(chksumhyoji2, null);
            pnlFGFieldB.add(refshoshiki2, null);
            pnlFGFieldB.add(cmbkihonzokusei2,null);

            pnlFG.add(pnlFGFieldC, null);
            pnlFGFieldC.add(lblC, null);
            //科目一覧パネル
            pnlFGFieldC.add(pnlFGKamoku, null);

            pnlFG.add(pnlFGFieldD, null);
            pnlFGFieldD.add(lblD, null);
            pnlFGFieldD.add(pnlFGSansho, null);

            // Both panels build their layouts only now, after being placed and, for the account
            // panel, given its height.
            pnlFGKamoku.jbInit();
            pnlFGSansho.jbInit();


            pnlFG.add(btnOK, null);
            pnlFG.add(btnCancel, null);
            
            // The title and captions follow the flags: with B, the dialog adds a head item
            // together with its total; otherwise D makes it a reference item, and with neither it
            // is a total item.
            if (m_joken.m_filedBVisible)
            {
                lblA.setText("見出し属性設定");
                lblB.setText("合計属性設定");
                setTitle("見出項目追加");
            }
            else
            {
                lblA.setText("属性設定");
                if (m_joken.m_filedDVisible)
                {
                    setTitle("参照項目追加");
                }
                else
                {
                    setTitle("合計項目追加");
                }
            }
            
            // Each block has a fixed width, and the dialog width is summed from the visible blocks
            // with 10-pixel gaps. A starts at x 10 and is 310 wide; with B it widens by 151 to 461
            // so its border encloses B, placed at x 298. Then posiX = 10 + 461 + 10 = 481, and C
            // adds 387 + 10 to reach 878. Without B, posiX = 330, and D brings it to 598. C is
            // checked before D, so D appears only when C is off.
            final int defaultA = 10;

            int defaultBNargin = 0;
            int defaultHeight = 344;

            final int defaultWidthB = 151;
            final int defaultWidthC = 387;
            final int defaultWidthD = 258;
            //オフセットとマージンは全て想定
            pnlFGFieldA.setBounds(new Rectangle(defaultA, defaultA, 310, 495));
            int posiX = defaultA;
            if (m_joken.m_filedBVisible)
            {
                pnlFGFieldB.setVisible(true);
                pnlFGFieldA.setSize(pnlFGFieldA.getWidth() + (defaultWidthB+defaultBNargin),pnlFGFieldA.getHeight());
                pnlFGFieldB.setBounds(new Rectangle(298, defaultA, defaultWidthB, 495));
            }
            posiX+=(defaultBNargin+pnlFGFieldA.getWidth()+defaultA);
            if (m_joken.m_filedCVisible)
            {
                pnlFGFieldC.setVisible(true);
                pnlFGFieldC.setBounds(new Rectangle(posiX, defaultA, defaultWidthC, 495));
                posiX+=(defaultWidthC+defaultA);
            }else if(m_joken.m_filedDVisible){
                pnlFGFieldD.setVisible(true);
                pnlFGFieldD.setBounds(new Rectangle(posiX, defaultA, defaultWidthD, 495));
                posiX+=(defaultWidthD+defaultA);
            }
   
            // The buttons are aligned from the right edge; for a width of 878, OK sits at x 653
            // and cancel at 763.
            btnOK.setBounds(new Rectangle(posiX-225, 515, 100, 25));
            btnCancel.setBounds(new Rectangle(posiX-115, 515, 100, 25));
            pnlFG.setBounds(new Rectangle(0, 0, posiX, 580));
            this.setSize(new Dimension(posiX, 580));

            pnlFG.addEventListener(new CFieldGroup.IEventListener()
            {
                public JComponent onEntered(SyreLiaEvent ent)
                {
                    return onEnteredShori(ent);
                }
                // Every focused control becomes current, and a reference field then gets its popup
                // attached.
                public void onFocusGet(SyreLiaEvent ent)
                {
                    CurrentField = ent.Source;
                    onFocusGetShori(ent);
                    repaint();
                }

                public void onFocusLost(SyreLiaEvent ent)
                {
                }

                public void onChanged(SyreLiaEvent ent)
                {
                    if (!isModified())
                    {
                        setModified(true);
                    }
                    onChangedShori(ent);
                }

                public boolean onBodyEnd(int keyCode, int modifiers)
                {
                    return true;
                }

                public void onConfirm(SyreLiaEvent ent)
                {
                    if (!isModified())
                    {
                        setModified(true);
                    }
                    onConfirmShori(ent);
                }

                public boolean onCopy()
                {
                    return false;
                }

                public boolean onPaste()
                {
                    return false;
                }

                public boolean onCut()
                {
                    return false;
                }
            });
        }
        
        /**
         * Besides visibility, this also enables or disables B's amount checkbox and
         * basic-attribute combo.
         */
        private void setFiledBChildVisible(boolean b){
            lblB.setVisible(b);
            txtmeisho2.setVisible(b);
            txtsym2.setVisible(b);
            refhyoji2.setVisible(b);
            chksumhyoji2.setEnabled(b);
            chksumhyoji2.setVisible(b);
            refshoshiki2.setVisible(b);
            cmbkihonzokusei2.setEnabled(b);
            cmbkihonzokusei2.setVisible(b);
            
        }
        
        private void setFiledCChildVisible(boolean b){
            lblC.setVisible(b);
            //科目一覧パネル
            pnlFGKamoku.setVisible(b);
        }
        
        private void setFiledDChildVisible(boolean b){
            lblD.setVisible(b);
            pnlFGSansho.setVisible(b);
        }

        /**
         * Each time a reference field gains focus, a new popup over that field's choice array is
         * attached: display fields use hyojiRefArray1 or hyojiRefArray2, and format fields use the
         * format arrays.
         */
        protected void onFocusGetShori(SyreLiaEvent ent)
        {
            if (ent.Source == refhyoji1)
            {
                //表示の参照テーブルもここで見る
                CPopupRefSortList popupList = new CPopupRefSortList(
                    this, hyojiRefArray1, new CDateRec());
                refhyoji1.setPopupList(popupList);
            }
            if (ent.Source == refshoshiki1)
            {
                CPopupRefSortList popupList = new CPopupRefSortList(
                    this, m_shoshikiRefArray1, new CDateRec());
                refshoshiki1.setPopupList(popupList);
            }

            if (ent.Source == refhyoji2)
            {
                //表示の参照テーブルもここで見る
                CPopupRefSortList popupList = new CPopupRefSortList(
                    this, hyojiRefArray2, new CDateRec());
                refhyoji2.setPopupList(popupList);
            }
            if (ent.Source == refshoshiki2)
            {
                CPopupRefSortList popupList = new CPopupRefSortList(
                    this, m_shoshikiRefArray2, new CDateRec());
                refshoshiki2.setPopupList(popupList);
            }
        }

        /**
         * The debit and credit radios are not in a button group, so each change selects one and
         * deselects the other by hand. Every change is also forwarded to pnlFGSansho, which acts
         * only on its own controls.
         */
        protected void onChangedShori(SyreLiaEvent ent)
        {
            //------------------------------------//
            //貸借区分の制御
            //------------------------------------//
            if (ent.Source == radtaishakukari)
            {
                radtaishakukashi.setSelected(false);
                radtaishakukari.setSelected(true);
            }
            else if (ent.Source == radtaishakukashi)
            {
                radtaishakukari.setSelected(false);
                radtaishakukashi.setSelected(true);
            }
            //------------------------------------//
            //参照Panelの制御
            //------------------------------------//
            pnlFGSansho.onChangedShori(ent);
            //------------------------------------//
            //ボタンコントロール
            //------------------------------------//
            btnControl();

        }

        /**
         * Confirming a name only fills blank text boxes: a blank short name gets the name, and
         * when B is shown a blank total name gets it too; a total name fills a blank total short
         * name. Item fields for these texts are written later by finalCheck. Display and format
         * fields work differently: a valid choice goes into the item at once, and an unmatched
         * entry is reset to the item's current record.
         */
        protected void onConfirmShori(SyreLiaEvent ent)
        {
            if (ent.Source == txtmeisho1)
            {
                if (CSjis.AcTrim(txtsym1.getText()).equals(""))
                {
                    txtsym1.setText(txtmeisho1.getText());
                }
                if (m_joken.m_filedBVisible)
                {
                    if (CSjis.AcTrim(txtmeisho2.getText()).equals(""))
                    {
                        txtmeisho2.setText(txtmeisho1.getText());
                    }
                }
            }
            else if (ent.Source == txtmeisho2)
            {
                if (CSjis.AcTrim(txtsym2.getText()).equals(""))
                {
                    txtsym2.setText(txtmeisho2.getText());
                }
            }
            else if (ent.Source == refhyoji1)
            {
                CRefRec refRec = refhyoji1.getRefRec();
                if (refRec != null)
                {
                    //正式なテキスト表示があったなら
                    m_aItem.m_hyoji = Byte.parseByte(refRec.ID);
                }
                else
                { //レコードに対しテキスト表示させる
                    // Puts back the record for the value m_aItem already holds.
                    CRefRec hyoji = hyojiRefArray1.get(
                        String.valueOf(m_aItem.m_hyoji));
                    refhyoji1.setRefRec(hyoji);
                    refhyoji1.setText(hyoji.getDispString());
                }
            }
            else if (ent.Source == refhyoji2)
            {
                CRefRec refRec = refhyoji2.getRefRec();
                if (refRec != null)
                {
                    //正式なテキスト表示があったなら
                    m_bItem.m_hyoji = Byte.parseByte(refRec.ID);
                }
                else
                { //レコードに対しテキスト表示させる
                    CRefRec hyoji = hyojiRefArray2.get(
                        String.valueOf(m_bItem.m_hyoji));
                    refhyoji2.setRefRec(hyoji);
                    refhyoji2.setText(hyoji.getDispString());
                }
            }
            else if (ent.Source == refshoshiki1)
            {
                CRefRec refRec = refshoshiki1.getRefRec();
                if (refRec != null)
                {
                    //正式なレコード参照があったなら
                    m_aItem.m_shoshikiRefRec = (CShoshikiRefRec) refRec;
                }
                else
                { //レコード参照がなければ文字に対するレコードのデータを復元表示させる
                    refshoshiki1.setRefRec(m_aItem.m_shoshikiRefRec);
                    if (m_aItem.m_shoshikiRefRec != null)
                    {
                        refshoshiki1.setText(m_aItem.m_shoshikiRefRec.
                                            getDispString());
                    }
                }
            }
            else if (ent.Source == refshoshiki2)
            {
                CRefRec refRec = refshoshiki2.getRefRec();
                if (refRec != null)
                {
                    //正式なレコード参照があったなら
                    m_bItem.m_shoshikiRefRec = (CShoshikiRefRec) refRec;
                }
                else
                { //レコード参照がなければ文字に対するレコードのデータを復元表示させる
                    refshoshiki2.setRefRec(m_bItem.m_shoshikiRefRec);
                    if (m_bItem.m_shoshikiRefRec != null)
                    {
                        refshoshiki2.setText(m_bItem.m_shoshikiRefRec.
                                            getDispString());
                    }
                }
            }

        }

        /**
         * OK and cancel return themselves as the next focus, whether or not the dialog closed.
         * Every other source is passed to the account panel, which returns null for controls it
         * does not own.
         */
        protected JComponent onEnteredShori(SyreLiaEvent ent)
        {
            if (ent.Source == btnOK)
            {
                btnOKShori();
                return btnOK;
            }
            else if (ent.Source == btnCancel)
            {
                btnCancelShori();
                return btnCancel;
            }
            else
            {
                return pnlFGKamoku.onEnteredShori(ent);
            }
        }

        protected void btnControl()
        {
        }

        public void show()
        {
            setMyLocation();
            super.show();
        }

        /**
         * Loads the records and must run before show. The order matters: the account panel needs
         * the pool controller before the right list is drawn for m_head's system code, and
         * dispLeftList saves the copy of aItem's records that cancel restores. The reference panel
         * is reset on every call. Clearing the modified flag comes last, so the dialog opens
         * unmodified whatever the setup steps did.
         */
        void setfirstState(CShisanhyoItem aItem, CShisanhyoItem bItem, CShisanhyoItem head,
                           CShisanhyoItemMstArray items, CKamokuArrayCtrl arrayCtrl)
        {
            m_aItem = aItem;
            m_bItem = bItem;
            m_head = head;
            m_items = items;
            dispContents();

            //------------------------------------//
            //科目一覧の状態設定
            //------------------------------------//
            pnlFGKamoku.setfirstState(arrayCtrl);
            //右側に表示する科目リストを現在のシステム区分に合わせ設定
            pnlFGKamoku.dispRightList(m_head.m_systemCD);
            //左側には選択アイテムによる科目を表示
            pnlFGKamoku.dispLeftList(m_aItem);

            //------------------------------------//
            //参照項目のステート設定
            //------------------------------------//
            //呼び出す毎に初期化になるから気にしない。
            pnlFGSansho.setfirstState(aItem, items);

            setModified(false);
        }

        /**
         * Draws field A from m_aItem and enables its head-only controls by item type; field B is
         * drawn from m_bItem only when it is shown. Focus is released and restored around the
         * redraw.
         */
        protected void dispContents()
        {
            JComponent curCompo = pnlFG.fakeFocusLost();
            dispLine(
                     txtmeisho1, txtsym1, refhyoji1, chksumhyoji1,
                     refshoshiki1, radtaishakukari, radtaishakukashi,
                     cmbkihonzokusei1,cmbbunruizokusei,chkgrphyoji, txtcode, m_aItem, m_head
                     , hyojiRefArray1,m_shoshikiRefArray1);
            
            enableCtl(m_aItem.m_itemType);
            
            if (m_joken.m_filedBVisible)
            {
                dispLine(
                         txtmeisho2, txtsym2,
                         refhyoji2, chksumhyoji2, refshoshiki2, null, null,
                         cmbkihonzokusei2, null,null,null,m_bItem, m_head
                         , hyojiRefArray2,m_shoshikiRefArray2);
            }
            pnlFG.fakeFocusGain(curCompo);
        }

        /**
         * Fills one column of controls from item. Field B passes null for the debit, credit,
         * analysis, group and code controls, so only the shared part runs for it.
         */
        static void dispLine(CAcText meisho, CAcText sym,
                             CAcRefText hyoji, CAcCheckBox sum,
                             CAcRefText shoshiki, CAcRadioButton karikata,
                             CAcRadioButton kashikata, CAcCombo cmbKihon, CAcCombo cmbBunrui,CAcCheckBox chkGrpHyoji,CAcText txtcode,
                             CShisanhyoItem item,
                             CShisanhyoItem head
                             ,CRefArray hyojiArray
                             ,CRefArray shoshikiArray)
        {
            meisho.setText(item.m_name);
            sym.setText(item.m_sym);
            //------------------------------------//
            //表示
            //------------------------------------//
            CRefRec refrecHyoji = hyojiArray
                                   .get(String.valueOf(item.m_hyoji));
            hyoji.setRefRec(refrecHyoji);
            hyoji.setText(refrecHyoji.getDispString());
            //------------------------------------//
            //金額表示
            //------------------------------------//
            sum.setSelected(item.m_sumHyoji == 1);

            shoshiki.setRefRec(item.m_shoshikiRefRec);
            if(item.m_shoshikiRefRec!=null){
                shoshiki.setText(item.m_shoshikiRefRec.getDispString());
            }else{
                shoshiki.setText("");

            }
            //基本属性コンボ

            cmbKihon.setModel((CKihonZokuseiItems.CMyComboModel) CKihonZokuseiItems.getComboBoxModel());

            //以下は見出のみ
            if (item.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD)
            {
                // Head items show their debit or credit side and their analysis and basic
                // attributes.
                karikata.setSelected(item.m_isKarikata);
                kashikata.setSelected(!item.m_isKarikata);
                //分析属性コンボ
                CBunsekiZokuseiItems.CMyComboModel bnikModel = (CBunsekiZokuseiItems.CMyComboModel) CBunsekiZokuseiItems.getComboBoxModel(head.m_systemCD,head.m_isSeizougenka==1);
                cmbBunrui.setModel(bnikModel);
                if(item.m_zokuseis != null){
                    bnikModel.setSelectedCD(item.m_zokuseis[0]);
                }
                //基本属性コンボ
                ComboBoxModel kihonModel = cmbKihon.getModel();
                // Selects the first basic-attribute entry whose m_cd equals the item's; with no
                // match, the model's default choice stays.
                for (int i = 0; i < kihonModel.getSize(); i++)
                {
                    Object kihonElem = kihonModel.getElementAt(i);
                    if (kihonElem instanceof CKihonZokuseiItem
                        && ((CKihonZokuseiItem) kihonElem).m_cd == item.m_kihonZokusei)
                    {
                        kihonModel.setSelectedItem(kihonElem);
                        break;
                    }
                }
                chkGrpHyoji.setSelected(item.m_grpHyoji==1);
                txtcode.setText(item.m_code);
            }else{ //合計項目
                // Other item types clear the head-only controls, which is skipped when they are
                // null as for field B. Both combo models are replaced with empty ones, so
                // finalCheck reads no selection from them.
                if(karikata!=null){
                    karikata.setSelected(false);
                    kashikata.setSelected(false);

                    //分析属性コンボ
                    cmbBunrui.setModel(new DefaultComboBoxModel());
                    cmbKihon.setModel(new DefaultComboBoxModel());
                    chkGrpHyoji.setSelected(false);
                    txtcode.setText("");
                }
            }

        }

        /**
         * A's head-only controls are enabled only for item type 1 and disabled for any other type.
         */
        public void enableCtl(int type)
        {
            boolean enable;
            if(type==1){
                enable = true;
            }else{
                enable = false;
            }
            radtaishakukari.setEnabled(enable);
            radtaishakukashi.setEnabled(enable);
            
            cmbkihonzokusei1.setEnabled(enable);
            
            cmbbunruizokusei.setEnabled(enable);
            chkgrphyoji.setEnabled(enable);
            txtcode.setEnabled(enable);

        }

        public int getShoriType()
        {
            return ShoriType;
        }

        /**
         * On a failed check the dialog stays open; finalCheck has already focused the failing
         * field or shown the reference panel's message.
         */
        private void btnOKShori()
        {
            if (finalCheck())
            {
                ShoriType = ShoriType_OK;
                this.dispose();
            }
        }

        /**
         * After the prompt agrees, the account panel restores the item's records and rebuilds the
         * pool, so record moves made in the dialog are undone.
         */
        private void btnCancelShori()
        {
            //キャンセル処理
            if (!assureModify())
            {
                return ;
            }

            ShoriType = ShoriType_CANCEL;
            pnlFGKamoku.cancelList(m_items);
            this.dispose();
        }

        /**
         * Same prompt logic as CMidashiHenkoDlg.assureModify, using message 227.
         */
        protected boolean assureModify()
        {
            if (IsModified)
            {
                if (CMsgBox.show(this, 227, "",
                                 CMsgBox.OKCANCEL) == CMsgBox.RTN_OK)
                {
                    setModified(false);
                    return true;
                }
                else
                {
                    setModified(true);
                    this.getCurrentCompo().requestFocus();
                    return false;
                }
            }
            return true;
        }

        protected void setModified(boolean flg)
        {
            IsModified = flg;
        }
        protected boolean isModified()
        {
            return IsModified;
        }

        /**
         * Copies every control of A, and of B when shown, into the items first and validates
         * afterwards, so a failed check still leaves those values in the items. Validation stops
         * at the first empty name or short name, checking A before B, shows message 7 and focuses
         * that field. Only when those pass does the reference panel run its own check, if D is
         * shown.
         */
        private boolean finalCheck()
        {
            //------------------------------------//
            //Aの編集
            //------------------------------------//
            m_aItem.m_name = CSjis.AcTrim(txtmeisho1.getText());
            m_aItem.m_sym = CSjis.AcTrim(txtsym1.getText());
            CRefRec refRec = refhyoji1.getRefRec();
            // refhyoji1 must hold a record here, since its ID is read directly.
            m_aItem.m_hyoji = Byte.parseByte(refRec.ID);

            // Checkbox states are stored as 1 for checked and 0 for unchecked, matching the == 1
            // tests in dispLine.
            m_aItem.m_sumHyoji = (byte) (chksumhyoji1.isSelected() ? 1 : 0);
            CRefRec refRec1 = refshoshiki1.getRefRec();
            m_aItem.m_shoshikiRefRec = (CShoshikiRefRec) refRec1;

            m_aItem.m_isKarikata = radtaishakukari.isSelected();
            Object selectedItem = cmbkihonzokusei1.getSelectedItem();
            CKihonZokuseiItem kihon = null;
            // A null or empty-string selection counts as no choice and stores 0.
            if(selectedItem != null && !selectedItem.equals("")){
                kihon = (CKihonZokuseiItem)selectedItem;
            }
            if(kihon == null){
                m_aItem.m_kihonZokusei=0;
            }else{
                m_aItem.m_kihonZokusei=kihon.m_cd;
            }

            Object selectedBunrui = cmbbunruizokusei.getSelectedItem();
            CBunsekiZokuseiItem bunrui=null;
            if(selectedBunrui != null&& !selectedBunrui.equals("")){
                bunrui = (CBunsekiZokuseiItem)selectedBunrui;
            }
            // A chosen analysis attribute replaces m_zokuseis with a new three-slot array holding
            // it in slot 0; with no choice, the existing array is kept.
            if(bunrui != null){
                m_aItem.m_zokuseis = new int[3];
                m_aItem.m_zokuseis[0] = bunrui.m_cd;
            }
            m_aItem.m_grpHyoji = (byte)(chkgrphyoji.isSelected()?1:0);
            m_aItem.m_code = CSjis.AcTrim(txtcode.getText());

            //------------------------------------//
            //Bの編集
            //------------------------------------//
            if (m_joken.m_filedBVisible)
            {
                m_bItem.m_name = CSjis.AcTrim(txtmeisho2.getText());
                m_bItem.m_sym = CSjis.AcTrim(txtsym2.getText());
                CRefRec refRec2 = refhyoji2.getRefRec();
                m_bItem.m_hyoji = Byte.parseByte(refRec2.ID);
                m_bItem.m_sumHyoji = (byte) (chksumhyoji2.isSelected() ? 1 : 0);
                CRefRec refRec3 = refshoshiki2.getRefRec();

                m_bItem.m_shoshikiRefRec = (CShoshikiRefRec) refRec3;
                // B has no debit, credit, group or code controls of its own, so it takes those
                // values from A's controls.
                m_bItem.m_isKarikata = radtaishakukari.isSelected();
                Object selectedItem2 = cmbkihonzokusei2.getSelectedItem();
                CKihonZokuseiItem kihon2 = null;
                if(selectedItem2 != null && !selectedItem2.equals("")){
                    kihon2 = (CKihonZokuseiItem)selectedItem2;
                }
                if(kihon2 == null){
                    m_bItem.m_kihonZokusei = 0;
                }else{
                    m_bItem.m_kihonZokusei = kihon2.m_cd;
                }

                m_bItem.m_grpHyoji = (byte)(chkgrphyoji.isSelected()?1:0);
                m_bItem.m_code = CSjis.AcTrim(txtcode.getText());
            }

            //------------------------------------//
            //必須+コントロール
            //------------------------------------//
            JComponent focusTo = null;
            // The caption in A's messages gets the prefix 見出し when field B is shown, to tell A's
            // fields apart from B's.
            String kyumei = "";
            if (m_joken.m_filedBVisible)
            {
                kyumei = "見出し";
            }
            // The else-if chain reports only the first empty field.
            if (m_aItem.m_name == null || m_aItem.m_name.equals(""))
            {
                CMsgBox.show(this, 7,
                             kyumei + "正式名称", "CSetteiDlg");
                focusTo = txtmeisho1;
            }
            else if (m_aItem.m_sym == null || m_aItem.m_sym.equals(""))
            {
                CMsgBox.show(this, 7,
                             kyumei +
                             "略称", "CSetteiDlg");
                focusTo = txtsym1;
            }
            else
            {
                //---------------------------------------------------//
                //見出項目追加時、合計フィールドに関する必須チェック
                //---------------------------------------------------//
                if (m_joken.m_filedBVisible)
                {
                    if (m_bItem.m_name == null || m_bItem.m_name.equals(""))
                    {
                        CMsgBox.show(this, 7,
                                     "合計正式名称", "CSetteiDlg");
                        focusTo = txtmeisho2;
                    }
                    else if (m_bItem.m_sym == null || m_bItem.m_sym.equals(""))
                    {
                        CMsgBox.show(this, 7,
                                     "合計略称",
                                     "CSetteiDlg");
                        focusTo = txtsym2;
                    }
                }
                //参照設定のチェックはpnlFGSanshoに任せる
                if (focusTo == null && m_joken.m_filedDVisible)
                {
                    // On failure the panel has already shown its own message, so this returns
                    // without moving focus.
                    if (!pnlFGSansho.finalCheck(this))
                    {
                        return false;
                    }
                }
            }

            //チェック不合格ならFalseにし、フォーカスを当てる
            if (focusTo != null)
            {
                focusTo.requestFocus();
                return false;
            }

            return true;
        }

        private void setUriageBase(CShisanhyoItem uriage)
        {
            this.m_items.setRitsuBase(CShisanhyoItem.SYSTEMCD_PL, uriage);
        }

        /**
         * Centres the dialog on the screen, treating a dialog larger than the screen as
         * screen-sized so that it lands at 0 on that axis. getSize returns a copy, so the dialog
         * itself is not resized.
         */
        private void setMyLocation()
        {
            Dimension dlgSize = this.getSize();
            if (dlgSize.height > Toolkit.getDefaultToolkit().getScreenSize().
                height)
            {
                dlgSize.height = Toolkit.getDefaultToolkit().getScreenSize().
                                 height;
            }
            if (dlgSize.width > Toolkit.getDefaultToolkit().getScreenSize().
                width)
            {
                dlgSize.width = Toolkit.getDefaultToolkit().getScreenSize().
                                width;
            }
            this.setLocation( (Toolkit.getDefaultToolkit().getScreenSize().width - dlgSize.width) / 2,
                             (Toolkit.getDefaultToolkit().getScreenSize().height - dlgSize.height) / 2);
        }

        protected void processWindowEvent(WindowEvent e)
        {
            super.processWindowEvent(e);
            if (e.getID() == WindowEvent.WINDOW_CLOSING)
            {
                btnCancelShori();
            }
        }

        /**
         * F8 cycles focus on the current component before OK, so a pending edit goes through the
         * confirm path first.
         */
        void this_keyPressed(KeyEvent e)
        {
            if (e.getKeyCode() == KeyEvent.VK_F7)
            {
                btnCancelShori();
                return;
            }
            if(e.getKeyCode() == KeyEvent.VK_F8){
                pnlFG.fakeFocusLost();
                pnlFG.fakeFocusGain(getCurrentCompo());
                btnOKShori();
                return;
            }
        }

        /**
         * Before any focus event, btnCancel counts as current; assureModify uses this when it
         * returns focus.
         */
        private JComponent getCurrentCompo()
        {
            if (CurrentField != null)
            {
                return (JComponent) CurrentField;
            }
            return this.btnCancel;
        }

        public void paint(Graphics g)
        {
            super.paint(g);
            CCommon.paintCurCompo(this, g, getCurrentCompo());
        }

        /**
         * Same height adjustment as in the other two dialogs.
         */
        public void setSize(Dimension d)
        {
            int adjustSize = CAcConstant.getAdjustSize(this);
            if (adjustSize > 0)
            {
                super.setSize(new Dimension(d.width,d.height + adjustSize));
            }
            else
            {
                super.setSize(d);
            }
        }
        
    /**
     * Options the caller sets before constructing CSetteiDlg. m_filedBVisible adds the total
     * column and changes the title and captions; m_filedCVisible adds the account panel;
     * m_filedDVisible adds the reference panel and its OK check. In the layout, C takes D's place
     * when both are set.
     */
    public static class CJoken{
        boolean m_filedBVisible = false;
        boolean m_filedCVisible = false;
        boolean m_filedDVisible = false;
        boolean m_hasSeizougenka =false;        
    }

    }

}
