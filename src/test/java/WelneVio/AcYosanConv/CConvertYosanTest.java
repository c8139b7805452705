package WelneVio.AcYosanConv;

import static org.junit.Assert.assertEquals;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKamokuMst;
import AcData.MstRec.CYosanMst;

import ValmeTor.ScreenSession;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/**
 * A budget file in the standard format read by CConvertYosan as the budget import screen runs it,
 * against the server stand-in: with no end month given, a line of twelve amounts is taken whole.
 */
public class CConvertYosanTest {

	@Test(timeout = 60000)
	public void twelveAmountsWithNoEndMonthAreTaken() throws Exception {
		ScreenSession.connect();
		CKamokuMst m = new CKamokuMst();
		m.ID = "N予算売上";
		m.NumberKey = "8101";
		m.HyojiMeisho = m.SeishikiMeisho = "予算売上";
		m.Taishaku = "1";
		m.KamokuType = "7";
		String id = ScreenSession.write(CAcDataConstant.KAMOKU, null, m);
		CRefTables.Refresh();
		CAcNendo nendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		File f = File.createTempFile("yosan", ".csv");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		w.write("8101,,100,200,300,400,500,600,700,800,900,1000,1100,1200\n");
		w.close();

		CMstArray array = new CMstArray();
		CConvertYosan conv = new CConvertYosan(CConvertYosan.SYSTEM_TYPE_BIZUPSTANDARD);
		int errors = conv.execute(f.getPath(), array, nendo, ScreenSession.Kishu.getMonth(), 0, null);

		assertEquals(conv.getErrorHolder().getDispMessage(), 0, errors);
		CYosanMst yosan = (CYosanMst) array.get(array.getMinIndex());
		assertEquals(id, yosan.Kamokucd);
		assertEquals(1200L, yosan.YosanKingaku[11]);
	}
}
