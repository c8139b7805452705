/*
 * Converts the same three journal lines, written in four slip file formats, through CConvertDenpyo
 * into journal slips, and checks that a file with a bad date and an unknown account code yields
 * errors instead. setUp registers an application info and two accounts, K100 with code 100 and
 * K400 with code 400, once for the class. Each test writes its text to a temporary file, names the
 * format and path in a CConvertJoken and runs execute; assertTwoSlips holds the expected result
 * shared by every format. env() supplies a fixed environment that accepts every date and returns
 * dates unchanged.
 */
package WelneVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CCnvDenpyoRec;
import AcData.CDenpyoLine;
import AcData.CKamokuRec;

import CmData.CCmConstant;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec2;
import CmData.CRefRec2Array;

import java.io.File;
import java.io.FileWriter;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each slip file format goes through CConvertDenpyo and its reader into journal slips: a two-slip
 * file gives one slip of two lines and one of one line. A line with a bad date or an unknown account
 * is reported by CHenkanErrorHolder instead.
 */
public class CConvertDenpyoTest {

	/**
	 * Shared by every test: filled once in setUp and returned from env() as the account list and
	 * the account name list.
	 */
	private static final CRefArray Kamoku = new CRefArray();
	private static final CRefRec2Array KamokuMeisho = new CRefRec2Array();

	@BeforeClass
	public static void setUp() {
		// A fresh CAppInfo holding an empty CAcNendoInfo is registered before any converter is
		// built.
		CAppInfo app = new CAppInfo();
		app.AcNendoInfo = new CAcNendoInfo();
		CAppInfo.setAppInfo(app);
		kamoku("K100", "100", "genkin");
		kamoku("K400", "400", "uriage");
	}

	/**
	 * Adds the account to both lists: to Kamoku by ID with its code and display name, with an
	 * empty tax class and type "1", and to KamokuMeisho with the name as formal name, which
	 * name-based formats are matched against.
	 */
	private static void kamoku(String id, String code, String name) {
		CKamokuRec k = new CKamokuRec();
		k.ID = id;
		k.NumberKey = code;
		k.HyojiMeisho = name;
		k.ZeiKbnID = "";
		k.KamokuType = "1";
		Kamoku.add(k);
		CRefRec2 m = new CRefRec2();
		m.ID = id;
		m.SeishikiMeisho = name;
		KamokuMeisho.add(m);
	}

	/**
	 * Every date can be entered, month-end and period-end conversions return the date unchanged,
	 * and only the account lists hold data; the sub-account, section, partner and tax lists are
	 * empty or null.
	 */
	private static CConvertDenpyo.IConvertEnvInfo env() {
		return new CConvertDenpyo.IConvertEnvInfo() {
			public CDateRec toGetsumatsu(CDateRec d1) { return d1; }
			public CDateRec toKimatsu(CDateRec d1) { return d1; }
			public boolean isNyuryokuKano(CDateRec d1) { return true; }
			public CDateRec getNyuryokuKanoSttDate() { return null; }
			public boolean isTorihikiZanKanri() { return false; }
			public short getZeiMarume(CDateRec d1) { return 2; }
			public CRefArray getKamokuArray() { return Kamoku; }
			public CRefArray getHojoArray(String custom) { return new CRefArray(); }
			public CRefArray getInpBumonArray() { return new CRefArray(); }
			public CRefArray getBzTorihikiArray() { return new CRefArray(); }
			public CRefArray getZaikbnArray() { return new CRefArray(); }
			public String getCustomID() { return null; }
			public int getKgZaimuType() { return CCmConstant.KGZAIMUTYPE_BIZUP_HK; }
			public boolean useSonotaTorihikisaki() { return false; }
			public CRefRec2Array getKamokuMeishoArray() { return KamokuMeisho; }
			public CRefRec2Array getHojoMeishoArray() { return null; }
			public CRefRec2Array getBumonMeishoArray() { return null; }
			public boolean isSeizoGenkaKanri(CDateRec d) { return false; }
		};
	}

	/**
	 * Writes the text to a temporary file, deleted when the JVM exits, and runs the converter with
	 * that format and path.
	 */
	private static CCnvDenpyoRec[] convert(CConvertDenpyo conv, int type, String text) throws Exception {
		File f = File.createTempFile("slips", ".csv");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		CConvertJoken j = new CConvertJoken();
		j.SystemType = type;
		j.Path = f.getPath();
		return conv.execute(j);
	}

