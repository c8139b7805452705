package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CCsvReader;
import CmData.CDateRange;
import CmData.CDateRec;

import java.io.File;
import java.io.FileReader;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

//************************************************************************/
//	月次伝票変換クラス
//************************************************************************/
public abstract class CGetsujiconv {

	//------------------------------------------------------------------------
	//	メンバー
	//------------------------------------------------------------------------
	protected CGetsujiDenpyoHenkan	DenpyoHenkan;
	/**
	 * Finished vouchers in file order, one per processing date. It is rebuilt on each henkan call
	 * and is used only in voucher mode.
	 */
	private Vector	Vec;
	private File	ConvertFile;		//変換ファイル
	protected CDateRange ConvertKikan;		//変換対象月の範囲
	protected  CDateRange KichuTuki;		//既存データの月(有れば)
	/**
	 * Fixed by the constructor. When true, rows go to addZandaka and the debit/credit check runs
	 * on the whole balance array; when false, rows go to add and the check runs per voucher.
	 */
	protected boolean	IsZandaka;

	private CDateRec	ShoriDate;			//処理日付
	/**
	 * Stays null until the first in-range row passes through the loop, which forces the first row
	 * to start a new group.
	 */
	private CDateRec	svShoriDate;		//前回の処理日付

	private boolean		BumonKanri = false;		//部門管理

	protected int Mode = 0;					//モード
	protected static final int MODE_NONE			= 0;	//不明
	protected static final int MODE_KAMOKU		= 1;	//科目ファイル
	protected static final int MODE_HOJO			= 2;	//補助科目ファイル
	protected static final int MODE_BUMON		= 3;	//部門ファイル
	protected static final int MODE_BUMON_HOJO	= 4;	//部門補助科目ファイル
	protected static final int MODE_HOJO_KAMOKU	= 5;	//補助科目ファイル

	//ファイル
	protected CCsvReader	Reader;

	//エラーリスト

	protected HashMap Err_Kamoku  = new HashMap();
	/**
	 * Each map is keyed by code (or by name plus line when the code is blank), so repeated reports
	 * of the same code overwrite one entry. henkan never clears these maps or the flags below, so
	 * state from an earlier call on the same instance carries over.
	 */
	protected HashMap Err_Hojo    = new HashMap();
	protected HashMap Err_Bumon   = new HashMap();
	protected HashMap Err_Format  = new HashMap();
	protected HashMap Err_Taishaku = new HashMap();
	/**
	 * Warnings are listed in getErrText but never change henkan's return code.
	 */
	protected HashMap War_Format   = new HashMap();

	//判定フラグ
	protected boolean IsKikannai	= false;
	/**
	 * Set once any row passes the error gate in henkan. If it is still false, henkan returns
	 * RTN_NOTRIDATA.
	 */
	protected boolean HasTaishoData = false;

	//返り値

	//月次伝票配列
	protected CGetsujiDenpyoRec[] DenpyoRecs = null;
	protected CAcRec[] ZandakaRecs = null;

	//会計帳取込データ
	protected Vector TriRecVec = new Vector();

	/**
	 * henkan checks these in the order FORMAT, CODE, NO_KIKANNAI, NOTRIDATA, then TAISHAKU, so
	 * only the first matching condition is returned.
	 */
	public static final int RTN_SUCCESS	= 0;		//成功
	public static final int RTN_NOTRIDATA	= 1;		//データなし
	public static final int RTN_ERR_CODE	= 2;		//コードエラー
	public static final int RTN_ERR_TAISHAKU = 3;	//貸借不一致
	public static final int RTN_ERR_FORMAT = 4;		//フォーマット不正

	public static final int RTN_NO_KIKANNAI   = 5;		//有効範囲データ無し

	protected static String Err_NotExist = " マスタに存在しません。";
	protected static String Err_NoCode   = " コードがありません。";
	protected static String Err_PLhasZan = " PL科目に残高がセットされています。";

	protected static String Err_Format_Itemcount = " 項目数が不正です。";
	protected static String Err_Format_Date      = " 不正な日付です。";

	/**
	 * countuperr counts 0 as an error and every other value as a warning.
	 */
	public static final int ERR_TYPE_ERROR   = 0;		//エラータイプ

