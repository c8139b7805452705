/*
 * Resident reference lists for departments, accounts, account groups and tax categories, returned
 * as CRefArray.
 */
package CmData;

/**
 * 参照マスタの常駐用
 */
public interface IRefTables {

	public int getRefType();

	// 会計部門リスト
	public CRefArray getISumBumonArray( String TesuKbn);

	// 会計科目リスト
	public CRefArray getIKamoku();

	// 会計科目グループリスト
	public CRefArray getIKamokuGrp();

	// 消費税区分リスト
	public CRefArray getIZeiKbn();

}
