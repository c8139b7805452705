/*
 * Declares remote mail operations on top of IrEjbCommon, each able to fail with CAcException or
 * the RMI RemoteException; connect receives a CLoginInfo and mail records come back as CMailRec
 * values.
 */
package PelvaVia;

import CmData.CAcException;
import CmData.CAcMail;
import CmData.CLoginInfo;
import CmData.CMailRec;

import java.rmi.RemoteException;
import java.sql.Timestamp;

/**
*	メールのリモート・オブジェクトのインターフェース。
*/
public interface IrEjbMail extends IrEjbCommon {
	public	void connect( CLoginInfo li )								throws	CAcException, RemoteException;
	public	void disconnect()											throws	CAcException, RemoteException;
	/**
	 * Takes a Timestamp and returns one; readMail yields a single CMailRec, readMails an array.
	 */
	public	Timestamp	requestMail(Timestamp tmLast )					throws	CAcException, RemoteException;
	public	CMailRec	readMail()										throws	CAcException, RemoteException;
	public	CMailRec[]	readMails()										throws	CAcException, RemoteException;
	public	void closeMail()											throws	CAcException, RemoteException;
	/**
	 * Returns a long, the same type that delete, updateState and get take as lMailID.
	 */
	public	long		add			( CAcMail acMail )					throws	CAcException, RemoteException;
	public	void		update		( CAcMail acMail )					throws	CAcException, RemoteException;
	public	void		delete		( long lMailID )					throws	CAcException, RemoteException;
	public	void		updateState	( long lMailID, int iOpMode )		throws	CAcException, RemoteException;
	public	CMailRec	get			( long lMailID )					throws	CAcException, RemoteException;
	public	void hello()												throws	CAcException, RemoteException;
}
