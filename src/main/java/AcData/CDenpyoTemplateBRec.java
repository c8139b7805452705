/*
 * Adds a display order to a reference record's XML content and supplies a built-in 全て entry whose
 * ID is ALL.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CDenpyoTemplateBRec extends CRefRec
{
	public int Hyojijun;

	public CDenpyoTemplateBRec()
	{
		return;
	}
	public boolean writeXmlContents(Writer str) throws CAcException
	{
		if(!super.writeXmlContents(str))
			return false;

		writeXml(str, "Hyojijun", Hyojijun);

		return true;
	}
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if(super.onReadXmlContents(holder))
			return true;

		if(holder.name.equals("Hyojijun"))
		{
			// This parses the text of whatever object the holder carries, so a non-numeric value
			// throws NumberFormatException.
			Hyojijun = Integer.parseInt(holder.obj.toString());
			return true;
		}

		return false;
	}

	public static CDenpyoTemplateBRec getSubete(){
		CDenpyoTemplateBRec rec = new CDenpyoTemplateBRec();
		rec.ID  = getSubeteID();
		rec.HyojiMeisho = "全て";
		rec.NumberKey = "00000";
		rec.KanaKey   = "ｽﾍﾞﾃ";
		rec.RomanKey  = "";
		return rec;
	}
	public final static String getSubeteID(){ return "ALL"; }
	/**
	 * A null ID returns false instead of throwing.
	 */
	public static boolean isSubete( String ID ){ return ( ID != null && ID.equals( CDenpyoTemplateBRec.getSubeteID() ) ); }

}