	public static final int  ERR_TYPE_WARNING = 1;		//エラータイプ
	private int Err_Count = 0;
	private int War_Count = 0;

	//############################################################################
	//	1行読込（終端ならnull）
	//############################################################################
	protected abstract CGetsujiDenpyoHenkan.CZandakaRec read() throws CAcException;

	//############################################################################
	//	読込レコードの設定
	//############################################################################
	protected abstract boolean setup(CGetsujiDenpyoHenkan.CZandakaRec rec);

	//############################################################################
	//	コンストラクタ
	//############################################################################
	public CGetsujiconv(boolean isZandaka){
		// The mode cannot change after construction.
		IsZandaka = isZandaka;
	}

	//############################################################################
	//	エラーかどうかの判定
	//############################################################################
	public boolean treatAsError(int ErrType,boolean iswarning){
		// With iswarning false, any ErrType other than 0 yields true. With iswarning true, both 0
		// and 3 yield false. For example, ErrType 3 gives false when iswarning is set and true
		// otherwise.
		boolean ret = false;
		if(iswarning){
			if(ErrType != ERR_TYPE_ERROR && ErrType != RTN_ERR_TAISHAKU){
				ret = true;
			}
		}else{
			if(ErrType != ERR_TYPE_ERROR){
				ret = true;
			}
		}
		return ret;
	}

