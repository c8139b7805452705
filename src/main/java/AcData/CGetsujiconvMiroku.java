/*
 * Reads a tab-separated report made of sections, each opened by a heading line: single-account
 * totals, per-department balances and per-sub-account balances. read() switches Mode on each
 * heading and handles rows whose first item is numeric. Account and department rows go straight
 * through setup(). Sub-account rows are collected in Hojovec until the account's total row;
 * setupHojos() then sends all but the last to addtoDenpyoHenkan and fills the returned record with
 * the last one. The processing date is fixed to the start of ConvertKikan for the whole file.
 */
package AcData;

import CmData.CAcException;

import java.util.Vector;

public class CGetsujiconvMiroku extends CGetsujiconv 
{

	public CGetsujiconvMiroku(boolean zandaka)
	{
		super(zandaka);
		
		IsKikannai = true;
	}
	
	protected void setCSVDelim()
	{
  	Reader.setDelim('\t','\"');
	}

	public static class CHojoRec
	{
		public String Hojocd;
		public String Hojoname;
		public long Zenzan;
		public long KariKingaku;
		public long KashiKingaku;
	}
	Vector Hojovec = null;

  /**
   * With bZandaka, error codes 0, 1 and 3 are tolerated; otherwise only 0 is. For example, code 3
   * gives false with bZandaka and true without it.
   */
  public boolean seemsAsError(int nErr, boolean bZandaka )
  {
    boolean bErr = false;
    if (bZandaka)
    {
      bErr = (nErr != 0)
           && (nErr != 3)
           && (nErr != 1);
    }
    else
    {
      bErr = (nErr != 0);
    }
    return bErr;

  }	

