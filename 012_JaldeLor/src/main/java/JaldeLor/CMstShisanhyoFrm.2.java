package JaldeLor;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AcData.CShisanhyoItem;
import AcData.CShisanhyoItemMstArray;
import javax.swing.JScrollBar;

public class CMstShisanhyoFrm extends CJaldeLorFrm {

	CShisanhyoItemMstArray.CShisanhyoItemMstSubArray SubArray;
	JScrollBar bodyScrollBar = new JScrollBar();
	/**
	 * Sizes every per-row control array below, so it fixes how many detail rows exist. Changing it
	 * later does not resize arrays that are already created.
	 */
	private int MaxMeisai = 21;
	CAcToggleButton btnOptLayout = new CAcToggleButton();
	CAcToggleButton btnOptZokusei = new CAcToggleButton();
	/**
	 * Slots start null and must be filled before any line control method indexes them.
	 */
	CAcText[] txtmeisho = new CAcText[MaxMeisai];
	CAcText txtGokeiMeisho = new CAcText(2);
	CAcText[] txtryakusho = new CAcText[MaxMeisai];
	CAcText txtHeadRyakusho = new CAcText(2);
	CAcText txtGokeiRyakusho = new CAcText(2);
	CAcRefText[] refhyoji = new CAcRefText[MaxMeisai];
	CAcRefText refGokeiHyoji = new CAcRefText();
	CAcCheckBox[] chksumhyoji = new CAcCheckBox[MaxMeisai];
	CAcCheckBox chkGokeiSumHyoji = new CAcCheckBox();
	CAcRefText[] refshoshiki = new CAcRefText[MaxMeisai];
	CAcRefText refGokeiShoshiki = new CAcRefText();
	CAcButton[] btnsansho = new CAcButton[MaxMeisai];
	CAcButton btnGokeiSansho = new CAcButton();
	CAcRadioButton[] radtaishakukari = new CAcRadioButton[MaxMeisai];
	CAcRadioButton[] radtaishakukashi = new CAcRadioButton[MaxMeisai];
	CAcRadioButton radGokeiTaishakuKari = new CAcRadioButton();
	CAcRadioButton radGokeiTaishakuKashi = new CAcRadioButton();
	CAcCombo[] cmbkihonzokusei = new CAcCombo[MaxMeisai];
	CAcCombo cmbGokeiKihonZokusei = new CAcCombo();
	CAcCombo[] cmbbunsekizokusei = new CAcCombo[MaxMeisai];
	CAcCombo cmbGokeiBunsekiZokusei = new CAcCombo();
	CAcCheckBox[] chkgrphyoji = new CAcCheckBox[MaxMeisai];
	CAcCheckBox chkGokeiGrpHyoji = new CAcCheckBox();
	CAcFilteringText[] txtcodekey = new CAcFilteringText[MaxMeisai];
	CAcFilteringText txtHeadCodekey = new CAcFilteringText(1);
	CAcFilteringText txtGokeiCodekey = new CAcFilteringText(1);

	/**
	 * ラインコントロールを設定する
	 */
	private void lineControl(int ii, CShisanhyoItem tempRec)
	{
		// A real row always takes an editable name, which undoes the lock set by blankLineControl
		// on the same row index.
		txtmeisho[ii].setAcEditable(true);
		boolean laymode = btnOptLayout.isSelected();
		boolean kihonflg = false;
		boolean synkeyflg = false;
		boolean zoku = false;
		// item type 1: basic item, 4 or 5: items with a reference button
		if(tempRec.m_itemType == 1)
			kihonflg = true;
		else if(tempRec.m_itemType == 4 ||
				tempRec.m_itemType == 5)
			synkeyflg = true;


		refhyoji[ii].setAcEditable(laymode);
		refhyoji[ii].setEnabled(laymode);
		refhyoji[ii].setVisible(laymode);
		chksumhyoji[ii].setEnabled(laymode);
		chksumhyoji[ii].setVisible(laymode);


		refshoshiki[ii].setAcEditable(laymode);
		refshoshiki[ii].setEnabled(laymode);
		refshoshiki[ii].setVisible(laymode);
		// The reference button is shown for every row in layout mode so the column stays aligned,
		// but only types 4 and 5 can press it.
		btnsansho[ii].setEnabled((laymode && synkeyflg));
		btnsansho[ii].setVisible(laymode);

		chkgrphyoji[ii].setEnabled((kihonflg && laymode));
		chkgrphyoji[ii].setVisible((kihonflg && laymode));


		zoku=btnOptZokusei.isSelected();

		txtryakusho[ii].setAcEditable(zoku);
		txtryakusho[ii].setEnabled(zoku);
		txtryakusho[ii].setVisible(zoku);

		radtaishakukari[ii].setEnabled((kihonflg&&zoku));
		radtaishakukashi[ii].setEnabled((kihonflg&&zoku));
		radtaishakukari[ii].setVisible((kihonflg&&zoku));
		radtaishakukashi[ii].setVisible((kihonflg&&zoku));

		// Every row type except 4 and 5 gets the basic attribute combo, not just type 1.
		cmbkihonzokusei[ii].setAcEditable((synkeyflg==false&&zoku));
		cmbkihonzokusei[ii].setEnabled((synkeyflg==false&&zoku));
		cmbkihonzokusei[ii].setVisible((synkeyflg==false&&zoku));

		cmbbunsekizokusei[ii].setEnabled((kihonflg&&zoku));
		cmbbunsekizokusei[ii].setVisible((kihonflg&&zoku));

		txtcodekey[ii].setAcEditable((kihonflg&&zoku));
		txtcodekey[ii].setEnabled((kihonflg&&zoku));
		// Visibility follows only the attribute mode, while editing needs type 1. Other rows show
		// a read-only cell and keep the column in line.
		txtcodekey[ii].setVisible(zoku);
	}

