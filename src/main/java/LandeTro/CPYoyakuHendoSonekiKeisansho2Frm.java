/*
 * Sets up the summarized variable profit-and-loss print frame on CPkSitei2Frm, with print type
 * 1960 and a 522x400 layout. The period is given as a fiscal year plus an end month. The start
 * month is hidden and read-only; its text comes from the selected year, through getGatsudo applied
 * to the year's kishu. That value is written in two places, dispContents (also used by reSet) and
 * any change of cmbNendo, so both must change together. dispContents also reselects radKessan2.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;

import AcData.CPrintInfo;
import AcData.MstRec.CAcNendo;

import CmData.CAcInstanceException;

import java.awt.Dimension;
import java.awt.Rectangle;

/**要約変動損益計算書を動作させるためのフレームクラス<br>
 * <br>
 */
public class CPYoyakuHendoSonekiKeisansho2Frm extends CPkSitei2Frm {

	/* *********************************************************
	 * コンストラクタ
	 * *********************************************************/
	/** コンストラクタ */
	public CPYoyakuHendoSonekiKeisansho2Frm() throws CAcInstanceException {
		super();
	}

	protected void setPrintInfo( CPrintInfo pif ){
		// Writes this frame's report type into the caller's print information.
		pif.setType( 1960 );
	}

	/**ヘルプなのでここでトピックを取得する*/
	protected long getMyHelpTopic() {
		return	10010222L;
	}

	/**
	 * The start month is hidden and made non-editable because only code writes it. The subclass
	 * bounds are set before super.resetProperties(), which runs last.
	 */
	protected void resetProperties(){
		this.setSize( new Dimension(522, 400));
		pnlFG.setBounds( new Rectangle(-3, 0, 522, 400));
		pnlFGSub.setBounds( new Rectangle(0, 40, 541, 300));
		radKessan1.setBounds( new Rectangle(60, 25, 50, 18));
		radKessan2.setBounds( new Rectangle(116, 25, 77, 18));
		chkBumon.setBounds( new Rectangle(259, 0, 100, 20));
		radZeikomi.setBounds( new Rectangle(10, 6, 90, 18));
		radZeinuki.setBounds( new Rectangle(118, 6, 90, 18));
		radYenTani0.setBounds( new Rectangle(10, 6, 90, 18));
		radYenTani1000.setBounds( new Rectangle(118, 6, 90, 18));
		txtSttdenmm.setVisible( false );
		txtSttdenmm.setAcEditable( false );
		super.resetProperties();
	}

	/* *********************************************************
	 * 画面表示
	 * *********************************************************/
	/** コンポーネントの追加<br>
	 * コンポーネントを追加しグループ化を行う<br>
	 */
	protected void addComponents(){
		// Only the end month, its label, the closing-entry label and two closing-entry radios go
		// into the period panel. txtSttdenmm is added to no panel here and only carries a value.
		contentPane.add( pnlFG, null );
		pnlFG.add( pnlFGSub, null );
		pnlFGSub.add( pnlNendoFGSub, null );
		pnlNendoFGSub.add( radKessan1, null );
		pnlNendoFGSub.add( radKessan2, null );
		pnlNendoFGSub.add( cmbNendo, null );
		pnlNendoFGSub.add( txtEnddenmm, null );
		pnlNendoFGSub.add( lblEndGatudo, null );
		pnlNendoFGSub.add( lblKessanShiwake, null );
		pnlFGSub.add( pnlZeiFGSub, null );
		pnlZeiFGSub.add( radZeikomi, null );
		pnlZeiFGSub.add( radZeinuki, null );
		pnlFGSub.add( pnlYenTaniFGSub, null );
		pnlYenTaniFGSub.add( radYenTani0, null );
		pnlYenTaniFGSub.add( radYenTani1000, null );
		pnlFGSub.add( chkBumon, null );
		pnlFGSub.add( cmbPatternBumon, null );
		pnlFGSub.add( pnlBumonFGSub, null );
		pnlBumonFGSub.add( scpBumon, null );
		pnlFGSub.add( lblMessage, null );

		// Grouping
		grpKessan.add( radKessan1, false);
		grpKessan.add( radKessan2, true);
		grpKessan.add( radKessan3, false);
		grpKikan.add( radDenmm, true);
		grpKikan.add( radDendt, false);
		grpZei.add( radZeikomi, true);
		grpZei.add( radZeinuki, true);
		grpYenTani.add( radYenTani0, true);
		grpYenTani.add( radYenTani1000, true);
	}


	/**初期値の設定<br>
	 * 開始月に期首の月度を設定し、決算仕訳の選択を初期化する<br>
	 */
	protected void dispContents() {
		// Runs the base display first, then derives the start month from whatever year cmbNendo
		// then holds.
		super.dispContents();
		CAcNendo dstd = (CAcNendo)cmbNendo.getSelectedItem();
		txtSttdenmm.setText( String.valueOf(dstd.getGatsudo( dstd.getKishu() ) ) );
		// Forces the second closing-entry option each time initial values are shown, including on
		// reSet.
		grpKessan.setSelected( radKessan2 );
	}

	/** 再設定<br>
	 * 初期値を再表示する<br>
	 */
	protected void reSet(){
		// Reset has no logic of its own; it repeats dispContents, restoring the start month and
		// radKessan2.
		dispContents() ;
	}

	protected void onChangedShori( SyreLiaEvent evt ){
		super.onChangedShori( evt );


		// Only a change of cmbNendo re-derives the start month; other event sources get only the
		// base handling above.
		if( evt.Source == cmbNendo ){
			/** 開始月をセット */
			CAcNendo dstd = (CAcNendo)cmbNendo.getSelectedItem();
			txtSttdenmm.setText( String.valueOf(dstd.getGatsudo( dstd.getKishu() ) ) );
		}

	}


}
