/*
 * Declares the remote print session: connect, request a print that returns a CPrintHandle, close
 * it, and set a CSV file name and a preview frame.
 */
package AcData;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.CPrintJoken;
import CmData.IEjbCommon;

import javax.swing.JFrame;

public interface IEjbPdfOut extends IEjbCommon{
	public void connect(CLoginInfo loginInfo) throws CAcException;
    public void disconnect() throws CAcException;

    /**
     * The returned handle must later be passed to closePrint.
     */
    public CPrintHandle requestPrint(int tbrmKey, CSelInfo selInfo, CPrintJoken printJoken)
        throws CAcException;
    public void closePrint(CPrintHandle handle)
        throws CAcException;

	public void hello() throws CAcException;


	/**
	 * Client-side output settings.
	 */
	public void setCSVFileName(String csvFile);
	public void setPreviewFrame(JFrame pview);
}
