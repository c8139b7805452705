/*
 * Tax category master record that turns a rate code, an aggregation number and an inside/outside
 * kind into a CZeiKbnRec reference record. The digits of ShukeiNo drive the sale/purchase split.
 * They also drive the needfor methods that pick records for the simplified, proportional and
 * individual aggregations. The seven own fields are written and read as XML, and toString shapes
 * the text shown in a combo box.
 */
package AcData.MstRec;

import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CRitsu;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 税区分マスタクラス
 *
 */
public class CZeiKbnMst extends CMstRec {
	/**
	 * シリアルID
	 */
	private static final long	serialVersionUID	= 1L;

	/**表示対象*/
	public boolean Hyoji;

	/**保存用orgHyojijun*/
	public int orgHyojijun;

	/**業種区分*/
	public short JigyoKbn;

	/**税率区分*/
	public int Zeiritu;

	/**集計番号(千の位で売上、仕入の区別が行われる。)*/
	public int ShukeiNo;

	/**税タイプ（参照レコードの ZeiType）*/
	public int ZeiType;

	/**内外区分（参照レコードの内外区分 0:内税 1:外税 2:別記）*/
	public int InoutKbn;

	/**税率 無税*/
	public static int ZEIRITU_0 = -1;
	/**税率５％*/
	public static int ZEIRITU_5 = 0;
	/**税率３％*/
	public static int ZEIRITU_3 = 1;

	/**売上区分*/
	public static int ZEI_URIAGE = 1;
	/**仕入区分*/
	public static int ZEI_SHIIRE = 2;

	/**
	 * クローンオブジェクトを得る。(オーバーライド）
	 * @return クローンオブジェクト
	 */
	public Object clone() {
		CZeiKbnMst mst = new CZeiKbnMst();
		mst.setAll(this);
		return (mst);
	}

	/**
	 * 他の自身とフィールドの等しいインスタンスの内容を、自身にコピーする。
	 * @param src 自身とフィールドの等しいインスタンス
	 */
	public void setAll(CZeiKbnMst src) {
		super.setAll(src);

		// マスタ特有のフィールを更新する
		Hyoji = src.Hyoji;
		orgHyojijun = src.orgHyojijun;
		JigyoKbn = src.JigyoKbn;
		Zeiritu = src.Zeiritu;
		ShukeiNo = src.ShukeiNo;
		ZeiType = src.ZeiType;
		InoutKbn = src.InoutKbn;
	}

	/**
	 * マスタへの参照レコードオブジェクトを生成する。（オーバーライド）<br>
	 * @return 参照レコードオブジェクト
	 */
	public CRefRec createRefRec() {
		CZeiKbnRec rec = new CZeiKbnRec();
		super.setRefRec(rec);
		rec.Code = ID;
		rec.Hyoji = Hyoji;
		rec.ZeiType = ZeiType;
		// 税率区分から税率を求める（無税は税率なし）
		if (Zeiritu == ZEIRITU_5) rec.Zeiritsu = new CRitsu(5L, 100L);
		else if (Zeiritu == ZEIRITU_3) rec.Zeiritsu = new CRitsu(3L, 100L);
		// Only ZEIRITU_5 and ZEIRITU_3 assign a rate (5/100 and 3/100); any other code, ZEIRITU_0
		// included, assigns none. The taxable kind is then chosen by whether a rate is present.
		rec.setKazeiKbn((rec.Zeiritsu != null) ? CZeiKbnRec.KAZEI : CZeiKbnRec.HIKAZEI);
		rec.setInoutKbn(InoutKbn);
		// A JigyoKbn of zero or less is not passed on.
		if (JigyoKbn > 0) rec.setJigyoKbn(JigyoKbn);
		rec.setUriageKbn(isUriageZeikbn() ? CZeiKbnRec.URIAGE : CZeiKbnRec.SHIIRE);

		return (rec);
	}

	/**
	 * 税区分を文字列化する(税区分マスタコンボボックス用に編集)。（オーバーライド）<br>
	 * @return 文字列化した税区分
	 */
	public String toString() {
		// Gives SeishikiMeisho, then " ( ", HyojiMeisho and ")", each name first passed through
		// CSjis.AcRightTrim.
		return CSjis.AcRightTrim(SeishikiMeisho) + " ( " + CSjis.AcRightTrim(HyojiMeisho) + ")";
	}

