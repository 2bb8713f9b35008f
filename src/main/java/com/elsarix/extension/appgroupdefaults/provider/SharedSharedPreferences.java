package com.elsarix.extension.appgroupdefaults.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

/**
 * Group defaults read and written through the ContentResolver on one SharedProvider of the
 * group: the one with the first authority, so that every app of the group picks the same.
 */
public class SharedSharedPreferences
{
	private ContentResolver _resolver;
	private Uri				_uri;
	
	
	public SharedSharedPreferences( Context context )
	{
		List<ProviderInfo> providers = SharedProviderFinder.get( context ).findProviders();
		// An empty list throws IndexOutOfBoundsException here.
		String authority = providers.get(0).authority;
		for (ProviderInfo provider: providers)
		{
			// Keeps the lowest authority by string order, e.g. "a.b" before "b.a", so every app
			// reaches the same provider.
			if (provider.authority.compareTo( authority ) < 0)
				authority = provider.authority;
		}
		_uri = Uri.parse( "content://" + authority );
		_resolver = context.getContentResolver();
	}
	
	
	public String getString( String key, String def )
	{
		Cursor cursor = _resolver.query( _uri, null, null, new String[] { key }, null );
		try
		{
			// An empty cursor means the key is absent, so def is returned.
			if (cursor != null && cursor.moveToFirst())
				return cursor.getString( 0 );
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return def;
	}
	
	
	public Editor edit()
	{
		return new Editor();
	}
	
	
	/**
	 * Holds the changes until commit(), as SharedPreferences.Editor does.
	 */
	public class Editor
	{
		private ContentValues	_values = new ContentValues();
		private boolean			_clear = false;
		
		public Editor putString( String key, String value )
		{
			_values.put( key, value );
			return this;
		}
		
		public Editor remove( String key )
		{
			// A null value makes the provider's insert remove the key.
			_values.putNull( key );
			return this;
		}
		
		public Editor clear()
		{
			_clear = true;
			return this;
		}
		
		public boolean commit()
		{
			// The clear runs before the puts, so clear().putString(k, v) keeps v.
			if (_clear)
				_resolver.delete( _uri, null, null );
			if (_values.size() > 0)
				_resolver.insert( _uri, _values );
			// Always true, whatever the provider did.
			return true;
		}
	}
}
