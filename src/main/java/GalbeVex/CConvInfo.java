/*
 * Pairs a set of batch run records with the conversion definition they belong to.
 */
package GalbeVex;

import java.io.Serializable;

/**
 * データ変換情報クラス
 */
public class CConvInfo implements Serializable
{
	public CConvDataInfo[] DataInfos;
	public CConvDef ConvDef;
}