	/**
	 * 表題ラインのコントロール
	 */
	private void headLineControl(CShisanhyoItem tempRec)
	{
		txtHeadRyakusho.setAcEditable(true);
		txtHeadCodekey.setAcEditable(true);
	}

	/**
	 * 合計ラインのコントロール
	 */
	private void gokeiLineControl(CShisanhyoItem tempRec)
	{
		txtGokeiRyakusho.setAcEditable(true);
		refGokeiHyoji.setAcEditable(true);
		chkGokeiSumHyoji.setEnabled(true);
		refGokeiShoshiki.setAcEditable(true);
		// This sets only the enabled state. Visibility is left to blankGokeiLineControl or to
		// earlier calls.
		btnGokeiSansho.setEnabled(false);
		radGokeiTaishakuKari.setEnabled(false);
		radGokeiTaishakuKashi.setEnabled(false);
		cmbGokeiKihonZokusei.setEnabled(true);
		cmbGokeiBunsekiZokusei.setEnabled(false);
		chkGokeiGrpHyoji.setEnabled(false);
		txtGokeiCodekey.setAcEditable(false);
	}

	/**
	 * 空白行
	 */
	private void blankLineControl(int ii)
	{
		txtmeisho[ii].setAcEditable(false);
		boolean laymode = btnOptLayout.isSelected();
		boolean zoku = btnOptZokusei.isSelected();


		refhyoji[ii].setAcEditable(false);
		chksumhyoji[ii].setEnabled(false);
		refshoshiki[ii].setAcEditable(false);
		btnsansho[ii].setEnabled(false);

		txtryakusho[ii].setAcEditable(false);
		radtaishakukari[ii].setEnabled(false);
		radtaishakukashi[ii].setEnabled(false);
		cmbkihonzokusei[ii].setEnabled(false);
		cmbbunsekizokusei[ii].setEnabled(false);
		chkgrphyoji[ii].setEnabled(false);
		txtcodekey[ii].setAcEditable(false);

		// A blank row keeps the same columns visible for the current mode as a filled row, so the
		// grid does not shift. Every control stays disabled.
		refhyoji[ii].setVisible(laymode);
		// The sum checkbox is always hidden on a blank row, whatever the mode.
		chksumhyoji[ii].setVisible(false);
		refshoshiki[ii].setVisible(laymode);
		btnsansho[ii].setVisible(laymode);

		txtryakusho[ii].setVisible(zoku);
		radtaishakukari[ii].setVisible(false);
		radtaishakukashi[ii].setVisible(false);
		cmbkihonzokusei[ii].setVisible(false);
		cmbbunsekizokusei[ii].setVisible(false);
		chkgrphyoji[ii].setVisible(false);
		txtcodekey[ii].setVisible(zoku);

	}

	/**
	 * 空白行の表題行
	 */
	private void blankHeadLineControl()
	{
		txtHeadCodekey.setVisible(true);
		txtHeadCodekey.setAcEditable(false);

	}

	/**
	 * 空白行の合計行
	 */
	private void blankGokeiLineControl()
	{
		// The total row's controls stay visible but are all locked below, so an empty total line
		// keeps its layout.
		cmbGokeiKihonZokusei.setVisible(true);
		cmbGokeiBunsekiZokusei.setVisible(true);
		chkGokeiGrpHyoji.setVisible(true);
		txtGokeiCodekey.setVisible(true);

		radGokeiTaishakuKari.setVisible(true);
		radGokeiTaishakuKashi.setVisible(true);
		btnGokeiSansho.setVisible(true);

		txtGokeiMeisho.setAcEditable(false);
		txtGokeiRyakusho.setAcEditable(false);
		refGokeiHyoji.setAcEditable(false);
		refGokeiShoshiki.setAcEditable(false);
		chkGokeiSumHyoji.setEnabled(false);
		btnGokeiSansho.setEnabled(false);
		radGokeiTaishakuKari.setEnabled(false);
		radGokeiTaishakuKashi.setEnabled(false);
		cmbGokeiKihonZokusei.setEnabled(false);
		cmbGokeiBunsekiZokusei.setEnabled(false);
		chkGokeiGrpHyoji.setEnabled(false);
		txtGokeiCodekey.setAcEditable(false);

	}
	/**
	 * スクロールバーを設定します
	 */
	private void setbodyScrollBar(){
		// Swing's setValues takes value, extent, min and max, so the thumb spans the 21 visible
		// rows out of all SubArray rows. For example, 30 rows gives scroll positions 0 to 9. With
		// fewer than 21 rows the model shrinks the extent to fit.
		bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, 0, SubArray.size());
	}
}
