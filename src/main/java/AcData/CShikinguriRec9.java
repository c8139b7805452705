package AcData;

/**
資金移動レコードクラス
*/
public class CShikinguriRec9{
  public short ID; /** ID */
  public byte HyojiType;
  public byte HyojiLevel;
  public byte InputType;
  public byte ShukeiType;
  public byte JitsuTaishaku;
  /**
   * Debit and credit candidates sit in separate arrays whose lengths may differ.
   */
  public short[] ShikinguriCD1;
  public short[] ShikinguriCD2;
  public String Meisho;   /** 登録名称 */
  public String ShikiMeisho; /** 変数名・式名称 */
  public String YoteiShiki;  /** 予定式 */
  public String JitsuShiki;   /** 実績式 */
  /**
  @param AID ID
  @param AHyojiType 表示種別
  @param AHyojiLevel 表示レベル
  @param AInputType 入力種別
  @param AShukeiType 集計種別
  @param AJitsuTaishaku 実績の貸借
  @param ACD1 繰り入れ元の借方資金移動CD
  @param ACD2 繰り入れ元の貸方資金移動CD
  @param AMeisho 名称
  @param AShikiMeisho 式名称
  @param AYoteiShiki 予定式
  @param AJitsuShiki 実績式
  */
  CShikinguriRec9(int AID,int AHyojiType,int AHyojiLevel,int AInputType,int AShukeiType,int AJitsuTaishaku,
                      short[] ACD1,short[] ACD2,String AMeisho,String AShikiMeisho,String AYoteiShiki,String AJitsuShiki){
    // Narrowing casts keep the low bits, e.g. 300 as a byte becomes 44.
    ID=(short)AID;
    HyojiType=(byte)AHyojiType;
    HyojiLevel=(byte)AHyojiLevel;
    InputType=(byte)AInputType;
    ShukeiType=(byte)AShukeiType;
    JitsuTaishaku=(byte)AJitsuTaishaku;
    ShikinguriCD1=ACD1;
    ShikinguriCD2=ACD2;
    Meisho=AMeisho;
    ShikiMeisho=AShikiMeisho;
    YoteiShiki=AYoteiShiki;
    JitsuShiki=AJitsuShiki;
  }
  CShikinguriRec9(int AID,int AHyojiType,int AHyojiLevel,int AInputType,int AShukeiType,int AJitsuTaishaku,
                short[] ACD1,short[] ACD2,String AMeisho,String AShikiMeisho,String AJitsuShiki){
    // Passes null for YoteiShiki, so no forecast expression is compiled for this record.
    this(AID,AHyojiType,AHyojiLevel,AInputType,AShukeiType,AJitsuTaishaku,ACD1,ACD2,AMeisho,AShikiMeisho,null,AJitsuShiki);
  }
  /**
  繰入、繰越モード
  @return 0:転記なし、2:計算、
  */
  public int getFitMode(){
    // Bit 0 is cleared, e.g. ShukeiType 3 yields 2.
    return (ShukeiType & ~1);
  }
  /**
  計算からの繰入
  @return true:有り、false:無し
  */
  public boolean endByFit(){
    return ((ShukeiType & 0x01) != 0);
  }
  /**
  資金移動種別の貸借
  @return true:借方、false:貸方
  */
  public boolean isKarikata(){
    return (JitsuTaishaku==0);
  }
  /**
  前月決算済からの計算かどうか
  @return true:決算からの繰越、false:前月残からの繰越
  */
  public boolean isGesho(){
    // Both 2 and 3 return true because bit 0 is masked off.
    return ((ShukeiType & 0xFE)==0x02);
  }
  /**
  借方資金移動CDがこのレコードの繰り入れ元の借方資金移動CDと一致するかチェック
  @return true:繰入可、false:繰入不可
  */
  public boolean checkFitCD1(short CD){
    for(int i=0;i<ShikinguriCD1.length;i++){
      if(ShikinguriCD1[i]==CD){
        return true;
      }
    }
    return false;
  }
  /**
  貸方資金移動CDがこのレコードの繰り入れ元の貸方資金移動CDと一致するかチェック
  @return true:繰入可、false:繰入不可
  */
  public boolean checkFitCD2(short CD){
    for(int i=0;i<ShikinguriCD2.length;i++){
      if(ShikinguriCD2[i]==CD){
        return true;
      }
    }
    return false;
  }
  /**
  借方、貸方資金移動CDのどちらかがこのレコードの繰り入れ元の資金移動CDと
  一致するかチェック
  @return 0:借方で一致、1:貸方で一致、−1:いずれも不一致
  */
  public int checkFitEither(short D1,short D2){
    // D1 is tried first, so a match on both gives 0.
    if(checkFitCD1(D1))return 0;
    if(checkFitCD2(D2))return 1;
    return -1;
  }
  /**
  借方、貸方資金移動CDの組がこのレコードの繰り入れ元の資金移動CDの組と
  一致するかチェック
  @return true:一致、false:不一致
  */
  public boolean checkFitBoth(short Drkr,short Crdr){
    // Each side is matched on its own, not by index: CD1 {1,2} and CD2 {5,6} accept (1,6). Unlike
    // CShikinguriRec this gives no direction.
    return checkFitCD1(Drkr) && checkFitCD2(Crdr);
  }
}
