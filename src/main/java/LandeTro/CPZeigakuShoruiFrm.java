/*
 * Builds a Swing dialog that collects the print conditions for consumption-tax documents: a fiscal
 * year and month range, which forms and summary tables to output, calculation methods, and
 * hand-entered amounts. The constructor lays out every component with absolute bounds in jbInit,
 * and dispContents then resets them to defaults derived from the selected year. Event hooks from
 * the base frame (onChangedShori, onConfirmShori and the focus handlers) keep visibility,
 * editability and help text in step with the shared IsIppan flag, the 修正 check and the 通期/月指定
 * choice. finalCheck validates the selections and copies them, together with the period ranges
 * from setNendoJoho, into a fresh SelInfo and CPrintJokenZeigaku.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcGatsudoComboModel;
import AcData.CAcNendoInfo;
import AcData.CPrintInfo;
import AcData.CPrintJokenZeigaku;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelGatudo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CSelDate;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
* 説明:            税額関連帳票印刷
*/
public class CPZeigakuShoruiFrm extends CPrintBasicFrm
{
	/**
	 * The frame's content pane, cast to JPanel in jbInit and given a null layout, so each child is
	 * placed purely by its setBounds rectangle.
	 */
	JPanel contentPane;

	/**
	 * 修正 check. While it is unchecked, setEnabledFixItems locks and blanks the two 既確定 amount
	 * fields: indices 8 and 10 in general taxation, and 1 and 4 in simplified taxation.
	 */
	CAcCheckBox chkFix = new CAcCheckBox();

	// パネル群
	CFieldGroup pnlFG = new CFieldGroup();
	/**
	 * pnlFG holds pnlFGSub, and pnlFGSub holds the bordered group panels below. A component added
	 * to a group panel takes its bounds relative to that panel, not to the frame.
	 */
	CFieldGroupSub pnlFGSub = new CFieldGroupSub();	// 親コントロールサブパネル
	CFieldGroupSub pnlHoushikiFGSub = new CFieldGroupSub();			// 方式用接置パネル
	CFieldGroupSub pnlShoruiFGSub = new CFieldGroupSub();			// 書類用接置パネル
	CFieldGroupSub pnlShukeiShoruiFGSub = new CFieldGroupSub();		// 集計書類用接置パネル
	CFieldGroupSub pnlSetteiFGSub = new CFieldGroupSub();			//  控除／特例設定用接置パネル
	CFieldGroupSub pnlTenyuryoku2FGSub = new CFieldGroupSub();		// 入力項目２用接置パネル
	CFieldGroupSub pnlTenyuryokuFGSub = new CFieldGroupSub();		// 入力項目用接置パネル
	
	// ボタングループ
	CButtonGroup grpHoushikiUri = new CButtonGroup();		// 売上税額計算方式
	CButtonGroup grpHoushikiSre = new CButtonGroup();
	
	/**
	 * Only the 総額 button's state is passed on in finalCheck, through setIsSogakuHoushikiUri; the
	 * 積上 button exists only so the group has a second state.
	 */
	CAcRadioButton radSougakuHSUri	= new CAcRadioButton();			// 総額方式ラジオボタン
	CAcRadioButton radTumiageHSUri	= new CAcRadioButton();			// 積上方式ラジオボタン
	
	// 期間コンポＸＹ
	CAcCombo cmbSttGatsudo		= new CAcCombo();	// 月度コンボ
	CAcCombo cmbEndGatsudo 		= new CAcCombo();	// 月度コンボ
	
	JLabel lblShorui 					 		= new JLabel();
	/**
	 * When checked, onChangedShori disables and deselects 付表 and the three summary-table checks.
	 * Only 申告書 stays selectable.
	 */
	CAcCheckBox chkOCR							= new CAcCheckBox();
	
	JLabel   lblKazeiShurui 					= new JLabel();
	CAcCheckBox chkFuhyo 					= new CAcCheckBox();
	CAcCheckBox chkYoski 			 			= new CAcCheckBox();
	
	JLabel   lblShukeiShorui 					= new JLabel();
	CAcCheckBox chkZeikbnBetu 					= new CAcCheckBox();
	CAcCheckBox chkZeiKamokuBetu 			 	= new CAcCheckBox();
	CAcCheckBox chkKamokuBetu 			 		= new CAcCheckBox();
	
	JLabel lblZeiKeisanHS						= new JLabel();
	JLabel lblKojoKeisanHS						= new JLabel();
	/**
	 * 控除 method radios. They are shown only in general taxation, and setdefaultKojo picks the
	 * default from the year's KojoKeisanKbn.
	 */
	CAcRadioButton radKojoKobetu 				= new CAcRadioButton();
	CAcRadioButton radKojoHirei             	= new CAcRadioButton();
	CButtonGroup   grpKojo 					= new CButtonGroup();
	
	/**
	 * Shown only in simplified taxation. dispContents checks it by default.
	 */
	CAcCheckBox chkTokurei 					 	= new CAcCheckBox();
	String[] Jigyolist = {"第一種","第二種","第三種","第四種","第五種"};
	/**
	 * The selected index is turned into a 1-based business category by getSelectedJigyokbn. For
	 * example, choosing 第三種 (index 2) sends 3.
	 */
	CAcCombo cmbMainJigyo	= new CAcCombo(Jigyolist);//主事業区分ｺﾝﾎﾞ		
	
	JLabel lblTokurei							= new JLabel();
	JLabel lblMainJigyo							= new JLabel();
	
	JLabel lblTenyuryoku						= new JLabel();
	/**
	 * Eleven captions, one for each txtKingaku field with the same index. setLiterals sets their
	 * text for the current tax kind; in simplified taxation only 0 to 4 are retitled, and 5 to 10
	 * are hidden.
	 */
	JLabel lblKingaku[] 			 			= {
		                                          new JLabel(),
		                                          new JLabel(),
		                                          new JLabel(),
		                                          new JLabel(),
		                                          new JLabel(),
		                                          new JLabel(),
		                                          new JLabel(),
		                                          new JLabel(),
		                                          new JLabel(),
		                                          new JLabel(),
		                                          new JLabel(),
	                                              };

	/**
	 * Eleven hand-entered amounts. finalCheck sends each value under its array index, so what an
	 * index means depends on IsIppan. For example, index 0 is 付2<3> in general taxation but 申<10>
	 * in simplified taxation.
	 */
	CAcKingakuText txtKingaku [] = {
		                              new CAcKingakuText(),
		                              new CAcKingakuText(),
		                              new CAcKingakuText(),
		                              new CAcKingakuText(),
		                              new CAcKingakuText(),
		                              new CAcKingakuText(),
		                              new CAcKingakuText(),
		                              new CAcKingakuText(),
		                              new CAcKingakuText(),
		                              new CAcKingakuText(),
		                              new CAcKingakuText()
	                                  };
	                                                    
