/*
 * Holds a calendar date as year, month and day fields and converts it to and from text, including
 * Japanese era (wareki) years. Input strings are read from the right by getPart into day, month
 * and year. Any missing parts are filled from a reference date, picking the candidate nearest to
 * it; the reference is the shared base date (today unless setBaseDate gave one) or the midpoint of
 * a given range. format expands a small pattern language, and day differences use a March-based
 * serial day count. The static base date and display mode are shared, so changing them changes
 * parsing and formatting everywhere.
 */
package CmData;

import java.text.DecimalFormat;
import java.util.GregorianCalendar;

public class CDateRec implements java.io.Serializable,ICloneable,Comparable {
	public final static Class MYCLASS = new CDateRec().getClass() ;

	public final static int SEIREKI = 1;   // 西暦で表示
	public final static int WAREKI  = 2;   // 和暦で表示

	public final static int MEIJI   = 3;
	public final static int TAISHO  = 4;
	public final static int SHOWA   = 5;
	public final static int HEISEI  = 6;
	public final static int REIWA   = 7;

	protected static CDate BaseDate;  // 日付補完・和暦変換の基準日

	/**
	 * Shared display mode. It is read by format() and longFormat(), and by getSeireki when a
	 * two-digit year has no era prefix.
	 */
	protected static int HyojiMode = CDateRec.SEIREKI ;

	/**
	 * Returns the stored base date object itself, not a copy, so callers copy it before changing
	 * fields. While none is set, today is rebuilt from the system clock on each call.
	 */
	protected static CDate getBaseDate()  {
		if(BaseDate != null)  return BaseDate ;   // setBaseDate で指定された基準日
		java.util.GregorianCalendar gc= new java.util.GregorianCalendar();

		 short Year = (short)gc.get(java.util.Calendar.YEAR) ;
		  byte Month = (byte)(gc.get(java.util.Calendar.MONTH) + 1) ;
		  byte Day  = (byte)gc.get(java.util.Calendar.DATE);

	   return new CDate(Year,Month,Day) ;
	}

	public static  void setWarekiMode(boolean b)  {
		HyojiMode = (b)?WAREKI:SEIREKI ;
	}
	/**
	 * Changes the reference date for every later parse and for no-argument construction outside
	 * demo mode.
	 */
	public static void setBaseDate(int y, int m, int d)  {
		BaseDate = new CDate(y,m,d);
	}

    /**
     * Plain holder with no validation; values are narrowed to short and byte, and range checks are
     * left to checkDate.
     */
    protected static class  CDate  implements java.io.Serializable {
		public short Year ;
		public byte  Month ;
		public byte  Day ;

		public  CDate()  {
			Year  = 0 ;
			Month = 0 ;
			Day   = 0 ;
		}

		public  CDate(int y,int m,int d)  {
			set(y,m,d);
		}

		public  CDate(CDate pd)  {
			set(pd);
		}

		public void set(int y,int m,int d) {
			Year  = (short)y ;
			Month = (byte)m ;
			Day   = (byte)d ;
		}

		public void set(CDate pd) {
			Year  = pd.Year ;
			Month = pd.Month ;
			Day   = pd.Day ;
		}

		public boolean equals(CDate d2) {
			return (Day == d2.Day && Month == d2.Month && Year == d2.Year) ;
		}

		public int compareTo(CDate pd) {
			if(Year   != pd.Year)   return (Year - pd.Year) ;
			if(Month != pd.Month) return (Month - pd.Month) ;
			return  (Day - pd.Day);
		}

		public Object clone() {
			CDate pd = new CDate() ;
			pd.setAll(this) ;
			return pd ;
		}
		public void setAll(CDate pd) {
			Year = pd.Year ;
			Month = pd.Month ;
			Day = pd.Day ;
		}

		/**
		 * Day count with years starting in March, so the leap day falls at the end of a year and
		 * accmday needs no leap correction. Example: 2024-02-29 becomes year 2023, index 11 (337 +
		 * 28), and 2024-03-01 becomes year 2024, index 0; the serials differ by 1.
		 */
		public int getDateSerial() {
			   int py = Year ;
			   int pm = Month ;
			   int pd = Day ;
		  	   pm = pm - 3 ;
		  	   if(pm < 0) {
		  		 py-- ;
		  		 pm +=12 ;
		  	   }
		  	   // Keeps the accmday index inside the array for month values above 14.
		  	   if(pm >= 12)  pm =11 ;
		  	   return py*365 + py/4 -py/100 + py/400 + accmday[pm] + pd - 1 ;
		}

