/*
 * Holds one record of address and contact strings, counts, ID and group strings, an expiry date
 * and a ZaimuType code, on top of the CJalneNexRec base. clone and setAll copy it after the base
 * fields. writeXmlContents and onReadXmlContents round-trip it through the same tag names.
 * getZaimuTypeCM exposes ZaimuType to a combo box as a choice among the fixed AcZaimuTypes entries
 * and writes the chosen code straight back into this record.
 */
package CmData;

import AlnoVel.IAcComboBoxModel;

import java.io.Serializable;
import java.io.Writer;

public class CCustomMst extends  CJalneNexRec
{
	public short 	CustomType;		  // 加入者タイプ
	public String	Yubin;	// 郵便番号
	public String	Ken;
	public String	Toshi;	// <都市>
	public String	Banchi; // <番地>
	public String	Bild;  // <建物名>
	public String	Tel1; // 電話番号
	public String	Tel2;
	public String	Fax;  // <FAX番号>
	public String	InfoStr; // <お知らせ文字列>
	public String	Jigyosho; // <事業所名>
	public String	Busho; // <部署名>
	public String	Yakushoku; // <役職名>
	public String	Daihyosha; // <代表者名>
	public String	Tantosha; // <担当者名>
	public String	EmailAdd; // <メールアドレス>
	public short	IDSu; // <ID発行数>
	public short	DojiSetuzoku; // <同時接続数>
	public String		KokyakuID1; // <顧客IDレベル1>
	public String	KokyakuID2; // <顧客IDレベル2>
	public String	UserGroup; // <ユーザグループ>
	public String	TrgGroup1; // <誘導グループ1>
	public String	TrgGroup2; // <誘導グループ2>
	public String	TrgGroup3; // <誘導グループ3>
	public CDateRec	YukoKigen; // <有効期限>
	/**
	 * Starts true for a new record, while the other fields start at their defaults.
	 */
	public boolean UseKokokuMenu = true; // 情報掲示を利用するか否か
	public int ZaimuType;		
	public String SaasKigyoBango;

	/**
	 * Five pairs of code and display name, with codes 1, 3, 6, 4 and 2; the array order is the
	 * order the combo box lists them in, and the first entry stands in for a code that has no
	 * entry.
	 */
	private final AcZaimuTypeRec[] AcZaimuTypes = {
			new AcZaimuTypeRec(1,"Bizup"),
			new AcZaimuTypeRec(3,"光岡"),
			new AcZaimuTypeRec(6,"北海道ブブ"),
			new AcZaimuTypeRec(4,"ELM"),
			new AcZaimuTypeRec(2,"ﾄﾘﾌﾟﾙ財務") 
	};
	
		/**
		 * Makes a new instance and fills it through setAll.
		 */
		public  Object clone()
	{
		CCustomMst work = new CCustomMst();
		work.setAll(this);
		return work;
	}
	public void setAll(CCustomMst from)
	{
			super.setAll(from);
			CustomType = from.CustomType;
			Yubin = from.Yubin;
			Ken = from.Ken;
			Toshi = from.Toshi;
			Banchi = from.Banchi;
			Bild = from.Bild;
			Tel1 = from.Tel1;
			Tel2 = from.Tel2;
			Fax = from.Fax;
			InfoStr = from.InfoStr;
			Jigyosho = from.Jigyosho;
			Busho = from.Busho;
			Yakushoku = from.Yakushoku;
			Daihyosha = from.Daihyosha;
			Tantosha = from.Tantosha;
			EmailAdd = from.EmailAdd;
			IDSu = from.IDSu; // ID発行数
			DojiSetuzoku = from.DojiSetuzoku;	// 同時接続数
			KokyakuID1 = from.KokyakuID1;	// 顧客IDレベル1
			KokyakuID2 = from.KokyakuID2;	// 顧客IDレベル2
			UserGroup = from.UserGroup;
			TrgGroup1 = from.TrgGroup1;	// 誘導グループ1
			TrgGroup2 = from.TrgGroup2;	// 誘導グループ2
			TrgGroup3 = from.TrgGroup3;	// 誘導グループ3
			// The date record is shared by reference, so a change made to it through one record
			// shows in the other.
			YukoKigen = from.YukoKigen;		// 有効期限
			ZaimuType = from.ZaimuType;
			SaasKigyoBango = from.SaasKigyoBango;			
			UseKokokuMenu = from.UseKokokuMenu;
 	}
	/**
	 * Refuses deletion for every record of this type, whatever its contents.
	 */
	public boolean canDelete()
	{
		return false;
	}

