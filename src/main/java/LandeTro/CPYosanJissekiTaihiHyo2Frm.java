/*
 * A CPkSitei2Frm variant that changes only the print type (1890), the window and control bounds,
 * which report checkboxes are shown and the help topic. The rest of its behavior comes from the
 * parent.
 */
package LandeTro;

import AcData.CPrintInfo;
import AcData.CRefTree;

import CmData.CAcInstanceException;

import java.awt.Dimension;
import java.awt.Rectangle;

public class CPYosanJissekiTaihiHyo2Frm extends CPkSitei2Frm {

	//帳票部門
	protected CRefTree BumonTree = null;

  /**
   * 印刷情報をセットする
   * 　prtinfo.setType でセットする
   *
   */
  protected void setPrintInfo(CPrintInfo prtinfo){
    prtinfo.setType(1890);
  }

  /**
   * ダミーインスタンス生成用
   *
   */
  public CPYosanJissekiTaihiHyo2Frm() throws CAcInstanceException {

  }

  /**
   * コンポーネントのプロパティをリセットする
   */
  protected void resetProperties(){

    //画面サイズ強制指示
    this.setSize(new Dimension(522, 505));

    //画面サイズ・場所
    pnlFG.setBounds(new Rectangle(-3, 0, 522, 505));

    pnlFGSub.setBounds(new Rectangle(0, 40, 541, 395));

    radKessan1.setBounds(new Rectangle(60, 25, 50, 18));
    radKessan2.setBounds(new Rectangle(116, 25, 77, 18));

    radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
    radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));

    radYenTani0.setBounds(new Rectangle(10, 6, 90, 18));
    radYenTani1000.setBounds(new Rectangle(118, 6, 90, 18));

    chkBumon.setBounds(new Rectangle(259, 0, 100, 20));

    //帳票チェックボックス
    chkChohyoSon.setBounds(new Rectangle(18, 10, 130, 18));
    // The report checkboxes are stacked 23 px apart: y 10, 33, 56, 79 and 102.
    chkChohyo3.setBounds(new Rectangle(18, 33, 130, 18));
    chkChohyo4.setBounds(new Rectangle(18, 56, 130, 18));
    chkChohyo5.setBounds(new Rectangle(18, 79, 130, 18));
    chkChohyo6.setBounds(new Rectangle(18, 102, 130, 18));

    //通常の表示
    pnlChohyoFGSub.setVisible(true);
    // These are made visible before the parent's resetProperties runs, so the parent can still
    // change them.
    chkChohyoTai.setVisible(true);
    chkChohyoSon.setVisible(true);
    chkChohyo3.setVisible(true);

    //帳票固有のコンポーネントの位置・名称変更等
    super.resetProperties();

  }

  /**
   * チェックボックスの配置をセットする
   */
  protected void setChohyoComponents(){

    // The parent arranges the checkboxes first, and only then is chkChohyoTai hidden.
    super.setChohyoComponents();
    chkChohyoTai.setVisible(false);

  }

  /**
   * ヘルプIDを返す
   */
  protected long getMyHelpTopic(){
    // The help topic ID returned for this window.
    return 10010218;
  }

}
