/*
 * Serializable request describing a remote call: target class and method names, parameter type
 * names and values, plus login and operation details that CSvlControl fills in before writing it
 * to the servlet.
 */
package CmData;

import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 *   CSvlCommand
 *
 *   サーバーサイドに送信するコマンドをカプセル化します。
 */
public class CSvlCommand implements Serializable
{
    public CLoginInfo LoginInfo;
    public String ClassName;
    public String MethodName;
    public String[] ParamsClassName;
    public Object[] Params;
    /**
     * Neither constructor assigns this; it is set only through setOutput.
     */
    public ObjectOutputStream OutPut;
    public COperationInfo OperationInfo;


    public CSvlCommand(CLoginInfo login,
                       String     class_name,
                       String     method_name,
                       String []   parms_class_name,
                       Object []  parms)
    {
        LoginInfo = login;
        ClassName = class_name;
        MethodName = method_name;
        ParamsClassName = parms_class_name;
        Params = parms;
    }


    /**
     * Leaves LoginInfo null, so no login details travel with the command.
     */
    public CSvlCommand(String     class_name,
                       String     method_name,
                       String []   parms_class_name,
                       Object []  parms)
    {
        ClassName = class_name;
        MethodName = method_name;
        ParamsClassName = parms_class_name;
        Params = parms;
    }


    public void setOutput(ObjectOutputStream output)
    {
        this.OutPut = output;
    }
}
