/*
 * Base record for code-master entries. It holds an ID, number, roman and kana keys, a display
 * name, a validity period and a status. getKey and compareTo pick one of those keys by a mode
 * constant, and compareTo flips its sign when the REVERSE bit is set. The date checks pass to
 * YukoKikan, and a null period counts as always valid. canReferBySumBumon and
 * canReferByMstSumBumon look up the record's department code through IRefTables and pass the
 * resulting code list to canAccessBySumBumon. writeXmlContents and onReadXmlContents handle the
 * same six element names through the CXmlIO base.
 */
package CmData;

import AcData.CBumonRec;

import java.io.Serializable;
import java.io.Writer;

/**
 * コードマスタに格納されているレコードの親クラスです。
 */
public class CRefRec extends CXmlIO
    implements Serializable, Cloneable
{
    ///
    /// 取得モードの修飾子
    public static final int REVERSE = 0x100;
    ///
    /// コードマスタの最小単位で取得するようコードマスタを指定します。
    public static final int ORIGIN = 0;
    ///
    /// 数字キーの並び。
    public static final int BYNUMBER = 1;
    ///
    /// 数字キーの逆順の並び。
    public static final int BYNUMBER_R = BYNUMBER | REVERSE;
    ///
    /// ローマ字読みの並び。
    public static final int BYROMAN = 2;
    ///
    /// カナ読みの並び。
    public static final int BYKANA = 3;
    ///
    /// 表示名称の並び。
    public static final int BYDISP = 4;
    ///
    /// 表示名称の逆順の並び。
    public static final int BYDISP_R = BYDISP | REVERSE;
    ///
    /// IDの並び。
    public static final int BYID = 5;
    ///
    /// アルファベットキーの並び。
    public static final int BYALPHA = 6;

    // アルファベット順での順序モード
    public static int m_alphaMode = BYROMAN;
    ///
    /// 各マスタ共通のＩＤ。
    public String ID;
    ///
    /// 数字キー。
    public String NumberKey;
    ///
    /// アルファベットキー。
    public String RomanKey;
    ///
    /// カナキー。
    public String KanaKey;

    public String HyojiMeisho;

    // 有効期間。
    public CDateRange YukoKikan;

    // 有効期限の区分
    public static final int KigenNashi = 0x0;
    public static final int Konkimade = 0x1;
    public static final int Raikikara = 0x2;
    public static final int Shiyofuka = 0x3;

    // ステータス
    public byte Status = 0;
    public static final byte STATUS_UPDATE = 0;
    public static final byte STATUS_DELETE = 1;

    ///
    /// 繰り返しコンボ表示用の正式名称。
    public transient String SeishikiMeisho;

    public static void setAlphaMode(int alpahMode) {
    	m_alphaMode = alpahMode;
    }

    // 必ずオーバーライドすること
    public String getKey(int mode)
    {
        // Only BYNUMBER_R and BYDISP_R are matched with the REVERSE bit. Any other combination,
        // ORIGIN or an unknown mode returns the empty string. BYROMAN returns KanaKey, matching
        // how compareTo treats it.
        switch (mode) {
            case BYNUMBER:
            case BYNUMBER_R:
                return NumberKey;
            case BYROMAN:
                return KanaKey;
            case BYKANA:
                return KanaKey;
            case BYDISP:
            case BYDISP_R:
                return HyojiMeisho;
            case BYID:
                return ID;
            // アルファベット順のキー
            case BYALPHA:
                return RomanKey;
        }
        return "";
    }

    /**
     * In this class each of the three canUse methods returns 0 for any argument.
     */
    public int canUseInRange(CDateRec wDate)
    {
        return 0;
    }

    public int canUseOnRange(CDateRange range) {
        return 0;
    }

    public int canUseThroughRange(CDateRange range) {
        return 0;
    }

    public boolean isDeleted() {
        // Whether the record is deleted is decided by CYukoKikanKanri from the validity period
        // alone.
        return CYukoKikanKanri.isDeletedRec(YukoKikan);
    }

    /**
     * Equality is by ID only. A non-CRefRec argument is compared directly with ID, so a String
     * equal to the ID counts as equal.
     */
    public boolean equals(Object el)
    {
        if(el instanceof CRefRec) {
            return ID.equals(((CRefRec)el).ID);
        } else {
            return ID.equals(el);
        }
    }

    public int hashCode()
    {
        // Matches equals by hashing only the ID, with a null ID hashing to 0.
        return (ID == null) ? 0 : ID.hashCode();
    }

    public boolean inRange(CDateRec wDate) {
        // A null period means no limit, so every date is in range. throughRange and onRange use
        // the same rule.
        return (YukoKikan == null) ? (true) : (YukoKikan.inRange(wDate));
    }

    // 範囲日付内に有効日付があるか。
    public boolean throughRange(CDateRange range) {
        if (YukoKikan == null) return true;

        return YukoKikan.throughRange(range);
    }

    public boolean onRange(CDateRange range) {
        if (YukoKikan == null) return true;

        return YukoKikan.onRange(range);
    }

    public String toString() {
        return (HyojiMeisho == null) ? "<no name>" : HyojiMeisho;
    }

    public Object clone() {
        // Always builds a plain CRefRec and copies only what setAll copies. Status and
        // SeishikiMeisho are left at their defaults.
        CRefRec ret = new CRefRec();
        ret.setAll(this);
        return ret;
    }
    public void setAll(CRefRec el) {
        ID = el.ID;
        NumberKey = el.NumberKey;
        RomanKey = el.RomanKey;
        KanaKey = el.KanaKey;
        HyojiMeisho = el.HyojiMeisho;
        if (el.YukoKikan == null) {
            YukoKikan = null;
        } else {
            // The period is cloned so that changing the copy's dates does not change the source.
            // The String fields are shared, since strings cannot be modified.
            YukoKikan = (CDateRange) el.YukoKikan.clone();
        }
    }

    ///
    /// 指定した取得モードによるキー文字列による比較を行います。
    /// @param el 対象オブジェクト。CRefRecの派生クラスか、文字列。
    /// @param mode 取得モード。文字列の場合、ID,NumberKey,RomanKey,KanaKey,HyojiMeishoのいずれかを指定します。
    /// @return 比較値。
    public int compareTo(Object el, int mode) {
        int ret = 0;
        // The REVERSE bit is dropped here. A mode that matches no case, such as ORIGIN, leaves ret
        // at 0.
        switch (mode & 0xFF) {
            case BYNUMBER:
                if (el instanceof CRefRec) {
                    ret = NumberKey.compareTo(((CRefRec)el).NumberKey);
                } else {
                    ret = NumberKey.compareTo(el.toString());
                }
                break;
            case BYKANA:
            case BYROMAN:
                // カナ順・ローマ字順はカナキーで比較する
                if (el instanceof CRefRec) {
                    ret = CKana.kanaCompareTo(KanaKey, ((CRefRec)el).KanaKey);
                } else {
                    ret = CKana.kanaCompareTo(KanaKey, (String)el);
                }
                break;
            case BYDISP:
                if (el instanceof CRefRec) {
                    ret = HyojiMeisho.compareTo(((CRefRec)el).HyojiMeisho);
                } else {
                    ret = HyojiMeisho.compareTo(el.toString());
                }
                break;
            case BYID:
                if (el instanceof CRefRec) {
                    ret = ID.compareTo(((CRefRec)el).ID);
                } else {
                    ret = ID.compareTo(el.toString());
                }
                break;
            case BYALPHA:
                if (el instanceof CRefRec) {
                    ret = CKana.kanaCompareTo(RomanKey, ((CRefRec)el).RomanKey);
                } else {
                    ret = CKana.kanaCompareTo(RomanKey, el.toString());
                }
                break;
        }
        // Example: with NumberKey "10" against "20" under BYNUMBER_R, the String comparison gives
        // -1, and this line turns it into 1.
        if ((mode & REVERSE) != 0) ret = - ret;
        return ret;
    }

    ///
    /// @param wHizuke 対象の日付範囲。
    /// @return 有効期間の名称を返します。
    public String getYukoKiaknMeisho(CDateRange wHizuke) {
        return CYukoKikanKanri.getYukoKiaknMeisho(wHizuke, YukoKikan);
    }

    ///
    /// このオブジェクトの識別に使用するオブジェクトを返します。
    public Object getMapKey() {
        // The ID serves as the map key, consistent with equals and hashCode.
        return ID;
    }

    ///
    /// 部門識別IDを返します。ない場合は null を返します。
    public String getSumBumonCD()	{ return null;}
    public String getPatternCD() {return null;}

    ///
    /// 表示名称（コンボ表示用の名称）
    public String getDispString()	{ return HyojiMeisho; }				// for Combo

    ///
    /// 表示名称（コードコンボ表示用の名称）
    public String getDispSeishikimeishoWithCode()	{
        // The code is prefixed only when NumberKey is non-empty, so "001" and "本社" give "001 本社".
        if (NumberKey != null && ! NumberKey.equals("")) {
            return NumberKey + " " + SeishikiMeisho;
        }
        return SeishikiMeisho;
    }	// for CodeCombo
    ///
    /// 表示名称（コードコンボ表示用の名称）
    public String getDispHyojiMeishoWithCode()	{
        if (NumberKey != null && ! NumberKey.equals("")) {
            return NumberKey + " " + HyojiMeisho;
        }
        return HyojiMeisho;
    }	// for CodeCombo

    ///
    /// 表示文字列をカスタマイズするかを返します。
    public boolean customizeDispString()		{ return false; }
    ///
    /// カスタマイズされた表示文字列を返します。
    public String customizedDispString(int direction)	{ return null; }

    ///
    /// その他、特殊処理など。
    public boolean isSonota()	{ return false;}

    ///
    /// 部門権限チェック。このメソッドはstaticになっているのでオーバーライドされない。
    public static boolean canAccessBySumBumon(String[] targetCdArray, String[] sumBumonCdArray, byte flag) {
        // targetCdArray is the record's code list and sumBumonCdArray the caller's. A non-null but
        // empty record list always denies.
        try {
            if (targetCdArray != null && targetCdArray.length == 0) {
                return false;
            }
            if (sumBumonCdArray != null) {
                // With a caller list present, an empty caller list denies. A null record list is
                // allowed for any flag except ACCESS_MOD.
                if (sumBumonCdArray != null && sumBumonCdArray.length == 0) {
                    return false;
                }
                if (targetCdArray == null) {
                    return flag != ACCESS_MOD;
                } else {
                    for (int i = 0; i < sumBumonCdArray.length; i ++) {
                        // If the record's first code appears anywhere in the caller's list, access
                        // is granted for every flag.
                        if (targetCdArray[0].equals(sumBumonCdArray[i])) {
                            return true;
                        }
                    }

                    if (flag == ACCESS_MOD) return false;

                    // 参照のみ相互の権限。
                    for (int i = 0; i < targetCdArray.length; i ++) {
                        // This reverse test is reached only for the reference flags. It allows
                        // access when the caller's first code appears in the record's list.
                        if (sumBumonCdArray[0].equals(targetCdArray[i])) {
                            return true;
                        }
                    }
                    return false;
                }
            } else {
                // sumBumonCdArrayなし -> 部門/品目などによるデータ制限なし。
                // targetCdArrayなし -> 上記デフォルトと同じ状態
                if (targetCdArray == null) {
                    return true;
                }
            }

            // Reached only when the caller list is null and the record list is non-empty.
            // ACCESS_MSTREF is denied here, while ACCESS_REF and ACCESS_MOD fall through and are
            // allowed.
            if (flag == ACCESS_MSTREF) {
                return false;
            }
        } catch (Exception e) {
            // Any exception, such as a null element inside an array, denies access.
            return false;
        }

        // ここまで到達すれば参照は無条件に認める。
        return true;
    }
    public boolean canReferBySumBumon(IRefTables ref, String[] sumBumonCdArray) {
        // Records for which isSonota is true skip the department check entirely.
        if (this.isSonota()) return true;

        String[] targetCdArray = null;

        String sumBumonCd = this.getSumBumonCD();
        // Empty and "0000" codes count as no department, so targetCdArray stays null.
        if (sumBumonCd != null && ! sumBumonCd.equals("") && ! sumBumonCd.equals("0000")) {
            CBumonRec rec = null;
            CRefArray arr = ref.getISumBumonArray(this.getPatternCD());
            if (arr != null) {
                rec = (CBumonRec) arr.get(sumBumonCd);
            }
            if (rec != null) {
                targetCdArray = rec.SumBumonCds;
            } else {
                // An unknown code or a missing table gives an empty list, which
                // canAccessBySumBumon denies.
                targetCdArray = new String[0];
            }
        }

        return canAccessBySumBumon(targetCdArray, sumBumonCdArray, ACCESS_REF);
    }
    public boolean canReferByMstSumBumon(IRefTables ref, String[] sumBumonCdArray) {
        if (this.isSonota()) return true;

        String[] targetCdArray = null;

        String sumBumonCd = this.getSumBumonCD();
        if (sumBumonCd != null && ! sumBumonCd.equals("") && ! sumBumonCd.equals("0000")) {
            CBumonRec rec = null;
            CRefArray arr = ref.getISumBumonArray(this.getPatternCD());
            if (arr != null) {
                rec = (CBumonRec) arr.get(sumBumonCd);
            }
            if (rec != null) {
                targetCdArray = rec.SumBumonCds;
            } else {
                targetCdArray = new String[0];
            }
        }

        // Unlike canReferBySumBumon, ACCESS_MSTREF denies when the caller list is null but the
        // record has codes.
        return canAccessBySumBumon(targetCdArray, sumBumonCdArray, ACCESS_MSTREF);
    }
    public static final byte ACCESS_REF = 0x0;
    public static final byte ACCESS_MOD = 0x1;
    /**
     * 部門権限チェックでマスタ参照権限のみ参照する場合に指定します。canAccessBySumBumonのパラメータ用。
     */
    public static final byte ACCESS_MSTREF = 0x2;

    /**
     * Writes six fields; Status and SeishikiMeisho are not written.
     */
    public boolean writeXmlContents(Writer writer) throws CAcException{
        writeXml(writer, "ID", ID);
        writeXml(writer, "NumberKey", NumberKey);
        writeXml(writer, "RomanKey", RomanKey);
        writeXml(writer, "KanaKey", KanaKey);
        writeXml(writer, "HyojiMeisho", HyojiMeisho);
        writeXml(writer, "YukoKikan", YukoKikan);

        return true;
    }

    /**
     * Returns false for names it does not recognise, so an overriding method can handle the rest.
     */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        if (holder.name.equals("ID")) {
            ID = (String)holder.obj;
        } else if (holder.name.equals("NumberKey")) {
            NumberKey = (String)holder.obj;
        } else if (holder.name.equals("RomanKey")) {
            RomanKey = (String)holder.obj;
        } else if (holder.name.equals("KanaKey")) {
            KanaKey = (String)holder.obj;
        } else if (holder.name.equals("HyojiMeisho")) {
            HyojiMeisho = (String)holder.obj;
        } else if (holder.name.equals("YukoKikan")) {
            YukoKikan = (CDateRange)holder.obj;
        } else {
            return false;
        }

        return true;
    }
}
