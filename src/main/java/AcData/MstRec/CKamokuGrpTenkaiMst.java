/*
 * Stores a list of account IDs on top of CMstRec fields. setup() prunes that list against the
 * account reference table, so only accounts that exist and have sub-accounts remain. createRefRec
 * wraps the record itself in a CMstRefRec.
 */
package AcData.MstRec;

import AcData.CKamokuRec;
import AcData.CMstRefRec;
import AcData.CRefTables;

import CmData.CRefArray;
import CmData.CRefRec;

import java.util.Vector;

public class CKamokuGrpTenkaiMst extends CMstRec{
	private static final long serialVersionUID = 1L;

	public Vector KamokuIDs;
	transient public boolean isUsed = false;

	public boolean isBlank() {
		if (!super.isBlank()) 				return false;
		// Blank only when the base fields are blank and the ID list is null or empty.
		if (KamokuIDs != null && KamokuIDs.size() != 0)	return false;
		return true;
	}

    public Object clone() {
        CKamokuGrpTenkaiMst mst = new CKamokuGrpTenkaiMst();
        mst.setAll(this);
        return mst;
    }

    public void setAll(CKamokuGrpTenkaiMst mst) {
        super.setAll(mst);
        // The list is rebuilt as a new Vector, so later adds or removes do not reach the source
        // record. When the source list is null, this record's list is left as it was, not set to
        // null.
        if (mst.KamokuIDs != null) {
        	int size = mst.KamokuIDs.size();
        	this.KamokuIDs = new Vector();
        	for (int i = 0; i < size; i++) {
        		this.KamokuIDs.add(mst.KamokuIDs.get(i));
        	}
        }
        this.isUsed = mst.isUsed;
    }

	public CRefRec createRefRec() {
		return new CMstRefRec(this);
	}

    public void setup(CAcNendo nendo, boolean setupSuper) {
    	// With setupSuper false, base setup is skipped but pruning still runs.
    	if (setupSuper) super.setup(nendo);
    	
    	if (this.KamokuIDs != null) {
    		CRefArray kmkRefs = CRefTables.getKamoku();
    		// Walks backward so that removing index i does not shift entries not yet visited. For
    		// example, [A, B, C] where B has no sub-accounts becomes [A, C].
    		for(int i = this.KamokuIDs.size() - 1; i >= 0; i--) {
    			CKamokuRec kmkRef = (CKamokuRec)kmkRefs.get((String)this.KamokuIDs.get(i));
    			if (kmkRef == null || !kmkRef.hasHojokamoku()) {
    				this.KamokuIDs.remove(i);
    			}
    		}
    	}
    }
}
