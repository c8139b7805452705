package CmData;

import javax.swing.JFrame;

/**
	印字の制御情報のインターフェース定義クラス
*/

public interface IPrintControl {


	// *************************************************
	// 印字の初期化
	// *************************************************

	// initializePrint
	public boolean initializePrint() throws CAcException;

	// **************************************************
	// プレビュー準備
	// **************************************************

	// preview
	public boolean preview( int ReportId[], CCmSelInfo si, CPrintJoken pj) throws CAcException;

	// **************************************************
	// プリンタに印刷
	// **************************************************

	// print
	public boolean print( int ReportId[], CCmSelInfo si, CPrintJoken pj);

	// **************************************************
	// 印字終了
	// **************************************************

	// terminatePrint
	public void terminatePrint();



	// **************************************************
	// ファイルに書き込み
	// **************************************************

	// setCSVFileName
	public void setCSVFileName( String FileName);

	// setPreviewFrame
	public void setPreviewFrame( JFrame f);
}
