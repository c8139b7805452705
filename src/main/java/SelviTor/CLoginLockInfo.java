/*
 * Keeps one lock time, a long written as text, in a file under the user directory: setLockTime
 * overwrites the file, getLockTime reads it back, and deleteLoginLockInfo removes it.
 */
package SelviTor;

import CmData.CCmConstant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * <p>タイトル: ログインロック情報</p>
 * <p>説明: ログイン失敗回数が上限に達した時のApServerの時間をユーザーフォルダのファイルに保存する</p>
 */
public class CLoginLockInfo {

    // ロック情報ファイル
    private static final String FileNM = "LoginLockInfo.dat";

    private static File getFile() {
        // The path is rebuilt on each call from CCmConstant.getUserDir().
        return new File(CCmConstant.getUserDir() + File.separator + FileNM);
    }

    /**
     * ロック時間を取得する
     * @return ロック時間（ロックされていない場合0）
     */
    public static long getLockTime() {
        File file = getFile();
        // A missing file, an empty first line, or any read or parse error all read as 0, the same
        // as no lock.
        if (!file.exists()) {
            return 0;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? 0 : Long.parseLong(line.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * ロック時間を保存する
     * @param lockTime ApServerの時間
     */
    public static void setLockTime(long lockTime) {
        // A write failure is only printed and the method returns normally.
        try (FileWriter writer = new FileWriter(getFile())) {
            writer.write(String.valueOf(lockTime));
        } catch (Exception e) {
            System.out.println("ex setLockTime " + e.getMessage());
        }
    }

    /**
     * ロック情報を削除する
     */
    public static void deleteLoginLockInfo() {
        getFile().delete();
    }
}
