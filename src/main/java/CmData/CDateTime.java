/*
 * Extends GregorianCalendar with a constructor that takes months as 1 to 12 and fixed text layouts
 * for display and SQL. It also adds a parser that reads runs of digits as year, month, day, hour,
 * minute and second, and a helper that shows a millisecond span as hours and minutes.
 */
package CmData;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class CDateTime extends GregorianCalendar {
	public CDateTime() {
		super();
	}

	public CDateTime( Date date) {
		setTime(date);
	}

	public CDateTime( int year, int month, int date,
									int hour, int minute, int second) {
		// Calendar months are zero-based, so the 1-based month is shifted down.
		super(year, month-1, date, hour, minute, second );
	}

	public Timestamp getTimestamp() {
		return new Timestamp(getTimeInMillis());
	}
    public String toString() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return format.format(getTime()) ;
    }
    public String toString(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(getTime()) ;
    }

    public String sqlString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(getTime()) ;
    }
    public String toStringNoKigou() {
        return new SimpleDateFormat("yyyyMMdd HHmmss").format(getTime()) ;
    }

    public void parse(String inStr ) {
      // Each run of digits fills the next field, and parts not given stay 2000-01-01 00:00:00.
      // Example: "2024/3/5 9:07" gives 2024, 3, 5, 9, 7, 0. Digits after the sixth field are
      // ignored.
      int[] timeVal = new int[]{2000,1,1,0,0,0}  ;
      int ti = 0 ;
      int len = inStr.length() ;
      StringBuffer kanStr =  new StringBuffer();
      for(int i = 0; ti < timeVal.length && i < len ; i++) {
         char c ;
         if(Character.isDigit(c = inStr.charAt(i))) kanStr.append(c) ;
         else if( kanStr.length() > 0) {
              timeVal[ti++] = Integer.parseInt(kanStr.toString()) ;
              kanStr.setLength(0);
         }
      }
      // A final run has no separator after it, so it is stored here.
      if(kanStr.length() > 0) {
        timeVal[ti++] = Integer.parseInt(kanStr.toString()) ;
      }

      set(timeVal[0],timeVal[1]-1,timeVal[2],timeVal[3],timeVal[4],timeVal[5]) ;
      set(MILLISECOND, 0) ;
   }

   /**
    * Hours are not wrapped at 24. Example: 61000 ms rounds up to 2 minutes, giving hour 0 and
    * minutes 2.
    */
   public static String getHourMins(long elapsed) {
      // ミリ秒を分単位に切り上げ
      elapsed = (elapsed+59999) / 60000;
      int hour = (int) (elapsed/60);
      int mins = (int) (elapsed % 60);
      return String.valueOf(hour)+":"+CCmConstant.format(2,mins);
    }

}
