/*
 * Reads demo settings from JVM system properties; demo mode means the demodate property exists.
 */
package CmData;

import java.util.ResourceBundle;

public class CDemoInfo {
  private static ResourceBundle Info = null;

  public static boolean isDemo(){
		return System.getProperty ("demodate") != null;
  }

  public static String getInfoString( String Key ){
		return System.getProperty (Key);
  }
}
