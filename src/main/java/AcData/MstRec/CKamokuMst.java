/*
 * Holds an account master record: group, tax, input ledger, cash-flow, attribute and type fields,
 * plus several flags. clone and setAll copy every persisted field. createRefRec projects only a
 * subset into a CKamokuRec. Two combo-box models bind UI selections directly to this instance's
 * InpChobo and JigyoKbn fields. compareTo adds sort keys 6 to 9 for the cash-flow and attribute
 * codes. The XML methods write and read every persisted field by tag name.
 */
package AcData.MstRec;

import AlnoVel.IAcComboBoxModel;

import AcData.CKamokuRec;

import CmData.CAcComboModel;
import CmData.CAcException;
import CmData.CAcProgramInfo;
import CmData.CJalneNexRec;
import CmData.CProgramInfo;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

import javax.swing.event.ListDataListener;

public class CKamokuMst extends CMstRec{
    private static final long serialVersionUID = 1L;

    public String KamokuGrpID;
    public String MaeKamokuID;
    public String ZeiKbnID;
    public String InpChobo;

    public boolean HasHojo;
    public boolean HasBumon;
    public String CashFlowKariID;
    public String CashFlowKashiID;
    public short UsedHojo;
    public short UsedBumon;

    public String Taishaku;
    public String SonekiZokuseiCD;
    public String ShikinZokuseiCD;
    public double Hendort;
    public boolean HasTorihiki;
    public String KamokuType;
	public String ZokuseiID;
    public String ZokuseiMei;
    public String InfoStr;

    public boolean MinusHanten;
    public boolean YosanKanri;
    public short JigyoKbn;

    public int SumShisanhyoCD;

    public boolean isBlank() {
        // Only the tax, input-ledger and two cash-flow IDs are checked here. Group, type, flags
        // and attribute fields do not make a record non-blank.
        if (!super.isBlank())  return false;
        if (ZeiKbnID != null && !CSjis.AcTrim(ZeiKbnID).equals("")) return false;
        if (InpChobo != null && !CSjis.AcTrim(InpChobo).equals("")) return false;
        if (CashFlowKariID != null && !CSjis.AcTrim(CashFlowKariID).equals("")) return false;
        if (CashFlowKashiID != null && !CSjis.AcTrim(CashFlowKashiID).equals("")) return false;

        return true;
    }

    public Object clone() {
        CKamokuMst mst = new CKamokuMst();
        mst.setAll(this);
        return mst;
    }

    public void setAll(CKamokuMst mst) {
        // Copies all 23 fields declared in this class. The transient m_isTriple is not copied.
        super.setAll(mst);
        this.KamokuGrpID = mst.KamokuGrpID;
        this.MaeKamokuID = mst.MaeKamokuID;
        this.ZeiKbnID = mst.ZeiKbnID;
        this.InpChobo = mst.InpChobo;

        this.HasHojo = mst.HasHojo;
        this.MinusHanten = mst.MinusHanten;
        this.HasBumon = mst.HasBumon;
        this.YosanKanri = mst.YosanKanri;
        this.CashFlowKariID = mst.CashFlowKariID;
        this.CashFlowKashiID = mst.CashFlowKashiID;
        this.JigyoKbn = mst.JigyoKbn;

        this.UsedHojo = mst.UsedHojo;
        this.UsedBumon = mst.UsedBumon;

        this.KamokuType = mst.KamokuType;
        this.Taishaku = mst.Taishaku;
        this.InfoStr = mst.InfoStr;
		this.ZokuseiID = mst.ZokuseiID;
        this.ZokuseiMei = mst.ZokuseiMei;
        this.SonekiZokuseiCD = mst.SonekiZokuseiCD;
        this.ShikinZokuseiCD = mst.ShikinZokuseiCD;
        this.Hendort = mst.Hendort;
        this.HasTorihiki = mst.HasTorihiki;

        this.SumShisanhyoCD = mst.SumShisanhyoCD;
    }

