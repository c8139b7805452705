package SelviTor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMenu;
import AlnoVel.CPrineMexButton;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CImageIcon;
import AlnoVel.CMsgBox;
import AlnoVel.CRoundButton;
import AlnoVel.CW3JavaLib;

import CmData.CAcException;
import CmData.CAcProgramInfo;
import CmData.CAuthority;
import CmData.CCmConstant;
import CmData.CCommand;
import CmData.CDateRec;
import CmData.CLogCtlClient;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COshiraseInfo;
import CmData.CProgramInfo;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CW3acIni;
import CmData.IAcFrame;
import CmData.IEjbLogin;
import CmData.IHasEjbLogin;

import ValmeTor.CFrmEvent;
import ValmeTor.ValmeTorFrm;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RepaintManager;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class CSelviTorFrm
extends JFrame implements IHasEjbLogin, IAcFrame
{
	JPanel contentPane;
	CFieldGroup pnlFG = new CFieldGroup();
	CFieldGroupSub pnlFuncMenu = new CFieldGroupSub();
	CFieldGroupSub pnlMenuBase = new CFieldGroupSub();
	CFieldGroupSub pnlMenu = new CFieldGroupSub();
	JLabel lblTitle = new JLabel();
	JLabel lblUserID = new JLabel();
	float arcwidth = 10.0f;
	float archeight = 10.0f;
	CRoundButton btnF1 = new CRoundButton(arcwidth, archeight, Color.white);
	CRoundButton btnF2 = new CRoundButton(arcwidth, archeight, Color.white);
	CRoundButton btnF3 = new CRoundButton(arcwidth, archeight, Color.white);
	CRoundButton btnF4 = new CRoundButton(arcwidth, archeight, Color.white);
	CRoundButton btnF5 = new CRoundButton(arcwidth, archeight, Color.white);
	CRoundButton btnF6 = new CRoundButton(arcwidth, archeight, Color.white);
	CRoundButton btnF7 = new CRoundButton(arcwidth, archeight, Color.white);
	CRoundButton btnF8HomePage = new CRoundButton(arcwidth, archeight, Color.white);
	CRoundButton btnF9Oshirase = new CRoundButton(arcwidth, archeight, Color.white);
	CRoundButton btnF10None = new CRoundButton(arcwidth, archeight, Color.white);
	CRoundButton btnF11ReLogin = new CRoundButton(arcwidth, archeight, Color.white);
	CRoundButton btnF12Close = new CRoundButton(arcwidth, archeight, Color.white);
	/**
	 * 0～6:F1～F7に対応する
	 */
	protected CAcButton[] functionMenuBtn = new CAcButton[7];
	/**
	 * Holds only F1–F7. dispFirstState selects F1 or F6 in it, while F8–F12 stay outside the
	 * group.
	 */
	CButtonGroup FunctionMenuGroup = new CButtonGroup();
	/**
	 * Four column headings over the grid. CMenuTitleLabel shows the lit image when a heading
	 * carries text and the unlit image when it is blank.
	 */
	CMenuTitleLabel lblSubTitle4 = new CMenuTitleLabel(MENU_MIDDLE_TITLE, MENU_MIDDLE_TITLE_NONE);
	CMenuTitleLabel lblSubTitle2 = new CMenuTitleLabel(MENU_MIDDLE_TITLE, MENU_MIDDLE_TITLE_NONE);
	CMenuTitleLabel lblSubTitle1 = new CMenuTitleLabel(MENU_MIDDLE_TITLE, MENU_MIDDLE_TITLE_NONE);
	CMenuTitleLabel lblSubTitle3 = new CMenuTitleLabel(MENU_MIDDLE_TITLE, MENU_MIDDLE_TITLE_NONE);
	private static final CImageIcon menuItemImageOFF = new CImageIcon("images/BZMITEM_OFF.png");
	private static final CImageIcon menuItemImageON = new CImageIcon("images/BZMITEM_ON.png");
	CPrineMexButton btn1 = new CPrineMexButton(menuItemImageOFF, null);
	CPrineMexButton btn2 = new CPrineMexButton(menuItemImageOFF, null);
	CPrineMexButton btn3 = new CPrineMexButton(menuItemImageOFF, null);
	CPrineMexButton btn4 = new CPrineMexButton(menuItemImageOFF, null);
	protected CAcToggleButton[] menugrpitems = new CAcToggleButton[7];
	/**
	 * jbInit fills these 44 buttons row by row, so index = row*4 + column, with column 0–3 and row
	 * 0–10. For example, index 9 is row 2, column 1. The catalogue's getMenuItemPos value indexes
	 * straight into this array, so it must stay below 44.
	 */
	protected CPrineMexButton[] menuitems = new CPrineMexButton[44];
	CButtonGroup tgbgroup = new CButtonGroup();
	/**
	 * Program catalogue used for menu layout, rights checks and class names. This class never
	 * assigns it. setTextOnMenuItems, setTextOnSubtitles and hasMenuItem treat null as an empty
	 * menu.
	 */
	protected CProgramInfo CPgInfo;
	/**
	 * Index 0–6 of the selected function button. It picks both the programs shown (matched against
	 * getMenuGroupPos) and the background colour entry in the function-menu table.
	 */
	private int CurrentMenuGrpIndex = 0;
	/**
	 * Static bitmask of the program types currently running, shared by every instance. showPg adds
	 * bits; frmEndShori clears a bit once no program of that type is left; isAbletoActive tests
	 * the mask before each connected launch.
	 */
	protected static int ActivePgType = 0;
	protected String Title;
	/**
	 * Carries an exception out of a CAcWait body in login, connectActoKG or logoff, because the
	 * anonymous execute methods cannot throw checked exceptions. Each caller resets it to null
	 * before starting the wait.
	 */
	protected CAcException CatchEx = null;
	protected boolean ThreadRtn = false;
	/**
	 * PrepareEx, CurrentPgRec, Param, Initargs and Frame pass data into and out of the CAcWait
	 * body in showPg. showPg clears all of them except PrepareEx after the wait, so they hold
	 * values only during one launch.
	 */
	protected CAcException PrepareEx;
	protected CProgramInfo.CProgramInfoRec CurrentPgRec;
	protected Class[] Param;
	protected Object[] Initargs;
	protected JFrame Frame;
	/**
	 * Static holder written by setPrineMex and read by getPrineMex.
	 */
	protected static CSelviTorFrm thisPrineMexFrm = null;
	protected CLoginInfo LoginInfo = null;
	protected static IEjbLogin EjbLogin = null;
	public COshiraseInfo OshiraseInfo;
	protected int MyServiceType = 0;
	protected JComponent NextCompoSub;
	/**
	 * True until the first dispFirstState call, which is the only call that moves keyboard focus
	 * to the selected function button.
	 */
	private boolean isfirst = true;
	/**
	 * Last component that reported focus through the field-group listener. The home-page handlers
	 * hand focus back to it, so they rely on some component having gained focus first.
	 */
	private JComponent CurrentCompo;
	/**
	 * When true, terminate skips CW3JavaLib.inetHangup before exiting. It is set through
	 * setNeedUpdate.
	 */
	private boolean needupdate = false;
	public static final Insets MARGIN_TGB = new Insets(0,6,0,0);
	//連携して開いている画面
	protected Vector m_linkedFrames = null;
	CFrameLinkBase ConnfrmLink;
	CConnFrm Connfrm;
	protected CAcException RefreshEx = null;
	/**
	 * Maps a program ID to its open JFrame. A non-empty map triggers the "programs still open"
	 * confirmations in reLogin, btnClose_entered and thisExit.
	 */
	protected HashMap ActivePgList = new HashMap();
	boolean MotoFlg = false;

	private static String[] KOKOKUMENU_URL =
		{"http://www.vendor.example/kaizen/k.html", "http://www.vendor.example/kaizen/i.html"};

	private static String[] KOKOKUMENU_KESSAN_URL =
		{"http://www.vendor.example/solution/", "http://www.vendor.example/sol_i/"};

	/**
	 * メニュータイトルイメージ情報
	 */
	private CImageIcon mPrineMexImage;
	/**
	 * ロゴイメージ情報
	 */
	private CImageIcon mAcLogoImage;
	/**
	 * HPアドレス情報
	 */
	private String mAcURL;
	/**
	 * Shared left edge: F1 sits at this x and pnlMenuBase starts here, so the function row and the
	 * grid line up.
	 */
	private int functionMenustartX = 40;
	private Border Emptyborder = BorderFactory.createEmptyBorder();
	private Color menuBackG = Color.white;
	private ImageIcon menuFunctionNoenImage = null;
	/**
	 * Index of F6. When a user is logged in but not connected to a company, setFunctionMenu fills
	 * only this button and dispFirstState selects it.
	 */
	private static int KANRISHA_GRPINDEX = 5;
	/**
	 * Function-menu table used while no one is logged in, for the blank F1–F7 colours and the
	 * index-0 background.
	 */
	private static CProgramInfo.CFunctionMenu[] basefunctionMenuInfos = CAcProgramInfo.getFunctionMenuBizup();

	private static final Font FONT_MENUFUNCTION = new Font("Dialog", Font.PLAIN, 12);
	private static final Font menuItemFont =  new Font("Dialog", Font.PLAIN, 16);
	private static final Color menuItemForeGroundColor = Color.black;
	private static final Color menuItemForeGroundColor_SELECTED = new Color(0, 0, 255);

	private static final CImageIcon MENU_MIDDLE_TITLE = new CImageIcon("images/BZMTITLE_ON.gif");
	private static final CImageIcon MENU_MIDDLE_TITLE_NONE = new CImageIcon("images/BZMTITLE_OFF.gif");
	private static final Font FONT_MENU_MIDDLET_TITLE = new Font("Dialog", Font.BOLD, 18);
	/**
	 * コンストラクタ
	 */
	public CSelviTorFrm(int serviceType) {
		// The service type is stored first so login can pass it to the login dialog. Enabling
		// window events makes AWT deliver them to processWindowEvent even when no listener is
		// registered.
		MyServiceType = serviceType;
		enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);
		try {
			// pnlFG.setup runs only after jbInit has placed every component in the field group. An
			// exception here is printed and the frame is still constructed.
			this.jbInit();
			pnlFG.setup();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		// The content pane uses absolute layout, so every child below is positioned by setBounds.
		this.contentPane = (JPanel) this.getContentPane();
		this.contentPane.setLayout(null);
		this.contentPane.setBackground(CAcConstantMenu.COLOR_PNL2);
		// This call goes through the overridden setSize, which can add CAcConstant.getAdjustSize
		// to the 742-pixel height.
		this.setSize(new Dimension(1024, 742));
		this.setResizable(false);
		this.setTitle("メニュー");
		pnlFG.addFgKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e){
				this_keyPressed(e);
			}
		});
		this.setIconImage(CAcConstantMenu.IMAGE_WWW);
		pnlFG.setBackground(menuBackG);
		this.lblTitle.setBorder(BorderFactory.createEtchedBorder());
		this.lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblTitle.setBounds(new Rectangle(-1, 0, 1024, 94));
		this.lblTitle.setOpaque(true);
		this.lblTitle.setBackground(CAcConstantMenu.COLOR_PNL1);
		// pnlFG starts at y 93, one pixel inside the 94-pixel title bar, and covers the rest of
		// the window.
		this.pnlFG.setBounds(new Rectangle(-1, 93, 1024, 742));
		this.pnlFuncMenu.setBorder(Emptyborder);
		this.pnlFuncMenu.setBounds(new Rectangle(0, 0, 1024, 100));
		this.pnlFuncMenu.setLayout(null);
		pnlFuncMenu.setBackground(menuBackG);
		this.pnlMenuBase.setBounds(
			new Rectangle(functionMenustartX, 100, 955, 565));
		this.pnlMenuBase.setLayout(null);
		pnlMenuBase.setBorder(Emptyborder);
		pnlMenuBase.setBackground(CProgramInfo.MENU_NONECOLOR);
		this.pnlMenu.setBorder(Emptyborder);
		// The headings occupy y 12 to 57 of pnlMenuBase, so placing the grid at y 62 leaves a
		// 5-pixel gap beneath them.
		this.pnlMenu.setBounds(new Rectangle(10, 62, pnlMenuBase.getWidth(), 480));
		this.pnlMenu.setLayout(null);
		pnlMenu.setBackground(CProgramInfo.MENU_NONECOLOR);
		this.jbInitFunctionBtn();
		int MENU_WIDTH = 222;
		int MENU_HEIGHT = 40;
		int MENU_MERGIN = 15;
		// The four column templates are 222 wide with 15-pixel gaps, at x = 0, 237, 474 and 711.
		// The last column ends at 933, inside the 955-wide panel.
		btn1.setBounds(new Rectangle(0, 0, MENU_WIDTH, MENU_HEIGHT));
		btn1.setFont(CAcConstantMenu.FONT_MENUB);
		btn1.setMargin(CAcConstantMenu.MARGIN_CHAR);
		btn2.setBounds(new Rectangle(btn1.getX()+btn1.getWidth()+MENU_MERGIN, 0, MENU_WIDTH, MENU_HEIGHT));
		btn2.setFont(CAcConstantMenu.FONT_MENUB);
		btn2.setMargin(CAcConstantMenu.MARGIN_CHAR);
		btn3.setBounds(new Rectangle(btn2.getX()+btn2.getWidth()+MENU_MERGIN, 0, MENU_WIDTH, MENU_HEIGHT));
		btn3.setFont(CAcConstantMenu.FONT_MENUB);
		btn3.setMargin(CAcConstantMenu.MARGIN_CHAR);
		btn4.setBounds(new Rectangle(btn3.getX()+btn3.getWidth()+MENU_MERGIN, 0, MENU_WIDTH, MENU_HEIGHT));
		btn4.setFont(CAcConstantMenu.FONT_MENUB);
		btn4.setMargin(CAcConstantMenu.MARGIN_CHAR);
		// 4列×11行のメニュー項目を作成
		int rowNo = 0;
		// Each pass builds one row of four buttons in slots i..i+3. i then advances by four in
		// total (i = i + 3 plus the loop's i++), so 44 slots give 11 rows at y = 40 * rowNo. For
		// example, slot 20 starts row 5 at y 200.
		for (int i = 0; i < menuitems.length; i++) {
			int rowY = MENU_HEIGHT*rowNo;
			CPrineMexButton temp = new CPrineMexButton(menuItemImageOFF, menuItemImageOFF);
			temp.setBounds(new Rectangle(btn1.getX(), btn1.getY() + rowY, MENU_WIDTH, MENU_HEIGHT));
			temp.setFont(menuItemFont);
			temp.setMargin(CAcConstantMenu.MARGIN_CHAR);
			menuitems[i] = temp;
			CPrineMexButton temp1 = new CPrineMexButton(menuItemImageOFF, menuItemImageOFF);
			temp1.setBounds(new Rectangle(btn2.getX(), btn2.getY() + rowY, MENU_WIDTH, MENU_HEIGHT));
			temp1.setFont(menuItemFont);
			temp1.setMargin(CAcConstantMenu.MARGIN_CHAR);
			menuitems[i + 1] = temp1;
			CPrineMexButton temp2 = new CPrineMexButton(menuItemImageOFF, menuItemImageOFF);
			temp2.setBounds(new Rectangle(btn3.getX(), btn3.getY() + rowY, MENU_WIDTH, MENU_HEIGHT));
			temp2.setFont(menuItemFont);
			temp2.setMargin(CAcConstantMenu.MARGIN_CHAR);
			menuitems[i + 2] = temp2;
			CPrineMexButton temp3 = new CPrineMexButton(menuItemImageOFF, menuItemImageOFF);
			temp3.setBounds(new Rectangle(btn4.getX(), btn4.getY() + rowY, MENU_WIDTH, MENU_HEIGHT));
			temp3.setFont(menuItemFont);
			temp3.setMargin(CAcConstantMenu.MARGIN_CHAR);
			menuitems[i + 3] = temp3;
			i = i + 3;
			rowNo++;
		}
		this.lblUserID.setForeground(CAcConstantMenu.COLOR_BTNCHARMENU);
		this.lblUserID.setBounds(new Rectangle(820, 66, 250, 24));
		this.pnlFG.setLayout(null);
		int MENU_TATE = 45;
		// Headings sit at x 10, 247, 484 and 721: each column's x plus the 10-pixel offset of
		// pnlMenu inside pnlMenuBase, so each heading stands over its column.
		this.lblSubTitle1.setBounds(new Rectangle(10, 12, MENU_WIDTH, MENU_TATE));
		this.lblSubTitle1.setFont(FONT_MENU_MIDDLET_TITLE);
		this.lblSubTitle1.setForeground(Color.white);
		this.lblSubTitle1.setOpaque(true);
		this.lblSubTitle2.setBounds(new Rectangle(lblSubTitle1.getX()+lblSubTitle1.getWidth()+MENU_MERGIN, 12, MENU_WIDTH, MENU_TATE));
		this.lblSubTitle2.setOpaque(true);
		this.lblSubTitle2.setForeground(Color.white);
		this.lblSubTitle2.setFont(FONT_MENU_MIDDLET_TITLE);
		this.lblSubTitle3.setBounds(new Rectangle(lblSubTitle2.getX()+lblSubTitle2.getWidth()+MENU_MERGIN, 12, MENU_WIDTH, MENU_TATE));
		this.lblSubTitle3.setOpaque(true);
		this.lblSubTitle3.setForeground(Color.white);
		this.lblSubTitle3.setFont(FONT_MENU_MIDDLET_TITLE);
		this.lblSubTitle4.setBounds(new Rectangle(lblSubTitle3.getX()+lblSubTitle3.getWidth()+MENU_MERGIN, 12, MENU_WIDTH, MENU_TATE));
		this.lblSubTitle4.setFont(FONT_MENU_MIDDLET_TITLE);
		this.lblSubTitle4.setForeground(Color.white);
		this.lblSubTitle4.setBorder(null);
		this.lblSubTitle4.setOpaque(true);
		this.contentPane.add(lblTitle, null);
		this.contentPane.add(pnlFG, null);
		this.pnlFG.add(pnlFuncMenu, null);
		this.pnlFG.add(pnlMenuBase, null);
		this.lblTitle.add(lblUserID, null);
		pnlMenuBase.add(pnlMenu, null);
		this.addFunctionBtn();
		for (int i = 0; i < menuitems.length; i++) {
			pnlMenu.add(menuitems[i], null);
		}
		pnlMenuBase.add(lblSubTitle1,null);
		pnlMenuBase.add(lblSubTitle2,null);
		pnlMenuBase.add(lblSubTitle3,null);
		pnlMenuBase.add(lblSubTitle4,null);
		FunctionMenuGroup.add(btnF1, true);
		FunctionMenuGroup.add(btnF2, true);
		FunctionMenuGroup.add(btnF3, true);
		FunctionMenuGroup.add(btnF4, true);
		FunctionMenuGroup.add(btnF5, true);
		FunctionMenuGroup.add(btnF6, true);
		FunctionMenuGroup.add(btnF7, true);
		// The array position equals the function key number minus one. The listener below uses
		// that position directly as the menu-group index.
		functionMenuBtn[0] = btnF1;
		functionMenuBtn[1] = btnF2;
		functionMenuBtn[2] = btnF3;
		functionMenuBtn[3] = btnF4;
		functionMenuBtn[4] = btnF5;
		functionMenuBtn[5] = btnF6;
		functionMenuBtn[6] = btnF7;
		pnlFG.addEventListener(new CFieldGroup.IEventListener() {
			public JComponent onEntered(SyreLiaEvent e) {
				// Function buttons and grid buttons come through the same callback. A
				// CPrineMexButton source is a grid item; anything else is treated as a function
				// button.
				if (!(e.Source instanceof CPrineMexButton)) {
					for(int i = 0;i<functionMenuBtn.length;i++){
						if(functionMenuBtn[i] == e.Source){
							// Only a function button that currently shows an icon switches the
							// group and background. While logged out, setFunctionMenu sets F1–F7
							// icons from menuFunctionNoenImage, which this class leaves null, so
							// those buttons are skipped.
							if(functionMenuBtn[i].getIcon() != null){
								menugrp_entered(i);
								setBackGroundMenu();
							}
							break;
						}
					}
					if (e.Source == btnF8HomePage) {
						btnAcHomePage_entered();
					} else if (e.Source == btnF9Oshirase) {
						btnOshirase_entered();
					} else if (e.Source == btnF10None) {
					} else if (e.Source == btnF11ReLogin) {
						btnReLogin_entered();
					} else if (e.Source == btnF12Close) {
						btnClose_entered();
					}
				} else {
					menuitem_entered(e);
				}
				// The entered component is handed back to the field group unchanged.
				return (JComponent) e.Source;
			}
			public boolean onBodyEnd(int direction, int flags) {
				return true;
			}
			// Remembered so btnAcHomePage_entered and btnHomePage_actionPerformed can put focus
			// back after starting the browser command.
			public void onFocusGet(SyreLiaEvent e) {
				CurrentCompo = (JComponent)e.Source;
			}
			public void onFocusLost(SyreLiaEvent e) {
			}
			public void onChanged(SyreLiaEvent e) {
			}
			public void onConfirm(SyreLiaEvent e) {
			}
			public boolean onCopy() {
				return false;
			}
			public boolean onPaste() {
				return false;
			}
			public boolean onCut() {
				return false;
			}
		});
		// With no login yet, the bar shows the empty image, F8–F12 get their fixed captions, and
		// the grid and headings are blank.
		this.lblTitle.setIcon(CAcConstantMenu.IMAGE_BAR_EMPTY);
		mAcURL = null;
		setFunctionMenu();
		setTextOnMenuItems();
		setTextOnSubtitles(CurrentMenuGrpIndex);
		setBackGroundMenu();
	}

	protected void preparePgInfo(){
	}

	protected CLoginDlg createLoginDlg(){
		return null;
	}

	protected void setAppInfo() {
	}

	protected boolean showConnDlg() {
		return true;
	};

	/**
	 * 企業への接続
	 */
	protected void connectKg() throws CAcException{
	}

	/**
	 * 企業からの切断
	 */
	protected void disconnectKg() throws CAcException{
	}

	protected void setInfo() {
	}

	/**
	 * メニュー調整
	 */
	protected void adjustMenu() {
	}


	/**
	 * 製品情報を取得する
	 * @return int 製品情報
	 */
	public int getMyServiceType() {
		return this.MyServiceType;
	}

	/**
	 * PrineMexFrameを設定する
	 * @param af CSelviTorFrm
	 */
	public static void setPrineMex(CSelviTorFrm af) {
		thisPrineMexFrm = af;
	}

	/**
	 * PrineMexFrameを取得する
	 * @return CSelviTorFrm
	 */
	public static CSelviTorFrm getPrineMex() {
		return thisPrineMexFrm;
	}

	/**
	 * EjbLoginを設定する
	 * @param el IEjbLogin
	 */
	public static void setEjbLogin(IEjbLogin el) {
		EjbLogin = el;
	}

	/**
	 * EjbLoginを取得する
	 * @return IEjbLogin
	 */
	public static IEjbLogin getEjbLogin() {
		return EjbLogin;
	}

	/**
	 * メソッドオーバーライド
	 */
	public void show() {
		// Title is captured after the frame is shown and before login, so later code can append
		// the connected company to it. Because login runs here, showing the frame starts the whole
		// session.
		super.show();
		Title = getTitle().trim();
		login();
	}


