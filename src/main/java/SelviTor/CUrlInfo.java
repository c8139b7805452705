/*
 * Builds the addresses and paths used by the menu service from keys in the SelviTor.SelviTor
 * resource bundle, plus two fixed navigation addresses. The help, accounting-help and release-note
 * getters share one pattern. Each reads HelpUrl and returns null when it is empty.
 * Integer.MIN_VALUE selects the shared path. Otherwise a CCmConstant.ZaimuTypeKanri check on the
 * given type chooses the BL or BZ subfolder.
 */
package SelviTor;

import CmData.CCmConstant;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 *   メニューサービスにて使用するＵＲＬを取得
 */

public class CUrlInfo{

    /**
     * The bundle is loaded once, when the class is initialised. If it cannot be found, class
     * initialisation fails; each getString call throws MissingResourceException when its key is
     * absent.
     */
    private static ResourceBundle Info = ResourceBundle.getBundle("SelviTor.SelviTor");

    private static String getServerUrl(){
        return Info.getString("ServerUrl");
    }

    private static String getHelpUrl(){
        return Info.getString("HelpUrl");
    }

    private static String getSvfClientHolder(){
        return Info.getString("svfClientHolder");
    }
    /**
     * ログインサーブレットのＵＲＬを返す。<br>
     * @return String ＵＲＬ。
     */
    public static String getLoginServletUrl(){
        // The "00" argument replaces any {0} placeholder in the configured ServerUrl;
        // MessageFormat also treats single quotes in that value as quoting characters.
        return MessageFormat.format(getServerUrl() + "/zaimu/servlet/" , "00");
    }
    /**
     * サーブレットのＵＲＬを返す。<br>
     * @return String ＵＲＬ。
     */
    public static String getServletUrl(){
        // This is the same as the login address, except that "04" is the argument passed to
        // MessageFormat.
        return MessageFormat.format(getServerUrl() + "/zaimu/servlet/" , "04");
    }

    /**
     * ヘルプのＵＲＬを返す（企業側）
     * @return String ＵＲＬ。
     */
    public static String getKgHelpUrl_ForKigyo(int zaimuType){
        // For example, if HelpUrl is "base", MIN_VALUE gives "base/help/index.php", a type the
        // check accepts gives "base/BL/help/index.php", and any other type gives
        // "base/BZ/help/index.php".
        String path = getHelpUrl();
        if(path != null && path.length() > 0){
            // 種別指定なしの場合は共通のパス
            if(zaimuType == Integer.MIN_VALUE){
                return path + "/help/index.php";
            }else{
                if(CCmConstant.ZaimuTypeKanri.isKeiyakuTripleZaimu(zaimuType)){
                    return path + "/BL/help/index.php";
                }else{
                    return path + "/BZ/help/index.php";
                }
            }
        }
        return null;
    }
    /**
     * ヘルプのＵＲＬを返す（事務所側）
     * @return String ＵＲＬ。
     */
    public static String getKgHelpUrl_ForJimusho(int keiyakuType){
        // Mirrors the company-side version, but the BL/BZ choice uses the contract-type check
        // instead of the zaimu-type check.
        String path = getHelpUrl();
        if(path != null && path.length() > 0){
            // 種別指定なしの場合は共通のパス
            if(keiyakuType == Integer.MIN_VALUE){
                return path + "/help/index.php";
            }else{
                if(CCmConstant.ZaimuTypeKanri.isKeiyakuTripleZaimuByKeiyakutype(keiyakuType)){
                    return path + "/BL/help/index.php";
                }else{
                    return path + "/BZ/help/index.php";
                }
            }
        }
        return null;
    }
    /**
     * 会計ヘルプのＵＲＬを返す（企業側）
     * @return String ＵＲＬ。
     */
    public static String getAcHelpUrl_ForKigyo(int zaimuType){
        // Uses the same branching as the help address, with achelp as the last folder.
        String path = getHelpUrl();
        if(path != null && path.length() > 0){
            // 種別指定なしの場合は共通のパス
            if(zaimuType == Integer.MIN_VALUE){
                return path + "/achelp/index.php";
            }else{
                if(CCmConstant.ZaimuTypeKanri.isKeiyakuTripleZaimu(zaimuType)){
                    return path + "/BL/achelp/index.php";
                }else{
                    return path + "/BZ/achelp/index.php";
                }
            }
        }
        return null;
    }
    /**
     * 会計ヘルプのＵＲＬを返す（事務所側）
     * @return String ＵＲＬ。
     */
    public static String getAcHelpUrl_ForJimusho(int keiyakuType){
        // This is the contract-type variant of the accounting-help address.
        String path = getHelpUrl();
        if(path != null && path.length() > 0){
            // 種別指定なしの場合は共通のパス
            if(keiyakuType == Integer.MIN_VALUE){
                return path + "/achelp/index.php";
            }else{
                if(CCmConstant.ZaimuTypeKanri.isKeiyakuTripleZaimuByKeiyakutype(keiyakuType)){
                    return path + "/BL/achelp/index.php";
                }else{
                    return path + "/BZ/achelp/index.php";
                }
            }
        }
        return null;
    }
    /**
     * リリースノートのＵＲＬを返す（企業側）
     * @return String ＵＲＬ。
     */
    public static String getReleaseUrl_ForKigyo(int zaimuType){
        // Release notes use the same branching, but the page is index.html instead of index.php.
        String path = getHelpUrl();
        if(path != null && path.length() > 0){
            // 種別指定なしの場合は共通のパス
            if(zaimuType == Integer.MIN_VALUE){
                return path + "/release/index.html";
            }else{
                if(CCmConstant.ZaimuTypeKanri.isKeiyakuTripleZaimu(zaimuType)){
                    return path + "/BL/release/index.html";
                }else{
                    return path + "/BZ/release/index.html";
                }
            }
        }
        return null;
    }
    /**
     * リリースノートのＵＲＬを返す（事務所側）
     * @return String ＵＲＬ。
     */
    public static String getReleaseUrl_ForJimusho(int keiyakuType){
        // This is the contract-type variant of the release-note address.
        String path = getHelpUrl();
        if(path != null && path.length() > 0){
            // 種別指定なしの場合は共通のパス
            if(keiyakuType == Integer.MIN_VALUE){
                return path + "/release/index.html";
            }else{
                if(CCmConstant.ZaimuTypeKanri.isKeiyakuTripleZaimuByKeiyakutype(keiyakuType)){
                    return path + "/BL/release/index.html";
                }else{
                    return path + "/BZ/release/index.html";
                }
            }
        }
        return null;
    }
    /**
     * ＳＶＦファイルパス　を返す。<br>
     * @return String パス。
     */
    public static String getLocalSvfPath(String recodeFileName){
		// Joins the configured svfClientHolder folder and the given file name with a single slash,
		// without checking either value.
		return getSvfClientHolder() + "/" + recodeFileName;
    }

        /**
         * Returns a fixed address and does not read the resource bundle.
         */
        public static String getKaikeiNaviUrl(){
        return "http://www.sample-corp.example/navi_enter.html";
    }

        public static String getSystemNaviUrl(){
        return "http://www.sample-corp-jp.example/management/navi.html";
    }

    /**
     * The client navigation address and its mail variant come directly from the bundle, with no
     * null or empty check.
     */
    public static String getClientNaviURL(){
        return Info.getString("clientNaviURL");
    }

    public static String getClientNaviMailURL(){
        return Info.getString("clientNaviMailURL");
    }
}
