package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;
import AcData.CKamokuRec;
import AcData.CKessanItem;
import AcData.CKessanItemArray;
import CmData.CComboModel;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

/**
 * CMstKessanオ・ブジェクト用のフレーム
 */
public class CMstKessanFrm extends CJaldeLorFrm
{
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CAcText[] txtmeisho = new CAcText[MaxMeisai];
    CRefArray shoshikiRefArray = null;
    CAcButton btnDown = new CAcButton();
    CAcButton btnUp = new CAcButton();
    CAcButton btnDelete = new CAcButton();

    // ///////////////////////////////////////////////////////////////////////////
    //
    //
    // 見出し編集ダイアログ
    //
    //
    // ///////////////////////////////////////////////////////////////////////////
    public static class CMidashiHenkoDlg extends JDialog
    {
        CFieldGroup pnlFG = new CFieldGroup();
        CAcButton btnAdd = new CAcButton();
        CAcButton btnDelete = new CAcButton();
        CAcButton btnUp = new CAcButton();
        CAcButton btnDown = new CAcButton();

        CAcText[] txtmeisho = new CAcText[10];
        CAcText[] txtgokeimeisho = new CAcText[10];

        CAcRefText[] refheadshoshiki = new CAcRefText[10];
        CAcRefText[] refgokeishoshiki = new CAcRefText[10];
        CRefArray shoshikiRefArray = null;

        CAcCheckBox[] chkseizou = new CAcCheckBox[10];
        private Object CurrentField;
        private int CurrentIndex;


        private int lastMeisaiIndex;

        private boolean IsModified = false;
        private JComponent Compo;

        private byte ShoriType;

        private CKessanItemArray.CKessanSystemCDItems m_systemItmes;

        public void onFocusGetShori(SyreLiaEvent e)
        {
            // The event source is the whole field array, compared by identity, and e.Index selects
            // the row. A new popup list is built on every focus.
            if (e.Source == refheadshoshiki)
            {
                CPopupRefSortList popList = new CPopupRefSortList(this, shoshikiRefArray, new CDateRec());
                refheadshoshiki[e.Index].setPopupList(popList);
            }
            if (e.Source == refgokeishoshiki)
            {
                CPopupRefSortList popList = new CPopupRefSortList(this, shoshikiRefArray, new CDateRec());
                refgokeishoshiki[e.Index].setPopupList(popList);
            }
            btnControl();
        }

        public void onChangedShori(SyreLiaEvent e)
        {
            // A negative index means the event is not tied to a row.
            if (e.Index < 0) return;
            int i = e.Index;
            CKessanItemArray.CKessanSystemCDItem kessanSysCDItem = m_systemItmes.get(e.Index);
            if (e.Source == chkseizou)
            {
                // 製造原価チェックボックス
                kessanSysCDItem.m_isSeizouGenka = chkseizou[i].isSelected();
            }
        }

        public void onConfirmShori(SyreLiaEvent e)
        {
            if (e.Index < 0) return;
            int i = e.Index;

            CKessanItemArray.CKessanSystemCDItem kessanSysCDItem = m_systemItmes.get(e.Index);

            // As in the other handlers, the source is the field array and i is the row.
            if (e.Source == this.txtmeisho)
            {
                // 表上の名称を反映し、合計名称が空なら同じ名称を設定する
                kessanSysCDItem.m_name = CSjis.AcTrim(txtmeisho[i].getText());
                // An empty total name follows the display name. An existing total name is kept.
                if (CSjis.AcTrim(txtgokeimeisho[i].getText()).equals(""))
                {
                    txtgokeimeisho[i].setText(kessanSysCDItem.m_name);
                    kessanSysCDItem.m_gokeiName = txtgokeimeisho[i].getText();
                }
            }
            else if (e.Source == this.txtgokeimeisho)
            {
                // 表下の合計名称を反映する
                kessanSysCDItem.m_gokeiName = CSjis.AcTrim(txtgokeimeisho[i].getText());
            }
            else if (e.Source == this.refheadshoshiki)
            {
                CRefRec rec = refheadshoshiki[i].getRefRec();

                if (rec != null)
                {
                    // The reference ID is parsed as a byte, so it must be a decimal number from
                    // -128 to 127.
                    kessanSysCDItem.m_headShoshikiCD = Byte.parseByte(rec.ID);
                }
                else
                {
                    // No record was chosen, so the field is reset to the record for the code
                    // already stored in the item.
                    rec = shoshikiRefArray.get(String.valueOf(kessanSysCDItem.m_headShoshikiCD));
                    refheadshoshiki[i].setRefRec(rec);
                    refheadshoshiki[i].setText(rec.getDispString());
                }
            }
            else if (e.Source == this.refgokeishoshiki)
            {
                CRefRec rec = refgokeishoshiki[i].getRefRec();
                if (rec != null)
                {
                    kessanSysCDItem.m_gokeiShoshikiCD = Byte.parseByte(rec.ID);
                }
                else
                {
                    rec = shoshikiRefArray.get(String.valueOf(kessanSysCDItem.m_gokeiShoshikiCD));
                    refgokeishoshiki[i].setRefRec(rec);
                    refgokeishoshiki[i].setText(rec.getDispString());
                }
            }
        }

