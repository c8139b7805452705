/*
 * Builds the analysis attributes that a trial-balance heading may use, and offers them as a Swing
 * combo model whose first row is blank. The static groups use codes in the 100s (assets), 200s
 * (liabilities), 300s (net assets), 400s (profit and loss) and 500s (manufacturing cost), so no
 * code repeats across groups. getComboBoxModel builds a list for one heading and returns an inner
 * model bound to it. The model reads m_items and find from that outer instance.
 */
package AcData;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * 分析属性の一覧。試算表の見出しの区分（システムCD）と製造原価かどうかで、選べる属性が決まる。
 */
public class CBunsekiZokuseiItems {
    /** 資産の属性 */
    private static final CBunsekiZokuseiItem[] SHISAN = {
        new CBunsekiZokuseiItem(100, "当座資産"),
        new CBunsekiZokuseiItem(110, "棚卸資産"),
        new CBunsekiZokuseiItem(120, "その他流動資産"),
        new CBunsekiZokuseiItem(130, "有形固定資産"),
        new CBunsekiZokuseiItem(140, "無形固定資産"),
        new CBunsekiZokuseiItem(150, "投資その他の資産"),
        new CBunsekiZokuseiItem(160, "繰延資産"),
    };
    /** 負債の属性 */
    private static final CBunsekiZokuseiItem[] FUSAI = {
        new CBunsekiZokuseiItem(200, "支払債務"),
        new CBunsekiZokuseiItem(210, "短期借入金"),
        new CBunsekiZokuseiItem(220, "その他流動負債"),
        new CBunsekiZokuseiItem(230, "長期借入金"),
        new CBunsekiZokuseiItem(240, "その他固定負債"),
    };
    /** 純資産の属性 */
    private static final CBunsekiZokuseiItem[] SHIHON = {
        new CBunsekiZokuseiItem(300, "資本金"),
        new CBunsekiZokuseiItem(310, "剰余金"),
    };
    /** 損益の属性 */
    private static final CBunsekiZokuseiItem[] SONEKI = {
        new CBunsekiZokuseiItem(400, "売上高"),
        new CBunsekiZokuseiItem(410, "変動費"),
        new CBunsekiZokuseiItem(420, "人件費"),
        new CBunsekiZokuseiItem(430, "減価償却費"),
        new CBunsekiZokuseiItem(440, "その他固定費"),
        new CBunsekiZokuseiItem(450, "営業外収益"),
        new CBunsekiZokuseiItem(460, "支払利息"),
        new CBunsekiZokuseiItem(470, "その他営業外費用"),
        new CBunsekiZokuseiItem(480, "特別損益"),
        new CBunsekiZokuseiItem(490, "法人税等"),
    };
    /** 製造原価の属性 */
    private static final CBunsekiZokuseiItem[] SEIZOGENKA = {
        new CBunsekiZokuseiItem(500, "材料費"),
        new CBunsekiZokuseiItem(510, "労務費"),
        new CBunsekiZokuseiItem(520, "外注費"),
        new CBunsekiZokuseiItem(530, "製造減価償却費"),
        new CBunsekiZokuseiItem(540, "その他製造経費"),
    };

    /**
     * The attributes this heading may use, in group order and then table order; fixed once the
     * constructor ends.
     */
    public CBunsekiZokuseiItem[] m_items;

