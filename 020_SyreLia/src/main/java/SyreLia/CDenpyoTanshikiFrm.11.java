package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoArray.CDenpyoRecTanshiki;
import AcData.CDenpyoLine;
import AcData.CShiwake;
import AcData.MstRec.CAcNendo;
import CmData.CDateRec;
import CmData.CSjis;

import java.awt.Color;
import javax.swing.JMenuItem;

//-------------------------------------------------------------------
/**
 * 簡易入力用伝票画面
 */
public class CDenpyoTanshikiFrm extends CSyreLiaFrm {
    /** データ制御配列 */
    protected CDenpyoArray      MyArray;

    /**
     * Header date range checked by isNyuryokuEnabled. Both ends must be set and valid before input
     * is enabled.
     */
    protected CDateRec          HeaderSttDate;
    protected CDateRec          HeaderEndDate;

    /** 年度情報 */
    protected CAcNendoInfo      NendoInfo       = CAcNendoInfo.getAcNendoInfo();
    /** 現在編集対象の年度情報 */
    private CAcNendo            CurrentNendo;
    /** 翌年度の年度情報 */
    private CAcNendo            NextNendo;

    /** 伝票表示月のデータ制御用 */
    private int[] Getsudos          = new int[17];
    /**
     * Slots 1 to 12 hold the current year's months and slots 13 to 16 the next year's first four.
     * Index 0 is never used.
     */
    private CAcButton[] GetsudosBtn = new CAcButton[17];

    /**
     * Enabled and disabled together with btnKoushin and btnTsuika.
     */
    JMenuItem    meiKoushin = new JMenuItem();
    JMenuItem    meiTsuika = new JMenuItem();

    CAcButton            btnGetsu1 = new CAcButton();
    CAcButton            btnGetsu2 = new CAcButton();
    CAcButton            btnGetsu3 = new CAcButton();
    CAcButton            btnGetsu4 = new CAcButton();
    CAcButton            btnGetsu5 = new CAcButton();
    CAcButton            btnGetsu6 = new CAcButton();
    CAcButton            btnGetsu7 = new CAcButton();
    CAcButton            btnGetsu8 = new CAcButton();
    CAcButton            btnGetsu9 = new CAcButton();
    CAcButton            btnGetsu10 = new CAcButton();
    CAcButton            btnGetsu11 = new CAcButton();
    CAcButton            btnGetsu12 = new CAcButton();
    CAcButton            btnGetsu21 = new CAcButton();
    CAcButton            btnGetsu22 = new CAcButton();
    CAcButton            btnGetsu23 = new CAcButton();
    CAcButton            btnGetsu24 = new CAcButton();
    CAcButton           btnKoushin = new CAcButton();
    CAcButton           btnTsuika = new CAcButton();

    /** 伝票の日付 */
    CAcRefText[]  txtdendt = new CAcRefText[MaxMeisai];

