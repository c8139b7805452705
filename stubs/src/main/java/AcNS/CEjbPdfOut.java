package AcNS;

import AcData.CPrintHandle;
import AcData.CSelInfo;
import AcData.IEjbPdfOut;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.CPrintJoken;

import javax.swing.JFrame;

/**
 * Stand-in for the server class AcNS.CEjbPdfOut (printing), reached by QualeRo/CEjbPdfOutClient
 * and extended by AcData/CEjbPdfOutDirect. Laying out reports into PDF files, print commands and
 * CSV lines needs the server's report engine, which this stand-in does not have: a print request
 * answers a handle with no PDF (PdfURL null), and the streamed output of CSV and local print
 * (CmSvr.CStreamHttpServlet) is empty.
 */
public class CEjbPdfOut implements IEjbPdfOut
{
	public void ejbInit()
	{
	}

	public void ejbTerm(Object ctx)
	{
	}

	public void connect(CLoginInfo info) throws CAcException
	{
	}

	public void disconnect() throws CAcException
	{
	}

	public void hello() throws CAcException
	{
	}

	public CPrintHandle requestPrint(int kind, CSelInfo selInfo, CPrintJoken joken) throws CAcException
	{
		return new CPrintHandle();
	}

	public void closePrint(CPrintHandle handle) throws CAcException
	{
	}

	public void setCSVFileName(String csvFile)
	{
	}

	public void setPreviewFrame(JFrame pview)
	{
	}
}
