/*
 * Holds one entry tied to Kari and Kashi Kamoku and Hojo IDs, plus TaioGamen, SumBumonCD and
 * PatternCD values. The setters turn empty strings into null, and matchLvKamokuHojo treats null
 * and empty alike as unset, which then acts as a wildcard. isMatchKamokuHojo and getOppKamoku are
 * built on that match level. The XML methods write and read the same seven fields after the
 * CRefRec base.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CTekiyoRec extends CRefRec{
	private String KamokuKariID;
	private String KamokuKashiID;
    
    public int    TaioGamen;
    private String HojoKariID;
    private String HojoKashiID;
    private String SumBumonCD = null;
    private String PatternCD = null;

    
    public String getMyID(){
    	return this.ID;
    }
    public String getKamokuKariID(){
		return KamokuKariID;
	}
	public String getKamokuKashiID(){
		return KamokuKashiID;
	}
	public String getHojoKariID(){
		return HojoKariID;
	}
	public String getHojoKashiID(){
		return HojoKashiID;
	}
	public String getSumBumonCD(){
		return SumBumonCD;
	}
	public String getPatternCD(){
		return PatternCD;
	}
	/**
	 * An empty string is stored as null; the other setters below follow the same rule.
	 */
	public void setKamokuKariID(String kamoku){
		KamokuKariID = kamoku;
		if (kamoku != null && kamoku.equals(""))
			KamokuKariID = null;
	}
	public void setKamokuKashiID(String kamoku){
		KamokuKashiID = kamoku;
		if (kamoku != null && kamoku.equals(""))
			KamokuKashiID = null;
	}
	public void setHojoKariID(String hojo){
		HojoKariID = hojo;
		if (hojo != null && hojo.equals(""))
			HojoKariID = null;
	}
	public void setHojoKashiID(String hojo){
		HojoKashiID = hojo;
		if (hojo != null && hojo.equals(""))
			HojoKashiID = null;
	}

	public void setPatternCD(String s){
		this.PatternCD = s;
		if (s != null && s.equals(""))
			this.PatternCD = null;
	}
	public void setSumBumonCD(String s){
		this.SumBumonCD = s;
		if (s != null && s.equals(""))
			this.SumBumonCD = null;
	}
	/**
	 * Returns the pair from the side that does not match the given IDs, or two nulls when
	 * karikamoku is unset or neither side matches. Example: input 100/null against Kari 100/1 and
	 * Kashi 200 gives levels 2 and 0, so {200, HojoKashiID} is returned; on equal levels the Kari
	 * pair is returned.
	 */
	public String[] getOppKamoku(String karikamoku, String karihojo){
		if (!isEffectiveID(karikamoku)){
			return new String[2]; //くっつき無し
		}
		int nMLKari = matchLvKamokuHojo(karikamoku, karihojo, KamokuKariID, HojoKariID);
		int nMLKashi = matchLvKamokuHojo(karikamoku, karihojo, KamokuKashiID, HojoKashiID);
		if (nMLKari == 0 && nMLKashi == 0){
			return new String[2];
		}
		if (nMLKari > nMLKashi){
			return new String[]{KamokuKashiID, HojoKashiID};
		}
		return new String[]{KamokuKariID, HojoKariID}; //これも一緒だったらどっちでも同じ
	}
    /**
     * Both sides must score above zero, and an unset ID on either side matches anything.
     */
    public boolean isMatchKamokuHojo(String karikamoku, String karihojo, String kashikamoku, String kashihojo){
        if (matchLvKamokuHojo(karikamoku, karihojo, KamokuKariID, HojoKariID) == 0)
        	return false;
        if (matchLvKamokuHojo(kashikamoku, kashihojo, KamokuKashiID, HojoKashiID) == 0)
        	return false;
        return true;
    }
    /**
     * Compares Kamoku IDs only; a side is skipped when either its argument or the stored ID is
     * null or empty.
     */
    public boolean isMatchKamoku(String karikamoku, String kashikamoku){
    	if (karikamoku != null && !karikamoku.equals("") && KamokuKariID != null && !KamokuKariID.equals("")){
    		if (!karikamoku.equals(KamokuKariID)){
    			return false;
    		}
    	}
    	if (kashikamoku != null && !kashikamoku.equals("") && KamokuKashiID != null && !KamokuKashiID.equals("")){
    		if (!kashikamoku.equals(KamokuKashiID)){
    			return false;
    		}
    	}
    	return true;
    }

    //////////////////////////
    // 対応画面チェック
	public boolean isTaioGamen(int tekiyoType){
		if (this.TaioGamen == tekiyoType || this.TaioGamen == 3){//3:すべて
			return true;
		}
		return false;
	}
    //////////////////////////
    // XMLシリアライザ
	
	public boolean	writeXmlContents(Writer w) throws CAcException {
		if (!super.writeXmlContents(w))
			return false;
		writeXml(w, "KamokuKariID", KamokuKariID);
		writeXml(w, "KamokuKashiID", KamokuKashiID);
		writeXml(w, "TaioGamen", TaioGamen);
		writeXml(w, "HojoKariID", HojoKariID);
		writeXml(w, "HojoKashiID", HojoKashiID);
		writeXml(w, "SumBumonCD", SumBumonCD);
		writeXml(w, "PatternCD", PatternCD);
		return true;
	}
	public boolean onReadXmlContents(CXmlIO.CXmlHolder xmlHolder){
		if (super.onReadXmlContents(xmlHolder))
			return true;
		// Values read here bypass the setters, so an empty string stays empty rather than becoming
		// null; the matching methods treat both the same.
		if (xmlHolder.name.equals("KamokuKariID"))
			KamokuKariID = (String)xmlHolder.obj;
		else if (xmlHolder.name.equals("KamokuKashiID"))
			KamokuKashiID = (String)xmlHolder.obj;
		else if (xmlHolder.name.equals("TaioGamen"))
			TaioGamen = Integer.parseInt(xmlHolder.obj.toString());
		else if (xmlHolder.name.equals("HojoKariID"))
			HojoKariID = (String)xmlHolder.obj;
		else if (xmlHolder.name.equals("HojoKashiID"))
			HojoKashiID = (String)xmlHolder.obj;
		else if (xmlHolder.name.equals("SumBumonCD"))
			SumBumonCD = (String)xmlHolder.obj;
		else if (xmlHolder.name.equals("PatternCD"))
			PatternCD = (String)xmlHolder.obj;
		else
			return false;
		return true;
	}
	/**
	 * Null and empty both count as unset.
	 */
	private static boolean isEffectiveID(String s){
		if (s == null || s.length() == 0){
			return false;
		}
		return true;
	}
	static public int matchLvKamokuHojo(String AKamoku, String AHojo, String BKamoku, String BHojo){
		//科目ID,補助ID合致レベルを返す
		//0:不一致
		//1:すべて一致
		//2:補助IDはノーク完全一致
		//3:完全一致
		if (isEffectiveID(AKamoku) && isEffectiveID(BKamoku)){
			// Different Kamoku IDs fail at once, whatever the Hojo IDs.
			if (!AKamoku.equals(BKamoku)){
				return 0;
			}
			// Example: 100/5 against 100/5 gives 3, while 100/5 against 100/null gives 2.
			if (isEffectiveID(AHojo) && isEffectiveID(BHojo)){
				if (!AHojo.equals(BHojo)){
					return 0;
				}
				return 3;
			}
			return 2;
		}else{
			// Either Kamoku unset counts as a match regardless of the Hojo IDs, e.g. null/5
			// against 200/7 gives 1.
			return 1;
		}
	}
}
