package AcNS;

import AcData.CAcDataConstant;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CDateTime;
import CmData.CLoginInfo;

import GalbeVex.CConvConst;
import GalbeVex.CConvDataInfo;
import GalbeVex.CConvDef;
import GalbeVex.CConvDenData;
import GalbeVex.CConvInfo;
import GalbeVex.CConvMastData;
import GalbeVex.IEjbRenkei;

import java.util.Vector;

/**
 * Stand-in for the server class AcNS.CEjbRenkei (hand-over from the sales system), reached by
 * QualeRo/CEjbRenkeiClient and extended by AcData/CEjbRenkeiDirect. The conversion definition is
 * the record of the master table HANBAICONV (AcNS.CEjbMstTable), and the sales masters handed
 * over are added to, updated in or dropped from its MastDatas; handed-over entries are written as
 * journal entries (AcNS.CEjbTrgTable) and each hand-over is kept in the log with the result the
 * client gives.
 */
public class CEjbRenkei implements IEjbRenkei
{
	/** 連携ログ */
	private static final Vector Log = new Vector();
	/** 受け取った販売マスタ（連携定義が保存される前のもの） */
	private static CConvMastData[] MastDatas = new CConvMastData[0];

	private final CEjbTrgTable TrgTable = new CEjbTrgTable();
	private CLoginInfo LoginInfo = null;

	public void ejbInit()
	{
	}

	public void ejbTerm(Object ctx)
	{
	}

	public void connect(CLoginInfo info) throws CAcException
	{
		LoginInfo = info;
		TrgTable.connect(info);
	}

	public void disconnect() throws CAcException
	{
	}

	public void hello() throws CAcException
	{
	}

	public CConvInfo getConvInfo() throws CAcException
	{
		CConvInfo info = new CConvInfo();
		CAcRec[] defs = CEjbMstTable.records(CAcDataConstant.HANBAICONV, null, null);
		if (defs.length > 0) {
			info.ConvDef = (CConvDef) defs[0];
		} else {
			info.ConvDef = new CConvDef();
			info.ConvDef.MastDatas = MastDatas;
		}
		info.DataInfos = getLog();
		return info;
	}

	/** 販売マスタを連携定義（HANBAICONV）のマスタに反映する */
	public void writeMastData(CConvMastData[] datas) throws CAcException
	{
		synchronized (CEjbMstTable.class) {
			CAcRec[] defs = CEjbMstTable.records(CAcDataConstant.HANBAICONV, null, null);
			if (defs.length == 0) {
				MastDatas = merge(MastDatas, datas);
				return;
			}
			CConvDef def = (CConvDef) defs[0];
			def.MastDatas = merge(def.MastDatas, datas);
			def.Status = CAcRec.UPDATE;
			CEjbMstTable.store(CAcDataConstant.HANBAICONV, null, def);
		}
	}

	/** マスタ（種別とコードで同じもの）の追加・更新、削除されたものは除く */
	private static CConvMastData[] merge(CConvMastData[] msts, CConvMastData[] datas)
	{
		Vector v = new Vector(java.util.Arrays.asList((msts == null) ? new CConvMastData[0] : msts));
		for (int i = 0; datas != null && i < datas.length; i++) {
			for (int j = v.size() - 1; j >= 0; j--) {
				CConvMastData m = (CConvMastData) v.get(j);
				if (m.MastID == datas[i].MastID && m.Code == datas[i].Code) v.remove(j);
			}
			if (datas[i].Status != CConvConst.STA_DELETE) v.add(datas[i]);
		}
		return (CConvMastData[]) v.toArray(new CConvMastData[v.size()]);
	}

	public CConvDataInfo writeDenData(CConvDenData[] datas, CConvDataInfo info) throws CAcException
	{
		int total = 0;
		int del = 0;
		for (int i = 0; datas != null && i < datas.length; i++) {
			if (datas[i].Denpyo == null) {
				del++;
				continue;
			}
			TrgTable.writeRec(datas[i].Denpyo);
			total++;
		}
		if (info == null) {
			info = new CConvDataInfo();
			info.TotalDataCount = total;
			info.DelDataCount = del;
		}
		if (info.ConvertTime == null) info.ConvertTime = new CDateTime(new java.util.Date());
		if (info.UserID == null && LoginInfo != null) info.UserID = LoginInfo.OperatorID;
		Log.add(info);
		return info;
	}

	public CConvDataInfo[] getLog() throws CAcException
	{
		return (CConvDataInfo[]) Log.toArray(new CConvDataInfo[Log.size()]);
	}
}
