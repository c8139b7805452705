/*
 * A modal dialog collects a slip date (or a month picked from a popup list) and a slip number,
 * validates them, and on OK builds a CSelInfo search condition. The constructor used fixes the
 * date box mode: a plain date box, or a month box backed by GatsudoArray. CFieldGroup events route
 * Enter, focus and confirm actions to the private handlers. btnOKShori checks the date, adds date,
 * slip-number and, where the user's department rights are limited, department elements to selInfo,
 * then sets Result and disposes. showDlg blocks until then and returns Result.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantDenpyo;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcRefText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CInputRestrict;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelDenNo;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelSumBumon;

import CmData.CDateRec;
import CmData.CHelpTopics;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CDenpyoKensakuDlg
   extends JDialog
{
	// Result = true の時 selInfo に有効な値が入る

		  private CSelInfo SelInfo;
		  /**
		   * Stays false unless btnOKShori completes; Escape, Cancel and closing the window leave
		   * it false, and showDlg returns it.
		   */
		  private boolean Result = false;

  JPanel contentPane;
  CFieldGroup pnlFG = new CFieldGroup();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
  CAcRefText txtDendt = new CAcRefText();
  CAcFilteringText txtDenno = new CAcFilteringText(1);
  JLabel lblDendt = new JLabel();
  JLabel lblDenno = new JLabel();
  CAcButton btnOK = new CAcButton();
  CAcButton btnCancel = new CAcButton();
  CAcButton btnHelp = new CAcButton();

  CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
  CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;

  private JComponent NextCompo;
	/**
	 * Filled only by a successful btnOKShori, so callers should read it only when showDlg returned
	 * true.
	 */
	public CSelInfo selInfo = null;

	private Frame Owner = null;

  /**
   * Last component to gain focus, set in focusGet and read by paint to draw the field cursor.
   */
  private Object CurrentField;

  private static final byte BUMON_INP = 1;
  private static final byte BUMON_SUM = 2;

  // 月度選択Box用
  CRefArray GatsudoArray = null;
  CPopupRefSortList GatsudoPopupList = null;

  /**
   * Fixed by the constructor: NORMAL for the String-date constructor, POPUP for the month-list
   * one; it decides which date check and which date source btnOKShori uses.
   */
  private int DendtNyuryokuMode = NORMAL;
  private final static int NORMAL = 0;
  private final static int POPUP  = 1;

  //Constructor for the Denpyo Screen
  public CDenpyoKensakuDlg(Frame frame, String Dendt, String Denno)
    {
        // Modal, so show in showDlg blocks until the dialog is disposed.
        super(frame,true);

	    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        txtDendt.setText(Dendt);
        txtDenno.setText(Denno);
        DendtNyuryokuMode = NORMAL;
        Owner = frame;
        try {
            jbInit();
            pnlFG.setup();
        }
        catch(Exception e) {
            e.printStackTrace();
         }
    }

    //Constructor for the Denpyo Screen with GatsudoPopuplist
    public CDenpyoKensakuDlg(Frame frame, CDateRec Dendt, String Denno, CRefArray ArrGatsudo)
    {
        super(frame,true);

	    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        // 月度リストをセット。プルダウンリストは
        // これをもとに生成する
        GatsudoArray = ArrGatsudo;
        // Must exist before settxtDendt below, which looks the month up in GatsudoArray to fill
        // the box.
        GatsudoPopupList = new CPopupRefSortList(this, GatsudoArray, null);

        // 伝票ヘッダ日付入力Boxを伝票ヘッダ月度入力Boxとして使用する
        DendtNyuryokuMode = POPUP;

        settxtDendt(Dendt);
        txtDenno.setText(Denno);

        Owner = frame;
        try {
            jbInit();
            pnlFG.setup();
        }
        catch(Exception e) {
            e.printStackTrace();
         }
    }

    public boolean showDlg()
    {
        // Puts the dialog's top-left corner at the owner's container position, keeping the size
        // set in jbInit.
        Point parent = CCommon.getContainerPos(Owner);
        int x = parent.x, y = parent.y;
        setBounds(x, y, getWidth(), getHeight());

        // Returns only after btnOKShori or btnCancelShori disposes the dialog, so Result is final
        // here.
        super.show();
        return Result;
    }


  //Component initialization
  private void jbInit() throws Exception  {
    contentPane = (JPanel) this.getContentPane();
	contentPane.setLayout(null);
    getContentPane().setBackground(CAcConstantDenpyo.COLOR_PNL1);

    // Goes through the overridden setSize, which adds extra height for the font.
    this.setSize(new Dimension(300, 210));
    this.setTitle("仕訳伝票検索条件");
    this.setResizable(false);
    this.addWindowListener(new WindowAdapter() {
		public void windowOpened(WindowEvent e) {
			this_windowOpened(e);
		}
	});

    pnlFG.setBounds(new Rectangle(0, 0, 300, 210));
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantDenpyo.COLOR_PNL1);

    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
    pnlFGSub.setBounds(new Rectangle(0, 0, 300, 140));
    pnlFGSub.setLayout(null);
    pnlFGBdSub.setOpaque(true);
    pnlFGBdSub.setBackground(CAcConstant.COLOR_PNL_MID);
    pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGBdSub.setBounds(new Rectangle(8, 5, 280, 130));
    pnlFGBdSub.setLayout(null);
    txtDendt.setBounds(new Rectangle(64, 52, 72, 21));
    txtDendt.setFont(CAcConstant.FONT_CHAR);
    txtDendt.setMargin(CAcConstant.MARGIN_CHAR);
    txtDenno.setBounds(new Rectangle(136, 52, 72, 21));

    txtDenno.setHorizontalAlignment(SwingConstants.RIGHT);
    txtDenno.setFont(CAcConstant.FONT_NUM);
    txtDenno.setMargin(CAcConstant.MARGIN_NUM);
    txtDenno.setMaxLen(8);

    lblDendt.setFont(CAcConstant.FONT_BODYLITERAL);
    lblDendt.setBorder(BorderFactory.createLoweredBevelBorder());
    lblDendt.setOpaque(true);
    lblDendt.setHorizontalAlignment(SwingConstants.CENTER);
    lblDendt.setText("伝票日付");
    lblDendt.setBounds(new Rectangle(64, 31, 72, 21));
    lblDendt.setBackground(CAcConstant.COLOR_LBLB);
    lblDendt.setForeground(Color.white);
    lblDenno.setBounds(new Rectangle(136, 31, 72, 21));
    lblDenno.setText("伝票№");
    lblDenno.setHorizontalAlignment(SwingConstants.CENTER);
    lblDenno.setOpaque(true);
    lblDenno.setBorder(BorderFactory.createLoweredBevelBorder());
    lblDenno.setFont(CAcConstant.FONT_BODYLITERAL);
    lblDenno.setBackground(CAcConstant.COLOR_LBLA);
    lblDenno.setForeground(Color.white);
    btnOK.setText("OK");
    btnOK.setBounds(new Rectangle(22, 152, 79, 26));
    btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnCancel.setText("ｷｬﾝｾﾙ");
    btnCancel.setBounds(new Rectangle(109, 152, 79, 26));
    btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnHelp.setText("ﾍﾙﾌﾟ(F1)");
    btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnHelp.setMargin(new Insets(2, 8, 2, 8));
    btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnHelp.setBounds(new Rectangle(196, 152, 79, 26));
    pnlFG.addFgKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(pnlFGBdSub, null);
    pnlFGBdSub.add(txtDendt, null);
    pnlFGBdSub.add(txtDenno, null);
    pnlFGBdSub.add(lblDendt, null);
    pnlFGBdSub.add(lblDenno, null);
    pnlFG.add(btnOK, null);
    pnlFG.add(btnCancel, null);
    pnlFG.add(btnHelp, null);
    // The field group calls these handlers; entered's return value names the component to focus
    // next.
    pnlFG.addEventListener(new CFieldGroup.IEventListener() {
      public JComponent onEntered(SyreLiaEvent e) {
        return entered(e);
      }
      public void onFocusGet(SyreLiaEvent e) {
        focusGet(e);
      }
      public void onFocusLost(SyreLiaEvent e) {
        focusLost(e);
      }
      public void onChanged(SyreLiaEvent e) {
        changed(e);
      }
      public boolean onBodyEnd(int keyCode, int modifiers) {
        return bodyEnd(keyCode, modifiers);
      }
      public void onConfirm(SyreLiaEvent e) {
        confirm(e);
      }
      public boolean onCopy() {
        // フィールドグループのコピー、ペースト、カットイベントは、
        // 対応する入力フィールドのメソッドを使用しないようにする。
        return false;
      }
      public boolean onPaste() {
        return false;
      }
      public boolean onCut() {
        return false;
      }
    });
  }

  /**
   * OK and Cancel leave NextCompo as set by btnOKShori or an earlier confirm; only Help forces
   * focus back onto itself.
   */
  private JComponent entered(SyreLiaEvent e) {

    if (e.Source == btnOK) {
      btnOKShori();
    } else if (e.Source == btnCancel) {
      btnCancelShori();
    } else if (e.Source == btnHelp) {
      btnHelpShori();
      NextCompo = btnHelp;
    }
    return NextCompo;
  }

  /**
   * Both modes install the month popup on the date box; in NORMAL mode GatsudoPopupList is still
   * null.
   */
  private void focusGet(SyreLiaEvent e){
    //フォーカスゲット時のイベント処理

    CurrentField = e.Source;
    //PKは全て常時プルダウンリスト検索

      txtDendt.setPopupList(GatsudoPopupList);


    //再表示
    //注  フィールドグループのクエスチョンカーソルを表示させるため
    repaint();
  }

    private void focusLost(SyreLiaEvent e){
    }


    private void changed(SyreLiaEvent e){
    }


  /**
   * Returning true lets the field group handle the end of the body with its own default behaviour.
   */
  private boolean bodyEnd(int keyCode, int modifiers) {
      return true;
  }

  /**
   * Only the date box is validated here; the slip number is not checked until OK.
   */
  private void confirm(SyreLiaEvent e){

	//エンターコマンド処理
	NextCompo = null;

	int errno = 0;

	if (e.Source == txtDendt) {
	    if(isDendtPopup()){
	       errno = checktxtDendtFromPopup();
	    }else {
	       errno = checktxtDendt();
        }
        // The message and focus reset happen only for the ENTER command; other confirm commands
        // let an invalid date pass until OK.
        if (errno != 0 && e.Command == "ENTER") {
            CMsgBox.show(this, errno, "", "CDenpyoKensakuDlg");
            //フォーカスを元に戻す
            NextCompo = txtDendt;
            return;
        }
	}
  }

	// 伝票日付チェック
    private int checktxtDendt(){
        int errno = 0;

        CDateRec tempDate = new CDateRec(txtDendt.getText());
        errno = tempDate.checkDate();

        if ((errno == 0) && (NendoInfo.getRealAcNendo(tempDate) == null)) {
            errno = 6;	// 該当する年度が見つかりません
        } else if ((errno == 0) && (CAcNendoInfo.getAcNendoInfo().checkMeisaiKaishi(tempDate) != 0)) {
            errno = 171;	// 明細開始月度より過去の伝票日付です
        }

        txtDendt.setText(tempDate.format());
        return errno;
    }

	// 伝票日付チェック（月度入力時）。未選択なら既定の月度をセットする
    private int checktxtDendtFromPopup(){

        CAcNendoInfo.CGatudoRec PopDate = (CAcNendoInfo.CGatudoRec)txtDendt.getRefRec();

        if (PopDate == null) {
            CRefRec DefaultRef = getGatsudoRefRec(getDefaultDendt());
            txtDendt.setRefRec(DefaultRef);
            txtDendt.setText(DefaultRef.HyojiMeisho);
        }

        return 0;
    }


  /**
   * Check the date in the current mode first; on failure show the message, return focus to the
   * date box and leave the dialog open.
   */
  private void btnOKShori(){

    	//選択条件チェック
		int errno = 0;
	    if(isDendtPopup()){
	       errno = checktxtDendtFromPopup();
	    }else {
	       errno = checktxtDendt();
        }

		if(errno != 0) {
			CMsgBox.show(this, errno, "", "CDenpyoKensakuDlg");
			NextCompo = txtDendt;
            return;
		}

		selInfo = new CSelInfo();

		// 期間選択 ////////////////////////
		// 月度の場合、伝票日付開始 == 伝票日付終了。
		CSelDate selDate = new CSelDate(CSelDate.SEL_DAY);

        CDateRec tempDate = null;
        if(isDendtPopup()){
            // In month mode the month record's m_date becomes the date, so start and end below are
            // both that single date.
            tempDate = ((CAcNendoInfo.CGatudoRec)txtDendt.getRefRec()).m_date;

        }else {
              tempDate = new CDateRec(txtDendt.getText());
        }

		selDate.setStart(tempDate);
		selDate.setEnd(tempDate);

        // Both checks are instanceof tests on Owner, so closing-entry-only selection needs an
        // owner that is both a CDenpyoFrm and a CKessanDenpyoFrm; other owners select normal
        // entries with closing entries included.
        if(isInstanceofCDenpyoFrm() && isInstanceofKessanFrm()){
		// 決算整理仕訳入力の場合は決算フラグをＯＮにする。
			selDate.setIncludeKessan(true);
			selDate.setTujoShiwake(false); // 決算のみを選択
		} else {
			selDate.setIncludeKessan(true);	// 通常
			selDate.setTujoShiwake(true);
		}

		selInfo.SelElements.add(selDate);

		// 伝票番号選択 ////////////////////////
		CSelDenNo selDenNo = new CSelDenNo();
		// Start and end are the same text, so the search targets one slip number, or whatever an
		// empty range means to CSelDenNo.
		selDenNo.setStart(txtDenno.getText());
		selDenNo.setEnd(txtDenno.getText());
		selInfo.SelElements.add(selDenNo);

  		// 所属部門チェック ////////////////////////
  		CAcNendo Nendo = NendoInfo.getAcNendo(tempDate);

  		// Department limits apply only when the year containing the date uses department
  		// management and the user lacks full authority.
  		if (   Nendo != null
  			&& Nendo.isBumonKanri() // 部門管理である？
  			&& !InputRestrict.hasAllAuthority()) // 制限有り
  		{
  			// BUMON_INP falls through: it adds the allowed input departments and then the summary
  			// departments; getBumonType returns BUMON_SUM, which adds only the summary element.
  			switch(getBumonType()){
				case CDenpyoKensakuDlg.BUMON_INP:
					CSelBumon selBumon = new CSelBumon();
					CRefArray refs = CRefTables.getInpBumon(tempDate);
					CRefArray allowRefs = refs.getMatchedArray(InputRestrict.
						getInpBumonCDs());
					for (int i = 0, len = allowRefs.size(); i < len; ++i) {
						selBumon.add(allowRefs.get(i).ID);
					}
					selInfo.SelElements.add(selBumon);
					// 下へ続く
				case CDenpyoKensakuDlg.BUMON_SUM:
					CSelSumBumon selSumBumon = CSelGetSupport.getMySelSumBumon(
						InputRestrict);
					// A null summary element means no summary-department condition is added.
					if (selSumBumon != null) {
						selInfo.SelElements.add(selSumBumon);
					}
			}
  		}
  		
		// Set before dispose so showDlg, which is waiting on show, returns true.
		Result = true;
        dispose();
    }

	void btnCancelShori() {
	    Result = false;
        dispose();
    }

	void btnHelpShori(){
		btnHelp.requestFocus();
		CHelpTopics.showHelp(10050001);
	}



	/**
	 * Escape cancels and F1 opens help, matching the Cancel and Help buttons.
	 */
	void this_keyPressed(KeyEvent e){
  		if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
  		{
  			btnCancelShori();
   		}
  		else if (e.getKeyCode() == KeyEvent.VK_F1)
  		{
			btnHelpShori();
  		}
	}

  /**
   * Marks OK or Cancel red; any other button is ignored.
   */
  private void btnsetForeground(JButton btn){
	//ボタンステータス表示

      if (btn == btnOK) {
        btnOK.setForeground(Color.red);
      } else if (btn == btnCancel) {
        btnCancel.setForeground(Color.red);
      }
  }

	/**
	 * Restores OK or Cancel to white; any other button is ignored.
	 */
	private void btnClearForeground(JButton btn){
	//ボタンステータス表示

	  if (btn == btnOK) {
		btnOK.setForeground(Color.white);
	  } else if (btn == btnCancel) {
		btnCancel.setForeground(Color.white);
	  }
	}

	/**
	 * Before any field has taken focus, the cursor is drawn on the date box.
	 */
	private JComponent getCurrentCompo(){
		if(CurrentField == null) {
			return txtDendt;
        }
        return (JComponent) CurrentField;
	}

    /**
    * 伝票選択オブジェクトのフィールド表示カーソルの修正
    */
    public void paint(Graphics g) {
        super.paint(g);
        // Drawn after the children so the field-group cursor appears on top of them.
        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }

  protected void this_windowOpened(WindowEvent e){
  }

    private boolean isInstanceofCDenpyoFrm(){
        if(Owner instanceof CDenpyoFrm){
           return true;
        }else {
           return false;
        }
    }

  // フレームが決算整理仕訳入力か？を判定
    private boolean isInstanceofKessanFrm(){
        // Used together with isInstanceofCDenpyoFrm in btnOKShori to pick closing-entry-only
        // selection.
        if(Owner instanceof CKessanDenpyoFrm){
           return true;
        }else {
           return false;
        }
    }

	private int getBumonType() {
		return CDenpyoKensakuDlg.BUMON_SUM;
	}

    @Override
    public void setSize(Dimension size){
        // フォントの高さでダイアログサイズを調整
        int adj = CAcConstant.getAdjustSize(this);
        // A zero or negative adjustment keeps the requested size; a positive one only adds height,
        // the width is never changed.
        if(adj > 0){
          super.setSize(new Dimension(size.width, size.height + adj));
        }
        else{
          super.setSize(size);
        }
    }

    //    伝票日付部のセット
    private void settxtDendt(CDateRec TargetDate){

        // Looks up the month containing TargetDate and shows its display name.
        CRefRec ref = getGatsudoRefRec(TargetDate);
        txtDendt.setRefRec(ref);
        txtDendt.setText(ref.HyojiMeisho);
    }

    // 月度リスト上より date ( TargetDate )に対応する月度を返す。
    private CRefRec getGatsudoRefRec(CDateRec TargetDate){

        if(GatsudoArray  == null ) return null;

        // indexOf finds the list position for TargetDate, and that entry is returned.
        int indx = GatsudoArray.indexOf(TargetDate);
        return  GatsudoArray.get(indx);
    }

    private boolean isDendtPopup(){
        if(DendtNyuryokuMode == POPUP){
            return true;
        }else{
            return false;
        }
    }


    // 日付入力ボックスの表示モードが月度ボックスの場合の既定の月度を返す。
    private CDateRec getDefaultDendt(){

        int Nendo;
        // A blank CDateRec is used as the reference date for the current fiscal year and month.
        CDateRec BlankDate = new CDateRec();
        CAcNendo CurNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(BlankDate);

        // In a past year, the first month-end (number 0) of the current year is used; in a future
        // year, month-end number 11 of the year after the current one, e.g. KiNo 5 gives year 6;
        // otherwise the month-end for the reference date in the current year.
        if( CurNendo.isKakoNendo()) {
           // 前年度未済の場合
           return CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getGetsumatsuByNo(0);

        } else if (CurNendo.isMiraiNendo()) {

           // 来年度(既に新年度日付)の場合
           Nendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo().KiNo;
           return CAcNendoInfo.getAcNendoInfo().getAcNendo(Nendo+1).getGetsumatsuByNo(11);

        } else {

        	// 当年度の場合
        	return CurNendo.getGetsumatsu(BlankDate);
        }
    }

}
