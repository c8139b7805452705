package SyreLia;

import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AcData.CDenpyoArray;
import AcData.CRefTables;
import CmData.CAcException;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.IThreadListener;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * Slip entry form with shushi item and internal-transaction columns, plus two separate lower input
 * areas, A and B.
 */
public class CDenpyoKoekiShushiFrm extends CSyreLiaFrm {

	/**
	 * Holds the slip rows. Its read thread drives the scroll bar range through the listener set in
	 * myArrayListenerShori.
	 */
	protected CDenpyoArray MyArray;

	/** 伝票一枚の表示明細数 */
	protected int MaxMeisai = 7;

	// プライベート変数
	private boolean isReadEnded = false;

	// メニューバー
	JMenuBar jMenuBar1 = new JMenuBar();

	JMenu menFile = new JMenu();

	JMenuItem meiToroku = new JMenuItem();

	JMenuItem meiPrint = new JMenuItem();

	JMenuItem meiRefresh = new JMenuItem();

	JMenuItem meiClose = new JMenuItem();

	JMenu menEdit = new JMenu();

	JMenuItem meiCopy = new JMenuItem();

	JMenuItem meiTrim = new JMenuItem();

	JMenuItem meiPaste = new JMenuItem();

	JMenuItem meiLineIns = new JMenuItem();

	JMenuItem meiLineDel = new JMenuItem();

	JMenuItem meiTorikeshi = new JMenuItem();

	JMenuItem meiFusen = new JMenuItem();

	JMenuItem meiTeikei = new JMenuItem();

	JMenuItem meiTorokuDentemp = new JMenuItem();

	JMenuItem meiHyoji = new JMenuItem();

	JMenuItem meiKensaku = new JMenuItem();

	JMenuItem meiKoushin = new JMenuItem();

	JMenuItem meiTsuika = new JMenuItem();

	JMenu menIdo = new JMenu();

	JMenuItem meiMidasi = new JMenuItem();

	JMenuItem meiFusenUp = new JMenuItem();

	JMenuItem meiFusenDown = new JMenuItem();

	JMenu menSettei = new JMenu();

	JMenuItem meiDefBumon = new JMenuItem();

	JMenu menHelp = new JMenu();

	JMenuItem meiHelp = new JMenuItem();

	// ↓キャプションパネル↓ここから----------------------

	// 日付
	JLabel lblDendtMdl = new JLabel();

	// 伝番
	JLabel lblDennoMdl = new JLabel();

	// 借方科目
	JLabel lblKariKamokuMdl = new JLabel();

	// 借方補助科目
	JLabel lblKariHkamokuMdl = new JLabel();

	// 貸方科目
	JLabel lblKashiKamokuMdl = new JLabel();

	// 貸方補助科目
	JLabel lblKashiHkamokuMdl = new JLabel();

	// 税区分
	JLabel lblZeikbnMdl = new JLabel();

	// 金額
	JLabel lblKingakuMdl = new JLabel();

	// 消費税額
	JLabel lblZeigakuMdl = new JLabel();

	// 摘要
	JLabel lblTekiyoMdl = new JLabel();

	// 借部門
	JLabel lblKariBumonMdl = new JLabel();

	// 貸部門
	JLabel lblKashiBumonMdl = new JLabel();

	JLabel lblKariTorihikiMdl = new JLabel();

	JLabel lblKashiTorihikiMdl = new JLabel();

	JLabel lblShushiMdl = new JLabel();

	JLabel lblNaibuToriMdl = new JLabel();

	// ----------------------------↑ここまで---

	// ↓キャプションパネル（下部）↓ここから----------------------

	CAcToggleButton lblButtonKari = new CAcToggleButton();

	CAcToggleButton lblButtonKashi = new CAcToggleButton();

	// 日付
	JLabel lblDendt = new JLabel();

	// 借方科目
	JLabel lblKariKamoku = new JLabel();

	// 借方補助科目
	JLabel lblKariHojoKamoku = new JLabel();

	// 借方部門
	JLabel lblKariBumon = new JLabel();

