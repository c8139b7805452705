/*
 * Defines the fixed row layout of the monthly cash ledger actuals: the opening balance, eleven
 * receipt rows and their total, fifteen payment rows and their total, then the surplus or
 * shortfall and the closing balance. A row's position in ShikinguriRecs is its definition index.
 * getDetailSize reports how many rows there are, and getDefIndex uses these positions for the
 * summary rows. calcAfterRead builds a CShikinguriKeisan9 over the loaded data and this definition
 * and passes both to calcJitsu.
 */
package AcData;

import CmData.CAcException;

/*****************************************

   　　　出納帳　実積定義

*****************************************/

public class CShikinJitsuDef9 extends CShikinguriDef9{

private static final int JITSU_MAX = 6;

/**
 * Order matters here: index 0 is the opening balance, 1 to 11 are receipts, 12 is the receipt
 * total, 13 to 27 are payments, 28 is the payment total, 29 is the surplus and 30 is the closing
 * balance. Adding or moving a row shifts the indexes hard-coded in getDefIndex. The last argument
 * of each summary row is an expression over other row titles, for example the closing balance as
 * opening balance plus surplus.
 */
public static final CShikinguriRec9[] ShikinguriRecs = 
{
 new CShikinguriRec9( 10, 3, 2, 0, 2,  0,CD_010,CD_000,"月初資金在高","月初資金在高","前月.月末資金在高")

//収入
,new CShikinguriRec9(110, 1, 1, 1,11, 2,CD_010,CD_110,"現金売上"		,"現金売上"	,null)
,new CShikinguriRec9(140, 1, 1, 1,11, 2,CD_010,CD_120,"売掛現金回収"		,"売掛現金回収"	,null)
,new CShikinguriRec9(190, 1, 1, 1,11, 2,CD_010,CD_130,"受取手形決済"		,"受取手形決済"	,null)
,new CShikinguriRec9(191, 1, 1, 1,11, 2,CD_010,CD_160,"未収入金"		,"未収入金"	,null)
,new CShikinguriRec9(192, 1, 1, 1,11, 2,CD_010,CD_170,"前受金"		,"前受金"	,null)
,new CShikinguriRec9(200, 1, 1, 1,11, 2,CD_010,CD_140,"手形割引"		,"手形割引"	,null)
,new CShikinguriRec9(230, 1, 1, 1,11, 2,CD_010,CD_270,"短期借入金"		,"短期借入金"	,null)
,new CShikinguriRec9(231, 1, 1, 1,11, 2,CD_010,CD_280,"長期借入金"		,"長期借入金"	,null)
,new CShikinguriRec9(232, 1, 1, 1,11, 2,CD_010,CD_290,"定期性預金取崩"	,"定期性預金取崩"	,null)
,new CShikinguriRec9(233, 1, 1, 1,11, 2,CD_010,CD_180,"固定資産売却"		,"固定資産売却"	,null)
,new CShikinguriRec9(240, 1, 1, 1, 7, 2,CD_010,CD_999,"その他収入"		,"その他収入"		,null)

,new CShikinguriRec9(390, 3, 1, 0, 0, 2,CD_000,CD_000,"営業収入合計"	,"営業収入合計","現金売上+売掛現金回収+受取手形決済+未収入金+前受金+手形割引+短期借入金+長期借入金+定期性預金取崩+固定資産売却+その他収入")

//支出
,new CShikinguriRec9(410, 2, 1, 1,11, 2,CD_210,CD_010,"現金仕入"		,"現金仕入"	,null)
,new CShikinguriRec9(440, 2, 1, 1,11, 2,CD_220,CD_010,"買掛現金支払"		,"買掛現金支払"	,null)
,new CShikinguriRec9(490, 2, 1, 1,11, 2,CD_230,CD_010,"支払手形決済"		,"支払手形決済"	,null)
,new CShikinguriRec9(491, 2, 1, 1,11, 0,CD_300,CD_010,"未払金"		,"未払金"	,null)
,new CShikinguriRec9(492, 2, 1, 1,11, 0,CD_320,CD_010,"前渡金"		,"前渡金"	,null)
,new CShikinguriRec9(510, 2, 1, 1,11, 0,CD_250,CD_010,"人件費"		,"人件費"	,null)
,new CShikinguriRec9(520, 2, 1, 1,11, 0,CD_310,CD_010,"製造経費"		,"製造経費"	,null)
,new CShikinguriRec9(520, 2, 1, 1,11, 0,CD_260,CD_010,"販管費"		,"販管費"	,null)
,new CShikinguriRec9(550, 2, 1, 1,11, 2,CD_270,CD_010,"短期借入金返済"	,"短期借入金返済"	,null)
,new CShikinguriRec9(551, 2, 1, 1,11, 2,CD_280,CD_010,"長期借入金返済"	,"長期借入金返済"	,null)
,new CShikinguriRec9(570, 2, 1, 1,11, 2,CD_290,CD_010,"定期性預金預入"	,"定期性預金預入"	,null)
,new CShikinguriRec9(571, 2, 1, 1,11, 2,CD_180,CD_010,"固定資産購入"		,"固定資産購入"	,null)
,new CShikinguriRec9(572, 2, 1, 1,11, 2,CD_190,CD_010,"投資等"		,"投資等"	,null)
,new CShikinguriRec9(573, 2, 1, 1,11, 2,CD_200,CD_010,"法人税等"		,"法人税等"	,null)
,new CShikinguriRec9(580, 2, 1, 1, 9, 2,CD_999,CD_010,"その他支出"		,"その他支出"		,null)

,new CShikinguriRec9(600, 3, 1, 0, 0, 2,CD_000,CD_000,"営業支出合計"	,"営業支出合計","現金仕入+買掛現金支払+支払手形決済+未払金+前渡金+人件費+製造経費+販管費+短期借入金返済+長期借入金返済+定期性預金預入+固定資産購入+投資等+法人税等+その他支出")

,new CShikinguriRec9(710, 3, 1, 0, 0, 2,CD_000,CD_000,"営業収支過不足"	,"営業収支過不足","営業収入合計-営業支出合計")
,new CShikinguriRec9(720, 3, 1, 0, 0, 2,CD_000,CD_000,"月末資金在高"	,"月末資金在高","月初資金在高+営業収支過不足")

};

/**
 * Any failure, including one from building the calculator, is rethrown as the CAcException from
 * catchException, tagged with this method's name.
 */
public void calcAfterRead( CShikinguriDatas pDatas ) throws CAcException{
 try{
	CShikinguriKeisan9 keisan = new CShikinguriKeisan9( pDatas , this );
	calcJitsu( pDatas , keisan );
 }catch( Exception e ){
	throw catchException( e , "calcAfterRead" );
 }
}

/**
 * Returns 31, the number of entries in ShikinguriRecs.
 */
public int getDetailSize(){
	return ShikinguriRecs.length;
}

//------------------------------------------------------------------------------------------------
//	実積行定義を返す
//------------------------------------------------------------------------------------------------
protected CShikinguriRec9[] getShikinguriRecs(){
 return(ShikinguriRecs);
}

// maps special negative row numbers to their definition index
public int getDefIndex( int jitsuIndex )
{
 // Any value other than the five listed cases returns -1, including every non-negative row.
 int 	defIndex = -1;

	switch( jitsuIndex )
	    {

		// For example, -20 selects index 12, the receipt total, and -40 selects 29, the surplus or
		// shortfall row.
		case -10:	defIndex =  0;	break;
		case -20:	defIndex = 12;	break;
		case -30:	defIndex = 28;	break;
		case -40:	defIndex = 29;	break;
		case -50:	defIndex = 30;	break;

	}

	return( defIndex );
}

};