/**
 * 初期化画面の表示
 */
	protected void dispFirstState() {
		int small = 0;
		int med = 0;
		CProgramInfo.CProgramInfoRec temp[] = CPgInfo.getProgramList();
		Arrays.sort(temp);
		for (CProgramInfo.CProgramInfoRec rec : temp) {
			if (canBeUsed(rec)) {
				small = rec.MenuGroup / 10 - 1;
				med = rec.MenuGroup - rec.MenuGroup / 10 * 10 - 1;
				break;
			}
		}
		// A company-connected login opens on F1 (group 0). Otherwise the menu opens on F6, the
		// only group setFunctionMenu fills without a connection.
		if (this.LoginInfo.isKigyoConnected()) {
			FunctionMenuGroup.setSelected(btnF1);
			CurrentMenuGrpIndex = 0;
			setBackGroundMenu();
			if (isfirst) {
				btnF1.requestFocus();
			}
		} else {
			FunctionMenuGroup.setSelected(btnF6);
			CurrentMenuGrpIndex = KANRISHA_GRPINDEX;
			setBackGroundMenu();
			if (isfirst) {
				btnF6.requestFocus();
			}
		}
		isfirst = false;
		this.NextCompoSub = btn1;
		// Runs last, so a subclass override sees the selected group and focus already set.
		adjustMenu();
	}

	protected void setUserName() {
		if (LoginInfo != null) {
			// Shows the operator ID and name separated by a space. The label is cleared when
			// LoginInfo is null, as after logoff.
			lblUserID.setText(LoginInfo.OperatorID + " " + LoginInfo.OperatorName);
		} else {
			lblUserID.setText("");
		}
	}

