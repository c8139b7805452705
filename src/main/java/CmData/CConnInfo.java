/*
 * Holds client-side connection state: company, branch and office IDs and names, schema, contract
 * options, the input-period years and two progress codes. A progress code is the period number
 * times 100 plus a 1-based month number, so period 10, month 4 is 1004. Helper methods convert
 * between these codes and month-end dates, using InpNendos or a CAcNendoInfo. getGatudoArray
 * builds and caches the month list used when checking data. XML writing and reading cover the
 * descriptive fields, Status, both progress codes and InpNendos, but not DBNo or the cached month
 * list.
 */
package CmData;

import AcData.CAcNendoInfo;
import AcData.MstRec.CAcNendo;

import java.io.Serializable;
import java.io.Writer;

/**
 * スキーマ情報等のクライアント側の情報を保持するクラス  
 */
public class CConnInfo extends CXmlIO implements Serializable
{
	/** ステータス(2:ステータスなし 4:編集動作) */
	public int Status = 2;

	/** 企業ID */
	public String KigyoID = null;

	/** 支店コード */
	public String ShitenCD = null;

	/** 会計事務ID */
	public String AcjimuID = null;

	/** 企業名(略称) */
	public String KigyoName = null;

	/** 企業名(正式) */
	public String KigyoSeishikiName = null;

	/** 支店名 */
	public String ShitenName = null;

	/** 会計事務名(略称) */
	public String AcjimuName = null;

	/** 会計事務名(正式) */
	public String AcjimuSeishikiName = null;

	/** スキーマ */
	public String Schema = null;

	/** DB番号 */
	public int DBNo = 0;

	/** 新規メールの有無 */
	public boolean HasNewMail = false;

	/** 入力中期 */
	public CAcNendo[] InpNendos;

	/** 契約オプション関連 */
	public CKeiyakuOption KeiyakuInfo;
	
	/** 入力業務の進捗月度 */
	public int InpProgDt = 0;

	/** 決算業務の進捗月度 */
	public int KnsProgDt = 0;
	
	/**
	 * Transient, so Java serialization skips it. getGatudoArray fills it on first use, and nothing
	 * in this class clears it, so later changes to InpNendos do not show in the cached list.
	 */
	public transient CRefArray GatudoArray = null;
	
	/** 顧客コード1 */
	public String KokyakuCD1;
	
	/** 担当者マスタのID */
	public String TantoID;
	
	/********************************************************************************************
	*	method name		:	isChanged
	*	Description		:	修正ステータス取得
	*	Returns			:	true 修正状態　false 登録/未編集状態
	********************************************************************************************/
	public boolean isChanged() {
		
		// Status 4 means edited; any other value, including the default 2, counts as unchanged.
		if ( Status == 4 ) return true;
		return false;
		
	}

	/********************************************************************************************
	*	method name			:	tellChanged
	*	Description			:	修正ステータスのON
	********************************************************************************************/
	public void tellChanged() {
		
		Status = 4;
	}

	/********************************************************************************************
	*	method name			:	tellUpdated
	*	Description			:	修正ステータスのOFF
	********************************************************************************************/
	public void tellUpdated() {
		
		Status = 2;
	}

	/********************************************************************************************
	*	method name			:	getCurrentKessanDt
	*	Description			:	現在の決算日を取得します
	*	Returns				:	入力期の決算日
	********************************************************************************************/
	public CDateRec getCurrentKessanDt()
	{
		// InpNendos[0] is taken as the current period and must exist. One day is subtracted from
		// the period end to give the closing date.
		return InpNendos[0].Period.getEnd().add(0, 0, -1);
	}
	
	/********************************************************************************************
	*	method name			:	getCurrentKishuDt
	*	Description			:	現在の起首日を取得します
	*	Returns				:	入力期の起首日
	********************************************************************************************/
	public CDateRec getCurrentKishuDt()
	{
		// Returns the start of the first period.
		return InpNendos[0].Period.getStart();
	}	
	
