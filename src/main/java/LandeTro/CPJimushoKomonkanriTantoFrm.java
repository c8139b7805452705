/*
 * Variant of the form that hides the two per-staff check boxes and produces a type 2 print
 * condition with per-staff output and page breaks always off. It reuses the base layout through
 * the resetProperties hook, which the base jbInit calls last. Its setPrintInfo override, called
 * from the base constructor, gives it print type 1830.
 */
package LandeTro;

import AlnoVel.CMsgBox;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CPrintJokenKomonkanri;

import java.awt.Rectangle;

public class CPJimushoKomonkanriTantoFrm extends CPJimushoKomonkanriFrm {
    /**
     * プリント情報の設定をします。
     * @param    : printInfo  プリント情報
     */
    protected void setPrintInfo(CPrintInfo printInfo){
        printInfo.setType(1830);
    }
    
    public CPJimushoKomonkanriTantoFrm()throws CAcInstanceException{
        // The base constructor runs setPrintInfo and jbInit, so both overrides here take effect
        // during construction.
        super();
    }
    
    /**
     * プロパティをリセットします。
     */
    protected void  resetProperties(){
        //担当者別に出力
        chkTantobetu.setVisible(false);
        // Each per-staff box is hidden, disabled and made non-editable, so it stays in the cleared
        // state that dispContents gives it.
        chkTantobetu.setEnabled(false);
        chkTantobetu.setAcEditable(false);

        //担当者別に改ページ
        chkTantoKaipage.setVisible(false);
        chkTantoKaipage.setEnabled(false);
        chkTantoKaipage.setAcEditable(false);
        
        // With the two boxes gone, the sort box moves up from y 120 to 90 and the date row moves
        // down from y 20 to 40 to fill the panel.
        chkKessanSort.setBounds(new Rectangle(137, 90, 100, 20));

        lblDate.setBounds(new Rectangle(55, 40, 70, 20));
        txtYear.setBounds(new Rectangle(140, 40, 35, 21));
        lblYear.setBounds(new Rectangle(185, 40, 20, 21));
        txtTuki.setBounds(new Rectangle(203, 40, 21, 21));
        lblTuki.setBounds(new Rectangle(230, 40, 21, 21));
    }
    
    protected boolean finalCheck(){
        SelInfo = new CSelInfo();
        // As in the base class: years before 2000 give message 176, months outside 1 to 12 message 1.
        if ((txtYear.getText() == null) || (txtYear.getText().trim().equals(""))){
            CMsgBox.show(this, 7, "年", "finalCheck()");
            NextCompo = txtYear;
            return false;
        }

        if (Integer.parseInt(txtYear.getText()) < 2000){
            CMsgBox.show(this, 176, "", "finalCheck()");
            NextCompo = txtYear;
            return false;
        }

        if ((txtTuki.getText() == null) || (txtTuki.getText().trim().equals(""))){
            CMsgBox.show(this, 7, "月", "finalCheck()");
            NextCompo = txtTuki;
            return false;
        }

        if ((Integer.parseInt(txtTuki.getText()) < 1) || (Integer.parseInt(txtTuki.getText()) > 12)){
            CMsgBox.show(this, 1, "", "finalCheck()");
            NextCompo = txtTuki;
            return false;
        }
        
        // 印刷条件を取得します。
        CDateRec tmpDate = null;
        // Parsed again here, only after all four checks above have passed.
        int mYYYY = Integer.parseInt(txtYear.getText());
        int mMM = Integer.parseInt(txtTuki.getText());

        // 01 is an octal literal equal to 1, so the base date is again the first day of the month.
        tmpDate = new CDateRec(mYYYY, mMM, 01);

        SelInfo = new CSelInfo();
        PrintJoken = new CPrintJokenKomonkanri();

        //ログイン情報をセットします。
        ((CPrintJokenKomonkanri)PrintJoken).AcoID = LoginInfo.CorporateID;
        ((CPrintJokenKomonkanri)PrintJoken).AcoTanid = LoginInfo.OperatorID;
        ((CPrintJokenKomonkanri)PrintJoken).AcType = 2;
        ((CPrintJokenKomonkanri)PrintJoken).KijyunDt = tmpDate;
        ((CPrintJokenKomonkanri)PrintJoken).isTantobetu = false;
        ((CPrintJokenKomonkanri)PrintJoken).needTantoKaipage = false;
        ((CPrintJokenKomonkanri)PrintJoken).isKessanSort = chkKessanSort.isSelected();
        
        return true;
    }
    
    protected long getMyHelpTopic(){
        // Help topic for this variant, distinct from the base form's.
        return 20060109L;
    }
}
