/*
 * Base for budget CSV readers. open wraps the file in a CCsvReader; read walks its rows and hands
 * each one to the subclass's getYosanRec, stamping every returned record with its 1-based row
 * number. open must run before read, close or getItemCount, since they all use the reader it
 * creates.
 */
package WelneVio.AcYosanConv;

import CmData.CAcException;
import CmData.CCsvReader;

import java.io.FileNotFoundException;
import java.io.FileReader;

public abstract class CCnvYosanReader {
	
	private CCsvReader m_reader;
	private int m_lineNo;
	private boolean m_bEOF;
	
	public CCnvYosanReader() {
	}
	
	public void open(String fileName) throws CAcException{
		m_reader = new CCsvReader();
		try {
			m_reader.open(new FileReader(fileName));
		} catch (FileNotFoundException e) {
			// A missing file is rethrown as a CAcException.
			throw CAcException.translateException(
					e, "open", "CCnvYosanReader", null);
		}
		m_lineNo = 0;
		m_bEOF = false;
	}
	
	public void close() throws CAcException {
		m_reader.close();
	}
	
	public CCnvYosanRec read() throws CAcException{
		while(!m_bEOF){
			if(!m_reader.next()){
				// After the end is reached, later calls return null without touching the reader.
				m_bEOF = true;
				return null;
			}
			// The counter advances for every row, including rows the subclass rejects by returning
			// null, so stamped numbers match rows in the file.
			m_lineNo++;
			CCnvYosanRec rec = getYosanRec(m_reader);
			if(rec != null){
				rec.m_lineNo = m_lineNo;
				return rec;
			}
		}
		
		return null;
	}
	
	abstract public CCnvYosanRec getYosanRec(CCsvReader reader)throws CAcException;
	
	
	
	
	/**
	 * Unparsable or null text gives 0 instead of an exception; stringToInt below works the same
	 * way.
	 */
	protected static long stringToLong(String str) {
		long value;
		try {
			value = Long.parseLong(str);
		} catch (NumberFormatException ex) {
			value = 0L;
		}
		return value;
	}
	
	protected static int stringToInt(String str)
	{
	    int value;
	    try
	    {
	        value = Integer.parseInt(str);
	    }
	    catch(NumberFormatException e)
	    {
	        value = 0;
	    }
	    return value;
	}
	
	//フィルドの個数取得。
	public int getItemCount() {
		return m_reader.getItemCount();
	}
	
	//予算金額フィールドの個数取得。既定は-1でサブクラスで定義する。
	public int getYosankinCount() {
		// -1 means the layout defines no amount count.
		return -1;
	}

	public int getlinno() {
		return m_lineNo;
	}
	
	
	

}
