/*
 * Filters and orders CEasyRec entries for the simplified detail entry. isMatch tests one record
 * against every selection element and rejects on the first mismatch, and sortVect sorts the
 * results by DenDate. When a SEL_LATESTDENPYO element is present, the sort is descending and the
 * list is cut to its Kensu count, so only the newest entries remain.
 */
package AcData;

import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelLatestDenpyo;
import AcData.SelElement.CSelTorihikiBunrui;
import AcData.SelElement.CSelTorihikisaki;

import CmData.CSelDate;
import CmData.CSelElement;

import java.util.Vector;

/**
 *<p>
 *ACTOL の明細入力簡易版のTrgArrayです.<br/>
 *明細入力は一般的なTrgArrayとは若干違う動作をするので 変更部分のみを オーバーライドしてあります.
 *</p>
 * @see AcData.CTrgArray;
 *
 */
public class CEasyTrgArray extends CTrgArray {

	protected String getXmlFileName()
	{
		return "EasyTrgArray";
	}

	/**
		　指定のオブジェクトがSelInfo条件に一致しているかを判断して返します。<BR>
		@param	compObj	目標のデータ
		@param	selInfo	判断の根拠となる条件ファイル
		@return	一致したらtrue,一致しなければfalse
	 */
	protected boolean isMatch(Object compObj, CSelInfo selInfo)
	{
		CShiwake shiwake;
		CSelHojokamokuRec selKamoku;

		CEasyRec easyDen = (CEasyRec)compObj;
		int sl = selInfo.SelElements.size();
		CSelElement element;

		for(int i = 0; i < sl; i++)//そのセレクトエレメントに当てはまるかの判断を行う。
		{
			element = (CSelElement)selInfo.SelElements.get(i);
			switch(element.SelType)
			{
				case CSelElement.SEL_DATE://日付
					CSelDate selDate = (CSelDate)element;
					if(selDate.StObj != null)
					{
						// The range is half-open: a record dated on StObj matches, and one dated
						// on EnObj does not.
						if(easyDen.DenDate.compareTo(selDate.StObj) < 0) return false;
					}
					if(selDate.EnObj != null)
					{
						if(easyDen.DenDate.compareTo(selDate.EnObj) >= 0) return false;
					}
					break;
				case CSelElement.SEL_KAMOKU://科目
					selKamoku = (CSelHojokamokuRec)((CSelKamoku)element).IDs.get(0);//ACTOLの場合、キー値はKamokuRecの[0]のもののみで検索をかける。
					shiwake = easyDen.Kinshu.get(0);//ACTOLの場合、明細はKinshu[0]のもののみで検索をかける。
					// A match needs both KamokuIDs set and equal, and the HojokamokuIDs either
					// both null or both set and equal; every other combination rejects.
					if(shiwake.KamokuID == null && selKamoku.KamokuID == null) return false;
					if(shiwake.KamokuID != null && selKamoku.KamokuID != null)
					{
						if(!shiwake.KamokuID.equals(selKamoku.KamokuID))return false;
						if(shiwake.HojokamokuID == null && selKamoku.HojokamokuID == null) break;//補助科目が双方とも未設定なら一致とする。
						if(shiwake.HojokamokuID != null && selKamoku.HojokamokuID != null)
						{
							if(!shiwake.HojokamokuID.equals(selKamoku.HojokamokuID))return false;
						}
						else if(shiwake.HojokamokuID != null && selKamoku.HojokamokuID == null)
						{
							return false;
						}
						else return false;
					}
					else if(shiwake.KamokuID != null && selKamoku.KamokuID == null)
					{
						return false;
					}
					else return false;
					break;
				// SEL_FUSEN and SEL_LATESTDENPYO do not filter here; the latter is applied in
				// sortVect.
				case CSelElement.SEL_FUSEN:
					break;
				case CSelElement.SEL_TORIHIKISAKI://取引先
					CSelTorihikisaki selTorihiki = (CSelTorihikisaki)element;
					// An empty selection means no restriction; otherwise only its first entry is
					// compared.
					if(selTorihiki.size() > 0){
						if(!((CEasyRec)compObj).TorihikisakiID.equals(selTorihiki.get(0))) return false;
					}
					break;
				case CSelElement.SEL_LATESTDENPYO://最新伝票
					break;
				case CSelElement.SEL_TORIHIKIBUNRUI://取引分類
					CSelTorihikiBunrui selTorihikiBunrui = (CSelTorihikiBunrui)element;
					if(selTorihikiBunrui.size() > 0){
						if(!((CEasyRec)compObj).TorihikiBunruiID.equals(selTorihikiBunrui.get(0))) return false;
					}
					break;
				default:
					// Unknown element types are only logged and do not reject the record.
					System.out.println("＜＜＜想定していないselInfoです！！！＞＞＞" + element.SelType);
			}
		}
		return true;
	}
	/**
		　指定のVectorを伝票日付でソートします。最新伝票の条件があれば並び順を逆にし、その件数までに切り詰めます。
		@param	vec		対象のVector
		@param	selInfo	並び順と件数を決める条件
		@return	ソート済のVector（引数のVectorそのもの）
	 */
	protected java.util.Vector sortVect(java.util.Vector vec, CSelInfo selInfo)
	{
		//selInfoにより昇順・降順を決める
		boolean asc = true;
		CSelLatestDenpyo latestDenpyo = null;

		int sl = selInfo.SelElements.size();
		CSelElement element;
		for(int i = 0; i < sl; i++)
		{
			element = (CSelElement)selInfo.SelElements.get(i);
			if(element.SelType == CSelElement.SEL_LATESTDENPYO)//最新伝票
			{
				asc = false;
				latestDenpyo = (CSelLatestDenpyo)element;
				break;
			}
		}

		Object wk;
		// An in-place bubble sort, so the caller's Vector is reordered and returned.
		for(int i = vec.size() - 1; i >= 0; i--)
		{
			for(int j = 0; j < i; j++)
			{
				// ^ binds looser than <=, so ascending order swaps when the left date is later and
				// descending order swaps when it is not later. For example, ascending dates 3,1
				// give a positive compare and are swapped to 1,3.
				if(asc ^ compareRec(vec.get(j), vec.get(j+1)) <= 0)
				{
					wk = vec.get(j);
					vec.set(j,vec.get(j+1));
					vec.set(j+1,wk);
				}
			}
		}
		if(latestDenpyo != null)
		{
			int end = latestDenpyo.Kensu;
			if(vec.size() > end)
			{
				// Entries from index Kensu onward are removed; for example, 10 entries with Kensu
				// 3 keep indices 0 to 2, and Kensu 0 empties the list.
				for(int i = vec.size() - 1; i >= end; i--)
				{
					vec.remove(i);
				}
			}
		}
		return vec;
	}
	/**
		　返す値によりvalue値と比較して昇順・降順をさだめる。<BR>
	 */
	int compareRec(Object obj1, Object obj2)
	{
		//明細入力用なのでこっちは単にEasyDenにキャストして返す。
		CEasyRec arg1 = (CEasyRec)obj1;
		CEasyRec arg2 = (CEasyRec)obj2;
		return arg1.DenDate.compareTo(arg2.DenDate);
	}
}
