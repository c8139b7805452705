/*
 * Holds one account's balance row in aggregation results: ID, name, balance, group name, summed
 * sub-account balance and a debit/credit flag. clone makes a new record and fills it through
 * setAll, which copies the base fields through super.setAll and then every field declared here.
 * The fields are saved and loaded through the base class XML writer and reader.
 */
package AcData;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

//==========================================================================
/**
 * 集計処理の科目残高レコードのクラス。
 */
public class CKamokuzandakaRec
	extends CAcRec implements Cloneable{
	public java.lang.String   ID;				//科目ID
	public java.lang.String   Name;			//科目名
	public long Zandaka; 			//科目残高
	public java.lang.String GroupName;     //グループ名
	public long SumHojoZandaka;     //集計補助科目残高
	
	//科目残高表に初期表示されたレコードが借方か貸方かを表す。
	private boolean KarikataKamoku = true;//借方科目=true

	public boolean isKarikataKamoku()
	{
		return KarikataKamoku;
	}
	public void setKarikataKamoku(boolean b)
	{
		KarikataKamoku = b;
	}
	
	public boolean isBlank() {
		// The row is blank only when ID, Name and GroupName are null or empty after AcTrim and
		// both amounts are 0; KarikataKamoku is not checked, so a row flagged as credit can still
		// be blank.
		if ((ID != null) && !CSjis.AcTrim(ID).equals("")) {
			return false;
		}
		if ((Name != null) && !CSjis.AcTrim(Name).equals("")) {
			return false;
		}
		if (Zandaka != 0l) {
			return false;
		}
		if ((GroupName != null) && !CSjis.AcTrim(GroupName).equals("")) {
			return false;
		}
		if (SumHojoZandaka != 0l) {
			return false;
		}
		return true;
	}
	
	
	public Object clone()
	{
		CKamokuzandakaRec rec = new CKamokuzandakaRec();
		// setAll also copies the private KarikataKamoku flag, so the clone keeps the same
		// debit/credit side.
		rec.setAll(this);
		return rec;
	}

	public void setAll(CKamokuzandakaRec rec)
	{
		super.setAll(rec);
		this.ID = rec.ID;
		this.Name = rec.Name;
		this.Zandaka = rec.Zandaka;
		this.GroupName = rec.GroupName;
		this.SumHojoZandaka = rec.SumHojoZandaka;
		this.KarikataKamoku = rec.KarikataKamoku;
	}

	// xml
	public boolean writeXmlContents(Writer out) throws CAcException{
		if(!super.writeXmlContents(out)) return false;
		
		writeXml(out, "ID", ID);
		writeXml(out, "Name", Name);
		writeXml(out, "Zandaka", Zandaka);
		writeXml(out, "GroupName", GroupName);
		writeXml(out, "SumHojoZandaka", SumHojoZandaka);
		writeXml(out, "KarikataKamoku", KarikataKamoku);
		
		return true;
	}
	
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder){
		if(super.onReadXmlContents(holder)) return true;
		
		if(holder.name.equals("ID")){
			ID = (String)holder.obj;
		}else if(holder.name.equals("Name")){
			Name = (String)holder.obj;
		}else if(holder.name.equals("Zandaka")){
			Zandaka = ((Long)holder.obj).longValue();
		}else if(holder.name.equals("GroupName")){
			GroupName = (String)holder.obj;
		}else if(holder.name.equals("SumHojoZandaka")){
			SumHojoZandaka = ((Long)holder.obj).longValue();
		}else if(holder.name.equals("KarikataKamoku")){
			// A value equal to the string "null" sets the default true; any other value must be a
			// Boolean.
			KarikataKamoku = holder.obj.equals("null")?true:((Boolean)holder.obj).booleanValue();
		}else{
			// A name matched neither by the base class nor here returns false.
			return false;
		}
		return true;
	}
}
