/*
 * Builds a Swing frame that gathers options for writing a consumption-tax file in XML form: the
 * fiscal period, whole period or a month range, the sales-tax calculation method, and three tax
 * amounts. The constructor runs jbInit, which lays out and adds the components, hands the field
 * group to the base class, resets values in dispContents and then fills the month combos in
 * setcmbGatsudo. While the user edits, onChangedShori reacts to period and radio changes and
 * onConfirmShori reformats amounts. finalCheck creates fresh SelInfo and CPrintJokenZeigaku
 * objects, and setNendoJoho validates the dates and adds a month selection and a date range,
 * setting NextCompo and returning false when a check fails. getCSVFileName and saveCSVFileName
 * share XbrlFileDir to propose the last used directory.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcGatsudoComboModel;
import AcData.CAcNendoInfo;
import AcData.CPrintInfo;
import AcData.CPrintJokenZeigaku;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelGatudo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CSelDate;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * 概要説明:消費税の達人ファイル出力の選択肢フレーム
 */
public class CPShohizeiTatujinFrm extends CPrintBasicFrm
{
	/**
	 * Content pane of this frame, cast in jbInit and given a null layout, so every child is placed
	 * by setBounds.
	 */
	JPanel contentPane;

	/**
	 * Root field group holding every input; its setup() runs in the constructor only after jbInit
	 * has added all components.
	 */
	CFieldGroup pnlFG = new CFieldGroup();

	CFieldGroupSub	pnlFGSub = new CFieldGroupSub();						// 合計パネル
	CFieldGroupSub 	pnlHoushikiFGSub	= new CFieldGroupSub();			// 方式パネル
	CFieldGroupSub 	pnlTenyuryoku2FGSub	= new CFieldGroupSub();			// 追加入力パネル２

	/**
	 * Start and end month combos; their models are replaced whenever the period changes, and they
	 * are enabled only while 月指定 is selected.
	 */
	CAcCombo 		cmbSttGatsudo 		= new CAcCombo();
	CAcCombo 		cmbEndGatsudo 		= new CAcCombo();
	/**
	 * The two method radios share grpHoushikiUri; finalCheck passes only whether 総額 is selected.
	 */
	CAcRadioButton 	radSougakuHSUri		= new CAcRadioButton();
	CAcRadioButton 	radTumiageHSUri		= new CAcRadioButton();
	JLabel 			lblZeiKeisanHS		= new JLabel();
	JLabel 			lblTenyuryoku2		= new JLabel();
	JLabel			lblKariuke 			= new JLabel();
	JLabel			lblKaribarai 		= new JLabel();
	JLabel			lblYunyuKaribarai 	= new JLabel();
	/**
	 * The three amount fields are reset to 0 by dispContents and copied as longs into PrintJoken
	 * by finalCheck.
	 */
	CAcKingakuText 	txtKariuke 			= new CAcKingakuText();
	CAcKingakuText 	txtKaribarai 		= new CAcKingakuText();
	CAcKingakuText 	txtYunyuKaribarai	= new CAcKingakuText();
	CButtonGroup	grpHoushikiUri 		= new CButtonGroup();
	JLabel  		lblHoushiki   		= new JLabel();

	// 月度コンボの選択の退避用
	private Object svSttGatsudo = null;
	/**
	 * Hold the month selections across a model swap in setcmbGatsudo; they are set to null
	 * whenever 通期 is selected.
	 */
	private Object svEndGatsudo = null;

	/**
	 * Stays null until saveCSVFileName gets a path with a parent directory; while null,
	 * getCSVFileName returns the bare file name.
	 */
	private String XbrlFileDir = null;														//前回保存したCSV、XBRLファイルのディレクトリ