		public void addYear(int v)  {
			Year += v ;
		}

		/**
		 * k is the zero-based month after the shift. For negative k, (k-11)/12 rounds toward minus
		 * infinity. Example: January with v = -1 gives k = -1, year - 1 and month 12. The day is
		 * not adjusted, so the result may need checkDate.
		 */
		public void addMonth(int v)  {
			int k = Month - 1 + v ;
			if(k < 0)  {
				Year += (k-11)/12 ;
				Month = (byte)( (k - (k-11)/12*12) + 1 ) ;
			}
			else  {
				Year += k /12 ;
				Month = (byte)(k % 12 + 1) ;
			}
		}

	}

	/**
	 * Owned by this instance; setAll swaps in a clone and the set methods overwrite fields in
	 * place.
	 */
	protected CDate DateVal ;
	/**
	 * Demo date, parsed once from the yyyymmdd demo string and then copied for each new instance.
	 */
	private static CDate DefaultDate = null;

	public static final String DEMODATE = "demodate";

	// 令和時代
	private static final CDateRec Reiwa = new CDateRec(2019,5,1);
    // 平成時代
	private static final CDateRec Heisei = new CDateRec(1989,1,8);
	// 昭和時代
	private static final CDateRec Showa  = new CDateRec(1926,12,25);
	// 大正時代
	private static final CDateRec Taisho = new CDateRec(1912,07,30);
	// 明治時代
	private static final CDateRec Meiji = new CDateRec(1868,01,01);

	/**
	 * Accepted era prefixes, each wrapped in slashes so indexOf matches only a whole token such as
	 * "/H./".
	 */
	private final static String ReiwaPrep  = "/r/R/ｒ/Ｒ/令/令和/R./";
	private final static String HeiseiPrep  = "/h/H/ｈ/Ｈ/平/平成/H./";
	private final static String ShowaPrep = "/s/S/ｓ/Ｓ/昭/昭和/S./";
	private final static String TaishoPrep = "/t/T/ｔ/Ｔ/大/大正/T./";
	private final static String MeijiPrep = "/m/M/ｍ/Ｍ/明/明治/M./";

	/**
	 * Starts at a copy of the base date; in demo mode it starts at the cached demo date instead.
	 */
	public CDateRec()  {
	   if(! CDemoInfo.isDemo() )
		   DateVal = new CDate(CDateRec.getBaseDate());
	   else {
		   if(DefaultDate == null) {
			   String dateStr = CDemoInfo.getInfoString(DEMODATE);
				int Year = Integer.parseInt(dateStr.substring(0, 4));
				byte Month = (byte) Integer.parseInt(dateStr.substring(4, 6));
				byte Day = (byte) Integer.parseInt(dateStr.substring(6, 8));
			   DefaultDate = new CDate(Year,Month,Day);
		   }
		   DateVal = new CDate(DefaultDate);
	   }
	}

	/**
	 * The code returned by set is dropped: a format error leaves 0/0/0, and a bad month or day
	 * leaves the unchecked fields in place.
	 */
	public   CDateRec(String inStr)  {
		DateVal = new CDate();
		set(inStr);
	}

	public CDateRec(String inStr,CDateRange range)  {
		DateVal = new CDate();
		set(inStr,range.StartDate,range.EndDate) ;
	}
	public CDateRec(String inStr, CDateRec minDate,CDateRec maxDate)  {
		DateVal = new CDate();
		set(inStr,minDate,maxDate) ;
	}
	private   CDateRec(CDate pd) {
		DateVal = new CDate();
		set(pd);
	}
	public CDateRec(int y,int m, int d)  {
		DateVal = new CDate(y,m,d);
	}

	/**
	 * Counts whole months from date1 to date2 and ignores the day, so Jan 31 to Feb 1 gives 1.
	 */
	public static int getMonthSpan(CDateRec date1,CDateRec date2) {
		return (date2.getYear()*12+date2.getMonth())-(date1.getYear()*12+date1.getMonth());
	}

