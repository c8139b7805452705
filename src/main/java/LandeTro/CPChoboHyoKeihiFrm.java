package LandeTro;

import AlnoVel.CAcRadioButton;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CPrintJoken;

/**
 * <p>Description: 印刷画面：経費帳クラス定義</p>
 */
public class CPChoboHyoKeihiFrm extends CPChoboHyoFrm {

    /**
     * コンストラクタです。
     * @param r_sel_info 選択情報です。
     * @param r_pj 印書きパラメタです。
     * @throws CAcInstanceException
     */
    public CPChoboHyoKeihiFrm(final CSelInfo r_sel_info, final CPrintJoken r_pj)
            throws CAcInstanceException {
        super(r_sel_info, r_pj);
    }

    /**
     * コンストラクタです。
     * @throws CAcInstanceException
     */
    public CPChoboHyoKeihiFrm() throws CAcInstanceException {
    }

    /**
     * このフレームはテンプレートですから、各クラスごとにこのメソッドでセットします。
     *
     * @param r_printInfo 印書きパラメタです。
     */
    protected void setPrintInfo(final CPrintInfo r_printInfo) {
        // The print type 220 is separate from the ledger type 90 returned by getChoboType.
        r_printInfo.setType(220);
    }

    /**
     * 帳簿の印刷画面かどうかを返します。
     *
     * @return 帳簿であればtrue
     */
    @Override
    protected boolean isChobo() {
        // The value is fixed, so this frame is always treated as a ledger screen.
        return true;
    }

    /**
     * このフレームはテンプレートですから、各クラスごとにこのメソッドでオーバーライドします。
     * 
     * @return 帳簿種別コード
     */
    @Override
    protected int getChoboType() {
        // 経費帳
        return 90;
    }

    /**
     * オンラインヘルプのヘルプＩＤをきめます。
     *
     * @return ヘルプＩＤ
     * 
     * @see PrineMex.CMainFrame#doHelp(boolean)
     */
    @Override
    protected long getMyHelpTopic() {
        return 10070107L;
    }

    /**
     * 印刷設定をデータベースに登録します。
     *
     * @throws CAcException 例外発生
     */
    @Override
    protected void writeMyInfo() throws CAcException {
    
        // The base settings are written first. A CAcException here skips the line-count write.
        super.writeMyInfo();
    
        writeMyInfoMeisaiSuForChobo();
    }

    /**
     * 印刷のデフォルトを決めます。
     *
     * @return 明細行数、２か３か
     */
    @Override
    protected CAcRadioButton getDefaultMeisaiLine() {
        // This maps the stored line count to the radio button selected by default.
        switch (readMyInfoMeisaiSuForChobo()) {
        // ２行印字
        case 2:
            return radMeisai2;
        // ３行印字
        case 3:
            return radMeisai3;
        // Any stored value other than 2 or 3 falls back to two lines.
        default:
            // ２行印字
            return radMeisai2;
        }
    }
}
