package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CHojokamokuRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import PrineMex.CPrineMexFrm;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CRefArray;

public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm{
        /**
         * Holds the vouchers shown on screen; the checks below walk it from getMinIndex up to, but
         * not including, getMaxIndex.
         */
        protected CDenpyoArray MyArray; //画面に表示されている伝票のレコードを配列で保持
        /**
         * These are read only when MenuFrm.isDateRangeError() is true.
         */
        protected CDateRec HeaderSttDate; //アクセス制限範囲の開始
        protected CDateRec HeaderEndDate; //アクセス制限範囲の終了

        protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
        CPrineMexFrm MenuFrm = (CPrineMexFrm)CPrineMexFrm.getPrineMex();

        CAcToggleButton tgbKensaku = new CAcToggleButton();

        /**
         * These arrays are indexed by screen row through getScrIndexReDisp, not by record index in
         * MyArray.
         */
        CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
        CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
        CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
        CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
        CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
        CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
        CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
        CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
        CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];

        /**
         * When isTorihikiZanKanri() is false, the array is really a CAcTekiyoText[] held as
         * CAcRefText[], so by Java array covariance, storing a plain CAcRefText in it throws
         * ArrayStoreException.
         */
        CAcRefText[] txtkaritorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
        CAcRefText[] txtkashitorihiki = isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];

        //税金の変更を行う
        private void checktxtZeigaku(SyreLiaEvent event,boolean ishokibi,CAcKingakuText lt,CShiwake s){
                // Acts only on first display or when the event reports a change.
                if( ishokibi || event.ChangeFlg){
                        if( lt == null || lt.getLong() == 0 ){
                                lt.setText("");
                                // A zero amount is shown as an empty field and stored as 0 tax.
                                s.Shohizei = 0;
                        } else {
                                lt.setLong(lt.getLong() );
                                s.Shohizei = lt.getLong();
                        }
                }
        }

        /**
        * 補助科目から既定の税区分を設定する
        */
                private void setDefZeikbnByhkamoku(SyreLiaEvent event,CAcRefText zeikbnet,CAcKingakuText kingakuet,CAcKingakuText zeigakuet,
                CRefArray ZeiKbnArray, CShiwake   s, CDateRec pDefDate ,CDenpyoArray.CDenpyoRecTanshiki denptsiki ,CHojokamokuRec hojokamokurec){
                // Nothing on screen changes unless the account exists, has a tax category for
                // pDefDate and has sub-accounts.
                if( s.Kamoku  == null ) return;
                if( !s.Kamoku .hasZeikbn(pDefDate) ) return;
                if( !s.Kamoku .hasHojokamoku() ) return;

                // This is the default for hojokamokurec, which is compared with the current
                // category below.
                String zeikbnid = getDefZeikbnID(s.Kamoku, hojokamokurec, pDefDate);
                if( s.Hojokamoku == null ){
                        if( denptsiki.TanshikiShiwake.ZeiKbn  != null ){
                                // The current tax category is cleared only when it equals the
                                // default for hojokamokurec or there is no such default, so a
                                // category the user picked that differs from that default is kept.
                                if( zeikbnid == null || zeikbnid.equals("") || zeikbnid.equals(denptsiki.TanshikiShiwake.ZeiKbnID) ){
                                        denptsiki.TanshikiShiwake.ZeiKbnID = "";
                                        denptsiki.TanshikiShiwake.ZeiKbn  =  null;
                                }
                        }
                } else {
                        if( denptsiki.TanshikiShiwake.ZeiKbn  == null ){
                                denptsiki.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(s.Kamoku, s.Hojokamoku, pDefDate);
                        } else if( zeikbnid == null || zeikbnid.equals("") || zeikbnid.equals(denptsiki.TanshikiShiwake.ZeiKbnID) ) {
                                denptsiki.TanshikiShiwake.ZeiKbnID = getDefZeikbnID(s.Kamoku, s.Hojokamoku, pDefDate);
                        }
                        if( ZeiKbnArray != null && ZeiKbnArray.size()> 0 ){
                                denptsiki.TanshikiShiwake.ZeiKbn  = (CZeiKbnRec)ZeiKbnArray.get(denptsiki.TanshikiShiwake.ZeiKbnID);
                                if( denptsiki.TanshikiShiwake.ZeiKbn  == null ){
                                        if( event.Command.equals("ENTER") ) //ENTERのときだけメッセージを出す
                                                CMsgBox.show(this , 9, CMessages.getMessage(22), "CDenpyoShinkeishikiFrm");
                                        // When the ID is not in ZeiKbnArray, it falls back to the
                                        // first entry; the message is shown only for the ENTER
                                        // command, but the fallback always happens.
                                        denptsiki.TanshikiShiwake.ZeiKbn  = (CZeiKbnRec)ZeiKbnArray.get((int)0);
                                }
                        }
                }
                if( denptsiki.TanshikiShiwake.ZeiKbn  != null ){
                        zeikbnet.setText(denptsiki.TanshikiShiwake.ZeiKbn.HyojiMeisho);
                        zeikbnet.setRefRec(denptsiki.TanshikiShiwake.ZeiKbn );
                        zeikbnet.setAcEditable(true);
                        zeikbnet.setAcEditable(denptsiki.TanshikiShiwake.zeiCanChange());

                        // The amount is reset in both branches, so the tax field is recomputed
                        // even when the category is cleared.
                        denptsiki.TanshikiShiwake.setKingaku(kingakuet.getLong() , MyArray.getZeiMarume());
                        calcZeikn(zeigakuet,denptsiki.TanshikiShiwake);
                } else {
                        zeikbnet.setText("");
                        zeikbnet.setRefRec(null);
                        zeikbnet.setAcEditable(false);
                        zeikbnet.setAcEditable(false);

                        denptsiki.TanshikiShiwake.setKingaku(kingakuet.getLong() , MyArray.getZeiMarume());
                        calcZeikn(zeigakuet,denptsiki.TanshikiShiwake);
                }

        }

        /**
         * Shows the tax held in the journal entry, then lets uchizeiDisp adjust the field for
         * tax-included entries.
         */
        private void calcZeikn(CAcKingakuText zerotxt,CShiwake  sphc_c){

                zerotxt.setLong( sphc_c.Shohizei );
                uchizeiDisp(zerotxt, sphc_c); //内税対応
        }

        /**
         * The array is cleared before dispContents(0), so the redraw starts at the top with empty
         * rows; returns true in every case.
         */
        protected boolean setClearScreen(){
                IsLocked = false;
                MyArray.clear();
                setModified(false);
                ExecMode = 3;
                IsHyoji = false;
                clearFocusedLine();
                dispContents(0);
                dispLineBtmB();
                return true;
        }

        /**
         * Checks every row in the range and stops at the first error, focusing the field at fault;
         * returns true only when all checks pass and the difference is accepted.
         */
        boolean finalCheck(){

                // Integer.MIN_VALUE marks that no 諸口 row has been seen yet, and only the first 諸口
                // row, on either side, is recorded.
                int   scridx = Integer.MIN_VALUE;

                int  minidx = MyArray.getMinIndex(), maxidx = MyArray.getMaxIndex();

                // maxidx is exclusive here and in the two loops below; all three use the same
                // bounds.
                for ( int x = minidx; x < maxidx; ++x ){
        CDenpyoArray.CDenpyoRecTanshiki denptsiki = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(x);

                        if ( denptsiki.isBlank() ) { /* 空白行 */
                                // A blank row is rejected only when it still carries a Fusen.
                                if ( denptsiki.DenLine.Fusen != null ) {
                                        txtdendt[getScrIndexReDisp(x)].requestFocus();
                                        CMsgBox.show(this , 73 /*MSG073 */, "", "CDenpyoTanshikiFrm");
                                        return false;
                                }
                        } else {
                                /* 伝票入力チェック */
                                if (denptsiki.getStatus() == 4 || denptsiki.getStatus() == 3 ) {
                                        /* 日付 MSG004*/
                                        if (denptsiki.DenDate == null) {
                                                txtdendt[getScrIndexReDisp(x)].requestFocus();
                                                CMsgBox.show(this , 4 /*MSG004 */, "", "CDenpyoTanshikiFrm");
                                                return false;
                                        }
                                        if( denptsiki.DenDate.checkDate() != 0 ){
                                                txtdendt[getScrIndexReDisp(x)].requestFocus();
                                                CMsgBox.show(this , 3 /*MSG003 */, "", "CDenpyoTanshikiFrm");
                                                return false;
                                        }
                                        /* 日付イロイロチェック */
                                        int errcode = NendoInfo.checkDenDate( denptsiki.DenDate );
                                        // The nonzero result of checkDenDate is used directly as
                                        // the message number.
                                        if ( errcode != 0 ) {
                                                txtdendt[getScrIndexReDisp(x)].requestFocus();
                                                CMsgBox.show(this , errcode, "", "CDenpyoTanshikiFrm");
                                                return false;
                                        }
                                        if ( !MyArray.checkNendo( denptsiki.DenDate ) ) {
                                                txtdendt[getScrIndexReDisp(x)].requestFocus();
                                                CMsgBox.show(this , 6 /*MSG006*/, "", "CDenpyoTanshikiFrm");
                                                return false ;
                                        }
                                        /* アクセス制限者の入力範囲に含まれているか否か */
                                        if (MenuFrm.isDateRangeError()) {
                                                // Built only when the menu reports a date-range
                                                // restriction; the upper bound passed is
                                                // HeaderEndDate.add(0,0,1), not HeaderEndDate
                                                // itself.
                                                CDateRange LimitDateRange = new CDateRange(HeaderSttDate, HeaderEndDate.add(0,0,1));
                                                if ( !LimitDateRange.inRange ( denptsiki.DenDate ) ){
                                                        txtdendt[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , 176 /* MSG176 */, "", "CDenpyoTanshikiFrm");
                                                        return false ;
                                                }
                                        }

                                        /* 借方科目 MSG007 */
                                        if ( denptsiki.DenLine.Karikata.Kamoku  == null  ) {
                                                txtkarikamoku[getScrIndexReDisp(x)].requestFocus();
                                                CMsgBox.show(this , 7 /*MSG007 */, CMessages.getMessage(10), "CDenpyoTanshikiFrm");
                                                return false ;
                                        }

                                        /* 有効期間チェック */
                                        errcode = (denptsiki.DenLine.Karikata.Kamoku.inRange(denptsiki.DenDate )) ?
                                        denptsiki.DenLine.Karikata.Kamoku.canUseInRange(denptsiki.DenDate ) :
                                        (denptsiki.DenLine.Karikata.Kamoku.isDeleted()) ?
                                        187 : 42;
                                        // If the account is in range for the date, canUseInRange's
                                        // result is the message number, and 0 means usable;
                                        // otherwise it is 187 when the account is deleted and 42
                                        // when not.
                                        if (errcode != 0) {
                                                txtkarikamoku[getScrIndexReDisp(x)].requestFocus();
                                                CMsgBox.show(this , errcode, (String)denptsiki.DenLine.Karikata.Kamoku.HyojiMeisho + "(科目マスタ)", "CDenpyoTanshikiFrm");
                                                return false ;
                                        }

                                        /* 補助科目が存在する科目 MSG007 */
                                        if ( denptsiki.DenLine.Karikata.Kamoku .hasHojokamoku() ) {
                                                if ( denptsiki.DenLine.Karikata.Hojokamoku == null  ) {
                                                        txtkarihkamoku[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , 7 /*MSG007 */, CMessages.getMessage(11), "CDenpyoTanshikiFrm");
                                                        return false ;
                                                }

                                                /* 有効期間チェック */
                                                if ( !denptsiki.DenLine.Karikata.Hojokamoku.inRange( denptsiki.DenDate ) ){
                                                        txtkarihkamoku[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , (denptsiki.DenLine.Karikata.Hojokamoku.isDeleted()) ?
                                                                187 : 42
                                                                , (String)denptsiki.DenLine.Karikata.Hojokamoku.HyojiMeisho + "(補助科目マスタ)", "CDenpyoTanshikiFrm");
                                                        return false ;
                                                }
                                        }

                                        /* 部門が存在する科目 MSG007 */
                                        if ( denptsiki.DenLine.Karikata.Kamoku .hasBumon(denptsiki.DenDate) ) {
                                                if ( denptsiki.DenLine.Karikata.Bumon == null  ) {
                                                        txtkaribumon[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , 7 /*MSG007 */, CMessages.getMessage(12), "CDenpyoTanshikiFrm");
                                                        return false ;

                                                }
                                                /* 有効期間チェック */
                                                if ( !denptsiki.DenLine.Karikata.Bumon.inRange( denptsiki.DenDate ) ) {
                                                        txtkaribumon[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , (denptsiki.DenLine.Karikata.Bumon.isDeleted()) ?
                                                                187 : 42
                                                                , (String)denptsiki.DenLine.Karikata.Bumon.HyojiMeisho + "(部門マスタ)", "CDenpyoTanshikiFrm");
                                                        return false ;
                                                }
                                        }

                                        // Business-partner checks on the debit side apply only
                                        // when isTorihikiZanKanri() is true.
                                        if ( isTorihikiZanKanri() ) {
                                                /* 借方取引先入力必要科目 */
                                                if (hasTorihiki(denptsiki.DenLine.Karikata.Kamoku, denptsiki.DenLine.Karikata.Hojokamoku)) {
                                                        if ( denptsiki.DenLine.Karikata.BzTorihiki == null  ) {
                                                                txtkaritorihiki[getScrIndexReDisp(x)].requestFocus();
                                                                CMsgBox.show(this , 7 /* MSG007 */, CMessages.getMessage(20), "CDenpyoTanshikiFrm");
                                                                return false ;
                                                        }
                                                        /* 有効期間チェック */
                                                        if ( !denptsiki.DenLine.Karikata.BzTorihiki.inRange( denptsiki.DenDate ) ) {
                                                                txtkaritorihiki[getScrIndexReDisp(x)].requestFocus();
                                                                CMsgBox.show(this , (denptsiki.DenLine.Karikata.BzTorihiki.isDeleted()) ? 187 : 42
                                                                        , (String)denptsiki.DenLine.Karikata.BzTorihiki.HyojiMeisho + "(取引先マスタ)", "CDenpyoTanshikiFrm");
                                                                return false ;
                                                        }
                                                }
                                        }

                                        /* 貸方科目 MSG007 */
                                        if ( denptsiki.DenLine.Kashikata.Kamoku  == null  ) {
                                                txtkashikamoku[getScrIndexReDisp(x)].requestFocus();
                                                CMsgBox.show(this , 7 /*MSG007 */, CMessages.getMessage(10), "CDenpyoTanshikiFrm");
                                                return false ;
                                        }

                                        /* 有効期間チェック */
                                        errcode = (denptsiki.DenLine.Kashikata.Kamoku.inRange(denptsiki.DenDate )) ?
                                            denptsiki.DenLine.Kashikata.Kamoku.canUseInRange(denptsiki.DenDate ) :
                                                    (denptsiki.DenLine.Kashikata.Kamoku.isDeleted()) ?
                                            187 : 42;
                                        if (errcode != 0) {
                                                txtkashikamoku[getScrIndexReDisp(x)].requestFocus();
                                                CMsgBox.show(this , errcode, (String)denptsiki.DenLine.Kashikata.Kamoku.HyojiMeisho + "(科目マスタ)", "CDenpyoTanshikiFrm");
                                                return false ;
                                        }

                                        /* 補助科目が存在する科目 MSG007 */
                                        if ( denptsiki.DenLine.Kashikata.Kamoku .hasHojokamoku() ) {

                                                if ( denptsiki.DenLine.Kashikata.Hojokamoku == null  ) {
                                                        txtkashihkamoku[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , 7 /*MSG007 */, CMessages.getMessage(11), "CDenpyoTanshikiFrm");
                                                        return false ;

                                                }

                                                /* 有効期間チェック */
                                                if ( !denptsiki.DenLine.Kashikata.Hojokamoku.inRange( denptsiki.DenDate ) ) {
                                                        txtkashihkamoku[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , (denptsiki.DenLine.Kashikata.Hojokamoku.isDeleted()) ?
                                                                187 : 42
                                                                , (String)denptsiki.DenLine.Kashikata.Hojokamoku.HyojiMeisho + "(補助科目マスタ)", "CDenpyoTanshikiFrm");
                                                        return false ;
                                                }
                                        }

                                        /* 部門が存在する科目 MSG007 */
                                        if ( denptsiki.DenLine.Kashikata.Kamoku .hasBumon(denptsiki.DenDate)) {

                                                if ( denptsiki.DenLine.Kashikata.Bumon == null  ) {
                                                        txtkashibumon[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , 7 /*MSG007 */, CMessages.getMessage(12), "CDenpyoTanshikiFrm");
                                                        return false ;

                                                }
                                                /* 有効期間チェック */
                                                if ( !denptsiki.DenLine.Kashikata.Bumon.inRange( denptsiki.DenDate ) ) {
                                                        txtkashibumon[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , (denptsiki.DenLine.Kashikata.Bumon.isDeleted()) ?
                                                                187 : 42
                                                                , (String)denptsiki.DenLine.Kashikata.Bumon.HyojiMeisho + "(部門マスタ)", "CDenpyoTanshikiFrm");
                                                        return false ;
                                                }
                                        }

                                        // The same business-partner rule applies on the credit
                                        // side.
                                        if ( isTorihikiZanKanri() ) {
                                                /* 貸方取引先入力必要科目 */
                                                if (hasTorihiki(denptsiki.DenLine.Kashikata.Kamoku, denptsiki.DenLine.Kashikata.Hojokamoku)) {
                                                        if ( denptsiki.DenLine.Kashikata.BzTorihiki == null  ) {
                                                                txtkashitorihiki[getScrIndexReDisp(x)].requestFocus();
                                                                CMsgBox.show(this , 7 /* MSG007 */, CMessages.getMessage(20), "CDenpyoTanshikiFrm");
                                                                return false ;
                                                        }
                                                        /* 有効期間チェック */
                                                        if ( !denptsiki.DenLine.Kashikata.BzTorihiki.inRange( denptsiki.DenDate ) ) {
                                                                txtkashitorihiki[getScrIndexReDisp(x)].requestFocus();
                                                                CMsgBox.show(this , (denptsiki.DenLine.Kashikata.BzTorihiki.isDeleted()) ? 187 : 42
                                                                        , (String)denptsiki.DenLine.Kashikata.BzTorihiki.HyojiMeisho + "(取引先マスタ)", "CDenpyoTanshikiFrm");
                                                                return false ;
                                                        }
                                                }
                                        }

                                        //税区分
                                        if( isNeedZeikbn( denptsiki.DenLine, denptsiki.DenDate ) ){
                                                // A tax category is required only when isNeedZeikbn
                                                // says so; otherwise it is cleared after all checks
                                                // pass.
                                                if ( denptsiki.TanshikiShiwake.ZeiKbn == null ){
                                                        txtzeikbn[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , 7 /*MSG007 */, CMessages.getMessage(13), "CDenpyoTanshikiFrm");
                                                        return false ;
                                                }

                                                /* 有効期間チェック */
                                                if ( !denptsiki.TanshikiShiwake.ZeiKbn.inRange( denptsiki.DenDate ) ) {
                                                        txtzeikbn[getScrIndexReDisp(x)].requestFocus();
                                                        CMsgBox.show(this , (denptsiki.TanshikiShiwake.ZeiKbn.isDeleted()) ?
                                                                187 : 42
                                                                , (String)denptsiki.TanshikiShiwake.ZeiKbn.HyojiMeisho + "(税区分マスタ)", "CDenpyoTanshikiFrm");
                                                        return false ;
                                                }
                                        }

                                        // Runs for the debit side first, then the credit side; the
                                        // first failure stops the check.
                                        if( !consistencyCheck(denptsiki, true, x) ) return false;
                                        if( !consistencyCheck(denptsiki, false, x) ) return false;

                                }

                                /* 伝票内容整合性チェック */
                                if ( !denptsiki.isValidDenpyo( this.InputRestrict ) ) {
                                        // Reached for every non-blank row whatever its status,
                                        // unlike the field checks above, which run only for status
                                        // 3 or 4.
                                        CMsgBox.show(this , 154 /* MSG154 */, "", "CDenpyoTanshikiFrm");
                                        txtdendt[getScrIndexReDisp(x)].requestFocus();
                                        return false ;
                                }
                        }
                }

                //差額のチェック
                if( !tgbKensaku.isSelected() ){
                        // The difference check runs only while tgbKensaku is not selected.
                        long sum1 = 0,sum2 = 0;

                        for ( int x = minidx; x < maxidx; ++x ){
        CDenpyoArray.CDenpyoRecTanshiki denptsiki = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(x);
                                // Only the first detail line of each record is read, and this loop
                                // does not skip blank rows or check status.
                                CDenpyoLine lin = (CDenpyoLine)denptsiki.Meisai.elementAt(0);

                                if ( lin.Karikata.Kamoku  != null ){
                                        if( CAppInfo.getAppInfo().isShokuchiKamokuID(lin.Karikata.Kamoku .ID) ){
                                                // sum1 totals the 諸口 debit side, tax included; a row
                                                // with 諸口 on both sides adds to both sums. For
                                                // example, 10000 before tax plus 800 tax adds 10800.
                                                sum1 += denptsiki.TanshikiShiwake.ZeinukiKingaku +
                                                        denptsiki.TanshikiShiwake.Shohizei ;
                                                if( scridx == Integer.MIN_VALUE ) {
                                                        scridx = x ;
                                                }
                                        }
                                }

                                if ( lin.Kashikata.Kamoku  != null ){
                                        if( CAppInfo.getAppInfo().isShokuchiKamokuID(lin.Kashikata.Kamoku .ID) ){
                                                sum2 += denptsiki.TanshikiShiwake.ZeinukiKingaku +
                                                        denptsiki.TanshikiShiwake.Shohizei ;
                                                if( scridx == Integer.MIN_VALUE ) {
                                                        scridx = x ;
                                                }
                                        }
                                }
                        }

                        // Proceeds only when the dialog returns 1; any other answer returns false.
                        // For example, sum1 = 10800 and sum2 = 8000 shows "差額  2800". Because the
                        // sums can differ only if some row added to them, scridx is always set by
                        // this point.
                        if ((sum1!=sum2) && (CMsgBox.show(this, 173 /*MSG173*/,
                                                        "差額  " + (sum1 - sum2), CMsgBox.OKCANCEL)
                                                                != 1 )) {
                                /* 最初の諸口行の金額へフォーカスを移す */
                                scridx = getScrIndexReDisp(scridx);
                                // scridx holds a record index until it is converted to a screen
                                // index here, and the field arrays are indexed by screen position.
                                txtkingaku[scridx].requestFocus();
                                return false ;
                        }

                }

                // 税区分が不要な行は税区分をクリアする
                for ( int x = minidx; x < maxidx; ++x ){
                        CDenpyoArray.CDenpyoRecTanshiki denptsiki = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(x);
                        if( denptsiki.isBlank() ) continue;
                        if (denptsiki.getStatus() == 4 || denptsiki.getStatus() == 3 ){

                                if( !isNeedZeikbn( denptsiki.DenLine, denptsiki.DenDate ) ){
                                        denptsiki.TanshikiShiwake.ZeiKbn  = null;
                                        denptsiki.TanshikiShiwake.ZeiKbnID = null;
                                        // The amount is rebuilt from getZandaka(true) once the
                                        // category is gone, passing the fixed 2 where the other
                                        // setKingaku calls pass MyArray.getZeiMarume().
                                        denptsiki.TanshikiShiwake.setKingaku(denptsiki.TanshikiShiwake.getZandaka(true), 2);
                                }
                        }
                }
                // Redraws from the current top row so the cleared tax categories appear on screen.
                dispContents(TopIndex[Bodysu]);

                return true;
        }

}
