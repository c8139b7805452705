/*
 * Forecasts the remaining months of one item's monthly amounts from two years of actuals. setup
 * must run first, because it creates the CJissekiRec and CYosokuRec that the other methods read
 * and write. The static condition table is filtered by a bit mask and cloned. The instance
 * getYosokuJokens then writes a figure from the actuals into each clone's label, and calcYosoku
 * uses the chosen m_yosokuJoken to fill the later months. The high hex digit of a condition id (id
 * / 0x10000) picks the method in both switches.
 */
package AcData;

import java.util.Vector;

//  ＣＺｅｉＹｏｓｏｋｕＩｔｅｍ クラス
public class CZeiYosokuItem {
    public int      m_ID;				// 仕入、雑費、期首期末分担..
    public char     m_attr;				// ' ':要入力対象  'E':要入力対象外
    public String   m_name;				// オブジェクト名、表示名
    public int      m_kihonZokuseiCD;	// 基本属性CD
    /**
     * Transient, so Java serialization skips it. It is filled in setup by looking up
     * m_kihonZokuseiCD.
     */
    public transient CKihonZokuseiItem  m_kihonZokusei;	    // 基本属性
    /**
     * setup starts this as an empty Vector; nothing shown here adds to it.
     */
    public Vector   m_kamokus;			// 科目オブジェクトベクタ
    public CYosokuRec   m_yosokuRec;	// 予測データ
    public CJissekiRec  m_jissekiRec;	// 実績記録
    public boolean  m_isKarikata;		// 借方かどうか

    // 予測条件ベクター
    public static CYosokuJoken[] m_yosokuJokens = {
        new CYosokuJoken(0x11111, "前年比より"),
        new CYosokuJoken(0x21101, "前年同月と同額"),
        new CYosokuJoken(0x30010, "当期限界利益率より"),
        new CYosokuJoken(0x40100, "最終月と同額"),
        new CYosokuJoken(0x51100, "当期実績平均額"),
        new CYosokuJoken(0x61000, "前期実績平均額"),
        };
    /**
     * The condition chosen for calcYosoku; a null value is handled there like case 2, copying last
     * year's months.
     */
    public CYosokuJoken m_yosokuJoken;

    public CZeiYosokuItem(int id, char attr, String name, int kbCD, char karikatakashikata)
    {
        m_ID = id;
        m_attr = attr;
        m_name = name;
        m_kihonZokuseiCD = kbCD;
        // Only these two char codes set the flag; any other value leaves m_isKarikata at its
        // default of false.
        switch (karikatakashikata) {
        case 0x8cb8:
            m_isKarikata = false;
            break;
        case 0x501f:
            m_isKarikata = true;
            break;
        }
    }

    public boolean isNyuryokuTaisho()
    {
        return m_attr != 'E';
    }

    public boolean isGenkairiekiritsu()
    {
        return m_ID == 4;
    }

    /**
     * Must be called before clearYosoku, getYosokuJokens or calcYosoku, since those dereference
     * the records created here.
     */
    public void setup(CKihonZokuseiItems kihonZokuseis)
    {
        // 基本属性設定
        m_kihonZokusei = kihonZokuseis.find(m_kihonZokuseiCD);
        m_kamokus = new Vector();
        m_jissekiRec = new CJissekiRec();
        m_yosokuRec = new CYosokuRec();
    }

    public void clearYosoku()
    {
        m_yosokuRec.clearYosoku();
    }

    /**
     * Two passes: the first counts matches so the result array is sized exactly, the second fills
     * it. The low hex digits act as the mask bits; for example, mask 0x01000 matches 0x11111,
     * 0x21101, 0x51100 and 0x61000 but not 0x30010 or 0x40100.
     */
    public static CYosokuJoken[] getYosokuJokens(int mask)
    {
        int i, n = m_yosokuJokens.length;
        int len = 0;
        for (i = 0; i < n; i++)
            if ((m_yosokuJokens[i].m_id & mask) != 0)
                len++;
        CYosokuJoken[] jyokens = new CYosokuJoken[len];
        for (int j = i = 0; i < n; i++) {
            if ((m_yosokuJokens[i].m_id & mask) != 0)
                jyokens[j++] = (CYosokuJoken)m_yosokuJokens[i].clone();
        }
        return jyokens;
    }

