package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AcData.CDenpyoArray;
import AcData.CShiwake;
import CmData.CCmConstant;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JScrollBar;

/**
 * <p>Title: 伝票入力画面（収支科目対応）</p>
 * <p>Description: 収支科目を扱う伝票入力画面のベースクラスです</p>
 */

public class CDenpyoKoekiShushiFrm extends CSyreLiaFrm {

	//データモデル
	protected CDenpyoArray	MyArray;

	//レイアウト変数
	protected int MaxMeisai = 7;    //明細表示行数

	//見出しラベル
	int mDspMode = readMyDspMode();
	JLabel lblKariKamokuMdl = new JLabel();	//借方見出しラベル
	JLabel lblKariHkamokuMdl = new JLabel();
	JLabel lblKashiKamokuMdl = new JLabel();
	JLabel lblKashiHkamokuMdl = new JLabel();
	JLabel lblZeikbnMdl = new JLabel();
	JLabel lblKingakuMdl = new JLabel();
	JLabel lblZeigakuMdl = new JLabel();
	JLabel lblTekiyoMdl = new JLabel();
	JLabel lblKariBumonMdl = new JLabel();
	JLabel lblKashiBumonMdl = new JLabel();
	JLabel lblKariTorihikiMdl = new JLabel();
	JLabel lblKashiTorihikiMdl = new JLabel();
	JLabel lblShushiMdl = new JLabel();
	JLabel lblNaibuToriMdl = new JLabel();


