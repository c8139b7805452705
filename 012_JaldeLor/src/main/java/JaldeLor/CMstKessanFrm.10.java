package JaldeLor;
import AlnoVel.CAcConstant;
import AcData.CKamokuRec;
import AcData.CKessanItem;
import AcData.CKessanItemArray;
import AcData.CRefTables;
import CmData.CRefArray;
import CmData.CRefRec;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JPanel;

/**
 * 決算報告書形式マスター
 * 
 */
public class CMstKessanFrm extends CJaldeLorFrm {

	CKessanMstArray			KessanMstArray			;
	int						TargetRecIndex = -1		;

	static class CKessanMstArray {
		private int	m_offSet;
        CKessanMstInnerArray		MainList			;
        CKessanMstInnerArray		CollapsedList		;
        CKessanMstInnerArray		DispMainList		;
        CKessanMstInnerArray		DispCollapsedList	;
		CKessanMstInnerArray		CurrentList			;
		boolean	CollapsedDisp						;
    	//--------------------------------------
		// コンストラクタ
    	//--------------------------------------
        CKessanMstArray( Vector vMstKessanItem ) {
    		// CollapsedList is cleared and refilled by updateCollapsedList right away; the copy
    		// here only gives it a start.
    		MainList			= new CKessanMstInnerArray( vMstKessanItem );
    		CollapsedList		= new CKessanMstInnerArray( vMstKessanItem );
    		DispMainList		= MainList		;				
    		DispCollapsedList	= CollapsedList	;	
    		updateCollapsedList();
    		CurrentList			= MainList		;			
    		CollapsedDisp		= false			;
        }
        
        CKessanMstArray( ) {
    		MainList			= new CKessanMstInnerArray( );
    		CollapsedList		= new CKessanMstInnerArray( );
    		DispMainList		= MainList		;				
    		DispCollapsedList	= CollapsedList	;	
    		updateCollapsedList();
    		CurrentList			= MainList		;			
    		CollapsedDisp		= false			;
        }
        
        /**
         * Always returns the full main list, whatever view is shown.
         */
        public Vector getArray( ) {
        	return MainList;
        }
        
        public void clearAll( ) {
        	MainList.clear();
        	CollapsedList.clear();
        	DispMainList.clear();
        	DispCollapsedList.clear();
        	CurrentList.clear();
        }

        /**
         * Only switches which list the index-based calls see; both lists stay up to date.
         */
        public void setCollapsedDisplay( boolean flg ) {
        	CollapsedDisp = flg;
        	if ( flg == true ) {
        		CurrentList = DispCollapsedList;
        	} else {
        		CurrentList = DispMainList;
        	}
        }
        
    	//--------------------------------------
		// Vector 操作
    	//--------------------------------------
        public boolean add( Object o ) {
        	boolean result = DispMainList.add( o );
        	updateCollapsedList();
        	return result;
        }
        
        /**
         * index is a main-list position and is not translated from the collapsed view.
         */
        public void add( int index, CKessanItem o ) {
        	DispMainList.add( index, o );
        	updateCollapsedList();
        }
        
        public Object get( int index ) {
        	return CurrentList.get( index );
        }
        
        public int indexOf( Object o ) {
        	return CurrentList.indexOf( o );
        }
        
        public int size() {
        	return CurrentList.size();
        }
        
        public int yukoSize() {
        	return CurrentList.yukoSize();
        }

        public Object remove( int index ) {
        	Object object = DispMainList.remove( getMainIndex( index ));
        	updateCollapsedList();
        	return object;
        }
        
        public int removeItem( int index, CKessanItem[] aobject ) {
        	int result = DispMainList.removeItem( getMainIndex( index ), aobject );
        	updateCollapsedList();
        	return result;
        }
        
    	//--------------------------------------
		// Vector 操作拡張
    	//--------------------------------------
        public void upLevel( int iStart, int iEnd ){
        	DispMainList.upLevel( getMainIndex( iStart ), getMainIndex( iEnd ));
        	updateCollapsedList();
        }
        
