/*
 * Reads a plain balance file in which every non-empty line is a data row with account,
 * sub-account, department and Zenzan columns. read() fixes the processing date to the start of
 * ConvertKikan, requires 4 items per row, and returns the first record that setup() accepts, or
 * null at end of input or on a short row. setup() returns false at the first unknown code. It
 * records a warning when a sub-account or department code is given for an account that does not
 * use one.
 */
package AcData;

import CmData.CAcException;

public class CGetsujiconvBZStandard2 extends CGetsujiconv 
{
	
	
	public CGetsujiconvBZStandard2(boolean zandaka)
	{
		super(zandaka);
	}

	public static class CHojoRec
	{
		public String Hojocd;
		public String Hojoname;
		public long Zenzan;
		public long KariKingaku;
		public long KashiKingaku;
	}	
	
	protected CGetsujiDenpyoHenkan.CZandakaRec read() throws CAcException
	{
    try
    {
      CGetsujiDenpyoHenkan.CZandakaRec zdrec = DenpyoHenkan.createZandakaRec();
      setShoridate(ConvertKikan.getStart());
      while(Reader.next())
      {
        TriRecVec.add(Reader.getCurrentLine());
        int n = Reader.getItemCount();      	
      	if (n==0) continue;
     	
		  	//フォーマットチェック
				if (!checkItemCount(n))
				{
      		setFormatError(Err_Format_Itemcount);
      		return null;
				}
      
	      // 残高データ取込
	      if (setup(zdrec))	return zdrec;
      }
      return null;
    }
    catch(ArrayIndexOutOfBoundsException e)
    {
    	throw new CAcException(175,"取込ファイルを確認してください。","","");
    }
    catch (NumberFormatException e)
    {
    	throw new CAcException(175,"取込ファイルを確認してください。","","");
    }
    catch (Exception e)
    {
    	throw CAcException.translateException(e,"","",null);
    }				
	}
	
	private boolean checkItemCount(int n)
	{
		int requn = 4;	//必要項目数
		if (n < requn) return false;
		
		return true;
	}
	
	private void setFormatError(String strErr)
	{
		setErrFormat(0, TriRecVec.size() + "行目", strErr );
	}
	
	private void setFormatWarning(String strErr)
	{
		// Warnings are raised at level 1, while setFormatError uses level 0.
		setWaringFormat(1, TriRecVec.size() + "行目", strErr );
	}
	
	private String readDate()
	{
		return Reader.getItem(1);
	}
	
	
	protected boolean setup(CGetsujiDenpyoHenkan.CZandakaRec zdrec)
	{
		int col_kamoku = 0;
		int col_hojo = 1;
		int col_bumon = 2;
		int col_zenzan = 3;
		
		// 期首チェック
		if (! isInKishuTuki(getShoridate()) ) return false;

		zdrec.Zenzan = 0L;
		
		// An unparsable Zenzan becomes 0 here instead of failing the whole read.
		try
    {
		  zdrec.Zenzan = parselong(Reader.getItem(col_zenzan));
    }
		catch (NumberFormatException e)
		{
		 zdrec.Zenzan = 0L;
		}
		  	
	  boolean b = zdrec.setKamokuCD(Reader.getItem(col_kamoku));
    // 科目コードチェック
	  if (!b)
	  {
	  	// 未登録科目->警告
	  	setErrKamoku(0, Reader.getItem(col_kamoku), "",false);
	  	return b;
	  }
	  	
  	// A known account rejected by isZandakaKamoku with a nonzero balance has its error recorded,
  	// but b is true, so the row is still returned.
  	if (b && !isZandakaKamoku(zdrec.Kamoku ) && zdrec.Zenzan != 0)
  	{//資産負債の科目チェック（期中取込＆前残整合チェック)
  		setErrKamoku(0, Reader.getItem(col_kamoku), "", true);
  		return b;
  	}	
  	
  	if (zdrec.Kamoku.hasHojokamoku())
  	{
  		
     	b = zdrec.setHojoCD(Reader.getItem(col_hojo)); 
      if (!b)
      {
     	  // 補助科目未登録チェック
     	  setErrHojo(0,Reader.getItem(col_kamoku), zdrec.Kamoku.HyojiMeisho,
     	  	Reader.getItem(col_hojo), "");
     	  return b;
      }
  	}
  	else if (!Reader.getItem(col_hojo).equals(""))
  	{
  		//補助コードが指定されている場合警告扱い
  		setFormatWarning("補助科目管理しない科目に補助科目コードが設定されています");
  	}
  	
 	  	
  	// Whether a department is needed is checked against the processing date.
  	if (zdrec.Kamoku.hasBumon(getShoridate()))
  	{
	  		// 部門コード未登録チェック
	  		b = zdrec.setBumonCD(Reader.getItem(col_bumon)); 
	  		if (!b)
	  		{
	  			setErrBumon(0,Reader.getItem(col_bumon), "");
	  			return b;
	  		}
  	}
  	else if (!Reader.getItem(col_bumon).equals(""))
  	{
  		setFormatWarning("部門管理しない科目に部門コードが設定されています");
  	}
  	
  	return b;
	}
}
