/*
 * Appends a record of one or several CTargetRec objects to a daily log file in a relative log
 * folder, only when appInfo.DebugLogFKg is set. Both public overloads check that flag and hand
 * either the record or the array to one private writer, passing null for the other. Each entry is
 * a header line followed by XML written through CXmlIO. Creating a new day's file first deletes
 * old log files.
 */
package AcData;

import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CXmlIO;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.util.Calendar;

public class CLoggingDenpyo {

    public static void writeLog(int sagyoKbn,CTargetRec target,CLoginInfo loginInfo,CAppInfo appInfo){
        if(!appInfo.DebugLogFKg){
            return;
        }
        writeLog(sagyoKbn, target,null,loginInfo);
    }
    public static void writeLog(int sagyoKbn,CTargetRec[] targets,CLoginInfo loginInfo,CAppInfo appInfo){
        if(!appInfo.DebugLogFKg){
            return;
        }
        writeLog(sagyoKbn, null,targets,loginInfo);
    }

    /**
     * 指定された電票データを ログフォルダ/[ログファイル名] に追記する
     */
    private static void writeLog(int sagyoKbn, CTargetRec target,CTargetRec[] targets,CLoginInfo loginInfo) {

        try {
            String fFile = getFileName();

            File f = new File(fFile);
            BufferedWriter bw;
            FileWriter fw;

            // An existing file for today is appended to; only the write that creates the file runs
            // the purge below.
            if (f.exists()) {
                //ログファイルが存在する場合、追記
                fw = new FileWriter(f, true); //第2引数:true 追記
                bw = new BufferedWriter(fw);
            } else {
                //ログファイルが存在しない場合、新規作成

                File folder = new File(getDirectory());
                if (!folder.exists()) {
                    new File(getDirectory()).mkdir();
                }

                //１．古いログファイルを削除する。
                File[] fs = folder.listFiles(new MyFilenameFilter());

                int fileNum = fs.length;
                CDateTime now = new CDateTime();
                // The cutoff is this moment eleven days back, compared by modification time: a log
                // written twelve days ago is deleted, one written ten days ago stays.
                now.add(Calendar.DAY_OF_MONTH, -11);// 11日前
                long criticalPeriod = now.getTimeInMillis();

                for (int i = 0; i < fileNum; i++) {

                    if (fs[i].lastModified() < criticalPeriod) {
                        fs[i].delete();
                    }
                }


                //２．ログファイルを生成
                fw = new FileWriter(f, true); //第2引数:true 追記
                bw = new BufferedWriter(fw);
            }


            try {
            StringBuffer header = new StringBuffer();

            header.append("●");

            // Header line: ● followed by tab-terminated timestamp, sagyoKbn and four login fields,
            // ended by CRLF.
            header.append(new CDateTime().toString() + "\t"); //日時
            header.append(sagyoKbn + "\t");
            header.append(loginInfo.OperatorID + "\t");
            header.append(loginInfo.ConnCorpID + "\t");
            header.append(loginInfo.LoginLogSeqID + "\t");
            header.append(loginInfo.ConnectLogSeqID + "\t");
            bw.write(header.toString()+"\r\n");

            //3.   XML出力
            //    > XMLヘッダ出力
            CXmlIO.writeXmlHead(bw);
            // A non-null single record is written as CTargetRec; otherwise the array is written as
            // CTargetRecs.
            if(target!=null){
            	CXmlIO.writeXml(bw, "CTargetRec", target);
            } else{
            	CXmlIO.writeXml(bw, "CTargetRecs", targets);
            }

            } finally {
                //>閉じ
                bw.close();
            }

        } catch (Exception ex) {
            // Any failure, including one from opening or closing the file, is only printed here
            // and never reaches the caller.
            System.out.println("CLoggingDenpyo " + ex);
        }
    }

    private static String getDirectory() {
        return "log";
    }

    /**
     * ログファイル名を返す
     */
    private static String getFileName() {
        CDateRec today = new CDateRec();
        // A fixed prefix plus today's date as formatted by CDateRec, so each day gets its own
        // file, which the purge filter recognizes.
        return getDirectory() + File.separator + "LOGGINGDENPYO" + today.format("YYYYMMDD") + ".log";
    }



    private static class MyFilenameFilter implements FilenameFilter {

        //ファイル削除処理用
        public boolean accept(File dir, String name) {

            String upper = name.toUpperCase();
            // The prefix and the .log suffix are matched without regard to case.
            return upper.startsWith("LOGGINGDENPYO")
                   && upper.endsWith(".LOG");
        }
    }
}
