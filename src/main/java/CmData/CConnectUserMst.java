/*
 * Holds one connected user's state (type, company, connection status, times, host and server type)
 * on top of the CJalneNexRec base record. clone and setAll copy it field by field after the base
 * fields. compareTo orders records by one of the BY_ keys and hands any other key to the base
 * class. writeXmlContents and onReadXmlContents round-trip the record through the same tag names.
 * Two time fields travel as CDateTime text and are parsed back with parseTime, while the other
 * long fields travel as plain numbers.
 */
package CmData;

import java.io.Writer;
import java.util.Date;

public class CConnectUserMst extends CJalneNexRec
{
	public int 		UserType;			// ユーザ種別
	public String 	CorporateID;		// ユーザの所属企業ID
	public String 	CorporateName;		// ユーザの所属企業名称
	/**
	 * Kept private, so it changes only through setConStatus, resetStatus or setAll; the is...
	 * checks read it through CCmConstant.
	 */
	private int 		ConStatus; 				// 接続状態
	public long 	  StartDateTime;	// ログイン待ち状態突入時間
	public long 	  ConnectingTime;	// 接続中状態累計時間
	public String 	HostID; 		// 接続先ID
	public long	  CurrentTime;
	public short	ServiceType;	// 接続先サーバのサーバタイプ
	public String	ConnCorpID;		// こちらの接続先の企業
	public long		LastAcDateTime;	// 最終アクセス時刻

	/**
	 * Sort key codes for compareTo; a code listed here is handled in this class and never reaches
	 * the base class compareTo.
	 */
	public static final int BY_ID				 = 20;
	public static final int BY_USERTYPE			 = 21;
	public static final int BY_CORPORATEID		 = 22;
	public static final int BY_CONSTATUS		 = 23;	
	public static final int BY_STARTDATETIME	 = 24;
	public static final int BY_CONNECTINGTIME	 = 25;
	public static final int BY_HOSTID			 = 26;
	public static final int BY_LASTACDATETIME	 = 27;

	/**
	 * Makes a new instance and fills it through setAll, so later changes to either record do not
	 * show in the other.
	 */
	public Object clone()
	{
		CConnectUserMst work = new CConnectUserMst();
		work.setAll(this);
		return work;
	}
	/**
	 * Copies the base fields first, then every field of this class, including the private
	 * ConStatus.
	 */
	public void setAll(CConnectUserMst from)
	{
		super.setAll(from);
		UserType = from.UserType;			// ユーザ種別
		CorporateID = from.CorporateID;		// ユーザの所属企業ID
		CorporateName = from.CorporateName;		// ユーザの所属企業名称
		ConStatus = from.ConStatus;				// 接続状態
		StartDateTime = from.StartDateTime;	// ログイン待ち状態突入時間
		ConnectingTime = from.ConnectingTime;	// 接続中状態累計時間
		HostID = from.HostID;			// 接続先ID
		CurrentTime = from.CurrentTime;
		ServiceType = from.ServiceType;		// 接続先サーバのサーバタイプ
		ConnCorpID = from.ConnCorpID;   // こちらの接続先の企業
		LastAcDateTime = from.LastAcDateTime;	// 最終アクセス時刻
	}
	public void setConStatus( int status)
	{
		ConStatus = status;
	}
	public int getConStatus()
	{
		return ConStatus;
	}
	/**
	 * Puts the status back to 0, the same value a new record starts with, since int fields default
	 * to 0.
	 */
	public void resetStatus()
	{
		ConStatus = 0;
	}
	
	public boolean isProhibited()	// 一時停止中か
	{
		return CCmConstant.isProhibited(ConStatus);
	}
	public boolean isLoggingIn()		// ログイン待ちか
	{
		return CCmConstant.isLoggingIn(ConStatus);
	}
	public boolean isConnnectingKigyo()	// 企業と接続中か
	{
		return CCmConstant.isConnnectingKigyo(ConStatus);
	}

