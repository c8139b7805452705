/*
 * Shows a small frame where the user enters a year and a month, then turns that entry into a
 * one-month selection for printing. Both constructors follow the same order: set the print type,
 * build the component tree in jbInit, then call pnlFG.setup() on the finished group. dispContents
 * fills the two fields from a fresh CDateRec, and reSet uses the same path. finalCheck validates
 * the entry and, on success, leaves a single SEL_MONTH element in SelInfo; on failure it stores
 * the field to focus in NextCompo.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcFilteringText;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAppInfo;
import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CMessages;
import CmData.CPrintJoken;
import CmData.CSelDate;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CPShikinguriHyoFrm extends CLandeTroFrm {

    JPanel contentPane;
    CFieldGroup pnlFG = new CFieldGroup();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlShoriFGSub = new CFieldGroupSub();
    /**
     * Year entry field; setMaxKeta later caps it at 4 characters, and txtTuki at 2.
     */
    CAcFilteringText txtYear = new CAcFilteringText(1);
    CAcFilteringText txtTuki = new CAcFilteringText(1);
    JLabel lblTitle = new JLabel();
    JLabel lblYear = new JLabel();
    JLabel lblTuki = new JLabel();

    /**
     * Called from both constructors before jbInit, so the print type is already set on the
     * inherited PrintInfo while the layout is built.
     */
    protected void setPrintInfo(CPrintInfo printInfo) {
        printInfo.setType(910);
    }

    public CPShikinguriHyoFrm() throws CAcInstanceException {
        super();
        // 64L is AWTEvent.WINDOW_EVENT_MASK, so window events are delivered to this frame's
        // processEvent chain.
        enableEvents(64L);
        setPrintInfo(PrintInfo);
        try {
            jbInit();
            // setup runs only after jbInit has added every field to pnlFG, so it sees the complete
            // group.
            pnlFG.setup();
        } catch (CAcException ace) {
            // A CAcException is rethrown as CAcInstanceException so callers see the construction
            // fail; any other exception is printed and the frame is still returned.
            throw new CAcInstanceException(ace);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same build order as the no-argument constructor, but the selection and print condition are
     * handed to the superclass first.
     */
    public CPShikinguriHyoFrm(CSelInfo csi, CPrintJoken scpj) throws CAcInstanceException {
        super(csi, scpj);
        enableEvents(64L);
        setPrintInfo(PrintInfo);
        try {
            jbInit();
            pnlFG.setup();
        } catch (CAcException ace) {
            throw new CAcInstanceException(ace);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All containers use null layouts, so every bounds value is an absolute pixel position in its
     * parent: pnlFG holds pnlFGSub, which holds the prompt label and pnlShoriFGSub with the year
     * and month fields.
     */
    public void jbInit() throws Exception {
        this.setSize(new Dimension(522, 230));
        contentPane = (JPanel) this.getContentPane();
        contentPane.setBounds(new Rectangle(10, 10, 700, 225));
        contentPane.setLayout(null);
        contentPane.setOpaque(true);
        pnlFG.setLayout(null);
        pnlFG.setBounds(new Rectangle(-3, 0, 522, 230));
        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
        pnlFG.setOpaque(true);
        pnlFGSub.setLayout(null);
        pnlFGSub.setBounds(new Rectangle(0, 40, 520, 125));
        pnlFGSub.setOpaque(true);
        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
        
        pnlShoriFGSub.setLayout(null);
        pnlShoriFGSub.setBounds(new Rectangle(140, 45, 235, 35));
        pnlShoriFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
        pnlShoriFGSub.setBorder(BorderFactory.createEtchedBorder());
        pnlShoriFGSub.setOpaque(false);
        
        // The prompt asks for the year and month that is to be the last month of the actual
        // figures.
        lblTitle.setText("実績の最終月となる年月を入力して下さい");
        lblTitle.setFont(CAcConstant.FONT_CHAR);
        lblTitle.setBounds(new Rectangle(140, 25, 250, 21));
        lblTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        
        txtYear.setHorizontalAlignment(SwingConstants.RIGHT);
        txtYear.setFont(CAcConstant.FONT_CHAR);
        txtYear.setBounds(new Rectangle(42, 5, 35, 21));
        lblYear.setText("年");
        lblYear.setFont(CAcConstant.FONT_CHAR);
        lblYear.setBounds(new Rectangle(85, 5, 20, 21));
        lblYear.setForeground(CAcConstant.COLOR_FOREG_BLUE);
        
        txtTuki.setHorizontalAlignment(SwingConstants.RIGHT);
        txtTuki.setFont(CAcConstant.FONT_CHAR);
        txtTuki.setBounds(new Rectangle(105, 5, 21, 21));
        lblTuki.setText("月");
        lblTuki.setFont(CAcConstant.FONT_CHAR);
        lblTuki.setBounds(new Rectangle(130, 5, 21, 21));
        lblTuki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
                
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlFGSub, null);

        pnlFGSub.add(lblTitle, null);
        pnlFGSub.add(pnlShoriFGSub, null);
        pnlShoriFGSub.add(txtYear, null);
        pnlShoriFGSub.add(txtTuki, null);
        pnlShoriFGSub.add(lblYear, null);
        pnlShoriFGSub.add(lblTuki, null);
        
        setPrintFrmItems(pnlFG);

        printFrm_jbInit();

        // Placed after the inherited print setup so this is the last position applied in jbInit;
        // with pnlFG 230 high, y = 230 - 95 + 45 - 10 = 170.
        pnlPrintBtn.setBounds(new Rectangle(-10, pnlFG.getHeight() - 95 + 45 - 10, 522, 25));
        
        setMaxKeta();
    }

    protected void onConfirmShori(SyreLiaEvent aee) {
        super.onConfirmShori(aee);
    }

    /**
     * Falls back to the year field when no field is current; a non-null CurrentField is cast, so
     * it must be a JComponent.
     */
    protected JComponent getCurrentCompo() {
        if (CurrentField != null) {
            return (JComponent) CurrentField;
        } else {
            return txtYear;
        }
    }

    /**
     * No zero padding is added, so a month value of 3 shows as "3".
     */
    protected void dispContents() {
        CDateRec dr = new CDateRec();
        txtYear.setText(String.valueOf(dr.getYear()));
        txtTuki.setText(String.valueOf(dr.getMonth()));
    }

    /**
     * A non-null selection leaves the fields as they are; only a null one resets them to the
     * defaults.
     */
    protected void dispContents(CSelInfo csi, CPrintJoken printJoken) {
        if (csi == null) {
            dispContents();
            return;
        }
    }

    protected void reSet() {
        dispContents();
    }

    protected boolean finalCheck() {
        // A fresh CSelInfo is assigned on every call, so a failed check leaves SelInfo empty
        // rather than holding the previous selection.
        SelInfo = new CSelInfo();
        // Text that is only whitespace counts as empty; the year is checked before the month, so a
        // blank year is reported first.
        if (null == txtYear.getText() || txtYear.getText().trim().equals("")) {
            CMsgBox.show(this, 7, "年", "finalCheck()");
            NextCompo = txtYear;
            return false;
        }
        if (null == txtTuki.getText() || txtTuki.getText().trim().equals("")) {
            CMsgBox.show(this, 7, "月", "finalCheck()");
            NextCompo = txtTuki;
            return false;
        }
        
        // The day is fixed at 1, so the record stands for the whole month; parseInt throws
        // NumberFormatException if either text is not a plain integer.
        CDateRec cd = new CDateRec(Integer.parseInt(txtYear.getText()), Integer.parseInt(txtTuki.getText()), 1);
        // A result of 0 means the date passed; any other value is used as the message number to
        // show.
        int msgNo = cd.checkDate();
        if (msgNo == 0) {
            // the month must lie between the tally start and the end of the enterable period
            if (cd.compareTo(CAppInfo.getAppInfo().AcNendoInfo.ShukeiKaishi) < 0
                    || cd.compareTo(CAppInfo.getAppInfo().AcNendoInfo.NyuryokuKano.EndDate) > 0) {
                msgNo = 3;
            } else {
                // Start and end are the same record, so the selection covers exactly the entered
                // month.
                CSelDate csd = new CSelDate(CSelDate.SEL_MONTH, cd, cd);
                SelInfo.SelElements.add(csd);
            }
        }

        if (msgNo != 0) {
            CMsgBox.show(this, msgNo, "", "finalCheck()");
            // The default message number decides focus: 1 sends the user to the month field, every
            // other value to the year field.
            switch (CMessages.getDefMsgNo(msgNo)) {
                case 1:
                    NextCompo = txtTuki;
                    break;
                default:
                    NextCompo = txtYear;
                    break;
            }
        }
        // True only when both fields are filled, the date passes checkDate and lies in range,
        // which is also the only case where SelInfo gains an element.
        return (msgNo == 0);
    }

    protected JComponent getFirstCompo() {
        return txtYear;
    }

    protected long getMyHelpTopic() {
        return 10010117;
    }

    private void setMaxKeta() {
        txtYear.setMaxLen(4);
        txtTuki.setMaxLen(2);
    }
}
