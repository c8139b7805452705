package SelleDex;

import SelleDex.CPrnForm.CField;
import SelleDex.CPrnForm.CForm;
import SelleDex.CPrnForm.CLine;
import SelleDex.CPrnForm.CRecArea;
import SelleDex.CPrnForm.CRecord;
import SelleDex.CPrnForm.CStroke;

/*｜
｜****************************************
｜*CPrnFormDefinition
｜* 帳票ﾌｫｰﾑの定義
｜****************************************
｜*/
class CPrnFormDefinition
{
										/* フォーム定義  ((POINT)/100) 	*/
	static CForm createCPrnForm()	
	{
		// Every stroke here uses line type 240, the same type the record's vertical line uses
		// below and the default pen in CVrAttribute's UnderLine handling.
		CStroke.getStroke(			2			,	// 線の太さ
									240			);	// 線種
		CStroke.getStroke(			1			,	// 線の太さ
									240			);	// 線種
		CStroke.getStroke(			2			,	// 線の太さ
									240			);	// 線種
		CStroke.getStroke(			2			,	// 線の太さ
									240			);	// 線種
		CStroke.getStroke(			1			,	// 線の太さ
									240			);	// 線種


		/* フォーム */
		CForm frm = new CForm(
									1 			,	// 
									0				);	//
	
		/* フィールド : 表題(科目ﾏｽﾀ一覧表) */
		frm.add(				new CField(
										"recArea1Field"		,	// フィールド名
										"科目マスタ一覧表"			,	// フィールドデータ
										(float)35000 ,	// 左 マージン
										(float)2000	,	// 上 マージン
										(float)4800 ,	// 幅
										(float)5000 	// 高さ
													));	
		/* 集計領域 - recArea */
		CRecArea recArea1 	= new CRecArea(
										"recArea1"			,	// フィールド名
										(float)2000	,	// 左 マージン
										(float)10000	,	// 上 マージン
										(float)81000	,	// 幅
										(float)50000		// 高さ
													);
		// Units are hundredths of a point. The area runs from 2000 to 83000 across and from 10000
		// to 60000 down. Its 81000 width is 810 points, or 11.25 inches. The 50000 height holds 14
		// records of 3400 (47600) with 2400 to spare. The lowest header ends at 7400 + 1600 =
		// 9000, which is 1000 above the area's top.
		frm.add(recArea1);

		frm.addCRecArea(recArea1);
	
		/* 集計領域 : recordﾚｺｰﾄﾞ */
		CRecord record1 	= new CRecord(
										"record1"			,	// フィールド名
										(float)0			,	// 左 マージン
										(float)0			,	// 上 マージン
										(float)81000	,	// 幅
										(float)3400		// 高さ
													);
		// The record fills the area's full 81000 width from offset 0. Its 3400 height holds two
		// rows of data fields with tops 0 and 1700, each 1600 high, ending at 3300. The vertical
		// line below runs from y 0 to 500 at x 100, with width 2 and type 240.
		recArea1.add(record1);

		/* 集計領域 : 縦線 */
		record1.add(			new CLine(
										(float)100	,	// x座標始点
										(float)0	,	// y座標始点
										(float)100	,	// x座標終点		
										(float)500	,	// y座標終点		
										2					,	// 線の太さ
										240				// 線種
													));	

	
			// fieldALL is reused for every field, but each assignment builds a new CField, so
			// fields already added keep their own settings.
			CField fieldALL = new CField(
										"field1"				,	// フィールド名
										"正式名称"			,	// フィールドデータ
										(float)6000	,	// 左 マージン
										(float)7400	,	// 上 マージン
										(float)7200	,	// 幅
										(float)1600		// 高さ
													);	
		// A header's left margin is its data field's left margin plus 2400, which is the area's
		// left margin 2000 plus 400. For KAMOKUMEI, 3600 + 2400 = 6000. Move both when shifting a
		// column. field18 over CTAXSYM is the exception: 58000 against 61000.
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		frm.add(fieldALL);
	
	//2段目
			fieldALL = new CField(
									"field2"	,	// フィールド名
									"略　　称"			,	// フィールドデータ
									(float)18000	,	// 左 マージン
									(float)7400	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);	
		// Headers at top 5570 label the data fields at record top 0, and headers at 7400 label
		// those at top 1700. So field2 (7400) sits over KAMOKUSYM (1700), and field3 (5570) over
		// SUMSYM (0).
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		frm.add(fieldALL);
	

		//	集計項目
			fieldALL = new CField(
									"field3"	,	// フィールド名
									"集計項目"			,	// フィールドデータ
									(float)18000	,	// 左 マージン
									(float)5570	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);	
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		frm.add(fieldALL);
	//科目属性
			fieldALL = new CField(
									"field4"	,	// フィールド名
									"科目属性"			,	// フィールドデータ
									(float)32000	,	// 左 マージン
									(float)5570	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);	
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		frm.add(fieldALL);
	//3段目
		//検索ｺｰﾄﾞ
			fieldALL = new CField(
									"field5"	,	// フィールド名
									"検索ｺｰﾄﾞ"			,	// フィールドデータ
									(float)26000	,	// 左 マージン
									(float)7400	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);	
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		frm.add(fieldALL);
	//検索ｶﾅ
			fieldALL = new CField(
									"field6"	,	// フィールド名
									"検索カナ"			,	// フィールドデータ
									(float)32000	,	// 左 マージン
									(float)7400	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);	
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		frm.add(fieldALL);
	//検索ﾛｰﾏ字
			fieldALL = new CField(
									"field7"	,	// フィールド名
									"検索ﾛｰﾏ字"			,	// フィールドデータ
									(float)38000	,	// 左 マージン
									(float)7400	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);	
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		frm.add(fieldALL);
	//4段目
			fieldALL = new CField(
									"field8"	,	// フィールド名
									"損益属性"			,	// フィールドデータ
									(float)44500	,	// 左 マージン
									(float)5570	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);	
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		frm.add(fieldALL);
	//科目種別
			fieldALL = new CField(
									"field9"	,	// フィールド名
									"科目種別"			,	// フィールドデータ
									(float)43500	,	// 左 マージン
									(float)7400	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);	
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		frm.add(fieldALL);
	//変動比率
			fieldALL = new CField(
									"field10"	,	// フィールド名
									"変動比率"			,	// フィールドデータ
									(float)49000	,	// 左 マージン
									(float)7400	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);	
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		frm.add(fieldALL);
	//貸借
			fieldALL = new CField(
									"field11"	,	// フィールド名
									"貸借"			,	// フィールドデータ
									(float)50000	,	// 左 マージン
									(float)5570	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);	
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		frm.add(fieldALL);
	//資金繰越属性
			fieldALL = new CField(
									"field12"	,	// フィールド名
									"資金繰越属性"			,	// フィールドデータ
									(float)55500	,	// 左 マージン
									(float)5570	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);	
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		frm.add(fieldALL);
	//補助科目有無
			fieldALL = new CField(
									"field13"	,	// フィールド名
									"補助科目有無"			,	// フィールドデータ
									(float)55500	,	// 左 マージン
									(float)7400	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);	
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		frm.add(fieldALL);
	//ｷｬｯｼｭﾌﾛｰ借方
	fieldALL = new CField(
			"field14"	,	// フィールド名
			"ｷｬｯｼｭﾌﾛｰ借方"			,	// フィールドデータ
			(float)70000	,	// 左 マージン
			(float)5570	,	// 上 マージン
			(float)2330	,	// 幅
			(float)1600		// 高さ
						);	
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		frm.add(fieldALL);
//ｷｬｯｼｭﾌﾛｰ貸方
fieldALL = new CField(
	"field15"	,	// フィールド名
	"ｷｬｯｼｭﾌﾛｰ貸方"			,	// フィールドデータ
	(float)70000	,	// 左 マージン
	(float)7400	,	// 上 マージン
	(float)2330	,	// 幅
	(float)1600		// 高さ
				);	
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		frm.add(fieldALL);
//入力帳簿
fieldALL = new CField(
	"field16"	,	// フィールド名
	"入力帳簿"			,	// フィールドデータ
	(float)77000	,	// 左 マージン
	(float)5570	,	// 上 マージン
	(float)2330	,	// 幅
	(float)1600		// 高さ
				);	
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		frm.add(fieldALL);
//使用期間
fieldALL = new CField(
	"field17"	,	// フィールド名
	"使用期間"			,	// フィールドデータ
	(float)77000	,	// 左 マージン
	(float)7400	,	// 上 マージン
	(float)2330	,	// 幅
	(float)1600		// 高さ
				);	
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		frm.add(fieldALL);
		//消費税区分
fieldALL = new CField(
	"field18"	,	// フィールド名
	"消費税区分"			,	// フィールドデータ
	(float)61000	,	// 左 マージン
	(float)5570	,	// 上 マージン
	(float)7800	,	// 幅
	(float)1600		// 高さ
				);	
		// 7800 wide, so 61000 + 7800 = 68800 stays clear of the cash-flow headers starting at
		// 70000.
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		frm.add(fieldALL);
//部門管理
fieldALL = new CField(
	"field19"	,	// フィールド名
	"部門管理"			,	// フィールドデータ
	(float)61000	,	// 左 マージン
	(float)7400	,	// 上 マージン
	(float)7800	,	// 幅
	(float)1600		// 高さ
				);	
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		frm.add(fieldALL);
	

//===========一覧表内のﾃﾞｰﾀﾌｨｰﾙﾄﾞ=========================================

//科目名
		fieldALL	=	new CField(
									"KAMOKUMEI"	,	// フィールド名
									""			,	// フィールドデータ
									(float)3600	,	// 左 マージン
									(float)1700	,	// 上 マージン
									(float)7200	,	// 幅
									(float)1600		// 高さ
												);	
		// 3 is the same code CVrAttribute maps Hensyu '1' (左寄せ) to.
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		// Data fields start with empty text and go into record1, not frm. Text sent for this field
		// by CVrsOut reaches the processor as "kamokumei", because translate lowercases names.
		record1.add(fieldALL);


//科目ｺｰﾄﾞ

		fieldALL	=	new CField(
									"KAMOKUSYM"	,	// フィールド名
									""			,	// フィールドデータ
									(float)15600	,	// 左 マージン
									(float)1700	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);	
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		record1.add(fieldALL);

//合算ｺｰﾄﾞ
		fieldALL	=	new CField(
									"SUMSYM"	,	// フィールド名
									""			,	// フィールドデータ
									(float)15600	,	// 左 マージン
									(float)0	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);	
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		record1.add(fieldALL);
    						
	//科目属性
		fieldALL	=	new CField(
									"KMKZOKUSEI"	,	// フィールド名
									""			,	// フィールドデータ
									(float)29600	,	// 左 マージン
									(float)0	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);		
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		record1.add(fieldALL);
	
	//検索ｺｰﾄﾞ
		fieldALL	=	new CField(
									"CODEKEY"	,	// フィールド名
									""			,	// フィールドデータ
									(float)23600	,	// 左 マージン
									(float)1700	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);
			
		fieldALL.setHorizontalAlignment(3);		// 左寄せ                   
		record1.add(fieldALL);
								
	//検索ｶﾅ	
		fieldALL	=	new CField(
									"KANAKEY"	,	// フィールド名
									""			,	// フィールドデータ
									(float)29600	,	// 左 マージン
									(float)1700	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);
			
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		record1.add(fieldALL);
	//検索ﾛｰﾏ字
		fieldALL	=	new CField(
									"ROMANKEY"	,	// フィールド名
									""			,	// フィールドデータ
									(float)35600	,	// 左 マージン
									(float)1700	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);
			
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		record1.add(fieldALL);
	//損益属性
		fieldALL	=	new CField(
									"SNEKZKSMEI"	,	// フィールド名
									""			,	// フィールドデータ
									(float)42100	,	// 左 マージン
									(float)0	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);
			
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		record1.add(fieldALL);
			//科目種別
		fieldALL	=	new CField(
									"KAMOKUTYPE"	,	// フィールド名
									""			,	// フィールドデータ
									(float)41100	,	// 左 マージン
									(float)1700	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600			// 高さ
												);
			
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		record1.add(fieldALL);
	//変動比率
		fieldALL	=	new CField(
									"HENDORT"	,	// フィールド名
									""			,	// フィールドデータ
									(float)46600	,	// 左 マージン
									(float)1700	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);
			
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		record1.add(fieldALL);
	//貸借
		fieldALL	=	new CField(
									"TAISHAKU"	,	// フィールド名
									""			,	// フィールドデータ
									(float)47600	,	// 左 マージン
									(float)0	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);
			
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		record1.add(fieldALL);
	
	//資金繰越属性
		fieldALL	=	new CField(
									"SKNGZKSMEI"	,	// フィールド名
									""			,	// フィールドデータ
									(float)53100	,	// 左 マージン
									(float)0	,	// 上 マージン
									(float)2330	,	// 幅
									(float)1600		// 高さ
												);
			
		fieldALL.setHorizontalAlignment(3);		// 左寄せ
		record1.add(fieldALL);
			//補助科目有無
		fieldALL	=	new CField(
			"HASHOJO"	,	// フィールド名
			""			,	// フィールドデータ
			(float)53100	,	// 左 マージン
			(float)1700	,	// 上 マージン
			(float)2330	,	// 幅
			(float)1600		// 高さ
						);
					
				fieldALL.setHorizontalAlignment(3);		// 左寄せ
				record1.add(fieldALL);
	//ｷｬｯｼｭﾌﾛｰ借方
	fieldALL	=	new CField(
		"CFKARISYM"	,	// フィールド名
		""			,	// フィールドデータ
		(float)67600	,	// 左 マージン
		(float)0	,	// 上 マージン
		(float)2330	,	// 幅
		(float)1600		// 高さ
					);
				
	fieldALL.setHorizontalAlignment(3);		// 左寄せ
	record1.add(fieldALL);
	

	
	//ｷｬｯｼｭﾌﾛｰ貸方
			fieldALL	=	new CField(
					"CFKASHISYM"	,	// フィールド名
					""			,	// フィールドデータ
					(float)67600	,	// 左 マージン
					(float)1700	,	// 上 マージン
					(float)2330	,	// 幅
					(float)1600		// 高さ
								);
								
	fieldALL.setHorizontalAlignment(3);		// 左寄せ
	record1.add(fieldALL);
	//入力帳簿
			fieldALL	=	new CField(
					"INPCHOBO"	,	// フィールド名
					""			,	// フィールドデータ
					(float)74600	,	// 左 マージン
					(float)0	,	// 上 マージン
					(float)2330	,	// 幅
					(float)1600		// 高さ
								);
								
	fieldALL.setHorizontalAlignment(3);		// 左寄せ
	record1.add(fieldALL);
	//使用期間
			fieldALL	=	new CField(
					"SHIYOKIKAN"	,	// フィールド名
					""			,	// フィールドデータ
					(float)74600	,	// 左 マージン
					(float)1700	,	// 上 マージン
					(float)2330	,	// 幅
					(float)1600		// 高さ
								);
								
	fieldALL.setHorizontalAlignment(3);		// 左寄せ
	record1.add(fieldALL);
	//消費税区分
			fieldALL	=	new CField(
					"CTAXSYM"	,	// フィールド名
					""			,	// フィールドデータ
					(float)58000	,	// 左 マージン
					(float)0	,	// 上 マージン
					(float)7800	,	// 幅
					(float)1600		// 高さ
								);
								
	// 58000 + 7800 = 65800 stays clear of CFKARISYM at 67600. This is the only data field whose
	// header sits 3000 rather than 2400 to its right.
	fieldALL.setHorizontalAlignment(3);		// 左寄せ						
	record1.add(fieldALL);
	// record1 and its data fields were added through recArea1, not to frm directly.
	return frm;
	}


}
