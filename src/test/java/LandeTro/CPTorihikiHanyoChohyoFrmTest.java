package LandeTro;

import static org.junit.Assert.assertNotNull;

import AcData.CAcDataConstant;
import AcData.CMstArray;
import AcData.CTorihikiHanyoChohyo;
import AcData.MstRec.CTorihikiHanyoChohyoMst;

import CmData.CRefArray;
import CmData.CRefRec;

import ValmeTor.ScreenSession;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 取引汎用帳票 as the menu opens it: a 帳票マスタ saved the way its settings screen saves it is in
 * the list the screen reloads from the cached tables when the settings screen closes.
 */
public class CPTorihikiHanyoChohyoFrmTest {

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
	}

	@Test(timeout = 60000)
	public void aSavedMasterIsInTheCachedTable() throws Exception {
		final CPTorihikiHanyoChohyoFrm frm = ScreenSession.open("LandeTro.CPTorihikiHanyoChohyoFrm");
		// 帳票マスタ設定の登録（CMstTorihikiHanyoChohyoFrm と同じく addMst）
		CMstArray array = new CMstArray();
		array.init(CAcDataConstant.TORIHIKIHANYOCHOHYO, 0);
		CTorihikiHanyoChohyoMst mst = new CTorihikiHanyoChohyoMst();
		CTorihikiHanyoChohyo chohyo = new CTorihikiHanyoChohyo();
		chohyo.m_UpperTitle = "売上一覧";
		chohyo.m_ChohyoTitleHyojijun = "1";
		mst.TorihikiHanyoChohyos = new CTorihikiHanyoChohyo[] {chohyo};
		final String id = array.addMst(mst);
		array.terminateMst();
		ScreenSession.onScreen(() -> frm.motoDenpyoClosed());
		CRefArray list = (CRefArray) frm.lstMstSelect.getModel();
		CRefRec found = list.get(id);
		assertNotNull("saved 帳票マスタ in the list", found);
		ScreenSession.close(frm);
	}
}