        public void downLevel( int iStart, int iEnd ){
        	DispMainList.downLevel( getMainIndex( iStart ), getMainIndex( iEnd ));
        	updateCollapsedList();
        }
        
        public void replace( int i1, int i2 ){
        	DispMainList.replace( getMainIndex( i1 ), getMainIndex( i2 ));
        	updateCollapsedList();
        }
        
        public boolean idouUe( int index, int count ){
        	boolean result = DispMainList.idouUe( getMainIndex( index ), count );
        	updateCollapsedList();
        	return result;
        }
        
        public boolean idouShita( int index, int count ){
        	boolean result = DispMainList.idouShita( getMainIndex( index ), count );
        	updateCollapsedList();
        	return result;
        }
        
        public int findHeadIndex(int posIndex, int level) {
        	return DispMainList.findHeadIndex( getMainIndex( posIndex ), level );
        }
        
        public int findGokeiIndex(int posIndex, int level) {
        	return DispMainList.findGokeiIndex( getMainIndex( posIndex ), level );
        }
        
        /**
         * Works on the visible list with index as given, without mapping to the main list.
         */
        public int findUpperIndex(int index) {
        	return CurrentList.findUpperIndex( index );
        }
        
        
        /**
         * The collapsed view holds the same item objects as the main list, limited to headings,
         * totals and BLANK rows. Every change to the main list must call this afterwards, or the
         * two views disagree.
         */
        private void updateCollapsedList() {
        	DispCollapsedList.clear();
			for ( int i=0; i<DispMainList.size(); i++ ){
				CKessanItem item = (CKessanItem)DispMainList.get( i );
				// 見出し・合計・ブランクのみ残す
				if ( item.Type == 0 || item.Type == 1 || "BLANK".equals( item.Info ) ) {
                	DispCollapsedList.add( item );
				}
			}
        }
        
        /**
         * Caller indexes refer to the visible list. In collapsed mode the item is looked up in the
         * main list to get its position there.
         */
        private int getMainIndex( int index ) {
        	Object obj = CurrentList.get( index );
        	if ( CollapsedDisp ) {
        		return DispMainList.indexOf( obj );
        	} else {
        		return index;
        	}
        }
        
        private int getDispLevel(int idx) {
        	return CurrentList.getDispLevel( idx );
        }
        
        private int getLevel(int idx) {
        	return CurrentList.getLevel( idx );
        }
        
        /**
         * Trims only the trailing BLANK rows of MainList; an empty list is left as is.
         */
        private void removeAddedBlankRec() {
        	// 末尾のブランクレコードを削除する
			for ( int i=MainList.size()-1; i>=0; i-- ) {
				CKessanItem item = (CKessanItem)MainList.get( i );
				if ( "BLANK".equals( item.Info ) ) {
					MainList.remove( i );
				} else {
					// 1個以上ブランク以外のレコードが存在すれば処理完了
					break;
				}
			}
        }
        
		// 内部Vectorクラス
		class CKessanMstInnerArray extends Vector {
			
            private static final long serialVersionUID = 1L;
            int					MaxLevel	;
            
			CKessanMstInnerArray( Vector v ) {
				super( v );
				MaxLevel	= 0;
			}

			CKessanMstInnerArray( ) {
				MaxLevel	= 0;
			}

			/**
			 * Returns the count of rows before the first BLANK or END row, or all rows if there is
			 * none.
			 */
			public int yukoSize() {
				for ( int i=0; i<size(); i++ ){
					CKessanItem item = (CKessanItem)get( i );
					if ( "BLANK".equals( item.Info ) || "END".equals( item.Info ) )
						return i;
				}
				return size();
			}
        	//--------------------------------------
    		// Vector 操作
        	//--------------------------------------
            public boolean add(Object o) {
            	boolean result = super.add( o );
            	updateMaxLevel();
            	updateIsEndGokei();
            	return result;
            }
            
