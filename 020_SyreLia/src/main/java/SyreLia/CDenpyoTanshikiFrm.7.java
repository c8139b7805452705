package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CIMEButton;

import AcData.CAcNendoInfo;
import AcData.CBumonRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoArray.CDenpyoRecTanshiki;
import AcData.CDenpyoLine;
import AcData.CFusenRec;
import AcData.CKamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;

import PrineMex.CPrineMexFrm;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CXmlIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;

/**
 * Single-entry voucher form. Each on-screen row is one slot across the per-field arrays below.
 * Screen row r maps to MyArray index TopIndex[Bodysu] + r.
 */
public class CDenpyoTanshikiFrm extends CSyreLiaFrm
{
    //明細行数
    protected int MaxMeisai = 10;
    protected CDenpyoArray MyArray;

    //ヘッダー日付
    protected CDateRec HeaderSttDate = null;
    protected CDateRec HeaderEndDate = null;

    protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

    //直前の部門コード
    protected String EX_PLBumonid = null;
    protected String EX_BSBumonid = null;

    //詳細情報
    protected CCmSelInfo DetailsSelInfo = null;
    //日付指定方法
    private int SelDateMode = -1;


    int IkkenTorokuFlg = 0;

    //メニューフレーム
    CPrineMexFrm MenuFrm = (CPrineMexFrm) CPrineMexFrm.getPrineMex();

    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiPrint = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiLineIns = new JMenuItem();
    JMenuItem meiLineDel = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenuItem meiFusen = new JMenuItem();
    JMenuItem meiTeikei = new JMenuItem();
    JMenuItem meiTorokuDentemp = new JMenuItem();
    JMenuItem meiMidasi = new JMenuItem();
    JMenuItem meiHelp = new JMenuItem();


    JLabel lblState = new JLabel();


    CAcText txtSttdendt = new CAcText();
    CAcText txtEnddendt = new CAcText();
    JButton btnFusenup = new CIMEButton();
    JButton btnFusendown = new CIMEButton();
    CAcToggleButton tgbKensaku = new CAcToggleButton();



    CAcRefText txtDendt = new CAcRefText();

