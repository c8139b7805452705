/*
 * Master record linked to another master through KamokuGrpTenkaiID. setup resolves that ID against
 * a reference array supplied by the caller. When the ID is found, setup keeps the record in the
 * transient KamokuGrpTenkaiMstRefRec. When the array is missing or lacks the ID, it stores an
 * error record instead and clears the ID. isUsed is also transient but is copied by setAll.
 */
package AcData.MstRec;

import AcData.CMstRefRec;

import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

public class CHojoGrpTenkaiMst extends CMstRec {
	private static final long serialVersionUID = 1L;

	public String KamokuGrpTenkaiID;

	public transient CRefRec KamokuGrpTenkaiMstRefRec;

    public transient boolean isUsed = false;

    public CHojoGrpTenkaiMst(){
    }

    /**
     * The record is blank only if the base record is blank and the link ID is null or blank after
     * AcTrim.
     */
    public boolean isBlank() {
        if ( super.isBlank() ) {
        	if ( KamokuGrpTenkaiID == null || CSjis.AcTrim( KamokuGrpTenkaiID ).equals("") )
        		return true;
        }
        return false;
    }


    public Object clone() {
    	CHojoGrpTenkaiMst clo = new CHojoGrpTenkaiMst();
        clo.setAll( this );
        return clo;
    }

    public void setAll( CHojoGrpTenkaiMst src ) {
        super.setAll(src);

        KamokuGrpTenkaiID = src.KamokuGrpTenkaiID;
        isUsed = src.isUsed;
    }

    public CRefRec createRefRec() {
        return new CMstRefRec(this);
    }

    /**
     * Base setup runs only when duringDownLoad is true; otherwise only the link is resolved. A
     * null or empty ID leaves KamokuGrpTenkaiMstRefRec unchanged.
     */
    public void setup( CAcNendo nendodata, CRefArray refKamokuGrpTenkais, boolean duringDownLoad ) {

    	if (duringDownLoad ) super.setup( nendodata );

    	if ( KamokuGrpTenkaiID != null && KamokuGrpTenkaiID.length() != 0 ) {
    		if ( refKamokuGrpTenkais == null ) {
                // The error record is built from the unresolved ID before the ID is cleared. A
                // later setup call then skips this link because the ID is null.
                KamokuGrpTenkaiMstRefRec = CMstRefRec.createErrorRec( KamokuGrpTenkaiID );
                KamokuGrpTenkaiID = null;
            } else {
                CRefRec ref = refKamokuGrpTenkais.get( KamokuGrpTenkaiID );
                if ( ref == null ) {
                    KamokuGrpTenkaiMstRefRec = CMstRefRec.createErrorRec( KamokuGrpTenkaiID );
                    KamokuGrpTenkaiID = null;
                } else {
                	KamokuGrpTenkaiMstRefRec = ref;
                }
            }
    	}
    }
}
