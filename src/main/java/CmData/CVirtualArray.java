/*
 * Keeps an append-only list of Serializable values while only a fixed number of them hold their
 * payload in memory; the rest live as serialized bytes appended to a random-access file. Each add
 * wraps the value in a CDataHolder listed in m_array. The first holders fill the m_cache list, and
 * each later one is written out at once with its payload dropped. get moves a resident holder to
 * the front of m_cache, or reads a spilled one back, puts it at the front and evicts the tail
 * holder to disk. release closes the file and deletes it.
 */
package CmData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 *  ArrayListのようなもので、サイズによるメモリアウトを避けるためにディスクも利用する配列
 */
public class CVirtualArray 
{
//////////////////////////////////////////////////////////////////////////
	/** 取得時のキャッシュサイズ */
	private int  m_sizeOnMemory;
	/** 全データを読み込んで、要求時に返すリスト */
	private ArrayList m_array;
	/** メモリに持つバッファ */
	private LinkedList m_cache;

	/** DiskIOハンドラ */
	private CDataReaderWriter m_io;
	/** 過去の例外を保持 */
	private Exception m_ex;

	/**
	* 指定したテンポラリファイルを利用して構築します。
	* @param filename テンポラリファイルとして用いるファイル
	*/
	public CVirtualArray( String filename ) {

		// The default keeps ten holders resident.
		this(filename, 10);
	}
	
	/**
	* 指定したテンポラリファイルを利用して構築します。
	* @param filename テンポラリファイルとして用いるファイル
	*/
	public CVirtualArray( String filename, int sizeOnMemory ) {

		this.m_sizeOnMemory = sizeOnMemory;
		m_cache = new LinkedList();
		m_array = new ArrayList(sizeOnMemory * 10);
		
		// The file is not opened here; CDataReaderWriter opens it lazily on the first write, so a
		// null name turns into a temp file only if something spills.
		m_io = new CDataReaderWriter(filename);
		
		//初期状態では、例外は無し
		m_ex = null;
	}

	
	/**
	* リソースの解放をおこないます。
	*/ 
	public synchronized void release() {
		
		if( m_io != null )
			m_io.close();
	}

	/**
	 * Only the in-memory lists are emptied: bytes already appended stay in the file, and a stored
	 * failure in m_ex stays set.
	 */
	public synchronized void clear() {
		m_array.clear();
		m_cache.clear();
	}
	
	/**
	* 要素の数を取得します。
	* @return 要素数
	*/ 
	public int size() {
		return m_array.size();
	}
	
//////////////////////////////////////////////////////////////////////////////

	/**
	* 最後に要素を付け加えます。
	* @param data 1つの要素
	*/ 
	public synchronized void add( Serializable data ) {

		// Once any write or read failure has been stored, every later add only prints that stored
		// trace and drops its value, because nothing resets m_ex.
		if( m_ex != null ) {
			m_ex.printStackTrace();
			return;
		}
		
		// The holder's index equals its position in m_array, so get(line) finds it directly.
		int line = m_array.size();
		
		CDataHolder h = new CDataHolder(line,data);
		m_array.add(h);
		// Example with sizeOnMemory 3: adds 0, 1 and 2 stay in the cache, and from add 3 on each
		// value is serialized to the file and its payload nulled.
		if( m_cache.size() < m_sizeOnMemory ) {
			m_cache.addLast(h);
		} else {
			try {
				m_io.write( h ); 
				h.m_data = null;
			} catch( IOException ex ) {
				// On a failed write the file size is zeroed and the holder joins the cache, so its
				// payload stays in memory and get can still return it.
				m_ex = ex;
				ex.printStackTrace();
				h.m_fileSize = 0;
				m_cache.addLast(h);
			}
		}
	}
	
//////////////////////////////////////////////////////////////////////////////

	/**
	* [line]番目のデータを取得します。
	* @param line 取得したい要素が何番目なのかを指示します。
	*/
	public synchronized Object get( int line ) {

		CDataHolder h = (CDataHolder)m_array.get( line );
		if( h.m_data != null ) {
			// Moving a hit to the front leaves the least recently read holder at the tail, where
			// the eviction in the else branch takes it.
			if( (CDataHolder)m_cache.getFirst() != h ) {
				m_cache.remove( h );		//あとでswapするとき、先頭付近にあるものが再利用される可能性が高いと考える
				m_cache.addFirst( h );
			}
			
		} else {	//データなし
			try {
				// Loading one holder and evicting one keeps the cache size constant. Example with
				// size 3 after 20 adds: the cache is [0,1,2]. get(3) reads 3 and gives [3,0,1,2],
				// then evicts 2 (serialized, payload nulled), leaving [3,0,1].
				m_io.read( h );			//メモリにあげる
				m_cache.addFirst( h );
				CDataHolder out = (CDataHolder)m_cache.removeLast();	//追い出し
				// A holder that was spilled before already has a nonzero file size, so write
				// returns at once and its earlier bytes are reused on the next read.
				m_io.write( out );
				out.m_data = null;
				
			} catch( ClassNotFoundException ex ) {	//例外処理
				m_ex = ex;
				ex.printStackTrace();
			} catch( IOException ex ) {
				m_ex = ex;
				ex.printStackTrace();
			}
		}
		
		return h.m_data;
	}

