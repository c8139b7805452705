/*
 * Builds a print-condition form for a log history report. It collects a date range, a user kind,
 * an optional choice of customer records, an output method, a service type and an include-all
 * option. The constructors lay out the controls in jbInit and then call pnlFG.setup. dispContents
 * resets every control to its default. onConfirmShori and onChangedShori react to date
 * confirmation and radio changes. Two fields, OfficeArray and SelectionType, link changeShoriType,
 * changeSelection and finalCheck. finalCheck validates the input and turns it into a fresh
 * CSelInfo (a date range plus customer IDs) and a CPrintJokenConRep.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcList;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CPrintInfo;
import AcData.CRefTables;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCustomRec;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CPrintJoken;
import CmData.CPrintJokenConRep;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelCustom;
import CmData.CSelDate;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Relies on state inherited from CLandeTroFrm: PrintInfo, SelInfo, PrintJoken, NextCompo,
 * CurrentField and pnlPrintBtn. finalCheck writes SelInfo and PrintJoken, and the validation paths
 * write NextCompo.
 */
public class CPWWWLogHistoryFrm extends CLandeTroFrm {

//コントロールバインドの宣言
	JPanel         contentPane;

	/**
	 * Root panel of the form; setup is called on it in the constructors once jbInit has filled it.
	 */
	CFieldGroup    pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlMainFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlShubetuFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlSelectionFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlTypeFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlServiceFGSub = new CFieldGroupSub();

	/**
	 * User-kind radios. Their order in grpUserType (0, 1, 2) is the index that finalCheck remaps
	 * to the user type.
	 */
	CAcRadioButton  radShoriType1 = new CAcRadioButton();
	CAcRadioButton  radShoriType2 = new CAcRadioButton();
	CAcRadioButton  radShoriType3 = new CAcRadioButton();
	/**
	 * Output-method radios. Group index follows the add order radType1, radType2, radType3, but on
	 * screen radType2 is drawn leftmost (x=10).
	 */
	CAcRadioButton  radType1 = new CAcRadioButton();
	CAcRadioButton  radType2 = new CAcRadioButton();
	CAcRadioButton  radType3 = new CAcRadioButton();

	CButtonGroup    grpUserType = new CButtonGroup();
	CButtonGroup    grpPrintType = new CButtonGroup();

	/**
	 * Date range fields. checkDate and dispDate keep their text in YYYY/MM/DD form, and finalCheck
	 * parses it with CDateRec.
	 */
	CAcText    txtSttdendt = new CAcText();
	CAcText    txtEnddendt = new CAcText();

	/**
	 * Include-all option. finalCheck counts it only while it is both enabled and selected, so
	 * disabling it for detail output also drops a stale tick.
	 */
	CAcCheckBox chkAll = new CAcCheckBox();

	/**
	 * Service radios. finalCheck compares the selected button itself rather than an index:
	 * radServiceType2 gives 1, radServiceType3 gives 2, and radServiceType1 gives -1.
	 */
	CAcRadioButton  radServiceType1 = new CAcRadioButton();
	CAcRadioButton  radServiceType2 = new CAcRadioButton();
	CAcRadioButton  radServiceType3 = new CAcRadioButton();

	CButtonGroup    grpServiceType = new CButtonGroup();

	JLabel         lblDate = new JLabel("日付範囲");
	JLabel         lblShubetu = new JLabel("種別");
	JLabel         lblType = new JLabel("出力方法");
	JLabel         lblSelection = new JLabel("内容");
	JLabel         lblServiceType = new JLabel("ｻｰﾋﾞｽﾀｲﾌﾟ");
	JLabel         lblKara = new JLabel("～");

	JLabel         lblJoken    = new JLabel("条件");

	/**
	 * Customer list. Its model is swapped between OfficeArray and an empty CRefArray, so items are
	 * CCustomRecForList wrappers or nothing.
	 */
	CAcList         lstSelection = new CAcList();
	CAcRadioButton  radSelectionType1 = new CAcRadioButton();
	CAcRadioButton  radSelectionType2 = new CAcRadioButton();
	CButtonGroup    grpSelectionType = new CButtonGroup();
	CAcScrollPane scpSelection = new CAcScrollPane();

	//コントロールデータの宣言
	CRefArray OfficeArray = getCustomArrayForList(CRefTables.getKgCustom());