	JLabel lblTenyuryoku2						= new JLabel();
	JLabel lblKariuke 							= new JLabel(); 
	JLabel lblKaribarai						= new JLabel(); 
	/**
	 * These three amounts are shown in both tax kinds. finalCheck writes them straight into the
	 * KaribaraiKn, KariukeKn and YunyuKaribaraiKn fields.
	 */
	CAcKingakuText txtKariuke					= new CAcKingakuText();
	CAcKingakuText txtKaribarai				= new CAcKingakuText();
	
	JLabel lblYunyuKaribarai					= new JLabel();			//輸入仮払消費税額
	CAcKingakuText txtYunyuKaribarai			= new CAcKingakuText(); 

	/**
	 * Shared tax-kind flag. It is written by setLiterals and onChangedShori and read by the
	 * visibility, editability and help-text methods and by finalCheck. Its initial true holds only
	 * until the first setLiterals call in dispContents.
	 */
	private boolean IsIppan = true;
	
	/**
	 * Read-only help line. focusgetKingaku fills it when an amount field gains focus, and
	 * onFocusLostShori clears it on any focus loss.
	 */
	private JTextArea textarea = new JTextArea();
	
	String[] tsukilist = {"第一四半期","第二四半期","第三四半期","上半期","通年"};
	/**
	 * Stamps this dialog's print type onto the given info. The constructor applies it to the base
	 * frame's PrintInfo before any layout is done.
	 */
	protected void setPrintInfo(CPrintInfo info) {
	    info.setType(1590);
    }
	
	/**
	 * Empty hook. jbInit calls it just before addComponents.
	 */
	protected void resetProperties() {
	}
	
	// スタート月度コンボとエンド月度コンボの前回値保存値
	private Object svSttGatsudo = null;
	/**
	 * Saved month selections, carried across model rebuilds in setcmbGatsudo. Both are null
	 * whenever 通期 is selected.
	 */
	private Object svEndGatsudo = null;
	