        protected void btnControl()
        {
            // With no valid current row, every button keeps its previous state.
            if (CurrentIndex < 0) return;
            if (CurrentIndex >= m_systemItmes.size()) return;

            // 上、下ボタン
            CKessanItemArray.CKessanSystemCDItem preFixedItem = null;
            CKessanItemArray.CKessanSystemCDItem nextFixedItem = null;

            CKessanItemArray.CKessanSystemCDItem currentItem = m_systemItmes.get(CurrentIndex);
            // Only rows with a system code of 50 or more can be edited, deleted or moved. Rows
            // below 50 stay fixed.
            if (currentItem.m_systemCD >= 50)
            {
                // 入力可
                btnAdd.setEnabled(true);
                btnDelete.setEnabled(true);
                if (CurrentIndex > 0)
                {
                    preFixedItem = m_systemItmes.get(CurrentIndex - 1);
                }
                if (CurrentIndex < m_systemItmes.size() - 1)
                {
                    nextFixedItem = m_systemItmes.get(CurrentIndex + 1);
                }
                // 上ボタン
                if (preFixedItem != null && preFixedItem.m_systemCD >= 50)
                {
                    btnUp.setEnabled(true);
                }
                else
                {
                    btnUp.setEnabled(false);
                }
                // 下ボタン
                if (nextFixedItem != null && nextFixedItem.m_systemCD >= 50)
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
                // 入力不可
                btnDelete.setEnabled(false);
                btnUp.setEnabled(false);
                btnDown.setEnabled(false);
            }
            // [+] ボタン
            if (10 == m_systemItmes.size())
            {
                btnAdd.setEnabled(false);
            }
        }

        /**
         * Swaps the two entries, so argument order does not matter. For example, [a, b, c] with
         * first 0 and second 2 becomes [c, b, a].
         */
        private static void replace(Vector list, int first, int second)
        {
            Object temp = list.get(second);
            list.set(second, list.get(first));
            list.set(first, temp);
        }

        public void show()
        {
            if (Compo != null) setMyLocation();
            super.show();
        }

        public void setfirstState(CKessanItemArray.CKessanSystemCDItems systemItems,
                                  CKessanItem currentItem)
        {
            m_systemItmes = systemItems;

            // カレントインデックス取得
            initCurrent(currentItem);

            dispContents();
        }

        private void initCurrent(CKessanItem currentItem)
        {
            int size = m_systemItmes.size();
            for (int i = 0; i < size; i++)
            {
                // Every row is checked, so if several rows match, the last one becomes current. If
                // none match, CurrentIndex and CurrentField are left unchanged.
                if (m_systemItmes.get(i).m_systemCD == currentItem.SystemCD)
                {
                    txtmeisho[i].requestFocus();
                    CurrentField = txtmeisho[i];
                    CurrentIndex = i;
                }
            }
        }

