/*
 * Holds one fixed asset's entered data together with its derived depreciation, subsidy and
 * subsidy-repayment figures, keyed by a 20-character ID built from four parts. refreshAll
 * recalculates the derived fields in a fixed order. Most refresh methods compare their inputs with
 * a snapshot record and recompute only when one differs, and passes repeat until one changes
 * nothing. Many results switch on whether JigyoDateFrom falls before the JigyoDate20070401 cutoff,
 * on the SkFlg and SkHou codes, and on whether a reduction date or subsidy is present. Records
 * copy field by field through setAll and clone, and serialize to and from XML by element name.
 */
package AcData.MstRec;

import AcData.CAcDataConstant;
import AcData.CBlueInfo;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CDateRec;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

//***********************************************************
//		Fixed asset master record
//***********************************************************
public class CKoteishisanMst extends CMstRec
{
	//*****************************************************************
	//		Basic items
	//*****************************************************************
	public double	Suryo;
	public String	BumonCd;
	public String	KamokuCd;
	public String	HojoCd;
	public CDateRec	ShutokuDate;
	/**
	 * Base amount for the residual, limit, guaranteed and subsidy allocation figures, and the cap
	 * that methods 1 and 2 compare accumulated depreciation against.
	 */
	public long		ShutokuKakaku;
	//*****************************************************************
	//		Subsidy items
	//*****************************************************************
	public long		Hojokin;
	/**
	 * Per-period repayment amount: it becomes TokiShokanHojokin and is multiplied by MinyukinNensu
	 * for the opening scheduled repayment.
	 */
	public long		ShokanHojokin;
	/**
	 * Only values above 0 produce repayment figures; 0 or a negative value gives zero repayments.
	 */
	public int		MinyukinNensu;
	public int		NyukinYoteiNensu;
	//*****************************************************************
	//		Depreciation settings
	//*****************************************************************
	public CDateRec	JigyoDateFrom;
	/**
	 * May be null, which the month count treats as running past the end of the period.
	 */
	public CDateRec	JigyoDateTo;
	/**
	 * Derived from ZanzonWariai or the other way round, depending on the isAutoZanzonWariai flag
	 * given to refreshAll; forced to 0 when the start date is not before the cutoff.
	 */
	public long		ZanzonKakaku;
	public double	ZanzonWariai;
	public long		ZanzonGendoGaku;
	public double	ZanzonGendoWariai;
	public long		BiboKakaku;           //		memorandum value
	/**
	 * Null means no reduction date; a non-null value sets SanshutsuSk to 0 and zeroes the
	 * period-end book value, subsidy and repayment figures.
	 */
	public CDateRec	GenshoDate;
	public String	GenshoJiyu;
	public String	Tekiyo;
	/**
	 * Decoded by CAcDataConstant.getShokyakuKahi; only a result of 1 makes isShokyaku true, and
	 * most refresh methods zero their field otherwise.
	 */
	public String	SkFlg;
	/**
	 * Method code that refreshSkHou rewrites to one of the strings 0 to 4 when triggered; the
	 * derived rates and amounts switch on its decoded value.
	 */
	public String	SkHou;
	/**
	 * Entered; refreshSkRitsu needs more than 1, and the guarantee and revised-rate figures need
	 * more than 2.
	 */
	public int		TaiyoNensu;
	public double	SkRitsu;
	public long		HoshoGaku;
	public double	HoshoRitsu;
	public double	KaiteiSkRitsu;
	/**
	 * Working value written by refreshSanshutsuSk: the SkKiso at the switch to the revised rate,
	 * or 0.
	 */
	private long	KaiteiShutokuKakaku;
	/**
	 * Set together with the working value by setKaiteiShutokuKakaku and cleared by
	 * refreshKaiteiShutokuKakaku; non-zero overrides the working value in getKaiteiShutokuKakaku
	 * and selects the entered-price branch of method 1.
	 */
	private long	KaiteiShutokuKakakuDB;
	//*****************************************************************
	//		Depreciation results
	//*****************************************************************
	public long		SkKiso;
	public long		SanshutsuSk;
	public long		ZogenSk;
	public long		TokiSkGendo;
	public long		TokiSkChoka;
	public long		SkChokaRuikei;
	/**
	 * refreshSanshutsuSk scales every amount by SkTsukiBunshi / SkTsukiBunbo, so 6 over 12 halves
	 * it.
	 */
	public int		SkTsukiBunshi;
	public int		SkTsukiBunbo;
	/**
	 * Entered only: refreshKishuChobo never changes it, yet it drives KimatsuChobo, useBiboKakaku
	 * and the method 3 and 4 remaining amount.
	 */
	public long		KishuChobo;
	public long		KishuGenkaSkRuikei;
	public long		TokiGenkaSk;
	public long		KimatsuGenkaSkRuikei;
	public long		KimatsuChobo;
	//*****************************************************************
	//		Subsidy results
	//*****************************************************************
	public long		HojokinKishu;
	public long		HojokinTkKishuRuikei;
	public long		TokiHojokinTk;
	public long		HojokinTkKimatsuRuikei;
	public long		HojokinKimatsu;
	//*****************************************************************
	//		Subsidy repayment
	//*****************************************************************
	public long		YoteiShokanHojokinKishu;
	public long		TokiShokanHojokin;
	public long		YoteiShokanHojokinKimatsu;
	//*****************************************************************
	public String	WrtDt;
	public String	WrtTm;
	public boolean	ExeFlg;
	
	
	//	A value stored in the DB takes precedence over the calculated one
	public long getKaiteiShutokuKakaku(){
		// A stored value of 0 means automatic: with the stored value 0 and the working value
		// 500,000 the result is 500,000; after setKaiteiShutokuKakaku(800,000) both are 800,000
		// and the stored value wins.
		return KaiteiShutokuKakakuDB == 0 ? KaiteiShutokuKakaku : KaiteiShutokuKakakuDB;
	}
	public void setKaiteiShutokuKakaku(long KaiteiShutokuKakaku){
		// Writing both fields makes the entered value win in getKaiteiShutokuKakaku and makes
		// isAutoCalcKaiteiShutokuKakaku false; passing 0 returns to automatic calculation.
		this.KaiteiShutokuKakaku = KaiteiShutokuKakaku;
		this.KaiteiShutokuKakakuDB = KaiteiShutokuKakaku;
	}
	public boolean isAutoCalcKaiteiShutokuKakaku(){
		// True while no non-zero value has been set, so refreshSanshutsuSk may overwrite the
		// working value.
		return KaiteiShutokuKakakuDB == 0;
	}
	private static final long serialVersionUID = 1L;
	//-----------------------------------------------------------
	//		Business start dates before this use the old
	//		depreciation methods
	//-----------------------------------------------------------
	private static final CDateRec JigyoDate20070401
				= new CDateRec(2007, 4, 1);
	//***********************************************************
	//		Constructor
	//***********************************************************
	public CKoteishisanMst()
	{
		// Builds a blank ID, sets NumberKey to it and empties RomanKey and KanaKey; JigyoDateTo
		// and GenshoDate stay null, so a new record has no end date and no reduction date.
		setID("", 0, "", "");
		ShutokuDate = new CDateRec();
		JigyoDateFrom = new CDateRec();
	}
	//=======================================================
	//		Build the ID from its parts
	//=======================================================
	public static String createID(String shitencd, int period,
		String no1, String no2)
	{
		// The widths 4, 4, 10 and 2 give the 20-character layout that getShitencd, getPeriod,
		// getNo1 and getNo2 cut apart at offsets 0, 4, 8, 18 and 20.
		String shiten = CCmConstant.rightPad(4, shitencd);
		String periodStr = CCmConstant.format(4, period);
		String no1Str = CCmConstant.rightPad(10, no1);
		String no2Str = CCmConstant.rightPad(2, no2);
		return new StringBuffer().append(shiten).append(periodStr)
			.append(no1Str).append(no2Str).toString();
	}
	//=======================================================
	//		Split an ID string
	//=======================================================
	public static String getShitencd(String id)
	{
		// Each getter assumes an ID at least as long as the part it cuts and trims the padding
		// with CSjis.AcTrim; a shorter string makes substring throw.
		return CSjis.AcTrim(id.substring(0, 4));
	}
	public static int getPeriod(String id)
	{
		// Throws NumberFormatException if the trimmed period part is not an integer.
		return Integer.parseInt(CSjis.AcTrim(id.substring(4, 8)));
	}
	public static String getNo1(String id)
	{
		return CSjis.AcTrim(id.substring(8, 18));
	}
	public static String getNo2(String id)
	{
		return CSjis.AcTrim(id.substring(18, 20));
	}
	//=======================================================
	//		Parts of this record's ID
	//=======================================================
	public String getShitencd()
	{
		// The static helpers are called through this and act on this record's ID.
		return this.getShitencd(ID);
	}
	public int getPeriod()
	{
		return this.getPeriod(ID);
	}
	public String getNo1()
	{
		return this.getNo1(ID);
	}
	public String getNo2()
	{
		return this.getNo2(ID);
	}
	//=======================================================
	//		Set the ID
	//=======================================================
	public void setID(String id)
	{
		// Only ID changes here; unlike the four-part overload, NumberKey, RomanKey and KanaKey
		// keep their values.
		ID = id;
	}
	//-------------------------------------------------------
	public void setID(String shitencd, int period,
		String no1, String no2)
	{
		ID = createID(shitencd, period, no1, no2);
		// NumberKey mirrors the ID and the other keys are cleared, so lookups by number use the
		// same 20-character string.
		NumberKey = ID;
		RomanKey = "";
		KanaKey = "";
	}
	//=======================================================
	//		Blank check
	//=======================================================
	public boolean isBlank()
	{
		// No fields of this class take part; the result is the base class result.
		if(!super.isBlank())
		{
			return false;
		}
		return true;
	}
	//=======================================================
	//		Clone
	//=======================================================
	public Object clone()
	{
		// Built through setAll so the dates are copied rather than shared; the dates made by the
		// new record's constructor are replaced.
		CKoteishisanMst obj = new CKoteishisanMst();
		obj.setAll(this);
		return obj;
	}
	//*****************************************************************
	//      Copy all fields from another record
	//*****************************************************************
	public void setAll(CKoteishisanMst obj)
	{
		// Base fields come first, then every field of this class; dates go through the null-safe
		// clone so the two records share none of them, while strings and numbers are assigned
		// directly.
		super.setAll(obj);
		Suryo = obj.Suryo;
		BumonCd = obj.BumonCd;
		KamokuCd = obj.KamokuCd;
		HojoCd = obj.HojoCd;
		ShutokuDate = clone(obj.ShutokuDate);
		ShutokuKakaku = obj.ShutokuKakaku;
		Hojokin = obj.Hojokin;
		ShokanHojokin = obj.ShokanHojokin;
		MinyukinNensu = obj.MinyukinNensu;
		NyukinYoteiNensu = obj.NyukinYoteiNensu;
		JigyoDateFrom = clone(obj.JigyoDateFrom);
		JigyoDateTo = clone(obj.JigyoDateTo);
		ZanzonKakaku = obj.ZanzonKakaku;
		ZanzonWariai = obj.ZanzonWariai;
		ZanzonGendoGaku = obj.ZanzonGendoGaku;
		ZanzonGendoWariai = obj.ZanzonGendoWariai;
		BiboKakaku = obj.BiboKakaku;
		GenshoDate = clone(obj.GenshoDate);
		GenshoJiyu = obj.GenshoJiyu;
		Tekiyo = obj.Tekiyo;
		SkFlg = obj.SkFlg;
		SkHou = obj.SkHou;
		TaiyoNensu = obj.TaiyoNensu;
		SkRitsu = obj.SkRitsu;
		HoshoGaku = obj.HoshoGaku;
		HoshoRitsu = obj.HoshoRitsu;
		KaiteiSkRitsu = obj.KaiteiSkRitsu;
		// Both revised price fields are copied, so the copy keeps whether the value was entered or
		// calculated.
		KaiteiShutokuKakaku = obj.KaiteiShutokuKakaku;
		KaiteiShutokuKakakuDB = obj.KaiteiShutokuKakakuDB;
		SkKiso = obj.SkKiso;
		SanshutsuSk = obj.SanshutsuSk;
		ZogenSk = obj.ZogenSk;
		TokiSkGendo = obj.TokiSkGendo;
		TokiSkChoka = obj.TokiSkChoka;
		SkChokaRuikei = obj.SkChokaRuikei;
		SkTsukiBunshi = obj.SkTsukiBunshi;
		SkTsukiBunbo = obj.SkTsukiBunbo;
		KishuChobo = obj.KishuChobo;
		KishuGenkaSkRuikei = obj.KishuGenkaSkRuikei;
		TokiGenkaSk = obj.TokiGenkaSk;
		KimatsuGenkaSkRuikei = obj.KimatsuGenkaSkRuikei;
		KimatsuChobo = obj.KimatsuChobo;
		HojokinKishu = obj.HojokinKishu;
		HojokinTkKishuRuikei = obj.HojokinTkKishuRuikei;
		TokiHojokinTk = obj.TokiHojokinTk;
		HojokinTkKimatsuRuikei = obj.HojokinTkKimatsuRuikei;
		HojokinKimatsu = obj.HojokinKimatsu;
		YoteiShokanHojokinKishu = obj.YoteiShokanHojokinKishu;
		TokiShokanHojokin = obj.TokiShokanHojokin;
		YoteiShokanHojokinKimatsu
			= obj.YoteiShokanHojokinKimatsu;
		WrtDt = obj.WrtDt;
		WrtTm = obj.WrtTm;
		ExeFlg = obj.ExeFlg;
	}
	//*****************************************************************
	//      Null-safe date copy
	//*****************************************************************
	private CDateRec clone(CDateRec obj)
	{
		// A null date stays null, so an absent reduction or end date is not turned into a date.
		return obj == null ? null : (CDateRec)obj.clone();
	}
	//***********************************************************
	//		Reference record
	//***********************************************************
	public CRefRec createRefRec()
	{
		// This record type supplies no reference record; callers get null.
		return null;
	}
	//***********************************************************
	//		Write as XML
	//***********************************************************
	public boolean writeXmlContents
				(Writer out) throws CAcException
	{
		// If the base part fails, nothing of this class is written and the failure is passed on.
		if(!super.writeXmlContents(out))
		{
			return false;
		}
		writeXml(out, "Suryo", Suryo);
		writeXml(out, "BumonCd", BumonCd);
		writeXml(out, "KamokuCd", KamokuCd);
		writeXml(out, "HojoCd", HojoCd);
		writeXml(out, "ShutokuDate", ShutokuDate);
		writeXml(out, "ShutokuKakaku", ShutokuKakaku);
		writeXml(out, "Hojokin", Hojokin);
		writeXml(out, "ShokanHojokin", ShokanHojokin);
		writeXml(out, "MinyukinNensu", MinyukinNensu);
		writeXml(out, "NyukinYoteiNensu", NyukinYoteiNensu);
		writeXml(out, "JigyoDateFrom", JigyoDateFrom);
		writeXml(out, "JigyoDateTo", JigyoDateTo);
		writeXml(out, "ZanzonKakaku", ZanzonKakaku);
		writeXml(out, "ZanzonWariai", ZanzonWariai);
		writeXml(out, "ZanzonGendoGaku", ZanzonGendoGaku);
		writeXml(out, "ZanzonGendoWariai", ZanzonGendoWariai);
		writeXml(out, "BiboKakaku", BiboKakaku);
		writeXml(out, "GenshoDate", GenshoDate);
		writeXml(out, "GenshoJiyu", GenshoJiyu);
		writeXml(out, "Tekiyo", Tekiyo);
		writeXml(out, "SkFlg", SkFlg);
		writeXml(out, "SkHou", SkHou);
		writeXml(out, "TaiyoNensu", TaiyoNensu);
		writeXml(out, "SkRitsu", SkRitsu);
		writeXml(out, "HoshoGaku", HoshoGaku);
		writeXml(out, "HoshoRitsu", HoshoRitsu);
		writeXml(out, "KaiteiSkRitsu", KaiteiSkRitsu);
		// Both the working and the stored revised price are written, so reading back restores the
		// automatic-or-entered state.
		writeXml(out, "KaiteiShutokuKakaku", KaiteiShutokuKakaku);
		writeXml(out, "KaiteiShutokuKakakuDB", KaiteiShutokuKakakuDB);
		writeXml(out, "SkKiso", SkKiso);
		writeXml(out, "SanshutsuSk", SanshutsuSk);
		writeXml(out, "ZogenSk", ZogenSk);
		writeXml(out, "TokiSkGendo", TokiSkGendo);
		writeXml(out, "TokiSkChoka", TokiSkChoka);
		writeXml(out, "SkChokaRuikei", SkChokaRuikei);
		writeXml(out, "SkTsukiBunshi", SkTsukiBunshi);
		writeXml(out, "SkTsukiBunbo", SkTsukiBunbo);
		writeXml(out, "KishuChobo", KishuChobo);
		writeXml(out, "KishuGenkaSkRuikei", KishuGenkaSkRuikei);
		writeXml(out, "TokiGenkaSk", TokiGenkaSk);
		writeXml(out, "KimatsuGenkaSkRuikei",
					KimatsuGenkaSkRuikei);
		writeXml(out, "KimatsuChobo", KimatsuChobo);
		writeXml(out, "HojokinKishu", HojokinKishu);
		writeXml(out, "HojokinTkKishuRuikei",
					HojokinTkKishuRuikei);
		writeXml(out, "TokiHojokinTk", TokiHojokinTk);
		writeXml(out, "HojokinTkKimatsuRuikei",
					HojokinTkKimatsuRuikei);
		writeXml(out, "HojokinKimatsu", HojokinKimatsu);
		writeXml(out, "YoteiShokanHojokinKishu",
					YoteiShokanHojokinKishu);
		writeXml(out, "TokiShokanHojokin",
					TokiShokanHojokin);
		writeXml(out, "YoteiShokanHojokinKimatsu",
					YoteiShokanHojokinKimatsu);
		writeXml(out, "WrtDt", WrtDt);
		writeXml(out, "WrtTm", WrtTm);
		writeXml(out, "ExeFlg", ExeFlg);
		return true;
	}
	//*****************************************************************
	//      Callback while reading XML
	//*****************************************************************
	public boolean onReadXmlContents
							(CXmlIO.CXmlHolder xmlHolder)
	{
		// The base class gets the element first; a true result means it consumed it.
		if(super.onReadXmlContents(xmlHolder))
		{
			return true;
		}
		if(xmlHolder.name.equals("Suryo"))
		{
			// Each branch casts the holder's object to the boxed type of its field, so the reader
			// must supply a matching Double, Long, Integer, String, CDateRec or Boolean; a null
			// for a primitive field fails on unboxing.
			Suryo = (Double)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("BumonCd"))
		{
			BumonCd = (String)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("KamokuCd"))
		{
			KamokuCd = (String)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("HojoCd"))
		{
			HojoCd = (String)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("ShutokuDate"))
		{
			ShutokuDate = (CDateRec)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("ShutokuKakaku"))
		{
			ShutokuKakaku = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("Hojokin"))
		{
			Hojokin = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("ShokanHojokin"))
		{
			ShokanHojokin = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("MinyukinNensu"))
		{
			MinyukinNensu = (Integer)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("NyukinYoteiNensu"))
		{
			NyukinYoteiNensu
					= (Integer)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("JigyoDateFrom"))
		{
			JigyoDateFrom = (CDateRec)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("JigyoDateTo"))
		{
			JigyoDateTo = (CDateRec)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("ZanzonKakaku"))
		{
			ZanzonKakaku = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("ZanzonWariai"))
		{
			ZanzonWariai = (Double)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("ZanzonGendoGaku"))
		{
			ZanzonGendoGaku
					= (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("ZanzonGendoWariai"))
		{
			ZanzonGendoWariai
					= (Double)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("BiboKakaku"))
		{
			BiboKakaku = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("GenshoDate"))
		{
			GenshoDate = (CDateRec)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("GenshoJiyu"))
		{
			GenshoJiyu = (String)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("Tekiyo"))
		{
			Tekiyo = (String)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("SkFlg"))
		{
			SkFlg = (String)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("SkHou"))
		{
			SkHou = (String)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("TaiyoNensu"))
		{
			TaiyoNensu = (Integer)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("SkRitsu"))
		{
			SkRitsu = (Double)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("HoshoGaku"))
		{
			HoshoGaku = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("HoshoRitsu"))
		{
			HoshoRitsu = (Double)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("KaiteiSkRitsu"))
		{
			KaiteiSkRitsu = (Double)xmlHolder.obj;
		}
		
		else if(xmlHolder.name.equals("KaiteiShutokuKakaku"))
		{
			KaiteiShutokuKakaku = (Long)xmlHolder.obj;
		}
		
		else if(xmlHolder.name.equals("KaiteiShutokuKakakuDB"))
		{
			KaiteiShutokuKakakuDB = (Long)xmlHolder.obj;
		}		
		else if(xmlHolder.name.equals("SkKiso"))
		{
			SkKiso = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("SanshutsuSk"))
		{
			SanshutsuSk = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("ZogenSk"))
		{
			ZogenSk = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("TokiSkGendo"))
		{
			TokiSkGendo = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("TokiSkChoka"))
		{
			TokiSkChoka = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("SkChokaRuikei"))
		{
			SkChokaRuikei = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("SkTsukiBunshi"))
		{
			SkTsukiBunshi = (Integer)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("SkTsukiBunbo"))
		{
			SkTsukiBunbo = (Integer)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("KishuChobo"))
		{
			KishuChobo = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("KishuGenkaSkRuikei"))
		{
			KishuGenkaSkRuikei = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("TokiGenkaSk"))
		{
			TokiGenkaSk = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("KimatsuGenkaSkRuikei"))
		{
			KimatsuGenkaSkRuikei = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("KimatsuChobo"))
		{
			KimatsuChobo = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("HojokinKishu"))
		{
			HojokinKishu = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("HojokinTkKishuRuikei"))
		{
			HojokinTkKishuRuikei = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("TokiHojokinTk"))
		{
			TokiHojokinTk = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("HojokinTkKimatsuRuikei"))
		{
			HojokinTkKimatsuRuikei = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("HojokinKimatsu"))
		{
			HojokinKimatsu = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("YoteiShokanHojokinKishu"))
		{
			YoteiShokanHojokinKishu = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("TokiShokanHojokin"))
		{
			TokiShokanHojokin = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("YoteiShokanHojokinKimatsu"))
		{
			YoteiShokanHojokinKimatsu = (Long)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("WrtDt"))
		{
			WrtDt = (String)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("WrtTm"))
		{
			WrtTm = (String)xmlHolder.obj;
		}
		else if(xmlHolder.name.equals("ExeFlg"))
		{
			ExeFlg = (Boolean)xmlHolder.obj;
		}
		else
		{
			// An unknown element name returns false, so the caller can tell it was not handled.
			return false;
		}
		return true;
	}
	//***********************************************************
	//		Business start date before 2007-04-01
	//***********************************************************
	public boolean isJigyoDateBefore20070401()
	{
		// A null start date counts as not before the cutoff, so such a record follows the rules
		// for later start dates.
		if(JigyoDateFrom == null
		 || JigyoDateFrom.compareTo(JigyoDate20070401) >= 0)
		{
			return false;
		}
		return true;
	}
	
	//***********************************************************
	//		Depreciable
	//***********************************************************
	public boolean isShokyaku()
	{
		// Only a code that decodes to 1 counts as depreciable.
		if(CAcDataConstant.getShokyakuKahi(SkFlg)
			!= 1)
		{
			return false;
		}
		return true;
	}
	//***********************************************************
	//		Subsidy used
	//***********************************************************
	public boolean useHojokin()
	{
		// Any non-zero subsidy, negative included, switches the subsidy figures on.
		if(Hojokin == 0)
		{
			return false;
		}
		return true;
	}
	//***********************************************************
	//		Reduction date set
	//***********************************************************
	public boolean useGenshoDate()
	{
		// A reduction date is present whenever the field is non-null; refreshGenshoDate never
		// clears it.
		return GenshoDate != null;
	}
	//***********************************************************
	//		Memorandum value used
	//***********************************************************
	public boolean useBiboKakaku()
	{
		// True for a start date on or after the cutoff or a null one, and for an earlier start
		// only once KishuChobo equals ZanzonGendoGaku; e.g. an earlier start with KishuChobo
		// 50,000 and ZanzonGendoGaku 50,000 gives true.
		return !isJigyoDateBefore20070401()
					 || KishuChobo == ZanzonGendoGaku;
	}
	//***********************************************************
	//		Display strings
	//***********************************************************
	public String getGenshoJiyuStr()
	{
		// The three display helpers only pass the stored code to CAcDataConstant for its text.
		return CAcDataConstant.getGenshoJiyuStr(GenshoJiyu);
	}
	public String getShokyakuKahiStr()
	{
		return CAcDataConstant.getShokyakuKahiStr(SkFlg);
	}
	public String getShokyakuHouhouStr()
	{
		return CAcDataConstant.getShokyakuHouhouStr(SkHou);
	}
	//***********************************************************
	//		Recalculate all dependent items until nothing changes
	//		(at most 20 passes)
	//***********************************************************
	public boolean refreshAll
				(CKoteishisanMst obj, CAcNendo nendo,
				boolean isAutoZanzonWariai,
				boolean isAutoZanzonGendoWariai,
				byte []hasuShoriArray)
	{
		// isFirst serves as the changed flag of the current pass; it starts true so the first pass
		// runs.
		boolean isFirst = true;
		boolean result = false;
		// MAX_COUNT is 19 and the loop tests i <= MAX_COUNT, allowing at most 20 passes.
		final int MAX_COUNT = 20 - 1;
		for(int i = 0;
			isFirst && i <= MAX_COUNT; i ++)
		{
			// Cleared here so the loop only continues if one of the refresh calls below returns
			// true.
			isFirst= false;
			//-----------------------------------------------------
			//		State before this pass, compared in the next one
			//-----------------------------------------------------
			CKoteishisanMst old
						= (CKoteishisanMst)clone();
			// isAutoSansho is inverted for the amounts: when the ratio is automatic, the amount is
			// kept and the ratio derived from it; otherwise the amount is derived from the ratio.
			isFirst |= refreshZanzonKakaku
				(obj, !isAutoZanzonWariai, hasuShoriArray);
			isFirst |= refreshZanzonWariai
				(obj, isAutoZanzonWariai);
			// Same pairing for the limit amount and ratio, driven by isAutoZanzonGendoWariai.
			isFirst |= refreshZanzonGendoGaku
				(obj, !isAutoZanzonGendoWariai, hasuShoriArray);
			isFirst |= refreshZanzonGendoWariai
				(obj, isAutoZanzonGendoWariai);
			// Order matters: a refresh sees fields already changed earlier in this pass as
			// differing from obj and recomputes at once, while a field changed later in the pass,
			// such as HoshoRitsu after HoshoGaku or TokiGenkaSk after TokiSkChoka, is only caught
			// in the next pass.
			isFirst |= refreshBiboKakaku(obj);
			isFirst |= refreshGenshoDate(obj);
			isFirst |= refreshGenshoJiyu(obj);
			isFirst |= refreshSkFlg(obj);
			isFirst |= refreshSkHou(obj);
			isFirst |= refreshTaiyoNensu(obj);
			isFirst |= refreshSkRitsu(obj);
			isFirst |= refreshHoshoGaku
				(obj, hasuShoriArray);

			isFirst |= refreshHoshoRitsu(obj);
			
			isFirst |= refreshKaiteiSkRitsu(obj);
			
			// Runs before refreshSanshutsuSk, which may then write the working revised price
			// again.
			isFirst |= refreshKaiteiShutokuKakaku(obj);


			// SkKiso is ready before SanshutsuSk, but SkTsukiBunshi and SkTsukiBunbo are refreshed
			// after it, so a change in the months reaches SanshutsuSk only in the following pass.
			isFirst |= refreshSkKiso(obj);
			isFirst |= refreshSanshutsuSk
					(obj, hasuShoriArray);
			isFirst |= refreshZogenSk(obj);
			isFirst |= refreshTokiSkGendo(obj);
			isFirst |= refreshTokiSkChoka(obj);
			isFirst |= refreshSkChokaRuikei(obj);
			isFirst |= refreshSkTsukiBunshi(obj, nendo);
			isFirst |= refreshSkTsukiBunbo(obj, nendo);
			isFirst |= refreshKishuChobo(obj);
			isFirst |= refreshKishuGenkaSkRuikei(obj);
			isFirst |= refreshTokiGenkaSk(obj);
			isFirst |= refreshKimatsuGenkaSkRuikei(obj);
			isFirst |= refreshKimatsuChobo(obj);
			isFirst |= refreshHojokinKishu(obj);
			isFirst |= refreshHojokinTkKishuRuikei(obj);
			isFirst |= refreshTokiHojokinTk
				(obj, hasuShoriArray);
			isFirst |= refreshHojokinTkKimatsuRuikei(obj);
			isFirst |= refreshHojokinKimatsu(obj);
			isFirst |= refreshYoteiShokanHojokinKishu(obj);
			isFirst |= refreshTokiShokanHojokin(obj);
			isFirst |= refreshYoteiShokanHojokinKimatsu(obj);
			// A changed pass makes the next pass compare against the state at the start of this
			// one. Most refresh methods return true whenever an input differs, even if they
			// recompute the same value, so a change settles only when a later pass finds every
			// input equal to its snapshot.
			if(isFirst)
			{
				obj = old;
			}
			// The result is true if any pass changed something; the loop ends on the first pass
			// with no change or after 20 passes.
			result |= isFirst;
		}
		return result;
	}
	//***********************************************************
	//		Residual value
	//***********************************************************
	protected boolean refreshZanzonKakaku
						 (CKoteishisanMst obj,
						 boolean isAutoSansho,
						byte []hasuShoriArray)
	{
		// Recalculates only when there is no snapshot or the acquisition price, start date or
		// ratio differs from it; otherwise it returns false and leaves the value.
		if(obj == null
			|| obj.ShutokuKakaku != ShutokuKakaku
			|| !equals(obj.JigyoDateFrom , JigyoDateFrom)
			|| obj.ZanzonWariai != ZanzonWariai)
		{
			if(isJigyoDateBefore20070401())
			{
				// When the amount is not to be derived, an entered value is kept and false is
				// reported.
				if(!isAutoSansho)
				{
					return false;
				}
				// Acquisition price times the ratio as a percentage, rounded by mode
				// hasuShoriArray[1]; e.g. 1,000,000 at 10.0 gives 100,000.
				ZanzonKakaku = hasuShori(ShutokuKakaku
						*ZanzonWariai / 100.0
						, hasuShoriArray[1]);
			}
			else
			{
				// Start dates not before the cutoff have no residual value.
				ZanzonKakaku = 0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Residual value ratio
	//***********************************************************
	protected boolean refreshZanzonWariai
				(CKoteishisanMst obj,
				boolean isAutoSansho)
	{
		// The trigger uses ZanzonKakaku instead of the ratio, so changes flow from amount to
		// ratio.
		if(obj == null
		 || obj.ShutokuKakaku != ShutokuKakaku
		 || !equals(obj.JigyoDateFrom , JigyoDateFrom)
		 || obj.ZanzonKakaku != ZanzonKakaku)
		{
			if(isJigyoDateBefore20070401())
			{
				if(isAutoSansho)
				{
					if(ShutokuKakaku == 0)
					{
						// A zero price cannot give a ratio, so the default 10.0 is used.
						ZanzonWariai = 10.0;
					}
					else
					{
						// Percent with two decimals: 100,000 on 1,000,000 gives round(1000.0)/100
						// = 10.0, and 33,333 on 100,000 gives round(3333.3)/100 = 33.33.
						ZanzonWariai
							= Math.round
								(ZanzonKakaku*10000.0/ShutokuKakaku)
								/ 100.0;
					}
				}
				else
				{
					// An entered ratio is kept; only 0 is replaced by the default 10.0.
					if(ZanzonWariai != 0)
					{
						return false;
					}
					ZanzonWariai = 10.0;
				}
			}
			else
			{
				ZanzonWariai = 0.0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Depreciation limit amount
	//***********************************************************
	protected boolean refreshZanzonGendoGaku
					 (CKoteishisanMst obj,
					 boolean isAutoSansho,
					byte []hasuShoriArray)
	{
		// Same pattern as refreshZanzonKakaku for the depreciation limit, triggered by
		// ZanzonGendoWariai and rounded by mode hasuShoriArray[2]; e.g. 1,000,000 at 5.0 gives
		// 50,000.
		if(obj == null
		 || obj.ShutokuKakaku != ShutokuKakaku
		 || !equals(obj.JigyoDateFrom , JigyoDateFrom)
		 || obj.ZanzonGendoWariai != ZanzonGendoWariai)
		{
			if(isJigyoDateBefore20070401())
			{
				if(!isAutoSansho)
				{
					return false;
				}
				ZanzonGendoGaku
					= hasuShori(ShutokuKakaku
					*ZanzonGendoWariai / 100.0
					, hasuShoriArray[2]);
			}
			else
			{
				ZanzonGendoGaku = 0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Depreciation limit ratio
	//***********************************************************
	protected boolean refreshZanzonGendoWariai
						(CKoteishisanMst obj,
						boolean isAutoSansho)
	{
		// Mirrors refreshZanzonWariai for the limit ratio, with 5.0 as the default.
		if(obj == null
		 || obj.ShutokuKakaku != ShutokuKakaku
		 || !equals(obj.JigyoDateFrom , JigyoDateFrom)
		 || obj.ZanzonGendoGaku != ZanzonGendoGaku)
		{
			if(isJigyoDateBefore20070401())
			{
				if(isAutoSansho)
				{
					if(ShutokuKakaku == 0)
					{
						ZanzonGendoWariai = 5.0;
					}
					else
					{
						// E.g. 50,000 on 1,000,000 gives round(500.0)/100 = 5.0.
						ZanzonGendoWariai
							= Math.round
							(ZanzonGendoGaku*10000.0/ShutokuKakaku)
							/ 100.0;
					}
				}
				else
				{
					if(ZanzonGendoWariai != 0)
					{
						return false;
					}
					ZanzonGendoWariai = 5.0;
				}
			}
			else
			{
				ZanzonGendoWariai = 0.0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Memorandum value
	//***********************************************************
	protected boolean refreshBiboKakaku
								(CKoteishisanMst obj)
	{
		// Rechecked when the start date, KishuChobo or ZanzonGendoGaku differs, which are the
		// inputs of useBiboKakaku.
		if(obj == null
		 || !equals(obj.JigyoDateFrom , JigyoDateFrom)
		 || obj.KishuChobo != KishuChobo
		 || obj.ZanzonGendoGaku != ZanzonGendoGaku)
		{
			if(useBiboKakaku())
			{
				// An entered non-zero value is kept and false is reported; only 0 becomes 1.
				if(BiboKakaku != 0)
				{
					return false;
				}
				BiboKakaku = 1;
			}
			else
			{
				// When the memorandum value is not used it is forced to 0; a value already at 0
				// reports no change.
				if(BiboKakaku == 0)
				{
					return false;
				}
				BiboKakaku = 0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Reduction date
	//***********************************************************
	protected boolean refreshGenshoDate
							(CKoteishisanMst obj)
	{
		// Never changes the reduction date; it stays as entered.
		return false;
	}
	//***********************************************************
	//		Reduction reason
	//***********************************************************
	protected boolean refreshGenshoJiyu
						(CKoteishisanMst obj)
	{
		if(obj == null
		 || !equals(obj.GenshoDate, GenshoDate)
		 || !equals(obj.GenshoJiyu , GenshoJiyu))
		{
			if(useGenshoDate())
			{
				// With a reduction date, any reason that decodes to non-zero is kept and 1 is
				// filled in only when it decodes to 0; without a date the reason becomes 0.
				if(CAcDataConstant.getGenshoJiyu(GenshoJiyu)
							 != 0)
				{
					return false;
				}
				GenshoJiyu = String.valueOf
					(1);
			}
			else
			{
				GenshoJiyu = String.valueOf
					(0);
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Depreciable flag
	//***********************************************************
	protected boolean refreshSkFlg
						(CKoteishisanMst obj)
	{
		return false;
	}
	//***********************************************************
	//		Depreciation method
	//***********************************************************
	protected boolean refreshSkHou
						(CKoteishisanMst obj)
	{
		// SkHou is itself a trigger; its rewrite shows up as a difference in the next pass, where
		// the same mapping gives the same code, so it settles.
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg)
		 || !equals(obj.SkHou , SkHou)
		 || !equals(obj.JigyoDateFrom , JigyoDateFrom))
		{
			if(isShokyaku())
			{
				// Codes decoding to 2 or 4 go to 4 before the cutoff and to 2 after it; any other
				// code goes to 3 before and 1 after. E.g. a decoded 4 with a later start becomes
				// 2, and a decoded 1 with an earlier start becomes 3.
				int houhou = CAcDataConstant.getShokyakuHouhou(SkHou);
				if(isJigyoDateBefore20070401())
				{
					if(houhou == 2
							|| houhou == 4)
					{
						SkHou = String.valueOf
							(4);
					}
					else
					{
						SkHou = String.valueOf
							(3);
					}
				}
				else
				{
					if(houhou == 2
							|| houhou == 4)
					{
						SkHou = String.valueOf
							(2);
					}
					else
					{
						SkHou = String.valueOf
							(1);
					}
				}
			}
			else  //not depreciable
			{
				// Non-depreciable assets get code 0.
				SkHou = String.valueOf
					(0);
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Useful life
	//***********************************************************
	protected boolean refreshTaiyoNensu
						(CKoteishisanMst obj)
	{
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg)
		 || obj.TaiyoNensu != TaiyoNensu)
		{
			// For depreciable assets the entered life is kept; only non-depreciable ones are
			// cleared to 0.
			if(isShokyaku())
			{
				return false;
			}
			TaiyoNensu = 0;
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Depreciation rate
	//***********************************************************
	protected boolean refreshSkRitsu
						(CKoteishisanMst obj)
	{
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg)
		 || !equals(obj.SkHou , SkHou)
		 || obj.TaiyoNensu != TaiyoNensu)
		{
			// Needs a life of more than 1 year; otherwise the rate is 0.
			if(isShokyaku() && TaiyoNensu > 1)
			{
				// Each case scales the CBlueInfo lookup by 100 and keeps two decimals, e.g. 0.125
				// becomes round(1250.0)/100 = 12.5; codes 1 and 2 use the getNew lookups, codes 3
				// and 4 the others.
				switch(CAcDataConstant.getShokyakuHouhou(SkHou))
				{
				case 1 :
					SkRitsu
					= Math.round
					(CBlueInfo.getNewShokyakuritsuTeiritsu(TaiyoNensu)
					*10000.0) / 100.0;
					break;
				case 2 :
					SkRitsu
					= Math.round
					(CBlueInfo.getNewShokyakuritsuTeigaku(TaiyoNensu)
					*10000.0) / 100.0;
					break;
				case 3 :
					SkRitsu
					= Math.round
					(CBlueInfo.getShokyakuritsuTeiritsu(TaiyoNensu)
					*10000.0) / 100.0;
					break;
				case 4 :
					SkRitsu
					= Math.round
					(CBlueInfo.getShokyakuritsuTeigaku(TaiyoNensu)
					*10000.0) / 100.0;
					break;
				default :
					SkRitsu = 0;
					break;
				}
			}
			else
			{
				SkRitsu = 0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Guaranteed amount
	//***********************************************************
	protected boolean refreshHoshoGaku
				(CKoteishisanMst obj,
				byte []hasuShoriArray)
	{
		// TaiyoNensu is not a trigger here, but HoshoRitsu depends on it and is refreshed after
		// this method, so the amount follows a change of life in the next pass.
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg)
		 || !equals(obj.SkHou , SkHou)
		 || obj.ShutokuKakaku != ShutokuKakaku
		 || obj.HoshoRitsu != HoshoRitsu)
		{
			// Only method 1 with a life of more than 2 years has a guaranteed amount.
			if(isShokyaku() && TaiyoNensu > 2)
			{
				if(CAcDataConstant.getShokyakuHouhou
						(SkHou)
							== 1)
				{
					// E.g. 1,000,000 at 1.072 percent gives 10,720, rounded by mode
					// hasuShoriArray[3].
					HoshoGaku =
						hasuShori(ShutokuKakaku*HoshoRitsu/100.0
						, hasuShoriArray[3]);
				}
				else
				{
					HoshoGaku = 0;
				}
			}
			else
			{
				HoshoGaku = 0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Guarantee rate
	//***********************************************************
	protected boolean refreshHoshoRitsu
							(CKoteishisanMst obj)
	{
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg)
		 || !equals(obj.SkHou , SkHou)
		 || obj.TaiyoNensu != TaiyoNensu)
		{
			if(isShokyaku() && TaiyoNensu > 2)
			{
				if(CAcDataConstant.getShokyakuHouhou(SkHou)
							== 1)
				{
					// Scaled by 100 with three decimals: 0.01072 becomes round(1072.0)/1000 =
					// 1.072.
					HoshoRitsu
						= Math.round
						(CBlueInfo.getNewHoshoritsu(TaiyoNensu)*100000.0)
																		/ 1000.0;
				}
				else
				{
					HoshoRitsu = 0;
				}
			}
			else
			{
				HoshoRitsu = 0;
			}
			return true;
		}
		return false;
	}

	//***********************************************************
	//		Revised depreciation rate
	//***********************************************************
	protected boolean refreshKaiteiSkRitsu
						(CKoteishisanMst obj)
	{
		// Same conditions as refreshHoshoRitsu; the CBlueInfo lookup is scaled like SkRitsu to two
		// decimals.
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg)
		 || !equals(obj.SkHou , SkHou)
		 || obj.TaiyoNensu != TaiyoNensu)
		{
			if(isShokyaku() && TaiyoNensu > 2)
			{
				if(CAcDataConstant.getShokyakuHouhou(SkHou)
							== 1)
				{
					KaiteiSkRitsu
						= Math.round
						(CBlueInfo.getNewKaiteiShokyakuritsuTeiritsu(TaiyoNensu)*10000.0)
						/ 100.0;
				}
				else
				{
					KaiteiSkRitsu = 0;
				}
			}
			else
			{
				KaiteiSkRitsu = 0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Revised acquisition price
	//***********************************************************
	protected boolean refreshKaiteiShutokuKakaku
						(CKoteishisanMst obj)
	{
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg)
		 || !equals(obj.SkHou , SkHou))
		{
			// For method 1 the revised price is left as it is; every other method, and
			// non-depreciable assets, clear both the working and the stored value, which also
			// returns the record to automatic calculation.
			if(isShokyaku())
			{
				if(CAcDataConstant.getShokyakuHouhou(SkHou)
							!= 1)
				{
					KaiteiShutokuKakaku = 0;
					KaiteiShutokuKakakuDB = 0;
				}
			}
			else
			{
				KaiteiShutokuKakaku = 0;
				KaiteiShutokuKakakuDB = 0;
			}
			return true;
		}
		return false;
	}	
	

	
	//***********************************************************
	//		Depreciation base
	//***********************************************************
	protected boolean refreshSkKiso(CKoteishisanMst obj)
	{
		// Triggered by the inputs of every method's formula, so a change in any of them recomputes
		// whichever formula applies.
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg)
		 || !equals(obj.SkHou , SkHou)
		 || obj.BiboKakaku != BiboKakaku
		 || obj.ShutokuKakaku != ShutokuKakaku
		 || obj.ZanzonGendoGaku!= ZanzonGendoGaku
		 || obj.KishuGenkaSkRuikei != KishuGenkaSkRuikei
		 || obj.SkChokaRuikei != SkChokaRuikei
		 || obj.ZanzonKakaku != ZanzonKakaku)
		{
			if(isShokyaku())
			{
				switch(CAcDataConstant.getShokyakuHouhou
								(SkHou))
				{
				case 1:
					// E.g. a 1,000,000 price with 200,000 accumulated and 0 excess gives 800,000.
					SkKiso= ShutokuKakaku -KishuGenkaSkRuikei + SkChokaRuikei;
					break;
				case 2:
					// For this method the base is the full acquisition price.
					SkKiso = ShutokuKakaku;
					break;
				case 3:
					if(BiboKakaku == 0)
					{
						SkKiso = ShutokuKakaku - KishuGenkaSkRuikei + SkChokaRuikei;
					}
					else if(BiboKakaku > 0)
					{
						// With a positive memorandum value the base is the limit amount less that
						// value, e.g. 50,000 - 1 = 49,999.
						SkKiso = ZanzonGendoGaku - BiboKakaku;
					}
					else
					{
						// A negative memorandum value gives no base.
						SkKiso = 0;
					}
					break;
				case 4:
					if(BiboKakaku == 0)
					{
						// E.g. a 1,000,000 price less a 100,000 residual gives 900,000.
						SkKiso = ShutokuKakaku - ZanzonKakaku;
					}
					else if(BiboKakaku > 0)
					{
						SkKiso = ZanzonGendoGaku - BiboKakaku;
					}
					else
					{
						SkKiso = 0;
					}
					break;
				default:
					SkKiso = 0;
					break;
				}
			}
			else
			{
				SkKiso = 0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Calculated depreciation
	//***********************************************************
	protected boolean refreshSanshutsuSk
				(CKoteishisanMst obj,
				byte []hasuShoriArray)
	{
		// The trigger lists every input of all method branches, including both revised price
		// fields, so changing any of them recomputes the amount.
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg)
		 || !equals(obj.SkHou , SkHou)
		 || !equals(obj.GenshoDate , GenshoDate)
		 || obj.BiboKakaku != BiboKakaku
		 || obj.ShutokuKakaku != ShutokuKakaku
		 || obj.KishuGenkaSkRuikei != KishuGenkaSkRuikei
		 || obj.SkTsukiBunshi != SkTsukiBunshi
		 || obj.SkTsukiBunbo != SkTsukiBunbo
		 || obj.SkKiso != SkKiso
		 || obj.SkRitsu != SkRitsu
		 || obj.KaiteiShutokuKakaku != KaiteiShutokuKakaku
		 || obj.KaiteiShutokuKakakuDB != KaiteiShutokuKakakuDB
		 || obj.KaiteiSkRitsu != KaiteiSkRitsu
		 
		 || obj.HoshoGaku != HoshoGaku
		 || obj.KishuChobo !=KishuChobo 
		 || obj.ZanzonGendoGaku !=ZanzonGendoGaku 
			)
		{
			// A reduction date stops this calculation: SanshutsuSk becomes 0.
			if(isShokyaku() && !useGenshoDate())
			{
				long shokyakuGaku, kaiteiShokyakuGaku, kaiteiGenka, ruikei, zangaku;
				
				switch(CAcDataConstant.getShokyakuHouhou
					(SkHou))
				{
				case 1:
					// Base times the rate as a percentage times the month fraction, rounded by
					// mode hasuShoriArray[0]; e.g. 800,000 at 20.0 for 6 of 12 months gives
					// 800000*20*6/12/100 = 80,000.
					shokyakuGaku = hasuShori(SkKiso * SkRitsu
							*SkTsukiBunshi / SkTsukiBunbo / 100.0,
							hasuShoriArray[0]);
					kaiteiShokyakuGaku = hasuShori(SkKiso * KaiteiSkRitsu
						*SkTsukiBunshi / SkTsukiBunbo / 100.0,
						hasuShoriArray[0]);
					// Uses getKaiteiShutokuKakaku, so a stored revised price takes precedence over
					// the working one.
					kaiteiGenka = hasuShori(getKaiteiShutokuKakaku() * KaiteiSkRitsu
						*SkTsukiBunshi / SkTsukiBunbo / 100.0, hasuShoriArray[0]);
					ruikei = kaiteiGenka + KishuGenkaSkRuikei + BiboKakaku;
					// zangaku is what is left above the memorandum value, e.g. 1,000,000 - 950,000
					// - 1 = 49,999; ruikei is the accumulated depreciation after this period if
					// kaiteiGenka is charged.
					zangaku = ShutokuKakaku-KishuGenkaSkRuikei-BiboKakaku;
					
					// A life under 3 years charges the whole remaining amount.
					if(TaiyoNensu >= 3)
					{	
						// Three cases in priority order: a stored revised price, then the ordinary
						// amount falling below HoshoGaku, then the ordinary amount.
						if (KaiteiShutokuKakakuDB != 0)
						{
							//	revised acquisition price entered by the user
							if (ruikei > ShutokuKakaku)
								SanshutsuSk = zangaku;
							else
								SanshutsuSk = kaiteiGenka;
						}
						else if(shokyakuGaku < HoshoGaku)
						{
							//	below the guaranteed amount: switch to the revised rate
							if (kaiteiShokyakuGaku > zangaku)
								SanshutsuSk = zangaku;
							else
								SanshutsuSk = kaiteiShokyakuGaku;
							
							// When the switch happens with a non-zero rate and months, the current
							// base is saved as the working revised price; this changes a trigger
							// field, so another pass follows.
							if (SkRitsu != 0 && SkTsukiBunshi != 0)
								KaiteiShutokuKakaku = SkKiso;
						}
						else
						{
							// Above the guarantee the ordinary amount is charged and the working
							// revised price is cleared.
							SanshutsuSk = shokyakuGaku;
							KaiteiShutokuKakaku = 0;
						}
					}
					else
						SanshutsuSk = zangaku;
					
					break;
				case 2:
					shokyakuGaku = hasuShori(SkKiso * SkRitsu
								*SkTsukiBunshi / SkTsukiBunbo / 100.0, hasuShoriArray[0]);
					// If charging the ordinary amount would push the total past the price, only
					// the remainder is charged; e.g. price 1,000,000, accumulated 950,000,
					// memorandum 1 and amount 100,000 give 1,050,001, so 49,999 is charged.
					ruikei = shokyakuGaku + KishuGenkaSkRuikei + BiboKakaku;
					zangaku = ShutokuKakaku-KishuGenkaSkRuikei-BiboKakaku;

					// A life of 1 or less charges the whole remainder at once.
					if (TaiyoNensu <= 1){
						SanshutsuSk = zangaku;
						
					}else{

						if (ruikei > ShutokuKakaku )
							SanshutsuSk = zangaku;
						else
							SanshutsuSk = shokyakuGaku;
						
					}
					// Only method 1 keeps a working revised price; the other branches clear it.
					KaiteiShutokuKakaku =0;
					break;
				case 3:
				case 4:		
					if(BiboKakaku == 0)
					{
						shokyakuGaku = hasuShori(SkKiso * SkRitsu
								*SkTsukiBunshi / SkTsukiBunbo / 100.0, hasuShoriArray[0]);
						// Here the remainder is the opening book value above the limit amount,
						// e.g. 120,000 - 50,000 = 70,000, and the smaller of it and the ordinary
						// amount is charged.
						zangaku = KishuChobo - ZanzonGendoGaku;
							
						if (TaiyoNensu <= 1){
							SanshutsuSk = zangaku;
							
						}else{	
							if (shokyakuGaku < zangaku )
								SanshutsuSk = shokyakuGaku;
							else
								SanshutsuSk = zangaku;
							
						}
					}
					else if(BiboKakaku > 0)
					{
						//	equal installments over 60 months down to the memorandum value
						shokyakuGaku = hasuShori(SkKiso * SkTsukiBunshi 
								/ 60.0, hasuShoriArray[4]);
						// E.g. a base of 49,999 over 12 months gives 49999*12/60 = 9,999.8,
						// rounded by mode hasuShoriArray[4]; the charge is cut back if the total
						// would pass the price.
						ruikei = shokyakuGaku + KishuGenkaSkRuikei + BiboKakaku;
						
						if (ruikei > ShutokuKakaku)
							SanshutsuSk = ShutokuKakaku-KishuGenkaSkRuikei-BiboKakaku ;
						else
							SanshutsuSk = shokyakuGaku;
					}
					else
					{
						// A negative memorandum value charges nothing.
						SanshutsuSk = 0;
					}
					KaiteiShutokuKakaku =0;
					break;
				default:
					SanshutsuSk = 0;
					KaiteiShutokuKakaku =0;
					break;
				}
			}
			else
			{
				SanshutsuSk = 0;
				KaiteiShutokuKakaku =0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Depreciation adjustment
	//***********************************************************
	protected boolean refreshZogenSk(CKoteishisanMst obj)
	{
		// The adjustment is entered; it is only cleared to 0 for non-depreciable assets.
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg))
		{
			if(isShokyaku())
			{
				return false;
			}
			ZogenSk = 0;
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Depreciation limit for the period
	//***********************************************************
	protected boolean refreshTokiSkGendo
							(CKoteishisanMst obj)
	{
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg)
		 || obj.SanshutsuSk != SanshutsuSk
		 || obj.ZogenSk != ZogenSk)
		{
			if(isShokyaku())
			{
				// E.g. 80,000 plus an adjustment of -100,000 gives -20,000, which the floor below
				// raises to 0.
				TokiSkGendo = SanshutsuSk + ZogenSk;
				//-------------------------------------------------------
				//		Never below zero
				//-------------------------------------------------------
				TokiSkGendo
					= TokiSkGendo > 0 ? TokiSkGendo : 0;
			}
			else
			{
				TokiSkGendo = 0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Excess depreciation for the period
	//***********************************************************
	protected boolean refreshTokiSkChoka
						(CKoteishisanMst obj)
	{
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg)
		 || obj.TokiGenkaSk !=TokiGenkaSk
		 || obj.TokiSkGendo != TokiSkGendo)
		{
			if(isShokyaku())
			{
				// TokiGenkaSk is refreshed after this method and copies TokiSkGendo, so once both
				// have run the difference is 0, unless refreshTokiGenkaSk was not triggered.
				TokiSkChoka = TokiGenkaSk - TokiSkGendo ;
			}
			else
			{
				TokiSkChoka = 0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Accumulated excess depreciation
	//***********************************************************
	protected boolean refreshSkChokaRuikei(CKoteishisanMst obj)
	{
		// Entered; cleared only for non-depreciable assets.
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg))
		{
			if(isShokyaku())
			{
				return false;
			}
			SkChokaRuikei = 0;
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Depreciation months (numerator)
	//***********************************************************
	protected boolean refreshSkTsukiBunshi
						(CKoteishisanMst obj, CAcNendo nendo)
	{
		// The period comes from each record's ID, so the ID must have a numeric period part; nendo
		// must be non-null when a depreciable asset is recounted.
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg)
		 || obj.getPeriod() != getPeriod()
		 || !equals(obj.GenshoDate , GenshoDate)
		 || !equals(obj.JigyoDateFrom , JigyoDateFrom)
		 || !equals(obj.JigyoDateTo , JigyoDateTo))
		{
			if(isShokyaku())
			{
				// kishu and kimatsu bound the accounting period; every comparison below is against
				// them.
				CDateRec kishu = nendo.getKishu();
				CDateRec kimatsu = nendo.getKimatsu();
				//-------------------------------------------------------
				//		No reduction date
				//-------------------------------------------------------
				if(GenshoDate == null)
				{
					// No start date, or a start after the period end, gives 0 months.
					if(JigyoDateFrom == null)
					{
						SkTsukiBunshi = 0;
					}
					else if(JigyoDateFrom.compareTo(kimatsu) > 0)
					{
						SkTsukiBunshi = 0;
					}
					else if(JigyoDateFrom.compareTo(kishu) < 0)
					{
						//-------------------------------------------------------
						//		Started before the period
						//-------------------------------------------------------
						if(JigyoDateTo == null)
						{
							// Starting before the period and ending after it, or with no end date,
							// counts the whole period.
							SkTsukiBunshi = nendo.getMonthCount();
						}
						else if(JigyoDateTo.compareTo(kimatsu) > 0)
						{
							SkTsukiBunshi = nendo.getMonthCount();
						}
						else if(JigyoDateTo.compareTo(kishu) < 0)
						{
							SkTsukiBunshi = 0;
						}
						else
						{
							// Ending inside the period counts up to the end month inclusive: if
							// getMonthSeq gives 5 for JigyoDateTo, the count is 6.
							SkTsukiBunshi = nendo.getMonthSeq(JigyoDateTo)+1;
						}
					}
					//-------------------------------------------------------
					//		Started within the period
					//-------------------------------------------------------
					else if(JigyoDateTo == null)
					{
						// Starting inside the period and running past its end counts from the
						// start month: 12 months with getMonthSeq 3 for the start gives 9.
						SkTsukiBunshi = nendo.getMonthCount() - nendo.getMonthSeq(JigyoDateFrom);
					}
					else if(JigyoDateTo.compareTo(kimatsu) > 0)
					{
						SkTsukiBunshi = nendo.getMonthCount() - nendo.getMonthSeq(JigyoDateFrom);
					}
					else if(JigyoDateTo.compareTo(kishu) < 0)
					{
						SkTsukiBunshi = 0;
					}
					else
					{
						// Both dates inside the period count both months: getMonthSeq 8 and 3 give
						// 8 - 3 + 1 = 6.
						SkTsukiBunshi = nendo.getMonthSeq(JigyoDateTo) - nendo.getMonthSeq(JigyoDateFrom) + 1;
					}
				}
				//-------------------------------------------------------
				//		Reduction date set
				//-------------------------------------------------------
				else if(JigyoDateFrom == null)
				{
					// With a reduction date, GenshoDate takes the place of JigyoDateTo, with the
					// same rules for dates before, inside and after the period; it is never null
					// on this branch.
					SkTsukiBunshi = 0;
				}
				else if(JigyoDateFrom.compareTo(kimatsu) > 0)
				{
					SkTsukiBunshi = 0;
				}
				else if(JigyoDateFrom.compareTo(kishu) < 0)
				{
					if (GenshoDate.compareTo(kimatsu) > 0)
						SkTsukiBunshi = nendo.getMonthCount();
					else if(GenshoDate.compareTo(kishu) < 0)
						SkTsukiBunshi = 0;
					else
						SkTsukiBunshi = nendo.getMonthSeq(GenshoDate)+1;
							
				}
				else if(GenshoDate.compareTo(kimatsu) > 0)
				{
					SkTsukiBunshi = nendo.getMonthCount() - nendo.getMonthSeq(JigyoDateFrom);
				}
				else if(GenshoDate.compareTo(kishu) < 0)
				{
					SkTsukiBunshi = 0;
				}
				else
				{
					SkTsukiBunshi = nendo.getMonthSeq(GenshoDate) - nendo.getMonthSeq(JigyoDateFrom) + 1;
				}
			}
			else
			{
				SkTsukiBunshi = 0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Depreciation months (denominator)
	//***********************************************************
	protected boolean refreshSkTsukiBunbo(
						CKoteishisanMst obj, CAcNendo nendo)
	{
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg))
		{
			if(isShokyaku())
			{
				// Unlike most refresh methods, this one reports a change only if the value really
				// differs; it is triggered only by SkFlg, so a different nendo reaches it only
				// when there is no snapshot.
				short monthCount = nendo.getMonthCount();
				if(SkTsukiBunbo == monthCount)
				{
					return false;
				}
				SkTsukiBunbo = monthCount;
			}
			else
			{
				if(SkTsukiBunbo == 0)
				{
					return false;
				}
				SkTsukiBunbo = 0;
			}
			return true;
		}
		return false;
	}
	
	//***********************************************************
	//		Book value at period start
	//***********************************************************
	protected boolean refreshKishuChobo
						(CKoteishisanMst obj)
	{
		// Never changes KishuChobo; it is left as entered.
		return false;
	}
	//***********************************************************
	//		Accumulated depreciation at period start
	//***********************************************************
	protected boolean refreshKishuGenkaSkRuikei
							(CKoteishisanMst obj)
	{
		// Entered; cleared only for non-depreciable assets.
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg))
		{
			if(isShokyaku())
			{
				return false;
			}
			KishuGenkaSkRuikei = 0;
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Depreciation for the period
	//***********************************************************
	protected boolean refreshTokiGenkaSk
						(CKoteishisanMst obj)
	{
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg)
		 || obj.TokiSkGendo != TokiSkGendo)
		{
			if(isShokyaku())
			{
				// The period's depreciation is set to the limit itself.
				TokiGenkaSk
					= TokiSkGendo;
			}
			else
			{
				TokiGenkaSk = 0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Accumulated depreciation at period end
	//***********************************************************
	protected boolean
			refreshKimatsuGenkaSkRuikei
							(CKoteishisanMst obj)
	{
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg)
		 || obj.KishuGenkaSkRuikei != KishuGenkaSkRuikei
		 || obj.TokiGenkaSk != TokiGenkaSk)
		{
			if(isShokyaku())
			{
				// E.g. 200,000 at period start plus 80,000 gives 280,000.
				KimatsuGenkaSkRuikei
					= KishuGenkaSkRuikei + TokiGenkaSk;
			}
			else
			{
				KimatsuGenkaSkRuikei = 0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Book value at period end
	//***********************************************************
	protected boolean refreshKimatsuChobo
					(CKoteishisanMst obj)
	{
		// Not gated on isShokyaku: a non-depreciable asset keeps its opening book value, since
		// refreshTokiGenkaSk sets TokiGenkaSk to 0 for it.
		if(obj == null
		 || !equals(obj.GenshoDate , GenshoDate)
		 || obj.KishuChobo != KishuChobo
		 || obj.TokiGenkaSk != TokiGenkaSk)
		{
			if(!useGenshoDate())
			{
				// E.g. 800,000 less 80,000 gives 720,000; a reduction date zeroes it.
				KimatsuChobo = KishuChobo - TokiGenkaSk;
			}
			else
			{
				KimatsuChobo = 0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Subsidy at period start
	//***********************************************************
	protected boolean refreshHojokinKishu
						(CKoteishisanMst obj)
	{
		// The opening subsidy is entered and only cleared when there is no subsidy.
		if(obj == null
		 || obj.Hojokin != Hojokin)
		{
			if(useHojokin())
			{
				return false;
			}
			HojokinKishu = 0;
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Accumulated subsidy allocation at period start
	//***********************************************************
	protected boolean refreshHojokinTkKishuRuikei
						(CKoteishisanMst obj)
	{
		// Cleared unless the asset is depreciable and has a subsidy; otherwise left as entered.
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg)
		 || obj.Hojokin != Hojokin)
		{
			if(isShokyaku() && useHojokin())
			{
				return false;
			}
			HojokinTkKishuRuikei = 0;
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Subsidy allocation for the period
	//***********************************************************
	protected boolean refreshTokiHojokinTk
							(CKoteishisanMst obj,
							byte []hasuShoriArray)
	{
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg)
		 || obj.Hojokin != Hojokin
		 || obj.ShutokuKakaku != ShutokuKakaku
		 || obj.BiboKakaku != BiboKakaku
		 || obj.KimatsuChobo != KimatsuChobo
		 || obj.TokiGenkaSk != TokiGenkaSk
		 || obj.HojokinKishu != HojokinKishu)
		{
			if(isShokyaku() && useHojokin())
			{
				// When the book value has reached the memorandum value, the whole remaining
				// opening subsidy is allocated.
				if(KimatsuChobo == BiboKakaku) // fully depreciated down to the memorandum value
				{
					TokiHojokinTk = HojokinKishu;
				}
				else
				{
					// Subsidy in proportion to the period's share of the price: the product
					// Hojokin * TokiGenkaSk is taken in long arithmetic and then divided in
					// double, e.g. 300,000 * 80,000 / 1,000,000 = 24,000, rounded by mode
					// hasuShoriArray[0].
					TokiHojokinTk
						= hasuShori(
								(double)
								(Hojokin * TokiGenkaSk)
										/ ShutokuKakaku
										, hasuShoriArray[0]);
					// The allocation is capped at the opening subsidy.
					if(TokiHojokinTk > HojokinKishu)
					{
						TokiHojokinTk = HojokinKishu;
					}
				}
			}
			else
			{
				TokiHojokinTk = 0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Accumulated subsidy allocation at period end
	//***********************************************************
	protected boolean
		refreshHojokinTkKimatsuRuikei
						(CKoteishisanMst obj)
	{
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg)
		 || obj.Hojokin != Hojokin
		 || obj.HojokinTkKishuRuikei != HojokinTkKishuRuikei
		 || obj.TokiHojokinTk != TokiHojokinTk)
		{
			if(isShokyaku() && useHojokin())
			{
				// E.g. 100,000 allocated before plus 24,000 gives 124,000.
				HojokinTkKimatsuRuikei
					= HojokinTkKishuRuikei
					 + TokiHojokinTk;
			}
			else
			{
				HojokinTkKimatsuRuikei = 0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Subsidy at period end
	//***********************************************************
	protected boolean refreshHojokinKimatsu
						(CKoteishisanMst obj)
	{
		if(obj == null
		 || obj.Hojokin != Hojokin
		 || !equals(obj.GenshoDate , GenshoDate)
		 || obj.HojokinKishu != HojokinKishu
		 || obj.TokiHojokinTk != TokiHojokinTk)
		{
			// Like KimatsuChobo, this does not check isShokyaku; a reduction date or no subsidy
			// gives 0. E.g. 300,000 - 24,000 = 276,000.
			if(useHojokin() && !useGenshoDate())
			{
				HojokinKimatsu
							= HojokinKishu - TokiHojokinTk;
			}
			else
			{
				HojokinKimatsu = 0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Scheduled subsidy repayment at period start
	//***********************************************************
	protected boolean
		refreshYoteiShokanHojokinKishu
					(CKoteishisanMst obj)
	{
		if(obj == null || !equals(obj.SkFlg , SkFlg)
			|| obj.Hojokin != Hojokin
			|| obj.NyukinYoteiNensu != NyukinYoteiNensu
			|| obj.MinyukinNensu != MinyukinNensu
			|| obj.ShokanHojokin != ShokanHojokin)
		{
			if(isShokyaku() && useHojokin())
			{
				// E.g. 3 outstanding years at 50,000 each gives 150,000; 0 or fewer years gives 0.
				if(MinyukinNensu > 0)
				{
					YoteiShokanHojokinKishu
						= MinyukinNensu * ShokanHojokin;
				}
				else
				{
					YoteiShokanHojokinKishu = 0;
				}
			}
			else
			{
				YoteiShokanHojokinKishu = 0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Subsidy repayment for the period
	//***********************************************************
	protected boolean
			refreshTokiShokanHojokin
						(CKoteishisanMst obj)
	{
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg)
		 || obj.Hojokin != Hojokin
		 || !equals(obj.GenshoDate , GenshoDate)
		 || obj.MinyukinNensu != MinyukinNensu
		 || obj.ShokanHojokin != ShokanHojokin)
		{
			if(isShokyaku() && useHojokin()
					&& !useGenshoDate())
			{
				if(MinyukinNensu > 0)
				{
					// One repayment instalment per period while years remain.
					TokiShokanHojokin = ShokanHojokin;
				}
				else
				{
					TokiShokanHojokin = 0;
				}
			}
			else
			{
					TokiShokanHojokin = 0;
			}
			return true;
		}
		return false;
	}
	//***********************************************************
	//		Scheduled subsidy repayment at period end
	//***********************************************************
	protected boolean
		refreshYoteiShokanHojokinKimatsu
					(CKoteishisanMst obj)
	{
		if(obj == null
		 || !equals(obj.SkFlg , SkFlg)
		 || obj.Hojokin != Hojokin
		 || !equals(obj.GenshoDate , GenshoDate)
		 || obj.YoteiShokanHojokinKishu != YoteiShokanHojokinKishu
		 || obj.TokiShokanHojokin != TokiShokanHojokin)
		{
			if(isShokyaku() && useHojokin()
					&& !useGenshoDate())
			{
				// E.g. 150,000 - 50,000 = 100,000; the result is 0 with a reduction date, no
				// subsidy or a non-depreciable asset.
				YoteiShokanHojokinKimatsu
					= YoteiShokanHojokinKishu
					 - TokiShokanHojokin;
			}
			else
			{
				YoteiShokanHojokinKimatsu = 0;
			}
			return true;
		}
		return false;
	}
	//*******************************************************************
	//      Null-safe date comparison
	//*******************************************************************
	public static boolean equals(CDateRec date1, CDateRec date2)
	{
		// Two nulls are equal and one null is not; otherwise CDateRec.compareTo decides, so equal
		// dates in different objects match.
		if(date1 == null)
		{
			if(date2 == null)
			{
				return true;
			}
			return false;
		}
		else if(date2 == null)
		{
			return false;
		}
		return date1.compareTo(date2) == 0;
	}
	//*******************************************************************
	//      String comparison treating null as empty
	//*******************************************************************
	public static boolean equals(String val1, String val2)
	{
		// Null counts as empty, so null and an empty string compare equal.
		if(val1 == null) val1 = "";
		if(val2 == null) val2 = "";
		return val1.equals(val2);
	}
	//*******************************************************************
	//      Rounding of fractions by mode
	//      (1: round, 2: round down, 3: round up, other: none)
	//      applied to the absolute value
	//*******************************************************************
	protected long hasuShori(double kingaku
				, int mode)
	{
		boolean isNegative;
		// Rounding works on the absolute value and then restores the sign, so it is symmetric
		// around zero: -2.5 in mode 1 becomes -3 where Math.round alone would give -2, mode 2
		// turns -2.7 into -2, and mode 3 turns -2.1 into -3.
		if(kingaku < 0)
		{
			kingaku = -kingaku;
			isNegative = true;
		}
		else
		{
			isNegative = false;
		}
		switch(mode)
		{
		case 1:
			kingaku = Math.round(kingaku);
			break;
		case 2:
			kingaku = Math.floor(kingaku);
			break;
		case 3:
			kingaku = Math.ceil(kingaku);
			break;
		default:
			break;
		}
		if(isNegative)
		{
			kingaku = -kingaku;
		}
		// In the default mode the cast truncates toward zero, e.g. 9,999.8 becomes 9,999.
		return (long)kingaku;
	}
}