	private void set(CDate pd) {
		DateVal.set(pd) ;
	}

	public void set(CDateRec pd) {
		DateVal.set(pd.DateVal) ;
	}

	/**
	 * Era year 1 is the era's first calendar year, so Heisei 30 gives 1989 + 30 - 1 = 2018.
	 */
	private int getSeireki(int nengo,int nen) {
		// 年号と年から西暦年を求める
		int seireki = nen ;
		switch(nengo)  {
		case MEIJI:
			seireki = nen + Meiji.getYear() - 1 ;
			break;

		case TAISHO:
			seireki = nen + Taisho.getYear() - 1 ;
			break;

		case SHOWA:
			seireki = nen + Showa.getYear() - 1 ;
			break;

		case HEISEI:
			seireki = nen + Heisei.getYear() - 1 ;
			break;

		case REIWA:
			seireki = nen + Reiwa.getYear() - 1 ;
			break;

		// Reached for HyojiMode, which is never an era code. Candidates are the Reiwa, Heisei and,
		// up to year 64, Showa readings in wareki mode, then 19xx and 20xx; the one nearest the
		// base year wins and ties keep the earlier candidate. Example base year 2024, year 30:
		// wareki gives 2018, seireki gives 2030.
		default:
			{
			// 年号指定なし：候補のうち基準年に最も近い西暦年を採用
		    int[] SeiVal = new int[10];
		    int k = 0 ;
		    if(HyojiMode==WAREKI && nen >= 1) {
		      SeiVal[k++] = nen + Reiwa.getYear() -1   ;	// 令和として解釈
		      SeiVal[k++] = nen + Heisei.getYear() -1   ;	// 平成として解釈
		      if(nen <= 64)  SeiVal[k++] = nen + Showa.getYear() -1 ; 	// 昭和として解釈
		    }
		    SeiVal[k++] = nen +  1900 ;	// 19xx年として解釈
		    SeiVal[k++] = nen +	 2000 ;	// 20xx年として解釈
		    int warekiDiff = 9999 ;
		    // The base date's year (today unless setBaseDate gave one), not the date passed to set.
		    short systemYear = CDateRec.getBaseDate().Year ;
		    for(int i = 0; i < k ; i++)  {
		    	 int diff = Math.abs(SeiVal[i] - systemYear) ;
		    	 if( diff < warekiDiff)  {
		    		 nen = SeiVal[i] ;
		    		 warekiDiff = diff ;
		    	 }
		    }
			seireki = nen ;
			break;
			}
		}

		return seireki ;
	}

	/**
	 * Compares the whole date with each era's first day, newest first, so 1989-01-07 is still
	 * Showa; dates before Meiji give 0.
	 */
	private int getWarekiNengo()   {
		short y = DateVal.Year ;
		if(compareTo(Reiwa) >= 0)
			return CDateRec.REIWA ;
		else if(compareTo(Heisei) >= 0)
			return CDateRec.HEISEI ;
		else if(compareTo(Showa) >= 0)
			return CDateRec.SHOWA ;
		else if(compareTo(Taisho) >= 0)
			return CDateRec.TAISHO ;
		else if(compareTo(Meiji) >= 0)
			return CDateRec.MEIJI ;
		else
			return 0 ;
	}

	/**
	 * Inverse of getSeireki. An unknown era code, including 0, returns the western year unchanged.
	 */
	private int getWarekiNen(int nengo)  {
		int wareki = DateVal.Year ;
		switch(nengo)   {
		case MEIJI:
			wareki = DateVal.Year - Meiji.getYear() + 1 ;
			break;

		case TAISHO:
			wareki = DateVal.Year - Taisho.getYear() + 1 ;
			break;

		case SHOWA:
			wareki = DateVal.Year - Showa.getYear() + 1 ;
			break;

		case HEISEI:
			wareki = DateVal.Year - Heisei.getYear() + 1 ;
			break;

		case REIWA:
			wareki = DateVal.Year - Reiwa.getYear() + 1 ;
			break;

        default:
        	break;
		}
		return wareki ;
	}

