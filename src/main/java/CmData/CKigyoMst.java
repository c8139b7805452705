/*
 * Holds company master fields on top of CCustomMst and copies them from another instance. It
 * writes them as XML elements named after each field, after the parent's elements, and reads them
 * back by element name. The transient Aco and Pyo records are neither copied nor written.
 */
package CmData;

import java.io.Writer;

// 会社マスタクラス
public class CKigyoMst extends CCustomMst
{

	public String		AcoID;				///会計事務所ID
	public transient CAcOfficeRec		Aco;				///(transient)会計事務所
	public String Gyoshu;
	public String PyoID;
	public transient CAcOfficeRec		Pyo;
	public short		DBNo1;
	public short		DBNo2;

	// 連携設定がされているかどうか
	public boolean	HanbaiRenkei;

	//会社法人区分
	public int		HoujinKbn;

	//コンストラクタ
	public CKigyoMst()
	{
		// New instances start with HoujinKbn 1 unless setAll or XML reading overwrites it.
		HoujinKbn = 1;
	}

	public Object clone()
	{
		CKigyoMst mst = new CKigyoMst();

		mst.setAll(this);

		return mst;
	}

	//メンバの値を他のメンバの値で設定する
	public void setAll(CKigyoMst mst)
	{
		// Parent fields are copied first; Aco and Pyo are left as they were.
		super.setAll((CCustomMst)mst);

		AcoID = mst.AcoID;
		PyoID = mst.PyoID;
		DBNo1 = mst.DBNo1;
		DBNo2 = mst.DBNo2;

		HanbaiRenkei = mst.HanbaiRenkei;
		Gyoshu = mst.Gyoshu;
		HoujinKbn = mst.HoujinKbn;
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
		writeXml(aOut,"DBNo1",DBNo1);
		writeXml(aOut,"DBNo2",DBNo2);

		writeXml(aOut,"HanbaiRenkei",HanbaiRenkei);

		writeXml(aOut,"Gyoshu",Gyoshu);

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
		// Names must match those used by writeXmlContents. The casts expect the holder to carry
		// Short, Boolean and Integer objects for the typed fields, and they throw
		// ClassCastException otherwise.
		if (h.name.equals("AcoID")) AcoID = (String)h.obj;
		else if (h.name.equals("PyoID")) PyoID = (String)h.obj;
		else if (h.name.equals("DBNo1")) DBNo1 = ((Short)h.obj).shortValue();
		else if (h.name.equals("DBNo2")) DBNo2 = ((Short)h.obj).shortValue();
		else if (h.name.equals("HanbaiRenkei")) HanbaiRenkei = ((Boolean)h.obj).booleanValue();
		else if (h.name.equals("Gyoshu")) Gyoshu = (String)h.obj;
		else if (h.name.equals("HoujinKbn")) HoujinKbn = ((Integer)h.obj).intValue();
		else {
			// False tells the caller that the element belongs to no level of this hierarchy.
			return false;
		}
		return true;
	}
}
