/*
 * Queues log lines per file path and writes them from one background thread per writer, first to a
 * log server over a socket, then, once that fails, by appending to the local file at that path.
 * getLogWriter keeps one writer per path and logWrite only enqueues; the thread drains the queue,
 * sleeps WaitTime, flushes, and clears HasMessage when the queue is empty, which waitMsgFlushed
 * polls. The failure flags are static, so one writer's server failure moves every writer to local
 * files, and once both fail logging stops.
 */
package CmData;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

public class CLogWriter {
	private static String LogSvr = "192.168.3.150";
    private static int LogSvrPort = 4660;
    
	/**
	 * Guarded by the class lock: getLogWriter is static synchronized and waitMsgFlushed copies the
	 * values inside synchronized (CLogWriter.class).
	 */
	private static HashMap Writers = new HashMap();	//＜FileName→CLogWriter＞

	private static final int TYPE_SERVER = 0;
	private static final int TYPE_LOCAL = 1;
	 
	/**
	 * Both flags only ever change from false to true, so after a failure no writer goes back to
	 * that target.
	 */
	private static boolean isFailed_Server = false;
	private static boolean isFailed_Local = false;

	private String FilePath;
	private LinkedList Que;
	
    private Socket Socket;
    private BufferedWriter SocketWriter;
    private BufferedWriter LocalWriter = null;
    
	private boolean HasMessage = true;	//true:まだ(このCLogWriterの)メッセージを処理中である。
										//正常にソケットに書き込めるメッセージ待ちの時、
										//すべてのメッセージを送り出し終えた直後にfalseとなる(WaitTime後に発生)。
	private static long WaitTime = 5000;
	private static CLogWriter myInst=null;
	
	private static SimpleDateFormat TimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");

	/**
	 * When both targets have already failed no thread starts and HasMessage is cleared here, so
	 * waitMsgFlushed does not wait on this writer.
	 */
	public CLogWriter(String filePath) {
		FilePath = filePath;
		Que = new LinkedList();
		if (!isFailed_Server || !isFailed_Local){
			startThread();
		} else {
			HasMessage = false;
		}
	}

	public static synchronized CLogWriter getLogWriter(String filePath) {
		CLogWriter ret = (CLogWriter)Writers.get(filePath);
		if (ret == null) {
			ret = new CLogWriter(filePath);
			Writers.put(filePath, ret);
		}
		return ret;
	}

	/**
	 * Polls each writer once a second outside the lock, so a writer that keeps receiving messages
	 * holds it indefinitely; returns true in every case. The writer made by println is not in
	 * Writers and is not waited on.
	 */
	public static boolean waitMsgFlushed() {
		Collection<CLogWriter> ws;
		synchronized (CLogWriter.class) {
			ws = new ArrayList<CLogWriter>((Collection<CLogWriter>) Writers.values());
		}
		for (CLogWriter cw : ws) {
			while (cw.HasMessage) {
				try {
					Thread.sleep(1000); // 1秒毎に進捗をチェック。まだ処理中のスレッドがあるかどうか。
				} catch (InterruptedException e) {
				}
			}
		}
		return true;
	}

	/**
	 * The pause after each drain pass; flushing happens only after it, so a message may stay in
	 * the writer's buffer until it ends.
	 */
	public static void setWaitTime(long ms){
		WaitTime = ms;
	}
	
	/**
	 * HasMessage is set under the Que lock, the same lock the thread holds when it clears the flag
	 * on an empty queue, so a message added after that check always sets it back to true.
	 */
	public void logWrite(String msg) {
		if (isFailed_Server && isFailed_Local){
			return;	//ログはこれでも書き込まないくらいの重大な事件が起きている。
		}
		synchronized (Que) {
			HasMessage = true;
			Que.addLast(msg);
		}
	}

	public static void release(CLogWriter writer) {
	}

	public void close(int type){
		try{
			if (type == TYPE_SERVER){
				if (SocketWriter != null){
					SocketWriter.close();
					SocketWriter = null;
				}
				if (Socket != null){
					Socket.close();
					Socket = null;
				}
			}
			if (type == TYPE_LOCAL){
				if (LocalWriter != null){
					LocalWriter.close();
					LocalWriter = null;
				}
			}
		}catch (Exception e) {
			System.out.println("Exception close処理");
		}
	}

	private void startThread() {
		new CWriteThread().start();
	}

	// サーバーに接続できない状態になった(1)またはローカルに書き込みできない(2)場合は1回だけ呼ばれる
	private void writeLogChanged(int type, Exception e) {
		BufferedWriter writer = null;
		if (type == 1){
			System.out.println("sendFailedMail LOGSERVER:" + 1);
			try { 
				// FileWriter without append truncates, so this file keeps only the latest failure;
				// every error here is swallowed.
				File f = new File("LogChangedtoLocal.txt");
		        writer = new BufferedWriter(new FileWriter(f));
				writer.write("sendFailedMail LOGSERVER:" + 1 + " " + new CDateRec());
				writer.newLine();
				writer.write(e.getClass().toString() + " " + e.getMessage()); 
				writer.flush();
			}catch (Exception ex) {
			}finally{
				try{
					if (writer != null) writer.close();
				}catch (Exception ex) {
				}
			}
		}else if (type == 2){
			System.out.println("sendFailedMail LOGLOCAL:" + 2);
			try { 
				File f = new File("LogFailed.txt");
		        writer = new BufferedWriter(new FileWriter(f));
				writer.write("sendFailedMail LOGLOCAL:" + 2 + " " + new CDateRec());
				writer.newLine();
				writer.write(e.getLocalizedMessage() + " " + e.getMessage()); 
				writer.flush();

			}catch (Exception ex) {
			}finally{
				try{
					if (writer != null) writer.close();
				}catch (Exception ex) {
				}
			}
		}
	}