    public CRefRec createRefRec() {
        // Only eight fields reach the reference record. The target field is spelled
        // SumshisanhyoCD, so a search for the other spelling will miss it.
        CKamokuRec rec = new CKamokuRec();
        super.setRefRec(rec);
        rec.KamokuGrpID = this.KamokuGrpID;
        rec.HasHojo = this.HasHojo;
        rec.HasBumon = this.HasBumon;
        rec.ZeiKbnID = this.ZeiKbnID;
        rec.Taishaku = this.Taishaku;
        rec.KamokuType = this.KamokuType;
        rec.HasTorihiki = this.HasTorihiki;
        rec.SumshisanhyoCD = this.SumShisanhyoCD;
        return rec;
    }

    private transient boolean m_isTriple = false;
    
    public IAcComboBoxModel getInpChoboCM(final boolean isTriple) {
        // Must be assigned before the model is created, because the model's InpVec initializer
        // reads m_isTriple while the model is being constructed.
        m_isTriple = isTriple;
        return new CAcComboModel() {
               private static final long serialVersionUID = 1L;

        // The program list is fetched once, when the model is built. Later changes to the program
        // list are not seen by this model.
        private Vector InpVec = CAcProgramInfo.getChoboPrgs(m_isTriple);

        public void setSelectedItem(Object item) {
            // While the inherited FirstFlg is true, selections are ignored. Otherwise a non-blank
            // item is cast to CProgramInfoRec and its ID is stored, a blank or null item stores
            // "", and listeners get a whole-list change event.
            if (FirstFlg == false) {
                if (item != null && !item.toString().trim().equals("")) InpChobo = ((CProgramInfo.CProgramInfoRec)item).ID;
                else InpChobo = "";
                this.fireContentsChanged(this, -1, -1);
            }
        }

        public Object getSelectedItem() {
            // Returns the record whose ID equals InpChobo, skipping entries that are not
            // CProgramInfoRec. With no match, including an unset InpChobo, it falls back to the
            // first entry; an empty list makes get(0) throw.
            int len = InpVec.size();
            for (int i = 0; i < len; i++) {
                if(InpVec.get(i) instanceof CProgramInfo.CProgramInfoRec ){
                    CProgramInfo.CProgramInfoRec rec = (CProgramInfo.CProgramInfoRec)InpVec.get(i);
                    if (rec.ID.equals(InpChobo)) return rec;
                }
            }
            return InpVec.get(0);
        }

        public int getSize() {
            return InpVec.size();
        }

        public Object getElementAt(int index) {
            return InpVec.get(index);
        }
        };
    }


    /**損益計算書項目か判断する.
     * 真の場合は収益、費用、特別項目の科目となる
     */
    public boolean isPLKamokuType(){
    	// KamokuType is parsed as an integer: "4" and higher count as profit-and-loss types, so
    	// "4" gives true and "3" gives false. A null or non-numeric value throws
    	// NumberFormatException.
    	if(Integer.parseInt(this.KamokuType)>=4){
    		return true;
	    }
	    return false;
	}

    /**事業区分の選択肢を設定する.
     */
    public IAcComboBoxModel getJigyoKbnCM() {
        // Reads and writes JigyoKbn through the JigyoKbnName table. The listener methods keep
        // nothing, so selection changes send no events.
        return new IAcComboBoxModel() {
        	private static final long serialVersionUID = 1L;
        	// Starts true, so setSelectedItem does nothing until setFirstFlg(false) is called.
        	// This keeps the initial combo setup from overwriting JigyoKbn.
        	private boolean bInitial = true;
        	/**第１回目フラグを設定する
        	 * @param flg　第１回目フラグ
        	 */
        	public void setFirstFlg(boolean flg) {
				this.bInitial = flg;
			}

			public int getSize() {
        		return CKamokuMst.JigyoKbnName.length;
        	}
        	public Object getElementAt(int index) {
        		return CKamokuMst.JigyoKbnName[index][1];
        	}
        	public void addListDataListener(ListDataListener l) {}
        	public void removeListDataListener(ListDataListener l) {}
			public Object getSelectedItem() {
				// Maps the stored code to its label; for example, JigyoKbn 3 yields the third
				// division label. A code missing from the table yields null.
				int cnt = CKamokuMst.JigyoKbnName.length;
        		for ( int i = 0; i < cnt; i++ ){
        			if(((Integer)CKamokuMst.JigyoKbnName[i][0]).intValue() == JigyoKbn){
        				return CKamokuMst.JigyoKbnName[i][1];
        			}
        		}
				return null;
			}
			public void setSelectedItem(Object anItem) {
				if(bInitial == true) return;
				// Matches the chosen label back to its code; choosing the empty label sets
				// JigyoKbn to 0. A label not in the table leaves JigyoKbn unchanged.
				int cnt = CKamokuMst.JigyoKbnName.length;
        		for ( int i = 0; i < cnt; i++ ){
        			if(CKamokuMst.JigyoKbnName[i][1].equals(anItem)){
        				JigyoKbn = (short)((Integer)CKamokuMst.JigyoKbnName[i][0]).intValue();
        				return;
        			}
        		}
			}
        };
    }
    /**
     * Each row is an Integer code in column 0, compared with JigyoKbn, and the label shown in the
     * combo in column 1.
     */
    public static final Object[][] JigyoKbnName =
        { {new Integer(0), ""          }
        , {new Integer(1), "事業区分1"   }
        , {new Integer(2), "事業区分2"   }
        , {new Integer(3), "事業区分3"   }
        , {new Integer(4), "事業区分4"   }
        , {new Integer(5), "事業区分5"   }
        };