            public void add( int index, CKessanItem obj ) {
            	super.add( index, obj );
            	updateIsEndGokei();
            	updateMaxLevel();
            }
            
            public Object remove( int index ) {
            	CKessanItem result = (CKessanItem)get( index );
            	super.remove( index );
            	updateIsEndGokei();
            	updateMaxLevel();
            	return result;

            }

            /**
             * Removing a heading or an end total also removes its paired row, which is returned in
             * aobject[0]. The row with the larger index goes first so the other index stays valid.
             * A result of -1 means the partner sat above index, so rows below shift up by one
             * extra place.
             */
            public int removeItem( int index, CKessanItem[] aobject ) {
            	int link = disconnectLink( index );
            	if ( link > -1 ) {
            		if ( link > index ) {
            			aobject[0] = (CKessanItem)this.remove( link );
            			this.remove( index );
            			return 0;
            		} else {
            			this.remove( index );
            			aobject[0] = (CKessanItem)this.remove( link );
            			return -1;
            		}
            	} else {
            		this.remove( index );
            		return 0;
            	}
            }
            //--------------------------------------
    		// アイテムの連結切断
            // 見出し or 合計ブロックのRemove時にのみ発生
            //--------------------------------------
            private int disconnectLink( int index ) {
            	CKessanItem item = (CKessanItem)get( index );
                switch ( item.Type ) {
                  case 0:
                	  return updateInRemoveHead( index );
                  case 1:
                	  return updateInRemoveGokei( index );
                }
            	return -1;
            }
            
            /**
             * A heading above level 0 is unlinked: it drops to level 0, and rows up to the next
             * same-level row lose one level. That row decides the pair: an end total is handed
             * back for removal, and any other total becomes a heading with EtaxID and EtaxItemRec
             * cleared.
             */
            private int updateInRemoveHead( int iStartIdx ){
                int lvl;
                CKessanItem item = (CKessanItem)get( iStartIdx );
                lvl = item.getLevel();
                if ( lvl > 0 ) {
                	// アイテムの階層レベルを 0レベルに戻し連結リンクを切る
                	item.setLevel( 0 );
                	for (int i = iStartIdx + 1; size() > i; i++){
                		CKessanItem item2 = (CKessanItem)get( i );
                		if ( lvl == item2.getLevel() ) {
	                    	if ( item2.Type == 1 ) {
	                    		if ( item2.IsEndGokei ) {
	                    			// 連結リンクの切断は[return]値により親側で行う
	                    			return i;
	                    		} else {
	                    			// 合計 Typeの置き換え
	                    			item2.Type  = 0;
	                    			item2.EtaxID = 0;
	                    			item2.EtaxItemRec = null;
	                    			break;
	                    		}
	                    	} else {
	                    		break;
	                    	}
                		} else {
                    		// 一つ浅い階層の要素は削除で一つ浅くする
                			if ( item2.getLevel() > 0 ) {
                				item2.setLevel( item2.getLevel()-1 );
                			}
                		}
                	}
                }
                return -1;
            }

            /**
             * Only an end total is unlinked. It drops to level 0, and the search runs upward to
             * the heading of its level, which is returned for removal. A total that is not the end
             * is left as it is.
             */
            private int updateInRemoveGokei( int iStartIdx ){
                int lvl;
                CKessanItem item = (CKessanItem)get( iStartIdx );
                lvl = item.getLevel();
                if ( lvl > 0 ) {
                	if ( item.IsEndGokei ) {
	                	// アイテムの階層レベルを 0レベルに戻し連結リンクを切る
	                	item.setLevel( 0 );
	                	for ( int i=iStartIdx-1; 0<=i; i-- ) {
	                		CKessanItem item2 = (CKessanItem)get( i );
	                		if ( lvl == item2.getLevel() ) {
		                    	if ( item2.Type == 0 ) {
		                			// 連結リンクの切断は[return]値により親側で行う
	                    			return i;
	                    		} else if ( item2.Type == 1 ) {
	                    			break;
	                    		} else {
	                    			break;
	                    		}
	                		} else {
	                    		// 一つ浅い階層の要素は削除で一つ浅くする
	                			if ( item2.getLevel() > 0 ) {
	                				item2.setLevel( item2.getLevel()-1 );
	                			}
	                		}
	                	}
                	}
                }
                return -1;
            }
            
