/*
 * Holds a classification with a processing type, a target, two vectors of CEasyKamoku entries,
 * display titles and a fee account with an optional sub-account. setAll and createRefRec both copy
 * the vectors entry by entry, cloning each non-null entry so that the copy does not share entries
 * with the source. setup prepares each entry and resolves the fee account IDs against CRefTables.
 * The XML methods write and read the same element names, and vector entries are appended one
 * element at a time.
 */
package AcData.MstRec;

import AcData.CEasyKamoku;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CTorihikiBunruiRec;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

/**
 * 取引分類マスタ
 *
 */
public class CTorihikiBunruiMst extends CMstRec
{
	private static final long serialVersionUID = 1L;
		public short ShoriType;
		public short Taisho;
	
		/**
		 * Every element is cast to CEasyKamoku by isBlank, setup, setAll and the XML writer, so
		 * only that type can be stored here.
		 */
		public Vector Torihiki = new Vector();
		public Vector Shushi = new Vector();
	
		public boolean NoDispComboFlg;
	
		public String TorihikiTitle;
		public String ShushiTitle;
	
		public String KamokuTitle;
		public String TesuryoKamokuID;
		public String TesuryoHojoKamokuID;
		public transient CKamokuRec Kamoku;
		public transient CHojokamokuRec Hojokamoku;
			
		@Override
		public boolean isBlank()
		{
			// The record is blank only when the base fields, every entry of both vectors, all
			// three titles and both fee IDs are empty; text counts as empty when CSjis.AcTrim of
			// it equals an empty string.
			if ( !super.isBlank() )
			{
				return false;
			}
	
			if ( Torihiki != null && Torihiki.size() > 0 )
			{
				for ( int i=0, p=Torihiki.size(); i<p; i++ )
				{
					if ( !( ((CEasyKamoku)Torihiki.get(i)).isBlank() ) ) 
					{
						return false;
					}
				}
			}
	
			if ( Shushi != null && Shushi.size() > 0 )
			{
				for ( int i=0, p=Shushi.size(); i<p; i++ )
				{
					if ( !( ((CEasyKamoku)Shushi.get(i)).isBlank() ) ) 
					{
						return false;
					}
				}
			}
	
			if ( TorihikiTitle != null && !(CSjis.AcTrim(TorihikiTitle).equals(""))  )
			{
				return false;
			}
	
			if ( ShushiTitle != null && !(CSjis.AcTrim(ShushiTitle).equals(""))  )
			{
				return false;
			}
	
			if (KamokuTitle != null && !(CSjis.AcTrim(KamokuTitle).equals(""))  )
			{
				return false;
			}
	
			if (TesuryoKamokuID != null && !(CSjis.AcTrim(TesuryoKamokuID).equals(""))  )
			{
				return false;
			}
	
			if (TesuryoHojoKamokuID != null && !(CSjis.AcTrim(TesuryoHojoKamokuID).equals(""))  )
			{
				return false;
			}
	
			return true;
		}
	
		@Override
		public Object clone()
		{
			// This local name shadows the Torihiki field and refers to the new copy.
			CTorihikiBunruiMst Torihiki = new CTorihikiBunruiMst();
	
			Torihiki.setAll( this );
	
			return Torihiki;
		}
	
		public void setAll( CTorihikiBunruiMst Torihiki )
		{
	
			super.setAll( Torihiki );
	
			this.ShoriType = Torihiki.ShoriType;
			this.Taisho = Torihiki.Taisho;
	
			// Clearing before adding means repeated setAll calls replace earlier contents instead
			// of adding to them; null entries are kept as null.
			this.Torihiki.clear();
			for ( int i=0, p=Torihiki.Torihiki.size(); i<p; i++ ) {
				CEasyKamoku easy = (CEasyKamoku)Torihiki.Torihiki.get( i );
				if ( easy != null ) {
					easy = (CEasyKamoku)easy.clone(); 
				}
				this.Torihiki.add( easy );
			}
			this.Shushi.clear();
			for ( int i=0, p=Torihiki.Shushi.size(); i<p; i++ ) {
				CEasyKamoku easy = (CEasyKamoku)Torihiki.Shushi.get( i );
				if ( easy != null ) {
					easy = (CEasyKamoku)easy.clone(); 
				}
				this.Shushi.add( easy );
			}
			
			this.NoDispComboFlg = Torihiki.NoDispComboFlg;
			this.TorihikiTitle = Torihiki.TorihikiTitle;
			this.ShushiTitle = Torihiki.ShushiTitle;
			this.KamokuTitle = Torihiki.KamokuTitle;
	
			this.TesuryoKamokuID = Torihiki.TesuryoKamokuID;
			this.TesuryoHojoKamokuID = Torihiki.TesuryoHojoKamokuID;
		}
	
