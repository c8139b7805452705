/*
 * Application exception carrying a message number, extra text, the reporting class name, an error
 * number and the causing throwable. When a cause is given, its stack trace is printed into memory
 * and kept as a string in Trace; otherwise Trace stays empty. The PackageName constructors store
 * ClassName package-qualified, and the others store it as given. translateException turns any
 * throwable into one of these and chooses the message number by the throwable's type.
 */
package CmData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.SQLException;

public class CAcException extends Exception{
    public int    MsgNo;
    public String Additional;
    public String ClassName;
    public int    ErrNo;
    public String Trace;
    public    Throwable souce;

    public CAcException(Throwable souce,int MsgNo,String Additional,String ClassName){
        this(souce,MsgNo,Additional,ClassName,0);
    }
    public CAcException(int MsgNo,String Additional,String ClassName){
        this(null,MsgNo,Additional,ClassName,0);
    }
    /**
     * Additional also becomes the Exception message; the shorter constructors pass zero for ErrNo.
     */
    public CAcException(Throwable souce,int MsgNo,String Additional,String ClassName,int ErrNo){
        super(Additional);
        this.MsgNo=MsgNo;
        this.Additional=Additional;
        this.ClassName=ClassName;
        this.ErrNo=ErrNo;
        this.souce = souce;

        Trace = "";
        if  (souce!=null){
            ByteArrayOutputStream outstr=new ByteArrayOutputStream();
            PrintStream string = new PrintStream(outstr,true);
            souce.printStackTrace(string);
            try{
                // The captured trace is decoded from the buffer as SJIS; if decoding throws, the
                // exception is ignored and Trace keeps the empty string.
                Trace=outstr.toString("SJIS");
            }catch(Exception e){
            }finally{
                if  (string!=null) string.close();
                string=null;
                outstr=null;
            }
        }
    }
    public CAcException(Throwable souce,int MsgNo,String Additional,String ClassName,String PackageName){
        this(souce,MsgNo,Additional,ClassName,PackageName,0);
    }
    public CAcException(int MsgNo,String Additional,String ClassName,String PackageName){
        this(null,MsgNo,Additional,ClassName,PackageName,0);
    }
    public CAcException(Throwable souce,int MsgNo,String Additional,String ClassName,String PackageName,int ErrNo){
        super(Additional);
        this.MsgNo=MsgNo;
        this.Additional=Additional;
        // Qualifies the class name, e.g. PackageName "CmData" and ClassName "CAcMail" give
        // "CmData.CAcMail".
        this.ClassName=PackageName+"."+ClassName;
        this.ErrNo=ErrNo;
        this.Trace="";
        this.souce = souce;

        // Without a cause there is no trace to capture, so Trace remains the empty string.
        if  (souce==null) return;
        ByteArrayOutputStream outstr=new ByteArrayOutputStream();
        PrintStream          string=new PrintStream(outstr,true);
        souce.printStackTrace(string);
        try{
            this.Trace=outstr.toString("SJIS");
        }catch(Exception e){
        }finally{
            if  (string!=null) string.close();
            string=null;
            outstr=null;
        }
    }
    /**
     * An existing CAcException is returned unchanged and the other arguments are ignored. An
     * SQLException becomes message 8389629 with its vendor error code as ErrNo, an IOException
     * becomes message 1022 without Msg appended, and anything else becomes message 8389608. Each
     * new exception's text is the throwable's class name, a colon and its message, and a null Msg
     * is treated as empty.
     */
    public static CAcException translateException(Throwable e,
                                                  String PackageName,
                                                  String ClassName,
                                                  String Msg){
        CAcException acExp;
        if(Msg == null) Msg = "";
        if(e instanceof CAcException){
            acExp = (CAcException)e;
        }else if(e instanceof SQLException){
            acExp = new CAcException(e, 8389629, e.getClass().getName() + ":"
                                     + e.getMessage() + " " + Msg
                                     , ClassName, PackageName
                                     , ((SQLException) e).getErrorCode());
        }else if(e instanceof IOException){
            acExp = new CAcException(e, 1022, e.getClass().getName() + ":"
                                         + e.getMessage(), ClassName, PackageName);
        }else{
            acExp = new CAcException(e, 8389608, e.getClass().getName() + ":"
                                     + e.getMessage() + " " + Msg, ClassName, PackageName);
        }
        return acExp;
    }
}