            /**
        	 * 決算書の左端空欄部対応 
        	 */
            public int getDispLevel(int idx) {
            	CKessanItem item = (CKessanItem)get( idx );
            	if ( item.Type == 2 ) {
            		// 特別アイテム
            		return 0;
            	}
            	return getLevel(idx);
        	}
            
            /**
        	 *  Levelの取得
        	 *  保持Levelが未設定の場合は値算出のみ行い、バックへのフィードバックは行わない
        	 */
            public int getLevel(int idx) {
            	int lvl;
            	CKessanItem item = (CKessanItem)get( idx );
            	if      ( item.getLevel() > 0 ) {
            		lvl = item.getLevel();
            	} else {
                    // Lvl算出
                    for ( int i=idx-1; i>=0; i-- ) {
                        CKessanItem item2 = (CKessanItem)get( i );
                        if ( 0 < item2.getLevel() ) {
                            switch ( item2.Type ) {
                              case 0 :
                                lvl = item2.getLevel() + 1;
                                return lvl;
                              case 1 :
                            	if ( item2.IsEndGokei ) {
	                                lvl = item2.getLevel();
	                                return lvl;
                            	} else {
	                                lvl = item2.getLevel() + 1;
	                                return lvl;
                            	}
                            }
                        }
                    }
                    // 上位ブロックがない場合は m_offSet+1
                    lvl = m_offSet + 1;
            	}
                return lvl;
            }
            //--------------------------------------
    		// Vector 操作拡張
            // indexは MainListに対する位置
            //--------------------------------------
            public void upLevel( int iStart, int iEnd ){
                int lvl;
                for ( int i=iStart; i<=iEnd; i++ ) {
                	CKessanItem item = (CKessanItem)get( i );
                	lvl = item.getLevel();
                	if ( lvl > 0 ) item.setLevel( lvl+1 );
                }
            }
        	
        	public void downLevel( int iStart, int iEnd ){
                int lvl;
                for ( int i=iStart; i<=iEnd; i++ ) {
                	CKessanItem item = (CKessanItem)get( i );
                    lvl = item.getLevel();
                    if ( lvl > 0 ) item.setLevel( lvl-1 );
                }
            }
            
            
            public void replace( int i1, int i2 ){
            	Object temp = get( i2 );
            	set( i2, get( i1) );
            	set( i1, temp );
            }
            
            /**
             * Moves the item count places up by adjacent swaps. Example: index 3 with count 2
             * swaps 2/3 and then 1/2, leaving the item at 1. A false result leaves the list
             * unchanged.
             */
            public boolean idouUe( int index, int count ){
            	
            	if ( index <= 0 ) return false;
            	if ( index - count < 0 ) return false;
            	for ( int i=index; i>index-count; i-- ){
            		replace( i - 1, i );
            	}
            	return true;
            }
            
            /**
             * Moves the item down the same way, and index+count must not pass the last index.
             * Example: size 5, index 1 and count 2 leave the item at 3.
             */
            public boolean idouShita( int index, int count ){
            	int lastIndex = size() - 1;
            	if ( index >= lastIndex ) return false;
            	if ( index + count > lastIndex ) return false;
            	for ( int i=index; i<index+count; i++ ){
            		replace( i, i + 1 );
            	}
            	return true;
            }
            
