package AcData;

/**
資金移動レコードクラス
*/
public class CShikinguriRec{
  public short ID; /** ID */
  public byte HyojiType;
  public byte HyojiLevel;
  public byte InputType;
  public byte ShukeiType;
  public byte JitsuTaishaku;
  /**
   * Each row holds debit CD, credit CD and a direction flag read by checkFitBoth, so rows need
   * three entries.
   */
  public short[][] ShikinguriCDs;
  public String Meisho;   /** 資金移動名・資金移動種別名 */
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
  @param ACds 繰り入れ元の資金移動CDの組
  @param AMeisho 名称
  @param AShikiMeisho 式名称
  @param AYoteiShiki 予定式
  @param AJitsuShiki 実績式
  */
  CShikinguriRec(int AID,int AHyojiType,int AHyojiLevel,int AInputType,int AShukeiType,int AJitsuTaishaku,
                      short[][] ACds,String AMeisho,String AShikiMeisho,String AYoteiShiki,String AJitsuShiki){
    // The byte and short casts keep only the low bits, e.g. 200 becomes -56 as a byte.
    ID=(short)AID;
    HyojiType=(byte)AHyojiType;
    HyojiLevel=(byte)AHyojiLevel;
    InputType=(byte)AInputType;
    ShukeiType=(byte)AShukeiType;
    JitsuTaishaku=(byte)AJitsuTaishaku;
    ShikinguriCDs=ACds;
    Meisho=AMeisho;
    ShikiMeisho=AShikiMeisho;
    YoteiShiki=AYoteiShiki;
    JitsuShiki=AJitsuShiki;
  }
  /**
   * YoteiShiki is null here, so no forecast expression is built for this record.
   */
  CShikinguriRec(int AID,int AHyojiType,int AHyojiLevel,int AInputType,int AShukeiType,int AJitsuTaishaku,
                short[][] ACds,String AMeisho,String AShikiMeisho,String AJitsuShiki){
    this(AID,AHyojiType,AHyojiLevel,AInputType,AShukeiType,AJitsuTaishaku,ACds,AMeisho,AShikiMeisho,null,AJitsuShiki);
  }
  /**
  繰入、繰越モード
  @return 0:転記なし、2:計算、
  */
  public int getFitMode(){
    // Clears bit 0, e.g. ShukeiType 3 gives 2.
    return (ShukeiType & ~1);
  }
  /**
  計算からの繰入
  @return true:有り、false:無し
  */
  public boolean endByFit(){
    // Bit 0 is the flag that getFitMode masks out.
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
    // True for ShukeiType 2 and 3 alike, since bit 0 is ignored.
    return ((ShukeiType & 0xFE)==0x02);
  }
  /**
  借方資金移動CDがこのレコードの繰り入れ元の借方資金移動CDと一致するかチェック
  @return true:繰入可、false:繰入不可
  */
  public boolean checkFitCD1(short CD){
    for(int i=0;i<ShikinguriCDs.length;i++){
      if(ShikinguriCDs[i][0]==CD){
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
    for(int i=0;i<ShikinguriCDs.length;i++){
      if(ShikinguriCDs[i][1]==CD){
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
    // D1 is tested first, so a match on both returns 0.
    if(checkFitCD1(D1))return 0;
    if(checkFitCD2(D2))return 1;
    return -1;
  }
  /**
  借方、貸方資金移動CDの組がこのレコードの繰り入れ元の資金移動CDの組と
  一致するかチェック
  @return 0:不一致、1:借方から貸方を繰入、−1:貸方から借方を繰入
  */
  public int checkFitBoth(short Drkr,short Crdr){
    for(int i=0;i<ShikinguriCDs.length;i++){
      if(ShikinguriCDs[i][0]==Drkr && ShikinguriCDs[i][1]==Crdr){
        // Only the first matching row counts; flag 0 gives 1, any other value -1.
        return ((ShikinguriCDs[i][2]==0)?1:-1);
      }
    }
    return 0;
  }
}
