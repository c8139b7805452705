package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CIMEButton;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CDenpyoArray;
import AcData.CKamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;

import PrineMex.CPrineMexFrm;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSjis;
import CmData.CXmlIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

/**
 * 伝票入力フレーム(クラス)
 */
public class CDenpyoKoekiShushiFrm extends CSyreLiaFrm {
    /** 伝票入力用配列 */
    protected CDenpyoArray MyArray;
    /** 表示対象期間開始日 */
    protected CDateRec HeaderSttDate;
    /** 表示対象期間終了日 */
    protected CDateRec HeaderEndDate;
    /** 会計年度情報 */
    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
    /** 期間終了日状態フラグ */
    private boolean isOkEndDendt;
    /** P/L対象部門id */
    protected String EX_PLBumonid = null;
    /** B/S対象部門id */
    protected String EX_BSBumonid = null;
    /** 明細部絞込み指定情報 */
    protected CCmSelInfo DetailsSelInfo = null;
    /**
     * 期間設定状態
     */
    private int SelDateMode = -1;

    /**
     * This value is passed to every 一件登録 permission check.
     */
    int IkkenTorokuFlg = 0;
    // メニューバー
    CPrineMexFrm MenuFrm = (CPrineMexFrm) CPrineMexFrm.getPrineMex();
    /** メニューコンポーネント(登録) */
	JMenuItem meiToroku = new JMenuItem();
	/** メニューコンポーネント(印刷) */
	JMenuItem meiPrint = new JMenuItem();
	/** メニューコンポーネント(終了) */
	JMenuItem meiClose = new JMenuItem();
	/** メニューコンポーネント(コピー) */
	JMenuItem meiCopy = new JMenuItem();
	/** メニューコンポーネント(切り取り) */
	JMenuItem meiTrim = new JMenuItem();
	/** メニューコンポーネント(貼り付け) */
	JMenuItem meiPaste = new JMenuItem();
	/** メニューコンポーネント(行挿入) */
	JMenuItem meiLineIns = new JMenuItem();
	/** メニューコンポーネント(行削除) */
	JMenuItem meiLineDel = new JMenuItem();
	/** メニューコンポーネント(取消) */
	JMenuItem meiTorikeshi = new JMenuItem();
	/** メニューコンポーネント(付箋) */
	JMenuItem meiFusen = new JMenuItem();
	/** メニューコンポーネント(定型) */
	JMenuItem meiTeikei = new JMenuItem();
	/** メニューコンポーネント(伝票テンプレート登録) */
	JMenuItem meiTorokuDentemp = new JMenuItem();
	/** メニューコンポーネント(見出し) */
	JMenuItem meiMidasi = new JMenuItem();
	/** メニューコンポーネント(ヘルプ) */
	JMenuItem meiHelp = new JMenuItem();

	//========================= ここから画面項目
    /** 状態ラベル */
    JLabel lblState = new JLabel();
    /** 期間開始日 */
    CAcText txtSttdendt = new CAcText();
    /** 期間終了日 */
    CAcText txtEnddendt = new CAcText();
    /** 付箋検索（上）ボタン */
    JButton btnFusenup = new CIMEButton();
    /** 付箋検索（下）ボタン */
    JButton btnFusendown = new CIMEButton();
    /** 明細絞込みトグルボタン */
    CAcToggleButton tgbKensaku = new CAcToggleButton();

    /** 伝票日付 */
    CAcRefText txtDendt = new CAcRefText();

    // 明細部毎の入力項目
    CAcRefText txtdendt[] = new CAcRefText[MaxMeisai];					//伝票日付
    CAcRefText txtkarikamoku[] = new CAcRefText[MaxMeisai];				//借方科目
    CAcRefText txtkarihkamoku[] = new CAcRefText[MaxMeisai];			//借方補助科目
    CAcRefText txtkaribumon[] = new CAcRefText[MaxMeisai];				//借方部門
    CAcRefText txtkashikamoku[] = new CAcRefText[MaxMeisai];			//貸方科目
    CAcRefText txtkashihkamoku[] = new CAcRefText[MaxMeisai];			//貸方補助科目
    CAcRefText txtkashibumon[] = new CAcRefText[MaxMeisai];				//貸方部門

