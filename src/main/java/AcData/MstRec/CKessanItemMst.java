/*
 * Represents one node of a tree of items, carrying a node type, a change-permission byte, a linked
 * KamokuID and the account record resolved from it. Nodes built from a CKamokuRec become HOLDER
 * nodes with the record attached. setup looks the record up again by KamokuID through CRefTables,
 * because that field is transient. toString chooses the label by node type.
 */
package AcData.MstRec;

import AcData.CKamokuRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CKessanItemMst extends CMstTreeRec {

	private static final long serialVersionUID = 1L;
	public String KamokuType; // 科目種別
	public byte NodeType; // ノード種別
	public static final int LEAFNOKAMOKU = 3; // ノード種別：葉で親勘定科目を設定可
	public static final int HOLDER = 4; // ノード種別：勘定科目を保持
	public String KessanItemCD;
	/**
	 * Stores one of canNotChange, canChangeChildren or canChange, narrowed to a byte.
	 */
	public byte HenkoType; // 変更可能フラグ(0:変更不可,1:子階層のみ可,2:子も親も可)
	public static int canNotChange = 0; // 変更不可
	public static int canChangeChildren = 1; // 子階層のみ可
	public static int canChange = 2; // 子も親も可
	public String KamokuID; // 勘定ID
	/**
	 * Transient and not copied by setAll, so clones and records read from XML have it null until
	 * setup runs.
	 */
	public transient CKamokuRec Kamoku; // 勘定ID（勘定科目マスターを保持）
	public String ShoriKbn;

	public CKessanItemMst() {
		;
	}

	/**
	 * The int is narrowed to a byte, so values outside -128..127 wrap; for example, 260 becomes 4,
	 * which is HOLDER.
	 */
	public CKessanItemMst(int nodeType) {
		NodeType = (byte) nodeType; // キャストに注意
		HenkoType = (byte) canNotChange;
		ShoriKbn = "0000";
	}

	/**
	 * kamoku must be non-null, since its ID and KamokuType are read at once.
	 */
	public CKessanItemMst(CKamokuRec kamoku) { // NodeType=HOLDERになる
		NodeType = HOLDER;
		HenkoType = (byte) canNotChange;
		KamokuID = kamoku.ID;
		KamokuType = kamoku.KamokuType;
		Kamoku = kamoku;
		ShoriKbn = "0000";
	}

	/**
	 * HOLDER and ROOT nodes are not leaves; only LEAF and LEAFNOKAMOKU are.
	 */
	public boolean isLeaf() {
		return NodeType == LEAF || NodeType == LEAFNOKAMOKU;
	}

	/**
	 * Goes through the int constructor for its defaults, and setAll then overwrites NodeType,
	 * ShoriKbn and the other copied fields.
	 */
	public Object clone() {
		CKessanItemMst thisClone = new CKessanItemMst(NodeType);
		thisClone.setAll(this);
		return thisClone;
	}

	public void setAll(CKessanItemMst setrec) {
		// Overrides.
		super.setAll(setrec);

		this.KamokuType = setrec.KamokuType;
		this.NodeType = setrec.NodeType;
		this.HenkoType = setrec.HenkoType;
		this.KamokuID = setrec.KamokuID;
		this.ShoriKbn = setrec.ShoriKbn;
		this.KessanItemCD = setrec.KessanItemCD;
	}

	public CRefRec createRefRec() {
		return null;
	}

	/**
	 * HOLDER nodes delegate to Kamoku.toString, so Kamoku must already be set by the constructor
	 * or by setup, or a NullPointerException follows.
	 */
	public String toString() {
		if (NodeType == ROOT) {
			return "root";
		} else if (NodeType == HOLDER) {
			return Kamoku.toString();
		}
		return HyojiMeisho;
	}

	/**
	 * Runs the parent setup first, then resolves Kamoku from KamokuID in the shared account table.
	 */
	public void setup(CAcNendo nendo) {
		// Overrides.
		super.setup(nendo);

		Kamoku = (CKamokuRec) CRefTables.getKamoku().get(KamokuID);
	}

	public boolean writeXmlContents(Writer xout) throws CAcException {
		// Overrides.
		if (!super.writeXmlContents(xout)) {
			return false;
		}

		writeXml(xout, "KamokuType", KamokuType);
		writeXml(xout, "NodeType", NodeType);
		writeXml(xout, "HenkoType", HenkoType);
		writeXml(xout, "KamokuID", KamokuID);
		writeXml(xout, "ShoriKbn", ShoriKbn);
		writeXml(xout, "KessanItemCD", KessanItemCD);

		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// Overrides.
		if (super.onReadXmlContents(holder)) {
			return true;
		}

		if (holder.name.equals("KamokuType")) {
			KamokuType = (String) holder.obj;
		} else if (holder.name.equals("NodeType")) {
			// NodeType and HenkoType are cast straight from holder.obj, so it must already be a
			// Byte, unlike the int fields elsewhere that are parsed from text.
			NodeType = (Byte) holder.obj;
		} else if (holder.name.equals("HenkoType")) {
			HenkoType = (Byte) holder.obj;
		} else if (holder.name.equals("KamokuID")) {
			KamokuID = (String) holder.obj;
		} else if (holder.name.equals("ShoriKbn")) {
			ShoriKbn = (String) holder.obj;
		} else if (holder.name.equals("KessanItemCD")) {
			KessanItemCD = (String) holder.obj;
		} else {
			return false;
		}
		return true;
	}
}
