/*
 * Print-settings frame for a general-purpose customer report: the user picks one report master
 * from a single-selection list, sets a period through a CKikanShiteiControl, chooses tax-inclusive
 * or tax-exclusive, sets a department tree and a customer range, then prints. jbInit fills the
 * list from CRefTables. The New and Modify buttons, or Ctrl+N and Ctrl+M, open a
 * CMstTorihikiHanyoChohyoFrm through a CFrameLink and remember the selected record ID. When that
 * frame closes, motoDenpyoClosed reloads the list and reselects that ID. Enter, change and confirm
 * events go to the period control first and reach the superclass only when the control did not
 * handle them. finalCheck and finalCheckKikan add the chosen master ID and the chosen date range
 * to SelInfo.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcList;
import AlnoVel.CAcScrollPane;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAppInfo;
import AcData.CPrintInfo;
import AcData.CRefTables;
import AcData.SelElement.CSelTorihikiHanyoChohyo;

import PrineMex.CFrameLink;

import JaldeLor.CKikanShiteiControl;
import JaldeLor.CMstTorihikiHanyoChohyoFrm;

import CmData.CAcInstanceException;
import CmData.CCatchException;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.IAcFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

/**
 * 取引先汎用帳票印刷フレーム
 */
public class CPTorihikiHanyoChohyoFrm extends CPSiteiFrm implements IAcFrame {

	/**
	 * When true, the customer panel is 55 px taller and Enter on the end customer field does not
	 * jump to the PDF button.
	 */
	private boolean mIsYumeBanchi = false;
    CFieldGroupSub pnlFGSubMst;
    JLabel lblMst;
    JLabel lblMstSettei;
    CAcButton btnMstSetteiNew;
    CAcButton btnMstSetteiModify;
    CAcScrollPane scpMstSelect;
    CAcList lstMstSelect;
    CFieldGroupSub pnlFGSubKikanShitei;
    CKikanShiteiControl m_kikanShitei;

    /**
     * ID of the list entry that was selected when a settings frame was opened, or null if none
     * was; motoDenpyoClosed uses it to reselect that entry after reloading the list.
     */
    private String mListSelectRecId;
    private CMstTorihikiHanyoChohyoFrm mMstSetteiFrm;
    /**
     * While this link is non-null and showing, showMstSetteiFrm opens nothing; motoDenpyoClosed
     * clears it.
     */
    private CFrameLink mMstSetteiFrmLink;

	/**
	 * Only stored and returned through getMotoFlg and setMotoFlg.
	 */
	private boolean MotoFlg = false;

    @Override
	protected void setPrintInfo(CPrintInfo printInfo)
    {
        printInfo.setType(2350);
    }

    /**
     * コンストラクタ<BR>
     */
    public CPTorihikiHanyoChohyoFrm() throws CAcInstanceException
    {
    }

    @Override
	public void jbInit() throws Exception
    {
        super.jbInit();

        // The list model is assigned after the superclass initialization has run.
        setModelMstSelect();
    }

