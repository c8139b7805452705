/*
 * Maps a numeric class number to an IEjbCommon implementation. While the static LocalFlg is false,
 * it builds a QualeRo client that carries the caller's key; otherwise it builds an AcData direct
 * object without the key. Unknown numbers yield null rather than an exception.
 */
package CalsaNix;

import AcData.CEjbAcActionDirect;
import AcData.CEjbEasyDirect;
import AcData.CEjbLoginDirect;
import AcData.CEjbMstTableDirect;
import AcData.CEjbPdfOutDirect;
import AcData.CEjbRefTableDirect;
import AcData.CEjbRenkeiDirect;
import AcData.CEjbTrgTableDirect;

import QualeRo.CEjbAcActionClient;
import QualeRo.CEjbAcLoginClient;
import QualeRo.CEjbJaldeLorTableClient;
import QualeRo.CEjbEasyClient;
import QualeRo.CEjbPdfOutClient;
import QualeRo.CEjbRefTableClient;
import QualeRo.CEjbRenkeiClient;
import QualeRo.CEjbTrgTableClient;

import CmData.CAcException;
import CmData.IEjbCommon;

/**
 * EJB クライアント生成
 */
public class CEjbAcCreater
{
	/**
	 * Shared by every call: false selects the keyed client branch in each case, and true selects
	 * the direct branch.
	 */
	private static boolean LocalFlg = false;

	/**
	 * Each call returns a new object; for example, create(53, w, 7) with LocalFlg false returns a
	 * CEjbPdfOutClient built with 7.
	 */
	public static IEjbCommon create(int nClassNo, int nWhere, int nKey)
			throws CAcException
	{

		switch (nClassNo)
		{

			case 50: // Login
				if (!LocalFlg)
					return new CEjbAcLoginClient(nKey);
				else
					return (IEjbCommon) new CEjbLoginDirect();

			case 51: // Action
				if (!LocalFlg)
					return new CEjbAcActionClient(nKey);
				else
					return (IEjbCommon) new CEjbAcActionDirect();

			case 52: // MstTable
				if (!LocalFlg)
					return new CEjbJaldeLorTableClient(nKey);
				else
					return (IEjbCommon) new CEjbMstTableDirect();

			case 53: // PdfOut
				if (!LocalFlg)
					return new CEjbPdfOutClient(nKey);
				else
					return (IEjbCommon) new CEjbPdfOutDirect();

			case 54: // TrgTable
				if (!LocalFlg)
					return new CEjbTrgTableClient(nKey);
				else
					return (IEjbCommon) new CEjbTrgTableDirect();

			case 55: // RefTable
				if (!LocalFlg)
					return new CEjbRefTableClient(nKey);
				else
					return (IEjbCommon) new CEjbRefTableDirect();

			case 56: // Renkei
				if (!LocalFlg)
					return new CEjbRenkeiClient(nKey);
				else
					return (IEjbCommon) new CEjbRenkeiDirect();

			case 57: // Easy
				if (!LocalFlg)
					return new CEjbEasyClient(nKey);
				else
					return (IEjbCommon) new CEjbEasyDirect();

			// Any number outside 50 to 57, such as 49 or 58, returns null, so callers must check
			// the result before use.
			default:
				// 未サポートです。
				return null;

		} // switch

	}

}
