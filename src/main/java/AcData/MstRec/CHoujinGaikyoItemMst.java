/*
 * Represents one corporate-overview item tied to an account, with a debit-side flag. setup looks
 * up the account in the global account table, and makeID builds a composite key from an item
 * number and a suffix. The record is never treated as blank.
 */
package AcData.MstRec;

import AcData.CKamokuRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CHoujinGaikyoItemMst extends CMstRec{
  private static final long serialVersionUID = 1L;

    public short ItemID;

    public String KamokuID;
    public boolean IsKarikata;

	public transient CKamokuRec KamokuRec;

    // five-digit zero-padded item id followed by the suffix, or "0000" when none
    public static String makeID(short itemID, String format1) {
    	// Adding 100000 and dropping the first digit pads the number to five digits. For example,
    	// itemID 42 gives "100042", which becomes "00042", and with no suffix the result is
    	// "000420000".
    	String ret = Integer.toString(itemID + 100000).substring(1);
		if(format1 == null || format1.length() == 0) {
            return ret + "0000";
		}else{
			return ret + format1;
		}

    }

	public void setup(CAcNendo nd) {
		super.setup(nd);

		// A null KamokuID skips the lookup, which leaves KamokuRec at whatever value it already
		// held.
		if(KamokuID != null){
		    KamokuRec = (CKamokuRec)CRefTables.getKamoku().get(KamokuID);
		}
    }

	public boolean isBlank()
	{

		// Always returns false, so this record is never skipped or removed as blank.
		return false;
	}

    public Object clone() {
	CHoujinGaikyoItemMst ret = new CHoujinGaikyoItemMst();
	ret.setAll(this);
	return ret;
    }

    public void setAll(CHoujinGaikyoItemMst src) {
        super.setAll(src);

        this.ItemID = src.ItemID;
        this.KamokuID = src.KamokuID;
        this.IsKarikata = src.IsKarikata;
    }


    public CRefRec createRefRec() {
		return null;
    }

    public boolean writeXmlContents(Writer wr) throws CAcException {
            if (!(super.writeXmlContents(wr))) return false;

            this.writeXml(wr, "ItemID", this.ItemID);
            this.writeXml(wr, "KamokuID", this.KamokuID);
            this.writeXml(wr, "IsKarikata", this.IsKarikata);
            return true;
     }

        public boolean onReadXmlContents(CXmlIO.CXmlHolder cxh) {
                if (super.onReadXmlContents(cxh)) return true;

		if (cxh.name.equals("ItemID")) {
                    // The value is parsed from its text form, so any held object whose toString is
                    // a valid short is accepted.
                    ItemID = Short.parseShort(cxh.obj.toString());
                } else if (cxh.name.equals("KamokuID")) {
                    KamokuID = (String)cxh.obj;
		} else if (cxh.name.equals("IsKarikata")) {
                    IsKarikata = (Boolean)cxh.obj;
                } else {
                    return false;
                }
                return true;
	}

};
