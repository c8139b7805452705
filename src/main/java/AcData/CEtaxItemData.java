/*
 * Holds the e-Tax item and tag master arrays for one version. Tags record their order only as a
 * link to the next sibling's ID. getEtaxIDNext follows that link, and getEtaxIDPrev searches for
 * the tag that links to a given ID; both scan m_EtaxTags linearly. The nested tag and item classes
 * order by m_EtaxID.
 */
package AcData;

import java.io.Serializable;

/**
 * eTaxの項目マスターデータの保持用クラスです.<br/>
 */
public class CEtaxItemData implements Serializable{

	/**
		eTaxのバージョン
	 */
	public int m_EtaxVersion;

	/**
		項目マスタレコードオブジェクトの配列
	 */
	public CEtaxItem[] m_EtaxItems;

	/**
		タグマスタレコードオブジェクトの配列
	 */
	public CEtaxTag[] m_EtaxTags;

	/**
	 * コンストラクタです.
	 * バージョン指定.
	 * @param etaxVersion 対象のバージョン.
	 */
	public CEtaxItemData(int etaxVersion){

		m_EtaxVersion = etaxVersion;
	}

	/**
		eTAxのデータ上は兄弟系統の木でしか、並びを知ることができないので、次のIDを求めるためのメソッドです
		@param	etaxID	操作の対象とするID
		@return	次のID。見つからなければ-1。
	 */
	public int getEtaxIDNext(int etaxID)
	{
		// A null tag array is treated as empty, giving -1.
		int count = m_EtaxTags == null ? 0 : m_EtaxTags.length;
		for(int i = 0; i < count; i++)
		{
			if(m_EtaxTags[i].m_EtaxID == etaxID)//自分が見つかったのです
			{
				return m_EtaxTags[i].m_NextEtaxID;
			}
		}
		return -1;
	}

	/**
		eTAxのデータ上は兄弟系統の木でしか、並びを知ることができないので、前のIDを求めるためのメソッドです
		@param	etaxID	操作の対象とするID
		@return	前のID。自分自身を次とするタグがあればetaxID、見つからなければ-1。
	 */
	public int getEtaxIDPrev(int etaxID)
	{
		int etaxIDNext = etaxID;
		int etaxIDPrev = -1;
		int count = m_EtaxTags == null ? 0 : m_EtaxTags.length;
		for(int i = 0; i < count; i++)
		{
			// For example, with tags 10→20 and 20→30 the previous ID of 20 is 10 and of 10 is -1;
			// a tag that links to itself returns its own ID.
			if(m_EtaxTags[i].m_NextEtaxID == etaxIDNext)//次が自分のタグが見つかった
			{
				if(m_EtaxTags[i].m_EtaxID == etaxID)//自分自身なら
				{
					//それ自身を返す
					return etaxID;
				}
				else
				{
					//最初に見つかったものを前とする
					if(etaxIDPrev < 0)
						etaxIDPrev = m_EtaxTags[i].m_EtaxID;
				}
			}
		}
		// A predecessor ID of 0 or below is reported as -1.
		if(etaxIDPrev > 0) return etaxIDPrev;
		return -1;
	}

	/**
		タグのデータ本体
	 */
	public static class CEtaxTag implements Serializable, Comparable{
		public	int		m_EtaxID;
		public	int		m_OyaEtaxID;
		public	int		m_UseKbn;
		public	boolean	m_IsKarikata;
		public	String	m_Tag;
		public	int		m_DivEtaxID1;
		public	int		m_DivEtaxID2;

		/**
			for Node
		 */
		public transient CEtaxTag	m_OyaTag;
		/**
			　データ交換上の項目
		 */
		public	int		m_DataType;
		public	int		m_DspLevel;
		public	int		m_NextEtaxID;
		public	int		m_Hyojijun;

 		public int compareTo(Object obj){

			if(obj instanceof CEtaxTag){
				// Ordered by m_EtaxID through subtraction; any other object is compared through
				// its toString parsed as an int, which throws NumberFormatException when it is not
				// numeric.
				return m_EtaxID - ((CEtaxTag)obj).m_EtaxID;
			}
			return m_EtaxID - Integer.parseInt(obj.toString());
		}
	}

	/**
		アイテムのデータ本体
	 */
	public static class CEtaxItem implements Serializable, Comparable{

		public	int		m_EtaxID;
		public	String	m_EtaxName;
		public	int		m_UseKbn;
		public	String	m_NumberKey;
		public	String	m_KanaKey;

		/**
		 * Items are equal by m_EtaxID; a non-item argument falls back to Object identity.
		 */
		public boolean equals(int etaxID){
			return m_EtaxID == etaxID;
		}
		public boolean equals(Object obj){

			if(obj instanceof CEtaxItem){
				return equals(((CEtaxItem)obj).m_EtaxID);
			}
			return super.equals(obj);
		}
 		public int compareTo(Object obj){

			if(obj instanceof CEtaxItem){
				return m_EtaxID - ((CEtaxItem)obj).m_EtaxID;
			}
			// Same ordering rule as the tag class: ascending m_EtaxID, with other objects parsed
			// from their toString.
			return m_EtaxID - Integer.parseInt(obj.toString());
		}
	}
}
