/*
 * Department filter built on the enumerated-value condition base. The no-argument constructor
 * fixes the kind to SEL_BUMON, and the int constructor lets a subclass combine it with other
 * flags.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * 部門抽出内条件を実現するためのクラスです。<br>
 * 部門抽出条件を記述することにより、所属する会計伝票に対して、マッチング判定用の<br>
 * メソッドが提供されます。<br>
 */
public class CSelBumon extends CSelEnum {
    private static final long serialVersionUID = 1L;
    /**
     * コンストラクタ<br>
     * 部門の抽出条件を構築します。
     */
    public CSelBumon() {
        super(SEL_BUMON);
    }

    /**
     * コンストラクタ<br>
     * 指定された種別コードで抽出条件を構築します。
     */
    public CSelBumon(int type) {
        super(type);
    }

    public int getDbType() {
        return 0;
    }
}
