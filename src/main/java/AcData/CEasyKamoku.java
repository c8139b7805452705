/*
 * Holds one subject entry: the IDs KamokuID and HojokamokuID plus the records they resolve to,
 * which are transient and are filled from CRefTables by setupMst. setup runs that lookup and then
 * builds the record ID from the two ID strings, so it must be called after the IDs are set or read
 * back from XML. The UsedKonki and UsedRaiki flags decide whether the entry may be deleted. The
 * IDs and flags are written to and read from XML, but the resolved records are not.
 */
package AcData;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

/**
 *<p>ACTOLの科目マスタのテーブル列要素クラス。</p>
 */
public class CEasyKamoku extends CRefRec implements Serializable, Cloneable {

	//XML に書き込むこともできる。

	public String	KamokuID;
	public transient CKamokuRec Kamoku;
	public String	HojokamokuID;
	public transient CHojokamokuRec Hojokamoku;
	public boolean	NoDispInComboFlg;
	protected boolean UsedKonki = false;
	protected boolean UsedRaiki = false;

	public boolean canDelete(){
		// True only when neither flag is set; the non-short-circuit & gives the same result as &&
		// here.
		return !UsedKonki & !UsedRaiki;
	}

	public boolean isUsedKonki(){
		return UsedKonki;
	}

	public boolean isUsedRaiki(){
		return UsedRaiki;
	}

	public void setUsedKonki(boolean usedKonki){
		UsedKonki = usedKonki;
	}

	public void setUsedRaiki(boolean usedRaiki){
		UsedRaiki = usedRaiki;
	}

	/**
		空欄ならtrue;
	 */
	public boolean isBlank()
	{
		// Judges only the resolved records, so an entry whose IDs are set but whose setupMst has
		// not yet run still counts as blank.
		if(Kamoku != null) return false;
		if(Hojokamoku != null) return false;
		return true;
	}


	/**
		クローンを適切にするために。
	 */
	public Object clone()
	{
		CEasyKamoku re = new CEasyKamoku();
		// setAll copies field by field, so the clone shares the same Kamoku and Hojokamoku record
		// objects.
		re.setAll(this);
		return re;
	}
	/**
		　データの内容を指定のレコードと同じにします。
		@param	tgt		データのコピー元となるCEasyKamokuレコード
	 */
	public void setAll(CEasyKamoku tgt)
	{
		super.setAll(tgt);
		KamokuID		= tgt.KamokuID;
		Kamoku			= tgt.Kamoku;
		HojokamokuID	= tgt.HojokamokuID;
		Hojokamoku		= tgt.Hojokamoku;
		NoDispInComboFlg= tgt.NoDispInComboFlg;
		UsedKonki = tgt.UsedKonki;
		UsedRaiki = tgt.UsedRaiki;
	}
	/*
		マスタ値をセットアップします。
		@return	セットアップに成功したらtrue;マスタ値をさせないとき(エラーになったとき)はfalse。
				セットアップ成功 = 値がすべて有効だったということ。
	 */
	public boolean setupMst()
	{
		boolean re = true;
		// An unknown KamokuID clears both IDs and the sub record and makes the result false.
		Kamoku = (CKamokuRec)CRefTables.getKamoku().get(KamokuID);
		
		if(Kamoku == null)
		{
			KamokuID     = "";
			HojokamokuID = "";
			Hojokamoku   = null;
			re = false;
		}
		else
		{
			CRefArray hojoTree = CRefTables.getHojokamoku(KamokuID);
			// The sub record is looked up only when a sub table exists and HojokamokuID is not
			// blank. Otherwise Hojokamoku is cleared.
			if(hojoTree != null && HojokamokuID != null && !CSjis.AcTrim(HojokamokuID).equals(""))
			{
				Hojokamoku = (CHojokamokuRec)hojoTree.get(HojokamokuID);
				if(Hojokamoku == null)
				{
					// A sub ID that does not resolve clears the main subject too, leaving the
					// entry blank.
					KamokuID     = "";
					Kamoku       = null;
					HojokamokuID = "";
					re = false;
				}
			}
			else
			{
				Hojokamoku = null;
			}

			//いまのところ補助区分のコードのみでチェック
		}
		return re;
	}
	/**
	 * IDをセットアップします.
	 * @return boolean セットアップに成功したらtrue;マスタ値をさせないとき(エラーになったとき)はfalse。
	 *				   セットアップ成功 = 値がすべて有効だったということ。
	 */
	public boolean setup()
	{
		boolean bOK = setupMst();
		
		String kmkID   = KamokuID == null ? "" : KamokuID;
		String hojokID = HojokamokuID == null ? "" : HojokamokuID;
		// For example KamokuID "100" and HojokamokuID "01" give ID "10001"; after a failed lookup
		// both IDs were cleared, so ID carries neither.
		ID = kmkID + hojokID;

		return bOK;

	}
	/**
		　toString()です。<BR>
		@return	自分自身の情報を返します。
	 */
	public String toString()
	{
		return HyojiMeisho;
	}


