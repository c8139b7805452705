/*
 * Holds one accounting control record and moves it between instances and XML. The record covers an
 * input date range, aggregation and detail start dates, sign and print switches, report titles,
 * and two references by ID. setAll deep-copies the three date values by cloning them, and clone
 * relies on it. setup must run after loading or copying. It checks DefaultPatternID and
 * YunyuKaribaraiKamokuID against CRefTables, blanks any that no longer resolve and fills the
 * transient DefaultPattern. Writing and reading let CMstRec handle its own tags first, and
 * DefaultPattern itself is never written, only its ID.
 */
package AcData.MstRec;

import AcData.CKamokuRec;
import AcData.CPatternRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 会計管理マスタレコード（枝番）
 */
public class CKgVarMst extends CMstRec {
	private static final long serialVersionUID = 1L;

	/**
	 * 会計管理マスタレコードを作成
	 */
	public CKgVarMst() { }

	/** 入力可能日付範囲*/
	public CDateRange NyuryokuKano;
	/** 集計開始日*/
	public CDateRec ShukeiKaishi;
	/** 明細開始日*/
	public CDateRec MeisaiKaishi;
	/** 訂正期限*/
	public short TeiseiKigen;
	/** 帳簿マイナス符号*/
	public boolean ChoboMinusSign;
	/** 決算マイナス符号*/
	public boolean KessanMinusSign;
	/** 初期パターンID*/
	public String DefaultPatternID;
	/** 初期パターンレコード*/
	public transient CPatternRec DefaultPattern;
	/** カレンダー*/
	public boolean Calendar;
	/** 会計データバージョン*/
	public short DataVersion;
	/** 作成日の出力有無*/
	public boolean PrintMakdt;

	/*** 会計管理マスタ（タイトル変更） **/
	/** 貸借対照表のタイトル */
	public String TitleTaishaku;
	/** 損益計算書のタイトル */
	public String TitleSoneki;
	/** 製造原価報告書のタイトル */
	public String TitleSeizognk;

	/** 試算表（損益）の集計方法 */
	public int ShisanHyoPLSumtype = 0;

	/** 取引残高管理に使用しているか  */
	public boolean TorihikiZanKanri;

	/** その他取引先を使用するか  */
	public boolean UseSonotaTorihikisaki;

	/** 企業名の出力有無  */
	public boolean PrintKigyo;

	/** 伝票番号の出力有無  */
	public boolean PrintDenno;

	/** 会計事務所名を手入力して印字するか */
	public  boolean IsTenyuryokuPrintKaikeiJimushoMei;

	/** 印字する会計事務所名 */
	public String PrintKaikeiJimushoMei;

	/** 輸入仮払の科目ID */
	public String YunyuKaribaraiKamokuID;


	/**
	 * 会計管理マスタレコードをコピー
	 */
	public Object clone() {
		// The copy gets its fields from setAll, which leaves DefaultPattern unset; call setup on
		// the copy before using that field.
		CKgVarMst newData = new CKgVarMst();
		newData.setAll(this);
		return newData;
	}

	/**
	 * 会計管理マスタレコードをコピー
	 */
	public void setAll(CKgVarMst src) {
		super.setAll(src);
		// Each date value is cloned so the copy can change its dates without affecting src; a null
		// date in src throws NullPointerException here.
		NyuryokuKano = (CDateRange)src.NyuryokuKano.clone();
		ShukeiKaishi = (CDateRec)src.ShukeiKaishi.clone();
		MeisaiKaishi = (CDateRec)src.MeisaiKaishi.clone();
		TeiseiKigen = src.TeiseiKigen;
		ChoboMinusSign = src.ChoboMinusSign;
		KessanMinusSign = src.KessanMinusSign;
		// Only the ID is copied; the transient DefaultPattern stays unset until setup looks it up
		// again.
		DefaultPatternID = src.DefaultPatternID;
		Calendar = src.Calendar;
		DataVersion = src.DataVersion;
		PrintMakdt = src.PrintMakdt;
		TitleTaishaku = src.TitleTaishaku;
		TitleSoneki = src.TitleSoneki;
		TitleSeizognk = src.TitleSeizognk;
		ShisanHyoPLSumtype = src.ShisanHyoPLSumtype;
		TorihikiZanKanri = src.TorihikiZanKanri;
		PrintKigyo = src.PrintKigyo;
		PrintDenno = src.PrintDenno;
		UseSonotaTorihikisaki = src.UseSonotaTorihikisaki;
		IsTenyuryokuPrintKaikeiJimushoMei = src.IsTenyuryokuPrintKaikeiJimushoMei;
		PrintKaikeiJimushoMei = src.PrintKaikeiJimushoMei;
		YunyuKaribaraiKamokuID = src.YunyuKaribaraiKamokuID;
	}

	/**
	 * No reference-table record type exists for this master, so null is returned.
	 */
	public CRefRec createRefRec() {
		return null;
	}

	/**
	 * After the base setup, both IDs are normalized against the current reference tables: an ID
	 * that is null, empty or absent from its table ends as the empty string.
	 */
	public void setup(CAcNendo nendo) {
		super.setup(nendo);
		// 参照先の科目・パターンが無ければ ""
		if (YunyuKaribaraiKamokuID != null && !YunyuKaribaraiKamokuID.equals("")){
			CKamokuRec k = (CKamokuRec)CRefTables.getKamoku().get(YunyuKaribaraiKamokuID);
			// Example: an account ID removed from the account table makes get return null, so the
			// stored ID is replaced by "".
			if (k == null){
				YunyuKaribaraiKamokuID = "";
			}
		}else{
			// A null ID also becomes "", so YunyuKaribaraiKamokuID is never null once setup has
			// run.
			YunyuKaribaraiKamokuID = "";
		}
		CRefArray ra = CRefTables.getPattern();
		// With no pattern table, or an empty one, only the ID is cleared; DefaultPattern is not
		// reassigned in this branch.
		if (ra == null || ra.size() <= 0) {
			DefaultPatternID = "";
		}
		else {
			// The found record is kept in the transient field so it need not be looked up again; a
			// miss leaves it null and clears the ID.
			DefaultPattern = (CPatternRec)ra.get(DefaultPatternID);
			if (DefaultPattern == null)
				DefaultPatternID = "";
		}

	}

