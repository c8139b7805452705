/*
 * Imports sales-management data as accounting slips. prepare connects to the server, reads the
 * link definition and import history, and compares the received master files against that
 * definition. getDataInfos then lists each target data type with the counts from its received XML
 * file and its latest import log. execute converts each selected file record by record through
 * convert and convertRec, then sends the slips and the error list to the server. The connection
 * and the definition are kept in fields, so prepare must run before the other calls.
 */
package GalbeVex;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.CTargetRec;
import AcData.MstRec.CAcNendo;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMyInfo;
import CmData.CSjis;

import java.io.File;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * 販売管理データ連携
 * 連携フォルダの受信ファイル(CRcvXmlFile)を読み、連携定義(CConvDef)で伝票にしてサーバーへ送る
 */
public class CRenkei
{
	/** 連携EJB */
	private IEjbRenkei EjbRenkei;
	/** サーバーの連携定義・取込履歴 */
	private CConvInfo ConvInfo;
	/** 受信したマスタのうち未登録・変更のもの */
	private CConvMastData[] NewMasts = new CConvMastData[0];

	/** 連携フォルダのマイ設定キー */
	private static final String MYINFO_RENKEIPATH = "Renkei";

	/** 受信ファイルの拡張子 */
	public static final String FILE_EXT = ".xml";

	public CRenkei()
	{
	}

	/**
	 * 連携フォルダを保存するマイ設定のキー
	 * @return [0]企業毎のID [1]共通のID
	 */
	public static String[] getMyInfoKey_RenkeiPath(CLoginInfo li)
	{
		// Only the first key is set, the second is always null, and li is not used.
		return new String[] { MYINFO_RENKEIPATH, null };
	}

	/** 連携フォルダ(末尾に区切り文字付き) */
	private static String getRenkeiDir(CLoginInfo li)
	{
		String[] key = getMyInfoKey_RenkeiPath(li);
		String dir = null;
		// The setting is read for the connected company. A missing or blank value falls back to
		// CConvConst.getDir.
		CMyInfo myinfo = CMyInfo.getInfo(li.ConnCorpID);
		if (myinfo != null)
			dir = myinfo.read(key[0], key[1]);
		if (dir == null || CSjis.AcTrim(dir).equals(""))
			return CConvConst.getDir(key[0], li);
		// The trailing separator lets getRcvFileName append the file name directly.
		if (!dir.endsWith(File.separator))
			dir = dir + File.separator;
		return dir;
	}

	/** 種別の受信ファイル名 */
	private static String getRcvFileName(String dir, int type)
	{
		return dir + CConvConst.getFileName(type) + FILE_EXT;
	}

	/* ****************** 接続 ****************** */

	private IEjbRenkei getEjb(int pgid) throws CAcException
	{
		// The connection is created and connected once and then reused, so pgid only matters on
		// that first call. disconnect clears it, so the next getEjb reconnects.
		if (EjbRenkei == null) {
			IEjbRenkei ejb = (IEjbRenkei) CEjbAcCreater.create(56, CLoginInfo.getLoginInfo().DBNo, pgid);
			ejb.connect(CLoginInfo.getLoginInfo());
			EjbRenkei = ejb;
		}
		return EjbRenkei;
	}

	/** 連携切断(エラーは無視) */
	public void disconnect()
	{
		if (EjbRenkei != null) {
			try {
				EjbRenkei.disconnect();
			} catch (CAcException e) {
			}
			// The field is cleared even when disconnect fails, so a later getEjb opens a fresh
			// connection.
			EjbRenkei = null;
		}
	}

	/* ****************** 取込み準備 ****************** */

	/**
	 * 取込み準備。連携定義を読み、受信マスタと突き合わせる
	 * @return 0:取込み可 1:新しいマスタあり(sendMastDataで登録) 2:連携定義が未完了
	 */
	public int prepare(int pgid) throws CAcException
	{
		// The definition and import history fetched here are kept in ConvInfo and read by
		// getDataInfos, execute and the master checks.
		ConvInfo = getEjb(pgid).getConvInfo();
		CConvDef def = getConvDef();
		if (def == null)
			return 2;
		// setup is called before isComplete. A null or incomplete definition returns 2 before any
		// file is read.
		def.setup();
		if (!def.isComplete())
			return 2;

		// Any added or changed master returns 1, and sendMastData registers them.
		NewMasts = readNewMasts(getRenkeiDir(CLoginInfo.getLoginInfo()), def);
		if (NewMasts.length > 0)
			return 1;
		return 0;
	}

