package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelElement;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * このクラスは「伝票」の削除済みレコードを選択抽出するインスタンスであ<br>
 * ることを識別します。さらに通常の選択抽出と、削除済みを含むすべてを取<br>
 * 得する抽出とを識別する手段を提供します。<br>
 * 抽出とは無関係ですが、このクラスは抽出条件そのものを保持する<br>
 * 機能も提供しています。<br>
 */
public class CSelDelFlg extends CSelElement {

    private static final long serialVersionUID = 1L;
    /**
     * 通常のデータのみに対する抽出
     */
    static final public int TSUJO_ONLY   = 1;
    /**
     * 削除済みデータのみに対する抽出
     */
    static final public int DELETED_ONLY = 2;
    /**
     * 通常／削除済み全データに対する抽出
     */
    static final public int ALL          = 3;
    /**
     * 削除フラグが '0' または '2' のデータに対する抽出
     */
    static final public int BOTH         = 0;


    /**
     * コンストラクタ<br>
     * これは<code>CSelElement</code>クラスの構築子を呼び出します。
     */
    public CSelDelFlg() {
        super(SEL_DELFLG);
    }


    /**
     * Defaults to TSUJO_ONLY. Values outside 0 to 3 are stored as given and produce the same SQL
     * as TSUJO_ONLY.
     */
    private int DelflgKbn = TSUJO_ONLY;
    /**
     * 抽出される「伝票」データが、通常データなのか、あるいは削除
     * 済みデータなのかを選ぶ引数です。<br>
     * <ul>
     * <li>BOTH = 0;         削除フラグが'0'または'2'のデータを抽出します。</li>
     * <li>TSUJO_ONLY = 1;   通常のデータのみを抽出します。</li>
     * <li>DELETED_ONLY = 2; 削除済みデータのみを抽出します。</li>
     * <li>ALL = 3;          通常／削除済み全データを抽出します。</li>
     * </ul>
     * @param Kbn 抽出の対象
     */
    public void setDelflgKbn(int Kbn) {
        DelflgKbn = Kbn;
    }

    /**
     * 「伝票」抽出の対象が何かを返します。<br>
     * 抽出対象は、以下の4種に区分されます。<br>
     * <ul>
     * <li>BOTH = 0;         削除フラグが'0'または'2'のデータを抽出します。</li>
     * <li>TSUJO_ONLY = 1;   通常のデータのみを抽出します。</li>
     * <li>DELETED_ONLY = 2; 削除済みデータのみを抽出します。</li>
     * <li>ALL = 3;          通常／削除済み全データを抽出します。</li>
     * </ul>
     * @return 抽出の対象
     */
    public int  getDelflgKbn() {
        return DelflgKbn;
    }

    /**
     * 抽出処理が通常／削除済み全データに適用されるかどうかを判定します。
     * @return フラグがすべてを選びを示すならTRUE<br>
     *         それ以外なら FALSE
     */
    public boolean IsForRireki() {
        // Only ALL counts here; BOTH also spans two flag values but returns false.
        return DelflgKbn == ALL;
    }


    /**
     * この抽出条件情報からWhere句記述を返します。<br>
     * 生成する文字列は以下のパターンの一つです。<br>
     * <ul>
     * <li> FieldNm in ('0','2') </li>
     * <li> FieldNm = '0' </li>
     * <li> FieldNm = '2' </li>
     * <li> FieldNm >= '0' </li>
     * </ul>
     * @param Kbn 未使用
     * @param FieldNm 文字列生成に使われるフィールド名
     * @return 抽出条件列を表す文字列
     */
    public String getSqlString(int Kbn,String FieldNm) {
        // Flags are compared as single-character string literals. ALL uses >= '0', so it admits
        // every flag value that sorts at or above '0'.
        switch (DelflgKbn) {
        case BOTH:
            return  FieldNm + " in ('0','2') ";
        case TSUJO_ONLY:
            return  FieldNm + " = '0' ";
        case DELETED_ONLY:
            return  FieldNm + " = '2' ";
        case ALL:
            return  FieldNm + " >= '0' ";
        default:
            return  FieldNm + " = '0' ";
        }
    }

    protected int getDbType() {
         return 0;
    }

    public boolean writeXmlContents(Writer w) throws CAcException {
        if (!super.writeXmlContents(w))
            return false;
        // Written as an integer and read back with Integer.parseInt; a non-numeric stored value
        // throws NumberFormatException.
        writeXml(w, "DelflgKbn", DelflgKbn);
        return true;
    }


    public boolean onReadXmlContents(CXmlIO.CXmlHolder ch) {
        // The superclass handles each element first; only names it rejects reach the DelflgKbn
        // check.
        if (super.onReadXmlContents(ch))
            return true;
        else if (ch.name.equals("DelflgKbn")){
            DelflgKbn = Integer.parseInt(ch.obj.toString());
            return true;
        }
        return false;
    }


};
