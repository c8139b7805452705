/*
 * Classifies a validity period against a reference term into one of four status codes (KigenNashi,
 * Konkimade, Raikikara, Shiyofuka), turns a code into a label or a rewritten period, and converts
 * between CDateRange and eight-digit date strings. getYukoKiaknKb compares the period's start and
 * end with the reference start and end, and calcYukoKikanByKbn builds the new range for the chosen
 * code. Open ends are null in memory and MinDate or MaxDate as strings. An end string is shifted
 * by add(0, 0, 1) when read, and that shift is undone when the end is written back. A range whose
 * start and end both equal DelDate marks a deleted record.
 */
package CmData;

public class CYukoKikanKanri {

  // 有効期間の設定状況
  public static final int KigenNashi	= 0;	// 　期限なし
  public static final int Konkimade	= 1;	// 　当期で使用終了
  public static final int Raikikara	= 2;	// 　来期から使用開始
  public static final int Shiyofuka	= 3;	// 　使用不可

  // 有効期限無しの日付表現
  public static final String MinDate = "19700101";	// 有効期限なしが設定された場合の有効開始日
  public static final String MaxDate = "30000331";	// 有効期限なしが設定された場合の有効終了日
  /**
   * isDeletedRec treats a record as deleted only when both ends equal this date, and
   * getDeletedYukokikan builds exactly that range.
   */
  public static final String DelDate = "19000101";	// 削除レコードの印とする日付

  // **************************************************************************
  // ファンクション
  // **************************************************************************

  // 有効期間の設定状況名を返す
  public static String getYukoKiaknMeisho( CDateRange kijun, CDateRange aiteKikan) {
  	return getYukoKiaknMeisho( getYukoKiaknKb( kijun, aiteKikan));
  }

  // 有効期限区分の取得
  public static int getYukoKiaknKb( CDateRange kijun, CDateRange aiteKikan) {
  	// kijun is dereferenced, so it must not be null; only aiteKikan may be null.
  	return getYukoKiaknKb( kijun.getStart(), kijun.getEnd(), aiteKikan);
  }

  // 有効期限区分の取得
  public static int getYukoKiaknKb( CDateRec kijunS, CDateRec kijunE, CDateRange aiteKikan) {

	int ret = -1;
	if ( aiteKikan == null) {
	  // A missing period is treated as having no limit.
	  return KigenNashi;
	}

	// 有効期間の取得
	CDateRec start = aiteKikan.getStart();
	CDateRec end = aiteKikan.getEnd();

	// 有効期間が来期以降を示していた場合
	if ( start != null && start.compareTo( kijunS) > 0) {

      // 来期以降でも来期一杯の期間内か？
      if ( start.compareTo( kijunE) <= 0) {

        // それでも使用終了が定められていなければ、来期から使用開始
        if ( end == null || end.compareTo( start) > 0) {
          // Start falls inside the term after its first day, and the end is open or later than the
          // start. For example, with term 20240401 to 20250401, a start of 20240501 and a null end
          // give Raikikara.
          return Raikikara;
        }
        else {
          // An end at or before a start that lies inside the term leaves no usable span.
          return Shiyofuka;	// 少なくとも来期は使用不可
        }
      }
      else {
        // A start beyond the term end means the period does not reach the term at all.
        return Shiyofuka;	// 少なくとも当期は使用不可
      }

	}
	// 当期以前の期でも使用終了が定められていた場合
	else {
      // 使用期限なし？
      if ( end == null) {
        // Start is null or not after the term start, and the end is open.
        return KigenNashi;
      }
      // 終了 >= 当期末 なら、一応当期まで使用可能
      else if ( end.compareTo( kijunE) >= 0) {
        // Any end on or after the term end gives Konkimade, even one years later. For example,
        // term end 20250401 and end 20300401 give Konkimade.
        return Konkimade;
      }
      // そうでなければ使用不可
      else {
        // The end comes before the term end.
        return Shiyofuka;
      }
	}
  }

  // 有効期限区分に従って有効期間の設定を行う
  public static CDateRange calcYukoKikanByKbn( CDateRange kijun, CDateRange aiteKikan, int kb) {

	CDateRange yukoKikan = null;

	switch( kb) {

	  // 期限なし
	  case KigenNashi:

	  	// 始期が基準期首より後の場合 → 基準期首をセット
	  	if ( aiteKikan.StartDate != null &&
		  	aiteKikan.StartDate.compareTo( kijun.StartDate) > 0) {

		  // KigenNashi dereferences aiteKikan, so a null period must not reach this case.
		  yukoKikan = new CDateRange( (CDateRec)kijun.StartDate.clone(), null);
	  	}
	  	// 基準期中に有効な場合 → そのまま
	  	else {
	  	  yukoKikan = new CDateRange( aiteKikan.StartDate, null);
	  	}
	    break;

  	  // 当期で使用終了
  	  case Konkimade:

   	    // 始期は当期始以前
   	    // 終期が当期終
   	    yukoKikan = new CDateRange( aiteKikan.StartDate, (CDateRec)kijun.EndDate.clone());
   	    // The start is kept from aiteKikan, and the end is replaced by a clone of the term end.
   	    break;

	  // 来期から使用開始
	  case Raikikara:

   	    // 始期は当期末の翌日
   	    // 終期は無期限
   	    yukoKikan = new CDateRange( (CDateRec)kijun.EndDate.clone(), null);
   	    // The term end becomes the start and the end is left open.
   	    break;

	  // 使用不可
	  case Shiyofuka:

	  	// 始期は当期始以前
	  	// 終期が当期始
	  	yukoKikan = new CDateRange( aiteKikan.StartDate, (CDateRec)kijun.StartDate.clone());
	    break;

	  default:

		// An unknown code returns aiteKikan itself, not a new range.
		yukoKikan = aiteKikan;
	}

	return yukoKikan;
  }

