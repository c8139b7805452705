/*
 * Carries five public setting fields on top of CRefRec and adds no behavior.
 */
package AcData;

import CmData.CRefRec;

public class CCustomInfoRec extends CRefRec{
	public boolean m_isTorihikiZanKanri;
	public String m_kariukeKamokuID;
	public String m_karibaraiKamokuID;
	public String m_defPatternBumonCd;
	public boolean m_useSonotaTorihikisaki;
}
