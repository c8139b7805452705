/*
 * Counterparty code range filter that turns a start/end pair into SQL and XML. getSqlString builds
 * the range clause through the two-bound range base on the prefixed code field, then excludes the
 * 'other' counterparty ID. When withSonota is set, it ORs in rows whose code is that 'other' ID
 * and whose two prefixed HASTORIHIKI flags are not '0'. With no bounds and withSonota set, only
 * that 'other' branch remains.
 */
package AcData.SelElement;

import AcData.CBzTorihikisakiRec;

import CmData.CAcException;
import CmData.CSelRange2;

import java.io.Writer;

/**
 * 取引先抽出内条件を実現するためのクラスです。<br>
 * 取引先抽出条件を記述することにより、所属する会計伝票に対して、マッチング判定用の<br>
 * メソッドが提供されます。<br>
 */
public class CSelBzTorihikisaki extends CSelRange2 {
    private static final long serialVersionUID = 1L;
    /**
     * When true, the SQL also accepts rows booked to the 'other' counterparty. The flag is always
     * written to XML, unlike the bounds, which are written only when present.
     */
    public boolean withSonota = false; /*含むその他*/

    /**
     * コンストラクタ<br>
     * 自身に属する値を使用することを指定します。
     */
    public CSelBzTorihikisaki() {
        super(SEL_BZTORIHIKISAKI);
    }

    public CSelBzTorihikisaki(int type) {
        super(type);
    }

    /**
     * Returns null rather than an empty string, treating an unset bound and a blank one alike.
     */
    public String StObjToString() {
        String r = null;
        if (StObj != null && StObj.toString().length() > 0)
            r = StObj.toString();
        return r;
    }
    public String EnObjToString() {
        String r = null;
        if (EnObj != null && EnObj.toString().length() > 0)
            r = EnObj.toString();
        return r;
    }


    protected int getDbType() {
        return 0;
    }
    /**
     * @method public String getSqlString(int Dbkbn, String FieldNm, String[] FieldNm1);
     * <p>このフィルタを満たすレコードを抽出する為のSQL文字列を返します。</p>
     * @param Dbkbn DBの種類を表す数値
     * @param FieldNm 生成される文字列で使われるフィールド名
     * @param FieldNm1 生成される文字列で使われるフィールド名のプレフィックスの配列
     * @return 生成された文字列
     */
    public String getSqlString(int Dbkbn, String FieldNm,String[] FieldNm1) {
        // FieldNm1 needs at least four entries: index 1 prefixes the code field, and indexes 2 and
        // 3 prefix the two HASTORIHIKI flags. Index 0 is not read here.
        String sRet = super.getSqlString(Dbkbn,FieldNm1[1]+FieldNm);

        if (sRet != null && sRet.length() > 0) {
            // The exclusion is added only when a range clause exists, so a filter with no bounds
            // does not gain a lone exclusion.
            String torihikicd = CBzTorihikisakiRec.getSonotaID();
            sRet = sRet + " and " + FieldNm1[1] + FieldNm + " != '" + torihikicd + "'";
        }

        if (withSonota) {
            if (sRet != null && sRet.length() > 0)
                sRet = "((" + sRet + ") or (" + FieldNm1[2]+ "HASTORIHIKI<>'0' and "+FieldNm1[3]+"HASTORIHIKI<>'0' and "+FieldNm1[1]+"TORIHIKICD='"+CBzTorihikisakiRec.getSonotaID()+"'))";
            else
                sRet = "("+FieldNm1[2]+"HASTORIHIKI<>'0' and "+FieldNm1[3]+"HASTORIHIKI<>'0' and "+FieldNm1[1]+"TORIHIKICD='"+CBzTorihikisakiRec.getSonotaID()+"')";
        }

        return sRet;
    }

    public boolean writeXmlContents(Writer w)
          throws CAcException {
        // The bounds are written after the base contents, and nothing is written here if the base
        // reports failure.
        if (!super.writeXmlContents(w))
            return false;

        if (StObj != null)
            writeXml(w, "StObj", StObj.toString());
        if (EnObj != null)
            writeXml(w, "EnObj", EnObj.toString());
        writeXml(w, "withSonota", withSonota);
        return true;
    }
}