    @Override
	protected void resetProperties()
    {
        pnlFGSubMst = new CFieldGroupSub();
        lblMst = new JLabel();
        lblMstSettei = new JLabel();
        btnMstSetteiNew = new CAcButton();
        btnMstSetteiModify = new CAcButton();
        scpMstSelect = new CAcScrollPane();
        lstMstSelect = new CAcList();
        // Single selection matters because showMstSetteiModify and finalCheck read only
        // getSelectedValue.
        lstMstSelect.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
     	lblMst.setText("帳票マスタ");

        pnlFGSubMst.setLayout(null);
        pnlFGSubMst.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlFGSubMst.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubMst.setOpaque(false);

        scpMstSelect.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scpMstSelect.setBounds(new Rectangle(10, 5, 180, 285));
        scpMstSelect.getViewport().add(lstMstSelect, null);

        lblMstSettei.setText("設定画面");
        lblMstSettei.setBounds(new Rectangle(5, 292, 100, 21));

        btnMstSetteiNew.setBounds(new Rectangle(10, 313, 85, 21));
        btnMstSetteiNew.setText("新規");
        btnMstSetteiNew.setMargin(new Insets(1, 1, 1, 1));

        btnMstSetteiNew.setFont(CAcConstant.FONT_BODYLITERAL);
        btnMstSetteiNew.setForeground(Color.white);
        btnMstSetteiNew.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnMstSetteiNew.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnMstSetteiNew.setToolTipText("新規(Ctrl+N)");

        btnMstSetteiModify.setBounds(new Rectangle(105, 313, 85, 21));
        btnMstSetteiModify.setText("修正");
        btnMstSetteiModify.setMargin(new Insets(1, 1, 1, 1));

        btnMstSetteiModify.setFont(CAcConstant.FONT_BODYLITERAL);
        btnMstSetteiModify.setForeground(Color.white);
        btnMstSetteiModify.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnMstSetteiModify.setForeground(CAcConstant.COLOR_ENABLE_T);
        btnMstSetteiModify.setToolTipText("修正(Ctrl+M)");

        pnlFGSubKikanShitei = new CFieldGroupSub();
        pnlFGSubKikanShitei.setLayout(null);
        pnlFGSubKikanShitei.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlFGSubKikanShitei.setBorder(BorderFactory.createEtchedBorder());
        pnlFGSubKikanShitei.setOpaque(false);

        // Extra height for the customer panel, e.g. 32 becomes 32+55 = 87 when mIsYumeBanchi is
        // set.
        int yh = mIsYumeBanchi ? 55 : 0;
        this.setSize(new Dimension(950, 490));
        pnlFG.setBounds(new Rectangle(-3, 0, 950, 490));
        pnlFGSub.setBounds(new Rectangle(0, 40, 950, 380));
        lblMst.setBounds(new Rectangle(12, 0, 64, 21));
        pnlFGSubMst.setBounds(new Rectangle(21, 23, 200, 340));

        lblKikanTitle.setBounds(new Rectangle(224, 0, 64, 21));
        pnlFGSubKikanShitei.setBounds(new Rectangle(242, 23, 400, 280));
        pnlZeiFGSub.setBounds(new Rectangle(242, 321, 233, 40));
        radZeikomi.setBounds(new Rectangle(10, 9, 90, 18));
        radZeinuki.setBounds(new Rectangle(118, 9, 90, 18));

        chkBumonTre.setBounds(new Rectangle(652, 2, 101, 20));
        pnlBumonTreFGSub.setBounds(new Rectangle(663, 23, 253, 240));
        scpBumonTre.setBounds(new Rectangle(4, 6, 245, 230));
        cmbPatternBumon.setBounds(new Rectangle(763, 2, 150, 20));
        chkTorihikiCode.setBounds(new Rectangle(652, 269, 100, 20));
        pnlTorihikiFGSub.setBounds(new Rectangle(663, 289, 256, 32+yh));

        // Inherited controls that this report does not use are hidden rather than removed.
        chkBumon.setVisible(false);
        scpBumon.setVisible(false);
        pnlBumonFGSub.setVisible(false);
        pnlOthersFGSub.setVisible(false);
        chkKoumoku1.setVisible(false);
        chkKoumoku2.setVisible(false);
        chkKoumoku3.setVisible(false);
        chkKoumoku4.setVisible(false);
        chkKoumoku5.setVisible(false);
        chkKoumoku6.setVisible(false);
        pnlTorihikiChangePageFGSub.setVisible(false);
        chkTorihikiChangePage.setVisible(false);

        pnlTorihikiFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlTorihikiFGSub.setBackground(new Color(213, 205, 229));
        pnlTorihikiFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
        pnlTorihikiFGSub.setLayout(null);
        pnlTorihikiFGSub.setOpaque(false);
        pnlTorihikiFGSub.setEnabled(false);

        chkTorihikiCode.setText("取引先");
        chkTorihikiCode.setBackground(new Color(213, 205, 229));
        chkTorihikiCode.setOpaque(false);
        chkTorihikiCode.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        refSttTorihiki.setBounds(new Rectangle(17, 6, 105, 21));
        lblTorihikiCodeKara.setBounds(new Rectangle(123, 3, 19, 26));

        refEndTorihiki.setBounds(new Rectangle(136, 6, 104, 21));

        lblTorihikiDate.setBounds(new Rectangle(17, 32, 100, 20));
        txtSttDateKey.setBounds(new Rectangle(17, 57, 76, 21));
        lblTorihikiDateKeyKara.setBounds(new Rectangle(95, 57, 15, 26));
        txtEndDateKey.setBounds(new Rectangle(110, 57, 76, 21));

        super.resetProperties();

        // Placed after super.resetProperties so this position is the one that remains:
        // 490-95+45-10 gives y = 430.
        pnlPrintBtn.setBounds(new Rectangle(170, pnlFG.getHeight()-95+45-10, 522, 25));

        this.addWindowListener(new WindowAdapter()
        {
            @Override
			public void windowActivated(WindowEvent e)
            {
                this_windowActivated(e);
            }

            @Override
			public void windowOpened(WindowEvent e)
            {
                this_windowOpened(e);
            }
        });
    }

