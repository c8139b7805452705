/*
 * Holds a cash-book master record: a receipt or payment code (ShushiKbn) plus an account ID and a
 * sub-account ID, on top of the fields handled by CMstRec. Child records are collected one at a
 * time with add() into a temporary Vector. addMstEnded() must follow the adds, because only it
 * turns that Vector into the public Msts array. writeXmlContents and onReadXmlContents read and
 * write the same three tags, always letting the base class handle its own fields first.
 */
package AcData.MstRec;

import AcData.CHojokamokuRec;
import AcData.CKamokuRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class CKaikeiNikkiMst extends CMstRec{
    private static final long serialVersionUID = 1L;

    /**
     * Codes stored in ShushiKbn: 1 for receipt, 2 for payment.
     */
    public final static int SHUSHIKBN_NYUKIN  = 1;  //入金フラグ
    public final static int SHUSHIKBN_SHUKKIN = 2;  //出金フラグ


    public int ShushiKbn;
    public String KamokuID;
    public String HojoID;

    public CKaikeiNikkiMst[] Msts;
    /**
     * The transient fields are not serialized and are not copied by setAll, so clones start with
     * them null or false.
     */
    public transient CKamokuRec KamokuRec;
    public transient CHojokamokuRec HojoRec;
    public transient boolean IsUsed;
    private Vector wkMstVec;

    public boolean isBlank() {
        // A record counts as blank only when the base fields are blank and KamokuID is null or
        // trims to empty. ShushiKbn and HojoID are not considered.
        if (!super.isBlank())    return false;
        if (KamokuID != null && !CSjis.AcTrim(KamokuID).equals("")) return false;
        return true;
    }

    public Object clone() {
        CKaikeiNikkiMst mst = new CKaikeiNikkiMst();
        mst.setAll(this);
        return mst;
    }

    public void setAll(CKaikeiNikkiMst mst) {
        super.setAll(mst);
        this.ShushiKbn = mst.ShushiKbn;
        this.KamokuID = mst.KamokuID;
        this.HojoID = mst.HojoID;
    }

    public CRefRec createRefRec() {
        CRefRec rec = new CRefRec();
        // Returns a plain CRefRec filled only with the base fields; none of the three fields
        // declared here are carried over.
        super.setRefRec(rec);
        return rec;
    }

    public void add(CKaikeiNikkiMst mst) {
        if (wkMstVec == null) wkMstVec = new Vector();
        wkMstVec.add(mst);
    }
    /**
     * <p> add()でセットしたMst配列を、配列に展開します。
     * 最後はメモリーを開放しておきます。
     */
    public void addMstEnded() {
        if (wkMstVec != null) {
            // If add() was not called since the last call, Msts keeps its previous array. For
            // example, three adds followed by this call give a Msts of length 3 in add order.
            Msts = new CKaikeiNikkiMst[wkMstVec.size()];
            wkMstVec.toArray(Msts);
        }
        this.wkMstVec = null;
    }

    /**
     * <P> 子クラスのxmlデータをライターに書き込みます。
     */
    public boolean writeXmlContents(Writer writer) throws CAcException {
        if (!super.writeXmlContents(writer)) return false;
        writeXml(writer, "ShushiKbn",       this.ShushiKbn);
        writeXml(writer, "KamokuID",        this.KamokuID);
        writeXml(writer, "HojoID",          this.HojoID);
        return true;
    }

    /**
     * <P> 子クラスのオプションデータxmlを読み込みます。
     */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        // ShushiKbn arrives as a Short and is widened into the int field. A tag not matched here
        // returns false.
        if (super.onReadXmlContents(holder))      return true;

        else if (holder.name.equals("ShushiKbn"))           this.ShushiKbn = ((Short)holder.obj).shortValue();
        else if (holder.name.equals("KamokuID"))            this.KamokuID = (String)holder.obj;
        else if (holder.name.equals("HojoID"))              this.HojoID = (String)holder.obj;
        else                                                return false;
        return true;
    }
}
