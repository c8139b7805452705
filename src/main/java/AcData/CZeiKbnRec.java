/*
 * Describes one tax category: a code, a tax rate, a display flag, a numeric tax type and a
 * bit-packed Kubuns word holding several small classification fields. Each field is read by
 * masking and dividing by its weight, and written by clearing its mask and adding value times
 * weight. Static helpers classify tax type numbers, choosing which attributes eqauls compares and
 * which side each type falls on, and XML output writes Kubuns as its raw packed integer.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CRitsu;
import CmData.CXmlIO;

import java.io.Writer;

public class CZeiKbnRec extends CRefRec
{
	public	static	final	byte	UCHIZEI	= 0;
	public	static	final	byte	SOTOZEI	= 1;
	public	static	final	byte	BEKKI	= 2;
	public	static	final	byte	BEKKIYO	= 3;

	public	static  final	byte	HIKAZEI = 0;
	public	static  final	byte	KAZEI	= 1;
	public	static  final	byte	FUKAZEI = 2;
	
	public	static  final	byte	SHIIRE = 0;
	public	static  final	byte	URIAGE = 1;

	public	static final byte JOTO = 2;

	public String Code;
	public CRitsu Zeiritsu;
	private int Kubuns = 0;
    private static final int MSK_INOUT = 3; //(00 00 00 00 00 00 00 11)
    private static final int MSK_KAZEI = 12; //(00 00 00 00 00 00 11 00)
    private static final int MSK_JIGYO = 112;//(00 00 00 00 01 11 00 00)
    private static final int MSK_YUNYU = 128;//(00 00 00 00 10 00 00 00)

    /**
     * Upper fields: bits 8-9 hold uriage, bits 10-11 henkan and bits 12-13 kazeiuriage.
     */
    private static final int MSK_URIAGE = 768;
    private static final int MSK_HENKAN = 3072;
    private static final int MSK_KAZEIURIAGE = 12288;

    //各区分の桁の重み
    private static final int POS_INOUT = 1;
    /**
     * Each weight equals the lowest set bit of its mask, so dividing by it shifts the field down
     * to start at zero.
     */
    private static final int POS_KAZEI = 4;
    private static final int POS_JIGYO = 16;
    private static final int POS_YUNYU = 128;
    private static final int POS_URIAGE = 256;
    private static final int POS_HENKAN = 1024;
    private static final int POS_KAZEIURIAGE = 4096;

	public boolean Hyoji;
	public int ZeiType;
	
	public static final byte CHK_JIGYO 		= 0x01;
	public static final byte CHK_RITSU  	= 0x02;
	public static final byte	CHK_INOUT   	= 0x04;
	
	/**
	 * Includes the CHK_INOUT bit 0x04 plus 0x08, so types using it still have inout compared in
	 * eqauls.
	 */
	public	static  final byte CHK_IN_ONLY = 0x0C;
	/**
	 * Shares no bit with the three check flags, so a type without a case is compared by type alone
	 * in eqauls.
	 */
	public static final byte CHK_ERR 	= 0x40;

    /**
     * チェックする属性を取得します。
     */
    public byte getCheckFlags()
    {	return getCheckFlags(ZeiType);
    }

    /**
     * Example: type 12 yields 0x0C | 0x02 = 0x0E, and any type without a case yields CHK_ERR.
     */
    public static byte getCheckFlags(int zeiType)
    {
    	byte flags;
        switch (zeiType)
        {
	        case 10	: 
	        case 11	: flags = CHK_JIGYO | CHK_RITSU | CHK_INOUT; break;
	        case 12 :
	        case 13 : flags = CHK_IN_ONLY | CHK_RITSU; break;

	        case 14	:
	        case 20	:
	        case 24	:
	        case 34	: flags = 0; break;

	        case 50	:
	        case 51	:
	        case 52	:
	        case 60	:
	        case 61	:
	        case 62	:
	        case 70	:
	        case 71	:
	        case 72	: flags = CHK_RITSU | CHK_INOUT; break;

	        case 54	:
	        case 98	:
	        case 99	: flags = 0; break;

	        	default : flags = CHK_ERR; break;
	        	
        }
        return flags;
    }

    public boolean isKarikata()
    {
        return isKarikata(ZeiType);
    }

    /**
     * Types without a case, including 98 and 99, give false.
     */
    public static boolean isKarikata(int zeiType)
    {
    	boolean result;
        switch (zeiType)
        {
	        case 10	:
	        case 13	:
	        case 14	:
	        case 20	:
	        case 24	:
	        case 34	: result = false; break;
	        case 11	:
	        case 12	: result = true; break;
	        case 50	:
	        case 60	:
	        case 70	: result = true; break;
	        case 51	:
	        case 61	:
	        case 71	: result = false; break;
	        case 52	:
	        case 62	:
	        case 72	: result = true; break;
	        case 54	: result = true; break;
	        default : result = false; break;
        }
        return result;
    }

    /**
     * 対応する輸入の税タイプに変換する
     */
    public static int convertToYunyuZeitype(int zeiType)
    {
        // Maps 50, 60 and 70 to 52, 62 and 72; other types pass through unchanged.
        switch (zeiType)
        {
	        case 50 : return 52;
	        case 60 : return 62;
	        case 70 : return 72;
	        default : return zeiType;
        }
    }

    public boolean eqauls(int zeiType, int jigyoKbn, double zeiritsu, int inoutKbn)
    {
		// The flags come from this record's own type, which must equal zeiType before any
		// attribute is checked.
		byte checkFlags = getCheckFlags(ZeiType);
		if (ZeiType != zeiType)
		{	return false;
		}
		if ((checkFlags & CHK_JIGYO) != 0)
		{
			int myJigyoKbn = getJigyoKbn();
			//事業区分 0 は 0 または 7 と一致する
			if (jigyoKbn == 0)
			{	if (myJigyoKbn != 0 && myJigyoKbn != 7) return false;
			}
			else
			{	if (myJigyoKbn == 0 || myJigyoKbn == 7) return false;
				if (myJigyoKbn != jigyoKbn) return false;
			}
		}
		// The rate is wrapped in a new CRitsu and compared with CRitsu.equals, so Zeiritsu must be
		// set whenever this flag applies.
		if ((checkFlags & CHK_RITSU) != 0 && !Zeiritsu.equals(new CRitsu(zeiritsu)))
		{	return false;
		}
		if ((checkFlags & CHK_INOUT) != 0 && getInoutKbn() != inoutKbn)
		{	return false;
		}
		return true;
    }

    public boolean isTaishogai()
    {	return ZeiType == 0;
    }

    /**
     * Picks the sales or purchase test by the range of the given type (1-49 or 50-89), then checks
     * this record's own type; any other range gives false.
     */
    public boolean isHizakei(int zeiType)
    {
		if (isUriagetaisho(zeiType))
		{	return isHizakeiUriage();
		}
		if (isShiiretaisho(zeiType))
		{	return isHizakeiShiire();
		}
		return false;
    }

    public boolean isHizakeiUriage()
    {	return ZeiType == 14;
    }

    public boolean isHizakeiShiire()
    {	return ZeiType == 53;
    }

    public static boolean isUriagetaisho(int zeiType)
    {	return zeiType >= 1 && zeiType <= 49;
    }

    public static boolean isShiiretaisho(int zeiType)
    {	return zeiType >= 50 && zeiType <= 89;
    }

    public static boolean isTaishogai(int zeiType)
    {	return zeiType == 98;
    }

    public static boolean isFumei(int zeiType)
    {	return zeiType == 99;
    }

    /**
     * Only KAZEI counts here, while isKazei also accepts JOTO.
     */
    public boolean needTax()
    {	return getKazeiKbn() == KAZEI;
    }

	public	String	getMyID()
	{ return ID;
	}
	public boolean isKazei() {
        int kbn = getKazeiKbn();
        return (kbn == KAZEI || kbn == JOTO);
    }
    /**
     * Ignores the two inout bits, so records differing only in inout and with equal rates match;
     * Zeiritsu must be non-null.
     */
    public boolean isSameType(CZeiKbnRec rhs)
	{	return (Kubuns & ~3) == (rhs.Kubuns & ~3) &&
				Zeiritsu.equals(rhs.Zeiritsu);
	}
	/**
	 * Example: Kubuns 37 gives inout 37 & 3 = 1, kazei (37 & 12) / 4 = 1 and jigyo (37 & 112) / 16
	 * = 2.
	 */
	public int getInoutKbn()
	{ return (Kubuns & MSK_INOUT) / POS_INOUT;
	}
	public int getKazeiKbn()
	{ return (Kubuns & MSK_KAZEI) / POS_KAZEI;
	}
	public int getUriageKbn()
	{ return (Kubuns & MSK_URIAGE) / POS_URIAGE;
	}
	public int getJigyoKbn()
	{ return (Kubuns & MSK_JIGYO) / POS_JIGYO;
	}

	/**
	 * Values must fit the field width, here 0-3, or they spill into neighbouring fields; the same
	 * holds for every setter below.
	 */
	public void setInoutKbn(int inoutKbn)
	{ Kubuns &= ~MSK_INOUT; Kubuns |= inoutKbn * POS_INOUT;
	}
	public void setKazeiKbn(int kazeiKbn)
	{ Kubuns &= ~MSK_KAZEI; Kubuns |= kazeiKbn * POS_KAZEI;
	}
	public void setJigyoKbn(int jigyoKbn)
	{ Kubuns &= ~MSK_JIGYO; Kubuns |= jigyoKbn * POS_JIGYO;
	}
	public void setYunyuKbn(int yunyuKbn)
	{ Kubuns &= ~MSK_YUNYU; Kubuns |= yunyuKbn * POS_YUNYU;
	}

	public void setUriageKbn(int uriageKbn)
	{ Kubuns &= ~MSK_URIAGE; Kubuns |= uriageKbn * POS_URIAGE;
	}
	public void setHenkanKbn(int henkanKbn)
	{ Kubuns &= ~MSK_HENKAN; Kubuns |= henkanKbn * POS_HENKAN;
	}
	public void setKazeiuriageKbn(int kazeiUriageKbn)
	{ Kubuns &= ~MSK_KAZEIURIAGE; Kubuns |= kazeiUriageKbn * POS_KAZEIURIAGE;
	}

	public boolean writeXmlContents(Writer writer)
		throws CAcException {
		if (super.writeXmlContents(writer) == false) return false;
		writeXml(writer, "Code", Code);
		writeXml(writer, "Zeiritsu", Zeiritsu);
		// Kubuns is written as its packed integer, so reading it back restores all fields at once.
		writeXml(writer, "Kubuns", Kubuns);
		writeXml(writer, "Hyoji", Hyoji);
		writeXml(writer, "ZeiType", ZeiType);
		return true;
	}
	public boolean onReadXmlContents(CXmlIO.CXmlHolder xmlHolder)
	{
		if (super.onReadXmlContents(xmlHolder)) return true;
		if (xmlHolder.name.equals("Code"))
		{	Code = (String)xmlHolder.obj;
		}else
		if (xmlHolder.name.equals("Zeiritsu"))
		{	Zeiritsu = (CRitsu)xmlHolder.obj;
		}
		else
		if (xmlHolder.name.equals("Kubuns"))
		{	Kubuns = Integer.parseInt(xmlHolder.obj.toString());
		}else
		if (xmlHolder.name.equals("Hyoji"))
		{	Hyoji = ((Boolean)xmlHolder.obj).booleanValue();
		}else
		if (xmlHolder.name.equals("ZeiType"))
		{	ZeiType = Integer.parseInt(xmlHolder.obj.toString());
		}else
		{	return false;
		}
		return true;
	}
	
	/**
	 * 別記役務提供の判定区分を返す
	 * @param zeiKbn	消費税区分レコード
	 * @return	別記役務提供
	 */
	public static boolean isBekkiyo(CZeiKbnRec zeiKbn){
		// Exact match of ID against a fixed list of 22 codes; ID must be non-null.
		if(	zeiKbn.ID.equals("0971") ||
				zeiKbn.ID.equals("0972") ||
				zeiKbn.ID.equals("0973") ||
				zeiKbn.ID.equals("0974") ||
				zeiKbn.ID.equals("0981") ||
				zeiKbn.ID.equals("1981") ||
				zeiKbn.ID.equals("2981") ||
				zeiKbn.ID.equals("0982") ||
				zeiKbn.ID.equals("1982") ||
				zeiKbn.ID.equals("2982") ||
				zeiKbn.ID.equals("0985") ||
				zeiKbn.ID.equals("1985") ||
				zeiKbn.ID.equals("2985") ||
				zeiKbn.ID.equals("0983") ||
				zeiKbn.ID.equals("1983") ||
				zeiKbn.ID.equals("2983") ||
				zeiKbn.ID.equals("0984") ||
				zeiKbn.ID.equals("1984") ||
				zeiKbn.ID.equals("2984") ||
				zeiKbn.ID.equals("0986") ||
				zeiKbn.ID.equals("1986") ||
				zeiKbn.ID.equals("2986") ) { return true;}
		
		return false;
	}
}
