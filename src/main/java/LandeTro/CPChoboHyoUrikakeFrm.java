package LandeTro;

import AlnoVel.CAcRadioButton;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CPrintJoken;

/**
 * <p>Description: 印刷画面：売掛金出納帳クラス定義</p>
 */
public class CPChoboHyoUrikakeFrm extends CPChoboHyoFrm {
    /**
     * コンストラクタです。
     * @param r_sel_info 選択情報です。
     * @param r_pj 印書きパラメタです。
     * @throws CAcInstanceException
     */
    public CPChoboHyoUrikakeFrm(final CSelInfo r_sel_info, final CPrintJoken r_pj)
            throws CAcInstanceException {
        super(r_sel_info, r_pj);
    }

    /**
     * コンストラクタです。
     * @throws CAcInstanceException
     */
    public CPChoboHyoUrikakeFrm() throws CAcInstanceException {
    }

    /**
     * このフレームはテンプレートですから、各クラスごとにこのメソッドでセットします。
     * <filo>
     * <li/>種別の設定
     * <li/>印刷種別は200
     * </filo>
     * @param r_printInfo 印書きパラメタです。
     * @see AcData.CPrintInfo
     * @see CPrintInfo#setType(int)
     */
    protected void setPrintInfo(final CPrintInfo r_printInfo) {
        // Each ledger subclass sets its own print type. This value is separate from the ledger
        // type 70 returned by getChoboType.
        r_printInfo.setType(200);
    }

    /**
     * 帳簿の印刷画面かどうかを返します。
     * @return 帳簿であればtrue
     * @see LandeTro.CPSiteiFrm#isChobo()
     */
    @Override
    protected boolean isChobo() {
        // The value is fixed, so this frame is always treated as a ledger screen.
        return true;
    }

    /**
     * このフレームはテンプレートですから、各クラスごとにこのメソッドでオーバーライドします。
     * <filo>
     * <li/>帳簿の種別を返します。
     * <li/>帳簿情報で設定するコード番号です。
     * <li/>今回の帳簿種別は、70です。
     * </filo>
     * @return 帳簿種別コード
     * @see DBAgent.ChoboAccess#getChoboInfo(int)
     */
    @Override
    protected int getChoboType() {
        // 売掛金出納帳
        return 70;
    }

    /**
     * オンラインヘルプのヘルプＩＤをきめます。
     *
     * @return ヘルプＩＤ
     * @see PrineMex.CMainFrame#doHelp(boolean)
     */
    @Override
    protected long getMyHelpTopic() {
        return 10070105L;
    }

    /**
     * 印刷設定をデータベースに登録します。
     * <filo>
     * <li/>スーパークラスのコール
     * <li/>明細行数の登録
     * </filo>
     * @throws CAcException 例外発生
     * @see LandeTro.CPSiteiFrm#writeMyInfo()
     */
    @Override
    protected void writeMyInfo() throws CAcException {

        // The base settings are written first, then the detail line count. A CAcException from the
        // base call skips the line-count write.
        super.writeMyInfo();

        writeMyInfoMeisaiSuForChobo();
    }

    /**
     * 印刷のデフォルトを決めます。
     * @return 明細行数、２か３か
     * @see AlnoVel.CAcRadioButton
     * @see LandeTro.CPSiteiFrm#getDefaultMeisaiLine()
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
            //２行印字
            return radMeisai2;
        }
    }
}
