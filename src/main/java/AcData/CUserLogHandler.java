/*
 * Collects user log messages in memory when no file path is given, or appends them to a file
 * through the nested CLogWriter, and counts errors and warnings from the severity bits of each
 * message id. Callers add messages, may flush, call endMessage to close the file, and read
 * in-memory text with getMessage, whose header hook subclasses can fill.
 */
package AcData;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

/**
 * ユーザログ出力ハンドラ
 */
public class CUserLogHandler {

	/**
	 * Severity lives in bits 16 and 17 of a message id and the low bits are free, so 0x20005
	 * counts as an error.
	 */
	public static final int	ERROR		= 0x20000;
	public static final int	WARNING		= 0x10000;
	public static final int	MESSAGE		= 0;

	protected static boolean isError(int msg_id) {
		return ((msg_id & 0x30000) == ERROR) ;
	}
	protected static boolean isWarnig(int msg_id) {
		return ((msg_id & 0x30000) == WARNING) ;
	}

	/**
	 *  サーバー側のみで出力 
	 */
	public static final int	SVR_ONLY	= 0x30000;
	
	/**
	 * Both severity bits set; such ids are neither errors nor warnings, so they are never counted.
	 */
	protected static boolean isServerOnly(int msg_id) {
		return ((msg_id & 0x30000) == SVR_ONLY) ;
	}
		
	protected	String	m_logFilePath;
	private	Vector		m_messages;
	private CLogWriter	m_writer;
	private int			m_errCount;
	private int			m_wrnCount;

	private boolean keepMessage() { //サーバ側でログを作成する
		return (m_logFilePath == null);
	}
	
	public int getErrorCount() {
		return m_errCount;
	}
	public int getWarningCount() {
		return m_wrnCount;
	}
	public int getMessageCount() {
		return m_messages.size();
	}
		
	/**
	 * In-memory mode; the two counters rely on Java's default zero.
	 */
	public CUserLogHandler() {
		m_logFilePath	= null;
		m_messages		= new Vector();
		m_writer		= null;
	}
	public CUserLogHandler(String logFilePath) {
		m_logFilePath	= logFilePath;
		if (logFilePath == null) { //サーバ側でログを作成する
			m_messages	= new Vector();
			m_writer	= null;
		}
		else {
			m_messages	= null;
			m_writer	= new CLogWriter(m_logFilePath);
		}
		m_errCount		= 0;
		m_wrnCount		= 0;
	}
	/**
	 * In memory mode a server-only message is dropped before counting; in file mode it is written
	 * but still counts as neither error nor warning.
	 */
	protected void writeMessage(int msg_id, String msg) {
		if (keepMessage()) {
			if (isServerOnly(msg_id)) return;
			m_messages.add(msg);
		}
		else
			m_writer.writeMessage(msg);
		if (isError(msg_id))
			m_errCount++;
		else if (isWarnig(msg_id))
			m_wrnCount++;
	}
	public void addMessage(int msg_id, String msg) {
		writeMessage(msg_id, msg);
	}
	public void addMessage(int msg_id, Object o) {
		writeMessage(msg_id, formatMessage(msg_id, o));
	}
	protected String formatMessage(int msg_id, Object o) {
		// Id and text are joined with no separator, so 12 and "abc" give "エラー 12abc".
		return new StringBuffer("エラー ").append(msg_id).append(o.toString()).toString();
	}
	public void flush() {
		if (keepMessage() == false)
			m_writer.flush();
	}
	/**
	 * Closes the file and drops the writer; only file mode owns one.
	 */
	public void endMessage() {
		if (keepMessage() == false) {
			if (m_writer != null) m_writer.close();
			m_writer = null;
		}
	}
	protected void addHeaderMessages(StringBuffer buffer) {
	}
	/**
	 * Empty in file mode; otherwise the header text, then each message followed by CRLF.
	 */
	public String getMessage() {
		if (m_messages == null) return "";
		StringBuffer buffer = new StringBuffer();
		addHeaderMessages(buffer);
		int nCnt = m_messages.size();
		for (int ii = 0; ii < nCnt; ii++) {
			buffer.append(m_messages.get(ii).toString());
			buffer.append("\r\n");
		}
		return buffer.toString();
	}


	public static class CLogWriter {
		private String			m_logFilePath;
		private BufferedWriter	m_writer;
		private boolean			m_bError;
		
		public CLogWriter(String logFilePath) {
			m_logFilePath = logFilePath;
			m_writer = null;
			m_bError = false;
		}
		/**
		 * Opens lazily in append mode on first use; after any open, write or flush failure
		 * m_bError stays set, so every later write and flush is skipped.
		 */
		private boolean open() {
			if (m_bError) return false;
			if (m_writer == null) {
				try {
					FileWriter			fileWriter	= new FileWriter(m_logFilePath, true);
					m_writer = new BufferedWriter(fileWriter);
				}
				catch(IOException e) {
						System.err.println(new StringBuffer("ユーザログファイルのオープン失敗")
							.append("[").append(m_logFilePath).append("]\r\n")
							.append(e.getMessage()).toString());
					m_bError = true;
					return false;
				}
				m_bError = false;
			}
			return true;
		}
		public void writeMessage(String msg) {
			if (open()) {
				try {
					m_writer.write(msg);
					m_writer.write("\r\n");
				}
				catch(IOException e)
				{
						System.err.println(new StringBuffer("ユーザログファイルの書き込み失敗")
							.append("[").append(m_logFilePath).append("]\r\n")
							.append(e.getMessage()).toString());
					m_bError = true;
				}
			}
		}
		public void flush() {
			if (open()) {
				try {
					m_writer.flush();
				}
				catch(IOException e) 
				{
						System.err.println(new StringBuffer("ユーザログファイルの書き込み失敗")
							.append("[").append(m_logFilePath).append("]\r\n")
							.append(e.getMessage()).toString());
 					m_bError = true;
				}
			}
		}
		/**
		 * Returns true when any failure happened during this writer's life, including the close
		 * itself.
		 */
		public boolean close() {
			if (m_writer != null) {
				try {
					m_writer.close();
				}
				catch(IOException e) {
					m_bError = true;
				}
			}
			return m_bError;
		}
	}

}
