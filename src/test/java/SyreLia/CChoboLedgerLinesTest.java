/*
 * Writes slips straight to the server, dated Kishu and built from CShiwake sides. It then opens a
 * ledger frame by class name with open, which sets the header account and, where given, the
 * department and partner, and calls dispData(3, null). Lines are typed either with setText or
 * setLong followed by confirm, or through the field group with ScreenSession.type and enter. They
 * are saved with btnF8_actionPerformed and read back by reopening the frame. Genkin, Shomo and
 * Mizuho are created once for the class, and the partner and 売掛金 helpers here are also used by
 * CChoboLedgerBumonTest.
 */
package SyreLia;

import static org.junit.Assert.assertEquals;
import static SyreLia.CChoboFrmTest.confirm;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static SyreLia.CGokeiZanShisanHyo2FrmShinkiKigyoTest.bumon;

import AlnoVel.CFieldGroup;
import AlnoVel.SyreLiaEvent;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CKamokuzandakaArray.CKamokuzandakaRec;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CTorihikisakizandakaArray.CTorihikizandakaRec;
import AcData.IEjbTrgTable;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CKamokuMst;
import AcData.SelElement.CSelGetSupport;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelSumBumon;

import CalsaNix.CEjbAcCreater;

import CmData.CAcProgramInfo;
import CmData.CAcRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CSelDate;

import ValmeTor.ScreenSession;
import ValmeTor.ValmeTorFrm;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 帳簿入力の明細：合計残高試算表から集計部門で開いた総勘定元帳はその部門の行だけ、
 * 複数行の仕訳（購入と支払の内訳）の相手が諸口の行は読むだけで、ほかの行は登録できる、
 * 見出しを変えて明細を消した画面の行には、表示するまで入力できない。
 */
public class CChoboLedgerLinesTest {

