/*
 * Holds one imported balance row: first as raw code strings, then, after henkan, as resolved
 * master records and a numeric balance. henkan checks the account against the master and the given
 * date, then checks the sub-account, department and partner codes as the account's settings
 * require. Each problem is reported to the error holder and checking goes on, so one row can
 * report several problems. Lookups scan the CRefTables arrays in order, comparing NumberKey.
 */
package WelneVio.AcToriZanConv;

import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;

public class CCnvTorihikiZandakaRec {
	public int m_lineNo;
	public String m_kamokuCD;
	public String m_hojoCD;
	public String m_bumonCD;
	public String m_torihikiCD;
	public String m_zandaka;

	/**
	 * Filled by henkan; a field stays null when its lookup failed or was not needed.
	 */
	public CKamokuRec kamokuRec;
	public CHojokamokuRec hojoRec;
	public CBumonRec bumonRec;
	public CBzTorihikisakiRec torihikisakiRec;
	public long zandaka;

	/**
	 * Returns false if any check failed. An account that is blank, unknown, PL-type or out of
	 * period stops at once, because later checks need kamokuRec. When the account has no
	 * sub-account or department setting, m_hojoCD or m_bumonCD must be non-null, since length() is
	 * called on it. The balance is parsed even when checks fail.
	 */
	public boolean henkan(CDateRec kijitsu, CCnvToriZanErrorHolder erh) throws CAcException {
		boolean isSuccess = true;

		kamokuRec = toKamokuRec(m_lineNo, m_kamokuCD, kijitsu, erh);
		if( kamokuRec == null ) return false;

		if( kamokuRec.hasHojokamoku() ) {
			hojoRec = toHojoRec( m_lineNo, kamokuRec, m_kamokuCD, m_hojoCD, kijitsu, erh );
			if( hojoRec == null ) {
				if(isSuccess) isSuccess = false;
			}
		}
		else if( m_hojoCD.length() > 0 ) {
			String kamokuHyoji = m_kamokuCD + " " + kamokuRec.HyojiMeisho.trim();
			erh.addFormatError(m_lineNo, erh.F_ERROR_HOJO_SETTEI, kamokuHyoji + "/" + m_hojoCD);
			if(isSuccess) isSuccess = false;
		}

		if( kamokuRec.hasBumon(kijitsu) ) {
			bumonRec = toBumonRec( m_lineNo, m_bumonCD, kijitsu, erh);
			if( bumonRec == null ) {
				if(isSuccess) isSuccess = false;
			}
		}
		else if( m_bumonCD.length() > 0 ) {
			String kamokuHyoji = m_kamokuCD + " " + kamokuRec.HyojiMeisho.trim();
			erh.addFormatError(m_lineNo, erh.F_ERROR_BUMON_SETTEI, kamokuHyoji );
			if(isSuccess) isSuccess = false;
		}

		if( kamokuRec.hasTorihiki() ) {
			torihikisakiRec = toTorihikisakiRec( m_lineNo, m_torihikiCD, kijitsu, erh );
			if( torihikisakiRec == null ) {
				if(isSuccess) isSuccess = false;
			}
		}
		else {
			// Unlike the sub-account and department branches, this reports an error even when the
			// partner code is empty.
			String kamokuHyoji = m_kamokuCD + " " + kamokuRec.HyojiMeisho.trim();
			erh.addFormatError(m_lineNo, erh.F_ERROR_TORIHIKI_SETTEI, kamokuHyoji );
			if(isSuccess) isSuccess = false;
		}

		zandaka = parselong(m_zandaka);
		return isSuccess;
	}

	/**
	 * Commas are stripped first, so "1,234,567" gives 1234567; other text that cannot be parsed,
	 * such as "12.5" or "", gives 0 instead of an error.
	 */
	protected static long parselong(String t) {
		String s1 = t.replaceAll(",", "");
		long value = 0;
		try {
			value = Long.parseLong( s1 );
		}
		catch(NumberFormatException e) {
			value = 0;
		}
		return value;
	}

	/**
	 * Checks run in a fixed order: missing from the master, then PL type, then usage period. A
	 * null or empty code falls through to the blank-code format error.
	 */
	private CKamokuRec toKamokuRec(int lineno, String kamoku_cd, CDateRec kijitsu, CCnvToriZanErrorHolder erh) throws CAcException {
		CKamokuRec result = null;
		if( kamoku_cd != null ) {
			if( kamoku_cd.length() > 0 ) {
				result = getKamoku(kamoku_cd);
				if( result == null ) {
					erh.addKamokuError_NoMst(lineno, kamoku_cd);
					return null;
				}
				else if( result.isPLKamokuType() ) {
					erh.addFormatError(lineno, erh.F_ERROR_PLKAMOKU, kamoku_cd);
					return null;
				}
				else if( result.inRange(kijitsu) ) {
					return result;
				}
				else {
					erh.addKamokuError_OutKikan(lineno, kamoku_cd);
					return null;
				}
			}
		}
		erh.addFormatError(lineno, erh.F_ERROR_CODE_BLANK, "科目ｺｰﾄﾞ");
		return null;
	}

