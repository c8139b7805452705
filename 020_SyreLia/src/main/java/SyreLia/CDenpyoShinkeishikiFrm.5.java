package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CDenpyoTemplateConverter;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;

import PrineMex.CPrineMexFrm;
import PrineMex.CFrameLink;

import JaldeLor.CMstDenpyoTemplateDetailFrm;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/**
 * Entry frame where each row is a single-line voucher (CDenpyoRecTanshiki) held in MyArray. A
 * separate bottom B row is read from record 1 of MyArrayBtm.
 */
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm {
    protected CDenpyoArray       MyArray;
    protected CDenpyoArray       MyArrayBtm;
    protected CDateRec            HeaderSttDate;
    protected CCmSelInfo         DetailsSelInfo = null;

    CPrineMexFrm MenuFrm = (CPrineMexFrm)CPrineMexFrm.getPrineMex();

    CAcText txtSttdendt = new CAcText();

    CAcRefText[]     txtkarikamoku =  new CAcRefText[ MaxMeisai ];
    CAcRefText[]     txtkarihkamoku = new CAcRefText[ MaxMeisai ];
    CAcRefText[]     txtkaribumon = new CAcRefText[ MaxMeisai ];
    CAcRefText[]     txtkashikamoku = new CAcRefText[ MaxMeisai ];
    CAcRefText[]     txtkashihkamoku = new CAcRefText[ MaxMeisai ];
    CAcRefText[]     txtkashibumon = new CAcRefText[ MaxMeisai ];
    CAcTekiyoText[]     txttekiyo = new CAcTekiyoText[ MaxMeisai ];
    /**
     * isTorihikiZanKanri() runs while fields initialise, after the superclass constructor. The
     * partner arrays are typed CAcRefText[] but may be CAcTekiyoText[] at runtime, so storing a
     * plain CAcRefText in them would throw ArrayStoreException.
     */
    CAcRefText[]     txtkaritorihiki = (isTorihikiZanKanri()?new CAcRefText[ MaxMeisai ]:new CAcTekiyoText[ MaxMeisai ]);
    CAcRefText[]     txtkashitorihiki =(isTorihikiZanKanri()?new CAcRefText[ MaxMeisai ]:new CAcTekiyoText[ MaxMeisai ]); 

    CAcRefText      txtKariKamokuBtmB = new CAcRefText( true );
    CAcRefText      txtKariHkamokuBtmB = new CAcRefText( );
    CAcRefText      txtKariBumonBtmB = new CAcRefText( );
    CAcRefText      txtKariTorihikiBtmB =(isTorihikiZanKanri()? new CAcRefText( ):new CAcTekiyoText( 1 ));
    CAcRefText      txtKashiKamokuBtmB = new CAcRefText( true );
    CAcRefText      txtKashiHkamokuBtmB = new CAcRefText( );
    CAcRefText      txtKashiBumonBtmB = new CAcRefText( );
    CAcRefText      txtKashiTorihikiBtmB =(isTorihikiZanKanri()? new CAcRefText( ):new CAcTekiyoText( 1 ));
    CAcRefText      txtTekiyoBtmB2 = new CAcRefText( );
    CAcTekiyoText   txtTekiyoBtmB = new CAcTekiyoText( 2 );


    CRefArray       TekiyoArray = new CRefArray();   //通常のデータ（摘要マスタなど） 
    CRefArray       TekiyoArrayBtmB = new CRefArray();   //for Btm B
    Object DenpyoTemplateJokenObject = null;

    private boolean               UpFromMenu = true;

    private CMstDenpyoTemplateDetailFrm        mMstDenpyoTemplatefrm;
    private CFrameLink        mDenpyoTemplateMstFrameLink;
    /**
     * Shift+F6 registers the current row as a template. Otherwise the focused column picks a
     * lookup: summary text, sub-account or partner. With ExecMode 3 nothing else happens; in any
     * other mode, selected templates are inserted as new rows.
     */
    protected void btnF6_actionPerformed( ActionEvent e ){ 

        clearSelectedLine();
        if( IsShiftPressed ){
            btnF6_actionPerformed();
            return;
        }
        //tekiyo
        if( CurrentField == txttekiyo ){
            // The array index is the visible row plus the current body's TopIndex.
            CDenpyoArray.CDenpyoRecTanshiki Den = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec( CurrentIndex + TopIndex[Bodysu] );
            showTekiyo( getCurrentCompo(), Den.TanshikiShiwake.TekiyoText, 
                        Den.DenLine.Karikata.Kamoku, null,Den.DenLine.Kashikata.Kamoku, null );
            // After the picker closes, the reference list is rebuilt, restricted to MySumBumonCDs.
            TekiyoArray = CRefTables.getTekiyo( 1 ).canReferByBumon( RefTables, MySumBumonCDs );
        } else if( CurrentField == txtkarihkamoku ){
            CKamokuRec DenK = (CKamokuRec)txtkarikamoku[CurrentIndex].getRefRec();
            showHojokamoku(getCurrentCompo(),DenK );
        } else if( CurrentField == txtkashihkamoku ){
            CKamokuRec DenK = (CKamokuRec)txtkashikamoku[CurrentIndex].getRefRec();
            showHojokamoku(getCurrentCompo(),DenK );
        } else if( (CurrentField == txtkaritorihiki) | (CurrentField == txtkashitorihiki) ){
            Object Jk = null;
            CBumonRec DenK;
            if( CurrentField == txtkaritorihiki ){
                DenK = (CBumonRec)txtkaribumon[ CurrentIndex ].getRefRec();
            }else{
                DenK = (CBumonRec)txtkashibumon[ CurrentIndex ].getRefRec();
            }
            // The partner lookup is narrowed to the department on the same side of the same row;
            // with no department it gets null.
            showBzTorihiki( getCurrentCompo(), DenK == null ? null : DenK.ID );
        }else if((CurrentField == txtTekiyoBtmB2)  || (CurrentField == txtTekiyoBtmB)){
            CDenpyoArray.CDenpyoRecTanshiki Den = (CDenpyoArray.CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec( 1 );
            showTekiyo( txtTekiyoBtmB, Den.TanshikiShiwake.TekiyoText, 
                        Den.DenLine.Karikata.Kamoku, null,Den.DenLine.Kashikata.Kamoku, null );
            TekiyoArrayBtmB = CRefTables.getTekiyo( 1 ).canReferByBumon( RefTables, MySumBumonCDs );
        }else if( CurrentField == txtKariHkamokuBtmB ){
            CKamokuRec DenK = (CKamokuRec)txtKariKamokuBtmB.getRefRec();
            showHojokamoku(getCurrentCompo(),DenK );
        } else if( CurrentField == txtKashiHkamokuBtmB ){
            CKamokuRec DenK = (CKamokuRec)txtKashiKamokuBtmB.getRefRec();
            showHojokamoku(getCurrentCompo(),DenK );
        } else if( (CurrentField == txtKariTorihikiBtmB) | (CurrentField == txtKashiTorihikiBtmB) ){
            Object Jk = null;
            CBumonRec DenK;
            if( CurrentField == txtKariTorihikiBtmB ){
                DenK = (CBumonRec)txtKariBumonBtmB.getRefRec();
            }else{
                DenK = (CBumonRec)txtKashiBumonBtmB.getRefRec();
            }
            showBzTorihiki( getCurrentCompo(), DenK == null ? null : DenK.ID );
        }else if( ExecMode == 3 ){
            return;
        }
        else{
            getCurrentCompo().requestFocus();
            // With no focused row (CurrentIndex negative), insertion starts at the top visible
            // row. Example: TopIndex 20 and CurrentIndex 3 give 23.
            int cindex = TopIndex[Bodysu];
            if( CurrentIndex >=0 ){
                cindex = CurrentIndex + TopIndex[Bodysu];
            }
            CDateRec defDate = getDenDateForNewLine(cindex);
            CDenpyoTemplateDlg dlg = new CDenpyoTemplateDlg(this,3,defDate);
            boolean doTouroku = dlg.showDlg(DenpyoTemplateJokenObject);
            // The dialog's filter condition is kept even when it is cancelled, so the next dialog
            // reopens with it.
            DenpyoTemplateJokenObject = dlg.getJokenObject();
            if(doTouroku){
                CDenpyoRec[] Dens = CDenpyoTemplateConverter.toDenpyoRecs(dlg.getSelectedDenpyoTemplates(),defDate);
                if(Dens != null){
                    for(int  mDensIndex = 0; mDensIndex < Dens.length;mDensIndex++){
                        if(Dens[mDensIndex] != null){
                            // Templates must enter as new vouchers, so number and code are reset
                            // (0 and -1), and the date below replaces any date from the template.
                            Dens[mDensIndex].DenNo = 0L;
                            Dens[mDensIndex].DenNo = 0L;
                            Dens[mDensIndex].DenpyoCD = -1L;
                            Dens[mDensIndex].isKessan = false;
                            Dens[mDensIndex].setChoboSubCD(3);
                            Dens[mDensIndex].setSource(null);
                            Dens[mDensIndex].DenDate = defDate;
                            // setup() runs after these fields are set and before trimming and
                            // wrapping.
                            Dens[mDensIndex].setup();
                            trimForTanitsu(Dens[mDensIndex]);
                            CDenpyoArray.CDenpyoRecTanshiki dentan = new CDenpyoArray.CDenpyoRecTanshiki( Dens[mDensIndex] );
                            // A default department is filled only when none is set, the subject
                            // takes one and getDefBumon returns one for the date. Bumon and
                            // BumonID are always set together.
                            if( dentan.DenLine.Karikata.Bumon == null && dentan.DenLine.Karikata.Kamoku != null && dentan.DenLine.Karikata.Kamoku.hasBumon() ){
                                CBumonRec BMN = MenuFrm.getDefBumon( dentan.DenLine.Karikata.Kamoku, dentan.DenDate );
                                if( BMN != null ){
                                    dentan.DenLine.Karikata.Bumon = BMN;
                                    dentan.DenLine.Karikata.BumonID = BMN.ID;
                                }
                            }
                            if( dentan.DenLine.Kashikata.Bumon == null && dentan.DenLine.Kashikata.Kamoku != null && dentan.DenLine.Kashikata.Kamoku.hasBumon() ){
                                CBumonRec BMN = MenuFrm.getDefBumon( dentan.DenLine.Kashikata.Kamoku, dentan.DenDate );
                                if( BMN != null ){
                                    dentan.DenLine.Kashikata.Bumon = BMN;
                                    dentan.DenLine.Kashikata.BumonID = BMN.ID;
                                }
                            }
                            // cindex++ keeps the selected order. Three templates at 23 land at 23,
                            // 24 and 25.
                            MyArray.add(cindex++,dentan);
                            setModified( true );
                        }
                    }
                    // The redisplay keeps the same top row, so inserted rows appear below the
                    // focused one.
                    dispContents( TopIndex[Bodysu] );
                }
            }
        }
    }
    /**
     * 先頭明細の借方と貸方で税区分・金額が食い違う場合はクリアする。
     */
    public void trimForTanitsu(CDenpyoRec Dentemp){
        // No lines, or a first line missing either side, leaves the voucher unchanged.
        if(Dentemp.Meisai == null || Dentemp.Meisai.size() <= 0){
            return;
        }
        CDenpyoLine Deno = (CDenpyoLine)Dentemp.Meisai.get(0);
        if( Deno.Karikata == null || Deno.Kashikata == null){
            return;
        }
        // Tax categories are compared by reference, so only the same instance counts as a match. A
        // null on either side is not a conflict.
        if(((Deno.Karikata.ZeiKbn != null) &&
           (Deno.Kashikata.ZeiKbn != null)) && (Deno.Karikata.ZeiKbn != Deno.Kashikata.ZeiKbn)){
             Deno.Karikata.ZeiKbn = null;
             Deno.Karikata.ZeiKbnID = null;
             Deno.Kashikata.ZeiKbn = null;
             Deno.Kashikata.ZeiKbnID = null;
             Deno.Karikata.setKingaku(0L, 0);
             Deno.Kashikata.setKingaku(0L, 0);
         }
         // This check reads the balances as left by the tax check above. Example: balances 1000
         // and 800 are both reset to 0, while 1000 and 0 are kept because a zero side is not a
         // conflict.
         if(((Deno.Karikata.getZandaka(true) != 0) &&
           (Deno.Kashikata.getZandaka(true) != 0)) && (Deno.Karikata.getZandaka(true) != Deno.Kashikata.getZandaka(true))){
             Deno.Karikata.setKingaku(0L, 0);
             Deno.Kashikata.setKingaku(0L, 0);
         }
    }
    /**
     * A new row's date is the date of the nearest non-blank dated row at or above curIndex. An
     * index outside the array, or no such row, falls back to HeaderSttDate.
     */
    private CDateRec getDenDateForNewLine(int curIndex){
        int mindex = MyArray.getMinIndex();
        int maxindex = MyArray.getMaxIndex();
        if(curIndex < mindex ) {
            return  HeaderSttDate;
        }else if(curIndex > maxindex ) {
            return  HeaderSttDate;
        }
        for( int cindex = curIndex; cindex >= mindex; cindex-- ){
            CDenpyoArray.CDenpyoRecTanshiki Den = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec( cindex );
            if(!Den.isBlank() && Den.DenDate != null){
                return Den.DenDate;
            }
        }
        return  HeaderSttDate;
    }
    /**
     * Opens the template master detail for the current row. Only one such window is allowed while
     * its link is showing.
     */
    protected void btnF6_actionPerformed() {
        int cindex = TopIndex[Bodysu];
        if( CurrentIndex >=0 ){
            cindex = CurrentIndex + TopIndex[Bodysu];
        }
        CDenpyoArray.CDenpyoRecTanshiki Den = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec( cindex );
        if( mDenpyoTemplateMstFrameLink != null && mDenpyoTemplateMstFrameLink.isShowing() ){
            return;  
        }
        mDenpyoTemplateMstFrameLink    = new CFrameLink( this );

        CDenpyoTemplateMst mst = CDenpyoTemplateConverter.toDenpyoTemplateMst(Den);  
        try{
            mMstDenpyoTemplatefrm = new CMstDenpyoTemplateDetailFrm(mst,COperationInfo.getPgID(this));
            mDenpyoTemplateMstFrameLink.show( mMstDenpyoTemplatefrm );
        } catch( Exception ex ){
            getCurrentCompo().requestFocus();
            return ;
        }
        getCurrentCompo().requestFocus();
    }
    public void motoDenpyoClosed() {
        super.motoDenpyoClosed();
         // Dropping the link lets the next call open a new template window.
         if( mDenpyoTemplateMstFrameLink != null ){
            mDenpyoTemplateMstFrameLink    = null;
        }
    }
    /**
     * 摘要マスタを明細配列に追加する。
     */
    protected void addTekiyoMyArray(CTekiyoMst mTekiyo)  throws CAcException{
        try{
            MyArray.addTekiyo(mTekiyo);
        }catch(  CAcException Ex ){
            throw Ex;
        } 
    }
    /**
     * 入力中の科目に補助科目マスタを追加する。
     */
    protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst mHojo)  throws CAcException{
        Object Jk = null;
        String kamokuCD = "";
        // The subject code comes from the subject field on the same side as the focused
        // sub-account field. Any other focus returns null without adding. The subject field must
        // already hold a record, since getRefRec().ID is read directly.
        if( CurrentField == txtkarihkamoku ){
            kamokuCD = txtkarikamoku[ CurrentIndex ].getRefRec().ID;
        } else if( CurrentField == txtkashihkamoku ){
            kamokuCD = txtkashikamoku[ CurrentIndex ].getRefRec().ID;
        }else if( CurrentField == txtKariHkamokuBtmB ){
            kamokuCD = txtKariKamokuBtmB.getRefRec().ID;
        }else if( CurrentField == txtKashiHkamokuBtmB ){
            kamokuCD = txtKashiKamokuBtmB.getRefRec().ID;
        }else{
            return null;
        }
        try{
            return MyArray.addHojokamoku(kamokuCD,mHojo);
        }catch(  CAcException Ex ){
            throw Ex;
        }
    }

    /**
     * 取引先マスタを明細配列に追加する。
     */
    protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst mTorihiki)  throws CAcException{
        try{
            return MyArray.addBzTorihikisaki( mTorihiki );
        }catch(  CAcException Ex ){
            throw Ex;
        }      
    }

    //------------------------------------//
    //  Extend Processing                 //
    //------------------------------------//
    protected void btnF7_actionPerformed( ActionEvent e ) {
        clearSelectedLine();
        // If the user declines to leave pending changes, nothing is cleared or unlocked.
        if( !assureModify() ){
            return;
        }
        releaseLock();
        setClearScreen();
        txtSttdendt.requestFocus();
    }
    protected void btnF8_actionPerformed( ActionEvent e ) {
        clearSelectedLine();
        putBackfocus();
        if( finalCheck() == false ){
            return;
        }
        if( CMsgBox.show( this, 51,"",CMsgBox.OKCANCEL ) != 1 ){
            getCurrentCompo().requestFocus();
            return ;
        }
        // CatchEx is cleared first so an error from an earlier save is not reported again.
        // execute() cannot throw the checked exception, so it is handed back through this field.
        CatchEx = null;
        setWaitCursor();
        getCurrentCompo().requestFocus();
        CAcWait wtx = new CAcWait( this ,  CMessages.getMessage(58), null  ){ 
            public void execute(){
                try{
                    CDenpyoShinkeishikiFrm.this.MyArray.update();
                }catch(  CAcException Ex ){
                    CDenpyoShinkeishikiFrm.this.CatchEx = Ex;
                }
            }
        };
        wtx.go();
        wtx = null;
        // CatchEx is read right after go(), which relies on go() having finished execute() by
        // then.
        if( CatchEx != null ){
            setNormalCursor();
            CMsgBox.show(this,CatchEx);
            getCurrentCompo().requestFocus();
            return;
        }
        setNormalCursor();
        dispContents( TopIndex[Bodysu] );
        setModified( false );
        // The saved draft is deleted only after a successful save and only when UpFromMenu is set.
        if(UpFromMenu){
            CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(),3);
        }
        getCurrentCompo().requestFocus();
        return ;
    }
    protected void btnF10_actionPerformed( ActionEvent e ) {
        clearSelectedLine();
        getCurrentCompo().requestFocus();
        return ;
    }

    protected void btnF11_actionPerformed(){
        super.runPrintFrm("LandeTro.CPKaniShiwakeNikkichoFrm");
    }
    /**
     * Shift+F11 prints; otherwise a note is shown for the focused row only.
     */
    protected void btnF11_actionPerformed( ActionEvent e ) {
        clearSelectedLine();
        if( IsShiftPressed ){
            btnF11_actionPerformed();
            return;
        }
        if( CurrentIndex >= 0 ){
            showFusen( CurrentIndex + TopIndex[Bodysu] );
        }
    }
    protected void btnF12_actionPerformed( ActionEvent e ) {
        boolean isClose = true;
        if( this.IsModified ){
           CMsgBox.setOptionLiteral("\u4fdd\u5b58\u3057\u3066\u7d42\u4e86");
           // Result 1 discards changes and closes, and 6 goes on to the save-and-close path. Any
           // other result keeps the frame open and marks it modified.
           int cr = CMsgBox.show(this,247,"",CMsgBox.OKCANCEL|CMsgBox.BTN_OPTION);
           if( cr == 1 ){
               setModified( false );
           }else if (cr == 6){
                // Result 2 from the second prompt cancels closing.
                if( CMsgBox.show( this, 264, "",CMsgBox.OKCANCEL ) == 2 ){
                     isClose = false;
                     getCurrentCompo().requestFocus();     
                }else{
                    if(!assureOverWrite()){
                        setModified( true );
                        getCurrentCompo().requestFocus();
                        isClose = false;
                    }else {
                        // Modified is cleared before saving the draft, so closing goes ahead even
                        // if the save throws; the exception is only printed.
                        setModified( false );
                        try{
                            MyArray.saveTanshikiXml(
                                              CLoginInfo.getLoginInfo(),
                                              3,
                                              getSelInfo(),DetailsSelInfo);
                        }catch(Exception E){ System.out.println("ex" + E); E.printStackTrace(); }
                    }
                }
           }else{
                setModified( true );
                getCurrentCompo().requestFocus();
                isClose = false;
           }
        }
        if( isClose ){
            saveMyDspMode();
            this.dispose();
        }
        return ;
    }
    private boolean assureOverWrite(){
         // The existing draft's save time is shown for confirmation only when the frame was not
         // opened from the menu. No saved draft, or an error reading its time, allows the
         // overwrite.
         if(!UpFromMenu){
            try{
                    CDateTime lastTime = CDenpyoArray.getSavedXmlTime(CLoginInfo.getLoginInfo(),3);
                    if(lastTime == null) return true;
                    if( CMsgBox.show(this, 292,"前回保存日時：" + lastTime.toString("yyyy/MM/dd HH:mm:ss"), CMsgBox.OKCANCEL ) == 2 ){
                         return false;
                    }                      
            }catch(Exception E){ return true; }
         }
         return true;
    }
    //--------------------------------------------------------------//
    protected void this_keyPressed(KeyEvent e) {
        // Key navigation is bounded by the array's current minimum and maximum index.
        super.this_keyPressed( e, MyArray.getMinIndex(), MyArray.getMaxIndex() );
    }
    private void meiToroku_actionPerformed( ActionEvent e ) {
        btnF8_actionPerformed( null );
    }
    private void meiDelete_actionPerformed( ActionEvent e ) {
    }
    private void meiPrint_actionPerformed( ActionEvent e ) {
        btnF11_actionPerformed( );
    }
    private void meiRefresh_actionPerformed( ActionEvent e ) {
        Refresh();
    }
    private void meiClose_actionPerformed( ActionEvent e ) {
        btnF12_actionPerformed( null );
    }
    private void meiCopy_actionPerformed( ActionEvent e ) {
        lineCopy( true );
    }
    private void meiPaste_actionPerformed( ActionEvent e ) {
        linePaste( true );
    }
    private void meiTrim_actionPerformed( ActionEvent e ) {
        lineCut( true );
    }
    private void meiLineIns_actionPerformed( ActionEvent e ) {
        btnF2_actionPerformed( null );
    }
    private void meiLineDel_actionPerformed( ActionEvent e ) {
        btnF3_actionPerformed( null );
    }
    private void meiTorikeshi_actionPerformed( ActionEvent e ) {
        btnF7_actionPerformed( null );
    }
    private void meiFusen_actionPerformed( ActionEvent e ) {
         btnF11_actionPerformed( null );
    }
    private void meiTeikei_actionPerformed( ActionEvent e ) {
        btnF6_actionPerformed( null );
    }
    private void meiTorokuDentemp_actionPerformed( ActionEvent e ) {
        btnF6_actionPerformed();
    }
    private void meiHyoji_actionPerformed( ActionEvent e ) {
        btnHyoji_entered().requestFocus();
    }
    private void meiKensaku_actionPerformed( ActionEvent e ) {
        tgbKensaku_open().requestFocus();
    }
    private void meiKoushin_actionPerformed( ActionEvent e ) {
        btnKoushin_entered().requestFocus();
    }
    private void meiTsuika_actionPerformed( ActionEvent e ) {
        btnTsuika_entered().requestFocus();
    }
    private void meiMidasi_actionPerformed( ActionEvent e ) {
        btnF5_actionPerformed( null );
    }
    private void meiFusenUp_actionPerformed( ActionEvent e ) {
        btnFusenup_actionPerformed( e );
    }
    private void meiFusenDown_actionPerformed( ActionEvent e ) {
        btnFusendown_actionPerformed( e );
    }
    private void meiHelp_actionPerformed( ActionEvent e ) {
        btnF1_actionPerformed( null );
    }
    private void meiVersion_actionPerformed( ActionEvent e ) {
    }

    protected void meiDefBumon_actionPerformed( ActionEvent event ){
        super.meiDefBumon_actionPerformed( event );
        setExDefBumon();
    }

    protected boolean onBodyEndShori( int MaxLines, int Bodysu ){
        // End-of-body handling uses the same index bounds as key navigation.
        return onBodyEndShori( MaxLines, Bodysu, MyArray.getMinIndex(), MyArray.getMaxIndex() );
    }
    protected void onChangedShori( SyreLiaEvent event ){
        // Only events with a non-negative row index mark the frame modified and refresh the
        // buttons.
        if( event.Index >= 0 ){
            setModified( true ) ;
            btnControl() ;
        }
    }

}
