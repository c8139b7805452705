/*
 * Holds a list of account/sub-account pairs (CSelHojokamokuRec) together with a debit/credit mode
 * and a flag for the extra sub-account condition, and turns them into SQL WHERE fragments.
 * getSqlString gives a single equality or IN phrase on one column. getKamokuBumonSql and
 * getKamokuHojokamokuSql build grouped account-and-sub-account conditions through makeKamokuSql,
 * optionally split by whether each account uses departments, and getTaishakuKamokuSql supplies the
 * debit/credit condition. Mode and withSonota are saved and restored through the XML hooks
 * alongside the inherited list.
 */
package AcData.SelElement;

import AcData.CKamokuRec;
import AcData.CSelHojokamokuRec;

import CmData.CAcException;
import CmData.CSelEnum;
import CmData.CSqlBuilder;
import CmData.CXmlIO;
import CmData.IRefInquire;

import java.io.Writer;
import java.util.Vector;

/**
 * 勘定科目、補助科目の選択オブジェクト
 */
public class CSelKamoku extends CSelEnum {

	private static final long serialVersionUID = 1L;

	/**
     * すべてを選択する
     */
    public static final int SEL_BOTH = 0;

    /**
     * 借方授受の科目を選択する
     */
    public static final int SEL_KARIKATA = 1;

    /**
     * 貸方授受の科目を選択する
     */
    public static final int SEL_KASHIKATA = 2;

    /**
     * 借方・貸方の選択モード
     */
    public short Mode = -1;

    /**
     * その他の補助科目も条件に含める
     */
    public boolean withSonota = false;

    public CSelKamoku() {
        super(SEL_KAMOKU);
    }

    /**
     * @param version 選択Version
     */
    public CSelKamoku(int version) {
        super(version);
    }

    /**
     * @param mode 選択モード
     */
    public void setMode(int mode) {
        Mode = (short) mode;
    }

    /**
     * @return 選択モード
     */
    public int getMode() {
        return Mode;
    }

    // dbtypeが3なら勘定科目ID、それ以外は補助科目IDを返す
    private String getID(Object obj, int dbtype) {

        // dbtype 3 selects the account ID of the pair; any other value selects the sub-account ID.
        return (dbtype == 3) ? ((CSelHojokamokuRec) obj).KamokuID
            : ((CSelHojokamokuRec) obj).HojokamokuID;
    }

    /**
     * 選択された内容をSQL文字列として返す
     * @param dbtype DBのタイプ
     * @param column カラム名
     * @return SQL文字列
     */
    public String getSqlString(int dbtype, String column) {

        // An empty list returns null, so no condition is added.
        int size = IDs.size();
        if (size < 1)
            return null;

        StringBuffer sql = new StringBuffer();

        if (size == 1) {
            sql.append(column + "=");
            String id = getID(IDs.get(0), dbtype);
            // A single null or blank ID yields null instead of a condition.
            if (id == null || id.trim().length() == 0)
                return null;
            sql.append(addSingleQ(id));
        } else {
            // With several IDs an IN phrase is built with single quotes as the delimiter; blank
            // IDs are not filtered on this path.
            CSqlBuilder.InPhraseMaker sub = new CSqlBuilder.InPhraseMaker(column, "'");
            for (int ii = 0; ii < size; ii++)
                sub.add(getID(IDs.get(ii), dbtype));
            sql.append(sub.getInPhrase());
        }

        return (sql.length() == 0) ? null : sql.toString();
    }

    private String addSingleQ(String value) {

        // Doubles embedded single quotes and wraps the value in quotes, so O'K becomes 'O''K'; a
        // null value becomes the text null inside quotes.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    public String getKamokuHojokamokuSql(String kamoku, String hojokamoku,
                                         Object obj, String[] strs) {
        // With no department condition and no IRefInquire, makeKamokuSql runs in mode 0, which
        // never calls inq.
        return getKamokuBumonSql(kamoku, hojokamoku, null, null, obj, strs);
    }

    public String getKamokuBumonSql(String kamoku, String hojokamoku, String bumon,
                                    IRefInquire inq, Object obj, String[] tables) {
        if (IDs.size() <= 0)
            return makeKamokuSql(kamoku, hojokamoku, 0, inq, obj, tables);

        // makeKamokuSql merges only adjacent entries with the same account ID, so the order left
        // by sort() decides how the groups come out.
        sort();

        // Modes 1 and 2 below look up each account through inq, so a non-null bumon needs a
        // non-null inq.
        if (bumon == null)
            return makeKamokuSql(kamoku, hojokamoku, 0, inq, obj, tables);

        // 部門ありの勘定科目を取得する
        String hasBumonSql = makeKamokuSql(kamoku, hojokamoku, 1, inq, obj, tables);

        // 部門なしの勘定科目を取得する。
        String nonBumonSql = makeKamokuSql(kamoku, hojokamoku, 2, inq, obj, tables);

        String sql = null;

        // For a department condition D, a department-using part H and a non-department part N, the
        // result is (D and H or N); with only H it is D and H, with only N it is N, and with
        // neither it is D alone.
        if (hasBumonSql != null) {
            if (nonBumonSql != null)
                sql = ("(" + bumon + " and " + hasBumonSql + " or " + nonBumonSql + ")");
            else
                sql = bumon + " and " + hasBumonSql;
        } else if (nonBumonSql != null) {
            sql = nonBumonSql;
        } else {
            sql = bumon;
        }

        return sql;
    }

