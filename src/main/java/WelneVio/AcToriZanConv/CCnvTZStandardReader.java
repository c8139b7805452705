/*
 * Maps one CSV row to a partner balance record by column position: account, sub-account,
 * department, partner code and balance. If the partner code is null, blank after AcTrim, or "0",
 * it returns null, and the base reader then skips the row.
 */
package WelneVio.AcToriZanConv;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CSjis;

public class CCnvTZStandardReader extends CCnvTorihikiZandakaReader {

	public CCnvTZStandardReader() {
	}

	public CCnvTorihikiZandakaRec getTorihikiZandakaRec(CCsvReader reader) throws CAcException {
		CCnvTorihikiZandakaRec rec = new CCnvTorihikiZandakaRec();
		rec.m_kamokuCD = reader.getItem(0);
		rec.m_hojoCD = reader.getItem(1);
		rec.m_bumonCD = reader.getItem(2);
		rec.m_torihikiCD = reader.getItem(3);
		rec.m_zandaka = reader.getItem(4);
		if( rec.m_torihikiCD != null ) {
			if( !CSjis.AcTrim(rec.m_torihikiCD).equals("") ) {
				if( !CSjis.AcTrim(rec.m_torihikiCD).equals("0") ) {
					return rec;
				}
			}
		}
		return null;
	}

}