    /**
     * Needs CurrentNendo and NextNendo set. A month outside 1 to 12 gives an empty label, which
     * hides its button, but it is still stored in Getsudos.
     */
    private void setHeadGatsudoLiteral() {
        String          wkstr       = null;
        boolean         visible     = false;
        int             wkmonth     = 0;

        wkmonth = CurrentNendo.getGatsudo(1);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu1.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu1.setVisible(visible);
        Getsudos[1] = wkmonth;
        GetsudosBtn[1] = btnGetsu1;
        btnGetsu1.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(2);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu2.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu2.setVisible(visible);
        Getsudos[2] = wkmonth;
        GetsudosBtn[2] = btnGetsu2;
        btnGetsu2.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(3);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu3.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu3.setVisible(visible);
        Getsudos[3] = wkmonth;
        GetsudosBtn[3] = btnGetsu3;
        btnGetsu3.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(4);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu4.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu4.setVisible(visible);
        Getsudos[4] = wkmonth;
        GetsudosBtn[4] = btnGetsu4;
        btnGetsu4.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(5);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu5.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu5.setVisible(visible);
        Getsudos[5] = wkmonth;
        GetsudosBtn[5] = btnGetsu5;
        btnGetsu5.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(6);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu6.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu6.setVisible(visible);
        Getsudos[6] = wkmonth;
        GetsudosBtn[6] = btnGetsu6;
        btnGetsu6.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(7);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu7.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu7.setVisible(visible);
        Getsudos[7] = wkmonth;
        GetsudosBtn[7] = btnGetsu7;
        btnGetsu7.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(8);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu8.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu8.setVisible(visible);
        Getsudos[8] = wkmonth;
        GetsudosBtn[8] = btnGetsu8;
        btnGetsu8.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(9);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu9.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu9.setVisible(visible);
        Getsudos[9] = wkmonth;
        GetsudosBtn[9] = btnGetsu9;
        btnGetsu9.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(10);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu10.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu10.setVisible(visible);
        Getsudos[10] = wkmonth;
        GetsudosBtn[10] = btnGetsu10;
        btnGetsu10.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(11);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu11.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu11.setVisible(visible);
        Getsudos[11] = wkmonth;
        GetsudosBtn[11] = btnGetsu11;
        btnGetsu11.setForeground(getGetsuBtnColor(true,wkmonth));

        wkmonth = CurrentNendo.getGatsudo(12);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu12.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu12.setVisible(visible);
        Getsudos[12] = wkmonth;
        GetsudosBtn[12] = btnGetsu12;
        btnGetsu12.setForeground(getGetsuBtnColor(true,wkmonth));

        //翌年度の4ヶ月分
        wkmonth = NextNendo.getGatsudo(1);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu21.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu21.setVisible(visible);
        Getsudos[13] = wkmonth;
        GetsudosBtn[13] = btnGetsu21;
        // Next-year buttons pass false, so their colour is checked against NextNendo's months.
        btnGetsu21.setForeground(getGetsuBtnColor(false,wkmonth));

        wkmonth = NextNendo.getGatsudo(2);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu22.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu22.setVisible(visible);
        Getsudos[14] = wkmonth;
        GetsudosBtn[14] = btnGetsu22;
        btnGetsu22.setForeground(getGetsuBtnColor(false,wkmonth));

        wkmonth = NextNendo.getGatsudo(3);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu23.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu23.setVisible(visible);
        Getsudos[15] = wkmonth;
        GetsudosBtn[15] = btnGetsu23;
        btnGetsu23.setForeground(getGetsuBtnColor(false,wkmonth));

        wkmonth = NextNendo.getGatsudo(4);
        wkstr = getGetsuMeisho(wkmonth);
        btnGetsu24.setText(wkstr);
        visible = (wkstr.length() != 0);
        btnGetsu24.setVisible(visible);
        Getsudos[16] = wkmonth;
        GetsudosBtn[16] = btnGetsu24;
        btnGetsu24.setForeground(getGetsuBtnColor(false,wkmonth));
    }


