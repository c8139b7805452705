package LandeTro;

import AlnoVel.CAcRadioButton;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CPrintJoken;

/**
 * <p>Description: 印刷画面：現預金クラス定義</p>
 */
public class CPChoboHyoGenkinYokinFrm extends CPChoboHyoFrm {
    /**
     * コンストラクタです。
     * @param r_sel_info 選択情報です。
     * @param r_pj 印書きパラメタです。
     * @throws CAcInstanceException
     */
    public CPChoboHyoGenkinYokinFrm(final CSelInfo r_sel_info, final CPrintJoken r_pj)
            throws CAcInstanceException {
        super(r_sel_info, r_pj);
    }

    /**
     * コンストラクタです。
     * @throws CAcInstanceException
     */
    public CPChoboHyoGenkinYokinFrm() throws CAcInstanceException {
    }

    /**
     * このフレームはテンプレートですから、各クラスごとにこのメソッドでセットします。
     * <filo>
     * <li/>種別の設定
     * <li/>印刷種別は400
     * </filo>
     * @param r_printInfo 印書きパラメタです。
     * @see AcData.CPrintInfo
     * @see CPrintInfo#setType(int)
     */
    protected void setPrintInfo(final CPrintInfo r_printInfo) {
        // This is declared without @Override, so it overrides only while its signature matches the
        // base method exactly. The print type 400 is separate from the ledger type 110.
        r_printInfo.setType(400);
    }

    /**
     * 帳簿の印刷画面かどうかを返します。
     * @return 帳簿であればtrue
     * @see LandeTro.CPSiteiFrm#isChobo()
     */
    protected boolean isChobo() {
        // The value is fixed, so this frame is always treated as a ledger screen.
        return true;
    }

    /**
     * このフレームはテンプレートですから、各クラスごとにこのメソッドでオーバーライドします。
     * <filo>
     * <li/>帳簿の種別を返します。
     * <li/>帳簿情報で設定するコード番号です。
     * <li/>現預金の場合は110です。
     * </filo>
     * @return 帳簿種別コード
     * @see DBAgent.ChoboAccess#getChoboInfo(int)
     */
    protected int getChoboType() {
        // 現預金
        return 110;
    }

    /**
     * オンラインヘルプのヘルプＩＤをきめます。
     *
     * @return ヘルプＩＤ
     * @see PrineMex.CMainFrame#doHelp(boolean)
     */
    protected long getMyHelpTopic() {
        return 10010115L;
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
    protected void writeMyInfo() throws CAcException {

        // The base settings are written first. If the base call throws CAcException, the line
        // count is not written.
        super.writeMyInfo();

        writeMyInfoMeisaiSuForChobo();
    }

    /**
     * 印刷のデフォルトを決めます。
     * @return 明細行数、２か３か
     * @see AlnoVel.CAcRadioButton
     * @see LandeTro.CPSiteiFrm#getDefaultMeisaiLine()
     */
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
