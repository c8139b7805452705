package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelElement;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 期とサイクルの選択オブジェクト
 */
public class CSelKiCycle extends CSelElement {

	private static final long serialVersionUID = 1L;
	
    
    /** 期 */
    public int Kino;
    
    /** サイクル */
    public int Cycle;

    /**
     * コンストラクタ
     * @param ver int 選択Version
     */
    public CSelKiCycle(int ver) {
      // Both values start at -1 when only a version is given.
      super(ver);
      Kino     = -1;
      Cycle   = -1;
    }

    /**
     * コンストラクタ
     * @param ver int 選択Version
     * @param ki int 期
     * @param cyc int サイクル
     */
    public CSelKiCycle(int ver, int ki, int cyc) {
      super(ver);
      Kino   = ki;
      Cycle  = cyc;
    }

    /**
     * 選択されている期とサイクル
     * @param ki int 期
     * @param cyc int サイクル
     * @return int 0
     */
    public int set(int ki, int cyc) {
      // All setters in this class always return 0.
      Kino  = ki;
      Cycle = cyc;
      return 0;
    }

    /**
     * 選択されている期
     * @param ki int 期
     * @return int 0
     */
    public int setKino(int ki){
      Kino = ki;
      return 0;
    }
    /**
     * 選択されているサイクル
     * @param cyc int サイクル
     * @return int 0
     */
    public int setCycle(int cyc) {
      Cycle = cyc;
      return 0;
    }

    /**
     * 選択された期を取得
     * @return int
     */
    public int getKino() {
      return Kino;
    }

    /**
     * 選択されたサイクルを取得
     * @return int
     */
    public int getCycle() {
      return Cycle;
    }

    /**
     * 空のstringを返す
     * @return String
     */
    public String getSqlString(int dbtype, String tablename) {
        // Returns an empty string, not null; period and cycle add no SQL condition here.
        return "";
    }

    /**
     * データベースのタイプを返す
     * @return int
     */
    protected int getDbType() {
        return 0;
    }

    /**
     * 設定された内容をXMLとして保存する
     * @param wr Writer
     * @return boolean
     */
    public boolean writeXmlContents(Writer wr) throws CAcException {

      // super class
      if( !super.writeXmlContents(wr) ) return false;

      // Reading matches by tag name, so the write order does not matter.
      writeXml(wr, "Cycle",  Cycle);
      writeXml(wr, "Kino",   Kino);

      return true;
    }

    /**
     * XMLのタグが検出された時に呼ばれる
     * @param holder CXmlHolder
     * @return boolean
     */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder){

      // super class
      if( super.onReadXmlContents(holder) ) return true;

      // Values are parsed from toString(), so any holder type whose text is an integer works.
      // Non-numeric text throws NumberFormatException.
      if(      holder.name.equals("Cycle"))  this.Cycle = Integer.parseInt(holder.obj.toString());
      else if( holder.name.equals("Kino"))   this.Kino  = Integer.parseInt(holder.obj.toString());
      else                                   return false;

      return true;
    }

}
