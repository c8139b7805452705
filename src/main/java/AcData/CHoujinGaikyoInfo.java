/*
 * Serializable holder with no fields of its own, only a fixed serialVersionUID.
 */
package AcData;

import java.io.Serializable;

/**
 * 法人概況情報（法人事業概況説明書）。サーバーとの間で法人概況の読込み・格納の命令と結果に載せて受け渡す。
 */
public class CHoujinGaikyoInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
}