    public void this_windowActivated(WindowEvent e)
    {
    }

    public void this_windowOpened(WindowEvent e)
    {
        // Focus starts on the New button when there are no masters to choose from, otherwise on
        // the list.
        if (lstMstSelect.getModel()==null || lstMstSelect.getModel().getSize()==0)
        {
            btnMstSetteiNew.requestFocus();
        }
        else
        {
            lstMstSelect.requestFocus();
        }
    }

    @Override
	protected void resetTitleProperties()
    {
        lblBarImg.setBounds(new Rectangle(-1, 0, 1000, 42));
        lblWwwImg.setBounds(new Rectangle(getWidth() - 165, 0, 200, 39));

        lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
    }

    @Override
	protected void addComponents()
    {
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);

        pnlFGSub.add(lblMst, null);
        pnlFGSub.add(pnlFGSubMst, null);
        pnlFGSubMst.add(scpMstSelect, null);
        pnlFGSubMst.add(lblMstSettei, null);

        pnlFGSub.add(pnlFGSubKikanShitei, null);

        // The period control builds itself inside pnlFGSubKikanShitei; only a fiscal-year change
        // triggers a model switch here, while cycle and month changes do nothing.
        m_kikanShitei = new CKikanShiteiControl(pnlFGSubKikanShitei, true, true, false)
        {
            public void changeNendo()
            {
                CPTorihikiHanyoChohyoFrm.this.setChangeModel();        // モデルの切り替え
            }
            public void changeCycle()
            {
            }
            public void changeGatsudo()
            {
            }
        };
        // Enter leaving the last field of the period control moves to the tax-inclusive radio
        // button.
        m_kikanShitei.setOutNextCompo(radZeikomi);

        pnlFGSub.add(lblKikanTitle, null);

        pnlFGSub.add(pnlZeiFGSub, null);
        pnlZeiFGSub.add(radZeikomi, null);
        pnlZeiFGSub.add(radZeinuki, null);
        pnlFGSub.add(chkBumonTre, null);
        pnlFGSub.add(cmbPatternBumon, null);
        pnlFGSub.add(pnlBumonTreFGSub, null);
        pnlBumonTreFGSub.add(scpBumonTre, null);
        pnlFGSub.add(chkTorihikiCode, null);
        pnlFGSub.add(pnlTorihikiFGSub, null);
        pnlTorihikiFGSub.add(refSttTorihiki, null);
        pnlTorihikiFGSub.add(refEndTorihiki, null);
        pnlTorihikiFGSub.add(lblTorihikiCodeKara, null);

       	// The date-key fields join the panel only when the application enables customer date keys;
       	// their bounds are set in resetProperties either way.
       	if(CAppInfo.getAppInfo().UseTorihikisakiDateKey)
       	{
          	pnlTorihikiFGSub.add(lblTorihikiDate, null);
            pnlTorihikiFGSub.add(txtSttDateKey, null);
            pnlTorihikiFGSub.add(txtEndDateKey, null);
            pnlTorihikiFGSub.add(lblTorihikiDateKeyKara, null);
        }

        pnlFGSub.add(pnlTorihikiChangePageFGSub, null);
        pnlFGSubMst.add(btnMstSetteiNew, null);
        pnlFGSubMst.add(btnMstSetteiModify, null);

