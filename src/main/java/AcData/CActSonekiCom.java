package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

/**
 * 損益系計算用コマンド
 *
 */
public class CActSonekiCom extends CActReferenceCom implements Serializable {
	/**
	 * サーバ実行コマンド
	 */
	public static final int COM_SONEKI_EXECUTE = 0x0001;

	/** 期 */
	public int Period;
	/** 月 */
	public int Tuki;

	/** 税込指定 */
	public boolean IsZeikomi;
	/** 決算指定 */
	public boolean IsKessan;

	/** 部門別指定 */
	public boolean IsBumonbetsu;
	/** 合算部門リスト */
	public String[] SumBumons;


	/**
	 * コンストラクタ
	 */
	public CActSonekiCom() {
		// SumBumons stays null here; writeXmlContents then writes no department tags.
		super(REF_SONEKIKEISAN);
	}

	/**
	 * コンストラクタ
	 *
	 * @param period
	 *            期
	 * @param tuki
	 *            月
	 * @param isZeikomi
	 *            税込指定
	 * @param isKessan
	 *            決算指定
	 * @param isBumonbetsu
	 *            部門別指定
	 * @param sumBumons
	 *            合算部門リスト
	 */
	public CActSonekiCom(int period, int tuki, boolean isZeikomi,
			boolean isKessan, boolean isBumonbetsu, String[] sumBumons) {
		super(REF_SONEKIKEISAN);

		Period = period;
		Tuki = tuki;
		IsZeikomi = isZeikomi;
		IsKessan = isKessan;
		IsBumonbetsu = isBumonbetsu;
		SumBumons = sumBumons;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {
		// スーパー
		if (!super.writeXmlContents(writer)) {
			return false;
		}

		// These tag names must match the ones checked in onReadXmlContents.
		writeXml(writer, "Period", Period);
		writeXml(writer, "Tuki", Tuki);
		writeXml(writer, "IsZeikomi", IsZeikomi);
		writeXml(writer, "IsKessan", IsKessan);

		writeXml(writer, "IsBumonbetsu", IsBumonbetsu);

		// Each element gets its own tag. For example, two departments write SumBumons0 and
		// SumBumons1. A null array writes no tags.
		for (int i = 0; SumBumons != null && i < SumBumons.length; i++) {
			writeXml(writer, "SumBumons" + String.valueOf(i), SumBumons[i]);
		}

		return true;
	}

	/**
	 * XMLデータ展開
	 *
	 * @see CActionCommand#onReadXmlContents(CXmlIO.CXmlHolder)
	 */
	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// Base fields are tried first. Only names the base does not handle are checked here.
		if (super.onReadXmlContents(holder)) {
			return true;
		}

		if (holder.name.equals("Period")) {
			// These casts throw ClassCastException if the holder value has another type.
			Period = ((Integer) holder.obj).intValue();
		} else if (holder.name.equals("Tuki")) {
			Tuki = ((Integer) holder.obj).intValue();
		} else if (holder.name.equals("IsZeikomi")) {
			IsZeikomi = ((Boolean) holder.obj).booleanValue();
		} else if (holder.name.equals("IsKessan")) {
			IsKessan = ((Boolean) holder.obj).booleanValue();
		}else if (holder.name.equals("IsBumonbetsu")) {
			IsBumonbetsu = ((Boolean) holder.obj).booleanValue();
		} else if (holder.name.startsWith("SumBumons")) {
			int idx = Integer.parseInt(holder.name.substring("SumBumons".length()));
			String[] bumons = new String[Math.max(idx + 1,
					SumBumons == null ? 0 : SumBumons.length)];
			if (SumBumons != null) {
				System.arraycopy(SumBumons, 0, bumons, 0, SumBumons.length);
			}
			bumons[idx] = (String) holder.obj;
			SumBumons = bumons;
		}
		else {
			// False tells the caller this name is not a field of this command.
			return false;
		}
		return true;
	}
}