	/**
	 * Takes the last run of up to keta digits, skipping any trailing non-digits, and truncates the
	 * buffer in front of it. Example with "2024/3/15": D takes 15 and leaves "2024/3/", M takes 3
	 * and leaves "2024/", and Y takes 2024 and leaves "".
	 */
	private static int getPart(StringBuffer wkstr,int keta,char letter)  {
		int lastIdx = wkstr.length() ;
		int idx = lastIdx ;
		while (idx>0 && Character.getType(wkstr.charAt(idx-1))!=Character.DECIMAL_DIGIT_NUMBER)
			idx-- ;
		String nenStr = null ;
		if (idx < lastIdx)  {
			nenStr = wkstr.substring(idx, lastIdx).trim() ;
			switch(letter)  {
			case 'Y':
				break;
			case 'M':
				break ;
			case 'D':
				break ;
			default:
				break ;
			}
		}
		// No digit at all: -1 when only blanks remain, which callers treat as an absent part, and
		// -2 when other text remains, which they treat as a format error.
		if (idx <= 0)   {
			if (nenStr != null && nenStr.length() > 0)
				return -2 ;
			else
				return -1 ;
		}
		int nummax = idx ;
		idx-- ;
		int keta1 = 1 ;
		while (keta1<keta && idx > 0
			  && Character.getType(wkstr.charAt(idx-1))==Character.DECIMAL_DIGIT_NUMBER) {
			idx-- ;
			keta1++ ;
		}
		int seqno = Integer.parseInt(wkstr.substring(idx,nummax)) ;
		// Dropping the digits together with the separator after them lets the next call start from
		// the previous part.
		wkstr.setLength(idx) ;
		return seqno ;
	}


    public int set(String originalDate) {
		return set(originalDate,getBaseDate()) ;
	}

