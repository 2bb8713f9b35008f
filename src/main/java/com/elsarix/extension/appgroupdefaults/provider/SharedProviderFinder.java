/*
 * Scans the installed packages for providers whose class is SharedProvider, giving the candidates
 * from which SharedSharedPreferences picks the one with the smallest authority. One lazily made
 * instance per process holds the application context.
 */
package com.elsarix.extension.appgroupdefaults.provider;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the SharedProvider of each installed app of the group, this app's among them.
 */
public class SharedProviderFinder
{
	private static SharedProviderFinder _instance = null;
	
	/**
	 * Synchronized so that two first calls cannot both make an instance; storing the application
	 * context keeps the singleton from holding on to an Activity.
	 */
	public static synchronized SharedProviderFinder get( Context context )
	{
		if (_instance == null)
		{
			_instance = new SharedProviderFinder( context.getApplicationContext() );
		}
		return _instance;
	}
	
	
	private Context _context;
	
	private SharedProviderFinder( Context context )
	{
		_context = context;
	}
	
	
	public List<ProviderInfo> findProviders()
	{
		List<ProviderInfo> providers = new ArrayList<ProviderInfo>();
		PackageManager m = _context.getPackageManager();
		for (PackageInfo info: m.getInstalledPackages( PackageManager.GET_PROVIDERS ))
		{
			if (info.providers == null)
				continue;
			for (ProviderInfo provider: info.providers)
			{
				// The match is on the class name alone, so any package that declares this provider
				// class counts, this app included.
				if (SharedProvider.class.getName().equals( provider.name ))
				{
					providers.add( provider );
				}
			}
		}
		return providers;
	}
}