            /**
             * Searches upward from index, inclusive, for a heading at level, and returns -1 if
             * none is found. findGokeiIndex searches downward the same way.
             */
            public int findHeadIndex(int index, int level) {
            	for ( int i=index; i>=0; i-- ){
            		CKessanItem item = (CKessanItem)get( i );
            		if ( item.Type == 0 ){
            			if ( item.getLevel() == level ) return i;
            		}
            	}
            	return -1;
            }
            
            public int findGokeiIndex(int index, int level) {
            	int size = size();
            	for ( int i=index; i<size; i++ ){
            		CKessanItem item = (CKessanItem)get( i );
            		if ( item.Type == 1 ){
            			if ( item.getLevel() == level ) return i;
            		}
            	}
            	return -1;
            }
            
            /**
             * Returns the nearest earlier heading or total at the same level. Level 0, or no
             * match, returns index itself.
             */
            public int findUpperIndex(int index) {
            	int level = ((CKessanItem)get(index)).getLevel() ;
            	if ( level == 0 ) return index;
            	for ( int i=index-1; i>=0; i-- ) {
                    CKessanItem item = (CKessanItem)get( i );
                    if ( item.Type == 0 || item.Type == 1 ) {
                    	if ( item.getLevel() == level ) return i;
                    }
            	}
            	return index;
            }
    		//--------------------------------------
    		// MaxLevelの算出
    		//--------------------------------------
    		private void updateMaxLevel() {
        		MaxLevel = 0;
    			for ( int i=0; i<size(); i++ ){
    				CKessanItem item = (CKessanItem)get( i);
    				int lvl = item.getLevel();
    				if ( MaxLevel < lvl ){
            			MaxLevel = lvl;
    				}
    			}
    		}
    	
    		//--------------------------------------
    		// 合計ブロックバインド処理
    		//--------------------------------------
            private void updateIsEndGokei() {

            	// Scans bottom-up, so the first total met at a level is the last one in its block.
            	// When the heading of that level is reached, that total is marked as the block
            	// end. Levels must stay below 20 or the array index fails.
            	final int maxLvl = 20;
            	CKessanItem[] gokeiRef = new CKessanItem[maxLvl];

    			int count = size();
    			// Every total is reset first, so a total that no longer closes a block after a
    			// move or removal loses the flag.
    			for ( int i=count-1; i>=0; i-- ){
    				CKessanItem kItem = (CKessanItem)get( i);
                    if ( kItem.Type == 1 ) {
                    	kItem.IsEndGokei = false;
                    }
    			}
    			
    			for ( int i=count-1; i>=0; i-- ){
    				CKessanItem kItem = (CKessanItem)get( i);
	
					// レベルゼロは処理なし
    				int lvl = kItem.getLevel();
    				if ( 0 < lvl ) {
                		switch ( kItem.Type ) {
                		  case 0 :
                			  // A total with no heading above it at the same level keeps
                			  // IsEndGokei false.
                			  if ( gokeiRef[lvl] != null ){
                				  gokeiRef[lvl].IsEndGokei = true;
                      		  }
                			  gokeiRef[lvl] = null;
                			  break;
                		  case 1 :
                			  // 参照アイテムがない場合のみ参照アイテムのセット
                			  if ( gokeiRef[lvl] == null ){
                				  gokeiRef[lvl] = kItem;
                			  }
                			  break;
                		}
	        		}
	        	}
            }
    
            /**
             * Items are cloned one by one through add, so levels and end flags are recomputed for
             * the copy. The copy belongs to the same enclosing CKessanMstArray.
             */
            public Object clone() {
            	CKessanMstInnerArray result = new CKessanMstInnerArray();
    			for ( int i=0; i < super.size(); i++ ){
    				Object newItem = ((CKessanItem)get( i)).clone();
    				result.add( newItem );
    			}
            	return result;
            }
		}
		
	}
	
	//--------------------------------------
	// 決算報告書オリジン描画ペイン
	//--------------------------------------
	class PaintPanel extends JPanel {
	    private static final long serialVersionUID = 1L;

