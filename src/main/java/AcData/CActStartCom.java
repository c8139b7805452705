/*
 * Start command carrying a second-period year name and two flags, one for zeroing opening balances
 * and one for live operation next period. It writes these fields to XML after the parent's content
 * and restores them one element at a time from parsed holders.
 */
package AcData;

import CmData.CAcException;
import CmData.CActionCommand;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

/**
 * スタートコマンド。
 */
public class CActStartCom extends CActionCommand implements Serializable {
	/** 第２期の年度名称 */
	public String HyojiNendo;

	/** 期首残を全てゼロにする */
	public boolean IsZeroClear;

	/** 来期が本運用 */
	public boolean IsRaikiHonUnyo;

	/**
	 * コンストラクタ。
	 */
	public CActStartCom() {
		super(589824);
	}

	/**
	 * コンストラクタ。
	 */
	public CActStartCom(String hyojiNendo, boolean isZeroClear,
			boolean isRaikiHonUnyo) {
		super(589824);
		this.HyojiNendo = hyojiNendo;
		this.IsZeroClear = isZeroClear;
		this.IsRaikiHonUnyo = isRaikiHonUnyo;
	}

	public String toString() {
		return super.toString() + "\t" + "第2期の年度名称 = " + HyojiNendo + "\t"
				+ "期首残を全てゼロにする  = " + IsZeroClear + "\t" + "来期が本運用  = "
				+ IsRaikiHonUnyo;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException {
		// スーパー
		if (!super.writeXmlContents(writer)) {
			return false;
		}

		writeXml(writer, "HyojiNendo", HyojiNendo);
		writeXml(writer, "IsZeroClear", IsZeroClear);
		writeXml(writer, "IsRaikiHonUnyo", IsRaikiHonUnyo);

		return true;
	}

	/**
	 * XMLデータ展開
	 * @param holder XMLデータ
	 * @return 処理した項目の場合はtrue、そうでない場合はfalse
	 * @see CActionCommand#onReadXmlContents(CXmlIO.CXmlHolder)
	 */
	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// The parent gets first pick of each element, and if it consumes one, this class leaves it
		// alone.
		if (super.onReadXmlContents(holder)) {
			return true;
		}

		if (holder.name.equals("HyojiNendo")) {
			// toString turns any parsed object type into text, while the flags below must arrive
			// as Boolean or the cast throws.
			HyojiNendo = holder.obj.toString();
		} else if (holder.name.equals("IsZeroClear")) {
			IsZeroClear = ((Boolean) holder.obj).booleanValue();
		} else if (holder.name.equals("IsRaikiHonUnyo")) {
			IsRaikiHonUnyo = ((Boolean) holder.obj).booleanValue();
		} else {
			// An unrecognised name returns false, leaving the element unhandled.
			return false;
		}
		return true;
	}
}
