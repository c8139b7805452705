/*
 * Single voucher-code filter that holds one long code, emits an equality SQL clause for it, and
 * round-trips it through XML. The value -1 marks the code as unset; getSqlString then returns
 * null, so no clause is produced.
 */
package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelElement;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 一覧表用伝票CD抽出のクラスです。 <br>
 * CSelElementを継承して伝票CDを抽出します。
 */
public class CSelDenpyocd extends CSelElement {
    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ<br>
     * これは<code>CSelElement</code>クラスの構築子を呼び出します。
     */
    public CSelDenpyocd() {
        super(SEL_DENPYOCD);
    }


    // -1 は未設定を表す
    private long DenpyoCD = -1;

    /**
     * 抽出する伝票ＣＤを設定します。<br>
     * @param denpyoCD 抽出対象
     */
    public void setDenpyoCD(long denpyoCD) {
        // Any long is accepted, and passing -1 resets the filter to unset.
        DenpyoCD = denpyoCD;
    }

    /**
     * 現在抽出対象とされている伝票ＣＤを返します。
     * @return 伝票ＣＤ
     */
    public long getDenpyoCD() {
        return DenpyoCD;
    }

    /**
     * この抽出条件情報からWhere句記述を返します。<br>
     * 伝票ＣＤが未設定の場合は null を返します。
     * @return 抽出条件列を表す文字列
     */
    public String getSqlString(int Kbn,String FieldNm) {
        if (DenpyoCD == -1)
            return null;
        // The code is written unquoted, so the field is compared as a number. For example, FieldNm
        // 'DENPYOCD' and code 42 give 'DENPYOCD = 42'.
        return FieldNm + " = " + DenpyoCD;
    }

    protected int getDbType() {
        return 0;
    }

    public boolean writeXmlContents(Writer w) throws CAcException {
        if (!super.writeXmlContents(w))
            return false;
        // The code is written even when it is -1, so reading the XML back restores the unset
        // state.
        writeXml(w, "DenpyoCD", DenpyoCD);
        return true;
    }

    /**
     * The base element is offered the holder first. Only an unclaimed DenpyoCD entry is parsed
     * here, and a non-numeric value makes Long.parseLong throw.
     */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder ch) {
        if (super.onReadXmlContents(ch))
            return true;
        else if (ch.name.equals("DenpyoCD")){
            DenpyoCD = Long.parseLong(ch.obj.toString());
            return true;
        }
        return false;
    }
}