	/**
	 * For every key but BY_ID, rec is cast to CConnectUserMst, so another record type throws
	 * ClassCastException; the String keys need non-null values on this record.
	 */
	public int compareTo(int KeyKind, CJalneNexRec rec )
	{	long l;
		switch( KeyKind ) {
		case BY_ID:
			return ID.compareTo( rec.ID );

		case BY_USERTYPE:
			return UserType - ((CConnectUserMst)rec).UserType;

		case BY_CORPORATEID:
			return CorporateID.compareTo( ((CConnectUserMst)rec).CorporateID );

		case BY_CONSTATUS:
			// Ties on status are broken by server type: with equal statuses and ServiceType 5
			// against 3, the first difference is 0 and the result is 5 - 3 = 2.
			int i = ConStatus - ((CConnectUserMst)rec).ConStatus; 
			if( i != 0 )
				return i;
			return ServiceType - ((CConnectUserMst)rec).ServiceType;

		case BY_STARTDATETIME:
			// long の差を int で返すとあふれるため符号で返す
			l = StartDateTime - ((CConnectUserMst)rec).StartDateTime;
			if( l > 0 )
				return 1;
			else if( l < 0 )
				return -1;
			return 0;
			
		case BY_CONNECTINGTIME:
			l = ConnectingTime - ((CConnectUserMst)rec).ConnectingTime;
			if( l > 0 )
				return 1;
			else if( l < 0 )
				return -1;
			return 0;
	
		case BY_HOSTID:
			return HostID.compareTo( ((CConnectUserMst)rec).HostID );

		case BY_LASTACDATETIME:
			l = LastAcDateTime - ((CConnectUserMst)rec).LastAcDateTime;
			if( l > 0 )
				return 1;
			else if( l < 0 )
				return -1;
			return 0;
			
		// Any other key kind, including the base-class keys, is passed to CJalneNexRec.compareTo.
		default:
		}
		return super.compareTo( KeyKind, rec );
	}

  /**
   * Writes the base tags first and returns false if they fail; each tag name here must match a
   * string that onReadXmlContents compares against.
   */
  public boolean writeXmlContents( Writer xmlWriter ) throws CAcException
	{
	// SUPER（基底クラス）のタグ書き出し
	if( super.writeXmlContents( xmlWriter ) == false )
			return false;

	// フィールド名のタグ書き出し
	writeXml( xmlWriter, "UserType", UserType );
	writeXml( xmlWriter, "CorporateID", CorporateID );
	writeXml( xmlWriter, "CorporateName", CorporateName );
	writeXml( xmlWriter, "ConStatus", ConStatus );
	// Start and current times go out as CDateTime text built from their millisecond values, while
	// ConnectingTime and LastAcDateTime go out as raw numbers; the reader depends on this split.
	writeXml( xmlWriter, "StartDateTime",  (new CDateTime(new Date(StartDateTime))).toString() );
	writeXml( xmlWriter, "ConnectingTime", ConnectingTime );
	writeXml( xmlWriter, "HostID", HostID );
	writeXml( xmlWriter, "CurrentTime", 	(new CDateTime(new Date(CurrentTime))).toString() );
	writeXml( xmlWriter, "ServiceType", ServiceType );
	writeXml( xmlWriter, "ConnCorpID", ConnCorpID );
	writeXml( xmlWriter, "LastAcDateTime", LastAcDateTime );
	return true;
	}

  // XML読み込みメソッド
  // タグ名が name に、値が obj に入っている
  public boolean onReadXmlContents( CXmlIO.CXmlHolder xmlHolder )
	{
	// The base class sees each tag first, and true from it means it already stored the value.
	if( super.onReadXmlContents(xmlHolder) == true )
		return true;

	// Number tags are read as Number and narrowed. ServiceType keeps only the low 16 bits,
	// so 70000 becomes 4464. Times written as CDateTime text are parsed back.
	if( xmlHolder.name.equals("UserType") )
		UserType = ((Integer)xmlHolder.obj).intValue();
	else if( xmlHolder.name.equals("CorporateID") )
		CorporateID = (String)xmlHolder.obj;
	else if( xmlHolder.name.equals("CorporateName") )
		CorporateName = (String)xmlHolder.obj;
	else if( xmlHolder.name.equals("ConStatus") )
		ConStatus = ((Integer)xmlHolder.obj).intValue();
		else if( xmlHolder.name.equals("StartDateTime") )
			StartDateTime = parseTime( (String)xmlHolder.obj );
		else if( xmlHolder.name.equals("ConnectingTime") )
			ConnectingTime = ((Number)xmlHolder.obj).longValue(); 
		else if( xmlHolder.name.equals("HostID") )
			HostID = (String)xmlHolder.obj;
		else if( xmlHolder.name.equals("CurrentTime") )
			CurrentTime =  parseTime( (String)xmlHolder.obj );
		else if( xmlHolder.name.equals("ServiceType") )		// サーバタイプ
			ServiceType = ((Number)xmlHolder.obj).shortValue();
		else if( xmlHolder.name.equals("ConnCorpID") )		// こちらの接続先の企業ID
			ConnCorpID = (String)xmlHolder.obj;
		else if( xmlHolder.name.equals("LastAcDateTime") )	// 最終アクセス時刻
			LastAcDateTime = ((Number)xmlHolder.obj).longValue();
		else	
			return false;	// 格納できないタグが来た
	// Reached only after one of the branches above stored a value.
	return true;
	}

  /**
   * Turns CDateTime text back into epoch milliseconds, the form the time fields hold and the form
   * writeXmlContents started from.
   */
  private static long parseTime( String str )
	{
	CDateTime dt = new CDateTime();
	dt.parse( str );
	return dt.getTime().getTime();
	}

}
