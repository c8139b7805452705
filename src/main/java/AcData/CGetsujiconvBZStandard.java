/*
 * Turns a command-coded import file into CZandakaRec records one at a time. Item 0 of each line is
 * a command: 1 gives the processing date, 2 to 5 switch Mode between account, sub-account,
 * department and sub-account-with-department sections, and an empty command marks a data line.
 * read() passes data lines to setup(), which checks the row against Mode and the account master
 * and fills the record. Every line read is kept in TriRecVec, and its size is the line number used
 * in error messages.
 */
package AcData;

import CmData.CAcException;

public class CGetsujiconvBZStandard extends CGetsujiconv 
{
	
	
	public CGetsujiconvBZStandard(boolean zandaka)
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
	
	/**
	 * Returns the next record that setup() accepts, or null at end of input or after a date or
	 * item-count error; lines with an unknown command are logged and otherwise ignored.
	 */
	protected CGetsujiDenpyoHenkan.CZandakaRec read() throws CAcException
	{
    try
    {
      CGetsujiDenpyoHenkan.CZandakaRec zdrec = DenpyoHenkan.createZandakaRec();
      boolean b;
  		String cmdKamoku = "2";
    	String cmdHojo = "3";
    	String cmdBumon = "4";
      String cmdHojoBumon = "5";
      String cmdMidashi = "1";
      for (b = true ; b ;)
      {
        if (!Reader.next()) break;
        // Logged before any check, so TriRecVec.size() is the current line's number, e.g. 3 while
        // the third line is handled.
        TriRecVec.add(Reader.getCurrentLine());
        int n = Reader.getItemCount();      	
      	if (n==0) continue;
     	
	      // Trimmed, so a command of only spaces counts as empty and the line is read as data.
	      String cmd = Reader.getItem(0).trim();
	      if (cmd.equals(cmdMidashi))
	      {
	      	// 見出し行で処理日付にセット
	        String date = readDate();
	  			if (!setShoridate(date))
	      	{
	          setFormatError(Err_Format_Date);
	          return null;
	      	}
	      }
	     	else if (cmd.equals(cmdKamoku))
	     	{
	     		Mode = MODE_KAMOKU;	// 科目
	     	}	      
	      else if (cmd.equals(cmdHojo))
	      {
	      	Mode = MODE_HOJO;	// 補助科目
	      }
	      else if (cmd.equals(cmdBumon))
	      {
	      	Mode = MODE_BUMON;	// 部門
	      }
	      else if (cmd.equals(cmdHojoBumon))
	      {
	      	Mode = MODE_BUMON_HOJO;	// 補助科目＋部門
	      } 
	      else if (cmd==null || cmd.equals("") )
	      {
			    // Data lines count only after a section command has set Mode; otherwise they are
			    // just logged.
			    if (Mode==MODE_KAMOKU || Mode==MODE_BUMON || 
			        Mode==MODE_HOJO || Mode==MODE_BUMON_HOJO)
			    {	      
					  //フォーマットチェック
						if (!checkItemCount(n))
						{
            	setFormatError(Err_Format_Itemcount);
            	return null;
						}
			
						// データ編集
	          if (setup(zdrec))	return zdrec;
	          
	          // 取込対象外の行に印を付ける
	          b = true;
	          // setup() declined the row, so the logged copy is replaced by the trimmed line
	          // prefixed with x to mark it as not imported.
	          TriRecVec.remove(TriRecVec.size()-1);
	          TriRecVec.add("x"+Reader.getCurrentLine().trim());
	        }  
	      } 
      }  
      return null;
    }
    catch(ArrayIndexOutOfBoundsException e)
    {
    	// A row too short for a column that setup() reads, or an unparsable number caught by the
    	// next handler, both become error 175, which asks the user to check the import file.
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
	
	/**
	 * setup() reads columns up to 9, so 10 items are needed, or 8 when IsZandaka is set; e.g. a
	 * 9-item row fails unless IsZandaka is set.
	 */
	private boolean checkItemCount(int n)
	{
		int requn = 10;	//残高取込以外の必要項目数
		if (IsZandaka ) requn = 8;	//残高取込の必要項目数
		if (n < requn) return false;
		
		return true;
	}
	
	private void setFormatError(String strErr)
	{
		setErrFormat(0, TriRecVec.size() + "行目", strErr );
	}
	
	private String readDate()
	{
		return Reader.getItem(1);
	}
	
	
	/**
	 * Returns true to hand out zdrec and false to skip the row. A row is skipped when the
	 * processing date is outside the conversion period, when IsZandaka is set and the date is not
	 * in the opening month, or when the account's sub-account and department flags do not fit
	 * Mode. Unknown account, sub-account or department codes are recorded through the setErr
	 * methods but do not skip the row.
	 */
	protected boolean setup(CGetsujiDenpyoHenkan.CZandakaRec zdrec)
	{
		int col_kamoku = 1;			//科目コード項目列
		int col_kamokumeisho = 2;
		int col_hojo = 3;
		int col_hojomeisho = 4;
		int col_bumon = 5;
		int col_bumonmeisho = 6;
		int col_zenzan = 7;		//前残のコピーがあれば期中がAC残高の場合に整合性チェックをする
		int col_kari = 8;
		int col_kashi = 9;
		
		if (! isInConvKikan(getShoridate()) ) return false;
		
		// 期首チェック
		if (IsZandaka)
		{
			if (! isInKishuTuki(getShoridate()) ) return false;
		}
			
		switch(Mode)
		{
		  case MODE_KAMOKU :
		  {
		  	boolean b = zdrec.setKamokuCD(Reader.getItem(col_kamoku));
		    // 科目コードチェック
		  	if (b && (zdrec.Kamoku.hasHojokamoku() || 
		  	    (isBumonKanri() && zdrec.Kamoku.hasBumon() ) )
		  	   ) return false;  

		  	zdrec.KariKingaku = parselong(Reader.getItem(col_kari));
		  	zdrec.KashiKingaku = parselong(Reader.getItem(col_kashi));
			  zdrec.Zenzan = parselong(Reader.getItem(col_zenzan));
			  
		  	if (!b)
		  	{
		  		// 未登録科目->警告
		  		setErrKamoku(0, Reader.getItem(col_kamoku), Reader.getItem(col_kamokumeisho),false);
		  	} 
		  	
		  	// A known account that isZandakaKamoku rejects is flagged only when IsZandaka is set
		  	// and Zenzan is nonzero; a zero balance passes.
		  	if (b && IsZandaka && !isZandakaKamoku(zdrec.Kamoku) && zdrec.Zenzan != 0)
		  	{//資産負債の科目チェック（期中取込＆前残整合チェック)
						setErrKamoku(0, Reader.getItem(col_kamoku), Reader.getItem(col_kamokumeisho),true);
		  	}
		  	
		  }
		  break;
		  
		  case MODE_HOJO :
		  {
		  	boolean b = zdrec.setKamokuCD(Reader.getItem(col_kamoku));
		    // 科目コードチェック
		    if (b && (!zdrec.Kamoku.hasHojokamoku() || 
		    					(isBumonKanri() && zdrec.Kamoku.hasBumon() ) )
		    	 ) return false;
		    	 
		  	zdrec.KariKingaku = parselong(Reader.getItem(col_kari));
		  	zdrec.KashiKingaku = parselong(Reader.getItem(col_kashi));
			  zdrec.Zenzan = parselong(Reader.getItem(col_zenzan));

		  	if (!b)
		  	{
		  		// 未登録科目->警告
		  		setErrKamoku(0, Reader.getItem(col_kamoku), Reader.getItem(col_kamokumeisho),false);
		  	}
		  	
		  	if (b && IsZandaka && !isZandakaKamoku(zdrec.Kamoku) && zdrec.Zenzan != 0)
		  	{//資産負債の科目チェック（期中取込＆前残整合チェック)
						setErrKamoku(0, Reader.getItem(col_kamoku), Reader.getItem(col_kamokumeisho),true);
		  	}	    
		    // The sub-account lookup runs only for a known account.
		    if (b)
		    {		
		    	// 補助科目コード未登録チェック
		      b = zdrec.setHojoCD(Reader.getItem(col_hojo)); 
		      if (!b)
		      {
		     	  // 未登録科目->警告
		     	  setErrHojo(0,Reader.getItem(col_kamoku),Reader.getItem(col_kamokumeisho),
		     	  	Reader.getItem(col_hojo), Reader.getItem(col_hojomeisho) );
		      }
		    }
		  }
		  break;
		  
		  case MODE_BUMON :
		  {
		    if (!isBumonKanri()) return false;	
		
		  	boolean b = zdrec.setKamokuCD(Reader.getItem(col_kamoku));
		    // 科目コードチェック
		    if (b && (!zdrec.Kamoku.hasBumon() || zdrec.Kamoku.hasHojokamoku()) ) 
		    	{ return false; }
		    	
		  	zdrec.KariKingaku = parselong(Reader.getItem(col_kari));
		  	zdrec.KashiKingaku = parselong(Reader.getItem(col_kashi));
			  zdrec.Zenzan = parselong(Reader.getItem(col_zenzan));		    	

		  	if (!b)
		  	{
		  		// 未登録科目->警告
		  		setErrKamoku(0, Reader.getItem(col_kamoku), Reader.getItem(col_kamokumeisho),false);
		  	}
		  	
		  	if (b && IsZandaka && !isZandakaKamoku(zdrec.Kamoku) &&zdrec.Zenzan != 0)
		  	{//資産負債の科目チェック（期中取込＆前残整合チェック)
						setErrKamoku(0, Reader.getItem(col_kamoku), Reader.getItem(col_kamokumeisho),true);
		  	}	    

		  	
		  	{
		  		// 部門コード未登録チェック
		  		b = zdrec.setBumonCD(Reader.getItem(col_bumon)); 
		  		// The department is looked up even when the account is unknown.
		  		if (!b)
		  		{
		  			setErrBumon(0,Reader.getItem(col_bumon), Reader.getItem(col_bumonmeisho));
		  		}
		  	}
		  }
		  break;

		  case MODE_BUMON_HOJO :
		  {

		    if (!isBumonKanri()) return false;	
		
		  	boolean b = zdrec.setKamokuCD(Reader.getItem(col_kamoku));
		    // 科目コード未設定チェック
		    if (b && !zdrec.Kamoku.hasBumon() ) 
		    	{return false;}

		  	if (b && !zdrec.Kamoku.hasHojokamoku() ) {return false;}			    	  		

		  	zdrec.KariKingaku = parselong(Reader.getItem(col_kari));
		  	zdrec.KashiKingaku = parselong(Reader.getItem(col_kashi));
			  zdrec.Zenzan = parselong(Reader.getItem(col_zenzan));		    	

		  	if (!b)
		  	{
		  		// 未登録科目->警告
		  		setErrKamoku(0, Reader.getItem(col_kamoku), Reader.getItem(col_kamokumeisho),false);
		  	}
		  	
		  	if (b && IsZandaka && !isZandakaKamoku(zdrec.Kamoku) &&zdrec.Zenzan != 0)
		  	{//資産負債の科目チェック（期中取込＆前残整合チェック)
						setErrKamoku(0, Reader.getItem(col_kamoku), Reader.getItem(col_kamokumeisho),true);
		  	}
		
		  	if (b)
		    {	
		  		if (!zdrec.setHojoCD(Reader.getItem(col_hojo)))
		  		{
		  			// 未登録補助科目->警告
		  			setErrHojo(0,Reader.getItem(col_kamoku),Reader.getItem(col_kamokumeisho),
		  				Reader.getItem(col_hojo), Reader.getItem(col_hojomeisho) );
		  		}
		    }

		  	
		  	{
		  		// 部門コード未登録チェック
		  		b = zdrec.setBumonCD(Reader.getItem(col_bumon)); 
		  		if (!b)
		  		{
		  			setErrBumon(0,Reader.getItem(col_bumon), Reader.getItem(col_bumonmeisho));
		  		}
		  	}
			}
		  break;
		  // read() only calls this for the four section modes; any other Mode returns true without
		  // filling zdrec.
		  default:
		    return true;
		}		
		return true;
	}
}
