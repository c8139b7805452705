/*
 * Holds the fixed list of corporate-overview items and the accounts mapped to each, and converts
 * between that and a flat sequence of master records. Each instance starts from copies of the
 * static OriginalItems table, so title and account changes stay local to that instance. setMstRec
 * loads records one at a time. getFirstMst followed by repeated getNextMst walks them back out,
 * with ItemCounter, KamokuCounter, KamokuCounterMax and CurItem carrying the cursor between calls.
 * Only one enumeration can therefore be in progress on an instance at a time.
 */
package AcData;

import AcData.MstRec.CHoujinGaikyoItemMst;

import java.util.Vector;

/**
 * 法人概況（法人事業概況説明書）の項目と、項目に集計する科目の対応。
 * 対応はマスタ（CHoujinGaikyoItemMst）の並びとして読み書きする。
 */
public class CHoujinGaikyoItems implements java.io.Serializable {
    /**
     * Cursor for getFirstMst/getNextMst: the next item index, the next record index within
     * CurItem, and one past the last record index of CurItem.
     */
    private int ItemCounter;
    private int KamokuCounter;
    private int KamokuCounterMax;
    private CHoujinGaikyoItem CurItem;
    private CHoujinGaikyoItem[] Items;

    /**
     * 定義表から新しい項目の集まりを作る。
     */
    public static CHoujinGaikyoItems getMastItems() {
        return new CHoujinGaikyoItems();
    }

    /**
     * clone copies the ID, title, debit/credit flag, title flag and group but not the account
     * vectors, so every new instance starts with no accounts.
     */
    private CHoujinGaikyoItems() {
        Items = new CHoujinGaikyoItem[OriginalItems.length];
        for (int i = 0; i < OriginalItems.length; i++) {
            Items[i] = (CHoujinGaikyoItem) OriginalItems[i].clone();
        }
    }

    /**
     * マスタレコードを項目に読み込む。科目IDの無いレコードは名称（名称を変えられる項目のみ）、
     * 科目IDのあるレコードは項目の科目として追加する。
     */
    public boolean setMstRec(CHoujinGaikyoItemMst mst) {
        // An item ID not in the table is rejected with false and nothing changes.
        CHoujinGaikyoItem item = findItemByItemID(mst.ItemID);
        if (item == null) {
            return false;
        }
        // A null or empty KamokuID marks a title record. For items whose title cannot change, the
        // record is ignored but still reported as accepted.
        if (mst.KamokuID == null || mst.KamokuID.equals("")) {
            // None of the entries in OriginalItems passes '名', so with this table the title branch
            // never changes a title.
            if (item.changealbeTitle()) {
                item.setTitle(mst.SeishikiMeisho);
            }
        } else if (item.needsKamokus()) {
            // needsKamokus always returns true, so every item accepts accounts. When the record
            // has no KamokuRec only the ID is stored, so KamokuIDs can end up longer than
            // KamokuRecs, and getNextMst counts only KamokuRecs.
            if (item.KamokuIDs == null) item.KamokuIDs = new Vector();
            item.KamokuIDs.add(mst.KamokuID);
            if (mst.KamokuRec != null) item.getKamokuRecs().add(mst.KamokuRec);
        }
        return true;
    }

    /**
     * マスタレコードの列挙を始める
     */
    public CHoujinGaikyoItemMst getFirstMst() {
        ItemCounter = 0;
        KamokuCounter = 0;
        KamokuCounterMax = 0;
        return getNextMst();
    }

