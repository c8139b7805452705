package CmSvr;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CSvlCommand;
import CmData.CSvlResponse;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Stand-in for the server's servlet CmSvr.CBaseHttpServlet, which the program's clients
 * (PelvaVia/CSvlStub, CmData/CSvlControl) reach over HTTP. It reads the CSvlCommand the client
 * writes (deflated when CCmConstant.CompressData), calls MethodName with Params on the one
 * long-lived instance of ClassName and answers a CSvlResponse whose RtnObj is the result or the
 * CAcException thrown.
 */
public class CBaseHttpServlet implements HttpHandler
{
	/** サーバ側クラスの常駐インスタンス（クラス名→インスタンス） */
	private static final Map Instances = new HashMap();

	/** 設定（CmSvr/CmSvr.properties、または起動時に渡されたファイル） */
	private static Properties Settings = null;

	public static synchronized Properties getSettings()
	{
		if (Settings == null) {
			Settings = new Properties();
			try {
				InputStream in = CBaseHttpServlet.class.getResourceAsStream("/CmSvr/CmSvr.properties");
				if (in != null) {
					Settings.load(new java.io.InputStreamReader(in, "UTF-8"));
					in.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return Settings;
	}

	public static synchronized void setSettings(Properties settings)
	{
		Settings = settings;
	}

	public void handle(HttpExchange ex) throws java.io.IOException
	{
		try {
			CSvlCommand cmd = readCommand(ex.getRequestBody());
			CSvlResponse res = new CSvlResponse();
			res.set(0, execute(cmd));
			ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
			ex.sendResponseHeaders(200, 0);
			writeResponse(ex.getResponseBody(), res);
		} catch (Exception e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	protected CSvlCommand readCommand(InputStream in) throws Exception
	{
		if (CCmConstant.CompressData) {
			in = new InflaterInputStream(in);
		}
		ObjectInputStream ois = new ObjectInputStream(in);
		return (CSvlCommand) ois.readObject();
	}

	protected void writeResponse(OutputStream out, Object res) throws Exception
	{
		if (CCmConstant.CompressData) {
			DeflaterOutputStream dos = new DeflaterOutputStream(out);
			ObjectOutputStream oos = new ObjectOutputStream(dos);
			oos.writeObject(res);
			oos.flush();
			dos.finish();
			oos.close();
		} else {
			ObjectOutputStream oos = new ObjectOutputStream(out);
			oos.writeObject(res);
			oos.flush();
			oos.close();
		}
	}

	/**
	 * コマンドを実行し、戻り値または例外（CAcException）を返す。
	 */
	protected Object execute(CSvlCommand cmd)
	{
		try {
			Object target = getInstance(cmd.ClassName);
			Class[] types = new Class[cmd.ParamsClassName == null ? 0 : cmd.ParamsClassName.length];
			for (int i = 0; i < types.length; i++) {
				types[i] = toClass(cmd.ParamsClassName[i]);
			}
			Method m = target.getClass().getMethod(cmd.MethodName, types);
			synchronized (target) {
				if (cmd.LoginInfo != null) {
					connect(target, cmd);
				}
				return m.invoke(target, cmd.Params == null ? new Object[0] : cmd.Params);
			}
		} catch (InvocationTargetException e) {
			return CAcException.translateException(e.getTargetException(), cmd.MethodName, cmd.ClassName, null);
		} catch (Throwable e) {
			return CAcException.translateException(e, cmd.MethodName, cmd.ClassName, null);
		}
	}

	/** 呼出し元のログイン情報をサーバ側インスタンスに渡す（connect(CLoginInfo)を持つ場合） */
	private void connect(Object target, CSvlCommand cmd) throws Exception
	{
		try {
			Method c = target.getClass().getMethod("connect", new Class[]{CmData.CLoginInfo.class});
			c.invoke(target, new Object[]{cmd.LoginInfo});
		} catch (NoSuchMethodException e) {
		}
	}

	protected static synchronized Object getInstance(String className) throws Exception
	{
		Object o = Instances.get(className);
		if (o == null) {
			o = Class.forName(className).getConstructor(new Class[0]).newInstance(new Object[0]);
			try {
				o.getClass().getMethod("ejbInit", new Class[0]).invoke(o, new Object[0]);
			} catch (NoSuchMethodException e) {
				try {
					o.getClass().getMethod("ejbInit", new Class[]{Object.class}).invoke(o, new Object[]{null});
				} catch (NoSuchMethodException e2) {
				}
			}
			Instances.put(className, o);
		}
		return o;
	}

	private static Class toClass(String name) throws ClassNotFoundException
	{
		if (name.equals("int")) return Integer.TYPE;
		if (name.equals("long")) return Long.TYPE;
		if (name.equals("boolean")) return Boolean.TYPE;
		if (name.equals("short")) return Short.TYPE;
		if (name.equals("byte")) return Byte.TYPE;
		if (name.equals("char")) return Character.TYPE;
		if (name.equals("double")) return Double.TYPE;
		if (name.equals("float")) return Float.TYPE;
		return Class.forName(name);
	}
}