	/********************************************************************************************
	*	method name		:	getGatudoArray
	*	Description		:	データチェック時に使用する月度コンボリストを作成し返す。 
	*	Returns			:	月度一覧
	********************************************************************************************/
	public CRefArray getGatudoArray()
	{
		// Once built, the cached list is returned as it is, without checking the current date
		// again.
		if (GatudoArray != null)
			return GatudoArray;

		int i, kaiCount;
		CDateRec now = new CDateRec();
		CRefArray gatudoArray = new CRefArray();

		// 現在日から月度一覧を作成する。ただし、未来の日付は除く
		for (kaiCount = InpNendos.length - 1; kaiCount >= 0; kaiCount--)
		{
			if (InpNendos[kaiCount].Period.getStart().compareTo(now) > 0)
				continue;

			// 未来の月度を除いた月度を作り、追加する
			for (i = ((int)Math.ceil(InpNendos[kaiCount].Period.getMonthSpan())) - 1; i >= 0; i--)
			{
				// A month is skipped only if its first day is after today, so the current month is
				// included.
				if (InpNendos[kaiCount].getGeshoByNo(i).compareTo(now) > 0)
					continue;

				// Each entry shows the month-end date; its ID encodes period and month, for
				// example period 10, index 3 gives ID 1004.
				gatudoArray.add(getDateRefRec(InpNendos[kaiCount].getGetsumatsuByNo(i),
					InpNendos[kaiCount].getKiNo(), i + 1));
			}
		}

		// 起点に使っている、開始期の前期末を表す値を加える
		gatudoArray.add(getDateRefRec(
			InpNendos[0].getKishu().add(0, 0, -1), InpNendos[0].getKiNo() - 1, 12));

		return (GatudoArray = gatudoArray);
	}

	private CRefRec getDateRefRec(CDateRec date, int ki, int idx)
	{
		CRefRec rec = new CRefRec();

		// ki 10 and idx 4 give "1004"; idx must stay below 100, or the ID would run into the next
		// period's range.
		rec.ID = String.valueOf(ki * 100 + idx);
		// The date is shown in the YYYY/MM/DD pattern.
		rec.HyojiMeisho = date.format("YYYY/MM/DD");
		
		return (rec);
	}

	private CDateRec getGetsumatu(int progDt)
	{
		// 1004 splits into ki 10 and a zero-based month of 3. A code of 0 gives ki 0 and month -1.
		int ki = progDt / 100;
		int monthSeq = (progDt % 100) - 1;
		int idx;
		
		for (idx = 0; idx < InpNendos.length; idx++)
		{
			if (InpNendos[idx].KiNo == ki)
				return (InpNendos[idx].getGetsumatsuByNo(monthSeq));
		}

		// Null is returned when no input period has that period number.
		return (null);
	}

	/**
	 * 入力開始日を返します。
	 * 
	 * @return 入力開始日
	 */
	public CDateRec getInpStartDT()
	{
		// If the closing progress code matches no input period (for example 0), input starts at
		// the start of the first input period.
		CDateRec dt = getGetsumatu(KnsProgDt);
		if (dt == null)
			return (InpNendos[0].Period.getStart());
		
		// 締月の翌日
		return (dt.add(0, 0, 1));
	}

	/**
	 * progDtから該当する月末日を返します
	 * @param progDt
	 * @return CDateRec
	 */
	public static CDateRec toDateFormatGetsumatsu(int progDt, CAcNendoInfo nendoInfo)
	{
		// This decodes like getGetsumatsu but searches all periods known to nendoInfo, not only
		// the input periods. It returns null when the period is unknown or the month is not found.
		int ki = progDt / 100;
		int monthSeq = (progDt % 100) - 1;
		
		CAcNendo nendo = nendoInfo.getAcNendo(ki);
		if (nendo == null)
		{
			return (null);
		}
		
		CDateRec dt = nendo.getGetsumatsuByNo(monthSeq);
		if (dt == null)
			return (null);
		
		return (dt);
	}

	/**
	 * CDateRecより、該当するprogDtに変換します
	 * @param calender
	 * @return progDt
	 */
	public static int toProgDtFormat(CDateRec calender, CAcNendoInfo nendoInfo)
	{
		// 0 is the not-found result, which decodes to period 0 and never matches a real period
		// number.
		CAcNendo nendo = nendoInfo.getAcNendo(calender);
		if (nendo == null)
			return (0);

		// getMonthSeq is zero-based, so the +1 makes the month number 1-based, for example KiNo 10
		// and seq 3 give 1004.
		return (nendo.KiNo * 100 + (nendo.getMonthSeq(calender) + 1));
	}

