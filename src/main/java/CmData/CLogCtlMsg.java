package CmData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Log information class
 */
public class CLogCtlMsg implements Comparable{

	/**
	 * Format date/time
	 */
	public static  SimpleDateFormat DateFormat = new SimpleDateFormat( "yyyyMMdd\tHHmmss\tSSS" );

	/**
	 * Date/Time
	 */
	public long TimeLong;

	/**
	 * Type
	 */
	public byte Type;

	/**
	 * Message number
	 */
	public short MsgNo;

	/**
	 * Server/Client
	 */
	public byte SvCl;

	/**
	 * Host ID
	 */
	public String HostID;

	/**
	 * Class/Method
	 */
	public String ClassMethod;

	/**
	 * EJB name
	 */
	public String EjbName;

	/**
	 * EJB ID
	*/
	public long EjbID;

	/**
	 * Additional Information
	*/
	public String[] Additionals;

	/**
	 * Constructor
	 */
	public CLogCtlMsg() {
	}

	/**
	 * Constructor
	 */
	public CLogCtlMsg(
		long       aTimeLong,
		int        aMeassageNo,
		int        aSvCl,
		String     aHostID,
		String     aClassMethod,
		long       aEjbID,
		String[]   aAdditionals
		)
	{
		TimeLong = aTimeLong;
		// Bits 16–19 give the type and the low 16 bits the number: 0x30002 gives Type 3, MsgNo 2.
		// Numbers above 0x7fff turn negative in the short.
		Type = (byte) ( ( aMeassageNo & CMessages.TYPEMASK ) / 65536 );
		MsgNo = (short) ( aMeassageNo & CMessages.MSGMASK );
		SvCl = (byte) aSvCl;
		HostID = aHostID;
		ClassMethod = aClassMethod;
		EjbID = aEjbID;
		Additionals = aAdditionals;
	}

	/**
	 *  Get date display text
	 */
	public String getDateDispText(){
		Date wDate = new Date( TimeLong );
		return getDateWithFormat( DateFormat.format( wDate ) );
	}

	/**
	 * Get time display text
	 */
	public String getTimeDispText(){
		Date wDate = new Date( TimeLong );
		String wTmpTm = DateFormat.format( wDate );
		// Index 9 skips "yyyyMMdd" and its tab, leaving "HHmmss\tSSS".
		return getTimeWithFormat( wTmpTm.substring( 9 , wTmpTm.length() ) );
	}

	private String getDateWithFormat( String aDate ){
		if ( aDate.length() < 8 ) {
			return "";
		}
		// Turns "yyyyMMdd…" into "yyyy/MM/dd". Input under 8 characters gives an empty string.
		return aDate.substring( 0, 4 ) + "/" + aDate.substring( 4, 6 ) + "/" + aDate.substring( 6, 8 );
	}

	private String getTimeWithFormat( String aTime ){
		if ( aTime.length() < 6 ) {
			return "";
		}
		return aTime.substring( 0, 2 ) + ":" + aTime.substring( 2, 4 ) + ":" + aTime.substring( 4, 6 );
	}

	/**
	 * Get Type display text.
	 */
	public String getTypeDispText(){
		// Types 1–5 match the high parts of the CLogCtl message constants. Anything else shows
		// "MSG".
		switch ( (int) Type ){
			case 1 :
				return "EJB";
			case 2 :
				return "\uff9b\uff78\uff9e\uff72\uff9d";
			case 3 :
				return "\u4f01\u696d";
			case 4 :
				return "\uff7a\uff88\uff78\uff84";
			case 5 :
				return "JOB";
		}
		return "MSG";
	}

	/**
	 * Get message display text.
	 */
	public String getMessageDispText (){

		int wType = (int) Type;
		int wMsgNo = (int) MsgNo;
		switch ( wType ){
		case 1:
			//If the message number is 1 -> Start, 3 -> Abort
			if ( wMsgNo == 1 ) {
				return "EJB\u8d77\u52d5";
			} else if ( wMsgNo == 3 ) {
				return "EJB\u7570\u5e38\u7d42\u4e86";
			} else {
				return "EJB\u7d42\u4e86";
			}
		case 2:
			//If the message number is 1 -> Login
			if ( wMsgNo == 1 ) {
				return "\u30ed\u30b0\u30a4\u30f3";
			} else {
				return "\u30ed\u30b0\u30a2\u30a6\u30c8";
			}
		case 3:
			//If the message number is 1 -> Connection
			if ( wMsgNo == 1 ) {
				return "\u4f01\u696d\u30c7\u30fc\u30bf\u63a5\u7d9a";
			} else {
				return "\u4f01\u696d\u30c7\u30fc\u30bf\u5207\u65ad";
			}
		case 4:
			//If the message number is 1 -> Commnication Started
			if ( wMsgNo == 1 ) {
				return "\u30b3\u30cd\u30af\u30c8\u958b\u59cb";
			} else {
				return "\u30b3\u30cd\u30af\u30c8\u7d42\u4e86";
			}
		case 5:
			//If the message number is 1 -> Program start
			if ( wMsgNo == 1 ) {
				return "\u30d7\u30ed\u30b0\u30e9\u30e0\u8d77\u52d5";
			} else {
				return "\u30d7\u30ed\u30b0\u30e9\u30e0\u7d42\u4e86";
			}
		}
		// Types outside 1–5 fall back to the message table.
		return CMessages.getMessage( MsgNo );
	}

