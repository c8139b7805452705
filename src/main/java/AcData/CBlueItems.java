/*
 * Holds a fixed table of statement line items, gives each instance its own copies, and runs three
 * kinds of work over them: loading master records in, walking items out as master records or by
 * print page, and totalling amounts. Master records come in through setMstRec, which fills titles
 * and account-ID lists. They go back out through getFirstMst/getNextMst, which turn each eligible
 * item into one record for its title and one per attached account record. Amounts come in by
 * account ID through addKingaku, then calcurate rolls them up into SUM items using the ID lists
 * and ranges in SumItems. The two walks share ItemCounter and CurItem, so a master walk and a
 * print-page walk on one instance must not be interleaved, and each walk begins with its getFirst
 * method.
 */
package AcData;

import AcData.MstRec.CBlueItemMst;

import java.util.Vector;

/**
 * Instances can only be obtained through the static getMastItems(), because the constructor is
 * private.
 */
public class CBlueItems implements java.io.Serializable {
    /**
     * Cursor into Items shared by the master-record walk and the print-page walk; each getFirst
     * method resets it to 0.
     */
    private int ItemCounter;
    /**
     * Next record index to emit for CurItem; index 0 stands for the item's own title record and
     * index k for its k-th attached account record.
     */
    private int KamokuCounter;
    /**
     * One past the last record index CurItem can emit, so the current item is finished once
     * KamokuCounter reaches it.
     */
    private int KamokuCounterMax;
    /**
     * Page number that getNextPrtItem filters on; it is set by getFirstPrtItem.
     */
    private int CurPageNo;
    /**
     * Item currently being walked; getNextMst comes back to it on later calls until its records
     * run out.
     */
    private CBlueItem CurItem;
    /**
     * Per-instance copies of OriginalItems in table order, so titles, account lists and amounts
     * written here never reach the shared table.
     */
    private CBlueItem[] Items;

    /**
     * Each call returns a new instance holding fresh copies of every table item, so two callers
     * never share amounts or account lists.
     */
    public static CBlueItems getMastItems() {
        return new CBlueItems();
    }

    /**
     * Applies one master record to the item with the same ItemID. When no such item exists it
     * prints a stack trace to standard error and returns false. A record without a KamokuID sets
     * the title, but only on title-changeable items; a record with one is appended to KamokuIDs,
     * and its KamokuRec to KamokuRecs when present, but only on account-type items. Nothing is
     * de-duplicated, so applying the same record twice lists the account twice.
     */
    public boolean setMstRec(CBlueItemMst mst) {
        CBlueItem item = findItemByItemID(mst.ItemID);
        if (item == null) {
            Thread.currentThread().dumpStack();
            return false;
        }
        // Null and empty KamokuID are treated alike, which matches the null KamokuID that
        // newBlueMst writes for an item's own title record.
        if (mst.KamokuID == null || mst.KamokuID.equals("")) {
            if (item.changealbeTitle()) {
                item.setTitle(mst.SeishikiMeisho);
            }
        } else {
            if (item.needsKamokus()) {
                if (item.KamokuIDs == null) {
                    item.KamokuIDs = new Vector();
                }
                item.KamokuIDs.add(mst.KamokuID);
                // KamokuRecs receives only non-null records, so it can be shorter than KamokuIDs;
                // getNextMst counts KamokuRecs, while addKingaku matches on KamokuIDs.
                if (mst.KamokuRec != null) {
                    if (item.KamokuRecs == null) {
                        item.KamokuRecs = new Vector();
                    }
                    item.KamokuRecs.add(mst.KamokuRec);
                }
            }
        }
        return true;
    }

    /**
     * Resets all three counters before delegating, so a walk restarts from the first item even if
     * an earlier walk stopped halfway.
     */
    public CBlueItemMst getFirstMst() {
        ItemCounter = 0;
        KamokuCounter = 0;
        KamokuCounterMax = 0;
        return getNextMst();
    }

    /**
     * Returns master records one at a time and null once every item is exhausted. Only items with
     * MastGrp above 0 that are title-changeable or account-type take part. Each such item yields
     * index 0 when its title can change, then one record per KamokuRecs entry. For example, item
     * 38 with no records yields one record, item 21 with two records yields indices 1 and 2, and
     * item 21 with none yields nothing.
     */
    public CBlueItemMst getNextMst() {
        // Finishes the current item's remaining records before advancing to the next item.
        if (KamokuCounter < KamokuCounterMax) {
            return CurItem.newBlueMst(KamokuCounter++);
        }
        while (ItemCounter < Items.length) {
            CurItem = Items[ItemCounter++];
            if (!CurItem.isMastTaisho()) {
                continue;
            }
            // The maximum is size+1 because index 0 is reserved for the title record; a null list
            // gives 1, leaving only that slot.
            KamokuCounterMax = CurItem.KamokuRecs == null ? 1 : CurItem.KamokuRecs.size() + 1;
            // Starting at 1 skips the title record for items whose title cannot change.
            KamokuCounter = CurItem.IsChangeableTitle ? 0 : 1;
            // With a start of 1 and a maximum of 1 the item has nothing to emit, so the loop moves
            // on to the next item.
            if (KamokuCounter < KamokuCounterMax) {
                return CurItem.newBlueMst(KamokuCounter++);
            }
        }
        return null;
    }