    /**
     * Rewrites each element's display label in place and returns the same array. Case 2 and null
     * entries fall through without a figure.
     */
    public CYosokuJoken[] getYosokuJokens(CYosokuJoken[] yosokuJokens, int maxmonth, double dGenkairiekiritsu, int kikan, int monthsu)
    {
        for (int i = 0; i < yosokuJokens.length; i++) {
            CYosokuJoken j = yosokuJokens[i];
            switch (j == null ? 2 : j.m_id / 0x10000) {
            case 1:
                // Caps the compared months at monthsu, so neither cumulative sum reads past the
                // months that have data.
                int month = maxmonth <= monthsu ? maxmonth : monthsu;
                long rui0 = m_jissekiRec.getRuiseki(0, month);
                long rui1 = m_jissekiRec.getRuiseki(1, month);
                // For example, a cumulative 1,200 this year against 1,000 last year gives 1.2,
                // shown as 120%. If either sum is zero, the ratio is 0.
                j.addHendouRistu(rui0 != 0 && rui1 != 0 ? (double)rui0/rui1 : 0);
                break;
            case 3:
                j.addGenkairiekiritsu(dGenkairiekiritsu);
                break;
            case 4:
                // Row 0 at index maxmonth-1 is the current period's amount for the latest month.
                j.addKinngaku1000(m_jissekiRec.m_val[0][maxmonth-1]);
                break;
            case 5:
                // An integer average of the current row; it truncates, so 700 over 3 months gives
                // 233.
                j.addKinngaku1000(m_jissekiRec.getRuiseki(0, maxmonth)/maxmonth);
                break;
            case 6:
                month = maxmonth <= monthsu ? maxmonth : monthsu;
                j.addKinngaku1000(month == 0 ? 0 : m_jissekiRec.getRuiseki(1, month)/month);
                break;
            }
        }
        return yosokuJokens;
    }

    // 予測
    public boolean calcYosoku(int thisMonth, int endMonth, int monthsu)
    {
        int i;
        // Only months thisMonth+1 through endMonth (1-based) are written; earlier forecast months
        // keep whatever they held.
        switch (m_yosokuJoken == null ? 2 : m_yosokuJoken.m_id / 0x10000) {
        case 1:
            int month = thisMonth <= monthsu ? thisMonth : monthsu;
            long rui0 = m_jissekiRec.getRuiseki(0, month);
            long rui1 = m_jissekiRec.getRuiseki(1, month);
            double hendouritsu = rui0 != 0 && rui1 != 0 ? (double)rui0/rui1 : 0;
            for (i = thisMonth+1; i <= endMonth; i++)
                m_yosokuRec.m_val[i-1] = (long)(m_jissekiRec.m_val[1][i-1] * hendouritsu);
            return true;
        case 2:
            // 前年同月と同額
            for (i = thisMonth+1; i <= endMonth; i++)
                m_yosokuRec.m_val[i-1] = m_jissekiRec.m_val[1][i-1];
            return true;
        case 3:
            // 当期限界利益率より
            return false;
        case 4:
            // 最終月と同額
            long count = m_jissekiRec.m_val[0][thisMonth-1];
            // Repeats the current row's value for thisMonth into every later month.
            for (i = thisMonth+1; i <= endMonth; i++)
                m_yosokuRec.m_val[i-1] = count;
            return true;
        case 5:
            // 当期実績平均額
            count = m_jissekiRec.getRuiseki(0, thisMonth)/thisMonth;
            // The integer average of the current row up to thisMonth, written into each later
            // month.
            for (i = thisMonth+1; i <= endMonth; i++)
                m_yosokuRec.m_val[i-1] = count;
            return true;
        case 6:
            // This averages last year over the elapsed months, capped at monthsu.
            month = thisMonth <= monthsu ? thisMonth : monthsu;
            // A month of zero gives 0 instead of dividing by zero.
            count = month == 0 ? 0 : m_jissekiRec.getRuiseki(1, month)/month;
            for (i = thisMonth+1; i <= endMonth; i++)
                m_yosokuRec.m_val[i-1] = count;
            return true;
        }
        return true;
    }

    // CYosokuJoken クラス
    public static class CYosokuJoken {
        /**
         * The quotient by 0x10000 is the method selector; the remaining bits are matched against
         * the filter mask.
         */
        private int    m_id;
        private String m_name;
        private String m_longName;

        public CYosokuJoken(int id, String name) {
            m_id = id;
            m_name = name;
            // The long name starts equal to the short name until one of the add methods appends a
            // figure.
            m_longName = m_name;
        }

        public boolean isGenkairieki()
        {
            return m_id / 0x10000 == 3;
        }

        public int getID()
        {
            return m_id;
        }

        public String toString()
        {
            return m_longName;
        }

        public String getShortName()
        {
            return m_name;
        }

        public void addHendouRistu(double d)
        {
            m_longName = m_name + "(" + CZeiYosokuItems.hendourisuString(d*100) + "%)";
        }

        public void addGenkairiekiritsu(double d)
        {
            m_longName = m_name + "(" + CZeiYosokuItems.GenkairiekirisuString(d) + "%)";
        }

        public void addKinngaku1000(long d)
        {
            // Integer division truncates toward zero, so 12,345,678 becomes 12,345 thousand.
            m_longName = m_name + "(" + CZeiYosokuItems.kingakuString(d/1000) + "千円)";
        }

        public Object clone()
        {
            // Copies the current long name as well, so a label already set survives the clone.
            CYosokuJoken joken = new CYosokuJoken(m_id, m_name);
            joken.m_longName = m_longName;
            return joken;
        }
    }

