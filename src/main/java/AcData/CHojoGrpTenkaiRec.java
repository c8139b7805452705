/*
 * CRefRec subclass offering two fixed pseudo-records: 全て with ID ALL and 未設定 with ID MISETTEI,
 * both with number key 0. It also has a clone that copies into a new instance through setAll.
 */
package AcData;

import CmData.CRefRec;

public class CHojoGrpTenkaiRec extends CRefRec {

	public Object clone()
	{ 
		CHojoGrpTenkaiRec tmp = new CHojoGrpTenkaiRec(); 
		tmp.setAll(this);  
		return tmp;
		
	}  
	
	public static CHojoGrpTenkaiRec getSubete()
	{
		CHojoGrpTenkaiRec rec = new CHojoGrpTenkaiRec();
		rec.ID = getSubeteID();
		rec.HyojiMeisho = "全て";
		rec.NumberKey = "0";
		rec.KanaKey = "ｽﾍﾞﾃ";
		rec.RomanKey = "";
		return rec;
	}
	/**
	 * getSubete() takes its ID from here, so the two always agree.
	 */
	public final static String getSubeteID()
	{
		return "ALL"; 
	}
	
		
	public static CHojoGrpTenkaiRec getMisettei()
	{
		CHojoGrpTenkaiRec rec = new CHojoGrpTenkaiRec();
		rec.ID = getMisetteiID();
		rec.HyojiMeisho = "未設定";
		rec.NumberKey = "0";
		rec.KanaKey = "ﾐｾｯﾃｲ";
		rec.RomanKey = "";		
		return rec;
	}
	public final static String getMisetteiID()
	{
		return "MISETTEI"; 
	}
	
	
	
}
