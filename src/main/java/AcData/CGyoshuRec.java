/*
 * CRefRec subclass with a fixed 対象外 record (ID 0, number key 0000) and XML hooks that defer to the
 * parent.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CGyoshuRec extends CRefRec 
{
	public static CGyoshuRec getTaishogaiRec()
	{
		CGyoshuRec rec = new CGyoshuRec();
		rec.ID = "0";
		rec.HyojiMeisho = "対象外";
		rec.NumberKey = "0000";
		rec.KanaKey = "ﾀｲｼｮｳｶﾞｲ";
		rec.RomanKey = "";
		
		return rec;
	}
	
	// XML編集	
	public boolean writeXmlContents(Writer w) throws CAcException
	{
		if (!super.writeXmlContents(w)) return false;			
		return true;
	}
	public boolean onReadXmlContents(CXmlIO.CXmlHolder xmlholder)
	{
  	// Returns true whatever the parent's read returns.
  	if (super.onReadXmlContents(xmlholder)) return true;			
	  return true;	
	}	
}
