/*
 * Reads and writes monthly vouchers through a remote table object that the constructor creates and
 * connects for the logged-in user. read adds a fixed voucher filter to the caller's selection,
 * requests the records, then prepares each one. updateDenpyo sends the records and runs
 * afterReceive on each of them. Every failure is wrapped by CCatchException together with the
 * method and class name.
 */
package AcData;

import AcData.SelElement.CSelMotoGamenSub;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CCatchException;
import CmData.CLoginInfo;

public class CGetsujiDenpyoArray{
  protected IEjbTrgTable EjbTrgTable = null;
  public CGetsujiDenpyoArray( int mode ) throws CAcException{
    try{
      EjbTrgTable = (IEjbTrgTable) CEjbAcCreater.create( 54
                         , CLoginInfo.getLoginInfo().DBNo
                         , mode );
      EjbTrgTable.connect( CLoginInfo.getLoginInfo() );
    }catch (CAcException ae) {
      // On failure the field is cleared and the exception passed on, so no half-connected object
      // is kept.
      EjbTrgTable = null;
      throw ae;
    }
  }

  public CDenpyoRec[] read( CSelInfo aSelInfo ) throws CAcException{
    CDenpyoRec denpyoRecs [] = null;
    CTbHandle   handle;
    int ii = 0;
    CSelMotoGamenSub sub = null;

    sub = new CSelMotoGamenSub();
    sub.setChoboCD(10);

    // 月次伝票の抽出条件を設定
    sub.add( new Integer(10) );
    sub.add( new Integer(11) );
    // Appends to the caller's SelElements, so reusing one CSelInfo for two reads leaves two
    // filters in it.
    aSelInfo.SelElements.add(sub);
    try{
      handle
          = EjbTrgTable.requestRec( 10, aSelInfo, false );
      denpyoRecs =
          (CDenpyoRec [])EjbTrgTable.readRecs( handle );
    }catch( Exception ex){
      throw CCatchException.catchException(ex, "read", "CGetsujiDenpyoArray");
    }

    int arrlen = denpyoRecs.length;
    // Stops at the first null entry, so only the records before it get afterReceive and setup.
    for( ii = 0; ii < arrlen && denpyoRecs[ii] != null ; ii++ ){
      denpyoRecs[ii].afterReceive( false );
      denpyoRecs[ii].setup();
    }
    return denpyoRecs ;
  }


  public boolean  updateDenpyo(
    CGetsujiDenpyoRec [] aDenpyoRecs
  ) throws CAcException{

    int ii = 0;
    int arrlen = aDenpyoRecs.length;

    try{
      EjbTrgTable.writeGetujiRecs( aDenpyoRecs ,10);
      for( ii = 0; ii < arrlen; ii++ ){
        aDenpyoRecs[ii].afterReceive( false );
      }

    }catch ( Exception ex ){
      throw CCatchException.catchException(ex, "updateDenpyo", "CGetsujiDenpyoArray");
    }
    // Returns false whenever the write completes without an exception.
    return false;
  }

}
