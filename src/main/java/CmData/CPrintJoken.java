/*
 * Holds print options: several flags, a YenTani unit code, a form number and a RenkeiType, with
 * accessors, a text summary and XML round-tripping. Only IsZeikomiShukei, IsBumonBetsu, YenTani,
 * IsA3, IsOCR and IsOutCode are written and read back. YoshikiNO, RenkeiType, m_isKojin and
 * m_addtitional exist only in memory and keep their defaults after an XML read.
 */
package CmData;

import java.io.Serializable;
import java.io.Writer;

public class CPrintJoken extends CXmlIO
					  implements Serializable
{
	/**
	 * Evaluated once, when the class loads, by constructing an instance.
	 */
	public static final Class MYCLASS = new CPrintJoken().getClass();
	public boolean IsZeikomiShukei = true;
	public boolean IsBumonBetsu = false;
	/**
	 * -1 matches neither YENTANI_0 nor YENTANI_1000, so toString appends no unit label.
	 */
	public byte YenTani = -1;
        public static final byte YENTANI_0 = 1;
        public static final byte YENTANI_1000 = 2;

	public int	YoshikiNO = 0;

    private boolean IsA3 = false;

	/**
	 * Defaults to RENKEI_HYOJUN. It has no getter; isYWS and isKeieiReport compare against it.
	 */
	private int	RenkeiType=
		RENKEI_HYOJUN;
	public static final  int	RENKEI_HYOJUN	= 0;
	public static final  int	RENKEI_YWS		= 10;

	public static final int RENKEI_KEIEIREPORT	= 20;

	public boolean m_isKojin = false;
	private boolean IsOCR = false;
	
	private boolean m_IsOutCode = false;

    public Serializable m_addtitional;



	public void setIsZeikomiShukei(boolean v)
	{
		IsZeikomiShukei = v;
	}

	public boolean getIsZeikomiShukei()
	{
		return IsZeikomiShukei;
	}

	public void setIsBumonBetsu(boolean v)
	{
		IsBumonBetsu = v;
	}

	public boolean getIsBumonBetsu()
	{
		return IsBumonBetsu;
	}
	/**
	 * Narrowed to byte, so values outside -128..127 wrap; for example, 300 becomes 44.
	 */
	public void setYenTani(int v)
	{
		YenTani = (byte)v;
	}

	public int getYenTani()
	{
		return YenTani;
	}

    public void setYoshikiNO(int v)
    {
    	YoshikiNO = v;
    }

    public int getYoshikiNO()
    {
    	return YoshikiNO;
    }

	public void setRenkeiType(int type)
	{
		RenkeiType = type;
	}

	public boolean isYWS()
	{
		return RenkeiType == RENKEI_YWS;
	}

	public boolean isKeieiReport()
	{
		return RenkeiType == RENKEI_KEIEIREPORT;
	}
	public void setIsOCR(boolean b)
	{
		IsOCR = b;
	}
	public boolean isOCR()
	{
		return IsOCR;
	}
	public boolean IsOutCode()
	{
		return m_IsOutCode;
	}
	
	public void setIsOutCode(boolean b)
	{
		m_IsOutCode = b;
	}

	public String toString()
	{
		// No separator precedes the unit label, so the label follows the IsBumonBetsu value
		// directly.
		String str =  "税込で集計 or　税抜で集計 = " + IsZeikomiShukei + "\t" +
					  "部門別で出力 = " + IsBumonBetsu ;

		// Matches against the byte constants 1 and 2; any other value, including the default -1,
		// adds nothing.
		switch(YenTani){
		case YENTANI_0:
			str += "円単位";
			break;
		case YENTANI_1000:
			str += "千円単位";
			break;
		}
		return str;
	}

	public void setIsA3(boolean v)
	{
		IsA3 = v;
	}
	public boolean getIsA3()
	{
		return IsA3;
	}

	public boolean writeXmlContents(Writer writer)
		throws CAcException
	{
		if (super.writeXmlContents(writer) == false) return false;

		writeXml(writer, "IsZeikomiShukei", IsZeikomiShukei);
		writeXml(writer, "IsBumonBetsu", IsBumonBetsu);
		writeXml(writer, "YenTani", YenTani);
        writeXml(writer, "IsA3", IsA3);
		writeXml(writer, "IsOCR", IsOCR);
		writeXml(writer, "IsOutCode", m_IsOutCode);
		return true;
	}
	
	public boolean onReadXmlContents(CXmlIO.CXmlHolder ch) {
		if ( super.onReadXmlContents(ch) ) return true;

		// Each value is cast to the boxed type of its written field, for example YenTani as Byte,
		// so the reader must deliver that exact type.
		if (ch.name.equals("IsZeikomiShukei")) IsZeikomiShukei = ((Boolean)ch.obj).booleanValue();
		else if (ch.name.equals("IsBumonBetsu")) IsBumonBetsu = ((Boolean)ch.obj).booleanValue();
		else if (ch.name.equals("YenTani")) YenTani = ((Byte)ch.obj).byteValue();
        else if (ch.name.equals("IsA3")) IsA3 = ((Boolean)ch.obj).booleanValue();
        else if (ch.name.equals("IsOCR")) IsOCR = ((Boolean)ch.obj).booleanValue();
        else if (ch.name.equals("IsOutCode")) m_IsOutCode = ((Boolean)ch.obj).booleanValue();
		else return false;

        return true;
	}
}