    /**
     * 処理日の月にあたる年月ボタンにフォーカス設定する
     *　Getsudos の 1〜12   : 当年度の月
     *　Getsudos の 13〜16  : 翌年度の月
     */
    private void setFocusGatsudoBtn(){
        CDateRec shoriGesho = null;
        CAcButton focusgetsu = btnGetsu1;
        int     getsugoro   = 0;
        boolean founded     = false;
        int     i           = 0;

        shoriGesho = NendoInfo.getShoribi();                        //処理日
        getsugoro  = CurrentNendo.getGatsudo( shoriGesho );        //処理日の月
        // A negative value means the processing date is outside the current year.
        if (getsugoro >= 0 ) {
            // Current-year slots come first, so a month that also appears among the next-year
            // slots focuses the current-year button.
            for(i=1 ; i < Getsudos.length; i++ ){
                if (Getsudos[i] == getsugoro) {
                    focusgetsu  = GetsudosBtn[i];
                    break;
                }
            }
        } else {
            //処理日が当年度にない場合は翌年度の月から探す。
            getsugoro = NextNendo.getGatsudo( shoriGesho );
            if (getsugoro < 0) {
                //処理日が翌年度にもない場合
                //処理日が期首より前なら最初の月、それ以外は最後の月にする。
                if( shoriGesho.compareTo( CurrentNendo.getKishu() ) < 0 ){
                    //最初
                    focusgetsu  = btnGetsu1;
                } else {
                    //最後
                    focusgetsu  = btnGetsu24;
                }
            } else {
                founded = false;

                // Only slots 13 to 16 are searched, the first four months of the next year. A
                // later month falls back to btnGetsu24.
                for (i = 1; i < 5  && !founded; i++) {
                    if (Getsudos[12+i] == getsugoro) {
                        focusgetsu  = GetsudosBtn[12+i];
                        founded = true;
                    }
                }
                if(!founded){
                    focusgetsu  = btnGetsu24;          //翌年度の表示月にない場合は最後の月
                }
            }
        }
        focusgetsu.requestFocus();
    }

    /**
     * 年月選択ボタンの表示色を返す。
     * @param isCurrent 対象会計年度のボタンかどうか
     * @param tgtmonth 表示対象になる月
     * @return 表示色
     */
    private Color getGetsuBtnColor(boolean isCurrent, int tgtmonth) {
        if ( isCurrent ) {
            // checkDenDate returning 0 gives COLOR_MMODECHAR; any other result gives
            // COLOR_RMODECHAR.
            if( NendoInfo.checkDenDate( CurrentNendo.getGesho( tgtmonth ) ) == 0 ) {
                return CAcConstant.COLOR_MMODECHAR;
            } else {
                return CAcConstant.COLOR_RMODECHAR;
            }
        } else {
            if( NendoInfo.checkDenDate( NextNendo.getGesho( tgtmonth ) ) == 0 ) {
                return CAcConstant.COLOR_MMODECHAR;
            } else {
                return CAcConstant.COLOR_RMODECHAR;
            }
        }
    }


    /**
     * 引数の月の表示用の名称を返す。
     * @param month 対象になる月 1〜12 以外は空文字
     * @return 表示用の名称
     */
    private String  getGetsuMeisho(int month) {
        String wkstr    = "";
        // For example, 4 gives "4月", while 0 or 13 gives "".
        if (0 < month && 13 > month) {
            wkstr    = String.valueOf(month) + "月";
        }

        return wkstr;
    }

    /**
     * 入力が可能な年月範囲か判定する。
     *
     * @return  true/false      入力可能な年月/上記以外
     */
    private boolean isNyuryokuEnabled() {
        // A missing or invalid header date always disables input.
        if (HeaderSttDate == null) {
            return false;
        }
        if (HeaderEndDate == null) {
            return false;
        }
        if (HeaderSttDate.checkDate() != 0) {
            return false;
        }
        if (HeaderEndDate.checkDate() != 0) {
            return false;
        }

        // Input is allowed when either end of the header range lies in NyuryokuKano. A range that
        // only partly overlaps still counts.
        if (NendoInfo.NyuryokuKano.inRange(HeaderSttDate)) {
            return true;
        }
        if (NendoInfo.NyuryokuKano.inRange(HeaderEndDate)) {
            return true;
        }
        return false;
    }


    /**
     * 起票可能年月の場合、入力ボタンを有効にする。
     */
    private void setNyuryokuBtnEnabled() {
        boolean  nyuryokuOK = isNyuryokuEnabled();

        // The buttons and the matching menu items are always switched together.
        btnKoushin.setEnabled(nyuryokuOK);
        btnTsuika.setEnabled(nyuryokuOK);
        meiKoushin.setEnabled(nyuryokuOK);
        meiTsuika.setEnabled(nyuryokuOK);
    }




