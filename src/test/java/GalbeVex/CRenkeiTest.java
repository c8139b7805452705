package GalbeVex;

import static org.junit.Assert.assertEquals;

import AcData.CDenpyoLine;
import AcData.CKamokuRec;
import AcData.CShiwake;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import org.junit.Test;

/**
 * A received sales file (read by CRcvXmlFile) is turned into journal slips by the conversion
 * definition; a record with an unknown master, without 拠点 or with a bad date is reported through
 * CConvErrInfo and not converted.
 */
public class CRenkeiTest {

	private static CKamokuRec kamoku(String id, String name) {
		CKamokuRec k = new CKamokuRec();
		k.ID = id;
		k.HyojiMeisho = name;
		k.ZeiKbnID = "";
		k.HasHojo = false;
		k.HasBumon = false;
		return k;
	}

	private static CItemConvDef def(String itemid, short subcode, CKamokuRec k, String tekiyo) {
		CItemConvDef d = new CItemConvDef();
		d.DataType = CConvConst.SEIBI_URIAGE;
		d.ItemID = itemid;
		d.SubCode = subcode;
		d.Item = CConvItem.getConvItem(d.DataType, itemid);
		d.Shiwake = new CShiwake();
		d.Shiwake.Kamoku = k;
		d.Shiwake.KamokuID = (k == null) ? "" : k.ID;
		d.TekiyoDef = tekiyo;
		return d;
	}

	private static String rec(String denno, String date, String kyoten, String items) {
		return "<rec><itm id=\"STATUS\" dt=\"1\"/><itm id=\"DENNO\" dt=\"" + denno + "\"/>"
				+ "<itm id=\"DENDATE\" dt=\"" + date + "\"/>"
				+ (kyoten == null ? "" : "<itm id=\"KYOTEN\" dt=\"" + kyoten + "\"/>")
				+ "<itm id=\"TOKUINM\" dt=\"Yamada\"/>" + items + "</rec>\n";
	}

	@Test
	public void salesFileBecomesSlipsAndUnknownMastersAreReported() throws Exception {
		CKamokuRec urikake = kamoku("K135", "urikake");
		CKamokuRec uriage = kamoku("K500", "uriage");
		CKamokuRec karizei = kamoku("K300", "kariuke");
		CKamokuRec buhin = kamoku("K510", "buhin");

		CConvDef def = new CConvDef();
		def.SysGroup = CConvConst.TSUBASA_HANBAI;
		def.TaishoData = new int[] { CConvConst.SEL_SEIBI_URI };
		def.UrikakeKamoku[1] = urikake;
		def.UrikakeKamokuID[1] = urikake.ID;
		CConvMastData kubun = new CConvMastData();
		kubun.MastID = CConvConst.TSUBASA_HANBAI + CConvConst.TSH_SHUKEIKBN;
		kubun.Code = 3;
		kubun.Name = "parts";
		def.MastDatas = new CConvMastData[] { kubun };
		def.ItemCnv = new CItemConvDef[] {
			def("URIKIN", (short) 0, uriage, "TOKUINM/\"SEIBI\"/"),
			def("SHOHIZEI", (short) 0, karizei, null),
			def("SYUKBN", (short) 3, buhin, null),
			def("SHOHIYO", (short) 0, null, null),
			def("URIKAKE", (short) 0, null, "DENNO/")
		};

		File f = File.createTempFile("ALWURI", ".xml");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		w.write("<?xml version=\"1.0\"?>\n<rfl>\n<rds id=\"010110\" name=\"seibi\" ts=\"2024/04/10 10:00:00\">\n");
		w.write(rec("A1", "20240405", "0", "<itm id=\"URIKIN\" dt=\"10000\"/><itm id=\"SHOHIZEI\" dt=\"1000\"/>"));
		w.write(rec("A2", "20240406", "0", "<itm id=\"URIKIN\" dt=\"2000\"/><itm id=\"SYUKBN3\" dt=\"-500\"/>"));
		w.write(rec("A3", "20240407", "0", "<itm id=\"SYUKBN7\" dt=\"800\"/>"));
		w.write(rec("A4", "20240408", "9", "<itm id=\"URIKIN\" dt=\"700\"/>"));
		w.write(rec("A5", "20240408", null, "<itm id=\"URIKIN\" dt=\"700\"/>"));
		w.write(rec("A6", "20241345", "0", "<itm id=\"URIKIN\" dt=\"700\"/>"));
		w.write("</rds>\n</rfl>\n");
		w.close();

		CDataInfo di = new CDataInfo();
		di.DataType = CConvConst.SEIBI_URIAGE;
		di.FileName = f.getPath();
		Vector errs = new Vector();
		CConvDenData[] dens = CRenkei.convert(def, di, null, false, false, errs);

		assertEquals(2, dens.length);
		assertEquals("A1", dens[0].DenNo);
		assertEquals(CConvConst.SEIBI_URIAGE, dens[0].DataID);
		assertEquals(2, dens[0].Denpyo.Meisai.size());
		CDenpyoLine l = (CDenpyoLine) dens[0].Denpyo.Meisai.get(0);
		assertEquals(urikake, l.Karikata.Kamoku);
		assertEquals(uriage, l.Kashikata.Kamoku);
		assertEquals(10000L, l.Kashikata.Kingaku);
		assertEquals("Yamada SEIBI", l.Kashikata.TekiyoText);
		assertEquals("A1", l.Karikata.TekiyoText);
		l = (CDenpyoLine) dens[0].Denpyo.Meisai.get(1);
		assertEquals(karizei, l.Kashikata.Kamoku);
		assertEquals(1000L, l.Karikata.Kingaku);

		// A minus amount keeps its side unless the definition reverses minus amounts.
		l = (CDenpyoLine) dens[1].Denpyo.Meisai.get(1);
		assertEquals(buhin, l.Kashikata.Kamoku);
		assertEquals(-500L, l.Kashikata.Kingaku);

		// 集計区分 7 and 拠点 9 are not among the received masters, A5 has no 拠点 and A6 no valid date.
		int[][] expected = {
			{ CConvErrInfo.ERRMST_SHUKEIKBN, 7 }, { CConvErrInfo.ERRMST_KYOTEN, 9 },
			{ CConvErrInfo.ERRXML_KYOTEN, 0 }, { 0, 0 } };
		assertEquals(expected.length, errs.size());
		for (int i = 0; i < expected.length; i++) {
			CConvErrInfo e = (CConvErrInfo) errs.get(i);
			assertEquals(expected[i][0], e.MstShubetu);
			assertEquals(expected[i][1], e.MstCode);
		}

		def.ReverseMinus = true;
		errs.clear();
		dens = CRenkei.convert(def, di, null, false, false, errs);
		l = (CDenpyoLine) dens[1].Denpyo.Meisai.get(1);
		assertEquals(buhin, l.Karikata.Kamoku);
		assertEquals(500L, l.Karikata.Kingaku);
	}
}
