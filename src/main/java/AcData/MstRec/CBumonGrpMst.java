/*
 * Node in a department grouping tree under a pattern ID. Leaf nodes (NodeType LEAF) stand for an
 * input department named by BumonID. setup takes a leaf's display name from the input-department
 * table, and createRefRec turns the node into a department reference record. XML reading and
 * writing extend the base tree record with the pattern, node type, department and default-pattern
 * fields.
 */
package AcData.MstRec;

import AcData.CBumonRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * このレコードは GenerData Mastar Tables の BumonGrpMst テーブル用のレコードです。
 */
public class CBumonGrpMst extends CMstTreeRec {
	private static final long serialVersionUID = 1L;
	
	// mastar CBumonGrpMst table record
	public String PatternID;			// 部門ｸﾞﾙｰﾌﾟﾕﾆｰｸID
	public short NodeType;				// InpBumonのときは2
	public String BumonID;				// InpBumonを使用している部門ID
	public boolean IsDefaultPattern;		// デフォルトのパターンかどうか

	
	/**
	 * A record is blank only if the base class finds it blank and PatternID, ParentID and BumonID
	 * are all null or empty after AcTrim.
	 */
	public boolean isBlank() {
		if( ! super.isBlank() )
			return false;
		
		if( PatternID != null && !CSjis.AcTrim(PatternID).equals("") )
			return false;
		if( ParentID != null && !CSjis.AcTrim(ParentID).equals("") )
			return false;
		if( BumonID != null && !CSjis.AcTrim(BumonID).equals("") )
			return false;
		return true;
	}
	
	
	public Object clone() { 
		CBumonGrpMst cloned = new CBumonGrpMst(); 
		cloned.setAll(this);
		return cloned; 
	}
	
	public void setAll(CBumonGrpMst source) {
		super.setAll(source);
		PatternID = source.PatternID;
		NodeType = source.NodeType;
		// ParentID is copied here even after super.setAll.
		ParentID = source.ParentID;
		BumonID = source.BumonID;
		IsDefaultPattern = source.IsDefaultPattern;
	}
	
	public boolean isLeaf() {
		return NodeType == LEAF;
	}

	public CRefRec createRefRec() {
		CBumonRec refrec = new CBumonRec();
		super.setRefRec(refrec);
		refrec.ParentID = ParentID;
		refrec.HyojiMeisho = HyojiMeisho;
		// Group nodes are never journal or input targets. A leaf (NodeType 2) stands for the
		// input department named by BumonID, whose ID it carries in RomanKey.
		refrec.ShiwakeTaisho = (NodeType == LEAF);
		refrec.NyuryokuTaisho = (NodeType == LEAF);
		if( NodeType == LEAF ) {
			refrec.RomanKey = BumonID;
		}
		return refrec;
	}
	
	public void setup(CAcNendo nendo) {
		super.setup(nendo);
		if( NodeType == LEAF ) {
			// A leaf whose BumonID is not in the input-department table is shown as "<no name>".
			// Group nodes keep their own HyojiMeisho.
			CBumonRec inpbrec = (CBumonRec)CRefTables.getInpBumon().get(BumonID);
			if( inpbrec != null ) {
				HyojiMeisho = inpbrec.HyojiMeisho;
			} else {
				HyojiMeisho = "<no name>";
			}
		}
	}
	
	public String toString() {
		// A node with no parent is the root and is shown as the whole company (全社).
		if( ParentID == null ) 
			return "全社";
		if( HyojiMeisho == null ) 
			return "<no name>";
		return HyojiMeisho; 
	}

	@Override
	public boolean writeXmlContents(Writer out) throws CAcException {
		if( ! super.writeXmlContents(out) )
			return false;
		
		writeXml(out, "PatternID", PatternID);
		writeXml(out, "NodeType", NodeType);
		writeXml(out, "BumonID", BumonID);
		writeXml(out, "IsDefaultPattern", IsDefaultPattern);
		
		return true;
	}	
	
	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if( super.onReadXmlContents(holder) )
			return true;

		// The base class handles its own elements first. Unknown names return false.
		if (holder.name.equals("PatternID"))
			PatternID = (String)holder.obj;
		else if (holder.name.equals("NodeType"))
			NodeType = (Short)holder.obj;
		else if (holder.name.equals("BumonID"))
			BumonID = (String)holder.obj;
		else if (holder.name.equals("IsDefaultPattern"))
			IsDefaultPattern = (Boolean)holder.obj;
		else
			return false;

		return true;
	}
}