	// 貸方科目
	JLabel lblKashiKamoku = new JLabel();

	// 貸方補助科目
	JLabel lblKashiHojoKamoku = new JLabel();

	// 貸方部門
	JLabel lblKashiBumon = new JLabel();

	// 税区分
	JLabel lblZeikbn = new JLabel();

	// 金額
	JLabel lblKingaku = new JLabel();

	// 消費税額
	JLabel lblZeigaku = new JLabel();

	// 摘要
	JLabel lblTekiyo = new JLabel();

	// 状態
	JLabel lblState = new JLabel();

	// 借方取引先
	JLabel lblKariTorihiki = new JLabel();

	// 貸方取引先
	JLabel lblKashiTorihiki = new JLabel();

	JLabel lblKariShushiKamoku = new JLabel();

	JLabel lblKashiShushiKamoku = new JLabel();

	JLabel lblShushi = new JLabel();

	JLabel lblNaibuTori = new JLabel();

	// ----------------------------↑ここまで---

	JLabel lblDendtHani = new JLabel();

	JLabel lblKara = new JLabel();

	// 内容ペイン
	JPanel contentPane;

	// フィールドグループ
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();

	// ヘッダフィールドグループサブ(日付)
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();

	// ヘッダ付箋フィールドグループサブ(付箋上下ボタン)
	CFieldGroupSub pnlHdFusenFGSub = new CFieldGroupSub();

	// キャプションパネル(明細上部)
	JPanel pnlMdlCaption = new JPanel();

	// キャプションパネル(明細下部)
	JPanel pnlBtmCaption = new JPanel();

	// 中段入力
	CFieldGroupSub pnlTop = new CFieldGroupSub();

	// 明細上部入力
	CFieldGroupSub pnlMdlIpt = new CFieldGroupSub();

	// 明細下部入力
	CFieldGroupSub pnlBtmIpt = new CFieldGroupSub();

	// スクロールバー
	JScrollBar jScrollBar1 = new JScrollBar();

	// 科目マスター
	CRefArray KamokuArray = new CRefArray();

	// 集計項目マスター
	CRefArray ShushiKamokuArray = new CRefArray();

	// 税区分マスター
	CRefArray ZeikbnArray = new CRefArray();

	// 摘要マスター
	CRefArray TekiyoArray = new CRefArray();

	// 科目マスター
	CRefArray KamokuArrayBtmB = new CRefArray();

	// 集計項目マスター
	CRefArray ShushiKamokuArrayBtmB = new CRefArray();

	// 税区分マスター
	CRefArray ZeikbnArrayBtmB = new CRefArray();

	// 摘要マスター
	CRefArray TekiyoArrayBtmB = new CRefArray();

	/**
	 * 各種参照配列をセットする
	 */
	protected void setRefArrays() {

		KamokuArray = CRefTables.getKamoku();
		ZeikbnArray = CRefTables.getZeiKbn();
		ShushiKamokuArray = CRefTables.getShushiItem();
		// Only the summary (tekiyo) list is filtered by the departments in MySumBumonCDs. The
		// account, tax and shushi lists are taken unfiltered.
		TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon(RefTables,
				MySumBumonCDs);

		// The lower B fields get their own lookup results rather than sharing the references used
		// by the upper rows.
		KamokuArrayBtmB = CRefTables.getKamoku();
		ZeikbnArrayBtmB = CRefTables.getZeiKbn();
		TekiyoArrayBtmB = CRefTables.getTekiyo(1).canReferByBumon(RefTables,
				MySumBumonCDs);
		ShushiKamokuArrayBtmB = CRefTables.getShushiItem();

	}