	static CKamokuRec Genkin;
	static CKamokuRec Shomo;
	static CKamokuRec Mizuho;

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
		Genkin = ScreenSession.kamoku("現金", "0", "1");
		Shomo = ScreenSession.kamoku("消耗品費", "0", "5");
		Mizuho = ScreenSession.kamoku("みずほ", "0", "1");
	}

	/**
	 * One side of a slip line: Kingaku and ZeinukiKingaku get the same amount, and a null account
	 * leaves KamokuID unset.
	 */
	private static CShiwake shiwake(CKamokuRec kmk, long kingaku, String bumonID) {
		CShiwake s = new CShiwake();
		if (kmk != null) s.KamokuID = kmk.ID;
		s.Kingaku = s.ZeinukiKingaku = kingaku;
		s.BumonID = bumonID;
		return s;
	}

	/** 期首日の伝票を書く（行ごとに借方・貸方） */
	private static void slip(CShiwake... sides) throws Exception {
		// Sides are taken in pairs, debit then credit, one CDenpyoLine per pair, so the count of
		// sides must be even.
		CDenpyoRec den = new CDenpyoRec(ScreenSession.Kishu);
		den.DenDate = ScreenSession.Kishu;
		for (int i = 0; i < sides.length; i += 2) {
			CDenpyoLine line = new CDenpyoLine();
			line.Karikata = sides[i];
			line.Kashikata = sides[i + 1];
			den.Meisai.add(line);
		}
		den.Status = CAcRec.NEW;
		// The slip is written with Status NEW through the object that CEjbAcCreater returns for
		// the login's database.
		IEjbTrgTable trg = (IEjbTrgTable) CEjbAcCreater.create(54, CLoginInfo.getLoginInfo().DBNo, 0);
		trg.connect(CLoginInfo.getLoginInfo());
		trg.writeRec(den);
	}

	/** 行数（日付のある画面の行） */
	private static int lines(CChoboFrm frm) {
		// Counts rows from the top up to the first empty date, so the entry line and the rows
		// after it are left out.
		int n = 0;
		while (n < frm.txtdendt.length && frm.txtdendt[n].getText().length() > 0) n++;
		return n;
	}

	@Test(timeout = 60000)
	public void generalLedgerFromTheTrialBalanceTakesItsDepartment() throws Exception {
		// Department management is turned on in every year before the departments are created.
		for (Object nendo : CAcNendoInfo.getAcNendoInfo().NendoArray) ((CAcNendo) nendo).BumonKanri = true;
		String pattern = CRefTables.getPattern().get(0).ID;
		String[] ids = new String[2];
		String[] names = {"営業", "製造"};
		for (int i = 0; i < 2; i++) {
			ids[i] = bumon(names[i], "1" + i);
			// Slip i debits Genkin and credits Mizuho: 1,000 for 営業 and 2,000 for 製造, each side
			// carrying its own department id.
			slip(shiwake(Genkin, 1000 * (i + 1), ids[i]), shiwake(Mizuho, 1000 * (i + 1), ids[i]));
		}
		// Refresh makes both new departments part of the tree read below.
		CRefTables.Refresh();

		// 合計残高試算表の元帳へ（F6）と同じ条件：期間、部門の木で選んだ 営業（集計部門）、科目
		CSelInfo sel = new CSelInfo();
		CAcNendo kon = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		sel.SelElements.add(new CSelDate(1, kon.getKishu(), kon.getKimatsu()));
		Vector<Object> tree = new Vector<Object>();
		// Only the 営業 node goes into the tree, and createSelSumBumon turns it into the
		// summed-department selection.
		for (int i = 0; i < CRefTables.getBumon(pattern).size(); i++) {
			if ("営業".equals(CRefTables.getBumon(pattern).get(i).HyojiMeisho)) tree.add(CRefTables.getBumon(pattern).get(i));
		}
		CSelSumBumon sum = CSelGetSupport.createSelSumBumon(tree);
		sum.PatternID = pattern;
		sel.SelElements.add(sum);
		CSelKamoku kamoku = new CSelKamoku();
		kamoku.add(new CSelHojokamokuRec(Genkin.ID, null));
		sel.SelElements.add(kamoku);
		final CChoboFrm[] moto = new CChoboFrm[1];
		ScreenSession.onScreen(() -> {
			try {
				// The program position is the trial balance screen's, looked up by class name, as
				// when the ledger is opened from that screen.
				moto[0] = new CChoboSoukanjoMotoFrm(sel, null, CAcProgramInfo.getProgramInfoByClassName("SyreLia.CGokeiZanShisanHyo2Frm").AccessPos);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// The header takes 営業 from the selection, and only its 1,000 line shows; the 2,000 line of
		// 製造 is left out.
		assertEquals(ids[0], moto[0].HeaderBumon.ID);
		assertEquals(1, lines(moto[0]));
		assertEquals(1000L, moto[0].txtnyukin[0].getLong());
		ScreenSession.onScreen(() -> moto[0].dispose());
	}

	@Test(timeout = 60000)
	public void ledgerSavesItsLinesBesideALineOfAMultiLineEntry() throws Exception {
		// 購入と支払の内訳（仕入高 4,000 ＋ 消耗品費 2,000 ／ みずほ 6,000）の仕訳：二行目の貸方は空
		CKamokuRec shiire = ScreenSession.kamoku("仕入高", "0", "5");
		// Four sides make two lines: 仕入高 4,000 / みずほ 6,000, and 消耗品費 2,000 / an empty CShiwake.
		slip(shiwake(shiire, 4000, null), shiwake(Mizuho, 6000, null), shiwake(Shomo, 2000, null), new CShiwake());
		final CChoboFrm[] frm = new CChoboFrm[1];
		ScreenSession.onScreen(() -> frm[0] = open("SyreLia.CChoboKeihichoFrm", Shomo));
		assertEquals(1, lines(frm[0]));
		// Because the 消耗品費 line belongs to a multi-line slip, its counter account shows 諸口 and
		// cannot be edited.
		assertEquals("諸口", frm[0].txtaitekamoku[0].getText());
		assertFalse(frm[0].txtaitekamoku[0].getAcEditable());
		// A new row-1 line, 500 in the in column against みずほ, is typed beside the read-only line
		// and saved, and the frame is disposed in the same call.
		List<String> msgs = ScreenSession.onScreen(() -> {
			frm[0].txtdendt[1].setText(ScreenSession.Kishu.format());
			confirm(frm[0], frm[0].txtdendt, 1);
			frm[0].txtaitekamoku[1].setRefRec(Mizuho);
			confirm(frm[0], frm[0].txtaitekamoku, 1);
			frm[0].txtnyukin[1].setLong(500);
			confirm(frm[0], frm[0].txtnyukin, 1);
			frm[0].btnF8_actionPerformed(null);
			frm[0].dispose();
		});
		assertEquals(msgs.toString(), 1, msgs.size());
		// The single message must contain message 51, the same one that typeSaveAndShowAgain
		// expects after a save.
		assertTrue(msgs.get(0), msgs.get(0).contains(CMessages.getMessage(51)));
		ScreenSession.onScreen(() -> frm[0] = open("SyreLia.CChoboKeihichoFrm", Shomo));
		// After reopening there are two lines: the 諸口 line and the saved 500 line.
		assertEquals(2, lines(frm[0]));
		assertEquals("諸口", frm[0].txtaitekamoku[0].getText()); // 内訳の行はそのまま
		assertEquals(500L, frm[0].txtnyukin[1].getLong());
		ScreenSession.onScreen(() -> frm[0].dispose());
	}

	@Test(timeout = 60000)
	public void everyLineOfALedgerLongerThanItsScreenIsReached() throws Exception {
		// 15 行の帳簿（入金 1～15）：表示は最後の一画面（7～15、入力用の空行）
		CKamokuRec koguchi = ScreenSession.kamoku("小口現金", "0", "1");
		// Fifteen slips with amounts 1 to 15, each debiting 小口現金 and crediting 消耗品費.
		for (int i = 1; i <= 15; i++) slip(shiwake(koguchi, i, null), shiwake(Shomo, i, null));
		final CChoboFrm[] frm = new CChoboFrm[1];
		ScreenSession.onScreen(() -> frm[0] = open("SyreLia.CChoboGenkinSuitochoFrm", koguchi));
		assertEquals(7L, frm[0].txtnyukin[0].getLong());
		final CFieldGroup fg = fg(frm[0]);
		final long[] top = new long[3];
		// 先頭の行（7）に 700 と打って上キー（確定して一行戻る）、スクロールバーで先頭へ、最初の行を 100 に変えて登録
		ScreenSession.onScreen(() -> {
			ScreenSession.type(fg, frm[0].txtnyukin[0], "700");
			KeyEvent up = new KeyEvent(frm[0].txtnyukin[0], KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
			// The up key is handed to each key listener of the field in turn.
			for (KeyListener l : frm[0].txtnyukin[0].getKeyListeners()) l.keyPressed(up);
			// After the up key, row 0 holds 6 (one line up) and row 1 holds the 700 just typed.
			top[0] = frm[0].txtnyukin[0].getLong();
			top[2] = frm[0].txtnyukin[1].getLong();
			// Moving the scroll bar to its minimum brings the first line, amount 1, into row 0.
			frm[0].jScrollBar1.setValue(frm[0].jScrollBar1.getMinimum());
			top[1] = frm[0].txtnyukin[0].getLong();
			frm[0].txtnyukin[0].setLong(100);
			confirm(frm[0], frm[0].txtnyukin, 0);
			frm[0].btnF8_actionPerformed(null);
			frm[0].dispose();
			// The ledger is reopened and scrolled to the top again: row 0 must hold the saved 100,
			// and row 6, the line that held 7, must hold 700.
			frm[0] = open("SyreLia.CChoboGenkinSuitochoFrm", koguchi);
			frm[0].jScrollBar1.setValue(frm[0].jScrollBar1.getMinimum());
		});
		assertEquals(6L, top[0]);
		assertEquals(700L, top[2]);
		assertEquals(1L, top[1]);
		assertEquals(100L, frm[0].txtnyukin[0].getLong());
		assertEquals(700L, frm[0].txtnyukin[6].getLong());
		ScreenSession.onScreen(() -> frm[0].dispose());
	}

	@Test(timeout = 60000)
	public void headerConfirmedUnchangedKeepsTheLinesAndTheirChanges() throws Exception {
		// 部門 手許 の入金 2,200 の行を 2,300 に変え、見出しの部門（手許）で Enter だけ：行と変更は残り、F8 で登録される
		for (Object nendo : CAcNendoInfo.getAcNendoInfo().NendoArray) ((CAcNendo) nendo).BumonKanri = true;
		String bumonID = bumon("手許", "12");
		// No tax class is given; the account takes departments through
		// CChoboLedgerBumonTest.kamoku.
		final CKamokuRec temoto = CChoboLedgerBumonTest.kamoku("手許現金", "0", "1200", null);
		final CBumonRec temotoBumon = (CBumonRec) CRefTables.getInpBumon().get(bumonID);
		// The 2,200 cash side carries the 手許 department, and the 消耗品費 side carries none.
		slip(shiwake(temoto, 2200, temotoBumon.ID), shiwake(Shomo, 2200, null));
		final CChoboFrm[] frm = new CChoboFrm[1];
		// show opens the ledger with header account 手許現金 and department 手許; typeSaveAndShowAgain
		// also uses it to reopen the ledger after saving.
		final Runnable show = () -> frm[0] = open("SyreLia.CChoboGenkinSuitochoFrm", temoto, temotoBumon, null);
		ScreenSession.onScreen(show);
		final CFieldGroup fg = fg(frm[0]);
		typeSaveAndShowAgain(frm, () -> {
			ScreenSession.type(fg, frm[0].txtnyukin[0], "2300");
			ScreenSession.enter(frm[0].txtnyukin[0]);
			fg.fakeFocusGain(frm[0].txtHeaderBumon);
			ScreenSession.enter(frm[0].txtHeaderBumon);
		}, show);
		// The value is read from the reopened frame, so 2,300 shows the edit was saved, not only
		// kept on screen.
		assertEquals(2300L, frm[0].txtnyukin[0].getLong());
		ScreenSession.onScreen(() -> frm[0].dispose());
	}

	@Test(timeout = 60000)
	public void lineOfAPartnerLedgerIsSavedBesideItsEmptyEntryLine() throws Exception {
		// 取引先 A の入金 800 の行を 850 に変え、新しい行 300 を打って F8：表示の後の入力用の空行は空のまま（日付を求めない）
		final CKamokuRec urikake = urikake();
		final CBzTorihikisakiRec torihiki = torihiki("A", "1");
		String torihikiID = torihiki.ID;
		CShiwake ji = shiwake(urikake, 800, null);
		// BzTorihikiID ties the 800 line to partner A.
		ji.BzTorihikiID = torihikiID;
		slip(ji, shiwake(Shomo, 800, null));
		final CChoboFrm[] frm = new CChoboFrm[1];
		// Opened as 売掛帳 for urikake, with partner A in the header and no department.
		final Runnable show = () -> frm[0] = open("SyreLia.CChoboUrikakechoFrm", urikake, null, torihiki);
		ScreenSession.onScreen(show);
		final CFieldGroup fg = fg(frm[0]);
		typeSaveAndShowAgain(frm, () -> {
			ScreenSession.type(fg, frm[0].txtnyukin[0], "850");
			ScreenSession.enter(frm[0].txtnyukin[0]);
			ScreenSession.type(fg, frm[0].txtdendt[1], ScreenSession.Kishu.format());
			ScreenSession.enter(frm[0].txtdendt[1]);
			frm[0].txtaitekamoku[1].setRefRec(Shomo);
			confirm(frm[0], frm[0].txtaitekamoku, 1);
			ScreenSession.type(fg, frm[0].txtnyukin[1], "300");
			ScreenSession.enter(frm[0].txtnyukin[1]);
		}, show);
		assertEquals(850L, frm[0].txtnyukin[0].getLong());
		assertEquals(300L, frm[0].txtnyukin[1].getLong());
		// The record is taken two below getMaxIndex of MyArray, as in the partner test of
		// CChoboLedgerBumonTest.
		assertEquals(torihikiID, frm[0].MyArray.get(frm[0].MyArray.getMaxIndex() - 2).Ji.BzTorihikiID);	// 入力した行は見出しの取引先で
		ScreenSession.onScreen(() -> frm[0].dispose());
	}

	@Test(timeout = 60000)
	public void partnerLedgerShowsThatPartnersLinesFromItsOpeningBalance() throws Exception {
		// 売掛金（期首 15,000、取引先期首残高 CustA 10,000・CustB 5,000）に CustA 3,000、CustB 7,000、CustA 2,000：
		// CustA の売掛帳は CustA の二行だけ、CustA の期首残高から 13,000、15,000
		final CKamokuRec urikake = urikake();
		final CBzTorihikisakiRec[] tor = torihikiUrikake(urikake, ScreenSession.kamoku("売上高", "1", "4"));
		final CChoboFrm[] frm = new CChoboFrm[1];
		ScreenSession.onScreen(() -> frm[0] = open("SyreLia.CChoboUrikakechoFrm", urikake, null, tor[0]));
		// CustA's two lines are 3,000 and 2,000: 10,000 + 3,000 = 13,000, and 13,000 + 2,000 =
		// 15,000.
		assertEquals(2, lines(frm[0]));
		assertEquals(13000L, frm[0].txtzandaka[0].getLong());
		assertEquals(15000L, frm[0].txtzandaka[1].getLong());
		ScreenSession.onScreen(() -> frm[0].dispose());
	}

	/** 取引先を管理する（科目マスタ登録の 取引先管理）流動資産の売掛金 */
	static CKamokuRec urikake() throws Exception {
		CKamokuMst m = new CKamokuMst();
		m.ID = "N売掛金";
		m.HyojiMeisho = m.SeishikiMeisho = "売掛金";
		m.Taishaku = "0";
		m.KamokuGrpID = "1200";
		m.KamokuType = "1";
		// HasTorihiki makes 売掛金 an account that takes partners; group 1200 is the one the comment
		// above calls 流動資産.
		m.HasTorihiki = true;
		String kamokuID = ScreenSession.write(CAcDataConstant.KAMOKU, null, m);
		CRefTables.Refresh();
		return (CKamokuRec) CRefTables.getKamoku().get(kamokuID);
	}

	/** 取引先（取引先マスタ登録） */
	static CBzTorihikisakiRec torihiki(String name, String code) throws Exception {
		CBzTorihikisakiMst a = new CBzTorihikisakiMst();
		// ID is "N" plus the name; for example, CustA gives NCustA. NumberKey is the code passed
		// in.
		a.ID = "N" + name;
		a.NumberKey = code;
		a.HyojiMeisho = a.SeishikiMeisho = name;
		String torihikiID = ScreenSession.write(CAcDataConstant.BZTORIHIKISAKI, null, a);
		CRefTables.Refresh();
		return (CBzTorihikisakiRec) CRefTables.getBZTorihikisaki().get(torihikiID);
	}

	/**
	 * 取引先 CustA・CustB と、売掛金 urikake の期首残高 15,000（科目期首残高）、取引先期首残高（C050 が書くとおり）
	 * CustA 10,000・CustB 5,000、期首日の伝票 urikake（取引先つき） / aite：CustA 3,000、CustB 7,000、CustA 2,000。
	 * 取引先 {CustA, CustB} を返す
	 */
	static CBzTorihikisakiRec[] torihikiUrikake(CKamokuRec urikake, CKamokuRec aite) throws Exception {
		CBzTorihikisakiRec[] tor = {torihiki("CustA", "11"), torihiki("CustB", "12")};
		short kiNo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo().KiNo;
		CKamokuzandakaRec kishu = new CKamokuzandakaRec(urikake.ID, null, null, 15000, true);
		kishu.Status = CAcRec.NEW;
		ScreenSession.write(CAcDataConstant.KAMOKUZANDAKA, String.valueOf(kiNo), kishu);
		for (int i = 0; i < 2; i++) {
			CTorihikizandakaRec z = new CTorihikizandakaRec();
			// The id joins the account id, two null parts and the partner id with slashes.
			z.ID = urikake.ID + "/null/null/" + tor[i].ID;
			z.KiNo = kiNo;
			z.KamokuID = urikake.ID;
			z.TorihikiID = tor[i].ID;
			// CustA gets 10,000 and CustB 5,000, which add up to the account's 15,000 opening
			// balance.
			z.Zandaka = (i == 0) ? 10000 : 5000;
			z.Status = CAcRec.NEW;
			ScreenSession.write(CAcDataConstant.TORIHIKIZANDAKA, String.valueOf(kiNo), z);
		}
		long[] kingaku = {3000, 7000, 2000};
		for (int i = 0; i < 3; i++) {
			CShiwake ji = shiwake(urikake, kingaku[i], null);
			// i % 2 alternates the partners: 3,000 to CustA, 7,000 to CustB, 2,000 to CustA.
			ji.BzTorihikiID = tor[i % 2].ID;
			slip(ji, shiwake(aite, kingaku[i], null));
		}
		return tor;
	}

	/** 取引先別残高管理（会計マスタ登録）のうえ、売掛金と売上高（試算表の科目の作り方）で torihikiUrikake */
	static CBzTorihikisakiRec[] torihikiZanUrikake() throws Exception {
		// The flag is set in the shared app info before any account or balance is written.
		CAppInfo.getAppInfo().TorihikiZanKanri = true;
		CKamokuRec urikake = urikake();
		// 売上高 is made with the trial-balance helper, in group 6625 like the other trial-balance
		// tests.
		String uriage = CGokeiZanShisanHyo2FrmShinkiKigyoTest.kamoku("売上高", "1", "6625", null);
		return torihikiUrikake(urikake, (CKamokuRec) CRefTables.getKamoku().get(uriage));
	}

	/** 画面の入力欄のグループ（キーを入力欄へ渡す） */
	private static CFieldGroup fg(CChoboFrm frm) throws Exception {
		Field f = ValmeTorFrm.class.getDeclaredField("pnlFG");
		f.setAccessible(true);
		return (CFieldGroup) f.get(frm);
	}

	/**
	 * Creates the frame by class name, sets the header account and shows it with dispData(3,
	 * null); checked exceptions are wrapped so the call can run inside a Runnable.
	 */
	private static CChoboFrm open(String cls, CKamokuRec kmk) {
		try {
			CChoboFrm frm = (CChoboFrm) Class.forName(cls).newInstance();
			frm.settxtHeaderKamoku(kmk);
			frm.setHeaderHojoBumonToriEnabled(kmk, null);
			frm.dispData(3, null);
			return frm;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** 見出しの部門・取引先も入れて表示した帳簿 */
	private static CChoboFrm open(String cls, CKamokuRec kmk, CBumonRec bmn, CBzTorihikisakiRec tor) {
		// dispData runs twice: once in the plain open with only the account, and again after the
		// department and partner are set, so the lines shown follow the full header.
		CChoboFrm frm = open(cls, kmk);
		frm.settxtHeaderBumon(bmn);
		frm.settxtHeaderTorihiki(tor);
		frm.dispData(3, null);
		return frm;
	}

	/** 画面で打ち込み、F8 で登録して（メッセージは [51] だけ）閉じ、開き直す */
	private static void typeSaveAndShowAgain(CChoboFrm[] frm, Runnable typing, Runnable show) throws Exception {
		// Typing, F8, dispose and reopening run in one onScreen call, so the message list covers
		// all of them and frm[0] holds the reopened frame afterwards.
		List<String> msgs = ScreenSession.onScreen(() -> {
			typing.run();
			frm[0].btnF8_actionPerformed(null);
			frm[0].dispose();
			show.run();
		});
		assertEquals(msgs.toString(), 1, msgs.size());
		assertTrue(msgs.get(0), msgs.get(0).contains(CMessages.getMessage(51)));
	}

	@Test(timeout = 60000)
	public void linesClearedByAHeaderChangeTakeNoInputUntilShown() throws Exception {
		CKamokuRec futsu = ScreenSession.kamoku("普通預金", "0", "1");
		CHojokamokuMst hojo = new CHojokamokuMst();
		hojo.HyojiMeisho = hojo.SeishikiMeisho = "A銀行";
		// A銀行 is written under 普通預金's id, and Refresh then reloads the account so that it knows
		// its sub-account.
		String hojoID = ScreenSession.write(CAcDataConstant.HOJOKAMOKU, futsu.ID, hojo);
		CRefTables.Refresh();
		final CKamokuRec kmk = (CKamokuRec) CRefTables.getKamoku().get(futsu.ID);
		final CHojokamokuRec aGinko = (CHojokamokuRec) CRefTables.getHojokamoku(kmk.ID).get(hojoID);
		final CChoboFrm[] opened = new CChoboFrm[1];
		ScreenSession.onScreen(() -> opened[0] = open("SyreLia.CChoboYokinSuitochoFrm", kmk));
		final CChoboFrm frm = opened[0];
		final CFieldGroup fg = fg(frm);
		// 科目全体で表示して一行を書きかけ、補助科目を選ぶ（[50] に OK）
		List<String> msgs = ScreenSession.onScreen(() -> {
			frm.txtdendt[0].setText(ScreenSession.Kishu.format());
			confirm(frm, frm.txtdendt, 0);
			// The sub-account is chosen while a line is half entered; the single message that
			// follows is answered OK, and the lines are cleared.
			frm.txtHeaderHKamoku.setRefRec(aGinko);
			// Row -1 is used because the header field belongs to no line.
			confirm(frm, frm.txtHeaderHKamoku, -1);
			ScreenSession.type(fg, frm.txtdendt[0], ScreenSession.Kishu.format());
		});
		assertEquals(msgs.toString(), 1, msgs.size());
		// The cleared row takes no typing until 表示 is pressed.
		assertEquals("", frm.txtdendt[0].getText()); // 登録されない行には打てない
		ScreenSession.onScreen(() -> {
			// Pressing 表示 reloads the lines for A銀行, after which typing into row 0 works again.
			frm.onEnteredShori(new SyreLiaEvent(frm.btnHyoji, -1, "ENTER", false, 1, null));
			ScreenSession.type(fg, frm.txtdendt[0], ScreenSession.Kishu.format());
		});
		assertTrue(frm.txtdendt[0].getText().length() > 0);
		ScreenSession.onScreen(() -> frm.dispose());
	}
}
