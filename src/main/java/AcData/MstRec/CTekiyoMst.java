/*
 * Describes one entry that links a debit and a credit account, each with an optional sub-account,
 * a screen type and a department to sum by. setup resolves the stored IDs into records from
 * CRefTables and blanks any ID that does not resolve, so the ID and the record agree afterwards.
 * The resolved records drive compareTo sorting, while createRefRec copies the IDs into a
 * CTekiyoRec. The XML methods write and read the ID fields under the same element names, and
 * getTaioGamenCM exposes TaioGamen through a combo model that edits this object directly.
 */
package AcData.MstRec;

import AlnoVel.IAcComboBoxModel;

import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CTekiyoRec;

import CmData.CAcComboModel;
import CmData.CAcException;
import CmData.CJalneNexRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 摘要マスタ
 */
public class CTekiyoMst extends CMstRec
{
	private static final long serialVersionUID = 1L;

	/**
	 * Class object obtained by building one instance when the class is loaded.
	 */
	public static final Class MYCLASS = (new CTekiyoMst()).getClass();

	public String KamokuKariID;		//科目ID (借方)
	public transient CKamokuRec KamokuKari;	// (借方)

	public String KamokuKashiID;	//科目ID (貸方)
	public transient CKamokuRec KamokuKashi;// (貸方)

	/**
	 * Defaults to 3, so an entry read without a TaioGamen element applies to both screens.
	 */
	public int TaioGamen = 3;		//1:仕訳,2:帳簿,3:両方,4:簡単

	public String HojoKariID;		//補助科目ID  (借方)
	public transient CHojokamokuRec HojoKari;			//(借方)

	public String HojoKashiID;		//補助科目ID (貸方)
	public transient CHojokamokuRec HojoKashi;			//(貸方)


	/**
	 * Looked up in the department list of the pattern named by PatternCD during setup.
	 */
	public String SumBumonCD = null;	//摘要集計部門
	public String PatternCD = null;		//摘要集計部門 部門パターン
	public transient CBumonRec SumBumon;		//摘要集計部門


	//プルダウン用
	private static final String[] Names = new String[]{ "", "仕訳", "帳簿", };
	private static final String[] Names_triple = new String[]{ "", "仕訳", "帳簿", "簡単" };
	/**
	 * Parallel to Names and Names_triple: the name at index i maps to the type at index i, so the
	 * blank name stands for 3 and 簡単 for 4, while Names has no entry for 4.
	 */
	private static final int[] Types = new int[] { 3,
												   1,
												   2,
												   4
												   };
	/**
	 * Set by the last getTaioGamenCM call; every combo model returned by this object reads this
	 * shared list.
	 */
	private transient String[] m_names;		//プルダウン



	@Override
	public Object clone()
	{
		CTekiyoMst tekiyo = new CTekiyoMst();
		tekiyo.setAll( this );
		return tekiyo;
	}

	/**
	 * Copies IDs and settings only; the transient records are not copied and are filled again by
	 * setup.
	 */
	public void setAll( CTekiyoMst tekiyo )
	{
		super.setAll( tekiyo );

		this.KamokuKariID = tekiyo.KamokuKariID;			//科目ID  (借方)
		this.KamokuKashiID = tekiyo.KamokuKashiID;			//科目ID (貸方)

		this.TaioGamen = tekiyo.TaioGamen;		//1:仕訳,2:帳簿,3:両方,4:簡単

		this.HojoKariID = tekiyo.HojoKariID;				//補助科目ID (借方)
		this.HojoKashiID = tekiyo.HojoKashiID;				//補助科目ID (貸方)

		this.SumBumonCD = tekiyo.SumBumonCD;
		this.PatternCD = tekiyo.PatternCD;
	}


	public CRefRec createRefRec()
	{
		CTekiyoRec rec = new CTekiyoRec();

		super.setRefRec( rec );

		// The display name of the reference record is taken from SeishikiMeisho.
		rec.HyojiMeisho = SeishikiMeisho;
		rec.TaioGamen = TaioGamen;

		//対応科目の設定
		rec.setKamokuKariID( KamokuKariID );
		rec.setKamokuKashiID( KamokuKashiID );
		rec.setHojoKariID( HojoKariID );
		rec.setHojoKashiID( HojoKashiID );

		return rec;
	}