	private CConvDef getConvDef()
	{
		return (ConvInfo == null) ? null : ConvInfo.ConvDef;
	}

	/**
	 * 受信マスタファイルから、連携定義に無いか名称の変わったマスタを集める
	 */
	private static CConvMastData[] readNewMasts(String dir, CConvDef def) throws CAcException
	{
		Vector v = new Vector();
		// Only these four master kinds are compared. Each one has its own received file, and a
		// missing file is skipped.
		int[] kinds = { CConvConst.TSH_SHUKEIKBN, CConvConst.TSH_SHOHIYO,
				CConvConst.TSH_KYOTEN, CConvConst.TSH_KINSHU };
		for (int k = 0; k < kinds.length; k++) {
			String fname = getRcvFileName(dir, kinds[k]);
			CRcvXmlFile file = new CRcvXmlFile();
			if (!file.open(fname))
				continue;
			try {
				while (file.getNextDataset()) {
					int mastid;
					try {
						// Dataset IDs are hexadecimal. A dataset is skipped when its ID cannot be
						// read, or when its master bits belong to a different kind.
						mastid = Integer.parseInt(file.DatasetID, 16);
					} catch (NumberFormatException e) {
						continue;
					}
					if ((mastid & CConvConst.MASTTYPE_MASK) != kinds[k])
						continue;
					while (file.getNextRec()) {
						String code = file.getItem(CConvItem.ID_CODE);
						// Records without CODE are ignored.
						if (code == null)
							continue;
						CConvMastData m = new CConvMastData();
						m.MastID = mastid;
						m.Code = Short.parseShort(code.trim());
						m.Name = file.getItem(CConvItem.ID_NAME);
						String sum = file.getItem(CConvItem.ID_SUMCODE);
						// A blank SUMCODE leaves the field at its default.
						if (sum != null && sum.trim().length() > 0)
							m.SumCode = Short.parseShort(sum.trim());
						// An unknown code is collected as STA_ADD. A known code whose name or
						// summary code differs is collected as STA_UPDATE, and unchanged ones are
						// not collected. String.valueOf turns a null name into "null", so two null
						// names compare as equal.
						CConvMastData old = def.findMast(kinds[k], m.Code);
						if (old == null) {
							m.Status = (short) CConvConst.STA_ADD;
							v.add(m);
						} else if (!String.valueOf(old.Name).equals(String.valueOf(m.Name))
								|| old.SumCode != m.SumCode) {
							m.Status = (short) CConvConst.STA_UPDATE;
							v.add(m);
						}
					}
				}
			} finally {
				file.close();
			}
		}
		return (CConvMastData[]) v.toArray(new CConvMastData[v.size()]);
	}

	/** 新しいマスタを登録する */
	public void sendMastData() throws CAcException
	{
		// Uses the connection opened by prepare. The pending list is emptied even when nothing was
		// sent, so a second call sends nothing.
		if (NewMasts.length > 0)
			EjbRenkei.writeMastData(NewMasts);
		NewMasts = new CConvMastData[0];
	}

	/**
	 * 処理対象外のマスタ(処理対象のデータで使わない種別のマスタ)があるか
	 */
	public boolean existTaishogaiMst()
	{
		return getTaishogaiMst().length > 0;
	}

	/** 処理対象外のマスタを削除する */
	public void DeleteTaishogaiMst() throws CAcException
	{
		CConvMastData[] msts = getTaishogaiMst();
		if (msts.length <= 0)
			return;
		// Every out-of-scope master is marked for deletion and all of them are sent in one call.
		// Nothing is sent when the list is empty.
		for (int i = 0; i < msts.length; i++)
			msts[i].Status = (short) CConvConst.STA_DELETE;
		EjbRenkei.writeMastData(msts);
	}

