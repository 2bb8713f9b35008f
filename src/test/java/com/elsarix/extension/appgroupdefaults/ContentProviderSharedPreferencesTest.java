/*
 * Drives ContentProviderSharedPreferences over a running activity. Opening must dispatch exactly
 * one initialised event, and values that are set, removed and cleared must show up in getValue and
 * getKeys. With a salt, the provider must hold Base64 cipher text that EncryptUtil decrypts with
 * the key made from that salt.
 */
package com.elsarix.extension.appgroupdefaults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.elsarix.extension.appgroupdefaults.controller.EncryptUtil;
import com.elsarix.extension.appgroupdefaults.controller.contentprovider.ContentProviderSharedPreferences;
import com.elsarix.extension.appgroupdefaults.events.AppGroupDefaultsEvent;
import com.elsarix.extension.appgroupdefaults.provider.SharedSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ContentProviderSharedPreferencesTest
{
    private final ActivityExtensionContext context = new ActivityExtensionContext();

    /**
     * Idles the main looper after construction so that anything posted there has run before the
     * test asserts on events or values.
     */
    private ContentProviderSharedPreferences open( String salt )
    {
        ContentProviderSharedPreferences prefs = new ContentProviderSharedPreferences( context, salt );
        idle();
        return prefs;
    }

    private static void idle()
    {
        shadowOf( Looper.getMainLooper() ).idle();
    }

    @Test
    public void storesGroupDefaultsThroughTheGroupsProvider()
    {
        ContentProviderSharedPreferences prefs = open( null );
        assertTrue( ContentProviderSharedPreferences.isSupported( context.activity ) );
        assertEquals( Arrays.asList( "appgroupdefaults:initialised " + AppGroupDefaultsEvent.formatForEvent() ), context.events );

        assertTrue( prefs.setValue( "x", "10" ) );
        assertTrue( prefs.setValue( "y", "20" ) );
        // Each change is followed by an idle before its check, so work queued on the main looper
        // is applied first.
        idle();
        assertEquals( "10", prefs.getValue( "x" ) );
        // The keys are compared as a list, so order counts here: x before y.
        assertEquals( Arrays.asList( "x", "y" ), prefs.getKeys() );

        prefs.remove( "x" );
        idle();
        assertEquals( Arrays.asList( "y" ), prefs.getKeys() );
        assertNull( prefs.getValue( "x" ) );

        prefs.removeAll();
        idle();
        assertNull( prefs.getValue( "y" ) );
        assertTrue( prefs.getKeys().isEmpty() );
    }

    @Test
    public void removingTheLastKeyLeavesNoKeys()
    {
        ContentProviderSharedPreferences prefs = open( null );
        prefs.setValue( "x", "10" );
        idle();
        prefs.remove( "x" );
        idle();
        assertTrue( prefs.getKeys().isEmpty() );
    }

    @Test
    public void withASaltTheProviderHoldsTheEncryptedValue() throws Exception
    {
        ContentProviderSharedPreferences prefs = open( "salt" );
        prefs.setValue( "x", "10" );
        idle();

        // Reads the raw stored string straight from the group's provider, past the salt, to show
        // that it is not the plain value.
        String stored = new SharedSharedPreferences( context.activity ).getString( "x", null );
        assertNotEquals( "10", stored );
        // The stored text is Base64; decoding it and then decrypting with the key from the same
        // salt gives back 10.
        assertEquals( "10", EncryptUtil.decrypt( Base64.decode( stored, Base64.DEFAULT ), EncryptUtil.generateKey( "salt" ) ) );
        assertEquals( "10", prefs.getValue( "x" ) );
    }
}
