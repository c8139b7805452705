/*
 * Sets up the budget-document print frame on top of CPkSitei2Frm: it assigns print type 1891,
 * packs the shared controls into a smaller 522x380 layout, and hides the month range,
 * closing-entry, tax and yen-unit controls. The user picks only a fiscal year, report checkboxes
 * and department options. The period is never typed in. finalCheck copies the start and end months
 * of the year chosen in cmbNendo into the hidden month fields, then runs the inherited check.
 * Layout, component tree and visibility are each set in a separate override, so a change to one
 * control may need edits in several of them.
 */
package LandeTro;

import AcData.CPrintInfo;
import AcData.CRefTree;
import AcData.MstRec.CAcNendo;

import CmData.CAcInstanceException;

import java.awt.Dimension;
import java.awt.Rectangle;

/**予算書を動作させるためのフレームクラス<br>
 * <br>
 */
public class CPYosanshoFrm extends CPkSitei2Frm {

	/** 部署参照 */
	protected CRefTree BumonTree = null;

	/**
	 * Writes this frame's report type into the print information passed in by the caller; nothing
	 * else on pif is touched.
	 */
	protected void setPrintInfo( CPrintInfo pif ){
		pif.setType( 1891 );
	}

	/* *********************************************************
	 * コンストラクタ
	 * *********************************************************/
	/** コンストラクタ */
	public CPYosanshoFrm() throws CAcInstanceException {
		super();
	}


	/**
	 * The subclass settings are applied before super.resetProperties(), so if the base method sets
	 * the same properties on these components, its values are the ones that remain.
	 */
	protected void resetProperties(){
		this.setSize( new Dimension(522, 380));
		pnlFG.setBounds( new Rectangle(-3, 0, 522, 380));
		pnlFGSub.setBounds( new Rectangle(0, 40, 541, 270));
		chkBumon.setBounds( new Rectangle(259, 0, 100, 20));
		chkChohyoSon.setBounds( new Rectangle(18, 10, 130, 18));
		chkChohyo3.setBounds( new Rectangle(18, 33, 130, 18));
		chkChohyo4.setBounds( new Rectangle(18, 56, 130, 18));
		chkChohyo5.setBounds( new Rectangle(18, 79, 130, 18));
		chkChohyo6.setBounds( new Rectangle(18, 102, 130, 18));

		// Turns on the report-choice panel and its first checkboxes; chkChohyoTai is hidden again
		// later in setChohyoComponents.
		pnlChohyoFGSub.setVisible( true );
		chkChohyoTai.setVisible( true );
		chkChohyoSon.setVisible( true );
		chkChohyo3.setVisible( true );
		lblChohyo.setBounds( new Rectangle(12, 90, 100, 20));
		pnlChohyoFGSub.setBounds( new Rectangle(23, 110, 233, 70));
		cmbNendo.setBounds( new Rectangle(20, 15, 180, 21));
		pnlNendoFGSub.setBounds( new Rectangle(23, 23, 233, 51));

		// The month fields stay hidden because finalCheck fills them from the selected fiscal year
		// rather than from user input.
		txtSttdenmm.setVisible( false );
		txtEnddenmm.setVisible( false );
		lblSttGatudo.setVisible( false );
		lblEndGatudo.setVisible( false );

		lblDenmmKara.setVisible( false );
		lblKessanShiwake.setVisible( false );
		radKessan1.setVisible( false );
		radKessan2.setVisible( false );

		pnlZeiFGSub.setVisible( false );
		radZeikomi.setVisible( false );
		radZeinuki.setVisible( false );

		pnlYenTaniFGSub.setVisible( false );
		radYenTani0.setVisible( false );
		radYenTani1000.setVisible( false );

		super.resetProperties();
	}

	/**チェックボックスの設定*/
	protected void setChohyoComponents() {
		// The base setup runs first, so the hide below comes last and overrides any visibility the
		// base gives the summary checkbox.
		super.setChohyoComponents() ;

		/**総括表のチェックボックスは非表示とする。<br>
		 */
		chkChohyoTai.setVisible( false );

	}

	/**ヘルプなのでここでトピックを取得する*/
	protected long getMyHelpTopic(){
		// Fixed help topic id for this frame.
		return	10010257L;
	}

