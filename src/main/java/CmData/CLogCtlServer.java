package CmData;

import java.io.File;
import java.util.Date;

/**
 * This is the log control class for the server.
 */
public class CLogCtlServer extends CLogCtl {
	// EJB states
	private String EjbName = null;
	private long EjbID = 0;

	// Access states
	private String HostID = null;
	private String CorpID = null;
	private String OpeID	= null;
	private String ConnCorpID = null;
	private String ShitenCD = null;

	private CLogWriter LogWriter;
	private CLogWriter ErrLogWriter;

	/**
	 * Operator Information
	 */
	private String OPeratorID = null;
	private long   OpeSeqID = 0;

	public void setOperator( String aOpeID, long aOpeSeqID ){
		OPeratorID = aOpeID;
		OpeSeqID = aOpeSeqID;
	}

	// SQL LOG OUTPUT F
	public static final int LOGGING_INIT = 0;	// Initial Value
	public static final int LOGGING_OUT  = 1;	// Log Output
	public static final int LOGGING_NO   = 2;	// No Log Output

	private int LOGGING_FLG = LOGGING_INIT;

	/**
	 * Constructor
	 */
	public CLogCtlServer( String aFileName ){
		// Open File
	    String wLogPath =
	    	"LOG"
	      + File.separator
	      + aFileName
	      + ".log";
	    // Both paths are relative to the working directory: LOG/<name>.log for SQL lines and
	    // LOG/<name>.err for event messages.
	    String wErrLogPath =
	    	"LOG"
	      + File.separator
	      + aFileName
	      + ".err";
		LogWriter = CLogWriter.getLogWriter( wLogPath );
		ErrLogWriter = CLogWriter.getLogWriter( wErrLogPath );
	}

	private void writeLog( int aMessageNo, int aSvCl, String aHostID, String aClassMethod, long aEjbID, String[] aAdditionals ){

		// Stamped with the local server clock, not the client offset.
		writeLog( System.currentTimeMillis(), aMessageNo, aSvCl, aHostID, aClassMethod, aEjbID, aAdditionals );
	}

	private void writeLog( long aTime, int aMessageNo, int aSvCl, String aHostID, String aClassMethod, long aEjbID, String[] aAdditionals ){
		// No log to acquire
		if  ( ( aMessageNo & CMessages.NOLOGGING ) != 0  ) {
			//NOOP()
			return;
		}

		CLogCtlMsg wMsg = new CLogCtlMsg( aTime, aMessageNo, aSvCl, aHostID, aClassMethod, aEjbID, aAdditionals );

		// Event messages always go to the .err writer. LogWriter receives only SQL lines.
		unyoErrLog( wMsg.format() );

	}

	/**
	 * Starts EJB.
	 */
	public void startEjb( String aEjbName, long aEjbID ){
		EjbName = aEjbName;
		EjbID = aEjbID;
	}

	/**
	 * Ends EJB.
	 */
	public void endEjb(){
		EjbName = null;
		EjbID = 0;
		// Only the .log writer is released. The .err writer stays open.
		CLogWriter.release( LogWriter );
	}

	/**
	 * Log in.
	 */
	public void login( String aHostID, String aCorpID, String aOpeID ){
		HostID = aHostID;
		CorpID = aCorpID;
		OpeID  = aOpeID;
	}

	/**
	 * Log out.
	 */
	public void logout(){
		HostID = null;
		CorpID = null;
		OpeID  = null;
	}

	/**
	 * Connect to a company data.
	 */
	public void connectData( String aConnCorpID, String aShitenCD ){
		ConnCorpID = aConnCorpID;
		ShitenCD = aShitenCD;
	}

	/**
	 * Disconnect the company data.
	 */
	public void disconnectData(){
		ConnCorpID = null;
		ShitenCD = null;
	}

	/**
	 * Log in and connect to company data.
	 */
	public void connectEjb( String aHostID, String aCorpID, String aOpeID, String aConnCorpID, String aShitenCD ){
		HostID = aHostID;
		CorpID = aCorpID;
		OpeID  = aOpeID;
		ConnCorpID = aConnCorpID;
		ShitenCD = aShitenCD;
	}

	/**
	 * Disconnect EJB from data.
	 */
	public void disconnectEjb(){
		HostID = null;
		CorpID = null;
		OpeID  = null;
		ConnCorpID = null;
		ShitenCD = null;
	}

	/**
	 * Write a log.
	 */
	public void writeLog( String aClassMethod, int aMsgNo, String aAdditional ){
		// Server-side numbers are mapped through CMessages.getMsgNo. Client numbers are used as
		// received.
		writeLog( CMessages.getMsgNo( aMsgNo ), CLogCtl.SERVER, HostID, aClassMethod, EjbID, new String[]{ aAdditional });
	}

	/**
	 * Write a log received from the client.
	 */
	public void writeLogClient( String aClassMethod, int aMsgNo, String aAdditional ){
		writeLog( aMsgNo, CLogCtl.CLIENT, HostID, aClassMethod, EjbID, new String[]{ aAdditional });
	}

	/**
	 * Write a batch of logs received from the client.
	 */
	public void writeMessagesClient( CLogMessage[] aLogs ){
		try{
			// The loop sits inside the try, so the first failure abandons the rest of the batch.
			for( int i = 0; i < aLogs.length; i++ ) {
				// Keeps the client's ServerTime, which already includes the client's clock offset.
				writeLog( aLogs[i].ServerTime, aLogs[i].MsgNo, CLogCtl.CLIENT, HostID, aLogs[i].ClassMethod, EjbID, new String[]{ aLogs[i].Additional });
			}
		}catch ( Exception e ){
			//ApplicationException
			System.out.println ( " ex " + e );
		}
	}

	/**
	 * Wait for message write.
	 */
	static public boolean waitMsgFlushed(){
		return CLogWriter.waitMsgFlushed();
	}

	public void setSqlLoggingF( boolean aLogging ){
		// Until this is called the flag stays LOGGING_INIT, and sqlLog still writes.
		LOGGING_FLG = ( (aLogging) ? LOGGING_OUT : LOGGING_NO );
	}
	/**
	 * SQL Log output.
	 * @param long aStart : SQL execution start time
	 */
	public void sqlLog( long aStart, String aStr, String aDetailStr ){
		//No log output when SQL logging is switched off.
		if ( LOGGING_FLG == LOGGING_NO ) {
			return;
		}

		StringBuffer wSbuf = new StringBuffer();
		wSbuf.append( CLogCtlMsg.DateFormat.format( new Date( System.currentTimeMillis() ) ) );
		wSbuf.append( '\t' );
		wSbuf.append( String.valueOf( OpeSeqID ) );
		wSbuf.append( '\t' );
		// A null operator ID is written as "null".
		wSbuf.append( String.valueOf( OPeratorID ) );
		wSbuf.append( '\t' );
		wSbuf.append( aStr );
		if ( aDetailStr != null ){
			wSbuf.append( '\t' );
			wSbuf.append( aDetailStr );
		}
		sqlDebugLog ( wSbuf.toString() );
	}

	/**
	 * Write the log in system.out for debug.
	 */
	private void SystemOutForDebug( StringBuffer aSbuf ){
		System.out.println( aSbuf );
	}

	/**
	 * SQL log output.
	 */
	public synchronized void sqlDebugLog( String aStr ){
		// Synchronized on this instance, so writes through one CLogCtlServer do not interleave.
		LogWriter.logWrite( aStr );
	}

	/**
	 * Enterprise error log output.
	 */
	public synchronized void unyoErrLog( String aStr ){
		ErrLogWriter.logWrite( aStr );
	}
}
