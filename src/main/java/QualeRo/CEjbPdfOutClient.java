/*
 * Client stub for IEjbPdfOut print requests. requestPrint picks a connection type from the print
 * kind and sends the request. It then either streams the reply into a preview frame (local print),
 * streams it into a CSV file, or returns the handle and raises any exception the handle carries.
 * The CSV file name and the preview frame are state that must be set through the setters before a
 * request of the matching kind.
 */
package QualeRo;

import AcData.CPrintHandle;
import AcData.CPrintInfo;
import AcData.CSelInfo;
import AcData.IEjbPdfOut;

import CmData.CAcException;
import CmData.CInformMessage;
import CmData.CObjectInputStream;
import CmData.CPrintJoken;

import PelvaVia.CEjbClient;

import SelleDex.CGraphicsCommandPool;
import SelleDex.CPreviewFrame;
import SelleDex.CPrnCommandProcessor;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;

import javax.swing.JFrame;

public class CEjbPdfOutClient extends CEjbClient implements IEjbPdfOut
{
  /**
   * Target path for CSV output. It must be set with setCSVFileName before a CSV request, because
   * FileOutputStream and FileWriter cannot open the default empty name.
   */
  private String CSVFileName = "";
  /**
   * Has to be supplied through setPreviewFrame before any local-print request, since requestPrint
   * uses it without a null check.
   */
  private CPreviewFrame PreviewFrame = null;

  public CEjbPdfOutClient(int pgId) throws CAcException{
    super(pgId);
    ServerClsName = "AcNS.CEjbPdfOut";
    ServletClsName = "CmSvr.CHttpServlet";
  }

  /**
   * ConnectionType is set by requestPrint, so for CSV and local print (type 1) this returns the
   * streaming servlet name instead of the inherited one.
   */
  protected String getServletClsName()
  {
    if (ConnectionType == 1) {
      return "CmSvr.CStreamHttpServlet";
    }
    else return super.getServletClsName();
  }

  public void remove(){;}
  public void disconnect() throws CAcException{;}

  public void closePrint(CPrintHandle handle) throws CAcException
  {
    try{
      myInvoke(
        "closePrint"
        ,ServerClsName
        ,"closePrint"
        ,new Object[]{handle}
        ,new Class[]{CPrintHandle.MYCLASS}
      );
    }
    catch(Exception exp){throw catchException(exp,"closePrint");}
  }
  public CPrintHandle requestPrint(int iKind,CSelInfo SelInfo, CPrintJoken PrintJoken)
    throws CAcException
  {
    // Both CSV and local print read the reply as an object stream through getInput, so they use
    // connection type 1. Other kinds use type 0.
    if(CPrintInfo.isCSV(iKind) || CPrintInfo.isLocalPrint(iKind)){
      ConnectionType = 1;
    }
    else {
      ConnectionType = 0;
    }
    // OperationInfo is tagged 2 for CSV and 1 for every other kind.
    OperationInfo.OpeType = (CPrintInfo.isCSV(iKind)) ? 2 : 1;
    try{
      // Unlike most calls here, the connection type is passed as an extra argument after the type
      // array.
      CPrintHandle ph = (CPrintHandle)myInvoke(
        "requestPrint"
        ,ServerClsName
        ,"requestPrint"
        ,new Object[]{new Integer(iKind),SelInfo,PrintJoken}
        ,new Class[]{int.class,CSelInfo.MYCLASS,CPrintJoken.MYCLASS},ConnectionType
      );

      // The local-print handler builds a command processor whose graphics pool is shared with the
      // preview frame. It shows the frame at 800 by 600, then hands the input stream to the frame
      // to render.
      if(CPrintInfo.isLocalPrint(iKind)){
        CPrnCommandProcessor prnProcessor = new CPrnCommandProcessor();

        CGraphicsCommandPool cPool = new CGraphicsCommandPool();
        prnProcessor.setCGraphicsCommandPool(cPool);
        PreviewFrame.setCPagePrintable(cPool);
        PreviewFrame.setSize(800,600);
        PreviewFrame.setVisible(true);
        PreviewFrame.outLocalPrint(getInput(), prnProcessor, Control);
      }
      else if(CPrintInfo.isCSV(iKind)){
        BufferedWriter bw = null;
        ObjectInputStream in = getInput();
        try {
          CObjectInputStream stream =  new CObjectInputStream(in);
          // Only this data type is written as UTF-8. Any other CSV data type goes through
          // FileWriter, which uses the platform default encoding.
          if(CPrintInfo.getDataType(iKind) == 2220) {
            bw = new BufferedWriter( new OutputStreamWriter(new FileOutputStream(CSVFileName), "UTF-8"));
          }
          else {
            bw = new BufferedWriter(new FileWriter(CSVFileName));
          }
          Object line;
          // Reading stops at the first null object. CInformMessage objects are skipped, and every
          // other object is cast to String and written as is, with no separator added, so each
          // piece must carry its own line endings.
          while((line = stream.readObject()) != null) {
            if(line instanceof CInformMessage) {
              continue;
            }
            bw.write((String)line);
          }
        }
        finally {
          // Whether or not the stream ends normally, the input, the file and the connection are
          // closed in that order.
          try {
            in.close();
          }
          finally {
            try {
              if(bw != null) {
                bw.close();
              }
            }
            finally {
              Control.closeConnection();
            }
          }
        }
      }
      else{
        // The handle is checked for a carried exception only on this plain print path. The CSV and
        // local-print branches return the handle without that check.
        if(ph != null && ph.AcException != null){
          throw ph.AcException;
        }
      }
      return ph;
    }
    catch(Exception exp){throw catchException(exp,"requestPrint");}
  }

  public void hello()throws CAcException {
    return;
  }
  public void setCSVFileName(String str) {
    this.CSVFileName = str;
  }
  public void setPreviewFrame(JFrame frame) {
    // The parameter is declared as JFrame, but anything other than a CPreviewFrame fails here with
    // a ClassCastException.
    this.PreviewFrame = (CPreviewFrame)frame;
  }
}
