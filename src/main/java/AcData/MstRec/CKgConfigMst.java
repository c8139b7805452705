/*
 * Holds one fiscal-year set of shared settings (aggregation switches, consumption-tax filing
 * figures, the used-department value and report version numbers) and moves it between instances
 * and XML. clone builds an empty record and fills it through setAll, which first lets CAcNendo
 * copy its own fields. writeXmlContents and onReadXmlContents both hand control to CAcNendo first.
 * Base-class tags are therefore written before the tags here, and are matched ahead of them when
 * read.
 */
package AcData.MstRec;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 共通設定マスタレコード（年度別）
 */
public class CKgConfigMst extends CAcNendo {
	private static final long serialVersionUID = 1L;

	/**
	 * 共通マスタレコードを作成
	 */
	public CKgConfigMst() { }

	/** タイトル */
	public String Title;

	/** 集計設定＞月次更正 （ True ： 使用する、 False ： 使用しない） */
	public boolean TsukiKosho;

	/** 集計設定＞部門配賦 （ True ： 使用する、 False ： 使用しない） */
	public boolean BumonHaifu;

	/** 集計設定＞製造原価 （ True ： 使用する、 False ： 使用しない） */
	public boolean SeizoGenka;

	/** 集計設定＞課税区分 */
	public byte KazeiKbn;

	/** 集計設定＞控除計算 */
	public byte KojoKeisan;

	/** 消費税申告＞従業員数 */
	public double JyugyoinSu;

	/** 消費税申告＞売場面積 */
	public double UribaMenseki;

	/** 消費税申告＞課税売上割合を使用するか */
	public boolean UseKazUriRate;

	/** 消費税申告＞課税売上割合 */
	public double KazeiUriRate;

	/** 利用部門 */
	public short UsedBumon;

	/** 決算書バージョン */
	public int KessanVersion;

	/** 決算書マスタの電子申告バージョン */
	public int KessanMstEtaxVersion;

	/** 法人電子申告 */
	public int HoujinDenshiShinkoku;

	/**
	 * 共通設定マスタをコピー
	 */
	public Object clone() {
		// The no-argument constructor sets nothing, so every field of the copy comes from setAll.
		CKgConfigMst newData = new CKgConfigMst();
		newData.setAll(this);
		return newData;
	}

	/**
	 * 共通設定マスタをコピー
	 */
	public void setAll(CKgConfigMst src) {
		// Base fields are copied first. Each field here is a primitive or a String, so plain
		// assignment leaves the copy independent of src.
		super.setAll(src);
		Title = src.Title;
		TsukiKosho = src.TsukiKosho;
		BumonHaifu = src.BumonHaifu;
		SeizoGenka = src.SeizoGenka;
		KazeiKbn = src.KazeiKbn;
		KojoKeisan = src.KojoKeisan;
		JyugyoinSu = src.JyugyoinSu;
		UribaMenseki = src.UribaMenseki;
		UseKazUriRate = src.UseKazUriRate;
		KazeiUriRate = src.KazeiUriRate;
		UsedBumon = src.UsedBumon;
		KessanVersion = src.KessanVersion;
		KessanMstEtaxVersion = src.KessanMstEtaxVersion;
		HoujinDenshiShinkoku = src.HoujinDenshiShinkoku;
	}

	/**
	 * XMLタグを出力
	 */
	public boolean writeXmlContents(Writer w) throws CAcException {
		// If the base class reports failure, none of this class's tags are written and false is
		// passed up.
		if (!super.writeXmlContents(w))
			return false;
		// Each tag name here must match the string tested in onReadXmlContents; renaming only one
		// side makes that field silently stop loading.
		writeXml(w, "Title", Title);
		writeXml(w, "TsukiKosho", TsukiKosho);
		writeXml(w, "BumonHaifu", BumonHaifu);
		writeXml(w, "SeizoGenka", SeizoGenka);
		writeXml(w, "KazeiKbn", KazeiKbn);
		writeXml(w, "KojoKeisan", KojoKeisan);
		writeXml(w, "JyugyoinSu", JyugyoinSu);
		writeXml(w, "UribaMenseki", UribaMenseki);
		writeXml(w, "UseKazUriRate", UseKazUriRate);
		writeXml(w, "KazeiUriRate", KazeiUriRate);
		writeXml(w, "UsedBumon", UsedBumon);
		writeXml(w, "KessanVersion", KessanVersion);
		writeXml(w, "KessanMstEtaxVersion", KessanMstEtaxVersion);
		writeXml(w, "HoujinDenshiShinkoku", HoujinDenshiShinkoku);
		return true;
	}

	/**
	 * XMLタグ読み込み時のコールバック
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// A tag the base class consumes is finished here; only otherwise are this class's names
		// tested.
		if (super.onReadXmlContents(holder))
			return true;
		// Each cast needs the exact boxed type, such as Byte for KazeiKbn; an Integer there throws
		// ClassCastException. A null value throws for every primitive field, while Title simply
		// becomes null.
		if (holder.name.equals("Title"))
			Title = (String)holder.obj;
		else if (holder.name.equals("TsukiKosho"))
			TsukiKosho = ((Boolean)holder.obj).booleanValue();
		else if (holder.name.equals("BumonHaifu"))
			BumonHaifu = ((Boolean)holder.obj).booleanValue();
		else if (holder.name.equals("SeizoGenka"))
			SeizoGenka = ((Boolean)holder.obj).booleanValue();
		else if (holder.name.equals("KazeiKbn"))
			KazeiKbn = ((Byte)holder.obj).byteValue();
		else if (holder.name.equals("KojoKeisan"))
			KojoKeisan = ((Byte)holder.obj).byteValue();
		else if (holder.name.equals("JyugyoinSu"))
			JyugyoinSu = ((Double)holder.obj).doubleValue();
		else if (holder.name.equals("UribaMenseki"))
			UribaMenseki = ((Double)holder.obj).doubleValue();
		else if (holder.name.equals("UseKazUriRate"))
			UseKazUriRate = ((Boolean)holder.obj).booleanValue();
		else if (holder.name.equals("KazeiUriRate"))
			KazeiUriRate = ((Double)holder.obj).doubleValue();
		else if (holder.name.equals("UsedBumon"))
			UsedBumon = ((Short)holder.obj).shortValue();
		else if (holder.name.equals("KessanVersion"))
			KessanVersion = ((Integer)holder.obj).intValue();
		else if (holder.name.equals("KessanMstEtaxVersion"))
			KessanMstEtaxVersion = ((Integer)holder.obj).intValue();
		else if (holder.name.equals("HoujinDenshiShinkoku"))
			HoujinDenshiShinkoku = ((Integer)holder.obj).intValue();
		else
			return false;
		// Returning true marks the tag as consumed by this record; a name matching none of the
		// tests falls to the else branch and yields false.
		return true;
	}
}