        /**
         * 処理種別を取得します
         * @return 処理種別（OKで処理された時は1、キャンセルされた時は2）
         */
        public int getShoriType()
        {
            return ShoriType;
        }

        /**
         * 最終ラインを取得します
         * @return 最終ライン
         */
        public CKessanItemArray.CKessanSystemCDItem getLastItem()
        {
            // Returns null when lastMeisaiIndex is past the end, for example when the list is
            // empty.
            if (lastMeisaiIndex < m_systemItmes.size())
                return m_systemItmes.get(lastMeisaiIndex);
            return null;
        }

        /**
         * Returns the field to focus when validation fails. Null means the dialog was closed with
         * ShoriType 1.
         */
        private JComponent btnOKShori()
        {
            JComponent ret = finalCheck();
            if (ret == null)
            {
                ShoriType = 1;
                dispose();
            }
            return ret;
        }

        /**
         * Stops at the first row that fails. Each row's name is checked before its total name, and
         * the matching field is returned for focus.
         */
        private JComponent finalCheck()
        {
            int count = m_systemItmes.size();

            for (int i = 0; i < count; i++)
            {
                CKessanItemArray.CKessanSystemCDItem initItem = m_systemItmes.get(i);

                if (initItem.m_name == null || initItem.m_name.equals(""))
                {
                    CMsgBox.show(this, 7, "名称", "CMidashiHenkoDlg");
                    return txtmeisho[i];
                }
                if (initItem.m_gokeiName == null || initItem.m_gokeiName.equals(""))
                {
                    CMsgBox.show(this, 7, "合計名称", "CMidashiHenkoDlg");
                    return txtgokeimeisho[i];
                }
            }

            return null;
        }

        private void btnCancelShori()
        {
            // Cancel is abandoned if the user chooses to keep unsaved changes.
            if (!assureModify())
                return;

            ShoriType = 2;
            dispose();
        }

        protected boolean assureModify()
        {
            if (IsModified)
            {
                // 変更されている場合
                if (CMsgBox.show(this, 50, "", CMsgBox.OKCANCEL) == 1)
                {
                    setModified(false);
                    return true;
                }
                else
                {
                    setModified(true);
                    getCurrentCompo().requestFocus();
                    return false;
                }
            }
            else
            {
                // 変更されていない場合
                return true;
            }
        }

        protected void setModified(boolean modified)
        {
            IsModified = modified;
        }

        protected boolean isModified()
        {
            return IsModified;
        }

        private JComponent btnAddShori()
        {
            // Row index 9 is the tenth and last row of fields.
            if (CurrentIndex == 9) return null;

            m_systemItmes.createNewItem();
            dispContents();

            btnControl();

            // The new item is appended, so focus goes to the last row.
            txtmeisho[m_systemItmes.size() - 1].requestFocus();
            return txtmeisho[m_systemItmes.size() - 1];
        }

        private JComponent btnDeleteShori()
        {
            if (CurrentIndex < 0) return null;
            // CurrentField is cast to a field array here and indexed by row.
            CKessanItemArray.CKessanSystemCDItem currenrtItemNode = m_systemItmes.get(CurrentIndex);

            // 状態が0の項目は削除前に確認する
            if (currenrtItemNode.m_status == 0)
            {
                if (CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL) != 1)
                    return ((JComponent[])CurrentField)[CurrentIndex];
            }

            m_systemItmes.remove(CurrentIndex);
            dispContents();
            btnControl();

            JComponent ret = null;
            // After removal, focus stays at the same index, which now holds the next row. If the
            // last row was removed, focus moves up one. For example, deleting index 2 of 3 focuses
            // index 1.
            if (CurrentIndex < m_systemItmes.size())
            {
                ret = ((JComponent[])CurrentField)[CurrentIndex];
            }
            else
            {
                ret = ((JComponent[])CurrentField)[CurrentIndex - 1];
                ret.requestFocus();
            }

            return ret;
        }