/**
 * メニューグループにフォーカスが来た際の処理
 * @param menuno int
 */
	private void menugrp_entered(int menuno) {
		// Switching group here only redraws text; the listener calls setBackGroundMenu separately
		// afterwards.
		CurrentMenuGrpIndex = menuno;
		setTextOnMenuItems();
		setTextOnSubtitles(CurrentMenuGrpIndex);
	}

	private void setTextOnMenuItems() {
		// Every button is reset and marked dirty before filling. Items from the previous group
		// never survive into the new one, and all 44 buttons are repainted.
		RepaintManager rpMan = RepaintManager.currentManager(this);
		for (int i = 0; i < menuitems.length; i++) {
			menuitems[i].setText("");
			menuitems[i].setMenuTitle("");
			menuitems[i].setActionCommand("");
			menuitems[i].setForeground(menuItemForeGroundColor);
			menuitems[i].setIcon(menuItemImageOFF);
			rpMan.markCompletelyDirty(menuitems[i]);
		}
		// Without a login or a catalogue, the grid stays fully blank.
		if (LoginInfo == null) {
			return;
		}
		if (CPgInfo == null) {
			return;
		}
		CProgramInfo.CProgramInfoRec temppgs[] = CPgInfo.getProgramList();
		// The financial type selects which layout of groups and positions the catalogue returns,
		// so one program can sit in different slots for different types.
		final int ctype = this.getKgZaimutypeFormenu(LoginInfo);
		for (int i = 0; i < temppgs.length; i++) {
			// 選択されたファンクションボタンに対応したプログラムを表示
			if (CurrentMenuGrpIndex != temppgs[i].getMenuGroupPos(ctype)) {
				continue;
			}
			// プログラムクラスが使用できる場合のみ
			if (!canBeUsed(temppgs[i])){
				continue;
			}
			// プログラムクラス名がある場合のみ
			if (temppgs[i].ClassName.trim().length() <= 0) {
				continue;
			}
			// 表示位置がなければ画面に表示しない
			final int index = temppgs[i].getMenuItemPos(ctype);
			if (index < 0) {
				continue;
			}
			// The menu title, action command and lit image mark the slot as a program.
			// menuitem_entered reads the action command back as the program ID.
			menuitems[index].setMenuTitle(temppgs[i].HyojiName);
			menuitems[index].setActionCommand(temppgs[i].ID);
			menuitems[index].setIcon(menuItemImageON);
			// A program already open in ActivePgList is drawn in pure blue (0,0,255) instead of
			// black.
			if (GetActiveObj(temppgs[i].ID) != null) {
				//起動中のプログラムは文字の色を変える
				menuitems[index].setForeground(menuItemForeGroundColor_SELECTED);
			}
			rpMan.markCompletelyDirty(menuitems[index]);
		}
	}

	/**
	 * This reads hasMenu() from the menu buttons, so it must run after setTextOnMenuItems for the
	 * same group, as every caller does. When a column has an item, subTitles must hold at least four
	 * titles.
	 */
	private void setTextOnSubtitles(int grpindex) {
		// Both LoginInfo and CPgInfo are needed. hasMenuItem also returns false without them, so
		// every heading is blank in that case.
		if ((LoginInfo != null) && (CPgInfo != null)) {
			int ctype = getKgZaimutypeFormenu(LoginInfo);
			String[] subTitles = CPgInfo.getmenuSubTitles(grpindex, ctype);
			if(hasMenuItem(0)){
				lblSubTitle1.setMenuTitle(subTitles[0]);
			} else {
				lblSubTitle1.setMenuTitle("");
			}
			if(hasMenuItem(1)){
				lblSubTitle2.setMenuTitle(subTitles[1]);
			} else {
				lblSubTitle2.setMenuTitle("");
			}
			if(hasMenuItem(2)){
				lblSubTitle3.setMenuTitle(subTitles[2]);
			} else {
				lblSubTitle3.setMenuTitle("");
			}
			if(hasMenuItem(3)){
				lblSubTitle4.setMenuTitle(subTitles[3]);
			} else {
				lblSubTitle4.setMenuTitle("");
			}
		} else {
			lblSubTitle1.setMenuTitle("");
			lblSubTitle2.setMenuTitle("");
			lblSubTitle3.setMenuTitle("");
			lblSubTitle4.setMenuTitle("");
		}
	}

/**
 * 画面コール処理
 * @param e SyreLiaEvent
 */
	private void menuitem_entered(SyreLiaEvent e) {
		if (LoginInfo == null) {
			return;
		}
		// The action command holds the program ID written by setTextOnMenuItems; a blank slot has
		// an empty command. Web-page and guide IDs are handled without launching a frame.
		String id = ( (CAcButton) e.Source).getActionCommand();
		if(CProgramInfo.CProgramInfoRec.isWebPagePG(id)){
			showWebPage(id);
			return;
		}
		if(CProgramInfo.CProgramInfoRec.isTatsujinGuideInfoPG(id)){
			showTatsujinGuideInfo(id);
			return;
		}
		try {
			showPg(id,null,null,null);
			// After a launch the grid is redrawn, so the newly opened program shows in the running
			// colour. On failure the exception is only shown and these redraws are skipped.
			setTextOnMenuItems();
			setTextOnSubtitles(CurrentMenuGrpIndex);
		} catch (CAcException ex) {
			CMsgBox.show(this, ex);
		}
	}

	private void btnOshirase_entered() {
		showOshirase();
	}

	private void btnReLogin_entered() {
		// Does nothing for user type 2. Otherwise, a logged-in user must confirm before reLogin
		// runs, while with no login reLogin runs directly; the grid is refreshed either way.
		if(LoginInfo == null || LoginInfo.UserType != 2){
			if (LoginInfo != null) {
				if (assureExit(false)) {
					reLogin();
				}
			} else {
				reLogin();
			}
			setTextOnMenuItems();
			setTextOnSubtitles(CurrentMenuGrpIndex);
		}
	}

	private void btnClose_entered() {
		// User type 2 stays in the application: after confirming, and after any open programs are
		// closed, the company is disconnected and the connection dialog is shown again. Other
		// logged-in users must confirm, then the application exits; with no login it exits at
		// once.
		if (LoginInfo != null && LoginInfo.UserType == 2) {
			if (ActivePgList.size() > 0) {
				if (CMsgBox.show(this,
					66,
					"",
					CMsgBox.OKCANCEL
					) != 1) {
					return;
				}
				DisActivateAll();
			} else {
				if (!assureExit(true)) {
					return;
				}
			}
			try {
				disconnectKg();
			} catch (CAcException ex) {
				CMsgBox.show(this, ex);
			}
			showConnDlg();
		} else if (LoginInfo != null) {
			if (assureExit(true)) {
				thisExit(null);
			}
		} else {
			thisExit(null);
		}
	}

	protected void beforeConnectKG(){

	}

