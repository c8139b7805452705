package CmData;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;

/**
 * Log control class. Write a log file.
 */
public class CLogCtl {

	/**
	 * Message number
	 * MSG_STARTEJB : EJB start
	 * MSG_ENDEJB : EJB end
	 * MSG_ABORTEJB : EJB abort
	 * MSG_LOGIN : Login
	 * MSG_LOGOUT : Logged out
	 * MSG_CONNDATA : Enterprise Data Connected
	 * MSG_DISCONNDATA : Enterprise Data Disconnected
	 * MSG_CONNEJB :Start of communication
	 * MSG_DISCONNEJB :Disconnected
	 * MSG_STARTJOB :Program start
	 * MSG_ENDJOB :Program end
	 */
	protected static final int MSG_STARTEJB = 0x10001;
	/**
	 * Bits 0xf0000 hold the type and the low 16 bits the number; CLogCtlMsg splits 0x10002 into
	 * type 1, number 2.
	 */
	protected static final int MSG_ENDEJB = 0x10002;
	protected static final int MSG_ABORTEJB = 0x10003;

	protected static final int MSG_LOGIN = 0x20001;
	protected static final int MSG_LOGOUT = 0x20002;

	protected static final int MSG_CONNDATA = 0x30001;
	protected static final int MSG_DISCONNDATA = 0x30002;

	protected static final int MSG_CONNEJB = 0x40001;
	protected static final int MSG_DISCONNEJB = 0x40002;

	protected static final int MSG_STARTJOB = 0x50001;
	protected static final int MSG_ENDJOB = 0x50002;


	/**
	 * This is a flag used to identify the local machine.
	 * SERVER : server
	 * CLIENT : client
	 */
	protected static final int SERVER = 1;
	protected static final int CLIENT = 2;
	/**
	 * "2" is the decimal text of CLIENT. setScFlg stores the same form.
	 */
	public static String scFlg = "2"; // Default value：Client

	protected static FileOutputStream fos;
	protected static OutputStreamWriter osw;
	protected static Writer wout;

	// TimeDifference between server and client
	private static long diffTimestamp = 0;

	private static boolean sendErr = false;

	/**
	 * Returns the current date/time of the server.
	 */
	protected static long getServerTime () {
		// Local clock plus the offset set by setDiffTimestamp.
		return System.currentTimeMillis() + diffTimestamp;
	}

	protected static String getCurrentDate() {
		//Get Time
		Calendar cal = Calendar.getInstance();
		// With a zero offset the calendar keeps its own current time.
		cal.setLenient(true);

		if ( diffTimestamp != 0 ) {
			// Calendar.MONTH starts at 0, hence the + 1 below. The layout, date, tab, time, tab,
			// milliseconds, follows the "yyyyMMdd\tHHmmss\tSSS" pattern of CLogCtlMsg.DateFormat.
			cal.setTime( new Date( getServerTime() ) );
		}

		//concatenation
		return
			String.valueOf( cal.get(Calendar.YEAR) )                           +
			CCmConstant.format( 2, cal.get ( Calendar.MONTH        ) + 1 ) +
			CCmConstant.format( 2, cal.get ( Calendar.DATE         )     ) +
			"\t" +
			CCmConstant.format( 2, cal.get ( Calendar.HOUR_OF_DAY  )     ) +
			CCmConstant.format( 2, cal.get ( Calendar.MINUTE       )     ) +
			CCmConstant.format( 2, cal.get ( Calendar.SECOND       )     ) +
			"\t" +
			CCmConstant.format( 3, cal.get ( Calendar.MILLISECOND  )     );
	}

	/**
	 * Set SC Flag
	 * @param aFlg - CLogCtl.SERVER or CLogCtl.CLIENT
	 */
	protected static void setScFlg( int aFlg ){
		scFlg = String.valueOf( aFlg );
	}

	public static void setDiffTimestamp( long diffTimestamp ){
		CLogCtl.diffTimestamp = diffTimestamp;
	}
}