	/**
	 * The midpoint of the range becomes the reference for filling missing parts, via
	 * add(0,0,dateDiff/2).
	 */
	public int set(String originalDate,CDateRec minDate,CDateRec maxDate) {
		int dateDiff = maxDate.getDateSerial() - minDate.getDateSerial() ;
		CDate pd = minDate.add(0,0,dateDiff/2).DateVal ;
		return set(originalDate,pd) ;
	}
    /**
     * Returns 3 on a format error without touching DateVal; otherwise it stores the result and
     * returns checkDate's code.
     */
    public int set(String inDate,CDate date) {
	    // yyyy/m/d - yyyy\m\d  - yyyymmdd
    	int year  ;
    	int month ;
    	int day   ;

    	StringBuffer wkstr = new StringBuffer(inDate) ;
		// Parts are taken from the right, so a lone number is a day and two numbers are month and
		// day.
		day = getPart(wkstr,2,'D') ;
		if (day < -1)  return 3 ;  // 書式エラー

		if(day >= 0)  {
			month = getPart(wkstr,2,'M') ;
			if (month < -1)  return 3 ;  // 書式エラー
			if (month >= 0) {
				year  = getPart(wkstr,4,'Y') ;
				if (year < -1)  return 3 ;  // 書式エラー
				if (year >= 0)  {
					String nengo = wkstr.toString().trim() ;
					// Years below 100 are era or short years; four-digit years pass through
					// unchanged.
					if (year < 100) {    // 和暦年 ⇒ 西暦年に変換
						if(nengo.length() > 0)  {  // 年号指定
							nengo = "/" + nengo + "/" ;
							if(ReiwaPrep.indexOf(nengo) >= 0 )
								year = getSeireki(CDateRec.REIWA,year) ;
							else if(HeiseiPrep.indexOf(nengo) >= 0 )
								year = getSeireki(CDateRec.HEISEI,year) ;
							else if(ShowaPrep.indexOf(nengo) >= 0 )
								year = getSeireki(CDateRec.SHOWA,year) ;
							else if(TaishoPrep.indexOf(nengo) >= 0 )
								year = getSeireki(CDateRec.TAISHO,year) ;
							else if(MeijiPrep.indexOf(nengo) >= 0 )
								year = getSeireki(CDateRec.MEIJI,year) ;
							else  return 3 ;  // 書式エラー
							// Clears the matched prefix so the leftover-text check below does not
							// reject it.
							wkstr.delete(0,wkstr.length()) ;
						}
						else year = getSeireki(HyojiMode,year) ;
					}
				}
                else  {
                	 // Month and day only: the reference year is used unless the same month and
                	 // day one year later or earlier is closer. Example: reference 2024-12-20 and
                	 // input 1/5 gives 2025-01-05, which is 16 days away instead of about 350.
                	 year = date.Year ;
                	 CDate wkdate = new CDate(year,month,day) ;
                	 int baseSerial = date.getDateSerial() ;
                	 int dateDiff = wkdate.getDateSerial() - baseSerial ;
                	 if (dateDiff < 0)  {
                		 wkdate.addYear(1) ;
                		 if (-dateDiff > wkdate.getDateSerial() - baseSerial)  {
                		      // 月日のみ指定：翌年の方が基準日に近ければ翌年とする
                			   year = wkdate.Year ;
                		 }
                	 }
                	 else if (dateDiff > 0)  {
                		 wkdate.addYear(-1) ;
                		 if (dateDiff > baseSerial - wkdate.getDateSerial() )  {
                		      // 月日のみ指定：前年の方が基準日に近ければ前年とする
                			   year = wkdate.Year ;
                		 }
                	 }
				}
			}
			else {
				   // Day only: the reference month is used unless the next or previous month is
				   // closer. Example: reference 2024-01-02 and input 31 gives 2023-12-31, which is
				   // 2 days back instead of 29 days ahead.
				   month = date.Month ;
				   year  = date.Year ;
				   CDate wkdate = new CDate(year,month,day) ;
				   int baseSerial = date.getDateSerial() ;
				   int dateDiff = wkdate.getDateSerial() - baseSerial ;
				   if (dateDiff < 0)  {
					   wkdate.addMonth(1) ;
					   // Skips a shifted month that lacks this day, such as the 31st in a 30-day
					   // month.
					   if (checkDate(wkdate) == 0) {
						   if (-dateDiff > wkdate.getDateSerial() - baseSerial) {
						      // 日のみ指定：翌月の方が基準日に近ければ翌月とする
							   month = wkdate.Month ;
							   year =  wkdate.Year ;
						   }
					   }
				   }
				   else if (dateDiff > 0)  {
					   wkdate.addMonth(-1) ;
					   if (checkDate(wkdate) == 0)  {
						   if (dateDiff > baseSerial -wkdate.getDateSerial() )  {
						      // 日のみ指定：前月の方が基準日に近ければ前月とする
							   month = wkdate.Month ;
							   year =  wkdate.Year ;
						   }
					   }
				   }
			}
		}
		else   {
			 // Blank input takes the whole reference date.
			 day = date.Day ;
			 month = date.Month ;
			 year = date.Year ;
		}
		// Leftover text, such as a year of 100 or more with a prefix, is a format error.
		if(wkstr.toString().trim().length() > 0)    return 3 ; // 書式エラー

	    return set(year,month,day) ;
    }
	public int set(int y,int m,int d) {
		DateVal.set(y,m,d) ;
		return checkDate() ;
	}

	public int setYear(int dd)  {
		DateVal.Year = (short)dd ;
		return checkDate() ;
	}
	public int setMonth(int dd)  {
		DateVal.Month = (byte)dd ;
		return checkDate() ;
	}
	public int setDay(int dd)  {
		DateVal.Day = (byte)dd ;
		return checkDate() ;
	}

	/**
	 * Days before each month counted from March, used by getDateSerial.
	 */
	public final static short  accmday[] =
		   {0,31,61,92,122,153,184,214,245,275,306,337} ;

	public int checkDate() {
		return checkDate(DateVal) ;
	}

	// 0:正常  1:月が不正  2:日が不正
	public static int checkDate(CDate pd)   {
		int y = pd.Year ;
		int m = pd.Month ;
		int d = pd.Day ;
		int maxday ;
		// A month outside 1..12 returns 1 before the day is checked.
		switch(m)  {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			maxday = 31 ;
			break;
        case 4:
        case 6:
        case 9:
        case 11:
			maxday = 30 ;
			break;
        // Gregorian leap rule: 1900 gives 28 days and 2000 gives 29.
        case 2:
        	if(y % 4 != 0) maxday = 28 ;
        	else if(y % 100 != 0) maxday = 29 ;
        	else if(y % 400 != 0) maxday = 28 ;
        	else                      maxday = 29 ;
        	break;
		default:
			return 1 ;
		}
		return (d >=1 && d <= maxday)? 0 : 2 ;
	}


