/*
 * Configures a print-setting frame built on CPkSitei2Frm and registers it as print type 1893. It
 * reuses the parent's controls, moves them into a smaller layout and hides the month-range,
 * kessan, zei and yen-unit controls. Before finalCheck hands over to the parent, it fills the
 * hidden start and end month fields from the year selected in cmbNendo, so the parent receives a
 * month range the user never typed. addComponents builds the panel tree and radio groups, and
 * resetProperties positions the controls in that tree.
 */
package LandeTro;

import AcData.CPrintInfo;
import AcData.CRefTree;
import AcData.MstRec.CAcNendo;

import CmData.CAcInstanceException;

import java.awt.Dimension;
import java.awt.Rectangle;

public class CPHoseiYosanshoFrm extends CPkSitei2Frm {

    private static final long serialVersionUID = 1L;
    protected CRefTree BumonTree = null;

    protected void setPrintInfo(CPrintInfo info) {
        // Registers this frame's print type; the number is passed unchanged to CPrintInfo.
        info.setType(1893);
    }
    public CPHoseiYosanshoFrm() throws CAcInstanceException {
        super();
    }

    /**
     * フレーム内コントロールの表記を初期化します。
     */
    protected void resetProperties() {

        // The frame and panel bounds are set first, and super.resetProperties() is called only at
        // the very end, so the parent's own setup runs after every assignment made here.
        this.setSize(new Dimension(522, 380));
        pnlFG.setBounds(new Rectangle(-3, 0, 522, 380));
        pnlFGSub.setBounds(new Rectangle(0, 40, 541, 270));
        this.chkBumon.setBounds(new Rectangle(259, 0, 100, 20));
        this.chkChohyoSon.setBounds(new Rectangle(18, 10, 130, 18));
        this.chkChohyo3.setBounds(new Rectangle(18, 33, 130, 18));
        this.chkChohyo4.setBounds(new Rectangle(18, 56, 130, 18));
        this.chkChohyo5.setBounds(new Rectangle(18, 79, 130, 18));
        this.chkChohyo6.setBounds(new Rectangle(18, 102, 130, 18));
        // chkChohyoTai is made visible here, but setChohyoComponents hides it, so its final state
        // depends on which of the two methods runs last.
        this.pnlChohyoFGSub.setVisible(true);
        this.chkChohyoTai.setVisible(true);
        this.chkChohyoSon.setVisible(true);
        this.chkChohyo3.setVisible(true);

        this.lblChohyo.setBounds(new Rectangle(12, 90, 100, 20));
        this.pnlChohyoFGSub.setBounds(new Rectangle(23, 110, 233, 70));
        this.cmbNendo.setBounds(new Rectangle(20, 15, 180, 21));
        this.pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 51));

        //印刷対象期間ではないので、表示しない
        this.txtSttdenmm.setVisible(false);
        // These month fields are hidden but stay in the panel tree, because finalCheck still
        // writes the selected year's months into them.
        this.txtEnddenmm.setVisible(false);
        this.lblSttGatudo.setVisible(false);
        this.lblEndGatudo.setVisible(false);
        this.lblDenmmKara.setVisible(false);

        //決算仕訳なので、表示しない
        this.lblKessanShiwake.setVisible(false);
        this.radKessan1.setVisible(false);
        this.radKessan2.setVisible(false);

        //消費税の区分なので、表示しない
        this.pnlZeiFGSub.setVisible(false);
        this.radZeikomi.setVisible(false);
        this.radZeinuki.setVisible(false);

        //表示単位なので、表示しない
        this.pnlYenTaniFGSub.setVisible(false);
        this.radYenTani0.setVisible(false);
        this.radYenTani1000.setVisible(false);
        super.resetProperties();
    }

    protected void setChohyoComponents() {
    	// The parent runs first, so hiding chkChohyoTai afterwards wins over whatever visibility
    	// the parent gave it.
    	super.setChohyoComponents();
        chkChohyoTai.setVisible(false);
    }

    protected long getMyHelpTopic() {
        return 10010259L;
    }
    protected boolean finalCheck() {
        //選択年度の期首・期末の月を設定
    	CAcNendo nend = (CAcNendo)cmbNendo.getSelectedItem();
    	// With no year selected, both month fields keep their previous text and the parent check
    	// runs on that text.
    	if(nend != null){
    		// Each field receives the text form of whatever getMonth returns; for example, 4
    		// becomes "4".
    		txtSttdenmm.setText(String.valueOf(nend.getKishu().getMonth()));
    		txtEnddenmm.setText(String.valueOf(nend.getKimatsu().getMonth()));
    	}

        //  年度情報・決算情報
        return super.finalCheck();
    }
    protected void addComponents() {
        // Nests pnlFGSub in pnlFG and the year, chohyo and bumon sub-panels in pnlFGSub. Hidden
        // controls are still added, so their bounds and values stay usable.
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlNendoFGSub, null);
        pnlNendoFGSub.add(cmbNendo, null);
        pnlNendoFGSub.add(chkNotKoyomi, null);
        pnlNendoFGSub.add(radDendt, null);
        pnlNendoFGSub.add(txtSttdendt, null);
        pnlNendoFGSub.add(txtEnddendt, null);
        pnlNendoFGSub.add(radTuuki, null);
        pnlNendoFGSub.add(radDenmm, null);
        pnlNendoFGSub.add(txtSttdenmm, null);
        pnlNendoFGSub.add(txtEnddenmm, null);
        pnlNendoFGSub.add(lblDendtKara, null);
        pnlNendoFGSub.add(lblDenmmKara, null);
        pnlNendoFGSub.add(lblSttGatudo, null);
        pnlNendoFGSub.add(lblEndGatudo, null);
        pnlNendoFGSub.add(lblKessanShiwake, null);

        pnlFGSub.add(lblKikanTitle, null);
        pnlFGSub.add(pnlZeiFGSub, null);
        pnlZeiFGSub.add(radZeikomi, null);
        pnlZeiFGSub.add(radZeinuki, null);
        pnlFGSub.add(pnlYenTaniFGSub, null);
        pnlYenTaniFGSub.add(radYenTani0, null);
        pnlYenTaniFGSub.add(radYenTani1000, null);
        pnlFGSub.add(lblChohyo, null);
        pnlFGSub.add(pnlChohyoFGSub, null);
        pnlChohyoFGSub.add(chkChohyoTai, null);
        pnlChohyoFGSub.add(chkChohyoSon, null);
        pnlChohyoFGSub.add(chkChohyo3, null);
        pnlChohyoFGSub.add(chkChohyo4, null);
        pnlChohyoFGSub.add(chkChohyo5, null);
        pnlChohyoFGSub.add(chkChohyo6, null);
        pnlFGSub.add(chkBumon, null);
        pnlFGSub.add(cmbPatternBumon, null);
        pnlFGSub.add(pnlBumonFGSub, null);
        pnlBumonFGSub.add(scpBumon, null);
        pnlFGSub.add(lblMessage, null);


        // The boolean passed with each button goes to the group's add call. In grpKessan only
        // radKessan2 gets true, in grpKikan only radDenmm, and in grpHyojiType only
        // radHyojiTypeKurikoshi.
        grpZei.add(radZeikomi, true);
        grpZei.add(radZeinuki, true);

        grpYenTani.add(radYenTani0, true);
        grpYenTani.add(radYenTani1000, true);

        grpKessan.add(radKessan1, false);
        grpKessan.add(radKessan2, true);
        grpKessan.add(radKessan3, false);

        grpKikan.add(radDendt, false);
        grpKikan.add(radDenmm, true);
        grpKikan.add(radTuuki, false);

        grpHyojiType.add(this.radHyojiTypeZougen, false);
        grpHyojiType.add(this.radHyojiTypeKurikoshi, true);
    }

}
