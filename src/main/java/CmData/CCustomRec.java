/*
 * Holds a customer record's address, contact, staff and ID fields on top of those handled by
 * CRefRec, and moves them in and out of XML. setAll fills the record from a CKigyoRec, letting the
 * parent copy its own part first. writeXmlContents writes the parent's elements and then one
 * element per field. onReadXmlContents takes elements one at a time, offering each to the parent
 * before matching names here. Both methods use the same element names, so adding or renaming a
 * field means changing both.
 */
package CmData;

import java.io.Writer;

public class CCustomRec extends CRefRec {

	public String			Yubin;
	public String			Ken;
	public String			Toshi;
	public String			Banchi;
	public String			Bild;
	public String			Tel1;
	public String			Tel2;
	public String			Fax;
	public String			InfoStr;
	public String			Jigyosho;
	public String			Busho;
	public String			Yakushoku;
	public String			Daihyosha;
	public String			Tantosha;
	public String			EmailAdd;

	public short			IDSu;
	public short			DojiSetuzoku;
	public String			KokyakuID1;
	public String			KokyakuID2;

	/**
	 * Reached only through the accessors below and stored in XML as an Integer element.
	 */
	private int				ZaimuType;

	public void setZaimuType( int v ) { ZaimuType = v; }
	public int getZaimuType() { return ZaimuType; }
	/**
	 * Returns the same stored value as getZaimuType; setAll reads this getter from the source
	 * record.
	 */
	public int getRowZaimuType() { return ZaimuType; }

	public void setAll( CKigyoRec rec ) {

		// The parent copies its fields first; the lines below assign references, so both records
		// then share the same String objects.
		super.setAll(rec);

		Yubin = rec.Yubin;
		Ken = rec.Ken;
		Toshi = rec.Toshi;
		Banchi = rec.Banchi;
		Bild = rec.Bild;
		Tel1 = rec.Tel1;
		Tel2 = rec.Tel2;
		Fax = rec.Fax;
		InfoStr = rec.InfoStr;
		Jigyosho = rec.Jigyosho;
		Busho = rec.Busho;
		Yakushoku = rec.Yakushoku;
		Daihyosha = rec.Daihyosha;
		Tantosha = rec.Tantosha;
		EmailAdd = rec.EmailAdd;
	
		IDSu = rec.IDSu;
		DojiSetuzoku = rec.DojiSetuzoku;
		KokyakuID1 = rec.KokyakuID1;
		KokyakuID2 = rec.KokyakuID2;
	
		ZaimuType = rec.getRowZaimuType();
	}

	@Override
	public boolean writeXmlContents( Writer w ) throws CAcException {

		// If the parent part fails, none of this record's elements are written and false is passed
		// on.
		if ( !super.writeXmlContents(w) ) return false;

		writeXml( w, "Yubin", Yubin );
		writeXml( w, "Ken", Ken );
		writeXml( w, "Toshi", Toshi );
		writeXml( w, "Banchi", Banchi );
		writeXml( w, "Bild", Bild );
		writeXml( w, "Tel1", Tel1 );
		writeXml( w, "Tel2", Tel2 );
		writeXml( w, "Fax", Fax );
		writeXml( w, "InfoStr", InfoStr );
		writeXml( w, "Jigyosho", Jigyosho );
		writeXml( w, "Busho", Busho );
		writeXml( w, "Yakushoku", Yakushoku );
		writeXml( w, "Daihyosha", Daihyosha );
		writeXml( w, "Tantosha", Tantosha );
		writeXml( w, "EmailAdd", EmailAdd );

		writeXml( w, "IDSu", IDSu );
		writeXml( w, "DojiSetuzoku", DojiSetuzoku );
		writeXml( w, "KokyakuID1", KokyakuID1 );
		writeXml( w, "KokyakuID2", KokyakuID2 );

		writeXml( w, "ZaimuType", ZaimuType );

		return true;
	}

	@Override
	public boolean onReadXmlContents( CXmlIO.CXmlHolder xh ) {

		// True from the parent means it consumed this element, so no name below is checked.
		if ( super.onReadXmlContents(xh) ) return true;

		if ( xh.name.equals("Yubin") ) {
			Yubin = (String) xh.obj;
		} else if ( xh.name.equals("Ken") ) {
			Ken = (String) xh.obj;
		} else if ( xh.name.equals("Toshi") ) {
			Toshi = (String) xh.obj;
		} else if ( xh.name.equals("Banchi") ) {
			Banchi = (String) xh.obj;
		} else if ( xh.name.equals("Bild") ) {
			Bild = (String) xh.obj;
		} else if ( xh.name.equals("Tel1") ) {
			Tel1 = (String) xh.obj;
		} else if ( xh.name.equals("Tel2") ) {
			Tel2 = (String) xh.obj;
		} else if ( xh.name.equals("Fax") ) {
			Fax = (String) xh.obj;
		} else if ( xh.name.equals("InfoStr") ) {
			InfoStr = (String) xh.obj;
		} else if ( xh.name.equals("Jigyosho") ) {
			Jigyosho = (String) xh.obj;
		} else if ( xh.name.equals("Busho") ) {
			Busho = (String) xh.obj;
		} else if ( xh.name.equals("Yakushoku") ) {
			Yakushoku = (String) xh.obj;
		} else if ( xh.name.equals("Daihyosha") ) {
			Daihyosha = (String) xh.obj;
		} else if ( xh.name.equals("Tantosha") ) {
			Tantosha = (String) xh.obj;
		} else if ( xh.name.equals("EmailAdd") ) {
			EmailAdd = (String) xh.obj;
		} else if ( xh.name.equals("IDSu") ) {
			// The cast expects a Short; a null obj makes the unboxing into the short field throw
			// NullPointerException.
			IDSu = (Short) xh.obj;
		} else if ( xh.name.equals("DojiSetuzoku") ) {
			DojiSetuzoku = (Short) xh.obj;
		} else if ( xh.name.equals("KokyakuID1") ) {
			KokyakuID1 = (String) xh.obj;
		} else if ( xh.name.equals("KokyakuID2") ) {
			KokyakuID2 = (String) xh.obj;
		} else if ( xh.name.equals("ZaimuType") ) {
			ZaimuType = (Integer) xh.obj;
		} else {
			// False tells the caller that neither this record nor its parent knows the element
			// name.
			return false;
		}

		return true;
	}

}