	protected CGetsujiDenpyoHenkan.CZandakaRec read() throws CAcException
	{
    try
    {
      CGetsujiDenpyoHenkan.CZandakaRec zdrec = DenpyoHenkan.createZandakaRec();
      boolean b;
      setShoridate(ConvertKikan.getStart());
      for (b = true ; b ;)
      {
        if (!Reader.next()) break;
        if (Reader.getItemCount()==0) continue;

        String item0 = Reader.getItem(0);

        // Headings are matched anywhere in item 0, so surrounding text does not matter.
        if (item0.indexOf("科目別補助残")  >= 0)
        {
        	Mode = MODE_HOJO;
        	b = true;
        } 
        else if (item0.indexOf("科目別部門残") >= 0)
        {
        	Mode = MODE_BUMON;
        	b = true;
        }
        else if (item0.indexOf("単独科目計") >= 0)
        {
        	Mode = MODE_KAMOKU;
        	b = true;
        }
      	else if (isnumber(item0))
	      {
	      	if (Mode==MODE_KAMOKU || Mode==MODE_BUMON)
	      	{
						// データ処理
	          if (setup(zdrec))
	          {
	          	// A returned line is logged here, because the return skips the log at the end of
	          	// the loop.
	          	TriRecVec.add(Reader.getCurrentLine());
	          	return zdrec;
	          }
	          b = true;          
	      	}
	      	else if (Mode==5)
	      	{
	      		// 科目の合計行で溜めた補助残を処理する
	      		Mode = 0;
	      		// A numeric row after a blank line in the sub-account section is the account
	      		// total; its code and name label the collected sub-account rows.
	      		b = setupHojos(zdrec);
	      		Hojovec = null;
	      		if (b)
	      		{
	      			//補助行処理でaddtoDenpyoHenkanを実行しているので
	      			//最後の補助残はzdrecに保持して返す。
	  		      TriRecVec.add(Reader.getCurrentLine());							
							return zdrec;
	      		}
	      		b = true;
	      	}
	      	else if (Mode==MODE_HOJO)
	      	{
	      		// Hojovec is created on first use and reset to null after each total row, so each
	      		// account's sub-accounts are collected separately.
	      		if (Hojovec==null) Hojovec = new Vector();
	      		addhojos();
	      	}	      		
	      }
	      else if (Mode==MODE_HOJO && item0.trim().length() <= 0)
	      {
	      	// 科目の最後の補助残が処理されるように
	      	Mode = 5; 
	      }

   		TriRecVec.add(Reader.getCurrentLine());       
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
	
	private void addhojos()
	{
		CHojoRec hrec = new CHojoRec();
		int col_hojo = 0;
		int col_hojomeisho = 1;
		int col_zenzan = 2;
		int col_kari = 3;
		int col_kashi = 4;
		hrec.Hojocd = Reader.getItem(col_hojo);
		hrec.Hojoname = Reader.getItem(col_hojomeisho);
		hrec.Zenzan = parselong(Reader.getItem(col_zenzan));
		hrec.KariKingaku = parselong(Reader.getItem(col_kari));
		hrec.KashiKingaku = parselong(Reader.getItem(col_kashi));
		// Rows whose Zenzan, KariKingaku and KashiKingaku are all 0 are dropped.
		if (hrec.KariKingaku!=0 || hrec.KashiKingaku!=0 || hrec.Zenzan != 0 )
		{	//値があるときだけ補助リストに加える。
			Hojovec.add(hrec);
		}
	}
	
	/**
	 * Returns true when nothing was collected or once all entries are handled. Returns false as
	 * soon as a known account turns out to have no sub-accounts; entries before that point have
	 * already gone to addtoDenpyoHenkan.
	 */
	private boolean setupHojos(CGetsujiDenpyoHenkan.CZandakaRec zdrec)
	{
		if (Hojovec==null || Hojovec.size() <= 0) return true;
		
		boolean b;

		int kamcol = 0;
		int hojocol = 1;
		String strKamoku = Reader.getItem(kamcol);
		// The total row's name column, with 合計 removed, names the account in warnings.
		String strKamokumeisho = Reader.getItem(hojocol).replaceAll("合計", "");
		
		
		CGetsujiDenpyoHenkan.CZandakaRec zdrec2;
		CHojoRec hojo;
		
		int num = Hojovec.size();	
		for (int i=0 ; i<num ; ++i)
		{
			zdrec2 = DenpyoHenkan.createZandakaRec();
			// With 3 entries, entries 0 and 1 go to addtoDenpyoHenkan and entry 2 fills the
			// caller's zdrec, which read() returns.
			if (i==num-1)	zdrec2 = zdrec;	//最終処理データは移し替えたデータを処理				
			hojo = (CHojoRec)Hojovec.get(i);
			b = zdrec2.setKamokuCD(strKamoku);
		    // 科目コードチェック
		  	if (b && !zdrec2.Kamoku.hasHojokamoku() ) {return false;}
		  	
		  	zdrec2.KariKingaku = hojo.KariKingaku;
		  	zdrec2.KashiKingaku = hojo.KashiKingaku;
		  	zdrec2.Zenzan = hojo.Zenzan;
		  	
		  	if (!b)
		  	{
		  		// 未登録科目->警告
		  		setErrKamoku(0, strKamoku, strKamokumeisho,false);		  		
		  	}
		  	
		  	if (b && IsZandaka && !isZandakaKamoku(zdrec2.Kamoku)&&zdrec2.Zenzan != 0)
		  	{//資産負債の科目チェック(期中取込＆前残整合チェック)
						setErrKamoku(0, strKamoku, strKamokumeisho,true);		  		
		  	}
		    if (b)
		    {
		    		
		    	// 補助科目コード未設定チェック
		    	
		    	b = zdrec2.setHojoCD(hojo.Hojocd); 
		      if (!b)
		      {
		     	  // 未登録科目->警告
		     	  setErrHojo(0,strKamoku, strKamokumeisho,
		     	  	hojo.Hojocd, hojo.Hojoname );
		      }
		    }
		    
		    if (zdrec2!=zdrec)
		    {
		    	addtoDenpyoHenkan(zdrec2);
		    }
			}
		return true;
	}
	
	/**
	 * Returns false to skip a row whose date is outside the conversion period or whose account
	 * does not fit Mode. Account rows need an account with no sub-accounts and, under department
	 * management, no departments. Department rows need department management and an account with
	 * departments. Unknown codes are recorded but do not skip the row.
	 */
	protected boolean setup(CGetsujiDenpyoHenkan.CZandakaRec zdrec)
	{
		int col_kamoku = 0;			//科目コード項目列
		int col_kamokumeisho = 1;
		int col_bumon = 2;
		int col_bumonmeisho = 3;
		int col_zenzan = 4;		//前残のコピーがあれば期中がAC残高の場合に整合性チェックをする
		int col_kari = 6;
		int col_kashi = 7;			
		
		if (! isInConvKikan(getShoridate()) ) return false;
			
		switch(Mode)
		{
		  case MODE_KAMOKU :
		  {
		  	// 単独科目計の金額項目列
		  	int col_kamoku_zenzan = 2;
		  	int col_kamoku_kari = 3;
		  	int col_kamoku_kashi = 4;
		  	boolean b = zdrec.setKamokuCD(Reader.getItem(col_kamoku));
		    // 科目コードチェック
		  	if (b && (zdrec.Kamoku.hasHojokamoku() || 
		  	    (isBumonKanri() && zdrec.Kamoku.hasBumon() ) )
		  	   ) return false;  

		  	zdrec.KariKingaku = parselong(Reader.getItem(col_kamoku_kari));
		  	zdrec.KashiKingaku = parselong(Reader.getItem(col_kamoku_kashi));
			  zdrec.Zenzan = parselong(Reader.getItem(col_kamoku_zenzan));
			  
		  	if (!b)
		  	{
		  		// 未登録科目->警告
		  		setErrKamoku(0, Reader.getItem(col_kamoku), Reader.getItem(col_kamokumeisho),false);
		  	} 
		  	
		  	if (b && IsZandaka && !isZandakaKamoku(zdrec.Kamoku) && zdrec.Zenzan != 0)
		  	{//資産負債の科目チェック（期中取込＆前残整合チェック)
						setErrKamoku(0, Reader.getItem(col_kamoku), Reader.getItem(col_kamokumeisho),true);
		  	}
		  	
		  }
		  break;
		
		  case MODE_BUMON :
		  {
		    if (!isBumonKanri()) return false;	
		
		  	boolean b = zdrec.setKamokuCD(Reader.getItem(col_kamoku));
		    // 科目コードチェック
		    if (b && !zdrec.Kamoku.hasBumon()) 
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
		  		if (!b)
		  		{
		  			setErrBumon(0,Reader.getItem(col_bumon), Reader.getItem(col_bumonmeisho));
		  		}
		  	}
		  }
		  break;
		  
		  default:
		    return true;
		}		
    return true;
	}
}
