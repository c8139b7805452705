/*
 * Carries the state of one login session: who logged in, the company and branch currently
 * connected, display names, contract types and optional SAAS credentials, with one process-wide
 * instance kept by setLoginInfo and getLoginInfo. The isKeiyaku* predicates pick which contract
 * code to test from UserType and the connection, then delegate to CCmConstant.ZaimuTypeKanri.
 * writeXmlContents and onReadXmlContents move the same 22 fields under matching tag names; the
 * other fields keep their defaults in an instance filled from XML.
 */
package CmData;

import java.io.Serializable;
import java.io.Writer;

public class CLoginInfo extends CXmlIO implements IInformation ,Serializable{
	/**
	 * Class object for this type, taken once from a throwaway instance.
	 */
	public static final Class MYCLASS = (new CLoginInfo()).getClass();
	/**
	 * No setter exists, so getIntervalTime always returns 300000.
	 */
	private long IntervalTime = 300000;
	// ログイン情報をセットしたパラメータ
	public String CorporateID;// UserID
	public String OperatorID;// 操作者ID
	public String Password;//パスワード
	public String NewPassword;//変更パスワード
	public String HostID;
	public boolean SqlLogF = true;
	
	// サービス種別(1:財務,2:給与)
	private int ServiceType = 1;
	public static final int SERVICE_ZAIMU = 1;
	public static final int SERVICE_KYUYO = 2;
	
	public byte UserType;//ユーザスタイル（KANRI=0,KIGYO=1）
	public static final int KANRI = 0;
	public static final int KIGYO = 1;
	/**
	 * No predicate tests this value: in the isKeiyaku* methods any UserType other than KANRI or
	 * KIGYO, this one included, uses AcKeiyakuType unless a company is connected.
	 */
	public static final int JIMUSHO = 2;
	
	public String Kengen;
	public String ConnCorpID;// 現在接続している企業ID。
	public String ConnBranchID;// 現在接続している支店ID。
	public String TantoJimushoID; // 担当事務所企業ID。

	public int InpProgDt = -1;
	public int KnsProgDt = -1;
	public int AcKeiyakuType; // 契約タイプ
	public int KigyoZaimuType;
	public String Schema; //接続先スキーマ名
	public int DBNo = 0;//接続先企業のDBNo

	//各名称
	public String CorporateName;
	public String OperatorName;//担当者名
	public String ConnCorpName;
	public String ConnCorpSeishikiName;
	public String ConnBranchName;
	public String TantoJimushoName;
	public String TantoJimushoSeishikiName;
	public COshiraseInfo OshiraseInfo; //お知らせ情報
	public CAcException AcException = null;
	/**
	 * Static and shared by the whole process; null until setLoginInfo is called.
	 */
	private static CLoginInfo thisLoginInfo = null;
	// ログインSQLログのSeqID,接続企業SQLログのSeqID
	public long LoginLogSeqID = 0;
	public long ConnectLogSeqID = 0;
	public long ApServerTime = 0;

	// SAASログイン情報。初期状態でfalse
	private boolean IsSAASLogin = false;
	public String OperatorSAASID;
	public String OperatorSAASKigyoBango;
	public String SAASPassword;

	public boolean DebugLogFLogin = false;
	
	// 広告表示メニューの表示可否
	public boolean UseKokokuMenu; 

	// 任せ会計機能画面
	public byte[] AcImage1; //任せ会計表示用画像１
	public byte[] AcImage2; //任せ会計表示用画像２
	public String AcURL;
	public String AcMail1;
	public String AcMail2;
	public String AcMail3;

