/*
 * Master record holding a calculated amount and an adjustment amount, plus static helpers that
 * split a key string into fixed-width numeric fields. setAll copies both amounts, and they are
 * written and read as XML elements with the same names. No reference record is produced.
 */
package AcData.MstRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CCfAdjustMst extends CMstRec {
	private static final long serialVersionUID = 1L;

    public long CalcKingaku;
    public long AdjustKingaku;

    public CCfAdjustMst(){
    }

    /**
     * Blankness depends only on the base fields; both amounts are ignored.
     */
    public boolean isBlank() {
        if ( super.isBlank() )
            return true;
        else
            return false;
    }

    public Object clone() {
        CCfAdjustMst clo = new CCfAdjustMst();
        clo.setAll( this );
        return clo;
    }

    public void setAll( CCfAdjustMst src ) {
        super.setAll(src);
        CalcKingaku = src.CalcKingaku;
        AdjustKingaku = src.AdjustKingaku;
    }

    /**
     * Returns null, so this master contributes no reference record.
     */
    public CRefRec createRefRec() {
        return null;
    }

    /**
     * The key is read by fixed positions: characters 0-3 give getKiNo, 4-5 give getSttTsukisu and
     * 6-7 give getEndTsukisu, so "00030412" yields 3, 4 and 12. A shorter key throws
     * StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    static public int getKiNo( String numberkey ) {
        String str = numberkey.substring(0,4);
        return Integer.parseInt( str );
    }

    static public int getSttTsukisu( String numberkey ) {
        String str = numberkey.substring(4,6);
        return Integer.parseInt( str );
    }

    static public int getEndTsukisu( String numberkey ) {
        String str = numberkey.substring(6,8);
        return Integer.parseInt( str );
    }

    public boolean writeXmlContents( Writer w )throws CAcException {
        if (!super.writeXmlContents(w)) return(false);

        writeXml(w,"CalcKingaku", CalcKingaku );
        writeXml(w,"AdjustKingaku", AdjustKingaku );
        return(true);
    }

    public boolean onReadXmlContents(CXmlIO.CXmlHolder aCXmlHolder) {
        if (super.onReadXmlContents(aCXmlHolder)) return(true);
        // Amounts arrive boxed as Long; any other element name returns false.
        if( aCXmlHolder.name.equals("CalcKingaku")) CalcKingaku = ((Long)aCXmlHolder.obj).longValue();
        else if( aCXmlHolder.name.equals("AdjustKingaku")) AdjustKingaku = ((Long)aCXmlHolder.obj).longValue();
        else return(false);
        return(true);
    }

}
