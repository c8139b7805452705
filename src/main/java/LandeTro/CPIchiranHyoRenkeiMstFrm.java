package LandeTro;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcInstanceException;
import CmData.CPrintJoken;

/**
 * <p>Description: 連携科目一覧表出力画面</p>
 */
public class CPIchiranHyoRenkeiMstFrm
	extends LandeTro.CPNoSiteiFrm {

	//帳票出力指示情報
    protected void setPrintInfo(CPrintInfo PrintInfo)
    {
        PrintInfo.setType( 1710 );	//一覧表＿連携マスタ
    }

    /**
	 * コンストラクタ
	 * @throws CAcInstanceException
	 */
	public CPIchiranHyoRenkeiMstFrm()
		throws CAcInstanceException
	{
    }
    /**
     * コンストラクタ ※履歴表示用
	 * @param SelInfo CSelInfo
	 * @param Joken CPrintJoken
     * @throws CAcInstanceException
     */
    public CPIchiranHyoRenkeiMstFrm(CSelInfo SelInfo, CPrintJoken Joken) throws CAcInstanceException
    {
    	// The saved selection and conditions go to CPNoSiteiFrm. This class sets the report type,
    	// CSV flag and help topic.
    	super( SelInfo, Joken);
    }

    /**
     * Unlike the sibling list screens, which leave needCSV to CPNoSiteiFrm, this one returns
     * false.
     */
    protected boolean needCSV(){ return false; }

    /**
	 * HELPトピック設定
	 * @return long
	 */
	protected long getMyHelpTopic() {
        return 10070205L ;
    }
}
