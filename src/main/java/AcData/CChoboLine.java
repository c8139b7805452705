/*
 * Holds one ledger line made of two CShiwake sides, Ji and Aite, plus a balance, a note, a source
 * link and flags, on top of the CTargetRec fields it inherits. setup prepares both sides for
 * DenDate and, through consistencyCheck, switches an editable line to UPDATE when a side fails the
 * check. isBlank decides whether the line carries any entered data, and the Karikata methods pick
 * the debit side from isReversed and Ji's kamoku. clone and setAll copy a line, and
 * writeXmlContents and onReadXmlContents handle the same ten fields by name. getSource builds its
 * link lazily from DenpyoCD and ChoboSubCD, so both should be set before its first call.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

public class CChoboLine extends CTargetRec {
    public CShiwake Ji;
    public CShiwake Aite;
    public long Zenzan;
    public CFusenRec Fusen;
    private CDenpyoLink Source;
    public boolean isReversed;
    public short GyoNo;
    public boolean isKessan;

    public boolean HasOtherBumon;

    /**
     * Starts at 2 from the constructor and is passed to the lazily built CDenpyoLink; clear leaves
     * it unchanged.
     */
    private int ChoboSubCD;
    public void setChoboSubCD(int chobosubcd){ChoboSubCD = chobosubcd;}

    public CChoboLine() {
        Fusen = null;
        isReversed = false;
        isKessan = false;
        HasOtherBumon = false;
        Type = 1;
        Ji = new CShiwake();
        Aite = new CShiwake();
        DenDate = null;
        ChoboSubCD = 2;
    }

    public CDenpyoLink getSource() {
        // Built once and then reused, so later changes to DenpyoCD or ChoboSubCD don't reach it
        // until clear or setSource(null) drops it.
        if (Source == null) {
            Source = new CDenpyoLink(10, DenpyoCD, 0, ChoboSubCD);
        }
        return Source;
    }
    public void setSource(CDenpyoLink source){
        Source = source;
    }

    /**
     * Each call without auto input toggles the flag, so two calls restore the original
     * orientation.
     */
    public void reverse(boolean isJidouNyuryoku) {
        if( isJidouNyuryoku==false ){
            // 自動入力時は反転フラグを変えない
            isReversed = !isReversed;
        }
    }

    /**
     * Zenzan and ChoboSubCD keep their values.
     */
    public void clear() {
        super.clear();
        Ji.clear();
        Aite.clear();
        Fusen = null;
        Source = null;

        isReversed = false;
        GyoNo = 0;
        isKessan = false;
        HasOtherBumon = false;
    }

    /**
     * Goes through setAll, so the copy shares Fusen and Source with this line.
     */
    public Object clone() {
        CChoboLine rec = new CChoboLine();
        rec.setAll(this);
        return rec;
    }
    /**
     * Ji and Aite are cloned, so the copy can be edited without touching the source. Fusen and
     * Source stay shared references. ChoboSubCD is copied too.
     */
    public void setAll(CChoboLine rec){
        super.setAll(rec);

        Ji = (CShiwake) rec.Ji.clone();
        Aite = (CShiwake) rec.Aite.clone();
        Zenzan = rec.Zenzan;
        Fusen = rec.Fusen;
        Source = rec.Source;
        isReversed = rec.isReversed;
        GyoNo = rec.GyoNo;
        isKessan = rec.isKessan;
        HasOtherBumon = rec.HasOtherBumon;
        ChoboSubCD = rec.ChoboSubCD;
    }

    public void setup() {
        Ji.setup(DenDate);
        Aite.setup(DenDate);

        // Read-only lines and lines with HasOtherBumon are never checked or changed.
        if (getStatus() != READ_ONLY){
        if( !HasOtherBumon ){
            int result = consistencyCheck();
            if (!CShiwakeErrHenkan.IsConsistent(result)) {
                setStatus(UPDATE);
            }
          }
        }
    }

    /**
     * Each side's code is ORed with a side bit, 1 for Ji and 2 for Aite, so the result shows which
     * side failed. Ji wins, because result is only taken while still 0: if Ji returns 8 and both
     * sides are judged inconsistent, the result is 8|1 = 9 and Aite's code is dropped. When
     * neither side is judged inconsistent, 0 is returned.
     */
    public int consistencyCheck() {
        int result = 0;
        int e1 = 0; //1 Ji
        int e2 = 0; //2 Aite

        e1 = Ji.consistencyCheck(DenDate);
        e1 = e1 | 1;
        if (result == 0 && !CShiwakeErrHenkan.IsConsistent(e1)) {
            result = e1;
        }
        e2 = Aite.consistencyCheck(DenDate);
        e2 = e2 | 2;
        if (result == 0 && !CShiwakeErrHenkan.IsConsistent(e2)) {
            result = e2;
        }

        return result;
    }

    public String getDenDateString(CAcNendo nendo, byte patternCD, boolean appliedCustomDatePattern) {
        // Passes isKessan as the fourth argument of the inherited overload.
        return getDenDateString(nendo, patternCD, appliedCustomDatePattern, isKessan);
    }

		public boolean hasFusen() { //付箋はついているかどうか。
		  return Fusen != null;
		}

    /**
     * Blank only if the inherited fields are blank, DenNo is not positive and no field checked
     * below is set. Text made only of what AcTrim removes counts as empty.
     */
    public boolean isBlank() {
        if (!(super.isBlank())) {
            return false;
        }
        if (DenNo > 0){
            return false;
        }
        if (Ji.TekiyoText != null && !CSjis.AcTrim(Ji.TekiyoText).equals("")) {
            return false;
        }
        if (Ji.ZeiKbn != null) {
            return false;
        }
        if (Aite.Kamoku != null) {
            return false;
        }
        if (Aite.Hojokamoku != null) {
            return false;
        }
        if (Aite.Bumon != null) {
            return false;
        }
        if (Aite.TekiyoText != null && !CSjis.AcTrim(Aite.TekiyoText).equals("")) {
            return false;
        }
        if (Aite.ZeiKbn != null) {
            return false;
        }

        if (Ji.Kingaku != 0) {
            return false;
        }
        if (Ji.Shohizei != 0) {
            return false;
        }
        if (Ji.BzTorihiki != null) {
            return false;
        }
        if (Ji.BzTorihikiText != null && !CSjis.AcTrim(Ji.BzTorihikiText).equals("")) {
            return false;
        }
        if (Aite.BzTorihiki != null) {
            return false;
        }
        if (Aite.BzTorihikiText != null && !CSjis.AcTrim(Aite.BzTorihikiText).equals("")) {
            return false;
        }
        return true;
    }
    /**
     * With patternCD 100 the kamoku is ignored and Ji is the debit side exactly when the line is
     * not reversed. Otherwise the result is Ji's isKarikata flipped by isReversed: a debit kamoku
     * that is not reversed gives true, and a credit kamoku that is reversed also gives true. For
     * any other pattern, Ji.Kamoku must be non-null.
     */
    public boolean isJiKairkataHassei(int patternCD) {
        if(patternCD  == 100){return !isReversed;}
        if(Ji.Kamoku.isKarikata()){
            if(!isReversed){return true;}
        }else{
            if(isReversed){return true;}
        }
        return false;
    }

    /**
     * Always the opposite of the Ji side for the same pattern.
     */
    public boolean isAiteKairkataHassei(int patternCD) {
        return !isJiKairkataHassei(patternCD);
    }

    //＜Xml関連＞
    public boolean writeXmlContents(Writer out) throws CAcException {
        // If the inherited fields fail to write, none of this class's fields are written.
        if (!super.writeXmlContents(out))
            return false;
        writeXml(out, "Ji", Ji);
        writeXml(out, "Aite", Aite);
        writeXml(out, "Zenzan", Zenzan);
        writeXml(out, "Fusen", Fusen);
        writeXml(out, "Source", Source);
        writeXml(out, "isReversed", isReversed);
        writeXml(out, "GyoNo", GyoNo);
        writeXml(out, "isKessan", isKessan);
        writeXml(out, "HasOtherBumon", HasOtherBumon);
        writeXml(out, "ChoboSubCD", ChoboSubCD);

        return true;
    }

    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        // The superclass gets the first chance at each name, and a name neither class knows
        // returns false. The casts expect the exact boxed types written, such as Long for Zenzan,
        // Short for GyoNo and Integer for ChoboSubCD.
        if (super.onReadXmlContents(holder))
            return true;
        if (holder.name.equals("Ji"))
            Ji = (CShiwake) holder.obj;
        else if (holder.name.equals("Aite"))
            Aite = (CShiwake) holder.obj;
        else if (holder.name.equals("Zenzan"))
            Zenzan = ((Long) holder.obj).longValue();
        else if (holder.name.equals("Fusen"))
            Fusen = (CFusenRec) holder.obj;
        else if (holder.name.equals("Source"))
            Source = (CDenpyoLink) holder.obj;
        else if (holder.name.equals("isReversed"))
            isReversed = ((Boolean) holder.obj).booleanValue();
        else if (holder.name.equals("GyoNo"))
            GyoNo = ((Short) holder.obj).shortValue();
        else if (holder.name.equals("isKessan"))
            isKessan = ((Boolean) holder.obj).booleanValue();
        else if (holder.name.equals("HasOtherBumon"))
            HasOtherBumon = ((Boolean) holder.obj).booleanValue();
        else if (holder.name.equals("ChoboSubCD"))
            ChoboSubCD = ((Integer) holder.obj).intValue();

        else
            return false;
        return true;
    }
}
