/*
 * Checks a start and end date held in two CAcText fields. onConfirmShori runs as one field is
 * confirmed, reformats its text and, on ENTER, checks it. errorCheck checks both fields at once.
 * getSelDateRangeKey builds the key from what is entered. Errors come back as a CErrInfo holding
 * an error number and the field it belongs to, and null means no error.
 */
package AlnoVel;

import CmData.CDateRec;
import CmData.CSelDateRangeKey;

import javax.swing.JComponent;

public class CDateRangeKeyControl {
  private CAcText txtSttDeteKey = new CAcText();
  private CAcText txtEndDeteKey = new CAcText();
  // 開始日・終了日の入力コンポーネントを受け取る。
  public CDateRangeKeyControl(CAcText start, CAcText end) {
    txtSttDeteKey = start;
    txtEndDeteKey = end;
  }
  // 入力確定時に整形とチェックを行い、エラー情報を返す
  public CErrInfo onConfirmShori(SyreLiaEvent e) {
    JComponent cp = (JComponent) e.Source; // personal component
    // 1.イベント元が未入力の場合は何もしない
    String sttDeteKey = txtSttDeteKey.getText();
    String endDeteKey = txtEndDeteKey.getText();
    if( e.Source==txtSttDeteKey ) {
      if( sttDeteKey==null || sttDeteKey.trim().length()==0 ) return null;
    } else if ( e.Source==txtEndDeteKey ) {
      if( endDeteKey==null || endDeteKey.trim().length()==0 ) return null;
    }
    // 2.入力値を整形して表示する
    int errno = 0;
    CDateRec sttdate = null, enddate = null;
    if( sttDeteKey==null || sttDeteKey.trim().length()==0 ) sttdate = null; else sttdate = new CDateRec(sttDeteKey);
    if( endDeteKey==null || endDeteKey.trim().length()==0 ) enddate = null; else enddate = new CDateRec(endDeteKey);
    CDateRec curdate;
    // The field that raised the event is rewritten with the formatted date.
    if( e.Source==txtSttDeteKey ) curdate = sttdate; else curdate = enddate;
    ((CAcText)cp).setText(curdate.format());
    // 3.EntryEventが"ENTER"のみ形式チェック・BetWeen形式チェックの必要がある。
    //   まず書式エラーがあるかどうか見る。
    if( (null != curdate) && (e.Command == "ENTER") ) {
      errno = curdate.checkDate();
      if( errno !=0 ) return new CErrInfo(errno, cp);
      if(e.Command=="ENTER") {
        if( (txtEndDeteKey!=cp) ) return null; // 終了日の確定時のみ範囲チェックする
        if( (sttdate ==null) || (enddate==null) ) return null; // 片方が未入力
        // compareTo above 0 means the start date is after the end date, reported as error 61.
        errno = (sttdate.compareTo(enddate)>0) ? 61 : 0 ;
        return (errno==0) ? null : new CErrInfo(errno, txtEndDeteKey );//終了日側のエラーとする
      }
    }
    return null;
  }
  // 入力値を順にチェックしていく
  public CErrInfo errorCheck() {
    // 記録エリア
    int errno = 0; JComponent cp;
    // 1.コンポーネントより具体値を取得しCDateRecに変換
    String sttDeteKey = txtSttDeteKey.getText();
    String endDeteKey = txtEndDeteKey.getText();
    CDateRec sttdate = null, enddate = null;
    // 2.書式エラーをみる。
    if( sttDeteKey!=null && sttDeteKey.trim().length()!=0 ) {
      cp = txtSttDeteKey;
      sttdate = new CDateRec(sttDeteKey);
      errno = sttdate.checkDate();
      if( errno!=0) return new CErrInfo(errno, cp);
    }
    if( endDeteKey!=null && endDeteKey.trim().length()!=0 ) {
      cp = txtEndDeteKey;
      enddate = new CDateRec(endDeteKey);
      errno = enddate.checkDate();
      if( errno !=0 ) return new CErrInfo(errno, cp);
    }
    // 3.範囲チェック
    if( (sttdate!=null && enddate!=null) ) {
      cp = txtEndDeteKey;
      errno = sttdate.compareTo(enddate) > 0 ? 61 : 0 ;
      if( errno!=0) return new CErrInfo(errno,cp);
    }
    // エラーなし
    return null;
  }
  // 入力された日付範囲キーを返す。どちらも未入力ならnull。
  public CSelDateRangeKey getSelDateRangeKey() {
    String sttDeteKey = txtSttDeteKey.getText();
    String endDeteKey = txtEndDeteKey.getText();
    CDateRec sttdate = null, enddate = null;
    CSelDateRangeKey rangekey = null;
    if(sttDeteKey==null || sttDeteKey.trim().length()==0 ) sttdate = null; else sttdate = new CDateRec(sttDeteKey);
    if(endDeteKey==null || endDeteKey.trim().length()==0 ) enddate = null; else enddate = new CDateRec(endDeteKey);
    // One side may be null when only one field is filled.
    if(sttdate==null && enddate==null) rangekey = null; else rangekey = new CSelDateRangeKey(sttdate, enddate);
    return rangekey;
  }
  // エラー保存専用
  public class CErrInfo {
    public int    m_ErrNo;
    public JComponent m_ErrCompo;
    public CErrInfo(int errNo, JComponent errcp) {
      m_ErrNo = errNo;
      m_ErrCompo = errcp;
    }
  }
}
