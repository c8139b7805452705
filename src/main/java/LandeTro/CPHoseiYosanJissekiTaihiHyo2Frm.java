/*
 * Sets up a print selection form on top of CPkSitei2Frm whose print info gets type 1892. It sizes
 * the frame, places the settlement, tax, yen-unit, department and report checkbox controls, shows
 * the report panel and makes the start month read-only. setChohyoComponents then hides one report
 * checkbox and fills the start month from the kishu of svNendo.
 */
package LandeTro;

import AcData.CPrintInfo;
import AcData.CRefTree;

import CmData.CAcInstanceException;

import java.awt.Dimension;
import java.awt.Rectangle;

public class CPHoseiYosanJissekiTaihiHyo2Frm extends CPkSitei2Frm
{
    private static final long serialVersionUID = 1L;

    // ******************************
    // インスタンス変数 開始
    // ******************************

    protected CRefTree BumonTree = null;

    // ******************************
    // インスタンス変数 終了
    // ******************************

    protected void setPrintInfo(CPrintInfo pinfo)
    {
        pinfo.setType(1892);
    }

    // ******************************
    // インスタンスメソッド 開始
    // ******************************
    /** コンストラクタ */
    public CPHoseiYosanJissekiTaihiHyo2Frm() throws CAcInstanceException
    {
    }

    // サイズ調整
    protected void resetProperties()
    {
        // 外枠
        this.setSize(new Dimension(522, 505));

        // 全体のパネル
        pnlFG.setBounds(new Rectangle(-3, 0, 522, 505));
        pnlFGSub.setBounds(new Rectangle(0, 40, 541, 395));
       
        // 決算区分の位置調整
        radKessan1.setBounds(new Rectangle(60, 25, 50, 18));
        // Only the first two settlement radios are positioned here, across the row at y 25.
        radKessan2.setBounds(new Rectangle(116, 25, 77, 18));

        // 税区分のパネル
        radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
        radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));
        radYenTani0.setBounds(new Rectangle(10, 6, 90, 18));
        radYenTani1000.setBounds(new Rectangle(118, 6, 90, 18));
        
        // 部門
         chkBumon.setBounds(new Rectangle(259, 0, 100, 20));
        // 帳票のパネルの中身
        chkChohyoSon.setBounds(new Rectangle(18, 10, 130, 18));
        // Report checkboxes stack 23 px apart inside the report panel, from y 10 down to y 102.
        chkChohyo3.setBounds(new Rectangle(18, 33, 130, 18));
        chkChohyo4.setBounds(new Rectangle(18, 56, 130, 18));
        chkChohyo5.setBounds(new Rectangle(18, 79, 130, 18));
        chkChohyo6.setBounds(new Rectangle(18, 102, 130, 18));

        // The start month cannot be typed into; setChohyoComponents writes it instead.
        txtSttdenmm.setEditable(false);

        pnlChohyoFGSub.setVisible(true); // パネルを表示する
        chkChohyoTai.setVisible(true);
        chkChohyoSon.setVisible(true);
        chkChohyo3.setVisible(true);
        // Superclass layout runs after these settings.
        super.resetProperties();
    }

    protected void setChohyoComponents()
    {
        super.setChohyoComponents();

        // After the base setup, chkChohyoTai is hidden and the start month text becomes the kishu
        // of svNendo formatted with the pattern "M".
        chkChohyoTai.setVisible(false);
        // 開始月度は年度の期首月に固定する
        txtSttdenmm.setText(svNendo.getKishu().format("M"));
    }

    /** ヘルプトピック */
    protected long getMyHelpTopic()
    {
        return 10010260L;
    }

}