    /**
     *  ヘルプ用 HelpID値を取り出す
     *  @return ヘルプトピックID値
     */
    protected long getMyHelpTopic() {
        return  10010108L;
    }



    /**
     * EditAreaにフォーカスがある場合、手前の伝票行の内容を複写する。
     * "書き込み可モード"の場合に限る。
     */
    protected void CopyPreLine() {
        // 編集行のインデックスがわからなければ処理しない
        if (CurrentIndex < 0) {
            return;
        }

        //「書き込み可モード」以外は処理しない。
        if (!isModifiableMode()) {
            return;
        }

        //伝票が表示可能な伝票に閉じ込める
        int arrayNo = CurrentIndex + TopIndex[Bodysu];
        CDenpyoRecTanshiki modifyline = null;
        // The lower bound is strict so that arrayNo - 1 is still a valid row. The first row has no
        // previous line, so modifyline stays null and nothing is copied.
        if (arrayNo > MyArray.getMinIndex()  &&  arrayNo <= MyArray.getMaxIndex()){
            //修正対象の伝票行を取得
            modifyline = (CDenpyoRecTanshiki)MyArray.getDenpyoRec(arrayNo);
        }

        // setPreLineItems runs only when the target row passes isLineModifiable, because it
        // overwrites the target row in place; the && short-circuit keeps a locked row untouched.
        if (isLineModifiable(modifyline)
        && setPreLineItems(modifyline, (CDenpyoRecTanshiki)MyArray.getDenpyoRec(arrayNo - 1))) {
            //1つも変更されていなくても以降の処理を行う。とりあえず保存フラグセットはする。
            setModified(true);
            // The row is marked modified and written back before redrawing, so the screen shows
            // the updated array contents.
            MyArray.update(arrayNo);

            //表示の更新
            dispContents(TopIndex[Bodysu]);
        }
        return;
    }


    /**
     * 対象の伝票行が複写対象として編集可能か否かのチェック
     * @param target 編集対処の伝票行
     * @return true：編集可能、 false：その手前の伝票行の内容をコピー出来ない
     */
    private boolean isLineModifiable(CDenpyoRecTanshiki target) {
        if (target == null) {
            return false;
        }

        // Checked again here because this can be called apart from CopyPreLine.
        if (!isModifiableMode()) {
            return false;
        }

        // Rows with status 1 never receive a copy.
        if (target.getStatus() == 1) {
            // ステータスが 1 の伝票行は対象外
            return false;
        }

        return true;
    }


