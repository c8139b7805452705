/*
 * Swing entry form that loads, edits, sorts and saves the CHojokamokuMst records of the account
 * chosen in cmbKamoku, showing them in a 24-row grid backed by MyArray. The 表示 button loads the
 * account's records through MyArray.read, and 追加 starts an empty list. Grid edits reach the
 * records through onChangedShori and onConfirmShori, which copy screen values into the shared
 * field Mst and call MyArray.update. Screen row r shows element TopIndex[Bodysu] + r, and
 * dispContents pads MyArray with blank records so every screen row has one. F8 runs finalCheck
 * over the non-blank rows, then beforeUpdate and MyArray.update inside a wait dialog.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CHojokamokuMst;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelSumBumonEnum;

import SyreLia.CSumBumonTreeDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CAcRec;
import CmData.CJalneNexRec;
import CmData.CCmSelInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 * Relies on grid state inherited from CJaldeLorFrm. TopIndex[Bodysu] is the data index of the top
 * screen row, and CurrentIndex is the focused screen row, with a negative value treated as no row.
 * IsHyoji tells whether a list is open for editing, and NextCompo names the component that event
 * handlers pick to receive focus next.
 */
@SuppressWarnings("serial")
public class CMstHojokamokuFrm extends CJaldeLorFrm{

