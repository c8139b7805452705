/*
 * Provides a wizard frame on CWizardFrm whose getFrame returns null for every index. When a
 * CPKeieiReport2Frm or CP3KiHikakuHyo2_2Frm window closes, the frame keeps that window's
 * DefSelInfo in its own field. onShowing does nothing.
 */
package LandeTro;

import AcData.CSelInfo;

import CmData.CAcException;

import ValmeTor.CWizardFrm;

import java.awt.Window;

import javax.swing.JFrame;

public class CPHattenSeriesRenkeiWizardFrm extends CWizardFrm {

  /**
   * Both fields start as fresh CSelInfo objects and are replaced only in onClosing.
   */
  private CSelInfo m_selinfo_keieiReport = new CSelInfo();
  private CSelInfo m_selinfo_3kihikaku = new CSelInfo();
  /**
   * 指定されたIndex値のFrameを返す（現在はいずれもnull）
   *
   * @param i
   * @return
   * @throws CAcException
   */
  public JFrame getFrame(int i) throws CAcException {
    String funcName = "getFrame";
    try {
      // The switch has only a default branch, so every index, including a negative one, reaches
      // the null return.
      switch (i) {
        default:
          break;
      }
      return null;
    } catch (Exception e) {
      // Any exception is rethrown through translateException, tagged with this method name.
      throw CAcException.translateException(e, funcName, "CWizardFrm", null);
    }

  }

  /**
   * ウィンドウを閉じる時に呼ばれる
   * 閉じる画面の選択情報を保持する
   *
   * @param win
   */
  public void onClosing(Window win) {
    // Any other window type leaves both stored selections unchanged.
    if(win instanceof LandeTro.CPKeieiReport2Frm){
      this.m_selinfo_keieiReport = ((CPKeieiReport2Frm)win).DefSelInfo;
    }else if(win instanceof LandeTro.CP3KiHikakuHyo2_2Frm){
      this.m_selinfo_3kihikaku = ((CP3KiHikakuHyo2_2Frm)win).DefSelInfo;
    }


  }

  /**
   * ウィンドウを表示する時に呼ばれる
   *
   * @param win
   */
  public void onShowing(Window win) {
  }
}
