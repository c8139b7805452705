package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;

import CmData.CAcException;
import CmData.CCmSelInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSjis;
import CmData.CXmlIO;
import java.util.Vector;
import javax.swing.JComponent;

/**
 * 伝票入力（単式）フレーム
 */
public class CDenpyoTanshikiFrm extends CSyreLiaFrm {

	/**
	 * 会計年度情報
	 */
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();

	/**
	 * 抽出条件情報
	 */
	protected CCmSelInfo DetailsSelInfo = null;

	/**
	 * 前回抽出条件のモード
	 */
	private int SelDateMode = -1;

	/**
	 * 伝票配列
	 */
	protected CDenpyoArray MyArray;

	/**
	 * 復元用
	 */
	private CDenpyoArray.CDenpyoRecTanshiki[] SavedDenpyoRecs;
	private CCmSelInfo SavedSelInfo;
	private CCmSelInfo SavedDetailsSelInfo;

	/**
	 * ヘッダの抽出範囲
	 */
	protected CDateRec HeaderSttDate;
	protected CDateRec HeaderEndDate;

	private CDenpyoArray.CDenpyoRecTanshiki mFocusedTanshiki;
	private int mFocusedScrIndex;
	private Object mFocusedField;
	private int mFocusingTopIndex;
	private int mFocusingScrIndex;

	private int myPreCurrentIndex = -1;	// データ再表示時にフォーカスが取れない場合に備えて一つ前の訪問先を記憶しておく
	private Object myPreCurrentField = null;

	/*
	 * コンポ－ネント
	 */
	CAcText txtSttdendt = new CAcText();
	CAcText txtEnddendt = new CAcText();

	CAcToggleButton tgbKensaku = new CAcToggleButton();

	CAcButton btnKoushin = new CAcButton();

	CAcRefText[] txtdendt = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkarihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkaribumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashikamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashihkamoku = new CAcRefText[MaxMeisai];
	CAcRefText[] txtkashibumon = new CAcRefText[MaxMeisai];
	CAcRefText[] txtzeikbn = new CAcRefText[MaxMeisai];
	CAcTekiyoText[] txttekiyo = new CAcTekiyoText[MaxMeisai];

