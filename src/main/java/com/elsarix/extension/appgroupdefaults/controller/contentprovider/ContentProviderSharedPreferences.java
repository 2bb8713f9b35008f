/*
 * Stores string key/value pairs in a SharedSharedPreferences store, with each value optionally
 * encrypted using a key built from the salt. The constructor posts key generation and store
 * creation to a Handler, then dispatches "appgroupdefaults:initialised". Until that runnable runs,
 * _isSupported stays false, so every public method does nothing and returns empty, null or false.
 * Writes and removals are posted to the same handler and run in posting order after the call
 * returns, while reads run at once. Known key names live as one comma-joined entry under KEYS, and
 * getKeys reads that entry.
 */
package com.elsarix.extension.appgroupdefaults.controller.contentprovider;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.appgroupdefaults.controller.EncryptUtil;
import com.elsarix.extension.appgroupdefaults.controller.ISharedPreferences;
import com.elsarix.extension.appgroupdefaults.events.AppGroupDefaultsEvent;
import com.elsarix.extension.appgroupdefaults.provider.SharedProviderFinder;
import com.elsarix.extension.appgroupdefaults.provider.SharedSharedPreferences;
import com.elsarix.extension.appgroupdefaults.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.SecretKey;

public class ContentProviderSharedPreferences implements ISharedPreferences
{
	public static final String TAG = "ContentProviderSharedPreferences";
	
	public static final String TYPE = "contentprovider";
			
	////////////////////////////////////////////////////////////////////
	// STATIC CONSTANTS
	//
	
	private final static String KEYS = "__com_elsarix_appgroupdefaults_keys";
	
	
	
