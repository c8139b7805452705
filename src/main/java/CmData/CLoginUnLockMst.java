/*
 * Holds one login-unlock record on top of the fields inherited from CJalneNexRec and moves it to
 * and from XML. clone and setAll copy every field, with setAll first delegating to the parent so
 * the inherited fields come across too. writeXmlContents writes the parent's elements before this
 * class's nine, and onReadXmlContents lets the parent claim each element first and matches the
 * rest by element name.
 */
package CmData;

import java.io.Writer;

/**
 * Title:        CLoginUnLockMst<p>
 * Description:  ログインロック解除<p>
 */
public class CLoginUnLockMst extends CJalneNexRec{
    public int KaijoStatus;    //解除ステータス
    public String KaijoCustomID;      //各システムでの識別コード
    public String KaijoUserID;        //各システムでの識別コード
    public String Renrakusha;  //解除依頼者  
    public String Renrakusaki; //連絡先(電話番号・メールアドレス等  
    public String KaijoRiyu;   //解除理由（顧客からの解除理由）    
    public String HakkoUserID; //解除コード発行者ユーザID及び名前
    public CDateTime HakkoDt;  //解除コード発行日時
    public CDateTime KaijoDt; //解除実施日時            

    /**
     * Builds a fresh instance and fills it through setAll, so the strings and the two CDateTime
     * values end up shared between the original and the copy.
     */
    public Object clone() {
        CLoginUnLockMst loginUnLockMst = new CLoginUnLockMst();
        loginUnLockMst.setAll(this);
        return loginUnLockMst;
    }    

    public void setAll(CLoginUnLockMst loginUnLockMst) {
        super.setAll(loginUnLockMst);
        //CLoginUnLockMst       
        KaijoStatus = loginUnLockMst.KaijoStatus;
        KaijoCustomID = loginUnLockMst.KaijoCustomID;
        KaijoUserID = loginUnLockMst.KaijoUserID;
        Renrakusha = loginUnLockMst.Renrakusha;
        Renrakusaki = loginUnLockMst.Renrakusaki;
        KaijoRiyu = loginUnLockMst.KaijoRiyu;
        HakkoUserID = loginUnLockMst.HakkoUserID;
        HakkoDt = loginUnLockMst.HakkoDt;
        KaijoDt = loginUnLockMst.KaijoDt;
    }  

    public boolean writeXmlContents(Writer Writer)
        throws CAcException{
        // If the parent's part fails, false is returned before any of this class's elements are
        // written.
        if(!super.writeXmlContents(Writer)){
            return false;
        }
        writeXml(Writer,"KaijoStatus",KaijoStatus);
        writeXml(Writer,"KaijoCustomID",KaijoCustomID);
        writeXml(Writer,"KaijoUserID",KaijoUserID);
        writeXml(Writer,"Renrakusha",Renrakusha);
        writeXml(Writer,"Renrakusaki",Renrakusaki);
        writeXml(Writer,"KaijoRiyu",KaijoRiyu);
        writeXml(Writer,"HakkoUserID",HakkoUserID);
        writeXml(Writer,"HakkoDt",HakkoDt);
        writeXml(Writer,"KaijoDt",KaijoDt);
        return true;
    }

    public boolean onReadXmlContents(CXmlHolder Holder) {
        // Each element value arrives already typed, so KaijoStatus is unboxed from an Integer and
        // the dates are cast to CDateTime; a name matching nothing returns false so the caller
        // knows it was not consumed.
        if(super.onReadXmlContents(Holder))
            return true;
        else if(Holder.name.equals("KaijoStatus"))
            KaijoStatus = ((Integer)Holder.obj).intValue();
        else if(Holder.name.equals("KaijoCustomID"))
            KaijoCustomID = (String)Holder.obj;
        else if(Holder.name.equals("KaijoUserID"))
            KaijoUserID = (String)Holder.obj;
        else if(Holder.name.equals("Renrakusha"))
            Renrakusha = (String)Holder.obj;
        else if(Holder.name.equals("Renrakusaki"))
            Renrakusaki = (String)Holder.obj;
        else if(Holder.name.equals("KaijoRiyu"))
            KaijoRiyu = (String)Holder.obj;
        else if(Holder.name.equals("HakkoUserID"))
            HakkoUserID = (String)Holder.obj;
        else if(Holder.name.equals("HakkoDt"))
            HakkoDt = (CDateTime)Holder.obj;
        else if(Holder.name.equals("KaijoDt"))
            KaijoDt = (CDateTime)Holder.obj;
        else
            return false;

        return true;

    }
}
