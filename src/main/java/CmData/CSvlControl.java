/*
 * Calls a method on the server by posting a serialized CSvlCommand to a servlet over HTTP or HTTPS
 * and reading back a serialized CSvlResponse. invoke turns parameter classes into names, opens the
 * connection through makeUrlConnection and writes the command with writeCommand. Depending on
 * ConnectionType, it then either reads the response and disconnects at once, or keeps the input
 * stream in the Input field for further reads through getInput. Both directions are
 * deflate-compressed when CCmConstant.CompressData is set, so the servlet side must read and write
 * the same format. The connection and stream live in instance fields replaced on each invoke, and
 * proxy and protocol settings go into JVM-wide system properties.
 */
package CmData;

import SelviTor.CUrlInfo;

import com.sun.net.ssl.internal.ssl.Provider;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.Security;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 *  CSvlControl
 *  <P>javaのサーバレットを使ってリモートメソッドコールする。コマンドと実行結果を双方向で流す。</P>
 */

public class CSvlControl
{
    protected String  SessionId = "";
    private String    ServletClsName = null;
    /**
     * 1 selects the mode that reads one object and leaves the stream and connection open; any
     * other value reads the response and disconnects.
     */
    private int ConnectionType = 0;
    private ObjectInputStream Input;
    private HttpURLConnection Connection;
    private COperationInfo    OperationInfo;

    /**
     * The servlet name is appended directly to the base URL from CUrlInfo, with no separator
     * added.
     */
    public String getMyServletName() {return CUrlInfo.getServletUrl() + ServletClsName;}

    /**
     * コンストラクタ
     *  サーブレット名と操作情報を保持する。
     *
     */
    public CSvlControl(String servletClsName, COperationInfo operationInfo)
    {
        ServletClsName = servletClsName;
        OperationInfo  = operationInfo;
    }

    public void setConnectionType(int connectionType)
    {
        ConnectionType = connectionType;
    }

    public Object invoke(CLoginInfo login,
                         String     class_name,
                         String     method_name,
                         Class []   parms_class,
                         Object []  parms)
    throws CAcException
    {
        try
        {
            String[] parms_class_name = null;
            if (parms_class != null)
            {
                parms_class_name = new String[parms_class.length];
                // A null parms_class is sent as a null name array; otherwise each class goes by
                // its name, e.g. String.class becomes "java.lang.String".
                for (int i = 0; i < parms_class.length; i++)
                {
                    parms_class_name[i] = parms_class[i].getName();
                }
            }
    
            CSvlCommand cmd = new CSvlCommand(login, class_name, method_name,
                                                parms_class_name, parms);

            cmd.OperationInfo = OperationInfo;
    
            Connection = makeUrlConnection( getMyServletName() );

            // 権限情報は送信しない
            String password = null;
            // The Kengen value is removed only for the write so it is not serialized, and the
            // finally block puts it back into the caller's login object even when writing fails.
            if (cmd.LoginInfo != null)
            {
                password = cmd.LoginInfo.Kengen;
                cmd.LoginInfo.Kengen = null;
            }
    
            try
            {
                writeCommand(Connection, cmd);
    
            }
            finally
            {
                if (password != null) cmd.LoginInfo.Kengen = password;
            }

            Object rtn_object = null;

            if (ConnectionType == 1)
            {
                Input = getResponse(Connection);
                // The first object on the open stream is the response; this method does not
                // disconnect in this mode, and the connection is released only by closeConnection.
                rtn_object = new CObjectInputStream(Input).readObject();
                if (rtn_object == null) return null;
            }
            else
            {
                rtn_object = readResponse(Connection);
                closeConnection();
            }

            if (rtn_object == null) return null;
            // A response whose RtnObj is a CAcException is rethrown; any other value, including
            // null, is returned as the result.
            if ((((CSvlResponse) rtn_object).RtnObj instanceof CAcException) == false)
            {
                return ((CSvlResponse) rtn_object).RtnObj;
            }

            throw (CAcException) ((CSvlResponse) rtn_object).RtnObj;
        }
        catch (Exception ex)
        {
            // Every failure, including a cast of an unexpected response and the server exception
            // thrown just above, disconnects and passes through CAcException.translateException.
            closeConnection();
            throw CAcException.translateException(ex, "invoke", "CSvlControl", null);
        }
    }

    /**
     *
     *  サーバレット用のhttp接続をとる。
     *
     */
    private HttpURLConnection makeUrlConnection(String pURL)
    throws CAcException
    {
        try
        {
            CConnectInfo connectInfo = CConnectInfo.getConnectInfo();

            // The SSL provider and protocol handler package are registered on every call, before
            // the URL object is built.
            loadHttpsHandler();
            // Proxy settings are system properties, so they apply to every connection the JVM
            // opens afterwards, not just this one.
            setProxyProperties(pURL, connectInfo.ProxyIP, connectInfo.ProxyPort);

            URL servlet = new URL(pURL);
    
            // HttpURLConnectionの作成
            HttpURLConnection urlconnection = (HttpURLConnection) servlet.openConnection();
    
            addRequestProperty(urlconnection, connectInfo.usingProxy());
            
            //--- サーブレットとの接続
            urlconnection.setRequestMethod("POST");

            // Output must be enabled before connect so the command can be written as the POST
            // body.
            urlconnection.setDoOutput(true);
    
            urlconnection.connect();

            return(urlconnection);
        }
        catch(Exception ex)
        {
            throw new CAcException(ex,
                                       2098181,
                                       "",
                                       "makeUrlConnection",
                                       "CSvlControl");
        }
    }