    /**
     * Private: callers get this list only through getComboBoxModel, wrapped in a combo model.
     */
    private CBunsekiZokuseiItems(int systemCD, boolean isSeizougenka) {
        Vector v = new Vector();
        // The manufacturing-cost flag takes priority, so the system CD is ignored when it is true.
        if (isSeizougenka) {
            add(v, SEIZOGENKA);
        } else {
            switch (systemCD) {
            case CShisanhyoItem.SYSTEMCD_BSSHISAN:		add(v, SHISAN); break;
            case CShisanhyoItem.SYSTEMCD_BSFUSAI:		add(v, FUSAI); break;
            case CShisanhyoItem.SYSTEMCD_BSSHIHON:		add(v, SHIHON); break;
            // A combined liabilities-and-net-assets heading gets both groups, liabilities first.
            case CShisanhyoItem.SYSTEMCD_BSFUSAISHIHON:	add(v, FUSAI); add(v, SHIHON); break;
            case CShisanhyoItem.SYSTEMCD_BS:			add(v, SHISAN); add(v, FUSAI); add(v, SHIHON); break;
            case CShisanhyoItem.SYSTEMCD_PL:			add(v, SONEKI); break;
            // Any other system CD gets all five groups, so an unknown heading can still choose any
            // attribute.
            default:
                add(v, SHISAN); add(v, FUSAI); add(v, SHIHON); add(v, SONEKI); add(v, SEIZOGENKA);
                break;
            }
        }
        m_items = (CBunsekiZokuseiItem[])v.toArray(new CBunsekiZokuseiItem[v.size()]);
    }

    /**
     * Appends the group in array order, which fixes the order shown in the combo.
     */
    private static void add(Vector v, CBunsekiZokuseiItem[] items) {
        for (int i = 0; i < items.length; i++) v.add(items[i]);
    }

    /**
     * Linear search that returns the first item with this code, or null. Codes are unique across
     * the groups, so at most one item matches.
     */
    public CBunsekiZokuseiItem find(int cd) {
        for (int i = 0; i < m_items.length; i++) {
            if (m_items[i].m_cd == cd) return m_items[i];
        }
        return null;
    }

    /**
     * 見出しで選べる分析属性のコンボモデル（先頭は空欄）
     * @param systemCD 見出しのシステムCD
     * @param isSeizougenka 製造原価の見出しか
     */
    public static ComboBoxModel getComboBoxModel(int systemCD, boolean isSeizougenka) {
        // The qualified new binds the model to this new list, which the model keeps using.
        return new CBunsekiZokuseiItems(systemCD, isSeizougenka).new CMyComboModel();
    }

    /**
     * 先頭が空欄、以降が分析属性のコンボモデル
     */
    public class CMyComboModel implements ComboBoxModel {
        /**
         * The empty string stands for the blank first row. The model starts on it.
         */
        private Object m_selected = "";
        private Vector m_listeners = new Vector();

        CMyComboModel() {
        }

        /** CDで選択する。無いCDは空欄を選択する */
        public void setSelectedCD(int cd) {
            CBunsekiZokuseiItem item = find(cd);
            m_selected = (item != null) ? (Object)item : "";
        }

        public void setSelectedItem(Object anItem) {
            Object dest = "";
            // Maps the given item by its code to this list's own instance. A code not in the list,
            // the blank string or any other object selects the blank row.
            if (anItem instanceof CBunsekiZokuseiItem) {
                CBunsekiZokuseiItem item = find(((CBunsekiZokuseiItem)anItem).m_cd);
                if (item != null) dest = item;
            }
            // Listeners are notified only when the selection really changes. CBunsekiZokuseiItem
            // does not override equals, so this compares references after mapping.
            if (!dest.equals(m_selected)) {
                m_selected = dest;
                // Indexes -1 and -1 mark a change of the selected item, not of the list rows.
                ListDataEvent e = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, -1, -1);
                for (int i = 0; i < m_listeners.size(); i++)
                    ((ListDataListener)m_listeners.get(i)).contentsChanged(e);
            }
        }

        public Object getSelectedItem() {
            return m_selected;
        }

        public int getSize() {
            // One more than the item count, for the blank row. For example, the 2 net-assets items
            // give a size of 3.
            return m_items.length + 1;
        }

        public Object getElementAt(int index) {
            // Row 0 is the blank string, and row n is m_items[n - 1].
            return (index == 0) ? (Object)"" : m_items[index - 1];
        }

        public void addListDataListener(ListDataListener l) {
            m_listeners.add(l);
        }

        public void removeListDataListener(ListDataListener l) {
            m_listeners.remove(l);
        }
    }
}