    // CJissekiRec クラス
    public static class CJissekiRec {
        /**
         * Row 0 holds the current period and row 1 the previous year; the columns are months 1 to
         * 12 at indices 0 to 11.
         */
        private long m_val[][] = new long[2][12];

        public long getKingaku(int targetCD, int month)
        {
            return m_val[targetCD][month - 1];
        }

        /**
         * Sums the first month entries of the row; month 0 gives 0.
         */
        public long getRuiseki(int targetCD, int month)
        {
            long count = 0;
            for (int i = 0; i < month; i++)
                    count += m_val[targetCD][i];
            return count;
        }

        /**
         * The source is read one index higher, so its entries 1 to 12 are added into this record's
         * months 1 to 12 at indices 0 to 11.
         */
        public void addJisseki(CTsukibetsuJissekiRec rec)
        {
            // 累計と実績をプラスする
            for (int j = 0; j < 2; j++) {
                for (int i = 0; i < 12; i++)
                    m_val[j][i] += rec.m_val[j][i+1];
            }
        }

        public void setJisseki(CJissekiRec rec)
        {
            // 累計と実績を設定する
            for (int j = 0; j < 2; j++) {
                for (int i = 0; i < 12; i++)
                    m_val[j][i] = rec.m_val[j][i];
            }
        }

        public void addJisseki(CJissekiRec rec)
        {
            // 累計と実績をプラスする
            for (int j = 0; j < 2; j++) {
                for (int i = 0; i < 12; i++)
                    m_val[j][i] += rec.m_val[j][i];
            }
        }

        public void subJisseki(CJissekiRec rec)
        {
            // 累計と実績をマイナスする
            for (int j = 0; j < 2; j++) {
                for (int i = 0; i < 12; i++)
                    m_val[j][i] -= rec.m_val[j][i];
            }
        }

        /**
         * Each scaled value is truncated toward zero by the long cast.
         */
        public void mulJisseki(double n)
        {
            for (int j = 0; j < 2; j++) {
                for (int i = 0; i < 12; i++)
                    m_val[j][i] = (long)((double)m_val[j][i] * n);
            }
        }

        /**
         * Element-wise integer division. A zero on either side gives 0, which also avoids dividing
         * by zero.
         */
        public void divJisseki(CJissekiRec rec)
        {
            for (int j = 0; j < 2; j++) {
                for (int i = 0; i < 12; i++)
                    if (m_val[j][i] == 0 || rec.m_val[j][i] == 0)
                        m_val[j][i] = 0;
                    else
                        m_val[j][i] = m_val[j][i] / rec.m_val[j][i];
            }
        }
    }

    // CYosokuRec クラス
    public static class CYosokuRec {
        private long       m_val[];
        private long       m_chousei;

        public CYosokuRec()
        {
            clearYosoku();
        }

        /**
         * Replaces the array with twelve zeros; m_chousei is not reset.
         */
        public void clearYosoku()
        {
            m_val = new long[12];
        }

        public void setYosoku(int month, long yosoku)
        {
            m_val[month - 1] = yosoku;
        }

        public long getYosoku(int month)
        {
            return m_val[month - 1];
        }

        /**
         * Totals all twelve months; m_chousei is kept separately and is not included.
         */
        public long getYosokuGoukei()
        {
            long count = 0;
            for (int i = 0; i < m_val.length; i++)
                    count += m_val[i];
            return count;
        }

        public long getChosei()
        {
            return m_chousei;
        }

        public void setChosei(long val)
        {
            m_chousei = val;
        }

        public void addChosei(long val)
        {
            m_chousei += val;
        }

        public void setYosoku(CYosokuRec rec)
        {
            // 予測データを設定する
            for (int i = 0; i < 12; i++)
                m_val[i] = rec.m_val[i];
        }

        /**
         * Flips the sign of each month, so a following addYosoku acts as a subtraction.
         */
        public void negYosoku()
        {
            // 予測データを正負反転する
            for (int i = 0; i < 12; i++)
                m_val[i] = -m_val[i];
        }

        public void addYosoku(CYosokuRec rec)
        {
            // 予測データをプラスする
            for (int i = 0; i < 12; i++)
                m_val[i] += rec.m_val[i];
        }

        public void subYosoku(CYosokuRec rec)
        {
            // 予測データをマイナスする
            for (int i = 0; i < 12; i++)
                m_val[i] -= rec.m_val[i];
        }

        public void mulYosoku(double n)
        {
            for (int i = 0; i < 12; i++)
                m_val[i] = (long)((double)m_val[i] * n);
        }

        /**
         * Element-wise integer division like divJisseki, with 0 wherever either operand is zero.
         */
        public void divYosoku(CYosokuRec rec)
        {
            for (int i = 0; i < 12; i++)
                if (m_val[i] == 0 || rec.m_val[i] == 0)
                    m_val[i] = 0;
                else
                    m_val[i] = m_val[i] / rec.m_val[i];
        }
    }
}

// end of CZeiYosokuItem.java
