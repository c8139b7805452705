/*
 * Provides the maintenance screen for financial-statement master items. After a fiscal year is
 * chosen and Display is pressed, ReadMyArrayfromSvr loads every item into MyArrayMgr, either from
 * MstArray or, when the stored layout version differs, from a server action. When the year's
 * HoujinDenshiShinkoku is nonzero it also loads the e-Tax item data. Choosing a top heading in
 * cmbOoMidashi copies that heading's items into KessanMstArray, sets HeadRec and GokeiRec for the
 * fixed first and last rows, and dispContents paints a 21-row window starting at TopIndex[Bodysu].
 * Edits change KessanMstArray in place, and leaving the heading, opening a dialog or saving first
 * writes it back with MyArrayMgr.updateSubArray. Nested types supply the heading editor dialog,
 * list and combo models, CKessanMstArray with its collapsed view, PaintPanel that draws the item
 * tree, and CKamokuArrayCtrl that keeps the pool of unassigned accounts.
 */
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
import AlnoVel.CAcConstant;
import AcData.CAppInfo;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CPopupRefSortList;
import AcData.CAcNendoComboModel;
import AcData.CAcNendoInfo;
import AcData.MstRec.CAcNendo;
import CmData.CDateRec;
import java.util.ArrayList;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import AlnoVel.IAcComponent;
import AcData.CAcDataConstant;
import AcData.CActEtaxActionInfo;
import AcData.CActEtaxCom;
import AcData.CActGetKessanItemCom;
import AcData.CActGetKessanItemInfo;
import AcData.CEtaxItemsHelper;
import AcData.CKessanItemMstRec;
import AcData.CRefTables;
import CalsaNix.CEjbAcCreater;
import CmData.CJalneNexRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.IEjbAction;
import javax.swing.JFrame;
import javax.swing.ListModel;
import AcData.CKamokuRec;
import CmData.CSjis;
import AlnoVel.CFieldGroup;
import java.awt.AWTEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JDialog;
import AlnoVel.CCommon;
import CmData.CComboModel;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import javax.swing.event.ListDataListener;

/**
 * Raw Vector, ArrayList and ListModel types are used throughout this class and its nested classes,
 * so rawtypes and unchecked warnings are suppressed once for the whole file instead of at each
 * use.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CMstKessanFrm extends CJaldeLorFrm {

	private static final long serialVersionUID = 1L;

	//リストモデル
	CKamokuListModel Leftlistmodel;
	// Model behind the right-hand list of accounts that no item uses yet. refreshRightKamokuList
	// rebuilds it from KamokuArrayCtrl, and btnRight_entered uses its getIndexes to turn positions
	// in the full unused list into positions in the filtered rows it shows.
	CMitaishoKamokuListModel Rightlistmodel;

	//リストの大本を保管先　マスタレコードを持つ
	CKessanItemArray MyArrayMgr;
	//マスタの中身を保持する
	CKessanMstArray KessanMstArray;

	//マスタ問い合わせ用
	CMstArray MstArray;

	//e-tax科目との調整用
	CEtaxItems EtaxItems;
	// EtaxItems and EtaxItemData are filled by ReadMyArrayfromSvr only when UseEtax is true, and
	// are swapped for the target version's data after a version change. EtaxItemData is the source
	// of getEtaxIDNext when converting upward, so it must still hold the old version's data while
	// that conversion runs.
	CEtaxItemData EtaxItemData;



	// Header record of the selected top heading, drawn in the fixed header row. It is null before
	// any heading is chosen and after releaseLock. dispContents skips the header row while it is
	// null, and several save and reference paths read its SystemCD to write KessanMstArray back
	// into MyArrayMgr.
	CKessanItem HeadRec;
	// Total record of the selected heading, drawn in the fixed bottom row. Besides display, it is
	// the last fallback when looking for an e-Tax parent: getOyaEtaxItemRec and
	// clearErrEtaxChildren use its e-Tax record when no total inside the heading supplies one.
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

	// Keeps the pool of accounts that no item references. It is rebuilt after each read and after
	// the heading editor closes with OK, and it is updated incrementally by the left/right list
	// buttons and by deletes.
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
	// Number of item rows visible at once. Every per-row control array is sized by it, scrolling
	// and insert-positioning arithmetic use it, and the scroll bar's block increment is one full
	// page of it.
	private int MaxMeisai = 21; //行数

	CAcButton btnMidashiHenko = new CAcButton();
	JLabel lblMeisho = new JLabel();
	// Per-row control arrays hold one control per visible row, indexed by screen row, not by item
	// index. Only slot 0 is assigned in this class (to the single field declared beside each
	// array), and the arrays are handed to setEntryFrmItems in jbInit.
	CAcText txtmeisho[]  	  = new CAcText[MaxMeisai];				//名称
	CAcText txtMeisho = new CAcText(2);
	CAcText  txtGokeiMeisho = new CAcText(2); //合計最下段のラベル表

	JLabel lblHyoji = new JLabel();
	CAcRefText[] refhyoji = new CAcRefText[MaxMeisai];
	CAcRefText refHyoji  = new CAcRefText();
	CAcRefText refHeadHyoji = new CAcRefText() ;
	CAcRefText refGokeiHyoji = new CAcRefText() ;
	// Choice list for the display column, built once in jbInit by getHyojiRefArray. Rows look
	// records up with String.valueOf(item.Hyoji), and onConfirmShori falls back to it to restore
	// the previous value when an entry is not accepted.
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
	// Format choices shared by the row, header and total format fields. It stays null until a year
	// is read. It is refreshed from MyArrayMgr after each read and after the format dialog (F6)
	// returns a new list, and dispContents must not run with a heading shown before it is set.
	CRefArray shoshikiRefArray = null;

	JLabel lblSansho = new JLabel();
	CAcButton[] btnsansho = new CAcButton[MaxMeisai];
	CAcButton btnSansho  = new CAcButton();
	CAcButton btnHeadSansho = new CAcButton() ;
	CAcButton btnGokeiSansho = new CAcButton() ; //参照ボタン(合計行設定用)

	JLabel lblTaishakuKb = new JLabel();
	CAcRadioButton radtaishakukari[] = new CAcRadioButton[MaxMeisai];		//貸借・借方
	CAcRadioButton radtaishakukashi[] = new CAcRadioButton[MaxMeisai];		//貸借・貸方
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
	// Candidate e-Tax records for the row whose e-Tax field last gained focus. It is rebuilt on
	// every such focus change, so the F4 list dialog always offers the candidates of the current
	// row.
	CRefArray EtaxRefArray;
	CAcText txtGokeiEtaxMeisho  = new CAcText();

	// True when the selected year has a nonzero HoujinDenshiShinkoku. It is set during each read
	// and gates loading of e-Tax data, the visibility of the normal/e-Tax toggles and version
	// change, and the e-Tax part of finalcheck.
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
	
	// One-element array so that the reference dialogs can advance the next free reference code in
	// place and the frame sees the new value. It is seeded from MyArrayMgr.createNewSanshoCd after
	// every read.
	int[] newSanshoCd = {0};
	// Item index that PaintPanel treats as the target row when highlighting the tree. The value -1
	// matches no row, so nothing is highlighted.
	int TargetRecIndex = -1;


	//表示に際しての 関連アイテムのリスト保存
	int[] KanrenIndexList = null;
	int KanrenIndex = -1;


	// Set in jbInit from the installation type. It controls whether the form-number column is
	// shown and whether newly inserted items inherit a form number from the row they are inserted
	// at.
	private boolean UseYoshiki;

  /** チェック用 */
  Object lastComp = null;
	// Two-deep history of the fields that lost focus, shifted by onFocusLostShori.
	// focusCtlAfterToggleEntered uses the older entry to return the cursor to the field the user
	// was in before pressing a mode toggle.
	int lastIndex = -1;
  Object last2Comp = null;
	int last2Index = -1;

	//第2ハンドラを呼んだ回数を数える
	int cntRead = 0;


	// Re-entrancy guards: while a reference dialog or the heading editor is open, a second press
	// of the same button returns at once instead of opening another dialog. Each flag is cleared
	// at the end of its handler.
	boolean btnSanhsoShori = false;
	boolean btnMidashiHenkoShori = false;

	//e-taxバージョン変換用
	private int henkanVersion;
	// Target version chosen in the version-change dialog, and the e-Tax data fetched for it. The
	// worker builds henkanEtaxItems first and only assigns it to EtaxItems once every item has
	// been converted.
	private CEtaxItems henkanEtaxItems;


	// versionUp selects the conversion direction. henkanErr counts items that could not be
	// converted, and henkanErrIndex is the first such MyArrayMgr row, used to move focus there
	// after conversion.
	boolean versionUp;
	int henkanErr = 0;
	int henkanErrIndex = -1;

	// Row index and message text of the first e-Tax hierarchy problem, filled in by checkEtax so
	// that finalcheck can show the message and focus that row.
	private int m_etaxCheckErrorItemIndex;
	private String m_etaxCheckErrorMsg;

	//表示区分の参照リスト
	static CKessanItemArray.CMyRefArray getHyojiRefArray() {
		// Builds the fixed choice list for the display column. Each CMyRefRec carries the ID
		// stored in CKessanItem.Hyoji ("0" to "2"), a second code running in the opposite order
		// ("3" to "1"), and two display strings. Rows look records up by
		// String.valueOf(item.Hyoji), so every Hyoji value an item can hold needs an entry, and a
		// fresh array is returned on each call.
		Vector vector = new Vector<>();
		vector.add(new CKessanItemArray.CMyRefRec("0", "3", "\u8868\u793a\u3057\u306a\u3044", "\u975e\u8868\u793a"));
		vector.add(new CKessanItemArray.CMyRefRec("1", "2", "\u8868\u793a\u3059\u308b", "\u8868\u793a"));
		vector.add(new CKessanItemArray.CMyRefRec("2", "1", "\u5e38\u306b\u8868\u793a\u3059\u308b",
				"\u5e38\u8868\u793a"));
		return new CKessanItemArray.CMyRefArray(vector);
	}

	// The three data holders are created before jbInit because jbInit and the first screen clear
	// read KessanMstArray. A CAcException from MstArray.init or setup is rethrown as
	// CAcInstanceException so the caller learns the frame cannot be used. Any other exception is
	// only printed, and construction returns normally.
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

// Redraws the header row, every body row and the total row with item index as the first visible
// row. It starts by forcing a focus-lost on the active field so pending input is committed into
// its record before the controls are overwritten, and ends by restoring focus to that field.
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
			// Screen row i shows item i + top. For example, with top 5 the third screen row (i =
			// 2) shows item 7.
			int itemIndex = i + TopIndex[Bodysu];

			CKessanItem item = null;
			// Both markers used for the padding rows, BLANK and END, are drawn as empty,
			// non-editable rows. Every other item is drawn from its data and then enabled
			// according to its type and level.
			if( KessanMstArray != null && itemIndex < KessanMstArray.size() ){
				item =  (CKessanItem)KessanMstArray.get(itemIndex);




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

				// Rows past the end are padded by appending a new BLANK item, so after any call
				// the list holds at least top + MaxMeisai entries. For example, 15 items shown
				// from top 0 gain 6 blank items and end with 21; later yukoSize stops counting at
				// the first blank.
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
		// The tree panel scrolls by moving it up 21 pixels per hidden row, matching the row height
		// PaintPanel draws with, so with index 3 it is placed at y = 4 - 63 = -59 and its row 3
		// aligns with screen row 0. Its height covers all items, including padding.
		paintPanel.setBounds(4,4-21*index,110,21*KessanMstArray.size());
		paintPanel.repaint();


		//フォーカスを戻す
		pnlFG.fakeFocusGain(lastFocus);
	}


	// Redraws only screen rows a through b inclusive, without touching the header, total, scroll
	// bar or padding. Both rows must map to existing items; the move handlers call it for the
	// range the moved item passed through.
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
		// Chooses the reference button caption from SanshoType and SanshoCD. Types 1 and 2 each
		// have their own symbol for a linked item (SanshoCD above 0) and share a different symbol
		// when no target is set yet. Every other type, including 0 for ordinary items, shows an
		// empty caption.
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

	// Copies one item into the controls of a screen row. It does not change which controls are
	// enabled or visible; lineControl does that and is always called right after it.
	private void dispLine(int row, CKessanItem item){
		txtmeisho[row].setText(item.Text);
		// The item's Hyoji and ShoshikiCD must exist in the corresponding choice lists; the
		// records found are stored in the fields so that later confirmation can read their IDs
		// back.
		CRefRec hyojiRec = hyojiRefArray.get(String.valueOf(item.Hyoji));
		refhyoji[row].setRefRec(hyojiRec);
		refhyoji[row].setText(hyojiRec.getDispString());
		chksumhyoji[row].setSelected(item.printKingaku());
		CRefRec shoshikiRec = shoshikiRefArray.get(String.valueOf(item.ShoshikiCD));
		refshoshiki[row].setRefRec(shoshikiRec);
		refshoshiki[row].setText(shoshikiRec.getDispString());
		// TaishakuKbn 0 selects the left (debit) radio; any other value selects the right one. The
		// pair is set explicitly because the radios are not grouped, and onChangedShori keeps them
		// exclusive the same way.
		if(item.TaishakuKbn == 0){
			radtaishakukari[row].setSelected(true);
			radtaishakukashi[row].setSelected(false);
		}else{
			radtaishakukari[row].setSelected(false);
			radtaishakukashi[row].setSelected(true);
		}
		btnsansho[row].setText(getBtnSanshoText(item));
		// Form number 0 means none and is shown as an empty field instead of "0".
		String yoshiki = item.YoshikiNo == 0 ? "" : String.valueOf(item.YoshikiNo);
		txtyoshiki[row].setText(yoshiki);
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

	// The header row only shows its format; the heading name itself is shown by cmbOoMidashi.
	private void dispHeadLine(CKessanItem item){
		CRefRec shoshikiRec = shoshikiRefArray.get(String.valueOf(item.ShoshikiCD));
		refHeadShoshiki.setRefRec(shoshikiRec);
		refHeadShoshiki.setText(shoshikiRec.getDispString());
	}

	// The total row shows its name, its format and, read-only, the display name of its e-Tax
	// record, or an empty field when it has none.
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

	// Clears every column of a screen row used for padding. The debit radio is left selected so
	// that the pair still shows exactly one choice when it becomes visible again.
	private void dispBlankLine(int row){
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
		refetaxmeisho[row].setForeground(CAcConstantMst.COLOR_MMODECHAR);
	}

	// Clears the header row; a selected index of -1 leaves the heading combo with no selection.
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

	// Sets enabled, editable and visible states of a row from the item. A TYPE_HEAD item with
	// level above 0 counts as a lower-level row and hides the debit/credit pair and the e-Tax
	// field; a level-0 TYPE_HEAD item hides only the e-Tax field. For example, a TYPE_HEAD at
	// level 2 in e-Tax mode shows name, display and format but no radios or e-Tax field.
	private void lineControl(int row, CKessanItem item){
		//下位レベルの科目行か
		boolean lowerKamoku = item.Type == CKessanItem.TYPE_HEAD && item.getLevel() > 0;
		//最上位レベルの科目行か
		boolean topKamoku = item.Type == CKessanItem.TYPE_HEAD && item.getLevel() == 0;
		// The reference button is usable only for summary items (TYPE_KEKAMOKU) that have a
		// reference type; ordinary summary items assign accounts through the side lists instead.
		boolean sanshoEnabled = item.Type == CKessanItem.TYPE_KEKAMOKU && item.SanshoType > 0;
		boolean normalMode = btnOptNormal.isSelected();
		txtmeisho[row].setEnabled(true);
		txtmeisho[row].setAcEditable(true);
		refhyoji[row].setEnabled(true);
		refhyoji[row].setAcEditable(true);
		chksumhyoji[row].setEnabled(true);
		refshoshiki[row].setEnabled(true);
		refshoshiki[row].setAcEditable(true);
		btnsansho[row].setEnabled(sanshoEnabled);
		radtaishakukari[row].setEnabled(!lowerKamoku);
		radtaishakukashi[row].setEnabled(!lowerKamoku);
		txtyoshiki[row].setEnabled(true);
		txtyoshiki[row].setAcEditable(true);
		txtyoshiki[row].setVisible(UseYoshiki);
		// The e-Tax field is editable only in e-Tax mode and never on lower-level header rows; it
		// is visible under the same rule and is additionally hidden for top-level headers and for
		// items with SanshoType 2.
		refetaxmeisho[row].setAcEditable(!normalMode && !lowerKamoku);
		refetaxmeisho[row].setEnabled(!normalMode && !lowerKamoku);
		chksumhyoji[row].setVisible(true);
		radtaishakukari[row].setVisible(!lowerKamoku);
		radtaishakukashi[row].setVisible(!lowerKamoku);
		refetaxmeisho[row].setVisible(!normalMode && !lowerKamoku && !topKamoku && item.SanshoType != 2);
	}

	// The header row's format field is always editable once a heading is shown.
	private void headLineControl(CKessanItem item){
		refHeadShoshiki.setAcEditable(true);
		refHeadShoshiki.setEnabled(true);
	}

	// The total row's format stays editable in both modes, while its e-Tax name is display-only
	// and appears only in e-Tax mode. The item argument is not read, so setClearScreen can pass
	// null.
	private void gokeiLineControl(CKessanItem item){
		boolean normalMode = btnOptNormal.isSelected();
		refGokeiShoshiki.setAcEditable(true);
		refGokeiShoshiki.setEnabled(true);
		txtGokeiEtaxMeisho.setForeground(CAcConstantMst.COLOR_RMODECHAR);
		txtGokeiEtaxMeisho.setEnabled(!normalMode);
		txtGokeiEtaxMeisho.setAcEditable(false);
		txtGokeiEtaxMeisho.setVisible(!normalMode);
	}

	// Padding rows keep their text controls enabled but not editable, so the cursor can move
	// through them while no value can be typed. The checkbox, radios and e-Tax field are disabled
	// and hidden, and the form column follows UseYoshiki as it does on real rows.
	private void blankLineControl(int row){
		txtmeisho[row].setEnabled(true);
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

	// Sets the scroll bar value to the first visible item, its extent to one page of MaxMeisai
	// rows, and its range to 0 through the current item count. For example, 30 items with top 9
	// give a thumb that covers 9 through 30 of 30.
	private void setbodyScrollBar(){
		bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, 0, KessanMstArray.size());
	}

    //コンポーネントの初期化
    protected void jbInit() throws Exception {

        // Only installation types 7 and 9 show the form-number column; every other type hides it,
        // and the column widths below depend on this flag.
        switch (CAppInfo.getAppInfo().InstallMstType) {
        case 7:
        case 9:
            UseYoshiki = true;
        	break;
        default :
        	UseYoshiki = false;
        }
        // 様式列を使わない場合は、その幅だけ左側の列を広げる
        final int e = UseYoshiki ? 0 : 36;
        // The content pane and every panel below use null layout, so every control is placed with
        // fixed bounds; the body columns are laid out left to right from x = 112 at the widths
        // given here.
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);
        this.setSize(new Dimension(1024, 742));
        this.setTitle("決算書マスタ登録");
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        menFile.setMnemonic('F');
        meiToroku.setText("登録（S）");
        meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
        meiToroku.setMnemonic('S');
        // Each menu item forwards to the same handler as its function key or button, so menu and
        // key paths share one implementation; the accelerators set here give the Ctrl shortcuts.
        meiToroku.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiToroku_actionPerformed(e);
                    }
                });
        meiPrint.setText("印刷（P）");
        meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, false));
        meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPrint.setMnemonic('P');
        meiPrint.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiPrint_actionPerformed(e);
                    }
                });
        meiClose.setText("終了（X）");
        meiClose.setMnemonic('X');
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiClose_actionPerformed(e);
                    }
                });
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
        menEdit.setMnemonic('E');
        meiCopy.setText("コピー（C）");
        meiCopy.setMnemonic('C');
        meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
        meiCopy.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiCopy_actionPerformed(e);
                    }
                });
        meiTrim.setText("切り取り（T）");
        meiTrim.setMnemonic('T');
        meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
        meiTrim.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiTrim_actionPerformed(e);
                    }
                });
        meiPaste.setText("貼り付け（P）");
        meiPaste.setMnemonic('P');
        meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
        meiPaste.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiPaste_actionPerformed(e);
                    }
                });
        meiTorikeshi.setText("取消（K）");
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiTorikeshi_actionPerformed(e);
                    }
                });
        menAddKoumoku.setText("項目追加（A）");
        menAddKoumoku.setMnemonic('A');
        menAddKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiAddHeadKoumoku.setText("見出（H）");
        meiAddHeadKoumoku.setMnemonic('H');
        meiAddHeadKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiAddHeadKoumoku.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiAddHeadKoumoku_actionPerformed(e);
                    }
                });
        meiAddGokeiKoumoku.setText("合計（G）");
        meiAddGokeiKoumoku.setMnemonic('G');
        meiAddGokeiKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiAddGokeiKoumoku.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiAddGokeiKoumoku_actionPerformed(e);
                    }
                });
        meiAddLabelKoumoku.setText("ラベル（L）");
        meiAddLabelKoumoku.setMnemonic('L');
        meiAddLabelKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiAddLabelKoumoku.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiAddLabelKoumoku_actionPerformed(e);
                    }
                });
        meiAddKeKamokuKoumoku.setText("集計（S）");
        meiAddKeKamokuKoumoku.setMnemonic('S');
        meiAddKeKamokuKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiAddKeKamokuKoumoku.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiAddKeKamokuKoumoku_actionPerformed(e);
                    }
                });
        meiAddSanshoKoumoku.setText("参照（R）");
        meiAddSanshoKoumoku.setMnemonic('R');
        meiAddSanshoKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiAddSanshoKoumoku.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiAddSanshoKoumoku_actionPerformed(e);
                    }
                });
        meiDelKoumoku.setText("項目削除（D）");
        meiDelKoumoku.setMnemonic('D');
        meiDelKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiDelKoumoku.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiDelKoumoku_actionPerformed(e);
                    }
                });
        menIdouKoumoku.setText("項目移動（M）");
        menIdouKoumoku.setMnemonic('M');
        menIdouKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiIdouUeKoumoku.setText("↑上へ（U）");
        meiIdouUeKoumoku.setMnemonic('U');
        meiIdouUeKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiIdouUeKoumoku.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiIdouUeKoumoku_actionPerformed(e);
                    }
                });
        meiIdouShitaKoumoku.setText("↓下へ（D）");
        meiIdouShitaKoumoku.setMnemonic('D');
        meiIdouShitaKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        meiIdouShitaKoumoku.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiIdouShitaKoumoku_actionPerformed(e);
                    }
                });
        menHyoji.setMnemonic('V');
        menHyoji.setText("表示（V）");
        menHyoji.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHyojiNormal.setText("通常設定（N）");
        meiHyojiNormal.setMnemonic('N');
        meiHyojiNormal.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK, false));
        meiHyojiNormal.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHyojiNormal.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiHyojiNormal_actionPerformed(e);
                    }
                });
        meiHyojiEtax.setText("e-Tax設定（T）");
        meiHyojiEtax.setMnemonic('T');
        meiHyojiEtax.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK, false));
        meiHyojiEtax.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHyojiEtax.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiHyojiEtax_actionPerformed(e);
                    }
                });
        meiHyojiEtaxVersionChange.setText("バージョン変更（H）");
        meiHyojiEtaxVersionChange.setMnemonic('H');
        meiHyojiEtaxVersionChange.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.CTRL_MASK, false));
        meiHyojiEtaxVersionChange.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHyojiEtaxVersionChange.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiHyojiEtaxVersionChange_actionPerformed(e);
                    }
                });
        menSettei.setText("設定（S）");
        menSettei.setBackground(CAcConstantMst.COLOR_PNL1);
        menSettei.setMnemonic('S');
        meiShoshiki.setText("書式設定（L）");
        meiShoshiki.setMnemonic('L');
        meiShoshiki.setBackground(CAcConstantMst.COLOR_PNL1);
        meiShoshiki.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiShoshiki_actionPerformed(e);
                    }
                });
        menHelp.setText("ヘルプ（H）");
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.setText("ヘルプ（H）");
        meiHelp.setMnemonic('H');
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        meiHelp_actionPerformed(e);
                    }
                });

        pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        // Body rows are 21 pixels apart, the same ROW_HEIGHT PaintPanel uses and the per-row
        // offset dispContents applies when it moves the tree panel.
        pnlFG.setBodyInterval(21);
        pnlHeaderFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlHeaderFGSub.setOpaque(true);
        pnlHeaderFGSub.setBounds(new Rectangle(8, 41, 1001, 46));
        pnlHeaderFGSub.setLayout(null);
        pnlHeaderFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlViewFGSub.setOpaque(true);

        pnlViewFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlViewFGSub.setBounds(0, 42, 112, 441);
        pnlViewFGSub.setLayout(null);
        pnlViewFGSub.setBorder(BorderFactory.createEtchedBorder());
        paintPanel.setOpaque(false);
        paintPanel.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlBodyFGSub.setBounds(new Rectangle(8, 91, 1024, 535));
        pnlBodyFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlBodyFGSub.setOpaque(true);
        pnlBodyFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlMeisaiFGSub.setLayout(null);
        pnlMeisaiFGSub.setOpaque(true);
        pnlMeisaiFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlKoumokuFGsub.setBorder(BorderFactory.createEtchedBorder());
        pnlKoumokuFGsub.setOpaque(false);
        pnlKoumokuFGsub.setBounds(new Rectangle(656, 24, 345, 174));
        pnlKoumokuFGsub.setLayout(null);
        pnlIdouFGsub.setBorder(BorderFactory.createEtchedBorder());
        pnlIdouFGsub.setOpaque(false);
        pnlIdouFGsub.setBounds(new Rectangle(6, 6, 115, 100));
        pnlIdouFGsub.setLayout(null);
        pnlAddFGsub.setBorder(BorderFactory.createEtchedBorder());
        pnlAddFGsub.setOpaque(false);
        pnlAddFGsub.setBounds(new Rectangle(126, 6, 211, 162));
        pnlAddFGsub.setLayout(null);
        pnlKamokuFGsub.setBorder(BorderFactory.createEtchedBorder());
        pnlKamokuFGsub.setOpaque(false);
        pnlKamokuFGsub.setBounds(new Rectangle(656, 203, 345, 325));
        pnlKamokuFGsub.setLayout(null);
        lblNendo.setText("年度");
        lblNendo.setBounds(new Rectangle(42, 10, 80, 20));
        lblNendo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblNendo.setHorizontalAlignment(SwingConstants.CENTER);
        cmbNendo.setBounds(new Rectangle(112, 10, 139, 20));
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(260, 10, 80, 21));
        btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        lblKessanVersion.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblKessanVersion.setBounds(new Rectangle(350, 10, 200, 21));
        btnOptNormal.setText("通常設定");
        btnOptNormal.setMargin(new Insets(2, 2, 2, 2));
        btnOptNormal.setBounds(new Rectangle(589, 10, 91, 21));
        btnOptNormal.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnOptNormal.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnOptNormal.setToolTipText("通常設定(Ctrl+N)");
        // Normal mode is the starting mode; btnControl, lineControl and setOptVisibleShori all
        // read btnOptNormal's selected state to decide which mode is active.
        btnOptNormal.setSelected(true);
        btnOptEtax.setText("e-Tax設定");
        btnOptEtax.setMargin(new Insets(2, 2, 2, 2));
        btnOptEtax.setBounds(new Rectangle(682, 10, 91, 21));
        btnOptEtax.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnOptEtax.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnOptEtax.setToolTipText("e-Tax設定(Ctrl+T)");
        btnOptEtax.setSelected(false);
        lblEtaxVersion.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblEtaxVersion.setBounds(new Rectangle(815, 1, 175, 20));
        lblEtaxVersion.setHorizontalAlignment(SwingConstants.CENTER);
        btnOptEtaxVersionChange.setText("バージョン変更");
        btnOptEtaxVersionChange.setMargin(new Insets(2, 2, 2, 2));
        btnOptEtaxVersionChange.setBounds(new Rectangle(829, 20, 149, 21));
        btnOptEtaxVersionChange.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnOptEtaxVersionChange.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnOptEtaxVersionChange.setToolTipText("バージョン変更(Ctrl+H)");
        btnOptEtaxVersionChange.setSelected(false);
        lblKoumokuIdou.setText("項目移動");
        lblKoumokuIdou.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblKoumokuIdou.setBounds(new Rectangle(6, 2, 80, 21));
        btnUp.setText("↑上へ");
        btnUp.setBounds(new Rectangle(12, 26, 90, 27));
        btnUp.setMargin(new Insets(2, 0, 2, 0));
        btnDown.setText("↓下へ");
        btnDown.setBounds(new Rectangle(12, 63, 90, 27));
        btnDown.setMargin(new Insets(2, 0, 2, 0));
        lblKoumokuAdd.setText("項目挿入");
        lblKoumokuAdd.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblKoumokuAdd.setBounds(new Rectangle(6, 2, 80, 21));
        btnAddHead.setText("見出");
        btnAddHead.setBounds(new Rectangle(12, 26, 91, 27));
        btnAddHead.setMargin(new Insets(2, 0, 2, 0));
        btnAddHead.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnAddHead.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnAddGokei.setText("合計");
        btnAddGokei.setBounds(new Rectangle(12, 63, 91, 27));
        btnAddGokei.setMargin(new Insets(2, 0, 2, 0));
        btnAddGokei.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnAddGokei.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnAddLabel.setText("ラベル");
        btnAddLabel.setBounds(new Rectangle(12, 100, 91, 27));
        btnAddLabel.setMargin(new Insets(2, 0, 2, 0));
        btnAddLabel.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnAddLabel.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnAddKeKamoku.setText("集計");
        btnAddKeKamoku.setBounds(new Rectangle(111, 26, 91, 27));
        btnAddKeKamoku.setMargin(new Insets(2, 0, 2, 0));
        btnAddKeKamoku.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnAddKeKamoku.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnAddSansho.setText("参照");
        btnAddSansho.setBounds(new Rectangle(111, 63, 91, 27));
        btnAddSansho.setMargin(new Insets(2, 0, 2, 0));
        btnAddSansho.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnAddSansho.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnDelete.setText("項目削除");
        btnDelete.setBounds(new Rectangle(18, 125, 91, 27));
        btnDelete.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnDelete.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        chkExceptKeKoumoku.setText("集計項目を表示しない");
        chkExceptKeKoumoku.setBounds(new Rectangle(112, 1, 200, 22));
        chkExceptKeKoumoku.setBackground(CAcConstantMst.COLOR_PNL1);
        chkExceptKeKoumoku.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        chkExceptKeKoumoku.setOpaque(false);
        lblPLTaiUriage.setText("対売上項目");
        lblPLTaiUriage.setBounds(new Rectangle(405, 1, 300, 20));
        lblPLTaiUriage.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblPLTaiUriage.setHorizontalAlignment(SwingConstants.LEFT);
        btnPLTaiUriage.setText("変更");
        btnPLTaiUriage.setBounds(new Rectangle(345, 1, 53, 20));
        btnPLTaiUriage.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnPLTaiUriage.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        btnPLTaiUriage.setMargin(CAcConstant.MARGIN_CHAR);
        // Both account lists always show a vertical scroll bar so their widths stay fixed; the
        // left pane shows the current item's accounts and the right pane the unused ones.
        scpKamokuLeft.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scpKamokuLeft.setBounds(new Rectangle(6, 50, 140, 240));
        scpKamokuRight.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scpKamokuRight.setBounds(new Rectangle(199, 50, 140, 240));
        btnRight.setText("→");
        btnRight.setBounds(new Rectangle(152, 154, 41, 27));
        btnRight.setMargin(new Insets(2, 2, 2, 2));
        btnLeft.setText("←");
        btnLeft.setBounds(new Rectangle(152, 116, 41, 27));
        btnLeft.setMargin(new Insets(2, 2, 2, 2));
        lblKamokuSettei.setText("科目設定");
        lblKamokuSettei.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblKamokuSettei.setBounds(new Rectangle(6, 2, 80, 21));
        lbl2.setText("集計対象科目");
        lbl2.setBounds(new Rectangle(18, 32, 78, 17));
        lbl3.setText("未設定科目");
        lbl3.setBounds(new Rectangle(211, 32, 75, 17));
        btnMidashiHenko.setText("分類編集");
        btnMidashiHenko.setMargin(new Insets(2, 2, 2, 2));
        btnMidashiHenko.setBounds(new Rectangle(12, 20, 100, 21));
        btnMidashiHenko.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnMidashiHenko.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        lblAllMitaishoKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblAllMitaishoKamoku.setBounds(new Rectangle(199, 295, 160, 21));
        lblAllMitaishoKamoku.setFont(new java.awt.Font("Monospaced", 0, 14));
        this.setJMenuBar(jMenuBar1);
        // Only double clicks act; the handlers move the selected accounts to the other list as the
        // arrow buttons do.
        lstKamokuLeft.addMouseListener(new java.awt.event.MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        lstKamokuLeft_mouseClicked(e);
                    }
                });
        lstKamokuRight.addMouseListener(new java.awt.event.MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        lstKamokuRight_mouseClicked(e);
                    }
                });
        lbl2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lbl3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lbl5.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        btnUp.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnDown.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnRight.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnLeft.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnUp.setBackground(CAcConstantMst.COLOR_IDO_2);
        btnDown.setBackground(CAcConstantMst.COLOR_IDO_2);
        btnRight.setBackground(CAcConstantMst.COLOR_IDO_1);
        btnLeft.setBackground(CAcConstantMst.COLOR_IDO_1);

        // Menu structure: File (save, close), Edit (copy, cut, paste, cancel, insert submenu,
        // delete, move submenu), View (normal, e-Tax, version change), Settings (formats) and
        // Help.
        jMenuBar1.add(menFile);
        menFile.add(meiToroku);
        menFile.add(meiClose);
        jMenuBar1.add(menEdit);
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiTorikeshi);
        menEdit.addSeparator();
        menEdit.add(menAddKoumoku);
        menAddKoumoku.add(meiAddHeadKoumoku);
        menAddKoumoku.add(meiAddGokeiKoumoku);
        menAddKoumoku.add(meiAddLabelKoumoku);
        menAddKoumoku.add(meiAddKeKamokuKoumoku);
        menAddKoumoku.add(meiAddSanshoKoumoku);
        menEdit.add(meiDelKoumoku);
        menEdit.add(menIdouKoumoku);
        menIdouKoumoku.add(meiIdouUeKoumoku);
        menIdouKoumoku.add(meiIdouShitaKoumoku);

        jMenuBar1.add(menHyoji);
        jMenuBar1.add(menSettei);
        jMenuBar1.add(menHelp);
        menHyoji.add(meiHyojiNormal);
        menHyoji.add(meiHyojiEtax);
        menHyoji.add(meiHyojiEtaxVersionChange);
        menSettei.add(meiShoshiki);
        menHelp.add(meiHelp);

        pnlBodyFGSub.setLayout(null);

        // When the form column is hidden (e = 36), the name column widens by 36 and every column
        // to its right shifts right by 36. For example, the debit/credit columns move from 532-589
        // to 568-625, taking over the form column's 589-625 space.
        cmbOoMidashi.setBounds(new Rectangle(112, 21, 233+e, 20));
        lblMeisho.setText("名称");
        lblMeisho.setBounds(112, 0, 233+e, 21);
        lblMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
        lblMeisho.setHorizontalAlignment(SwingConstants.CENTER);
        lblMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblMeisho.setForeground(Color.white);
        lblMeisho.setBorder(BorderFactory.createLineBorder(Color.black));
        lblMeisho.setOpaque(true);
        txtMeisho.setMargin(CAcConstant.MARGIN_CHAR);
        txtMeisho.setFont(CAcConstant.FONT_CHAR);
        txtMeisho.setHorizontalAlignment(SwingConstants.LEFT);
        txtMeisho.setBounds(112, 42, 233+e, 20);
        txtMeisho.setMaxLen(58);
        txtGokeiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
        txtGokeiMeisho.setFont(CAcConstant.FONT_CHAR);
        txtGokeiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
        txtGokeiMeisho.setBounds(112, 483, 233+e, 20);
        txtGokeiMeisho.setMaxLen(58);
        lblHyoji.setText("表示");
        lblHyoji.setBounds(345+e, 0, 54, 21);
        lblHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        lblHyoji.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblHyoji.setForeground(Color.white);
        lblHyoji.setBorder(BorderFactory.createLineBorder(Color.black));
        lblHyoji.setOpaque(true);
        refHyoji.setBounds(345+e, 42, 54, 20);
        refHyoji.setMargin(CAcConstant.MARGIN_CHAR);
        refHeadHyoji.setBounds(345+e, 21, 54, 20);
        refHeadHyoji.setMargin(CAcConstant.MARGIN_CHAR);
        refGokeiHyoji.setBounds(345+e, 483, 54, 20);
        refGokeiHyoji.setMargin(CAcConstant.MARGIN_CHAR);
        // The display choices are built once here; the format choices are only known after a read,
        // so shoshikiRefArray stays null until then.
        hyojiRefArray = getHyojiRefArray();

        final String s = "金額表示";
        lblSumHyoji.setText("金表");
        lblSumHyoji.setBounds(399+e, 0, 30, 21);
        lblSumHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSumHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        lblSumHyoji.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblSumHyoji.setForeground(Color.white);
        lblSumHyoji.setBorder(BorderFactory.createLineBorder(Color.black));
        lblSumHyoji.setOpaque(true);
        lblSumHyoji.setToolTipText(s);
        chkSumHyoji.setBounds(399+e, 42, 30, 20);
        chkSumHyoji.setOpaque(true);
        chkSumHyoji.setBackground(Color.white);
        chkSumHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        chkSumHyoji.setBorder(BorderFactory.createEtchedBorder());
        chkSumHyoji.setBorderPaintedFlat(true);
        chkSumHyoji.setBorderPainted(true);
        chkHeadSumHyoji.setBounds(399+e, 21, 30, 20);
        chkHeadSumHyoji.setOpaque(true);
        chkHeadSumHyoji.setBackground(Color.white);
        chkHeadSumHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        chkHeadSumHyoji.setBorder(BorderFactory.createEtchedBorder());
        chkHeadSumHyoji.setBorderPaintedFlat(true);
        chkHeadSumHyoji.setBorderPainted(true);
        chkGokeiSumHyoji.setBounds(399+e, 483, 30, 20);
        chkGokeiSumHyoji.setOpaque(true);
        chkGokeiSumHyoji.setBackground(Color.white);
        chkGokeiSumHyoji.setHorizontalAlignment(SwingConstants.CENTER);
        chkGokeiSumHyoji.setBorder(BorderFactory.createEtchedBorder());
        chkGokeiSumHyoji.setBorderPaintedFlat(true);
        chkGokeiSumHyoji.setBorderPainted(true);
        lblShoshiki.setText("書式");
        lblShoshiki.setBounds(429+e, 0, 67, 21);
        lblShoshiki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblShoshiki.setHorizontalAlignment(SwingConstants.CENTER);
        lblShoshiki.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblShoshiki.setForeground(Color.white);
        lblShoshiki.setBorder(BorderFactory.createLineBorder(Color.black));
        lblShoshiki.setOpaque(true);
        refShoshiki.setBounds(429+e, 42, 67, 20);
        refShoshiki.setMargin(CAcConstant.MARGIN_CHAR);
        refHeadShoshiki.setBounds(429+e, 21, 67, 20);
        refHeadShoshiki.setMargin(CAcConstant.MARGIN_CHAR);
        refGokeiShoshiki.setBounds(429+e, 483, 67, 20);
        refGokeiShoshiki.setMargin(CAcConstant.MARGIN_CHAR);
        lblSansho.setText("参照");
        lblSansho.setBounds(496+e, 0, 36, 21);
        lblSansho.setFont(CAcConstant.FONT_BODYLITERAL);
        lblSansho.setHorizontalAlignment(SwingConstants.CENTER);
        lblSansho.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblSansho.setForeground(Color.white);
        lblSansho.setBorder(BorderFactory.createLineBorder(Color.black));
        lblSansho.setOpaque(true);
        btnHeadSansho.setOpaque(true);
        btnHeadSansho.setBackground(Color.WHITE);
        btnHeadSansho.setHorizontalAlignment(SwingConstants.CENTER);
        btnHeadSansho.setBounds(496+e, 21, 36, 20);
        btnHeadSansho.setMargin(new Insets(2, 0, 2, 0));
        btnSansho.setOpaque(true);
        btnSansho.setBackground(Color.WHITE);
        btnSansho.setHorizontalAlignment(SwingConstants.CENTER);
        btnSansho.setBounds(496+e, 42, 36, 20);
        btnSansho.setMargin(new Insets(2, 0, 2, 0));
        btnGokeiSansho.setOpaque(true);
        btnGokeiSansho.setBackground(Color.WHITE);
        btnGokeiSansho.setHorizontalAlignment(SwingConstants.CENTER);
        btnGokeiSansho.setBounds(496+e, 483, 36, 20);
        btnGokeiSansho.setMargin(new Insets(2, 0, 2, 0));
        lblTaishakuKb.setText("借・貸");
        lblTaishakuKb.setBounds(532+e, 0, 57, 21);
        lblTaishakuKb.setFont(CAcConstant.FONT_BODYLITERAL);
        lblTaishakuKb.setHorizontalAlignment(SwingConstants.CENTER);
        lblTaishakuKb.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblTaishakuKb.setForeground(Color.white);
        lblTaishakuKb.setBorder(BorderFactory.createLineBorder(Color.black));
        lblTaishakuKb.setOpaque(true);
        radTaishakuKari.setBounds(532+e, 42, 28, 20);
        radTaishakuKari.setMargin(CAcConstant.MARGIN_CHAR);
        radTaishakuKari.setHorizontalAlignment(SwingConstants.CENTER);
        radTaishakuKari.setBackground(Color.WHITE);
        radTaishakuKari.setBorder(BorderFactory.createEtchedBorder());
        radTaishakuKari.setBorderPainted(true);
        radTaishakuKashi.setBounds(561+e, 42, 28, 20);
        radTaishakuKashi.setMargin(CAcConstant.MARGIN_CHAR);
        radTaishakuKashi.setHorizontalAlignment(SwingConstants.CENTER);
        radTaishakuKashi.setBackground(Color.WHITE);
        radTaishakuKashi.setBorder(BorderFactory.createEtchedBorder());
        radTaishakuKashi.setBorderPainted(true);
        radHeadTaishakuKari.setBounds(532+e, 21, 28, 20);
        radHeadTaishakuKari.setMargin(CAcConstant.MARGIN_CHAR);
        radHeadTaishakuKari.setHorizontalAlignment(SwingConstants.CENTER);
        radHeadTaishakuKari.setBackground(Color.WHITE);
        radHeadTaishakuKari.setBorder(BorderFactory.createEtchedBorder());
        radHeadTaishakuKari.setBorderPainted(true);
        radHeadTaishakuKashi.setBounds(561+e, 21, 28, 20);
        radHeadTaishakuKashi.setMargin(CAcConstant.MARGIN_CHAR);
        radHeadTaishakuKashi.setHorizontalAlignment(SwingConstants.CENTER);
        radHeadTaishakuKashi.setBackground(Color.WHITE);
        radHeadTaishakuKashi.setBorder(BorderFactory.createEtchedBorder());
        radHeadTaishakuKashi.setBorderPainted(true);
        radGokeiTaishakuKari.setBounds(532+e, 483, 28, 20);
        radGokeiTaishakuKari.setMargin(CAcConstant.MARGIN_CHAR);
        radGokeiTaishakuKari.setHorizontalAlignment(SwingConstants.CENTER);
        radGokeiTaishakuKari.setBackground(Color.WHITE);
        radGokeiTaishakuKari.setBorder(BorderFactory.createEtchedBorder());
        radGokeiTaishakuKari.setBorderPainted(true);
        radGokeiTaishakuKashi.setBounds(561+e, 483, 28, 20);
        radGokeiTaishakuKashi.setMargin(CAcConstant.MARGIN_CHAR);
        radGokeiTaishakuKashi.setHorizontalAlignment(SwingConstants.CENTER);
        radGokeiTaishakuKashi.setBackground(Color.WHITE);
        radGokeiTaishakuKashi.setBorder(BorderFactory.createEtchedBorder());
        radGokeiTaishakuKashi.setBorderPainted(true);

        lblYoshiki.setText("様式");
        // The form column sits at a fixed x of 589 with no e shift, because it is the space the
        // other columns take over when it is hidden.
        lblYoshiki.setBounds(589, 0, 36, 21);
        lblYoshiki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblYoshiki.setHorizontalAlignment(SwingConstants.CENTER);
        lblYoshiki.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblYoshiki.setForeground(Color.white);
        lblYoshiki.setBorder(BorderFactory.createLineBorder(Color.black));
        lblYoshiki.setOpaque(true);
        lblYoshiki.setVisible(UseYoshiki);

        txtYoshiki.setOpaque(true);
        txtYoshiki.setBackground(Color.WHITE);
        txtYoshiki.setHorizontalAlignment(SwingConstants.CENTER);
        txtYoshiki.setBounds(589, 42, 36, 20);
        txtYoshiki.setMargin(new Insets(2, 0, 2, 0));

        btnAutoRelating.setText("e-Tax自動関連付け");
        btnAutoRelating.setBounds(new Rectangle(829, 2, 149, 21));
        btnAutoRelating.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnAutoRelating.setBackground(CAcConstant.COLOR_BLUEBTN);

        lblEtaxMeisho.setText("e-Tax名称");
        lblEtaxMeisho.setBounds(625, 0, 354, 21);
        lblEtaxMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
        lblEtaxMeisho.setHorizontalAlignment(SwingConstants.CENTER);
        lblEtaxMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblEtaxMeisho.setForeground(Color.white);
        lblEtaxMeisho.setBorder(BorderFactory.createLineBorder(Color.black));
        lblEtaxMeisho.setOpaque(true);

        // The e-Tax column starts at x = 625, inside the area that setOptVisibleShori only
        // uncovers in e-Tax mode, where the body panel widens to 1001 and the scroll bar moves to
        // x = 980.
        refEtaxMeisho.setBounds(625, 42, 354, 20);
        refEtaxMeisho.setMargin(CAcConstant.MARGIN_CHAR);

        txtGokeiEtaxMeisho.setBounds(625, 483, 354, 20);
        txtGokeiEtaxMeisho.setMargin(CAcConstant.MARGIN_CHAR);

        // These starting values only apply until the first setbodyScrollBar call, which replaces
        // value, extent, minimum and maximum together.
        bodyScrollBar.setMaximum(MaxMeisai - 1);
        bodyScrollBar.setMinimum(1);
        bodyScrollBar.setBlockIncrement(MaxMeisai);
        bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
        bodyScrollBar.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
                    public void adjustmentValueChanged(AdjustmentEvent e) {
                        bodyScrollBar_adjustmentValueChanged(e);
                    }
                });
        // Applies the normal-mode layout before any component is added, so the body panel and
        // scroll bar get their first bounds here.
        setOptVisibleShori();

        contentPane.add(pnlFG, null);
        pnlFG.add(pnlHeaderFGSub, null);
        pnlHeaderFGSub.add(lblNendo, null);
        pnlHeaderFGSub.add(cmbNendo, null);
        pnlHeaderFGSub.add(btnHyoji, null);
        pnlHeaderFGSub.add(lblKessanVersion, null);
        pnlHeaderFGSub.add(btnOptNormal, null);
        pnlHeaderFGSub.add(btnOptEtax, null);
        pnlHeaderFGSub.add(lblEtaxVersion, null);
        pnlHeaderFGSub.add(btnOptEtaxVersionChange, null);
        pnlFG.add(pnlBodyFGSub, null);
        pnlBodyFGSub.add(pnlMeisaiFGSub, null);
        pnlMeisaiFGSub.add(pnlViewFGSub, null);
        pnlViewFGSub.add(paintPanel, null);
        pnlBodyFGSub.add(pnlKoumokuFGsub, null);
        pnlKoumokuFGsub.add(pnlIdouFGsub, null);
        pnlKoumokuFGsub.add(pnlAddFGsub, null);
        pnlBodyFGSub.add(pnlKamokuFGsub, null);

        // Slot 0 of each row array is the single template control configured above; the arrays
        // themselves are then added to the row panel as units.
        txtmeisho[0] = txtMeisho;
        refhyoji[0] = refHyoji;
        chksumhyoji[0] = chkSumHyoji;
        refshoshiki[0] = refShoshiki;
        btnsansho[0] = btnSansho;
        txtyoshiki[0] = txtYoshiki;
        radtaishakukari[0] = radTaishakuKari;
        radtaishakukashi[0] = radTaishakuKashi;
        refetaxmeisho[0] = refEtaxMeisho;

        pnlMeisaiFGSub.add(lblMeisho, null);
        pnlMeisaiFGSub.add(lblHyoji, null);
        pnlMeisaiFGSub.add(lblSumHyoji, null);
        pnlMeisaiFGSub.add(lblShoshiki, null);
        pnlMeisaiFGSub.add(lblSansho, null);
        pnlMeisaiFGSub.add(lblTaishakuKb, null);
        pnlMeisaiFGSub.add(lblYoshiki, null);
        pnlMeisaiFGSub.add(lblEtaxMeisho, null);
        pnlMeisaiFGSub.add(cmbOoMidashi, null);
        pnlMeisaiFGSub.add(refHeadShoshiki, null);
        pnlMeisaiFGSub.add(txtmeisho, null);
        pnlMeisaiFGSub.add(refhyoji, null);
        pnlMeisaiFGSub.add(chksumhyoji, null);
        pnlMeisaiFGSub.add(refshoshiki, null);
        pnlMeisaiFGSub.add(btnsansho, null);
        pnlMeisaiFGSub.add(radtaishakukari, null);
        pnlMeisaiFGSub.add(radtaishakukashi, null);
        pnlMeisaiFGSub.add(txtyoshiki, null);
        pnlMeisaiFGSub.add(refetaxmeisho, null);

        pnlMeisaiFGSub.add(txtGokeiMeisho, null);
        pnlMeisaiFGSub.add(refGokeiShoshiki, null);
        pnlMeisaiFGSub.add(txtGokeiEtaxMeisho, null);
        pnlMeisaiFGSub.add(bodyScrollBar, null);
        pnlMeisaiFGSub.add(btnMidashiHenko, null);
        pnlBodyFGSub.add(btnAutoRelating, null);
        scpKamokuRight.getViewport().add(lstKamokuRight, null);
        scpKamokuLeft.getViewport().add(lstKamokuLeft, null);
        pnlBodyFGSub.add(chkExceptKeKoumoku, null);
        pnlBodyFGSub.add(lblPLTaiUriage, null);
        pnlBodyFGSub.add(btnPLTaiUriage, null);
        pnlKoumokuFGsub.add(btnDelete, null);
        pnlIdouFGsub.add(lblKoumokuIdou, null);
        pnlIdouFGsub.add(btnUp, null);
        pnlIdouFGsub.add(btnDown, null);
        pnlAddFGsub.add(lblKoumokuAdd, null);
        pnlAddFGsub.add(btnAddHead, null);
        pnlAddFGsub.add(btnAddGokei, null);
        pnlAddFGsub.add(btnAddLabel, null);
        pnlAddFGsub.add(btnAddKeKamoku, null);
        pnlAddFGsub.add(btnAddSansho, null);
        pnlKamokuFGsub.add(lblKamokuSettei, null);
        pnlKamokuFGsub.add(scpKamokuLeft, null);
        pnlKamokuFGsub.add(btnRight, null);
        pnlKamokuFGsub.add(scpKamokuRight, null);
        pnlKamokuFGsub.add(btnLeft, null);
        pnlKamokuFGsub.add(lblAllMitaishoKamoku, null);
        pnlKamokuFGsub.add(lbl2, null);
        pnlKamokuFGsub.add(lbl3, null);
        pnlKamokuFGsub.add(lbl5, null);

        setMaxKetasu();
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFunctionBtn.setBackground(CAcConstantMst.COLOR_PNL2);
        // 最後に設定
        setEntryFrmItems(pnlFG, MaxMeisai, 1, btnHyoji, txtmeisho);
        // Sets the background colour of the body rows.
        pnlFG.setBackColor(null,CAcConstantMst.COLOR_BODY1,2,0);

        //メニュー・ツールバーのリスナー登録の最後に設定
        addListeners();
        // Mode-sensitive controls follow changeMode. The year and heading combos are excluded so
        // they are not switched by it, while the header and total fields are included like the
        // body rows.
        pnlFG.setModeSensitive(true);
        pnlFG.setModeSensitive(cmbNendo, false);
        pnlFG.setModeSensitive(cmbOoMidashi, false);
        pnlFG.setModeSensitive(refHeadShoshiki, true);
        pnlFG.setModeSensitive(txtGokeiMeisho, true);
        pnlFG.setModeSensitive(refGokeiShoshiki, true);
        pnlFG.setModeSensitive(txtGokeiEtaxMeisho, true);
        // The screen starts in non-edit mode with nothing modified; cmbOoMidashi stays disabled
        // until a read succeeds and ReadMyArrayfromSvr enables it.
        pnlFG.changeMode(false, null);
        setModified(false);

        cmbOoMidashi.setEnabled(false);

        // The cursor starts on the year combo.
        NextCompo = cmbNendo;

    }
