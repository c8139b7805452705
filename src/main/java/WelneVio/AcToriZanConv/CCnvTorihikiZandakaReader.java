/*
 * Base reader that walks a CSV file row by row and lets a subclass turn each row into a record, or
 * reject it by returning null. read skips rejected rows, stamps each accepted record with its row
 * count and returns null once the file ends; open must be called before read and close.
 */
package WelneVio.AcToriZanConv;

import CmData.CAcException;
import CmData.CCsvReader;

import java.io.FileNotFoundException;
import java.io.FileReader;

public abstract class CCnvTorihikiZandakaReader {
	private CCsvReader m_reader;
	private int m_lineNo;
	private boolean m_bEOF;

	public abstract CCnvTorihikiZandakaRec getTorihikiZandakaRec(CCsvReader reader) throws CAcException;

	public CCnvTorihikiZandakaReader() {
	}

	/**
	 * The header row is read before m_lineNo is reset, so it is not counted in line numbers.
	 */
	public void open(String filename, boolean ignoreFirstLine) throws CAcException {
		m_reader = new CCsvReader();
		try {
			m_reader.open(new FileReader(filename));
		}
		catch(FileNotFoundException e) {
			String args = null;
			throw CAcException.translateException(e, "open", "CCnvTorihikiZandakaReader", args);
		}
		if( ignoreFirstLine ) read();
		m_lineNo = 0;
		m_bEOF = false;
	}

	public void close() throws CAcException {
		m_reader.close();
	}

	/**
	 * m_lineNo counts rejected rows too, so record line numbers follow the file rows after any
	 * header; once m_bEOF is set, later calls return null without touching the CSV reader.
	 */
	public CCnvTorihikiZandakaRec read() throws CAcException {
		for(;;) {
			if( m_bEOF ) return null;
			if( !m_reader.next() ) {
				m_bEOF = true;
				return null;
			}
			m_lineNo++;
			CCnvTorihikiZandakaRec rec = getTorihikiZandakaRec(m_reader);
			if( rec != null ) {
				rec.m_lineNo = m_lineNo;
				return rec;
			}
		}
	}

	protected static long stringToLong(String s) {
		long value = 0;
		try {
			value = Long.parseLong(s);
		}
		catch(NumberFormatException e) {
			value = 0;
		}
		return value;
	}

	protected static int stringToInt(String s) {
		int value = 0;
		try {
			value = Integer.parseInt(s);
		}
		catch(NumberFormatException e) {
			value = 0;
		}
		return value;
	}


}