	/* XMLタグを出力 */
	public boolean writeXmlContents(Writer w) throws CAcException {
		// Base tags come first; a false result from CMstRec stops writing and is returned
		// unchanged.
		if (!super.writeXmlContents(w))
			return false;
		// Tag names must match the strings in onReadXmlContents; DefaultPattern has no tag and is
		// rebuilt by setup from DefaultPatternID.
		writeXml(w, "NyuryokuKano", NyuryokuKano);
		writeXml(w, "ShukeiKaishi", ShukeiKaishi);
		writeXml(w, "MeisaiKaishi", MeisaiKaishi);
		writeXml(w, "TeiseiKigen", TeiseiKigen);
		writeXml(w, "ChoboMinusSign", ChoboMinusSign);
		writeXml(w, "KessanMinusSign", KessanMinusSign);
		writeXml(w, "DefaultPatternID", DefaultPatternID);
		writeXml(w, "Calendar", Calendar);
		writeXml(w, "DataVersion", DataVersion);
		writeXml(w, "PrintMakdt", PrintMakdt);
		writeXml(w, "TitleTaishaku", TitleTaishaku);
		writeXml(w, "TitleSoneki", TitleSoneki);
		writeXml(w, "TitleSeizognk", TitleSeizognk);
		writeXml(w, "ShisanHyoPLSumtype", ShisanHyoPLSumtype);
		writeXml(w, "TorihikiZanKanri", TorihikiZanKanri);
		writeXml(w, "PrintKigyo", PrintKigyo);
		writeXml(w, "PrintDenno", PrintDenno);
		writeXml(w, "UseSonotaTorihikisaki", UseSonotaTorihikisaki);
		writeXml(w, "IsTenyuryokuPrintKaikeiJimushoMei", IsTenyuryokuPrintKaikeiJimushoMei);
		writeXml(w, "PrintKaikeiJimushoMei", PrintKaikeiJimushoMei);
		writeXml(w, "YunyuKaribaraiKamokuID", YunyuKaribaraiKamokuID);
		return true;
	}

	/* XMLタグの読み込み */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// Tags the base class handles never reach the name tests below.
		if (super.onReadXmlContents(holder))
			return true;
		// Title and name tags accept any object through toString, but a null value throws.
		// ShisanHyoPLSumtype accepts any boxed number. Every other cast needs its
		// exact boxed type.
		if (holder.name.equals("NyuryokuKano"))
			NyuryokuKano = (CDateRange)holder.obj;
		else if (holder.name.equals("ShukeiKaishi"))
			ShukeiKaishi = (CDateRec)holder.obj;
		else if (holder.name.equals("MeisaiKaishi"))
			MeisaiKaishi = (CDateRec)holder.obj;
		else if (holder.name.equals("TeiseiKigen"))
			TeiseiKigen = ((Short)holder.obj).shortValue();
		else if (holder.name.equals("ChoboMinusSign"))
			ChoboMinusSign = ((Boolean)holder.obj).booleanValue();
		else if (holder.name.equals("KessanMinusSign"))
			KessanMinusSign = ((Boolean)holder.obj).booleanValue();
		else if (holder.name.equals("DefaultPatternID"))
			DefaultPatternID = (String)holder.obj;
		else if (holder.name.equals("Calendar"))
			Calendar = ((Boolean)holder.obj).booleanValue();
		else if (holder.name.equals("DataVersion"))
			DataVersion = ((Short)holder.obj).shortValue();
		else if (holder.name.equals("PrintMakdt"))
			PrintMakdt = ((Boolean)holder.obj).booleanValue();
		else if (holder.name.equals("TitleTaishaku"))
			TitleTaishaku = holder.obj.toString();
		else if (holder.name.equals("TitleSoneki"))
			TitleSoneki = holder.obj.toString();
		else if (holder.name.equals("TitleSeizognk"))
			TitleSeizognk = holder.obj.toString();
		else if (holder.name.equals("ShisanHyoPLSumtype"))
			ShisanHyoPLSumtype = ((Number) holder.obj).intValue();
		else if (holder.name.equals("TorihikiZanKanri"))
			TorihikiZanKanri = ((Boolean) holder.obj).booleanValue();
		else if (holder.name.equals("PrintKigyo"))
			PrintKigyo = ((Boolean) holder.obj).booleanValue();
		else if (holder.name.equals("PrintDenno"))
			PrintDenno = ((Boolean) holder.obj).booleanValue();
		else if (holder.name.equals("UseSonotaTorihikisaki"))
			UseSonotaTorihikisaki = ((Boolean) holder.obj).booleanValue();
		else if (holder.name.equals("IsTenyuryokuPrintKaikeiJimushoMei"))
			IsTenyuryokuPrintKaikeiJimushoMei = ((Boolean) holder.obj).booleanValue();
		else if (holder.name.equals("PrintKaikeiJimushoMei"))
			PrintKaikeiJimushoMei = holder.obj.toString();
		else if (holder.name.equals("YunyuKaribaraiKamokuID"))
			YunyuKaribaraiKamokuID = holder.obj.toString();
		else
			return false;
		// Any recognized tag ends here with true. The three date tags store the object read from
		// XML directly, not a clone of it.
		return true;
	}
}
