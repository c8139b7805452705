/*
 * Holds a company record and copies and serializes it on top of CCustomRec. clone makes a new
 * record and fills it through setAll. writeXmlContents writes the parent's members before its own.
 * onReadXmlContents lets the parent claim each element first, then tries its own names.
 * getZaimuType converts the raw type according to HoujinKbn.
 */
package CmData;

import java.io.Writer;

/*******************************************
*
*
* 会社レコードクラス
*
*********************************************/

public class CKigyoRec extends CCustomRec
{
	
	public String		AcoID;				///会計事務所ID
	public String		PyoID;
	public String		Schema;				///スキーマ名
	public int			DBNo;
	public CKeiyakuOption	KeiyakuOption;	///契約オプション
	public String		TantoID;			///(会計事務所)担当者ID

	//会社法人区分
	public int			HoujinKbn = 1;


	///勘定区分を取得する
	public int getZaimuType()
	{
		// Only 1 counts as 法人; any other value passes false.
		boolean houjin = (HoujinKbn == CCmConstant.HOUJINKBN_HOUJIN) ? true : false;
		// How the raw type and the houjin flag map to the result is decided in
		// CCmConstant.ZaimuTypeKanri.
		return CCmConstant.ZaimuTypeKanri.convertZaimutype(getRowZaimuType(), houjin);
	}


	public boolean isKoekiHojinKigyo(){
		// Checks only raw type 13, unlike CKigyoJMMst.isKoekiHoujinKigyo, which also accepts 45
		// and 48.
		return (getRowZaimuType() == 13);
	}


	public CKigyoRec()
	{

	}

	public Object clone()
	{
		// A subclass that doesn't override clone gets a plain CKigyoRec, losing its own fields.
		CKigyoRec rec = new CKigyoRec();

		rec.setAll(this);

		return rec;
	}

	//メンバの値を他のメンバの値で設定する
	public void setAll(CKigyoRec rec)
	{
		super.setAll((CCustomRec)rec);
		AcoID = rec.AcoID;
		PyoID = rec.PyoID;
		Schema = rec.Schema;
		DBNo = rec.DBNo;
		// Shares the same CKeiyakuOption object rather than a copy.
		KeiyakuOption = rec.KeiyakuOption;
		TantoID = rec.TantoID;
		HoujinKbn = rec.HoujinKbn;
	}

	//ＸＭＬにデータを書き込む
	//継承条件
	//１．メンバの順番は、本クラスより継承元クラスの方が先であること
	public boolean writeXmlContents(Writer aOut) throws CAcException
	{
		if (super.writeXmlContents(aOut) == false) {
			return false;
		}

		writeXml(aOut,"AcoID",AcoID);
		writeXml(aOut,"PyoID",PyoID);
		writeXml(aOut,"Schema",Schema);
		writeXml(aOut,"DBNo",DBNo);
		writeXml(aOut,"KeiyakuOption",KeiyakuOption);
		writeXml(aOut,"TantoID",TantoID);

		writeXml(aOut,"HoujinKbn",HoujinKbn);

		return true;
	}


	//ＸＭＬからデータを読み込む
	//継承条件
	//１．メンバの順番は、本クラスより継承元クラスの方が先であること
	public boolean onReadXmlContents(CXmlIO.CXmlHolder h)
	{
		if (super.onReadXmlContents(h) == true) {
			return true;
		}
		// Each cast expects the type writeXmlContents wrote; DBNo and HoujinKbn need an Integer,
		// or a ClassCastException is thrown.
		if (h.name.equals("AcoID")) AcoID = (String)h.obj;
		else if (h.name.equals("PyoID")) PyoID = (String)h.obj;
		else if (h.name.equals("Schema")) Schema = (String)h.obj;
		else if (h.name.equals("DBNo")) DBNo = ((Integer)h.obj).intValue();
		else if (h.name.equals("KeiyakuOption")) KeiyakuOption = (CKeiyakuOption)h.obj;
		else if (h.name.equals("TantoID")) TantoID = (String)h.obj;
		else if (h.name.equals("HoujinKbn")) HoujinKbn = ((Integer)h.obj).intValue();
		else {
			// False tells the caller that no level recognised this element name.
			return false;
		}
		return true;
	}
}
