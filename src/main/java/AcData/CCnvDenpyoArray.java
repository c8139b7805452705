/*
 * Connects to a remote table object for the logged-in database and the given chobo sub code when
 * constructed. It then writes converted vouchers and reads the conversion history through that
 * object, and any exception is routed through CCatchException.
 */
package AcData;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CCatchException;
import CmData.CDateRange;
import CmData.CLoginInfo;

import java.util.Vector;

public class CCnvDenpyoArray {
	protected IEjbTrgTable EjbTrgTable = null;

	public CCnvDenpyoArray(int chobosub) throws CAcException {
		try {
			EjbTrgTable = (IEjbTrgTable) CEjbAcCreater.create(54,
					CLoginInfo.getLoginInfo().DBNo,
					chobosub);
			EjbTrgTable.connect(CLoginInfo.getLoginInfo());
		}
		catch (CAcException e) {
			EjbTrgTable = null;
			throw e;
		}
	}

	/**
	 * 指定した伝票情報を更新する。
	 *
	 * @param value 更新する伝票情報 - 配列
	 *
	 * @return 更新結果
	 * @exception CAcException Ejb環境、DBエラーが発生
	 */
	public String updateDenpyos(CCnvDenpyoRec[] value, int chobosub) throws CAcException {
		try {
			// A zero sub code is rejected before any remote call, and this exception also passes
			// through the catch below.
			if(chobosub == 0){
					throw new CAcException(8389725, "ChoboSubCodeが指定されていません", "updateDenpyos", "CCnvDenpyoArray");
			}
			return EjbTrgTable.writeCnvDenpyoRecs(value, chobosub);
		} catch (Exception e) {
			throw CCatchException.catchException(e, "updateDenpyos", "CCnvDenpyoArray");
		}
	}

	/**
	 * 変換履歴一覧を取得する。
	 *
	 * @return 変換履歴情報
	 * @exception CAcException Ejb環境、DBエラーが発生、変換履歴レコードなし
	 */
	public Vector readCnvRireki(CDateRange drange, int chobosub) throws CAcException {
		try {
			Vector tbl = EjbTrgTable.readCnvRireki(drange, chobosub);

			// A null or empty result is turned into an exception, so callers never receive an
			// empty Vector.
			if (tbl == null || tbl.size() <= 0)
				throw new CAcException(4194339, "", "");

			return tbl;
		} catch (Exception e) {
			throw CCatchException.catchException(e, "readCnvRireki", "CCnvDenpyoArray");
		}
	}

}
