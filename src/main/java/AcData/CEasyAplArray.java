/*
 * Server-side access for the simple purchase/payment and sales/receipt entry screens. The
 * constructor connects and selects the fiscal year. read then loads matching transactions into
 * Recs, resolving their reference records through setup, and write stores one transaction and
 * copies back the keys the server assigns. The fiscal year held in Nendo supplies tax rounding and
 * the tax-included flag. terminate releases locks and disconnects.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CRefArray;

import java.util.Vector;

/**
 * 簡易入力（購入と支払・売上と入金）画面の配列.
 * 簡易入力のサーバ（IEjbEasy）から期間・入出金元の取引（CEasyRec）を読み、
 * 画面で入力・変更・削除した取引を書き込む。内訳画面（CEasyInOutUchiwakeFrm）へは親の配列として渡す。
 */
public class CEasyAplArray extends CAcMotherArray {

	/** 読み込んだ取引と画面で追加した取引（表示順） */
	public Vector<CEasyRec> Recs = new Vector<CEasyRec>();

	private IEjbEasy EjbEasy;
	private CAcNendo Nendo;

	/**
	 * 簡易入力のサーバへ接続する
	 * @param pgID 起動したプログラムのID
	 */
	public CEasyAplArray(int pgID) throws CAcException {
		// Creates the server object for the current login's database and this program, then
		// connects it with that same login information.
		EjbEasy = (IEjbEasy)CEjbAcCreater.create(57, CLoginInfo.getLoginInfo().DBNo, pgID);
		EjbEasy.connect(CLoginInfo.getLoginInfo());
		// Starts with the fiscal year that contains the first day of the current year.
		setNendo(CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getKishu());
	}

	/**
	 * 条件に合う取引を読み込み、Recs を置き換える（日付順）
	 */
	public void read(CSelInfo selInfo) throws CAcException {
		Recs.clear();
		// Sends one request and then reads results in batches until the server returns null.
		EjbEasy.requestRec(CTargetRec.EASY, selInfo, false);
		CTargetRec[] recs;
		while ((recs = EjbEasy.readRecs(CTargetRec.EASY)) != null) {
			// A null entry ends a batch early, so any slots after it are skipped.
			for (int i = 0; i < recs.length && recs[i] != null; i++) {
				CEasyRec rec = (CEasyRec)recs[i];
				setup(rec);
				Recs.add(rec);
			}
		}
	}

	/**
	 * 取引の参照レコード（取引先・各仕訳の科目等）を ID から引き当てる
	 */
	public static void setup(CEasyRec rec) {
		rec.Torihikisaki = null;
		// Searches customer tables 0 to 2 and uses the first that holds the ID. No ID, or no table
		// holding it, leaves Torihikisaki null.
		for (int t = 0; t < 3 && rec.TorihikisakiID != null; t++) {
			CRefArray arr = CRefTables.getTorihikisaki(t);
			if (arr != null && arr.get(rec.TorihikisakiID) != null) {
				rec.Torihikisaki = (CTorihikisakiRec)arr.get(rec.TorihikisakiID);
				break;
			}
		}
		// Each entry resolves its references as of the voucher date.
		for (int i = 0; i < rec.Hinmoku.size(); i++) rec.Hinmoku.get(i).setup(rec.DenDate);
		for (int i = 0; i < rec.Kinshu.size(); i++) rec.Kinshu.get(i).setup(rec.DenDate);
		if (rec.Tesuryo != null) rec.Tesuryo.setup(rec.DenDate);
	}

	/**
	 * 取引を１件書き込む（新規・変更、Status が DELETE なら削除）。伝票コード等をレコードに返す。
	 */
	public void write(CEasyRec rec) throws CAcException {
		// Status DELETE removes the transaction, and anything else inserts or updates it. When the
		// server returns no key, the record's codes stay unchanged.
		CDenpyoKey key = EjbEasy.writeRec(rec);
		if (key != null) {
			rec.DenpyoCD = key.DenpyoCD;
			rec.DenNo = key.DenNo;
			rec.RirekiNo = key.RirekiNo;
		}
	}

	public boolean setNendo(CDateRec today) {
		// Looks up a new fiscal year only when none is held or the date falls outside the current
		// one. If the lookup fails, the previous year stays and false is returned.
		if (Nendo == null || !checkNendo(today)) {
			CAcNendo n = CAcNendoInfo.getAcNendoInfo().getAcNendo(today);
			if (n == null) return false;
			Nendo = n;
		}
		return true;
	}

	public boolean checkNendo(CDateRec today) {
		return Nendo != null && Nendo.inNendo(today);
	}

	public int getZeiMarume() {
		// With no fiscal year, the rounding mode is 0 and tax-inclusive is false.
		return Nendo == null ? 0 : Nendo.ZeiMarume;
	}

	public boolean isZeikomi() {
		return Nendo != null && Nendo.AcZeikomi;
	}

	public void writeFusen(CFusenRec fusen, int type) throws CAcException {
		// Stores the ID that the server assigns back into the note.
		fusen.FusenID = EjbEasy.writeFusen(fusen);
	}

	public boolean hello() {
		try {
			// Reports whether the server connection still responds.
			EjbEasy.hello();
			return true;
		}
		catch (CAcException e) {
			return false;
		}
	}

	/** 接続を閉じる */
	public void terminate() {
		try {
			// Releases locks before disconnecting. Any failure in either call is ignored, so
			// terminate never throws.
			EjbEasy.clearLocks();
			EjbEasy.disconnect();
		}
		catch (CAcException e) {
		}
	}
}