	/**
	 * Uses the shared HyojiMode, so the same date prints differently after setWarekiMode.
	 */
	public String format()    {
		return format(HyojiMode) ;
	}
	public String format(int hyoji)   {
		return format( (hyoji == CDateRec.WAREKI)? "HYY/MM/DD" : "YYYY/MM/DD") ;
	}
	public String longFormat() {
		return longFormat(HyojiMode) ;
	}

	/**
	 * Example: 2024-05-01 in wareki prints 令和06年05月01日, since ＨＨ sets the era and YY then prints
	 * 2024 - 2019 + 1 padded to two digits.
	 */
	public String longFormat(int hyoji)   {
		return format( (hyoji == CDateRec.WAREKI)? "ＨＨYY年MM月DD日" : "YYYY年MM月DD日") ;
	}
	public String printFormat(int hyoji)   {
		return format( (hyoji == CDateRec.WAREKI)? "ＨYY年MM月DD日" : "YYYY年MM月DD日") ;
	}

	/**
	 * Y, M and D runs print date parts, and any other character is copied as is. The era marks Ｈ
	 * and H also switch later Y runs to the era year, so they must come before Y.
	 */
	public String format(String fmt)   {
		StringBuffer rc = new StringBuffer() ;
		DecimalFormat df = new DecimalFormat() ;
		int nengo = SEIREKI ;
		int flen = fmt.length() ;
		for(int i = 0; i < flen ; i++)   {
			char fc = fmt.charAt(i) ;
			switch(fc)  {
			case 'Y':
				   int k = 1 ;
				   while(i + k < flen && fmt.charAt(i+k) == 'Y')  k++ ;
				   // Before any era mark, nengo is still SEIREKI, which is not an era code, so the
				   // western year is printed.
				   int yyy = (nengo == SEIREKI)? getYear():getWarekiNen(nengo) ;
				   switch(k)  {
				   case 4:
					   df.applyPattern("0000") ;
					   rc.append(df.format(yyy)) ;
					   i += 3 ;
					   break;
				   case 2:
					   df.applyPattern("00") ;
					   rc.append(df.format(yyy%100)) ;
					   i ++ ;
					   break;
				   case 1:
					   rc.append(yyy%100) ;
					   break;
				   // Year runs of other lengths, such as YYY, are copied as literal text.
				   default:
					   rc.append(fmt.substring(i,i+k)) ;
					   i += k-1 ;
				   }
				break;
			case 'M':
				   k = 1 ;
				   while(i + k < flen && fmt.charAt(i+k) == 'M')  k++ ;
				   switch(k)  {
				   case 2:
					   df.applyPattern("00") ;
					   rc.append(df.format(getMonth())) ;
					   i ++ ;
					   break;
				   case 1:
					   rc.append(getMonth()) ;
					   break;
				   default:
					   rc.append(fmt.substring(i,i+k)) ;
					   i += k-1 ;
				   }
				   break;
			case 'D':
				   k = 1 ;
				   while(i + k < flen && fmt.charAt(i+k) == 'D')  k++ ;
				   switch(k)  {
				   case 2:
					   df.applyPattern("00") ;
					   rc.append(df.format(getDay())) ;
					   i ++ ;
					   break;
				   case 1:
					   rc.append(getDay()) ;
					   break;
				   default:
					   rc.append(fmt.substring(i,i+k)) ;
					   i += k-1 ;
				   }
				   break;
		    // A single Ｈ prints the one-character era name; ＨＨ prints the full two-character name.
		    case 'Ｈ':
				   nengo = getWarekiNengo() ;
				   if(i + 1 < flen && fmt.charAt(i+1) == 'Ｈ')  {
					   i++ ;
					   switch(nengo) {
					   case SHOWA:
						   rc.append("昭和") ;
						   break ;
					   case HEISEI:
						   rc.append("平成") ;
						   break ;
					   case REIWA:
						   rc.append("令和") ;
						   break ;
					   case TAISHO:
						   rc.append("大正") ;
						   break ;
					   case MEIJI:
						   rc.append("明治") ;
						   break ;
					   default:
	                           rc.append("？？") ;
					   }
					   // Leaves the outer switch so the one-character name is not appended as
					   // well.
					   break ;
				   }
				   switch(nengo) {
				   case SHOWA:
					   rc.append('昭') ;
					   break ;
				   case HEISEI:
					   rc.append('平') ;
					   break ;
				   case REIWA:
					   rc.append('令') ;
					   break ;
				   case TAISHO:
					   rc.append('大') ;
					   break ;
				   case MEIJI:
					   rc.append('明') ;
					   break ;
				   default:
	                   rc.append('？') ;
				   }
				   break ;
			// ASCII era letter, the same letters that the prefix tokens accept when parsing.
			case 'H':
				   nengo = getWarekiNengo() ;
				   switch(nengo) {
				   case SHOWA:
					   rc.append('S') ;
					   break ;
				   case HEISEI:
					   rc.append('H') ;
					   break ;
				   case REIWA:
					   rc.append('R') ;
					   break ;
				   case TAISHO:
					   rc.append('T') ;
					   break ;
				   case MEIJI:
					   rc.append('M') ;
					   break ;
				   default:
	                   rc.append('?') ;
				   }
				   break ;
			default:
				   rc.append(fc) ;
				   break ;
			}
		}
		return rc.toString() ;
	}

