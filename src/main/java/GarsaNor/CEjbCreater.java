/*
 * Builds the mail EJB object for a class index, choosing between a client that receives the data
 * version number and a direct implementation according to a static flag.
 */
package GarsaNor;

import CmData.CAcException;
import CmData.CEjbMailDirect;
import CmData.IEjbCommon;

import PelvaVia.CEjbMailClient;

/**
 * EJBドライバクライアント生成ライブラリ。
 */
public class CEjbCreater {

	/**
	 * Selects the branch in create: false yields the client, true yields the direct
	 * implementation.
	 */
	static private boolean	LocalFlg = false;

	/**
	 * バージョンチェックが必要か否かを返す。常にtrueを返す。
	 * @return バージョンチェックが必要か否か
	 */
	static public boolean needsVersionCheck() {
		return true;
	}

	/**
	 * EJBクラスの生成。
	 * @param classNo	Selectしたいクラスのインデクス
	 * @param dataVersionNo	クライアントに渡すデータバージョン番号
	 * @return	EJBクラス
	 */
	static public IEjbCommon create(int classNo, int dataVersionNo) throws CAcException {

		switch (classNo) {
		case 0:
			if (!LocalFlg) {
				// The data version number reaches only this client; the direct branch ignores it.
				return new CEjbMailClient(dataVersionNo);
			}
			else
				return (IEjbCommon) new CEjbMailDirect();
		}
		// Any class index other than 0 falls through to here, so callers must handle null.
		return null;
	}
}
