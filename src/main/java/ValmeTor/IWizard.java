package ValmeTor;

import CmData.CAcException;

/**
 *<p>Description: mainWiz </p>
 */
public interface IWizard {

  /**
   * 次の画面を表示
   * @throws CAcException
   * @param nextCode int
   */
  void next(int nextCode) throws CAcException;

}
