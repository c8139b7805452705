/*
 * Reads the WebLoginPage flag from section Main of the ini file through CFileReader.getInt and
 * caches the value in a static map keyed "section/key". A cached "1" returns true without touching
 * the file. Any other case reads the file again, caches the result and returns whether it is 1.
 */
package CmData;

import java.util.HashMap;

/**	w3ac.iniを管理します。
 */
public class CW3acIni {

	
	private static final String FileNM = "w3ac.ini";
	
	/**
	 * Created on the first PutValue; until then GetValue returns null.
	 */
	private static HashMap ValueMap = null;

	/** Webログインページの表示／非表示を取得します。表示：true	*/
	public static boolean isHyojiWepLoginPage() {

		String SEC_WebLoginPage = "Main";
		String KEY_WebLoginPage = "WebLoginPage";
		
		String strHyojiWepLoginPage = GetValue(SEC_WebLoginPage, KEY_WebLoginPage);
		
		// Only a cached "1" short-circuits. A cached "0" falls through and rereads the file on
		// every call.
		if(strHyojiWepLoginPage != null && Integer.parseInt(strHyojiWepLoginPage) == 1) {
			return true;
		}
		int intHyojiWebLoginPage = 0;
		try{
			intHyojiWebLoginPage = CFileReader.getInt(FileNM, SEC_WebLoginPage, KEY_WebLoginPage, 0);
		} catch (Exception e){
			// A failed read returns false without caching anything, so the next call tries the
			// file again.
			return false;
		}
		PutValue(SEC_WebLoginPage, KEY_WebLoginPage, intHyojiWebLoginPage);
		if(intHyojiWebLoginPage == 1) {
			return true;
		} else {
			return false;
		}
	}
	
	/** keyで指定された値を取得します。
	 *  <br>
	 */	
	private static String GetValue(String section, String key) {
		if(ValueMap == null) {
			return null;
		}
		Object objVal = ValueMap.get(getMapKeyCD(section,key));
		
		if(objVal == null) {
			return null;
		}
		return String.valueOf(objVal);
	}
	
	/** keyで指定された値をセットします。
	 *  <br>
	 */
	private static void PutValue(String section, String key, int value) {
		PutValue(section, key, String.valueOf(value));
	}
	
	/** keyで指定された値をセットします。
	 *  <br>
	 */
	private static void PutValue(String section, String key, String value) {
		if(ValueMap == null){
			ValueMap = new HashMap();
		}
		ValueMap.put(getMapKeyCD(section,key), value);
	}
	
	private static String getMapKeyCD(String section, String key)
	{
		// Example: section Main and key WebLoginPage give "Main/WebLoginPage".
		return section+"/"+key;
	}
}
