/*
 * A print-settings form takes a fiscal year, a month range, whether closing entries are included
 * and a target file, then exports five reports as CSV files into that file's folder. finalCheck
 * validates the inputs and rebuilds SelInfo and PrintJoken, which csv then reuses. createSelInfo
 * builds a separate selection for each entry of the parallel m_printTypes and m_fileNames arrays.
 * All writes go through one CFileTransaction: it is rolled back on the first error that is not
 * ignored, and otherwise committed before the chosen path is passed to CCommand.cmdStart.
 * dispContents and its CSelInfo overload fill the controls from defaults or from a saved
 * selection.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CFileTransaction;
import AcData.CPrintInfo;
import AcData.CPrintJokenChobo;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShisanMidashiRec;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelShisanhyo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCommand;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CPrintJoken;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Uses the year combo, month fields, radio groups and print buttons inherited from CPrintBasicFrm;
 * this class places them and adds the file panel.
 */
public class CPRiekiKeikakuFrm extends CPrintBasicFrm {
    JPanel contentPane;
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlFileFGSub = new CFieldGroupSub();
    CAcButton btnChooseFile = new CAcButton();
    /**
     * Holds the target file path; getCurrentPath trims it, and csv writes the CSV files into the
     * folder that contains this file.
     */
    CAcText txtFileName = new CAcText(1);
    JLabel lblFile = new JLabel();

    /**
     * Report types exported by csv, paired by index with m_fileNames; for example index 2 pairs
     * 900 with "C", so that report is written as C.csv.
     */
    private final int m_printTypes[] = {
        2020,
        2030,
        900,
        1870,
        1840
    };
    private final String m_fileNames[] = {"A", "B", "C", "D", "E"};
    /**
     * Set by the export loop inside CAcWait to the first exception it does not ignore, and read by
     * csv after go() returns; it is reset to null before each run.
     */
    private CAcException m_catchEx = null;

    /**
     * One-element array passed to printcontrol.preview, holding the current report type with the
     * CSV bit set.
     */
    private int m_joho[];
    /**
     * Parent folder of the chosen file; all five CSV files are written there.
     */
    private String m_directroyPath;
    /**
     * Gathers the files written during one export, so csv can commit or roll them back as a whole.
     */
    private CFileTransaction m_fileTransaction;

    /**
     * A CAcException raised while building the layout is rethrown wrapped in CAcInstanceException;
     * any other exception is only printed, and the form is still constructed.
     */
    public CPRiekiKeikakuFrm() throws CAcInstanceException {
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // PrintInfo is the inherited print settings object; the override below stamps it with this
        // form's print type.
        setPrintInfo(PrintInfo);
        try {
            jbInit();
            pnlFG.setup();
        }
        catch(CAcException e) {
            throw new CAcInstanceException(e);
       }
       catch(Exception e) {
           e.printStackTrace();
       }
    }

    protected void setPrintInfo(CPrintInfo printInfo) {
        printInfo.setType(2041);
    }