	/**
	 * The field type is fixed once, when the frame is built. Without torihiki balance management,
	 * both torihiki columns use tekiyo-style text fields.
	 */
	CAcRefText[] txtkaritorihiki = (isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai]);
	CAcRefText[] txtkashitorihiki = (isTorihikiZanKanri() ? new CAcRefText[MaxMeisai] : new CAcTekiyoText[MaxMeisai]);

	private CRefArray GatsudoArrayAll = null;

	// 摘要複写
	private boolean copyPretxtTekiyo(CAcRefText txtTekiyo, CShiwake unit, CShiwake shiwake) {
		// Copying happens only into an editable field that is blank after AcTrim, and only from a
		// source with non-empty TekiyoText. The return value is true only when text was copied.
		if (!txtTekiyo.getAcEditable()) {
			return false;
		}

		String text = txtTekiyo.getText();

		if (text == null || CSjis.AcTrim(text).length() <= 0) {
			if (shiwake != null && shiwake.TekiyoText != null && shiwake.TekiyoText.length() > 0) {
					unit.Tekiyo = shiwake.Tekiyo;
					unit.TekiyoID = shiwake.TekiyoID ;
					unit.TekiyoText = shiwake.TekiyoText;
					txtTekiyo.setText(unit.TekiyoText);
				if (unit.Tekiyo != null) {
					txtTekiyo.setRefRec(unit.Tekiyo);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * With no kamoku the result is "". A kamoku without hojo gives "" when hasZeikbn is true for
	 * dendt, otherwise its own ZeiKbnID. A hojo's value falls back to the kamoku's when it is null
	 * or empty.
	 */
	private static String getDefZeikbnID(CKamokuRec drKmk, CHojokamokuRec drHkmk, CDateRec dendt) {
		String ret;
		if (drKmk == null) {
			ret = "";
		} else if (drHkmk == null) {
			ret = drKmk.hasZeikbn(dendt) ? "" : drKmk.ZeiKbnID;
		} else {
			ret = drHkmk.getZeikbnID(drKmk);
			if (ret == null || ret.equals("")) {
				ret = drKmk.ZeiKbnID;
			}
		}
		return ret;
	}

	/**
	 * ワイド画面モード用
	 * @see SyreLia.CSyreLiaFrm#isWidesize()
	 */
	protected boolean isWidesize() {
		return true;
	}
	
	private void checkClearBzTorihiki(SyreLiaEvent ev, boolean isKari, CShiwake unit, CShiwake shiwake) {
		CAcRefText	txtTorihiki = null;
		CAcRefText	txtKamoku = null;
		CAcRefText	txtHkamoku = null;
		CHojokamokuRec	drHojo = null;
		CKamokuRec		drKmk = null;
		if (isKari) {
			txtTorihiki = txtkaritorihiki[ev.Index];
			txtKamoku = txtkarikamoku[ev.Index];
			txtHkamoku = txtkarihkamoku[ev.Index];
		} else {
			txtTorihiki = txtkashitorihiki[ev.Index];
			txtKamoku = txtkashikamoku[ev.Index];
			txtHkamoku = txtkashihkamoku[ev.Index];
		}
		drKmk = (CKamokuRec)txtKamoku.getRefRec();
		drHojo = (CHojokamokuRec)txtHkamoku.getRefRec();
		// The field is re-enabled first, so that a kamoku change that brings torihiki back makes
		// it editable again.
		txtTorihiki.setAcEditable(true);
		if (!hasTorihiki(drKmk, drHojo)) {
			// The field and the unit are cleared together, so the screen and the data stay in
			// step.
			txtTorihiki.setText("");
			txtTorihiki.setRefRec(null);
			unit.BzTorihikiID = "";
			unit.BzTorihiki = null;
			unit.BzTorihikiText = "";
			txtTorihiki.setAcEditable(false);
		}
	}
	
	private CRefRec getGatsudoRefRec(CDateRec date) {
		// The list is built on first use, from MeisaiKaishi to the end of NyuryokuKano, and is
		// then kept. A date outside that range gives null.
		if (GatsudoArrayAll == null) {
			CDateRange Limit = new CDateRange(NendoInfo.MeisaiKaishi, NendoInfo.NyuryokuKano.getEnd());
			GatsudoArrayAll = NendoInfo.getGatsudoArray(Limit, true);
		}
		int idx = GatsudoArrayAll.indexOf(date);
		CRefRec ret = null;
		if (idx >= 0) {
			ret = GatsudoArrayAll.get(idx);
		}
		return ret;
	}

	/************************************************
	 * 画面に表示されている行（選択された行）
	 * の伝票日付を日付に編集して返す。
	 */
	protected CDateRec getDateRecFromtxtDendt()
	{
		CDateRec ret = null;
		CAcNendoInfo.CGatudoRec Refrec = (CAcNendoInfo.CGatudoRec) txtdendt[CurrentIndex].getRefRec();
		if (Refrec != null) {
			ret = Refrec.m_date;
		} else {
			// 範囲外などの無効なデータは編集する
			ret = new CDateRec(txtdendt[CurrentIndex].getText());
		}
		return ret;
	}

	/*****************************************
	 * 次回モジュール起動時に復元するＸｍｌファイルの有無を調べる
	 * @return 対応するxmlファイルがあればその更新時刻
	 */
	public static CDateTime hasSavedXml(CLoginInfo loginfo) throws CAcException {
		// Code 3 must match the one used in readyFukugen, so both refer to the same saved file.
		return CDenpyoArray.getSavedXmlTime(loginfo, 3);
	}

	/******************************************
	 * 一時保存ファイルから入力復元する準備を行う。
	 * 一時保存されたデータがあれば読みこみと配列へのセットアップを行う。
	 * @return
	 * 	 0: 復元情報なし
	 *   1: 復元情報あり -- すべての伝票の状態が3
	 *   2: 復元情報あり -- 状態が3でない伝票を含む
	 *  -1: 読みこみエラー
	 */
	private int readyFukugen() {

		try {
			CDenpyoArray.CDenpyoRecTanshiki		drTanshiki;

			CDenpyoArray array = MyArray;
			CXmlIO[] ios = (CXmlIO[])CDenpyoArray.readSavedXml(CLoginInfo.getLoginInfo(), 3);

			if (ios == null)	// 保存データなし
			{
				SavedSelInfo = null;
				SavedDetailsSelInfo = null;
				SavedDenpyoRecs = null;
				return 0;
			}
			Vector v = new Vector();
			boolean mustContinue = true;
			for (int i = 0; i < ios.length; i++)
			{
				// The first element is always read as the main selinfo. The second is read as
				// details only when it is a CSelInfo; otherwise it is taken as a slip record.
				if (i == 0) {
					SavedSelInfo = (CSelInfo)ios[i];
				}
				else if (i == 1 && (ios[i] instanceof CSelInfo)) {
					SavedDetailsSelInfo = (CSelInfo)ios[i];
				}
				else {
					drTanshiki = (CDenpyoArray.CDenpyoRecTanshiki)ios[i];
					// DenLine must point at the first meisai before setup runs.
					drTanshiki.DenLine    = (CDenpyoLine)drTanshiki.Meisai.get(0);
					drTanshiki.setup();
					v.add(drTanshiki);
					if (drTanshiki.getStatus() != 3) {
						mustContinue = false;
					}
				}
			}
			SavedDenpyoRecs = (CDenpyoArray.CDenpyoRecTanshiki[])v.toArray(new CDenpyoArray.CDenpyoRecTanshiki[v.size()]);
			// With no slip records, mustContinue stays true and 1 is returned.
			return mustContinue ? 1 : 2;
		} catch (CAcException acexp) {
			// On a read error the saved state is cleared, so doFukugen must not run.
			CMsgBox.show(this, acexp);
			SavedSelInfo = null;
			SavedDetailsSelInfo = null;
			SavedDenpyoRecs = null;
			return -1;
		}
	}

	/******************************************
	 * 
	 * readyFukugen() を呼んでから呼ぶ。
	 * @param isTsuika
	 * @return	 0: 復元済み
	 * 			 1: 復元不能
	 */
	private int doFukugen(boolean isTsuika) {
		CDenpyoArray.CDenpyoRecTanshiki recTanshiki;

		// This relies on readyFukugen having returned 1 or 2, so that SavedDenpyoRecs is not null.
		setHeaderFromSelInfo((CSelInfo)SavedSelInfo);
		setHeaderFromDetailSelInfo((CSelInfo)SavedDetailsSelInfo);
		setNyuryokuBtnEnabled();
		if (!isNyuryokuEnabled()) {
			// 入力不能
			return 1;
		}
		// The mode is set before the data is shown, so the reload uses it.
		SelDateMode = 30;
		if (isTsuika) {
			btnTsuika_entered();
		} else {
			dispData(2, btnKoushin);
		}
		for (int i = 0; i < SavedDenpyoRecs.length; i++)
		{
			recTanshiki = SavedDenpyoRecs[i];
			switch (recTanshiki.getStatus()) {
			case 3:
				{
					int idx = MyArray.getIndex(recTanshiki.DenDate);
					MyArray.add(idx, recTanshiki);
				}
				break;
			case 5:
				{
					int idx = MyArray.getIndex(recTanshiki.DenpyoCD);
					CDenpyoRec drSaveRec;
					// Integer.MIN_VALUE from getIndex means there is no such slip code.
					if (idx != Integer.MIN_VALUE) {
						drSaveRec = MyArray.getDenpyoRec(idx);
						// Status 5 deletes only a record whose current status is 2.
						if (drSaveRec != null
								&& drSaveRec.getStatus() == 2) {
							MyArray.remove(idx);
						}
					}
				}
				break;
			case 4:
				{
					int idx = MyArray.getIndex(recTanshiki.DenpyoCD);
					CDenpyoArray.CDenpyoRecTanshiki drSaveRec;
					if (idx != Integer.MIN_VALUE) {
						drSaveRec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(idx);
						if (drSaveRec != null
								&& drSaveRec.getStatus() == 2) {
							// 伝票日付、仕訳情報のみ復元する。
							drSaveRec.DenDate = recTanshiki.DenDate;
							drSaveRec.TanshikiShiwake    = recTanshiki.TanshikiShiwake;
							drSaveRec.DenLine.Karikata  = recTanshiki.DenLine.Karikata;
							drSaveRec.DenLine.Kashikata  = recTanshiki.DenLine.Kashikata;
							MyArray.update(idx);
						}
					}
				}
				break;
			}
		}
		dispContents(MyArray.getMinIndex());
		// The restored entries are unsaved, so the frame is marked modified.
		setModified(true);
		return 0;
	}

	/**
	 * 抽出日付を持つselinfoオブジェクトからヘッダに日付をセットする
	 * @param selinfo ヘッダに表示したい抽出日付を持つselinfo
	 */
	protected void setHeaderFromSelInfo(CSelInfo selinfo) {
		// A missing selinfo or date leaves the header as it is.
		if (selinfo == null) {
			return;
		}
		CSelDate date = selinfo.getSelDate();
		if (date == null) {
			return;
		}
		txtSttdendt.setText(date.getStart().format());
		txtEnddendt.setText(date.getEnd().format());
		HeaderSttDate = date.getStart();
		HeaderEndDate = date.getEnd();
		setInfoOfAcNendo(true);
	}

	private void setHeaderFromDetailSelInfo(CSelInfo selinfo) {
		if (selinfo == null) {
			DetailsSelInfo = null;
			tgbKensaku.setSelected(false);
		} else {
			DetailsSelInfo = selinfo;
			tgbKensaku.setSelected(true);
		}
	}

	public void setImeModeOfFields(CEntryCommonSetting setting) {
		setting.setImeMode(3, txtkarikamoku);
		setting.setImeMode(4, txtkarihkamoku);
		setting.setImeMode(5, txtkaribumon);
		setting.setImeMode(2, txtkaritorihiki);
		setting.setImeMode(3, txtkashikamoku);
		setting.setImeMode(4, txtkashihkamoku);
		setting.setImeMode(5, txtkashibumon);
		setting.setImeMode(2, txtkashitorihiki);
		setting.setImeMode(6, txtzeikbn);
		setting.setImeMode(1, txttekiyo);
	}

	/**
	 * 指定位置から前方向へ伝票をたどり、第２引数と同じ伝票コード・行番号の伝票を探す。
	 * 見つかれば {Integer.MAX_VALUE, 見つかった位置, 画面先頭とする位置}、
	 * 見つからなければ {最後にたどった位置, Integer.MAX_VALUE, Integer.MAX_VALUE} を返す。
	 * たどれる伝票が無ければnullを返す。
	 */
	private int[] searchforward(int from, CDenpyoArray.CDenpyoRecTanshiki onszk, boolean isCurrent) {
		// 訪問行から前方向へリストをたどって探す。
		CDenpyoArray.Position p = MyArray.getPosition(from);
		if (p != null) {
			boolean foundinline = false;
			CDenpyoArray.CDenpyoRecTanshiki recPosition = null;
			CDenpyoArray.CDenpyoRecTanshiki recForward = null;
			CDenpyoArray.CDenpyoRecTanshiki rec = null;
			boolean firstRec = false;
			while (true) {
				// With isCurrent, the record at from is checked before walking backward.
				if (isCurrent && !firstRec) {
					// はじめに現在行もチェックするよ
					rec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(from);
					firstRec = true;
				}
				else {
					rec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getPrevious(p);
				}
				if (rec == null) {
					break;
				}
				if (rec.DenpyoCD == onszk.DenpyoCD
						&& rec.DenLine.GyoNo == onszk.DenLine.GyoNo)
				{
					// 同一の行。
					foundinline = true;
					recForward = rec;
					recPosition = rec;

					// Steps back a further mFocusedScrIndex records so the found row keeps its
					// screen row. For example, with mFocusedScrIndex 2 the top position is two
					// records earlier. The walk stops early at the start of the list.
					if (mFocusedScrIndex > 0) {
						// フォーカス行の画面上の位置分だけさらに前へ戻る
						try {
							Thread.sleep(100L);
						} catch (Exception e) {
						}
						for (int i = 0; i < mFocusedScrIndex; i++) {
							rec = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getPrevious(p);
							if (rec == null) {
								break;
							}
							recPosition = rec;
						}
					}
					break;
				}
				else {
					recForward = rec;
				}
			}
			// If no record was visited, the result is null.
			if (recForward != null) {
				if (foundinline) {
					return new int[]{Integer.MAX_VALUE, MyArray.indexOf(recForward), MyArray.indexOf(recPosition)};
				}
				else {
					return new int[]{MyArray.indexOf(recForward), Integer.MAX_VALUE, Integer.MAX_VALUE};
				}
			}
		}
		return null;
	}

	// フォーカス位置の記録をクリア
	private void clearFocusedLine() {
		mFocusedTanshiki = null;
		mFocusedScrIndex = -1;
		mFocusedField = null;
	}

	private void beforeDispDataByModified() {
		if (IsHyoji) {
			if (myPreCurrentIndex >= 0) {
				// The focus falls back to the previously visited row when it is known. Otherwise
				// it goes to the top row's date field.
				mFocusedTanshiki = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(TopIndex[Bodysu] + myPreCurrentIndex);
				mFocusedScrIndex = myPreCurrentIndex;
				mFocusedField = myPreCurrentField;
			}
			else {
				mFocusedTanshiki = (CDenpyoArray.CDenpyoRecTanshiki)MyArray.getDenpyoRec(TopIndex[Bodysu]);
				mFocusedScrIndex = 0;
				mFocusedField = txtdendt;
			}
		}
		else {
			clearFocusedLine();
		}
	}

	private JComponent afterDispDataByModified(JComponent ret) {
		if (IsHyoji) {
			// Integer.MAX_VALUE means no position was found. mFocusedField must hold one of the
			// field arrays for this cast.
			if (mFocusingTopIndex != Integer.MAX_VALUE) {
				dispContents(mFocusingTopIndex);
				ret = ((JComponent[])mFocusedField)[mFocusingScrIndex];
			}
		}
		return ret;
	}
}
