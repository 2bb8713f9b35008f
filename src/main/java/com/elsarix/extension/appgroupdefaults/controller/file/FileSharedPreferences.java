/*
 * Keeps all key/value pairs as one JSON object in a hidden file in the Documents folder of
 * external storage, named after the group. Each public method reads the whole file, changes the
 * object and writes it back synchronously, so the file is the only shared state. When a salt is
 * given, the whole JSON text is encrypted with a key that is built on the handler. The initialised
 * event is dispatched after that key is built, so callers should wait for it before reading or
 * writing. Support is checked again on every call as external storage being mounted.
 */
package com.elsarix.extension.appgroupdefaults.controller.file;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.appgroupdefaults.controller.EncryptUtil;
import com.elsarix.extension.appgroupdefaults.controller.ISharedPreferences;
import com.elsarix.extension.appgroupdefaults.events.AppGroupDefaultsEvent;
import com.elsarix.extension.appgroupdefaults.utils.Errors;
import com.elsarix.extension.appgroupdefaults.utils.Logger;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

import javax.crypto.SecretKey;

import org.json.JSONObject;

public class FileSharedPreferences implements ISharedPreferences
{
	public static final String TAG = "FileSharedPreferences";
	
	public static final String TYPE = "file";
			
	
	/**
	 * The result depends only on whether the external storage state is MEDIA_MOUNTED.
	 */
	public static boolean isSupported( Context context )
	{
		boolean ext = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		PackageManager m = context.getPackageManager();
		try 
		{
			ApplicationInfo ai = m.getApplicationInfo( context.getPackageName(), 0 );
			if (ai != null)
			{
				int targetSdkVersion = ai.targetSdkVersion;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return ext;
	}

	
	
	
	
	private IExtensionContext _extContext;
	private Handler				_handler;
	private String				_salt;
	private SecretKey 			_secret = null;
	private String				_group;
	
	
	
	/**
	 * Checked at the start of every public method, with the activity as context.
	 */
	public boolean isSupported()
	{
		return isSupported( _extContext.getActivity() );
	}
	
	
	

	////////////////////////////////////////////////////////////////////
	// INSTANCE
	//
	
	public FileSharedPreferences( IExtensionContext context, String salt, String group )
	{
		_extContext = context;
		_salt = salt;
		
		_group = group;
		
		_handler = new Handler();
		
		generateKey( salt );
	}
	
	
	
	/**
	 * With a salt, the event is dispatched from the handler after the key attempt; without one, it
	 * is dispatched synchronously inside the constructor.
	 */
	private void generateKey( String salt )
	{
		if (!TextUtils.isEmpty(salt))
		{
			_handler.post( new Runnable() {
				@Override
				public void run()
				{
					try
					{
						_secret = EncryptUtil.generateKey(_salt);
						if (_secret == null)
							Logger.d(TAG, "generateKey(): ERROR GENERATING KEY");
					}
					catch (Exception e)
					{
						Errors.handleException(e);
					}
					
					_extContext.dispatchEvent(
							"appgroupdefaults:initialised", 
							AppGroupDefaultsEvent.formatForEvent()
					) ;
				}
			} );
		}
		else
		{
			Logger.d(TAG, "generateKey(): no salt provided");
			_secret = null;
			_extContext.dispatchEvent(
					"appgroupdefaults:initialised", 
					AppGroupDefaultsEvent.formatForEvent()
			) ;
		}
		
	}
	
	
	
	public void dispose() 
	{
		_extContext = null;
	}
	
	
	/**
	 * Returns the names of the JSON object's keys; if reading fails, the error goes to Errors and
	 * an empty list is returned.
	 */
	public ArrayList<String> getKeys()
	{
		ArrayList<String> values = new ArrayList<String>();
		
		if ( isSupported() ) 
		{
			try
			{
				JSONObject prefs = readPreferences();
							
				Iterator<String> iterator = prefs.keys();
			    while( iterator.hasNext() )
				{
					String key = iterator.next();
					values.add(key);
				}
			}
			catch (Exception e)
			{
				Errors.handleException(e);
			}
		}
		return values;
	}

	
	
	
	/**
	 * Read-modify-write of the whole file: put replaces any existing value for the key, and any
	 * read, encrypt or write failure returns false.
	 */
	public boolean setValue(String key, String value) 
	{
		Logger.d( TAG, "setValue( %s, %s )", key, value );
		
		if ( isSupported() ) 
		{
			try
			{
				JSONObject prefs = readPreferences();
				prefs.put( key, value );
				writePreferences( prefs );
				
				return true;
			}
			catch (Exception e)
			{
				Errors.handleException(e);
			}
		}
		return false;
	}


	
	public String getValue(String key) 
	{
		Logger.d( TAG, "getValue( %s )", key );

		if ( isSupported() ) 
		{
			try
			{
				JSONObject prefs = readPreferences();
				// A missing key returns null rather than letting getString throw.
				if (prefs.has(key))
				{
					return prefs.getString( key );
				}
			}
			catch (Exception e)
			{
				Errors.handleException(e);
			}
		}
		return null;
	}

	

	public void remove(final String key) 
	{
		Logger.d( TAG, "remove( %s )", key );
		
		if ( isSupported() ) 
		{
			try
			{
				JSONObject prefs = readPreferences();
				// The file is rewritten only when the key exists.
				if (prefs.has(key))
				{
					prefs.remove( key );
					writePreferences( prefs );
				}
			}
			catch (Exception e)
			{
				Errors.handleException(e);
			}
		}
	}

	
	public void removeAll() 
	{
		Logger.d( TAG, "removeAll()");
		
		if ( isSupported() ) 
		{
			try
			{
				// Writing an empty object stores "{}", which is encrypted when a key is set.
				JSONObject prefs = new JSONObject();
				writePreferences( prefs );
			}
			catch (Exception e)
			{
				Errors.handleException(e);
			}
		}
	}
	
	
	
	
	/**
	 * A missing or empty file gives zero bytes and so an empty JSONObject; decryption is skipped
	 * for zero bytes. Decryption or JSON parse failures are wrapped in a RuntimeException, which
	 * the public methods catch.
	 */
	private JSONObject readPreferences()
	{
		try 
		{
			byte[] data = readBytes();
			String s;
			if (_secret != null && data.length > 0)
			{
				s = EncryptUtil.decrypt(data, _secret);			
			}
			else
			{
				Charset charset = Charset.forName("UTF-8");
				s = new String(data, charset);
			}
			if (s.length() > 0)
			{
				return new JSONObject( s );
			}
		}
		catch (Throwable e) 
		{
			throw new RuntimeException( e );
		}
		
		return new JSONObject();
	}
	
	
	private void writePreferences( JSONObject prefs ) 
	{
		try 
		{
			String s = prefs.toString();
			
			byte[] data;
			// The same _secret must be present on read for readPreferences to decrypt this data.
			if (_secret != null)
			{
				data = EncryptUtil.encrypt( s, _secret );			
			}
			else
			{
				data = s.getBytes();
			}
			
			writeBytes( data );
		}		
		catch (Exception e) 
		{
			throw new RuntimeException( e );
		}		
	}
	
	
	
	
	
	/**
	 * Reads the file as text and joins its lines with no newline between them; a missing file or
	 * read error gives "".
	 */
	private String readString()
	{
		File file = getFile( _group );
		if (file.exists())
		{
			try
			{
				FileInputStream stream = new FileInputStream(file);
				BufferedReader reader = new BufferedReader( new InputStreamReader(stream) );
				StringBuilder sb = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null)
				{
					sb.append( line );
				}
				reader.close();
				stream.close();
				return sb.toString();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return "";
	}
	
	
	
	private void writeString( String s ) 
	{
		File file = getFile( _group );
		try
		{
			FileOutputStream stream = new FileOutputStream(file);
			OutputStreamWriter writer = new OutputStreamWriter(stream);
			writer.write(s);
			writer.close();
			stream.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	
	
	
	/**
	 * Reads the whole file in 1024-byte chunks; a missing file or read error gives an empty array,
	 * which readPreferences treats as no stored data.
	 */
	private byte[] readBytes()
	{
		File file = getFile( _group );
		if (file.exists())
		{
			try
			{
				FileInputStream stream = new FileInputStream(file);
				ByteArrayOutputStream out = new ByteArrayOutputStream(); 
				byte[] buffer = new byte[1024]; 
				int bytes; 
				while ((bytes = stream.read(buffer)) != -1) 
				{ 
					out.write(buffer, 0, bytes); 
				}				
				stream.close();
				return out.toByteArray();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return new byte[]{};
	}
	
	
	
	/**
	 * Truncates and overwrites the file; failures are rethrown so the public method reports them
	 * and returns false.
	 */
	private void writeBytes( byte[] data ) 
	{
		File file = getFile( _group );
		try
		{			
			FileOutputStream stream = new FileOutputStream(file);
			BufferedOutputStream out = new BufferedOutputStream(stream);
			out.write( data );
			out.flush();
			out.close();
			stream.close();
		}
		catch (Exception e)
		{
			throw new RuntimeException( e );
		}
	}
	
	
	
	
	
	
	/**
	 * mkdirs runs on every call so the Documents folder exists before any write. For group
	 * "shared", the path is Documents/.shared.dtc under external storage, and the leading dot
	 * hides the file.
	 */
	private File getFile( String group )
	{
		File file = new File(Environment.getExternalStorageDirectory(), "/Documents");
		file.mkdirs();
		file = new File( file, filenameForGroup( group ) );
		return file;
	}
	
	
	private String filenameForGroup( String group )
	{
		return "." + group + ".dtc";
	}
	
	
}