/**
 * 画面を終了していいかどうかの確認
 * @return boolean 終了してもよい時true
 */
	protected boolean assureExit(boolean shori) {
		// Chooses between two message numbers by shori and returns true only for an OK answer.
		if (CMsgBox.show(this, shori ? 167 : 168, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK) {
			return true;
		} else {
			return false;
		}
	}
	protected void beforeShowFrm() throws CAcException{

	}

	protected void afterShowFrm(JFrame frm) throws CAcException{

	}

	protected void afterMenuOpened(){

	}

	/**
	 * 画面起動処理
	 * @param id String
	 */
	private void showPg(String id, Class[] param, Object[] initargs, JFrame parent) throws CAcException {
		// Returns silently when the ID has no catalogue entry or no class name. A program that is
		// already open is restored if iconified and brought to the front instead of being opened
		// twice.
		PrepareEx = null;
		CurrentPgRec = CPgInfo.getPgmInfo(id);
		if (CurrentPgRec == null || CurrentPgRec.ClassName.trim().length() <= 0) {
			return;
		}
		Param = param;
		Initargs = initargs;
		if (GetActiveObj(CurrentPgRec.ID) != null) {
			//アクティベイトする
			JFrame obj = GetActiveObj(CurrentPgRec.ID);
			if (obj != null && (obj instanceof JFrame)) {
				if( obj.getState() == JFrame.ICONIFIED) {
					obj.setState(JFrame.NORMAL);
				}
				obj.toFront();
			}
		} else {
			// Only company-connected sessions check the running-type bitmask. A non-zero result is
			// a message number, turned into an exception before anything is started.
			if(LoginInfo.isKigyoConnected()){
				int res = isAbletoActive(CurrentPgRec.getmyPgType());
				if (res != 0){
					throw catchException(res, null, "prepare");
				}
			}
			// The server call, the beforeShowFrm hook and construction of the program frame all
			// run inside the wait dialog. Any failure is stored in PrepareEx rather than thrown,
			// and later steps are skipped once it is set.
			CAcWait cw = new CAcWait(parent, "マスタ更新中", null) {
				public void execute() {
					try {
						if(LoginInfo.isKigyoConnected()){
							PrepareEx = EjbLogin.runProgram(CurrentPgRec.getmyPgType(), CurrentPgRec.AccessPos);
						}
					} catch (CAcException ex) {
						PrepareEx = ex;
					}
					try{
						// beforeShowFrm is skipped for launches with constructor parameters, which
						// are the calls coming through runPgWithParameters.
						if(PrepareEx == null && Param == null){
							beforeShowFrm();
						}
					}catch(CAcException ex){
						PrepareEx = ex;
					}
					if (PrepareEx == null) {
						try {
							if (CurrentPgRec != null) {
								Class pgClass = Class.forName(CurrentPgRec.ClassName);
								Object pg = null;
								// With no parameter types, the no-argument constructor is used.
								// Otherwise the constructor matching Param is called with
								// Initargs. The class must be a JFrame, or the cast fails and the
								// failure becomes PrepareEx.
								if(Param == null){
									pg = pgClass.newInstance();
								}else{
									Constructor c = pgClass.getConstructor(Param);
									pg = c.newInstance(Initargs);
								}
								// The listener is attached before the frame is registered, so
								// closing the window later runs menuitem_Closed, which removes the
								// entry and clears its type bit.
								CMenuFrameListener frameListener = new CMenuFrameListener();
								( (JFrame) pg).addWindowListener(frameListener);
								Activate(CurrentPgRec.ID, (JFrame) pg);
								setActivePgType(CurrentPgRec.getmyPgType());
								Frame = (JFrame) pg;
								afterShowFrm(Frame);
							}
						} catch (Exception ex) {
							PrepareEx = new CAcException(ex, 0, "", "");
						}
					}
				}
			};
			if (LoginInfo != null) {
				cw.go();
			}
			cw = null;
			if (parent != null) {
				parent.toFront();
			}
			// The new frame is shown only after the wait dialog has finished.
			if (Frame != null) {
				Frame.show();
			}
			// The launch fields are cleared before rethrowing, so a failed launch leaves no stale
			// record for the next one.
			CurrentPgRec = null;
			Param = null;
			Initargs = null;
			Frame = null;
			if (PrepareEx != null) {
				throw PrepareEx;
			}
		}
	}

	public void runPgWithParameters(String pgclassname, Class[] param, Object[] initargs, JFrame parent){
		try {
			// Resolves the class name to its catalogue entry and launches through showPg with the
			// given constructor. An unknown class name does nothing, and errors are shown in a
			// message box.
			CProgramInfo.CProgramInfoRec rec = CPgInfo.getPgmInfoByClassName(pgclassname);
			if(rec != null){
				showPg(rec.ID, param,initargs, parent);
			}
		} catch (CAcException ex) {
			CMsgBox.show(this, ex);
		}
	}

	public boolean isPGActive(){
		if(ActivePgList.size() > 0){
			return true;
		}else{
			return false;
		}
	}

	public void disposeActivePGs(){
		DisActivateAll();
	}

	protected void login() {
		// When the web login page is enabled and its HTML exists, the user must accept it (Result
		// 1) before the normal login dialog appears. Declining exits the application.
		if (CW3acIni.isHyojiWepLoginPage()) {
			CWebLoginDlg pg = new CWebLoginDlg(this, true);
			if (!pg.ExistsHtml) {
				pg.dispose();
				pg = null;
				this.login(false);
			} else {
				pg.setVisible(true);
				if (pg.Result == 1) {
					this.login(false);
				} else {
					thisExit(null);
				}
			}
		} else {
			this.login(false);
		}
	}

	/**
	 * ログイン処理
	 * @return boolean true 成功 false 失敗
	 */
	protected boolean login(boolean relogin) {
		// The sequence is: login dialog, rights check, notices, connection dialog, optional
		// company connection, then title and menu rebuild. F11 is restored first because
		// motoDenpyoClosed can blank it through setFunctionMenuReLogin(false).
		this.setFunctionMenuReLogin(true);
		CLoginDlg pg = createLoginDlg();
		pg.EjbLogin = EjbLogin;
		LoginInfo = pg.showDlg(MyServiceType, relogin);
		// A failure to create the dialog ends the whole application through terminate, which calls
		// System.exit.
		if (pg.CreateEx != null) {
			terminate();
			return false;
		}
		pg = null;
		if (LoginInfo == null) {
			return false;
		}
		// A login with no rights string counts as failed; LoginInfo stays set but the menu is not
		// rebuilt.
		if (LoginInfo.Kengen == null || LoginInfo.Kengen.trim().length() == 0) {
			return false;
		}
		// The notices are moved into OshiraseInfo and cleared on LoginInfo before it is published
		// through CLoginInfo.setLoginInfo.
		OshiraseInfo = LoginInfo.OshiraseInfo;
		LoginInfo.OshiraseInfo = null;
		CLogCtlClient.getLogCtlClient().setEjbLogin(EjbLogin);
		CLoginInfo.setLoginInfo(LoginInfo);
		setAppInfo();
		setUserName();
		//ACイメージ・URLの設定
		afterLogin(LoginInfo);
		checkPassAndshowWarningDialog();
		// User types 2 and 0 see notices right after login. Type 1 sees them only after a
		// successful company connection further down.
		if ((LoginInfo.UserType == 2
			|| LoginInfo.UserType == 0)
			&& OshiraseInfo != null) {
			COshiraseDlg pg1 = new COshiraseDlg(this, true, OshiraseInfo);

			pg1.showDlg(MyServiceType);
		}
		// A false result from the showConnDlg hook aborts the login; in this class the hook
		// returns true.
		if(!showConnDlg()){
			return false;
		}
		// User type 2 returns false here without building the menu. For type 1, the company to
		// connect to is its own corporate ID.
		if (LoginInfo.UserType != 2) {
			if (LoginInfo.UserType == 1) {
				LoginInfo.ConnCorpID = LoginInfo.CorporateID;
			}
			CatchEx = null;
			// connectKg runs inside a wait dialog only when the login is company-connected.
			// CatchEx was reset just before, so an error left from an earlier attempt cannot abort
			// this login.
			if(LoginInfo.isKigyoConnected()){
				CAcWait cw2 = new CAcWait(null, "接続中", null) {
					public void execute() {
						try {
							connectKg();
						} catch (CAcException ex) {
							CatchEx = ex;
						}
					}
				};
				cw2.go();
				cw2 = null;
			}
			// On connection failure, LoginInfo is cleared and false is returned. For an
			// administrator login, a failure whose message number matches the not-found message is
			// reported with the company ID instead of the raw exception.
			if (CatchEx != null) {
				if (LoginInfo.isKanri()) {
					if (CMessages.getMsgNo(20973538) ==
						CMessages.getMsgNo(CatchEx.MsgNo)) {
						CMsgBox.show(this, 4194339,
							LoginInfo.ConnCorpID + "は存在しません。", null);
					} else {
						CMsgBox.show(this, CatchEx);
					}
				} else {
					CMsgBox.show(this, CatchEx);
				}
				LoginInfo = null;
				return false;
			}
			if(	LoginInfo.UserType == 1
				&& OshiraseInfo != null){
				COshiraseDlg pg1 = new COshiraseDlg(this, true, OshiraseInfo);
				pg1.showDlg(MyServiceType);
			}
			// The title becomes the base title alone, or base title, company name and ID when a
			// company is connected. For example, ID "0001" with name "N" gives Title + " N
			// (0001)".
			if (CLoginInfo.getLoginInfo().ConnCorpID == null || CLoginInfo.getLoginInfo().ConnCorpID.equals("")) {
				setTitle(Title);
			} else {
				String msg = Title + " " + CLoginInfo.getLoginInfo().ConnCorpName + " (" +
				CLoginInfo.getLoginInfo().ConnCorpID + ")";
				setTitle(msg);
			}
			// Same rebuild order as connectActoKG: subclass program info, initial group selection,
			// info hook, function keys, grid, then headings.
			preparePgInfo();
			dispFirstState();
			setInfo();
			setFunctionMenu();
			setTextOnMenuItems();
			setTextOnSubtitles(CurrentMenuGrpIndex);
			afterMenuOpened();
			return true;
		}
		return false;
	}


	private void checkPassAndshowWarningDialog(){
		if(!checkPassword(LoginInfo.Password)){
			CPassWarningDlg dlg = new CPassWarningDlg(CSelviTorFrm.this, true);
			dlg.showDlg(LoginInfo.getServiceType());
         }
	}

	/**
	 * 数字1文字のみ、または同じ数字の繰り返しのパスワードはfalseを返す
	 */
	private static boolean checkPassword(String pass){
		// Null or blank passwords count as weak. Traces: "7" gives false (single digit), "3333"
		// false (one digit repeated), "3334" true, and "a111" true at the first non-digit.
		if(pass == null || pass.trim().length() == 0){
			return false;
		}
		String password = CSjis.AcTrim(pass);
		int l = password.length();
		char before = ' ';
		// The first character is the reference. Any later digit that differs from it, or any
		// non-digit, makes the password acceptable.
		for (int i = 0; i < l; i++){
			char c = password.charAt(i);
			if(!isnumber(c)){
				return true;
			}else{
				if(l == 1){
					return false;
				}
				if(i == 0){
					before = c;
				}else{
					if(before == c){
						continue;
					}else{
						return true;
					}
				}
			}
		}
		return false;
	}

	private static boolean isnumber(char c){
		// Only ASCII '0'–'9' count; full-width and other Unicode digits fall through to default.
		switch (c){
			case '0':
				return true;
			case '1':
				return true;
			case '2':
				return true;
			case '3':
				return true;
			case '4':
				return true;
			case '5':
				return true;
			case '6':
				return true;
			case '7':
				return true;
			case '8':
				return true;
			case '9':
				return true;
			default:
				return false;
		}
	}


	private void AcConnFrmClosed(){
		// The connection frame reports how it was closed. A value of 3 connects through
		// connectActoKG and reopens the frame if that fails; 2 logs in again; any other value
		// exits the application.
		int shori = Connfrm.getACFrmShoriType();
		if (shori == 3) {
			if (!connectActoKG()) {
				this.showConnFrm();
			}
		} else if (shori == 2) {
			this.reLogin();
			setTextOnMenuItems();
			setTextOnSubtitles(CurrentMenuGrpIndex);
		} else {
			thisExit(null);
		}
	}

	private boolean connectActoKG(){
			// Same connect-and-rebuild path as the end of login, but the beforeConnectKG hook runs
			// first. On failure the login is kept, and clearConnLoginInfo drops only the
			// connection data.
			CatchEx = null;
			beforeConnectKG();
			if(LoginInfo.isKigyoConnected()){
				CAcWait cw2 = new CAcWait(null, "接続中", null) {
					public void execute() {
						try {
							connectKg();
						} catch (CAcException ex) {
							CatchEx = ex;
						}
					}
				};
				cw2.go();
				cw2 = null;
			}
			if (CatchEx != null) {
				CMsgBox.show(this, CatchEx);
				LoginInfo.clearConnLoginInfo();
				return false;
			}
			String msg = CLoginInfo.getLoginInfo().ConnCorpID;
			if (msg == null || msg.equals("")) {
				setTitle(Title);
			} else {
				msg = Title + " " + CLoginInfo.getLoginInfo().ConnCorpName + " (" +
					msg + ")";
				setTitle(msg);
			}
			preparePgInfo();
			dispFirstState();
			setInfo();
			setFunctionMenu();
			setTextOnMenuItems();
			setTextOnSubtitles(CurrentMenuGrpIndex);
			afterMenuOpened();
			return true;
	}

	/**
	 * 接続
	 */
	protected void showConnFrm() {
		// Only one connection frame at a time: if one is showing, it is left alone. The date mode
		// and the reference alpha mode are set globally before the frame is built, the latter
		// depending on the contract type.
		if(ConnfrmLink != null && ConnfrmLink.isShowing()){
			return;
		}
		ConnfrmLink = new CFrameLinkBase(this);
		CDateRec.setWarekiMode(false);
		if(CLoginInfo.getLoginInfo().isKeiyakuMitsuokaZaimu() || CLoginInfo.getLoginInfo().isKeiyakuBubuZaimu()){
			CRefRec.setAlphaMode(6);
		}else{
			CRefRec.setAlphaMode(2);
		}
		try{
			Connfrm = new CConnFrm(LoginInfo,LoginInfo.ConnCorpID);
			ConnfrmLink.show(Connfrm);
		}catch (CAcException ex){
			CMsgBox.show(this, ex);
			return;
		}catch (Exception ex){
			CAcException ea = CAcException.translateException(ex,"showConnFrm","CSelviTorFrm", null);
			CMsgBox.show(this, ea);
			return;
		}
		// The base title is restored only when the frame was shown without error.
		setTitle(Title);
	}

	protected void logoff() throws CAcException {
		CatchEx = null;
		// Server logout and closing of all programs run in a wait dialog. The local state, menu
		// and clipboard are reset afterwards even when logout failed, and the failure is rethrown
		// only after that reset.
		CAcWait cw = new CAcWait(null, "ログアウト中", null) {
			public void execute() {
				try {
					if (EjbLogin != null) {
						EjbLogin.logout();
					}
					DisActivateAll();
				} catch (CAcException ex) {
					CatchEx = ex;
				}
			}
		};
		cw.go();
		cw = null;
		// From here the frame shows the logged-out state: no user, group 0, empty bar and no
		// home-page URL.
		LoginInfo = null;
		CLoginInfo.setLoginInfo(null);
		OshiraseInfo = null;
		setUserName();
		CurrentMenuGrpIndex = 0;
		lblTitle.setIcon(CAcConstantMenu.IMAGE_BAR_EMPTY);
		mAcURL = null;
		setFunctionMenu();
		setTextOnMenuItems();
		setTextOnSubtitles(CurrentMenuGrpIndex);
		setBackGroundMenu();
		// クリップボードを空にする
		Toolkit kit = this.getToolkit();
		Clipboard clip = kit.getSystemClipboard();
		clip.setContents(new StringSelection(""), null );
		// Because of this throw, adjustMenu and the title reset run only after a successful
		// logout.
		if (CatchEx != null) {
			throw CatchEx;
		}
		adjustMenu();
		setTitle("メニュー");
	}

	private void showOshirase() {
		// Notices are offered to user types other than 0. With none stored, a fixed message is
		// shown instead.
		if(LoginInfo != null && LoginInfo.UserType != 0){
			if (OshiraseInfo != null && OshiraseInfo.Oshirases != null
				&& OshiraseInfo.Oshirases.size() > 0) {
				COshiraseDlg pg = new COshiraseDlg(this, true, OshiraseInfo);
				pg.showDlg(this.MyServiceType);
			} else {
				CMsgBox.show(this, 141, "");
			}
		}
	}

	protected void reLogin() {
		// Cancelling the open-programs warning keeps the current session. A failed logoff is
		// reported and no new login is attempted.
		if (ActivePgList.size() > 0) {
			if (CMsgBox.show(this, 78,
				"", CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL) {
				return;
			}
		}
		try {
			logoff();
		} catch (CAcException ex) {
			CMsgBox.show(this, ex);
			return;
		}
		this.login(true);
	}

	private void ejbExit(){
		// The static EjbLogin is cleared only after disconnect succeeds.
		if (EjbLogin != null) {
			try {
				EjbLogin.disconnect();
				EjbLogin = null;
			} catch (CAcException ex) {
				CMsgBox.show(this, ex);
			}
		}
	}

	/**
	 * 終了処理
	 */
	protected void terminate() {
		// For logins other than type 2, disconnects the company; then logs out, closes programs
		// and drops the logger's EJB reference. The finally block always ends the JVM with exit
		// code 0, even after an error message.
		try {
			if (EjbLogin != null) {
				if(LoginInfo != null && LoginInfo.UserType != 2){
					EjbLogin.disconnectKg(LoginInfo);
				}
				EjbLogin.logout();
			}
			DisActivateAll();
			this.ejbExit();
			CLogCtlClient.getLogCtlClient().clearEjbLogin();
		} catch (CAcException ex) {
			CMsgBox.show(this, ex);
		}finally{
			System.gc();
			System.runFinalization();
			if (!needupdate){
			    CW3JavaLib.inetHangup();
			}
			System.exit(0);
		}
	}

	public void hello() throws CAcException{
		if(this.EjbLogin != null){
			try{
				this.EjbLogin.hello();
			}catch(CAcException ex){
				throw ex;
			}
		}
	}

	/**
	 * 終了時の処理
	 * @return boolean 常にfalse
	 */

	private boolean frmEndShori(String shori,CProgramInfo.CProgramInfoRec rec) {
		// The ID is removed first, so IsSameTypeActive counts only other programs. The type bit is
		// cleared, and EjbLogin.stopProgram is called, only when no program of the same type
		// remains.
		DisActivate(rec.ID);
		if (!IsSameTypeActive(rec.ID)) {
			removeActivePgType(rec.getmyPgType());
			if (LoginInfo.isKigyoConnected()) {
				try {
					EjbLogin.stopProgram(rec.getmyPgType(), rec.AccessPos);
				} catch (CAcException ex) {
					CMsgBox.show(this, ex);
				}
			}
		}
		return false;
	}

	/**
	 * 子画面のクローズイベント処理
	 */
	private void menuitem_Closed(WindowEvent e) {
		// The closed frame is matched to its catalogue entry by class name, so every launched
		// class must appear in the catalogue. The grid is then redrawn so the program leaves the
		// running colour.
		String frmname = ((JFrame) e.getSource()).getClass().getName();
		CProgramInfo.CProgramInfoRec rec = CPgInfo.getPgmInfoByClassName(frmname);
		if (GetActiveObj(rec.ID) != null) {
			frmEndShori("CPrineMexFrm.jBtnC_windowClosed", rec);
		}
		setTextOnMenuItems();
		setTextOnSubtitles(CurrentMenuGrpIndex);
	}

	private void thisExit(WindowEvent e) {
		// With no open programs the application ends at once; otherwise the user must confirm
		// closing them. When a window event is given, it goes to JFrame's own handling before
		// terminate.
		if (ActivePgList.size() <= 0) {
			if(e != null){
				super.processWindowEvent(e);
			}
			this.terminate();
		} else {
			if (CMsgBox.show(this,
				66,
				"", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK) {
				if(e != null){
					super.processWindowEvent(e);
				}
				this.terminate();
			}
		}
	}

	/**
	 * 同種プログラムの多重起動をチェック
	 */
	protected boolean IsSameTypeActive(String id) {
		// Looks up the type of the given ID and scans all running IDs for a match. Each running ID
		// must still exist in the catalogue.
		return IsSameTypeActive(CPgInfo.getPgmInfo(id).getmyPgType());
	}

	protected boolean IsSameTypeActive(int type) {
		// Keys are copied into an array before the scan.
		String ids[] = new String[ActivePgList.size()];
		ActivePgList.keySet().toArray(ids);
		for (int i = 0, len = ids.length; i < len; i++) {
			if(CPgInfo.getPgmInfo(ids[i]).getmyPgType() == type){
				return true;
			}
		}
		return false;
	}

	/**
	 * プログラムのコール可能性をチェック
	 */
	public boolean canBeUsed(String pgclass){
		CProgramInfo.CProgramInfoRec rec = CPgInfo.getPgmInfoByClassName(pgclass);
		return canBeUsed(rec);
	}

	protected boolean canBeUsed(CProgramInfo.CProgramInfoRec rec) {
		// All four conditions must hold: a login, a catalogue entry, execute rights for its access
		// position, and the record's own validity check for this login.
		if(LoginInfo == null){
			return false;
		}
		if (rec == null) {
			return false;
		}
		if(!hasKengen(rec)){
			return false;
		}
		if(!rec.IsValidPg(LoginInfo)){
			return false;
		}
		return true;
	}

	protected boolean hasKengen(CProgramInfo.CProgramInfoRec rec) {
		// User type 0 bypasses the rights string. For other types, a CAuthority built from
		// LoginInfo.Kengen decides by the program's access position.
		if (LoginInfo.UserType == 0) {
			return true;
		}
		if (LoginInfo.Kengen == null || LoginInfo.Kengen.length() == 0) {
			return false;
		}
		CAuthority kengen = new CAuthority(LoginInfo.Kengen);
		if (kengen.canExecute(rec.AccessPos)) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 起動中のプログラム種別を保管
	 */
	private void setActivePgType(int type){
		// OR adds bits; for example, adding 1 and then 4 leaves 5.
		ActivePgType |= type;
	}

	private void removeActivePgType(int type) {
		// AND-NOT removes only these bits; for example, removing 1 from 5 leaves 4.
		ActivePgType &= ~type;
	}

	/**
	 * 同種プログラムの多重起動をチェック
	 * @return int 起動可能なら0、不可ならメッセージ番号
	 */
	private int isAbletoActive(int type) {
		// The rules, in order: a type other than 8 whose bit is already set is allowed at once. A
		// running type 8 blocks every other launch, including another type 8. Types 1 and 2
		// exclude each other, and type 8 needs 1, 2 and 4 all clear. For example, ActivePgType 2
		// with type 1 gives 101, while ActivePgType 3 with type 2 gives 0 by the first rule.
		if(type != 8 && (ActivePgType & type) != 0){
			return 0;
		}
		if ((ActivePgType & 8) != 0) {
		    return 102;
		}
		if(type == 1){
			if ((ActivePgType & 2) != 0) {
				return 101;
			}
		}else if(type == 2){
			if ((ActivePgType & 1) != 0) {
				return 100;
			}
		}else if(type == 4){
		}else if(type == 8){
			if((ActivePgType & 1) != 0){
				return 100;
			}
			if((ActivePgType & 2) != 0){
				return 101;
			}
			if((ActivePgType & 4) != 0){
				return 103;
			}
		}
		return 0;
	}

	/**
	 * 子画面の起動チェック
	 * @param id String
	 */
	private JFrame GetActiveObj(String id) {
		// Returns null when the ID is not running.
		return (JFrame) ActivePgList.get(id);
	}

	/**
	 * 起動中の画面を登録する
	 * @param id String ID番号
	 * @param f JFrame 画面のフレーム
	 */

	private void Activate(String id, JFrame f) {
	    ActivePgList.put(id, f);
	}
	/**
	 * 起動中の画面の登録を外す
	 * @param id String //消すＩＤ番号
	 */
	private void DisActivate(String id) {
		ActivePgList.remove(id);
	}

	/**
	 * 起動中の画面と連携画面をすべて破棄する
	 */

	protected void DisActivateAll() {
		// The loop iterates over a clone, so entries removed by close handling cannot disturb it.
		// The map itself empties only as each window's close listener calls DisActivate.
		Iterator itr = ((HashMap)ActivePgList.clone()).entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry entry = (Map.Entry)itr.next();
			String name = (String) entry.getKey();
			JFrame frm = (JFrame)entry.getValue();
			frm.dispose();
		}
		// Linked frames are disposed too, but they stay in m_linkedFrames until removeLinkedFrame
		// is called.
		int size = m_linkedFrames == null ?  0 : m_linkedFrames.size();
		for(int i=0; i<size; i++){
		    IAcFrame acfrm = (IAcFrame)m_linkedFrames.get(i);
			if(acfrm instanceof IAcFrame){
				(acfrm).dispose();
			}
		}

	}

	/**
	 * 画面のクローズイベント処理
	 */
	protected void processWindowEvent(WindowEvent e) {
		// Closing the window from the title bar takes the same path as F12 instead of disposing
		// the window directly.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			btnClose_entered();
		} else {
			super.processWindowEvent(e);
		}
	}

	private JFrame getFrame(){
		return this;
	}

	private CAcException catchException(int msgid, String trace, String method){
		// Builds the exception from a message number plus the runtime class name and method. For
		// this class itself that gives "SelviTor.CSelviTorFrm.prepare".
		return new CAcException(msgid, trace, this.getClass().getName()+"."+method);
	}

	public void jToggleBtn_keyPressed(KeyEvent e) {
		// F1–F7 click their group buttons. F8, F9, F11 and F12 move focus to their button before
		// clicking it. F10 does nothing.
		int ch = e.getKeyCode();

		switch (ch) {
			case KeyEvent.VK_F1:
				btnF1.doClick();
				break;
			case KeyEvent.VK_F2:
				btnF2.doClick();
				break;
			case KeyEvent.VK_F3:
				btnF3.doClick();
				break;
			case KeyEvent.VK_F4:
				btnF4.doClick();
				break;
			case KeyEvent.VK_F5:
				btnF5.doClick();
				break;
			case KeyEvent.VK_F6:
				btnF6.doClick();
				break;
			case KeyEvent.VK_F7:
				btnF7.doClick();
				break;
			case KeyEvent.VK_F8:
				btnF8HomePage.requestFocus();
				btnF8HomePage.doClick();
				break;
			case KeyEvent.VK_F9:
				btnF9Oshirase.requestFocus();
				btnF9Oshirase.doClick();
				break;
			case KeyEvent.VK_F10:
				break;
			case KeyEvent.VK_F11:
				btnF11ReLogin.requestFocus();
				btnF11ReLogin.doClick();
				break;
			case KeyEvent.VK_F12:
				btnF12Close.requestFocus();
				btnF12Close.doClick();
				break;
		}
	}

	protected void this_keyPressed(KeyEvent e) {
		// After the key is handled, every function key is consumed so no other component reacts to
		// it as well.
		jToggleBtn_keyPressed(e);
		int ch = e.getKeyCode();
		switch (ch) {
			case KeyEvent.VK_F1:
			case KeyEvent.VK_F2:
			case KeyEvent.VK_F3:
			case KeyEvent.VK_F4:
			case KeyEvent.VK_F5:
			case KeyEvent.VK_F6:
			case KeyEvent.VK_F7:
			case KeyEvent.VK_F8:
			case KeyEvent.VK_F9:
			case KeyEvent.VK_F10:
			case KeyEvent.VK_F11:
			case KeyEvent.VK_F12:
				e.consume();
				break;
		}
	}

	public void motoDenpyoClosed(){
		// After the connection frame's result is handled, a type-2 user who is now connected loses
		// the F11 button.
		this.AcConnFrmClosed();
		if(LoginInfo.UserType == 2){
			if(LoginInfo.isKigyoConnected()){
				this.setFunctionMenuReLogin(false);
			}
		}
	}

	public boolean getMotoFlg() {
		return this.MotoFlg;
	}

	public void setMotoFlg(boolean flg) {
		this.MotoFlg = flg;
	}

	public void addWindowEvent(WindowEvent e) {
	    processWindowEvent(e);
	}

	public void motoDenpyoOpened() {
	}

	private String readApHPUrl() {
		// Reads the first line of a file found relative to the working directory. A missing,
		// unreadable or empty file gives null.
		File readFile = new File("../AcInfos/achpurl.txt");

		try (BufferedReader reader = new BufferedReader(new FileReader(readFile))) {
			return reader.readLine();
		} catch (Exception err) {
			return null;
		}
	}

	private void btnHomePage_actionPerformed(ActionEvent e) {
		// Without a URL nothing is started, but focus still returns to the last focused component.
		if (mAcURL == null) {
			this.CurrentCompo.requestFocus();
			return;
		}

		try {
			CCommand AcCommand = new CCommand();
			AcCommand.cmdStart(mAcURL);
		} catch (CAcException err) {
			CMsgBox.show(this, err);
		}
		this.CurrentCompo.requestFocus();
	}

	public void setSize(Dimension d) {
		// Adds the platform height adjustment from CAcConstant to the requested height when it is
		// positive. For example, 742 with an adjustment of 8 becomes 750.
		int adjustH = CAcConstant.getAdjustSize(this);
		if (adjustH > 0) {
			super.setSize(new Dimension(d.width, d.height + adjustH));
		} else {
			super.setSize(d);
		}
	}

	public void setNeedUpdate(boolean flg){
	    this.needupdate = flg;
	}

	private void btnAcHomePage_entered() {
		// Same steps as btnHomePage_actionPerformed; this is the path reached when F8 is entered.
		if (mAcURL == null) {
			this.CurrentCompo.requestFocus();
			return;
		}

		try {
			CCommand AcCommand = new CCommand();
			AcCommand.cmdStart( mAcURL);
		} catch (CAcException err) {
			CMsgBox.show(this, err);
		}
		this.CurrentCompo.requestFocus();
	}

	public int getEndCode(){
		return 0;
	}
/**
 * メニュー表示用の財務種別を取得する
 * @return int
 */
	protected int getKgZaimutypeFormenu(CLoginInfo info) {
		// Returns 11 without a login. A company login or connected session uses the company's own
		// type. Otherwise it uses the first type listed for the administrator, or for the login's
		// contract type.
		if(info == null){
			return 11;
		}
		if (info.isKigyo() || info.isKigyoConnected()) {
			return info.KigyoZaimuType;
		}else {
			if (info.isKanri()) {
				return CCmConstant.ZaimuTypeKanri.getKgZaimuTypes(1)[0];
			} else {
				return CCmConstant.ZaimuTypeKanri.getKgZaimuTypes(info.AcKeiyakuType)[0];
			}
		}
	}

	//連携画面を追加
	public void addLinkedFrame(IAcFrame frame) {
		// The list is created on first use. afterShowFrm runs for each linked frame, and any
		// exception from it, including a failed cast to JFrame, is discarded.
		if (m_linkedFrames == null) {
			m_linkedFrames = new Vector();
		}
		m_linkedFrames.add(frame);
		try {
			this.afterShowFrm((JFrame) frame);
		} catch (Exception ex) {
		}
	}

	public void removeLinkedFrame(IAcFrame frame) {
		if (m_linkedFrames == null) {
			return;
		}
		if (frame == null) {
			return;
		}
		m_linkedFrames.remove(frame);
	}
	//起動中の画面にイベントを通知する
	public void fireFrmEvent(CFrmEvent e) throws CAcException{
		// Delivers the event to open ValmeTorFrm programs, then to ValmeTorFrm linked frames, then
		// to the connection frame when it is showing. A CAcException from any of them stops the
		// remaining deliveries.
		Iterator itr = ((HashMap)ActivePgList.clone()).entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry entry = (Map.Entry)itr.next();
			JFrame f = (JFrame) entry.getValue();
			if (f instanceof ValmeTorFrm) {
				( (ValmeTorFrm) f).fireFrmEvent(e);
			}
		}
		int size = m_linkedFrames == null ?  0 : m_linkedFrames.size();
		for(int i=0; i<size; i++){
		    IAcFrame obj = (IAcFrame) m_linkedFrames.get(i);
		    if(obj instanceof ValmeTorFrm){
		      ( (ValmeTorFrm) obj).fireFrmEvent(e);
			}
		}
		if(this.Connfrm != null && this.Connfrm.isShowing()){
		    this.Connfrm.fireFrmEvent(e);
		}
	}

	private void afterLogin(CLoginInfo info) {
		// Images supplied by the server take priority; otherwise a file from the AcInfos directory
		// is used, with a different file for the cloud solution. The URL falls back to readApHPUrl
		// when the login carries none or only blanks.
		if (info.AcImage1 != null) {
			mPrineMexImage = new CImageIcon(info.AcImage1, "メニュータイトル");
		}else{
			String barFile = "BAR-BIZUPMENU2.gif";
			if (CW3JavaLib.isCloudSolution()) {
				barFile = "BAR-MENU.gif";
			}
			mPrineMexImage = new CImageIcon("../AcInfos/" + barFile);
		}
		lblTitle.setIcon(mPrineMexImage);
		//ロゴ
		if (info.AcImage2 != null) {
			mAcLogoImage = new CImageIcon(info.AcImage2, "事務所ロゴ");
		}else{
			String logoFile = "ACBIZUPLOGO.gif";
			if (CW3JavaLib.isCloudSolution()) {
				logoFile = "ACLOGO.gif";
			}
			mAcLogoImage = new CImageIcon("../AcInfos/" + logoFile);
		}
		if (info.AcURL != null && (!info.AcURL.trim().equals(""))) {
			mAcURL = info.AcURL;
		}else{
			mAcURL = readApHPUrl();
		}
		// The image data and URL are cleared on the login record once they have been copied into
		// this frame.
		info.AcImage1 = null;
		info.AcImage2 = null;
		info.AcURL = null;
	}

	public CImageIcon getPrineMexImage() {
		return mPrineMexImage;
	}

	public CImageIcon getAcLogoImage() {
		return mAcLogoImage;
	}

	public String getAcURL() {
		return mAcURL;
	}

	/**
	 * ファンクションボタンをパネルに配置する。
	 */

	private void addFunctionBtn() {
		// Adds the twelve buttons in key order; their positions come from jbInitFunctionBtn.
		pnlFuncMenu.add(btnF1, null);
		pnlFuncMenu.add(btnF2, null);
		pnlFuncMenu.add(btnF3, null);
		pnlFuncMenu.add(btnF4, null);
		pnlFuncMenu.add(btnF5, null);
		pnlFuncMenu.add(btnF6, null);
		pnlFuncMenu.add(btnF7, null);
		pnlFuncMenu.add(btnF8HomePage, null);
		pnlFuncMenu.add(btnF9Oshirase, null);
		pnlFuncMenu.add(btnF10None, null);
		pnlFuncMenu.add(btnF11ReLogin, null);
		pnlFuncMenu.add(btnF12Close, null);
	}

	private void jbInitFunctionBtn() {
		// Button k (F1 = 0) is placed at x = 40 + 80k: 75 wide with a 5-pixel gap. F12, with k =
		// 11, lands at x 920 and ends at 995.
		int gap = 0;
		int margin = 5;
		int topMergin = 7;
		int btnwidth = 75;
		int btnHeight = 96;
		this.btnF1.setFont(FONT_MENUFUNCTION);
		this.btnF1.setBounds(new Rectangle(functionMenustartX, topMergin, btnwidth, btnHeight));
		btnF1.setForeground(CAcConstantMenu.COLOR_TGBCHARNMENU);
		this.btnF1.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnF1.setHorizontalTextPosition(SwingConstants.CENTER);
		this.btnF1.setVerticalTextPosition(1);
		this.btnF1.setOpaque(true);
		this.btnF1.setBorder(Emptyborder);
		//アイコンとの隙間を設定
		this.btnF1.setIconTextGap(gap);
		this.btnF2.setFont(FONT_MENUFUNCTION);
		this.btnF2.setBounds(new Rectangle( functionMenustartX+(margin*1)+(btnwidth*1), topMergin, btnwidth, btnHeight));
		this.btnF2.setForeground(CAcConstantMenu.COLOR_TGBCHARNMENU);
		this.btnF2.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnF2.setHorizontalTextPosition(SwingConstants.CENTER);
		this.btnF2.setVerticalTextPosition(1);
		this.btnF2.setOpaque(true);
		this.btnF2.setBorder(Emptyborder);
		this.btnF2.setIconTextGap(gap);
		this.btnF3.setFont(FONT_MENUFUNCTION);
		this.btnF3.setBounds(new Rectangle(functionMenustartX+(margin*2)+(btnwidth*2), topMergin, btnwidth, btnHeight));
		this.btnF3.setForeground(CAcConstantMenu.COLOR_TGBCHARNMENU);
		this.btnF3.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnF3.setHorizontalTextPosition(SwingConstants.CENTER);
		this.btnF3.setVerticalTextPosition(1);
		this.btnF3.setOpaque(true);
		this.btnF3.setBorder(Emptyborder);
		this.btnF3.setIconTextGap(gap);
		this.btnF4.setFont(FONT_MENUFUNCTION);
		this.btnF4.setBounds(new Rectangle(functionMenustartX+(margin*3)+(btnwidth*3), topMergin, btnwidth, btnHeight));
		this.btnF4.setForeground(CAcConstantMenu.COLOR_TGBCHARNMENU);
		this.btnF4.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnF4.setHorizontalTextPosition(SwingConstants.CENTER);
		this.btnF4.setVerticalTextPosition(1);
		this.btnF4.setOpaque(true);
		this.btnF4.setBorder(Emptyborder);
		this.btnF4.setIconTextGap(gap);
		this.btnF5.setFont(FONT_MENUFUNCTION);
		this.btnF5.setBounds(new Rectangle(functionMenustartX+(margin*4)+(btnwidth*4), topMergin, btnwidth, btnHeight));
		this.btnF5.setForeground(CAcConstantMenu.COLOR_TGBCHARNMENU);
		this.btnF5.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnF5.setHorizontalTextPosition(SwingConstants.CENTER);
		this.btnF5.setVerticalTextPosition(1);
		this.btnF5.setOpaque(true);
		this.btnF5.setBorder(Emptyborder);
		this.btnF5.setIconTextGap(gap);
		this.btnF6.setFont(FONT_MENUFUNCTION);
		this.btnF6.setBounds(new Rectangle(functionMenustartX+(margin*5)+(btnwidth*5), topMergin, btnwidth, btnHeight));
		this.btnF6.setForeground(CAcConstantMenu.COLOR_TGBCHARNMENU);
		this.btnF6.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnF6.setHorizontalTextPosition(SwingConstants.CENTER);
		this.btnF6.setVerticalTextPosition(1);
		this.btnF6.setOpaque(true);
		this.btnF6.setBorder(Emptyborder);
		this.btnF6.setIconTextGap(gap);
		this.btnF7.setFont(FONT_MENUFUNCTION);
		this.btnF7.setBounds(new Rectangle(functionMenustartX+(margin*6)+(btnwidth*6), topMergin, btnwidth, btnHeight));
		this.btnF7.setForeground(CAcConstantMenu.COLOR_TGBCHARNMENU);
		this.btnF7.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnF7.setHorizontalTextPosition(SwingConstants.CENTER);
		this.btnF7.setVerticalTextPosition(1);
		this.btnF7.setOpaque(true);
		this.btnF7.setBorder(Emptyborder);
		this.btnF7.setIconTextGap(gap);
		this.btnF8HomePage.setFont(FONT_MENUFUNCTION);
		this.btnF8HomePage.setBounds(new Rectangle(functionMenustartX+(margin*7)+(btnwidth*7), topMergin, btnwidth, btnHeight));
		this.btnF8HomePage.setForeground(CAcConstantMenu.COLOR_TGBCHARNMENU);
		this.btnF8HomePage.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnF8HomePage.setHorizontalTextPosition(SwingConstants.CENTER);
		this.btnF8HomePage.setVerticalTextPosition(1);
		this.btnF8HomePage.setOpaque(true);
		this.btnF8HomePage.setBorder(Emptyborder);
		this.btnF8HomePage.setIconTextGap(gap);
		this.btnF9Oshirase.setFont(FONT_MENUFUNCTION);
		this.btnF9Oshirase.setBounds(new Rectangle(functionMenustartX+(margin*8)+(btnwidth*8), topMergin, btnwidth, btnHeight));
		this.btnF9Oshirase.setForeground(CAcConstantMenu.COLOR_TGBCHARNMENU);
		this.btnF9Oshirase.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnF9Oshirase.setHorizontalTextPosition(SwingConstants.CENTER);
		this.btnF9Oshirase.setVerticalTextPosition(1);
		this.btnF9Oshirase.setOpaque(true);
		this.btnF9Oshirase.setBorder(Emptyborder);
		this.btnF9Oshirase.setIconTextGap(gap);
		this.btnF10None.setFont(FONT_MENUFUNCTION);
		this.btnF10None.setBounds(new Rectangle(functionMenustartX+(margin*9)+(btnwidth*9), topMergin, btnwidth, btnHeight));
		this.btnF10None.setForeground(CAcConstantMenu.COLOR_TGBCHARNMENU);
		this.btnF10None.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnF10None.setHorizontalTextPosition(SwingConstants.CENTER);
		this.btnF10None.setVerticalTextPosition(1);
		this.btnF10None.setOpaque(true);
		this.btnF10None.setBorder(Emptyborder);
		this.btnF10None.setIconTextGap(gap);
		this.btnF11ReLogin.setFont(FONT_MENUFUNCTION);
		this.btnF11ReLogin.setBounds(new Rectangle( functionMenustartX+(margin*10)+(btnwidth*10), topMergin, btnwidth, btnHeight));
		this.btnF11ReLogin.setForeground(CAcConstantMenu.COLOR_TGBCHARNMENU);
		this.btnF11ReLogin.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnF11ReLogin.setHorizontalTextPosition(SwingConstants.CENTER);
		this.btnF11ReLogin.setVerticalTextPosition(1);
		this.btnF11ReLogin.setOpaque(true);
		this.btnF11ReLogin.setBorder(Emptyborder);
		this.btnF11ReLogin.setIconTextGap(gap);
		this.btnF12Close.setFont(FONT_MENUFUNCTION);
		this.btnF12Close.setBounds(new Rectangle(functionMenustartX+(margin*11)+(btnwidth*11), topMergin, btnwidth, btnHeight));
		this.btnF12Close.setForeground(CAcConstantMenu.COLOR_TGBCHARNMENU);
		this.btnF12Close.setHorizontalAlignment(SwingConstants.CENTER);
		this.btnF12Close.setHorizontalTextPosition(SwingConstants.CENTER);
		this.btnF12Close.setVerticalTextPosition(1);
		this.btnF12Close.setOpaque(true);
		this.btnF12Close.setBorder(Emptyborder);
		this.btnF12Close.setIconTextGap(gap);
	}

	/**
	 * ファンクションボタンの表示を設定する
	 */
	private void setFunctionMenu() {
		// When logged out, F1–F7 lose their text and take the base colours, and F8–F12 take their
		// fixed entries. When logged in, a company-connected session fills all seven from the
		// type's table; any other session fills only F6 and leaves the rest as they were.
		if(LoginInfo == null){
			for(int i = 0;i<functionMenuBtn.length;i++){
				functionMenuBtn[i].setText("");
				functionMenuBtn[i].setIcon(menuFunctionNoenImage);
				functionMenuBtn[i].setBackground(basefunctionMenuInfos[i].backColor);
			}
			CProgramInfo.CFunctionMenu f8HomePageFunctionM = CProgramInfo.getF8HomePageFunctionM();
			btnF8HomePage.setText(f8HomePageFunctionM.functionKey);
			btnF8HomePage.setIcon(f8HomePageFunctionM.functionMenuIcon);
			btnF8HomePage.setBackground(f8HomePageFunctionM.backColor);
			CProgramInfo.CFunctionMenu f9OshiraseFunctionM = CProgramInfo.getF9OshiraseFunctionM();
			btnF9Oshirase.setText(f9OshiraseFunctionM.functionKey);
			btnF9Oshirase.setIcon(f9OshiraseFunctionM.functionMenuIcon);
			btnF9Oshirase.setBackground(f9OshiraseFunctionM.backColor);
			CProgramInfo.CFunctionMenu f10NoneFunctionM = CProgramInfo.getF10NoneFunctionM();
			btnF10None.setText(f10NoneFunctionM.functionKey);
			btnF10None.setIcon(f10NoneFunctionM.functionMenuIcon);
			btnF10None.setBackground(f10NoneFunctionM.backColor);
			CProgramInfo.CFunctionMenu f11ReLoginFunctionM = CProgramInfo.getF11ReLoginFunctionM();
			btnF11ReLogin.setText(f11ReLoginFunctionM.functionKey);
			btnF11ReLogin.setIcon(f11ReLoginFunctionM.functionMenuIcon);
			btnF11ReLogin.setBackground(f11ReLoginFunctionM.backColor);
			CProgramInfo.CFunctionMenu f12CloseFunctionM = CProgramInfo.getF12CloseFunctionM();
			btnF12Close.setText(f12CloseFunctionM.functionKey);
			btnF12Close.setIcon(f12CloseFunctionM.functionMenuIcon);
			btnF12Close.setBackground(f12CloseFunctionM.backColor);
			return;
		}
		int ctype = getKgZaimutypeFormenu(LoginInfo);
		CProgramInfo.CFunctionMenu[] functionMenuInfos = CPgInfo.getFunctionMenu(ctype);
		for(int i = 0;i<functionMenuBtn.length;i++){
			if(LoginInfo.isKigyoConnected()){
				functionMenuBtn[i].setText(functionMenuInfos[i].functionKey);
				functionMenuBtn[i].setIcon(functionMenuInfos[i].functionMenuIcon);
				functionMenuBtn[i].setBackground(functionMenuInfos[i].backColor);
			}else if(i == KANRISHA_GRPINDEX){
				functionMenuBtn[i].setText(functionMenuInfos[i].functionKey);
				functionMenuBtn[i].setIcon(functionMenuInfos[i].functionMenuIcon);
				functionMenuBtn[i].setBackground(functionMenuInfos[i].backColor);
			}
		}
	}
	private void setFunctionMenuReLogin(boolean on){
		// On restores F11 from the fixed relogin entry. Off leaves F11 with no text or icon and
		// the no-menu colour.
		if(on){
			CProgramInfo.CFunctionMenu f11ReLoginFunctionM = CAcProgramInfo.getF11ReLoginFunctionM();
			btnF11ReLogin.setText(f11ReLoginFunctionM.functionKey);
			btnF11ReLogin.setIcon(f11ReLoginFunctionM.functionMenuIcon);
			btnF11ReLogin.setBackground(f11ReLoginFunctionM.backColor);
		}else{
			btnF11ReLogin.setText("");
			btnF11ReLogin.setIcon(null);
			btnF11ReLogin.setBackground(CAcProgramInfo.MENU_NONECOLOR);
		}
	}

	private void setBackGroundMenu(){
		// A negative group or no login falls back to the first base colour. Otherwise the panels
		// and headings take the selected group's colour.
		if((CurrentMenuGrpIndex < 0) || LoginInfo == null){
			this.pnlMenuBase.setBackground(basefunctionMenuInfos[0].backColor);
			this.pnlMenu.setBackground(basefunctionMenuInfos[0].backColor);
			this.lblSubTitle1.setBackground(basefunctionMenuInfos[0].backColor);
			this.lblSubTitle2.setBackground(basefunctionMenuInfos[0].backColor);
			this.lblSubTitle3.setBackground(basefunctionMenuInfos[0].backColor);
			this.lblSubTitle4.setBackground(basefunctionMenuInfos[0].backColor);
			return;
		}
		int ctype = getKgZaimutypeFormenu(LoginInfo);
		CProgramInfo.CFunctionMenu[] functionMenuInfos = CPgInfo.getFunctionMenu(ctype);
		this.pnlMenuBase.setBackground(functionMenuInfos[CurrentMenuGrpIndex].backColor);
		this.pnlMenu.setBackground(functionMenuInfos[CurrentMenuGrpIndex].backColor);
		this.lblSubTitle1.setBackground(functionMenuInfos[CurrentMenuGrpIndex].backColor);
		this.lblSubTitle2.setBackground(functionMenuInfos[CurrentMenuGrpIndex].backColor);
		this.lblSubTitle3.setBackground(functionMenuInfos[CurrentMenuGrpIndex].backColor);
		this.lblSubTitle4.setBackground(functionMenuInfos[CurrentMenuGrpIndex].backColor);
	}
	private void showWebPage(String ID){
		try {
			CCommand Cmd = new CCommand();
			String HPurl = null;
			// Drops the first character and matches the three-digit rest. For example, "X013"
			// opens the first entry of KOKOKUMENU_KESSAN_URL, and "X018" opens the URL from
			// CUrlInfo.
			ID = ID.substring(1);//先頭の1文字を削除
			if(ID.equals("001")){
				HPurl = "http://www.vendor.example/management/solution.html";
			}else if(ID.equals("002")){
				HPurl = "http://www.vendor.example/management/macro.html";
			}else if(ID.equals("003")){
				HPurl = "http://www.vendor.example/management/report01.html";
			}else if(ID.equals("004")){
				HPurl = "http://www.vendor.example/management/e-learn01.html";
			}else if(ID.equals("005")){
				HPurl = "http://www.vendor.example/management/db.html";
			}else if(ID.equals("006")){
				HPurl = "http://www.vendor.example/management/format.html";
			}else if(ID.equals("007")){
				HPurl = "http://www.vendor.example/management_i/i_solution.html";
			}else if(ID.equals("008")){
				HPurl = "http://www.vendor.example/management_i/i_wbm.html";
			}else if(ID.equals("009")){
				HPurl = "http://www.vendor.example/management_i/i_report01.html";
			}else if(ID.equals("010")){
				HPurl = "http://www.vendor.example/management_i/i_e-learn01.html";
			}else if(ID.equals("011")){
				HPurl = "http://www.vendor.example/management_i/i_db.html";
			}else if(ID.equals("012")){
				HPurl = "http://www.vendor.example/management_i/i_format.html";
			}else if(ID.equals("013")){
				HPurl = this.KOKOKUMENU_KESSAN_URL[0];
			}else if(ID.equals("014")){
				HPurl = this.KOKOKUMENU_KESSAN_URL[1];
			}else if(ID.equals("015")){
				HPurl = "http://www.vendor.example/kaizen/f04_k_shindan.pdf";
			}else if(ID.equals("016")){
				HPurl = "http://www.vendor.example/kaizen/f04_annual_earning.pdf";
			}else if(ID.equals("017")){
				HPurl = "http://www.vendor.example/kaizen/f04_midterm.pdf";
			}else if(ID.equals("018")){
				HPurl = CUrlInfo.getKaikeiNaviUrl();
			}
			Cmd.cmdStart(HPurl);
		}catch(CAcException ae) {
			CMsgBox.show(this, ae);
		}
	}

	private void showTatsujinGuideInfo(String ID){
		// Shows a fixed message whatever the ID.
		CMsgBox.show(this, 315, "", "");
	}

	/**
	 * 指定列にメニュー項目があるかどうか
	 */
	private boolean hasMenuItem(int index){
		// Tests a column by checking indices index, index+4, ..., index+40, the 11 rows of that
		// column. For example, column 2 checks 2, 6, ..., 42.
		if((LoginInfo == null) || (CPgInfo == null)){
			return false;
		}
		int ind = index;
		for(int i=0; i<11; i++){
			if(menuitems[ind].hasMenu()){
				return true;
			}
			ind += 4;
		}
		return false;
	}

	/**
	 * Heading label that switches between an on image and an off image depending on whether it
	 * carries a title.
	 */
	private static class CMenuTitleLabel extends JLabel{
		private CImageIcon TITLE_ICON;
		private CImageIcon NONTITLE_ICON;

		private String MenuTitle;

		public CMenuTitleLabel(CImageIcon on, CImageIcon off){
			TITLE_ICON = on;
			NONTITLE_ICON = off;
		}

		/**
		 * A blank or all-space title selects the off image; the text is set exactly as given.
		 */
		public void setMenuTitle(String t){
			MenuTitle = t;
			if(MenuTitle != null && !MenuTitle.trim().equals("")){
				this.setIcon(TITLE_ICON);
			}else{
				this.setIcon(NONTITLE_ICON);
			}
			this.setText(MenuTitle);
		}

		public void paint(Graphics g){
			super.paint(g);

			// MenuTitle must be set through setMenuTitle before the first paint. jbInit does this
			// for every heading via setTextOnSubtitles.
			String title = MenuTitle.trim();
			g.setColor(this.getForeground());
			g.setFont(this.getFont());
		    if(title.length() > 0){
				Point p = getStartPositon(title);
				g.drawString(title, p.x, p.y);
		    } else {
				g.drawString("", 0, 0);
		    }
		}

		/**
		 * Approximates the text width as half the font size per byte of the string in the platform
		 * charset, then centres it. With width 222, size 18 and a 3-byte title, x = (222 - 27) *
		 * 0.5 = 97. The baseline is (height + ascent) / 2.5.
		 */
		private Point getStartPositon(String theText){
			Font f = this.getFont();
			LineMetrics metrics = f.getLineMetrics(theText, new FontRenderContext(f.getTransform(), false, false));
			float y = (this.getHeight() + metrics.getAscent())/2.5f;
			float x = (this.getWidth() - (f.getSize() *theText.getBytes().length*0.5f))*0.5f;
			return new Point((int)x,(int)y);
		}
	}

	public class CMenuFrameListener
	implements WindowListener {
		/**
		 * Public flag read in windowClosed; it starts false.
		 */
		public boolean NeedLogOff = false;
		CMenuFrameListener(){
		}
		public void windowClosing(WindowEvent e) {
		}

		/**
		 * First unregisters the program and refreshes the grid. When NeedLogOff is set, a type-2
		 * user gets a message; for programs where isJimushoPG is false, all programs are then
		 * closed and the connection dialog returns. Any other user is logged off.
		 */
		public void windowClosed(WindowEvent e) {
			menuitem_Closed(e);
			if(NeedLogOff){
				String frmname;
				CProgramInfo.CProgramInfoRec rec;
				if(LoginInfo != null && LoginInfo.UserType == 2){
					frmname = ((JFrame) e.getSource()).getClass().getName();
					rec = CPgInfo.getPgmInfoByClassName(frmname);
					if(rec.isJimushoPG()){
						CMsgBox.show(getFrame(), 172, "", CMsgBox.OKONLY);
					}else{
						CMsgBox.show(getFrame(), 165, "", CMsgBox.OKONLY);
						if (ActivePgList.size() > 0) {
							DisActivateAll();
						}
						showConnDlg();
					}
				}else{
						CMsgBox.show(getFrame(), 109, "", CMsgBox.OKONLY);
						try {
							logoff();
						} catch (CAcException ex) {
							CMsgBox.show(getFrame(), ex);
						}
						setTextOnMenuItems();
						setTextOnSubtitles(CurrentMenuGrpIndex);
				}
			}
		}
		public void windowOpened(WindowEvent e) {
		}

		public void windowIconified(WindowEvent e) {
		}

		public void windowDeiconified(WindowEvent e) {
		}

		public void windowActivated(WindowEvent e) {
		}

		public void windowDeactivated(WindowEvent e) {
		}
	}

}
