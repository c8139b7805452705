package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import javax.swing.JComponent;

public class CDenpyoKoekiShushiFrm extends CSyreLiaFrm {

    private boolean isOkEndDendt;
    private int SelDateMode = -1;

    CAcText txtEnddendt = new CAcText();
    //月次ボタン
    CAcButton btnGetsu1 = new CAcButton();
    CAcButton btnGetsu2 = new CAcButton();
    CAcButton btnGetsu3 = new CAcButton();
    CAcButton btnGetsu4 = new CAcButton();
    CAcButton btnGetsu5 = new CAcButton();
    CAcButton btnGetsu6 = new CAcButton();
    CAcButton btnGetsu7 = new CAcButton();
    CAcButton btnGetsu8 = new CAcButton();
    CAcButton btnGetsu9 = new CAcButton();
    CAcButton btnGetsu10 = new CAcButton();
    CAcButton btnGetsu11 = new CAcButton();
    CAcButton btnGetsu12 = new CAcButton();
    CAcButton btnGetsu21 = new CAcButton();
    CAcButton btnGetsu22 = new CAcButton();
    CAcButton btnGetsu23 = new CAcButton();
    CAcButton btnGetsu24 = new CAcButton();
    //検索領域開閉ボタン
    CAcToggleButton tgbKensaku = new CAcToggleButton();

    CAcButton btnHyoji = new CAcButton();
    CAcButton btnKoushin = new CAcButton();
    CAcButton btnTsuika = new CAcButton();
    CAcButton btnKirikae = new CAcButton();
    //付箋ﾎﾞﾀﾝ
    CAcButton[] btnfusen = new CAcButton[MaxMeisai];

    protected JComponent onEnteredShori(SyreLiaEvent e) {

        // All sixteen monthly buttons, 1 to 12 and 21 to 24, share one handler.
        if (e.Source == btnGetsu1
                || e.Source == btnGetsu2
                || e.Source == btnGetsu3
                || e.Source == btnGetsu4
                || e.Source == btnGetsu5
                || e.Source == btnGetsu6
                || e.Source == btnGetsu7
                || e.Source == btnGetsu8
                || e.Source == btnGetsu9
                || e.Source == btnGetsu10
                || e.Source == btnGetsu11
                || e.Source == btnGetsu12
                || e.Source == btnGetsu21
                || e.Source == btnGetsu22
                || e.Source == btnGetsu23
                || e.Source == btnGetsu24) {
            //月次ボタン：編集中ならヘッダ項目の変更を確認する
            if (isModified()) {
                // While editing, moving to another month happens only after
                // havechangedHeaderItems(true, e) returns true.
                if (havechangedHeaderItems(true, e)) {
                    //カレントは月次ボタンコントロールとする。つまりジャンプする。
                    NextCompo = setGetsuCurrent(e.Source);
                } else {
                    // The header check did not pass, so focus stays on the pressed button and no
                    // jump happens.
                    NextCompo = (CAcButton) e.Source;
                }
            } else {
                //カレントは月次ボタンコントロールとする。つまりジャンプする。
                NextCompo = setGetsuCurrent(e.Source);
                //画面クリア
                setClearScreen();
            }
            setNyuryokuBtnEnabled();
            // Set on every monthly button press, whichever branch ran; it starts at -1 until then.
            SelDateMode = 50;
        } else if (e.Source == txtEnddendt) {
            // When the end date is not accepted, NextCompo is left unchanged.
            if (isOkEndDendt) {
                //次コントロールは表示ボタンとする
                NextCompo = btnHyoji;
            }
        } else if (e.Source == btnHyoji) {
            NextCompo = btnHyoji_entered();
        } else if (e.Source == btnKoushin) {
            NextCompo = btnKoushin_entered();
        } else if (e.Source == btnTsuika) {
            NextCompo = btnTsuika_entered();
        } else if (e.Source == btnKirikae) {
            NextCompo = btnKirikae_entered();
        } else if (e.Source == tgbKensaku) {
            tgbKensaku_open();
        } else if (e.Source == btnfusen) {
            //F11ボタンが有効なとき
            if (btnF11.isEnabled()) {
                // e.Index is offset by TopIndex[Bodysu] before use, so index 2 with
                // TopIndex[Bodysu] of 10 opens note 12.
                showFusen(e.Index + TopIndex[Bodysu]);

            }
            NextCompo = btnfusen[CurrentIndex];
        }
        // The base handler runs for every source, including unmatched ones, after NextCompo has
        // been set here.
        return (super.onEnteredShori(e));
    }

}