	//Construct the frame
	public CPZeigakuShoruiFrm() throws CAcInstanceException
	{
		// その他のイベントをセットする
		enableEvents(64L);
		setPrintInfo(PrintInfo); 
		try
		{
			// jbInit must finish adding every component before pnlFG.setup runs.
			jbInit();
			pnlFG.setup();
		}
		catch(CAcException e)
		{
			// A CAcException becomes a CAcInstanceException, so construction fails for the caller.
			// Any other exception is only printed, and the constructor returns normally.
			throw new CAcInstanceException(e);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	//Component initialization
	public void jbInit() throws Exception
	{
		// The frame size matches pnlFG's bounds (522 by 690). Because the layout is null, no
		// component resizes with the frame.
		this.setSize(new Dimension(522, 690));
		contentPane = (JPanel)getContentPane();
		contentPane.setBounds(new Rectangle(10, 10, 522, 690));
		contentPane.setLayout(null);
		contentPane.setOpaque(true);

		pnlFG.setLayout(null);
		pnlFG.setBounds(new Rectangle(-3, 0, 522, 690));
		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setOpaque(true);
		
		pnlFGSub.setLayout(null);
		pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFGSub.setBounds(new Rectangle(0,40,541,590));
		pnlFGSub.setOpaque(true);
		
		pnlNendoFGSub.setLayout(null);
		pnlNendoFGSub.setBounds(new Rectangle(21, 19, 220, 122));
		pnlNendoFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlNendoFGSub.setOpaque(false);
		
		lblKikanTitle.setText("期間");
		// Each group caption sits in pnlFGSub just above the etched border of its panel. For
		// example, 期間 is at y 0 over pnlNendoFGSub at y 19, and 売上税額計算方式 is at y 140 over
		// pnlHoushikiFGSub at y 160.
		lblKikanTitle.setBounds(new Rectangle(12, 0, 64, 21));
		cmbNendo.setBounds(new Rectangle(15, 12, 182, 21));
		radTsuki.setText("通期");
		radTsuki.setFont(new java.awt.Font("Monospaced", 0, 12));
		radTsuki.setBounds(new Rectangle(16, 40, 50, 25));
		radTsuki.setBackground(new Color(213,205,229));
		radTsuki.setOpaque(false);
		radDenmm.setText("月指定");
		radDenmm.setFont(new java.awt.Font("Monospaced", 0, 12));
		radDenmm.setBounds(new Rectangle(16, 70, 65, 25));
		radDenmm.setBackground(new Color(213,205,229));
		radDenmm.setOpaque(false);
		cmbSttGatsudo.setBounds(new Rectangle(87, 70, 40, 21));
		cmbEndGatsudo.setBounds(new Rectangle(148, 70, 40, 21));
		lblDenmmKara.setBounds(new Rectangle(131, 68, 19, 26));
		lblDenmmKara.setText("～");
		lblDenmmKara.setFont(new java.awt.Font("Monospaced", 0, 12));
		lblEndGatudo.setFont(new java.awt.Font("Monospaced", 0, 12));
		lblEndGatudo.setText("月度");
		lblEndGatudo.setBounds(new Rectangle(190, 70, 29, 26));
		chkFix.setBounds(new Rectangle(149, 96, 60, 20));
		chkFix.setOpaque(false);
		chkFix.setText("修正");
		
		pnlHoushikiFGSub.setBounds(new Rectangle(21, 160, 220, 30));
		pnlHoushikiFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlHoushikiFGSub.setLayout(null);
		pnlHoushikiFGSub.setOpaque(false);
		
		lblZeiKeisanHS.setText("売上税額計算方式");
		lblZeiKeisanHS.setBounds(new Rectangle(12, 140, 100, 21));
		
		radSougakuHSUri.setText("総額方式");
		radSougakuHSUri.setBounds(new Rectangle(28, 6, 90, 18));
		radSougakuHSUri.setOpaque(false);
		radTumiageHSUri.setText("積上方式");
		radTumiageHSUri.setBounds(new Rectangle(128, 6, 90, 18));
		radTumiageHSUri.setOpaque(false);
		

		pnlShoruiFGSub.setLayout(null);
		pnlShoruiFGSub.setBounds(new Rectangle(268, 19, 243, 50));
		pnlShoruiFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlShoruiFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlShoruiFGSub.setOpaque(false);

		lblShorui.setText("書類");
		lblShorui.setBounds(new Rectangle(263, 0, 64, 21));
		
		chkOCR.setText("OCR用紙");
		chkOCR.setBounds(new Rectangle(313, 0, 80, 20));
		chkOCR.setBackground(new Color(213,205,229));
		chkOCR.setOpaque(false);
		chkOCR.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		

		// This placeholder text is overwritten by setLiterals during dispContents.
		lblKazeiShurui.setText("一般課税"); //初期値
		lblKazeiShurui.setBounds(new Rectangle(20, 5, 64, 21));
		
		chkFuhyo.setText("付表");
		chkFuhyo.setBounds(new Rectangle(45, 25, 60, 20));
		chkFuhyo.setOpaque(false);
		
		chkYoski.setText("申告書");
		chkYoski.setBounds(new Rectangle(125, 25, 80, 20));
		chkYoski.setOpaque(false);
		
		pnlShukeiShoruiFGSub.setLayout(null);
		pnlShukeiShoruiFGSub.setBounds(new Rectangle(268, 91, 243, 50));
		pnlShukeiShoruiFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlShukeiShoruiFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlShukeiShoruiFGSub.setOpaque(false);
		
		lblShukeiShorui.setText("消費税集計表");
		lblShukeiShorui.setBounds(new Rectangle(263, 72, 100, 21));
		
		chkZeikbnBetu.setText("税区分別");
		chkZeikbnBetu.setBounds(new Rectangle(45, 5, 100, 20));
		chkZeikbnBetu.setOpaque(false);
		
		chkZeiKamokuBetu.setText("税区分別科目別");
		chkZeiKamokuBetu.setBounds(new Rectangle(45, 27, 120, 20));
		chkZeiKamokuBetu.setOpaque(false);
		
		chkKamokuBetu.setText("科目別");
		chkKamokuBetu.setBounds(new Rectangle(125, 5, 60, 20));
		chkKamokuBetu.setOpaque(false);
		
		pnlSetteiFGSub.setLayout(null);
		pnlSetteiFGSub.setBounds(new Rectangle(268, 160, 243, 30));
		pnlSetteiFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
		pnlSetteiFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlSetteiFGSub.setOpaque(false);
		
		lblKojoKeisanHS.setText("控除計算方式");
		lblKojoKeisanHS.setBounds(new Rectangle(263, 140, 100, 21));
		
		radKojoKobetu.setText("個別");
		radKojoKobetu.setBounds(new Rectangle(45, 6, 60, 20));
		radKojoKobetu.setOpaque(false);
		
		radKojoHirei.setText("比例");
		radKojoHirei.setBounds(new Rectangle(125, 6, 60, 20));
		radKojoHirei.setOpaque(false);

		// The 特例 check, the 主事業区分 combo and their labels share the row at y 6 with the 控除 radios.
		// setVisibleItems shows only one of the two sets at a time, so they never appear together.
		chkTokurei.setBounds(new Rectangle(83, 6, 40, 20));
		chkTokurei.setOpaque(false);
		
		// 主事業区分コンボ
		lblTokurei.setText("特例申請あり");
		lblTokurei.setBounds(new Rectangle(10, 6, 120, 22));
		lblTokurei.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		cmbMainJigyo.setBounds(new Rectangle(170, 6, 65, 22));
		
		lblMainJigyo.setText("主事業区分");
		lblMainJigyo.setBounds(new Rectangle(108, 6, 120, 22));
		lblMainJigyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		pnlTenyuryoku2FGSub.setBounds(new Rectangle(21, 210, 490, 70));
		pnlTenyuryoku2FGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlTenyuryoku2FGSub.setLayout(null);
		pnlTenyuryoku2FGSub.setOpaque(false);

		
		lblTenyuryoku2.setText("決算時の未払消費税振替え金額");
		lblTenyuryoku2.setBounds(new Rectangle(12, 190, 490, 21));
		lblTenyuryoku2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		lblKaribarai.setText("仮払消費税額");
		lblKaribarai.setBounds(new Rectangle(5, 8, 160, 21));
		lblKaribarai.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		txtKaribarai.setBounds(new Rectangle(155, 8, 90, 21));
		txtKaribarai.setHorizontalAlignment(SwingConstants.RIGHT);
		
		lblKariuke.setText("仮受消費税額");
		lblKariuke.setBounds(new Rectangle(255, 8, 160, 21));
		lblKariuke.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		txtKariuke.setBounds(new Rectangle(395, 8, 90, 21));
		txtKariuke.setHorizontalAlignment(SwingConstants.RIGHT);
		
		lblYunyuKaribarai.setText("輸入仮払消費税額");
		lblYunyuKaribarai.setBounds(new Rectangle(5, 38, 160, 21));
		lblYunyuKaribarai.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		txtYunyuKaribarai.setBounds(new Rectangle(155, 38, 90, 21));
		txtYunyuKaribarai.setHorizontalAlignment(SwingConstants.RIGHT);
		
		pnlTenyuryokuFGSub.setBounds(new Rectangle(21, 300, 490, 225));
		pnlTenyuryokuFGSub.setBorder(BorderFactory.createEtchedBorder());
		pnlTenyuryokuFGSub.setLayout(null);
		pnlTenyuryokuFGSub.setOpaque(false);

		lblTenyuryoku.setText("手入力項目");
		lblTenyuryoku.setBounds(new Rectangle(12, 280, 64, 21));
		
		// The captions form two columns 30 pixels apart per row, starting at y 10. Indices 0 to 6
		// go at x 5 and indices 7 to 10 at x 255, so index 9 lands at (255, 70). Each text field
		// sits 150 pixels to the right of its caption.
		lblKingaku[0].setBounds(new Rectangle(5, 10, 160, 21));
		lblKingaku[1].setBounds(new Rectangle(5, 40, 160, 21));
		lblKingaku[2].setBounds(new Rectangle(5, 70, 160, 21));
		lblKingaku[3].setBounds(new Rectangle(5, 100, 160, 21));
		lblKingaku[4].setBounds(new Rectangle(5, 130, 160, 21));
		lblKingaku[5].setBounds(new Rectangle(5, 160, 160, 21));
		lblKingaku[6].setBounds(new Rectangle(5, 190, 160, 21));
		
		lblKingaku[7].setBounds(new Rectangle(255, 10, 160, 21));
		lblKingaku[8].setBounds(new Rectangle(255, 40, 160, 21));
		lblKingaku[9].setBounds(new Rectangle(255, 70, 160, 21));
		lblKingaku[10].setBounds(new Rectangle(255, 100, 160, 21));
		
		
		txtKingaku[0].setBounds(new Rectangle(155, 10, 90, 21));
		txtKingaku[0].setHorizontalAlignment(SwingConstants.RIGHT);
		
		txtKingaku[1].setBounds(new Rectangle(155, 40, 90, 21));
		txtKingaku[1].setHorizontalAlignment(SwingConstants.RIGHT);
		
		txtKingaku[2].setBounds(new Rectangle(155, 70, 90, 21));
		txtKingaku[2].setHorizontalAlignment(SwingConstants.RIGHT);
		
		txtKingaku[3].setBounds(new Rectangle(155, 100, 90, 21));
		txtKingaku[3].setHorizontalAlignment(SwingConstants.RIGHT);
		
		txtKingaku[4].setBounds(new Rectangle(155, 130, 90, 21));
		txtKingaku[4].setHorizontalAlignment(SwingConstants.RIGHT);
		
		txtKingaku[5].setBounds(new Rectangle(155, 160, 90, 21));
		txtKingaku[5].setHorizontalAlignment(SwingConstants.RIGHT);
		
		txtKingaku[6].setBounds(new Rectangle(155, 190, 90, 21));
		txtKingaku[6].setHorizontalAlignment(SwingConstants.RIGHT);
		
		txtKingaku[7].setBounds(new Rectangle(395, 10, 90, 21));
		txtKingaku[7].setHorizontalAlignment(SwingConstants.RIGHT);
		
		txtKingaku[8].setBounds(new Rectangle(395, 40, 90, 21));
		txtKingaku[8].setHorizontalAlignment(SwingConstants.RIGHT);
		
		txtKingaku[9].setBounds(new Rectangle(395, 70, 90, 21));
		txtKingaku[9].setHorizontalAlignment(SwingConstants.RIGHT);
		
		txtKingaku[10].setBounds(new Rectangle(395, 100, 90, 21));
		txtKingaku[10].setHorizontalAlignment(SwingConstants.RIGHT);
		
		// The help area starts just under the manual-entry panel, which ends at 300 + 225 = 525.
		textarea.setBounds(new Rectangle(21, 532, 490, 38));
		textarea.setOpaque(false);
		textarea.setBorder(BorderFactory.createEtchedBorder());
		textarea.setEditable(false);
		
		// pnlFG's height is already 690 here, so the buttons sit at y 690 - 95 + 45 - 10 = 630.
		// That is exactly the bottom edge of pnlFGSub (40 + 590).
		pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 95 + 45-10, 522, 25));
		
		lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		lblZeiKeisanHS.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		lblTenyuryoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		lblShorui.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		lblShukeiShorui.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		lblKojoKeisanHS.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		radTsuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		radDenmm.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		lblEndGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		chkFix.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		radSougakuHSUri.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		radTumiageHSUri.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		lblKazeiShurui.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		chkFuhyo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		chkYoski.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		chkZeikbnBetu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		chkZeiKamokuBetu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		chkKamokuBetu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		radKojoHirei.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		radKojoKobetu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		lblKingaku[0].setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKingaku[1].setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKingaku[2].setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKingaku[3].setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKingaku[4].setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKingaku[5].setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKingaku[6].setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKingaku[7].setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKingaku[8].setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKingaku[9].setForeground(CAcConstant.COLOR_FOREG_BLUE);
		lblKingaku[10].setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		textarea.setForeground(CAcConstant.COLOR_FOREG_BLUE);
		
		resetProperties();
		
		// Components must be in their panels before setPrintFrmItems and printFrm_jbInit receive
		// pnlFG.
		addComponents();
		setPrintFrmItems(pnlFG);
		printFrm_jbInit();
		
		// dispContents applies the year-dependent labels, visibility and defaults. setcmbGatsudo
		// runs afterwards and dereferences svNendo, so svNendo must be non-null by that point.
		dispContents();
		FlgDate = 2;
		lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
		setcmbGatsudo();
	}
	