    /**
     * 次のマスタレコード。項目毎に、名称のレコード（名称を変えられる項目のみ）、科目毎のレコードの順。
     * 終わりはnull。
     */
    public CHoujinGaikyoItemMst getNextMst() {
        // Any remaining account records of the current item are returned before the cursor moves
        // to the next item.
        if (KamokuCounter < KamokuCounterMax) {
            return CurItem.newMst(KamokuCounter++);
        }
        while (ItemCounter < Items.length) {
            CurItem = Items[ItemCounter++];
            // isMastTaisho reduces to MastGrp > 0, and every table entry uses group 1, 2 or 3.
            if (!CurItem.isMastTaisho()) continue;
            // Index 0 is the title record and 1..n are the accounts, hence size + 1. For an item
            // with 2 accounts and a changeable title the records are 0, 1 and 2. With a fixed
            // title the counter starts at 1, giving records 1 and 2. A fixed-title item with no
            // accounts yields nothing and the loop moves on.
            KamokuCounterMax = CurItem.KamokuRecs == null ? 1 : CurItem.KamokuRecs.size() + 1;
            KamokuCounter = CurItem.IsChangeableTitle ? 0 : 1;
            if (KamokuCounter < KamokuCounterMax) {
                return CurItem.newMst(KamokuCounter++);
            }
        }
        return null;
    }

    /**
     * マスタグループの項目（並び順）
     */
    public CHoujinGaikyoItem[] getMastItems(int mastGrp) {
        // The items keep their definition-table order.
        Vector v = new Vector();
        for (int i = 0; i < Items.length; i++) {
            if (Items[i].isMastTaisho(mastGrp)) v.add(Items[i]);
        }
        return (CHoujinGaikyoItem[]) v.toArray(new CHoujinGaikyoItem[v.size()]);
    }

    /**
     * Linear search returning the first item with that ID, or null.
     */
    public CHoujinGaikyoItem findItemByItemID(int itemID) {
        for (int i = 0; i < Items.length; i++) {
            if (Items[i].ItemID == itemID) return Items[i];
        }
        return null;
    }

    /** 項目の定義（項目ID, 名称, 借方/貸方, 名称変更, マスタグループ） */
    private static final CHoujinGaikyoItem[] OriginalItems = {
        // 損益
        new CHoujinGaikyoItem(1, "売上（収入）高", '貸', ' ', 1),
        new CHoujinGaikyoItem(2, "売上原価", '借', ' ', 1),
        new CHoujinGaikyoItem(3, "うち仕入高", '借', ' ', 1),
        new CHoujinGaikyoItem(4, "うち外注費", '借', ' ', 1),
        new CHoujinGaikyoItem(5, "うち人件費", '借', ' ', 1),
        new CHoujinGaikyoItem(6, "うち減価償却費", '借', ' ', 1),
        new CHoujinGaikyoItem(7, "うち地代家賃", '借', ' ', 1),
        new CHoujinGaikyoItem(8, "販売費・一般管理費", '借', ' ', 1),
        new CHoujinGaikyoItem(9, "うち役員報酬", '借', ' ', 1),
        new CHoujinGaikyoItem(10, "うち従業員給料", '借', ' ', 1),
        new CHoujinGaikyoItem(11, "うち交際費", '借', ' ', 1),
        new CHoujinGaikyoItem(12, "うち減価償却費", '借', ' ', 1),
        new CHoujinGaikyoItem(13, "うち地代家賃", '借', ' ', 1),
        new CHoujinGaikyoItem(14, "うち租税公課", '借', ' ', 1),
        new CHoujinGaikyoItem(15, "特別利益", '貸', ' ', 1),
        new CHoujinGaikyoItem(16, "特別損失", '借', ' ', 1),
        // 貸借
        new CHoujinGaikyoItem(31, "現金預金", '借', ' ', 2),
        new CHoujinGaikyoItem(32, "受取手形", '借', ' ', 2),
        new CHoujinGaikyoItem(33, "売掛金", '借', ' ', 2),
        new CHoujinGaikyoItem(34, "棚卸資産", '借', ' ', 2),
        new CHoujinGaikyoItem(35, "貸付金", '借', ' ', 2),
        new CHoujinGaikyoItem(36, "建物", '借', ' ', 2),
        new CHoujinGaikyoItem(37, "機械装置", '借', ' ', 2),
        new CHoujinGaikyoItem(38, "車両・船舶", '借', ' ', 2),
        new CHoujinGaikyoItem(39, "土地", '借', ' ', 2),
        new CHoujinGaikyoItem(40, "支払手形", '貸', ' ', 2),
        new CHoujinGaikyoItem(41, "買掛金", '貸', ' ', 2),
        new CHoujinGaikyoItem(42, "個人借入金", '貸', ' ', 2),
        new CHoujinGaikyoItem(43, "その他借入金", '貸', ' ', 2),
        // 月別
        new CHoujinGaikyoItem(61, "月別売上（収入）金額", '貸', ' ', 3),
        new CHoujinGaikyoItem(62, "月別仕入金額", '借', ' ', 3),
        new CHoujinGaikyoItem(63, "月別外注費", '借', ' ', 3),
        new CHoujinGaikyoItem(64, "月別人件費", '借', ' ', 3),
    };

