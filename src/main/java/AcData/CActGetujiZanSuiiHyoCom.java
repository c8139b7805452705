/*
 * Monthly balance-trend command carrying selection info, which toString appends only when it is
 * set.
 */
package AcData;

import CmData.CActionCommand;

/**
 *　月次残推移表 　：　ActionCommand担当可能ActionTypeコマンド
 *
 */
public class CActGetujiZanSuiiHyoCom extends CActionCommand {

	/** 選択情報 */
	public CSelInfo SelInfo;


	  /**
		 * コンストラクタ
		 */
		public CActGetujiZanSuiiHyoCom() {
	        super(14680064);
		}

  public String toString() {
	  // Without a selection only the parent's text is returned, which avoids a null dereference.
	  if( SelInfo == null ){
		  return super.toString();
	  }
	  return super.toString() +
	         "\t" + "CSelInfo = " + SelInfo.toString();
  }
}