	//############################################################################
	//	変換
	//############################################################################
	public int henkan(CDateRange KikanDate, CDateRange KichuDate,File aFile,
		CKamokuzandakaArray ZandakaArray)throws CAcException{

		// The number of rows added to the current voucher. It resets to 0 whenever the processing
		// date changes, and it decides whether a voucher gets flushed.
		int IchigyoCount = 0; //１伝票当たりの行数

		ConvertFile	 = aFile;
		ConvertKikan = KikanDate;
		KichuTuki  = KichuDate;
		
		// The range start is passed to every new builder, including those created at each date
		// change.
		DenpyoHenkan = new CGetsujiDenpyoHenkan(ConvertKikan.getStart());
		if(IsZandaka){
			DenpyoHenkan.setZandakaArray(ZandakaArray);
		}

		int ret = 0;
		int result = RTN_SUCCESS;

		//ファイルオープン
		open();

		// Vouchers from a previous call are discarded here, but the error maps are not.
		Vec = new Vector();

		//ループ開始
		for (;;){
			// ShoriDate is assigned only through setShoridate, so read (or setup) must update it
			// before returning. Otherwise the row is judged and grouped by the previous row's
			// date.
			CGetsujiDenpyoHenkan.CZandakaRec ZandakaRec = read();
			if (ZandakaRec == null){
				break;
			}

			//取り込み対象外データか
			if(!isValidShoriDate(ShoriDate)){
				// This skip also bypasses the svShoriDate update below, so an out-of-range row
				// between two rows of the same date does not split their voucher.
				continue;
			}

			// Example: rows dated 4/1, 4/1, 4/2. The first row sees a null svShoriDate, and the
			// count goes to 1. The second has the same date, and the count goes to 2. The third
			// has a new date with count 2, so the 4/1 voucher is pushed, a fresh builder starts
			// and the count restarts at 1. The 4/2 voucher is pushed after the loop.
			if(svShoriDate == null
			|| !svShoriDate.equals(ShoriDate)){	//処理日付の変更
				if(IchigyoCount > 0 && !IsZandaka){
					CGetsujiDenpyoRec setrec = setItems(DenpyoHenkan.getDenpyo(),svShoriDate);
					Vec.add(setrec);
					// A new builder is needed because getDenpyo's result is now held in Vec.
					DenpyoHenkan = new CGetsujiDenpyoHenkan(ConvertKikan.getStart());
				}
				IchigyoCount = 0;
			}


			//エラーがある場合は処理しない
			if(Err_Kamoku.size()==0
			&& Err_Hojo.size()==0
			&& Err_Bumon.size()==0
			&& Err_Format.size()==0){
				// Once any of these four maps has an entry, later rows are no longer added, but
				// reading goes on so that every code and format error in the file is still
				// collected.
				if(IsZandaka){
					// PL accounts other than the carry-forward account carry no opening balance, so
					// their rows are dropped here without an error.
					if(isZandakaKamoku(ZandakaRec.Kamoku)){
						DenpyoHenkan.addZandaka(ZandakaRec);
					}
				}else{
					DenpyoHenkan.add(ZandakaRec);
				}
				if (!HasTaishoData) {
					HasTaishoData = true;
				}
				IchigyoCount++;
			}

			// This is updated even for rows blocked by the error gate, so a date change after an
			// error flushes nothing because IchigyoCount stays 0.
			svShoriDate = ShoriDate;
		}

		//------------------------
		//   対象データの設定
		//------------------------
		if(IchigyoCount>0){
			// Flushes the last group, which has no following date change to trigger it.
			if(!IsZandaka){		//登録対象月の全データ
				CGetsujiDenpyoRec setrec = DenpyoHenkan.getDenpyo();
				setrec = setItems(setrec,svShoriDate);
				Vec.add(setrec);
			}

			if(IsZandaka){
				// Balance mode checks the caller's array as a whole. Its single error entry uses
				// the fixed key "zandaka".
				if(!ZandakaArray.checkTaishaku()){
					setErrTaishaku(ERR_TYPE_ERROR,null,true);
					if(result == RTN_SUCCESS){
						result = RTN_ERR_TAISHAKU;
					}
				}
			}else{
				//---------------------------------
				//    伝票ごとの貸借チェック
				//---------------------------------
				int aVecSize = Vec.size();
				// Each unbalanced voucher adds one error keyed by its date, and result keeps the
				// first failure code.
				for(int ii=0;ii<aVecSize;ii++){
					CGetsujiDenpyoRec setrec =(CGetsujiDenpyoRec)Vec.get(ii);
					if(!setrec.checkTaishaku()){
						setErrTaishaku(ERR_TYPE_ERROR,setrec.DenDate,false);
						if(result == RTN_SUCCESS){
							result = RTN_ERR_TAISHAKU;
						}
					}
				}
			}
		}

		//ファイルを閉じる
		close();

		//-----------------------------
		//フォーマットエラーのチェック
		//-----------------------------
		if(Err_Format.size() > 0){
			// On the success branch, no error map has entries, so every added row reached Vec and
			// DenpyoRecs[0] exists.
			ret = RTN_ERR_FORMAT;

			//-----------------------------
			//   コードエラーのチェック
			//-----------------------------
		}else if(Err_Kamoku.size()>0
			||   Err_Hojo.size()>0
			||   Err_Bumon.size()>0){
				ret = RTN_ERR_CODE;
				//-----------------------------
				//  対象年度有りのチェック
				//-----------------------------
			}else if(!IsKikannai){
				ret = RTN_NO_KIKANNAI;

			}else if(!HasTaishoData){
				ret = RTN_NOTRIDATA;

			}else if(result != RTN_SUCCESS){
				ret = result;

			}else{
				if(!IsZandaka){
					//Vector -> Array
					CGetsujiDenpyoRec[] tmparray = new CGetsujiDenpyoRec[Vec.size()];
					DenpyoRecs = (CGetsujiDenpyoRec[])Vec.toArray(tmparray);
					// The conversion range is stored only on the first voucher of the array.
					DenpyoRecs[0].ShoriKikan = ConvertKikan;
				}
				ret = RTN_SUCCESS;
			}

		return ret;
	}

	/**
	 * Unlike the henkan loop, this applies no isZandakaKamoku filter in balance mode.
	 */
	protected void addtoDenpyoHenkan(CGetsujiDenpyoHenkan.CZandakaRec rec){
		if(IsZandaka){
			DenpyoHenkan.addZandaka(rec);
		}else{
			DenpyoHenkan.add(rec);
		}
	}

	/**
	 * henkan uses this to drop rows; subclasses may override it to widen or narrow what is taken
	 * in.
	 */
	protected boolean isValidShoriDate(CDateRec rec){
		return ConvertKikan.inRange(rec);
	}

	//############################################################################
	//	取得
	//############################################################################
	//--------------
	//    伝票
	//--------------
	public CGetsujiDenpyoRec[] getDenpyoRecs(){
		return DenpyoRecs;
	}
	//--------------
	//    残高
	//--------------
	public CAcRec[] getZandakaRecs(){
		return ZandakaRecs;
	}


