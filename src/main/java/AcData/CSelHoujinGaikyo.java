/*
 * An enum selection built with the value 31 that reports database type 1 and carries three output
 * flags.
 */
package AcData;

import CmData.CSelEnum;

public class CSelHoujinGaikyo extends CSelEnum
{
	public boolean m_isOutUra;
	public boolean m_isOutOmote;
	public boolean m_isOCRYoshi;

    public CSelHoujinGaikyo() { super( 31 ); }
    protected int getDbType() { return 1; }
}
