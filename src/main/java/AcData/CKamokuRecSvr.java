/*
 * Account record that finds fiscal years in its own m_nendoInfo instead of the shared singletons,
 * so m_nendoInfo must be set before hasBumon or hasZeikbn is called.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CDateRec;
import CmData.CSjis;

public class CKamokuRecSvr extends CKamokuRec {
	
	public CAcNendoInfo m_nendoInfo;
	
	public boolean hasBumon(CDateRec date){
		if(HasBumon == false) return false;
		if(date == null || date.checkDate() != 0) date = new CDateRec();
		boolean bKanri = false;
		int si = m_nendoInfo.NendoArray.size();
		CAcNendo thisNendo = null;
		for(int i = 0 ; i < si ; i++){
			thisNendo = (CAcNendo)m_nendoInfo.NendoArray.get(i);
			// The first fiscal year containing the date decides; a date in no year gives false.
			if(thisNendo.Period.inRange(date)){
				bKanri = thisNendo.isBumonKanri();
				break;
			}
		}
		return bKanri;
	}
	
	public boolean hasZeikbn(CDateRec date){
		if(date == null || date.checkDate() != 0) date = new CDateRec();
		boolean bMenzei = false;
		int si = m_nendoInfo.NendoArray.size();
		CAcNendo thisNendo = null;
		for(int i = 0 ; i < si ; i++){
			thisNendo = (CAcNendo)m_nendoInfo.NendoArray.get(i);
			// Unlike hasBumon, the scan does not stop, so the last matching year decides
			// exemption, and no match means not exempt.
			if(thisNendo.Period.inRange(date)){
				bMenzei = thisNendo.isMenzei();
			}
		}
		if(bMenzei) return false;
		if(ZeiKbnID == null || CSjis.AcTrim(ZeiKbnID).equals("")) return false;
		return true;
	} 

}
