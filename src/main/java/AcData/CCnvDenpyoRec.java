/*
 * Holds the choice for a batch cancel of converted slips: a date range, or a conversion date and
 * time. Each setter clears the other choice's fields and sets DelType, and each getter returns
 * null unless DelType matches its own kind.
 */
package AcData;

import CmData.CDateRange;
import CmData.CDateRec;

public class CCnvDenpyoRec extends CDenpyoRec {
	//対象期間
	private CDateRange	DelKikan;

	//対象変換取消期日・時刻
	private String DelCnvDate, DelCnvTime;

	//変換取消の種類　－１＝変換取消処理ではない。０＝DelKikanセット。１＝日時セット。
	private int DelType = -1;

	//＜コンストラクタ＞
	public CCnvDenpyoRec(int chobosub) {
		super();
		setChoboSubCD(chobosub);

	}
	public CCnvDenpyoRec(CDateRec startDen, int chobosub) {
		super(startDen);
		setChoboSubCD(chobosub);
	}

	//＜Public＞
	//設定
	public void setDelKikan(CDateRange dr) {
		DelKikan = dr;
		DelCnvDate = null;
		DelCnvTime = null;
		DelType = 0;
	}
	public void setDelToriDateTime(String cnvdate, String cnvtime) {
		DelKikan = null;
		DelCnvDate = cnvdate;
		DelCnvTime = cnvtime;
		DelType = 1;
	}
	
	//Get
	public CDateRange getDelKikan(){
		if(DelType == 0){
			return DelKikan;
		} else{
			return null;
		}
	}
	public String getDelCnvDate(){
		if(DelType == 1){
			return DelCnvDate;
		} else{
			return null;

		}
		
	}
	public String getDelCnvTime(){
		if(DelType == 1){
			return DelCnvTime;
		} else{
			return null;
		}
	}

	//一括取消型か判定
	public boolean deleteDenpyos(){
		// DelType starts at -1, so this stays false until one of the two setters has run.
		return (DelType >= 0);
	}
	
	//一括取消型が期間型か判定
	public boolean isDenpyoDateKijun(){
		return DelType == 0;
	}
}
