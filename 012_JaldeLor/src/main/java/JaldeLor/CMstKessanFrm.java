package JaldeLor;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcList;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AcData.CEtaxItemData;
import AcData.CEtaxItems;
import AcData.CKessanItem;
import AcData.CKessanItemArray;
import AcData.CMstArray;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;

import java.awt.Color;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

@SuppressWarnings({"rawtypes", "unchecked"})
public class CMstKessanFrm extends CJaldeLorFrm {

	private static final long serialVersionUID = 1L;

	//リストモデル
	CKamokuListModel Leftlistmodel;
	CMitaishoKamokuListModel Rightlistmodel;

	//リストの大本を保管先　マスタレコードを持つ
	CKessanItemArray MyArrayMgr;
	//マスタの中身を保持する
	CKessanMstArray KessanMstArray;

	//マスタ問い合わせ用
	CMstArray MstArray;

	//e-tax科目との調整用
	CEtaxItems EtaxItems;
	CEtaxItemData EtaxItemData;



	CKessanItem HeadRec;
	CKessanItem GokeiRec;

	JPanel contentPane;
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenu menHelp = new JMenu();
	JMenu menEdit = new JMenu();
	JMenu menHyoji = new JMenu();
	JMenuItem meiHyojiNormal = new JMenuItem();
	JMenuItem meiHyojiEtax = new JMenuItem();
	JMenuItem meiHyojiEtaxVersionChange = new JMenuItem();
	JMenu menSettei = new JMenu();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiPrint = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();  //貼り付け
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();  //取消用
	JMenu menAddKoumoku = new JMenu();
	JMenuItem meiAddHeadKoumoku = new JMenuItem();
	JMenuItem meiAddGokeiKoumoku = new JMenuItem();
	JMenuItem meiAddLabelKoumoku = new JMenuItem();
	JMenuItem meiAddKeKamokuKoumoku = new JMenuItem();
	JMenuItem meiAddSanshoKoumoku = new JMenuItem();

	JMenuItem meiDelKoumoku = new JMenuItem();
	JMenu menIdouKoumoku = new JMenu();
	JMenuItem meiIdouUeKoumoku = new JMenuItem();
	JMenuItem meiIdouShitaKoumoku = new JMenuItem();
	JMenuItem meiShoshiki = new JMenuItem();
	JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();

	CKamokuArrayCtrl KamokuArrayCtrl = new CKamokuArrayCtrl();

	//メインパネル部分
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();

	CFieldGroupSub pnlHeaderFGSub = new CFieldGroupSub();
	JLabel lblNendo = new JLabel();
	CAcCombo cmbNendo = new CAcCombo();
	CAcCombo cmbOoMidashi = new CAcCombo();
	CAcButton btnHyoji = new CAcButton();
	CAcToggleButton btnOptNormal = new CAcToggleButton();
	CAcToggleButton btnOptEtax = new CAcToggleButton();
	CAcButton btnOptEtaxVersionChange = new CAcButton();
	JLabel lblEtaxVersion = new JLabel();

	CFieldGroupSub pnlBodyFGSub = new CFieldGroupSub();
	PaintPanel paintPanel = new PaintPanel();
	CFieldGroupSub pnlViewFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlMeisaiFGSub = new CFieldGroupSub();

	JScrollBar bodyScrollBar = new JScrollBar();
	// Field initializers run in source order, so this must stay above the row arrays sized from
	// it. Otherwise they would be created with length 0.
	private int MaxMeisai = 21; //行数

	CAcButton btnMidashiHenko = new CAcButton();
	JLabel lblMeisho = new JLabel();
	CAcText[] txtmeisho = new CAcText[MaxMeisai];
	CAcText txtMeisho = new CAcText(2);
	CAcText  txtGokeiMeisho = new CAcText(2); //合計最下段のラベル表

	JLabel lblHyoji = new JLabel();
	CAcRefText[] refhyoji = new CAcRefText[MaxMeisai];
	CAcRefText refHyoji  = new CAcRefText();
	CAcRefText refHeadHyoji = new CAcRefText() ;
	CAcRefText refGokeiHyoji = new CAcRefText() ;
	CKessanItemArray.CMyRefArray hyojiRefArray = null;

	JLabel lblSumHyoji = new JLabel();
	CAcCheckBox[] chksumhyoji = new CAcCheckBox[MaxMeisai];
	CAcCheckBox chkSumHyoji = new CAcCheckBox();
	CAcCheckBox chkHeadSumHyoji = new CAcCheckBox() ;
	CAcCheckBox chkGokeiSumHyoji = new CAcCheckBox() ;