    public static final int NUMBER_KEY = 0;
    public static final int KANA_KEY = 1;


    public int compareTo(int key, CJalneNexRec o) {
        // Keys 6 to 9 compare cash-flow debit, cash-flow credit, profit-and-loss attribute and
        // fund attribute codes as strings. Any other key goes to the base class. Only this
        // record's null is treated as equal; the other record is cast to CKamokuMst and its value
        // is passed to compareTo as is.
        switch (key) {
            
            case 6:
                if (this.CashFlowKariID == null) return 0;
                return this.CashFlowKariID.compareTo(((CKamokuMst)o).CashFlowKariID);

            case 7:
                if (this.CashFlowKashiID == null) return 0;
                return this.CashFlowKashiID.compareTo(((CKamokuMst)o).CashFlowKashiID);

            case 8:
                if (this.SonekiZokuseiCD == null) return 0;
                return this.SonekiZokuseiCD.compareTo(((CKamokuMst)o).SonekiZokuseiCD);

            case 9:
                if (this.ShikinZokuseiCD == null) return 0;
                return this.ShikinZokuseiCD.compareTo(((CKamokuMst)o).ShikinZokuseiCD);

            default:
                return super.compareTo(key, o);
        }
    }

    public boolean isUsedSystem(String[] sysIDs) {
        // Returns true only when ID is non-empty and equals one of the given IDs. A null array is
        // treated as empty.
        if (this.ID == null || this.ID.equals("")) return false;
        int ln = (sysIDs == null) ? 0 : sysIDs.length;
        for (int i = 0; i < ln; i++){
            if (this.ID.equals(sysIDs[i])) return true;
        }
        return false;
    }

    /**
     * <P> 子クラスのxmlデータをライターに書き込みます。
     */
    public boolean writeXmlContents(Writer writer) throws CAcException {
        // onReadXmlContents matches each tag by name, so the order written here is not what the
        // reader relies on. Each tag name must match its read branch exactly.
        if (!super.writeXmlContents(writer)) return false;
        writeXml(writer, "KamokuGrpID",         this.KamokuGrpID);
        writeXml(writer, "MaeKamokuID",         this.MaeKamokuID);
        writeXml(writer, "ZeiKbnID",            this.ZeiKbnID);
        writeXml(writer, "InpChobo",            this.InpChobo);

        writeXml(writer, "HasHojo",             this.HasHojo);
        writeXml(writer, "MinusHanten",         this.MinusHanten);
        writeXml(writer, "HasBumon",            this.HasBumon);
        writeXml(writer, "YosanKanri",          this.YosanKanri);
        writeXml(writer, "CashFlowKariID",      this.CashFlowKariID);
        writeXml(writer, "CashFlowKashiID",     this.CashFlowKashiID);
        writeXml(writer, "JigyoKbn",            this.JigyoKbn);

        writeXml(writer, "UsedHojo",            this.UsedHojo);
        writeXml(writer, "UsedBumon",           this.UsedBumon);
        writeXml(writer, "KamokuType",          this.KamokuType);
        writeXml(writer, "Taishaku",            this.Taishaku);
        writeXml(writer, "InfoStr",             this.InfoStr);
        writeXml(writer, "ZokuseiID",           this.ZokuseiID);
        writeXml(writer, "ZokuseiMei",          this.ZokuseiMei);
        writeXml(writer, "SonekiZokuseiCD",     this.SonekiZokuseiCD);
        writeXml(writer, "ShikinZokuseiCD",     this.ShikinZokuseiCD);
        writeXml(writer, "Hendort",             this.Hendort);
        writeXml(writer, "HasTorihiki",         this.HasTorihiki);
        writeXml(writer, "SumShisanhyoCD",      this.SumShisanhyoCD);
        return true;
    }