	/**
	 * Builds the containment tree: frame, pnlFG, pnlFGSub, then each group panel with its
	 * controls. The radio buttons are registered with their button groups after they are placed on
	 * panels.
	 */
	protected void addComponents() {
		contentPane.add(pnlFG, null);
		pnlFG.add(pnlFGSub,null);
		pnlFGSub.add(pnlNendoFGSub, null);
		pnlNendoFGSub.add(cmbNendo, null);
		pnlNendoFGSub.add(radTsuki, null);
		pnlNendoFGSub.add(radDenmm, null);
		pnlNendoFGSub.add(cmbSttGatsudo, null);
		pnlNendoFGSub.add(cmbEndGatsudo, null);
		pnlNendoFGSub.add(lblDenmmKara, null);
		pnlNendoFGSub.add(lblEndGatudo, null);
		pnlFGSub.add(lblKikanTitle, null);
		grpKikan.add(radTsuki, true);		// ﾗｼﾞｵﾎﾞﾀﾝ 「通期」 をグループに登録
		grpKikan.add(radDenmm, false);		// ﾗｼﾞｵﾎﾞﾀﾝ 「月指定」 をグループに登録
		pnlNendoFGSub.add(chkFix,null);
		pnlFGSub.add(lblShorui,null);
		pnlFGSub.add(chkOCR,null);
		pnlFGSub.add(lblTenyuryoku,null);
		pnlFGSub.add(lblZeiKeisanHS,null);
		pnlFGSub.add(lblKojoKeisanHS,null);
		pnlFGSub.add(pnlHoushikiFGSub,null);
		pnlHoushikiFGSub.add(radSougakuHSUri,null);
		pnlHoushikiFGSub.add(radTumiageHSUri,null);
		pnlFGSub.add(pnlShoruiFGSub,null);
		pnlShoruiFGSub.add(chkFuhyo,null);
		pnlShoruiFGSub.add(chkYoski,null);
		pnlShoruiFGSub.add(lblKazeiShurui,null);
		pnlFGSub.add(pnlShukeiShoruiFGSub,null);
		pnlFGSub.add(lblShukeiShorui,null);
		pnlShukeiShoruiFGSub.add(chkZeikbnBetu,null);
		pnlShukeiShoruiFGSub.add(chkZeiKamokuBetu,null);
		pnlFGSub.add(pnlSetteiFGSub,null);
		pnlSetteiFGSub.add(radKojoKobetu,null);
		pnlSetteiFGSub.add(radKojoHirei,null);
		pnlSetteiFGSub.add(chkTokurei,null);
		pnlSetteiFGSub.add(cmbMainJigyo,null);
		pnlSetteiFGSub.add(lblTokurei,null);
		pnlSetteiFGSub.add(lblMainJigyo,null);
		pnlFGSub.add(lblTenyuryoku2,null);
		pnlFGSub.add(pnlTenyuryoku2FGSub,null);
		pnlTenyuryoku2FGSub.add(lblKaribarai,null);
		pnlTenyuryoku2FGSub.add(txtKaribarai,null);
		pnlTenyuryoku2FGSub.add(lblKariuke, null);
		pnlTenyuryoku2FGSub.add(txtKariuke, null);
		pnlTenyuryoku2FGSub.add(lblYunyuKaribarai, null);
		pnlTenyuryoku2FGSub.add(txtYunyuKaribarai, null);
		pnlFGSub.add(pnlTenyuryokuFGSub,null);
		// txtKingaku and lblKingaku both have eleven elements, so each caption and field pair is
		// added together, and every caption gets the smaller font.
		for (int i = 0; i < txtKingaku.length; i++) {
			pnlTenyuryokuFGSub.add(lblKingaku[i],null);
			pnlTenyuryokuFGSub.add(txtKingaku[i],null);

			lblKingaku[i].setFont(new Font("Dialog", Font.PLAIN, 11));
		}
		pnlFGSub.add(textarea, null);
		grpHoushikiUri.add(radSougakuHSUri,true);
		grpHoushikiUri.add(radTumiageHSUri,false);
		grpKojo.add(radKojoKobetu,true);
		grpKojo.add(radKojoHirei,false);
	}
	
	
	/**
	 * Reads the tax kind from the selected year, sets IsIppan, and retitles the captions. In
	 * simplified taxation only indices 0 to 4 get new text; 5 to 10 keep their old text and rely
	 * on setVisibleKingaku to hide them.
	 */
	private void setLiterals() {
		if (!isIppanKazei((CAcNendo)cmbNendo.getSelectedItem())) {
			IsIppan = false;
			lblKazeiShurui.setText("簡易課税");
			chkFuhyo.setText("付表");			
			lblKingaku[0].setText("申<10>中間納付税額");
			lblKingaku[1].setText("申<13>既確定税額");
			lblKingaku[2].setText("申<16>基準期間の課税売高");
			lblKingaku[3].setText("申<21>中間納付譲渡割額");
			lblKingaku[4].setText("申<24>既確定譲渡割額");
		}
		else {
			IsIppan = true;
			lblKazeiShurui.setText("一般課税");
			chkFuhyo.setText("付表");
			lblKingaku[0].setText("付2<3>非課税資産の輸出等");
			lblKingaku[1].setText("付2<11>消費税額の調整額");
			lblKingaku[2].setText("付2<11>消費税額の調整(旧)");
			lblKingaku[3].setText("付2<18>控除税額の調整");
			lblKingaku[4].setText("付2<18>控除税額の調整(旧)");
			lblKingaku[5].setText("付2<19>控除税額の調整");
			lblKingaku[6].setText("付2<19>控除税額の調整(旧)");
			lblKingaku[7].setText("申<10>中間納付税額");
			lblKingaku[8].setText("申<13>既確定税額");
			lblKingaku[9].setText("申<21>中間納付譲渡割額");
			lblKingaku[10].setText("申<24>既確定譲渡割額");			
		}
	}
	
