/*
 * Describes one item of a report layout, typed as title, Kamoku or total, with upper and lower
 * titles, a Kari/Kashi side flag and related item IDs. createNew builds a ready item. The XML
 * methods write and read the same eight fields after the CXmlIO base.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;
import java.util.Vector;

public class CTorihikiHanyoChohyo extends CXmlIO implements Serializable {
	public String m_ChyohyoID;
	public int m_ItemIndex;
	public int m_ItemType;

	public static final int ITEMTYPE_TITLE = 1;
	public static final int ITEMTYPE_KAMOKU = 2;
	public static final int ITEMTYPE_GOKEI = 3;

	public String m_UpperTitle;
	public String m_LowerTitle;
	public boolean m_IsKarikata;
	public String[] m_KanrenItemIDs;
	
	public String m_ChohyoTitleHyojijun;
	/**
	 * Transient and not written to XML, so these lists are empty references after loading; only
	 * createNew allocates them.
	 */
	public transient Vector KamokuRecs;
	public transient Vector KasanRecs;

	public boolean IsKamoku(){
		return m_ItemType == ITEMTYPE_KAMOKU;
	}

	public boolean IsGokei(){
		return m_ItemType == ITEMTYPE_GOKEI;
	}

	public boolean IsTitle(){
		return m_ItemType == ITEMTYPE_TITLE;
	}

	/**
	 * Every new item defaults to the Kari side; only title items get a starting upper title, and
	 * other types leave both titles null.
	 */
	public static CTorihikiHanyoChohyo createNew(int ItemType) {
		CTorihikiHanyoChohyo retObj=new CTorihikiHanyoChohyo();
		retObj.m_IsKarikata = true;
		retObj.m_ItemType = ItemType;
		switch (ItemType) {
		case ITEMTYPE_TITLE:
			retObj.m_UpperTitle = "新規";
			break;
		}
		retObj.KamokuRecs = new Vector();
		retObj.KasanRecs = new Vector();
		
		return retObj;
	}

    //////////////////////////
	// XMLシリアライザ
    	
	public boolean	writeXmlContents(Writer w) throws CAcException {
		if(!super.writeXmlContents(w)) 
			return false;
		
		// Tag names here must match those in onReadXmlContents, including ChyohyoID for the
		// m_ChyohyoID field.
		writeXml(w, "ChyohyoID", this.m_ChyohyoID);
		writeXml(w, "ItemIndex", this.m_ItemIndex);
		writeXml(w, "ItemType", this.m_ItemType);
		writeXml(w, "UpperTitle", this.m_UpperTitle);
		writeXml(w, "LowerTitle", this.m_LowerTitle);
		writeXml(w, "IsKarikata", this.m_IsKarikata);
		writeXml(w, "ChohyoTitleHyojijun", this.m_ChohyoTitleHyojijun);
		writeXml(w, "KanrenItemIDs", this.m_KanrenItemIDs);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder xmlHolder){
		// An unknown tag returns false; each cast assumes the reader produced the matching type
		// for that tag, such as Integer for ItemIndex.
		if(super.onReadXmlContents(xmlHolder))
			return true;
		if(xmlHolder.name.equals("ChyohyoID")){
			m_ChyohyoID = xmlHolder.obj.toString();
		}else if(xmlHolder.name.equals("ItemIndex")){
			this.m_ItemIndex = ((Integer)xmlHolder.obj).intValue();
		}else if(xmlHolder.name.equals("ItemType")){
			m_ItemType = ((Integer)xmlHolder.obj).intValue();
		}else if(xmlHolder.name.equals("UpperTitle")){
			m_UpperTitle = xmlHolder.obj.toString();
		}else if(xmlHolder.name.equals("LowerTitle")){
			m_LowerTitle = xmlHolder.obj.toString();
		}else if(xmlHolder.name.equals("IsKarikata")){
			m_IsKarikata = ((Boolean)xmlHolder.obj).booleanValue();
		}else if(xmlHolder.name.equals("ChohyoTitleHyojijun")){
			m_ChohyoTitleHyojijun = xmlHolder.obj.toString();
		}else if(xmlHolder.name.equals("KanrenItemIDs")){
			m_KanrenItemIDs = (String[])xmlHolder.obj;
		}else{
			return false;
		}
		return true;
	}

}
