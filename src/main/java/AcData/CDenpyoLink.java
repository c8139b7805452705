/*
 * Records the screen type, ledger sub-code, slip code and option number that identify where a slip
 * was entered, and supplies the input-source combo box model. getNyuryokuMotoChoboSubCDs turns a
 * combo display name into a sub-code range, and getNyuryokuMotoCMIndex maps that range back to the
 * position of the same name in the list. Both methods must stay aligned with the order of the two
 * name arrays. The four fields are written to XML under their own tags after the inherited content
 * and read back the same way.
 */
package AcData;

import AlnoVel.IAcComboBoxModel;

import CmData.CAcComboModel;
import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

/**
 * 伝票とのリンクを実現するための、リンク情報クラス。
 */
public class CDenpyoLink extends CXmlIO
	implements Serializable
{
	/** 通常の伝票 */
	static public final int FRAMETYPE_DENPYO= 10;
	/** 帳簿入力 */
	static public final int FRAMETYPE_CHOBO = 11;
	/** 日記帳 */
	static public final int FRAMETYPE_NIKKICHO = 12;
	/** 単式 */
	static public final int FRAMETYPE_TANSHIKI = 13;

	/** 購入と支払 */
	static public final int FRAMETYPE_EASY_KONYU = 20;
	/** 売上と入金 */
	static public final int FRAMETYPE_EASY_URIAGE = 21;
	/** 販売連携 */
	static public final int FRAMETYPE_HANBAI = 30;

	/**
	 * CDenpyoRec.getSource uses this as the Type of its default link; its value equals
	 * FRAMETYPE_DENPYO.
	 */
	static public final int CHOBOCD_DENPYO		= 10;

	/** その他の場合のサブCD */
	public static final int CHOBOCD_SUB_SONOTA = 0;
	/** 通常の場合のサブCD */
	public static final int CHOBOCD_SUB_TUJO = 1;
	/** 帳簿の場合のサブCD */
	public static final int CHOBOCD_SUB_CHOBO = 2;
	/** 単式の場合のサブCD */
	public static final int CHOBOCD_SUB_TANSHIKI = 3;

	/** 月次入力の場合のサブCD */
	public static final int CHOBOCD_SUB_GETUJIINP = 10;
	/** 月次連携の場合のサブCD */
	public static final int CHOBOCD_SUB_GETUJIRENKEI = 11;

	/** 伝票変換（ACEリンク）の場合のサブCD */
	public static final int CHOBOCD_SUB_DENCONVERT_ACELINK = 20;
	/** 伝票変換（標準）の場合のサブCD */
	public static final int CHOBOCD_SUB_DENCONVERT_STANDARD = 21;
	/** 伝票変換（販売）の場合のサブCD */
	public static final int CHOBOCD_SUB_DENCONVERT_HANBAI = 22;

	/** 販売連携の入力でのサブCD */
	public static final int CHOBOCD_SUB_HANBAI = 30;
	/** 購入と支払の場合のサブCD */
	public static final int CHOBOCD_SUB_EASYKONYU = 40;
	/** 売上と入金の場合のサブCD */
	public static final int CHOBOCD_SUB_EASYURIAGE = 41;

	/** 減価償却の入力でのサブCD */
	public static final int CHOBOCD_SUB_GENKASHOKYAKU = 50;

	public short Type;		//FRAMETYPE_XXX
	public int	 ChoboSubCD;	//CHOBOCD_SUB_XXX
	public long	DenpyoCD;
	public short OptionNo;


	/**
	 * 入力元コンボの名称（トリプル以外）
	 */
	private final static String[]	Names_bizup = { "伝票" , "取込伝票" };
	/**
	 * 入力元コンボの名称（トリプル）
	 */
	private final static String[]	Names_triple = { "伝票" , "取込伝票" , "購入と支払" , "売上と入金" ,  "販売連携"};


	/**
	  * ＜機能＞
	  * ・データクラスのデフォルトコンストラクタ
	  */
	public CDenpyoLink()
	{
	}

	public CDenpyoLink(int type)
	{
		Type = (short) type;
	}

	public CDenpyoLink(int type, long denpyoCD, int optionNo, int choboSubCD)
	{
		this.Type = (short)type;
		this.DenpyoCD = denpyoCD;
		this.OptionNo = (short) optionNo;
		this.ChoboSubCD = choboSubCD;
	}

	/**
	 * 伝票入力方式に対して、入力元が必要か否か。
	 * @param denpyoType	入力方式
	 */
	public boolean hasNyuryokumoto(int denpyoType)
	{
		// A normal slip needs an input source only when its sub-code is one of the two easy-input
		// codes; ledger and journal book always need one, and every other type, including
		// FRAMETYPE_TANSHIKI and FRAMETYPE_HANBAI, reaches the final false.
		switch(denpyoType)
		{
		case FRAMETYPE_DENPYO:
			return (ChoboSubCD == CHOBOCD_SUB_EASYKONYU ||
				ChoboSubCD == CHOBOCD_SUB_EASYURIAGE);
		case FRAMETYPE_CHOBO:
			return true;
		case FRAMETYPE_NIKKICHO:
			return true;
		case FRAMETYPE_EASY_KONYU:
			return false;
		case FRAMETYPE_EASY_URIAGE:
			return false;

		}
	return false;
	}

	/**
	 * 入力元idに対して、デフォルトの入力元コンボモデルのindexを返す。<br>
	 * 入力元idがnullの場合は0を返す。
	 * @param subCDs
	 */
	public static int getNyuryokuMotoCMIndex(int[] subCDs)
	{
		if(subCDs == null)
		{
			return 0;
		}

		// Only the first element is read. Example: {40,40} from 購入と支払 gives 2, its position in
		// Names_triple, and {20,29} gives 1 for 取込伝票; index 4 exists only in the triple list. An
		// empty array throws ArrayIndexOutOfBoundsException, and an unlisted code returns 0.
		switch(subCDs[0])
		{
		case CHOBOCD_SUB_SONOTA:
			return 0;
		case CHOBOCD_SUB_EASYKONYU:
			return 2;
		case CHOBOCD_SUB_EASYURIAGE:
			return 3;
		case CHOBOCD_SUB_DENCONVERT_ACELINK:
			return 1;
		case CHOBOCD_SUB_HANBAI:
			return 4;	// トリプル時のみの項目
		}
		return 0;
	}


	/**
	 * 入力元の名称に対して、入力元(サブCDのレンジ)を返す。
	 * @param modelName
	 */
	public static int[] getNyuryokuMotoChoboSubCDs(String modelName)
	{
		// Returned arrays are {low, high} sub-code ranges: 伝票 covers 0 to 19 and 取込伝票 covers 20 to
		// 29, while the easy-input and sales names map to a single code. An unknown name returns
		// null, which getNyuryokuMotoCMIndex treats as index 0, and a null name throws
		// NullPointerException.
		if(modelName.equals("伝票"))
		{
			return new int[]{ CHOBOCD_SUB_SONOTA, 19 };
		}
		else if(modelName.equals("取込伝票"))
		{
			return new int[]{ CHOBOCD_SUB_DENCONVERT_ACELINK, 29 };
		}
		else if(modelName.equals("購入と支払"))
		{
			return new int[]{ CHOBOCD_SUB_EASYKONYU, CHOBOCD_SUB_EASYKONYU};
		}
		else if(modelName.equals("売上と入金"))
		{
			return new int[]{ CHOBOCD_SUB_EASYURIAGE, CHOBOCD_SUB_EASYURIAGE};
		}
		else if(modelName.equals("販売連携"))
		{
			return new int[]{ CHOBOCD_SUB_HANBAI, CHOBOCD_SUB_HANBAI};
		}
		return null;
	}

	public static IAcComboBoxModel getDenpyoLinkCM(boolean isTriple)
	{
		// The triple list adds three entries after the two shared ones, so indexes 0 and 1 mean
		// the same in both models.
		if(isTriple)
			return new CNyuryokuMotoCM(Names_triple);
		else
			return new CNyuryokuMotoCM(Names_bizup);
	}
	/**
	 * XML出力用
	 * @param str
	 * @return true:出力成功
	 */
	public boolean writeXmlContents(Writer str) throws CAcException
	{
		// Inherited content is written first; if that fails, none of this class's fields are
		// written.
		if(!super.writeXmlContents(str))
			return false;

		writeXml(str, "Type", Type);
		writeXml(str, "DenpyoCD", DenpyoCD);
		writeXml(str, "OptionNo", OptionNo);
		writeXml(str, "ChoboSubCD", ChoboSubCD);
		return true;
	}

	/**
	 * XML入力用
	 * @param holder
	 * @return true:入力成功
	 */
	public boolean onReadXmlContents(CXmlHolder holder)
	{

		// The parent sees each tag first, so a tag it accepts never reaches these branches; each
		// cast expects the boxed type of its field, such as Short for Type.
		if(super.onReadXmlContents(holder))
			return true;

		if(holder.name.equals("Type"))
		{
			Type = (Short) holder.obj;
			return true;
		}
		else if(holder.name.equals("DenpyoCD"))
		{
			DenpyoCD = (Long) holder.obj;
			return true;
		}
		else if(holder.name.equals("OptionNo"))
		{
			OptionNo = (Short)holder.obj;
			return true;
		}
		else if(holder.name.equals("ChoboSubCD"))
		{
			ChoboSubCD = (Integer) holder.obj;
			return true;
		}
		return false;
	}

	/**
	 * 入力元のコンボモデル
	 */
	private static class CNyuryokuMotoCM extends CAcComboModel
	{

		private String[] m_names;
		private Object	m_selectedItem;
		/** コンストラクタ	　*/
		public CNyuryokuMotoCM(String[] names)
		{
			m_names = names;
		}
		/* IAcComoBoxModel実装 */
		public void setSelectedItem(Object obj)
		{
			// Selection changes are ignored while the inherited FirstFlg is set; otherwise the
			// item is stored and listeners get a contents-changed event with -1, -1 as the index
			// range.
			if ( ! FirstFlg )
			{
				m_selectedItem = obj;
				fireContentsChanged( this ,-1 , -1 ) ;
			}

		}
		/* (非 Javadoc)
		 * @see CmData.CAcComboModel#getSelectedItem()
		 */
		public Object getSelectedItem()
		{
			return m_selectedItem;
		}
		/* (非 Javadoc)
		 * @see CmData.CAcComboModel#getSize()
		 */
		public int getSize()
		{
			return m_names.length;
		}
		/* (非 Javadoc)
		 * @see CmData.CAcComboModel#getElementAt(int)
		 */
		public Object getElementAt(int index)
		{
			// m_names is the array given to the constructor, not a copy, so the index must lie
			// from 0 to getSize()-1.
			return m_names[index];
		}

	}

}
