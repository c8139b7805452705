/*
 * Monthly trial balance reply holding a raw list and an item array, both null until filled.
 */
package AcData;

import CmData.CActionInfo;

import java.util.Vector;

/**
 * 月次試算表 : ActionInfo担当可能ActionTypeコマンド
 */
public class CActShisanHyoInfo extends CActionInfo {
    /** 月次試算表データ */
    public Vector ShisanList = null;
    public CShisanhyoItemArray ShisanhyoItemArray = null;


}
