/*
 * Serializable holder of the conditions for the user creating a voucher, with three helpers that
 * test InstallMstType or ZaimuType against fixed code sets; it does no I/O and needs no call
 * order.
 */
package CmData;

import java.io.Serializable;

/** <PRE>
 * 伝票作成ユーザの状況条件を記録するクラス
 * </PRE>
 */
public class CMakeUserJoken implements Serializable {

    /** 参照タイプ＝ユーザー */
    public static final byte REFERENCETYPE_USER = 0;
    /** 参照タイプ＝標準データ */
    public static final byte REFERENCETYPE_HYOJUN = 1;
    /** 参照タイプ＝デモ */
    public static final byte REFERENCETYPE_DEMO = 2;
    /** 会社ID */
    public String KigyoID;
    /** DB1№ */
    public short DBNo1;
    /** 伝票種類 */
    public byte DennoType;
    /** 作成機能 */
    public byte SttKino = -1;
    /** 計算月 */
    public CDateRec SttDt;
    /** リファレンスタイプ*/
    public byte ReferenceType;
    /** リファレンスID*/
    public String ReferenceID;
    /** リファレンスDB1No*/
    public byte ReferenceDBNo;
    /** 固定資産マスタ＿対象制度 */
    public short InstallMstType = 0;
    public boolean IsMstOption = false;
    public int ZaimuType;

    /** InstallMstTypeが81・82のときtrue */
    public boolean isTripleZaimuMst() {
        // InstallMstType is 0 and ZaimuType is 0 on a new object, so a fresh instance answers
        // false to all three tests until those fields are set.
        switch (InstallMstType) {
            case 81:
            case 82:
                return true;
            default:
                return false;
        }
    }
    /** ZaimuTypeが13・45・48のときtrue */
    public boolean isKoekiHojinMst() {
        switch (ZaimuType) {
            case 13:
            case 45:
            case 48:
                return true;
            default:
                return false;
        }
    }
    /** ZaimuTypeが14・50・51のときtrue */
    public boolean isShafukuHojinMst() {
        switch (ZaimuType) {
            case 14:
            case 50:
            case 51:
                return true;
            default:
                return false;
        }
    }
}