	/**
	 * データ配列のリスナー処理を記述する
	 */
	private void myArrayListenerShori() {

		// スレッド動作のリスナーの動作を設定する
		MyArray.addThreadListener(new IThreadListener() {
			// Each read widens the scroll range to the rows loaded so far, with the visible amount
			// fixed at MaxMeisai rows.
			public void onRead(int time) {
				jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray
						.getMinIndex(), MyArray.getMaxIndex());
			}

			// The scroll range is refreshed before setEndThread, and isReadEnded becomes true only
			// after both steps.
			public void onClosed(CAcException err) {
				jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray
						.getMinIndex(), MyArray.getMaxIndex());
				setEndThread(err);
				isReadEnded = true;
			}
		});
	}

	/**
	 * 必要なコンポーネントを追加する
	 */
	protected void addComponents() {
		contentPane.add(pnlFG, null);
		// FGにコンポーネント追加
		btnfusen[0] = btnFusen;

		// Slot 0 of each row array holds the single field instance. These arrays must be filled
		// before they are added to pnlMdlIpt below.
		txtdendt[0] = txtDendt;
		txtdenno[0] = txtDenno;

		txtkarikamoku[0] = txtKariKamoku;
		txtkarishushikamoku[0] = txtKariShushiKamoku;
		txtkarihkamoku[0] = txtKariHkamoku;
		txtkaribumon[0] = txtKariBumon;
		txtkashikamoku[0] = txtKashiKamoku;
		txtkashishushikamoku[0] = txtKashiShushiKamoku;
		txtkashihkamoku[0] = txtKashiHkamoku;
		txtkashibumon[0] = txtKashiBumon;

		txtzeikbn[0] = txtZeikbn;
		txtkingaku[0] = txtKingaku;
		txtzeigaku[0] = txtZeigaku;
		txttekiyo[0] = txtTekiyo;
		txtkaritorihiki[0] = txtKariTorihiki;
		txtkashitorihiki[0] = txtKashiTorihiki;

		chkshushi[0] = chkShushi;

		cmbnaibutori[0] = cmbNaibuTori;

		// The fusen button and the slip number in the row are display-only.
		btnFusen.setAcEditable(false);
		txtDenno.setAcEditable(false);

		// メニューバー
		jMenuBar1.add(menFile);
		jMenuBar1.add(menEdit);
		jMenuBar1.add(menIdo);
		jMenuBar1.add(menSettei);
		jMenuBar1.add(menHelp);
		menFile.add(meiToroku);
		menFile.add(meiPrint);
		menFile.add(meiRefresh);
		menFile.add(meiClose);
		menEdit.add(meiCopy);
		menEdit.add(meiTrim);
		menEdit.add(meiPaste);
		menEdit.addSeparator();
		menEdit.add(meiLineIns);
		menEdit.add(meiLineDel);
		menEdit.add(meiTorikeshi);
		menEdit.add(meiFusen);
		menEdit.add(meiTeikei);
		menEdit.add(meiTorokuDentemp);
		menEdit.addSeparator();
		menEdit.add(meiHyoji);
		menEdit.add(meiKensaku);
		menEdit.add(meiKoushin);
		menEdit.add(meiTsuika);
		menIdo.add(meiMidasi);
		menIdo.add(meiFusenUp);
		menIdo.add(meiFusenDown);
		menSettei.add(meiDefBumon);
		menHelp.add(meiHelp);

		pnlFG.add(pnlHdFusenFGSub, null);
		pnlFG.add(pnlHdFGSub, null);

		pnlHdFGSub.add(btnGetsu1, null);
		pnlHdFGSub.add(btnGetsu2, null);
		pnlHdFGSub.add(btnGetsu3, null);
		pnlHdFGSub.add(btnGetsu4, null);
		pnlHdFGSub.add(btnGetsu5, null);
		pnlHdFGSub.add(btnGetsu6, null);
		pnlHdFGSub.add(btnGetsu7, null);
		pnlHdFGSub.add(btnGetsu8, null);
		pnlHdFGSub.add(btnGetsu9, null);
		pnlHdFGSub.add(btnGetsu10, null);
		pnlHdFGSub.add(btnGetsu11, null);
		pnlHdFGSub.add(btnGetsu12, null);
		pnlHdFGSub.add(btnGetsu21, null);
		pnlHdFGSub.add(btnGetsu22, null);
		pnlHdFGSub.add(btnGetsu23, null);
		pnlHdFGSub.add(btnGetsu24, null);

		pnlHdFGSub.add(txtSttdendt, null);
		pnlHdFGSub.add(txtEnddendt, null);

		pnlHdFGSub.add(btnHyoji, null);
		pnlHdFGSub.add(tgbKensaku, null);
		pnlHdFGSub.add(btnKoushin, null);
		pnlHdFGSub.add(btnTsuika, null);
		pnlHdFGSub.add(btnKirikae, null);
		pnlHdFGSub.add(lblDendtHani, null);
		pnlHdFGSub.add(lblKara, null);
		pnlHdFGSub.add(lblState, null);

		pnlHdFusenFGSub.add(btnFusenup, null);
		pnlHdFusenFGSub.add(btnFusendown, null);

		// -----------------------------

		// 中間(スクロールする領域)--パネルにコンポーネント追加
		pnlFG.add(pnlTop, null);

		pnlTop.add(scrollpaneMstArea, null);

		// キャプションパネル(明細上部)
		pnlFG.add(pnlMdlCaption, null);
		// 中段入力パネル(明細上部)
		pnlFG.add(pnlMdlIpt, null);
		// ラベル追加

		pnlMdlCaption.add(lblDendtMdl, null);
		pnlMdlCaption.add(lblDennoMdl, null);
		pnlMdlCaption.add(lblKariKamokuMdl, null);
		pnlMdlCaption.add(lblKashiKamokuMdl, null);
		pnlMdlCaption.add(lblKariHkamokuMdl, null);
		pnlMdlCaption.add(lblKashiHkamokuMdl, null);
		pnlMdlCaption.add(lblKariBumonMdl, null);
		pnlMdlCaption.add(lblKashiBumonMdl, null);
		pnlMdlCaption.add(lblKariTorihikiMdl, null);
		pnlMdlCaption.add(lblKashiTorihikiMdl, null);
		pnlMdlCaption.add(lblZeikbnMdl, null);
		pnlMdlCaption.add(lblKingakuMdl, null);
		pnlMdlCaption.add(lblZeigakuMdl, null);
		pnlMdlCaption.add(lblTekiyoMdl, null);
		pnlMdlCaption.add(lblShushiMdl, null);
		pnlMdlCaption.add(lblNaibuToriMdl, null);

		pnlMdlIpt.add(btnfusen, null);
		pnlMdlIpt.add(txtdendt, null);
		pnlMdlIpt.add(txtdenno, null);
		pnlMdlIpt.add(txtkarikamoku, null);
		pnlMdlIpt.add(txtkarishushikamoku, null);
		pnlMdlIpt.add(txtkarihkamoku, null);
		pnlMdlIpt.add(txtkaribumon, null);
		pnlMdlIpt.add(txtkaritorihiki, null);
		pnlMdlIpt.add(txtkashikamoku, null);
		pnlMdlIpt.add(txtkashishushikamoku, null);
		pnlMdlIpt.add(txtkashihkamoku, null);
		pnlMdlIpt.add(txtkashibumon, null);
		pnlMdlIpt.add(txtkashitorihiki, null);
		pnlMdlIpt.add(txtzeikbn, null);
		pnlMdlIpt.add(txtkingaku, null);
		pnlMdlIpt.add(txtzeigaku, null);
		pnlMdlIpt.add(txttekiyo, null);
		pnlMdlIpt.add(chkshushi, null);
		pnlMdlIpt.add(cmbnaibutori, null);

		// The scroll bar shares the panel with the row fields, so its values follow the same
		// TopIndex as those rows.
		pnlMdlIpt.add(jScrollBar1, null);

		// キャプションパネル(明細下部)
		pnlFG.add(pnlBtmCaption, null);
		// 下部入力パネル(明細下部)
		pnlFG.add(pnlBtmIpt, null);

		// ラベル追加

		pnlBtmCaption.add(lblButtonKari, null);
		pnlBtmCaption.add(lblButtonKashi, null);
		pnlBtmCaption.add(lblDendt, null);
		pnlBtmCaption.add(lblKariKamoku, null);
		pnlBtmCaption.add(lblKariHojoKamoku, null);
		pnlBtmCaption.add(lblKariBumon, null);
		pnlBtmCaption.add(lblKashiKamoku, null);
		pnlBtmCaption.add(lblKashiHojoKamoku, null);
		pnlBtmCaption.add(lblKashiBumon, null);
		pnlBtmCaption.add(lblZeikbn, null);
		pnlBtmCaption.add(lblKingaku, null);
		pnlBtmCaption.add(lblZeigaku, null);
		pnlBtmCaption.add(lblTekiyo, null);
		pnlBtmCaption.add(lblKariTorihiki, null);
		pnlBtmCaption.add(lblKashiTorihiki, null);
		pnlBtmCaption.add(lblKariShushiKamoku, null);
		pnlBtmCaption.add(lblKashiShushiKamoku, null);
		pnlBtmCaption.add(lblShushi, null);
		pnlBtmCaption.add(lblNaibuTori, null);

		pnlBtmIpt.add(txtDendtBtmA, null);
		pnlBtmIpt.add(txtKariKamokuBtmA, null);
		pnlBtmIpt.add(txtKariKamokuBtmA, null);
		pnlBtmIpt.add(txtKariHkamokuBtmA, null);
		pnlBtmIpt.add(txtKariBumonBtmA, null);
		pnlBtmIpt.add(txtKariTorihikiBtmA, null);
		pnlBtmIpt.add(txtKashiKamokuBtmA, null);
		pnlBtmIpt.add(txtKashiHkamokuBtmA, null);
		pnlBtmIpt.add(txtKashiBumonBtmA, null);
		pnlBtmIpt.add(txtKashiTorihikiBtmA, null);
		pnlBtmIpt.add(txtZeikbnBtmA, null);
		pnlBtmIpt.add(txtKingakuBtmA, null);
		pnlBtmIpt.add(txtZeigakuBtmA, null);
		pnlBtmIpt.add(txtTekiyoBtmA, null);
		pnlBtmIpt.add(txtKariShushiKamokuBtmA, null);
		pnlBtmIpt.add(txtKashiShushiKamokuBtmA, null);
		pnlBtmIpt.add(chkShushiBtmA, null);
		pnlBtmIpt.add(cmbNaibuToriBtmA, null);

		pnlBtmIpt.add(txtDendtBtmB, null);
		pnlBtmIpt.add(txtKariKamokuBtmB, null);
		pnlBtmIpt.add(txtKariHkamokuBtmB, null);
		pnlBtmIpt.add(txtKariBumonBtmB, null);
		pnlBtmIpt.add(txtKariTorihikiBtmB, null);
		pnlBtmIpt.add(txtKashiKamokuBtmB, null);
		pnlBtmIpt.add(txtKashiHkamokuBtmB, null);
		pnlBtmIpt.add(txtKashiBumonBtmB, null);
		pnlBtmIpt.add(txtKashiTorihikiBtmB, null);
		pnlBtmIpt.add(txtZeikbnBtmB, null);
		pnlBtmIpt.add(txtKingakuBtmB, null);
		pnlBtmIpt.add(txtZeigakuBtmB, null);
		pnlBtmIpt.add(txtTekiyoBtmB2, null);
		pnlBtmIpt.add(txtTekiyoBtmB, null);
		pnlBtmIpt.add(txtKariShushiKamokuBtmB, null);
		pnlBtmIpt.add(txtKashiShushiKamokuBtmB, null);
		pnlBtmIpt.add(chkShushiBtmB, null);
		pnlBtmIpt.add(cmbNaibuToriBtmB, null);

	}

	/**
	 * The initial state is set before the window is shown. The saved-data prompt appears only when
	 * the form was opened from the menu.
	 */
	public void show() {
		// 初期状態を設定
		setFirststate();

		super.show();
		// メニューから立ち上がって保存ＸＭＬがある場合
		if ((this.UpFromMenu)) {
			/*
			 * ログインユーザにより、保存データが存在するか問い合せる <br>
			 * 戻ってきたタイムスタンプをダイアログに表示する<br>
			 * 復元する場合は復元処理を開始する<br>
			 */
			CDateTime savetime = null;
			// If the lookup throws, the error is shown and savetime stays null, so no restore
			// prompt follows.
			try {
				savetime = this.hasSavedXml(CLoginInfo.getLoginInfo());
			} catch (CAcException e) {
				CMsgBox.show(this, e);
			}
			if (savetime != null) {
				// 保存データの日時表示と復元確認メッセージ
				int ret = CMsgBox.show(this, 234, "保存日時："
						+ savetime.toString("yyyy/MM/dd HH:mm:ss"),
						CMsgBox.YESNOONLY);
				// Only a return of 3 starts the restore. Any other answer falls through to the
				// delete confirmation.
				if (ret == 3) {
					// 復元する場合のみ
					int readyret = readyFukugen();
					if (readyret <= 0) {
						CMsgBox.show(this, 237, "保存データを読み込めませんでした。");
					} else {
						// readyFukugen returns 0 or less on failure; any other value counts as
						// ready. Only a value of exactly 1 is passed on as true. A result of 0
						// moves focus to the first date field, 1 and 2 show messages, and any
						// other value shows nothing.
						readyret = doFukugen(readyret == 1);
						if (readyret == 0) {
							txtdendt[0].requestFocus();
						} else if (readyret == 1) {
							CMsgBox.show(this, 237, CMessages.getMessage(62));
						} else if (readyret == 2) {
							CMsgBox.show(this, 237, "条件に誤りがあります。");
						}
					}
					// 使用後は自動削除
					CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
				} else if (CMsgBox.show(this, 235,
						"（伝票の登録でこの保存データは自動的に削除されます。）",
						CMsgBox.YESNOONLY) == 3) {
					// 復元しない場合、確認のうえ削除する
					CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
				}
			}

		}
	}

	protected void setFieldToPaint() {
		super.setFieldToPaint();
		// Painting covers the row fields from the date to the summary. MyArray must already exist
		// here, because MinIndex is read from it.
		pnlFG.SttCompo = txtdendt;
		pnlFG.EndCompo = txttekiyo;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}

	/**
	 * 画面下部のファンクションボタンの表示・使用・キー割当などを初期設定する。
	 */
	protected void setFunctionButton() {
		// F10ボタンを使用可にする。
		this.setEnabledFunctionButton(this.btnF10);
		// F9ボタンを使用可にする。
		this.setEnabledFunctionButton(this.btnF9);
		// F9 and F10 are enabled before the shared setup in the superclass runs.
		super.setFunctionButton();
	}

	/**
	 * 摘要マスタの桁数を設定します。
	 */
	protected void setMaxKetasu() {
		// --------摘要桁数------------
		this.txtTekiyo.setMaxLen(70);
		// Both summary fields accept up to 70 characters.
		this.txtTekiyoBtmB.setMaxLen(70);
		// When the customer balance (torihiki zan) is managed, the customer fields keep the length
		// set elsewhere. Only the other case limits them to 30.
		if (!this.isTorihikiZanKanri()) {
			// 取引先のアルファは30
			this.txtKariTorihiki.setMaxLen(30);
			this.txtKashiTorihiki.setMaxLen(30);
		}
		// --------摘要桁数------------

	}

	/**
	 * タイトルラベルを設定します。
	 */
	protected void setTitleLabels() {

		super.setTitleLabels();

	}

	/**
	 * 表示ボタンをクリックした時の処理
	 */
	private JComponent btnHyoji_entered() {
		// 表示処理

		JComponent nextObj = dispData(3, btnHyoji);

		return nextObj;
	}

	/**
	 * 更新ボタンをクリックした時の処理。
	 */
	private JComponent btnKoushin_entered() {

		// 各修正データに関する処理
		beforeDispDataByModified();

		// Edited rows are handled before the reload and settled after it. The focus target
		// returned comes from afterDispDataByModified, not from dispData.
		JComponent nextObj = dispData(2, btnKoushin);

		// 確定処理（各修正データに関する）
		JComponent ret = afterDispDataByModified(nextObj);

		return ret;
	}

}
