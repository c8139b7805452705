/*
 * Builds a fixed-size connection dialog that holds two buttons in an inner sub-panel and a close
 * button, all inside a field group panel. Key presses from the dialog and from the field group go
 * to this_keyPressed, where Escape or F12 disposes the dialog; closing the window takes the same
 * path. The field group reports events through a listener: entering on the close button disposes
 * the dialog, and gaining focus records the source in CurrentField and repaints. paint then hands
 * the recorded component, or btnKaikeiHP before any focus event, to CCommon.paintCurCompo. The
 * constructor runs jbInit before pnlFG.setup(), and setSize stretches the height by an adjustment.
 */
package PrineMex;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMenu;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;

import AcData.CRefTables;

import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec;

import SelviTor.CSelviTorFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

//  <summary>
//  CHomePageDlg : ホームページ、オンラインナビ接続ウィンドウ
//  </summary>
//
public class CHomePageDlg extends JDialog {
    //================
    //  変数・定数
    //================
    // フィールドグループ
    private CFieldGroup pnlFG = new CFieldGroup();

    // Close
    private CAcButton btnClose = new CAcButton();

    // 操作フィールドエミュレーション
    private Object CurrentField;
    /**
     * Component returned to the field group from onEnteredShori; onConfirm clears it and entering
     * the close button sets it to btnClose.
     */
    private JComponent NextCompo;

    //  コントロール定義
    JLabel lblWwwImg = new JLabel();
    JLabel lblAspImg = new JLabel();
    JLabel lblTitleImg = new JLabel();
    JLabel lblTitle = new JLabel();

    private JPanel contentPane;
    private JFrame parentFrm;
    JButton btnKaikeiHP = new JButton();
    JButton btnKaikeiNavi = new JButton();
    CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();

    //  <summary>
    //  コンストラクタ
    //  </summary>
    public CHomePageDlg(JFrame frm, String title, boolean isModal, CLoginInfo loginInfo) {
        super(frm, title, isModal);
        parentFrm = frm;
        // Enables window events so processWindowEvent receives WINDOW_CLOSING even though no
        // listener acts on it.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            // jbInit adds all components and listeners to pnlFG before setup runs; an exception
            // from either is only printed, so the dialog can still be shown partly built.
            jbInit();

            // フィールドグループ初期化
            pnlFG.setup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //                  *** Componentの初期化 ***
    private void jbInit() throws Exception {
        // Null layout, so every child keeps the position and size set by its setBounds call.
        contentPane = (JPanel)this.getContentPane();
        contentPane.setLayout(null);

        // Goes through the overridden setSize below, so the height may end up larger than 201;
        // with an adjustment of 20 it becomes 221.
        this.setSize(new Dimension(369, 201));
        this.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });

        this.addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
            }
        });

        // Registers the same key handler on the field group, so Escape and F12 also work when a
        // field group component has the keys.
        pnlFG.addFgKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        // Replaces the title passed to the constructor; setTitleLabels reads getTitle later, so
        // lblTitle shows this text.
        this.setTitle("接続");
        this.setLocationRelativeTo(parentFrm);
        this.setResizable(false);

        pnlFG.setBounds(new Rectangle(-1, 0, 369, 201));
        pnlFG.setLayout(null);
        pnlFG.setOpaque(true);
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setBorder(BorderFactory.createEtchedBorder());
        btnClose.setText("閉じる（F12）");
        btnClose.setBounds(new Rectangle(255, 125, 96, 27));
        btnClose.setBackground(CAcConstantMenu.COLOR_BLUEBTN);
        btnClose.setForeground(CAcConstantMenu.COLOR_ENABLE_T);
        btnClose.setMargin(CAcConstant.MARGIN_CHAR);

        lblAspImg.setBounds(new Rectangle(370, 0, 168, 23));
        lblWwwImg.setBounds(new Rectangle(320, 1, 200, 39));

        lblTitleImg.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitleImg.setBounds(new Rectangle(6, 0, 261, 32));
        // Bounds are relative to lblTitleImg, since lblTitle is added to that label below.
        lblTitle.setBounds(new Rectangle(0, 0, 253, 27));
        lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitle.setForeground(Color.white);
        lblTitle.setFont(CAcConstant.FONT_HTITLE);
        // Runs after the font and colour of lblTitle are set, and after setTitle, so the label
        // gets the current title.
        setTitleLabels();

        btnKaikeiNavi.setBounds(new Rectangle(51, 66, 244, 24));
        btnKaikeiHP.setBounds(new Rectangle(51, 23, 244, 24));
        pnlFGBdSub.setOpaque(true);
        pnlFGBdSub.setBackground(CAcConstantMenu.COLOR_PNL2);
        pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
        // The two buttons added to this sub-panel take coordinates relative to its top-left corner
        // at (9, 12).
        pnlFGBdSub.setBounds(new Rectangle(9, 12, 342, 108));
        pnlFGBdSub.setLayout(null);

        lblTitleImg.add(lblTitle, null);
        pnlFG.add(pnlFGBdSub, null);
        pnlFGBdSub.add(btnKaikeiHP, null);
        pnlFGBdSub.add(btnKaikeiNavi, null);
        pnlFG.add(btnClose, null);
        contentPane.add(pnlFG, null);

        // onBodyEnd always returns true, and onCopy, onPaste and onCut always return false; focus
        // loss and change events do nothing.
        pnlFG.addEventListener(new CFieldGroup.IEventListener() {
            public JComponent onEntered(SyreLiaEvent e) {
                return onEnteredShori(e);
            }

            public void onFocusGet(SyreLiaEvent e) {
                onFocusGetShori(e);
            }

            public void onFocusLost(SyreLiaEvent e) {}

            public void onChanged(SyreLiaEvent e) {}

            public boolean onBodyEnd(int keyCode, int modifiers) {
                return true;
            }

            public void onConfirm(SyreLiaEvent e) {
                NextCompo = null;
            }

            public boolean onCopy() {
                return false;
            }

            public boolean onPaste() {
                return false;
            }

            public boolean onCut() {
                return false;
            }});
    }

    //--------------------------------------------------------
    //                     画面表示
    //--------------------------------------------------------
    public int showDlg() {
        // For a modal dialog show blocks until the dialog is disposed; the return value is always
        // 0.
        super.show();
        return 0;
    }

    //-----------------------------------------------
    //                    画面削除
    //-----------------------------------------------
    private void thisExit() {
        this.dispose();
    }

    //==================================
    //  ウィンドウイベント
    //==================================
    //  <summary>
    //  ProcessWindowEvent
    //  </summary>
    protected void processWindowEvent(WindowEvent evt) {
        // The base class handles the event first; WINDOW_CLOSING then takes the same path as the
        // close button.
        super.processWindowEvent(evt);
        if(evt.getID() == WindowEvent.WINDOW_CLOSING) {
            btnClose_entered();
        }
    }

    //-------------------------------------------------------
    //                   共通参照配列
    //-------------------------------------------------------
    //  <summary>
    //  共通参照配列から会計ナビ接続先データ取得
    //  </summary>
    //  <returns>ナビ接続先データ配列</returns>
    private CRefArray getKGRefArray() {
        // Builds a new list: a "NASHI" record at index 0, then a copy of each record of the
        // reference table. A null table gives a list holding only the "NASHI" record.
        CRefArray refAry = CRefTables.getKgCustom();
        CRefArray ary = new CRefArray();
        if (refAry == null) {
            ary = new CRefArray();
        } else {
            // 名称の先頭に ID を追加
            int size = refAry.size();
            for (int i = 0; i < size; i++) {
                // Works on a clone, so changing the display name leaves the table's own record
                // untouched.
                CRefRec rec = (CRefRec)refAry.get(i).clone();
                // Prefixes the ID; a record with ID 5 and name ABC shows as "5 ABC".
                rec.HyojiMeisho = String.valueOf(refAry.get(i).ID) +
                                   " " + refAry.get(i).HyojiMeisho;
                ary.add(rec);
            }
        }

        CRefRec rec = new CRefRec();
        rec.HyojiMeisho = "接続なし";
        rec.ID = "NASHI";
        // Inserting at index 0 puts "接続なし" ahead of every table record.
        ary.add(0, rec);
        return ary;
    }

    //-------------------------------------------------------
    //                    リスナーイベント処理
    //-------------------------------------------------------
    //  <summary>
    //  OK button Entered
    //  </summary>
    void btnOK_entered() {
        // Disposes the dialog, the same as the close path.
        thisExit();
    }

    //  <summary>
    //  Close button Entered
    //  </summary>
    private void btnClose_entered() {
        thisExit();
    }
    //==========================
    //  フィールドグループ
    //==========================
    //  <summary>
    //  フィールドグループ::Entered
    //  </summary>
    private JComponent onEnteredShori(SyreLiaEvent e) {
        // Only the close button is handled; for any other source the current NextCompo is returned
        // unchanged.
        if (e.Source == btnClose) {
            btnClose_entered();
            NextCompo = btnClose;
        }
        return NextCompo;
    }

    //  <summary>
    //  フィールドグループ::FocusGet
    //  </summary>
    private void onFocusGetShori(SyreLiaEvent e) {
        // Stored as Object and cast back to JComponent in getCurrentCompo.
        CurrentField = e.Source;
        repaint();
    }

    //  <summary>
    //  Paint
    //  </summary>
    public void paint(Graphics g) {
        super.paint(g);
        // Drawn after the base paint, so the current-component marker is painted over the
        // children.
        CCommon.paintCurCompo(this, g, getCurrentCompo());
    }

    //  <summary>
    //  現在のフォーカスエミュレーションProperty取得
    //  </summary>
    private JComponent getCurrentCompo() {
        // Stays null until the first focus event.
        if (CurrentField != null) {
            return (JComponent)CurrentField;
        } else {
            return btnKaikeiHP;
        }
    }

    //  <summary>
    //  タイトルラベルセット
    //  </summary>
    public void setTitleLabels() {
        // ロゴ画像
        lblWwwImg.setBackground(Color.white);
        lblWwwImg.setForeground(Color.white);
        // The logo image comes from the frame object returned by CSelviTorFrm.getPrineMex().
        lblWwwImg.setIcon(CSelviTorFrm.getPrineMex().getAcLogoImage());

        // タイトル画像
        lblTitleImg.setBackground(Color.lightGray);
        lblTitleImg.setIcon(CAcConstant.IMAGE_TITLE_KENSAKU);

        // タイトル
        lblTitle.setText(getTitle());
    }

    //  <summary>
    //  this KeyPressed
    //  </summary>
    private void this_keyPressed(KeyEvent e) {
        //  ESC キーイベントで閉じる
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // Escape and F12 both close the dialog through the same method as the close button.
            btnClose_entered();

        // F12キーイベントで閉じる
        } else if (e.getKeyCode() == KeyEvent.VK_F12) {
            btnClose_entered();
        }
    }

    //  <summary>
    //  setSize
    //  </summary>
    //  <param name="d">Dimension</param>
    public void setSize(Dimension d) {
        // Only a positive adjustment is added to the height; zero or a negative value keeps d as
        // given, and the width never changes.
        int iAdjust = CAcConstant.getAdjustSize(this);
        if(iAdjust > 0)
            super.setSize(new Dimension(d.width, d.height + iAdjust));
        else
            super.setSize(d);
    }
}
