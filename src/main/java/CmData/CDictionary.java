/*
 * Finds which known words occur in a text and reports their ids as a count-prefixed short array,
 * with helpers that map an id back to its word and compare two such results.
 */
package CmData;

/**
 * <p>タイトル: CDictionary</p>
 * <p>説明: 辞書的な処理を扱うためのクラス。</p>
 */
public class CDictionary
{
    private CWord m_words[];

    public CDictionary( CWord [] words ){
	    m_words = words;
    }

    public short[]
    analize( String value ){
	    // Slot 0 holds the count and ids follow from slot 1, so at most 9 ids fit; e.g. words
	    // (1,"A") and (2,"B") on text "xBA" give {2,1,2,0,…}.
	    short[] result = new short[10];
	    int len = m_words.length;
	    int resNum = 0;
	    for( int wcnt=0; wcnt<len; wcnt++ ){
	    	CWord w = m_words[wcnt];
	    	int pos = value.indexOf( m_words[wcnt].m_word );
	    	// A word whose id equals the most recently recorded id is skipped, so consecutive
	    	// words sharing an id are counted once.
	    	if( pos >= 0 && (resNum <= 0 || result[resNum] != m_words[wcnt].m_id) ){
				// 既に同じキーで登録済みのキーがある場合は無視する。
				if (resNum < result.length-1) {
					result[++resNum] = m_words[wcnt].m_id;
				}
			}
	    }
		result[0] = (short)resNum;
  	return result;
	}

    public String
    getWordByID( int id )
    {
	    int j = m_words.length;
    	    for( int i = 0; i < j; i++ ){
	      if( m_words[i].m_id == id )
		      return m_words[i].m_word;
    	    }
	    return null;
	}

    public boolean
    equals( short[] realeteid, short[] targetid )
    {
	if( realeteid == null || targetid == null )
	    return false;

	short numr = realeteid[0];
	if( numr != targetid[0] )
	    return false;

	for( int cnt=1; cnt<=numr; cnt++ ){
	    if( realeteid[cnt] != targetid[cnt] )
		return false;
	}
	return true;
    }

    public static class CWord {
	private short m_id;
	private String m_word;

	public CWord( int pId, String pWord )
	{
	    m_id = (short)pId;
	    m_word = pWord;
	}
	public String toString(){
	    return "["+m_id+"]"+m_word;
	}
    }
}