	public void setup( CAcNendo nendo )
	{
		super.setup( nendo );

		// Both sides are handled the same way: a missing or unknown account clears the account and
		// its sub-account, and a sub-account is looked up only when the account has sub-accounts.
		// For example, a KamokuKariID naming an account without sub-accounts keeps KamokuKari set
		// and resets HojoKariID to an empty string.
		if ( KamokuKariID == null || KamokuKariID.equals( "" ) )
		{
			KamokuKariID = "";
			KamokuKari = null;
			HojoKariID = "";
			HojoKari = null;
		}
		else
		{
			//科目ID(借方)
			KamokuKari = (CKamokuRec)CRefTables.getKamoku().get( KamokuKariID );
			if ( KamokuKari == null)
			{
				KamokuKariID = "";
				KamokuKari = null;
				HojoKariID = "";
				HojoKari = null;
			}
			else if ( (!KamokuKari.hasHojokamoku()) || (HojoKariID == null) || (HojoKariID.equals("")) )
			{
				HojoKariID = "";
				HojoKari = null;
			}
			else
			{
				//補助科目ID(借方)
				HojoKari = (CHojokamokuRec)CRefTables.getHojokamoku( KamokuKariID ).get( HojoKariID );
				if ( HojoKari == null)
				{
					HojoKariID = "";
					HojoKari = null;
				}
			}
		}

		if ( KamokuKashiID == null || KamokuKashiID.equals( "" ) )
		{
			KamokuKashiID = "";
			KamokuKashi = null;
			HojoKashiID = "";
			HojoKashi = null;
		}
		else
		{
			//科目ID(貸方)
			KamokuKashi = (CKamokuRec)CRefTables.getKamoku().get( KamokuKashiID );
			if ( KamokuKashi == null)
			{
				KamokuKashiID = "";
				KamokuKashi = null;
				HojoKashiID = "";
				HojoKashi = null;
			}
			else if ( (!KamokuKashi.hasHojokamoku()) || (HojoKashiID == null) || (HojoKashiID.equals("")) )
			{
				HojoKashiID = "";
				HojoKashi = null;
			}
			else
			{
				//補助科目ID(貸方)
				HojoKashi = (CHojokamokuRec)CRefTables.getHojokamoku( KamokuKashiID ).get( HojoKashiID );
				if ( HojoKashi == null)
				{
					HojoKashiID = "";
					HojoKashi = null;
				}
			}
		}

		CRefRec patternRec = null;
		// 摘要の部門パターンを取得
		if ( PatternCD != null && !PatternCD.equals( "" ) ) {
			CRefArray pattern = CRefTables.getPattern();
			if ( pattern != null ) {
				patternRec = pattern.get( PatternCD );
			}
		}

		if ( patternRec != null ) {
			SumBumon = (CBumonRec)CRefTables.getBumon( patternRec.ID ).get( SumBumonCD );
		}
	}

	/**
	 * 摘要の部門の合算指定を取得する。
	 * 部門が無いか、部門に合算指定が無い場合は null
	 * @return 合算指定、無いときは null
	 */
	public String[] getSumBumonCDs()
	{
		if ( SumBumon != null ) {
			return SumBumon.SumBumonCds;
		}
		return null;
	}

	/**
	 * 対応画面が指定の画面、または両方か?
	 */
	public boolean isTaioGamen( int flg )
	{
		// Returns true when TaioGamen equals flg or is 3. For example, TaioGamen 3 with flg 4
		// gives true, and TaioGamen 1 with flg 2 gives false.
		if ( TaioGamen != flg && TaioGamen != 3 )
		{
			return false;
		}
		return true;
	}

	@Override
	public int compareTo(int key_type, CJalneNexRec rec)
	{

		int ret;

		// Key types 10 to 13 sort by summing department, debit account, credit account and screen
		// type. In the first three, an unresolved record sorts before a resolved one, and two
		// unresolved records compare equal. Any other key goes to the base class.
		switch ( key_type )
		{
		case 10:
			if ( SumBumon == null && ( (CTekiyoMst)rec ).SumBumon == null )
			{
				return 0;
			}
			else if ( SumBumon == null )
			{
				return -1;
			}
			else if ( ( (CTekiyoMst)rec ).SumBumon == null )
			{
				return 1;
			}
			// 部門パターンで比較
			ret = this.PatternCD.compareTo( ((CTekiyoMst)rec).PatternCD );
			if ( ret == 0 )
			{
				// 部門で比較
				ret = this.SumBumon.HyojiMeisho.compareTo( ((CTekiyoMst)rec).SumBumon.HyojiMeisho );
			}
			break;
		case 11:
			if ( KamokuKari == null && ( (CTekiyoMst)rec ).KamokuKari == null )
			{
				return 0;
			}
			else if ( KamokuKari == null )
			{
				return -1;
			}
			else if ( ( (CTekiyoMst)rec ).KamokuKari == null )
			{
				return 1;
			}
			//科目コード(補助なし)
			ret = KamokuKari.NumberKey.compareTo(  ( (CTekiyoMst)rec ).KamokuKari.NumberKey );
			// Equal account codes fall through to the sub-account codes, with the same ordering
			// for missing records.
			if ( ret == 0 )
			{
				//科目コード(補助あり)
				if ( HojoKari == null && ( (CTekiyoMst)rec ).HojoKari == null )
				{
					return 0;
				}
				else if ( HojoKari == null )
				{
					return -1;
				}
				else if ( ( (CTekiyoMst)rec ).HojoKari == null )
				{
					return 1;
				}

				ret = HojoKari.NumberKey.compareTo( ( (CTekiyoMst)rec ).HojoKari.NumberKey );
			}
			break;
		case 12:

			if ( KamokuKashi == null && ( (CTekiyoMst)rec ).KamokuKashi == null )
			{
				return 0;
			}
			else if ( KamokuKashi == null )
			{
				return -1;
			}
			else if ( ( (CTekiyoMst)rec ).KamokuKashi == null )
			{
				return 1;
			}

			//科目コード(補助なし)
			ret = KamokuKashi.NumberKey.compareTo( ( (CTekiyoMst)rec ).KamokuKashi.NumberKey );
			if ( ret == 0 )
			{
				//科目コード(補助あり)
				if ( HojoKashi == null && ( (CTekiyoMst)rec ).HojoKashi == null )
				{
					return 0;
				}
				else if ( HojoKashi == null )
				{
					return -1;
				}
				else if ( ( (CTekiyoMst)rec ).HojoKashi == null )
				{
					return 1;
				}

				ret = HojoKashi.NumberKey.compareTo( ( (CTekiyoMst)rec ).HojoKashi.NumberKey );
			}
			break;
		case 13:
			// Plain difference of the two types; for example, 1 against 3 gives -2.
			ret = this.TaioGamen - ( (CTekiyoMst)rec ).TaioGamen;
			break;
		default:
			ret = super.compareTo(key_type, rec);
		}

		return ret;
	}

