package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AcData.CDenpyoArray;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.IThreadListener;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * <p>タイトル: 伝票入力新形式</p>
 * <p>説明: 伝票入力新形式　『伝票入力親クラス』からの派生</p>
 */


public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm 
{
	// dispModeとして
	// 1:全貸借入力
    // 2:借方入力
    // 3:貸方入力
    // 4:借方+借貸枝番から貸方
    // 5:貸方＋借貸枝番から借方を使う
    protected CDenpyoArray MyArray;
	/**
	 * Number of detail rows shown at once. It is also used as the scrollbar extent.
	 */
	protected int   MaxMeisai = 10;
	private boolean isReadEnded = false;
	JMenuBar jMenuBar1 = new JMenuBar();		//メニューバー
	JMenu menFile = new JMenu();
	JMenuItem meiToroku = new JMenuItem();
	JMenuItem meiPrint = new JMenuItem();
	JMenuItem meiRefresh = new JMenuItem();
	JMenuItem meiClose = new JMenuItem();

	JMenu menEdit = new JMenu();
	JMenuItem meiCopy = new JMenuItem();
	JMenuItem meiTrim = new JMenuItem();
	JMenuItem meiPaste = new JMenuItem();
	JMenuItem meiLineIns = new JMenuItem();
	JMenuItem meiLineDel = new JMenuItem();
	JMenuItem meiTorikeshi = new JMenuItem();
	JMenuItem meiFusen = new JMenuItem();
	JMenuItem meiTeikei = new JMenuItem();
	JMenuItem meiTorokuDentemp = new JMenuItem();
	JMenuItem meiHyoji = new JMenuItem();
	JMenuItem meiKensaku = new JMenuItem();
	JMenuItem meiKoushin = new JMenuItem();
	JMenuItem meiTsuika = new JMenuItem();

	JMenu menIdo = new JMenu();
	JMenuItem meiMidasi = new JMenuItem();
	JMenuItem meiFusenUp = new JMenuItem();
	JMenuItem meiFusenDown = new JMenuItem();

	JMenu menSettei = new JMenu();
	JMenuItem meiDefBumon = new JMenuItem();

	JMenu menHelp = new JMenu();
	JMenuItem meiHelp = new JMenuItem();

	JLabel lblDendtMdl = new JLabel();
	JLabel lblDennoMdl = new JLabel();
	JLabel lblKariKamokuMdl = new JLabel();
	JLabel lblKariHkamokuMdl = new JLabel();
	JLabel lblKashiKamokuMdl = new JLabel();
	JLabel lblKashiHkamokuMdl = new JLabel();
	JLabel lblZeikbnMdl = new JLabel();
	JLabel lblKingakuMdl = new JLabel();
	JLabel lblZeigakuMdl = new JLabel();
	JLabel lblTekiyoMdl = new JLabel();
	JLabel lblKariBumonMdl = new JLabel();
	JLabel lblKashiBumonMdl = new JLabel();
	JLabel lblKariTorihikiMdl = new JLabel();
	JLabel lblKashiTorihikiMdl = new JLabel();

	CAcToggleButton lblButtonKari = new CAcToggleButton();
	CAcToggleButton lblButtonKashi = new CAcToggleButton();
	JLabel lblDendt = new JLabel();
	JLabel lblKariKamoku = new JLabel();
	JLabel lblKariHojoKamoku = new JLabel();
	JLabel lblKariBumon = new JLabel();
	JLabel lblKashiKamoku = new JLabel();
	JLabel lblKashiHojoKamoku = new JLabel();
	JLabel lblKashiBumon = new JLabel();
	JLabel lblZeikbn = new JLabel();
	JLabel lblKingaku = new JLabel();
	JLabel lblZeigaku = new JLabel();
	JLabel lblTekiyo = new JLabel();
	JLabel lblState = new JLabel();
	JLabel lblKariTorihiki = new JLabel();
	JLabel lblKashiTorihiki = new JLabel();

	JLabel lblDendtHani = new JLabel();
	JLabel lblKara = new JLabel();

	JPanel contentPane;

	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CFieldGroupSub pnlHdFGSub = new CFieldGroupSub();
	CFieldGroupSub pnlHdFusenFGSub = new CFieldGroupSub();

	JPanel pnlMdlCaption = new JPanel();

	JPanel pnlBtmCaption = new JPanel();

	CFieldGroupSub pnlTop = new CFieldGroupSub();

	CFieldGroupSub pnlMdlIpt = new CFieldGroupSub();

	CFieldGroupSub pnlBtmIpt = new CFieldGroupSub();
	CAcText txtSttdendt = new CAcText();
	CAcText txtEnddendt = new CAcText();

	CAcButton btnGetsu1 = new CAcButton();
	CAcButton btnGetsu2 = new CAcButton();
	CAcButton btnGetsu3 = new CAcButton();
	CAcButton btnGetsu4 = new CAcButton();
	CAcButton btnGetsu5 = new CAcButton();
	CAcButton btnGetsu6 = new CAcButton();
	CAcText txtDenno = new CAcText();

	JScrollBar jScrollBar1 = new JScrollBar();

    // 参照配列
    //   科目
    CRefArray KamokuArray = new CRefArray();
    //   税区分
    CRefArray ZeikbnArray = new CRefArray();
    //   摘要
    CRefArray TekiyoArray = new CRefArray();

    //下部表示用配列
	CRefArray KamokuArrayBtmB = new CRefArray();
	CRefArray ZeikbnArrayBtmB = new CRefArray();
	CRefArray TekiyoArrayBtmB = new CRefArray();

	/**
	 * <p>タイトル: 参照配列設定</p>
	 * <p>説明: 摘要参照配列は部門により参照可能なものに絞る</p>
	 * [引　数] なし
	 * [戻り値] なし
	 */
	protected void setRefArrays(){
        //参照配列の実体を作る

        //科目
        KamokuArray = CRefTables.getKamoku();
        //税区分
        ZeikbnArray = CRefTables.getZeiKbn();
        //摘要
        TekiyoArray = CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);	//部門制限

        //下部用
        KamokuArrayBtmB = CRefTables.getKamoku();
        ZeikbnArrayBtmB = CRefTables.getZeiKbn();
        TekiyoArrayBtmB = CRefTables.getTekiyo(1).canReferByBumon(RefTables, MySumBumonCDs);	//部門制限

	}


	/**
	 * 配列の各検索が終了したらスクロールバーの位置を設定
	 */
	private void myArrayListenerShori(){

		MyArray.addThreadListener(new IThreadListener(){
    		public void onRead(int rowCount){
        		// The scrollbar's value is the top row, its visible extent is MaxMeisai rows, and
        		// its range is the array's min to max index. It is reset after each read because
        		// the max index grows while rows arrive.
        		jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
    		}
    		public void onClosed(CAcException ex){
        		jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
        		// isReadEnded becomes true only after the end-of-thread handling has run,
        		// including when the read ended with an exception.
        		setEndThread(ex);
        		isReadEnded = true;
    		}
		});

	}

	/**
	 * <p>タイトル: 割付其の他コンポ付け替え</p>
	 * <p>説明: コンポーネントを加える</p>
	 * [引　数] なし
	 * [戻り値] なし
	 */
	protected void addComponents(){
		//レイアウト設定コンポーネント
	    contentPane.add(pnlFG, null);	//ヘッダ部+ボディ部

		//配列設定
		btnfusen[0] = btnFusen;
		// Slot 0 of each per-line component array is bound to the single-line entry fields, so the
		// line-based code can address them by index.
		txtdendt[0] = txtDendt;
		txtdenno[0] = txtDenno;
		txtkarikamoku[0] = txtKariKamoku;
		txtkarihkamoku[0] = txtKariHkamoku;
		txtkaribumon[0] = txtKariBumon;
		txtkashikamoku[0] = txtKashiKamoku;
		txtkashihkamoku[0] = txtKashiHkamoku;
		txtkashibumon[0] = txtKashiBumon;
		txtzeikbn[0] = txtZeikbn;
		txtkingaku[0] = txtKingaku;
		txtzeigaku[0] = txtZeigaku;
		txttekiyo[0] = txtTekiyo;
		txtkaritorihiki[0] = txtKariTorihiki;
		txtkashitorihiki[0] = txtKashiTorihiki;

		//システムからしかいじってはいけない項目
		btnFusen.setAcEditable(false);
		txtDenno.setAcEditable(false);

        jMenuBar1.add(menFile);
        jMenuBar1.add(menEdit);

        jMenuBar1.add(menIdo);
        jMenuBar1.add(menSettei);
        jMenuBar1.add(menHelp);

        menFile.add(meiToroku);
        menFile.add(meiPrint);
        menFile.add(meiRefresh);
        menFile.add(meiClose);

        menEdit.add(meiCopy);
        menEdit.add(meiTrim);
        menEdit.add(meiPaste);
        menEdit.addSeparator();
        menEdit.add(meiLineIns);
        menEdit.add(meiLineDel);
        menEdit.add(meiTorikeshi);
        menEdit.add(meiFusen);
        menEdit.add(meiTeikei);
        menEdit.add(meiTorokuDentemp);
        menEdit.addSeparator();
        menEdit.add(meiHyoji);
        menEdit.add(meiKensaku);
        menEdit.add(meiKoushin);
        menEdit.add(meiTsuika);

        menIdo.add(meiMidasi);
        menIdo.add(meiFusenUp);
        menIdo.add(meiFusenDown);

        menSettei.add(meiDefBumon);

        menHelp.add(meiHelp);

		//コンポーネントを貼付
		pnlFG.add(pnlHdFusenFGSub, null);
		pnlFG.add(pnlHdFGSub,null);
			//ヘッダ部
			pnlHdFGSub.add(btnGetsu1,null);
			pnlHdFGSub.add(btnGetsu2,null);
			pnlHdFGSub.add(btnGetsu3,null);
			pnlHdFGSub.add(btnGetsu4,null);
			pnlHdFGSub.add(btnGetsu5,null);
			pnlHdFGSub.add(btnGetsu6,null);
			pnlHdFGSub.add(btnGetsu7,null);
			pnlHdFGSub.add(btnGetsu8,null);
			pnlHdFGSub.add(btnGetsu9,null);
			pnlHdFGSub.add(btnGetsu10,null);
			pnlHdFGSub.add(btnGetsu11,null);
			pnlHdFGSub.add(btnGetsu12,null);

			pnlHdFGSub.add(btnGetsu21,null);
			pnlHdFGSub.add(btnGetsu22,null);
			pnlHdFGSub.add(btnGetsu23,null);
			pnlHdFGSub.add(btnGetsu24,null);

			pnlHdFGSub.add(txtSttdendt,null);
			pnlHdFGSub.add(txtEnddendt,null);

			pnlHdFGSub.add(btnHyoji,null);
			pnlHdFGSub.add(tgbKensaku,null);

			pnlHdFGSub.add(btnKoushin,null);
			pnlHdFGSub.add(btnTsuika,null);
			pnlHdFGSub.add(btnKirikae,null);

			pnlHdFGSub.add(lblDendtHani,null);
			pnlHdFGSub.add(lblKara,null);
			pnlHdFGSub.add(lblState,null);

			pnlHdFusenFGSub.add(btnFusenup,null);
			pnlHdFusenFGSub.add(btnFusendown,null);


		pnlFG.add(pnlTop,null);
			//検索部分
			pnlTop.add(scrollpaneMstArea,null);


		//ボディキャプションと項目部
		pnlFG.add(pnlMdlCaption,null);
		pnlFG.add(pnlMdlIpt,null);

		pnlMdlCaption.add(lblDendtMdl,null);
		pnlMdlCaption.add(lblDennoMdl,null);
		pnlMdlCaption.add(lblKariKamokuMdl,null);
		pnlMdlCaption.add(lblKashiKamokuMdl,null);
		pnlMdlCaption.add(lblKariHkamokuMdl,null);
		pnlMdlCaption.add(lblKashiHkamokuMdl,null);
		pnlMdlCaption.add(lblKariBumonMdl,null);
		pnlMdlCaption.add(lblKashiBumonMdl,null);
		pnlMdlCaption.add(lblKariTorihikiMdl,null);
		pnlMdlCaption.add(lblKashiTorihikiMdl,null);
		pnlMdlCaption.add(lblZeikbnMdl,null);
		pnlMdlCaption.add(lblKingakuMdl,null);
		pnlMdlCaption.add(lblZeigakuMdl,null);
		pnlMdlCaption.add(lblTekiyoMdl,null);

		pnlMdlIpt.add(btnfusen,null);
		pnlMdlIpt.add(txtdendt,null);
		pnlMdlIpt.add(txtdenno,null);
		pnlMdlIpt.add(txtkarikamoku,null);
		pnlMdlIpt.add(txtkarihkamoku,null);
		pnlMdlIpt.add(txtkaribumon,null);
		pnlMdlIpt.add(txtkaritorihiki,null);
		pnlMdlIpt.add(txtkashikamoku,null);
		pnlMdlIpt.add(txtkashihkamoku,null);
		pnlMdlIpt.add(txtkashibumon,null);
		pnlMdlIpt.add(txtkashitorihiki,null);
		pnlMdlIpt.add(txtzeikbn,null);
		pnlMdlIpt.add(txtkingaku,null);
		pnlMdlIpt.add(txtzeigaku,null);
		pnlMdlIpt.add(txttekiyo,null);
		pnlMdlIpt.add(jScrollBar1,null);

		//下部分枠
		pnlFG.add(pnlBtmCaption,null);
		//下部データ部
		pnlFG.add(pnlBtmIpt,null);


		pnlBtmCaption.add(lblButtonKari,null);
		pnlBtmCaption.add(lblButtonKashi,null);
		pnlBtmCaption.add(lblDendt,null);
		pnlBtmCaption.add(lblKariKamoku,null);
		pnlBtmCaption.add(lblKariHojoKamoku,null);
		pnlBtmCaption.add(lblKariBumon,null);
		pnlBtmCaption.add(lblKashiKamoku,null);
		pnlBtmCaption.add(lblKashiHojoKamoku,null);
		pnlBtmCaption.add(lblKashiBumon,null);
		pnlBtmCaption.add(lblZeikbn,null);
		pnlBtmCaption.add(lblKingaku,null);
		pnlBtmCaption.add(lblZeigaku,null);
		pnlBtmCaption.add(lblTekiyo,null);
		pnlBtmCaption.add(lblKariTorihiki,null);
		pnlBtmCaption.add(lblKashiTorihiki,null);

		pnlBtmIpt.add(txtDendtBtmA,null);
		pnlBtmIpt.add(txtKariKamokuBtmA,null);
		pnlBtmIpt.add(txtKariKamokuBtmA,null);
		pnlBtmIpt.add(txtKariHkamokuBtmA,null);
		pnlBtmIpt.add(txtKariBumonBtmA,null);
		pnlBtmIpt.add(txtKariTorihikiBtmA,null);
		pnlBtmIpt.add(txtKashiKamokuBtmA,null);
		pnlBtmIpt.add(txtKashiHkamokuBtmA,null);
		pnlBtmIpt.add(txtKashiBumonBtmA,null);
		pnlBtmIpt.add(txtKashiTorihikiBtmA,null);
		pnlBtmIpt.add(txtZeikbnBtmA,null);
		pnlBtmIpt.add(txtKingakuBtmA,null);
		pnlBtmIpt.add(txtZeigakuBtmA,null);
		pnlBtmIpt.add(txtTekiyoBtmA,null);

		pnlBtmIpt.add(txtDendtBtmB,null);
		pnlBtmIpt.add(txtKariKamokuBtmB,null);
		pnlBtmIpt.add(txtKariHkamokuBtmB,null);
		pnlBtmIpt.add(txtKariBumonBtmB,null);
		pnlBtmIpt.add(txtKariTorihikiBtmB,null);
		pnlBtmIpt.add(txtKashiKamokuBtmB,null);
		pnlBtmIpt.add(txtKashiHkamokuBtmB,null);
		pnlBtmIpt.add(txtKashiBumonBtmB,null);
		pnlBtmIpt.add(txtKashiTorihikiBtmB,null);
		pnlBtmIpt.add(txtZeikbnBtmB,null);
		pnlBtmIpt.add(txtKingakuBtmB,null);
		pnlBtmIpt.add(txtZeigakuBtmB,null);
		pnlBtmIpt.add(txtTekiyoBtmB2,null);
		pnlBtmIpt.add(txtTekiyoBtmB,null);

	}



	/**
	 * 伝票入力新形式フレームを表示する時のイベント
	 * （前回保存データの復元処理を追加して継承・オーバーライド）
	 */
	public void show(){
		// The first state is set before the frame is shown, so the restore prompt below works on
		// an initialised screen.
		setFirststate();
		super.show();
		// The saved-data check runs only when the frame was opened from the menu.
		if (UpFromMenu){
			CDateTime saveDt = null;
	        try{
	        	saveDt = hasSavedXml(CLoginInfo.getLoginInfo());
	        }
	        catch(CAcException ex){
	        	CMsgBox.show(this, ex);
	        }
	        if (saveDt != null){
		        int ret = CMsgBox.show(this, 234,
		        		"保存日時：" + saveDt.toString("yyyy/MM/dd HH:mm:ss"), CMsgBox.YESNOONLY);
		        // A return code of 3 is treated as the yes answer to the restore prompt.
		        if (ret == 3){
					int readyMode = readyFukugen();
					// Zero or less means the saved data could not be prepared. Only readyMode 1 is
					// passed on to doFukugen as true.
					if (readyMode <= 0){
			            CMsgBox.show(this, 237, "保存データを読み込めませんでした。");
					}
					else{
						int retcd = doFukugen(readyMode == 1);
						if (retcd == 0){	//正常復元された場合
				        	txtdendt[0].requestFocus();
						}
						else if (retcd == 1){	//正常復元データ無し（読み込めず）
				            CMsgBox.show(this, 237, CMessages.getMessage(62));
						}
						else if (retcd == 2){	//保存時の検索条件エラー
				            CMsgBox.show(this, 237, "条件に誤りがあります。");
						}
					}
			        // Once the user accepts a restore, the saved data is deleted whatever the
			        // restore result was, including failure, so the prompt is not offered again
			        // for it.
			        CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
		        }
		        else{
		        	// If the restore is declined, the user is asked a second time whether to
		        	// delete it. Answering no keeps the saved data for the next open from the
		        	// menu.
		        	ret = CMsgBox.show(this, 235, "（伝票の登録でこの保存データは自動的に削除されます。）", CMsgBox.YESNOONLY);
		        	if (ret == 3){
				        CDenpyoArray.deleteSavedXml(CLoginInfo.getLoginInfo(), 3);
		        	}
		        }
	        }
		}
	}

	/**
	 * PaintComponentsへ渡す１ライン目のコンポーネント設定
	 */
	protected void setFieldToPaint(){
		super.setFieldToPaint();
		// The paint range runs from the date field to the 摘要 field of a line. MinIndex is read
		// from MyArray, so MyArray must be set before this runs.
		pnlFG.SttCompo = txtdendt;
		pnlFG.EndCompo = txttekiyo;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}



	/**
	 * ファンクションボタンを設定
	 */
	protected void setFunctionButton(){
		// F10 and F9 are enabled before the parent's own button setup runs.
		setEnabledFunctionButton(btnF10);
		setEnabledFunctionButton(btnF9);
		super.setFunctionButton();
	}



	/**
	 * 各項目の最大桁数設定
	 */
	protected void setMaxKetasu(){
	    txtTekiyo.setMaxLen(70);
	    txtTekiyoBtmB.setMaxLen(70);
	    // The 30-character limit on the 取引 fields applies only when 取引残 management is off.
	    // Otherwise these fields keep whatever limit they already have.
	    if (!isTorihikiZanKanri()){
		    txtKariTorihiki.setMaxLen(30);
		    txtKashiTorihiki.setMaxLen(30);
	    }
	}


	/**
	 * タイトルラベルの表示を設定
	 */
	protected void setTitleLabels(){
		super.setTitleLabels();
	}




	/**
	 * 検索関連イベント
	 * ①btnHyoji_entered　　② btnKoushin_entered　　③btnTsuika_entered
	 */
	//① [表示]ボタンを押した時のイベント
	private JComponent btnHyoji_entered(){
 	   // Display uses dispData mode 3. The 更新 button below uses mode 2.
 	   return dispData(3, btnHyoji);
	}



	//② [更新]ボタンを押した時のイベント
	private JComponent btnKoushin_entered(){
		// The modified-data handling wraps the display call: the before step runs first, then the
		// after step receives the component that dispData returned.
		beforeDispDataByModified();
		return afterDispDataByModified(dispData(2, btnKoushin));
	}


	//③ [追加]ボタンを押した時のイベントハンドラ
	private JComponent btnTsuika_entered(){
		// Does nothing while the array is still receiving rows and keeps focus where it is,
		// because the blank-row scan would see only part of the data.
		if (MyArray.isReceiving()) return getCurrentCompo();
		//選択行解除を呼ぶ
		clearSelectedLine();
		// Header checks run before ExecMode is set. A header error returns the offending field and
		// leaves the mode unchanged.
		JComponent retCompo = checkHeaderItems();
		if (retCompo != null) return retCompo;
		ExecMode = 1;
		//末尾から遡り、最も前にある空き行を探す
	    int ansIdx = Integer.MIN_VALUE;
	    int minIndex = MyArray.getMinIndex();
		// Walks from the last row down to the first and overwrites ansIdx on every blank row, so
		// the row picked is the blank one with the lowest index, not the last one. If the scan
		// order changes, the break condition must change with it.
		for (int i = MyArray.getMaxIndex() - 1;i >= minIndex;i--){
	    	if (((CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(i)).isBlank()){
	    		ansIdx = i;
	    	}
		}
	    // If no row is blank, a new record is filled from the current line settings and appended.
	    // Its index is then max index minus one, read after the add.
	    if (ansIdx == Integer.MIN_VALUE){	//空き行としてヒットしなかった場合
	        CDenpyoArray.CDenpyoRecTanshiki wkRec = new CDenpyoArray.CDenpyoRecTanshiki();
	        setDenpyoLine(wkRec);
	        MyArray.add(wkRec);
		    ansIdx = MyArray.getMaxIndex() - 1;
	    }
		IsHyoji = true;
	    dispLineBtmB();
	    // Scrolls so the target row is shown and focuses its date field on screen. The method
	    // still returns the lower B date field as the focus target.
	    int centerIndex = getScrIndexReDisp(ansIdx);
	    txtdendt[centerIndex].requestFocus();
	    return txtDendtBtmB;

	}















	/**
	 * 貸借／借方／貸方切替
	 * (押下のたびに表示モードが変わる)
	 * @return JComponent フォーカスセット先
	 */

	private JComponent btnKirikae_entered(){
	    // Cycles through the five modes in the order listed at the top of the class: 1→2→3→4→5→1.
	    // Any other value is left as it is. The body is then redrawn from the current top row.
	    switch(mDspMode){
	    case 1: mDspMode = 2; break;
	    case 2: mDspMode = 3; break;
	    case 3: mDspMode = 4; break;
	    case 4: mDspMode = 5; break;
	    case 5: mDspMode = 1; break;
		}
	    dispContents(TopIndex[Bodysu]);
	    return btnKirikae;
	}





}
