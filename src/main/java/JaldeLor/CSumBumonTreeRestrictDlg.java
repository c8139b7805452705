/*
 * Shows a modal dialog in which the user picks a summary department (集計部門) from a tree for a
 * chosen pattern, picks "no restriction" (制限なし), or cancels. Each constructor keeps the starting
 * record twice: once as the working selection and once as a saved copy for cancel and change
 * checks. It then builds the fixed layout. showDlg places the dialog under the anchor component,
 * fills the pattern combo and then the tree, and blocks in show() until a button, a key or the
 * window close sets ShoriType and disposes the dialog. getSelectedBumon then turns ShoriType into
 * the result. setInpBumon and setcanSelectSeigenNashi only take effect if called before showDlg.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcScrollPane;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CPatternRec;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSingleSelectionTree;

import CmData.CDateRange;
import CmData.CRefArray;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.TreePath;

public class CSumBumonTreeRestrictDlg extends JDialog{
	/**
	 * Result value pairing a pattern ID with a department record; showDlg returns it, or returns
	 * null for "no restriction".
	 */
	public static class SumBumonRestrictRec
	{
		public String		PatternID;
		public CBumonRec	Bumon;
		public SumBumonRestrictRec(String PatternID,CBumonRec Bumon)
		{
			this.PatternID = PatternID;
			this.Bumon = Bumon;
		}
	}
	JPanel contentPane;
  CFieldGroup pnlFG = new CFieldGroup();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  CAcScrollPane scpSumBumon = new CAcScrollPane();
  CAcButton btnOK = new CAcButton();
  CAcButton btnNoRestrict = new CAcButton();
  CAcButton btnCancel = new CAcButton();
  CAcCombo cmbPattern = new CAcCombo();
  JLabel lblPattern = new JLabel();
  CSingleSelectionTree treSumBumon = new CSingleSelectionTree();

	/**
	 * Last field reported by the field group's focus event; paint uses it to draw the
	 * current-field highlight.
	 */
	private Object CurrentField;
	private JComponent	Compo;
	/**
	 * Stays 0 until a button, key or window close sets it, and 0 falls to the default case of
	 * getSelectedBumon, which returns null.
	 */
	private byte			ShoriType;
  private static final byte ShoriType_OK = 1;
  private static final byte ShoriType_NORESTRICT	= 2;
  private static final byte ShoriType_CANSEL		= 3;

	/**
	 * SumBumonRec is the working selection and Sv_SumBumonRec the starting one; cancel returns the
	 * saved one, and hasChanged compares the two by reference.
	 */
	private SumBumonRestrictRec SumBumonRec = null;
	private SumBumonRestrictRec Sv_SumBumonRec = null;

	private boolean IsRestrictByInpBumon = false; // 入力部門の指定があるか
	private String InpBumoncd = null; // 入力部門
  //ツリーの初期表示が終わると、isInit="false"
   private boolean isInit=true;
   //制限無しのボタンを、選択可能かどうか
   private boolean canSelectSeigenNashi=true;
   /**
    * A non-null pattern code narrows the combo's items, and a non-null department code roots the
    * tree at that department's subtree.
    */
   private String RestrictedPatternCD = null;
  private String RestrictedSumBumonCD = null;

	/**
	 * Looks up sumbumcd in the department table of pattern patid; if the table or the department
	 * is missing, the dialog starts with a null record, so the tree selects its root.
	 */
	public  CSumBumonTreeRestrictDlg(JFrame Owner,JComponent compo, String patid, String sumbumcd, String restrictpatternCD, String restrictsumbumonCD)
  {
    super(Owner,true);

    RestrictedPatternCD = restrictpatternCD;
     RestrictedSumBumonCD = restrictsumbumonCD;

     CSumBumonTreeRestrictDlg.SumBumonRestrictRec Sec = null;
     CRefArray Bumons = CRefTables.getBumon(patid);
     if(Bumons != null)
     {
	     CBumonRec BumonRec = (CBumonRec)Bumons.get(sumbumcd);
	     if(BumonRec != null) Sec = new CSumBumonTreeRestrictDlg.SumBumonRestrictRec(patid,BumonRec);
     }
     Compo = compo;
  	 Sv_SumBumonRec = Sec;
  	 SumBumonRec = Sec;

	 // Lets processWindowEvent receive window events, which is how the close box is turned into a
	 // cancel.
	 enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try{
      jbInit();
      pnlFG.setup();
    }catch(Exception e)
    { e.printStackTrace(); }
  }

  /**
   * Same as the JFrame-owner version, for a dialog opened from another dialog.
   */
  public  CSumBumonTreeRestrictDlg(JDialog Owner,JComponent compo, String patid, String sumbumcd, String restrictpatternCD, String restrictsumbumonCD)
  {
    super(Owner,true);

    RestrictedPatternCD = restrictpatternCD;
     RestrictedSumBumonCD = restrictsumbumonCD;

     CSumBumonTreeRestrictDlg.SumBumonRestrictRec Sec = null;
     CRefArray Bumons = CRefTables.getBumon(patid);
     if(Bumons != null)
     {
	     CBumonRec BumonRec = (CBumonRec)Bumons.get(sumbumcd);
	     if(BumonRec != null) Sec = new CSumBumonTreeRestrictDlg.SumBumonRestrictRec(patid,BumonRec);
     }
     Compo = compo;
  	 Sv_SumBumonRec = Sec;
  	 SumBumonRec = Sec;

	 enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try{
      jbInit();
      pnlFG.setup();
    }catch(Exception e)
    { e.printStackTrace(); }
  }


	/**
	 * Takes a ready-made record; a null Rec means no starting selection.
	 */
	public  CSumBumonTreeRestrictDlg(JFrame Owner,JComponent compo,SumBumonRestrictRec Rec)
  {
    super(Owner,true);
		Compo = compo;
 		Sv_SumBumonRec = Rec;
 		SumBumonRec = Rec;

    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try{
      jbInit();
      pnlFG.setup();
    }catch(Exception e)
    { e.printStackTrace(); }
  }

	public  CSumBumonTreeRestrictDlg(JDialog Owner,JComponent compo,SumBumonRestrictRec Rec)
  {
    super(Owner,true);
		Compo = compo;
 		Sv_SumBumonRec = Rec;
 		SumBumonRec = Rec;

    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try{
      jbInit();
      pnlFG.setup();
    }catch(Exception e)
    { e.printStackTrace(); }
  }

	/**
	 * Read in setfirstState and this_windowOpened, so it must be set before showDlg.
	 */
	public void setcanSelectSeigenNashi(boolean canselect)
   {
     canSelectSeigenNashi = canselect;
   }
  //Component 初期化
  private void jbInit() throws Exception
  {
    contentPane = (JPanel)this.getContentPane();
    contentPane.setLayout(null);
	// Goes through the overridden setSize, which may add the adjustment height from CAcConstant.
	this.setSize(new Dimension(265, 373));
    this.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				this_windowOpened(e);
			}
		});
	this.setTitle("集計部門選択ツリー");
	this.setResizable(false);
    pnlFG.setBounds(new Rectangle(2, 1, 269, 372));
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setLayout(null);
    pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
    pnlFGSub.setBounds(new Rectangle(19, 12, 224, 294));
    pnlFGSub.setLayout(null);
    scpSumBumon.setBounds(new Rectangle(4, 40, 215, 249));
    treSumBumon.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e)
      {
        treSumBumon_keyPressed(e);
      }
    });
    lblPattern.setText("パターン");
    lblPattern.setBounds(new Rectangle(6, 8, 53, 24));
    lblPattern.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    cmbPattern.setBounds(new Rectangle(58, 9, 160, 22));
    cmbPattern.addAcKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e)
      {
        cmbPattern_keyPressed(e);
      }
    });
    btnOK.setText("OK");
    btnOK.setBounds(new Rectangle(19, 312, 70, 30));
    btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnNoRestrict.setText("制限なし");
    btnNoRestrict.setBounds(new Rectangle(91, 312, 81, 30));
    btnNoRestrict.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnNoRestrict.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnNoRestrict.setMargin(new Insets(2, 10, 2, 10));
    btnCancel.setText("ｷｬﾝｾﾙ");
    btnCancel.setBounds(new Rectangle(174, 312, 70, 30));
    btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(cmbPattern, null);
    pnlFGSub.add(lblPattern, null);
    scpSumBumon.getViewport().add(treSumBumon, null);
    pnlFGSub.add(scpSumBumon, null);
    pnlFG.add(btnOK, null);
    pnlFG.add(btnNoRestrict, null);
    pnlFG.add(btnCancel, null);
    // Routes Enter on a field to btnEntered and value changes to onChangedShori, and records the
    // focused field and repaints so the highlight follows focus.
    pnlFG.addEventListener(new CFieldGroup.IEventListener() {
      public JComponent onEntered(SyreLiaEvent e)
      {
        btnEntered(e);
        return null;
      }
      public void onFocusGet(SyreLiaEvent e)
      {
        CurrentField = e.Source;
        repaint();
      }
      public void onFocusLost(SyreLiaEvent e){}
      public void onChanged(SyreLiaEvent e)
      {
        onChangedShori(e);
      }
      public boolean onBodyEnd(int keyCode,int modifiers)
      {return true;}
		public void onConfirm(SyreLiaEvent e)
      {}
      public boolean onCopy(){return true;}
      public boolean onPaste(){return true;}
      public boolean onCut(){return true;}
    });

  }

  //表示ロジック
  public SumBumonRestrictRec showDlg()
  {
  	//位置セット
  	setMyLocation();
		//最初の状態をセット
		setfirstState();

	    // Modal show blocks here until one of the handlers calls dispose, so ShoriType is already
	    // set when the result is read.
	    super.show();

    	return getSelectedBumon();
  }


  ////////////////////////処理
  //パターン、ツリーの初期表示状態をセット
    private void setfirstState()
  {
		// The combo must be filled first because setPatternBumonTree builds the tree from the
		// combo's selected pattern.
		setCmbPattern();
         setPatternBumonTree();

        cmbPattern.requestFocus();

        //canSelectSeigenNashiはtureなら集計部門を制限なしに選択可能
	 //                       falseなら集計部門を制限なしに選択不可
	 if(RestrictedSumBumonCD != null) {
		if (canSelectSeigenNashi == false) {
		btnNoRestrict.setEnabled( false );
		btnNoRestrict.setAcEditable( false );
    	}
	 }

  }

  //コンボボックスの中身
	private void setCmbPattern()
	{
		// When filtering by input department with an empty code, or when no pattern has a
		// department for it, the combo is left unfilled.
		if(IsRestrictByInpBumon) // 入力部門でパターンをしぼる
		{
			if(InpBumoncd == null || InpBumoncd.length() == 0)
			{
				return;
			}
			else
			{
				if(! isSumBumonExist() )
				{
					return;
				}
			}
		}

		CRefArray Array = CRefTables.getPattern();
		if(Array == null || Array.size() <= 0) return ;
      if(null != RestrictedPatternCD)
       {
       		Array = Array.getMatchedArray(RestrictedPatternCD);
       }

		cmbPattern.setModel(Array.getComboModel());
		int size = Array.size();
		CPatternRec Rec = null;
		// Searches for the current record's pattern, or the application default when there is no
		// record; an empty ID just selects the first item.
		String FindPatternID = (SumBumonRec == null) ? CAppInfo.getAppInfo().DefaultPatternID : SumBumonRec.PatternID;
		if(FindPatternID == null || FindPatternID.equals(""))
		{
			cmbPattern.setSelectedIndex(0);
			return;
		}
		boolean Find = false;
		// Rec keeps the last item checked, so it is passed to setSelectedItem only when Find
		// confirms a match.
		for(int i=0;i<size;i++)
		{
			Rec = (CPatternRec)Array.get(i);
			if(FindPatternID.trim().equals(Rec.ID.trim()))
			{
				Find = true;
				break;
			}
		}
		if(Find)
		{
			cmbPattern.setSelectedItem(Rec);
		}
		else
		{
			cmbPattern.setSelectedIndex(0);
		}
	}


	//集計部門ごとのツリーの中身
	protected void setPatternBumonTree()
	{

		// With the input-department filter the tree is built from the filtered department array;
		// otherwise the whole tree for the pattern is used, in both cases with no date range.
		CPatternRec Pat = (CPatternRec)cmbPattern.getSelectedItem();
		boolean Find = true;
		if(Pat != null)
		{
			CRefTree Tree = null;
			if(IsRestrictByInpBumon)
			{
				if(InpBumoncd != null && InpBumoncd.length() != 0)
				{
					CRefArray Array = CRefTables.getBumonByInpBumon(Pat.ID,InpBumoncd);
					Tree = new CRefTree(Array, (CDateRange)null);
				}
			}
			else
			{
				Tree = CRefTables.getBumonTree(Pat.ID, (CDateRange)null);
			}

			if(RestrictedSumBumonCD != null)
			{
				Tree = Tree.getSubTree((CBumonRec)CRefTables.getBumon(Pat.ID).get(RestrictedSumBumonCD));
			}

			treSumBumon.setModel(Tree);
			// Find starts true and is cleared once the recorded department is selected, so the
			// root is selected only when there is no recorded department.
			if(SumBumonRec != null && SumBumonRec.Bumon != null)
			{
				Tree.setSelectionNode(treSumBumon,SumBumonRec.Bumon);
				Find = false;
			}
			if(Find)
			{
				Object root = Tree.getRoot();
				if(root != null) Tree.setSelectionNode(treSumBumon,root);
			}
		}
		else
		{
			treSumBumon.setModel(null);
		}
		// Combo change events fired while the combo is being filled are ignored until this point;
		// after it, a pattern change rebuilds the tree.
		isInit = false;
	}


	//選択したもの取得
   private SumBumonRestrictRec getSelectedBumon()
   {
   	CBumonRec Bumon = null;
   	// OK with a tree selection builds a new record, and OK with nothing selected falls back to the
   	// starting record; no restriction returns null, and cancel returns the starting record.
   	switch (ShoriType)
   	{
	    case ShoriType_OK:
      		if(treSumBumon.isSelectionEmpty() == false )
      		{
      			Bumon = (CBumonRec)treSumBumon.getLastSelectedPathComponent();
				// A new object is created even if the same department is chosen again, so
				// hasChanged reports true after any OK with a selection.
				SumBumonRec = new SumBumonRestrictRec(((CPatternRec)cmbPattern.getSelectedItem()).ID,Bumon);
        		return SumBumonRec;
      		}
     		 else
      		{
        		return Sv_SumBumonRec;
      		}
    	case ShoriType_NORESTRICT:
    		 SumBumonRec = null;
      		return SumBumonRec;
    	case ShoriType_CANSEL:
      		return Sv_SumBumonRec;
    	default:
    		return null;
    }
  }

    //内部クラスオーバーライド
  public void onChangedShori(SyreLiaEvent e)
  {
  	if(e.Source == cmbPattern)
  	{
  		 if(isInit) return;

  			// Clearing the record makes the rebuilt tree select its root, since the old department
  			// belongs to another pattern.
  			SumBumonRec = null;
  			setPatternBumonTree();

  	}
  }

  public void btnEntered(SyreLiaEvent e)
  {
  	if(e.Source == btnOK)
  	{
  		btnOKShori();
  		return;
  	}
  	if(e.Source == btnNoRestrict)
  	{
  		btnNoRestrictShori();
  		return;
  	}
  	if(e.Source == btnCancel)
    {
    	btnCancelShori();
       	return;
    }
  }
	/**
	 * dispose ends the modal show() in showDlg; the three button handlers differ only in the
	 * ShoriType they record.
	 */
	private  void btnOKShori() // OKボタン処理
   {
    ShoriType = ShoriType_OK;
    dispose();
  }
	private void btnNoRestrictShori() // 制限なしボタン処理
	{
		ShoriType = ShoriType_NORESTRICT;
		dispose();
	}

  	private   void btnCancelShori() // キャンセルボタン処理
  	{
  		ShoriType = ShoriType_CANSEL;
    	dispose();
  	}
  //dialogだして欲しい位置にだす
   private void setMyLocation()
   {
      // Places the dialog just below Compo and flips it when it would leave the screen. Example:
      // Compo at x=900 with width 100, dialog width 265, screen width 1024: 900+265 > 1024, so x =
      // 900-265+100 = 735, which lines up the right edges at 1000. The vertical flip moves the
      // dialog above the component.
      Point ControlPos = CCommon.getContainerPos(Compo);
      ControlPos.y += Compo.getHeight();
      Dimension myDim = this.getSize();
      Dimension scrDim = Toolkit.getDefaultToolkit().getScreenSize();
      if(ControlPos.x + (int)myDim.getWidth() > scrDim.getWidth())
         ControlPos.x = ControlPos.x - (int)myDim.getWidth() + Compo.getWidth();
      if(ControlPos.y + (int)myDim.getHeight() > scrDim.getHeight())
        ControlPos.y = ControlPos.y - (int)myDim.getHeight() - Compo.getHeight();
      this. setLocation(ControlPos.x,ControlPos.y);
   }
    //内部クラスオーバーライド 各イベント処理
   //閉じるボタンと同じ
   protected void processWindowEvent(WindowEvent e)
  {
    // The superclass runs first so normal close handling happens, then closing is treated exactly
    // like cancel.
    super.processWindowEvent(e);
    if(e.getID() == WindowEvent.WINDOW_CLOSING )
    {
       btnCancelShori();
    }
  }

   //KEYブレス制御
   void treSumBumon_keyPressed(KeyEvent e)
   {
     // Enter in the tree confirms like OK, and Escape cancels.
     if( e.getKeyCode() == KeyEvent.VK_ENTER )
     {
		btnOKShori();
     }
     if( e.getKeyCode() == KeyEvent.VK_ESCAPE )
   	{
  		btnCancelShori();
   	}
   }

   	/**
   	 * Only Escape is handled here; Enter on the combo reaches btnEntered through the field group.
   	 */
   	void cmbPattern_keyPressed(KeyEvent e)
   {
   	if( e.getKeyCode() == KeyEvent.VK_ESCAPE )
   	{
  		btnCancelShori();
   	}
   }

   //ウィンドウが最初に表示されたときに呼ばれる
   void this_windowOpened(WindowEvent e) {
   	//選択場所が見えないとき処理
   	TreePath path = treSumBumon.getSelectionPath();
	if (path != null)
  	{
  		treSumBumon.scrollPathToVisible(path);
	}
   	// With a starting record or a subtree restriction, focus goes to the no-restriction button if
   	// that choice is allowed, else to the combo when it has more than one pattern, else to the
   	// tree; with neither, focus goes to the no-restriction button.
   	if(!(SumBumonRec == null && RestrictedSumBumonCD == null))
   	{
		if (canSelectSeigenNashi == true) {
  			btnNoRestrict.requestFocus();
  	   	}
  	   	else{
  	   		if(cmbPattern.getModel().getSize()>1) {
     			cmbPattern.requestFocus();
     			}
     			else {
     			treSumBumon.requestFocus();
     			}
		}
    	}else{
    		btnNoRestrict.requestFocus();
    	}
   }

     /**
      * Falls back to the pattern combo before any field has reported focus.
      */
     private JComponent getCurrentCompo()
    {
        if(CurrentField != null)
        {
            return (JComponent)CurrentField;
        }else
            return cmbPattern;
    }
    //内部クラスオーバーライド 描画処理
    public void paint(Graphics g)
    {
        super.paint(g);
        // Draws the current-field marker after normal painting so it stays on top.
        CCommon.paintCurCompo(this,g,getCurrentCompo());
    }

    //ダイアログの大きさ調整
    public void setSize(Dimension size)
    {
        // Example: a request of 265x373 with an adjustment of 20 becomes 265x393; an adjustment of
        // zero or less keeps the size as given.
        int adjsize = CAcConstant.getAdjustSize(this);
        if(adjsize > 0){
            super.setSize(new Dimension(size.width, size.height + adjsize));
        }else{
            super.setSize(size);
        }
    }

	// 入力部門で集計部門をしぼる
	//専用メソッド
	public void setInpBumon(String InpBumoncd)
	{
		// Switches setCmbPattern and setPatternBumonTree to departments belonging to this input
		// department.
		this.InpBumoncd = InpBumoncd;
		this.IsRestrictByInpBumon = true;
	}

	// 入力部門に属する集計部門がいずれかのパターンにあるか
	public boolean isSumBumonExist()
	{
		// Returns false when no input-department filter is set; otherwise returns true as soon as
		// any pattern has at least one department for the input department.
		if(!IsRestrictByInpBumon) return false;

		CRefArray Array = CRefTables.getPattern();
		if(Array == null || Array.size() == 0 ) return false;

		int size = Array.size();
		for(int i = 0 ;i < size ; i++)
		{

			CPatternRec rec = (CPatternRec)Array.get(i);
			CRefArray existsumbum = CRefTables.getBumonByInpBumon(rec.ID,InpBumoncd);
			if(existsumbum != null && existsumbum.size() > 0 )
			{
				return true;
			}
		}
		return false;
	}

	public boolean hasChanged()
	{
		// Reference comparison: true after no restriction (when the dialog started with a record)
		// or after an OK that built a new record, and false after cancel.
		return Sv_SumBumonRec != SumBumonRec;
	}

	public boolean wasCanceled()
	{
		// True for the cancel button, Escape and the window close box, since each of them goes
		// through btnCancelShori.
		return ShoriType == ShoriType_CANSEL;
	}
}
