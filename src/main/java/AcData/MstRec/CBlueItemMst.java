/*
 * Record linking an item number to an account ID and a debit-side flag. setup resolves the account
 * record from the shared reference tables, and makeID builds an item key from a zero-padded item
 * number and a sub-ID.
 */
package AcData.MstRec;

import AcData.CKamokuRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * このレコードは GenerData Mastar Tables の BlueItemMstテーブル用のレコードです。
 */

public class CBlueItemMst extends CMstRec {
	private static final long serialVersionUID = 1L;

	public short ItemID;
	public String KamokuID;
	public boolean IsKarikata;

	/**
	 * Transient, so the field is empty after deserialization until setup runs again.
	 */
	public transient CKamokuRec KamokuRec;

	public static String makeID(short itemID, String subID) {
		// Adding 10000 and dropping the first digit zero-pads to four digits: itemID 12 becomes
		// "10012", then "0012". Only IDs from 0 to 9999 give four digits; 10000 gives "0000".
		String _itemID = Integer.toString(10000+itemID).substring(1);
		if( subID == null || subID.length() == 0 ) {
			// A null or empty subID is replaced by "0000", so "0012" becomes "00120000".
			return _itemID + "0000";
		} else {
			return _itemID + subID;
		}
	}

	@Override
	public void setup(CAcNendo nendo) {
		super.setup(nendo);
		
		if( KamokuID != null ) {
			// The lookup is skipped when KamokuID is null, and KamokuRec then keeps its previous
			// value.
			KamokuRec = (CKamokuRec)CRefTables.getKamoku().get(KamokuID);
		}
	}
	
	public boolean isBlank( ) {
		return false;
	}
	
	public Object clone() { 
		CBlueItemMst cloned = new CBlueItemMst(); 
		cloned.setAll(this);
		return cloned; 
	}
	
	public void setAll(CBlueItemMst source) {
		super.setAll(source);
		ItemID= source.ItemID;
		KamokuID = source.KamokuID;
		IsKarikata = source.IsKarikata;
	}
	
	public CRefRec createRefRec() {
		return null;
	}
	
	public boolean writeXmlContents(Writer out) throws CAcException {
		if( ! super.writeXmlContents(out) )
			return false;
		
		writeXml(out, "ItemID", ItemID);
		writeXml(out, "KamokuID", KamokuID);
		writeXml(out, "IsKarikata", IsKarikata);
		
		return true;
	}	
	
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if( super.onReadXmlContents(holder) )
			return true;
		
		if (holder.name.equals("ItemID"))
			ItemID = Short.parseShort(holder.obj.toString());
		else if (holder.name.equals("KamokuID"))
			KamokuID = (String)holder.obj;
		else if (holder.name.equals("IsKarikata"))
			IsKarikata = (Boolean)holder.obj;
		else
			return false;

		return true;
	}
}