	private CConvMastData[] getTaishogaiMst()
	{
		CConvDef def = getConvDef();
		Vector v = new Vector();
		if (def == null || def.MastDatas == null)
			return new CConvMastData[0];
		// using holds the master bits needed by the target data. A master whose bits share none of
		// them is out of scope, and masters already marked STA_DELETE are skipped.
		int using = CConvConst.getUsingDataType(def.TaishoData) & CConvConst.MASTTYPE_MASK;
		for (int i = 0; i < def.MastDatas.length; i++) {
			CConvMastData m = def.MastDatas[i];
			if (m.Status == CConvConst.STA_DELETE)
				continue;
			if ((m.MastID & CConvConst.MASTTYPE_MASK & using) == 0)
				v.add(m);
		}
		return (CConvMastData[]) v.toArray(new CConvMastData[v.size()]);
	}

	/* ****************** 取込み対象 ****************** */

	/**
	 * 取込み対象データ一覧(処理対象定義順)。受信ファイルのヘッダと前回の取込結果を持つ
	 */
	public CDataInfo[] getDataInfos() throws CAcException
	{
		String dir = getRenkeiDir(CLoginInfo.getLoginInfo());
		CConvDef def = getConvDef();
		// With a definition, types outside its target set are left out. Without one, every
		// available ID is listed.
		int[] ids = CConvConst.getAvailableIDs(0);
		Vector v = new Vector();
		for (int i = 0; i < ids.length; i++) {
			if (def != null && !def.isShoriTypeInTaisho(ids[i]))
				continue;
			CDataInfo di = new CDataInfo();
			di.DataType = ids[i];
			di.Title = CConvConst.getName(ids[i]);
			di.FileName = getRcvFileName(dir, ids[i]);
			di.ConvDataInfo = getLastLog(ids[i]);
			readHeader(di);
			// A row is pre-selected only when its received file held a matching dataset.
			di.Execute = di.TrgDataTime != null;
			v.add(di);
		}
		return (CDataInfo[]) v.toArray(new CDataInfo[v.size()]);
	}

	/** 前回の取込結果 */
	private CConvDataInfo getLastLog(int type)
	{
		if (ConvInfo == null || ConvInfo.DataInfos == null)
			return null;
		CConvDataInfo last = null;
		for (int i = 0; i < ConvInfo.DataInfos.length; i++) {
			CConvDataInfo ci = ConvInfo.DataInfos[i];
			if (ci == null || ci.SysType != type)
				continue;
			// Keeps the latest log for the type. The first match is taken, and a later match
			// replaces it only when both have a ConvertTime and the new one is after. For example,
			// logs at 10:00 and then 12:00 give the 12:00 log.
			if (last == null || (ci.ConvertTime != null && last.ConvertTime != null
					&& ci.ConvertTime.after(last.ConvertTime)))
				last = ci;
		}
		return last;
	}

	/** 受信ファイルのデータセットを数える */
	private static void readHeader(CDataInfo di) throws CAcException
	{
		CRcvXmlFile file = new CRcvXmlFile();
		if (!file.open(di.FileName))
			return;
		try {
			// The file's dataset ID is the type as a six-digit hexadecimal string, matched without
			// regard to case. Counts add up over all matching datasets, and the time comes from
			// the last one.
			String id = CConvConst.get6HexString(di.DataType);
			while (file.getNextDataset()) {
				if (!id.equalsIgnoreCase(file.DatasetID))
					continue;
				di.TrgDataTime = file.DatasetDateTime;
				while (file.getNextRec()) {
					di.TotalDataCount++;
					// A record counts as deleted when its trimmed STATUS equals STA_DELETE written
					// as decimal text.
					if (isDelete(file.getItem(CConvItem.ID_STATUS)))
						di.DelDataCount++;
				}
			}
		} finally {
			file.close();
		}
	}

	private static boolean isDelete(String status)
	{
		return status != null && status.trim().equals(String.valueOf(CConvConst.STA_DELETE));
	}

