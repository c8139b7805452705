/*
 * Uploads one or more local files to an FTP server in binary, active mode over raw sockets. send
 * checks that the local files exist, connect logs in on port 21 and sets TYPE I, and sendFile
 * streams each file over a data connection that dataConnection sets up, then waits for the
 * completion reply. Once opened, the control connection is closed on every exit. send returns 0 on
 * success, -1 for a missing local file, -2 for mismatched array lengths, or the first FTP reply
 * code of 400 or more.
 */
package CmData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

public class CFtpSender
{
    private final int CTRLPORT = 21;
    private Socket ctrlSocket;
    private PrintWriter ctrlOutput;
    private BufferedReader ctrlInput;
    private byte localHostAddress[];
    private String Host;
    private String LoginName;
    private String Password;

    public CFtpSender( String host, String loginame, String password )
    {
        this.Host      = host;
        this.LoginName = loginame;
        this.Password  = password;
    }

    public int send( String localfile, String remotefile )
    throws Exception
    {
        int result;

        // Checked before connecting, so a missing file costs no network traffic.
        if( !fileExist( localfile ) ){
            return -1;  /* 転送ファイルの存在 */
        }
        try {
            if( (result=this.connect( )) != 0 ){
                return result;
            }
            if( (result=this.sendFile(localfile,remotefile)) != 0 ){
                return result;
            }
        } finally {
            this.close();
        }
        return 0;
    }
    public int send( String[] localfile, String[] remotefile )
    throws Exception
    {
        int result;

        // Files pair up by index, localfile[i] going to remotefile[i].
        if( localfile.length != remotefile.length ){
            return -2;
        }

        if( !this.fileExist( localfile ) ){
            return -1;  /* 転送ファイルの存在 */
        }
        try {
            if( (result=this.connect()) != 0 ){
                return result;
            }
            if( (result=this.sendFile(localfile,remotefile)) != 0 ){
                return result;
            }
        } finally {
            this.close();
        }
        return 0;
    }
    private int connect()  throws Exception
    {
        ctrlSocket = new Socket(Host, CTRLPORT);
        localHostAddress = ctrlSocket.getLocalAddress().getAddress();
        ctrlOutput =
        new PrintWriter(ctrlSocket.getOutputStream());
        ctrlInput =
        new BufferedReader(new
        InputStreamReader(ctrlSocket.getInputStream()));

        ctrlOutput.println("USER " + LoginName);
        ctrlOutput.flush();

        ctrlOutput.println("PASS " + Password);
        ctrlOutput.flush();

        ctrlOutput.println("TYPE I");
        ctrlOutput.flush();

        // The commands are sent without waiting, then four replies are read: the greeting and the
        // answers to USER, PASS and TYPE; any reply of 400 or more is returned.
        return getResultNo( 4 );  // 接続・USER・PASS・TYPE の応答
    }
    private void close() throws Exception {
        if( ctrlOutput != null ) ctrlOutput.close();
        if( ctrlInput != null ) ctrlInput.close();
        if( ctrlSocket != null ) ctrlSocket.close();
    }
    private int sendFile(String localfile, String remotefile) throws Exception
    {
        // ファイル転送
        FileInputStream fileInputStream = new FileInputStream(localfile);
        Socket dataSocket = null;
        try {
            dataSocket = this.dataConnection("STOR "+remotefile);
            OutputStream outputStream = dataSocket.getOutputStream();
            byte[] writeBuff = new byte[1024];
            for(int writeLen; (writeLen=fileInputStream.read(writeBuff))>0; )
            {
                outputStream.write(writeBuff, 0, writeLen);
            }
        } finally {
            // Closing the data socket marks the end of the file for the server, so it must happen
            // before the completion reply is read below.
            if( dataSocket != null ) dataSocket.close();
            fileInputStream.close();
        }
        return this.getResultNo( 1 );  // 転送完了の応答
    }
    private int sendFile(String[] localfile, String[] remotefile) throws Exception
    {
        int result;
        for( int i=0; i<localfile.length; i++ )
        {
            // Stops at the first failing file; files sent before it stay uploaded.
            if( (result=this.sendFile(localfile[i],remotefile[i])) != 0 ){
                return result;
            }
        }
        return 0;
    }

    private Socket dataConnection(String command) throws Exception
    {
        // コネクション張る
        String messagePort = "PORT ";
        // Port 0 takes any free local port, and a backlog of 1 is enough for the single connection
        // the server makes back.
        ServerSocket serverSocket = new ServerSocket(0, 1);
        for(int i=0; i<4; i++)
        {
            messagePort +=
            (localHostAddress[i] & 255) + ",";
        }
        // The port is sent as two bytes, high then low: port 50000 becomes 195,80, since
        // 195*256+80 = 50000.
        messagePort +=
        + ((serverSocket.getLocalPort() / 256)
        & 255) + ","
        + (serverSocket.getLocalPort() & 255);

        ctrlOutput.println( messagePort );
        ctrlOutput.flush();

        ctrlOutput.println( command );
        ctrlOutput.flush();

        // Both replies are read before accept; on an error the listener is closed and an exception
        // thrown instead of blocking in accept.
        int no = this.getResultNo( 2 );  // PORT の応答と STOR の最初の応答
        if( no != 0 ){
            serverSocket.close();
            throw new Exception( "FTPエラー№" + no );
        }

        Socket dataSocket = serverSocket.accept();
        serverSocket.close();
        return dataSocket;
    }

    private  boolean fileExist( String src )
    {
        // ファイルの存在チェック
        File file = new File(src);
        if( !file.exists() )
        {
            return false;
        }
        return true;
    }
    private boolean fileExist( String[] src )
    {
        // ファイルの存在チェック
        for( int i=0; i<src.length; i++ )
        {
            if( !this.fileExist(src[i]) )
            {
                return false;
            }
        }
        return true;
    }

    // count 個の応答（1xx の途中応答も1つ、複数行の応答は最終行で1つ）を受け取るまで読む。
    // 待ち時間内に応答が来なければ SocketTimeoutException を投げる。
    private int getResultNo( int count ) throws Exception
    {
        // The 60000 ms timeout applies to each readLine, not to the whole call.
        ctrlSocket.setSoTimeout( 60000 );
        for( String result; count > 0 && (result=ctrlInput.readLine()) != null; ) {
            System.out.println("" + result);
            String sno = "";
            for( int i=0; i<result.length(); i++ ){
                char c = result.charAt( i );
                if( c >='0' && c <='9' ){
                    sno += c;
                } else {
                    break;
                }
            }
            if( sno.length() > 0 ){
                int no = Integer.parseInt( sno );
                if( no >= 400 ){
                    return no;
                }
                // A line such as "220-Welcome" continues a multi-line reply and is not counted,
                // while "220 Ready" ends it; lines without a leading number are skipped.
                if( result.length() <= 3 || result.charAt( 3 ) != '-' ) count--;
            }
        }
        return 0;
    }
    public String getResultMsg( int no )
    {
        String result;
        switch( no ){
            case -2:
                result = "複数ファイルの引数エラー";
                break;
            case -1:
                result = "転送ファイルが存在しない";
                break;
            case 0:
                result = "成功";
                break;
            // Every other code, which send returns as an FTP reply code, maps to the same label
            // without the number.
            default :
                result = "FTPエラー№";
                break;
        }
        return result;
    }
}
