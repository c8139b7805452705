/*
 * Declares the client-side slip store: it fetches slips by number or position, adds, updates,
 * deletes and unlocks them, and registers related master records. It also exposes the current
 * position, the index range, fiscal-year and tax settings, and listeners for background receiving.
 */
package AcData;

import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.COrgDenMst;
import AcData.MstRec.CTekiyoMst;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.IArray;
import CmData.IThreadListener;

public interface IDenpyoArray extends IArray{

    /**
     * Fetches by slip number; the int overload below fetches by position, and forEdit presumably
     * requests a lock.
     */
    public CDenpyoRec getDenpyo(long denno, boolean forEdit) throws CAcException;
    public CDenpyoRec getDenpyo(int nowPos, boolean forEdit) throws CAcException;
    /**
     * Lets callers check whether a position can be reached before fetching it.
     */
    public boolean canMoveDenpyo(int pos);
    public CDenpyoRec getFusenDenpyo(int nowPos, boolean forEdit) throws CAcException;
    public boolean canMoveFusenDenpyo(int pos);

    /**
     * Releases the hold taken by a forEdit fetch.
     */
    public void unlockDenpyo() throws CAcException;
    public boolean updateDenpyo(CDenpyoRec denpyo) throws CAcException;
    public void deleteDenpyo() throws CAcException;
    public void addDenpyo(CDenpyoRec denpyo) throws CAcException;

    /**
     * These overloads also take the originating record of the slip.
     */
    public boolean updateDenpyo(CDenpyoRec denpyo, COrgDenMst origin) throws CAcException;
    public void addDenpyo(CDenpyoRec denpyo, COrgDenMst origin) throws CAcException;

    public void addOrigin(COrgDenMst origin) throws CAcException;
    public COrgDenMst[] getOrigins(CDateRec bookDate) throws CAcException;

    public void addTekiyo(CTekiyoMst tRec) throws CAcException;
    /**
     * Takes a subject ID and a sub-account master and returns the added record.
     */
    public CHojokamokuRec addHojokamoku(
        String kamokuID,
        CHojokamokuMst tRec) throws CAcException;

    /**
     * Paired with terminateDenpyo for setup and teardown.
     */
    public boolean initializeDenpyo() throws CAcException;
    public void terminateDenpyo();

    /**
     * Listeners for the background receiving that stopReceiving and isReceiving control.
     */
    public void addThreadListener(IThreadListener listener);
    public void removeThreadListener(IThreadListener listener);
    public void stopReceiving();
    public boolean isReceiving();

    public int size();
    public int getCurrentIndex();
    public int getMinIndex();
    /**
     * Bounds of the available positions.
     */
    public int getMaxIndex();
/**
 * 会計年度を設定する
 * @param DDate CDateRec
 * @return boolean
 */
    public boolean setNendo(CDateRec DDate);

	/**
	 * 表示・印刷での端数処理の設定値を取得する。
	 */
	public int getZeiMarume();
	public boolean isZeikomi();

    public boolean checkNendo(CDateRec date);

    public int getDenpyoMaisu();
    public int getDenpyoIti();

    public boolean hello();

    /**
     * Hooks that take the slip number or the slip record after a delete or an update.
     */
    public void execAfterDelete(long denno) throws CAcException;

    public void execAfterUpdate(CDenpyoRec denpyo) throws CAcException;

    public CBzTorihikisakiRec addBzTorihikisaki(CBzTorihikisakiMst bzTorihikisakiMst)
        throws CAcException;


}
