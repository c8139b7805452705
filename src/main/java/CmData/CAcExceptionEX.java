/*
 * Variant of CAcException that adds an arbitrary Info object and a set of cause codes with display
 * names. Causes is indexed by the CAUSE_ constants, so entry n holds the name for code n, from 0
 * for none through 6; a new code needs a matching entry at the same position. Every constructor
 * goes through the base form without a package name, so ClassName is stored unqualified.
 */
package CmData;

public class CAcExceptionEX extends CAcException{
    public  Object Info;
    public    static final int CAUSE_NON           = 0x0000;
    public    static final int CAUSE_NENJI         = 0x0001;            //年次繰越処理で実行
    public    static final int CAUSE_RETURN        = 0x0002;            //年度戻し処理で実行
    public    static final int CAUSE_START         = 0x0003;            //テスト伝票削除処理で実行
    public    static final int CAUSE_KGCONFIG      = 0x0004;            //年度別会計マスタ登録
    public    static final int CAUSE_MAINTENANCE   = 0x0005;            //サーバーメンテナンス中
    public    static final int CAUSE_KIGYODELETE   = 0x0006;            //企業削除中
    public    static String[]  Causes              = {  ""              // CAUSE_NON                        0
                                                      ,"年次繰越処理"     // CAUSE_NENJI                      1
                                                      ,"年度戻し処理"     // CAUSE_RETURN                     2
                                                      ,"テスト伝票削除処理" // CAUSE_START                      3
                                                      ,"年度別会計マスタ登録"   // CAUSE_KGCONFIG            4
                                                      ,"サーバーメンテナンス中"   // CAUSE_MAINTENANCE         5
                                                      ,"企業削除中"   // CAUSE_KIGYODELETE         6
                                                    };

    public CAcExceptionEX(Exception cause, int MsgNo, String Additional, String ClassName, Object Info){
        this(cause,MsgNo,Additional,ClassName,0,Info);
    }
    public CAcExceptionEX(int MsgNo,String Additional,String ClassName,Object Info){
        this(null,MsgNo,Additional,ClassName,0,Info);
    }
    /**
     * Accepts only an Exception as the cause, not any Throwable; the base constructor still
     * captures its stack trace into Trace.
     */
    public CAcExceptionEX(Exception cause,int MsgNo,String Additional,String ClassName,int ErrNo, Object Info){
        super(cause,MsgNo,Additional,ClassName,ErrNo);
        this.Info=Info;
    }
}
