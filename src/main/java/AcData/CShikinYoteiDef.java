/*
 * Extends the actual-period cash-flow definition so that the computed rows (InputType INPUT_INIT)
 * of the forecast periods after the actual periods are evaluated too. Both the after-read and
 * after-input paths go through calcYotei, which runs each row's expression for each period up to
 * the actual plus monthly definition counts and writes the result into the data.
 */
package AcData;

import CmData.CAcException;

/*****************************************

   　　　資金繰表　予定定義

*****************************************/

/**
 * 実績定義と同じ行で、実績期間に続く予定期間の集計行を計算する。
 * 予定期間の明細行は手入力の値をそのまま使う。
 */
public class CShikinYoteiDef extends CShikinJitsuDef9{

/** 予定式で使う変数名（この定義では変数なし） */
public static final String[] HensuNames = {};

public int getHensuNamesSize(){
	return HensuNames.length;
}

public int getInputType( int i ){
	return MyShikinguriRecs[i].InputType;
}

/**
 * 実績期間を計算した後、予定期間の集計行を計算する
 */
public void calcAfterRead( CShikinguriDatas pDatas ) throws CAcException{
	super.calcAfterRead( pDatas );
	calcYotei( pDatas , getJitsuDefSize() );
}

/**
 * 入力のあった期間以降の集計行を再計算する
 * @param data 資金繰データ
 * @param i 期間インデックス
 * @param j 定義インデックス
 */
public void calcAfterInput( CShikinguriDatas data , int i , int j ) throws CAcException{
	// Clamping to getJitsuDefSize keeps an edit in an actual period from recomputing actual
	// periods here; e.g. i=2 with 12 actual periods starts at 12.
	calcYotei( data , Math.max( i , getJitsuDefSize() ) );
}

private void calcYotei( CShikinguriDatas pDatas , int from ) throws CAcException{
 try{
	CShikinguriKeisan9 keisan = new CShikinguriKeisan9( pDatas , this );
	int end = getJitsuDefSize() + getTsukiDefSize();
	for( int i = from ; i < end ; i++ ){
		keisan.setCurrentIndex( i );
		for( int defIdx = 0 ; defIdx < MyShikinguriRecs.length ; defIdx++ ){
			// 入力行は手入力の値を使う
			if( MyShikinguriRecs[defIdx].InputType != INPUT_INIT ) continue;
			CSgExpression9 exp = keisan.getJitsuExp( defIdx );
			if( exp != null )
				pDatas.setValue( i , defIdx , ((CSgVal)exp.evaluate()).getLong() );
		}
	}
 }catch( Exception e ){
	throw catchException( e , "calcYotei" );
 }
}

};
