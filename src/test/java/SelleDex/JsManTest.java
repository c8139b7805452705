/*
 * Writes JsMan arrays and objects to UTF-8 byte streams and reads them back. The checks are that a
 * zero element keeps its place in an array and that a small fractional value comes back exactly.
 */
package SelleDex;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.junit.Test;

/**
 * An array or object written by JsMan reads back with all its values, zeros and small numbers included.
 */
public class JsManTest {

	/**
	 * Decodes the bytes as UTF-8 before parsing.
	 */
	private static JsMan.JsArray read(byte[] b) throws Exception {
		return JsMan.readArray(new InputStreamReader(new ByteArrayInputStream(b), "utf-8"));
	}

	@Test
	public void arrayKeepsZeroElement() throws Exception {
		// The input has a comma after the last value; three elements are expected, with zero in
		// the middle.
		JsMan.JsArray a = read("@\"list\"[1,0,2,],".getBytes("utf-8"));
		assertEquals(3, a.size());

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		OutputStreamWriter osw = new OutputStreamWriter(bos, "utf-8");
		JsMan.writeArray(osw, a);
		osw.close();

		JsMan.JsArray b = read(bos.toByteArray());
		assertEquals(3, b.size());
		// The zero element at index 1 keeps both its value and its position after the rewrite.
		assertEquals(0, b.get(1).getLong());
		assertEquals(2, b.get(2).getLong());
	}

	@Test
	public void smallDoubleReadsBack() throws Exception {
		JsMan.JsObject o = new JsMan.JsObject(null);
		// 0.0001 is compared with a delta of 0, so it must read back exactly.
		o.add("x", 0.0001);
		o.add("y", 2);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		OutputStreamWriter osw = new OutputStreamWriter(bos, "utf-8");
		JsMan.writeObject(osw, o);
		osw.close();

		JsMan.JsObject r = JsMan.readObject(new InputStreamReader(new ByteArrayInputStream(bos.toByteArray()), "utf-8"));
		assertEquals(0.0001, r.getDouble("x"), 0);
		assertEquals(2, r.getInt("y"));
	}
}
