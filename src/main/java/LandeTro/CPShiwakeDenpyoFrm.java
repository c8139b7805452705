/*
 * Builds a shorter variant of the CPSiteiOfDayFrm filter form for print type 130, overriding the
 * same layout and component hooks. Only the period, slip number, range, operator, closing-type,
 * department and source-screen controls are added, plus a page-per-day check box in its own
 * print-option panel. Keyboard focus after the department area jumps to the source-screen check
 * box, which addComponents adds right after the department controls.
 */
package LandeTro;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcInstanceException;
import CmData.CPrintJoken;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;

public class CPShiwakeDenpyoFrm extends CPSiteiOfDayFrm {

    @Override
    protected void setPrintInfo(CPrintInfo printInfo) {
        printInfo.setType(130);
    }

    public CPShiwakeDenpyoFrm() throws CAcInstanceException {
    }

    public CPShiwakeDenpyoFrm(CSelInfo pSelInfo, CPrintJoken pPrintJoken) throws CAcInstanceException {
        // Hands the selection and print condition to the superclass, which builds the form through
        // the overridden hooks.
        super(pSelInfo, pPrintJoken);
    }

    @Override
    protected JComponent getNextCompoAfterBumon() {
        // Focus leaves the department area for chkMotoGamen, skipping the other filter controls.
        return chkMotoGamen;
    }

    @Override
    public void resetProperties() {

        // The window and pnlFG are 513 high, so the print button row is placed at y = 513 - 50 =
        // 463.
        this.setSize(new Dimension(522, 513));
        pnlFG.setBounds(new Rectangle(0, 0, 522, 513));
        pnlFGSub.setBounds(new Rectangle(-3, 40, 522, 415));

        pnlTantoshaFGSub.setVisible(true);
        txtTantosha.setVisible(true);
        chkTantosha.setVisible(true);

        // The operator controls sit at y 240 and 260, between the period block and the
        // closing-type panel at y 303.
        chkTantosha.setBounds(new Rectangle(6, 240, 120, 18));
        pnlTantoshaFGSub.setBounds(new Rectangle(21, 260, 219, 32));

        // Labels the check box as starting a new page for each day.
        chkHigoto.setText("日ごとに改ページする");
        chkHigoto.setBounds(new Rectangle(6, 6, 180, 18));

        pnlKessanFGSub.setBounds(new Rectangle(21, 303, 219, 56));
        
        pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 50, 522, 25));
    }

    @Override
    protected void addComponents() {
        contentPane.add(pnlFG, null);

        pnlFG.add(pnlFGSub, null);

        pnlFGSub.add(lblKikanTitle, null);
        pnlFGSub.add(pnlNendoFGSub, null);
        pnlNendoFGSub.add(cmbNendo, null);
        pnlNendoFGSub.add(radDendt, null);
        pnlNendoFGSub.add(txtSttdendt, null);
        pnlNendoFGSub.add(txtEnddendt, null);
        pnlNendoFGSub.add(radDenmm, null);
        pnlNendoFGSub.add(txtSttdenmm, null);
        pnlNendoFGSub.add(txtEnddenmm, null);
        pnlNendoFGSub.add(lblSttGatudo, null);
        pnlNendoFGSub.add(lblDendtKara, null);
        pnlNendoFGSub.add(lblEndGatudo, null);

        pnlFGSub.add(chkDenno, null);
        pnlFGSub.add(pnlDennoFGSub, null);
        pnlDennoFGSub.add(txtSttdenno, null);
        pnlDennoFGSub.add(txtEnddenno, null);
        pnlDennoFGSub.add(lblDennoKara, null);

        // The range and operator controls are added after the period and slip number ones, unlike
        // the check-list form, though their positions come from resetProperties.
        pnlFGSub.add(chkSoudt, null);
        pnlFGSub.add(pnlSoudtFGSub, null);
        pnlSoudtFGSub.add(txtSttSoudt, null);
        pnlSoudtFGSub.add(txtEndSoudt, null);
        pnlSoudtFGSub.add(lblSoukara, null);
        pnlFGSub.add(chkTantosha, null);
        pnlFGSub.add(pnlTantoshaFGSub, null);
        pnlTantoshaFGSub.add(txtTantosha, null);

        pnlFGSub.add(pnlKessanFGSub, null);
        pnlKessanFGSub.add(radKessanTsujou, null);
        pnlKessanFGSub.add(radKessanKessan, null);
        pnlKessanFGSub.add(radKessanRyohou, null);

        // 1: department list, 2: department tree
        switch (getBumonType()) {
            case 1:
                pnlFGSub.add(pnlBumonFGSub, null);
                pnlFGSub.add(chkBumon, null);
                pnlBumonFGSub.add(scpBumon, null);
                scpBumon.getViewport().add(lstBumon, null);
                break;
            case 2:
                pnlFGSub.add(pnlBumonTreFGSub, null);
                pnlFGSub.add(chkBumonTre, null);
                pnlFGSub.add(cmbPatternBumon, null);
                pnlBumonTreFGSub.add(scpBumonTre, null);
                scpBumonTre.getViewport().add(treBumon, null);
                break;
        }

        pnlFGSub.add(chkMotoGamen, null);
        pnlFGSub.add(pnlMotoGamenFGSub, null);
        pnlMotoGamenFGSub.add(cmbMotoGamen, null);

        pnlKingakuFGSub.add(lblKingakuKara, null);

        // The page-per-day check box is the only control in pnlPrintJokenFGSub.
        pnlFGSub.add(pnlPrintJokenFGSub, null);
        pnlPrintJokenFGSub.add(chkHigoto, null);

        grpKikan.add(radDendt, false);
        grpKikan.add(radDenmm, false);

        grpKamoku.add(radKamoku, false);
        grpKamoku.add(radKariKamoku, false);
        grpKamoku.add(radKashiKamoku, false);
    }
    
    @Override
    protected boolean needCSV() {
        return true;
    }

    @Override
    protected long getMyHelpTopic() {
        return 10010102;
    }
}
