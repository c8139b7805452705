/*
 * Adds a parent key to the master record so records can form a tree through ITreeNode. getParentID
 * turns a blank parent or a parent equal to the record's own ID into null, which marks a root, and
 * isParentOf and isBrotherOf compare IDs through sameID. setAll and the XML methods run the
 * superclass step first and then handle ParentID.
 */
package AcData.MstRec;

import AcData.ITreeNode;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Writer;

/**
        ツリー構造を格納するための拡張マスタレコード抽象クラス.<BR>
*/
public abstract class CMstTreeRec extends CMstRec implements ITreeNode {
	private static final long	serialVersionUID	= 1L;

	//ノード種別
	public static final int		ROOT				= 0;
	public static final int		NODE				= 1;
	public static final int		LEAF				= 2;

	//上位のキー
	public String				ParentID;

	public String getParentID() {
		//親がいない場合の処理
		if (ParentID == null || ParentID.trim().length() == 0) {
			// A whitespace-only ParentID also counts as no parent.
			return null;
		}
		//自分自身がルートの場合
		if (ID.equals(ParentID)) {
			// ID must be non-null here, or equals throws.
			return null;
		}
		return ParentID;
	}

	public String getMyID() {
		return ID;
	}

	public void setParentID(String parentid) {
		ParentID = parentid;
	}

	public void setMyID(String id) {
		ID = id;
	}

	//自分が親であるか判断する
	public boolean isParentOf(ITreeNode mynode) {
		// The other node's parent ID is normalized, so a record whose ParentID equals its own ID
		// is never its own child.
		return sameID(getMyID(), mynode.getParentID());
	}

	//自分が兄弟であるか判断する
	public boolean isBrotherOf(ITreeNode mybrother) {
		// Two roots count as brothers because both parent IDs are null.
		return sameID(getParentID(), mybrother.getParentID());
	}

	/**
	 * Two nulls are equal here, and a single null never matches.
	 */
	public static boolean sameID(String myid, String modID) {
		if (myid == null && modID == null) {
			return true;
		}
		if (myid == null || modID == null) {
			return false;
		}
		return myid.equals(modID);
	}

	public void setAll(CMstTreeRec mstobj) {
		super.setAll(mstobj);
		// ParentID is copied raw, not normalized.
		ParentID = mstobj.ParentID;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) {
			return false;
		}
		writeXml(writer, "ParentID", ParentID);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder xmlholder) {
		if (super.onReadXmlContents(xmlholder)) {
			return true;
		}
		if (xmlholder.name.equals("ParentID")) {
			// The text "null" is read as no parent.
			ParentID = (xmlholder.obj.equals("null") ? null : (String) xmlholder.obj);
			return true;
		}
		return false;
	}
}
