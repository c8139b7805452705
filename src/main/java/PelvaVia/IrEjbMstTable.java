/*
 * Declares remote master-table access over RMI, extending IrEjbCommon; connect and disconnect
 * bracket the session, and every record operation picks its table by an int iMstIndex given first,
 * passing records as CAcRec values or arrays and keys as String.
 */
package PelvaVia;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CLoginInfo;

import java.rmi.RemoteException;

/**
*	マスタ一般アクセスのリモート・オブジェクトのインターフェース。
*/
public interface IrEjbMstTable extends IrEjbCommon {

	public	void	connect				( CLoginInfo li )								throws RemoteException, CAcException;
	public	void	disconnect			()												throws CAcException, RemoteException;

	/**
	 * openMst returns an int, while closeMst, resetBasicID and readCancel return nothing.
	 */
	public	int		openMst				( int iMstIndex )								throws RemoteException, CAcException;
	public	void	closeMst			( int iMstIndex )								throws RemoteException, CAcException;
	public	boolean	setBasicID			( int iMstIndex, String strAcOffice )			throws RemoteException, CAcException;
	/**
	 * Overload of setBasicID taking the office as an int instead of a String; both return boolean.
	 */
	public	boolean	setBasicID			( int iMstIndex, int iAcOfficeId )				throws RemoteException, CAcException;
	public	void	resetBasicID		( int iMstIndex )								throws RemoteException, CAcException;
	public	CAcRec	readRec				( int iMstIndex, String strKey )				throws RemoteException, CAcException;
	public	String	writeRec			( int iMstIndex, CAcRec rec )					throws RemoteException, CAcException;
	public	CAcRec[] readRecsFirst		( int iMstIndex, Object clause )				throws RemoteException, CAcException;
	public	CAcRec[] readRecs			( int iMstIndex )								throws RemoteException, CAcException;
	public	void	readCancel			( int iMstIndex )								throws RemoteException, CAcException;
	public	String[] writeRecs			( int iMstIndex, CAcRec[] recs )				throws RemoteException, CAcException;

	public	void	hello				()												throws RemoteException, CAcException;
	public	String[] replaceRecs		( int iMstIndex, CAcRec[] recs )				throws RemoteException, CAcException;

	//★一意チェック用
	public	boolean[] checkUniqueID		( int iMstIndex, String[] strKeyArray )			throws RemoteException, CAcException;

	/**
	 * Returns a CAcException as its result, while also declaring CAcException as thrown.
	 */
	public	CAcException deleteRec		( int iMstIndex, CAcRec rec	)					throws RemoteException, CAcException;

}
