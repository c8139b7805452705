package LandeTro;

import AlnoVel.CAcConstantKessan;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcInstanceException;
import CmData.CPrintJoken;

import java.io.File;

public class CPBlueTatujinFrm extends CPNoSiteiFrm
{
	// XML出力先フォルダを表すディレクトリ文字列
	private String XbrlFileDir = null;

	/**
	 * 帳票区分値を設定
	 * @param info 帳票情報
	 */
	protected void setPrintInfo( CPrintInfo info ) { info.setType( 2240 ); } // 帳票区分 = 2240

	/**
	 * コンストラクタ
	 * @throws CAcInstanceException インスタンス生成に失敗
	 */
	public CPBlueTatujinFrm() throws CAcInstanceException { super(); }

	/**
	 * コンストラクタ
	 * @param selDF 	選択エレメントデータフレーム
	 * @param pjtok 	印刷条件
	 * @throws CAcInstanceException インスタンス生成に失敗
	 */
	public CPBlueTatujinFrm(CSelInfo selDF, CPrintJoken pjtok) throws CAcInstanceException {
		super( selDF, pjtok );
	}

	/**
	 * コンポーネントの初期を行う。
	 * @throws Exception 初期化に失敗した場合
	 */
	public void jbInit() throws Exception {
		super.jbInit();
		this.lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
		
		this.btnPDF.setEnabled(false);
		this.btnPDF.setVisible(false);
		
		// The print button is relabelled for file output, and the PDF button above is hidden.
		this.btnPrint.setText("ﾌｧｲﾙ出力(F8)");
		this.btnPrint.requestFocus();
	}

	/**
	 * ヘルプトピック番号を返す。
	 * @return 	ヘルプトピック番号
	 */
	protected long getMyHelpTopic() { return 10010508; }

	protected int getFileFilterType() {return FILEFILTER_XML;};

	/**
	 * CSVファイル名を取得します。
	 * @return CSVファイル名
	 */
	protected String getCSVFileName(){

		// With no saved folder the bare file name is returned. Otherwise the last folder is
		// prefixed, e.g. folder "out" gives "out" + separator + "所得税の達人.xml".
		String s = (this.XbrlFileDir == null) ? "" : this.XbrlFileDir + File.separator;
		s += "所得税の達人.xml";
		return s;
	}

	/**
	 * CSVファイル保存時にファイル名を保持します。
	 * @param filename CSVファイル名
	 */
	protected void saveCSVFileName(String filename){
		if(filename != null ){
			// Only the folder is kept. A null name leaves it unchanged, and a name with no folder
			// part resets it to null.
			this.XbrlFileDir = new File(filename).getParent();
		}
	}
}