	/** for test*/
	private int countInMemory() {
		
		// Counts by scanning every holder's payload rather than the cache list.
		int cnt = 0;
		int size = m_array.size();
		for( int i = 0; i < size; i++ ) {
			CDataHolder h = (CDataHolder)m_array.get(i);
			if( h.m_data != null )
				cnt ++;			
		}
		return cnt;
	}

	/**
	* 実行時のテスト用に表示するメインメソッド
	*/
	public static void main(String args[] ) {
	
		// A null name means a temp file is created, and a cache of 3 means 17 of the 20 values are
		// written to disk as they are added.
		CVirtualArray sdp = new CVirtualArray(null,3);	//テンポラリファイル作成

				
		for( int i = 0; i < 20; i++ )
			sdp.add( "aaaa" + (100 + i) );

		// The sequence first walks forward past the cache, then goes back, then reads from the
		// end, so it forces both re-reads of spilled records and evictions of records already on
		// disk.
		int tb[] = {0,1,2,3,4,5,6,7,6,5,4,3,19,18,17,16,15};
		for( int i = 0; i < tb.length; i++ ) {
			Object o = sdp.get( tb[i] );
			System.out.println("[" + tb[i] + "]" + o );
		}
		
		sdp.release();
	}



//////////////////////////////////////////////////////////////////
// データリーダライタ
//
	
	private class CDataReaderWriter {
		
		/** ファイル名	*/
		private String m_filename;
		private RandomAccessFile m_file;

		/**
		 * ファイル名を指定したコンストラクタ
		 *      <br>
		 */
		CDataReaderWriter(String filename) {
			this.m_filename = filename;
		}

		/**
		 * 要素のデータをファイルに書き込みます。
		 *      <br>
		 */
		void write( CDataHolder h ) throws IOException {

			// A nonzero size marks bytes already in the file; the payload of a loaded holder is
			// not changed by the array, so those bytes still match.
			if( h.m_fileSize != 0 )	//すでに持っている
				return;

			//それ以外の場合、変換して書き込む。
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject( h.m_data );
			oos.close();
			
			byte[] b = baos.toByteArray();
			
			assureOpen();
			
			// The record's offset is the file length before appending; offset and byte count are
			// all read needs to find it again.
			h.m_filePos = m_file.length();		//先頭からじゃない。 Random Accessなので．
			h.m_fileSize = b.length;
			
			m_file.seek(m_file.length());	//末尾につけ加える
			m_file.write(b);
		}

		/**
		 * ファイルから、要素のデータを読み込みます。
		 *      <br>
		 */
		void read( CDataHolder h ) throws IOException,ClassNotFoundException,IOException {
		
			if( h.m_data != null )
				return;
			
			// Read record       
			byte[] buffer = new byte[h.m_fileSize];
			// m_file is open here, because only holders whose data was nulled after a successful
			// write reach read.
			m_file.seek( h.m_filePos );
			int r = m_file.read(buffer);
			// A short read reports an error and returns with m_data still null, so get returns
			// null for that element.
			if( r != h.m_fileSize ) { 
				System.err.println("オブジェクトリードエラー");
				Thread.currentThread().dumpStack() ;
				return;
			}
			
			ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
			ObjectInputStream ois = new ObjectInputStream(bais);
			h.m_data = (Serializable)ois.readObject();
			
			if( h.m_data == null ) 
			{
				System.err.println("オブジェクトリードエラー");
				Thread.currentThread().dumpStack() ;
				return;
			}
		}

		/**
		 * リソースを解放します。 
		 * （RandomAccessFileを利用している場合のみ有効）
		 */
		void close() {
			if( m_file != null ) {
				try {
					m_file.close();
				} catch( IOException ex ) {
				
				}
				// The file is deleted by the name stored in assureOpen, and only if it was ever
				// opened.
				new File(m_filename).delete();
			}
		}
		
		/**
		 * リソースを確保します。 
		 * （RandomAccessFileを利用します）
		 */
		private void assureOpen() throws FileNotFoundException,IOException {
		
			if( m_file != null )
				return;
			
			if( m_filename == null ) {

				//いらないファイルは終了時に削除する
				File fn = File.createTempFile( "tmp", ".tmp" );
				fn.deleteOnExit();
				// Storing the absolute path lets close delete the same file even if the working
				// directory changes.
				m_filename = fn.getAbsolutePath();	//相対パスで管理しない
			}
				
			m_file = new RandomAccessFile( m_filename, "rw" );
		}
	}




///////////////////////////////////////////////////////////////////////////////
	/**
	 *  1つの要素を格納保持するための構成
	 *      <br>
	 */
	private class CDataHolder {

		/**
		 * The index is used only by toString.
		 */
		int 				m_index;	/** 本来は必要ない情報  */
		long 				m_filePos;
		int					m_fileSize;
		Serializable		m_data;

		CDataHolder( int index, Serializable data ) {
			m_index = index;
			m_data = data;			//最初はオンメモリ
			// A zero size means "not yet in the file", which write checks to decide whether to
			// serialize.
			m_fileSize = 0;			//ファイルにはありえない。
		}
		
		public String toString() {
			return "page(" + m_index + ")";
		}
	}

}