	JLabel lblShoshiki = new JLabel();
	CAcRefText[] refshoshiki = new CAcRefText[MaxMeisai];
	CAcRefText refShoshiki  = new CAcRefText();
	CAcRefText refHeadShoshiki = new CAcRefText() ;  //ヘッダ行の書式
	CAcRefText refGokeiShoshiki = new CAcRefText() ; //最下段に表示される合計行の書式
	CRefArray shoshikiRefArray = null;

	JLabel lblSansho = new JLabel();
	CAcButton[] btnsansho = new CAcButton[MaxMeisai];
	CAcButton btnSansho  = new CAcButton();
	CAcButton btnHeadSansho = new CAcButton() ;
	CAcButton btnGokeiSansho = new CAcButton() ; //参照ボタン(合計行設定用)

	JLabel lblTaishakuKb = new JLabel();
	CAcRadioButton[] radtaishakukari = new CAcRadioButton[MaxMeisai];
	CAcRadioButton[] radtaishakukashi = new CAcRadioButton[MaxMeisai];
	CAcRadioButton radTaishakuKari = new CAcRadioButton();
	CAcRadioButton radTaishakuKashi = new CAcRadioButton();

	CAcRadioButton radHeadTaishakuKari = new CAcRadioButton(); //ヘッダーの貸借区分
	CAcRadioButton radHeadTaishakuKashi = new CAcRadioButton();

	CAcRadioButton radGokeiTaishakuKari = new CAcRadioButton(); //合計行の貸借区分
	CAcRadioButton radGokeiTaishakuKashi = new CAcRadioButton();

	JLabel lblYoshiki = new JLabel();
	CAcKingakuText[] txtyoshiki = new CAcKingakuText[MaxMeisai];
	CAcKingakuText txtYoshiki = new CAcKingakuText(1) ;
	CAcButton btnAutoRelating = new CAcButton() ; // 関連付けの自動設定ボタン

	JLabel lblEtaxMeisho = new JLabel();
	CAcRefText[] refetaxmeisho = new CAcRefText[MaxMeisai];
	CAcRefText refEtaxMeisho = new CAcRefText(2,true);
	CRefArray EtaxRefArray;
	CAcText txtGokeiEtaxMeisho  = new CAcText();

	boolean UseEtax;

	//専用パネル部分
	CFieldGroupSub pnlKoumokuFGsub = new CFieldGroupSub();
	CFieldGroupSub pnlIdouFGsub = new CFieldGroupSub();
	CFieldGroupSub pnlAddFGsub = new CFieldGroupSub();
	CFieldGroupSub pnlKamokuFGsub = new CFieldGroupSub();

	CAcButton btnDown = new CAcButton();
	CAcButton btnUp = new CAcButton();

	CAcButton btnAddHead = new CAcButton();
	CAcButton btnAddGokei = new CAcButton();
	CAcButton btnAddLabel = new CAcButton();
	CAcButton btnAddKeKamoku = new CAcButton();
	CAcButton btnAddSansho = new CAcButton();

	CAcButton  btnDelete = new CAcButton();

	//科目置き場の方
	CAcCheckBox chkExceptKeKoumoku = new CAcCheckBox();
	JLabel lblPLTaiUriage = new JLabel();
	CAcButton btnPLTaiUriage = new CAcButton();

	CAcScrollPane scpKamokuLeft = new CAcScrollPane();
	CAcList lstKamokuLeft = new CAcList();

	CAcScrollPane scpKamokuRight = new CAcScrollPane();
	CAcList lstKamokuRight = new CAcList();

	CAcButton btnRight = new CAcButton();
	CAcButton btnLeft = new CAcButton();

	JLabel lbl2 = new JLabel();
	JLabel lbl3 = new JLabel();
	JLabel lbl5 = new JLabel();

	JLabel lblKessanVersion = new JLabel();
	JLabel lblAllMitaishoKamoku = new JLabel();
	JLabel lblKoumokuIdou = new JLabel();
	JLabel lblKoumokuAdd = new JLabel();
	JLabel lblKamokuSettei = new JLabel();


	int newSanshoCd[] = {0};
	int TargetRecIndex = -1;


	//表示に際しての 関連アイテムのリスト保存
	int[] KanrenIndexList = null;
	int KanrenIndex = -1;


	private boolean UseYoshiki;


	//前回選択時データ保存用
	Object lastComp;
	int lastIndex = -1;
	Object last2Comp;
	int last2Index = -1;

	//第2ハンドラを呼んだ回数を数える
	int cntRead = 0;