/* ---------------------------------------- Initialaize. ------------------------------------------- */
  void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
    // Scroll bar movement is handed to the shared handler, which redraws the body from the new
    // first row.
    onScrollBarChanged(e);
  }

  // Sets the title text, lets the base frame lay out its title area, then applies this screen's
  // bounds and long title image.
  protected void setTitleLabels() {
    lblTitle.setText("決算書マスタ登録"); // タイトル
    super.setTitleLabels();
    setMstFrame();
    lblTitleImg.setBounds(new Rectangle(6, 0, 361, 32));
    lblTitle.setBounds(new Rectangle(0, 0, 359, 27));
    lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
  }

  // Enables function keys F10, F2, F3, F5, F9 and F11 and gives F6 its own icon before the base
  // setup runs.
  protected void setFunctionButton() {
    setEnabledFunctionButton(btnF10);
    setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF3);
    setEnabledFunctionButton(btnF5);
    setEnabledFunctionButton(btnF9);
    setEnabledFunctionButton(btnF11);
    btnF6.setIcon(CAcConstant.IMAGE_SHK6);
    super.setFunctionButton();
  }

  // Marks the name column as the first and last painted field, starting at row 0.
  protected void setFieldToPaint() {
    super.setFieldToPaint();
    pnlFG.SttCompo = txtmeisho;
    pnlFG.EndCompo = txtmeisho;
    pnlFG.MinIndex = 0;
  }

  // The year combo and the cleared screen are set up only once the frame is shown.
  public void   show() {
    super.show();
    setfirststate();
  }

  public void   dispose() {
    super.dispose();
  }

  
  
/* -------------------------------------------------------------------------------------------- */
/*  KeyEventAdapter 継承関数定義                                                                 */
/* -------------------------------------------------------------------------------------------- */
  protected void this_keyPressed(KeyEvent e) {
    // After the base key handling, any line selection left by copy or cut is cleared.
    super.this_keyPressed(e, 0, 0);
    clearSelectedLine();
  }

/* ---------------------------------------- Original Method. ------------------------------------------- */
  private void setfirststate() {
    // コンボ等の設定
    setcmbNendo();
    // Clears the screen and hides the sales-ratio item control until a profit-and-loss heading is
    // selected.
    setClearScreen();
    lblPLTaiUriage.setVisible(false);
    btnPLTaiUriage.setEnabled(false);
    btnPLTaiUriage.setVisible(false);
  }

  /** 
  * @provide [cmbNendo]設定 システム年度コンボボックスModelクラス(CAcNendoComboModel)を設定する<BR>
  */
  private void setcmbNendo() {
    CAcNendoComboModel nendocmbmodel = new CAcNendoComboModel(-1);
    cmbNendo.setModel(nendocmbmodel);
      //アクティブ年度を取得してコンボにセットする
    CAcNendo curAcNendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
    // The year combo starts on the current accounting year.
    cmbNendo.setSelectedItem(curAcNendo);
  }

  /** 
  * @provide [cmbOoMidashi]設定 決算書大見出しComboBox用ModelクラスCAcOoMidashiComboModelを設定する<BR>
  */
  private void setcmbOoMidashi(CKessanItemArray MstArray) {
    // The combo model drops headings whose SystemCD is 0, 1 or 4 from the vector it is given, so
    // the vector returned by getSystemItemHeads is changed as well.
    CAcOoMidashiComboModel ooMidashicmbmodel = new CAcOoMidashiComboModel(MstArray.getSystemItemHeads());
    cmbOoMidashi.setModel(ooMidashicmbmodel);
  }

/* -------------------------------------------------------------------------------------------- */
/*  CJaldeLorFrm 継承関数Override                                               */
/* -------------------------------------------------------------------------------------------- */
  // フォーカス取得時処理
  protected void onFocusGetShori(SyreLiaEvent e) {
    // For row columns, e.Source is the whole control array and e.Index is the screen row. Popup
    // lists are attached each time an editable reference field gains focus, so they always reflect
    // the current choice lists.
    super.onFocusGetShori(e);

    if (e.Source == refhyoji && refhyoji[e.Index].getAcEditable()) {
      CPopupRefSortList refList = new CPopupRefSortList(this, this.hyojiRefArray, new CDateRec());
      refhyoji[e.Index].setPopupList(refList);
    }

    if (e.Source == refshoshiki && refshoshiki[e.Index].getAcEditable()) {
      CPopupRefSortList refList = new CPopupRefSortList(this, this.shoshikiRefArray, new CDateRec());
      refshoshiki[e.Index].setPopupList(refList);
    }
    if (e.Source == refHeadShoshiki && refHeadShoshiki.getAcEditable()) {
      CPopupRefSortList refList = new CPopupRefSortList(this, this.shoshikiRefArray, new CDateRec());
      refHeadShoshiki.setPopupList(refList);
    }
    if (e.Source == refGokeiShoshiki && refGokeiShoshiki.getAcEditable()) {
      CPopupRefSortList refList = new CPopupRefSortList(this, this.shoshikiRefArray, new CDateRec());
      refGokeiShoshiki.setPopupList(refList);
    }
  // e-tax メイン処理
    if (e.Source == refetaxmeisho && refetaxmeisho[e.Index].getAcEditable()) {

      // Two ways of choosing e-Tax candidates. For XBRL version 2.1 every row of a heading offers
      // the children of the e-Tax record mapped to that heading. Otherwise a row offers the
      // children of the e-Tax record of its nearest enclosing total.
      if (MyArrayMgr.IsXBRLVer2_1()) {
        // e-TAX Ver2.1の場合
        CAcOoMidashiComboModel.Item item  = (CAcOoMidashiComboModel.Item) cmbOoMidashi.getSelectedItem();
        CEtaxItems.CEtaxItemRec etaxrec = EtaxItems.getEtaxRecForKessansho(item.m_item.SystemCD, MyArrayMgr.ReadEtaxVer);
        if (etaxrec == null) {
          EtaxRefArray = null;
        } else {
          EtaxRefArray = EtaxItems.getEtaxRefArray(etaxrec);
        }
     } else {
        // e-TAX Ver2.1以外の場合
        CEtaxItems.CEtaxItemRec etaxrec = getOyaEtaxItemRec(e.Index + TopIndex[Bodysu]);
        // With no enclosing e-Tax total, the list holds just the heading-level e-Tax record, found
        // through getSystemcdForEtaxRec from HeadRec.
        if (etaxrec != null) {
          EtaxRefArray = EtaxItems.getEtaxRefArray(etaxrec);
        } else {
          EtaxRefArray = new CRefArray();
          EtaxRefArray.add(EtaxItems.getEtaxRecForKessansho(getSystemcdForEtaxRec(HeadRec), MyArrayMgr.ReadEtaxVer));
        }
      }

      // The popup is only replaced when there are candidates, so an empty result leaves whatever
      // list the field already had.
      if (EtaxRefArray != null && EtaxRefArray.size() > 0) {
    // 参照フィールドにリストポップアップ設定
        CPopupRefSortList refList = new CPopupRefSortList(this, this.EtaxRefArray, new CDateRec(), false);
        refetaxmeisho[e.Index].setPopupList(refList);
      }
    }

    // Buttons are refreshed on every focus change; the left account list is refreshed only for row
    // fields and the header and total controls, so focusing a button or list keeps the accounts of
    // the last row shown.
    btnControl();
    // 左科目リスト表示制御
    if (
       (e.Source instanceof Object[]) ||
       (e.Source == cmbOoMidashi)     ||
       (e.Source == refHeadShoshiki)  ||
       (e.Source == txtGokeiMeisho)   ||
       (e.Source == refGokeiShoshiki) ||
       (e.Source == radGokeiTaishakuKari)    ||
       (e.Source == radGokeiTaishakuKashi)
       ) {
      leftListDispCtrl();
    }
  }

  // SystemCDが50未満ならそのまま、それ以外は製造原価なら50、そうでなければ51を返す
  private int getSystemcdForEtaxRec(final CKessanItem Rec) {
    // Example: SystemCD 12 returns 12; SystemCD 60 returns 50 when isSeizougenka is 1 and 51
    // otherwise.
    boolean IsSeizougenka = Rec.isSeizougenka == 1 ? true : false;
    int SystemCD = Rec.SystemCD;
    if (SystemCD < 50) {
      return SystemCD;
    } else if (IsSeizougenka) {
      return 50;
    } else {
      return 51;
    }
  }
    
    

  /** 
   * getOyaEtaxItemRec returns a e-Tax item rec recursively.<BR>
   */
  CEtaxItems.CEtaxItemRec getOyaEtaxItemRec(int idx) {
    // Finds the e-Tax record that constrains the item at idx by walking up the tree through totals
    // below it.
    CKessanItem rec = (CKessanItem) KessanMstArray.get(idx);
    int lvl = KessanMstArray.getLevel(idx);

    // A non-closing total looks for the next total at its own level; any other item looks one
    // level shallower. For example, an item at level 3 searches below itself for a level-2 total.
    int gokeiLvl = rec.Type == CKessanItem.TYPE_GOKEI && !rec.IsEndGokei ? lvl : lvl - 1;
    int gokeiIdx = KessanMstArray.findGokeiIndex(idx + 1, gokeiLvl);
    if (gokeiIdx >= 0) {
      CKessanItem gokeiRec = (CKessanItem) KessanMstArray.get(gokeiIdx);
      if (gokeiRec.EtaxID > 0) {
        return gokeiRec.EtaxItemRec;
      } else {
        return getOyaEtaxItemRec(gokeiIdx);
      }
    } else {
      // When no enclosing total is found inside the heading, the heading's bottom total decides.
      return GokeiRec.EtaxItemRec;
    }
  }

  // フォーカス喪失時処理
  protected void onFocusLostShori(SyreLiaEvent e) {
    // The history is shifted before the base handler clears or changes CurrentField, so lastComp
    // records the field actually being left.
    last2Comp = lastComp;
    last2Index = lastIndex;
    lastComp = CurrentField;
    lastIndex = CurrentIndex;
    super.onFocusLostShori(e);
  }

  // Changes are ignored unless a heading is shown, except for the heading combo, which must react
  // while the screen is still empty.
  protected void onChangedShori(SyreLiaEvent e) {
    if (!IsHyoji && e.Source != cmbOoMidashi) {
      return;
    }

    // The combos are handled only here, so the base change handling runs only for the other
    // fields.
    if ( (e.Source != cmbNendo) &&
         (e.Source != cmbOoMidashi)) {
      super.onChangedShori(e);
    }
    CKessanItem rec = null;
    // For row fields rec is the item shown on that row; for header and total controls Index is
    // negative and rec stays null.
    if (e.Index >= 0) {
      int idx = e.Index + TopIndex[Bodysu];
      rec = (CKessanItem) KessanMstArray.get(idx);
    }
    if (e.Source == cmbOoMidashi) {
      cmbOoMidashiChanged(e, false);

    } else if (e.Source == chkExceptKeKoumoku) {
      // チェック状態に応じて表示を切り替え、チェックが外れた場合は追加した空行を削除する
      KessanMstArray.setCollapsedDisplay(chkExceptKeKoumoku.isSelected());
      // Collapsing or expanding changes the number of listed rows, so the tree panel is resized
      // before the body is redrawn from the top, and the left account list is emptied because the
      // current row no longer maps to the same item.
      paintPanel.setSize(paintPanel.getWidth(), 20 * KessanMstArray.size());
      if (!chkExceptKeKoumoku.isSelected()) {
        KessanMstArray.removeAddedBlankRec();
      }
      dispContents(0);
      lstKamokuLeft.setModel(new CRefArray());

    } else if (e.Source == chksumhyoji) {
      // A checkbox or radio change is written to the item at once, because these controls produce
      // no confirmation event.
      rec.IsSumhyoji = chksumhyoji[e.Index].isSelected();

    } else if (e.Source == radtaishakukari) {
      // The two radios are not grouped, so both are set explicitly to keep exactly one selected.
      radtaishakukashi[e.Index].setSelected(false);
      radtaishakukari[e.Index].setSelected(true);
      rec.TaishakuKbn = 0;

    } else if (e.Source == radtaishakukashi) {
      radtaishakukari[e.Index].setSelected(false);
      radtaishakukashi[e.Index].setSelected(true);
      rec.TaishakuKbn = 1;
    }

    btnControl();
    // 左科目リスト表示制御
    leftListDispCtrl();
  }

  // Switches the working heading. Unless called after the heading editor (ischeckrekidashu true),
  // the current heading's edits are first written back to MyArrayMgr, because KessanMstArray is
  // replaced next and would otherwise lose them.
  private void cmbOoMidashiChanged(SyreLiaEvent e, boolean ischeckrekidashu) {
    CAcOoMidashiComboModel cmbmodel = ((CAcOoMidashiComboModel) cmbOoMidashi.getModel());
    if (cmbOoMidashi.getSelectedIndex() < 0) return;

    if (!ischeckrekidashu) {
      if (HeadRec != null) {
        MyArrayMgr.updateSubArray(HeadRec.SystemCD, KessanMstArray.getArray());
      }
    }

    CKessanItem item = cmbmodel.getSelectedKessanItem();

    // The new working list is built from the selected heading's items plus a trailing blank, takes
    // the tree's level offset, and starts collapsed or expanded according to the checkbox.
    KessanMstArray = new CKessanMstArray(MyArrayMgr.getSubArrayWithEndBlank(item.SystemCD));
    KessanMstArray.m_offSet = MyArrayMgr.getLvlOffset();
    HeadRec = MyArrayMgr.getHeadRec(item.SystemCD);
    GokeiRec = MyArrayMgr.getGokeiRec(item.SystemCD);
    IsHyoji = true;
    setEnabledInHyoji(true);
    ExecMode = MODE_MODIFY;
    pnlFG.changeMode(true, null);

    KessanMstArray.setCollapsedDisplay(chkExceptKeKoumoku.isSelected());
    dispContents(0);

    refreshRightKamokuList();
    refreshLblAllMitaishoKamoku();
    lstKamokuLeft.setModel(new CRefArray());

    NextCompo = cmbOoMidashi;

    // 対売上項目の設定
    dispPLTaiUriage(item);
  }
  
