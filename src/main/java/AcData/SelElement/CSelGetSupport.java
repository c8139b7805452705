/*
 * Builds selection objects for accounting queries from three sources: the rows selected in a
 * CAcTree view of a reference tree, the codes held by a CInputRestrict, and plain Vectors of
 * reference records. Department selections become CSelSumBumon objects whose entries are code
 * arrays from CRefTables.getSumInpBumonCDs. Account selections become CSelKamoku or
 * CSelChoboKamoku objects holding CSelHojokamokuRec pairs of account ID and sub-account ID, where
 * a null sub-account ID means the whole account. All methods are static and keep no state between
 * calls.
 */
package AcData.SelElement;

import AlnoVel.CAcTree;

import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CInputRestrict;
import AcData.CKamokuGrpRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelHojokamokuRec;

import CmData.CAbsRefTree;
import CmData.CRefRec;

import java.util.Vector;

/**
 * CSelElementにデータを設定するためのサポートクラス
 */
public class CSelGetSupport {

    /**
     * 集計部門のIDを選択リストより取得する
     * @param tree 参照ツリー
     * @param actree 選択を扱うコントロール
     * @return 取得された選択オブジェクト
     */
    public static final CSelSumBumon getSelSumBumon(CRefTree tree, CAcTree actree) {

        // With nothing selected the caller gets null rather than an empty object, unlike
        // getSelKamoku, which returns an empty one.
        if (actree.isSelectionEmpty())
            return null;

        CSelSumBumon ret = new CSelSumBumon();

        Object root = tree.getRoot();
        Vector vect = tree.getChilds(root);
        // Putting the root at index 0 lets a selected root department be collected too;
        // getSelKamoku does not do this.
        vect.add(0, root);

        int size = vect.size();

        for (int ii = 0; ii < size; ii++) {
            CRefRec rec = (CRefRec) vect.get(ii);
            if (rec == null)
                continue;

            // A record counts when its own path to the root is selected in the control; records
            // that are not departments are ignored.
            if (actree.isPathSelected(tree.getPathToRoot(rec)) && rec instanceof CBumonRec) {
                String[] ids = CRefTables.getSumInpBumonCDs(rec.ID);
                // A department for which getSumInpBumonCDs gives null or an empty array adds
                // nothing.
                if (ids != null && ids.length > 0)
                    ret.add(ids);
            }
        }

        return ret;
    }

    /**
     * MyRestrictのIDを使用し集計部門を作成する
     * @param myrst MyRestrict
     * @return 作成された集計部門
     */
    public static CSelSumBumon getMySelSumBumon(CInputRestrict myrst) {

        // null is returned for full authority, for a null summary department code, or when there
        // are no input department codes.
        if (myrst.hasAllAuthority())
            return null;

        if (myrst.SumBumonCD == null)
            return null;

        int size = myrst.getSize();
        if (size <= 0)
            return null;

        // The array holds the summary department code at index 0 followed by every input
        // department code; for getSize() of 2 it has length 3: {summary, input0, input1}.
        String[] ids = new String[size + 1];

        for (int ii = 0; ii < ids.length; ii++) {
            if (ii == 0)
                ids[ii] = myrst.getSumBumonCD();
            else
                ids[ii] = (String) myrst.getInpBumonCDs().get(ii - 1);
        }

        CSelSumBumon ret = new CSelSumBumon();
        ret.PatternID = myrst.getPatternCD();
        ret.IDs.add(ids);

        return ret;
    }