	/** 取込み履歴 */
	public CConvDataInfo[] getLog() throws CAcException
	{
		return getEjb(0).getLog();
	}

	/* ****************** 取込み実行 ****************** */

	/**
	 * 取込み実行。実行指定のデータを伝票にしてサーバーへ送り、結果をConvDataInfoに設定する
	 * @param includeZenki 前期の伝票も取り込む
	 * @param errForTaishogai 処理対象外のデータをエラーとする
	 */
	public void execute(JFrame frame, CDataInfo[] infos, boolean includeZenki, boolean errForTaishogai)
		throws CAcException
	{
		CConvDef def = getConvDef();
		if (def == null)
			return;
		// setup runs again before conversion, as it does in prepare.
		def.setup();
		CDateRec kishu = null;
		// Without includeZenki, kishu is the current fiscal year's start, and older slips are
		// dropped. With includeZenki, or when there is no current year, there is no such limit.
		if (!includeZenki) {
			CAcNendo nendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
			if (nendo != null)
				kishu = nendo.getKishu();
		}
		boolean bumonKanri = CAppInfo.getAppInfo().isBumonKanri();

		for (int i = 0; i < infos.length; i++) {
			CDataInfo di = infos[i];
			// Unselected rows and rows without received data are skipped and keep their previous
			// result.
			if (!di.Execute || di.TrgDataTime == null)
				continue;
			Vector errs = new Vector();
			CConvDenData[] dens = convert(def, di, kishu, errForTaishogai, bumonKanri, errs);

			CConvDataInfo ci = new CConvDataInfo();
			ci.SysType = di.DataType;
			ci.Title = di.Title;
			ci.ConvertTime = new CDateTime();
			ci.TrgDataTime = di.TrgDataTime;
			ci.TotalDataCount = di.TotalDataCount;
			ci.DelDataCount = di.DelDataCount;
			ci.HostID = CLoginInfo.getLoginInfo().HostID;
			ci.UserID = CLoginInfo.getLoginInfo().OperatorID;
			ci.ConvErrInfo = errs;
			// Result code 1 and an error-count text are set when any record failed. Records that
			// converted without error are still sent.
			ci.ConvResultCode = errs.size() > 0 ? 1 : 0;
			ci.ConvResultString = errs.size() > 0 ? "エラーあり(" + errs.size() + "件)" : "正常終了";

			CConvDataInfo ret = EjbRenkei.writeDenData(dens, ci);
			// The log returned by the server is shown when there is one, otherwise the locally
			// built one.
			di.ConvDataInfo = (ret != null) ? ret : ci;
		}
	}

	/**
	 * 受信ファイルの１データセットを伝票に変換する
	 */
	static CConvDenData[] convert(CConvDef def, CDataInfo di, CDateRec kishu,
			boolean errForTaishogai, boolean bumonKanri, Vector errs) throws CAcException
	{
		Vector v = new Vector();
		CRcvXmlFile file = new CRcvXmlFile();
		// A file that cannot be opened gives an empty slip list.
		if (!file.open(di.FileName))
			return new CConvDenData[0];
		try {
			String id = CConvConst.get6HexString(di.DataType);
			while (file.getNextDataset()) {
				if (!id.equalsIgnoreCase(file.DatasetID))
					continue;
				while (file.getNextRec()) {
					// Each record becomes a tag-to-value map, so convertRec reads both attributes
					// and sub-coded amounts (item ID plus code) by key.
					HashMap rec = new HashMap();
					String[] tags = file.getItemTag();
					for (int t = 0; t < tags.length; t++)
						rec.put(tags[t], file.getItem(tags[t]));
					CConvDenData d = convertRec(def, di.DataType, rec, kishu, errForTaishogai, bumonKanri, errs);
					if (d != null)
						v.add(d);
				}
			}
		} finally {
			file.close();
		}
		return (CConvDenData[]) v.toArray(new CConvDenData[v.size()]);
	}

