/*
 * Extends the user master with no fields of its own: clone builds a new instance and copies
 * through setAll, and XML writing and reading defer wholly to CUserMst.
 */
package CmData;

import java.io.Writer;

/**
 * 利用者マスタ.
 */
public class CAcUserMst extends CUserMst{
	
	/** コンストラクタ **/
	public CAcUserMst() {}
	
	public Object clone(){
		CAcUserMst p = new CAcUserMst();
		p.setAll(this);
		return p;
	}
	public void setAll(CAcUserMst mst){
		super.setAll(mst);
	}

	public boolean writeXmlContents(Writer r) throws CAcException{
		if(!super.writeXmlContents(r)){
			return false;
		}
		return true;
	}
	public boolean onReadXmlContents(CXmlHolder holder){
		if(super.onReadXmlContents(holder)){
			return true;
		}
		return false;
	}
}
