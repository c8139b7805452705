/*
 * Master record for a business counterparty that adds a summary-department code (SumBumonCD), a
 * pattern code (PatternCD) and a DateKey to the CMstRec fields. setup resolves PatternCD through
 * the pattern reference table, then looks up SumBumonCD in that pattern's raw department table and
 * caches the result in the transient SumBumon. An unresolved code flags the record with UPDATE
 * status. The two codes and DateKey are carried through clone/setAll, the reference record built
 * by createRefRec, and the XML writer and reader, which use the same three element names.
 */
package AcData.MstRec;

import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CJalneNexRec;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

public class CBzTorihikisakiMst extends CMstRec {
	private static final long serialVersionUID = 1L;

    public static final Class MYCLASS = ( new CBzTorihikisakiMst() ).getClass();

    public String SumBumonCD = null;
    public String PatternCD = null;

    /**
     * Only setup fills this field. It is transient, so it is lost on serialization and setup must
     * run again before compareTo key 10 or getSumBumonCDs can use it.
     */
    public transient CBumonRec SumBumon;

    public boolean isNumberKeyValid = false;

    public CDateRec DateKey;

    public CBzTorihikisakiMst(){
    }

    /**
     * Either code holding non-blank text after CSjis.AcTrim makes the record non-blank, whatever
     * the base fields hold. Only when both codes are null or blank does the base check decide.
     */
    public boolean isBlank() {
        if ( ((SumBumonCD  != null) && !CSjis.AcTrim( SumBumonCD ).equals("")) ||
        	 ((PatternCD  != null) && !CSjis.AcTrim( PatternCD ).equals("")) )
            return false;
        return super.isBlank();
    }

    /**
     * Sort key 10 puts records with no resolved SumBumon first, then orders by PatternCD and
     * breaks ties by the department's display name. Every other key goes to the base class. Both
     * operands must be CBzTorihikisakiMst.
     */
    public int compareTo( int sortkey, CJalneNexRec mstrec2 ) {
        switch(sortkey) {
        case 10:
            if( SumBumon == null && ( (CBzTorihikisakiMst)mstrec2 ).SumBumon == null )
                return 0;
            if( SumBumon == null ) return -1;
            if( ( (CBzTorihikisakiMst)mstrec2 ).SumBumon == null ) return 1;

            int ret = PatternCD.compareTo( ((CBzTorihikisakiMst)mstrec2).PatternCD );
            if ( ret == 0 ) {
            	ret = SumBumon.HyojiMeisho.compareTo( ((CBzTorihikisakiMst)mstrec2).SumBumon.HyojiMeisho );
            }
            return ret;
        }
        return super.compareTo( sortkey , mstrec2 );
    }

    public void setup( CAcNendo nendodata ) {
        super.setup( nendodata );
        boolean err = false;

        CRefRec pattern = null;
        if (PatternCD != null && !PatternCD.equals("")) {
        	CRefArray refs = CRefTables.getPattern();
        	if ( refs != null )
        		pattern = refs.get( PatternCD );
        }
        if (pattern != null ) {
            // The department is searched only in the table of the resolved pattern's ID, so the
            // same SumBumonCD can resolve differently under another pattern.
            SumBumon = (CBumonRec)CRefTables.getRawBumon( pattern.ID ).get( SumBumonCD );
            if (SumBumon == null && SumBumonCD != null && !SumBumonCD.equals("")) {
            	err = true;
            }
        } else if (PatternCD != null && !PatternCD.equals("")) {
        	// A pattern code that is present but not found is an error. An empty PatternCD raises
        	// no error and leaves SumBumon as it was.
        	err = true;
        }

        // An error only sets UPDATE status; the stored codes are kept as read.
        if (err) setStatus(UPDATE);
    }

    public String[] getSumBumonCDs() {
    	if (SumBumon != null ) {
    		return SumBumon.SumBumonCds;
    	}
    	return null;
    }

    public Object clone() {
        CBzTorihikisakiMst cln = new CBzTorihikisakiMst();
        cln.setAll(this);
        return cln;
    }

    /**
     * SumBumon is not copied, so a copy needs its own setup call before it can be sorted by key
     * 10.
     */
    public void setAll(CBzTorihikisakiMst src) {
        super.setAll(src);
        SumBumonCD = src.SumBumonCD;
        PatternCD = src.PatternCD;
        DateKey = src.DateKey;
    }

    /**
     * Duplicates are decided by NumberKey alone.
     */
    public boolean isDuplicate(CJalneNexRec obj2) {
        return super.NumberKey.equals( obj2.NumberKey );
    }

    public CRefRec createRefRec() {
        CBzTorihikisakiRec r = new CBzTorihikisakiRec();
        super.setRefRec(r);
        r.SumBumonCD = SumBumonCD;
        r.PatternCD = PatternCD;
        r.DateKey = DateKey;
        return(r);
    }

    public boolean writeXmlContents( Writer w )throws CAcException {

        if (!super.writeXmlContents(w)) return(false);

        writeXml( w, "SumBumonCD", SumBumonCD );
        writeXml( w, "PatternCD", PatternCD );
        writeXml( w, "DateKey", DateKey );

        return(true);
    }

    /**
     * Returns true when the base class or one of the three element names consumed the holder. Any
     * other name returns false, so the caller can handle it.
     */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder aCXmlHolder) {
        if (super.onReadXmlContents(aCXmlHolder)) return(true);
        if( aCXmlHolder.name.equals("SumBumonCD")) SumBumonCD = (String)aCXmlHolder.obj;
        else if( aCXmlHolder.name.equals("PatternCD")) PatternCD = (String)aCXmlHolder.obj;
        else if( aCXmlHolder.name.equals("DateKey")) DateKey = (CDateRec)aCXmlHolder.obj;
        else return(false);
        return(true);
    }

}
