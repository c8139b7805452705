/*
 * A single kamoku/hojokamoku ID pair that can be written to XML and read back, and that sorts by
 * kamoku first and then by hojokamoku.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

public class CSelHojokamokuRec extends CXmlIO implements Serializable, Comparable
{
	public String KamokuID;
	public String HojokamokuID;

    public CSelHojokamokuRec()
    {}
    
    public CSelHojokamokuRec( String kamokuID, String hojokamokuID )
    {
        KamokuID = kamokuID;
        HojokamokuID = hojokamokuID;
    }

    /**
     * A null or blank HojokamokuID sorts before any other one. For example, (A, blank) < (A, "01")
     * < (B, blank). A null KamokuID on either side is not handled here.
     */
    public int compareTo( Object o )
    {
		int ret = KamokuID.compareTo( ((CSelHojokamokuRec)o).KamokuID );
		if ( ret != 0 ) {
			return ret;
		}
        else {
	        String hojoID = ((CSelHojokamokuRec)o).HojokamokuID;
			if( HojokamokuID == null ||  HojokamokuID.trim().length() == 0 ) {
			    if( hojoID == null || hojoID.trim().length() == 0 ) {
					return 0;
				}
				else {
				    return -1;
				}
			}
			else {
				if( hojoID == null || hojoID.trim().length() == 0 ) {
				    return 1;
				}
				else {
				    return HojokamokuID.compareTo(hojoID);
				}
			}
        }
    }

    /**
     * Null IDs print as empty text, so the pair (K1, null) gives "CSelHojokamokuRec : (K1,)".
     */
    public String toString()
    {
        StringBuffer str = new StringBuffer();
        str.append( "CSelHojokamokuRec : (" );
        str.append( KamokuID != null ? KamokuID.toString() : "" );
        str.append( "," );
        str.append( HojokamokuID != null ? HojokamokuID.toString() : "" );
        str.append( ")" );
        return str.toString();
    }

	/**
	 * The superclass contents are written first, and a failure there returns false before either
	 * ID is written.
	 */
	public boolean writeXmlContents( Writer out ) throws CAcException
	{
		if( !super.writeXmlContents( out )) return false;

		writeXml( out, "KamokuID", KamokuID );
		writeXml( out, "HojokamokuID", HojokamokuID );
		return true;
	}

	/**
	 * Tags are offered to the superclass first; only tags it does not claim are checked against
	 * the two ID names.
	 */
	public boolean onReadXmlContents( CXmlHolder xmlHolder )
	{
		if( super.onReadXmlContents( xmlHolder ))
			return true;

		if( xmlHolder.name.equals("KamokuID")) {
			KamokuID = (String)xmlHolder.obj;
			return true;
		}
		else if( xmlHolder.name.equals("HojokamokuID")) {
			HojokamokuID = (String)xmlHolder.obj;
			return true;
		}
		return false;
	}
    
}