    /**
     * 伝票行の内容を複写する。
     * @param target 複写先の伝票行
     * @param original 複写元の伝票行
     * @return true：コピー出来た false：コピーできなかった
     */
    private boolean setPreLineItems(CDenpyoRecTanshiki target, CDenpyoRecTanshiki original) {
        if (original == null  ||  original.isBlank()) {
            return false;
        }

        //伝票日付をコピーする。
        if( original.DenDate != null ){
            // Cloned so that edits to the target date leave the source row's date unchanged. A
            // null source date leaves the target's own date in place.
            target.DenDate = (CDateRec)original.DenDate.clone();
        }

        CDenpyoRecTanshiki dpt = target;
        CDenpyoRecTanshiki dpo = original;

        //仕訳明細行の精査用
        CDenpyoLine   dlt = (CDenpyoLine)dpt.Meisai.elementAt(0);
        CShiwake ksT = (CShiwake)((CDenpyoLine)dpo.Meisai.elementAt(0)).Karikata.clone();
        CShiwake ksK = (CShiwake)((CDenpyoLine)dpo.Meisai.elementAt(0)).Kashikata.clone();

        //参照情報をセットする。
        dlt.Karikata = ksT;                 //貸借のクローンを明細に代入
        dlt.Kashikata = ksK;

        //仕訳明細を精査する
        dlt.setup(dpt.DenDate);
        dlt.consistencyCheck(dpt.DenDate);

        // 諸口 accounts are not carried over. The account is blanked on either side, so the
        // single-entry account below may end up empty as well.
        if (dlt.Karikata.isShokuchi()) {
            dlt.Karikata.KamokuID = "";
            dlt.Karikata.Kamoku = null;
        }
        if (dlt.Kashikata.isShokuchi()) {
            dlt.Kashikata.KamokuID = "";
            dlt.Kashikata.Kamoku = null;
        }

        //簡易仕訳データとして、一度に全てを引き受ける。
        dpt.DenLine     = dlt;
        dpt.TanshikiShiwake = (CShiwake)dpo.TanshikiShiwake.clone();

        CShiwake    karikata = dpt.DenLine.Karikata;
        CShiwake    kashikata = dpt.DenLine.Kashikata;
        CShiwake    tanshiki = dpt.TanshikiShiwake;

        // The single-entry account is taken from the side chosen by isKarikataBase, after 諸口
        // clearing, so it must come after the lines above.
        if( dpt.isKarikataBase()){         //借方基準なら借方、それ以外は貸方の科目を単式仕訳に設定する。
            tanshiki.Kamoku = karikata.Kamoku;
            tanshiki.KamokuID = karikata.KamokuID;
        } else {
            tanshiki.Kamoku = kashikata.Kamoku;
            tanshiki.KamokuID = kashikata.KamokuID;
        }

        // setup and consistencyCheck run only after the account has been assigned, and they use
        // the target's date, which may be the copied one.
        tanshiki.setup(dpt.DenDate);
        tanshiki.consistencyCheck(dpt.DenDate);

        // For a status 3 row, the number, code and settlement flag copied along with the source
        // are reset, so the copy does not take over the source's identity.
        if( dpt.getStatus() == 3){
            dpt.DenNo = 0;
            dpt.DenpyoCD = -1;
            dpt.isKessan = false;
        }

        // Returns true whenever a non-blank source exists, even if the copied values equal the
        // target's.
        return true;
    }


    /**
     * 複写処理の対象となる編集モードの判定
     * @return true：複写処理を行う,  false：編集不可のモードのため出来ない
     */
    private boolean isModifiableMode() {
        // Copying is allowed only when ExecMode is 1 or 2.
        return (ExecMode == 2
             || ExecMode == 1);
    }


    /**
     * 伝票日付を複写する。
     * @param event 複写操作を行った画面上の部分
     * @param target 複写先の伝票行
     * @param original 複写元の伝票行
     * @return true if 精査の対象
     */
    private boolean copyPretxtdendt(SyreLiaEvent event, CDenpyoRecTanshiki target,
                    CDenpyoRecTanshiki original) {

        String          wkstr;

        // Only an editable field that is empty, or holds only what AcTrim removes, gets a copied
        // value. Existing input is never overwritten.
        if (!txtdendt[event.Index].getAcEditable()) {
            return false;
        }
        wkstr = txtdendt[event.Index].getText();
        if( wkstr != null && CSjis.AcTrim(wkstr).length() > 0){
            return false;
        }

        //日付の複写は、元がnullを避ける。
        if( original.DenDate != null ){
            target.DenDate = (CDateRec)original.DenDate.clone();
            txtdendt[event.Index].setText(target.DenDate.format());
            return true;
        } else {
            return false;
        }

    }