	/**
	 * Only CustomType 1 counts; any other value, including the default 0, gives false.
	 */
	public boolean isKigyo()
	{
		return CustomType == 1;
	}
	
	
	public IAcComboBoxModel getZaimuTypeCM()
	{
		// The model reads and writes this record's ZaimuType on every call, so it always reflects
		// the current field.
		return new CAcComboModel()
		{
			public void setSelectedItem(Object anItem)
			{
				// Selections are ignored while the inherited FirstFlg is set.
				if( !FirstFlg )
				{
					// A null or blank choice clears the code to 0; any other choice must be an
					// AcZaimuTypeRec.
					if( anItem == null || anItem.toString().trim().equals("") )
					{
						ZaimuType = 0;
					}
					else
					{
						ZaimuType = ((AcZaimuTypeRec)anItem).ZType;
					}
					// The changed range is passed as index -1 to -1.
					fireContentsChanged( this,-1, -1 );
				}
			}
			public Object getSelectedItem()
			{
				// A linear search finds the entry with the current code; a code with no entry,
				// such as 0 after clearing, shows as the first entry while ZaimuType itself stays
				// 0.
				for( int i = 0, n = AcZaimuTypes.length; i < n; i++ )
				{
					if( AcZaimuTypes[i].ZType == ZaimuType )
					{
						return AcZaimuTypes[i];
					}
				}
				return AcZaimuTypes[0];
			}
			public int getSize()
			{
				return AcZaimuTypes.length;
			}
			public Object getElementAt( int index )
			{
				// An index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
				return AcZaimuTypes[index];
			}
		};
	}
	/**
	 * toString returns the display name, which is what the combo box shows.
	 */
	private static class AcZaimuTypeRec implements Serializable
	{
		public int ZType;
		public String ZName;
		public AcZaimuTypeRec(int type, String name )
		{
			ZType = type;
			ZName = name;
		}
		public String toString()
		{
			return ZName;
		}
	}
  
	/**
	 * Writes the base tags first and returns false if they fail; each tag name here must match a
	 * string compared in onReadXmlContents.
	 */
	public boolean writeXmlContents( Writer xmlWriter ) throws CAcException
	{
		// SUPER（基底クラス）のタグ書き出し
		if( super.writeXmlContents( xmlWriter ) == false )
			return false;
			
		// フィールド名のタグ書き出し
		writeXml( xmlWriter, "CustomType", CustomType );
		writeXml( xmlWriter, "Yubin", Yubin );
		writeXml( xmlWriter, "Ken", Ken );
		writeXml( xmlWriter, "Toshi", Toshi );
		writeXml( xmlWriter, "Banchi", Banchi );
		writeXml( xmlWriter, "Bild", Bild );
		writeXml( xmlWriter, "Tel1", Tel1 );
		writeXml( xmlWriter, "Tel2", Tel2 );
		writeXml( xmlWriter, "Fax", Fax );
		writeXml( xmlWriter, "InfoStr", InfoStr );
		writeXml( xmlWriter, "Jigyosho", Jigyosho );
		writeXml( xmlWriter, "Busho", Busho );
		writeXml( xmlWriter, "Yakushoku", Yakushoku );
		writeXml( xmlWriter, "Daihyosha", Daihyosha );
		writeXml( xmlWriter, "Tantosha", Tantosha );
		writeXml( xmlWriter, "EmailAdd", EmailAdd );
		writeXml( xmlWriter, "IDSu", IDSu );
		writeXml( xmlWriter, "DojiSetuzoku", DojiSetuzoku );
		writeXml( xmlWriter, "KokyakuID1", KokyakuID1 );
		writeXml( xmlWriter, "KokyakuID2", KokyakuID2 );
		writeXml( xmlWriter, "UserGroup", UserGroup );
		writeXml( xmlWriter, "TrgGroup1", TrgGroup1 );
		writeXml( xmlWriter, "TrgGroup2", TrgGroup2 );
		writeXml( xmlWriter, "TrgGroup3", TrgGroup3 );
		writeXml( xmlWriter, "YukoKigen", YukoKigen );
		writeXml( xmlWriter, "ZaimuType", ZaimuType );
		writeXml( xmlWriter, "SaasKigyoBango", SaasKigyoBango );		
		writeXml( xmlWriter, "UseKokokuMenu", UseKokokuMenu );		
		return true;
	}

