/*
 * Groups CEasyKamoku entries into Torihiki and Shushi lists, with titles, ShoriType and Taisho
 * codes, and a Tesuryo Kamoku/Hojo pair. Once the lists and IDs are filled, for instance by XML
 * reading, setup prunes entries that fail their own setup. It then resolves the Tesuryo IDs to the
 * transient Kamoku and Hojokamoku records through CRefTables, blanking the IDs when a lookup
 * fails. getTorihiki and getShushi search the pruned lists by KamokuID.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class CTorihikiBunruiRec extends CRefRec {
	//処理区分
	public short ShoriType;   //0 振替伝票　1 入金伝票　2 出金伝票
	//対象
	public short Taisho; //0普通入力   　1 農協入力
	//CEasyKamokuのVector
	public Vector Torihiki = new Vector ();  //取引先		
	public Vector Shushi = new Vector ();  //収支カテゴリ
	//収支に科目・補助欄を表示しない
	public boolean NoDispComboFlg;
	
	public String TorihikiTitle; //取引先タイトル
	public String ShushiTitle;  //収支カテゴリタイトル
	public String KamokuTitle;  //科目タイトル
	public String TesuryoKamokuID;  //手数料科目
	public String TesuryoHojoKamokuID; //手数料補助科目
	
	//手数料科目(nullの場合は、使わない)
	public transient CKamokuRec Kamoku;
	//手数料補助科目(nullの場合は、使わない)
	public transient CHojokamokuRec Hojokamoku;

    public void setup() {
    	
        // 不正レコード排除
    	
    	for(int i = Torihiki.size() - 1; i >= 0; i --) {
    		// Walking from the end lets remove(i) drop an entry without shifting any entry still
    		// to be visited.
    		if(!((CEasyKamoku)Torihiki.get(i)).setup())
    			Torihiki.remove(i);
    	}
    	for(int i = Shushi.size() - 1; i >= 0; i --) {
    		if(!((CEasyKamoku)Shushi.get(i)).setup())
    			Shushi.remove(i);
    	}
    	
    	
    	// An unknown Tesuryo Kamoku clears both IDs to empty strings, so later writes store no
    	// Tesuryo pair.
    	Kamoku = (CKamokuRec)CRefTables.getKamoku().get(TesuryoKamokuID);
    	if(Kamoku == null){
			TesuryoKamokuID = "";
			TesuryoHojoKamokuID = "";
			Hojokamoku = null;
    	}else if(Kamoku != null){
    		CRefArray HojoArry = CRefTables.getHojokamoku(TesuryoKamokuID);
    		// A Hojo is looked up only when the Kamoku has Hojo records; if that lookup fails, the
    		// whole Tesuryo pair is cleared, Kamoku included.
    		if(HojoArry != null && HojoArry.size() != 0){
        		Hojokamoku = (CHojokamokuRec)HojoArry.get(TesuryoHojoKamokuID);
        		if(Hojokamoku == null){
        			TesuryoKamokuID = "";
        			Kamoku = null;
        			TesuryoHojoKamokuID = "";
        		}	
    		}
    	}
	}
    
    /**
     * Linear search that returns the first entry whose KamokuID equals the argument, or null.
     */
    public CEasyKamoku getTorihiki(String kamokuID){
    	int count = Torihiki.size();
    	CEasyKamoku rec;
    	for(int i = 0; i < count; i++){
    		rec = (CEasyKamoku)(Torihiki.get(i));
    		if (rec.KamokuID.equals(kamokuID)){
    			return rec;
    		}
    	}
    	return null;
    }   
    public CEasyKamoku getShushi(String kamokuID){
    	int count = Shushi.size();
    	CEasyKamoku rec;
    	for(int i = 0; i < count; i++){
    		rec = (CEasyKamoku)(Shushi.get(i));
    		if (rec.KamokuID.equals(kamokuID)){
    			return rec;
    		}
    	}
    	return null;
    }   

    //////////////////////////
    // XMLシリアライザ

	public boolean writeXmlContents(Writer w) throws CAcException {
		if(!super.writeXmlContents(w)) 
			return false;
		
		writeXml(w, "ShoriType", ShoriType);
		writeXml(w, "Taisho", Taisho);
		// Each entry is written as its own Torihiki or Shushi element, and reading appends them in
		// order, so the list order survives a round trip.
		int count = Torihiki.size();
		for(int i = 0; i < count; i++){
			writeXml(w, "Torihiki", (CEasyKamoku)Torihiki.get(i));
		}
		count = Shushi.size();
		for(int i = 0; i < count; i++){
			writeXml(w, "Shushi", (CEasyKamoku)Shushi.get(i));
		}
		writeXml(w, "NoDispComboFlg", NoDispComboFlg);
		writeXml(w, "TorihikiTitle", TorihikiTitle);
		writeXml(w, "ShushiTitle", ShushiTitle);
		writeXml(w, "KamokuTitle", KamokuTitle);
		writeXml(w, "TesuryoKamokuID", TesuryoKamokuID);
		writeXml(w, "TesuryoHojoKamokuID", TesuryoHojoKamokuID);
		return true;
	}
	
	
	public boolean onReadXmlContents(CXmlIO.CXmlHolder xmlHolder){
		if(super.onReadXmlContents(xmlHolder))
			return true;
		if(xmlHolder.name.equals("ShoriType")){
			ShoriType = ((Short)xmlHolder.obj).shortValue();
		}else if (xmlHolder.name.equals("Taisho")){
			Taisho = ((Short)xmlHolder.obj).shortValue();
		}else if (xmlHolder.name.equals("Torihiki")){
			// Appends, so reading into a record whose lists are already filled adds to them.
			Torihiki.add((CEasyKamoku)xmlHolder.obj);
		}else if (xmlHolder.name.equals("Shushi")){
			Shushi.add((CEasyKamoku)xmlHolder.obj);
		}else if (xmlHolder.name.equals("NoDispComboFlg")){
			// The string null reads as true; any other value must be a Boolean.
			NoDispComboFlg = xmlHolder.obj.equals("null") ? true : ((Boolean)xmlHolder.obj).booleanValue();
		}else if (xmlHolder.name.equals("TorihikiTitle")){
			TorihikiTitle = (String)xmlHolder.obj;
		}else if (xmlHolder.name.equals("ShushiTitle")){
			ShushiTitle = (String)xmlHolder.obj;
		}else if (xmlHolder.name.equals("KamokuTitle")){
			KamokuTitle = (String)xmlHolder.obj;
		}else if (xmlHolder.name.equals("TesuryoKamokuID")){
			TesuryoKamokuID = (String)xmlHolder.obj;
		}else if (xmlHolder.name.equals("TesuryoHojoKamokuID")){
			TesuryoHojoKamokuID = (String)xmlHolder.obj;
		}else{
			return false;
		}
		return true;
	}

}