		private static final int	MAX_DISPLAY_LEVEL	= 5;
		private static final int	POINT_ACROSS		= 10;
		private static final int	CIRCLE_ACROSS		= 14;
		private static final int	ROW_HEIGHT			= 21;
		private static final int	LEVEL_INTERVAL		= 21;
		private static final int	POINT_Y				= 1;
		/**
		 * The ring starts 2 px above the point and is 4 px larger, so both share a center 6 px
		 * below the row top.
		 */
		private static final int	CIRCLE_Y			= -1;
		
		private int					x0					= 0;

		/**
		 * These offsets center a mark in its column. With 21 px columns the 10 px point starts at
		 * 5 and the 14 px ring at 3, so both are centered at 10.
		 */
		int getPointX( int levelWidth ) {
			return ( levelWidth - POINT_ACROSS ) / 2;
		}
		
		int getCircleX( int levelWidth ) {
			return ( levelWidth - CIRCLE_ACROSS ) / 2;
		}
		
		public void paint(Graphics g) {
			super.paint(g);
			int maxLvl = getMaxLvl();
			setupX0( maxLvl );
			int levelWidth;
			// Up to five levels use fixed 21 px columns, and x0 shifts the tree right so it ends
			// at the fifth column: maxLvl 3 gives x0 = 42. Past five levels, the panel width is
			// shared among them. maxLvl 0 takes the first branch, so there is no division by zero.
			if ( MAX_DISPLAY_LEVEL >= maxLvl ) {
				levelWidth = LEVEL_INTERVAL;
			} else {
				levelWidth = getWidth() / maxLvl;
			}
			
			ArrayList lineList = new ArrayList();
			ArrayList pointList = new ArrayList();
			// Indexed by level, so levels must stay below 20.
			int[] headIndex = new int[20];
			boolean[] lineSelect = new boolean[20];
	        for ( int i=0; i<KessanMstArray.size(); i++ ) {
	        	CKessanItem item = (CKessanItem)KessanMstArray.get( i);
				int level = item.getLevel();
				// TargetRecIndex -1 marks no row. Row numbers are positions in the visible list.
				boolean target = i == TargetRecIndex ;

        		// Forward pass: a heading starts its block unselected. Once the target row is met,
        		// later points at that level in the block are highlighted, and the closing line is
        		// highlighted if the target is the heading or any total of the block.
        		if ( item.getLevel() > 0 ) {
                    switch ( item.Type ) {
                      case 0 :
	        			headIndex[level] = i;
	        			lineSelect[level] = false;
                        break;
                      case 1 :
	        			lineSelect[level] |= target;
	        			if ( item.IsEndGokei ){
		        			lineList.add( new CLineInfo( level, headIndex[item.getLevel()], i, lineSelect[level] ) );
	        			}
	        			break;
        			}
        			
        			if ( item.Type == 0 || item.Type == 1 ){
	        			if ( item.Type == 0 ) {
	        				lineSelect[level] = false;
	        			}

	        			if ( target ) {
	        				lineSelect[level] = true;
	        			}
	        			
						boolean selected = lineSelect[level] ;

						pointList.add( new CPointInfo( level, i, item.Type, selected, target ) );
					}        			
        		} else {
        			// 左端の特殊レベルにあるアイテム
					pointList.add( new CPointInfo( level, i, item.Type, target, target ) );
        		}
        	}
	        
	        // リンク先ポイントのReverse処理
	        int pntCount = pointList.size();
	        boolean[] pntSelect = new boolean[20];
	        for ( int i=pntCount-1; i>=0; i-- ) {
	        	CPointInfo pnt = (CPointInfo)pointList.get( i );
	        	if ( pnt.m_level == 0 ) continue;
                switch ( pnt.m_type ) {
	              case 0 :
	                pnt.m_selected |= pntSelect[pnt.m_level] ;
	                pntSelect[pnt.m_level] = false;
                    break;
	              case 1 :
	            	if ( pnt.m_target ) {
	             		pntSelect[pnt.m_level] = true;
	            	}
	                pnt.m_selected |= pntSelect[pnt.m_level] ;
	                break;
	        	}
		    }
	        
	        for ( int i=0; i<pntCount; i++ ) {
	        	CPointInfo point =(CPointInfo)pointList.get( i );
	        	paintPoint( KessanMstArray.getDispLevel(point.m_index), point.m_index, point.m_type, levelWidth, KessanMstArray.m_offSet, point.m_target, point.m_selected, g );
	        }
	        
	        int lineCount = lineList.size();
	        for ( int i=0; i<lineCount; i++ ) {
	        	CLineInfo line =(CLineInfo)lineList.get( i );
	        	paintLine( KessanMstArray.getDispLevel(line.m_end), line.m_start, line.m_end, levelWidth, KessanMstArray.m_offSet, line.m_selected, g );
	        }
	    }
	