	boolean btnSanhsoShori = false;
	boolean btnMidashiHenkoShori = false;

	//e-taxバージョン変換用
	private int henkanVersion;
	private CEtaxItems henkanEtaxItems;


	boolean versionUp;
	int henkanErr = 0;
	int henkanErrIndex = -1;

	private int m_etaxCheckErrorItemIndex;
	private String m_etaxCheckErrorMsg;

	//表示区分の参照リスト
	static CKessanItemArray.CMyRefArray getHyojiRefArray() {
		// Codes "0" to "2" are the only keys, and dispLine looks them up with
		// String.valueOf(item.Hyoji). A Hyoji outside 0 to 2 finds no record here.
		Vector vector = new Vector<>();
		vector.add(new CKessanItemArray.CMyRefRec("0", "3", "\u8868\u793a\u3057\u306a\u3044", "\u975e\u8868\u793a"));
		vector.add(new CKessanItemArray.CMyRefRec("1", "2", "\u8868\u793a\u3059\u308b", "\u8868\u793a"));
		vector.add(new CKessanItemArray.CMyRefRec("2", "1", "\u5e38\u306b\u8868\u793a\u3059\u308b",
				"\u5e38\u8868\u793a"));
		return new CKessanItemArray.CMyRefArray(vector);
	}

