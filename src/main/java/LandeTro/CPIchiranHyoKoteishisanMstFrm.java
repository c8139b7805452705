/*
 * Collects print conditions for the fixed-asset master list report, print type 2410, using
 * components declared in CPkSitei2Frm. resetProperties moves and styles the year, asset-number,
 * account and department controls and then calls super.resetProperties. addComponents builds the
 * container tree; each inherited field must exist before these methods run, as both reference them
 * directly.
 */
package LandeTro;

import AlnoVel.CAcConstant;
import AlnoVel.CAcText;

import AcData.CPrintInfo;

import CmData.CAcInstanceException;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

/**
 * <p>Title: 固定資産一覧表出力画面</p>
 */
public class CPIchiranHyoKoteishisanMstFrm extends CPkSitei2Frm {
	private static final long serialVersionUID = 1L;

	public CPIchiranHyoKoteishisanMstFrm() throws CAcInstanceException {
		super();
	}

	//帳票出力指示情報
	@Override
	protected void setPrintInfo(CPrintInfo PrintInfo) {
		// Print type 2410 picks the fixed-asset master list report.
		PrintInfo.setType(2410); //一覧表＿固定資産マスタ
	}

	protected void resetProperties(){
		// Enlarges the frame and form area to height 400 to fit the asset-number and account
		// groups.
		this.setSize(new Dimension(522, 400));
		this.pnlFG.setBounds(new Rectangle(-3, 0, 522, 400));
		this.pnlFGSub.setBounds(new Rectangle(0, 40, 541, 290)); //コンソール付きform

		this.chkBumon.setBounds(new Rectangle(259, 0, 100, 20));

		this.pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 42));
		this.cmbNendo.setBounds(new Rectangle(10, 10, 180, 21));

            // Worked layout: the from-row parent box is at x 10, width 105, and its child box at x
            // 115, width 30. The label sits at 10 + 105 + 30 + 5 = 150, and the to-row child box
            // spans 190 to 220 inside the 233-wide group.
            int from_x = 10;
            int to_x = 85;
            int parent_width = 105;
            int child_width = 30;
        // Group labels sit 20 pixels above their group boxes (70 over 90, 155 over 175).
        this.lbl_koteishisanBangouGroup.setBounds(new Rectangle(20, 70, 90, 21));
        this.koteishisanBangouGroup.setBounds(new Rectangle(23, 90, 233, 60));
        this.koteishisanBangouGroup.setBorder(BorderFactory.createEtchedBorder());
        this.koteishisanBangouGroup.setLayout(null);
        this.koteishisanBangouGroup.setBackground(CAcConstant.COLOR_PNL_USU);
        this.koteishisanBangouGroup.setVisible(true);

			// Places the separator label right of the from-row child box, worked out from the same
			// offsets as the boxes.
			this.lbl_inputKoteishisanBangou_from_to.setBounds(new Rectangle(from_x+parent_width+child_width+5, 10, 21, 21));
			setInputBoxProperty(this.inputKoteishisanBangou_from_Parent, from_x, 10, parent_width, 21);
			setInputBoxProperty(this.inputKoteishisanBangou_from_Child, from_x+parent_width, 10, child_width, 21);
			setInputBoxProperty(this.inputKoteishisanBangou_to_Parent, to_x, 35, parent_width, 21);
			setInputBoxProperty(this.inputKoteishisanBangou_to_Child, to_x+parent_width, 35, child_width, 21);

        this.lbl_kanjoKamokuGroup.setBounds(new Rectangle(20, 155, 90, 21));
        this.kanjoKamokuGroup.setBounds(new Rectangle(23, 175, 233, 42));
        this.kanjoKamokuGroup.setBorder(BorderFactory.createEtchedBorder());
        this.kanjoKamokuGroup.setLayout(null);
        this.kanjoKamokuGroup.setBackground(CAcConstant.COLOR_PNL_USU);
        this.kanjoKamokuGroup.setVisible(true);

        // Account and sub-account reference fields sit side by side at x 10 and 115, each 105
        // wide.
        this.kanjoKamokuRef.setFont(new Font("Monospaced", 0, 12));
        this.kanjoKamokuRef.setHorizontalAlignment(SwingConstants.RIGHT);
        this.kanjoKamokuRef.setBounds(new Rectangle(10, 10, 105, 21));
        this.kanjoKamokuRef.setVisible(true);

        this.hojoKamokuRef.setFont(new Font("Monospaced", 0, 12));
        this.hojoKamokuRef.setHorizontalAlignment(SwingConstants.RIGHT);
        this.hojoKamokuRef.setBounds(new Rectangle(115, 10, 105, 21));
        this.hojoKamokuRef.setVisible(true);

		// Called after this class sets its own bounds.
		super.resetProperties();
	}

	/**
	 * Gives a text box a monospaced 12-point font, sets its bounds and makes it visible; the last
	 * alignment call wins, so it ends left-aligned.
	 */
	private void setInputBoxProperty(CAcText textBox, int x, int y, int width, int height){
        textBox.setFont(new Font("Monospaced", 0, 12));
        textBox.setHorizontalAlignment(SwingConstants.RIGHT);
        textBox.setBounds(new Rectangle(x, y, width, height));
        textBox.setVisible(true);
        textBox.setHorizontalAlignment(SwingConstants.LEFT);
	}

	@Override
	protected void addComponents() {
		// Builds the hierarchy: the content pane holds pnlFG, which holds pnlFGSub, which holds
		// every group and its fields.
		this.contentPane.add(pnlFG, null);
		this.pnlFG.add(pnlFGSub, null);

		this.pnlFGSub.add(pnlNendoFGSub, null);
		this.pnlNendoFGSub.add(cmbNendo, null);
		this.pnlNendoFGSub.add(chkNotKoyomi, null);

		this.pnlFGSub.add(koteishisanBangouGroup, null);
		this.koteishisanBangouGroup.add(this.inputKoteishisanBangou_from_Parent, null);
		this.koteishisanBangouGroup.add(this.inputKoteishisanBangou_from_Child, null);
		this.koteishisanBangouGroup.add(this.inputKoteishisanBangou_to_Parent, null);
		this.koteishisanBangouGroup.add(this.inputKoteishisanBangou_to_Child, null);
		this.koteishisanBangouGroup.add(this.lbl_inputKoteishisanBangou_from_to, null);

		this.pnlFGSub.add(kanjoKamokuGroup, null);
		this.kanjoKamokuGroup.add(kanjoKamokuRef, null);
		this.kanjoKamokuGroup.add(hojoKamokuRef, null);

		this.pnlFGSub.add(chkBumon, null);
		this.pnlFGSub.add(cmbPatternBumon, null);
		this.pnlFGSub.add(pnlBumonFGSub, null);
		this.pnlBumonFGSub.add(scpBumon, null);

		this.pnlFGSub.add(lblKikanTitle, null);
		this.pnlFGSub.add(lblMessage, null);

              // The group labels are added to pnlFGSub, not to the groups, so their bounds are
              // measured in pnlFGSub's coordinates.
              this.pnlFGSub.add(this.lbl_koteishisanBangouGroup);
              this.pnlFGSub.add(this.lbl_kanjoKamokuGroup);
	}


	/**
	 * Returns this screen's help topic ID.
	 */
	protected long getMyHelpTopic() {
        return 10010333L ;
    }
}
