/*
 * Configures the inherited form for the sales transition table, where the user chooses a fiscal
 * year, an end month, tax and yen-unit options and departments. The start month field is hidden
 * and read-only but still holds the selected year's first month. dispContents sets it on every
 * display and reset, and onChangedShori sets it again whenever the year combo changes. The second
 * closing-type radio is the default and is re-selected on each display.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;

import AcData.CPrintInfo;
import AcData.MstRec.CAcNendo;

import CmData.CAcInstanceException;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * 売上高推移表
 */
public class CPUriagedakaSuiiHyo2Frm extends CPkSitei2Frm {


    /**
     * コンストラクタ
     * @throws CAcInstanceException
     */
    public CPUriagedakaSuiiHyo2Frm() throws CAcInstanceException {
        super();
    }

    /**
     * 帳票の種類設定
     */
    protected void setPrintInfo(CPrintInfo printInfo){
        // The parent reads this type to decide which report is produced.
        printInfo.setType(1970);
    }
    // ヘルプトピックの取得
    protected long getMyHelpTopic(){
        // This returns a fixed help topic id for this frame.
        return 10010223L;
    }
    /**
     * コンポーネントの表示パラメータ設定
     */
    protected void resetProperties(){
        // メインフレーム
        setSize(new Dimension(522, 400));
        // The main panel bounds match the 522x400 frame size set just above.
        pnlFG.setBounds(new Rectangle(-3, 0, 522, 400));
        // セレクトエリアベース
        pnlFGSub.setBounds(new Rectangle(0, 40, 541, 300));

        radKessan1.setBounds(new Rectangle(60, 25, 50, 18));
        radKessan2.setBounds(new Rectangle(116, 25, 77, 18));
        chkBumon.setBounds(new Rectangle(259, 0, 100, 20));

        radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
        radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));
        radYenTani0.setBounds(new Rectangle(10, 6, 90, 18));
        radYenTani1000.setBounds(new Rectangle(118, 6, 90, 18));

        txtSttdenmm.setVisible(false);
        // The start month is neither visible nor editable. Its value comes only from the selected
        // year through dispContents and onChangedShori.
        txtSttdenmm.setAcEditable(false);

        super.resetProperties();
    }



    /**
     * コンポーネントの追加（コンテナ）
     */
    protected void addComponents() {
        // メインコントロールの追加
        contentPane.add(pnlFG, null);

        // セレクトエリアベースへ
        pnlFG.add(pnlFGSub, null);

        pnlFGSub.add(pnlNendoFGSub, null);

        pnlNendoFGSub.add(radKessan1, null);
        pnlNendoFGSub.add(radKessan2, null);

        pnlNendoFGSub.add(cmbNendo, null);

        // Only the end month field and its label are placed in the period panel, so the user can
        // change only the end of the range.
        pnlNendoFGSub.add(txtEnddenmm, null);

        pnlNendoFGSub.add(lblEndGatudo, null);
        pnlNendoFGSub.add(lblKessanShiwake, null);

        // 税関連
        pnlFGSub.add(pnlZeiFGSub, null);
        pnlZeiFGSub.add(radZeikomi, null);
        pnlZeiFGSub.add(radZeinuki, null);

        // 円単位
        pnlFGSub.add(pnlYenTaniFGSub, null);
        pnlYenTaniFGSub.add(radYenTani0, null);
        pnlYenTaniFGSub.add(radYenTani1000, null);

        // 部門
        pnlFGSub.add(chkBumon, null);
        pnlFGSub.add(cmbPatternBumon, null);
        pnlFGSub.add(pnlBumonFGSub, null);
        pnlBumonFGSub.add(scpBumon, null);

        // メッセージ
        pnlFGSub.add(lblMessage, null);

        // 決算区分
        grpKessan.add(radKessan1,false);
        // The second closing-type radio is the default, and dispContents selects it again on each
        // display.
        grpKessan.add(radKessan2,true);
        grpKessan.add(radKessan3,false);

        grpKikan.add(radDenmm,true);
        grpKikan.add(radDendt,false);

        // 税区分
        grpZei.add(radZeikomi,true);
        grpZei.add(radZeinuki,true);
        // 円単位
        grpYenTani.add(radYenTani0,true);
        grpYenTani.add(radYenTani1000,true);
    }
    /**
     * データの表示
     */
    protected void dispContents(){
        // インターフェースコンポーネントへデータ表示
        super.dispContents();
        //---
        CAcNendo nendo = (CAcNendo)this.cmbNendo.getSelectedItem();
        // The start month is set to the month of the selected year's first day, and the closing
        // type is reset to the second radio.
        this.txtSttdenmm.setText(String.valueOf(nendo.getGatsudo(nendo.getKishu())));
        this.grpKessan.setSelected(this.radKessan2);
    }
    /**
     * リセットボタンが押された際の処理
     */
    protected void reSet() {
        // Reset simply re-runs the display, restoring the start month and closing type.
        dispContents();
    }

    /**
     * フィールド変更時の処理
     */
    protected void onChangedShori(SyreLiaEvent event){
        // The parent's change handling runs first. A new year then refreshes the hidden start
        // month so it matches that year's first month.
        super.onChangedShori(event);
    	if(event.Source == this.cmbNendo){
    		CAcNendo nendo = (CAcNendo)this.cmbNendo.getSelectedItem();
            this.txtSttdenmm.setText(String.valueOf(nendo.getGatsudo(nendo.getKishu())));
    	}
    }
}
