package LandeTro;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcInstanceException;
import CmData.CPrintJoken;

/**
 * <p>Description: 科目一覧表出力画面</p>
 */
public class CPIchiranHyoKamokuMstFrm
	extends LandeTro.CPNoSiteiFrm {

	//帳票出力指示情報
    protected void setPrintInfo(CPrintInfo PrintInfo)
    {
        PrintInfo.setType( 1270 );	//一覧表＿科目マスタ
    }

    /**
	 * コンストラクタ
	 * @throws CAcInstanceException
	 */
	public CPIchiranHyoKamokuMstFrm()
		throws CAcInstanceException
	{
    }
    /**
     * コンストラクタ ※履歴表示用
	 * @param SelInfo CSelInfo
	 * @param Joken CPrintJoken
     * @throws CAcInstanceException
     */
    public CPIchiranHyoKamokuMstFrm(CSelInfo SelInfo, CPrintJoken Joken) throws CAcInstanceException
    {
    	// The saved selection and conditions go to CPNoSiteiFrm. This class adds only the report
    	// type and the help topic.
    	super( SelInfo, Joken);
    }

    /**
	 * HELPトピック設定
	 * @return long
	 */
	protected long getMyHelpTopic() {
        return 10010303L ;
    }
}
