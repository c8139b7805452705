/*
 * Drives printing through a remote PDF output service created in the constructor. The expected
 * order is construct, initializePrint to connect with the current login, preview to request
 * output, then terminatePrint to disconnect. preview opens the returned PDF location through
 * CCommand.
 */
package AcData;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CCatchException;
import CmData.CCmSelInfo;
import CmData.CCommand;
import CmData.CLoginInfo;
import CmData.CPrintJoken;
import CmData.IPrintControl;

import javax.swing.JFrame;

public class CPrintControl extends CCatchException implements IPrintControl {

	private IEjbPdfOut EjbPrint = null;

	public CPrintControl(int dbNo) throws CAcException{
		super();
		// The service is created for the login's database number and the requested dbNo.
		EjbPrint = (IEjbPdfOut)CEjbAcCreater.create(53,CLoginInfo.getLoginInfo().DBNo,dbNo);
	}
	public boolean initializePrint() throws CAcException{
		try{
			EjbPrint.connect(CLoginInfo.getLoginInfo());
		}catch(Exception e){
			throw catchException(e,"initializePrint");
		}
		return true;                 	
	}                  
	public void terminatePrint(){
		try{
			// Disconnect failures are swallowed so that termination always completes.
			EjbPrint.disconnect();
		}catch(Exception e){
		}
	}
	public boolean preview(int[] pPrintNo, CCmSelInfo pSelInfo, CPrintJoken pJoken)throws CAcException{               
		// Only the first print number is used, so an empty array throws; the selection must be a
		// CSelInfo or the cast throws.
		return preview(new CPrintInfo(pPrintNo[0]),(CSelInfo)pSelInfo,pJoken);
	}                 
	public boolean preview(CPrintInfo pPrint, CSelInfo pSelInfo, CPrintJoken pJoken)throws CAcException{               
		try{            

			CPrintHandle ph = EjbPrint.requestPrint(pPrint.PrintType,pSelInfo ,pJoken);
			// A missing handle or URL counts as success, with nothing opened.
			if (ph == null || ph.PdfURL == null)return true;
			new CCommand().cmdStart(ph.PdfURL);
			return true;
		}catch(CAcException ce){
			throw ce;
		}
	}                                
	public boolean print(int[] pPrintNo, CCmSelInfo pSelInfo, CPrintJoken pJoken){
		return print(new CPrintInfo(pPrintNo[0]),(CSelInfo)pSelInfo, pJoken);
	}
	public boolean print(CPrintInfo pPrint, CSelInfo pSelInfo, CPrintJoken pJoken){

		return true;
	}
	public void setCSVFileName(String pFileName){

		// The setters are silently ignored when no service exists.
		if (EjbPrint != null)
		EjbPrint.setCSVFileName(pFileName);
	}
	public void setPreviewFrame(JFrame frame){

		if (EjbPrint != null)
		EjbPrint.setPreviewFrame(frame);
	}
}
