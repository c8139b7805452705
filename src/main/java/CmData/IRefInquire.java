package CmData;

/**
 * お品書き（その分野のものどもにどのようなものがあるか／少なくとも名前を教えてあげられる）
 	システムマスタの拡張
 */
public interface IRefInquire {

	// 名称を取る
	public CRefRec getRef( String UKey, Object RecKey);
}