	// XML読み込みメソッド
	// タグ名が name に、値が obj に入っている
	public boolean onReadXmlContents( CXmlIO.CXmlHolder xmlHolder )
  	{
  		// The base class sees each tag first. Each value must already have the boxed type cast
  		// here: Short for CustomType, IDSu and DojiSetuzoku, Integer for ZaimuType, Boolean for
  		// UseKokokuMenu and CDateRec for YukoKigen. Any other type throws ClassCastException.
  		if( super.onReadXmlContents(xmlHolder) == true )
  			return true;
  		else if( xmlHolder.name.equals("CustomType") )
  			CustomType = ((Short)xmlHolder.obj).shortValue();
  		else if( xmlHolder.name.equals("Yubin") )
  			Yubin = (String)xmlHolder.obj;
  		else if( xmlHolder.name.equals("Ken") )
  			Ken = (String)xmlHolder.obj;
  		else if( xmlHolder.name.equals("Toshi") )
  			Toshi = (String)xmlHolder.obj;
  		else if( xmlHolder.name.equals("Banchi") )
  			Banchi = (String)xmlHolder.obj;
  		else if( xmlHolder.name.equals("Bild") )
  			Bild = (String)xmlHolder.obj;
  		else if( xmlHolder.name.equals("Tel1") )
  			Tel1 = (String)xmlHolder.obj;
  		else if( xmlHolder.name.equals("Tel2") )
  			Tel2 = (String)xmlHolder.obj;
  		else if( xmlHolder.name.equals("Fax") )
  			Fax = (String)xmlHolder.obj;
  		else if( xmlHolder.name.equals("InfoStr") )
  			InfoStr = (String)xmlHolder.obj;
  		else if( xmlHolder.name.equals("Jigyosho") )
  			Jigyosho = (String)xmlHolder.obj;
  		else if( xmlHolder.name.equals("Busho") )
  			Busho = (String)xmlHolder.obj;
  		else if( xmlHolder.name.equals("Yakushoku") )
  			Yakushoku = (String)xmlHolder.obj;
  		else if( xmlHolder.name.equals("Daihyosha") )
  			Daihyosha = (String)xmlHolder.obj;
  		else if( xmlHolder.name.equals("Tantosha") )
  			Tantosha = (String)xmlHolder.obj;
  		else if( xmlHolder.name.equals("EmailAdd") )
  			EmailAdd = (String)xmlHolder.obj;
  		else if( xmlHolder.name.equals("IDSu") )
  			IDSu = ((Short)xmlHolder.obj).shortValue();
  		else if( xmlHolder.name.equals("DojiSetuzoku") )
  			DojiSetuzoku = ((Short)xmlHolder.obj).shortValue();
		else if( xmlHolder.name.equals("KokyakuID1") )
			KokyakuID1 = (String)xmlHolder.obj;
		else if( xmlHolder.name.equals("KokyakuID2") )
			KokyakuID2 = (String)xmlHolder.obj;
		else if( xmlHolder.name.equals("UserGroup") )
			UserGroup = (String)xmlHolder.obj;
		else if( xmlHolder.name.equals("TrgGroup1") )
			TrgGroup1 = (String)xmlHolder.obj;
		else if( xmlHolder.name.equals("TrgGroup2") )
			TrgGroup2 = (String)xmlHolder.obj;
		else if( xmlHolder.name.equals("TrgGroup3") )
			TrgGroup3 = (String)xmlHolder.obj;
		else if( xmlHolder.name.equals("YukoKigen") )
			YukoKigen = (CDateRec)xmlHolder.obj;
		else if( xmlHolder.name.equals("ZaimuType") )
			ZaimuType = ((Integer)xmlHolder.obj).intValue();
		else if( xmlHolder.name.equals("SaasKigyoBango") )
			SaasKigyoBango = (String)xmlHolder.obj;
		else if( xmlHolder.name.equals("UseKokokuMenu") )
			UseKokokuMenu = ((Boolean)xmlHolder.obj).booleanValue();
		else
  			return false;	// 格納できないタグが来た

		// Reached only after one of the branches above stored a value.
		return true;
	}

}
