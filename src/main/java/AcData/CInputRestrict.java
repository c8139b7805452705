/*
 * Restricts which departments a user may enter, keyed on whether a summary department code is set.
 * With SumBumonCD null every check passes and the getters return null. Otherwise InpBumonCDs lists
 * the allowed department codes that isValidBumon and hasOtherBumon test against. Allowed codes are
 * saved to XML as one repeated element each and collected again on reading; SumBumonCDs is kept
 * apart and not saved.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;
import java.util.Vector;

/**
 * 入力制限を実現する.
 */
public class CInputRestrict extends CXmlIO implements Serializable {
	public String	SumBumonCD;			// 集計部門ID
	public String	PatternCD;			// 伝票パターンCD
	public Vector	InpBumonCDs;		// (入力可能な）部門ID
	
	public String[] SumBumonCDs;		// 集計部門 CD
	

	public static String NOTRESTRICT_CD 		= "0000";	// 制限なしを表すコード
	public static String NOTRESTRICT_LITERAL 	= "制限なし";
	public static String MUKO_LITERAL 			= "無効";
	
	public int getSize() {
		// A missing list counts as empty.
		return InpBumonCDs==null? 0 : InpBumonCDs.size();
	}
	
	public boolean hasAllAuthority(){
		return (SumBumonCD==null) ;		// 集計部門が未設定のとき
	}
	
	public boolean isValidBumon(String bumoncd){
		if(hasAllAuthority())	return true;	// 部門選択なしのとき常にtrue
		// Linear search; with SumBumonCD set and an empty list, every department is rejected.
		for(int i=0, c=getSize(); i<c; i++){
			if(InpBumonCDs.get(i).equals(bumoncd)){
				return true;
			}
		}
		return false;
	}
	
	public String getSumBumonCD() {
		// Under full authority the stored value is hidden and null returned, even if a value was
		// set.
		if( hasAllAuthority() )	return null;
		return this.SumBumonCD;
	}
	
	public Vector getInpBumonCDs() {
		if( hasAllAuthority() ) return null;
		return this.InpBumonCDs;
	}
	
	public String getPatternCD() {
		if( hasAllAuthority() ) return null;
		return this.PatternCD;
	}
	public String[] getSumBumonCDs() {
		return SumBumonCDs;
	}
	public void setSumBumonCDs(String[] cds) {
		SumBumonCDs = cds;
	}
	// 集計部門が空配列（選択された部門がすべて無効）のときtrue
	public boolean isMukoSumBumonCDs() {
		// null means not set and gives false; only an empty array counts as invalid.
		if( SumBumonCDs!=null && SumBumonCDs.length==0 ) return true;
		return false;
	}
	
	// 伝票の明細に、自分に許されない部門があるかどうか
	public boolean hasOtherBumon(CDenpyoRec denpyo){
		if( hasAllAuthority() ) return false;		// 全権限のときは必ずfalse
		int c=denpyo.Meisai.size();
		for (int i=0; i<c; i++) {
			CDenpyoLine line = (CDenpyoLine)denpyo.Meisai.get(i);

			// Sides or department IDs that are null are skipped, and the first disallowed
			// department ends the scan.
			if( line.Karikata!=null && line.Karikata.BumonID!=null && ! this.isValidBumon(line.Karikata.BumonID) ){
				return true; 
			}
			if( line.Kashikata!=null && line.Kashikata.BumonID!=null && ! this.isValidBumon(line.Kashikata.BumonID) ){
				return true; 
			}
		}
		
		return false; 
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		writeXml(writer, "SumBumonCD", 	this.SumBumonCD); 
		if( InpBumonCDs!=null ){
			for( int i=0, c=InpBumonCDs.size(); i<c; i++){
				// One element per code keeps the order, which onReadXmlContents rebuilds by
				// appending.
				writeXml(writer, "InpBumonCDs",	(String)InpBumonCDs.get(i));
			}
		}
		writeXml(writer, "PatternCD", 	this.PatternCD);
		return true;
	}
	
	public boolean onReadXmlContents(CXmlHolder xmlHolder) {
		if (xmlHolder.name.equals("SumBumonCD"))
			SumBumonCD = (String)xmlHolder.obj;
		else if (xmlHolder.name.equals("InpBumonCDs")){
			// The list is created when the first code is read; codes read into an object that
			// already has a list are appended to it.
			if( InpBumonCDs==null)	InpBumonCDs = new Vector();
			InpBumonCDs.add( (String)xmlHolder.obj ); 
		}
		else if (xmlHolder.name.equals("PatternCD"))
			PatternCD = (String)xmlHolder.obj;
		else
			return false;
		return true;
	}
}