        //ボタンをグループに
        grpZei.add(radZeikomi, true);
        grpZei.add(radZeinuki, true);
    }

    @Override
	public int getBumonType()
    {
        // Returning BUMON_SUM makes onChangedShori rebuild the pattern department tree after a
        // fiscal-year change.
        return BUMON_SUM;
    }

    @Override
	protected long getMyHelpTopic()
    {
        return 10010247L;
    }

    @Override
	public JComponent onEnteredShori(SyreLiaEvent e)
    {
        // m_eventShori reports whether the period control handled the event; if it did, its
        // returned component becomes the next focus. Otherwise Enter jumps straight to the PDF
        // button from an unchecked customer checkbox, from the end customer field (unless
        // mIsYumeBanchi) or from the end date key. The superclass is called in every case.
        JComponent compo = m_kikanShitei.onEnteredShori(e);
        if(m_kikanShitei.m_eventShori){
            NextCompo = compo;
        }
        else if (e.Source == chkTorihikiCode && !chkTorihikiCode.isSelected())
        {
            NextCompo = btnPDF;
        }
        else if (e.Source == refEndTorihiki && !mIsYumeBanchi)
        {
            NextCompo = btnPDF;
        }
        else if (e.Source == txtEndDateKey )
            NextCompo = btnPDF;
        return super.onEnteredShori(e);
    }

    @Override
	protected void onChangedShori(SyreLiaEvent e)
    {
        m_kikanShitei.onChangedShori(e);
        if(m_kikanShitei.m_eventShori){
            // Work is done only when the fiscal year actually differs from svNendo. The model, the
            // department settings and the tax radio then follow the new year, and the tax radio is
            // set from its AcZeikomi flag.
            if(m_kikanShitei.m_nendo != svNendo){
                svNendo = m_kikanShitei.m_nendo;
                setChangeModel();        // モデルの切り替え
                setchkBumonEnabled();        // 切り替えたのが今年度・前年度のどちらか判定
                if(getBumonType() == BUMON_SUM)
                    setPatternBumonTree();    // パターン部門ツリーの設定
                if(svNendo.AcZeikomi){
                    grpZei.setSelected(radZeikomi);
                }
                else{
                    grpZei.setSelected(radZeinuki);
                }
            }
            // Events handled by the period control never reach the superclass.
            return;
        }
        super.onChangedShori(e);
        return;
    }

    @Override
	protected void onConfirmShori(SyreLiaEvent e)
    {
        // Same rule as onChangedShori: the superclass sees the confirm only if the period control
        // did not handle it.
        m_kikanShitei.onConfirmShori(e);
        if(m_kikanShitei.m_eventShori)
            return;
        super.onConfirmShori(e);
    }

    @Override
	protected void btnEntered(SyreLiaEvent e)
    {
        // NextCompo is set before super.btnEntered so the superclass can use it.
        if (e.Source == btnMstSetteiNew)
        {
            NextCompo = showMstSetteiNew();
        }
        else if (e.Source == btnMstSetteiModify)
        {
            NextCompo = showMstSetteiModify();
        }

        super.btnEntered(e);
    }

    private JComponent showMstSetteiNew()
    {
        CRefRec selected = null;
        // The selection is remembered even when creating a new master, so the list returns to that
        // entry after the settings frame closes.
        if (lstMstSelect.getModel()!=null && lstMstSelect.getModel().getSize()!=0
                && !lstMstSelect.isSelectionEmpty())
        {
            selected = (CRefRec)lstMstSelect.getSelectedValue();
        }

        mListSelectRecId = selected == null ? null : selected.ID;

        // A null record opens the settings frame for a new master.
        this.showMstSetteiFrm(null);

        return btnMstSetteiNew;
    }

    private JComponent showMstSetteiModify()
    {
        // Modify needs a selected entry; otherwise a message is shown and focus goes to the list.
        if (lstMstSelect.getModel()==null || lstMstSelect.getModel().getSize()==0
                || lstMstSelect.isSelectionEmpty())
        {
            CMsgBox.show(this, 90, "帳票を選択してください", "");
            return (NextCompo = lstMstSelect);
        }
        else
        {
            CRefRec selected = (CRefRec)lstMstSelect.getSelectedValue();
            mListSelectRecId = selected.ID;

            this.showMstSetteiFrm(selected);

            return btnMstSetteiModify;
        }
    }

    /**
     * Only one settings frame at a time. While the linked frame is showing, further requests do
     * nothing. If creating or showing it throws, a message is shown and focus returns to the
     * current component, just as on success.
     */
    private void showMstSetteiFrm(CRefRec aRec)
    {
        if (mMstSetteiFrmLink != null && mMstSetteiFrmLink.isShowing())
        {
            return;
        }

        // A fresh link is created on each open and replaces the previous one.
        mMstSetteiFrmLink = new CFrameLink(this);

        try {
            mMstSetteiFrm = new CMstTorihikiHanyoChohyoFrm(aRec==null ? null : aRec.ID);
            mMstSetteiFrmLink.show(mMstSetteiFrm);
        }
        catch (Exception ex)
        {
            CMsgBox.show(this, (ex instanceof CAcInstanceException) ? ((CAcInstanceException) ex).Acexecption
                    : CCatchException.catchException(ex, "showMstSetteiFrm", getClass().getName()));
            getCurrentCompo().requestFocus();
            return;
        }

        getCurrentCompo().requestFocus();
    }

    @Override
	protected void dispContents()
    {
        // Resets the period selection, selects the first master and scrolls the list back to its
        // top before the superclass displays the contents.
        m_kikanShitei.setSelTsukiKikan(null);
        lstMstSelect.setSelectedIndex(0);
        lstMstSelect.scrollRectToVisible(new Rectangle(0, 0));
        super.dispContents();
    }

    @Override
	protected boolean finalCheck()
    {
        if (lstMstSelect.isSelectionEmpty())
        {
            CMsgBox.show(this, 90, "帳票を選択してください", "");
            // The assignment sets the focus target to the list, and because lstMstSelect is
            // non-null the comparison yields false, failing the check.
            return (NextCompo = lstMstSelect)==null;
        }

        if (!super.finalCheck())
        {
            return false;
        }

        // The chosen master's ID is added to SelInfo only after the superclass checks pass.
        CSelTorihikiHanyoChohyo selTorihikiHanyoChohyo = new CSelTorihikiHanyoChohyo();

        CRefRec rec = (CRefRec)lstMstSelect.getSelectedValue();
        selTorihikiHanyoChohyo.add(rec.ID);

        SelInfo.SelElements.add(selTorihikiHanyoChohyo);

        return true;
    }

    protected boolean finalCheckKikan()
    {
        // The period control validates its own input; on success its CSelDate is appended to
        // SelInfo.
        if(!m_kikanShitei.finalCheck())
        {
            return false;
        }
        CSelDate selDate = m_kikanShitei.getSelDate();

        SelInfo.SelElements.add(selDate);
        return true;
    }


    private void setModelMstSelect()
    {
        CRefArray array = CRefTables.getTorihikiHanyoChohyoArray();

        // A missing table becomes an empty CRefArray, so the list still has a model.
        if (array == null) {
            lstMstSelect.setModel(new CRefArray());
        }
        else {
            lstMstSelect.setModel(array);
        }
    }

    @Override
	protected void this_keyPressed(KeyEvent e)
    {
        // Ctrl+N and Ctrl+M act like the New and Modify buttons; the component each returns is
        // ignored, and the superclass does not see these keys.
        int n = e.getModifiers() & KeyEvent.CTRL_MASK;
        if(n != 0 && e.getKeyCode() == KeyEvent.VK_N)
        {
        	this.showMstSetteiNew(); return;
        }
        if(n != 0 && e.getKeyCode() == KeyEvent.VK_M)
        {
        	this.showMstSetteiModify(); return;
        }

        super.this_keyPressed(e);
    }

    /**
     * Called when the settings frame closes. Dropping the link allows the next open, and the list
     * is reloaded because masters may have been added or changed. The remembered ID is then
     * reselected and scrolled into view.
     */
    public void motoDenpyoClosed()
    {
        if (mMstSetteiFrmLink != null)
        {
            mMstSetteiFrmLink = null;
        }

        this.setModelMstSelect();

        if (mListSelectRecId != null && CRefTables.getTorihikiHanyoChohyoArray() != null) {
            CRefRec rec = CRefTables.getTorihikiHanyoChohyoArray().get(mListSelectRecId);
            lstMstSelect.setSelectedValue(rec, true);
        }
    }

    public void motoDenpyoOpened()
    {
    }

	public boolean getMotoFlg()
	{
		return MotoFlg;
	}

	public void setMotoFlg(boolean s)
	{
		MotoFlg = s;
	}

	/**
	 * Routes an outside window event through processWindowEvent so that this frame's window
	 * listeners receive it.
	 */
	public void addWindowEvent(WindowEvent event)
	{
		processWindowEvent(event);
	}

	public void dispose()
    {
        super.dispose();
    }

	public int getEndCode()
	{
		return 0;
	}

}
