/*
 * Drives a one-day journal entry screen. The header chooses a date and an account (Kamoku,
 * optional Hojokamoku, Bumon), and each body row edits the Aite side of a line whose Ji side is
 * taken from that header. Showing a day validates the header, turns it into a selection and loads
 * the day's lines into MyArray on a CAcWait worker, with more rows arriving through a thread
 * listener. dispContents maps MaxMeisai screen rows onto MyArray from TopIndex[Bodysu], and
 * onConfirmShori writes each confirmed cell back and refreshes the balances. IsNyukin switches
 * between two views that share the header, and F8 checks both views before MyArray.update.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CActKaikeiNikkiMstCom;
import AcData.CActKaikeiNikkiMstInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CChoboLine;
import AcData.CFusenRec;
import AcData.CHojokamokuRec;
import AcData.CKaikeiNikkichoArray;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CShiwakeErrHenkan;
import AcData.CTekiyoChooser;
import AcData.CTekiyoRec;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CTekiyoMst;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelKamoku;

import CalsaNix.CEjbAcCreater;

import PrineMex.CPrineMexFrm;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CAcRec;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSjis;
import CmData.CXmlIO;
import CmData.IEjbAction;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class CKaikeiNikkichoFrm extends CSyreLiaFrm {

	/**
	 * Server action handle. readMyArrayfromSvr disconnects and drops any previous one before
	 * creating a new one for each read, and dispose disconnects the last one. Disconnect failures
	 * are ignored in both places.
	 */
	private IEjbAction EjbAction = null;
	/**
	 * Command object passed to EjbAction.execute. Its ActionType also opens the action, and the
	 * returned CActKaikeiNikkiMstInfo carries the master rows that are handed to MyArray.set.
	 */
	private CActKaikeiNikkiMstCom ActionCom;

	/**
	 * All lines of the shown day. Screen row i of the current view shows
	 * MyArray.get(TopIndex[Bodysu] + i). getMinIndex and getMaxIndex bound the data indexes used
	 * by the scroll bar, the checks and the save.
	 */
	private CKaikeiNikkichoArray MyArray;
	/**
	 * Visible body rows per view. It sizes every row array further down, the scroll block, and the
	 * page size passed to MyArray.read. Field initializers run in order, so it must stay declared
	 * above those arrays, or they would be created with length 0.
	 */
	private int MaxMeisai = 22;

	/**
	 * Header state, mirrored from the header fields by the settxtHeader... setters.
	 * createNewChoboLine copies it into DenDate and the Ji side of each new line, so a header
	 * change reaches only lines created afterwards.
	 */
	private CDateRec DenpyoDate = null;
	private CKamokuRec HeaderKamoku = null;
	private CHojokamokuRec HeaderHKamoku = null;
	private CBumonRec HeaderBumon = null;

	/**
	 * ShoriNendo is the fiscal year that holds DenpyoDate and is refreshed whenever the date
	 * changes (settxtHeaderDenpyoDate, checkHeaderDate). Its BumonKanri flag decides whether a
	 * header Bumon is offered and required.
	 */
	private CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
	private CAcNendo ShoriNendo = null;

	/**
	 * Read once when the frame is built. It must stay declared above txtTorihiki and txttorihiki,
	 * because their initializers use it to choose between a master reference field and a free-text
	 * CAcTekiyoText.
	 */
	private boolean isTorihikiZankanri = CAppInfo.getAppInfo().TorihikiZanKanri;
	/**
	 * Together with isTorihikiZankanri, this makes jbInit give the Torihiki field the manual code
	 * from CBzTorihikisakiRec.getSonotaID().
	 */
	private boolean IsSonotaManualTaio = true;

	/**
	 * Restore data filled by readyFukugen and consumed by doFukugen: the saved line holders and
	 * the saved selection used to rebuild the header.
	 */
	private Vector SavedChoboHolders;
	private CCmSelInfo SavedSelInfo;

	/**
	 * Taken from the menu frame in setFirststate. islocalF6enabled passes it to the
	 * canUseIkkenToroku_ checks that allow Hojokamoku, Tekiyo or Torihiki masters to be registered
	 * from this screen.
	 */
	private int IkkenTorokuFlg = 0;

	private CPrineMexFrm MenuFrm = (CPrineMexFrm)CPrineMexFrm.getPrineMex();

	/**
	 * Enter direction for the amount, Torihiki and Tekiyo columns. true keeps the default order,
	 * in which leaving Tekiyo jumps to the next row's account. false moves down to the next
	 * focusable row (moveVertically). It is stored per company when the frame closes and read back
	 * in setFirststate.
	 */
	private boolean DirectionNormal = true;

	/**
	 * Set from the server on each read. When masters exist, focus after a display or a side switch
	 * starts at the amount column instead of the account column.
	 */
	private boolean HasKaikeiNikkiMst = false;

	/**
	 * MyArray must exist before jbInit, because jbInit ends in setFirststate, which calls
	 * MyArray.setNendo and dispContents. A CAcException from either stage is rethrown as
	 * CAcInstanceException. Any other exception from jbInit is only printed, and construction
	 * still completes.
	 */
	public CKaikeiNikkichoFrm() throws CAcInstanceException {
		try{
			// The subclass decides how blank lines are created. isReversed is set for lines made
			// in the non-Nyukin view. The Ji side takes the header account, and it takes the
			// account's tax class, Hojokamoku and Bumon only where that account uses them on
			// DenpyoDate.
			MyArray = new CKaikeiNikkichoArray() {
        		public CChoboLine createNewChoboLine(boolean isNyukin) {
        			CChoboLine line = new CChoboLine();
        			line.isReversed = !isNyukin;
        			line.DenDate = DenpyoDate;
        			line.Ji = new CShiwake();
        			line.Aite = new CShiwake();
        			if(HeaderKamoku != null){
        				line.Ji.Kamoku = HeaderKamoku;
        				line.Ji.KamokuID = HeaderKamoku.ID;
        				// ZeikbnArray is already a CRefArray here, because field initializers run
        				// before the constructor body. The tax class is looked up by the account's
        				// ZeiKbnID.
        				if(HeaderKamoku.hasZeikbn(DenpyoDate) && ZeikbnArray != null && ZeikbnArray.size() > 0){
        					line.Ji.ZeiKbn = (CZeiKbnRec)ZeikbnArray.get(HeaderKamoku.ZeiKbnID);
        					line.Ji.ZeiKbnID = HeaderKamoku.ZeiKbnID;
        				}
        				if(HeaderKamoku.hasHojokamoku() && HeaderHKamoku != null){
        					line.Ji.Hojokamoku = HeaderHKamoku;
        					line.Ji.HojokamokuID = HeaderHKamoku.ID;
        				}
        				if(HeaderKamoku.hasBumon(DenpyoDate) && HeaderBumon != null){
        					line.Ji.Bumon = HeaderBumon;
        					line.Ji.BumonID = HeaderBumon.ID;
        				}
        			}
        			return line;
        		}
        	};
			// init receives this frame's program ID. The listener registered next keeps the scroll
			// bar in step with the background read.
			MyArray.init(COperationInfo.getPgID(this));
			myArrayListenerShori();
		}catch(CAcException ex){
			throw new CAcInstanceException(ex);
		}

	    // Needed so processWindowEvent receives WINDOW_CLOSING and can route it through the F12
	    // close logic.
	    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	    try {
	      jbInit();
	      // pnlFG.setup is called only after jbInit has filled pnlFG with all header, body and
	      // total components.
	      pnlFG.setup();
	    }
	    catch (CAcException ex) {
	    	throw new CAcInstanceException(ex);
	    }
	    catch(Exception e) {
	      e.printStackTrace();
	    }
	}

	/**
	 * Builds the menu bar, header, body template row and totals with absolute bounds (null
	 * layouts), then registers the field group and puts the screen into its first, read-only
	 * state. Each menu item only forwards to a matching handler, so the behavior lives in the
	 * btnF..._actionPerformed and btnHyoji_entered methods.
	 */
	protected void jbInit() throws Exception  {
		this.setSize(new Dimension(1024, 742));
		contentPane = (JPanel) getContentPane();
	    contentPane.setBackground(CAcConstantChobo.COLOR_PNL1);
	    contentPane.setLayout(null);

	    border1 = BorderFactory.createLineBorder(Color.black,1);
		this.setJMenuBar(jMenuBar1);
		jMenuBar1.setBackground(CAcConstantChobo.COLOR_PNL1);

		menFile.setText("ファイル(F)");
		menFile.setMnemonic('F');
		menFile.setBackground(CAcConstantChobo.COLOR_PNL1);
		meiToroku.setText("登録(S)");
	    meiToroku.setMnemonic('S');
	    meiToroku.setBackground(CAcConstantChobo.COLOR_PNL1);
	    // The Ctrl accelerators reach the same handlers as a menu click.
	    meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
	    meiToroku.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiToroku_actionPerformed(e);
	      }
	    });
	    meiDelete.setText("削除(D)");
	    meiDelete.setMnemonic('D');
	    meiDelete.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiDelete.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiDelete_actionPerformed(e);
	      }
	    });
	    meiRefresh.setText("最新のﾏｽﾀに更新(R)");
	    meiRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK, false));
	    meiRefresh.setMnemonic('R');
	    meiRefresh.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiRefresh.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiRefresh_actionPerformed(e);
	      }
	    });
	    meiClose.setText("終了(X)");
	    meiClose.setMnemonic('X');
	    meiClose.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiClose.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiClose_actionPerformed(e);
	      }
	    });
	    menEdit.setText("編集(E)");
	    menEdit.setMnemonic('E');
	    menEdit.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiCopy.setText("コピー(C)");
	    meiCopy.setMnemonic('C');
		meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false));
	    meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiCopy.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiCopy_actionPerformed(e);
	      }
	    });
	    meiTrim.setText("切り取り(T)");
	    meiTrim.setMnemonic('T');
	    meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK, false));
	    meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiTrim.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiTrim_actionPerformed(e);
	      }
	    });
	    meiPaste.setText("貼り付け(P)");
	    meiPaste.setMnemonic('P');
	    meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false));
	    meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiPaste.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiPaste_actionPerformed(e);
	      }
	    });

	    meiLineIns.setMnemonic('I');
	    meiLineIns.setText("行挿入（I）");
	    meiLineIns.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiLineIns.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiLineIns_actionPerformed(e);
	      }
	    });
	    meiLineDel.setMnemonic('D');
	    meiLineDel.setText("行削除（D）");
	    meiLineDel.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiLineDel.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiLineDel_actionPerformed(e);
	      }
	    });
	    meiTorikeshi.setMnemonic('K');
	    meiTorikeshi.setText("取消（K）");
	    meiTorikeshi.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiTorikeshi_actionPerformed(e);
	      }
	    });
	    meiFusen.setMnemonic('F');
	    meiFusen.setText("付箋（F）");
	    meiFusen.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiFusen.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiFusen_actionPerformed(e);
	      }
	    });
	    meiTeikei.setMnemonic('S');
	    meiTeikei.setText("マスタ登録（S）");
	    meiTeikei.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiTeikei.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiTeikei_actionPerformed(e);
	      }
	    });
	    meiHyojiPre.setMnemonic('P');
	    meiHyojiPre.setText("前日（P）PageUp");
	    meiHyojiPre.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiHyojiPre.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiHyojiPre_actionPerformed(e);
	      }
	    });
	    meiHyoji.setMnemonic('H');
	    meiHyoji.setText("表示日（H）");
	    meiHyoji.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiHyoji.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiHyoji_actionPerformed(e);
	      }
	    });
	    meiHyojiNext.setMnemonic('N');
	    meiHyojiNext.setText("翌日（N）PageDown");
	    meiHyojiNext.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiHyojiNext.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiHyojiNext_actionPerformed(e);
	      }
	    });
	    menIdo.setMnemonic('I');
	    menIdo.setText("移動（I）");
	    menIdo.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiMidasi.setMnemonic('M');
	    meiMidasi.setText("見出しへ（M）");
	    meiMidasi.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiMidasi.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiMidasi_actionPerformed(e);
	      }
	    });
	    meiShushi.setMnemonic('S');
	    meiShushi.setText("表示切替（S）");
	    meiShushi.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiShushi.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiShushi_actionPerformed(e);
	      }
	    });
	    menSettei.setText("設定（S）");
	    menSettei.setMnemonic('S');
	    menSettei.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiDefBumon.setText("設定画面（B）");
	    meiDefBumon.setMnemonic('B');
	    meiDefBumon.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiDefBumon.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiDefBumon_actionPerformed(e);
	      }
	    });
	    menHelp.setText("ヘルプ(H)");
	    menHelp.setMnemonic('H');
	    menHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiHelp.setText("ヘルプ(H)");
	    meiHelp.setMnemonic('H');
	    meiHelp.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiHelp.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiHelp_actionPerformed(e);
	      }
	    });
	    meiVersion.setText("バージョン情報（A）");
	    meiVersion.setMnemonic('A');
	    meiVersion.setBackground(CAcConstantChobo.COLOR_PNL1);
	    meiVersion.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        meiVersion_actionPerformed(e);
	      }
	    });

	    pnlFG.setBounds(new Rectangle(0, 0, 1024, 737));
	    pnlFG.setLayout(null);
	    pnlFG.setOpaque(false);
	    pnlHdFGSub.setBorder(BorderFactory.createEtchedBorder());
	    pnlHdFGSub.setBounds(new Rectangle(0, 38, 1024, 60));
	    pnlHdFGSub.setLayout(null);
	    pnlHdFGSub.setOpaque(false);
	    lblH4.setText("伝票日付");
	    lblH4.setBounds(new Rectangle(362, 9, 84, 22));
	    lblH4.setBorder(BorderFactory.createLoweredBevelBorder());
	    lblH4.setHorizontalAlignment(SwingConstants.CENTER);
	    lblH4.setOpaque(true);
	    lblH4.setBackground(CAcConstantChobo.COLOR_LBLB);
	    lblH4.setFont(CAcConstant.FONT_BODYLITERAL);
	    lblH4.setForeground(Color.white);
	    txtDendt.setBounds(new Rectangle(362, 31, 84, 20));
	    txtDendt.setHorizontalAlignment(SwingConstants.LEFT);
	    txtDendt.setFont(CAcConstant.FONT_CHAR);
	    txtDendt.setMargin(CAcConstant.MARGIN_CHAR);
	    lblH1.setText("科目");
	    lblH1.setBounds(new Rectangle(55, 9, 102, 22));
	    lblH1.setHorizontalAlignment(SwingConstants.CENTER);
	    lblH1.setBorder(BorderFactory.createLoweredBevelBorder());
	    lblH1.setOpaque(true);
	    lblH1.setBackground(CAcConstantChobo.COLOR_LBLA);
	    lblH1.setFont(CAcConstant.FONT_BODYLITERAL);
	    lblH1.setForeground(Color.white);
	    txtHeaderKamoku.setBounds(new Rectangle(55, 31, 102, 20));
	    txtHeaderKamoku.setHorizontalAlignment(SwingConstants.LEFT);
	    txtHeaderKamoku.setText("");
	    txtHeaderKamoku.setFont(CAcConstant.FONT_CHAR);
	    txtHeaderKamoku.setMargin(CAcConstant.MARGIN_CHAR);
	    lblH2.setText("補助科目");
	    lblH2.setBounds(new Rectangle(157, 9, 102, 22));
	    lblH2.setHorizontalAlignment(SwingConstants.CENTER);
	    lblH2.setBorder(BorderFactory.createLoweredBevelBorder());
	    lblH2.setOpaque(true);
	    lblH2.setBackground(CAcConstantChobo.COLOR_LBLA);
	    lblH2.setFont(CAcConstant.FONT_BODYLITERAL);
	    lblH2.setForeground(Color.white);
	    txtHeaderHKamoku.setBounds(new Rectangle(157, 31, 102, 20));
	    txtHeaderHKamoku.setHorizontalAlignment(SwingConstants.LEFT);
	    txtHeaderHKamoku.setFont(CAcConstant.FONT_CHAR);
	    txtHeaderHKamoku.setMargin(CAcConstant.MARGIN_CHAR);
	    lblH3.setText("部門");
	    lblH3.setBounds(new Rectangle(259, 9, 102, 22));
	    lblH3.setHorizontalAlignment(SwingConstants.CENTER);
	    lblH3.setBorder(BorderFactory.createLoweredBevelBorder());
	    lblH3.setOpaque(true);
	    lblH3.setBackground(CAcConstantChobo.COLOR_LBLA);
	    lblH3.setFont(CAcConstant.FONT_BODYLITERAL);
	    lblH3.setForeground(Color.white);
	    txtHeaderBumon.setBounds(new Rectangle(259, 31, 102, 20));
	    txtHeaderBumon.setHorizontalAlignment(SwingConstants.LEFT);
	    txtHeaderBumon.setFont(CAcConstant.FONT_CHAR);
	    txtHeaderBumon.setMargin(CAcConstant.MARGIN_CHAR);
	    btnHyojiPre.setText(" 前日<<");
	    btnHyojiPre.setBounds(new Rectangle(488, 10, 58, 41));
	    btnHyojiPre.setMargin(new Insets(2, 2, 2, 2));
	    btnHyojiPre.setBorder(javax.swing.BorderFactory.createRaisedBevelBorder());
	    btnHyojiPre.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
	    btnHyojiPre.setForeground(Color.black);
	    btnHyojiPre.setFont(CAcConstant.FONT_BODYLITERAL);
	    btnHyoji.setText("表示日");
	    btnHyoji.setBounds(new Rectangle(548, 10, 58, 41));
	    btnHyoji.setMargin(new Insets(2, 2, 2, 2));
	    btnHyoji.setBorder(javax.swing.BorderFactory.createRaisedBevelBorder());
	    btnHyoji.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
	    btnHyoji.setForeground(Color.black);
	    btnHyoji.setFont(CAcConstant.FONT_BODYLITERAL);
	    btnHyojiNext.setText(">>翌日");
	    btnHyojiNext.setFont(CAcConstant.FONT_BODYLITERAL);
	    btnHyojiNext.setForeground(Color.black);
	    btnHyojiNext.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
	    btnHyojiNext.setBorder(javax.swing.BorderFactory.createRaisedBevelBorder());
	    btnHyojiNext.setMargin(new Insets(2, 2, 2, 2));
	    btnHyojiNext.setBounds(new Rectangle(608, 10, 58, 41));
	    // setShoriType rewrites this text on every side switch. The value set here matches only
	    // the initial Nyukin view.
	    btnShushi.setText(" 入金（F9切替）");
	    btnShushi.setBounds(new Rectangle(725, 10, 113, 41));
	    btnShushi.setMargin(new Insets(2, 2, 2, 2));
	    btnShushi.setFont(CAcConstant.FONT_BODYLITERAL);
	    btnShushi.setBackground(new Color(64, 177, 187));
	    btnShushi.setForeground(Color.white);
	    btnDirection.setText("移動→");
	    btnDirection.setToolTipText("明細部のカーソル移動方向");
	    btnDirection.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	    	btnDirection_actionPerformed(e);
	      }
	    });
	    btnDirection.setFont(CAcConstant.FONT_BODYLITERAL);
	    btnDirection.setForeground(Color.black);
	    btnDirection.setBackground(CAcConstantChobo.COLOR_BLUEBTN);
	    btnDirection.setBorder(BorderFactory.createRaisedBevelBorder());
	    btnDirection.setMargin(new Insets(2, 2, 2, 2));
	    btnDirection.setBounds(new Rectangle(958, 27, 56, 23));

	    pnlBdMeisho.setBackground(CAcConstantChobo.COLOR_PNL2);
	    pnlBdMeisho.setBounds(new Rectangle(0, 99, 1019, 23));
	    pnlBdMeisho.setLayout(null);

	    // The body template fields that follow form screen row 0. addComponents places them at
	    // index 0 of the row arrays.
	    pnlBdFGSub.setBackground(CAcConstantChobo.COLOR_PNL2);
	    pnlBdFGSub.setBounds(new Rectangle(0, 120, 1024, 450));
	    pnlBdFGSub.setLayout(null);

	    lblShushi.setText("入 金");
	    lblShushi.setBounds(new Rectangle(4, 3, 48, 20));
	    lblShushi.setHorizontalAlignment(SwingConstants.CENTER);
	    lblShushi.setBackground(new Color(0, 102, 204));
	    lblShushi.setForeground(Color.white);
	    lblShushi.setBorder(border1);
	    lblShushi.setBackground(new Color(64, 177, 187));
	    lblShushi.setOpaque(true);
	    lblShushi.setFont(CAcConstant.FONT_BODYLITERAL);

	    btnFusen.setBounds(new Rectangle(3, 4, 50, 20));
	    btnFusen.setBackground(CAcConstantChobo.COLOR_BODY1);
	    lblB5.setText("科目");
	    lblB5.setBounds(new Rectangle(53, 3, 104, 20));
	    lblB5.setHorizontalAlignment(SwingConstants.CENTER);
	    lblB5.setBorder(border1);
	    lblB5.setOpaque(true);
	    lblB5.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
	    lblB5.setForeground(Color.white);
	    lblB5.setFont(CAcConstant.FONT_BODYLITERAL);
	    txtKamoku.setBounds(new Rectangle(54, 4, 102, 20));
	    txtKamoku.setHorizontalAlignment(SwingConstants.LEFT);
	    txtKamoku.setFont(CAcConstant.FONT_CHAR);
	    txtKamoku.setMargin(CAcConstant.MARGIN_CHAR);
	    txtKamoku.setMargin(CAcConstant.MARGIN_CHAR);
	    lblB6.setText("補助科目");
	    lblB6.setBounds(new Rectangle(156, 3, 103, 20));
	    lblB6.setHorizontalAlignment(SwingConstants.CENTER);
	    lblB6.setBorder(border1);
	    lblB6.setOpaque(true);
	    lblB6.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
	    lblB6.setForeground(Color.white);
	    lblB6.setFont(CAcConstant.FONT_BODYLITERAL);
	    txtHkamoku.setBounds(new Rectangle(156, 4, 102, 20));
	    txtHkamoku.setHorizontalAlignment(SwingConstants.LEFT);
	    txtHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
	    txtHkamoku.setMargin(CAcConstant.MARGIN_CHAR);
	    txtHkamoku.setFont(CAcConstant.FONT_CHAR);
	    lblB9.setText("税区分");
	    lblB9.setHorizontalAlignment(SwingConstants.CENTER);
	    lblB9.setBounds(new Rectangle(258, 3, 91, 20));
	    lblB9.setBorder(border1);
	    lblB9.setOpaque(true);
	    lblB9.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
	    lblB9.setForeground(Color.white);
	    lblB9.setFont(CAcConstant.FONT_BODYLITERAL);
	    txtZeikbn.setBounds(new Rectangle(258, 4, 90, 20));
	    txtZeikbn.setHorizontalAlignment(SwingConstants.LEFT);
	    txtZeikbn.setFont(CAcConstant.FONT_CHAR);
	    txtZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
	    lblB10.setText("金額");
	    lblB10.setBounds(new Rectangle(348, 3, 101, 20));
	    lblB10.setHorizontalAlignment(SwingConstants.CENTER);
	    lblB10.setBorder(border1);
	    lblB10.setOpaque(true);
	    lblB10.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
	    lblB10.setForeground(Color.white);
	    lblB10.setFont(CAcConstant.FONT_BODYLITERAL);
	    txtKingaku.setBounds(new Rectangle(348, 4, 100, 20));
	    txtKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtKingaku.setFont(CAcConstant.FONT_NUM);
	    txtKingaku.setMargin(CAcConstant.MARGIN_NUM);
	    lblB11.setText("消費税");
	    lblB11.setHorizontalAlignment(SwingConstants.CENTER);
	    lblB11.setBounds(new Rectangle(448, 3, 101, 20));
	    lblB11.setBorder(border1);
	    lblB11.setOpaque(true);
	    lblB11.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
	    lblB11.setForeground(Color.white);
	    lblB11.setFont(CAcConstant.FONT_BODYLITERAL);
	    txtShohizei.setBounds(new Rectangle(448, 4, 100, 20));
	    txtShohizei.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtShohizei.setFont(CAcConstant.FONT_NUM);
	    txtShohizei.setMargin(CAcConstant.MARGIN_NUM);
	    lblB7.setText("摘要");
	    lblB7.setBounds(new Rectangle(725, 3, 270, 20));
	    lblB7.setHorizontalAlignment(SwingConstants.CENTER);
	    lblB7.setBorder(border1);
	    lblB7.setOpaque(true);
	    lblB7.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
	    lblB7.setForeground(Color.white);
	    lblB7.setFont(CAcConstant.FONT_BODYLITERAL);
	    txtTekiyo.setBounds(new Rectangle(725, 4, 270, 20));
	    txtTekiyo.setHorizontalAlignment(SwingConstants.LEFT);
	    txtTekiyo.setFont(CAcConstant.FONT_CHAR);
	    txtTekiyo.setMargin(CAcConstant.MARGIN_CHAR);
	    lblB19.setText("取引先");
	    lblB19.setBounds(new Rectangle(548, 3, 178, 20));
	    lblB19.setHorizontalAlignment(SwingConstants.CENTER);
	    lblB19.setBorder(border1);
	    lblB19.setOpaque(true);
	    lblB19.setBackground(CAcConstantChobo.COLOR_BODYLITERAL1);
	    lblB19.setForeground(Color.white);
	    lblB19.setFont(CAcConstant.FONT_BODYLITERAL);
	    txtTorihiki.setBounds(new Rectangle(548, 4, 177, 20));
	    txtTorihiki.setHorizontalAlignment(SwingConstants.LEFT);
	    txtTorihiki.setFont(CAcConstant.FONT_CHAR);
	    txtTorihiki.setMargin(CAcConstant.MARGIN_CHAR);
	    // Only in balance mode. Later, when the chosen partner is the getSonotaID one, dispLine
	    // shows the line's BzTorihikiText rather than the master name.
	    if(IsSonotaManualTaio && isTorihikiZankanri){
	    	txtTorihiki.setManualCode(CBzTorihikisakiRec.getSonotaID());
	    }

	    lblH8.setText("前日繰越残高");
	    lblH8.setBounds(new Rectangle(54, 578, 102, 20));
	    lblH8.setHorizontalAlignment(SwingConstants.CENTER);
	    lblH8.setBorder(BorderFactory.createLoweredBevelBorder());
	    lblH8.setOpaque(true);
	    lblH8.setBackground(CAcConstantChobo.COLOR_LBLB);
	    lblH8.setFont(CAcConstant.FONT_BODYLITERAL);
	    lblH8.setForeground(Color.white);
	    txtZenZandaka.setBounds(new Rectangle(156, 578, 103, 20));
	    txtZenZandaka.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtZenZandaka.setFont(CAcConstant.FONT_NUM);
	    txtZenZandaka.setMargin(CAcConstant.MARGIN_NUM);
	    lblH10.setText("翌日繰越残高");
	    lblH10.setForeground(Color.white);
	    lblH10.setFont(CAcConstant.FONT_BODYLITERAL);
	    lblH10.setBackground(CAcConstantChobo.COLOR_LBLB);
	    lblH10.setOpaque(true);
	    lblH10.setBorder(BorderFactory.createLoweredBevelBorder());
	    lblH10.setHorizontalAlignment(SwingConstants.CENTER);
	    lblH10.setBounds(new Rectangle(448, 598, 102, 20));
	    txtZandaka.setBounds(new Rectangle(549, 598, 100, 20));
	    txtZandaka.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtZandaka.setFont(CAcConstant.FONT_NUM);
	    txtZandaka.setMargin(CAcConstant.MARGIN_NUM);

	    lblH5.setText("入金合計");
	    lblH5.setForeground(Color.white);
	    lblH5.setFont(CAcConstant.FONT_BODYLITERAL);
	    lblH5.setBackground(new Color(64, 177, 187));
	    lblH5.setOpaque(true);
	    lblH5.setBorder(BorderFactory.createLoweredBevelBorder());
	    lblH5.setHorizontalAlignment(SwingConstants.CENTER);
	    lblH5.setBounds(new Rectangle(259, 578, 90, 20));
	    txtSumNyukin.setBounds(new Rectangle(349, 578, 100, 20));
	    txtSumNyukin.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtSumNyukin.setFont(CAcConstant.FONT_NUM);
	    txtSumNyukin.setMargin(CAcConstant.MARGIN_NUM);
	    lblH9.setText("出金合計");
	    lblH9.setBounds(new Rectangle(259, 598, 90, 20));
	    lblH9.setHorizontalAlignment(SwingConstants.CENTER);
	    lblH9.setBorder(BorderFactory.createLoweredBevelBorder());
	    lblH9.setOpaque(true);
	    lblH9.setBackground(new Color(64, 177, 187));
	    lblH9.setFont(CAcConstant.FONT_BODYLITERAL);
	    lblH9.setForeground(Color.white);
	    txtSumShukkin.setBounds(new Rectangle(349, 598, 100, 20));
	    txtSumShukkin.setHorizontalAlignment(SwingConstants.RIGHT);
	    txtSumShukkin.setFont(CAcConstant.FONT_NUM);
	    txtSumShukkin.setMargin(CAcConstant.MARGIN_NUM);

        // Initial range only. Once lines exist, set() and the MyArray listener call setValues with
        // TopIndex[Bodysu], MaxMeisai and the array's min and max indexes, and scrolling goes
        // through onScrollBarChanged.
        jScrollBar1.setBounds(new Rectangle(996, 4, 18, 440));
        jScrollBar1.setVisibleAmount(5);
        jScrollBar1.setMinimum(0);
        jScrollBar1.setMaximum(MaxMeisai - 1);
        jScrollBar1.setBlockIncrement(MaxMeisai);
        jScrollBar1.addAdjustmentListener(new AdjustmentListener() {
          public void adjustmentValueChanged(AdjustmentEvent e) {
            onScrollBarChanged(e);
          }
        });

	    // The note button is not editable as a field. Pressing Enter on it is handled in
	    // onEnteredShori, which opens the note dialog when F11 is enabled.
	    btnFusen.setAcEditable(false);
	    pnlFG.setBodyInterval(20);


	    setMaxKetasu();
	    addComponents();
	    this.pnlFunctionBtn.setBackground(CAcConstantChobo.COLOR_PNL2);

	    // The two MaxMeisai entries match the two TopIndex slots selected by Bodysu.
	    // txtHeaderKamoku and txtkamoku are the first header and body fields.
	    setEntryFrmItems(pnlFG, new int[]{MaxMeisai, MaxMeisai}, 3, txtHeaderKamoku, txtkamoku);
	    addListeners();
	    // Mode sensitivity lets changeMode recolor and lock fields when switching between
	    // reference and modify. The four totals are excluded because they are never editable.
	    pnlFG.setModeSensitive(true);
	    pnlFG.setModeSensitive(txtZandaka, false);
	    pnlFG.setModeSensitive(txtSumNyukin, false);
	    pnlFG.setModeSensitive(txtSumShukkin, false);
	    pnlFG.setModeSensitive(txtZenZandaka, false);
	    // The header decides which day is shown, so it stays enterable in mode 3; its fields are
	    // made editable by the header checks (resetHeaderItems, setEditableHeaderXxx).
	    pnlFG.setModeSensitive(txtDendt, false);
	    pnlFG.setModeSensitive(txtHeaderKamoku, false);
	    pnlFG.setModeSensitive(txtHeaderHKamoku, false);
	    pnlFG.setModeSensitive(txtHeaderBumon, false);

	    HasPrintLink = false;

	    // Must run last. It fills the header defaults, sets reference mode and calls dispContents,
	    // which needs every row field and MyArray in place.
	    setFirststate();
	}

	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menFile = new JMenu();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiDelete = new JMenuItem();
	JMenuItem meiRefresh = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();
	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiLineIns = new JMenuItem();
	JMenuItem meiLineDel = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiFusen = new JMenuItem();
	JMenuItem meiTeikei = new JMenuItem();
	JMenuItem meiHyojiPre = new JMenuItem();
	JMenuItem meiHyoji = new JMenuItem();
	JMenuItem meiHyojiNext = new JMenuItem();
	JMenu menIdo = new JMenu();
	JMenuItem meiMidasi = new JMenuItem();
	JMenuItem meiShushi = new JMenuItem();
	JMenu menSettei = new JMenu();
	JMenuItem meiDefBumon = new JMenuItem();
	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();
	JMenuItem meiVersion = new JMenuItem();
	JLabel lblH1 = new JLabel();
	JLabel lblH2 = new JLabel();
	JLabel lblH4 = new JLabel();
	JLabel lblH6 = new JLabel();
	JLabel lblH3 = new JLabel();
	JLabel lblB5 = new JLabel();
	JLabel lblB6 = new JLabel();
	JLabel lblB7 = new JLabel();
	JLabel lblB9 = new JLabel();
	JLabel lblB10 = new JLabel();
	JLabel lblB11 = new JLabel();
	JLabel lblB15 = new JLabel();
	JLabel lblB19 = new JLabel();
	JLabel lblShushi = new JLabel();
	Border border1;
	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	JPanel pnlBdMeisho = new JPanel();
	CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
	CAcText txtDendt = new CAcText();
	CAcRefText txtHeaderKamoku = new CAcRefText();
	CAcRefText txtHeaderHKamoku = new CAcRefText();
	CAcRefText txtHeaderBumon = new CAcRefText();
	CAcButton btnHyojiPre = new CAcButton();
	CAcButton btnHyoji = new CAcButton();
	CAcButton btnHyojiNext = new CAcButton();
	CAcButton btnShushi = new CAcButton();
	JButton btnDirection = new JButton();
	CAcButton btnFusen = new CAcButton();
	CAcRefText txtKamoku = new CAcRefText(true);
	CAcRefText txtHkamoku = new CAcRefText();
	CAcRefText txtZeikbn = new CAcRefText();
	CAcKingakuText txtKingaku = new CAcKingakuText();
	CAcKingakuText txtShohizei = new CAcKingakuText();
	CAcRefText txtTorihiki = isTorihikiZankanri ? new CAcRefText() : new CAcTekiyoText(1);
	CAcTekiyoText txtTekiyo = new CAcTekiyoText(2);
	JLabel lblH5 = new JLabel();
	JLabel lblH9 = new JLabel();
	JLabel lblH10 = new JLabel();
	JLabel lblH8 = new JLabel();
	CAcKingakuText txtZenZandaka = new CAcKingakuText();
	CAcKingakuText txtSumNyukin = new CAcKingakuText();
	CAcKingakuText txtSumShukkin = new CAcKingakuText();
	CAcKingakuText txtZandaka = new CAcKingakuText();
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];
	CAcRefText[] txtkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txthkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
	CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
	CAcKingakuText[] txtshohizei = new CAcKingakuText[MaxMeisai];
	CAcRefText[] txttorihiki = isTorihikiZankanri ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai];
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
	JScrollBar jScrollBar1 = new JScrollBar();
	CRefArray HeaderKamokuArray = new CRefArray();
	CRefArray HeaderHojoArray = new CRefArray();
	CRefArray HeaderBumonArray = new CRefArray();
	CPopupRefSortList headerPopupListKamoku;
	CPopupRefSortList headerPopupListHojo;
	CPopupRefSortList headerPopupListBumon;
	CRefArray KamokuArray = new CRefArray();
	CRefArray HKamokuArray = new CRefArray();
	CRefArray BumonArray = new CRefArray();
	CRefArray TekiyoArray = new CRefArray();
	CRefArray ZeikbnArray = new CRefArray();
	CRefArray TorihikiArray = new CRefArray();
	CPopupRefSortList PopupListKamoku;
	CPopupRefSortList PopupListHKamoku;
	CPopupRefSortList PopupListBumon;
	CPopupRefSortList PopupListTekiyo;
	CPopupRefSortList PopupListZeikbn;
	CPopupRefSortList PopupListTorihiki;
	int cntRead;
	private boolean IsNyukin = true;
	private int rtnFukugen;

	/**
	 * The row arrays receive the template fields at index 0 before being added to pnlBdFGSub, so
	 * the template doubles as the first screen row. The totals are made non-editable and drawn in
	 * the reference color, because only dispZandaka writes them.
	 */
	protected void addComponents() {
		this.contentPane.add(pnlFG, null);
		pnlFG.add(pnlHdFGSub, null);
		pnlHdFGSub.add(lblH4, null);
		pnlHdFGSub.add(lblH3, null);
		pnlHdFGSub.add(lblH1, null);
		pnlHdFGSub.add(lblH2, null);
		pnlHdFGSub.add(lblH6, null);
		pnlHdFGSub.add(this.txtHeaderKamoku, null);
		pnlHdFGSub.add(txtHeaderHKamoku, null);
		pnlHdFGSub.add(txtHeaderBumon, null);
		pnlHdFGSub.add(txtDendt, null);
		pnlHdFGSub.add(this.btnHyojiPre, null);
		pnlHdFGSub.add(this.btnHyoji, null);
		pnlHdFGSub.add(this.btnHyojiNext, null);
		pnlHdFGSub.add(this.btnShushi, null);
		pnlHdFGSub.add(this.btnDirection, null);
		pnlFG.add(pnlBdMeisho, null);
		pnlBdMeisho.add(lblB15, null);
		pnlBdMeisho.add(lblB5, null);
		pnlBdMeisho.add(lblB6, null);
		pnlBdMeisho.add(lblB9, null);
		pnlBdMeisho.add(lblB10, null) ;
		pnlBdMeisho.add(lblB11, null);
		pnlBdMeisho.add(lblB19, null);
		pnlBdMeisho.add(this.lblB7, null);
		pnlBdMeisho.add(lblShushi, null);
		pnlFG.add(pnlBdFGSub, null);
		pnlBdFGSub.add(this.jScrollBar1, null);

		btnfusen[0]= btnFusen;
	    txtkamoku[0] = this.txtKamoku;
	    txthkamoku[0] = this.txtHkamoku;
	    txtzeikbn[0] = this.txtZeikbn;
	    txtkingaku[0] = this.txtKingaku;
	    txtshohizei[0] = this.txtShohizei;
	    txttorihiki[0] = this.txtTorihiki;
	    txttekiyo[0] = this.txtTekiyo;

	    pnlBdFGSub.add(btnfusen, null);
	    pnlBdFGSub.add(txtkamoku, null);
	    pnlBdFGSub.add(txthkamoku, null);
	    pnlBdFGSub.add(txtzeikbn, null);
	    pnlBdFGSub.add(txtkingaku, null);
	    pnlBdFGSub.add(txtshohizei, null);
	    pnlBdFGSub.add(txttorihiki, null);
	    pnlBdFGSub.add(txttekiyo, null);
	    pnlBdFGSub.add(this.jScrollBar1, null);

	    pnlFG.add(this.txtZenZandaka, null);
	    pnlFG.add(this.txtZandaka, null);
	    pnlFG.add(this.txtSumShukkin, null);
	    pnlFG.add(this.txtSumNyukin, null);
	    pnlFG.add(this.lblH10, null);
	    pnlFG.add(this.lblH9, null);
	    pnlFG.add(this.lblH5, null);
	    pnlFG.add(this.lblH8, null);

	    jMenuBar1.add(menFile);
	    jMenuBar1.add(menEdit);
	    jMenuBar1.add(menIdo);
	    jMenuBar1.add(menSettei);
	    jMenuBar1.add(menHelp);
	    menFile.add(meiToroku);
	    menFile.add(meiRefresh);
	    menFile.add(meiClose);

	    menEdit.add(meiCopy);
	    menEdit.add(meiTrim);
	    menEdit.add(meiPaste);
	    menEdit.addSeparator();
	    menEdit.add(meiLineIns);
	    menEdit.add(meiLineDel);
	    menEdit.add(meiTorikeshi);
	    menEdit.add(meiFusen);
	    menEdit.add(meiTeikei);
	    menEdit.addSeparator();
	    menEdit.add(meiHyojiPre);
	    menEdit.add(meiHyoji);
	    menEdit.add(meiHyojiNext);

	    menIdo.add(meiMidasi);
	    menIdo.add(meiShushi);

	    menSettei.add(meiDefBumon);

	    menHelp.add(meiHelp);


	    this.txtZenZandaka.setAcEditable(false);
	    this.txtZandaka.setAcEditable(false);
	    this.txtSumShukkin.setAcEditable(false);
	    this.txtSumNyukin.setAcEditable(false);
	    this.txtZenZandaka.setForeground(CAcConstant.COLOR_RMODECHAR);
	    this.txtZandaka.setForeground(CAcConstant.COLOR_RMODECHAR);
	    this.txtSumShukkin.setForeground(CAcConstant.COLOR_RMODECHAR);
	    this.txtSumNyukin.setForeground(CAcConstant.COLOR_RMODECHAR);
	}

	protected void setTitleLabels() {
		super.setTitleLabels();
		this.lblTitle.setText("会計日記帳");
		this.setTitle("会計日記帳");
	}

	/**
	 * Offers to restore edits that the "save and exit" choice of btnF12 wrote to XML. The saved
	 * data is deleted after any restore attempt, whatever the outcome, so a failed restore is not
	 * offered again. If the user declines, a second question asks whether to delete it now, since
	 * a successful F8 registration deletes it anyway.
	 */
	public void show() {
		super.show();
		CDateTime savedDate = null;
		try {
			savedDate = hasSavedXml(CLoginInfo.getLoginInfo());
		} catch (CAcException ex) {
			CMsgBox.show(this, ex);
			return;
		}
		if (savedDate != null) {
			int answer = CMsgBox.show(this,
									234,
									"保存日時：" + savedDate.toString("yyyy/MM/dd HH:mm:ss"),
									CMsgBox.YESNOONLY);
			if (answer == CMsgBox.RTN_YES) {
				// readyFukugen returns 1 when data was read, 0 when nothing was found and -1 after
				// a read error it has already shown. Both non-positive results lead to the same
				// message here.
				int readResult = readyFukugen();
				if (readResult <= 0) {
					CMsgBox.show(this, 237, "保存データを読み込めませんでした。");
				} else {
					// doFukugen returns 0 when restored, 1 when the date is outside NyuryokuKano,
					// 2 when the header could not be rebuilt or failed its checks, and 3 when a
					// read was still running or the restore read failed. Code 3 needs no message
					// here, because doFukugen shows a failure itself.
					int rtn = doFukugen();
					if (rtn == 0) {
						txtkamoku[0].requestFocus();
					} else if (rtn == 1) {
						CMsgBox.show(this, 237, CMessages.getMessage(62));
					} else if (rtn == 2) {
						CMsgBox.show(this, 237, "条件に誤りがあります。");
					}
				}

				CKaikeiNikkichoArray.deleteSavedXml(CLoginInfo.getLoginInfo());

			} else {
				int answer2 = CMsgBox.show(this, 235, "（ここで削除しなくても、伝票の登録でこの保存データは自動的に削除されます。）", CMsgBox.YESNOONLY);
				if (answer2 == CMsgBox.RTN_YES) {
					CKaikeiNikkichoArray.deleteSavedXml(CLoginInfo.getLoginInfo());
				}
			}
		}
	}

	/**
	 * Tells pnlFG which body columns bound the painted range, from the account column to Tekiyo,
	 * and the smallest valid data index.
	 */
	protected void setFieldToPaint() {
		super.setFieldToPaint();
		pnlFG.SttCompo = txtkamoku;
		pnlFG.EndCompo = txttekiyo;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}

	/**
	 * F10 is passed to setEnabledFunctionButton before the base setup runs, and F9 gets the icon
	 * used for the side toggle.
	 */
	protected void setFunctionButton() {
		setEnabledFunctionButton(btnF10);
		btnF9.setIcon(CAcConstant.IMAGE_F9MOV01);
		super.setFunctionButton();
	}

	/**
	 * Length limits: Torihiki 30 only as free text (without balance management), Tekiyo 70, amount
	 * 14 and tax 15 characters.
	 */
	protected void setMaxKetasu() {
		if(!isTorihikiZankanri){
			txtTorihiki.setMaxLen(30);
		}
		txtTekiyo.setMaxLen(70);
		txtKingaku.setMaxLen(14);
		txtShohizei.setMaxLen(15);
	}

	/**
	 * Order matters. The date goes first because it sets ShoriNendo, which getHeaderKamokuArray
	 * and getHeaderBumonArray read. The screen starts with IsHyoji false and MODE_REFERENCE, so
	 * rows stay blank and read-only until a day is shown.
	 */
	private void setFirststate(){
		this.TopIndex[0] = 0;this.TopIndex[1] = 0;
		this.DirectionNormal = readSavedDirectionFlg();
		dispDirectionText();
		this.IkkenTorokuFlg = this.MenuFrm.getIkkenTorokuFlg();
		IsHyoji = false;
		this.ExecMode = MODE_REFERENCE;
    	setModified(false);
    	settxtHeaderDenpyoDate(null);
    	setShoriType(true);
    	setShuShiBtnEnabled();
    	this.HeaderKamokuArray = getHeaderKamokuArray();
    	this.HeaderBumonArray = getHeaderBumonArray();
    	setDefaultHeaderKamoku();
    	setEditableHeaderBumon();
    	setDefaultHeaderBumon();
    	dispLblShushi();
    	dispContents(this.TopIndex[this.Bodysu]);
    	setRefArrays();
    	btnControl();
	}

	/**
	 * Builds the header account choices for DenpyoDate. Accounts that use Torihiki or a tax class
	 * on that date are dropped, and when the year manages Bumon only accounts with Bumon remain.
	 * Example: with BumonKanri off, an account without Torihiki or a tax class passes whether or
	 * not it has Bumon. A null source gives an empty result, not null.
	 */
	private CRefArray getHeaderKamokuArray(){
		CRefArray array = CRefTables.getChoboKamoku(DenpyoDate, 30);
		CRefArray BumonMatchedArray = new CRefArray();
		int size = array == null ? 0: array.size();
		for(int i = 0; i < size; i++){
			CKamokuRec kamoku = (CKamokuRec)(array.get(i));
			// header accounts: with bumon when bumon is managed, and without torihiki or tax class
			if((!this.ShoriNendo.BumonKanri || kamoku.hasBumon())
					&& !kamoku.hasTorihiki() && !kamoku.hasZeikbn(this.DenpyoDate)){
				BumonMatchedArray.add(kamoku);
			}
		}
		return BumonMatchedArray;
	}

	/**
	 * Returns null when Bumon is not managed or no valid input Bumon exists, so callers must
	 * handle null as well as an empty list. With full input authority and the menu frame's
	 * useSonotaBumon setting, addSonotaInpBumon extends the list.
	 */
	private CRefArray getHeaderBumonArray(){
		if(ShoriNendo== null || !ShoriNendo.BumonKanri){
			return null;
		}
		CRefArray base = getValidInpBumonArray(CRefTables.getInpBumon());
		if(base!=null && base.size() > 0){
	        if(InputRestrict.hasAllAuthority() && MenuFrm.useSonotaBumon()){
	    	   base = base.addSonotaInpBumon();
	        }
			return base;
		}else{
			return null;
		}
	}

	/**
	 * The first choice becomes the default. At start HeaderKamoku is still null when there are no
	 * choices, so setEditableHeaderHKamoku disables the sub-account field.
	 */
	private void setDefaultHeaderKamoku(){
		if(this.HeaderKamokuArray != null && this.HeaderKamokuArray.size() > 0){
			this.settxtHeaderKamoku((CKamokuRec)(HeaderKamokuArray.get(0)));
			setEditableHeaderHKamoku();
		}
		else{
			setEditableHeaderHKamoku();
		}
	}

	/**
	 * The default Bumon comes from the menu frame for DenpyoDate. Nothing is set when the year
	 * does not manage Bumon.
	 */
	private void setDefaultHeaderBumon(){
		if(this.ShoriNendo== null || !this.ShoriNendo.BumonKanri){
			return;
		}
		this.settxtHeaderBumon(this.MenuFrm.getDefBumon(false, this.DenpyoDate));
	}

	/**
	 * A null date means the processing date from NendoInfo. Date changes go through here or
	 * through checkHeaderDate, so that ShoriNendo, MyArray's year and the day-button colors stay
	 * in step.
	 */
	private void settxtHeaderDenpyoDate(CDateRec denpyodate) {
		if(denpyodate == null){
    		this.DenpyoDate = this.NendoInfo.getShoribi();
    	}else{
    		this.DenpyoDate = denpyodate;
    	}
    	this.txtDendt.setText(this.DenpyoDate.format());
    	this.ShoriNendo = NendoInfo.getAcNendo(DenpyoDate);
    	this.MyArray.setNendo(this.DenpyoDate);
    	changeForeColorOfHyojiButtons();
	}

	/**
	 * Keeps HeaderKamoku and the text field together. null clears both; settxtHeaderBumon and
	 * settxtHeaderHojo follow the same rule.
	 */
	private void settxtHeaderKamoku(CKamokuRec kamoku) {
		if(kamoku != null){
			this.HeaderKamoku = kamoku;
			this.txtHeaderKamoku.setText(kamoku.HyojiMeisho);
			this.txtHeaderKamoku.setRefRec(kamoku);
		}else{
			this.HeaderKamoku = null;
			this.txtHeaderKamoku.setText("");
			this.txtHeaderKamoku.setRefRec(null);
		}
	}

	private void settxtHeaderBumon(CBumonRec bumon) {
		if(bumon != null){
			this.HeaderBumon = bumon;
			this.txtHeaderBumon.setText(bumon.HyojiMeisho);
			this.txtHeaderBumon.setRefRec(bumon);
		}else{
			this.HeaderBumon = null;
			this.txtHeaderBumon.setText("");
			this.txtHeaderBumon.setRefRec(null);
		}
	}

	/**
	 * The header sub-account field is both editable and enabled only when the header account has
	 * sub-accounts.
	 */
	private void setEditableHeaderHKamoku(){
		boolean editable = false;
		if(this.HeaderKamoku != null && this.HeaderKamoku.hasHojokamoku()){
			editable = true;
		}
		this.txtHeaderHKamoku.setAcEditable(editable);
		this.txtHeaderHKamoku.setEnabled(editable);
	}

	private void setEditableHeaderBumon(){
		boolean editable = false;
		if(ShoriNendo!= null && ShoriNendo.BumonKanri){
			editable = true;
		}
		this.txtHeaderBumon.setAcEditable(editable);
		this.txtHeaderBumon.setEnabled(editable);
	}

    /**
     * MyArray reads rows on a background thread. onRead and onClosed both reset the scroll bar to
     * the current min and max indexes. onClosed also ends the thread state, passing the exception
     * that stopped the read, if any.
     */
    private void myArrayListenerShori() {
    	MyArray.addThreadListener(new IThreadListener(){
    		public void onRead(int rows) {
    			jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
    		}
    		public void onClosed(CAcException ex) {
    			jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
				setEndThread(ex);
    		}
    	});
    }


    /**
     * Loads and shows the day in the header. It refuses while a read is still arriving. It returns
     * the first failing header field for focus, and it stops if assureModify does not allow
     * dropping the current edits. The read runs inside CAcWait, whose execute cannot throw, so
     * exceptions are parked in CatchEx and shown after the wait. After loading, the mode becomes
     * MODE_MODIFY only when DenpyoDate is inside NyuryokuKano; otherwise it is reference.
     */
    private JComponent dispData(int mode){
    	if(MyArray.isReceiving()){
    		return this.getCurrentCompo();
    	}
    	clearSelectedLine();
    	JComponent compo = checkHeaderItems(true);
    	if (compo !=null) {
    		return compo;
    	}
    	if(!assureModify()){
    		return getCurrentCompo();
    	}
        setClearScreen();
    	// readMyArrayfromSvr checks the mode set here to decide whether to read for modification.
    	// The mode is overwritten after the read.
    	this.ExecMode = mode;
    	CatchEx = null;
    	cntRead = 0;
        new CAcWait(this, 	CMessages.getMessage(57)
        					, null
        ) {
          public void execute() {
        	releaseLock();
        	try {
              cntRead = readMyArrayfromSvr();
            }
            catch (CAcException ex) {
            	ex.printStackTrace();
              CatchEx = ex;
            }
          }
        }.go();

        if (CatchEx != null) {
        	setEndThread();
          CMsgBox.show(this, CatchEx);
          setClearScreen();
          return getCurrentCompo();
        }
        setEndReading();
        if(!MyArray.isReceiving()){
        	setEndThread();
        }
    	if(CAcNendoInfo.getAcNendoInfo().NyuryokuKano.inRange(DenpyoDate)){
    		this.ExecMode = MODE_MODIFY;
    	}else{
    		this.ExecMode = MODE_REFERENCE;
    	}

    	setShoriType(true);
        int scrIndex = 0;
        IsHyoji = true;
    	setShuShiBtnEnabled();
    	dispLblShushi();
        dispContents(0);
        dispZandaka();
    	// Focus goes to the first amount when masters exist, otherwise to the first account.
    	if(HasKaikeiNikkiMst){
    		return txtkingaku[scrIndex];
    	}else{
    		return txtkamoku[scrIndex];
    	}
    }

    /**
     * Colors each day button grey when its day (previous, shown, next) lies outside NyuryokuKano.
     * The previous-day button is also disabled when checkMeisaiKaishi rejects the day before.
     * Example: on the first day of the input period the previous button turns grey, and it is
     * disabled if that day also fails the start check. With no date, all three stay black and
     * enabled.
     */
    private void changeForeColorOfHyojiButtons(){
    	Color btnPreForeColor = Color.black;
    	Color btnHyojiForeColor = Color.black;
    	Color btnNextForeColor = Color.black;
    	boolean isenabled = true;
    	if(this.DenpyoDate != null){
    		CAcNendoInfo nendoinfo = CAcNendoInfo.getAcNendoInfo();
    		if(!nendoinfo.NyuryokuKano.inRange(this.DenpyoDate.add(0, 0, -1))){
    			btnPreForeColor = CAcConstant.COLOR_RMODECHAR;
    		}
    		if(!nendoinfo.NyuryokuKano.inRange(this.DenpyoDate)){
    			btnHyojiForeColor = CAcConstant.COLOR_RMODECHAR;
    		}
    		if(!nendoinfo.NyuryokuKano.inRange(this.DenpyoDate.add(0, 0, 1))){
    			btnNextForeColor = CAcConstant.COLOR_RMODECHAR;
    		}
    		if((nendoinfo.checkMeisaiKaishi(this.DenpyoDate.add(0, 0, -1)) != 0)){
    			isenabled = false;
    		}
    	}
    	this.btnHyojiPre.setEnabled(isenabled);
    	this.btnHyojiPre.setForeground(btnPreForeColor);
    	this.btnHyoji.setForeground(btnHyojiForeColor);
    	this.btnHyojiNext.setForeground(btnNextForeColor);
    }

    /**
     * Switches the view. setBodysu picks which TopIndex slot and body are used, and MyArray gets
     * type 1 for Nyukin and 2 otherwise. Nothing is redrawn here; callers redisplay themselves.
     */
    private void setShoriType(boolean IsNyukin){
        if(IsNyukin){
        	this.IsNyukin = true;
			setBodysu(this.IsNyukin);
			this.MyArray.SetShoriType(1);
			this.btnShushi.setText(" 入金（F9切替）");
        }else{
        	this.IsNyukin = false;
        	setBodysu(this.IsNyukin);
			this.MyArray.SetShoriType(2);
			this.btnShushi.setText(" 出金（F9切替）");
        }
    }

	/**
	 * F2 inserts a blank line above the current row, at data index TopIndex + CurrentIndex. With
	 * Shift held, the base class handles the key instead, which matches btnControl treating F2-F4
	 * as copy, cut and paste under Shift. From the header (CurrentIndex < 0) nothing happens.
	 */
	protected void btnF2_actionPerformed(ActionEvent evt) {
        if(evt != null && IsShiftPressed){
        	super.btnF2_actionPerformed(evt);
        	return;
		}
        clearSelectedLine();
        if(this.CurrentIndex >= 0){
        	CChoboLine line = this.MyArray.createNewChoboLine(IsNyukin);
        	this.MyArray.add(this.TopIndex[this.Bodysu] + this.CurrentIndex, line);
        	dispContents(this.TopIndex[this.Bodysu]);
        	getCurrentCompo().requestFocus();
        }
    }

	/**
	 * F3 removes the line at the current row and redraws from the same top. dispContents appends
	 * blank lines if the window would run past the end.
	 */
	protected void btnF3_actionPerformed(ActionEvent evt) {
        if(evt != null && IsShiftPressed){
        	super.btnF3_actionPerformed(evt);
        	return;
		}
        clearSelectedLine();
        if(this.CurrentIndex >= 0){
        	this.MyArray.remove(this.TopIndex[this.Bodysu] + this.CurrentIndex);
        	setModified(true);
        	dispContents(this.TopIndex[this.Bodysu]);
        	getCurrentCompo().requestFocus();
        }
	}

	/**
	 * F4 opens a chooser for the focused field. For the body account it closes the popup list and
	 * opens the account tree instead. The other fields open their popup lists, which exist only
	 * after onFocusGetShori has built them.
	 */
	protected void btnF4_actionPerformed(ActionEvent evt) {
        if(evt != null && IsShiftPressed){
        	super.btnF4_actionPerformed(evt);
        	return;
		}
        clearSelectedLine();
		super.btnF4_actionPerformed(evt);
    	if(this.CurrentField == txtkamoku){
    		PopupListKamoku.close();
    		if(txtkamoku[CurrentIndex].getAcEditable()){
    			txtkamoku[CurrentIndex].requestFocus();
    			showTree();
    		}
    	}else if(this.CurrentField == txthkamoku){
    		txthkamoku[CurrentIndex].requestFocus();
    		if(PopupListHKamoku != null & txthkamoku[CurrentIndex].getAcEditable()){
    			txthkamoku[CurrentIndex].popup();
    		}
    	}else if(this.CurrentField == txttorihiki){
    		txttorihiki[CurrentIndex].requestFocus();
    		if(PopupListTorihiki != null & txttorihiki[CurrentIndex].getAcEditable()){
    			txttorihiki[CurrentIndex].popup();
    		}
    	}else if(this.CurrentField == txttekiyo){
    		txttekiyo[CurrentIndex].requestFocus();
    		if(PopupListTekiyo != null & txttekiyo[CurrentIndex].getAcEditable() && !PopupListTekiyo.isShowing()){
    			txttekiyo[CurrentIndex].popup();
    		}
    	}else if(this.CurrentField == txtzeikbn){
    		txtzeikbn[CurrentIndex].requestFocus();
    		if(PopupListZeikbn != null & txtzeikbn[CurrentIndex].getAcEditable()){
    			txtzeikbn[CurrentIndex].popup();
    		}
    	}else if(this.CurrentField == txtHeaderKamoku){
    		txtHeaderKamoku.requestFocus();
    		if(headerPopupListKamoku != null & txtHeaderKamoku.getAcEditable()){
    			txtHeaderKamoku.popup();
    		}
    	}else if(this.CurrentField == txtHeaderHKamoku){
    		txtHeaderHKamoku.requestFocus();
    		if(headerPopupListHojo != null & txtHeaderHKamoku.getAcEditable()){
        		txtHeaderHKamoku.popup();
        	}
    	}else if(this.CurrentField == txtHeaderBumon){
    		txtHeaderBumon.requestFocus();
    		if(headerPopupListBumon != null & txtHeaderBumon.getAcEditable()){
    			txtHeaderBumon.popup();
    		}
    	}
    }

	/**
	 * F5 jumps between header and body: from the header (CurrentIndex < 0) to the first body
	 * field, and from a row to the first header field.
	 */
	protected void btnF5_actionPerformed(ActionEvent evt) {
		clearSelectedLine();
		if(this.CurrentIndex < 0){
			((JComponent[])this.BodyFirstCompo)[0].requestFocus();
		}else{
			((JComponent)this.HeaderFirstCompo).requestFocus();
		}
	}

	/**
	 * F6 registers a master from the focused column. For Tekiyo, the two sides passed to
	 * showTekiyo are ordered by whether the Ji account is karikata, and swapped on reversed lines.
	 * Example: a karikata Ji account on a reversed line gives Zz = Aite and Ss = Ji. TekiyoArray
	 * is then reread so the new entry appears.
	 */
	protected void btnF6_actionPerformed(ActionEvent evt) {
		clearSelectedLine();
    	if(this.CurrentField == txttekiyo){
    		CChoboLine line = this.MyArray.get(this.CurrentIndex + this.TopIndex[this.Bodysu]);
    		CKamokuRec ZzKamoku = null;
    		CHojokamokuRec ZzHojo = null;
    		CKamokuRec SsKamoku = null;
    		CHojokamokuRec SsHojo = null;
    		if(line.Ji.Kamoku.isKarikata()){
    			ZzKamoku = line.Ji.Kamoku;
    			ZzHojo = line.Ji.Hojokamoku;
    			SsKamoku = line.Aite.Kamoku;
    			SsHojo = line.Aite.Hojokamoku;
    		}else{
    			ZzKamoku = line.Aite.Kamoku;
    			ZzHojo = line.Aite.Hojokamoku;
    			SsKamoku = line.Ji.Kamoku;
    			SsHojo = line.Ji.Hojokamoku;
    		}
    		if(line.isReversed){
    			CKamokuRec tmpkamoku = ZzKamoku;
    			ZzKamoku = SsKamoku;
    			SsKamoku = tmpkamoku;

    			CHojokamokuRec tmphojo = ZzHojo;
    			ZzHojo = SsHojo;
    			SsHojo = tmphojo;
    		}
    		showTekiyo(this.getCurrentCompo(),
						line.Ji.TekiyoText,
						ZzKamoku, ZzHojo,SsKamoku, SsHojo);
    		TekiyoArray = CRefTables.getTekiyo(2);
    	}else if(this.CurrentField == txthkamoku && txthkamoku[CurrentIndex].getAcEditable()){
    		CKamokuRec kamoku = (CKamokuRec)txtkamoku[CurrentIndex].getRefRec();
    		showHojokamoku(this.txthkamoku[this.CurrentIndex], kamoku);
    	}else if(this.CurrentField == txttorihiki && txttorihiki[CurrentIndex].getAcEditable()){
			CRefRec bumon = txtHeaderBumon.getRefRec();
			String bID = null;
			if(bumon != null){
				bID = bumon.ID;
			}
			showBzTorihiki(this.txttorihiki[this.CurrentIndex], bID);
    	}
	}

	/**
	 * Called back by the registration dialogs so the new master also enters MyArray. Exceptions
	 * are passed on unchanged.
	 */
	protected void addTekiyoMyArray(CTekiyoMst tekiyoMst)  throws CAcException {
	    try{
	    	this.MyArray.addTekiyo(tekiyoMst);
	    }catch(CAcException ex){
	      throw ex;
	    }
	}

	/**
	 * The new sub-account belongs to the row's account when the body sub-account field is focused,
	 * and to the header account otherwise.
	 */
	protected CHojokamokuRec addHojokamokuMyArray(CHojokamokuMst hojoMst)  throws CAcException {
		CHojokamokuRec hRec = null;
	    try{
	    	if(this.CurrentField == txthkamoku){
	    		hRec = this.MyArray.addHojokamoku(txtkamoku[CurrentIndex].getRefRec().ID, hojoMst);
	    	}else{
	    		hRec = this.MyArray.addHojokamoku(this.HeaderKamoku.ID, hojoMst);
	    	}
	    	return hRec;
	    }catch(CAcException ex){
	      throw ex;
	    }
	}

	protected CBzTorihikisakiRec addBzTorihikisakiMyArray(CBzTorihikisakiMst torihikiMst)  throws CAcException {
		CBzTorihikisakiRec torihikiRec = null;
		try{
			torihikiRec = this.MyArray.addBzTorihikisaki(torihikiMst);
		}catch(CAcException ex){
			throw ex;
		}
		return torihikiRec;
	}

	/**
	 * F7 abandons the shown day, once assureModify allows it. It releases any lock, clears the
	 * screen and returns focus to the date.
	 */
	protected void btnF7_actionPerformed(ActionEvent evt) {
		clearSelectedLine();
    	if(!assureModify()){
    		return;
    	}
		releaseLock();
		this.setClearScreen();
		this.txtDendt.requestFocus();
	}

	/**
	 * F8 registers the lines. putBackfocus comes first, before the checks. finalCheck switches the
	 * view with setShoriType before scanning, so calling it with true and then false checks both
	 * views. On a failure the view stays on the failing side, where the error row is focused. Only
	 * when both views pass is the original side restored and confirmation asked.
	 */
	protected void btnF8_actionPerformed(ActionEvent evt) {
		clearSelectedLine();
		putBackfocus();
		boolean isNyukinback = IsNyukin;
		if(!finalCheck(true)){
			return;
		}
		if(!finalCheck(false)){
			return;
		}

		setShoriType(isNyukinback);
		int answer = CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL);
		if(answer != CMsgBox.RTN_OK){
			getCurrentCompo().requestFocus();
			return;
		}

		this.CatchEx = null;
		// Before saving, the Aite side of every non-blank line is rebuilt from its Ji balance.
		// This is the reverse of what setJiKingakuShohizei does during editing.
		setAiteKingaku();
		setWaitCursor();
		getCurrentCompo().requestFocus();
		new CAcWait(this, CMessages.getMessage(58), null
		) {
		  public void execute() {
            try {
            	// When update returns false, the worker redraws the current window. An exception
            	// is kept in CatchEx, and the caller then rolls the update back.
            	if(!MyArray.update()){
            		dispContents(TopIndex[Bodysu]);
            	}
            }
            catch (CAcException ex) {
              CatchEx = ex;
            }
          }
        }.go();

        if(CatchEx != null){
    		MyArray.rollbackUpdate();
          	setNormalCursor();
          	CMsgBox.show(this, CatchEx);
			getCurrentCompo().requestFocus();
    		return;
        }
		// After a successful save, the XML restore data is deleted.
		setNormalCursor();
		setModified(false);
		CKaikeiNikkichoArray.deleteSavedXml(CLoginInfo.getLoginInfo());

	}

	/**
	 * F9 flips between the Nyukin view and the other view, and moves focus to the first row.
	 */
	protected void btnF9_actionPerformed(ActionEvent evt) {
		clearSelectedLine();
		btnShushi_entered();
		if(HasKaikeiNikkiMst){
    		txtkingaku[0].requestFocus();
    	}else{
    		txtkamoku[0].requestFocus();
    	}
	}

	/**
	 * F11 opens the note of the current row. With Shift held, the no-argument overload runs
	 * instead.
	 */
	protected void btnF11_actionPerformed(ActionEvent evt) {
		clearSelectedLine();
		if(IsShiftPressed){
			btnF11_actionPerformed();
			return;
		}
		if(this.CurrentIndex >= 0){
			showFusen(this.CurrentIndex + this.TopIndex[this.Bodysu]);
		}
	}

    /**
     * F12 closes the frame. With unsaved edits the user can discard them (OK), save the lines to
     * XML for a later restore (the option button, after a second confirmation), or cancel. A
     * failed save keeps the window open. The Enter direction is stored only when the window really
     * closes.
     */
    protected void btnF12_actionPerformed(ActionEvent evt) {
    	boolean canClose = true;
    	if (IsModified == true) {
    		CMsgBox.setOptionLiteral("保存して終了");
    		int rtn = CMsgBox.show(this, 247, "", CMsgBox.OKCANCEL | CMsgBox.BTN_OPTION);
    		if(rtn == CMsgBox.RTN_OK){
    			setModified(false);
    		}else if(rtn == CMsgBox.RTN_OPTION){
    			rtn = CMsgBox.show(this, 264, "", CMsgBox.OKCANCEL);
    			if(rtn == CMsgBox.RTN_CANCEL){
    				canClose = false;
    				this.getCurrentCompo().requestFocus();
    			}else{
    				try {
    					MyArray.saveXml(CLoginInfo.getLoginInfo(), this.getSelInfo());
    					setModified(false);
    				} catch (Exception ex) {
    					System.out.println("ex" + ex);
    					ex.printStackTrace();
    					canClose = false;
    					CMsgBox.show(this, 237, "保存データを書き込めませんでした。");
    					this.getCurrentCompo().requestFocus();
    				}
    			}
    		}else{
    			setModified(true);
    			this.getCurrentCompo().requestFocus();
    			canClose = false;
    		}
    	}
    	if(canClose){
            saveDirectionFlg();
    		dispose();
    	}
	}

	/**
	 * Stores "1" for the normal direction and "0" for the vertical one. A write failure is only
	 * printed.
	 */
	private void saveDirectionFlg(){
		CMyInfo myinfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
		try {
			myinfo.write(getMyInfoKey_Direction(), null, DirectionNormal ? "1" : "0");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A missing value means the normal direction.
	 */
	private boolean readSavedDirectionFlg(){
		CMyInfo myinfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
		String value = myinfo.read(getMyInfoKey_Direction(), null);
		if(value != null){
			return value.equals("1");
		}else{
			return true;
		}
	}

    private static String getMyInfoKey_Direction(){
    	return "KaikeiNikkiDirection";
    }


	/**
	 * After the base key handling, key codes 33 and 34 (KeyEvent.VK_PAGE_UP and VK_PAGE_DOWN) move
	 * one day back or forward when the matching button is enabled. Focusing the button first takes
	 * focus away from the field being edited before btnHyoji_entered changes the day.
	 */
	protected void this_keyPressed(KeyEvent e) {
		super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
		if(e.getKeyCode() == 33){
			if(btnHyojiPre.isEnabled()){
				btnHyojiPre.requestFocus();
				btnHyoji_entered(-1).requestFocus();
			}
		}else if(e.getKeyCode() == 34){
			if(btnHyojiNext.isEnabled()){
				btnHyojiNext.requestFocus();
				btnHyoji_entered(1).requestFocus();
			}
		}

	}


	private void meiToroku_actionPerformed(ActionEvent e) {
		btnF8_actionPerformed(null);
	}

	/**
	 * Removes the current row like F3, but without the Shift check.
	 */
	private void meiDelete_actionPerformed(ActionEvent e) {
		clearSelectedLine();
        if(this.CurrentIndex >= 0){
        	this.MyArray.remove(this.TopIndex[this.Bodysu] + this.CurrentIndex);
        	setModified(true);
        	dispContents(this.TopIndex[this.Bodysu]);
        	getCurrentCompo().requestFocus();
        }
	}

	private void meiRefresh_actionPerformed(ActionEvent e) {
		Refresh();
	}

	/**
	 * Body reference tables, loaded at start. The Hojokamoku, Torihiki and header lists are
	 * instead built on focus from the current values.
	 */
	protected void setRefArrays(){
		this.KamokuArray = CRefTables.getKamoku();
		this.TekiyoArray = CRefTables.getTekiyo(2);
		this.ZeikbnArray = CRefTables.getZeiKbn();
	}


	private void meiClose_actionPerformed(ActionEvent e) {
		btnF12_actionPerformed(null);
	}

	private void meiCopy_actionPerformed(ActionEvent e) {
		lineCopy(true);
	}

	private void meiPaste_actionPerformed(ActionEvent e) {
		linePaste(true);
	}

	private void meiTrim_actionPerformed(ActionEvent e) {
		lineCut(true);
	}

	private void meiLineIns_actionPerformed(ActionEvent e) {
		btnF2_actionPerformed(null);
	}

	private void meiLineDel_actionPerformed(ActionEvent e) {
		btnF3_actionPerformed(null);
	}

	private void meiTorikeshi_actionPerformed(ActionEvent e) {
		btnF7_actionPerformed(null);
	}

	private void meiFusen_actionPerformed(ActionEvent e) {
		btnF11_actionPerformed(null);
	}

	private void meiTeikei_actionPerformed(ActionEvent e) {
		btnF6_actionPerformed(null);
	}

	/**
	 * The day menu items go through btnHyoji_entered like the buttons: -1 for the previous day, 0
	 * for the shown day, 1 for the next day.
	 */
	private void meiHyojiPre_actionPerformed(ActionEvent e) {
		btnHyoji_entered(-1).requestFocus();
	}

	private void meiHyoji_actionPerformed(ActionEvent e) {
		btnHyoji_entered(0).requestFocus();
	}

	private void meiHyojiNext_actionPerformed(ActionEvent e) {
		btnHyoji_entered(1).requestFocus();
	}

	private void meiMidasi_actionPerformed(ActionEvent e) {
		btnF5_actionPerformed(null);
	}

	private void meiShushi_actionPerformed(ActionEvent e) {
		btnF9_actionPerformed(null);
	}

	private void meiHelp_actionPerformed(ActionEvent e) {
		btnF1_actionPerformed(null);
	}

	private void meiVersion_actionPerformed(ActionEvent e) {
	}

	protected void meiDefBumon_actionPerformed(ActionEvent e) {
		super.meiDefBumon_actionPerformed(e);
	}

	/**
	 * Supplies MyArray's index bounds to the base handling of leaving the body.
	 */
	protected boolean onBodyEndShori(int direction, int modify) {
		return onBodyEndShori(direction, modify, this.MyArray.getMinIndex(), this.MyArray.getMaxIndex());
	}

	/**
	 * Only body edits (Index >= 0) mark the frame modified; header edits do not.
	 */
	protected void onChangedShori(SyreLiaEvent e) {
		if(e.Index >= 0){
			setModified(true);
			btnControl();
		}
	}

	/**
	 * Runs when a field's value is confirmed. For a body row, it validates the cell into the
	 * CChoboLine at dataindex, picks the next field when Enter moves vertically or leaves Tekiyo,
	 * and on a change stores the line and refreshes the balances. For the header, it may first
	 * clear the shown day, then validates the date, account, sub-account or Bumon.
	 */
	protected void onConfirmShori(SyreLiaEvent e) {
		this.MyArray.hello();
		this.NextCompo = null;
		int dataindex = this.TopIndex[this.Bodysu] + e.Index;

		int mindex = this.MyArray.getMinIndex();
		// An event from a row whose data index is below getMinIndex goes to the header branch
		// below.
		if(e.Index >= 0 && dataindex >= mindex){
			CChoboLine line = this.MyArray.get(dataindex);
			boolean isOK = true;
			if(e.Source == this.txtkamoku){
			    isOK = checktxtkamoku(e, line);
			}else if(e.Source == this.txthkamoku){
				isOK = checktxthkamoku(e, line);
			}else if(e.Source == this.txttorihiki){
				isOK = checktxttorihiki(e, line);
			}else if(e.Source == this.txttekiyo){
				isOK = checktxttekiyo(e, line);
	    	}else if(e.Source == this.txtzeikbn){
	    		isOK = checktxtzeikbn(e, line);
	    	}else if(e.Source == this.txtkingaku){
	    		isOK = checktxtkingaku(e, line);
	    	}else if(e.Source == this.txtshohizei){
	    		isOK = checktxtzeikn(e, line);
	    	}

			if(isOK && e.Index >= 0 && e.Command.equals("ENTER")){
				// In vertical mode, the array finds the next focusable position starting from the
				// column character. Example: with TopIndex 10, a target Dataindex of 15 focuses
				// screen row 5 of that column. A target of 40 lies outside the 22-row window, so
				// getScrIndexReDisp supplies the screen row.
				if(moveVertically(e.Source)){
					// items are identified by the first character of their column label
					int field = '金';
					if(e.Source == this.txtkingaku){
						field = '金';
					}else if(e.Source == this.txttorihiki){
						field = '取';
					}else if(e.Source == this.txttekiyo){
						field = '摘';
					}
					CKaikeiNikkichoArray.CPositionInfo gotoPosition = this.MyArray.getNextFocusablePosition(dataindex, (char)field);
					CAcText[] compo = txtkingaku;
					switch(gotoPosition.Item){
						case '取':
							compo = txttorihiki;
							break;
						case '摘':
							compo = txttekiyo;
							break;
						case '金':
							compo = txtkingaku;
							break;
					}
					if(gotoPosition.Dataindex >= TopIndex[Bodysu] && gotoPosition.Dataindex < TopIndex[Bodysu] + MaxMeisai){
						NextCompo = compo[gotoPosition.Dataindex - TopIndex[Bodysu]];
					}else{
						NextCompo = compo[this.getScrIndexReDisp(gotoPosition.Dataindex)];
					}
				}else if(e.Source == this.txttekiyo){
					// In normal mode, leaving Tekiyo goes to the next row's account. On the last
					// screen row, the window scrolls down by one and the same screen row, now
					// showing the next line, is focused.
					if(e.Index == MaxMeisai -1){
						dispContents(this.TopIndex[this.Bodysu] + 1);
						NextCompo = txtkamoku[MaxMeisai -1];
					}else{
						NextCompo = txtkamoku[CurrentIndex + 1];
					}
				}
			}

			// A changed cell marks the frame modified, hands the line to MyArray.update(dataindex)
			// and redraws the four balance fields.
			if(e.ChangeFlg){
				this.setModified(true);
				this.MyArray.update(dataindex);
				dispZandaka();
			}
		}else{
			// Once a day is shown, a changed header text goes through havechangedHeaderItems. If
			// the user keeps the unsaved edits, the previous header values are restored and
			// handling ends here. Otherwise the shown day is cleared first.
			if(this.IsHyoji && (e.Source instanceof CAcText) && !havechangedHeaderItems(e.ChangeFlg)){
				return;
			}
			// A changed date rechecks the header choices against the new date. A valid date sends
			// focus to the display button.
			if(e.Source == this.txtDendt){
				boolean isOK = checkHeaderDate(e.Source);
				if(e.ChangeFlg){
	            	resetHeaderItems(isOK);
				}
				if(isOK){
					NextCompo = btnHyoji;
				}
			}

			if(e.Source == this.txtHeaderKamoku){
				checkHeaderKamoku(e);
			}else if(e.Source == this.txtHeaderHKamoku){
				checkHeaderHKamoku(e);
			}else if(e.Source == this.txtHeaderBumon){
				checkHeaderBumon(e);
			}
		}
	}

	/**
	 * Only the amount, Torihiki and Tekiyo columns move down, and only when DirectionNormal is
	 * false.
	 */
	private boolean moveVertically(Object source){
		if(this.DirectionNormal) return false;
		if(source == this.txtkingaku || source == this.txttorihiki || source == this.txttekiyo){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Checks the chosen header account: message 7 when none is chosen, 176 when it is not valid on
	 * DenpyoDate. On success, a changed account clears the sub-account. On failure, both are
	 * cleared.
	 */
	private void checkHeaderKamoku(SyreLiaEvent e){
		int msgno = -1;
		CKamokuRec kamoku = (CKamokuRec)(this.txtHeaderKamoku.getRefRec());
		if(msgno == -1 && kamoku==null){
			msgno = 7;
		}
		if(msgno == -1 && !kamoku.inRange(this.DenpyoDate)){
			msgno = 176;
		}
		if(msgno == -1){
			this.settxtHeaderKamoku(kamoku);
			if(e.ChangeFlg){
				this.settxtHeaderHojo(null);
			}
			setEditableHeaderHKamoku();
		}else{
			this.settxtHeaderKamoku(null);
			this.settxtHeaderHojo(null);
			setErrMsgLabel(txtHeaderKamoku, CMessages.getMessage(msgno));
		}
	}

	/**
	 * Without an account that has sub-accounts, the value is dropped. Otherwise the same 7 and 176
	 * checks as for the account apply.
	 */
	private void checkHeaderHKamoku(SyreLiaEvent e){
		if(this.HeaderKamoku == null || !this.HeaderKamoku.hasHojokamoku()){
			this.settxtHeaderHojo(null);
			return;
		}
		CHojokamokuRec hojo = (CHojokamokuRec)(this.txtHeaderHKamoku.getRefRec());
		int msgno = -1;
		if(msgno == -1 && hojo==null){
			msgno = 7;
		}
		if(msgno == -1 && !hojo.inRange(this.DenpyoDate)){
			msgno = 176;
		}
		if(msgno == -1){
			this.settxtHeaderHojo(hojo);
		}else{
			this.settxtHeaderHojo(null);
			setErrMsgLabel(txtHeaderHKamoku, CMessages.getMessage(msgno));
		}
	}

	/**
	 * When the year manages Bumon, a Bumon valid on DenpyoDate is required. Otherwise any value is
	 * cleared.
	 */
	private void checkHeaderBumon(SyreLiaEvent e){
		if(this.ShoriNendo== null){
			setErrMsgLabel(txtHeaderBumon, CMessages.getMessage(3));
		}
		if(this.ShoriNendo.BumonKanri){
			CBumonRec bumon = (CBumonRec)(this.txtHeaderBumon.getRefRec());
			int msgno = -1;
			if(msgno == -1 && bumon==null){
				msgno = 7;
			}
			if(msgno == -1 && !bumon.inRange(this.DenpyoDate)){
				msgno = 176;
			}
			if(msgno == -1){
				this.settxtHeaderBumon(bumon);
			}else{
				this.settxtHeaderBumon(null);
				setErrMsgLabel(txtHeaderBumon, CMessages.getMessage(msgno));
			}
		}else{
			this.settxtHeaderBumon(null);
		}
	}

	/**
	 * Handles Enter on buttons. The day buttons display through btnHyoji_entered, a row's note
	 * button opens the note when F11 is enabled, and the side button switches views. The NextCompo
	 * chosen here is then used by the base class.
	 */
	protected JComponent onEnteredShori(SyreLiaEvent e) {
		if(e.Source == this.btnHyoji){
			this.NextCompo = btnHyoji_entered(0);
		}else if(e.Source == this.btnHyojiPre){
			this.NextCompo = btnHyoji_entered(-1);
		}else if(e.Source == this.btnHyojiNext){
			this.NextCompo = btnHyoji_entered(1);
		}else if(e.Source == this.btnfusen){
			if(this.btnF11.isEnabled()){
				this.showFusen(e.Index + this.TopIndex[this.Bodysu]);
			}
			this.NextCompo = this.btnfusen[this.CurrentIndex];
		}else if(e.Source == this.btnShushi){
			btnShushi_entered();
			if(HasKaikeiNikkiMst){
	    		NextCompo = txtkingaku[0];
	    	}else{
	    		NextCompo = txtkamoku[0];
	    	}
		}
		return super.onEnteredShori(e);
	}

	/**
	 * Guards btnHyoji_entered against re-entry while a display is running.
	 */
	boolean isDispData = false;
	/**
	 * valueadd 0 redisplays the shown day. -1 or 1 first moves DenpyoDate by one day, but only
	 * when the typed date is valid and the target day passes checkMeisaiKaishi, and only after
	 * assureModify. If the move is refused, dispData still runs on the unchanged header and
	 * reports its own problem. Example: on day D with valueadd 1, the header date becomes D+1,
	 * resetHeaderItems drops choices that are invalid on D+1, and that day is loaded.
	 */
	private JComponent btnHyoji_entered(int valueadd){
		if(isDispData){
			return this.getCurrentCompo();
		}
		isDispData = true;
		if(valueadd == 0){
			isDispData = false;
			return dispData(2);
		}else{
			boolean isOK = true;
			String datestr = txtDendt.getText();
			if(datestr == null || CSjis.AcTrim(datestr).equals("")){
				isOK = false;
			}
			if(new CDateRec(datestr).checkDate() != 0){
				isOK = false;
			}
			if(NendoInfo.checkMeisaiKaishi(this.DenpyoDate.add(0, 0, valueadd)) != 0){
				isOK = false;
			}
			if(isOK){
				if(!assureModify()){
					isDispData = false;
					return this.getCurrentCompo();
				}
		        setClearScreen();
				if(valueadd == -1){
					settxtHeaderDenpyoDate(DenpyoDate.add(0, 0, -1));
				}else{
					settxtHeaderDenpyoDate(DenpyoDate.add(0, 0, 1));
				}
				resetHeaderItems(true);
			}
			JComponent compo = dispData(2);
			isDispData = false;
			return compo;
		}
	}

	/**
	 * fakeFocusLost followed by fakeFocusGain on the same component takes focus off the edited
	 * field and back before the view flips. The other view is then drawn from its own TopIndex
	 * slot.
	 */
	private void btnShushi_entered(){
		JComponent compo = this.pnlFG.fakeFocusLost();
		this.pnlFG.fakeFocusGain(compo);
		IsNyukin = !IsNyukin;
		setShoriType(IsNyukin);
		dispLblShushi();
		dispContents(this.TopIndex[this.Bodysu]);
	}

	/**
	 * The label shows the side only while a day is displayed.
	 */
	private void dispLblShushi(){
		if(IsHyoji){
			if(IsNyukin){
	    		lblShushi.setText("入 金");
	    	}else{
	    		lblShushi.setText("出 金");
	    	}
		}else{
			lblShushi.setText("");
		}
	}

	/**
	 * Builds each field's popup list when the field gains focus, so the choices follow the row's
	 * current values and DenpyoDate. An empty list clears the field and shows message 9 naming the
	 * missing table.
	 */
	protected void onFocusGetShori(SyreLiaEvent e) {
		super.onFocusGetShori(e);
		CDateRec dendt = this.DenpyoDate;
		if(e.Source == txtkamoku){
			if(this.KamokuArray != null && this.KamokuArray.size() > 0){
				PopupListKamoku = new CPopupRefSortList(this, this.KamokuArray, dendt);
				txtkamoku[e.Index].setPopupList(PopupListKamoku);
			}else{
				txtkamoku[e.Index].setText("");
		        setErrMsgLabel(txtkamoku[e.Index], CMessages.getMessage(9),CMessages.getMessage(10));
			}
      }else if(e.Source == txthkamoku){
    	// Sub-accounts depend on the row's account and are filtered by the Bumon the user may
    	// refer to (MySumBumonCDs).
    	CKamokuRec kamoku = (CKamokuRec)(txtkamoku[e.Index].getRefRec());
    	if(kamoku != null && txthkamoku[e.Index].getAcEditable()){
    		HKamokuArray = CRefTables.getHojokamoku(kamoku.ID, dendt);
	    	HKamokuArray = HKamokuArray.canReferByBumon(this.RefTables, this.MySumBumonCDs);
    		if(HKamokuArray != null && HKamokuArray.size() > 0){
    			PopupListHKamoku = new CPopupRefSortList(this, this.HKamokuArray, dendt);
    			txthkamoku[e.Index].setPopupList(PopupListHKamoku);
    		}else{
    			txthkamoku[e.Index].setText("");
    	        setErrMsgLabel(txthkamoku[e.Index], CMessages.getMessage(9),CMessages.getMessage(11));
    		}
    	}
      }else if(e.Source == txttorihiki){
        	CKamokuRec kamoku = (CKamokuRec)(txtkamoku[e.Index].getRefRec());
        	if(kamoku != null && txttorihiki[e.Index].getAcEditable()){
        		this.TorihikiArray = getBodyTorihikiArray(kamoku, (CHojokamokuRec)txthkamoku[e.Index].getRefRec());
        		if(TorihikiArray != null && this.TorihikiArray.size() > 0){
        			PopupListTorihiki = new CPopupRefSortList(this, TorihikiArray, dendt);
        			txttorihiki[e.Index].setPopupList(PopupListTorihiki);
        		}else{
        			// Only in balance mode is an empty list reported; in free-text mode the field
        			// keeps its text.
        			if(isTorihikiZankanri){
        				txttorihiki[e.Index].setText("");
        				setErrMsgLabel(txttorihiki[e.Index], CMessages.getMessage(9),CMessages.getMessage(20));
        			}
        		}
        	}
      } else if(e.Source == txttekiyo){
    		if(this.TekiyoArray != null && this.TekiyoArray.size() > 0){
    			CRefArray array = this.TekiyoArray;
				// With a header account, the Tekiyo choices are narrowed to entries whose sides
				// match exactly. In the Nyukin view the header pair is the left side and the row
				// pair the right; in the other view they swap. Missing records pass null IDs.
				if(this.HeaderKamoku != null){
					CTekiyoChooser chooser = new CTekiyoChooser(this.TekiyoArray);
					CRefRec rightKamoku = this.HeaderKamoku;
					CRefRec rightHojo = this.HeaderHKamoku;
					CRefRec leftKamoku = this.txtkamoku[e.Index].getRefRec();
					CRefRec leftHojo = this.txthkamoku[e.Index].getRefRec();
					String left1, left2, right1, right2;
					if(this.IsNyukin){
						left1 = rightKamoku == null ? null : rightKamoku.ID;
						left2 = rightHojo == null ? null : rightHojo.ID;
						right1 = leftKamoku == null ? null : leftKamoku.ID;
						right2 = leftHojo == null ? null : leftHojo.ID;
					}else{
						left1 = leftKamoku == null ? null : leftKamoku.ID;
						left2 = leftHojo == null ? null : leftHojo.ID;
						right1 = rightKamoku == null ? null : rightKamoku.ID;
						right2 = rightHojo == null ? null : rightHojo.ID;
					}
					array = chooser.getTekiyoArrayExact(left1, left2, right1, right2);
					array = array.canReferByBumon(RefTables, MySumBumonCDs);
				}
    			if(array != null && array.size() > 0){
        			PopupListTekiyo = new CPopupRefSortList(this, array, dendt);
        			txttekiyo[e.Index].setPopupList(PopupListTekiyo);
    			}
        	}
      }else if(e.Source == txtzeikbn){
    	  CRefRec kamoku = txtkamoku[e.Index].getRefRec();
    	  if(kamoku != null && !CSjis.AcTrim(txtkamoku[e.Index].getText()).equals("") && txtzeikbn[e.Index].getAcEditable()){
        		if(this.ZeikbnArray != null && this.ZeikbnArray.size() > 0){
        			PopupListZeikbn = new CPopupRefSortList(this, this.ZeikbnArray, dendt);
        			txtzeikbn[e.Index].setPopupList(PopupListZeikbn);
        		}else{
        			txtzeikbn[e.Index].setText("");
        	        setErrMsgLabel(txtzeikbn[e.Index], CMessages.getMessage(9),CMessages.getMessage(13));
        		}
    	  }
      }else if(e.Source == txtHeaderKamoku){
    		if(this.HeaderKamokuArray != null && this.HeaderKamokuArray.size() > 0){
    			headerPopupListKamoku = new CPopupRefSortList(this, this.HeaderKamokuArray, this.DenpyoDate);
    			txtHeaderKamoku.setPopupList(headerPopupListKamoku);
    		}else{
    			txtHeaderKamoku.setText("");
		        setErrMsgLabel(txtHeaderKamoku, CMessages.getMessage(9),CMessages.getMessage(10));
    		}
      }else if(e.Source == txtHeaderHKamoku){
      		if(this.HeaderKamoku != null && this.HeaderKamoku.hasHojokamoku()){
      			this.HeaderHojoArray = CRefTables.getHojokamoku(this.HeaderKamoku.ID, DenpyoDate);
      			this.HeaderHojoArray = HeaderHojoArray.canReferByBumon(this.RefTables, this.MySumBumonCDs);
      			if(this.HeaderHojoArray != null && this.HeaderHojoArray.size() > 0){
      				headerPopupListHojo = new CPopupRefSortList(this, this.HeaderHojoArray, this.DenpyoDate);
      				txtHeaderHKamoku.setPopupList(headerPopupListHojo);
      			}else{
      				txtHeaderHKamoku.setText("");
      		        setErrMsgLabel(txtHeaderHKamoku, CMessages.getMessage(9),CMessages.getMessage(11));
      			}
      		}
      }else if(e.Source == this.txtHeaderBumon){
      		if(this.ShoriNendo != null && ShoriNendo.BumonKanri){
      			HeaderBumonArray = getHeaderBumonArray();
      			if(this.HeaderBumonArray != null && this.HeaderBumonArray.size() > 0){
      				// Bumon choices are not filtered by date, since a null date is passed.
      				headerPopupListBumon = new CPopupRefSortList(this, this.HeaderBumonArray, (CDateRec)null);
      				txtHeaderBumon.setPopupList(headerPopupListBumon);
      			}else{
      		        txtHeaderBumon.setText("");
      		        setErrMsgLabel(txtHeaderBumon, CMessages.getMessage(9),CMessages.getMessage(12));
      		    }
      		}
      }
      btnControl();
	}

	private void setShuShiBtnEnabled(){
		this.btnShushi.setEnabled(this.IsHyoji);
	}

	/**
	 * Runs on the CAcWait worker. It opens a fresh server action, fetches the journal masters,
	 * builds the selection from the header, then clears MyArray and starts the read. The returned
	 * count covers the rows read now; later rows arrive through the thread listener.
	 */
	private int readMyArrayfromSvr() throws CAcException {
		if(EjbAction != null){
			try {
				EjbAction.disconnect();
			} catch (CAcException ex) {
				// a failed disconnect does not prevent the next read
			}
			EjbAction = null;
		}
		EjbAction = (IEjbAction) CEjbAcCreater.create(
		    	  51,
		    		  CLoginInfo.getLoginInfo().DBNo,
		    		  COperationInfo.getPgID(getFrame()));
		EjbAction.connect(CLoginInfo.getLoginInfo());
		ActionCom	=	new CActKaikeiNikkiMstCom();
		EjbAction.open(ActionCom.ActionType);
		CActKaikeiNikkiMstInfo ai = (CActKaikeiNikkiMstInfo)EjbAction.execute(ActionCom.ActionType, ActionCom);
		this.HasKaikeiNikkiMst = ai.KaikeiNikkiMsts != null && ai.KaikeiNikkiMsts.length > 0;

		setSelInfoFromHeader();
        setStartThread();
        int cntRead = 0;


        MyArray.clear();


		MyArray.initializeDenpyo();
		this.MyArray.set(ai.KaikeiNikkiMsts, this.HeaderBumon, MySumBumonCDs);
		cntRead = MyArray.read((CSelInfo)MySelInfo, (this.ExecMode == MODE_MODIFY), MaxMeisai);

		return cntRead;
	}

    /**
     * Redraws the MaxMeisai rows of the current view from data index top. fakeFocusLost and
     * fakeFocusGain bracket the redraw, so the focused field is left and entered again around the
     * new contents. Rows at or past the getMaxIndex value taken before the loop each get a fresh
     * blank line appended, so every screen row has a line behind it. Example: with a max index of
     * 5 and top 0, rows 0-4 show data and rows 5-21 each append one blank line.
     */
    protected void dispContents(int  top) {

		JComponent compo = this.pnlFG.fakeFocusLost();

    	if(this.ExecMode == MODE_REFERENCE){
    		this.pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
    	}else{
    		this.pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
    	}
    	this.TopIndex[this.Bodysu] = top;
    	int MaxIndex = this.MyArray.getMaxIndex();
		for(int i = 0; i < MaxMeisai; i++){
			int index = i + this.TopIndex[this.Bodysu];
	    	if(index < MaxIndex){
	    		CChoboLine line = this.MyArray.get(index);
	    		if(!line.isBlank()){
	    			dispLine(i, line);
	    		}else{
	    			dispBlankLine(i, line);
	    		}
	    	}else{
	    		CChoboLine line = this.MyArray.createNewChoboLine(IsNyukin);
	    		this.MyArray.add(line);
	    		dispBlankLine(i, line);
	    	}
    	}
    	set();
    	this.pnlFG.fakeFocusGain(compo);
    }

    /**
     * A row is editable only in a modifying mode, when its status is not READ_ONLY and
     * HasOtherBumon is false.
     */
    private boolean isModifiableMode(){
    	return (this.ExecMode == MODE_MODIFY || this.ExecMode == MODE_NEW);
    }
    private boolean isLineModifiable(CChoboLine line){
    	if(line == null){
    		return false;
    	}
    	if(!isModifiableMode()){
    		return false;
    	}
    	if(line.getStatus() == CAcRec.READ_ONLY || line.HasOtherBumon){
    		return false;
    	}else{
    		return true;
    	}
    }

    /**
     * Shows the Aite side of a line. In modify or new mode, the row's colors follow
     * isLineModifiable. A note with Style s uses icon s + 2, and a line without a note uses icon
     * 0; for example Style 0 shows IMAGE_FUSEN_H[2].
     */
    private void dispLine(int scrIndex, CChoboLine line) {
    	boolean editable = false;
    	if (this.ExecMode == MODE_MODIFY || this.ExecMode == MODE_NEW) {
    		if ( isLineModifiable(line) ) {
    			this.pnlFG.changeMode(scrIndex, true, CAcConstant.COLOR_MMODECHAR);
    			editable = true;
    		} else {
    			this.pnlFG.changeMode(scrIndex, false, CAcConstant.COLOR_RMODECHAR);
    			editable = false;
    		}
    	}
    	CFusenRec f = line.Fusen;
    	if (f != null && f.Style > -1) {
    		if(f.Style > -1){
    			short styleId = f.Style;
    			this.btnfusen[scrIndex].setIcon(CAcConstant.IMAGE_FUSEN_H[styleId + 2]);
    		}
    	} else {
    		this.btnfusen[scrIndex].setIcon(CAcConstant.IMAGE_FUSEN_H[0]);
    	}

        if (line.Aite.Kamoku != null) {
        	txtkamoku[scrIndex].setText(line.Aite.Kamoku.HyojiMeisho);
        	txtkamoku[scrIndex].setRefRec(line.Aite.Kamoku);
        } else {
        	txtkamoku[scrIndex].setText("");txtkamoku[scrIndex].setRefRec(null);
        }
        if (line.Aite.Hojokamoku != null) {
        	txthkamoku[scrIndex].setText(line.Aite.Hojokamoku.HyojiMeisho);
        	txthkamoku[scrIndex].setRefRec(line.Aite.Hojokamoku);
        } else {
        	txthkamoku[scrIndex].setText("");txthkamoku[scrIndex].setRefRec(null);
        }
        // For the getSonotaID partner (isSonota), the typed BzTorihikiText is shown instead of the
        // master name. Without a master, the text alone is shown.
        if (line.Aite.BzTorihiki != null) {
        	if(CBzTorihikisakiRec.isSonota(line.Aite.BzTorihiki.ID)){
        		txttorihiki[scrIndex].setText(line.Aite.BzTorihikiText);
        	}else{
        		txttorihiki[scrIndex].setText(line.Aite.BzTorihiki.HyojiMeisho);
        	}
       		txttorihiki[scrIndex].setRefRec(line.Aite.BzTorihiki);
        } else if(line.Aite.BzTorihikiText != null){
        	txttorihiki[scrIndex].setText(line.Aite.BzTorihikiText);
       		txttorihiki[scrIndex].setRefRec(null);
        } else {
        	txttorihiki[scrIndex].setText("");txttorihiki[scrIndex].setRefRec(null);
        }
        // With a Tekiyo master, the master's name is shown only if the line also has text. An
        // empty TekiyoText blanks the field.
        if (line.Aite.Tekiyo != null) {
        	if(line.Aite.TekiyoText != null && !line.Aite.TekiyoText.equals("")){
            	txttekiyo[scrIndex].setText(line.Aite.Tekiyo.HyojiMeisho);
        	}else{
        		txttekiyo[scrIndex].setText("");
        	}
    		txttekiyo[scrIndex].setRefRec(line.Aite.Tekiyo);
        } else {
        	if(line.Aite.TekiyoText != null && !line.Aite.TekiyoText.equals("")){
            	txttekiyo[scrIndex].setText(line.Aite.TekiyoText);
        	}else{
        		txttekiyo[scrIndex].setText("");
        	}
    		txttekiyo[scrIndex].setRefRec(null);
        }
        if (line.Aite.ZeiKbn != null) {
        	txtzeikbn[scrIndex].setText(line.Aite.ZeiKbn.HyojiMeisho);
        	txtzeikbn[scrIndex].setRefRec(line.Aite.ZeiKbn);
        } else {
        	txtzeikbn[scrIndex].setText("");txtzeikbn[scrIndex].setRefRec(null);
        }
        displineKingaku(scrIndex, line);
        dispMeisaiCheck(scrIndex, line);
    }

	/**
	 * uchizeiDisp then adjusts the tax field from the Aite entry.
	 */
	private void displineKingaku(int scrIndex, CChoboLine line){
		txtkingaku[scrIndex].setLong(line.Aite.Kingaku);
		txtshohizei[scrIndex].setLong(line.Aite.Shohizei);
		uchizeiDisp(this.txtshohizei[scrIndex], line.Aite);
	}

	/**
	 * Clears the row but still shows the line's note icon, so a blank line can carry a note.
	 * finalCheck rejects such lines with message 73.
	 */
	private void dispBlankLine(int row, CChoboLine line) {
	    blankFields(row);
    	CFusenRec f = line.Fusen;
    	if (f != null && f.Style > -1) {
    		if(f.Style > -1){
    			short styleId = f.Style;
    			this.btnfusen[row].setIcon(CAcConstant.IMAGE_FUSEN_H[styleId + 2]);
    		}
    	}else{
    		this.btnfusen[row].setIcon(CAcConstant.IMAGE_FUSEN_H[0]);
    	}
    	dispMeisaiCheck(row, line);
	}

	private void blankFields(int row){
		this.btnfusen[row].setIcon(CAcConstant.IMAGE_FUSEN_H[0]);
       	this.txtkamoku[row].setText("");txtkamoku[row].setRefRec(null);
       	this.txthkamoku[row].setText("");txthkamoku[row].setRefRec(null);
       	this.txttekiyo[row].setText("");txttekiyo[row].setRefRec(null);
       	this.txttorihiki[row].setText("");txttorihiki[row].setRefRec(null);
       	this.txtzeikbn[row].setText("");txtzeikbn[row].setRefRec(null);
        txtkingaku[row].setLong(0);
   		txtshohizei[row].setLong(0);
	}

    /**
     * Sets the scroll bar to TopIndex, with a visible amount of MaxMeisai over MyArray's index
     * range.
     */
    private void set() {
      this.jScrollBar1.setValues(this.TopIndex[this.Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
    }

    private void dispMeisaiCheck(int scrIndex, CChoboLine line){
    	// editable is true when the row may be edited. A row is editable only in
    	// a modifiable mode, when isLineModifiable passes, and once its Ji side has an account.
    	boolean editable = isLineModifiable(line) && line.Ji.Kamoku != null;
    	this.txtkamoku[scrIndex].setAcEditable(editable);
    	this.txthkamoku[scrIndex].setAcEditable(editable);
    	this.txttekiyo[scrIndex].setAcEditable(editable);
    	this.txtzeikbn[scrIndex].setAcEditable(editable);
    	this.txtkingaku[scrIndex].setAcEditable(editable);
    	this.txtshohizei[scrIndex].setAcEditable(editable);
		this.txttorihiki[scrIndex].setAcEditable(editable);
    	// After the row-wide flag, the column rules narrow it. The sub-account needs an account
    	// with sub-accounts, Torihiki follows hasTorihiki, and the tax class and tax follow the
    	// account's tax use.
    	if(!editable){
    		return;
    	}
    	setEditableMeisaiHKamoku(scrIndex, line.Aite.Kamoku);
    	setEditableMeisaiTorihikisaki(scrIndex, line.Aite.Kamoku, line.Aite.Hojokamoku);
    	setEditableMeisaiZeikbn(scrIndex, line);
    }

    /**
     * The brought-forward balance, the Nyukin and other-side totals, and the closing balance all
     * come from MyArray.
     */
    private void dispZandaka(){
    	this.txtZenZandaka.setLong(this.MyArray.getZenZandakaKin());
    	this.txtSumNyukin.setLong(this.MyArray.getSumNyukn());
    	this.txtSumShukkin.setLong(this.MyArray.getSumShukkin());
    	this.txtZandaka.setLong(this.MyArray.getZandakaKin());
    }


	/**
	 * Decides whether a header edit may go ahead. Before a display, or without a change, it always
	 * may. With a change while a day is shown, keeping the unsaved edits restores the header and
	 * returns false. Otherwise the lock is released and the screen cleared before returning true.
	 */
	private boolean havechangedHeaderItems(boolean fromRow){
		if(!this.IsHyoji){
			return true;
		}else if(!fromRow){
			return true;
		}else if(!assureModify()){
			setPreItems();
			getCurrentCompo().requestFocus();
			return false;
		}else{
			getCurrentCompo().requestFocus();
			releaseLock();
			setClearScreen();

			return true;
		}
	}

	/**
	 * Puts the header fields back to the stored header state. A null date falls back to the
	 * processing date.
	 */
	private void setPreItems(){
	    if(this.DenpyoDate != null){
	    	this.txtDendt.setText(this.DenpyoDate.format());
	    }else{
	    	this.txtDendt.setText(this.NendoInfo.getShoribi().format());
	    }
	    this.settxtHeaderKamoku(this.HeaderKamoku);
	    this.settxtHeaderHojo(this.HeaderHKamoku);
	    this.settxtHeaderBumon(this.HeaderBumon);
	}

	/**
	 * Turns the header into the read selection. It holds the account and sub-account, the Bumon
	 * only when the account uses Bumon on the date, and a one-day range from the date text with
	 * setIncludeKessan(false) and setTujoShiwake(true).
	 */
	private CCmSelInfo setSelInfoFromHeader() {
		MySelInfo = new CSelInfo();
		CSelKamoku selkamoku = new CSelKamoku();
		CSelHojokamokuRec selhojo = new CSelHojokamokuRec();
		if(this.HeaderKamoku != null){
			selhojo = new CSelHojokamokuRec(this.HeaderKamoku.ID, null);
		}
		if(this.HeaderHKamoku != null){
			// The getSubeteID entry, which resetHeaderItems adds to the header list, becomes a
			// null HojokamokuID in the selection.
			if(this.HeaderHKamoku.ID.equals(CHojokamokuRec.getSubeteID())){
				selhojo.HojokamokuID = null;
			}else{
				selhojo.HojokamokuID = this.HeaderHKamoku.ID;
			}
		}

		selkamoku.add(selhojo);
		MySelInfo.SelElements.add(selkamoku);
		if(this.HeaderKamoku.hasBumon(this.DenpyoDate) && this.HeaderBumon != null){
			CSelBumon selbumon = new CSelBumon();
			selbumon.add(this.HeaderBumon.ID);
			MySelInfo.SelElements.add(selbumon);
		}

		CDateRec denpyoDate = new CDateRec(this.txtDendt.getText());
		CSelDate selDate = new CSelDate(1, denpyoDate, denpyoDate);
		selDate.setIncludeKessan(false);
		selDate.setTujoShiwake(true);
    	selDate.setShokuchi1N(this.MenuFrm.getShokuchi1N());
    	MySelInfo.SelElements.add(selDate);

		return MySelInfo;
	}

	/**
	 * Data index seen by the last full btnControl pass. It is -1 while in the header before a
	 * display.
	 */
	int btnControl_Predataindex = -1;
	/**
	 * Copy, cut, paste, F2-F4, F6 and F8 are refreshed on every call. F1, F5, F7, F9-F12 and their
	 * menu items are refreshed only when the current data index differs from the previous pass, so
	 * repeated calls within one row skip them. Example: repeated edits in row 3 refresh only the
	 * first group.
	 */
	protected void btnControl() {
		meiCopy.setEnabled(isCopyEnabled());
		meiTrim.setEnabled(isCutEnabled());
		meiPaste.setEnabled(isPasteEnabled());

		// With Shift held, F2-F4 act as copy, cut and paste, so they take the state of those menu
		// items.
		if(IsShiftPressed){
			btnF2.setEnabled(meiCopy.isEnabled());
			btnF3.setEnabled(meiTrim.isEnabled());
			btnF4.setEnabled(meiPaste.isEnabled());
			setBackSideFunctionVisible();
		}else{
			btnF2.setEnabled(isF2enabled());
			btnF3.setEnabled(isF3enabled());
			btnF4.setEnabled(isF4enabled());
		}
		btnF6.setEnabled(isF6enabled());
		meiTeikei.setEnabled(btnF6.isEnabled());
		btnF8.setEnabled(isF8enabled());
		if(this.CurrentIndex + this.TopIndex[this.Bodysu] == btnControl_Predataindex
				){
			return;
		}

		btnF1.setEnabled(isF1enabled());
		btnF5.setEnabled(isF5enabled());
		btnF7.setEnabled(isF7enabled());
		btnF9.setEnabled(isF9enabled());
		btnF10.setEnabled(isF10enabled());
		btnF11.setEnabled(isF11enabled() || IsShiftPressed);
		btnF12.setEnabled(isF12enabled());
		String lbltext = "";
		ImageIcon imgIcon = CAcConstant.IMAGE_MOV;
		// F5's label and icon point to the body when focus is in the header, and to the header
		// when focus is in a row.
		if(this.CurrentIndex < 0){
			lbltext = "明細へ";
			imgIcon = CAcConstant.IMAGE_MOV2;
		}else{
			lbltext = "見出しへ";
			imgIcon = CAcConstant.IMAGE_MOV;
		}
		btnF5.setIcon(imgIcon);
		this.meiMidasi.setText(lbltext + "（M）");

		this.meiHelp.setEnabled(btnF1.isEnabled());
		this.meiLineIns.setEnabled(btnF2.isEnabled());
		this.meiLineDel.setEnabled(btnF3.isEnabled());
		this.meiMidasi.setEnabled(btnF5.isEnabled());
		this.meiTorikeshi.setEnabled(btnF7.isEnabled());
		this.meiFusen.setEnabled(btnF11.isEnabled());
		this.meiClose.setEnabled(btnF12.isEnabled());
		this.meiToroku.setEnabled(btnF8.isEnabled());
		if(this.CurrentIndex < 0 && !this.IsHyoji){
			this.btnControl_Predataindex = -1;
		}else{
			this.btnControl_Predataindex = this.TopIndex[this.Bodysu] + CurrentIndex;
		}
	}

    /**
     * Deleting a line needs a modifiable line at the current data index. An empty array disables
     * it.
     */
    protected boolean islocalF3enabled(){
		if(this.MyArray.size() > 0){
	    	if(this.isLineModifiable(this.MyArray.get(this.CurrentIndex + this.TopIndex[this.Bodysu]))){
	    		return true;
	    	}else{
	    		return false;
	    	}
	    }else{
	    	return false;
	    }
    }

    /**
     * Registering a master through F6 depends on the focused column being editable and on
     * IkkenTorokuFlg. For Torihiki under an account that uses Bumon on the date, a header Bumon
     * must also be set.
     */
    protected boolean islocalF6enabled(){
    	if(this.CurrentField == txthkamoku){
        	if(txthkamoku[this.CurrentIndex].getAcEditable()){
        		return CPrineMexFrm.canUseIkkenToroku_Hojo(this.IkkenTorokuFlg);
        	}
    	}else if(this.CurrentField == txttekiyo){
    		if(txttekiyo[this.CurrentIndex].getAcEditable()){
    			return CPrineMexFrm.canUseIkkenToroku_Tekiyo(this.IkkenTorokuFlg);
    		}
    	}else if(this.CurrentField == txttorihiki){
    		if(txttorihiki[this.CurrentIndex].getAcEditable()){
    			CKamokuRec kamoku = (CKamokuRec)(txtkamoku[this.CurrentIndex].getRefRec());
    			if(kamoku != null && kamoku.hasBumon(this.DenpyoDate)){
    				CRefRec bumon = this.txtHeaderBumon.getRefRec();
            		return (bumon != null && CPrineMexFrm.canUseIkkenToroku_BzTori(this.IkkenTorokuFlg));
    			}else{
    				return CPrineMexFrm.canUseIkkenToroku_BzTori(this.IkkenTorokuFlg);
    			}

        	}
    	}
    	return false;
    }

    protected boolean islocalF9enabled(){
    	return IsHyoji;
    }

    /**
     * Notes need a body row and either a shown day or new mode.
     */
    protected boolean islocalF11enabled(){
    	return (this.CurrentIndex >= 0 && (IsHyoji || ExecMode == MODE_NEW));
    }

	/**
	 * Cutting is allowed only on modifiable lines.
	 */
	protected boolean canTrimLine(int row) {
		CChoboLine line = MyArray.get(row);
		if (isLineModifiable(line)) {
			return true;
		} else {
			return false;
		}
	}

	protected Object getLineObject(int row) {
		return MyArray.get(row);
	}

	/**
	 * On paste, each line becomes a new line of the current side. DenNo becomes 0, DenpyoCD -1,
	 * the note is dropped, and the closing and other-Bumon flags are cleared. An Aite entry with
	 * isShokuchi() true loses its account. A line goes to TopIndex + CurrentIndex + row, so
	 * several pasted lines keep their order below the cursor.
	 */
	protected void insertLine(int row, CXmlIO[] ios){
		if(!(ios[row] instanceof CChoboLine)){
			return;
		}
		CChoboLine line = (CChoboLine)ios[row];
		line.isReversed = !IsNyukin;
		line.setup();line.consistencyCheck();
		if(line.Aite.isShokuchi()){
			line.Aite.KamokuID = "";line.Aite.Kamoku = null;
		}
		line.DenNo = 0;
		line.DenpyoCD = -1;
		line.Fusen = null;
    	line.isKessan = false;
    	line.HasOtherBumon = false;
    	line.setChoboSubCD(2);
		this.MyArray.add(this.TopIndex[this.Bodysu] + this.CurrentIndex + row, line);
	}

	protected void deleteLine(int ptindex, int cbindex){
		this.MyArray.remove(cbindex - ptindex);
	}

	/**
	 * Validates the header in this order: date present, date valid, checkMeisaiKaishi,
	 * MyArray.checkNendo, account, sub-account when required, Bumon when managed, then that each
	 * chosen master is usable on the date. It returns the field to focus at the first failure, or
	 * null when everything passes. Messages appear only when isDispMSG is true.
	 */
	private JComponent checkHeaderItems(boolean isDispMSG){
		String datestr = txtDendt.getText();
		if(datestr == null || CSjis.AcTrim(datestr).equals("")){
			if(isDispMSG){
				CMsgBox.show(this, 4, "日付", "CChoboFrm");
			}
			return txtDendt;
		}
		CDateRec dateRec = new CDateRec(datestr);
		if(dateRec.checkDate() != 0){
			if(isDispMSG){
				CMsgBox.show(this, 3, "日付", "CChoboFrm");
			}
			return txtDendt;
		}
		if(this.NendoInfo.checkMeisaiKaishi(dateRec) != 0){
			if(isDispMSG){
				CMsgBox.show(this, 171, "日付", "CChoboFrm");
			}
			return txtDendt;
		}
		if(!MyArray.checkNendo(dateRec)){
			if(isDispMSG){
				CMsgBox.show(this, 6, "日付", "CChoboFrm");
			}
			return txtDendt;
		}
		if(this.HeaderKamoku == null){
			if(isDispMSG){
				CMsgBox.show(this, 7, CMessages.getMessage(10), "CChoboFrm");
			}
			return this.txtHeaderKamoku;
		}
		if(this.HeaderKamoku.hasHojokamoku() && this.HeaderHKamoku == null){
			if(isDispMSG){
				CMsgBox.show(this, 7, CMessages.getMessage(11), "CChoboFrm");
			}
    	    return this.txtHeaderHKamoku;
		}
		if(this.ShoriNendo.BumonKanri && this.HeaderBumon == null){
			if(isDispMSG){
				CMsgBox.show(this, 7, CMessages.getMessage(12), "CChoboFrm");
			}
    	    return this.txtHeaderBumon;
		}

		CRefRec compoCheckRec = this.HeaderKamoku;
		String kamokuName = "";
		int msgNo = 0;
		if(compoCheckRec != null){
			if(!compoCheckRec.inRange(dateRec)){
				msgNo = 42;
			}else{
				// canUseInRange returns 0 or a message number, which is then shown with the
				// account's name.
				msgNo = compoCheckRec.canUseInRange(dateRec);
			}
		}
		if(msgNo != 0){
			kamokuName = compoCheckRec.HyojiMeisho + "(科目マスタ)";
			if(isDispMSG){
				CMsgBox.show(this, msgNo, kamokuName, "CChoboFrm");
			}
    	    return txtHeaderKamoku;
		}
		compoCheckRec = this.HeaderHKamoku;
		if(compoCheckRec != null && !compoCheckRec.inRange(dateRec)){
			kamokuName = compoCheckRec.HyojiMeisho + "(補助科目マスタ)";
			if(isDispMSG){
				CMsgBox.show(this, 42, kamokuName, "CChoboFrm");
			}
			return txtHeaderHKamoku;
		}
		compoCheckRec = this.HeaderBumon;
		if(compoCheckRec != null && !compoCheckRec.inRange(dateRec)){
			kamokuName = compoCheckRec.HyojiMeisho + "(部門マスタ)";
			if(isDispMSG){
				CMsgBox.show(this, 42, kamokuName, "CChoboFrm");
			}
			return txtHeaderBumon;
		}

		return null;
	}

	/**
	 * Parses and reformats the typed date and stores it in DenpyoDate even before validating it.
	 * An empty field becomes the processing date. ShoriNendo, MyArray's year and the button colors
	 * are updated only when the date is valid and passes checkMeisaiKaishi.
	 */
	private boolean checkHeaderDate(Object source){
		boolean isOK = true;
		if(source == this.txtDendt){
			String datestr = txtDendt.getText();
			if(datestr != null && !CSjis.AcTrim(datestr).equals("")){
				CDateRec dateRec = new CDateRec(datestr);
				this.DenpyoDate = dateRec;
				this.txtDendt.setText(dateRec.format());
				if(dateRec.checkDate() != 0){
					setErrMsgLabel(txtDendt, CMessages.getMessage(3));
					isOK = false;
				}else if(this.NendoInfo.checkMeisaiKaishi(dateRec) != 0){
					setErrMsgLabel(txtDendt, CMessages.getMessage(171));
					isOK = false;
				}else{
					txtDendt.setText(dateRec.format());
				}
			}else{
				this.DenpyoDate = this.NendoInfo.getShoribi();
				this.txtDendt.setText(this.DenpyoDate.format());
			}
		}

		if(isOK){
			this.MyArray.setNendo(this.DenpyoDate);
	    	this.ShoriNendo = NendoInfo.getAcNendo(DenpyoDate);
	    	changeForeColorOfHyojiButtons();
		}
		return isOK;
	}

	/**
	 * In balance mode, a partner valid on DenpyoDate is stored with its ID and the trimmed text.
	 * Otherwise the entry is cleared and a message is shown: 7 with no partner, 187 for a deleted
	 * one, 42 otherwise. In free-text mode only the trimmed text is kept, and any master reference
	 * is cleared.
	 */
	private boolean checktxttorihiki(SyreLiaEvent e, CChoboLine line){
		boolean isOK = true;
		if(isTorihikiZankanri){
			int msgno = 0;
			CBzTorihikisakiRec aiteTorihiki = (CBzTorihikisakiRec)(txttorihiki[e.Index].getRefRec());
			if(aiteTorihiki != null){
				if(aiteTorihiki.inRange(this.DenpyoDate)){
					line.Aite.BzTorihiki = aiteTorihiki;
					line.Aite.BzTorihikiID = aiteTorihiki.ID;
					line.Aite.BzTorihikiText = CSjis.AcTrim(txttorihiki[e.Index].getText());
				}else{
					msgno = aiteTorihiki.isDeleted() ? 187 : 42;
				}
			}else{
				msgno = 7;
			}
			if(msgno != 0){
				line.Aite.BzTorihiki = null;
				line.Aite.BzTorihikiID = "";
				line.Aite.BzTorihikiText = "";
				setErrMsgLabel(txttorihiki[e.Index], CMessages.getMessage(msgno));
				isOK = false;
			}
		}else{
			String torihikiText = CSjis.AcTrim(txttorihiki[e.Index].getText());
			if(!(torihikiText.equals(""))){
				line.Aite.BzTorihikiText = torihikiText;
			}else{
				line.Aite.BzTorihikiText = "";
			}
			line.Aite.BzTorihiki = null;
			line.Aite.BzTorihikiID = null;
	    }
		return isOK;
	}

	/**
	 * Stores the row account when it is valid on DenpyoDate, and otherwise clears it with message
	 * 7 or 42. A changed account resets whatever depended on the old one: the sub-account; the
	 * Bumon unless the new account uses it; Torihiki unless still needed; and the tax class. It
	 * then applies the header Bumon and the default tax class and recomputes tax. Editability is
	 * refreshed even without a change.
	 */
	private boolean checktxtkamoku(SyreLiaEvent e, CChoboLine line){
		boolean isOK = true;
    	CRefRec refrec = txtkamoku[e.Index].getRefRec();
    	if(refrec == null || CSjis.AcTrim(txtkamoku[e.Index].getText()).equals("")){
    		txthkamoku[e.Index].setAcEditable(false);
    		line.Aite.Kamoku = null;
    		line.Aite.KamokuID = "";
    		setErrMsgLabel(txtkamoku[e.Index], CMessages.getMessage(7));
    		isOK = false;
    	}else if(refrec.inRange(DenpyoDate)){
        	CKamokuRec aitekamoku = (CKamokuRec)(refrec);
    		line.Aite.Kamoku = aitekamoku;
    		line.Aite.KamokuID = refrec.ID;
    		txthkamoku[e.Index].setAcEditable(line.Aite.Kamoku.hasHojokamoku());
    	}else{
    		txthkamoku[e.Index].setAcEditable(false);
    		line.Aite.Kamoku = null;
    		line.Aite.KamokuID = "";
    		setErrMsgLabel(txtkamoku[e.Index], CMessages.getMessage(42));
    		isOK = false;
    	}

    	if(e.ChangeFlg){
			line.Aite.Hojokamoku = null;
			line.Aite.HojokamokuID = "";
	    	txthkamoku[e.Index].setText("");txthkamoku[e.Index].setRefRec(null);
	    	if(line.Aite.Kamoku == null || (line.Aite.Kamoku != null && !line.Aite.Kamoku.hasBumon(this.DenpyoDate))){
		    		line.Aite.Bumon = null;
		    		line.Aite.BumonID = "";
	    	}
	    	if(line.Aite.Kamoku == null || (line.Aite.Kamoku != null && !hasTorihiki(line.Aite.Kamoku, line.Aite.Hojokamoku))){
	    		line.Aite.BzTorihiki = null;
	    		line.Aite.BzTorihikiID = "";
	    		line.Aite.BzTorihikiText = "";
	    		txttorihiki[e.Index].setText("");txttorihiki[e.Index].setRefRec(null);
	    	}
	    	line.Aite.ZeiKbn = null;
	    	line.Aite.ZeiKbnID = "";
    		txtzeikbn[e.Index].setText("");txtzeikbn[e.Index].setRefRec(null);
	    	setDefaultMeisaiBumon(e.Index, line);
    		setDefaultMeisaiZeikbn(e, line);
    		calcAiteShohizei(e.Index, line);
    	}
    	setEditableMeisaiHKamoku(e.Index, line.Aite.Kamoku);
    	setEditableMeisaiTorihikisaki(e.Index, line.Aite.Kamoku, line.Aite.Hojokamoku);
    	setEditableMeisaiZeikbn(e.Index, line);
    	return isOK;
    }

	/**
	 * Sub-account entry needs an account that is valid on DenpyoDate and has sub-accounts.
	 */
	private void setEditableMeisaiHKamoku(int scrIndex, CKamokuRec kamoku) {
		boolean hasHojokamoku = false;
		if(kamoku != null && kamoku.inRange(this.DenpyoDate) && kamoku.hasHojokamoku()){
			hasHojokamoku = true;
		}
		this.txthkamoku[scrIndex].setAcEditable(hasHojokamoku);
	}

    private void setEditableMeisaiTorihikisaki(int scrIndex, CKamokuRec kamoku, CHojokamokuRec hojo){
    	this.txttorihiki[scrIndex].setAcEditable(hasTorihiki(kamoku, hojo));
    }

    /**
     * Tax class entry follows the account's tax use on the line's date, and the tax amount field
     * is refreshed with it.
     */
    private void setEditableMeisaiZeikbn(int scrIndex, CChoboLine line){
    	boolean isEditable = false;
    	if(line.Aite.Kamoku != null){
    		isEditable = line.Aite.Kamoku.hasZeikbn(line.DenDate);
    	}
    	this.txtzeikbn[scrIndex].setAcEditable(isEditable);
    	setEditableMeisaiShohizei(scrIndex, line);
    }

    /**
     * Typing the tax directly also needs zeiCanChange on the Aite entry.
     */
    private void setEditableMeisaiShohizei(int scrIndex, CChoboLine line){
    	boolean isEditable = false;
    	if(line.Aite.Kamoku != null
    			&& line.Aite.Kamoku.hasZeikbn(DenpyoDate)
    			&& line.Aite.zeiCanChange()){
    		isEditable = true;
    	}
    	this.txtshohizei[scrIndex].setAcEditable(isEditable);
    }

    /**
     * Only fills the Bumon from the header. An account without Bumon leaves the line unchanged.
     */
    private void setDefaultMeisaiBumon(int scrIndex, CChoboLine line){
        if(line.Aite.Kamoku != null && line.Aite.Kamoku.hasBumon(DenpyoDate)){
        	CBumonRec headerBumon = (CBumonRec)(this.txtHeaderBumon.getRefRec());
        	if(headerBumon != null){
        		line.Aite.Bumon = headerBumon;
        		line.Aite.BumonID = headerBumon.ID;
        	}
        }
    }

    /**
     * Applies the account's tax class only when the account uses one and has no sub-accounts;
     * those get theirs in setDefaultMeisaiZeikbnByHojokamoku. An ID missing from ZeikbnArray falls
     * back to the first entry, with a message only when the user pressed Enter.
     */
    private void setDefaultMeisaiZeikbn(SyreLiaEvent e, CChoboLine line){
        if(line.Aite.Kamoku != null && line.Aite.Kamoku.hasZeikbn(DenpyoDate)
        		&& !line.Aite.Kamoku.hasHojokamoku()){
            line.Aite.ZeiKbnID = line.Aite.Kamoku.ZeiKbnID;
            if(this.ZeikbnArray != null && this.ZeikbnArray.size() > 0){
            	line.Aite.ZeiKbn = (CZeiKbnRec)this.ZeikbnArray.get(line.Aite.Kamoku.ZeiKbnID);
            	if(line.Aite.ZeiKbn == null){
            		if(e.Command.equals("ENTER")){
                		CMsgBox.show(this, 9, CMessages.getMessage(22), "CChoboFrm");
            		}
            		line.Aite.ZeiKbn = (CZeiKbnRec)this.ZeikbnArray.get(0);
            	}
            }
            if(line.Aite.ZeiKbn != null){
            	this.txtzeikbn[e.Index].setText(line.Aite.ZeiKbn.HyojiMeisho);
                this.txtzeikbn[e.Index].setRefRec(line.Aite.ZeiKbn);
            }else{
            	this.txtzeikbn[e.Index].setText("");
                this.txtzeikbn[e.Index].setRefRec(null);
            }
        }
    }

    /**
     * Stores the sub-account when it is valid on the line's date, and otherwise clears it (7 for
     * none, 187 when deleted, 42 otherwise). Torihiki is cleared when the new pair no longer has
     * it. On a change, the default tax class implied by the previous sub-account (beforehojo)
     * decides whether the tax class is replaced.
     */
    private boolean checktxthkamoku(SyreLiaEvent e, CChoboLine line){
		boolean isOK = true;
    	int msgno = 0;
    	CHojokamokuRec beforehojo = line.Aite.Hojokamoku;

    	CRefRec refrec = txthkamoku[e.Index].getRefRec();
    	if(refrec == null || CSjis.AcTrim(txthkamoku[e.Index].getText()).equals("")){
    		msgno = 7;
    	}else if(refrec.inRange(line.DenDate)){
    		line.Aite.Hojokamoku = (CHojokamokuRec)(refrec);
    		line.Aite.HojokamokuID = refrec.ID;
    		NextCompo = null;
    	}else{
    		msgno = refrec.isDeleted() ? 187 : 42;
    	}

    	if(msgno != 0){
    		line.Aite.Hojokamoku = null;
    		line.Aite.HojokamokuID = "";
    		setErrMsgLabel(txthkamoku[e.Index], CMessages.getMessage(msgno));
    		isOK = false;
    	}

			if(!hasTorihiki(line.Aite.Kamoku, line.Aite.Hojokamoku)){
				line.Aite.BzTorihiki = null;
		    	line.Aite.BzTorihikiID = "";
		    	line.Aite.BzTorihikiText = "";
		    	txttorihiki[e.Index].setText("");txttorihiki[e.Index].setRefRec(null);
		    }
			setEditableMeisaiTorihikisaki(e.Index, line.Aite.Kamoku, line.Aite.Hojokamoku);

		if(e.ChangeFlg){
			setDefaultMeisaiZeikbnByHojokamoku(e, line, getDefZeikbnID(line.Aite.Kamoku, beforehojo, line.DenDate));
			calcAiteShohizei(e.Index, line);
	    	setEditableMeisaiZeikbn(e.Index, line);
		}


    	return isOK;
    }

    /**
     * Re-derives the tax class after a sub-account change, but replaces only a class that still
     * equals the previous default, beforeDefZeikbnID. Example: previous default A, line class A,
     * new sub-account default B: the line becomes B. Had the user picked C, C stays. With no
     * sub-account, the class is cleared under the same rule. An ID not in ZeikbnArray falls back
     * to its first entry.
     */
    private void setDefaultMeisaiZeikbnByHojokamoku(SyreLiaEvent e, CChoboLine line, String beforeDefZeikbnID){
    	if(line.Aite.Kamoku == null){
    		return;
    	}else if(!line.Aite.Kamoku.hasZeikbn(line.DenDate)){
    		return;
    	}else if(!line.Aite.Kamoku.hasHojokamoku()){
    		return;
    	}else if(line.Aite.Hojokamoku == null){
            if(line.Aite.ZeiKbn != null){
                boolean allowDefault = true;
                if(beforeDefZeikbnID != null && !beforeDefZeikbnID.equals("")){
	                allowDefault = beforeDefZeikbnID.equals(line.Aite.ZeiKbnID);
	            }
            	if(allowDefault){
	                line.Aite.ZeiKbnID = "";
	                line.Aite.ZeiKbn = null;
            	}
            }
    	}else{
	    	if(line.Aite.ZeiKbn == null){
	    		line.Aite.ZeiKbnID = getDefZeikbnID(line.Aite.Kamoku, line.Aite.Hojokamoku, line.DenDate);
	    	}else{
	    		if(beforeDefZeikbnID == null ? true : beforeDefZeikbnID.equals(line.Aite.ZeiKbnID)){
	    			line.Aite.ZeiKbnID = getDefZeikbnID(line.Aite.Kamoku, line.Aite.Hojokamoku, line.DenDate);
	    		}
	    	}
            if(this.ZeikbnArray != null && this.ZeikbnArray.size() > 0){
            	line.Aite.ZeiKbn = (CZeiKbnRec)this.ZeikbnArray.get(line.Aite.ZeiKbnID);
            	if(line.Aite.ZeiKbn == null){
            		if(e.Command.equals("ENTER")){
                		CMsgBox.show(this, 9, CMessages.getMessage(22), "CChoboFrm");
            		}
            		line.Aite.ZeiKbn = (CZeiKbnRec)this.ZeikbnArray.get(0);
            	}
            }
    	}
        if(line.Aite.ZeiKbn != null){
        	this.txtzeikbn[e.Index].setText(line.Aite.ZeiKbn.HyojiMeisho);
            this.txtzeikbn[e.Index].setRefRec(line.Aite.ZeiKbn);
        }else{
        	this.txtzeikbn[e.Index].setText("");
            this.txtzeikbn[e.Index].setRefRec(null);
        }
    }

    /**
     * Default tax class ID for an account and sub-account. Without an account it is empty. Without
     * a sub-account, it is empty when the account uses a tax class on the date, and the account's
     * ZeiKbnID otherwise. With a sub-account, it is the sub-account's ID for the account, falling
     * back to the account's.
     */
    private static String getDefZeikbnID(CKamokuRec kamoku, CHojokamokuRec hojo, CDateRec denDate){
		if(kamoku == null){
			return "";
		}else if(hojo == null){
			if(kamoku.hasZeikbn(denDate)){
				return "";
			}else{
				return kamoku.ZeiKbnID;
			}
		}else{
			String retID = hojo.getZeikbnID(kamoku);
			if(retID == null || retID.equals("")){
				retID = kamoku.ZeiKbnID;
			}
			return retID;
		}
    }

    /**
     * Stores the Tekiyo text, plus the master when one was picked. If a master was picked while
     * the row has no account, the opposite account and sub-account come from the master's
     * getOppKamoku for the header pair. They must be valid on DenpyoDate and visible to the user's
     * Bumon. The same dependent resets as for a typed account then follow. A changed Tekiyo is
     * copied to the Ji side too.
     */
    private boolean checktxttekiyo(SyreLiaEvent e, CChoboLine line){
		boolean isOK = true;
    	if(txttekiyo[e.Index] != null && !CSjis.AcTrim(txttekiyo[e.Index].getText()).equals("")){
    		line.Aite.TekiyoText = this.txttekiyo[e.Index].getText();
	    	if(txttekiyo[e.Index].getRefRec() != null){
	    		line.Aite.Tekiyo = (CTekiyoRec)txttekiyo[e.Index].getRefRec();
	    		line.Aite.TekiyoID = txttekiyo[e.Index].getRefRec().ID;

	    		if(txtkamoku[e.Index].getRefRec() == null){
	    			if(HeaderKamoku != null && this.KamokuArray != null && this.KamokuArray.size() > 0){
		    			String Kamoku = this.HeaderKamoku == null ? null : HeaderKamoku.ID;
		    			String Hojo = this.HeaderHKamoku == null ? null : HeaderHKamoku.ID;
		    			String[] kamoku = line.Aite.Tekiyo.getOppKamoku(Kamoku, Hojo);
		    			String kamokuID = kamoku[0];
		    			String hojoID = kamoku[1];
		    			CKamokuRec kamokuRec = (CKamokuRec)(CRefTables.getValidArray(KamokuArray, this.DenpyoDate).get(kamokuID));
		    			if(kamokuRec != null){
		    				txtkamoku[e.Index].setRefRec(kamokuRec);
		    				txtkamoku[e.Index].setText(kamokuRec.HyojiMeisho);
		    				line.Aite.Kamoku = kamokuRec;
		    				line.Aite.KamokuID = kamokuRec.ID;
		    				if(kamokuRec.hasHojokamoku() && hojoID != null && !hojoID.equals("")){
		    					CHojokamokuRec hojoRec = (CHojokamokuRec)(CRefTables.getHojokamoku(kamokuID, this.DenpyoDate).get(hojoID));
		    					if(hojoRec != null && hojoRec.canReferBySumBumon(RefTables, MySumBumonCDs)){
		    						txthkamoku[e.Index].setRefRec(hojoRec);
		    				    	txthkamoku[e.Index].setText(hojoRec.HyojiMeisho);
		    		    			line.Aite.Hojokamoku = hojoRec;
		    		    			line.Aite.HojokamokuID = hojoRec.ID;
		    					}
		    				}

		    		    	if(line.Aite.Kamoku == null || (line.Aite.Kamoku != null && !line.Aite.Kamoku.hasBumon(this.DenpyoDate))){
		    			    		line.Aite.Bumon = null;
		    			    		line.Aite.BumonID = "";
		    		    	}
		    		    	if(line.Aite.Kamoku == null || (line.Aite.Kamoku != null && !hasTorihiki(line.Aite.Kamoku, line.Aite.Hojokamoku))){
		    		    		line.Aite.BzTorihiki = null;
		    		    		line.Aite.BzTorihikiID = "";
		    		    		line.Aite.BzTorihikiText = "";
		    		    		txttorihiki[e.Index].setText("");txttorihiki[e.Index].setRefRec(null);
		    		    	}
		    		    	setDefaultMeisaiBumon(e.Index, line);
		    	    		setDefaultMeisaiZeikbn(e, line);
		    	    		if(line.Aite.Hojokamoku != null){
		    	    			setDefaultMeisaiZeikbnByHojokamoku(e, line, "");
		    	    		}
		    	    		calcAiteShohizei(e.Index, line);

		    			}
		    	        setEditableMeisaiHKamoku(e.Index, line.Aite.Kamoku);
				    	setEditableMeisaiTorihikisaki(e.Index, line.Aite.Kamoku, line.Aite.Hojokamoku);
				    	setEditableMeisaiZeikbn(e.Index, line);
	    			}

	    		}
	    	}else{
	    		line.Aite.Tekiyo = null;
	    		line.Aite.TekiyoID = "";
	    	}
    	}else{
    		line.Aite.Tekiyo = null;
    		line.Aite.TekiyoID = "";
    		line.Aite.TekiyoText = "";
    	}
    	if(e.ChangeFlg){
    		line.Ji.TekiyoText = line.Aite.TekiyoText;
    		line.Ji.Tekiyo = line.Aite.Tekiyo;
    		line.Ji.TekiyoID = line.Aite.TekiyoID;
    	}
    	return isOK;
    }

    /**
     * Checks the tax class only when the row has an account. A change refreshes tax editability
     * and recomputes tax.
     */
    private boolean checktxtzeikbn(SyreLiaEvent e, CChoboLine line){
		boolean isOK = true;
		if(txtkamoku[e.Index].getRefRec() != null && !CSjis.AcTrim(txtkamoku[e.Index].getText()).equals("")){
    		CRefRec refrec = txtzeikbn[e.Index].getRefRec();
	    	if(refrec == null || CSjis.AcTrim(txtzeikbn[e.Index].getText()).equals("")){
	    		line.Aite.ZeiKbn = null;
	    		line.Aite.ZeiKbnID = "";
	    		setErrMsgLabel(txtzeikbn[e.Index], CMessages.getMessage(7));
	    		isOK = false;
	    	}else{
	    		if(refrec.inRange(DenpyoDate)){
		    		line.Aite.ZeiKbn = (CZeiKbnRec)(refrec);
		    		line.Aite.ZeiKbnID = refrec.ID;
		    		NextCompo = null;
	    		}else{
	    			line.Aite.ZeiKbn = null;
	    			line.Aite.ZeiKbnID = "";
	    			setErrMsgLabel(txtzeikbn[e.Index], CMessages.getMessage(42));
	    			isOK = false;
	    		}
	    	}
    	}
		if(e.ChangeFlg){
	    	setEditableMeisaiShohizei(e.Index, line);
	    	calcAiteShohizei(e.Index, line);
		}
    	return isOK;
    }

    /**
     * A non-zero amount sets the line's side from the current view (isReversed = !IsNyukin) and
     * sets both Ji and Aite with MyArray's rounding. Zero after a change clears both, and zero
     * always locks the tax field. Tax is recomputed on a change, and always when
     * line.Ji.isUchizei() holds.
     */
    private boolean checktxtkingaku(SyreLiaEvent e, CChoboLine line){
		boolean isOK = true;
    	long l = this.txtkingaku[e.Index].getLong();
    	if(l != 0){
    		setIsReversed(!IsNyukin, line);
    		txtkingaku[e.Index].setLong(l);
    		line.Ji.setKingaku(l, this.MyArray.getZeiMarume());
    		line.Aite.setKingaku(l, this.MyArray.getZeiMarume());
    	}else{
    		if(e.ChangeFlg){
    			txtkingaku[e.Index].setText("");
    			line.Ji.setKingaku(0, this.MyArray.getZeiMarume());
    			line.Aite.setKingaku(0, this.MyArray.getZeiMarume());
    		}
    		txtshohizei[e.Index].setAcEditable(false);
    	}
    	if(e.ChangeFlg || line.Ji.isUchizei()){
    		calcAiteShohizei(e.Index, line);
    	}
		return isOK;
    }

    /**
     * A typed tax replaces the computed one on the Aite side, and the Ji side is rebalanced from
     * it.
     */
    private boolean checktxtzeikn(SyreLiaEvent e, CChoboLine line){
		boolean isOK = true;
		if(e.ChangeFlg){
	    	long l = this.txtshohizei[e.Index].getLong();
	    	if(l != 0){
	    		setIsReversed(!IsNyukin, line);
	    		txtshohizei[e.Index].setLong(l);
	    		line.Aite.Shohizei = l;
	    	}else{
	    		txtshohizei[e.Index].setText("");
    			line.Aite.Shohizei = 0;
	    	}
	    	setJiKingakuShohizei(line);
		}
    	return isOK;
    }

    /**
     * Recomputes the Aite tax from its amount, shows it, and mirrors the Aite balance onto Ji.
     */
    private void calcAiteShohizei(int scrIndex, CChoboLine line){
    	line.Aite.setKingaku(line.Aite.Kingaku, this.MyArray.getZeiMarume());
    	this.txtshohizei[scrIndex].setLong(line.Aite.Shohizei);
    	uchizeiDisp(this.txtshohizei[scrIndex], line.Aite);
    	setJiKingakuShohizei(line);
	}

    /**
     * Ji's balance is set from Aite's getZandaka(true), using MyArray's rounding.
     */
    private void setJiKingakuShohizei(CChoboLine line){
    	long zandaka = line.Aite.getZandaka(true);
    	line.Ji.setZandaka(zandaka, true, this.MyArray.getZeiMarume());
    }

    /**
     * Covers the whole index range, not only the visible rows. Blank lines are skipped.
     */
    private void setAiteKingaku(){
    	int minIndex = MyArray.getMinIndex();
    	int maxIndex = MyArray.getMaxIndex();
    	for(int i = minIndex; i < maxIndex; i++){
    		CChoboLine line = MyArray.get(i);
    		if(!line.isBlank()){

        		long zandaka = line.Ji.getZandaka(true);
        		line.Aite.setZandaka(zandaka, true, this.MyArray.getZeiMarume());

        		}

    	}
    }

    /**
     * Runs after a date change. An invalid date locks all three header choices. Otherwise the
     * account is kept only if it is still among the choices for the new date. The sub-account is
     * kept only if found in the date's list, which has the CHojokamokuRec.getSubete() entry added.
     * The Bumon is kept only if it is still in the Bumon list when managed. Losing the account
     * clears the sub-account and returns before the Bumon is rechecked.
     */
    private void resetHeaderItems(boolean dateOk){
    	if(!dateOk){
    		this.txtHeaderKamoku.setAcEditable(false);
    		this.txtHeaderHKamoku.setAcEditable(false);
    		this.txtHeaderBumon.setAcEditable(false);
    		return;
    	}
    	this.txtHeaderKamoku.setAcEditable(true);

    	this.HeaderKamokuArray = getHeaderKamokuArray();
    	if(this.HeaderKamokuArray != null && this.HeaderKamokuArray.size() > 0){
    		if(this.HeaderKamoku != null && HeaderKamokuArray.get(((CRefRec)HeaderKamoku).ID) != null){
    			setEditableHeaderHKamoku();
    		}else{
    			this.settxtHeaderKamoku(null);
    			this.settxtHeaderHojo(null);
    			return;
    		}
    	}else{
    		this.settxtHeaderKamoku(null);
    		this.settxtHeaderHojo(null);
    		return;
    	}
		if(this.HeaderKamoku.hasHojokamoku()){
			this.HeaderHojoArray = CRefTables.getHojokamoku(((CRefRec)HeaderKamoku).ID, DenpyoDate);
			if(this.HeaderHojoArray != null){
        		CHojokamokuRec hojokamoku = CHojokamokuRec.getSubete();
        		hojokamoku.KamokuID = HeaderKamoku.ID;
        		this.HeaderHojoArray.add(hojokamoku);
        	}
			if(this.HeaderHKamoku == null || (this.HeaderHKamoku != null && this.HeaderHojoArray.get(((CRefRec)HeaderHKamoku).ID) == null)){
				this.settxtHeaderHojo(null);
			}
		}else{
			this.settxtHeaderHojo(null);
		}
		setEditableHeaderBumon();
		HeaderBumonArray = getHeaderBumonArray();
		if(this.ShoriNendo != null && ShoriNendo.BumonKanri){
			if(this.HeaderBumon == null || (this.HeaderBumon != null && HeaderBumonArray.get(((CRefRec)HeaderBumon).ID) == null)){
				this.settxtHeaderBumon(null);
			}
		}else{
			this.settxtHeaderBumon(null);
		}
    }

	/**
	 * Empties MyArray and returns the screen to the unshown reference state: Nyukin view, both
	 * TopIndex slots at 0 and the modified flag cleared.
	 */
	private boolean setClearScreen(){
		IsLocked = false;
		this.MyArray.clear();
		setModified(false);
		IsHyoji = false;

    	this.ExecMode = MODE_REFERENCE;
    	setShuShiBtnEnabled();
    	setShoriType(true);
    	dispLblShushi();
    	this.TopIndex[0] = 0;this.TopIndex[1] = 0;
    	this.dispContents(0);
    	changeForeColorOfHyojiButtons();
		return true;
	}


    /**
     * Switches to the given view and scans every line from the min to the max index, stopping at
     * the first problem. A blank line with a note gives 73. For new or updated lines it checks the
     * account and its validity, the sub-account, the tax class, Torihiki in balance mode and a
     * zero amount, then maps consistencyCheck's result through CShiwakeErrHenkan. The failing
     * column's row is focused and the message shown.
     */
    private boolean finalCheck(boolean goNyukin){
    	setShoriType(goNyukin);
    	int minIndex = this.MyArray.getMinIndex();
    	int maxIndex = this.MyArray.getMaxIndex();
    	int msgIndex = 0;
    	CAcText[] errorCompo = null;
    	int msgno = -1;
    	String withText = "";
    	for(int i = minIndex; i < maxIndex; i++){
    		msgIndex = i;
        	CChoboLine line = this.MyArray.get(i);
			if(this.MyArray.isBlank(line)){
				if(line.Fusen != null){
	    			errorCompo = this.txtkamoku;
					msgno = 73;
					withText = "";
					break;
				}
			}else if(line.getStatus() == CAcRec.UPDATE || line.getStatus() == CAcRec.NEW){
    			if(line.Aite.Kamoku == null){
    				errorCompo = this.txtkamoku;
    				msgno = 7;
    				withText = CMessages.getMessage(10);
    				break;
    			}
    			int result;
    			if(!line.Aite.Kamoku.inRange(line.DenDate)){
    				result = 42;
    			}else{
    				result = line.Aite.Kamoku.canUseInRange(line.DenDate);
    			}
    			if(result != 0){
    				errorCompo = this.txtkamoku;
    				msgno = result;
    				withText = line.Aite.Kamoku.HyojiMeisho + "(科目マスタ)";
    				break;
    			}
    			if(line.Aite.Kamoku.hasHojokamoku()){
    				if(line.Aite.Hojokamoku == null){
    					errorCompo = this.txthkamoku;
    					msgno = 7;
    					withText = CMessages.getMessage(11);
    					break;
    				}
    				if(!line.Aite.Hojokamoku.inRange(line.DenDate)){
    					errorCompo = this.txthkamoku;
    					msgno = line.Aite.Hojokamoku.isDeleted() ? 187 : 42;
    					withText = line.Aite.Hojokamoku.HyojiMeisho + "(補助科目マスタ)";
    					break;
    				}
    			}
				if(line.Aite.Kamoku != null && line.Aite.Kamoku.hasZeikbn(line.DenDate)){
					if(line.Aite.ZeiKbn == null){
						errorCompo = this.txtzeikbn;
						msgno = 7;
						withText = CMessages.getMessage(13);
						break;
					}
					if (!line.Aite.ZeiKbn.inRange(line.DenDate)) {
						errorCompo = this.txtzeikbn;
						msgno = 42;
						withText = line.Aite.ZeiKbn.HyojiMeisho + "(税区分マスタ)";
						break;
					}
				}
				if(hasTorihiki(line.Aite.Kamoku, line.Aite.Hojokamoku) && this.isTorihikiZankanri){
					if(line.Aite.BzTorihiki == null){
						errorCompo = this.txttorihiki;
						msgno = 7;
						withText = CMessages.getMessage(20);
						break;
					}
					if(!line.Aite.BzTorihiki.inRange(line.DenDate)){
						errorCompo = this.txttorihiki;
						msgno = line.Aite.BzTorihiki.isDeleted() ? 187 : 42;
						withText = line.Aite.BzTorihiki.HyojiMeisho + "(取引先マスタ)";
						break;
					}
				}
				if(line.Aite.Kingaku == 0){
					errorCompo = this.txtkingaku;
					msgno = 7;
					withText = CMessages.getMessage(14);
					break;
				}
				// consistencyCheck's code maps to a message number, where a negative number means
				// no error. The code's category picks the column to focus.
				result = line.consistencyCheck();
				msgno = CShiwakeErrHenkan.getMsgNo(result);
				if(msgno >= 0){
					if(CShiwakeErrHenkan.isKarikata(result)){
						errorCompo = this.txtkamoku;
		    			withText = "想定外エラー";
					}else if(CShiwakeErrHenkan.isKamoku(result)){
						errorCompo = this.txtkamoku;
		    			withText = "科目";
		    		}else if(CShiwakeErrHenkan.isHojokamoku(result)){
		    			errorCompo = this.txthkamoku;
		    			withText = "補助科目";
		    		}else if(CShiwakeErrHenkan.isBumon(result)){
		    			errorCompo = this.txtkamoku;
		    			withText = "部門";
		    		}else if(CShiwakeErrHenkan.isTorihikisaki(result)){
		    			errorCompo = this.txttorihiki;
		    			withText = "取引先";
		    		}else if(CShiwakeErrHenkan.isZeikbn(result)){
		    			errorCompo = this.txtzeikbn;
		    			withText = "税区分";
		    		}
					break;
				}
	    	}
		}

		if(msgno >= 0){
				errorCompo[this.getScrIndexReDisp(msgIndex)].requestFocus();
			CMsgBox.show(this, msgno, withText, "CChoboFrm");
			return false;
		}
    	return true;
	}

	/**
	 * Runs each side's own consistencyCheck at the line's date for new or updated non-blank lines.
	 */
	private void consistencyfinalCheck(){
    	int minIndex = this.MyArray.getMinIndex();
    	int maxIndex = this.MyArray.getMaxIndex();
    	for(int i = minIndex; i < maxIndex; i++){
        	CChoboLine line = this.MyArray.get(i);
        	if(!line.isBlank() && (line.getStatus() == CAcRec.UPDATE || line.getStatus() == CAcRec.NEW) ){
        		line.Ji.consistencyCheck(line.DenDate);
        		line.Aite.consistencyCheck(line.DenDate);
        	}
		}
	}

	private void setIsReversed(boolean isReversed, CChoboLine line){
		line.isReversed = isReversed;
	}

	/**
	 * Opens the note dialog for a data index. New lines in reference mode are skipped, and lines
	 * with HasOtherBumon get message 155. The note is tied to the line's DenpyoCD and GyoNo. A
	 * result with a negative Style removes the note, and the window is then redrawn.
	 */
	private void showFusen(int dataindex){
		CChoboLine line = this.MyArray.get(dataindex);
		if(this.ExecMode == MODE_REFERENCE && line.getStatus() == CAcRec.NEW){
			return;
		}
		if(line.HasOtherBumon){
			CMsgBox.show(this, 155, "", "CChoboFrm");
			return;
		}
		CFusenRec fusen = line.Fusen;
		if(fusen == null){
			fusen = new CFusenRec();
		}
		fusen.Type = 1;
		fusen.DenpyoCD = line.DenpyoCD;
		fusen.DenpyoGyoNo = line.GyoNo;
		this.MyArray.readyForFusen(dataindex);
		line.Fusen = new CFusenDlg(this, this.btnfusen[this.CurrentIndex], fusen, this.MyArray).showDlg();
		if(line.Fusen != null && line.Fusen.Style < 0){
			line.Fusen = null;
		}
		dispContents(this.TopIndex[this.Bodysu]);
		getCurrentCompo().requestFocus();
	}

	public void motoDenpyoClosed() {
		super.motoDenpyoClosed();
	}

	protected boolean lineIsBlank(int row) {
		return this.MyArray.get(row).isBlank();
	}

	/**
	 * The tree dialog starts at the row's account and is limited to the user's Bumon. Its result
	 * is applied through setTextBodyKamoku.
	 */
	private void showTree(){
		CHKamokuTreeDlg dlg = new CHKamokuTreeDlg(this, txtkamoku[CurrentIndex], this.DenpyoDate);
		dlg.setBumonRestrict(MySumBumonCDs, false);
		dlg.KamokuRec = (CKamokuRec)txtkamoku[CurrentIndex].getRefRec();
		dlg.Show();
		setTextBodyKamoku(dlg.KamokuRec, dlg.HojokamokuRec);
	}

	/**
	 * Fake focus gain and loss bracket each setText, so the field is entered and left around the
	 * new value, and setAtSetTextByPopup marks the text as set by a chooser. Focus ends on the
	 * sub-account when one was chosen, and on the account otherwise.
	 */
	private void setTextBodyKamoku(CKamokuRec kamoku, CHojokamokuRec hojo){
		if(kamoku != null){
			this.pnlFG.fakeFocusGain(txtkamoku[CurrentIndex]);
			txtkamoku[CurrentIndex].setAtSetTextByPopup(true);
			txtkamoku[CurrentIndex].setText(kamoku.HyojiMeisho);
			txtkamoku[CurrentIndex].setAtSetTextByPopup(false);
			txtkamoku[CurrentIndex].setRefRec(kamoku);
			this.pnlFG.fakeFocusLost();
		}
		if(hojo != null){
			this.pnlFG.fakeFocusGain(txthkamoku[CurrentIndex]);
			txthkamoku[CurrentIndex].setAtSetTextByPopup(true);
			txthkamoku[CurrentIndex].setText(hojo.HyojiMeisho);
			txthkamoku[CurrentIndex].setRefRec(hojo);
			txthkamoku[CurrentIndex].setAtSetTextByPopup(false);
			this.pnlFG.fakeFocusLost();
			txthkamoku[CurrentIndex].requestFocus();
		}else{
			txtkamoku[CurrentIndex].requestFocus();
		}
	}

	/**
	 * Teardown order: the server action, motoDenpyo, the background read, the lock, then the
	 * denpyo session when IsMyArray is set. The state flags are reset before the base dispose.
	 * Errors are shown but do not stop the close.
	 */
	public void dispose() {
		try {
			if(EjbAction != null){
				EjbAction.disconnect();
			}
		} catch (CAcException ex) {
			// a failed disconnect does not prevent closing
		}
		try {
			motoDenpyo.terminate();
		} catch (CAcException ex) {
			ex.printStackTrace();
			CMsgBox.show(this, ex);
		}
		MyArray.stopReceiving();
		releaseLock();
		if(IsMyArray){
			try {
				MyArray.initializeDenpyo();
			} catch (CAcException ex) {
				CMsgBox.show(this, ex);
			}
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
		IsLocked = false;
		setModified(false);
		IsHyoji = false;
		this.ExecMode = MODE_REFERENCE;
		super.dispose();
	}

	/**
	 * Stops any background read before releasing. release runs only while a lock is held; a
	 * failure is shown and returns false.
	 */
	private boolean releaseLock(){
		MyArray.stopReceiving();
		if(IsLocked){
			try {
				MyArray.release();
			} catch (CAcException ex) {
				CMsgBox.show(this, ex);
				return false;
			}
		}
		return true;
	}

	/**
	 * Closing from the window frame goes through F12, so unsaved edits are asked about. The base
	 * class never sees the closing event, and the window closes only if F12 calls dispose.
	 */
	protected void processWindowEvent(WindowEvent e) {
		if(e.getID() == WindowEvent.WINDOW_CLOSING){
			btnF12_actionPerformed(null);
		}else{
			super.processWindowEvent(e);
		}
	}

	/**
	 * Ends the denpyo session if dispose has not done so.
	 */
	public void finalize() throws Throwable {
		if(IsMyArray){
			MyArray.terminateDenpyo();
			IsMyArray = false;
		}
		super.finalize();
	}

	/**
	 * A missing or invalid date makes the selection null. Otherwise the selection is rebuilt from
	 * the header before the base class returns it.
	 */
	protected CCmSelInfo getSelInfo() {
		boolean isOK = true;
		if(txtDendt != null && !CSjis.AcTrim(txtDendt.getText()).equals("")){
			if(new CDateRec(txtDendt.getText()).checkDate() != 0){
				isOK = false;
			}
		}else{
			isOK = false;
		}
		if(isOK){
			setSelInfoFromHeader();
		}else{
			MySelInfo = null;
		}
		return super.getSelInfo();
	}

	private void settxtHeaderHojo(CHojokamokuRec hojo) {
		if(hojo != null){
			this.HeaderHKamoku = hojo;
			this.txtHeaderHKamoku.setText(hojo.HyojiMeisho);
			this.txtHeaderHKamoku.setRefRec(hojo);
		}else{
			this.HeaderHKamoku = null;
			this.txtHeaderHKamoku.setText("");
			this.txtHeaderHKamoku.setRefRec(null);
		}
	}

	private CAcRefText getHeaderBumonObject(){
		return new CAcRefText();
	}

	/**
	 * True only for a valid date inside NyuryokuKano.
	 */
	private boolean isNyuryokuEnabled(){
		if(this.DenpyoDate == null){
			return false;
		}
		if(this.DenpyoDate.checkDate() != 0){
			return false;
		}
		if(this.DenpyoDate.checkDate() != 0){
			return false;
		}
		if(this.NendoInfo.NyuryokuKano.inRange(this.DenpyoDate)){
			return true;
		}
		if(this.NendoInfo.NyuryokuKano.inRange(this.DenpyoDate)){
			return true;
		}
		return false;
	}

	protected boolean isWidesize(){
		return true;
	}

	/**
	 * The Torihiki choices include the getSonotaID partner and are limited to the user's Bumon.
	 * The result is null when the pair has no Torihiki.
	 */
	private CRefArray getBodyTorihikiArray(CKamokuRec kamoku, CHojokamokuRec hojo){
		if(hasTorihiki(kamoku, hojo)){
			return CRefTables.getBZTorihikisakiWithSonota().canReferByBumon(RefTables, MySumBumonCDs);
		}
		return null;
	}

	/**
	 * Rebuilds the header from a saved selection for a restore: the date from the range start, the
	 * account from that date's header choices, and the sub-account and Bumon when the account
	 * needs them. Any missing piece returns false, which doFukugen reports as code 2.
	 */
	private boolean setHeaderFromSelInfo(CSelInfo selInfo){
		if(selInfo == null){
			return false;
		}
		CSelDate selDate = selInfo.getSelDate();
		if(selDate == null){
			return false;
		}
		settxtHeaderDenpyoDate(selDate.getStart());
		CSelHojokamokuRec selKamoku = selInfo.getKamokuID();
		this.HeaderKamokuArray = getHeaderKamokuArray();
		CKamokuRec kamoku = (CKamokuRec)this.HeaderKamokuArray.get(selKamoku.KamokuID);
		if(kamoku == null){
			return false;
		}
		this.settxtHeaderKamoku(kamoku);
		if(this.HeaderKamoku.hasHojokamoku()){
			if(selKamoku == null || selKamoku.HojokamokuID == null){
				return false;
			}
			CHojokamokuRec hojo = (CHojokamokuRec)CRefTables.getHojokamoku(this.HeaderKamoku.ID, this.DenpyoDate, true).get(selKamoku.HojokamokuID);
			if(hojo == null){
				return false;
			}
			this.settxtHeaderHojo(hojo);
			this.txtHeaderHKamoku.setAcEditable(true);
			this.txtHeaderHKamoku.setEnabled(true);
		}else{
			this.txtHeaderHKamoku.setAcEditable(false);
			this.txtHeaderHKamoku.setEnabled(false);
		}
		if(this.HeaderKamoku.hasBumon(this.DenpyoDate)){
			String bumonID = selInfo.getBumonID();
			if(bumonID == null){
				return false;
			}
			this.HeaderBumonArray = getHeaderBumonArray();
			CBumonRec bumon = (CBumonRec)this.HeaderBumonArray.get(bumonID);
			if(bumon == null){
				return false;
			}
			this.settxtHeaderBumon(bumon);
			this.txtHeaderBumon.setAcEditable(true);
			this.txtHeaderBumon.setEnabled(true);
		}else{
			this.txtHeaderBumon.setAcEditable(false);
			this.txtHeaderBumon.setEnabled(false);
		}
		return true;
	}

	/**
	 * Toggling only changes the flag and the label; the value is saved on close.
	 */
	private void btnDirection_actionPerformed(ActionEvent e) {
		this.DirectionNormal = !this.DirectionNormal;
		dispDirectionText();
		getCurrentCompo().requestFocus();
	}

	private void dispDirectionText(){
		if(this.DirectionNormal){
			btnDirection.setText("移動→");
		}else{
			btnDirection.setText("移動↓");
		}
	}

	/**
	 * Time at which the restore data was saved. show() skips the restore offer when this is null.
	 */
	public static CDateTime hasSavedXml(CLoginInfo loginInfo) throws CAcException {
		return CKaikeiNikkichoArray.getSavedXmlTime(loginInfo);
	}

	/**
	 * Element 0 of the saved data is the selection, and each later element holds a line. setup
	 * runs on each restored line before the holders are kept.
	 */
	private int readyFukugen(){
		try {
			CXmlIO[] ios = (CXmlIO[])CKaikeiNikkichoArray.readSavedXml(CLoginInfo.getLoginInfo());
			if(ios == null){
				SavedSelInfo = null;
				SavedChoboHolders = null;
				return 0;
			}
			Vector holders = new Vector();
			for(int i = 0; i < ios.length; i++){
				if(i == 0){
					// the first element is the selection info, the rest are lines
					SavedSelInfo = (CSelInfo)ios[i];
				}else{
					CKaikeiNikkichoArray.KNChoboHolder holder = (CKaikeiNikkichoArray.KNChoboHolder)ios[i];
					holders.add(holder);
					holder.Line.setup();
				}
			}
			SavedChoboHolders = holders;
			return 1;
		} catch (CAcException ex) {
			CMsgBox.show(this, ex);
			SavedSelInfo = null;
			SavedChoboHolders = null;
			return -1;
		}
	}

	/**
	 * Restores saved lines onto a fresh read of the same day. The header comes from the saved
	 * selection, then come the input-period check and the header checks, and then MyArray.fukugen
	 * runs on the worker in modify mode with the saved holders and the header Bumon. The frame is
	 * left modified, because the restored lines exist only on screen until F8 saves them.
	 */
	private int doFukugen(){
		if(MyArray.isReceiving()){
			return 3;
		}
		clearSelectedLine();
		if(!setHeaderFromSelInfo((CSelInfo)SavedSelInfo)){
			return 2;
		}
		if(!this.NendoInfo.NyuryokuKano.inRange(this.DenpyoDate)){
			return 1;
		}
		if(checkHeaderItems(true) != null){
			return 2;
		}
		setSelInfoFromHeader();
		setStartThread();
		MyArray.clear();
		this.ExecMode = MODE_MODIFY;
		CatchEx = null;
		new CAcWait(this, CMessages.getMessage(57), null) {
			public void execute() {
				releaseLock();
				try {
					MyArray.initializeDenpyo();
					rtnFukugen = MyArray.fukugen((CSelInfo)MySelInfo, ExecMode == MODE_MODIFY, MaxMeisai,
							SavedChoboHolders, HeaderBumon);
				}
				catch (CAcException ex) {
					ex.printStackTrace();
					CatchEx = ex;
				}
			}
		}.go();

		if(CatchEx != null){
			setEndThread();
			CMsgBox.show(this, CatchEx);
			setClearScreen();
			return 3;
		}
		setEndReading();
		if(!MyArray.isReceiving()){
			setEndThread();
		}
		setShoriType(true);
		IsHyoji = true;
		setShuShiBtnEnabled();
		dispLblShushi();
		dispContents(0);
		dispZandaka();
		setModified(true);
		return 0;
	}

	/**
	 * btnShushi is not recorded as the current component when entered.
	 */
	protected boolean isCurrentSet(SyreLiaEvent e) {
		if(e.Source == this.btnShushi){
			return false;
		}
		return true;
	}

	protected long getMyHelpTopic() {
		return 10010127L;
	}

	public void setImeModeOfFields(CEntryCommonSetting setting) {
		setting.setImeMode(3, txtHeaderKamoku);
		setting.setImeMode(4, txtHeaderHKamoku);
		setting.setImeMode(5, txtHeaderBumon);
		setting.setImeMode(3, txtkamoku);
		setting.setImeMode(4, txthkamoku);
		setting.setImeMode(6, txtzeikbn);
		setting.setImeMode(2, txttorihiki);
		setting.setImeMode(1, txttekiyo);
	}
}