	public CLoginInfo() {
	}
	// ログインに関わらない全体的な情報を保持しておく
	public static CLoginInfo getLoginInfo(){
		return thisLoginInfo;
	}
	public static void setLoginInfo(CLoginInfo loginInfo){
		thisLoginInfo = loginInfo;
	}
	// サービス種別
	public int getServiceType() {
		return ServiceType;
	}
	/**
	 * Compare against SERVICE_ZAIMU or SERVICE_KYUYO; ServiceType starts at SERVICE_ZAIMU.
	 */
	public boolean checkServiceType( int type ) {
		return ServiceType == type;
	}
	public void setServiceType( int type ) {
		ServiceType = type;
	}

	public long  getIntervalTime(){
		return IntervalTime;
	}

	public boolean isKanri(){
		return (UserType == KANRI);
	}

	public boolean isKigyo(){
		return (UserType == KIGYO);
	}

	/**
	 * Blank IDs count as not connected: a ConnCorpID of two spaces trims to length 0 and gives
	 * false.
	 */
	public boolean isKigyoConnected(){
		if (ConnCorpID != null && ConnCorpID.trim().length() > 0){
			return true;
		}
		return false;
	}

	/**
	 * Example: with ConnCorpID "C1" this returns ConnectLogSeqID; with ConnCorpID null or blank it
	 * returns LoginLogSeqID.
	 */
	public long getCurrentLogSeqID(){
		if (isKigyoConnected()){
			return ConnectLogSeqID;
		}
		return LoginLogSeqID;
	}

	/**
	 * IsSAASLogin has no way back to false, and none of these fields are written to XML.
	 */
	public void setSAAS(String kigyoBango, String opeId, String password){
		IsSAASLogin = true;
		OperatorSAASKigyoBango = kigyoBango;
		OperatorSAASID = opeId;
		SAASPassword = password;
	}
	public boolean isSAASLogin(){
		return IsSAASLogin;
	}

	// CCmConstant.ZaimuTypeKanriを参照して判定する
	// 企業の場合はKigyoZaimuType、それ以外はAcKeiyakuTypeから判定する
	public boolean isKeiyakuTripleZaimu(){
		// The connection is checked before KANRI, so a KANRI user with ConnCorpID "C1" gets the
		// KigyoZaimuType result rather than false; only a KANRI user with no connected company
		// gets false. The four methods below follow the same three-way choice.
		if (isKigyo() || isKigyoConnected()){
			return CCmConstant.ZaimuTypeKanri.isKeiyakuTripleZaimu(KigyoZaimuType);
		}else if (isKanri()){
			return false;	//保守コンソールなので無関係
		}else {
			return CCmConstant.ZaimuTypeKanri.isKeiyakuTripleZaimuByKeiyakutype(AcKeiyakuType);
		}
	}

	public boolean isKeiyakuMitsuokaZaimu(){
		if (isKigyo() || isKigyoConnected()){
			return CCmConstant.ZaimuTypeKanri.isKeiyakuMitsuokaZaimu(KigyoZaimuType);
		}else if (isKanri()){
			return false;	//保守コンソールなので無関係
		}else {
			return CCmConstant.ZaimuTypeKanri.isKeiyakuMitsuokaZaimuByKeiyakutype(AcKeiyakuType);
		}
	}

	// 部分財務
	public boolean isKeiyakuBubuZaimu(){
		if (isKigyo() || isKigyoConnected()){
			return CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu(KigyoZaimuType);
		}else if (isKanri()){
			return false;	//保守コンソールなので無関係
		}else {
			return CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimuByKeiyakutype(AcKeiyakuType);
		}
	}

	// 契約種類Bizup 判別
	public boolean isKeiyakuBizup(){
		if (isKigyo() || isKigyoConnected()){
			return CCmConstant.ZaimuTypeKanri.isKeiyakuBizup(KigyoZaimuType);
		}else if (isKanri()){
			return false;	//保守コンソールなので無関係
		}else {
			return CCmConstant.ZaimuTypeKanri.isKeiyakuBizupByAcKeiyakutype(AcKeiyakuType);
		}
	}

