package CmData;

/**
	階層表示のデータ用
*/
public interface ILevel {

	// ***************************************************
	// 共通項目
	// ***************************************************

	// 取得
	public int getLevel();

	// 設定
	public void setLevel( int level);

	// 空白か否か
	public boolean isBlank();
}
