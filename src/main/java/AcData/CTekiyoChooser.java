/*
 * Filters a shared list of CTekiyoRec entries by Kari and Kashi Kamoku and Hojo IDs, returning the
 * matches in list order in a new CRefArray.
 */
package AcData;

import CmData.CRefArray;

public class CTekiyoChooser{
	private CRefArray alltekiyoArray;
	public CTekiyoChooser(CRefArray alltekiyoArray){
		this.alltekiyoArray = alltekiyoArray;
	}
	public CRefArray getTekiyoArray(String kamokuID, String hojoID){
		// Null Kashi IDs match anything, so the given Kamoku only has to match on either side of a
		// record.
		return getTekiyoArray(kamokuID, hojoID, null,null);
	}
	public CRefArray getTekiyoArray(String karikamoku, String karihojo, String kashikamoku, String kashihojo){
		CRefArray retArray = new CRefArray();
		int len = alltekiyoArray.size();
		for (int i=0; i<len; i++){
			CTekiyoRec rec = (CTekiyoRec)(alltekiyoArray.get(i));
			//両科目・補助が合致するかもしくはその逆
			if (rec.isMatchKamokuHojo(karikamoku,karihojo,kashikamoku,kashihojo) ||
				rec.isMatchKamokuHojo(kashikamoku,kashihojo,karikamoku,karihojo)){
				retArray.add(rec);
			}
		}
		return retArray;
	}
	public CRefArray getTekiyoArrayExact(String karikamoku, String karihojo, String kashikamoku, String kashihojo){
		CRefArray retArray = new CRefArray();
		int len = alltekiyoArray.size();
		for (int i=0; i<len; i++){
			CTekiyoRec rec = (CTekiyoRec)(alltekiyoArray.get(i));
			if (rec.isMatchKamokuHojo(karikamoku,karihojo,kashikamoku,kashihojo)){
				retArray.add(rec);
			}			
		}
		return retArray;
	}
}
