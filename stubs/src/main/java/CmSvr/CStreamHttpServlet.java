package CmSvr;

import CmData.CSvlCommand;
import CmData.CSvlResponse;

import SelleDex.CSvfCommand;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the server's streaming servlet CmSvr.CStreamHttpServlet, which QualeRo/
 * CEjbPdfOutClient uses for CSV output and local print (ConnectionType 1). The answer is a stream
 * of objects, each as a 4-byte length (low byte first, SelleDex/CSvfCommand.toByte) and the
 * object's serialized bytes, read by CmData/CObjectInputStream: first the CSvlResponse, then the
 * output lines or print commands, ended by a length of 0. Producing print commands and CSV lines
 * needs the report engine, which is not part of this stand-in, so the output part is empty.
 */
public class CStreamHttpServlet extends CBaseHttpServlet
{
	public void handle(HttpExchange ex) throws java.io.IOException
	{
		try {
			CSvlCommand cmd = readCommand(ex.getRequestBody());
			CSvlResponse res = new CSvlResponse();
			res.set(0, execute(cmd));
			ex.sendResponseHeaders(200, 0);
			OutputStream out = ex.getResponseBody();
			DeflaterOutputStream dos = null;
			if (CmData.CCmConstant.CompressData) {
				dos = new DeflaterOutputStream(out);
				out = dos;
			}
			ObjectOutputStream oos = new ObjectOutputStream(out);
			writeObject(oos, res);
			oos.write(CSvfCommand.toByte(0));
			oos.flush();
			if (dos != null) dos.finish();
			oos.close();
		} catch (Exception e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	private static void writeObject(ObjectOutputStream oos, Object obj) throws java.io.IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream o = new ObjectOutputStream(bytes);
		o.writeObject(obj);
		o.close();
		oos.write(CSvfCommand.toByte(bytes.size()));
		oos.write(bytes.toByteArray());
	}
}