	/**
	 * 売上税区分の判定<br>
	 * @return true=売上、false=仕入
	 */
	public boolean isUriageZeikbn() {
		// Integer division keeps the thousands digit and above. For example, 1130 gives 1 (sale),
		// while 2130 gives 2 and 950 gives 0, both purchase.
		if ((ShukeiNo / 1000) == 1) {
			// 売上
			return true;
		}
		else {
			// 仕入
			return false;
		}
	}

	/**
	 * 簡易経理の集計対象データを求める
	 * @return true=対象 false=非対象
	 */
	public boolean needforKani() {
		if(isUriageZeikbn() == true) {
			return true; // 売上データ
		}

		// For a purchase code, both tests read ShukeiNo. 2120 ends in 0 and its middle part is 12,
		// so it counts. 2130 has middle part 13 and does not, and 2121 does not end in 0.
		if(isKazeiUriTaio() == true && isKamotu() == false) {
			// 課税売上対応かつ集計番号の中位が13以外
			return true;
		}
		return false;
	}

	/**
	 * 比例配分の集計対象データを求める
	 * @return true=対象 false=非対象
	 */
	public boolean needforHirei() {
		if(isUriageZeikbn() == true) {
			return true; // 売上データ
		}

		// Unlike needforKani, the middle-part 13 test is not applied, so 2130 counts here.
		if(isKazeiUriTaio() == true) {
			return true;
		}
		return false;
	}

	/**
	 * 個別対応対象データを求める
	 * @return true=対象 false=非対象
	 */
	public boolean needforKobetu() {
		// Every record qualifies regardless of ShukeiNo.
		return true; // 全てのデータ
	}

	/**
	 * 課税売上対応の区分か(集計番号の末尾が0)
	 * @return true=課税売上対応
	 */
	private boolean isKazeiUriTaio() {
		if((ShukeiNo % 10) == 0) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * 集計番号の下3桁を10で割った値が13の区分か
	 * @return true=該当する
	 */
	private boolean isKamotu() {
		// For example, 2135 % 1000 is 135, and 135 / 10 is 13, so this returns true.
		if(((ShukeiNo % 1000) / 10) == 13) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * 実体をXML出力する。<br>
	 * @param llWriter 出力先XMLライター
	 * @return true=正常終了、false=異常終了
	 * @throws CAcException XML出力例外
	 */
	public boolean writeXmlContents(Writer llWriter) throws CAcException {
		if (! super.writeXmlContents(llWriter)) return false;

		writeXml(llWriter, "Hyoji", Hyoji);
		writeXml(llWriter, "orgHyojijun", orgHyojijun);
		writeXml(llWriter, "JigyoKbn", JigyoKbn);
		writeXml(llWriter, "Zeiritu", Zeiritu);
		writeXml(llWriter, "ShukeiNo", ShukeiNo);
		writeXml(llWriter, "ZeiType", ZeiType);
		writeXml(llWriter, "InoutKbn", InoutKbn);

		return (true);
	}

	/**
	 * 内部クラスをXML解析する。<br>
	 * @param lxHolder XMLホルダ
	 * @return true=正常終了、false=異常終了
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder lxHolder) {
		if (super.onReadXmlContents(lxHolder)) return true;

		if (lxHolder.name.equals("Hyoji")) {
			this.Hyoji = ((Boolean)lxHolder.obj).booleanValue();
		}
		else if (lxHolder.name.equals("orgHyojijun")) {
			this.orgHyojijun = ((Integer)lxHolder.obj).intValue();
		}
		else if (lxHolder.name.equals("JigyoKbn")) {
			JigyoKbn = ((Short)lxHolder.obj).shortValue();
		}
		else if (lxHolder.name.equals("Zeiritu")) {
			// Zeiritu and ShukeiNo accept any Number. The other fields need the exact wrapper type
			// cast for them (Boolean, Integer, Short), or the cast fails.
			Zeiritu = ((Number)lxHolder.obj).intValue();
		}
		else if (lxHolder.name.equals("ShukeiNo")) {
			ShukeiNo = ((Number)lxHolder.obj).intValue();
		}
		else if (lxHolder.name.equals("ZeiType")) {
			ZeiType = ((Integer)lxHolder.obj).intValue();
		}
		else if (lxHolder.name.equals("InoutKbn")) {
			InoutKbn = ((Integer)lxHolder.obj).intValue();
		}
		else {
			return(false);
		}
		return (true);
	}
}