	/** 受信データの種別とシステムから処理種別を求める */
	private static int getShoriType(int datatype, int sys)
	{
		int dt = datatype & CConvConst.DATATYPE_MASK;
		// When the record gave no system, the type's own system bits are used.
		if (sys == 0)
			sys = datatype & CConvConst.SYSTEM_MASK;
		// Receipts from TSH_SEIBI or TSH_BANKIN share the type NYUKIN, and every payment-out kind
		// maps to SHIHARAI. All other types are rebuilt from group, system and data kind.
		if (dt == CConvConst.TSH_NYUKIN && (sys == CConvConst.TSH_SEIBI || sys == CConvConst.TSH_BANKIN))
			return CConvConst.NYUKIN;
		if (dt == CConvConst.TSH_SHIHARAI)
			return CConvConst.SHIHARAI;
		return CConvConst.getSysGroup(datatype) | sys | dt;
	}

	/**
	 * 受信データ１件を伝票にする。変換しないデータ・エラーのデータはnull
	 */
	private static CConvDenData convertRec(CConvDef def, int datatype, HashMap rec, CDateRec kishu,
			boolean errForTaishogai, boolean bumonKanri, Vector errs)
	{
		int sys = 0;
		String s = (String) rec.get(CConvItem.ID_SYS);
		if (s != null && s.trim().length() > 0)
			sys = Integer.parseInt(s.trim(), 16) & CConvConst.SYSTEM_MASK;
		int shoritype = getShoriType(datatype, sys);
		// sys is taken back from the resolved type. For NYUKIN, the record's own system is
		// restored, so the start date, department column and account index follow the sending
		// system.
		sys = shoritype & CConvConst.SYSTEM_MASK;
		if (shoritype == CConvConst.NYUKIN && s != null && s.trim().length() > 0)
			sys = Integer.parseInt(s.trim(), 16) & CConvConst.SYSTEM_MASK;

		//処理対象外
		if (!def.isShoriTypeInTaisho(shoritype)) {
			// Out-of-scope records are dropped, and they are reported only when errForTaishogai is
			// set.
			if (errForTaishogai)
				errs.add(new CConvErrInfo(shoritype, datatype, 0, 0));
			return null;
		}

		CConvDenData d = new CConvDenData();
		d.DataID = shoritype;
		// A missing STATUS means add. A delete record is returned with only its status, slip
		// number and site filled, and no slip.
		d.Status = (short) toInt((String) rec.get(CConvItem.ID_STATUS), CConvConst.STA_ADD);
		d.DenNo = (String) rec.get(CConvItem.ID_DENNO);
		d.KyotenCode = (short) toInt((String) rec.get(CConvItem.ID_KYOTEN), 0);

		//削除は伝票不要
		if (d.Status == CConvConst.STA_DELETE)
			return d;

		//拠点(伝票データに拠点情報がない・拠点マスタにない)
		String ks = (String) rec.get(CConvItem.ID_KYOTEN);
		// A blank site is an error. Site code 0 passes without the master lookup.
		if (ks == null || ks.trim().length() == 0) {
			errs.add(new CConvErrInfo(shoritype, datatype, CConvErrInfo.ERRXML_KYOTEN, 0));
			return null;
		}
		if (d.KyotenCode != 0 && def.findMast(CConvConst.TSH_KYOTEN, d.KyotenCode) == null) {
			errs.add(new CConvErrInfo(shoritype, datatype, CConvErrInfo.ERRMST_KYOTEN, d.KyotenCode));
			return null;
		}

		//伝票日付(読めない日付は種別不明のエラー)
		String ds = (String) rec.get(CConvItem.ID_DENDATE);
		CDateRec date = null;
		// The date must be exactly eight digits; for example, 20240401 gives year 2024, month 4,
		// day 1. Any other form, or a date that checkDate rejects, is logged as an error with no
		// detail kind.
		if (ds != null && ds.trim().length() == 8 && isDigits(ds.trim())) {
			ds = ds.trim();
			date = new CDateRec(Integer.parseInt(ds.substring(0, 4)),
					Integer.parseInt(ds.substring(4, 6)), Integer.parseInt(ds.substring(6, 8)));
		}
		if (date == null || date.checkDate() != 0) {
			errs.add(new CConvErrInfo(shoritype, datatype, 0, 0));
			return null;
		}
		// Records dated before the system's link start date, or before kishu, are dropped silently
		// without an error.
		CDateRec start = def.getStartDate(toStartDateSys(sys));
		if (start != null && date.compareTo(start) < 0)
			return null;
		if (kishu != null && date.compareTo(kishu) < 0)
			return null;

		//部門
		CBumonConvDef bmn = null;
		if (bumonKanri) {
			// Uses the site's department setting, falling back to the common one (site 0). If
			// neither is complete, the error names the common department for site 0 and the site
			// department otherwise.
			int col = getBumonSysType(shoritype, sys);
			bmn = def.getBumonDef(col, d.KyotenCode);
			if (bmn == null || !bmn.isComplete())
				bmn = def.getBumonDef(col, 0);
			if (bmn == null || !bmn.isComplete()) {
				errs.add(new CConvErrInfo(shoritype, datatype,
						d.KyotenCode == 0 ? CConvErrInfo.ERRMST_KYOTUBUMON : CConvErrInfo.ERRMST_BUMON,
						d.KyotenCode));
				return null;
			}
		}

		//売掛・買掛
		int dt = shoritype & CConvConst.DATATYPE_MASK;
		// Receivable accounts serve sales and receipts, payable accounts serve purchases and
		// payments, and both are indexed by system. The counter-side description comes from the
		// type's receivable or payable item with sub-code 0.
		int idx = CConvDef.getKamokuIndex(sys);
		boolean uri = (dt == CConvConst.TSH_URIAGE || dt == CConvConst.TSH_NYUKIN);
		CKamokuRec kakeKamoku = uri ? def.UrikakeKamoku[idx] : def.KaikakeKamoku[idx];
		CHojokamokuRec kakeHojo = uri ? def.UrikakeHojoKamoku[idx] : def.KaikakeHojoKamoku[idx];
		CItemConvDef kakeDef = null;
		CConvItem[] all = CConvItem.getConvItems(shoritype);
		for (int i = 0; i < all.length; i++) {
			if (all[i].Bunrui == CConvItem.BUNRUI_KAKE)
				kakeDef = def.getItemDef(shoritype, all[i].ItemID, (short) 0);
		}
		String kakeTekiyo = makeTekiyo(kakeDef, rec);
		// The record is a red slip only when AKADEN is exactly "1".
		boolean akaden = "1".equals(rec.get(CConvItem.ID_AKADEN));

		CDenpyoRec den = new CDenpyoRec(date);
		den.Type = CTargetRec.HANBAI;

		//金額項目
		CConvItem[] items = CConvItem.getKingakuItems(shoritype);
		long nebiki = 0;
		// With SumNebiki, NEBIKI gets no line of its own and is subtracted from URIKIN. For
		// example, URIKIN 100000 and NEBIKI 5000 give one line of 95000.
		if (def.SumNebiki)
			nebiki = toLong((String) rec.get("NEBIKI"));
		boolean err = false;
		for (int i = 0; i < items.length; i++) {
			CConvItem item = items[i];
			if (def.SumNebiki && item.ItemID.equals("NEBIKI"))
				continue;
			Vector codes = new Vector();
			Vector vals = new Vector();
			// An item without sub-codes reads its own tag with code 0. A sub-coded item collects
			// every tag made of the item ID plus digits, in sorted key order; for example,
			// SHOHIYO12 gives code 12. A bare item-ID tag or a suffix that is not all digits is
			// ignored.
			if (item.SubCodeType == CConvItem.SUBCODE_NASHI) {
				codes.add(new Short((short) 0));
				vals.add(rec.get(item.ItemID));
			} else {
				String[] keys = (String[]) rec.keySet().toArray(new String[0]);
				java.util.Arrays.sort(keys);
				for (int k = 0; k < keys.length; k++) {
					if (!keys[k].startsWith(item.ItemID))
						continue;
					String c = keys[k].substring(item.ItemID.length());
					if (c.length() == 0 || !isDigits(c))
						continue;
					codes.add(new Short(Short.parseShort(c)));
					vals.add(rec.get(keys[k]));
				}
			}
			for (int c = 0; c < codes.size(); c++) {
				long kin = toLong((String) vals.get(c));
				if (item.ItemID.equals("URIKIN"))
					kin -= nebiki;
				// Blank or zero amounts produce no line.
				if (kin == 0)
					continue;
				short subcode = ((Short) codes.get(c)).shortValue();
				CItemConvDef idef = def.getItemDef(shoritype, item.ItemID, subcode);
				// A missing or incomplete item definition is logged with the master kind for its
				// sub-code type. The loop goes on to collect further errors, and the whole record
				// is dropped at the end.
				if (idef == null || idef.Item == null || !idef.isComplete()) {
					errs.add(new CConvErrInfo(shoritype, datatype,
							CConvErrInfo.getMstShubetuFromSubCodeType(item.SubCodeType), subcode));
					err = true;
					continue;
				}
				// A definition with Option 2 produces no line.
				if (idef.Option == 2)
					continue;

				CShiwake side = new CShiwake();
				side.clear();
				// The item side's account depends on KamokuJoken: the trade-in settings, the
				// receivable or payable account, or the item definition's account, tax class and
				// site-specific sub-account. The other side is always the receivable or payable
				// account.
				if (item.KamokuJoken == CConvItem.JOKEN_SHITADORI) {
					setKamoku(side, def.ShitadoriKamoku, def.ShitadoriHojoKamoku);
				} else if (item.KamokuJoken == CConvItem.JOKEN_KAKE) {
					setKamoku(side, kakeKamoku, kakeHojo);
				} else {
					setKamoku(side, idef.Shiwake.Kamoku, getKyotenHojo(idef, d.KyotenCode));
					side.ZeiKbnID = idef.Shiwake.ZeiKbnID;
					side.ZeiKbn = idef.Shiwake.ZeiKbn;
				}
				side.TekiyoText = makeTekiyo(idef, rec);
				CShiwake kake = new CShiwake();
				kake.clear();
				setKamoku(kake, kakeKamoku, kakeHojo);
				kake.TekiyoText = kakeTekiyo;

				boolean kari = item.isKari();
				// The item's Taishaku picks the side; for example, URIKIN (credit) 1000 gives a
				// debit to the receivable and a credit to sales. With ReverseMinus, a negative
				// amount swaps sides and becomes positive. A red slip then either swaps sides
				// again (ReverseAkaden) or negates the amount.
				if (kin < 0 && def.ReverseMinus) {
					kari = !kari;
					kin = -kin;
				}
				if (akaden) {
					if (def.ReverseAkaden)
						kari = !kari;
					else
						kin = -kin;
				}
				// Both sides get the same department setting and the same amount.
				setBumon(side, bmn);
				setBumon(kake, bmn);
				side.setKingaku(kin, 0);
				kake.setKingaku(kin, 0);

				CDenpyoLine line = new CDenpyoLine();
				line.Karikata = kari ? side : kake;
				line.Kashikata = kari ? kake : side;
				den.insertLine(line);
			}
		}
		// A slip is returned only when no item failed and at least one line was made.
		if (err || den.Meisai.size() == 0)
			return null;
		d.Denpyo = den;
		return d;
	}

