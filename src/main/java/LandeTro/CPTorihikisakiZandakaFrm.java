/*
 * Print frame for the customer balance survey report, with no selection fields. It shrinks the
 * frame to 200 px high and shows the current fiscal year's start date, taken from CAcNendoInfo, in
 * a read-only bordered label. It also disables and hides the PDF button, so printing goes only
 * through the remaining print buttons.
 */
package LandeTro;

import AlnoVel.CAcConstantMst;

import AcData.CAcNendoInfo;
import AcData.CPrintInfo;
import AcData.MstRec.CAcNendo;

import CmData.CAcInstanceException;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;

/**
 * <pre>
 * 取引先残高調査表 印刷フレーム
 * </pre>
 */

public class CPTorihikisakiZandakaFrm extends CPNoSiteiFrm
{
	JLabel lblNendo;
	JLabel lblHDate;

    @Override
	protected void setPrintInfo(CPrintInfo printInfo)
    {
        printInfo.setType(2280);
    }

    public CPTorihikisakiZandakaFrm() throws CAcInstanceException
    {
    }

    /**
     * Component initialization
     * @throws java.lang.Exception
     */
    @Override
	public void jbInit() throws Exception
    {
        super.jbInit();

        // Width is kept from the superclass initialization; only the height shrinks to 200.
        this.setSize(this.getWidth(), 200);

        lblNendo = new JLabel();
        lblHDate = new JLabel();

        lblNendo.setText("期日");
        lblNendo.setBounds(new Rectangle(170, 70, 36, 18));
        lblNendo.setFont(CAcConstantMst.FONT_BODYLITERAL);
        lblNendo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

        CompoundBorder border = BorderFactory.createCompoundBorder
                (BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                                                 Color.white,
                                                 Color.white,
                                                 new Color(176, 164, 146),
                                                 new Color(123, 114, 102)),
                 BorderFactory.createEmptyBorder(0, 2, 0, 0));

        lblHDate.setBounds(new Rectangle(210, 70, 114, 18));
        lblHDate.setBackground(CAcConstantMst.COLOR_BODY1);
        lblHDate.setFont(CAcConstantMst.FONT_CHAR);
        lblHDate.setBorder(border);
        lblHDate.setOpaque(true);

        pnlFG.add(lblNendo, null);
        pnlFG.add(lblHDate, null);

        // This Rectangle constructor places the panel at the origin, sized to the frame width and
        // 200 high.
        pnlFG.setBounds(new Rectangle(this.getWidth(), 200));
        pnlPrintBtn.setBounds(new Rectangle(-50, 100, 572, 85));

        CAcNendo nendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
        // The date shown is the current fiscal year's start, formatted by its own format method.
        lblHDate.setText(nendo.getKishu().format());

        btnPDF.setEnabled(false);
        btnPDF.setVisible(false);
    }

    @Override
	protected long getMyHelpTopic(){
        return 10010510L;
    }

}
