/*
 * Keeps the lines of one ledger view in memory for one selection, and keeps them in step with a
 * remote table object. The constructor starts a background connect and a keep-alive timer, and
 * initializeDenpyo waits for that connect to finish. After that, init picks the ledger and read
 * loads a balance record plus batches of lines. Lines holds ChoboHolder wrappers, and deleted
 * lines stay in it with DELETE status. So there are two index spaces: internal indices and visible
 * indices that skip deleted lines, converted by getMyIndex and getApIndex. After each edit,
 * calcZandaka rewrites each line's running balance (Zenzan) from the edit point down.
 */
package AcData;

import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CMstRec;
import AcData.MstRec.COrgDenMst;
import AcData.MstRec.CTekiyoMst;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelKamoku;

import CalsaNix.CEjbAcCreater;

import PrineMex.CPrineMexFrm;

import CmData.CAbsTimer;
import CmData.CAcException;
import CmData.CAcRec;
import CmData.CAcVector;
import CmData.CCmConstant;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelElement;
import CmData.CXmlIO;
import CmData.IHasEjbLogin;
import CmData.IThreadListener;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Vector;

/**
 * Serves both as an editable line list and, through the IDenpyoArray methods, as a cursor that
 * steps voucher by voucher and fetches the full voucher behind the current line.
 */