	/**
	 * Source of the last selection-radio event, or null after dispContents. changeShoriType and
	 * finalCheck branch on it, and finalCheck also overwrites it with the button it acted on.
	 */
	private Object SelectionType = null;


	protected void setPrintInfo(CPrintInfo pi) {

		// Sets the print type on this form's PrintInfo. Both constructors call this right after
		// super, before jbInit.
		pi.setType(1510);

	}

	//コンストラクタ
	public CPWWWLogHistoryFrm() throws CAcInstanceException {
		// enableEvents with WINDOW_EVENT_MASK makes AWT deliver window events to this frame's
		// processEvent even when no listener is registered.
		super();
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		//印刷の種類
		this.setPrintInfo(this.PrintInfo);

        // A CAcException from layout or setup fails construction. Any other exception is only
        // printed, and the frame is still built.
        try {
			//コントロールバインドのセット
			jbInit();

			// 印刷条件設定
			pnlFG.setup();
        }
		catch(CAcException ex) {
			// Wrapped so callers see only CAcInstanceException from the constructor.
			throw new CAcInstanceException(ex);
		}
        catch(Exception e) {
			// A partly built layout may remain, because jbInit or setup stopped at the failing
			// step.
			e.printStackTrace();
        }
    }


	//コンストラクタ
	public CPWWWLogHistoryFrm(CSelInfo selinfo, CPrintJoken printjoken)
	 	throws CAcInstanceException {

	 	// These arguments go only to the superclass; this class's own dispContents(CSelInfo,
	 	// CPrintJoken) ignores them.
	 	super(selinfo,printjoken);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		//印刷の種類
		this.setPrintInfo(this.PrintInfo);

        try {
			//コントロールバインドのセット
			jbInit();

			// 印刷条件設定
			pnlFG.setup();

        }
		catch(CAcException ex) {
			throw new CAcInstanceException(ex);
		}
        catch(Exception e) {
			e.printStackTrace();
        }
	}


	//コンポーネントの初期化
	public void jbInit() throws Exception {

		// Frame size equals pnlFG's bounds, 522 by 600.
		this.setSize(new Dimension(522, 600));

		contentPane = (JPanel) this.getContentPane();
		// Null layout also applies here, so pnlFG below is sized only by its own rectangle.
		contentPane.setBounds(new Rectangle(10, 10, 700, 425));
		// Null layout: every child below is placed only by its setBounds rectangle.
		contentPane.setLayout(null);
		contentPane.setOpaque(true);

		pnlFG.setLayout(null);
		// Shifted 3 pixels left of the content pane origin.
		pnlFG.setBounds(new Rectangle(-3, 0, 522, 600));
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setOpaque(true);

		pnlFGSub.setLayout(null);
		// All main controls sit in this panel from y=40 down, 485 pixels tall.
		pnlFGSub.setBounds(new Rectangle(0, 40, 520, 485));
		pnlFGSub.setOpaque(true);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);

		pnlMainFGSub.setLayout(null);
		// Coordinates of every control added to pnlMainFGSub are relative to this 420 by 450 box.
		pnlMainFGSub.setBounds(new Rectangle(45, 25, 420, 450));
		pnlMainFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlMainFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlMainFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlMainFGSub.setOpaque(false);

		lblJoken.setFont(CAcConstant.FONT_BODYLITERAL);
		lblJoken.setBounds(new Rectangle(45, 5, 70, 20));

		// Start and end date boxes share row y=10, with the "～" label at x=210 between them.
		txtSttdendt.setBounds(new Rectangle(100, 10, 80, 21));
		txtSttdendt.setHorizontalAlignment(SwingConstants.RIGHT);
		txtSttdendt.setFont(new Font("Monospaced", Font.PLAIN, 12));

		txtEnddendt.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEnddendt.setFont(new Font("Monospaced", Font.PLAIN, 12));
		txtEnddendt.setBounds(new Rectangle(250, 10, 80, 21));

		lblDate.setFont(CAcConstant.FONT_BODYLITERAL);
		lblDate.setBounds(new Rectangle(30, 10, 70, 20));

		lblKara.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKara.setBounds(new Rectangle(210, 10, 30, 20));

