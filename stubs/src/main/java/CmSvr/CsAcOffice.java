package CmSvr;

import CmData.CAcException;
import CmData.CAcOfficeInfo;

/**
 * Stand-in for the server class CmSvr.CsAcOffice (accounting office information), reached by
 * PelvaVia/CSvlAcOffice through CmSvr.CBaseHttpServlet. It answers the office named in the
 * settings (AcOfficeName).
 */
public class CsAcOffice
{
	public Object getAcOfficeInfo(String name) throws CAcException
	{
		CAcOfficeInfo info = new CAcOfficeInfo();
		info.ID = name;
		info.HyojiMeisho = CBaseHttpServlet.getSettings().getProperty("AcOfficeName", name);
		return info;
	}
}