    //付箋ボタン
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];
    //伝票No.
    CAcText[] txtdenno = new CAcText [MaxMeisai];
    //伝票日付
    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];

    //借方勘定科目
    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    //借方補助科目
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    //借方部門
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
    //貸方勘定科目
    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];

    //貸方補助科目
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    //貸方部門
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
    //税区分
    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
    //金額
    CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];

    //税額
    CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
    //摘要
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];

    //借方取引先
    CAcRefText[] txtkaritorihiki = (isTorihikiZanKanri()) ?
          new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
    //貸方取引先
    CAcRefText[] txtkashitorihiki = (isTorihikiZanKanri()) ?
          new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];


    JScrollBar jScrollBar1 = new JScrollBar();

    /**
     * The order matters here. blankEachItems resets the sticky-note icon to index 0, the icon is
     * then overridden from the first Meisai line, and editability is checked last. Meisai must
     * hold at least one element.
     */
    protected void dispBlankLine(int meisaiCnt, CDenpyoRecTanshiki currentRec){

        blankEachItems(meisaiCnt);
        CFusenRec oldfusen = ((CDenpyoLine) currentRec.Meisai.elementAt(0)).Fusen;
        if(oldfusen == null ||
           oldfusen.Style <= -1){
            btnfusen[meisaiCnt].setIcon(CAcConstant.IMAGE_FUSEN[0]);
        }
        // Style -1 or lower keeps the empty icon. Style n >= 0 uses IMAGE_FUSEN[n + 2], so Style 0
        // shows index 2 and Style 3 shows index 5.
        if (oldfusen != null &&
            oldfusen.Style > -1) {
            if (oldfusen.Style > -1) {
                short nstyle = oldfusen.Style;
                btnfusen[meisaiCnt].setIcon(CAcConstant.IMAGE_FUSEN[nstyle + 2]);
            }
        }

      //各書いてるところを薄くする処理
        dispMeisaiCheck(meisaiCnt, currentRec);
    }

    /**
     * Both the text and the referenced record are cleared, so a later getRefRec on this row
     * returns null. Amounts are zeroed through setLong rather than emptied.
     */
    protected void blankEachItems(int meisaiCnt){
        btnfusen[meisaiCnt].setIcon(CAcConstant.IMAGE_FUSEN[0]);
        txtdendt[meisaiCnt].setRefRec(null);
        txtdendt[meisaiCnt].setText("");


        txtdenno[meisaiCnt].setForeground(CAcConstant.COLOR_RMODECHAR);
        txtdenno[meisaiCnt].setText("");

        txtkarikamoku[meisaiCnt].setText("");
        txtkarikamoku[meisaiCnt].setRefRec(null);
        txtkarihkamoku[meisaiCnt].setText("");
        txtkarihkamoku[meisaiCnt].setRefRec(null);
        txtkaribumon[meisaiCnt].setText("");
        txtkaribumon[meisaiCnt].setRefRec(null);
        txtkashikamoku[meisaiCnt].setText("");
        txtkashikamoku[meisaiCnt].setRefRec(null);
        txtkashihkamoku[meisaiCnt].setText("");
        txtkashihkamoku[meisaiCnt].setRefRec(null);
        txtkashibumon[meisaiCnt].setText("");
        txtkashibumon[meisaiCnt].setRefRec(null);
        txttekiyo[meisaiCnt].setText("");
        txttekiyo[meisaiCnt].setRefRec(null);
        txtzeikbn[meisaiCnt].setText("");
        txtzeikbn[meisaiCnt].setRefRec(null);
        txtkingaku[meisaiCnt].setLong(0L);
        txtzeigaku[meisaiCnt].setLong(0L);
        txtkaritorihiki[meisaiCnt].setText("");
        txtkaritorihiki[meisaiCnt].setRefRec(null);
        txtkashitorihiki[meisaiCnt].setText("");
        txtkashitorihiki[meisaiCnt].setRefRec(null);

    }

    /**
     * The scrollbar value is the top record index and the extent is the row count. The range spans
     * MyArray's min and max index.
     */
    private void set()
    {
        //スクロールバーのセット
        jScrollBar1.setValues(TopIndex[Bodysu],
                              MaxMeisai,
                              MyArray.getMinIndex(),
                              MyArray.getMaxIndex());

    }


    /**
     * This only narrows editability. A field is re-evaluated only while it is currently editable,
     * and a field already locked stays locked. With no Meisai lines both sides stay null, so every
     * dependent field becomes non-editable.
     */
    private void dispMeisaiCheck(int meisaicnt, CDenpyoRecTanshiki currentdvRecTanshiki) {
        CShiwake karishiwake = null;
        CShiwake kashishiwake = null;

        if( currentdvRecTanshiki.Meisai.size() > 0){
            karishiwake = currentdvRecTanshiki.DenLine.Karikata;
            kashishiwake = currentdvRecTanshiki.DenLine.Kashikata;
        }

        //伝票日付
        if (txtdendt[meisaicnt].getAcEditable() == true) {
            //決算伝票をuneditableにする
            txtdendt[meisaicnt].setAcEditable(!currentdvRecTanshiki.isKessan);
        }
        else {
            txtdendt[meisaicnt].setAcEditable(false);
        }

        //借方補助科目
        if (txtkarihkamoku[meisaicnt].getAcEditable() == true) {

            if(karishiwake != null  && karishiwake.Kamoku != null){
                txtkarihkamoku[meisaicnt].setAcEditable(karishiwake.Kamoku.hasHojokamoku());
            } else {
                txtkarihkamoku[meisaicnt].setAcEditable(false);
            }
        }

        //借方部門
        if (txtkaribumon[meisaicnt].getAcEditable() == true) {

            if(karishiwake != null  && karishiwake.Kamoku != null){
                txtkaribumon[meisaicnt].setAcEditable(karishiwake.Kamoku.hasBumon(currentdvRecTanshiki.DenDate));
            }
            else {
                 txtkaribumon[meisaicnt].setAcEditable(false);
            }
        }

        //借方取引先
        if (txtkaritorihiki[meisaicnt].getAcEditable() == true) {

            // A client field opens only when the account allows clients for the chosen
            // sub-account. If the account uses departments on the voucher date, a department must
            // also already be set.
            boolean bedet = false;
            if (karishiwake != null &&
                karishiwake.Kamoku != null) {
                if(hasTorihiki(karishiwake.Kamoku, karishiwake.Hojokamoku)){
                    if(karishiwake.Kamoku.hasBumon(currentdvRecTanshiki.DenDate)){
                       //部門ありの場合。
                        if(karishiwake.Bumon != null)
                            bedet = true;
                    }
                    else {
                        bedet = true;
                    }
                }
            }

            txtkaritorihiki[meisaicnt].setAcEditable(bedet);
        }

        //貸方補助科目
        if (txtkashihkamoku[meisaicnt].getAcEditable() == true) {
            if (kashishiwake != null && kashishiwake.Kamoku != null) {
                txtkashihkamoku[meisaicnt].setAcEditable(
                          kashishiwake.Kamoku.hasHojokamoku());
            }else{
                txtkashihkamoku[meisaicnt].setAcEditable(false);
            }
        }

        //貸方部門
        if (txtkashibumon[meisaicnt].getAcEditable() == true) {
            if (kashishiwake != null && kashishiwake.Kamoku != null) {
                txtkashibumon[meisaicnt].setAcEditable(
                          kashishiwake.Kamoku.hasBumon(currentdvRecTanshiki.DenDate));
            }else{
                txtkashibumon[meisaicnt].setAcEditable(false);
            }
        }


        //貸方取引先
        if (txtkashitorihiki[meisaicnt].getAcEditable() == true) {
            boolean bedet = false;
            if (kashishiwake != null &&
                kashishiwake.Kamoku != null) {
                if(hasTorihiki(kashishiwake.Kamoku, kashishiwake.Hojokamoku)){
                    if(kashishiwake.Kamoku.hasBumon(currentdvRecTanshiki.DenDate)){
                       //部門ありの場合。
                        if(kashishiwake.Bumon != null)
                            bedet = true;
                    }
                    else {
                        bedet = true;
                    }
                }
            }
            txtkashitorihiki[meisaicnt].setAcEditable(bedet);
        }

        //税区分
        if (txtzeikbn[meisaicnt].getAcEditable() == true) {
            // The tax amount is adjusted only inside this branch, so it changes only while the tax
            // class field is editable. TanshikiShiwake must be non-null whenever a tax class is
            // needed.
            CShiwake shiwake = currentdvRecTanshiki.TanshikiShiwake;
            //税区分入力必要の場合。
            if(isNeedZeikbn(currentdvRecTanshiki.DenLine, currentdvRecTanshiki.DenDate) == true){
                txtzeikbn[meisaicnt].setAcEditable(true);
                txtzeigaku[meisaicnt].setAcEditable(shiwake.zeiCanChange());
            }
            else
            {
                txtzeikbn[meisaicnt].setAcEditable(false);
                txtzeigaku[meisaicnt].setAcEditable(false);
            }
        }
    }

    //ヘッダーの状態が変化したかどうかの確認。
    protected boolean havechangedHeaderItems(boolean should, SyreLiaEvent event)
    {
        //ヘッダー項目が変化しなかった場合。
        if (should == false) {
           // A true result lets the caller continue. Unchanged header items return at once,
           // without releasing locks or clearing the screen.
           return true;
        }

        //現在のテキストがデータ変更されているかを確認。
        if(assureModify() == false){
            // The user kept the current edits, so the header texts are restored from the last
            // accepted dates and the screen is left as is.
            setPreItems();
           //データを元に戻す。
           getCurrentCompo().requestFocus();
           return false;
        }


       //フォーカス合わせ。
       getCurrentCompo().requestFocus();

       //画面内情報の開放
       releaseLock();

       //画面の消去
       setClearScreen();

       return true;
    }

    /**
     * A null header date falls back to the processing date from the fiscal-year info.
     */
    protected  void setPreItems(){

         if(HeaderSttDate != null){
          txtSttdendt.setText(HeaderSttDate.format());
         }
         else {
          txtSttdendt.setText(NendoInfo.getShoribi().format());
         }

         if(HeaderEndDate != null){
          txtEnddendt.setText(HeaderEndDate.format());
         }
         else {
          txtEnddendt.setText(NendoInfo.getShoribi().format());
         }
    }




    /**
     * Income-statement and balance-sheet accounts each remember their own last department.
     */
    protected void setExDefBumon(){
        this.EX_PLBumonid = MenuFrm.getDefBumonID(true);
        this.EX_BSBumonid = MenuFrm.getDefBumonID(false);
    }



     /**
      * entryrec must be a CKamokuRec, otherwise the cast throws ClassCastException.
      */
     protected void setExBumon(Object entryrec, String bmnid){

        if(((CKamokuRec)entryrec).isPLKamokuType()) {
           this.EX_PLBumonid = bmnid;
        }
        else
        {
          this.EX_BSBumonid = bmnid;
        }
     }

    //ヘッダー情報から検索条件をセット。
    protected CCmSelInfo setSelInfoFromHeader(){
        // MySelInfo is rebuilt on every call, so earlier conditions are dropped. The date range
        // always includes both closing and regular entries.
        MySelInfo =  new CSelInfo();
        //ヘッダーから、取得。SelDateを生成。
        CDateRec header_str = new CDateRec(this.txtSttdendt.getText());
        CDateRec header_end = new CDateRec(this.txtEnddendt.getText());

        CSelDate seldate = new CSelDate(this.SelDateMode, header_str, header_end);

        seldate.setIncludeKessan(true);
        seldate.setTujoShiwake(true);

        MySelInfo.SelElements.add(seldate);

        //Detailの条件があった場合。
        if (this.tgbKensaku.isSelected()) {
            // Detail conditions are added only while the search toggle is on. When no detail
            // conditions exist, addDetailsSelInfo adds nothing.
            this.addDetailsSelInfo();
        }

        return MySelInfo;
    }

    private void addDetailsSelInfo(){
        if (this.DetailsSelInfo == null) {
            return;
        }

        //条件があれば、追加。
        for (int p = 0, np = this.DetailsSelInfo.SelElements.size(); p < np; p++) {
            CSelElement selelem = (CSelElement) this.DetailsSelInfo.SelElements.get(p);
            this.MySelInfo.SelElements.add(selelem);
        }

    }


   //ボタンの活性／非活性処理
    protected void btnControl() {
        // Copy, cut and paste are computed first because the shift branch reads these menu states
        // for F2 to F4.
        meiCopy.setEnabled(isCopyEnabled());
        meiTrim.setEnabled(isCutEnabled());
        meiPaste.setEnabled(isPasteEnabled());

        //シフト用コントロール
        if (IsShiftPressed == true) {
            //F2ボタン
            btnF2.setEnabled(meiCopy.isEnabled());
            //F3ボタン
            btnF3.setEnabled(meiTrim.isEnabled());
            //F4ボタン
            btnF4.setEnabled(meiPaste.isEnabled());

            //F6ボタン
            btnF6.setEnabled(isF6Shiftenabled());
            this.setBackSideFunctionVisible();
        }else{
            //F2ボタン
            btnF2.setEnabled(isF2enabled());
            //F3ボタン
            btnF3.setEnabled(isF3enabled());
            //F4ボタン
            btnF4.setEnabled(isF4enabled());

            //F6ボタン
            btnF6.setEnabled(isF6enabled());
        }

        // With shift held, F6 shows the template icon. On a sub-account, description or client
        // field, F6 means master registration when the field is editable and master reference
        // otherwise.
        if(IsShiftPressed == true){
            btnF6.setIcon(CAcConstant.IMAGE_MST_DENTMP);
          }
          else if (this.CurrentField == this.txttekiyo |
                   this.CurrentField == this.txtkarihkamoku |
                   this.CurrentField == this.txtkashihkamoku |
                   this.CurrentField == this.txtkaritorihiki |
                   this.CurrentField == this.txtkashitorihiki) {
                    if(((CAcRefText)this.getCurrentCompo()).getAcEditable() == true){
                          btnF6.setIcon(CAcConstant.IMAGE_PAT3);
                          meiTeikei.setText("マスタ登録（S）");
                      }
                      else {
                          btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
                          meiTeikei.setText("仕訳マスタ参照（S）");
                      }
          }
          else {
              btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
              meiTeikei.setText("仕訳マスタ参照（S）");

          }
          meiTorokuDentemp.setEnabled(isF6Shiftenabled());

        //F1ボタン
        btnF1.setEnabled(isF1enabled());
        //F5ボタン
        btnF5.setEnabled(isF5enabled());
        //F7ボタン
        btnF7.setEnabled(isF7enabled());
        //F8ボタン
        btnF8.setEnabled(isF8enabled());
        //F10
        btnF10.setEnabled(isF10enabled());
        //F11ボタン
        btnF11.setEnabled(isF11enabled() | IsShiftPressed);
        //F12ボタン
        btnF12.setEnabled(isF12enabled());

        String mode = "";
        ImageIcon imode = CAcConstant.IMAGE_MOV;

        //見出し部にいる時
        if (this.CurrentIndex < 0 ) {
            btnFusenup.setEnabled(true);
            btnFusendown.setEnabled(true);

            mode = "明細へ";
            imode = CAcConstant.IMAGE_MOV2;

       }
       else {
            mode = "見出しへ";
            imode = CAcConstant.IMAGE_MOV;

       }
       btnF5.setIcon(imode);
       meiMidasi.setText(mode + "（M）");

       // Menu items mirror the F-key states, so they must be set after every button has been
       // updated.
       meiHelp.setEnabled(btnF1.isEnabled());

        meiLineIns.setEnabled(btnF2.isEnabled());
        meiLineDel.setEnabled(btnF3.isEnabled());
        meiMidasi.setEnabled(btnF5.isEnabled());
        meiTeikei.setEnabled(btnF6.isEnabled());
        meiTorikeshi.setEnabled(btnF7.isEnabled());
        meiPrint.setEnabled(true);
        meiFusen.setEnabled(btnF11.isEnabled());
        meiClose.setEnabled(btnF12.isEnabled());
        meiToroku.setEnabled(btnF8.isEnabled());

        //付箋検索ボタンの活性制御。
        this.setEnableFusenSearchbtns();

        // ExecMode 1 and 2 show the marker and 3 clears it. Any other mode leaves the label
        // unchanged.
        switch(this.ExecMode){
            case 1:
            case 2:
                 lblState.setText("●");
                 break;
            case 3:
                 lblState.setText("");
                 break;
            }
         }

    protected boolean islocalF3enabled()
    {
        //FromToのMinIndexからMaxIndexまでの間にあればtrue

        int startindex = MyArray.getMinIndex();
        int endindex = MyArray.getMaxIndex();
        // This converts to an absolute index. Top 20 and row 3 give 23, which is valid when min <=
        // 23 < max.
        int curt = CurrentIndex + TopIndex[Bodysu] ;
        if (startindex <= curt && endindex >curt) {
            // Status-1 records cannot be deleted.
            if (MyArray.getDenpyoRec(curt).getStatus() == 1) {
                return false;
            }
             return true;
        }
        else
        {
            return false;
        }
    }


    //共通のF6許可条件
    protected boolean islocalF6enabled(){
        if (this.CurrentField == this.txttekiyo) {
            //編集可能な場合。
            if (((CAcRefText) getCurrentCompo()).getAcEditable()) {
                // Description, sub-account and client fields allow one-step registration only
                // while editable and permitted by IkkenTorokuFlg.
                return CPrineMexFrm.canUseIkkenToroku_Tekiyo(this.IkkenTorokuFlg);
           }
           else
            {
                return false;
            }
         }
        else if(this.CurrentField == this.txtkarihkamoku | this.CurrentField == this.txtkashihkamoku) {
             //編集可能な場合。
           if(((CAcRefText) getCurrentCompo()).getAcEditable()){
           return CPrineMexFrm.canUseIkkenToroku_Hojo(this.IkkenTorokuFlg);
           }
           else
           {
               return false;
           }
       }else if (this.CurrentField == this.txtkaritorihiki | this.CurrentField == this.txtkashitorihiki) {
           //編集可能な場合。
           if(((CAcText) getCurrentCompo()).getAcEditable()){

               // The account and department come from the current screen row. The department check
               // uses the header voucher date.
               CKamokuRec karikamoku = null;
               CBumonRec karikbmon = null;
               if (this.CurrentField == this.txtkaritorihiki) { //借方取引先
                   karikamoku = (CKamokuRec) txtkarikamoku[CurrentIndex].
                           getRefRec();
                   karikbmon = ( (CBumonRec) txtkaribumon[CurrentIndex].
                                getRefRec());
               }
               else {
                   karikamoku = (CKamokuRec) txtkashikamoku[CurrentIndex].
                           getRefRec();
                   karikbmon = ( (CBumonRec) txtkashibumon[CurrentIndex].
                                getRefRec());
               }

               if (karikamoku != null) {
                   CDateRec teki = new CDateRec(this.
                           txtDendt.getText());
                   if (!karikamoku.hasBumon(teki)) {
                       return CPrineMexFrm.canUseIkkenToroku_BzTori(this.
                               IkkenTorokuFlg);
                   }
                   else {
                       if (karikbmon == null) { //勘定科目が部門あり。かつ 部門が無い場合。
                           return false;
                       }
                       else
                       {
                           return CPrineMexFrm.canUseIkkenToroku_BzTori(this.
                                   IkkenTorokuFlg);
                       }
                   }
               }
               else
               {
                   return false;
               }
           }
           else
           {
               return false;
           }
       }
       else
       {
             //その他のキャプション項目を選択時。
            if(this.ExecMode != 3)
                return true;
        }
        return false;

   }

   //パラメーター設定後に呼び出し、シフト専用のボタンに変更。
   protected void setBackSideFunctionVisible(){
        // The superclass runs first. F6 visibility then follows the enabled state that btnControl
        // has just set.
        super.setBackSideFunctionVisible();
        btnF6.setVisible(btnF6.isEnabled());
    }

   protected boolean isF6Shiftenabled(){
        //シフト用。F6がシフト＋F6の伝票テンプレート候補を表示する為のボタンの場合の活性制御。
        if (this.IsHyoji && this.CurrentIndex >= 0 &&
             CPrineMexFrm.canUseIkkenToroku_DenpyoTemplate(this.IkkenTorokuFlg)) {
           if (this.MyArray == null) {
                //処理なし。
           }
           else {
              int nowcurindex = this.CurrentIndex + this.TopIndex[Bodysu];
              int ststarindex = this.MyArray.getMinIndex();
              int endindex = this.MyArray.getMaxIndex();
              if ( (ststarindex <= nowcurindex && endindex > nowcurindex)) {

                 //タン式データの行にデータがある場合。
                  if (!( (CDenpyoRecTanshiki) this.MyArray.getDenpyoRec(nowcurindex)).isBlank()) {
                     return true;
                  }
              }
            }
        }
        return false;
    }

   protected ImageIcon getF6ShiftIcon(){
      return CAcConstant.IMAGE_FUS;
    }


    protected boolean islocalF11enabled()
    {
        // F11 is never available on the header. In mode 3 it is available only on an existing
        // status-1 row. In other modes it is available on any detail row.
        if (this.CurrentIndex >= 0) {
            if (this.ExecMode == 3) {
                if (this.IsHyoji == false) {
                   return false;
                }
                else {

                    int first = MyArray.getMinIndex();
                    int last = MyArray.getMaxIndex();

                    int nowcurindex = this.TopIndex[Bodysu] + this.CurrentIndex;
                    if( first <= nowcurindex && last > nowcurindex)
                    {
                        if( ((CDenpyoRecTanshiki) MyArray.getDenpyoRec(nowcurindex)).getStatus() != 1) {
                          return false;
                        }
                        else
                        {
                          return true;
                        }
                     }
                     else
                     {
                        return false;
                     }
                }
            }
            else {
              return true;
            }
        }
        else {
          return false;
        }
    }

    protected boolean canTrimLine(int trimindex){
        //伝票無効の場合。
        if (MyArray.getDenpyoRec(trimindex).getStatus() == 1) {
            return false;
        }
        else
        {
            return true;
        }
    }

    protected Object getLineObject( int cshift){
         //コピー処理。
         CDenpyoRecTanshiki dvrec = (CDenpyoRecTanshiki) MyArray.getDenpyoRec(cshift);
         // As a side effect, the copied record is written to an XML file in the working directory.
         // Write failures are ignored so that the copy still proceeds. The same record instance is
         // returned, not a duplicate.
         try {
          dvrec.writeXmlFile("CDenpyoRecTanshiki.xml", "CDenpyoRecTanshiki");
         } catch (Exception e) {
         }

         return (Object)dvrec;
    }

    //行の挿入
    protected void insertLine(int i, CXmlIO[] listEntrys){
        // Entries of any other type are skipped without notice.
        if(!((Object) listEntrys[i] instanceof CDenpyoRecTanshiki)){
            return;
        }

        CDenpyoRecTanshiki tmp = (CDenpyoRecTanshiki) (Object) listEntrys[i];
        // setup and the consistency check must run before the shokuchi test reads Karikata and
        // Kashikata.
        tmp.setup();
        tmp.DenLine.consistencyCheck(tmp.DenDate);

        //諸口の場合、IDをブランクにする。
        if (tmp.DenLine.Karikata.isShokuchi()) {
            tmp.DenLine.Karikata.KamokuID = "";
             tmp.DenLine.Karikata.Kamoku = null;

        }

        //諸口の場合、IDをブランクにする。
        if (tmp.DenLine.Kashikata.isShokuchi()) {
            tmp.DenLine.Kashikata.KamokuID = "";
            tmp.DenLine.Kashikata.Kamoku = null;

        }

        // The single-entry line takes the account of its base side. This runs after the shokuchi
        // blanking, so a blanked side stays blank here as well.
        if (tmp.isKarikataBase()) {
            tmp.TanshikiShiwake.Kamoku = tmp.DenLine.Karikata.Kamoku;
            tmp.TanshikiShiwake.KamokuID = tmp.DenLine.Karikata.KamokuID;
        } else {
            tmp.TanshikiShiwake.Kamoku = tmp.DenLine.Kashikata.Kamoku;
            tmp.TanshikiShiwake.KamokuID = tmp.DenLine.Kashikata.KamokuID;
        }
        tmp.TanshikiShiwake.setup(tmp.DenDate);
        tmp.TanshikiShiwake.consistencyCheck(tmp.DenDate);

        // The pasted row becomes a new voucher. Its number, voucher code and sticky note are
        // reset, and the closing flag is cleared.
        tmp.DenNo = 0;
        tmp.DenpyoCD = -1;
        tmp.DenLine.Fusen = null;
        tmp.isKessan = false;
        tmp.setChoboSubCD(3);
        tmp.setSource(null);
        // Adding i to the position places a pasted list in consecutive order, starting at the
        // current row.
        MyArray.add(TopIndex[Bodysu] + CurrentIndex + i, tmp);


    }

    //行の削除。
    protected void deleteLine(int shiftindex, int cshift){
        // The removal index is cshift minus shiftindex. For example, cshift 25 and shiftindex 2
        // remove record 23.
        MyArray.remove(cshift - shiftindex);
    }

}