  public static CDateRange calcYukoKikanByDateRange( CDateRange kijun, CDateRange aiteKikan, CDateRange range2) {
	// The code is worked out from range2, while the start that is kept comes from aiteKikan.
	return calcYukoKikanByKbn( kijun, aiteKikan, getYukoKiaknKb( kijun, range2));
  }

  // 有効期間の設定状況名を返す
  public static String getYukoKiaknMeisho( int kb) {

    // KigenNashi and unknown codes both yield the empty string.
    String ret = "";

    switch ( kb) {
      case Konkimade:
        ret = "当期で使用終了";
        break;
      case Raikikara:
        ret = "来期から使用開始";
        break;
      case Shiyofuka:
        ret = "使用不可";
        break;
    }

    return ret;
  }

  // 期首日付（指定日を含む）の取得
  public static CDateRec getStartDate( String date) {

  	// Null or blank input means an open start.
  	if ( date == null || date.trim().length() == 0) {
    	return null;
	}

  	// Both sentinel spellings map to null, so getStartDate(CDateRange) writes them back as
  	// MinDate.
  	if ( date.trim().equals( "00000000") ||
  		 date.trim().equals( MinDate)) {
   		return null;
	}

  	return new CDateRec( date);
  }

  // 削除レコードの場合はDelDateを返す
  public static CDateRec getStartDate( String date, boolean deleted) {

  	// The deleted flag takes priority over any date string.
  	if ( deleted) {
  		return new CDateRec( DelDate);
  	}

  	if ( date == null || date.trim().length() == 0) {
    	return null;
	}

  	if ( date.trim().equals( "00000000") ||
  		 date.trim().equals( MinDate)) {
   		return null;
	}

  	return new CDateRec( date);
  }

  // 期末日付（指定日を含む）の取得
  public static CDateRec getEndDate( String date) {

  	if ( date == null || date.trim().length() == 0) {
    	return null;
	}

  	if ( date.trim().equals( "99999999") ||
  		 date.trim().equals( MaxDate)) {
   		return null;
	}

	CDateRec ret = new CDateRec( date);
  	// The end is shifted by add(0, 0, 1), and getEndDate(CDateRange) reverses this with add(0, 0,
  	// -1).
  	return ret.add( 0, 0, 1);
  }

  // 削除レコードの場合はDelDateを返す
  public static CDateRec getEndDate( String date, boolean deleted) {

  	if ( deleted) {
  		return new CDateRec( DelDate);
  	}

  	if ( date == null || date.trim().length() == 0) {
    	return null;
	}

  	if ( date.trim().equals( "99999999") ||
  		 date.trim().equals( MaxDate)) {
   		return null;
	}

	CDateRec ret = new CDateRec( date);
  	return ret.add( 0, 0, 1);
  }

  public static String getStartDate( CDateRange range) {

  	// A null range or an open start becomes MinDate, the inverse of the string-reading method.
  	if ( range == null)				return MinDate;
  	if ( range.StartDate == null)	return MinDate;

	return range.StartDate.format( "YYYYMMDD");
  }

  public static String getEndDate( CDateRange range) {

  	// A null range or an open end becomes MaxDate.
  	if ( range == null) 			return MaxDate;
  	if ( range.EndDate == null)		return MaxDate;

	// This undoes the add(0, 0, 1) applied when the end string was read.
	CDateRec ret = range.EndDate.add( 0, 0, -1);
	return ret.format( "YYYYMMDD");
  }

  // 削除レコードか否かの判断
  public static boolean isDeletedRec( CDateRange range) {

  	// A range with an open end is never treated as deleted.
  	if ( range == null ||
  		 range.StartDate == null ||
		 range.EndDate == null) {
   		return false;
	}

	CDateRec ref = new CDateRec( DelDate);
	if ( range.StartDate.equals( ref) && range.EndDate.equals( ref)) {
	  return true;
	}
	else {
	  return false;
	}
  }

  // 削除レコードの印とする有効期限を返す
  public static CDateRange getDeletedYukokikan() {
  	return new CDateRange( new CDateRec( DelDate), new CDateRec( DelDate));
  }

  // 日付範囲の取得(削除レコードはDelDate扱い)
  public static CDateRange getDateRange( String start, String end, boolean deleted) {

  	// With deleted set, both ends become DelDate, so isDeletedRec returns true for the result.
  	CDateRec s = getStartDate( start, deleted);
  	CDateRec e = getEndDate( end, deleted);
  	return new CDateRange( s, e);
  }

}