    /**
     * bumonMode 0 uses every entry, 1 only accounts whose CKamokuRec has HasBumon set, and 2 only
     * those without it.
     */
    private String makeKamokuSql(String kamoku, String hojokamoku, int bumonMode,
                                 IRefInquire inq, Object obj, String[] tables) {

        StringBuffer sql = new StringBuffer();
        String preID = null;
        Vector vect = new Vector();
        boolean hasMulti = false;
        CSqlBuilder.InPhraseMaker sub = null;
        CKamokuRec krec;
        int size = IDs.size();

        for (int ii = 0; ii < size; ii++) {

            CSelHojokamokuRec rec = (CSelHojokamokuRec) IDs.get(ii);

            switch (bumonMode) {
                case 1: // 部門あり
                    krec = (CKamokuRec) inq.getRef(rec.KamokuID, obj);
                    if (!krec.HasBumon)
                        continue;
                    break;

                case 2: // 部門なし
                    krec = (CKamokuRec) inq.getRef(rec.KamokuID, obj);
                    if (krec.HasBumon)
                        continue;
                    break;
            }

            // Entries without a sub-account are collected here and emitted after the loop as plain
            // account conditions.
            if (rec.HojokamokuID == null ||
                rec.HojokamokuID.trim().length() == 0) {
                vect.add(rec.KamokuID);
            } else {

                // Each run of consecutive entries with the same account becomes one bracket
                // "(T.K='A' and IN phrase on T.H)", where T is tables[1]; a change of account
                // closes the previous bracket with ") or (" and marks the result as multi-part.
                if (preID == null || !preID.equals(rec.KamokuID)) { // 変わったとき
                    if (preID == null) { // 最初だけ
                        sql.append('(');
                        sub = new CSqlBuilder.InPhraseMaker(tables[1] + hojokamoku, "'");
                    } else {
                        sql.append(sub.getInPhrase());

                        sub = new CSqlBuilder.InPhraseMaker(tables[1] + hojokamoku, "'");
                        sql.append(") or (");
                        hasMulti = true;
                    }

                    preID = rec.KamokuID;
                    sql.append(tables[1] + kamoku + "=" + addSingleQ(preID) + " and ");
                    sub.add(rec.HojokamokuID);

                } else {
                    sub.add(rec.HojokamokuID);
                }

            }
        }

        // Closes the last open bracket after the loop.
        if (preID != null) {
            sql.append(sub.getInPhrase());
            sql.append(")");
        }

        int asize = vect.size();
        if (asize > 0) {

            // Example: entries (A,1),(A,2),(B,none) give "(T.K='A' and <IN on T.H>) or T.K='B'",
            // and hasMulti then wraps the whole result in parentheses.
            if (sql.length() != 0) {
                sql.append(" or ");
                hasMulti = true;
            }

            if (asize == 1)
                sql.append(tables[1] + kamoku + "=" +
                           addSingleQ((String) vect.get(0)));
            else
                sql.append(CSqlBuilder.makeInPhraseWithIDs(
                    (String[]) vect.toArray(new String[asize]),
                    tables[1] + kamoku, "'"));
        }

        // An empty builder yields null; outer parentheses are added only when parts were joined
        // with or.
        String ret = (sql.length() == 0) ? null :
            (hasMulti) ? "(" + sql.toString() + ")" : sql.toString();

       if (!withSonota)
           return ret;

        // With withSonota the result is ORed with a condition on tables[2]HASHOJO and
        // tables[1]HOJOCD, or that condition stands alone when ret is null; tables must then hold
        // at least three entries.
        String ssql = (ret != null) ?
            ("(" + ret + " or (" + tables[2] + "HASHOJO<>'0' and " +
             tables[1] + "HOJOCD='0000000000'))") : " (" + tables[2] +
            "HASHOJO<>'0' and " + tables[1] +
            "HOJOCD='0000000000')";

        return ssql;
    }

    /**
     * @param kcode 勘定科目ID
     * @return 含まれていればtrue
     */
    public boolean hasKamokuID(String kcode) {

        int size = IDs.size();
        for (int ii = 0; ii < size; ii++) {

            // Compares each entry's account ID with equals, so every entry's KamokuID must be
            // non-null.
            if (((CSelHojokamokuRec) IDs.get(ii)).KamokuID.equals(kcode))
                return true;
        }

        return false;
    }

    /**
     * @param taishakuColumn 貸借のカラム名
     * @return SQL文字列
     */
    public String getTaishakuKamokuSql(String taishakuColumn) {

        // The default -1 and SEL_BOTH both give no condition.
        if (Mode <= 0)
            return null;

        // SEL_KARIKATA maps to '0'; any other positive mode, including SEL_KASHIKATA, maps to '1'.
        String tai = (Mode == SEL_KARIKATA) ? "='0'" : "='1'";

        return taishakuColumn + tai;
    }

    public int getDbType() {
        return 0;
    }

    protected void writeElement(Writer wr, String name, Object obj)
        throws CAcException {
    	
        // Each list element is written as a CXmlIO object, so only such elements can be saved.
        writeXml(wr, name, (CXmlIO) obj);
    }

    public boolean writeXmlContents(Writer wr) throws CAcException {

        // super
        if (!super.writeXmlContents(wr))
            return false;

        writeXml(wr, "Mode", Mode);
        writeXml(wr, "withSonota", withSonota);

        return true;
    }

    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {

        // super class
        if (super.onReadXmlContents(holder))
            return true;

        // Only tags the parent class does not consume reach here; Mode must arrive as a Short and
        // withSonota as a Boolean, and any other tag returns false.
        if (holder.name.equals("Mode")) {
            Mode = ((Short) holder.obj).shortValue();
        }
        else if (holder.name.equals("withSonota")) {
            withSonota = ((Boolean)holder.obj).booleanValue();
        }
        else {
            return false;
        }

        return true;
    }

}
