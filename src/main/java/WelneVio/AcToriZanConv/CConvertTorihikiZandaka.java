/*
 * Drives the import of partner opening balances from a CSV file into a CTorihikisakizandakaArray.
 * The constructor picks a reader by system type. execute reads every row, validates it against the
 * masters at the fiscal year start, and stores the balance of each valid row unless that slot
 * already holds one. The error holder collects the messages for display and is exposed through
 * getErrorHolder.
 */
package WelneVio.AcToriZanConv;

import AcData.CRefTables;
import AcData.CTorihikisakizandakaArray;
import AcData.MstRec.CAcNendo;

import WelneVio.CCnvDenConst;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CLoginInfo;

public class CConvertTorihikiZandaka {
	public static final int SYSTEM_TYPE_BIZUPSTANDARD	= 1;

	public static final CCnvDenConst.CSystemRec[] SystemList_torizandaka = {
		new CCnvDenConst.CSystemRec( SYSTEM_TYPE_BIZUPSTANDARD, "標準形式" ),
	};

	/**
	 * Each key pair holds a plain name and the same name prefixed with the company ID from
	 * toOldKigyoID.
	 */
	public static String[] getMyInfoKey_System(CLoginInfo logininfo) {
		return new String[] { "CCnvToriZanSystem", CCmConstant.toOldKigyoID(logininfo.ConnCorpID, logininfo.isKeiyakuTripleZaimu()) + "_" + "CCnvToriZanSystem" };
	}

	public static String[] getMyInfoKey_Path(CLoginInfo logininfo) {
		return new String[] { "CCnvToriZanPath", CCmConstant.toOldKigyoID(logininfo.ConnCorpID, logininfo.isKeiyakuTripleZaimu()) + "_" + "CCnvToriZanPath" };
	}

	public static String[] getMyInfoKey_DeleteFile(CLoginInfo logininfo) {
		return new String[] { "CCnvToriZanDeleteFile", CCmConstant.toOldKigyoID(logininfo.ConnCorpID, logininfo.isKeiyakuTripleZaimu()) + "_" + "CCnvToriZanDeleteFile" };
	}

	public static String getMyInfoKey_IgnoreFirstLine() {
		return "CCnvToriZanIgnoreFirstLine";
	}

	CCnvToriZanErrorHolder ErrorHolder = new CCnvToriZanErrorHolder();
	CCnvTorihikiZandakaReader Reader;

	public CCnvToriZanErrorHolder getErrorHolder() {
		return ErrorHolder;
	}


	/**
	 * Any type other than SYSTEM_TYPE_BIZUPSTANDARD leaves Reader null.
	 */
	public CConvertTorihikiZandaka(int Convert_System_Type) {
		switch(Convert_System_Type) {
		case SYSTEM_TYPE_BIZUPSTANDARD:
			Reader = new CCnvTZStandardReader();
			break;
		default:
			Reader = null;
			break;
		}
	}

	/**
	 * Returns 0 when every row converted and 1 once any row failed; after the first failure, err
	 * stays 1, so later rows are still validated for messages but no longer stored. Any open
	 * failure becomes CAcException 206 carrying the path.
	 */
	public int execute(String path, CAcNendo nendoRec, CTorihikisakizandakaArray ToriZandalArray, boolean DeleteTorihiki, boolean IgnoreFirstLine) throws CAcException {
		try {
			Reader.open(path, IgnoreFirstLine);
		}
		catch(CAcException e) {
			throw new CAcException(206, path, "", "");
		}
		CCnvTorihikiZandakaRec torihikiZandakaRec;
		int err = 0;
		int TotalCount = 0;
		try{
		while( (torihikiZandakaRec=Reader.read())!=null ) {
			TotalCount++;
			if( !torihikiZandakaRec.henkan(nendoRec.getKishu(), ErrorHolder) ) {
				if( err == 0 ) err = 1;
			}
			if( err == 0 ) {
				CTorihikisakizandakaArray.CTorihikizandakaRec ToriZandaka = ToriZandalArray.batchGet(torihikiZandakaRec.kamokuRec,torihikiZandakaRec.hojoRec,torihikiZandakaRec.bumonRec,torihikiZandakaRec.m_torihikiCD);
				// A setcount of 1 or more means this account, sub-account, department and partner
				// already has a value, so the row is reported as a duplicate and not stored.
				if( ToriZandaka.setcount >= 1 ) {
					ErrorHolder.addFormatError(torihikiZandakaRec.m_lineNo, ErrorHolder.F_ERROR_DUPLICATE, null);
					continue;
				}
				ToriZandaka.setZandaka(torihikiZandakaRec.zandaka);
			}
		}
		if( TotalCount == 0 ) {
			ErrorHolder.addFormatError(1, ErrorHolder.WARNING_NO_DATA, null);
		}
		ErrorHolder.setKekka(TotalCount);
		// The clear requested by DeleteTorihiki runs after the loop, and only when no error was
		// counted.
		if( ErrorHolder.getErrorCount() == 0 ) {
			if( DeleteTorihiki ) ToriZandalArray.batchClearAllZandka(CRefTables.getKamoku());
		}
		} finally {
		// Runs even when read, henkan or the array calls throw, so the file is always closed after
		// a successful open.
		Reader.close();
		}
		return err;
	}


}
