/*
 * Holds three lists of child expansion records (sub-account group, account group and sub-account
 * rows) under one master record, and deep-copies, resolves, writes and reads them as a unit.
 * setAll clones each child, setup hands each list the reference tables it needs, and
 * writeXmlContents emits every child under a repeated element name. Reading happens in two phases:
 * onReadXmlContents collects each matching element into a Vector buffer, and onEndReadXml must
 * then be called to turn those buffers into the public arrays.
 */
package AcData.MstRec;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class CHojoTenkaiInfo extends CMstRec
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each array may be null; every loop below skips a null array rather than treating it as
	 * empty.
	 */
	public CHojoGrpTenkaiMst[] HojoGrpTenkaiMsts;
	public CKamokuGrpTenkaiMst[] KamokuGrpTenkaiMsts;
	public CHojoTenkaiMst[] HojoTenkaiMsts;
	
	/**
	 * These are read buffers. Each one is non-null only between the first matching element in
	 * onReadXmlContents and the following onEndReadXml.
	 */
	private Vector HojoGrpTenkaiMstVec = null;
	private Vector KamokuGrpTenkaiMstVec = null;
	private Vector HojoTenkaiMstVec = null;
	
	/**
	 * Only the base fields decide blankness, so a record whose child lists are filled but whose
	 * base fields are blank still counts as blank.
	 */
	public boolean isBlank()
	{
		if (!(super.isBlank())) return false;
		return true;
	}
	
	public Object clone()
	{
		CHojoTenkaiInfo p = new CHojoTenkaiInfo();
		p.setAll(this);
		return p;
	}
	/**
	 * Makes a deep copy: each child is cloned, so later edits to the copy do not reach src. If a
	 * src array is null, the matching array here is left as it was.
	 */
	public void setAll(CHojoTenkaiInfo src)
	{
		int len;
		int i;

		super.setAll(src);
		
		if (src.HojoGrpTenkaiMsts != null){
			len = src.HojoGrpTenkaiMsts.length;
			this.HojoGrpTenkaiMsts = new CHojoGrpTenkaiMst[len];
			for (i = 0; i < len; i++){
				this.HojoGrpTenkaiMsts[i] = new CHojoGrpTenkaiMst();
				this.HojoGrpTenkaiMsts[i] = (CHojoGrpTenkaiMst)src.HojoGrpTenkaiMsts[i].clone();
			}
		}
		
		if (src.KamokuGrpTenkaiMsts != null){
			len = src.KamokuGrpTenkaiMsts.length;
			this.KamokuGrpTenkaiMsts = new CKamokuGrpTenkaiMst[len];
			for (i = 0; i < len; i++){
				this.KamokuGrpTenkaiMsts[i] = new CKamokuGrpTenkaiMst();
				this.KamokuGrpTenkaiMsts[i] = (CKamokuGrpTenkaiMst)src.KamokuGrpTenkaiMsts[i].clone();
			}
		}
		
		if (src.HojoTenkaiMsts != null){
			len = src.HojoTenkaiMsts.length;
			this.HojoTenkaiMsts = new CHojoTenkaiMst[len];
			for (i = 0; i < len; i++){
				this.HojoTenkaiMsts[i] = new CHojoTenkaiMst();
				this.HojoTenkaiMsts[i] = (CHojoTenkaiMst)src.HojoTenkaiMsts[i].clone();
			}
		}
	}
	
	
	public void setup(CAcNendo acnd,
					  CRefArray hojoGrpTenkaiMInfos,
					  CRefArray kamokuGrpTenkaiMInfos,
					  boolean isRec)
	{
		int len;
		int i;
		
		if (this.HojoGrpTenkaiMsts != null){
			len = this.HojoGrpTenkaiMsts.length;
			for (i = 0; i < len; i++){
				// Group expansion records receive only the account group table, not the
				// sub-account group table.
				this.HojoGrpTenkaiMsts[i].setup(acnd, kamokuGrpTenkaiMInfos, isRec);
			}
		}
		
		if (this.KamokuGrpTenkaiMsts != null){
			len = this.KamokuGrpTenkaiMsts.length;
			for (i = 0; i < len; i++){
				this.KamokuGrpTenkaiMsts[i].setup(acnd, isRec);
			}
		}
		
		if (this.HojoTenkaiMsts != null){
			len = this.HojoTenkaiMsts.length;
			for (i = 0; i < len; i++){
				// Rows receive both tables. isRec is passed on as their isSetupBase flag, which
				// decides whether each row also runs its base setup.
				this.HojoTenkaiMsts[i].setup(acnd, 
											 hojoGrpTenkaiMInfos,
											 kamokuGrpTenkaiMInfos,
											 isRec);
			}
		}
		
	}
	
	public CRefRec createRefRec()
	{
		return null;
	}
	
	public boolean writeXmlContents(Writer wr)
		throws CAcException
	{
		int i;
		int len;

		// Base fields are written first, and a false result stops the write before any child is
		// emitted.
		if (!(super.writeXmlContents(wr))) return false;

		if (this.HojoGrpTenkaiMsts != null){
			len = this.HojoGrpTenkaiMsts.length;
			for (i = 0; i < len; i++){
				// Each child is written under the same element name, so a list of n children
				// becomes n sibling elements that onReadXmlContents appends one at a time.
				writeXml(wr, "HojoGrpTenkaiMsts", this.HojoGrpTenkaiMsts[i]);
			}
		}
		
		if (this.KamokuGrpTenkaiMsts != null){
			len = this.KamokuGrpTenkaiMsts.length;
			for (i = 0; i < len; i++){
				writeXml(wr, "KamokuGrpTenkaiMsts", this.KamokuGrpTenkaiMsts[i]);
			}
		}
		
		if (this.HojoTenkaiMsts != null){
			len = this.HojoTenkaiMsts.length;
			for (i = 0; i < len; i++){
				writeXml(wr, "HojoTenkaiMsts", this.HojoTenkaiMsts[i]);
			}
		}
		return true;
	}
	
	public boolean onReadXmlContents(CXmlIO.CXmlHolder cxh)
	{
		// Names the base class handles are consumed there first, so the names below are matched
		// only for elements the base class does not know.
		if (super.onReadXmlContents(cxh)) return true;
		if (cxh.name.equals("HojoGrpTenkaiMsts")){
			if (this.HojoGrpTenkaiMstVec == null){
				this.HojoGrpTenkaiMstVec = new Vector();
			}
			this.HojoGrpTenkaiMstVec.add((CHojoGrpTenkaiMst)cxh.obj);
		} else if (cxh.name.equals("KamokuGrpTenkaiMsts")){
			if (this.KamokuGrpTenkaiMstVec == null){
				this.KamokuGrpTenkaiMstVec = new Vector();
			}
			this.KamokuGrpTenkaiMstVec.add((CKamokuGrpTenkaiMst)cxh.obj);
		} else if (cxh.name.equals("HojoTenkaiMsts")){
			if (this.HojoTenkaiMstVec == null){
				this.HojoTenkaiMstVec = new Vector();
			}
			this.HojoTenkaiMstVec.add((CHojoTenkaiMst)cxh.obj);
		} else {
			// Returning false tells the caller the element name was not recognised here.
			return false;
		}
		return true;
	}

	/**
	 * Converts each filled buffer to its array, in read order. An array for which no element was
	 * read keeps its previous value.
	 */
	public void onEndReadXml()
	{
		if (this.HojoGrpTenkaiMstVec != null){
			this.HojoGrpTenkaiMsts = (CHojoGrpTenkaiMst[])
				this.HojoGrpTenkaiMstVec.toArray(
					new CHojoGrpTenkaiMst[this.HojoGrpTenkaiMstVec.size()]);
			// The buffer is cleared so that a later read starts a new list instead of appending to
			// this one.
			this.HojoGrpTenkaiMstVec = null;
		}
		if (this.KamokuGrpTenkaiMstVec != null){
			this.KamokuGrpTenkaiMsts = (CKamokuGrpTenkaiMst[])
				this.KamokuGrpTenkaiMstVec.toArray(
					new CKamokuGrpTenkaiMst[this.KamokuGrpTenkaiMstVec.size()]);
			this.KamokuGrpTenkaiMstVec = null;
		}
		if (this.HojoTenkaiMstVec != null){
			this.HojoTenkaiMsts = (CHojoTenkaiMst[])
				this.HojoTenkaiMstVec.toArray(
					new CHojoTenkaiMst[this.HojoTenkaiMstVec.size()]);
			this.HojoTenkaiMstVec = null;
		}
	}
}
