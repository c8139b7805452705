/*
 * Holds permission flags, one character per index, where '3' (CAN_EXECUTE) allows and any other
 * character denies. Indices 1-100 are common, 101-300 finance and 301-500 payroll, and
 * service-level checks use the first index of each range. Out-of-range lookups fall back to
 * Padding, and setExecutable grows the array with Padding as needed.
 */
package CmData;

public class CAuthority {
	private final int FlgLen = 1000;
	
	public static final char CAN_NOTHING = '0';
	public static final char CAN_EXECUTE = '3';

	private final int FROM_COM = 1; // 共通マスタ 1-100
	private final int TO_COM = 100;

	private final int FROM_ZAIMU = 101; // 財務 101-300
	private final int TO_ZAIMU = 300;

	private final int FROM_KYUYO = 301; // 給与 301-500
	private final int TO_KYUYO = 500;
	
	/**
	 * Preset finance pattern for PRO users; character i-101 supplies flag i.
	 */
	private final String STR_KENGEN_KICHO = "30303033300303303000330000003333303333030300033303003333303300300000030003000000000303300000030033033333333333333333333003030303000030333000330333333333333333303333333333333333333033333333333333333000";

	/* 権限状況 */
	public static final int STATUS_EXE_ALL = 0;    // すべて権限あり
	public static final int STATUS_EXE_NONE = 1;   // すべて無権限
	public static final int STATUS_EXE_KOBETU = 2; // 一部権限あり

	private char Flags[];
	public  CAuthority(String flags) { Flags = flags.trim().toCharArray(); }

	/* 添字範囲外・null指定のアクセスの返り値（未設定ｘ'3'） */
	private char Padding = CAuthority.CAN_EXECUTE;
	public void setPadding(char value) {
		Padding = value;
	}

	/**
	 * Fills all 1000 flags with padding; the Padding field used for out-of-range lookups is not
	 * touched here and stays CAN_EXECUTE.
	 */
	public CAuthority(char padding) {
		this.Flags = new char[FlgLen];
		for(int i=0; i<FlgLen; i++){
			this.Flags[i] = padding;
		}
	}

	/**
	 * 会計機能ユーザー権限の初期値(PRO,通常)を定義します。<br>
	 * @param kind 1:財務 2:給与 (ビット指定)
	 * @param isPRO true：PRO　false:通常　
	 */
	public CAuthority(int kind, boolean isPRO) {
		this.Flags = new char[FlgLen];
		for(int i=0; i<FlgLen; i++){
			// Example: kind 2 with isPRO false gives '3' for 0-100, '0' for 101-300, '3' for
			// 301-500 and '0' from 501 on.
			if(i < FROM_ZAIMU) { // その他１～１００は３（実行可能）固定
				this.Flags[i] = CAN_EXECUTE;
			} else if(i <= TO_ZAIMU) { // 財務101-300
				if(isPRO) {
					this.Flags[i] = ((kind & 1) != 0 ? STR_KENGEN_KICHO.charAt(i-FROM_ZAIMU) : CAuthority.CAN_NOTHING);
				}else {
					this.Flags[i] = ((kind & 1) != 0 ? CAuthority.CAN_EXECUTE : CAuthority.CAN_NOTHING);
				}
			} else if(i <= TO_KYUYO) { // 給与301-500
				this.Flags[i] = ((kind & 2) != 0 ? CAuthority.CAN_EXECUTE : CAuthority.CAN_NOTHING);
			} else { // その他501以降
				this.Flags[i] = CAuthority.CAN_NOTHING;
			}
		}
	}

	public String getAuthority() { return new String(this.Flags); }

	/**
	 * Any character other than '3' denies; a null array or an out-of-range index uses Padding.
	 */
	public boolean canExecute(int index){
		char kengen = Padding;
		if(Flags != null && (index>=0 && index<Flags.length)){
			kengen = Flags[index];
		}
		return kengen == CAN_EXECUTE; // 等しい場合のみチェック
	}
	
