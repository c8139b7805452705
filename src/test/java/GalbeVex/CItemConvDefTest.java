/*
 * Writes a CItemConvDef to XML, reads it back and checks KyotenHojoDef returns character for
 * character.
 */
package GalbeVex;

import static org.junit.Assert.assertEquals;

import CmData.CXmlIO;

import org.junit.Test;

/**
 * 項目変換定義を XML に書いて読み直すと、事業所別の補助科目の定義も戻る。
 */
public class CItemConvDefTest {

	@Test
	public void officeSubAccountPairsSurviveTheXmlRoundTrip() throws Exception {
		CItemConvDef d = new CItemConvDef();
		d.ItemID = "URIAGE";
		d.KyotenHojoDef = "0,H1/5,H2/";
		CItemConvDef r = (CItemConvDef) CXmlIO.readXmlString(d.writeXmlString("def"), "def");
		assertEquals("0,H1/5,H2/", r.KyotenHojoDef);
	}
}