    /**
     * Returns, in table order, the master-eligible items whose MastGrp equals the argument. A
     * group of 0 or one not in the table gives an empty array, since eligibility requires MastGrp
     * above 0.
     */
    public CBlueItem[] getMastItems(int MastGrp) {
        int n = Items.length;
        Vector v = new Vector();
        for (int i = 0; i < n; i++) {
            if (Items[i].isMastTaisho(MastGrp)) {
                v.add(Items[i]);
            }
        }
        CBlueItem[] ret = new CBlueItem[v.size()];
        v.toArray(ret);
        return ret;
    }

    /**
     * Resets the shared cursor and records the page, then returns the first item printed on that
     * page, or null.
     */
    public CBlueItem getFirstPrtItem(int pageNo) {
        ItemCounter = 0;
        CurPageNo = pageNo;
        return getNextPrtItem();
    }

    /**
     * Continues from ItemCounter and returns the next item whose PrintPageNo equals CurPageNo;
     * items on other pages are skipped, and null marks the end.
     */
    public CBlueItem getNextPrtItem() {
        while (ItemCounter < Items.length) {
            CurItem = Items[ItemCounter++];
            if (CurItem.PrintPageNo == CurPageNo) {
                return CurItem;
            }
        }
        return null;
    }

    /**
     * Adds the amount to the first item whose KamokuIDs contains kamokuID, both in slot g and in
     * the total slot. When no item lists the account it returns false and changes nothing. A g
     * outside 0..13 makes the array access throw.
     */
    public boolean addKingaku(String kamokuID, int g, long kingaku) {
        CBlueItem item = findItemByKamoku(kamokuID);
        if (item == null) {
            return false;
        }
        item.addKingaku(g, kingaku);
        return true;
    }

