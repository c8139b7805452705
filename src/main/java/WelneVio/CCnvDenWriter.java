/*
 * Abstract base that writes converted vouchers as CSV to a work file or an object stream. Call
 * open, then write once per voucher, then close. write emits the subclass's first line before the
 * first voucher when asked. It then passes each journal line to writeLine and ends each row
 * itself.
 */
package WelneVio;

import AcData.CDenpyoLine;
import AcData.CDenpyoRec;

import CmData.CAcException;
import CmData.CCsvWriter;

import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;

/*****************************************************************************
 * 変換伝票の書き込み用の抽象クラス。
 * テンポラリファイル（ワークファイル）に対するCSV形式の書き込みを行う。
 * 
 * 仕訳単位の出力内容は各形式の実装に依存する。
****************************************************************************/
public abstract class CCnvDenWriter {

	/** テキストファイル用 */
	protected CCsvWriter m_writer;

	/** CSV出力件数 */
	protected int m_recCount;

	/**
	 * Whether the subclass header line is written before the first voucher.
	 */
	private boolean m_addFirstLine;
	
	/**
	 * オープン
	 * @throws CAcException
	 */
	public void open(String tmpFname, boolean addFirstLine) throws CAcException {
	
		m_writer = new CCsvWriter();
		try{
			m_writer.open(new FileWriter(tmpFname));
			// Resetting the count on each open makes the header appear once per opened output.
			m_recCount = 0;
		}catch(IOException ex){
			throw CAcException.translateException(ex, "open", "CCnvDenWriter", null);
		}
		
		m_addFirstLine = addFirstLine;
		
		return;
	}
	/**
	 * オープン
	 * @throws CAcException
	 */
	public void open(ObjectOutputStream os, boolean addFirstLine) throws CAcException {
	
		m_writer = new CCsvWriter();
		m_writer.open(os);
		m_recCount = 0;

		m_addFirstLine = addFirstLine;

		return;
	}

	public void close() throws CAcException {
		if(m_writer != null)
			m_writer.close();
		return;
	}
	/**
	 * ライター
	 * @param rec
	 * @throws CAcException
	 */
	public void write(CDenpyoRec rec)  throws CAcException{
		
		//------------------------------
		//初回書き込みのみ、CSV１行目イメージを追加する。
		//------------------------------
		if(m_recCount == 0 && m_addFirstLine == true) {
			writeFirstLine();	//継承先のCSV１行目イメージ出力処理
		}

		// Counts vouchers, not rows; it is raised before the lines are written.
		m_recCount++;

		int sz = rec.Meisai.size();
		for(int i = 0; i< sz; i++){
			CDenpyoLine line = (CDenpyoLine)rec.Meisai.get(i);
			
			//ライター実装部分
			writeLine(rec, line, i, sz);
			
			// 1仕訳の行末を書き込む
			try{
				// writeLine must not end the row itself; one end-of-line is written per journal
				// line.
				m_writer.writeEOL();
			}catch(IOException ex){
				throw CAcException.translateException(ex, "write", "CCnvDenWriter", null);
			}
		}

		return;
	}
	
	/****************************************************
	 * 仕訳単位の出力処理（仕訳単位のCSV形式は各ファイルによって異なる）
	 * @param dr 伝票レコード
	 * @param line 仕訳情報
	 * @param i	仕訳の並び
	 * @param lineCnt　伝票を構成する仕訳数（1伝票内の仕訳出力順序判断に使う）
	***************************************************/
	abstract protected void writeLine(CDenpyoRec dr, CDenpyoLine line, int i, int lineCnt)
	throws CAcException;

	//CSV１行目に追加する出力イメージ
	abstract protected void writeFirstLine()
	throws CAcException;	//書込み依存処理：各形式系にて具体化
}