	/** 連携開始日のシステム(車販は新車・中古車共通) */
	private static int toStartDateSys(int sys)
	{
		// New- and used-vehicle sales share one start date, keyed by TSH_SHAHAN.
		if ((sys & CConvConst.TSH_SHAHAN) != 0)
			return CConvConst.TSH_SHAHAN;
		return sys;
	}

	/** 処理種別の部門変換の列 */
	private static int getBumonSysType(int shoritype, int sys)
	{
		// Purchases and payments use the vehicle-sale purchase column. Other types pick by system
		// bits: vehicle sale first, then sheet-metal, otherwise service.
		int dt = shoritype & CConvConst.DATATYPE_MASK;
		if (dt == CConvConst.TSH_SHIIRE || dt == CConvConst.TSH_SHIHARAI)
			return CConvConst.BMN_SHAHAN_SIR;
		if ((sys & CConvConst.TSH_SHAHAN) != 0)
			return CConvConst.BMN_SHAHAN_URI;
		if ((sys & CConvConst.TSH_BANKIN) != 0)
			return CConvConst.BMN_BANKIN_URI;
		return CConvConst.BMN_SEIBI_URI;
	}

	private static void setKamoku(CShiwake side, CKamokuRec kamoku, CHojokamokuRec hojo)
	{
		side.Kamoku = kamoku;
		// A null account or sub-account is stored with an empty ID.
		side.KamokuID = (kamoku == null) ? "" : kamoku.ID;
		side.Hojokamoku = hojo;
		side.HojokamokuID = (hojo == null) ? "" : hojo.ID;
	}