	/********************************************************************************************
	*	method name		:	writeXmlContents
	*	Description		:	override XML Write
	********************************************************************************************/
	public boolean writeXmlContents(Writer writer)throws CAcException
	{
		// 企業IDの書き込み
		writeXml(writer, "KigyoID", this.KigyoID);

		// 支店コードの書き込み
		writeXml(writer, "ShitenCD", this.ShitenCD);

		// 会計事務IDの書き込み
		writeXml(writer, "AcjimuID", this.AcjimuID);

		// 企業名(略称)の書き込み
		writeXml(writer, "KigyoName", this.KigyoName);

		// 企業名(正式)の書き込み
		writeXml(writer, "KigyoSeishikiName", this.KigyoSeishikiName);

		// 支店名の書き込み
		writeXml(writer, "ShitenName", this.ShitenName);

		// 会計事務名(略称)の書き込み
		writeXml(writer, "AcjimuName", this.AcjimuName);

		// 会計事務名(正式)の書き込み
		writeXml(writer, "AcjimuSeishikiName", this.AcjimuSeishikiName);

		// スキーマの書き込み
		writeXml(writer, "Schema", this.Schema);

		// 新規メールの有無の書き込み
		writeXml(writer, "HasNewMail", this.HasNewMail);

		// 契約オプションの書き込み
		writeXml(writer, "KeiyakuInfo", this.KeiyakuInfo);
		
		// ステータスの書き込み
		writeXml(writer, "Status", this.Status);

		// 入力業務期間の書き込み
		writeXml(writer, "InpProgDt", this.InpProgDt);

		// 決算業務期間の書き込み
		writeXml(writer, "KnsProgDt", this.KnsProgDt);

		// 顧客コード1の書き込み
		writeXml(writer, "KokyakuCD1", this.KokyakuCD1);
		
		// 担当者マスタID
		writeXml(writer, "TantoID", this.TantoID);

		// CAcNendoリスト
		writeXml(writer, "InpNendos", this.InpNendos);

		// DBNo and GatudoArray are not written, so after a read DBNo keeps its default and the
		// month list is rebuilt on demand.
		return true;
	}
	
	/********************************************************************************************
	*	method name		:	onReadXmlContents
	*	Description		:	override XML Read
	********************************************************************************************/
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if(holder.name.equals("KigyoID")){
			KigyoID = (String)holder.obj;
		}

		else if(holder.name.equals("ShitenCD")){
			ShitenCD = (String)holder.obj;
		}

		else if(holder.name.equals("AcjimuID")){
			AcjimuID = (String)holder.obj;
		}

		else if(holder.name.equals("KigyoName")){
			KigyoName = (String)holder.obj;
		}

		else if(holder.name.equals("KigyoSeishikiName")){
			KigyoSeishikiName = (String)holder.obj;
		}

		else if(holder.name.equals("ShitenName")){
			ShitenName = (String)holder.obj;
		}

		else if(holder.name.equals("AcjimuName")){
			AcjimuName = (String)holder.obj;
		}

		else if(holder.name.equals("AcjimuSeishikiName")){
			AcjimuSeishikiName = (String)holder.obj;
		}

		else if(holder.name.equals("Schema")){
			Schema = (String)holder.obj;
		}
	
		else if(holder.name.equals("HasNewMail")){
			HasNewMail = ((Boolean)holder.obj).booleanValue();
		}
	
		else if(holder.name.equals("KeiyakuInfo")){
			KeiyakuInfo = (CKeiyakuOption)holder.obj;
		}
	
		else if(holder.name.equals("Status")){
			// Parsing toString() accepts either an Integer or numeric text; non-numeric text
			// throws NumberFormatException.
			Status = Integer.parseInt(holder.obj.toString());
		}
		
		else if(holder.name.equals("InpProgDt")){
			InpProgDt = Integer.parseInt(holder.obj.toString());
		}
		
		else if(holder.name.equals("KnsProgDt")){
			KnsProgDt = Integer.parseInt(holder.obj.toString());
		}
		
		else if(holder.name.equals("KokyakuCD1")){
			KokyakuCD1 = (String)holder.obj;
		}
		
		else if(holder.name.equals("TantoID")){
			TantoID = (String)holder.obj;
		}
		
		else if(holder.name.equals("InpNendos")){
			// Replacing InpNendos does not reset GatudoArray, so a list cached earlier stays as it
			// was.
			InpNendos = (CAcNendo[])(holder.obj);
		}
		
		else{
			// Unknown tags return false so the caller can handle or ignore them.
			return(false);
		}
			
		return(true);
	}


}
