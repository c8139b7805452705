package SelleDex;

import AlnoVel.CAcConstant;
import AlnoVel.CAcWait;
import AlnoVel.CImageIcon;
import AlnoVel.CMsgBox;

import CmData.CAcException;
import CmData.CInformMessage;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.CObjectInputStream;
import CmData.CSvlControl;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.EOFException;
import java.io.ObjectInputStream;
import java.util.TimerTask;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterName;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataListener;

public class CPreviewFrame extends JFrame {
    /**
     * When true, outLocalPrint writes the toString of each command object it reads to standard
     * output.
     */
    private boolean debug = false;

    // アイコン
    public static final ImageIcon IMAGE_firstpage = new CImageIcon("images/firstpage.png");
    public static final ImageIcon IMAGE_prepage = new CImageIcon("images/prepage.png");
    public static final ImageIcon IMAGE_nextpage = new CImageIcon("images/nextpage.png");
    public static final ImageIcon IMAGE_lastpage = new CImageIcon("images/lastpage.png");
    /**
     * Toolbar background colour, applied in jbInit.
     */
    public static final Color COLOR_PNL1 = new Color(200, 227, 255);

    JToolBar jToolBar1 = new JToolBar();
    JButton btnFirstPage = new JButton(IMAGE_firstpage);
    JButton btnPrevPage = new JButton(IMAGE_prepage);
    JTextField txtPage = new JTextField();
    JButton btnNextPage = new JButton(IMAGE_nextpage);
    JButton btnLastPage = new JButton(IMAGE_lastpage);
    JComboBox combScale = new JComboBox();
    JButton btnPrint = new JButton();
    JButton btnSettei = new JButton();
    JButton btnEnd = new JButton();
    /**
     * Text colour shared by the three text buttons (print, settings, end).
     */
    Color btnForeground = new Color( 0, 0, 0xcb );
    JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * The panel receives the scroll pane here, so its setSize can update the viewport without
     * searching the component tree.
     */
    CPreviewPanel panelPreview = new CPreviewPanel(jScrollPane1);

    /**
     * Page source shared by the preview panel, the print job and the settings handler; it stays
     * null until setCPagePrintable is called.
     */
    CPagePrintable m_pagePrintable = null;

    /**
     * Window title: "PV" followed by the constructor's title; controlPrintButton adds a prefix to
     * it while printing.
     */
    String Title = "PV";
    /**
     * Printer chosen last; loaded from CMyInfo in outLocalPrint, replaced after the print dialog,
     * used to preselect the print service and to key the stored offsets.
     */
    private String m_printerName;
    private boolean m_smoothingOn = true;
    private CScaleComboBoxModel m_scaleCBModel = new CScaleComboBoxModel();
    /**
     * One PrinterJob serves every print run and is the job dispose cancels.
     */
    private PrinterJob myPrinterjob = PrinterJob.getPrinterJob();
    /**
     * The stream fields are shared between outLocalPrint's wait task and its background thread;
     * LocalMyInput is created once in the wait task, and the thread keeps reading from it where
     * the first read stopped.
     */
    ObjectInputStream LocalPrintInput = null;
    CAcException PreviewException = null;
    CObjectInputStream LocalMyInput = null;
    CSvlControl Control = null;
    Object obj = null;
    /**
     * Set by the wait task in outLocalPrint after a CAcException has been shown, so the window is
     * disposed once go() returns.
     */
    boolean needDispose;
    /**
     * These two fields carry controlPrintButton's arguments into the runnable it posts to the
     * event thread.
     */
    private boolean isbtnPrintEnabled = false;

    private JFrame Frame = null;
    /**
     * volatile because the print thread writes it while dispose polls it from another thread.
     */
    private volatile boolean IsPrinting = false;
    private PageFormat m_printingFormat;
    /**
     * Raised while the print dialog is open, so a second print request is refused rather than
     * opening another dialog.
     */
    private boolean IsOpenPrintDlg = false;
    /**
     * Mouse point and viewport position at the last drag step; both null when no drag is in
     * progress.
     */
    Point svpoint = null;
    Point svvpoint = null;

    private JFrame getFrame() {
        return this;
    }

