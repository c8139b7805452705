/*
 * Reads delimited text line by line and splits each line into string items. CCsvReader wraps a
 * Reader, and each call to next reads one line, records it with its line number for getCurrentLine
 * and hands it to one shared CCsvLine. getItemCount and getItem then expose that line's items
 * until the next call. CCsvLine does the splitting on top of CLineAnalizer, a cursor over the line
 * that peeks at or consumes characters and collects the current item in a fresh buffer. open must
 * come before next.
 */
package CmData;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

public class CCsvReader {
	private String 	m_filename;
	private BufferedReader myReader;	
	private char mline[] = new char[4096];
	private CCsvLine m_csvLine = new CCsvLine();
	private char m_delim, m_quate;
	private String m_errMsg;
	private int Linecnt = 0;
	private String CurrentLine = "";

	// 1行分のCSV解析
	public static class CCsvLine extends CLineAnalizer
	{
		public static int errTooManyItems = 100;
		char m_delim, m_quate;
		int m_itemCount;
		Vector m_posTop;
		
		public CCsvLine()
		{
			m_posTop = new Vector();
			m_delim = ',';
			m_quate = '"';
			m_len = 0;
		}
		/**
		 * A '\0' argument keeps the current character, so setDelim(';', '\0') changes only the
		 * delimiter.
		 */
		public void setDelim(char cdelim, char cquate)
		{
			if( cdelim != '\0' )
				m_delim = cdelim;
			if( cquate != '\0' )
				m_quate = cquate;
			m_len = 0;
		}

		/**
		 * 行を項目に分けて解析する
		 * @param	ln	行の内容
		 * @return	エラーコード
		 */
		public int parseLine(String ln)
		{	int wrptr;
			char ch;
			boolean quated;

			m_posTop.removeAllElements();
			set(ln);
			m_itemCount = 0;
			quated = false;
			// Each pass reads one item; here quated is true when the item ended at a delimiter, so
			// a trailing delimiter yields one more empty item. For example, a, "b""c" , gives a,
			// b"c and an empty item, while an empty line gives no items.
			while(true)
			{
				wrptr = getWrPtr();
				skipWhite();
				ch = getChar(false);
				if( ch == '\0' )	// 行末が区切り文字なら空の項目を足す
				{
					if( quated )
					{
						if( addItemPtr(wrptr) < 0 )
						{
							return errTooManyItems;
						}
					}
					return 0;
				}
				if( ch == m_quate )
				{
					getChar(true);  				// quate skip
					quated = getItemQuate();
				}
				else
					quated = getItemDelim();	
				if( addItemPtr( wrptr) < 0 )
					return errTooManyItems;
				if(quated)
					getChar(true);  				// 区切り文字を読み飛ばす
				else
					break;
			}
			return 0;
		}
		
		// 引用符で囲まれた項目を読む（引用符2つは1つの引用符）
		private boolean getItemQuate()
		{	char ch;
			// Stops at the closing quote or at line end; an unclosed quote takes the rest of the
			// line as the item.
			while( ((ch = getChar(true)) != '\0') )
			{
				if( ch == m_quate )
				{
					// A doubled quote is consumed here, and its first quote falls through to
					// putChar as one quote character.
					if( getChar(false) == m_quate )
						getChar(true);
					else
						break;
				}
				putChar( ch );
			}
			// Text between the closing quote and the next delimiter is skipped, so "ab"xy,z gives
			// ab and z.
			skipWhite();
			return moveUpTo(m_delim);
		}
		
		// 区切り文字までの項目を読む（末尾の空白は除く）
		private boolean getItemDelim()
		{	char ch;
			int sps;
			
			sps = 0;
			// Spaces are counted rather than written and are flushed only when a later non-space
			// character arrives, so a b followed by two spaces and a comma yields a b. Only ' ' is
			// held back this way.
			while( ((ch = getChar(false)) != '\0') && ch != m_delim )
			{
				getChar(true);
				if( ch == ' ' )
					sps ++;
				else
				{
					while( sps > 0 )
					{
						sps --;
						putChar(' ');
					}
					putChar(ch);
				}
			}
			// True when the item ended at a delimiter, false at line end.
			return ( ch == m_delim );
		}

