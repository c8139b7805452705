/*
 * Base for reference commands, defining two codes and forwarding whichever code a subclass gives
 * straight to the CActionCommand constructor.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 参照用のコマンドを示すクラスです。
 * <br>機能、処理内容：参照用の各コマンドから継承します。
 */
public class CActReferenceCom extends CActionCommand {
    /** 損益計算用コマンド */
    public static final int REF_SONEKIKEISAN = 0x0007_0001;

    /** 参照用Reference情報出力用コマンド */
    public static final int REF_REFREC2 = 0x0007_0002;

    /**
     * コンストラクタ
     */
    public CActReferenceCom(int reference) {
        super(reference);
    }
}
