package SelleDex;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.junit.Test;

/**
 * An array written by JsMan reads back with all its elements, zeros included.
 */
public class JsManTest {

	private static JsMan.JsArray read(byte[] b) throws Exception {
		return JsMan.readArray(new InputStreamReader(new ByteArrayInputStream(b), "utf-8"));
	}

	@Test
	public void arrayKeepsZeroElement() throws Exception {
		JsMan.JsArray a = read("@\"list\"[1,0,2,],".getBytes("utf-8"));
		assertEquals(3, a.size());

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		OutputStreamWriter osw = new OutputStreamWriter(bos, "utf-8");
		JsMan.writeArray(osw, a);
		osw.close();

		JsMan.JsArray b = read(bos.toByteArray());
		assertEquals(3, b.size());
		assertEquals(0, b.get(1).getLong());
		assertEquals(2, b.get(2).getLong());
	}
}
