/*
 * Carries two arrays, one of items and one of account records, through XML. Writing emits one
 * element per entry; reading first lets the base class claim each element, then buffers the rest
 * in two temporary vectors. onEndReadXml then turns the vectors into the public arrays, so it must
 * run after all elements are read, because the arrays are only replaced there.
 */
package AcData.MstRec;

import AcData.CShushiItem;
import AcData.CShushiKamokuRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class CShushiMst extends CMstRec
{
	private static final long serialVersionUID = 1L;

	public CShushiItem[] ShushiItems;
	public CShushiKamokuRec[] ShushiKamokuRecs;

	/**
	 * These buffers exist only from the first matching element until onEndReadXml, and are null at
	 * all other times.
	 */
	private Vector itemVec = null;
	private Vector kamokuVec = null;

	@Override
	public boolean isBlank()
	{
		// Blankness depends only on the base class fields; neither array is checked.
		if ( !super.isBlank() )
		{
			return false;
		}

		return true;

	}

	@Override
	public Object clone()
	{
		CShushiMst shushi = new CShushiMst();
		shushi.setAll( this );
		return shushi;

	}

	public void setAll( CShushiMst shushi )
	{
		super.setAll( shushi );
		// Assigns the array references, so the copy and the source share the arrays.
		this.ShushiItems = shushi.ShushiItems;
		this.ShushiKamokuRecs = shushi.ShushiKamokuRecs;
	}

	@Override
	public CRefRec createRefRec()
	{
		return null;
	}

	@Override
	public boolean writeXmlContents( Writer writer ) throws CAcException
	{

		// The base class fields are written first, and a false result from them stops the write
		// before any entry is emitted.
		if ( !super.writeXmlContents( writer ) )
		{
			return false;
		}

		if ( ShushiItems != null )
		{
			for( int i=0; i<ShushiItems.length; i++ )
			{
				writeXml( writer, "ShushiItem", ShushiItems[ i ] );
			}
		}

		if ( ShushiKamokuRecs != null )
		{
			for( int i=0; i<ShushiKamokuRecs.length; i++ )
			{
				writeXml( writer, "ShushiKamokuRec", ShushiKamokuRecs[ i ]);
			}
		}

		return true;
	}

	@Override
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder )
	{
		if ( super.onReadXmlContents( holder ) )
		{
			return true;
		}

		// An element with any other name returns false, telling the caller it was not consumed
		// here.
		if ( holder.name.equals( "ShushiItem"))
		{
			if ( itemVec == null )
			{
				itemVec = new Vector();
			}

			itemVec.add( (CShushiItem)holder.obj );
		}
		else if (holder.name.equals( "ShushiKamokuRec"))
		{
			if ( kamokuVec == null )
			{
				kamokuVec = new Vector();
			}

			kamokuVec.add( (CShushiKamokuRec)holder.obj );
		}
		else
		{
			return false;
		}

		return true;
	}

	@Override
	public void onEndReadXml()
	{
		// If no element of a kind was read, its buffer is still null and the existing array is
		// kept unchanged.
		if ( itemVec != null )
		{
			ShushiItems = (CShushiItem[])itemVec.toArray( new CShushiItem[itemVec.size()] );
			itemVec = null;
		}

		if ( kamokuVec != null )
		{
			ShushiKamokuRecs = (CShushiKamokuRec[])kamokuVec.toArray( new CShushiKamokuRec[kamokuVec.size()] );
			kamokuVec = null;
		}
	}
}