/* 対売上項目設定関連 -- >> */

  // 「対売上項目」ボタン表示メソッド
  private void dispPLTaiUriage(CKessanItem oomidashiItem) {
    // 「大見出し」が損益計算書のときのみ表示
    boolean bState = oomidashiItem.SystemCD == 2; 
    // The sales-ratio item is only offered for SystemCD 2.
    btnPLTaiUriage.setEnabled(bState);  // 押下可否
    btnPLTaiUriage.setVisible(bState);  // 表示・非表示
    lblPLTaiUriage.setVisible(bState);  // テキスト表示
    
    // テキスト設定
    if (btnPLTaiUriage.isVisible()) {
      // Shows the first item in the working list that isTaiUriageItem reports; when none matches,
      // kRec ends as null and the label says there is none.
      int listCnt = KessanMstArray.size();  // 配列レコード数を取得
      CKessanItem kRec = null;
      for (int i = 0; i < listCnt; i++) {
        kRec = (CKessanItem) KessanMstArray.get(i);
        if (kRec.isTaiUriageItem()) break;  // 項目を取得したらループを抜ける
        kRec = null;  // null に戻す
      }
      lblPLTaiUriageText(kRec);
    }
  }

  // 「対売上項目」ボタン横テキスト設定メソッド
  private void lblPLTaiUriageText(CKessanItem taiUriageItem) {
    if (taiUriageItem == null) {
      lblPLTaiUriage.setText("対売上項目：なし");
    } else {
      lblPLTaiUriage.setText("対売上項目：" + taiUriageItem.Text);
    }
  }

  // ボタン押下時動作
  private void btnPLTaiUriage_entered(SyreLiaEvent e) {
    // The dialog edits the current heading's items directly. Only an OK result updates the label
    // and marks the data modified.
    CMstKessanTaiUriageSetteiDlg dlg = new CMstKessanTaiUriageSetteiDlg(this, btnPLTaiUriage, KessanMstArray);

    // Only a dialog result of ShoriType_OK updates the label and marks the data modified.
    if (dlg.showDlg() == CMstKessanTaiUriageSetteiDlg.ShoriType_OK) {
      lblPLTaiUriageText(dlg.getSelectedKessanItem());
      setModified(true);
    }
  }