	/**
	 * Indices 5 to 10 are used only in general taxation, so both their captions and their fields
	 * follow IsIppan.
	 */
	private void setVisibleKingaku() {
		lblKingaku[5].setVisible(IsIppan);
		lblKingaku[6].setVisible(IsIppan);
		lblKingaku[7].setVisible(IsIppan);
		lblKingaku[8].setVisible(IsIppan);
		lblKingaku[9].setVisible(IsIppan);
		lblKingaku[10].setVisible(IsIppan);
		txtKingaku[5].setVisible(IsIppan);
		txtKingaku[6].setVisible(IsIppan);
		txtKingaku[7].setVisible(IsIppan);
		txtKingaku[8].setVisible(IsIppan);
		txtKingaku[9].setVisible(IsIppan);
		txtKingaku[10].setVisible(IsIppan);
	}

	/**
	 * Exactly one option set is visible. The 控除 radios appear in general taxation, and the 特例
	 * check with the 主事業区分 controls appears in simplified taxation.
	 */
	private void setVisibleItems() {
		
		radKojoKobetu.setVisible(IsIppan);
		radKojoHirei.setVisible(IsIppan);
		
		
		chkTokurei.setVisible(!IsIppan);
		cmbMainJigyo.setVisible(!IsIppan);

		lblTokurei.setVisible(!IsIppan);
		lblMainJigyo.setVisible(!IsIppan);
	}
	
	/**
	 * Dispatches on the event source. A year change is detected by comparing object references
	 * with svNendo. The tax kind of the previous year is read before svNendo is replaced, so the
	 * old and new kinds can be compared.
	 */
	protected void onChangedShori(SyreLiaEvent evt) {
		if(evt.Source == cmbNendo & svNendo != (CAcNendo)cmbNendo.getSelectedItem()) {
			boolean wasIppan = isIppanKazei(svNendo);
			boolean isIppan = isIppanKazei((CAcNendo)cmbNendo.getSelectedItem());

			if(isIppan){
				IsIppan = true;						
			}else{
				IsIppan = false;							
			}

			// 課税区分が変わった場合は手入力項目を切り替える
			if (wasIppan != isIppan) {
				setLiterals();
				setClearKingaku();
				setVisibleKingaku();
				setVisibleItems();
				setEnabledFixItems();
				setEnabledTunenItems();
			}
			svNendo = (CAcNendo)cmbNendo.getSelectedItem();
			setdefaultKojo();
			// The month combos are rebuilt for the new svNendo, keeping the previous months only
			// if 月指定 is still selected.
			setcmbGatsudo();
		}
		// setEnabledFixItems first makes every field editable, which would undo the 通期 locks, so
		// setEnabledTunenItems has to run after it.
		if (evt.Source == chkFix) {
			setEnabledFixItems();
			setEnabledTunenItems();
		}
		else if (evt.Source == cmbTsuki) {
			setEnabledTunenItems();
		}
		else if (evt.Source == radTsuki || evt.Source == radDenmm) {
			// radDenmm's state decides the outcome. If it is selected, radTsuki becomes false and
			// radDenmm stays true; otherwise radTsuki becomes true and radDenmm false. Either way
			// exactly one of the two ends up selected.
			radTsuki.setSelected(!radDenmm.isSelected());
			radDenmm.setSelected(!radTsuki.isSelected());
			setEnabledKikanItems();
			setEnabledTunenItems();
		}else if (evt.Source == chkOCR) {
			boolean enab = !chkOCR.isSelected();
			chkFuhyo.setEnabled(enab);
			chkZeikbnBetu.setEnabled(enab);
			chkZeiKamokuBetu.setEnabled(enab);
			chkKamokuBetu.setEnabled(enab);
			// Unchecking OCR re-enables these boxes but does not restore their earlier selections.
			if(!enab) {
				chkFuhyo.setSelected(false);
				chkZeikbnBetu.setSelected(false);
				chkZeiKamokuBetu.setSelected(false);
				chkKamokuBetu.setSelected(false);
			}
		}
	}
	
	/**
	 * Saves the current month selections, replaces both models with months 1 through
	 * svNendo.getMonthCount(), and reapplies the saved months only when 月指定 is selected. An empty
	 * model forces 通期 and disables 月指定. Under 通期 the saved months are discarded, so switching to
	 * 月指定 later starts without a selection.
	 */
	private void setcmbGatsudo(){
		svSttGatsudo = cmbSttGatsudo.getModel().getSelectedItem();
		svEndGatsudo = cmbEndGatsudo.getModel().getSelectedItem();
		
		cmbSttGatsudo.setModel(new CAcGatsudoComboModel(svNendo, 1, svNendo.getMonthCount()));
		cmbEndGatsudo.setModel(new CAcGatsudoComboModel(svNendo, 1, svNendo.getMonthCount()));
		
		if(cmbSttGatsudo.getModel().getSize() == 0) {
			radTsuki.setSelected(true);
			radDenmm.setSelected(false);
			radDenmm.setEnabled(false);
		}
		else {
			radDenmm.setEnabled(true);
		}
		
		if(radDenmm.isSelected()){
			cmbSttGatsudo.setEnabled(true);
			cmbEndGatsudo.setEnabled(true);
			((CAcGatsudoComboModel) cmbSttGatsudo.getModel()).setSelectedItem(svSttGatsudo);
			((CAcGatsudoComboModel) cmbEndGatsudo.getModel()).setSelectedItem(svEndGatsudo);
		}else{
			cmbSttGatsudo.setEnabled(false);
			cmbEndGatsudo.setEnabled(false);
			
			svSttGatsudo = null;
			svEndGatsudo = null;
		}
		
	}
	