		/**
		 * Only headings and totals count, measured relative to m_offSet.
		 */
		private int getMaxLvl() {
			int maxLvl = 0;
	        for ( int i=0; i<KessanMstArray.size(); i++ ) {
	        	CKessanItem item = (CKessanItem)KessanMstArray.get( i );
	
                switch ( item.Type ) {
                  case 0 :
                  case 1 :
              		maxLvl = Math.max( maxLvl, KessanMstArray.getDispLevel(i) - KessanMstArray.m_offSet );
                    break;
        		}
	        }
	        return maxLvl;
		}
		
		private void setupX0( int maxLvl ) {
			if ( MAX_DISPLAY_LEVEL >= maxLvl ) {
				x0 = ( MAX_DISPLAY_LEVEL - maxLvl ) * LEVEL_INTERVAL ;
			} else {
				x0 = 0;
			}
		}
		
		private void paintPoint( int level, int rowIndex, int type, int levelWidth, int offset, boolean isTarget, boolean isSelected, Graphics g ) {
			if ( isSelected )  {
				g.setColor( CAcConstant.COLOR_PNL_KOI ) ;
			} else {
				g.setColor( CAcConstant.COLOR_FOREG_BLUE ) ;
			}
			
			switch ( type ) {
			  case 0 :
				// Level offset+1 draws in the first column, and each further level moves one
				// column right.
				g.drawRect( levelWidth * (level - offset - 1) + getPointX(levelWidth) + x0, ROW_HEIGHT * rowIndex + POINT_Y, POINT_ACROSS, POINT_ACROSS );
                break;
              case 1 :
            	g.fillOval( levelWidth * (level - offset - 1) + getPointX(levelWidth) + x0, ROW_HEIGHT * rowIndex + POINT_Y, POINT_ACROSS, POINT_ACROSS );
            	if ( isTarget ) {
		  			g.drawOval( levelWidth * (level - offset - 1) + getCircleX(levelWidth) + x0, ROW_HEIGHT * rowIndex + CIRCLE_Y, CIRCLE_ACROSS, CIRCLE_ACROSS );
            	}
                break;
        	}
		}
		
	    private void paintLine( int endLevel, int iStart, int iEnd, int levelWidth, int offset, boolean isSelected, Graphics g ) {
			if ( isSelected )  {
				g.setColor( CAcConstant.COLOR_PNL_KOI ) ;
			} else {
				g.setColor( CAcConstant.COLOR_FOREG_BLUE ) ;
			}
	      	  	
	    	// The line runs down the column center, from the bottom of the heading point to the
	    	// top of the end total point.
	    	g.drawLine(
	        	levelWidth * (endLevel - offset - 1) + levelWidth / 2 + x0,
	        	ROW_HEIGHT * iStart + POINT_Y + POINT_ACROSS ,
	        	levelWidth * (endLevel - offset - 1) + levelWidth / 2 + x0,
	        	ROW_HEIGHT * iEnd + POINT_Y
	        );
	    }      
	
