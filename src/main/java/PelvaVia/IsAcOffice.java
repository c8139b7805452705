/*
 * Declares one lookup from an office code String to an untyped Object.
 */
package PelvaVia;

import CmData.CAcException;

/**
*	事業所情報取得のインターフェース。
*
*/
public interface IsAcOffice {
	public Object getAcOfficeInfo		( String strAcOfficeCode ) throws CAcException;
}