    //Constructer
    public CMstHojokamokuFrm() throws CAcInstanceException {
        // A CAcException raised while the array is being set up aborts construction as a
        // CAcInstanceException. Any other exception is only printed, and the constructor still
        // returns the frame.
        try {
            /* レコードデータ */
        	MyArray = new CMstArray() {
				protected boolean isValidMstRec(CJalneNexRec rec) {
					CHojokamokuMst mst = (CHojokamokuMst)rec;
					if(isBelongtomyBumon(mst)) {
						return true;
					}else {
						return false;
					}
				}
        	};

            // The read and close callbacks are registered before the array is initialised. They
            // only refresh bodyScrollBar and, on close, end the busy state through setEndThread.
            myArrayListenerShori();
            // Enabling window events is what lets processWindowEvent below see WINDOW_CLOSING and
            // hold the window open while there are unsaved edits.
            enableEvents(AWTEvent.WINDOW_EVENT_MASK);

            MyArray.initializeMst();
            MyArray.init(205827, COperationInfo.getPgID(this));

            // jbInit must run before pnlFG.setup, because jbInit is where every component is added
            // to pnlFG and the grid is registered through setEntryFrmItems.
            jbInit();
            pnlFG.setup();
        } catch (CAcException e) {
            throw new CAcInstanceException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Component 初期化
    public void jbInit() throws Exception {

        // 画面のレイアウトを設定します。

        contentPane = (JPanel) this.getContentPane();
        border3 = BorderFactory.createCompoundBorder(
            BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                                            Color.white,
                                            Color.white,
                                            new Color(178, 161, 151),
                                            new Color(124, 112, 105)),
            BorderFactory.createEmptyBorder(0, 2, 0, 0));
        // The null layout means every component below is placed only by its setBounds rectangle.
        // Moving one column therefore means shifting the matching header button, the cell and the
        // scroll bar x positions by hand.
        contentPane.setLayout(null);
        contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
        // The base size is 800x600, widened by the inherited extendstoW1024 and extendstoH768
        // offsets. The same offsets are added to the panel, strip and scroll bar sizes below, so
        // the layout grows together.
        this.setSize(new Dimension(800 + extendstoW1024, 600 + extendstoH768));
        this.setResizable(false);
        this.setTitle("補助科目マスタ登録");

        pnlFG.setBodyInterval(20);
        pnlFG.setBounds(new Rectangle( -4, 0, 796 + extendstoW1024, 588 + extendstoH768));
        pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFG.setOpaque(true);
        pnlFG.setLayout(null);
        //
        pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGHdSub.setOpaque(true);
        // The header strip is 730 + 35 pixels wide plus the width offset. It holds the account
        // combo, the account validity and tax labels, the header department field and the two
        // header buttons.
        pnlFGHdSub.setBounds(new Rectangle(20, 50, 730 + extendstoW1024 + 35, 38));
        pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
        pnlFGHdSub.setLayout(null);
        //
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
        // The body sub-panel starts at y=90, just under the header strip, which runs from y=50 to
        // y=88.
        pnlFGSub.setBounds(new Rectangle(0, 90, 800 + extendstoW1024, 390 + extendstoH768));
        pnlFGSub.setLayout(null);
        pnlFGBdSub.setBounds(new Rectangle(20, 5, 730 + extendstoW1024 + 35, 377+extendstoH768));
        pnlFGBdSub.setLayout(null);
        pnlFGBdSub.setOpaque(true);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);
        jLabel7.setText("科目");
        jLabel7.setFont(CAcConstant.FONT_BODYLITERAL);
        jLabel7.setBounds(new Rectangle(15, 9, 33, 18));
        jLabel7.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        //
        cmbKamoku.setBounds(new Rectangle(50, 9, 150, 20));
        //
        lblKamokuYukoKikan.setBounds(new Rectangle(330, 9, 150, 20));
        lblKamokuYukoKikan.setFont(CAcConstant.FONT_CHAR);
        lblKamokuYukoKikan.setBorder(border3);
        lblKamokuYukoKikan.setHorizontalAlignment(SwingConstants.LEFT);
        lblKamokuYukoKikan.setBackground(CAcConstantMst.COLOR_BODY1);
        lblKamokuYukoKikan.setOpaque(true);
        //
        lblKamokuZeikbn.setBounds(new Rectangle(205, 9, 120, 20));
        lblKamokuZeikbn.setFont(CAcConstant.FONT_CHAR);
        lblKamokuZeikbn.setBorder(border3);
        lblKamokuZeikbn.setHorizontalAlignment(SwingConstants.LEFT);
        lblKamokuZeikbn.setBackground(CAcConstantMst.COLOR_BODY1);
        lblKamokuZeikbn.setOpaque(true);
        //
        lblHeaderBumon.setText("集計部門");
        lblHeaderBumon.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHeaderBumon.setBounds(new Rectangle(530, 9, 50, 18));
        lblHeaderBumon.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
        //
        txtHeaderSumBumon.setBounds(new Rectangle(590, 9, 102, 20));
        txtHeaderSumBumon.setHorizontalAlignment(SwingConstants.LEFT);
        txtHeaderSumBumon.setFont(CAcConstant.FONT_CHAR);
        txtHeaderSumBumon.setMargin(CAcConstant.MARGIN_CHAR);
        //
        btnHyoji.setFont(CAcConstant.FONT_CHAR);
        btnHyoji.setOpaque(true);
        btnHyoji.setMargin(new Insets(2, 0, 2, 0));
        btnHyoji.setText("表示");
        btnHyoji.setBounds(new Rectangle(765, 9, 80, 21));
        btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        //
        btnShinki.setFont(CAcConstant.FONT_CHAR);
        btnShinki.setOpaque(true);
        btnShinki.setMargin(new Insets(2, 0, 2, 0));
        btnShinki.setText("追加");
        btnShinki.setBounds(new Rectangle(850, 9, 80, 21));
        btnShinki.setBackground(CAcConstantMst.COLOR_BLUEBTN);
        btnShinki.setForeground(CAcConstantMst.COLOR_ENABLE_T);
        //
        txtSeishikiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
        txtSeishikiMeisho.setFont(CAcConstant.FONT_CHAR);
        txtSeishikiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
        txtSeishikiMeisho.setBounds(new Rectangle(15, 30, 189, 20));
        //
        txtHyojiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
        txtHyojiMeisho.setFont(CAcConstant.FONT_CHAR);
        txtHyojiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
        txtHyojiMeisho.setBounds(new Rectangle(207, 30, 104, 20));
        //
        txtNumberKey.setMargin(CAcConstant.MARGIN_CHAR);
        txtNumberKey.setHorizontalAlignment(SwingConstants.LEFT);
        txtNumberKey.setFont(CAcConstant.FONT_CHAR);
        txtNumberKey.setBounds(new Rectangle(314, 30, 82, 20));
        //
        txtKanaKey.setMargin(CAcConstant.MARGIN_CHAR);
        txtKanaKey.setHorizontalAlignment(SwingConstants.LEFT);
        txtKanaKey.setFont(CAcConstant.FONT_CHAR);
        txtKanaKey.setBounds(new Rectangle(398, 30, 82, 20));
        //
        txtRomanKey.setMargin(CAcConstant.MARGIN_CHAR);
        txtRomanKey.setFont(CAcConstant.FONT_CHAR);
        txtRomanKey.setHorizontalAlignment(SwingConstants.LEFT);
        txtRomanKey.setBounds(new Rectangle(482, 30, 82, 20));
        //
        txtSumBumon.setMargin(CAcConstant.MARGIN_CHAR);
        txtSumBumon.setHorizontalAlignment(SwingConstants.LEFT);
        txtSumBumon.setFont(CAcConstant.FONT_CHAR);
        txtSumBumon.setBounds(new Rectangle(564, 30, 103, 20));
        // The department cell is never typed into. A row's department changes only through its 設定
        // button (btnSettei_entered), and setModeSensitive(txtsumbumon, false) further down keeps
        // it out of the panel's edit-mode switching.
        txtSumBumon.setAcEditable(false);
        //
        btnSettei.setText("設定");
        btnSettei.setBounds(new Rectangle(667, 30, 50, 20));
        btnSettei.setBackground(Color.white);
        btnSettei.setMargin(CAcConstant.MARGIN_CHAR);
        //
        txtZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
        txtZeikbn.setHorizontalAlignment(SwingConstants.LEFT);
        txtZeikbn.setFont(CAcConstant.FONT_CHAR);
        txtZeikbn.setBounds(new Rectangle(718, 30, 84, 20));
        //
        cmbYukoKikan.setBounds(new Rectangle(803, 30, 126, 20));
        //"取引有り"チェック表示
        chkHasTorihiki.setText("");
        chkHasTorihiki.setBounds(new Rectangle(930, 30, 30, 20));
        chkHasTorihiki.setOpaque(true);
        chkHasTorihiki.setHorizontalAlignment( SwingConstants.CENTER );
        chkHasTorihiki.setBorder( BorderFactory.createEtchedBorder() );
        chkHasTorihiki.setBorderPaintedFlat( true );
        chkHasTorihiki.setBorderPainted(true);
        // The 取引有り tick column, like its header label, is shown only when isMitsuoka() or isBubu()
        // is true. setFieldToPaint then uses the tick box as the last column instead of the
        // validity combo.
        chkHasTorihiki.setVisible(isMitsuoka() || isBubu());
        //
        bodyScrollBar.setVisibleAmount( 5 );
        bodyScrollBar.setMinimum( 1 );
        bodyScrollBar.setMaximum( MaxMeisai - 1 );
        bodyScrollBar.setBlockIncrement( MaxMeisai );
        bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
        // The scroll bar sits to the right of the last visible column. The validity combo spans
        // x=803 to 929, so the bar starts at 931; when the 30-pixel tick column at x=930 is shown,
        // it moves to 961.
        int keyScrollPos=931;
        if (isMitsuoka() || isBubu()) {
            keyScrollPos += 30;
        }
        bodyScrollBar.setBounds(new Rectangle(keyScrollPos, 30, 21, 340+extendstoH768));
        bodyScrollBar.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                bodyScrollBar_adjustmentValueChanged(e);
            }
        });
        //
        btnSeimeisho.setFont(CAcConstant.FONT_BODYLITERAL);
        btnSeimeisho.setHorizontalAlignment(SwingConstants.CENTER);
        btnSeimeisho.setText("正式名称");
        btnSeimeisho.setBounds(new Rectangle(15, 5, 189, 21));
        btnSeimeisho.setOpaque(true);
        btnSeimeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnSeimeisho.setForeground(Color.white);
        //
        btnHyojimeisho.setFont(CAcConstant.FONT_BODYLITERAL);
        btnHyojimeisho.setHorizontalAlignment(SwingConstants.CENTER);
        btnHyojimeisho.setText("略称");
        btnHyojimeisho.setBounds(new Rectangle(207, 5, 104, 21));
        btnHyojimeisho.setOpaque(true);
        btnHyojimeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnHyojimeisho.setForeground(Color.white);
        //
        btnNumberKey.setFont(CAcConstant.FONT_BODYLITERAL);
        btnNumberKey.setHorizontalAlignment(SwingConstants.CENTER);
        btnNumberKey.setText("検索ｺｰﾄﾞ");
        btnNumberKey.setBounds(new Rectangle(314, 5, 82, 21));
        btnNumberKey.setOpaque(true);
        btnNumberKey.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnNumberKey.setForeground(Color.white);
        //
        btnKanaKey.setFont(CAcConstant.FONT_BODYLITERAL);
        btnKanaKey.setHorizontalAlignment(SwingConstants.CENTER);
        btnKanaKey.setText("カナ検索");
        btnKanaKey.setBounds(new Rectangle(398, 5, 82, 21));
        btnKanaKey.setOpaque(true);
        btnKanaKey.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnKanaKey.setForeground(Color.white);
        //
        btnRomanKey.setFont(CAcConstant.FONT_BODYLITERAL);
        btnRomanKey.setHorizontalAlignment(SwingConstants.CENTER);
        btnRomanKey.setText("ローマ字");
        btnRomanKey.setBounds(new Rectangle(482, 5, 82, 21));
        btnRomanKey.setOpaque(true);
        btnRomanKey.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnRomanKey.setForeground(Color.white);
        //
        btnSumBumon.setFont(CAcConstant.FONT_BODYLITERAL);
        btnSumBumon.setHorizontalAlignment(SwingConstants.CENTER);
        btnSumBumon.setText("集計部門");
        btnSumBumon.setBounds(new Rectangle(564, 5, 153, 21));
        btnSumBumon.setOpaque(true);
        btnSumBumon.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnSumBumon.setForeground(Color.white);
        //
        btnZeikbn.setFont(CAcConstant.FONT_BODYLITERAL);
        btnZeikbn.setHorizontalAlignment(SwingConstants.CENTER);
        btnZeikbn.setText("消費税区分");
        btnZeikbn.setBounds(new Rectangle(719, 5, 84, 21));
        btnZeikbn.setOpaque(true);
        btnZeikbn.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnZeikbn.setForeground(Color.white);
        btnZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
        //
        btnYukoKikan.setFont(CAcConstant.FONT_BODYLITERAL);
        btnYukoKikan.setHorizontalAlignment(SwingConstants.CENTER);
        btnYukoKikan.setText("使用期間");
        btnYukoKikan.setBounds(new Rectangle(804, 5, 125, 21));
        btnYukoKikan.setOpaque(true);
        btnYukoKikan.setBackground(CAcConstantMst.COLOR_LITERAL);
        btnYukoKikan.setForeground(Color.white);
        //"取引有り"のラベル表示
        lblHasTorihiki.setFont(CAcConstant.FONT_BODYLITERAL);
        lblHasTorihiki.setHorizontalAlignment(SwingConstants.CENTER);
        lblHasTorihiki.setText("取");
        lblHasTorihiki.setToolTipText("取引先管理する");
        lblHasTorihiki.setBounds(new Rectangle(931, 5, 30, 20));
        lblHasTorihiki.setOpaque(true);
        lblHasTorihiki.setBackground(CAcConstantMst.COLOR_LITERAL);
        lblHasTorihiki.setForeground(Color.white);
        lblHasTorihiki.setBorder(BorderFactory.createLineBorder(Color.black));
        // The header label follows the same visibility rule as the tick boxes, so the label and
        // the column appear or hide together.
        lblHasTorihiki.setVisible(isMitsuoka() || isBubu());
        //
        menFile.setMnemonic('F');
        menFile.setText("ファイル（F）");
        menFile.setBackground(CAcConstantMst.COLOR_PNL1);
        //
        meiClose.setMnemonic('X');
        meiClose.setText("終了（X）");
        meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
        meiClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiClose_actionPerformed(e);
            }
        });
        meiToroku.setMnemonic('S');
        meiToroku.setText("登録（S）");
        meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
        // Ctrl+S runs the same registration path as F8, through meiToroku_actionPerformed.
        meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false));
        meiToroku.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiToroku_actionPerformed(e);
            }
        });
        jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPrint.setMnemonic('P');
        meiPrint.setText("印刷（P）");
        meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK, false));
        meiPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPrint_actionPerformed(e);
            }
        });
        meiCopy.setMnemonic('C');
        meiCopy.setText("コピー（C）");
        meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
        meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
        meiCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiCopy_actionPerformed(e);
            }
        });
        meiTrim.setMnemonic('T');
        meiTrim.setText("切り取り（T）");
        meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
        // The cut item uses Ctrl+X as its accelerator while its mnemonic is T. Both lead to
        // lineCut(true).
        meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
        meiTrim.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTrim_actionPerformed(e);
            }
        });
        meiPaste.setMnemonic('P');
        meiPaste.setText("貼り付け（P）");
        meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
        meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
        meiPaste.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiPaste_actionPerformed(e);
            }
        });
        meiLineIns.setMnemonic('I');
        meiLineIns.setText("行挿入（I）");
        meiLineIns.setBackground(CAcConstantMst.COLOR_PNL1);
        meiLineIns.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiLineIns_actionPerformed(e);
            }
        });
        meiLineDel.setMnemonic('D');
        meiLineDel.setText("行削除（D）");
        meiLineDel.setBackground(CAcConstantMst.COLOR_PNL1);
        meiLineDel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiLineDel_actionPerformed(e);
            }
        });
        meiTorikeshi.setMnemonic('K');
        meiTorikeshi.setText("取消（K）");
        meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
        meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiTorikeshi_actionPerformed(e);
            }
        });
        menEdit.setMnemonic('E');
        menEdit.setText("編集（E）");
        menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
        //
        meiVersion.setText("バージョン情報");
        meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
        meiVersion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiVersion_actionPerformed(e);
            }
        });
        meiHelp.setMnemonic('H');
        meiHelp.setText("ヘルプ（H）");
        meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        meiHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                meiHelp_actionPerformed(e);
            }
        });
        menHelp.setMnemonic('H');
        menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
        menHelp.setText("ヘルプ（H）");


        // その他
        setMaxKetasu();
        // 生成された配列に表示行に対応するコンポーネントを設定します
        txtseishikimeisho[0] = txtSeishikiMeisho;
        // Only element 0 of each row array is assigned in this block, to the template components
        // laid out above. The arrays themselves are what get passed to pnlFGBdSub.add and
        // setEntryFrmItems, and all later code indexes them by screen row from 0 to MaxMeisai - 1.
        txthyojimeisho[0] = txtHyojiMeisho;
        txtnumberkey[0] = txtNumberKey;
        txtkanakey[0] = txtKanaKey;
        txtromankey[0] = txtRomanKey;
        cmbyukokikan[0] = cmbYukoKikan;
        txtsumbumon[0] = txtSumBumon;
        btnsettei[0] = btnSettei;
        chkhastorihiki[0] = chkHasTorihiki;
        txtzeikbn[0] = txtZeikbn;

        // コンポーネントをパネルに配置
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGHdSub, null);
        pnlFGHdSub.add(cmbKamoku, null);
        pnlFGHdSub.add(txtHeaderSumBumon, null);
        pnlFGHdSub.add(btnHyoji, null);
        pnlFGHdSub.add(btnShinki, null);
        pnlFGHdSub.add(jLabel7, null);
        pnlFGHdSub.add(lblHeaderBumon, null);
        pnlFGHdSub.add(lblKamokuYukoKikan, null);
        pnlFGHdSub.add(lblKamokuZeikbn, null);
        //
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(pnlFGBdSub, null);
        pnlFGBdSub.add(btnSeimeisho, null);
        pnlFGBdSub.add(btnHyojimeisho, null);
        pnlFGBdSub.add(btnNumberKey, null);
        pnlFGBdSub.add(btnKanaKey, null);
        pnlFGBdSub.add(btnRomanKey, null);
        pnlFGBdSub.add(btnSumBumon, null);
        pnlFGBdSub.add(btnZeikbn, null);
        pnlFGBdSub.add(btnYukoKikan, null);
        pnlFGBdSub.add(lblHasTorihiki, null);
        // Each body column is added as its whole component array, not as the single template
        // component.
        pnlFGBdSub.add(txtseishikimeisho, null);
        pnlFGBdSub.add(txthyojimeisho, null);
        pnlFGBdSub.add(txtnumberkey, null);
        pnlFGBdSub.add(txtkanakey, null);
        pnlFGBdSub.add(txtromankey, null);
        pnlFGBdSub.add(txtsumbumon, null);
        pnlFGBdSub.add(btnsettei, null);
        pnlFGBdSub.add(txtzeikbn, null);
        pnlFGBdSub.add(cmbyukokikan, null);
        pnlFGBdSub.add(chkhastorihiki, null);
        pnlFGBdSub.add(bodyScrollBar, null);
        //
        //メニューバーの設定
        menFile.add(meiToroku);
        menFile.add(meiPrint);
        menFile.add(meiClose);
        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);
        jMenuBar1.add(menHelp);
        setJMenuBar(jMenuBar1);
        //
        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiLineIns);
        menEdit.add(meiLineDel);
        menEdit.add(meiTorikeshi);
        //
        menHelp.add(meiHelp);

        // 科目一覧
        KamokuArray = CRefTables.getHashojoKamoku();

        // エントリコンポーネントの指定
        setEntryFrmItems(pnlFG, MaxMeisai, 1,
                         cmbKamoku,
                         txtseishikimeisho);

        /*
         　ﾘｽﾅｰ ｾｯﾄ
         */
        addListeners();

        /*
         　画面印刷ON
         */
        HasPrintLink = true;

        /*
         　背景色に対応
         */
        pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
        // Earlier in this method the account list is loaded once into KamokuArray, the grid is
        // registered with MaxMeisai rows, listeners are attached and printing is enabled. The
        // panel is then made mode-sensitive, so changeMode switches the editability of its
        // registered components.
        pnlFG.setModeSensitive(true);


        // The department cells are excluded from mode switching, so they stay read-only even after
        // changeMode(true).
        pnlFG.setModeSensitive(txtsumbumon, false);

        // The form starts locked with no unsaved changes. Only btnShinki_entered and
        // readMyArrayfromSvr switch the panel to changeMode(true), and clearScreen switches it
        // back to false.
        pnlFG.changeMode(false, null);
        setModified(false);

        // Sort arrows are configured after the column header buttons exist. setClearSortFlg and
        // onEnteredShori later change only their sort flag (0, 1 or 2).
        setSortButton();
    }

    /**
     * Copies the frame title into the inherited lblTitle before the base class sets its labels,
     * then applies setMstFrame.
     */
    public void setTitleLabels() {
        lblTitle.setText(getTitle());
        super.setTitleLabels();
        setMstFrame();
    }

    /**
     * Passes F5, F6, F9 and F11 through setEnabledFunctionButton before the base class sets up the
     * function buttons.
     */
    protected void setFunctionButton() {

        setEnabledFunctionButton(btnF5);
        setEnabledFunctionButton(btnF6);
        setEnabledFunctionButton(btnF9);
        setEnabledFunctionButton(btnF11);

        super.setFunctionButton();
    }

    /**
     * 閉じるボタンで無処理で終了しないようにするメソッド.
     * <P>マスタ保守画面では、編集中の変更が消えないようにするメソッドです
     * @param e WindowEvent イベント情報
     */
    protected void processWindowEvent(WindowEvent e) {
    	// WINDOW_CLOSING never reaches the base class. The line selection is cleared and
    	// assureModify is asked, and the frame is disposed only when that returns true. Otherwise
    	// the event is dropped and the window stays open. All other window events go to super.
    	if (e.getID() == WindowEvent.WINDOW_CLOSING) {
    		clearSelectedLine();
    		if(assureModify() == true) {
    			dispose();
    		}
    		return;
    	}
		super.processWindowEvent(e);
	}

    /**
     * Scrolling is handled by the inherited onScrollBarChanged, which is given the adjustment
     * event unchanged.
     */
    void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
    }

    //メニューアクション

    void meiToroku_actionPerformed(ActionEvent e) {
        // 登録処理
        btnF8_actionPerformed(null);
    }

    /**
     * Printing opens the list print frame by class name through runPrintFrm; no data is passed
     * directly from this form.
     */
    void meiPrint_actionPerformed(ActionEvent e) {
        // 印刷処理
        btnF11_actionPerformed();
    }

    void meiClose_actionPerformed(ActionEvent e) {
        // 終了処理
        btnF12_actionPerformed(null);
    }

    void meiCopy_actionPerformed(ActionEvent e) {
        lineCopy(true);
    }

    void meiTrim_actionPerformed(ActionEvent e) {
        lineCut(true);
    }

    void meiPaste_actionPerformed(ActionEvent e) {
        // 貼りつけ
        linePaste(true);

    }

    /**
     * Passing null as the event makes btnF2_actionPerformed skip its Shift branch (e != null &&
     * IsShiftPressed), so the menu item always inserts a line, even while Shift is held.
     */
    void meiLineIns_actionPerformed(ActionEvent e) {
        // 行挿入
        btnF2_actionPerformed(null);
    }

    /**
     * Same null-event rule as the insert item: the menu delete always takes the line-delete path
     * of btnF3_actionPerformed, never the Shift path.
     */
    void meiLineDel_actionPerformed(ActionEvent e) {
        // 行削除

        btnF3_actionPerformed(null);
    }

    void meiTorikeshi_actionPerformed(ActionEvent e) {
        // 取消処理
        btnF7_actionPerformed(null);
    }

    void meiHelp_actionPerformed(ActionEvent e) {
        //ヘルプ表示処理メソッドの起動
        btnF1_actionPerformed(null);
    }

    void meiVersion_actionPerformed(ActionEvent e) {
    }

    /* -----------------------------------------------*/
    /* 一覧初期表示  　　　　　　　　　　　　　　　　  */
    /* ----------------------------------------------*/
    public void show() {
        //科目選択欄を表示します。
        if (KamokuArray != null && KamokuArray.size() > 0) {
            // Before the frame appears, show() selects the first account, remembers it in
            // svKamokuRec and shows its validity and tax labels. It then sets up the header
            // department and draws the grid from index 0. With an empty MyArray, dispContents
            // appends one blank record per row, so all 24 rows show blanks.
            cmbKamoku.setModel(KamokuArray.getComboModel());
            cmbKamoku.setSelectedIndex(0);
            svKamokuRec = (CKamokuRec) cmbKamoku.getSelectedItem();
            dispKamokuJoho();
        }
        else {
            // With no accounts the combo gets a default model and is disabled. svKamokuRec stays
            // null, so kamokuHasZeiKbn returns false and isKamokuSelected blocks both header
            // buttons.
            cmbKamoku.setModel(CRefTables.getDefaultComboBoxModel());
            cmbKamoku.setEnabled(false);
        }

        //集計部門のEnabledを制御する
        setHeaderSumbumonEditable();

        //集計部門を表示する
        dispHeaderBumon();

        // dispHeaderBumon runs before this redraw, so HdSumBumonCDs and the header department
        // codes are already saved when rows are first drawn.
        dispContents(0);

        super.show();
    }

    /* ----------------------------------*/
    /* 最大サイズセット  */
    /* ----------------------------------*/
    public void setMaxKetasu() {
    	// Length limits are set on the template components only: 30 for the formal name, 16 for
    	// the short name, 9 for the code key and 8 for each of the kana and roman keys.
    	txtSeishikiMeisho.setMaxLen(30);
    	txtHyojiMeisho.setMaxLen( 16 );
        txtNumberKey.setMaxLen(9);
        txtKanaKey.setMaxLen(8);
        txtRomanKey.setMaxLen(8);
    }

    /* ----------------------------------*/
    /* Pattern保存  */
    /* ----------------------------------*/
    private void saveHdSumBumon(String PatternCD, String hdSumBumonCD){
    	// Stores the header pattern and department and recomputes HdSumBumonCDs from them.
    	// isBelongtomyBumon, insertLine and lineIsErr check access against that list, so it has to
    	// be refreshed whenever the header department changes.
    	this.CurrentHdPatternCD = PatternCD;
    	this.CurrentHdSumbumonCD = hdSumBumonCD;
    	//ヘッダで選択した部門を含むCD配列として保持する
    	HdSumBumonCDs = CRefArray.getSumBumonCDs(this.RefTables, this.CurrentHdPatternCD, this.CurrentHdSumbumonCD);
    }

    /* ----------------------------------*/
    /* 画面更新処理  */
    /* ----------------------------------*/
    public void dispContents(int indexTop) {

        // Redraws all MaxMeisai rows from data index indexTop and grows MyArray so every screen
        // row has a record. Example: with 5 records and indexTop 0, rows 0 to 4 show data, while
        // rows 5 to 23 each append a new blank Mst, leaving 24 records.
        int scrno;
        // fakeFocusLost returns the component that held focus, and fakeFocusGain gets it back at
        // the end. The whole redraw happens between the two calls.
        JComponent compo = pnlFG.fakeFocusLost();

        // The new top index is stored before the loop, because the loop and setbodyScrollBar both
        // read TopIndex[Bodysu].
        TopIndex[Bodysu] = indexTop;

        int maxIndex = MyArray.getMaxIndex();
        // 画面の明細行にデータをセット
        for (scrno = 0; scrno < MaxMeisai; scrno++) {
            int seq = scrno + TopIndex[Bodysu];

            // Records at or past getMaxIndex() do not exist yet, so those rows take the else
            // branch and are padded.
            if ( seq < maxIndex) {
                //　レコードが存在した場合
                Mst = (CHojokamokuMst) MyArray.get(seq);

                //表示判定　空行かどうかにより表示を行う
                if (Mst.isBlank() == false) {

                    // dispLine and dispBlankLine read the shared field Mst rather than taking a
                    // record, so Mst must hold this row's record before either call.
                    dispLine(scrno);

                }
                else { //空行

                    dispBlankLine(scrno);

                }
            }
            else {
                // レコードが存在しない
                createNewMst();
                // The new blank record is appended at the end of MyArray, and it is also the Mst
                // that dispBlankLine reads for the validity combo model.
                MyArray.add(Mst);

                dispBlankLine(scrno);
            }
        }

        //スクロールバーの設定
        setbodyScrollBar();
        // Focus is handed back only after the scroll bar reflects the new top index and array
        // size.
        pnlFG.fakeFocusGain(compo);
    }

    /* ----------------------------------*/
    /* 　　　一覧末  */
    /* ----------------------------------*/
    public boolean onBodyEndShori(int direction, int modify) {
        // Hands the current array bounds to the base class, which decides how moving past the
        // first or last row is handled.
        return super.onBodyEndShori(direction, modify, MyArray.getMinIndex(),
                                    MyArray.getMaxIndex());
    }

    /* ----------------------------------*/
    /* エンター処理  */
    /* ----------------------------------*/
    public JComponent onEnteredShori(SyreLiaEvent e) {
        // ret becomes true only after a sort button ran without an exception. Only then is the
        // focus target recomputed below.
        boolean ret = false;
        CHojokamokuMst svMst = null;
        // The data index used for sorting is the top row when no row is current. Example:
        // CurrentIndex -1 with TopIndex 0 gives 0; CurrentIndex 3 with TopIndex 24 gives 27.
        int index = (CurrentIndex < 0) ? TopIndex[Bodysu] : TopIndex[Bodysu] + CurrentIndex;

        // The row record is captured before any sort, so the blank test below looks at the row
        // that was current when the button was pressed.
        if (CurrentIndex >= 0 && IsHyoji) {
            svMst = (CHojokamokuMst) MyArray.get(CurrentIndex + TopIndex[Bodysu]);
        }

        // Header buttons and the department 設定 buttons are handled first. For grid columns the
        // event Source is the whole component array, and Index is the screen row.
        if (e.Source == btnShinki) {
            btnShinki_entered(e);

        }
        else if (e.Source == btnHyoji) {
            btnHyoji_entered(e);

        }
        else if (e.Source == btnsettei) {
        	//集計部門設定
        	btnSettei_entered(e);

        }
        else if (IsHyoji &
                 (((e.Source == btnSeimeisho) |
                   (e.Source == btnHyojimeisho) |
                   (e.Source == btnNumberKey) |
                   (e.Source == btnKanaKey) |
                   (e.Source == btnRomanKey) |
                   (e.Source == btnSumBumon) |
                   (e.Source == btnYukoKikan) |
                   (e.Source == btnZeikbn)))) {
            // Sort buttons act only while a list is displayed (IsHyoji). MyArray.setCurrentIndex
            // records the current data index before sorting, and getCurrentIndex is read again
            // afterwards to choose the row that gets focus.
            isException = false;
            try {
                MyArray.setCurrentIndex(index);
                if (e.Source == btnSeimeisho) {
                    btnSeimeisho_entered();
                }
                else if (e.Source == btnHyojimeisho) {
                    btnHyojimeisho_entered();
                }
                else if (e.Source == btnNumberKey) {
                    btnNumberKey_entered();
                }
                else if (e.Source == btnKanaKey) {
                    btnKanaKey_entered();
                }
                else if (e.Source == btnRomanKey) {
                    btnRomanKey_entered();
                }
                else if (e.Source == btnSumBumon) {
                	btnSumBumon_entered();
                }
                else if (e.Source == btnYukoKikan) {
                    btnYukoKikan_entered();
                }
                else if (e.Source == btnZeikbn) {
                	btnZeikbn_entered();
                }
            }
            catch (CAcException ex) {
                // A failed sort shows the exception, keeps ret false and leaves focus on the
                // current component. sortDisp has already reset every sort flag through clearSort
                // before rethrowing.
                CMsgBox.show(this, ex);
                ret = false;
                isException = true;
                NextCompo = getCurrentCompo();
            }

            // After a successful sort the pressed button shows sort flag 1 when its column flag is
            // now true (it was passed as asc) and 2 when it is false.
            if (!isException) {
                if (e.Source == btnSeimeisho) {
                    btnSeimeisho.setSortFlg((sortSeimeisho == true) ? 1 : 2);
                }
                else if (e.Source == btnHyojimeisho) {
                    btnHyojimeisho.setSortFlg((sortHyojimeisho == true) ? 1 : 2);
                }
                else if (e.Source == btnNumberKey) {
                    btnNumberKey.setSortFlg((sortNumberKey == true) ? 1 : 2);
                }
                else if (e.Source == btnKanaKey) {
                    btnKanaKey.setSortFlg((sortKanaKey == true) ? 1 : 2);
                }
                else if (e.Source == btnRomanKey) {
                    btnRomanKey.setSortFlg((sortRomanKey == true) ? 1 : 2);
                }
                else if (e.Source == btnSumBumon) {
                    btnSumBumon.setSortFlg((sortSumBumon == true) ? 1 : 2);
                }
                else if (e.Source == btnYukoKikan) {
                    btnYukoKikan.setSortFlg((sortKikan == true) ? 1 : 2);
                }
                else if (e.Source == btnZeikbn) {
                    btnZeikbn.setSortFlg((sortZeikbn == true) ? 1 : 2);
                }
                ret = true;

            }
        }

        // setClearSortFlg runs after the new button got its flag, so only the previously sorted
        // column's arrow is reset.
        if (ret) {

            // SortFlagの消去
            setClearSortFlg();
            // When no row was current or that row was blank, focus stays on the current component.
            // Otherwise it moves to the screen row that getScrIndexReDisp maps
            // MyArray.getCurrentIndex() to.
            if (svMst == null || svMst.isBlank() == true) { // 最終入力行の場合
                NextCompo = getCurrentCompo();

            }
            else { // 入力された行にjumpさせます。
                NextCompo = getCurrentCompo(getScrIndexReDisp(MyArray.
                    getCurrentIndex()));
            }
        }
        // The base handler runs for every entered event, including those handled above, after
        // NextCompo has been chosen.
        return super.onEnteredShori(e);
    }

    /* ----------------------------------*/
    /* ポップアップ処理  */
    /* ----------------------------------*/
    public void onFocusGetShori(SyreLiaEvent evt) {

        // The base focus handling runs first. The popups set up here are then attached to the
        // field that just gained focus.
        super.onFocusGetShori(evt);

        // ポップアップ処理--------------------------------------------------------

        if (evt.Source == txtHeaderSumBumon) {
        	setHeaderBumonPopup();

        }
        else if(evt.Source == txtzeikbn
        		&& kamokuHasZeiKbn()){
            // The tax popup is rebuilt on each focus from ZeikbnArray, which prepareZeikbnArray
            // fills only when the account has a tax category, so this branch is skipped otherwise.
            // A null or empty list sets an error message instead of a popup.
            if (ZeikbnArray != null && ZeikbnArray.getSize() > 0) {
                ZeikbnPopupList = new CPopupRefSortList(this, ZeikbnArray, null);
                txtzeikbn[evt.Index].setPopupList(ZeikbnPopupList);
            }
            else {
            	setErrMsgLabel(getCurrentCompo(), CMessages.getMessage(9), CMessages.getMessage(13));
            }
        }
        // Menu items and F2, F3, F4, F7 and F8 are re-evaluated on every focus change, since their
        // state depends on the focused row.
        btnControl();
    }

    /* ----------------------------------*/
    /* 確定処理  */
    /* ----------------------------------*/
    public void onConfirmShori(SyreLiaEvent e) {
        // Runs when a field is confirmed. It marks the changed record, points Mst at the row's
        // record (or null), applies the column check for the event source, and then refreshes tax,
        // department and tick display for that row.
        int index;
        super.onConfirmShori(e);

        MyArray.hello();

        // Converts the screen row to a data index. A header event, whose Index is negative, gives
        // an index that can fall outside the array, which is why Mst can become null.
        index = e.Index + TopIndex[Bodysu];

        //更新された項目があった場合にMyArrayに設定する
        if (e.ChangeFlg & CurrentIndex >= 0) {
            // Only grid changes with a current row mark the element as updated. Mst is then set
            // only when the index lies in [getMinIndex(), getMaxIndex()); for example, with bounds
            // 0..30, index 30 leaves Mst null.
            MyArray.update(index);

        }
        // Mstを設定します
        Mst =
            (MyArray.getMinIndex() <= index & index <
             MyArray.getMaxIndex()) ? (CHojokamokuMst) MyArray.get(index) : null;

        // Confirming the header department saves it through saveHdSumBumon. If it changed while a
        // list is open, the list is dropped and the screen cleared without an assureModify prompt.
        if (e.Source == txtHeaderSumBumon) {
        	checktxtHeaderSumBumon();
        	if(e.ChangeFlg && IsHyoji){
        		//追加・表示状態で集計部門が変更された場合はロック開放・画面クリアを行う
	   	        releaseLock();
	   	        clearScreen();
        	}

        }
        // The column checks below dereference Mst without a null test, so they rely on the grid
        // row mapping to a record, which dispContents guarantees by padding.
        if (e.Source == txtseishikimeisho) { //正式名称
            checkSeimeisho(e);

        }
        else if (e.Source == txthyojimeisho) { //表示名称
            checkHyojimeisho(e);

        }
        else if (e.Source == txtnumberkey) { //コードキー
            checkCodeky(e);

        }
        else if (e.Source == txtkanakey) { // カナキー
            checkKanaky(e);

        }
        else if (e.Source == txtromankey) { //ローマ字キー
            checkRomanky(e);

        }
        else if (e.Source == cmbyukokikan) { //有効期間
            // ENTER on the last row's validity combo scrolls by one row. Example: with TopIndex 0,
            // dispContents(1) runs and focus goes to txtseishikimeisho[23], the new bottom row,
            // which shows record 24.
            if ((e.Command.equals("ENTER")) & (e.Source == cmbyukokikan) &
                (e.Index == MaxMeisai - 1)) {
                dispContents(TopIndex[Bodysu] + 1);
                NextCompo = txtseishikimeisho[MaxMeisai - 1];
            }
        }
        else if (e.Source == chkhastorihiki) { //"取引有り"チェック
        	// The same one-row scroll for the tick box, which is the last column when the tick
        	// column is shown (see setFieldToPaint).
        	if ((e.Command.equals("ENTER")) & (e.Source == chkhastorihiki) &
        		(e.Index == MaxMeisai - 1)) {
        		dispContents(TopIndex[Bodysu] + 1);
        		NextCompo = txtseishikimeisho[MaxMeisai - 1];
        	}
        }
        else if (e.Source == txtzeikbn) { // 消費税区分コード
        	checktxtZeikbn(e);
        }
        // After any changed grid field other than the tax cell itself, the row's tax cell is
        // redrawn. A row that just stopped being blank therefore shows the account's category.
        if(kamokuHasZeiKbn()
        	&& e.ChangeFlg & CurrentIndex >= 0
        	&& e.Source != txtzeikbn){
        	displineZeikbn(e);
        }

        // Both run after the column checks, so they see the Mst values just copied from the
        // screen. Each returns early when management is off, the event is a header event, or Mst
        // is null.
        setDefSumBumon(e); // 集計部門
        setHasTorihiki(e); // "取引有り"
    }


    //コンポーネント上で集計部門を設定していない行にヘッダの集計部門を設定する
    //ただし追加・表示状態のみ対象とする
    private void setDefSumBumon(SyreLiaEvent e) {
        // Gives a row that has no department the header department, but only while a list is open,
        // the row changed and the row is not blank. Example: header pattern P with department D,
        // and a row with SumBumon null, gets PatternCD P and SumBumonCD D.
        if(this.isbumonkanri==false) return;

        if(e.Index < 0) return;


        if(Mst == null) return;

        if (IsHyoji && e.ChangeFlg &&  Mst.isBlank()==false) {//表示状態で明細行に変更があった場合のみ対応
            if (Mst.SumBumon == null) {
                Mst.PatternCD = this.CurrentHdPatternCD;
                Mst.SumBumonCD = this.CurrentHdSumbumonCD;
                Mst.SumBumon = null;

                // If D is not found under P, SumBumon stays null while the codes stay set.
                // checkIsMukoSumBumon then reports the row, and lineIsErr stops registration,
                // unless the code is empty or "0000".
                CRefArray bumonHojoArray = CRefTables.getBumon(Mst.PatternCD);
                if(bumonHojoArray != null){
                    Mst.SumBumon = (CBumonRec)bumonHojoArray.get(Mst.SumBumonCD);
                }

                if (Mst.SumBumon != null) {
                    // The cell text changes only when a department record was found. Otherwise the
                    // cell keeps its current text.
                    txtsumbumon[e.Index].setText(Mst.SumBumon.HyojiMeisho);
                }
            }
        }

        return;
    }

    private void setHasTorihiki(SyreLiaEvent e){
    	// Pushes Mst.HasTorihiki back into the row's tick box under the same conditions as
    	// setDefSumBumon, including the department management check.
    	if(isbumonkanri == false) return;

    	 if(e.Index < 0) return;


         if(Mst==null) return;

         if (IsHyoji && e.ChangeFlg &&  Mst.isBlank()==false) {//表示状態で明細行に変更があった場合のみ対応
        	 //取引有り/無しのチェック情報を設定する
        	 this.chkhastorihiki[e.Index].setSelected(Mst.HasTorihiki);
         }

         return;
    }





    /* ----------------------------------*/
    /* 変更の処理  */
    /* ----------------------------------*/
    public void onChangedShori(SyreLiaEvent evt) {

        // Any change on a grid row (Index >= 0) marks the form modified. Header changes, with a
        // negative Index, do not.
        if (!isModified() & evt.Index >= 0) {
            setModified(true);

        }
        //科目が変わった場合は科目情報を表示する
        if (evt.Index < 0 && evt.Source == cmbKamoku) {
        	//未登録の変更がある場合
            if(assureModify() == false){
                // The combo already shows the new account when this handler runs. If the user
                // keeps the pending edits, the previous account in svKamokuRec is selected again
                // and nothing else changes.
                cmbKamoku.acSetSelectedItem(svKamokuRec);
                return ;
            }

            //画面表示状態だった場合はクリアする
            if (IsHyoji) {
                // An open list belongs to the old account, so it is dropped, the screen is cleared
                // and the selection removed before the new account is stored.
                releaseLock();
                clearScreen();
                clearSelectedLine();
            }
            // svKamokuRec is updated only after the checks above. From then on, tax logic, reads
            // and selection info all use the new account.
            svKamokuRec = (CKamokuRec) cmbKamoku.getSelectedItem();
            dispKamokuJoho();
        }

        //画面の表示状態チェック
        if (IsHyoji) {
            if (!isModified() & evt.Index >= 0) {
                setModified(true);
            }

            if (evt.Index >= 0) { //明細行に操作があった場合
                //対象のオブジェクトをMyArrayから取得、その後画面の情報から変更状態とする
                int index = evt.Index + TopIndex[Bodysu];
                // The element is marked updated, and Mst is pointed at it so that
                // checkchkhastorihiki writes into this row's record. Text columns are copied into
                // Mst later, in onConfirmShori.
                MyArray.update(index);
                Mst = (CHojokamokuMst) MyArray.get(index);

                if(evt.Source == chkhastorihiki){
                	//取引有り
                	checkchkhastorihiki(evt);
                }
            }
        }
        // Edit and function buttons are refreshed after every change, because cut, delete and
        // registration depend on the current rows.
        btnControl();

    }

    /* ----------------------------------*/
    /* onPaint関連処理  */
    /* ----------------------------------*/
    /**
     * フィールド・タイトルをpublicプロパティーへ振り当てます
     */
    @Override
	public void setFieldToPaint() {
        // Gives the panel its first and last grid columns and the array's minimum index, which the
        // base class uses for painting and row navigation.
        super.setFieldToPaint();
        //明細行の一覧
        pnlFG.SttCompo = txtseishikimeisho;
        // The last column is the validity combo unless the tick column is shown; this matches the
        // ENTER scrolling in onConfirmShori.
        if(isMitsuoka()==false && isBubu()==false){
        	pnlFG.EndCompo = cmbyukokikan; // 末尾コンポーネント
        }else{
        	pnlFG.EndCompo = chkhastorihiki; // 末尾コンポーネント "取引有り"
        }
        // The minimum index comes from MyArray, so the call is valid only after the array exists,
        // which the constructor ensures.
        pnlFG.MinIndex = MyArray.getMinIndex();

    }

    /**
     * 行が空行がどうか
     * @param index int
     * @return boolean (true:空行である  false:空行ではない)
     */
    public boolean lineIsBlank(int index) {
        // There is no bounds check here. Callers such as finalCheck and beforeUpdate loop only
        // from getMinIndex() to getMaxIndex() - 1.
        return ((CHojokamokuMst) MyArray.get(index)).isBlank();
    }

    /**
     * 行に対応するデータを返します
     * @param index int
     * @return Object
     */
    @Override
	public Object getLineObject(int index) {
        return MyArray.get(index);
    }

    /**
     * 行を挿入します
     * @param index データ行インデックス
     * @param objIO CXmlIO[]
     */
    @Override
	public void insertLine(int index, CXmlIO[] objIO)
    {
        /** 反映する行が補助科目マスタかの確認 */
        if (! (objIO[index] instanceof CHojokamokuMst))
        {
            // Element index of objIO is both tested and inserted. Anything other than a
            // CHojokamokuMst is ignored and MyArray is left unchanged.
            return;
        }
        else {
          // The element is inserted index rows below the current row. Example: TopIndex 24,
          // CurrentIndex 2 and index 1 insert it at data index 27, pushing later records down.
          Mst = (CHojokamokuMst)objIO[index];

          // MyArrayに追加します。

          MyArray.add(TopIndex[Bodysu] + CurrentIndex + index, Mst);
        }

        Mst.getYukokikanCM();
        // The inserted record gets an empty ID, its used-all flag is cleared, and setup is called
        // with the current fiscal year, so it no longer carries the identity of the record it came
        // from.
        Mst.ID = "";
        Mst.setUsedAllFlg(false);
        Mst.setup(currentnendo);

        //ヘッダの部門指定で参照できない部門の場合はヘッダの部門に置き換える
        if(Mst.SumBumon != null){
            // A department the header's list cannot modify (ACCESS_MOD) is replaced by the header
            // department, looked up again under the header pattern.
            if(CRefRec.canAccessBySumBumon( Mst.SumBumon.SumBumonCds, this.HdSumBumonCDs, CRefRec.ACCESS_MOD ) == false){
            	//クリア
                Mst.PatternCD = this.CurrentHdPatternCD;
                Mst.SumBumonCD = this.CurrentHdSumbumonCD;
                Mst.SumBumon = null;

                CRefArray bumonHojoArray = CRefTables.getBumon(Mst.PatternCD);
                if(bumonHojoArray != null){
                    Mst.SumBumon = (CBumonRec)bumonHojoArray.get(Mst.SumBumonCD);
                }
            }
        }

        //SumBumonがnullの場合（ﾍｯﾀﾞ部門も無い or ﾍｯﾀﾞ部門に存在しない）
        if (Mst.SumBumon == null) {
            // When no department record resolves, both codes are set to null, so the row shows an
            // empty department cell rather than the invalid marker.
            Mst.SumBumonCD = null;
            Mst.PatternCD = null;
        }
    }

    /**
     * 行を削除します
     * @param index int
     */
    @Override
	public void deleteLine(int index, int maxSize) {
        // Unlike btnF3_actionPerformed, this removal makes no canDelete check.
        MyArray.remove(maxSize - index);
    }


    public void this_keyPressed(KeyEvent e)
    {
        // Passes the array bounds so the base key handling keeps navigation inside the records,
        // then refreshes the buttons for the new focus.
        super.this_keyPressed(e, MyArray.getMinIndex(),MyArray.getMaxIndex());
        btnControl();
    }

    /* ----------------------------------*/
    /* ロックさせるボタンの選択  */
    /* ----------------------------------*/
    public boolean isCurrentSet(SyreLiaEvent e) {
        // ソートボタンの場合はカレント設定しない
        if (((e.Source == btnSeimeisho) | (e.Source == btnHyojimeisho) |
             (e.Source == btnNumberKey) | (e.Source == btnKanaKey) |
             (e.Source == btnRomanKey) | (e.Source == btnYukoKikan) |
             (e.Source == btnSumBumon) | (e.Source == btnZeikbn))) {
            // The eight column sort buttons return false; every other source returns true.
            return false;
        }
        return true;

    }

     /**
     *  TopUIの終了処理
     */
    public void dispose()
    {
        // Background reading is stopped before the array is terminated. Only then is the base
        // frame disposed.
        MyArray.stopReceiving();
        MyArray.terminateMst();

        super.dispose();
    }

    /* ----------------------------------*/
    /* コピー ボタン制御  */
    /* ----------------------------------*/
    public boolean isCopyEnabled(){
        return super.isCopyEnabled();
    }

    /* ----------------------------------*/
    /* 行追加処理（ローカルF2）  */
    /* ----------------------------------*/
    @Override
    public void btnF2_actionPerformed(ActionEvent e) {
    	// A real F2 event with Shift held is handled by the base class; btnControl maps Shift+F2
    	// to copy. Menu calls pass null and never take this branch.
    	if(e != null && IsShiftPressed){
    		super.btnF2_actionPerformed(e);
    		return;
    	}

    	// 選択範囲をクリア
    	clearSelectedLine();

        int index;

        index = CurrentIndex;
        // Nothing happens without a current row. Example: TopIndex 24 and CurrentIndex 2 insert a
        // blank record at 26, and the old record 26 moves to 27.
        if (index >= 0) {
            createNewMst();
            MyArray.add(TopIndex[Bodysu] + CurrentIndex, Mst);
            // The redraw keeps the same top row, so the blank row appears where the cursor was.
            // The last record may move off-screen.
            dispContents(TopIndex[Bodysu]);

            //変更フラグを更新します
            setModified(true);
            getCurrentCompo().requestFocus();
        }
    }

    /* ----------------------------------*/
    /* 行削除処理（ローカルF3）  */
    /* ----------------------------------*/
    @Override
    public void btnF3_actionPerformed(ActionEvent e) {
    	// Shift plus a real F3 event goes to the base class, which btnControl maps to cut.
    	if(e != null && IsShiftPressed){
    		super.btnF3_actionPerformed(e);
    		return;
    	}

    	// 選択範囲をクリア
    	clearSelectedLine();

        /** ファンクションキーの有効・無効の状態をチェックします */
        if (btnF3.isEnabled() == false){
            // The button state from btnControl decides here as well, so menu calls do nothing
            // while F3 is disabled.
            return;
        }

    	//削除できない行は削除しない
    	if(((CHojokamokuMst)MyArray.get( TopIndex[Bodysu] + CurrentIndex)).canDelete() == false){
    		// Records whose canDelete() is false stay in place. Afterwards the record is removed,
    		// the grid is redrawn from the same top (dispContents pads the freed row with a blank)
    		// and the form is marked modified.
    		return;
    	}


        // MyArrayから一行削除します。
        MyArray.remove(TopIndex[Bodysu] + CurrentIndex);

        // 画面のデータを更新します。
        dispContents(TopIndex[Bodysu]);

        // 変更フラグを更新します
        setModified(true);
        getCurrentCompo().requestFocus();
    }

    /* ----------------------------------*/
    /* 取消（F7）  */
    /* ----------------------------------*/
    @Override
    public void btnF7_actionPerformed(ActionEvent e) {
    	// Cancels the open list only after assureModify agrees. The lock is then released, the
    	// screen cleared, and focus returned to the account combo.
    	clearSelectedLine();

    	if(assureModify() == false){
            getCurrentCompo().requestFocus();
            return;
    	}else{
    	    releaseLock();
    	    clearScreen();
    		cmbKamoku.requestFocus();
            return;
    	}
	}

    /* ----------------------------------*/
    /* 登録処理  */
    /* ----------------------------------*/
    @Override
    public void btnF8_actionPerformed(ActionEvent e) {
    	// The selection is cleared and focus re-requested before checking. finalCheck stops at the
    	// first bad row, moves focus there and shows a message.
    	clearSelectedLine();
        getCurrentCompo().requestFocus();

        // 登録前のチェック
        if (finalCheck() == false) {
            return;
        }

        // 更新してよろしいですか
        if (CMsgBox.show(this, 51, "",
                             CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
            getCurrentCompo().requestFocus();
            return;
        }

        // CatchEx is reset so that an error left from an earlier run is not reported. The work
        // runs inside CAcWait, so exceptions are stored in CatchEx instead of propagating.
        CatchEx = null;
        setWaitCursor();
        new CAcWait(this, CMessages.getMessage(58), null) {
            public void execute() {
                try {
                    //update前のチェック
                    beforeUpdate();
                    // beforeUpdate adjusts tax categories and marks those rows as updated before
                    // the single MyArray.update() call writes the changes.
                    MyArray.update();
                }
                catch (CAcException e) {
                    CatchEx = e;
                }
            }
        }.go();

        // The cursor is restored on both success and failure. The form is marked unmodified only
        // when CatchEx is still null.
        setNormalCursor();

        // エラーをcatchした場合
        if (CatchEx != null) {
            CMsgBox.show(getFrame(), CatchEx);
            return;
        }

        setModified(false);

    }
    //update前の処理
    private void beforeUpdate(){

    	// Normalises tax categories before saving, for every non-blank row. When the account has a
    	// category, a row equal to it is stored as an empty ID, meaning "same as account". When
    	// the account has none, any row category is cleared. Each altered row is marked with
    	// MyArray.update(i).
    	int minIndex = MyArray.getMinIndex();
    	int maxIndex = MyArray.getMaxIndex();
    	CHojokamokuMst mst;
		for (int i= minIndex ; i< maxIndex; i++) {
			mst = (CHojokamokuMst) MyArray.get(i);
			if(lineIsBlank( i ) == false){
				//消費税区分が科目と同じ場合、または科目に消費税区分がない場合は空にします
				if(kamokuHasZeiKbn()){
					// A null row ID becomes empty first, so the equals call on it cannot throw.
					if(mst.ZeiKbnID==null) mst.ZeiKbnID = "";

					// Example: account category K and a row with K gives an empty ID and a null
					// ZeiKbnRec; a row with a different category keeps it unchanged.
					if(mst.ZeiKbnID.equals(this.svKamokuRec.ZeiKbnID)){
						mst.ZeiKbnID = "";
						mst.ZeiKbnRec = null;
						MyArray.update(i);
					}
				}else{
					// Without an account category, only rows that actually hold an ID are cleared
					// and marked, so untouched rows are not flagged as updated.
					if(mst.ZeiKbnID!=null && !mst.ZeiKbnID.equals("")){
						mst.ZeiKbnID = "";
						mst.ZeiKbnRec = null;
						MyArray.update(i);
					}
				}
			}
		}
    }

    /* ---------------------------------*/
    /* 印刷処理  */
    /* ----------------------------------*/
	public void btnF11_actionPerformed() {
        // The print frame is named by its fully qualified class name and started by the base
        // class.
        super.runPrintFrm("LandeTro.CPIchiranHyoHojoKamokuMstFrm");
    }

    /* ----------------------------------*/
    /* 終了処理  */
    /* ----------------------------------*/
    @Override
    public void btnF12_actionPerformed(ActionEvent e) {
    	// The frame closes only when assureModify returns true; otherwise focus goes back to the
    	// current field.
    	clearSelectedLine();
    	if(assureModify())
            dispose();
    	else
            getCurrentCompo().requestFocus();
    }

    /* ----------------------------------*/
    /* Mstの作成  */
    /* ----------------------------------*/
    private void createNewMst(){
        //レコードの新規追加処理
        Mst = new CHojokamokuMst();
        // A blank record has empty strings, not null, in every text field and in both department
        // codes, and SumBumon is null. isBlank() decides later whether such a record counts as a
        // line.
        Mst.SeishikiMeisho = "";
        Mst.HyojiMeisho = "";
        Mst.NumberKey = "";
        Mst.KanaKey = "";
        Mst.RomanKey = "";
        Mst.SumBumonCD = "";
        Mst.PatternCD = "";
        Mst.SumBumon = null;
        // HasTorihiki is set true unless isMitsuoka() is true and isBubu() is false. Example:
        // neither contract gives true; isMitsuoka alone leaves the record's default value; isBubu
        // gives true.
        if(isMitsuoka() == false || isBubu() == true){
        	//デフォルトでONとする
        	Mst.HasTorihiki = true;
        }
    }
    /* ----------------------------------*/
    /* 特定行のデータ表示　  */
    /* ----------------------------------*/
    private void dispLine(int scrno){
    	// Read-only records (CAcRec.READ_ONLY) lock the whole row, the tax cell and the department
    	// button, and are drawn in the read-only colour. Other records are editable and use the
    	// modify colour.
    	boolean isFixed = (Mst.getStatus() == CAcRec.READ_ONLY) ? true : false;

    	if(isFixed ){
    		pnlFG.changeMode(scrno, false, CAcConstant.COLOR_RMODECHAR);
    		txtsumbumon[scrno].setForeground(CAcConstant.COLOR_RMODECHAR);
    	}else{
    		pnlFG.changeMode(scrno, true, CAcConstant.COLOR_MMODECHAR);
    		txtsumbumon[scrno].setForeground(CAcConstant.COLOR_MMODECHAR);
    	}

        txtseishikimeisho[scrno].setText(Mst.SeishikiMeisho);
        txthyojimeisho[scrno].setText(Mst.HyojiMeisho);
        txtnumberkey[scrno].setText(Mst.NumberKey);
        txtkanakey[scrno].setText(Mst.KanaKey);
        txtromankey[scrno].setText(Mst.RomanKey);

        // Each row gets its validity combo model from its own record, so rows can differ in their
        // period choices.
        cmbyukokikan[scrno].setModel(Mst.getYukokikanCM());

        //消費税区分の表示
        if(kamokuHasZeiKbn()){
        	//科目に設定あり

        	//修正flagに合わせて設定
            txtzeikbn[scrno].setAcEditable(isFixed == false);

            // The tax cell shows the row's own category when its ID is set and still found in
            // ZeikbnArray. It falls back to the account's category when the ID is empty or no
            // longer found.
            CRefRec rec = null;
            if(Mst.ZeiKbnID != null && CSjis.AcTrim(Mst.ZeiKbnID).equals("") == false){
            	rec = this.ZeikbnArray.get(Mst.ZeiKbnID);
            	if(rec==null){
            		//データがない（削除された）場合は科目の消費税区分
            		rec = this.ZeikbnArray.get(this.svKamokuRec.ZeiKbnID);
            	}
            }else{
            	// The account's entry in ZeikbnArray is the copy labelled (科目と同じ) built by
            	// prepareZeikbnArray, so inheriting rows show that label.
            	rec = this.ZeikbnArray.get(this.svKamokuRec.ZeiKbnID);
            }

            //紐づくデータが存在するか
            if(rec == null){
            	txtzeikbn[scrno].setText("");
            	txtzeikbn[scrno].setRefRec(null);
            }else{
                txtzeikbn[scrno].setText(rec.HyojiMeisho);
                txtzeikbn[scrno].setRefRec(rec);
            }
        }else{
        	txtzeikbn[scrno].setAcEditable(false);

            txtzeikbn[scrno].setText("");
            txtzeikbn[scrno].setRefRec(null);
        }

        //集計部門表示
        if(this.isbumonkanri){
            // Read-only rows cannot change department either; other rows get an active 設定 button.
            if(isFixed ){
        		btnsettei[scrno].setAcEditable(false);//修正不可の場合には部門変更も不可とする
        		btnsettei[scrno].setEnabled(false);
        	} else {
        		btnsettei[scrno].setAcEditable(true);
        		btnsettei[scrno].setEnabled(true);
        	}

			// The department cell shows the resolved department's name. An empty code or the code
			// "0000" shows nothing, and any other code without a resolved department shows
			// CInputRestrict.MUKO_LITERAL.
			if(Mst.SumBumon != null){
				//正しい情報が設定されている場合
				txtsumbumon[scrno].setText(Mst.SumBumon.HyojiMeisho);
			} else {
				if(Mst.SumBumonCD == null || Mst.SumBumonCD.trim().equals("")){
					//何も設定されていない場合
					txtsumbumon[scrno].setText("");
				}else{
					if (Mst.SumBumonCD.equals("0000") == false) {
						//部門が見つからない場合は「無効」と表示する
						txtsumbumon[scrno].setText(CInputRestrict.MUKO_LITERAL);
					} else {
						txtsumbumon[scrno].setText("");
					}
				}
			}
		}else{
			txtsumbumon[scrno].setText("");
    		btnsettei[scrno].setAcEditable(false);
    		btnsettei[scrno].setEnabled(false);
		}

        // The tick box mirrors the record's HasTorihiki, and setenabledComponent then enables it
        // only while a list is open.
        chkhastorihiki[scrno].setSelected(Mst.HasTorihiki);
        setenabledComponent(scrno);
    }

    /* ----------------------------------*/
    /* 特定行の白紙表示　 */
    /* ----------------------------------*/
    /**
     *  データ取得時に、空き行にする
     * @param scrno int
     */
    private void dispBlankLine(int scrno) {

        // Blank rows are editable only while a list is open. Before 表示 or 追加 they are locked but
        // drawn in the modify colour.
        if (IsHyoji) {
            pnlFG.changeMode(scrno, true, CAcConstant.COLOR_MMODECHAR);

        }
        else {
            pnlFG.changeMode(scrno, false, CAcConstant.COLOR_MMODECHAR);

        }
        txtsumbumon[scrno].setForeground(CAcConstant.COLOR_MMODECHAR);

        txtseishikimeisho[scrno].setText("");
        txthyojimeisho[scrno].setText("");
        txtnumberkey[scrno].setText("");
        txtkanakey[scrno].setText("");
        txtromankey[scrno].setText("");

        // Needs a non-null Mst, because the validity combo model comes from it; dispContents and
        // readMyArrayfromSvr create one before every blank row.
        cmbyukokikan[scrno].setModel(Mst.getYukokikanCM());
        txtsumbumon[scrno].setText("");
        //集計部門
        if(this.isbumonkanri && this.IsHyoji){
    		btnsettei[scrno].setAcEditable(true);
    		btnsettei[scrno].setEnabled(true);
		}else{
    		btnsettei[scrno].setAcEditable(false);
    		btnsettei[scrno].setEnabled(false);
		}

        //消費税区分 初期化
        txtzeikbn[scrno].setText("");
        txtzeikbn[scrno].setRefRec(null);
        // The tax cell of a blank row is editable only when the account has a tax category.
        txtzeikbn[scrno].setAcEditable(kamokuHasZeiKbn());

        //"取引有り"
        chkhastorihiki[scrno].setSelected( false );
        setenabledComponent(scrno);
    }

    /* ----------------------------------*/
    /* スクロールバー制御  */
    /* ----------------------------------*/
    /**
     * スクロールバーの制御を行う
     */
    private void setbodyScrollBar() {

        // Maps the grid onto the array. Example: minimum index 0, maximum 30 and TopIndex 6 give a
        // thumb covering records 6 to 29 out of 0 to 30.
        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(),
                                MyArray.getMaxIndex());
    }

    /* ----------------------------------*/
    /* pattern選択の変更チェック  */
    /* ----------------------------------*/
    /**
     *  txtHeaderSumBumon確定時の処理
     */
    private void checktxtHeaderSumBumon(){
        // The header field's reference record decides the saved department. When a department is
        // chosen, its pattern is looked up from the department ID.
        CBumonRec rec = (CBumonRec)txtHeaderSumBumon.getRefRec();
        if (rec != null){
            saveHdSumBumon(CRefTables.getPatternRec(rec.ID).ID, rec.ID);
        } else {
        	// With nothing chosen, the header falls back to the user's InputRestrict pattern and
        	// department.
        	saveHdSumBumon(InputRestrict.getPatternCD(), InputRestrict.getSumBumonCD());
        }
    }

    /**
     * 正式名称のチェック
     * @param SyreLiaEvent e
     */
    private void checkSeimeisho( SyreLiaEvent e ) {

    	// A blank formal name shows an error and stores an empty string, which lineIsErr reports
    	// at registration. Otherwise the text is stored with trailing spaces removed.
    	if(CSjis.AcTrim(txtseishikimeisho[e.Index].getText()).equals("")){
    		setErrMsgLabel(txtseishikimeisho[e.Index], CMessages.getMessage(7));
    		Mst.SeishikiMeisho = "";

    	}else{
    		Mst.SeishikiMeisho = CSjis.AcRightTrim(txtseishikimeisho[e.Index].getText());
    	}

		// When the short name is still blank, it is filled from the formal name. Typing only the
		// formal name therefore sets both.
		if(CSjis.AcTrim(txthyojimeisho[e.Index].getText()).equals("")){
			txthyojimeisho[e.Index].setText(Mst.SeishikiMeisho);
			Mst.HyojiMeisho = txthyojimeisho[e.Index].getText();
		}
    }

    /**
     * 表示名称のチェック
     * @param SyreLiaEvent e
     */
    private void checkHyojimeisho( SyreLiaEvent e ) {

    	// Same rule as the formal name: blank shows an error and stores empty, otherwise the
    	// right-trimmed text is stored.
    	if(CSjis.AcTrim(txthyojimeisho[e.Index].getText()).equals("")){
    		setErrMsgLabel(txthyojimeisho[e.Index], CMessages.getMessage(7));
    		Mst.HyojiMeisho = "";

    	}else{
    		Mst.HyojiMeisho = CSjis.AcRightTrim(txthyojimeisho[e.Index].getText());
    	}

    }

    /**
     * コードキーのチェック
     * @param SyreLiaEvent e
     */
    private void checkCodeky( SyreLiaEvent e ) {

        // The code key is optional: blank stores an empty string with no message, otherwise the
        // right-trimmed text is stored.
        if (CSjis.AcTrim(txtnumberkey[e.Index].getText()).equals("")) {
            Mst.NumberKey = "";

        }
        else {
            Mst.NumberKey = CSjis.AcRightTrim(txtnumberkey[e.Index].getText());

        }

    }

    /**
     * カナキーのチェック
     * @param SyreLiaEvent e
     */
    private void checkKanaky( SyreLiaEvent e ) {

        // The kana key is optional in the same way as the code key.
        if (CSjis.AcTrim(txtkanakey[e.Index].getText()).equals("")) {
            Mst.KanaKey = "";

        }
        else {
            Mst.KanaKey = CSjis.AcRightTrim(txtkanakey[e.Index].getText());

        }

    }

    /**
     * ローマ字キーのチェック
     * @param SyreLiaEvent e
     */
    private void checkRomanky( SyreLiaEvent e ) {

        // The roman key is optional in the same way as the code key.
        if (CSjis.AcTrim(txtromankey[e.Index].getText()).equals("")) {
            Mst.RomanKey = "";

        }
        else {
            Mst.RomanKey = CSjis.AcRightTrim(txtromankey[e.Index].getText());

        }
    }

    /**
     * 消費税区分のチェック
     * @param SyreLiaEvent e
     */
    private void checktxtZeikbn(SyreLiaEvent e){

    	// A category counts as chosen only when the cell has both a reference record and non-blank
    	// text. Clearing the text alone is treated as no choice.
    	CRefRec rec = null;
    	if(txtzeikbn[e.Index].getRefRec() != null
    			&& CSjis.AcTrim(txtzeikbn[e.Index].getText()).equals("") == false){

    		// Choosing the account's own category stores an empty ID, so the row keeps following
    		// the account. Any other choice stores its ID and record.
    		rec = txtzeikbn[e.Index].getRefRec();
    		//科目と同じ区分の場合は空を持ち、違う場合はその区分を持つ
    		if(rec.ID.equals(this.svKamokuRec.ZeiKbnID)){
    			this.Mst.ZeiKbnID = "";
    			this.Mst.ZeiKbnRec = null;
    		}else{
    			this.Mst.ZeiKbnID = rec.ID;
    			this.Mst.ZeiKbnRec = (CZeiKbnRec)rec;
    		}
    	}else{
    		this.Mst.ZeiKbnID = "";
    		this.Mst.ZeiKbnRec = null;
    	}

    	// With no choice, the cell redisplays the account's category, as the (科目と同じ) entry. Only a
    	// missing account entry leaves the cell empty.
    	if(rec == null){
    		//未選択の場合は科目の消費税区分
    		rec = this.ZeikbnArray.get(this.svKamokuRec.ZeiKbnID);
    	}

    	if(rec != null){
    		txtzeikbn[e.Index].setText(rec.HyojiMeisho);
    		txtzeikbn[e.Index].setRefRec(rec);
    	}else{
    		txtzeikbn[e.Index].setText("");
    		txtzeikbn[e.Index].setRefRec(null);
    	}
    }

    /**
     * 対象行の消費税区分をコンポーネントに表示する
     *      focusLost時の行確定処理：onConfirmShori
     * @param SyreLiaEvent e
     */
    private void displineZeikbn(SyreLiaEvent e){

    	// Blank rows always get an empty tax cell.
    	if(Mst.isBlank()){
    		txtzeikbn[e.Index].setText("");
    		txtzeikbn[e.Index].setRefRec(null);
    		return;
    	}

    	CRefRec rec = null;
    	// The row's own category is used when set, otherwise the account's. Unlike dispLine, a
    	// missing own category is not replaced by the account's, and the cell is simply cleared.
    	if(Mst.ZeiKbnID != null && Mst.ZeiKbnID.equals("") == false){
    		rec = this.ZeikbnArray.get(this.Mst.ZeiKbnID);
    	}else{
    		rec = this.ZeikbnArray.get(this.svKamokuRec.ZeiKbnID);
    	}

    	if(rec == null){
    		//該当データが存在しない（削除した）場合
    		txtzeikbn[e.Index].setText("");
    		txtzeikbn[e.Index].setRefRec(null);
    	}else{
    		txtzeikbn[e.Index].setText(rec.HyojiMeisho);
    		txtzeikbn[e.Index].setRefRec(rec);
    	}
    }

    /**
     * 科目が選択されているかどうか。
     */
    private boolean isKamokuSelected(){
        // When no account is selected, a message is shown and focus is sent back to the account
        // combo.
        if (cmbKamoku.getSelectedItem() == null) {
            CMsgBox.show(this, 7, CMessages.getMessage(10), "CMstHojokamokuFrm");
            NextCompo = cmbKamoku;
            return false;
        }

        return true;
    }


    // <<<集計部門
    private void btnSettei_entered(SyreLiaEvent e){

    	// Users without full authority cannot open the dialog while the header department is null
    	// or the "muko" marker that dispHeaderBumon stores when their own department was not
    	// found.
    	if(InputRestrict.hasAllAuthority() == false){
    		if(CurrentHdSumbumonCD == null || CurrentHdSumbumonCD.equals("muko")){
    			//権限のない画面上で発動しようとしている場合は無処理
    			return;
    		}
    	}

    	// The dialog opens at the header department. A row that already has both codes (non-null)
    	// opens at its own department instead.
    	String nodePatternCD = CurrentHdPatternCD;
    	String nodeBumonCD = CurrentHdSumbumonCD;


    	int index = CurrentIndex+TopIndex[Bodysu];
		CHojokamokuMst mst = (CHojokamokuMst)MyArray.get(index);
    	if(mst.SumBumonCD!=null && mst.PatternCD!=null){
    		//既に登録された情報がある場合
    		nodePatternCD = mst.PatternCD;
    		nodeBumonCD = mst.SumBumonCD;
    	}// 新規の場合はHD内容

    	// The dialog is limited to the header pattern and department, and it writes into this
    	// row's department cell. CurrentIndex serves directly as the screen row.
    	CSumBumonTreeRestrictDlg dialog = new CSumBumonTreeRestrictDlg(   this, txtsumbumon[CurrentIndex],
																		nodePatternCD,
																		nodeBumonCD,
																		CurrentHdPatternCD,
	                                                                    CurrentHdSumbumonCD);

		// The dialog's unrestricted choice is turned off.
		dialog.setcanSelectSeigenNashi(false);

		// The result is applied when the dialog reports a change, or when the row's department is
		// currently invalid (checkIsMukoSumBumon) and the dialog was not cancelled. Confirming
		// again therefore replaces an invalid code.
		CSumBumonTreeRestrictDlg.SumBumonRestrictRec sumbumonresRec = dialog.showDlg();

		//ダイアログ側で選択があった〜選択が外された 場合に動作する
		if( (dialog.hasChanged() == true) || (checkIsMukoSumBumon(mst) == true && dialog.wasCanceled() != true) ){
			// A null result clears the cell and all three department fields, and lineIsErr then
			// asks for a department if the header has one.
			if(sumbumonresRec == null){
				//選択が外された
				txtsumbumon[CurrentIndex].setText("");

				mst.SumBumonCD = null;
				mst.PatternCD = null;
				mst.SumBumon = null;

			}else{
				//選択が設定された

				CBumonRec bumon = null;
				CRefArray bumonHojoArray = CRefTables.getBumon(sumbumonresRec.PatternID);
				bumon = (CBumonRec)bumonHojoArray.get(sumbumonresRec.Bumon.ID);

				if(bumon != null){
					txtsumbumon[CurrentIndex].setText(bumon.HyojiMeisho);

					mst.SumBumonCD = bumon.ID;
					mst.PatternCD = sumbumonresRec.PatternID;
					mst.SumBumon = bumon;
				}
			}

	    	// Focus moves on to the same row's validity combo. The record is marked updated and
	    	// the form modified.
	    	NextCompo = cmbyukokikan[CurrentIndex];
		    MyArray.update(index);
			setModified(true);
    	}
    }

    private boolean checkIsMukoSumBumon(CHojokamokuMst mst){
    	// With department management off, no code is ever reported as invalid.
    	if(this.isbumonkanri==false) return false;

		// A code counts as invalid when it is set, non-blank, not "0000" and did not resolve to a
		// department. Example: code X with SumBumon null gives true; an empty code or "0000" gives
		// false.
		if( (mst.SumBumon == null
				&& (mst.SumBumonCD != null && mst.SumBumonCD.trim().equals("") == false)) && mst.SumBumonCD.equals("0000")==false){
			return true;
		}

		return false;
    }

    /**
     * btnShinki_entered
     *
     * @param SyreLiaEvent e
     */
    private void btnShinki_entered(SyreLiaEvent e){
    	// When isBumonSettei() is false, the whole frame is disposed instead of starting a list.
    	if(isBumonSettei()==false){
    		//部門指定が完了していない場合は閉じる
    		dispose();
    		return;
    	}


    	//科目未選択
    	if(isKamokuSelected() == false){
    		return;
    	}

        //未登録の変更がある場合は確認する
        if(assureModify() == false){
            NextCompo = btnHyoji;
            return;
        }

	    // Any running read is stopped and the array cleared before the empty read for this
	    // account. readNothing runs between setStartThread and setEndThread.
	    releaseLock();
	    this.setStartThread();
        try {
            MyArray.readNothing(this.svKamokuRec.ID);
        } catch (CAcException ce) {
    	    this.setEndThread();
            CMsgBox.show(this, ce);
            NextCompo = btnShinki;
            return;
        }
	    this.setEndThread();

        // Sets the open state before redrawing, so the blank rows come out editable.
        IsHyoji = true;
        ExecMode = MODE_NEW;
        pnlFG.changeMode(true, null);

        // The tax list must be ready before dispContents, because the tax cell logic reads
        // ZeikbnArray.
        prepareZeikbnArray();
        dispContents(MyArray.getMinIndex());
	    clearSort();
        NextCompo = txtseishikimeisho[TopIndex[Bodysu]];

        //ﾍｯﾀﾞ部ﾎﾞﾀﾝ制御
        setEnabledHeaderBtn(false);
        // The header buttons stay disabled until clearScreen re-enables them, so the account must
        // be cancelled (F7) before another list can be started.
        setModified(false);
    }

    /**
     * btnHyoji_entered.
     *
     * @param SyreLiaEvent e
     */
    private void btnHyoji_entered(SyreLiaEvent e){
    	// Same checks as the 追加 button: department set-up, account selected, then pending edits
    	// confirmed, before reading.
    	if(isBumonSettei()==false){
    		//部門指定が完了していない場合は閉じる
    		dispose();
    		return;
    	}

    	//科目未選択
    	if(isKamokuSelected() == false){
    		return;
    	}

        //未登録の変更がある場合は確認する
        if(assureModify() == false){
            NextCompo = btnHyoji;
            return;
        }

        // A confirmed read replaces whatever list was open.
        readMyArrayfromSvr();
    }

    private void myArrayListenerShori() {

    	// The array reports its progress through these callbacks. Each read batch refreshes the
    	// scroll range, and closing also ends the busy state, passing on any exception.
    	MyArray.addEventListener(new IThreadListener(){

            @Override
            public void onRead(int cnt) {
    	        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
            }

            @Override
            public void onClosed(CAcException ex){
    	        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(),MyArray.getMaxIndex());
    	        setEndThread(ex);
            }
    	} );
    }

    /**
     * A field rather than a local variable, because the anonymous CAcWait below must assign it,
     * and Java does not let an inner class assign a local variable.
     */
    int cntRead = 0;
    private void readMyArrayfromSvr(){

        // Focus is requested on the first column before reading. The TopIndex value used here is
        // still the previous one.
        txtseishikimeisho[TopIndex[Bodysu]].requestFocus();
        NextCompo = txtseishikimeisho[TopIndex[Bodysu]];
        // 自分配下のレコードを対象としてArrayを初期化する。

        releaseLock();


		// Both results are reset, so a failed or empty earlier read does not leak into this one.
		CatchEx = null;
		cntRead = 0;

        this.setStartThread();
        new CAcWait(this, CMessages.getMessage(57), null) {
            public void execute() {
                try {
                    // The read is limited to the selected account, and MaxMeisai is passed along.
                    // Any CAcException is stored in CatchEx.
                    cntRead = MyArray.read(svKamokuRec.ID, MaxMeisai);//科目固定
                }
                catch (CAcException e) {
                    CatchEx = e;
                }
            }
        }.go();

        // エラーをcatchした場合
        if (CatchEx != null) {
            CMsgBox.show(getFrame(), CatchEx);
	        setEndThread();
            return;
        }

        // If the array is still receiving in the background, only the reading phase is ended here,
        // and onClosed later calls setEndThread. Otherwise the busy state ends at once.
        if(MyArray.isReceiving() == false ){
 	        this.setEndThread();
        }else{
        	this.setEndReading();
        }

        IsHyoji = true;
        ExecMode = MODE_MODIFY;

        // When nothing was read, a message is shown, but the list still opens in modify mode with
        // blank rows.
        if(cntRead<=0){
            CMsgBox.show(this, 4194339, "", "CMstHojokamokuFrm");
        }

        // 画面の更新処理
        pnlFG.changeMode(true, null);

        // Prepared before any row is drawn, because dispLine reads ZeikbnArray.
        prepareZeikbnArray();

        int maxIndex = MyArray.getMaxIndex();
        int minIndex = MyArray.getMinIndex();

        // Only the first page is drawn. Example, with minimum index 0: 10 records draw rows 0 to 9
        // and append 14 blanks; 100 records draw rows 0 to 23 and append none.
        int lastrec = (maxIndex >= MaxMeisai) ? MaxMeisai : maxIndex;
        TopIndex[Bodysu] = minIndex;

        int scrno = 0;
        // レコードが存在した場合
        for (int index = minIndex; index < lastrec; index++) {
            Mst = (CHojokamokuMst) MyArray.get(index);
            // 画面に表示
            dispLine(scrno++);
        }

        // 残りの行は空行で埋める
        while (scrno < MaxMeisai) {
            // Blank records are appended to MyArray, so the rows below the data also have backing
            // records.
            createNewMst();
            MyArray.add(Mst);
            dispBlankLine(scrno++);
        }

        // スクロールバーをセット
        setbodyScrollBar();

        // 画面の初期化
        clearSort();
        setModified(false);

        //ﾍｯﾀﾞの追加・表示ﾎﾞﾀﾝを無効化する
        setEnabledHeaderBtn(false);

        //機能ボタンのセット
        btnControl();
    }

    /**
     * 消費税区分一覧を設定する
     *
     */
    private void prepareZeikbnArray(){

    	// Builds the tax list for the popup and the grid. Every category from CRefTables is
    	// included, except that the account's own category is replaced by a new record with the
    	// same ID, empty keys and the label (科目と同じ).
    	if(kamokuHasZeiKbn()){

    		this.ZeikbnArray = new CRefArray();
    		CZeiKbnRec z;


        	CRefArray tmpZeikbn = CRefTables.getZeiKbn();
        	for(int i=0; i<tmpZeikbn.size(); i++ ){
        		z = (CZeiKbnRec)tmpZeikbn.get(i);
        		// A new record is made instead of relabelling the shared one, so the record held
        		// by CRefTables keeps its name.
        		if(this.svKamokuRec.ZeiKbnID.equals(z.ID)){
        			//科目と同じ
        			CZeiKbnRec addz = new CZeiKbnRec();
        			addz.ID = z.ID;
        			addz.NumberKey = "";
        			addz.RomanKey = "";
        			addz.KanaKey = "";
        			addz.HyojiMeisho="(科目と同じ)";
        			this.ZeikbnArray.add(addz);
        		}else{
        			this.ZeikbnArray.add(z);
        		}
        	}
    	}else{
    		 // Without an account category the list is null, and onFocusGetShori never shows a tax
    		 // popup, since kamokuHasZeiKbn() is false.
    		 this.ZeikbnArray = null;
    	}
    }

	/**
	 * 明細行の確認
	 * @param		index データ行インデックス
	 * @return 	true:エラー有り   false:エラーなし
	 */
	private boolean lineIsErr( int index ) {
	//登録時の一覧明細チェック部

		int scrIndex = 0;
		// retX becomes true on the first failing check. Only one message is shown per row, and
		// focus moves to the failing cell.
		boolean retX = false;

		int msgid = 0;
		int msgSubid = 0;

		CHojokamokuMst mst = (CHojokamokuMst) MyArray.get(index);

		//正式名称空白エラー
		if ((mst.SeishikiMeisho == null) || (CSjis.AcTrim(mst.SeishikiMeisho).equals(""))) {
			// The checks run in order: formal name, short name, then the department. Example: a
			// row missing both names reports only the formal name.
			retX = true;
			scrIndex = getScrIndexReDisp(index);
			txtseishikimeisho[scrIndex].requestFocus();
			msgid = 7;
			msgSubid = 16;
		}
		//表示名称空白エラー
		else if ((mst.HyojiMeisho == null) || (CSjis.AcTrim(mst.HyojiMeisho).equals(""))) {
			retX = true;
			scrIndex = getScrIndexReDisp(index);
			txthyojimeisho[scrIndex].requestFocus();
			msgid = 7;
			msgSubid = 17;
		}
		//集計部門設定エラー：ﾍｯﾀﾞで選択した内容を参照している
		else if(this.CurrentHdSumbumonCD != null){
			if(mst.SumBumon == null ){
				//明細行が空欄
				retX = true;
				scrIndex = getScrIndexReDisp(index);
				btnsettei[scrIndex].requestFocus();
				msgid = 97;
			}else{
				if(CRefRec.canAccessBySumBumon( mst.SumBumon.SumBumonCds, this.HdSumBumonCDs, CRefRec.ACCESS_MOD ) == false){
					//明細行が不正な値
					retX = true;
					scrIndex = getScrIndexReDisp(index);
		            btnsettei[scrIndex].requestFocus();
					msgid = 189;
				}
			}
		}

		// The invalid-code check runs only when no earlier check failed, and it also covers rows
		// checked with no header department.
		if(msgid == 0){
			if(checkIsMukoSumBumon(mst) == true){
				retX = true;
				scrIndex = getScrIndexReDisp(index);
	            btnsettei[scrIndex].requestFocus();
				msgid = 252;
			}
		}

		// The second message text is used only for the two name errors.
		String strSubid = (msgSubid > 0) ? CMessages.getMessage(msgSubid) : "";
		if ((msgid != 0)) {
			CMsgBox.show(this, msgid, strSubid,
					"CMstHojokamokuFrm");
		}
		// true means the row has an error, and finalCheck stops at it.
		return retX;

	}


    /* ----------------------------------*/
    /* local trim,paste,free 制御  */
    /* ----------------------------------*/

    /**
     * ローカルF3が有効かどうかのステータスを返す
     * @return　boolean :trueなら有効
     */
    protected boolean islocalF3enabled(){
    	// Example: TopIndex 0 with CurrentIndex -1 gives idx -1, outside the array, so local F3 is
    	// off; an index inside the range depends on canDelete().
    	int idx = TopIndex[Bodysu] + CurrentIndex;
    	if(MyArray == null ||  (MyArray.getMinIndex() <= idx && idx < MyArray.getMaxIndex()) == false){
    	//当該行が範囲外の場合
        	return (false);
    	}

    	//削除可能な行のみ
    	return (((CHojokamokuMst)MyArray.get(idx)).canDelete());
    }

    protected boolean canTrimLine(int index){
    	// Cutting needs an open list and a deletable record at that index.
    	if(IsHyoji == false) return false;

    	return (((CHojokamokuMst)MyArray.get(index)).canDelete());
    }

    protected void btnControl(){
    	// The copy, paste and cut menu states are set first, because the Shift branch copies them
    	// onto F2, F3 and F4.
    	meiCopy.setEnabled(isCopyEnabled());
    	meiPaste.setEnabled(isPasteEnabled());
    	meiTrim.setEnabled(isCutEnabled());

    	// While Shift is held, F2, F3 and F4 act as copy, cut and paste, matching the Shift
    	// branches of their action handlers.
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

    	// The menu items mirror the buttons, so menu and key shortcuts are enabled together.
    	meiLineIns.setEnabled(btnF2.isEnabled());
    	meiLineDel.setEnabled(btnF3.isEnabled());

    	btnF7.setEnabled(isF7enabled());
    	meiTorikeshi.setEnabled(btnF7.isEnabled());// メニュー側も連動させる

    	btnF8.setEnabled(isF8enabled());
    	meiToroku.setEnabled(btnF8.isEnabled());  // メニュー側も連動させる

    }

    /* ----------------------------------*/
    /* MyArray array判定    */
    /* ----------------------------------*/
    private boolean isBelongtomyBumon(CHojokamokuMst mst){
    	// With management off, every record is accepted; otherwise the record must be modifiable
    	// by the header's department list.
    	if(this.isbumonkanri==false) return true;

    	return mst.canModifyBySumBumon(this.HdSumBumonCDs);
    }





    /* ----------------------------------*/
    /* 集計部門リスト  */
    /* ----------------------------------*/
    /** 集計部門 */
    CPopupRefSortList headerPopupListBumon; // ポップアップリスト：ヘッダー部門表示
	/**
	 * Holds the department tree last built by getHeaderBumonArray. Both the popup and the tree
	 * dialog take their list from it.
	 */
	CRefTree  RefTreeSumBumon = null;

    //ﾍｯﾀﾞ部門ﾎﾟｯﾌﾟｱｯﾌﾟﾘｽﾄ
    private void setHeaderBumonPopup(){

    	// Users who cannot edit the header department get no popup.
    	if(txtHeaderSumBumon.getAcEditable() == false) return;


		/** 使用可能なPatternから配列を取得 */
		CRefArray bumonArray = getHeaderBumonArray();

		// With no departments available, the header text is cleared instead of attaching a popup.
		if (bumonArray != null && bumonArray.size() > 0) {
			headerPopupListBumon = new CPopupRefSortList(this, bumonArray,
					(CDateRec)null);
			txtHeaderSumBumon.setPopupList(headerPopupListBumon);
		} else {
			txtHeaderSumBumon.setText("");
		}
    }

    /**
     * ヘッダ部Enabledを設定する
     */
    private void setHeaderSumbumonEditable() {

    	// Editable only with department management on and full authority. The label is enabled
    	// whenever management is on, even when the field is locked.
    	boolean headeEnabled = (this.isbumonkanri) && InputRestrict.hasAllAuthority() == true;

    	//部門管理しない場合や全権限がない場合は集計部門を入力不可にする
		txtHeaderSumBumon.setAcEditable(headeEnabled);
		txtHeaderSumBumon.setEnabled(headeEnabled);

		if(this.isbumonkanri){
			lblHeaderBumon.setEnabled(true);
		}else{
			lblHeaderBumon.setEnabled(false);
		}
    }

    /**
     * ヘッダ部 集計部門を設定する
     */
    private void dispHeaderBumon() {
    	// The user's own pattern and department are saved first, so HdSumBumonCDs is set before
    	// any branch below.
    	saveHdSumBumon(InputRestrict.getPatternCD(), InputRestrict.getSumBumonCD());
    	// With management off, the header department code is set to null. lineIsErr then skips
    	// department checks and setSelInfo adds no department.
    	if(this.isbumonkanri == false){
    		//部門管理しないところでは集計部門をクリアする
    		txtHeaderSumBumon.setText("");
    		txtHeaderSumBumon.setRefRec(null);

    		this.CurrentHdSumbumonCD = null;
    		return;
    	}
    	// Full-authority users start with an empty header field that they fill themselves.
    	if(InputRestrict.hasAllAuthority()){
    		/** 制御なし */
    		return;
    	}else{
    		// Other users see their own department. If it cannot be found, the invalid marker is
    		// shown and "muko" is saved as both codes.
    		if(txtHeaderSumBumon.getRefRec() == null){
    			CBumonRec bumon = null;
        		CRefArray bumonHojoArray = CRefTables.getBumon(InputRestrict.getPatternCD());
        		if(bumonHojoArray != null){
            		bumon = (CBumonRec)bumonHojoArray.get(InputRestrict.getSumBumonCD());
        		}

        		if(bumon != null){
        			//正しく部門情報が取得できた場合
        			txtHeaderSumBumon.setText(bumon.HyojiMeisho);
        			txtHeaderSumBumon.setRefRec(bumon);
        		}else{
        			txtHeaderSumBumon.setText(CInputRestrict.MUKO_LITERAL);
        			saveHdSumBumon("muko", "muko");
        		}
    		}
    	}
    }
    private CRefArray getHeaderBumonArray() {
		// Only patterns matching the user's pattern are considered. The first match is used while
		// no header department is chosen, and the saved pattern is used once one is.
		CRefArray patternArray = CRefTables.getPattern(null);
		CRefArray patternArrayInYukou = (patternArray == null) ? null : patternArray
				.getMatchedArray(InputRestrict.getPatternCD());

		CBumonRec bumonRec = (CBumonRec) txtHeaderSumBumon.getRefRec();
		String HdPatternCD = null;
		if (patternArrayInYukou != null && patternArrayInYukou.size() > 0) {
			if(bumonRec == null)
				HdPatternCD = patternArrayInYukou.get(0).ID;
			else
				HdPatternCD = this.CurrentHdPatternCD;
		}

		if(HdPatternCD != null){
			// Full authority gets the whole tree of the pattern. Other users get the subtree under
			// their own department.
			if(InputRestrict.hasAllAuthority()){
				//パターン全体の部門ツリー
	        	this.RefTreeSumBumon = CRefTables.getBumonTree(HdPatternCD, (CDateRec) null);
			}else{
            	//参照可能部門以下のツリー
            	this.RefTreeSumBumon = CRefTables.getBumonTree(HdPatternCD, (CDateRec) null).getSubTree((CBumonRec)CRefTables.getBumon(HdPatternCD).get(InputRestrict.getSumBumonCD()));
			}
		}

    	// This overwrites the saved header pattern, to null when no pattern matched.
    	this.CurrentHdPatternCD = HdPatternCD;


		// Returns the tree's list of entries, or null while no tree has been built.
		if(this.RefTreeSumBumon != null) return RefTreeSumBumon.getMyRefArray();
		else return null;
    }


    /* ----------------------------------*/
    /* 集計部門部門リストボタン処理  */
    /* ----------------------------------*/
    /**
     * 集計部門リストボタン処理
     */
    private void showHdSumBumonTree() {

		/** 使用可能なPatternから配列を取得 */
		CRefArray bumonArray = getHeaderBumonArray();

		// Without available departments the dialog is not opened.
		if (bumonArray == null || bumonArray.size() <= 0) {
			return ;
		}


		//部門一覧へ
		CBumonRec bumonrec =(CBumonRec)txtHeaderSumBumon.getRefRec();
		// The dialog opens at the current header department, or with no preset when nothing is
		// chosen.
		CSumBumonTreeDlg dialog = new CSumBumonTreeDlg(this, txtHeaderSumBumon, (CDateRange) null,
				(bumonrec==null ? null : this.CurrentHdPatternCD), (bumonrec==null ? null : bumonrec.ID));

		CSumBumonTreeDlg.SumBumonRec sumbumonrec = dialog.showDlg();
		if (sumbumonrec != null) {
			// Only the first selected department is used.
			String selBumonCd = sumbumonrec.SelBumons[0];
		    String patternCD = sumbumonrec.PatternID;
		    CRefArray cArray = CRefTables.getBumon(patternCD, null);
		    if (cArray != null && cArray.size() > 0) {
		        CBumonRec selBumonRec = (CBumonRec) cArray.get(selBumonCd);
		         // A department found under the returned pattern is shown and saved. An unknown
		         // one clears the header and saves null codes. A cancelled dialog (null result)
		         // changes nothing.
		         if (selBumonRec != null) {
		        	 txtHeaderSumBumon.setRefRec(selBumonRec);
		        	 txtHeaderSumBumon.setText(selBumonRec.HyojiMeisho);
		        	 saveHdSumBumon(patternCD, selBumonRec.ID);
		         }else{
		        	 //選択が外れた状態
		        	 txtHeaderSumBumon.setRefRec(null);
		        	 txtHeaderSumBumon.setText("");
		        	 saveHdSumBumon(null, null);
		         }
		    }
		}
    }

    protected void btnF4_actionPerformed( ActionEvent e ) {
    	// Shift plus a real F4 event goes to the base class, which btnControl maps to paste.
    	if(e != null && IsShiftPressed){
    		super.btnF4_actionPerformed(e);
    		return;
    	}

    	// 選択範囲をクリア
    	clearSelectedLine();

    	// The base F4 handling runs first. The tree dialog opens only when the header department
    	// field is the current field.
    	super.btnF4_actionPerformed(e);

    	if (CurrentField == txtHeaderSumBumon) {

            txtHeaderSumBumon.requestFocus();
			showHdSumBumonTree();
            return ;
        }
    }



    /* ----------------------------------*/
    /* ソート処理  */
    /* ----------------------------------*/

    private  void clearSort(){//一覧のソートフラグを解除する

		// -1 means no sort. setClearSortFlg then resets the arrow of the column sorted before.
		sortType = -1;
		sortSeimeisho = false;
		sortHyojimeisho = false;
		sortNumberKey = false;
		sortKanaKey = false;
		sortRomanKey = false;
		sortSumBumon = false;
		sortKikan = false;
		sortZeikbn = false;

		setClearSortFlg();
    }

    /**
     * 正式名称のソート
     */
    private void btnSeimeisho_entered() throws CAcException {
        // Each click flips the column's flag and passes it as asc. sortDisp clears the other
        // columns' flags, so switching to another column starts with true.
        sortSeimeisho = !sortSeimeisho;
        try {
            sortDisp(CJalneNexRec.BY_SEISHIKIMEISHO, sortSeimeisho);
        }
        catch (CAcException e) {
            throw e;
        }

    }

    /**
     * 表示名称のソート
     */
    private void btnHyojimeisho_entered() throws CAcException{
        sortHyojimeisho = !sortHyojimeisho;
        try {
            sortDisp(CJalneNexRec.BY_HYOJIMEISHO, sortHyojimeisho);
        }
        catch (CAcException e) {
            throw e;
        }
    }

    /**
     * コードキーのソート
     */
    private void btnNumberKey_entered() throws CAcException{
        sortNumberKey = !sortNumberKey;
        try {
            sortDisp(CJalneNexRec.BY_NUMBERKEY, sortNumberKey);
        }
        catch (CAcException e) {
            throw e;
        }
    }

    /**
     * kanaキーのソート
     */
    private void btnKanaKey_entered() throws CAcException{
        sortKanaKey = !sortKanaKey;
        try {
            sortDisp(CJalneNexRec.BY_KANAKEY, sortKanaKey);
        }
        catch (CAcException e) {
            throw e;
        }
    }

    /**
     * 英字キーのソート
     */
    private void btnRomanKey_entered() throws CAcException{
        sortRomanKey = !sortRomanKey;
        try {
            sortDisp(CJalneNexRec.BY_ROMANKEY, sortRomanKey);
        }
        catch (CAcException e) {
            throw e;
        }
    }

    /**
     * 集計部門ソート
     */
    private void btnSumBumon_entered() throws CAcException{
		sortSumBumon = !sortSumBumon;
        try {
            // The literal 10 is the sort type this class uses for the department column.
            // setClearSortFlg and sortDisp must use the same value.
            sortDisp(10, sortSumBumon);
        }
        catch (CAcException e) {
            throw e;
        }
	}

	/**
	 * 有効期間のソート
	 */
	private void btnYukoKikan_entered() throws CAcException {
		sortKikan = !sortKikan;
        try {
            sortDisp(CJalneNexRec.BY_YUKOKIKAN, sortKikan);
        }
        catch (CAcException e) {
            throw e;
        }
	}

	/**
	 * 消費税区分のソート
	 */
	private void btnZeikbn_entered() throws CAcException {
		sortZeikbn = !sortZeikbn;
        try {
            // The literal 40 is the sort type used for the tax column, matched by case 40 in
            // setClearSortFlg and by sortDisp.
            sortDisp(40, sortZeikbn);
        }
        catch (CAcException e) {
            throw e;
        }
	}

    private void sortDisp(int type, boolean asc) throws CAcException {
        // The type is stored before sorting, and every other column's flag is cleared.
        sortType = type;
        sortSeimeisho = (sortType == CJalneNexRec.BY_SEISHIKIMEISHO) ? sortSeimeisho : false;
        sortHyojimeisho = (sortType == CJalneNexRec.BY_HYOJIMEISHO) ? sortHyojimeisho : false;
        sortNumberKey = (sortType == CJalneNexRec.BY_NUMBERKEY) ? sortNumberKey : false;
        sortKanaKey = (sortType == CJalneNexRec.BY_KANAKEY) ? sortKanaKey : false;
        sortRomanKey = (sortType == CJalneNexRec.BY_ROMANKEY) ? sortRomanKey : false;
        sortSumBumon = (sortType == 10) ? sortSumBumon: false;
        sortKikan = (sortType == CJalneNexRec.BY_YUKOKIKAN) ? sortKikan: false;
        sortZeikbn = (sortType == 40) ? sortZeikbn: false;
        try {
            // A failed sort resets all sort state and rethrows to onEnteredShori, which shows the
            // message.
            MyArray.sort(sortType, asc);
        }
        catch (CAcException e) {
            clearSort();
            throw e;
        }
        // The redraw keeps the same top data index, so the visible window shows the re-ordered
        // records at the same position.
        dispContents(TopIndex[Bodysu]);
    }

    /**
     * 前ソートキーとの違いがあれば、前ソートキーのソートフラグクリア。
     *
     */
    private void setClearSortFlg(){
        // Resets only the arrow of the previously sorted column, then remembers the new type.
        // Example: previous BY_KANAKEY and new type 10 reset btnKanaKey, and svSortType becomes
        // 10.
        if(svSortType != sortType){
        	switch (svSortType) {
	        	case CJalneNexRec.BY_SEISHIKIMEISHO:
	        		btnSeimeisho.setSortFlg(0); // 正式名称
	        		break;
	        	case CJalneNexRec.BY_HYOJIMEISHO:
					btnHyojimeisho.setSortFlg(0); // 表示名
					break;
	        	case CJalneNexRec.BY_KANAKEY:
					btnKanaKey.setSortFlg(0); // カナキー
					break;
	        	case CJalneNexRec.BY_NUMBERKEY:
					btnNumberKey.setSortFlg(0); // 数値キー
					break;
	        	case CJalneNexRec.BY_ROMANKEY:
					btnRomanKey.setSortFlg(0); // ローマ字キー
					break;
	        	case CJalneNexRec.BY_YUKOKIKAN:
	        		btnYukoKikan.setSortFlg(0); // 有効期間
					break;
	        	case 10:
	        		btnSumBumon.setSortFlg(0); // 集計部門
					break;
	        	case 40:
	        		btnZeikbn.setSortFlg(0); // 消費税区分
					break;
        	}
        	svSortType = sortType;
        }
    }

	private boolean releaseLock()
	{

	    // Background receiving stops before clearing, so no further records arrive into the
	    // cleared array.
	    MyArray.stopReceiving();

        try {
            // A failure to clear is shown and reported as false; the array may then still hold
            // records.
            MyArray.clearAll();
        } catch (CAcException e) {

            CMsgBox.show(this, e);
            return false;
        }

        return true;
	}

	private void clearScreen()
	{
		// IsHyoji is cleared before the redraw, so dispBlankLine draws the rows as locked.
		IsHyoji = false;
		setModified(false);
		ExecMode = 0;
		// Redrawing from index 0 pads the array with blank records, so the grid shows 24 empty
		// rows.
		dispContents(0);
		clearSort();

		pnlFG.changeMode(false, null);

		/** ﾍｯﾀﾞ部ﾎﾞﾀﾝ制御 */
		setEnabledHeaderBtn(true);
	}

    /* ----------------------------------*/
    /* 登録前チェック  */
    /* ----------------------------------*/
    private boolean finalCheck(){
    	// 全行のチェックを行います。
        int minIndex = MyArray.getMinIndex();
        int maxIndex = MyArray.getMaxIndex();
        // Mst is set for every row in turn, so after a successful check it points at the last
        // record.
        for (int i = minIndex; i < maxIndex; i++) {
            Mst = (CHojokamokuMst) MyArray.get(i);

            // Blank rows, including the padding added by dispContents, are skipped, so they never
            // block registration.
            if(lineIsBlank( i ) == false){

	            if (lineIsErr( i ) == true) {
	                return (false);
	            }

            }

        }
        return (true);
    }

    /**
     * ヘッダ「追加」「表示」ボタンの状態制御
     * @param bEnabled boolean true:ボタン有効  false:ボタン無効
     */
	private void setEnabledHeaderBtn(boolean bEnabled){

		// Disabled while a list is open and enabled again by clearScreen.
		btnHyoji.setEnabled(bEnabled);
        btnShinki.setEnabled(bEnabled);
	}

	/**
	 * 選択された科目の情報を表示する
	 */
	CKamokuRec svKamokuRec;
	/**
	 * svKamokuRec holds the selected account, set in show() and onChangedShori. This method shows
	 * that account's validity period for the current fiscal year and the name of its tax category.
	 */
	private void dispKamokuJoho(){

		if(this.svKamokuRec != null){
			//有効期間
			this.lblKamokuYukoKikan.setText(svKamokuRec.getYukoKiaknMeisho(this.currentnendo.Period));

			//消費税区分
			String zeikbnCD = svKamokuRec.ZeiKbnID;
			// A tax ID that is only whitespace is treated as no category, so the label stays
			// empty.
			if (zeikbnCD!= null && zeikbnCD.trim().equals(""))
				zeikbnCD = null;
			if(zeikbnCD != null){
				CRefRec dRec = CRefTables.getZeiKbn().get(zeikbnCD);
			    this.lblKamokuZeikbn.setText((dRec == null)? "" : dRec.HyojiMeisho);
			}else{
				this.lblKamokuZeikbn.setText("");
			}

		}else{
			this.lblKamokuYukoKikan.setText("");
			this.lblKamokuZeikbn.setText("");
		}
	}


    private void setSortButton(){


    	// All eight column header buttons get the same sort arrow colours and sizes.
    	this.btnSeimeisho.setSort(CAcConstantMst.COLOR_SORTEDGE1,CAcConstantMst.COLOR_SORTEDGE2,CAcConstantMst.COLOR_PNL1,9,7,7);
    	this.btnHyojimeisho.setSort(CAcConstantMst.COLOR_SORTEDGE1,CAcConstantMst.COLOR_SORTEDGE2,CAcConstantMst.COLOR_PNL1,9,7,7);
    	this.btnNumberKey.setSort(CAcConstantMst.COLOR_SORTEDGE1,CAcConstantMst.COLOR_SORTEDGE2,CAcConstantMst.COLOR_PNL1,9,7,7);
    	this.btnKanaKey.setSort(CAcConstantMst.COLOR_SORTEDGE1,CAcConstantMst.COLOR_SORTEDGE2,CAcConstantMst.COLOR_PNL1,9,7,7);
    	this.btnRomanKey.setSort(CAcConstantMst.COLOR_SORTEDGE1,CAcConstantMst.COLOR_SORTEDGE2,CAcConstantMst.COLOR_PNL1,9,7,7);
    	this.btnSumBumon.setSort(CAcConstantMst.COLOR_SORTEDGE1,CAcConstantMst.COLOR_SORTEDGE2,CAcConstantMst.COLOR_PNL1,9,7,7);
    	this.btnYukoKikan.setSort(CAcConstantMst.COLOR_SORTEDGE1,CAcConstantMst.COLOR_SORTEDGE2,CAcConstantMst.COLOR_PNL1,9,7,7);
    	this.btnZeikbn.setSort(CAcConstantMst.COLOR_SORTEDGE1,CAcConstantMst.COLOR_SORTEDGE2,CAcConstantMst.COLOR_PNL1,9,7,7);
    }

    //////////////////////////// 各種オブジェクトの設定 ///////////////////////////////////////////
	protected CCmSelInfo getSelInfo()
	{
		// The selection is rebuilt from the current account and header department each time before
		// the base class returns it.
		setSelInfo();
        return (super.getSelInfo());
	}

	/**
	 * 選択パラメータの設定
	 */
	private void setSelInfo(){

        // Replaces any earlier selection, so old elements never carry over.
        MySelInfo = new CSelInfo();

        //科目
        if(this.svKamokuRec != null){
        	// The account element holds one CSelHojokamokuRec built from the account ID and null.
        	CSelHojokamokuRec sHojokamoku = new CSelHojokamokuRec(this.svKamokuRec.ID, null);
        	CSelKamoku skamoku = new CSelKamoku();
    		skamoku.add(sHojokamoku);

    		MySelInfo.SelElements.add(skamoku);
        }
        //集計部門
		if(CurrentHdSumbumonCD != null){
    		// The department element is added only when a header department code exists.
    		CSelSumBumonEnum sSumEnum = new CSelSumBumonEnum();
    		sSumEnum.add(CurrentHdSumbumonCD);

    		MySelInfo.SelElements.add(sSumEnum);
		}
	}

	protected boolean isWidesize(){
		// Always true for this form.
		return true;
	}


    protected long getMyHelpTopic(){
        return 10010309L;
    }

    //"取引有り"チェック変更時の設定
    private void checkchkhastorihiki(SyreLiaEvent e){
    	//取引有り 設定
		Mst.HasTorihiki = this.chkhastorihiki[e.Index].isSelected();
    }

    private void setenabledComponent(int row){
		//取引有り
		this.setAcbtnEnabled(this.chkhastorihiki[row], IsHyoji);
    }

    //契約種別の判定
	private boolean isMitsuoka() {
		// Both contract checks ask CLoginInfo on every call instead of caching the answer.
		return (CLoginInfo.getLoginInfo().isKeiyakuMitsuokaZaimu() ==true)? true : false;
	}
	private boolean isBubu() {
		return (CLoginInfo.getLoginInfo().isKeiyakuBubuZaimu() ==true)? true : false;
	}

	//選択中の科目に消費税区分が設定されているか
	private boolean kamokuHasZeiKbn() {
		// False when no account is selected or its tax ID is null or blank. This guards every tax
		// category branch in the form.
		if(this.svKamokuRec == null) return false;

		// 消費税区分なしは null か空（CKamokuRec.hasZeikbn と同じ）
		return (this.svKamokuRec.ZeiKbnID != null && CSjis.AcTrim(this.svKamokuRec.ZeiKbnID).equals("") == false);
	}

    //////////////////////////// Variable ///////////////////////
    JPanel contentPane;
    /**
     * The entry panel for the whole form. It receives the grid registration, the mode switching
     * and the row colours.
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();

    /** 表示用データ */
    private CMstArray MyArray; // Mstのリスト
    /**
     * Shared current record. dispContents, readMyArrayfromSvr, finalCheck, onChangedShori,
     * onConfirmShori, insertLine and createNewMst all reassign it, so its value is valid only
     * right after one of those sets it.
     */
    CHojokamokuMst Mst; // 現在表示中のMst

    /** 一頁の最大明細行数 */
    private int MaxMeisai = 24;

    /**
     *  ソート態勢
     */
    private int sortType = -1;
    /**
     * The sort type whose arrow is currently shown; -1 when none.
     */
    private int svSortType = -1;
    private boolean sortSeimeisho = false; //正式名称ソート
    private boolean sortHyojimeisho = false; //表示名称ソート
    private boolean sortNumberKey = false; //番号キーソート
    private boolean sortKanaKey = false; //カナキーソート
    private boolean sortRomanKey = false; //ローマ字キーソート
    private boolean sortKikan = false; //有効期間ソート
    private boolean sortSumBumon = false; //集計部門
    private boolean sortZeikbn = false; //消費税区分


    /**
     * ヘッダー：科目コンボボックス
     */
    CAcCombo cmbKamoku = new CAcCombo();
    /**
     * ヘッダー：科目有効期間表示ラベル
     */
    JLabel lblKamokuYukoKikan = new JLabel();
    JLabel lblKamokuZeikbn = new JLabel();
    /**
     * ヘッダー：集計部門
     */
    CAcRefText txtHeaderSumBumon = new CAcRefText( true );

    /**
     * ヘッダー：表示ボタン
     */
    CAcButton btnHyoji = new CAcButton();
    /**
     * ヘッダー：新規ボタン
     */
    CAcButton btnShinki = new CAcButton();

    JLabel jLabel7 = new JLabel();
    JLabel lblHeaderBumon = new JLabel();

    /**
     * Taken once when the frame is built. insertLine and dispKamokuJoho use this year for every
     * record and label.
     */
    CAcNendo currentnendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();

    CAcText txtSeishikiMeisho = new CAcText( 2 );

    CAcText txtHyojiMeisho = new CAcText( 2 );

    CAcFilteringText txtNumberKey = new CAcFilteringText( 1 );

    CAcFilteringText txtKanaKey = new CAcFilteringText( 5 );

    CAcFilteringText txtRomanKey = new CAcFilteringText( 2 );

    CAcCombo cmbYukoKikan = new CAcCombo();

    JScrollBar bodyScrollBar = new JScrollBar();

    CAcButton btnSeimeisho = new CAcButton();

    CAcButton btnHyojimeisho = new CAcButton();

    CAcButton btnNumberKey = new CAcButton();

    CAcButton btnKanaKey = new CAcButton();

    CAcButton btnRomanKey = new CAcButton();

    CAcButton btnSumBumon = new CAcButton();

    CAcButton btnYukoKikan = new CAcButton();
    CAcText txtSumBumon = new CAcText();
    CAcButton btnSettei = new CAcButton();//集計部門
    CAcCheckBox chkHasTorihiki = new CAcCheckBox();//"取引有り"
    JLabel lblHasTorihiki = new JLabel();
    CAcRefText txtZeikbn = new CAcRefText();
    CAcButton btnZeikbn = new CAcButton();

    // 生成されたコンポーネントを配列に保持する。

    CAcText[] txtseishikimeisho = new CAcText[MaxMeisai];

    /**
     * These row arrays are sized from MaxMeisai, which Java initialises earlier in field order to
     * 24. Moving them above MaxMeisai would create empty arrays.
     */
    CAcText[] txthyojimeisho = new CAcText[MaxMeisai];

    CAcFilteringText[] txtnumberkey = new CAcFilteringText[MaxMeisai];

    CAcFilteringText[] txtkanakey = new CAcFilteringText[MaxMeisai];

    CAcFilteringText[] txtromankey = new CAcFilteringText[MaxMeisai];

    CAcCombo[] cmbyukokikan = new CAcCombo[MaxMeisai];

    /**
     * Department cells per row. They are shown read-only and changed only through btnsettei.
     */
    CAcText[] txtsumbumon = new CAcText[MaxMeisai];

    CAcButton[] btnsettei = new CAcButton[MaxMeisai];

    CAcCheckBox[] chkhastorihiki = new CAcCheckBox[MaxMeisai];//"取引有り"

    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];

    //メニューコンポーネント
    JMenuBar jMenuBar1 = new JMenuBar();

    JMenu menFile = new JMenu();

    JMenu menEdit = new JMenu();

    JMenu menHelp = new JMenu();

    JMenuItem meiClose = new JMenuItem();

    JMenuItem meiToroku = new JMenuItem(); // 登録

    JMenuItem meiPrint = new JMenuItem();

    JMenuItem meiCopy = new JMenuItem();

    JMenuItem meiTrim = new JMenuItem();

    JMenuItem meiPaste = new JMenuItem(); // 貼りつけ

    JMenuItem meiLineIns = new JMenuItem();

    JMenuItem meiLineDel = new JMenuItem(); // 行削除

    JMenuItem meiTorikeshi = new JMenuItem(); // 取消

    JMenuItem meiVersion = new JMenuItem();

    JMenuItem meiHelp = new JMenuItem();

    CRefArray KamokuArray;

    /**
     * null when the account has no tax category, otherwise rebuilt by prepareZeikbnArray for each
     * 表示 or 追加.
     */
    CRefArray ZeikbnArray;//消費税区分

    CPopupRefSortList KamokuPopupList;

    CPopupRefSortList ZeikbnPopupList;//消費税区分一覧

    javax.swing.border.Border border3;

    /**
     * 集計部門絞込みの有無
     */
    private boolean isbumonkanri = CAppInfo.getAppInfo().isBumonKanri();

    /**
     * ヘッダでの集計部門&Patternの値
     */
    private String  CurrentHdPatternCD = null;
    /**
     * A null code means no header department, so department checks and the department selection
     * element are skipped.
     */
    private String  CurrentHdSumbumonCD = null;
    /**
     * Department codes derived from the header pattern and department by saveHdSumBumon, used for
     * all access checks against row departments.
     */
    private String[] HdSumBumonCDs ;


}
