/*
 * Base for asynchronous action commands: ActionType selects the action and CommandCode the
 * operation within it, and both travel as XML fields. Subclasses pass their type constant to the
 * int constructor. onReadXmlContents returns false for names it does not own, so an overriding
 * reader can handle those names.
 */
package CmData;

import java.io.Serializable;
import java.io.Writer;

/**
 * 非同期処理コマンド.
 */
public class CActionCommand extends CXmlIO implements Serializable{
	/**
	 * Class object of this type, taken from an instance built when the class loads.
	 */
	public static final Class MYCLASS = (new CActionCommand()).getClass();
	/** アクション種別. */
	public int ActionType;
	/**
	 * アクション種別定義.
	 * 上位２バイトで種別、下位２バイトで種別詳細を表す。
	 * (但し、下位バイトは任意)
	 */
	public static final int ACT_PRINT             = 0x00010000;	/* 印刷アクション */
	public static final int ACT_GETSUJIKOSHIN     = 0x00030000;	/* 数字更新アクション */
	public static final int ACT_NENJIKOSHIN       = 0x00040000;	/* 年次更新アクション */
	public static final int ACT_AC_RENKEI         = 0x00050000;	/* 新副会計連携アクション */
	public static final int ACT_AC_NENJI          = 0x00060000;	/* 新副会計年次アクション */
	public static final int ACT_AC_REFERENCE      = 0x00070000;	/* 新副会計参照アクション */
	public static final int ACT_AC_SHIKINGURI     = 0x00080000;	/* 新副会計試算/銀行アクション */
	public static final int ACT_AC_START          = 0x00090000;	/* 新副会計起動アクション */
	public static final int ACT_AC_RETURN         = 0x000A0000;	/* 新副会計コール元復帰アクション */
	public static final int ACT_AC_SHISANHYO      = 0x000B0000;	/* 新副会計試算表 */
	public static final int ACT_MIT_NIPPOU        = 0x000C0000;	/* mit日報 */
	public static final int ACT_GETKESSANITEM     = 0x000D0000;	/* 決算項目取得アクション */
	public static final int ACT_BLUEINFO          = 0x000E0000;	/* マジミイテクレ */
	public static final int ACT_MIT_SHISANHYO     = 0x000F0000;	/* mit試算表 */
	public static final int ACT_HOUJINGAIKYO      = 0x00100000;	/* 法人概況 */
	/**
	 * From here the category steps in the third hex digit rather than the fourth, which still lies
	 * inside MSK_TYPE.
	 */
	public static final int ACT_CHANGEKESSAN      = 0x00200000;   /* 課税方式・決算月変更（新副会計期中・兼　仕訳履歴Web） */
	public static final int ACT_ZEIYOSOKU         = 0x00300000;   /* 税予測・担税力指数(資産関連) */
	public static final int ACT_ETAX              = 0x00400000;   /* e-Tax送信 */
	public static final int ACT_UCHIWAKEZAN       = 0x00500000;   /* 内訳残作成 */
	public static final int ACT_CONNECTABLECORPS  = 0x00600000;   /* ユーザーが接続できる会社・事務所名の取得 */
	public static final int ACT_CLIENTINFOUPLOAD  = 0x00700000;   /* クライアントの情報をアップロードする */
	public static final int ACT_KAIKEINIKKIMST    = 0x00800000;   /* 会計日記帳マスタ更新 */
	public static final int ACT_UNLOCK            = 0x00900000;   /* アンロック */
	public static final int ACT_HOJOTENKAIMST     = 0x00A00000;   /* 証票一覧用業務情報更新（給与・補助振替） */
	public static final int ACT_TATUJINUCHIWAKE1  = 0x00B00000;   /* 達人内訳仕訳作成（給与・資産関連） */
	public static final int ACT_SHOHIZEISHUKEIHYO = 0x00C00000;   /* 消費税集計表作成(新副会計消費税集計表) */
	public static final int ACT_JIMUSHOSETTEI     = 0x00D00000;   /* 事務所と目目クレ接続設定 */
	public static final int ACT_GETUJIZANSUIIHYO  = 0x00E00000;   /* 決算書・月次試算表一式・推移表 */	
	public static final int ACT_AC_GENKASHOKYAKU  = 0x00F00000;   /* 新副会計：減価償却履歴変更 */	
	
	/**
	 * ActionType & MSK_TYPE gives the category and ActionType & MSK_TYPE_DETAIL gives the detail.
	 * Example: ACT_PRINT with detail 2 is 0x00010002, which masks to 0x00010000 and 2.
	 */
	public static final int MSK_TYPE              = 0xFFFF0000;	/* アクション種別マスク */
	public static final int MSK_TYPE_DETAIL       = 0x0000FFFF;	/* アクション種別詳細マスク */

	/** アクション実行用コマンドコード. */
	public byte CommandCode;

	/**
	 * Leaves ActionType and CommandCode at 0, which matches no type constant.
	 */
	public CActionCommand(){
	}
	public CActionCommand(int ActionType){
		this.ActionType = ActionType;
	}

	/**
	 * ActionType is printed in hex so that the category and detail halves can be read apart; for
	 * example, ACT_UNLOCK prints as 900000.
	 */
	public String toString(){
		return "ActionType = "+Integer.toHexString(ActionType)+"\t "+
				"CommandCode = "+CommandCode;
	}

	public boolean writeXmlContents(Writer r) throws CAcException{
		writeXml(r, "ActionType", ActionType);
		writeXml(r, "CommandCode", CommandCode);
		return true;
	}
	public boolean onReadXmlContents(CXmlHolder holder){
		if(holder.name.equals("ActionType")){
			// holder.obj must be an Integer here and a Byte for CommandCode, or the cast throws
			// ClassCastException.
			ActionType = (Integer)holder.obj;
		}
		else if(holder.name.equals("CommandCode")){
			CommandCode = (Byte)holder.obj;
		}
		else{
			return false;
		}
		return true;
	}
}