	/**
	 * Shows only one error group, in priority format, then code (account, department,
	 * sub-account), then debit/credit. Setting mismatches are always appended. The file contents
	 * follow after a newline when there is any text above them; otherwise they make up the whole
	 * result.
	 */
	public String getErrText(){

		StringBuffer aDispText = new StringBuffer();
		if(Err_Format.size()>0){
			aDispText.append(fixtoText(Err_Format,"フォーマットエラー"));
		}else if(Err_Kamoku.size()>0
			||   Err_Bumon.size()>0
			||   Err_Hojo.size()>0){

				if(Err_Kamoku.size()>0){
					aDispText.append(fixtoText(Err_Kamoku,"科目エラー"));
				}
				if(Err_Bumon.size()>0){
					aDispText.append(fixtoText(Err_Bumon,"\n部門エラー"));
				}
				if(Err_Hojo.size()>0){
					aDispText.append(fixtoText(Err_Hojo,"\n補助科目エラー"));
				}
		}else if(Err_Taishaku.size()>0){
			aDispText.append(fixtoText(Err_Taishaku,"\n貸借不一致"));
		}

		if(War_Format.size()>0){
			aDispText.append(fixtoText(War_Format,"\n設定不一致"));
		}

		String triText = getTrikomiText();
		//エラー＆警告が有れば上部に表示
		if(aDispText.length()>0){
			aDispText.append("\n"+triText);
			return aDispText.toString();
		}else{
			return triText;
		}
	}

	//############################################################################
	// エラーテキスト
	//############################################################################
	private String fixtoText(HashMap map,String aTypeStr){
		// Returns "" for an empty map. Otherwise it returns the heading followed by each message,
		// trimmed, on its own line.
		String astr = "";
		if(map.size()<=0){
			return astr;
		}
		astr += aTypeStr + "\n";

		// The sorted items are the stored messages, not the map keys, so the order follows the
		// message text, for example "(100) …" before "(200) …".
		Object[] keys = map.values().toArray();
		keys = sortkeys(keys);
		for(int ii=0;ii<keys.length;ii++){
			String os = keys[ii].toString().trim();
			astr += os + "\n";
		}
		return astr;
	}

	//############################################################################
	// 配列のソート
	//############################################################################
	protected Object[] sortkeys(Object[] keys){
		// Sorts in place by String.compareTo. Every value the setters here put into the maps is a
		// String.
		Arrays.sort(keys
		,new Comparator(){
			public int compare(Object a,Object b){
				return ((String)a).compareTo((String)b);
			}
		}
		);
		return keys;
	}

	//############################################################################
	//	取込データからのエラーテキスト
	//############################################################################
	private String getTrikomiText(){
		// Lists each entry of TriRecVec by its toString, under a heading. It returns "" when
		// nothing has been recorded.
		int Size = TriRecVec.size();
		if(Size <=0){
			return "";
		}
		StringBuffer buf = new StringBuffer();
		buf.append("取込ファイルの内容");
		buf.append("\n");
		for(int ii=0;ii<Size;ii++){
			String line=TriRecVec.get(ii).toString();
			buf.append(line);
			buf.append("\n");
		}
		return buf.toString();
	}
	//############################################################################
	//	オープン
	//############################################################################
	private boolean open()throws CAcException{
		// The file is read through FileReader with the platform default charset. Any failure,
		// including a missing file, is rethrown as CAcException. henkan ignores the boolean
		// result.
		try{
			Reader = new CCsvReader();
			setCSVDelim();
			return Reader.open(new FileReader(ConvertFile));
		}catch (Exception e) {
			throw CAcException.translateException(e, "open", "CGetsujiconv", null);
		}
	}

	//############################################################################
	//	区切り文字指定
	//############################################################################
	protected void setCSVDelim(){
		// A hook for subclasses. The default splits on commas with double quotes as the quote
		// character, and it must run before Reader.open.
		Reader.setDelim(',','"');
	}

	//############################################################################
	//	クローズ
	//############################################################################
	public void close()throws CAcException{
		try{
			// Clearing Reader makes a second call a no-op.
			if (Reader != null){
				Reader.close();
				Reader = null;
			}
		}catch (Exception e) {
			throw CAcException.translateException(e, "close", "CGetsujiconv", null);
		}
	}
	//############################################################################
	//	伝票行設定
	//############################################################################
	private CGetsujiDenpyoRec setItems(CGetsujiDenpyoRec denpyo,CDateRec ymd){
		// Stamps the voucher with the date of the rows it was built from.
		denpyo.DenDate = ymd;
		return denpyo;
	}

