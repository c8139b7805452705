package AcNS;

import AcData.CAcDataConstant;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CDateTime;
import CmData.CLoginInfo;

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
 * the record of the master table HANBAICONV (AcNS.CEjbMstTable); handed-over entries are written
 * as journal entries (AcNS.CEjbTrgTable) and each hand-over is kept in the log.
 */
public class CEjbRenkei implements IEjbRenkei
{
	/** 連携ログ */
	private static final Vector Log = new Vector();
	/** 受け取った販売マスタ */
	private static final Vector MastDatas = new Vector();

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
		info.ConvDef = (defs.length > 0) ? (CConvDef) defs[0] : new CConvDef();
		info.DataInfos = getLog();
		return info;
	}

	public void writeMastData(CConvMastData[] datas) throws CAcException
	{
		for (int i = 0; datas != null && i < datas.length; i++) {
			MastDatas.add(datas[i]);
		}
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
		if (info == null) info = new CConvDataInfo();
		info.TotalDataCount = total;
		info.DelDataCount = del;
		info.ConvertTime = new CDateTime(new java.util.Date());
		info.ConvResultCode = 0;
		info.UserID = (LoginInfo == null) ? info.UserID : LoginInfo.OperatorID;
		Log.add(info);
		return info;
	}

	public CConvDataInfo[] getLog() throws CAcException
	{
		return (CConvDataInfo[]) Log.toArray(new CConvDataInfo[Log.size()]);
	}
}
