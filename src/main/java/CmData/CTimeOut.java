/*
 * Tracks a daily cut-off time of day and measures elapsed time between setStartTime and setEndTime
 * calls, keeping a running total across measurements. timeOut compares only the current hour and
 * minute against the limit, so the date plays no part. The string getters format moments as
 * year/month/day hour:minute:second and spans as hours:minutes:seconds.milliseconds.
 */
package CmData;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CTimeOut
{
    /**
     * -1 means no limit is set, and timeOut then always returns false.
     */
    private int m_limitHour = -1;
    private int m_limitMinute;
    private long m_accumulation = 0;
    GregorianCalendar m_startTime;
    GregorianCalendar m_endTime;

    public boolean setLimitTime(String limitTime)
    {
        try
        {
            // Reads the first four characters as hour and minute, e.g. "2330" gives 23 and 30; the
            // string needs at least four characters, and a non-numeric part disables the limit.
            m_limitHour   = Integer.parseInt(limitTime.substring(0, 2));
            m_limitMinute = Integer.parseInt(limitTime.substring(2, 4));
            return true;
        }
        catch (NumberFormatException ex)
        {
            m_limitHour = -1;
            return false;
        }
    }

    public boolean timeOut()
    {
        if (m_limitHour < 0) return false;

        GregorianCalendar now = new GregorianCalendar();

        int hour = now.get(Calendar.HOUR_OF_DAY);
        // With a 23:30 limit, 23:29 gives false, 23:30 and later true, and 00:10 false again.
        if (hour > m_limitHour) return true;
        if (hour < m_limitHour) return false;

        int minute = now.get(Calendar.MINUTE);
        return minute >= m_limitMinute;
    }

    public void setStartTime()
    {
        m_startTime = new GregorianCalendar();
    }

    public void setEndTime()
    {
        m_endTime = new GregorianCalendar();
        // Without a start time the end is recorded but nothing is added; each call adds the span
        // from the latest start, so two end calls after one start count it twice.
        if (m_startTime == null) return;

        long diff = m_endTime.getTimeInMillis() - m_startTime.getTimeInMillis();
        m_accumulation += diff;
    }

    public String getStartTimeString()
    {
        if (m_startTime == null) return "";

        return dateTimeString(m_startTime);
    }

    public String getEndTimeString()
    {
        // Returns null when unset, whereas getStartTimeString returns an empty string.
        if (m_endTime == null) return null;

        String endString = dateTimeString(m_endTime);

        if (m_startTime == null) return endString;

        return endString + " (" + difference(m_startTime, m_endTime) + ")";
    }

    public String getTotalTimeString()
    {
        return timeString(m_accumulation);
    }

    public void setTotalTimeClear()
    {
        m_accumulation = 0;
    }

    private String dateTimeString(GregorianCalendar t)
    {
        StringBuffer s = new StringBuffer();

        s.append(t.get(Calendar.YEAR));
        s.append('/');
        // Calendar months count from 0, hence the + 1.
        s.append(digit2(t.get(Calendar.MONTH) + 1));
        s.append('/');
        s.append(digit2(t.get(Calendar.DATE)));
        s.append(' ');

        s.append(digit2(t.get(Calendar.HOUR_OF_DAY)));
        s.append(':');
        s.append(digit2(t.get(Calendar.MINUTE)));
        s.append(':');
        s.append(digit2(t.get(Calendar.SECOND)));

        return s.toString();
    }

    private String timeString(long diff)
    {
        int sign = 0;
        if (diff < 0)
        {
            sign = 1;
            diff = -diff;
        }
        // E.g. 3723456 ms splits into 456 ms, 3 s, 2 min and 1 h, giving "01:02:03.456"; hours of
        // 100 or more are printed in full.
        int ms = (int) (diff % 1000);
        diff /= 1000;

        int sec = (int) (diff % 60);
        diff /= 60;

        int mint = (int) (diff % 60);
        diff /= 60;

        int hour = (int) diff;

        StringBuffer s = new StringBuffer();
        if (sign != 0) s.append('-');
        s.append(hour < 100 ? digit2(hour) : Integer.toString(hour));
        s.append(':');
        s.append(digit2(mint));
        s.append(':');
        s.append(digit2(sec));
        s.append('.');
        s.append(digit3(ms));

        return s.toString();
    }

    private String difference(GregorianCalendar t1, GregorianCalendar t2)
    {
        long diff = t2.getTimeInMillis() - t1.getTimeInMillis();

        return timeString(diff);
    }

    private String digit2(int s)
    {
        // Adding 100 and dropping the first digit pads to two digits, e.g. 7 becomes "107" then
        // "07"; valid for 0 to 99, and digit3 does the same to three digits.
        return Integer.toString(s + 100).substring(1);
    }

    private String digit3(int s)
    {
        return Integer.toString(s + 1000).substring(1);
    }
}