	/** 部門を持つ科目に、損益科目は売上管理部門・その他は残高管理部門を付ける */
	private static void setBumon(CShiwake side, CBumonConvDef bmn)
	{
		// Nothing is set when there is no department setting or the account has no department
		// handling. P/L accounts take PLBumon, and others take BSBumon, falling back to PLBumon
		// when it is unset.
		if (bmn == null || side.Kamoku == null || !side.Kamoku.hasBumon())
			return;
		CBumonRec rec = side.Kamoku.isPLKamokuType() ? bmn.PLBumon : bmn.BSBumon;
		if (rec == null)
			rec = bmn.PLBumon;
		side.Bumon = rec;
		side.BumonID = rec.ID;
	}

	/** 拠点別補助(無ければ基本設定) */
	private static CHojokamokuRec getKyotenHojo(CItemConvDef idef, short kyoten)
	{
		// An exact site match returns at once. A KIHON entry replaces the definition's default
		// sub-account, which is used when nothing matches. Site codes are compared as plain
		// decimal text, so 5 matches "5" but not "05".
		CItemConvDef.CKyotenHojoRec[] recs = idef.getKyotenHojoRecs();
		if (recs == null)
			return idef.Shiwake.Hojokamoku;
		CHojokamokuRec kihon = idef.Shiwake.Hojokamoku;
		for (int i = 0; i < recs.length; i++) {
			if (recs[i].Kyotencd == null)
				continue;
			if (recs[i].Kyotencd.trim().equals(String.valueOf(kyoten)) && recs[i].Hojokamoku != null)
				return recs[i].Hojokamoku;
			if (recs[i].Kyotencd.trim().equals(CItemConvDef.KYOTENCD_KIHON) && recs[i].Hojokamoku != null)
				kihon = recs[i].Hojokamoku;
		}
		return kihon;
	}