	/**
	 * Get Sever/Client display text.
	 *@return Returns S for server and returns C for client.
	 */
	public String getSvClDispText (){
		if ( SvCl == CLogCtl.SERVER ){
			return " S";
		}
		return " C";
	}

	public int compareTo( Object aObj ){
		// Orders by TimeLong only. Equal times give 0.
		if( this.TimeLong < ( (CLogCtlMsg) aObj ).TimeLong ){
			return -1;
		}else if( this.TimeLong == ( (CLogCtlMsg) aObj ).TimeLong ){
			return 0;
		}else{
			return 1;
		}
	}

	public String format(){
		StringBuffer wBuf = new StringBuffer();
		Date wDate = new Date( TimeLong );

		// Date/time
		wBuf.append( DateFormat.format( wDate ) );
		//Type
		wBuf.append( '\t' );
		wBuf.append( CCmConstant.format( 2, Type ) );
		//SC
		wBuf.append( '\t' );
		wBuf.append( String.valueOf( SvCl ) );
		//HOST ID
		wBuf.append( '\t' );
		// Null fields still get their tab, so later tokens keep their positions.
		if( HostID != null ){
			wBuf.append( HostID );
		}
		//Class.Method
		wBuf.append( '\t' );
		if( ClassMethod != null ){
			wBuf.append( ClassMethod );
		}
		//EJB ID
		wBuf.append( '\t' );
		wBuf.append( CCmConstant.format( 10, EjbID ) );
		//Message number
		wBuf.append( '\t' );
		wBuf.append( CCmConstant.format( 4, MsgNo ) );

		int wLen = ( Additionals != null ? Additionals.length : 0 );
		for( int i = 0; i < wLen; i++ ){
			wBuf.append( '\t' );
			if( Additionals[i] != null ){
				wBuf.append( Additionals[i] );
			}
		}
		return wBuf.toString();
	}

	public static CLogCtlMsg parse( String aLine ){
		String[] wTkn = splitTab( aLine );
		CLogCtlMsg wMsg = new CLogCtlMsg();
		int wLenTkn = wTkn.length;

		//Date/time
		try{
			// Missing or unparsable fields keep their defaults (0 or null). Additionals stays null
			// with fewer than 10 tokens.
			if( wLenTkn >= 3 ){
				Date wDate = DateFormat.parse( wTkn[0] + "\t" + wTkn[1] + "\t" + wTkn[2] );
				wMsg.TimeLong = wDate.getTime();
			}
		}catch( ParseException e ){
		}

		// Type
		if( wLenTkn >= 4 ) try{
			wMsg.Type = Byte.parseByte( wTkn[3] );
		}catch( NumberFormatException e ){
		}

		//SC
		if( wLenTkn >= 5 ) try{
			wMsg.SvCl = Byte.parseByte( wTkn[4] );
		}catch( NumberFormatException e ){
		}

		//Host ID
		if( wLenTkn >= 6 ){
			wMsg.HostID = wTkn[5];
		}

		//Class.Method
		if( wLenTkn >= 7 ){
			wMsg.ClassMethod = wTkn[6];
		}

		//EJB ID
		if( wLenTkn >= 8 ) try{
			wMsg.EjbID = Long.parseLong( wTkn[7] );
		}catch( NumberFormatException e ){
		}

		//Message number
		if( wLenTkn >= 9 ) try{
			wMsg.MsgNo = Short.parseShort( wTkn[8] );
		}catch( NumberFormatException e ){
		}

		//Additional Information
		if( wLenTkn >= 10 ){
			wMsg.Additionals = new String[wLenTkn - 9];
			for( int i = 9; i < wLenTkn; i++ ){
				wMsg.Additionals[i - 9] = wTkn[i];
			}
		}
		return wMsg;
	}

	/**
	 * Split strings with tabs or newlines.
	 */
	private static String[] splitTab( String aLine ){

		Vector wVec = new Vector();
		int wLen, wOld = 0;
		while( true ){
			// A newline is used only once no tab remains after wOld. Consecutive tabs give empty
			// tokens, but a trailing empty token is dropped: "a\t\tb" gives ["a","","b"] and
			// "a\tb\t" gives ["a","b"]. An empty line gives an empty array.
			wLen = aLine.indexOf( '\t', wOld );
			if( wLen >= 0 ||
				( wLen = aLine.indexOf( '\n', wOld ) ) >= 0 ){
				wVec.add( aLine.substring( wOld, wLen ) );
				wOld = wLen + 1;
			}else{
				//End of the string
				break;
			}
		}
		if( wOld < aLine.length() ){
			wVec.add( aLine.substring( wOld, aLine.length() ) );
		}

		//Convert to array
		String wRet[] = new String[ wVec.size() ];
		wVec.toArray( wRet );
		return wRet;
	}
}
