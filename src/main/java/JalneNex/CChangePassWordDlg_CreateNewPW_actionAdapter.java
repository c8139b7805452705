/*
 * Action listener that forwards each click on the random-password button to the dialog's
 * CreateNewPW_actionPerformed, which fills the new-password field.
 */
package JalneNex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//ランダム作成ボタン用アダプタ
//----------------------------------------
class CChangePassWordDlg_CreateNewPW_actionAdapter implements java.awt.event.ActionListener
{
    CChangePassWordDlg adaptee;
    CChangePassWordDlg_CreateNewPW_actionAdapter(CChangePassWordDlg adaptee) { this.adaptee = adaptee; }
    public void actionPerformed(ActionEvent e) {
        adaptee.CreateNewPW_actionPerformed(e);
    }
}