		pnlShubetuFGSub.setLayout(null);
		// User-kind box spans y 40 to 75 inside pnlMainFGSub.
		pnlShubetuFGSub.setBounds(new Rectangle(100, 40, 305, 35));
		pnlShubetuFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlShubetuFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlShubetuFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlShubetuFGSub.setOpaque(false);

		pnlSelectionFGSub.setLayout(null);
		// Selection box spans y 80 to 390. It holds the two radios at y=6 and the scroll pane from
		// y=30.
		pnlSelectionFGSub.setBounds(new Rectangle(100, 80, 305, 310));
		pnlSelectionFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlSelectionFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlSelectionFGSub.setBackground(CAcConstant.COLOR_PNL_USU);

		lblSelection.setFont(CAcConstant.FONT_BODYLITERAL);
		lblSelection.setBounds(new Rectangle(30, 80, 70, 20));
		lblSelection.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		// The vertical bar shows even for an empty list, so the scroll pane keeps one width.
		scpSelection.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scpSelection.setBounds(new Rectangle(20, 30, 225, 273));

		radSelectionType1.setText("全て");
		radSelectionType1.setOpaque(false);
		radSelectionType1.setBounds(new Rectangle(12, 6, 60, 20));
		radSelectionType1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radSelectionType2.setText("選択");
		radSelectionType2.setOpaque(false);
		radSelectionType2.setBounds(new Rectangle(82, 6, 60, 20));
		radSelectionType2.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		radShoriType1.setText("企業");
		radShoriType1.setOpaque(false);
		radShoriType1.setBounds(new Rectangle(12, 6, 60, 20));

		radShoriType2.setText("会計事務所");
		radShoriType2.setOpaque(false);
		radShoriType2.setBounds(new Rectangle(82, 6, 90, 20));

		radShoriType3.setText("管理者");
		radShoriType3.setOpaque(false);
		radShoriType3.setBounds(new Rectangle(190, 6, 80, 20));
		lblShubetu.setFont(CAcConstant.FONT_BODYLITERAL);
		lblShubetu.setBounds(new Rectangle(30, 40, 70, 20));
		lblShubetu.setForeground(CAcConstant.COLOR_FOREG_BLUE);

		pnlTypeFGSub.setLayout(null);
		// Output-method box spans y 395 to 433, the last 17 pixels of pnlMainFGSub's 450.
		pnlTypeFGSub.setBounds(new Rectangle(100, 395, 305, 38));
		pnlTypeFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlTypeFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlTypeFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlTypeFGSub.setOpaque(false);

		pnlServiceFGSub.setLayout(null);
		// Holds the three service radios added below.
		pnlServiceFGSub.setBounds(new Rectangle(100, 225, 265, 40));
		pnlServiceFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlServiceFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlServiceFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlServiceFGSub.setOpaque(false);

		radType1.setText("合計(担当者別)");
		radType1.setOpaque(false);
		radType1.setBounds(new Rectangle(115, 8, 110, 20));
		radType2.setText("合計(企業別)");
		radType2.setOpaque(false);
		radType2.setBounds(new Rectangle(10, 8, 100, 20));
		radType3.setText("明細");
		radType3.setOpaque(false);
		radType3.setBounds(new Rectangle(230, 8, 50, 20));

		lblType.setFont(CAcConstant.FONT_BODYLITERAL);
		lblType.setBounds(new Rectangle(30, 395, 70, 20));
		lblServiceType.setFont(CAcConstant.FONT_BODYLITERAL);
		lblServiceType.setBounds(new Rectangle(30, 225, 70, 20));

		chkAll.setText("接続なしのﾃﾞｰﾀも出力対象とする");
		chkAll.setBounds(new Rectangle(100, 230, 280, 20));
		chkAll.setBackground(new Color(213, 205, 229));
		chkAll.setOpaque(false);

		radServiceType1.setText("両方");
		radServiceType1.setOpaque(false);
		radServiceType1.setBounds(new Rectangle(12, 8, 60, 20));

		radServiceType2.setText("財務");
		radServiceType2.setOpaque(false);
		radServiceType2.setBounds(new Rectangle(82, 8, 60, 20));

		radServiceType3.setText("給与");
		radServiceType3.setOpaque(false);
		radServiceType3.setBounds(new Rectangle(152, 8, 60, 20));

		lblJoken   .setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblDate    .setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblServiceType.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblShubetu .setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblType    .setForeground(CAcConstant.COLOR_FOREG_BLUE);