    /**
     * Shares the printable with the preview panel and registers a listener; UI work the listener
     * needs on the component tree is posted with invokeLater.
     */
    public void setCPagePrintable(CPagePrintable pp) {
        m_pagePrintable = pp;
        panelPreview.setPagePrintable(pp);
        pp.setPagePrintableEventListener(new CPagePrintableEventListener() {
            public void stateChanged(int event, String desc) {
                switch (event) {
                // The error dialog is shown inside the callback itself; afterwards the page index
                // is reset to -1 so showPage selects page 0 again if pages exist, or shows "0 / 0"
                // if none remain.
                case CPagePrintable.STATE_DISCARDED:
                    JOptionPane.showMessageDialog(CPreviewFrame.this, desc, "帳票出力", JOptionPane.ERROR_MESSAGE);
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            panelPreview.setCurrentPage(-1);
                            showPage();
                        }
                    });
                    break;
                // The page counter starts red in jbInit; turning it black marks that the page
                // count is final.
                case CPagePrintable.STATE_COMPLETED: //計算終わったら
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            txtPage.setForeground(Color.BLACK);
                        }
                    });
                    break;
                default:
                    break;
                }
            }

            // Each new page refreshes the "current / total" text, and the first arriving page
            // becomes the displayed one through showPage.
            public void pageCountChanged() {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        showPage();
                    }
                });
            }
        });
    }

    /**
     * Builds the window without a printable; exceptions from jbInit are printed, not thrown, so
     * the frame can come back partly built.
     */
    public CPreviewFrame(String title) throws HeadlessException {
        Title = Title +title;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The printable is attached before jbInit so the panel already has its page source when the
     * components are laid out.
     */
    public CPreviewFrame(CPagePrintable pp, String title) throws HeadlessException {
        Title = Title + title;
        try {
            setCPagePrintable(pp);
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the toolbar and scroll pane; every button starts with its border hidden and the mouse
     * adapters paint it only while hovered.
     */
    private void jbInit() throws Exception {
        this.setIconImage(CAcConstant.IMAGE_WWW);
        jToolBar1.setBackground(COLOR_PNL1);
        jToolBar1.setOpaque(true);

        // 先頭ページボタン
        btnFirstPage.setEnabled(true);
        btnFirstPage.setOpaque(false);
        btnFirstPage.setMaximumSize(new Dimension(35, 21));
        btnFirstPage.setMinimumSize(new Dimension(35, 21));
        btnFirstPage.setBorder(BorderFactory.createRaisedBevelBorder());
        btnFirstPage.setBorderPainted(false);
        btnFirstPage.addActionListener(new CPreviewFrame_btnFirstPage_actionAdapter(this));
        btnFirstPage.addMouseListener(new CPreviewFrame_btnFirstPage_mouseAdapter(this));
        btnFirstPage.setToolTipText("先頭ﾍﾟｰｼﾞ (Ctrl+←)");
        // 前ページボタン
        btnPrevPage.setEnabled(true);
        btnPrevPage.setOpaque(false);
        btnPrevPage.setMaximumSize(new Dimension(30, 21));
        btnPrevPage.setMinimumSize(new Dimension(30, 21));
        btnPrevPage.setBorder(BorderFactory.createRaisedBevelBorder());
        btnPrevPage.setBorderPainted(false);
        btnPrevPage.addActionListener(new CPreviewFrame_btnPrevPage_actionAdapter(this));
        btnPrevPage.addMouseListener(new CPreviewFrame_btnPrevPage_mouseAdapter(this));
        btnPrevPage.setToolTipText("前ﾍﾟｰｼﾞ (Shift+←)");
        //ページ表示
        txtPage.setMaximumSize(new Dimension(100, 21));
        txtPage.setMinimumSize(new Dimension(70, 21));
        txtPage.addActionListener(new CPreviewFrame_txtPage_actionAdapter(this));
        txtPage.setHorizontalAlignment(SwingConstants.CENTER);
        txtPage.addFocusListener(new CPreviewFrame_txtPage_focusAdapter(this));
        // Red until the printable reports STATE_COMPLETED, at which point the listener turns it
        // black.
        txtPage.setForeground(Color.RED);
        txtPage.setToolTipText("ﾍﾟｰｼﾞ番号 / 総ﾍﾟｰｼﾞ数");
        // 次ページボタン
        btnNextPage.setEnabled(true);
        btnNextPage.setOpaque(false);
        btnNextPage.setMaximumSize(new Dimension(30, 21));
        btnNextPage.setMinimumSize(new Dimension(30, 21));
        btnNextPage.setBorder(BorderFactory.createRaisedBevelBorder());
        btnNextPage.setBorderPainted(false);
        btnNextPage.addActionListener(new CPreviewFrame_btnNextPage_actionAdapter(this));
        btnNextPage.addMouseListener(new CPreviewFrame_btnNextPage_mouseAdapter(this));
        btnNextPage.setToolTipText("次ﾍﾟｰｼﾞ(Shift+→)");
        // 最後ページボタン
        btnLastPage.setEnabled(true);
        btnLastPage.setOpaque(false);
        btnLastPage.setMaximumSize(new Dimension(35, 21));
        btnLastPage.setMinimumSize(new Dimension(35, 21));
        btnLastPage.setBorder(BorderFactory.createRaisedBevelBorder());
        btnLastPage.setBorderPainted(false);
        btnLastPage.addActionListener(new CPreviewFrame_btnLastPage_actionAdapter(this));
        btnLastPage.addMouseListener(new CPreviewFrame_btnLastPage_mouseAdapter(this));
        btnLastPage.setToolTipText("最終ﾍﾟｰｼﾞ(Ctrl+→)");
        // 印刷
        btnPrint.setText("印刷");
        btnPrint.setForeground(btnForeground);
        btnPrint.setEnabled(true);
        btnPrint.setOpaque(false);
        btnPrint.setMaximumSize(new Dimension(50, 21));
        btnPrint.setMinimumSize(new Dimension(50, 21));
        btnPrint.setBorder(BorderFactory.createRaisedBevelBorder());
        btnPrint.setBorderPainted(false);
        btnPrint.addMouseListener(new CPreviewFrame_btnPrint_mouseAdapter(this));
        btnPrint.addActionListener(new CPreviewFrame_btnPrint_actionAdapter(this));
        btnPrint.setToolTipText("印刷 (Ctrl+P)");
        // 設定
        btnSettei.setText("設定");
        btnSettei.setForeground(btnForeground);
        btnSettei.setEnabled(true);
        btnSettei.setOpaque(false);
        btnSettei.setMaximumSize(new Dimension(50, 21));
        btnSettei.setMinimumSize(new Dimension(50, 21));
        btnSettei.setBorder(BorderFactory.createRaisedBevelBorder());
        btnSettei.setBorderPainted(false);
        btnSettei.addMouseListener(new CPreviewFrame_btnSettei_mouseAdapter(this));
        btnSettei.addActionListener(new CPreviewFrame_btnSettei_actionAdapter(this));
        btnSettei.setToolTipText("設定 (F6)");
        // 終了
        btnEnd.setText("終了");
        btnEnd.setForeground(btnForeground);
        btnEnd.setEnabled(true);
        btnEnd.setOpaque(false);
        btnEnd.setMaximumSize(new Dimension(50, 21));
        btnEnd.setMinimumSize(new Dimension(50, 21));
        btnEnd.setBorder(BorderFactory.createRaisedBevelBorder());
        btnEnd.setBorderPainted(false);
        btnEnd.addMouseListener(new CPreviewFrame_btnEnd_mouseAdapter(this));
        btnEnd.addActionListener(new CPreviewFrame_btnEnd_actionAdapter(this));
        btnEnd.setToolTipText("終了 (F12)");

        //倍率コンボボックス
        combScale.setMaximumSize(new Dimension(60, 21));
        combScale.setMinimumSize(new Dimension(60, 21));
        combScale.setPreferredSize(new Dimension(60, 19));
        // The custom model's setSelectedItem is what changes the zoom; the combo box has no action
        // listener.
        combScale.setModel(m_scaleCBModel);
        // Losing focus hands it back to the frame so the key shortcuts keep working.
        combScale.addFocusListener(new CPreviewFrame_combScale_focusAdapter(this));
        combScale.setOpaque(false);
        combScale.setToolTipText("表示倍率");

        this.setTitle(Title);
        // Shortcuts listed in the tooltips work only while the frame itself has focus, which is
        // why the handlers call requestFocus.
        this.addKeyListener(new CPreviewFrame_this_keyAdapter(this));
        // Dragging inside the scroll pane pans the view; see jScrollPane1_mouseDragged.
        jScrollPane1.addMouseMotionListener(new CPreviewFrame_jScrollPane1_mouseMotionAdapter(this));
        jScrollPane1.addMouseListener(new CPreviewFrame_jScrollPane1_mouseAdapter(this));
        this.getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);
        jScrollPane1.getViewport().add(panelPreview, null);
        // 16 pixels per scroll step, the same step the arrow keys use in this_keyPressed.
        jScrollPane1.getVerticalScrollBar().setUnitIncrement(16);
        jScrollPane1.getHorizontalScrollBar().setUnitIncrement(16);
        this.getContentPane().add(jToolBar1, java.awt.BorderLayout.NORTH);
        jToolBar1.add(btnFirstPage, null);
        jToolBar1.add(btnPrevPage, null);
        jToolBar1.add(txtPage, null);
        jToolBar1.add(btnNextPage, null);
        jToolBar1.add(btnLastPage, null);
        jToolBar1.add(combScale, null);
        jToolBar1.add(btnPrint, null);
        jToolBar1.add(btnSettei, null);
        jToolBar1.add(btnEnd, null);
    }

    /**
     * Also reached with a null event from Ctrl+P; focus goes back to the frame before the print
     * thread starts.
     */
    void btnPrint_actionPerformed(ActionEvent e) {
        this.requestFocus();
        doPrint();
    }

    /**
     * Fills the dialog with the stored printer name, that printer's X/Y offsets and the current
     * smoothing flag; also reached with a null event from F6.
     */
    void btnSettei_actionPerformed(ActionEvent e) {
        this.requestFocus();
        CPreviewSetteiDlg.CPreviewSetteiInfo psi = new CPreviewSetteiDlg.CPreviewSetteiInfo();
        String name = getMyPrinterName();
        float[] adj = getMyPrinterAdjt(name);
        psi.m_printerName = name;
        psi.m_adjtX = adj[0];
        psi.m_adjtY = adj[1];
        psi.m_smoothingOn = m_smoothingOn;
        CPreviewSetteiDlg myDlg = new CPreviewSetteiDlg(this, psi);
        myDlg.showDlg();

        // Nothing changes unless the dialog was confirmed; smoothing is applied to the printable
        // and repainted before it is persisted.
        if (psi.m_isOk) {
            m_smoothingOn = psi.m_smoothingOn;
            m_pagePrintable.setSmoothing(psi.m_smoothingOn);
            panelPreview.repaint();
            // Offsets are stored under the printer name the dialog returns; if saving fails, the
            // in-memory smoothing change stays and the error is shown in a message box.
            try {
                //プリンタへの補正はMyInfoに格納
                setMyPrinterAdjt(psi.m_printerName, new float[] {psi.m_adjtX, psi.m_adjtY});
                setMySmoothing(psi.m_smoothingOn);
            } catch (Exception ex) {
                CMsgBox.show(this, CAcException.translateException(ex, "btnSettei_actionPerformed", "", null));
            }
        }
    }

    /**
     * Returns "" when the job has no print service; otherwise the PrinterName entry from CMyInfo,
     * read with the service's name as a third argument, or "" when that read yields null or empty.
     */
    private String getMyPrinterName() {
        PrintService service = myPrinterjob.getPrintService();
        if (service == null) {
            return "";
        }
        CMyInfo info = CMyInfo.getInfo(null);
        String str = info.read("PrinterName", null, service.getName());
        if (str != null && str.length() > 0) {
            return str;
        } else {
            return "";
        }
    }

    private void setMyPrinterName(String p) throws CAcException {
        CMyInfo info = CMyInfo.getInfo(null);
        info.write("PrinterName",
                   null,
                   p);
    }

    /**
     * Reads the "x,y" string stored under "PrinterAdjt" plus the printer name, e.g. "1.5,-0.5"
     * gives {1.5f, -0.5f}; a missing or empty entry gives {0, 0}.
     */
    private float[] getMyPrinterAdjt(String printerName) {
        float[] f = new float[2];

        CMyInfo info = CMyInfo.getInfo(null);
        String str = info.read("PrinterAdjt" + printerName, null);
        if (str != null && str.length() > 0) {
            // The value is split at its first comma, the form setMyPrinterAdjt writes.
            int point = str.indexOf(",");
            f[0] = Float.parseFloat(str.substring(0, point));
            f[1] = Float.parseFloat(str.substring(point + 1));
        } else {
            f[0] = 0;
            f[1] = 0;
        }

        return f;
    }

    /**
     * Joins the two floats with a comma, e.g. {1.5f, -0.5f} becomes "1.5,-0.5", the format
     * getMyPrinterAdjt parses.
     */
    private void setMyPrinterAdjt(String printerName, float[] adjt) throws CAcException {
        CMyInfo info = CMyInfo.getInfo(null);
        info.write("PrinterAdjt" + printerName,
                   null,
                   adjt[0] + "," + adjt[1]);
    }

    /**
     * Reads PrinterSmoothing with "true" as a third argument; a null or empty result means false.
     */
    private boolean getMySmoothing() {
        CMyInfo info = CMyInfo.getInfo(null);
        String data = info.read("PrinterSmoothing", null, "true");
        // Boolean.valueOf is true only for "true" in any letter case, so any other stored text
        // also turns smoothing off.
        if (data == null || data.length() <= 0) {
            return false;
        } else {
            return Boolean.valueOf(data);
        }
    }

    private void setMySmoothing(boolean smoothingOn) throws CAcException {
        CMyInfo info = CMyInfo.getInfo(null);
        info.write("PrinterSmoothing",
                   null,
                   String.valueOf(smoothingOn));
    }

    /**
     * Also reached from F12; the window closes only when assureDispose agrees.
     */
    void btnEnd_actionPerformed(ActionEvent e) {
        if (assureDispose()) {
            dispose();
        }
    }

    /**
     * Always true when nothing is printing; during a print, closing needs OK in an OK/Cancel
     * message box.
     */
    private boolean assureDispose() {
        if (!IsPrinting) {
            return true;
        }
        int ret = CMsgBox.show(this,
                               134217926,
                               "",
                               CMsgBox.OKCANCEL);
        if (ret == CMsgBox.RTN_OK) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * While printing, the job is cancelled and the printable aborted, then IsPrinting is polled
     * every 500 ms up to 60 times, at most 30 seconds; interruptions of the sleep are ignored.
     */
    public void dispose() {
        if (IsPrinting) {
            myPrinterjob.cancel();
            m_pagePrintable.abort();

            for (int i = 60; IsPrinting && i > 0; i--) { //最大30秒だけ待つ
                try {
                    Thread.sleep(500);
                } catch (InterruptedException interruptedexception) {
                }
            }
        }
        // Control is null unless outLocalPrint supplied one, hence the check before closing the
        // connection.
        if (Control != null) Control.closeConnection(); //単独の印刷クライアント(CPrnClientAP)は接続なし
        m_pagePrintable.release();
        super.dispose();
    }

    /**
     * Picks page 0 the first time pages exist, then writes the 1-based page and total, e.g. index
     * 2 of 5 pages gives "3 / 5".
     */
    void showPage() {
        if(m_pagePrintable.getCurrentNumberOfPages()>0 && panelPreview.getCurrentPage() == -1) {
            panelPreview.setCurrentPage(0);
        }

        int maxPage = panelPreview.getMaxPage();
        txtPage.setText(String.valueOf(
                               panelPreview.getCurrentPage() + 1) + " / "
                               + String.valueOf(maxPage));
    }

    /**
     * movePage leaves the index alone when the move would leave the page range, so pressing back
     * on page 0 stays on page 0.
     */
    void btnPrevPage_actionPerformed(ActionEvent e) {
        panelPreview.movePage(-1);
        showPage();
        this.requestFocus();
    }

    void btnNextPage_actionPerformed(ActionEvent e) {
        panelPreview.movePage(1);
        showPage();
        this.requestFocus();
    }

    /**
     * Only sets and resizes when the page actually changes; focus returns to the frame either way.
     */
    void btnFirstPage_actionPerformed(ActionEvent e) {
        int first = 0;
        if (panelPreview.getCurrentPage() != first) {
            panelPreview.setCurrentPage(first);
            showPage();
        }
        this.requestFocus();
    }

    /**
     * With no pages, last is -1, the same "no page" index the panel starts with.
     */
    void btnLastPage_actionPerformed(ActionEvent e) {
        int last = panelPreview.getMaxPage() - 1;
        if (panelPreview.getCurrentPage() != last) {
            panelPreview.setCurrentPage(last);
            showPage();
        }
        this.requestFocus();
    }

    /**
     * Accepts typed text such as "7" or the counter's own "3 / 10"; getPage takes only the leading
     * digits.
     */
    void txtPage_actionPerformed(ActionEvent e) {
        int newPageNum = 0;
        String oldtxt = txtPage.getText();
        if (oldtxt != null && oldtxt.trim().length() > 0) {
            newPageNum = 0;
        }
        newPageNum = getPage(oldtxt);
        // Numbers past the end are clamped to the last page, e.g. "25" with 10 pages gives 10,
        // shown as index 9.
        if (panelPreview.getMaxPage() < newPageNum) {
            newPageNum = panelPreview.getMaxPage();
        }
        // A result of 0, from "0", empty or non-numeric text, selects index 0, the first page.
        if(newPageNum>0) {
            panelPreview.setCurrentPage(newPageNum - 1);
        }else{
            panelPreview.setCurrentPage(newPageNum);
        }

        showPage();
    }

    /**
     * Prints the page size, imageable origin and imageable size in millimetres (points × 25.4 /
     * 72, e.g. 595.3 pt ≈ 210 mm) plus the orientation.
     */
    public static void dumpPageFormat(String tag, PageFormat pf) {
        System.out.print(tag);
        System.out.print("size=("
                         + pf.getWidth() * 25.4 / 72 + ","
                         + pf.getHeight() * 25.4 / 72 + ")");

        System.out.print("image=("
                         + pf.getImageableX() * 25.4 / 72 + ","
                         + pf.getImageableY() * 25.4 / 72 + ")");
        System.out.print("-("
                         + pf.getImageableWidth() * 25.4 / 72 + ","
                         + pf.getImageableHeight() * 25.4 / 72 + ")");
        System.out.println(
                (pf.getOrientation() == pf.PORTRAIT ? "PORTRAIT" : "LANDSCAPE"));
    }

    /**
     * Lets the anonymous classes in outLocalPrint reach the frame, where a plain this would mean
     * the anonymous object.
     */
    public JFrame getThis() {
        return this;
    }

    /**
     * Loads printer name and smoothing from CMyInfo, then translates the first command on a
     * CAcWait task and the rest on a background thread, all through the given processor.
     */
    public void outLocalPrint(ObjectInputStream input, final CPrnCommandProcessor processor, final CSvlControl c_) throws CAcException {

        m_printerName = getMyPrinterName();
        m_smoothingOn = getMySmoothing();
        m_pagePrintable.setSmoothing(m_smoothingOn);
        PreviewException = null;
        this.LocalPrintInput = input;
        Control = c_;
        needDispose = false;
        // Every object read that is not a CInformMessage is cast to CSvfCommand; any other type
        // raises ClassCastException, handled by the generic catch.
        new CAcWait(this, CMessages.getMessage(57), null) {
            public void execute() {
                LocalMyInput = new CObjectInputStream(LocalPrintInput);
                try {
                    while ((obj = LocalMyInput.readObject()) != null) {
                        if (obj instanceof CInformMessage) {
                            continue;
                        }
                        ((CSvfCommand) obj).translate(processor);
                        if (debug) {
                            System.out.println(obj.toString());
                        }
                        // Leaves the loop after the first translated command; the background
                        // thread below reads the rest from the same LocalMyInput.
                        break; //１回だけ行う
                    }
                } catch (CAcException e) {
                    // MsgNo 1022 ends the task without a message; PreviewException stays null, so
                    // the background thread still starts.
                    if (e.MsgNo == 1022) {
                        return;
                    }
                    PreviewException = e;
                    // run() is called directly, so the message box appears and needDispose is set
                    // before execute returns.
                    new Runnable() {
                        public void run() {
                            CMsgBox.show(getThis(), PreviewException);
                            needDispose = true;
                        }
                    }.run();
                    return;
                } catch (Exception e) {
                    PreviewException = CAcException.translateException(e, "outLocalPrint", "", null);
                    try {
                        if (LocalPrintInput != null) {
                            LocalPrintInput.close();
                        }
                    } catch (Exception e1) {
                    }
                    Control.closeConnection();
                    e.printStackTrace();
                }
            }
        }.go();
        Object o = null;
        // needDispose is set only on the CAcException path above, after its message was shown.
        if (needDispose) {
            dispose();
        }
        // A recorded error skips the background reading entirely.
        if (PreviewException != null) {
            return;
        }
        // Reads at minimum thread priority until readObject returns null, then closes the input
        // and the connection.
        new Thread() {
            public void run() {
                this.currentThread().setPriority(Thread.MIN_PRIORITY);
                try {
                    while ((obj = LocalMyInput.readObject()) != null) {
                        if (debug) {
                            System.out.println(obj.toString());
                        }
                        if (obj instanceof CInformMessage) {
                            continue;
                        }
                        ((CSvfCommand) obj).translate(processor);
                    }
                    LocalPrintInput.close();
                    Control.closeConnection();
                } catch (CAcException e) {
                    try {
                        if (LocalPrintInput != null) {
                            LocalPrintInput.close();
                        }
                    } catch (Exception e1) {
                    }
                    if (e.MsgNo == 1022) {
                        Control.closeConnection();
                        return;
                    }
                    PreviewException = e;
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            CMsgBox.show(getThis(), PreviewException);
                            dispose();
                        }
                    });
                    return;
                } catch (EOFException e) {
                    try {
                        if (LocalPrintInput != null) {
                            LocalPrintInput.close();
                        }
                    } catch (Exception e1) {
                    }
                    Control.closeConnection();
                    System.out.println("EOF EXCEPTION!");
                } catch (Exception e) {
                    try {
                        if (LocalPrintInput != null) {
                            LocalPrintInput.close();
                        }
                    } catch (Exception e1) {
                    }
                    Control.closeConnection();
                    e.printStackTrace();
                }

            }

        }.start();
    }

    /**
     * false hides and disables the print and settings buttons and prefixes the title; true
     * restores both buttons and the plain title.
     */
    private void controlPrintButton(boolean b, JFrame frame) {
       isbtnPrintEnabled = b;
       Frame = frame;
       // Swing components are updated on the event thread because the print thread calls this
       // method.
       SwingUtilities.invokeLater(new Runnable() {
           public void run() {
               btnPrint.setEnabled(isbtnPrintEnabled);
               btnPrint.setVisible(isbtnPrintEnabled);
               btnSettei.setEnabled(isbtnPrintEnabled);
               btnSettei.setVisible(isbtnPrintEnabled);
               if(isbtnPrintEnabled) {
                   Frame.setTitle(Title);
               } else {
                   Frame.setTitle("(印刷中)"+Title);
               }
           }
       });
   }

   /**
    * Returns false when the dialog is already open or no print service exists (message 248); true
    * only means the print thread was started.
    */
   private boolean doPrint() {
       if(IsOpenPrintDlg) {
         return false;
       }
       PrintService service = myPrinterjob.getPrintService();
       if(service==null) {
         CMsgBox.show(this,
                       248,
                       "",
                       "");
         return false;
       }
       // Raised on the calling thread before the new thread starts, so a quick second press is
       // already refused.
       IsOpenPrintDlg = true;
       new Thread() {
           public  void run() {
               Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

               // The job takes page count and page formats from the printable.
               myPrinterjob.setPageable(m_pagePrintable);

               // Preselects the service whose name matches the saved printer; if none is found or
               // setting it fails, the dialog opens with the job's current service.
               if(m_printerName!=null) { //サービスが選択できるようにする
                 HashPrintServiceAttributeSet aset = new HashPrintServiceAttributeSet();
                 aset.add(new PrinterName(m_printerName, null));
                 PrintService[] ser = PrintServiceLookup.lookupPrintServices(null, aset);
                 if(ser!=null && ser.length>0) {
                   try {
                     myPrinterjob.setPrintService(ser[0]);
                   } catch (Exception ex) {
                   }
                 }
               }

               // printDialog blocks only this print thread; the flag is cleared whether the user
               // confirmed or cancelled.
               boolean  ret = myPrinterjob.printDialog();
               IsOpenPrintDlg = false;

               // On OK, the chosen service's name is kept and saved; a failure to save is ignored
               // and printing continues.
               if(ret) {
                 try {
                     PrintService s = myPrinterjob.getPrintService();
                     m_printerName = s.getName();
                     setMyPrinterName(m_printerName);
                 } catch (CAcException ex) {
                 }
                 // Hides the print and settings buttons and marks the title for the length of the
                 // print.
                 controlPrintButton(false, getFrame());
                 try {
                     // Starts from the job's default page with the imageable area widened to the
                     // whole sheet; validatePage then fits it to what the printer supports.
                     PageFormat pf = myPrinterjob.defaultPage();
                     Paper p = pf.getPaper();
                     p.setImageableArea(0, 0, p.getWidth(), p.getHeight());
                     pf.setPaper(p);
                     pf = myPrinterjob.validatePage(pf);
                     m_pagePrintable.setPrintPageFormat(pf);

                     // Offsets are stored in millimetres and converted to points before they reach
                     // the printable.
                     float[] adjt = getMyPrinterAdjt(m_printerName);
                     float adjtX = CSelleDexUtility.mmToPoint(adjt[0]);
                     float adjtY = CSelleDexUtility.mmToPoint(adjt[1]);
                     m_pagePrintable.setAdjustment(adjtX, adjtY);

                     Thread.currentThread().setPriority(Thread.NORM_PRIORITY);  //印刷
                     // IsPrinting is true only around print(), which is the window assureDispose
                     // and dispose react to.
                     IsPrinting = true;
                     myPrinterjob.print();
                     IsPrinting = false;
                     controlPrintButton(true, getFrame());
                 } catch (PrinterException ex) {
                     IsPrinting = false;
                     controlPrintButton(true, getFrame());
                 }
               }
               // Runs on every path, including a cancelled dialog, so the buttons always come
               // back.
               controlPrintButton(true, getFrame());
           }
       }.start();
       return true;
   }

   /**
    * When closing during a print is refused in assureDispose, the closing event is not passed on
    * and the window stays open.
    */
   protected void processWindowEvent(WindowEvent e) {
       if (e.getID() == WindowEvent.WINDOW_CLOSING) {
           if (assureDispose()) {
               super.processWindowEvent(e);
               dispose();
           }
       } else {
           super.processWindowEvent(e);
       }
   }

   /**
    * Every size request also maximizes the window, so the given size matters only once the window
    * is restored.
    */
   public void setSize(int width, int height) {
       super.setSize(width, height);
       setExtendedState(Frame.MAXIMIZED_BOTH);
   }

   /**
    * Centres the window, treating a frame larger than the screen as screen-sized, e.g. screen
    * 1920×1080 and frame 800×600 gives location (560, 240).
    */
   public void setMyLocation() {
       Toolkit toolkit = Toolkit.getDefaultToolkit();
       Dimension screenSize = toolkit.getScreenSize();
       Dimension frameSize = this.getSize();
       if (frameSize.height > screenSize.height) {
           frameSize.height = screenSize.height;
       }
       if (frameSize.width > screenSize.width) {
           frameSize.width = screenSize.width;
       }
       this.setLocation((screenSize.width - frameSize.width) / 2,
                        (screenSize.height - frameSize.height) / 2);
   }

   /**
    * Collects leading digits up to the first other character, e.g. "12 / 40" gives 12 and " 3"
    * gives 0 because a space comes first.
    */
   private int getPage(String oldtxt) {
       String strpage = "";

       //num-p　→pまでの数字を取得
       for (int i = 0; i < oldtxt.length(); i++) {
           char ch = oldtxt.charAt(i);
           if (isnumber(ch)) {
               strpage = strpage + String.valueOf(ch);
           } else {
               break;
           }
       }
       // An empty digit string, or one too long for an int, makes parseInt throw, and the result
       // is 0.
       try {
           return Integer.parseInt(strpage);
       } catch (Exception ex) {
           return 0;
       }
   }

   /**
    * Matches the ten ASCII digits only; other digit characters, such as full-width ones, end the
    * number.
    */
   private boolean isnumber(char ch) {
       if (ch == '0' ||
           ch == '1' ||
           ch == '2' ||
           ch == '3' ||
           ch == '4' ||
           ch == '5' ||
           ch == '6' ||
           ch == '7' ||
           ch == '8' ||
           ch == '9') {
           return true;
       }
       return false;
   }

   public void toFront() {
       super.toFront();
   }

   /**
    * The mouseEntered and mouseExited handlers below show a button's raised border only while the
    * pointer is over it.
    */
   void btnPrevPage_mouseEntered(MouseEvent e) {
       btnPrevPage.setBorderPainted(true);
   }

   void btnPrevPage_mouseExited(MouseEvent e) {
       btnPrevPage.setBorderPainted(false);
   }

   void btnFirstPage_mouseEntered(MouseEvent e) {
       btnFirstPage.setBorderPainted(true);
   }

   void btnFirstPage_mouseExited(MouseEvent e) {
       btnFirstPage.setBorderPainted(false);
   }

   void btnNextPage_mouseEntered(MouseEvent e) {
       btnNextPage.setBorderPainted(true);
   }

   void btnNextPage_mouseExited(MouseEvent e) {
       btnNextPage.setBorderPainted(false);
   }

   void btnLastPage_mouseEntered(MouseEvent e) {
       btnLastPage.setBorderPainted(true);
   }

   void btnLastPage_mouseExited(MouseEvent e) {
       btnLastPage.setBorderPainted(false);
   }

   void btnPrint_mouseEntered(MouseEvent e) {
       btnPrint.setBorderPainted(true);
   }

   void btnPrint_mouseExited(MouseEvent e) {
       btnPrint.setBorderPainted(false);
   }

   void btnSettei_mouseEntered(MouseEvent e) {
       btnSettei.setBorderPainted(true);
   }

   void btnSettei_mouseExited(MouseEvent e) {
       btnSettei.setBorderPainted(false);
   }

   void btnEnd_mouseEntered(MouseEvent e) {
       btnEnd.setBorderPainted(true);
   }

   void btnEnd_mouseExited(MouseEvent e) {
       btnEnd.setBorderPainted(false);
   }

   /**
    * The hand cursor marks the preview as draggable; a drag switches it to the move cursor.
    */
   void jScrollPane1_mouseEntered(MouseEvent e) {
       this.setCursor(new Cursor(Cursor.HAND_CURSOR));
   }

   /**
    * A TimerTask whose run refreshes the page counter; it overrides cancel to return true and
    * scheduledExecutionTime to return 0.
    */
   private class CShowPageTimerTask extends TimerTask {
       public void run() {
           showPage();
       }

       public boolean cancel() {
           return true;
       }

       public long scheduledExecutionTime() {
           return 0;
       }
   }

   /**
    * Each adapter below forwards its event to the matching package-private handler on the frame.
    */
   class CPreviewFrame_btnFirstPage_actionAdapter implements ActionListener {
       CPreviewFrame adaptee;

       CPreviewFrame_btnFirstPage_actionAdapter(CPreviewFrame adaptee) {
           this.adaptee = adaptee;
       }

       public void actionPerformed(ActionEvent e) {
           adaptee.btnFirstPage_actionPerformed(e);
       }
   }

   class CPreviewFrame_btnPrevPage_actionAdapter implements ActionListener {
       CPreviewFrame adaptee;

       CPreviewFrame_btnPrevPage_actionAdapter(CPreviewFrame adaptee) {
           this.adaptee = adaptee;
       }

       public void actionPerformed(ActionEvent e) {
           adaptee.btnPrevPage_actionPerformed(e);
       }
   }

   class CPreviewFrame_txtPage_actionAdapter implements ActionListener {
       CPreviewFrame adaptee;

       CPreviewFrame_txtPage_actionAdapter(CPreviewFrame adaptee) {
           this.adaptee = adaptee;
       }

       public void actionPerformed(ActionEvent e) {
           adaptee.txtPage_actionPerformed(e);
       }
   }

   class CPreviewFrame_btnNextPage_actionAdapter implements ActionListener {
       CPreviewFrame adaptee;

       CPreviewFrame_btnNextPage_actionAdapter(CPreviewFrame adaptee) {
           this.adaptee = adaptee;
       }

       public void actionPerformed(ActionEvent e) {
           adaptee.btnNextPage_actionPerformed(e);
       }
   }

   class CPreviewFrame_btnLastPage_actionAdapter implements ActionListener {
       CPreviewFrame adaptee;

       CPreviewFrame_btnLastPage_actionAdapter(CPreviewFrame adaptee) {
           this.adaptee = adaptee;
       }

       public void actionPerformed(ActionEvent e) {
           adaptee.btnLastPage_actionPerformed(e);
       }
   }

   class CPreviewFrame_btnPrint_actionAdapter implements ActionListener {
       CPreviewFrame adaptee;

       CPreviewFrame_btnPrint_actionAdapter(CPreviewFrame adaptee) {
           this.adaptee = adaptee;
       }

       public void actionPerformed(ActionEvent e) {
           adaptee.btnPrint_actionPerformed(e);
       }
   }

   class CPreviewFrame_btnSettei_actionAdapter implements ActionListener {
       CPreviewFrame adaptee;

       CPreviewFrame_btnSettei_actionAdapter(CPreviewFrame adaptee) {
           this.adaptee = adaptee;
       }

       public void actionPerformed(ActionEvent e) {
           adaptee.btnSettei_actionPerformed(e);
       }
   }

   class CPreviewFrame_btnEnd_actionAdapter implements ActionListener {
       CPreviewFrame adaptee;

       CPreviewFrame_btnEnd_actionAdapter(CPreviewFrame adaptee) {
           this.adaptee = adaptee;
       }

       public void actionPerformed(ActionEvent e) {
           adaptee.btnEnd_actionPerformed(e);
       }
   }

   /**
    * Fixed zoom list of five levels; the listener methods keep no listeners, so the model never
    * notifies the combo box.
    */
   private class CScaleComboBoxModel implements ComboBoxModel {
       private CElement[] m_elements = new CElement[] {
               new CElement("50%", 0.5),
               new CElement("75%", 0.75),
               new CElement("100%", 1.0),
               new CElement("150%", 1.5),
               new CElement("200%", 2.0)
       };
       /**
        * 100% is selected at start, matching the panel's initial scale of 1.
        */
       CElement m_selected = m_elements[2];

       public int getSize() {
           return m_elements.length;
       }

       public Object getElementAt(int index) {
           return m_elements[index];
       }

       public void addListDataListener(ListDataListener l) {
       }

       public void removeListDataListener(ListDataListener l) {
       }

       /**
        * The chosen item is cast to CElement; selecting the same element again does nothing
        * because elements are compared by identity.
        */
       public void setSelectedItem(Object o) {
           CElement element = (CElement) o;
           if(element != m_selected) {
               m_selected = element;
               // Setting the scale resizes the panel and its viewport through
               // CPreviewPanel.setSize.
               panelPreview.setScale(element.m_scale);
           }
       }

       public Object getSelectedItem() {
           return m_selected;
       }

       /**
        * Pairs the text shown in the combo box (toString) with its scale factor.
        */
       private class CElement {
           String m_text;
           double m_scale;

           CElement(String text, double scale) {
               m_text = text;
               m_scale = scale;
           }

           public String toString() {
               return m_text;
           }
       }
   }

   /**
    * Pans the view as the mouse drags; the first event records an anchor if no press was seen.
    */
   void jScrollPane1_mouseDragged(MouseEvent e) {
       this.setCursor(new Cursor(Cursor.MOVE_CURSOR));

       if (svpoint == null) {
           // 移動開始
           svpoint = e.getPoint();
           svvpoint = jScrollPane1.getViewport().getViewPosition();
       } else {
           // 移動中

           // 配置位置の移動
           int movex = (int) (svpoint.getX() - e.getPoint().getX());
           int movey = (int) (svpoint.getY() - e.getPoint().getY());
           // The view moves opposite to the mouse, e.g. anchor x 100 and current x 90 gives movex
           // 10, so the view position grows by 10 and the page follows the pointer.
           Point p = getNewPoint((int) svvpoint.getX() + movex, (int) svvpoint.getY() + movey);
           setPosition(p);

           // Re-anchoring after every step makes each move relative to the previous event rather
           // than to where the drag began.
           svpoint = e.getPoint();
           svvpoint = jScrollPane1.getViewport().getViewPosition();
       }
   }

   /**
    * Clamps a view position to 0 through panel size minus viewport size, e.g. panel 1000 and
    * viewport 800 allow x from 0 to 200, so 250 becomes 200.
    */
   private Point getNewPoint(int x, int y) {
       int xmax = panelPreview.getWidth() - jScrollPane1.getViewport().getWidth();
       int ymax = panelPreview.getHeight() - jScrollPane1.getViewport().getHeight();
       x = x > xmax ? xmax: x;
       y = y > ymax ? ymax: y;
       // When the panel is smaller than the viewport the maximum is negative, and this lower bound
       // wins, giving 0.
       x = x < 0 ? 0 : x;
       y = y < 0 ? 0 : y;
       return new Point(x,y);
   }

   private void setPosition(Point p) {
       jScrollPane1.getViewport().setViewPosition(p);
   }
   /**
    * Leaving the scroll pane ends any drag, so the next drag starts with a fresh anchor.
    */
   void jScrollPane1_mouseExited(MouseEvent e) {
       this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
       svpoint = null;
       svvpoint = null;
   }

   void jScrollPane1_mouseReleased(MouseEvent e) {
       this.setCursor(new Cursor(Cursor.HAND_CURSOR));
       svpoint = null;
       svvpoint = null;
   }

   /**
    * Records the anchor at press time so the first drag event already moves the view.
    */
   void jScrollPane1_mousePressed(MouseEvent e) {
       if(svpoint == null) {
           svpoint = e.getPoint();
           svvpoint = jScrollPane1.getViewport().getViewPosition();
       }
   }

   /**
    * Shift alone pages and scrolls by a viewport height, Ctrl alone jumps to first or last page or
    * prints, and every other modifier state, including Ctrl and Shift together, scrolls by 16
    * pixels or one screen and handles F6 and F12.
    */
   void this_keyPressed(KeyEvent e) {
       int ctrl = e.getModifiers() & Event.CTRL_MASK;
       int shift = e.getModifiers() & Event.SHIFT_MASK;
       if(shift!=0 && ctrl==0) { //Shiftだけ押した
           if(e.getKeyCode() == KeyEvent.VK_LEFT) { //ページ戻る
               btnPrevPage_actionPerformed(null);
           } else if(e.getKeyCode() == KeyEvent.VK_RIGHT) { //ページ進む
               btnNextPage_actionPerformed(null);
           } else if(e.getKeyCode() == KeyEvent.VK_UP) { //上へ移動
               Point p = jScrollPane1.getViewport().getViewPosition();
               int y = p.y - jScrollPane1.getViewport().getHeight();
               Point p2 = getNewPoint(p.x, y);
               setPosition(p2);
           } else if(e.getKeyCode() == KeyEvent.VK_DOWN) { //下へ移動
               Point p = jScrollPane1.getViewport().getViewPosition();
               int y = p.y + jScrollPane1.getViewport().getHeight();
               Point p2 = getNewPoint(p.x, y);
               setPosition(p2);
           }
       } else if(shift==0 && ctrl!=0) { //Ctrlだけ押した
           // Ctrl with an arrow goes to the first or last page; Ctrl+P starts printing.
           if(e.getKeyCode() == KeyEvent.VK_LEFT) { //先頭へ戻る
               btnFirstPage_actionPerformed(null);
           } else if(e.getKeyCode() == KeyEvent.VK_RIGHT) { //最後へ進む
               btnLastPage_actionPerformed(null);
           } else if(e.getKeyCode() == KeyEvent.VK_P) {
               btnPrint_actionPerformed(null);
           }
       } else {
           // Arrow keys move 16 pixels, matching the scroll bar step set in jbInit; every move is
           // clamped by getNewPoint.
           if(e.getKeyCode() == KeyEvent.VK_LEFT) { //左へ移動
               Point p = jScrollPane1.getViewport().getViewPosition();
               Point p2 = getNewPoint(p.x-16, p.y);
               setPosition(p2);
           } else if(e.getKeyCode() == KeyEvent.VK_RIGHT) { //右へ移動
               Point p = jScrollPane1.getViewport().getViewPosition();
               Point p2 = getNewPoint(p.x+16, p.y);
               setPosition(p2);
           } else if(e.getKeyCode() == KeyEvent.VK_UP) { //上へ移動
               Point p = jScrollPane1.getViewport().getViewPosition();
               int y = p.y - 16;
               Point p2 = getNewPoint(p.x, y);
               setPosition(p2);
           } else if(e.getKeyCode() == KeyEvent.VK_DOWN) { //下へ移動
               Point p = jScrollPane1.getViewport().getViewPosition();
               int y = p.y + 16;
               Point p2 = getNewPoint(p.x, y);
               setPosition(p2);
           } else if(e.getKeyCode() == KeyEvent.VK_PAGE_UP) { //一画面上へ戻る
               Point p = jScrollPane1.getViewport().getViewPosition();
               int y = p.y - jScrollPane1.getViewport().getHeight();
               Point p2 = getNewPoint(p.x, y);
               setPosition(p2);
           } else if(e.getKeyCode() == KeyEvent.VK_PAGE_DOWN) { //一画面下へ移動
               Point p = jScrollPane1.getViewport().getViewPosition();
               int y = p.y + jScrollPane1.getViewport().getHeight();
               Point p2 = getNewPoint(p.x, y);
               setPosition(p2);
           } else if(e.getKeyCode() == KeyEvent.VK_F6) { //設定ダイアログ
               btnSettei_actionPerformed(null);
           } else if(e.getKeyCode() == KeyEvent.VK_F12) { //印刷プレビュー終了
               btnEnd_actionPerformed(null);
           }
       }
   }
   /**
    * Returns focus to the frame after leaving the page field so the frame's key listener receives
    * the shortcuts again.
    */
   void txtPage_focusLost(FocusEvent e) {
       this.requestFocus();
   }

   void combScale_focusLost(FocusEvent e) {
       this.requestFocus();
   }

   /**
    * Scrollable view of one page; m_curPage -1 means no page, and the preferred size is the scaled
    * page plus OuterMargin.
    */
   public static class CPreviewPanel extends JPanel {
       /**
        * Total margin in pixels; paint shifts the page by half of it, 46 pixels, on the left and
        * top.
        */
       private int OuterMargin = 92;
       private CPagePrintable m_pagePrintable = null;
       private int m_curPage = -1;
       private JScrollPane m_myParent = null;
       private double m_scale = 1;

       /**
        * 0 means nothing selected, 1 a CPrnForm.CContainer, 2 a CPrnForm.CLine; set only in
        * setSelected.
        */
       private int mSelCompoType = 0;
       private Object mSelCompo;

       public void setPagePrintable(CPagePrintable pp) {
           m_pagePrintable = pp;
       }

       public PageFormat getPageFormat(int i) {
           return m_pagePrintable.getPageFormat(i);
       }

       public void setScale(double scale) {
           m_scale = scale;
           setSize();
       }

       public int getMaxPage() {
           return m_pagePrintable.getCurrentNumberOfPages();
       }

       public void setCurrentPage(int c) {
           m_curPage = c;
           setSize();
       }

       public int getCurrentPage() {
           return m_curPage;
       }

       /**
        * Returns the new index, or the unchanged one when the move would leave the range, e.g. 5
        * pages at index 4 plus 1 gives 5 >= 5, so 4 is kept.
        */
       public int movePage(int p) {
           int ret = m_curPage+p;
           if(ret<0) {
               return m_curPage;
           }
           int max = getMaxPage();
           // A negative page count disables the upper check.
           if(max>=0 && ret>=max) {
               return m_curPage;
           }
           setCurrentPage(ret);
           return ret;
       }

       /**
        * Converts points (1/72 inch) to 96-dpi pixels at the current scale, truncating, e.g. 72 pt
        * at 1.5 gives 144.
        */
       public int toPixel(float point) {
           double ret = point/72*m_scale*96;
           return (int)ret;
       }

       public CPreviewPanel(JScrollPane parent) {
           m_myParent = parent;
       }

       public CPreviewPanel() {
       }

       /**
        * Sizes the panel from the current page's screen format, e.g. a 595.3 pt wide page at scale
        * 1 gives 793 + 92 = 885 pixels.
        */
       private void setSize() {
           PageFormat pf = m_pagePrintable.getScrPageFormat(getCurrentPage());
           int width = OuterMargin + toPixel((float)pf.getWidth());
           int height = OuterMargin + toPixel((float)pf.getHeight());
           Dimension d = new Dimension(width, height);
           setPreferredSize(d);
           // Without a scroll pane from the constructor, the grandparent is used: the parent is
           // the viewport, whose parent is the scroll pane.
           if(m_myParent==null) {
             m_myParent = (JScrollPane)getParent().getParent();
           }
           m_myParent.getViewport().setViewSize(d);
           m_myParent.revalidate();
           m_myParent.repaint();
       }

       /**
        * Fills the clip area grey, then draws the current page through the printable's first
        * Printable and outlines any selection.
        */
       public void paint(Graphics g) {
           if (m_pagePrintable == null) {
               super.paint(g);
               return;
           }
           Graphics2D g2d = (Graphics2D)g;
           Rectangle area = g2d.getClipBounds();
           g2d.setColor(Color.gray);
           g2d.fill(area);

           // 4/3 is 96/72, the same factor toPixel uses, so the drawing fits the size setSize
           // computed.
           double zoomFactor = m_scale*(4.0/3.0);
           // The 46-pixel offset sits in the translation terms and is not scaled, so the margin
           // stays constant at every zoom.
           AffineTransform af = new AffineTransform(
                   zoomFactor, 0, 0, zoomFactor,
                   OuterMargin/2, OuterMargin/2);
           AffineTransform at = g2d.getTransform();
           at.concatenate(af);
           g2d.setTransform(at);

           if(m_pagePrintable != null) {
             g2d.setColor(Color.black);
             try {
                 // Only draws when pages exist and a page is selected; a PrinterException is
                 // swallowed, leaving the grey background.
                 if(getMaxPage()>0 && m_curPage>=0) {
                     m_pagePrintable.getPrintable(0).print(g2d, null, m_curPage);
                 } else {
                   g2d.setColor(Color.black);
                 }
             } catch(PrinterException pe) {
             }

           }
           // Selection is outlined in semi-transparent red in page coordinates, extended 150 units
           // on each side.
           Color selGen = new Color(255,127,127,127);
           // A container's box is its form position minus 150 with width and height enlarged by
           // 300.
           if(mSelCompoType==1) {
             CPrnForm.CContainer cont = (CPrnForm.CContainer)mSelCompo;
             CPrnForm.CPosition pos = cont.getFormPosition();
             Rectangle2D.Float rect = new Rectangle2D.Float(pos.m_x-150, pos.m_y -150 , cont.width+300, cont.height+300);
             g2d.setColor(selGen);
             g2d.draw(rect);
           }
           else if(mSelCompoType==2) {
             // For a line the box starts at its smaller end and spans length + 300 by stroke width
             // + 300, e.g. vertical x=1000, y from 2000 to 500, stroke 10, position (0,0) gives
             // (850, 350, 310, 1800).
             CPrnForm.CLine line = (CPrnForm.CLine)mSelCompo;
             CPrnForm.CPosition pos = line.getFormPosition();
             float drawX, drawY, width, height;
             if(line.x1==line.x2) {
               drawX = line.x1+pos.m_x;
               width = line.getStroke().getLineWidth()+300;
               if(line.y2>line.y1) { //下へ
                 drawY = line.y1 + pos.m_y;
                 height = line.y2-line.y1+300;
               } else {
                 drawY = line.y2 + pos.m_y;
                 height = line.y1-line.y2+300;
               }
             } else if(line.y1==line.y2) {
               drawY = line.y1+pos.m_y;
               height = line.getStroke().getLineWidth()+300;
               if(line.x2>line.x1) { //右へ
                 drawX = line.x1 + pos.m_x;
                 width = line.x2-line.x1+300;
               } else {
                 drawX = line.x2 + pos.m_x;
                 width = line.x1-line.x2+300;
               }
             } else {
               // Diagonal lines get no outline, and the method ends here.
               return; //斜線は選択できない
             }
             Rectangle2D.Float rect = new Rectangle2D.Float(drawX-150 , drawY-150, width, height);
             g2d.setColor(selGen);
             g2d.draw(rect);
           }
       }

       /**
        * Classifies the selection for paint, treating null or any other type as no selection, and
        * repaints.
        */
       public void setSelected(Object selected) {
         mSelCompo = selected;
         if(mSelCompo==null) {
           mSelCompoType = 0;
         }
         else if(mSelCompo instanceof CPrnForm.CContainer) {
           mSelCompoType = 1;
         }
         else if(mSelCompo instanceof CPrnForm.CLine) {
           mSelCompoType = 2;
         }
         else {
           mSelCompoType = 0;
         }
         repaint();
       }
   }
}
