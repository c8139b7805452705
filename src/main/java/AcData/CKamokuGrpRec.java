/*
 * Stores an account-group tree node's parent link, leaf flag, summary type and attribute codes,
 * and writes and reads them as XML after the base class's fields. getParentID treats a blank
 * parent or the node itself as no parent.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Writer;

public class CKamokuGrpRec extends CRefTreeRec {

    public String ParentID;

	public boolean HasKamoku;
    public String SumType;  //集計の種類（4以上はPL科目グループ）

	public int [] Zokuseicd = new int[3];
	public int KihonZokuseicd;

	//最上位の場合、nullまたは自身
    public String getParentID(){
		if(ParentID == null || ParentID.trim().length() == 0)//最上位の場合、nullまたは自身
			return null;
		if(this.ID.equals(ParentID)) 
			return null;
        return ParentID;
    }
	public boolean isLeaf(){
		return HasKamoku;
	}
	public void setParentID(String parentID){
		ParentID = parentID;
	}
	public boolean isPLKamokuGrpType(){
		// SumType must hold an integer string or Integer.parseInt throws; values of 4 and above
		// mark a PL group.
		return (Integer.parseInt(SumType) >= 4);
	}
	public boolean writeXmlContents(Writer out) throws CAcException{
		if(!super.writeXmlContents(out)) return(false);

		writeXml(out, "ParentID", ParentID);
		writeXml(out, "HasKamoku", HasKamoku);
		writeXml(out, "SumType", SumType);
		// Attribute codes are written as Zokuseicd1 to Zokuseicd3, and onReadXmlContents matches
		// these names back to array slots 0 to 2.
		for(int i = 0;i < Zokuseicd.length;i++){
			writeXml(out, "Zokuseicd" + String.valueOf(i + 1), Zokuseicd[i]);
		}
		writeXml(out, "KihonZokuseicd", KihonZokuseicd);
		return true;
	}
    /**
     * Returns true for a name consumed by the base class or here. The text "null" maps ParentID
     * and SumType to null and HasKamoku to true, and an unknown name returns false.
     */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder){
		if(super.onReadXmlContents(holder)) return(true);

		if(holder.name.equals("ParentID"))
			ParentID = holder.obj.equals("null") ? null : (String)holder.obj;
		else if(holder.name.equals("HasKamoku"))
			HasKamoku = holder.obj.equals("null") ? true : ((Boolean)holder.obj).booleanValue();
		else if(holder.name.equals("SumType"))
			SumType = holder.obj.equals("null") ? null : (String)holder.obj;
		else{
			if(holder.name.equals("KihonZokuseicd"))
				KihonZokuseicd = ((Integer)holder.obj).intValue();
			else{
				boolean found = false;
				for(int i = 0;i < Zokuseicd.length;i++){
					if(holder.name.equals("Zokuseicd" + String.valueOf(i + 1))){
						Zokuseicd[i] = ((Integer)holder.obj).intValue();
						found = true;
						break;
					}
				}
				return(found);
			}
		}
		return(true);
    }
}
