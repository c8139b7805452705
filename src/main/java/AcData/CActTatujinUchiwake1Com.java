package AcData;

import CmData.CActionCommand;

import java.util.Vector;

/**
 *「達人」対応：	内訳設定を登録する。
 *
 */
public class CActTatujinUchiwake1Com extends CActionCommand {

    /** コマンド. */
    private String m_command;

    /** 登録用設定のベクター。 */
    private Vector mSetteisForUpdate;

    /**
     * コンストラクタ。<br>
     * @param command コマンド。
     * @param setteisForUpdate 登録用設定のベクター。
     */
    public CActTatujinUchiwake1Com(String command, Vector setteisForUpdate) {
        super(11534336);

        m_command = command;
        // The vector is kept as given, and getSetteis returns the same reference.
        mSetteisForUpdate = setteisForUpdate;

    }

    /**
     * コマンドを返す。
     * @return コマンド
     */
    public String getCommand() {
        return m_command;
    }

    /**
     * 登録用設定のベクター。
     * @return 登録用設定のベクター。
     */
    public Vector getSetteis() {
        return mSetteisForUpdate;
    }

    /**
     * デバッグ用文字列を返却する。
     * @return デバッグ用文字列
     */
    public String toString() {

        String add = "\t";

        // Only the command is logged, followed by a trailing tab. The settings vector is left out.
        return super.toString() + "\t" + "ｺﾏﾝﾄﾞ = " + m_command + add;
    }
}