    /**
     * Builds the layout with absolute bounds on null layouts, hands pnlFG to the base form, and
     * only then fills the initial values, because dispContents reads controls that must already be
     * set up.
     */
    public void jbInit() throws Exception  {
        contentPane = (JPanel) this.getContentPane();
        contentPane.setBounds(new Rectangle(10, 10, 700, 525));
        contentPane.setLayout(null);
        contentPane.setOpaque(true);
        this.setSize(new Dimension(522, 390));
        pnlFG.setLayout(null);
        pnlFG.setBounds(new Rectangle(-3, 0, 522, 390));
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setOpaque(true);
        pnlFGSub.setLayout(null);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFGSub.setBounds(new Rectangle(0, 40, 541, 270));
        pnlFGSub.setOpaque(true);

        lblKikanTitle.setBounds(new Rectangle(113, 10, 47, 21));
        lblKikanTitle.setText("期間");

        pnlNendoFGSub.setBounds(new Rectangle(113, 31, 303, 120));
        pnlNendoFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlNendoFGSub.setBackground(new Color(213, 205, 229));
        pnlNendoFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
        pnlNendoFGSub.setLayout(null);
        pnlNendoFGSub.setOpaque(false);

        lblFile.setBounds(new Rectangle(113, 161, 80, 21));
        lblFile.setText("ファイル指定");
        pnlFileFGSub.setBounds(new Rectangle(113, 182, 303, 40));
        pnlFileFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlFileFGSub.setBackground(new Color(213, 205, 229));
        pnlFileFGSub.setFont(new java.awt.Font("Monospaced", 0, 12));
        pnlFileFGSub.setLayout(null);
        pnlFileFGSub.setOpaque(false);

        lblKessanShiwake.setText("決算仕訳");
        lblKessanShiwake.setBounds(new Rectangle(54, 25, 50, 16));
        lblKessanShiwake.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKessan1.setSelected(true);
        radKessan1.setText("含む");
        radKessan1.setBounds(new Rectangle(120, 25, 50, 18));
        radKessan1.setBackground(new Color(213, 205, 229));
        radKessan1.setOpaque(false);
        radKessan1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKessan2.setBounds(new Rectangle(180, 25, 77, 18));
        radKessan2.setBackground(new Color(213, 205, 229));
        radKessan2.setText("含まない");
        radKessan2.setOpaque(false);
        radKessan2.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        cmbNendo.setBounds(new Rectangle(47, 60, 180, 21));

        txtSttdenmm.setBounds(new Rectangle(115, 90, 21, 21));
        txtSttdenmm.setHorizontalAlignment(SwingConstants.RIGHT);
        txtSttdenmm.setFont(new java.awt.Font("Monospaced", 0, 12));


        txtEnddenmm.setBounds(new Rectangle(205, 90, 21, 21));
        txtEnddenmm.setHorizontalAlignment(SwingConstants.RIGHT);
        txtEnddenmm.setFont(new java.awt.Font("Monospaced", 0, 12));

        lblEndGatudo.setBounds(new Rectangle(236, 90, 29, 26));
        lblEndGatudo.setText("月度");
        lblEndGatudo.setFont(new java.awt.Font("Monospaced", 0, 12));

        txtFileName.setBounds(new Rectangle(7, 10, 230, 20));
        txtFileName.setFont(CAcConstant.FONT_CHAR);
        btnChooseFile.setText("参照");
        btnChooseFile.setBounds(new Rectangle(242, 10, 50, 20));
        btnChooseFile.setMargin(CAcConstant.MARGIN_CHAR);
        btnChooseFile.setFont(CAcConstant.FONT_CHAR);
        btnChooseFile.setBackground(CAcConstant.COLOR_BLUEBTN);
        btnChooseFile.setForeground(CAcConstant.COLOR_ENABLE_T);

        // Places the inherited print button row 70 pixels above the bottom of pnlFG, so at y = 390
        // - 70 = 320.
        pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 70, 522, 25));
        lblKikanTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblFile.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radKimatu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        radDenmm.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblSttGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblEndGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        lblEndGatudo.setForeground(CAcConstant.COLOR_FOREG_BLUE);

        addComponents();

        // radKessan1 is registered as initially selected in grpKessan.
        grpKessan.add(radKessan1, true);
        grpKessan.add(radKessan2, false);
        grpKessan.add(radKessan3, false);

        // The PDF button is disabled and hidden on this form.
        btnPDF.setEnabled(false);
        btnPDF.setVisible(false);

        setPrintFrmItems(pnlFG);
        printFrm_jbInit();

        // FlgDate is 0 while dispContents fills the initial values and is set to 50 afterwards;
        // the month-range radio radDenmm is selected last.
        FlgDate = 0;
        dispContents();
        FlgDate = 50;
        radDenmm.setSelected(true);

    }
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
    }
    /**
     * Builds the component tree: content pane, pnlFG, pnlFGSub, then the period panel and the file
     * panel with their children.
     */
    protected void addComponents() {
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);
        pnlFGSub.add(lblKikanTitle, null);
        pnlFGSub.add(pnlNendoFGSub, null);
        pnlNendoFGSub.add(radKessan1, null);
        pnlNendoFGSub.add(radKessan2, null);
        pnlNendoFGSub.add(cmbNendo, null);

        pnlNendoFGSub.add(txtEnddenmm, null);
        pnlNendoFGSub.add(lblEndGatudo, null);
        pnlNendoFGSub.add(lblKessanShiwake, null);
        pnlFGSub.add(lblFile, null);
        pnlFGSub.add(pnlFileFGSub, null);
        pnlFileFGSub.add(txtFileName, null);
        pnlFileFGSub.add(btnChooseFile, null);

    }

    /**
     * Default fill: dispNendoJoho picks the year, the start month is set to that year's first
     * month (its kishu), and the file box is loaded from the saved report folder path; the
     * closing-entry group ends on radKessan1.
     */
    protected void dispContents() {
        dispNendoJoho();

        CAcNendo recNendo = (CAcNendo)cmbNendo.getSelectedItem();
        txtSttdenmm.setText(String.valueOf(recNendo.getGatsudo(recNendo.getKishu())));

        grpKessan.setSelected(radKessan2);
        txtFileName.setText(getKeieiReportDirectoryPath());
        grpKessan.setSelected(radKessan1);

    }

    /**
     * Restores a saved selection; a null selInfo falls back to the default fill.
     */
    protected void dispContents(CSelInfo selInfo, CPrintJoken printJoken) {
    	if(selInfo == null) {
    	    dispContents();
    	    return;
    	}
    	dispNendoJoho(selInfo.getSelDate());

        CAcNendo recNendo = (CAcNendo)cmbNendo.getSelectedItem();
        // The start month is reset to the year's first month after the saved dates are restored,
        // so only the end month keeps its saved value.
        txtSttdenmm.setText(String.valueOf(recNendo.getGatsudo(recNendo.getKishu())));

        CSelElement selElement;
        int cnt = selInfo.SelElements.size();
        // If several CSelReportPath elements are present, the last one's path is the one left in
        // the text box.
        for(int i = 0; i < cnt; i++) {
            selElement = (CSelElement) selInfo.SelElements.get(i);
            if (selElement instanceof CSelReportPath) {
            	CSelReportPath p = (CSelReportPath)selElement;
                txtFileName.setText(p.m_filePath);
            }
        }
    }

    /**
     * Runs before each export and rebuilds SelInfo and PrintJoken from scratch, so csv works only
     * on the values from this call. It returns false, with NextCompo set to the browse button,
     * when the path is blank or the file does not exist.
     */
    protected boolean finalCheck() {
        CAcNendo recNendo;

        SelInfo = new CSelInfo();
        PrintJoken = new CPrintJokenChobo();

        recNendo = (CAcNendo)cmbNendo.getSelectedItem();

        // The start month is forced to the first month of the selected year before setNendoJoho
        // reads the fields.
        txtSttdenmm.setText(String.valueOf(recNendo.getGatsudo(recNendo.getKishu())));

        if(setNendoJoho() == false) {
            return false;
        }

        // Copies the year record's AcZeikomi flag into PrintJoken.
        PrintJoken.setIsZeikomiShukei(recNendo.AcZeikomi);
        String selReportPath = getCurrentPath();
        if (selReportPath == null || selReportPath.length() == 0) {
            CMsgBox.show(this, 7, "ファイルを指定してください", "");
            NextCompo = btnChooseFile;
            return false;
        }
        File file = new File(selReportPath);
        if (file.exists() == false) {
            CMsgBox.show(this, 7, "ファイルが存在しません", "");
            NextCompo = btnChooseFile;
            return false;
        }
        else {
            PrintJoken.setRenkeiType(20);
        }

        return true;
    }

    protected void reSet() {
        dispContents();
    }
    /**
     * Clears any pending focus target, and validates the period whenever either month field is
     * confirmed.
     */
    protected void onConfirmShori(SyreLiaEvent ae) {
        NextCompo = null;
        JComponent comp = (JComponent)ae.Source;

        if (comp == txtSttdenmm || comp == txtEnddenmm) {
            checkNendoJoho(ae);
        }
    }

    /**
     * Opens a file dialog that starts at the current path; cancelling leaves the text box
     * unchanged, and approving writes the chosen file's absolute path.
     */
    private void btnChooseFile_entered() {
        String current = getCurrentPath();
        File file = new File(current);
        JFileChooser chooser = new JFileChooser();
        chooser.setFont(CAcConstant.FONT_CHAR);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setApproveButtonText("選択");
        chooser.setDialogTitle("出力先ファイル選択");
        chooser.setSelectedFile(file);
        int selected = chooser.showOpenDialog(this);
        if (selected == JFileChooser.APPROVE_OPTION) {
            txtFileName.setText(
                chooser.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * Returns the trimmed text, or an empty string when the box returns null, so callers always
     * get a non-null string.
     */
    private String getCurrentPath() {
        String path = txtFileName.getText();
        return path == null ? "" : CSjis.AcTrim(path);
    }

    /**
     * Exports the five reports; it does nothing when finalCheck fails.
     */
    protected void csv() {
    	if (this.finalCheck() == false) return;

        String path = getCurrentPath();
        File parent = new File(path);
        // The loop body runs once, since every path through it ends in a return or in the break at
        // its end.
        do {
            // The path is saved before anything is written, so it is kept even when the export
            // fails.
            saveKeieiReportDirectoryPath(path);
            // For a chosen file dir\plan.xls this is the absolute form of dir, and report 900 is
            // then written to dir\C.csv.
            m_directroyPath = parent.getAbsoluteFile().getParent();
            m_fileTransaction = new CFileTransaction();
            m_catchEx = null;

            setWaitCursor();
            getCurrentCompo().requestFocus();
            // Runs the export loop under a wait dialog showing message 57; the worker shares its
            // state with csv through the fields m_directroyPath, m_fileTransaction, m_joho and
            // m_catchEx.
            new CAcWait(this, CMessages.getMessage(57), null) {
                public void execute() {
                    for (int i = 0; i < m_printTypes.length; i++) {
                        CSelInfo selInfo = createSelInfo(m_printTypes[i]);
                        String fileName = m_directroyPath + "\\" +
                            m_fileNames[i] + ".csv";
                        m_joho = new int[] { m_printTypes[i] };
                        // output as CSV
                        m_joho[0] |= 0x10000;
                        try {
                            // The CSV file comes from m_fileTransaction, which csv later commits
                            // or rolls back as a whole.
                            printcontrol.setCSVFileName(m_fileTransaction.getFile(fileName));
                            printcontrol.preview(m_joho, selInfo, PrintJoken);
                        }
                        catch (CAcException e) {
                            // Message number 4194339 is skipped and the loop moves on to the next
                            // report; any other exception is kept and stops the loop.
                            if (e.MsgNo != 4194339) {
                                m_catchEx = e;
                                break;
                            }
                        }
                    }
                }
            }.go();

            // After a kept error, the files are rolled back and cmdStart is never reached.
            if (m_catchEx != null) {
                setNormalCursor();
                CMsgBox.show(this, m_catchEx);
                getCurrentCompo().requestFocus();
                m_fileTransaction.rollback();
                return;
            }

            CCommand command = new CCommand();
            try {
                // Commit runs before cmdStart; a failure in either one shows the error and returns
                // without a rollback.
                m_fileTransaction.commit();
                command.cmdStart(path);
            }
            catch (CAcException e) {
                setNormalCursor();
                CMsgBox.show(this, e);
                getCurrentCompo().requestFocus();
                return;
            }

            setNormalCursor();

            break;
        }
        while (true);

	}

    /**
     * Builds the selection for one report: element 1 of the form's SelInfo is copied in for every
     * listed type. Type 900 also gets a CSelShisanhyo with display type 1 and the first heading
     * record's Type plus IndexOfFukuhyo. Types not listed return null.
     */
    private CSelInfo createSelInfo(int printType) {
        CSelInfo selInfo = new CSelInfo();
        selInfo.SelElements.add(SelInfo.getSelElement(1));
        switch (printType) {
            case 2030:
            case 1840:
            case 1870:
            case 2020:
                return selInfo;
            case 900:
                CSelShisanhyo selShisan = new CSelShisanhyo();
                selShisan.setHyojiType(1);
                CShisanMidashiRec midashiRec = (CShisanMidashiRec)CRefTables.getShisanMidashi().get(0);
                selShisan.add(midashiRec.Type + midashiRec.IndexOfFukuhyo);
                selInfo.SelElements.add(selShisan);
                return selInfo;
        }
        return null;
    }

    /**
     * After the base handling, a year change resets the start month to the new year's first month.
     */
    protected void onChangedShori(SyreLiaEvent ae) {
        super.onChangedShori(ae);

        if(ae.Source == cmbNendo) {
            CAcNendo recNendo = (CAcNendo)cmbNendo.getSelectedItem();
            txtSttdenmm.setText(String.valueOf(recNendo.getGatsudo(recNendo.getKishu())));
        }
    }

    protected long getMyHelpTopic() {
      return 10010407L;
    }

    /**
     * Styles a shared switch bar and its two toggle buttons, placed at x 50 and x 190. It only
     * sets appearance and bounds and does not add the buttons to the panel, so callers must do
     * that.
     */
    public static void setKirikaeFrmCompo(CFieldGroupSub pnl,
                                          CAcToggleButton keieiKeikaku,
                                          CAcToggleButton riekiKeikaku) {
        pnl.setBounds(new Rectangle(0, 2, 700, 40));
        pnl.setBorder(BorderFactory.createEtchedBorder());
        pnl.setFont(new java.awt.Font("Monospaced", 0, 12));
        pnl.setLayout(null);
        pnl.setBackground(new Color(106, 181, 255));

        keieiKeikaku.setText("月次会計レポート");
        keieiKeikaku.setBounds(new Rectangle(50, 7, 120, 25));
        keieiKeikaku.setMargin(CAcConstant.MARGIN_CHAR);
        keieiKeikaku.setFont(CAcConstant.FONT_CHAR);
        keieiKeikaku.setBackground(CAcConstant.COLOR_BLUEBTN);
        keieiKeikaku.setForeground(CAcConstant.COLOR_ENABLE_T);
        riekiKeikaku.setText("経営計画");
        riekiKeikaku.setBounds(new Rectangle(190, 7, 120, 25));
        riekiKeikaku.setMargin(CAcConstant.MARGIN_CHAR);
        riekiKeikaku.setFont(CAcConstant.FONT_CHAR);
        riekiKeikaku.setBackground(CAcConstant.COLOR_BLUEBTN);
        riekiKeikaku.setForeground(CAcConstant.COLOR_ENABLE_T);
    }
    /**
     * The file dialog opens when Enter reaches btnChooseFile; the base handler still runs and
     * supplies the returned component.
     */
    protected JComponent onEnteredShori(SyreLiaEvent ae) {
        if(ae.Source == btnChooseFile) {
            btnChooseFile_entered();
        }
        return super.onEnteredShori(ae);
    }

    /**
     * Moves focus to the year combo once the base open handling is done.
     */
    public void this_windowOpened(WindowEvent e) {
        super.this_windowOpened(e);
        cmbNendo.requestFocus();
    }

    /**
     * Restores the year and months from a CSelDate: each non-null date fills its month field, and
     * the year follows the end date, else the start date, else the current year. Other elements
     * only refresh svNendo, and null falls back to the default fill.
     */
    protected void dispNendoJoho(CSelElement sel) {
        if(sel != null) {
            if(sel instanceof CSelDate) {
                CSelDate selDate = (CSelDate)sel;
                CDateRec sttDataDate = selDate.getStart();
                CDateRec endDataDate = selDate.getEnd();
                if(sttDataDate != null) {
                    txtSttdenmm.setText(String.valueOf(NendoInfo.getGatsudo(sttDataDate)));
                }
                if(endDataDate != null) {
                    txtEnddenmm.setText(String.valueOf(NendoInfo.getGatsudo(endDataDate )));
                }

                if(sttDataDate == null && endDataDate == null) {
                    cmbNendo.acSetSelectedItem(NendoInfo.CurrentNendo);
                }
                else  {
                    if(endDataDate == null) {
                        cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(sttDataDate));
                    }else {
                        cmbNendo.acSetSelectedItem(NendoInfo.getAcNendo(endDataDate));
                    }
                }
                // A restored date switches to month-range mode and sets the closing-entry radios
                // from the saved selection.
                grpKikan.setSelected(radDenmm);
                setGrpKessan(grpKessan,(CSelDate)sel);
            }
            cmbNendo.repaint();
            // svNendo keeps the year now shown in the combo.
            svNendo = (CAcNendo)cmbNendo.getSelectedItem();
        }
        else {
            dispNendoJoho();
        }
    }

    /**
     * Selection element that carries only the report file path, so a saved selection can refill
     * the text box; it returns null SQL and a database type of -1.
     */
    public static class CSelReportPath extends CSelElement {
        public String m_filePath;

        public CSelReportPath(String filePath) {
            m_filePath = filePath;
        }

        public String getSqlString(int printId, String AcSegment) {
            return null;
        }

        protected int getDbType() {
            return -1;
        }

    }
}