    /**
     * 科目を複写する。
     * @param targetBox 複写先の入力エリア
     * @param targetShiwake 複写先の仕訳情報
     * @param originalShiwake 複写元の仕訳情報
     * @return true if 精査の対象
     */
    private boolean copyPretxtKamoku(CAcRefText targetBox, CShiwake targetShiwake,CShiwake originalShiwake) {
        String          wkstr       = null;

        if (!targetBox.getAcEditable()){
            return false;
        }
        wkstr = targetBox.getText();
        if( wkstr != null && CSjis.AcTrim(wkstr).length() > 0){
            return false;
        }

        if( originalShiwake == null || originalShiwake.Kamoku == null ){
            return false;
        }
        if( originalShiwake.KamokuID == null || originalShiwake.KamokuID.length() <= 0 ){
            return false;
        }
        // A 諸口 account is never copied into a field.
        if( originalShiwake.isShokuchi() ){
            return false;                   //元が諸口はだめ。
        }
        // The target refers to the same account object as the source; it is not cloned.
        targetShiwake.Kamoku = originalShiwake.Kamoku;
        targetShiwake.KamokuID = originalShiwake.KamokuID;

        targetBox.setText(targetShiwake.Kamoku.HyojiMeisho);
        targetBox.setRefRec(targetShiwake.Kamoku);
        return true;
    }


    /**
     * 補助科目を複写する。
     * @param targetBox 複写先の入力エリア
     * @param targetShiwake 複写先の仕訳情報
     * @param originalShiwake 複写元の仕訳情報
     * @return true if 精査の対象
     */
    private boolean copyPretxtHKamoku(CAcRefText targetBox, CShiwake targetShiwake,CShiwake originalShiwake) {
        String          wkstr       = null;

        if (!targetBox.getAcEditable()){
            return false;
        }
        wkstr = targetBox.getText();
        if( wkstr != null && CSjis.AcTrim(wkstr).length() > 0){
            return false;
        }

        if( originalShiwake == null || originalShiwake.Hojokamoku == null ){
            return false;
        }

        // A sub-account is copied only when the target account has sub-accounts and the same ID as
        // the source account. Both accounts must be non-null at this point.
        if( targetShiwake.Kamoku.hasHojokamoku()
                && targetShiwake.Kamoku.ID.equals(originalShiwake.Kamoku.ID)   ){
            targetShiwake.Hojokamoku = originalShiwake.Hojokamoku;
            targetShiwake.HojokamokuID = originalShiwake.HojokamokuID;
        } else {
            return false;
        }

        targetBox.setText(targetShiwake.Hojokamoku.HyojiMeisho);
        targetBox.setRefRec(targetShiwake.Hojokamoku);
        return true;

    }


    /**
     * 部門を複写する。
     * @param targetBox 複写先の入力エリア
     * @param targetShiwake 複写先の仕訳情報
     * @param originalShiwake 複写元の仕訳情報
     * @return true if 精査の対象
     */
    private boolean copyPretxtBumon(CAcRefText targetBox, CShiwake targetShiwake,CShiwake originalShiwake) {
        String          wkstr       = null;

        if (!targetBox.getAcEditable()){
            return false;
        }
        wkstr = targetBox.getText();
        if( wkstr != null && CSjis.AcTrim(wkstr).length() > 0){
            return false;
        }

        if( originalShiwake == null || originalShiwake.Bumon == null ){
            return false;
        }
        if( originalShiwake.BumonID == null || originalShiwake.BumonID.length() <= 0 ){
            return false;
        }
        // Copied only when the source has both a department record and a non-empty ID.
        targetShiwake.Bumon = originalShiwake.Bumon;
        targetShiwake.BumonID = originalShiwake.BumonID;

        targetBox.setText(targetShiwake.Bumon.HyojiMeisho);
        targetBox.setRefRec(targetShiwake.Bumon);
        return true;

    }