	    private class CLineInfo  {
	    	int m_start	;
	    	int m_end	;
			boolean m_selected ;
			
			CLineInfo( int level, int startIndex, int endIndex, boolean isSelected ) {
				m_start	= startIndex;
				m_end	= endIndex	;
				m_selected = isSelected;
			}
	    }

	    private class CPointInfo  {
	    	int m_level		;
	    	int m_index		;
	    	int m_type		;
			boolean m_selected ;
			boolean m_target ;
			
			CPointInfo( int level, int index, int type, boolean isSelected, boolean target ) {
				m_level		= level	;
				m_index		= index	;
				m_type		= type	;
				m_selected	= isSelected ;
				m_target	= target;
			}
	    }

	}
	
	//--------------------------------------
	// 勘定科目の排他処理
	//--------------------------------------
	static class CKamokuArrayCtrl {
		public CRefArray getNotUsedRefKamoku() {
			return notUsedRefKamoku;
		}
		
		public int addNotUsedRec( CRefRec rec ) {
			return notUsedRefKamoku.addRec( rec );
		}
		
		public int notUsedSize() {
			return notUsedRefKamoku.size();
		}
		
		/**
		 * Starts from every origin account and drops each one assigned to an item. This relies on
		 * each assigned account being in the list exactly once.
		 */
		void prepareNotUsedKamoku(CKessanItemArray kessanItemArray) {
			notUsedRefKamoku = new CMyRecArray();
			
			// オリジン勘定科目リスト
			originRefKamoku = CRefTables.getKamoku();
			
			// オリジン勘定科目をまずセットする
			int size = originRefKamoku.size();
			for ( int i=0; i<size; i++ ) {
				notUsedRefKamoku.addDirect( originRefKamoku.get( i ));
			}

			// 利用されている科目を除去していく
			for ( int i=0; i<kessanItemArray.size(); i++ ) {
				CKessanItem kItem = kessanItemArray.get(i);
				for ( int j=0; j<kItem.kamokuList.size(); j++ ) {
					CKamokuRec kRec = (CKamokuRec)kItem.kamokuList.get( j );
					int t = notUsedRefKamoku.indexOf( kRec );
					notUsedRefKamoku.remove( t );
				}
			}
		}
		
		public int addToVector(Vector kamokuList, CRefRec rec) {
			return originRefKamoku.addToVector( kamokuList, rec );
		}
		
	    CMyRecArray notUsedRefKamoku		; // 未割り当て勘定科目Rec
	    CRefArray originRefKamoku		; // オリジナル勘定科目Rec
	    
	    // 独自のArrayList
	    class CMyRecArray extends CRefArray {

			private static final long serialVersionUID = 1L;

			/**
			 * Inserts refRec so the not-used list keeps the order of the origin list, walking both
			 * lists with counter as the origin position. Example: with origin A,B,C,D and list
			 * A,D, adding C passes A, skips B and finds C before D, so it is inserted at 1, giving
			 * A,C,D. If no place is found the record is appended. Returns the index used.
			 */
			public int addRec( CRefRec refRec ) {
	        	int size = size();
	        	int count = originRefKamoku.size();
	        	int counter = 0;
	        	for ( int i=0; i<size; i++ ) {
	        		CRefRec rec = get(i);
	        		for ( int j=counter; j<count; j++ ) {
	            		CRefRec r = originRefKamoku.get(j);
	            		if ( refRec.equals( r )) {
		        			super.add( i, refRec );
		        			return i;
	            		} else if ( rec.equals( r )) {
	            			counter++;
	            			break;
	            		}
	         			counter++;
	        		}
	        	}
	        	super.add( refRec );
	        	return size()-1;
	        }
	        
	        // 初期セット用に、直接セット
	        // 重複チェック等は行わない
	        void addDirect( CRefRec rec ) {
	        	super.add( rec );
	        }
	    }
	}

}
