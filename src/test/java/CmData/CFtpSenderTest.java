/*
 * Plays the server side of one FTP upload on a loopback socket bound to port 21, and skips the
 * test through Assume when that port cannot be opened. A thread sends the greeting and login
 * replies, waits for PORT and connects to the client's data port. It reads the whole file and only
 * then, after a delay, sends the final 552 reply. CFtpSender.send must wait for that late reply
 * and return its code.
 */
package CmData;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Assume;
import org.junit.Test;

/**
 * 転送後の応答が遅れて来ても、その結果が返ること。
 */
public class CFtpSenderTest {

	@Test
	public void errorReplyArrivingLateAfterTransferIsReturned() throws Exception {
		ServerSocket ctrl;
		try {
			ctrl = new ServerSocket(21, 1, InetAddress.getLoopbackAddress());
		} catch (IOException e) {
			Assume.assumeNoException("制御ポート 21 を開けない", e);
			return;
		}
		File file = File.createTempFile("ftp", ".txt");
		file.deleteOnExit();
		Thread server = new Thread(() -> {
			try (ServerSocket ss = ctrl; Socket s = ss.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
				PrintWriter out = new PrintWriter(s.getOutputStream(), true);
				// Four replies go out before any command is read, so the client must match them to
				// its commands in order.
				out.print("220 ready\r\n331 pass\r\n230 ok\r\n200 type\r\n");
				out.flush();
				String line;
				while (!(line = in.readLine()).startsWith("PORT")) {
				}
				// "PORT h1,h2,h3,h4,p1,p2" after the five-character prefix; the data port is p1 *
				// 256 + p2, e.g. 4,1 gives 1025.
				String[] p = line.substring(5).split(",");
				out.print("200 port\r\n");
				out.flush();
				in.readLine(); // STOR
				try (Socket data = new Socket("127.0.0.1", Integer.parseInt(p[4]) * 256 + Integer.parseInt(p[5]))) {
					out.print("150 open\r\n");
					out.flush();
					// Reads until the client closes the data connection at the end of the file.
					while (data.getInputStream().read() >= 0) {
					}
				}
				// The delay makes the final reply arrive well after the transfer has ended.
				Thread.sleep(800);
				out.print("552 disk full\r\n");
				out.flush();
				in.readLine();
			} catch (Exception e) {
			}
		});
		server.start();
		assertEquals(552, new CFtpSender("127.0.0.1", "u", "p").send(file.getPath(), "x.txt"));
		// The wait for the server thread is bounded at five seconds.
		server.join(5000);
	}
}
