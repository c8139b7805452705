/*
 * Reference command that passes REF_REFREC2 up through CActReferenceCom to the base command.
 */
package AcData;

import java.io.Serializable;

/**
 * 参照２用のコマンドを示すクラスです。
 * <br>機能、処理内容：参照２用のコマンドを示します。
 */
public class CActRefRec2Com extends CActReferenceCom implements Serializable {
    /**
     * コンストラクタ
     */
    public CActRefRec2Com() {
        super(REF_REFREC2);
    }
}
