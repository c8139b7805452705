/*
 * Wraps a server connection and a CShikinguriArray9 grid in staged calls: initialize connects and
 * opens a handle, setMode configures the grid, read fetches data, and then the accessors, print
 * and write work on that grid. InnerState records how far this has got. Each guarded method checks
 * for a minimum stage; if that stage has not been reached, it dumps a stack trace and returns -1,
 * null or nothing instead of throwing. Server and grid errors are wrapped by the inherited
 * catchException and thrown as CAcException.
 */
package AcData;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CActionInfo;
import CmData.CCatchException;
import CmData.CLoginInfo;
import CmData.IEjbAction;

/**
業務IFクラス
CShikinguriArray9とEJBのIFクラスを管理する
*/
public class CShikinguriIF extends CCatchException{

  private IEjbAction EjbAction=null;
  private CShikinguriArray9 ShikinguriArray=null;
  /**
   * Set by open in initialize and -1 before that; only print passes it to execute.
   */
  private int Handle=-1;
  /**
   * Built by read and reused by print and write, so those two need a prior read.
   */
  private CActShikinguriCom Command=null;
  private CShikinYoteiDef Def;
  private int HyojiLevel;
  private int InnerState=IS_INIT;
  
  /**
   * The stages ascend, so the guards can test a minimum stage with <.
   */
  static private final int IS_INIT=0;
  static private final int IS_CONN=1;
  static private final int IS_SETMODE=2;
  static private final int IS_READ=3;
  