/* <<-- 対売上項目設定関連 */

  // 右リスト再表示
  private void refreshRightKamokuList() {
    // Before the first read the unused pool does not exist, so nothing is shown. setType(null,
    // false) makes canDisp return true for every record, so all unused accounts are listed.
    if (KamokuArrayCtrl.getNotUsedRefKamoku() == null)  return;
    Rightlistmodel = new CMitaishoKamokuListModel(KamokuArrayCtrl.getNotUsedRefKamoku());
    Rightlistmodel.setType(null, false);
    lstKamokuRight.setModel(Rightlistmodel);
  }

  // 画面下部「未設定科目総数」ラベル
  private void refreshLblAllMitaishoKamoku() {
    // A nonzero count is drawn in the enabled text colour and no remaining accounts in blue, so
    // leftover accounts stand out.
    String ret = "";
    if (KamokuArrayCtrl.notUsedSize() > 0) { // 残り未設定科目数
      ret = String.valueOf(KamokuArrayCtrl.notUsedSize()); // あり
      lblAllMitaishoKamoku.setForeground(CAcConstant.COLOR_ENABLE_T);
    } else {
      ret = "なし"; // なし
      lblAllMitaishoKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE); // 青表示
    }
    lblAllMitaishoKamoku.setText(("未設定科目総数：" + ret));
  }

  // 大見出しレコードのレコード番号を取得
  private int getOoMidashiRecIdx(final int bottomRepidx) {
    // Returns the start index in MyArrayMgr of the top heading that contains the row bottomRepidx:
    // the largest heading start not past that row. For example, headings starting at 0, 40 and 90
    // with row 55 give 40. A row before every heading gives -1.
    CKessanItem oomidashiKessan = null;
    int retIdx = -1;

    ArrayList sysheadarr = MyArrayMgr.getSystemItemHeadArray();
    for (int i = 0; i < sysheadarr.size(); i++) {
      oomidashiKessan = (CKessanItem) sysheadarr.get(i);
      int sysmidasi = MyArrayMgr.indexOf(oomidashiKessan.SystemCD); // 大見出しレコード
      if (sysmidasi <= bottomRepidx && retIdx <= sysmidasi) {
        retIdx = sysmidasi;
      }
    }
    return retIdx;
  }

  /**
  * 各ボタン・メニューの状態を制御する <BR>
  *
  */
  protected void btnControl() {
    // Function keys and their menu items are enabled first, even when nothing is shown. With Shift
    // held the F2 to F4 buttons take on copy, cut and paste instead.
    btnF4.setEnabled(isF4enabled());
    btnF6.setEnabled(IsHyoji);
    btnF7.setEnabled(isF7enabled());
    btnF8.setEnabled(isF8enabled());

    meiToroku.setEnabled(btnF8.isEnabled()); // 登録
    meiTorikeshi.setEnabled(btnF7.isEnabled()); // 取消
    meiCopy.setEnabled(isCopyEnabled());  // コピー
    meiTrim.setEnabled(isCutEnabled());  // カット
    meiPaste.setEnabled(isPasteEnabled());  // 貼付け
    if (IsShiftPressed) {
      btnF2.setEnabled(meiCopy.isEnabled());
      btnF3.setEnabled(meiTrim.isEnabled());
      btnF4.setEnabled(meiPaste.isEnabled());
      setBackSideFunctionVisible();
    }

    if (!IsHyoji) return; // 表示中でなければ終了

    // In the collapsed view, which shows only headers, totals and blanks, no item can be inserted
    // or moved.
    boolean enabled = !chkExceptKeKoumoku.isSelected();
    boolean keihijikoukiseki = false;
    boolean sanshou = false;

    // The current row holds a real item only when it lies before the first blank or end marker;
    // top and bottom are the first and last real items.
    boolean currentIsExist = CurrentIndex > -1 &&
                             (CurrentIndex + TopIndex[Bodysu]) < KessanMstArray.yukoSize();
    boolean top    = (CurrentIndex == 0) && (TopIndex[Bodysu] == 0);
    boolean bottom = (CurrentIndex + TopIndex[Bodysu]) == (KessanMstArray.yukoSize() - 1);

    // カレントレコードの上下移動が可能ならtrue
    boolean canUp = !top;
    boolean canDown = !bottom;

    // canKouzoXKeisanItem is true on lower-level headers and keihijikoukiseki on lower-level
    // totals; only there can a total be inserted, and sanshou is true on summary items without a
    // reference type, the only rows whose accounts can be edited.
    boolean canKouzoXKeisanItem = false;
    if (currentIsExist) {
      CKessanItem rec = (CKessanItem) KessanMstArray.get(CurrentIndex + TopIndex[Bodysu]);

      // rec.Type=0 かつレベルが0より大きい
      canKouzoXKeisanItem = (rec.Type == CKessanItem.TYPE_HEAD) && (rec.getLevel() > 0);

      // rec.Type=1 かつレベルが0より大きい
      keihijikoukiseki    = (rec.Type == CKessanItem.TYPE_GOKEI) && (rec.getLevel() > 0);

      // 参照項目
      sanshou = (rec.Type == CKessanItem.TYPE_KEKAMOKU && rec.SanshoType == 0);

      // 最上位の項目以外なら直前項目要件にチェックする
      if (!top) {
        // Only lower-level headers and totals (types 0 and 1) have extra move rules. They cannot
        // move up directly under a lower-level header or a non-closing total, because that would
        // break the header-to-total block above.
        switch (rec.getLevel() > 0 ? rec.Type : -1) {
          case 0:
          case 1:
            {
              CKessanItem rec_p = (CKessanItem) KessanMstArray.get(CurrentIndex + TopIndex[Bodysu] - 1);
              if (rec_p.getLevel() > 0) {
                switch (rec_p.Type) {
                  case CKessanItem.TYPE_HEAD:
                    canUp = false;
                    break;
                  case CKessanItem.TYPE_GOKEI:
                    if (!rec_p.IsEndGokei) {
                      canUp = false;
                    }
                }
              }
              break;
            }
          default:
            break;
        }
      }

      // 最下位の項目以外なら直後項目要件にチェックする
      if (!bottom) {
        // A lower-level header or total cannot move down over a lower-level total; the move
        // handlers leave that case to headOrGokeiDown, which refuses it.
        switch (rec.getLevel() > 0 ? rec.Type : -1) {
          case 0:
          case 1:
            {
              CKessanItem rec_n = (CKessanItem) KessanMstArray.get(CurrentIndex + TopIndex[Bodysu] + 1);
              if (rec_n.getLevel() > 0) {
                switch (rec_n.Type) {
                  case CKessanItem.TYPE_GOKEI: // 直後が Type=1 の項目なら下へ移動不可
                    {
                      canDown = false;
                    }
                }
              }
              break;
            }
          default:
            break;
        }
      }
    } else {
      canUp = false;
      canDown = false;
    }

    // 項目追加ボタンのテキスト設定
    String txt = currentIsExist ? "項目挿入" : "項目追加";
    // With the cursor on a real item, new items are inserted at it; otherwise they are appended,
    // and the caption says which.
    menAddKoumoku.setText(txt + "（A）");
    lblKoumokuAdd.setText(txt);

    boolean isNormal = btnOptNormal.isSelected();

    // 項目追加メニュー以下の制御
    menAddKoumoku.setEnabled(enabled && isNormal);
    meiAddHeadKoumoku.setEnabled(enabled);
    // A total can only be added next to a lower-level header or total, so that it joins an
    // existing block at the right level.
    meiAddGokeiKoumoku.setEnabled(enabled && (canKouzoXKeisanItem || keihijikoukiseki) && isNormal);
    meiAddLabelKoumoku.setEnabled(enabled && isNormal);
    meiAddKeKamokuKoumoku.setEnabled(enabled && isNormal);
    meiAddSanshoKoumoku.setEnabled(enabled && isNormal);
    meiDelKoumoku.setEnabled(currentIsExist && isNormal);

    // 項目移動メニュー以下の制御
    menIdouKoumoku.setEnabled(enabled && isNormal);
    meiIdouUeKoumoku.setEnabled(enabled & canUp && isNormal); // 項目を上へ
    meiIdouShitaKoumoku.setEnabled(enabled & canDown && isNormal); // 項目を下へ

    // 追加ボタンを設定
    btnAddHead.setEnabled(enabled && isNormal);
    btnAddGokei.setEnabled(enabled && (canKouzoXKeisanItem || keihijikoukiseki) && isNormal);
    btnAddLabel.setEnabled(enabled && isNormal);
    btnAddKeKamoku.setEnabled(enabled && isNormal);
    btnAddSansho.setEnabled(enabled && isNormal);
    btnDelete.setEnabled(currentIsExist && isNormal);
    btnUp.setEnabled(enabled & canUp && isNormal);
    btnDown.setEnabled(enabled & canDown && isNormal);
    // 参照項目のときのみ科目リストを操作可
    scpKamokuLeft.setEnabled(sanshou && isNormal);
    // The account lists and arrow buttons work only on summary rows without a reference type and
    // only in normal mode.
    lstKamokuLeft.setEnabled(sanshou && isNormal);
    scpKamokuRight.setEnabled(sanshou && isNormal);
    lstKamokuRight.setEnabled(sanshou && isNormal);
    btnRight.setEnabled(sanshou && isNormal);
    btnLeft.setEnabled(sanshou && isNormal);
  }

	// Shows the current row's accounts in the left list, using the model the item supplies; with
	// no current row or an empty working list the list is emptied.
	private void leftListDispCtrl() {
		ListModel listModel;

		if (CurrentIndex > -1 && KessanMstArray.size() > 0) {
			CKessanItem rec = (CKessanItem) KessanMstArray.get(CurrentIndex + TopIndex[Bodysu]);
			if (rec != null) {
				listModel = rec.getKamokuListModel();
				lstKamokuLeft.setModel(listModel);
				lstKamokuLeft.setVisibleRowCount(-1);
			}
		} else {
			listModel = new CRefArray();
			lstKamokuLeft.setModel(listModel);
		}
	}

	// Writes the value of the confirmed field into its record. After the base handling it does
	// nothing unless a heading is shown, since otherwise there is no record to update.
	protected void onConfirmShori(SyreLiaEvent event) {

		super.onConfirmShori(event);

		if (IsHyoji == false) {
			/* 入力データ編集不要 */
			return;
		}

		CKessanItem rec = null;
		if (event.Index >= 0) {
			rec = (CKessanItem) KessanMstArray.get(event.Index + TopIndex[Bodysu]);
		}

		if (event.Source == txtmeisho) {
			/*
			 * 無条件に表示内容をセットする
			 */
			rec.Text = txtmeisho[event.Index].getText();
		} else if (event.Source == txtGokeiMeisho) {
			GokeiRec.Text = txtGokeiMeisho.getText();
		} else if (event.Source == refhyoji) {

			// Reference fields store the chosen record's ID, which must parse as a byte. When no
			// record was accepted, the previous value is redisplayed from the item so the field
			// never keeps unaccepted text.
			CRefRec refRec = refhyoji[event.Index].getRefRec();
			if (refRec != null) {
				rec.Hyoji = Byte.parseByte(refRec.ID);
			} else {
				refRec = hyojiRefArray.get(String.valueOf(rec.Hyoji));
				refhyoji[event.Index].setRefRec(refRec);
				refhyoji[event.Index].setText(refRec.getDispString());
			}
		} else if (event.Source == refshoshiki) {

			CRefRec refRec = refshoshiki[event.Index].getRefRec();
			if (refRec != null) {
				rec.ShoshikiCD = Byte.parseByte(refRec.ID);
			} else {
				refRec = shoshikiRefArray.get(String.valueOf(rec.ShoshikiCD));
				refshoshiki[event.Index].setRefRec(refRec);
				refshoshiki[event.Index].setText(refRec.getDispString());
			}
		} else if (event.Source == refHeadShoshiki) {

			CRefRec refRec = refHeadShoshiki.getRefRec();
			if (refRec != null) {
				HeadRec.ShoshikiCD = Byte.parseByte(refRec.ID);
			} else {
				refRec = shoshikiRefArray.get(String.valueOf(HeadRec.ShoshikiCD));
				refHeadShoshiki.setRefRec(refRec);
				refHeadShoshiki.setText(refRec.getDispString());
			}
		} else if (event.Source == refGokeiShoshiki) {

			CRefRec refRec = refGokeiShoshiki.getRefRec();
			if (refRec != null) {
				GokeiRec.ShoshikiCD = Byte.parseByte(refRec.ID);
			} else {
				refRec = shoshikiRefArray.get(String.valueOf(GokeiRec.ShoshikiCD));
				refGokeiShoshiki.setRefRec(refRec);
				refGokeiShoshiki.setText(refRec.getDispString());
			}
		} else if (event.Source == txtyoshiki) {
			if (rec == null) {
				txtyoshiki[event.Index].setText("");
			} else {
				// Form numbers must lie from 1 to 4. Any other value, including an empty field
				// read as 0, restores the previous number, shows message 132 and returns before
				// the ENTER handling below.
				int value = (int) txtyoshiki[event.Index].getLong();
				if (value < 1 || 4 < value) {
					int saveYoshiki = rec.YoshikiNo;
					String str = (saveYoshiki == 0) ? "" : String.valueOf(saveYoshiki);
					txtyoshiki[event.Index].setText(str);
					setErrMsgLabel(txtyoshiki[event.Index], CMessages.getMessage(132));
					return;
				}
				rec.YoshikiNo = value;
			}
		} else if (event.Source == refetaxmeisho) {
			// The e-Tax field stores the record from its popup; a null record clears the link.
			setEtaxItemFromRefArray((CEtaxItems.CEtaxItemRec) refetaxmeisho[event.Index].getRefRec(), rec, event.Index);
		}

		// ENTER on the last visible row scrolls down one row when more items follow, keeping the
		// cursor on that row's last column; at the end it moves on to the total row's name.
		if (event.Command.equals("ENTER")) {
			if (event.Index == (MaxMeisai - 1)) {
				if (TopIndex[Bodysu] + event.Index < KessanMstArray.size() - 1) {
					dispContents(TopIndex[Bodysu] + 1);
					NextCompo = radtaishakukashi[MaxMeisai - 1];
				} else {
					NextCompo = txtGokeiMeisho;
				}
			}
		}
	}

	// Sets or clears an item's e-Tax link and then checks the items under it. Outside XBRL version
	// 2.1, clearErrEtaxChildren may ask to clear children that no longer fit; if the user cancels,
	// the previous link is put back.
	private void setEtaxItemFromRefArray(CEtaxItems.CEtaxItemRec refRec, CKessanItem rec, int index) {
		CEtaxItems.CEtaxItemRec saveRefRec = rec.EtaxItemRec;

		if (refRec != null) {
			rec.EtaxID = refRec.getEtaxID();
			rec.EtaxItemRec = refRec;
		} else {
			rec.EtaxID = 0;
			rec.EtaxItemRec = null;
			refetaxmeisho[index].setText("");
		}

		refetaxmeisho[index].setForeground(CAcConstantMst.COLOR_MMODECHAR);

		if (MyArrayMgr.IsXBRLVer2_1() == false) {
			if (clearErrEtaxChildren(index + TopIndex[Bodysu]) == false) {
				if (saveRefRec != null) {
					rec.EtaxID = saveRefRec.getEtaxID();
					rec.EtaxItemRec = saveRefRec;
				} else {
					rec.EtaxID = 0;
					rec.EtaxItemRec = null;
					refetaxmeisho[index].setText("");
				}
			}
		}

		// The record is fetched again by position before the row is redrawn, because
		// clearErrEtaxChildren may have redrawn the whole body.
		rec = (CKessanItem) KessanMstArray.get(index + TopIndex[Bodysu]);
		dispLine(index, rec);
	}

	// Handles Up and Down at the body edges by scrolling one row. For example, with 30 items and
	// top 0, Down scrolls while 0 + 21 < 30. It returns true to let the base frame move focus out
	// of the body, which happens for other keys and for Down at the end without Shift.
	protected boolean onBodyEndShori(int keyCode, int modifiers) {
		boolean isShiftKey = ((modifiers & KeyEvent.SHIFT_MASK) == KeyEvent.SHIFT_MASK);

		boolean dispset = false;
		if (keyCode == KeyEvent.VK_UP) {

			if (TopIndex[Bodysu] > 0) {
				dispContents(TopIndex[Bodysu] - 1);
			}
		} else if (keyCode == KeyEvent.VK_DOWN) {
			if (TopIndex[Bodysu] + MaxMeisai < KessanMstArray.size()) {
				dispContents(TopIndex[Bodysu] + 1);
			} else {
				if (!isShiftKey) {
					dispset = true;
				}
			}
		} else {
			dispset = true;
		}
		return dispset;
	}

	// Routes button and field Enter events to their handlers; the two mode toggles also decide
	// where the cursor returns afterwards.
	protected JComponent onEnteredShori(SyreLiaEvent event) {

		if (event.Source == btnHyoji) {
			btnHyoji_entered();
		} else if (event.Source == btnMidashiHenko) {
			btnMidashiHenko_entered(event);

		} else if (event.Source == btnOptNormal) {
			btnOptNormal_entered(event);
			focusCtlAfterToggleEntered();
		} else if (event.Source == btnOptEtax) {
			btnOptEtax_entered(event);
			focusCtlAfterToggleEntered();
		} else if (event.Source == btnOptEtaxVersionChange) {
			btnOptEtaxVersionChange_entered(event);
		} else if (event.Source == btnUp) {
			btnUp_entered(event);
		} else if (event.Source == btnDown) {
			btnDown_entered(event);
		} else if (event.Source == btnLeft) {
			btnLeft_entered();
			NextCompo = lstKamokuLeft;
		} else if (event.Source == btnRight) {
			btnRight_entered();
			NextCompo = lstKamokuRight;
		} else if (event.Source == btnAddHead) {
			btnAddHeader_entered();
		} else if (event.Source == btnAddGokei) {
			btnAddGokei_entered();
		} else if (event.Source == btnAddLabel) {
			btnAddLabel_entered();
		} else if (event.Source == btnAddKeKamoku) {
			btnAddKeKamoku_entered();
		} else if (event.Source == btnAddSansho) {
			btnAddSansho_entered();
		} else if (event.Source == btnDelete) {
			btnDelete_entered();
		} else if (event.Source == btnsansho) {
			btnSansho_entered(event);
		} else if (event.Source == btnAutoRelating) {
			btnAutoRelating_entered(event);
		} else if (event.Source == btnPLTaiUriage) {
			btnPLTaiUriage_entered(event);
		} else if (event.Source == refGokeiShoshiki) {
			NextCompo = cmbOoMidashi;
		}

		// Any button except Display and the sales-ratio button marks the data modified, and every
		// button refreshes the enabled states, since most of them change the item list.
		if (event.Source instanceof CAcButton) {
			if (!(event.Source == btnHyoji || event.Source == btnPLTaiUriage)) {
				setModified(true);
			}
			btnControl();
		}

		return super.onEnteredShori(event);
	}

	// Sends the cursor back to where the user was before pressing a mode toggle: the same row of
	// the name column when it was a row field, the same header or total control, or otherwise the
	// first name row.
	private void focusCtlAfterToggleEntered() {
		if (last2Comp != null) {
			if (last2Comp instanceof Object[]) {
				NextCompo = txtmeisho[last2Index];
			} else if (last2Comp.equals(cmbOoMidashi)) {
				NextCompo = cmbOoMidashi;
			} else if (last2Comp.equals(txtGokeiMeisho)) {
				NextCompo = txtGokeiMeisho;
			} else if (last2Comp.equals(refGokeiShoshiki)) {
				NextCompo = refGokeiShoshiki;
			} else {
				NextCompo = txtmeisho[0];
			}
		} else {
			NextCompo = txtmeisho[0];
		}
	}

	// Only these three buttons become the current field when pressed; isCurrentSet with a
	// component keeps the account lists from ever becoming current.
	protected boolean isCurrentSet(SyreLiaEvent event) {
		if (event.Source == btnHyoji || event.Source == btnMidashiHenko || event.Source == btnAutoRelating) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean isCurrentSet(SyreLiaEvent event, IAcComponent comp) {
		if (comp == scpKamokuLeft || comp == lstKamokuLeft || comp == scpKamokuRight || comp == lstKamokuRight) {
			return false;
		} else {
			return true;
		}
	}

	// A year must be selected, otherwise message 88 is shown. After a successful read the cursor
	// goes to the heading combo; after a failure it stays on Display.
	private void btnHyoji_entered() {
		if (cmbNendo.getSelectedIndex() == -1) {
			CMsgBox.show(this, 88, "", "CMstKessanFrm");
			return;
		}

		if (ReadMyArrayfromSvr()) {
			NextCompo = cmbOoMidashi;
		} else {
			NextCompo = btnHyoji;
		}
	}

	protected JFrame getFrame() {
		return this;
	}

	// Loads everything for the selected year. It first asks to discard unsaved edits, then runs
	// the load inside CAcWait. Exceptions raised there are stored in CatchEx and reported once the
	// wait dialog returns, and the result is true only when records were loaded.
	private boolean ReadMyArrayfromSvr() {

		if (assureModify() == false) {
			return false;
		}

		CatchEx = null;
		cntRead = 0;
		setStartThread();

		new CAcWait(this, CMessages.getMessage(57), null) {

			public void execute() {

				// Clearing first discards the previous year's items, working list, header, total
				// and MstArray contents, so a failed load never shows old data.
				releaseLock();
				CAcNendo nd = (CAcNendo) cmbNendo.getSelectedItem();

				UseEtax = (nd.HoujinDenshiShinkoku != 0);
				MyArrayMgr.setNendo(nd);

				try {
					boolean bRead = false;
					// Reads from MstArray first. The server action below is used instead when
					// nothing is found or any record's KessanVer differs from the year's
					// KessanVersion.
					cntRead = MstArray.read(nd.getKiNo(), MaxMeisai);

					if (cntRead > 0) {
						MyArrayMgr.clearArray();

						for (int i = MstArray.getMinIndex(); i < MstArray.getMaxIndex(); ++i) {
							CKessanItemMstRec ritem = (CKessanItemMstRec) MstArray.get(i);
							if (ritem != null) {
								// The first record with a different layout version ends this loop;
								// releaseLock then clears what was copied so far, and the server
								// read below refills the items.
								if (nd.KessanVersion != ritem.KessanVer) {
									/* データベースの決算書バージョンと， 読み込んだ決算書のバージョンが異なる． */
									bRead = true;
									releaseLock();
									break;
								}
							}

							CRefArray refKmk1 = CRefTables.getKamoku();
							if (ritem != null)
								MyArrayMgr.setJalneNexRec(ritem, refKmk1);
						}
					} else {
						bRead = true;
					}

					// The server action returns the items for the period and layout version; an
					// empty result leaves cntRead at 0, which is reported after the wait dialog.
					if (bRead) {
						CActGetKessanItemCom com = new CActGetKessanItemCom(nd.getKiNo(), nd.KessanVersion);
						IEjbAction action = (IEjbAction) CEjbAcCreater.create(51, CLoginInfo.getLoginInfo().DBNo,
								COperationInfo.getPgID(getFrame()));
						action.connect(CLoginInfo.getLoginInfo());
						action.open(com.ActionType);
						CActGetKessanItemInfo info = (CActGetKessanItemInfo) (Object) action.execute(com.ActionType, com);

						if (info.m_vec != null && info.m_vec.size() > 0) {
							cntRead = info.m_vec.size();
							MyArrayMgr.clearArray();

							for (int i = 0; i < info.m_vec.size(); ++i) {
								CJalneNexRec ritem = (CJalneNexRec) info.m_vec.get(i);
								CRefArray refKmk1 = CRefTables.getKamoku();
								if (ritem != null)
									MyArrayMgr.setJalneNexRec(ritem, refKmk1);
							}
						}
					}

					// e-Tax data is fetched for the version the items were saved with, and a year
					// that may not use that version aborts the load with an exception.
					if (UseEtax) {
						/* e-Tax使用時は e-Tax 項目を取得 */
						CActEtaxCom etaxCom = new CActEtaxCom();
						etaxCom.m_EtaxVersion = MyArrayMgr.ReadEtaxVer;

						if (CAcDataConstant.canUseEtaxVersion(nd.HoujinDenshiShinkoku, MyArrayMgr.ReadEtaxVer) == false) {
							throw new CAcException(134218025, "", "CMstKessanFrm");
						}

						IEjbAction action = (IEjbAction) CEjbAcCreater.create(51, CLoginInfo.getLoginInfo().DBNo,
								COperationInfo.getPgID(getFrame()));
						action.connect(CLoginInfo.getLoginInfo());
						action.open(etaxCom.ActionType);
						CActEtaxActionInfo actionInfo = (CActEtaxActionInfo) (Object) action.execute(etaxCom.ActionType,
								etaxCom);

						// The helper indexes the e-Tax data before any lookup; prepareAnalize must
						// run before the mapping below.
						EtaxItems = new CEtaxItemsHelper.CKamokuHelper();
						EtaxItems.setData(actionInfo.m_EtaxItemData);
						EtaxItemData = actionInfo.m_EtaxItemData;
						((CEtaxItemsHelper) (Object) EtaxItems).prepareAnalize();

						int n = MyArrayMgr.size();
						for (int i = 0; i < n; ++i) {
							CKessanItem item = MyArrayMgr.get(i);
							int cd = item.SystemCD;
							// Headings with SystemCD 0 or below and SystemCD 2 are skipped. Every
							// other heading's total gets the e-Tax record that matches the
							// heading, found through getSystemcdForEtaxRec.
							if (cd <= 0 || 2 == cd) {
								continue;
							}

							CKessanItem gokeiItem = MyArrayMgr.getGokeiRec(cd);
							/*
							 * 見出ごとの合計レコードごとに対応する e-Tax 項目を取得
							 */
							gokeiItem.EtaxItemRec = EtaxItems.getEtaxRecForKessansho(getSystemcdForEtaxRec(item),
									MyArrayMgr.ReadEtaxVer);

							if (gokeiItem.EtaxItemRec != null) {
								gokeiItem.EtaxID = gokeiItem.EtaxItemRec.getEtaxID();
							}
						}

						/*
						 * e-Tax ID を持つ項目に e-Tax 項目をセットする
						 */
						n = MyArrayMgr.size();
						// Stored e-Tax IDs are turned back into records so that rows can show
						// names and the hierarchy checks can compare them.
						for (int i = 0; i < n; ++i) {
							CKessanItem item = MyArrayMgr.get(i);
							if (item.EtaxID > 0) {
								item.EtaxItemRec = EtaxItems.getRefRec(item.EtaxID);
							}
						}
					}

					// After loading, the heading combo, closing-total flags, next reference code,
					// format choices and unused-account pool are rebuilt from the new items, in
					// that order, before the screen uses any of them.
					setcmbOoMidashi(MyArrayMgr);
					MyArrayMgr.updateIsEndGokei();

					newSanshoCd[0] = MyArrayMgr.createNewSanshoCd();
					shoshikiRefArray = MyArrayMgr.getShoshikiArray().getShoshikiRefArray();

					KamokuArrayCtrl.prepareNotUsedKamoku(MyArrayMgr);
					refreshLblAllMitaishoKamoku();

					lblKessanVersion.setText(CAcDataConstant.getDspKessanVersion(nd.KessanVersion));
					return;
				} catch (CAcException e) {
					CatchEx = e;
				}
			}
		}.go();

		// The exception from the worker is reported here, after the wait dialog has closed.
		if (CatchEx != null) {
			setEndThread();
			CMsgBox.show(this, CatchEx);
			return false;
		}

		setEndReading();

		// The working thread state ends here unless MstArray is still receiving records.
		if (MstArray.isReceiving() == false) {
			setEndThread();
		}

		if (cntRead <= 0) {
			CMsgBox.show(this, 4194339, "", "CMstKessanFrm");
			return false;
		}

		// Selecting the first heading fills the screen with its items.
		cmbOoMidashi.setEnabled(true);
		cmbOoMidashi.setSelectedIndex(0);
		return true;
	}

	// Drops all loaded data and stops MstArray from receiving. If clearing MstArray fails, the
	// error is shown and false is returned, after the in-memory data has already been cleared.
	private boolean releaseLock() {
		MyArrayMgr.clearArray();
		KessanMstArray.clearAll();
		HeadRec = null;
		GokeiRec = null;

		MstArray.stopReceiving();

		try {
			MstArray.clearAll();
		} catch (CAcException e) {
			CMsgBox.show(this, e);
			return false;
		}
		return true;
	}

	private void btnAddHeader_entered() {

		/* 見出しの開始レコードと終了レコードを同じ位置に追加する */

		int ixDspStart = getIndexOfAdded();
		int savdLevel = getLevelOfAddedHeader(ixDspStart);

		int savdYoshiki = getYoshikiNoOfAdded(ixDspStart);

		// A header needs both a start and an end record. Both are inserted at the same index, so
		// the one added second ends up above the first; the record built with 0 (recEe) therefore
		// lands above the one built with 1 (recEs).
		CKessanItem recEs = CKessanItem.createDefaultRec(savdLevel, 1, savdYoshiki);
		CKessanItem recEe = CKessanItem.createDefaultRec(savdLevel, 0, savdYoshiki);

		btnAdd_entered(ixDspStart, recEs);
		btnAdd_entered(ixDspStart, recEe);
	}

	// Chooses the level for a new header inserted at ixDspStart. A lower-level header there gives
	// its own level and a lower-level total gives its level plus one. Otherwise the nearest record
	// above that has a level decides, as in CKessanMstInnerArray.getLevel: header level plus one,
	// closing total its own level, other totals level plus one. Nothing above gives m_offSet + 1.
	private int getLevelOfAddedHeader(int ixDspStart) {
		CKessanItem recForLevel = (CKessanItem) KessanMstArray.get(ixDspStart);

		if (recForLevel.getLevel() > 0) {

			switch (recForLevel.Type) {

			case CKessanItem.TYPE_HEAD:
				return recForLevel.getLevel();
			case CKessanItem.TYPE_GOKEI:
				return recForLevel.getLevel() + 1;
			}
		} else {

			/* レベルを持つ直近の上方レコードから決める */
			for (int i = ixDspStart - 1; i >= 0; --i) {
				recForLevel = (CKessanItem) KessanMstArray.get(i);
				if (recForLevel.getLevel() > 0) {

					switch (recForLevel.Type) {
					case CKessanItem.TYPE_HEAD:
						return recForLevel.getLevel() + 1;
					case CKessanItem.TYPE_GOKEI:
						if (recForLevel.IsEndGokei) {
							return recForLevel.getLevel();
						} else {
							return recForLevel.getLevel() + 1;
						}
					}
				}
			}
		}

		return this.KessanMstArray.m_offSet + 1;
	}

	// Without the form column every new item gets 0. Otherwise it copies the form number of the
	// row at the insertion point, or 1 when there is no record there.
	private int getYoshikiNoOfAdded(int ixDspStart) {
		if (UseYoshiki == false) {
			return 0;
		}

		CKessanItem itemDlt = (CKessanItem) KessanMstArray.get(ixDspStart);
		return (itemDlt == null) ? 1 : itemDlt.YoshikiNo;
	}

	// A new total goes just below the current row at the current row's level, with its form
	// number.
	private void btnAddGokei_entered(){
		int bodyIndex = getIndexOfAdded();
		CKessanItem activeItem = (CKessanItem)KessanMstArray.get(bodyIndex);

		btnAdd_entered(bodyIndex+1,
				CKessanItem.createDefaultRec(activeItem.getLevel(),1,activeItem.YoshikiNo));
	}

	// Labels are inserted at level 0 with Hyoji set to 1.
	private void btnAddLabel_entered(){
		int bodyIndex = getIndexOfAdded();
		CKessanItem rec = CKessanItem.createDefaultRec(0,0, getYoshikiNoOfAdded(bodyIndex));
		rec.Hyoji = 1;
		
		btnAdd_entered(bodyIndex,rec);
	}

	// A summary item is inserted at level 0 with the form number of the insertion point.
	private void btnAddKeKamoku_entered(){
		int bodyIndex = getIndexOfAdded();

		btnAdd_entered(bodyIndex,
				CKessanItem.createDefaultRec(0,2,getYoshikiNoOfAdded(bodyIndex)));
	}
	
	// A reference item is inserted only if its reference dialog ends with OK; on cancel nothing is
	// added and the cursor stays where it was.
	private void btnAddSansho_entered(){
		
		int bodyIndex = getIndexOfAdded();
		CKessanItem rec = CKessanItem.createDefaultRec(0,2,getYoshikiNoOfAdded(bodyIndex));
		rec.SanshoType = 1;		

		// The dialog searches MyArrayMgr, so the current heading's edits are written back first.
		if(HeadRec != null){
			MyArrayMgr.updateSubArray(HeadRec.SystemCD, KessanMstArray.getArray());
		}

		CMstKessanItemSanshoDlg dlg = new CMstKessanItemSanshoDlg(
			this,
			null,
			rec,
			null,
			MyArrayMgr,
			newSanshoCd);
		
		dlg.showDlg(-1,-1);
		
		if(dlg.getShoriType() == CMstKessanItemSanshoDlg.ShoriType_OK){
			btnAdd_entered(bodyIndex,rec);
			
			String sohyo = rec.getSanshoSymbol();
			btnsansho[bodyIndex - TopIndex[Bodysu]].setText(sohyo);
			setModified(true);
		}else{
			NextCompo = getCurrentCompo();
		}
	}

	
	/** 明細行追加
	 */
	private void btnAdd_entered(int index,CKessanItem newRec){
	  
		// Inserts newRec at index, grows the tree panel by 20 pixels per item, and scrolls so the
		// new row is visible. For example, with top 0 and index 25, top becomes 25 - 20 = 5 and
		// the new item sits on the last screen row. Focus moves to the same column of that row.
		KessanMstArray.add(index,newRec);
		paintPanel.setSize(paintPanel.getWidth(),KessanMstArray.size() * 20);
	
		if(index >= TopIndex[Bodysu] + MaxMeisai){
			TopIndex[Bodysu] = index - (MaxMeisai - 1);
		}
		
		dispContents(TopIndex[Bodysu]);

		setModified(true);

		if (CurrentField instanceof JComponent[]){
			NextCompo = ((JComponent[])CurrentField)[index - TopIndex[Bodysu]];
		} else {
			NextCompo = txtmeisho[index - TopIndex[Bodysu]];
		}
		
		NextCompo.requestFocus();
		return;
	}
	
	// Returns the current row's item index when the cursor is on a real item, otherwise the index
	// of the first blank or end marker. For example, with 12 real items and the cursor on screen
	// row 15 at top 0, the result is 12, so new items are appended.
	private int getIndexOfAdded(){
		boolean cond = CurrentIndex > -1 && CurrentIndex + TopIndex[Bodysu] < KessanMstArray.yukoSize(); 
		return (cond)? TopIndex[Bodysu] + CurrentIndex : KessanMstArray.yukoSize();
	}


	/** 削除
	 * 
	 */	
	private void btnDelete_entered(){
		// Deletes the current item after confirmation. A header or total with a partner may also
		// remove the partner, returned through unusedItem, and the accounts and references of
		// every removed item are released.
		if(CurrentIndex < 0) return;
		
		if (CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL)
				!= CMsgBox.RTN_OK) {
			NextCompo = ((JComponent[])CurrentField)[CurrentIndex];
			return;
		}

		CKessanItem deleteRec = (CKessanItem)KessanMstArray.get(TopIndex[Bodysu] + CurrentIndex);
		
		CKessanItem unusedItem[] = new CKessanItem[1];
		
		// removeItem returns 0 when the current position stays valid and -1 when the partner above
		// was also removed, so the cursor should move up one row.
		int newIndex = KessanMstArray.removeItem(CurrentIndex + TopIndex[Bodysu], unusedItem);
		
		// Removing an item clears any references pointing at it, and its accounts return to the
		// unused pool in master order.
		MyArrayMgr.clearSanshoOnItemDeleted(deleteRec);
		int size = deleteRec.kamokuList.size();
		for(int i = 0; i < size; i++){
			KamokuArrayCtrl.addNotUsedRec((CRefRec)deleteRec.kamokuList.get(i));
		}
		
		if(unusedItem[0] != null){
			MyArrayMgr.clearSanshoOnItemDeleted(unusedItem[0]);
			size = unusedItem[0].kamokuList.size();
			for(int i = 0; i < size; i++){
				KamokuArrayCtrl.addNotUsedRec((CRefRec)unusedItem[0].kamokuList.get(i));
			}
		}
		
		refreshRightKamokuList();
		refreshLblAllMitaishoKamoku();
		
		setModified(true);
		
		// When the cursor would land on or past the first blank, it moves up one so that it stays
		// on the last real item.
		if((KessanMstArray.yukoSize() > 0) &&
			(TopIndex[Bodysu] + CurrentIndex + newIndex >= KessanMstArray.yukoSize()))
			newIndex--;


		int setCompoIndex = 0;
		// If the new position is still on screen only the body is redrawn; otherwise the view
		// scrolls to put it at the top.
		if(CurrentIndex + newIndex >= 0){
			setCompoIndex = CurrentIndex + newIndex;
			dispContents(TopIndex[Bodysu]);

		}else{
			dispContents(TopIndex[Bodysu] + CurrentIndex + newIndex);
		}

		setModified(true);

		NextCompo = ((JComponent[])CurrentField)[setCompoIndex];
		NextCompo.requestFocus();
	}
	
	// Moves the current item up one place, or up past a whole block, and keeps levels consistent.
	// Level-0 items and items directly under a level-0 item are simply swapped with the one above.
	// Lower-level headers and totals go through headOrGokeiUp, and other items through keKamokuUp.
	private void btnUp_entered(SyreLiaEvent event){
		int yukoIndex = TopIndex[Bodysu] + CurrentIndex;
		if(yukoIndex < 1) return;
		
		CKessanItem itemCurr = (CKessanItem)KessanMstArray.get(yukoIndex);
		CKessanItem itemUp = (CKessanItem)KessanMstArray.get(yukoIndex-1);
		
		int newIndex;
		
		if(itemCurr.getLevel() == 0){//大見出し
			KessanMstArray.idouUe(yukoIndex,1);
			newIndex = yukoIndex - 1;
		}else if(itemUp.getLevel() == 0){//ひとつ上が大見出し
			KessanMstArray.idouUe(yukoIndex,1);
				newIndex = yukoIndex - 1;
		}else{
			// A header raises the level of what it passes over (mode 1); a non-closing total moves
			// without level changes (mode 0), and a closing total lowers it (mode -1).
			switch(itemCurr.Type){
			case	CKessanItem.TYPE_HEAD:
				if((newIndex = headOrGokeiUp(yukoIndex,1,itemUp)) < 0) return;
				break;
				
			case CKessanItem.TYPE_GOKEI:
				if((newIndex = headOrGokeiUp(yukoIndex, (itemCurr.IsEndGokei)? -1 : 0 ,itemUp)) < 0) return;
				break;
				
			default:
				keKamokuUp(yukoIndex,itemUp);
				newIndex = yukoIndex - 1;
				break;
			}
		}
			
		// A new position above the first visible row scrolls the view to it; otherwise only the
		// rows from the new position to the old one are redrawn.
		if(newIndex < TopIndex[Bodysu]){
			TopIndex[Bodysu] = newIndex;
			dispContents(TopIndex[Bodysu]);
		}else{
			dispContents(newIndex-TopIndex[Bodysu],yukoIndex-TopIndex[Bodysu]);
		}

		setModified(true);
		
		if (CurrentField instanceof Object[]) {
			NextCompo = (JComponent)((Object[])CurrentField)[newIndex - TopIndex[Bodysu]];
			NextCompo.requestFocus();
		}
	}
	
	/**
	 * @return 移動後のインデックス（移動できないときは-1）
	 */
	private int headOrGokeiUp(int pos, int mode, CKessanItem upItem) {
		int lvl, newHeadPos;

		switch(upItem.Type){
		case CKessanItem.TYPE_HEAD:
			return -1;
			
		case CKessanItem.TYPE_GOKEI:
			lvl = upItem.getLevel();
			newHeadPos = KessanMstArray.findHeadIndex(pos-1,lvl);
			if(mode < 0)
				KessanMstArray.downLevel(newHeadPos,pos-1);
			else if(mode > 0)
				KessanMstArray.upLevel(newHeadPos,pos-1);
			
			KessanMstArray.idouUe(pos,pos - newHeadPos);
			return newHeadPos;
			
		default:
			if(mode < 0)
				KessanMstArray.downLevel(pos-1,pos-1);
			else if(mode > 0)
				KessanMstArray.upLevel(pos-1,pos-1);
			KessanMstArray.idouUe(pos,1);
			return pos-1;
		}
	}

	// An ordinary item passing above a header has its stored level decreased, and passing above a
	// total has it increased, before the swap. Stored levels of 0 are left unchanged by both.
	private void keKamokuUp(int yukoIndex,CKessanItem itemUp) {
		switch(itemUp.Type){
			case CKessanItem.TYPE_HEAD:
				KessanMstArray.downLevel(yukoIndex,yukoIndex);
				break;
			case CKessanItem.TYPE_GOKEI:
				KessanMstArray.upLevel(yukoIndex,yukoIndex);
				break;
		}
		
		KessanMstArray.idouUe(yukoIndex,1);
	}
	
	// Mirror of btnUp_entered. The last item cannot move down; level-0 cases are plain swaps,
	// headers lower the levels they pass (mode -1), and closing totals raise them (mode 1).
	private void btnDown_entered(SyreLiaEvent event){
		int yukoIndex = TopIndex[Bodysu] + CurrentIndex;
		if(yukoIndex >= KessanMstArray.size() - 1) return;
		
		CKessanItem itemCurr = (CKessanItem)KessanMstArray.get(yukoIndex);
		CKessanItem itemDwn = (CKessanItem)KessanMstArray.get(yukoIndex+1);
		
		int newIndex;
		
		if(itemCurr.getLevel() == 0){//大見出し
			KessanMstArray.idouShita(yukoIndex,1);
			newIndex = yukoIndex + 1;
		}else if(itemDwn.getLevel() == 0){//ひとつ下が大見出し
			KessanMstArray.idouShita(yukoIndex,1);
			newIndex = yukoIndex + 1;
		}else{
			switch(itemCurr.Type){
			case	CKessanItem.TYPE_HEAD:
				if((newIndex = headOrGokeiDown(yukoIndex,-1,itemDwn)) < 0) return;
				break;
				
			case CKessanItem.TYPE_GOKEI:
				if((newIndex = headOrGokeiDown(yukoIndex,(itemCurr.IsEndGokei)? 1 : 0,itemDwn)) < 0) return; 
				break;
				
			default:
				keKamokuDown(yukoIndex,itemDwn);
				newIndex = yukoIndex + 1;
				break;
			}
		}
			
		// When the new position falls below the last visible row the view scrolls so it becomes
		// the last row; otherwise only the rows from the old position to the new one are redrawn.
		if(newIndex > MaxMeisai - 1 + TopIndex[Bodysu]){
			TopIndex[Bodysu] = newIndex - (MaxMeisai - 1);
			dispContents(TopIndex[Bodysu]);
		}else{
			dispContents(yukoIndex-TopIndex[Bodysu],newIndex-TopIndex[Bodysu]);
		}

		setModified(true);
			
		if (CurrentField instanceof Object[]) {
			NextCompo = (JComponent)((Object[])CurrentField)[newIndex - TopIndex[Bodysu]];
			NextCompo.requestFocus();
		}
	}

	/**
	 * @return 移動後のインデックス（移動できないときは-1）
	 */
	private int headOrGokeiDown(int pos, int mode, CKessanItem itemDwn) {
		// A total just below blocks the move (-1). A header just below means its whole block up to
		// its total at the same level is passed over: levels are adjusted by mode and the item
		// moves newEnd - pos places down, landing at newEnd. Anything else is passed over alone,
		// with its level adjusted.
		int lvl, newEnd;
		switch(itemDwn.Type){
		case CKessanItem.TYPE_GOKEI:
			return -1;
			
		case CKessanItem.TYPE_HEAD:
			lvl = itemDwn.getLevel();
			newEnd = KessanMstArray.findGokeiIndex(pos + 1, lvl);
			if(mode < 0)
				KessanMstArray.downLevel(pos + 1, newEnd);
			else if(mode > 0)
				KessanMstArray.upLevel(pos + 1, newEnd);
		
			KessanMstArray.idouShita(pos,newEnd - pos);
			return newEnd;
			
		default:
			if(mode < 0)
				KessanMstArray.downLevel(pos + 1, pos + 1);
			else if(mode > 0)
				KessanMstArray.upLevel(pos + 1, pos + 1);
			KessanMstArray.idouShita(pos,1);
			return pos+1;
		}
	}

	// An ordinary item passing below a header has its stored level increased, and passing below a
	// total has it decreased, before the swap. Levels of 0 are left unchanged.
	private void keKamokuDown(int yukoIndex, CKessanItem itemDwn) {
		switch(itemDwn.Type){
			case CKessanItem.TYPE_HEAD:
				KessanMstArray.upLevel(yukoIndex,yukoIndex);
				break;
			case CKessanItem.TYPE_GOKEI:
				KessanMstArray.downLevel(yukoIndex,yukoIndex);
				break;
		}
		
		KessanMstArray.idouShita(yukoIndex,1);
	}
	
	/** 右リストの選択科目を左リストへ移す
	 */
	private void btnLeft_entered(){
		if(CurrentIndex < 0) return;
		
		CKessanItem activeItem = (CKessanItem)KessanMstArray.get(CurrentIndex + TopIndex[Bodysu]);
		if(activeItem == null) return;

		// Each selected unused account is removed from the pool and inserted into the current
		// item's account list at its master position. The returned positions are used to select
		// the moved accounts in the left list afterwards.
		Object[] objs = lstKamokuRight.getSelectedValues();
		int len = objs.length;
		int sortedIndex[] = new int[len];
		
		for(int i = 0; i < len; i++){
			CKamokuRec cntrlRec = (CKamokuRec)objs[i];
			removeByKamokuID(KamokuArrayCtrl.getNotUsedRefKamoku(),cntrlRec.ID);

			if(activeItem != null){
				sortedIndex[i] = KamokuArrayCtrl.addToVector(activeItem.kamokuList,cntrlRec);
				lstKamokuLeft.setListData(activeItem.kamokuList.toArray(new CKamokuRec[0]));
				refreshRightKamokuList();
				refreshLblAllMitaishoKamoku();
			}
		}
		
		setFocusonList(sortedIndex,true);
		if(len > 0){
			setModified(true);
		}
	}

	/** 左リストの選択科目を右リストへ移す
	 */
	private void btnRight_entered(){
		if(CurrentIndex < 0) return;
		
		CKessanItem activeItem = (CKessanItem)KessanMstArray.get(CurrentIndex + TopIndex[Bodysu]);
		if(activeItem == null) return;
		
		Object[] objs = lstKamokuLeft.getSelectedValues();
		int len = objs.length;
		int sortedIndex[] = new int[len];
		
		for(int i = 0; i < len; i++){
			CKamokuRec cntrlRec = (CKamokuRec)objs[i];
			// The selected accounts leave the item and go back to the pool at their master
			// positions. Those pool positions are translated into the filtered right list's rows
			// before they are selected.
			activeItem.kamokuList.remove(cntrlRec);
			
			sortedIndex[i] = KamokuArrayCtrl.addNotUsedRec(cntrlRec);
		}
		
		lstKamokuLeft.setListData(activeItem.kamokuList);
		refreshRightKamokuList();
		refreshLblAllMitaishoKamoku();
		setFocusonList(Rightlistmodel.getIndexes(sortedIndex),false);
		
		if(len > 0){
			setModified(true);
		}
	}

	// Removes only the first account whose getMyID equals myID; no match leaves the array
	// unchanged.
	private static void removeByKamokuID(CRefArray arrayMgr, String myID) {
		int size = arrayMgr.size();
		for(int i = 0; i < size; i++){
			if(myID.equals(((CKamokuRec)arrayMgr.get(i)).getMyID())){
				arrayMgr.remove(i);
				break;
			}
		}

	}

	/**
	 * 右リストで確定
	 */
	private void lstKamokuRight_entered(){
		// Enter or a double click in the right list works only when the arrow buttons are enabled,
		// which btnControl allows only on summary rows without a reference type in normal mode,
		// and only with a selection.
		if(!btnLeft.isEnabled()) return;
		
		if(lstKamokuRight.getSelectedIndex() < 0) return;
		btnLeft_entered();
		btnControl();
	}
	/**
	 * 左リストで確定
	 */
	private void lstKamokuLeft_entered(){
		if(!btnRight.isEnabled()) return;
		
		if(lstKamokuLeft.getSelectedIndex() < 0) return;
		btnRight_entered();
		btnControl();
	}
	
	// Selects the given rows in the target list, clears the other list's selection, focuses the
	// target list and scrolls to the last given row. A null or empty array does nothing.
	private void setFocusonList(int[] sortedIndex, boolean targetLeft) {
		if(sortedIndex == null || sortedIndex.length <= 0) return;
		int len = sortedIndex.length;
		
		if(targetLeft){
			lstKamokuRight.clearSelection();
			lstKamokuLeft.setSelectedIndices(sortedIndex);
			lstKamokuLeft.requestFocus();
			lstKamokuLeft.ensureIndexIsVisible(sortedIndex[len-1]);
		}else{
			lstKamokuLeft.clearSelection();
			lstKamokuRight.setSelectedIndices(sortedIndex);
			lstKamokuRight.requestFocus();
			lstKamokuRight.ensureIndexIsVisible(sortedIndex[len-1]);
		}
	}

	/**参照ボタン（行）
	 * 
	 */
	private void btnSansho_entered(SyreLiaEvent event){
		// Opens the reference dialog for the current row. The current heading is written back
		// first so the dialog sees the latest items across all headings.
		if(btnSanhsoShori) return;
		
		btnSanhsoShori = true;
		
		if(HeadRec != null){
			MyArrayMgr.updateSubArray(HeadRec.SystemCD,KessanMstArray.getArray());
		}
		
		CKessanItem activeItem = (CKessanItem)KessanMstArray.get(CurrentIndex + TopIndex[Bodysu]);
		int shishoIndex = -1;
		int oomidashiIndex = -1;
		CKessanItem shishoRec = null;

		// A row already linked to a target opens the dialog at that target and at the heading that
		// contains it; otherwise both indexes stay -1.
		if(activeItem.SanshoType > 0 && activeItem.SanshoCD > 0){
			shishoIndex = MyArrayMgr.findHisanshoIndex(activeItem.SanshoCD);
			oomidashiIndex = getOoMidashiRecIdx(shishoIndex);
			shishoRec = MyArrayMgr.get(shishoIndex);
		}

		
		CAcButton btn = btnsansho[CurrentIndex];
		
		CMstKessanItemSanshoDlg dlg = new CMstKessanItemSanshoDlg(
				this,
				btn,
				activeItem,
				shishoRec,
				MyArrayMgr,
				newSanshoCd
				);
		dlg.showDlg(oomidashiIndex,shishoIndex);
		
		// Setting a reference on anything but a total drops its e-Tax link, since the linked item
		// now decides its value; the row is redrawn and its controls re-evaluated.
		if(dlg.getShoriType() == CMstKessanItemSanshoDlg.ShoriType_OK){
			if(activeItem.Type != CKessanItem.TYPE_GOKEI){
				activeItem.EtaxID = 0;
				activeItem.EtaxItemRec = null;
			}
			dispLine(CurrentIndex,activeItem);
			lineControl(CurrentIndex,activeItem);
			setModified(true);
		}else{
			NextCompo = btn;
		}
		btnSanhsoShori = false;
	}
	
	
	/**
	 * 大見出し変更ボタン
	 */
	private void btnMidashiHenko_entered(SyreLiaEvent event) {
		if(btnMidashiHenkoShori) return;
		
		btnMidashiHenkoShori = true;
		
		if(HeadRec != null){
			MyArrayMgr.updateSubArray(HeadRec.SystemCD,KessanMstArray.getArray());
		}

		// The heading editor starts from the heading now selected. On OK the edited heading set
		// replaces the old one, the unused-account pool is rebuilt, and the combo is refilled.
		CKessanItem initItem = ((CAcOoMidashiComboModel)cmbOoMidashi.getModel()).getSelectedKessanItem();
		
		CMidashiHenkoDlg dlg = new CMidashiHenkoDlg(
			this,
			(JComponent)event.Source,
			MyArrayMgr.getShoshikiArray());
		
		dlg.setfirstState(MyArrayMgr.getKessanSystemCDItems(),initItem);
		
		dlg.show();

		int comboIndex;
		int systemCD;
		CKessanItemArray.CKessanSystemCDItem newItem;
		
		if(dlg.getShoriType() == CMidashiHenkoDlg.ShoriType_OK){
			MyArrayMgr.setKessanSystemCDItems(dlg.getSystemItems());
			KamokuArrayCtrl.prepareNotUsedKamoku(MyArrayMgr);
			setcmbOoMidashi(MyArrayMgr);		
			newItem = dlg.getLastItem();
			comboIndex = 0;
			
			if(newItem != null){
				systemCD = newItem.m_systemCD;
				CAcOoMidashiComboModel model = (CAcOoMidashiComboModel)cmbOoMidashi.getModel();
				int cmbIndex = model.getIndexBySystemCD(systemCD);
				if(cmbIndex > -1) comboIndex = cmbIndex;
			}
			
			// The last row touched in the dialog becomes the selected heading, or the first
			// heading when that row no longer exists. The switch passes true because the edits
			// were already written back above.
			cmbOoMidashi.acSetSelectedIndex(comboIndex);
			cmbOoMidashiChanged(event,true);
			setModified(true);
		}
		
		NextCompo = cmbOoMidashi;
		
		btnMidashiHenkoShori = false;
	}

	// The mode toggles act like a radio pair: each selects itself, clears the other, relays out
	// the body and redraws from the current top.
	private void btnOptNormal_entered(SyreLiaEvent event){
		btnOptNormal.setSelected(true);
		btnOptEtax.setSelected(false);
		
		setOptVisibleShori();
		dispContents(TopIndex[Bodysu]);
	}
	
	private void btnOptEtax_entered(SyreLiaEvent event){
		btnOptNormal.setSelected(false);
		btnOptEtax.setSelected(true);

		setOptVisibleShori();
		dispContents(TopIndex[Bodysu]);
	}


    // Converts every item's e-Tax link to another e-Tax version. A negative action from the dialog
    // means cancel. The conversion direction is chosen by comparing the current and target
    // versions.
    private void btnOptEtaxVersionChange_entered(SyreLiaEvent e) {
        CMstKessanChangeEtaxverDlg dlg = new CMstKessanChangeEtaxverDlg(this, MyArrayMgr.ReadEtaxVer);
        dlg.showDlg();
        if (dlg.getChangeAction() < 0) {
            return;
        }
        henkanVersion = dlg.getChangeEtaxver();
        versionUp = MyArrayMgr.ReadEtaxVer < henkanVersion;
        CatchEx = null;
        setWaitCursor();
        CAcWait waitdlg =
        new CAcWait(this, CMessages.getMessage(57), null) {
            public void execute() {
                try {
                    CActEtaxCom com = new CActEtaxCom();
                    com.m_EtaxVersion = henkanVersion;

                    IEjbAction imstAction =
                    (IEjbAction)CEjbAcCreater.create(51,
                    CLoginInfo.getLoginInfo().DBNo, COperationInfo.getPgID(CMstKessanFrm.this.getFrame()));
                    imstAction.connect(CLoginInfo.getLoginInfo());
                    imstAction.open(com.ActionType);
                    CActEtaxActionInfo ret = (CActEtaxActionInfo)(Object)imstAction.execute(com.ActionType, com);
                    CEtaxItemData data = ret.m_EtaxItemData;

                    henkanEtaxItems = new CEtaxItemsHelper.CKamokuHelper();
                    henkanEtaxItems.setData(ret.m_EtaxItemData);
                    ((CEtaxItemsHelper)(Object)henkanEtaxItems).prepareAnalize();
                    int curEtaxID;
                    CKessanItem item;
                    int etaxIDNext, etaxIDPrev;
                    int count = MyArrayMgr.size();
                    henkanErr = 0;
                    henkanErrIndex = -1;
                    for (int row = 0; row < count; row++) {
                        item = MyArrayMgr.get(row);
                        curEtaxID = item.EtaxID;
                        if (curEtaxID != 0) {
                            // An item still marked 999999 (unconvertible) from an earlier
                            // conversion loses its link before this conversion.
                            if (curEtaxID == 999999) { //変換不可の印が付いた項目は設定を外す
                                item.EtaxID = 0;
                                item.EtaxItemRec = null;
                            }
                            else {
                                //実際の変換処理
                                boolean isError = false;
                                // Going up uses the current version's next-ID table: a positive ID
                                // replaces the link, a negative one means the item no longer
                                // exists and clears it, and 0 marks the item 999999 and counts an
                                // error. For example, an item whose ID has no successor gets
                                // 999999, henkanErr becomes 1 and henkanErrIndex records its row.
                                if (versionUp) {
                                    //現在よりバージョンが上なので次ID項目に変更
                                    etaxIDNext = EtaxItemData.getEtaxIDNext(item.EtaxID);
                                    if (etaxIDNext > 0) {
                                        //変換完了 後の項目となった
                                        item.EtaxID = etaxIDNext;
                                    }
                                    else if (etaxIDNext < 0) {
                                        //変換完了 なくなった
                                        item.EtaxID = 0;
                                        item.EtaxItemRec = null;
                                    }
                                    else {
                                        //後バージョンでの変換対象がない
                                        item.EtaxID = 999999;
                                        henkanErr++;
                                        isError = true;
                                    }
                                }
                                else { //バージョンを下げるときは変換先バージョンのデータから前のIDを検索する
                                    // Going down uses the target version's previous-ID table. Here
                                    // a negative result is the error case and 0 clears the link,
                                    // the opposite of the upward rules.
                                    etaxIDPrev = data.getEtaxIDPrev(item.EtaxID);
                                    if (etaxIDPrev > 0) {
                                        //変換完了 前の項目ID
                                        item.EtaxID = etaxIDPrev;
                                    }
                                    else if (etaxIDPrev < 0) {
                                        //変換先バージョンでの変換対象がない
                                        item.EtaxID = 999999;
                                        henkanErr++;
                                        isError = true;
                                    }
                                    else {
                                        //前バージョンで項目がない
                                        item.EtaxID = 0;
                                        item.EtaxItemRec = null;
                                    }
                                }
                                if (isError && henkanErrIndex < 0) {
                                    henkanErrIndex = row;
                                }
                            }
                            // Converted IDs are turned into records from the target version's
                            // data.
                            if (item.EtaxID > 0) {
                                item.EtaxItemRec = henkanEtaxItems.getRefRec(item.EtaxID);
                            }
                        }
                    }
                    // The new data becomes current only after all items have been converted.
                    EtaxItems = henkanEtaxItems;
                    EtaxItemData = ret.m_EtaxItemData;
                    MyArrayMgr.ReadEtaxVer = henkanVersion;
                }
                catch (CAcException ex) {
                    CMstKessanFrm.this.CatchEx = ex;
                }
            }
        };
        waitdlg.go();
        Object selItem = null;

        // A failed fetch clears the screen and leaves edit mode; a conversion with errors switches
        // to the e-Tax view at the first failed row and reports the count.
        if (CatchEx != null) {
            setNormalCursor();
            CMsgBox.show(this, CatchEx);
            setClearScreen();
            pnlFG.changeMode(false, null);
            getCurrentCompo().requestFocus();
            return;
        }
        setNormalCursor();
        setTextEtaxVersion();

        if (henkanErr > 0) {
            focusInErrLine(henkanErrIndex, true);
            CMsgBox.show(this, 281, "件数" + " [" + String.valueOf(henkanErr) + "件]", "CMstKessanFrm");
        }
        else {
            dispContents(TopIndex[Bodysu]);
            getCurrentCompo().requestFocus();
        }
    }

    // Applies the selected mode. Normal mode shows the insert, move, delete and account panels and
    // a 646-wide body with the scroll bar at x = 625. e-Tax mode hides those panels, shows the
    // e-Tax header and auto-link button, and widens the body to 1001 with the scroll bar at x =
    // 980.
    private void setOptVisibleShori() {
        boolean b = btnOptNormal.isSelected();
        //メニュー
        menAddKoumoku.setEnabled(b);
        meiAddHeadKoumoku.setEnabled(b);
        meiAddGokeiKoumoku.setEnabled(b);
        meiAddLabelKoumoku.setEnabled(b);
        meiAddKeKamokuKoumoku.setEnabled(b);
        meiAddSanshoKoumoku.setEnabled(b);
        meiDelKoumoku.setEnabled(b);
        menIdouKoumoku.setEnabled(b);
        meiIdouUeKoumoku.setEnabled(b);
        meiIdouShitaKoumoku.setEnabled(b);

        //ボタン・リスト類
        btnAddHead.setVisible(b);
        btnAddGokei.setVisible(b);
        btnAddLabel.setVisible(b);
        btnAddKeKamoku.setVisible(b);
        btnAddSansho.setVisible(b);
        btnDelete.setVisible(b);
        btnUp.setVisible(b);
        btnDown.setVisible(b);
        scpKamokuLeft.setVisible(b);
        lstKamokuLeft.setVisible(b);
        scpKamokuRight.setVisible(b);
        lstKamokuRight.setVisible(b);
        btnRight.setVisible(b);
        btnLeft.setVisible(b);
        pnlKoumokuFGsub.setVisible(b);
        pnlIdouFGsub.setVisible(b);
        pnlAddFGsub.setVisible(b);
        pnlKamokuFGsub.setVisible(b);

        lblEtaxMeisho.setVisible(!b);
        lblEtaxMeisho.setEnabled(!b);
        btnAutoRelating.setVisible(!b);
        btnAutoRelating.setEnabled(!b);
        //項目のサイズ調整
        if (b) {
            pnlMeisaiFGSub.setBounds(0, 0 + 24, 646, 500 + 24);
            bodyScrollBar.setBounds(625, 18 + 24, 21, 441);
        }
        else {
            pnlMeisaiFGSub.setBounds(0, 0 + 24, 1001, 500 + 24);
            bodyScrollBar.setBounds(980, 18 + 24, 21, 441);
        }
    }


    // F4 opens the choice list of the current reference field. With Shift it keeps only the base
    // behaviour, which is paste on the back-side keys.
    public void btnF4_actionPerformed(ActionEvent e) {
        if (e != null && this.IsShiftPressed) {
            super.btnF4_actionPerformed(e);
            return;
        }
        clearSelectedLine();
        super.btnF4_actionPerformed(e);
        int i;

        // The display and format columns show their popup lists; a list is only shown once its
        // choices exist.
        if (CurrentField == refhyoji) {
            if (refhyoji[CurrentIndex].getAcEditable()) {
                getCurrentCompo().requestFocus();
                //現在行番号取得
                i = CurrentIndex;
                if (hyojiRefArray != null)
                    refhyoji[i].popup();
            }
        }

        if (CurrentField == refshoshiki) {
            if (refshoshiki[CurrentIndex].getAcEditable()) {
                getCurrentCompo().requestFocus();
                //現在行番号取得
                i = CurrentIndex;
                if (shoshikiRefArray != null)
                    refshoshiki[i].popup();
            }
        }

        if (CurrentField == refHeadShoshiki) {
            if (refHeadShoshiki.getAcEditable()) {
                getCurrentCompo().requestFocus();

                if (shoshikiRefArray != null)
                    refHeadShoshiki.popup();
            }
        }

        if (CurrentField == refGokeiShoshiki) {
            if (refGokeiShoshiki.getAcEditable()) {
                getCurrentCompo().requestFocus();

                if (shoshikiRefArray != null)
                    refGokeiShoshiki.popup();
            }
        }

        if (CurrentField == refetaxmeisho) {
            if (refetaxmeisho[CurrentIndex].getAcEditable()) {
                getCurrentCompo().requestFocus();
                //現在行番号取得
                i = CurrentIndex;

                // The e-Tax column opens a list dialog over the candidates built when the field
                // gained focus, and a chosen record is applied through the same path as a
                // confirmed entry.
                if (EtaxRefArray != null) {
                    CRefListDlg dlg = new CRefListDlg(this, refetaxmeisho[i], EtaxRefArray, refetaxmeisho[i].getRefRec());
                    CEtaxItems.CEtaxItemRec selectedRec = (CEtaxItems.CEtaxItemRec)dlg.showDlg();
                    if (selectedRec != null) {
                        setEtaxItemFromRefArray(selectedRec, (CKessanItem)KessanMstArray.get(TopIndex[Bodysu] + i), i);
                        setModified(true);
                    }
                }
            }
        }
    }

    // Edits the format list. A null result means the dialog was cancelled and nothing changes.
    // Otherwise the new formats replace the old, the shared choice list is rebuilt and the body
    // redrawn, so every row picks up renamed formats.
    public void btnF6_actionPerformed(ActionEvent e) {
        CKessanShoshikiDlg dlg = new CKessanShoshikiDlg(this, MyArrayMgr.getShoshikiArray().getArray());
        dlg.showDlg();
        ArrayList shoshiki = dlg.getShoshiki();
        if (shoshiki != null) {
            MyArrayMgr.setShoshikiArray(shoshiki);
            setModified(true);
            //refshoshikiとrefHeadShoshiki, refGokeiShoshikiにセットするRefArrayを更新
            shoshikiRefArray = MyArrayMgr.getShoshikiArray().getShoshikiRefArray();
            dispContents(TopIndex[Bodysu]);
        }
        getCurrentCompo().requestFocus();
    }

    // F7 abandons all loaded data after the discard prompt and returns the screen to year
    // selection.
    protected void btnF7_actionPerformed(ActionEvent e) {
        clearSelectedLine();
        if (!assureModify()) {
            getCurrentCompo().requestFocus();
            return;
        }
        //レコードロックの解放
        releaseLock();
        setClearScreen();
        pnlFG.changeMode(false, null);

        cmbNendo.requestFocus();
    }


    protected void btnF8_actionPerformed(ActionEvent e) {
        // The current heading is written back first so that the checks and the save see its edits.
        // A heading must be selected here.
        MyArrayMgr.updateSubArray(HeadRec.SystemCD, KessanMstArray.getArray());
        if (!finalcheck()) {
            return;
        }
        int result = CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL);
        if (result != CMsgBox.RTN_OK) {
            getCurrentCompo().requestFocus();
            return;
        }

        CatchEx = null;
        setWaitCursor();
        CAcWait waitdlg =
        new CAcWait(this, CMessages.getMessage(58), null) {
            public void execute() {
                try {
                    //明細の貸借区分とe-Tax設定を上位の項目へ引き継ぐ
                    CMstKessanFrm.this.copyTaishaku();
                    // Before writing, the debit/credit and e-Tax settings of totals are copied
                    // onto their headers. For a year that isShinkiNendo reports as new, MstArray
                    // is emptied so the save replaces it entirely.
                    if (MyArrayMgr.isShinkiNendo()) {
                        MstArray.clearAll();
                    }
                    MyArrayMgr.updateMstArray(MstArray);
                    MstArray.update();
                }
                catch (CAcException ex) {
                    CMstKessanFrm.this.CatchEx = ex;
                }
            }
        };
        waitdlg.go();
        Object selItem = null;

        if (CatchEx != null) {
            setNormalCursor();
            CMsgBox.show(this, CatchEx);
            getCurrentCompo().requestFocus();
            return;
        }
        setNormalCursor();

        setModified(false);
        getCurrentCompo().requestFocus();
    }

    //明細の貸借区分とe-Tax設定を上位の項目へ引き継ぐ
    private void copyTaishaku() {
        //レベル0は使用しないのでインデックスは1 - 19
        int[] taishaku;
        // Arrays indexed by level (1 to 19) carry values from a total up to its header. Scanning
        // from the bottom, the first total met at a level, which is the block's last total, stores
        // its debit/credit and e-Tax link, and the header of that level takes them. For example,
        // header level 2 at row 5 and totals at rows 9 and 12 give the header row 12's settings.
        int[] copyTaishaku = new int[20];
        int[] copyEtaxID = new int[20];
        CEtaxItems.CEtaxItemRec[] copyEtaxItemRec = new CEtaxItems.CEtaxItemRec[20];
        taishaku = copyTaishaku;
        CKessanItem item;
        int level;
        for (int ix = 0; ix < taishaku.length; ix++) {
            taishaku[ix] = -1;
            copyEtaxID[ix] = -1;
        }
        for (int row = MyArrayMgr.size() - 1; row >= 0; row--) {
            item = MyArrayMgr.get(row);
            level = item.getLevel();
            if (level == 0) {
                continue;
            }
            switch (item.Type) {
                case CKessanItem.TYPE_HEAD:
                    item.TaishakuKbn = taishaku[level];
                    taishaku[level] = -1;
                    item.EtaxID = copyEtaxID[level];
                    item.EtaxItemRec = copyEtaxItemRec[level];
                    break;
                // Only the lowest total of each open block is remembered; taishaku is reset to -1
                // once its header takes the values, so the next block starts fresh.
                case CKessanItem.TYPE_GOKEI:
                    if (taishaku[level] == -1) {
                        taishaku[level] = item.TaishakuKbn;
                        copyEtaxID[level] = item.EtaxID;
                        copyEtaxItemRec[level] = item.EtaxItemRec;
                    }
                    break;
                default:
                    assert (false);

            }
        }
    }

    // Checks run in order and stop at the first failure: every name filled, every reference
    // linked, no reference loops, then, with e-Tax, no unconvertible links and (except for XBRL
    // 2.1) a consistent e-Tax hierarchy starting from the last item.
    private boolean finalcheck() {
        int count = MyArrayMgr.size();
        for (int row = 0; row < count; row++) {
            if (lineIsErr(row)) {
                return false;
            }
        }

        if (existMiKanrenSansho()) {
            CMsgBox.show(this, 220, "CMstKessanFrm");
            return false;
        }

        if (!sanshoLoopChk()) {
            CMsgBox.show(this, 195, "CMstKessanFrm");
            return false;
        }

        if (UseEtax) {
            if (!assureEtaxHenakanNashi()) {
                return false;
            }
            if(MyArrayMgr.IsXBRLVer2_1()){
                return true;
            }
            // Each hierarchy code has its own message; the message text and row come from
            // checkEtax, and the view switches to e-Tax mode at that row.
            switch (checkEtax(MyArrayMgr.size() - 1)) {
                case 1: //子供の設定有り無しが混在
                    CMsgBox.show(this, 239, m_etaxCheckErrorMsg, "CMstKessanFrm");
                    focusInErrLine(m_etaxCheckErrorItemIndex, true);
                    return false;
                case 2: //指定された子供ではない
                    CMsgBox.show(this, 242, m_etaxCheckErrorMsg, "CMstKessanFrm");
                    focusInErrLine(m_etaxCheckErrorItemIndex, true);
                    return false;
                case 3: //親子関係になっている
                    CMsgBox.show(this, 243, m_etaxCheckErrorMsg, "CMstKessanFrm");
                    focusInErrLine(m_etaxCheckErrorItemIndex, true);
                    return false;
            }
        }
        return true;
    }

    // Finds items still marked 999999 after a version change. The first one is focused and the
    // user confirms once; on OK every marked item loses its link, and on cancel the save stops
    // with nothing changed.
    private boolean assureEtaxHenakanNashi() {
        boolean next = false;
        int count = MyArrayMgr.size();
        for (int row = 0; row < count; row++) {
            CKessanItem item = MyArrayMgr.get(row);
            if (item.EtaxID != 999999) {
                continue;
            }
            if (!next) {
                focusInErrLine(row, true);
                next = CMsgBox.show(this, 285, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK;
                if (!next) {
                    return false;
                }
            }
            item.EtaxID = 0;
            item.EtaxItemRec = null;
        }
        // Only the e-Tax view shows the links, so only that view is redrawn after clearing.
        if (next && btnOptEtax.isSelected()) {
            dispContents(TopIndex[Bodysu]);
        }
        return true;
    }

    // Recursively checks the e-Tax links under the total at index and returns 0 when consistent or
    // the first error code. When the total has an e-Tax record, its children must be all linked or
    // all unlinked (1), each linked child must be its e-Tax descendant (2), and no child may be an
    // e-Tax descendant of a sibling (3).
    private int checkEtax(int index) {
        // index の子供それぞれがすべてEtaxRec有り、または無しになっているか
        // e-Tax設定有りの場合、指定された子供かどうか
        int typeHasEtax = 1;
        int typeHasNotEtax = 2;

        int[] kodomo;
        int res;
        kodomo = getEtaxChildren(index);
        if (kodomo == null) {
            return 0;
        }
        CKessanItem item = MyArrayMgr.get(index);
        // A total without an e-Tax record places no limit on its children, but they are still
        // checked below.
        if (item.EtaxItemRec == null) { //子供の選択に制限なし
        }
        else {
            //子供が混在していないか
            int curType, prevType;
            curType = 0;
            CKessanItem kessanKodomo = null;
            for (int i = 0; i < kodomo.length; i++) {
                prevType = curType;
                kessanKodomo = MyArrayMgr.get(kodomo[i]);
                curType = kessanKodomo.EtaxItemRec != null ? typeHasEtax : typeHasNotEtax;
                if (prevType != 0 && prevType != curType) {
                    m_etaxCheckErrorItemIndex = kodomo[i];
                    m_etaxCheckErrorMsg = "[" + item.Text + "] の子供にe-Tax設定有り無しが混在しています。" + "[" + kessanKodomo.Text + "]";
                    return 1;
                }
            }
            //子供がe-Tax設定無しの場合はここで終了
            if (curType != typeHasEtax) {
                // When all children are unlinked there is nothing more to compare at this level,
                // and deeper levels are not checked.
                return 0;
            }
            //指定された子供かどうか
            for (int i = 0; i < kodomo.length; i++) {
                CKessanItem child = MyArrayMgr.get(kodomo[i]);
                if (EtaxItems.descendantLevel(item.EtaxItemRec, child.EtaxItemRec) == -1) {
                    m_etaxCheckErrorItemIndex = kodomo[i];
                    m_etaxCheckErrorMsg = "[" + child.Text + "]は[" + item.Text + "]の e-Tax上の子供ではありません。";
                    return 2;
                }
                //兄弟の関係で、親子関係になっていないかどうか
                //同じ計算要素内の子供がすでに子供としてセットされていないかどうか
                for (int j = 0; j < kodomo.length; j++) { //兄弟同士
                    CKessanItem sibling = MyArrayMgr.get(kodomo[j]);
                    if (child == sibling) {
                        continue;
                    }
                    // Which sibling is reported depends on order: the one further down the list of
                    // children is named first and focused.
                    if (EtaxItems.descendantLevel(child.EtaxItemRec, sibling.EtaxItemRec) > 0) {
                        String infChild1 = "";
                        String infChild2 = "";
                        if (i < j) {
                            m_etaxCheckErrorItemIndex = kodomo[j];
                            infChild1 = sibling.Text;
                            infChild2 = child.Text;
                        }
                        else {
                            m_etaxCheckErrorItemIndex = kodomo[i];
                            infChild1 = child.Text;
                            infChild2 = sibling.Text;
                        }
                        m_etaxCheckErrorMsg = "[" + infChild1 + "]と[" + infChild2 + "]" + "がe-Taxの親子関係になっています。";
                        return 3;
                    }
                }
            }

        }

        //子供のチェック
        for (int i = 0; i < kodomo.length; i++) {
            // The children are checked in turn, and the first error found anywhere below ends the
            // whole check.
            res = checkEtax(kodomo[i]);
            if (res > 0) {
                return res;
            }
        }
        return 0; //正常終了
    }
	
	/******************************************************************************
	 * 指定した合計項目の子項目のうち、e-Tax科目が設定された行と
	 * 科目を持つ参照項目の行を返す
	 *  return値 ： 該当する行番号の配列（なければnull）
	 ******************************************************************************/
	private int[] getEtaxChildren(int line){
		// Collects the direct children of a lower-level total by scanning upward until its header
		// of the same level: totals with an e-Tax link and summary items without a reference type
		// that hold accounts. A total's block is skipped until its header is reached. The indexes
		// come back from bottom to top, or null when there are none.
		Vector preferEtaxItemIdxes = new Vector();
		CKessanItem rec = MyArrayMgr.get(line);
		if (rec.Type != CKessanItem.TYPE_GOKEI || rec.getLevel() == 0) return null;
		for(int i = line -1, matchedLv = 0, hasPrefer = 0; 0 <= i  && hasPrefer == 0; i--){
			CKessanItem iteRec =  MyArrayMgr.get(i);
			if (iteRec.Type == CKessanItem.TYPE_HEAD && iteRec.getLevel() == rec.getLevel()) break;
			switch(iteRec.Type){
			case CKessanItem.TYPE_HEAD:
				if (matchedLv == iteRec.getLevel()) matchedLv = 0;
				break;
			case CKessanItem.TYPE_GOKEI:
				// Once a total at the same level as the starting one is reached (a non-closing
				// total of the same block), the scan stops after collecting it.
				if (matchedLv == 0 && 0 < iteRec.EtaxID){ //未セットの決定可能性を満たしている
					preferEtaxItemIdxes.add(new Integer(i));
					matchedLv = iteRec.getLevel();	 //見出しに戻るまではこの合計項目の配下として扱う
					if (iteRec.getLevel() == rec.getLevel())  hasPrefer = 1; //同じ階層の合計項目に達したら終了
				}
				break;
			case CKessanItem.TYPE_KEKAMOKU:
				if (matchedLv == 0 && iteRec.SanshoType == 0 && 0 < iteRec.kamokuList.size()) 
					preferEtaxItemIdxes.add(new Integer(i));
				break;
			}
			
		}
		if (0 < preferEtaxItemIdxes.size()){	 		//決定可能性がある
			int[] idxes = new int[preferEtaxItemIdxes.size()];
			for(int ite = 0; ite < idxes.length; ite++){
				idxes[ite] = ((Integer)preferEtaxItemIdxes.get(ite)).intValue();
			}
			return idxes;
		}
		return null;
	}
	// 指定行の項目ツリーの子項目に、親のe-Tax科目から見て優先するe-Tax科目を設定する
	private void setPreferEtaxID(int oya, int parentID){
		// The starting parent ID is replaced by the root row's own e-Tax ID when it has one.
		CItemTreeNode oyaRec = getItemTree(oya);
		if (0 < oyaRec.m_item.EtaxID) parentID = oyaRec.m_item.EtaxID;
		setPreferEtaxID(parentID, oyaRec);
	}
	// Assigns each child the first candidate e-Tax item for its name under the parent's ID that is
	// neither an ancestor nor a descendant of a link already set on an earlier sibling. A child
	// with no acceptable candidate is unlinked, and the walk then recurses into every child with
	// the updated parent ID.
	private void setPreferEtaxID(int parentID, CItemTreeNode oyaRec){
		int childCount = oyaRec.getChildrenCount();
		CKessanItem rec = oyaRec.m_item;
		if (0 < rec.EtaxID) parentID = rec.EtaxID;
		for(int iteChild = 0; iteChild < childCount; iteChild++){
			CItemTreeNode childRec = oyaRec.getChild(iteChild);
			rec = childRec.m_item;
			CEtaxItems.CEtaxItemRec[] preferEtaxItems = 
											((CEtaxItemsHelper)EtaxItems).getPreferEtaxItems(parentID, rec.Text, MyArrayMgr.ReadEtaxVer); 

			boolean hasAlreadySet = false;
			if (preferEtaxItems != null) {				//決定可能性がある
				for(int i = 0; i < preferEtaxItems.length; i++){
					hasAlreadySet = true;
					CEtaxItems.CEtaxItemRec node = preferEtaxItems[i];
					// A candidate is rejected as soon as one earlier sibling's link contains it or
					// is contained by it.
					for(int k = 0; k < iteChild && hasAlreadySet; k++){
						CItemTreeNode etaxNodeRec = oyaRec.getChild(k);
						rec = etaxNodeRec.m_item;
						if(rec.EtaxID != 0){
							if(0 < EtaxItems.descendantLevel(node, rec.EtaxItemRec)){ //上にひとつでも含められるものがあったら
								hasAlreadySet = false;								  //入れない
							}else
							if(0 < EtaxItems.descendantLevel(rec.EtaxItemRec, node)){ //上にひとつでも含まれるものがあったら
								hasAlreadySet = false;
							}
						}
					}
					if(hasAlreadySet == true){
						rec = childRec.m_item;
						rec.EtaxID = node.getEtaxID();
						rec.EtaxItemRec = node;
						break;
					}
				}
			}
			if(hasAlreadySet == false){
				rec = childRec.m_item;
				rec.EtaxID = 0;
				rec.EtaxItemRec = null;
			}
		}
		// Grandchildren are assigned only after every child of this node has its link, so each
		// subtree starts from its own parent's final ID.
		for(int iteChild = 0; iteChild < childCount; iteChild++){
			setPreferEtaxID(parentID, oyaRec.getChild(iteChild));
		}
	}
	// Node of the item tree used by automatic e-Tax linking. Children are added at the front while
	// getItemTree scans upward, so they end up in top-to-bottom order.
	private class CItemTreeNode{
		CKessanItem m_item;
		Vector		m_children;

        CItemTreeNode(int systemCD, CKessanItem item)
        {
            m_item = item;
        }

        void addChildTop(CItemTreeNode child)
        {
            if (m_children == null)
            {
                m_children = new Vector();
            }
            m_children.add(0, child);
        }
		int 		getChildrenCount(){
			return  (m_children == null ? 0 : m_children.size()); 
		}
		CItemTreeNode getChild(int iteChild){
			return (CItemTreeNode) m_children.get(iteChild);
		}
	}
	// 指定行を根とする項目ツリー（合計項目と科目を持つ参照項目）を作る
	private CItemTreeNode getItemTree(int line){
		CKessanItem rec = MyArrayMgr.get(line);
		CItemTreeNode node = new CItemTreeNode(line, rec);
		if (rec.Type != CKessanItem.TYPE_GOKEI || rec.getLevel() == 0) return node;
		for(int i = line -1, matchedLv = 0, hasPrefer = 0; 0 <= i  && hasPrefer == 0; i--){
			CKessanItem iteRec =  MyArrayMgr.get(i);
			if (iteRec.Type == CKessanItem.TYPE_HEAD && iteRec.getLevel() == rec.getLevel()) break;
			switch(iteRec.Type){
			case CKessanItem.TYPE_HEAD:
				if (matchedLv == iteRec.getLevel()) matchedLv = 0;
				break;
			case CKessanItem.TYPE_GOKEI:
				if (matchedLv == 0){ //未セットの決定可能性を満たしている
					node.addChildTop(getItemTree(i)); //自分の子となる
					matchedLv = iteRec.getLevel();	  //見出しに戻るまではこの合計項目の配下として扱う
					if (iteRec.getLevel() == rec.getLevel())  hasPrefer = 1; //同じ階層の合計項目に達したら終了
				}
				break;
			case CKessanItem.TYPE_KEKAMOKU:
				if (matchedLv == 0 && iteRec.SanshoType == 0 && 0 < iteRec.kamokuList.size())
					node.addChildTop(new CItemTreeNode(i, iteRec));
				break;
			}
		}
		return node;
	}
	/*******************************************************************************
	 *  指定行の子項目のうち、親のe-Tax科目の子孫でないe-Tax科目の設定を解除する
	 *  確認でキャンセルされた場合はfalseを返す
	 *******************************************************************************/
	private boolean clearErrEtaxChildren(int line){
		// Clears e-Tax links of items under the row at line that do not fit the e-Tax record
		// governing it. Summary items have no children and return at once. It returns false only
		// when the user cancels the confirmation.
		CKessanItem rec = (CKessanItem)KessanMstArray.get(line);
		if(rec.Type == CKessanItem.TYPE_KEKAMOKU) return true;
		// The governing record is the row's own link, else that of the nearest linked total
		// enclosing it, else the heading total's, else none; with none, every item above within
		// the block is cleared.
		CEtaxItems.CEtaxItemRec parentRRec;
		if(rec.EtaxID > 0)
			parentRRec = rec.EtaxItemRec;
		else {
			final int parentIte = getEtaxParent(line);
			if(parentIte >= 0){
				final CKessanItem parent = (CKessanItem)KessanMstArray.get(parentIte);
				parentRRec = parent.EtaxItemRec;
			}else if(GokeiRec.EtaxID > 0)
				parentRRec = GokeiRec.EtaxItemRec;
			else
				parentRRec = null;
		}
		boolean isChek = true;
		for(line--; line >= 0; line--){
			boolean isClear = false;
			CKessanItem iteRec =  (CKessanItem)KessanMstArray.get(line);
			if (iteRec.Type == CKessanItem.TYPE_HEAD && iteRec.getLevel() == rec.getLevel()) break;
			if (parentRRec == null){
				isClear = true;
			}else if(iteRec.EtaxID > 0 &&
					 EtaxItems.descendantLevel(parentRRec, iteRec.EtaxItemRec) == -1){
				isClear = true;
			} 
			if (isClear){
				// Outside XBRL 2.1 the user is asked once, before the first clear; cancelling then
				// leaves every link unchanged.
				if(!MyArrayMgr.IsXBRLVer2_1() && isChek){
					final int result = CMsgBox.show(this, 286,
								"", CMsgBox.OKCANCEL);
					if (result != CMsgBox.RTN_OK) {
						return false;
					}
				}
				isChek = false;
				iteRec.EtaxID = 0;
				iteRec.EtaxItemRec = null;
			}
		}
		dispContents(TopIndex[Bodysu]);
		return true;
	}
	// 指定行より下にある、e-Tax科目が設定された親の合計項目の行を探す（なければ-1）
	private int getEtaxParent(final int line){
		// Searches downward for the nearest linked total that encloses the row. Until a header at
		// the row's own level is passed, a total at the same or a shallower level qualifies; after
		// that only a shallower one does. For example, a level-3 row finds a linked level-3 total
		// below it before any level-3 header.
		CKessanItem rec = (CKessanItem)KessanMstArray.get(line);
		final int size = KessanMstArray.size();
		boolean isGok = false;
		for(int ite = line + 1; ite < size; ite++){
			CKessanItem iteRec =  (CKessanItem)KessanMstArray.get(ite);
			if (iteRec.Type == CKessanItem.TYPE_GOKEI && iteRec.EtaxID > 0){
				if (isGok){
					if (rec.getLevel() > iteRec.getLevel()){
						return ite;
					}
				}else if (rec.getLevel() >= iteRec.getLevel()){
					return ite;
				} 
			}
			if (rec.getLevel() == iteRec.getLevel() &&
				iteRec.Type == CKessanItem.TYPE_HEAD)
				isGok = true;
		}
		return -1;
	}
	
	/*******************************************************************************
	 * 指定した行の名称が未入力ならその行にフォーカスを当ててメッセージを出す
	 * <pre>
	 * 処理：
	 * #1: 指定した行の大見出し項目を選択する
	 * #2: コンテンツを再表示する
	 * #3: 指定した行の名称[txt～]にフォーカスを当てる
	 * 		<code> txtmeisho[ｎ] </code>
	 * #4: メッセージを表示する
	 * </pre>
	 *******************************************************************************
	 * @param line 行番号
	 * @return true 名称が未入力
	 *******************************************************************************/
	private boolean lineIsErr(int line){
		// An item whose name is empty after trimming stops the save: its heading is selected, the
		// body redrawn at the previous top, the cursor placed on the row's name (or on the total
		// name when the item is the heading total), and message 7 shown.
		boolean isNodata = false;
		String focusErrTitle = "";
		CKessanItem rec = MyArrayMgr.get(line);
		if (rec.Text == null || CSjis.AcTrim(rec.Text).equals("") ){
			isNodata = true;
			focusErrTitle = "名称";
		}
		if(isNodata){
			final int befTopIndex = TopIndex[Bodysu];
			// The item may belong to any heading, so its heading is selected first and the working
			// list is rebuilt before the row is searched for.
			CKessanItem omidashiRec = MyArrayMgr.getMySystemHeadItem(rec);
			//大見出しを選択する
			int index =	((CAcOoMidashiComboModel)cmbOoMidashi.getModel()).indexOf(omidashiRec);
			cmbOoMidashi.setSelectedIndex(index);
			//コンテンツを再表示する
			dispContents(befTopIndex);
			//リストフォーカス処理
			int scrIndex = KessanMstArray.indexOf(rec);
			// An item missing from the working list is the heading's total, the only record shown
			// outside the body rows.
			if (0 > scrIndex){
				if (rec.equals(MyArrayMgr.getGokeiRec(omidashiRec.SystemCD))){
					txtGokeiMeisho.requestFocus();
					NextCompo = txtGokeiMeisho;
				}
			}else{
				scrIndex = getScrIndexReDisp(scrIndex);
					txtmeisho[scrIndex].requestFocus();
					NextCompo = txtmeisho[scrIndex];
			}
			CMsgBox.show(this, 7, focusErrTitle, "CMstKessanFrm");
		}
		return isNodata;
	}
	/**
	 * 指定した行にフォーカスを当てる
	 * <pre>
	 * 処理：
	 * #1: 指定した行の大見出し項目を選択する
	 * #2: コンテンツを再表示する
	 * #3: 指定した行の名称[txt～]にフォーカスを当てる
	 * 		<code> txtmeisho[ｎ] </code>
	 * </pre>
	 * @param line 行番号
	 */
	private void focusInErrLine(int line){
		CKessanItem rec = MyArrayMgr.get(line);
		final int befTopIndex = TopIndex[Bodysu];
		CKessanItem omidashiRec = MyArrayMgr.getMySystemHeadItem(rec);
		//大見出しを選択する
		int index =	((CAcOoMidashiComboModel)cmbOoMidashi.getModel()).indexOf(omidashiRec);
		cmbOoMidashi.setSelectedIndex(index);
		//コンテンツを再表示する
		dispContents(befTopIndex);
		//リストフォーカス処理
		int scrIndex = KessanMstArray.indexOf(rec);
		// Here any item not found in the working list sends the cursor to the total name.
		if (0 > scrIndex){
				txtGokeiMeisho.requestFocus();
				NextCompo = txtGokeiMeisho;
		}else{
			scrIndex = getScrIndexReDisp(scrIndex);
				txtmeisho[scrIndex].requestFocus();
				NextCompo = txtmeisho[scrIndex];
		}
	}
	// With toEtax true and the normal view shown, the view switches to e-Tax mode first so that
	// the e-Tax column of the row is visible.
	private void focusInErrLine(int pcaLine, boolean toEtax){
		if (toEtax && !btnOptEtax.isSelected()){
			btnOptNormal.setSelected(false); //	e-Tax表示に切り替える
			btnOptEtax.setSelected(true);
			setOptVisibleShori(); 
		}
		focusInErrLine(pcaLine);
	}
	/******************************************************************************
	 * 参照先が未設定の参照項目があるか否かを調べる
	 * <pre>
	 * 処理：
	 * #1: 全行をループして参照先が未設定の参照項目を探す
	 * #2: あればその行にフォーカスを当てる
	 *******************************************************************************
	 * @return true 未関連があった
	 *******************************************************************************/
	private boolean existMiKanrenSansho(){
		// Reference types 1 and 5 need a target; the first such item with SanshoCD 0 is focused
		// and the search stops.
		for (int i = 0, size = MyArrayMgr.size(); i < size; i++){
			CKessanItem rec = MyArrayMgr.get(i);
			if (rec.SanshoType == 1 ||
				rec.SanshoType == 5){ //参照項目か
				if (rec.SanshoCD == 0){							//参照先指定なし
					focusInErrLine(i);
					return true;
				}
			}
		}
		return false;
	}
	/******************************************************************************
	 * 参照ループを調べる
	 * <pre>
	 * 処理：
	 * #1: 全行のInfoを未確定にする
	 * #2: 未確定の件数が０になるか、前回と同じになるまでsansho()を繰り返す
	 * #3: Infoを元に戻す
	 * #4: 未確定が残っていれば参照ループがある
	 *******************************************************************************
	 * @return true 参照ループがない
	 *******************************************************************************/
	private boolean sanshoLoopChk(){
		// Detects reference cycles by repeated resolution. Every item starts unresolved, each pass
		// resolves items whose targets are resolved, and the loop stops when nothing is left or a
		// pass resolves nothing more. For example, A referencing B and B referencing A stay
		// unresolved on every pass, so the count stays at 2 and false is returned.
		int oldSanshoLoop = 0;
		int SanshoLoop = 0;
		for (int i = 0, size = MyArrayMgr.size(); i < size; i++){
			CKessanItem rec = MyArrayMgr.get(i);
			//初期値設定
			rec.Info = "未確定";
		}
		do{
			oldSanshoLoop = SanshoLoop;
			SanshoLoop = sansho();
			if (SanshoLoop ==0) break;
		}while(oldSanshoLoop != SanshoLoop);
		// The marks live in the items' Info field, so they are reset to null before returning.
		for(int i = 0, size = MyArrayMgr.size(); i < size; i++){
			CKessanItem rec = MyArrayMgr.get(i);
			rec.Info = null;
		}
		if (SanshoLoop != 0) return false;
		return true;
	}
	//参照先が確定した項目を確定させ、未確定のまま残った件数を返す
	private int sansho(){
		// One resolution pass in item order; returns how many items are still unresolved. Header
		// slots use level + 1, so a lower-level header at level 2 uses slot 3. A pending reference
		// inside a block marks the block, and a block's closing total and header resolve only when
		// nothing inside is pending, passing pending state up to the enclosing block.
		int loopCnt = 0;
		CKessanItem midashi[] = new CKessanItem[20];
		boolean mijyuuryo[] = new boolean[20];
		int level = 0;
		for(int i = 0, size = MyArrayMgr.size(); i < size; i++){
			CKessanItem rec = MyArrayMgr.get(i);
			switch(rec.Type){
				case CKessanItem.TYPE_HEAD:	 //大見出(ラベル項目)項目
						// Top-level headers and totals at level 0 are always resolved.
						if (rec.getLevel()>0){
							level = rec.getLevel()+1;
							midashi[level] = rec;
							mijyuuryo[level] = false;
						}else{
							//見出しが一番上の場合には確定とする
							rec.Info = null;
						}
						break;
				case CKessanItem.TYPE_GOKEI:	 //小計(合計項目)項目
						if (rec.getLevel()>0){
							if (level != rec.getLevel()+1) Thread.dumpStack();
							// A totals level mismatch with the open header prints a stack trace
							// and continues. A pending closing total marks its parent block
							// pending and closes the block, returning to the parent level.
							if (rec.IsEndGokei){
									if (mijyuuryo[level] == true){
										loopCnt++;
										mijyuuryo[level-1] = true;
									}else{
										rec.Info=null;
										midashi[level].Info=null;
									}
									level = rec.getLevel();
							}else{
									if (mijyuuryo[level] == true){
										loopCnt++;
									}else{
										rec.Info=null;
									}
							}
						}else{
							//一番上の場合には確定とする
							rec.Info = null;
						}
						break;
	 			case CKessanItem.TYPE_KEKAMOKU: //参照項目
						// Type 1 references depend on their target and, while pending, keep their
						// block pending; type 2 references depend on their target but do not hold
						// up the block. Items with any other type are resolved at once.
						if(rec.SanshoType == 1){
							int idx = MyArrayMgr.findHisanshoIndex(rec.SanshoCD);
							CKessanItem syusekiRec = MyArrayMgr.get(idx);
							if (syusekiRec.Info != null){
								loopCnt++;
								mijyuuryo[level] = true;
							}else{
								rec.Info=null;
							}
						}else if(rec.SanshoType == 2){
							int idx = MyArrayMgr.findHisanshoIndex(rec.SanshoCD);
							CKessanItem subRec = MyArrayMgr.get(idx);
							if (subRec.Info != null){
								loopCnt++;
							}else{
								rec.Info=null;
							}
						}else{
							rec.Info=null;
						}
	 					break;
				default:
					break;
			}
		}
		return loopCnt;
	}
	

	/******************************************************************************
	 * プリントボタンを押下した時の処理（処理なし）
	 *******************************************************************************
	 * @param e
	 *******************************************************************************/
	protected void btnF10_actionPerformed(ActionEvent e) { }
	/******************************************************************************
	 * 閉じるボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1: 修正の破棄を確認する
	 * #2: 画面を閉じる
	 *******************************************************************************
	 * @param e
	 *******************************************************************************/
	protected void btnF12_actionPerformed(ActionEvent e) {  
		// Closing asks to discard unsaved changes first; on cancel the frame stays open.
		if(!assureModify()) return;
		dispose();
	}
	
	/*******************************************************************************
	 * 画面をクリアする
	 *******************************************************************************/
	private void setClearScreen(){
		// Each while block runs exactly once because it ends with break. The first resets the
		// screen to normal mode, blank rows and non-display state, with editing disabled; the
		// second empties both account lists, disables every debit/credit radio and hides the
		// sales-ratio controls.
		while(true){
			btnOptNormal_entered(null);	 ///表示ボタンの設定
		
			dispContents(0); 
			dispHeadBlankLine();
			dispGokeiBlankLine();
			gokeiLineControl(null);
			IsHyoji = false;
			setFunctionButton();
			setEnabledInHyoji(false);
			cmbOoMidashi.setEnabled(false);
		break;}
		// The layout version label is cleared so it only shows while data is loaded.
		lblKessanVersion.setText("");
		while(true){
			lstKamokuLeft.setModel(new CRefArray());
			lstKamokuRight.setModel(new CRefArray());
			radHeadTaishakuKari.setEnabled(false);
			radHeadTaishakuKashi.setEnabled(false);
			for(int i = 0; i < MaxMeisai; i++){
				radtaishakukari[i].setEnabled(false);
				radtaishakukashi[i].setEnabled(false);
			}
			radGokeiTaishakuKari.setEnabled(false);
			radGokeiTaishakuKashi.setEnabled(false);
			btnPLTaiUriage.setEnabled(false);
			btnPLTaiUriage.setVisible(false);
			lblPLTaiUriage.setVisible(false);
		break;}
	}

	/*******************************************************************************
	 * 表示中か否かによってボタン・メニューの使用可否を設定する
	 * <pre>
	 * 処理：
	 * #1: 表示中に使用するボタン・メニューを設定する
	 * #2: 表示ボタン・年度コンボボックスは未表示の場合に使用可とする
	 * #3: e-Tax表示関連のボタン・メニューを設定する
	 *******************************************************************************/
	private void setEnabledInHyoji(boolean enable){
		//表示中に使用するボタン
		setAcbtnEnabled(btnAddHead,enable);
		// Editing buttons, menus and the heading editor follow enable, while Display and the year
		// combo take the opposite state, so a year cannot change while its data is shown.
		setAcbtnEnabled(btnAddSansho,enable);
		setAcbtnEnabled(btnAddLabel,enable);
		setAcbtnEnabled(btnAddKeKamoku,enable);
		setAcbtnEnabled(btnAddGokei,enable);
		setAcbtnEnabled(btnDelete,enable);
		setAcbtnEnabled(btnUp,enable);
		setAcbtnEnabled(btnDown,enable);
		setAcbtnEnabled(btnRight,enable);
		setAcbtnEnabled(btnLeft,enable);
		setAcbtnEnabled(btnMidashiHenko,enable);
		chkExceptKeKoumoku.setEnabled(enable);
		setAcbtnEnabled(btnHyoji,!enable);
		cmbNendo.setEnabled(!enable);
		//メニュー
		menAddKoumoku.setEnabled(enable);
			meiAddHeadKoumoku.setEnabled(enable);
			meiAddGokeiKoumoku.setEnabled(enable);
			meiAddLabelKoumoku.setEnabled(enable);
			meiAddKeKamokuKoumoku.setEnabled(enable);
			meiAddSanshoKoumoku.setEnabled(enable);
			meiDelKoumoku.setEnabled(enable);
		menIdouKoumoku.setEnabled(enable);
			meiIdouUeKoumoku.setEnabled(enable);
			meiIdouShitaKoumoku.setEnabled(enable);
		meiShoshiki.setEnabled(enable);
		//e-Tax表示
		boolean IsEtax = enable & UseEtax;
		// The e-Tax controls appear only while a heading is shown for a year that uses e-Tax.
		btnOptNormal.setVisible(IsEtax);
		btnOptEtax.setVisible(IsEtax);
		btnOptEtaxVersionChange.setVisible(IsEtax);
		menHyoji.setVisible(IsEtax);
		meiHyojiNormal.setVisible(IsEtax);
		meiHyojiEtax.setVisible(IsEtax);
		meiHyojiEtaxVersionChange.setVisible(IsEtax);
		btnOptNormal.setEnabled(IsEtax);
		btnOptEtax.setEnabled(IsEtax);
		if(!IsEtax){
			btnOptEtaxVersionChange.setEnabled(false);
		}else{
			CAcNendo nen = (CAcNendo)cmbNendo.getSelectedItem();
			// A year whose HoujinDenshiShinkoku is 2 cannot change e-Tax version, and the menu
			// item mirrors the button.
			if (nen.HoujinDenshiShinkoku == 2){
				btnOptEtaxVersionChange.setEnabled(false);
			}else{
				btnOptEtaxVersionChange.setEnabled(true);
			}
		}
		meiHyojiEtaxVersionChange.setEnabled(btnOptEtaxVersionChange.isEnabled());
		if (IsEtax){
			setTextEtaxVersion();
		}else{
			lblEtaxVersion.setText("");
		}
	//end e-Tax表示
		menHyoji.setEnabled(IsEtax);
		meiHyojiNormal.setEnabled(IsEtax);
		meiHyojiEtax.setEnabled(IsEtax);
	}

	/******************************************************************************
	 * 登録ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから登録ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e
	 *******************************************************************************/
	private void meiToroku_actionPerformed(ActionEvent e) {	btnF8_actionPerformed(null); } //登録
	/******************************************************************************
	 * プリントボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューからプリントボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e
	 *******************************************************************************/
	private void meiPrint_actionPerformed(ActionEvent e) { btnF10_actionPerformed(null); }//プリント
	/******************************************************************************
	 * 閉じるボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから閉じるボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e
	 *******************************************************************************/
	protected void meiClose_actionPerformed(ActionEvent e) {
		// Menu handlers pass a null event; the handlers they call do not read it.
		btnF12_actionPerformed(null);
	}//閉じる
	/******************************************************************************
	 * 画面の貼付処理
	 * <pre>
	 * 処理：
	 * #1:メニューから貼付ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e
	 *******************************************************************************/
	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);				 //貼付
	}//貼付
	/******************************************************************************
	 * 画面の切取処理
	 * <pre>
	 * 処理：
	 * #1:メニューから切取ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e
	 *******************************************************************************/
	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);					 //切取
	}//切取
	/******************************************************************************
	 * 画面のコピー処理
	 * <pre>
	 * 処理：
	 * #1:メニューからコピーボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e
	 *******************************************************************************/
	private void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);				 //コピー
	}//コピー
	/******************************************************************************
	 * 画面の取消処理
	 * <pre>
	 * 処理：
	 * #1:メニューから取消ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e
	 *******************************************************************************/
	private void meiTorikeshi_actionPerformed(ActionEvent e) {btnF7_actionPerformed(null);}//F7 取消
	/******************************************************************************
	 * 科目追加ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから科目追加ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiAddHeadKoumoku_actionPerformed(ActionEvent e) {
		btnAddHeader_entered();
	}//大見出/科目追加
		/******************************************************************************
	 * 合計項目追加ボタン押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから合計項目追加ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiAddGokeiKoumoku_actionPerformed(ActionEvent e) {
		btnAddGokei_entered();
	}//合計項目追加
		/******************************************************************************
	 * ラベル行追加ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューからラベル行追加ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiAddLabelKoumoku_actionPerformed(ActionEvent e) {
		btnAddLabel_entered();
	}//ラベル行追加
		/******************************************************************************
	 * 補助科目追加ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから補助科目追加ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiAddKeKamokuKoumoku_actionPerformed(ActionEvent e) {
		btnAddKeKamoku_entered();
	}//補助科目追加
		/******************************************************************************
	 * 参照項目追加ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから参照項目追加ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiAddSanshoKoumoku_actionPerformed(ActionEvent e) {
		btnAddSansho_entered();
	}//参照項目追加
		/******************************************************************************
	 * 項目削除ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから項目削除ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiDelKoumoku_actionPerformed(ActionEvent e) {
		btnDelete_entered();
	}//項目削除
		/******************************************************************************
	 * 上へ移動ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから上へ移動ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiIdouUeKoumoku_actionPerformed(ActionEvent e) {
		btnUp_entered(null);
	}//上へ移動
		/******************************************************************************
	 * 下へ移動ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから下へ移動ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiIdouShitaKoumoku_actionPerformed(ActionEvent e) {
		btnDown_entered(null);
	}//下へ移動
	
	/******************************************************************************
	 * 通常表示ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから通常表示ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiHyojiNormal_actionPerformed(ActionEvent e) {
		btnOptNormal_entered(null);
	}//通常表示
	/******************************************************************************
	 * e-Tax表示ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューからe-Tax表示ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiHyojiEtax_actionPerformed(ActionEvent e){
		btnOptEtax_entered(null);
	}
	/******************************************************************************
	 * e-Taxバージョン変更ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューからe-Taxバージョン変更ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiHyojiEtaxVersionChange_actionPerformed(ActionEvent e){
		btnOptEtaxVersionChange_entered(null);
	}
	/******************************************************************************
	 * 書式設定ボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューから書式設定ボタンを押下する
	 * </pre>
	 *******************************************************************************
	 * ＠param e 未使用
	 *******************************************************************************/
	private void meiShoshiki_actionPerformed(ActionEvent e) {btnF6_actionPerformed(null);}//書式設定
	/******************************************************************************
	 * ヘルプボタンを押下した時の処理
	 * <pre>
	 * 処理：
	 * #1:メニューからヘルプボタンを押下する
	 *******************************************************************************
	 * @param e
	 *******************************************************************************/
	private void meiHelp_actionPerformed(ActionEvent e) {btnF1_actionPerformed(null);}

	// Closing the window goes through the F12 path so the unsaved-change prompt applies; other
	// window events keep the default handling.
	protected void processWindowEvent(WindowEvent e){
		if(e.getID() == WindowEvent.WINDOW_CLOSING){
			btnF12_actionPerformed(null);
		}else{
			super.processWindowEvent(e);
		}
	}

	/** ヘルプコンテキストID */
    protected long getMyHelpTopic(){
    	return 10010207L;
    }

	/** ワイドサイズで表示する */
	protected boolean isWidesize() {
		return true;
	}

	/** Eタックス項目の自動関連付け */
	private void btnAutoRelating_entered(SyreLiaEvent e) {
		// Automatic e-Tax linking. With e-Tax version 2 it suggests items by name under the
		// heading's e-Tax record; with any other version it walks the item tree from the heading
		// total through setPreferEtaxID, starting from the fixed ID 33590.
		if(MyArrayMgr.ReadEtaxVer == 2){
			CMsgBox.setOptionLiteral("未設定のみ");
			// OK links every eligible item, the option button links only items without a link, and
			// Cancel does nothing.
			int value = CMsgBox.show(this, 287, "", CMsgBox.OKCANCEL | CMsgBox.BTN_OPTION);

			if(value == CMsgBox.RTN_CANCEL) return;

			boolean isAllWrite = false;
			if(value == CMsgBox.RTN_OK) isAllWrite = true;

			CAcOoMidashiComboModel.Item selectedRec = (CAcOoMidashiComboModel.Item)cmbOoMidashi.getSelectedItem();
			CEtaxItems.CEtaxItemRec etaxMidashiRec = EtaxItems.getEtaxRecForKessansho(selectedRec.m_item.SystemCD, MyArrayMgr.ReadEtaxVer);

			int size = KessanMstArray.size();
			for(int i=0; i < size; i++){
				CKessanItem item = (CKessanItem)KessanMstArray.get(i);

				// 未設定のみの場合は、EtaxID が未設定の項目だけを関連付ける
				if(isAllWrite || item.EtaxID <= 0){
					// Candidates depend on the heading's e-Tax ID and the item's name. Lower-level
					// and top-level headers and type-2 references are left unchanged; any other
					// item gets the last candidate whose name equals its text, or the first
					// candidate when none does, and is unlinked when there is none.
					CEtaxItems.CEtaxItemRec[] etaxItems = ((CEtaxItemsHelper)(Object)EtaxItems).getPreferEtaxItems(etaxMidashiRec.getEtaxID(), item.Text, MyArrayMgr.ReadEtaxVer);

					// 合計
					boolean isGokei = (item.Type == CKessanItem.TYPE_HEAD && item.getLevel() > 0);
					// 見出し
					boolean isMidashi = (item.Type == CKessanItem.TYPE_HEAD && item.getLevel() == 0);
					// 合計・見出し・参照他は関連付けない
					if(!isGokei && !isMidashi && item.SanshoType != 2){
						if((etaxItems != null) && (etaxItems.length > 0)){
							// 名称が一致する候補があればそれを、無ければ先頭を採用
							int maxIndex = 0;
							for(int j=0; j < etaxItems.length; j++){
								if(etaxItems[j].getEtaxName().equals(item.Text)) maxIndex = j;
							}

							item.EtaxID = etaxItems[maxIndex].getEtaxID();
							item.EtaxItemRec = etaxItems[maxIndex];
						}else{
							item.EtaxID = 0;
							item.EtaxItemRec = null;
						}
					}
				}
			}

			dispContents(TopIndex[Bodysu]);

		}else if(GokeiRec != null){
			// In this branch the linking starts from the heading total's row in MyArrayMgr.
			setPreferEtaxID(MyArrayMgr.indexOf(GokeiRec), 33590);
			dispContents(TopIndex[Bodysu]);
		}
	}

	/** 電子申告バージョン表示欄にテキストを設定 */
	private void setTextEtaxVersion() {
		// Shows the e-Tax version name for the selected year's filing setting and the version now
		// in use.
		CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();
		lblEtaxVersion.setText(CAcDataConstant.getEtaxName(nendo.HoujinDenshiShinkoku, MyArrayMgr.ReadEtaxVer));
	}

	/** 見出し編集ダイアログ */
	public static class CMidashiHenkoDlg extends JDialog {
		/**
		 * Modal dialog that edits the set of top-level headings in up to ten rows: name, header
		 * format, total name, total format and a manufacturing-cost flag. It edits the
		 * CKessanSystemCDItems object passed to setfirstState, and the caller reads the result
		 * through getShoriType, getSystemItems and getLastItem.
		 */
		private static final long serialVersionUID = 1L;

        JPanel contentPane;
		CFieldGroup pnlFG = new CFieldGroup();
        CFieldGroupSub pnlFGSub = new CFieldGroupSub();

        /**
         * The dialog shows at most ten headings, so it never adds an eleventh and the add button
         * is disabled at ten.
         */
        final int MaxMeisai = 10;

		CAcButton btnOK = new CAcButton();
		CAcButton btnCancel = new CAcButton();

	    CAcButton btnAdd = new CAcButton();
	    CAcButton btnDelete = new CAcButton();
	    CAcButton btnUp = new CAcButton();
	    CAcButton btnDown = new CAcButton();

		JLabel lblMeisho = new JLabel();
		CAcText txtMeisho = new CAcText(2);
		CAcText[] txtmeisho = new CAcText[MaxMeisai];

		JLabel lblGokeiMeisho = new JLabel();
		CAcText txtGokeiMeisho = new CAcText(2);
		CAcText[] txtgokeimeisho = new CAcText[MaxMeisai];

		JLabel lblHeadShoshiki = new JLabel();
		CAcRefText[] refheadshoshiki = new CAcRefText[MaxMeisai];
		CAcRefText refHeadShoshiki = new CAcRefText();
		JLabel lblGokeiShoshiki = new JLabel();
		CAcRefText[] refgokeishoshiki = new CAcRefText[MaxMeisai];
		CAcRefText refGokeiShoshiki = new CAcRefText();
    	CRefArray shoshikiRefArray = null;

		JLabel lblSeizou = new JLabel();
		CAcCheckBox chkSeizou = new CAcCheckBox();
		CAcCheckBox[] chkseizou = new CAcCheckBox[MaxMeisai];

		JLabel lblHead = new JLabel();
		JLabel lblGokei = new JLabel();

		private Object CurrentField;

		private int CurrentIndex;
		private int lastMeisaiIndex;
		private boolean IsModified = false;
		private JComponent Compo;

		/**
		 * Stays 0 until the dialog closes through OK (1) or cancel (2), so closing by any other
		 * path reads as neither.
		 */
		private byte ShoriType;
		public final static byte ShoriType_OK = 1;
		public final static byte ShoriType_CANCEL = 2;

		CKessanItemArray.CShoshikiArray ShoshikiArray;

		private CKessanItemArray.CKessanSystemCDItems m_systemItmes;
		public CKessanItemArray.CKessanSystemCDItems getSystemItems(){
			return m_systemItmes;
		}


		/**
		 * The dialog is modal on the frame, and compo is the control it is positioned under when
		 * shown; setup errors are only printed.
		 */
		public CMidashiHenkoDlg(JFrame frame, JComponent compo, CKessanItemArray.CShoshikiArray shoshikiArray) {
			super(frame, true);
			Compo = compo;
			ShoshikiArray = shoshikiArray;

			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			try {
				jbInit();
				pnlFG.setup();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		private void jbInit() throws Exception  {
			contentPane = (JPanel) this.getContentPane();
			contentPane.setLayout(null);
        	this.setSize(new Dimension(824, 333 + 40));
    		this.setTitle("分類編集");
	        this.setResizable(false);

	        pnlFG.setBounds(new Rectangle(0, 0, 824, 369));
	        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
	        pnlFG.setLayout(null);
            // Function keys in any field reach this_keyPressed, which maps F2, F3, F7 and F8 to
            // add, delete, cancel and OK.
            pnlFG.addFgKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });


	        pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
	        pnlFGSub.setOpaque(true);
	        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
	        pnlFGSub.setBounds(new Rectangle(10, 10, 798, 293));
	        pnlFGSub.setLayout(null);


	        btnOK.setText("OK (F8)");
	        btnOK.setBounds(new Rectangle(577, 313, 100, 25));
            btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);

            btnCancel.setText("ｷｬﾝｾﾙ (F7)");
	        btnCancel.setBounds(new Rectangle(697, 313, 100, 25));
            btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

            btnAdd.setText("追加 (F2)");
            btnAdd.setBounds(new Rectangle(702, 168, 90, 25));
            btnAdd.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnAdd.setForeground(CAcConstant.COLOR_ENABLE_T);

            btnDelete.setText("削除 (F3)");
            btnDelete.setBounds(new Rectangle(702, 198, 90, 25));
            btnDelete.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnDelete.setForeground(CAcConstant.COLOR_ENABLE_T);

            btnUp.setText("↑移動");
            btnUp.setBounds(new Rectangle(702, 228, 90, 25));
            btnUp.setMargin(new Insets(2,0,2,0));
            btnUp.setForeground(CAcConstant.COLOR_ENABLE_T);
            btnUp.setBackground(CAcConstantMst.COLOR_IDO_2);

            btnDown.setText("↓移動");
            btnDown.setBounds(new Rectangle(702, 258, 90, 25));
            btnDown.setMargin(new Insets(2,0,2,0));
            btnDown.setForeground(CAcConstant.COLOR_ENABLE_T);
            btnDown.setBackground(CAcConstantMst.COLOR_IDO_2);

            txtmeisho[0] = txtMeisho;
            txtgokeimeisho[0] = txtGokeiMeisho;
            refheadshoshiki[0] = refHeadShoshiki;
            refgokeishoshiki[0] = refGokeiShoshiki;
            chkseizou[0] = chkSeizou;



			lblHead.setText("見   出");
			lblHead.setBounds(6, 6, 300, 21);
			lblHead.setFont(CAcConstant.FONT_BODYLITERAL);
			lblHead.setHorizontalAlignment(SwingConstants.CENTER);
			lblHead.setBackground(new Color(255, 214, 175));
			lblHead.setForeground(new Color(0,0,64));
			lblHead.setBorder(BorderFactory.createEtchedBorder());
			lblHead.setOpaque(true);

			lblMeisho.setText("名称");
			lblMeisho.setBounds(6, 27, 233, 21);
			lblMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
			lblMeisho.setHorizontalAlignment(SwingConstants.CENTER);
			lblMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
			lblMeisho.setForeground(Color.white);
			lblMeisho.setBorder(BorderFactory.createLineBorder(Color.black));
			lblMeisho.setOpaque(true);

			txtMeisho.setMargin(CAcConstant.MARGIN_CHAR);
			txtMeisho.setFont(CAcConstant.FONT_CHAR);
			txtMeisho.setHorizontalAlignment(SwingConstants.LEFT);
			txtMeisho.setBounds(6, 48, 233, 20);
			txtMeisho.setMaxLen(58);

			lblHeadShoshiki.setText("書式");
			lblHeadShoshiki.setBounds(239, 27, 67, 21);
			lblHeadShoshiki.setFont(CAcConstant.FONT_BODYLITERAL);
			lblHeadShoshiki.setHorizontalAlignment(SwingConstants.CENTER);
			lblHeadShoshiki.setBackground(CAcConstantMst.COLOR_LITERAL);
			lblHeadShoshiki.setForeground(Color.white);
			lblHeadShoshiki.setBorder(BorderFactory.createLineBorder(Color.black));
			lblHeadShoshiki.setOpaque(true);

			refHeadShoshiki.setBounds(239, 48, 67, 20);
			shoshikiRefArray = ShoshikiArray.getShoshikiRefArray();

			lblGokei.setText("合   計");
			lblGokei.setBounds(306, 6, 300, 21);
			lblGokei.setFont(CAcConstant.FONT_BODYLITERAL);
			lblGokei.setHorizontalAlignment(SwingConstants.CENTER);
			lblGokei.setBackground(new Color(255, 214, 175));
			lblGokei.setForeground(new Color(0,0,64));
			lblGokei.setBorder(BorderFactory.createEtchedBorder());
			lblGokei.setOpaque(true);

			lblGokeiMeisho.setText("名称");
			lblGokeiMeisho.setBounds(306, 27, 233, 21);
			lblGokeiMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
			lblGokeiMeisho.setHorizontalAlignment(SwingConstants.CENTER);
			lblGokeiMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
			lblGokeiMeisho.setForeground(Color.white);
			lblGokeiMeisho.setBorder(BorderFactory.createLineBorder(Color.black));
			lblGokeiMeisho.setOpaque(true);

			txtGokeiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
			txtGokeiMeisho.setFont(CAcConstant.FONT_CHAR);
			txtGokeiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
			txtGokeiMeisho.setBounds(306, 48, 233, 20);
			txtGokeiMeisho.setMaxLen(58);

			lblGokeiShoshiki.setText("書式");
			lblGokeiShoshiki.setBounds(539, 27, 67, 21);
			lblGokeiShoshiki.setFont(CAcConstant.FONT_BODYLITERAL);
			lblGokeiShoshiki.setHorizontalAlignment(SwingConstants.CENTER);
			lblGokeiShoshiki.setBackground(CAcConstantMst.COLOR_LITERAL);
			lblGokeiShoshiki.setForeground(Color.white);
			lblGokeiShoshiki.setBorder(BorderFactory.createLineBorder(Color.black));
			lblGokeiShoshiki.setOpaque(true);

			refGokeiShoshiki.setBounds(539, 48, 67, 20);
			shoshikiRefArray = ShoshikiArray.getShoshikiRefArray();

			lblSeizou.setText("製造原価報告書");
			lblSeizou.setBounds(606, 27, 90, 21);
			lblSeizou.setFont(CAcConstant.FONT_BODYLITERAL);
			lblSeizou.setHorizontalAlignment(SwingConstants.CENTER);
			lblSeizou.setBackground(CAcConstantMst.COLOR_LITERAL);
			lblSeizou.setForeground(Color.white);
			lblSeizou.setBorder(BorderFactory.createLineBorder(Color.black));
			lblSeizou.setOpaque(true);

	        chkSeizou.setBounds(606, 48, 90, 20);
	        chkSeizou.setOpaque(true);
	        chkSeizou.setBackground(Color.white);
	        chkSeizou.setHorizontalAlignment(CAcCheckBox.CENTER);
            chkSeizou.setBorder(BorderFactory.createEtchedBorder());
	        chkSeizou.setBorderPaintedFlat(true);
	        chkSeizou.setBorderPainted(true);



	        contentPane.add(pnlFG, null);

			pnlFG.add(pnlFGSub     ,  null);
			pnlFGSub.add(lblHead     ,  null);
			pnlFGSub.add(lblGokei     ,  null);
			pnlFGSub.add(lblMeisho     ,  null);
			pnlFGSub.add(txtmeisho		,  null);
			pnlFGSub.add(lblHeadShoshiki     ,  null);
			pnlFGSub.add(refheadshoshiki     ,  null);
			pnlFGSub.add(lblGokeiMeisho		,  null);
			pnlFGSub.add(txtgokeimeisho		,  null);
			pnlFGSub.add(lblGokeiShoshiki     ,  null);
			pnlFGSub.add(refgokeishoshiki     ,  null);
			pnlFGSub.add(lblSeizou     ,  null);
			pnlFGSub.add(chkseizou		,  null);
			pnlFGSub.add(btnAdd     ,  null);
			pnlFGSub.add(btnDelete     ,  null);
			pnlFGSub.add(btnUp     ,  null);
			pnlFGSub.add(btnDown     ,  null);

			pnlFG.add(btnOK, null);
			pnlFG.add(btnCancel, null);



			pnlFG.addEventListener(new CFieldGroup.IEventListener(){
				public JComponent onEntered(SyreLiaEvent event) {
					return onEnteredShori(event);
				}
				public void onFocusGet(SyreLiaEvent event) {
					// Focus on the delete or move buttons does not change the current row, so
					// those buttons act on the row the user came from.
					if(event.Source == btnDelete)	return;
					if(event.Source == btnUp)		return;
					if(event.Source == btnDown)		return;

					CurrentField = event.Source;
					CurrentIndex = event.Index;
					// lastMeisaiIndex remembers the last row that had focus, which becomes the
					// heading selected after OK.
					if (CurrentIndex > -1) lastMeisaiIndex = CurrentIndex;
					onFocusGetShori(event);
					repaint();
				}
				public void onFocusLost(SyreLiaEvent event) {}
				public void onChanged(SyreLiaEvent event) {
		            if(!isModified()){
		                setModified(true);
		            }
					onChangedShori(event);
				}
				public boolean onBodyEnd(int keyCode, int modifiers){return true;}
				public void onConfirm(SyreLiaEvent event) {
		            if(!isModified()){
		                setModified(true);
		            }
					onConfirmShori(event);
				}
				public boolean onCopy() {return false;}
				public boolean onPaste() {return false;}
				public boolean onCut() {return false;}
			});

			pnlFG.setModeSensitive(true);
		}

		/**
		 * Redraws all ten rows from the heading list after committing pending input: rows with a
		 * heading get its values and are editable, the rest are hidden.
		 */
		protected void dispContents() {
			JComponent compo = pnlFG.fakeFocusLost();
			int max = m_systemItmes.size();
			for(int i=0; i < MaxMeisai; i++){

    			if(i < max){
					CKessanItemArray.CKessanSystemCDItem item = m_systemItmes.get(i);

					// 見出し名称
					txtmeisho[i].setText(item.m_name);

					// 見出し書式
		            CRefRec refRecShoshki = shoshikiRefArray.get(String.valueOf(item.m_headShoshikiCD));
		            refheadshoshiki[i].setRefRec(refRecShoshki);
		            refheadshoshiki[i].setText(refRecShoshki.getDispString());

		            // 合計名称
		            txtgokeimeisho[i].setText(item.m_gokeiName);

					// 合計書式
		            CRefRec refRecGokeiShoshki = shoshikiRefArray.get(String.valueOf(item.m_gokeiShoshikiCD));
		            refgokeishoshiki[i].setRefRec(refRecGokeiShoshki);
		            refgokeishoshiki[i].setText(refRecGokeiShoshki.getDispString());

		            // 製造原価報告書チェック
		            chkseizou[i].setSelected(item.m_isSeizouGenka);

		            // 見出しのON/OFF
		            lineControl(i, true);
		            // Only headings with SystemCD 50 or above show an enabled manufacturing-cost
		            // checkbox; lower codes hide it.
		            if(item.m_systemCD >= 50){
			            chkseizou[i].setEnabled(true);
			        }else{
			        	chkseizou[i].setEnabled(false);
			           	chkseizou[i].setVisible(false);
			        }


				}else{
		            // 見出しのON/OFF
		            lineControl(i, false);
				}
			}
			pnlFG.fakeFocusGain(compo);
		}

		/**
		 * Shows or hides a row and makes its fields editable or not together, so hidden rows
		 * cannot take input.
		 */
		private void lineControl(int index, boolean isEnable){
	       	txtmeisho[index].setVisible(isEnable);
	       	txtgokeimeisho[index].setVisible(isEnable);
	       	refheadshoshiki[index].setVisible(isEnable);
	       	refgokeishoshiki[index].setVisible(isEnable);
	       	chkseizou[index].setVisible(isEnable);

	       	txtmeisho[index].setAcEditable(isEnable);
	       	refheadshoshiki[index].setAcEditable(isEnable);
	       	txtgokeimeisho[index].setAcEditable(isEnable);
	       	refgokeishoshiki[index].setAcEditable(isEnable);
	       	chkseizou[index].setAcEditable(isEnable);
		}

		/* *****************************************************
         *   各シヨリ
         * *****************************************************/
        public JComponent onEnteredShori(SyreLiaEvent event) {

            if(event.Source == btnOK){
                return btnOKShori();
            }else if(event.Source == btnCancel){
                btnCancelShori();
                return getCurrentCompo();
            }else if(event.Source == btnAdd){
                return btnAddShori();
            }else if(event.Source == btnDelete){
                return btnDeleteShori();
            }else if(event.Source == btnUp){
            	// Moves swap the heading with its neighbour in the underlying vector and return
            	// the neighbour row's control in the same column, so the cursor follows the moved
            	// heading.
            	Vector vecItems = m_systemItmes.getVector();
            	replace(vecItems, CurrentIndex, CurrentIndex - 1);
            	dispContents();
                btnControl();
                return ((JComponent[])CurrentField)[CurrentIndex - 1];
            }else if(event.Source == btnDown){
            	Vector vecItems = m_systemItmes.getVector();
            	replace(vecItems, CurrentIndex, CurrentIndex + 1);
            	dispContents();
                btnControl();
                return ((JComponent[])CurrentField)[CurrentIndex + 1];
            }
            return null;
        }

        public void onFocusGetShori(SyreLiaEvent e)
        {
            // Format fields get their popup list on each focus.
            if (e.Source == refheadshoshiki)
            {
                CPopupRefSortList popList = new CPopupRefSortList(this, shoshikiRefArray, new CDateRec());
                refheadshoshiki[e.Index].setPopupList(popList);
            }
            if (e.Source == refgokeishoshiki)
            {
                CPopupRefSortList popList = new CPopupRefSortList(this, shoshikiRefArray, new CDateRec());
                refgokeishoshiki[e.Index].setPopupList(popList);
            }
            btnControl();
        }

        public void onChangedShori(SyreLiaEvent e)
        {
            // Only the checkbox is applied on change; text and reference fields wait for
            // confirmation.
            if (e.Index < 0) return;
            int i = e.Index;
            CKessanItemArray.CKessanSystemCDItem kessanSysCDItem = m_systemItmes.get(e.Index);
            if (e.Source == chkseizou)
            {
                // 製造原価チェックボックス
                kessanSysCDItem.m_isSeizouGenka = chkseizou[i].isSelected();
            }
        }

        public void onConfirmShori(SyreLiaEvent e)
        {
            if (e.Index < 0) return;
            int i = e.Index;

            CKessanItemArray.CKessanSystemCDItem kessanSysCDItem = m_systemItmes.get(e.Index);

            if (e.Source == this.txtmeisho)
            {
                // 表上の名称を反映し、合計名称が空なら同じ名称を設定する
                kessanSysCDItem.m_name = CSjis.AcTrim(txtmeisho[i].getText());
                // When the total name is still empty, it takes the heading name, so a new heading
                // needs only one name typed.
                if (CSjis.AcTrim(txtgokeimeisho[i].getText()).equals(""))
                {
                    txtgokeimeisho[i].setText(kessanSysCDItem.m_name);
                    kessanSysCDItem.m_gokeiName = txtgokeimeisho[i].getText();
                }
            }
            else if (e.Source == this.txtgokeimeisho)
            {
                // 表下の合計名称を反映する
                kessanSysCDItem.m_gokeiName = CSjis.AcTrim(txtgokeimeisho[i].getText());
            }
            else if (e.Source == this.refheadshoshiki)
            {
                CRefRec rec = refheadshoshiki[i].getRefRec();

                if (rec != null)
                {
                    kessanSysCDItem.m_headShoshikiCD = Byte.parseByte(rec.ID);
                }
                else
                {
                    rec = shoshikiRefArray.get(String.valueOf(kessanSysCDItem.m_headShoshikiCD));
                    refheadshoshiki[i].setRefRec(rec);
                    refheadshoshiki[i].setText(rec.getDispString());
                }
            }
            else if (e.Source == this.refgokeishoshiki)
            {
                CRefRec rec = refgokeishoshiki[i].getRefRec();
                if (rec != null)
                {
                    kessanSysCDItem.m_gokeiShoshikiCD = Byte.parseByte(rec.ID);
                }
                else
                {
                    rec = shoshikiRefArray.get(String.valueOf(kessanSysCDItem.m_gokeiShoshikiCD));
                    refgokeishoshiki[i].setRefRec(rec);
                    refgokeishoshiki[i].setText(rec.getDispString());
                }
            }
        }

        protected void btnControl()
        {
            // Only headings with SystemCD 50 or above can be deleted or moved, and only next to
            // another such heading. For example, a heading with code 51 just below code 3 cannot
            // move up.
            if (CurrentIndex < 0) return;
            if (CurrentIndex >= m_systemItmes.size()) return;

            // 上、下ボタン
            CKessanItemArray.CKessanSystemCDItem preFixedItem = null;
            CKessanItemArray.CKessanSystemCDItem nextFixedItem = null;

            CKessanItemArray.CKessanSystemCDItem currentItem = m_systemItmes.get(CurrentIndex);
            if (currentItem.m_systemCD >= 50)
            {
                // 入力可
                btnAdd.setEnabled(true);
                btnDelete.setEnabled(true);
                if (CurrentIndex > 0)
                {
                    preFixedItem = m_systemItmes.get(CurrentIndex - 1);
                }
                if (CurrentIndex < m_systemItmes.size() - 1)
                {
                    nextFixedItem = m_systemItmes.get(CurrentIndex + 1);
                }
                // 上ボタン
                if (preFixedItem != null && preFixedItem.m_systemCD >= 50)
                {
                    btnUp.setEnabled(true);
                }
                else
                {
                    btnUp.setEnabled(false);
                }
                // 下ボタン
                if (nextFixedItem != null && nextFixedItem.m_systemCD >= 50)
                {
                    btnDown.setEnabled(true);
                }
                else
                {
                    btnDown.setEnabled(false);
                }
            }
            else
            {
                // 入力不可
                btnDelete.setEnabled(false);
                btnUp.setEnabled(false);
                btnDown.setEnabled(false);
            }
            // [+] ボタン
            if (10 == m_systemItmes.size())
            {
                // With ten headings no more can be added.
                btnAdd.setEnabled(false);
            }
        }

        /**
         * Swaps the elements at first and second; both must be valid indexes.
         */
        private static void replace(Vector list, int first, int second)
        {
            Object temp = list.get(second);
            list.set(second, list.get(first));
            list.set(first, temp);
        }

        public void show()
        {
            // The dialog is placed at the caller's control before it becomes visible.
            if (Compo != null) setMyLocation();
            super.show();
        }

        public void setfirstState(CKessanItemArray.CKessanSystemCDItems systemItems,
                                  CKessanItem currentItem)
        {
            // The list is set first, then the current row is found, then rows are drawn, since
            // initCurrent and dispContents both read it.
            m_systemItmes = systemItems;

            // カレントインデックス取得
            initCurrent(currentItem);

            dispContents();
        }

        private void initCurrent(CKessanItem currentItem)
        {
            // Focuses the row whose SystemCD matches the heading shown on the frame; with several
            // matches the last one wins.
            int size = m_systemItmes.size();
            for (int i = 0; i < size; i++)
            {
                if (m_systemItmes.get(i).m_systemCD == currentItem.SystemCD)
                {
                    txtmeisho[i].requestFocus();
                    CurrentField = txtmeisho[i];
                    CurrentIndex = i;
                }
            }
        }

        /**
         * 処理種別を取得します
         * @return 処理種別（OKで処理された時は1、キャンセルされた時は2）
         */
        public int getShoriType()
        {
            return ShoriType;
        }

        /**
         * 最終ラインを取得します
         * @return 最終ライン
         */
        public CKessanItemArray.CKessanSystemCDItem getLastItem()
        {
            // After deletions the remembered row may be past the end, in which case there is no
            // last heading and null is returned.
            if (lastMeisaiIndex < m_systemItmes.size())
                return m_systemItmes.get(lastMeisaiIndex);
            return null;
        }

        private JComponent btnOKShori()
        {
            // The dialog closes with OK only when every name is filled; otherwise the empty field
            // is returned for focus.
            JComponent ret = finalCheck();
            if (ret == null)
            {
                ShoriType = ShoriType_OK;
                dispose();
            }
            return ret;
        }

        private JComponent finalCheck()
        {
            // Every heading needs both a heading name and a total name; the first empty one is
            // reported with message 7 and returned.
            int count = m_systemItmes.size();

            for (int i = 0; i < count; i++)
            {
                CKessanItemArray.CKessanSystemCDItem initItem = m_systemItmes.get(i);

                if (initItem.m_name == null || initItem.m_name.equals(""))
                {
                    CMsgBox.show(this, 7, "名称", "CMidashiHenkoDlg");
                    return txtmeisho[i];
                }
                if (initItem.m_gokeiName == null || initItem.m_gokeiName.equals(""))
                {
                    CMsgBox.show(this, 7, "合計名称", "CMidashiHenkoDlg");
                    return txtgokeimeisho[i];
                }
            }

            return null;
        }

        private void btnCancelShori()
        {
            // Cancelling with changes asks first; on refusal the dialog stays open.
            if (!assureModify())
                return;

            ShoriType = ShoriType_CANCEL;
            dispose();
        }

        protected boolean assureModify()
        {
            // On OK the modified flag is cleared; on cancel it stays set and focus goes back to
            // the current field.
            if (IsModified)
            {
                // 変更されている場合
                if (CMsgBox.show(this, 50, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK)
                {
                    setModified(false);
                    return true;
                }
                else
                {
                    setModified(true);
                    getCurrentCompo().requestFocus();
                    return false;
                }
            }
            else
            {
                // 変更されていない場合
                return true;
            }
        }

        protected void setModified(boolean modified)
        {
            IsModified = modified;
        }

        protected boolean isModified()
        {
            return IsModified;
        }

        private JComponent btnAddShori()
        {
            // No more items than the MaxMeisai rows of fields can be added.
            if (m_systemItmes.size() >= MaxMeisai) return null;

            // New headings are appended, and focus moves to the new last row.
            m_systemItmes.createNewItem();
            dispContents();

            btnControl();

            txtmeisho[m_systemItmes.size() - 1].requestFocus();
            return txtmeisho[m_systemItmes.size() - 1];
        }

        private JComponent btnDeleteShori()
        {
            // Headings whose m_status is 0 ask for confirmation before deletion; others are
            // removed at once.
            if (CurrentIndex < 0) return null;
            CKessanItemArray.CKessanSystemCDItem currenrtItemNode = m_systemItmes.get(CurrentIndex);

            // 状態が0の項目は削除前に確認する
            if (currenrtItemNode.m_status == 0)
            {
                if (CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK)
                    return ((JComponent[])CurrentField)[CurrentIndex];
            }

            m_systemItmes.remove(CurrentIndex);
            dispContents();
            btnControl();

            JComponent ret = null;
            // Focus stays on the same row when a heading follows, otherwise it moves up. For
            // example, deleting the fifth of five headings moves focus to the fourth.
            if (CurrentIndex < m_systemItmes.size())
            {
                ret = ((JComponent[])CurrentField)[CurrentIndex];
            }
            else
            {
                ret = ((JComponent[])CurrentField)[CurrentIndex - 1];
                ret.requestFocus();
            }

            return ret;
        }

        private void setMyLocation()
        {
            // Places the dialog just below its control, flips it to end at the control's right
            // edge when it would pass the screen's right side, and above the control when it would
            // pass the bottom. For example, a control at y = 700, 20 high, with a 373-high dialog
            // on a 768-high screen places it at y = 700 - 373 = 327.
            Point pt = CCommon.getContainerPos(Compo);
            pt.y += Compo.getHeight();
            Dimension dlgSize = this.getSize();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            if ((pt.x + (int)dlgSize.getWidth()) > screenSize.getWidth())
            {
                pt.x = pt.x - (int)dlgSize.getWidth() + Compo.getWidth();
            }
            if ((pt.y + (int)dlgSize.getHeight()) > screenSize.getHeight())
            {
                pt.y = pt.y - (int)dlgSize.getHeight() - Compo.getHeight();
            }
            this.setLocation(pt.x, pt.y);
        }

        /**
       * ウィンドウが閉じられる時にキャンセル処理を行う
       * @param e event from dialog
       */
        protected void processWindowEvent(WindowEvent e)
        {
            // A closing request runs cancel processing, with its unsaved-change prompt, in place
            // of the default handling. Other events get the default handling.
            if (e.getID() == WindowEvent.WINDOW_CLOSING)
                btnCancelShori();
            else
                super.processWindowEvent(e);
        }

        /**
         * dialogを構成したコンポーネントのキーイベントに応答する
         * @param e キーイベント
         */

        void this_keyPressed(KeyEvent e)
        {
            // F3 deletes only when the delete button is enabled, so the key follows the same rules
            // as the button.
            if (e.getKeyCode() == KeyEvent.VK_F2)
            {
                btnAddShori();
            }
            else if (e.getKeyCode() == KeyEvent.VK_F3)
            {
                if (btnDelete.isEnabled()) btnDeleteShori();
            }
            else if (e.getKeyCode() == KeyEvent.VK_F7)
            {
                btnCancelShori();
            }
            else if (e.getKeyCode() == KeyEvent.VK_F8)
            {
                // フォーカス喪失処理を強制的に行う
                pnlFG.fakeFocusLost();
                // 強制的に処理イベントを送る
                pnlFG.fakeFocusGain(getCurrentCompo());

                // When OK fails, focus moves to the field that needs input.
                JComponent nextComp = btnOKShori();
                if (nextComp != null)
                {
                    nextComp.requestFocus();
                }
            }
        }

        private JComponent getCurrentCompo()
        {
            // Returns the current control, or the current row's control when the current field is
            // a row array; null before any field has focus.
            if (CurrentField != null)
            {
                if (CurrentField instanceof JComponent)
                {
                    return (JComponent)CurrentField;
                }
                else if (CurrentField instanceof JComponent[])
                {
                    return ((JComponent[])CurrentField)[CurrentIndex];
                }
            }
            return null;
        }

        /**
         *
         * このdialogが表示された際に呼び出される。現在フォーカスされているコンポーネントをunderlineする
         * @param g unterline paint buffer
         */
        public void paint(Graphics g)
        {
            // After the normal paint, the current control is underlined.
            super.paint(g);
            CCommon.paintCurCompo(this, g, getCurrentCompo());
        }

        public void setSize(Dimension d)
        {
            // The dialog is made taller by the adjustment the platform needs; other sizes are used
            // as given.
            int adjustSize = CAcConstant.getAdjustSize(this);
            if (adjustSize > 0)
            {
                super.setSize(new Dimension(d.width, d.height + adjustSize));
            }
            else
            {
                super.setSize(d);
            }
        }

	}

    /** 科目リスト（左） ダブルクリック */
    private void lstKamokuLeft_mouseClicked(MouseEvent e) {
        // ダブルクリックのみ検出
        if(e.getClickCount() > 1){
            // A double click moves the selected accounts out of the current item, as the right
            // arrow does.
            lstKamokuLeft_entered();
        }
    }

    /** 科目リスト（右） ダブルクリック */
    private void lstKamokuRight_mouseClicked(MouseEvent e) {
        // ダブルクリックのみ検出
        if(e.getClickCount() > 1){
            // A double click moves the selected accounts into the current item, as the left arrow
            // does.
            lstKamokuRight_entered();
        }
    }


    // List model over an account array that shows either only the given account types (include
    // true) or all other types (include false). With a null type list it shows all accounts when
    // include is false and none when include is true. Listeners are only stored.
    public class CKamokuListModel implements ListModel
    {
        private CRefArray allLines = null;
        private CRefArray Lines = new CRefArray();
        private String[] KamokuTypes = null;
        private boolean Include = true; //そのデ?タだけ表示する
        private Vector Listeners = new Vector();

        public CKamokuListModel(CRefArray lines)
        {
            allLines = lines;
        }

        public void setType(String[] kamokuTypes, boolean include)
        {
            KamokuTypes = kamokuTypes;
            Include = include;
            remakeLines();
        }

        private void remakeLines()
        {
            // The filtered rows are rebuilt from the full list in order each time the filter
            // changes.
            Lines = new CRefArray();
            int size = allLines.size();
            for (int i = 0; i < size; i++)
            {
                CKamokuRec rec = (CKamokuRec)allLines.get(i);
                if (canDisp(rec))
                    Lines.add(rec);
            }
        }

        public int getSize()
        {
            return Lines.size();
        }

        public Object getElementAt(int index)
        {
            return Lines.get(index);
        }

        private boolean canDisp(CKamokuRec rec)
        {
            if (KamokuTypes == null) return !Include;
            int length = KamokuTypes.length;
            for (int i = 0; i < length; i++)
            {
                if (KamokuTypes[i].equals(rec.KamokuType)) return Include;
            }
            return !Include;
        }

        public void addListDataListener(ListDataListener l)
        {
            Listeners.add(l);
        }

        public void removeListDataListener(ListDataListener l)
        {
            Listeners.remove(l);
        }
    }


    // Same filtering model as CKamokuListModel, used for the unused accounts, plus a way to map
    // positions in the full list to rows of the filtered list.
    static class CMitaishoKamokuListModel implements ListModel
    {
        private CRefArray allLines = null;
        private CRefArray Lines = new CRefArray();
        private String[] KamokuTypes = null;
        private boolean Include = true; //そのデ?タだけ表示する
        private Vector Listeners = new Vector();

        public CMitaishoKamokuListModel(CRefArray lines)
        {
            allLines = lines;
        }

        public void setType(String[] kamokuTypes, boolean include)
        {
            KamokuTypes = kamokuTypes;
            Include = include;
            remakeLines();
        }

        private void remakeLines()
        {
            Lines = new CRefArray();
            int size = allLines.size();
            for (int i = 0; i < size; i++)
            {
                CKamokuRec rec = (CKamokuRec)allLines.get(i);
                if (canDisp(rec))
                    Lines.add(rec);
            }
        }

        /**
         * Maps each position in the full list to its row in the filtered list, or -1 when that
         * account is filtered out.
         */
        private int[] getIndexes(int[] indexsFromAll)
        {
            int[] result = new int[indexsFromAll.length];
            for (int i = 0; i < indexsFromAll.length; i++)
            {
                CRefRec rec = allLines.get(indexsFromAll[i]);
                result[i] = Lines.indexOf(rec);
            }
            return result;
        }

        public int getSize()
        {
            return Lines.size();
        }

        public Object getElementAt(int index)
        {
            return Lines.get(index);
        }

        private boolean canDisp(CKamokuRec rec)
        {
            if (KamokuTypes == null) return !Include;
            int length = KamokuTypes.length;
            for (int i = 0; i < length; i++)
            {
                if (KamokuTypes[i].equals(rec.KamokuType)) return Include;
            }
            return !Include;
        }

        public void addListDataListener(ListDataListener l)
        {
            Listeners.add(l);
        }

        public void removeListDataListener(ListDataListener l)
        {
            Listeners.remove(l);
        }
    }

    // Fixed combo model of eight format patterns: codes "1" to "8" paired by position with their
    // display names.
    public class CShoshikiPatternComboModel extends CComboModel
    {
        private ArrayList List = new ArrayList();
        private ArrayList NameList = new ArrayList();
        private int selectedIndex = -1;

        public CShoshikiPatternComboModel()
        {
            List.add("1");
            List.add("2");
            List.add("3");
            List.add("4");
            List.add("5");
            List.add("6");
            List.add("7");
            List.add("8");
            NameList.add("見出し１");
            NameList.add("見出し２");
            NameList.add("見出し３");
            NameList.add("項目１");
            NameList.add("項目２");
            NameList.add("合計１");
            NameList.add("合計２");
            NameList.add("合計３");
        }

        public int getSize()
        {
            return List.size();
        }

        public void setSelectedItem(Object obj)
        {
            // Selecting by display name or by code keeps both lists in step, and an unknown value
            // leaves nothing selected.
            selectedIndex = NameList.indexOf(obj);
            fireContentsChanged(this,-1,-1);
        }

        public Object getSelectedItem()
        {
            if (selectedIndex > -1)
                return NameList.get(selectedIndex);
            return null;
        }

        public Object getElementAt(int index)
        {
            if (index> -1)
                return NameList.get(index);
            return null;
        }

        public void setSelectedCode(int code)
        {
            selectedIndex = List.indexOf(String.valueOf(code));
            fireContentsChanged(this,-1,-1);
        }

        public int getSelectedCode()
        {
            // A selection is required: with none, the get on index -1 throws
            // IndexOutOfBoundsException.
            return Integer.parseInt((String)List.get(selectedIndex));
        }

        public Object getSelectedObject()
        {
            if (selectedIndex > -1)
                return List.get(selectedIndex);
            return null;
        }
    }



    /**
     * 決算見出しを選択するコンボボックスモデル
     */
    public static class CAcOoMidashiComboModel extends CComboModel
    {
        /**
         * Combo entry wrapping a heading item: it displays the item's text and compares equal when
         * the wrapped items are equal, so indexOf works with new wrappers.
         */
        public static class Item
        {
            CKessanItem m_item;

            Item(CKessanItem kessanItem)
            {
                m_item = kessanItem;
            }
            public String toString()
            {
                return m_item.Text;
            }

            public boolean equals(Object o)
            {
                if (o == null) return false;

                return m_item.equals(((Item)o).m_item);
            }
        }

        private Item m_selectedItem = null;

        private ArrayList m_itemList = new ArrayList();

        // 一覧から除くシステムコード
        final int[] HIHYOJI_SYSETEMCDS = new int[]{ 0, 1, 4 };

        /**
         * The given vector is filtered in place, removing headings with the excluded codes, before
         * its items are wrapped, so the caller's vector changes too.
         */
        public CAcOoMidashiComboModel(Vector kessanMidashi)
        {
            // 表示処理に関係無い見出しを除く
            filterHihyoiShori(kessanMidashi);

            int count = kessanMidashi.size();
            for (int i = 0; i < count; i++)
            {
                CKessanItem kessanItem = (CKessanItem)kessanMidashi.get(i);
                m_itemList.add(new Item(kessanItem));
            }
        }

        private void filterHihyoiShori(Vector kessanMidashi)
        {
            // Removal runs from the end so that removing an element does not shift the ones still
            // to be checked.
            for (int i = kessanMidashi.size() - 1; i >= 0 ; i--)
            {
                CKessanItem item = (CKessanItem)kessanMidashi.get(i);
                if ( ! isHiHyojiTaisho(item))
                {
                    kessanMidashi.remove(i);
                }
            }
        }

        /**
         * Returns false for the excluded codes and true for every other heading.
         */
        private boolean isHiHyojiTaisho(CKessanItem item)
        {
            for (int i = 0; i < HIHYOJI_SYSETEMCDS.length; i++)
            {
                if (item.SystemCD == HIHYOJI_SYSETEMCDS[i])
                {
                    return false;
                }
            }
            return true;
        }

        public int getSize()
        {
            return m_itemList.size();
        }

        /**
         * Selection changes only store the item; no listener is notified here.
         */
        public void setSelectedItem(Object obj)
        {
            m_selectedItem = (Item)obj;
        }

        public void setSelectedKessanItem(CKessanItem item)
        {
            m_selectedItem = new Item(item);
        }

        public Object getSelectedItem()
        {
            return m_selectedItem;
        }

        public CKessanItem getSelectedKessanItem()
        {
            if (m_selectedItem == null) return null;
            return m_selectedItem.m_item;
        }

        public Object getElementAt(int index)
        {
            return m_itemList.get(index);
        }

        /**
         * Finds a heading by wrapping it, which relies on Item.equals; returns -1 when it is not
         * listed.
         */
        public int indexOf(CKessanItem itemToFind)
        {
            return m_itemList.indexOf(new Item(itemToFind));
        }

        public int getIndexBySystemCD(int systemCD)
        {
            for (int i = 0, count = m_itemList.size(); i < count; i++)
            {
                if (((Item)m_itemList.get(i)).m_item.SystemCD == systemCD)
                {
                    return i;
                }
            }
            return -1;
        }
    }

	// Working list of one heading's items with two views. MainList holds all items; CollapsedList
	// is rebuilt after every change to hold only headers, totals and blank rows. get, size and the
	// screen indexes use whichever view is current, and edits are applied to the main list,
	// translating screen indexes through getMainIndex.
	static class CKessanMstArray {
		/**
		 * Level offset of the tree, set from MyArrayMgr; used when no enclosing block gives an
		 * item a level and when PaintPanel positions columns.
		 */
		private int	m_offSet;
        CKessanMstInnerArray		MainList			;
        CKessanMstInnerArray		CollapsedList		;
        CKessanMstInnerArray		DispMainList		;
        CKessanMstInnerArray		DispCollapsedList	;
		CKessanMstInnerArray		CurrentList			;
		boolean	CollapsedDisp						;
    	//--------------------------------------
		// コンストラクタ
    	//--------------------------------------
        CKessanMstArray( Vector vMstKessanItem ) {
    		// Both views start as copies of the given items; the collapsed one is immediately
    		// rebuilt to keep only headers, totals and blanks.
    		MainList			= new CKessanMstInnerArray( vMstKessanItem );
    		CollapsedList		= new CKessanMstInnerArray( vMstKessanItem );
    		DispMainList		= MainList		;				
    		DispCollapsedList	= CollapsedList	;	
    		updateCollapsedList();
    		CurrentList			= MainList		;			
    		CollapsedDisp		= false			;
        }
        
        CKessanMstArray( ) {
    		MainList			= new CKessanMstInnerArray( );
    		CollapsedList		= new CKessanMstInnerArray( );
    		DispMainList		= MainList		;				
    		DispCollapsedList	= CollapsedList	;	
    		updateCollapsedList();
    		CurrentList			= MainList		;			
    		CollapsedDisp		= false			;
        }
        
        /**
         * Returns the main list itself, not a copy, so MyArrayMgr.updateSubArray receives the live
         * items.
         */
        public Vector getArray( ) {
        	return MainList;
        }
        
        public void clearAll( ) {
        	MainList.clear();
        	CollapsedList.clear();
        	DispMainList.clear();
        	DispCollapsedList.clear();
        	CurrentList.clear();
        }

        /**
         * Switches which view get, size and screen indexes refer to.
         */
        public void setCollapsedDisplay( boolean flg ) {
        	CollapsedDisp = flg;
        	if ( flg == true ) {
        		CurrentList = DispCollapsedList;
        	} else {
        		CurrentList = DispMainList;
        	}
        }
        
    	//--------------------------------------
		// Vector 操作
    	//--------------------------------------
        public boolean add( Object o ) {
        	// New items are appended to the main list whichever view is shown, and the collapsed
        	// view is rebuilt.
        	boolean result = DispMainList.add( o );
        	updateCollapsedList();
        	return result;
        }
        
        public void add( int index, CKessanItem o ) {
        	// The index is applied to the main list as given.
        	DispMainList.add( index, o );
        	updateCollapsedList();
        }
        
        public Object get( int index ) {
        	return CurrentList.get( index );
        }
        
        public int indexOf( Object o ) {
        	return CurrentList.indexOf( o );
        }
        
        public int size() {
        	return CurrentList.size();
        }
        
        /**
         * Number of real items in the shown view, counted up to the first blank or end marker.
         */
        public int yukoSize() {
        	return CurrentList.yukoSize();
        }

        public Object remove( int index ) {
        	// Screen index is translated to the main list before removal.
        	Object object = DispMainList.remove( getMainIndex( index ));
        	updateCollapsedList();
        	return object;
        }
        
        /**
         * Removes an item and possibly its linked partner from the main list; the return value and
         * partner are described on CKessanMstInnerArray.removeItem.
         */
        public int removeItem( int index, CKessanItem[] aobject ) {
        	int result = DispMainList.removeItem( getMainIndex( index ), aobject );
        	updateCollapsedList();
        	return result;
        }
        
    	//--------------------------------------
		// Vector 操作拡張
    	//--------------------------------------
        public void upLevel( int iStart, int iEnd ){
        	// Level changes, swaps and moves translate their screen indexes to main-list positions
        	// and then rebuild the collapsed view.
        	DispMainList.upLevel( getMainIndex( iStart ), getMainIndex( iEnd ));
        	updateCollapsedList();
        }
        
        public void downLevel( int iStart, int iEnd ){
        	DispMainList.downLevel( getMainIndex( iStart ), getMainIndex( iEnd ));
        	updateCollapsedList();
        }
        
        public void replace( int i1, int i2 ){
        	DispMainList.replace( getMainIndex( i1 ), getMainIndex( i2 ));
        	updateCollapsedList();
        }
        
        public boolean idouUe( int index, int count ){
        	boolean result = DispMainList.idouUe( getMainIndex( index ), count );
        	updateCollapsedList();
        	return result;
        }
        
        public boolean idouShita( int index, int count ){
        	boolean result = DispMainList.idouShita( getMainIndex( index ), count );
        	updateCollapsedList();
        	return result;
        }
        
        /**
         * The start position is translated, and the search runs over the main list, so the index
         * returned is a main-list index.
         */
        public int findHeadIndex(int posIndex, int level) {
        	return DispMainList.findHeadIndex( getMainIndex( posIndex ), level );
        }
        
        public int findGokeiIndex(int posIndex, int level) {
        	return DispMainList.findGokeiIndex( getMainIndex( posIndex ), level );
        }
        
        /**
         * Searched in the shown view.
         */
        public int findUpperIndex(int index) {
        	return CurrentList.findUpperIndex( index );
        }
        
        
        /**
         * Keeps headers, totals and blank rows in main-list order; summary items and labels of
         * other types are left out.
         */
        private void updateCollapsedList() {
        	DispCollapsedList.clear();
			for ( int i=0; i<DispMainList.size(); i++ ){
				CKessanItem item = (CKessanItem)DispMainList.get( i );
				// 見出し・合計・ブランクのみ残す
				if ( item.Type == CKessanItem.TYPE_HEAD || item.Type == CKessanItem.TYPE_GOKEI || "BLANK".equals( item.Info ) ) {
                	DispCollapsedList.add( item );
				}
			}
        }
        
        /**
         * In the collapsed view the item shown at the screen index is looked up in the main list
         * by indexOf; in the full view the index is already a main-list index. For example,
         * collapsed row 2 showing the item at main index 7 maps to 7.
         */
        private int getMainIndex( int index ) {
        	Object obj = CurrentList.get( index );
        	if ( CollapsedDisp ) {
        		return DispMainList.indexOf( obj );
        	} else {
        		return index;
        	}
        }
        
        /**
         * Level used for drawing: 0 for summary items, otherwise the same as getLevel, both in the
         * shown view.
         */
        private int getDispLevel(int idx) {
        	return CurrentList.getDispLevel( idx );
        }
        
        private int getLevel(int idx) {
        	return CurrentList.getLevel( idx );
        }
        
        /**
         * Removes trailing BLANK items from the main list, stopping at the first other item, so
         * padding added while collapsed does not remain.
         */
        private void removeAddedBlankRec() {
        	// 末尾のブランクレコードを削除する
			for ( int i=MainList.size()-1; i>=0; i-- ) {
				CKessanItem item = (CKessanItem)MainList.get( i );
				if ( "BLANK".equals( item.Info ) ) {
					MainList.remove( i );
				} else {
					// 1個以上ブランク以外のレコードが存在すれば処理完了
					break;
				}
			}
        }
        
		// 内部Vectorクラス
		class CKessanMstInnerArray extends Vector {
			
            /**
             * Vector of statement items that recomputes each total's closing flag and the deepest
             * level after every add or remove, and offers the level-aware searches and moves used
             * by the outer class.
             */
            private static final long serialVersionUID = 1L;
            /**
             * Deepest stored level among the items, recomputed by updateMaxLevel after each add or
             * remove.
             */
            int					MaxLevel	;
            
			CKessanMstInnerArray( Vector v ) {
				super( v );
				MaxLevel	= 0;
			}

			CKessanMstInnerArray( ) {
				MaxLevel	= 0;
			}

			/**
			 * Index of the first BLANK or END item, so padding at the end is not counted. For
			 * example, 12 items followed by 9 blanks give 12; with no marker it is the full size.
			 */
			public int yukoSize() {
				for ( int i=0; i<size(); i++ ){
					CKessanItem item = (CKessanItem)get( i );
					if ( "BLANK".equals( item.Info ) || "END".equals( item.Info ) )
						return i;
				}
				return size();
			}
        	//--------------------------------------
    		// Vector 操作
        	//--------------------------------------
            public boolean add(Object o) {
            	// The closing-total flags and maximum level are recomputed after every single
            	// insertion, which is what keeps IsEndGokei correct while rows are edited.
            	boolean result = super.add( o );
            	updateMaxLevel();
            	updateIsEndGokei();
            	return result;
            }
            
            public void add( int index, CKessanItem obj ) {
            	super.add( index, obj );
            	updateIsEndGokei();
            	updateMaxLevel();
            }
            
            public Object remove( int index ) {
            	CKessanItem result = (CKessanItem)get( index );
            	super.remove( index );
            	updateIsEndGokei();
            	updateMaxLevel();
            	return result;

            }

            /**
             * Removes the item at index and, when disconnectLink finds a partner, the partner too,
             * which is stored in aobject[0]. The item further down is removed first so the other
             * index stays valid. The result is 0, or -1 when the partner was above, so the
             * caller's cursor moves up one.
             */
            public int removeItem( int index, CKessanItem[] aobject ) {
            	int link = disconnectLink( index );
            	if ( link > -1 ) {
            		if ( link > index ) {
            			aobject[0] = (CKessanItem)this.remove( link );
            			this.remove( index );
            			return 0;
            		} else {
            			this.remove( index );
            			aobject[0] = (CKessanItem)this.remove( link );
            			return -1;
            		}
            	} else {
            		this.remove( index );
            		return 0;
            	}
            }
            //--------------------------------------
    		// アイテムの連結切断
            // 見出し or 合計ブロックのRemove時にのみ発生
            //--------------------------------------
            private int disconnectLink( int index ) {
            	// Only headers and totals can have a partner; other items return -1.
            	CKessanItem item = (CKessanItem)get( index );
                switch ( item.Type ) {
                  case CKessanItem.TYPE_HEAD:
                	  return updateInRemoveHead( index );
                  case CKessanItem.TYPE_GOKEI:
                	  return updateInRemoveGokei( index );
                }
            	return -1;
            }
            
            /**
             * Removing a lower-level header sets its own level to 0, makes every deeper item below
             * it one level shallower, and stops at the next item of its level. A closing total
             * there is returned as the partner to delete. A non-closing total there becomes a
             * header with its e-Tax link removed, so the next segment keeps its start, and
             * anything else ends the scan.
             */
            private int updateInRemoveHead( int iStartIdx ){
                int lvl;
                CKessanItem item = (CKessanItem)get( iStartIdx );
                lvl = item.getLevel();
                if ( lvl > 0 ) {
                	// アイテムの階層レベルを 0レベルに戻し連結リンクを切る
                	item.setLevel( 0 );
                	for (int i = iStartIdx + 1; size() > i; i++){
                		CKessanItem item2 = (CKessanItem)get( i );
                		if ( lvl == item2.getLevel() ) {
	                    	if ( item2.Type == CKessanItem.TYPE_GOKEI ) {
	                    		if ( item2.IsEndGokei ) {
	                    			// 連結リンクの切断は[return]値により親側で行う
	                    			return i;
	                    		} else {
	                    			// 合計 Typeの置き換え
	                    			item2.Type  = CKessanItem.TYPE_HEAD;
	                    			item2.EtaxID = 0;
	                    			item2.EtaxItemRec = null;
	                    			break;
	                    		}
	                    	} else {
	                    		break;
	                    	}
                		} else {
                    		// 一つ浅い階層の要素は削除で一つ浅くする
                			if ( item2.getLevel() > 0 ) {
                				item2.setLevel( item2.getLevel()-1 );
                			}
                		}
                	}
                }
                return -1;
            }

            /**
             * Only a closing total of a lower-level block unlinks: its level becomes 0, deeper
             * items above it become one level shallower, and the header of its level above is
             * returned as the partner. A total or other item at that level ends the scan without a
             * partner.
             */
            private int updateInRemoveGokei( int iStartIdx ){
                int lvl;
                CKessanItem item = (CKessanItem)get( iStartIdx );
                lvl = item.getLevel();
                if ( lvl > 0 ) {
                	if ( item.IsEndGokei ) {
	                	// アイテムの階層レベルを 0レベルに戻し連結リンクを切る
	                	item.setLevel( 0 );
	                	for ( int i=iStartIdx-1; 0<=i; i-- ) {
	                		CKessanItem item2 = (CKessanItem)get( i );
	                		if ( lvl == item2.getLevel() ) {
		                    	if ( item2.Type == CKessanItem.TYPE_HEAD ) {
		                			// 連結リンクの切断は[return]値により親側で行う
	                    			return i;
	                    		} else if ( item2.Type == CKessanItem.TYPE_GOKEI ) {
	                    			break;
	                    		} else {
	                    			break;
	                    		}
	                		} else {
	                    		// 一つ浅い階層の要素は削除で一つ浅くする
	                			if ( item2.getLevel() > 0 ) {
	                				item2.setLevel( item2.getLevel()-1 );
	                			}
	                		}
	                	}
                	}
                }
                return -1;
            }
            
            /**
        	 * 決算書の左端空欄部対応 
        	 */
            public int getDispLevel(int idx) {
            	// Summary items are drawn at level 0, outside the tree columns.
            	CKessanItem item = (CKessanItem)get( idx );
            	if ( item.Type == CKessanItem.TYPE_KEKAMOKU ) {
            		// 特別アイテム
            		return 0;
            	}
            	return getLevel(idx);
        	}
            
            /**
        	 *  Levelの取得
        	 *  保持Levelが未設定の場合は値算出のみ行い、バックへのフィードバックは行わない
        	 */
            public int getLevel(int idx) {
            	// A stored level above 0 is returned as is. For others, the nearest record above
            	// with a level decides: a header gives its level plus one, a closing total its own
            	// level, any other total its level plus one. For example, an item below a level-2
            	// header is at level 3. With nothing above, the result is m_offSet + 1. The result
            	// is never written back to the item.
            	int lvl;
            	CKessanItem item = (CKessanItem)get( idx );
            	if      ( item.getLevel() > 0 ) {
            		lvl = item.getLevel();
            	} else {
                    // Lvl算出
                    for ( int i=idx-1; i>=0; i-- ) {
                        CKessanItem item2 = (CKessanItem)get( i );
                        if ( 0 < item2.getLevel() ) {
                            switch ( item2.Type ) {
                              case CKessanItem.TYPE_HEAD :
                                lvl = item2.getLevel() + 1;
                                return lvl;
                              case CKessanItem.TYPE_GOKEI :
                            	if ( item2.IsEndGokei ) {
	                                lvl = item2.getLevel();
	                                return lvl;
                            	} else {
	                                lvl = item2.getLevel() + 1;
	                                return lvl;
                            	}
                            }
                        }
                    }
                    // 上位ブロックがない場合は m_offSet+1
                    lvl = m_offSet + 1;
            	}
                return lvl;
            }
            //--------------------------------------
    		// Vector 操作拡張
            // indexは MainListに対する位置
            //--------------------------------------
            public void upLevel( int iStart, int iEnd ){
                // Increases each stored level above 0 in the main-list range by one (a deeper
                // position); downLevel decreases it. Levels of 0 are left unchanged.
                int lvl;
                for ( int i=iStart; i<=iEnd; i++ ) {
                	CKessanItem item = (CKessanItem)get( i );
                	lvl = item.getLevel();
                	if ( lvl > 0 ) item.setLevel( lvl+1 );
                }
            }
        	
        	public void downLevel( int iStart, int iEnd ){
                int lvl;
                for ( int i=iStart; i<=iEnd; i++ ) {
                	CKessanItem item = (CKessanItem)get( i );
                    lvl = item.getLevel();
                    if ( lvl > 0 ) item.setLevel( lvl-1 );
                }
            }
            
            
            /**
             * Plain swap through set, which is not overridden, so closing-total flags are not
             * recomputed here.
             */
            public void replace( int i1, int i2 ){
            	Object temp = get( i2 );
            	set( i2, get( i1) );
            	set( i1, temp );
            }
            
            /**
             * Moves the item at index up count places by successive swaps, shifting each item it
             * passes down by one. For example, index 10 with count 4 ends at 6, and the items that
             * were at 6 to 9 move to 7 to 10. Index 0 or a move past the top returns false with
             * nothing changed.
             */
            public boolean idouUe( int index, int count ){
            	
            	if ( index <= 0 ) return false;
            	if ( index - count < 0 ) return false;
            	for ( int i=index; i>index-count; i-- ){
            		replace( i - 1, i );
            	}
            	return true;
            }
            
            /**
             * Moves the item down count places the same way. The last item, or a move past the
             * last index, returns false with nothing changed.
             */
            public boolean idouShita( int index, int count ){
            	int lastIndex = size() - 1;
            	if ( index >= lastIndex ) return false;
            	if ( index + count > lastIndex ) return false;
            	for ( int i=index; i<index+count; i++ ){
            		replace( i, i + 1 );
            	}
            	return true;
            }
            
            /**
             * Nearest header at the given level at or above index, or -1.
             */
            public int findHeadIndex(int index, int level) {
            	for ( int i=index; i>=0; i-- ){
            		CKessanItem item = (CKessanItem)get( i );
            		if ( item.Type == CKessanItem.TYPE_HEAD ){
            			if ( item.getLevel() == level ) return i;
            		}
            	}
            	return -1;
            }
            
            /**
             * Nearest total at the given level at or below index, or -1.
             */
            public int findGokeiIndex(int index, int level) {
            	int size = size();
            	for ( int i=index; i<size; i++ ){
            		CKessanItem item = (CKessanItem)get( i );
            		if ( item.Type == CKessanItem.TYPE_GOKEI ){
            			if ( item.getLevel() == level ) return i;
            		}
            	}
            	return -1;
            }
            
            /**
             * Nearest header or total above index at the item's own level; a level-0 item or no
             * match returns index itself.
             */
            public int findUpperIndex(int index) {
            	int level = ((CKessanItem)get(index)).getLevel() ;
            	if ( level == 0 ) return index;
            	for ( int i=index-1; i>=0; i-- ) {
                    CKessanItem item = (CKessanItem)get( i );
                    if ( item.Type == CKessanItem.TYPE_HEAD || item.Type == CKessanItem.TYPE_GOKEI ) {
                    	if ( item.getLevel() == level ) return i;
                    }
            	}
            	return index;
            }
    		//--------------------------------------
    		// MaxLevelの算出
    		//--------------------------------------
    		private void updateMaxLevel() {
        		// Deepest stored level among all items; 0 when the list is empty.
        		MaxLevel = 0;
    			for ( int i=0; i<size(); i++ ){
    				CKessanItem item = (CKessanItem)get( i);
    				int lvl = item.getLevel();
    				if ( MaxLevel < lvl ){
            			MaxLevel = lvl;
    				}
    			}
    		}
    	
    		//--------------------------------------
    		// 合計ブロックバインド処理
    		//--------------------------------------
            private void updateIsEndGokei() {

            	// Marks the closing total of each block. All totals are reset first, then a
            	// bottom-up scan remembers the first total met at each level and marks it closing
            	// when that level's header is reached. For example, header level 2 at row 3 with
            	// totals at rows 6 and 9 marks row 9 closing and row 6 not. Levels must stay below
            	// 20.
            	final int maxLvl = 20;
            	CKessanItem[] gokeiRef = new CKessanItem[maxLvl];

    			int count = size();
    			for ( int i=count-1; i>=0; i-- ){
    				CKessanItem kItem = (CKessanItem)get( i);
                    if ( kItem.Type == CKessanItem.TYPE_GOKEI ) {
                    	kItem.IsEndGokei = false;
                    }
    			}
    			
    			for ( int i=count-1; i>=0; i-- ){
    				CKessanItem kItem = (CKessanItem)get( i);
	
					// レベルゼロは処理なし
    				int lvl = kItem.getLevel();
    				if ( 0 < lvl ) {
                		switch ( kItem.Type ) {
                		  case CKessanItem.TYPE_HEAD :
                			  if ( gokeiRef[lvl] != null ){
                				  gokeiRef[lvl].IsEndGokei = true;
                      		  }
                			  gokeiRef[lvl] = null;
                			  break;
                		  case CKessanItem.TYPE_GOKEI :
                			  // 参照アイテムがない場合のみ参照アイテムのセット
                			  if ( gokeiRef[lvl] == null ){
                				  gokeiRef[lvl] = kItem;
                			  }
                			  break;
                		}
	        		}
	        	}
            }
    
            /**
             * Deep copy: each item is cloned into a new inner array, so editing the copy does not
             * touch the original items.
             */
            public Object clone() {
            	CKessanMstInnerArray result = new CKessanMstInnerArray();
    			for ( int i=0; i < super.size(); i++ ){
    				Object newItem = ((CKessanItem)get( i)).clone();
    				result.add( newItem );
    			}
            	return result;
            }
		}
		
	}
	
	//--------------------------------------
	// 決算報告書オリジン描画ペイン
	//--------------------------------------
	class PaintPanel extends JPanel {
	    /**
	     * Panel to the left of the body rows that draws the item tree: a square for each header, a
	     * filled circle for each total, and a vertical line from each header to its closing total,
	     * with the block containing TargetRecIndex highlighted.
	     */
	    private static final long serialVersionUID = 1L;

		/**
		 * Up to five levels are drawn at a fixed 21-pixel spacing, right-aligned; deeper trees
		 * share the panel width equally. Rows are 21 pixels high, matching the body rows.
		 */
		private static final int	MAX_DISPLAY_LEVEL	= 5;
		private static final int	POINT_ACROSS		= 10;
		private static final int	CIRCLE_ACROSS		= 14;
		private static final int	ROW_HEIGHT			= 21;
		private static final int	LEVEL_INTERVAL		= 21;
		private static final int	POINT_Y				= 1;
		private static final int	CIRCLE_Y			= -1;
		
		/**
		 * Left margin that right-aligns shallow trees, set by setupX0 on each paint.
		 */
		private int					x0					= 0;

		/**
		 * Offsets that centre a point (10 pixels) or target ring (14 pixels) in a level column;
		 * with the default 21-pixel column they are 5 and 3.
		 */
		int getPointX( int levelWidth ) {
			return ( levelWidth - POINT_ACROSS ) / 2;
		}
		
		int getCircleX( int levelWidth ) {
			return ( levelWidth - CIRCLE_ACROSS ) / 2;
		}
		
		/**
		 * Collects points and lines in one pass, fixes the highlighting in a reverse pass, then
		 * draws points and lines in item order.
		 */
		public void paint(Graphics g) {
			super.paint(g);
			int maxLvl = getMaxLvl();
			setupX0( maxLvl );
			int levelWidth;
			// For example, a tree four levels deep on the 110-pixel panel uses 21-pixel columns;
			// seven levels use 110 / 7 = 15 pixels each.
			if ( MAX_DISPLAY_LEVEL >= maxLvl ) {
				levelWidth = LEVEL_INTERVAL;
			} else {
				levelWidth = getWidth() / maxLvl;
			}
			
			// headIndex holds the row of the open header per level, so a closing total can draw
			// its line from it; lineSelect tracks whether the target has been met in that level's
			// block.
			ArrayList lineList = new ArrayList();
			ArrayList pointList = new ArrayList();
			int[] headIndex = new int[20];
			boolean[] lineSelect = new boolean[20];
	        for ( int i=0; i<KessanMstArray.size(); i++ ) {
	        	CKessanItem item = (CKessanItem)KessanMstArray.get( i);
				int level = item.getLevel();
				boolean target = i == TargetRecIndex ;

        		if ( item.getLevel() > 0 ) {
                    switch ( item.Type ) {
                      case CKessanItem.TYPE_HEAD :
	        			headIndex[level] = i;
	        			lineSelect[level] = false;
                        break;
                      // A block's line is highlighted when the target lies on one of its totals,
                      // and each total is recorded with the header row currently open at its
                      // level.
                      case CKessanItem.TYPE_GOKEI :
	        			lineSelect[level] |= target;
	        			if ( item.IsEndGokei ){
		        			lineList.add( new CLineInfo( level, headIndex[item.getLevel()], i, lineSelect[level] ) );
	        			}
	        			break;
        			}
        			
        			// Points after the target in a block are highlighted by this forward pass; a
        			// header starts each block unhighlighted.
        			if ( item.Type == CKessanItem.TYPE_HEAD || item.Type == CKessanItem.TYPE_GOKEI ){
	        			if ( item.Type == CKessanItem.TYPE_HEAD ) {
	        				lineSelect[level] = false;
	        			}

	        			if ( target ) {
	        				lineSelect[level] = true;
	        			}
	        			
						boolean selected = lineSelect[level] ;

						pointList.add( new CPointInfo( level, i, item.Type, selected, target ) );
					}        			
        		} else {
        			// 左端の特殊レベルにあるアイテム
					pointList.add( new CPointInfo( level, i, item.Type, target, target ) );
        		}
        	}
	        
	        // リンク先ポイントのReverse処理
	        int pntCount = pointList.size();
	        // The reverse pass walks up from the bottom. A target total turns highlighting on for
	        // its level, and every point above it up to the header is highlighted too, so the
	        // whole block shows the selection.
	        boolean[] pntSelect = new boolean[20];
	        for ( int i=pntCount-1; i>=0; i-- ) {
	        	CPointInfo pnt = (CPointInfo)pointList.get( i );
	        	if ( pnt.m_level == 0 ) continue;
                switch ( pnt.m_type ) {
	              case 0 :
	                pnt.m_selected |= pntSelect[pnt.m_level] ;
	                pntSelect[pnt.m_level] = false;
                    break;
	              case 1 :
	            	if ( pnt.m_target ) {
	             		pntSelect[pnt.m_level] = true;
	            	}
	                pnt.m_selected |= pntSelect[pnt.m_level] ;
	                break;
	        	}
		    }
	        
	        // Points are drawn with their display level, so summary items use level 0.
	        for ( int i=0; i<pntCount; i++ ) {
	        	CPointInfo point =(CPointInfo)pointList.get( i );
	        	paintPoint( KessanMstArray.getDispLevel(point.m_index), point.m_index, point.m_type, levelWidth, KessanMstArray.m_offSet, point.m_target, point.m_selected, g );
	        }
	        
	        // Lines are drawn at the display level of their closing total, from the header row to
	        // the total row.
	        int lineCount = lineList.size();
	        for ( int i=0; i<lineCount; i++ ) {
	        	CLineInfo line =(CLineInfo)lineList.get( i );
	        	paintLine( KessanMstArray.getDispLevel(line.m_end), line.m_start, line.m_end, levelWidth, KessanMstArray.m_offSet, line.m_selected, g );
	        }
	    }
	
		/**
		 * Deepest display level among headers and totals, relative to the offset. For example,
		 * offset 0 with headers at levels 1 to 3 gives 3.
		 */
		private int getMaxLvl() {
			int maxLvl = 0;
	        for ( int i=0; i<KessanMstArray.size(); i++ ) {
	        	CKessanItem item = (CKessanItem)KessanMstArray.get( i );
	
                switch ( item.Type ) {
                  case CKessanItem.TYPE_HEAD :
                  case CKessanItem.TYPE_GOKEI :
              		maxLvl = Math.max( maxLvl, KessanMstArray.getDispLevel(i) - KessanMstArray.m_offSet );
                    break;
        		}
	        }
	        return maxLvl;
		}
		
		/**
		 * For a tree up to five levels deep, the drawing is shifted right by the unused levels.
		 * For example, three levels give x0 = (5 - 3) * 21 = 42.
		 */
		private void setupX0( int maxLvl ) {
			if ( MAX_DISPLAY_LEVEL >= maxLvl ) {
				x0 = ( MAX_DISPLAY_LEVEL - maxLvl ) * LEVEL_INTERVAL ;
			} else {
				x0 = 0;
			}
		}
		
		/**
		 * A header is drawn as an open square and a total as a filled circle, with a larger ring
		 * around the target. For example, level 2, offset 0, 21-pixel columns and x0 = 42 put the
		 * point at x = 21 + 5 + 42 = 68 and, on row 4, at y = 84 + 1 = 85. Highlighted points use
		 * the strong panel colour.
		 */
		private void paintPoint( int level, int rowIndex, int type, int levelWidth, int offset, boolean isTarget, boolean isSelected, Graphics g ) {
			if ( isSelected )  {
				g.setColor( CAcConstant.COLOR_PNL_KOI ) ;
			} else {
				g.setColor( CAcConstant.COLOR_FOREG_BLUE ) ;
			}
			
			switch ( type ) {
			  case 0 :
				g.drawRect( levelWidth * (level - offset - 1) + getPointX(levelWidth) + x0, ROW_HEIGHT * rowIndex + POINT_Y, POINT_ACROSS, POINT_ACROSS );
                break;
              case 1 :
            	g.fillOval( levelWidth * (level - offset - 1) + getPointX(levelWidth) + x0, ROW_HEIGHT * rowIndex + POINT_Y, POINT_ACROSS, POINT_ACROSS );
            	if ( isTarget ) {
		  			g.drawOval( levelWidth * (level - offset - 1) + getCircleX(levelWidth) + x0, ROW_HEIGHT * rowIndex + CIRCLE_Y, CIRCLE_ACROSS, CIRCLE_ACROSS );
            	}
                break;
        	}
		}
		
	    /**
	     * Draws a vertical line through the centre of the level column, from just below the
	     * header's point (its top plus 10) to the top of the total's point.
	     */
	    private void paintLine( int endLevel, int iStart, int iEnd, int levelWidth, int offset, boolean isSelected, Graphics g ) {
			if ( isSelected )  {
				g.setColor( CAcConstant.COLOR_PNL_KOI ) ;
			} else {
				g.setColor( CAcConstant.COLOR_FOREG_BLUE ) ;
			}
	      	  	
	    	g.drawLine(
	        	levelWidth * (endLevel - offset - 1) + levelWidth / 2 + x0,
	        	ROW_HEIGHT * iStart + POINT_Y + POINT_ACROSS ,
	        	levelWidth * (endLevel - offset - 1) + levelWidth / 2 + x0,
	        	ROW_HEIGHT * iEnd + POINT_Y
	        );
	    }      
	
	    /**
	     * Start and end rows of one header-to-total line, and whether it is highlighted.
	     */
	    private class CLineInfo  {
	    	int m_start	;
	    	int m_end	;
			boolean m_selected ;
			
			CLineInfo( int level, int startIndex, int endIndex, boolean isSelected ) {
				m_start	= startIndex;
				m_end	= endIndex	;
				m_selected = isSelected;
			}
	    }

	    /**
	     * One point to draw: its level, row, type (0 header, 1 total, other values not drawn), and
	     * whether it is highlighted or is the target.
	     */
	    private class CPointInfo  {
	    	int m_level		;
	    	int m_index		;
	    	int m_type		;
			boolean m_selected ;
			boolean m_target ;
			
			CPointInfo( int level, int index, int type, boolean isSelected, boolean target ) {
				m_level		= level	;
				m_index		= index	;
				m_type		= type	;
				m_selected	= isSelected ;
				m_target	= target;
			}
	    }

	}
	
	//--------------------------------------
	// 勘定科目の排他処理
	//--------------------------------------
	static class CKamokuArrayCtrl {
		/**
		 * The pool of accounts that no item uses, kept in the master account order.
		 */
		public CRefArray getNotUsedRefKamoku() {
			return notUsedRefKamoku;
		}
		
		/**
		 * Puts an account back into the pool at its master position and returns that position.
		 */
		public int addNotUsedRec( CRefRec rec ) {
			return notUsedRefKamoku.addRec( rec );
		}
		
		public int notUsedSize() {
			return notUsedRefKamoku.size();
		}
		
		/**
		 * Rebuilds the pool from the full account master, then removes every account that some
		 * item lists. Each used account must be present in the pool when it is removed.
		 */
		void prepareNotUsedKamoku(CKessanItemArray kessanItemArray) {
			notUsedRefKamoku = new CMyRecArray();
			
			// オリジン勘定科目リスト
			originRefKamoku = CRefTables.getKamoku();
			
			// オリジン勘定科目をまずセットする
			int size = originRefKamoku.size();
			for ( int i=0; i<size; i++ ) {
				notUsedRefKamoku.addDirect( originRefKamoku.get( i ));
			}

			// 利用されている科目を除去していく
			for ( int i=0; i<kessanItemArray.size(); i++ ) {
				CKessanItem kItem = kessanItemArray.get(i);
				for ( int j=0; j<kItem.kamokuList.size(); j++ ) {
					CKamokuRec kRec = (CKamokuRec)kItem.kamokuList.get( j );
					int t = notUsedRefKamoku.indexOf( kRec );
					notUsedRefKamoku.remove( t );
				}
			}
		}
		
		/**
		 * Inserts the account into an item's list through the master list, which returns the
		 * position used for selecting it afterwards.
		 */
		public int addToVector(Vector kamokuList, CRefRec rec) {
			return originRefKamoku.addToVector( kamokuList, rec );
		}
		
	    /**
	     * notUsedRefKamoku is the pool; originRefKamoku is the account master used to order it and
	     * must be set by prepareNotUsedKamoku before either is used.
	     */
	    CMyRecArray notUsedRefKamoku		; // 未割り当て勘定科目Rec
	    CRefArray originRefKamoku		; // オリジナル勘定科目Rec
	    
	    // 独自のArrayList
	    class CMyRecArray extends CRefArray {

			private static final long serialVersionUID = 1L;

			/**
			 * Finds the insertion point that keeps the pool in master order by walking the pool
			 * and the master list together. For example, master A, B, C, D and pool A, D:
			 * inserting C passes A, skips B, finds C before D and inserts at 1, giving A, C, D. An
			 * account not placed before the end is appended.
			 */
			public int addRec( CRefRec refRec ) {
	        	int size = size();
	        	int count = originRefKamoku.size();
	        	int counter = 0;
	        	for ( int i=0; i<size; i++ ) {
	        		CRefRec rec = get(i);
	        		// counter remembers how far the master list has been walked, so each pool
	        		// entry continues the search where the previous one matched.
	        		for ( int j=counter; j<count; j++ ) {
	            		CRefRec r = originRefKamoku.get(j);
	            		if ( refRec.equals( r )) {
		        			super.add( i, refRec );
		        			return i;
	            		} else if ( rec.equals( r )) {
	            			counter++;
	            			break;
	            		}
	         			counter++;
	        		}
	        	}
	        	super.add( refRec );
	        	return size()-1;
	        }
	        
	        // 初期セット用に、直接セット
	        // 重複チェック等は行わない
	        void addDirect( CRefRec rec ) {
	        	// Appends without ordering or duplicate checks; used only while the pool is first
	        	// filled in master order.
	        	super.add( rec );
	        }
	    }
	}

}