    CAcTekiyoText txttekiyo[] = new CAcTekiyoText[MaxMeisai];			//摘要
    // 取引先残高管理の有無で入力形式を切り替える
    CAcRefText txtkaritorihiki[] = isTorihikiZanKanri() ?
                                   new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];	//借方取引先
    CAcRefText txtkashitorihiki[] = isTorihikiZanKanri() ?
                                    new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];	//貸方取引先

    // 選択行部フィールド群
    CAcRefText txtDendtBtmB = new CAcRefText();			//伝票日付

    CAcRefText txtKariHkamokuBtmB = new CAcRefText();			//（借方）補助科目
    CAcRefText txtKariTorihikiBtmB = isTorihikiZanKanri() ?
                                     new CAcRefText() : new CAcTekiyoText(1);//（借方）取引先

    CAcRefText txtKashiHkamokuBtmB = new CAcRefText();			//（貸方）補助科目
    CAcRefText txtKashiTorihikiBtmB = isTorihikiZanKanri() ?
                                      new CAcRefText() : new CAcTekiyoText(1);//（貸方）取引先
    CAcRefText txtTekiyoBtmB2 = new CAcRefText();				//摘要2
    CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);			//摘要1

    //================================ ここまで画面項目

    /**
     * ヘッダ部設定
     */
    protected void setPreItems() {
        // Without a stored date, both period ends default to the processing date.
        if (HeaderSttDate != null){
            txtSttdendt.setText(HeaderSttDate.format());
        }else{
            txtSttdendt.setText(NendoInfo.getShoribi().format());
        }

        if (HeaderEndDate != null) {
            txtEnddendt.setText(HeaderEndDate.format());
        } else {
            txtEnddendt.setText(NendoInfo.getShoribi().format());
        }
    }

    /**
     * 既定の部門ＩＤを設定する
     */
    protected void setExDefBumon() {
        EX_PLBumonid = MenuFrm.getDefBumonID(true);
        EX_BSBumonid = MenuFrm.getDefBumonID(false);
    }
    /**
     * 科目の種別(P/L・B/S)に応じて前行の部門ＩＤを設定する
     * @param kamoku 科目
     * @param bumonId 設定する部門ＩＤ
     */
    protected void setExBumon(Object kamoku, String bumonId) {
        // kamoku must be a CKamokuRec. P/L accounts update EX_PLBumonid, all others update
        // EX_BSBumonid.
        if (((CKamokuRec)kamoku).isPLKamokuType()) {
            EX_PLBumonid = bumonId;
        } else {
            EX_BSBumonid = bumonId;
        }
    }

    /**
     * 全体の選択情報をヘッダ情報より設定
     */
    protected CCmSelInfo setSelInfoFromHeader() {
        MySelInfo = new CSelInfo();
        // 期間設定の追加
        CDateRec d1 = new CDateRec(txtSttdendt.getText());
        CDateRec d2 = new CDateRec(txtEnddendt.getText());
        // SelDateMode is -1 until set elsewhere.
        CSelDate selDate = new CSelDate(SelDateMode, d1,d2);
        // 決算仕訳・通常仕訳を含める
       selDate.setIncludeKessan(true);
        selDate.setTujoShiwake(true);
        MySelInfo.SelElements.add(selDate);

        // 明細部絞込みの有無＆追加
        if (tgbKensaku.isSelected()) {
            // The detail filter applies only while the toggle is on. With no DetailsSelInfo, only
            // the period is used.
            addDetailsSelInfo();
        }
        return MySelInfo;

    }
    /**
     * 明細部の選択情報を追加する
     */
    private void addDetailsSelInfo() {
        if (DetailsSelInfo == null) {
            return;
        }
        int elCount = DetailsSelInfo.SelElements.size();
        for (int i = 0; i < elCount; i++) {
            CSelElement subEl = (CSelElement)DetailsSelInfo.SelElements.get(i);
            MySelInfo.SelElements.add(subEl);
         }
    }

    /**
     * 各ボタンコントロール
     */
    protected void btnControl() {
        // 編集系
            meiCopy.setEnabled( isCopyEnabled());
            meiTrim.setEnabled( isCutEnabled());
            meiPaste.setEnabled(isPasteEnabled());

        // With SHIFT, F2 to F4 follow the copy, cut and paste menu states instead of their own
        // checks.
        if (IsShiftPressed) {
            btnF2.setEnabled( meiCopy.isEnabled());
            btnF3.setEnabled( meiTrim.isEnabled());
            btnF4.setEnabled(meiPaste.isEnabled());

            btnF6.setEnabled(isF6Shiftenabled());

            // 裏面ファンクションの表示設定
            setBackSideFunctionVisible();
        } else{
            btnF2.setEnabled(isF2enabled());
            btnF3.setEnabled(isF3enabled());
            btnF4.setEnabled(isF4enabled());
            btnF6.setEnabled(isF6enabled());
        }

        //F6
        if (IsShiftPressed) {
            btnF6.setIcon(CAcConstant.IMAGE_MST_DENTMP);
              meiTorokuDentemp.setEnabled( isF6Shiftenabled());
        }else{
           // 補助科目・取引先・摘要にフォーカスがあるとき
           if( (CurrentField == txttekiyo ) | (CurrentField == txtkarihkamoku ) | (CurrentField == txtkashihkamoku )
                    | (CurrentField == txtkaritorihiki ) | (CurrentField == txtkashitorihiki )
                    | (CurrentField == txtTekiyoBtmB2 ) | ( CurrentField == txtTekiyoBtmB )
                    | (CurrentField == txtKariHkamokuBtmB ) | (CurrentField == txtKashiHkamokuBtmB )
                    | (CurrentField == txtKariTorihikiBtmB ) | (CurrentField == txtKashiTorihikiBtmB )

            ){
                // 入力可能ならマスタ登録、不可なら仕訳マスタ参照
                if ( ((CAcRefText)this.getCurrentCompo()).getAcEditable() ) {
                    btnF6.setIcon(CAcConstant.IMAGE_PAT3);
                    meiTeikei.setText("マスタ登録（S）");
                } else {
                    btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
                    meiTeikei.setText("仕訳マスタ参照（S）");
                }
           }else{
                    btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
                    meiTeikei.setText("仕訳マスタ参照（S）");
            }
                meiTorokuDentemp.setEnabled( isF6Shiftenabled());
        }

            btnF1.setEnabled(isF1enabled());
            btnF5.setEnabled(isF5enabled());
            btnF7.setEnabled(isF7enabled());
            btnF8.setEnabled(isF8enabled());
            btnF10.setEnabled(isF10enabled());
            // F11 stays enabled whenever SHIFT is held.
            btnF11.setEnabled(isF11enabled() || IsShiftPressed);          //SHIFT押下時も可
              btnF12.setEnabled(isF12enabled());

                // 見出し・明細の移動先に応じて表示を切り替える
                String s1 = "";
                ImageIcon icon = CAcConstant.IMAGE_MOV;

                // A negative CurrentIndex means focus is in the header, so F5 offers a move to the
                // details and both 付箋 search buttons are enabled.
                if (CurrentIndex < 0 ) {
                    btnFusenup.setEnabled(true);
                    btnFusendown.setEnabled(true);
                    s1 = "明細へ";
                    icon = CAcConstant.IMAGE_MOV2;
                } else {
                    s1 = "見出しへ";
                    icon = CAcConstant.IMAGE_MOV;
                }

                btnF5.setIcon(icon);
                meiMidasi.setText(s1 + "（M）");

        // メニューをボタンに合わせる
            meiHelp.setEnabled(btnF1.isEnabled());
            // Menu items mirror the button states, so they must be set after the buttons. Print is
            // always enabled.
            meiLineIns.setEnabled(btnF2.isEnabled());
            meiLineDel.setEnabled(btnF3.isEnabled());
            meiMidasi.setEnabled(btnF5.isEnabled());
            meiTeikei.setEnabled(btnF6.isEnabled());
            meiTorikeshi.setEnabled(btnF7.isEnabled());
            
            meiPrint.setEnabled(true);
            meiFusen.setEnabled(btnF11.isEnabled());
            meiClose.setEnabled(btnF12.isEnabled());
            meiToroku.setEnabled(btnF8.isEnabled());

        // 付箋ボタンの制御
            setEnableFusenSearchbtns();

        // ExecMode 1 and 2 show the marker and 3 clears it. Any other value leaves the label as it
        // was.
        switch (ExecMode) {
            case 1:
            case 2:
                lblState.setText("●");
                break;
            case 3:
                 lblState.setText("");
                break;
        }
    }
