/*
 * Sticky-note filter on the enumerated-value base. Its selected values must be Short objects,
 * because writeElement casts each one to Short before writing it as XML.
 */
package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelEnum;

import java.io.Writer;

/**
 * 付箋抽出内条件を実現するためのクラスです。<br>
 * 付箋抽出条件を記述することにより、所属する会計伝票に対して、マッチング判定用の<br>
 * メソッドが提供されます。<br>
 */
public class CSelFusen extends CSelEnum {
    private static final long serialVersionUID = 1L;
    /**
     * コンストラクタ<br>
     */
    public CSelFusen() {
        super(SEL_FUSEN);
    }

    public CSelFusen(int kind) {
        super(kind);
    }

    public int getDbType() {
        return 0;
    }

    protected void writeElement(Writer w, String elmName, Object elm)
        throws CAcException {
        // Any element of another type causes a ClassCastException during XML output.
        writeXml(w, elmName, ((Short)elm).shortValue());
    }
}