    /**
     * 取引先を複写する。
     * @param targetBox 複写先の入力エリア
     * @param targetShiwake 複写先の仕訳情報
     * @param originalShiwake 複写元の仕訳情報
     * @param dt 伝票日付
     * @return true if 精査の対象
     */
    private boolean copyPretxtTorihikisaki(CAcRefText targetBox, CShiwake targetShiwake, CShiwake originalShiwake , CDateRec dt) {
        String          wkstr       = null;
        boolean         hasTori     = false;

        //処理対象チェック
        if (!targetBox.getAcEditable()){
            return false;
        }
        wkstr = targetBox.getText();
        if( wkstr != null && CSjis.AcTrim(wkstr).length() > 0){
            return false;
        }

        //処理対象の取得
        if( originalShiwake == null ){
            return false;
        }


        //入力補助情報の取得
        boolean  tktorihiki = isTorihikiZanKanri();

        // In balance-managed mode, the trading partner reference is copied only if the source has
        // one with an ID, the target account accepts partners, and the partner is valid on dt.
        if( tktorihiki ){               //管理方法が残高取引方法か。
            if( originalShiwake.BzTorihiki == null || originalShiwake.BzTorihikiID == null || originalShiwake.BzTorihikiID.length() <= 0 ){
                hasTori = false;
            } else {
                if( targetShiwake.Kamoku == null || !hasTorihiki(targetShiwake.Kamoku , targetShiwake.Hojokamoku)    //対象の環境が取引入力出来ない。
                        || originalShiwake.BzTorihiki == null//原取引先がない
                        || !originalShiwake.BzTorihiki.inRange(dt)){
                    hasTori = false;
                } else {
                    hasTori = true;
                }
            }

            //取引の複写
            if( hasTori == true ){
                targetBox.setText(originalShiwake.BzTorihikiText);
                targetBox.setRefRec(originalShiwake.BzTorihiki);

                //取引情報の保存
                targetShiwake.BzTorihiki = originalShiwake.BzTorihiki;
                // The ID is taken from the partner record itself, not from the source's
                // BzTorihikiID field.
                targetShiwake.BzTorihikiID = originalShiwake.BzTorihiki.ID;
                targetShiwake.BzTorihikiText = originalShiwake.BzTorihikiText;
            }

        } else {
            // Otherwise only the partner text is copied. The reference is cleared and the ID is
            // set to empty.
            if( targetShiwake.Kamoku == null || !hasTorihiki(targetShiwake.Kamoku , targetShiwake.Hojokamoku)){
                hasTori = false;
            } else {
                hasTori = true;
            }

            //取引の複写
            if (hasTori == true) {
                targetBox.setText(originalShiwake.BzTorihikiText);
                targetBox.setRefRec(null);

                //取引情報の保存
                targetShiwake.BzTorihiki = null;
                targetShiwake.BzTorihikiID = "";
                targetShiwake.BzTorihikiText = originalShiwake.BzTorihikiText;
            }
        }

        // true means the field was filled and should be checked.
        return hasTori;
    }



    /**
     * 税区分を複写する。
     * @param targetBox 複写先の入力エリア
     * @param targetShiwake 複写先の仕訳情報
     * @param originalShiwake 複写元の仕訳情報
     * @return true if 精査の対象
     */
    private boolean copyPretxtZeikbn(CAcRefText targetBox, CShiwake targetShiwake,CShiwake originalShiwake) {
        String          wkstr       = null;

        if (!targetBox.getAcEditable()){
            return false;
        }
        wkstr = targetBox.getText();
        if( wkstr != null && CSjis.AcTrim(wkstr).length() > 0){
            return false;
        }

        if( originalShiwake == null || originalShiwake.ZeiKbn == null ){
            return false;
        }
        if( originalShiwake.ZeiKbnID == null || originalShiwake.ZeiKbnID.length() <= 0 ){
            return false;
        }
        // Copied only when the source has both a tax category record and a non-empty ID.
        targetShiwake.ZeiKbn = originalShiwake.ZeiKbn;
        targetShiwake.ZeiKbnID = originalShiwake.ZeiKbnID;

        targetBox.setText(targetShiwake.ZeiKbn.HyojiMeisho);
        targetBox.setRefRec(targetShiwake.ZeiKbn);
        return true;

    }


}
