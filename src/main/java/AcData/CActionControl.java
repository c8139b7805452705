package AcData;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CActionCommand;
import CmData.CActionInfo;
import CmData.CCatchException;
import CmData.CLoginInfo;
import CmData.IEjbAction;

/**
 * コマンドの送受制御を実質的に行うクラスです。
 *
 * <br>機能、処理内容：
 *     <br>　クライアント側のコマンド送受側を設定します。(初期化時にコンストラクタで行う)
 *
 */
public class CActionControl extends CCatchException {
    /** Session Bean アクセスクラス */
    private IEjbAction EjbAction = null;

    /**
     * コンストラクタ
     * <br>features EJBアクセス用インターフェイスを一つ生成します。
     * @param ejbNo EJBサーバ番号
     * @exception CAcException 例外発生
     */
    public CActionControl(int ejbNo)
                    throws CAcException {
        // EJBアクセス用インターフェイスをCEjbAcCreaterにより生成します。
        EjbAction = (IEjbAction) CEjbAcCreater.create(51, CLoginInfo.getLoginInfo().DBNo, ejbNo);
    }

    /**
     * 接続処理
     * <br>features インターフェイスに対し接続を行います。
     * @exception CAcException 例外発生
     */
    public void initialize() throws CAcException {
        try {
            // Needs login info to be available. Any failure is rethrown as the exception built by
            // catchException, tagged "initialize".
            EjbAction.connect(CLoginInfo.getLoginInfo());
        } catch (Exception e) {
            throw catchException(e, "initialize");
        }

    }

    /**
     * コマンドの送信を受け、サーバ側で行うコマンドを実行します。
     * <br>features
     *   <br>　・ActionEjbに対し、コマンドを送信します。
     *   <br>　・ActionEjbからは実行結果を返します。
     *
     * @param command 送信用コマンド
     * @return 命令の実行後に戻される情報。
     * @exception CAcException 例外発生
     */
    public CActionInfo execute(CActionCommand command) throws CAcException  {

        try {
            // The same ActionType is passed first to open and then to execute.
            EjbAction.open(command.ActionType);
            // コマンドを送信し実行結果を取得します。
            return EjbAction.execute(command.ActionType, command);
        } catch (Exception e) {
            // Any failure, including one from open, is rethrown through catchException, tagged
            // "execute".
            throw catchException(e, "execute");
      }
    }

    /**
     *　切断要求
     * <br>features インターフェイスに対し、切断要求を出します。
     */
    public void terminate() {
        try {
            // Disconnect failures are ignored, so terminate never throws.
            EjbAction.disconnect();
        }catch(Exception e){
        }
    }
}
