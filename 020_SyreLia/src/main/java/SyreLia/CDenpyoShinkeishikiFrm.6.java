package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AcData.CAppInfo;
import AcData.CDenpyoArray;
import AcData.CHojokamokuRec;
import AcData.CShiwake;

import PrineMex.CPrineMexFrm;
import CmData.CRefArray;
import CmData.CSjis;

/**
 * Entry form whose body shows up to MaxMeisai voucher rows from MyArray. A separate bottom area is
 * used to type a new voucher and append it to the body.
 */
public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm {
    // Common
    protected CDenpyoArray MyArray;
    /**
     * This holds the bottom area. Index 0 shows the last registered voucher and index 1 is the
     * input row.
     */
    protected CDenpyoArray MyArrayBtm;

    // Constant Value
    protected int MaxMeisai = 10;

    /**
     * Starts at -1 and is set to 30 only when a header date actually changes.
     */
    private int SelDateMode = -1;

    // bodyline
    CPrineMexFrm MenuFrm = (CPrineMexFrm) (Object) CPrineMexFrm.getPrineMex();

    // 借方貸方ボタン
    CAcToggleButton lblButtonKari = new CAcToggleButton();
    CAcToggleButton lblButtonKashi = new CAcToggleButton();

    // Header
    CAcText txtSttdendt = new CAcText();
    CAcText txtEnddendt = new CAcText();

    // Body

    CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];

    CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];

    CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
    CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];

    CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
    CAcKingakuText[] txtkingaku = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtzeigaku = new CAcKingakuText[MaxMeisai];
    CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];
    CAcRefText[] txtkaritorihiki;
    CAcRefText[] txtkashitorihiki;
    {
        // This initializer runs during construction, after the field initializers above and before
        // any constructor body, so isTorihikiZanKanri() must already give its answer at that
        // point. When it is false, the arrays are created as CAcTekiyoText[], so storing a plain
        // CAcRefText in them would throw ArrayStoreException.
        if (isTorihikiZanKanri()) {
            txtkaritorihiki = new CAcRefText[MaxMeisai];
            txtkashitorihiki = new CAcRefText[MaxMeisai];
        } else {
            txtkaritorihiki = new CAcTekiyoText[MaxMeisai];
            txtkashitorihiki = new CAcTekiyoText[MaxMeisai];
        }
    }

    // BODYB
    CAcRefText txtDendtBtmB = new CAcRefText();

    CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
    CAcRefText txtKariHkamokuBtmB = new CAcRefText();
    CAcRefText txtKariBumonBtmB = new CAcRefText();

    CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
    CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
    CAcRefText txtKashiBumonBtmB = new CAcRefText();

    CAcRefText txtZeikbnBtmB = new CAcRefText();
    CAcKingakuText txtKingakuBtmB = new CAcKingakuText(14);
    CAcKingakuText txtZeigakuBtmB = new CAcKingakuText(15);
    CAcRefText txtTekiyoBtmB2 = new CAcRefText();
    CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);

    CAcRefText txtKariTorihikiBtmB;
    CAcRefText txtKashiTorihikiBtmB;
    {
        if (isTorihikiZanKanri()) {
            txtKariTorihikiBtmB = new CAcRefText();
            txtKashiTorihikiBtmB = new CAcRefText();
        } else {
            txtKariTorihikiBtmB = new CAcTekiyoText(1);
            txtKashiTorihikiBtmB = new CAcTekiyoText(1);
        }
    }

    // 税区分のリスト
    CRefArray ZeikbnArray = new CRefArray();
    CRefArray ZeikbnArrayBtmB = new CRefArray();

    
    /// 入力確定時に各項目の複写とチェックを行う
    protected void onConfirmShori(SyreLiaEvent e) {
    	super.onConfirmShori(e);
    	// 自分自身の「行」の行番号
        int Index;	

        MyArray.hello();
        MyArrayBtm.hello();

        // Cleared on every confirm, so focus moves only when a branch below sets a target.
        NextCompo = null;

        // TopIndexと構成コンポーネントでの構成コンポーネントのデータindex
        Index = TopIndex[Bodysu] + e.Index;
        // Dataの最初の行のIndexと最後の行のIndex会得
        int Minindex = MyArray.getMinIndex();
        int MaxIndex = MyArray.getMaxIndex();

        // The body range is half-open, [min, max). Anything outside it, including header and
        // bottom-area fields, is handled as the bottom area.
        if ((e.Index < 0) || // 明細行以外のコンポーネントか
                (Index < Minindex) || // 有効な領域の最初より前
                (Index >= MaxIndex) // 有効な領域の最後以降
        ) {
            // ***********************************
            // 以下は下部エリア用の処理
            // ***********************************

            // 下部エリアの入力行の取得
            CDenpyoArray.CDenpyoRecTanshiki Sum;
            CShiwake ShSum;
            CShiwake ShSumK;
            CShiwake ShSumH;
            // In the bottom area, row 1 is the row being typed and row 0 shows the voucher
            // registered last. Copies always go from row 0 into row 1.
            Sum = (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(1);
            ShSum = Sum.DenLine.Karikata;
            ShSumK = Sum.DenLine.Kashikata;
            ShSumH = Sum.TanshikiShiwake;
            // 下部エリアの一行目の取得
            CDenpyoArray.CDenpyoRecTanshiki BtmA;
            CShiwake ShBtmA;
            CShiwake ShBtmAK;
            CShiwake ShBtmAH;
            BtmA = (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(0);
            ShBtmA = BtmA.DenLine.Karikata;
            ShBtmAK = BtmA.DenLine.Kashikata;
            ShBtmAH = BtmA.TanshikiShiwake;

            // 各項目の複写
            boolean CopyFlg = false;
            if (e.Source == txtDendtBtmB) {
                CopyFlg = copyTxtDendt(txtDendtBtmB, Sum, BtmA);
            } else if (e.Source == txtKariKamokuBtmB) {
                CopyFlg = copyTxtKamoku(txtKariKamokuBtmB, ShSum, ShBtmA, false);
            } else if (e.Source == txtKashiKamokuBtmB) {
                CopyFlg = copyTxtKamoku(txtKashiKamokuBtmB, ShSumK, ShBtmAK, false);
            } else if (e.Source == txtKariHkamokuBtmB) {
                CopyFlg = copyTxtHojo(txtKariHkamokuBtmB, ShSum, ShBtmA, false);
            } else if (e.Source == txtKashiHkamokuBtmB) {
                CopyFlg = copyTxtHojo(txtKashiHkamokuBtmB, ShSumK, ShBtmAK, false);
            } else if (e.Source == txtKariBumonBtmB) {
                CopyFlg = copyTxtBumon(txtKariBumonBtmB, ShSum, ShBtmA, false);
            } else if (e.Source == txtKashiBumonBtmB) {
                CopyFlg = copyTxtBumon(txtKashiBumonBtmB, ShSumK, ShBtmAK, false);
            } else if (e.Source == txtKariTorihikiBtmB) {
                CopyFlg = copyTxtTorihiki(txtKariTorihikiBtmB, ShSum, ShBtmA, Sum.DenDate, false);
            } else if (e.Source == txtKashiTorihikiBtmB) {
                CopyFlg = copyTxtTorihiki(txtKashiTorihikiBtmB, ShSumK, ShBtmAK, Sum.DenDate, false);
            } else if (e.Source == txtZeikbnBtmB) {
                CopyFlg = copyTxtZeikbn(txtZeikbnBtmB, ShSumH, ShBtmAH);
            } else if (e.Source == txtTekiyoBtmB && IsShiftPressed) {
                // shiftが押されている場合のみ摘要を複写
                CopyFlg = copyTxtTekiyo(txtTekiyoBtmB, ShSumH, ShBtmAH);
            }

            // 各項目のチェック
            if (e.Source == txtDendtBtmB) {
                // After the date is checked, the account code on the side whose debit or credit
                // button is selected is copied from row 0.
                checktxtDendt(txtDendtBtmB, Sum);
                // ボタンが選択されている側の科目を一行目から複写
                if (lblButtonKari.isSelected()) {
                	copyTxtKamoku(txtKariKamokuBtmB, ShSum, ShBtmA, true);
                }
                if (lblButtonKashi.isSelected()) {
                	copyTxtKamoku(txtKashiKamokuBtmB, ShSumK, ShBtmAK, true);
                }
            } else if (e.Source == txtKariKamokuBtmB) {
                checktxtKamoku(e, CopyFlg, txtKariKamokuBtmB, txtKariHkamokuBtmB, txtKariBumonBtmB, txtZeigakuBtmB,
                		txtKariTorihikiBtmB, txtZeikbnBtmB, txtKingakuBtmB, ZeikbnArrayBtmB, ShSum, Sum);
            } else if (e.Source == txtKashiKamokuBtmB) {
                checktxtKamoku(e, CopyFlg, txtKashiKamokuBtmB, txtKashiHkamokuBtmB, txtKashiBumonBtmB, txtZeigakuBtmB,
                		txtKashiTorihikiBtmB, txtZeikbnBtmB, txtKingakuBtmB, ZeikbnArrayBtmB, ShSumK, Sum);
            } else if (e.Source == txtKariBumonBtmB) {
                checktxtBumon(e, txtKariBumonBtmB, ShSum, Sum.DenDate);
            } else if (e.Source == txtKashiBumonBtmB) {
                checktxtBumon(e, txtKashiBumonBtmB, ShSumK, Sum.DenDate);
            } else if (e.Source == txtKariTorihikiBtmB) {
                checktxtTorihikisaki(e, txtKariTorihikiBtmB, ShSum, Sum.DenDate);
            } else if (e.Source == txtKashiTorihikiBtmB) {
                checktxtTorihikisaki(e, txtKashiTorihikiBtmB, ShSumK, Sum.DenDate);
            } else if (e.Source == txtKariHkamokuBtmB) {
            	// 変更前の補助科目を退避
            	CHojokamokuRec oldHojoRec = ShSum.Hojokamoku;
            	checktxtHojokamoku(e, txtKariHkamokuBtmB, txtKariKamokuBtmB, txtKariTorihikiBtmB, 
            			ShSum, Sum.DenDate);
            	// The default tax category is reset only when the field was copied or actually
            	// changed. Confirming it unchanged keeps whatever the user set.
            	if (CopyFlg || e.ChangeFlg) {
            		setDefZeikbnByhkamoku(e, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, ZeikbnArrayBtmB, ShSum, 
            				Sum.DenDate, Sum, oldHojoRec);
            	} 
            } else if (e.Source == txtKashiHkamokuBtmB) {
            	// 変更前の補助科目を退避
            	CHojokamokuRec oldHojoRec = ShSumK.Hojokamoku;
            	checktxtHojokamoku(e, txtKashiHkamokuBtmB, txtKashiKamokuBtmB, txtKashiTorihikiBtmB, 
            			ShSumK, Sum.DenDate);
            	if (CopyFlg || e.ChangeFlg) {
            		setDefZeikbnByhkamoku(e, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, ZeikbnArrayBtmB, ShSumK, 
            				Sum.DenDate, Sum, oldHojoRec);
            	} 
            } else if (e.Source == txtZeikbnBtmB) {
                checktxtZeikbn(e, CopyFlg, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, 
                		ShSumH, Sum.DenDate);
            } else if (e.Source == txtKingakuBtmB) {
            	checktxtKingaku(e, CopyFlg, txtKingakuBtmB, txtZeigakuBtmB, ShSumH);
            } else if (e.Source == txtZeigakuBtmB) {
            	checktxtZeigaku(e, CopyFlg, txtZeigakuBtmB, ShSumH);
            } else if (e.Source == txtTekiyoBtmB2) {
                // 摘要の2行目は下のENTER処理で扱う
            } else if (e.Source == txtTekiyoBtmB) {
                checktxtTekiyo(txtTekiyoBtmB, ShSumH);
            }

            // Command must not be null here, because equals is called on it directly.
            if (e.Command.equals("ENTER")) {
                if (e.Source == txtTekiyoBtmB2) {
                    // 摘要の2行目の入力を摘要に追記する
                    String AddTekiyo = CSjis.AcTrim(txtTekiyoBtmB2.getText());
                    // Non-empty text is appended and the second line is cleared, and focus stays
                    // there so more text can be added. An empty line sends focus back to the first
                    // summary line.
                    if (!AddTekiyo.equals("")) {
                        txtTekiyoBtmB.setText(txtTekiyoBtmB.getText() + AddTekiyo);
                        checktxtTekiyo(txtTekiyoBtmB, ShSumH);
                        txtTekiyoBtmB2.setText("");
                        NextCompo = txtTekiyoBtmB2;
                    } else {
                        NextCompo = txtTekiyoBtmB;
                    }
                } else if (e.Source == txtTekiyoBtmB && !Sum.isBlank()
                        && Sum.isValidDenpyo(CAppInfo.getAppInfo().InputRestrict)) {
                    // 入力された伝票を明細の空き行（なければ末尾）に登録する
                    int AddMinIndex = MyArray.getMinIndex();
                    int AddMaxIndex = MyArray.getMaxIndex();
                    // The sentinel means no blank row has been found yet. Valid indexes are never
                    // this small.
                    int AddIndex = Integer.MIN_VALUE;
                    // The row stored in MyArray is a clone because Sum stays the input row and is
                    // blanked further down.
                    CDenpyoArray.CDenpyoRecTanshiki NewRec = (CDenpyoArray.CDenpyoRecTanshiki) Sum.clone();
                    for (int j = AddMinIndex; j < AddMaxIndex; j++) {
                        if (((CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(j)).isBlank()) {
                            MyArray.set(j, NewRec, (short) 3);
                            AddIndex = j;
                            break;
                        }
                    }
                    if (AddIndex == Integer.MIN_VALUE) {
                        MyArray.add(NewRec);
                        // An appended row lands at the old max. For example, with max 14 the new
                        // row is 14.
                        AddIndex = AddMaxIndex;
                    }
                    // 登録した行が見えるように表示
                    dispContents(AddIndex >= AddMinIndex + MaxMeisai ? AddIndex - MaxMeisai + 1 : AddMinIndex);
                    setModified(true);
                    btnControl();
                    // 一行目に今回の伝票を表示し、入力行を空にする
                    MyArrayBtm.set(0, (CDenpyoArray.CDenpyoRecTanshiki) Sum.clone(), (short) 3);
                    dispLineBtmA((CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(0));
                    // This must come after both clones, since it empties the input row they were
                    // taken from.
                    blankEachItemsBtmB();
                    NextCompo = txtDendtBtmB;
                }
            }

            // ヘッダ部分の自動チェック
            // 日付の自動チェック
            if ((e.Source == txtSttdendt) || (e.Source == txtEnddendt)) {
                // If the header dates have not changed, the method stops here without checking
                // dates or updating the entry buttons.
                if (havechangedHeaderItems(e.ChangeFlg, e) == true) {
                    checkHeaderDate(e);
                    setNyuryokuBtnEnabled();

                    if (e.ChangeFlg == true) {
                        SelDateMode = 30;
                    }

                } else {
                    return;
                }
            }

        } else {
            // ***********************************
            // ボディ処理
            // ***********************************
            CDenpyoArray.CDenpyoRecTanshiki Mine;
            CShiwake ShMine;
            CShiwake ShMineK;
            CShiwake ShMineH;
            Mine = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(Index);
            ShMine = Mine.DenLine.Karikata;
            ShMineK = Mine.DenLine.Kashikata;
            ShMineH = Mine.TanshikiShiwake;

            boolean ItemCopy = MenuFrm.isItemCopy(13);
            boolean DateCopy = MenuFrm.isDateCopy(13);

            // 各項目の複写（上の行から）
            boolean CopyFlg = false;
            // && binds tighter than ||, so a date field copies when either ItemCopy or DateCopy is
            // set, and every other field copies only when ItemCopy is set. Index > min guarantees
            // that row Index - 1 exists.
            if (isModifiableMode() && e.Command.equals("ENTER")
                    && (ItemCopy || e.Source == txtdendt && DateCopy) && !e.isWithAltKey()
                    && Index > MyArray.getMinIndex() && Index <= MyArray.getMaxIndex()) {
                CDenpyoArray.CDenpyoRecTanshiki Above;
                CShiwake ShAbove;
                CShiwake ShAboveK;
                CShiwake ShAboveH;
                Above = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(Index - 1); // Indexが最初の行より後であることはチェック済
                ShAbove = Above.DenLine.Karikata;
                ShAboveK = Above.DenLine.Kashikata;
                ShAboveH = Above.TanshikiShiwake;

                // For body rows the event source is the whole array, compared by reference, and
                // e.Index picks the element on screen.
                if (e.Source == txtdendt) {
                    CopyFlg = copyTxtDendt(txtdendt[e.Index], Mine, Above);
                } else if (e.Source == txtkarikamoku) {
                    CopyFlg = copyTxtKamoku(txtkarikamoku[e.Index], ShMine, ShAbove, false);
                } else if (e.Source == txtkashikamoku) {
                    CopyFlg = copyTxtKamoku(txtkashikamoku[e.Index], ShMineK, ShAboveK, false);
                } else if (e.Source == txtkarihkamoku) {
                    CopyFlg = copyTxtHojo(txtkarihkamoku[e.Index], ShMine, ShAbove, false);
                } else if (e.Source == txtkashihkamoku) {
                    CopyFlg = copyTxtHojo(txtkashihkamoku[e.Index], ShMineK, ShAboveK, false);
                } else if (e.Source == txtkaribumon) {
                    CopyFlg = copyTxtBumon(txtkaribumon[e.Index], ShMine, ShAbove, false);
                } else if (e.Source == txtkashibumon) {
                    CopyFlg = copyTxtBumon(txtkashibumon[e.Index], ShMineK, ShAboveK, false);
                } else if (e.Source == txtkaritorihiki) {
                    CopyFlg = copyTxtTorihiki(txtkaritorihiki[e.Index], ShMine, ShAbove, Mine.DenDate, false);
                } else if (e.Source == txtkashitorihiki) {
                    CopyFlg = copyTxtTorihiki(txtkashitorihiki[e.Index], ShMineK, ShAboveK, Mine.DenDate, false);
                } else if (e.Source == txtzeikbn) {
                    // 消費税区分へ複写
                    CopyFlg = copyTxtZeikbn(txtzeikbn[e.Index], ShMineH, ShAboveH);
                } else if (e.Source == txttekiyo) {
                    // 摘要の複写
                    CopyFlg = copyTxtTekiyo(txttekiyo[e.Index], ShMineH, ShAboveH);
                }
            }
            // 変更前の補助科目を退避
            CHojokamokuRec oldHojoRec;

            // 各項目のチェック
            if (e.Source == txtdendt) {
                checktxtDendt(txtdendt[e.Index], Mine);

            } else if (e.Source == txtkarikamoku) {
                checktxtKamoku(e, CopyFlg, txtkarikamoku[e.Index], txtkarihkamoku[e.Index], txtkaribumon[e.Index], 
                		txtzeigaku[e.Index], txtkaritorihiki[e.Index], txtzeikbn[e.Index], 
                		txtkingaku[e.Index], ZeikbnArray, ShMine, Mine);
            } else if (e.Source == txtkashikamoku) {
                checktxtKamoku(e, CopyFlg, txtkashikamoku[e.Index], txtkashihkamoku[e.Index], txtkashibumon[e.Index], 
                		txtzeigaku[e.Index], txtkashitorihiki[e.Index], txtzeikbn[e.Index], 
                		txtkingaku[e.Index], ZeikbnArray, ShMineK, Mine);

            } else if (e.Source == txtkaribumon) {
                checktxtBumon(e, txtkaribumon[e.Index], ShMine, Mine.DenDate);

            } else if (e.Source == txtkashibumon) {
                checktxtBumon(e, txtkashibumon[e.Index], ShMineK, Mine.DenDate);

            } else if (e.Source == txtkaritorihiki) {

                checktxtTorihikisaki(e, txtkaritorihiki[e.Index], ShMine, Mine.DenDate);

            } else if (e.Source == txtkashitorihiki) {

                checktxtTorihikisaki(e, txtkashitorihiki[e.Index], ShMineK, Mine.DenDate);

            } else if (e.Source == txtkarihkamoku) {
            	oldHojoRec = ShMine.Hojokamoku;
                checktxtHojokamoku(e, txtkarihkamoku[e.Index], txtkarikamoku[e.Index], 
                			txtkaritorihiki[e.Index], ShMine, Mine.DenDate);
                if (CopyFlg || e.ChangeFlg) {
                	setDefZeikbnByhkamoku(e, txtzeikbn[e.Index], txtkingaku[e.Index], txtzeigaku[e.Index],
                			ZeikbnArray, ShMine, Mine.DenDate, Mine, oldHojoRec);
                } 

            } else if (e.Source == txtkashihkamoku) {
            	oldHojoRec = ShMineK.Hojokamoku;
            	checktxtHojokamoku(e, txtkashihkamoku[e.Index], txtkashikamoku[e.Index], 
            			txtkashitorihiki[e.Index], ShMineK, Mine.DenDate);
                if (CopyFlg || e.ChangeFlg) {
                	setDefZeikbnByhkamoku(e, txtzeikbn[e.Index], txtkingaku[e.Index], txtzeigaku[e.Index],
                			ZeikbnArray, ShMineK, Mine.DenDate, Mine, oldHojoRec);
                } 

            } else if (e.Source == txtzeikbn) {
                // ChangeFrgによる変更の有無に依存なく、チェックを行う。
                checktxtZeikbn(e, CopyFlg, txtzeikbn[e.Index], txtkingaku[e.Index], txtzeigaku[e.Index], 
                		ShMineH, Mine.DenDate);
            } else if(e.Source == txtkingaku) {
            	checktxtKingaku(e, CopyFlg, txtkingaku[e.Index], txtzeigaku[e.Index], ShMineH);
            } else if(e.Source == txtzeigaku) {
            	checktxtZeigaku(e, CopyFlg, txtzeigaku[e.Index], ShMineH);
               
            } else if (e.Source == txttekiyo) {
                // 各伝票行の摘要
                checktxtTekiyo(txttekiyo[e.Index], ShMineH);
            }

            if ((e.Index >= 0) && e.Command.equals("ENTER")) {
                if (e.Source == txttekiyo) {
                    // 摘要でENTERの場合は次の行へ
                    if (e.Index == (MaxMeisai - 1)) {
                        dispContents(TopIndex[Bodysu] + 1);
                        NextCompo = txtdendt[MaxMeisai - 1];
                    } else {
                        // Focus moves to the slot after CurrentIndex, not after e.Index.
                        NextCompo = txtdendt[CurrentIndex + 1];
                    }
                }
            }

            // Mytableへの自動登録
            if (CopyFlg == true || e.ChangeFlg) {
                setModified(true);
                MyArray.update(Index);
            }
        }
    }
}
