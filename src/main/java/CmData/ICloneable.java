package CmData;

/**
	複製可能なオブジェクトのインターフェース
*/
public interface ICloneable extends Cloneable {

	// 複製してください（Java言語のcloneがprotectedだったから）
	public Object clone();
}
