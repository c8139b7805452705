package AcData;

import java.io.Serializable;

/**
    * <p>消費税集計行データ</p>
 */
public class CShohizeiShukeiRec implements Serializable{

    public String   KamokuID         ;
    public int      Hyojijun         ;   // 科目表示順（正順）
    public int      Taishaku         ;   // 貸借

    public String   ZeiKbnID         ;   // 税区分
    public int      Z_Hyojijun       ;   // 税区分順（正順）
    public int      ZeiType          ;   // 税タイプ
  public char     JigyoKbn         ;   // 事業区分 0,1,2,3,4,5 C：ｸﾞﾙｰﾌﾟ
    public double   Zeiritsu         ;   // 税率
    public int      InoutKbn         ;   // 内外税区分 0:内税 1:外税 2:別記
    /**
     * isYunyu needs this to be 1 and InoutKbn to be 2 (別記) at the same time.
     */
    public int      YunyuKbn         ;   // 輸入区分 1:輸入

    /**
     * Transient, so Java serialization drops it and it is null after deserializing.
     */
    public transient  CZeiTypeRec ZeiTypeRec     ;  // 税区分マスターレコード
    public long     SumZeinuki       ;   // 税抜き額
    public long     SumZeigaku       ;   // 税額

    /** 内税判定 */
    public boolean isUchizei(){ return InoutKbn==0 ; }
    /** 外税判定 */
    public boolean isSotozei(){ return InoutKbn==1 ; }
    /** 別記判定 */
    public boolean isBekki(){ return InoutKbn==2 ; }
    /** 輸入判定 */
    public boolean isYunyu(){ return YunyuKbn== 1 && InoutKbn==2 ; }
    /** getJigyoKbn
     *  事業区分を数値で返す（'C'は0）
      */
    public int getJigyoKbn(){
      // 'C' maps to 0; a digit maps to its value, for example '3' gives 3. Any other character
      // gives its code minus the code of '0'.
      if( JigyoKbn=='C' )
        return 0 ;
      else
        return JigyoKbn-'0' ;

    }

  }
