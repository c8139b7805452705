package CmData;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

/**
 * Log control class for the client.
 */
public class CLogCtlClient extends CLogCtl{
	private static String LocalLogFileName = "LocalLog.log";

	private static CLogCtlClient logCtlClient  = null;
	private static IEjbLogging IfEjb = null;

	/**
	 * Reset the log control class.
	 */
	public static void changeLogCtl( Object aObj ){
		// From here getLogCtlClient returns the CMyLogCtl instance, which writes to a file named
		// after aObj's class. A null aObj throws.
		logCtlClient = CMyLogCtl.getLogCtlClient();
		CMyLogCtl.FileName = aObj.getClass().getName() + ".log";
	}

	/**
	 * Get an instance.
	 *
	 * @return CLogCtlClient
	 */
	public static CLogCtlClient getLogCtlClient()
	{
		if ( logCtlClient == null ) {
			logCtlClient = new CLogCtlClient();
		}
		return logCtlClient;
	}
	/**
	 * Set the logging EJB and send the locally stored log to it.
	 */
	public void setEjbLogin( IEjbLogging aEjb ){
		IfEjb = aEjb;
		// The EJB is kept only if the pending local log is uploaded. Otherwise later writes keep
		// going to the local file.
		if ( !sendLog() ) {
			IfEjb = null;
		}
	}

	/**
	 * Log out.
	 */
	public void clearEjbLogin(){
		IfEjb = null;
	}

	/**
	 * Write log.
	 * @param aClassMethod Class Name or method
	 * @param aMsgNo Message number
	 * @param aAdditional Additional Information
	 */
	public void writeLog( String aClassMethod, int aMsgNo, String aAdditional ) {
		// No log to acquire
		if  ( ( aMsgNo & CMessages.NOLOGGING ) != 0  ) {
			//NOOP()
			return;
		}

		CLoginInfo wL = null;
		wL = CLoginInfo.getLoginInfo();
		if  ( wL != null ) {
			// When login info exists, the operator ID prefixes the class/method text.
			aClassMethod = wL.OperatorID + " " + aClassMethod;
		}

		//When nessesary to write on local machine
		if
		( ( ( aMsgNo & CMessages.LOCALWRITE ) != 0 ) ||
				( IfEjb == null )
		){
			//NOOP()

		}else{
			// Bit 0x200000 or a missing EJB sends the message to the local file instead. An EJB
			// failure drops the EJB, so later writes stay local until setEjbLogin is called again.
			try{
				//Write log
				IfEjb.writeLog( aClassMethod, aMsgNo, aAdditional );
				return;
			}
			catch ( Exception e ){
				// It must be disconnected from the server.
				IfEjb = null;
			}
		}

		//Write on client
		try{
			//Write log

			fos = new FileOutputStream( LocalLogFileName, true );
			// Appended in SJIS. An IOException is swallowed and the message is lost.
			osw = new OutputStreamWriter( fos, "SJIS" );
			wout = new BufferedWriter( osw );
			wout.write( new CLogMessage( getServerTime(), aClassMethod, aMsgNo, aAdditional ).logString() );
			wout.close();

		}
		catch (IOException e) {
			try{
				if ( fos != null ) {
					fos.close();
				}
			}catch ( IOException e2 ){
			}
		}
	}

	/**
	 * @return		True: When there is a log written on server or when there is no record on local to be written on condition there are actually records but failure on server.
	 *			False: When write on server fails and also does so on local.
	 */
	private boolean sendLog(){
		Vector wLogVec = new Vector();

		File wFile = new File( LocalLogFileName );
		//In case the file does not exist
		if ( !wFile.exists() ){
			//OK
			return true;
		}

		//Open file
		FileReader wReader;
		try{
			wReader = new FileReader( LocalLogFileName );
		}catch ( IOException e ){
			//Normal end
			return true;
		}

		//Read file
		boolean wEof = false;
		try{
			// Lines are sent in batches of at most 100.
			BufferedReader wIn = new BufferedReader( wReader );
			int wLogCount = 0;
			String wLine;
			//Until the end of file
			while  ( ( wLine = wIn.readLine() ) != null ) {
				wLogVec.add( CLogMessage.parse( wLine ) );
				wLogCount++;
				if ( wLogCount >= 100 ) {
					if ( !sendBatch( wLogVec ) ) {
						return false;
					}
					wLogVec.clear();
					wLogCount = 0;
				}
			}
			wEof = true;

		}catch ( IOException e){
			//Send the lines read so far
		}finally{
			try{
				wReader.close();
			}catch ( IOException e ){
			}
		}

		//Write log
		// Returning false here makes setEjbLogin drop the EJB again.
		if ( wLogVec.size() > 0 && !sendBatch( wLogVec ) ){
			//False
			return false;
		}

		//Normal end
		//Delete file once it has been read to the end
		if ( wEof ) {
			wFile.delete();
		}
		return true;
	}

	//Output Vector to array and write it
	private boolean sendBatch( Vector aLogVec ){
		CLogMessage[] wLogs = new CLogMessage[ aLogVec.size() ];
		aLogVec.toArray( wLogs );
		try{
			IfEjb.writeLogs ( wLogs );
		}catch ( Exception e  ) {
			return false;
		}
		return true;
	}

	/**
	 * Write AC exception log
	 *
	 * @param CAcException aAcEx - AC exception
	 */
	public void exception( CAcException aAcEx ){
		//Write log
		writeLog( aAcEx.ClassName, aAcEx.MsgNo, aAcEx.Additional );
	}

	/**
	 * inner class
	 * Test for log output
	 */
	public static class CMyLogCtl extends CLogCtlClient {
		private static String FileName;					// File name for output
		private static CMyLogCtl logCtlClient  = null;

		public static CLogCtlClient getLogCtlClient()
		{
			if ( logCtlClient == null ) {
				logCtlClient = new CMyLogCtl();
			}
			return logCtlClient;
		}

		public void writeLog( String aClassMethod, int aMsgNo, String aAdditional ) {
			try{
				//Open file
				File wFile = new File( FileName );
				// Opened without append, so each write replaces the file and only the latest
				// message remains.
				fos = new FileOutputStream( wFile );
				osw = new OutputStreamWriter( fos, "SJIS" );
				wout = new BufferedWriter( osw );
				wout.write( new CLogMessage( getServerTime(), aClassMethod, aMsgNo, aAdditional ).logString() );
				wout.close();
			}catch ( Exception e ){
			}
		}
	}
}
