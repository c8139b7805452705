/*
 * Holds an ordered array of items together with their format set, and renumbers the items on
 * demand. setSumCDAndIndex walks the array once, giving each item a 1-based sum code and turning
 * its refTo and ritsuBase object links into array positions through indexOf.
 */
package AcData.MstRec;

import AcData.CShisanShoshikis;
import AcData.CShisanhyoItem;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 試算表項目マスタレコード
 *
 */
public class CShisanhyoItemMstRec extends CMstRec{

	private static final long serialVersionUID = 1L;

	/** 試算表項目 */
	private CShisanhyoItem[] m_items = null;

	/** 試算表書式 */
	private CShisanShoshikis m_shoshikis = null;

	/**
	 * コンストラクター
	 * @param items 試算表項目
	 * @param shoshikis 試算表書式
	 */
	public CShisanhyoItemMstRec(CShisanhyoItem[] items, CShisanShoshikis shoshikis){
		m_items = items;
		m_shoshikis = shoshikis;
	}

	/**
	 * 試算表項目を返す
	 * @return 試算表項目
	 */
	public CShisanhyoItem[] getItems(){
		return m_items;
	}

	/**
	 * 試算表項目を設定する
	 * @param items 試算表項目
	 */
	public void setItems(CShisanhyoItem[] items){
		m_items = items;
	}

	/**
	 * 試算表書式を返す
	 * @return 試算表書式
	 */
	public CShisanShoshikis getShoshikis(){
		return m_shoshikis;
	}

	/**
	 * 試算表書式を設定
	 * @param shoshikis 試算表書式
	 */
	public void setShoshikis(CShisanShoshikis shoshikis){
		m_shoshikis = shoshikis;
	}

	/**
	 * 試算表項目の sumCD、refToIndex、ritsuBaseIndex に項目順どおりの値を設定する
	 */
	public void setSumCDAndIndex(){
		// Needs m_items to be non-null, and the array order decides the codes: with three items
		// the sum codes become 1, 2 and 3, and an item whose refTo is the third item gets
		// refToIndex 2.
		for ( int i = 0; i < m_items.length; i++ ){
			m_items[ i ].m_sumCD = ( i + 1 );

			// RefToIndex を再設定する
			if ( m_items[ i ].m_refTo != null ){
				// A linked object that no array entry equals makes indexOf return -1, which is
				// stored as is.
				m_items[ i ].m_refToIndex = indexOf( m_items[ i ].m_refTo );
			} else {
				m_items[ i ].m_refToIndex = 0;
			}
			// RitsuBaseIndex を再設定する
			if ( m_items[ i ].m_ritsuBase != null ){
				m_items[ i ].m_ritsuBaseIndex = indexOf( m_items[ i ].m_ritsuBase );
			} else {
				m_items[ i ].m_ritsuBaseIndex = 0;
			}
		}
	}

	/**
	 * 指定した試算表項目のindexを返す
	 * @param shisanItem 試算表項目
	 * @return Index　見つからない場合は-1
	 */
	private int indexOf( CShisanhyoItem shisanItem ){
		for ( int i = 0; i < m_items.length; i++ ){
			// Matching uses equals, so the first equal entry wins if two entries are equal.
			if ( m_items[ i ].equals( shisanItem ) == true ){
				return i;
			}
		}
		return -1;
	}

	/**
	 * These overrides report the record as never blank, create no reference record, write nothing
	 * and accept every XML element without storing it.
	 */
	@Override
	public boolean isBlank() {
		return false;
	}

	@Override
	public CRefRec createRefRec() {
		return null;
	}

	@Override
	public String toString() {
		return "";
	}

	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException {
		return true;
	}

	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		return true;
	}

}
