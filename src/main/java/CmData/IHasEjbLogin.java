package CmData;

/**
 * ログインインスタンスをもつモノ
 */
public interface IHasEjbLogin {
  // ハンドシェイク
  public void hello() throws CAcException;

}