	// 契約種類ELM 判別
	public boolean isKeiyakuELM(){
		if (isKigyo() || isKigyoConnected()){
			return CCmConstant.ZaimuTypeKanri.isKeiyakuELM(KigyoZaimuType);
		}else if (isKanri()){
			return false;	//保守コンソールなので無関係
		}else {
			return CCmConstant.ZaimuTypeKanri.isKeiyakuELMByAcKeiyakutype(AcKeiyakuType);
		}
	}

	/**
	 * Unlike the isKeiyaku* methods, this and the three that follow test KigyoZaimuType whatever
	 * the user type or connection, so after clearConnLoginInfo they see -1.
	 */
	public boolean isKigyoNALC(){
		return CCmConstant.ZaimuTypeKanri.isKigyoNALC(KigyoZaimuType);
	}

	public boolean isKigyoYumeBanchi() {
		return CCmConstant.ZaimuTypeKanri.isKigyoYumeBanchi(KigyoZaimuType);
	}

	public boolean isELM_A() {
		return CCmConstant.ZaimuTypeKanri.isELM_A(KigyoZaimuType);
	}
	public boolean isELM_B() {
		return CCmConstant.ZaimuTypeKanri.isELM_B(KigyoZaimuType);
	}

	public int[] getKgZaimuTypesForKigyoReference(){
		// Returns null for KANRI users, so callers must check for null before using the array.
		if (isKanri()){
			return null;	//保守コンソールなので無関係
		}else {
			return CCmConstant.ZaimuTypeKanri.getKgZaimuTypesForKigyoReference(AcKeiyakuType);
		}
	}

	//接続情報ゼロクリア
	public void clearConnLoginInfo(){
		// Only connection fields are reset; login identity, names and LoginLogSeqID stay, so
		// isKigyoConnected turns false and getCurrentLogSeqID falls back to LoginLogSeqID.
		ConnCorpID = null;
		ConnBranchID = null;
		TantoJimushoID = null;
		ConnCorpName = null;
		ConnBranchName = null;
		TantoJimushoName = null;
		ConnCorpSeishikiName = null;
		TantoJimushoSeishikiName = null;
		Schema = null;
		DBNo = 0;
		ConnectLogSeqID = 0;
		// Reset to -1, not 0, so the KigyoZaimuType-based checks see -1 until it is set again.
		KigyoZaimuType = -1;
	}

