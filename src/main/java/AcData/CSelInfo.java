/*
 * Finds selection elements in the inherited SelElements list by their SelType, returning typed
 * elements, their first IDs, date ranges or SQL fragments. Each lookup scans in list order and
 * uses the first element that matches. When nothing matches it returns null, except
 * getLatestDenpyoCount, which returns 0. getKamokuBumonSql is the only method that combines
 * several elements, joining their SQL conditions with "and".
 */
package AcData;

import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelGatudo;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelKiCycle;
import AcData.SelElement.CSelLatestDenpyo;
import AcData.SelElement.CSelShisanhyo;
import AcData.SelElement.CSelShushiItem;
import AcData.SelElement.CSelSumBumon;
import AcData.SelElement.CSelTsukiKikan;
import AcData.SelElement.CSelZeiYosoku;
import AcData.SelElement.CSelZeikomi;

import CmData.CCmSelInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSelFilePath;
import CmData.CSelNormalDate;
import CmData.CSelRange;
import CmData.IRefInquire;

public class CSelInfo extends CCmSelInfo
{
    //PackageInfo
    public static final Class MYCLASS = (new CSelInfo()).getClass();

	/**
	 * Only the first kamoku element is used; any later ones are ignored.
	 */
	public String getKamokuHojokamokuSql( String table, String kamokuName, Object kamokuValue, String[] format )
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			switch( elem.SelType ) {
			case CSelElement.SEL_KAMOKU:
				return ((CSelKamoku)(Object)elem).getKamokuHojokamokuSql( table, kamokuName, kamokuValue, format );
			}
		}
		return null;
	}

	/**
	 * Collects the first kamoku, summed-bumon, bumon and torihikisaki elements. Their SQL
	 * fragments are appended in that order, joined by " and ". For example, the kamoku fragment K
	 * plus the bumon fragment B, with no torihikisaki, gives "K and B".
	 */
	public String getKamokuBumonSql( String table1, String kamokuName, String table2, String table3, IRefInquire torihiki, Object kamokuValue, String[] format )
	{
		CSelKamoku selKamoku = null;
		CSelSumBumon selBumon = null;
		CSelBumon selSubBumon = null;
		CSelBzTorihikisaki selTorihikisaki = null;
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_KAMOKU && selKamoku == null ) {
				selKamoku = (CSelKamoku)(Object)elem;
			}
			else if( elem.SelType == CSelElement.SEL_SUMBUMON && selBumon == null ) {
				selBumon = (CSelSumBumon)(Object)elem;
			}
			else if( elem.SelType == CSelElement.SEL_BUMON && selSubBumon == null ) {
				selSubBumon = (CSelBumon)(Object)elem;
			}
			else if( elem.SelType == CSelElement.SEL_BZTORIHIKISAKI && selTorihikisaki == null ) {
				selTorihikisaki = (CSelBzTorihikisaki)(Object)elem;
			}
		}
		// A plain bumon element stands in for a summed-bumon one by being wrapped, but only when
		// no summed-bumon element is present.
		if( selBumon == null && selSubBumon != null ) {
			selBumon = new CSelSumBumon( selSubBumon );
		}
		// Starting from an empty string lets the first non-blank fragment be used as is, without a
		// leading " and ".
		String kamokuSql = "";
		String kamokuExp = null;
		String bumonExp = null;
		String torihikiExp = null;
		if( selKamoku != null ) {
			kamokuExp = selKamoku.getKamokuHojokamokuSql( table1, kamokuName, kamokuValue, format );
			if( kamokuSql != null && kamokuSql.trim().length() > 0 ) {
				kamokuSql = kamokuSql + " and " + kamokuExp;
			}
			else {
				kamokuSql = kamokuExp;
			}
		}
		if( selBumon != null ) {
			bumonExp = selBumon.getInpSqlString( 16, table2, format );
			if( kamokuSql != null && kamokuSql.trim().length() > 0 ) {
				kamokuSql = kamokuSql + " and " + bumonExp;
			}
			else {
				kamokuSql = bumonExp;
			}
		}
		if( selTorihikisaki != null ) {
			torihikiExp = selTorihikisaki.getSqlString( 24, table3, format );
			if( kamokuSql != null && kamokuSql.trim().length() > 0 ) {
				kamokuSql = kamokuSql + " and " + torihikiExp;
			}
			else {
				kamokuSql = torihikiExp;
			}
		}
		// The torihikisaki test looks at whether the element exists, not at its fragment, so a
		// torihikisaki element alone always leads to returning kamokuSql.
		if( kamokuExp == null && bumonExp == null && selTorihikisaki == null ) {
			return null;
		}
		return kamokuSql;
	}

	/**
	 * Both date types are read through CSelNormalDate, and the first element of either type
	 * decides the result.
	 */
	public String getKessanDenSql( String table )
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			switch( elem.SelType ) {
			case CSelElement.SEL_DATE:
			case CSelElement.SEL_NORMALDATE:
				return ((CSelNormalDate)(Object)elem).getKessanDenSql( table );
			}
		}
		return null;
	}

	public String getTaishakuKamokuSql( String table )
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_KAMOKU )
				return ((CSelKamoku)(Object)elem).getTaishakuKamokuSql( table );
		}
		return null;
	}

	/**
	 * Only an element whose type equals SEL_KAMOKU exactly matches, so an element that also
	 * carries the SEL_CHOBO bit is skipped here; getChoboKamokuID looks for those.
	 */
	public CSelHojokamokuRec getKamokuID()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = ( CSelElement )SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_KAMOKU ) {
				return (CSelHojokamokuRec)(((CSelKamoku)(Object)elem).IDs.get(0));
			}
		}
		return null;
	}

	public String getBumonID()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = ( CSelElement )SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_BUMON ) {
				return (String)(((CSelBumon)(Object)elem).IDs.get(0));
			}
		}
		return null;
	}

	/**
	 * The range is built from the first date element's start and end objects, which are cast to
	 * CDateRec.
	 */
	public CDateRange getSelDateRange()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_DATE ) {
				CDateRec stDate = (CDateRec)((CSelRange)(Object)elem).StObj;
				CDateRec enDate = (CDateRec)((CSelRange)(Object)elem).EnObj;
				return new CDateRange( stDate, enDate );
			}
		}
		return null;
	}

	public CSelDate getSelDate()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_DATE ) {
				return (CSelDate)(Object)elem;
			}
		}
		return null;
	}

	/**
	 * Unlike most lookups here, the cast is applied directly, without going through Object.
	 */
	public CSelTsukiKikan getSelTsukiKikan()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_TSUKIKIKAN ) {
				return (CSelTsukiKikan)elem;
			}
		}
		return null;
	}

	/**
	 * The element is returned untyped, and the caller casts it.
	 */
	public CSelElement getSelSumBumon()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_SUMBUMON )
				return elem;
		}
		return null;
	}

	/**
	 * Matches only the separate SEL_SUMBUMON_ENUM type, not SEL_SUMBUMON.
	 */
	public CSelElement getSelSumBumonEnum()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_SUMBUMON_ENUM )
				return elem;
		}
		return null;
	}

	public CSelElement getSelBzTorihikisaki()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_BZTORIHIKISAKI )
				return elem;
		}
		return null;
	}
	/**
	 * Matches SEL_BZTORIHIKITEXT, a type separate from the SEL_BZTORIHIKISAKI element returned
	 * above.
	 */
	public CSelElement getSelBzTorihikisakiText()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_BZTORIHIKITEXT )
				return elem;
		}
		return null;
	}

	public CSelShisanhyo getSelShisanhyo()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_SHISANHYO )
				return (CSelShisanhyo)(Object)elem;
		}
		return null;
	}

	public CSelKamoku getSelKamoku()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_KAMOKU )
				return (CSelKamoku)(Object)elem;
		}
		return null;
	}

	/**
	 * Returns 0 when no latest-denpyo element exists, which the caller cannot tell apart from a
	 * stored count of 0.
	 */
	public int getLatestDenpyoCount()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_LATESTDENPYO )
				return ((CSelLatestDenpyo)elem).Kensu;
		}
		return 0;
	}

	/**
	 * The start and end objects are unboxed as Integers, so both must hold Integer values for this
	 * to succeed.
	 */
	public CSelGatudo getSelGatudo()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_GATUDO ) {
				int stGatudo = ((Integer)((CSelRange)(Object)elem).StObj).intValue();
				int enGatudo = ((Integer)((CSelRange)(Object)elem).EnObj).intValue();
				return new CSelGatudo( stGatudo, enGatudo );
			}
		}
		return null;
	}

	/**
	 * Matches only elements whose type is exactly SEL_CHOBO combined with SEL_KAMOKU, and returns
	 * the first pair in their ID list.
	 */
	public CSelHojokamokuRec getChoboKamokuID()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == (CSelElement.SEL_CHOBO | CSelElement.SEL_KAMOKU) ) {
				return (CSelHojokamokuRec)((CSelKamoku)(Object)elem).IDs.get(0);
			}
		}
		return null;
	}

	/**
	 * The bumon counterpart of getChoboKamokuID: it returns the first ID of the first element
	 * whose type is exactly SEL_CHOBO combined with SEL_BUMON.
	 */
	public String getChoboBumonID()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == (CSelElement.SEL_CHOBO | CSelElement.SEL_BUMON) ) {
				return (String)((CSelBumon)(Object)elem).IDs.get(0);
			}
		}
		return null;
	}

	public CSelKiCycle getSelKiCycle()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_KICYCLE ) {
				return (CSelKiCycle)elem;
			}
		}
		return null;
	}

	public CSelZeiYosoku getSelZeiYosoku()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_ZEIYOSOKU ) {
				return (CSelZeiYosoku)(Object)elem;
			}
		}
		return null;
	}

	public CSelZeikomi getSelZeikomi()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_ZEIKOMI ) {
				return (CSelZeikomi)(Object)elem;
			}
		}
		return null;
	}

	/**
	 * Returns the first file-path element as is; its path is read by the caller.
	 */
	public CSelFilePath getSelFilePath()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_FILEPATH ) {
				return (CSelFilePath)(Object)elem;
			}
		}
		return null;
	}

	/**
	 * Like the other typed lookups, a later element of the same type is never reached.
	 */
	public CSelShushiItem getSelShushiItem()
	{
		for( int i = 0, size = SelElements.size(); i < size; i++ ) {
			CSelElement elem = (CSelElement)SelElements.get(i);
			if( elem.SelType == CSelElement.SEL_SHUSHIITEM ) {
				return (CSelShushiItem)(Object)elem;
			}
		}
		return null;
	}
}