    /**
     * 勘定科目を引数のActreeより作成する
     * @param reftree 参照ツリー
     * @param tree 選択コントロール
     * @param selmode 選択モード
     * @return 作成されたオブジェクト
     */
    public static final CSelKamoku getSelKamoku(CAbsRefTree reftree, CAcTree tree, int selmode) {

        // Unlike getSelSumBumon, an empty selection still yields a non-null object, which the
        // selmode 2 fallback below may fill.
        CSelKamoku ret = new CSelKamoku();

        if (!tree.isSelectionEmpty()) {

            Vector vect = reftree.getChilds(reftree.getRoot());

            int size = vect.size();

            for (int ii = 0; ii < size; ii++) {

                CRefRec rec = (CRefRec) vect.get(ii);
                if (rec == null)
                    continue;

                if (tree.isPathSelected(reftree.getPathToRoot(rec))) {

                    if (rec instanceof CKamokuGrpRec) {
                        // A group with a null parent ID is not expanded here; each other selected
                        // group contributes every account found beneath it.
                        if (((CKamokuGrpRec) rec).getParentID() != null)
                            getKamokuRec(reftree, ret, rec);
                    }

                    if (rec instanceof CKamokuRec) {
                        ret.add(new CSelHojokamokuRec(rec.ID, null));
                    }
                    else if (rec instanceof CHojokamokuRec) {
                        // For a sub-account the parent ID is taken as the account ID, forming the
                        // pair (account, sub-account).
                        ret.add(new CSelHojokamokuRec(((CHojokamokuRec) rec).getParentID(), rec.ID));
                    }
                }
            }
        }

        // 選択モードが2で何も設定されていない場合は、rootが科目グループならその配下のすべての勘定科目を設定する
        if (selmode == 2 && ret != null && ret.size() <= 0) {
            CRefRec rec = (CRefRec) reftree.getRoot();
            if (rec != null && rec instanceof CKamokuGrpRec) {
                getKamokuRec(reftree, ret, rec);
            }
        }

        return ret;
    }

    /**
     * Walks the children of parent depth first, adding each account record as an account-only pair
     * and descending into every other child, so accounts under subgroups at any depth are
     * collected.
     */
    private static final void getKamokuRec(CAbsRefTree tree, CSelKamoku sel, CRefRec parent) {

        int size = tree.getChildCount(parent);

        for (int ii = 0; ii < size; ii++) {

            CRefRec rec = (CRefRec) tree.getChild(parent, ii);
            if (rec instanceof CKamokuRec) {
                sel.add(new CSelHojokamokuRec(rec.ID, null));
            } else {
                getKamokuRec(tree, sel, rec);
            }
        }
    }

    /**
     * 勘定科目、補助科目を選択オブジェクトに変換する
     * @param list 勘定科目、補助科目
     * @return 作成された選択オブジェクト
     */
    public static final CSelKamoku createSelKamoku(Vector list) {

        CSelKamoku ret = new CSelKamoku();

        // A null list is treated as empty and gives an empty selection object; records that are
        // neither accounts nor sub-accounts are skipped.
        int size = (list == null) ? 0 : list.size();

        for (int ii = 0; ii < size; ii++) {

            CRefRec rec = (CRefRec) list.get(ii);

            // Here the account ID of a sub-account comes from its KamokuID field, not from
            // getParentID() as in getSelKamoku.
            if (rec instanceof CKamokuRec)
                ret.add(new CSelHojokamokuRec(rec.ID, null));

            else if (rec instanceof CHojokamokuRec)
                ret.add(new CSelHojokamokuRec(((CHojokamokuRec) rec).KamokuID, rec.ID));

        }

        return ret;
    }

    /**
     * 勘定科目、補助科目を選択オブジェクトに変換する
     * @param list 勘定科目、補助科目
     * @return 変換された選択オブジェクト
     */
    public static final CSelChoboKamoku createSelChoboKamoku(Vector list) {

        CSelChoboKamoku ret = new CSelChoboKamoku();

        int size = (list == null) ? 0 : list.size();

        for (int ii = 0; ii < size; ii++) {

            CRefRec rec = (CRefRec) list.get(ii);

            // Same conversion as createSelKamoku, but the pairs go into a CSelChoboKamoku.
            if (rec instanceof CKamokuRec)
                ret.add(new CSelHojokamokuRec(rec.ID, null));

            else if (rec instanceof CHojokamokuRec)
                ret.add(new CSelHojokamokuRec(((CHojokamokuRec) rec).KamokuID, rec.ID));

        }

        return ret;
    }

    /**
     * 部門レコードを選択オブジェクトに変換する
     * @param list 部門リスト
     * @return 変換された選択オブジェクト
     */
    public static final CSelSumBumon createSelSumBumon(Vector list) {

        CSelSumBumon ret = new CSelSumBumon();

        int size = (list == null) ? 0 : list.size();

        for (int ii = 0; ii < size; ii++) {

            CRefRec rec = (CRefRec) list.get(ii);
            // Each department is expanded to its code array from getSumInpBumonCDs; null or empty
            // arrays are dropped, and a null list gives an empty result.
            if (rec instanceof CBumonRec) {

                String[] ids = CRefTables.getSumInpBumonCDs(rec.ID);
                if (ids != null && ids.length > 0)
                    ret.add(ids);
            }
        }

        return ret;
    }

}