	//ヘッダ顔部品
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];		//付箋および修正ボタン
	/**
	 * Every row array gets its size from MaxMeisai when the fields initialize, which makes it 7.
	 * Assigning MaxMeisai later does not resize them.
	 */
	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];		//日付
	CAcText[] txtdenno = new CAcText[MaxMeisai];			//伝票番号（ホントはラベル）
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];		//借方科目
	CAcRefText[] txtkarishushikamoku = new CAcRefText[MaxMeisai];	//借方収支区分科目
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];	//借方補助科目
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];		//借方部門
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];        //貸方科目
	CAcRefText[] txtkashishushikamoku = new CAcRefText[MaxMeisai];		//貸方収支区分科目
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];	//貸方補助科目
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];		//貸方部門
	CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];			//税区分
	CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];		//金額
	CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];		//税額
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];		//摘要
	/**
	 * When isTorihikiZanKanri() is false this is really a CAcTekiyoText[], so storing a plain
	 * CAcRefText in it throws ArrayStoreException. It is called while fields initialize, so it
	 * must not rely on state set in a constructor.
	 */
	CAcRefText[] txtkaritorihiki = (isTorihikiZanKanri()) ? new CAcRefText[MaxMeisai] :
		new CAcTekiyoText[MaxMeisai];				//借方取引先（取引残高管理なしの場合手入力）
	/**
	 * Same rule as the debit side: without 取引残高管理 the array only accepts CAcTekiyoText elements.
	 */
	CAcRefText[] txtkashitorihiki = (isTorihikiZanKanri()) ? new CAcRefText[MaxMeisai] :
		new CAcTekiyoText[MaxMeisai];				//貸方取引先（取引残高管理なしの場合手入力）
	CAcCheckBox[] chkshushi = new CAcCheckBox[MaxMeisai];                         //収支
	CAcCombo[] cmbnaibutori = new CAcCombo[MaxMeisai];   //内部取引区分


	//フッダ顔部品
	CAcRefText txtDendtBtmB = new CAcRefText();				//日付Ｂ
	CAcRefText txtKariKamokuBtmB = new CAcRefText(true);		//借方科目Ｂ
	CAcRefText txtKariHkamokuBtmB = new CAcRefText();		//借方補助科目Ｂ
	CAcRefText txtKariBumonBtmB = new CAcRefText();			//借方部門Ｂ
	/**
	 * The footer field's runtime class follows the same switch, so code that needs tekiyo
	 * behaviour must check its type rather than assume it.
	 */
	CAcRefText txtKariTorihikiBtmB = (isTorihikiZanKanri()) ? new CAcRefText() :
		new CAcTekiyoText(1);	//借方取引先Ｂ（取引残高管理なしの場合手入力）
	CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);            //貸方科目Ｂ
	CAcRefText txtKashiHkamokuBtmB = new CAcRefText();   //貸方補助科目Ｂ
	CAcRefText txtKashiBumonBtmB = new CAcRefText();     //貸方部門Ｂ
	CAcRefText txtKashiTorihikiBtmB = (isTorihikiZanKanri()) ? new CAcRefText() :
		new CAcTekiyoText(1);	//貸方取引先Ｂ（取引残高管理なしの場合手入力）
	CAcRefText txtZeikbnBtmB = new CAcRefText();             //税区分Ｂ
	CAcKingakuText txtKingakuBtmB = new CAcKingakuText(14);	//金額Ｂ
	CAcKingakuText txtZeigakuBtmB = new CAcKingakuText(15);		//税額Ｂ
	CAcRefText txtTekiyoBtmB2 = new CAcRefText();		     //摘要ＢＢ
	CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);	//摘要Ｂ
	CAcRefText txtKariShushiKamokuBtmB = new CAcRefText();       //借方収支区分科目Ｂ
	CAcRefText txtKashiShushiKamokuBtmB = new CAcRefText();      //貸方収支区分科目Ｂ
	CAcCheckBox chkShushiBtmB = new CAcCheckBox(); //収支
	CAcCombo cmbNaibuToriBtmB = new CAcCombo(CCmConstant.NaibuTorihikiList);	//内部取引区分Ｂ
	JScrollBar jScrollBar1 = new JScrollBar();        //スクロールバー

	/**
	 * 表示モードに従って各項目の位置などを調整する。
	 * @param row 画面上の行位置
	 */
	private void setVisibleByMode(int row) {
		// Each column's X is chained from the debit account header, which is never moved, with a
		// 2px gap. Example for mode 2 with the header at X=10: kariShushiX 62, kariHkamokuX 114,
		// kashiKamokuX 218, kashiShushiX 270, kashiHkamokuX 322, zeikbnX 426.
		int kamokuW = 0,shushiW = 0;
		int hkamokuW = 0, bumonW = 0, torihikiW = 0;
		int zeikbnW = 0, tekiyoW = 0;
		int kashiKamokuX = 0,kariShushiX = 0,kashiShushiX = 0,dummy12 = 0,dummy13 = 0;
		int dummy14 = 0,kariHkamokuX = 0,kashiHkamokuX = 0,kariBumonX = 0,kashiBumonX = 0;
		int kariTorihikiX = 0, kashiTorihikiX = 0, zeikbnX = 0, dummy21 = 0, dummy22 = 0;
		boolean hkamoku_flag = false, bumon_flag = false, torihiki_flag = false;
		boolean naibuTori_flag = false;

		// For a mode outside 1 to 5, every width and X stays 0 and every optional column is
		// hidden.
		switch ( mDspMode ) {
		// Mode 1 uses kamokuW where the other modes use shushiW. The result is the same only while
		// both are 50.
		case 1:
			kamokuW = 50;
			shushiW = 50;
			kariShushiX = lblKariKamokuMdl.getX() + kamokuW + 2;
			kashiKamokuX = kariShushiX + kamokuW + 2;
			kashiShushiX = kashiKamokuX + kamokuW + 2;
			zeikbnX = kashiShushiX + kamokuW + 2;
			zeikbnW = 74;
			tekiyoW = 221;
			naibuTori_flag = true;
			break;
		case 2:
			hkamoku_flag = true;
			naibuTori_flag = false;
			kamokuW = 50;
			shushiW = 50;
			hkamokuW = 102;
			zeikbnW = 74;
			kariShushiX = lblKariKamokuMdl.getX() + kamokuW + 2;
			kariHkamokuX  = kariShushiX + shushiW + 2;
			kashiKamokuX = kariHkamokuX + hkamokuW + 2;
			kashiShushiX = kashiKamokuX + kamokuW + 2;
			kashiHkamokuX = kashiShushiX + shushiW + 2;
			zeikbnX = kashiHkamokuX + hkamokuW + 2;
			tekiyoW = 114;
			break;
		case 3:
			hkamoku_flag = true;
			bumon_flag = true;
			naibuTori_flag = false;
			kamokuW = 50;
			shushiW = 50;
			hkamokuW = 54;
			bumonW = 54;
			zeikbnW = 58;
			kariShushiX = lblKariKamokuMdl.getX() + kamokuW + 2;
			kariHkamokuX  = kariShushiX + shushiW + 2;
			kariBumonX = kariHkamokuX + hkamokuW + 2;
			kashiKamokuX = kariBumonX + bumonW + 2;
			kashiShushiX = kashiKamokuX + kamokuW + 2;
			kashiHkamokuX = kashiShushiX + shushiW + 2;
			kashiBumonX = kashiHkamokuX + hkamokuW + 2;
			zeikbnX = kashiBumonX+ bumonW + 2;
			tekiyoW = 114;
			break;
		case 4:
			hkamoku_flag = true;
			torihiki_flag = true;
			naibuTori_flag = false;
			kamokuW = 50;
			shushiW = 50;
			hkamokuW = 54;
			torihikiW = 54;
			zeikbnW = 58;
			kariShushiX = lblKariKamokuMdl.getX() + kamokuW + 2;
			kariHkamokuX  = kariShushiX + shushiW + 2;
			kariTorihikiX = kariHkamokuX + hkamokuW + 2;
			kashiKamokuX = kariTorihikiX + torihikiW + 2;
			kashiShushiX = kashiKamokuX + kamokuW + 2;
			kashiHkamokuX = kashiShushiX + shushiW + 2;
			kashiTorihikiX = kashiHkamokuX + hkamokuW + 2;
			zeikbnX = kashiTorihikiX+ torihikiW + 2;
			tekiyoW = 114;
			break;
		case 5:
			hkamoku_flag = true;
			bumon_flag = true;
			torihiki_flag = true;
			naibuTori_flag = false;
			kamokuW = 78;
			// Mode 5 gives the shushi fields zero width and leaves their X at 0, so they take no
			// room.
			shushiW = 0;
			hkamokuW = 46;
			bumonW = 46;
			torihikiW = 46;
			zeikbnW = 42;
			kariHkamokuX  = lblKariKamokuMdl.getX() + kamokuW + 2;
			kariBumonX = kariHkamokuX + hkamokuW + 2;
			kariTorihikiX = kariBumonX + bumonW + 2;
			kashiKamokuX = kariTorihikiX + torihikiW + 2;
			kashiHkamokuX = kashiKamokuX + kamokuW + 2;
			kashiBumonX = kashiHkamokuX + hkamokuW + 2;
			kashiTorihikiX = kashiBumonX + bumonW + 2;
			zeikbnX = kashiTorihikiX + torihikiW + 2;
			tekiyoW = 114;
			break;
		}

		// The header labels are shared by all rows and are recomputed on every per-row call. Only
		// the controls of the given row change.
		lblKariHkamokuMdl.setVisible(hkamoku_flag);
		lblKashiHkamokuMdl.setVisible(hkamoku_flag);
		lblKariBumonMdl.setVisible(bumon_flag);
		lblKashiBumonMdl.setVisible(bumon_flag);
		lblKariTorihikiMdl.setVisible(torihiki_flag);
		lblKashiTorihikiMdl.setVisible(torihiki_flag);
		lblNaibuToriMdl.setVisible(naibuTori_flag);
		txtkarihkamoku[row].setVisible(hkamoku_flag);
		txtkashihkamoku[row].setVisible(hkamoku_flag);
		txtkaribumon[row].setVisible(bumon_flag);
		txtkashibumon[row].setVisible(bumon_flag);
		txtkaritorihiki[row].setVisible(torihiki_flag);
		txtkashitorihiki[row].setVisible(torihiki_flag);
		cmbnaibutori[row].setVisible(naibuTori_flag);

		// The account header spans the account and shushi columns plus their gap. That is 102 px
		// in modes 1 to 4 and 80 px in mode 5.
		lblKariKamokuMdl.setSize(kamokuW + shushiW + 2, lblKariHkamokuMdl.getHeight());
		lblKashiKamokuMdl.setSize(kamokuW + shushiW + 2, lblKashiKamokuMdl.getHeight());
		lblKariHkamokuMdl.setSize(hkamokuW, lblKariHkamokuMdl.getHeight());
		lblKashiHkamokuMdl.setSize(hkamokuW, lblKashiHkamokuMdl.getHeight());
		lblKariBumonMdl.setSize(bumonW, lblKariBumonMdl.getHeight());
		lblKashiBumonMdl.setSize(bumonW, lblKashiBumonMdl.getHeight());
		lblKariTorihikiMdl.setSize(torihikiW, lblKariTorihikiMdl.getHeight());
		lblKashiTorihikiMdl.setSize(torihikiW, lblKashiTorihikiMdl.getHeight());
		lblZeikbnMdl.setSize(zeikbnW, lblZeikbnMdl.getHeight());
		lblTekiyoMdl.setSize(tekiyoW, lblTekiyoMdl.getHeight());

		txtkarikamoku[row].setSize(kamokuW, txtkarikamoku[row].getHeight());
		txtkarishushikamoku[row].setSize(shushiW, txtkarishushikamoku[row].getHeight());
		txtkashishushikamoku[row].setSize(shushiW, txtkashishushikamoku[row].getHeight());
		txtkashikamoku[row].setSize(kamokuW, txtkashikamoku[row].getHeight());
		txtkarihkamoku[row].setSize(hkamokuW, txtkarihkamoku[row].getHeight());
		txtkashihkamoku[row].setSize(hkamokuW, txtkashihkamoku[row].getHeight());
		txtkaribumon[row].setSize(bumonW, txtkaribumon[row].getHeight());
		txtkashibumon[row].setSize(bumonW, txtkashibumon[row].getHeight());
		txtkaritorihiki[row].setSize(torihikiW, txtkaritorihiki[row].getHeight());
		txtkashitorihiki[row].setSize(torihikiW, txtkashitorihiki[row].getHeight());
		txtzeikbn[row].setSize(zeikbnW, txtzeikbn[row].getHeight());
		txttekiyo[row].setSize(tekiyoW, txttekiyo[row].getHeight());

		// The amount and tax-amount columns keep the current widths of their header labels,
		// whatever the mode. Only their X follows the tax class column.
		int txtkingakuX = zeikbnX + zeikbnW + 2;
		int txtzeigakuX = txtkingakuX + lblKingakuMdl.getWidth() + 2;
		int txttekiyoX = txtzeigakuX + lblZeigakuMdl.getWidth() + 2;
		int chkshushiX = txttekiyoX + tekiyoW + 2;

		lblKashiKamokuMdl.setLocation(kashiKamokuX,lblKashiKamokuMdl.getY());
		lblKariHkamokuMdl.setLocation(kariHkamokuX,lblKariHkamokuMdl.getY());
		lblKashiHkamokuMdl.setLocation(kashiHkamokuX,lblKashiHkamokuMdl.getY());
		lblKariBumonMdl.setLocation(kariBumonX,lblKariBumonMdl.getY());
		lblKashiBumonMdl.setLocation(kashiBumonX,lblKashiBumonMdl.getY());
		lblKariTorihikiMdl.setLocation(kariTorihikiX,lblKariTorihikiMdl.getY());
		lblKashiTorihikiMdl.setLocation(kashiTorihikiX,lblKashiTorihikiMdl.getY());
		lblZeikbnMdl.setLocation(zeikbnX,lblZeikbnMdl.getY());
		lblKingakuMdl.setLocation(txtkingakuX,lblKingakuMdl.getY());
		lblZeigakuMdl.setLocation(txtzeigakuX,lblZeigakuMdl.getY());
		lblTekiyoMdl.setLocation(txttekiyoX,lblTekiyoMdl.getY());
		lblShushiMdl.setLocation(chkshushiX, lblShushiMdl.getY());

		txtkashikamoku[row].setLocation(kashiKamokuX, txtkashikamoku[row].getY());
		txtkarishushikamoku[row].setLocation(kariShushiX, txtkarishushikamoku[row].getY());
		txtkashishushikamoku[row].setLocation(kashiShushiX, txtkashishushikamoku[row].getY());
		txtkarihkamoku[row].setLocation(kariHkamokuX, txtkarihkamoku[row].getY());
	 	txtkashihkamoku[row].setLocation(kashiHkamokuX, txtkashihkamoku[row].getY());
		txtkaribumon[row].setLocation(kariBumonX, txtkaribumon[row].getY());
		txtkashibumon[row].setLocation(kashiBumonX, txtkashibumon[row].getY());
		txtkaritorihiki[row].setLocation(kariTorihikiX, txtkaritorihiki[row].getY());
		txtkashitorihiki[row].setLocation(kashiTorihikiX, txtkashitorihiki[row].getY());
		txtzeikbn[row].setLocation(zeikbnX, txtzeikbn[row].getY());
		txtkingaku[row].setLocation(txtkingakuX, txtkingaku[row].getY());
		txtzeigaku[row].setLocation(txtzeigakuX, txtzeigaku[row].getY());
		txttekiyo[row].setLocation(txttekiyoX, txttekiyo[row].getY());
		chkshushi[row].setLocation(chkshushiX, chkshushi[row].getY());
	}
	/**
	 * 画面項目を空白にする
	 * @param row 画面上の行位置
	 */
	protected void blankEachItems(int row) {

		//ヘッダ看板部品
		btnfusen[row].setIcon(CAcConstant.IMAGE_FUSEN_S[0]);	//付箋なしの絵を表示する
		txtdendt[row].setRefRec(null);                          //日付
		txtdendt[row].setText("");
		// The voucher number is drawn in the read-mode colour.
		txtdenno[row].setForeground(CAcConstant.COLOR_RMODECHAR); //伝票番号
		txtdenno[row].setText("");
		txtkarikamoku[row].setText("");                         //借方科目
		txtkarikamoku[row].setRefRec(null);
		txtkarishushikamoku[row].setText("");                         //借方収支区分科目
		txtkarishushikamoku[row].setRefRec(null);
		txtkarihkamoku[row].setText("");                        //借方補助科目
		txtkarihkamoku[row].setRefRec(null);
		txtkaribumon[row].setText("");                          //借方部門
		txtkaribumon[row].setRefRec(null);
		txtkashikamoku[row].setText("");                        //貸方科目
		txtkashikamoku[row].setRefRec(null);
		txtkashishushikamoku[row].setText("");               //貸方収支区分科目
		txtkashishushikamoku[row].setRefRec(null);
		txtkashihkamoku[row].setText("");                       //貸方補助科目
		txtkashihkamoku[row].setRefRec(null);
		txtkashibumon[row].setText("");                         //貸方部門
		txtkashibumon[row].setRefRec(null);
		txttekiyo[row].setText("");                             //摘要
		txttekiyo[row].setRefRec(null);
		txtzeikbn[row].setText("");                             //税区分
		txtzeikbn[row].setRefRec(null);
		txtkingaku[row].setLong(0L);                            //金額（長整数値Long型なので 0L )
		txtzeigaku[row].setLong(0L);                            //税額
		txtkaritorihiki[row].setText("");                       //借方取引先
		txtkaritorihiki[row].setRefRec(null);
		txtkashitorihiki[row].setText("");                      //貸方取引先
		txtkashitorihiki[row].setRefRec(null);
		// A blank row starts with the shushi box checked.
		chkshushi[row].setSelected(true);                    //収支
		// Each row gets a fresh model. NaibuTorihikiList must hold at least one entry for index 0
		// to be selectable.
		cmbnaibutori[row].setModel(new DefaultComboBoxModel<>(CCmConstant.NaibuTorihikiList));	//内部取引
		cmbnaibutori[row].setSelectedIndex(0);
	}

	/**
	 * フッダ項目を空白にする
	 */
	private void blankEachItemsBtmB() {
		txtDendtBtmB.setRefRec(null);
		txtDendtBtmB.setText("");
		txtKariKamokuBtmB.setText("");
		txtKariKamokuBtmB.setRefRec(null);
		txtKariShushiKamokuBtmB.setText("");
		txtKariShushiKamokuBtmB.setRefRec(null);
		txtKariHkamokuBtmB.setText("");
		txtKariHkamokuBtmB.setRefRec(null);
		txtKariBumonBtmB.setText("");
		txtKariBumonBtmB.setRefRec(null);
		txtKashiKamokuBtmB.setText("");
		txtKashiKamokuBtmB.setRefRec(null);
		txtKashiShushiKamokuBtmB.setText("");
		txtKashiShushiKamokuBtmB.setRefRec(null);
		txtKashiHkamokuBtmB.setText("");
		txtKashiHkamokuBtmB.setRefRec(null);
		txtKashiBumonBtmB.setText("");
		txtKashiBumonBtmB.setRefRec(null);
		txtTekiyoBtmB2.setText("");
		txtTekiyoBtmB2.setRefRec(null);
		txtTekiyoBtmB.setText("");
		txtTekiyoBtmB.setRefRec(null);
		txtZeikbnBtmB.setText("");
		txtZeikbnBtmB.setRefRec(null);
		txtKingakuBtmB.setLong(0L);
		txtZeigakuBtmB.setLong(0L);
		txtKariTorihikiBtmB.setText("");
		txtKariTorihikiBtmB.setRefRec(null);
		txtKashiTorihikiBtmB.setText("");
		txtKashiTorihikiBtmB.setRefRec(null);
		// The footer resets to the same defaults as a blank row.
		chkShushiBtmB.setSelected(true);
		// The footer combo keeps the model it was built with and only has its selection reset.
		cmbNaibuToriBtmB.setSelectedIndex(0);
	}


    private void set() {
    	// The thumb covers MaxMeisai rows. The Swing model forces min ≤ value ≤ value+extent ≤
    	// max, so a top index too close to max is pulled back.
    	jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, //value,extent
					  MyArray.getMinIndex(),	   //min
					  MyArray.getMaxIndex());	   //max
    }

    /**
     * Each block runs only while its field is still editable, so this can lock a field but never
     * unlock one that is already locked.
     */
    private void dispMeisaiCheck(int n, CDenpyoArray.CDenpyoRecTanshiki tanshikiRec) {
    	CShiwake kariShiwake = null;
    	CShiwake kashiShiwake = null;

    	// With no Meisai both sides stay null, and every field that depends on the account below
    	// is then locked.
    	if ( tanshikiRec.Meisai.size() > 0 ){
			kariShiwake = tanshikiRec.DenLine.Karikata;
			kashiShiwake = tanshikiRec.DenLine.Kashikata;
    	}

    	//伝票日付
    	if ( txtdendt[n].getAcEditable() ){
    		// Dates on kessan records are locked.
    		txtdendt[n].setAcEditable(!tanshikiRec.isKessan);
    	}
    	else {
    		txtdendt[n].setAcEditable(false);
    	}

    	//借方補助科目
    	if ( txtkarihkamoku[n].getAcEditable() ){
    		if ( kariShiwake != null && kariShiwake.Kamoku != null )
    			txtkarihkamoku[n].setAcEditable(kariShiwake.Kamoku.hasHojokamoku());
    		else {
      			txtkarihkamoku[n].setAcEditable(false);
    		}
    	}

    	//借方部門
    	if ( txtkaribumon[n].getAcEditable() ){
    		if ( kariShiwake != null && kariShiwake.Kamoku != null )
    			txtkaribumon[n].setAcEditable(kariShiwake.Kamoku.hasBumon(tanshikiRec.DenDate));
    		else {
      			txtkaribumon[n].setAcEditable(false);
    		}
    	}
    	//借方取引先
    	if ( txtkaritorihiki[n].getAcEditable() ) {
			// A trading partner is editable only if the account or sub-account takes one and, when
			// the account takes a department on the voucher date, a department has already been
			// set.
			boolean able = false;
    		if ( kariShiwake != null && kariShiwake.Kamoku != null ) {
				if ( this.hasTorihiki(kariShiwake.Kamoku,kariShiwake.Hojokamoku) ) {
					if ( kariShiwake.Kamoku.hasBumon(tanshikiRec.DenDate) ) {
						if ( kariShiwake.Bumon != null ) {
							able = true;
						}
					}
					else {
						able = true;
					}
				}
			}
			txtkaritorihiki[n].setAcEditable(able);
		}

    	//貸方補助科目
    	if ( txtkashihkamoku[n].getAcEditable() ){
    		if ( kashiShiwake != null && kashiShiwake.Kamoku != null )
    			txtkashihkamoku[n].setAcEditable(kashiShiwake.Kamoku.hasHojokamoku());
    		else {
      			txtkashihkamoku[n].setAcEditable(false);
    		}
    	}

    	//貸方部門
    	if ( txtkashibumon[n].getAcEditable() ){
    		if ( kashiShiwake != null && kashiShiwake.Kamoku != null )
    			txtkashibumon[n].setAcEditable(kashiShiwake.Kamoku.hasBumon(tanshikiRec.DenDate));
    		else {
      			txtkashibumon[n].setAcEditable(false);
    		}
    	}
    	//貸方取引先
    	if ( txtkashitorihiki[n].getAcEditable() ) {
			boolean able = false;
    		if ( kashiShiwake != null && kashiShiwake.Kamoku != null ) {
				if ( this.hasTorihiki(kashiShiwake.Kamoku,kashiShiwake.Hojokamoku) ) {
					if ( kashiShiwake.Kamoku.hasBumon(tanshikiRec.DenDate) ) {
						if ( kashiShiwake.Bumon != null ) {
							able = true;
						}
					}
					else {
						able = true;
					}
				}
			}
			txtkashitorihiki[n].setAcEditable(able);
		}

    	//税区分＆税額
    	if ( txtzeikbn[n].getAcEditable() ){
    		CShiwake shiwake = tanshikiRec.TanshikiShiwake;
    		// The tax amount opens only when the tax class is needed and the tanshiki entry allows
    		// the tax to change. Otherwise both fields lock together.
    		if ( isNeedZeikbn(tanshikiRec.DenLine, tanshikiRec.DenDate) ){
    			txtzeikbn[n].setAcEditable(true);
    			txtzeigaku[n].setAcEditable(shiwake.zeiCanChange());
    		}
    		else {
    			txtzeikbn[n].setAcEditable(false);
    			txtzeigaku[n].setAcEditable(false);
    		}
    	}
    }



    /**
     * Returns true when it is fine to go on and false when the user stays on the current voucher.
     */
    protected boolean havechangedHeaderItems(boolean havechanged, SyreLiaEvent e ) {
    	// Nothing was changed, so there is no prompt, lock release or clear.
    	if ( havechanged == false ) {
    		return true;
    	}

    	// If the change is declined, the previous header values are restored and focus returns to
    	// the current component.
    	if ( assureModify() == false ) {
    		setPreItems();
    		getCurrentCompo().requestFocus();
    		return false;
    	}

    	// Focus is requested before the lock is released and the screen is cleared.
    	getCurrentCompo().requestFocus();
    	//伝票レコードロック解除
    	releaseLock();
    	//レイアウトクリアを行う
    	setClearScreen();

    	return true;

    }
}