    /**
     * 法人概況の項目
     */
    public static class CHoujinGaikyoItem implements java.io.Serializable {
        public static final String[] MstGrpNames = {"損益計算書", "貸借対照表", "月別売上等"};

        protected final short ItemID;
        protected String Title;
        protected final boolean IsKarikata;
        protected final boolean IsChangeableTitle;
        public final byte MastGrp;
        protected Vector KamokuIDs;
        protected Vector KamokuRecs;

        /**
         * @param taishaku '借'は借方、それ以外は貸方
         * @param meisho '名'は名称を変えられる
         */
        public CHoujinGaikyoItem(int itemID, String title, char taishaku, char meisho, int mastGrp) {
            // The narrowing casts keep the table's small values intact (IDs up to 61, groups 1 to
            // 3). Larger values would wrap.
            ItemID = (short) itemID;
            Title = title;
            IsKarikata = (taishaku == '借');
            IsChangeableTitle = (meisho == '名');
            MastGrp = (byte) mastGrp;
        }

        private CHoujinGaikyoItem(CHoujinGaikyoItem item) {
            // Rebuilds the character flags from the booleans so that the copy goes through the
            // public constructor; the account vectors are not copied.
            this(item.ItemID, item.Title, item.IsKarikata ? '借' : '貸', item.IsChangeableTitle ? '名' : ' ', item.MastGrp);
        }

        public Object clone() {
            return new CHoujinGaikyoItem(this);
        }

        public boolean changealbeTitle() {
            return IsChangeableTitle;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            // A title change on a fixed-title item is silently ignored.
            if (!changealbeTitle()) return;
            Title = title;
        }

        /** 科目を集計する項目か（全項目が科目を持つ） */
        public boolean needsKamokus() {
            return true;
        }

        public Vector getKamokuRecs() {
            // The vector is created on first use, so callers can always add to the returned
            // vector.
            if (KamokuRecs == null) KamokuRecs = new Vector();
            return KamokuRecs;
        }

        public String toString() {
            return Title;
        }

        private boolean isMastTaisho() {
            // needsKamokus is always true, so this is true exactly when MastGrp is positive.
            return MastGrp > 0 && (IsChangeableTitle || needsKamokus());
        }

        private boolean isMastTaisho(int mastGrp) {
            return isMastTaisho() && MastGrp == mastGrp;
        }

        /** マスタレコードi（0は名称のレコード、1以降は科目のレコード） */
        private CHoujinGaikyoItemMst newMst(int i) {
            // Index 0 builds the title record with no account. Index i of 1 or more uses
            // KamokuRecs[i - 1], and the record ID is made from ItemID and that account ID.
            CHoujinGaikyoItemMst mst = new CHoujinGaikyoItemMst();
            mst.ItemID = ItemID;
            mst.IsKarikata = IsKarikata;
            if (i == 0) {
                mst.KamokuRec = null;
                mst.KamokuID = null;
            } else {
                mst.KamokuRec = (CKamokuRec) KamokuRecs.get(i - 1);
                mst.KamokuID = mst.KamokuRec.ID;
            }
            mst.ID = CHoujinGaikyoItemMst.makeID(ItemID, mst.KamokuID);
            mst.SeishikiMeisho = mst.HyojiMeisho = Title;
            return mst;
        }
    }
}
