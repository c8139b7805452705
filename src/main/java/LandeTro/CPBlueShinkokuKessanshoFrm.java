/*
 * Print form for report type 1950 with no extra selection controls; it builds on CPNoSiteiFrm,
 * reports through needCSV that no CSV output is offered, and supplies its own help topic.
 */
package LandeTro;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcInstanceException;
import CmData.CPrintJoken;

public class CPBlueShinkokuKessanshoFrm extends CPNoSiteiFrm {

	/**
	* 帳票区分値を設定
	*/
	protected void setPrintInfo( CPrintInfo info ) {
		info.setType( 1950 ); // 帳票区分 = 1950
	}
	public CPBlueShinkokuKessanshoFrm() throws CAcInstanceException {	super(); }
	public CPBlueShinkokuKessanshoFrm(CSelInfo selDF, CPrintJoken pjtok) throws CAcInstanceException  {
		super( selDF, pjtok );
	}
	/**
	* CSVにも出力可能かを設定します。
	*/
	protected boolean needCSV(){
		return false;
	}
	/**
	* ヘルプトピック番号を返す。
	*/
	protected long getMyHelpTopic(){
		return 10010221;
	}
}
