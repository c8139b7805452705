/*
 * Edits the department-group master, a tree of rows in Lines whose first row heads one pattern.
 * selectRec picks the rows to send and sets ReplaceFlg from the head row's status; update then
 * sends them through EjbMstTable by replace or write. Afterwards update reconciles Lines: deleted
 * rows are removed, new rows receive the returned IDs, children are relinked to those IDs, and
 * every sent row is marked OLD.
 */
package AcData;

import AcData.MstRec.CBumonGrpMst;
import AcData.MstRec.CMstTreeRec;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CJalneNexRec;

/**
*	部門グループマスタテーブルArrayクラス
*	<pre>
*	▼木構造を使用するマスタの編集クラス。
*	▼dataは　update()メソッドを呼ぶことで
*	ＤＢに反映される。
*	新しいPatternIDはNewPatternIDにセットされる。
*  </pre>
*/
public class CBumonGrpMstArray extends CMstTreeArray{

  	/**
  	*  	コンストラクタ
	*/
    public CBumonGrpMstArray() throws CAcException{
  	}

	/**
  	*  	更新メソッド
	*	<div><b>使い方：</b>
	*	<pre>
	*	▼変更があったレコードをデータベースに一括登録し、
	*	返されたIDで配列を更新する。
	*	</pre>
	*/
    public boolean update() throws CAcException {
      if( isReceiving() ) {
        // A pending read is cancelled before writing so the handle is not in the middle of
        // receiving.
        EjbMstTable.readCancel(handle);
        stopReceiving();
      }

      // Lines is walked as a half-open range, min inclusive and max exclusive.
      int min = Lines.getMinIndex();
      int max = Lines.getMaxIndex();
      CJalneNexRec[] data = selectRec();

      if ( data != null ) {
        try{

          String[] ids;
          // ReplaceFlg was set by selectRec: true when the head row itself changed.
          if( ReplaceFlg == true ) {
            ids = EjbMstTable.replaceRecs( handle, (CAcRec[])(Object)data );
          }
          else {
            ids = EjbMstTable.writeRecs( handle, (CAcRec[])(Object)data ); 
          }
          // BasicIDstr, when set, wins over the first returned ID as the new pattern ID.
          if( this.BasicIDstr != null ) {
            this.NewPatternID = this.BasicIDstr;
          }
          else if( ids != null ) {
            this.NewPatternID = ids[0];
          }

          // IDの更新	削除レコードは配列から除く
          int lastIndex = ids.length -1;
          for( int i = max-1; i>=min; i-- ) {
            CMstTreeRec getData = (CMstTreeRec)Lines.get(i);
            if( getData.getStatus() == CAcRec.DELETE ) {
              Lines.remove(i);
              lastIndex--;
            }
            else if( getData.getStatus() == CAcRec.OLD ||
                     getData.getStatus() == CAcRec.READ_ONLY ||
                     getData.isBlank() == true ) {
              continue;
            }
            else {
              if( getData.getStatus() == CAcRec.NEW ) {
                String oldID = getData.ID;
                getData.ID = ids[lastIndex];
                ((CBumonGrpMst)getData).PatternID = this.NewPatternID;
                // An ID starting with "N" is a temporary one, so later rows that named it as
                // parent must be relinked to the stored ID.
                if( oldID.substring(0,1).equals("N") == true ) {
                  // 子オブジェクトの親 ID を新しい ID に付け替える
                  if( i == min ) {
                    // The head row at min becomes its own parent.
                    getData.ParentID = getData.ID;
                  }
                  int max2 = Lines.getMaxIndex();
                  for( int j=i+1; j<max2; j++ ) {
                    CMstTreeRec ref = (CMstTreeRec)Lines.get(j);
                    if( ref.ParentID.equals(oldID) == true ) {
                      ref.ParentID = getData.ID;
                    }
                  }
                }
              }
              // Marking the row OLD keeps the next selectRec from sending it again.
              getData.Status = CAcRec.OLD;
              Lines.set( i, getData );
              lastIndex--;
            }
          }
        } catch ( Exception ex ) {
          throw catchException( ex, "update" );
        }
        // The timer restarts only after rows were actually written; with no changes the method
        // returns true without writing.
        startHelloTimer();
        return true;
      }
      return true;
    }

	/**
  	*  	登録データ作成メソッド
	*	<div><b>使い方：</b>
	*	<pre>
	*	▼変更のあったレコードを抽出し、リプレースフラグを設定する。
	*	▼変更がなければnullを返す。
	*	</pre>
	*/
	protected CJalneNexRec[] selectRec(){

		int getCount = 0;
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();

		// 先頭のレコードがPatternIDを持っているはず
		CBumonGrpMst head = (CBumonGrpMst)Lines.get(min);
		// The head row's status decides how the whole pattern is sent, and its ID becomes every
		// child's PatternID.
		int status = head.getStatus();
		String patID = head.ID;
		if( head.PatternID == null || head.PatternID.equals("")) {
			head.PatternID = head.ID;
		}

		// リプレース
		if ( status == CAcRec.UPDATE || 
						status == CAcRec.NEW || 
						status == CAcRec.DELETE ) {
			++getCount;
			ReplaceFlg = true;
		}
		else{
			ReplaceFlg = false;
		}
		head.YukoKikan = head.getYukoKikan();

		// Blank rows still receive the PatternID but are neither counted nor sent.
		for( int i=min+1;i<max;i++ ) {
			CBumonGrpMst set = (CBumonGrpMst)Lines.get(i);
			set.PatternID = patID;
			if( set.isBlank() ){
				continue;
			}
			// When the head is updated, every non-blank child is sent, and rows not NEW or DELETE
			// are forced to UPDATE.
			if ( status == CAcRec.UPDATE ) {
				if( set.Status != CAcRec.NEW && set.Status != CAcRec.DELETE ) {
					set.setStatus( CAcRec.UPDATE );
				}
				++getCount;
			}
			else if ( status == CAcRec.DELETE ) {
				// A new child that was never stored cannot be deleted, so it becomes OLD and is
				// dropped from the batch.
				if ( set.getStatus() == CAcRec.NEW ) {
					set.Status = CAcRec.OLD;
				}
				else{
					set.setStatus( CAcRec.DELETE );
					++getCount;
				}
			}
			else{
				// When the head is unchanged or new, only children that themselves changed are
				// counted.
				if ( set.Status == CAcRec.NEW || set.Status == CAcRec.UPDATE || set.Status == CAcRec.DELETE ) {
					++getCount;
				}
			}
		}

		if( getCount == 0 ) {
			return null;
		}

		CBumonGrpMst[] recs = new CBumonGrpMst[getCount];
		int l=0;
		// This second pass must select exactly the rows counted above, or recs would have a gap or
		// overflow.
		for( int n=min ; n<max; n++) {
			CBumonGrpMst chkrec = (CBumonGrpMst)Lines.get(n);
			if( chkrec.getStatus() == CAcRec.OLD ||
          chkrec.getStatus() == CAcRec.READ_ONLY ||
          chkrec.isBlank() ) {
					continue;
			}
			recs[l++] = chkrec;
		}
		return recs;

  }

}