	/**
	 * After the base handling, each amount field's value is read with getLong and written back
	 * with setLong, so the field redisplays what it parsed. Fields in txtKingaku are first matched
	 * to their index and then passed to checktxtKingaku.
	 */
	protected void onConfirmShori(SyreLiaEvent e) {
		super.onConfirmShori(e);
		JComponent comp = (JComponent)e.Source;
		
		if (comp instanceof CAcKingakuText) {
			if (comp == txtKaribarai) {
				txtKaribarai.setLong(txtKaribarai.getLong());
			}
			else if (comp == txtKariuke) {
				txtKariuke.setLong(txtKariuke.getLong());
			}
			else if (comp == txtYunyuKaribarai) {
				txtYunyuKaribarai.setLong(txtYunyuKaribarai.getLong());
			}
			else {				
				// Starts at 0 and is overwritten by whichever txtKingaku element matches the
				// source.
				int cmpno = 0;
				if (comp == txtKingaku[0])
					cmpno = 0;
				else if (comp == txtKingaku[1])
					cmpno = 1;
				else if (comp == txtKingaku[2])
					cmpno = 2;
				else if (comp == txtKingaku[3])
					cmpno = 3;
				else if (comp == txtKingaku[4])
					cmpno = 4;
				else if (comp == txtKingaku[5])
					cmpno = 5;
				else if (comp == txtKingaku[6])
					cmpno = 6;
				else if (comp == txtKingaku[7])
					cmpno = 7;
				else if (comp == txtKingaku[8])
					cmpno = 8;
				else if (comp == txtKingaku[9])
					cmpno = 9;
				else if (comp == txtKingaku[10])
					cmpno = 10;
				else if (comp == txtKingaku[11])
					cmpno = 11;
				else if (comp == txtKingaku[12])
					cmpno = 12;
				
				this.checktxtKingaku(e, cmpno) ;
			}
		}
	}

	protected void onFocusLostShori(SyreLiaEvent evt) {
		super.onFocusLostShori(evt);
		JComponent comp = (JComponent)evt.Source;
		textarea.setText("");
	}
	
	/**
	 * Only txtKingaku fields get help text. The other amount fields keep cmpno at -1, and
	 * getFullText turns -1 into an empty string.
	 */
	protected void onFocusGetShori(SyreLiaEvent evt) {
		super.onFocusGetShori(evt);
		JComponent comp = (JComponent)evt.Source;
		if (comp instanceof CAcKingakuText) {
			int cmpno = -1;
			if (comp == txtKingaku[0])
				cmpno = 0;
			else if (comp == txtKingaku[1])
				cmpno = 1;
			else if (comp == txtKingaku[2])
				cmpno = 2;
			else if (comp == txtKingaku[3])
				cmpno = 3;
			else if (comp == txtKingaku[4])
				cmpno = 4;
			else if (comp == txtKingaku[5])
				cmpno = 5;
			else if (comp == txtKingaku[6])
				cmpno = 6;
			else if (comp == txtKingaku[7])
				cmpno = 7;
			else if (comp == txtKingaku[8])
				cmpno = 8;
			else if (comp == txtKingaku[9])
				cmpno = 9;
			else if (comp == txtKingaku[10])
				cmpno = 10;

			this.focusgetKingaku(evt, cmpno);
		}
	}
	
	private void checktxtKingaku(SyreLiaEvent e, int cmpno ) {
		txtKingaku[cmpno].setLong(txtKingaku[cmpno].getLong());
	}

	private void focusgetKingaku(SyreLiaEvent e, int cmpno ) {
		textarea.setText(getFullText(cmpno));
	}
	
	/**
	 * The month combos are usable only while 通期 is not selected.
	 */
	private void setEnabledKikanItems() {
		boolean tsuki = this.radTsuki.isSelected();
		
		this.cmbSttGatsudo.setEnabled(!tsuki);
		this.cmbEndGatsudo.setEnabled(!tsuki);
		
	}
	
	/**
	 * First resets the fields in use to editable with blue captions: all eleven in general
	 * taxation, indices 0 to 4 in simplified taxation. Then the 既確定 pair (申<13> and 申<24>, at 8
	 * and 10 in general or 1 and 4 in simplified) follows chkFix. When unchecked, they are emptied
	 * and their captions greyed.
	 */
	private void setEnabledFixItems() {
		boolean fix = this.chkFix.isSelected();

		if (IsIppan) {
			for (int i = 0; i < txtKingaku.length; i++) {
				txtKingaku[i].setAcEditable(true);
				lblKingaku[i].setForeground(CAcConstant.COLOR_FOREG_BLUE);
			}
			
			this.txtKingaku[8].setAcEditable(fix);
			this.txtKingaku[10].setAcEditable(fix);
			if (!fix) {
				this.txtKingaku[8].setText("");
				this.txtKingaku[10].setText("");
				lblKingaku[8].setForeground(Color.lightGray);
				lblKingaku[10].setForeground(Color.lightGray);
			}
			else {
				lblKingaku[8].setForeground(CAcConstant.COLOR_FOREG_BLUE);
				lblKingaku[10].setForeground(CAcConstant.COLOR_FOREG_BLUE);
			}
		}
		else {
			for (int i = 0; i < 5; i++) {
				txtKingaku[i].setAcEditable(true);
				lblKingaku[i].setForeground(CAcConstant.COLOR_FOREG_BLUE);
			}
			
			this.txtKingaku[1].setAcEditable(fix);
			this.txtKingaku[4].setAcEditable(fix);
			if (!fix) {
				this.txtKingaku[1].setText("");
				this.txtKingaku[4].setText("");
				lblKingaku[1].setForeground(Color.lightGray);
				lblKingaku[4].setForeground(Color.lightGray);
			}
			else {
				lblKingaku[1].setForeground(CAcConstant.COLOR_FOREG_BLUE);
				lblKingaku[4].setForeground(CAcConstant.COLOR_FOREG_BLUE);
			}
		}
	}
	
	/**
	 * The 中間納付 pair (申<10> and 申<21>) is editable only under 通期. They sit at indices 7 and 9 in
	 * general taxation and at 0 and 3 in simplified taxation; when disabled they are emptied and
	 * greyed.
	 */
	private void setEnabledTunenItems() {
		boolean tunen = this.radTsuki.isSelected();
		
		if (IsIppan) {
			this.txtKingaku[7].setAcEditable(tunen);
			this.txtKingaku[9].setAcEditable(tunen);
			if (!tunen) {
				this.txtKingaku[7].setText("");
				this.txtKingaku[9].setText("");
				lblKingaku[7].setForeground(Color.lightGray);
				lblKingaku[9].setForeground(Color.lightGray);
			}
			else {
				lblKingaku[7].setForeground(CAcConstant.COLOR_FOREG_BLUE);
				lblKingaku[9].setForeground(CAcConstant.COLOR_FOREG_BLUE);
			}
		}
		else {
			this.txtKingaku[0].setAcEditable(tunen);
			this.txtKingaku[3].setAcEditable(tunen);
			if (!tunen) {
				this.txtKingaku[0].setText("");
				this.txtKingaku[3].setText("");
				lblKingaku[0].setForeground(Color.lightGray);
				lblKingaku[3].setForeground(Color.lightGray);
			}
			else {
				lblKingaku[0].setForeground(CAcConstant.COLOR_FOREG_BLUE);
				lblKingaku[3].setForeground(CAcConstant.COLOR_FOREG_BLUE);
			}
		}
	}
	