    /**
     * Recomputes every SUM item from its SumItems in table order, clearing each one first so
     * repeated calls do not accumulate. The outer loop sweeps twice because some sums refer to
     * items later in the table. Item 7 sums item 206, so in the first sweep 7 gets no amount from
     * 206 yet. The second sweep picks up the value 206 received at the end of the first sweep, and
     * then 8, 10, 11, 46, 70 and 164 are recomputed from the corrected 7.
     */
    public void calcurate() {
        int N = Items.length;
        for (int j = 0; j < 2; j++) {
            for (int i = 0; i < N; i++) {
                if (Items[i].ItemType == CBlueItem.SUM) {
                    CBlueItem item = Items[i];
                    // Clearing to null means a sum whose sources all lack amounts stays null
                    // rather than becoming an all-zero array.
                    item.clearKingaku();
                    int N2 = item.SumItems.length;
                    int ii = 0;
                    while (ii < N2) {
                        // a negative entry marks the end of an ID range started by the previous entry
                        if (ii + 1 < N2 && item.SumItems[ii + 1] < 0) {
                            // For example, {21, -44} adds every item whose ItemID lies between 21
                            // and 44 inclusive, and {101, -124} covers 101 to 124.
                            calcurate(item, item.SumItems[ii], -item.SumItems[ii + 1]);
                            ii += 2;
                        } else {
                            // A single entry is looked up by exact ItemID.
                            calcurate(item, item.SumItems[ii]);
                            ii++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear search that returns the first item with this ItemID, or null; the table's IDs are
     * distinct, so the first match is the only one.
     */
    public CBlueItem findItemByItemID(int ItemID) {
        int N = Items.length;
        for (int i = 0; i < N; i++) {
            if (Items[i].ItemID == ItemID) {
                return Items[i];
            }
        }
        return null;
    }

    /**
     * Returns the first item in table order that lists the account, so an account listed under two
     * items feeds only the earlier one.
     */
    private CBlueItem findItemByKamoku(String kamokuID) {
        int N = Items.length;
        for (int i = 0; i < N; i++) {
            if (Items[i].containsKamoku(kamokuID)) {
                return Items[i];
            }
        }
        return null;
    }

    /**
     * Adds into item every table item whose ItemID lies in st..en inclusive and that has amounts,
     * whatever its type. A range can therefore take in other sums, such as 164 inside 141..164,
     * which the table places before 165.
     */
    private void calcurate(CBlueItem item, int st, int en) {
        int N2 = Items.length;
        for (int ii = 0; ii < N2; ii++) {
            CBlueItem it = Items[ii];
            if ((it.ItemID >= st) && (it.ItemID <= en)) {
                if (it.Kingakus != null) {
                    item.addKingaku(it);
                }
            }
        }
    }

    /**
     * Adds the single item whose ID is i1; an ID missing from the table prints a stack trace and
     * adds nothing.
     */
    private void calcurate(CBlueItem item, int i1) {
        CBlueItem item1 = findItemByItemID(i1);
        if (item1 == null) {
            Thread.currentThread().dumpStack();
            return;
        }
        if (item1.Kingakus != null) {
            item.addKingaku(item1);
        }
    }

    /**
     * Dumps the shared table to standard output, one tab-separated line per item.
     */
    public static void main(String[] args) {
        for (int i = 0; i < OriginalItems.length; i++) {
            CBlueItem item = OriginalItems[i];
            System.out.println(item.toStringAllItems());
        }
    }

    /**
     * Clones each table entry; clones start with no account lists and no amounts, so every
     * instance begins empty apart from the fixed attributes.
     */
    private CBlueItems() {
        Items = new CBlueItem[OriginalItems.length];
        int N = OriginalItems.length;
        for (int i = 0; i < N; i++) {
            Items[i] = (CBlueItem) OriginalItems[i].clone();
        }
    }

    /**
     * Shared template table, filled once in the static block and only read afterwards; instances
     * work on clones of it.
     */
    private static final CBlueItem[] OriginalItems;

    static {
        // Arguments per entry: ItemID, title, subtitle, '借' or another character for IsKarikata,
        // '科' for account-type or '計' for sum, '名' for a changeable title, MastGrp, PrintPageNo,
        // print-flag letters from N, H, M and T, the SumItems list, and the Tag. Entries are not
        // sorted by ID (91, 93 and 92 sit before 30), and calcurate depends on this order.
        CBlueItem[] items = {
                new CBlueItem(1, "売上(収入)金額（雑収入を含む）", "1", '貸', '計', ' ', 0, 1, "T", new short[]{2, 3, 4}, "URIAGEKINGAKU"),
                new CBlueItem(2, "売上(収入)金額", "", '貸', '科', ' ', 1, 2, "M", null, "URIAGEKINGAKU"),
                new CBlueItem(3, "家事消費等", "", '貸', '科', ' ', 1, 2, "T", null, "KAJISYOUHI"),
                new CBlueItem(4, "雑収入", "", '貸', '科', ' ', 1, 2, "T", null, "ZATUSYUNYU"),
                new CBlueItem(5, "仕入金額", "", '借', '科', ' ', 1, 2, "", null, "SIIREKINGAKU"),
                new CBlueItem(6, "棚卸商品（製品）棚卸高", "2", '借', '科', ' ', 1, 1, "T", null, "KISYUSYOHINTANAOROSIDAKA"),
                new CBlueItem(7, "仕入金額（製品製造原価）", "3", '借', '計', ' ', 1, 1, "T", new short[]{5, 206}, "SIIREKINGAKU"),
                new CBlueItem(8, "小計（2+3)", "4", '借', '計', ' ', 1, 1, "T", new short[]{6, 7}, null),
                new CBlueItem(9, "期末商品（製品）棚卸高", "5", '貸', '科', ' ', 1, 1, "T", null, "KIMATUSYOHINTANAOROSIDAKA"),
                new CBlueItem(10, "差引原価（4-5）", "6", '借', '計', ' ', 1, 1, "T", new short[]{8, 9}, null),
                new CBlueItem(11, "差引金額（1-6)", "7", '貸', '計', ' ', 1, 1, "T", new short[]{1, 10}, null),
                new CBlueItem(21, "租税公課", "8", '借', '科', ' ', 1, 1, "NT", null, "SOZEIKOUKA"),
                new CBlueItem(22, "荷造運賃", "9", '借', '科', ' ', 1, 1, "NT", null, "NIZUKURIUNTIN"),
                new CBlueItem(23, "水道光熱費", "10", '借', '科', ' ', 1, 1, "NT", null, "SUIDOUKOUNETUHI"),
                new CBlueItem(24, "旅費交通費", "11", '借', '科', ' ', 1, 1, "NT", null, "RYOHIKOUTUUHI"),
                new CBlueItem(25, "通信費", "12", '借', '科', ' ', 1, 1, "NT", null, "TUUSINHI"),
                new CBlueItem(26, "広告宣伝費", "13", '借', '科', ' ', 1, 1, "NT", null, "KOUKOKUSENDENHI"),
                new CBlueItem(27, "接待交際費", "14", '借', '科', ' ', 1, 1, "NT", null, "SETTAIKOUSAIHI"),
                new CBlueItem(28, "損害保険料", "15", '借', '科', ' ', 1, 1, "NT", null, "SONGAIHOKENRYOU"),
                new CBlueItem(29, "修繕費", "16", '借', '科', ' ', 1, 1, "NT", null, "SYUUZENHI"),
                new CBlueItem(91, "売上計", "", '貸', '計', ' ', 0, 2, "T", new short[]{1}, null),
                new CBlueItem(93, "仕入計", "", '借', '計', ' ', 0, 2, "M", new short[]{5, 182}, "SIIREKINGAKU"),
                new CBlueItem(92, "仕入計", "", '借', '計', ' ', 0, 2, "T", new short[]{5, 182}, null),
                new CBlueItem(30, "消耗品費", "17", '借', '科', ' ', 2, 1, "NT", null, "SYOUMOUHINHI"),
                new CBlueItem(31, "減価償却費", "18", '借', '科', ' ', 2, 1, "NT", null, "GENKASHOUKYAKUHI"),
                new CBlueItem(32, "福利厚生費", "19", '借', '科', ' ', 2, 1, "NT", null, "FUKURIKOUSEIHI"),
                new CBlueItem(33, "給料賃金", "20", '借', '科', ' ', 2, 1, "NT", null, "KYUURYOUTINGIN"),
                new CBlueItem(34, "外注工賃", "21", '借', '科', ' ', 2, 1, "NT", null, "GAICHUUKOUTIN"),
                new CBlueItem(35, "利子割引料", "22", '借', '科', ' ', 2, 1, "NT", null, "RISIWARIBIKIRYOU"),
                new CBlueItem(36, "地代家賃", "23", '借', '科', ' ', 2, 1, "NT", null, "TIDAIYATIN"),
                new CBlueItem(37, "貸倒金", "24", '借', '科', ' ', 2, 1, "NT", null, "KASIDAOREKIN"),
                new CBlueItem(38, "", "25", '借', '科', '名', 2, 1, "NT", null, "KEIHI_YOBI1"),
                new CBlueItem(39, "", "26", '借', '科', '名', 2, 1, "NT", null, "KEIHI_YOBI2"),
                new CBlueItem(40, "", "27", '借', '科', '名', 2, 1, "NT", null, "KEIHI_YOBI3"),
                new CBlueItem(41, "", "28", '借', '科', '名', 2, 1, "NT", null, "KEIHI_YOBI4"),
                new CBlueItem(42, "", "29", '借', '科', '名', 2, 1, "NT", null, "KEIHI_YOBI5"),
                new CBlueItem(43, "その他経費", "30", '借', '科', '名', 2, 1, "NT", null, "KEIHI_YOBI6"),
                new CBlueItem(44, "雑費", "31", '借', '科', ' ', 2, 1, "NT", null, "ZAPPI"),
                new CBlueItem(45, "計", "32", '借', '計', ' ', 2, 1, "T", new short[]{21, -44}, null),
                new CBlueItem(46, "差引金額（7-32)", "33", '貸', '計', ' ', 2, 1, "T", new short[]{11, 45}, null),
                new CBlueItem(61, "貸倒引当金", "34", '貸', '科', ' ', 3, 1, "NT", null, "KURIMODOSI_KASIDAOREHIKIATEKIN"),
                new CBlueItem(62, "", "35", '貸', '科', '名', 3, 1, "NT", null, "KURIMODOSI_YOBI1"),
                new CBlueItem(63, "その他繰戻額等", "36", '貸', '科', '名', 3, 1, "NT", null, "KURIMODOSI_YOBI2"),
                new CBlueItem(64, "計", "37", '貸', '計', ' ', 3, 1, "T", new short[]{61, 62, 63}, null),
                new CBlueItem(65, "専従者給与", "38", '借', '科', ' ', 3, 1, "NT", null, "SENJYUUSYAKYUUYO"),
                new CBlueItem(66, "貸倒引当金", "39", '借', '科', ' ', 3, 1, "NT", null, "KURIIRE_KASIDAOREHIKIATEKIN"),
                new CBlueItem(67, "", "40", '借', '科', '名', 3, 1, "NT", null, "KURIIRE_YOBI1"),
                new CBlueItem(68, "その他繰入額等", "41", '借', '科', '名', 3, 1, "NT", null, "KURIIRE_YOBI2"),
                new CBlueItem(69, "計", "42", '借', '計', ' ', 3, 1, "T", new short[]{65, 66, 67, 68}, null),
                new CBlueItem(70, "青色申告特別控除前の所得金額（33-37-42）", "43", '貸', '計', ' ', 3, 1, "T", new short[]{46, 64, 69}, null),
                new CBlueItem(101, "現金", "", '借', '科', ' ', 4, 4, "NHT", null, "GENKIN"),
                new CBlueItem(102, "当座預金", "", '借', '科', ' ', 4, 4, "NHT", null, "TOUZAYOKIN"),
                new CBlueItem(103, "定期預金", "", '借', '科', ' ', 4, 4, "NHT", null, "TEIKIYOKIN"),
                new CBlueItem(104, "その他の預金", "", '借', '科', ' ', 4, 4, "NHT", null, "SONOTANOYOKIN"),
                new CBlueItem(105, "受取手形", "", '借', '科', ' ', 4, 4, "NHT", null, "UKETORITEGATA"),
                new CBlueItem(106, "売掛金", "", '借', '科', ' ', 4, 4, "NHT", null, "URIKAKEKIN"),
                new CBlueItem(107, "有価証券", "", '借', '科', ' ', 4, 4, "NHT", null, "YUUKASYOUKEN"),
                new CBlueItem(108, "棚卸資産", "", '借', '科', ' ', 4, 4, "NHT", null, "TANAOROSISISAN"),
                new CBlueItem(109, "前払金", "", '借', '科', ' ', 4, 4, "NHT", null, "MAEBARAIKIN"),
                new CBlueItem(110, "貸付金", "", '借', '科', ' ', 4, 4, "NHT", null, "KASITUKEKIN"),
                new CBlueItem(111, "建物", "", '借', '科', ' ', 4, 4, "NHT", null, "TATEMONO"),
                new CBlueItem(112, "建物付属設備", "", '借', '科', ' ', 4, 4, "NHT", null, "TATEMONOFUZOKUSETUBI"),
                new CBlueItem(113, "機械装置", "", '借', '科', ' ', 4, 4, "NHT", null, "KIKAISOUTI"),
                new CBlueItem(114, "車両運搬具", "", '借', '科', ' ', 4, 4, "NHT", null, "SYARYOUUNPANGU"),
                new CBlueItem(115, "工具 器具 備品", "", '借', '科', ' ', 4, 4, "NHT", null, "KOUGUKIGUBIHIN"),
                new CBlueItem(116, "土地", "", '借', '科', ' ', 4, 4, "NHT", null, "TOTI"),
                new CBlueItem(117, "", "", '借', '科', '名', 4, 4, "NHT", null, "SISAN_YOBI1"),
                new CBlueItem(118, "", "", '借', '科', '名', 4, 4, "NHT", null, "SISAN_YOBI2"),
                new CBlueItem(119, "", "", '借', '科', '名', 4, 4, "NHT", null, "SISAN_YOBI3"),
                new CBlueItem(120, "", "", '借', '科', '名', 4, 4, "NHT", null, "SISAN_YOBI4"),
                new CBlueItem(121, "", "", '借', '科', '名', 4, 4, "NHT", null, "SISAN_YOBI5"),
                new CBlueItem(122, "", "", '借', '科', '名', 4, 4, "NHT", null, "SISAN_YOBI6"),
                new CBlueItem(123, "その他資産", "", '借', '科', '名', 4, 4, "NHT", null, "SISAN_YOBI7"),
                new CBlueItem(124, "事業主貸", "", '借', '科', ' ', 4, 4, "NT", null, "JIGYOUNUSIKASI_KIMATU"),
                new CBlueItem(125, "合計", "", '借', '計', ' ', 0, 4, "HT", new short[]{101, -124}, null),
                new CBlueItem(141, "支払手形", "", '貸', '科', ' ', 5, 4, "NHT", null, "SIHARAITEGATA"),
                new CBlueItem(142, "買掛金", "", '貸', '科', ' ', 5, 4, "NHT", null, "KAIKAKEKIN"),
                new CBlueItem(143, "借入金", "", '貸', '科', ' ', 5, 4, "NHT", null, "SYUKUNYUUKIN"),
                new CBlueItem(144, "未払金", "", '貸', '科', ' ', 5, 4, "NHT", null, "MIBARAIKIN"),
                new CBlueItem(145, "前受金", "", '貸', '科', ' ', 5, 4, "NHT", null, "MAIUKEKIN"),
                new CBlueItem(146, "預り金", "", '貸', '科', ' ', 5, 4, "NHT", null, "AZUKARIKIN"),
                new CBlueItem(147, "", "", '貸', '科', '名', 5, 4, "NHT", null, "FUSAISIHON_YOBI1"),
                new CBlueItem(148, "", "", '貸', '科', '名', 5, 4, "NHT", null, "FUSAISIHON_YOBI2"),
                new CBlueItem(149, "", "", '貸', '科', '名', 5, 4, "NHT", null, "FUSAISIHON_YOBI3"),
                new CBlueItem(150, "", "", '貸', '科', '名', 5, 4, "NHT", null, "FUSAISIHON_YOBI4"),
                new CBlueItem(151, "", "", '貸', '科', '名', 5, 4, "NHT", null, "FUSAISIHON_YOBI5"),
                new CBlueItem(152, "", "", '貸', '科', '名', 5, 4, "NHT", null, "FUSAISIHON_YOBI6"),
                new CBlueItem(153, "", "", '貸', '科', '名', 5, 4, "NHT", null, "FUSAISIHON_YOBI7"),
                new CBlueItem(154, "貸倒引当金", "", '貸', '科', ' ', 5, 4, "NHT", null, "KASIDAOREHIKIATEKIN"),
                new CBlueItem(155, "", "", '貸', '科', '名', 5, 4, "NHT", null, "FUSAISIHON_YOBI8"),
                new CBlueItem(156, "", "", '貸', '科', '名', 5, 4, "NHT", null, "FUSAISIHON_YOBI9"),
                new CBlueItem(157, "", "", '貸', '科', '名', 5, 4, "NHT", null, "FUSAISIHON_YOBI10"),
                new CBlueItem(158, "", "", '貸', '科', '名', 5, 4, "NHT", null, "FUSAISIHON_YOBI11"),
                new CBlueItem(159, "", "", '貸', '科', '名', 5, 4, "NHT", null, "FUSAISIHON_YOBI12"),
                new CBlueItem(160, "", "", '貸', '科', '名', 5, 4, "NHT", null, "FUSAISIHON_YOBI13"),
                new CBlueItem(161, "その他負債", "", '貸', '科', '名', 5, 4, "NHT", null, "FUSAISIHON_YOBI14"),
                new CBlueItem(162, "事業主借", "", '貸', '科', ' ', 5, 4, "NT", null, "JIGYOUNUSIKARI_KIMATU"),
                new CBlueItem(163, "元入金", "", '貸', '科', ' ', 5, 4, "NHT", null, "MOTOIREKIN"),
                new CBlueItem(164, "青色申告特別控除前の所得金額", "", '貸', '計', ' ', 0, 4, "T", new short[]{70}, "KOUJYOMAESYOTOKUKINNGAKU_KIMATU"),
                new CBlueItem(165, "合計", "", '貸', '計', ' ', 0, 4, "HT", new short[]{141, -164}, null),
                new CBlueItem(181, "期首原材料棚卸高", "1", '借', '科', ' ', 6, 4, "NT", null, "KISYUGENZAIRYOUTANAOROSIDAKA"),
                new CBlueItem(182, "原材料仕入高", "2", '借', '科', ' ', 6, 4, "NT", null, "GENZAIRYOUSIIREDAKA"),
                new CBlueItem(183, "小計（1+2）", "3", '借', '計', ' ', 6, 4, "T", new short[]{181, 182}, null),
                new CBlueItem(184, "期末原材料棚卸高", "4", '貸', '科', ' ', 6, 4, "NT", null, "KIMATUGENZAIRYOUTANAOROSIDAKA"),
                new CBlueItem(185, "差引原材料（3-4）", "5", '借', '計', ' ', 6, 4, "T", new short[]{183, 184}, null),
                new CBlueItem(186, "労務費", "6", '借', '科', ' ', 6, 4, "NT", null, "ROUMUHI"),
                new CBlueItem(187, "外注工賃", "7", '借', '科', ' ', 6, 4, "NT", null, "GAICHUUKOUTIN"),
                new CBlueItem(188, "電力費", "8", '借', '科', ' ', 6, 4, "NT", null, "DENNRYOKUHI"),
                new CBlueItem(189, "水道光熱費", "9", '借', '科', ' ', 6, 4, "NT", null, "SUIDOUKOUNETUHI"),
                new CBlueItem(190, "修繕費", "10", '借', '科', ' ', 6, 4, "NT", null, "SYUZENHI"),
                new CBlueItem(191, "減価償却費", "11", '借', '科', ' ', 6, 4, "NT", null, "GENKASYOUKYAKUHI"),
                new CBlueItem(192, "", "12", '借', '科', '名', 6, 4, "NT", null, "SEIZOUKEIHI_YOBI1"),
                new CBlueItem(193, "", "13", '借', '科', '名', 6, 4, "NT", null, "SEIZOUKEIHI_YOBI2"),
                new CBlueItem(194, "", "14", '借', '科', '名', 6, 4, "NT", null, "SEIZOUKEIHI_YOBI3"),
                new CBlueItem(195, "", "15", '借', '科', '名', 6, 4, "NT", null, "SEIZOUKEIHI_YOBI4"),
                new CBlueItem(196, "", "16", '借', '科', '名', 6, 4, "NT", null, "SEIZOUKEIHI_YOBI5"),
                new CBlueItem(197, "", "17", '借', '科', '名', 6, 4, "NT", null, "SEIZOUKEIHI_YOBI6"),
                new CBlueItem(198, "", "18", '借', '科', '名', 6, 4, "NT", null, "SEIZOUKEIHI_YOBI7"),
                new CBlueItem(199, "その他製造経費", "19", '借', '科', '名', 6, 4, "NT", null, "SEIZOUKEIHI_YOBI8"),
                new CBlueItem(200, "雑費", "20", '借', '科', ' ', 6, 4, "NT", null, "ZAPPI"),
                new CBlueItem(201, "計", "21", '借', '計', ' ', 6, 4, "T", new short[]{187, -200}, null),
                new CBlueItem(202, "総製造費（5+6+21）", "22", '借', '計', ' ', 6, 4, "T", new short[]{185, 186, 201}, null),
                new CBlueItem(203, "期首半製品・仕掛品棚卸高", "23", '借', '科', ' ', 6, 4, "T", null, "KISYUHANSEIHIN"),
                new CBlueItem(204, "小計（22+23）", "24", '借', '計', ' ', 6, 4, "T", new short[]{202, 203}, null),
                new CBlueItem(205, "期末半製品・仕掛品棚卸高", "25", '貸', '科', ' ', 6, 4, "T", null, "KIMATUHANSEIHIN"),
                new CBlueItem(206, "製品製造原価（24-25）", "26", '借', '計', ' ', 0, 4, "T", new short[]{204, 205}, null)
        };
        OriginalItems = items;
    }

    /**
     * One line item: fixed attributes from the table plus mutable per-instance state, namely the
     * title when it is changeable, the account lists and the amounts.
     */
    public static class CBlueItem implements java.io.Serializable {

        protected final short ItemID;
        protected String Title;
        protected final String SubTitle;
        /**
         * The only mutable flag besides Title; setTaishaku writes it.
         */
        protected boolean IsKarikata;
        /**
         * KAMOKU or SUM as set by the constructor, or 0 for any other type character; a type-0
         * item neither collects accounts nor gets summed.
         */
        protected final byte ItemType;
        public static final byte KAMOKU = 1;
        public static final byte SUM = 2;
        protected final boolean IsChangeableTitle;
        /**
         * A group of 0 excludes the item from master walks and from getMastItems(int).
         */
        public final byte MastGrp;
        public static final String[] MstGrpNames = {"損益計算書１", "損益計算書２", "損益計算書３", "貸借対照表１", "貸借対照表２", "製造原価"};
        protected final byte PrintPageNo;
        /**
         * Bit set of the PR_ flags, built from the letters of the constructor's prFlg string.
         */
        protected final byte PrintFlg;
        protected static final byte PR_NAME = 0x01;
        protected static final byte PR_KISHUZAN = 0x02;
        protected static final byte PR_TUKIBETU = 0x04;
        protected static final byte PR_KIMATSUZAN = 0x08;
        /**
         * ItemIDs summed by calcurate; the array object is shared by the table and every clone,
         * and nothing writes to it.
         */
        protected final short[] SumItems;
        /**
         * Account IDs matched by addKingaku; null until setMstRec adds the first one.
         */
        protected Vector KamokuIDs;
        protected Vector KamokuRecs;
        /**
         * Fourteen amounts, null until the first addition; addKingaku writes slot g and slot 13.
         */
        protected long[] Kingakus;
        private final String Tag;

        public boolean changealbeTitle() {
            return IsChangeableTitle;
        }

        public String getTitle() {
            return this.Title;
        }

        /**
         * Unless the title is changeable, the new title is ignored and a stack trace goes to
         * standard error.
         */
        public void setTitle(String title) {
            if (!this.changealbeTitle()) {
                Thread.currentThread().dumpStack();
                return;
            }
            this.Title = title;
        }

        public boolean changealbeTaishaku() {
            return false;
        }

        public boolean getTaishaku() {
            return IsKarikata;
        }

        /**
         * Checks the title flag and prints a stack trace when it is off, but assigns the value
         * either way.
         */
        public void setTaishaku(boolean isKarikata) {
            if (!this.changealbeTitle()) {
                Thread.currentThread().dumpStack();
            }
            IsKarikata = isKarikata;
        }

        public boolean needsKamokus() {
            return ItemType == KAMOKU;
        }

        /**
         * Returns the item's own vector, created on the first call, so callers that add to it
         * change what getNextMst emits; non-account items get null.
         */
        public Vector getKamokuRecs() {
            if (!this.needsKamokus()) {
                return null;
            }
            if (this.KamokuRecs == null) {
                this.KamokuRecs = new Vector();
            }
            return this.KamokuRecs;
        }

        /**
         * Each of these ID getters returns null when its print flag is off, and otherwise the
         * flag's letter plus the three-digit ItemID; for example, ItemID 5 with N set gives N005.
         */
        public String getTitleID() {
            return ((PrintFlg & PR_NAME) == 0) ? null : this.makeFormID("N", this.ItemID);
        }

        public String getKishuZanID() {
            return ((PrintFlg & PR_KISHUZAN) == 0) ? null : this.makeFormID("H", this.ItemID);
        }

        public String getKiMatsuZanID() {
            return ((PrintFlg & PR_KIMATSUZAN) == 0) ? null : this.makeFormID("T", this.ItemID);
        }

        public boolean isTsukibetsu() {
            return (PrintFlg & PR_TUKIBETU) != 0;
        }

        /**
         * Unlike the other ID getters, this one ignores PrintFlg. g is rendered as two digits
         * through g+100, so ItemID 5 with g 3 gives M005_03; this holds for g from 0 to 99.
         */
        public String getTsukibetsuID(int g) {
            return this.makeFormID("M", this.ItemID) + "_" + Integer.toString(g + 100).substring(1);
        }

        /**
         * Returns the item's own array, or null before any amount has been added.
         */
        public long[] getKingagu() {
            return Kingakus;
        }

        /**
         * Delegates to the private copy constructor, so Cloneable is not needed, and the copy
         * starts without account lists or amounts.
         */
        public Object clone() {
            return new CBlueItem(this);
        }

        /**
         * Decodes the table's character codes. Any c4 other than '借' means not IsKarikata, an
         * unknown c5 gives type 0, and letters outside N, H, M and T in prFlg are ignored. An
         * empty prFlg, as on item 5, leaves PrintFlg at 0.
         */
        public CBlueItem(
                int itemID, String title, String subTitle, char c4, char c5, char c6,
                int mastGrp, int printPageNo, String prFlg, short[] sumItem, String tag) {
            // The ID is narrowed to short, and MastGrp and PrintPageNo below are narrowed to byte;
            // every table value fits.
            ItemID = (short) itemID;
            Title = title;
            SubTitle = subTitle;
            IsKarikata = (c4 == '借');
            switch (c5) {
                case '科':
                    ItemType = KAMOKU;
                    break;
                case '計':
                    ItemType = SUM;
                    break;
                default:
                    ItemType = 0;
                    break;
            }
            IsChangeableTitle = (c6 == '名');
            MastGrp = (byte) mastGrp;
            PrintPageNo = (byte) printPageNo;
            byte pf = 0;
            for (int i = 0; i < prFlg.length(); i++) {
                switch (prFlg.charAt(i)) {
                    case 'N':
                        pf |= PR_NAME;
                        break;
                    case 'H':
                        pf |= PR_KISHUZAN;
                        break;
                    case 'M':
                        pf |= PR_TUKIBETU;
                        break;
                    case 'T':
                        pf |= PR_KIMATSUZAN;
                        break;
                }
            }
            PrintFlg = pf;
            SumItems = sumItem;
            Tag = tag;
        }

        public String toString() {
            return this.Title;
        }

        /**
         * Leaves KamokuIDs, KamokuRecs and Kingakus null and shares SumItems, giving each
         * CBlueItems instance its own empty mutable state.
         */
        private CBlueItem(CBlueItem item) {
            ItemID = item.ItemID;
            Title = item.Title;
            SubTitle = item.SubTitle;
            IsKarikata = item.IsKarikata;
            ItemType = item.ItemType;
            IsChangeableTitle = item.IsChangeableTitle;
            MastGrp = item.MastGrp;
            PrintPageNo = item.PrintPageNo;
            PrintFlg = item.PrintFlg;
            SumItems = item.SumItems;
            Tag = item.Tag;
        }

        /**
         * Adding 1000 and dropping the first digit zero-pads IDs under 1000 to three digits: 5
         * becomes 1005 and then 005, while 206 stays 206.
         */
        private String makeFormID(String ch, short id) {
            return ch + Integer.toString(id + 1000).substring(1);
        }

        /**
         * True for items in a group above 0 that are title-changeable or account-type; sums such
         * as 7 (group 1, title not changeable) are excluded.
         */
        private boolean isMastTaisho() {
            return (MastGrp > 0) && (IsChangeableTitle || this.needsKamokus());
        }

        private boolean isMastTaisho(int MastGrp) {
            return this.isMastTaisho() && (this.MastGrp == MastGrp);
        }

        /**
         * Builds the master record for index i: 0 is the item itself with no account, and k is
         * KamokuRecs entry k-1 together with its ID. Both name fields come from the current Title.
         */
        private CBlueItemMst newBlueMst(int i) {
            CBlueItemMst mst = new CBlueItemMst();
            mst.ItemID = ItemID;
            mst.IsKarikata = IsKarikata;
            if (i == 0) {
                mst.KamokuRec = null;
                mst.KamokuID = null;
            } else {
                mst.KamokuRec = (CKamokuRec) KamokuRecs.get(i - 1);
                mst.KamokuID = mst.KamokuRec.ID;
            }
            mst.ID = CBlueItemMst.makeID(mst.ItemID, mst.KamokuID);
            mst.SeishikiMeisho = mst.HyojiMeisho = Title;
            return mst;
        }

        /**
         * A null KamokuIDs counts as empty; kamokuID itself must not be null, because equals is
         * called on it.
         */
        private boolean containsKamoku(String kamokuID) {
            int N = (KamokuIDs == null) ? 0 : KamokuIDs.size();
            for (int i = 0; i < N; i++) {
                if (kamokuID.equals(KamokuIDs.get(i))) {
                    return true;
                }
            }
            return false;
        }

        private void clearKingaku() {
            Kingakus = null;
        }

        /**
         * Allocates the array on first use; for example, addKingaku(3, 500) on a fresh item leaves
         * slots 3 and 13 both at 500.
         */
        private void addKingaku(int g, long kingaku) {
            if (Kingakus == null) {
                Kingakus = new long[14];
            }
            Kingakus[g] += kingaku;
            // the last slot accumulates the total
            Kingakus[13] += kingaku;
        }

        /**
         * Adds all fourteen slots, the total included, so a sum's total equals the sum of its
         * sources' totals. The target array is allocated even when the source has no amounts,
         * though calcurate only calls this for sources that have amounts.
         */
        private void addKingaku(CBlueItem item) {
            if (Kingakus == null) {
                Kingakus = new long[14];
            }
            if (item.Kingakus == null) {
                return;
            }
            for (int g = 0; g < 14; g++) {
                Kingakus[g] += item.Kingakus[g];
            }
        }

        /**
         * Maps a slot code to a tag: 0 gives the plain Tag, 1 to 12 append the number, 20 appends
         * _KISYU, 21 appends _KIMATU only when PR_KISHUZAN is set, and any other code gives null.
         * For example, Tag GENKIN with 3 gives GENKIN3.
         */
        public String getTag(int i) {
            if (i == 0) {
                return Tag;
            }
            if ((1 <= i) && (i <= 12)) {
                return Tag + String.valueOf(i);
            }
            if (i == 20) {
                return Tag + "_KISYU";
            }
            if (i == 21) {
                return ((PrintFlg & PR_KISHUZAN) == 0) ? Tag : (Tag + "_KIMATU");
            }
            return null;
        }

        /**
         * One tab-separated line mirroring the constructor's arguments, used by main.
         */
        public String toStringAllItems() {
            return ItemID
                    + "\t" + Title
                    + "\t" + SubTitle
                    + "\t" + toStringIsKarikata()
                    + "\t" + toStringItemType()
                    + "\t" + toStringIsChangeableTitle()
                    + "\t" + MastGrp
                    + "\t" + PrintPageNo
                    + "\t" + toStringPrintFlg()
                    + "\t" + toStringSumItems()
                    + "\t" + toStringTag();

        }

        private String toStringIsKarikata() {
            return IsKarikata ? "借" : "貸";
        }

        private String toStringItemType() {
            if (ItemType == KAMOKU) {
                return "科";
            }
            if (ItemType == SUM) {
                return "計";
            }
            return "";
        }

        private String toStringIsChangeableTitle() {
            return IsChangeableTitle ? "名" : "";
        }

        /**
         * Letters come out in the fixed order N, H, M, T, whatever their order in the source
         * string.
         */
        private String toStringPrintFlg() {
            String ret = "";
            if ((PrintFlg & PR_NAME) != 0) {
                ret += "N";
            }
            if ((PrintFlg & PR_KISHUZAN) != 0) {
                ret += "H";
            }
            if ((PrintFlg & PR_TUKIBETU) != 0) {
                ret += "M";
            }
            if ((PrintFlg & PR_KIMATSUZAN) != 0) {
                ret += "T";
            }
            return ret;
        }

        /**
         * Every entry, the last one included, is followed by a comma, so {2, 3, 4} prints as
         * 2,3,4, and a range keeps its minus sign, printing as 21,-44,.
         */
        private String toStringSumItems() {
            if ((SumItems == null) || (SumItems.length <= 0)) {
                return "";
            }
            String ret = "";
            for (int i = 0; i < SumItems.length; i++) {
                if (ret.length() > 0) {
                    ret += ",";
                }
                ret += String.valueOf(SumItems[i]);
            }
            if (ret.length() > 0) {
                ret += ",";
            }
            return ret;
        }

        private String toStringTag() {
            return (Tag == null) ? "" : Tag;
        }

    }
}