	//############################################################################
	//	フォーマットエラー設定
	//############################################################################
	protected void setWaringFormat(int errtype,String id,String note){
		countuperr(errtype);
		War_Format.put(id,"["+id+"] "+note);
	}
	/**
	 * Both helpers prefix the message with "[id]" and key it by id, so a second report for the
	 * same id replaces the first.
	 */
	protected void setErrFormat(int errtype,String id,String note){
		countuperr(errtype);
		Err_Format.put(id,"["+id+"] "+note);
	}
	//############################################################################
	//	貸借不一致エラー設定
	//############################################################################
	protected void setErrTaishaku(int errtype,CDateRec ymd,boolean iszandaka){
		// iszandaka selects the single fixed balance message. Otherwise ymd must be non-null,
		// because it is formatted as YYYY/MM/DD for both key and text.
		countuperr(errtype);
		if(iszandaka){
			Err_Taishaku.put("zandaka","期首残高の貸借が一致しません。");
		}else{

			String aDate = ymd.format("YYYY/MM/DD");
			Err_Taishaku.put(aDate,aDate+"の貸借が一致しません。");
		}
	}

	//############################################################################
	//	行の初頭文字を設定
	//############################################################################
	private String	getLineno(){
		// N is the number of entries in TriRecVec at call time, so it gives the current row's
		// number only if that row was recorded first.
		return "["+String.valueOf(TriRecVec.size()) + "行目" + "]";
	}
	//############################################################################
	//	勘定科目エラー設定
	//############################################################################
	protected void  setErrKamoku(int errtype,String id,String name,boolean isPLzanka){
		// The PL-balance case takes priority. A blank id falls back to the name as the key with a
		// line-number prefix, so blank-code rows with different names each get an entry.
		countuperr(errtype);

		if(isPLzanka){
			Err_Kamoku.put(id,"("+id + ") "+name + Err_PLhasZan);
		}else if(id.trim().length()>0){
			Err_Kamoku.put(id,"("+id + ") "+name + Err_NotExist);
		}else{
			Err_Kamoku.put(name,  getLineno() + name + Err_NoCode);
		}
	}

	//############################################################################
	//	部門エラー設定
	//############################################################################
	protected void  setErrBumon(int errtype,String id,String name){
		// Same keying as for accounts: a non-blank id is reported once, while a blank id is keyed
		// by name with the line prefix.
		countuperr(errtype);
		if(id.trim().length()>0){
			Err_Bumon.put(id,"("+id + ") "+ name + Err_NotExist);
		}else{
			Err_Bumon.put(name, getLineno() + name + Err_NoCode);
		}
	}
	//############################################################################
	//	補助科目エラー設定
	//############################################################################
	protected void  setErrHojo(int errtype,String KmId,String KmName,String HId,String HName){
		// A blank sub-account id adds the names to the key, so blank codes under the same account
		// but with different names are kept apart.
		countuperr(errtype);
		String     aKey     = KmId + " " + HId;
		String     aInnerKey = KmName + " " + HName;
		if(HId.trim().length()>0){
			Err_Hojo.put(aKey,"("+KmId + ") "+KmName + "  "+"("+HId + ") "+HName + Err_NotExist);
		}else{
			Err_Hojo.put(aKey+aInnerKey,  getLineno() + "("+KmId + ") "+KmName + " "+HName + Err_NoCode);
		}
	}

	//############################################################################
	//	エラーカウント
	//############################################################################
	private void  countuperr(int ErrType){
		// Only ERR_TYPE_ERROR counts as an error. Every other value counts as a warning.
		if(ErrType == ERR_TYPE_ERROR){
			Err_Count++;
		}else{
			War_Count++;
		}
	}

