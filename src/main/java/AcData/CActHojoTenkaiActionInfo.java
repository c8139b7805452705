/*
 * Reply for the sub-account expansion master, holding the master info and a history number through
 * plain getters and setters; the history number is a long that reads 0 until set.
 */
package AcData;

import AcData.MstRec.CHojoTenkaiInfo;

import CmData.CActionInfo;

/**
 * コマンドに対する戻り値。
 *
 *
 */
public class CActHojoTenkaiActionInfo extends CActionInfo {

    /**
     * 補助展開マスタ情報
     */
    private CHojoTenkaiInfo mHojoTenkaiInfo;

    /**
     * 履歴No
     */
    private long mRirekiNo;

    /**
     * 補助展開マスタ情報を返す。
     * @return 補助展開マスタ情報
     */
    public CHojoTenkaiInfo getHojoTenkaiInfo() {
        return mHojoTenkaiInfo;
    }

    /**
     * 補助展開マスタ情報を設定する。
     * @param aHojoTenkaiInfo 補助展開マスタ情報
     */
    public void setHojoTenkaiInfo(CHojoTenkaiInfo aHojoTenkaiInfo) {
        // Stores the reference as given; null is accepted and is returned as is by the getter.
        mHojoTenkaiInfo = aHojoTenkaiInfo;
    }

    /**
     * 履歴Noを設定する。
     * @param aRirekiNo 履歴No
     */
    public void setRirekiNo(long aRirekiNo) {
        mRirekiNo = aRirekiNo;
    }

    /**
     * 履歴Noを返す。
     */
    public long getRirekiNo() {
        return mRirekiNo;
    }
}
