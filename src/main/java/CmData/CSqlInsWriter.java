/*
 * Writes each record as a SQL insert statement using CCsvWriter's line machinery. CSqlLine opens
 * "insert into T values(" on the first item and separates later items with commas. writeEOL closes
 * the parenthesis before the base class ends the line.
 */
package CmData;

import java.io.IOException;

public class CSqlInsWriter extends CCsvWriter
{
	public CSqlInsWriter(String tableName)
	{
		mCsvLine=new CSqlLine(tableName);
	}

	public void writeEOL() throws IOException
	{
		((CSqlLine)mCsvLine).append(')');
		super.writeEOL();
	}

	/**
	 * Appends raw text without quoting or a comma. When the writer is not open, it prints a stack
	 * trace and drops the value.
	 */
	public void writeNoCount(Object obj)
	{
		if(!isOpened()) 
		{
			System.out.println("not opened");
			Thread.dumpStack();
			return;
		}
		if(obj!=null)
		{
			((CSqlLine)mCsvLine).append(obj.toString());
		} 
		else 
		{
			((CSqlLine)mCsvLine).append("NULL");
		}
	}

	public void writeEoLNoCount() throws IOException
	{
		// Skips the ')' append and then undoes the record count the base line end added.
		super.writeEOL();
		nRec--;
	}

	//-----CSqlLine-----

	private static class CSqlLine extends CCsvWriter.CCsvLine
	{
		private String TableName;
		public CSqlLine(String tableName)
		{
			TableName=tableName;
		}
		public void writeItem(Object obj)
		{
			// The first item of a record emits the statement prefix; later items get a comma.
			if(nItemInRec++==0)
			{
				buf.append("insert into ");
				buf.append(TableName);
				buf.append(" values(");
			}
			else
			{
				buf.append(',');
			}
			if(obj!=null)
			{
				String str=obj.toString();
				buf.append('\'');
				if(str.indexOf('\'')>=0)
				{
					// 文字列中の ' は '' にする
					int pre=0;
					int pos;
					// Each quote is copied and followed by a second one, so it's becomes 'it''s'.
					while((pos=str.indexOf('\'',pre))>=0)
					{
						buf.append(str.substring(pre,pos+1));
						buf.append('\'');
						pre=pos+1;
					}
					if(pre<str.length())
					{
						buf.append(str.substring(pre));
					}
					buf.append('\'');
				}
				else
				{
					buf.append(str);
					buf.append('\'');
				}
			}
			else
			{
				buf.append("NULL");
			}
		}

		public void append(String obj)
		{
			buf.append(obj);
		}

		public void append(char ch)
		{
			buf.append(ch);
		}
	}
}
