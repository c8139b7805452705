package AcData.SelElement;

import CmData.CSelEnum;

/**
 * 課所別の選択オブジェクト
 */
public class CSelMotoGamenSub extends CSelEnum {

	private static final long serialVersionUID = 1L;
	
    private int choboCD;

    /**
     * コンストラクタ
     */
    public CSelMotoGamenSub() {
        super(SEL_MOTOGAMENSUB);
        // choboCD is also 0 from the version constructor, as the int default.
        choboCD = 0;
    }

    /**
     * コンストラクタ
     * @param version int
     */
    public CSelMotoGamenSub(int version) {
        super(version);
    }

    /**
     * 帳簿CDをセットする
     *
     * @param cd 帳簿CD
     */
    public void setChoboCD( int cd ){
        choboCD = cd;
    }

    /**
     * getDbType
     * @return int
     */
    public int getDbType(){
        return 0;
    }

    /**
     * SQL文を返す
     * @param dbtype int
     * @param column String
     * @return String
     */
    public String getSqlString(int dbtype, String column){

        String whr = super.getSqlString(dbtype, column);

        // With no selection, the book code condition is not added either.
        if( whr == null )
            return whr;

        // 帳簿CD絞込みの条件を付加する
        return " CHOBOCD = " + choboCD + " and " + whr;
    }
}
