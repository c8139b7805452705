/*
 * Evaluates row formulas against a CShikinguriDatas grid. The constructor compiles each detail
 * row's YoteiShiki and JitsuShiki strings into CSgExpression objects that are given this instance.
 * getExpVarValue resolves coded variable references, either against the grid at TsukiIndex or
 * against named values kept in HensuVals. Call setCurrentIndex before evaluating, because it sets
 * the row those references use.
 */
package AcData;

/**
計算クラス
*/
public class CShikinguriKeisan{
  private int TsukiIndex;
  private double[] HensuVals=null;
  private CSgExpression[] YoteiExps;
  private CSgExpression[] JitsuExps;
  private CShikinguriDatas Datas;
  private Class SgValClass=null;
  public CShikinguriDef Def;
  private int HensuSize;
  
  public CShikinguriKeisan(CShikinguriDatas datas,CShikinguriDef def){
    Datas=datas;
    Def=def;
    HensuSize=def.getHensuNamesSize();
    HensuVals=new double[HensuSize];
    SgValClass=(new CSgVal()).getClass();
    int Size=Def.getDetailSize();
    YoteiExps=new CSgExpression[Size];
    JitsuExps=new CSgExpression[Size];
    CShikinguriRec[] Recs=Def.getShikinguriRecs();
    for(int i=0;i<Size;i++){
      // A row without a formula leaves a null slot, so the getters can return null.
      if(Recs[i].YoteiShiki!=null){
        YoteiExps[i]=new CSgExpression(Recs[i].YoteiShiki,SgValClass,this);
      }
      if(Recs[i].JitsuShiki!=null){
        JitsuExps[i]=new CSgExpression(Recs[i].JitsuShiki,SgValClass,this);
      }
    }
  }
  public CSgExpression getYoteiExp(int Index){
    return YoteiExps[Index];
  }
  public void setYoteiExp(String Exp,int Index){
    YoteiExps[Index]=new CSgExpression(Exp,SgValClass,this);
  }
  public CSgExpression getJitsuExp(int Index){
    return JitsuExps[Index];
  }
  public void setCurrentIndex(int Index){
    TsukiIndex=Index;
  }
  public double getExpVarValue(int Code){
    // 上位ビットが参照種別、下位8ビットが変数インデックス
    int Type=Code & 0x00000F00;
    // For example, Code 0x203 gives Type 512 and HensuIndex 3, which reads variable 3 at
    // TsukiIndex-1. Any other Type returns -1.
    int HensuIndex=Code & 0x000000FF;
    double Val=-1;
    switch(Type){
    case 256:
      Val=Datas.getValue(TsukiIndex,HensuIndex);
      break;
    case 512:
      Val=Datas.getValue(TsukiIndex-1,HensuIndex);
      break;
    case 768:
      // The division is done in double, so a zero getJitsuSize gives Infinity or NaN rather than
      // an exception.
      Val=(double)Def.sumKingaku(Datas,HensuIndex)/Datas.getJitsuSize();
      break;
    case 1024:
      Val=HensuVals[HensuIndex];
      break;
    }
    return Val;
  }
  public int getIndex(String Name){
    // Names are matched against CShikinYoteiDef.HensuNames up to HensuSize, and no match returns
    // -1.
    if(HensuSize <= 0)return -1;
    for(int i=0;i<HensuSize;i++){
      if(CShikinYoteiDef.HensuNames[i].equals(Name)){
        return i;
      }
    }
    return -1;
  }
  public double getValue(String Name){
    if(HensuSize <= 0)return -1;
    for(int i=0;i<HensuSize;i++){
      if(CShikinYoteiDef.HensuNames[i].equals(Name)){
        return HensuVals[i];
      }
    }
    return -1;
  }
  public void setValue(String Name,double Val){
    if(HensuSize <= 0)return;
    for(int i=0;i<HensuSize;i++){
      if(CShikinYoteiDef.HensuNames[i].equals(Name)){
        HensuVals[i]=Val;
        break;
      }
    }
  }
}
