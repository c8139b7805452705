package AcData;

import CmData.CActionCommand;

/**
 * 税予測のコマンドを示すクラスです。
 */
public class CActZeiYosokuCom extends CActionCommand {
    /** コマンド. */
    private String m_command;
    /** kino. */
    private int m_kino;
    /** tsukino. */
    private int m_tsukino;
    /** アーカイブ文字列。 */
    private String[] m_archiveStrings;

    /**
     * コンストラクタ。<br>
     * @param command コマンド
     * @param kino 期
     * @param tsukino 月
     * @param archiveStrings アーカイブ文字列
     */
    public CActZeiYosokuCom(String command, int kino, int tsukino, String[] archiveStrings) {
        // Fixed command code. All values are fixed at construction, since there are no setters.
        super(3145728);

        m_command = command;
        m_kino = kino;
        m_tsukino = tsukino;
        m_archiveStrings = archiveStrings;
    }

    /**
     * コマンドを返す。
     * @return コマンド
     */
    public String getCommand() {
        return m_command;
    }

    /**
     * アーカイブ文字列を返す。
     * @return アーカイブ文字列
     */
    public String[] getArchiveStrings() {
        // Returns the stored array itself, so changes made by the caller show in this command.
        return m_archiveStrings;
    }

    /**
     * 期を返す。
     * @return 期
     */
    public int getKino() {
        return m_kino;
    }

    /**
     * 月番号を返す。
     * @return 月番号
     */
    public int getTsukiNo() {
        return m_tsukino;
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {

        // Archive strings are left out of the log text.
        return super.toString() +
        "\t" + "ｺﾏﾝﾄﾞ = " + m_command +
        "\t" + "kino = " + m_kino +
        "\t" + "tsukino = " + m_tsukino;
    }
}