        /**
         * Places the dialog just below Compo. If it would pass the right screen edge, its right
         * edge is aligned with Compo's. For example, x 900, dialog width 300, Compo width 100 and
         * screen width 1024 give x 700. If it would pass the bottom edge, it is placed above
         * Compo.
         */
        private void setMyLocation()
        {
            Point pt = CCommon.getContainerPos(Compo);
            pt.y += Compo.getHeight();
            Dimension dlgSize = this.getSize();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            if ((pt.x + (int)dlgSize.getWidth()) > screenSize.getWidth())
            {
                pt.x = pt.x - (int)dlgSize.getWidth() + Compo.getWidth();
            }
            if ((pt.y + (int)dlgSize.getHeight()) > screenSize.getHeight())
            {
                pt.y = pt.y - (int)dlgSize.getHeight() - Compo.getHeight();
            }
            this.setLocation(pt.x, pt.y);
        }

        /**
       * ウィンドウが閉じられる時にキャンセル処理を行う
       * @param e event from dialog
       */
        protected void processWindowEvent(WindowEvent e)
        {
            // Default handling runs first. Cancel processing, with its unsaved-change prompt,
            // follows only for a closing request.
            super.processWindowEvent(e);
            if (e.getID() == WindowEvent.WINDOW_CLOSING)
                btnCancelShori();
        }

        /**
         * dialogを構成したコンポーネントのキーイベントに応答する
         * @param e キーイベント
         */

        void this_keyPressed(KeyEvent e)
        {
            // F2 adds, F3 deletes, F7 cancels and F8 confirms. The focus targets returned by add
            // and delete are not used here.
            if (e.getKeyCode() == KeyEvent.VK_F2)
            {
                btnAddShori();
            }
            else if (e.getKeyCode() == KeyEvent.VK_F3)
            {
                btnDeleteShori();
            }
            else if (e.getKeyCode() == KeyEvent.VK_F7)
            {
                btnCancelShori();
            }
            else if (e.getKeyCode() == KeyEvent.VK_F8)
            {
                // フォーカス喪失処理を強制的に行う
                pnlFG.fakeFocusLost();
                // 強制的に処理イベントを送る
                pnlFG.fakeFocusGain(getCurrentCompo());

                JComponent nextComp = btnOKShori();
                if (nextComp != null)
                {
                    nextComp.requestFocus();
                }
            }
        }

        /**
         * Handles both a single component and a field array indexed by CurrentIndex. Returns null
         * when nothing is current.
         */
        private JComponent getCurrentCompo()
        {
            if (CurrentField != null)
            {
                if (CurrentField instanceof JComponent)
                {
                    return (JComponent)CurrentField;
                }
                else if (CurrentField instanceof JComponent[])
                {
                    return ((JComponent[])CurrentField)[CurrentIndex];
                }
            }
            return null;
        }

        /**
         *
         * このdialogが表示された際に呼び出される。現在フォーカスされているコンポーネントをunderlineする
         * @param g unterline paint buffer
         */
        public void paint(Graphics g)
        {
            super.paint(g);
            CCommon.paintCurCompo(this, g, getCurrentCompo());
        }

        public void setSize(Dimension d)
        {
            // A positive platform adjustment is added to the height only. For example, 300x200
            // with an adjustment of 20 becomes 300x220.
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
    }


    public class CKamokuListModel implements ListModel
    {
        private CRefArray allLines = null;
        private CRefArray Lines = new CRefArray();
        private String[] KamokuTypes = null;
        private boolean Include = true; //そのデ?タだけ表示する
        private Vector Listeners = new Vector();

        public CKamokuListModel(CRefArray lines)
        {
            allLines = lines;
        }

        public void setType(String[] kamokuTypes, boolean include)
        {
            KamokuTypes = kamokuTypes;
            Include = include;
            remakeLines();
        }

        /**
         * Rebuilds the filtered list from allLines, keeping their order.
         */
        private void remakeLines()
        {
            Lines = new CRefArray();
            int size = allLines.size();
            for (int i = 0; i < size; i++)
            {
                CKamokuRec rec = (CKamokuRec)allLines.get(i);
                if (canDisp(rec))
                    Lines.add(rec);
            }
        }

        public int getSize()
        {
            return Lines.size();
        }

