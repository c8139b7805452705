package CmData;

/**
	動的配列のための共通インターフェース
*/
public interface IArray {

	// 現在の位置
	public static final int CURRENT 	= 0;

	// 次
	public static final int NEXT 		= 1;

	// 前
	public static final int PREVIOUS 	= 2;

	// 先頭に加える
	public static final int TOP			= 3;

	// 最後尾に加える
	public static final int BOTTOM		= 4;

	// 新規
	public static final int NEW			= 5;
}