	/**
	 *  イベントを使用可能状態にする(CFrameBasicの処理追加)
	 * @throws  CAcInstanceException このクラスでの例外は全て親へ渡す
	 */
	public CPShohizeiTatujinFrm() throws CAcInstanceException{

		//★必須　リストナーの使用可にする
		this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		// Sets the type code on PrintInfo before any component is built.
		setPrintInfo(PrintInfo); // 設定をサブクラスに委譲する

		try {
			// jbInit must finish adding components before setup(), since setup works on the field
			// group's contents.
			jbInit();

			//フィールドの初期表示のため、フィールドグループを表示させる
			pnlFG.setup();
		}
		catch(CAcException e) {
			// Only CAcException is rethrown, wrapped to match the constructor's declared
			// exception; any other exception is printed and construction continues.
			throw new CAcInstanceException(e);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *  設定をサブクラスに委譲する(FuncInterfaceの実装)
	 */
	protected void setPrintInfo(CPrintInfo info) {

		info.setType(2250);
	}

	/**
	 * フレーム初期化
	 */
	public void jbInit()
	  	throws Exception{

		contentPane = (JPanel)this.getContentPane();
		contentPane.setBounds(new Rectangle(10, 10, 700, 330));
		// With no layout manager, each component below must get explicit bounds or it will not
		// show.
		contentPane.setLayout(null);
		contentPane.setOpaque(true);
		this.setSize(new Dimension(522, 330));


		//
		// フィールドグループ
		//

		pnlFG.setLayout(null);
		pnlFG.setBounds(new Rectangle(-3, 0, 522, 330));
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setOpaque(true);

		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setBounds(new Rectangle(0, 40, 541, 230));
		pnlFGSub.setOpaque(true);


		lblKikanTitle.setText("期間");
		lblKikanTitle.setBounds(new Rectangle(12, 10, 64, 21));
		lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		pnlNendoFGSub.setLayout(null);
		pnlNendoFGSub.setBounds(new Rectangle(21, 29, 230, 162));
		pnlNendoFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlNendoFGSub.setOpaque(false);
		cmbNendo.setBounds(new Rectangle(15, 22, 182, 21));
		radTsuki.setText("通期");
		radTsuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radTsuki.setFont(new java.awt.Font("Monospaced", 0, 12));
		radTsuki.setBounds(new Rectangle(16, 50, 50, 25));
		radTsuki.setBackground(new Color(213, 205, 229));
		radTsuki.setOpaque(false);
		radDenmm.setText("月指定");
		radDenmm.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radDenmm.setFont(new java.awt.Font("Monospaced", 0, 12));
		radDenmm.setBounds(new Rectangle(16, 80, 65, 25));
		radDenmm.setBackground(new Color(213, 205, 229));
		radDenmm.setOpaque(false);

		// Both combos sit on the same row as the 月指定 radio (y 80), with the ～ label between them.
		cmbSttGatsudo.setBounds(new Rectangle(87, 80, 40, 21));
		cmbEndGatsudo.setBounds(new Rectangle(148, 80, 40, 21));
		lblDenmmKara.setBounds(new Rectangle(131, 78, 19, 26));			//cmb間の~の位置
		lblDenmmKara.setText("～");
		lblDenmmKara.setFont(new java.awt.Font("Monospaced", 0, 12));
		lblEndGatudo .setFont(new java.awt.Font("Monospaced", 0, 12));
		lblEndGatudo .setText("月度");
		lblEndGatudo .setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblEndGatudo .setBounds(new Rectangle(190, 80, 29, 26));		//ラベルの位置

		lblZeiKeisanHS.setText("売上税額計算方式");
		lblZeiKeisanHS.setBounds(new Rectangle(261, 10, 100, 20));
		lblZeiKeisanHS.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		// The method panel and the amount panel form a right-hand column at x 271, beside the
		// period panel on the left.
		pnlHoushikiFGSub.setBounds(new Rectangle(271, 30, 230, 30));
		pnlHoushikiFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlHoushikiFGSub.setLayout(null);
		pnlHoushikiFGSub.setOpaque(false);

		radSougakuHSUri .setText("総額方式");
		radSougakuHSUri .setBounds(new Rectangle(15, 6, 90, 18));
		radSougakuHSUri .setOpaque(false);
		radSougakuHSUri .setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radTumiageHSUri .setText("積上方式");
		radTumiageHSUri .setBounds(new Rectangle(118, 6, 90, 18));
		radTumiageHSUri .setOpaque(false);
		radTumiageHSUri .setForeground(CAcConstant.COLOR_FOREG_BLUE);

		lblTenyuryoku2.setText("決算時の未払消費税振替え金額");
		lblTenyuryoku2.setBounds(new Rectangle(261, 69, 220, 21));
		lblTenyuryoku2.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		pnlTenyuryoku2FGSub.setBounds(new Rectangle(271, 90, 230, 105));
		pnlTenyuryoku2FGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlTenyuryoku2FGSub.setLayout(null);
		pnlTenyuryoku2FGSub.setOpaque(false);

		lblKaribarai.setText("仮払消費税額");
		lblKaribarai.setBounds(new Rectangle(20, 10, 160, 20));
		lblKaribarai.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		txtKaribarai.setBounds(new Rectangle(130, 10, 90, 20));
		txtKaribarai.setHorizontalAlignment(SwingConstants.RIGHT);

		lblKariuke.setText("仮受消費税額");
		lblKariuke.setBounds(new Rectangle(20, 40, 160, 20));
		lblKariuke.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		txtKariuke.setBounds(new Rectangle(130, 40, 90, 20));
		txtKariuke.setHorizontalAlignment(SwingConstants.RIGHT);

		lblYunyuKaribarai.setText("輸入仮払消費税額");
		lblYunyuKaribarai.setBounds(new Rectangle(20, 70, 160, 20));
		lblYunyuKaribarai.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		txtYunyuKaribarai.setBounds(new Rectangle(130, 70, 90, 20));
		txtYunyuKaribarai.setHorizontalAlignment(SwingConstants.RIGHT);

		//一般課税か簡易課税か表示用ラベル
		lblHoushiki.setBounds(new Rectangle(20, 200, 459, 20));
		lblHoushiki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblHoushiki.setHorizontalAlignment(SwingConstants.CENTER);

		//
		// 印刷パネル
		//
		pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 95 + 45 - 10, 551, 25));


		// Component等の追加
		addComponents();

		// Component等の追加時に発行されるイベントを無視するため追加はすべてaddComponents後に行なう。
		// 必ずsetPrintFrmItems()の前に行う
		setPrintFrmItems(pnlFG);

		// 基底クラスでの初期化
		printFrm_jbInit();

		// 画面初期化
		dispContents();


		FlgDate = 2;


		lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);