	/**
	 * Supported means SharedProviderFinder finds at least one provider; any exception counts as
	 * unsupported.
	 */
	public static boolean isSupported( Context context )
	{
		try
		{
			SharedProviderFinder finder = SharedProviderFinder.get( context );
			return finder.findProviders().size() > 0;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	
	
	
	
	/**
	 * Set only by the initialisation runnable; every public method checks it first.
	 */
	private boolean				_isSupported = false;
	private String				_salt;
	private SecretKey 			_secret = null;
	private Handler				_handler;
	/**
	 * Key list waiting for a posted writeKeys runnable to store it; null when no write is pending.
	 */
	private ArrayList<String>	_processingKeys = null;
	private IExtensionContext _extContext;
	
	
	
	////////////////////////////////////////////////////////////////////
	// INSTANCE
	//
	
	public ContentProviderSharedPreferences( IExtensionContext context, String salt )
	{
		_salt = salt;
		_handler = new Handler();
		
		
		_extContext = context;
		
		
		
		// With a null or empty salt, _secret stays null and encrypt/decrypt pass values through
		// unchanged.
		if (!TextUtils.isEmpty(salt))
		{
			_handler.post( new Runnable() {
				@Override
				public void run()
				{
					try
					{
						_secret = EncryptUtil.generateKey(_salt);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			} );
		}
		else
		{
			Logger.d(TAG, "no salt provided");
		}
		// Posted after the key runnable, so the handler runs key generation before the event
		// announces initialisation.
		_handler.post( new Runnable() {
			@Override
			public void run()
			{
				try
				{
					_preferences = new SharedSharedPreferences( _extContext.getActivity().getApplicationContext() );
				}
				catch (Exception e)
				{
					_preferences = null;
					e.printStackTrace();
				}
				_isSupported = isSupported( _extContext.getActivity().getApplicationContext() );
				_extContext.dispatchEvent(
						"appgroupdefaults:initialised",
						AppGroupDefaultsEvent.formatForEvent()
				) ;
			}
		});
		
		
	}
	
	
	public void dispose() 
	{
	}
	
	
	private SharedSharedPreferences _preferences;
	
	
	public ArrayList<String> getKeys()
	{
		if ( _isSupported ) 
		{
			try
			{
				String keysString = _preferences.getString( KEYS, null );
				if (!TextUtils.isEmpty( keysString ))
				{
					return new ArrayList<String>( Arrays.asList( keysString.split(",") ) );
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return new ArrayList<String>();
	}

	
	
	
	public boolean setValue(final String key, final String value) 
	{
		long ts = System.currentTimeMillis();
		
		Logger.d( TAG, "setValue( %s, %s )", key, value );
		
		if ( _isSupported ) 
		{
			try
			{
				// Writing the KEYS entry directly does not list KEYS among the keys.
				if (!KEYS.equals(key))
				{
					ArrayList<String> keys = getKeys();
					if (!keys.contains( key ))
					{
						keys.add(key);
						writeKeys( keys );
					}
				}
				
				// Encryption happens when the runnable runs, so returning true only means the
				// write was queued.
				_handler.post( new Runnable() {
					@Override
					public void run()
					{
						try
						{
							_preferences.edit().putString( key, encrypt(value) ).commit();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				} );
				
				Logger.d( TAG, "setValue: %d", System.currentTimeMillis() - ts );
				return true;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return false;
	}


	
	public String getValue(String key) 
	{
		Logger.d( TAG, "getValue( %s )", key );

		if ( _isSupported ) 
		{
			try
			{
				return decrypt( _preferences.getString( key, null ) );
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}

	

	public void remove(final String key) 
	{
		Logger.d( TAG, "remove( %s )", key );
		
		if ( _isSupported ) 
		{
			try
			{
				_handler.post( new Runnable() {
					@Override
					public void run()
					{
						try
						{
							_preferences.edit().remove( key ).commit();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				} );
				
				// The key is also dropped from the pending list so that writeKeys's merge cannot
				// add it back.
				ArrayList<String> keys = getKeys();
				keys.remove( key );
				if (_processingKeys != null)
					_processingKeys.remove( key );
				writeKeys( keys );
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	
	public void removeAll() 
	{
		Logger.d( TAG, "removeAll()");
		
		if ( _isSupported ) 
		{
			// Clearing the store also erases the KEYS entry, so getKeys returns empty afterwards.
			_handler.post( new Runnable() {
				@Override
				public void run()
				{
					try
					{
						_preferences.edit().clear().commit();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			} );
		}
	}
	
	
	
	/**
	 * Merges into one pending list so that several calls made before the handler runs all reach
	 * the store. Example: setValue("a") then setValue("b") with nothing written yet; each getKeys
	 * returns [], pending becomes [a] then [a,b], the first runnable writes "a,b" and sets pending
	 * to null, and the second finds null and writes nothing.
	 */
	private void writeKeys( ArrayList<String> keys )
	{
		if (_processingKeys == null)
		{
			_processingKeys = keys;
		}
		else
		{
			for (String key: keys)
			{
				if (!_processingKeys.contains( key ))
				{
					_processingKeys.add(key);
				}
			}
		}
		
		_handler.post( new Runnable() {
			@Override
			public void run()
			{
				try 
				{
					if (_processingKeys != null)
					{
						String keysValue = TextUtils.join( ",", _processingKeys );
						Logger.d( TAG, "writeKeys(): %s", keysValue );
						_preferences.edit().putString( KEYS, keysValue ).commit();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				_processingKeys = null;
			}
		});
	}
	
	
	
	
	/**
	 * Returns the Base64 text of the encrypted value, or the value unchanged when there is no key
	 * or encryption throws.
	 */
	private String encrypt( String s )
	{
		if (_secret != null)
		{
			try 
			{
				return Base64.encodeToString( EncryptUtil.encrypt( s, _secret ), Base64.DEFAULT );						
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}		
		}
		return s;		
	}
	
	
	
	
	/**
	 * Reverses encrypt; if decoding or decryption throws, the stored text is returned as it is.
	 */
	private String decrypt( String s )
	{
		if (s == null)
			return null;
		
		if (_secret != null)
		{
			try 
			{
				return EncryptUtil.decrypt(Base64.decode(s, Base64.DEFAULT), _secret);
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}		
		}
		return s;		
	}
	
	
}
