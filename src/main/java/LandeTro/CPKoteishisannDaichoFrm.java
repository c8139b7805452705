/*
 * Configures the fixed-asset ledger print screen on top of CPkSitei2Frm by overriding its hooks.
 * setPrintInfo tags report type 2400, and resetProperties sizes the frame and the year and
 * department controls before calling the base version. addComponents builds the panel tree with
 * the year combo, date fields and department list.
 */
package LandeTro;

import AcData.CPrintInfo;

import CmData.CAcInstanceException;

import java.awt.Dimension;
import java.awt.Rectangle;

//==============================================
// 固定資産台帳画面
//==============================================
public class CPKoteishisannDaichoFrm extends CPkSitei2Frm
{
    private static final long serialVersionUID = 1L;

    //Constructor
    public CPKoteishisannDaichoFrm() throws CAcInstanceException
    {
    }

    protected void setPrintInfo(CPrintInfo info)
    {
        info.setType(2400);
    }

    //プロパティの再設定
    protected void resetProperties()
    {
        //Frame Size
        this.setSize(new Dimension(522, 400));

        //Other Components Control
        pnlFG.setBounds(new Rectangle(-3, 0, 522, 400));
        pnlFGSub.setBounds(new Rectangle(0, 40, 541, 290));
        chkBumon.setBounds(new Rectangle(259, 0, 100, 20));
        pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 42));
        cmbNendo.setBounds(new Rectangle(10,10,180,21));
        // The frame and panel bounds above are all set before the base resetProperties runs.
        super.resetProperties();
    }

    protected long getMyHelpTopic()
    {
	return 10010263L;
    }
    
    //コンポーネントの追加
    protected void addComponents()
    {
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlNendoFGSub, null);
        pnlNendoFGSub.add(cmbNendo, null);
        pnlNendoFGSub.add(chkNotKoyomi, null);
        pnlNendoFGSub.add(txtSttdendt, null);
        pnlNendoFGSub.add(txtEnddendt, null);
        // chkBumon and cmbPatternBumon go directly on pnlFGSub, while the department scroll list
        // goes inside pnlBumonFGSub.
        pnlFGSub.add(chkBumon, null);
        pnlFGSub.add(cmbPatternBumon, null);
        pnlFGSub.add(pnlBumonFGSub, null);
        pnlBumonFGSub.add(scpBumon, null);
        pnlFGSub.add(lblKikanTitle, null);
        pnlFGSub.add(lblMessage, null);
    }
}
