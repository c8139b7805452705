/*
 * Saves a Holder graph to XML text with CObjectSerializer, loads it back with CObjectLoader, and
 * checks that each kind of field survives. One test instead sets a file path inside a folder that
 * does not exist and expects the save to throw IOException.
 */
package SelleDex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.junit.Test;

/**
 * An object graph saved by CObjectSerializer loads back with its objects, final fields, strings and arrays,
 * and a save that cannot be written fails.
 */
public class CObjectSerializerTest {

	/**
	 * A private raw ArrayList subclass; the loader must create it and still fill in its elements.
	 */
	private static class PrivList extends ArrayList {
	}

	private static class Holder {
		/**
		 * A final field that is already initialized; the test checks that its element comes back
		 * after loading.
		 */
		final ArrayList fixed = new ArrayList();
		ArrayList list = new ArrayList();
		String text;
		String[] strs;
		PrivList plist;
	}

	/**
	 * Serializes to a string through getRootTag().toString() and parses that string with the
	 * nested loader, so no file is involved.
	 */
	private static Holder roundTrip(Holder h) throws Exception {
		CObjectSerializer os = new CObjectSerializer();
		os.serializeObject(h);
		String xml = os.getRootTag().toString();
		return (Holder) new CObjectSerializer.CObjectLoader(new StringReader(xml)).deserializeObject();
	}

	@Test
	public void finalFieldIsSaved() throws Exception {
		Holder h = new Holder();
		h.fixed.add("abc");
		assertEquals("abc", roundTrip(h).fixed.get(0));
	}

	@Test
	public void equalListsInListLoadDistinct() throws Exception {
		Holder h = new Holder();
		// Two empty lists that are equal by equals(); the result must still hold two separate
		// objects.
		h.list.add(new ArrayList());
		h.list.add(new ArrayList());
		Holder r = roundTrip(h);
		assertNotNull(r.list.get(0));
		assertNotSame(r.list.get(0), r.list.get(1));
	}

	@Test
	public void markupAndQuotesInStringsReadBack() throws Exception {
		Holder h = new Holder();
		// Markup, quotes and the ampersand must be escaped on save and restored exactly.
		h.text = "<b>\"A&B\"</b>";
		h.list.add("5\" disk");
		h.list.add("x");
		Holder r = roundTrip(h);
		assertEquals(h.text, r.text);
		assertEquals(h.list, r.list);
	}

	@Test
	public void stringArrayWithCommaQuoteAndNullReadsBack() throws Exception {
		Holder h = new Holder();
		// A null element, the text "null" and the empty string must each load as a distinct value,
		// with the commas and quotes kept.
		h.strs = new String[] { "a,b", null, "say \"hi\"", "null", "" };
		assertArrayEquals(h.strs, roundTrip(h).strs);
	}

	@Test
	public void listOfAPrivateClassKeepsItsElements() throws Exception {
		Holder h = new Holder();
		h.plist = new PrivList();
		h.plist.add("abc");
		assertEquals("abc", roundTrip(h).plist.get(0));
	}

	@Test(expected = IOException.class)
	public void saveToAMissingFolderFails() throws Exception {
		CObjectSerializer os = new CObjectSerializer();
		// The parent folder does not exist under the temporary directory, so writing fails.
		os.setFilePath(new File(System.getProperty("java.io.tmpdir"), "no such folder/saved.xml").getPath());
		os.serializeObject(new Holder());
	}
}
