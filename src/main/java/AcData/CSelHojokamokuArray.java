/*
 * Holds an ordered list of kamoku/hojokamoku ID pairs that is saved and loaded as XML Element
 * children and shown through two linked combo box models. setCombo first drops pairs whose IDs are
 * no longer found in CRefTables, then attaches the models to the two combos. The kamoku model
 * lists each run of equal KamokuIDs once. Choosing a kamoku makes the hojokamoku model show that
 * kamoku's non-null HojokamokuIDs and preselect the first of them.
 */
package AcData;

import AlnoVel.CAcCombo;

import CmData.CAcException;
import CmData.CComboModel;
import CmData.CRefArray;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class CSelHojokamokuArray extends CXmlIO
{
	/**
	 * Both inner models read this list directly on every call, so any change to it shows up the
	 * next time a combo asks for its size or elements.
	 */
	private Vector Vect;
	/**
	 * A single flag shared by both models; acSetSelectedItem raises it only for the duration of
	 * one programmatic selection.
	 */
	protected boolean byProgram = false;

	private CAcCombo KamokuCombo;
	private CAcCombo HojokamokuCombo;

	CKamokuModel KamokuModel = new CKamokuModel();
	CHojoKamokuModel HojoKamokuModel = new CHojoKamokuModel();
	/**
	 * Read by the hojokamoku model to filter its list, so a kamoku must be selected before that
	 * model is sized or read.
	 */
	private CKamokuRec SelectedKamoku;
	private CHojokamokuRec SelectedHojoKamoku;

	public CSelHojokamokuArray()
	{
		Vect = new Vector();
	}

	//Vector interface wrapper
	public int size() { return Vect.size(); }
	public void add( CSelHojokamokuRec element ) { Vect.add( element ); }
	public void add( int index, CSelHojokamokuRec element ) { Vect.add( index, element ); }
	public CSelHojokamokuRec get( int index ) {
		return (CSelHojokamokuRec)Vect.get(index);
	}
	public void set( int index, CSelHojokamokuRec element )
	{ Vect.set(index, element); }
	public CSelHojokamokuRec remove( int index )
	{ return (CSelHojokamokuRec)Vect.remove(index); }

	/**
	 * This must run before any kamoku is selected, because selecting a kamoku calls into
	 * HojokamokuCombo, which is assigned here.
	 */
	public void setCombo( CAcCombo kamoku_, CAcCombo hojokamoku_ )
	{
		int i;

		CRefArray kamoku = new CRefArray();
		CRefArray hojokamoku = new CRefArray();

		// Walks backward so that removing index i does not shift the entries still to be visited.
		for( i = Vect.size()-1; i >= 0; i-- ) {
			CSelHojokamokuRec current = (CSelHojokamokuRec)Vect.get(i);
			kamoku = CRefTables.getKamoku();
			if( kamoku == null || kamoku.get(current.KamokuID) == null ) {
				Vect.remove(i);
			}
			else if( ((CKamokuRec)kamoku.get(current.KamokuID)).HasHojo ) {
				hojokamoku = CRefTables.getHojokamoku(current.KamokuID);
				if( hojokamoku == null || hojokamoku.get(current.HojokamokuID) == null ) {
					Vect.remove(i);
				}
			}
		}

	    //取り敢えずセットするだけ
	    KamokuCombo = kamoku_;
	    HojokamokuCombo = hojokamoku_;

	    //つなぎ
		KamokuCombo.setModel( getKamokuModel());
		HojokamokuCombo.setModel( getHojoKamokuModel());
	    return;
	}

	public ComboBoxModel getKamokuModel()
	{ return KamokuModel; }

	public ComboBoxModel getHojoKamokuModel()
	{ return HojoKamokuModel; }

	/**
	 * Writes each pair in list order and stops at the first failed write, returning false.
	 */
	public boolean writeXmlContents( Writer out ) throws CAcException
	{
		int i, size = size();
		for( i = 0; i < size; i++ ) {

			if( !writeXml( out, "Element", get(i) )) return false;
		}
		return true;
	}
	/**
	 * Reports false for any tag other than Element, so the caller can handle that tag.
	 */
	public boolean onReadXmlContents( CXmlHolder xmlHolder )
	{
		if( xmlHolder.name.equals("Element")) {
			add(( CSelHojokamokuRec )xmlHolder.obj );
			return true;
		}
		return false;
	}

	//KamokuModel
	public class CKamokuModel extends CComboModel
	{
		/**
		 * Counts runs, not distinct IDs: for KamokuIDs A, A, B, A this returns 3. The list
		 * therefore has to be grouped by KamokuID for each kamoku to appear once.
		 */
		public int getSize()
		{
			int count = 0;
			int count_all = Vect.size();
			String id = null;

			int i;
			for(i = 0; i < count_all; i++ ) {
				if( id == null || !id.equals(((CSelHojokamokuRec)Vect.get(i)).KamokuID)) {
					count++;
				}
				id = ((CSelHojokamokuRec)Vect.get(i)).KamokuID;
			}
			return count;
		}

		/**
		 * Uses the same run counting as getSize, returns the kamoku record from CRefTables for the
		 * run at that index, and returns null when the index is past the last run.
		 */
		public Object getElementAt(int index)
		{
			int count = 0;
			int count_all = Vect.size();
			String id = null;

			int i;
			for(i = 0; i < count_all; i++ ) {
				if( id == null || !id.equals(((CSelHojokamokuRec)Vect.get(i)).KamokuID)) {
					if( count == index ) {
						id = ((CSelHojokamokuRec)Vect.get(i)).KamokuID;
						return (CKamokuRec) CRefTables.getKamoku().get(id);
					}
					count++;
				}
				id = ((CSelHojokamokuRec)Vect.get(i)).KamokuID;
			}
			return null;
		}

	    /**
	     * The hojokamoku combo is flagged as programmatic while its model reselects, so its own
	     * handling can tell that change from a user pick.
	     */
	    public void setSelectedItem( Object item )
	    {
	        SelectedKamoku = (CKamokuRec)item;
	        HojokamokuCombo.setByProgram( true );

	        HojoKamokuModel.KamokuChanged();
	        HojokamokuCombo.setByProgram( false );
	        fireContentsChanged(this, -1, -1 );
	        return;
	    }

		public boolean getByProgram() {return byProgram;}

	    public void acSetSelectedItem( Object o )
	    {
			byProgram = true;
			setSelectedItem( o );
			byProgram = false;
	    }

	    public Object getSelectedItem()
	    { return SelectedKamoku; }
	}

	//HojoKamokuModel
	public class CHojoKamokuModel extends CComboModel
	{
		/**
		 * Counts the pairs that belong to the selected kamoku and have a non-null HojokamokuID;
		 * pairs with a null HojokamokuID do not appear in the list.
		 */
		public int getSize()
		{
			int count = Vect.size();
			int hojo_count = 0;

			for( int i = 0; i < count; i++ ) {
				if( SelectedKamoku.ID.equals(((CSelHojokamokuRec)Vect.get(i)).KamokuID)) {
					if( ((CSelHojokamokuRec)Vect.get(i)).HojokamokuID != null ) hojo_count++;
				}
			}
			return hojo_count;
		}

		/**
		 * The index counts only the entries that getSize counts; the record is looked up in the
		 * selected kamoku's hojokamoku table, and null is returned when the index is out of range.
		 */
		public Object getElementAt(int index)
		{
			int count = Vect.size();
			int hojo_count = 0;

			for( int i = 0; i < count; i++ ) {
				if( SelectedKamoku.ID.equals(((CSelHojokamokuRec)Vect.get(i)).KamokuID)) {
					if( ((CSelHojokamokuRec)Vect.get(i)).HojokamokuID != null ) {
						if( hojo_count == index ) {
							String id = ((CSelHojokamokuRec)Vect.get(i)).HojokamokuID;
							return (CHojokamokuRec) CRefTables.getHojokamoku(SelectedKamoku.ID).get(id);
						}
						hojo_count++;
					}
				}
			}
			return null;
		}

	    public void setSelectedItem( Object item )
	    {
	        SelectedHojoKamoku = (CHojokamokuRec)item;
	        fireContentsChanged(this, -1, -1 );
	        return;
	    }

	    public Object getSelectedItem()
	    { return SelectedHojoKamoku; }

		public boolean getByProgram() {return byProgram;}

	    public void acSetSelectedItem( Object o )
	    {
			byProgram = true;
			setSelectedItem( o );
			byProgram = false;
	    }

		/**
		 * Called on each kamoku change: selects the first hojokamoku, or null when the kamoku has
		 * no hojokamoku, then notifies the listeners directly.
		 */
		private void KamokuChanged()
		{
			if( SelectedKamoku.HasHojo )
				SelectedHojoKamoku = (CHojokamokuRec)getElementAt(0);
			else SelectedHojoKamoku = null;

			// Listeners are notified from the last registered to the first.
			int size = Listeners.size();
			ListDataEvent event = new ListDataEvent( this, ListDataEvent.CONTENTS_CHANGED, 0, 0 );

			for( int i = size-1; i >= 0; i-- ) {
				((ListDataListener)Listeners.get(i)).contentsChanged( event );
			}
		}
	}
}