	//############################################################################
	//	処理日付設定
	//############################################################################
	protected boolean setShoridate(String DateStr){
		// Returns false when CDateRec.set reports a non-zero status, for example for unparsable
		// text.
		CDateRec ymd = new CDateRec();
		if(ymd.set(DateStr)!=0){
			//無効な日付
			return false;
		}
		return setShoridate(ymd);

	}
	/**
	 * On any false return, ShoriDate and BumonKanri keep their previous values.
	 */
	protected boolean setShoridate(CDateRec ymd){
		if(ymd==null || ymd.checkDate()!=0){
			//無効な日付
			return false;
		}

		//対象月の年度で計上年度を調べる
		if(CAcNendoInfo.getAcNendoInfo().getAcNendo(ymd)==null){
			return false;
		}

		// The stored date is the booking month that the fiscal year derives from ymd, not ymd
		// itself, so rows with different calendar days can fall into one voucher.
		ShoriDate = getGesho(ymd);

		//部門管理しているかどうか
		BumonKanri = isBumonKanri(ShoriDate);
		return true;
	}

	protected CDateRec getShoridate(){
		return ShoriDate;
	}

	//############################################################################
	//	範囲内の対象日かどうか
	//############################################################################
	protected boolean isInConvKikan(CDateRec ymd){
		// IsKikannai latches to true on the first in-range date and is never reset here.
		boolean ret = ConvertKikan.inRange(ymd);;

		if(!IsKikannai){
			if(ret){
				IsKikannai=true;
			}
		}
		return ret;
	}
	//############################################################################
	//	既存データの月かどうか
	//############################################################################
	protected boolean isInKishuTuki(CDateRec ymd){
		// Shares the IsKikannai latch with isInConvKikan, so a date in either range avoids
		// RTN_NO_KIKANNAI.
		boolean ret = KichuTuki.inRange(ymd);;

		if(!IsKikannai){
			if(ret){
				IsKikannai=true;
			}
		}
		return ret;
	}

	//############################################################################
	//	数字かどうか
	//############################################################################
	protected static boolean isnumber(String str){
		// Only whole int values count. "12" gives true; "1.5", "", a value past the int range and
		// null all give false.
		boolean ret = false;
		try {
			int n = Integer.parseInt(str);
			ret = true;
		} catch(Exception  e) {
			ret = false;
		}
		return ret;

	}

	//############################################################################
	//	部門管理しているかどうか
	//############################################################################
	protected boolean  isBumonKanri(){
		// Reflects the date most recently accepted by setShoridate.
		return BumonKanri;
	}

	//############################################################################
	//	部門管理しているかどうか
	//############################################################################
	private boolean  isBumonKanri(CDateRec ymd){

		// When the fiscal year found is a past year, the setting is read from the first entry of
		// NendoArray instead.
		CAcNendoInfo NendoInfo =  CAcNendoInfo.getAcNendoInfo();
		CAcNendo Nendo = NendoInfo.getAcNendo(ymd);

		//getAcNendo（）が返す年度はclosednendoの可能性あり
		if (Nendo != null
		&&  Nendo.isKakoNendo()){
			Nendo = (CAcNendo)NendoInfo.NendoArray.get(0);
		}
		return Nendo.BumonKanri;
	}

	//############################################################################
	//	計上月取得
	//############################################################################
	private CDateRec getGesho(CDateRec ymd){
		// Relies on setShoridate having confirmed that a fiscal year exists for ymd.
		CAcNendoInfo NendoInfo =  CAcNendoInfo.getAcNendoInfo();
		CAcNendo Nendo = NendoInfo.getAcNendo(ymd);
		return Nendo.getGesho(ymd);
	}

	//############################################################################
	//	コンマを除き数値化
	//############################################################################
	protected static long  parselong(String value){
		// For example, "1,234" gives 1234, and blank or space-only text gives 0. Other text is
		// parsed untrimmed, so anything Long.parseLong rejects throws NumberFormatException.
		value = value.replaceAll(",","");
		if(value.trim().length()<=0){
			return 0;
		}
		return Long.parseLong(value);
	}
	//############################################################################
	//	対象科目かどうか
	//############################################################################
	protected boolean isZandakaKamoku(CKamokuRec rec){
		// Returns false only for PL-type accounts that are not the carry-forward profit account;
		// every BS account passes.
		if(rec.isPLKamokuType()
			&& !CAppInfo.getAppInfo().isKurikoshiRiekiKamokuID(rec.ID)
		){
			return false;
		}
		return true;
	}

	public int            getErr_Count(){return Err_Count;}
	public int            getWar_Count(){return War_Count;}
}