	/**
	 * Returns the long description for a field index in the current tax kind. Any index without a
	 * branch yields an empty string, for example -1, or 7 in simplified taxation.
	 */
	private String getFullText(int cmpno) {
		String ret = "";
	
		if (cmpno == -1)   ret = "";
		else {
			if (IsIppan) {
				if (cmpno == 0)		ret = "付表2 <3>：非課税資産の輸出等の金額、海外支店等へ移送した資産の価額";
				else if (cmpno == 1)	ret = "付表2 <11>：納税義務の免税を受けない(受ける)こととなった場合における\n消費税額の調整(加算又は減算)額";
				else if (cmpno == 2)	ret = "付表2 <11>：納税義務の免税を受けない(受ける)こととなった場合における\n消費税額の調整(加算又は減算)額(旧税率)";
				else if (cmpno == 3)	ret = "付表2 <18>：控除税額の調整 課税売上割合変動時の調整対象固定資産に係る\n消費税額の調整(加算又は減算)額";
				else if (cmpno == 4)	ret = "付表2 <18>：控除税額の調整 課税売上割合変動時の調整対象固定資産に係る\n消費税額の調整(加算又は減算)額(旧税率)";
				else if (cmpno == 5)	ret = "付表2 <19>：控除税額の調整 調整対象固定資産を課税業務用(非課税業務用)\nに転用した場合の調整(加算又は減算)額";
				else if (cmpno == 6)	ret = "付表2 <19>：控除税額の調整 調整対象固定資産を課税業務用(非課税業務用)\nに転用した場合の調整(加算又は減算)額(旧税率)";
				else if (cmpno == 7)	ret = "申告書 <10>：中間納付税額";
				else if (cmpno == 8)	ret = "申告書 <13>：この申告書が修正申告である場合 既確定税額";
				else if (cmpno == 9)	ret = "申告書 <21>：中間納付譲渡割額 [地方消費税の税額]";
				else if (cmpno == 10)	ret = "申告書 <24>：この申告書が修正申告である場合 既確定譲渡割額 \n [地方消費税の税額]";
			}
			else {
				if (cmpno == 0)		ret = "申告書 <10>：中間納付税額";
				else if (cmpno == 1)	ret = "申告書 <13>：この申告書が修正申告である場合 既確定税額";
				else if (cmpno == 2)	ret = "申告書 <16>：基準期間の課税売上高";
				else if (cmpno == 3)	ret = "申告書 <21>：中間納付譲渡割額 [地方消費税の税額]";
				else if (cmpno == 4)	ret = "申告書 <24>：この申告書が修正申告である場合 既確定譲渡割額 \n [地方消費税の税額]";
			}
		}
		return ret;
	}
			
	/**
	 * SelInfo and PrintJoken are recreated on every call, so elements from an earlier failed
	 * attempt do not pile up. setNendoJoho fills the new SelInfo, so it must run after SelInfo is
	 * created. The method returns false, leaving the conditions incomplete, when the period is
	 * invalid or no output document is checked.
	 */
	protected boolean finalCheck() {

		SelInfo = new CSelInfo();
		PrintJoken = new CPrintJokenZeigaku();
		
		// 年度情報＆月度情報取込み
		if (!setNendoJoho()) {
			return false;
		}
		
		// 出力書類が一つも選択されていない場合
		if (!chkFuhyo.isSelected() &&
			!chkYoski.isSelected() &&
			!chkZeikbnBetu.isSelected() &&
			!chkZeiKamokuBetu.isSelected() &&
			!chkKamokuBetu.isSelected() ) {
				CMsgBox.show(this, 118, "", "CPZeigakuShoruiFrm");
				return false;
		}

		
		PrintJoken.setIsOCR(chkOCR.isSelected());
		((CPrintJokenZeigaku)PrintJoken).setIsSogakuHoushikiUri(radSougakuHSUri.isSelected());
		((CPrintJokenZeigaku)PrintJoken).setIsOutFuhyo(chkFuhyo.isSelected());
		((CPrintJokenZeigaku)PrintJoken).setIsOutYoshiki(chkYoski.isSelected());
		((CPrintJokenZeigaku)PrintJoken).setIsZeikbnBetu(chkZeikbnBetu.isSelected());
		((CPrintJokenZeigaku)PrintJoken).setIsZeiKamokuBetu(chkZeiKamokuBetu.isSelected());
		((CPrintJokenZeigaku)PrintJoken).setIsKamokuBetu(chkKamokuBetu.isSelected());
		((CPrintJokenZeigaku)PrintJoken).setIsIppanKazei(IsIppan);
		((CPrintJokenZeigaku)PrintJoken).setIsKobetuKojo(radKojoKobetu.isSelected());
		((CPrintJokenZeigaku)PrintJoken).setIsTokurei(chkTokurei.isSelected());
		((CPrintJokenZeigaku)PrintJoken).setMainJigyoKbn(getSelectedJigyokbn());
		((CPrintJokenZeigaku)PrintJoken).setIsFixed(chkFix.isSelected());
	
		// The rate is taken from the selected year only when that year says to use it; otherwise
		// 0.0 is sent.
		boolean kazUriRate = useKazUriRate();
		((CPrintJokenZeigaku)PrintJoken).setUseKazUriRate(kazUriRate);
		
		if (kazUriRate) {
			((CPrintJokenZeigaku)PrintJoken).setKazUriRate(getTheRate());
		}
		else {
			((CPrintJokenZeigaku)PrintJoken).setKazUriRate(0.0);
		}
		
		// All eleven amounts are sent by index whatever the tax kind. Fields hidden in simplified
		// taxation still hold whatever value they last had, which is 0 after a setClearKingaku.
		for (int i = 0; i< txtKingaku.length; i++ ) {
			((CPrintJokenZeigaku)PrintJoken).setTenyuryokuKn(i, txtKingaku[i].getLong());
		}
		
		((CPrintJokenZeigaku)PrintJoken).KaribaraiKn = txtKaribarai.getLong();
		((CPrintJokenZeigaku)PrintJoken).KariukeKn = txtKariuke.getLong();
		((CPrintJokenZeigaku)PrintJoken).YunyuKaribaraiKn = txtYunyuKaribarai.getLong();
		
		return true;
	}


