/*
 * Saves a forecast text for the current period and month 1 with a SET command, then reads it back
 * with GET. It checks both the saved text and the per-account monthly actuals gathered up to the
 * forecast month.
 */
package AcNS;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import AcData.CActZeiYosokuActionInfo;
import AcData.CActZeiYosokuCom;
import AcData.CTsukibetsuJissekiRec;
import AcData.MstRec.CAcNendo;

import org.junit.Test;

/** 納税予測入力（K020）：科目ごとの月別実績（予測月まで）と保存された予測 */
public class CZeiYosokuTest {

	@Test
	public void theMonthlyActualsComeUpToTheForecastMonth() throws Exception {
		ActionSession.connect();
		CAcNendo kon = ActionSession.konki();
		String genkin = ActionSession.kamoku("現金", "0", "1");
		String uriage = ActionSession.kamoku("売上高", "1", "4");
		ActionSession.slip(kon.getKishu(), genkin, uriage, 1000);
		ActionSession.slip(kon.getKishu().add(0, 1, 0), genkin, uriage, 2000);
		ActionSession.execute(new CActZeiYosokuCom("SET", kon.KiNo, 1, new String[]{"予測条件"}));

		CActZeiYosokuActionInfo info = (CActZeiYosokuActionInfo) ActionSession.execute(new CActZeiYosokuCom("GET", kon.KiNo, 1, null));

		assertArrayEquals(new String[]{"予測条件"}, info.m_zeiYosokuObject.m_text);
		CTsukibetsuJissekiRec rec = null;
		for (Object o : info.m_zeiYosokuObject.m_yosokuJissekiRecs) {
			if (uriage.equals(((CTsukibetsuJissekiRec) o).m_kamokuID)) rec = (CTsukibetsuJissekiRec) o;
		}
		// The 1000 slip on the first day shows at index 1 as -1000. Index 2 stays 0 even though a
		// 2000 slip was written a month later, because only months up to the forecast month are
		// filled.
		assertEquals(-1000, rec.m_val[0][1]);
		assertEquals(0, rec.m_val[0][2]);
	}
}