	/**
	 * Each tag name here must match a branch in onReadXmlContents or the value is lost on reading.
	 * DBNo, ServiceType, the log sequence IDs, SAAS fields, images and mail settings are not
	 * written. Always returns true.
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {
		this.writeXml(writer, "CorporateID", CorporateID);
		this.writeXml(writer, "OperatorID", OperatorID);
		this.writeXml(writer, "Password", Password);
		this.writeXml(writer, "NewPassword", NewPassword);
		this.writeXml(writer, "Kengen", Kengen);
		this.writeXml(writer, "SqlLogF", SqlLogF);
		this.writeXml(writer, "ConnCorpID", ConnCorpID);
		this.writeXml(writer, "ConnBranchID", ConnBranchID);
		this.writeXml(writer, "TantoJimushoID", TantoJimushoID);
		this.writeXml(writer, "CorporateName", CorporateName);
		this.writeXml(writer, "OperatorName", OperatorName);
		this.writeXml(writer, "ConnCorpName", ConnCorpName);
		this.writeXml(writer, "ConnCorpSeishikiName", ConnCorpSeishikiName);
		this.writeXml(writer, "ConnBranchName", ConnBranchName);
		this.writeXml(writer, "TantoJimushoName", TantoJimushoName);
		this.writeXml(writer, "TantoJimushoSeishikiName", TantoJimushoSeishikiName);
		this.writeXml(writer, "Schema", Schema);
		this.writeXml(writer, "HostID", HostID);
		this.writeXml(writer, "UserType", UserType);
		this.writeXml(writer, "OshiraseInfo", OshiraseInfo);
		this.writeXml(writer, "AcKeiyakuType", AcKeiyakuType);
		this.writeXml(writer, "KigyoZaimuType", KigyoZaimuType);
		return true;
	}

	/**
	 * Handles one tag per call and returns false for names it does not know. Casts expect a
	 * Boolean for SqlLogF, a Byte for UserType and Integers for the two type codes; a null there
	 * throws NullPointerException and another type ClassCastException.
	 */
	public boolean onReadXmlContents(CXmlHolder holder) {
		if (holder.name.equals("CorporateID")) {
			CorporateID = (String)holder.obj;//USER IDだ
		} else if (holder.name.equals("OperatorID")) {
			OperatorID = (String)holder.obj;//ログインID
		}else if (holder.name.equals("Password")) {
			Password = (String)holder.obj;
		}else if (holder.name.equals("NewPassword")) {
			NewPassword = (String)holder.obj;
		}else if (holder.name.equals("Kengen")) {
			Kengen = (String)holder.obj;
		}else if (holder.name.equals("SqlLogF")) {
			SqlLogF = ((Boolean)holder.obj).booleanValue();
		} else if (holder.name.equals("ConnCorpID")) {
			ConnCorpID = (String)holder.obj;
		} else if (holder.name.equals("ConnBranchID")) {
			ConnBranchID = (String)holder.obj;
		} else if (holder.name.equals("TantoJimushoID")) {
			TantoJimushoID = (String)holder.obj;
		} else if (holder.name.equals("CorporateName")) {
			CorporateName = (String)holder.obj;
		} else if (holder.name.equals("OperatorName")) {
			OperatorName = (String)holder.obj;
		} else if (holder.name.equals("ConnCorpName")) {
			ConnCorpName = (String)holder.obj;
		} else if (holder.name.equals("ConnCorpSeishikiName")) {
			ConnCorpSeishikiName = (String)holder.obj;
		} else if (holder.name.equals("ConnBranchName")) {
			ConnBranchName = (String)holder.obj;
		} else if (holder.name.equals("TantoJimushoName")) {
			TantoJimushoName = (String)holder.obj;
		} else if (holder.name.equals("TantoJimushoSeishikiName")) {
			TantoJimushoSeishikiName = (String)holder.obj;
		} else if (holder.name.equals("Schema")) {
			Schema = (String)holder.obj;
		} else if (holder.name.equals("HostID")) {
			HostID = (String)holder.obj;
		}else if (holder.name.equals("UserType")){
			UserType = ((Byte)holder.obj).byteValue();//ユーザタイプ
		} else if (holder.name.equals("OshiraseInfo")) {
			OshiraseInfo = (COshiraseInfo)holder.obj;
		} else if (holder.name.equals("AcKeiyakuType")) {
			AcKeiyakuType = ((Integer)holder.obj).intValue();
		} else if (holder.name.equals("KigyoZaimuType")) {
			KigyoZaimuType = ((Integer)holder.obj).intValue();
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Only identifiers and type codes are included; passwords and display names are left out.
	 */
	public String toString(){
		return new StringBuffer()
		.append("CorporateID = ").append(CorporateID).append("\t")
		.append("OperatorID = ").append(OperatorID).append("\t")
		.append("ConnCorpID = ").append(ConnCorpID).append("\t")
		.append("HostID = ").append(HostID).append("\t")
		.append("Schema = ").append(Schema).append("\t")
		.append("UserType = ").append(UserType).append("\t")
		.append("AcKeiyakuType = ").append(AcKeiyakuType)
		.append("KigyoZaimuType = ").append(KigyoZaimuType)
		.append("IsSAASLogin = ").append(IsSAASLogin)
		.append("OperatorSAASKigyoBango = ").append(OperatorSAASKigyoBango)
		.append("OperatorSAASID = ").append(OperatorSAASID)
		.toString();
	}

}
