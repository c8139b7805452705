/*
 * Print-settings form for a department performance comparison report: it lays out and wires the
 * period, tax, yen-unit, report-type and department controls, then turns the user's choices into
 * print conditions and a selection info object. The user picks departments in the tree, and the
 * select button merges them into an ordered list of at most MaxBumonsu entries, keeping the order
 * of those already listed. The up and down buttons reorder that list through the shared listObjs
 * model, and btnControl keeps all three buttons enabled only when their move is possible. Pattern
 * changes, model changes and resets replace the list model with an empty one. finalCheck reads the
 * list in display order and emits the pattern ID followed by each department's ID and input-target
 * flag.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcTree;
import AlnoVel.CMsgBox;

import AcData.CBumonRec;
import AcData.CPatternRec;
import AcData.CPrintInfo;
import AcData.CPrintJokenChobo;
import AcData.CRefTree;
import AcData.CSelInfo;
import AcData.CShisanMidashiRec;
import AcData.SelElement.CSelShisanhyo;
import AcData.SelElement.CSelSumBumon;

import CmData.CAcInstanceException;
import CmData.CAcListModel;
import CmData.CMessages;
import CmData.CRefRec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 *
 * <p>タイトル: CPBumonJissekiHikakuHyo2Frm</p>
 * <p>説明: 部門実績比較表（２）印刷画面クラス</p>
 *
 */
public class CPBumonJissekiHikakuHyo2Frm extends CPBumonJissekiHikakuHyo2OyaFrm {
    /**
     * Enforced in both merge loops of btnRight_onenterd, which stop adding once the list holds
     * this many entries; a larger tree selection also triggers message 98.
     */
    private int MaxBumonsu   = 12;            //部門の上限の指定
    /**
     * List model built by the select button and then edited in place by the up and down buttons,
     * so those moves only show while this object is the list's model.
     */
    CAcListModel listObjs;

    /**
	 * PrintInfoを設定する
	 */
	protected void setPrintInfo(CPrintInfo printInfo) {
		// The type code is passed through unchanged to the print info; its meaning is defined
		// outside this class.
		printInfo.setType(310);
	}
    /**
     * 初期化
     *
     */


