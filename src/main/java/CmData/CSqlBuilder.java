/*
 * Builds SQL IN phrases, splitting long ID lists into chunks of 1000 joined by "or".
 */
package CmData;

import java.util.Vector;

public class CSqlBuilder
{
    //　入力１．小分類の複数コード
    //　入力２．コードの名前
    //　出力　　SQLのinの句(1000個を超えるときはor付き)
    static public String makeInPhraseWithIDs(String[] ids, String cdDbName, String qq)
    {
		StringBuffer buf=new StringBuffer();

        int num=ids.length;
        // n counts within the current chunk and wraps at 1000. With 1001 IDs the result is "(col
        // in (id1..id1000) or col in (id1001)) ".
        for(int i=0,n=0;i<num;i++,n++)
        {
        	if(n==1000)n=0;
			if(n==0)    
            {
				if(buf.length()>0)buf.append(") or ");
				buf.append(cdDbName+" in (");
            }
			if(n>0) buf.append(",");
			// A null quote inserts IDs raw. Otherwise each ID is wrapped, and a non-empty quote is
			// doubled inside it.
			if(qq==null)
				buf.append(ids[i]);
			else
				buf.append(qq+(qq.length()>0?ids[i].replace(qq,qq+qq):ids[i])+qq);
        }
		// An empty array gives null.
		if(buf.length()==0)return(null);
		
		buf.append(")");
		return("("+buf.toString()+") ");
    }

	static public class InPhraseMaker
	{
		private String CdDbName;
		private String Quotation;
		private Vector vec=new Vector();
		
		public InPhraseMaker(String cdDbName,String quotation)
		{
			this.CdDbName=cdDbName;
			this.Quotation=quotation;
		}
		public void add(String id)
		{
			vec.add(id);
		}
		public String getInPhrase()
		{
			// Returns "" when nothing was added, unlike makeInPhraseWithIDs, which returns null.
			if(vec.size()<=0)return("");
			
			return(CSqlBuilder.makeInPhraseWithIDs(
				(String[])vec.toArray(new String[vec.size()]),
				CdDbName,Quotation));
		}
	}

}
