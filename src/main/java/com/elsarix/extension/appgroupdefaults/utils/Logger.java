/*
 * Writes Android debug and info logs tagged with the extension ID, each message built as
 * className::formatted text.
 */
package com.elsarix.extension.appgroupdefaults.utils;

import android.util.Log;

import com.elsarix.extension.appgroupdefaults.AppGroupDefaults;

import java.util.Locale;

public class Logger
{
    public static void d( String className, String msg, Object... args )
    {
        // A fixed UK locale keeps output stable, so %.1f with 2.5 prints 2.5 on any device.
        Log.d( AppGroupDefaults.ID, className + "::" + String.format( Locale.UK, msg, args ) );
    }


    public static void i( String className, String msg, Object... args )
    {
        Log.i( AppGroupDefaults.ID, className + "::" + String.format( Locale.UK, msg, args ) );
    }

}