	private boolean usingSocket(java.net.Socket socket){
		return (socket != null && socket.isConnected());
	}

	private boolean usingLocal(java.net.Socket socket){
		return (socket == null || !socket.isConnected());
	}
	
	// 簡易ログ出力用
	public static void println(String s) {
		if(myInst==null){
			myInst = new CLogWriter("defaultLog.log");
		}
		myInst.logWrite(s);
	}

	/**
	 * 現在時間を文字列で返す
	 */
	public static String getCurrentTime(){
		return TimeFormat.format(new Date(System.currentTimeMillis()));
	}
	
	// 接続を行い、キューを出力する。
	// サーバーに書けなくなった場合はローカルファイルに出力する。
	private class CWriteThread extends Thread {

		public CWriteThread() {
		}

		public void run() {
			if (isFailed_Server){
				close(TYPE_SERVER);
			}
			if (isFailed_Local){
				close(TYPE_SERVER);
			}

			if (isFailed_Server && isFailed_Local) {
				HasMessage = false;
				return;
			}
			if (!isFailed_Server){
				try{
			        Socket = new java.net.Socket(LogSvr, LogSvrPort);
					if (Socket.isConnected()){
						SocketWriter = new BufferedWriter(new OutputStreamWriter(Socket.getOutputStream(), "SJIS"),1200);
					}
				}catch(Exception e){
					//タイムアウトなど・・・
					Socket = null;
					SocketWriter=null;
					if (!isFailed_Server) {
						isFailed_Server = true;
						writeLogChanged(1, e);
					}
				}
				if (usingSocket(Socket)){
					try{
						// The file path goes out as the first line of each connection, before any
						// message.
						SocketWriter.write(FilePath);
						SocketWriter.newLine();
					}catch(Exception e){
						try{
							SocketWriter.close();
							Socket.close();
						}catch(Exception ee){}
						Socket = null;
						SocketWriter = null;
						if (!isFailed_Server) {
							isFailed_Server = true;
							writeLogChanged(1, e);
						}
					}
				}	
			}
			// Messages written to the socket since the last flush. On failure they go back to the
			// head of Que in order: with a, b, c queued and the write of c failing, pending is a,
			// b, c (c is added before writing) and Que becomes a, b, c followed by anything newer,
			// so the local branch writes them.
			LinkedList pending = new LinkedList();
			while(true){
				if (isFailed_Server && isFailed_Local) {
					HasMessage = false;
					break;
				}

				if (!isFailed_Server && usingSocket(Socket)){
					try {
						for( ; ; ){
							Object data = null;
							synchronized (Que) {
								//キュー長が0なら待機する
								if (Que.size() > 0){
									data = Que.removeFirst();
								}else {
									break;
								}
							}
							if (data != null){
								pending.addLast(data);
								SocketWriter.write(data.toString());
								SocketWriter.newLine();
							}
						}
						Thread.currentThread().sleep(WaitTime);
						SocketWriter.flush();
						pending.clear();
						synchronized (Que) {
							//キュー長が0の時だけ処理済みとする
							//(その後メッセージが来てもlogWriteでHasMessage=trueにするので問題なし)
							if (Que.size() == 0) {
								HasMessage = false;
							}
						}
						continue;
					}catch (Exception e) {
						// Reached when any write, sleep or flush fails; after cleanup the same
						// pass falls through to the local branch.
						synchronized (Que) {
							Que.addAll(0, pending);
						}
						pending.clear();
						try{
							SocketWriter.close();
							Socket.close();
						}catch(Exception ee){}
						Socket = null;
						SocketWriter=null;
						if (!isFailed_Server) {
							isFailed_Server = true;
							writeLogChanged(1, e);
						}
					}
				}
				
				//サーバーが書けなくなり、ローカルが書けてもいい時
				if (isFailed_Server && !isFailed_Local){
					try{
						if (LocalWriter == null){
							// Opened once per writer in append mode with Shift_JIS, the same
							// encoding as the socket.
							FileOutputStream fo = new FileOutputStream(FilePath, true);
							OutputStreamWriter fw = new OutputStreamWriter(fo, "SJIS");
							LocalWriter = new BufferedWriter(fw);
						}
						for( ; ; ){
							Object data = null;
							synchronized (Que) {
								//キュー長が0なら待機する
								if (Que.size() > 0){
									data = Que.removeFirst();
								}else {
									break;
								}
							}
							if (data != null){
								LocalWriter.write(data.toString());
								LocalWriter.newLine();
							}
						}
						Thread.currentThread().sleep(WaitTime);
						synchronized (Que) {
							//キュー長が0の時だけフラッシュして処理済みとする
							//(その後メッセージが来てもlogWriteでHasMessage=trueにするので問題なし)
							if (Que.size() == 0) {
								// If messages arrived during the sleep, flushing waits and the
								// next pass writes them first.
								LocalWriter.flush();
								HasMessage = false;
							}
						}
						continue;
					}catch(Exception e){
						//ローカルに書き込めなくなり、サーバにも書けない状態ならそこで連絡しにいく
						if (!isFailed_Local){
							isFailed_Local = true;
							writeLogChanged(2, e);
						}
						// The thread then ends; messages still in Que stay unwritten, and logWrite
						// drops new ones since both flags are now set.
						HasMessage = false;
						break;
					}
				}
			}
			// Reached only when the loop breaks, which happens once both targets have failed.
			close(TYPE_LOCAL);
		}

	}
}
