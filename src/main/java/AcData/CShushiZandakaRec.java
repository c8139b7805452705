/*
 * Balance record for one income or expenditure item, marked with Type 2 in its base fields and
 * holding the amount in Zandakakn behind the IZandakaRec accessors. The nested types add a summary
 * department or keep one balance per side index.
 */
package AcData;

/**
 * <p>収支残高レコード</p>
 */
public class CShushiZandakaRec extends CTargetRec implements IZandakaRec {
  public long Zandakakn;
  public CShushiItem ShuushiItem;

  /**
   * コンストラクタ
   */
  public CShushiZandakaRec(){
    Type = 2 ;
    Zandakakn = 0 ;
  }

  /**
   * getZandaka
   *
   * @return long
   */
  public long getZandaka() {
      return Zandakakn;
  }

  /**
   * setZandaka
   *
   * @param zandaka long
   */
  public void setZandaka(long zandaka) {
      Zandakakn = zandaka ;
  }

  /**
   * addZandaka
   *
   * @param zandaka long
   */
  public void addZandaka(long zandaka) {
      Zandakakn += zandaka ;
  }

  /**
   * subZandaka
   *
   * @param zandaka long   */
  public void subZandaka(long zandaka) {
      Zandakakn -= zandaka ;
  }

  /**
   * 集計部門付きの収支残高
   */
  public static class CShushiZandakaRecEx extends CShushiZandakaRec {
      public CBumonRec SumBumon = null; //集計部門
  }


  /**
   * 収支残高の作業用
   *
   *
   */
  public static class CShushiZandakaRecWk {
    public long[] Zandakakn ;
    public CShushiItem ShuushiItem;
    public CShushiZandakaRecWk(CShushiItem shushiItem, int maxTaishakuCount) {
      this.ShuushiItem = shushiItem;
      // Sized by maxTaishakuCount, so a negative count throws NegativeArraySizeException.
      Zandakakn = new long[maxTaishakuCount];
      for(int i = 0; i < maxTaishakuCount; i++) {
        Zandakakn[i] = 0;
      }
    }
  }
}