    public CPBumonJissekiHikakuHyo2Frm() throws CAcInstanceException {
        super();
    }
    /**
     * 初期化
     *
     */
    protected void resetProperties()
    {
        // Fixed absolute bounds are used throughout, so moving one panel usually means adjusting
        // the child coordinates below as well.
        setSize(new Dimension(800, 505));
        pnlFG.setBounds(new Rectangle( -3, 0, 800, 505));
        pnlFGSub.setBounds(new Rectangle(0, 40, 800, 395));
        pnlZeiFGSub.setBounds(new Rectangle(23, 150, 233, 34));
        pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 120));
        pnlBumonFGSub.setBounds(new Rectangle(273, 23, 503, 255));
        pnlBumonFGSub.setEnabled(false);
        lblKessanShiwake.setBounds(new Rectangle(4, 25, 50, 16));

        radKessan1.setBounds(new Rectangle(60, 25, 50, 18));//決算
        radKessan2.setBounds(new Rectangle(116, 25, 77, 18));//四半期
        radKessan3.setBounds(new Rectangle(174, 25, 43, 18));//月次

        // The monthly option stays in grpKessan but is hidden and never added to a panel, so only
        // the year-end and quarterly choices are visible.
        radKessan3.setVisible(false);//月次は隠す
        // The department checkbox is forced on and hidden, so finalCheck always sets
        // department-by-department printing from a selected box.
        chkBumon.setSelected(true);
        chkBumon.setVisible(false); //部門別の印刷を行なうチェックは非表示
        cmbNendo.setBounds(new Rectangle(7, 60, 180, 21));
        txtSttdenmm.setBounds(new Rectangle(87, 90, 21, 21));
        txtEnddenmm.setBounds(new Rectangle(158, 90, 21, 21));
        lblSttGatudo.setBounds(new Rectangle(110, 90, 33, 26));
        lblDenmmKara.setBounds(new Rectangle(141, 90, 19, 26));
        lblEndGatudo.setBounds(new Rectangle(181, 90, 29, 26));
        radDendt.setVisible(false);
        txtSttdendt.setVisible(false);
        txtEnddendt.setVisible(false);
        lblDendtKara.setVisible(false);
        radDenmm.setVisible(false);
        scpSelectionBumon.setBounds(new Rectangle(300, 26, 200, 200));
        btnRight.setText("選択");
        btnRight.setBounds(new Rectangle(245, 80, 40, 30));
        btnRight.setMargin(new Insets(2, 2, 2, 2));
        btnUp.setText("↑");
        btnUp.setMargin(new Insets(2, 1, 2, 2));
        btnUp.setBounds(new Rectangle(350, 227, 40, 25));
        btnDown.setText("↓");
        btnDown.setMargin(new Insets(2, 1, 2, 2));
        btnDown.setBounds(new Rectangle(400, 227, 40, 25));
		lblbumon.setText("部門構成");
		lblbumon.setBounds(new Rectangle(265, 2, 100, 20));
		lblSumbumon.setText("表示順");
		lblSumbumon.setBounds(new Rectangle(300, 2, 40, 20));
		cmbPatternBumon.setBounds(new Rectangle(335, 2, 200, 20));
		radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
		radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));

        radYenTani0.setBounds(new Rectangle(10, 6, 90, 18));
        radYenTani1000.setBounds(new Rectangle(118, 6, 90, 18));

		lblMessage.setBounds(new Rectangle(273, 285, 503, 20));
        lblMessage.setFont(new Font("Monospaced", Font.PLAIN, 12));
        lblMessage.setHorizontalAlignment(SwingConstants.CENTER);
        lblMessage.setForeground(Color.red);
        // Shows message 98, the same message raised when the tree selection exceeds MaxBumonsu, as
        // a standing hint in red under the department panel.
        lblMessage.setText(CMessages.getMessage(98));
        // Enables the select button whenever the tree selection changes, without waiting for a
        // focus change.
        treBumon.addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent e)
            {
                treBumon_valueChanged(e);
            }
        });

        // The print button row is placed 60 pixels above the bottom of pnlFG, so it follows any
        // change to that panel's height.
        pnlPrintBtn.setBounds(new Rectangle(130,
                                            pnlFG.getHeight() - 60,
                                            522, 25));

        lblbumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblSumbumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        btnUp.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        btnDown.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        btnRight.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        pnlChohyoFGSub.setVisible(true);
        chkChohyoTai.setVisible(true);
        chkChohyoSon.setVisible(true);
        chkChohyo3.setVisible(true);

    }

    /**
     * コンポーネントの配置
     */
    protected void addComponents()
    {
    //treeBumon
        scpBumon.getViewport().add(treBumon, null);
    //listBumon
        scpSelectionBumon.getViewport().add(lstSelectionBumon, null);

    //this
        contentPane.add(pnlFG, null);
    //pnlFG
        pnlFG.add(pnlFGSub, null);
    //pnlFGSub

    //決算
        pnlFGSub.add(pnlNendoFGSub, null);
    //pnlNendoFGSub
        pnlNendoFGSub.add(radKessan1, null);
        pnlNendoFGSub.add(radKessan2, null);

        pnlNendoFGSub.add(cmbNendo, null);
        pnlNendoFGSub.add(radDendt, null);
        pnlNendoFGSub.add(txtSttdendt, null);
        pnlNendoFGSub.add(txtEnddendt, null);
        pnlNendoFGSub.add(radDenmm, null);
        pnlNendoFGSub.add(txtSttdenmm, null);
        pnlNendoFGSub.add(txtEnddenmm, null);
        pnlNendoFGSub.add(lblDendtKara, null);
        pnlNendoFGSub.add(lblDenmmKara, null);
        pnlNendoFGSub.add(lblSttGatudo, null);
        pnlNendoFGSub.add(lblEndGatudo, null);

        pnlNendoFGSub.add(lblKessanShiwake, null);


        pnlFGSub.add(lblKikanTitle, null);
    //pnlZeiFGSub
        pnlFGSub.add(pnlZeiFGSub, null);
        pnlZeiFGSub.add(radZeikomi, null);
        pnlZeiFGSub.add(radZeinuki, null);

    //千円単位指定
        pnlFGSub.add(pnlYenTaniFGSub, null);
        pnlYenTaniFGSub.add(radYenTani0, null);
        pnlYenTaniFGSub.add(radYenTani1000, null);

        pnlFGSub.add(lblChohyo, null);
    //帳表
        pnlFGSub.add(pnlChohyoFGSub, null);
        pnlChohyoFGSub.add(chkChohyoTai,null);
        pnlChohyoFGSub.add(chkChohyoSon,null);
        pnlChohyoFGSub.add(chkChohyo3,null);
        pnlChohyoFGSub.add(chkChohyo4,null);
        pnlChohyoFGSub.add(chkChohyo5,null);
        pnlChohyoFGSub.add(chkChohyo6,null);

        pnlFGSub.add(cmbPatternBumon, null);
        pnlFGSub.add(pnlBumonFGSub, null);
        pnlBumonFGSub.add(scpBumon, null);

        pnlBumonFGSub.add(btnRight, null);
        pnlFGSub.add(lblMessage, null);
        pnlBumonFGSub.add(scpSelectionBumon, null);

        pnlBumonFGSub.add(btnUp, null);
        pnlBumonFGSub.add(btnDown,null);
        pnlBumonFGSub.add(lblSumbumon, null);
        pnlFGSub.add(lblbumon,null);


        // Single selection is needed because the up and down buttons move exactly one item,
        // located by getSelectedIndex.
        lstSelectionBumon.setSelectionMode(ListSelectionModel.
         SINGLE_SELECTION);
        // Any change of list selection re-runs btnControl, so the up and down buttons track the
        // selected position.
        lstSelectionBumon.addListSelectionListener(new
         ListSelectionListener()
        {
                  public void valueChanged(final ListSelectionEvent e)
                  {
                    lstSelectionBumon_valueChanged(e);
                  }
        });


        grpZei.add(radZeikomi,true);
        grpZei.add(radZeinuki,true);

        grpYenTani.add(radYenTani0,true);
        grpYenTani.add(radYenTani1000,true);

        //決算
        grpKessan.add(radKessan1,false);
        grpKessan.add(radKessan2,true);
        grpKessan.add(radKessan3,false);

        grpKikan.add(radDenmm,true);
        grpKikan.add(radDendt,false);
    }

    /**
     * 部門ツリーの設定
     */
    protected void setPatternBumonTree() {
        // Clearing the list before the parent rebuilds the tree keeps departments chosen under the
        // previous pattern out of the new selection.
        lstSelectionBumon.setModel(new CAcListModel());
        super.setPatternBumonTree();
    }

    /**
     * Correct用のデータを設定する
     * @return boolean Correctデータが正しく設定できたらTrue
     */
    protected boolean finalCheck() {
        // A fresh CSelInfo is built on every check, so elements added by an earlier attempt never
        // carry over.
        SelInfo = new CSelInfo();
        //  対象年度設定
        if(!setNendoJoho()){
            return false;
        }

        //　印刷条件オブジェクトを作成
        PrintJoken = new CPrintJokenChobo();
        ((CPrintJokenChobo)PrintJoken).setIsZeikomiShukei(radZeikomi.isSelected());  //税込みか税抜きか
        ((CPrintJokenChobo)PrintJoken).setIsShukeiOfDay(false);
        ((CPrintJokenChobo)PrintJoken).setIsShukeiOfMonth(false);
        ((CPrintJokenChobo)PrintJoken).setIsShukeiOfTerm(false);
        ((CPrintJokenChobo)PrintJoken).setIsNextPagePerMonth(false);
        ((CPrintJokenChobo)PrintJoken).setIsPageOfKurikoshi(false);
        ((CPrintJokenChobo)PrintJoken).setIsKamokuHasHojo(false);
        ((CPrintJokenChobo)PrintJoken).setIsBumonBetsu(chkBumon.isSelected());
        ((CPrintJokenChobo)PrintJoken).setIsKamokuBetu(true);
        // The first yen-unit radio maps to unit code 1 and any other choice to 2; the same code is
        // also stored as the default.
        if (grpYenTani.getButton() == radYenTani0) {
            ((CPrintJokenChobo)PrintJoken).setYenTani(1);
             setDefYenTani(1);
        } else {
            ((CPrintJokenChobo)PrintJoken).setYenTani(2);
           setDefYenTani(2);
        }

        //帳表区分が使用されている時
       if(pnlChohyoFGSub.isVisible()){
           // Only the five checkboxes below are read, and each counts only when it is visible,
           // enabled and selected; its report ID is the sum of its record's Type and
           // IndexOfFukuhyo.
           CSelShisanhyo selShisanhyo = new CSelShisanhyo(); //　帳表の選択
           if(chkChohyoTai.isVisible()){
               if(chkChohyoTai.isEnabled() && chkChohyoTai.isSelected()){
               CShisanMidashiRec rec = (CShisanMidashiRec)
                 (txtChohyo1.getRefRec());
               int id = rec.Type + rec.IndexOfFukuhyo;
               selShisanhyo.add(id);
               }
           }
           if(chkChohyoSon.isVisible()){
               if(chkChohyoSon.isEnabled() && chkChohyoSon.isSelected()){
                   CShisanMidashiRec rec = (CShisanMidashiRec)
                     (txtChohyo2.getRefRec());
                   int id = rec.Type + rec.IndexOfFukuhyo;
                   selShisanhyo.add(id);
               }
            }
           if(chkChohyo3.isVisible()){
               if(chkChohyo3.isEnabled() && chkChohyo3.isSelected()){
                   CShisanMidashiRec rec = (CShisanMidashiRec)
                     (txtChohyo3.getRefRec());
                   int id = rec.Type + rec.IndexOfFukuhyo;
                   selShisanhyo.add(id);
               }
           }
           if(chkChohyo4.isVisible()){
               if(chkChohyo4.isEnabled() && chkChohyo4.isSelected()){
                   CShisanMidashiRec rec = (CShisanMidashiRec)
                     (txtChohyo4.getRefRec());
                   int id = rec.Type + rec.IndexOfFukuhyo;
                   selShisanhyo.add(id);
               }
           }
           if(chkChohyo5.isVisible()){
               if(chkChohyo5.isEnabled() && chkChohyo5.isSelected()){
                   CShisanMidashiRec rec = (CShisanMidashiRec)
                     (txtChohyo5.getRefRec());
                   int id = rec.Type + rec.IndexOfFukuhyo;
                   selShisanhyo.add(id);
               }
           }
           // With the report panel shown, at least one report must be chosen; otherwise message 43
           // is shown, focus goes back to the first report checkbox and the check fails.
           if (selShisanhyo.size() <= 0) {
                CMsgBox.show(this,
                             43, "",
                             "CPBumonJissekiHikakuHyo2Frm");
                NextCompo = chkChohyoTai;
                return false;

           }
           SelInfo.SelElements.add(selShisanhyo);//　選択用情報に追加

        }

        //------------部門の選択
        CSelSumBumon sumBumon = new CSelSumBumon();
        String[] bumonValue = null;
        // An empty department list fails the check with message 97 before any pattern data is
        // read.
        int bumonSu = lstSelectionBumon.getModel().getSize();
        if(bumonSu < 1){
            CMsgBox.show(this,
                         97, "",
                         "CPBumonJissekiHikakuHyo2Frm");
            return false;
        }

        CPatternRec pattern = null;

        // The pattern entry is written once, ahead of the first department; for example, pattern P
        // with departments D1 (input target) and D2 yields [P,"0"], [D1,"1"], [D2,"0"].
        for (int i = 0; i < bumonSu; i++) {
            if (i == 0) {
                bumonValue  = new String[] {
                   ( (CPatternRec) cmbPatternBumon.getSelectedItem()).ID, "0"};
                sumBumon.add(bumonValue);
            }
            CBumonRec bumon = (CBumonRec) lstSelectionBumon.getModel().getElementAt(i);
            bumonValue  = new String[] {
                           bumon.ID, (bumon.NyuryokuTaisho ? "1" : "0")};
            sumBumon.add(bumonValue);
        }
        SelInfo.SelElements.add(sumBumon);//　選択用情報に追加
        return true;
    }
    /**
     * Each button action runs first and focus is set to that button, then the parent handles the
     * event.
     */
    protected void btnEntered(SyreLiaEvent e) {

        if (e.Source == btnRight) {
            btnRight_onenterd();
            NextCompo = btnRight;
        } else if (e.Source == btnUp) {
            btnUp_onenterd();
                        NextCompo = btnUp;
        } else if (e.Source == btnDown) {
            btnDown_onenterd();
            NextCompo = btnDown;
        }

        super.btnEntered(e);
    }

    /**
     * 選択ボタン押下時の処理
     * 既存の表示順を保ったまま、ツリーで選択された部門をリストに設定する
     */
    protected void btnRight_onenterd() {
        // The IDs currently in the list are captured first so the merge can keep their existing
        // order.
        String[] lstIds = new String[lstSelectionBumon.getModel().getSize()];
        for (int i = 0; i < lstIds.length; i++) {
            lstIds[i] = ((CRefRec)lstSelectionBumon.getModel().getElementAt(i)).ID;
        }
        TreePath[] paths = treBumon.getSelectionPaths();
        // The over-limit message is only a warning; processing continues and the loops below trim
        // the list to MaxBumonsu entries.
        if ( (paths != null) && (paths.length > MaxBumonsu)) {

            CMsgBox.show(this,
                       98,
                        "",
                         "CPBumonJissekiHikakuHyo2Frm");
        }
        Vector vec = new Vector();
        if (paths != null) {
            // getSumBumon returns null when the tree has no selection, which this null check on
            // the paths avoids.
            vec = getSumBumon(BumonTree, treBumon);
        }
        listObjs = new CAcListModel();
        int tems = lstIds.length;

        // Keeps departments already listed and still selected, in their old order, and removes
        // each one from vec so it is not added twice; listed departments no longer selected in the
        // tree drop out.
        for (int i = 0; i < tems; i++) {
            if (listObjs.getSize() >= MaxBumonsu) {
                break;
            }
            for (int j = 0; j < vec.size(); j++) {
                CRefRec bumonRec = (CRefRec) vec.elementAt(j);
                if (lstIds[i].equals(bumonRec.ID)) {
                    listObjs.add(bumonRec);
                    vec.remove(j);
                    break;
                }
            }
        }
        tems = vec.size();

        // Newly selected departments are appended in the order getSumBumon returned them; for
        // example, list [A,B] with tree selection {B,C} becomes [B,C].
        for (int i = 0; i < tems; i++) {
            if (listObjs.getSize() >= MaxBumonsu) {
                break;
            }
            listObjs.add( (CRefRec) vec.elementAt(i));
        }
        lstSelectionBumon.setModel(listObjs);

    }

    /**
     * treeBumonで選択された部門をベクターで返す
     * @param bumon CRefTree
     * @param tree CAcTree
     * @return Vector
     */
    private static final Vector getSumBumon(CRefTree bumon, CAcTree tree) {

        // データがない時はnullを返す
        if (tree.isSelectionEmpty()) {
            // Callers must check for a selection first, since this null is not an empty Vector.
            return null;
        }

        // 選択されているノードを検索して、
        // そのパスからオブジェクトを取り出してVectorにつめて返す。
        CRefRec bumonRec;
        Object root = bumon.getRoot(); //部門オブジェクト
        Vector bumons = bumon.getChilds(root);
        Vector selBumons = new Vector();
        // The root is added whenever its own path is selected, without the CBumonRec type check
        // applied to the other records.
        if (tree.isPathSelected(bumon.getPathToRoot(root))) {
            selBumons.add(root);
        }
        int count = bumons.size(); //部門の数
        // Checks each record returned by getChilds for the root; null entries and selected records
        // that are not CBumonRec are skipped.
        for (int i = 0; i < count; i++) {
            bumonRec = (CRefRec) bumons.get(i);
            if (bumonRec != null) {
                if (tree.isPathSelected(bumon.getPathToRoot(bumonRec))) {
                    if (bumonRec instanceof CBumonRec) {
                        selBumons.add(bumonRec);
                    }
                }
            }
        }
        return selBumons;
    }

    /**
     * 選択中の部門を一つ上へ移動する
     */
    protected void btnUp_onenterd() {
        // The index must be above zero; btnControl disables this button on the first row, and
        // resetting the selection keeps the moved item highlighted.
        int index = lstSelectionBumon.getSelectedIndex();
        Object selected = lstSelectionBumon.getSelectedValue();
        listObjs.remove(index);
        listObjs.add(index - 1, (CRefRec) selected, true);
        lstSelectionBumon.setSelectedIndex(index - 1);
    }

    /**
     * 選択中の部門を一つ下へ移動する
     */
    protected void btnDown_onenterd() {
        // The index must be below the last row; btnControl disables this button there, and the
        // selection follows the moved item to its new position.
        int index = lstSelectionBumon.getSelectedIndex();
        Object selected = lstSelectionBumon.getSelectedValue();
        listObjs.remove(index);
        listObjs.add(index + 1, (CRefRec) selected, true);
        lstSelectionBumon.setSelectedIndex(index + 1);
    }

     /**
     * ボタンのコントロール
     * @param e SyreLiaEvent
     */
    protected void onFocusGetShori(SyreLiaEvent e) {
        // Button states are recalculated after the parent's focus handling on every focus gain.
        super.onFocusGetShori(e);
        btnControl();
    }
      /**
       * Down is disabled on the last row and up on the first, so a one-item list disables both;
       * with no list selection both are disabled, and select needs a tree selection.
       */
      private void btnControl() {
        if(lstSelectionBumon.isSelectionEmpty()){
            btnDown.setEnabled(false);
            btnUp.setEnabled(false);
        }else{
            if(lstSelectionBumon.getSelectedIndex()
             == (lstSelectionBumon.getModel().getSize()-1)){
               btnDown.setEnabled(false);
            }else{
              btnDown.setEnabled(true);
            }

            if(lstSelectionBumon.getSelectedIndex() == 0){
               btnUp.setEnabled(false);
            }else{
              btnUp.setEnabled(true);
            }
        }
        if(treBumon.isSelectionEmpty()){
          btnRight.setEnabled(false);
        }else{
          btnRight.setEnabled(true);
        }
    }

      public void lstSelectionBumon_valueChanged(ListSelectionEvent e) {
        btnControl();
      }


    /**
     * リセットの場合
     */
    protected void reSet(){
        // The list is cleared before the parent's reset runs.
        lstSelectionBumon.setModel(new CAcListModel());
        super.reSet();
    }

    /*
     * <p>部門別の印刷を行なうチェックは非表示のため、何もしない。</p>
     */
    protected void setchkBumonEnabled() {}

    /**
     * モデル変更時の処理<br>
     * 選択部門リストをクリアする。
     */
    protected void setChangeModel() {
        super.setChangeModel();
        // Clearing after the parent's model change drops departments that belonged to the previous
        // model.
        lstSelectionBumon.setModel(new CAcListModel());
    }

    /**
     * This repeats the select-button rule from btnControl so it applies as soon as the tree
     * selection changes.
     */
    protected void treBumon_valueChanged(TreeSelectionEvent e) {
        btnRight.setEnabled(!treBumon.isSelectionEmpty());
    }

	/**
	 * ヘルプトピックを返す
	 */
    protected long getMyHelpTopic() {
        // The help topic ID is a fixed value passed to the help system.
        return 10010209L;

    }

  }
