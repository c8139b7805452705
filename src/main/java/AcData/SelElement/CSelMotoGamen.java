package AcData.SelElement;

import CmData.CSelEnum;

/**
 * 課所別の選択オブジェクト
 */
public class CSelMotoGamen extends CSelEnum {

	private static final long serialVersionUID = 1L;
	
    /**
     * コンストラクタ
     */
    public CSelMotoGamen() {
        super(SEL_MOTOGAMEN);
    }

    /**
     * コンストラクタ
     * @param version int
     */
    public CSelMotoGamen(int version) {
        super(version);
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

        if(IDs.size() < 2) return null;

        StringBuffer sb = new StringBuffer();

        // The first two IDs are the inclusive bounds, inserted as text without quotes. At least
        // two IDs are required. For example, 10 and 20 on column C give "C between 10 and 20".
        String from = IDs.get(0).toString();
        String to   = IDs.get(1).toString();
        sb.append(column + " between " + from + " and " + to);

        return sb.toString();
    }
}