        public Object getElementAt(int index)
        {
            return Lines.get(index);
        }

        /**
         * When Include is true, only the listed kamoku types are shown. When it is false, the
         * listed types are hidden. With no type list, nothing is shown if Include is true and
         * everything is shown if it is false.
         */
        private boolean canDisp(CKamokuRec rec)
        {
            if (KamokuTypes == null) return !Include;
            int vec = KamokuTypes.length;
            for (int i = 0; i < vec; i++)
            {
                if (KamokuTypes[i].equals(rec.KamokuType)) return Include;
            }
            return !Include;
        }

        public void addListDataListener(ListDataListener l)
        {
            Listeners.add(l);
        }

        public void removeListDataListener(ListDataListener l)
        {
            Listeners.remove(l);
        }
    }


    static class CMitaishoKamokuListModel implements ListModel
    {
        private CRefArray allLines = null;
        private CRefArray Lines = new CRefArray();
        private String[] KamokuTypes = null;
        private boolean Include = true; //そのデ?タだけ表示する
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
            int size = allLines.size();
            for (int i = 0; i < size; i++)
            {
                CKamokuRec rec = (CKamokuRec)allLines.get(i);
                if (canDisp(rec))
                    Lines.add(rec);
            }
        }

        /**
         * Converts positions in allLines into positions in the filtered Lines, in the same order
         * as given.
         */
        private int[] getIndexes(int[] indexsFromAll)
        {
            int[] result = new int[indexsFromAll.length];
            for (int i = 0; i < indexsFromAll.length; i++)
            {
                CRefRec rec = allLines.get(indexsFromAll[i]);
                result[i] = Lines.indexOf(rec);
            }
            return result;
        }

        public int getSize()
        {
            return Lines.size();
        }

        public Object getElementAt(int index)
        {
            return Lines.get(index);
        }

        private boolean canDisp(CKamokuRec rec)
        {
            if (KamokuTypes == null) return !Include;
            int vec = KamokuTypes.length;
            for (int i = 0; i < vec; i++)
            {
                if (KamokuTypes[i].equals(rec.KamokuType)) return Include;
            }
            return !Include;
        }

        public void addListDataListener(ListDataListener l)
        {
            Listeners.add(l);
        }

