/*
 * Breakdown balance reply whose vector m_hojoList is null until filled, with a nested serializable
 * record of sub-account code, prior balance, and debit and credit amounts.
 */
package AcData;

import CmData.CActionInfo;

import java.io.Serializable;
import java.util.Vector;

/**
 * 内訳残高表 : ActionInfo担当可能ActionTypeコマンド
 *
 */
public class CActUchiwakeZandakaInfo extends CActionInfo {
    /** 補助別集計データ */
    public Vector m_hojoList = null;

    public static class CHojoShukeiRec implements Serializable {
        // 補助コード
        public String m_hojoID;
        // 前残
        public long m_Zenzan;
        // 借金額
        public long m_kariKin;
        // 貸金額
        public long m_kashiKin;
    }

}
