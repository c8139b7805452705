/*
 * Master record that adds no fields of its own, so copying and XML are left to CMstRec, and it
 * produces a CPatternRec filled with the common reference fields.
 */
package AcData.MstRec;

import AcData.CPatternRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CPatternMst extends CMstRec {

	private static final long serialVersionUID = 1L;

	/**
	 * パターンマスタのコピーを返す
	 * @return 自身を複製したパターンマスタ
	 */
	public Object clone() {
		CPatternMst pattern = new CPatternMst();
		pattern.setAll(this);
		return pattern;
	}
	
	/**
	 * 渡されたパターンマスタの内容を自身にコピーする
	 * @param obj コピーするパターンマスタ
	 */
	public void setAll(CPatternMst obj) {
		super.setAll(obj);
	}

	/**
	 * Fills the common fields through setRefRec before returning, so the reference record carries
	 * ID, keys, display name and a copy of the validity range.
	 */
	public CRefRec createRefRec() {
		CPatternRec retval = new CPatternRec();
		super.setRefRec(retval);
		return retval;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) {
			return false;
		}
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder xmlholder) {
		if (super.onReadXmlContents(xmlholder)) {
			return true;
		}
		return true;
	}

}
