package LandeTro;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcInstanceException;
import CmData.CPrintJoken;

/**
 * <p>Description: 消費税区分一覧表マスタ出力画面</p>
 */
public class CPIchiranHyoShohizeikbnMstFrm
	extends LandeTro.CPNoSiteiFrm {

	//帳票出力指示情報
    protected void setPrintInfo(CPrintInfo PrintInfo)
    {
        PrintInfo.setType( 1330 );	//一覧表＿消費税区分マスタ
    }

    /**
	 * コンストラクタ
	 * @throws CAcInstanceException
	 */
	public CPIchiranHyoShohizeikbnMstFrm()
		throws CAcInstanceException
	{
    }
    /**
     * コンストラクタ ※履歴表示用
	 * @param SelInfo CSelInfo
	 * @param Joken CPrintJoken
     * @throws CAcInstanceException
     */
    public CPIchiranHyoShohizeikbnMstFrm(CSelInfo SelInfo, CPrintJoken Joken) throws CAcInstanceException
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
        return 10010328L ;
    }
}
