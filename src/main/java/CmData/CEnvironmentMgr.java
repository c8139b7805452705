/*
 * Supplies system settings read from def/def.ini through CFileReader and caches each one as a
 * string in a static map keyed "section/key". Each getter checks the cache first. On a miss it
 * reads the file, substitutes a default when the entry is missing, stores the result and returns
 * it. Later calls return the cached value without reading the file again.
 */
package CmData;

import java.io.File;
import java.security.SecureRandom;
import java.util.HashMap;

/**
 * <P>環境変数に似たものを管理するクラス</P>
 */

public class CEnvironmentMgr {

    // 初期値が変更される可能性のある項目

    // 無操作の状態が続いてログオフとするまでの秒数
    private static final int NOLOGIN_SECOND  = 1*60*60;

    // アクセス初期パス
    private static final String
    DefFileNM =
	"def"+File.separator+"def.ini";
    /**
     * Null until the first PutValue; GetValue treats null as an empty cache.
     */
    private static HashMap ValueMap = null;


    public static int getNoLogin(){
	String SECTION = "login";
	String KEY = "nologin";
	String sValue =
	    GetValue( SECTION, KEY );
	if( sValue != null ){
	    return Integer.parseInt( sValue );
	}

	int nValue = CFileReader.getInt( DefFileNM, SECTION, KEY, 0 );
	// A missing or zero entry falls back to NOLOGIN_SECOND, which is 3600 seconds.
	if( nValue == 0 ){
	    nValue = NOLOGIN_SECOND;
	}
	PutValue( SECTION, KEY, nValue );
	return nValue;
    }

    public static String getAlmightyPW(){
	String SECTION = "AM";
	String KEY = "AlmightyPW";
	String sValue =
	    GetValue( SECTION, KEY );
	if( sValue != null ){
	    return sValue;
	}
	String pw = CFileReader.getString( DefFileNM, SECTION, KEY, null );
	// With no configured value a random password is made and cached, so it stays the same for the
	// rest of the process but differs between runs.
	if( pw == null || pw.length() == 0 ){
	    pw = createRandomPW();
	}
	PutValue( SECTION, KEY, pw );
	return pw;
    }

    private static String createRandomPW()
    {
	byte[] bytes = new byte[24];
	new SecureRandom().nextBytes( bytes );
	StringBuffer sb = new StringBuffer();
	for( int i = 0; i < bytes.length; i++ ){
	    // OR-ing with 0x100 forces three hex digits and substring(1) drops the leading 1, leaving
	    // two digits per byte; 0x0a becomes "10a" and then "0a", so 24 bytes yield 48 characters.
	    sb.append( Integer.toHexString( (bytes[i] & 0xff) | 0x100 ).substring( 1 ) );
	}
	return sb.toString();
    }

    public static long getMotochoMaxMeisai(){
	String SECTION = "Motocho";
	String KEY = "MaxMeisai";
	String sValue =
	    GetValue( SECTION, KEY );
	if( sValue != null ){
	    return Long.parseLong( sValue );
	}
	long value = CFileReader.getLong( DefFileNM, SECTION, KEY, -1 );
	PutValue( SECTION, KEY, value );
	return value;

    }
    public static long getMotochoShoriTanni(){
	String SECTION = "Motocho";
	String KEY = "ShoriTanni";
	String sValue =
	    GetValue( SECTION, KEY );
	if( sValue != null ){
	    return Long.parseLong( sValue );
	}
	long value = CFileReader.getLong( DefFileNM, SECTION, KEY, 10000 );
	PutValue( SECTION, KEY, value );
	return value;
    }

    public static int getAcceptableCnt()
    {
	return 5;
    }

    private static final String XBRL_TEMPLATE_DIR = "def" + File.separator + "xbrl";

    public static String getXbrlTemplateDir()
    {
	return XBRL_TEMPLATE_DIR;
    }

    private static String GetValue( String section, String key )
    {
	if( ValueMap == null ){
	    return null;
	}
	Object oValue = ValueMap.get( getMapKeyCD( section, key ) );
	if( oValue == null ){
	    return null;
	}
	return String.valueOf(oValue);
    }

    private static void PutValue( String section, String key, String value )
    {
	if( ValueMap == null ){
	    ValueMap = new HashMap();
	}
	ValueMap.put( getMapKeyCD( section, key ), value );
    }

    private static void PutValue( String section, String key, int value )
    {
	PutValue( section, key, String.valueOf(value) );
    }

    private static void PutValue( String section, String key, long value )
    {
	PutValue( section, key, String.valueOf(value) );
    }
    private static String getMapKeyCD( String section, String key )
    {
	StringBuffer key_mapcd = new StringBuffer();
	key_mapcd.
	    append(section).
	    append("/").
	    append(key);
	return key_mapcd.toString();
    }
}