	private CHojokamokuRec toHojoRec( int lineno, CKamokuRec kamokuRec, String kamoku_cd, String hojo_cd, CDateRec kijitsu, CCnvToriZanErrorHolder erh) throws CAcException {
		CHojokamokuRec result = null;
		String kamokuHyoji = kamoku_cd + " " + kamokuRec.HyojiMeisho.trim();
		if( hojo_cd != null ) {
			if( hojo_cd.length() > 0 ) {
				result = getHojoKamoku(kamokuRec.ID, hojo_cd);
				if( result == null ) {
					erh.addHojoError_NoMst(lineno, kamokuHyoji, hojo_cd);
					return null;
				}
				else if( result.inRange(kijitsu) ) {
					return result;
				}
				else {
					erh.addHojoError_OutKikan(lineno, kamokuHyoji, hojo_cd);
					return null;
				}
			}
		}
		erh.addFormatError(lineno, erh.F_ERROR_CODE_BLANK, kamokuHyoji + "/補助科目ｺｰﾄﾞ");
		return null;
	}

	private CBumonRec toBumonRec(int lineno, String bumon_cd, CDateRec kijitsu, CCnvToriZanErrorHolder erh) throws CAcException {
		CBumonRec result = null;
		if( bumon_cd != null ) {
			if( bumon_cd.length() > 0 ) {
				result = getBumon(bumon_cd);
				if( result == null ) {
					erh.addBumonError_NoMst(lineno, bumon_cd);
					return null;
				}
				else if( result.inRange(kijitsu) ) {
					return result;
				}
				else {
					erh.addBumonError_OutKikan(lineno, bumon_cd);
					return null;
				}
			}
		}
		erh.addFormatError(lineno, erh.F_ERROR_CODE_BLANK, "部門ｺｰﾄﾞ");
		return null;
	}

	/**
	 * Unlike the other lookups, a null or empty partner code returns null without recording any
	 * error.
	 */
	private CBzTorihikisakiRec toTorihikisakiRec(int lineno, String torihiki_cd, CDateRec kijitsu, CCnvToriZanErrorHolder erh) throws CAcException {
		CBzTorihikisakiRec result = null;
		if( torihiki_cd != null ) {
			if( torihiki_cd.length() > 0 ) {
				result = getTorihikisaki(torihiki_cd);
				if( result == null ) {
					erh.addTorihikiError_NoMst(lineno, torihiki_cd);
					return null;
				}
				else if( result.inRange(kijitsu) ) {
					return result;
				}
				else {
					erh.addTorihikiError_OutKikan(lineno, torihiki_cd);
					return null;
				}
			}
		}
		return null;
	}



	private CKamokuRec getKamoku(String ckey) {
		CRefArray a = CRefTables.getKamoku();
		CKamokuRec rec = null;
		int sz = a.size();
		for(int i = 0; i < sz; i++) {
			rec = (CKamokuRec)a.get(i);
			if( rec.NumberKey.equals(ckey) ) return rec;
		}
		return null;
	}

	private CHojokamokuRec getHojoKamoku(String kamokuid, String ckey) {
		CRefArray a = CRefTables.getHojokamoku(kamokuid);
		return (CHojokamokuRec)search(a, ckey);
	}

	private CBumonRec getBumon(String ckey) {
		CRefArray a = CRefTables.getInpBumon();
		return (CBumonRec)search(a, ckey);
	}

	private CBzTorihikisakiRec getTorihikisaki(String ckey) {
		CRefArray a = CRefTables.getBZTorihikisaki();
		return (CBzTorihikisakiRec)search(a, ckey);
	}

	/**
	 * Returns the first record whose NumberKey exactly equals ckey, with no trimming; each call
	 * scans the whole array.
	 */
	private CRefRec search(CRefArray a, String ckey) {
		CRefRec rec = null;
		int sz = a.size();
		for(int i = 0; i < sz; i++) {
			rec = a.get(i);
			if( rec.NumberKey.equals(ckey) ) return rec;
		}
		return null;
	}

}