    /**
     *
     *  コマンドを書き込む。
     *
     */
    private void  writeCommand(URLConnection pConnection, CSvlCommand pCmd)
    throws CAcException
    {
        try
        {
            if(CCmConstant.CompressData)
            {
                // 圧縮を伴う場合
                DeflaterOutputStream fos = new DeflaterOutputStream(pConnection.getOutputStream());
                ObjectOutputStream   oos = new ObjectOutputStream(fos);
                oos.writeObject(pCmd);
                oos.flush();
                // finish writes the remaining compressed data before the streams close; closing
                // the object stream also closes the connection's output, ending the request body.
                fos.finish();
                oos.close();
            }
            else
            {
                // 圧縮を伴わない場合
                ObjectOutputStream oos = new ObjectOutputStream(pConnection.getOutputStream());
                oos.writeObject(pCmd);
                oos.flush();
                oos.close();
            }
        }
        catch(Exception ex)
        {
            throw new CAcException(ex,
                                       2098181,
                                       "",
                                       "writeCommand",
                                       "CSvlControl");
        }
    }

    /**
     *
     *  オブジェクトを読み込む。
     *
     */
    private Object readResponse(URLConnection pConnection)
    throws CAcException
    {
        try
        {
            // Server側からの応答を取得
            if(CCmConstant.CompressData)
            {
                // 圧縮を伴う場合
                InflaterInputStream fis = new InflaterInputStream(pConnection.getInputStream());
                Input = new ObjectInputStream(fis);

                // Exactly one object is read and the stream closed, so the whole response must
                // arrive as this single object.
                Object o_result = Input.readObject();
                Input.close();

                return(o_result);
            }
            else
            {
                // 圧縮を伴わない場合
                Input = new ObjectInputStream(pConnection.getInputStream());

                Object o_result = Input.readObject();
                Input.close();

                return(o_result);
            }
        }
        catch(Exception ex)
        {
            System.out.println(" ex " + ex);
            throw new CAcException(ex,
                                       2098181,
                                       "",
                                       "readResponse",
                                       "CSvlControl");
        }
    }

    private ObjectInputStream getResponse(URLConnection pConnection)
    throws CAcException
    {
        try
        {
            if(CCmConstant.CompressData)
            {
                // 圧縮を伴う場合
                InflaterInputStream fis = new InflaterInputStream(pConnection.getInputStream());
                // The stream is returned unread and left open for the caller.
                return new ObjectInputStream(fis);
            }
            else
            {
                // 圧縮を伴わない場合
                return new ObjectInputStream(pConnection.getInputStream());
            }
        }
        catch(Exception ex)
        {
            throw new CAcException(ex,
                                       2098181,
                                       "",
                                       "readResponse",
                                       "CSSvlControl");
        }
    }

    public ObjectInputStream getInput() { return Input; }

    /**
     *
     *  http接続を解除する。
     *
     */
    public void closeConnection()
    {
        if( Connection != null ) Connection.disconnect();
        Connection = null;
    }
    
    public static void addRequestProperty(HttpURLConnection connection, boolean usingProxy)
    {
        // The no-cache header is added only when going through a proxy; local caching is turned
        // off in every case.
        if (usingProxy) connection.addRequestProperty("pragma", "no-cache");
        connection.setUseCaches(false);
    }
    
    public static void setProxyProperties(String servletURL, String proxyIP, String proxyPort)
    {
        // Either value missing clears all four proxy properties to empty strings, turning off any
        // proxy set by an earlier call.
        if (proxyIP == null || proxyPort == null)
        {
            System.setProperty("https.proxyHost", "");
            System.setProperty("https.proxyPort", "");
            System.setProperty("http.proxyHost", "");
            System.setProperty("http.proxyPort", "");
            return;
        }
        
        // Only the scheme of the servlet URL decides which pair is set; the other pair keeps
        // whatever value it had.
        if (isUsingSSL(servletURL))
        {
            System.setProperty("https.proxyHost", proxyIP);
            System.setProperty("https.proxyPort", proxyPort);
        }
        else
        {
            System.setProperty("http.proxyHost", proxyIP);
            System.setProperty("http.proxyPort", proxyPort);
        }
    }
    
    public static void loadHttpsHandler() throws Exception
    {
        Security.addProvider(new Provider());
        System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol" );
    }
    
    private static boolean isUsingSSL(String url)
    {
        if (url.length() < 5) return false;
        return url.substring(0, 5).equalsIgnoreCase("https");            
    }
}
