/*
 * Stores per-user settings as ID and text pairs in XML, with one shared file and one file per
 * company. getInfo loads and caches both as static instances on first use; the company instance
 * points back at the shared one, so a read that misses there can fall back to a shared ID, and
 * writing a company value removes that shared ID and saves both files. CMyHolder is the pair
 * written as each "Item" element.
 */
package CmData;

import java.io.File;
import java.io.Writer;
import java.util.Vector;

/**
 * Title:        CMyInfo<p>
 * Description:  ユーザー毎の情報保存用の共通クラス<p>
 */
public class CMyInfo extends CXmlIO {
    private String FileName;
    private String FileDir;
    private Vector Infos=new Vector();
    /**
     * The shared settings from MyInfo.xml in the user folder; an empty instance is created when
     * readXmlFile returns null.
     */
    private static CMyInfo thisMyInfo = null;
    /**
     * Only one company instance is cached: once loaded, getInfo returns it for any later kigyoID
     * until releaseKgMyInfo clears it.
     */
    private static CMyInfo kigyoMyInfo = null;
    private String KigyoID=null;    //企業ーユーザー情報の会社ID
    /**
     * Set only on the company instance; a null KigyoID is how the shared instance is told apart.
     */
    private CMyInfo CommonMyInfo=null;
    /**
     * Never reset here, so once set every later file write of the company instance also rewrites
     * the shared file.
     */
    private boolean isCommonMyInfoUpdated=false;

    //ユーザー情報定数
    //共通
    public static final String ID_PRINTERNAME="PrinterName";//プリンタ名
    public static final String ID_PRINTERADJT="PrinterAdjt";//プリンタ調整
    public static final String ID_SMOOTHING="PrinterSmoothing";//プリンタスムージング

    /**
     * The shared instance is loaded first even when only the company one is wanted, since the
     * company instance links to it; a null kigyoID returns the shared instance.
     */
    public static CMyInfo getInfo (String kigyoID) {
        if (thisMyInfo == null) {
            String tmpFileName = "MyInfo.xml";
            String tmpFileDir = CCmConstant.getUserDir();
            thisMyInfo = (CMyInfo)readXmlFile((tmpFileDir + File.separator + tmpFileName), "MyInfo");
            if (thisMyInfo == null) {
                thisMyInfo = new CMyInfo();
            }
            thisMyInfo.KigyoID = null;
            thisMyInfo.FileName=tmpFileName;
            thisMyInfo.FileDir=tmpFileDir;
        }

        if(kigyoID==null){
            return thisMyInfo;
        }else{

            if (kigyoMyInfo == null) {
                String tmpFileName = "MyInfo_" + kigyoID + ".xml";
                String tmpFileDir = CCmConstant.getUserDir("KgMyInfo");
                kigyoMyInfo = (CMyInfo)readXmlFile((tmpFileDir + File.separator + tmpFileName), "MyInfo");
                if (kigyoMyInfo == null) {
                    kigyoMyInfo = new CMyInfo();
                }
                kigyoMyInfo.KigyoID = kigyoID;
                kigyoMyInfo.FileName=tmpFileName;
                kigyoMyInfo.FileDir=tmpFileDir;
                kigyoMyInfo.CommonMyInfo= thisMyInfo;
            }
            return kigyoMyInfo;
        }
    }

    /**
     * dirFlg true gives the full path and false just the file name, both matching the name getInfo
     * uses.
     */
    public static String getCommonMyInfoFilePath(boolean dirFlg){
        String strFilePath="";
        if(dirFlg){
            strFilePath = CCmConstant.getUserDir()+File.separator+"MyInfo.xml";
        }else{
            strFilePath = "MyInfo.xml";
        }
        return strFilePath;
    }

    /**
     * With dirFlg false the folder is the bare "KgMyInfo", so kigyoID "K01" gives
     * "KgMyInfo/MyInfo_K01.xml" where the separator is "/".
     */
    public static String getKigyoMyInfoFilePath(String kigyoID,boolean dirFlg){
        String strFilePath="";
        String tmpFileName = "MyInfo_" + kigyoID + ".xml";
        String tmpFileDir = "";

        if(dirFlg){
            tmpFileDir = CCmConstant.getUserDir("KgMyInfo");
        }else{
            tmpFileDir = "KgMyInfo";
        }

        strFilePath = tmpFileDir+File.separator+tmpFileName;
        return strFilePath;
    }

    public static void releaseKgMyInfo(){
        if (kigyoMyInfo != null) {
            kigyoMyInfo = null;
        }
    }

    /**
     * Replaces only the shared instance; a company instance already cached keeps its link to the
     * previous one.
     */
    public static void setInfo(CMyInfo myInfo){
        thisMyInfo= myInfo;

    }

