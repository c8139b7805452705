package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CIMEButton;
import AlnoVel.CPopupRefSortList;
import AcData.CDenpyoArray;
import AcData.CDenpyoArray.CDenpyoRecTanshiki;
import java.awt.event.ActionEvent;
import javax.swing.JButton;
import javax.swing.JMenuItem;

	public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm
	{
		protected CDenpyoArray MyArray;
		/**
		 * The arrays below are sized from this value when the fields are initialised; changing it
		 * later does not resize them.
		 */
		protected int MaxMeisai=10;

		// 明細行用追加Component。
		JMenuItem meiFusenUp=new JMenuItem();
		JMenuItem meiFusenDown=new JMenuItem();

		// 共通controls
		CFieldGroupEntry pnlFG=new CFieldGroupEntry();		// 入力専用FieldGroup
		CAcText txtSttdendt=new CAcText();				// 初日(入力モード時でも表示専用)
		JButton btnFusenup=new CIMEButton();					// 付箋セットされた行を上方に検索する
		JButton btnFusendown=new CIMEButton();					// 付箋セットされた行を下方に検索する
		CAcButton[] btnfusen= new CAcButton[MaxMeisai];	// 付箋表示ボタン
		
		// 明細行用controls
		CAcRefText[] txtdendt= new CAcRefText[MaxMeisai];	// 日付
		CAcRefText[] txtkarikamoku=new CAcRefText[MaxMeisai];	// 借方科目
		CAcRefText[] txtkarihkamoku= new CAcRefText[MaxMeisai];	// 借方補助科目
		CAcRefText[] txtkaribumon= new CAcRefText[MaxMeisai];	// 借方部門
		CAcRefText[] txtkashikamoku=new CAcRefText[MaxMeisai];	// 貸方科目
		CAcRefText[] txtkashihkamoku= new CAcRefText[MaxMeisai];	// 貸方補助科目
		CAcRefText[] txtkashibumon= new CAcRefText[MaxMeisai];	// 貸方部門
		CAcRefText[] txtzeikbn= new CAcRefText[MaxMeisai];	// 消費税区分
		CAcTekiyoText[] txttekiyo= new CAcTekiyoText[MaxMeisai];	// 摘要。
		/**
		 * Element type is fixed once, at construction, by isTorihikiZanKanri(); when it is false
		 * the array only accepts CAcTekiyoText elements.
		 */
		CAcRefText[] txtkaritorihiki= isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] :
			new CAcTekiyoText[MaxMeisai];		// 借方取引先
		CAcRefText[] txtkashitorihiki= isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] :
			new CAcTekiyoText[MaxMeisai];		// 貸方取引先

		//
		// 伝票共通明細行用controls(取引修正)
		//
		CAcRefText txtKariKamokuBtmB=new CAcRefText(true);	// 借方科目(select)
		CAcRefText txtKariHkamokuBtmB=new CAcRefText();	// 借方補助科目
		CAcRefText txtKariBumonBtmB=new CAcRefText();	// 借方部門
		CAcRefText txtKariTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() :
			new CAcTekiyoText(1);	// 借方取引先
		CAcRefText txtKashiKamokuBtmB=new CAcRefText(true);	// 貸方科目
		CAcRefText txtKashiHkamokuBtmB=new CAcRefText();	// 貸方補助科目
		CAcRefText txtKashiBumonBtmB=new CAcRefText();	// 貸方部門
		CAcRefText txtKashiTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() :
			new CAcTekiyoText(1);	// 貸方取引先
		CAcRefText txtZeikbnBtmB=new CAcRefText();	// 税区分
		CAcRefText txtTekiyoBtmB2=new CAcRefText();	// 摘要に付加するコード
		CAcTekiyoText txtTekiyoBtmB=new CAcTekiyoText(2);		// 摘要

		// PopupLists
		CPopupRefSortList PopupListKamoku;
		CPopupRefSortList PopupListHKamoku;
		CPopupRefSortList PopupListBumon;		
		CPopupRefSortList PopupListBzTorihiki;		
		CPopupRefSortList PopupListZeikbn;		
		CPopupRefSortList PopupListTekiyo;		
		CActionPopupRefSortList PopupListKamokuBtmB;
		CActionPopupRefSortList PopupListHKamokuBtmB;
		CActionPopupRefSortList PopupListBumonBtmB;
		CActionPopupRefSortList PopupListBzTorihikiBtmB;
		CActionPopupRefSortList PopupListZeikbnBtmB;
		CActionPopupRefSortList PopupListTekiyoBtmB;
		
		/**
		 * 先頭から最大明細行数までのデータを表示し、不足分は空行を追加して表示します。
		 * @return 最後に表示したデータ行の画面上の行No。
		 */
		private int dispMorethanOne()
		{
			setModified(false);
			// Only ExecMode 2 sets IsLocked.
			IsLocked= ExecMode==2;

			int end=MyArray.getMaxIndex();
			int start=MyArray.getMinIndex();
			// Rows are read from start up to but not including maxline, at most MaxMeisai of them;
			// e.g. start=0, end=25 gives maxline=10, so rows 0 to 9 are shown.
			int maxline=end;
			if (end > start + MaxMeisai)
			{
				maxline=start + MaxMeisai;
			}

			TopIndex[Bodysu]=start;
			int top=0;
			int cnt=0;

			// ExecMode 3 passes false to changeMode; every other mode passes true.
			if( ExecMode==3 ){
				pnlFG.changeMode( false, CAcConstant.COLOR_RMODECHAR );
			}
			else{
				pnlFG.changeMode( true, CAcConstant.COLOR_MMODECHAR );
			}

			for (int i=start;  i< maxline; i++)
			{
				CDenpyoRecTanshiki wk=(CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
				top=cnt;
				// 表示
				dispLine(cnt++,wk);
			}
			// Padding rows are appended to MyArray itself, so the array grows by MaxMeisai minus
			// the shown rows on each call that has fewer rows than that.
			while (cnt < MaxMeisai)
			{
				CDenpyoRecTanshiki wk=new CDenpyoRecTanshiki();
				setDenpyoLine(wk);
				MyArray.add(wk);
				dispBlankLine(cnt++,wk);
			}

			set();

			// Screen row of the last data row shown; it stays 0 when there was no data row at all.
			return top;
		}			

		/**
		 * [付箋↑]
		 * 	付箋セットされた行を上方に検索)
		 * @param e
		 */
		private void btnFusenup_actionPerformed(ActionEvent e){
			clearSelectedLine();	
			int fnd=searchFusenUp(CurrentIndex);
			if( fnd <=MyArray.getMaxIndex() )
			{
				// フォーカス設定
				int row=getScrIndexReDisp(fnd);
				btnfusen[row].requestFocus();
			}				 
		}

		/**
		 * [付箋↑]
		 * 	付箋セットされた行を上方に検索
		 * @param curridx 検索開始となる行の行No。
		 * @return 見つかったデータ行のGlobalIndexを返す。
		 */
		private int searchFusenUp(int curridx){
			if(curridx < 0){
				curridx = 0;
			}
			int minidx=MyArray.getMinIndex();
			// Global index of the row just above the current screen row; e.g. TopIndex=5,
			// curridx=2 starts at 6. A negative curridx is clamped to 0, so the search starts just
			// above the top screen row.
			int hitidx=curridx + TopIndex[Bodysu]-1;
			int maxidx=MyArray.getMaxIndex();			
			for (int i=hitidx; i >= minidx && i < maxidx ; i--){
				CDenpyoRecTanshiki wk=(CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
				if(wk.DenLine.Fusen!=null){
					// 付箋行のindexを返す
					return i;
				}
			}
			// Integer.MAX_VALUE means nothing was found; callers test the result against
			// getMaxIndex(), so keep the two in step.
			return Integer.MAX_VALUE;
		}

		/**
		 * [付箋↓]
		 * 	付箋セットされた行を下方に検索)
		 * @param e
		 */
		private void btnFusendown_actionPerformed(ActionEvent e){
			clearSelectedLine();
			int fnd=searchFusenDown(CurrentIndex);
			if( fnd >=MyArray.getMinIndex() )
			{
				// フォーカス設定
				int row=getScrIndexReDisp(fnd);
				btnfusen[row].requestFocus();
			}
		}

		/**
		 * 	付箋セットされた行を下方に検索)
		 * @param curridx 検索開始となる行の行No。
		 * @return 見つかったデータ行のGlobalIndexを返す。
		 */
		private int searchFusenDown(int curridx){
			if(curridx < 0){
				// With -1 the search starts at TopIndex itself, so the top screen row is included;
				// e.g. TopIndex=5, curridx=2 starts at 8 instead.
				curridx = -1;
			}
			int minidx=MyArray.getMinIndex();
			int maxidx=MyArray.getMaxIndex();
			int hitidx= curridx + TopIndex[Bodysu] + 1;
			// The loop stops before maxidx, so the row at getMaxIndex() is never checked, in
			// either direction.
			for (int i=hitidx; i  < maxidx && i >=minidx; i++){
				CDenpyoRecTanshiki wk=(CDenpyoRecTanshiki)MyArray.getDenpyoRec(i);
				if(wk.DenLine.Fusen!=null){
					// 付箋行のindexを返す
					return i;
				}
			}
			// Integer.MIN_VALUE means nothing was found; callers test the result against
			// getMinIndex().
			return Integer.MIN_VALUE;
		}


		/**
		 * 付箋ボタン、メニュー有効制御
		 *  [付箋↑]ボタン , [付箋↓]ボタン
		 *  	現在行の前か後に、付箋があるデータがあるかで制御
		 *  表示データが無い場合も、非活性とする。
		 */
		private void setEnableFusenSearchbtns(){
			// With no data or while IsHyoji is false, both search buttons are disabled.
			if(MyArray!=null && MyArray.size()>0 && IsHyoji ){		
				// 送り制御
				int ix=searchFusenUp(CurrentIndex);
				btnFusenup.setEnabled(ix <=MyArray.getMaxIndex() );
				// 戻し制御
				ix=searchFusenDown(CurrentIndex);
				btnFusendown.setEnabled(ix >=MyArray.getMinIndex() );

			}
			else{
				btnFusenup.setEnabled(false);
				btnFusendown.setEnabled(false);
			}
			// The menu items copy the buttons' state, so the buttons must be set first.
			meiFusenUp.setEnabled(btnFusenup.isEnabled());
			meiFusenDown.setEnabled(btnFusendown.isEnabled());
		}

		/**
		 * [f2　挿入]
		 */
		protected  void btnF2_actionPerformed(java.awt.event.ActionEvent e)
		{
			// SHIFT押下時は親クラスの処理を行う
			if( e != null && IsShiftPressed ){
				super.btnF2_actionPerformed(e);
				return;
			}
			clearSelectedLine();
			// A negative CurrentIndex means no detail row is current, so nothing is inserted.
			if (CurrentIndex < 0)
			{
				return;
			}
			CDenpyoRecTanshiki wkrec=new CDenpyoRecTanshiki();
			setDenpyoLine(wkrec);
			// The new record goes in at the current row's global index, pushing the current row
			// down; the screen is redrawn from the same top.
			MyArray.add(TopIndex[Bodysu] +  CurrentIndex, wkrec);
			dispContents(TopIndex[Bodysu]);

			//入力中のレコードまでスクロール
			getCurrentCompo().requestFocus();
		}


		/**
		 * [f3　削除]
		 */
		protected  void btnF3_actionPerformed(java.awt.event.ActionEvent e)
		{
			// SHIFT押下時は親クラスの処理を行う
			if( e != null && IsShiftPressed ){
				super.btnF3_actionPerformed(e);
				return;
			}
			clearSelectedLine();
			if (CurrentIndex < 0)
			{
				return;
			}
			// Removes the record shown on the current screen row; the screen keeps the same top.
			MyArray.remove(TopIndex[Bodysu] + CurrentIndex);
			setModified(true);
			dispContents(TopIndex[Bodysu]);

			//入力中のレコードまでスクロール
			getCurrentCompo().requestFocus();
		}

		/**
		 * [f4　科目事典]
		 */
		protected  void btnF4_actionPerformed(java.awt.event.ActionEvent e)
		{
			// SHIFT押下時は親クラスの処理を行う
			if( e != null && IsShiftPressed ){
				super.btnF4_actionPerformed(e);
				return;
			}
			clearSelectedLine();
			//preのF4処理呼び出し
			super.btnF4_actionPerformed(e);
			// CurrentField holds the whole column array (or a bottom field), so identity picks the
			// column and CurrentIndex picks the row.
			if (CurrentField==txtkarikamoku)
			{
			
				// The list is closed before the tree opens, and only an editable field gets the
				// tree.
				PopupListKamoku.close();
				if (!txtkarikamoku[CurrentIndex].getAcEditable())
				{
					//TAB/SHIFT+TAB
				}
				else
				{
					txtkarikamoku[CurrentIndex].requestFocus();
					this.showTree(txtkarikamoku[CurrentIndex],txtkarihkamoku[CurrentIndex]);
				}
			}
			else if (CurrentField==txtkashikamoku)
			{
				PopupListKamoku.close();
				if (!txtkashikamoku[CurrentIndex].getAcEditable())
				{
					//TAB/SHIFT+TAB
				}
				else
				{
					txtkashikamoku[CurrentIndex].requestFocus();
					this.showTree(txtkashikamoku[CurrentIndex],txtkashihkamoku[CurrentIndex]);
				}
			}
			else if (CurrentField==txtkarihkamoku)
			{
				txtkarihkamoku[CurrentIndex].requestFocus();
				// The non-short-circuit & evaluates both operands, so getAcEditable() runs even
				// when the popup list is null.
				if (!(PopupListHKamoku!=null & txtkarihkamoku[CurrentIndex].getAcEditable()))
				{

				}
				else
				{
					txtkarihkamoku[CurrentIndex].popup();
				}
			}
			else if (CurrentField==txtkashihkamoku)
			{
				txtkashihkamoku[CurrentIndex].requestFocus();
				if (!(PopupListHKamoku!=null & txtkashihkamoku[CurrentIndex].getAcEditable()))
				{

				}
				else
				{
					txtkashihkamoku[CurrentIndex].popup();
				}
			}
			else if (CurrentField==txtkaribumon)
			{
				txtkaribumon[CurrentIndex].requestFocus();
				if (!(PopupListBumon!=null & txtkaribumon[CurrentIndex].getAcEditable()))
				{

				}
				else
				{
					txtkaribumon[CurrentIndex].popup();
				}
			}
			else if (CurrentField==txtkashibumon)
			{
				txtkashibumon[CurrentIndex].requestFocus();
				if (!(PopupListBumon!=null & txtkashibumon[CurrentIndex].getAcEditable()))
				{

				}
				else
				{
					txtkashibumon[CurrentIndex].popup();
				}
			}
			else if (CurrentField==txttekiyo)
			{
				txttekiyo[CurrentIndex].requestFocus();
				if (!(PopupListTekiyo!=null & txttekiyo[CurrentIndex].getAcEditable()))
				{

				}
				else
				{
					txttekiyo[CurrentIndex].popup();
				}
			}
			else if (CurrentField==txtzeikbn)
			{
				txtzeikbn[CurrentIndex].requestFocus();
				if (!(PopupListZeikbn!=null & txtzeikbn[CurrentIndex].getAcEditable()))
				{

				}
				else
				{
					txtzeikbn[CurrentIndex].popup();
				}
			}
			else if (CurrentField==txtkaritorihiki)
			{
				txtkaritorihiki[CurrentIndex].requestFocus();
				if (!(PopupListBzTorihiki!=null & txtkaritorihiki[CurrentIndex].getAcEditable()))
				{

				}
				else
				{
					txtkaritorihiki[CurrentIndex].popup();
				}
			}else if (CurrentField==txtkashitorihiki)
			{
				txtkashitorihiki[CurrentIndex].requestFocus();
				if (!(PopupListBzTorihiki!=null & txtkashitorihiki[CurrentIndex].getAcEditable()))
				{

				}
				else
				{
					txtkashitorihiki[CurrentIndex].popup();
				}
			}
			else if (CurrentField==txtKariKamokuBtmB)
			{
				PopupListKamokuBtmB.close();
				if (!txtKariKamokuBtmB.getAcEditable())
				{
					//TAB/SHIFT+TAB
				}
				else
				{
					txtKariKamokuBtmB.requestFocus();
					this.showTree(txtKariKamokuBtmB,txtKariHkamokuBtmB);
				}
			}
			else if (CurrentField==txtKashiKamokuBtmB)
			{
				PopupListKamokuBtmB.close();
				if (!txtKashiKamokuBtmB.getAcEditable())
				{
					//TAB/SHIFT+TAB
				}
				else
				{
					txtKashiKamokuBtmB.requestFocus();
					showTree(txtKashiKamokuBtmB,txtKashiHkamokuBtmB);
				}
			}

			else if (CurrentField==txtKariHkamokuBtmB)
			{
				txtKariHkamokuBtmB.requestFocus();
				if (!(PopupListHKamokuBtmB!=null & txtKariHkamokuBtmB.getAcEditable()))
				{

				}
				else
				{
					txtKariHkamokuBtmB.popup();
				;
				}
			}
			else if (CurrentField==txtKashiHkamokuBtmB)
			{
				txtKashiHkamokuBtmB.requestFocus();
				if (!(PopupListHKamokuBtmB!=null & txtKashiHkamokuBtmB.getAcEditable()))
				{

				}
				else
				{
					txtKashiHkamokuBtmB.popup();
				;
				}
			}

			else if (CurrentField==txtKariBumonBtmB)
			{
				txtKariBumonBtmB.requestFocus();
				if (!(PopupListBumonBtmB!=null & txtKariBumonBtmB.getAcEditable()))
				{

				}
				else
				{
					txtKariBumonBtmB.popup();
				;
				}
			}
			else if (CurrentField==txtKashiBumonBtmB)
			{
				txtKashiBumonBtmB.requestFocus();
				if (!(PopupListBumonBtmB!=null & txtKashiBumonBtmB.getAcEditable()))
				{

				}
				else
				{
					txtKashiBumonBtmB.popup();
				;
				}
			}

			else if (CurrentField==txtTekiyoBtmB2)
			{
				txtTekiyoBtmB2.requestFocus();
				if (!(PopupListTekiyoBtmB!=null & txtTekiyoBtmB2.getAcEditable()))
				{

				}
				else
				{
					txtTekiyoBtmB2.popup();
				;
				}
			}
			else if (CurrentField==txtTekiyoBtmB)
			{
				// The tekiyo text here only takes focus; it gets no popup.
				txtTekiyoBtmB.requestFocus();
			}
			else if (CurrentField==txtZeikbnBtmB)
			{
				txtZeikbnBtmB.requestFocus();
				if (!(PopupListZeikbnBtmB!=null & txtZeikbnBtmB.getAcEditable()))
				{

				}
				else
				{
					txtZeikbnBtmB.popup();
				;
				}
			}
			else if (CurrentField==txtKariTorihikiBtmB)
			{
				txtKariTorihikiBtmB.requestFocus();
				if (!(PopupListBzTorihikiBtmB!=null & txtKariTorihikiBtmB.getAcEditable()))
				{

				}
				else
				{
					txtKariTorihikiBtmB.popup();
				;
				}
			}else if (CurrentField==txtKashiTorihikiBtmB)
			{
				txtKashiTorihikiBtmB.requestFocus();
				if (!(PopupListBzTorihikiBtmB!=null & txtKashiTorihikiBtmB.getAcEditable()))
				{

				}
				else
				{
					txtKashiTorihikiBtmB.popup();
				;
				}
			}
		}
		 /**
		 * [f5　画面上部]
		 */
		protected  void btnF5_actionPerformed(java.awt.event.ActionEvent e)
		{
			clearSelectedLine();
			// With no current detail row, focus moves to the first detail row: the date in modes 1
			// and 2, the fusen button in mode 3.
			if (CurrentIndex < 0)
			{
				switch (this.ExecMode)
				{
					case 1:
					case 2:
						txtdendt[0].requestFocus();
						break;
					case 3:
						this.btnfusen[0].requestFocus();
						break;
					default:
						break;
				}
			}
			else
			{
				// From a detail row, focus returns to txtSttdendt.
				txtSttdendt.requestFocus();				
			}
		}
	}