		radServiceType1 .setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radServiceType2 .setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radServiceType3 .setForeground(CAcConstant.COLOR_FOREG_BLUE);

		radShoriType1 .setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radShoriType2 .setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radShoriType3 .setForeground(CAcConstant.COLOR_FOREG_BLUE);

		radType1 .setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radType2 .setForeground(CAcConstant.COLOR_FOREG_BLUE);
		radType3 .setForeground(CAcConstant.COLOR_FOREG_BLUE);



		// The list becomes the viewport's view, so it scrolls inside scpSelection.
		scpSelection.getViewport().add(lstSelection, null);

		// Nesting runs contentPane, pnlFG, pnlFGSub, pnlMainFGSub, then the per-topic sub-panels.
		contentPane.add(pnlFG, null);          //contentPaneに追加
		pnlFG.add(pnlFGSub, null);
		pnlFGSub.add(lblJoken, null);

		pnlFGSub.add(pnlMainFGSub, null);
		pnlMainFGSub.add(txtSttdendt, null);
		pnlMainFGSub.add(txtEnddendt, null);
		pnlMainFGSub.add(lblDate, null);
		pnlMainFGSub.add(lblKara, null);

		pnlMainFGSub.add(pnlShubetuFGSub, null);
		pnlMainFGSub.add(pnlSelectionFGSub, null);
		pnlMainFGSub.add(lblSelection);
		pnlShubetuFGSub.add(radShoriType1, null);
		pnlShubetuFGSub.add(radShoriType2, null);
		pnlShubetuFGSub.add(radShoriType3, null);

		pnlSelectionFGSub.add(radSelectionType1, null);
		pnlSelectionFGSub.add(radSelectionType2, null);

		pnlSelectionFGSub.add(scpSelection, null);
		pnlMainFGSub.add(lblShubetu, null);

		pnlMainFGSub.add(pnlTypeFGSub, null);
		pnlTypeFGSub.add(radType2, null);
		pnlTypeFGSub.add(radType1, null);
		pnlTypeFGSub.add(radType3, null);
		pnlMainFGSub.add(lblType, null);

		pnlServiceFGSub.add(radServiceType1, null);
		pnlServiceFGSub.add(radServiceType2, null);
		pnlServiceFGSub.add(radServiceType3, null);


		// The second argument marks the initial choice: company, per-company summary, both
		// services, and "all" contents.
		grpUserType.add(radShoriType1, true);
		grpUserType.add(radShoriType2, false);
		grpUserType.add(radShoriType3, false);

		// Add order fixes the indexes finalCheck reads: radType1 is 0, radType2 is 1 and radType3
		// is 2.
		grpPrintType.add(radType1, false);
		grpPrintType.add(radType2, true);
		grpPrintType.add(radType3, false);

		grpServiceType.add(radServiceType1, true);
		grpServiceType.add(radServiceType2, false);
		grpServiceType.add(radServiceType3, false);

		grpSelectionType.add(radSelectionType1, true);
		grpSelectionType.add(radSelectionType2, false);

		//印刷画面の項目をセット
		this.setPrintFrmItems(pnlFG);

		//可変の罫線・印刷ボタンのセットアップ
		this.printFrm_jbInit();


