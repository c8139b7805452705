/*
 * Builds a tall variant of the CPSiteiOfDayFrm filter form by overriding its hooks: setPrintInfo
 * sets print type 150, resetProperties sizes the window and places each control, and addComponents
 * builds the panel tree. Two columns are used, left at x 6/21 and right at x 253/268. The
 * trading-partner area depends on CAppInfo.isTorihikiZanKanri() in both hooks, which therefore
 * have to agree. When contents are shown, the operator filter is always switched on and filled
 * with the logged-in operator's ID before setAllEnabled runs. The form also reports that it needs
 * CSV output and supplies its own help topic.
 */
package LandeTro;

import AlnoVel.CAcConstant;

import AcData.CAppInfo;
import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcInstanceException;
import CmData.CPrintJoken;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;

public class CPShiwakeCheckListFrm extends CPSiteiOfDayFrm {

    @Override
    protected void setPrintInfo(CPrintInfo printInfo) {
        printInfo.setType(150);
    }
    /**
     * Has no explicit super call, so the superclass no-argument constructor runs implicitly.
     */
    public CPShiwakeCheckListFrm() throws CAcInstanceException {
    }

    /**
     * The date check box in this form starts unchecked.
     */
    protected boolean isDenDtDefaultChecked() {
        return false;
    }

