/*
 * Models a sub-account record whose tree parent is the kamoku named by KamokuID, and which is
 * always a leaf. Static factories build the special "その他" and "全て" records with fixed IDs, and the
 * isSonota and isSubete checks recognise them by those IDs. Two optional codes are normalised from
 * empty to null by their setters, and the tax ID is compared against the parent kamoku's. XML
 * writing and reading extend the superclass, which handles its own fields first.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 補助科目レコード.
 */
public class CHojokamokuRec extends CRefTreeRec {
	public String		KamokuID;		// 勘定科目ID
	public String		ZeiKbnID;		// 税区分ID、 勘定科目の税区分と値が違っていたら値を持つ（設定しない場合は勘定科目のものを使う）
	private String		SumBumonCD = null;		// 集計部門CD
	private String		PatternCD = null;		// パターンCD
	public boolean		HasTorihiki;	// trueなら伝票の取引に表示される
	
	// ツリーレコードのインターフェース
	public String getParentID() {
		return KamokuID;
	}
	// 木構造の末端であるかどうか
	public boolean isLeaf() {
		return true;
	}
	// 以下、特殊関数。
	
	public void setParentID(String id) {
		KamokuID = id;
	}
	/**
	 * その他科目の特殊レコードを作る
	 */
	public static CHojokamokuRec getSonota(String kamokuID) {
		CHojokamokuRec rec = new CHojokamokuRec();
		// Every "その他" record gets this same ID, so equals tells them apart only by KamokuID.
		rec.ID 			= getSonotaID();
		rec.HyojiMeisho = "その他";
		rec.SeishikiMeisho = "その他";
		rec.KamokuID	= kamokuID;
		// isSonotaByCode matches this number key, so a "その他" record can also be recognised by its
		// code.
		rec.NumberKey	= getSonotaNumberKey();
		rec.KanaKey		= "ｿﾉﾀ";
		rec.RomanKey	= "SONOTA";
		rec.HasTorihiki	= true;
		rec.ZeiKbnID = "";			// 初期値
		return rec;
	}
	public static String getSonotaID() {
		return "0000000000";
	}
	private static String getSonotaNumberKey() {
		return "999999999";
	}
	public static boolean isSonota(String id) {
		return (id != null && id.equals(getSonotaID()));
	}
	public static boolean isSonota(CHojokamokuRec rec) {
		return (rec != null && rec.ID != null && rec.ID.equals(getSonotaID()));
	}
	public static boolean isSonotaByCode(String code) {
		return (code != null && code.equals(getSonotaNumberKey()));
	}
	
	public String getSumBumonCD() {
		return SumBumonCD;
	}
	
	public String getPatternCD() {
		return PatternCD;
	}
	// パターンCDセット。空文字列は null にする
	public void setPatternCD(String PatternCD) {
		this.PatternCD = PatternCD;
		// Both null and "" end up as null, so callers need test only for null; e.g.
		// setPatternCD("") makes getPatternCD() return null.
		if( (PatternCD!=null) && PatternCD.equals("") ) this.PatternCD = null;
	}
	
	// 集計部門CDセット。空文字列は null にする
	public void setSumBumonCD( String bmCD ) {
		SumBumonCD = bmCD;
		// Same empty-to-null rule as setPatternCD.
		if( (bmCD!=null) && bmCD.equals("") ) SumBumonCD = null;
	}
	
	/**
	 * 補助科目に設定された税区分IDを得る.
	 * 勘定科目の税区分と違っている場合は、その値を返す.
	 * @param kamoku	勘定科目
	 * @return 税区分ID
	 */
	public String getZeikbnID(CKamokuRec kamoku) {		
		// dumpStack only prints a trace to standard error; the method goes on either way.
		if (kamoku == null || !kamoku.ID.equals(KamokuID))
			Thread.dumpStack();		
		
		// Example: kamoku tax ID "A" with own "A" gives "", while own "B" gives "B".
		if (kamoku.ZeiKbnID.equals(ZeiKbnID))			
			return "";			// 勘定科目と同じ場合は、設定しない	
				
		return ZeiKbnID;
	}
	
	// このオブジェクトが「その他」科目かどうか
	public boolean isSonota() {
		return isSonota(ID);
	}
	
	// 「全て」
	public static CHojokamokuRec getSubete() {
		CHojokamokuRec rec = new CHojokamokuRec();
		
		rec.ID = getSubeteID();
		rec.HyojiMeisho = "全て";
		// KamokuID is left null, so this record has no parent kamoku.
		rec.NumberKey	= "000000000";		// 先頭に
		rec.KanaKey		= "ｽﾍﾞﾃ";
		rec.RomanKey	= "";
		rec.HasTorihiki	= true;
		return rec;
	}
	public static final String getSubeteID() {
		return "ALL";
	}
	public static boolean isSubete(String id) {
		return id != null && id.equals(getSubeteID());
	}
			
	public boolean hasTorihiki() {
		return HasTorihiki;
	}
	
	// それぞれのIDが等しければtrue。
	public boolean equals(Object o) {
		if(o instanceof CHojokamokuRec)
			return ID.equals(((CHojokamokuRec)o).ID)&&KamokuID.equals(((CHojokamokuRec)o).KamokuID);
		else
			return super.equals(o);
	}
	
	// XML関係
	public boolean writeXmlContents(Writer writer) throws CAcException {
		// Superclass fields are written first; if that fails, none of this class's fields are
		// written.
		if (!super.writeXmlContents(writer))
			return false;
		writeXml(writer, "KamokuID", KamokuID);
		writeXml(writer, "ZeiKbnID", ZeiKbnID);
		writeXml(writer, "SumBumonCD", SumBumonCD);
		writeXml(writer, "PatternCD", PatternCD);
		writeXml(writer, "HasTorihiki", HasTorihiki);
		return true;
	}
	public boolean onReadXmlContents(CXmlIO.CXmlHolder xmlHolder) {
		// The superclass sees each element first, and true there means it consumed the element.
		if (super.onReadXmlContents(xmlHolder))
			return true;
		if (xmlHolder.name.equals("KamokuID"))
			KamokuID = (String)xmlHolder.obj;
		else if (xmlHolder.name.equals("ZeiKbnID"))
			ZeiKbnID = (String)xmlHolder.obj;
		else if(xmlHolder.name.equals("SumBumonCD"))
			SumBumonCD = (String)xmlHolder.obj;
		else if(xmlHolder.name.equals("PatternCD"))
			PatternCD = (String)xmlHolder.obj;
		else if (xmlHolder.name.equals("HasTorihiki"))
			HasTorihiki = ((Boolean)xmlHolder.obj).booleanValue();
		else
			return false;
		return true;
	}
}