/**
 * 現在行が削除可能か判定する
 * @return 削除可：true
 */
protected boolean islocalF3enabled() {
        int minInd = MyArray.getMinIndex();
        int maxInd = MyArray.getMaxIndex();
        // This is the absolute row: visible offset plus the top row of the body, e.g. TopIndex 10
        // and CurrentIndex 3 give row 13. Valid rows are minInd <= idx < maxInd, because maxInd
        // itself is excluded.
        int idx = CurrentIndex + TopIndex[Bodysu];
        if( minInd > idx || maxInd <= idx) {
            return false;
        }
        // Rows with status 1 can never be deleted. canTrimLine applies the same rule to cutting.
        if(MyArray.getDenpyoRec(idx).getStatus() == 1) {
            return false;
        }
        return true;
    }

    /**
     * F6（一件登録・参照）を許可するか判定する
     * @return 許可：true
     */
protected boolean islocalF6enabled() {
        if (CurrentField == txttekiyo ) {
            if (((CAcRefText)this.getCurrentCompo()).getAcEditable() ) {
            	return CPrineMexFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
            }
        } else if (CurrentField == txtkarihkamoku | CurrentField == txtkashihkamoku) {
           if (((CAcRefText)this.getCurrentCompo()).getAcEditable() ) {
        	   return CPrineMexFrm.canUseIkkenToroku_Hojo(IkkenTorokuFlg);
       }
        } else if (CurrentField == txtkaritorihiki || CurrentField == txtkashitorihiki){
              if (((CAcText)this.getCurrentCompo()).getAcEditable() ) {
                // 科目が部門を持つ場合は部門入力済みのときのみ可
                CKamokuRec kmk = null;
                CBumonRec bmn = null;
                if (CurrentField == txtkaritorihiki) {
                    // CurrentIndex indexes the detail arrays directly, so it must be >= 0 whenever
                    // focus is in a detail 取引先 field.
                    kmk = (CKamokuRec) txtkarikamoku[CurrentIndex].getRefRec();
                    bmn = (CBumonRec) txtkaribumon[CurrentIndex].getRefRec();
                } else {
                    kmk = (CKamokuRec) txtkashikamoku[CurrentIndex].getRefRec();
                    bmn = (CBumonRec) txtkashibumon[CurrentIndex].getRefRec();
                }
                if (kmk != null) {
                    // An account without a department on the header voucher date allows
                    // registration at once. Otherwise a department must already be entered, and a
                    // null account always refuses.
                    if (!kmk.hasBumon(new CDateRec(txtDendt.getText())))
                    	return CPrineMexFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
                    if (bmn != null)
                    	return CPrineMexFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
                }
                return false;
              }
        } else if ( ExecMode!= 3) {
        	    return true;
        }

        return false;
    }
    /**
     * 裏面ファンクションの表示設定
     */
    protected void setBackSideFunctionVisible () {
        super.setBackSideFunctionVisible();
        btnF6.setVisible(btnF6.isEnabled());
    }



    /**
     * 伝票テンプレート登録を許可するか判定する
     * @return 許可：true
     */
    protected boolean isF6Shiftenabled() {
        if ( !(IsHyoji && (CurrentIndex  >=0)
                          && CPrineMexFrm.canUseIkkenToroku_DenpyoTemplate(IkkenTorokuFlg))
        ) {
        	return false;
        		}
        if (MyArray == null) { return false; }
        int  i =CurrentIndex + TopIndex[Bodysu];
        int  objMin = MyArray.getMinIndex();
        int  objMax = MyArray.getMaxIndex();
       // This is the same half-open range check as in islocalF3enabled: objMin <= i < objMax.
       if(( objMin > i )|| (!(( objMax > i ))))    {
    		return false;
    	}

    	// MyArray must hold CDenpyoRecTanshiki records, or this cast throws.
    	CDenpyoArray.CDenpyoRecTanshiki deno = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
        if( deno.isBlank()) {
            // 空行は登録不可
            return false;
        } else {
            return true;
        }
    }

    /**
     * SHIFT+F6ボタンに設定するアイコンを返す。
     * @return アイコン
     */
    protected ImageIcon getF6ShiftIcon() {
      return CAcConstant.IMAGE_FUS;
  }



    /**
     * 付箋の設定を許可するか返す
     * @return 許可：true
     */
