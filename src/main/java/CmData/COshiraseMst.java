/*
 * Record built on CJalneNexRec that holds a YukoKikan range, TrgType, three TrgGroup strings,
 * AcoID, Message, Level and RegDate. clone builds a fresh instance and fills it through setAll,
 * which lets the base class copy its own part first. Writing and reading also handle the base
 * fields first, then these nine fields by element name.
 */
package CmData;

import java.io.Serializable;
import java.io.Writer;

public class COshiraseMst extends CJalneNexRec
						   implements Serializable
{
    public CDateRange YukoKikan;
    /**
     * This field is transient, is not copied by setAll and is not written to XML, so it is 0 after
     * a clone, after deserialization and after an XML read.
     */
    public transient short YukoKikanKb = 0;
    public int TrgType;
    public String TrgGroup1;
    public String TrgGroup2;
    public String TrgGroup3;
    public String AcoID;
    public String Message;
    public int Level;
    public CDateRec RegDate;

    public Object clone()
    {
        COshiraseMst omst = new COshiraseMst();
        omst.setAll(this);
      	return omst;
    }

	public void setAll(COshiraseMst src)
	{
		// The base part is copied first. YukoKikan and RegDate are assigned as references, so the
		// copy shares those objects with src.
		super.setAll((CJalneNexRec)src);

        YukoKikan = src.YukoKikan;
        TrgType = src.TrgType;
        TrgGroup1 = src.TrgGroup1;
        TrgGroup2 = src.TrgGroup2;
        TrgGroup3 = src.TrgGroup3;
        AcoID = src.AcoID;
        Message = src.Message;
        Level= src.Level;
        RegDate = src.RegDate;
	}

	public CRefRec createRefRec()
	{
		// This type supplies no reference record.
		return null;
	}

	public boolean writeXmlContents(Writer writer)
		throws CAcException
	{
		if (super.writeXmlContents(writer) == false) return false;

        writeXml(writer, "YukoKikan", YukoKikan);
        writeXml(writer, "TrgType", TrgType);
        writeXml(writer, "TrgGroup1", TrgGroup1);
        writeXml(writer, "TrgGroup2", TrgGroup2);
        writeXml(writer, "TrgGroup3", TrgGroup3);
        writeXml(writer, "AcoID", AcoID);
        writeXml(writer, "Message", Message);
        writeXml(writer, "Level", Level);
        writeXml(writer, "RegDate", RegDate);

		return true;
	}
	
	/**
	 * Element names must match those written above. An unknown name returns false so the caller
	 * treats the element as unhandled.
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder ch) {
		if ( super.onReadXmlContents(ch) ) return true;

		if ( ch.name.equals("YukoKikan")) YukoKikan = (CDateRange)ch.obj;
		else if ( ch.name.equals("TrgType")) TrgType = ((Integer)ch.obj).intValue();
		else if ( ch.name.equals("TrgGroup1")) TrgGroup1 = (String)ch.obj;
		else if ( ch.name.equals("TrgGroup2")) TrgGroup2 = (String)ch.obj;
		else if ( ch.name.equals("TrgGroup3")) TrgGroup3 = (String)ch.obj;
		else if ( ch.name.equals("AcoID")) AcoID = (String)ch.obj;
		else if ( ch.name.equals("Message")) Message = (String)ch.obj;
		else if ( ch.name.equals("Level")) Level = ((Integer)ch.obj).intValue();
		else if ( ch.name.equals("RegDate")) RegDate = (CDateRec)ch.obj;
		else return false;

        return true;
	}

}
