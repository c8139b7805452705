/*
 * Turns one CSV record into a CHojoTenkaiMst. Column 0 gives the status, 1 the group ID, 2 the
 * number, 3 and 4 the formal and display names, and 5 the kana. Each value passes through a static
 * checker that turns invalid values into null or truncates them by Shift_JIS byte length. An
 * unrecognised status makes getMstRec return null instead of a record.
 */
package JaldeLor;

import AcData.MstRec.CHojoTenkaiMst;

import WelneVio.JaldeLorConv.CCnvMstReader2;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CJalneNexRec;
import CmData.CCsvReader;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CSjis;
import CmData.CYukoKikanKanri;

public class CHojoTenkaiMstCsvReader extends CCnvMstReader2 {
    
    public CJalneNexRec getMstRec(CCsvReader reader) throws CAcException {
        CHojoTenkaiMst mst = new CHojoTenkaiMst();
                
        // Empty status means NEW, "0" means NEW and "9" means DELETE; any other value gives -1 and
        // makes the method return null.
        short sts = CHojoTenkaiMstCsvReader.getStatus(CSjis.AcTrim(reader.getItem(0)));
        if(sts < 0) {
            return null;
        } else {
            mst.Status = sts;
        }
        
        mst.HojoGrpTenkaiID = reader.getItem(1);
        
        String num = CSjis.AcTrim(reader.getItem(2));
        // An invalid number becomes null, and the same value fills both NumberKey and ID.
        if(CHojoTenkaiMstCsvReader.checkCode(num) == false) num = null;
        
        mst.NumberKey = num;
        mst.ID = num;
        // Names are cut to 30 and 16 Shift_JIS bytes respectively.
        mst.SeishikiMeisho = CHojoTenkaiMstCsvReader.getMeisho(CSjis.AcTrim(reader.getItem(3)), 30);
        mst.HyojiMeisho = CHojoTenkaiMstCsvReader.getMeisho(CSjis.AcTrim(reader.getItem(4)), 16);
        mst.KanaKey = CHojoTenkaiMstCsvReader.getKana(CSjis.AcTrim(reader.getItem(5)));
        // The validity range is not read from the CSV; both of its ends are null.
        mst.YukoKikan = new CDateRange(null, null);
        // データ種類は全て1とする
        mst.DataShuruiForAp = 1;

        return mst;
    }
    
    private static short getStatus(String sts) {
        if(sts != null && sts.length() != 0) {
            if(sts.equals("0")) return CAcRec.NEW;
            else if(sts.equals("9")) return CAcRec.DELETE;
        } else {
            return CAcRec.NEW;
        }
        
        return -1;
    }
    
    /**
     * Empty or null codes pass. A code fails when it exceeds 9 Shift_JIS bytes or CSjis.parseInt
     * returns 0 for it.
     */
    private static boolean checkCode(String code) {
        boolean rtn = true;
        
        if(code==null || code.length()==0){
        } else {
            if(CSjis.lengthSJis(code) > 9) {
                rtn = false;
            }
            if (CSjis.parseInt(code) == 0) {
                rtn = false;
            }
        }
        return rtn;
    }
    
    private static String getMeisho(String meisho, int limit) {
        if(meisho ==null || meisho.length()==0){
            return meisho;
        } else if(CSjis.lengthSJis(meisho) > limit) {
            // Truncation counts bytes, not characters, so a full-width name keeps at most half as
            // many characters as the limit.
            return CSjis.subStringB(meisho, 0, limit);
        } else {
            return meisho;
        }
    }
    
    private static String getKana(String kana) {
        boolean flg = false;
        if(kana ==null || kana.length()==0){
            return kana;
        }
        for(int i = 0, end = kana.length(); i < end; i++){
            char kanal = kana.charAt(i);
            // Any character outside U+FF66–U+FF9F, the half-width katakana range, rejects the
            // whole kana and yields null.
            if(kanal <0xFF66 || kanal>0xFF9F) {
                flg = true;
                break;
            }
        }
        if(flg) {
            return null;
        } else if(CSjis.lengthSJis(kana) > 8) {
            return CSjis.subStringB(kana, 0, 8);
        } else {
            return kana;
        }
    }
    
    /**
     * A date string whose checkDate result is nonzero becomes null before being passed to
     * CYukoKikanKanri's start and end helpers.
     */
    private static CDateRange getDateRange(String start, String end) {
        CDateRec sDate;
        CDateRec eDate;
        
        if(start !=null && start.length()!=0){
            sDate = new CDateRec(start);
            if(sDate.checkDate()!=0) {
                start = null;
            }
        }
        if(end !=null && end.length()!=0){
            eDate = new CDateRec(end);
            if(eDate.checkDate()!=0) {
                end = null;
            }
        }
        
        return new CDateRange(CYukoKikanKanri.getStartDate(start), CYukoKikanKanri.getEndDate(end));
    }
}