        //印刷ボタンパネルの位置をセット
		pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 95 + 45 - 10, 522, 25));

	}





	/**********************************

		イベント処理

	***********************************/
	//各コンポーネントの処理後処理
	protected void onConfirmShori(SyreLiaEvent ae)
	{
    	// The base handling runs first. Date fields then get extra checking on confirm.
    	super.onConfirmShori(ae);

		// Set only when the confirmed component is one of the two date fields.
		boolean hanteiFlag_Date = false;

		//日付
		if(ae.Source==txtSttdendt || ae.Source==txtEnddendt){
			hanteiFlag_Date = true;
		}
		//日付
		if(hanteiFlag_Date) {
				// Runs after the superclass handling, so checkDate sees any text changes it made.
				checkDate(ae);
		}

	}


	//各コンポーネントの処理後処理
	protected void onChangedShori(SyreLiaEvent ae)
	{

		//出力方法
		if(ae.Source==radType1) {
			// The summary types allow the "include data with no connection" option; detail output
			// disables it.
			chkAll.setEnabled(radType1.isSelected());

		} else if (ae.Source==radType2) {
			// Selecting either summary type enables the option; the isSelected guard keeps it off
			// when the event reports a deselection.
			chkAll.setEnabled(radType2.isSelected());

		} else if (ae.Source==radType3) {
			// Detail output disables the option, and finalCheck then ignores its selected state.
			chkAll.setEnabled(false);

		}
		//種別
		else if (ae.Source==radShoriType1 ||
		 ae.Source==radShoriType2 || ae.Source==radShoriType3) {
			// Any of the three user-kind radios rebuilds the list data and access mode.
			changeShoriType(ae);

		}
		//内容
		else if (ae.Source==radSelectionType1 ||
		 ae.Source==radSelectionType2 ) {
			// Either selection radio switches the list between all and chosen customers.
			changeSelection(ae);

		}

	}


	//事務所／企業コントロールデータの設定
	private void changeShoriType(SyreLiaEvent ae){

			// The administrator has no per-customer choice, so the list and the all/select radios
			// are disabled. OfficeArray is left as it was.
			boolean isKanrisha = (ae.Source==radShoriType3);

			//アクセスモードの設定
			lstSelection.setEnabled(!isKanrisha);
			// Both the editable flag and the enabled flag are set, so the radios are fully locked
			// for the administrator and fully restored otherwise.
			radSelectionType1.setAcEditable(!isKanrisha);
			radSelectionType2.setAcEditable(!isKanrisha);
			radSelectionType1.setEnabled(!isKanrisha);
			radSelectionType2.setEnabled(!isKanrisha);

			// 事務所
			if(ae.Source==radShoriType2){
				// Office records are rewrapped and resorted from the reference table each time
				// this radio fires.
				OfficeArray = getCustomArrayForList(CRefTables.getAcCustom());

				// 選択の場合
				if(SelectionType==radSelectionType2){
					// OfficeArrayがnullの場合は、空の配列をセット
					if(OfficeArray!=null){
						lstSelection.setModel(OfficeArray);
					}else{
						lstSelection.setModel(new CRefArray());
					}
				}
				else{
					lstSelection.setModel(new CRefArray());
				}
			}
			// 企業
			else if(ae.Source==radShoriType1){
				// Company records replace OfficeArray. The list model set just below decides
				// whether they are shown.
				OfficeArray = getCustomArrayForList(CRefTables.getKgCustom());
			}

			// ﾘｽﾄモデルを設定
			if(SelectionType==radSelectionType2){
				// OfficeArrayがnullの場合は、空の配列をセット
				if(OfficeArray!=null){
					// The final model depends only on SelectionType: OfficeArray when the last
					// selection event came from radSelectionType2, otherwise an empty list.
					lstSelection.setModel(OfficeArray);
				}else{
					lstSelection.setModel(new CRefArray());
				}
			}
			else{
				lstSelection.setModel(new CRefArray());
			}
	}


	//選択
	private void changeSelection(SyreLiaEvent ae){

		// 全てボタン選択時は、リスト無効
		if(grpSelectionType.getButton()==radSelectionType1){
			// In "all" mode the list is disabled and then emptied, so no stale selection survives.
			lstSelection.setEnabled(false);
		}
		// リストクリア
		lstSelection.setModel(new CRefArray());

		// 選択ボタン選択時は、リスト有効
		if(grpSelectionType.getButton()==radSelectionType2){
			// Choosing "select" enables the list and fills it with the records for the current
			// user kind.
			lstSelection.setEnabled(true);

			// OfficeArrayがnullの場合は、空の配列をセット
			if(OfficeArray==null){
				lstSelection.setModel(new CRefArray());
			}
			// nullでない場合は、リストへOfficeArrayをセット
			else{
				lstSelection.setModel(OfficeArray);
			}
		}
		// Recorded after the model change, so later code knows which mode the list was last put
		// in.
		SelectionType = ae.Source;
	}


	//取得できなかった場合の対応フィールド
	protected JComponent getCurrentCompo(){
		// Falls back to the accounting-office radio when no field has focus.
		if (CurrentField!=null)
			return (JComponent)CurrentField;
		else
			return radShoriType2;
	}


	/**********

		コントロールセット

	**********/
	//入力コントロールデータの設定
	protected void dispContents(){

		//日付
		dispDate();
		//種別
		grpUserType.setSelected(radShoriType1);
		//出力方法
		grpPrintType.setSelected(radType2);
		//選択内容
		grpSelectionType.setSelected(radSelectionType1);
		// The list starts empty while "all" is chosen, but it is left enabled.
		lstSelection.setModel(new CRefArray());
		lstSelection.setEnabled(true);
		// Null SelectionType makes finalCheck treat the list as "all" until a selection radio
		// fires.
		SelectionType = null;

		// Undoes any administrator lock from changeShoriType.
		radSelectionType1.setAcEditable(true);
		radSelectionType2.setAcEditable(true);
		radSelectionType1.setEnabled(true);
		radSelectionType2.setEnabled(true);
		// 企業コントロールデータを取得
		OfficeArray = getCustomArrayForList(CRefTables.getKgCustom());

		//その他
		chkAll.setSelected(false);
		// Enabled to match the default per-company summary output.
		chkAll.setEnabled(true);

		//サービス種別
		grpServiceType.setSelected(radServiceType1);

		//その他
		chkAll.setSelected(false);
		chkAll.setEnabled(true);

		//サービス種別
		grpServiceType.setSelected(radServiceType1);


	}


	//セレクト情報をもとに、入力コントロールデータの設定
	protected void dispContents(CSelInfo SelInfo,CPrintJoken pj) {

		// The select info and print conditions passed in are not used; the screen always resets to
		// defaults.
		dispContents();

	}


	//　リセット
	protected void reSet(){
		// コントロールデータの設定(画面クリア)
		dispContents();
	}

	/**************************************

		コントロールバインドの最終チェック

	***************************************/
	protected boolean finalCheck(){


		// Each date is parsed only after both required-field checks pass.
		CDateRec SttDendt = null, EndDendt = null;
		CSelDate csdendt = null;


		// 0 means no error. The blank-field checks set 4 and stop at the first empty field, start
		// before end.
		int errId = 0;
		//セレクト情報作成
		SelInfo = new CSelInfo();

		//FinalCheckが流れたらセレクト情報は新しく作成しなおす。

		//日付範囲チェック
		//必須チェック
		if (txtSttdendt.getText()==null || txtSttdendt.getText().trim().length()==0){
			// NextCompo tells the inherited code which field to focus after the message.
			NextCompo = txtSttdendt;
			errId = 4;
		}
		else if (txtEnddendt.getText()==null || txtEnddendt.getText().trim().length()==0){
			NextCompo = txtEnddendt;
			errId = 4;
		}
		if (errId > 0) {
			// The message id comes from errId; the last argument names the form for CMsgBox.
			CMsgBox.show(this, errId, "", "CPWWWLogHistoryFrm");
			return false;
		}
		// Raw text is parsed, so the dates need not have passed through checkDate's reformatting.
		SttDendt = new CDateRec(txtSttdendt.getText());
		EndDendt = new CDateRec(txtEnddendt.getText());
		//日付
		if (SttDendt != null) {
			// checkDate returns 0 for a valid date, and any other value is used directly as the
			// message id.
			errId = SttDendt.checkDate();
			if (errId != 0) {
				CMsgBox.show(this, errId, "", "CPWWWLogHistoryFrm");
				NextCompo = txtSttdendt;
				return false;
			}
		}
		if (EndDendt != null) {
			errId = EndDendt.checkDate();
			if (errId != 0) {
				CMsgBox.show(this, errId, "", "CPWWWLogHistoryFrm");
				NextCompo = txtEnddendt;
				return false;
			}
		}

		// 開始と終了の大小チェック
		if (SttDendt.compareTo(EndDendt)>0) {
			// A start later than the end shows message 61 and focuses the end field. Equal dates
			// pass, giving a one-day range.
			CMsgBox.show(this, 61, "", "CPWWWLogHistoryFrm");
			NextCompo = txtEnddendt;
			return false;
		}
		// Day-granular range element; it is the first element of the new SelInfo.
		csdendt = new CSelDate(CSelDate.SEL_DAY, SttDendt, EndDendt);

		SelInfo.SelElements.add(csdendt);



		//印刷条件の設定
		PrintJoken = new CPrintJokenConRep();

		//種別
		int type = -1;
		// The index is remapped, not passed through: 0 (company) gives 1, 1 (accounting office)
		// gives 2, and 2 (administrator) gives 0. type stays -1 for any other index, and then
		// neither branch below adds an ID.
		switch( grpUserType.getIndex() ) {

			case 0:
				type = 1;
			break;
			case 1:
				type = 2;
			break;
			case 2:
				type = 0;
			break;
		}

		// Built with the mapped type, even when it is -1.
		CSelCustom selCustom = new CSelCustom(type);

		if (type == 1 ||
		 type == 2) {
			//事務所は「選択」
			if (OfficeArray==null) {
				CMsgBox.show(this, 158, "", "CPJimushoCustomUserFrm");
				return false;
			}
			// SelectionType holds the source of the last selection radio event, not necessarily
			// the button now selected in grpSelectionType.
			if (SelectionType == radSelectionType2) {
				// Select mode with nothing chosen is rejected with message 159.
				if (lstSelection.isSelectionEmpty() ) {
					CMsgBox.show(this, 159, "", "CPJimushoCustomUserFrm");
					return false;
				}
				// Selected items are CCustomRecForList wrappers. Their ID was copied from the
				// source record, so the IDs match the reference table.
				Object[] recs = lstSelection.getSelectedValues();
				int len = recs.length;

				for (int i = 0; i < len; i++) {
					selCustom.IDs.add(((CRefRec)recs[i]).ID);
				}
				// Kept in step with the branch taken, so a later call repeats the same mode.
				SelectionType = radSelectionType2;
			}
			else {
				// All mode reads IDs straight from the reference table instead of OfficeArray, so
				// IDs are added in table order, not in the sorted list order.
				CRefArray customs = null;

				if (type == 2) {
					customs = CRefTables.getAcCustom();
				}
				else if (type == 1) {
					customs = CRefTables.getKgCustom();
				}
				int len = customs.size();
				for (int i = 0; i < len; i++) {
					selCustom.IDs.add(customs.get(i).ID);
				}
				SelectionType = radSelectionType1;
			}
		}
		//管理者はログイン中の企業IDを対象とする
		else if (type == 0) {
			// The administrator always targets the logged-in corporate ID, whatever the list
			// holds.
			selCustom.IDs.add(CLoginInfo.getLoginInfo().CorporateID);
		}

		// The customer element follows the date element in SelInfo.SelElements.
		SelInfo.SelElements.add(selCustom);
		((CPrintJokenConRep)PrintJoken).setUserType(type);


		//出力方法
		int printType = -1;

		// The index is mapped, not passed through: index 0 (radType1, per person in charge) gives
		// 2, index 1 (radType2, per company) gives 1, and index 2 (detail) gives 3. printType
		// stays -1 for any other index.
		switch( grpPrintType.getIndex() ) {

			case 0:
				printType = 2;
			break;
			case 1:
				printType = 1;
			break;
			case 2:
				printType = 3;
			break;
		}
		((CPrintJokenConRep)PrintJoken).setPrintOutType(printType);

		//その他
		((CPrintJokenConRep)PrintJoken).setIsAllData(
		chkAll.isEnabled() && chkAll.isSelected());

		//サービス種別
		int svType = -1;
		// Any button other than the two tested leaves -1, which the default "both" produces.
		if (grpServiceType.getButton() == radServiceType2) {
			svType = 1;
		}
		else if (grpServiceType.getButton() == radServiceType3) {
			svType = 2;
		}
		((CPrintJokenConRep)PrintJoken).setServiceType(svType);


		// Reached only when every check passed, with SelInfo and PrintJoken both rebuilt in this
		// call.
		return true;
	}


	//初期フォーカスフィールド
	protected JComponent getFirstCompo() {
		// The start date field gets focus first.
		return txtSttdendt;
	}


   //日付のチェック再表示
   public void checkDate(SyreLiaEvent ae) {

		// Parsed from whichever date field fired the event.
		CDateRec dtRec = null;

		// onConfirmShori only calls this for the two date fields, so the CAcText casts hold.
		JComponent tgt = (JComponent)ae.Source;
		// A blank field is filled with today's date before validation, so leaving a date empty
		// never raises an error here.
		if (((CAcText)tgt).getText() == null ||
		((CAcText)tgt).getText().trim().length() == 0) {
			if (tgt == txtSttdendt) {

				CDateRec rec = new CDateRec();
				// Today's date in the same YYYY/MM/DD format the fields always show.
				txtSttdendt.setText(rec.format("YYYY/MM/DD"));
			}
			else {
				dtRec = new CDateRec();
				txtEnddendt.setText(new CDateRec().format("YYYY/MM/DD"));
			}
		}

		if (tgt == txtSttdendt) {
			// Parses the possibly just-filled text of the field that fired.
			dtRec = new CDateRec(txtSttdendt.getText());
		}
		else {
			dtRec = new CDateRec(txtEnddendt.getText());
		}
		if(dtRec != null){
			// When the date parses, the field text is afterwards rewritten in YYYY/MM/DD form.
			// This also happens when the range check fails.
			int errId = dtRec.checkDate();

			// An invalid date only shows a message and holds focus when the event command is
			// ENTER. Otherwise it passes silently.
			if(errId != 0){
				if (ae.Command == "ENTER") {
					CMsgBox.show(this, errId, "", "CPWWWLogHistoryFrm");
					NextCompo = tgt;
				}
			}
			else {
				//範囲チェック
				if (tgt != txtSttdendt) {
					// Only end-field events compare against the start. Changing the start alone
					// does not recheck it against an existing end date.
					CDateRec rec = new CDateRec(txtSttdendt.getText());
					if (rec.compareTo(dtRec) > 0) {
						if (ae.Command == "ENTER") {
							CMsgBox.show(this, 61, "", "CPWWWLogHistoryFrm");
							NextCompo = tgt;
						}
					}
				}
			}
			((CAcText)tgt).setText(dtRec.format("YYYY/MM/DD"));
		}
   }




	//現在日付設定
	protected void dispDate(){
		// Both fields start on the same day, a valid one-day range.
		txtSttdendt.setText(new CDateRec().format("YYYY/MM/DD"));
		txtEnddendt.setText(new CDateRec().format("YYYY/MM/DD"));
   }

	/******************

		ヘルプ機能サポート

	******************/
	protected long getMyHelpTopic() {
		// Fixed help topic id returned for this form.
		return 30000001L;
	}

	/*--------------------------------------------------------------*/
	private static CRefArray getCustomArrayForList(CRefArray customs) {

		// Wraps each record, sorts the wrappers by ID and returns them in a new array. Example:
		// source IDs B then A give the list "A nameA", "B nameB".
		CRefArray rval = new CRefArray();
		// A null table gives an empty, non-null result.
		int len = (customs == null) ? 0 : customs.size();
		for (int i = 0; i < len; i++) {
			CRefRec rec = customs.get(i);
			rval.add(new CCustomRecForList(rec));
		}
		Object[] recs = rval.toArray();
		// Sorting uses CCustomRecForList.compareTo, because every element here is a wrapper.
		Arrays.sort(recs);
		rval.clear();
		// len still equals rval's size here, because one wrapper was added per input record before
		// the clear.
		for (int i = 0; i < len; i++) {
			// The sorted wrappers are written back into the same CRefArray that was cleared above.
			rval.add((CRefRec)recs[i]);
		}
		return rval;
	}

	/*--------------------------------------------------------------*/
	private static class CCustomRecForList extends CCustomRec
	 implements Comparable{

		/**
		 * Copies the key fields and prefixes the display name with the ID and a space: ID 123 with
		 * name Foo shows as "123 Foo".
		 */
		public CCustomRecForList(CRefRec rec) {
			ID = rec.ID;
			HyojiMeisho = new StringBuffer()
							  .append(rec.ID)
							  .append(" ")
							  .append(rec.HyojiMeisho)
							  .toString();
			NumberKey = rec.NumberKey;
			RomanKey = rec.RomanKey;
			KanaKey = rec.KanaKey;
			YukoKikan = rec.YukoKikan;
		}

		/**
		 * Compares by ID only. A non-CRefRec argument is compared against its toString(), so
		 * Arrays.sort works on the mixed Object[] above.
		 */
		public int compareTo(Object o) {
			// The default of -1 is always replaced by one of the two branches.
			int rval = -1;
			if (o instanceof CRefRec) {
				rval = ID.compareTo(((CRefRec)o).ID);
			}
			else {
				rval = ID.compareTo(o.toString());
			}
			return rval;
		}
	}
}
