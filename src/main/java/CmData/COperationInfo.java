/*
 * Pairs an operation program ID with an operation type, and maps a window to its program ID by
 * looking up its class name in the program info table; an unknown class gives 0.
 */
package CmData;

import java.io.Serializable;

import javax.swing.JFrame;

/**
 * Title:      操作情報<p>
 * Description:操作プログラムIDと操作種別を保持する<p>
 */
public class COperationInfo implements Serializable {
    public int OpePgID;
    public int OpeType;

    public static int PGID_Login = 10001;
    public static int PGID_RefTables = 20001;
    public static int PGID_UploadClientInfo = 30001;
    public static int PGID_SvrConnectSettei = 40001;
    public static int PGID_ACOMenuKGList = 50001;
    public static int PGID_ACOMenuShime = 50002;
    public static int PGID_JimushoSettei = 50003;

    public static int getPgID(JFrame frame){
        CProgramInfo.CProgramInfoRec programInfoRec=
            CAcProgramInfo.getProgramInfoByClassName(frame.getClass().getName());
        if(programInfoRec==null)return 0;
        else return programInfoRec.AccessPos;
    }
}
