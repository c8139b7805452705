/*
 * Conversion to a custom string through toCAcString.
 */
package CmData;

/**
	文字列変換のインターフェース
*/
public interface IToString {

	String toCAcString();
}