        public void removeListDataListener(ListDataListener l)
        {
            Listeners.remove(l);
        }
    }

    private class CItemTreeNode
    {
        CKessanItem m_item;
        Vector m_children;

        CItemTreeNode(int systemCD, CKessanItem item)
        {
            m_item = item;
        }

        /**
         * Inserts at the front, so children end up in the reverse of the order they were added.
         */
        void addChildTop(CItemTreeNode child)
        {
            // The child list is created on first use. getChildrenCount returns 0 until then.
            if (m_children == null)
            {
                m_children = new Vector();
            }
            m_children.add(0, child);
        }

        int getChildrenCount()
        {
            return m_children == null ? 0 : m_children.size();
        }

        CItemTreeNode getChild(int index)
        {
            return (CItemTreeNode)m_children.get(index);
        }
    }

    public class CShoshikiPatternComboModel extends CComboModel
    {
        private ArrayList List = new ArrayList();
        private ArrayList NameList = new ArrayList();
        private int selectedIndex = -1;

        /**
         * Codes "1" to "8" pair with the names by position. For example, code 4 is at index 3,
         * which is 項目１.
         */
        public CShoshikiPatternComboModel()
        {
            List.add("1");
            List.add("2");
            List.add("3");
            List.add("4");
            List.add("5");
            List.add("6");
            List.add("7");
            List.add("8");
            NameList.add("見出し１");
            NameList.add("見出し２");
            NameList.add("見出し３");
            NameList.add("項目１");
            NameList.add("項目２");
            NameList.add("合計１");
            NameList.add("合計２");
            NameList.add("合計３");
        }

        public int getSize()
        {
            return List.size();
        }

        public void setSelectedItem(Object obj)
        {
            // A name that is not in the list leaves nothing selected (index -1).
            selectedIndex = NameList.indexOf(obj);
            fireContentsChanged(this,-1,-1);
        }

        public Object getSelectedItem()
        {
            if (selectedIndex > -1)
                return NameList.get(selectedIndex);
            return null;
        }

        public Object getElementAt(int index)
        {
            if (index> -1)
                return NameList.get(index);
            return null;
        }

        public void setSelectedCode(int code)
        {
            // An unknown code leaves nothing selected (index -1).
            selectedIndex = List.indexOf(String.valueOf(code));
            fireContentsChanged(this,-1,-1);
        }

        /**
         * Requires a current selection. With index -1 the list lookup fails.
         */
        public int getSelectedCode()
        {
            return Integer.parseInt((String)List.get(selectedIndex));
        }

        public Object getSelectedObject()
        {
            if (selectedIndex > -1)
                return List.get(selectedIndex);
            return null;
        }
    }



    /**
     * 決算見出しを選択するコンボボックスモデル
     */
    public static class CAcOoMidashiComboModel extends CComboModel
    {
        public static class Item
        {
            CKessanItem m_item;

            Item(CKessanItem kessanItem)
            {
                m_item = kessanItem;
            }
            public String toString()
            {
                return m_item.Text;
            }

            /**
             * The argument must be another Item. Equality depends only on the wrapped CKessanItem.
             */
            public boolean equals(Object o)
            {
                if (o == null) return false;

                return m_item.equals(((Item)o).m_item);
            }
        }

        private Item m_selectedItem = null;

        private ArrayList m_itemList = new ArrayList();

        // 一覧から除くシステムコード
        final int[] HIHYOJI_SYSETEMCDS = new int[]{ 0, 1, 4 };

        public CAcOoMidashiComboModel(Vector kessanMidashi)
        {
            // 表示処理に関係無い見出しを除く
            filterHihyoiShori(kessanMidashi);

            int count = kessanMidashi.size();
            for (int i = 0; i < count; i++)
            {
                CKessanItem kessanItem = (CKessanItem)kessanMidashi.get(i);
                m_itemList.add(new Item(kessanItem));
            }
        }

        private void filterHihyoiShori(Vector kessanMidashi)
        {
            // Iterates from the end so removing an item does not shift the entries still to be
            // checked.
            for (int i = kessanMidashi.size() - 1; i >= 0 ; i--)
            {
                CKessanItem item = (CKessanItem)kessanMidashi.get(i);
                if ( ! isHiHyojiTaisho(item))
                {
                    kessanMidashi.remove(i);
                }
            }
        }

        /**
         * Returns false for system codes 0, 1 and 4, which are then removed from the list.
         */
        private boolean isHiHyojiTaisho(CKessanItem item)
        {
            for (int i = 0; i < HIHYOJI_SYSETEMCDS.length; i++)
            {
                if (item.SystemCD == HIHYOJI_SYSETEMCDS[i])
                {
                    return false;
                }
            }
            return true;
        }

        public int getSize()
        {
            return m_itemList.size();
        }

        public void setSelectedItem(Object obj)
        {
            m_selectedItem = (Item)obj;
        }

        public void setSelectedKessanItem(CKessanItem item)
        {
            m_selectedItem = new Item(item);
        }

        public Object getSelectedItem()
        {
            return m_selectedItem;
        }

        public CKessanItem getSelectedKessanItem()
        {
            if (m_selectedItem == null) return null;
            return m_selectedItem.m_item;
        }

        public Object getElementAt(int index)
        {
            return m_itemList.get(index);
        }

        /**
         * Finds the item through Item.equals, so the match is on CKessanItem equality, not on
         * identity.
         */
        public int indexOf(CKessanItem itemToFind)
        {
            return m_itemList.indexOf(new Item(itemToFind));
        }

        /**
         * Returns the first item with that system code, or -1 if there is none.
         */
        public int getIndexBySystemCD(int systemCD)
        {
            for (int i = 0, count = m_itemList.size(); i < count; i++)
            {
                if (((Item)m_itemList.get(i)).m_item.SystemCD == systemCD)
                {
                    return i;
                }
            }
            return -1;
        }
    }
}
