/*
 * Master record carrying a list of integer codes. During XML reading each GyoshuCodes element is
 * buffered as a string by AddCode. onEndReadXml then calls AddCodeEnded, which parses the buffer
 * into the GyoshuCodes array and discards it. Writing emits one element per code, and setAll
 * shares the source's array reference.
 */
package AcData.MstRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class CGyoshuMst extends CMstRec {
	private static final long serialVersionUID = 1L;

    public int[] GyoshuCodes;

    /**
     * Staging buffer that exists only between the first AddCode call and AddCodeEnded.
     */
    private Vector codevec = null;

    public boolean isBlank() {
        if( super.isBlank() )
            return true;
        else
            return false;
    }

    public Object clone() {
        CGyoshuMst clo = new CGyoshuMst();
        clo.setAll( this );
        return clo;
    }

    public void setAll( CGyoshuMst src ) {
        super.setAll( src );
        GyoshuCodes = src.GyoshuCodes;
    }

    public CRefRec createRefRec() {
        CRefRec r = new CRefRec();
        super.setRefRec( r );
        return( r );
    }


    public void AddCode( String cds ) {
        if( codevec == null ) codevec = new Vector();
        codevec.add( cds );
    }

    /**
     * GyoshuCodes is replaced only when codes were buffered; with none, the previous array is
     * kept. Buffered "12" and "305" become {12, 305}, and a non-numeric entry throws
     * NumberFormatException.
     */
    public void AddCodeEnded() {
        if( codevec != null ) {
            int cnt = codevec.size();
            GyoshuCodes = new int[cnt];
            for( int i=0; i<cnt; i++ ) {
                GyoshuCodes[i] = (Integer.parseInt( codevec.get(i).toString() ));
            }
        }
        codevec = null;
    }

    public boolean writeXmlContents( Writer w )throws CAcException {

        if( !super.writeXmlContents( w ) ) return( false );

        if( GyoshuCodes != null ){
            for( int i=0; i<GyoshuCodes.length; i++ ) {
                writeXml( w, "GyoshuCodes", GyoshuCodes[i] );
            }
        }

        return( true );
    }

    public boolean onReadXmlContents(CXmlIO.CXmlHolder aCXmlHolder) {
        if( super.onReadXmlContents( aCXmlHolder ) ) return( true );
        if( aCXmlHolder.name.equals("GyoshuCodes")) {
            AddCode( aCXmlHolder.obj.toString() );
        }
        else return( false );
        return( true );
    }

    public void onEndReadXml() {
        AddCodeEnded();
    }

    /**
     * Shows the key in brackets before the display name, for example "[01]" followed by
     * HyojiMeisho.
     */
    public String toString() {
        return "[" + NumberKey + "]" + HyojiMeisho;
    }

}
