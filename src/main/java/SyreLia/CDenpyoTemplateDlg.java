/*
 * Shows a modal dialog from which the user picks one or more template records and then loads their
 * CDenpyoTemplateMst master records for the caller. A caller constructs it, calls SetForChobo when
 * needed, then calls showDlg, which fills the cmbBunrui combo, prepares the header sum-bumon
 * field, restores a state object earlier taken from getJokenObject, fills the list, and blocks in
 * show() until OK or cancel disposes the dialog. Each filter change runs dispContents, which
 * rebuilds RefList through IsMatch; IsMatch reads FrameType, CurrentBunrui, IsOnlyTanshiki and
 * HdSumBumonCDs, the last kept in step by saveHdSumBumon. OK maps the selection through RefList to
 * masters; cancel, Escape and closing leave the result null.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcList;
import AlnoVel.CAcRefText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CDenpyoTemplateBRec;
import AcData.CDenpyoTemplateRec;
import AcData.CInputRestrict;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.COrgDenMst;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CHelpTopics;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefList;
import CmData.CRefRec;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CDenpyoTemplateDlg extends JDialog
{

	JPanel contentPane;
	CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();


	/**
	 * Component the field group moves focus to after Enter; focusGet resets it to null and entered
	 * sets it per source.
	 */
	protected JComponent NextCompo;
	COrgDenMst sv_Mst = null;
	int sv_Index = 0;
	/**
	 * Built lazily on the first OK and reused by later OKs; it is reset to null when
	 * initialisation fails, so the next OK retries.
	 */
	CMstArray MyArray = null;
	private boolean IsBumonkanri;

	/**
	 * Pattern and sum-bumon codes of the header scope, written only through saveHdSumBumon
	 * together with HdSumBumonCDs.
	 */
	private String CurrentHdPatternCD = null;
	private String CurrentHdSumbumonCD = null;
	/**
	 * Sum-bumon codes derived from the two codes above; isBelongtomyBumon tests each template
	 * against them.
	 */
	private String HdSumBumonCDs[];
	private CDenpyoTemplateBRec CurrentBunrui;
	private boolean IsOnlyTanshiki = false;	//明細が単一仕訳のみか否か
	private String ChoboKamokuID;
	private String ChoboHojoID;
	private String ChoboBumonIDs[];
	private String ChoboTorihikisakiID;


	CAcCombo cmbBunrui= new CAcCombo();
	CAcCheckBox chkSingleShiwake= new CAcCheckBox();
	CAcRefText txtHeaderSumBumon= new CAcRefText(true);
	CAcCombo cmbSort= new CAcCombo();
	CAcFilteringText txtDenpyoTemplate= new CAcFilteringText(1);
	CAcScrollPane scrDenpyoTemplate = new CAcScrollPane();
	CAcList lstDenpyoTemplate = new CAcList();

	CAcButton btnOK = new CAcButton();
	CAcButton btnCancel = new CAcButton();
	CAcButton btnHelp = new CAcButton();

	protected CRefTables RefTables = new CRefTables();

	JLabel lblCopyMotoBunrui = new JLabel();
	JLabel lblHeaderBumon = new JLabel();
	JLabel lblKensaku = new JLabel();

	/**
	 * List model rebuilt by every dispContents; list indices from lstDenpyoTemplate are only valid
	 * against the current instance.
	 */
	private CRefList RefList;
	private CRefRec[] SelectedRecs;

	/**
	 * Stays null unless OK loads the masters; showDlg reports success by testing it for null.
	 */
	private CDenpyoTemplateMst ResultMsts[] = null;
	/**
	 * Carries an exception out of the CAcWait body, which cannot throw a checked CAcException
	 * itself.
	 */
	private CAcException CatchEx = null;
	CInputRestrict InputRestrict=CAppInfo.getAppInfo().InputRestrict;

	private JFrame OwnerFrame;
	private int FrameType;
	CRefArray DispArray;
	/**
	 * The parent is cast to JFrame, so a Frame that is not a JFrame throws ClassCastException
	 * before the try block. Bumon management is decided once, for nowDate, and drives every later
	 * bumon step.
	 */
	public CDenpyoTemplateDlg(Frame parent,int frameType,CDateRec nowDate)
	{
		super(parent, true);
		OwnerFrame=(JFrame)parent;
		FrameType=frameType;
		IsBumonkanri=CAppInfo.getAppInfo().isBumonKanri(nowDate);
		try {
			jbInit();
			pnlFG.setup();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the ledger IDs that IsMatch passes to whichShiwakeMatched for frame types 4 and 5;
	 * call it before showDlg, because showDlg's dispContents is the first filtering pass.
	 */
	public void SetForChobo(String kamokuID,String HojoID,String[] BumonIDs,String TorihikisakiID){
		ChoboKamokuID=kamokuID;
		ChoboHojoID=HojoID;
		ChoboBumonIDs=BumonIDs;
		ChoboTorihikisakiID=TorihikisakiID;
	}
	/**
	 * Places every control at fixed coordinates on a null layout and routes field-group events to
	 * entered, focusGet, changed, bodyEnd and confirm. The sort combo's item order, code then kana
	 * then name, is what dispContents's switch on the selected index relies on.
	 */
	public void jbInit() throws Exception
	{
		contentPane = (JPanel)getContentPane();
		contentPane.setLayout(null);
		contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
		// Goes through the overridden setSize below, so the final height may be larger than 513.
		this.setSize(new Dimension(727, 513));
		this.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				this_windowOpened(e);
			}
		});
		this.setResizable(false);
		this.setTitle("仕訳マスタ参照");
		pnlFG.setBodyInterval(20);
		pnlFG.setOpaque(true);
		pnlFG.setBounds(new Rectangle(-4, 0, 730, 511));
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setLayout(null);
		pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGHdSub.setOpaque(true);
		pnlFGHdSub.setBounds(new Rectangle(10, 5, 703, 44));
		pnlFGHdSub.setLayout(null);
		pnlFGHdSub.setBackground(CAcConstant.COLOR_PNL_MID);
		pnlFGBdSub.setBounds(new Rectangle(10, 50, 704, 379));
		pnlFGBdSub.setLayout(null);
		pnlFGBdSub.setOpaque(true);
		pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
		pnlFGBdSub.setBackground(CAcConstant.COLOR_PNL_MID);
		lblCopyMotoBunrui.setText("分類");
		lblCopyMotoBunrui.setBackground(Color.lightGray);
		lblCopyMotoBunrui.setBounds(new Rectangle(12, 13, 45, 21));
		lblCopyMotoBunrui.setHorizontalAlignment(SwingConstants.CENTER);
		lblCopyMotoBunrui.setFont(CAcConstant.FONT_BODYLITERAL);
		lblCopyMotoBunrui.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		cmbBunrui.setBounds(new Rectangle(56, 13, 215, 20));
		chkSingleShiwake.setText("一行仕訳のみ");
		chkSingleShiwake.setOpaque(false);
		chkSingleShiwake.setSelectedIcon(null);
		chkSingleShiwake.setBounds(new Rectangle(542, 14, 113, 20));
		chkSingleShiwake.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		chkSingleShiwake.setFont(CAcConstant.FONT_BODYLITERAL);
		txtHeaderSumBumon.setBounds(new Rectangle(372, 13, 128, 20));
		txtHeaderSumBumon.setHorizontalAlignment(SwingConstants.LEFT);
		txtHeaderSumBumon.setFont(CAcConstant.FONT_CHAR);
		txtHeaderSumBumon.setMargin(CAcConstant.MARGIN_CHAR);
		lblHeaderBumon.setText("集計部門");
		lblHeaderBumon.setFont(CAcConstant.FONT_BODYLITERAL);
		lblHeaderBumon.setBounds(new Rectangle(303, 14, 64, 18));
		lblHeaderBumon.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
		lblKensaku.setText("検索");
		lblKensaku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKensaku.setFont(CAcConstant.FONT_BODYLITERAL);
		lblKensaku.setHorizontalAlignment(SwingConstants.CENTER);
		lblKensaku.setBounds(new Rectangle(13, 8, 42, 23));
		lblKensaku.setBackground(Color.lightGray);
		cmbSort.setBounds(new Rectangle(54, 9, 76, 20));
		txtDenpyoTemplate.setMargin(CAcConstant.MARGIN_CHAR);
		txtDenpyoTemplate.setFont(CAcConstant.FONT_CHAR);
		txtDenpyoTemplate.setHorizontalAlignment(SwingConstants.LEFT);
		txtDenpyoTemplate.setBounds(new Rectangle(136, 9, 218, 20));
		scrDenpyoTemplate.setBounds(new Rectangle(17, 31, 669, 327));
		lstDenpyoTemplate.addMouseListener(new MouseAdapter()
		{

			public void mouseClicked(MouseEvent e)
			{
				lstDenpyoTemplate_mouseClicked(e);

			}
		});
		lstDenpyoTemplate.addAcKeyListener(new KeyAdapter()
		{

			public void keyPressed(KeyEvent e)
			{
				lstDenpyoTemplate_keyPressed(e);
			}
		});
		btnOK.setText("OK");
		btnOK.setBounds(new Rectangle(219, 454, 85, 26));
		btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnCancel.setBounds(new Rectangle(316, 454, 85, 26));
		btnCancel.setText("ｷｬﾝｾﾙ");
		btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setText("ﾍﾙﾌﾟ(F1)");
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHelp.setBounds(new Rectangle(413, 454, 85, 26));
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGHdSub, null);
		pnlFGHdSub.add(lblCopyMotoBunrui, null);
		pnlFGHdSub.add(cmbBunrui, null);
		pnlFGHdSub.add(lblHeaderBumon, null);
		pnlFGHdSub.add(txtHeaderSumBumon, null);
		pnlFGHdSub.add(chkSingleShiwake, null);
		pnlFG.add(pnlFGBdSub, null);
		pnlFGBdSub.add(lblKensaku, null);
		pnlFGBdSub.add(cmbSort, null);
		pnlFGBdSub.add(txtDenpyoTemplate, null);
		pnlFGBdSub.add(scrDenpyoTemplate, null);
		scrDenpyoTemplate.getViewport().add(lstDenpyoTemplate, null);
		pnlFG.add(btnOK, null);
		pnlFG.add(btnCancel, null);
		pnlFG.add(btnHelp, null);
		pnlFG.addEventListener(new CFieldGroup.IEventListener()
		{

			public JComponent onEntered(SyreLiaEvent e)
			{
				return entered(e);
			}

			public void onFocusGet(SyreLiaEvent e)
			{
				focusGet(e);
			}

			public void onFocusLost(SyreLiaEvent e)
			{
				focusLost(e);
			}

			public void onChanged(SyreLiaEvent e)
			{
				changed(e);
			}

			public boolean onBodyEnd(int keyCode, int modifiers)
			{
				return bodyEnd(keyCode, modifiers);
			}

			public void onConfirm(SyreLiaEvent e)
			{
				confirm(e);
			}

			// Copy, paste and cut are all refused in this dialog.
			public boolean onCopy()
			{
				return false;
			}

			public boolean onPaste()
			{
				return false;
			}

			public boolean onCut()
			{
				return false;
			}
		});
		pnlFG.addFgKeyListener(new KeyAdapter()
		{

			public void keyPressed(KeyEvent e)
			{
				this_keyPressed(e);
			}
		});
		pnlFG.setModeSensitive(true);
		pnlFG.changeMode(false, null);
		// frame types 1 and 2 may choose multi-line templates; the others are limited to single-line ones
		if(FrameType== 1 ||FrameType== 2){
			IsOnlyTanshiki=false;
			chkSingleShiwake.setEnabled(true);
		}else{
			IsOnlyTanshiki=true;
			chkSingleShiwake.setEnabled(false);
		}
		chkSingleShiwake.setSelected(IsOnlyTanshiki);
		cmbSort.addItem("コード");
		cmbSort.addItem("カナ");
		cmbSort.addItem("名称");
		cmbSort.setSelectedIndex(0);
}

	/**
	 * Closing through the window frame counts as cancel, so ResultMsts ends null and showDlg
	 * returns false.
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		super.processWindowEvent(e);
		if(e.getID() == WindowEvent.WINDOW_CLOSING)
			btnCancelShori();
	}
	/**
	 * Enter on a button runs its action; Enter in the search text jumps to the list and in the
	 * sort combo to the search text. For any other source it returns whatever NextCompo holds,
	 * which focusGet has reset to null.
	 */
	private JComponent entered(SyreLiaEvent e)
	{
		if(e.Source == btnOK)
			btnOKShori();
		else
		if(e.Source == btnCancel)
			btnCancelShori();
		else
		if(e.Source == btnHelp){
			btnHelpShori();
			NextCompo = btnHelp;
		}else
		if(e.Source == txtDenpyoTemplate)
		{
			NextCompo = lstDenpyoTemplate;
		}else
		if(e.Source == cmbSort)
		{
			NextCompo = txtDenpyoTemplate;
		}

		return NextCompo;
	}
	/**
	 * With nothing selected, a message is shown and the dialog stays open. Otherwise the selected
	 * rows are copied out of RefList, the masters are loaded inside a CAcWait, and the dialog
	 * closes only when no exception was caught; on failure it stays open and NextCompo points back
	 * to the focused control.
	 */
	private void btnOKShori()
	{
		// Cleared first so a leftover result from an earlier run is never returned.
		ResultMsts = null;

		int selIndexes[]=lstDenpyoTemplate.getSelectedIndices();
		if(selIndexes==null || selIndexes.length==0){
			CMsgBox.show(OwnerFrame,8,getTitle());
			return;
		}
		SelectedRecs=new CRefRec[selIndexes.length];
		for(int i=0;i < selIndexes.length;i++){
			SelectedRecs[i]=RefList.get(selIndexes[i]);
		}
		if(MyArray == null)
		{
			MyArray = new CMstArray();
			try
			{
				MyArray.initializeMst();
				MyArray.init(66611, COperationInfo.getPgID(OwnerFrame));
			}
			catch(CAcException ex)
			{
				MyArray = null;
				CMsgBox.show(OwnerFrame, ex);
				return;
			}
		}
		// Focus is moved back to the current control before the wait dialog opens.
		getCurrentCompo().requestFocus();
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		CatchEx = null;
		CAcWait wait = new CAcWait(OwnerFrame, CMessages.getMessage(57), null) {

			public void execute()
			{
				try
				{
					ResultMsts =new CDenpyoTemplateMst[SelectedRecs.length];
					for(int i=0;i<SelectedRecs.length;i++){
						ResultMsts[i]=(CDenpyoTemplateMst)(Object)MyArray.getMst(SelectedRecs[i]);
					}
				}
				catch(CAcException e)
				{
					CatchEx = e;
				}
			}
		};
		// CatchEx is read right after go() returns, so the check relies on execute having finished
		// by then.
		wait.go();
		Object obj=null;
		if(CatchEx != null)
		{
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			CMsgBox.show(this, CatchEx);
			NextCompo = getCurrentCompo();
			return;
		}
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		dispose();
	}
	/**
	 * Clearing the result before dispose is what makes showDlg return false.
	 */
	private void btnCancelShori()
	{
		ResultMsts = null;
		dispose();
	}
	/**
	 * Focus goes to the help button first, so the field group keeps it as the current control
	 * while help is shown.
	 */
	private void btnHelpShori() {
		btnHelp.requestFocus();
		CHelpTopics.showHelp(10050003);
	}

	/**
	 * Focused source from focusGet: either a single component (CurrentIndex below 0) or a
	 * JComponent array indexed by CurrentIndex.
	 */
	private Object CurrentField;
	private boolean LineIsSelected=false;
	private int TopIndex = 0;
	private int MaxMeisai = 17;
	private int BdCurrentIndex=0;
	private int CurrentIndex = -1;
	/**
	 * isCurrentSet always returns true, so every focus change is recorded. The header sum-bumon
	 * field gets a fresh popup each time it gains focus, built from the current input restriction.
	 */
	private void focusGet(SyreLiaEvent e)
	{
		NextCompo = null;
		if(!isCurrentSet(e))
			return;
		CurrentField = e.Source;
		CurrentIndex = e.Index;
		setFieldToPaint();
		if(e.Source==txtHeaderSumBumon)
			setHeaderBumonPopup();
		repaint();
	}
	/**
	 * With no selectable bumons the field is cleared instead of given a popup; a read-only field
	 * is left untouched.
	 */
	private void setHeaderBumonPopup() {
		if(!txtHeaderSumBumon.getAcEditable())return;
		CRefArray DispArray = getHeaderBumonArray();
		if(DispArray != null && DispArray.size() > 0){
			CPopupRefSortList popup = new CPopupRefSortList(this, DispArray,(CDateRec) null);
			txtHeaderSumBumon.setPopupList(popup);
		}
		else
			txtHeaderSumBumon.setText("");
	}

	/**
	 * Takes the first pattern matching the input restriction's pattern code. Full authority gets
	 * that pattern's whole bumon tree; otherwise only the subtree under the restricted sum bumon.
	 * Returns null when no pattern table or no matching pattern exists.
	 */
	private CRefArray getHeaderBumonArray() {
		CRefTree bumonTree=null;
		CRefArray tree = null;
		CRefArray dispArray=null;
		tree = CRefTables.getPattern(null);
		CRefArray dispPattern = null;
		if(tree == null)
			dispPattern = null;
		else
			dispPattern = tree.getMatchedArray(InputRestrict.getPatternCD());
		if(dispPattern != null && dispPattern.size() > 0)
		{
			String patID=dispPattern.get(0).ID;
			if(InputRestrict.hasAllAuthority())
				bumonTree = CRefTables.getBumonTree(patID, (CDateRec) null);
			else{
				CBumonRec rec=(CBumonRec)CRefTables.getBumon(patID).get(InputRestrict.getSumBumonCD());
				bumonTree =CRefTables.getBumonTree(patID, (CDateRec) null).getSubTree(rec);
			}
		}
		if(bumonTree != null)
			dispArray = bumonTree.getMyRefArray();
		return dispArray;
	}

	/**
	 * Opened with F4. The tree dialog is seeded with the current pattern and bumon only when a
	 * bumon is already set. Only the first chosen bumon is used; it is looked up in the returned
	 * pattern's bumon list, and an unknown code clears the header scope. The list is refiltered
	 * only when that pattern's list is non-empty.
	 */
	private void showHdSumBumonTree() {
		CRefArray DispArray = getHeaderBumonArray();

		if(DispArray != null && DispArray.size() > 0){
			CBumonRec currentBumon =(CBumonRec)txtHeaderSumBumon.getRefRec();
			CSumBumonTreeDlg stree = new CSumBumonTreeDlg(OwnerFrame, txtHeaderSumBumon, (CDateRange) null,currentBumon==null?null:CurrentHdPatternCD,currentBumon==null?null:currentBumon.ID);
			CSumBumonTreeDlg.SumBumonRec sumBumonRec = stree.showDlg();
			if(sumBumonRec != null)
			{
				String bumonCD = sumBumonRec.SelBumons[0];
				String patternID = sumBumonRec.PatternID;
				CRefArray arr = CRefTables.getBumon(patternID, null);
				if(arr != null && arr.size() > 0)
				{
					CBumonRec bumonRec = (CBumonRec)arr.get(bumonCD);
					if(bumonRec != null)
					{
						txtHeaderSumBumon.setRefRec(bumonRec);
						txtHeaderSumBumon.setText(bumonRec.HyojiMeisho);
						saveHdSumBumon(patternID,bumonRec.ID);
					} else
					{
						txtHeaderSumBumon.setRefRec(null);
						txtHeaderSumBumon.setText("");
						saveHdSumBumon(null,null);
					}
					dispContents();
				}
			}
		}
	}
	/**
	 * A set record gives the scope its pattern through getPatternRec; an empty field falls back to
	 * the input restriction's own codes rather than to no scope at all.
	 */
	private void checktxtHeaderSumBumon() {
		CBumonRec rec=(CBumonRec)txtHeaderSumBumon.getRefRec();
		if(rec!=null){
			saveHdSumBumon(CRefTables.getPatternRec(rec.ID).ID,rec.ID);
		}else{
			saveHdSumBumon(InputRestrict.getPatternCD(),InputRestrict.getSumBumonCD());
		}
	}

	public boolean isCurrentSet(SyreLiaEvent e)
	{
		return true;
	}

	private void focusLost(SyreLiaEvent e)
	{
	}

	/**
	 * Classification, single-line and sort changes refilter the whole list. Search text only
	 * selects and scrolls to the row RefList.indexOf finds; a blank key, such as the one
	 * dispContents leaves, selects nothing.
	 */
	private void changed(SyreLiaEvent e)
	{
		if(e.Source==cmbBunrui){
			Object obj=cmbBunrui.getSelectedItem();
			if(obj==null){
				CurrentBunrui	=null;
			}else{
				CurrentBunrui =(CDenpyoTemplateBRec)obj;
			}
			dispContents();
		}else if(e.Source==chkSingleShiwake){
			IsOnlyTanshiki=chkSingleShiwake.isSelected();
			dispContents();
		}else if(e.Source==cmbSort){
			dispContents();
		}else if(e.Source==txtDenpyoTemplate){
			String srhKey=txtDenpyoTemplate.getText();
			if(srhKey==null || srhKey.trim().length()==0)return;
			int index=RefList.indexOf(srhKey);
			if(index>-1){
				lstDenpyoTemplate.setSelectedIndex(index);
				lstDenpyoTemplate.ensureIndexIsVisible(index);
			}
		}
	}

	/**
	 * The DispArray field read here is a separate variable from the locals of the same name in
	 * setHeaderBumonPopup and showHdSumBumonTree.
	 */
	private boolean bodyEnd(int keyCode,int modifiers)
	{
		return onBodyEndShori(keyCode, modifiers, 0, DispArray == null ? 0 : DispArray.size());
	}

	/**
	 * The scope codes are refreshed on every confirm of the header field, but the list is rebuilt
	 * only when the event reports a change.
	 */
	private void confirm(SyreLiaEvent e)
	{
		if(e.Source==txtHeaderSumBumon){
			checktxtHeaderSumBumon();
			if(e.ChangeFlg)
				dispContents();
		}

	}

	protected boolean onBodyEndShori(int direction, int modify, int minIndex, int maxLine)
	{
		return true;
	}

	/**
	 * Publishes a one-line selection to the field group, with the current control from
	 * getCurrentCompo, so it paints the focus highlight.
	 */
	protected void setFieldToPaint()
	{
		pnlFG.SttCompo = null;
		pnlFG.EndCompo = null;
		pnlFG.MinIndex = 0;
		pnlFG.LineIsSelected = LineIsSelected;
		pnlFG.CurrentCompo = getCurrentCompo();
		pnlFG.SelLineStart = BdCurrentIndex + TopIndex;
		pnlFG.SelLineEnd = BdCurrentIndex + TopIndex;
		pnlFG.TopIndex = TopIndex;
		pnlFG.MaxMeisai = MaxMeisai;
		pnlFG.LineSu = 1;
	}

	/**
	 * Order matters: classifications and the header scope must exist before dispPreJokenObject
	 * restores saved choices into them, and dispContents must run last so the first list reflects
	 * all filters. show() blocks because the dialog is modal.
	 */
	public boolean showDlg(Object jokenObj) {
		setMyLocation();
		setHeaderDenpyoTemplateBunrui();
		setHeaderSumbumonEditable();
		dispHeaderBumon();
		dispPreJokenObject(jokenObj);
		dispContents();
		show();
		return ResultMsts != null;
	}
	/**
	 * Restores state from getJokenObject. The saved single-line flag replaces the value jbInit
	 * derived from the frame type, and a saved bumon replaces the scope dispHeaderBumon just set.
	 */
	private void dispPreJokenObject(Object jokenObj){
		if(jokenObj==null)return;
		CDenpyoTemplateDlgJokenObject jokenObject=(CDenpyoTemplateDlgJokenObject)jokenObj;
		if(jokenObject.BunruiRec!=null){
			cmbBunrui.acSetSelectedItem(jokenObject.BunruiRec);
			CurrentBunrui = jokenObject.BunruiRec;
		}
		IsOnlyTanshiki	=jokenObject.IsOnlyTanshiki;
		chkSingleShiwake.setSelected(jokenObject.IsOnlyTanshiki);
		if(jokenObject.BumonRec!=null){
			txtHeaderSumBumon.setRefRec(jokenObject.BumonRec);
			txtHeaderSumBumon.setText(jokenObject.BumonRec.HyojiMeisho);
			saveHdSumBumon(jokenObject.PatternCD,jokenObject.BumonRec.ID);
		}
		cmbSort.acSetSelectedIndex(jokenObject.KensakuMode);
	}
	/**
	 * Captures the filters for the next showDlg. The bumon and pattern are saved only while the
	 * header field is enabled, so a disabled field restores nothing over dispHeaderBumon's result.
	 */
	public Object getJokenObject(){
		CDenpyoTemplateDlgJokenObject jokenObject=new CDenpyoTemplateDlgJokenObject();
		jokenObject.IsOnlyTanshiki=IsOnlyTanshiki;
		if(txtHeaderSumBumon.isEnabled()){
			jokenObject.BumonRec=(CBumonRec)txtHeaderSumBumon.getRefRec();
			jokenObject.PatternCD=CurrentHdPatternCD;
		}
		else{
			jokenObject.BumonRec=null;
			jokenObject.PatternCD=null;
		}
		jokenObject.BunruiRec=(CDenpyoTemplateBRec)cmbBunrui.getSelectedItem();
		jokenObject.KensakuMode= cmbSort.getSelectedIndex();
		return jokenObject;
	}
	private static class CDenpyoTemplateDlgJokenObject{
		public  CBumonRec BumonRec;
		public  String PatternCD;
		public boolean IsOnlyTanshiki;
		public CDenpyoTemplateBRec BunruiRec;


		public int KensakuMode;
	}
	public CDenpyoTemplateMst[] getSelectedDenpyoTemplates()
	{
		return ResultMsts;
	}

	/**
	 * Centres the dialog on the screen, clamping its size to the screen first. For a 1280x1024
	 * screen and an unadjusted 727x513 dialog the corner is ((1280-727)/2, (1024-513)/2) = (276,
	 * 255) after integer division.
	 */
	private void setMyLocation()
	{
		Dimension frmDim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dlgSize = getSize();
		if(dlgSize.height > frmDim.height)
			dlgSize.height = frmDim.height;
		if(dlgSize.width > frmDim.width)
			dlgSize.width = frmDim.width;
		setLocation((frmDim.width - dlgSize.width) / 2, (frmDim.height - dlgSize.height) / 2);
	}

	/**
	 * F4 opens the sum-bumon tree only while the header field is the recorded current field.
	 */
	private void this_keyPressed(KeyEvent e)
	{
		if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
			btnCancelShori();
		else
		if(e.getKeyCode() == KeyEvent.VK_F1)
			btnHelpShori();
		else
		if(e.getKeyCode() == KeyEvent.VK_F4)
			if(CurrentField==txtHeaderSumBumon){
				txtHeaderSumBumon.requestFocus();
				showHdSumBumonTree();
			}

	}

	/**
	 * Falls back to cmbBunrui before any control has gained focus.
	 */
	protected JComponent getCurrentCompo()
	{
		if(CurrentField != null)
			if(CurrentIndex < 0)
				return (JComponent)CurrentField;
			else
				return ((javax.swing.JComponent[])CurrentField)[CurrentIndex];
		else	return 	cmbBunrui;
	}

	protected JComponent getCurrentCompo(int currentIndex)
	{
		if(CurrentField != null)
			if(currentIndex < 0)
				return (JComponent)CurrentField;
			else
				return ((javax.swing.JComponent[])CurrentField)[currentIndex];
		else
			return cmbBunrui;
	}


	/**
	 * Adds the platform height adjustment from CAcConstant; with an adjustment of 20, 727x513
	 * becomes 727x533.
	 */
	public void setSize(Dimension dim)
	{
		int adjustSize = CAcConstant.getAdjustSize(this);
		if(adjustSize > 0)
			super.setSize(new Dimension(dim.width, dim.height + adjustSize));
		else
			super.setSize(dim);
	}

	/**
	 * Example: with "カナ" selected (index 1), the list is built with command 3, and the search
	 * field gets input type 2 and char type 3. Every record of the template table that passes
	 * IsMatch is filled in by SetupDenpyoTemplateRec and added before the new RefList replaces the
	 * model.
	 */
	private void dispContents() {
		txtDenpyoTemplate.setText("");
		// list sort key and search input type follow the selected search mode (code, kana, name)
		int command = 1;
		switch(cmbSort.getSelectedIndex()){
		case 0:
			command = 1;
			txtDenpyoTemplate.setInputType(1);
			txtDenpyoTemplate.setCharType(1);
			break;
		case 1:
			command = 3;
			txtDenpyoTemplate.setInputType(2);
			txtDenpyoTemplate.setCharType(3);
			break;
		case 2:
			command = 4;
			txtDenpyoTemplate.setInputType(2);
			txtDenpyoTemplate.setCharType(0);
			break;
		default:
			break;
		}
		CRefArray tree=CRefTables.getDenpyoTemplate();
		CRefArray dispArray = new CRefArray();
		int treeSize = tree.size();

		for(int i = 0; i < treeSize; i++) {
			CDenpyoTemplateRec rec = (CDenpyoTemplateRec)tree.get(i);
			if(IsMatch(rec)){
				SetupDenpyoTemplateRec(rec);
				dispArray.add(rec);
			}
		}
		RefList =new CRefList(dispArray,command,null,true);
		lstDenpyoTemplate.setModel(RefList);
		lstDenpyoTemplate.ensureIndexIsVisible(0);
	}
	/**
	 * Attaches the classification record found by BunruiCd as text. Without bumon management the
	 * sum-bumon record is left as it was; with it, an unknown pattern sets it to null, and
	 * otherwise it is looked up in that pattern's bumon list.
	 */
	private void SetupDenpyoTemplateRec(CDenpyoTemplateRec rec) {
		rec.BunruiRec=CRefTables.getDenpyoTemplateBunrui().get(String.valueOf(rec.BunruiCd));
		if(IsBumonkanri==false)return;
		CRefArray tree=CRefTables.getPattern();
		CRefRec patternRec=tree.get(rec.getPatternCD());
		if(patternRec==null){
			rec.SumBumonRec=null;
			return;
		}
		CRefArray bumonTree=CRefTables.getBumon(patternRec.ID);
		rec.SumBumonRec=(CBumonRec) bumonTree.get(rec.getSumBumonCD());
	}
	/**
	 * A template with zero detail lines is never listed. Frame type 3 lists only single-line
	 * templates; 4 and 5 list only single-line templates that whichShiwakeMatched ties to the ledger
	 * IDs given to SetForChobo; other frame types skip that test.
	 */
	private boolean IsMatch(CDenpyoTemplateRec rec) {
		if(rec.MeisaiGyosu==0)return false;
		switch(FrameType) {
		default:
			break;

		case 3:
			if(!rec.IsTanitsuShiwake())return false;
			break;
		case 4:
		case 5:
			if(!rec.IsTanitsuShiwake())return false;
			int matchBumonCdType	=rec.whichShiwakeMatched(ChoboKamokuID,ChoboHojoID,ChoboBumonIDs,ChoboTorihikisakiID);
			if(matchBumonCdType==0)return false;
		}
		// The all-classifications entry placed first in cmbBunrui passes every record; any other
		// ID is parsed as an int, so it must be numeric text.
		if(CurrentBunrui!=null && !CDenpyoTemplateBRec.isSubete(CurrentBunrui.ID)){
			if(rec.BunruiCd != Integer.parseInt(CurrentBunrui.ID))return false;
		}
		if(isBelongtomyBumon(rec)==false)return false;
		if(IsOnlyTanshiki  && ! rec.IsTanitsuShiwake())return false;
		return true;
	}
	/**
	 * Without bumon management every template passes; otherwise its sum-bumon codes are tested
	 * against the header scope's HdSumBumonCDs.
	 */
	private boolean isBelongtomyBumon(CDenpyoTemplateRec rec) {
		if(!IsBumonkanri)return true;
		String sumBumonCDs[]=getSumBumonCDs(rec);
		return CRefRec.canAccessBySumBumon(sumBumonCDs,HdSumBumonCDs,(byte) 0);
	}
	/**
	 * Returns null when the pattern table, the template's pattern or its sum bumon cannot be
	 * found.
	 */
	private String[] getSumBumonCDs(CDenpyoTemplateRec rec) {
		CRefArray pattern=CRefTables.getPattern();
		if(pattern==null)	return null;
		CRefRec patternRec=pattern.get(rec.getPatternCD());
		if(patternRec==null)return null;
		CBumonRec bumonRec=(CBumonRec)CRefTables.getRawBumon(patternRec.ID).get(rec.getSumBumonCD());
		if(bumonRec==null)return null;
		return bumonRec.SumBumonCds;
	}
	/**
	 * Rebuilds the combo with the all-classifications entry at index 0 followed by every
	 * classification. A previous selection is looked up again by ID in the new array, so the new
	 * model's own record is selected; on the first call index 0 is chosen.
	 */
	private void setHeaderDenpyoTemplateBunrui() {
		Object obj=cmbBunrui.getSelectedItem();
		CRefArray tree=null;
		CRefArray matchedArray =null ;

		tree=CRefTables.getDenpyoTemplateBunrui();
		matchedArray = new CRefArray();
		matchedArray.add(0,CDenpyoTemplateBRec.getSubete());
		int treeSize = tree.size();
		for(int i = 0; i < treeSize; i++) {
			matchedArray.add(tree.get(i));
		}
		cmbBunrui.setModel(matchedArray.getComboModel() );
		if(obj==null){
			cmbBunrui.setSelectedIndex(0);
		}else{
			CRefRec rec=(CRefRec)obj;
			obj=matchedArray.get(rec.ID);
			cmbBunrui.setSelectedItem(obj);
		}
	}

	/**
	 * The header field and its label are usable only under bumon management.
	 */
	private void setHeaderSumbumonEditable() {
		boolean editable = IsBumonkanri;
		txtHeaderSumBumon.setAcEditable(editable);
		txtHeaderSumBumon.setEnabled(editable);
		lblHeaderBumon.setEnabled(IsBumonkanri);
	}

	/**
	 * The scope is first reset to the input restriction's codes, so HdSumBumonCDs is valid even
	 * when the field is disabled. Full authority leaves the field as it is. Otherwise an empty
	 * field is filled with the restricted bumon; if that bumon cannot be found, the field shows
	 * MUKO_LITERAL, both codes become "muko" and the field is locked.
	 */
	private void dispHeaderBumon() {
		saveHdSumBumon(InputRestrict.getPatternCD(),InputRestrict.getSumBumonCD());
		if(!IsBumonkanri){
			txtHeaderSumBumon.setText("");
			txtHeaderSumBumon.setRefRec(null);
			CurrentHdSumbumonCD = null;
			return;
		}
		if(InputRestrict.hasAllAuthority()){
			return;
		}
		if(txtHeaderSumBumon.getRefRec()==null){
			CRefArray bumonArray = CRefTables.getBumon(InputRestrict.getPatternCD());
			CBumonRec bumonRec = null;
			if(bumonArray != null)
				bumonRec = (CBumonRec)bumonArray.get(InputRestrict.getSumBumonCD());
			if(bumonRec != null){
				txtHeaderSumBumon.setText(bumonRec.HyojiMeisho);
				txtHeaderSumBumon.setRefRec(bumonRec);
			} else{
				txtHeaderSumBumon.setText(CInputRestrict.MUKO_LITERAL);
				saveHdSumBumon("muko","muko");
				txtHeaderSumBumon.setAcEditable(false);
				txtHeaderSumBumon.setEnabled(false);
			}
		}
	}
	/**
	 * Keeps the two codes and the derived code list in step; every scope change in this class goes
	 * through here.
	 */
	private void saveHdSumBumon(String patCD,String sbCD) {
		this.CurrentHdPatternCD=patCD;
		this.CurrentHdSumbumonCD=sbCD;
		HdSumBumonCDs = CRefArray.getSumBumonCDs(RefTables,CurrentHdPatternCD,CurrentHdSumbumonCD);
	}

	/**
	 * A double click counts as OK, using whatever rows the click left selected.
	 */
	void lstDenpyoTemplate_mouseClicked(MouseEvent e) {
		if(e.getClickCount() >= 2)
			btnOKShori();
	}

	void lstDenpyoTemplate_keyPressed(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_ENTER) {
			btnOKShori();
		}else if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
			btnCancelShori();
	}

	/**
	 * The search field receives focus first whenever the dialog opens.
	 */
	void this_windowOpened(WindowEvent e) {
		txtDenpyoTemplate.requestFocus();
	}
}