		// Runs after dispContents so the combos are rebuilt and the 月指定 radio is enabled or
		// disabled according to whether any months exist.
		setcmbGatsudo();
		// The PDF button is hidden and disabled, and the print button is relabelled as file
		// output, because this frame writes a file.
		btnPDF.setEnabled(false);
		btnPDF.setVisible(false);
		btnPrint.setText("ﾌｧｲﾙ出力(F8)");
		btnPrint.requestFocus();
	}


	/**
	 *  本フレームで使う入力系コポーネントを所定のパネルに追加します。
	 */
	protected void addComponents() {
		// Nesting is pnlFG, then pnlFGSub, then the period, method and amount sub-panels, each
		// holding its own controls.
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(pnlNendoFGSub, null);
		pnlNendoFGSub.add(cmbNendo, null);
		pnlNendoFGSub.add(radTsuki, null);
		pnlNendoFGSub.add(radDenmm, null);
		pnlNendoFGSub.add(cmbSttGatsudo, null);
		pnlNendoFGSub.add(cmbEndGatsudo, null);
		pnlNendoFGSub.add(lblDenmmKara, null);
		pnlNendoFGSub.add(lblEndGatudo, null);

		pnlFGSub.add(lblKikanTitle, null);							// 日付パネルの上に期間ラベル

		// The boolean marks the initial selection, so 通期 starts selected.
		grpKikan.add(radTsuki, true);
		grpKikan.add(radDenmm, false);

		pnlFGSub.add(lblZeiKeisanHS, null);
		pnlFGSub.add(pnlHoushikiFGSub, null);
		pnlHoushikiFGSub.add(radSougakuHSUri, null);
		pnlHoushikiFGSub.add(radTumiageHSUri, null);
		pnlFGSub.add(lblTenyuryoku2, null);
		pnlFGSub.add(pnlTenyuryoku2FGSub, null);
		pnlTenyuryoku2FGSub.add(lblKaribarai, null);
		pnlTenyuryoku2FGSub.add(txtKaribarai, null);
		pnlTenyuryoku2FGSub.add(lblKariuke, null);
		pnlTenyuryoku2FGSub.add(txtKariuke, null);
		pnlTenyuryoku2FGSub.add(lblYunyuKaribarai, null);
		pnlTenyuryoku2FGSub.add(txtYunyuKaribarai, null);


		// 総額方式 starts selected, matching the default that dispContents restores.
		grpHoushikiUri.add(radSougakuHSUri, true);
		grpHoushikiUri.add(radTumiageHSUri, false);

		pnlFGSub.add(lblHoushiki, null);
	}


	/**
	 * 月度コンボボックスに月度をセットします。<br>
	 * モデルを変更すると選択がリセットされるため、月指定時は選択の退避、復旧を行います。
	 */
	private void setcmbGatsudo() {
		// The selections are saved first because replacing the models clears them.
		svSttGatsudo = cmbSttGatsudo.getModel().getSelectedItem();
		svEndGatsudo = cmbEndGatsudo.getModel().getSelectedItem();

		//コンボの初期化
		cmbSttGatsudo.setModel(new CAcGatsudoComboModel(svNendo, 1, svNendo.getMonthCount()-1));
		cmbEndGatsudo.setModel(new CAcGatsudoComboModel(svNendo, 1, svNendo.getMonthCount()-1));
		// An empty start model means no month range can be chosen, so 通期 is forced and 月指定 is
		// disabled.
		boolean enabled = cmbSttGatsudo.getModel().getSize() != 0 ;

		if (!enabled) {
			radTsuki.setSelected( true );
			radDenmm.setSelected( false );
			radDenmm.setEnabled( false );
		} else {
			radDenmm.setEnabled( enabled );
		}
		// The saved values are restored only in 月指定 mode; otherwise they are cleared so a later
		// call cannot bring back a stale choice.
		if ( radDenmm.isSelected() ) {
			cmbSttGatsudo.setEnabled(true);
			cmbEndGatsudo.setEnabled(true);
			// 必ず退避、復旧を行う
			((CAcGatsudoComboModel)cmbSttGatsudo.getModel()).setSelectedItem( svSttGatsudo );
			((CAcGatsudoComboModel)cmbEndGatsudo.getModel()).setSelectedItem( svEndGatsudo );
		} else {
			cmbSttGatsudo.setEnabled(false);
			cmbEndGatsudo.setEnabled(false);
			svSttGatsudo = null;
			svEndGatsudo = null;
		}
	}


	/**
	 *  本画面を構成するコンポーネント群の初期表示（前回クリア状態）を行います。<br>
	 */
	protected void dispContents() {
		//期数行情報からヘッダ部の情報を設定する
		dispNendoJoho();

		// 一般か簡易かの表示
		if( isIppanKazei(svNendo) ){
			// KazeiKbn 1 gives 簡易, and any other value gives 一般 (see isIppanKazei).
			lblHoushiki.setText("<< 一 般 >>");
		} else {
			lblHoushiki.setText("<< 簡 易 >>");
		}

		//期間
		radTsuki.setSelected(true);
		radDenmm.setSelected(false);
		// With 通期 just selected, this disables both month combos.
		setEnabledKikanItems();

		// The models are built from the combo's current selection rather than from svNendo, and
		// they start with no month selected.
		CAcNendo ankn = ( CAcNendo ) cmbNendo.getSelectedItem();

		cmbSttGatsudo.setModel( new CAcGatsudoComboModel( ankn, 1, ankn.getMonthCount()-1));
		cmbEndGatsudo.setModel( new CAcGatsudoComboModel( ankn, 1, ankn.getMonthCount()-1));

		//仮払消費税額
		txtKaribarai.setLong(0);

		//仮受消費税額
		txtKariuke.setLong(0);

		//輸入仮払消費税額
		txtYunyuKaribarai.setLong(0);


		//売上税額計算方式
		grpHoushikiUri.setSelected(radSougakuHSUri);
	}

	/**
	 *  フォーカス移動での処理（イベントの確定・復元後処理）を行います。<br>
	 *  期数・期間を変更した際の月度コンボのモデル設定等を行います。<br>
	 */
	protected void onChangedShori(SyreLiaEvent ev){
		//期数
		if( ((ev.Source == cmbNendo) & (svNendo != ( CAcNendo ) cmbNendo.getSelectedItem()))){

			// Reached only when the selected period is a different object from svNendo, so
			// choosing the same period again does not rebuild the combos.
			svNendo = ( CAcNendo ) cmbNendo.getSelectedItem();

			setcmbGatsudo();					// 会計期間が変わったため、月度コンボが変更となるため。
			// 一般か簡易かの表示
			if( isIppanKazei(svNendo) ){
				lblHoushiki.setText("<< 一 般 >>");
			} else {
				lblHoushiki.setText("<< 簡 易 >>");
			}

		//期間
		}else if( ev.Source == radTsuki || ev.Source == radDenmm ){
			// Order matters: 通期 becomes the opposite of 月指定, then 月指定 the opposite of the new 通期.
			// With 月指定 checked this gives 通期 false and 月指定 true; with neither checked it gives 通期
			// true.
			radTsuki.setSelected(!radDenmm.isSelected());
			radDenmm.setSelected(!radTsuki.isSelected());

			setEnabledKikanItems();

		}
	}

	/**
	 * 一般か簡易かを表します。
	 * @param	an	CAcNendo		表されている会計期間
	 * @return	boolean				true:一般　false:簡易
	 */
	private static boolean isIppanKazei(CAcNendo an) {
		// Only value 1 counts as 簡易, so 0, 2 or any other value reports 一般.
		return an.KazeiKbn != 1;
	}

	/**
	 * フィールドグループの確定時処理として、各項目の確定後の再整形などを行います。<br>
	 * (setFGInfoで指定した確定後処理)<br>
	 */
	protected void onConfirmShori(SyreLiaEvent ev) {

		// The base class's confirm handling runs before the amount reformatting below.
		super.onConfirmShori(ev);

		// The cast expects every confirmed source to be a JComponent.
		JComponent c = (JComponent)ev.Source;

		if (c instanceof CAcKingakuText) {				// 全金額系項目関して
			if (c == txtKaribarai) {
				// Reading and writing back the same long redisplays the amount in the field's own
				// format.
				txtKaribarai.setLong( txtKaribarai.getLong() );	// 値の確定処理
			} else if (c == txtKariuke) {
				txtKariuke.setLong( txtKariuke.getLong() );		// 値の確定処理
			} else if (c == txtYunyuKaribarai) {
				txtYunyuKaribarai.setLong( txtYunyuKaribarai.getLong() );		// 値の確定処理
			}
		}
	}

	// 終了確認
	protected boolean finalCheck() {
		// Fresh objects on each call keep elements from an earlier run out of SelElements; on a
		// false return PrintJoken keeps its defaults.
		SelInfo = new CSelInfo();

		PrintJoken = new CPrintJokenZeigaku();

		if ( !setNendoJoho()) {
			return false;
		}

		((CPrintJokenZeigaku)PrintJoken).setIsSogakuHoushikiUri( radSougakuHSUri.isSelected() );

		((CPrintJokenZeigaku)PrintJoken).KaribaraiKn		= txtKaribarai.getLong();
		((CPrintJokenZeigaku)PrintJoken).KariukeKn			= txtKariuke.getLong();
		((CPrintJokenZeigaku)PrintJoken).YunyuKaribaraiKn	= txtYunyuKaribarai.getLong();

		return true;
	}

	// 期数行、日付行を設定する
	protected boolean setNendoJoho() {
		int an_kikeitai_sno = 0;
		CAcNendo an = ( CAcNendo ) cmbNendo.getSelectedItem();					// 参照期数

		// With no period selected, message 6 is shown and nothing is added to SelInfo.
		if ( an == null ) {
			CMsgBox.show( this, 6, "", "CPShohizeiTatujinFrm" );
			return false;
		}

		CDateRec Stt,End;

		// 通期 always passes month 1 to the period's last month, following its month count.
		if (radTsuki.isSelected()) {															// 期参照・月度なし
			an_kikeitai_sno = 0;
			int StartGetsudo = 1;
			// For a 12-month period this selects months 1 to 12 of the same KiNo.
			int EndGetsudo   = an.getMonthCount();
			CSelGatudo ss = new CSelGatudo();
			ss.set(an.KiNo, StartGetsudo, an.KiNo, EndGetsudo);
			SelInfo.SelElements.add(ss);

			CAcNendo ank = CAcNendoInfo.getAcNendoInfo().getAcNendo(an.KiNo);	// 経理用会計期間取得

			// getGeshoByNo is zero-based here, so the start is month index 0 and the end is the
			// month-end of the last month index.
			Stt = ank.getGeshoByNo(StartGetsudo-1);
			// Example: EndGetsudo 12 reads month index 11, then takes that month's last day as the
			// end date.
			End = ank.getGetsumatsu(ank.getGeshoByNo(EndGetsudo-1));

		} else {
			// A missing start or end month shows message 3 and sets NextCompo to the empty combo
			// so focus returns there.
			if ( cmbSttGatsudo.getSelectedItem() == null ) {								// 月度指定の開始月度が未選択
				CMsgBox.show( this, 3, "", "CPShohizeiTatujinFrm" );
				  NextCompo = cmbSttGatsudo;
				return false;
			}
			if ( cmbEndGatsudo.getSelectedItem() == null ) {								// 月度指定の終了月度が未選択
				CMsgBox.show( this, 3, "", "CPShohizeiTatujinFrm" );
				NextCompo = cmbEndGatsudo;
				return false;
			}
			// The month number is parsed from the combo item's trimmed text; non-numeric text
			// makes the Integer constructor throw NumberFormatException.
			Integer StartGetsudo = new Integer( cmbSttGatsudo.getSelectedItem().toString().trim() );
			// Here the month number is passed to NendoInfo.getGesho as is, unlike the 通期 branch,
			// which subtracts 1 for getGeshoByNo.
			Stt = NendoInfo.getGesho(an.getKiNo(), StartGetsudo);				// 開始日取得

			Integer EndGetsudo = new Integer( cmbEndGatsudo.getSelectedItem().toString().trim() );
			End = NendoInfo.getGetsumatsu(an.getKiNo(), EndGetsudo);				// 終了日取得

			// A start date after the end date shows message 61 and sends focus back to the start
			// combo.
			if( Stt.compareTo( End ) > 0 ){			// 終了月度が開始月度よりも期日逆転
				CMsgBox.show(this, 61, "", "CPShohizeiTatujinFrm");
				NextCompo = cmbSttGatsudo;
				return false;
			}

			CSelGatudo ss = new CSelGatudo();
			// The +1 gives 1-based month numbers, matching the numbering used by the 通期 branch.
			ss.set( an.getKiNo(), an.getMonthSeq(Stt) + 1, an.getKiNo(), an.getMonthSeq(End) + 1 );
			SelInfo.SelElements.add(ss);
		}

		// The date range is added after the month selection in both branches, so SelElements
		// always holds the month element first.
		CSelDate dt = new CSelDate( 1, Stt, End );
		SelInfo.SelElements.add(dt);

		return true;
	}

	/**
	 * 包含内容を初期状態にクリアします。
	 */
	protected void reSet() {

		// 表示内容を初期状態にクリアします。
		dispContents();

		//スタートフォーカスの再設定
		NextCompo = getFirstCompo();
	}


	//期間の入力項目の活・非制御
	private void setEnabledKikanItems(){
		// The combos are enabled exactly when 通期 is not selected.
		boolean useRadio = radTsuki.isSelected();

		cmbSttGatsudo.setEnabled(!useRadio);
		cmbEndGatsudo.setEnabled(!useRadio);
	}

	/************************************************************/
	/** 消費税の達人ファイル出力のための処理                    */
	/************************************************************/

	/**
     *  ファイルフィルタタイプを取得します。<br>
     *  <br>
	 * 消費税の達人のファイルフィルターはxml<br>
     * @return 	ファイルフィルタタイプ
     */
    protected int getFileFilterType() {
    	// The filter is XML even though the file-name methods below are named for CSV.
    	return FILEFILTER_XML;
    }

    /**
     *  CSVファイル名を取得します。<br>
     *  <br>
     *  前回保存した設定ファイルのパスから、対応するCSVファイル名を取得します。<br>
     * 消費税の達人のファイルフィルターはxml<br>
     *
     * @return CSVファイル名
     */
    protected String getCSVFileName() {

    	String ansCSVFilePath;	//CSVファイルのFILENAME

 		// 前回保存したXBRLのディレクトリ
		ansCSVFilePath = ( XbrlFileDir == null ) ? "" : (XbrlFileDir + File.separator);

        return  ansCSVFilePath + "消費税の達人.xml";
    }

    /**
     *  CSVファイルのパス名を保持します<br>
     *  <br>
     *  前回保存した設定ファイルパス名をもとにしたCSVファイルのパス名を保持します。<br>
     * 消費税の達人のファイルフィルターはxml<br>
     *
     * @param pCSVFileName	CSVファイルパス名
     */
    protected void saveCSVFileName(String pCSVFileName) {

    	// A null argument leaves the saved directory unchanged; a bare file name has no parent, so
    	// getParent returns null and the directory is cleared.
    	if (pCSVFileName != null) {
			// フルパスから「ディレクトリ」のみを抽出
			XbrlFileDir = new File(pCSVFileName).getParent();
    	}
    }

    /**
     * マイヘルプのトピック番号を取得します。<BR>
     *
     * @return マイヘルプのトピック番号
     */
	protected long getMyHelpTopic(){

		return 10010509L;
	}


}
// End of CPShohizeiTatujinFrm
