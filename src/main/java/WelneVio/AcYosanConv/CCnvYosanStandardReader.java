/*
 * Reads the standard layout: kamoku code in column 0, bumon code in column 1, then the twelve
 * amounts in columns 2 to 13.
 */
package WelneVio.AcYosanConv;

import CmData.CAcException;
import CmData.CCsvReader;

public class CCnvYosanStandardReader extends CCnvYosanReader{

	public CCnvYosanStandardReader(){
		super();
	}
	
	//標準レイアウト読み取り(科目コード、部門コード、予算金額)
	@Override
	public CCnvYosanRec getYosanRec(CCsvReader reader)
			throws CAcException {
		// Never returns null, so read never skips a row in this layout.
		CCnvYosanRec rec = new CCnvYosanRec();
		int index = 0;
		rec.m_kamokuCD = reader.getItem(index++);
		rec.m_bumonCD = reader.getItem(index++);
		for(int i = 0; i < rec.m_yosan.length; i++){
			rec.m_yosan[i] = reader.getItem(index + i);
		}
		return rec;
	}
	
	public int getYosankinCount(){
		// Counts the columns after the two codes; for example, 14 items give 12.
		return this.getItemCount() - 2;
	}

}