public class CChoboLineArray   extends  CAcMotherArray
                      
                               implements IDenpyoArray
{
    
    /**
     * Rebuilt by init: the three strings returned for the ledger ID become Title, InName and
     * OutName, in that order.
     */
    public CChoboInfo ChoboInfo;
    
    /**
     * Every element is a ChoboHolder, and every read casts to it. A DELETE line stays here until
     * update or execAfterDelete removes it, and that is why most loops check the status.
     */
    private CAcVector Lines   = null;
    
    /**
     * Stays -1 until init runs. It is sent with requestRec and writeRecs. The value 100 switches
     * the sign rule in calcZandaka and the conversion mode in updateLines.
     */
    private int ChoboID = -1;
    
    /**
     * Holds the voucher last fetched by getDenpyo. unlockDenpyo, deleteDenpyo and ghost-state
     * writeFusen dereference it, so each of them needs a successful getDenpyo first.
     */
    private CDenpyoRec ReadDenpyoRec = null;

    // Connect Session Fields
    private IEjbTrgTable EjbTrgTable = null;
    
    /**
     * Internal index of the current line, counting deleted lines. It is -1 until read sets it to
     * 0. getCurrentIndex reports it as a visible index.
     */
    private int CurIndex = -1;
    
    /**
     * updateLines sets this when none of a voucher's converted lines pass the selection filter.
     * getDenpyo and setCurrentIndex clear it.
     */
    private boolean IsGhost = false;
         
    // ゴーストは現在データを持ち
    // 未読状態を表す。
    // 現在データが未読状態の場合現在データのインデックスは不正。
    
    private long Zandakakn;
    
    // Fields
    private CHelloTimer HelloTimer = null;

    /**
     * Receives the same keep-alive call as the table in hello.
     */
    private IHasEjbLogin HasEjbLogin = null;

    /**
     * Taken from the login info once, in the constructor. It is used as the period of every
     * keep-alive timer.
     */
    private long IntervalTime = -1;
    
    /**
     * Background receiver built by read. It is null when read has no tail to fetch and after the
     * receiver finishes, so isReceiving tests it together with isAlive.
     */
    private Thread thread = null;
    /**
     * stopReceiving sets it and then joins the receiver, so stopReceiving returns only once that
     * thread has ended. read resets it.
     */
    private boolean flgStop = false;
    
    private int meisaiSu;
    /**
     * Running count of lines set up across the foreground loop and the receiver. The receiver
     * reports it to the listener after each line.
     */
    private int cntReceived = 0;
    /**
     * Receive handle from requestRec. It is closed and set to null once the batches are used up or
     * a read fails.
     */
    private CTbHandle handle = null;
    /**
     * Current batch of lines from readRecs. A null element or a null batch marks the end of the
     * data.
     */
    private CChoboLine[] chobolines;
    /**
     * Gathers one batch by inserting each holder at position 0, so it holds the batch in reverse
     * arrival order when it goes to Lines.addAllTop. read and its receiver share it.
     */
    private Vector tempVec = new Vector();
    /**
     * Position within the current batch; the receiver's loop starts from it instead of from 0.
     */
    private int cntDetail;

    // ここから会計基本情報
  	private CAcNendo Nendo = null;                // 会計年度
  	private short ZeiMarume;                      // 消費税端数
  	private boolean DenNoByMonth;                  //伝票を月ごとにあつかうかフラグ
  	/**
  	 * Passed to Ji.getZandaka for each line, so it decides whether amounts include tax in balances
  	 * and totals.
  	 */
  	private boolean IsZeikomi;                    //税込フラグ

  	/**
  	 * Stored by read. calcZandaka, update, updateLines, checkKamokuHojo and checkBumon all read
  	 * it, so those need a prior read.
  	 */
  	private CSelInfo SelInfo;                  // selected infomation.

  	/**
  	 * The connect thread sets this to null on exit while initializeDenpyo polls it from another
  	 * thread. volatile makes the polling thread see that write.
  	 */
  	private volatile Thread InitThread = null;
  	private CAcException InitEx = null;
  	/**
  	 * Marks in updateLines that no existing line of the voucher was removed, so an insert position
  	 * has to be computed instead.
  	 */
  	private final int   MinValue = Integer.MIN_VALUE;

    // 集計行を追加するかどうか
    private boolean NeedShukei = false;
    
  	/**
  	 * Program ID passed to the server factory and to the update log.
  	 */
  	private int PgID;
  	
    /**
     * tellRead and tellClosed call this without a null check, from the receive thread. A listener
     * must therefore be set before a read that hands work to the receiver.
     */
    private IThreadListener listener = null;
    
    // 総合計項目
    public  long SumKingaku_Ji     ;
    /**
     * SumKingaku_Ji and SumShohizei_Ji total the non-reversed lines, and the _Aite pair totals the
     * reversed ones. clacKikankei fills all four.
     */
    public  long SumShohizei_Ji    ;
    public  long SumKingaku_Aite   ;
    public  long SumShohizei_Aite  ;
  	
    /**
     * When its period elapses, the timer only clears the HelloTimer field. hello sends a
     * keep-alive only while that field is null, so keep-alives go out only after a full interval
     * with no server activity.
     */
    private class CHelloTimer extends CAbsTimer
	{
	    protected void onTimer()
	    {
	        if (CChoboLineArray.this.HelloTimer != null)
	        {
	            CChoboLineArray.this.HelloTimer = null;
	        }
	    }
	}


    
	/**
	 * Pairs a line with a copy of its date taken when the holder was built. selectRec passes that
	 * saved copy to beforeUpdate as the date before editing. update and release re-wrap lines to
	 * refresh it.
	 */
	public class ChoboHolder
	{
	    private CDateRec Date = null;
	    public  CChoboLine Line;
	    ChoboHolder()
	    {}
    	ChoboHolder(CChoboLine line)
    	{
    	    // The date is cloned so that later edits to the line's date leave the saved copy
    	    // unchanged. A line with no date leaves Date null.
    	    if( line.DenDate != null ) Date = (CDateRec)line.DenDate.clone();
    	    Line = line;
    	}
    	/**
    	 * Copies both the saved date and the line, so edits to the copy never reach the original
    	 * holder.
    	 */
    	public Object clone()
    	{
    	    ChoboHolder holder = new ChoboHolder();
    	    holder.Date = (CDateRec)Date.clone();
    	    holder.Line = (CChoboLine)Line.clone();
    	    // 付箋のコピーを禁止
    	    holder.Line.Fusen = null;
    	    return holder;
    	}
    	public int getStatus()
    	{
    	    return Line.Status;
    	}
    	public Object getMapKey()
    	{
    	    // Keyed by the boxed voucher code, so all lines of one voucher give equal keys.
    	    return new Long(Line.DenpyoCD);
    	}
    	public CFusenRec getFusenRec()
    	{
    	    return this.Line.Fusen;
    	}
    	public void setFusenRec(CFusenRec fusenrec)
    	{
    	    this.Line.Fusen = fusenrec;
    	}
    }
    
	/**
	 * Returns before the connection is made. Callers must call initializeDenpyo before any method
	 * that uses EjbTrgTable.
	 */
	public CChoboLineArray(int pgid) throws CAcException
    {
	    this.PgID= pgid;
	    
	    // セッション開始時の通信間隔を取得
	    IntervalTime = CLoginInfo.getLoginInfo().getIntervalTime();
	    HasEjbLogin = CPrineMexFrm.getPrineMex();
	    
	    Lines = new CAcVector();
	    CurIndex = -1;
        IsGhost = false;

	    InitEx = null;
	    // サーバーへの接続は別スレッドで行う
  		InitThread = new Thread()
  		{
  		    public void run()
  		    {
  	    	    try
  	    		{
  		    	    // The table is kept only if connect succeeds. On failure InitEx keeps the
  		    	    // exception for initializeDenpyo to rethrow, and the table is set back to
  		    	    // null.
  		    	    EjbTrgTable =
  	    	            (IEjbTrgTable)CEjbAcCreater.create(
  	    				        54, CLoginInfo.getLoginInfo().DBNo, PgID);

  	    	        EjbTrgTable.connect(CLoginInfo.getLoginInfo());
  	    		    
  	    		}
  	    		catch (CAcException ex)
  	    		{
  	    		    InitEx = ex;
  	    		    EjbTrgTable = null;
  	    		}
  	    		// Cleared last, after the table or InitEx is set, so a caller that sees null also
  	    		// sees the outcome.
  	    		InitThread = null;
  		    }
  		};
  		InitThread.start();
  		
	    startHelloTimer();
    }
    
	/**
	 * Cancels and joins a running timer before starting a new one, so a restart replaces the timer
	 * rather than adding a second. Any exception is swallowed, which leaves keep-alives off until
	 * the next restart.
	 */
	private void startHelloTimer()
    {
        try
        {
            if (HelloTimer != null && HelloTimer.isAlive())
            {
                HelloTimer.cancel();
                HelloTimer.join();
                HelloTimer = null;
            }
            HelloTimer = new CHelloTimer();
            HelloTimer.start(IntervalTime);
        }
        catch (Exception ex)
        {
        }
    }
    
	/**
	 * Returns true also when nothing was sent (timer still running, or no connection). It returns
	 * false only when a keep-alive call throws. A successful send restarts the timer.
	 */
	public boolean hello()
    {
         try
         {
            if( HelloTimer == null && EjbTrgTable != null )
            {
                EjbTrgTable.hello();
	            HasEjbLogin.hello();
    	        
	            this.startHelloTimer();
            }
           return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

	/**
	 * Refuses to run while the receiver is alive. The name lookup must return at least three
	 * strings.
	 */
	public boolean init(int choboid) throws CAcException
    {
	    checkReceiving();
	    ChoboID = choboid;
	    ChoboInfo = new CChoboInfo();
	    
	    String strs[] = CChoboInfo.getChoboName(this.ChoboID);
	    ChoboInfo.Title = strs[0]; 
	    ChoboInfo.InName = strs[1];
	    ChoboInfo.OutName =strs[2];
        return true;
    }
    
	/**
	 * Opens a receive handle, reads the balance record, then loads line batches until a null
	 * element or a null batch appears. It returns the number of lines set up before returning. Any
	 * earlier receiver is stopped first, and the list is cleared.
	 */
	public int read(CSelInfo selinfo, boolean lock, int meisaiSu) throws CAcException
    {
        if( this.isReceiving() )
        {
            stopReceiving();
        }
        SelInfo = selinfo;
        // 残りの明細を受信するスレッド
        thread = new Thread()
        {
            public void run()
            {
                try
                {
                	tempVec.clear();
                    // Reading goes on only while there is a batch. A null batch from readRecs ends
                    // the loop at its next check.
                    boolean needRead = (chobolines != null );
                   
                    while( needRead )
                    {
                        int length = chobolines.length;
                        for( int i = cntDetail; i < length ; i++ )
                        {
                            if( chobolines[i] == null )
                            {
                                needRead = false;
                                break;
                            }
                                                    
                        	chobolines[i].setup();
                            tempVec.insertElementAt(
                                    new ChoboHolder(chobolines[i]), 0);
                            
                            // Each line overwrites the carried balance with its Zenzan, so
                            // afterwards it holds the Zenzan of the last line processed.
                            Zandakakn = chobolines[i].Zenzan;
                            cntReceived++;
                            tellRead(cntReceived);
                        }
                        Lines.addAllTop( tempVec );
                        tempVec.clear();
                        
                        if( !needRead )     // 受信終了
                        {
                            addShukeiLine();
                        }
                        else                // 次の集合を読む
                        {
                        	chobolines = (CChoboLine[]) EjbTrgTable.readRecs( handle );
                            needRead = ( chobolines != null );
                            cntDetail = 0;
                        }
                        
                    }
                    EjbTrgTable.closeRec( handle );
                    tellClosed(null);
                }
                catch (Exception ex)
                {
                    // A failure is reported to the listener rather than thrown, because no caller
                    // waits on this thread.
                    tellClosed(catchException(ex,"thread"));
                }
                thread = null;        
                
                // Both paths reach this, so the keep-alive interval restarts after the receiver
                // ends.
                startHelloTimer();
            }  
        };
		

        this.meisaiSu = meisaiSu;
		// The old list is cleared before Lines is replaced below. CurIndex 0 then points at the
		// first loaded line.
		clear();
	    tempVec.clear();

	    CurIndex = 0;
	    IsGhost = false;
	    
        flgStop = false;
	    boolean needRead = false;
	    try
	    {
	        // 明細を受信するための接続
	        handle = EjbTrgTable.requestRec(
	                ChoboID, selinfo, lock);
	        
	        // A positive expected count presizes the new vector; a zero or negative count gives a
	        // default one.
	        int reqcount = EjbTrgTable.requestCount( handle );
	        if (reqcount > 0)
	        {
	        	Lines = new CAcVector( reqcount );
	        }
	        else
	        {
	        	Lines = new CAcVector();
	        }
	        
	        // ZandakaRec（前月残高）を取得
	        chobolines = null;
	        
	        // The first readRecs batch is the balance record. Only element 0 is read, and its
	        // balance seeds the carried balance before any lines arrive.
	        CZandakaRec[] records = (CZandakaRec[]) EjbTrgTable.readRecs( handle );
			CZandakaRec zdkRec = records[0]; // 前月残高は単数なので添え字[0]で取得
			this.Zandakakn = zdkRec.getZandaka();
			
	        // Later batches are lines. A null result means none remain, and the loop below is
	        // skipped.
	        chobolines = (CChoboLine[]) EjbTrgTable.readRecs( handle );
            
            cntReceived = 0;
            needRead = ( chobolines != null );
            
            while( needRead )
            {
                int length = chobolines.length;
                for( cntDetail = 0; cntDetail < length ; cntDetail++ )
                {
                    if( chobolines[cntDetail] == null )
                    {
                        needRead = false;
                        break;
                    }
                    
                    chobolines[cntDetail].setup();
                    tempVec.insertElementAt(
                            new ChoboHolder(chobolines[cntDetail]), 0);
                    
                    // Same overwrite as in the receiver: after the loop the carried balance equals
                    // the last line's Zenzan. calcZandaka starts from this value when it
                    // recomputes from the top.
                    Zandakakn = chobolines[cntDetail].Zenzan;
                    
                    cntReceived++;   
                }
                Lines.addAllTop( tempVec );
                tempVec.clear();
                
                if( needRead )      // 次の集合を読む
                {
                	chobolines = (CChoboLine[]) EjbTrgTable.readRecs( handle );
                    needRead = ( chobolines != null );
                    cntDetail = 0;
                }
                
            }		
	    }
	    catch (Exception ex)
	    {
	    	// Closes the handle on failure and ignores any close error, so the original exception
	    	// is the one thrown.
	    	if( handle != null )
	    	{
	    	    try { EjbTrgTable.closeRec( handle ); } catch (Exception e) {}
	    	    handle = null;
	    	}
	    	throw catchException(ex,"read");
	    }

	    // If batches remain, the receiver continues them. Otherwise the handle is closed here, and
	    // the summary line is added at once.
	    if( needRead )
	    {
	    	thread.setPriority( Thread.NORM_PRIORITY );
	        thread.start();
	    }
	    else
	    {
	    	thread = null;
	    	try
	    	{
	    	    EjbTrgTable.closeRec( handle );
	    	    handle = null;
	    	}
	    	catch (Exception ex)
	    	{
	    	    throw catchException(ex,"read");
	    	}
	        addShukeiLine();
	    }
        startHelloTimer();
        
	    return cntReceived;
    }
    
	/**
	 * Called with each changed record and its date before editing; its body is empty.
	 */
	private void beforeUpdate(CTargetRec rec, CDateRec dt)
    {
    }
    
	/**
	 * Uses two passes, counting first and then filling, so the array is exactly the right size. A
	 * line is skipped if it is OLD, READ_ONLY or blank. For example, statuses OLD, NEW, DELETE and
	 * a blank UPDATE line give an array of two (the NEW and DELETE lines). It returns null when
	 * nothing is left.
	 */
	private CTargetRec[] selectRec()
    {
        int cntTargetRec = 0;
        int min = Lines.getMinIndex();
        int max = Lines.getMaxIndex();
        for( int i = min; i < max; i++ )
        {
            CChoboLine cblRec = ( (ChoboHolder)Lines.get(i) ).Line;
            if( cblRec.getStatus() != CAcRec.OLD
             && cblRec.getStatus() != CAcRec.READ_ONLY
             && !cblRec.isBlank() )
    	    {
            	cntTargetRec++;
    	    }
        }
        if( cntTargetRec == 0 )
        {
            return null;
        }
        
        CTargetRec[] recs = new CTargetRec[cntTargetRec];
        cntTargetRec = 0;
        for( int i = min; i < max; i++ )
        {
      	  	ChoboHolder holder = (ChoboHolder)Lines.get(i);
            CChoboLine cblRec = holder.Line;
            CDateRec dtOldDenpyo = holder.Date;
            if( cblRec.getStatus() != CAcRec.OLD
             && cblRec.getStatus() != CAcRec.READ_ONLY
             && !cblRec.isBlank() )
    	    {
                if ( cblRec.getStatus() != CAcRec.NEW ) beforeUpdate( cblRec, dtOldDenpyo );
                recs[cntTargetRec++] = cblRec;
    	    }
        }
        return recs;
    }

	/**
	 * Sends every changed line in one writeRecs call, then walks the list backwards and matches
	 * the returned keys from the last one down. This works because the keys follow the order of
	 * the records sent. Returns true when it does not throw.
	 */
	public boolean update() throws CAcException
    {
	    if( this.isReceiving() )
    	{
	        stopReceiving();
    	}
        boolean ret = true;
        // Taken before any removal below. The backward walk keeps every index that has not yet
        // been visited valid while lines are removed.
        int min = Lines.getMinIndex();
        int max = Lines.getMaxIndex();
        
        CTargetRec recs[] = selectRec();
       
        if( recs != null )
	    {
	        // Write Update Log  --- Release
            CLoggingDenpyo.writeLog(this.PgID,
                    recs,
                    CLoginInfo.getLoginInfo(),
                    CAppInfo.getAppInfo() );
	        
	        // The debit/credit side of the selected account, taken from the master table, goes to
	        // writeRecs.
	        CKamokuRec kamokuRec = (CKamokuRec)CRefTables.getKamoku().get( SelInfo.getKamokuID().KamokuID );

	        try
	        {
                //
                // 日付／貸借／NOの更新
        	    CDenpyoKey[] keys = 
        	        EjbTrgTable.writeRecs( ChoboID, recs, kamokuRec.isKarikata() );
                // Example: records sent are A (NEW), B (DELETE), C (UPDATE), so there are three
                // keys and idxKey starts at 2. C gets keys[2].DenNo, B is removed using keys[1],
                // and A gets both DenpyoCD and DenNo from keys[0].
                int idxKey = keys.length - 1;
                
                //
                // ロック状態の解除、更新フラグの引き下げ
        	    for( int i = max - 1; i >= min; i-- ){
        	        CChoboLine cblRec = ((ChoboHolder)Lines.get(i)).Line;
        	        if( cblRec.getStatus() == CAcRec.DELETE ){
        	            Lines.remove( i );
        	            idxKey--;
        	        }else{
            	        if( cblRec.getStatus() != CAcRec.OLD
            	         && cblRec.getStatus() != CAcRec.READ_ONLY
            	         && !cblRec.isBlank() )
            	        {
                	        if( cblRec.getStatus() == CAcRec.NEW )
                	        {
                	            // Only new lines take a voucher code from the server. Their
                	            // attached note is re-pointed to that voucher with row 0 and type
                	            // 1.
                	            cblRec.DenpyoCD = keys[idxKey].DenpyoCD;
                	            cblRec.Status = CAcRec.OLD;
                				// 内部付箋の貼り直し
                	            if (cblRec.Fusen != null) {
                	            	cblRec.Fusen.DenpyoCD = cblRec.DenpyoCD;
                	            	cblRec.Fusen.DenpyoGyoNo= 0;
                	            	cblRec.Fusen.Type = 1;
                	            }
                	        }
                	        else
            	            {
            	                cblRec.Status = CAcRec.OLD;
            	            }
                	     
                	        cblRec.DenNo = keys[idxKey].DenNo;
                            // Re-wrapping refreshes the holder's saved date, so the next update
                            // compares against the saved state.
                            Lines.set( i, new ChoboHolder( cblRec ) );
                            idxKey--;
                            
            	        }
            	        // Runs for every line that is still present and has a note, including
            	        // lines that were not sent.
            	        if( cblRec.Fusen != null ) cblRec.Fusen.setKariFusenID();
        	        }
        	    }
	        }
	        catch (Exception ex)
	        {
	            throw catchException(ex,"update");
        	}
        	startHelloTimer();
    	}
        return ret;
    }

	//
	// 解除
	//
	public boolean release() throws CAcException
    {
	    boolean ret = true;
	    try
	    {
	        // ロック解除要求の発行
	        int min = Lines.getMinIndex();
	        int max = Lines.getMaxIndex();
	        // Runs after the bounds are read, so the bounds are taken even when the call then
	        // throws.
	        checkReceiving();
	        EjbTrgTable.clearLocks();
	        // 状態の変更
	        for( int i = min; i < max; ++i )
	        {
	            CChoboLine rec = ( (ChoboHolder)Lines.get(i) ).Line;
            	// 新規行は状態を保持する
	            if (rec.Status != CAcRec.NEW) rec.Status = CAcRec.READ_ONLY;
	            // Re-wrapping refreshes each holder's saved date along with the status change.
	            Lines.set(i, new ChoboHolder(rec) );
	        }
	        ret = true;
	    }
	    catch (Exception ex)
        {
        	throw catchException(ex,"release");
        }
	    startHelloTimer();
	    return ret;
    }
	
	public void clear()
    {
        Lines.clear();
    }

	//
    //  新規行の追加
    //
    //		未登録へと変更してから挿入する
    //
	public void add( CChoboLine cblRec )
    {
        int pos = Lines.getMaxIndex();
        cblRec.Status = CAcRec.NEW;
    	Lines.add( new ChoboHolder( cblRec ) );
    	calcZandaka( pos - 2 );
    }

    public void add( int index, CChoboLine cblRec )
    {
        cblRec.Status = CAcRec.NEW;
        // The index is visible. When it equals the visible count the line is appended at the
        // internal end, because getMyIndex has no entry for that position. Otherwise it is
        // inserted before the matching internal line.
        index = ( index == Lines.getMaxIndex() - getDeletedSize() ) ? Lines.getMaxIndex() : getMyIndex( index );
    	Lines.add( index, new ChoboHolder( cblRec ) );
    	calcZandaka( index - 1 );
    }
    
    /**
     * Takes a visible index. An index with no visible line becomes Integer.MIN_VALUE before
     * Lines.get is called.
     */
    public CChoboLine get(int index)
    {
        index = getMyIndex( index );
        return ( (ChoboHolder)Lines.get(index) ).Line;
    }
    
    /**
     * Returns a visible index: the first blank line, or the first line dated after dt, so equal
     * dates go after the existing ones. For example, dates 1, 3, 3, 5 with dt 3 give position 3. A
     * null dt finds the first blank line. With no match it returns the visible end.
     */
    public int getIndex( CDateRec dt )
    {
        // 昇順にソートされたコレクション用
        int min = getMinIndex();
        int max = getMaxIndex();
        for( int i = min; i < max; ++i )
        {
            CChoboLine rec = get(i);
            if( dt == null )
            {
                if( rec.isBlank() )   return i;
            }
            else
            {
                if( rec.isBlank() || rec.DenDate == null )          return i;
                if( rec.DenDate.compareTo( dt ) <= 0 )  continue;
                return i;
            }
        }
        return this.getMaxIndex();
    }
    
    private int getInsertIndex( CDateRec dt )
    {
        int ap = getIndex( dt );
        // Converts the visible result to internal. The visible end maps to the internal end
        // because getMyIndex has no line there.
        return ap == getMaxIndex() ? Lines.getMaxIndex() : getMyIndex( ap );
    }
    
    /**
     * Visible index of the first line with that voucher code, or Integer.MIN_VALUE when none
     * matches.
     */
    public int getIndex(long denpyoCD)
    {
        int min = getMinIndex();
        int max = getMaxIndex();
        for( int i = min; i < max; ++i )
        {
            if( get(i).DenpyoCD == denpyoCD ) return i;
        }
        return Integer.MIN_VALUE;
    }
    
    /**
     * Visible index in. The line is marked UPDATE, and balances are rewritten from the line before
     * it.
     */
    public void update(int index)
    {
        index = getMyIndex( index );
        ((ChoboHolder)Lines.get(index)).Line.setStatus(CAcRec.UPDATE);
        calcZandaka( index - 1 );
    }
    
    /**
     * A blank or NEW line has nothing stored on the server, so it is removed outright, and the
     * balances are not rewritten. Any other line is only marked DELETE, so update can send the
     * deletion. That line then adds nothing to the balances that follow.
     */
    public CChoboLine remove(int index)
    {
        index = getMyIndex( index );
        CChoboLine chobo = ((ChoboHolder)Lines.get(index)).Line;
    	if( chobo.isBlank() || chobo.Status == CAcRec.NEW )
    	{
    	    chobo = ( (ChoboHolder)Lines.remove( index ) ).Line;
    	}
    	else
    	{
    	    chobo.Status = CAcRec.DELETE;
            calcZandaka( index - 1 );
    	}
        return chobo;
    }

    /**
     * Compares with the line's equals. A match that is a deleted line gives Integer.MIN_VALUE,
     * because getApIndex gives deleted lines no visible index.
     */
    public int indexOf(CChoboLine rec)
    {
        int min = Lines.getMinIndex();
        int max = Lines.getMaxIndex();
        
        for (int i = min; i < max; ++i) {
            if( ( (ChoboHolder)Lines.get(i) ).Line.equals(rec) )
            {
                return getApIndex( i );
            }
        }
        return Integer.MIN_VALUE;
    }
    
    /**
     * Finds the first line with an equal date and the same voucher number, and returns its visible
     * index. Lines with no date never match.
     */
    public int indexOf(CDateRec dt, long no)
    {
        CChoboLine rec = null;
        
        int min = Lines.getMinIndex();
        int max = Lines.getMaxIndex();
        
        for (int i = min; i < max; ++i) {
            rec = ( (ChoboHolder)Lines.get(i) ).Line;
            if( rec.DenDate != null && rec.DenDate.equals(dt) && rec.DenNo == no )
            {
                return getApIndex( i );
            }
        }
        return Integer.MIN_VALUE;
    }
    
    
    /**
     * True when the first line with that code is OLD or UPDATE, and also true when no line has
     * that code.
     */
    private boolean isLocked( long chobolineexID )
    {
        int min = Lines.getMinIndex();
        int max = Lines.getMaxIndex();

        for( int i = min; i < max; ++i )
        {
            CChoboLine rec = ( (ChoboHolder)Lines.get(i) ).Line;
            if( rec.DenpyoCD == chobolineexID )
            {
                return ( rec.getStatus() == CAcRec.OLD
                      || rec.getStatus() == CAcRec.UPDATE );
            }
        }
        return true;
    }
    
    /**
     * Takes a visible index and stores the internal one, and leaves ghost state.
     */
    public void setCurrentIndex(int index)
    {
        CurIndex = getMyIndex( index );
        IsGhost = false;
    }
	
    //  新規内部付箋の挿入
    public long writeFusen(CFusenRec fusen ) throws CAcException
    {
        return EjbTrgTable.writeFusen( fusen );
    }

    //  内部付箋の取消
    public void deleteFusen(CFusenRec fusen ) throws CAcException
    {
        EjbTrgTable.deleteFusen( fusen );
    }
    //
    //  付箋の貼り付け処理
    //
    public void writeFusen(CFusenRec fusen, int RW) throws CAcException
    {
        try
        {
            if (IsGhost)    // ゴーストの場合は読み込んだ伝票に対して処理する
            {
                if (RW == 0)
                {
                    // 付箋の登録
                    fusen.DenpyoCD = ReadDenpyoRec.DenpyoCD;
                    fusen.Type  = 1;
                    fusen.FusenID = EjbTrgTable.writeFusen( fusen );
                }
                else
                {
                    // 付箋の削除
                    EjbTrgTable.deleteFusen( fusen );
                }
                return;
            }
            
            int min = Lines.getMinIndex();
            int max = Lines.getMaxIndex();
            if( CurIndex < min || CurIndex >= max ) return;
            CChoboLine cblRec = ( (ChoboHolder)Lines.get(CurIndex) ).Line;
            if( cblRec.getStatus() == CAcRec.NEW ) return;
            
            if (RW == 0)
            {
                fusen.DenpyoCD = cblRec.DenpyoCD;
                fusen.Type  = 1;
                fusen.FusenID = EjbTrgTable.writeFusen( fusen );
            }
            else
            {
                EjbTrgTable.deleteFusen( fusen );
            }
            
            // Only the first line matching both the voucher code and the note's row number gets
            // the note set or cleared. The row number comes from the caller, not from the current
            // line.
            for( int i = min; i < max; i++ )
            {
            	cblRec = ( (ChoboHolder)Lines.get(i) ).Line;
            	if (cblRec.DenpyoCD == fusen.DenpyoCD
            	 && cblRec.GyoNo   == fusen.DenpyoGyoNo)
            	{
                    if (RW == 0)
                        cblRec.Fusen = fusen;
                    else
                        cblRec.Fusen = null;
                    return;
            	}
            }
        }
        catch (Exception ex)
        {
        	throw catchException(ex, "writeFusen");
        }
    }
    
    // 残高を返す
    public long getZandaka()
    {
    	return Zandakakn;
    }
    
    /**
     * Rewrites Zenzan for every line after index. The starting balance is the carried balance when
     * index is below min. Otherwise it is the Zenzan of the line at index adjusted by that line's
     * own amount. A DELETE line still receives a Zenzan, but counts as 0.
     */
    private void calcZandaka( int index )
    {
        int min = Lines.getMinIndex();
        int max = Lines.getMaxIndex();
        
        long zandaka;
        boolean isKariKamoku = false;
        if (this.SelInfo != null)
        {
			CKamokuRec mstKamoku = (CKamokuRec)CRefTables.getKamoku().get(
			        SelInfo.getKamokuID().KamokuID);
			isKariKamoku = mstKamoku.isKarikata();
        }
        
      // The for-loop below also needs index + 1 >= min. So an index two or more below min, as with
      // add on an empty list, rewrites nothing.
      if( index < min )
      {
          zandaka = Zandakakn;
    	}
    	else
    	{
      	    CChoboLine rec = ( (ChoboHolder)Lines.get(index) ).Line;
      	    long curZandaka = rec.Zenzan;
      	    long curJi = rec.getStatus() == CAcRec.DELETE ? 0 : rec.Ji.getZandaka(IsZeikomi);
      	    
			// For ledgers other than 100, reversed lines subtract. For ledger 100, a line
			// subtracts when its reversed flag equals the selected account's debit flag.
			if (ChoboID != 100)
			{
		        if (rec.isReversed)
		      	    zandaka = curZandaka - curJi;
				else
				    zandaka = curZandaka + curJi;
			}
			else
			{			
				if (isKariKamoku == rec.isReversed)
	            {
		      	    zandaka = curZandaka - curJi;
				}
				else
				{
					zandaka = curZandaka + curJi;
				}
			}
		}
		
		// Example for a ledger other than 100, starting at 1000: a normal line of 200, a reversed
		// line of 50 and a deleted line of 300 get Zenzan 1000, 1200 and 1150, leaving 1150.
		for( int i = index + 1; i >= min && i < max; i++ )
		{
			CChoboLine rec = ( (ChoboHolder)Lines.get(i) ).Line;
			rec.Zenzan = zandaka;
			long curJi = rec.getStatus() == CAcRec.DELETE ? 0 : rec.Ji.getZandaka(IsZeikomi);
			
			if (ChoboID != 100)
			{
		      	if (rec.isReversed)
		      	    zandaka = zandaka - curJi;
				else
				    zandaka = zandaka + curJi;
			}
            else
            {
				if (isKariKamoku == rec.isReversed)
				{
	  	      	    zandaka = zandaka - curJi;
				}
				else
				{
	  				zandaka = zandaka + curJi;
				}
            }
		}
    }
      
    /**
     * Visible to internal: counts only lines that are not deleted. For example, statuses OLD,
     * DELETE, NEW map visible 0 to 0 and visible 1 to 2. An index with no line gives
     * Integer.MIN_VALUE, except that an empty list returns the input unchanged, which add needs
     * for its first insert.
     */
    private int getMyIndex(int index)
    {
        int min = Lines.getMinIndex();
        int max = Lines.getMaxIndex();
        int n = min;
        for (int i = min; i < max; i++)
        {
            int status = ( (ChoboHolder)Lines.get(i) ).Line.getStatus();
            if( status != CAcRec.DELETE && index == n++ )
            {
                return i;
            }
        }
        return min == max ? index : Integer.MIN_VALUE;
    }
    
    /**
     * Internal to visible, the inverse of getMyIndex. In the example above, internal 2 gives 1,
     * while a deleted or out-of-range index gives Integer.MIN_VALUE. An empty list returns the
     * input unchanged.
     */
    private int getApIndex(int index)
    {
        int min = Lines.getMinIndex();
        int max = Lines.getMaxIndex();
        int n = min;
        for (int i = min; i < max; i++)
        {
            int status = ( (ChoboHolder)Lines.get(i) ).Line.getStatus();
            if( status != CAcRec.DELETE )
            {
                if( index == i ) return n;
                n++;
            }
        }
        return min == max ? index : Integer.MIN_VALUE;
    }
    
    /**
     * Walks down from index to the first line that is neither deleted nor new, belongs to another
     * voucher, and lacks HasOtherBumon. This is why paging skips every remaining line of the
     * current voucher.
     */
    private int searchPrevious( int index, long chobolineexID )
    {
        int min = Lines.getMinIndex();
        int i = index;
        for (; i >= min; i--)
        {
            CChoboLine cblRec = ( (ChoboHolder)Lines.get(i) ).Line;
            int status = cblRec.getStatus();
            if( status != CAcRec.DELETE
             && status != CAcRec.NEW
             && cblRec.DenpyoCD != chobolineexID
             && !cblRec.HasOtherBumon)
            {
                return i;
            }
        }
        return Integer.MIN_VALUE;
    }
    
    /**
     * Mirror of searchPrevious, walking up from index. Passing -1 as the code excludes only lines
     * with code -1, so the start line itself can match.
     */
    private int searchNext( int index, long chobolineexID )
    {
        int max = Lines.getMaxIndex();
        int i = index;
        for (; i < max; i++)
        {
            CChoboLine cblRec = ( (ChoboHolder)Lines.get(i) ).Line;
            int status = cblRec.getStatus();
            if( status != CAcRec.DELETE
             && status != CAcRec.NEW
             && cblRec.DenpyoCD != chobolineexID
             && !cblRec.HasOtherBumon )
            {
                return i;
            }
        }
        
        return Integer.MIN_VALUE;
    }
    
	//
	// 非同期取得イベントの通知
	//
	private void tellRead(int cnt)
    {
    	listener.onRead(cnt);
    }
    
	private void tellClosed(CAcException ex)
    {
        listener.onClosed( ex );
    }
	
    // 会計基本情報の設定
    // もし該当するデータが無かったらfalseを戻す
    public boolean setNendo(CDateRec CurDate)
    {
    	// 指定された会計 年のデータがnullだったりした時だけ会計基本情報を再設定
    	if (Nendo == null || (!checkNendo(CurDate)))
    	{
        	Nendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(CurDate);
        	if (Nendo ==null) return false;

        	DenNoByMonth = Nendo.DenNoByMonth;
		    IsZeikomi = Nendo.AcZeikomi;
		    ZeiMarume = Nendo.ZeiMarume;
    	}
    	
        return true;
    }
    
    //
    //  税込処理等の基本情報を返す関数
    //
    public int getZeiMarume()
    {
    	return ZeiMarume;
    }
    public boolean isZeikomi()
    {
        return IsZeikomi;
    }
    //
    //  指定されたデータが含まれる会計年度がNendoであればtrue, 違ったらfalse
    //
    public boolean checkNendo(CDateRec date)
    {
    	if (Nendo != null)
    	    return Nendo.inNendo(date);
        
        return false;
    }
    
    // 日付・決算区分・伝票番号順に並べ替え、空行は後ろへ回す
    public void sort()
    {
        ChoboHolder holder = null;
        ChoboHolder holder1 = null;
        // The sort is a bubble sort in which blank lines move to the end. CurIndex follows the
        // same holder object. calcZandaka(min - 1) rewrites every line starting from
        // Zandakakn.
        Object cur = Lines.get( CurIndex );
        
        int min = Lines.getMinIndex();
        int max = Lines.getMaxIndex();
        // Each outer pass carries the largest remaining line to position i. Blank lines count as
        // larger than any dated line, so they collect at the end.
        for( int i = max - 1; i >= min; i-- )
        {
            for( int n = min; n < i; n++ )
            {
                holder  = (ChoboHolder)Lines.get(n);
                holder1 = (ChoboHolder)Lines.get(n + 1);
                if( holder.Line.isBlank() || holder1.Line.isBlank() )
                {
                    if( holder.Line.isBlank() && !holder1.Line.isBlank() )
        	        {
        	            Lines.set( n + 1, holder );
        	            Lines.set( n, holder1 );
        	        }
                }
                else
        	    {
                    // Orders by date. On the same date, settlement lines go after ordinary ones,
                    // and then lower voucher numbers come first. For example, two lines dated the
                    // same day, numbered 7 (settlement) and 9 (ordinary), end up 9 then 7.
                    if( holder.Line.DenDate.compareTo( holder1.Line.DenDate ) > 0
                     || (holder.Line.DenDate.compareTo(holder1.Line.DenDate) == 0
                      && holder.Line.isKessan && !holder1.Line.isKessan)
                     || (holder.Line.DenDate.compareTo(holder1.Line.DenDate) == 0
                      && holder.Line.isKessan == holder1.Line.isKessan
                      && holder.Line.DenNo > holder1.Line.DenNo) )
        			{
        	            Lines.set( n + 1, holder );
        	            Lines.set( n, holder1 );
        			}
        	    }
            }
        }
        CurIndex = Lines.indexOf( cur );
        calcZandaka( min - 1 );
    }
    
    
    public CDenpyoRec getDenpyo(long chobolineexID, boolean lock)
    {
    	return null;
    }
    
    /**
     * Moves the cursor in a direction and fetches the full voucher there, locking it if asked.
     * Codes 0 to 4 are current, next, previous, first and last, and 5 returns a new empty voucher
     * without moving. Any other code keeps the current index.
     */
    public CDenpyoRec getDenpyo(int PageDir, boolean lock) throws CAcException
    {
        checkReceiving();
        
        int min = Lines.getMinIndex();
        int max = Lines.getMaxIndex();

        int i = CurIndex;
        long chobolineexID = -0x80000000;    // Integer.MIN_VALUE
        if( CurIndex >= min && CurIndex < max )
        {
            CChoboLine cblRec = ( (ChoboHolder)Lines.get(CurIndex) ).Line;
            chobolineexID = cblRec.DenpyoCD;
        }
        switch( PageDir )
        {
        case 0:         // 現在データ
            i = CurIndex;
            break;
        case 1:         // 次のデータ
        	// In ghost state the current index does not point at loaded data, so the search starts
        	// at that position and excludes no voucher.
        	if( IsGhost )
            {
                i = searchNext( CurIndex, -1 );
            }
            else
            {
                i = searchNext( CurIndex + 1, chobolineexID );
            }
            break;
        case 2:         // 前のデータ
        	i = searchPrevious( CurIndex - 1, chobolineexID );
            break;
        case 3:         // 最初のデータ
        	i = searchNext( min, chobolineexID );
            break;
        case 4:         // 最後のデータ
            i = searchPrevious( max - 1, chobolineexID );
            break;
        case 5:        // 新規
            return new CDenpyoRec();
        }
        IsGhost = false;
        // Ghost state is already cleared here. A failed search returns null and leaves the cursor
        // where it was.
        if( i < min || i >= max ) return null;
        CurIndex = i;
        
        ReadDenpyoRec = null;
        long renbanID = ( (ChoboHolder)Lines.get(CurIndex) ).Line.DenpyoCD;
        
        // A negative code returns null with the cursor already moved, and nothing is fetched.
        if( renbanID < 0 ) return null;
        try
        {
            ReadDenpyoRec = (CDenpyoRec)EjbTrgTable.readRec( 
            		10, new CDenpyoKey( renbanID ), lock);
            ReadDenpyoRec.afterReceive(false);
            ReadDenpyoRec.setup();
        }
        catch (Exception ex)
        {
        	throw catchException(ex,"getDenpyo");
        }
        startHelloTimer();
        return ReadDenpyoRec;
    }
    
    /**
     * Makes the same index choice as getDenpyo without fetching, and says whether a line would be
     * found. Direction 5 and unknown codes test the current index.
     */
    public boolean canMoveDenpyo(int PageDir)
    {
        int min = Lines.getMinIndex();
        int max = Lines.getMaxIndex();
        int i = CurIndex;
        long chobolineexID = -1;
        if( CurIndex >= min && CurIndex < max )
        {
            CChoboLine cblRec = ( (ChoboHolder)Lines.get( CurIndex ) ).Line;
            chobolineexID = cblRec.DenpyoCD;
        }
        switch( PageDir )
        {
        case 0:         // 現在データ
            i = CurIndex;
            break;
        case 1:         // 次のデータ
            if( IsGhost )
            {
                i = searchNext( CurIndex, -1 );
            }
            else
            {
                i = searchNext( CurIndex + 1, chobolineexID );
            }
            break;
        case 2:         // 前のデータ
            i = searchPrevious( CurIndex - 1, chobolineexID );
            break;
        case 3:         // 最初のデータ
            i = searchNext( min, chobolineexID );
            break;
        case 4:         // 最後のデータ
            i = searchPrevious( max - 1, chobolineexID );
            break;
        }
        return i >= min && i < max;
    }
    
    

    public CDenpyoRec getFusenDenpyo(int PageDir, boolean lock)
    {
	    return null;
    }
    
    public boolean canMoveFusenDenpyo(int PageDir)
    {
        return false;
    }
    
    
    /**
     * Clears the server lock on the last fetched voucher. If its lines here exist but are neither
     * OLD nor UPDATE, it marks the voucher READ_ONLY. Afterwards getDenpyo is needed again,
     * because the fetched voucher is dropped.
     */
    public void unlockDenpyo() throws CAcException
    {
        try
        {
    	    checkReceiving();
    	    EjbTrgTable.clearLock( new CDenpyoKey(ReadDenpyoRec.DenpyoCD) );
    	    if( !isLocked( this.ReadDenpyoRec.DenpyoCD ) )
    	    {
    	        this.ReadDenpyoRec.Status = CAcRec.READ_ONLY;
    	    }
    	    this.ReadDenpyoRec = null;
        }   
        catch (Exception ex)
        {
        	throw catchException(ex,"unlockDenpyo");
        }
	    startHelloTimer();
    }
    
    /**
     * Removes every line of the voucher, working backwards, so the last removal leaves index at
     * the lowest removed position. The cursor moves to the next navigable line, or to the last
     * line when there is none, and balances are rewritten from just before the removal. If nothing
     * matched, index stays at min and every line is rewritten.
     */
    public void execAfterDelete(long chobolineexID) throws CAcException
    {
        try
        {
    	    int min = Lines.getMinIndex();
	        int max = Lines.getMaxIndex();
	        int index = min;
    	    CChoboLine cblRec = null;
    	    for( int i = max - 1; i >= min; i-- )
    	    {
                cblRec = ( (ChoboHolder)Lines.get(i) ).Line;
                if( cblRec.DenpyoCD == chobolineexID )
        	    {
                    Lines.remove(i);
                    index = i;
        	    }
    	    }
    	    
			CurIndex = searchNext( CurIndex, -1 );
			if( CurIndex == Integer.MIN_VALUE ) CurIndex = Lines.getMaxIndex() - 1;
			
			//
	        // 当残再計算
	        if( index >= Lines.getMinIndex() ) calcZandaka( index - 1 );
			
        }
        catch (Exception ex)
        {
        	throw catchException(ex,"execAfterDelete");
        }
    }
    /**
     * The voucher is marked DELETE and sent, then its lines are removed here. If sending fails,
     * the saved status is restored and afterReceive(false) runs before the error is rethrown. A
     * READ_ONLY voucher only prints a message and is still sent.
     */
    public void deleteDenpyo() throws CAcException
    {
	    checkReceiving();
	    if( this.ReadDenpyoRec.getStatus() == CAcRec.READ_ONLY )
	    {
	        System.out.println("delete status error!! >>> READ_ONLY");
	        
	    }
	    short sts = this.ReadDenpyoRec.Status;
	    
	    this.ReadDenpyoRec.Status = CAcRec.DELETE;
	    this.ReadDenpyoRec.beforeSend();
	    try
	    {
	        EjbTrgTable.writeRec( this.ReadDenpyoRec );
    	    execAfterDelete( this.ReadDenpyoRec.DenpyoCD );
        }
        catch (Exception ex)
        {
            this.ReadDenpyoRec.Status = sts;
            this.ReadDenpyoRec.afterReceive(false);
        	throw catchException(ex,"deleteDenpyo");
        }
	    startHelloTimer();
    }
    
    /**
     * Applies a voucher saved elsewhere: marks it READ_ONLY, rebuilds its lines, and rewrites
     * balances from the insert point.
     */
    public void execAfterUpdate(CDenpyoRec rec) throws CAcException
    {
    	try
    	{
    		rec.Status = CAcRec.READ_ONLY;
        	rec.afterReceive(false);
        	int index = updateLines( rec, rec.DenpyoCD );
        	calcZandaka( index - 1 );
    	}
        catch (Exception ex)
        {
        	throw catchException(ex,"execAfterUpdate");
        }
    }
    
    public boolean updateDenpyo(CDenpyoRec rec) throws CAcException
    {
        return updateDenpyo( rec, (COrgDenMst)null );
    }
    
    /**
     * Writes the voucher, with the original entry when one is given, and takes the number and code
     * the server returns. It then rebuilds its lines here, rewrites balances and refreshes the
     * period totals. It returns false when none of the new lines match the selection, which leaves
     * ghost state on.
     */
    public boolean updateDenpyo(CDenpyoRec rec, COrgDenMst shiwakeraw) throws CAcException
    {
	    checkReceiving();
	    if( rec.getStatus() == CAcRec.READ_ONLY )
        {
            System.out.println("from CChoboLineArray.update status error!! >>> READ_ONLY");
        }
	    rec.Status = CAcRec.UPDATE;
	    int min = Lines.getMinIndex();
	    int max = Lines.getMaxIndex();
	    
	    CDateRec dtOldDenpyo = null;
	    CChoboLine cblRec = null;
	    // The old date is the one on the first line of this voucher, or null if it has no lines
	    // yet.
	    for( int i = min; i < max; i++ )
	    {
            cblRec = ( (ChoboHolder)Lines.get(i) ).Line;
            if( cblRec.DenpyoCD == rec.DenpyoCD )
        	{
        	    dtOldDenpyo = cblRec.DenDate;
        	    break;
        	}
	    }
	    beforeUpdate( rec, dtOldDenpyo );
        try
	    {
	        rec.beforeSend();
	        // Write Update Log
            CLoggingDenpyo.writeLog(this.PgID,
                    rec,CLoginInfo.getLoginInfo(), CAppInfo.getAppInfo() );
	        
	        CDenpyoKey key = null;
	        if( shiwakeraw == null )
	        {
				key = EjbTrgTable.writeRec( rec );
	        }
	        else
	        {
				key = EjbTrgTable.writeRec( rec, shiwakeraw );
	        }

			rec.DenNo         = key.DenNo;
			rec.DenpyoCD = key.DenpyoCD;
		
			rec.Status = CAcRec.OLD;
	        rec.afterReceive(true);
	        int index = updateLines( rec, key.DenpyoCD );
	        calcZandaka( index - 1 );
	        
	        // 期間計の再計算
	        clacKikankei();
        }
        catch (Exception ex)
        {
            // A failed write calls afterReceive(false) before rethrowing. The status stays UPDATE.
            rec.afterReceive(false);
        	throw catchException(ex,"updateDenpyo");
        }
        startHelloTimer();
        return !IsGhost;
    }
    
    /**
     * Replaces the lines of one voucher with its freshly converted lines and returns the position
     * where they were inserted. Outside the ghost state this is the lowest position removed,
     * because the downward loop assigns it last, or a date-ordered position if nothing was removed. In
     * the ghost state it is CurIndex.
     */
    private int updateLines(CDenpyoRec rec, long chobolineexID) throws CAcException
    {
    	
        try
        {
            int index;
            if( IsGhost )
            {
                index = CurIndex;
            }
            else
            {
	            int min = Lines.getMinIndex();
                int max = Lines.getMaxIndex();
                CChoboLine cblRec = null;
                
                index = MinValue;
                for( int i = max - 1; i >= min; i-- )
                {
                    cblRec = ( (ChoboHolder)Lines.get(i) ).Line;
                    if( cblRec.DenpyoCD == chobolineexID )
                	{
                	    Lines.remove( i );
                	    index = i;
                	}
                }
            }
	    
            CChoboLineEx[] cblx = null;
            
        	CDenpyoHenkan cDenpyoHenkan = new CDenpyoHenkan(rec);
        	// Ledger 100 switches the converter mode, and the voucher code is stamped onto the
        	// voucher's notes.
        	cDenpyoHenkan.setSokanjo(this.ChoboID==100);
        	cDenpyoHenkan.setDenpyoCDtoFusen(rec.DenpyoCD);
        	
        	CSelHojokamokuRec selKamokuRec = SelInfo.getKamokuID();
       		SelInfo.getBumonID();
       		CKamokuRec mstKamoku = (CKamokuRec)CRefTables.getKamoku().get(selKamokuRec.KamokuID);

	    	// For the two special accounts the selected account ID goes to the converter as the
	    	// second or third argument. Every other account converts by the selection and its
	    	// debit side.
	    	if (CAppInfo.getAppInfo().isKariukeKamokuID(selKamokuRec.KamokuID))
	    	{
                cblx = cDenpyoHenkan.getChoboLines(
	    				CRefTables.getKamoku(), selKamokuRec.KamokuID, null,
	    				CRefTables.getZeiKbn(), null);
	    	}
	    	else if (CAppInfo.getAppInfo().isKaribaraiKamokuID(selKamokuRec.KamokuID))
	    	{
                cblx = cDenpyoHenkan.getChoboLines(
	    				CRefTables.getKamoku(), null, selKamokuRec.KamokuID,
	    				CRefTables.getZeiKbn(), null);
	    	}
	    	else
	    	{
	       		cblx = cDenpyoHenkan.getChoboLines(SelInfo, mstKamoku.isKarikata(), null);
	    	}
	    	if( index == MinValue )
	    	{
	    		// With nothing removed, the insert position comes from the date of the first
	    		// converted line. With no lines it falls back to the first blank line, so new
	    		// lines keep date order.
	    		index = getInsertIndex( ( cblx != null && cblx.length > 0 ) ? cblx[0].DenDate : null );
	    	}

	      	IsGhost = true;		// 対象行が無ければゴーストのまま
	      	if (cblx != null)
	      	{
	    		int length = cblx.length;
	    		int num = index;
	    		for( int i = 0; i < length; i++ )
	    		{
	    		    // Lines that pass the selection filter are inserted one after another from
	    		    // index in converted order, marked READ_ONLY. The rest are dropped.
	    		    if( isTraget( cblx[i] ) )
	    		    {
	    		        IsGhost = false;
	    		        ( (CChoboLine)cblx[i] ).setup(); // Choboline after receiving.
		                ( (CChoboLine)cblx[i] ).Status = CAcRec.READ_ONLY;
	    		        Lines.add( num++, new ChoboHolder( cblx[i] ) );
	    		    }
	    		}        		
	    	}
	    
            int min = Lines.getMinIndex();
            int max = Lines.getMaxIndex();
            // Keeps the cursor in range: below the list or at its end it moves to the last real
            // line. Otherwise it moves to the first real line at or after the insert point,
            // searching backwards if there is none after.
            if( min > CurIndex )
            {
                CurIndex = getMinCurrentIndex();
            }
            else if( max <= CurIndex )
            {
                CurIndex = getMaxCurrentIndex();
            }
            else
            {
                CurIndex = index;
                CurIndex = getMaxMinCurrentIndex();
            }
	    return index;
        }
        catch (Exception ex)
        {
        	throw catchException(ex,"updateLines");
        }
    }
    
	/**
	 * Scans down from the last line and returns the first one that is neither deleted nor blank,
	 * or Integer.MIN_VALUE if there is none.
	 */
	private int getMinCurrentIndex()
	{
        int min = Lines.getMinIndex();
	    int ret = Integer.MIN_VALUE;
	    for( int i = Lines.getMaxIndex() - 1; i >= min; i-- )
	    {
	        CChoboLine cblRec = ( (ChoboHolder)Lines.get(i) ).Line;
	        if( cblRec.getStatus() == CAcRec.DELETE
	         || cblRec.isBlank() ) continue;
	        return i;
	    }
	    return ret;
	}
	
	/**
	 * Same backward scan from the last line, returning the last line that is neither deleted nor
	 * blank, or Integer.MIN_VALUE.
	 */
	private int getMaxCurrentIndex()
	{
        int min = Lines.getMinIndex();
	    int ret = Integer.MIN_VALUE;
	    for( int i = Lines.getMaxIndex() - 1; i >= min; i-- )
	    {
	        CChoboLine cblRec = ( (ChoboHolder)Lines.get(i) ).Line;
	        if( cblRec.getStatus() == CAcRec.DELETE
 	         || cblRec.isBlank() ) continue;
	        return i;
	    }
	    return ret;
	}
	
	/**
	 * CurIndexから後方、次に前方へ有効な行を探す
	 */
	private int getMaxMinCurrentIndex()
	{
        int min = Lines.getMinIndex();
        int max = Lines.getMaxIndex();
	    // Example: lines OLD, DELETE, blank with CurIndex 1. The forward scan finds nothing, so
	    // the backward scan returns 0.
	    for( int i = CurIndex; i < max; i++ )
	    {
	        CChoboLine cblRec = ( (ChoboHolder)Lines.get(i) ).Line;
	        if( cblRec.getStatus() == CAcRec.DELETE
	         || cblRec.isBlank() ) continue;
	        return i;
	    }
	    
	    // 逆方向のサーチ実装
	    for( int i = CurIndex; i >= min; i-- )
	    {
	        CChoboLine cblRec = ( (ChoboHolder)Lines.get(i) ).Line;
	        if( cblRec.getStatus() == CAcRec.DELETE
 	         || cblRec.isBlank() ) continue;
	        return i;
	    }
	    return Integer.MIN_VALUE;
	}
	
    /**
     * A line is kept only when both its account and sub-account and its department match the
     * selection.
     */
    private boolean isTraget( CChoboLine line )
    {
        if( !checkKamokuHojo( line.Ji.KamokuID, line.Ji.HojokamokuID ) ) return false;
        return checkBumon( line.Ji.BumonID, line.Ji.KamokuID, line.DenDate );
    }

    /**
     * True when some selected entry has the same account and either an empty sub-account or the
     * line's sub-account. For example, a selection with account A and no sub-account accepts every
     * line of A.
     */
    private boolean checkKamokuHojo(String kamokuID, String hjkmkuID)
    {
        CSelKamoku selElement = (CSelKamoku)SelInfo.getSelElement(CSelElement.SEL_KAMOKU);

        boolean ret = false;
        int size = selElement.size();
        for (int j = 0; !ret && (j < size); j++)
        {
            CSelHojokamokuRec tmpKamoku = (CSelHojokamokuRec)selElement.IDs.get(j);
            if( tmpKamoku.KamokuID.equals(kamokuID) )
            {
                if( tmpKamoku.HojokamokuID == null
                 || tmpKamoku.HojokamokuID.trim().length() == 0 )
                {
                    ret = true;
                }
                else
                {
                    ret = hjkmkuID.equals( tmpKamoku.HojokamokuID );
                }
            }
        }
        return ret;
    }

    /**
     * With no departments selected every line passes. With some selected, a line fails if its
     * account has no department on that date, and otherwise needs one of the selected department
     * IDs.
     */
    private boolean checkBumon( String bumonID, String kamokuID, CDateRec datetime )
    {
        CSelBumon selElement = (CSelBumon)SelInfo.getSelElement( CSelElement.SEL_BUMON );
        boolean bumonNarrowing = ( selElement != null && selElement.IDs.size() != 0 );
		CKamokuRec mstKamoku = (CKamokuRec)CRefTables.getKamoku().get(kamokuID);
        
		if( bumonNarrowing && !mstKamoku.hasBumon( datetime ) )
		{
			return false;
		}
		if( !bumonNarrowing ) return true;
		
        boolean ret = false;
        int size = selElement.size();
        for( int j = 0; !ret && (j < size); j++ )
        {
            ret = selElement.IDs.get(j).equals( bumonID );
        }
        return ret;
    }

    public void addDenpyo(CDenpyoRec rec) throws CAcException {
    }
    
    public void addDenpyo(CDenpyoRec rec, COrgDenMst origin) throws CAcException {
	}
    
    /**
     * Sends the new original entry to the server; it is synchronized, so only one call adds at a
     * time.
     */
    public synchronized void addOrigin(COrgDenMst origin) throws CAcException
    {
        checkReceiving();
        try
        {
    	    EjbTrgTable.addOrigin(origin);
        }
        catch (Exception ex)
        {
        throw catchException(ex,"addOrigin");
        }
	    startHelloTimer();
    }
    
    public COrgDenMst[] getOrigins(CDateRec date) throws CAcException
    {
        checkReceiving();
        COrgDenMst[] origins = null;
        try
        {
            origins = EjbTrgTable.getOrigins(date);
        }
        catch (Exception ex)
        {
        	throw catchException(ex,"getOrigins");
        }
        return origins;
    }
    
    /**
     * The server assigns the new ID. The entry is then added to the cached summary table, or to a
     * new one if none exists, and published. Publishing runs only when the add succeeds, since a
     * failure throws first.
     */
    public void addTekiyo(CTekiyoMst mst) throws CAcException
    {
        checkReceiving();
        CRefArray tekiyo = null;
        try
        {
            tekiyo = CRefTables.getTekiyo();
            if (tekiyo == null)
            {
                tekiyo = new CRefArray();
            }
            mst.ID = EjbTrgTable.addTekiyo( mst );
    		CTekiyoRec tekiyoRec = addArray(mst, tekiyo);
        }
        catch (Exception ex)
        {
    		throw catchException(ex,"addTekiyo");
        }
        tellRefTables( tekiyo );
    }
	/**
	 * The cast assumes the record built from the master is a summary record.
	 */
	private CTekiyoRec addArray(CMstRec mstRec, CRefArray refArray) {
		CRefRec refRec = mstRec.createRefRec();
		refArray.add(refRec);
		return ((CTekiyoRec)refRec);
	}
    private void tellRefTables( CRefArray refArray )
    {
        CRefTables.updateTekiyo( refArray );
    }
    
    // 取引先追加時に追加された取引先情報を返すメソッド。
    public CBzTorihikisakiRec addBzTorihikisaki(CBzTorihikisakiMst mst) throws CAcException
    {
        checkReceiving();
        CRefRec refRec = null;
        try
        {
        	mst.YukoKikan = mst.getYukoKikan();
            mst.ID = EjbTrgTable.addBzTorihikisaki( mst );
            refRec = updateRefTables(mst);
        }
        catch (Exception ex)
        {
        	throw catchException(ex,"addHojokamoku");
        }
        return (CBzTorihikisakiRec)refRec;
    }
    
    /**
     * Appends to the cached partner table, or to a new one when none is cached, and publishes it.
     */
    private CRefRec updateRefTables(CMstRec mst)
    {
        CRefRec rec = null;
       	CRefArray refArray = CRefTables.getBZTorihikisaki();
    	if (refArray == null)
    	{
    		refArray = new CRefArray();
    	}

    	rec = mst.createRefRec();
    	refArray.add(rec);

    	CRefTables.updateBzTorihikisaki(refArray) ;

    	return rec;
    }
    
    /**
     * Same flow as for partners, but the record goes into the cached sub-account table of the
     * given account.
     */
    public CHojokamokuRec addHojokamoku(String kamokuID, CHojokamokuMst mst) throws CAcException
    {
        checkReceiving();
        CRefRec rec = null;
        try
        {
        	mst.YukoKikan = mst.getYukoKikan();
            mst.ID = EjbTrgTable.addHojokamoku( kamokuID , mst );
            rec = updateRefTables(kamokuID, mst);

        }
        catch (Exception ex)
        {
        	throw catchException(ex,"addHojokamoku");
        }
        return (CHojokamokuRec)rec;
    }
    
    private CRefRec updateRefTables(String kamokuID, CMstRec mst)
    {
        CRefRec rec = null;

        CRefArray refArray = CRefTables.getRawHojokamoku(kamokuID, false);
    	if (refArray == null)
    	{
    		refArray = new CRefArray();
    	}
    	
    	rec = mst.createRefRec(kamokuID);
		refArray.add(rec);
    	
    	CRefTables.updateHojokamoku(kamokuID, refArray);
    	
    	return rec;
    }
    
    // 接続スレッドの終了を待ち、接続時の例外があれば投げる
    public boolean initializeDenpyo() throws CAcException
    {
        // Polls every 10 ms until the connect thread clears InitThread. InitEx is never reset, so
        // once connecting fails every later call rethrows it.
        while( InitThread != null )
        {
            try
            {
                Thread.sleep(10);
            }
            catch (Exception ex)
            {
                System.out.println("ex " + ex);
            }
        }
        if( InitEx != null ) throw InitEx;
        return true;
    }
    
    /**
     * Stops the timer and disconnects. An error goes to catchException and is not thrown, and the
     * table reference is cleared in every case.
     */
    public void terminateDenpyo()
    {
        try
        {
            if (HelloTimer != null && HelloTimer.isAlive())
            {
                HelloTimer.cancel();
                HelloTimer.join();
                HelloTimer = null;
            }
            EjbTrgTable.disconnect();
            EjbTrgTable = null;
        }
        catch (Exception ex)
        {
            catchException(ex,"terminateDenpyo");
        }
        finally
        {
            EjbTrgTable = null;
        }
    }
    
    /**
     * Only one listener is kept, and a new one replaces the old.
     */
    public void addThreadListener(IThreadListener listener)
    {
        this.listener = listener;
    }
    
    public void removeThreadListener(IThreadListener listener)
    {
        // Clears the listener only if it is the one passed in.
        if( this.listener == listener ) this.listener = null;
    }
    
    /**
     * Blocks until the receiver ends; an interrupt while waiting is swallowed, and thread then
     * stays set.
     */
    public void stopReceiving()
    {
        flgStop = true;
        try
        {
            if( thread != null )
            {
                thread.join();
                thread = null;
            }
        }
        catch (Exception ex)
        {
        }
    }
    
    public boolean isReceiving()
    {
        return thread != null && thread.isAlive();
    }
    
    /**
     * Server calls use this so they do not share the handle with a running receiver.
     */
    private void checkReceiving() throws CAcException
    {
        if( isReceiving() ) throw catchException(400, null, "checkReceiving");
    }
    
    /**
     * Counts lines that are neither deleted nor blank. For example, five lines with one deleted
     * and one blank give 3.
     */
    public int size()
    {
        int cnt = 0;
        int min = Lines.getMinIndex();
        int max = Lines.getMaxIndex();
        for( int i = min; i < max; i++ )
        {
            CChoboLine cblRec = ( (ChoboHolder)Lines.get(i) ).Line;
            if( cblRec.getStatus() != CAcRec.DELETE && !cblRec.isBlank() ) cnt++;
        }
        return cnt;
    }
    
    private int getDeletedSize()
    {
        int cnt = 0;
        int min = Lines.getMinIndex();
        int max = Lines.getMaxIndex();
        for( int i = min; i < max; i++ )
        {
            if( ( (ChoboHolder)Lines.get(i) ).Line.getStatus() == CAcRec.DELETE ) cnt++;
        }
        return cnt;
    }
    
    public int getCurrentIndex()
    {
        return getApIndex( CurIndex );
    }
    
    public int getMinIndex()
    {
        return Lines.getMinIndex();
    }
    
    /**
     * Visible end, including blank lines. With min 0, the same five lines give 4, while size gives
     * 3.
     */
    public int getMaxIndex()
    {
        return Lines.getMaxIndex() - getDeletedSize();
    }
    
    public int getDenpyoMaisu()
    {
        return size();
    }
    
    /**
     * One-based visible position of the cursor. For example, CurIndex 3 with one deleted line
     * before it gives visible 2, and so 3.
     */
    public int getDenpyoIti()
    {
        return getCurrentIndex() - getMinIndex() + 1;
    }
    
    public void setNeedShukei(boolean need)
    {
        NeedShukei = need;
    }
	
	/**
	 * Appends a blank NEW line as the summary row, but only when enabled and the list had any line
	 * when totals were computed.
	 */
	private void addShukeiLine()
    {
        if( !NeedShukei ) return;
        
        if( this.clacKikankei() ) this.add( new CChoboLine() );
    }
    

    //
    // 集計行編集
    // 戻り値：集計行は追加に値する値ならば true

    private boolean clacKikankei()
    {
	    	// Returns true when the list has any line, even if every line is deleted. The four
	    	// totals are updated only then. Deleted lines add nothing, and tax is counted only for
	    	// lines with a tax category.
	    	int min = Lines.getMinIndex();
	    	int max = Lines.getMaxIndex();
	    	long kingakuAboutKari = 0;
	    	long kingakuAboutKsh = 0;
	    	long shohizeiAboutKari = 0;
	    	long shohizeiAboutKsh = 0;
	    	CChoboLine cblRec = null;
	    	
	    	boolean ret = false;
	    	
	        // 合計処理
	    	for( int i = min; i < max; i++ )
	    	{
	    		cblRec = ( (ChoboHolder)Lines.get(i) ).Line;
	    		
	            ret = true;
	    		if( cblRec.getStatus() == CAcRec.DELETE ) continue;
	            
	            // ----------------------------------------------------
	            // 期間集計
	            // ----------------------------------------------------
	            if( cblRec.isReversed )
	            {
	            	kingakuAboutKari += cblRec.Ji.getZandaka( isZeikomi() );
	            	
	            	if( cblRec.Ji.ZeiKbn != null ) shohizeiAboutKari += cblRec.Ji.Shohizei;
	            }
	            else
	            {
	            	kingakuAboutKsh += cblRec.Ji.getZandaka( isZeikomi() );
	            	
	            	if( cblRec.Ji.ZeiKbn != null ) shohizeiAboutKsh += cblRec.Ji.Shohizei;
	            }
	        }
	    	
            
	    	if( ret )
	    	{
			    this.SumKingaku_Ji     = kingakuAboutKsh;
		        this.SumShohizei_Ji    = shohizeiAboutKsh;
		        this.SumKingaku_Aite   = kingakuAboutKari;
		        this.SumShohizei_Aite  = shohizeiAboutKari;
	    	}
	    	return ret;
    }

	/**
	 * Builds the path from the local folder, "save", the operator ID, "chobo", the ledger ID and
	 * ".xml". Each operator therefore has one file per ledger.
	 */
	private static String getSavedXmlFileName(final CLoginInfo loginInfo, final int choboID)
	{
		return CCmConstant.getLocalFolder(loginInfo.ConnCorpID, loginInfo.getServiceType())
		     + File.separator
		     + "save"
		     + loginInfo.OperatorID
		     + "chobo"
		     + choboID
		     + ".xml";
	}

	/**
	 * Writes the selections first (the second one only if given), then every non-blank NEW, UPDATE
	 * or DELETE line. Readers therefore find the selections before the lines. The file is
	 * overwritten.
	 */
	public void saveXml(final CLoginInfo loginInfo,
	                    final int choboID,
	                    final CCmSelInfo chobo_selKamoku,
	                    final CCmSelInfo jidou_selKamoku  // 省略可
	    ) throws CAcException
    {
	    try
	    {
		    final Vector modVec = new Vector();
		    modVec.add(chobo_selKamoku);
		    if (jidou_selKamoku != null)
		    {
		    	modVec.add(jidou_selKamoku);
		    }
		    int min = Lines.getMinIndex();
	        int max = Lines.getMaxIndex();
	        for (int j = min; j < max; j++)
	        {
		        final CChoboLine cblRec = ((ChoboHolder)Lines.get(j)).Line;
		        if ((cblRec.Status == CAcRec.NEW
		          || cblRec.Status == CAcRec.UPDATE
		          || cblRec.Status == CAcRec.DELETE)
		         && !cblRec.isBlank())
		        {
		        	modVec.add(cblRec);
		        }
	        }
	        if (modVec.size() > 0)
	        {
		    	final CXmlIO[] writeData = new CXmlIO[modVec.size()];
			    modVec.toArray(writeData);
		        final FileWriter fw = new FileWriter(getSavedXmlFileName(loginInfo, choboID));
		        final BufferedWriter bw = new BufferedWriter(fw);
		        CXmlIO.writeXmlHead(bw);
		        CXmlIO.writeXml(bw, "CChoboLineEx[]", writeData);
		        bw.close();
	        }
	    }
	    catch (Exception ex)
	    {
	    	throw CAcException.translateException(ex, "saveXml", "CChoboLineArray", null);
	    }
	}

	/**
	 * Null when no file exists; otherwise the file's last-modified time.
	 */
	public static CDateTime getSavedXmlTime(final CLoginInfo loginInfo, final int choboID) throws CAcException
	{
		final File file = new File(getSavedXmlFileName(loginInfo, choboID));
		if (!file.exists())
		{
			return null;
		}
		final long ms = file.lastModified();
		return new CDateTime(new java.util.Date(ms));
	}
	
	/**
	 * Returns the stored array object read under the "CChoboLineEx[]" tag, or null.
	 */
	public static Object readSavedXml(final CLoginInfo loginInfo, final int choboID) throws CAcException
    {
		final Object ret = CXmlIO.readXmlFile(getSavedXmlFileName(loginInfo, choboID), "CChoboLineEx[]");
		if (ret == null)
		{
			return null;
		}
		return ret;
    }

	/**
	 * Missing files are ignored, and the result of delete is not checked.
	 */
	public static void deleteSavedXml(final CLoginInfo loginInfo, final int choboID)
	{
		final File file = new File(getSavedXmlFileName(loginInfo, choboID));
		if (!file.exists())
		{
			return;
		}
		file.delete();
	}

	/**
	 * Writes every line, deleted and blank ones included, under the name that onReadXmlContents
	 * accepts, so the two methods round-trip the list.
	 */
	public boolean writeXmlContents(final Writer writer) throws CAcException
    {
		final int min = Lines.getMinIndex();
		final int max = Lines.getMaxIndex();
		for (int i = min; i < max; i++)
		{
			final CChoboLine rec = ((ChoboHolder)Lines.get(i)).Line;
			writeXml(writer, "CChoboLineArray", rec);
		}
		return true;
    }

    public boolean onReadXmlContents(final CXmlIO.CXmlHolder cxmlHolder)
    {
	   	// Appends each restored line at the end. Balances are not rewritten here.
	   	if (cxmlHolder.name.equals("CChoboLineArray"))
		{
	        Lines.add(new ChoboHolder((CChoboLine)cxmlHolder.obj));
	        return true;
		}
		return false;
    }
    
	/**
	 * Cursor over internal indices, advanced by getNext and getPrevious.
	 */
	public class Position
	{
		public int myIndex;
	}
    
    // マイインデックスを返します。
    public Position getPosition(int apIndex)
    {
    	// Converts a visible index; an index with no line gives Integer.MIN_VALUE, and getNext
    	// then moves from that position.
    	Position position = new Position();
        position.myIndex = getMyIndex( apIndex );
    	return position;
    }

    // 削除行は読み飛ばします。
    // 最後の行を越えようとした場合nullを返します。
    public CChoboLine getNext(Position position)
    {
    	// Recurses past deleted lines, one call per line skipped. It returns null at the last line
    	// even when the skipped lines run to the end.
    	if (Lines.getMaxIndex() - 1 == position.myIndex) return null;
        ++position.myIndex;
        CChoboLine chobo = ( (ChoboHolder)Lines.get(position.myIndex) ).Line;
        if( chobo.getStatus() == CAcRec.DELETE ) return getNext(position);
        return chobo;
    }
    
    // 先頭の行を越えようとした場合nullを返します。
    public CChoboLine getPrevious(Position position)
    {
    	// Same as getNext in the other direction: it returns null at the first line and skips
    	// deleted lines.
    	if (Lines.getMinIndex() == position.myIndex) return null;
        --position.myIndex;
        CChoboLine chobo = ( (ChoboHolder)Lines.get(position.myIndex) ).Line;
        if( chobo.getStatus() == CAcRec.DELETE ) return getPrevious(position);
        return chobo;
    }

}
