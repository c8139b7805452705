/*
 * Consumption tax summary command carrying selection info and print conditions, both assigned
 * after construction.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 消費税集計表：ActionCommand担当可能ActionTypeコマンド
 *
 */
public class CActShohizeiShukeiHyoCom extends CActionCommand {

    /** 選択情報 */
    public CSelInfo SelInfo;

    /** 印刷条件 */
    public CPrintJokenZeigaku PrintJoken;

    /**
     * コンストラクタ
     *
     */
    public CActShohizeiShukeiHyoCom() {
        super(12582912);
    }

    /**
     * Only the selection is echoed; print conditions never appear in the debug text.
     */
    public String toString() {
        if (SelInfo == null) {
            return super.toString();
        }
        return super.toString() + "\t" + "CSelInfo = " + SelInfo.toString();
    }

}
