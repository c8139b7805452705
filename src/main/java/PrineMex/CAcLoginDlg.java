/*
 * Login dialog that reuses the shared login dialog and supplies only its login EJB, which
 * CEjbAcCreater creates for the login program ID.
 */
package PrineMex;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.COperationInfo;
import CmData.IEjbLogin;

import SelviTor.CLoginDlg;

import javax.swing.JFrame;

public class CAcLoginDlg extends CLoginDlg {
	public CAcLoginDlg(JFrame parentFrm, String pMyMenuId, boolean modal) {
		super(parentFrm, pMyMenuId, modal);
	}

	protected IEjbLogin createEjbLogin() throws CAcException {
		return (IEjbLogin) CEjbAcCreater.create(50, 0,
				COperationInfo.PGID_Login);
	}

}