	/**
	 * 自分と比較します。常に表示名称で比較します。
	 * @param	obj	目標のオブジェクト
	 * @param	compCode	未使用
	 * @return	等しい場合=0、自分の方が小さい場合=-、自分の方が大きい場合=+
	 */
	public int compareTo(Object obj, int compCode){

		if(obj instanceof CRefRec){
			// compCode is ignored; ordering is by HyojiMeisho string order, using toString for
			// objects that are not CRefRec.
			return HyojiMeisho.compareTo(((CRefRec)obj).HyojiMeisho);
		}
		return HyojiMeisho.compareTo(obj.toString());
	}

	/**
		　指定した日付がその科目の利用可能期間内であるかを調べます。
		@param	targetDate	比較の対象となる日付
		@return	利用可能期間内の日付ならtrue、そうでないならfalseを返します。<BR>
	 */
	public boolean inRange(CDateRec targetDate)
	{
		boolean dateRe = true;
		if(Kamoku != null)
		{
			// A missing YukoKikan counts as no limit, and with no resolved subject any date is in
			// range; the sub record is checked only after the subject passes.
			dateRe = Kamoku.YukoKikan == null ? true : Kamoku.YukoKikan.inRange(targetDate);
			if(!dateRe) return false; //検討にて速く返すべし.

			if(Hojokamoku != null)
			{
				dateRe = Hojokamoku.YukoKikan == null ? true : Hojokamoku.YukoKikan.inRange(targetDate);
			}
		}
		return dateRe;
	}

	/**
		　指定の日付で科目が利用可能かを調べます。
		@param	ymd		比較日付
		@return	0=未選択（選択できない）、それ以外は科目マスタでの判定結果
	 */
	public int canUseInRange(CDateRec ymd)
	{
		return Kamoku == null ? 0 : Kamoku.canUseInRange(ymd);
	}


	//XML入出力
	//=============================
	public boolean writeXmlContents(Writer writer)throws CAcException{
		if(!super.writeXmlContents(writer))return false;

		// Only IDs and flags are written; a reader must call setup to rebuild the transient
		// records.
		writeXml(writer, "KamokuID", KamokuID);

		writeXml(writer, "HojokamokuID", HojokamokuID);

		writeXml(writer, "NoDispInComboFlg", NoDispInComboFlg);

		writeXml(writer, "UsedKonki", UsedKonki);

		writeXml(writer, "UsedRaiki", UsedRaiki);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder){

		//親クラスで処理済みならこっちでは処理しない。
		if(super.onReadXmlContents(holder))return true;

		if(holder.name.equals("KamokuID")){
			KamokuID = (String)holder.obj;
			return true;
		}

		if(holder.name.equals("HojokamokuID")){
			HojokamokuID = (String)holder.obj;
			return true;
		}

		if(holder.name.equals("NoDispInComboFlg")){
			// A value equal to the string "null" sets the flag to true; any other value must be a
			// Boolean.
			NoDispInComboFlg = holder.obj.equals("null") ? true : ((Boolean)holder.obj).booleanValue();
			return true;
		}

		if(holder.name.equals("UsedKonki")){
			UsedKonki = holder.obj.equals("null") ? true : ((Boolean)holder.obj).booleanValue();
			return true;
		}

		if(holder.name.equals("UsedRaiki")){
			UsedRaiki = holder.obj.equals("null") ? true : ((Boolean)holder.obj).booleanValue();
			return true;
		}
		return false;
	}
}
