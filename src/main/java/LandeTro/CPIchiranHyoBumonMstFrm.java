/*
 * Offers a print-setting frame on CLandeTroFrm where the user picks one pattern from
 * cmbPatternBumon, and registers it as print type 1320. setPattrenBumon loads the list from
 * CRefTables.getPattern() into pArray and into the combo; both dispContents overloads and reSet go
 * through it. finalCheck refuses an empty combo, then replaces SelInfo with a single CSelBumon
 * holding the chosen record's ID. dispContents(CSelInfo, CPrintJoken) reverses that by looking up
 * a SEL_BUMON element's first ID in pArray and selecting the record it finds.
 */
package LandeTro;

import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CPrintInfo;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.SelElement.CSelBumon;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CPrintJoken;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelElement;
import CmData.CSelEnum;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * CPIchiranHyoBumonMstFrm は 一覧表　部門マスター出力のフレームです
 */
public class CPIchiranHyoBumonMstFrm extends CLandeTroFrm {

    JPanel contentPane;
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlBumonFGSub = new CFieldGroupSub();
    //部門構成コンボ・ラベル
    JLabel lblPatternBumon = new JLabel("部門構成");
    CAcCombo cmbPatternBumon = new CAcCombo();
    /**
     * Holds the list last loaded by setPattrenBumon. dispContents looks up saved IDs in it, so it
     * must be reloaded before that lookup.
     */
    CRefArray pArray;
    /**
     * コンストラクタ
     */
    public CPIchiranHyoBumonMstFrm() throws CAcInstanceException {

        // Enables window events, sets the print type and then builds the layout; the selection
        // constructor below follows the same order after calling the parent.
        this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        setPrintInfo(PrintInfo);

        try {
            jbInit();
            pnlFG.setup();
        } catch (CAcException e) {
            // A CAcException ends construction as CAcInstanceException; any other exception is
            // only printed, and the frame is still returned.
            throw new CAcInstanceException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * コンストラクタ
     */
    public CPIchiranHyoBumonMstFrm(CSelInfo aInfo, CPrintJoken aJoken)
            throws CAcInstanceException {
        super(aInfo, aJoken);

        this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        setPrintInfo(PrintInfo);

        try {
            jbInit();
            pnlFG.setup();
        } catch (CAcException e) {
            throw new CAcInstanceException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初期化
     */
    protected void setPrintInfo(CPrintInfo inf) {
        inf.setType(1320);
    }

    /**
     * 画面の作成
     */
    public void jbInit() throws Exception {
        this.setSize(new Dimension(522, 230));
       //***contentPane初期化
        contentPane = (JPanel) this.getContentPane();
        contentPane.setBounds(new Rectangle(10, 10, 700, 225));
        contentPane.setLayout(null);
        contentPane.setOpaque(true);
       //***pnlFG初期化
        pnlFG.setLayout(null);
        // pnlFG's height of 230 is read later to place the button row at y 230 - 95 + 45 - 10 =
        // 170, so these bounds must be set first.
        pnlFG.setBounds(new Rectangle( -3, 0, 522, 230));
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setOpaque(true);
      //***pnlFGSub初期化
        pnlFGSub.setLayout(null);
        pnlFGSub.setBounds(new Rectangle(0, 40, 520, 125));
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);

        pnlBumonFGSub.setLayout(null);
        pnlBumonFGSub.setBounds(new Rectangle( 140, 45, 235, 35));
        pnlBumonFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlBumonFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlBumonFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlBumonFGSub.setOpaque(false);
      //***部門構成ラベル
        lblPatternBumon.setBounds(new Rectangle(140, 23, 93, 20));
      //***コンボ
        cmbPatternBumon.setBounds(new Rectangle(12, 5, 200, 20));
        lblPatternBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        // 画面への配置
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlBumonFGSub, null);
        pnlBumonFGSub.add(cmbPatternBumon, null);
        pnlFGSub.add(lblPatternBumon, null);

        //==========================================================
        //  画面入力フィールドＢＩＲＴＨ
        //==========================================================
        setPrintFrmItems(pnlFG);
        // Runs after the panel tree is complete, so the print base receives pnlFG with the combo
        // already inside.
        printFrm_jbInit();

        // ボタンの列の設定
        pnlPrintBtn.setBounds(new Rectangle( -10, pnlFG.getHeight() - 95 + 45
                         - 10, 522, 25));
    }


    /**
     * 再表示フィールドを返します。<br>
     * 最終確認時にエラーを起こしたコンポーネントを返します。
     */
    protected JComponent getCurrentCompo() {
        // Returns the field that failed the last check if there is one; otherwise focus goes back
        // to the combo.
        if (CurrentField != null) {
            return (JComponent) CurrentField;
        } else {
            return cmbPatternBumon;
        }
    }

    /**
     * リセット処理
     */
    protected void reSet() {
        //表示内容の設定
        setPattrenBumon();
        // setPattrenBumon has just reloaded the list and reselected DefPattrenBumon, so a reset
        // drops the user's choice; the repaint then shows the new model.
        cmbPatternBumon.repaint();
    }

    /**
     * 最終チェック処理。
     */
    protected boolean finalCheck() {

        //コンボに部門構成があるかどうかをチェック
        if (cmbPatternBumon.getModel().getSize() <= 0) {
            // This size check must come first, because with no entries there is no CRefRec to read
            // the ID from. Message 9 is shown and SelInfo keeps its previous value, since it is
            // replaced only after this point.
            CMsgBox.show(this, 9, "部門構成",
                         "CPIchiranHyoBumonMstFrm");
            return false;
        }

        //  新規検索IDの設定
        SelInfo = new CSelInfo();

        // One CSelBumon is added, carrying the ID of the CRefRec selected in the combo.
        CSelBumon lSel = new CSelBumon();
        lSel.add(
                ( (CRefRec) cmbPatternBumon.getSelectedItem()).ID);
        SelInfo.SelElements.add(lSel);

        return true;
    }


    /**
     * 部門構成初期化
     */
    protected void setPattrenBumon() {
        pArray = CRefTables.getPattern();
        // A null result is replaced by an empty CRefArray, so the combo always gets a model and
        // finalCheck then stops on the empty list.
        if (pArray == null) {
            pArray = new CRefArray();
        }
        cmbPatternBumon.setModel(pArray.getComboModel());
        cmbPatternBumon.setSelectedItem(DefPattrenBumon);
    }
    /**
     *  初めてのコンポーネントを返す。
     */
    protected JComponent getFirstCompo() {
        return cmbPatternBumon;
    }

    /**
     * 画面情報の表示。
     */
    protected void dispContents() {
        //表示内容の設定
        setPattrenBumon();

        // The parent's dispContents runs only after the combo is filled; the selection overload
        // below never calls it.
        super.dispContents();
    }

    /**
     * 画面情報の表示。
     */
    protected void dispContents(CSelInfo aSel, CPrintJoken aJoken) {
        // Without a saved selection, the frame falls back to the default display.
        if (aSel == null) {
            dispContents();
            return;
        }

        //部門構成をセット
        setPattrenBumon();

        // The list was reloaded just above, so each lookup below matches against the records
        // currently in pArray.
        int cSize = aSel.SelElements.size();
        for (int i = 0; i < cSize; i++) {
            CSelElement ele = (CSelElement) aSel.SelElements.get(i);
            // Only SEL_BUMON elements are used. If several are present, the last one that finds a
            // record decides the selection, since each match sets the combo.
            switch (ele.SelType) {
                case CSelElement.SEL_BUMON: //列挙検索データ
                    if (pArray != null) {
                        // The element is cast through Object to CSelEnum, and only its first ID is
                        // read, as a String key into pArray. An ID with no matching record leaves
                        // the DefPattrenBumon selection made by setPattrenBumon.
                        CSelEnum eSel = (CSelEnum) (Object) ele;
                        CRefRec rec = pArray.get(eSel.IDs.get(0).toString());
                        if (rec != null) {
                            cmbPatternBumon.setSelectedItem(rec);
                        }
                    }
                    break;
                default: //不明
                    break;
            }
        }
    }

	@Override
	protected long getMyHelpTopic() {
		return 10010327L;
	}
}