	//プルダウンに使用
	public static String getTypeName( int type )
	{
		// Type 3 and unknown types both give the blank name, which matches index 0 of both name
		// lists.
		switch( type )
		{
		case 3:
			return "";
		case 1:
			return "仕訳";
		case 2:
			return "帳簿";
		case 4:
			return "簡単";
		default:
			return "";
		}
	}

	//対応画面の変更に使用するCombomodelを返す
	public IAcComboBoxModel getTaioGamenCM( boolean triple )
	{
		// A true triple picks the list that also offers type 4.
		if ( triple ) {
			m_names = Names_triple;
		} else {
			m_names = Names;
		}
		return new CAcComboModel()
		{
			private static final long serialVersionUID = 1L;

			@Override
			public void setSelectedItem( Object newValue )
			{
				// While FirstFlg is set, selections are ignored and TaioGamen stays unchanged.
				if ( FirstFlg ) {
					return;
				}

				String name = (String)newValue;
				// Finds the chosen name's position and writes the matching type straight into this
				// record's TaioGamen. Choosing 仕訳 at index 1 stores 1, while a name not in the
				// list leaves the type unchanged.
				for ( int i = 0, max = m_names.length; i < max; i++ )
				{
					if ( name.equals( m_names[ i ] ) )
					{
						TaioGamen = (short)Types[ i ];
					}
				}

				// Index -1 on both ends reports the whole list as changed to listeners.
				fireContentsChanged( this , -1 , -1 );
			}

			@Override
			public Object getSelectedItem()
			{
				// Reads TaioGamen on every call, so the shown name follows changes made elsewhere.
				return getTypeName( TaioGamen );
			}

			@Override
			public int getSize()
			{
				return m_names.length;
			}

			/**
			 * その位置の項目を返す。
			 */
			@Override
			public Object getElementAt(int index)
			{
				return m_names[ index ];
			}
		};
	}


	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		if ( !super.writeXmlContents( writer ) )
		{
			return false;
		}

		// These element names must match the ones checked in onReadXmlContents.
		writeXml( writer, "KamokuKariID", KamokuKariID );
		writeXml( writer, "KamokuKashiID", KamokuKashiID );

		writeXml( writer, "TaioGamen", TaioGamen );

		writeXml( writer, "HojoKariID", HojoKariID );
		writeXml( writer, "HojoKashiID", HojoKashiID );

		writeXml( writer, "SumBumonCD", SumBumonCD );
		writeXml( writer, "PatternCD", PatternCD );

		return true;
	}

	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		// The base class gets each element first; if it consumes the element, the checks below are
		// skipped.
		if ( super.onReadXmlContents( holder ) )
		{
			return true;
		}

		String name;

		if ( (name = holder.name).equals( "KamokuKariID" ) )
		{
			KamokuKariID = (String)holder.obj;
		}
		else if ( name.equals( "KamokuKashiID" ) )
		{
			KamokuKashiID = (String)holder.obj;
		}
		else if ( name.equals( "TaioGamen" ) )
		{
			// Parsed from the text form, so any holder object whose toString gives an integer is
			// accepted, and a non-numeric value throws NumberFormatException.
			TaioGamen = Integer.parseInt( holder.obj.toString() );
		}
		else if ( name.equals( "HojoKariID" ) )
		{
			HojoKariID = (String)holder.obj;
		}
		else if ( name.equals( "HojoKashiID" ) )
		{
			HojoKashiID = (String)holder.obj;
		}
		else if ( name.equals( "SumBumonCD" ) )
		{
			SumBumonCD = (String)holder.obj;
		}
		else if ( name.equals( "PatternCD" ) )
		{
			PatternCD = (String)holder.obj;
		}

		// An element with any other name is also reported as handled.
		return true;
	}

}