protected boolean islocalF11enabled() {
    // The header row (CurrentIndex < 0) never allows 付箋. In ExecMode 3 it is allowed only in
    // display mode on an existing row with status 1. Other modes allow it on any detail row.
    if (CurrentIndex >= 0) {
    if (ExecMode == 3 ) {

        if (!IsHyoji){
            return false;
        }
        int  objMin = MyArray.getMinIndex();
        int  objMax = MyArray.getMaxIndex();
        int  i = TopIndex[Bodysu] + CurrentIndex;
        if(( objMin > i )|| (!(( objMax > i ))))    {
             return false;
        }
        CDenpyoArray.CDenpyoRecTanshiki deno = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
        if(deno.getStatus() != 1) {
           return false;
        }
    }
    return true;
}
    return false;
}


    /**
     * 指定行が切り取り可能か返す。
     *
     * @param idx 行
     * @return 可能：true
     */
    protected boolean canTrimLine(int idx) {
        if (MyArray.getDenpyoRec(idx).getStatus() == 1) {
            return false;
        }
        return true;
    }

    /**
     * 指定行の伝票を返す（XMLファイルにも書き出す）
     *
     * @param idx 行
     */
    protected Object getLineObject(int idx) {
        CDenpyoArray.CDenpyoRecTanshiki deno = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(idx);

        try {
        	// The XML file is written on every copy. Any exception is swallowed, so the record is
        	// still returned when writing fails.
        	deno.writeXmlFile( "CDenpyoRecTanshiki.xml", "CDenpyoRecTanshiki");
		} catch (Exception e) {
		}

         return deno;
    }
    /**
     * 貼り付けデータを現在行からの位置に挿入する
     *
     * @param idx 行
     */
    protected void insertLine(int idx, CXmlIO denno[]) {
        CDenpyoArray.CDenpyoRecTanshiki deno = null;
        // Pasted elements that are not CDenpyoRecTanshiki are skipped without notice, and nothing
        // is inserted for them.
        if (denno[idx] instanceof CDenpyoArray.CDenpyoRecTanshiki) {
            deno = (CDenpyoArray.CDenpyoRecTanshiki) denno[idx];
        } else {
            return;
        }

        deno.setup();

        // Pasted items go to consecutive rows starting at the current row, e.g. TopIndex 20,
        // CurrentIndex 2, idx 1 gives row 23.
        int idx2 = TopIndex[Bodysu] + CurrentIndex + idx;
        deno.DenLine.consistencyCheck(deno.DenDate);

        // 諸口科目はクリアする
        if (deno.DenLine.Karikata.isShokuchi()) {
            deno.DenLine.Karikata.KamokuID = "";
            deno.DenLine.Karikata.Kamoku = null;
        }
        if (deno.DenLine.Kashikata.isShokuchi()) {
            deno.DenLine.Kashikata.KamokuID = "";
            deno.DenLine.Kashikata.Kamoku = null;
        }

        // 基準側の科目を単式仕訳に設定する
        if (deno.isKarikataBase()) {
            deno.TanshikiShiwake.Kamoku = deno.DenLine.Karikata.Kamoku;
            deno.TanshikiShiwake.KamokuID = deno.DenLine.Karikata.KamokuID;
        } else {
            deno.TanshikiShiwake.Kamoku = deno.DenLine.Kashikata.Kamoku;
            deno.TanshikiShiwake.KamokuID = deno.DenLine.Kashikata.KamokuID;
        }

        deno.TanshikiShiwake.setup(deno.DenDate);
        deno.TanshikiShiwake.consistencyCheck(deno.DenDate);
        // The pasted line starts without the copied voucher's number, code, 付箋, 決算 flag and
        // source, and is marked with choboSubCD 3.
        deno.DenNo = 0;
        deno.DenpyoCD = -1;
        deno.DenLine.Fusen = null;
        deno.isKessan = false;

        deno.setChoboSubCD(3);
        deno.setSource(null);

        MyArray.add(idx2, deno);
    }

    /**
     * 行を削除する
     */
    protected void deleteLine(int idx1, int idx2) {
        // Only one row is removed, at idx2 - idx1, e.g. idx1 2 and idx2 5 remove row 3.
        MyArray.remove(idx2 - idx1);
    }

    /**
     * 現在行の伝票日付を返す（不正な日付の場合はnull）
     * @return 伝票日付
     */
    protected CDateRec getDenpyoDate() {
        CDateRec rec = null;
        // Returns null for the header row, a blank field, a date failing checkDate, or a date
        // outside the fiscal year. Only when both checks return 0 is a date returned.
        if (CurrentIndex >= 0 && txtdendt[CurrentIndex] != null
                && !CSjis.AcTrim(txtdendt[CurrentIndex].getText()).equals("")) {
            CDateRec dendt = getDateRecFromtxtDendt();
            if (dendt.checkDate() == 0 && NendoInfo.checkDenDate(dendt) == 0) {
                rec = dendt;
            }
        }
        return rec;
    }

    /**
     * 選択行部の伝票日付を返す（不正な日付の場合はnull）
     * @return 伝票日付
     */
    private CDateRec getDenpyoDateBtmB() {
        CDateRec rec = null;
        if (txtDendtBtmB != null && !CSjis.AcTrim(txtDendtBtmB.getText()).equals("")) {
            CDateRec dendt = getDateRecFromtxtDendtBtmB();
            if (dendt.checkDate() == 0 && NendoInfo.checkDenDate(dendt) == 0) {
                rec = dendt;
            }
        }
        return rec;
    }

    /**
     * 税額欄の入力可否を仕訳に合わせる
     */
    private void setEditablezeikn(CAcKingakuText text, CShiwake shiwake) {
        text.setAcEditable(shiwake.zeiCanChange());
    }

    /**
     * ヘッダ部の期間をチェックする
     * @return エラーのあった項目（エラーなしはnull）
     */
    private JComponent checkHeaderItems() {
        int i = 0;
        // Checks run in a fixed order: start date, then end date against the fiscal year (error
        // 6), then against the start date (error 5). A blank start reports 4 on the start field,
        // and a blank end reports 4 on the end field.
        if (txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
            CDateRec sttDate = new CDateRec(txtSttdendt.getText());
            int err = sttDate.checkDate();
            if (err == 0) {
                err = NendoInfo.checkMeisaiKaishi(sttDate);
            }
            if (err != 0) {
                CMsgBox.show(this, err, "", "CDenpyoTanshikiFrm");
                return txtSttdendt;
            }
            if (txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
                CDateRec endDate = new CDateRec(txtEnddendt.getText());
                int endErr = endDate.checkDate();
                if (endErr == 0) {
                    endErr = MyArray.checkNendo(endDate) ? 0 : 6;
                }
                if (endErr == 0) {
                    endErr = compareDate() ? 0 : 5;
                }
                if (endErr != 0) {
                    CMsgBox.show(this, endErr, "", "CDenpyoTanshikiFrm");
                    return txtEnddendt;
                }
                return null;
            }
            CMsgBox.show(this, 4, "", "CDenpyoTanshikiFrm");
            return txtEnddendt;
        }
        CMsgBox.show(this, 4, "", "CDenpyoTanshikiFrm");
        return txtSttdendt;
    }

    /**
     * 会計年度を設定する（開始日で設定できない場合は処理日）
     * @param useSttDate 開始日を使うか
     */
    private void setInfoOfAcNendo(boolean useSttDate) {
        // The processing date is used when the start date is invalid or MyArray rejects it as a
        // fiscal year.
        if (useSttDate) {
            CDateRec sttDate = new CDateRec(txtSttdendt.getText());
            if (MyArray.setNendo(sttDate)) {
                return;
            }
        }
        CDateRec shoribi = NendoInfo.getShoribi();
        MyArray.setNendo(shoribi);
    }

    /**
     * ヘッダ部の日付入力をチェックして保持する
     * @param event 入力イベント
     */
    private void checkHeaderDate(SyreLiaEvent event) {
        if (event.Source == txtSttdendt) {
            int err = 0;
            if (txtSttdendt != null && !CSjis.AcTrim(txtSttdendt.getText()).equals("")) {
                CDateRec sttDate = new CDateRec(txtSttdendt.getText());
                // The entered date is kept and reformatted even when invalid; the error only shows
                // on the label. A blank field falls back to the processing date, and err stays 0.
                HeaderSttDate = sttDate;
                err = sttDate.checkDate();
                if (err == 0) {
                    err = NendoInfo.checkMeisaiKaishi(sttDate);
                }
                if (err != 0) {
                    setErrMsgLabel(txtSttdendt, CMessages.getMessage(err));
                }
                txtSttdendt.setText(sttDate.format());
            } else {
                HeaderSttDate = NendoInfo.getShoribi();
                txtSttdendt.setText(NendoInfo.getShoribi().format());
            }
            setInfoOfAcNendo(err == 0);
        }
        if (event.Source == txtEnddendt) {
            int i = 0;
            if (txtEnddendt != null && !CSjis.AcTrim(txtEnddendt.getText()).equals("")) {
                CDateRec endDate = new CDateRec(txtEnddendt.getText());
                HeaderEndDate = endDate;
                int err = endDate.checkDate();
                if (err == 0) {
                    err = MyArray.checkNendo(endDate) ? 0 : 6;
                }
                if (err == 0) {
                    err = compareDate() ? 0 : 5;
                }
                if (err != 0) {
                    setErrMsgLabel(txtEnddendt, CMessages.getMessage(err));
                    // isOkEndDendt changes only for a non-blank end date. A blank field keeps the
                    // previous value.
                    isOkEndDendt = false;
                } else {
                    isOkEndDendt = true;
                }
                txtEnddendt.setText(endDate.format());
            } else {
                HeaderEndDate = NendoInfo.getShoribi();
                txtEnddendt.setText(NendoInfo.getShoribi().format());
            }
        }
    }
}