    /**
     * <P> 子クラスのオプションデータxmlを読み込みます。
     */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        // Expected value types per tag: String for IDs and codes; Boolean for flags, where the
        // literal "null" reads as true; Short for JigyoKbn, UsedHojo and UsedBumon; Double for
        // Hendort; Integer for SumShisanhyoCD. An unknown tag returns false.
        if (super.onReadXmlContents(holder))      return true;

        else if (holder.name.equals("KamokuGrpID"))         this.KamokuGrpID  = (String)holder.obj;
        else if (holder.name.equals("MaeKamokuID"))         this.MaeKamokuID  = (String)holder.obj;
        else if (holder.name.equals("ZeiKbnID"))            this.ZeiKbnID     = (String)holder.obj;
        else if (holder.name.equals("InpChobo"))            this.InpChobo     = (String)holder.obj;

        else if (holder.name.equals("HasHojo"))             this.HasHojo      = (holder.obj.equals("null")) ? true : ((Boolean)holder.obj).booleanValue();
        else if (holder.name.equals("MinusHanten"))         this.MinusHanten  = (holder.obj.equals("null")) ? true : ((Boolean)holder.obj).booleanValue();
        else if (holder.name.equals("HasBumon"))            this.HasBumon     = (holder.obj.equals("null")) ? true : ((Boolean)holder.obj).booleanValue();
        else if (holder.name.equals("YosanKanri"))          this.YosanKanri   = (holder.obj.equals("null")) ? true : ((Boolean)holder.obj).booleanValue();
        else if (holder.name.equals("CashFlowKariID"))      this.CashFlowKariID     = (String)holder.obj;
        else if (holder.name.equals("CashFlowKashiID"))     this.CashFlowKashiID     = (String)holder.obj;
        else if (holder.name.equals("JigyoKbn"))            this.JigyoKbn     = (Short)holder.obj;

        else if (holder.name.equals("UsedHojo"))            this.UsedHojo     = (Short)holder.obj;
        else if (holder.name.equals("UsedBumon"))           this.UsedBumon    = (Short)holder.obj;
        else if (holder.name.equals("KamokuType"))          this.KamokuType   = (String)holder.obj;
        else if (holder.name.equals("Taishaku"))            this.Taishaku     = (String)holder.obj;
        else if (holder.name.equals("InfoStr"))             this.InfoStr      = (String)holder.obj;
        else if (holder.name.equals("ZokuseiID"))           this.ZokuseiID    = (String)holder.obj;
        else if (holder.name.equals("ZokuseiMei"))          this.ZokuseiMei   = (String)holder.obj;
        else if (holder.name.equals("SonekiZokuseiCD"))     this.SonekiZokuseiCD = (String)holder.obj;
        else if (holder.name.equals("ShikinZokuseiCD"))     this.ShikinZokuseiCD = (String)holder.obj;
        else if (holder.name.equals("Hendort"))             this.Hendort      = ((Double)holder.obj).doubleValue();
        else if (holder.name.equals("HasTorihiki"))         this.HasTorihiki  = (holder.obj.equals("null")) ? true : ((Boolean)holder.obj).booleanValue();
        else if (holder.name.equals("SumShisanhyoCD"))      this.SumShisanhyoCD  = ((Integer)holder.obj).intValue();
        else                                                return false;
        return true;
    }
}