	/** 伝票１：現金/売上 1000・500、伝票２：300 */
	private static void assertTwoSlips(CConvertDenpyo conv, CCnvDenpyoRec[] recs) {
		// The error holder's display message is the failure text, so a rejected line shows why.
		assertEquals(conv.getErrorHolder().getDispMessage(), 0, conv.getErrorHolder().getErrorCount());
		assertEquals(2, recs.length);
		assertEquals(2, recs[0].Meisai.size());
		assertEquals(1, recs[1].Meisai.size());
		assertEquals(new CDateRec(2024, 4, 2), recs[1].DenDate);
		// The second line of the first slip is the 500 line from the "sale B" row: debit cash
		// K100, credit sales K400.
		CDenpyoLine l = (CDenpyoLine) recs[0].Meisai.get(1);
		assertEquals("K100", l.Karikata.Kamoku.ID);
		assertEquals("K400", l.Kashikata.Kamoku.ID);
		assertEquals(500L, l.Kashikata.Kingaku);
		// The summary is checked with contains, so text the converter adds around it does not fail
		// the test.
		assertTrue(l.Kashikata.TekiyoText, l.Kashikata.TekiyoText.contains("sale B"));
	}

	@Test
	public void aceLinkFile() throws Exception {
		// Rows are date, slip number, debit code, amounts, credit code, amounts and summary; the
		// two rows with slip number 1 make the first slip.
		int type = CCnvDenConst.SYSTEM_TYPE_ACELINK;
		CConvertDenpyo conv = new CConvertDenpyo(type, env());
		assertTwoSlips(conv, convert(conv, type,
				"2024/04/01,1,100,,,1000,0,400,,,1000,0,sale A\n"
				+ "2024/04/01,1,100,,,500,0,400,,,500,0,sale B\n"
				+ "2024/04/02,2,100,,,300,0,400,,,300,0,sale C\n"));
	}

	@Test
	public void standardFile() throws Exception {
		// Here the date is the third column and the slip number the fourth, followed by the debit
		// block and the credit block, each with its own summary.
		int type = CCnvDenConst.SYSTEM_TYPE_BIZUPNORMAL;
		CConvertDenpyo conv = new CConvertDenpyo(type, env());
		assertTwoSlips(conv, convert(conv, type,
				"0,1,2024/04/01,1,," + "100,,,,,,,,,1000,0,sale A," + "400,,,,,,,,,1000,0,sale A\n"
				+ "0,1,2024/04/01,1,," + "100,,,,,,,,,500,0,sale B," + "400,,,,,,,,,500,0,sale B\n"
				+ "0,1,2024/04/02,2,," + "100,,,,,,,,,300,0,sale C," + "400,,,,,,,,,300,0,sale C\n"));
	}

	@Test
	public void hanbaiRenkeiFile() throws Exception {
		int type = CCnvDenConst.SYSTEM_TYPE_MITSUOKA;
		String tail = ",,,,,,,sale ";
		CConvertDenpyo conv = new CConvertDenpyo(type, env());
		assertTwoSlips(conv, convert(conv, type,
				"0,0,2024/04/01,2,0,100,,,0,0,1000,0,0,400,,,0,0,1000,0,0" + tail + "A\n"
				+ "0,0,2024/04/01,2,1,100,,,0,0,500,0,0,400,,,0,0,500,0,0" + tail + "B\n"
				+ "0,0,2024/04/02,2,0,100,,,0,0,300,0,0,400,,,0,0,300,0,0" + tail + "C\n"));
	}

	@Test
	public void yayoiFile() throws Exception {
		// Accounts are given by name rather than code, so genkin and uriage must be found through
		// the formal names in KamokuMeisho.
		int type = CCnvDenConst.SYSTEM_TYPE_YAYOIKAIKEI;
		CConvertDenpyo conv = new CConvertDenpyo(type, env());
		assertTwoSlips(conv, convert(conv, type,
				"2110,,,2024/04/01,genkin,,,,1000,0,uriage,,,,1000,0,sale A\n"
				+ "2101,,,2024/04/01,genkin,,,,500,0,uriage,,,,500,0,sale B\n"
				+ "2000,,,2024/04/02,genkin,,,,300,0,uriage,,,,300,0,sale C\n"));
	}

	@Test
	public void badDateAndUnknownAccountAreReported() throws Exception {
		int type = CCnvDenConst.SYSTEM_TYPE_ACELINK;
		CConvertDenpyo conv = new CConvertDenpyo(type, env());
		CCnvDenpyoRec[] recs = convert(conv, type,
				"2024/13/45,1,100,,,1000,0,400,,,1000,0,bad date\n"
				+ "2024/04/03,2,999,,,700,0,400,,,700,0,no account\n");

		// With any line in error, execute returns no slips; each bad line is reported, numbered by
		// its row as "[1]E " and "[2]E ", and the second message names the unknown code 999.
		assertNull(recs);
		assertEquals(2, conv.getErrorHolder().getErrorCount());
		String msg = conv.getErrorHolder().getDispMessage();
		assertTrue(msg, msg.contains("[1]E "));
		assertTrue(msg, msg.contains("[2]E ") && msg.contains("999"));
	}
}
