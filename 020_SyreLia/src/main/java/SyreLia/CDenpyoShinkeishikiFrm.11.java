package SyreLia;

import AlnoVel.SyreLiaEvent;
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
import AcData.CKamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;

import PrineMex.CPrineMexFrm;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CSelDate;
import CmData.CSelElement;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;

//***************************************
//CDenpyoShinkeishikiFrm
//伝票関連入力共通（単式形式）。
//***************************************
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm
{
  
  //伝票表データ格納用配列
  protected CDenpyoArray MyArray;
  
  //最大表示明細数
  protected int MaxMeisai = 10;
  
  
  
            //★★★★★★★★
            //＊＊＊　制御用フラグやインスタンスなど　＊＊＊//
            
  //伝票表ヘッダ行照会条件起票日付
  protected CDateRec HeaderSttDate;
  protected CDateRec HeaderEndDate;
  
  //年度情報インスタンス
  protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
  
  //現在の例外部門
  protected String EX_PLBumonid = null;
  protected String EX_BSBumonid = null;

  //明細行の照会条件
  protected CCmSelInfo DetailsSelInfo = null;
  
  //照会条件全体の起票日付モード
  private int SelDateMode = -1;
  
  
  
            //★★★★★★★★
            //＊＊＊　メニューボタン　＊＊＊//

  //伝票一件登録使用フラグ
  int IkkenTorokuFlg = 0;

  //メニュー各種参照インスタンス
  CPrineMexFrm MenuFrm = (CPrineMexFrm) CPrineMexFrm.getPrineMex();
  
  //各種メニューボタン
  //明細メニュー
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
  
  //フッターメニュー
  JMenuItem meiHelp = new JMenuItem();
  
  
 
            //★★★★★★★★
            //＊＊＊　エディタ関連　＊＊＊//
            
  //ヘッダ部コンポーネント
  JLabel lblState = new JLabel();
  CAcText txtSttdendt = new CAcText();
  CAcText txtEnddendt = new CAcText();
  JButton btnFusenup = new CIMEButton();
  JButton btnFusendown = new CIMEButton();
  CAcToggleButton tgbKensaku = new CAcToggleButton();
  
  CAcRefText txtDendt = new CAcRefText();

  
  //明細表示用編集部品配列
  CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
  CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
  CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
  CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
  CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
  /**
   * Field initializers run in declaration order, so MaxMeisai must stay declared above these
   * arrays; a later change to MaxMeisai does not resize them. When isTorihikiZanKanri() is false
   * the runtime type is CAcTekiyoText[], so storing a plain CAcRefText in it throws
   * ArrayStoreException.
   */
  CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
  CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

  
  //最下行編集部品
  CAcRefText txtDendtBtmB = new CAcRefText();
  CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
  CAcRefText txtKariHkamokuBtmB = new CAcRefText();
  CAcRefText txtKariBumonBtmB = new CAcRefText();
  /**
   * The same isTorihikiZanKanri() choice as for the row arrays, so the bottom row and the rows use
   * the same field type.
   */
  CAcRefText txtKariTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
  CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
  CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
  CAcRefText txtKashiBumonBtmB = new CAcRefText();
  CAcRefText txtKashiTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);
  CAcRefText txtZeikbnBtmB = new CAcRefText();
  CAcKingakuText txtKingakuBtmB = new CAcKingakuText(14);
  CAcKingakuText txtZeigakuBtmB = new CAcKingakuText(15);
  CAcRefText txtTekiyoBtmB2 = new CAcRefText();
  CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);

  
  //画面右のスクロールバー
  JScrollBar jScrollBar1 = new JScrollBar();
  
  


            //★★★★★★★★
            //＊＊＊　現在操作途中であるアイテムの状態変化　＊＊＊//
            
            
  //最下行・各アイテムの状態を初期化する。
  private void blankEachItemsBtmB(){
    txtDendtBtmB.setRefRec(null); txtDendtBtmB.setText("");
    txtKariKamokuBtmB.setText("") ; txtKariKamokuBtmB.setRefRec(null);
    txtKariHkamokuBtmB.setText("") ; txtKariHkamokuBtmB.setRefRec(null);
    txtKariBumonBtmB.setText("") ; txtKariBumonBtmB.setRefRec(null);
    txtKashiKamokuBtmB.setText("") ; txtKashiKamokuBtmB.setRefRec(null);
    txtKashiHkamokuBtmB.setText("") ; txtKashiHkamokuBtmB.setRefRec(null);
    txtKashiBumonBtmB.setText("") ; txtKashiBumonBtmB.setRefRec(null);
    txtTekiyoBtmB2.setText("") ; txtTekiyoBtmB2.setRefRec(null);
    txtTekiyoBtmB.setText("") ; txtTekiyoBtmB.setRefRec(null);
    txtZeikbnBtmB.setText("") ; txtZeikbnBtmB.setRefRec(null);
    txtKingakuBtmB.setLong(0);
    txtZeigakuBtmB.setLong(0);
    txtKariTorihikiBtmB.setText(""); txtKariTorihikiBtmB.setRefRec(null);
    txtKashiTorihikiBtmB.setText("") ;txtKashiTorihikiBtmB.setRefRec(null);
  }
  
  //スクロールバーの値を再設定する。
  private void set(){
    // The thumb position is the index of the top visible row, and its extent is MaxMeisai rows.
    // getMaxIndex() is exclusive here, so indices 0 to 24 allow top rows 0 to 15.
    jScrollBar1.setValues(TopIndex[Bodysu],MaxMeisai,MyArray.getMinIndex(),MyArray.getMaxIndex());
  }

  //引数で与えられたインデックス位置の明細について、与えられた伝票レコードに応じて各欄の入力可否を設定する。
  private void dispMeisaiCheck(int i,CDenpyoArray.CDenpyoRecTanshiki tar){

    CShiwake karishiwake = null;
    CShiwake kashishiwake = null;
    // With no detail lines both sides stay null, so every account-dependent field below is turned
    // off.
    if(tar.Meisai.size()>0){
      karishiwake = tar.DenLine.Karikata;
      kashishiwake = tar.DenLine.Kashikata;
    }
    
    // Checks in this method only narrow editability. A field that is already locked stays locked,
    // and closing entries lock the date.
    if(txtdendt[i].getAcEditable())
      txtdendt[i].setAcEditable(!tar.isKessan);//決算時は入れない
    else
      txtdendt[i].setAcEditable(false);//元が入れないなら完全にoutのものと考えて良い
    
    if(txtkarihkamoku[i].getAcEditable()){
      if( karishiwake != null
          && karishiwake.Kamoku != null ){
        txtkarihkamoku[i].setAcEditable(karishiwake.Kamoku.hasHojokamoku());
      }else{
        txtkarihkamoku[i].setAcEditable(false);
      }
    }
    
    if(txtkaribumon[i].getAcEditable()){
      if( karishiwake != null
          && karishiwake.Kamoku != null ){
        txtkaribumon[i].setAcEditable(karishiwake.Kamoku.hasBumon(tar.DenDate));
      }else{
        txtkaribumon[i].setAcEditable(false);
      }
    }
    
    // Business-partner input needs the account to have partner items. If the account uses
    // departments on the entry date, a department must already be set.
    if(txtkaritorihiki[i].getAcEditable()){
			boolean isEdit = false;
			//標準取引項目が存在する時のみ
			if(karishiwake!=null && karishiwake.Kamoku!=null && hasTorihiki(karishiwake.Kamoku, karishiwake.Hojokamoku)){
				if( karishiwake.Kamoku.hasBumon(tar.DenDate) ){
					if(karishiwake.Bumon!=null){
						isEdit = true;
					}
				}else{
					isEdit = true;
				}
			}
			txtkaritorihiki[i].setAcEditable( isEdit );
    }
    
    if(txtkashihkamoku[i].getAcEditable()){
      if( kashishiwake != null
          && kashishiwake.Kamoku != null ){
        txtkashihkamoku[i].setAcEditable(kashishiwake.Kamoku.hasHojokamoku());
      }else{
        txtkashihkamoku[i].setAcEditable(false);
      }
    }
    
    if(txtkashibumon[i].getAcEditable()){
      if( kashishiwake != null
          && kashishiwake.Kamoku != null ){
        txtkashibumon[i].setAcEditable(kashishiwake.Kamoku.hasBumon(tar.DenDate));
      }else{
        txtkashibumon[i].setAcEditable(false);
      }
    }
    
    // Same rule as the debit side, applied to the credit account.
    if(txtkashitorihiki[i].getAcEditable()){
			boolean isEdit = false;
			//標準取引項目が存在する時のみ
			if( kashishiwake!=null && kashishiwake.Kamoku!=null && hasTorihiki(kashishiwake.Kamoku, kashishiwake.Hojokamoku) ){
				if( kashishiwake.Kamoku.hasBumon(tar.DenDate) ){
					if(kashishiwake.Bumon!=null){
						isEdit = true;
					}
				}else{
					isEdit = true;
				}
			}
			txtkashitorihiki[i].setAcEditable( isEdit );
    }
    
    
    if(txtzeikbn[i].getAcEditable()){
      // Whether a tax code is needed follows DenLine. Tax amount editability follows the
      // single-entry journal, and it is set even when the amount field was locked before.
      CShiwake shiwake = tar.TanshikiShiwake;
      if(!isNeedZeikbn(tar.DenLine, tar.DenDate)){
        txtzeikbn[i].setAcEditable(false);
        txtzeigaku[i].setAcEditable(false);
      }else{
        txtzeikbn[i].setAcEditable(true);
        txtzeigaku[i].setAcEditable(shiwake.zeiCanChange());
      }
    }

  }
  

  
  
  
  //戻る場合は変更破棄を確認し、了承されればロック解除と画面クリアを行う。
  //続行：true 中止：false
  protected boolean havechangedHeaderItems(boolean isModoru,SyreLiaEvent ev){

    //変更あった場合ダイアログ出す
    if(!isModoru){
      return true;
    }else{
      // If discarding changes is declined, the header dates are restored and the screen stays as
      // is.
      if(!assureModify()){
      setPreItems();

      getCurrentCompo().requestFocus();
      return false;
      }else{
        
        getCurrentCompo().requestFocus();
        
        //登録なし、ロック解除とクリアのみ
        releaseLock();
        setClearScreen();
      return true;
      }
    }
  }
  
    /**
     * ヘッダの起票日付欄を、保持している照会条件（なければ処理日）に戻す。
     */
  protected void setPreItems(){
    // A missing range bound falls back to the processing date.
    if(HeaderSttDate!=null){
    txtSttdendt.setText(HeaderSttDate.format());
    }else{
    txtSttdendt.setText(NendoInfo.getShoribi().format());
    }
    if(HeaderEndDate!=null){
    txtEnddendt.setText(HeaderEndDate.format());
    }else{
    txtEnddendt.setText(NendoInfo.getShoribi().format());
    }
  }
  
  //例外部門を設定する。
  protected void setExDefBumon(){
    EX_PLBumonid = MenuFrm.getDefBumonID(true);
    EX_BSBumonid = MenuFrm.getDefBumonID(false);
  }
  
  //例外部門を設定する。
  protected void setExBumon(Object kampru, String bumID){
    // kampru must be a CKamokuRec. PL-type accounts set the PL exception department and all others
    // set the BS one.
    if(((CKamokuRec)kampru).isPLKamokuType())EX_PLBumonid = bumID;
    else EX_BSBumonid = bumID;
  }
  
    //★★★★★★★★
    //★照会条件　起票日付基準
  
  //まず照会条件に起票日付の照会を設定する。
  protected CCmSelInfo setSelInfoFromHeader(){
    // A new condition is built on each call so earlier detail conditions do not pile up. The date
    // range always comes first.
    MySelInfo = new CSelInfo();
    
    CDateRec done = new CDateRec(txtSttdendt.getText());
    CDateRec dtwo = new CDateRec(txtEnddendt.getText());

    CSelDate sd = new CSelDate(SelDateMode,done,dtwo);
    // The range covers both closing entries and ordinary entries.
    sd.setIncludeKessan(true);
    sd.setTujoShiwake(true);
    MySelInfo.SelElements.add(sd);

    if(tgbKensaku.isSelected()) addDetailsSelInfo();
    
    return MySelInfo;
  }
  
  //詳細照会条件を追加する
  private void addDetailsSelInfo(){
    if(DetailsSelInfo == null) return;
    int cnt = DetailsSelInfo.SelElements.size();
    for(int i = 0; i < cnt; i++){
      CSelElement sel = (CSelElement)DetailsSelInfo.SelElements.get(i);
      // Elements are added by reference, so DetailsSelInfo and MySelInfo share the same objects.
      MySelInfo.SelElements.add(sel);
    }
  }
  

  
          
  //各ファンクションキーの実行可否をセットする。
  //表示のための処理も兼ねるため、後半は表示関連のみ。
  protected void btnControl(){
    meiCopy.setEnabled(isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());
    // While Shift is held, F2 to F4 follow copy, cut and paste.
    if(IsShiftPressed){
      btnF2.setEnabled(meiCopy.isEnabled());
      btnF3.setEnabled(meiTrim.isEnabled());
      btnF4.setEnabled(meiPaste.isEnabled());
      btnF6.setEnabled(isF6Shiftenabled());
      setBackSideFunctionVisible();
    }else{
      btnF2.setEnabled(isF2enabled());
      btnF3.setEnabled(isF3enabled());
      btnF4.setEnabled(isF4enabled());
      btnF6.setEnabled(isF6enabled());
    }

    //F6のアイコンとメニュー表示
    if(IsShiftPressed){
      btnF6.setIcon(CAcConstant.IMAGE_MST_DENTMP);
    }else if( CurrentField == txttekiyo || CurrentField == txtkarihkamoku
              || CurrentField == txtkashihkamoku || CurrentField == txtkaritorihiki
              || CurrentField == txtkashitorihiki || CurrentField == txtTekiyoBtmB2
              || CurrentField == txtTekiyoBtmB || CurrentField == txtKariHkamokuBtmB
              || CurrentField == txtKashiHkamokuBtmB || CurrentField == txtKariTorihikiBtmB
              || CurrentField == txtKashiTorihikiBtmB ){
      if( ((CAcRefText)getCurrentCompo()).getAcEditable() ){
        btnF6.setIcon(CAcConstant.IMAGE_PAT3);
        meiTeikei.setText("マスタ登録（S）");
      }else{
        btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
        meiTeikei.setText("仕訳マスタ参照（S）");
      }
    }else{
      btnF6.setIcon(CAcConstant.IMAGE_REF_DENTMP);
      meiTeikei.setText("仕訳マスタ参照（S）");
    }
    meiTorokuDentemp.setEnabled(isF6Shiftenabled());

    btnF1.setEnabled(isF1enabled());
    btnF5.setEnabled(isF5enabled());
    btnF7.setEnabled(isF7enabled());
    btnF8.setEnabled(isF8enabled());
    btnF10.setEnabled(isF10enabled());
    // F11 is always enabled while Shift is held.
    btnF11.setEnabled(isF11enabled() || IsShiftPressed);
    btnF12.setEnabled(isF12enabled());

    //見出し／明細の切替表示
    String midasi;
    ImageIcon midasiIcon;
    // A negative CurrentIndex means the cursor is in the header.
    if(CurrentIndex < 0){
      btnFusenup.setEnabled(true);
      btnFusendown.setEnabled(true);
      midasi = "明細へ";
      midasiIcon = CAcConstant.IMAGE_MOV2;
    }else{
      midasi = "見出しへ";
      midasiIcon = CAcConstant.IMAGE_MOV;
    }
    btnF5.setIcon(midasiIcon);
    meiMidasi.setText(midasi + "（M）");

    // Menu items copy the button states, so this must run after the buttons are set.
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
    setEnableFusenSearchbtns();

    //実行モードの表示
    switch(ExecMode){
      case 1:
      case 2:
        lblState.setText("●");
        break;
      case 3:
        lblState.setText("");
        break;
      default:
        break;
    }
  }

  //ＡＢＣ・・・各ファンクションキーの動作可否。
  protected boolean islocalF3enabled(){//行削除
    int mino = MyArray.getMinIndex();
    int maxo = MyArray.getMaxIndex();
    // Absolute record index is the top row plus the visible row, e.g. TopIndex 20 and CurrentIndex
    // 3 give 23. It is valid only when min <= index < max.
    int realidx = CurrentIndex + TopIndex[Bodysu];
    if( (mino > realidx) || (maxo <= realidx) ){
      return false;
    }
    // ステータス１は行削除不可
    if(MyArray.getDenpyoRec(realidx).getStatus() == 1) return false;
    
    return true;
  }
  
  protected boolean islocalF6enabled(){//定型
    if(CurrentField == txttekiyo){
      if( !((CAcRefText)getCurrentCompo()).getAcEditable() )return false;
      return CPrineMexFrm.canUseIkkenToroku_Tekiyo(IkkenTorokuFlg);
    }else if( CurrentField == txtkarihkamoku || CurrentField == txtkashihkamoku ){
      if( !((CAcRefText)getCurrentCompo()).getAcEditable() )return false;
      return CPrineMexFrm.canUseIkkenToroku_Hojo(IkkenTorokuFlg);
    }else if( CurrentField == txtkaritorihiki || CurrentField == txtkashitorihiki ){
      if( !((CAcText)getCurrentCompo()).getAcEditable() )return false;
      CKamokuRec kamoku;
      CBumonRec bumon;
      // 自分の位置に応じて片方の科目・部門のみチェック
      if( CurrentField == txtkaritorihiki ) {
        // 借方
        kamoku = (CKamokuRec) txtkarikamoku[CurrentIndex].getRefRec();
        bumon = (CBumonRec) txtkaribumon[CurrentIndex].getRefRec();
      }
      else {
        // 貸方
        kamoku = (CKamokuRec) txtkashikamoku[CurrentIndex].getRefRec();
        bumon = (CBumonRec) txtkashibumon[CurrentIndex].getRefRec();
      }
      if( kamoku != null ) {
        // Whether a department is needed is checked on the date in the header date field.
        if( !kamoku.hasBumon(new CDateRec(txtDendt.getText())) ) {
          // 部門無しの場合はOK
          return CPrineMexFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
        }
        if(bumon!=null){
        return CPrineMexFrm.canUseIkkenToroku_BzTori(IkkenTorokuFlg);
        }
      }
      return false;
    }else{
      //その他の部品はモード３以外OK
      return ExecMode != 3;
    }
  }

  //Shift
  protected void setBackSideFunctionVisible() {
			super.setBackSideFunctionVisible();
			// In the Shift state F6 is hidden rather than shown disabled.
			btnF6.setVisible(btnF6.isEnabled());
  }
  
  protected boolean isF6Shiftenabled(){//定型登録
    if(IsHyoji && CurrentIndex >= 0){
      if (!CPrineMexFrm.canUseIkkenToroku_DenpyoTemplate(IkkenTorokuFlg)){
        return false; }
      if(MyArray==null){
        return false;
      }else{
        int i = CurrentIndex + TopIndex[Bodysu];
        if( MyArray.getMinIndex() <= i && MyArray.getMaxIndex() > i ){
          // A blank record cannot be registered as a template.
          return !((CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i)).isBlank();
        }else{
          return false;
        }
      }
    }else{
      return false;
    }
  }
  //F6 Shift
  protected ImageIcon getF6ShiftIcon(){
    return CAcConstant.IMAGE_FUS;
  }


  protected boolean islocalF11enabled(){//付箋
    if(CurrentIndex >= 0){
      // In mode 3 a note is allowed only on a displayed, in-range row with status 1. In other
      // modes any detail row is allowed.
      if(ExecMode == 3){
        if(!IsHyoji){
          return false;
        }else{
          int mino = MyArray.getMinIndex();
          int maxo = MyArray.getMaxIndex();
          int realidx = TopIndex[Bodysu]+CurrentIndex;
          //入力可能範囲外
          if(mino > realidx || maxo <= realidx){
            return false;
            //ステータス１の時のみ
          }else if((((CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(realidx)).getStatus()!=1)){
            return false;
          }else return true;
        }
      }
      return true;
    }else return false;
  }
  
  //削除可能か
  protected boolean canTrimLine(int rowidx){
    //キーによる削除はステータスでじかにはじく
    if(MyArray.getDenpyoRec(rowidx).getStatus() == 1) return false;
    return true;
  }
  //コピー、削除時に対象オブジェクトを返す
  protected Object getLineObject(int rowIndex){
    CDenpyoArray.CDenpyoRecTanshiki trg = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(rowIndex);
    // Every copy or cut writes the record to this XML file. Any exception is discarded so the
    // operation still returns the record.
    try{trg.writeXmlFile("CDenpyoRecTanshiki.xml","CDenpyoRecTanshiki");}catch(Exception e){}
    return trg;
  }


  
  
  
}