	/**
	 * 摘要定義から摘要文字列を作る。"で囲まれた要素は固定文字列、その他は受信項目の値。空白区切り
	 */
	private static String makeTekiyo(CItemConvDef idef, HashMap rec)
	{
		if (idef == null)
			return "";
		String[] defs = idef.getTekiyoDef();
		if (defs == null)
			return "";
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < defs.length; i++) {
			String e = defs[i];
			String val;
			// Elements wrapped in double quotes are literal text, and other elements are record
			// tags. Blank values are skipped and the rest are trimmed and joined by single spaces;
			// for example, quoted 売上, a blank TOKUINM and DENNO 123 give "売上 123".
			if (e.length() >= 2 && e.charAt(0) == '"' && e.charAt(e.length() - 1) == '"')
				val = e.substring(1, e.length() - 1);
			else
				val = (String) rec.get(e);
			if (val == null || val.trim().length() == 0)
				continue;
			if (buf.length() > 0)
				buf.append(" ");
			buf.append(val.trim());
		}
		return buf.toString();
	}

	private static boolean isDigits(String s)
	{
		for (int i = 0; i < s.length(); i++) {
			if (!Character.isDigit(s.charAt(i)))
				return false;
		}
		return true;
	}

	private static int toInt(String s, int def)
	{
		// Blank text gives the default. Other text is trimmed and parsed as decimal.
		if (s == null || s.trim().length() == 0)
			return def;
		return Integer.parseInt(s.trim());
	}

	private static long toLong(String s)
	{
		// A blank amount counts as 0.
		if (s == null || s.trim().length() == 0)
			return 0;
		return Long.parseLong(s.trim());
	}
}