    /**
     * Linear search by exact ID; the first match wins.
     */
    private CMyHolder find(String ID){
        CMyHolder myHolder;
        int SIZE=Infos.size();
        for(int i=0;i<SIZE;i++){
            myHolder=(CMyHolder)Infos.get(i);
            if(myHolder.ID.equals(ID)){
                return myHolder;
            }
        }
        return null;
    }
    private boolean remove(String ID){
        int SIZE=Infos.size();
        for(int i=0;i<SIZE;i++){
            if(((CMyHolder)Infos.get(i)).ID.equals(ID)){
                Infos.remove(i);
                return true;
            }
        }
        return false;
    }

    public void write(String ID,String commonID,String info)throws CAcException{
        write(ID, commonID, info, true);
    }
    /**
     * Adds the pair or overwrites its value. For a company instance with a commonID, the same
     * entry is removed from the shared settings and, when that happened, the shared file is saved
     * too; with doWriteFile false nothing is saved but the flag stays set for a later write.
     */
    public void write(String ID,String commonID,String info,boolean doWriteFile)throws CAcException{
        //ID情報が既に登録されているか検索
        CMyHolder myHolder=find(ID);
        if(myHolder==null){
            Infos.add(new CMyHolder(ID,info));
        } else {
            myHolder.Info=info;
        }
        
        // 企業ー事業所依存IDのときは、共通マイ設定から消去する
        if(KigyoID!=null && commonID!= null ){
            if(CommonMyInfo.remove(commonID)){
                isCommonMyInfoUpdated=true;
            }
        }

        if(doWriteFile){
            if(KigyoID!=null){
                //企業ー事業所MyInfoフォルダの存在チェック
                File dirMyInfo = new File(FileDir);
                if(!dirMyInfo.exists()){
                    dirMyInfo.mkdir();
                }
            }
            //保存
            writeXmlFile(FileDir + File.separator + FileName, "MyInfo");
            // 企業ー事業所依存IDの更新があった場合は、共通のマイ設定も保存
            if(KigyoID!=null && isCommonMyInfoUpdated){
                CommonMyInfo.writeXmlFile(CommonMyInfo.FileDir + File.separator + CommonMyInfo.FileName, "MyInfo");
            }
        }
    }
    /**
     * Returns dmyInfo as the default when neither this instance nor the shared fallback has a
     * value.
     */
    public String read(String ID,String commonID,String dmyInfo){
        String strInfo=read(ID,commonID);
        if(strInfo!=null){
            return strInfo;
        } else {
            return dmyInfo;
        }
    }
    /**
     * Looks in this instance first; on a miss a company instance asks the shared settings under
     * commonID, passing null so the lookup stops there. Example: with no "PrinterName" in the
     * company file, commonID "PrinterName" returns the shared value.
     */
    public String read(String ID,String commonID){
        //ID情報が登録されているか検索
        int SIZE=Infos.size();
        for(int i=0;i<SIZE;i++){
            CMyHolder myHolder=(CMyHolder)Infos.get(i);
            if(myHolder.ID.equals(ID)){
                return myHolder.Info;
            }
        }

        if(KigyoID!=null && commonID!=null){
            return CommonMyInfo.read(commonID,null);
        }else{
            return null;
        }
    }
    /**
     * Stops at the first item writeXml reports as failed and returns false.
     */
    public boolean writeXmlContents(Writer Writer)throws CAcException{
        int SIZE=Infos.size();
        for(int i=0;i<SIZE;i++){
            if(!writeXml(Writer,"Item",(CMyHolder)Infos.get(i))){
                return false;
            }
        }
        return true;
    }
    /**
     * Each "Item" arrives already built as a CMyHolder and is appended without a duplicate check,
     * so find and read see the first copy.
     */
    public boolean onReadXmlContents(CXmlHolder Holder) {
        if (Holder.name.equals("Item")) {
            Infos.add(Holder.obj);
        }else {
            return false;
        }
        return true;
    }

    /**
     * One setting as an ID and text value; the no-argument constructor leaves both null until
     * onReadXmlContents fills them.
     */
    public static class CMyHolder extends CXmlIO {
        private String ID;
        private String Info;

        public CMyHolder(){
        }

        private CMyHolder (String ID,String info) {
            this.ID=ID;
            this.Info=info;
        }
        public boolean writeXmlContents(Writer Writer)throws CAcException{
            writeXml(Writer,"ID",ID);
            writeXml(Writer,"Info",Info);
            return true;
        }
        protected boolean onReadXmlContents(CXmlHolder Holder) {
            if (Holder.name.equals("ID")) {
                ID=(String)Holder.obj;
            }
            else if (Holder.name.equals("Info")) {
                Info=(String)Holder.obj;
            }
            else {
                return false;
            }
            return true;
        }
    }
}