	/**
	 * サービス単位の実行権限判定をおこないます。
	 * @param Service 1:財務 2:給与
	 * @return <code>true</code>=権限あり,<code>false</code>=権限なし
	 */
	public boolean canExecuteService(int Service) {
		int acc = 0;
		if (Service == 1) {
			acc = FROM_ZAIMU;
		} else if (Service == 2) {
			acc = FROM_KYUYO;
		} else {
			return (false);
		}
		// Only the first flag of the range decides, and Flags must reach that index or the array
		// access throws.
		return (Flags[acc] == CAN_EXECUTE);
	}

	
	/**
	 * Writes this object's flags into the argument: 0-100 only when isPRO, 101-300 when bit 1 of
	 * Service is set, and 301-500 when bit 2 is set. Later indices are never copied, and both
	 * arrays need at least 1000 entries.
	 */
	public void copyAuthority(CAuthority src, int Service, boolean isPRO) {
		for(int i=0; i<FlgLen; i++){
			if(i < FROM_ZAIMU) { // その他１～１００
				if(isPRO)              src.Flags[i] = this.Flags[i];
			} else if(i <= TO_ZAIMU) { // 財務101-300
				if((Service & 1) != 0) {
					src.Flags[i] = this.Flags[i];
				}
			} else if(i <= TO_KYUYO) { // 給与301-500
				if((Service & 2) != 0) {
					src.Flags[i] = this.Flags[i];
				}
			}
		}
	
	}
	
	/**
	 * Example: with 5 flags and index 7, a new array of 8 keeps the 5 flags, pads 5-7 with
	 * Padding, then sets 7. A negative index throws.
	 */
	public void setExecutable(int index, boolean on){
		// add (availEl ~ index) by Padding.
		if(Flags == null || index >= Flags.length){
			char tmpFlags[] = new char[index+1];
			int availEl = Flags == null ? 0 : Flags.length;
			int i = 0;
			for(; i < availEl; i++){
				tmpFlags[i] = Flags[i];
			}
			for(int j = tmpFlags.length; i < j; ){
				tmpFlags[i++] = Padding;
			}
			Flags = tmpFlags;
		}
		Flags[index] = (on ? CAN_EXECUTE : CAN_NOTHING);
	}
	
	/**
	 * サービス単位の実行権限設定をおこないます。
	 * @param Service 種別 1:財務 2:給与
	 * @param Enable 権限
	 */
	public void setExecutableService(int Service, boolean Enable) {
		int acc = 0;
		if (Service == 1) {
			acc = FROM_ZAIMU;
		} else if (Service == 2) {
			acc = FROM_KYUYO;
		}
		if (acc > 0) {
			setExecutable(acc, Enable);
		}
	}	
	
	public int getKengen(int index){
		char kengen = Padding;
		if(Flags != null && (index>=0 && index<Flags.length)){
			kengen = Flags[index];
		}
		return kengen - '0';
	}
	
	public String toString(){
		return Flags != null ? new String(Flags) : " ";
	}
	
	/**
	 * 権限状況の判定
	 * @param flag サービス種別
	 * @return STATUS_EXE_NONE=すべて無権限, STATUS_EXE_KOBETU=一部権限あり, STATUS_EXE_ALL=すべて権限あり
	 */
	public int getWholeKengenState(int flag, int pgNo, int[] index, String cmdNo){
		if(!canExecuteService(flag)){
			return STATUS_EXE_NONE; // 読み込み不可は全て無権限
		}
		
		CProgramInfo pgmInfo = CAcProgramInfo.getAcProgramInfo();
		// sho counts denied (0) and fu counts allowed (3) flags among positions whose program
		// record accepts pgNo, index and cmdNo. Examples: sho 2, fu 0 gives NONE; sho 0, fu 4
		// gives ALL; sho 1, fu 3 gives KOBETU; with nothing counted the result is NONE.
		int sho = 0;
		int fu = 0;
		int size = Flags.length;

		for(int i=0; i<size; i++){
			CProgramInfo.CProgramInfoRec p = pgmInfo.getPgmInfoByAccessPos(i);
			if(p != null && p.IsValidPg(pgNo, index, cmdNo)){
				int kengen = getKengen(i);
				if(kengen == 0)                             sho++;
				else if(kengen == 3)                        fu++;
			}
		}

		if(sho - fu == sho){ return STATUS_EXE_NONE; }
		else if(fu - sho == fu) { return STATUS_EXE_ALL; }
		else               { return STATUS_EXE_KOBETU; }
	}

	/**
	 * 指定エリアの全権限設定(連動チェックボックス用)
	 * 	flag 1 = 財務
	 *      2 = 給与
	 */
	public void setExecutableAll(int flag, boolean on){
		// Flag 1 covers 102-300 and flag 2 covers 302-500; any other flag sets no service range,
		// but indices 1-100 are set in every case.
		int from = 0;
		int to = 0;
		if(flag == 1){
			from = 102;
			to = 301;
		}else if(flag == 2){
			from = 302;
			to = 501;
		}
		for(int i = from; i < to; i++){
			setExecutable(i, on);
		}

		// 共通部分(1-100)は常に設定する
		from = 1;
		to = 101;
		for(int i = from; i < to; i++){
			setExecutable(i, on);
		}
	}
}
