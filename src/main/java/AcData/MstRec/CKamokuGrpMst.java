/*
 * Describes an account-group node in a tree of groups, built on CMstTreeRec. HasKamoku marks a
 * group that holds accounts directly, and isLeaf reports it as a leaf. createRefRec projects the
 * node, with its parent ID and that flag, into a CKamokuGrpRec. The XML methods add the single
 * HasKamoku tag to the base tree fields.
 */
package AcData.MstRec;

import AcData.CKamokuGrpRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 科目グループMst
 */
public class CKamokuGrpMst extends CMstTreeRec{
    private static final long serialVersionUID = 1L;

    public boolean HasKamoku;

    public boolean isBlank() {
        // Adds no checks of its own: HasKamoku does not affect blankness.
        if (!super.isBlank()) return false;
        return true;
    }

    public Object clone() {
        CKamokuGrpMst mst = new CKamokuGrpMst();
        mst.setAll(this);
        return mst;
    }

    public void setAll(CKamokuGrpMst mst) {
        super.setAll(mst);
        this.HasKamoku = mst.HasKamoku;
    }

	public CRefRec createRefRec() {
		CKamokuGrpRec grp = new CKamokuGrpRec();
		super.setRefRec(grp);
        // ParentID and HasKamoku are set after setRefRec has filled the common fields of the group
        // record.
        grp.ParentID = this.ParentID;
		grp.HasKamoku = this.HasKamoku;
		return grp;
	}

    /**
     * A group that holds accounts is a leaf, even if other groups name it as their parent.
     */
    public boolean isLeaf() {
        return this.HasKamoku;
    }

    public boolean writeXmlContents(Writer writer) throws CAcException {
        if (!super.writeXmlContents(writer)) return false;
        writeXml(writer, "HasKamoku",      this.HasKamoku);
        return true;
    }

    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        if (super.onReadXmlContents(holder))      return true;

        // A literal "null" value reads as true. Any other value must be a Boolean or the cast
        // fails. Names not handled here return false.
        if (holder.name.equals("HasKamoku"))   { this.HasKamoku = (holder.obj.equals("null")) ? true : ((Boolean)holder.obj).booleanValue(); return true; }
        return false;
    }
}