    @Override
    public void resetProperties() {
        // Window and pnlFG are both 735 high, so the print button row below lands at y = 735 - 50
        // = 685.
        this.setSize(new Dimension(522, 735));
        pnlFG.setBounds(new Rectangle(0, 0, 522, 735));

        // Starts 40 pixels down and is 637 high, so it ends at 677, just above the print buttons.
        pnlFGSub.setBounds(new Rectangle(-3, 40, 522, 637));

        pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 50, 522, 25));

        // The operator controls are made visible here because this form uses them.
        pnlTantoshaFGSub.setVisible(true);
        txtTantosha.setVisible(true);
        chkTantosha.setVisible(true);

        // Left column: check boxes at x 6 with their panels indented to x 21, stacked from y 3 to
        // 362.
        chkSoudt.setBounds(new Rectangle(6, 3, 80, 18));
        pnlSoudtFGSub.setBounds(new Rectangle(21, 24, 219, 32));
        chkTantosha.setBounds(new Rectangle(6, 61, 120, 18));
        pnlTantoshaFGSub.setBounds(new Rectangle(21, 82, 219, 32));
        lblKikanTitle.setBounds(new Rectangle(21, 119, 80, 18));
        pnlNendoFGSub.setBounds(new Rectangle(21, 140, 219, 95));
        chkDenno.setBounds(new Rectangle(6, 240, 80, 18));
        pnlDennoFGSub.setBounds(new Rectangle(21, 261, 219, 32));
        pnlKessanFGSub.setBounds(new Rectangle(21, 306, 219, 56));
        pnlTorihikiFGSub.setBounds(new Rectangle(268, 270, 243, 32));
        // With trading-partner balance management the check box is widened from 80 to 100,
        // matching the range controls that addComponents puts in pnlTorihikiFGSub.
        if (CAppInfo.getAppInfo().isTorihikiZanKanri()) {
            chkTorihikiCode.setBounds(new Rectangle(253, 250, 100, 18));
        } else {
            chkTorihikiCode.setBounds(new Rectangle(253, 250, 80, 18));
        }
        pnlZeikbnFGSub.setBounds(new Rectangle(268, 326, 219, 32));
        chkZeikbn.setBounds(new Rectangle(253, 308, 80, 18));

        pnlTekiyoFGSub.setBounds(new Rectangle(268, 378, 243, 32));
        chkTekiyo.setBounds(new Rectangle(253, 360, 90, 18));

        pnlFusenFGSub.setBounds(new Rectangle(268, 441, 243, 50));
        chkFusen.setBounds(new Rectangle(253, 421, 90, 18));

        pnlKingakuFGSub.setBounds(new Rectangle(268, 518, 243, 32));
        chkKingaku.setBounds(new Rectangle(253, 498, 90, 18));
        
        // The last rows fill the right column down to y 630, within pnlFGSub's height of 637.
        chkMotoGamen.setBounds(new Rectangle(253, 558, 120, 18));
        pnlMotoGamenFGSub.setBounds(new Rectangle(269, 578, 243, 32));
        chkOutCode.setBounds(new Rectangle(253, 612, 180, 18));
        // The five tag toggles use IMAGE_FUSEN entries 2 to 6, so that array must hold at least
        // seven icons.
        tgbFusen1.setIcon(CAcConstant.IMAGE_FUSEN[2]);
        tgbFusen2.setIcon(CAcConstant.IMAGE_FUSEN[3]);
        tgbFusen3.setIcon(CAcConstant.IMAGE_FUSEN[4]);
        tgbFusen4.setIcon(CAcConstant.IMAGE_FUSEN[5]);
        tgbFusen5.setIcon(CAcConstant.IMAGE_FUSEN[6]);
    }

    @Override
    protected void addComponents() {
        // Each check box is added next to the panel it governs, and each panel then receives its
        // input fields.
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);

        pnlFGSub.add(chkSoudt, null);
        pnlFGSub.add(pnlSoudtFGSub, null);
        pnlSoudtFGSub.add(txtSttSoudt, null);
        pnlSoudtFGSub.add(txtEndSoudt, null);
        pnlSoudtFGSub.add(lblSoukara, null);
        pnlFGSub.add(chkTantosha, null);
        pnlFGSub.add(pnlTantoshaFGSub, null);
        pnlTantoshaFGSub.add(txtTantosha, null);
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

        pnlFGSub.add(pnlKessanFGSub, null);
        pnlKessanFGSub.add(radKessanTsujou, null);
        pnlKessanFGSub.add(radKessanKessan, null);
        pnlKessanFGSub.add(radKessanRyohou, null);


        pnlFGSub.add(chkKamoku, null);
        pnlFGSub.add(pnlKamokuFGSub, null);
        pnlKamokuFGSub.add(scpKamoku, null);
        pnlKamokuFGSub.add(radKamoku, null);
        pnlKamokuFGSub.add(radKariKamoku, null);
        pnlKamokuFGSub.add(radKashiKamoku, null);

        // 1: department list, 2: department tree
        switch( getBumonType() ) {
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

        pnlFGSub.add(chkTorihikiCode, null);
        pnlFGSub.add(pnlTorihikiFGSub, null);
        // The same condition as in resetProperties picks either a start/end reference pair with a
        // separator label or a single text field.
        if (CAppInfo.getAppInfo().isTorihikiZanKanri()) {
            pnlTorihikiFGSub.add(refSttTorihiki, null);
            pnlTorihikiFGSub.add(refEndTorihiki, null);
            pnlTorihikiFGSub.add(lblTorihikiKara, null);
        } else {
            pnlTorihikiFGSub.add(txtTorihikiText, null);
        }

        pnlFGSub.add(pnlZeikbnFGSub, null);
        pnlFGSub.add(chkZeikbn, null);
        pnlZeikbnFGSub.add(cmbZeikbn, null);

        pnlFGSub.add(chkTekiyo, null);
        pnlFGSub.add(pnlTekiyoFGSub, null);
        pnlTekiyoFGSub.add(txtTekiyo, null);

        pnlFGSub.add(chkFusen, null);
        pnlFGSub.add(pnlFusenFGSub, null);
        pnlFusenFGSub.add(tgbFusen1, null);
        pnlFusenFGSub.add(tgbFusen2, null);
        pnlFusenFGSub.add(tgbFusen3, null);
        pnlFusenFGSub.add(tgbFusen4, null);
        pnlFusenFGSub.add(tgbFusen5, null);

        pnlFGSub.add(chkKingaku, null);
        pnlFGSub.add(pnlKingakuFGSub, null);
        pnlKingakuFGSub.add(txtSttKingaku, null);
        pnlKingakuFGSub.add(txtEndKingaku, null);

        pnlFGSub.add(chkMotoGamen, null);
        pnlFGSub.add(pnlMotoGamenFGSub, null);
        pnlMotoGamenFGSub.add(cmbMotoGamen, null);

        pnlKingakuFGSub.add(lblKingakuKara, null);
        pnlFGSub.add(chkOutCode, null);

        // The date and month radios share grpKikan, and the three account radios share grpKamoku.
        grpKikan.add(radDendt, false);
        grpKikan.add(radDenmm, false);

        grpKamoku.add(radKamoku, false);
        grpKamoku.add(radKariKamoku, false);
        grpKamoku.add(radKashiKamoku, false);
    }

    @Override
    protected void dispContents() {
        // The base defaults are applied first, then the operator filter is forced on and
        // setAllEnabled runs last, after the check box state is set.
        super.dispContents();
        chkTantosha.setSelected(true);
        txtTantosha.setText(LoginInfo.OperatorID);
        setAllEnabled();
    }

    @Override
    protected void dispContents(CSelInfo csi, CPrintJoken printJoken) {
        // Whatever the base class restores from the given selection, the operator filter is
        // overridden: checked, enabled and set to the current operator's ID.
        super.dispContents(csi, printJoken);
        chkTantosha.setSelected(true); //必ずONにする
        txtTantosha.setEnabled(true);
        txtTantosha.setText(LoginInfo.OperatorID);
        setAllEnabled();
    }

    protected JComponent getFirstCompo() {
        // Focus starts on the first field of the top-left range, matching its place at y 3.
        return txtSttSoudt;
    }

    protected boolean needCSV() {
        // Tells the base form that this report supports CSV output.
        return true;
    }

    @Override
    protected long getMyHelpTopic() {
        return 10010112;
    }
}