	// CAcException is rethrown wrapped as CAcInstanceException. Any other exception is only
	// printed, and construction returns.
	public CMstKessanFrm() throws CAcInstanceException {
		try {
			MyArrayMgr = new CKessanItemArray();
			KessanMstArray = new CKessanMstArray();
			MstArray = new CMstArray();
			enableEvents(64L);
			MstArray.init(82991, COperationInfo.getPgID(this));
			jbInit();
			pnlFG.setup();
		} catch (CAcException e) {
			throw new CAcInstanceException(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

// Redraws all MaxMeisai rows starting at item index. Pending input is committed first so it is not
// overwritten, and focus is restored at the end. TopIndex[Bodysu] is stored before the loop
// because every row offset is read from it.
protected void dispContents(int index){

		//編集中の入力を確定させておく
		JComponent lastFocus = pnlFG.fakeFocusLost();

		//先に表示すべき位置を保存しておく
		TopIndex[Bodysu] = index;

		//ヘッダー部の表示
		if( HeadRec != null ){
			this.dispHeadLine(HeadRec);
			headLineControl(HeadRec);
		}


		//内容行の書き込みのループ
		for( int i = 0;i < MaxMeisai; i++){
			// Row i shows item i + TopIndex[Bodysu]. For example, with top 5, row 0 shows item 5
			// and row 20 shows item 25.
			int itemIndex = i + TopIndex[Bodysu];

			CKessanItem item = null;
			if( KessanMstArray != null && itemIndex < KessanMstArray.size() ){
				item =  (CKessanItem)KessanMstArray.get(itemIndex);




				// BLANK and END items both draw as empty, non-editable rows.
				if("BLANK".equals(item.Info)){
					dispBlankLine(i);
					blankLineControl(i);
				}else if("END".equals(item.Info)){
					dispBlankLine(i);
					blankLineControl(i);
				}else{
					dispLine(i,item);
					lineControl(i,item);
				}



			}else{
				//足りない行は空行で埋める
				CKessanItem blankitem = new CKessanItem();
				blankitem.Info = "BLANK";

				// Pads the array itself, so after the loop size is at least index + MaxMeisai. For
				// example, size 10 at index 0 gets 11 BLANK items, giving size 21. The scroll bar
				// maximum grows with it.
				KessanMstArray.add(blankitem);
				dispBlankLine(i);
				blankLineControl(i);
			}
		}

		//合計行の表示
		if( GokeiRec != null ){
			this.dispGokeiLine(GokeiRec);
			gokeiLineControl(GokeiRec);
		}


		//スクロールバー
		setbodyScrollBar();
		// Rows are 21 pixels tall. The panel is shifted up by the rows scrolled past, so index 3
		// puts its top at 4 - 63 = -59. Its height covers every item, including padding.
		paintPanel.setBounds(4,4-21*index,110,21*KessanMstArray.size());
		paintPanel.repaint();


		//フォーカスを戻す
		pnlFG.fakeFocusGain(lastFocus);
	}


	// Redraws only rows a to b inclusive. Each row must map to an existing item, and BLANK or END
	// are not checked here, so callers must pass rows of real items.
	private void dispContents(int a,int b){
		for(int i = a; i <= b; i++){
			int itemIndex = i + TopIndex[Bodysu];
			CKessanItem item =  (CKessanItem)KessanMstArray.get(itemIndex);

			dispLine(i,item);
			lineControl(i,item);
		}

		paintPanel.repaint();
	}

	//参照ボタンの表示文字
	private String getBtnSanshoText(CKessanItem item){
		// Only SanshoType 1 and 2 get a mark. A positive SanshoCD picks the type's own mark, and 0
		// or less falls back to the shared one. Any other type shows nothing.
		switch(item.SanshoType){
			case 1:
				if(item.SanshoCD > 0){
					return "\u7530";
				}
				return "\u00d7";
			case 2:
				if(item.SanshoCD > 0){
					return "\u53e3";
				}
				return "\u00d7";
			default:
				return "";
		}
	}

	private void dispLine(int row, CKessanItem item){
		txtmeisho[row].setText(item.Text);
		// The lookup result is dereferenced at once, so Hyoji and ShoshikiCD must have records in
		// their arrays.
		CRefRec hyojiRec = hyojiRefArray.get(String.valueOf(item.Hyoji));
		refhyoji[row].setRefRec(hyojiRec);
		refhyoji[row].setText(hyojiRec.getDispString());
		chksumhyoji[row].setSelected(item.printKingaku());
		CRefRec shoshikiRec = shoshikiRefArray.get(String.valueOf(item.ShoshikiCD));
		refshoshiki[row].setRefRec(shoshikiRec);
		refshoshiki[row].setText(shoshikiRec.getDispString());
		// Only 0 selects the left radio, and any other value selects the other one.
		if(item.TaishakuKbn == 0){
			radtaishakukari[row].setSelected(true);
			radtaishakukashi[row].setSelected(false);
		}else{
			radtaishakukari[row].setSelected(false);
			radtaishakukashi[row].setSelected(true);
		}
		btnsansho[row].setText(getBtnSanshoText(item));
		// YoshikiNo 0 means unset and shows as empty.
		String yoshiki = item.YoshikiNo == 0 ? "" : String.valueOf(item.YoshikiNo);
		txtyoshiki[row].setText(yoshiki);
		// Row widgets are reused as the view scrolls, so every branch resets the foreground.
		// Otherwise red from a previous item would carry over.
		if(item.EtaxItemRec != null){
			refetaxmeisho[row].setRefRec(item.EtaxItemRec);
			refetaxmeisho[row].setText(item.EtaxItemRec.getDispString());
			//変換エラーの項目は赤で表示
			if(item.EtaxItemRec.isHenkanError()){
				refetaxmeisho[row].setForeground(Color.RED);
			}else{
				refetaxmeisho[row].setForeground(CAcConstantMst.COLOR_MMODECHAR);
			}
		}else{
			refetaxmeisho[row].setRefRec(null);
			refetaxmeisho[row].setText("");
			refetaxmeisho[row].setForeground(CAcConstantMst.COLOR_MMODECHAR);
		}
	}

	private void dispHeadLine(CKessanItem item){
		CRefRec shoshikiRec = shoshikiRefArray.get(String.valueOf(item.ShoshikiCD));
		refHeadShoshiki.setRefRec(shoshikiRec);
		refHeadShoshiki.setText(shoshikiRec.getDispString());
	}

	private void dispGokeiLine(CKessanItem item){
		txtGokeiMeisho.setText(item.Text);
		CRefRec shoshikiRec = shoshikiRefArray.get(String.valueOf(item.ShoshikiCD));
		refGokeiShoshiki.setRefRec(shoshikiRec);
		refGokeiShoshiki.setText(shoshikiRec.getDispString());
		if(item.EtaxItemRec != null){
			txtGokeiEtaxMeisho.setText(item.EtaxItemRec.HyojiMeisho);
		}else{
			txtGokeiEtaxMeisho.setText("");
		}
	}

	private void dispBlankLine(int row){
		// Clears the display but keeps the row widgets enabled. blankLineControl decides what can
		// be edited.
		txtmeisho[row].setText("");
		refhyoji[row].setText("");
		chksumhyoji[row].setSelected(false);
		refshoshiki[row].setText("");
		refshoshiki[row].setRefRec(null);
		btnsansho[row].setText("");
		radtaishakukari[row].setSelected(true);
		radtaishakukashi[row].setSelected(false);
		txtyoshiki[row].setText("");
		refetaxmeisho[row].setText("");
		// Reset because the row may have shown a red conversion error before.
		refetaxmeisho[row].setForeground(CAcConstantMst.COLOR_MMODECHAR);
	}

	private void dispHeadBlankLine(){
		cmbOoMidashi.acSetSelectedIndex(-1);
		refHeadShoshiki.setText("");
		refHeadShoshiki.setRefRec(null);
	}

	private void dispGokeiBlankLine(){
		txtGokeiMeisho.setText("");
		refGokeiShoshiki.setText("");
		refGokeiShoshiki.setRefRec(null);
		radGokeiTaishakuKari.setSelected(true);
		radGokeiTaishakuKashi.setSelected(false);
		txtGokeiEtaxMeisho.setText("");
	}

	private void lineControl(int row, CKessanItem item){
		//下位レベルの科目行か
		boolean lowerKamoku = item.Type == 0 && item.getLevel() > 0;
		//最上位レベルの科目行か
		boolean topKamoku = item.Type == 0 && item.getLevel() == 0;
		// The reference button works only for Type 2 items with a SanshoType set.
		boolean sanshoEnabled = item.Type == 2 && item.SanshoType > 0;
		boolean normalMode = btnOptNormal.isSelected();
		txtmeisho[row].setEnabled(true);
		txtmeisho[row].setAcEditable(true);
		refhyoji[row].setEnabled(true);
		refhyoji[row].setAcEditable(true);
		chksumhyoji[row].setEnabled(true);
		refshoshiki[row].setEnabled(true);
		refshoshiki[row].setAcEditable(true);
		btnsansho[row].setEnabled(sanshoEnabled);
		// For Type 0 rows below the top level, the debit/credit choice is disabled and hidden.
		radtaishakukari[row].setEnabled(!lowerKamoku);
		radtaishakukashi[row].setEnabled(!lowerKamoku);
		txtyoshiki[row].setEnabled(true);
		txtyoshiki[row].setAcEditable(true);
		txtyoshiki[row].setVisible(UseYoshiki);
		// The e-tax name can be edited only outside normal mode and never on lower-level Type 0
		// rows.
		refetaxmeisho[row].setAcEditable(!normalMode && !lowerKamoku);
		refetaxmeisho[row].setEnabled(!normalMode && !lowerKamoku);
		chksumhyoji[row].setVisible(true);
		radtaishakukari[row].setVisible(!lowerKamoku);
		radtaishakukashi[row].setVisible(!lowerKamoku);
		// It is visible only outside normal mode, never on Type 0 rows at any level, and not when
		// SanshoType is 2.
		refetaxmeisho[row].setVisible(!normalMode && !lowerKamoku && !topKamoku && item.SanshoType != 2);
	}

	private void headLineControl(CKessanItem item){
		refHeadShoshiki.setAcEditable(true);
		refHeadShoshiki.setEnabled(true);
	}

	private void gokeiLineControl(CKessanItem item){
		boolean normalMode = btnOptNormal.isSelected();
		refGokeiShoshiki.setAcEditable(true);
		refGokeiShoshiki.setEnabled(true);
		// The e-tax name on the total line is read-only. It is shown only outside normal mode.
		txtGokeiEtaxMeisho.setForeground(CAcConstantMst.COLOR_RMODECHAR);
		txtGokeiEtaxMeisho.setEnabled(!normalMode);
		txtGokeiEtaxMeisho.setAcEditable(false);
		txtGokeiEtaxMeisho.setVisible(!normalMode);
	}

	private void blankLineControl(int row){
		txtmeisho[row].setEnabled(true);
		// Text fields stay enabled but not editable. The check box, radios and e-tax name are
		// hidden entirely.
		txtmeisho[row].setAcEditable(false);
		refhyoji[row].setEnabled(true);
		refhyoji[row].setAcEditable(false);
		chksumhyoji[row].setEnabled(false);
		refshoshiki[row].setEnabled(true);
		refshoshiki[row].setAcEditable(false);
		btnsansho[row].setEnabled(false);
		radtaishakukari[row].setEnabled(false);
		radtaishakukashi[row].setEnabled(false);
		txtyoshiki[row].setEnabled(true);
		txtyoshiki[row].setAcEditable(false);
		refetaxmeisho[row].setEnabled(false);
		refetaxmeisho[row].setAcEditable(false);
		chksumhyoji[row].setVisible(false);
		radtaishakukari[row].setVisible(false);
		radtaishakukashi[row].setVisible(false);
		txtyoshiki[row].setVisible(UseYoshiki);
		refetaxmeisho[row].setVisible(false);
	}

	private void setbodyScrollBar(){
		// value = top index, extent = MaxMeisai, minimum 0, maximum = item count. Because
		// dispContents pads the array, the count is always at least top + 21. With 30 items, the
		// top index can go up to 9.
		bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, 0, KessanMstArray.size());
	}

}
