/*
 * Extends CPrintJoken with UserType, PrintOutType, an IsAllData flag and ServiceType, plus
 * constant sets for output form, totalling, ordering and report codes. The subclass adds nothing
 * to the XML methods, so these fields keep only in-memory values.
 */
package CmData;

public class CPrintJokenConRep extends CPrintJoken
{

	/**
	 * Output-form codes 1 to 3 overlap numerically with the SHUKEI codes, so a value alone does
	 * not show which set it belongs to.
	 */
	public static final int GOKEI_ONLY = 1;
	public static final int GOKEI_TANTO = 2;
	public static final int MEISAI = 3;

	public static final int SHUKEI_TANTO = 1;
	public static final int SHUKEI_TANTO_KIGYO = 2;
	public static final int SHUKEI_KIGYO = 3;
	public static final int SHUKEI_KIGYO_TANTO = 4;

	/**
	 * JUNBAN codes run from 5 to 8, so they never collide with SHUKEI codes 1 to 4.
	 */
	public static final int JUNBAN_TANTO = 5;
	public static final int JUNBAN_TANTO_KIGYO = 6;
	public static final int JUNBAN_KIGYO = 7;
	public static final int JUNBAN_KIGYO_TANTO = 8;

 
	public static final int PRT_JIMUSHO_LOGHISTORY = 1390;
	public static final int  PRT_WWWLOGHISTORY_GOKEITANTO = 1480;
	public static final int  PRT_WWWLOGHISTORY_GOKEI = 1490;
	public static final int  PRT_WWWLOGHISTORY_MEISAI = 1500;
	public static final int  PRT_WWWLOGHISTORY = 1510;
	public static final int  PRT_LOGHISTORY_GOKEITANTO = 1520;
	public static final int  PRT_LOGHISTORY_MEISAI = 1530;
	public static final int  PRT_LOGHISTORY = 1540;
	public static final int  PRT_LOGHISTORYBYACOFFICE = 1550;
	public static final int  PRT_LOGHISTORYBYACOFFICE_MEISAI = 1560;
	public static final int  PRT_LOGHISTORYBYACOFFICE_SHUKEI1 = 1570;
	public static final int  PRT_LOGHISTORYBYACOFFICE_SHUKEI2 = 1580;

	public short UserType;
	public short PrintOutType;
	public boolean IsAllData;
	public short ServiceType;
	/**
	 * Setters narrow int to short, so values above 32767 wrap; the getters widen back to int.
	 */
	public void setUserType(int val){UserType = (short)val;}
	public void setPrintOutType(int val){PrintOutType = (short)val;}
	public void setIsAllData(boolean val){IsAllData = val;}
	public void setServiceType(int val){ServiceType = (short)val;}
	
	public int getUserType(){return UserType;}
	public int getPrintOutType(){return PrintOutType;}
	public boolean getIsAllData(){return IsAllData;}
	public int getServiceType(){return ServiceType;}
}