	/* *********************************************************
	 * メソッド
	 * *********************************************************/
	/** 入力項目の最終チェック<br>
	 * @return boolean   true:prosess continue<br>
	 *                   false:prosess interrupt<br>
	 *                   <br>
	 */
	protected boolean finalCheck(){

		// With no year selected, the month fields keep their previous text and the base check
		// still runs on them.
		CAcNendo nmst = (CAcNendo)cmbNendo.getSelectedItem();
		if( nmst != null ){
			txtSttdenmm.setText( String.valueOf( nmst.getKishu().getMonth() ) );
			txtEnddenmm.setText( String.valueOf( nmst.getKimatsu().getMonth() ) );
		}

		return super.finalCheck();
	}

	/* *********************************************************
	 * 画面表示
	 * *********************************************************/
	/** コンポーネントの追加<br>
	 * コンポーネントを追加しグループ化を行う<br>
	 */
	protected void addComponents(){

		// Builds the container tree: pnlFG goes in contentPane, pnlFGSub in pnlFG, then each
		// sub-panel with its controls. Hidden controls are still added, so they stay in the tree
		// and can hold values.
		contentPane.add( pnlFG, null );
		pnlFG.add( pnlFGSub, null );
		pnlFGSub.add( pnlNendoFGSub, null );
			pnlNendoFGSub.add( cmbNendo, null );
			pnlNendoFGSub.add( chkNotKoyomi, null );
			pnlNendoFGSub.add( radDendt, null );
			pnlNendoFGSub.add( txtSttdendt, null );
			pnlNendoFGSub.add( txtEnddendt, null );
			pnlNendoFGSub.add( radTuuki, null );
			pnlNendoFGSub.add( radDenmm, null );
			pnlNendoFGSub.add( txtSttdenmm, null );
			pnlNendoFGSub.add( txtEnddenmm, null );
			pnlNendoFGSub.add( lblDendtKara, null );
			pnlNendoFGSub.add( lblDenmmKara, null );
			pnlNendoFGSub.add( lblSttGatudo, null );
			pnlNendoFGSub.add( lblEndGatudo, null );
			pnlNendoFGSub.add( lblKessanShiwake, null );
		pnlFGSub.add( lblKikanTitle, null );
		pnlFGSub.add( pnlZeiFGSub, null );
			pnlZeiFGSub.add( radZeikomi, null );
			pnlZeiFGSub.add( radZeinuki, null );
		pnlFGSub.add( pnlYenTaniFGSub, null );
			pnlYenTaniFGSub.add( radYenTani0, null );
			pnlYenTaniFGSub.add( radYenTani1000, null );
		pnlFGSub.add( lblChohyo, null );
		pnlFGSub.add( pnlChohyoFGSub, null );
			pnlChohyoFGSub.add( chkChohyoTai, null );
			pnlChohyoFGSub.add( chkChohyoSon, null );
			pnlChohyoFGSub.add( chkChohyo3, null );
			pnlChohyoFGSub.add( chkChohyo4, null );
			pnlChohyoFGSub.add( chkChohyo5, null );
			pnlChohyoFGSub.add( chkChohyo6, null );
		pnlFGSub.add( chkBumon, null );
		pnlFGSub.add( cmbPatternBumon, null );
		pnlFGSub.add( pnlBumonFGSub, null );
			pnlBumonFGSub.add( scpBumon, null );
		pnlFGSub.add( lblMessage, null );

		// Grouping
		grpZei.add( radZeikomi, true);
		// The flag passed with each add is true for radDenmm in grpKikan, radKessan2 in grpKessan
		// and radHyojiTypeKurikoshi in grpHyojiType, and false for their siblings.
		grpZei.add( radZeinuki, true);
		grpYenTani.add( radYenTani0, true);
		grpYenTani.add( radYenTani1000, true);
		grpKessan.add( radKessan1, false);
		grpKessan.add( radKessan2, true);
		grpKessan.add( radKessan3, false);
		grpKikan.add( radDendt, false);
		grpKikan.add( radDenmm, true);
		grpKikan.add( radTuuki, false);
		grpHyojiType.add( radHyojiTypeZougen, false);
		grpHyojiType.add( radHyojiTypeKurikoshi, true);

	}
}