		private int addItemPtr(int wr)
		{
			String item;
			// The item comes from the buffer that getWrPtr reset at the start of this pass and
			// goes through CSjis.AcRightTrim before it is stored.
			item = CSjis.AcRightTrim(writeBuffer.toString());
			m_posTop.add(m_itemCount++ , item );
			return m_itemCount;
		}
		int getItemCount()	{ return m_itemCount; }
		public String getItem(int pos)
		{
			// A position at or past the item count gives an empty string instead of an exception.
			if( pos < m_posTop.size() )
				return (String)m_posTop.get(pos);
			return "";
		}
	}

	public static class CLineAnalizer
	{
		protected String m_str;
		protected int m_len;
		protected int m_pos, m_posWr;
		protected StringBuffer writeBuffer;
		
		public void set( String str )
		{
			m_str = str;
			m_len = m_str.length();
			m_posWr = 0;
			m_pos = 0;
		}
		/**
		 * true consumes the character and false only peeks; past the end it returns '\0', which
		 * the callers treat as end of line.
		 */
		public char getChar(boolean ptr)
		{
			char ch;
			if( m_pos >= m_len )
				return '\0';		
			ch = m_str.charAt(m_pos);
			if( ptr )
				m_pos ++;
			return ch;
		}
		public boolean moveUpTo(char delim )
		{	char ch;
			while( (ch = getChar(false)) != '\0' && ch != delim)
			{
				getChar(true);
			}
			return ( ch == delim );
		}
		public void skipWhite()
		{	char ch;
			while( (ch = getChar(false)) != '\0' && Character.isSpaceChar( ch ))
			{
				getChar(true);
			}
		}
		/**
		 * Starts a new item buffer; the returned 0 carries no position.
		 */
		public int getWrPtr()
		{	
			writeBuffer = new StringBuffer();
			m_posWr = 0;
			return 0;
		}
		public int putChar( char ch )
		{ 
			writeBuffer.append(ch);
			return writeBuffer.length();
		}
	}
	
	public CCsvReader()
	{
		m_errMsg = null;
		m_delim = '\0';
		m_quate = '\0';
	}
	
	public boolean open(Reader fio)
	{
		myReader = new BufferedReader( fio );
		return true;								
	}
	public void setDelim( char cdelim, char cquate )
	{	m_csvLine.setDelim( cdelim, cquate );
	}
	/**
	 * Returns false at end of input; an IOException is kept as the error message and rethrown
	 * unchecked.
	 */
	public boolean next()
	{
		String ln;
		try
		{
			ln = myReader.readLine();
			if( ln == null )
			{
				return false;
			}
			Linecnt ++ ;
			// For example, a third line abc is kept as [3]abc.
			CurrentLine = "[" + String.valueOf( Linecnt )+ "]" + ln;
		}
		catch( IOException e )
		{
			m_errMsg = e.getMessage();
			throw new RuntimeException( m_errMsg, e );
		}
		m_errMsg = null;
		m_csvLine.parseLine( ln );
		return true;
	}
	public String getCurrentLine()
	{
		return CurrentLine;				
	}
	public int getItemCount() {	return m_csvLine.getItemCount();	}
	public String getItem(int i) { return m_csvLine.getItem(i); }		
	public void close() throws CAcException
	{
		try
		{
			myReader.close();
		}
		catch( Exception e )
		{
			// Any close failure becomes a CAcException, and the reader is dropped either way, so
			// open must be called again before another read.
			throw CAcException.translateException(e,"close","CCsvReader",null);
		}
		finally
		{
			myReader = null;
		}
	}
	
	// テストコード
	public static void main(String[] args)
	{
		// Prints each line as its item count followed by its items, so a line a,b prints (2):a:b:.
		CCsvReader rdcsv = new CCsvReader();
		
		try
		{
			FileReader fr;
			int i, n;
			fr = new FileReader( "C:/Temp/test.txt" );
			rdcsv.open(fr);
			
			while( rdcsv.next() )
			{
				n = rdcsv.getItemCount();
				
				System.out.print("(" + n + ")" );
				for( i = 0; i < n; i ++ )
				{	String v = rdcsv.getItem(i);
				
					System.out.print( ":" + v );
				}
				System.out.println(":");
			}
			
			try
			{
				rdcsv.close();
			}
			catch( CAcException e )
			{
				Thread.dumpStack();
			}
		}
		catch( FileNotFoundException e )
		{
			e.printStackTrace();
		}																	
	}
}