	/**
	 * 年度・月度の選択情報を設定する
	 */
	protected boolean setNendoJoho()
	{
		CAcNendo		acNendo;		// 年度オブジェクト
		CDateRec		sttDate;		// 開始日
		CDateRec		endDate;		// 終了日
		int				sttGatsudo;		// 開始月度
		int				endGatsudo;		// 終了月度
		CSelGatudo		selGatudo;		// 期間情報
		CSelDate		selDate;		// 期間情報
		
		acNendo = null;;		// 年度オブジェクト
		sttDate = null;		// 開始日
		endDate = null;		// 終了日
		sttGatsudo = 0;		// 開始月度
		endGatsudo = 0;		// 終了月度
		selGatudo = null;		// 期間情報
		selDate = null;		// 期間情報
		
		// Without a selected year, the method shows a message and rejects the request before
		// touching either branch.
		acNendo = (CAcNendo)cmbNendo.getSelectedItem();
		if (acNendo == null) {
			CMsgBox.show(this, 6, "", "CPrintBasicFrm");
			return false;
		}
		
		// 開始月度等未入力確認
		if (radTsuki.isSelected()) {
			
			// 通期 covers every month of the year. getGeshoByNo is 0-based, so month 1 is index 0 and
			// the last month is index getMonthCount() - 1.
			sttGatsudo = 1;
			endGatsudo = acNendo.getMonthCount();
			
			// 開始日を取得
			CAcNendo nendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(acNendo.KiNo);
			sttDate = nendo.getGeshoByNo(sttGatsudo -1);
			// The end date is the month-end of the last month's start. For a 12-month year,
			// getGeshoByNo(11) is passed to getGetsumatsu.
			endDate = nendo.getGetsumatsu(nendo.getGeshoByNo(endGatsudo -1));
			
			// 月度範囲
			selGatudo = new CSelGatudo();
			selGatudo.set(acNendo.KiNo, sttGatsudo, acNendo.KiNo, endGatsudo);
			SelInfo.SelElements.add(selGatudo);
		}
		else {
			// Either missing month triggers the same message, and NextCompo is set to the empty
			// combo.
			if (cmbSttGatsudo.getSelectedItem() == null) {
				// 開始月度を選択してください。
				CMsgBox.show(this, 3, "", "CPZeigakuShoruiFrm");
				NextCompo = this.cmbSttGatsudo;
				return false;
			}
			else if (cmbEndGatsudo.getSelectedItem() == null) {
				CMsgBox.show(this, 3, "", "CPZeigakuShoruiFrm");
				NextCompo = this.cmbEndGatsudo;
				return false;
			}

			// The combo item's text is trimmed and parsed as an Integer month, and then converted
			// to the first day (start) or last day (end) of that month for the year.
			Integer sttGatudo = new Integer(cmbSttGatsudo.getSelectedItem().toString().trim());	
			sttDate = NendoInfo.getGesho(acNendo.getKiNo(), sttGatudo);

			Integer endGatudo = new Integer(cmbEndGatsudo.getSelectedItem().toString().trim());
			endDate = NendoInfo.getGetsumatsu(acNendo.getKiNo(), endGatudo);
			
			// A start month that begins after the end month's last day is rejected. For example,
			// start 5 with end 3 is refused, with focus sent back to the start combo.
			if (sttDate.compareTo(endDate) > 0) {
				// 開始月度が終了月度より後の場合
				CMsgBox.show(this, 61, "", "CPZeigakuShoruiFrm");
				NextCompo = this.cmbSttGatsudo;
				return false;
			}

			selGatudo = new CSelGatudo();
			// getMonthSeq's result is shifted by one so this range is numbered like the 通期 branch,
			// where the first month is 1.
			sttGatsudo = acNendo.getMonthSeq(sttDate) + 1;
			endGatsudo = acNendo.getMonthSeq(endDate) + 1;
			selGatudo.set(acNendo.getKiNo(), sttGatsudo , acNendo.getKiNo(), endGatsudo);
			SelInfo.SelElements.add(selGatudo);
		}

		// 日付範囲
		selDate = new CSelDate(1, sttDate, endDate);
		SelInfo.SelElements.add(selDate);

		return true;
	}
	
	// デフォルト控除方式のセット
	private void setdefaultKojo() {
		
		CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();
		
		if (nendo == null) return;
		
		if (nendo.KojoKeisanKbn == 0)
			grpKojo.setSelected(radKojoKobetu);
		else
			grpKojo.setSelected(radKojoHirei);
	}
	
	
	/**
	 * Restores every control to its default for the selected year. setEnabledFixItems runs a
	 * second time after chkFix is cleared, so the 既確定 fields end up locked.
	 */
	protected void dispContents() {
		
		dispNendoJoho();
		setLiterals();
		setVisibleKingaku();
		setVisibleItems();
		setEnabledFixItems();
		setEnabledTunenItems();

		chkFix.setSelected(false);
		setEnabledFixItems();
		
		// 総額方式 is the default. The default documents are 付表, 申告書 and two of the summary tables;
		// 科目別 is off.
		grpHoushikiUri.setSelected(radSougakuHSUri);
		
		// 出力書類の初期選択
		chkFuhyo.setSelected(true);
		chkYoski.setSelected(true);
		chkZeikbnBetu.setSelected(true);
		chkZeiKamokuBetu.setSelected(true);
		chkKamokuBetu.setSelected(false);
		
		setClearKingaku();
		
		setdefaultKojo();

		
		//毎回リセット
		//一度の年度移動で期間通期選択
		setEnabledKikanItems();
		// 通期 is forced on every reset. The second setEnabledKikanItems call then disables the
		// month combos to match.
		radTsuki.setSelected(true);
		radDenmm.setSelected(false);
		setEnabledKikanItems();

		//毎回リセット
		//一度の年度移動で月度使用
		CAcNendo AcNendo = (CAcNendo)cmbNendo.getSelectedItem();
		// Unlike setcmbGatsudo, this uses the combo's selected year directly and reapplies no
		// earlier month selection.
		cmbSttGatsudo.setModel(new CAcGatsudoComboModel(AcNendo, 1, AcNendo.getMonthCount()));
		cmbEndGatsudo.setModel(new CAcGatsudoComboModel(AcNendo, 1, AcNendo.getMonthCount()));
		
		// 特例申請ありをデフォルトにする
		chkTokurei.setSelected(true);
	}
	
	/**
	 * Zeroes all eleven amounts, including the ones hidden in simplified taxation.
	 */
	private void setClearKingaku() {
		for (int i = 0;i < 11; i++)
			txtKingaku[i].setLong(0);
	}

	/**
	 * Reapplies the defaults and then moves the next focus to the year combo.
	 */
	protected void reSet() 
	{
		dispContents();
		NextCompo = getFirstCompo();
	}

	protected JComponent getFirstCompo()
	{
		return cmbNendo;
	}
	
	/**
	 * Only a KazeiKbn of 1 takes the 簡易課税 path; every other value counts as general taxation.
	 */
	private boolean isIppanKazei(CAcNendo nendo) {
		return (nendo.KazeiKbn != 1);
	}
	
	private int getSelectedJigyokbn() {
		return cmbMainJigyo.getSelectedIndex()+1;
	}
	
	/**
	 * Both the rate flag and the rate come from the year currently selected in cmbNendo, not from
	 * svNendo.
	 */
	private boolean useKazUriRate() {
		return ((CAcNendo)cmbNendo.getSelectedItem()).useKUriRate();
	}
	
	private double getTheRate() {
		return ((CAcNendo)cmbNendo.getSelectedItem()).getKUriRate();
	}
	
	protected long getMyHelpTopic() {
		return 10010202;
	}
}
