/*
 * Base reply for asynchronous actions, carrying a CAcException that starts as null.
 */
package CmData;

import java.io.Serializable;

/**
 * 非同期処理返信情報.
 */
public class CActionInfo extends CXmlIO implements Serializable{
	/** アクション例外. */
	public CAcException AcException = null;

	public CActionInfo(){
		AcException = null;
	}
}
