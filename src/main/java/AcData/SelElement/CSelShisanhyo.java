package AcData.SelElement;

import CmData.CSelEnum;

/**
 * Enumeration selection of integer IDs with a display type, version 30.
 */
public class CSelShisanhyo extends CSelEnum {

	private static final long serialVersionUID = 1L;

    /**
     * "増減"形式
     */
    public static final byte HYOJITYPE_ZOGEN = 1;

    /**
     * "繰越"形式
     */
    public static final byte HYOJITYPE_KURIKOSHI = 2;

    /**
     * The display type defaults to HYOJITYPE_ZOGEN.
     */
    private byte m_hyojiType = HYOJITYPE_ZOGEN;
	
    /**
     * コンストラクタ
     */
    public CSelShisanhyo() {
        super(SEL_SHISANHYO);
    }

    /**
     * データベースのタイプを返す
     * @return int
     */
    protected int getDbType() {
      return 1;
    }

    /**
     * IDを追加
     * @param ID int
     */
    public void add(int ID) {
      add(new Integer(ID));
    }

    /**
     * 表示形式を設定します。<br>
     * 1 : 増減表示<br>
     * 2 : 繰越表示<br>
     * @param data int
     */
    public void setHyojiType(int data) {
        // The value is narrowed to byte. Only 1 and 2 are defined, and other values are stored as
        // given.
        m_hyojiType = (byte) data;
    }

    /**
     * 表示形式を取得します。
     * @return int // 表示形式 1:増減表示 2:繰越表示
     */
    public int getHyojiType() {
        return m_hyojiType;
    }

}