		public void setup( CAcNendo nendo )
		{
			super.setup( nendo );
	
			//各科目の初期化
			for ( int i=0, max=Torihiki.size(); i<max; i++ ) {
				((CEasyKamoku)Torihiki.get( i )).setupMst();
			}
			// setupMst runs on each entry of both vectors after the base setup, and a null entry
			// would throw here.
			for ( int i=0, max=Shushi.size(); i<max; i++ ) {
				((CEasyKamoku)Shushi.get( i )).setupMst();
			}
	
			// An unknown fee account clears both fee IDs. For an account that has sub-accounts, an
			// unknown sub-account clears the account as well, so the pair stays consistent.
			Kamoku = (CKamokuRec)CRefTables.getKamoku().get( TesuryoKamokuID );
			if ( Kamoku == null )
			{
				TesuryoKamokuID = "";
				TesuryoHojoKamokuID = "";
				Hojokamoku = null;
			}
			else if ( Kamoku != null )
			{
				//補助科目チェック
				CRefArray array = CRefTables.getHojokamoku( TesuryoKamokuID );
				// With no sub-account list, TesuryoHojoKamokuID is kept as it was read.
				if ( array == null || array.size() == 0 )
				{
					//補助科目はないことになる
				}
				else
				{
					Hojokamoku = (CHojokamokuRec)array.get( TesuryoHojoKamokuID );
					if ( Hojokamoku == null)
					{
						TesuryoKamokuID = "";
						Kamoku = null;
						TesuryoHojoKamokuID = "";
					}
				}
			}
		}
	
		public CRefRec createRefRec()
		{
			// The reference record is filled like setAll: base fields come from setRefRec,
			// followed by cloned vector entries and copied fields.
			CTorihikiBunruiRec Torihiki = new CTorihikiBunruiRec();
	
			super.setRefRec( Torihiki );
	
			Torihiki.ShoriType = this.ShoriType;
			Torihiki.Taisho = this.Taisho;
	
			Torihiki.Torihiki.clear();
			for ( int i = 0, max = this.Torihiki.size(); i<max; i++ ) {
				CEasyKamoku easy = (CEasyKamoku)this.Torihiki.get( i ); 
				if ( easy != null ) {
					easy = (CEasyKamoku)easy.clone(); 
				}
				Torihiki.Torihiki.add( easy );
			}
			Torihiki.Shushi.clear();
			for ( int i = 0, max = this.Shushi.size(); i<max; i++ ) {
				CEasyKamoku easy = (CEasyKamoku)this.Shushi.get( i ); 
				if ( easy != null ) {
					easy = (CEasyKamoku)easy.clone(); 
				}
				Torihiki.Shushi.add( easy );
			}
			
			Torihiki.NoDispComboFlg = this.NoDispComboFlg;
			Torihiki.TorihikiTitle = this.TorihikiTitle;
			Torihiki.ShushiTitle = this.ShushiTitle;
			Torihiki.KamokuTitle = this.KamokuTitle;
	
			Torihiki.TesuryoKamokuID = this.TesuryoKamokuID;
			Torihiki.TesuryoHojoKamokuID = this.TesuryoHojoKamokuID;
	
			return Torihiki;
		}
	
		public boolean writeXmlContents( Writer writer ) throws CAcException
		{
			if ( !super.writeXmlContents( writer ) )
			{
				return false;
			}
	
			writeXml( writer, "ShoriType", ShoriType );
			writeXml( writer, "Taisho", Taisho );

			// Entries are written in vector order, one element each, so reading them back appends
			// them in the same order.
			for ( int i=0; i<Torihiki.size(); i++ )
			{
				writeXml( writer, "Torihiki", (CEasyKamoku)Torihiki.get(i) );
			}
			for ( int i=0; i<Shushi.size(); i++ )
			{
				writeXml( writer, "Shushi", (CEasyKamoku)Shushi.get(i) );
			}

			writeXml( writer, "NoDispComboFlg", NoDispComboFlg );
			
			writeXml( writer, "TorihikiTitle", TorihikiTitle );
			writeXml( writer, "ShushiTitle", ShushiTitle );
			writeXml( writer, "KamokuTitle", KamokuTitle );
	
			writeXml( writer, "TesuryoKamokuID", TesuryoKamokuID );
			writeXml( writer, "TesuryoHojoKamokuID", TesuryoHojoKamokuID );
	
			return true;
		}
	
		public boolean onReadXmlContents( CXmlIO.CXmlHolder holder )
		{
			if ( super.onReadXmlContents( holder ) )
			{
				return true;
			}
	
			String name;
	
			if ( (name = holder.name).equals( "ShoriType" ) )
			{
				ShoriType = ((Short)holder.obj).shortValue();
			}
			else if ( name.equals( "Taisho" ) )
			{
				Taisho = ((Short)holder.obj).shortValue();
			}
			else if ( name.equals( "Torihiki" ) )
			{
				// Each entry is appended to the current vector, so reading into an object that
				// already has entries adds to them.
				Torihiki.add( (CEasyKamoku)holder.obj );
			}
			else if ( name.equals( "Shushi" ) )
			{
				Shushi.add( (CEasyKamoku)holder.obj );
			}
			else if ( name.equals( "NoDispComboFlg" ) )
			{
				// The text "null" is read as true; any other value must be a Boolean.
				NoDispComboFlg = holder.obj.equals("null")?true:((Boolean)holder.obj).booleanValue();
			}
			else if ( name.equals( "TorihikiTitle" ) )
			{
				TorihikiTitle = (String)holder.obj;
			}
			else if ( name.equals( "ShushiTitle" ) )
			{
				ShushiTitle = (String)holder.obj;
			}
			else if ( name.equals( "KamokuTitle" ) )
			{
				KamokuTitle = (String)holder.obj;
			}
			else if ( name.equals( "TesuryoKamokuID" ) )
			{
				TesuryoKamokuID = (String)holder.obj;
			}
			else if ( name.equals( "TesuryoHojoKamokuID" ) )
			{
				TesuryoHojoKamokuID = (String)holder.obj;
			}
			else
			{
				// Returning false tells the caller this element was not consumed.
				return false;
			}
	
			return true;
		}
}
