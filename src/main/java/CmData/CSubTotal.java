/*
 * Produces a control-break report stream: each getLine call returns either the next detail record
 * from makeRec or one finished subtotal, while a subclass supplies reading, key lookup, subtotal
 * creation and accumulation. Keys are compared from the outermost (index 0) inward. When key i
 * changes, subtotals from the innermost level out to i are returned one per call, innermost first,
 * followed by the record that caused the break. At end of input every level and then the grand
 * total are returned, after which calls yield null. All break state persists between calls, so
 * records must be taken in order through getLine.
 */
package CmData;

public abstract class CSubTotal
{
    /**
     * 入力データ;
     */
    private Object Source;

    /**
     * キーID;
     */
    private int[] KeyIDs;

    /**
     * キー情報保管用;
     */
    private Object SaveKeys[];

    /**
     * サムレコード配列;
     */
    private Object sumRec[];

    /**
     * 総合計レコード;
     */
    private Object total;

    /**
     * 初期読み込み;
     */
    private boolean isFirst;
    /**
     * ブレークレベル;
     */
    private int BreakLevel;
    /**
     * 出力レベル;
     */
    private int OutLevel;

    /**
     * 保留レコード;
     */
    private Object KeepRec;

    /**
     *   CSubTotal コンストラクタ
     *   <P>指定したキーでレコードの取り出しができる。
     *
     *   @param    source  -入力データ
     *   @param    keyIDs  -キーＩＤ
     */
    public CSubTotal(Object source, int[] keyIDs)
    {
        super();

        Source = source;
        KeyIDs = keyIDs;

        // sumRec[i] holds the running subtotal for key i, created with getSumRec level i + 1;
        // level 0 is reserved for the grand total.
        SaveKeys = new Object[KeyIDs.length];
        sumRec = new Object[KeyIDs.length];
        isFirst = true;
        BreakLevel = -1;
    }

    /**
     *  レコード取得をする
     *  @return       取得できたレコード
     *  @exception    Exception
     */
    public Object getLine() throws Exception
    {
        if (isKeeping()) return getKeepingRec();

        Object rec = makeRec(Source);
        // End of input is treated as a break at level 0 with no held record, which flushes every
        // subtotal and then the total.
        if (rec == null) return onKeyBreak(null, 0);

        if (isFirst)
        {
            int len = KeyIDs.length;
            for (int i = 0; i < len; i++)
            {
                sumRec[i] = getSumRec(rec, i + 1);
                SaveKeys[i] = getItem(rec, KeyIDs[i]);
            }
            total = getSumRec(rec, 0);

            addAll(rec);

            isFirst = false;

            return rec;
        }
        else
        {
            int i;
            for (i = 0; i < KeyIDs.length; i++)
            {
                Object l_Key = getItem(rec, KeyIDs[i]);
                // Stops at the outermost changed key: with keys (A, B), a change in A gives i = 0
                // even if B also changed, and a change only in B gives i = 1.
                if (!SaveKeys[i].equals(l_Key))
                {
                    break;
                }
            }

            // The breaking record is held and not yet added until the finished subtotals have been
            // returned.
            if (i < KeyIDs.length) return onKeyBreak(rec, i);

            addAll(rec);

            return rec;
        }
    }

    private Object onKeyBreak(Object rec, int level)
    {
        KeepRec = rec;
        BreakLevel = level;
        OutLevel = KeyIDs.length - 1;

        Object keepingRec = getKeepingRec();

        if (total == null && rec != null) total = getSumRec(rec, 0);

        return (keepingRec != null) ? keepingRec : rec;
    }

    private boolean isKeeping()
    {
        return BreakLevel >= 0;
    }

    private void addAll(Object rec)
    {
        for (int i = 0; i < KeyIDs.length; i++)
        {
            add(sumRec[i], rec);
        }
        add(total, rec);
    }

    private Object getKeepingRec()
    {
        if (BreakLevel < 0) return null;

        Object keepingRec = null;

        if (OutLevel >= BreakLevel)
        {
            while(OutLevel >= BreakLevel)
            {
                keepingRec = sumRec[OutLevel];
                // With a held record, each emitted level is restarted from it with a new subtotal
                // and saved key; at end of input nothing is reset.
                if (KeepRec != null)
                {
                    sumRec[OutLevel] = getSumRec(KeepRec, OutLevel + 1);
                    SaveKeys[OutLevel] = getItem(KeepRec, KeyIDs[OutLevel]);
                }
    
                OutLevel--;
                if (keepingRec != null) break;
            }

            if (keepingRec == null) BreakLevel = -1;

            return keepingRec;
        }

        // 保留レコード、なければTOTALレコードの出力;
        keepingRec = KeepRec;
        KeepRec = null;
        if (keepingRec != null)
        {
            // The held record is added only now, to the restarted subtotals and the total, and
            // clearing the break lets the next getLine read a new record.
            addAll(keepingRec);
            BreakLevel = -1;
        }
        else
        {
            keepingRec = total;
            total = null;
        }

        return keepingRec;
    }

    protected abstract Object makeRec(Object src) throws Exception;
    protected abstract Object getItem(Object rec, int id);
    protected abstract void setLevel(Object rec, int level);
    protected abstract Object getSumRec(Object src, int level);
    protected abstract void add(Object dst, Object src);
}
