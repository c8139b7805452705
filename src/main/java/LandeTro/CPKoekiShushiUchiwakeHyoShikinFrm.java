/*
 * Sets up a print-condition screen for a fund-based income and expenditure breakdown by overriding
 * hooks of CPSiteiFrm2. resetProperties positions the fiscal-year, month-range, department-tree
 * and format controls, hides options this report does not use, and then calls the base version.
 * addComponents builds the panel tree, and dispContents hides more panels after the base display
 * has run. The department-summary box is locked on, which matches getBumonType returning
 * BUMON_SUM, and a department is marked as required. Only the four period fields lead to
 * checkNendoJoho when confirmed.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;

import AcData.CPrintInfo;

import CmData.CAcInstanceException;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;

//==============================================
// 公益 収支内訳表（資金）画面
//==============================================
public class CPKoekiShushiUchiwakeHyoShikinFrm extends CPSiteiFrm2
{
    private static final long serialVersionUID = 1L;

    protected void setPrintInfo(CPrintInfo info)
    {
        // Tags the CPrintInfo with this screen's report type; the other screens here set 2400 and
        // 1540.
        info.setType(2314);
    }

    //Constructor
    public CPKoekiShushiUchiwakeHyoShikinFrm() throws CAcInstanceException
    {
    }

    //Initialize component
    public void jbInit() throws Exception
    {
        super.jbInit();
    }

    //プロパティの再設定
    protected void resetProperties()
    {
        //Frame Size
        this.setSize(new Dimension(580, 450));

        //Other Components Control
        pnlFG.setBounds(new Rectangle(-3, 0, 580, 450));
        pnlFGSub.setBounds(new Rectangle(0, 40, 580, 340));

        //税込み／税抜き選択
        pnlZeiFGSub.setBounds(new Rectangle(23, 150, 233, 34));
        // Each radio pair sits at x 10 and 118 inside its own 233-wide panel, and the three option
        // panels are stacked 44 pixels apart (y 150, 194, 238).
        radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
        radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));
        //円単位選択
        pnlYenTaniFGSub.setBounds(new Rectangle(23, 194, 233, 34));
        radYenTani0.setBounds(new Rectangle(10, 6, 90, 18));
        radYenTani1000.setBounds(new Rectangle(118, 6, 90, 18));
        //表示形式選択
        pnlHyojiTypeFGSub.setBounds(new Rectangle(23, 238, 233, 34));
        radHyojiTypeZougen.setBounds(new Rectangle(10, 6, 90, 18));
        radHyojiTypeKurikoshi.setBounds(new Rectangle(118, 6, 90, 18));

        //会計年度/期間指定
        pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 80));
        lblKessanShiwake.setBounds(new Rectangle(24, 25, 50, 16));
        radKessan1.setBounds(new Rectangle(80, 25, 50, 18));
        radKessan2.setBounds(new Rectangle(136, 25, 77, 18));
        radKessan3.setBounds(new Rectangle(194, 25, 43, 18));
        cmbNendo.setBounds(new Rectangle(27, 15, 180, 21));
        txtSttdenmm.setBounds(new Rectangle(87, 45, 21, 21));
        txtEnddenmm.setBounds(new Rectangle(158, 45, 21, 21));
        lblSttGatudo.setBounds(new Rectangle(110, 43, 33, 26));
        lblDenmmKara.setBounds(new Rectangle(141, 43, 19, 26));
        lblEndGatudo.setBounds(new Rectangle(181, 43, 49, 26));

        //科目補助/部門集計/表示
        lblKamokuHojo.setBounds(new Rectangle(540, 0, 93, 20));
        scpKamoku.setBounds(new Rectangle(4, 6, 225, 230));
        pnlKamokuFGSub.setBounds(new Rectangle(540, 23, 233, 240));
        pnlBumonTreFGSub.setBounds(new Rectangle(273, 23, 253, 240));
        scpBumonTre.setBounds(new Rectangle(4, 6, 245, 202));
        cmbPatternBumon.setBounds(new Rectangle(378, 3, 148, 20));
        chkBumonTre.setBounds(new Rectangle(273, 3, 101, 20));
        //部門集計は常に選択・変更不可
        chkBumonTre.setEnabled(false);
        chkBumonTre.setSelected(true);
        //内部取引部門
        lblNaibuTorihikiBumon.setBounds(new Rectangle(8, 212, 101, 18));
        lblNaibuTorihikiBumon.setVisible(true);
        txtNaibuTorihikiBumon.setBounds(new Rectangle(109, 212, 140, 21));
        txtNaibuTorihikiBumon.setVisible(true);
        txtNaibuTorihikiBumon.setEnabled(true);

        //無効項目
        radDendt.setVisible(false);
        txtSttdendt.setVisible(false);
        txtEnddendt.setVisible(false);
        radDenmm.setVisible(false);
        
        // Marks a department as required for this report, using a flag declared in the base class.
        BumonHissu = true;

        chkBumon.setVisible(false);
        scpBumon.setVisible(false);
        pnlBumonFGSub.setVisible(false);
        pnlOthersFGSub.setVisible(false);
        chkKoumoku1.setVisible(false);
        chkKoumoku2.setVisible(false);
        chkKoumoku3.setVisible(false);
        chkKoumoku4.setVisible(false);
        chkKoumoku5.setVisible(false);
        chkKoumoku6.setVisible(false);
        // Account-only mode is selected and the label text is set, although dispContents hides
        // lblKamokuHojo and the account panel whenever it runs.
        radHKamokuBetu.setSelected(true);
        lblKamokuHojo.setText("科目");

        //表示項目の設定
        pnlYenTaniFGSub.setVisible(true);
        radYenTani0.setVisible(true);
        radYenTani1000.setVisible(true);
        pnlHyojiTypeFGSub.setVisible(true);
        radHyojiTypeZougen.setVisible(true);
        radHyojiTypeKurikoshi.setVisible(true);
        radYoshikiShitei_11.setVisible(false);
        radYoshikiShitei_12.setVisible(true);
        radYoshikiShitei_13.setVisible(true);
        radYoshikiShitei_14.setVisible(false);
        // Of the format choices only 12 and 13 are visible, and only those two are added to
        // pnlYoshikiShitei; 13 is the default.
        grpYoshikiShitei.setSelected(radYoshikiShitei_13);
        super.resetProperties();
        // The print button is placed after the base call, using pnlFG's height at that point: with
        // the 450 set above, y = 450 - 60 = 390.
        pnlPrintBtn.setBounds(new Rectangle(20, this.pnlFG.getHeight()-60, 522, 25));
    }

    //コンポーネントの追加
    protected void addComponents()
    {
        scpBumon.getViewport().add(lstBumon, null);
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlNendoFGSub, null);
        pnlNendoFGSub.add(cmbNendo, null);
        // The hidden controls radDendt, txtSttdendt and txtEnddendt are still added to the year
        // panel along with the month fields.
        pnlNendoFGSub.add(radDendt, null);
        pnlNendoFGSub.add(txtSttdendt, null);
        pnlNendoFGSub.add(txtEnddendt, null);
        pnlNendoFGSub.add(radDenmm, null);
        pnlNendoFGSub.add(txtSttdenmm, null);
        pnlNendoFGSub.add(txtEnddenmm, null);
        pnlNendoFGSub.add(lblDenmmKara, null);
        pnlNendoFGSub.add(lblSttGatudo, null);
        pnlNendoFGSub.add(lblEndGatudo, null);
        pnlFGSub.add(lblKikanTitle, null);
        pnlFGSub.add(lblKamokuHojo, null);
        pnlFGSub.add(chkBumonTre, null);
        pnlFGSub.add(pnlBumonTreFGSub, null);
        pnlFGSub.add(cmbPatternBumon, null);
        pnlBumonTreFGSub.add(scpBumonTre, null);
        pnlBumonTreFGSub.add(lblNaibuTorihikiBumon, null);
        pnlBumonTreFGSub.add(txtNaibuTorihikiBumon, null);
        pnlFGSub.add(lblYoshikiShitei, null);
        pnlFGSub.add(pnlYoshikiShitei, null);
        pnlYoshikiShitei.add(radYoshikiShitei_12, null);
        pnlYoshikiShitei.add(radYoshikiShitei_13, null);
        // radDenmm is added as selected, so month range is the period mode even though its button
        // is hidden.
        grpKikan.add(radDenmm, true);
        grpKikan.add(radDendt, false);
    }

    //表示項目の設定
    protected void dispContents()
    {
        // Runs the base display first, then re-enables the month fields and hides and disables the
        // account, tax, yen-unit and display-type panels, so these settings are the ones in effect
        // when this method returns.
        super.dispContents();
        txtSttdenmm.setEnabled(true);
        txtEnddenmm.setEnabled(true);
        lblKamokuHojo.setVisible(false);
        lblKamokuHojo.setEnabled(false);
        pnlKamokuFGSub.setVisible(false);
        pnlKamokuFGSub.setEnabled(false);
        pnlZeiFGSub.setVisible(false);
        pnlZeiFGSub.setEnabled(false);
        pnlYenTaniFGSub.setVisible(false);
        pnlYenTaniFGSub.setEnabled(false);
        pnlHyojiTypeFGSub.setVisible(false);
        pnlHyojiTypeFGSub.setEnabled(false);
    }

    //確定処理
    protected void onConfirmShori(SyreLiaEvent e)
    {
        //Initialize next component
        NextCompo = null;
        // Every confirm clears NextCompo and stores the event source in Compo; only the two date
        // fields and two month fields go on to checkNendoJoho, and the base onConfirmShori is not
        // called here.
        Compo = (JComponent)e.Source;
        if((Compo == txtSttdendt) || (Compo == txtEnddendt) || (Compo == txtSttdenmm) || (Compo == txtEnddenmm))
        {
        
            checkNendoJoho(e);
        }
    }

    protected int getKamokuTreeModelType()
    {
        // Limits the account tree handed to the base class to the TREE_HKAMOKU_ONLY model.
        return TREE_HKAMOKU_ONLY;
    }

    protected int getKamokuSelectionType()
    {
        return NOSELECTION_ASALL;
    }

    protected void setChangeModel()
    {
        super.setChangeModel();
    }
    
    protected long getMyHelpTopic()
    {
        return 10010266L;
    }


    public int getBumonType()
    {
        // Returns BUMON_SUM, which matches chkBumonTre being locked in the selected state in
        // resetProperties.
        return BUMON_SUM;
    }

}
