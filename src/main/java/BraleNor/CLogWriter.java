/*
 * Wraps one BufferedWriter for a text log, and open must be called before any write. Every write
 * method flushes right away, so text reaches the file even if the process ends abruptly.
 * Timestamps have minute precision in the yyyy/MM/dd HH:mm pattern.
 */
package BraleNor;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

	public class CLogWriter
	{
		BufferedWriter writer;

		public void close()
		throws IOException
		{
			writer.close();
		}

		public void open(String filepath, boolean append)
		throws IOException
		{
			writer = new BufferedWriter(new FileWriter(filepath, append));
		}

		public void writeCurrentTime()
		throws IOException
		{
			GregorianCalendar cal = new GregorianCalendar();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

			writer.write(dateFormat.format(cal.getTime()));
			writer.flush();
		}

		public void writeEOL()
		throws IOException
		{
			// Lines end with CR LF whatever the platform's own separator is.
			writer.write('\r');
			writer.write('\n');
			writer.flush();
		}

		public void writelog(String value)
		throws IOException
		{
			writer.write(value);
			writer.flush();
		}

		public void writelogWithTime(String value)
		throws IOException
		{
			GregorianCalendar cal = new GregorianCalendar();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

			// Uses the same stamp as writeCurrentTime, joined to the value by one space in a
			// single write.
			writer.write(dateFormat.format(cal.getTime()) + " " + value);
			writer.flush();
		}
	}
