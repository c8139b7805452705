package CmData;

/**
	選択可否用インターフェース
*/
public interface ISelector {

	// 選択を返す
	public boolean isSelected( Object item);

}