  /**
  業務ＩＦ
  */
  public CShikinguriIF()throws CAcException{
      Def=new CShikinYoteiDef();
  }
  /**
  サーバとコネクション接続する
  @param DBNo 会計年度
  */
  public void initialize(int DBNo)throws CAcException{
    // A second initialize without terminate is ignored.
    if(InnerState!=IS_INIT){
      Thread.dumpStack();
      return;
    }
    try{
      EjbAction=(IEjbAction)CEjbAcCreater.create(
        51,CLoginInfo.getLoginInfo().DBNo,DBNo
      );
      EjbAction.connect(CLoginInfo.getLoginInfo());
      Handle=EjbAction.open(524288);
      ShikinguriArray=new CShikinguriArray9(Def);
      // The stage advances only after connect, open and grid creation succeed, so a failure leaves
      // IS_INIT and initialize can be retried.
      InnerState=IS_CONN;
    }catch(Exception e){
      throw catchException(e,"initialize");
    }
  }
  /**
  サーバと切断する
  */
  public void terminate(){
    if(InnerState < IS_CONN){
      Thread.dumpStack();
      return;
    }
    // Disconnect errors are swallowed, so the reset to IS_INIT below still happens.
    try{
      EjbAction.disconnect();
    }catch(Exception e){
    }
    EjbAction=null;
    InnerState=IS_INIT;
  }
  /**
  @param Mode モード
  @param AFromLevel 階層レベル
  */
  public void setMode(int Mode,int AFromLevel)throws CAcException{
    if(InnerState < IS_CONN){
      Thread.dumpStack();
      return;
    }
    try{
      ShikinguriArray.setMode(Mode,AFromLevel);
      // This only raises the stage: calling setMode again after read keeps IS_READ, so the read
      // data stays accessible.
      if(InnerState<IS_SETMODE){
        InnerState=IS_SETMODE;
      }
      HyojiLevel=AFromLevel;
    }catch(Exception e){
      throw catchException(e,"setMode");
    }
  }
  /**
  @param KikanFrom 期間開始
  @param KikanTo 期間終了
  */
  public void read(int KikanFrom,int KikanTo)throws CAcException{
    if(InnerState < IS_SETMODE){
      Thread.dumpStack();
      return;
    }
    try{
      // Each read builds a fresh command for the given period and sends CommandCode 1 through the
      // action type rather than Handle.
      Command=new CActShikinguriCom(KikanFrom,KikanTo);
      Command.CommandCode=1;
      Object ret=EjbAction.execute(Command.ActionType,Command);
      CShikinguriDatas Datas=(CShikinguriDatas)ret;
      // Def post-processes the fetched data before the grid takes it.
      Def.calcAfterRead(Datas);
      ShikinguriArray.set(Datas);
      InnerState=IS_READ;
    }catch(Exception e){
      throw catchException(e,"read");
    }
  }
  public int getRowSize()throws CAcException{
    // This needs only IS_SETMODE, so it can be called before any read.
    if(InnerState < IS_SETMODE){
      Thread.dumpStack();
      return -1;
    }
    try{
      return ShikinguriArray.getRowSize();
    }catch(Exception e){
      throw catchException(e,"getRowSize");
    }
  }
  public int getJitsuSize()throws CAcException{
    if(InnerState < IS_READ){
      Thread.dumpStack();
      return -1;
    }
    try{
      return ShikinguriArray.getJitsuSize();
    }catch(Exception e){
      throw catchException(e,"getJitsuSize");
    }
  }
  public String getRowTitle(int Row)throws CAcException{
    if(InnerState < IS_READ){
      Thread.dumpStack();
      return null;
    }
    try{
      return ShikinguriArray.getRowTitle(Row);
    }catch(Exception e){
      throw catchException(e,"getRowTitle");
    }
  }
  public String getColumnTitle(int Col,boolean IsYotei)throws CAcException{
    if(InnerState < IS_READ){
      Thread.dumpStack();
      return null;
    }
    try{
      // IsYotei is not passed on; only Col reaches the grid.
      return ShikinguriArray.getColumnTitle(Col);
    }catch(Exception e){
      throw catchException(e,"getColumnTitle");
    }
  }
  public long getValue(int Row,int Col)throws CAcException{
    if(InnerState < IS_READ){
      Thread.dumpStack();
      return -1;
    }
    try{
      return ShikinguriArray.getValue(Row,Col);
    }catch(Exception e){
      throw catchException(e,"getValue");
    }
  }
  public int getAttr(int Row,int Col)throws CAcException{
    if(InnerState < IS_READ){
      Thread.dumpStack();
      return -1;
    }
    try{
      return ShikinguriArray.getAttr(Row,Col);
    }catch(Exception e){
      throw catchException(e,"getAttr");
    }
  }
  /**
  @param Row 行
  @param Col 列
  @param Val データ
  */
  public void setValue(int Row,int Col,long Val)throws CAcException{
    if(InnerState < IS_READ){
      Thread.dumpStack();
      return;
    }
    try{
      ShikinguriArray.setValue(Row,Col,Val);
    }catch(Exception e){
      throw catchException(e,"setValue");
    }
  }
  /**
  @param Row 行
  @param Col 列
  @param Attr 属性
  */
  public void setAttr(int Row,int Col,int Attr)throws CAcException{
    if(InnerState < IS_READ){
      Thread.dumpStack();
      return;
    }
    try{
      ShikinguriArray.setAttr(Row,Col,Attr);
    }catch(Exception e){
      throw catchException(e,"setAttr");
    }
  }
  public CActionInfo print()throws CAcException{
    if(InnerState < IS_READ){
      Thread.dumpStack();
      return null;
    }
    try{
      // Reuses the command from read with CommandCode 3, the level from the last setMode and the
      // grid's current write data, and executes it through Handle.
      Command.CommandCode=3;
      Command.HyojiLevel=HyojiLevel;
      Command.ShikinguriDatas=ShikinguriArray.getWriteData();
      Object ret=EjbAction.execute(Handle,Command);
      return (CActionInfo)ret;
    }catch(Exception e){
      throw catchException(e,"print");
    }
  }
  public CShikinguriDatas getShikinguriDatas(){
    // There is no stage check, and ShikinguriArray is null until initialize, so an earlier call
    // throws NullPointerException.
    return ShikinguriArray.getWriteData();
  }
  public void write()throws CAcException{
    if(InnerState < IS_READ){
      Thread.dumpStack();
      return;
    }
    try{
      // Sends the grid's write data with CommandCode 2 through the action type; the return value
      // is discarded.
      Command.CommandCode=2;
      Command.ShikinguriDatas=ShikinguriArray.getWriteData();
      EjbAction.execute(Command.ActionType,Command);
    }catch(Exception e){
      throw catchException(e,"write");
    }
  }
}
