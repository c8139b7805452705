package AcData;

import CmData.CActionInfo;

/**
 *　月次残推移表 　：　ActionInfo担当可能ActionTypeコマンド
 *
 */
public class CActGetujiZanSuiiHyoInfo extends CActionInfo {
	/** 月次試算表データ */
	 public CShisanhyoItemArray ShisanhyoItemArray = null;


	 /**  マイナス記号の文字列 */
	     public String minusMoji;

}
