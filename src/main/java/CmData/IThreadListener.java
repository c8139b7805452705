package CmData;

/**
	非同期スレッドから呼び出されるリスナー
*/
public interface IThreadListener {

	// 読了時の処理
	public void onRead( int Size);

	// 処理終了時の処理
	public void onClosed( CAcException oEx);

}
