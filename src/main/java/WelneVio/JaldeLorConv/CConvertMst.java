/*
 * Drives a full replacement of a master. The constructor picks the reader for a system type.
 * execute reads every row and validates it into the shared error holder, and only when no error
 * was logged does it replace all records of the target CMstArray. The holder is created once per
 * instance and never reset, so a second execute keeps the earlier counts.
 */
package WelneVio.JaldeLorConv;

import AcData.CMstArray;

import WelneVio.CCnvDenConst;

import CmData.CAcException;
import CmData.CJalneNexRec;

import java.util.Vector;

public class CConvertMst {
	
	/** 標準形式 */
	public final static int SYSTEM_TYPE_BIZUPSTANDARD = 1;
	/** システムデータの一覧 */
	public static final CCnvDenConst.CSystemRec SystemList_Mst[] = {
		new CCnvDenConst.CSystemRec(SYSTEM_TYPE_BIZUPSTANDARD,	"標準形式")
		};	
	
	/** エラーホルダ */
	CCnvMstErrorHolder ErrorHolder;
	
	/** リーダ */
	CCnvMstReader Reader;

	/**
	 * コンストラクタ。システムの種類を指定
	 */
	public CConvertMst(int systemKbn){
		ErrorHolder = new CCnvMstErrorHolder();   // エラーホルダ
		
		switch(systemKbn){
        case SYSTEM_TYPE_BIZUPSTANDARD:
        	Reader = new CCnvTorihikisakiStandardReader();
            break;
    	default:
        	Reader = null;	
		}		
	}
	
	/**
	 * マスタ変換処理（全件入れ替え）を実行する。
	 * @param readFileName 読み取り元（コンバート元）ファイル名
	 * @param array 処理対象のMstArray
	 * @param hasHeader ヘッダー行あり = true、なし = false
	 * @return エラー件数
	 * @throws CAcException
	 */
	public int execute(String readFileName, CMstArray array, boolean hasHeader)
		throws CAcException
	{
						
		// オープン
		try{
		Reader.open(readFileName);
		} catch (CAcException e) {
			// Any failure to open is replaced by a new CAcException carrying 206 and the file
			// name, and the original exception is not passed on.
			throw new CAcException(206, readFileName, "", "");
		}
		
		// 総件数
		int nTotal = 0;  
		// 処理した件数
		int nShori = 0;
		// マスタレコード
		CCnvMstRec recMst;
		
		//マスタレコードを入れておくVector
		Vector ansMstRecArray = new Vector();
		

		try{
		while((recMst = Reader.read()) != null){
			// エラーが100件超えたら処理中断
			if(ErrorHolder.getErrorCount() >= 100){
				// 処理中断
				ErrorHolder.StoppedOver100Errors = true;
				// The limit is checked after the next row has been read, so the row that meets it
				// is dropped without validation and the loop ends.
				break;
			}
			if(hasHeader == true){
				// getlinno counts from 1, so with a header only the first row read is skipped.
				if (Reader.getlinno() == 1){
					continue;						
				}	
			}
			if(Reader.getItemCount() <= 0) continue;
			
			// ここから実際の処理
            
			++nTotal;
			// Both counters rise together, and nShori is set to zero later if any error exists;
			// for example, three rows with one logging an error report a total of 3 and 0
			// processed.
			++nShori;
			ErrorHolder.hasErrorPerLine = false;

			// 変換
			recMst.henkan(ErrorHolder);
			// Rows that logged an error are not collected, while rows with only warnings are.
			if(ErrorHolder.hasErrorPerLine){
			    continue; 
			}
			
			// マスタレコードをArrayに貯める
			ansMstRecArray.add(recMst.getMstRec());
		}

		// 総件数0ならエラー
		if(nTotal == 0){
			ErrorHolder.addErrorNO_DATA(Integer.MIN_VALUE, null);
        }
		
		//エラーが1件以上あったら、更新しない。
		if(ErrorHolder.getErrorCount() > 0){
			// 処理件数0件
			nShori = 0;
		} else {		
			// 全て処理をしたので、配列を入れ替える
			if (ansMstRecArray.size() > 0){
				 // Records are replaced only when the whole file validated, so the target array is
				 // either fully replaced or left as it was.
				 CJalneNexRec mm[] = (CJalneNexRec[]) ansMstRecArray.toArray(
						new CJalneNexRec[ansMstRecArray.size()]);
				 array.replaceAllInnerRecords(mm);	
			}
		}

		// 集計結果をセット
		ErrorHolder.setKekka(nTotal, nShori);

		} finally {
		Reader.close();
		}
		
		return ErrorHolder.getErrorCount();
	}
	
	/**
	 * エラーホルダーを取得する。
	 * @return エラーホルダー
	 */
	public CCnvMstErrorHolder getErrorHolder(){
		return ErrorHolder;
	}

}
