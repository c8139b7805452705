/*
 * Resolves expression variables through a CShikinguriKeisan9 instance. getVarIndex encodes the
 * variable kind in the high bits of the index. getVarValue asks Keisan.getExpVarValue for the
 * value at that index and wraps it in CSgVal.
 */
package AcData;

import Expression.CExpException;
import Expression.CExpression;
import Expression.IItemVal;

/**
 * IItemValを使用して四則演算の機能を実装
 */
public class CSgExpression9 extends CExpression {

    /** 数式処理クラス */
    private CShikinguriKeisan9 Keisan;

    public CSgExpression9(String Text, Class valtype, CShikinguriKeisan9 Keisan) {
        super(Text, valtype);
        this.Keisan = Keisan;
    }

    /**
     * 指定された変数名に対応した変数番号を取得する。
     * @param aWd 指定された変数名
     * @return 変数番号
     */
    protected int getVarIndex(String[] aWd) {
        int iIndex;

        // 上位ビットで変数の種別を表す
        iIndex = 0x100;
        // A single word gives 0x100 plus its Def index, while a prefix of "前月", "平均" or "变数" gives
        // 0x200, 0x300 or 0x400 respectively, the last using Keisan.getIndex. Unmatched prefixes
        // and other word counts stay 0x100. An index of 0x100 or more would overlap the kind bits;
        // for example, index 3 after "平均" gives 0x303.
        switch (aWd.length) {
            case 1:
                iIndex |= Keisan.Def.getDefIndexByShikiMeisho(aWd[0]);
                break;
            case 2:
                if (aWd[0].equals("平均")) {
                    iIndex = 0x300 | Keisan.Def.getDefIndexByShikiMeisho(aWd[1]);
                } else if (aWd[0].equals("前月")) {
                    iIndex = 0x200 | Keisan.Def.getDefIndexByShikiMeisho(aWd[1]);
                } else if (aWd[0].equals("変数")) {
                    iIndex = 0x400 | Keisan.getIndex(aWd[1]);
                }
                break;
        }
        return iIndex;
    }

    /**
     * 指定されたインデックスより変数値を取得する。
     * @param iIndex インデックス
     * @return 取得結果
     * @throws CExpException
     */
    protected IItemVal getVarValue(int iIndex) throws CExpException {
        return new CSgVal(Keisan.getExpVarValue(iIndex));
    }
}
