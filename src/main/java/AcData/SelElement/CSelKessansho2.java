package AcData.SelElement;

import CmData.CSelEnum;

/**
 * 計算書(会計記録帳表),決算書(決算記録帳表)系の選択オブジェクト
 * 0x8000のbit on のときに決算書系,off のときが計算書系となる
 */
public class CSelKessansho2 extends CSelEnum {

	private static final long serialVersionUID = 1L;
	
    /** 表紙 */
    public static final int KESSANSHO_HYOSHI = 0x0001;

    /** 計算書 */
    public static final int KESSANSHO_KEISANSHO = 0x0002;

    /** キャッシュフロー計算書 */
    public static final int KESSANSHO_CASHFLOW = 0x0003;

    /** 株主資本等変動計算書 */
    public static final int KESSANSHO_KABUNUSHISHIHON = 0x0004;

    /** 個別注記表 */
    public static final int KESSANSHO_KOBETSUCHUKI = 0x0005;

    /** 決算書表使用フラグ(0x8000) */
    private static final int USEKESSANMGR_MASK = 0x8000;

    /** 勘定式マスク */
    private static final int KANJOSHIKI_MASK = 0x4000;

    /** 様式No.マスク */
    private static final int YOSHIKI_MASK = 0x3f00;

    /**
     * The constructor fixes the selection version at 29.
     */
    public CSelKessansho2() {
        super(SEL_KESSANSHO2);
    }

    /**
     * データベースのタイプを返す
     * @return データベースのタイプ
     */
    protected int getDbType(){
        return 1;
    }

    /**
     * @param sho true: 決算書, false: 計算書
     * @param ChohyoType 帳票の種類
     */
    public void add(boolean sho, int ChohyoType) {

        add(sho, ChohyoType, 0, false);
    }

    /**
     * @param sho true: 決算書, false: 計算書
     * @param ChohyoType 帳票の種類
     * @param kanjoushiki true: 勘定式, false: 報告式
     */
    public void add(boolean sho, int ChohyoType, boolean kanjoushiki) {
        add(sho, ChohyoType, 0, kanjoushiki);
    }

    /**
     * @param sho true: 決算書, false: 計算書
     * @param ChohyoType 帳票の種類
     * @param YoshikiNo 様式No.
     */
    public void add(boolean sho, int ChohyoType, int YoshikiNo) {
        add(sho, ChohyoType, YoshikiNo, false);
    }

    /**
     * 決算書/計算書の詳細設定分を追加する<br>
     *
     * @param sho true: 決算書の場合<br>
     *            false: 計算書の場合<br>
     * @param ChohyoType 帳票の種類<br>
     * @param YoshikiNo 様式No.<br>
     * @param kanjoushiki true: 勘定式<br>
     *                false: 報告式<br>
     */
    public void add(boolean sho, int ChohyoType,int YoshikiNo,
                    boolean kanjoushiki) {

        // Bit 15 is the statement flag, bit 14 is the account form, bits 8-13 are the form number
        // and bits 0-7 are the type. For example, true, 2, 3, true gives 0xC302.
        int buf = (sho) ? USEKESSANMGR_MASK : 0x0000;
        // ChohyoType is ORed without a mask, so it must stay within 0..0xFF or it overwrites the
        // other fields.
        buf |= ChohyoType;                              //CCCCCCCC
        // Only 6 bits are kept: YoshikiNo 65 is stored as 1.
        buf |= (YoshikiNo << 8) & YOSHIKI_MASK;         //0000YY 00
        buf |= ((kanjoushiki) ? KANJOSHIKI_MASK : 0x0); //K  000000
        add(new Integer(buf));
    }

    /**
     * 勘定式かどうかを返す<br>
     *
     * @param data 選択データ<br>
     * @return true: 勘定式<br>
     *         false: 報告式<br>
     */
    public static boolean isKanjoshiki(int data) {
        return ((data & KANJOSHIKI_MASK) != 0);
    }

    /**
     * 決算書様式Noを取得する<br>
     *
     * @param data 選択データ
     * @return YoshikiNo
     */
    public static int getYoshikiNo(int data) {
        return ((data & YOSHIKI_MASK) >> 8) & 0x00ff;
    }

    /**
     * <br>
     * 決算書データかどうかを返す<br>
     * true : 決算書<br>
     * false: 計算書<br>
     *
     * @param data 選択データ<br>
     * @return true: 決算書の場合<br>
     *         false: 計算書の場合<br>
     */
    public static boolean isKessanshoChohyo(int data) {

        return (data & USEKESSANMGR_MASK) != 0;
    }

    /**
     * 帳票の種類を返す<br>
     * KESSANSHO_HYOSHI: 表紙<br>
     * KESSANSHO_KEISANSHO: 貸借対照表、正味財産増減計算書<br>
     * KESSANSHO_CASHFLOW: キャッシュフロー計算書<br>
     * KESSANSHO_KABUNUSHISHIHON: 株主資本等変動計算書<br>
     * KESSANSHO_KOBETSUCHUKI: 個別注記表<br>
     *
     * @param data 選択データ<br>
     * @return KESSANSHO_HYOSHI: 表紙<br>
     *         KESSANSHO_KEISANSHO: 貸借対照表、正味財産増減計算書<br>
     *         KESSANSHO_CASHFLOW: キャッシュフロー計算書<br>
     *         KESSANSHO_KABUNUSHISHIHON: 株主資本等変動計算書<br>
     *         KESSANSHO_KOBETSUCHUKI: 個別注記表<br>
     */
    public static int getChohyoType(int data) {
        // The type is the low 8 bits; for example, 0xC302 gives 2.
        return (data & 0x00ff);
    }

}
