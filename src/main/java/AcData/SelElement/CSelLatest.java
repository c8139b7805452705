package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelElement;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 表示件数の選択オブジェクト
 */
public class CSelLatest extends CSelElement {

	private static final long serialVersionUID = 1L;
	
	/** 選択された件数 */
    public int Kensu = 0;

    /**
     * <code>CSelLatest</code> オブジェクトを作成する
     * @param version 選択ID番号
     */
    public CSelLatest(int version) {
        super(version);
        Kensu = 0;
    }

    /**
     * 指定されている表示件数を取得する
     * @return 指定されている表示件数
     */
    public int get() {
        return Kensu;
    }

    /**
     * 表示件数を入れる。
     * @param cpflag 表示件数
     */
    public void set(int cpflag) {
        Kensu = cpflag;
    }

    /**
     * データベースのタイプを返す
     * @return データベースのタイプ
     */
    protected int getDbType() {
        return 0;
    }
    
    /**
     * 選択された内容をSQL文字列として返す
     * @param dbtype DBのタイプ
     * @param tablename テーブル名
     * @return SQL文字列
     */
    public String getSqlString(int dbtype, String tablename) {
        // The display count adds no SQL condition, so this always returns null.
        return null;
    }

    /**
     * 文字列に変換して返す
     * @return 文字列
     */
    public String toString() {
        // The runtime class name is used, so subclasses print their own name. For example,
        // "AcData.SelElement.CSelLatest : 20".
        return this.getClass().getName() + " : " + Kensu;
    }
    
    /**
     * 選択内容をXML形式で <code>wr</code> へ書き込む
     * @param wr 書き込み先
     * @return 書き込み成功ならtrue,そうでなければfalse
     */
    public boolean writeXmlContents(Writer wr) throws CAcException {

      // super class
      if( !super.writeXmlContents(wr) ) return false;

      writeXml(wr, "Kensu", Kensu);

      return true;
    }

    /**
     * XMLのタグが検出された時に呼ばれる
     * @param holder XMLの有効データがピックアップされた情報
     * @return 正しく実行されたらtrue,そうでなければfalse
     */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder){

      // super class
      if( super.onReadXmlContents(holder) ) return true;

      // holder.obj is cast to String, so any other type throws ClassCastException. Non-numeric
      // text throws NumberFormatException.
      if(      holder.name.equals("Kensu"))  { Kensu = Integer.parseInt((String) holder.obj); return true;}

      return false;
    }
}
