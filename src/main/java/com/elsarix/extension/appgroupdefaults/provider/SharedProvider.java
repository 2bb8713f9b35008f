package com.elsarix.extension.appgroupdefaults.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Keeps the group's values in its app's own SharedPreferences, for every app of the group:
 * a query answers the value of the key in its selection arguments, an insert stores each
 * value it is given (a null value removes its key), a delete clears them all.
 */
public class SharedProvider extends ContentProvider
{
	/**
	 * Every app of the group uses this file name; renaming it leaves values already stored behind.
	 */
	public static final String PREFERENCES = "com_elsarix_appgroupdefaults";
	
	public static final String VALUE = "value";
	
	
	private SharedPreferences preferences()
	{
		return getContext().getSharedPreferences( PREFERENCES, Context.MODE_PRIVATE );
	}
	
	
	@Override
	public boolean onCreate()
	{
		return true;
	}
	
	
	@Override
	public Cursor query( Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder )
	{
		MatrixCursor cursor = new MatrixCursor( new String[] { VALUE } );
		// selectionArgs[0] is the key, so a null or empty array throws. A missing key gives an
		// empty cursor.
		String value = preferences().getString( selectionArgs[0], null );
		if (value != null)
		{
			cursor.addRow( new Object[] { value } );
		}
		return cursor;
	}
	
	
	@Override
	public Uri insert( Uri uri, ContentValues values )
	{
		SharedPreferences.Editor editor = preferences().edit();
		for (String key: values.keySet())
		{
			String value = values.getAsString( key );
			if (value == null)
				editor.remove( key );
			else
				editor.putString( key, value );
		}
		// commit() writes before returning, so a query that follows sees the change.
		editor.commit();
		return uri;
	}
	
	
	@Override
	public int delete( Uri uri, String selection, String[] selectionArgs )
	{
		// Counted before the clear, so this is the number of keys removed.
		int count = preferences().getAll().size();
		preferences().edit().clear().commit();
		return count;
	}
	
	
	@Override
	public int update( Uri uri, ContentValues values, String selection, String[] selectionArgs )
	{
		// Reports no rows changed; writes go through insert instead.
		return 0;
	}
	
	
	@Override
	public String getType( Uri uri )
	{
		return null;
	}
}