	public void setToday() {
       set(this.getBaseDate()) ;
	}

	/**
	 * GregorianCalendar adds years, then months, then days, pinning the day to the month's end.
	 * Example: 2024-01-31 plus one month gives 2024-02-29.
	 */
	public CDateRec add(int yy ,int mm , int nn) {
		GregorianCalendar gc = new GregorianCalendar(getYear(),getMonth()-1,getDay()) ;
		gc.add(java.util.Calendar.YEAR,yy) ;

		gc.add(java.util.Calendar.MONTH,mm) ;
		gc.add(java.util.Calendar.DATE,nn) ;

		int year = gc.get(java.util.Calendar.YEAR);
		int month = gc.get(java.util.Calendar.MONTH) + 1;
		int day = gc.get(java.util.Calendar.DATE);

		return new CDateRec(year,month,day);
	}

	public int getYear()   {
		return DateVal.Year ;
	}

	public int getMonth()   {
		return DateVal.Month ;
	}

	public int getDay()   {
		return DateVal.Day ;
	}

	private int getDateSerial() {
		return DateVal.getDateSerial() ;
	}

	/**
	 * Signed day difference, positive when this date is later.
	 */
	public int days(CDateRec pd)  {
		return getDateSerial() - pd.getDateSerial() ;
	}

	private int getMonthSerial()  {
		return getYear()*12+getMonth()-1 ;
	}

	public int monthes(CDateRec pd)  {
		return getMonthSerial() - pd.getMonthSerial() ;
	}

	/**
	 * Compares year fields only, so Dec 31 to Jan 1 of the next year counts as 1.
	 */
	public int years(CDateRec pd)  {
		return DateVal.Year - pd.DateVal.Year ;
	}

    public boolean  inRange(CDateRange dr)   {
    	    if(dr == null)  return true ;
    	    return dr.inRange(this) ;
    }

    /**
     * Compares year, month and day; any other type falls back to identity.
     */
    public boolean equals(Object ob) {
    	if(ob instanceof CDateRec)
    		return DateVal.equals(((CDateRec)ob).DateVal) ;
    	else
    		return super.equals(ob) ;
    }

	public int compareTo(CDateRec ob)   {
		return DateVal.compareTo(ob.DateVal) ;
	}

	public int compareTo(Object ob)   {
		return compareTo((CDateRec)ob) ;
	}

	public String toString() {
		return format() ;
	}

	/**
	 * The no-argument constructor's value is replaced at once by a deep copy of this date.
	 */
	public Object clone() {
		CDateRec pd = new CDateRec() ;
		pd.setAll(this) ;
		return pd ;
	}
	public void setAll(CDateRec pd) {
		DateVal = (CDate)pd.DateVal.clone() ;
	}

	/**
	 * Whole months plus the day difference divided by 32. Example: 2024-01-10 to 2024-03-05 gives
	 * 2 - 5/32 = 1.84375.
	 */
	public double getMonthSpan(CDateRec e) {
		return (e.getYear() * 12 + e.getMonth() - 1) -
				(this.getYear() * 12 + this.getMonth() - 1) + (e.getDay() - this.getDay()) / 32.0;
	}
}
