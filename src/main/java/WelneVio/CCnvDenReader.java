package WelneVio;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CRitsu;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;

/** 基底クラス
 */
// 基底CSVファイルを使用するクラス
public abstract class CCnvDenReader implements IConvertCode
{
	/**
	 * Created in open, so close or read before open has no reader to use.
	 */
	private CCsvReader					m_reader;
	/**
	 * Voucher being assembled; it carries over between read calls and holds the line that began
	 * the next voucher.
	 */
	protected  CCnvDenRec	m_keepRec;
	/**
	 * Counts rows read since open, including rows getDenRec skips; a header skipped by open is not
	 * counted.
	 */
	protected int							m_lineNo;
	protected boolean					m_bEOF;
	protected String					m_filename;
	private int m_SytemType;

	/*****************************************
	 ******** CCnvDenReader::public *********
	 *****************************************/
	/** コンストラクタ
	 *
	 * @param systemtype システムタイプ
	 * 			システムタイプにより、読み込み動作が変わる。
	 */
	public CCnvDenReader(int systemtype)
	{
		m_SytemType = systemtype;
		return;
	}

	/** 税込金額から内税額を計算する */
	public static long calcUchizei(long zeikomiKingaku, double dZeiritu, short sTaisyouKubun)
	{
		// Works on the absolute amount so each rounding mode acts the same on refunds, then
		// restores the sign: -1100 at 0.1 gives -100.
		boolean sign = false;
		if(zeikomiKingaku < 0){
			sign = true;
			zeikomiKingaku = zeikomiKingaku * -1;
		}
		CRitsu Ritsu  = new CRitsu(dZeiritu);
		// Tax included in the amount is amount × rate / (1 + rate), e.g. 1080 at 0.08 gives 80.
		double rval = Ritsu.div(Ritsu.add(Ritsu1)).mul(zeikomiKingaku).longValue(sTaisyouKubun);
		long rlval = 0;
		switch(sTaisyouKubun){
			case 1:	//丸め
				rlval= Math.round(rval);
				break;
			case 2: //切捨て
				rlval= (long) Math.floor(rval);
				break;
			case 3: //切上げ
				rlval= (long) Math.ceil(rval);
				break;
			// Any other code truncates like code 2.
			default:
				rlval= (long) Math.floor(rval);
		}

		if(sign == true){
			rlval = rlval * -1;
		}
		return rlval;
	}
	private static final CRitsu Ritsu1	=new CRitsu((double)1);

	public abstract CCnvDenRec.CCnvDenLine  getDenRec(CCsvReader rd) throws CAcException;
	public abstract boolean calcKingaku(boolean eigyouKubunFlg,short roundType,CCnvDenRec.CCnvDenLine.CCnvShiwake sh,CHenkanErrorHolder err,int SourceRowNo);
	/** ファイルを開く */
	public void open(String filename, boolean bTrim) throws CAcException
	{
		m_reader = new CCsvReader();
		try {
			m_reader.open(new FileReader(filename));
			setFilename(filename);
			// With bTrim the first row, such as a header, is consumed without being counted.
			if (bTrim) {
				m_reader.next();
			}
		} catch (FileNotFoundException e) {
			throw CAcException.translateException(e, "open", "CCnvDenReader", null);
		}
		// Resets grouping state so a reader can be reopened.
		m_keepRec = null;
		m_lineNo = 0;
		m_bEOF = false;
	}

	/** ファイルを閉じる */
	public void close() throws CAcException
	{
		m_reader.close();
	}

	/** 一伝票分のデータを読み込む
	 * @return 一伝票分のデータ
	 * @throws CAcException 無効なデータが読み込まれた場合
	 */
	public CCnvDenRec read() throws CAcException
	{
		CCnvDenRec.CCnvDenLine	rec;

		// Consecutive lines of the same voucher are merged; a line from a new voucher ends the
		// current one, which is returned while that line starts the next. At end of file the last
		// voucher is returned once, then null on every later call.
		while (!m_bEOF) {
			if (!m_reader.next()) {
				m_bEOF = true;
				return m_keepRec;
			}
			++m_lineNo;

			rec = getDenRec(m_reader);
			if (rec == null) {
				continue;
			}
			rec.m_lineNo = m_lineNo;

			// 同一伝票チェック
			if (m_keepRec == null) {
				m_keepRec = new CCnvDenRec(m_SytemType,rec);
			} else if ( !m_keepRec.isSameDenpyo(rec)) {
				CCnvDenRec denRec = m_keepRec;
				m_keepRec = new CCnvDenRec(m_SytemType,rec);
				return denRec;
			} else {
				m_keepRec.addLine(rec);
			}
		}
		return null;
	}


	/*****************************************
	 ******** CCnvDenReader::private ********
	 *****************************************/
	/** ファイル名セット
	 *
	 * @param path
	 */
	private void setFilename(String path)
	{
		m_filename = new File(path).getName();
	}

	/** カンマをとって数値にする */
	protected static long stringToLong(String s)
	{
		// "1,234" gives 1234; unparsable text gives 0.
		s = s.replaceAll(",", "");
		long rc = 0;
		try {
			rc = Long.parseLong(s);
		} catch (NumberFormatException e) {
		}
		return rc;
	}

	/** intに変換、エラー時は０ */
	protected static int stringToInt(String s)
	{
		return stringToInt(s, 0);
	}

	/** intに変換、エラー時は引数値 */
	protected static int stringToInt(String s, int error)
	{
		int rc = error;
		try {
			// Parsed as double, so "12.7" gives 12.
			rc = Double.valueOf(s).intValue();
		} catch (NumberFormatException e) {
		}
		return rc;
	}

}
