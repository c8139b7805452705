package CmData;

import java.io.Writer;

public class CWWWUserMst extends CUserMst {

	/** 
	 *  全項目をクローンします。
	 * @return クローンされた現オブジェクト
	 */
	public Object clone() {
		// This builds a new CWWWUserMst and copies fields instead of calling Object.clone, so the
		// copy keeps this subclass type.
		CWWWUserMst ret = new CWWWUserMst();
		ret.setAll(this);
		return ret;
	}
	
	/** 
	 * 　このオブジェクトを別のオブジェクトで上書きします．
	 * @param org コピー元
	 */
	public void setAll( CWWWUserMst org ) {

		// This class adds no fields, so copying the base fields copies everything.
		super.setAll(org);
	}
	
	/** 
	 *  XMLの1つのタグ内の情報を書き込みます。
	 * <p>例）<<xmltagname>><br>
	 *       &nbsp;&nbsp;<s11>aaa</s11><br>
	 *       &nbsp;&nbsp;<s12>bbb</s12><br>
	 *       &nbsp;&nbsp;<s13>ccc</s13><br>
	 *       &nbsp;&nbsp;<intval1>999999</intval1><br>
	 *       &nbsp;&nbsp;<dateval1>yyyyddmm</dateval1><br>
	 *       &nbsp;&nbsp;　：<br>
	 *       &nbsp;&nbsp;　：<br>
	 *       <</xmltagname>><br>
	 *
	 *   オーバーライド時も最初にこれをコールすること。基底側のタグをコールすること。
	 * @param writer 書き込み先
	 * @return true成功
	 * @throws CAcException データ不正時の例外
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException{

		// Base tags are written first, and tags of this class would follow them.
		if( ! super.writeXmlContents(writer) )
			return false;
			
		return true;
	}
	/**
	 *  XMLメンバデータ読み込みメソッド
	 * @param xmlholder <<xmltagname>>～<</xmltagname>>までの領域
	 * @return trueなら OK
	 */
	public boolean onReadXmlContents( CXmlIO.CXmlHolder xmlholder ) {
	
		// The base result is returned unchanged.
		if( super.onReadXmlContents(xmlholder) )
			return true;
			
			
		return false;
	}

}
